/*
 * Fills an AddDeviceListAdapter's four view fields from one device row by id. A new instance is
 * made on each ButterKnife.bind call in convert, so the adapter's fields follow the row being
 * converted.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class AddDeviceListAdapter_ViewBinding implements Unbinder {
  private AddDeviceListAdapter target;

  public AddDeviceListAdapter_ViewBinding(AddDeviceListAdapter target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", AppCompatTextView.class);
    target.deviceMac = Utils.findRequiredViewAsType(source, R.id.device_mac, "field 'deviceMac'", AppCompatTextView.class);
    target.wifiStatus = Utils.findRequiredViewAsType(source, R.id.wifi_status, "field 'wifiStatus'", AppCompatImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.my_device_logo, "field 'logo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // unbind clears the four fields once; a second call throws IllegalStateException because
    // target was already nulled.
    AddDeviceListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
    target.deviceMac = null;
    target.wifiStatus = null;
    target.logo = null;
  }
}
