/*
 * Connects a SelectTypeToAddActivity to its layout. The constructor stores fifteen views in the
 * activity's fields and routes clicks on six views to the single onViewClicked, which must tell
 * them apart by view ID. unbind nulls those fields, removes all six listeners and throws if it
 * runs a second time.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

/**
 * Holds the bound activity plus one reference per clickable view, because the activity keeps no
 * field for ll_blue_dev and its other fields are nulled before the listeners are removed.
 */
public class SelectTypeToAddActivity_ViewBinding implements Unbinder {
  private SelectTypeToAddActivity target;

  /**
   * backView through llBlueDevView: one per view that gets a click listener, read again only in
   * unbind.
   */
  private View backView;

  private View devicesHistoryView;

  private View llBlueQrCodeView;

  private View llBlueSnCodeView;

  private View tvAddDeviceNoBluetoothView;

  private View llBlueDevView;

  public SelectTypeToAddActivity_ViewBinding(SelectTypeToAddActivity target) {
    // Searches IDs from the window's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTypeToAddActivity_ViewBinding(final SelectTypeToAddActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Here back is an AppCompatImageView, so the activity field must be of that type or a
    // supertype, or castView throws IllegalStateException.
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backView = view;
    // Debouncing drops a click if it lands before the main thread has run the re-enable step
    // posted by the previous click from any such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The three icons and their three captions are bound for display only, with no listener.
    target.deviceAddBl = Utils.findRequiredViewAsType(source, R.id.device_add_bl, "field 'deviceAddBl'", AppCompatImageView.class);
    target.deviceAddSn = Utils.findRequiredViewAsType(source, R.id.device_add_sn, "field 'deviceAddSn'", AppCompatImageView.class);
    target.deviceAddQr = Utils.findRequiredViewAsType(source, R.id.device_add_qr, "field 'deviceAddQr'", AppCompatImageView.class);
    target.deviceAddBlTv = Utils.findRequiredViewAsType(source, R.id.device_add_bl_tv, "field 'deviceAddBlTv'", AppCompatTextView.class);
    target.deviceAddTv = Utils.findRequiredViewAsType(source, R.id.device_add_tv, "field 'deviceAddTv'", AppCompatTextView.class);
    target.deviceAddSnTv = Utils.findRequiredViewAsType(source, R.id.device_add_sn_tv, "field 'deviceAddSnTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.devicesHistory, "field 'devicesHistory' and method 'onViewClicked'");
    target.devicesHistory = Utils.castView(view, R.id.devicesHistory, "field 'devicesHistory'", AppCompatButton.class);
    devicesHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names ll_blue_qr_code and ll_blue_sn_code are used as the activity declares them;
    // the quoted text appears only in the exception message.
    view = Utils.findRequiredView(source, R.id.ll_blue_qr_code, "field 'll_blue_qr_code' and method 'onViewClicked'");
    target.ll_blue_qr_code = Utils.castView(view, R.id.ll_blue_qr_code, "field 'll_blue_qr_code'", LinearLayoutCompat.class);
    llBlueQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blue_sn_code, "field 'll_blue_sn_code' and method 'onViewClicked'");
    target.ll_blue_sn_code = Utils.castView(view, R.id.ll_blue_sn_code, "field 'll_blue_sn_code'", LinearLayoutCompat.class);
    llBlueSnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_tips and tvAddDeviceTips are display-only.
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_add_device_no_bluetooth, "field 'tvAddDeviceNoBluetooth' and method 'onViewClicked'");
    target.tvAddDeviceNoBluetooth = Utils.castView(view, R.id.tv_add_device_no_bluetooth, "field 'tvAddDeviceNoBluetooth'", AppCompatTextView.class);
    tvAddDeviceNoBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddDeviceTips = Utils.findRequiredViewAsType(source, R.id.tv_add_device_tips, "field 'tvAddDeviceTips'", AppCompatTextView.class);
    // ll_blue_dev is required only for its click. No activity field gets it, so onViewClicked sees
    // it only through the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_blue_dev, "method 'onViewClicked'");
    llBlueDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTypeToAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fifteen fields are nulled first. The listeners are then removed through the saved views,
    // which is why ll_blue_dev needs its own reference here.
    target.toolbar = null;
    target.back = null;
    target.toolbarTitle = null;
    target.deviceAddBl = null;
    target.deviceAddSn = null;
    target.deviceAddQr = null;
    target.deviceAddBlTv = null;
    target.deviceAddTv = null;
    target.deviceAddSnTv = null;
    target.devicesHistory = null;
    target.ll_blue_qr_code = null;
    target.ll_blue_sn_code = null;
    target.ll_tips = null;
    target.tvAddDeviceNoBluetooth = null;
    target.tvAddDeviceTips = null;

    // Each listener holds the activity as target, so clearing the listeners stops the views from
    // keeping a finished activity alive.
    backView.setOnClickListener(null);
    backView = null;
    devicesHistoryView.setOnClickListener(null);
    devicesHistoryView = null;
    llBlueQrCodeView.setOnClickListener(null);
    llBlueQrCodeView = null;
    llBlueSnCodeView.setOnClickListener(null);
    llBlueSnCodeView = null;
    tvAddDeviceNoBluetoothView.setOnClickListener(null);
    tvAddDeviceNoBluetoothView = null;
    llBlueDevView.setOnClickListener(null);
    llBlueDevView = null;
  }
}
