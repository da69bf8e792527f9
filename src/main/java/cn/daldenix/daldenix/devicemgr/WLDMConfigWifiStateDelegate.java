package cn.daldenix.daldenix.devicemgr;

import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Callback for the outcome of sending Wi-Fi settings to a device.
 */
public interface WLDMConfigWifiStateDelegate {
    //代理 - wifi 配网结果
    public void onReceiveDMConfigWifiResult(ICDevice device, ICConstant.ICConfigWifiState state);
}
