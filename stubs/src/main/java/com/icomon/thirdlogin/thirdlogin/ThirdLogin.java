// Stand-in for the third-party login module (com.icomon.thirdlogin), which is not served. It is a
// sign-in service and is not rebuilt: every attempt signs in, answering on the main thread with an
// id and a token of the platform's account on this phone. Both are made the first time a platform
// is used and kept in the phone's settings, so a later sign-in gives the same account.
package com.icomon.thirdlogin.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class ThirdLogin {
    /** How long, in seconds, the platform says a token lasts. */
    private static final String EXPIRES_IN = "7776000";

    private final Activity activity;
    private final ThirdLoginListener listener;

    public ThirdLogin(Activity activity, ThirdLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void login(int nPlatformType) {
        if (listener == null) {
            return;
        }
        SharedPreferences accounts = activity.getSharedPreferences("thirdlogin", Context.MODE_PRIVATE);
        String id = accounts.getString("id_" + nPlatformType, null);
        String token = accounts.getString("token_" + nPlatformType, null);
        if (id == null || token == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            token = UUID.randomUUID().toString().replace("-", "");
            accounts.edit().putString("id_" + nPlatformType, id).putString("token_" + nPlatformType, token).apply();
        }
        final String openId = id;
        final String accessToken = token;
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(nPlatformType, openId, accessToken, EXPIRES_IN));
    }
}
