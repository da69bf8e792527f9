/*
 * Binds the views of a HeightRulerConnectActivity to its fields by id using Butterknife's Utils
 * helpers, and sends clicks on its two buttons to the activity's onViewClicked. The constructor
 * does every lookup and listener setup at once. unbind undoes that work: it nulls the activity's
 * view fields, removes both click listeners and drops the target. unbind may run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class HeightRulerConnectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, so a second unbind call
     * throws.
     */
    private HeightRulerConnectActivity target;

    /**
     * The raw button views are kept here so unbind can still reach them to remove their listeners
     * after the activity fields are nulled.
     */
    private View addHeightBtnView;
    private View reconnectBtnView;

    public HeightRulerConnectActivity_ViewBinding(HeightRulerConnectActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public HeightRulerConnectActivity_ViewBinding(final HeightRulerConnectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
        target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.heightRulerLogo = Utils.findRequiredViewAsType(source, R.id.height_ruler_logo, "field 'heightRulerLogo'", AppCompatImageView.class);
        target.hand = Utils.findRequiredViewAsType(source, R.id.hand, "field 'hand'", AppCompatImageView.class);
        target.heightRulerConnectTips = Utils.findRequiredViewAsType(source, R.id.height_ruler_connect_tips, "field 'heightRulerConnectTips'", AppCompatTextView.class);
        target.connectRoot = Utils.findRequiredViewAsType(source, R.id.connectRoot, "field 'connectRoot'", ConstraintLayout.class);
        target.ivConnectFail = Utils.findRequiredViewAsType(source, R.id.ivConnectFail, "field 'ivConnectFail'", AppCompatImageView.class);
        View view;
        // Looked up and cast in two steps so the uncast View can be stored and given a listener;
        // the description names both the field and the click method for the error message.
        view = Utils.findRequiredView(source, R.id.add_height_btn, "field 'addHeightBtn' and method 'onViewClicked'");
        target.addHeightBtn = Utils.castView(view, R.id.add_height_btn, "field 'addHeightBtn'", AppCompatButton.class);
        addHeightBtnView = view;
        // Butterknife's debouncing listener drops rapid repeat taps before they reach the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same handler, so the activity must tell them apart by the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reconnectBtn, "field 'reconnectBtn' and method 'onViewClicked'");
        target.reconnectBtn = Utils.castView(view, R.id.reconnectBtn, "field 'reconnectBtn'", AppCompatButton.class);
        reconnectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.connectFailedRoot = Utils.findRequiredViewAsType(source, R.id.connectFailedRoot, "field 'connectFailedRoot'", ConstraintLayout.class);
        target.connectFailTv = Utils.findRequiredViewAsType(source, R.id.connect_fail_tv, "field 'connectFailTv'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        HeightRulerConnectActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.toolbarTitle = null;
        target.toolRightTv = null;
        target.toolBarImg = null;
        target.toolbar = null;
        target.heightRulerLogo = null;
        target.hand = null;
        target.heightRulerConnectTips = null;
        target.connectRoot = null;
        target.ivConnectFail = null;
        target.addHeightBtn = null;
        target.reconnectBtn = null;
        target.connectFailedRoot = null;
        target.connectFailTv = null;

        // Removing the listeners breaks the anonymous listeners' link to the activity, so the
        // views no longer hold it.
        addHeightBtnView.setOnClickListener(null);
        addHeightBtnView = null;
        reconnectBtnView.setOnClickListener(null);
        reconnectBtnView = null;
    }
}
