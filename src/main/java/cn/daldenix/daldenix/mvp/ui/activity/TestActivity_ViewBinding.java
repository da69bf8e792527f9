/*
 * Finds the views of a TestActivity layout by id, stores them in the activity's fields, and routes
 * clicks on three of them (close, the top root and the bottom root) to the activity's
 * onViewClicked. Lookups go through Utils, which throws when a required view is missing or has the
 * wrong type. A layout change that drops or retypes one of these ids therefore fails here, at bind
 * time. The three clickable views are also kept in this object, so unbind can detach their
 * listeners after it has nulled every field it set on the activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here is how unbind recognises that the bindings were already
   * cleared.
   */
  private TestActivity target;

  /**
   * Kept apart from target.close because unbind nulls the activity's fields first and still needs
   * this view to remove its click listener.
   */
  private View closeClickView;

  private View topRootClickView;

  private View mainBottomRootClickView;

  public TestActivity_ViewBinding(TestActivity target) {
    // Searches under the window's decor view, so the activity's content layout has to be in place
    // before this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the description text only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", AppCompatImageView.class);
    closeClickView = view;
    // Each listener captures target, so the activity stays reachable from the view until unbind
    // removes the listener; the debouncing base class ignores further clicks until the current one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one step; it throws on a missing id and also on a view that is not an
    // AppCompatImageView.
    target.mainClock = Utils.findRequiredViewAsType(source, R.id.main_clock, "field 'mainClock'", AppCompatImageView.class);
    target.whiteBall = Utils.findRequiredViewAsType(source, R.id.white_ball, "field 'whiteBall'", AppCompatImageView.class);
    target.layoutClock = Utils.findRequiredViewAsType(source, R.id.layout_clock, "field 'layoutClock'", RelativeLayout.class);
    target.weightMeasureResult = Utils.findRequiredViewAsType(source, R.id.weight_measure_result, "field 'weightMeasureResult'", AppCompatTextView.class);
    target.tipsMeasuring = Utils.findRequiredViewAsType(source, R.id.tips_measuring, "field 'tipsMeasuring'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.top_root, "field 'topRoot' and method 'onViewClicked'");
    target.topRoot = Utils.castView(view, R.id.top_root, "field 'topRoot'", ConstraintLayout.class);
    topRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.measureWeightResult = Utils.findRequiredViewAsType(source, R.id.measure_weight_result, "field 'measureWeightResult'", AppCompatTextView.class);
    target.measureWeightBmi = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi, "field 'measureWeightBmi'", AppCompatTextView.class);
    target.measureWeightFp = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp, "field 'measureWeightFp'", AppCompatTextView.class);
    target.measureWeightResultStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_result_status, "field 'measureWeightResultStatus'", AppCompatTextView.class);
    target.measureWeightBmiStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi_status, "field 'measureWeightBmiStatus'", AppCompatTextView.class);
    target.measureWeightFpStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp_status, "field 'measureWeightFpStatus'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.main_bottom_root, "field 'mainBottomRoot' and method 'onViewClicked'");
    target.mainBottomRoot = Utils.castView(view, R.id.main_bottom_root, "field 'mainBottomRoot'", ConstraintLayout.class);
    mainBottomRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.testRoot = Utils.findRequiredViewAsType(source, R.id.testRoot, "field 'testRoot'", ConstraintLayout.class);
    target.ivWeight = Utils.findRequiredViewAsType(source, R.id.iv_weight, "field 'ivWeight'", AppCompatImageView.class);
    target.ivBmi = Utils.findRequiredViewAsType(source, R.id.iv_bmi, "field 'ivBmi'", AppCompatImageView.class);
    target.ivBfr = Utils.findRequiredViewAsType(source, R.id.iv_bfr, "field 'ivBfr'", AppCompatImageView.class);
    target.testWeight = Utils.findRequiredViewAsType(source, R.id.test_weight, "field 'testWeight'", AppCompatTextView.class);
    target.testBmi = Utils.findRequiredViewAsType(source, R.id.test_bmi, "field 'testBmi'", AppCompatTextView.class);
    target.testBfr = Utils.findRequiredViewAsType(source, R.id.test_bfr, "field 'testBfr'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.close = null;
    target.mainClock = null;
    target.whiteBall = null;
    target.layoutClock = null;
    target.weightMeasureResult = null;
    target.tipsMeasuring = null;
    target.topRoot = null;
    target.measureWeightResult = null;
    target.measureWeightBmi = null;
    target.measureWeightFp = null;
    target.measureWeightResultStatus = null;
    target.measureWeightBmiStatus = null;
    target.measureWeightFpStatus = null;
    target.mainBottomRoot = null;
    target.testRoot = null;
    target.ivWeight = null;
    target.ivBmi = null;
    target.ivBfr = null;
    target.testWeight = null;
    target.testBmi = null;
    target.testBfr = null;

    // Removing the listeners drops the references from these views back to the activity; without
    // this the views would keep the activity alive.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    topRootClickView.setOnClickListener(null);
    topRootClickView = null;
    mainBottomRootClickView.setOnClickListener(null);
    mainBottomRootClickView = null;
  }
}
