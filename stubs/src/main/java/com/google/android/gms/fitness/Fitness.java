// Stand-in for Play Services Fitness (com.google.android.gms.fitness, pre-21 History API), which
// is not served. It is an outside service: the History client keeps what is written (see
// HistoryClient).
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }
}
