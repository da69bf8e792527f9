// Stand-in for the analytics SDK (com.umeng.analytics), which is not served. It is an outside
// service: events and page pauses/resumes are accepted and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
