/*
 * Butter Knife binding for DeviceColorSSCustomSetAdapter: it assigns the three row views found in
 * an item view to the adapter's fields, and unbind sets them back to null.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class DeviceColorSSCustomSetAdapter_ViewBinding implements Unbinder {
  private DeviceColorSSCustomSetAdapter target;

  @UiThread
  public DeviceColorSSCustomSetAdapter_ViewBinding(DeviceColorSSCustomSetAdapter target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the quoted field name
    // appears in the message.
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.tvDataName = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'tvDataName'", TextView.class);
    target.ivDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceColorSSCustomSetAdapter target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOperate = null;
    target.tvDataName = null;
    target.ivDisplay = null;
  }
}
