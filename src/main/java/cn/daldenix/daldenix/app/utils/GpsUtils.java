/*
 * Answers two location questions on Android: whether location counts as switched on, and whether
 * the device needs GPS turned on. isOPen checks the allowed-providers setting first and then the
 * GPS provider. needOpenGps decides from the SDK level and the brand.
 */
package cn.daldenix.daldenix.app.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class GpsUtils {

    /**
     * 判断定位是否开启：已允许的定位提供者不为空或GPS开启就认为是开启的
     *
     * @return true 表示开启
     */
    public static boolean isOPen(Context context) {
        // Below Android M this always reports on, without checking any setting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String allowedLocationProviders =
                Settings.System.getString(context.getContentResolver(), Settings.System.LOCATION_PROVIDERS_ALLOWED);
        // Any non-empty allowed-providers string counts as on.
        if (!TextUtils.isEmpty(allowedLocationProviders)) {
            return true;
        }
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

    /**
     * 是否需要强制打开gps
     *
     * @return 安卓10及以上，或安卓9的OnePlus手机返回true
     */
    public static boolean needOpenGps() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10及以上强制gps
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //sdk28
            // On Android 9 only, the brand string must contain "OnePlus" with this exact case.
            if (Build.BRAND.contains("OnePlus")) {
                return true;
            }
        }
        return false;
    }

}
