/*
 * Looks up the views a RulerChartFragment needs in its root view, stores them in the fragment's
 * fields, and sends clicks on the history button and the back icon to the fragment's
 * onViewClicked. The constructor does every lookup and wires both listeners in one pass. unbind
 * later clears the fragment's fields and detaches both listeners, and it may be called only once
 * per binding.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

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

public class RulerChartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private RulerChartFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.history.
   */
  private View historyView;

  private View backView;

  public RulerChartFragment_ViewBinding(final RulerChartFragment target, View source) {
    this.target = target;

    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    // The quoted description names the field and method that need this id, and it is used in the
    // error if the layout lacks the view.
    View view = Utils.findRequiredView(source, R.id.ruler_history, "field 'history' and method 'onViewClicked'");
    target.history = Utils.castView(view, R.id.ruler_history, "field 'history'", AppCompatButton.class);
    historyView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chartDate = Utils.findRequiredViewAsType(source, R.id.chart_date, "field 'chartDate'", AppCompatTextView.class);
    target.rcyParts = Utils.findRequiredViewAsType(source, R.id.rcy_parts, "field 'rcyParts'", RecyclerView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChart'", LineChart.class);
    // The back icon gets only a click listener and the fragment keeps no field for it, so the
    // local variable is reused.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RulerChartFragment target = this.target;
    // The target is taken into a local and then nulled, so the rest of unbind works on it while
    // any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teb = null;
    target.history = null;
    target.chartDate = null;
    target.rcyParts = null;
    target.mLineChart = null;

    historyView.setOnClickListener(null);
    historyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
