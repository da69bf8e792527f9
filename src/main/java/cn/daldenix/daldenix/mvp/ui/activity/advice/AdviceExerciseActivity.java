/*
 * Shows a weight-target exercise advice screen. It loads the account, the active user, that user's
 * latest weight record and the saved exercise target, then fills a progress card and two lists:
 * recommended values, and common exercises with calorie estimates. initData runs startup in order:
 * load data, write fixed texts, apply the theme and translated labels, then call refreshViews. An
 * EventBus event with code 781 reloads the target and weight and calls refreshViews again.
 * refreshViews rebuilds both lists and feeds them to adapters made on its first call. It blurs
 * card panels when the target or weight is missing, and animates the progress bar once view widths
 * are measured.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcRecommend;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.advice.ExerciseCommonInfo;
import cn.daldenix.daldenix.mvp.model.advice.ExerciseInfo;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.adapter.advice.ExerciseCommonAdapter;
import cn.daldenix.daldenix.util.BitmapUtil;
import cn.daldenix.daldenix.util.CommonYDividerItemDecoration;
import cn.daldenix.daldenix.util.ExerciseManager;
import cn.daldenix.daldenix.util.exercisecommon.ExerciseConst;
import cn.daldenix.daldenix.util.exercisecommon.ExerciseConstUnit;
import cn.daldenix.daldenix.util.guide.GuideManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A Dagger-injected UserPresenter is the type argument. Every UserContract.View callback at the
 * end of the class has an empty or constant body, so presenter results change nothing on this
 * screen.
 */
public class AdviceExerciseActivity extends SuperActivity<UserPresenter> implements UserContract.View
{
    @BindView(R.id.rcy_exercise_recommend)
    RecyclerView rcyExerciseRecommend;

    @BindView(R.id.ll_advice_exercise_root)
    LinearLayoutCompat llAdviceExerciseRoot;

    @BindView(R.id.rl_advice_exercise_top)
    RelativeLayout rlAdviceExerciseTop;

    @BindView(R.id.v_exercise_top_bg)
    View vExerciseTopBg;

    @BindView(R.id.rl_top_half_card)
    RelativeLayout rlTopHalfCard;

    @BindView(R.id.rl_exercise_weight_initial)
    RelativeLayout rlExerciseWeightInitial;

    @BindView(R.id.rl_exercise_weight_target)
        RelativeLayout rlExerciseWeightTarget;

        @BindView(R.id.rl_exercise_weight_current)
        RelativeLayout rlExerciseWeightCurrent;

        @BindView(R.id.rl_exercise_progress_value)
        RelativeLayout rlExerciseProgressValue;

        /**
         * The percent bubble that slides along the bar. Its measured width is subtracted from the
         * bar width so the bubble never passes the bar's right end.
         */
        @BindView(R.id.rl_exercise_progress_percent)
        RelativeLayout rlExerciseProgressPercent;

        @BindView(R.id.tv_exercise_progress_value)
        TextView tvExerciseProgressValue;

        @BindView(R.id.tv_exercise_progress_value_unit)
        TextView tvExerciseProgressValueUnit;

        @BindView(R.id.tv_exercise_progress_percent)
        TextView tvExerciseProgressPercent;

        /**
         * The full-length bar track. Its measured width is the total distance used in the progress
         * math.
         */
        @BindView(R.id.iv_exercise_progress_background)
        ImageView ivExerciseProgressBackground;

        /**
         * This overlay and the four below each sit over the RelativeLayout with the matching name.
         * BitmapUtil fills them when target or weight data is lacking, and blurViews hides them
         * otherwise.
         */
        @BindView(R.id.iv_exercise_progress_value_blur)
        ImageView ivExerciseProgressValueBlur;

        @BindView(R.id.iv_exercise_progress_percent_blur)
        ImageView ivExerciseProgressPercentBlur;

        @BindView(R.id.iv_exercise_weight_initial_blur)
        ImageView ivExerciseWeightInitialBlur;

        @BindView(R.id.iv_exercise_weight_target_blur)
        ImageView ivExerciseWeightTargetBlur;

        @BindView(R.id.iv_exercise_weight_current_blur)
        ImageView ivExerciseWeightCurrentBlur;

        @BindView(R.id.rcy_exercise_common)
    RecyclerView rcyExerciseCommon;

    /**
     * The filled part of the bar. The progress animation sets its layout width so its end follows
     * the centre of the percent bubble.
     */
    @BindView(R.id.iv_exercise_progress_foreground)
    ImageView ivExerciseProgressForeground;

    @BindView(R.id.tool_bar_img)
        ImageView toolBarImg;

        @BindView(R.id.toolbar_title)
        TextView toolbarTitle;

        @BindView(R.id.tv_exercise_target)
        TextView tvExerciseTarget;

        @BindView(R.id.tv_exercise_content)
        public TextView tvExerciseContent;

        @BindView(R.id.iv_exercise_setting)
        public ImageView ivExerciseSetting;

        @BindView(R.id.tv_exercise_accumulative)
        TextView tvExerciseAccumulative;

        @BindView(R.id.tv_exercise_weight_initial)
            public TextView tvExerciseWeightInitial;

        @BindView(R.id.tv_exercise_weight_target)
            public TextView tvExerciseWeightTarget;

        @BindView(R.id.tv_exercise_weight_current)
            public TextView tvExerciseWeightCurrent;

        @BindView(R.id.tv_exercise_weight_initial_title)
            TextView tvExerciseWeightInitialTitle;

        @BindView(R.id.tv_exercise_weight_target_title)
            TextView tvExerciseWeightTargetTitle;

        @BindView(R.id.tv_exercise_weight_current_title)
            TextView tvExerciseWeightCurrentTitle;

        @BindView(R.id.tv_exercise_recommend)
        TextView tvExerciseRecommend;

        @BindView(R.id.tv_exercise_common_notice)
        TextView tvExerciseCommonNotice;

    @BindView(R.id.tv_exercise_common)
    TextView tvExerciseCommon;


    @BindView(R.id.iv_exercise_common)
    ImageView ivExerciseCommon;

    @BindView(R.id.ll_top_card)
    public LinearLayoutCompat llTopCard;

    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;

    @BindView(R.id.iv_exercise_recommend)
    ImageView ivExerciseRecommend;

    @BindView(R.id.rl_top_inside)
    public RelativeLayout rlTopInside;

    /**
     * Passed to ObjectAnimator.setDuration, which takes milliseconds, so the bar slides for half a
     * second.
     */
    private static final int ANIMATOR_DURATION = 500;

    /**
     * Progress fraction used while data is missing. At 0.5 the bubble sits halfway along the bar
     * and reads "50%".
     */
    private static final float PERCENT_DIFFERENCE = 0.5f;

    /**
     * Weight unit code read from the account in initData. It is passed to every WeightFormatUtil
     * and ExerciseManager call, and the event handler does not re-read it.
     */
    private int nUnit;
    /**
     * Unit suffix for nUnit, appended to the three weight texts. initCommonList declares a local
     * variable with the same name that holds the kcal label instead.
     */
    private String strUnit;
    private AccountInfo accountInfo;
    private User userCurrent;
    /**
     * Latest weight record of the active sub-user; it may be null. A null here selects the "no
     * weight" text, hides the setting icon and blurs the card.
     */
    private WeightInfo weightInfoLast;

    /**
     * Exercise target saved in SpHelper for the active sub-user. A null means no target, which
     * switches the lists and card to their default, blurred state.
     */
    private ExerciseInfo exerciseInfoSetting;

    /**
     * Both widths stay 0 until the first layout pass is measured. While either is 0,
     * setProgressBarWithGlobalLoad waits for layout instead of animating.
     */
    private int nWidthProgress;
    private int nWidthPercentText;
    private int nThemeColor;
    private int nThemeColorLight;
    private int nThemeColorDeep;

    /**
     * Exercise constants loaded once from ExerciseConstUnit. They are reloaded only when the list
     * is null or empty.
     */
    private List<ExerciseConst> listExerciseConst;
    /**
     * Both lists are reused: each refresh clears and refills the same instance, and that instance
     * is what the adapters receive.
     */
    private List<ExerciseCommonInfo> listExerciseRecommend;
        private List<ExerciseCommonInfo> listExerciseCommon;


        /**
         * Created on the first refresh. Later refreshes only pass new data to it.
         */
        private ExerciseCommonAdapter adapterExerciseRecommend;
        private ExerciseCommonAdapter adapterCommonExercise;

        /**
         * Builds the Dagger user component from the app component and a UserModule bound to this
         * view, then injects this activity's fields, including the presenter.
         */
        @Override
        public void setupActivityComponent(@NonNull AppComponent appComponent)
        {
            DaggerUserComponent
                    .builder()
                    .appComponent(appComponent)
                    .userModule(new UserModule(this))
                    .build()
                    .inject(this);
        }

        /**
         * Applies the saved theme colour to the status bar and the matching input style theme,
         * then returns the layout resource for the base class to use.
         */
        @Override
        public int initView(@Nullable Bundle savedInstanceState)
        {
            StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
            setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
            return R.layout.act_advice_exercise;
        }

        /**
         * Call order matters here. The account must load first, since the user, weight, target and
         * unit all read its uid or active suid. nUnit and strUnit must be set before
         * initDefaultViews formats with them. refreshViews runs last, after the theme and labels
         * are in place.
         */
        @Override
        public void initData(@Nullable Bundle savedInstanceState)
        {
            // The registration is guarded because EventBus throws if the same subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(this))
            {
                EventBus.getDefault().register(this);
            }
            toolBarImg.setVisibility(View.GONE);
            accountInfo = AccountHelper.loadAccount();
            // Loads the user for the account uid and the active sub-user id. initRecommendList
            // needs it for the birthday.
            userCurrent = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
            initExerciseSettingAndLastWeightData();
            nUnit = accountInfo.getWeight_unit();
            strUnit = WeightFormatUtil.getUnitStr(nUnit);
            initDefaultViews();
            initTheme();
            setTranslateTextViews();
            refreshViews();

            // The guide runs only while the stored flag "GUIDE_ADVICE_EXERCISE" reads false. This
            // class never sets that flag.
            if (!SpHelper.getBoolean("GUIDE_ADVICE_EXERCISE"))
            {
                GuideManager.guideAdviceExerciseOne(this);
            }
        }

        /**
         * The back button goes through onBackPressedSupport. The setting icon opens
         * AdviceExerciseSettingActivity, and that icon is only visible when a weight record
         * exists.
         */
        @OnClick({R.id.back, R.id.iv_exercise_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.iv_exercise_setting:
                ActivityUtils.startActivity(AdviceExerciseSettingActivity.class);
                break;
            default:
                break;
        }
    }

        /**
         * Delivered on the main thread because it updates views. Only events whose code equals 781
         * act. They reload the target and latest weight and redraw everything, but they keep the
         * account, nUnit and strUnit from initData.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent messageEvent)
        {
            if (messageEvent.getEventCode() == 781)
            {
                initExerciseSettingAndLastWeightData();
                refreshViews();
            }
        }

        /**
         * @desc 初始化目标体重面板
         **/
        public void initDefaultViews()
        {
            tvExerciseProgressValueUnit.setText(strUnit);
            // Fixed numbers formatted to one decimal in the account's unit. They stay on screen
            // under the blur until refreshViews finds both a target and a weight record and
            // overwrites them.
            tvExerciseProgressValue.setText(WeightFormatUtil.getDisplayStrWithValueNoUtil(-1.2d , 1, nUnit, false));
            tvExerciseWeightInitial.setText(WeightFormatUtil.getDisplayStrWithValueNoUtil(56.7, 1, nUnit, false) + strUnit);
            tvExerciseWeightTarget.setText(WeightFormatUtil.getDisplayStrWithValueNoUtil(55.5, 1, nUnit, false) + strUnit);
            tvExerciseWeightCurrent.setText(WeightFormatUtil.getDisplayStrWithValueNoUtil(54.3, 1, nUnit, false) + strUnit);
            }

            /**
             * @desc 初始化主题
             **/
            private void initTheme()
            {
                // Three shades come from the saved theme: the main colour, a light one for panel
                // backgrounds and a deep one for accents. The light and deep shades are resolved
                // through ThemeHelper from the theme resource colour.
                nThemeColor = SpHelper.getThemeColor();
                nThemeColorLight = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor()));
                nThemeColorDeep = ColorUtils.getColor(ThemeHelper.getThemeDeepColor(SpHelper.getThemeRezColor()));

                // An 8 dp corner radius is converted to pixels once and shared by the top card and
                // the accumulative label.
                int nDefaultCorner = SizeUtils.dp2px(8);
                rlTopHalfCard.setBackground(ThemeHelper.getShapeCornerTop(nThemeColorLight,nDefaultCorner));
                tvExerciseAccumulative.setBackground(ThemeHelper.getShapeCornerTopLeftBottomRight(nThemeColorDeep,nDefaultCorner));
                ThemeHelper.setBgColor(nThemeColorLight, rlExerciseProgressValue, rlExerciseProgressPercent, tvExerciseCommonNotice);
                ThemeHelper.setBgColor(nThemeColor, llAdviceExerciseRoot, rlAdviceExerciseTop, vExerciseTopBg);
                ThemeHelper.setImageColore(nThemeColor, this, ivExerciseRecommend, ivExerciseCommon);
                ThemeHelper.setTextColo(nThemeColor,  this, tvExerciseProgressValue, tvExerciseWeightInitial, tvExerciseWeightCurrent, tvExerciseWeightTarget, tvExerciseRecommend, tvExerciseCommon);
                // The bubble and the bar foreground both use the deep shade, so the filled part of
                // the bar matches the bubble that leads it. The bar uses the smaller 3 dp corners.
                tvExerciseProgressPercent.setBackground(ThemeHelper.getShapeCornerAll(nThemeColorDeep, SizeUtils.dp2px(8)));
                ivExerciseProgressForeground.setBackground(ThemeHelper.getShapeCornerAll(nThemeColorDeep, SizeUtils.dp2px(3)));
            }


            /**
             * Each label is looked up through ViewUtil.getTransText by a text key, with the string
             * resource passed as the fallback.
             */
            private void setTranslateTextViews()
            {
                toolbarTitle.setText(ViewUtil.getTransText("measure_advice_exercise", this, R.string.measure_advice_exercise));
                tvExerciseTarget.setText(ViewUtil.getTransText("advice_exercise_target", this, R.string.advice_exercise_target));
                tvExerciseAccumulative.setText(ViewUtil.getTransText("advice_exercise_accumulative", this, R.string.advice_exercise_accumulative));
                tvExerciseWeightInitialTitle.setText(ViewUtil.getTransText("advice_exercise_weight_initial", this, R.string.advice_exercise_weight_initial));
                tvExerciseWeightCurrentTitle.setText(ViewUtil.getTransText("advice_exercise_weight_current", this, R.string.advice_exercise_weight_current));
                tvExerciseWeightTargetTitle.setText(ViewUtil.getTransText("advice_exercise_weight_target", this, R.string.advice_exercise_weight_target));
                tvExerciseRecommend.setText(ViewUtil.getTransText("advice_exercise_recommend_value", this, R.string.advice_exercise_recommend_value));
                tvExerciseCommon.setText(ViewUtil.getTransText("advice_exercise_common", this, R.string.advice_exercise_common));
                tvExerciseCommonNotice.setText(ViewUtil.getTransText("advice_exercise_common_notice", this, R.string.advice_exercise_common_notice));
            }

        private void initExerciseSettingAndLastWeightData()
        {
            // Without an account, the method returns and leaves the previous weight and target
            // values unchanged.
            if (null == accountInfo)
            {
                return;
            }
            // The latest weight may come back null. The target is read from SpHelper under the
            // active sub-user id converted to a string.
            weightInfoLast = GreenDaoManager.loadCurrentUserLatelyWeightDataCanNull(accountInfo.getUid(), accountInfo.getActive_suid());
            exerciseInfoSetting = SpHelper.getExerciseInfoTarget(String.valueOf(accountInfo.getActive_suid()));
        }

        /**
         * Builds one or two rows. A fat-burn row is added unless a target exists and
         * ExerciseManager.isPlusWeight returns true for it. A heart-rate row is always added.
         */
        private void initRecommendList()
        {
            // Without a user, no age can be computed, so the method returns before creating or
            // clearing the list.
            if (null == userCurrent)
            {
                return;
            }

            boolean bExerciseHasSetting = null != exerciseInfoSetting;
            int nAge = CalcAge.getAge(userCurrent.getBirthday());
            // The heart-rate range is built as "min-max" from the user's age. For example, if the
            // two calls return 110 and 150, the row shows "110-150".
            String strHeartRateRangeValue = CalcRecommend.getMinHeartRate(nAge) + "-" + CalcRecommend.getMaxHeartRate(nAge);
            int nExerciseFatBurn;
            if (bExerciseHasSetting)
            {
                double doubleWeightChange = ExerciseManager.getWeightDifferenceByUnit(exerciseInfoSetting.getWeight_Initial(), exerciseInfoSetting.getWeight_target(), nUnit);
                // The target's weight change, taken between initial and target weight in the
                // current unit, is spread over the total number of sessions. That total is the
                // weekly count times the number of weeks: 4 times a week for 10 weeks gives 40.
                nExerciseFatBurn = CalcRecommend.getExerciseFatBurn(doubleWeightChange, exerciseInfoSetting.getWeek_exercise_times() * ExerciseManager.getDifferenceExerciseWeeks(exerciseInfoSetting));
            }
            else
            {
                // With no target, 200 is shown instead. The last constructor argument of the
                // fat-burn row is then true, which marks the value as not derived from the user's
                // target.
                nExerciseFatBurn = 200;
            }

            if (null == listExerciseRecommend)
            {
                listExerciseRecommend = new ArrayList<>();
            }
            listExerciseRecommend.clear();

            if (!bExerciseHasSetting || !ExerciseManager.isPlusWeight(exerciseInfoSetting))
            {
                // The -1 type is shared by both recommended rows. The common list instead passes
                // each exercise's own type.
                listExerciseRecommend.add(new ExerciseCommonInfo(-1 , ViewUtil.getTransText("advice_exercise_fat_burn", this, R.string.advice_exercise_fat_burn), String.valueOf(nExerciseFatBurn), ViewUtil.getTransText("advice_unit_exercise_fat_burn", this, R.string.advice_unit_exercise_fat_burn), !bExerciseHasSetting));
            }
            listExerciseRecommend.add(new ExerciseCommonInfo(-1 , ViewUtil.getTransText("advice_exercise_heart_rate", this, R.string.advice_exercise_heart_rate), strHeartRateRangeValue, ViewUtil.getTransText("advice_exercise_heart_rate_unit", this, R.string.advice_exercise_heart_rate_unit)));

        }

        /**
         * Builds one row per exercise constant. Each calorie value is computed from the latest
         * weight in kilograms, the fixed argument 30 and the exercise's MET.
         */
        private void initCommonList()
        {
            boolean bHasLastWeightData = null != weightInfoLast;

            if (null == listExerciseCommon)
            {
                listExerciseCommon = new ArrayList<>();
            }
            listExerciseCommon.clear();

            if (null == listExerciseConst || listExerciseConst.size() <= 0)
            {
                listExerciseConst = ExerciseConstUnit.getListExerciseConst(this);
            }
            String strUnit = ViewUtil.getTransText("advice_unit_kcal", this, R.string.advice_unit_kcal);

            for (ExerciseConst exerciseConst : listExerciseConst)
            {
                double nCalory;
                if (bHasLastWeightData)
                {
                    nCalory = ExerciseConstUnit.getExerciseCalories(weightInfoLast.getWeight_kg(), 30, exerciseConst.getMET());
                }
                else
                {
                    // Without a weight record, every row shows 165 and is flagged through the last
                    // constructor argument, just as the fat-burn default is.
                    nCalory = 165;
                }

                // The int cast truncates rather than rounds, so 187.9 is displayed as "187".
                listExerciseCommon.add(new ExerciseCommonInfo(exerciseConst.getnExerciseType(), exerciseConst.getStrExerciseName(), String.valueOf((int)nCalory), strUnit, !bHasLastWeightData));
            }
        }

        /**
         * @desc 刷新相关显示
         **/
        public void refreshViews()
        {
            boolean bHasSetting = null != exerciseInfoSetting;
            boolean bHasWeightData = null != weightInfoLast;
            initRecommendList();
            initCommonList();
            refreshCommonExerciseAdapter();
            refreshRecommendExerciseAdapter();
            blurViews(!bHasSetting || !bHasWeightData);
            ivExerciseSetting.setVisibility(bHasWeightData ? View.VISIBLE : View.GONE);

            // The body text has three cases: no weight record, a weight record but no target, or
            // both. Only the last case replaces the progress value, the percent and the three
            // fixed weight texts.
            if (!bHasWeightData)
            {
                tvExerciseContent.setText(ViewUtil.getTransText("advice_exercise_target_content_no_weight_default", this, R.string.advice_exercise_target_content_no_weight_default));
            }
            else
            {
                if (!bHasSetting)
                {
                    tvExerciseContent.setText(ViewUtil.getTransText("advice_exercise_target_content_default", this, R.string.advice_exercise_target_content_default));
                }
                else if (bHasSetting && bHasWeightData)
                {
                    tvExerciseContent.setText(ExerciseManager.getContextText(this, exerciseInfoSetting));
                    // The progress value is derived from the target and the latest weight in the
                    // current unit. The same value, not a fresh computation, is then passed on to
                    // get the percent.
                    double doubleProgressValue = ExerciseManager.getWeightDifferenceForProgressValue(exerciseInfoSetting, weightInfoLast, nUnit);
                    tvExerciseProgressValue.setText(WeightFormatUtil.getDisplayStrWithValueNoUtil(doubleProgressValue, 1, nUnit, false));

                    float fPercent = ExerciseManager.getTargetProgressPercent(exerciseInfoSetting, doubleProgressValue, nUnit);
                    setProgressBarWithGlobalLoad(fPercent);

                    // The initial and target weights come from the saved target; the current
                    // weight comes from the latest record. All three are formatted to one decimal
                    // with strUnit appended.
                    tvExerciseWeightInitial.setText(WeightFormatUtil.getDisplayStrWithValueNoUtil(exerciseInfoSetting.getWeight_Initial(), 1, nUnit, false) + strUnit);
                    tvExerciseWeightTarget.setText(WeightFormatUtil.getDisplayStrWithValueNoUtil(exerciseInfoSetting.getWeight_target(), 1, nUnit, false) + strUnit);
                    tvExerciseWeightCurrent.setText(WeightFormatUtil.getDisplayStrWithValueNoUtil(weightInfoLast.getWeight_kg(), 1, nUnit, false) + strUnit);
                }
            }
        }

        /**
         * When data is lacking, each of the five panels is rendered blurred into its overlay
         * ImageView, and the bar is parked at PERCENT_DIFFERENCE. Otherwise all five overlays are
         * set to GONE so the real values show.
         */
        public void blurViews(boolean bHaveInfoLack)
        {
            if (bHaveInfoLack)
            {
                BitmapUtil.setViewsBlurWithGlobalLoad(this, rlExerciseProgressValue, ivExerciseProgressValueBlur);
                BitmapUtil.setViewsBlurWithGlobalLoad(this, rlExerciseProgressPercent, ivExerciseProgressPercentBlur);
                BitmapUtil.setViewsBlurWithGlobalLoad(this, rlExerciseWeightInitial, ivExerciseWeightInitialBlur);
                BitmapUtil.setViewsBlurWithGlobalLoad(this, rlExerciseWeightCurrent, ivExerciseWeightCurrentBlur);
                BitmapUtil.setViewsBlurWithGlobalLoad(this, rlExerciseWeightTarget, ivExerciseWeightTargetBlur);
                setProgressBarWithGlobalLoad(PERCENT_DIFFERENCE);
            }
            else
            {
                ivExerciseProgressValueBlur.setVisibility(View.GONE);
                ivExerciseProgressPercentBlur.setVisibility(View.GONE);
                ivExerciseWeightInitialBlur.setVisibility(View.GONE);
                ivExerciseWeightCurrentBlur.setVisibility(View.GONE);
                ivExerciseWeightTargetBlur.setVisibility(View.GONE);
            }
        }

        public void setProgressBarWithGlobalLoad(float fPercent)
        {
            // The widths are still 0 before the first layout. The listener reads both widths after
            // layout, animates once and then removes itself, so it runs a single time for that
            // call.
            if (nWidthProgress == 0 || nWidthPercentText == 0)
            {
                // Widths are only known after layout, so wait for it before animating
                ivExerciseProgressBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        nWidthProgress = ivExerciseProgressBackground.getMeasuredWidth();
                        nWidthPercentText = rlExerciseProgressPercent.getMeasuredWidth();
                        // fPercent is captured by the listener, so the animation uses the percent
                        // given at call time even though it runs after layout.
                        setProgressBarNoCodeUse(fPercent);
                        ivExerciseProgressBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            else
            {
                setProgressBarNoCodeUse(fPercent);
            }
        }

        /**
         * Animates the bubble along the bar and grows the filled part behind it. It returns
         * without doing anything if either width is still 0.
         */
        private void setProgressBarNoCodeUse(float fPercent)
        {
            if (nWidthProgress == 0 || nWidthPercentText == 0)
            {
                return;
            }
            // The percent text is truncated: 0.456 shows as "45%".
            tvExerciseProgressPercent.setText((int)(fPercent * 100) + "%");
            // The travel range is the bar width minus the bubble width, so 0 keeps the bubble at
            // the left edge and 1 puts it flush with the right end. For example, a 600 px bar, a
            // 100 px bubble and 0.5 give 250 px.
            float fMarginLeft = (nWidthProgress - nWidthPercentText) * fPercent;
            // With a single target value, ObjectAnimator starts from the bubble's current
            // translationX. A second refresh therefore slides from the old position rather than
            // from 0.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlExerciseProgressPercent,"translationX", fMarginLeft);
            objectAnimator.addUpdateListener(animation ->
            {
                float value = (float) animation.getAnimatedValue();
                // The fill width is the bubble offset plus half the bubble width, which ends at
                // the bubble's centre. With the example above, 250 + 50 gives 300 px. The half
                // width uses integer division, so a 101 px bubble adds 50.
                int layoutWidth = (int) (value + nWidthPercentText / 2);
                ViewGroup.LayoutParams layoutParams = ivExerciseProgressForeground.getLayoutParams();
                layoutParams.width = layoutWidth;
                ivExerciseProgressForeground.setLayoutParams(layoutParams);
            });
            objectAnimator.setDuration(ANIMATOR_DURATION).start();
        }


        /**
         * @desc 刷新常见运动的适配器
         **/
        private void refreshCommonExerciseAdapter()
        {
            if (null == adapterCommonExercise)
            {
                adapterCommonExercise = new ExerciseCommonAdapter(listExerciseCommon);
                rcyExerciseCommon.setLayoutManager(new LinearLayoutManager(this));
                rcyExerciseCommon.addItemDecoration(new CommonYDividerItemDecoration(this, true, R.color.measure_compared_line_gray, 0.5f, 16, 16));
                rcyExerciseCommon.setAdapter(adapterCommonExercise);
                adapterCommonExercise.setOnItemChildClickListener((adapter, view, position) ->
                {
                    // Only a click on the root view of the row at position 0 opens
                    // AdviceExerciseRecommendSkipjoyActivity. Other rows and views do nothing.
                    if (view.getId() == R.id.rl_root && position == 0)
                    {
                        LogUtil.logV(TAG,"adapterCommonExercise.setOnItemChildClickListener");
                        ActivityUtils.startActivity(AdviceExerciseRecommendSkipjoyActivity.class);
                    }
                });
            }
            else
            {
                adapterCommonExercise.setNewData(listExerciseCommon);
            }
        }

        /**
         * @desc 刷新推荐运动的适配器
         **/
        private void refreshRecommendExerciseAdapter()
        {
            if (null == adapterExerciseRecommend)
            {
                adapterExerciseRecommend = new ExerciseCommonAdapter(listExerciseRecommend);
                rcyExerciseRecommend.setLayoutManager(new LinearLayoutManager(this));
                rcyExerciseRecommend.addItemDecoration(new CommonYDividerItemDecoration(this, true, R.color.measure_compared_line_gray, 0.5f, 16, 16));
                rcyExerciseRecommend.setAdapter(adapterExerciseRecommend);
            }
            else
            {
                adapterExerciseRecommend.setNewData(listExerciseRecommend);
            }
        }

        /**
         * Unregisters from EventBus so that 781 events no longer reach this activity after it is
         * destroyed.
         */
        @Override
        protected void onDestroy()
        {
            super.onDestroy();
            if (EventBus.getDefault().isRegistered(this))
            {
                EventBus.getDefault().unregister(this);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // Binds the @BindView fields and the @OnClick handler to this activity's views after
            // the base onCreate has run.
            ButterKnife.bind(this);
        }

        /**
         * This callback and the UserContract.View callbacks below it have empty bodies. The screen
         * takes all of its data from local storage instead.
         */
        @Override
        public void showLoading()
        {

        }

        @Override
        public void hideLoading()
        {

        }

        @Override
        public void showMessage(@NonNull String message)
        {

        }

        @Override
        public void launchActivity(@NonNull Intent intent)
        {

        }

        @Override
        public void killMyself()
        {

        }

        @Override
        public Activity getActivity()
        {
            return null;
        }

        @Override
        public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

        }

        @Override
        public void getUnknowDataList(RegisterOrLoginResponse response)
        {

        }

        @Override
        public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType)
        {

        }

        @Override
        public void uploadPhotoFailure()
        {

        }

        @Override
        public void onUploadWeightSuccess(WeightInfo response, int requestType)
        {

        }

        @Override
        public void getCalDataSuccess(SerCalResp response)
        {

        }
    }
