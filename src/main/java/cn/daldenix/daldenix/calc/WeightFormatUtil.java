/*
 * Formats weight values in kg, lb or st:lb (unit codes 0, 2 and 3), either from a WeightInfo
 * record or from a raw kg number converted on the fly with 2.2046226. The record-based methods
 * take a [kg, lb] pair from getWeightArrayValue and a decimal count from getPointByScale, then
 * pass both to formatStrByPoint. formatStrByPoint either rounds with getDislapyVaule or defers to
 * DecimalUtil. getCompareResultStr reuses the unitless strings to report an unsigned difference.
 * getHealthWeight returns three reference weights for a height, with factors chosen by the stored
 * language.
 */
package cn.daldenix.daldenix.calc;

import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

public class WeightFormatUtil {


    /**
     * Only positions 1, 9 and 19 are filled, and any other position returns {0, 0}. Position 19
     * scales the record's kg and lb weight by the rom percentage with no fallback, so a zero
     * weight gives zero.
     */
    public static double[] getWeightArrayValue(WeightInfo weightInfo, int position) {
        double[] arr = new double[2];
        switch (position) {
            case 1:// 体重
                arr[0] = weightInfo.getWeight_kg();
                arr[1] = weightInfo.getWeight_lb();
                break;
            case 9:
                arr[0] = weightInfo.getBm();
                arr[1] = weightInfo.getBm() * 2.2046226;
                break;
            case 19://肌肉率
                arr[0] = weightInfo.getWeight_kg() * weightInfo.getRom() / 100;
                arr[1] = weightInfo.getWeight_lb() * weightInfo.getRom() / 100;
                break;
        }

        return arr;
    }

    /**
     * 获取显示字符串
     *
     * @param info 新的称重数据
     */
    public static String getDisplayStrWithBean(WeightInfo info, int weightUnit, int position, boolean mathRound) {
        // Decimals follow the kg division for unit 0 and the lb division otherwise. The unit name
        // is appended, and an unknown unit returns an empty string.
        double[] weightArrayValue = getWeightArrayValue(info, position);

        int scale = 2;
        if (weightUnit == 0) {
            scale = getPointByScale(info.getKg_scale_division());
        } else {
            scale = getPointByScale(info.getLb_scale_division());
        }

        String weight = "";
        switch (weightUnit) {
            case 2: //lb
                weight = formatStrByPoint(weightArrayValue[1], scale, mathRound).concat("lb");
                break;
            case 3: //st:lb
                int center = CalcUtil.lbToGetSt1(weightArrayValue[1]);
                double end = CalcUtil.lbToGetStLb(weightArrayValue[1]);
                weight = String.valueOf(center).concat(":").concat(formatStrByPoint(end, scale, mathRound)).concat("st:lb");
                break;
            case 0:
                weight = formatStrByPoint(weightArrayValue[0], scale, mathRound).concat("kg");//kg
                break;
            default:
                break;
        }
        return weight;
    }

    /**
     * 获取显示字符串,不包含单位
     */
    public static String getDisplayStrWithBeanWithoutUnit(WeightInfo info, int weightUnit, int position, boolean mathRound) {
        double[] weightArrayValue = getWeightArrayValue(info, position);

        int scale = 2;
        // Decimals always come from the kg division, even when lb or st:lb is requested, so the
        // result can differ from getDisplayStrWithBean for the same record.
        scale = getPointByScale(info.getKg_scale_division());

        String weight = "";
        switch (weightUnit) {
            case 2: //lb
                weight = formatStrByPoint(weightArrayValue[1], scale, mathRound);
                break;
            case 3: //st:lb
                int center = CalcUtil.lbToGetSt1(weightArrayValue[1]);
                double end = CalcUtil.lbToGetStLb(weightArrayValue[1]);
                weight = String.valueOf(center).concat(":").concat(formatStrByPoint(end, scale, mathRound));
                break;
            case 0:
                weight = formatStrByPoint(weightArrayValue[0], scale, mathRound);//kg
                break;
            default:
                break;
        }
        return weight;
    }

    /**
     * 数据对比的结果字符串
     */
    public static String getCompareResultStr(WeightInfo info1, WeightInfo info2, int unit, int position, boolean mathRound) {
        String convert1 = "", convert2 = "";
        convert1 = getDisplayStrWithBeanWithoutUnit(info1, unit, position, mathRound);
        convert2 = getDisplayStrWithBeanWithoutUnit(info2, unit, position, mathRound);
        convert1 = convert1.replaceAll(",", ".");
        convert2 = convert2.replaceAll(",", ".");


        String result = "";
        // For unit 3 the difference is computed from the raw lb values, not the display strings.
        // The absolute lb gap is passed to CalcUtil.lbToSt, with the decimal count taken from
        // info1's lb division.
        if (unit == 3) {
            // st:lb
            double lb1 = getWeightArrayValue(info1, position)[1];
            double lb2 = getWeightArrayValue(info2, position)[1];
            result = CalcUtil.lbToSt(Math.abs(lb2 - lb1), getPointByScale(info1.getLb_scale_division()));
        } else if (unit == 2) {
            // lb
            double lbMinus = Double.parseDouble(convert1);
            // The lb and kg branches parse the formatted strings, so the gap is between displayed
            // numbers. It is unsigned and passed to DecimalUtil.formatDouble2 whatever the scale.
            lbMinus = Math.abs(Double.parseDouble(convert2) - lbMinus);
            result = String.valueOf(DecimalUtil.formatDouble2(lbMinus)).concat("lb");
        } else {
            // kg
            double kgMinus = Double.parseDouble(convert1);
            kgMinus = Math.abs(Double.parseDouble(convert2) - kgMinus);
            result = String.valueOf(DecimalUtil.formatDouble2(kgMinus)).concat("kg");
        }

        return result;
    }


    /**
     * 主界面显示体重，核心算法
     *
     * @param kg
     * @param scale
     * @param switchState
     */
    public static String getDisplayStrWithValue(double kg, int scale, int switchState, boolean mathRound) {
        // scale here is the decimal count itself, not a division. lb is kg × 2.2046226, so 70 kg
        // gives about 154.32 lb before formatting. An unknown switchState returns an empty string.
        String weight = "";
        switch (switchState) {
            case 2: //lb
                weight = formatStrByPoint(kg * 2.2046226, scale, mathRound).concat("lb");
                break;
            case 3: //st：lb
                double lbInner = kg * 2.2046226;
                int st1 = CalcUtil.lbToGetSt1(lbInner);
                double st2 = CalcUtil.lbToGetStLb(lbInner);
                weight = String.valueOf(st1).concat(":").concat(formatStrByPoint(st2, scale, mathRound)).concat("st:lb");
                break;
            case 0:
                weight = formatStrByPoint(kg, scale, mathRound).concat("kg");//kg
                break;
            default:
                break;
        }
        return weight;
    }

    /**
     * 主界面显示体重，核心算法
     * @param kg
     * @param scale
     * @param switchState
     * @param mathRound
     */
    public static String getDisplayStrWithValueNoUtil(double kg, int scale, int switchState, boolean mathRound) {
        String weight = "";
        switch (switchState) {
            case 0: //kg
                weight = formatStrByPoint(kg, scale, mathRound);//kg
                break;
            case 2: //lb
                weight = formatStrByPoint(kg * 2.2046226, scale, mathRound);
                break;
            case 3: //st：lb
                // The sign is removed before the st:lb split and put back in front of the whole
                // text. For example, −5 kg shows as "-" followed by the split of about 11.02 lb.
                // The kg and lb branches leave the sign to the formatter.
                boolean isMinus = (kg < 0);
                double lbInner = Math.abs(kg) * 2.2046226;
                int st1 = CalcUtil.lbToGetSt1(lbInner);
                double st2 = CalcUtil.lbToGetStLb(lbInner);
                weight = String.valueOf(st1).concat(":").concat(formatStrByPoint(st2, scale, mathRound));
                weight = (isMinus ? "-" : "").concat(weight);
                break;

        }
        return weight;
    }


    /**
     * 格式化输出
     */
    public static String formatStrByPoint(double value, int scale, boolean MathRound) {
        // With rounding on, getDislapyVaule is used. Otherwise scale 1 selects formatDouble1, and
        // any other scale selects formatDouble2.
        if (MathRound){
            return getDislapyVaule(value,scale);
        }
        if (scale == 1) {
            return String.valueOf(DecimalUtil.formatDouble1(value));
        }
        return String.valueOf(DecimalUtil.formatDouble2(value));
    }

    /**
     * 格式化输出
     */
    public static double formatStrByDouble(double value, int scle) {
        // Makes the same choice as formatStrByPoint without rounding, but returns the number
        // instead of its text.
        if (scle == 1) {
            return DecimalUtil.formatDouble1(value);
        }
        return DecimalUtil.formatDouble2(value);
    }

    public static String getDislapyVaule(double values, int point) {
        // Truncates at point decimals and rounds up only for a cut-off fraction of 0.9 or more. A
        // result of fewer digits than point is padded with leading zeros.
        double t = values * Math.pow(10.0, point);
        int p = (int) t;
        t = t - p;
        if (t >= 0.9f) {
            p++;
        }
        // The sign is kept apart, so a negative p is padded and split on its digits only. For
        // example, −0.05 at point 2 scales to −5, which becomes "05" and then "-0.05". For
        // negatives the remainder lies between −1 and 0, never reaching 0.9, so negative values
        // are only truncated toward zero.
        String sign = p < 0 ? "-" : "";
        String checkStr = String.valueOf(Math.abs(p));
        while (checkStr.length() < point) {
            checkStr = "0".concat(checkStr);
        }
        String sub = checkStr.substring(checkStr.length() - point);
        String check = checkStr.substring(0, checkStr.length() - point);
        if (check.length() <= 0) {
            check = "0";
        }
        String dataStr = sign.concat(check).concat(".").concat(sub);
        return dataStr;
    }

    /**
     * A division of 3 or more gives one decimal, and anything lower gives two.
     */
    public static int getPointByScale(int scale) {
        if (scale >= 3) {
            return 1;
        }
        return 2;
    }

    /**
     * Unlisted codes, such as 1, give an empty string.
     */
    public static String getUnitStr(int weightUnit) {
        switch (weightUnit) {
            case 0:
                return "kg";
            case 2:
                return "lb";
            case 3:
                return "st:lb";
        }
        return "";
    }

    public static double[] getHealthWeight(int height) {
        double[] resultArr = new double[3];
        // The squared height over 10000 is multiplied by three ascending factors, giving the
        // lower, middle and upper weights. The first matching language substring decides the
        // factors, so "zh_han" or "ko" is checked before "ja", "th" and "vi". For example, height
        // 170 gives 2.89, and the factor 18.5 gives 53.465 before formatDouble2.
        double meter = height * height / 10000f;
        String lan = SpHelper.getLanguage();
        if (lan.contains("zh_han") ||
                lan.contains("ko")) {
            resultArr[0] = DecimalUtil.formatDouble2(meter * 18.5);
            resultArr[1] = DecimalUtil.formatDouble2(meter * 24.0);
            resultArr[2] = DecimalUtil.formatDouble2(meter * 28.0);
        } else if (lan.contains("ja") ||
                lan.contains("th") ||
                lan.contains("vi")) {
            resultArr[0] = DecimalUtil.formatDouble2(meter * 18.5);
            resultArr[1] = DecimalUtil.formatDouble2(meter * 23.0);
            resultArr[2] = DecimalUtil.formatDouble2(meter * 25.0);
        } else {
            resultArr[0] = DecimalUtil.formatDouble2(meter * 18.5);
            resultArr[1] = DecimalUtil.formatDouble2(meter * 25.0);
            resultArr[2] = DecimalUtil.formatDouble2(meter * 30.0);
        }
        return resultArr;
    }

    private String getDisplayStrWithValue(double kg, int unit) {
        return "";
    }
}
