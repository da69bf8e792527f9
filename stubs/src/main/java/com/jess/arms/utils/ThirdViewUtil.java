// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ThirdViewUtil {

    private ThirdViewUtil() {
    }

    /**
     * Would build AutoLayout replacements for platform layouts. AutoLayout is not used, so this
     * always returns null and normal inflation goes on.
     */
    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
