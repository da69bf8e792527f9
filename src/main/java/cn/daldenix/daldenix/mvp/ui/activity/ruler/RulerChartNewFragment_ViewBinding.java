/*
 * Binds the fragment's views by id and wires the history button, then undoes both on unbind. The
 * constructor finds the tab layout, chart, parts list and button in the inflated view and stores
 * them in the fragment's fields. The button gets a debouncing listener that forwards to
 * onViewClicked. unbind clears the fields and the listener and throws if it is called twice.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

public class RulerChartNewFragment_ViewBinding implements Unbinder {
    private RulerChartNewFragment target;
    /**
     * Keeps the button view so unbind can still remove its click listener after the fragment's
     * field has been cleared.
     */
    private View view7f0900bb;

    public RulerChartNewFragment_ViewBinding(final RulerChartNewFragment target, View source) {
        this.target = target;

        target.tebLayout = Utils.findRequiredViewAsType(source, R.id.teb_layout, "field 'tebLayout'", TabLayout.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        target.rcyParts = Utils.findRequiredViewAsType(source, R.id.rcy_parts, "field 'rcyParts'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.bt_history, "field 'btHistory' and method 'onViewClicked'");
        target.btHistory = Utils.castView(view, R.id.bt_history, "field 'btHistory'", AppCompatButton.class);
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RulerChartNewFragment target = this.target;
        // The first unbind sets target to null, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tebLayout = null;
        target.lineChart = null;
        target.rcyParts = null;
        target.btHistory = null;

        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
    }
}
