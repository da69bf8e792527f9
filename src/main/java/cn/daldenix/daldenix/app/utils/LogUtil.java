package cn.daldenix.daldenix.app.utils;

import com.tencent.mars.xlog.Log;

/**
 * App log: goes to the xlog file (the one that is zipped for feedback) and the console.
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void logV(String tag, String msg) {
        Log.v(tag, msg == null ? "null" : msg);
    }
}
