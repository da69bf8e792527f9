package cn.daldenix.daldenix.devicemgr;

/**
 * A device as the app's listeners see it: only its MAC, in colon form.
 */
public class WLDMDevice {
    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
