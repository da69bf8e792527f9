// Stand-in for AndroidAutoSize 1.2.x (me.jessyan.autosize), which no registry serves: written from this app's callers.
package me.jessyan.autosize;

import android.content.res.Resources;

/**
 * Density adaptation entry points. Rescaling the display density is a rendering concern that this
 * stand-in leaves alone: both calls keep the resources' density as it is.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }
}
