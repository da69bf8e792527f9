package cn.daldenix.daldenix.devicemgr;

import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Callbacks from scales: readings, measure steps, balance, unit changes, battery, device info and
 * firmware-upgrade progress.
 */
public interface WLDMDataDelegate {
    //代理 - 体重数据
    public void onReceiveWeightData(WLDMDevice device, WLWeightData data);

    //代理 - 测量步骤数据(八电极、心率)
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data);

    //代理 - 平衡数据
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data);

    //代理 - 秤上切换单位
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit);

    //代理 - 电量
    public void onReceiveBattery(ICDevice device, int battery);

    //代理 - 设备版本信息
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo);

    //代理 - 固件升级进度
    public void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent);
}
