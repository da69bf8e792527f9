/*
 * Shows a daily diet recommendation: a calorie total, per-meal calorie targets, a nutrient grid,
 * and a food list for breakfast, lunch, dinner and an extra meal. initData loads the account, the
 * user, the latest weight records and the exercise target, applies theme colors and labels, then
 * calls refreshViews, which derives the totals through EatManager and fills both kinds of adapter.
 * hashMapRemoveRecommendDiet is the shared state that decides which meal sections are hidden; its
 * extra-meal key is toggled here and saved per active sub-user. Clicks reload a single meal's food
 * list or expand and collapse the nutrient grid, and neither recomputes calories.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.advice.EatFoodInfo;
import cn.daldenix.daldenix.mvp.model.advice.EatNutrientsInfo;
import cn.daldenix.daldenix.mvp.model.advice.ExerciseInfo;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.adapter.advice.EatFoodAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.advice.EatNutrientsAdapter;
import cn.daldenix.daldenix.util.BitmapUtil;
import cn.daldenix.daldenix.util.CommonXDividerItemDecoration;
import cn.daldenix.daldenix.util.CommonYDividerItemDecoration;
import cn.daldenix.daldenix.util.EatManager;
import cn.daldenix.daldenix.util.eatcommon.FoodManager;
import cn.daldenix.daldenix.util.eatcommon.NutrientsConst;
import cn.daldenix.daldenix.util.eatcommon.NutrientsConstUnit;
import cn.daldenix.daldenix.util.guide.GuideManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des:饮食建议页面
 */
public class AdviceEatActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Declared public, unlike most bound views, so code holding a reference to this activity can
     * reach it; the same holds for the other public bound views below.
     */
    @BindView(R.id.rl_top_card)
    public RelativeLayout rlTopCard;
    @BindView(R.id.tv_eat_recommend_nutrient_intake)
    TextView tvEatRecommendNutrientIntake;
    @BindView(R.id.rcy_eat_recommend_nutrient)
    RecyclerView rcyEatRecommendNutrient;
    @BindView(R.id.tv_eat_recommend_nutrient_operate)
    TextView tvEatRecommendNutrientOperate;
    @BindView(R.id.tv_eat_recommend_heat_title)
    TextView tvEatRecommendHeatTitle;
    @BindView(R.id.tv_eat_recommend_heat_value)
    public TextView tvEatRecommendHeatValue;
    @BindView(R.id.tv_eat_recommend_heat_unit)
    TextView tvEatRecommendHeatUnit;
    @BindView(R.id.tv_eat_add_extra_meal)
    TextView tvEatAddExtraMeal;
    @BindView(R.id.ll_eat_add_extra_meal)
    public LinearLayoutCompat llEatAddExtraMeal;
    @BindView(R.id.iv_eat_add_extra_meal)
    ImageView ivEatAddExtraMeal;
    @BindView(R.id.rl_eat_cycle)
    public RelativeLayout rlEatCycle;
    @BindView(R.id.iv_eat_cycle_inside)
    ImageView ivEatCycleInside;

    /**
     * Breakfast section: the whole block, which is hidden when EAT_BREAKFAST is in the removal
     * map, then its tinted header, calorie value and unit, change icon and text, and its food
     * list.
     */
    @BindView(R.id.ll_eat_breakfast)
    LinearLayoutCompat llEatBreakfast;
    @BindView(R.id.rl_eat_breakfast_recommend)
    RelativeLayout rlEatBreakfastRecommend;
    @BindView(R.id.tv_eat_breakfast_unit)
    TextView tvEatBreakfastUnit;
    @BindView(R.id.tv_eat_breakfast)
    TextView tvEatBreakfast;
    @BindView(R.id.iv_eat_breakfast_change)
    ImageView ivEatBreakfastChange;
    @BindView(R.id.tv_eat_breakfast_change)
    TextView tvEatBreakfastChange;
    @BindView(R.id.ll_eat_breakfast_change_inside)
    public LinearLayoutCompat llEatBreakfastChangeInside;
    @BindView(R.id.tv_eat_breakfast_pre_weight)
    TextView tvEatBreakfastPreWeight;
    @BindView(R.id.tv_eat_breakfast_value)
    TextView tvEatBreakfastValue;
    @BindView(R.id.tv_eat_breakfast_recommend)
    TextView tvEatBreakfastRecommend;
    @BindView(R.id.rcy_eat_breakfast)
    RecyclerView rcyEatBreakfast;


    /**
     * Lunch section, laid out like breakfast and hidden when EAT_LUNCH is in the removal map.
     */
    @BindView(R.id.ll_eat_lunch)
    LinearLayoutCompat llEatLunch;
    @BindView(R.id.rl_eat_lunch_recommend)
    RelativeLayout rlEatLunchRecommend;
    @BindView(R.id.tv_eat_lunch_unit)
    TextView tvEatLunchUnit;
    @BindView(R.id.tv_eat_lunch)
    TextView tvEatLunch;
    @BindView(R.id.iv_eat_lunch_change)
    ImageView ivEatLunchChange;
    @BindView(R.id.tv_eat_lunch_change)
    TextView tvEatLunchChange;
    @BindView(R.id.tv_eat_lunch_pre_weight)
    TextView tvEatLunchPreWeight;
    @BindView(R.id.tv_eat_lunch_value)
    TextView tvEatLunchValue;
    @BindView(R.id.tv_eat_lunch_recommend)
    TextView tvEatLunchRecommend;
    @BindView(R.id.rcy_eat_lunch)
    RecyclerView rcyEatLunch;

    /**
     * Dinner section, laid out like breakfast and hidden when EAT_DINNER is in the removal map.
     */
    @BindView(R.id.ll_eat_dinner)
    LinearLayoutCompat llEatDinner;
    @BindView(R.id.rl_eat_dinner_recommend)
    RelativeLayout rlEatDinnerRecommend;
    @BindView(R.id.tv_eat_dinner_unit)
    TextView tvEatDinnerUnit;
    @BindView(R.id.tv_eat_dinner)
    TextView tvEatDinner;
    @BindView(R.id.iv_eat_dinner_change)
    ImageView ivEatDinnerChange;
    @BindView(R.id.tv_eat_dinner_change)
    TextView tvEatDinnerChange;
    @BindView(R.id.tv_eat_dinner_pre_weight)
    TextView tvEatDinnerPreWeight;
    @BindView(R.id.tv_eat_dinner_value)
    TextView tvEatDinnerValue;
    @BindView(R.id.tv_eat_dinner_recommend)
    TextView tvEatDinnerRecommend;
    @BindView(R.id.rcy_eat_dinner)
    RecyclerView rcyEatDinner;


    /**
     * Extra-meal section, laid out like breakfast and hidden when EAT_EXTRA_MEAL is in the removal
     * map.
     */
    @BindView(R.id.ll_eat_extra_meal)
    LinearLayoutCompat llEatExtraMeal;
    @BindView(R.id.rl_eat_extra_meal_recommend)
    RelativeLayout rlEatExtraMealRecommend;
    @BindView(R.id.tv_eat_extra_meal_unit)
    TextView tvEatExtraMealUnit;
    @BindView(R.id.tv_eat_extra_meal)
    TextView tvEatExtraMeal;
    @BindView(R.id.iv_eat_extra_meal_change)
    ImageView ivEatExtraMealChange;
    @BindView(R.id.tv_eat_extra_meal_change)
    TextView tvEatExtraMealChange;
    @BindView(R.id.tv_eat_extra_meal_pre_weight)
    TextView tvEatExtraMealPreWeight;
    @BindView(R.id.tv_eat_extra_meal_value)
    TextView tvEatExtraMealValue;
    @BindView(R.id.tv_eat_extra_meal_recommend)
    TextView tvEatExtraMealRecommend;
    @BindView(R.id.rcy_eat_extra_meal)
    RecyclerView rcyEatExtraMeal;

    @BindView(R.id.tv_eat_recommend_diet)
    TextView tvEatRecommendDiet;


    @BindView(R.id.v_theme_color_bg)
    View vThemeColorBg;

    @BindView(R.id.ll_root)
    LinearLayoutCompat llRoot;

    @BindView(R.id.rl_main_top)
    RelativeLayout rlMainTop;


    /**
     * Set in initTheme and also read by setEatAddExtraMealCheckView, so initTheme must run before
     * the first refreshViews.
     */
    private int nThemeColor;

    /**
     * Duration in milliseconds of the one-turn icon spin played when a meal is swapped.
     */
    private static final int ANIMATOR_DURATION = 500;
    /**
     * Null when no account is stored; the user, weight and exercise data then stay null, and the
     * removal map is never saved.
     */
    private AccountInfo accountInfo;
    private User userCurrent;
    /**
     * The most recent weight record, and below it the most recent record used for BMR, both for
     * the active sub-user; either may be null and both are passed unchanged to EatManager.getHeat.
     */
    private WeightInfo weightInfoLast;
    private WeightInfo weightInfoLastBmr;

    /**
     * When null, refreshViews uses a weight difference of 0 and 0 weekly sessions.
     */
    private ExerciseInfo exerciseInfoSetting;

    /**
     * Daily calories from EatManager without the extra meal; every meal target is split from this
     * value.
     */
    private double dHeatTotal;
    /**
     * dHeatTotal plus 50 when the extra meal is kept, and equal to it otherwise; shown as the
     * headline figure and used for nutrient amounts.
     */
    private double dHeatTotalIncludeExtraMeal;

    /**
     * Each list is the same instance handed to its adapter and is cleared and refilled in place;
     * any list that is empty is refilled on every refresh.
     */
    List<EatFoodInfo> listFoodBreakfast = new ArrayList<>();
    List<EatFoodInfo> listFoodLunch = new ArrayList<>();
    List<EatFoodInfo> listFoodDinner = new ArrayList<>();
    List<EatFoodInfo> listFoodExtraMeal = new ArrayList<>();

    private EatFoodAdapter adapterBreakfast;
    private EatFoodAdapter adapterLunch;
    private EatFoodAdapter adapterDinner;
    private EatFoodAdapter adapterExtraMeal;

    private EatNutrientsAdapter adapterNutrients;
    /**
     * Holds every nutrient for the current total; the adapter only receives a leading part of it.
     */
    private List<EatNutrientsInfo> listNutrients;

    /**
     * Toggled by the more/collapse label; false limits the grid to DEFAULT_SHOW_SIZE items.
     */
    private boolean isNutrientsShowAll = false;

    /**
     * Equals the grid's 3 columns, so the collapsed view is a single row.
     */
    private static final int DEFAULT_SHOW_SIZE = 3;

    /**
     * Used as a set: a meal is hidden when its key is present. initData replaces it with the map
     * stored for the active sub-user.
     */
    private HashMap<String, String> hashMapRemoveRecommendDiet = new HashMap<>();


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view passed to UserModule, then injects
        // into this activity.
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // Status bar color and theme both come from stored preferences; setTheme only affects
        // views inflated after it, so it is called before the layout id is returned.
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_advice_eat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The toolbar image is not used on this page.
        toolBarImg.setVisibility(View.GONE);
        accountInfo = AccountHelper.loadAccount();

        if (accountInfo != null) {
            // The removal map and the user row are both keyed by the active sub-user id; without
            // an account the map stays empty and userCurrent stays null.
            hashMapRemoveRecommendDiet = SpHelper.getMapRemoveRecommendDiet(String.valueOf(accountInfo.getActive_suid()));
            userCurrent = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        }

        // Order matters: weight and exercise data and nThemeColor must be set before refreshViews,
        // which reads them to compute calories and to tint the extra-meal check icon.
        initExerciseSettingAndLastWeightData();
        initTheme();
        setTranslateTextViews();
        refreshViews();

        // The first guide step is shown while the GUIDE_ADVICE_EAT flag is unset; this class does
        // not set it.
        if (!SpHelper.getBoolean("GUIDE_ADVICE_EAT")) {
            GuideManager.guideAdviceEatOne(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int requestType) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data, int requestType) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }


    @Override
    public Activity getActivity() {
        return null;
    }

    @OnClick({R.id.back, R.id.tv_eat_recommend_nutrient_operate, R.id.ll_eat_breakfast_change,
            R.id.ll_eat_lunch_change, R.id.ll_eat_dinner_change, R.id.ll_eat_extra_meal_change,
            R.id.ll_eat_add_extra_meal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressedSupport();
                break;
            //切换是否享用加餐
            case R.id.ll_eat_add_extra_meal:

                // Flips the extra-meal key. Its presence means the extra meal is dropped, so a
                // first tap removes the meal and a second tap restores it.
                if (hashMapRemoveRecommendDiet.containsKey("EAT_EXTRA_MEAL")) {
                    hashMapRemoveRecommendDiet.remove("EAT_EXTRA_MEAL");
                } else {
                    hashMapRemoveRecommendDiet.put("EAT_EXTRA_MEAL", "EAT_EXTRA_MEAL");
                }
                // Recomputes before saving, so the headline changes at once, for example from
                // 1850.0 to 1800.0 when the meal is dropped.
                refreshViews();

                if (accountInfo != null) {
                    // Saved only when there is an account; otherwise the choice lasts only as long
                    // as this activity instance.
                    SpHelper.putMapRemoveRecommendDiet(String.valueOf(accountInfo.getActive_suid()), hashMapRemoveRecommendDiet);
                }
                break;

            //更换早餐
            case R.id.ll_eat_breakfast_change:
                // The spin is only visual. refreshEatFoodAdapters then replaces the breakfast list
                // alone, and the calorie values stay unchanged.
                ObjectAnimator
                        .ofFloat(ivEatBreakfastChange, "rotation", 0.0f, 360.0f)
                        .setDuration(ANIMATOR_DURATION).start();
                refreshEatFoodAdapters("BREAKFAST");
                break;

            //更换午餐
            case R.id.ll_eat_lunch_change:
                // Same as breakfast, reloading only the lunch list.
                ObjectAnimator
                        .ofFloat(ivEatLunchChange, "rotation", 0.0f, 360.0f)
                        .setDuration(ANIMATOR_DURATION).start();
                refreshEatFoodAdapters("LUNCH");
                break;

            //更换正餐
            case R.id.ll_eat_dinner_change:
                // Same as breakfast, reloading only the dinner list.
                ObjectAnimator
                        .ofFloat(ivEatDinnerChange, "rotation", 0.0f, 360.0f)
                        .setDuration(ANIMATOR_DURATION).start();
                refreshEatFoodAdapters("DINNER");
                break;

            //更换加餐
            case R.id.ll_eat_extra_meal_change:
                // Same as breakfast, reloading only the extra-meal list.
                ObjectAnimator
                        .ofFloat(ivEatExtraMealChange, "rotation", 0.0f, 360.0f)
                        .setDuration(ANIMATOR_DURATION).start();
                refreshEatFoodAdapters("EXTRA_MEAL");
                break;

            //查看更多营养
            case R.id.tv_eat_recommend_nutrient_operate:
                // Re-running setTranslateTextViews after the flip swaps the more/collapse label.
                // The nutrient list is then rebuilt from the stored total, with no calorie
                // recomputation.
                isNutrientsShowAll = !isNutrientsShowAll;
                setTranslateTextViews();
                refreshEatNutrientsAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化运动相关设置数据和最新的体重数据
     */
    private void initExerciseSettingAndLastWeightData() {
        // Without an account, all three fields keep null, and refreshViews and EatManager.getHeat
        // receive those nulls.
        if (accountInfo == null) {
            return;
        }
        // Both weight lookups use the uid plus the active sub-user id and may return null.
        weightInfoLast = GreenDaoManager.loadCurrentUserLatelyWeightDataCanNull(
                accountInfo.getUid(), accountInfo.getActive_suid());

        weightInfoLastBmr = GreenDaoManager.loadCurrentUserLatelyWeightBmrDataCanNull(
                accountInfo.getUid(), accountInfo.getActive_suid());

        // The exercise target comes from SpHelper, keyed by sub-user, not from the database.
        exerciseInfoSetting = SpHelper.getExerciseInfoTarget(
                String.valueOf(accountInfo.getActive_suid()));

    }

    /**
     * 初始化主题
     */
    private void initTheme() {

        // The theme color tints text, icons and page backgrounds; the light variant fills each
        // meal header and draws the ring alongside the theme color.
        nThemeColor = SpHelper.getThemeColor();
        int nThemeLightColor = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor()));

        // The ring behind the calorie value has a white oval fill, and inside it sits an oval line
        // drawn in the two theme colors.
        rlEatCycle.setBackground(BitmapUtil.getOvalGradientBg(Color.WHITE, Color.WHITE));
        ivEatCycleInside.setBackground(BitmapUtil.getOvalLine(nThemeColor, nThemeLightColor, 3));
        llEatAddExtraMeal.setBackground(ThemeHelper.getShapeRoundLine(nThemeColor, 0
                , SizeUtils.dp2px(14), SizeUtils.dp2px(1)));

        ThemeHelper.setBgColor(nThemeColor, vThemeColorBg, rlMainTop, llRoot);

        ThemeHelper.setBgColor(nThemeLightColor
                , rlEatBreakfastRecommend, rlEatLunchRecommend, rlEatDinnerRecommend
                , rlEatExtraMealRecommend);

        ThemeHelper.setTextColo(nThemeColor, this
                , tvEatRecommendHeatValue, tvEatAddExtraMeal
                , tvEatBreakfast, tvEatLunch
                , tvEatDinner, tvEatExtraMeal
                , tvEatBreakfastChange, tvEatLunchChange
                , tvEatDinnerChange, tvEatExtraMealChange);

        ThemeHelper.setImageColore(nThemeColor, this
                , ivEatBreakfastChange, ivEatLunchChange, ivEatDinnerChange, ivEatExtraMealChange);
    }

    /**
     * 设置翻译后的文字显示
     */
    private void setTranslateTextViews() {

        // Each label is fetched by ViewUtil.getTransText using a text key together with the
        // matching string resource.
        toolbarTitle.setText(ViewUtil.getTransText("measure_advice_eat", this,
                R.string.measure_advice_eat));

        //每天要摄取的营养数量
        tvEatRecommendNutrientIntake.setText(ViewUtil.getTransText("advice_eat_recommended_nutrient_intake", this,
                R.string.advice_eat_recommended_nutrient_intake));

        //今日卡路里总摄入
        tvEatRecommendHeatTitle.setText(ViewUtil.getTransText("advice_eat_heat", this,
                R.string.advice_eat_heat));

        //今日卡路里加餐
        tvEatAddExtraMeal.setText(ViewUtil.getTransText("advice_eat_extra_meal", this,
                R.string.advice_eat_extra_meal));

        // The unit string is fetched once and shared by the headline and all four meal values.
        String strUnitKcal = ViewUtil.getTransText("advice_unit_kcal", this,
                R.string.advice_unit_kcal);

        //卡路里  总摄入  加餐数量 单位
        tvEatRecommendHeatUnit.setText(strUnitKcal);
        tvEatBreakfastUnit.setText(strUnitKcal);
        tvEatLunchUnit.setText(strUnitKcal);
        tvEatDinnerUnit.setText(strUnitKcal);
        tvEatExtraMealUnit.setText(strUnitKcal);

        // Runs on every call, which is how re-calling this method after toggling
        // isNutrientsShowAll switches between more and collapse.
        setNutrientsOperateTextView();

        //享用饭餐
        tvEatBreakfast.setText(ViewUtil.getTransText("advice_eat_breakfast", this,
                R.string.advice_eat_breakfast));
        tvEatLunch.setText(ViewUtil.getTransText("advice_eat_lunch", this,
                R.string.advice_eat_lunch));
        tvEatDinner.setText(ViewUtil.getTransText("advice_eat_dinner", this,
                R.string.advice_eat_dinner));
        tvEatExtraMeal.setText(ViewUtil.getTransText("advice_eat_extra_meal", this,
                R.string.advice_eat_extra_meal));

        //更换一组
        String strTextChangeOneGroup = ViewUtil.getTransText("advice_eat_change_a_group", this,
                R.string.advice_eat_change_a_group);

        tvEatBreakfastChange.setText(strTextChangeOneGroup);
        tvEatLunchChange.setText(strTextChangeOneGroup);
        tvEatDinnerChange.setText(strTextChangeOneGroup);
        tvEatExtraMealChange.setText(strTextChangeOneGroup);

        String strPreWeight = ViewUtil.getTransText("advice_eat_recommend_diet_pre_weight", this,
                R.string.advice_eat_recommend_diet_pre_weight);

        tvEatBreakfastPreWeight.setText(strPreWeight);
        tvEatLunchPreWeight.setText(strPreWeight);
        tvEatDinnerPreWeight.setText(strPreWeight);
        tvEatExtraMealPreWeight.setText(strPreWeight);

        //为你准备的食物
        String strRecommend = ViewUtil.getTransText("advice_eat_recommend_diet_foods", this,
                R.string.advice_eat_recommend_diet_foods);

        tvEatBreakfastRecommend.setText(strRecommend);
        tvEatLunchRecommend.setText(strRecommend);
        tvEatDinnerRecommend.setText(strRecommend);
        tvEatExtraMealRecommend.setText(strRecommend);
    }

    /**
     * 刷新所有界面
     */
    public void refreshViews() {

        //目标体重与初始体重之差
        double dWeightDiff = exerciseInfoSetting == null
                ? 0 : (exerciseInfoSetting.getWeight_target() - exerciseInfoSetting.getWeight_Initial());

        //一周运动次数
        int nWeekExerciseTimes = exerciseInfoSetting == null
                ? 0 : exerciseInfoSetting.getWeek_exercise_times();

        //是否移除了加餐
        boolean isRemoveExtraMeal = hashMapRemoveRecommendDiet.containsKey("EAT_EXTRA_MEAL");

        // EatManager derives the daily total from the user, both weight records, the
        // target-minus-initial weight difference (e.g. 60 - 65 = -5) and weekly sessions. Any of
        // the objects passed here may be null.
        dHeatTotal = EatManager.getHeat(userCurrent, weightInfoLast, weightInfoLastBmr, dWeightDiff, nWeekExerciseTimes);

        // The extra meal adds a flat 50: for example, 1800 becomes 1850 when the meal is kept and
        // stays 1800 when it is removed.
        dHeatTotalIncludeExtraMeal = isRemoveExtraMeal ? dHeatTotal : dHeatTotal + 50;

        //设置加餐视图
        setEatAddExtraMealCheckView(!isRemoveExtraMeal);

        //显示总热量值
        tvEatRecommendHeatValue.setText(String.valueOf(dHeatTotalIncludeExtraMeal));

        //饭餐建议 所需摄取
        tvEatBreakfastValue.setText(String.valueOf(EatManager.getMealHeat("EAT_BREAKFAST", dHeatTotal)));
        // Meal targets are split from dHeatTotal, not the extra-meal total, so they do not move
        // when the extra meal is toggled.
        tvEatLunchValue.setText(String.valueOf(EatManager.getMealHeat("EAT_LUNCH", dHeatTotal)));
        tvEatDinnerValue.setText(String.valueOf(EatManager.getMealHeat("EAT_DINNER", dHeatTotal)));
        tvEatExtraMealValue.setText(String.valueOf(EatManager.getMealHeat("EAT_EXTRA_MEAL", dHeatTotal)));

        // With no meal name, only empty food lists are loaded, so refreshing after a toggle keeps
        // the foods already shown.
        refreshEatFoodAdapters();
        // Nutrients are computed from the total that includes the extra meal.
        refreshEatNutrientsAdapter();
    }

    /***
     * 设置加餐勾选图片状态
     */
    public void setEatAddExtraMealCheckView(boolean isHadExtraMeal) {
        // When the extra meal is kept, shows the checked icon tinted with the theme color;
        // otherwise shows the unchecked icon with a transparent filter.
        ivEatAddExtraMeal.setImageResource(isHadExtraMeal
                ? R.mipmap.icon_circle_check : R.mipmap.icon_circle_uncheck);

        ivEatAddExtraMeal.setColorFilter(isHadExtraMeal ? nThemeColor : Color.TRANSPARENT);
    }

    /**
     * 设置营养更多和收起翻译
     */
    private void setNutrientsOperateTextView() {
        String strOperateTV = "";
        // The expanded state shows the collapse label; the collapsed state shows the more label.
        if (isNutrientsShowAll) {
            strOperateTV = ViewUtil.getTransText("close_up", this,
                    R.string.close_up);
        } else {
            strOperateTV = ViewUtil.getTransText("more", this, R.string.more);
        }
        tvEatRecommendNutrientOperate.setText(strOperateTV);
    }

    /**
     * 刷新营养适配器
     */
    private void refreshEatNutrientsAdapter() {

        // Created on first use and cleared on each call, so repeated refreshes do not pile up
        // entries.
        if (listNutrients == null) {
            listNutrients = new ArrayList<>();
        }
        listNutrients.clear();

        // Amounts depend on the total that includes the extra meal, so toggling the extra meal
        // changes them.
        List<NutrientsConst> listData = NutrientsConstUnit.getListNutrientsConst(this, dHeatTotalIncludeExtraMeal);

        // Every nutrient value is labelled with the gram unit.
        String strUnitGrape = ViewUtil.getTransText("advice_unit_g", this, R.string.advice_unit_g);

        for (NutrientsConst nutrientsConst : listData) {
            listNutrients.add(new EatNutrientsInfo(nutrientsConst.getStrNutrientsName()
                    , nutrientsConst.getValue(), strUnitGrape));
        }

        // A separate list holds the visible items, so listNutrients always keeps the full set.
        List<EatNutrientsInfo> listCurrent = new ArrayList<>();
        // Shows the full size when expanded or when there are fewer than 3 items, and 3 otherwise.
        // For example, 7 nutrients show 3 collapsed and 7 expanded, while 2 show 2 either way.
        int nShowCountSize = isNutrientsShowAll || listNutrients.size() < DEFAULT_SHOW_SIZE
                ? listNutrients.size() : DEFAULT_SHOW_SIZE;
        for (int i = 0; i < nShowCountSize; i++) {
            listCurrent.add(listNutrients.get(i));
        }

        // The first call sets up the grid, divider and adapter; later calls only swap the data, so
        // the divider is never added twice.
        if (adapterNutrients == null) {
            adapterNutrients = new EatNutrientsAdapter(listCurrent);
            rcyEatRecommendNutrient.setLayoutManager(new GridLayoutManager(this, 3));
            rcyEatRecommendNutrient.addItemDecoration(
                    new CommonXDividerItemDecoration(this
                            , true, R.color.measure_compared_line_gray, 0.5f, 4, 4));
            rcyEatRecommendNutrient.setAdapter(adapterNutrients);
        } else {
            adapterNutrients.setNewData(listCurrent);
        }
    }


    /**
     * Loads only meals whose list is currently empty.
     */
    private void refreshEatFoodAdapters() {
        refreshEatFoodAdapters(null);
    }

    /**
     * 刷新饭餐适配器
     */
    private void refreshEatFoodAdapters(String strMealName) {

        // A meal list is refilled when its name is passed or when it is empty. For example,
        // "LUNCH" reloads lunch and leaves the others alone unless they are empty. Because of the
        // empty check, a meal whose lookup returns nothing is looked up again on every refresh.
        if ("BREAKFAST".equals(strMealName) || listFoodBreakfast.size() <= 0) {
            listFoodBreakfast.clear();
            listFoodBreakfast.addAll(
                    FoodManager.getInstance(this).getRandomMeal("BREAKFAST"));
        }


        if ("LUNCH".equals(strMealName) || listFoodLunch.size() <= 0) {
            listFoodLunch.clear();
            listFoodLunch.addAll(
                    FoodManager.getInstance(this).getRandomMeal("LUNCH"));
        }


        if ("DINNER".equals(strMealName) || listFoodDinner.size() <= 0) {
            listFoodDinner.clear();
            listFoodDinner.addAll(
                    FoodManager.getInstance(this).getRandomMeal("DINNER"));
        }


        if ("EXTRA_MEAL".equals(strMealName) || listFoodExtraMeal.size() <= 0) {
            listFoodExtraMeal.clear();
            listFoodExtraMeal.addAll(
                    FoodManager.getInstance(this).getRandomMeal("EXTRA_MEAL"));
        }


        // A decoration is built on each call but attached only when the adapters are first
        // created, and that single instance is shared by all four lists.
        CommonYDividerItemDecoration decoration = new CommonYDividerItemDecoration(
                this
                , true, R.color.measure_compared_line_gray, 0.5f, 16, 16);

        // Adapters are created on the first call; after that, setNewData receives the same list
        // instance that was just refilled.
        if (adapterBreakfast == null) {
            adapterBreakfast = new EatFoodAdapter(listFoodBreakfast);
            rcyEatBreakfast.setLayoutManager(new LinearLayoutManager(this));
            rcyEatBreakfast.addItemDecoration(decoration);
            rcyEatBreakfast.setAdapter(adapterBreakfast);
        } else {
            adapterBreakfast.setNewData(listFoodBreakfast);
        }

        if (adapterLunch == null) {
            adapterLunch = new EatFoodAdapter(listFoodLunch);
            rcyEatLunch.setLayoutManager(new LinearLayoutManager(this));
            rcyEatLunch.addItemDecoration(decoration);
            rcyEatLunch.setAdapter(adapterLunch);
        } else {
            adapterLunch.setNewData(listFoodLunch);
        }


        if (adapterDinner == null) {
            adapterDinner = new EatFoodAdapter(listFoodDinner);
            rcyEatDinner.setLayoutManager(new LinearLayoutManager(this));
            rcyEatDinner.addItemDecoration(decoration);
            rcyEatDinner.setAdapter(adapterDinner);
        } else {
            adapterDinner.setNewData(listFoodDinner);
        }


        if (adapterExtraMeal == null) {
            adapterExtraMeal = new EatFoodAdapter(listFoodExtraMeal);
            rcyEatExtraMeal.setLayoutManager(new LinearLayoutManager(this));
            rcyEatExtraMeal.addItemDecoration(decoration);
            rcyEatExtraMeal.setAdapter(adapterExtraMeal);
        } else {
            adapterExtraMeal.setNewData(listFoodExtraMeal);
        }

        // Visibility follows the removal map. Only EAT_EXTRA_MEAL is toggled on this page; the
        // other keys come from the stored map.
        llEatBreakfast.setVisibility(hashMapRemoveRecommendDiet.containsKey("EAT_BREAKFAST")
                ? View.GONE : View.VISIBLE);

        llEatLunch.setVisibility(hashMapRemoveRecommendDiet.containsKey("EAT_LUNCH")
                ? View.GONE : View.VISIBLE);

        llEatDinner.setVisibility(hashMapRemoveRecommendDiet.containsKey("EAT_DINNER")
                ? View.GONE : View.VISIBLE);

        llEatExtraMeal.setVisibility(hashMapRemoveRecommendDiet.containsKey("EAT_EXTRA_MEAL")
                ? View.GONE : View.VISIBLE);
    }

}
