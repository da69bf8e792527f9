// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), which is not
// served. It is an outside service: connecting always succeeds, as with Samsung Health installed,
// reported to the listener on the main thread.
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
            new Handler(Looper.getMainLooper()).post(listener::onConnected);
        }
    }

    /** Leaving is not a lost connection: the listener hears nothing. */
    public void disconnectService() {
    }
}
