/*
 * Computes BMI from height and weight, and maps a BMI value to one of seven obesity-level texts
 * using Korean or general cut points chosen by the saved app language.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import cn.daldenix.daldenix.app.utils.SpHelper;

public class CalcBmiGrade {

    /**
     * BMI = 体重kg / 身高m²，保留一位小数。例：170 cm、70 kg 得 70 / 2.89 = 24.22，取 24.2。
     * 身高不大于 0 时返回 0。
     */
    public static double getBmi(int heightCm, double weightKg) {
        if (heightCm <= 0) {
            return 0;
        }
        double meter = heightCm / 100.0;
        return CalcUtil.formatDouble1(weightKg / (meter * meter));
    }

    /**
     * 肥胖等级：按 BMI 落在哪一段取 NewHealthRange.getBodyTypeDisplayStr 的七个等级之一。
     * 分段与 IcCustomBfaRange.commonFatLvRange 相同：韩语 18.5/22.9/24.9/29.9/34.9/39.9，
     * 其他语言 18.5/25/27/30/35/40，每个分界值属于上一段。
     */
    public static String getFatGradeString(double bmi, Context context) {
        double[] range;
        // Any language code that merely contains ko selects the Korean table.
        if (SpHelper.getLanguage().contains("ko")) {
            range = new double[]{18.5, 22.9, 24.9, 29.9, 34.9, 39.9};
        } else {
            range = new double[]{18.5, 25, 27, 30, 35, 40};
        }
        // The display array needs at least seven entries, one more than the number of cut points,
        // or position 6 fails.
        String[] display = NewHealthRange.getBodyTypeDisplayStr(1, context, false);
        int position = 0;
        // Counts the cut points the BMI reaches. With the general table, 25 passes 18.5 and 25 and
        // gives position 2; a value at or above the last cut point gives 6.
        while (position < range.length && bmi >= range[position]) {
            position++;
        }
        return display[position];
    }
}
