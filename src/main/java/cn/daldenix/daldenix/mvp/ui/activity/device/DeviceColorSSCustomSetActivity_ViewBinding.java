/*
 * ButterKnife binding for DeviceColorSSCustomSetActivity. The constructor finds the five annotated
 * views under a root view and assigns them to the activity's fields, and unbind sets those fields
 * back to null.
 */
package cn.daldenix.daldenix.mvp.ui.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class DeviceColorSSCustomSetActivity_ViewBinding implements Unbinder {
  private DeviceColorSSCustomSetActivity target;

  public DeviceColorSSCustomSetActivity_ViewBinding(DeviceColorSSCustomSetActivity target) {
    // The one-argument form binds against the window's decor view, so every view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceColorSSCustomSetActivity_ViewBinding(DeviceColorSSCustomSetActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'ivDeviceLogo'", ImageView.class);
    target.tvDeviceCustomNotice = Utils.findRequiredViewAsType(source, R.id.tv_device_custom_notice, "field 'tvDeviceCustomNotice'", TextView.class);
    target.rcyShow = Utils.findRequiredViewAsType(source, R.id.rcy_show, "field 'rcyShow'", RecyclerView.class);
    target.rcyHide = Utils.findRequiredViewAsType(source, R.id.rcy_hides, "field 'rcyHide'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceColorSSCustomSetActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds references to its views.
    target.toolbarTitle = null;
    target.ivDeviceLogo = null;
    target.tvDeviceCustomNotice = null;
    target.rcyShow = null;
    target.rcyHide = null;
  }
}
