/*
 * Connects TargetWeightSettingActivity's view fields to the widgets of its layout. Taps on the
 * confirm button and the back icon go to the activity's onViewClicked. The constructor looks up
 * every widget by resource id under a root view and fails at once if one is missing or of the
 * wrong type. It keeps the two clickable views so unbind can detach their listeners. unbind may
 * run only once; after it, each bound field of the activity is null and neither click reaches the
 * activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.CustomSeekBar;
import cn.daldenix.daldenix.widget.RulerView;

import com.contrarywind.view.WheelView;

public class TargetWeightSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which also marks the binding as
   * used up.
   */
  private TargetWeightSettingActivity target;

  /**
   * Kept only so unbind can remove the confirm button's listener after the activity field has been
   * cleared.
   */
  private View btnConfirmTargetWeightView;

  private View backView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set;
   * otherwise the first required lookup throws.
   */
  public TargetWeightSettingActivity_ViewBinding(TargetWeightSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TargetWeightSettingActivity_ViewBinding(final TargetWeightSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // under source or the widget is not of the stated class. A layout change therefore fails here
    // at bind time rather than as a later NullPointerException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.lastWeight = Utils.findRequiredViewAsType(source, R.id.last_weight, "field 'lastWeight'", AppCompatTextView.class);
    target.targetResult = Utils.findRequiredViewAsType(source, R.id.target_result, "field 'targetResult'", AppCompatTextView.class);
    target.weightLeft = Utils.findRequiredViewAsType(source, R.id.weight_left, "field 'weightLeft'", AppCompatTextView.class);
    target.thin = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_thin, "field 'thin'", AppCompatTextView.class);
    target.llWeightStatusStandard = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_standard, "field 'llWeightStatusStandard'", AppCompatTextView.class);
    target.llWeightStatusOverweight = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_overweight, "field 'llWeightStatusOverweight'", AppCompatTextView.class);
    target.llWeightStatusObesity = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_obesity, "field 'llWeightStatusObesity'", AppCompatTextView.class);
    target.weightMid = Utils.findRequiredViewAsType(source, R.id.weight_mid, "field 'weightMid'", AppCompatTextView.class);
    target.weightRight = Utils.findRequiredViewAsType(source, R.id.weight_right, "field 'weightRight'", AppCompatTextView.class);
    target.barStandard = Utils.findRequiredViewAsType(source, R.id.bar_standard, "field 'barStandard'", CustomSeekBar.class);
    // Found as a plain View first, so the same reference serves both the typed field cast below
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight' and method 'onViewClicked'");
    target.btnConfirmTargetWeight = Utils.castView(view, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight'", AppCompatButton.class);
    btnConfirmTargetWeightView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled. This listener and the back listener call the same method, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Same handler as the confirm button; the passed view's id is the only thing that marks this
    // as a back tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWeightStatus = Utils.findRequiredViewAsType(source, R.id.ll_weight_status, "field 'llWeightStatus'", LinearLayout.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.wheelLeft = Utils.findRequiredViewAsType(source, R.id.wheel_left, "field 'wheelLeft'", WheelView.class);
    target.wheelRight = Utils.findRequiredViewAsType(source, R.id.wheel_right, "field 'wheelRight'", WheelView.class);
  }

  @Override
  public void unbind() {
    TargetWeightSettingActivity target = this.target;
    // Reading and then clearing target first makes a second unbind throw instead of touching views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.lastWeight = null;
    target.targetResult = null;
    target.weightLeft = null;
    target.thin = null;
    target.llWeightStatusStandard = null;
    target.llWeightStatusOverweight = null;
    target.llWeightStatusObesity = null;
    target.weightMid = null;
    target.weightRight = null;
    target.barStandard = null;
    target.btnConfirmTargetWeight = null;
    target.back = null;
    target.llWeightStatus = null;
    target.rulerView = null;
    target.wheelLeft = null;
    target.wheelRight = null;

    // Detaching the listeners stops the anonymous listeners, which hold the activity, from staying
    // reachable through the views.
    btnConfirmTargetWeightView.setOnClickListener(null);
    btnConfirmTargetWeightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
