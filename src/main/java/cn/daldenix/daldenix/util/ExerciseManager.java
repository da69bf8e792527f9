/*
 * Builds and describes a weekly exercise weight target. A new plan takes its initial and target
 * weight from one measurement and runs from today's local midnight to seven days later, all as
 * whole epoch seconds in an int. The week count derived from start and end feeds two things: the
 * goal text, whose localized template gets its xxxx, yyyy and zzzz markers replaced, and the
 * "current/total" week text. Progress helpers take the signed change from the initial weight,
 * format it in kilograms or, for unit 2, in pounds, and turn it into a fraction clamped to 0..1.
 */
package cn.daldenix.daldenix.util;

import android.content.Context;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.mvp.model.advice.ExerciseInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import java.math.BigDecimal;
import java.util.Calendar;

public class ExerciseManager {


    public static final double WEIGHT_RANGE = 2.0;
    /**
     * Sessions per week given to every new plan, whether it is for gain or loss.
     */
    public static final int DEFAULT_WEEK_TIMES = 3;
    /**
     * 86400 seconds, used both to push the end time a week ahead and to turn second differences
     * into days.
     */
    public static final int ONE_DAY_SECOND = 24 * 60 * 60;

    /**
     * Target equals the current weight, so a fresh plan starts with initial and target the same;
     * getTargetProgressPercent treats that case on its own branch. The seven-day span makes
     * getDifferenceExerciseWeeks return 1.
     */
    public static ExerciseInfo getInitExerciseInfo(WeightInfo weightInfoCurrent) {

        ExerciseInfo item = new ExerciseInfo();

        item.setWeight_target(weightInfoCurrent.getWeight_kg());

        //无论是增重还是减重，每周次数都默认为3次
        item.setWeek_exercise_times(DEFAULT_WEEK_TIMES);

        item.setWeight_info_initial(weightInfoCurrent);
        item.setStart_time(getTodayZeroSecondTime());
        int endSecond = getTodayZeroSecondTime() + 7 * ONE_DAY_SECOND;
        item.setEnd_time(endSecond);

        return item;
    }


    /**
     * Uses the default time zone of Calendar.getInstance, so the result is the start of the local
     * calendar day, truncated to whole seconds.
     */
    public static int getTodayZeroSecondTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int second = (int) (calendar.getTimeInMillis() / 1000L);
        return second;
    }


    /**
     * End minus start, both in seconds, turned into whole weeks by the rounding below.
     */
    public static int getDifferenceExerciseWeeks(ExerciseInfo exerciseInfo) {
        int differenceTimeSecond = exerciseInfo.getEnd_time() - exerciseInfo.getStart_time();
        return getDifferenceWeeksBySecond(differenceTimeSecond);
    }



    /**
     * @param nDifferenceTimeSecond 差值时间=结束时间-开始时间
     * @return 天 -> 周
     */
    private static int getDifferenceWeeksBySecond(int nDifferenceTimeSecond) {

        // Example: a 10-day plan is 864000 s, 10 days, 10/7 = 1.43 weeks, rounded up to 2; exactly
        // 7 days gives 1.0 and stays 1. ROUND_UP rounds away from zero, so any zero or negative
        // span ends at the floor of 1 week.
        double differenceDay = nDifferenceTimeSecond / (double) ONE_DAY_SECOND;
        String differenceWeek = String.valueOf(differenceDay / 7.0);
        BigDecimal bigResult = new BigDecimal(differenceWeek);
        bigResult = bigResult.setScale(0, BigDecimal.ROUND_UP);//向上取整
        //如果计算结果周数0？最少一周。
        int nResultWeek = bigResult.intValue();
        if(nResultWeek < 1) {
            nResultWeek = 1;
        }
        return nResultWeek;
    }





    //目标设置说明文本
    public static String getDescriptionText(Context context, ExerciseInfo exerciseInfo, int nUnit) {

        // Example: initial 70 kg, target 65 kg, a 10-day plan gives a difference of 5, 2 weeks and
        // 2.5 per week. Per-week values under 0.01 are shown as 0. A target equal to the initial
        // weight takes the loss template.
        double dWeightLast = exerciseInfo.getWeight_info_initial().getWeight_kg();
        double targetValue = exerciseInfo.getWeight_target();
        double differenceValue = Math.abs(targetValue - dWeightLast);
        int differenceExerciseWeeks = getDifferenceExerciseWeeks(exerciseInfo);
        double dPerWeekValue = CalcUtil.formatDouble2(differenceValue/differenceExerciseWeeks);
        if (dPerWeekValue < 0.01) {
            dPerWeekValue = 0;
        }
        //是否是减重
        boolean isReduceWeight = targetValue <= dWeightLast;
        //减重差值
        String strWeightDifference = WeightFormatUtil.getDisplayStrWithValue(differenceValue, 1, nUnit, false);
        //减重周数
        String strWeeksCount = String.valueOf(differenceExerciseWeeks);
        //周减重
        String strWeightPerWeek = WeightFormatUtil.getDisplayStrWithValue(dPerWeekValue, 2, nUnit, false);
        return getDescriptionText(context, isReduceWeight,strWeightDifference, strWeeksCount, strWeightPerWeek);
    }


    /**
     * Picks the loss or gain template, then replaces every xxxx with the total difference, yyyy
     * with the week count and zzzz with the per-week amount; a template lacking a marker is left
     * as it is.
     */
    public static String getDescriptionText(Context context, boolean isReduceWeight, String strWeightDifference, String strWeeksCount, String strWeightPerWeek) {
        String descriptionText;
        if(isReduceWeight) {
            descriptionText = ViewUtil.getTransText("advice_exercise_setting_description", context, R.string.advice_exercise_setting_description);
        } else {
            descriptionText = ViewUtil.getTransText("advice_exercise_setting_description_plus", context, R.string.advice_exercise_setting_description_plus);

        }
        if (descriptionText.contains("xxxx")) {
            descriptionText = descriptionText.replace("xxxx", strWeightDifference);
        }
        if (descriptionText.contains("yyyy")) {
            descriptionText = descriptionText.replace("yyyy", strWeeksCount);
        }
        if (descriptionText.contains("zzzz")) {
            descriptionText = descriptionText.replace("zzzz", strWeightPerWeek);
        }
        return descriptionText;
    }


    /**
     * The current week is whole days divided by 7 plus 1, with a floor of 1, so days 0 to 6 are
     * week 1 and day 7 is week 2. After the end date the first number can pass the total, as in "5/4".
     */
    public static String getContextText(Context context, ExerciseInfo exerciseInfo) {
        int todayZeroSecondTime = getTodayZeroSecondTime();
        //当前时间 - 开始时间
        int currentDifferenceSecond = todayZeroSecondTime - exerciseInfo.getStart_time();
        //当前周第几周 = 当前时间 - 开始时间
        int currentWeekSecond = Math.max(1, Math.round(currentDifferenceSecond / (float) ONE_DAY_SECOND) / 7 + 1);
        //已经进行周数/总周数
        String strWeeksCount = currentWeekSecond + "/" + getDifferenceExerciseWeeks(exerciseInfo);
        int week_exercise_times = exerciseInfo.getWeek_exercise_times();
        return getContextText(context,strWeeksCount,week_exercise_times);
    }


    /**
     * xxxx gets the "current/total" week text and yyyy the sessions per week.
     */
    public static String getContextText(Context context, String strWeek, int nExerciseTimes) {
        String contextText = ViewUtil.getTransText("advice_exercise_target_content_template", context, R.string.advice_exercise_target_content_template);
        if (contextText.contains("xxxx")) {
            contextText = contextText.replace("xxxx", strWeek);
        }
        if (contextText.contains("yyyy")) {
            contextText = contextText.replace("yyyy", String.valueOf(nExerciseTimes));
        }
        return contextText;
    }



    /**
     * True when the initial weight is at or below the target, so equal weights count as a gain
     * plan here.
     */
    public static boolean isPlusWeight(ExerciseInfo exerciseInfo) {
        return exerciseInfo.getWeight_Initial() <= exerciseInfo.getWeight_target();
    }


    //返回目标总进度
    public static float getTargetProgressPercent(ExerciseInfo exerciseInfo, double dCurrentProgress,int nUnit) {

        //减重还是增重都是正数计算，只是后面判断的时候要判断是正进度还是负进度。直接传减轻差值或者增重差值

        //减轻进度时，传参的进度是负数，要改为正数
        if (!isPlusWeight(exerciseInfo)) {
            dCurrentProgress = -dCurrentProgress;
        }

        double weight_Initial = exerciseInfo.getWeight_Initial();
        double weight_target = exerciseInfo.getWeight_target();
        // Unit 0 formats all three values with formatDouble1 in kilograms; unit 2 converts them
        // with kgTolb first. Any other unit leaves them unformatted.
        if(nUnit == 0 ){
            dCurrentProgress = CalcUtil.formatDouble1(dCurrentProgress);
            weight_Initial = CalcUtil.formatDouble1(weight_Initial);
            weight_target = CalcUtil.formatDouble1(weight_target);
        } else if(nUnit == 2) {
            dCurrentProgress = CalcUtil.formatDouble1(CalcUtil.kgTolb(dCurrentProgress));
            weight_Initial = CalcUtil.formatDouble1(CalcUtil.kgTolb(weight_Initial));
            weight_target = CalcUtil.formatDouble1(CalcUtil.kgTolb(weight_target));
        }

        double processAllValue;
        double dPercent;
        // Exact comparison after formatting. With equal weights there is no range to divide by, so
        // a formatted change of zero counts as 100% and anything else as 0%.
        if (weight_Initial == weight_target) {
            if (CalcUtil.formatDouble2(dCurrentProgress) == 0.00) {
                //初始值和目标值相同，如果进度差更新那么就是100%。否则是0%
                dPercent = 1.0;
            } else {
                dPercent = 0.0;
            }

        } else {
            processAllValue = Math.abs(weight_target - weight_Initial);
            //进度换算百分比
            dPercent = dCurrentProgress / processAllValue;
        }

        if (dPercent < 0) {
            //非法值
            dPercent = 0;
        }
        if (dPercent > 1) {
            //超过100%，直接赋值100%
            dPercent = 1.0;
        }

        return (float) dPercent;
    }



    /**
     * @param exerciseInfo 目标体重
     * @param weightInfo    体重
     * @return 最新减重的差值
     */
    public static double getWeightDifferenceForProgressValue(ExerciseInfo exerciseInfo, WeightInfo weightInfo, int nUnit) {
        // Holds the measured weight from weightInfo, not the plan target.
        double targetWeight = weightInfo.getWeight_kg();
        return getWeightDifferenceByUnit(exerciseInfo.getWeight_Initial(), targetWeight, nUnit);
    }


    /**
     * @param nWeightInitial 初始
     * @param nWeightLast 最新
     * @return 最新减重的差值
     */
    public static double getWeightDifferenceByUnit(double nWeightInitial, double nWeightLast, int nUnit) {
        // For unit 2 both weights are converted and formatted in pounds, and their difference is
        // converted back, so the result is kilograms and matches the pound figures shown. For
        // other units both are formatted in kilograms.
        if(nUnit == 2) {
            nWeightInitial = CalcUtil.kgTolb(nWeightInitial);
            nWeightLast = CalcUtil.kgTolb(nWeightLast);
        }
        double dResult = CalcUtil.formatDouble1(nWeightInitial);
        dResult = CalcUtil.formatDouble1(nWeightLast) - dResult;
        if(nUnit == 2) {
            dResult = CalcUtil.lbTokg(dResult);
        }
        return dResult;
    }



}
