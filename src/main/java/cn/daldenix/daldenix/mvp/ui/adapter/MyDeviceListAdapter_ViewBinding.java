/*
 * Binds the two row views of a device-list row, the logo image and the name text, into the
 * adapter's fields, and clears them again on unbind. Each lookup fails at bind time if the row
 * layout lacks that id.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class MyDeviceListAdapter_ViewBinding implements Unbinder {
  private MyDeviceListAdapter target;

  public MyDeviceListAdapter_ViewBinding(MyDeviceListAdapter target, View source) {
    this.target = target;

    target.myDeviceLogo = Utils.findRequiredViewAsType(source, R.id.my_device_logo, "field 'myDeviceLogo'", AppCompatImageView.class);
    target.devBfaName = Utils.findRequiredViewAsType(source, R.id.my_device_bfa_name, "field 'devBfaName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyDeviceListAdapter target = this.target;
    // A second unbind() reaches this line with target already null and throws, so each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceLogo = null;
    target.devBfaName = null;
  }
}
