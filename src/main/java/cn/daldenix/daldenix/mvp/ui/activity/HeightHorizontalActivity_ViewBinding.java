/*
 * Binds the chart, root layout, tab bar and two text views of HeightHorizontalActivity into its
 * fields, and sends clicks on the contraction view to onViewClicked. That view is the only one
 * kept here, so unbind can detach its listener after nulling the fields; unbind may run only once.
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

public class HeightHorizontalActivity_ViewBinding implements Unbinder {
  private HeightHorizontalActivity target;

  private View contractionView;

  public HeightHorizontalActivity_ViewBinding(HeightHorizontalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeightHorizontalActivity_ViewBinding(final HeightHorizontalActivity target, View source) {
    this.target = target;

    View view;
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.sCrollTips = Utils.findRequiredViewAsType(source, R.id.scroll_tips, "field 'sCrollTips'", AppCompatTextView.class);
    // The contraction view has no field on the activity, so it is looked up only to attach the
    // click handler and is remembered in contractionView.
    view = Utils.findRequiredView(source, R.id.contraction, "method 'onViewClicked'");
    contractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeightHorizontalActivity target = this.target;
    // A repeated unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.root = null;
    target.teb = null;
    target.itemName = null;
    target.sCrollTips = null;

    contractionView.setOnClickListener(null);
    contractionView = null;
  }
}
