/*
 * Binds the avatar, name, time and weight views of a user row into the adapter's fields by id, and
 * sets them back to null on unbind. A missing id or wrong view type throws during binding. unbind
 * works once per binding; a second call throws because the target was already cleared.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class SaveWeightUserAdapter_ViewBinding implements Unbinder {
  private SaveWeightUserAdapter target;

  public SaveWeightUserAdapter_ViewBinding(SaveWeightUserAdapter target, View source) {
    this.target = target;

    target.myDeviceLogo = Utils.findRequiredViewAsType(source, R.id.my_device_logo, "field 'myDeviceLogo'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SaveWeightUserAdapter target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceLogo = null;
    target.name = null;
    target.time = null;
    target.weight = null;
  }
}
