/*
 * Binds RulerConnectNewActivity's annotated fields to views found under a root view and routes
 * clicks on the retry and manual-recording buttons to onViewClicked. The constructor fills every
 * field and keeps the two clickable views so unbind can later detach their listeners. unbind
 * clears the fields and listeners and may be called only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.wang.avi.AVLoadingIndicatorView;

public class RulerConnectNewActivity_ViewBinding implements Unbinder {
  private RulerConnectNewActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after that
   * field is nulled.
   */
  private View tvRulerConnectRePairView;

  private View tvRulerManualView;

  @UiThread
  public RulerConnectNewActivity_ViewBinding(RulerConnectNewActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulerConnectNewActivity_ViewBinding(final RulerConnectNewActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout change fails here instead of leaving a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.tvRulerConnect = Utils.findRequiredViewAsType(source, R.id.tv_ruler_connect, "field 'tvRulerConnect'", TextView.class);
    target.ivRulerConnect = Utils.findRequiredViewAsType(source, R.id.iv_ruler_connect, "field 'ivRulerConnect'", AppCompatImageView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", AVLoadingIndicatorView.class);
    target.clConnecting = Utils.findRequiredViewAsType(source, R.id.cl_connecting, "field 'clConnecting'", ConstraintLayout.class);
    target.tvRulerConnectFail = Utils.findRequiredViewAsType(source, R.id.tv_ruler_connect_fail, "field 'tvRulerConnectFail'", TextView.class);
    target.ivRulerConnectFail = Utils.findRequiredViewAsType(source, R.id.iv_ruler_connect_fail, "field 'ivRulerConnectFail'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ruler_connect_re_pair, "field 'tvRulerConnectRePair' and method 'onViewClicked'");
    target.tvRulerConnectRePair = Utils.castView(view, R.id.tv_ruler_connect_re_pair, "field 'tvRulerConnectRePair'", TextView.class);
    tvRulerConnectRePairView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap on retry starts only one connect cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ruler_manual, "field 'tvRulerManual' and method 'onViewClicked'");
    target.tvRulerManual = Utils.castView(view, R.id.tv_ruler_manual, "field 'tvRulerManual'", TextView.class);
    tvRulerManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clConnectFail = Utils.findRequiredViewAsType(source, R.id.cl_connect_fail, "field 'clConnectFail'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulerConnectNewActivity target = this.target;
    // A second unbind throws, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolBarImg = null;
    target.tvRulerConnect = null;
    target.ivRulerConnect = null;
    target.loadingBar = null;
    target.clConnecting = null;
    target.tvRulerConnectFail = null;
    target.ivRulerConnectFail = null;
    target.tvRulerConnectRePair = null;
    target.tvRulerManual = null;
    target.clConnectFail = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    tvRulerConnectRePairView.setOnClickListener(null);
    tvRulerConnectRePairView = null;
    tvRulerManualView.setOnClickListener(null);
    tvRulerManualView = null;
  }
}
