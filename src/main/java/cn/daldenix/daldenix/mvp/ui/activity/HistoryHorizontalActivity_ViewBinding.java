/*
 * Binds six layout views of the horizontal history activity to its fields and routes the back
 * view's clicks to onViewClicked; unbind undoes both. The two-argument constructor does the
 * lookups under a given root, and the one-argument form uses the window's decor view as that root.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * ButterKnife binding for HistoryHorizontalActivity. Only the ivBack view gets a click
 * handler, so it alone has a bound-view field.
 */
public class HistoryHorizontalActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a later unbind finding it null throws.
   */
  private HistoryHorizontalActivity target;

  private View contractionBoundView;

  public HistoryHorizontalActivity_ViewBinding(HistoryHorizontalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryHorizontalActivity_ViewBinding(final HistoryHorizontalActivity target, View source) {
    this.target = target;

    View view;
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    // line is kept as a plain View, so no type check is made for this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    target.scroll_tips = Utils.findRequiredViewAsType(source, R.id.scroll_tips, "field 'scroll_tips'", AppCompatTextView.class);
    // ivBack has no activity field. Its clicks are forwarded to onViewClicked, and this
    // binding keeps the only reference.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    contractionBoundView = view;
    // The debounced listener reaches the activity through the captured target parameter and
    // ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryHorizontalActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.line = null;
    target.mLineChart = null;
    target.root = null;
    target.teb = null;
    target.scroll_tips = null;

    // Detaching the listener stops the back view from keeping the activity reachable through it.
    contractionBoundView.setOnClickListener(null);
    contractionBoundView = null;
  }
}
