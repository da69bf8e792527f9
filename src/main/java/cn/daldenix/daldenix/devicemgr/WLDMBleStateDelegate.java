/*
 * Single-method listener interface through which implementers receive a WLConstant.WLBleState
 * value.
 */
package cn.daldenix.daldenix.devicemgr;

public interface WLDMBleStateDelegate {
    //代理 - 蓝牙状态回调
    public void onDMBleState(WLConstant.WLBleState state);
}
