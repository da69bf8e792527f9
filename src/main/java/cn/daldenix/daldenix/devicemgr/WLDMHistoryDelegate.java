package cn.daldenix.daldenix.devicemgr;

import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;

/**
 * Callback for readings stored in the scale's memory. Out-of-range and repeated records are
 * dropped before they arrive here.
 */
public interface WLDMHistoryDelegate {
    //代理 - 秤内存历史数据
    public void onRecHistoryData(ICDevice device, ICWeightHistoryData data);
}
