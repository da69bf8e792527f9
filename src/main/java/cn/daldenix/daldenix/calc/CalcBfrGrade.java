/*
 * Grades body fat rate and muscle rate as low, standard or high (0, 1, 2), then combines the two
 * grades into a body-type name. getBfrGrade takes its cut points from NewHealthRange by algorithm
 * type, sex and age. getRomGrade takes its cut points from CalcUtil by sex. getBodyTypeString
 * turns the pair of grades into one index into two parallel nine-entry tables.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.ViewUtil;

public class CalcBfrGrade {
    /**
     * 体型九宫格，与体质报告中的排列相同：行按脂肪 高/标准/低，列按肌肉 低/标准/高
     */
    private static final String[] BODY_TYPE_KEYS = {
            "recessive_obesity_key", "fatty_key", "obese_key",
            "less_muscle_key", "fit_key", "muscular_key",
            "thin_key", "low_fat_key", "athletic_key"};
    /**
     * Resource ids in the same order as BODY_TYPE_KEYS; both arrays are read with one index, so
     * they must stay aligned.
     */
    private static final int[] BODY_TYPE_RES = {
            R.string.recessive_obesity_key, R.string.fatty_key, R.string.obese_key,
            R.string.less_muscle_key, R.string.fit_key, R.string.muscular_key,
            R.string.thin_key, R.string.low_fat_key, R.string.athletic_key};

    /**
     * 体脂等级：0 偏低，1 标准，2 偏高。标准范围取 NewHealthRange.getBfrStandardValue：
     * 低于第一个分界为偏低；两到三个分界的表从第二个分界起为偏高（偏高/高），
     * 四个分界的表（运动员、健身、可接受都算标准）从最后一个分界起为偏高。
     */
    public static int getBfrGrade(int bfaType, int sex, int age, double bfr, KoScaleType koScaleType) {
        // The standard table is fetched again on each call; nothing is cached between calls.
        double[] standard = NewHealthRange.getBfrStandardValue(bfaType, sex, age, koScaleType);
        if (bfr < standard[0]) {
            return 0;
        }
        // Example: with cut points {a, b, c, d}, a rate at or above d is high; with {a, b, c}, it
        // is already high from b.
        double highFrom = standard.length > 3 ? standard[standard.length - 1] : standard[1];
        return bfr < highFrom ? 1 : 2;
    }

    /**
     * 体脂率状态文字，与 NewHealthRange 的体脂率分段和文字一致
     */
    public static String getBfrGradeString(Context context, int bfaType, int sex, int age, double bfr, KoScaleType koScaleType) {
        double[] standard = NewHealthRange.getBfrStandardValue(bfaType, sex, age, koScaleType);
        return NewHealthRange.getBfrStatusRsId(bfaType, standard, bfr, context, koScaleType);
    }

    /**
     * 肌肉率等级：0 偏低，1 标准，2 偏高，范围取 CalcUtil.getRomStandard，两个边界都算标准
     */
    public static int getRomGrade(int sex, double rom) {
        double[] standard = CalcUtil.getRomStandard(sex, false);
        if (rom < standard[0]) {
            return 0;
        } else if (rom > standard[1]) {
            return 2;
        }
        return 1;
    }

    /**
     * 由体脂等级和肌肉等级得到体型名称
     */
    public static String getBodyTypeString(int bfrGrade, int romGrade, Context context) {
        // Fat grade 2 maps to row 0 and fat grade 0 maps to row 2. Example: standard fat (1) and
        // high muscle (2) give (2 - 1) * 3 + 2 = 5, which is muscular_key. Grades outside 0..2 can
        // give an index outside the nine entries.
        int index = (2 - bfrGrade) * 3 + romGrade;
        return ViewUtil.getTransText(BODY_TYPE_KEYS[index], context, BODY_TYPE_RES[index]);
    }
}
