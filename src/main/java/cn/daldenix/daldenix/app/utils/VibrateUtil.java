/*
 * Vibrates the device once for the given number of milliseconds. It does nothing when there is no
 * context or no vibrator hardware.
 */
package cn.daldenix.daldenix.app.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * One vibration of the given length, for a finished measurement.
 */
public class VibrateUtil {

    private VibrateUtil() {
    }

    public static void vibrate(Context context, long milliseconds) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // Android 8.0 added VibrationEffect and deprecated the call that takes only a duration, so
        // older versions use that call with the same length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
