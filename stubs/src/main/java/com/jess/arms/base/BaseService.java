// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/** A started (unbound) service whose setup goes in {@link #init()}, run from onCreate. */
public abstract class BaseService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public abstract void init();
}
