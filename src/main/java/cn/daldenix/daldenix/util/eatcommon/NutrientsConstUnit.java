/*
 * Builds six nutrient targets for a given calorie total. Carbohydrate, protein and fat scale with
 * the calories and are rounded to one decimal. Fiber, sodium and calcium are fixed amounts
 * whatever the total. Each entry carries its type code and a localized name.
 */
package cn.daldenix.daldenix.util.eatcommon;

import android.content.Context;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NutrientsConstUnit {


    /**
     * Type codes attached to each NutrientsConst; the list is built in a different order
     * (carbohydrate, protein, fat, fiber, sodium, calcium) from these numbers.
     */
    public static final int FAT = 1;//FAT---g
    public static final int PROTEIN = 2;//PROTEIN--g
    public static final int CARBOHYDRATE = 3;//CARBOHYDRATE--g
    public static final int DIETARY_FIBER = 4;//DIETARY_FIBER--g
    public static final int SODIUM = 5;//SODIUM--克
    public static final int CALCIUM = 6;//CALCIUM--克

    /**
     * Per-calorie multipliers; for 2000 calories they give 275.0 carbohydrate, 75.0 protein and
     * 55.6 fat after rounding.
     */
    public static final double MET_CARBOHYDRATE = 0.1375;
    public static final double MET_PROTEIN = 0.0375;
    public static final double MET_FAT = 0.027777777777777776;
    /**
     * Fixed amounts used directly, with no scaling or rounding.
     */
    public static final double VALUE_DIETARY_FIBER = 25;
    public static final double VALUE_SODIUM = 1.5;
    public static final double VALUE_CALCIUM = 0.8;


    public static List<NutrientsConst> getListNutrientsConst(Context context, double dTotalCalories) {
        List<NutrientsConst> listNutrientsConst = new ArrayList<>();
        listNutrientsConst.add(new NutrientsConst(CARBOHYDRATE, ViewUtil.getTransText("nutrients_carbohydrate", context, R.string.nutrients_carbohydrate), formatDouble1(dTotalCalories * MET_CARBOHYDRATE)));
        listNutrientsConst.add(new NutrientsConst(PROTEIN, ViewUtil.getTransText("nutrients_protein", context, R.string.nutrients_protein), formatDouble1(dTotalCalories * MET_PROTEIN)));
        listNutrientsConst.add(new NutrientsConst(FAT, ViewUtil.getTransText("nutrients_fat", context, R.string.nutrients_fat), formatDouble1(dTotalCalories * MET_FAT)));
        listNutrientsConst.add(new NutrientsConst(DIETARY_FIBER, ViewUtil.getTransText("nutrients_dietary_fiber", context, R.string.nutrients_dietary_fiber), VALUE_DIETARY_FIBER));
        listNutrientsConst.add(new NutrientsConst(SODIUM, ViewUtil.getTransText("nutrients_sodium", context, R.string.nutrients_sodium), VALUE_SODIUM));
        listNutrientsConst.add(new NutrientsConst(CALCIUM, ViewUtil.getTransText("nutrients_calcium", context, R.string.nutrients_calcium), VALUE_CALCIUM));
        return listNutrientsConst;

    }


    /**
     * Rounds to one decimal by scaling by 10 and using Math.round, which rounds halves up; 55.5556
     * becomes 555.556, then 556, then 55.6.
     */
    public static double formatDouble1(double d) {
        return (double) Math.round(d * 10) / 10;
    }
}
