/*
 * Binds AdviceExerciseActivity's many layout widgets by id. These include the root and top-card
 * containers and three weight groups (initial, target, current), each with a container, value
 * text, title text and image. They also include the progress value and percent groups, two
 * RecyclerViews and several other text and image views. Two clicks, on the settings icon and the
 * back icon, go to the activity's onViewClicked(View). The constructor binds everything at once,
 * and unbind reverses it once, nulling each field and both listeners.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class AdviceExerciseActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; null after unbind.
   */
  private AdviceExerciseActivity target;

  /**
   * The settings icon, kept so unbind can detach its listener.
   */
  private View ivExerciseSettingView;

  /**
   * The only holder of the back view: the activity has no field for it, so unbind can reach its
   * listener only through this.
   */
  private View backView;

  /**
   * Lookups start at the decor view, so the content view must already be set.
   */
  public AdviceExerciseActivity_ViewBinding(AdviceExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdviceExerciseActivity_ViewBinding(final AdviceExerciseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the widget
    // has a different class. Removing or retyping a widget in the layout therefore needs the
    // matching change in both the activity and this binding.
    target.rcyExerciseRecommend = Utils.findRequiredViewAsType(source, R.id.rcy_exercise_recommend, "field 'rcyExerciseRecommend'", RecyclerView.class);
    target.llAdviceExerciseRoot = Utils.findRequiredViewAsType(source, R.id.ll_advice_exercise_root, "field 'llAdviceExerciseRoot'", LinearLayoutCompat.class);
    target.rlAdviceExerciseTop = Utils.findRequiredViewAsType(source, R.id.rl_advice_exercise_top, "field 'rlAdviceExerciseTop'", RelativeLayout.class);
    // Bound as a plain View, so its class in the layout can change without failing the type check.
    target.vExerciseTopBg = Utils.findRequiredViewAsType(source, R.id.v_exercise_top_bg, "field 'vExerciseTopBg'", View.class);
    target.rlTopHalfCard = Utils.findRequiredViewAsType(source, R.id.rl_top_half_card, "field 'rlTopHalfCard'", RelativeLayout.class);
    // The three weight groups follow one pattern: a container here, then value text, title text
    // and image bound further down, each from its own id.
    target.rlExerciseWeightInitial = Utils.findRequiredViewAsType(source, R.id.rl_exercise_weight_initial, "field 'rlExerciseWeightInitial'", RelativeLayout.class);
    target.rlExerciseWeightTarget = Utils.findRequiredViewAsType(source, R.id.rl_exercise_weight_target, "field 'rlExerciseWeightTarget'", RelativeLayout.class);
    target.rlExerciseWeightCurrent = Utils.findRequiredViewAsType(source, R.id.rl_exercise_weight_current, "field 'rlExerciseWeightCurrent'", RelativeLayout.class);
    // The progress value and percent groups each get a container, a text view and an image view,
    // bound from separate ids.
    target.rlExerciseProgressValue = Utils.findRequiredViewAsType(source, R.id.rl_exercise_progress_value, "field 'rlExerciseProgressValue'", RelativeLayout.class);
    target.rlExerciseProgressPercent = Utils.findRequiredViewAsType(source, R.id.rl_exercise_progress_percent, "field 'rlExerciseProgressPercent'", RelativeLayout.class);
    target.tvExerciseProgressValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_progress_value, "field 'tvExerciseProgressValue'", TextView.class);
    target.tvExerciseProgressValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_exercise_progress_value_unit, "field 'tvExerciseProgressValueUnit'", TextView.class);
    target.tvExerciseProgressPercent = Utils.findRequiredViewAsType(source, R.id.tv_exercise_progress_percent, "field 'tvExerciseProgressPercent'", TextView.class);
    target.ivExerciseProgressBackground = Utils.findRequiredViewAsType(source, R.id.iv_exercise_progress_background, "field 'ivExerciseProgressBackground'", ImageView.class);
    target.ivExerciseProgressValueBlur = Utils.findRequiredViewAsType(source, R.id.iv_exercise_progress_value_blur, "field 'ivExerciseProgressValueBlur'", ImageView.class);
    target.ivExerciseProgressPercentBlur = Utils.findRequiredViewAsType(source, R.id.iv_exercise_progress_percent_blur, "field 'ivExerciseProgressPercentBlur'", ImageView.class);
    target.ivExerciseWeightInitialBlur = Utils.findRequiredViewAsType(source, R.id.iv_exercise_weight_initial_blur, "field 'ivExerciseWeightInitialBlur'", ImageView.class);
    target.ivExerciseWeightTargetBlur = Utils.findRequiredViewAsType(source, R.id.iv_exercise_weight_target_blur, "field 'ivExerciseWeightTargetBlur'", ImageView.class);
    target.ivExerciseWeightCurrentBlur = Utils.findRequiredViewAsType(source, R.id.iv_exercise_weight_current_blur, "field 'ivExerciseWeightCurrentBlur'", ImageView.class);
    target.rcyExerciseCommon = Utils.findRequiredViewAsType(source, R.id.rcy_exercise_common, "field 'rcyExerciseCommon'", RecyclerView.class);
    target.ivExerciseProgressForeground = Utils.findRequiredViewAsType(source, R.id.iv_exercise_progress_foreground, "field 'ivExerciseProgressForeground'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvExerciseTarget = Utils.findRequiredViewAsType(source, R.id.tv_exercise_target, "field 'tvExerciseTarget'", TextView.class);
    target.tvExerciseContent = Utils.findRequiredViewAsType(source, R.id.tv_exercise_content, "field 'tvExerciseContent'", TextView.class);
    // Found as a View, cast into the field, and reused for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_exercise_setting, "field 'ivExerciseSetting' and method 'onViewClicked'");
    target.ivExerciseSetting = Utils.castView(view, R.id.iv_exercise_setting, "field 'ivExerciseSetting'", ImageView.class);
    ivExerciseSettingView = view;
    // Shares onViewClicked with the back icon; the handler receives the tapped view and must
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent and reads from the same source, so their order does not affect
    // the result.
    target.tvExerciseAccumulative = Utils.findRequiredViewAsType(source, R.id.tv_exercise_accumulative, "field 'tvExerciseAccumulative'", TextView.class);
    target.tvExerciseWeightInitial = Utils.findRequiredViewAsType(source, R.id.tv_exercise_weight_initial, "field 'tvExerciseWeightInitial'", TextView.class);
    target.tvExerciseWeightTarget = Utils.findRequiredViewAsType(source, R.id.tv_exercise_weight_target, "field 'tvExerciseWeightTarget'", TextView.class);
    target.tvExerciseWeightCurrent = Utils.findRequiredViewAsType(source, R.id.tv_exercise_weight_current, "field 'tvExerciseWeightCurrent'", TextView.class);
    target.tvExerciseWeightInitialTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_weight_initial_title, "field 'tvExerciseWeightInitialTitle'", TextView.class);
    target.tvExerciseWeightTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_weight_target_title, "field 'tvExerciseWeightTargetTitle'", TextView.class);
    target.tvExerciseWeightCurrentTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_weight_current_title, "field 'tvExerciseWeightCurrentTitle'", TextView.class);
    target.tvExerciseRecommend = Utils.findRequiredViewAsType(source, R.id.tv_exercise_recommend, "field 'tvExerciseRecommend'", TextView.class);
    target.tvExerciseCommonNotice = Utils.findRequiredViewAsType(source, R.id.tv_exercise_common_notice, "field 'tvExerciseCommonNotice'", TextView.class);
    target.tvExerciseCommon = Utils.findRequiredViewAsType(source, R.id.tv_exercise_common, "field 'tvExerciseCommon'", TextView.class);
    target.ivExerciseCommon = Utils.findRequiredViewAsType(source, R.id.iv_exercise_common, "field 'ivExerciseCommon'", ImageView.class);
    target.llTopCard = Utils.findRequiredViewAsType(source, R.id.ll_top_card, "field 'llTopCard'", LinearLayoutCompat.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.ivExerciseRecommend = Utils.findRequiredViewAsType(source, R.id.iv_exercise_recommend, "field 'ivExerciseRecommend'", ImageView.class);
    target.rlTopInside = Utils.findRequiredViewAsType(source, R.id.rl_top_inside, "field 'rlTopInside'", RelativeLayout.class);
    // Back is bound for its click only; the description names just the method, and no activity
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debounce state is shared by all DebouncingOnClickListener instances, so a tap
    // here can swallow a nearly simultaneous tap on the settings icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdviceExerciseActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity stops referring to views of a torn-down layout; every field
    // added to the constructor needs a matching line here.
    target.rcyExerciseRecommend = null;
    target.llAdviceExerciseRoot = null;
    target.rlAdviceExerciseTop = null;
    target.vExerciseTopBg = null;
    target.rlTopHalfCard = null;
    target.rlExerciseWeightInitial = null;
    target.rlExerciseWeightTarget = null;
    target.rlExerciseWeightCurrent = null;
    target.rlExerciseProgressValue = null;
    target.rlExerciseProgressPercent = null;
    target.tvExerciseProgressValue = null;
    target.tvExerciseProgressValueUnit = null;
    target.tvExerciseProgressPercent = null;
    target.ivExerciseProgressBackground = null;
    target.ivExerciseProgressValueBlur = null;
    target.ivExerciseProgressPercentBlur = null;
    target.ivExerciseWeightInitialBlur = null;
    target.ivExerciseWeightTargetBlur = null;
    target.ivExerciseWeightCurrentBlur = null;
    target.rcyExerciseCommon = null;
    target.ivExerciseProgressForeground = null;
    target.toolBarImg = null;
    target.toolbarTitle = null;
    target.tvExerciseTarget = null;
    target.tvExerciseContent = null;
    target.ivExerciseSetting = null;
    target.tvExerciseAccumulative = null;
    target.tvExerciseWeightInitial = null;
    target.tvExerciseWeightTarget = null;
    target.tvExerciseWeightCurrent = null;
    target.tvExerciseWeightInitialTitle = null;
    target.tvExerciseWeightTargetTitle = null;
    target.tvExerciseWeightCurrentTitle = null;
    target.tvExerciseRecommend = null;
    target.tvExerciseCommonNotice = null;
    target.tvExerciseCommon = null;
    target.ivExerciseCommon = null;
    target.llTopCard = null;
    target.rlTopBar = null;
    target.ivExerciseRecommend = null;
    target.rlTopInside = null;

    // Listeners are detached through the stored views, because the back view has no activity field
    // and the activity fields are already null.
    ivExerciseSettingView.setOnClickListener(null);
    ivExerciseSettingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
