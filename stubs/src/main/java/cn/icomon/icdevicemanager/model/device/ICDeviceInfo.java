// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: the
// model and versions a device reports about itself.
package cn.icomon.icdevicemanager.model.device;

public class ICDeviceInfo {
    public String model;
    public String firmwareVer;
    public String hardwareVer;

    public String getModel() {
        return model;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public String getHardwareVer() {
        return hardwareVer;
    }
}
