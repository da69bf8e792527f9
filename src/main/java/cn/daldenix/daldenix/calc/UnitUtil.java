/*
 * Formats body-scale measurements held in kilograms and pounds as display text in kg, lb or st:lb,
 * selected by the unit codes 0, 2 and 3. The record-based display methods follow the same path.
 * getWeightArrayValue picks the [kg, lb] pair for a part position, and getPointByScale turns the
 * record's kg or lb scale division into a decimal count. formatStrByPoint then either rounds the
 * value with getDislapyVaule or hands it to DecimalUtil. The ICAlgCommon methods form a separate
 * one-decimal rounding chain, used by format1DecimalDisplay and getWeighDisplayByKg.
 * getCompareResultStr builds two display strings and parses them back to report their difference.
 */
package cn.daldenix.daldenix.calc;

import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

public class UnitUtil {
    /**
     * Takes a kg value and returns it with one decimal, followed by unitDisplay. For unit 2 the kg
     * value is first rounded to an integer count of tenths, then multiplied by 0.22046, which
     * yields lb because that integer is ten times the kg value. For example, 70.0 kg gives 700 ×
     * 0.22046 = 154.322, shown as "154.3". Unit 3 converts without that rounding and splits the lb
     * value with CalcUtil into the parts before and after the colon. Every other unit shows the kg
     * value directly.
     */
    public static String format1DecimalDisplay(double value, String unitDisplay, int unit) {
        if (unit == 2) {
            return getICAlgCommonPoint(ICAlgCommon_fixToInt((float) value) * 0.22046)
                    .concat(unitDisplay);
        } else if (unit == 3) {
            double st = value * 2.2046;
            int st1 = CalcUtil.lbToGetSt1(st);
            double st2 = CalcUtil.lbToGetStLb(st);
            return String.valueOf(st1)
                    .concat(":")
                    .concat(formatStrByPoint(st2, 1, false))
                    .concat(unitDisplay);
        } else {
            return getICAlgCommonPoint(value).concat(unitDisplay);
        }
    }

    /**
     * Rounds to one decimal. It keeps the integer part and adds the first decimal digit, raising
     * that digit by one when the digits after it exceed half a tenth. For 72.36 the fraction times
     * 10 is about 3.6, whose remainder 0.6 is above 0.5, so the result is 72 + 4/10 = 72.4. For
     * 72.34 the result is 72.3. The exponent 1 in the power is what sets the single decimal.
     */
    public static float ICAlgCommon_ceil(float originalData) {
        int divided = (int) Math.pow(10.0, (double) 1);
        int _ceil = (int) (originalData);
        float _floor = divided * (originalData % 1);
        return _ceil + (int) (_floor % 1 > 0.5f ? _floor + 1 : _floor) / (float) divided;
    }

    /**
     * Returns the value rounded to one decimal and multiplied by 10, as an int, so 72.36 becomes
     * 724.
     */
    public static int ICAlgCommon_fixToInt(float originalData) {
        // A float such as 72.4 times 10 can land just below 724, so a remainder of 0.99 or more is
        // pushed up to the next integer instead of being truncated.
        float t = (float) (ICAlgCommon_ceil(originalData) * Math.pow(10.0, 1.0));
        if (t - (int) t >= 0.99f) {
            return (int) t + 1;
        } else {
            return (int) t;
        }
    }

    /**
     * The float overload does the work, and the double is narrowed to float first, so digits
     * beyond float precision are lost before rounding.
     */
    public static String getICAlgCommonPoint(double value) {
        return getICAlgCommonPoint((float) value);
    }

    /**
     * Renders the tenths integer from ICAlgCommon_fixToInt as text by placing a point before its
     * last digit: 724 becomes "72.4", and a single digit such as 5 becomes "0.5".
     */
    public static String getICAlgCommonPoint(float value) {
        String dataStr = String.valueOf(ICAlgCommon_fixToInt(value));
        if (dataStr.length() >= 2) {
            dataStr = dataStr.substring(0, dataStr.length() - 1) + "." + dataStr.substring(dataStr.length() - 1, dataStr.length());
        } else if (dataStr.length() == 1) {
            dataStr = "0." + dataStr;
        }
        return dataStr;
    }


    /**
     * Returns kg at index 0 and lb at index 1 for the measure chosen by partPosition; a position
     * without a case leaves both slots at 0. Percentage fields become masses by multiplying the
     * record's kg and lb weight by the percentage over 100. Fields stored only as a mass get their
     * lb value by multiplying by 2.2046226.
     */
    public static double[] getWeightArrayValue(WeightInfo weightInfo, int partPosition) {
        double[] arr = new double[2];
        switch (partPosition) {
            case 1:// 体重
                arr[0] = weightInfo.getWeight_kg();
                arr[1] = weightInfo.getWeight_lb();
                break;
            case 9:
                arr[0] = weightInfo.getBm();
                arr[1] = weightInfo.getBm() * 2.2046226;
                break;
            case 13:
                arr[0] = weightInfo.getWeight_kg() * weightInfo.getBfr() / 100;
                arr[1] = weightInfo.getWeight_lb() * weightInfo.getBfr() / 100;
                break;
            case 14://水分
                arr[0] = weightInfo.getWeight_kg() * weightInfo.getVwc() / 100;
                arr[1] = weightInfo.getWeight_lb() * weightInfo.getVwc() / 100;
                break;
            case 16:
                arr[0] = weightInfo.getWeight_kg() * weightInfo.getPp() / 100d;
                arr[1] = weightInfo.getWeight_lb() * weightInfo.getPp() / 100d;
                break;
            case 19://肌肉率
                // With no recorded weight, the stored romkg value is used directly and converted
                // to lb. Otherwise the amount is derived from weight and percentage, so 70 kg at
                // 40 gives 28 kg.
                if (weightInfo.getWeight_kg() <= 0) {
                    arr[0] = weightInfo.getRomkg();
                    arr[1] = weightInfo.getRomkg() * 2.2046226;
                } else {
                    arr[0] = weightInfo.getWeight_kg() * weightInfo.getRom() / 100;
                    arr[1] = weightInfo.getWeight_lb() * weightInfo.getRom() / 100;
                }
                break;
            case 20:
                // Weight and bfr must both be positive to compute the weight minus its bfr share,
                // so 70 kg at 20 gives 56 kg. Otherwise the stored getNoBfr value is used and
                // converted to lb.
                if (weightInfo.getWeight_kg() <= 0 || weightInfo.getBfr() <= 0) {
                    arr[0] = weightInfo.getNoBfr();
                    arr[1] = weightInfo.getNoBfr() * 2.2046226;
                } else {
                    arr[0] = weightInfo.getWeight_kg() - weightInfo.getWeight_kg() * weightInfo.getBfr() / 100;
                    arr[1] = weightInfo.getWeight_lb() - weightInfo.getWeight_lb() * weightInfo.getBfr() / 100;
                }
                break;
            case 24:
                // Both slots receive the same rosm value, with no unit conversion.
                arr[0] = weightInfo.getRosm();
                arr[1] = weightInfo.getRosm();
                break;
        }

        return arr;
    }

    /**
     * 获取显示字符串,不包含单位
     *
     * @param info 新的称重数据
     */
    public static String getDisplayStrWithoutUnit(WeightInfo info, int weightUnit, int position, boolean mathRound) {
        double[] weightArrayValue = getWeightArrayValue(info, position);

        // The initial 2 is always overwritten: the kg division sets the decimals for unit 0, and
        // the lb division for every other unit. Units other than 0, 2 and 3 fall to the default
        // branch and return an empty string.
        int scale = 2;
        if (weightUnit == 0) {
            scale = getPointByScale(info.getKg_scale_division());
        } else {
            scale = getPointByScale(info.getLb_scale_division());
        }

        String weight = "";
        switch (weightUnit) {
            case 2: //lb
                weight = formatStrByPoint(weightArrayValue[1], scale, mathRound);
                break;
            case 3: //st:lb
                // The st:lb form is built from the lb slot. CalcUtil splits it into the int before
                // the colon and a remainder after it, and only the remainder is formatted with the
                // scale.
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
     * Here scale is the caller's decimal count, not a division. For lb the kg value is rounded to
     * tenths, converted, and rounded to tenths again. For example, 70.0 kg gives 700 × 0.22046226
     * ≈ 154.32, which fixToInt turns into 1543 and then 154.3 lb, before getDislapyVaule pads it
     * to scale. Any unit other than 2 or 3 is treated as kg.
     */
    public static String getWeighDisplayByKg(double weightKg, int weightUnit, int scale) {
        String weight = "";
        switch (weightUnit) {
            case 2: //lb

                weight = getDislapyVaule(ICAlgCommon_fixToInt((float) (ICAlgCommon_fixToInt((float) weightKg) * 0.22046226)) / 10d, scale);
                break;
            case 3: //st:lb
                double st = ICAlgCommon_fixToInt((float) (ICAlgCommon_fixToInt((float) weightKg) * 0.22046226)) / 10d;
                int st1 = CalcUtil.lbToGetSt1(st);
                double st2 = CalcUtil.lbToGetStLb(st);
                weight = String.valueOf(st1).concat(":").concat(getDislapyVaule(st2, scale));
                break;
            default:
                weight = getDislapyVaule(weightKg, scale);//kg
                break;
        }
        return weight;
    }

    /**
     * 仅仅只是格式化小数位数，不使用四舍五入
     */
    public static String getRangDisplay(double value, int scale, int tag) {
        // tag uses the same codes as the display units, and any unknown tag formats the value as
        // kg. Rounding is always off, so DecimalUtil decides the digits.
        String returnStr = "";

        switch (tag) {
            default:
                returnStr = formatStrByPoint(value, scale, false);
                break;
            case 2:
                returnStr = formatStrByPoint(value * 2.2046226, scale, false);
                break;
            case 3:
                double lbInner = value * 2.2046226;
                int st1 = CalcUtil.lbToGetSt1(lbInner);
                double st2 = CalcUtil.lbToGetStLb(lbInner);
                returnStr = String.valueOf(st1).concat(":").concat(formatStrByPoint(st2, scale, false));
                break;
        }
        return returnStr;
    }

    /**
     * 获取显示字符串
     *
     * @param info 新的称重数据
     */
    public static String getDisplayStr(WeightInfo info, int weightUnit, int position, boolean mathRound) {
        // position is not used; the total weight pair is always shown. A lb weight of 0 or below
        // is derived from the kg weight, so a record holding only kg still shows in lb and st:lb.
        double[] weightArrayValue = {info.getWeight_kg(), info.getWeight_lb()};

        if (weightArrayValue[1] <= 0) {
            weightArrayValue[1] = weightArrayValue[0] * 2.2046226;

        }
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
     * 体重
     *
     * @param position 体重 或者 肌肉
     */
    public static String getDisplayWeight(WeightInfo info, int weightUnit, int position, boolean mathRound) {
        // Follows the same steps as getDisplayStrWithoutUnit and also returns no unit suffix.
        double[] weightArrayValue = getWeightArrayValue(info,position);
        int scale = 2;
        if (weightUnit == 0) {
            scale = getPointByScale(info.getKg_scale_division());
        } else {
            scale = getPointByScale(info.getLb_scale_division());
        }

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
        // Copying info1's divisions into info2 makes both strings use the same decimals, so their
        // difference lines up. This modifies the caller's info2 record.
        info2.setLb_scale_division(info1.getLb_scale_division());
        info2.setKg_scale_division(info1.getKg_scale_division());
        convert1 = getDisplayStrWithoutUnit(info1, unit, position, mathRound);
        convert2 = getDisplayStrWithoutUnit(info2, unit, position, mathRound);

        // Any comma decimal separator becomes a dot so that Double.parseDouble can read the
        // strings.
        convert1 = convert1.replaceAll(",", ".");
        convert2 = convert2.replaceAll(",", ".");

        int scale = 0;

        if (unit == 3) {
            // st:lb
            scale = getPointByScale(info2.getLb_scale_division());
            // For unit 3 both strings contain a colon, giving the st part at index 0 and the lb
            // part at index 1.
            String[] sub1 = convert1.split(":");
            String[] sub2 = convert2.split(":");

            String st1 = sub1[0];
            String st2 = sub2[0];
            String lb1 = sub1[1];
            String lb2 = sub2[1];

            int stMinus = Integer.parseInt(st1) - Integer.parseInt(st2);
            double lbMinus_not_use = Double.parseDouble(lb1) - Double.parseDouble(lb2);

            String result = "";
            double lbMinus = 14 + Math.min(Double.parseDouble(lb1), Double.parseDouble(lb2)) - Math.max(Double.parseDouble(lb1), Double.parseDouble(lb2));
            // When the st and lb differences share a sign, or either is zero, both are reported as
            // absolute values. Otherwise one st is borrowed as 14 lb. For example, 10:2 against
            // 9:12 gives stMinus 1 and an lb difference of −10, so the result is |1| − 1 = 0 st
            // and 14 + 2 − 12 = 4 lb, "0:4 st:lb".
            if ((stMinus >= 0 && lbMinus_not_use >= 0) || (stMinus <= 0 && lbMinus_not_use <= 0)) {
                result = String.valueOf(Math.abs(stMinus)).concat(":").concat(String.valueOf(DecimalUtil.formatDouble2(Math.abs(lbMinus_not_use)))).concat("st:lb");
            }else{
                result = String.valueOf(Math.abs(Math.abs(stMinus) - 1)).concat(":").concat(formatStrByPoint(lbMinus, scale,mathRound)).concat(" st:lb");

            }
            return result;
        } else if (unit == 2) {
            // lb
            scale = getPointByScale(info2.getLb_scale_division());
            // The lb and kg branches parse the formatted strings, so the difference is between the
            // displayed numbers, and it is reported unsigned.
            double lbMinus = Double.parseDouble(convert1);
            lbMinus = Math.abs(Double.parseDouble(convert2) - lbMinus);
            return formatStrByPoint(lbMinus, scale, mathRound).concat("lb");
        } else {
            // kg
            scale = getPointByScale(info2.getKg_scale_division());
            double kgMinus = Double.parseDouble(convert1);
            kgMinus = Math.abs(Double.parseDouble(convert2) - kgMinus);
            return formatStrByPoint(kgMinus, scale, mathRound).concat("kg");
        }

    }

    /**
     * 格式化输出
     */
    public static String formatStrByPoint(double value, int scale, boolean MathRound) {
        // With rounding on, getDislapyVaule is used. Otherwise scale 1 selects
        // DecimalUtil.formatDouble1, and any other scale selects formatDouble2.
        if (MathRound){
            return getDislapyVaule(value,scale);
        }
        if (scale == 1) {
            return String.valueOf(DecimalUtil.formatDouble1(value));
        }
        return String.valueOf(DecimalUtil.formatDouble2(value));
    }

    /**
     * Scales by 10^point and truncates, adding one only when the dropped fraction is at least 0.9,
     * then pads with leading zeros and inserts the point. For example, 2.999 at point 2 scales to
     * about 299.9 and becomes "3.00", while 1.995 keeps 199 and becomes "1.99". A value of 0.05
     * gives 5, padded to "05", so the result is "0.05".
     */
    public static String getDislapyVaule(double values, int point) {
        double t = values * Math.pow(10.0, point);
        int p = (int) t;
        t = t - p;
        if (t >= 0.9f) {
            p++;
        }
        String checkStr = String.valueOf(p);
        while (checkStr.length() < point) {
            checkStr = "0".concat(checkStr);
        }
        String sub = checkStr.substring(checkStr.length() - point);
        String check = checkStr.substring(0, checkStr.length() - point);
        if (check.length() <= 0) {
            check = "0";
        }
        String dataStr = check.concat(".").concat(sub);
        return dataStr;
    }


    /**
     * A scale division of 3 or more gives one decimal; anything lower, including 0 or a negative
     * value, gives two.
     */
    public static int getPointByScale(int scale) {
        if (scale >= 3) {
            return 1;
        }
        return 2;
    }

    /**
     * 获取小数位数
     */
    public static int getPoint(WeightInfo weightInfo, int weightUnit) {
        // A null record falls back to two decimals. Unit 0 reads the kg division, and every other
        // unit reads the lb division.
        if (weightInfo == null)
            return 2;
        if (weightUnit == 0) {
            return getPointByScale(weightInfo.getKg_scale_division());
        }
        return getPointByScale(weightInfo.getLb_scale_division());
    }

    /**
     * Unit 1 and any other unlisted code map to an empty suffix.
     */
    public static String getDisPlayWeightUnit(int weightUnit) {
        switch (weightUnit) {
            case 0:
                return "kg";
            case 2:
                return "lb";
            case 3:
                return "st:lb";
            default:
                return "";
        }
    }
}
