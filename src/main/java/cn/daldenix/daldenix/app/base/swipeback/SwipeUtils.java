/*
 * Switches an Activity's window between translucent and opaque by calling hidden Activity methods
 * through reflection. The public entry point picks a path by API level: from Lollipop on, it first
 * reads the activity's options and passes them along, while older releases use the single-argument
 * form. Every reflective call is wrapped in a catch of Throwable, so a missing or failing method
 * leaves the activity unchanged and raises no error.
 */
package cn.daldenix.daldenix.app.base.swipeback;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

public class SwipeUtils {
    private SwipeUtils(){}
    /**
     * convert the activity from translucent back to opaque
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * convert the activity to translucent
     */
    	public static void convertActivityToTranslucent(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			convertActivityToTranslucentAfterL(activity);
		} else {
			convertActivityToTranslucentBeforeL(activity);
		}
	}

	@SuppressLint("PrivateApi")
	public static void convertActivityToTranslucentBeforeL(Activity activity) {
		try {
			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			// The loop keeps the last nested class whose simple name contains the listener name,
			// and that class is the parameter type used to look up convertToTranslucent.
			for (Class clazz : classes) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;
				}
			}
			Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
					translucentConversionListenerClazz);
			method.setAccessible(true);
			// A null listener is passed, so no callback is received when the conversion finishes.
			method.invoke(activity, new Object[] {
					null
			});
		} catch (Throwable t) {
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@SuppressLint("PrivateApi")
	private static void convertActivityToTranslucentAfterL(Activity activity) {
		try {
			Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
			getActivityOptions.setAccessible(true);
			// The options are read first because this form of convertToTranslucent takes them as
			// its second argument.
			Object options = getActivityOptions.invoke(activity);

			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			for (Class clazz : classes) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;
				}
			}
			Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
					translucentConversionListenerClazz, ActivityOptions.class);
			convertToTranslucent.setAccessible(true);
			convertToTranslucent.invoke(activity, null, options);
		} catch (Throwable t) {
		}
	}
}
