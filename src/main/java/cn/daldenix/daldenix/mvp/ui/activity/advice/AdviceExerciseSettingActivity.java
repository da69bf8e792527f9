/*
 * Lets the user set an exercise target (a stage target weight, a date to reach it and a number of
 * workouts per week), starting from values that ExerciseManager derives from the latest stored
 * weight record. initData loads the account, that weight record and the user from local storage,
 * builds exerciseInfo, and then fills the views. Each picker's listener writes its choice into
 * exerciseInfo and calls refreshViews to redraw every value from it. Only the confirm button saves
 * exerciseInfo, keyed by the active sub-user id, and then posts two events. Weights stay in
 * kilograms inside exerciseInfo and are converted to the account's unit only when shown or picked.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.DetaiViewTypeInfo;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.advice.ExerciseInfo;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.util.CommonPickerViewUnit;
import cn.daldenix.daldenix.util.DetailColorUtil;
import cn.daldenix.daldenix.util.ExerciseManager;
import cn.daldenix.daldenix.util.guide.GuideManager;
import cn.daldenix.daldenix.widget.RulerView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AdviceExerciseSettingActivity extends SuperActivity<UserPresenter>
        implements UserContract.View {

    @BindView(R.id.ll_exercise_top)
    LinearLayoutCompat llExerciseTop;
    @BindView(R.id.tv_exercise_setting_current_weight)
    TextView tvExerciseSettingCurrentWeight;
    @BindView(R.id.rl_exercise_setting_ruler_target_weight)
    RelativeLayout rlExerciseSettingRulerTargetWeight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ruler_view)
    RulerView rulerView;
    @BindView(R.id.tv_exercise_setting_reach_time_value)
    public TextView tvExerciseSettingReachTimeValue;
    @BindView(R.id.tv_exercise_setting_description)
    public TextView tvExerciseSettingDescription;
    @BindView(R.id.tv_exercise_confirm)
    TextView tvExerciseConfirm;
    @BindView(R.id.tv_exercise_setting_ruler_target_weight)
    TextView tvExerciseSettingRuleTargetWeight;
    @BindView(R.id.tv_exercise_setting_week_times_value)
    public TextView tvExerciseSettingWeekTimesValue;
    @BindView(R.id.tv_exercise_setting_week_times_unit)
    TextView tvExerciseSettingWeekTimesUnit;
    @BindView(R.id.tv_exercise_setting_stage_target_title)
    TextView tvExerciseSettingStageTargetTitle;
    @BindView(R.id.tv_exercise_setting_stage_target_value)
    public TextView tvExerciseSettingStageTargetValue;
    @BindView(R.id.tv_exercise_setting_stage_target_unit)
    public TextView tvExerciseSettingStageTargetUnit;


    @BindView(R.id.rl_exercise_setting_stage_target)
    public RelativeLayout rlExerciseSettingStageTarget;

    @BindView(R.id.tv_exercise_setting_week_times_title)
    TextView tvExerciseSettingWeekTimesTitle;
    @BindView(R.id.tv_exercise_setting_reach_time_title)
    TextView tvExerciseSettingReachTimeTitle;
    @BindView(R.id.tv_exercise_setting_current_weight_unit)
    TextView tvExerciseSettingCurrentWeightUnit;
    @BindView(R.id.tv_exercise_setting_current_weight_title)
    TextView tvExerciseSettingCurrentWeightTitle;
    @BindView(R.id.tv_exercise_setting_ruler_target_weight_unit)
    TextView tvExerciseSettingRuleTargetWeightUnit;

    /**
     * Holds the uid and active_suid that key every storage lookup and save here, and the weight
     * unit code.
     */
    private AccountInfo accountInfo;
    /**
     * Latest weight record; its weight_kg is the current weight shown and sets the ball's position
     * and colour.
     */
    private WeightInfo weightInfoLast;
    private User userCurrent;
    /**
     * Set in initTheme and passed to every picker, so initTheme must run before any picker opens.
     */
    private int nThemeColor;

    private OptionsPickerView<String> pvSelectWeightarget;
    private OptionsPickerView<String> pvSelectWeekTimes;
    private TimePickerView pickerViewTime;
    /**
     * Working target that the pickers change; it is persisted only when the user confirms.
     */
    private ExerciseInfo exerciseInfo;
    private String strUnit;
    /**
     * Unit code from the account; the target picker converts codes 0, 2 and 3, and code 3 is shown
     * as stones plus pounds.
     */
    private int nUnit;

    /**
     * Builds the Dagger user component with a UserModule bound to this view and injects it, which
     * supplies the presenter through the members injector.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Paints the status bar white and applies the input theme for the saved theme colour
        // before the layout id is returned.
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        this.setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_advice_exercise_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The account must load first, because its uid and active_suid key the weight and user
        // lookups on the next two lines.
        accountInfo = AccountHelper.loadAccount();
        weightInfoLast = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        userCurrent = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        nUnit = accountInfo.getWeight_unit();
        strUnit = WeightFormatUtil.getUnitStr(nUnit);
        LogUtil.logV(TAG, "strUnit " + strUnit);
        // exerciseInfo must exist before setDataToViews, which reads it through refreshViews.
        exerciseInfo = ExerciseManager.getInitExerciseInfo(weightInfoLast);
        initTheme();
        setTranslateTextViews();
        setDataToViews();
        // The guide is shown only while the preference flag under this key is false.
        if (!SpHelper.getBoolean("GUIDE_ADVICE_EXERCISE_SETTING")) {
            GuideManager.guideAdviceExerciseSetting(this);
        }
        setUnitTextViews();
    }


    /**
     * Back leaves without saving, so any picker changes are discarded; only confirm stores them.
     */
    @OnClick({R.id.rl_exercise_setting_week_times, R.id.rl_exercise_setting_reach,
            R.id.rl_exercise_setting_stage_target, R.id.tv_exercise_confirm, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.tv_exercise_confirm:
                // Stores the target under the active sub-user id as a string, then posts message
                // codes 771 and 781 with -1L before closing.
                SpHelper.putExerciseInfoTarget(String.valueOf(accountInfo.getActive_suid()), exerciseInfo);
                EventBus.getDefault().post(new MessageEvent(771, -1L));
                EventBus.getDefault().post(new MessageEvent(781, -1L));
                onBackPressedSupport();
                break;
            case R.id.rl_exercise_setting_stage_target:
                showPvWeightTarget();
                break;
            case R.id.rl_exercise_setting_reach:
                showPvTime();
                break;
            case R.id.rl_exercise_setting_week_times:
                showPvSelectWeekTimes();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the full theme colour for the ruler's large scale, the confirm button and the four
     * value texts, and its light variant for the top panel, with 8dp and 21dp rounded corners
     * respectively.
     */
    private void initTheme() {
        nThemeColor = SpHelper.getThemeColor();
        int color = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor()));
        rulerView.setLargeScaleColor(nThemeColor);
        llExerciseTop.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(8)));
        tvExerciseConfirm.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(21)));
        ThemeHelper.setTextColo(nThemeColor, this, tvExerciseSettingRuleTargetWeight, tvExerciseSettingReachTimeValue, tvExerciseSettingWeekTimesValue, tvExerciseSettingStageTargetValue);
    }

    private void setTranslateTextViews() {
        // Each text comes from ViewUtil.getTransText, given a lookup key and the matching string
        // resource.
        toolbarTitle.setText(ViewUtil.getTransText("advice_exercise_setting_target", this, R.string.advice_exercise_setting_target));
        tvExerciseSettingCurrentWeightTitle.setText(ViewUtil.getTransText("advice_exercise_weight_current", this, R.string.advice_exercise_weight_current));
        tvExerciseSettingStageTargetTitle.setText(ViewUtil.getTransText("advice_exercise_setting_stage_target", this, R.string.advice_exercise_setting_stage_target));
        tvExerciseSettingReachTimeTitle.setText(ViewUtil.getTransText("advice_exercise_setting_reach_time", this, R.string.advice_exercise_setting_reach_time));
        tvExerciseSettingWeekTimesTitle.setText(ViewUtil.getTransText("advice_exercise_setting_week_times", this, R.string.advice_exercise_setting_week_times));
        tvExerciseSettingWeekTimesUnit.setText(ViewUtil.getTransText("advice_exercise_setting_week_times_unit", this, R.string.advice_exercise_setting_week_times_unit));
        tvExerciseConfirm.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
    }

    private void setUnitTextViews(){
        tvExerciseSettingCurrentWeightUnit.setText(strUnit);
        tvExerciseSettingRuleTargetWeightUnit.setText(strUnit);
        tvExerciseSettingStageTargetUnit.setText(strUnit);
    }
    /**
     * Shows the current weight to one decimal in the account unit without a unit suffix, since the
     * unit has its own view, then builds the ball bar, hides the ruler row and draws the target
     * values.
     */
    private void setDataToViews() {
        //至于單位，計算AI時候都是千克，展示的時候轉化成设置的单位
        setUnitTextViews();
        tvExerciseSettingCurrentWeight.setText(WeightFormatUtil.getDisplayStrWithValueNoUtil(weightInfoLast.getWeight_kg(), 1, nUnit,false));
        initExpBar();
        initSetTargetView();
        refreshViews();
    }

    /**
     * Called after every picker selection, so all target values on screen are rebuilt from
     * exerciseInfo.
     */
    public void refreshViews() {
        tvExerciseSettingWeekTimesValue.setText(String.valueOf(exerciseInfo.getWeek_exercise_times()));
        // end_time is stored in seconds, so it is multiplied by 1000 for milliseconds; one day,
        // 86400 s, becomes 86,400,000 ms.
        long millis = exerciseInfo.getEnd_time() * 1000L;
        tvExerciseSettingReachTimeValue.setText(TimeUtils.millis2String(millis, new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)));//ENGLISH表示用数字年月日
        // The target kilograms are formatted to one decimal in the account unit and sent to both
        // target views.
        refreshTargetViews(WeightFormatUtil.getDisplayStrWithValueNoUtil(exerciseInfo.getWeight_target(), 1, nUnit,false));
        tvExerciseSettingDescription.setText(ExerciseManager.getDescriptionText(this, exerciseInfo, nUnit));
    }

    /**
     * Keeps the hidden ruler text and the visible stage target text in step with the same string.
     */
    private void refreshTargetViews(String target) {
        tvExerciseSettingRuleTargetWeight.setText(target);
        tvExerciseSettingStageTargetValue.setText(target);
    }
    /**
     * 初始化設置目標本view
     */
    private void initSetTargetView() {
        // The ruler and its row are hidden, so the target is chosen only through the stage target
        // picker.
        rulerView.setVisibility(View.GONE);
        rlExerciseSettingRulerTargetWeight.setVisibility(View.GONE);
    }
    /**
     * 初始化體重水晶球
     */
    private void initExpBar() {
        // Gathers three range labels, four status labels and four bars, gets the standard weight
        // thresholds for the user's sex and height, formats each threshold in the display unit,
        // and then colours and places the ball by where the latest weight falls among the first
        // three thresholds.
        View mBallView = findViewById(R.id.v_ball);
        int[] ids1 = new int[]{R.id.tv_range_1, R.id.tv_range_2, R.id.tv_range_3};
        int[] ids2 = new int[]{R.id.tv_status_1, R.id.tv_status_2, R.id.tv_status_3, R.id.tv_status_4};
        int[] ids3 = new int[]{R.id.v_bar_1, R.id.v_bar_2, R.id.v_bar_3, R.id.v_bar_4};
        ArrayList<View> bars = new ArrayList<>();
        ArrayList<AppCompatTextView> listRange = new ArrayList<>();
        ArrayList<AppCompatTextView> statusValuesViews = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            listRange.add(findViewById(ids1[i]));
        }
        for (int i = 0; i < 4; i++) {
            bars.add(findViewById(ids3[i]));
        }
        for (int i = 0; i < 4; i++) {
            statusValuesViews.add(findViewById(ids2[i]));
        }
        DetaiViewTypeInfo builder = new DetaiViewTypeInfo();
        // Status labels go to setStatusDislayView and range labels to setStatusValuesViews; the
        // builder is later passed to showWtDetailExpView together with the same lists.
        builder.setStatusDislayView(statusValuesViews);
        builder.setStatusValuesViews(listRange);
        builder.setBars(bars);

        // The thresholds are in kilograms, and the same array drives both the labels and the ball
        // position.
        double[] calValues = NewHealthRange.getWtStandardValue(
                SpHelper.calStanType(), userCurrent.getSex(), userCurrent.getHeight(), 0,
                KoScaleType.UNKNOW);
        String[] stradValuestr = NewHealthRange.getWtDisplayStr(SpHelper.calStanType(),
                this, KoScaleType.UNKNOW);
        String statusValuesStr[] = new String[calValues.length];
        for (int i = 0; i < calValues.length; i++) {
            // For unit 3, kgToSt returns the whole display text, so strUnit is not appended; other
            // units get two decimals plus the unit string.
            if (nUnit == 3) {
                statusValuesStr[i] = CalcUtil.kgToSt(calValues[i]);
            } else {
                statusValuesStr[i] = CalcUtil.get2pointWeightValue(calValues[i], nUnit) + strUnit;
            }
        }
        // Width available for the ball track is the screen width minus 64dp; on a 1080px screen at
        // density 3 that is 1080 - 192 = 888px.
        double recyclerWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64);
        //不管单位怎么变动，数据值都用千克内部计算，只计算，当变成输入数字的时候，再更换成显示的单位显示则可
        builder.setStatusDisplay(stradValuestr);
        builder.setStatusValuesViews(statusValuesStr);

        // One colour array serves both the ball background and the bars, so their colours match.
        final int[] colors = DetailColorUtil.getCommonColor(this,SpHelper.getLanguage(),1,false);
        ViewUtil.setBallColorsBg(mBallView, colors, weightInfoLast.getWeight_kg(), calValues);
        ViewUtil.showWtDetailExpView(builder, 4, colors, bars, listRange, statusValuesViews);
        ViewUtil.viewScrollToWith4Part(mBallView, recyclerWidth, SizeUtils.dp2px(10), weightInfoLast.getWeight_kg(), calValues[0],
                calValues[1], calValues[2]);
    }


    /**
     * Opens a date-only picker whose range runs from one day to two years ahead, starting at the
     * current end_time; any picker still showing is dismissed first.
     */
    private void showPvTime() {
        PickerOptions drinkPickerOptions = CommonPickerViewUnit.getDrinkPickerOptions(AdviceExerciseSettingActivity.this, nThemeColor);
        //时间选择
        drinkPickerOptions.timeSelectListener = (date, v) -> {
            // The chosen date is stored as whole seconds by dividing the milliseconds by 1000 and
            // casting to int.
            exerciseInfo.setEnd_time((int) (date.getTime() / 1000L));
            refreshViews();
        };
        drinkPickerOptions.textContentTitle = ViewUtil.getTransText("advice_exercise_setting_set_reach_time", this, R.string.advice_exercise_setting_set_reach_time);
        // Empty labels remove any year, month or day suffix from the wheel items.
        drinkPickerOptions.label_year = "";
        drinkPickerOptions.label_month = "";
        drinkPickerOptions.label_day = "";
        // Only the year, month and day wheels are enabled; the hour, minute and second wheels are
        // off.
        drinkPickerOptions.type = new boolean[]{true, true, true, false, false, false};
        Calendar sc = Calendar.getInstance();
        // 365*24*60*60 is 31,536,000 as an int; the 1000L makes the rest long, so two years is
        // 63,072,000,000 ms with no overflow.
        sc.setTimeInMillis(System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L * 2);
        drinkPickerOptions.endDate = sc;

        Calendar sc2 = Calendar.getInstance();
        sc2.setTimeInMillis(exerciseInfo.getEnd_time() * 1000L);
        drinkPickerOptions.date = sc2;

        Calendar sc3 = Calendar.getInstance();
        // 24*60*60*1000L is 86,400,000 ms, so the earliest selectable date is one day from now.
        sc3.setTimeInMillis(System.currentTimeMillis() + 24*60 * 60 * 1000L );//至少一天后方可选择达成时间。
        drinkPickerOptions.startDate = sc3;

        if (pickerViewTime != null && pickerViewTime.isShowing()) {
            pickerViewTime.dismiss();
        }
        pickerViewTime = new TimePickerView(drinkPickerOptions);
        pickerViewTime.show();
    }

    /**
     * Offers the week-times list as a single column, where index i stands for i + 1 workouts.
     */
    private void showPvSelectWeekTimes() {
        PickerOptions drinkPickerOptions = CommonPickerViewUnit.getDrinkPickerOptions(AdviceExerciseSettingActivity.this, nThemeColor);
        drinkPickerOptions.textContentTitle = ViewUtil.getTransText("advice_exercise_setting_set_week_times", this, R.string.advice_exercise_setting_set_week_times);
        drinkPickerOptions.optionsSelectListener = (options1, options2, options3, option4, v) -> {
            // Index 0 maps to one workout per week, so options1 + 1 gives the count.
            exerciseInfo.setWeek_exercise_times(options1 + 1);
            refreshViews();
        };
        if (pvSelectWeekTimes != null && pvSelectWeekTimes.isShowing()) {
            pvSelectWeekTimes.dismiss();
        }
        pvSelectWeekTimes = new OptionsPickerView<>(drinkPickerOptions);
        ArrayList<String> listWeight = CommonPickerViewUnit.getWeekTimes();
        pvSelectWeekTimes.setNPicker(listWeight, null, null);
        //設置默認選中的項目
        int i = exerciseInfo.getWeek_exercise_times() - 1;
        pvSelectWeekTimes.setSelectOptions(i);
        pvSelectWeekTimes.show();
    }

    /**
     * Builds the target weight picker for the account unit, preselects the current target, and
     * converts the picked value back to kilograms before storing it.
     */
    private void showPvWeightTarget() {
        PickerOptions drinkPickerOptions = CommonPickerViewUnit.getDrinkPickerOptions(AdviceExerciseSettingActivity.this, nThemeColor);
        drinkPickerOptions.textContentTitle = ViewUtil.getTransText("advice_exercise_setting_set_stage_target", this, R.string.advice_exercise_setting_set_stage_target);
        ArrayList<String>[] weightPickerUnit = CommonPickerViewUnit.getWeight(nUnit);
        drinkPickerOptions.optionsSelectListener = (options1, options2, options3, option4, v) -> {
            double targetKg = 0;
            switch (nUnit) {
                case 0:
                    // For kilograms, the whole-part and decimal-part strings are joined and parsed
                    // as one number.
                    targetKg = Double.parseDouble(weightPickerUnit[0].get(options1).concat(weightPickerUnit[1].get(options2)));
                    break;
                case 2:
                    // For unit 2 the joined value is in pounds and goes through lbTokg.
                    targetKg = CalcUtil.lbTokg(Double.parseDouble(weightPickerUnit[0].get(options1).concat(weightPickerUnit[1].get(options2))));
                    break;
                case 3:
                    int wtSt = 0;
                    double wtLb = 0;
                    String strSt = weightPickerUnit[0].get(options1);
                    // For unit 3 the pound value sits in column 3 (options3), because column 2 is
                    // the fixed "st" label.
                    String strLb = weightPickerUnit[1].get(options3);
                    // If parsing fails, the values that were not parsed stay 0 before stTokg runs.
                    try {
                        wtSt = Integer.parseInt(strSt);
                        wtLb = Double.parseDouble(strLb);
                    } catch (Exception e) {
                    }
                    targetKg = CalcUtil.stTokg(wtSt, wtLb);
                    break;
            }
            LogUtil.logV(TAG, "showPvWeightTarget  set target" + targetKg);
            exerciseInfo.setWeight_target(targetKg);
            refreshViews();
        };

        if (pvSelectWeightarget != null && pvSelectWeightarget.isShowing()) {
            pvSelectWeightarget.dismiss();
        }
        ArrayList<String> st = new ArrayList<>();
        st.add(strUnit);
        ArrayList<String> stSt = new ArrayList<>();
        stSt.add("st");
        ArrayList<String> stLb = new ArrayList<>();
        stLb.add("lb");
        pvSelectWeightarget = new OptionsPickerView<>(drinkPickerOptions);
        // Unit 3 uses four columns (stones, the fixed "st", pounds, the fixed "lb"); other units
        // use three (whole part, decimal part, unit label).
        if (nUnit == 3) {
            pvSelectWeightarget.setNPicker(weightPickerUnit[0], stSt, weightPickerUnit[1], stLb);
        } else {
            pvSelectWeightarget.setNPicker(weightPickerUnit[0], weightPickerUnit[1], st);
        }
        //設置默認選中的三級項目
        int int0 = 0;//整数
        int int1 = 0;//第一个小数
        switch (nUnit) {
            case 0:
                double mkgweight = exerciseInfo.getWeight_target();
                // The whole kilograms are used directly as the index into column 0, and the first
                // decimal digit as the index into column 1; 65.4 gives int0 65 and (int)654 % 10 =
                // 4.
                int0 = (int) mkgweight;
                int1 = (int) (mkgweight * 10) % 10;
                break;
            case 2:
                // The target is converted to pounds at one decimal and then split into index
                // values the same way as kilograms.
                double mLbWeight = CalcUtil.get1pointWeightValue(exerciseInfo.getWeight_target(), 2);
                int0 = (int) mLbWeight;
                int1 = (int) (mLbWeight * 10) % 10;//显示小数点后第一位
                break;
            case 3:
                // Whole stones give the first index; the remaining pounds, rounded to one decimal,
                // are matched as text against column 1, so a remainder of 7.3 selects the entry
                // "7.3".
                int0 = CalcUtil.kgToGetSt1(exerciseInfo.getWeight_target());
                double mSt = CalcUtil.kgToGetStLb(exerciseInfo.getWeight_target());
                double getDecimalPlace1Count = DecimalUtil.formatDouble1(mSt);
                // If no entry matches, int1 stays 0 and the first pound entry is preselected.
                for (int j = 0; j < weightPickerUnit[1].size(); j++) {
                    if (String.valueOf(getDecimalPlace1Count).equals(weightPickerUnit[1].get(j))) {
                        int1 = j;
                        break;
                    }
                }
                break;
        }
        if (nUnit == 3) {
            // The fixed label columns always take index 0.
            pvSelectWeightarget.setSelectOptions(int0, 0, int1, 0);
        } else {
            pvSelectWeightarget.setSelectOptions(int0, int1, 0);
        }
        pvSelectWeightarget.show();
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int v) {

    }


    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int requestType) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views after the base
        // onCreate.
        ButterKnife.bind(this);
    }
}
