/*
 * Describes a dialog through chained setters that store values and return `this`. `show()` hands
 * the helper to `createDialog`, which chooses a builder by the stored type and stores the built
 * dialog in this helper. `show()` then installs a dismiss listener that notifies both listeners,
 * and shows the dialog. Context, listener and theme color must be set before `show()`, because the
 * builders read them.
 */
package cn.daldenix.daldenix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import cn.daldenix.daldenix.app.utils.LogUtil;

public class ICDialogHelper extends ICBaseDialog implements ICDialogStyle {

    // Resource of context
    private Context context;

    // ButtonBG resource
    private GradientDrawable positiveBg;// 积极的按钮BG
    private GradientDrawable negativeBg;// 消极的按钮BG
    private int themeColor;
    /**
     * 0 means no window animation is applied by `setAnimationStyle`.
     */
    private int animationsStyle;
    // Text of items
    private String title;
    private String content;
    private String positive;
    private String negative;

    // Text size of items
    private int positiveTextSize;
    private int negativeTextSize;
    private int titleTextSize;
    private int contentTextSize;

    // Color of items;
    private int positiveColor;
    private int negativeColor;
    private int titleTextColor;
    private int contentColor;

    // Layout
    private int btnLayoutStyle = 2;
    /**
     * Chosen with `setShowStyle`: 1 claim, 2 eight-electrode tips, 3 four-electrode tips.
     */
    private int type;

    // Other resource
    private ICDialogCallBack listener;
    private DialogDisMissListener disMissListener;
    /**
     * Set by the builder during `createDialog`; each `show()` with a valid type replaces it with a
     * newly built dialog.
     */
    private Dialog dialog;
    /**
     * Public and read directly by `setOutSideClickable`. While both flags are false, neither a
     * back press nor a touch outside cancels the dialog.
     */
    public boolean outSideClickable = false;
    public boolean cancelable = false;


    public int getType() {
        return type;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getAnimationsStyle() {
        return animationsStyle;
    }

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public int getBtnLayoutStyle() {
        return btnLayoutStyle;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPositive() {
        return positive;
    }

    public String getNegative() {
        return negative;
    }

    public int getPositiveTextSize() {
        return positiveTextSize;
    }

    public int getNegativeTextSize() {
        return negativeTextSize;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public int getPositiveColor() {
        return positiveColor;
    }

    public int getNegativeColor() {
        return negativeColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getContentColor() {
        return contentColor;
    }

    public GradientDrawable getPositiveBg() {
        return positiveBg;
    }

    public GradientDrawable getNegativeBg() {
        return negativeBg;
    }

    public ICDialogCallBack getListener() {
        return listener;
    }

    public boolean isOutSideClickable() {
        return outSideClickable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public ICDialogHelper setShowStyle(int style) {
        // For example, `setShowStyle(5)` on a fresh helper makes `createDialog` build nothing, so
        // `show()` returns null.
        this.type = style;
        return this;
    }

    @Override
    public ICDialogHelper setAnimStyle(int style) {
        // A non-zero value overrides the builder's animation after the build.
        animationsStyle = style;
        return this;
    }

    @Override
    public ICDialogHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public ICDialogHelper cancelable(boolean cancelable) {
        return this;
    }

    @Override
    public ICDialogHelper btnLayoutStyle(int layout) {
        this.btnLayoutStyle = layout;
        return this;
    }

    @Override
    public ICDialogHelper setListener(ICDialogCallBack listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ICDialogHelper setThemeColor(int color) {
        this.themeColor = color;
        return this;
    }

    @Override
    public ICDialogHelper setTitle(String tex) {
        return this;
    }

    @Override
    public ICDialogHelper setTitleColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    @Override
    public ICDialogHelper setTitleSize(int sp) {
        this.titleTextSize = sp;
        return this;
    }

    @Override
    public ICDialogHelper outsideCancelable(boolean outsideCancelable){
        this.outSideClickable = outsideCancelable;
        return this;
    }

    @Override
    public ICDialogHelper setContent(String tex) {
        return this;
    }

    @Override
    public ICDialogHelper setContentColor(int color) {
        this.contentColor = color;
        return this;
    }

    @Override
    public ICDialogHelper setContentSize(int sp) {
        this.contentTextSize = sp;
        return this;
    }

    @Override
    public ICDialogHelper positiveBtnText(String tex) {
        return this;
    }

    @Override
    public ICDialogHelper positiveBtnColor(int color) {
        this.positiveColor = color;
        return this;
    }

    @Override
    public ICDialogHelper positiveBtnTextSize(int sp) {
        this.positiveTextSize = sp;
        return this;
    }

    @Override
    public ICDialogHelper negativeBtnText(String tex) {
        return this;
    }

    @Override
    public ICDialogHelper negativeBtnColor(int color) {
        this.negativeColor = color;
        return this;
    }

    @Override
    public ICDialogHelper negativeBtnTextSize(int sp) {
        this.negativeTextSize = sp;
        return this;
    }

    @Override
    public ICDialogHelper negativeBg(GradientDrawable bg) {
        this.negativeBg = bg;
        return this;
    }

    @Override
    public ICDialogHelper positiveBg(GradientDrawable bg) {
        this.positiveBg = bg;
        return this;
    }

    public void setDissMissListener(final DialogDisMissListener listener) {
        this.disMissListener = listener;
    }

    @Override
    public Dialog show() {
        createDialog(this);
        if(this.dialog!=null) {
            // Replaces any dismiss listener the builder set. `disMissListener` is notified first,
            // then `listener`, and each is skipped when null.
            this.dialog.setOnDismissListener(dialog -> {
                if (disMissListener != null) disMissListener.onDisMiss();
                if (listener != null) listener.onDismiss();
            });
        }
        // The dialog is null when the type matched no builder. It can already be showing only when
        // no new dialog was built and the previous one is still open; then this returns null
        // instead of showing it twice.
        if (this.dialog != null && !this.dialog.isShowing()) {
            LogUtil.logV(" dialog.show()", " dialog.show()");
            this.dialog.show();
            return this.dialog;
        } else{
            return null;
        }
    }


}
