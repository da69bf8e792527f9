/*
 * Reports whether storage, location and camera runtime permissions are currently granted, without
 * requesting them. Below Android 6.0 (M) every check returns true, because permissions there are
 * granted at install time.
 */
package cn.daldenix.daldenix.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    public static boolean checkWritePermission(Context context) {
        int BUILD_INT = Build.VERSION.SDK_INT;
        if (BUILD_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // From M onward the result reflects the current grant, which the user can revoke at
            // any time.
            return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean checkWriteReadPermission(Context context) {
        int BUILD_INT = Build.VERSION.SDK_INT;
        if (BUILD_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            boolean hasWritePermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean readWritePermission = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // Both storage permissions must be granted, and either one missing gives false.
            return hasWritePermission && readWritePermission;
        }
    }

    public static boolean checkLocationPermisson(Context context) {
        int BUILD_INT = Build.VERSION.SDK_INT;
        if (BUILD_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // Only fine location is checked, so a grant of coarse location alone returns false.
            return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean checkCamerPermisson(Context context) {
        int BUILD_INT = Build.VERSION.SDK_INT;
        if (BUILD_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // ActivityCompat performs the same grant check as the context call used in the other
            // methods.
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean checkCameraAndReadPermission(Context context) {
        int BUILD_INT = Build.VERSION.SDK_INT;
        if (BUILD_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // Checks write storage and camera, and read storage is not consulted.
            boolean hasWrtsePermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean hasCamarPermission = context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (hasCamarPermission && hasWrtsePermission) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Three distinct codes, 1 to 3, held as public non-final statics, so any code can read or
     * reassign them.
     */
    public static int BlueTooth = 1;
    public static int Gps = 2;
    public static int Location = 3;

}
