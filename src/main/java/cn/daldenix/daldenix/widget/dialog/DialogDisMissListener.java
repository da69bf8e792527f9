package cn.daldenix.daldenix.widget.dialog;

/**
 * Told when the dialog an {@link ICDialogHelper} showed has been dismissed.
 */
public interface DialogDisMissListener {
    void onDisMiss();
}
