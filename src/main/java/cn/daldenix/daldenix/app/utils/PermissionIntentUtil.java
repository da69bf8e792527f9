package cn.daldenix.daldenix.app.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.AppUtils;

/**
 * Intent to this app's page in the system settings, where a denied permission can be granted.
 */
public class PermissionIntentUtil {

    private PermissionIntentUtil() {
    }

    public static Intent buildIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
