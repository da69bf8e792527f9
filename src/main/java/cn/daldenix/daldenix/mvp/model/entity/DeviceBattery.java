package cn.daldenix.daldenix.mvp.model.entity;

/**
 * Last battery level a scale reported, kept in SP as JSON per mac. nUpdateTime is in seconds.
 */
public class DeviceBattery {

    private String mac;
    private int nUpdateTime;
    private int nBattery;

    public DeviceBattery(String mac, int nUpdateTime, int nBattery) {
        this.mac = mac;
        this.nUpdateTime = nUpdateTime;
        this.nBattery = nBattery;
    }

    public int getnUpdateTime() {
        return nUpdateTime;
    }

    public int getnBattery() {
        return nBattery;
    }
}
