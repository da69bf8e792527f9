/*
 * Single-method listener handing implementers a WLDMDevice together with its
 * WLConstant.WLConnectState.
 */
package cn.daldenix.daldenix.devicemgr;

public interface WLDMConnectStateDelegate {
    //代理 - 设备连接状态变更
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state);
}
