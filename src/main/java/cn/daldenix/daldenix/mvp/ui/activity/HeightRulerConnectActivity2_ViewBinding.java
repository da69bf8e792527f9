/*
 * Fills HeightRulerConnectActivity2's annotated view fields from its layout and routes both
 * buttons to onViewClicked. The one-argument constructor searches the window's decor view. unbind
 * clears every field and both listeners, and it may run only once per binding.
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

public class HeightRulerConnectActivity2_ViewBinding implements Unbinder {
  private HeightRulerConnectActivity2 target;

  private View addHeightBtnView;

  private View reconnectBtnView;

  public HeightRulerConnectActivity2_ViewBinding(HeightRulerConnectActivity2 target) {
    // Uses the activity's decor view as the root, so every id must be present in the inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public HeightRulerConnectActivity2_ViewBinding(final HeightRulerConnectActivity2 target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is missing or the view has another type, naming the
    // field in the message.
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
    // The two buttons are also kept in their own fields so that unbind can detach their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.add_height_btn, "field 'addHeightBtn' and method 'onViewClicked'");
    target.addHeightBtn = Utils.castView(view, R.id.add_height_btn, "field 'addHeightBtn'", AppCompatButton.class);
    addHeightBtnView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession. It then
    // passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    HeightRulerConnectActivity2 target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // again.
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

    // Detaching the listeners stops the buttons from holding a reference back to the activity.
    addHeightBtnView.setOnClickListener(null);
    addHeightBtnView = null;
    reconnectBtnView.setOnClickListener(null);
    reconnectBtnView = null;
  }
}
