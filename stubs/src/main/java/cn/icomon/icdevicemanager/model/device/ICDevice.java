// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: a
// device, known by its MAC address.
package cn.icomon.icdevicemanager.model.device;

public class ICDevice {
    public String macAddr;

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }
}
