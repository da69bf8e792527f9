package cn.daldenix.daldenix.widget.dialog;

import android.app.Dialog;

import java.util.LinkedList;

/**
 * Queue of dialogs: a pushed dialog is shown at once when none is open, otherwise after the
 * ones before it have been dismissed.
 */
public class ICDialogManger {

    public static final ICDialogManger INSTANCE = new ICDialogManger();

    private final LinkedList<ICDialogHelper> queue = new LinkedList<>();
    private ICDialogHelper showing;

    private ICDialogManger() {
    }

    public void pushToQueue(ICDialogHelper helper) {
        queue.add(helper);
        showNext();
    }

    /**
     * Drops the waiting dialogs. An open one stays open; dismissing it shows nothing more.
     */
    public void clearDialogTask() {
        queue.clear();
        showing = null;
    }

    private void showNext() {
        while (showing == null && !queue.isEmpty()) {
            ICDialogHelper helper = queue.poll();
            showing = helper;
            helper.setDissMissListener(() -> {
                if (showing == helper) {
                    showing = null;
                    showNext();
                }
            });
            Dialog dialog = helper.show();
            // A type without a dialog shows nothing; the next one gets its turn.
            if (dialog == null && showing == helper) {
                showing = null;
            }
        }
    }
}
