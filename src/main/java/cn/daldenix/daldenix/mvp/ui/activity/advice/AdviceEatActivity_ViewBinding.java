/*
 * Binds the views of the meal advice screen to the fields of an AdviceEatActivity and routes seven
 * clickable views to its single onViewClicked(View) handler. The constructor finds each view by
 * resource id under a root view and fails at once if one is missing or has the wrong class. It
 * keeps the clickable views in this object's own fields. unbind() later nulls each activity field
 * the constructor set and detaches every listener, so it must run once and only after
 * construction. The activity's layout must already be inflated under the root before the
 * constructor runs.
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

/**
 * Holds the bound activity and the seven views that carry listeners, from construction until
 * unbind().
 */
public class AdviceEatActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value marks the bindings as cleared
     * and makes a second unbind() throw.
     */
    private AdviceEatActivity target;

    /**
     * These view fields exist only so unbind() can remove the click listener from each clickable
     * view. The four meal change rows have no activity field, so these fields are their only
     * references here.
     */
    private View backView;
    private View tvEatRecommendNutrientOperateView;
    private View llEatAddExtraMealView;
    private View llEatBreakfastChangeView;
    private View llEatLunchChangeView;
    private View llEatDinnerChangeView;
    private View llEatExtraMealChangeView;

    /**
     * Uses the window's decor view as the lookup root, so setContentView must already have run, or
     * every required lookup fails.
     */
    public AdviceEatActivity_ViewBinding(AdviceEatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in source order. findRequiredViewAsType throws IllegalStateException, naming the field
     * from the quoted description, if the id is absent or the view has another class. target is
     * final because each anonymous listener below captures it.
     */
    public AdviceEatActivity_ViewBinding(final AdviceEatActivity target, View source) {
        this.target = target;

        // Each id is resolved with a findViewById-style search under source, so the first matching
        // descendant wins if an id repeats in the layout.
        target.rlEatCycle = Utils.findRequiredViewAsType(source, R.id.rl_eat_cycle, "field 'rlEatCycle'", RelativeLayout.class);
        target.ivEatCycleInside = Utils.findRequiredViewAsType(source, R.id.iv_eat_cycle_inside, "field 'ivEatCycleInside'", ImageView.class);
        // Reused for each view that gets a listener, whether or not it also fills an activity
        // field.
        View view;
        // The description names both the field and the handler, so an error about a missing back
        // view reports both.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks the view already found against ImageView instead of searching again.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable
        // runs, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same handler, so the activity has to tell
                // them apart by the id of the clicked view.
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
        // Bound as a plain View, so no class check applies to this one.
        target.vThemeColorBg = Utils.findRequiredView(source, R.id.v_theme_color_bg, "field 'vThemeColorBg'");
        target.rlMainTop = Utils.findRequiredViewAsType(source, R.id.rl_main_top, "field 'rlMainTop'", RelativeLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayoutCompat.class);
        target.rlTopCard = Utils.findRequiredViewAsType(source, R.id.rl_top_card, "field 'rlTopCard'", RelativeLayout.class);
        target.tvEatRecommendNutrientIntake = Utils.findRequiredViewAsType(source, R.id.tv_eat_recommend_nutrient_intake, "field 'tvEatRecommendNutrientIntake'", TextView.class);
        target.rcyEatRecommendNutrient = Utils.findRequiredViewAsType(source, R.id.rcy_eat_recommend_nutrient, "field 'rcyEatRecommendNutrient'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_eat_recommend_nutrient_operate, "field 'tvEatRecommendNutrientOperate' and method 'onViewClicked'");
        target.tvEatRecommendNutrientOperate = Utils.castView(view, R.id.tv_eat_recommend_nutrient_operate, "field 'tvEatRecommendNutrientOperate'", TextView.class);
        tvEatRecommendNutrientOperateView = view;
        // Same debounced forwarding as the back button, into the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEatRecommendHeatValue = Utils.findRequiredViewAsType(source, R.id.tv_eat_recommend_heat_value, "field 'tvEatRecommendHeatValue'", TextView.class);
        target.tvEatRecommendHeatTitle = Utils.findRequiredViewAsType(source, R.id.tv_eat_recommend_heat_title, "field 'tvEatRecommendHeatTitle'", TextView.class);
        target.tvEatRecommendHeatUnit = Utils.findRequiredViewAsType(source, R.id.tv_eat_recommend_heat_unit, "field 'tvEatRecommendHeatUnit'", TextView.class);
        target.tvEatRecommendDiet = Utils.findRequiredViewAsType(source, R.id.tv_eat_recommend_diet, "field 'tvEatRecommendDiet'", TextView.class);
        // Each meal, in the order breakfast, lunch, dinner, extra meal, binds the same six views:
        // title, unit, value, list, change label and container.
        target.tvEatBreakfast = Utils.findRequiredViewAsType(source, R.id.tv_eat_breakfast, "field 'tvEatBreakfast'", TextView.class);
        target.tvEatBreakfastUnit = Utils.findRequiredViewAsType(source, R.id.tv_eat_breakfast_unit, "field 'tvEatBreakfastUnit'", TextView.class);
        target.tvEatBreakfastValue = Utils.findRequiredViewAsType(source, R.id.tv_eat_breakfast_value, "field 'tvEatBreakfastValue'", TextView.class);
        target.rcyEatBreakfast = Utils.findRequiredViewAsType(source, R.id.rcy_eat_breakfast, "field 'rcyEatBreakfast'", RecyclerView.class);
        target.tvEatBreakfastChange = Utils.findRequiredViewAsType(source, R.id.tv_eat_breakfast_change, "field 'tvEatBreakfastChange'", TextView.class);
        target.llEatBreakfast = Utils.findRequiredViewAsType(source, R.id.ll_eat_breakfast, "field 'llEatBreakfast'", LinearLayoutCompat.class);
        target.tvEatLunch = Utils.findRequiredViewAsType(source, R.id.tv_eat_lunch, "field 'tvEatLunch'", TextView.class);
        target.tvEatLunchUnit = Utils.findRequiredViewAsType(source, R.id.tv_eat_lunch_unit, "field 'tvEatLunchUnit'", TextView.class);
        target.tvEatLunchValue = Utils.findRequiredViewAsType(source, R.id.tv_eat_lunch_value, "field 'tvEatLunchValue'", TextView.class);
        target.rcyEatLunch = Utils.findRequiredViewAsType(source, R.id.rcy_eat_lunch, "field 'rcyEatLunch'", RecyclerView.class);
        target.tvEatLunchChange = Utils.findRequiredViewAsType(source, R.id.tv_eat_lunch_change, "field 'tvEatLunchChange'", TextView.class);
        target.llEatLunch = Utils.findRequiredViewAsType(source, R.id.ll_eat_lunch, "field 'llEatLunch'", LinearLayoutCompat.class);
        target.tvEatDinner = Utils.findRequiredViewAsType(source, R.id.tv_eat_dinner, "field 'tvEatDinner'", TextView.class);
        target.tvEatDinnerUnit = Utils.findRequiredViewAsType(source, R.id.tv_eat_dinner_unit, "field 'tvEatDinnerUnit'", TextView.class);
        target.tvEatDinnerValue = Utils.findRequiredViewAsType(source, R.id.tv_eat_dinner_value, "field 'tvEatDinnerValue'", TextView.class);
        target.rcyEatDinner = Utils.findRequiredViewAsType(source, R.id.rcy_eat_dinner, "field 'rcyEatDinner'", RecyclerView.class);
        target.tvEatDinnerChange = Utils.findRequiredViewAsType(source, R.id.tv_eat_dinner_change, "field 'tvEatDinnerChange'", TextView.class);
        target.llEatDinner = Utils.findRequiredViewAsType(source, R.id.ll_eat_dinner, "field 'llEatDinner'", LinearLayoutCompat.class);
        target.tvEatExtraMeal = Utils.findRequiredViewAsType(source, R.id.tv_eat_extra_meal, "field 'tvEatExtraMeal'", TextView.class);
        target.tvEatExtraMealUnit = Utils.findRequiredViewAsType(source, R.id.tv_eat_extra_meal_unit, "field 'tvEatExtraMealUnit'", TextView.class);
        target.tvEatExtraMealValue = Utils.findRequiredViewAsType(source, R.id.tv_eat_extra_meal_value, "field 'tvEatExtraMealValue'", TextView.class);
        target.rcyEatExtraMeal = Utils.findRequiredViewAsType(source, R.id.rcy_eat_extra_meal, "field 'rcyEatExtraMeal'", RecyclerView.class);
        target.tvEatExtraMealChange = Utils.findRequiredViewAsType(source, R.id.tv_eat_extra_meal_change, "field 'tvEatExtraMealChange'", TextView.class);
        target.llEatExtraMeal = Utils.findRequiredViewAsType(source, R.id.ll_eat_extra_meal, "field 'llEatExtraMeal'", LinearLayoutCompat.class);


        target.ivEatBreakfastChange = Utils.findRequiredViewAsType(source, R.id.iv_eat_breakfast_change, "field 'ivEatBreakfastChange'", ImageView.class);
        target.ivEatLunchChange = Utils.findRequiredViewAsType(source, R.id.iv_eat_lunch_change, "field 'ivEatLunchChange'", ImageView.class);
        target.ivEatDinnerChange = Utils.findRequiredViewAsType(source, R.id.iv_eat_dinner_change, "field 'ivEatDinnerChange'", ImageView.class);
        target.ivEatExtraMealChange = Utils.findRequiredViewAsType(source, R.id.iv_eat_extra_meal_change, "field 'ivEatExtraMealChange'", ImageView.class);
        target.ivEatAddExtraMeal = Utils.findRequiredViewAsType(source, R.id.iv_eat_add_extra_meal, "field 'ivEatAddExtraMeal'", ImageView.class);
        target.tvEatAddExtraMeal = Utils.findRequiredViewAsType(source, R.id.tv_eat_add_extra_meal, "field 'tvEatAddExtraMeal'", TextView.class);
        // The add extra meal row is both a field and a click target, while its icon and label
        // above are plain fields without listeners.
        view = Utils.findRequiredView(source, R.id.ll_eat_add_extra_meal, "field 'llEatAddExtraMeal' and method 'onViewClicked'");
        target.llEatAddExtraMeal = Utils.castView(view, R.id.ll_eat_add_extra_meal, "field 'llEatAddExtraMeal'", LinearLayoutCompat.class);
        llEatAddExtraMealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the breakfast row has an inner change container bound here; lunch, dinner and extra
        // meal have none.
        target.llEatBreakfastChangeInside = Utils.findRequiredViewAsType(source, R.id.ll_eat_breakfast_change_inside, "field 'llEatBreakfastChangeInside'", LinearLayoutCompat.class);

        // One pre-weight label per meal, in the same breakfast, lunch, dinner, extra meal order as
        // above.
        target.tvEatBreakfastPreWeight = Utils.findRequiredViewAsType(source, R.id.tv_eat_breakfast_pre_weight, "field 'tvEatBreakfastPreWeight'", TextView.class);
        target.tvEatLunchPreWeight = Utils.findRequiredViewAsType(source, R.id.tv_eat_lunch_pre_weight, "field 'tvEatLunchPreWeight'", TextView.class);
        target.tvEatDinnerPreWeight = Utils.findRequiredViewAsType(source, R.id.tv_eat_dinner_pre_weight, "field 'tvEatDinnerPreWeight'", TextView.class);
        target.tvEatExtraMealPreWeight = Utils.findRequiredViewAsType(source, R.id.tv_eat_extra_meal_pre_weight, "field 'tvEatExtraMealPreWeight'", TextView.class);

        // Each meal gets a recommendation label and the RelativeLayout around it, bound in pairs.
        target.tvEatBreakfastRecommend = Utils.findRequiredViewAsType(source, R.id.tv_eat_breakfast_recommend, "field 'tvEatBreakfastRecommend'", TextView.class);
        target.rlEatBreakfastRecommend = Utils.findRequiredViewAsType(source, R.id.rl_eat_breakfast_recommend, "field 'rlEatBreakfastRecommend'", RelativeLayout.class);
        target.tvEatLunchRecommend = Utils.findRequiredViewAsType(source, R.id.tv_eat_lunch_recommend, "field 'tvEatLunchRecommend'", TextView.class);
        target.rlEatLunchRecommend = Utils.findRequiredViewAsType(source, R.id.rl_eat_lunch_recommend, "field 'rlEatLunchRecommend'", RelativeLayout.class);
        target.tvEatDinnerRecommend = Utils.findRequiredViewAsType(source, R.id.tv_eat_dinner_recommend, "field 'tvEatDinnerRecommend'", TextView.class);
        target.rlEatDinnerRecommend = Utils.findRequiredViewAsType(source, R.id.rl_eat_dinner_recommend, "field 'rlEatDinnerRecommend'", RelativeLayout.class);
        target.tvEatExtraMealRecommend = Utils.findRequiredViewAsType(source, R.id.tv_eat_extra_meal_recommend, "field 'tvEatExtraMealRecommend'", TextView.class);
        target.rlEatExtraMealRecommend = Utils.findRequiredViewAsType(source, R.id.rl_eat_extra_meal_recommend, "field 'rlEatExtraMealRecommend'", RelativeLayout.class);


        // The four change rows are looked up only to attach the handler. No activity field
        // receives them, so the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.ll_eat_breakfast_change, "method 'onViewClicked'");
        llEatBreakfastChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_eat_lunch_change, "method 'onViewClicked'");
        llEatLunchChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_eat_dinner_change, "method 'onViewClicked'");
        llEatDinnerChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_eat_extra_meal_change, "method 'onViewClicked'");
        llEatExtraMealChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Call once, when the activity no longer needs its views. Afterwards every bound field is
     * null, so any later use of them in the activity throws NullPointerException.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still reaches the
        // activity.
        AdviceEatActivity target = this.target;
        // A second call finds null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; the views
        // themselves are left unchanged.
        target.rlEatCycle = null;
        target.ivEatCycleInside = null;
        target.back = null;
        target.toolbarTitle = null;
        target.toolBarImg = null;
        target.vThemeColorBg = null;
        target.rlMainTop = null;
        target.llRoot = null;
        target.rlTopCard = null;
        target.tvEatRecommendNutrientIntake = null;
        target.rcyEatRecommendNutrient = null;
        target.tvEatRecommendNutrientOperate = null;
        target.tvEatRecommendHeatValue = null;
        target.tvEatRecommendHeatTitle = null;
        target.tvEatRecommendHeatUnit = null;
        target.tvEatRecommendDiet = null;
        target.tvEatBreakfast = null;
        target.tvEatBreakfastUnit = null;
        target.tvEatBreakfastValue = null;
        target.rcyEatBreakfast = null;
        target.tvEatBreakfastChange = null;
        target.llEatBreakfast = null;
        target.tvEatLunch = null;
        target.tvEatLunchUnit = null;
        target.tvEatLunchValue = null;
        target.rcyEatLunch = null;
        target.tvEatLunchChange = null;
        target.llEatLunch = null;
        target.tvEatDinner = null;
        target.tvEatDinnerUnit = null;
        target.tvEatDinnerValue = null;
        target.rcyEatDinner = null;
        target.tvEatDinnerChange = null;
        target.llEatDinner = null;
        target.tvEatExtraMeal = null;
        target.tvEatExtraMealUnit = null;
        target.tvEatExtraMealValue = null;
        target.rcyEatExtraMeal = null;
        target.tvEatExtraMealChange = null;
        target.llEatExtraMeal = null;

        target.ivEatBreakfastChange = null;
        target.ivEatLunchChange = null;
        target.ivEatDinnerChange = null;
        target.ivEatExtraMealChange = null;
        target.ivEatAddExtraMeal = null;
        target.tvEatAddExtraMeal = null;
        target.llEatAddExtraMeal = null;
        target.llEatBreakfastChangeInside = null;

        target.tvEatBreakfastPreWeight = null;
        target.tvEatLunchPreWeight = null;
        target.tvEatDinnerPreWeight = null;
        target.tvEatExtraMealPreWeight = null;


        target.tvEatBreakfastRecommend = null;
        target.rlEatBreakfastRecommend = null;
        target.tvEatLunchRecommend = null;
        target.rlEatLunchRecommend = null;
        target.tvEatDinnerRecommend = null;
        target.rlEatDinnerRecommend = null;
        target.tvEatExtraMealRecommend = null;
        target.rlEatExtraMealRecommend = null;

        // Removing each listener drops the view's reference to its anonymous listener, which holds
        // the activity through the captured target.
        backView.setOnClickListener(null);
        backView = null;
        tvEatRecommendNutrientOperateView.setOnClickListener(null);
        tvEatRecommendNutrientOperateView = null;
        llEatAddExtraMealView.setOnClickListener(null);
        llEatAddExtraMealView = null;
        llEatBreakfastChangeView.setOnClickListener(null);
        llEatBreakfastChangeView = null;
        llEatLunchChangeView.setOnClickListener(null);
        llEatLunchChangeView = null;
        llEatDinnerChangeView.setOnClickListener(null);
        llEatDinnerChangeView = null;
        llEatExtraMealChangeView.setOnClickListener(null);
        llEatExtraMealChangeView = null;
    }
}
