package cn.daldenix.daldenix.devicemgr;

/**
 * States the device manager reports to the app, mapped from the SDK's own states.
 */
public class WLConstant {

    /**
     * Bluetooth state: powered on, powered off, or anything else (not authorised).
     */
    public enum WLBleState {
        On,
        Off,
        UnAuth
    }

    /**
     * Connection state of one device.
     */
    public enum WLConnectState {
        Connnected,
        Disconnected
    }
}
