/*
 * Connects the views of an add-weight fragment's layout to that fragment's fields, and later
 * clears them. The constructor looks up each required view by id under the given root, casts it to
 * the declared widget class and stores it on the target. The confirm button also gets a debounced
 * click listener that forwards to the fragment's onViewClicked. unbind must run once, after the
 * constructor, to null every field and detach that listener so the fragment stops holding the
 * views.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.CustomSeekBar;
import cn.daldenix.daldenix.widget.RulerView;

import com.contrarywind.view.WheelView;

public class AddWeightFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private AddWeightFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View btnConfirmTargetWeightView;

  @UiThread
  public AddWeightFragment_ViewBinding(final AddWeightFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so a layout without the confirm
    // button fails here at bind time; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight' and method 'onViewClicked'");
    target.btnConfirmTargetWeight = Utils.castView(view, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight'", AppCompatButton.class);
    btnConfirmTargetWeightView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining view is only looked up and cast; a missing id, or a view of another class,
    // throws at once with the quoted field name.
    target.lastWeight = Utils.findRequiredViewAsType(source, R.id.last_weight, "field 'lastWeight'", AppCompatTextView.class);
    target.weightLeft = Utils.findRequiredViewAsType(source, R.id.weight_left, "field 'weightLeft'", AppCompatTextView.class);
    target.weightMid = Utils.findRequiredViewAsType(source, R.id.weight_mid, "field 'weightMid'", AppCompatTextView.class);
    target.weightRight = Utils.findRequiredViewAsType(source, R.id.weight_right, "field 'weightRight'", AppCompatTextView.class);
    target.llWeightStandard = Utils.findRequiredViewAsType(source, R.id.ll_weight_standard, "field 'llWeightStandard'", LinearLayout.class);
    target.barStandard = Utils.findRequiredViewAsType(source, R.id.bar_standard, "field 'barStandard'", CustomSeekBar.class);
    target.llWeightStatusThin = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_thin, "field 'llWeightStatusThin'", AppCompatTextView.class);
    target.llWeightStatusStandard = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_standard, "field 'llWeightStatusStandard'", AppCompatTextView.class);
    target.llWeightStatusOverweight = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_overweight, "field 'llWeightStatusOverweight'", AppCompatTextView.class);
    target.llWeightStatusObesity = Utils.findRequiredViewAsType(source, R.id.ll_weight_status_obesity, "field 'llWeightStatusObesity'", AppCompatTextView.class);
    target.llWeightStatus = Utils.findRequiredViewAsType(source, R.id.ll_weight_status, "field 'llWeightStatus'", LinearLayout.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.targetResult = Utils.findRequiredViewAsType(source, R.id.target_result, "field 'targetResult'", AppCompatTextView.class);
    target.wheelLeft = Utils.findRequiredViewAsType(source, R.id.wheel_left, "field 'wheelLeft'", WheelView.class);
    target.wheelRight = Utils.findRequiredViewAsType(source, R.id.wheel_right, "field 'wheelRight'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWeightFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.btnConfirmTargetWeight = null;
    target.lastWeight = null;
    target.weightLeft = null;
    target.weightMid = null;
    target.weightRight = null;
    target.llWeightStandard = null;
    target.barStandard = null;
    target.llWeightStatusThin = null;
    target.llWeightStatusStandard = null;
    target.llWeightStatusOverweight = null;
    target.llWeightStatusObesity = null;
    target.llWeightStatus = null;
    target.rulerView = null;
    target.targetResult = null;
    target.wheelLeft = null;
    target.wheelRight = null;

    // The listener is removed through the saved view, because the fragment's button field was
    // nulled just above.
    btnConfirmTargetWeightView.setOnClickListener(null);
    btnConfirmTargetWeightView = null;
  }
}
