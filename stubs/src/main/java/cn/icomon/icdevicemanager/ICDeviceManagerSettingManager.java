// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: the
// settings a device is sent. With no radio nothing reaches a device; each setting is answered
// through its callback: SDK not initialised, device not among the added devices, or success.
package cn.icomon.icdevicemanager;

import java.util.List;

import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICDeviceManagerSettingManager {

    public interface ICSettingCallback {
        void onCallBack(ICConstant.ICSettingCallBackCode code);
    }

    private final ICDeviceManager manager;

    ICDeviceManagerSettingManager(ICDeviceManager manager) {
        this.manager = manager;
    }

    public void setScaleUnit(ICDevice device, ICConstant.ICWeightUnit unit, ICSettingCallback callback) {
        answer(device, callback);
    }

    public void setRulerUnit(ICDevice device, ICConstant.ICRulerUnit unit, ICSettingCallback callback) {
        answer(device, callback);
    }

    public void setRulerBodyPartsType(ICDevice device, ICConstant.ICRulerBodyPartsType type, ICSettingCallback callback) {
        answer(device, callback);
    }

    public void setScaleUIItems(ICDevice device, List<Integer> items, ICSettingCallback callback) {
        answer(device, callback);
    }

    public void configWifi(ICDevice device, String ssid, String password, ICSettingCallback callback) {
        answer(device, callback);
    }

    private void answer(ICDevice device, ICSettingCallback callback) {
        if (callback == null) {
            return;
        }
        final ICConstant.ICSettingCallBackCode code;
        if (!manager.isInit()) {
            code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSDKNotInit;
        } else if (device == null || !manager.isAdded(device.getMacAddr())) {
            code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeDeviceNotFound;
        } else {
            code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
        manager.post(() -> callback.onCallBack(code));
    }
}
