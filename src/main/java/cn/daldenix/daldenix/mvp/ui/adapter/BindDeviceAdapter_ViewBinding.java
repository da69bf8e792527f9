/*
 * Looks up the five views of a bind-device row by id and stores them in BindDeviceAdapter's
 * fields. ButterKnife.bind in convert creates one of these for each row it binds, and unbind nulls
 * the fields.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class BindDeviceAdapter_ViewBinding implements Unbinder {
  private BindDeviceAdapter target;

  @UiThread
  public BindDeviceAdapter_ViewBinding(BindDeviceAdapter target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, so item_bind_device
    // must contain all five views.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_name, "field 'tvDeviceName'", AppCompatTextView.class);
    target.tvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_bind_device_mac, "field 'tvDeviceMac'", AppCompatTextView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_bind_signal, "field 'ivSignal'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_bind_logo, "field 'ivLogo'", ImageView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_bind_connect, "field 'tvConnect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceAdapter target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvDeviceMac = null;
    target.ivSignal = null;
    target.ivLogo = null;
    target.tvConnect = null;
  }
}
