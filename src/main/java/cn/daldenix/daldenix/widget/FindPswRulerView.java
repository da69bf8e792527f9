package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the account recovery screen's layout and binding use for {@link RulerView}.
 */
public class FindPswRulerView extends RulerView {

    public FindPswRulerView(Context context) {
        super(context);
    }

    public FindPswRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindPswRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
