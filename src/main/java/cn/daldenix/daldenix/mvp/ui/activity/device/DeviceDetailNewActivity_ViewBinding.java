/*
 * Binds views of a device detail layout to fields of a DeviceDetailNewActivity and sends clicks on
 * eight views to its onViewClicked method, then undoes both in unbind. The constructor looks up
 * each id under a root view, casts the view to the field's type and stores it on the target. Views
 * that get a click listener are also kept in this class's own fields so unbind can detach them.
 * Binding must finish before the activity reads those fields, and unbind may run only once; after
 * it, the target's bound fields hold null.
 */
package cn.daldenix.daldenix.mvp.ui.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the returned instance and calls unbind
 * when its views go away.
 */
public class DeviceDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, which treats null here as its already-cleared
   * marker.
   */
  private DeviceDetailNewActivity target;

  /**
   * Holds the clickable view so unbind can remove its listener; the seven view fields below do the
   * same, and three of them have no matching field set on the target.
   */
  private View tvGoMeasuringView;

  private View tvApSettingView;

  private View rlDeviceBfaView;

  private View rlDeviceCustomDisplayView;

  private View rlDeviceOtaView;

  private View rlDeviceNameView;

  private View backView;

  private View rlToolBarImgView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first required lookup throws.
   */
  public DeviceDetailNewActivity_ViewBinding(DeviceDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent under source or the view has another type, and the
   * quoted text names the field or method in that error. A throw partway leaves the fields already
   * assigned on target set.
   */
  public DeviceDetailNewActivity_ViewBinding(final DeviceDetailNewActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that also gets a click listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    // Found untyped first so the same view can be both cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_go_measuring, "field 'tvGoMeasuring' and method 'onViewClicked'");
    target.tvGoMeasuring = Utils.castView(view, R.id.tv_go_measuring, "field 'tvGoMeasuring'", TextView.class);
    tvGoMeasuringView = view;
    // The debouncing listener ignores further debounced clicks until the main thread has run once
    // more after the previous one, so two quick taps on these views produce one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the cases apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceModelTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_model_title, "field 'tvDeviceModelTitle'", TextView.class);
    target.tvDeviceModelValue = Utils.findRequiredViewAsType(source, R.id.tv_device_model_value, "field 'tvDeviceModelValue'", TextView.class);
    target.llDeviceModel = Utils.findRequiredViewAsType(source, R.id.ll_device_model, "field 'llDeviceModel'", LinearLayoutCompat.class);
    target.ivDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'ivDeviceLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ap_setting, "field 'tvApSetting' and method 'onViewClicked'");
    target.tvApSetting = Utils.castView(view, R.id.tv_ap_setting, "field 'tvApSetting'", TextView.class);
    tvApSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_name_title, "field 'tvDeviceNameTitle'", TextView.class);
    target.tvDeviceNameValue = Utils.findRequiredViewAsType(source, R.id.tv_device_name_value, "field 'tvDeviceNameValue'", TextView.class);
    target.tvDeviceMacTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_mac_title, "field 'tvDeviceMacTitle'", TextView.class);
    target.tvDeviceMacValue = Utils.findRequiredViewAsType(source, R.id.tv_device_mac_value, "field 'tvDeviceMacValue'", TextView.class);
    target.tvDeviceBfaTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_bfa_title, "field 'tvDeviceBfaTitle'", TextView.class);
    target.tvDeviceBfaValue = Utils.findRequiredViewAsType(source, R.id.tv_device_bfa_value, "field 'tvDeviceBfaValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_device_bfa, "field 'rlDeviceBfa' and method 'onViewClicked'");
    target.rlDeviceBfa = Utils.castView(view, R.id.rl_device_bfa, "field 'rlDeviceBfa'", RelativeLayout.class);
    rlDeviceBfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceBatteryTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_battery_title, "field 'tvDeviceBatteryTitle'", TextView.class);
    target.tvDeviceBatteryDescription = Utils.findRequiredViewAsType(source, R.id.tv_device_battery_description, "field 'tvDeviceBatteryDescription'", TextView.class);
    target.ivDeviceBatteryValue = Utils.findRequiredViewAsType(source, R.id.iv_device_battery_value, "field 'ivDeviceBatteryValue'", ImageView.class);
    target.tvDeviceBatteryValue = Utils.findRequiredViewAsType(source, R.id.tv_device_battery_value, "field 'tvDeviceBatteryValue'", TextView.class);
    target.rlDeviceBattery = Utils.findRequiredViewAsType(source, R.id.rl_device_battery, "field 'rlDeviceBattery'", RelativeLayout.class);
    target.tvDeviceCustomDisplayTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_custom_display_title, "field 'tvDeviceCustomDisplayTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_device_custom_display, "field 'rlDeviceCustomDisplay' and method 'onViewClicked'");
    target.rlDeviceCustomDisplay = Utils.castView(view, R.id.rl_device_custom_display, "field 'rlDeviceCustomDisplay'", RelativeLayout.class);
    rlDeviceCustomDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceOtaTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_ota_title, "field 'tvDeviceOtaTitle'", TextView.class);
    // Bound as a plain View, so no type cast is checked for this field.
    target.vOtaPoint = Utils.findRequiredView(source, R.id.v_ota_point, "field 'vOtaPoint'");
    target.tvDeviceOtaValue = Utils.findRequiredViewAsType(source, R.id.tv_device_ota_value, "field 'tvDeviceOtaValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_device_ota, "field 'rlDeviceOta' and method 'onViewClicked'");
    target.rlDeviceOta = Utils.castView(view, R.id.rl_device_ota, "field 'rlDeviceOta'", RelativeLayout.class);
    rlDeviceOtaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDeviceBfaLine = Utils.findRequiredView(source, R.id.v_device_bfa_line, "field 'vDeviceBfaLine'");
    target.vDeviceBatteryLine = Utils.findRequiredView(source, R.id.v_device_battery_line, "field 'vDeviceBatteryLine'");
    target.vDeviceCustomDisplayLine = Utils.findRequiredView(source, R.id.v_device_custom_display_line, "field 'vDeviceCustomDisplayLine'");
    target.vDeviceOtaLine = Utils.findRequiredView(source, R.id.v_device_ota_line, "field 'vDeviceOtaLine'");
    // Only a listener is attached here and no target field is set, so this view is reachable
    // afterwards only through rlDeviceNameView; the back and rl_tool_bar_img bindings below work
    // the same way.
    view = Utils.findRequiredView(source, R.id.rl_device_name, "method 'onViewClicked'");
    rlDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tool_bar_img, "method 'onViewClicked'");
    rlToolBarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still write to
    // the activity.
    DeviceDetailNewActivity target = this.target;
    // A second unbind call fails here instead of walking an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's references to its views; every field assigned on the target
    // in the constructor is cleared in this list.
    target.toolbarTitle = null;
    target.toolBarImg = null;
    target.tvGoMeasuring = null;
    target.tvDeviceModelTitle = null;
    target.tvDeviceModelValue = null;
    target.llDeviceModel = null;
    target.ivDeviceLogo = null;
    target.tvApSetting = null;
    target.tvDeviceNameTitle = null;
    target.tvDeviceNameValue = null;
    target.tvDeviceMacTitle = null;
    target.tvDeviceMacValue = null;
    target.tvDeviceBfaTitle = null;
    target.tvDeviceBfaValue = null;
    target.rlDeviceBfa = null;
    target.tvDeviceBatteryTitle = null;
    target.tvDeviceBatteryDescription = null;
    target.ivDeviceBatteryValue = null;
    target.tvDeviceBatteryValue = null;
    target.rlDeviceBattery = null;
    target.tvDeviceCustomDisplayTitle = null;
    target.rlDeviceCustomDisplay = null;
    target.tvDeviceOtaTitle = null;
    target.vOtaPoint = null;
    target.tvDeviceOtaValue = null;
    target.rlDeviceOta = null;
    target.vDeviceBfaLine = null;
    target.vDeviceBatteryLine = null;
    target.vDeviceCustomDisplayLine = null;
    target.vDeviceOtaLine = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the target; the field is then nulled so this binding no longer holds the view either.
    tvGoMeasuringView.setOnClickListener(null);
    tvGoMeasuringView = null;
    tvApSettingView.setOnClickListener(null);
    tvApSettingView = null;
    rlDeviceBfaView.setOnClickListener(null);
    rlDeviceBfaView = null;
    rlDeviceCustomDisplayView.setOnClickListener(null);
    rlDeviceCustomDisplayView = null;
    rlDeviceOtaView.setOnClickListener(null);
    rlDeviceOtaView = null;
    rlDeviceNameView.setOnClickListener(null);
    rlDeviceNameView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlToolBarImgView.setOnClickListener(null);
    rlToolBarImgView = null;
  }
}
