/*
 * Wires the row views of a HistoryRecordListAdapter: the constructor finds six views in the source
 * view by id and stores them in the adapter's fields, and unbind sets the same fields back to
 * null. Every lookup is required, so a layout missing one of the ids, or holding a view of another
 * type, makes the constructor throw with the field name in the message. The constructor has to run
 * before unbind.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.github.mikephil.charting.charts.LineChart;

public class HistoryRecordListAdapter_ViewBinding implements Unbinder {
    private HistoryRecordListAdapter target;

    public HistoryRecordListAdapter_ViewBinding(HistoryRecordListAdapter target, View source) {
        this.target = target;

        target.historyItemName = Utils.findRequiredViewAsType(source, R.id.history_item_name, "field 'historyItemName'", AppCompatTextView.class);
        target.historyItemTime = Utils.findRequiredViewAsType(source, R.id.history_item_time, "field 'historyItemTime'", AppCompatTextView.class);
        target.historyItemValue = Utils.findRequiredViewAsType(source, R.id.history_item_value, "field 'historyItemValue'", AppCompatTextView.class);
        target.historyItemValueCompareLast = Utils.findRequiredViewAsType(source, R.id.history_item_value_compare_last, "field 'historyItemValueCompareLast'", AppCompatTextView.class);
        target.ivCompareResult = Utils.findRequiredViewAsType(source, R.id.iv_data_compare_result, "field 'ivCompareResult'", AppCompatImageView.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    }

    @Override
    public void unbind() {
        HistoryRecordListAdapter target = this.target;
        // Unbind works once per binding: target is cleared before the fields, so a second call
        // finds it null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyItemName = null;
        target.historyItemTime = null;
        target.historyItemValue = null;
        target.historyItemValueCompareLast = null;
        target.ivCompareResult = null;
        target.mLineChart = null;
    }
}
