// Stand-in for the third-party login module (com.icomon.thirdlogin), which is not served. It is a
// sign-in service and is not rebuilt: every attempt answers, on the main thread, that no account
// was given.
package com.icomon.thirdlogin.thirdlogin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ThirdLogin {
    private final ThirdLoginListener listener;

    public ThirdLogin(Activity activity, ThirdLoginListener listener) {
        this.listener = listener;
    }

    public void login(int nPlatformType) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(nPlatformType, "No account was given"));
        }
    }
}
