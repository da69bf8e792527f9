/*
 * Connects HeightChartActivity's annotated view fields and its click handler to the views of its
 * layout with ButterKnife. The constructor finds each required view by id, casts it to the field's
 * type, and fails if the view is absent. The history button and the back button both get
 * debouncing click listeners that call onViewClicked. unbind nulls the fields, removes both
 * listeners and drops the held views, and may run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

public class HeightChartActivity_ViewBinding implements Unbinder {
  private HeightChartActivity target;

  private View heightHisBtnView;

  private View heightChartBackView;

  public HeightChartActivity_ViewBinding(HeightChartActivity target) {
    // With no root view given, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HeightChartActivity_ViewBinding(final HeightChartActivity target, View source) {
    this.target = target;

    target.heightTeb = Utils.findRequiredViewAsType(source, R.id.height_teb, "field 'heightTeb'", TabLayout.class);
    target.heightChartName = Utils.findRequiredViewAsType(source, R.id.height_chart_name, "field 'heightChartName'", AppCompatTextView.class);
    target.heightChartAvt = Utils.findRequiredViewAsType(source, R.id.height_chart_avt, "field 'heightChartAvt'", AppCompatImageView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.heightLc, "field 'mLineChart'", LineChart.class);
    // The history button is both a field and a click source, so it is found once, cast for the
    // field, and kept in heightHisBtnView so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.heightHisBtn, "field 'heightHisBtn' and method 'onViewClicked'");
    target.heightHisBtn = Utils.castView(view, R.id.heightHisBtn, "field 'heightHisBtn'", AppCompatButton.class);
    heightHisBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heightStandardTv = Utils.findRequiredViewAsType(source, R.id.height_standard_tv, "field 'heightStandardTv'", AppCompatTextView.class);
    target.weightStandardTv = Utils.findRequiredViewAsType(source, R.id.weight_standard_tv, "field 'weightStandardTv'", AppCompatTextView.class);
    target.heardStandardTv = Utils.findRequiredViewAsType(source, R.id.heard_girth_standard_tv, "field 'heardStandardTv'", AppCompatTextView.class);
    // The back button has no field; only its view is kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.heightChartBack, "method 'onViewClicked'");
    heightChartBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeightChartActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightTeb = null;
    target.heightChartName = null;
    target.heightChartAvt = null;
    target.mLineChart = null;
    target.heightHisBtn = null;
    target.heightStandardTv = null;
    target.weightStandardTv = null;
    target.heardStandardTv = null;

    heightHisBtnView.setOnClickListener(null);
    heightHisBtnView = null;
    heightChartBackView.setOnClickListener(null);
    heightChartBackView = null;
  }
}
