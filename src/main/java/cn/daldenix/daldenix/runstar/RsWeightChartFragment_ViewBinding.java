/*
 * Connects a RsWeightChartFragment to its inflated layout. The constructor looks up each required
 * view under source and stores it in a fragment field. It also attaches click listeners to the
 * history button and the four rl_teb containers. Every listener forwards the clicked view to the
 * fragment's single onViewClicked, which can tell them apart by id. The clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the fragment's fields and
 * listeners, and it may run only once per binding.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RsWeightChartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it doubles as the flag showing whether this binding is still live.
   */
  private RsWeightChartFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment gets the same instance as btHistory.
   */
  private View btHistoryView;

  /**
   * The rl_teb containers have no fragment field, so these references are the only way to reach
   * them when removing listeners.
   */
  private View rlTebOneView;

  private View rlTebTwoView;

  private View rlTebThreeView;

  private View rlTebFourView;

  public RsWeightChartFragment_ViewBinding(final RsWeightChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rcyParts = Utils.findRequiredViewAsType(source, R.id.rcy_parts, "field 'rcyParts'", RecyclerView.class);
    View view;
    // bt_history is both a field and a click target, so it is fetched once as a plain View, cast
    // for the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.bt_history, "field 'btHistory' and method 'onViewClicked'");
    target.btHistory = Utils.castView(view, R.id.bt_history, "field 'btHistory'", AppCompatButton.class);
    btHistoryView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances, so a second
    // click on any of these views in the same frame is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvCompareValue = Utils.findRequiredViewAsType(source, R.id.tv_compare_value, "field 'tvCompareValue'", TextView.class);
    target.ivCompare = Utils.findRequiredViewAsType(source, R.id.iv_compare, "field 'ivCompare'", ImageView.class);
    target.rlLineChart = Utils.findRequiredViewAsType(source, R.id.rl_line_chart, "field 'rlLineChart'", RelativeLayout.class);
    target.tvTebOne = Utils.findRequiredViewAsType(source, R.id.tv_teb_one, "field 'tvTebOne'", TextView.class);
    // Bound without a class check, so any View type in the layout is accepted.
    target.vTebOne = Utils.findRequiredView(source, R.id.v_teb_one, "field 'vTebOne'");
    target.tvTebTwo = Utils.findRequiredViewAsType(source, R.id.tv_teb_two, "field 'tvTebTwo'", TextView.class);
    target.vTebTwo = Utils.findRequiredView(source, R.id.v_teb_two, "field 'vTebTwo'");
    target.tvTebThree = Utils.findRequiredViewAsType(source, R.id.tv_teb_three, "field 'tvTebThree'", TextView.class);
    target.vTebThree = Utils.findRequiredView(source, R.id.v_teb_three, "field 'vTebThree'");
    target.tvTebFour = Utils.findRequiredViewAsType(source, R.id.tv_teb_four, "field 'tvTebFour'", TextView.class);
    target.vTebFour = Utils.findRequiredView(source, R.id.v_teb_four, "field 'vTebFour'");
    target.vTopStatusBar = Utils.findRequiredView(source, R.id.v_top_status_bar, "field 'vTopStatusBar'");
    // There is no field for this view; the text only names the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.rl_teb_one, "method 'onViewClicked'");
    rlTebOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teb_two, "method 'onViewClicked'");
    rlTebTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teb_three, "method 'onViewClicked'");
    rlTebThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teb_four, "method 'onViewClicked'");
    rlTebFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RsWeightChartFragment target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeated call hits the guard above.
    this.target = null;

    target.rcyParts = null;
    target.btHistory = null;
    target.tvPartName = null;
    target.tvCompareValue = null;
    target.ivCompare = null;
    target.rlLineChart = null;
    target.tvTebOne = null;
    target.vTebOne = null;
    target.tvTebTwo = null;
    target.vTebTwo = null;
    target.tvTebThree = null;
    target.vTebThree = null;
    target.tvTebFour = null;
    target.vTebFour = null;
    target.vTopStatusBar = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the fragment reachable.
    btHistoryView.setOnClickListener(null);
    btHistoryView = null;
    rlTebOneView.setOnClickListener(null);
    rlTebOneView = null;
    rlTebTwoView.setOnClickListener(null);
    rlTebTwoView = null;
    rlTebThreeView.setOnClickListener(null);
    rlTebThreeView = null;
    rlTebFourView.setOnClickListener(null);
    rlTebFourView = null;
  }
}
