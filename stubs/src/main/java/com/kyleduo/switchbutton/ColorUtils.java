package com.kyleduo.switchbutton;

import android.content.res.ColorStateList;

/**
 * Stand-in for switchbutton's ColorUtils. The served switchbutton 2.1.0 has this class, but
 * without generateBackColorWithTintAndBackColor(int, int), which ThemeHelper calls. A static
 * method can't be added to a library class from outside, so this class of the same name takes the
 * library's place (the build's own classes come before the AAR's on the class path). It keeps the
 * two package-private helpers SwitchButton itself calls, with the colours the served version gives
 * (checked with javap), and adds the missing one.
 */
public class ColorUtils {

    private static final int ENABLE_ATTR = android.R.attr.state_enabled;
    private static final int CHECKED_ATTR = android.R.attr.state_checked;
    private static final int PRESSED_ATTR = android.R.attr.state_pressed;

    /** Track colours: the tint when checked and the back colour when not; both at half alpha when disabled. */
    public static ColorStateList generateBackColorWithTintAndBackColor(int tintColor, int backColor) {
        int[][] states = {
                {-ENABLE_ATTR, CHECKED_ATTR},
                {-ENABLE_ATTR},
                {CHECKED_ATTR},
                {-CHECKED_ATTR}
        };
        int[] colors = {halfAlpha(tintColor), halfAlpha(backColor), tintColor, backColor};
        return new ColorStateList(states, colors);
    }

    private static int halfAlpha(int color) {
        return ((color >>> 25) << 24) | (color & 0x00FFFFFF);
    }

    static ColorStateList generateThumbColorWithTintColor(int tintColor) {
        int[][] states = {
                {-ENABLE_ATTR, CHECKED_ATTR},
                {-ENABLE_ATTR},
                {PRESSED_ATTR, -CHECKED_ATTR},
                {PRESSED_ATTR, CHECKED_ATTR},
                {CHECKED_ATTR},
                {-CHECKED_ATTR}
        };
        int[] colors = {
                tintColor - 0xAA000000,
                0xFFBABABA,
                tintColor - 0x99000000,
                tintColor - 0x99000000,
                tintColor | 0xFF000000,
                0xFFEEEEEE
        };
        return new ColorStateList(states, colors);
    }

    static ColorStateList generateBackColorWithTintColor(int tintColor) {
        int[][] states = {
                {-ENABLE_ATTR, CHECKED_ATTR},
                {-ENABLE_ATTR},
                {CHECKED_ATTR, PRESSED_ATTR},
                {-CHECKED_ATTR, PRESSED_ATTR},
                {CHECKED_ATTR},
                {-CHECKED_ATTR}
        };
        int[] colors = {
                tintColor - 0xE1000000,
                0x10000000,
                tintColor - 0xD0000000,
                0x20000000,
                tintColor - 0xD0000000,
                0x20000000
        };
        return new ColorStateList(states, colors);
    }
}
