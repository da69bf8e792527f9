/*
 * Defines integer ids and MET intensities for exercise types, builds the localized list of
 * ExerciseConst entries that callers choose from, and turns weight, minutes and a MET value into
 * kilocalories. Each list entry pairs a type id with the MET_ constant of the same suffix and a
 * name looked up through ViewUtil.getTransText from a key and its matching string resource.
 * Calorie results pass through formatDouble1, so every value getExerciseCalories returns is
 * rounded to one decimal.
 */
package cn.daldenix.daldenix.util.exercisecommon;

import android.content.Context;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ExerciseConstUnit {

    // =========================================运动类型===============================================
    public final static int JUMP_ROPE = 1; // 跳绳
    public final static int WALK = 2; // 走路
    public final static int GO_FAST = 3; // 快走
    public final static int JOGGING = 4; // 慢跑
    public final static int YOGA = 5; // 瑜伽
    public final static int BIKE = 6; // 单车
    public final static int BASKETBALL = 7; // 篮球
    public final static int SWIM = 8; // 游泳
    public final static int CLIMB_THE_STAIRS = 9; // 爬楼梯
    public final static int CLIMB_MOUNTAINS = 10; // 爬山
    public final static int JUMP_ROPE_QUICK = 11; // 快速跳绳

    // =========================================MET===============================================
    public final static double MET_JUMP_ROPE = 6.67; // 跳绳
    /**
     * MET values for the ids above, paired by name; several types share a value (jump rope,
     * jogging and swimming are all 6.67), so a MET alone does not identify a type.
     */
    public final static double MET_WALK = 3.82; // 走路
    public final static double MET_GO_FAST = 5.5; // 快走
    public final static double MET_JOGGING = 6.67; // 慢跑
    public final static double MET_YOGA = 3.82; // 瑜伽
    public final static double MET_BIKE = 5.71; // 单车
    public final static double MET_BASKETBALL = 5.71; // 篮球
    public final static double MET_SWIM = 6.67; // 游泳
    public final static double MET_CLIMB_THE_STAIRS = 4; // 爬楼梯
    public final static double MET_CLIMB_MOUNTAINS = 8.0; // 爬山
    public final static double MET_JUMP_ROPE_QUICK = 12.0; // 快速跳绳

    /**
     * Builds a new list on each call, so callers may change or reorder it. Order is fixed, with
     * quick rope first, then walking through mountain climbing in id order. It holds ten entries
     * and plain JUMP_ROPE (id 1) has none, so searching the list by that id finds nothing.
     */
    public static List<ExerciseConst> getListExerciseConst(Context context) {
        List<ExerciseConst> listExerciseConst = new ArrayList<>();
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.JUMP_ROPE_QUICK, ViewUtil.getTransText("exercise_jump_rope_quick", context,
                R.string.exercise_jump_rope_quick), ExerciseConstUnit.MET_JUMP_ROPE_QUICK));
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.WALK,
                ViewUtil.getTransText("exercise_walk", context, R.string.exercise_walk), ExerciseConstUnit.MET_WALK));
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.GO_FAST,
                ViewUtil.getTransText("exercise_go_fast", context, R.string.exercise_go_fast), ExerciseConstUnit.MET_GO_FAST));
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.JOGGING,
                ViewUtil.getTransText("exercise_jogging", context, R.string.exercise_jogging), ExerciseConstUnit.MET_JOGGING));
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.YOGA,
                ViewUtil.getTransText("exercise_yoga", context, R.string.exercise_yoga), ExerciseConstUnit.MET_YOGA));
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.BIKE,
                ViewUtil.getTransText("exercise_bike", context, R.string.exercise_bike), ExerciseConstUnit.MET_BIKE));
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.BASKETBALL,
                ViewUtil.getTransText("exercise_basketball", context, R.string.exercise_basketball), ExerciseConstUnit.MET_BASKETBALL));
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.SWIM,
                ViewUtil.getTransText("exercise_swim", context, R.string.exercise_swim), ExerciseConstUnit.MET_SWIM));
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.CLIMB_THE_STAIRS,
                ViewUtil.getTransText("exercise_climb_the_stairs", context, R.string.exercise_climb_the_stairs),
                ExerciseConstUnit.MET_CLIMB_THE_STAIRS));
        listExerciseConst.add(new ExerciseConst(ExerciseConstUnit.CLIMB_MOUNTAINS,
                ViewUtil.getTransText("exercise_climb_mountains", context, R.string.exercise_climb_mountains),
                ExerciseConstUnit.MET_CLIMB_MOUNTAINS));
        return listExerciseConst;
    }


    /**
     * Applies weight × minutes × MET × 3.5 / 200 and rounds to one decimal. Example: 60 kg for 30
     * minutes at MET_WALK 3.82 gives 60×30×3.82×3.5/200 = 120.33, returned as 120.3. A zero
     * weight, duration or MET yields 0.0.
     */
    public static double getExerciseCalories(double nWeight, int nDuration, double mMET) {//Calorie(kcal)= (体重(kg) x 运动时间(min) x MET x3.5) /200
        return formatDouble1(nWeight * nDuration * mMET * 3.5 / 200);
    }

    /**
     * 保留一位小数，四舍五入
     */
    public static double formatDouble1(double f) {
        // Math.round of the value times ten gives a whole count of tenths, which is divided back,
        // e.g. 1.26 → 12.6 → 13 → 1.3. Halves round toward positive infinity, so −1.25 becomes
        // −1.2.
        return (double) Math.round(f * 10) / 10;
    }


}
