package cn.daldenix.daldenix.devicemgr.data;

import cn.icomon.icdevicemanager.model.data.ICWeightData;

/**
 * A scale reading as the app's listeners see it. WLDeviceMgr copies the SDK reading into it field
 * by field after the impedance check, and it goes wherever an ICWeightData is taken.
 */
public class WLWeightData extends ICWeightData {
}
