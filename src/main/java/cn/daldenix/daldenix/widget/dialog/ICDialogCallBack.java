/*
 * Receives dialog events: button clicks carrying the don't-show-again state, dismissal and item
 * clicks.
 */
package cn.daldenix.daldenix.widget.dialog;

public interface ICDialogCallBack {
    void onPositiveClick(boolean isDisableShow);// 返回是否已经勾选不再显示
    void onNegativeClick(boolean isDisableShow);
    void onDismiss();
    void onClickItem(int position);
}
