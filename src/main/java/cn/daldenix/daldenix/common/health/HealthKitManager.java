package cn.daldenix.daldenix.common.health;

import android.app.Activity;

import cn.daldenix.daldenix.app.utils.ICGoogleFitUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import com.blankj.utilcode.util.SPUtils;

/**
 * Hands finished measurements on to the health platforms the user has connected.
 */
public class HealthKitManager {

    private static final String TAG = "HealthKitManager";
    private static HealthKitManager instance;

    private HealthKitManager() {
    }

    public static HealthKitManager shared() {
        if (instance == null) {
            instance = new HealthKitManager();
        }
        return instance;
    }

    /**
     * Writes weight and, when measured, body fat to Google Fit, unless the user switched Google
     * Fit off (GoogleBindType 2) or never granted it.
     *
     * @param measuredTime seconds since the epoch, as in WeightInfo
     */
    public void insertDataByGoogleFit(Activity activity, long measuredTime, WeightInfo weightInfo) {
        if (activity == null || weightInfo == null) {
            return;
        }
        if (SPUtils.getInstance().getInt("GoogleBindType") == 2
                || !ICGoogleFitUtil.getInstance().hasPermissions(activity)) {
            return;
        }
        long measureTimeMillis = measuredTime * 1000L;
        LogUtil.logV(TAG, "insertDataByGoogleFit " + weightInfo.getWeight_kg() + " " + weightInfo.getBfr());
        ICGoogleFitUtil.getInstance().saveWeight(activity, (float) weightInfo.getWeight_kg(), measureTimeMillis);
        if (weightInfo.getBfr() > 0) {
            ICGoogleFitUtil.getInstance().saveBodyFat(activity, (float) weightInfo.getBfr(), measureTimeMillis);
        }
    }
}
