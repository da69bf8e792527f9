/*
 * Binds RulerChartActivity's tab layout, history button, date label, parts list and line chart to
 * its fields, and routes clicks on the history button and the back icon to the activity's
 * onViewClicked. Everything is bound once, in the constructor. The two clicked views are kept in
 * fields so that unbind can detach their listeners. unbind then clears the activity's fields and
 * works only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

public class RulerChartActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private RulerChartActivity target;
    private View historyView;
    private View ivBackView;

    public RulerChartActivity_ViewBinding(RulerChartActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public RulerChartActivity_ViewBinding(final RulerChartActivity target, View source) {
        this.target = target;

        View view;
        target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
        // One lookup serves both the history field and its click listener; castView then checks
        // that the view is an AppCompatButton.
        view = Utils.findRequiredView(source, R.id.ruler_history, "field 'history' and method 'onViewClicked'");
        target.history = Utils.castView(view, R.id.ruler_history, "field 'history'", AppCompatButton.class);
        historyView = view; // 保存用于清空
        // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
        historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0); // 回调
            }
        });
        target.chartDate = Utils.findRequiredViewAsType(source, R.id.chart_date, "field 'chartDate'", AppCompatTextView.class);
        target.rcyParts = Utils.findRequiredViewAsType(source, R.id.rcy_parts, "field 'rcyParts'", RecyclerView.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChart'", LineChart.class);
        // The back icon is bound only as a click target, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view; // 保存用于清空
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0); // 回调
            }
        });
    }

    @Override
    public void unbind() {
        RulerChartActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teb = null;
        target.history = null;
        target.chartDate = null;
        target.rcyParts = null;
        target.mLineChart = null;

        // The listeners are detached because they hold the activity through the captured target.
        historyView.setOnClickListener(null); // 回调清空
        historyView = null; // 清空视图
        ivBackView.setOnClickListener(null); // 回调清空
        ivBackView = null; // 清空视图
    }
}
