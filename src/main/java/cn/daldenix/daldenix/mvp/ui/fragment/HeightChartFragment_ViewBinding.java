/*
 * Binds the height chart screen's views to the fields of a HeightChartFragment and routes the
 * clicks of two views to its onViewClicked method. The constructor resolves every view from the
 * source layout and attaches the listeners. unbind, following ButterKnife's Unbinder contract,
 * releases the fields and listeners, and may be called only once per binding.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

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

public class HeightChartFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind call finds it null and throws instead of clearing again.
   */
  private HeightChartFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View heightHisBtnView;

  private View heightChartBackView;

  /**
   * Each findRequiredView call throws when the id is absent from source; the quoted text names the
   * field or method in that error message.
   */
  public HeightChartFragment_ViewBinding(final HeightChartFragment target, View source) {
    this.target = target;

    View view;
    target.heightTeb = Utils.findRequiredViewAsType(source, R.id.height_teb, "field 'heightTeb'", TabLayout.class);
    target.heightChartName = Utils.findRequiredViewAsType(source, R.id.height_chart_name, "field 'heightChartName'", AppCompatTextView.class);
    target.heightChartAvt = Utils.findRequiredViewAsType(source, R.id.height_chart_avt, "field 'heightChartAvt'", AppCompatImageView.class);
    // This one view is both stored as a field and used as a click source, so it is looked up once
    // and then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.heightHisBtn, "field 'heightHisBtn' and method 'onViewClicked'");
    target.heightHisBtn = Utils.castView(view, R.id.heightHisBtn, "field 'heightHisBtn'", AppCompatButton.class);
    heightHisBtnView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heightStandardTv = Utils.findRequiredViewAsType(source, R.id.height_standard_tv, "field 'heightStandardTv'", AppCompatTextView.class);
    target.weightStandardTv = Utils.findRequiredViewAsType(source, R.id.weight_standard_tv, "field 'weightStandardTv'", AppCompatTextView.class);
    target.heardStandardTv = Utils.findRequiredViewAsType(source, R.id.heard_girth_standard_tv, "field 'heardStandardTv'", AppCompatTextView.class);
    target.chartViewRecent = Utils.findRequiredViewAsType(source, R.id.chart_view_recent, "field 'chartViewRecent'", LineChart.class);
    target.chartViewMonth = Utils.findRequiredViewAsType(source, R.id.chart_view_month, "field 'chartViewMonth'", LineChart.class);
    target.chartViewYear = Utils.findRequiredViewAsType(source, R.id.chart_view_year, "field 'chartViewYear'", LineChart.class);
    // The back view gets no field on the fragment; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.heightChartBack, "method 'onViewClicked'");
    heightChartBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field and then removes both listeners, so the views no longer point back to
   * the fragment.
   */
  @Override
  public void unbind() {
    HeightChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightTeb = null;
    target.heightChartName = null;
    target.heightChartAvt = null;
    target.heightHisBtn = null;
    target.heightStandardTv = null;
    target.weightStandardTv = null;
    target.heardStandardTv = null;
    target.chartViewRecent = null;
    target.chartViewMonth = null;
    target.chartViewYear = null;

    heightHisBtnView.setOnClickListener(null);
    heightHisBtnView = null;
    heightChartBackView.setOnClickListener(null);
    heightChartBackView = null;
  }
}
