/*
 * Holds device type and communication codes, two model strings, and two static helpers that read a
 * DeviceInfo. The TYPE_* numbers are a separate scheme from AppConstant.DEVICE_TYPE_* (20 to 26).
 */
package cn.daldenix.daldenix.app.constant;

import android.text.TextUtils;

import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;

/**
 * 设备常量
 */
public interface DeviceConstant {

    int TYPE_WEIGHT = 0; //体重
    int TYPE_WEIGHT__TEMPERATURE = 1; //体重+温度
    int TYPE_FAT = 2; //FAT
    int TYPE_FAT_TEMPERATURE = 3; //FAT+温度
    int TYPE_KITCHEN = 6; //厨房秤
    int TYPE_RULER = 4; //身高锤
    int TYPE_HEIGHT = 7; //身高锤
    int TYPE_BALANCE = 5; //平衡板
    int TYPE_SKIP = 10; //跳绳
    int TYPE_Nuriday = 11; //bfa1

    int COMMUNICATION_TYPE_BROADCAST = 0; //广播模式  T8 ELE8
    int COMMUNICATION_TYPE_CONNECT = 1; //连接模式  Ruler
    int TYPE_ELE = 8; //Ele8
    int TYPE_2_ELE = 16; //两步式Ele
    int TYPE_UNKNOWN = 9; //未识别的设备

    int TYPE_BLE_WIFI_SCALE = 12;//蓝牙wifi双模体脂秤

    int TYPE_COLOR_SCALE = 14;//屏幕体脂秤

    /**
     * Returns false for a null device or an empty model. Otherwise it trims the model and compares
     * it exactly with DEVICE_COLOR_SCREEN_SCALE_MODEL, so " FI2107ULB " matches but "fi2107ulb"
     * does not.
     */
    static boolean isColorScale(DeviceInfo deviceInfo) {
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getModel())) {
            return false;
        }
        return DEVICE_COLOR_SCREEN_SCALE_MODEL.equals(deviceInfo.getModel().trim());
    }

    String DEVICE_BLE_WIFI_DUAL_MODEL = "FG300BF";
    String DEVICE_COLOR_SCREEN_SCALE_MODEL = "FI2107ULB";

    /**
     * Returns "" for a null device and the serial number when it is non-empty. Otherwise it
     * returns getMac() unchecked.
     */
    static String getSnOrMac(DeviceInfo deviceInfo) {
        if (deviceInfo == null){
            return "";
        }
            if (!TextUtils.isEmpty(deviceInfo.getSn())){
                return deviceInfo.getSn();
            }
            return deviceInfo.getMac();
    }
}
