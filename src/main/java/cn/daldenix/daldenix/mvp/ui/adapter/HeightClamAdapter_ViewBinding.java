/*
 * Fills the four view fields of HeightClamAdapter from a row view by id, and nulls them again on
 * unbind. Utils.findRequiredViewAsType throws when an id is absent from the row or the view has
 * another type, naming the field in its message.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class HeightClamAdapter_ViewBinding implements Unbinder {
  private HeightClamAdapter target;

  public HeightClamAdapter_ViewBinding(HeightClamAdapter target, View source) {
    this.target = target;

    target.heightCkb = Utils.findRequiredViewAsType(source, R.id.heightCkb, "field 'heightCkb'", AppCompatCheckBox.class);
    target.heightClamBtn = Utils.findRequiredViewAsType(source, R.id.heightClamBtn, "field 'heightClamBtn'", AppCompatTextView.class);
    target.heightClamValue = Utils.findRequiredViewAsType(source, R.id.heightClamValue, "field 'heightClamValue'", AppCompatTextView.class);
    target.heightClamDate = Utils.findRequiredViewAsType(source, R.id.heightClamDate, "field 'heightClamDate'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HeightClamAdapter target = this.target;
    // target is cleared first, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightCkb = null;
    target.heightClamBtn = null;
    target.heightClamValue = null;
    target.heightClamDate = null;
  }
}
