/*
 * Fills ChartShareListAdapter's chart, text and image fields from a row view, leaving null any
 * view the row lacks. Every lookup is optional, so one binding class serves row layouts that hold
 * only some of these ids. Code that reads these fields must therefore check for null. unbind
 * clears all fourteen fields and may run only once.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.github.mikephil.charting.charts.LineChart;

public class ChartShareListAdapter_ViewBinding implements Unbinder {
  private ChartShareListAdapter target;

  @UiThread
  public ChartShareListAdapter_ViewBinding(ChartShareListAdapter target, View source) {
    this.target = target;

    // An optional lookup returns null when the id is missing instead of throwing, but it still
    // checks the type when the view exists.
    target.mLineChart = Utils.findOptionalViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.historyItemName = Utils.findOptionalViewAsType(source, R.id.history_item_name, "field 'historyItemName'", AppCompatTextView.class);
    target.historyItemTime = Utils.findOptionalViewAsType(source, R.id.history_item_time, "field 'historyItemTime'", AppCompatTextView.class);
    target.historyItemValue = Utils.findOptionalViewAsType(source, R.id.history_item_value, "field 'historyItemValue'", AppCompatTextView.class);
    target.historyItemValueCompareLast = Utils.findOptionalViewAsType(source, R.id.history_item_value_compare_last, "field 'historyItemValueCompareLast'", AppCompatTextView.class);
    target.ivCompareResult = Utils.findOptionalViewAsType(source, R.id.iv_data_compare_result, "field 'ivCompareResult'", AppCompatImageView.class);
    // The header, max/min and tip text views are looked up the same way and may each be null in
    // rows without them.
    target.chart_share_head = Utils.findOptionalViewAsType(source, R.id.chart_share_head, "field 'chart_share_head'", AppCompatTextView.class);
    target.chart_share_head_right = Utils.findOptionalViewAsType(source, R.id.chart_share_head_right, "field 'chart_share_head_right'", AppCompatTextView.class);
    target.chart_share_max = Utils.findOptionalViewAsType(source, R.id.chart_share_max, "field 'chart_share_max'", AppCompatTextView.class);
    target.chart_share_max_tip = Utils.findOptionalViewAsType(source, R.id.chart_share_max_tip, "field 'chart_share_max_tip'", AppCompatTextView.class);
    target.chart_share_min = Utils.findOptionalViewAsType(source, R.id.chart_share_min, "field 'chart_share_min'", AppCompatTextView.class);
    target.chart_share_min_tip = Utils.findOptionalViewAsType(source, R.id.chart_share_min_tip, "field 'chart_share_min_tip'", AppCompatTextView.class);
    // Plain findViewById, with no type check and no error, so divider_line is null whenever the
    // row has no such id.
    target.divider_line = source.findViewById(R.id.divider_line);
    target.chart_trend = Utils.findOptionalViewAsType(source, R.id.chart_trend, "field 'chart_trend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartShareListAdapter target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the ones that were already
    // null.
    target.mLineChart = null;
    target.historyItemName = null;
    target.historyItemTime = null;
    target.historyItemValue = null;
    target.historyItemValueCompareLast = null;
    target.ivCompareResult = null;
    target.chart_share_head = null;
    target.chart_share_head_right = null;
    target.chart_share_max = null;
    target.chart_share_max_tip = null;
    target.chart_share_min = null;
    target.chart_share_min_tip = null;
    target.divider_line = null;
    target.chart_trend = null;
  }
}
