/*
 * Receives a notice after a device is deleted, bound or given a remark, each with its BindInfo.
 */
package cn.daldenix.daldenix.mvp.ui.callback;

import cn.daldenix.daldenix.mvp.model.entity.BindInfo;

public interface IDeviceOperatingCallback {
    public void onDelDevSuccess(BindInfo bindInfo);
    public void onBindDevSuccess(BindInfo bindInfo);
    public void onRemarkDevSuccess(BindInfo bindInfo);
}
