/*
 * Looks up each view this activity needs inside a root view, stores it in the activity's fields,
 * and sends taps on four of them to the activity's single onViewClicked(View) handler. The
 * constructor does all the binding at once. unbind() then nulls every field and removes every
 * click listener it added. Each instance binds exactly one activity. It can be unbound only once,
 * because the activity reference is cleared on the first call.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import android.view.View;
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

public class DeviceApStatusActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is nulled by unbind(), and that null is how a second
   * unbind() is detected.
   */
  private DeviceApStatusActivity target;

  /**
   * The four view fields below keep the views that got click listeners, so unbind() can remove
   * those listeners. This includes the back view, which has no matching field on the activity.
   */
  private View viewWifiReconnect;

  private View viewApStatusResultExit;

  private View viewGoToMeasure;

  private View viewBack;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window
   * content. The activity's content view must therefore already be set.
   */
  public DeviceApStatusActivity_ViewBinding(DeviceApStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has another type. The
   * message string names the field or method that needed it, so a layout mismatch fails here, at
   * bind time, rather than later.
   */
  public DeviceApStatusActivity_ViewBinding(final DeviceApStatusActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.apStatusIv = Utils.findRequiredViewAsType(source, R.id.apStatusIv, "field 'apStatusIv'", AppCompatImageView.class);
    target.tvWifiConnecting = Utils.findRequiredViewAsType(source, R.id.tv_ifi_connecting, "field 'tvWifiConnecting'", AppCompatTextView.class);
    target.connectFailedTitle = Utils.findRequiredViewAsType(source, R.id.ap_setting_failed_title, "field 'connectFailedTitle'", AppCompatTextView.class);
    target.connectFailedReason1 = Utils.findRequiredViewAsType(source, R.id.ap_setting_failed_reason_1, "field 'connectFailedReason1'", AppCompatTextView.class);
    target.connectFailedReason2 = Utils.findRequiredViewAsType(source, R.id.ap_setting_failed_reason_2, "field 'connectFailedReason2'", AppCompatTextView.class);
    target.connectFailedReason3 = Utils.findRequiredViewAsType(source, R.id.ap_setting_failed_reason_3, "field 'connectFailedReason3'", AppCompatTextView.class);
    target.connectFailedReason4 = Utils.findRequiredViewAsType(source, R.id.ap_setting_failed_reason_4, "field 'connectFailedReason4'", AppCompatTextView.class);
    // Clickable views are found once as plain View, cast to AppCompatButton for the field, then
    // given the listener. The same object serves as both the activity field and the listener
    // holder.
    view = Utils.findRequiredView(source, R.id.wifiReconnect, "field 'wifiReconnect' and method 'onViewClicked'");
    target.wifiReconnect = Utils.castView(view, R.id.wifiReconnect, "field 'wifiReconnect'", AppCompatButton.class);
    viewWifiReconnect = view;
    // The debouncing listener drops rapid repeat taps. Every button passes itself to the same
    // target.onViewClicked, so that method must tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.connectingRoot = Utils.findRequiredViewAsType(source, R.id.wifi_connecting_root, "field 'connectingRoot'", ConstraintLayout.class);
    target.connectFailedRoot = Utils.findRequiredViewAsType(source, R.id.wifi_connect_failed_root, "field 'connectFailedRoot'", ConstraintLayout.class);
    target.connectSuccessRoot = Utils.findRequiredViewAsType(source, R.id.wifi_connect_success, "field 'connectSuccessRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.apStatusResultExit, "field 'apStatusResultExit' and method 'onViewClicked'");
    target.apStatusResultExit = Utils.castView(view, R.id.apStatusResultExit, "field 'apStatusResultExit'", AppCompatButton.class);
    viewApStatusResultExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_measure, "field 'goToMeasure' and method 'onViewClicked'");
    target.goToMeasure = Utils.castView(view, R.id.go_to_measure, "field 'goToMeasure'", AppCompatButton.class);
    viewGoToMeasure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a click handler and is not stored on the activity. Only the local
    // viewBack field keeps it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceApStatusActivity target = this.target;
    // A second unbind, or one after a failed construction left target null, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.apStatusIv = null;
    target.tvWifiConnecting = null;
    target.connectFailedTitle = null;
    target.connectFailedReason1 = null;
    target.connectFailedReason2 = null;
    target.connectFailedReason3 = null;
    target.connectFailedReason4 = null;
    target.wifiReconnect = null;
    target.toolbar = null;
    target.connectingRoot = null;
    target.connectFailedRoot = null;
    target.connectSuccessRoot = null;
    target.apStatusResultExit = null;
    target.goToMeasure = null;

    // The listeners are removed before the references are dropped. Otherwise the views would keep
    // the anonymous listeners alive, and those still point at the activity.
    viewWifiReconnect.setOnClickListener(null);
    viewWifiReconnect = null;
    viewApStatusResultExit.setOnClickListener(null);
    viewApStatusResultExit = null;
    viewGoToMeasure.setOnClickListener(null);
    viewGoToMeasure = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
