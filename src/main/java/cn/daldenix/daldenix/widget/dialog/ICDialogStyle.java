/*
 * A chainable settings contract: each setter returns an ICDialogStyle so calls can follow one
 * another, and show() ends the chain by returning the Dialog.
 */
package cn.daldenix.daldenix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * Fluent settings of a dialog; show() builds and shows it.
 */
public interface ICDialogStyle {

    ICDialogStyle setShowStyle(int style);

    ICDialogStyle setAnimStyle(int style);

    ICDialogStyle setContext(Context context);

    ICDialogStyle cancelable(boolean cancelable);

    ICDialogStyle btnLayoutStyle(int layout);

    ICDialogStyle setListener(ICDialogCallBack listener);

    ICDialogStyle setThemeColor(int color);

    ICDialogStyle setTitle(String tex);

    ICDialogStyle setTitleColor(int color);

    ICDialogStyle setTitleSize(int sp);

    ICDialogStyle outsideCancelable(boolean outsideCancelable);

    ICDialogStyle setContent(String tex);

    ICDialogStyle setContentColor(int color);

    ICDialogStyle setContentSize(int sp);

    ICDialogStyle positiveBtnText(String tex);

    ICDialogStyle positiveBtnColor(int color);

    ICDialogStyle positiveBtnTextSize(int sp);

    ICDialogStyle negativeBtnText(String tex);

    ICDialogStyle negativeBtnColor(int color);

    ICDialogStyle negativeBtnTextSize(int sp);

    /**
     * Both button backgrounds take a GradientDrawable rather than a resource id.
     */
    ICDialogStyle negativeBg(GradientDrawable bg);

    ICDialogStyle positiveBg(GradientDrawable bg);

    /**
     * Call this last; only the settings made before it can shape the dialog it returns.
     */
    Dialog show();
}
