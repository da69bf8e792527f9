package cn.daldenix.daldenix.devicemgr;

import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Callbacks from height and girth rulers: live and stored readings, unit and measure-mode changes.
 */
public interface WLDMRulerDataDelegate {
    //代理 - 身高尺实时数据
    public void onReceiveRulerData(ICDevice device, ICRulerData data);

    //代理 - 身高尺历史数据
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data);

    //代理 - 身高尺单位变更
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit);

    //代理 - 身高尺测量模式变更
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode);
}
