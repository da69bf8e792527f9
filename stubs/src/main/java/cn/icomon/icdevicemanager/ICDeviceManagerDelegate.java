// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: the
// callbacks through which the manager reports to the app.
package cn.icomon.icdevicemanager;

import cn.icomon.icdevicemanager.model.data.ICCoordData;
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICSkipData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

public interface ICDeviceManagerDelegate {
    void onInitFinish(boolean isSuccess);

    void onBleState(ICConstant.ICBleState bleState);

    void onDeviceConnectionChanged(ICDevice device, ICConstant.ICDeviceConnectState connectState);

    void onReceiveWeightData(ICDevice device, ICWeightData data);

    void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData data);

    void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data);

    void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit unit);

    void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data);

    void onReceiveRulerData(ICDevice device, ICRulerData data);

    void onReceiveRulerHistoryData(ICDevice device, ICRulerData data);

    void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit);

    void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode);

    void onReceiveKitchenScaleData(ICDevice device, ICKitchenScaleData data);

    void onReceiveKitchenScaleUnitChanged(ICDevice device, ICConstant.ICKitchenScaleUnit unit);

    void onReceiveCoordData(ICDevice device, ICCoordData data);

    void onReceiveSkipData(ICDevice device, ICSkipData data);

    void onReceiveHistorySkipData(ICDevice device, ICSkipData data);

    void onReceiveSkipBattery(ICDevice device, int battery);

    void onReceiveBattery(ICDevice device, int battery);

    void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo);

    void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent);

    void onReceiveConfigWifiResult(ICDevice device, ICConstant.ICConfigWifiState state);

    void onReceiveDebugData(ICDevice device, int type, Object data);
}
