/*
 * Connects an AdviceDrinkActivity to its layout. The constructor looks up every required view by
 * id, assigns each one to a field of the activity, and attaches debounced click listeners to six
 * views; all six listeners forward to the activity's onViewClicked. The six clickable views are
 * also kept in fields here so that unbind can later detach their listeners. unbind clears every
 * field it set on the activity and may run only once per binding, because it drops its own target
 * reference.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class AdviceDrinkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here marks the binding as
   * already released.
   */
  private AdviceDrinkActivity target;

  /**
   * Holds the back view so unbind can remove the listener that was attached to it.
   */
  private View view2131296281;

  /**
   * Holds the view found under R.id.ll_advice_drink_cup, kept only so its listener can be removed
   * in unbind.
   */
  private View view2131296914;

  /**
   * Holds the view found under R.id.ll_advice_drink_glass, kept for listener removal in unbind.
   */
  private View view2131297043;

  /**
   * Holds the view found under R.id.ll_advice_drink_bottle, kept for listener removal in unbind.
   */
  private View view2131296872;

  /**
   * Holds the view found under R.id.ll_advice_drink_set_myself, kept for listener removal in
   * unbind.
   */
  private View view2131297048;

  /**
   * Holds the view found under R.id.rl_tool_bar_img, kept for listener removal in unbind.
   */
  private View view2131297139;

  /**
   * Searches from the window's decor view, so the lookups cover the whole content hierarchy; it
   * must run after the activity's content view is set, or the required lookups fail.
   */
  public AdviceDrinkActivity_ViewBinding(AdviceDrinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required id that is absent from source makes the Utils lookup throw, so the binding is
   * either complete or not created at all.
   */
  public AdviceDrinkActivity_ViewBinding(final AdviceDrinkActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each of the six clickable views; each value is copied into its
    // own field before the variable is reassigned.
    View view;
    // The quoted description names the field and only appears in the error thrown when the view is
    // missing or has the wrong type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.ivToolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'ivToolBarImg'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvDrinkTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_target_title, "field 'tvDrinkTargetTitle'", TextView.class);
    target.tvDrinkTodayNeedToDrinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_today_to_need_title, "field 'tvDrinkTodayNeedToDrinkTitle'", TextView.class);
    target.tvDrinkNextTitle = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_next_title, "field 'tvDrinkNextTitle'", TextView.class);
    target.tvDrinkTarget = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_target, "field 'tvDrinkTarget'", TextView.class);
    target.tvDrinkTodayNeedToDrink = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_today_to_need, "field 'tvDrinkTodayNeedToDrink'", TextView.class);
    target.tvDrinkNext = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_next, "field 'tvDrinkNext'", TextView.class);
    target.tvDrinkTargetUnit = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_target_unit, "field 'tvDrinkTargetUnit'", TextView.class);
    target.tvDrinkTodayNeedToDrinkUnit = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_today_to_need_unit, "field 'tvDrinkTodayNeedToDrinkUnit'", TextView.class);
    target.clDrinkTarget = Utils.findRequiredViewAsType(source, R.id.cl_drink_target, "field 'clDrinkTarget'", ConstraintLayout.class);
    target.clDrinkTodayToNeed = Utils.findRequiredViewAsType(source, R.id.cl_drink_today_to_need, "field 'clDrinkTodayToNeed'", ConstraintLayout.class);
    target.clDrinkNext = Utils.findRequiredViewAsType(source, R.id.cl_drink_next, "field 'clDrinkNext'", ConstraintLayout.class);
    target.ivGlassShadow = Utils.findRequiredViewAsType(source, R.id.iv_glass_shadow, "field 'ivGlassShadow'", ImageView.class);
    target.ivGlassTop = Utils.findRequiredViewAsType(source, R.id.iv_glass_top, "field 'ivGlassTop'", ImageView.class);
    target.tvDrinkWaterTop = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_water_top, "field 'tvDrinkWaterTop'", TextView.class);
    target.tvDrinkWaterMiddle = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_water_middle, "field 'tvDrinkWaterMiddle'", TextView.class);
    target.tvDrinkWaterBottom = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_water_bottom, "field 'tvDrinkWaterBottom'", TextView.class);
    // Uses the untyped lookup, so this field only has to accept a plain View and no cast is
    // checked.
    target.vAdviceDrinkWaterMiddle = Utils.findRequiredView(source, R.id.v_advice_drink_water_middle, "field 'vAdviceDrinkWaterMiddle'");
    target.tvDrinkWaterTopUnit = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_water_top_unit, "field 'tvDrinkWaterTopUnit'", TextView.class);
    target.tvDrinkWaterMiddleUnit = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_water_middle_unit, "field 'tvDrinkWaterMiddleUnit'", TextView.class);
    target.tvDrinkWaterBottomUnit = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_water_bottom_unit, "field 'tvDrinkWaterBottomUnit'", TextView.class);
    target.rlMainMiddle = Utils.findRequiredViewAsType(source, R.id.rl_exercise_main_middle, "field 'rlMainMiddle'", RelativeLayout.class);
    target.rlMainTop = Utils.findRequiredViewAsType(source, R.id.rl_exercise_main_top, "field 'rlMainTop'", RelativeLayout.class);
    target.rlMainBottom = Utils.findRequiredViewAsType(source, R.id.rl_exercise_main_bottom, "field 'rlMainBottom'", RelativeLayout.class);
    target.ivDrinkWaterCup = Utils.findRequiredViewAsType(source, R.id.iv_advice_drink_water_cup, "field 'ivDrinkWaterCup'", ImageView.class);
    target.ivDrinkWaterGlass = Utils.findRequiredViewAsType(source, R.id.iv_advice_drink_water_glass, "field 'ivDrinkWaterGlass'", ImageView.class);
    target.ivDrinkWaterBottle = Utils.findRequiredViewAsType(source, R.id.iv_advice_drink_water_bottle, "field 'ivDrinkWaterBottle'", ImageView.class);
    target.ivDrinkWaterSetMySelf = Utils.findRequiredViewAsType(source, R.id.iv_advice_drink_water_set_myself, "field 'ivDrinkWaterSetMySelf'", ImageView.class);
    target.tvDrinkWaterCup = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_cup, "field 'tvDrinkWaterCup'", TextView.class);
    target.tvDrinkWaterGlass = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_glass, "field 'tvDrinkWaterGlass'", TextView.class);
    target.tvDrinkWaterBottle = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_bottle, "field 'tvDrinkWaterBottle'", TextView.class);
    target.tvDrinkWaterSetMySelf = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink_set_myself, "field 'tvDrinkWaterSetMySelf'", TextView.class);
    target.rlAdviceDrinkWaterMiddleInside = Utils.findRequiredViewAsType(source, R.id.rl_advice_drink_water_middle_inside, "field 'rlAdviceDrinkWaterMiddleInside'", RelativeLayout.class);
    target.llAdviceDrinkAddWater = Utils.findRequiredViewAsType(source, R.id.ll_advice_drink_add_water, "field 'llAdviceDrinkAddWater'", LinearLayoutCompat.class);
    target.rlWave = Utils.findRequiredViewAsType(source, R.id.rl_wave, "field 'rlWave'", RelativeLayout.class);
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", ImageView.class);
    // Last field binding; the click wiring below starts only after every field lookup has
    // succeeded.
    target.vWare = Utils.findRequiredView(source, R.id.v_ware, "field 'vWare'");
    // The description names the method rather than a field, so a missing back view is reported
    // against onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296281 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view forwards here with itself as p0; the view passed in is the only thing
        // that tells the six sources apart.
        target.onViewClicked(p0);
      }
    });
    // Same wiring as the back view: look up the view, store it in its own field, then attach a
    // debounced listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_advice_drink_cup, "method 'onViewClicked'");
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice_drink_glass, "method 'onViewClicked'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice_drink_bottle, "method 'onViewClicked'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice_drink_set_myself, "method 'onViewClicked'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar image container is the sixth and last view wired to the shared handler.
    view = Utils.findRequiredView(source, R.id.rl_tool_bar_img, "method 'onViewClicked'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: nulls the activity's view fields and detaches all six click listeners.
   */
  @Override
  public void unbind() {
    AdviceDrinkActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work means a repeated call fails fast at the check above.
    this.target = null;

    // After these assignments the activity's view fields are null, so any activity code that reads
    // them later gets a NullPointerException.
    target.ivBg = null;
    target.rlRoot = null;
    target.rlTopBar = null;
    target.ivToolBarImg = null;
    target.tvToolbarTitle = null;
    target.tvDrinkTargetTitle = null;
    target.tvDrinkTodayNeedToDrinkTitle = null;
    target.tvDrinkNextTitle = null;
    target.tvDrinkTarget = null;
    target.tvDrinkTodayNeedToDrink = null;
    target.tvDrinkNext = null;
    target.tvDrinkTargetUnit = null;
    target.tvDrinkTodayNeedToDrinkUnit = null;
    target.clDrinkTarget = null;
    target.clDrinkTodayToNeed = null;
    target.clDrinkNext = null;
    target.ivGlassShadow = null;
    target.ivGlassTop = null;
    target.tvDrinkWaterTop = null;
    target.tvDrinkWaterMiddle = null;
    target.tvDrinkWaterBottom = null;
    target.vAdviceDrinkWaterMiddle = null;
    target.tvDrinkWaterTopUnit = null;
    target.tvDrinkWaterMiddleUnit = null;
    target.tvDrinkWaterBottomUnit = null;
    target.rlMainMiddle = null;
    target.rlMainTop = null;
    target.rlMainBottom = null;
    target.ivDrinkWaterCup = null;
    target.ivDrinkWaterGlass = null;
    target.ivDrinkWaterBottle = null;
    target.ivDrinkWaterSetMySelf = null;
    target.tvDrinkWaterCup = null;
    target.tvDrinkWaterGlass = null;
    target.tvDrinkWaterBottle = null;
    target.tvDrinkWaterSetMySelf = null;
    target.rlAdviceDrinkWaterMiddleInside = null;
    target.llAdviceDrinkAddWater = null;
    target.rlWave = null;
    target.ivWave = null;
    target.vWare = null;

    // The anonymous listeners capture target; removing them keeps the views from holding a
    // reference to the activity after unbind.
    view2131296281.setOnClickListener(null);
    view2131296281 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
  }
}
