/*
 * Looks up the views of DeviceDetailActivity's layout by id, casts them to the expected widget
 * types and stores them in the activity's fields. It also hooks seven of those views to the
 * activity's onViewClicked through debouncing click listeners. The constructor does all lookups
 * and wiring in one pass. unbind undoes both sides: it nulls the activity's fields and detaches
 * the listeners from the seven views kept for that purpose. The target reference doubles as the
 * bound flag, so unbind can succeed only once per instance.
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

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is non-null from construction until unbind sets it to
   * null to mark the bindings as cleared.
   */
  private DeviceDetailActivity target;

  /**
   * This field and the six View fields below each hold one view that got a click listener, only so
   * unbind can reach it and remove the listener; views bound without a listener are not kept here.
   */
  private View view7f09008c;

  private View view7f090709;

  private View view7f09006b;

  private View view7f09022b;

  private View view7f090188;

  private View view7f090182;

  private View view7f0901fc;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the layout must already be in the window, or the first required lookup fails.
   */
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is missing from source, and each
   * cast throws if the view has another type, so a layout that drops or retypes one of these ids
   * fails here at bind time rather than later as a null field.
   */
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both stored and clickable follow one sequence: find, cast into the target
    // field, keep the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f09008c = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once; every listener here forwards to the same method, which must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_img, "field 'toolBarImg' and method 'onViewClicked'");
    target.toolBarImg = Utils.castView(view, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    view7f090709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ap_setting, "field 'apSetting' and method 'onViewClicked'");
    target.apSetting = Utils.castView(view, R.id.ap_setting, "field 'apSetting'", AppCompatButton.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", AppCompatTextView.class);
    // line1 is bound as a plain View, so no cast is done and any view type with that id is
    // accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.numOrMac = Utils.findRequiredViewAsType(source, R.id.num_or_mac_tv, "field 'numOrMac'", AppCompatTextView.class);
    target.deviceMac = Utils.findRequiredViewAsType(source, R.id.device_mac, "field 'deviceMac'", AppCompatTextView.class);
    target.firmware_red_point = Utils.findRequiredViewAsType(source, R.id.firmware_red_point, "field 'firmware_red_point'", AppCompatImageView.class);
    target.firmware_ver_value = Utils.findRequiredViewAsType(source, R.id.firmware_ver_value, "field 'firmware_ver_value'", AppCompatTextView.class);
    target.deviceGuide = Utils.findRequiredViewAsType(source, R.id.device_guide, "field 'deviceGuide'", AppCompatTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.deviceModel = Utils.findRequiredViewAsType(source, R.id.device_mode, "field 'deviceModel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.go_measure, "field 'goMeasure' and method 'onViewClicked'");
    target.goMeasure = Utils.castView(view, R.id.go_measure, "field 'goMeasure'", AppCompatButton.class);
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_edit, "field 'deviceEdit' and method 'onViewClicked'");
    target.deviceEdit = Utils.castView(view, R.id.device_edit, "field 'deviceEdit'", AppCompatImageView.class);
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceDetailBfaName = Utils.findRequiredViewAsType(source, R.id.device_detail_bfa_name, "field 'deviceDetailBfaName'", AppCompatTextView.class);
    target.deviceDetailBfaNameValue = Utils.findRequiredViewAsType(source, R.id.device_detail_bfa_name_value, "field 'deviceDetailBfaNameValue'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.device_bfa_edit, "field 'deviceBfaEdit' and method 'onViewClicked'");
    target.deviceBfaEdit = Utils.castView(view, R.id.device_bfa_edit, "field 'deviceBfaEdit'", AppCompatImageView.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceDetailBfaRoot = Utils.findRequiredViewAsType(source, R.id.device_detail_bfa_root, "field 'deviceDetailBfaRoot'", ConstraintLayout.class);
    target.firmware_ver_tv = Utils.findRequiredViewAsType(source, R.id.firmware_ver_tv, "field 'firmware_ver_tv'", AppCompatTextView.class);
    // firmware_item gets only a click listener and no field in the activity, so the view kept here
    // is this class's only reference to it.
    view = Utils.findRequiredView(source, R.id.firmware_item, "method 'onViewClicked'");
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the clears below, which go through the
    // local.
    DeviceDetailActivity target = this.target;
    // A second call to unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.deviceImg = null;
    target.apSetting = null;
    target.deviceName = null;
    target.line1 = null;
    target.numOrMac = null;
    target.deviceMac = null;
    target.firmware_red_point = null;
    target.firmware_ver_value = null;
    target.deviceGuide = null;
    target.name = null;
    target.deviceModel = null;
    target.goMeasure = null;
    target.deviceEdit = null;
    target.deviceDetailBfaName = null;
    target.deviceDetailBfaNameValue = null;
    target.deviceBfaEdit = null;
    target.deviceDetailBfaRoot = null;
    target.firmware_ver_tv = null;

    // Each listener's anonymous class captures target, so it is detached before the view reference
    // is dropped; all these views came from required lookups and are non-null while bindings are
    // live.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f090709.setOnClickListener(null);
    view7f090709 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
  }
}
