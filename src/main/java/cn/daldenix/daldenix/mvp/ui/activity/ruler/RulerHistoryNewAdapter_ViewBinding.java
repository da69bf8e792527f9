/*
 * Wires RulerHistoryNewAdapter's view fields to the views of a given row and clears them again.
 * The constructor looks up each id in the source view and assigns it, typed, to the matching
 * adapter field. unbind releases those references and detaches the adapter from this binding,
 * after which the binding cannot be used again.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RulerHistoryNewAdapter_ViewBinding implements Unbinder {
  private RulerHistoryNewAdapter target;

  /**
   * source is the row's item view. Each lookup is a required one: ButterKnife fails with a message
   * naming the field, given as the string argument, when the id is missing or the view has another
   * type.
   */
  public RulerHistoryNewAdapter_ViewBinding(RulerHistoryNewAdapter target, View source) {
    this.target = target;

    target.tvRulerMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_ruler_measure_time, "field 'tvRulerMeasureTime'", TextView.class);
    target.tvRulerUnit = Utils.findRequiredViewAsType(source, R.id.tv_ruler_unit, "field 'tvRulerUnit'", TextView.class);
    target.tvRulerOneValue = Utils.findRequiredViewAsType(source, R.id.tv_ruler_one_value, "field 'tvRulerOneValue'", TextView.class);
    target.tvRulerOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_ruler_one_title, "field 'tvRulerOneTitle'", TextView.class);
    target.llValueOne = Utils.findRequiredViewAsType(source, R.id.ll_value_one, "field 'llValueOne'", LinearLayoutCompat.class);
    target.tvRulerTwoValue = Utils.findRequiredViewAsType(source, R.id.tv_ruler_two_value, "field 'tvRulerTwoValue'", TextView.class);
    target.tvRulerTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_ruler_two_title, "field 'tvRulerTwoTitle'", TextView.class);
    target.llValueTwo = Utils.findRequiredViewAsType(source, R.id.ll_value_two, "field 'llValueTwo'", LinearLayoutCompat.class);
    target.tvRulerThreeValue = Utils.findRequiredViewAsType(source, R.id.tv_ruler_three_value, "field 'tvRulerThreeValue'", TextView.class);
    target.tvRulerThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_ruler_three_title, "field 'tvRulerThreeTitle'", TextView.class);
    target.llValueThree = Utils.findRequiredViewAsType(source, R.id.ll_value_three, "field 'llValueThree'", LinearLayoutCompat.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    RulerHistoryNewAdapter target = this.target;
    // target is cleared before the fields, so a second unbind on the same binding throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve view fields are set back to null so the adapter no longer holds the row's views.
    target.tvRulerMeasureTime = null;
    target.tvRulerUnit = null;
    target.tvRulerOneValue = null;
    target.tvRulerOneTitle = null;
    target.llValueOne = null;
    target.tvRulerTwoValue = null;
    target.tvRulerTwoTitle = null;
    target.llValueTwo = null;
    target.tvRulerThreeValue = null;
    target.tvRulerThreeTitle = null;
    target.llValueThree = null;
    target.btDelete = null;
  }
}
