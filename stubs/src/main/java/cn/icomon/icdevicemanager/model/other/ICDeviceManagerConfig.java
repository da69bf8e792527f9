// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: what
// the manager is started with.
package cn.icomon.icdevicemanager.model.other;

import android.content.Context;

public class ICDeviceManagerConfig {
    public Context context;
}
