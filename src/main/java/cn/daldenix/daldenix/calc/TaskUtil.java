/*
 * Cancels pending posts of a Runnable on an Android Handler and accepts null arguments without
 * failing.
 */
package cn.daldenix.daldenix.calc;

import android.os.Handler;

public class TaskUtil {

    /**
     * 移除尚未执行的延时任务，handler 或 runnable 为空时不做处理
     */
    public static void removeTask(Handler handler, Runnable runnable) {
        if (handler != null && runnable != null) {
            // Removes only posts still waiting in the queue.
            handler.removeCallbacks(runnable);
        }
    }
}
