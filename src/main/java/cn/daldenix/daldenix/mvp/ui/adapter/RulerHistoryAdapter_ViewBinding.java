/*
 * Links a history row's fourteen views into the adapter's fields by id and sets them all back to
 * null on unbind. Each lookup throws at bind time if the layout lacks that id or the view has
 * another type. A binding can be unbound only once; the target reference is dropped first, so a
 * second call fails at once.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RulerHistoryAdapter_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, then null for good.
   */
  private RulerHistoryAdapter target;

  /**
   * Assigns every field before returning, so after this the adapter's view fields all refer to
   * views inside the given source.
   */
  public RulerHistoryAdapter_ViewBinding(RulerHistoryAdapter target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if the id is missing.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.ruler_unit, "field 'tvUnit'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", AppCompatImageView.class);
    target.whr = Utils.findRequiredViewAsType(source, R.id.whr, "field 'whr'", AppCompatTextView.class);
    target.tvNeck = Utils.findRequiredViewAsType(source, R.id.tv_neck, "field 'tvNeck'", AppCompatTextView.class);
    target.tvShoulder = Utils.findRequiredViewAsType(source, R.id.tv_shoulder, "field 'tvShoulder'", AppCompatTextView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", AppCompatTextView.class);
    target.tvArm = Utils.findRequiredViewAsType(source, R.id.tv_arm, "field 'tvArm'", AppCompatTextView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", AppCompatTextView.class);
    target.tvHip = Utils.findRequiredViewAsType(source, R.id.tv_hip, "field 'tvHip'", AppCompatTextView.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", AppCompatTextView.class);
    target.tvLeg = Utils.findRequiredViewAsType(source, R.id.tv_leg, "field 'tvLeg'", AppCompatTextView.class);
    // The delete control is bound as a button, so the layout view must be an AppCompatButton or a
    // subclass.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
    target.whrExposition = Utils.findRequiredViewAsType(source, R.id.whr_exposition, "field 'whrExposition'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RulerHistoryAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is already marked as used even if a later line
    // fails.
    this.target = null;

    // Nulling each field releases the row views held by the adapter.
    target.tvUnit = null;
    target.time = null;
    target.body = null;
    target.whr = null;
    target.tvNeck = null;
    target.tvShoulder = null;
    target.tvChest = null;
    target.tvArm = null;
    target.tvWaist = null;
    target.tvHip = null;
    target.tvThigh = null;
    target.tvLeg = null;
    target.btnDelete = null;
    target.whrExposition = null;
  }
}
