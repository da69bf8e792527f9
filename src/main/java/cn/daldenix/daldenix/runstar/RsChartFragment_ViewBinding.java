/*
 * Fills RsChartFragment's seven view fields from the inflated layout and clears them on unbind.
 * The constructor looks up each id in source and casts to TextView or RelativeLayout where the
 * field needs it; a missing id makes findRequiredView fail, and the message names the field.
 * unbind nulls the target first, so only the first call succeeds.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RsChartFragment_ViewBinding implements Unbinder {
  private RsChartFragment target;

  public RsChartFragment_ViewBinding(RsChartFragment target, View source) {
    this.target = target;

    // The indicators and the status bar spacer are plain View fields, so they are looked up
    // without a type check.
    target.vChartWeight = Utils.findRequiredView(source, R.id.v_chart_weight, "field 'vChartWeight'");
    target.tvChartWeight = Utils.findRequiredViewAsType(source, R.id.tv_chart_weight, "field 'tvChartWeight'", TextView.class);
    target.rlChartWeight = Utils.findRequiredViewAsType(source, R.id.rl_chart_weight, "field 'rlChartWeight'", RelativeLayout.class);
    target.vChartCircumference = Utils.findRequiredView(source, R.id.v_chart_circumference, "field 'vChartCircumference'");
    target.tvChartCircumference = Utils.findRequiredViewAsType(source, R.id.tv_chart_circumference, "field 'tvChartCircumference'", TextView.class);
    target.rlChartCircumference = Utils.findRequiredViewAsType(source, R.id.rl_chart_circumference, "field 'rlChartCircumference'", RelativeLayout.class);
    target.vTopStatusBar = Utils.findRequiredView(source, R.id.v_top_status_bar, "field 'vTopStatusBar'");
  }

  @Override
  public void unbind() {
    RsChartFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vChartWeight = null;
    target.tvChartWeight = null;
    target.rlChartWeight = null;
    target.vChartCircumference = null;
    target.tvChartCircumference = null;
    target.rlChartCircumference = null;
    target.vTopStatusBar = null;
  }
}
