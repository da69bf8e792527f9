/*
 * Estimates a daily calorie target and splits it by meal. getHeat takes a measured BMR when one is
 * positive, otherwise a formula from the latest weight, height, age and sex, otherwise a
 * height-only formula based on a standard weight. It then scales that by an activity factor chosen
 * from the weekly exercise count and adjusts for the sign of the weight difference. getMealHeat
 * takes a fixed share of that daily figure per meal, or a flat value for an extra meal; both
 * results are rounded to one decimal.
 */
package cn.daldenix.daldenix.util;

import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

public class EatManager {

    private final static String TAG = "EatManager";

    //餐别种类
    public final static String EAT_BREAKFAST = "EAT_BREAKFAST";
    public final static String EAT_LUNCH = "EAT_LUNCH";
    public final static String EAT_DINNER = "EAT_DINNER";
    public final static String EAT_EXTRA_MEAL = "EAT_EXTRA_MEAL";

    //转换百分比 早中晚
    public final static double MEAL_BREAKFAST_PERCENT = 0.3;
    public final static double MEAL_LUNCH_PERCENT = 0.4;
    public final static double MEAL_DINNER_PERCENT = 0.3;
    /**
     * Extra meals get this flat value whatever the daily heat is.
     */
    public final static float MEAL_EXTRA_MAEL_VALUE = 50f;

    //不同运动量 活动因子(运动次数)
    public final static double TREE_ACTIVITY_LEVEL_SEDENTARY = 1.2;//久坐少动
    public final static double TREE_ACTIVITY_LEVEL_MILD = 1.375;//轻
    public final static double TREE_ACTIVITY_LEVEL_MODERATE = 1.55;//中
    public final static double TREE_ACTIVITY_LEVEL_SEVERE = 1.725;//高
    public final static double TREE_ACTIVITY_LEVEL_VERY_SEVERE = 1.9;//专业运动员

    //周运动次数
    public static final int[] ACTIVITY_LEVEL_SEDENTARY = {0, 1};
    public static final int[] ACTIVITY_LEVEL_MILD = {1, 3};
    public static final int[] ACTIVITY_LEVEL_MODERATE = {3, 6};
    /**
     * The bands are half-open [low, high): 0, 1–2, 3–5 and 6–7 times; 8 or more uses VERY_SEVERE
     * in getTDEE.
     */
    public static final int[] ACTIVITY_LEVEL_SEVERE = {6, 8};


    /**
     * 获取(无体重记录)基础代谢BMR BMR = 370 + (21.6 * 除脂体重)
     */
    private static double getBMRNoWeight(User user) {
        LogUtil.logV(TAG, "getBMRNoWeight() sex:" + user.getSex()
                + "  height_cm:" + user.getHeight());
        float bmr = 0;
        int height_cm = user.getHeight();

        if (user.getSex() == 0) {//男
            //标准体重
            float standardWeight = height_cm * height_cm / 10000.0f * 22.0f;
            //除脂体重比例
            float leanRate = 0.85f;
            bmr = standardWeight * leanRate * 21.6f + 370;

        } else {//女
            //标准体重
            float standardWeight = height_cm * height_cm / 10000.0f * 21.0f;
            //除脂体重比例
            float leanRate = 0.77f;
            bmr = standardWeight * leanRate * 21.6f + 370;
        }

        return bmr;
    }

    /**
     * 获取(有体重记录)基础代谢BMR Weight(kg)×10 + height(cm)×6.25 - age(岁)×5 +5(男) BMR = 10 x weigth(kg) + 6.25 x height(cm) – 5 x age(y) – 161(女)
     */
    private static double getBMRHadWeight(User user, WeightInfo weightInfo) {
        int height_cm = user.getHeight();
        double weight_kg = weightInfo.getWeight_kg();
        int age = CalcAge.getAge(user.getBirthday());

        LogUtil.logV(TAG, "getBMRHadWeight() sex:" + user.getSex() + "  height_cm:" + height_cm
                + " weight_kg:" + weight_kg + " age:" + age);

        if (user.getSex() == 0) {//男
            return (weight_kg * 10 + height_cm * 6.25f - age * 5.0f) + 5;
        } else {//女
            return (weight_kg * 10 + height_cm * 6.25f - age * 5.0f) - 161;
        }
    }

    /**
     * TDEE=BMR*系数
     *
     * @param bmr 基础代谢
     * @param week_exercise_times 周运动次数
     */
    private static double getTDEE(double bmr, int week_exercise_times) {
        LogUtil.logV(TAG, "getTDEE() bmr:" + bmr + "  week_exercise_times:" + week_exercise_times);
        if (week_exercise_times >= ACTIVITY_LEVEL_SEDENTARY[0] && week_exercise_times < ACTIVITY_LEVEL_SEDENTARY[1]) {
            return bmr * TREE_ACTIVITY_LEVEL_SEDENTARY;

        } else if (week_exercise_times >= ACTIVITY_LEVEL_MILD[0] && week_exercise_times < ACTIVITY_LEVEL_MILD[1]) {
            return bmr * TREE_ACTIVITY_LEVEL_MILD;

        } else if (week_exercise_times >= ACTIVITY_LEVEL_MODERATE[0] && week_exercise_times < ACTIVITY_LEVEL_MODERATE[1]) {
            return bmr * TREE_ACTIVITY_LEVEL_MODERATE;

        } else if (week_exercise_times >= ACTIVITY_LEVEL_SEVERE[0] && week_exercise_times < ACTIVITY_LEVEL_SEVERE[1]) {
            return bmr * TREE_ACTIVITY_LEVEL_SEVERE;

        } else if (week_exercise_times >= ACTIVITY_LEVEL_SEVERE[1]) {
            return bmr * TREE_ACTIVITY_LEVEL_VERY_SEVERE;

        } else {
            // Reached only for negative counts, which are treated as sedentary.
            return bmr * TREE_ACTIVITY_LEVEL_SEDENTARY;
        }

    }

    /**
     * 每日热量
     *
     * @param user                    user info
     * @param weightInfoLast          weight vo
     * @param differenceWeight        differenceWeight
     * @param week_exercise_times     运动次数
     * @return 每日热量
     */
    public static double getHeat(User user, WeightInfo weightInfoLast, WeightInfo weightInfoBmr, double differenceWeight, int week_exercise_times) {
        double BMR = 0;
        /**
         * 1.有自动测BMR （BMR = 自动测BMR）
         * 2.有体重记录 (BMR = Weight(kg)×10 + height(cm)×6.25 - age(岁)×5 +5(男) BMR = 10 x weigth(kg) + 6.25 x height(cm) – 5 x age(y) – 161(女))
         * 3.无体重记录 BMR = 370 + 21.6 * 除脂体重比例 * 标准体重
         */
        if (weightInfoBmr != null && weightInfoBmr.getBmr() > 0) {//自动测的
            BMR = weightInfoBmr.getBmr();

        } else if (weightInfoLast != null) {//有体重
            BMR = getBMRHadWeight(user, weightInfoLast);

        } else {//无体重
            BMR = getBMRNoWeight(user);
        }
        double TDEE = getTDEE(BMR, week_exercise_times);

        double heat = TDEE;
        LogUtil.logV(TAG, "getHeat() TDEE:" + TDEE
                + "  difference_weight:" + differenceWeight);
        /**
         * 目标热量：
         * 减重时：热量=TDEE-300
         * 增重时：热量=TDEE*1.15
         * 保持体重时：热量=TDEE
         */
        if (differenceWeight > 0) {
            heat = TDEE * 1.15;
        } else if (differenceWeight < 0) {
            heat = TDEE - 300;
        } else {
            heat = TDEE;
        }

        LogUtil.logV(TAG, "getHeat() heat: " + heat
                + "  TDEE:" + TDEE + "  difference_weight:" + differenceWeight);

        heat = formatDouble1(heat);
        return heat;
    }

    /**
     * double一位小数
     */
    public static double formatDouble1(double v) {
        // Rounds half up at one decimal: 2255.5625 times 10 is 22555.625, which rounds to 22556
        // and gives 2255.6.
        return Math.round(v * 10) / 10.0;
    }

    /**
     * 获取餐别热量(按照早中晚计算比例)
     *
     * @param mealType 餐别
     * @param heat     每日热量
     */
    public static double getMealHeat(String mealType, double heat) {
        //转换百分比(早中晚)
        double value = 0;
        // The three shares add up to 1. An unknown meal type leaves value at 0. Breakfast from
        // 2255.6 is 676.68, which rounds to 676.7.
        if (EAT_BREAKFAST.equals(mealType)) {
            value = heat * MEAL_BREAKFAST_PERCENT;
        } else if (EAT_LUNCH.equals(mealType)) {
            value = heat * MEAL_LUNCH_PERCENT;
        } else if (EAT_DINNER.equals(mealType)) {
            value = heat * MEAL_DINNER_PERCENT;
        } else if (EAT_EXTRA_MEAL.equals(mealType)) {//加餐
            value = MEAL_EXTRA_MAEL_VALUE;
        }
        value = formatDouble1(value);
        return value;
    }

}
