/*
 * Binds the exercise-setting screen's views into fields of an AdviceExerciseSettingActivity and
 * sends clicks from five views to its single onViewClicked method, which tells them apart by the
 * clicked view. The constructor looks up every view by id inside a root view, and ButterKnife's
 * Utils fail fast if a view is absent or of the wrong type. The constructor also keeps its own
 * reference to each clickable view. unbind may be called only once after construction: it clears
 * the activity's view fields and removes the click listeners through those kept references, so the
 * views and the listeners that capture the activity are released.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.RulerView;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class AdviceExerciseSettingActivity_ViewBinding implements Unbinder {
  private AdviceExerciseSettingActivity target;

  /**
   * Each of these five View fields holds a clickable view so that unbind can remove its listener
   * after the activity's own fields are nulled.
   */
  private View tvExerciseConfirmView;

  private View rlExerciseSettingStageTargetView;

  private View backView;

  private View rlExerciseSettingReachView;

  private View rlExerciseSettingWeekTimesView;

  /**
   * Uses the window's decor view as the search root, so the content layout must be set before
   * binding or every required lookup fails.
   */
  public AdviceExerciseSettingActivity_ViewBinding(AdviceExerciseSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds within any root view; target is final because the anonymous listeners below capture it.
   */
  public AdviceExerciseSettingActivity_ViewBinding(final AdviceExerciseSettingActivity target,
                                                   View source) {
    this.target = target;

    // Reused for each clickable view: the view is first found untyped so the same instance can be
    // cast into a field, stored for unbind and given a listener.
    View view;
    // Each findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, if the id is not found or the view is not of the given class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvExerciseSettingCurrentWeight = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_current_weight, "field 'tvExerciseSettingCurrentWeight'", TextView.class);
    target.tvExerciseSettingCurrentWeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_current_weight_title, "field 'tvExerciseSettingCurrentWeightTitle'", TextView.class);
    target.tvExerciseSettingCurrentWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_current_weight_unit, "field 'tvExerciseSettingCurrentWeightUnit'", TextView.class);
    target.tvExerciseSettingRuleTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_ruler_target_weight, "field 'tvExerciseSettingRuleTargetWeight'", TextView.class);
    target.tvExerciseSettingRuleTargetWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_ruler_target_weight_unit, "field 'tvExerciseSettingRuleTargetWeightUnit'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.ruler_view, "field 'rulerView'", RulerView.class);
    target.tvExerciseSettingStageTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_stage_target_title, "field 'tvExerciseSettingStageTargetTitle'", TextView.class);
    target.tvExerciseSettingStageTargetUnit = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_stage_target_unit, "field 'tvExerciseSettingStageTargetUnit'", TextView.class);
    target.tvExerciseSettingStageTargetValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_stage_target_value, "field 'tvExerciseSettingStageTargetValue'", TextView.class);
    target.tvExerciseSettingReachTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_reach_time_title, "field 'tvExerciseSettingReachTimeTitle'", TextView.class);
    target.tvExerciseSettingReachTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_reach_time_value, "field 'tvExerciseSettingReachTimeValue'", TextView.class);
    target.tvExerciseSettingWeekTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_week_times_title, "field 'tvExerciseSettingWeekTimesTitle'", TextView.class);
    target.tvExerciseSettingWeekTimesUnit = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_week_times_unit, "field 'tvExerciseSettingWeekTimesUnit'", TextView.class);
    target.tvExerciseSettingWeekTimesValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_week_times_value, "field 'tvExerciseSettingWeekTimesValue'", TextView.class);
    target.tvExerciseSettingDescription = Utils.findRequiredViewAsType(source, R.id.tv_exercise_setting_description, "field 'tvExerciseSettingDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exercise_confirm, "field 'tvExerciseConfirm' and method 'onViewClicked'");
    target.tvExerciseConfirm = Utils.castView(view, R.id.tv_exercise_confirm, "field 'tvExerciseConfirm'", TextView.class);
    tvExerciseConfirmView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The stage-target row is both stored on the activity and clickable, like the confirm button
    // above.
    view = Utils.findRequiredView(source, R.id.rl_exercise_setting_stage_target, "field 'rlExerciseSettingStageTarget' and method 'onViewClicked'");
    target.rlExerciseSettingStageTarget = Utils.castView(view, R.id.rl_exercise_setting_stage_target, "field 'rlExerciseSettingStageTarget'", RelativeLayout.class);
    rlExerciseSettingStageTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two containers are bound for the activity's use but get no click handler.
    target.llExerciseTop = Utils.findRequiredViewAsType(source, R.id.ll_exercise_top, "field 'llExerciseTop'", LinearLayoutCompat.class);
    target.rlExerciseSettingRulerTargetWeight = Utils.findRequiredViewAsType(source, R.id.rl_exercise_setting_ruler_target_weight, "field 'rlExerciseSettingRulerTargetWeight'", RelativeLayout.class);
    // Back, reach and week-times are bound only for their clicks: the activity gets no field for
    // them, so the View stored here is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exercise_setting_reach, "method 'onViewClicked'");
    rlExerciseSettingReachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exercise_setting_week_times, "method 'onViewClicked'");
    rlExerciseSettingWeekTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind call throws
    // instead of touching the activity again.
    AdviceExerciseSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvExerciseSettingCurrentWeight = null;
    target.tvExerciseSettingCurrentWeightTitle = null;
    target.tvExerciseSettingCurrentWeightUnit = null;
    target.tvExerciseSettingRuleTargetWeight = null;
    target.tvExerciseSettingRuleTargetWeightUnit = null;
    target.rulerView = null;
    target.tvExerciseSettingStageTargetTitle = null;
    target.tvExerciseSettingStageTargetUnit = null;
    target.tvExerciseSettingStageTargetValue = null;
    target.tvExerciseSettingReachTimeTitle = null;
    target.tvExerciseSettingReachTimeValue = null;
    target.tvExerciseSettingWeekTimesTitle = null;
    target.tvExerciseSettingWeekTimesUnit = null;
    target.tvExerciseSettingWeekTimesValue = null;
    target.tvExerciseSettingDescription = null;
    target.tvExerciseConfirm = null;
    target.rlExerciseSettingStageTarget = null;
    target.llExerciseTop = null;
    target.rlExerciseSettingRulerTargetWeight = null;

    // The kept references survive the nulling above, which only touched the activity's fields;
    // removing each listener ends its capture of the activity.
    tvExerciseConfirmView.setOnClickListener(null);
    tvExerciseConfirmView = null;
    rlExerciseSettingStageTargetView.setOnClickListener(null);
    rlExerciseSettingStageTargetView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlExerciseSettingReachView.setOnClickListener(null);
    rlExerciseSettingReachView = null;
    rlExerciseSettingWeekTimesView.setOnClickListener(null);
    rlExerciseSettingWeekTimesView = null;
  }
}
