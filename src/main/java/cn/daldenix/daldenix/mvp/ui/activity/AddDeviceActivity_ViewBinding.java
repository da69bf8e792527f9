/*
 * Connects AddDeviceActivity's five @BindView fields to their views by resource id and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.WaveView;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong class, naming the field
    // in the message.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.tipsSearchDevice = Utils.findRequiredViewAsType(source, R.id.tips_search_device, "field 'tipsSearchDevice'", AppCompatTextView.class);
    target.tvSearchDevice1 = Utils.findRequiredViewAsType(source, R.id.tv_search_device_1, "field 'tvSearchDevice1'", AppCompatTextView.class);
    target.rcyBlindDevice = Utils.findRequiredViewAsType(source, R.id.rcy_blind_device, "field 'rcyBlindDevice'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;
    target.tipsSearchDevice = null;
    target.tvSearchDevice1 = null;
    target.rcyBlindDevice = null;
    target.toolbarTitle = null;
  }
}
