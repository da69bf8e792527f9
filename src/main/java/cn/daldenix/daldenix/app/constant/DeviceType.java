/*
 * Lists device kinds. ordinal() follows declaration order, so inserting an entry shifts the
 * ordinals of every later one.
 */
package cn.daldenix.daldenix.app.constant;

/**
 * description: 设备类型枚举
 */
public enum DeviceType {

    Device_Wt, Device_Wt_Bfr, Device_Ruler, Device_Wifi, Device_Video
    , Device_Ele8, Device_1913, Device_1905, Device_1901,

    Device_Ble_Wifi, //蓝牙wifi双模秤
    Device_Color_Screen


}
