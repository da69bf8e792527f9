// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), which is not
// served. It is an outside service: the device the data is recorded on, which is this phone.
package com.samsung.android.sdk.healthdata;

public class HealthDeviceManager {
    private static final HealthDevice LOCAL_DEVICE = new HealthDevice(java.util.UUID.randomUUID().toString());

    public HealthDeviceManager(HealthDataStore store) {
    }

    public HealthDevice getLocalDevice() {
        return LOCAL_DEVICE;
    }
}
