/*
 * Reports Samsung Health connection status, permission changes and exceptions to a listener.
 */
package cn.daldenix.daldenix.mvp.ui.callback;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;

public interface SamsungCallBack {

    /**
     * Named status codes 1 to 3, declared next to the int connectStatus of onConnectChange.
     */
    int onConnected = 1;
    int onConnectFailed = 2;
    int onDisconnected = 3;
    void exception(Exception e);
    void onPermissionChange(boolean isPermission);
    void onConnectChange(int connectStatus, HealthConnectionErrorResult error);
}
