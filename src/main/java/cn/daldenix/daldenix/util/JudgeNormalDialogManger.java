/*
 * Shows confirmation dialogs from the dialog_normal_judgement layout inside a MaterialDialog sized
 * to 72% of the screen width. The preset methods pick localized title, message and button texts
 * and hand them to showJudgeDialog, which does the inflating, wiring and showing. Each entry point
 * returns without doing anything when the activity is null. A previous dialog passed in is
 * dismissed before the new one appears.
 */
package cn.daldenix.daldenix.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ScreenUtils;

public class JudgeNormalDialogManger {

    private static final String TAG = "JudgeNormalDialogManger";
    private Activity activity;
    private int nThemeColor;


    public JudgeNormalDialogManger(Activity activity) {
        this.activity = activity;
        // The theme color is read once here, so a later color change shows only in managers
        // created afterwards.
        nThemeColor = SpHelper.getThemeColor();
    }


    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public void showOfflineMeasureJudgeDialog(final MaterialDialog dialogPre, final OnCancelListener onCancelListener) {

        if (activity == null) {
            return;
        }

        // Passes a null confirm listener, so confirm only closes the dialog.
        showOfflineMeasureJudgeDialog(dialogPre, null,onCancelListener);

    }


    public void showOnlyWeightMeasureConfirmDialog(final MaterialDialog dialogPre, final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {

        if (activity == null) {
            return;
        }

        showJudgeDialog(dialogPre, false,
                ViewUtil.getTransText(activity, R.string.offline_measure_is_confirm),
                ViewUtil.getTransText(activity, R.string.ony_weight_measure_notice),
                ViewUtil.getTransText(activity, R.string.confirm),
                ViewUtil.getTransText(activity, R.string.cancel),
                onConfirmListener,onCancelListener);

    }


    //自定义部位删除确认弹窗
    public void showRulerPartCustomAddDialog(final MaterialDialog dialogPre, final OnConfirmListener onConfirmListener) {

        if (activity == null) {
            return;
        }

        // Has no cancel listener, so cancel only closes the dialog.
        showJudgeDialog(dialogPre, false,
                ViewUtil.getTransText(activity, R.string.ruler_is_delete_custom_part_title),
                ViewUtil.getTransText(activity, R.string.ruler_is_delete_custom_part_description),
                ViewUtil.getTransText(activity, R.string.confirm),
                ViewUtil.getTransText(activity, R.string.cancel),
                onConfirmListener,null);

    }



    public void showOfflineMeasureJudgeDialog(final MaterialDialog dialogPre, final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {

        if (activity == null) {
            return;
        }

        showJudgeDialog(dialogPre, false,
                ViewUtil.getTransText(activity, R.string.offline_measure_is_confirm),
                ViewUtil.getTransText(activity, R.string.offline_measure_just_support_on_app_open),
                ViewUtil.getTransText(activity, R.string.confirm),
                ViewUtil.getTransText(activity, R.string.cancel),
            onConfirmListener,onCancelListener);
     }


    public void showOfflineMeasureSupportMostEightUser(final MaterialDialog dialogPre,boolean isOneOperate, final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {

        if (activity == null) {
            return;
        }

        //一个按钮和两个按钮提示语不一样，获取多语言文本适配
        showJudgeDialog(dialogPre, isOneOperate,
                "",
                ViewUtil.getTransText(activity, isOneOperate ? R.string.offline_measure_most_support_eight_user_1 : R.string.offline_measure_most_support_eight_user),
                ViewUtil.getTransText(activity, isOneOperate ? R.string.confirm : R.string.offline_measure_set),
                ViewUtil.getTransText(activity,  R.string.offline_measure_not_yet),
            onConfirmListener,onCancelListener);
    }

    public void showJudgeDialog(MaterialDialog dialogPre,boolean isOneOperate, String strTitle, String strContent, String strConfirm, String strCancel, OnConfirmListener onConfirmListener, OnCancelListener onCancelListener) {

        if (activity == null) {
            return;
        }

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_normal_judgement, null);

        TextView tv_dialog_title = dialogView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = dialogView.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_confirm = dialogView.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_cancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        View v_middle = dialogView.findViewById(R.id.v_middle);

        // An empty title or message hides its view instead of leaving a blank line.
        tv_dialog_title.setVisibility(TextUtils.isEmpty(strTitle) ? View.GONE : View.VISIBLE);
        tv_dialog_title.setText(strTitle);
        tv_dialog_content.setText(strContent);
        tv_dialog_content.setVisibility(TextUtils.isEmpty(strContent) ? View.GONE : View.VISIBLE);

        tv_dialog_confirm.setText(strConfirm);
        tv_dialog_cancel.setText(strCancel);


        tv_dialog_confirm.setTextColor(nThemeColor);


        // One-button mode hides the divider and the cancel button, leaving confirm alone.
        if (isOneOperate) {
            v_middle.setVisibility(View.GONE);
            tv_dialog_cancel.setVisibility(View.GONE);
        }



        if (dialogPre != null) {
            dialogPre.dismiss();
        }

        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());

        dialog.setContentView(dialogView);
        dialog.show();
        // Fires on back press or outside touch. The cancel button calls onCancel itself and then
        // dismiss, and dismiss does not trigger this cancel callback, so the listener runs once
        // per close.
        dialog.setOnCancelListener((dialog1)-> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
        tv_dialog_confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        tv_dialog_cancel.setOnClickListener(v ->  {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        // The width is set on the window after show, as 72% of the screen width in pixels.
        int screenWidth = ScreenUtils.getScreenWidth();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int)(screenWidth * 0.72);
        dialog.getWindow().setAttributes(layoutParams);
    }

}
