package cn.daldenix.daldenix.devicemgr;

import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;

/**
 * Callback for each device found by a scan. Skipping ropes and kitchen scales never arrive here.
 */
public interface WLScanDelegate {
    //代理 - 搜索结果
    public void onScanResult(DeviceInfo deviceInfo);
}
