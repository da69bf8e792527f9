package cn.daldenix.daldenix.app.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the dialogs handed to it one after another, so that start-up prompts do not pile up. The
 * waiting dialog with the smallest priority number goes next; equal numbers keep their order.
 */
public class DialogManage {

    private static class DialogTask {
        final Dialog dialog;
        final int priority;
        final int delay;
        final DialogInterface.OnDismissListener listener;

        DialogTask(Dialog dialog, int priority, int delay, DialogInterface.OnDismissListener listener) {
            this.dialog = dialog;
            this.priority = priority;
            this.delay = delay;
            this.listener = listener;
        }
    }

    private final List<DialogTask> queue = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogTask showing;

    /**
     * @param delay    milliseconds to wait before the dialog is shown once it is its turn; 0 or
     *                 less shows it at once
     * @param listener told when the dialog has been dismissed, may be null
     */
    public void addDialog(Dialog dialog, int priority, int delay, DialogInterface.OnDismissListener listener) {
        if (dialog == null) {
            return;
        }
        int index = 0;
        while (index < queue.size() && queue.get(index).priority <= priority) {
            index++;
        }
        queue.add(index, new DialogTask(dialog, priority, delay, listener));
        showNext();
    }

    private void showNext() {
        if (showing != null || queue.isEmpty()) {
            return;
        }
        DialogTask task = queue.remove(0);
        showing = task;
        task.dialog.setOnDismissListener(dialogInterface -> {
            if (task.listener != null) {
                task.listener.onDismiss(dialogInterface);
            }
            showing = null;
            showNext();
        });
        if (task.delay > 0) {
            handler.postDelayed(() -> show(task), task.delay);
        } else {
            show(task);
        }
    }

    private void show(DialogTask task) {
        try {
            task.dialog.show();
        } catch (Exception e) {
            // The window of the activity is gone; the next dialog gets its turn.
            LogUtil.logV("DialogManage", "show failed " + e.getMessage());
            showing = null;
            showNext();
        }
    }
}
