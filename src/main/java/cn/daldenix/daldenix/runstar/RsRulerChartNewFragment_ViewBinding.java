/*
 * Connects the chart fragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and gives the history button and the three tab rows
 * debouncing click listeners that all forward to onViewClicked. unbind reverses this and may be
 * called only once.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.github.mikephil.charting.charts.LineChart;

public class RsRulerChartNewFragment_ViewBinding implements Unbinder {
  private RsRulerChartNewFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners; the tab rows are
   * not stored on the fragment itself.
   */
  private View viewBtHistory;

  private View viewRlTebOne;

  private View viewRlTebTwo;

  private View viewRlTebThree;

  public RsRulerChartNewFragment_ViewBinding(final RsRulerChartNewFragment target, View source) {
    this.target = target;

    // Each required lookup fails at once with a message naming the field if the layout lacks the
    // id or the view has the wrong type.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.rcyParts = Utils.findRequiredViewAsType(source, R.id.rcy_parts, "field 'rcyParts'", RecyclerView.class);
    View view;
    // The history button is both a field and a click source, so it is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.bt_history, "field 'btHistory' and method 'onViewClicked'");
    target.btHistory = Utils.castView(view, R.id.bt_history, "field 'btHistory'", AppCompatButton.class);
    viewBtHistory = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, before
    // onViewClicked does its own click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTebOne = Utils.findRequiredViewAsType(source, R.id.tv_teb_one, "field 'tvTebOne'", TextView.class);
    target.vTebOne = Utils.findRequiredView(source, R.id.v_teb_one, "field 'vTebOne'");
    target.tvTebTwo = Utils.findRequiredViewAsType(source, R.id.tv_teb_two, "field 'tvTebTwo'", TextView.class);
    target.vTebTwo = Utils.findRequiredView(source, R.id.v_teb_two, "field 'vTebTwo'");
    target.tvTebThree = Utils.findRequiredViewAsType(source, R.id.tv_teb_three, "field 'tvTebThree'", TextView.class);
    target.vTebThree = Utils.findRequiredView(source, R.id.v_teb_three, "field 'vTebThree'");
    view = Utils.findRequiredView(source, R.id.rl_teb_one, "method 'onViewClicked'");
    viewRlTebOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teb_two, "method 'onViewClicked'");
    viewRlTebTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teb_three, "method 'onViewClicked'");
    viewRlTebThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RsRulerChartNewFragment target = this.target;
    // A second call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.rcyParts = null;
    target.btHistory = null;
    target.tvTebOne = null;
    target.vTebOne = null;
    target.tvTebTwo = null;
    target.vTebTwo = null;
    target.tvTebThree = null;
    target.vTebThree = null;

    // Listeners are removed so that the views no longer hold a reference that calls back into the
    // fragment.
    viewBtHistory.setOnClickListener(null);
    viewBtHistory = null;
    viewRlTebOne.setOnClickListener(null);
    viewRlTebOne = null;
    viewRlTebTwo.setOnClickListener(null);
    viewRlTebTwo = null;
    viewRlTebThree.setOnClickListener(null);
    viewRlTebThree = null;
  }
}
