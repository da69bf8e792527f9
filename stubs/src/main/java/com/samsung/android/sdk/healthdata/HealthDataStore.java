// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), which is not
// served. It is an outside service and accepts nothing: connecting always fails (Samsung Health is not
// installed, no resolution), reported to the listener on the main thread.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HealthDataStore {

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final ConnectionListener listener;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    public void connectService() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConnectionFailed(
                    new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED, false)));
        }
    }

    /** Never connected, so there is nothing to disconnect and no callback. */
    public void disconnectService() {
    }
}
