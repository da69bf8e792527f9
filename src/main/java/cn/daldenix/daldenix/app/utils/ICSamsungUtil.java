/*
 * Writes body-composition measurements from this app into the phone's health data store, using the
 * com.samsung.android.sdk.healthdata classes. A caller takes the shared instance from getInstance,
 * sets a SamsungCallBack, then calls connect. Once the service connects, the listener checks the
 * permission set; if any key is missing, it opens the permission screen on the activity last
 * passed to getInstance. saveData needs connect to have run first, because it and
 * isPermissionAcquired build their managers from mStore. saveData maps one WeightInfo onto a
 * weight record, clamps each value to a range and inserts the record asynchronously. Results reach
 * the caller only through the callback and the log.
 */
package cn.daldenix.daldenix.app.utils;

import android.app.Activity;
import android.content.Context;

import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.callback.SamsungCallBack;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.tencent.mars.xlog.Log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Describe: 三星
 */

public class ICSamsungUtil {
    private static final String TAG = "ICSamsungUtil";
    /**
     * Replaced on each connect call and null until the first one, so every manager built below
     * depends on connect having run.
     */
    private HealthDataStore mStore;
    private SamsungCallBack samsungCallBack;
    private HealthDataStore.ConnectionListener listener;
    private static volatile ICSamsungUtil mInstance;
    /**
     * Held weakly so the shared instance does not keep a finished activity alive; get() can return
     * null once that activity is collected.
     */
    private volatile WeakReference<Activity> mActivity;
    private HealthResultHolder.ResultListener<HealthResultHolder.BaseResult> saveDataResult;
    private HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> mPermissionListener;


    /**
     * Holds four keys: read and write for weight, and write only for hip and waist circumference.
     * The permission request and the permission check both use this set, so a key added here is
     * both asked for and required before any save.
     */
    private Set<HealthPermissionManager.PermissionKey> generatePermissionKeySet() {
        Set<HealthPermissionManager.PermissionKey> pmsKeySet = new HashSet<>();
        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight",
                HealthPermissionManager.PermissionType.WRITE));

        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight",
                HealthPermissionManager.PermissionType.READ));


        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.hip_circum",
                HealthPermissionManager.PermissionType.WRITE));

        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.waist_circum",
                HealthPermissionManager.PermissionType.WRITE));


        return pmsKeySet;
    }

    /**
     * Double-checked locking on the volatile field builds one instance per process. The latest
     * caller's activity is held weakly and used for later permission requests.
     */
    public static ICSamsungUtil getInstance(Activity context) {
        if (mInstance == null) {
            synchronized (ICSamsungUtil.class) {
                if (mInstance == null) {
                    mInstance = new ICSamsungUtil(context);
                }
            }
        }
        // Runs on every call, not only the first, so the permission screen always opens on the
        // most recent caller's activity.
        mInstance.mActivity = new WeakReference<>(context);
        return mInstance;
    }

    public ICSamsungUtil setListener(SamsungCallBack samsungCallBack) {
        this.samsungCallBack = samsungCallBack;
        return this;
    }


    public ICSamsungUtil(Activity activity) {
        mActivity = new WeakReference<>(activity);
        // Shared by every store that connect creates, so repeated connects report through the same
        // callbacks.
        listener = new HealthDataStore.ConnectionListener() {
            @Override
            public void onConnected() {
                LogUtil.logV(TAG, "Health data service is connected.");
                // If any permission is missing when the service connects, the user is asked. If
                // all are held, the callback hears true at once and no request is made.
                if (!isPermissionAcquired()) {
                    LogUtil.logV(TAG, "Health data service is no permission");
                    requestPermission(mActivity.get());
                } else if (samsungCallBack != null)
                    samsungCallBack.onPermissionChange(true);
            }

            @Override
            public void onConnectionFailed(HealthConnectionErrorResult error) {
                // The codes 2 and 3 passed to onConnectChange let the callback tell a failed
                // connection from a disconnection; only the failure carries the SDK error.
                if (samsungCallBack != null)
                    samsungCallBack.onConnectChange(2, error);
                LogUtil.logV(TAG, "onConnectionFailed:" + error.getErrorCode());
            }

            @Override
            public void onDisconnected() {
                if (samsungCallBack != null)
                    samsungCallBack.onConnectChange(3, null);
                LogUtil.logV(TAG, " Health data service is disconnected.");
            }

        };

        // The user's answer counts as granted only if no key in the result map is false, so an
        // empty map also reports true.
        mPermissionListener = result -> {
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();
            if (samsungCallBack != null)
                samsungCallBack.onPermissionChange(!resultMap.containsValue(Boolean.FALSE));
        };
        // Receives the asynchronous insert from saveData. Any status other than 1 is logged with
        // its value and nothing else happens; otherwise the inserted count is logged.
        saveDataResult = result -> {
            if (result.getStatus() != 1) {
                LogUtil.logV("保存到三星健康失败", result.getStatus() + " ");
                return;
            }
            Log.d(TAG, "Count of inserted data: " + result.getCount());
            LogUtil.logV("保存到三星健康成功", result.getCount() + "");
        };
    }

    /**
     * 三星
     */
    public HealthDataStore connect(Context context) {
        // Each call makes a new store and drops the reference to the earlier one, so disConnect
        // acts only on the latest.
        mStore = new HealthDataStore(context, listener);
        try {
            // Exceptions thrown while starting the connection go to the callback's exception
            // method; failures after that arrive in onConnectionFailed.
            mStore.connectService();
        } catch (Exception e) {
            if (samsungCallBack != null)
                samsungCallBack.exception(e);
            LogUtil.logV(TAG, "Connection fails." + e.getMessage());
        }
        return mStore;
    }

    private void requestPermission(Activity activity) {
        LogUtil.logV(TAG, "去申请权限");
        // The user's choice arrives later in mPermissionListener, not as a return value.
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {
            // Show user permission UI for allowing user to change options
            pmsManager.requestPermissions(generatePermissionKeySet(), activity)
                    .setResultListener(mPermissionListener);
        } catch (Exception e) {
            if (samsungCallBack != null)
                samsungCallBack.exception(e);
            LogUtil.logV(TAG, "申请权限失败");
            LogUtil.logV(TAG, "Permission fails." + e);
        }
    }

    public void disConnect() {
        // Does nothing before the first connect, because mStore is still null.
        if (mStore != null)
            mStore.disconnectService();
    }

    /**
     * Returns true only when every key from generatePermissionKeySet maps to true. Any exception
     * is passed to the callback and yields false, so callers treat it the same as missing
     * permission.
     */
    public boolean isPermissionAcquired() {
        // Check whether the permissions that this application needs are acquired
        boolean isNotPermission = false;
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {
            LogUtil.logV(TAG, "isPermissionAcquired  .");

            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(generatePermissionKeySet());

            isNotPermission = resultMap.containsValue(Boolean.FALSE);
        } catch (Exception e) {
            if (samsungCallBack != null)
                samsungCallBack.exception(e);
            LogUtil.logV(TAG, "Permission request fails" + e.getMessage());
            return false;
        }
        return !isNotPermission;
    }


    /**
     * 保存三星
     */

    public void saveData(WeightInfo wt, User loginUser, AccountInfo accountInfo) {

        // Permissions are checked again on every save; without them nothing is written and only a
        // log line records the attempt.
        if (isPermissionAcquired()) {
            LogUtil.logV("请求保存到三星健康", "");

            HealthDeviceManager mHealthDeviceManager = new HealthDeviceManager(mStore);
            HealthDevice localDevice = mHealthDeviceManager.getLocalDevice();
            // Create an HealthData object for inserting to the database
            HealthData data = new HealthData();
            // Tags the record with this phone as its source device.
            data.setSourceDevice(localDevice.getUuid());
            // The electrode info may be null; buildSsWtData checks for null only before its
            // eight-electrode step.
            ElectrodeInfo eleInfo = DataUtil.getEleInfo(wt, accountInfo);
            // Set basic fields
            buildSsWtData(wt, data, loginUser.getHeight(), eleInfo, loginUser);

            // Set InsertRequest
            HealthDataResolver.InsertRequest request = new HealthDataResolver.InsertRequest.Builder()
                    .setDataType("com.samsung.health.weight")
                    .build();
            request.addHealthData(data);
            LogUtil.logV(TAG, data.toString());
            // Insert data
            HealthDataResolver resolver = new HealthDataResolver(mStore, null);
            try {
                // Insertion is asynchronous: success or failure is reported only to
                // saveDataResult, and exceptions thrown while sending are just logged.
                resolver.insert(request).setResultListener(saveDataResult);
            } catch (Exception e) {
                LogUtil.logV("保存到三星健康  失败", e.toString());
            }
        } else
            LogUtil.logV("保存到三星健康  ", "无权限");

    }


    /**
     * Fills data in place and returns the same object. Height, id, start time, offset and weight
     * are always written. Every body-composition field is written only when both adc and bfr are
     * positive, so a weight-only measurement becomes a plain weight record.
     */
    private HealthData buildSsWtData(WeightInfo wt, HealthData data, float userHeight, ElectrodeInfo ele, User mUser) {
        String language = SpHelper.getLanguage();
        int[] answer = T8V2Util.getAnswer(mUser);
        data.putFloat("height", userHeight);
        LogUtil.logV("height 原始", userHeight + "");
        data.putString("datauuid", wt.getData_id());
        LogUtil.logV("UUID原始 ", wt.getData_id() + "");
        // Measured time is in seconds and is turned into milliseconds; the long factor keeps the
        // product in long arithmetic, so 1,700,000,000 becomes 1,700,000,000,000.
        data.putLong("start_time", wt.getMeasured_time() * 1000L);
        LogUtil.logV("START_TIME 原始", wt.getMeasured_time() * 1000L + "");
        // The default time zone's offset at that instant, daylight saving included; for UTC+8 it
        // is 28,800,000 ms.
        data.putLong("time_offset", getTimeOffset(wt.getMeasured_time() * 1000L));
        LogUtil.logV("TIME_OFFSET原始 ", getTimeOffset(wt.getMeasured_time() * 1000L) + "");
        data.putFloat("weight", (float) wt.getWeight_kg());
        LogUtil.logV("WEIGHT原始 ", (float) wt.getWeight_kg() + "");
        if (wt.getAdc() > 0 && wt.getBfr() > 0) {
            // 体脂 body_fat


            if (wt.getBfr() > 0) {

                // Rounded by formatDouble1, then clamped to 1..75; for example, 80.2 is stored as
                // 75.
                float bfrFloat = (float) getSamLimitValue(DecimalUtil.formatDouble1(wt.getBfr()), 1, 75);
                data.putFloat("body_fat", bfrFloat);
                LogUtil.logV("BODY_FAT 原始", bfrFloat + "");
            }


            // The language setting picks where the muscle values come from. With "ko", KoreaUtil
            // computes them from the user, the measurement, the electrode info and answer;
            // otherwise wt's own rosm and rom are used.
            if (language.contains("ko")) {
                // 骼肌率 kg
                if (wt.getRom() > 0) {
                    // The KoreaUtil result is used as kilograms: clamped to 2..500, then divided
                    // by weight for the percentage, so 30 kg at 75 kg gives 40, inside 5..90.
                    double boneMusclePercentage = DecimalUtil.formatDouble1(KoreaUtil.get8eleBsrContain(mUser, wt, ele, answer));
                    // 骼的肌kg
                    // 添加骨骼肌数值越界判断

                    double boneMuscleKg = getSamLimitValue(boneMusclePercentage, 2, 500);


                    data.putFloat("skeletal_muscle_mass", (float) boneMuscleKg);
                    LogUtil.logV("SKELETAL_MUSCLE_MASS 韩语 ", boneMusclePercentage + "");
                    double v = boneMuscleKg / wt.getWeight_kg() * 100;

                    // 骼肌率
                    data.putFloat("skeletal_muscle", (float) getSamLimitValue(v, 5, 90));
                    LogUtil.logV("SKELETAL_MUSCLE 韩语", (float) v + "");
                }
                // 肌肉率

                if (wt.getRom() > 0) {
                    // Muscle kilograms become a percentage of weight, with each step rounded by
                    // formatDouble1; for example, 55 kg of 75 kg gives 73.3, clamped to 10..99.
                    double musclePercentage = DecimalUtil.formatDouble1(DecimalUtil.formatDouble1(KoreaUtil.getKoRomKg(mUser, wt, ele, answer)) / wt.getWeight_kg() * 100);

                    data.putFloat("muscle_mass", (float) getSamLimitValue(musclePercentage, 10, 99));
                    LogUtil.logV("MUSCLE_MASS 韩语", (float) wt.getRom() + "");
                }


            } else {
                // 骼肌率
                if (wt.getRosm() > 0) {

                    // Here rosm is already a percentage, so it is only rounded and clamped to
                    // 5..90.
                    data.putFloat("skeletal_muscle", (float) getSamLimitValue(DecimalUtil.formatDouble1(wt.getRosm()), 5, 90));
                    LogUtil.logV("SKELETAL_MUSCLE 原始", (float) wt.getRosm() + "");
                }
                // 肌肉率  rom
                if (wt.getRom() > 0) {


                    data.putFloat("muscle_mass", (float) getSamLimitValue(DecimalUtil.formatDouble1(wt.getRom()), 10, 99));
                    LogUtil.logV("MUSCLE_MASS 原始", (float) wt.getRom() + "");
                }
                // 骨骼肌kg
                if (wt.getRosm() > 0) {
                    // The percentage is converted to kilograms: rosm 40 at 80 kg gives 32 kg,
                    // clamped to 2..500.
                    float musclePercentage = (float) (wt.getRosm() * wt.getWeight_kg() / 100);
                    // 骨骼肌公斤数值越界判断

                    data.putFloat("skeletal_muscle_mass", (float) getSamLimitValue(musclePercentage, 2, 500));
                    LogUtil.logV("SKELETAL_MUSCLE_MASS   ", musclePercentage + "");


                }
            }


            // 加入八电极骼肌率和骨骼肌kg
            if (null != ele) {
                // Overwrites the skeletal and muscle values written above. This happens only for a
                // "ko" eight-electrode measurement whose impedance id matches the electrode
                // record's id, and KoreaUtil then gets a fresh int[2] instead of answer.
                if (language.contains("ko")) {
                    if (wt.getElectrode() == 8) {
                        if (wt.getImp_data_id().equals(ele.getData_id())) {
                            if (wt.getRosm() > 0) {
                                double bsrContain = KoreaUtil.get8eleBsrContain(mUser, wt, ele, new int[2]);
                                double musclePercentage = DecimalUtil.formatDouble1(bsrContain / wt.getWeight_kg() * 100);
                                // 八电极骼肌率
                                musclePercentage = getSamLimitValue(musclePercentage, 5, 90);

                                data.putFloat("skeletal_muscle", (float) musclePercentage);
                                LogUtil.logV("八电极肌肉率骨骼率 ", musclePercentage + "");
                                musclePercentage = getSamLimitValue(bsrContain, 2, 500);

                                data.putFloat("skeletal_muscle_mass", (float) musclePercentage);
                                LogUtil.logV("SKELETAL_MUSCLE_MASS   ", bsrContain + "");
                            }
                            if (wt.getRom() > 0) {

                                float musclePercentage = (float) getSamLimitValue(KoreaUtil.getKoRomKg(mUser, wt, ele, new int[2]) / wt.getWeight_kg() * 100, 10, 99);


                                data.putFloat("muscle_mass", musclePercentage);
                                LogUtil.logV("八电极肌肉率 ", musclePercentage + "");
                            }

                        }
                    }
                }
            }


            if (wt.getBmr() > 0) {
                // Clamped to 100..10000, then truncated by the int cast, so 1650.7 becomes 1650.
                data.putInt("basal_metabolic_rate", (int) getSamLimitValue(wt.getBmr(), 100, 10000));
                LogUtil.logV("BASAL_METABOLIC_RATE ", wt.getBmr() + "");
            }

            if (wt.getBfr() > 0) {
                double bfrD = DecimalUtil.formatDouble1(wt.getBfr());
                // Fat mass and its complements come from the rounded rate: 25.0% of 80 kg gives 20
                // kg of fat, 60 kg of fat-free mass and 75% fat free.
                float bodyFatMas = (float) (wt.getWeight_kg() * bfrD / 100);


                data.putFloat("body_fat_mass", (float) getSamLimitValue(bodyFatMas, 2, 500));
                LogUtil.logV("BODY_FAT_MASS  ", bodyFatMas + "");

                float fatFree = (float) (wt.getWeight_kg() - bodyFatMas);

                data.putFloat("fat_free_mass", (float) getSamLimitValue(fatFree, 2, 500));
                Timber.e("FAT_FREE_MASS   " + fatFree);
                data.putFloat("fat_free", (float) (getSamLimitValue(100 - bfrD, 0, 100)));
                LogUtil.logV("FAT_FREE   ", (float) (100 - wt.getBfr()) + "");
            }

            if (wt.getVwc() > 0) {

                double fatFree;
                // Water is stored in kilograms. With "ko", KoreaUtil computes it; otherwise it is
                // vwc percent of weight, so 55% of 80 kg gives 44 kg, clamped to 2..500.
                if (language.contains("ko"))
                    fatFree = (float) getSamLimitValue(DecimalUtil.formatDouble1
                            (KoreaUtil.getKoWaterContain(mUser, wt, ele, answer)), 2, 500);
                else
                    fatFree = (float) getSamLimitValue(DecimalUtil.formatDouble1
                            (DecimalUtil.formatDouble1(wt.getVwc()) * wt.getWeight_kg() / 100), 2, 500);
                data.putFloat("total_body_water", (float) fatFree);
                LogUtil.logV("TOTAL_BODY_WATER   ", (float) wt.getVwc() + "");
            }
        }


        return data;
    }

    private long getTimeOffset(long timestamp) {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getOffset(timestamp);
    }

    /**
     * Clamps into [minValue, maxValue] with both bounds kept: (0.5, 1, 75) gives 1, (80, 1, 75)
     * gives 75 and (20, 1, 75) gives 20. NaN passes through unchanged, because both comparisons
     * are false for it.
     */
    private double getSamLimitValue(double wtValue, double minValue, double maxValue) {
        double limitValue = wtValue;
        if (wtValue < minValue) {
            limitValue = minValue;
        } else if (wtValue > maxValue) {
            limitValue = maxValue;
        }
        return limitValue;
    }
}
