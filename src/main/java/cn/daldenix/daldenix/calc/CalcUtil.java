/*
 * Static helpers that turn body-composition readings into display text, convert between kg, lb,
 * st, cm, feet and inches, and hold the range tables used to grade each metric. Unit codes follow
 * the comments in the code: 0 is kg, 2 is lb and 3 is st. Grading methods first fetch a threshold
 * array from a table method such as getBonemassDisplay, getRosmStandard or getPpStandard. They
 * then compare the reading against its entries and return translated text through
 * ViewUtil.getTransText, or fixed Korean labels when isEl is set. The class keeps no fields, but
 * several methods read the app language from SpHelper, and the segment-split methods add
 * java.util.Random offsets, so their results differ from call to call.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import timber.log.Timber;

public class CalcUtil {
    /**
     * 体重首页数字显示
     */
    public static String get2pointWeightStrValue(double weightValue1, int weightUnit) {
        // The kg value is rounded first and then multiplied, so lb and st results are rounded on
        // the converted value. For example, 70 kg with unit 2 gives 154.323582, which rounds to
        // 154.32.
        double weightValue = 0.00;
        String unit = "kg";
        switch (weightUnit) {
            case 0:
                weightValue = formatDouble2(weightValue1);//kg
                unit = "kg";
                break;
            case 2://lb
                weightValue = formatDouble2(weightValue1 * 2.2046226);
                unit = "lb";
                break;
            case 3://st
                weightValue = formatDouble2(weightValue1 * 0.157473);
                unit = "st";
                break;
            default:
                weightValue = formatDouble2(weightValue1);
                break;
        }
        // Locale.ENGLISH forces a dot as the decimal separator whatever the device locale, and
        // %.2f keeps trailing zeros, so 70 kg prints as "70.00kg".
        String value1 = String.format(Locale.ENGLISH, "%.2f", weightValue);
        String _value = value1 + unit;
        return _value;
    }

    /**
     * 体重首页数字显示
     */
    public static String get1pointWeightStrValue(double weightValue1, int weightUnit) {
        double weightValue = 0.00;
        String unit = "kg";
        switch (weightUnit) {
            case 0:
                weightValue = formatDouble1(weightValue1);//kg
                unit = "kg";
                break;
            case 2://lb
                weightValue = formatDouble1(weightValue1 * 2.2046226);
                unit = "lb";
                break;
            case 3://st
                weightValue = formatDouble1(weightValue1 * 0.157473);
                unit = "st";
                break;
            default:
                weightValue = formatDouble1(weightValue1);
                break;
        }
        // Unlike the two-decimal variant, this concatenates the double directly, so trailing zeros
        // are dropped beyond one place: 70.0 shows as "70.0kg" and 70.25 as "70.3kg".
        String _value = weightValue + unit;
        return _value;
    }

    /**
     * 获取体重的两位数的值
     */
    public static double get2pointWeightValue(double weightValue, int weightUnit) {
        // Units 0 and 2 are handled here and any other code falls to default, which returns the kg
        // value rounded to two places.
        double value = 0.00;
        switch (weightUnit) {
            case 0:
                value = formatDouble2(weightValue);
                break;
            case 2://lb
                value = formatDouble2(weightValue * 2.2046226);
                break;
            default:
                value = formatDouble2(weightValue);
                break;
        }
        return value;
    }


    /**
     * Returns a number rather than text, using the same unit switch as get1pointWeightStrValue, so
     * callers can do arithmetic on the converted value.
     */
    public static double get1pointWeightValue(double weightValue, int weightUnit) {
        double value = 0.00;
        switch (weightUnit) {
            case 0:
                value = formatDouble1(weightValue);//kg
                break;
            case 2://lb
                value = formatDouble1(weightValue * 2.2046226);
                break;
            case 3://st
                value = formatDouble1(weightValue * 0.157473);
                break;
            default:
                value = formatDouble1(weightValue);
                break;
        }
        return value;
    }

    public static double get2pointHealthValue(double baseValue, int weightUnit, int userHeight) {
        double retValue = 0.00;
        // Multiplies baseValue by height squared divided by 10000, which turns a height in
        // centimetres into square metres. For example, 22 with height 170 gives 22 × 2.89 = 63.58
        // before unit conversion. The float literal makes the division float, so the factor
        // carries float precision.
        retValue = baseValue * (userHeight * userHeight / 10000.0f);
        switch (weightUnit) {
            case 0:
                retValue = formatDouble2(retValue);//kg
                break;
            case 2://lb
                retValue = formatDouble2(retValue * 2.2046226);
                break;
            case 3://st
                retValue = formatDouble2(retValue * 0.157473);
                break;
            default:
                retValue = formatDouble2(retValue);
                break;
        }
        return retValue;
    }

    /**
     * 获取单保留一位的百分值
     */
    public static String getOnePointPercentValue(double value) {

        // formatDouble1 rounds to one decimal before the sign is appended, so 23.46 gives "23.5%".
        String value1 = formatDouble1(value) + "%";
        return value1;
    }

    /**
     * rulerValue is in hundredths of a centimetre, hence the division by 100. pointCm and pointIn
     * do not affect the output.
     */
    public static String getRulerDisplayStr(float rulerValue, int unit, int pointCm, int pointIn) {
        // A zero or negative reading shows a placeholder only for unit codes 0 and 1. Any other
        // unit code still goes on to the inch conversion below.
        if (rulerValue <= 0 && (unit == 0 || unit == 1)) {
            return "- -";
        }
        if (unit == 0) {
            // For example, 8550 becomes 85.5 cm.
            return String.valueOf(DecimalUtil.formatDouble1(rulerValue / 100.0f)).concat(" cm");
        }
        // Every unit except 0 reaches this line, converting centimetres to inches. For example,
        // 8550 gives 85.5 × 0.3937008 ≈ 33.66 inch.
        return String.valueOf(DecimalUtil.formatDouble2(rulerValue / 100.0f * 0.3937008)).concat(" inch");
    }

    /**
     * Works like getRulerDisplayStr but without the unit suffix, and returns "0.0" instead of the
     * dash placeholder for empty readings.
     */
    public static String getRulerDisplayStrWithoutUnit(float rulerValue, int unit, int pointCm, int pointIn) {
        if (rulerValue <= 0 && (unit == 0 || unit == 1)) {
            return "0.0";
        }
        if (unit == 0) {
            return String.valueOf(DecimalUtil.formatDouble1(rulerValue / 100.0f));
        }
        return String.valueOf(DecimalUtil.formatDouble2(rulerValue / 100.0f * 0.3937008));
    }

    /**
     * Half-up rounding to two places through Math.round on the scaled value. For example, 70.456
     * becomes 7045.6, then 7046, then 70.46.
     */
    public static double formatDouble2(double v) {
        return (double) Math.round(v * 100) / 100;
    }

    /**
     * Same scheme as formatDouble2 at three places; lbTokg uses it.
     */
    public static double formatDouble3(double v) {
        return ((double) Math.round(v * 1000) / 1000);
    }

    /**
     * One-place rounding. For example, 23.46 becomes 234.6, then 235, then 23.5.
     */
    public static double formatDouble1(double v) {
        return Math.round(v * 10) / 10.00;
    }

    /**
     * 骨量状态
     *
     * @param weight  体重
     * @param sex     0.男 1 女
     */
    public static String getBmResource(Context context, int bfaType, double weight, int sex, double bmValue) {
        // bfaType 0 grades on one lower bound only (low or normal). Every other type uses a
        // two-bound table and can return low, standard or excellent.
        String retValue = "";
        // The array length depends on bfaType (1 for type 0, 2 otherwise), which is why the case 0
        // branch reads only index 0.
        double[] bmDisplayValues = getBonemassDisplay(bfaType, weight, sex);
        switch (bfaType) {
            case 0:
                if (bmValue < bmDisplayValues[0]) {
                    retValue = ViewUtil.getTransText("low", context, R.string.low);
                } else {
                    retValue = ViewUtil.getTransText("normal", context, R.string.normal);
                }
                break;
            case 4:
            default:
                if (bmValue < bmDisplayValues[0]) {//不足
                    retValue = ViewUtil.getTransText("low", context, R.string.low);
                } else if (bmValue > bmDisplayValues[1]) {//优秀
                    retValue = ViewUtil.getTransText("excellent", context, R.string.excellent);
                } else {//标准
                    retValue = ViewUtil.getTransText("standard", context, R.string.standard);
                }
                break;
        }

        return retValue;
    }

    /**
     * The reading is compared with the getBmr estimate for the given weight, age and sex. Anything
     * at or above the estimate is graded excellent, so there are only two outcomes.
     */
    public static String getBmrResource(Context context, double weight, int age, int sex, double bmrValue) {
        String retValue = "";
        int bmrDisplayValue = getBmr(weight, age, sex);
        if (bmrValue < bmrDisplayValue) {//不足
            retValue = ViewUtil.getTransText("low", context, R.string.low);
        } else {
            retValue = ViewUtil.getTransText("excellent", context, R.string.excellent);
        }
        return retValue;
    }

    /**
     * Returns ascending cut-points whose count depends on the branch, so callers must check the
     * array length. The T9 scale and bfaType 2 give 4 values, bfaType 0 gives 2, and other types
     * give 3. koScaleType is dereferenced, so it must not be null.
     */
    public static double[] geBfrStandard(int bfaType, int sex, int age, KoScaleType koScaleType) {
        double[] bfrStandard = null;
        // The T9 scale ignores bfaType and age and uses the same four-value table as bfaType 2.
        if (koScaleType.equals(KoScaleType.T9)) {//不足 0 标准 1 过高 2 肥胖 3
            bfrStandard = new double[4];
            if (sex == 0) {
                bfrStandard[0] = 6;
                bfrStandard[1] = 13;
                bfrStandard[2] = 17;
                bfrStandard[3] = 25;
            } else {
                bfrStandard[0] = 14;
                bfrStandard[1] = 21;
                bfrStandard[2] = 25;
                bfrStandard[3] = 32;
            }
        } else {
            // In a Java switch, case labels match by value regardless of order, so cases 3 and 2
            // below still take their own branches even though default is written first. Only
            // bfaType values other than 0, 2 and 3 reach the age-split default.
            switch (bfaType) {
                case 0: {
                    bfrStandard = new double[2];
                    if (sex == 0) {
                        bfrStandard[0] = 10;
                        bfrStandard[1] = 20;
                    } else {
                        bfrStandard[0] = 18;
                        bfrStandard[1] = 28;
                    }
                    break;
                }
                default: {
                    bfrStandard = new double[3];
                    if (age < 30) {
                        if (sex == 0) {
                            bfrStandard[0] = 10;
                            bfrStandard[1] = 21;
                            bfrStandard[2] = 26;
                        } else {
                            bfrStandard[0] = 16;
                            bfrStandard[1] = 24;
                            bfrStandard[2] = 30;
                        }
                    } else {
                        if (sex == 0) {
                            bfrStandard[0] = 11;
                            bfrStandard[1] = 22;
                            bfrStandard[2] = 27;
                        } else {
                            bfrStandard[0] = 19;
                            bfrStandard[1] = 27;
                            bfrStandard[2] = 30;
                        }
                    }
                    break;
                }
                case 3: {
                    bfrStandard = new double[3];
                    if (sex == 0) {
                        bfrStandard[0] = 11;
                        bfrStandard[1] = 21;
                        bfrStandard[2] = 26;
                    } else {
                        bfrStandard[0] = 21;
                        bfrStandard[1] = 31;
                        bfrStandard[2] = 36;
                    }
                    break;
                }
                case 2: {//不足 0 标准 1 过高 2 肥胖 3
                    bfrStandard = new double[4];
                    if (sex == 0) {
                        bfrStandard[0] = 6;
                        bfrStandard[1] = 13;
                        bfrStandard[2] = 17;
                        bfrStandard[3] = 25;
                    } else {
                        bfrStandard[0] = 14;
                        bfrStandard[1] = 21;
                        bfrStandard[2] = 25;
                        bfrStandard[3] = 32;
                    }
                    break;
                }
            }
        }
        return bfrStandard;
    }

    /**
     * Reads the two-element range from geUviStandard. Above uviStandard[1] returns the high text,
     * below uviStandard[0] the normal text, and anything between the bounds inclusive the
     * over_high text.
     */
    public static String geUviStandardResourceId(Context context, int bfaType, double uviValue) {
        double[] uviStandard = geUviStandard(bfaType);
        if (uviValue > uviStandard[1]) {
            return ViewUtil.getTransText("high", context, R.string.high);
        } else if (uviValue < uviStandard[0]) {
            return ViewUtil.getTransText("normal", context, R.string.normal);
        } else {
            return ViewUtil.getTransText("over_high", context, R.string.over_high);
        }
    }

    /**
     * Fixed bounds independent of user data: below 80 is low, above 120 is high, and 80 to 120
     * inclusive is standard.
     */
    public static String getRateLevel(Context context, double uviValue) {
        if (uviValue < 80) {
            return ViewUtil.getTransText("report_low_key", context, R.string.report_low_key);
        } else if (uviValue > 120) {
            return ViewUtil.getTransText("report_high_key", context, R.string.report_high_key);
        }
        return ViewUtil.getTransText("report_standard_key", context, R.string.report_standard_key);
    }

    /**
     * When isEl is set, both the range (from getRosmStandard) and the labels change: the labels
     * are fixed Korean strings instead of translated resources.
     */
    public static String getRosmStandardResource(Context context, int bfaType, int sex, double rosmValue, boolean isEl) {
        String retValue = "";
        double[] rosmStandard = getRosmStandard(bfaType, sex, isEl);
        if (rosmValue < rosmStandard[0]) {
            // The comparisons are strict, so a value exactly on either bound is graded standard.
            retValue = isEl ? "낮음" : ViewUtil.getTransText("low", context, R.string.low);
        } else if (rosmValue > rosmStandard[1]) {
            retValue = isEl ? "높음" : ViewUtil.getTransText("over_high", context, R.string.over_high);
        } else {
            retValue = isEl ? "표준" : ViewUtil.getTransText("standard", context, R.string.standard);
        }
        return retValue;
    }

    /**
     * Same pattern as getRosmStandardResource, using getPpStandard and always using translated
     * labels.
     */
    public static String getPpStandardResource(Context context, int bfaType, int sex, double ppValue) {
        String retValue = "";
        double[] ppStandard = getPpStandard(bfaType, sex);
        if (ppValue < ppStandard[0]) {
            retValue = ViewUtil.getTransText("low", context, R.string.low);
        } else if (ppValue > ppStandard[1]) {
            retValue = ViewUtil.getTransText("over_high", context, R.string.over_high);
        } else {
            retValue = ViewUtil.getTransText("standard", context, R.string.standard);
        }
        return retValue;
    }

    // 获取bmi
    public static String getBmiStandardResourceId(Context context, double bmi, boolean isEl, KoScaleType koScaleType) {
        // The threshold array comes from NewHealthRange based on the stored language, isEl and the
        // scale type. It must have at least five entries when isEl is set and at least three
        // otherwise.
        String level = "";
        // Each test is a strict less-than, so a BMI exactly equal to a threshold falls into the
        // next band up. For example, if bmiStandard[0] were 18.5, the value 18.5 would be graded
        // in the second band.
        double[] bmiStandard = NewHealthRange.getBmiStandardValue(SpHelper.getLanguage(), isEl, koScaleType);
        if (isEl) {
            if (bmi < bmiStandard[0]) {
                level = "저체중";
            } else if (bmi < bmiStandard[1]) {
                level = "정상체중";
            } else if (bmi < bmiStandard[2]) {
                level = "과체중";
            } else if (bmi < bmiStandard[3]) {
                level = "비만1";
            } else if (bmi < bmiStandard[4]) {
                level = "비만2";
            } else {
                level = "심각한비만3";
            }
        } else {
            if (bmi < bmiStandard[0]) {
                level = ViewUtil.getTransText("low", context, R.string.low);
            } else if (bmi < bmiStandard[1]) {
                level = ViewUtil.getTransText("standard", context, R.string.standard);
            } else if (bmi < bmiStandard[2]) {
                level = ViewUtil.getTransText("over_high", context, R.string.over_high);
            } else {
                level = ViewUtil.getTransText("high", context, R.string.high);
            }
        }
        return level;
    }

    /**
     * Compares against getRomStandard. isEl picks both the alternative range and fixed Korean
     * labels, and a value above the upper bound is graded excellent.
     */
    public static String getRomStandardResourceId(Context context, int sex, double vwcValue, boolean isEl) {
        String retValue = "";
        double[] vwcStandard = getRomStandard(sex, isEl);
        if (vwcValue < vwcStandard[0]) {//不足
            retValue = isEl ? "낮음" : ViewUtil.getTransText("low", context, R.string.low);
        } else if (vwcValue > vwcStandard[1]) {//优秀
            retValue = isEl ? "높음" : ViewUtil.getTransText("excellent", context, R.string.excellent);
        } else {//标准
            retValue = isEl ? "표준" : ViewUtil.getTransText("normal", context, R.string.normal);
        }
        return retValue;
    }

    /**
     * Mutates maxInfo in place according to the age derived from birthday. Below 6 every listed
     * metric, including BMI, is zeroed; from 6 to 9 everything except BMI is zeroed; from 10 up
     * the record is left untouched.
     */
    public static void setParamsByBirthday(String birthday, WeightInfo maxInfo) {
        int age = CalcAge.getAge(birthday);
        Timber.e("setParamsByBirthday   " + age);
        if (age < 6) {
            maxInfo.setBmi(0);
            maxInfo.setBfr(0);
            maxInfo.setSfr(0);
            maxInfo.setUvi(0);
            maxInfo.setRom(0);
            maxInfo.setBmr(0);
            maxInfo.setBm(0);
            maxInfo.setVwc(0);
            maxInfo.setBodyage(0);
            maxInfo.setPp(0);
            maxInfo.setAdc(0);
            maxInfo.setRosm(0);
        } else if (age < 10) {
            maxInfo.setBfr(0);
            maxInfo.setSfr(0);
            maxInfo.setUvi(0);
            maxInfo.setRom(0);
            maxInfo.setBmr(0);
            maxInfo.setBm(0);
            maxInfo.setVwc(0);
            maxInfo.setBodyage(0);
            maxInfo.setPp(0);
            maxInfo.setAdc(0);
            maxInfo.setRosm(0);
        }
    }


    /**
     * ruler selects which metric to collect, using the codes in the case comments. An unknown
     * ruler collects nothing and yields {0, 0}, as does an empty list. Weight in lb uses the
     * stored weight_lb, while bone mass, muscle and code 89 are converted from kg on the fly.
     */
    public static double[] getMaxAndMinValue(List<WeightInfo> infos, int ruler, int weightUnit) {
        double[] minAndMax = new double[2];
        ArrayList<Double> values = new ArrayList<>();
        for (WeightInfo info : infos) {
            switch (ruler) {
                case 4://体重
                    if (weightUnit == 0) {
                        values.add(info.getWeight_kg());
                    } else {
                        values.add(info.getWeight_lb());
                    }
                    break;
                case 5://BMI
                    values.add(info.getBmi());
                    break;
                case 6://脂肪
                    values.add(info.getBfr());
                    break;
                case 7://身体水分
                    values.add(info.getVwc());
                    break;
                case 8://肌肉率
                    values.add(info.getRosm());
                    break;
                case 9://BMR
                    values.add((double) info.getBmr());
                    break;
                case 80://骨量
                    if (weightUnit == 0) {
                        values.add(info.getBm());
                    } else {
                        values.add(info.getBm() * 2.2046226);
                    }
                    break;
                case 81://体龄
                    values.add((double) info.getBodyage());
                    break;
                case 83://肌肉
                    if (weightUnit == 0) {
                        values.add(info.getRomkg());
                    } else {
                        values.add(info.getRomkg() * 2.2046226);
                    }
                    break;
                case 84://UVI
                    values.add((double) info.getUvi());
                    break;
                case 85:
                    values.add(info.getSfr());
                    break;
                case 86://脉率
                    values.add((double) info.getHr());
                    break;
                case 87://心率指数
                    values.add(info.getHrIndex());
                    break;
                case 88:
                    values.add(info.getPp());
                    break;
                case 89:
                    if (weightUnit == 0) {
                        values.add(info.getNoBfr());
                    } else {
                        values.add(info.getNoBfr() * 2.2046226);
                    }
                    break;
            }
        }

        // After sorting ascending, the first element is the minimum and the last is the maximum. A
        // single element gives equal min and max.
        Collections.sort(values);


        if (values.size() > 1) {
            minAndMax[0] = values.get(0);
            minAndMax[1] = values.get(values.size() - 1);
        } else if (values.size() > 0) {
            minAndMax[0] = values.get(0);
            minAndMax[1] = values.get(0);
        } else {
            minAndMax[0] = 0;
            minAndMax[1] = 0;
        }


        return minAndMax;
    }

    /**
     * Builds a reference set of body girths from height alone; each value is stored as an int in
     * hundredths, matching the division by 100 in getRulerDisplayStr.
     */
    public static BustInfo fillBustByNorValue(int sex, int mHeight) {
        BustInfo bustInfo = new BustInfo();
        // The indices map in order to shoulder, upper arm, bust, waist, hip, thigh, calf and neck
        // in the setters below.
        float[] norValues = getBodyNormalValue(sex, mHeight);
        // Scaling by 100 and then casting truncates toward zero. For example, height 160 with sex
        // 1 gives a shoulder of 88.0, stored as 8800.
        bustInfo.setShoudler((int) (norValues[0] * 100));
        bustInfo.setUpperarmgirth((int) (norValues[1] * 100));
        bustInfo.setBust((int) (norValues[2] * 100));
        bustInfo.setWaistline((int) (norValues[3] * 100));
        bustInfo.setHipline((int) (norValues[4] * 100));
        bustInfo.setThighgirth((int) (norValues[5] * 100));
        bustInfo.setCalfgirth((int) (norValues[6] * 100));
        bustInfo.setNeckgirth((int) (norValues[7] * 100));
        return bustInfo;
    }

    /**
     * wt_lb is an optional pre-computed pound value: zero or negative means it is derived from kg.
     * Stones are built from pounds through lbToSt. Unit codes other than 0, 2 and 3 return an
     * empty string.
     */
    public static String getWeightValueDisplay(double weightValue, int weightUnit, int rulerMoveP, double wt_lb) {
        String value = "";
        switch (weightUnit) {
            case 0:
                value = formatPointsStr(rulerMoveP, weightValue).concat("kg");
                break;
            case 2:
                // Reassigning the parameter only affects this call, and it lets the lb and st
                // branches share the same fallback.
                if (wt_lb <= 0) {
                    wt_lb = 2.2046226 * weightValue;
                }
                value = formatPointsStr(rulerMoveP, wt_lb).concat("lb");
                break;
            case 3:
                if (wt_lb <= 0) {
                    wt_lb = 2.2046226 * weightValue;
                }
                value = lbToSt(wt_lb, rulerMoveP);
                break;
        }
        return value;
    }

    /**
     * Same branching as getWeightValueDisplay but returns only the number, or the "st:lb" pair
     * without the suffix for unit 3.
     */
    public static String getWeightValueDisplayWithoutUnit(double weightValue, int weightUnit, int rulerMoveP, double wt_lb) {
        String value = "";
        switch (weightUnit) {
            case 0:
                value = formatPointsStr(rulerMoveP, weightValue);
                break;
            case 2:
                if (wt_lb <= 0) {
                    wt_lb = 2.2046226 * weightValue;
                }
                value = formatPointsStr(rulerMoveP, wt_lb);
                break;
            case 3:
                if (wt_lb <= 0) {
                    wt_lb = 2.2046226 * weightValue;
                }
                value = lbToStWithoutUnit(wt_lb, rulerMoveP);
                break;
        }
        return value;
    }

    /**
     * rulerMoveP 1 selects one decimal and any other value two. The result goes through
     * String.valueOf(double), so trailing zeros are dropped: 70.50 prints as "70.5".
     */
    public static String formatPointsStr(int rulerMoveP, double value) {
        String ret = "";
        if (rulerMoveP == 1) {
            ret = String.valueOf(DecimalUtil.formatDouble1(value));
        } else {
            // The same half-up rounding as formatDouble2, written inline.
            ret = String.valueOf((double) Math.round(value * 100) / 100);
        }
        return ret;
    }

    /**
     * Splits pounds into whole stones and a pound remainder and formats them as "st:remainder"
     * followed by the unit text. For example, 154.3 lb gives 11 stones and a remainder of 0.3, so
     * "11:0.3st:lb" when rulerMoveP is 2.
     */
    public static String lbToSt(double lb, int rulerMoveP) {
        // The cast truncates rather than rounds, so the remainder is always in the range 0 to
        // under 14 before formatting.
        int stWt = (int) (lb / 14);
        double lbWt = lb - stWt * 14;
        StringBuilder sb = new StringBuilder();
        sb.append(stWt).append(":");
        sb.append(formatPointsStr(rulerMoveP, lbWt)).append("st:lb");
        return sb.toString();
    }

    /**
     * Produces the same output as lbToStWithoutUnit: the stones and pound pair without the unit
     * suffix.
     */
    public static String lbToSt2(double lb, int rulerMoveP) {
        int stWt = (int) (lb / 14);
        double lbWt = lb - stWt * 14;
        StringBuilder sb = new StringBuilder();
        sb.append(stWt).append(":");
        sb.append(formatPointsStr(rulerMoveP, lbWt));
        return sb.toString();
    }

    public static String lbToStWithoutUnit(double lb, int rulerMoveP) {
        int stWt = (int) (lb / 14);
        double lbWt = lb - stWt * 14;
        StringBuilder sb = new StringBuilder();
        sb.append(stWt).append(":");
        sb.append(formatPointsStr(rulerMoveP, lbWt));
        return sb.toString();
    }

    /**
     * Without a rulerMoveP argument the remainder is formatted to two decimals (rulerMoveP 2).
     */
    public static String kgToSt(double kg) {
        double lb = kg * 2.2046226;
        return lbToSt(lb, 2);
    }

    public static String kgToSt(double kg, int rulerMoveP) {
        double lb = kg * 2.2046226;
        return lbToSt(lb, rulerMoveP);
    }

    /**
     * kgToSt1 and kgToStOnePoint both format the pound remainder to one decimal.
     */
    public static String kgToSt1(double kg) {
        double lb = kg * 2.2046226;
        return lbToSt(lb, 1);
    }

    public static String kgToStOnePoint(double weightKg) {
        double lb = weightKg * 2.2046226;
        return lbToSt(lb, 1);
    }

    /**
     * 获取体重带单位数据显示
     */
    public static String getWeightDisplay(WeightInfo info, int unit, int rulerMoveP) {
        String value = "";
        // Reads the stored kg or lb field of the record instead of converting, so the output
        // reflects whatever lb value was saved with the reading. Unknown unit codes return an
        // empty string.
        switch (unit) {
            case 0:
                value = formatPointsStr(rulerMoveP, info.getWeight_kg()).concat("kg");
                break;
            case 2:
                value = formatPointsStr(rulerMoveP, info.getWeight_lb()).concat("lb");
                break;
            case 3:
                value = lbToSt(info.getWeight_lb(), rulerMoveP);
                break;
        }
        return value;
    }

    /**
     * cm转成英尺英寸
     */
    public static int[] cmToFtInch(int cm) {
        // 30.48 cm per foot and 2.54 cm per inch. The foot count is truncated and the inches are
        // rounded.
        int[] values = new int[2];
        // For example, 170 cm gives 170 / 30.48 ≈ 5.58, so 5 feet; the remainder 17.6 cm divided
        // by 2.54 ≈ 6.93 rounds to 7 inches.
        values[0] = (int) (cm / 30.48f);
        values[1] = Math.round((cm - 30.48f * values[0]) / 2.54f);
        // Rounding can push the inches to 12. For example, 182 cm gives 5 feet and 29.6 / 2.54 ≈
        // 11.65, which rounds to 12, so it is carried over to 6 feet 0 inches.
        if (values[1] == 12) {
            values[0]++;
            values[1] = 0;
        }
        return values;
    }

    /**
     * 将英尺英寸转成公制
     */
    public static int ftInchToCm(int[] values) {
        // Expects values[0] as feet and values[1] as inches. For example, {5, 7} gives 152.4 +
        // 17.78 = 170.18, which rounds to 170, so it round-trips with cmToFtInch for that value.
        return Math.round(values[0] * 30.48f + values[1] * 2.54f);
    }

    /**
     * inch to cm
     */
    public static double rulerInchToCm(double HeightValue) {
        return DecimalUtil.formatDouble1(HeightValue * 2.54);
    }

    /**
     * lb to kg
     */
    public static double lbTokg(double lb) {
        return formatDouble3(lb / 2.2046226);
    }

    public static double rulerCmToInch(double cmValue) {
        return DecimalUtil.formatDouble1(cmValue / 2.54);
    }

    /**
     * Feet are the truncated twelfths. The inch part works in tenths of an inch modulo 120 (twelve
     * inches) and truncates rather than rounds. For example, 67.3 gives 673 % 120 = 73, so 7.3,
     * and the result is 5'7.3".
     */
    public static String rulerInchToFtInStr(double inchValue) {
        return "" + (int) (inchValue / 12) + "'"
                + (int) (inchValue * 10) % 120 / 10.0 + "\"";
    }

    public static String rulerInchToFtInStr(float cmInch) {
        // The float overload first passes the value through DecimalUtil.formatDouble1 and then
        // applies the same feet and tenths arithmetic as the double overload.
        double inchValue = DecimalUtil.formatDouble1(cmInch);
        return "" + (int) (inchValue / 12) + "'" + (int) (inchValue * 10) % 120 / 10.0 + "\"";
    }

    /**
     * Truncates to whole feet, so anything under 30.48 cm gives 0.
     */
    public static int cmToFt(int cm) {
        return (int) (cm / 30.48);
    }

    /**
     * Derives the inch remainder from the fractional feet, rounded. For example, 170 cm gives
     * (5.577 - 5) × 12 ≈ 6.93, which becomes 7.
     */
    public static int cmToInch(int cm) {
        int ft = cmToFt(cm);
        // Heights under one foot return 0 inches, not the actual inch count.
        if (ft <= 0) {
            return 0;
        }
        return (int) Math.round((cm / 30.48 - ft) * 12);
    }

    /**
     * Reuses cmToFtInch, so the 12-inch carry applies. isInch gives "5.7 inch" (feet and inches
     * joined by a dot); otherwise it gives 5'7 followed by two apostrophes.
     */
    public static String getInchStr(int cm, boolean isInch) {
        int[] val = cmToFtInch(cm);
        StringBuffer buffer = new StringBuffer();
        if (isInch) {
            buffer.append(val[0]).append(".");
            buffer.append(val[1]).append(" inch");
        } else {
            buffer.append(val[0]).append("'");
            buffer.append(val[1]).append("'").append("'");
        }
        return buffer.toString();
    }

    public static int getHeightInchToCm(int ft, int inch) {
        return ftInchToCm(new int[]{ft, inch});
    }

    /**
     * Same min and max logic as getMaxAndMinValue, applied to the Y values of chart entries; an
     * empty list yields {0, 0}.
     */
    public static double[] getRulerMaxAndMinValue(ArrayList<Entry> entries) {
        double[] minAndMax = new double[2];
        ArrayList<Float> values = new ArrayList<>();

        for (Entry entry : entries) {
            values.add(entry.getY());
        }
        Collections.sort(values);
        if (values.size() > 1) {
            minAndMax[0] = values.get(0);
            minAndMax[1] = values.get(values.size() - 1);
        } else if (values.size() > 0) {
            minAndMax[0] = values.get(0);
            minAndMax[1] = values.get(0);
        } else {
            minAndMax[0] = 0;
            minAndMax[1] = 0;
        }
        return minAndMax;
    }


    /**
     * Returns the SDK enum's own numeric value as the stored bfa type code.
     */
    public static int sdkEnumToAccountBfa(ICConstant.ICBFAType type) {
        int bfaType = type.getValue();
        return bfaType;
    }


    /**
     * Returns five segment masses (the two limb pairs plus the trunk as the remainder) derived
     * from weight × rom / 100.
     */
    public static double[] getElePartMm(WeightInfo mWeightInfo, int sex, ElectrodeInfo mElectrodeInfo, User mUser) {
        double fm = mWeightInfo.getWeight_kg() * mWeightInfo.getRom() / 100;
        // For any language containing "ko", the base mass comes from KoreaUtil.get8eleBsrContain
        // instead of the percentage product.
        if (SpHelper.getLanguage().contains("ko")) {
            int[] types = new int[2];
            fm = KoreaUtil.get8eleBsrContain(mUser, mWeightInfo, mElectrodeInfo, types);
        }
        double[] part = new double[5];
        // 按体脂率高低对四肢系数加减一个随机偏移，剩余部分归躯干
        int isPlus = getPlus(mWeightInfo.getBfr(), sex);
        // The limb coefficients differ by sex: 0.063 and 0.187 for sex 0, and 0.054 and 0.18
        // otherwise.
        double coe1 = 0.054;
        double coe2 = 0.18;
        if (sex == 0) {
            coe1 = 0.063;
            coe2 = 0.187;
        }
        // Only wC, fm divided by 1.1, is spread across the five parts.
        double wC = (fm) / 1.1;
        // Each limb gets its coefficient shifted by a random offset of up to 0.0020 (first of a
        // pair) or 0.0030 (second). The offset is added or subtracted according to getPlus, and is
        // dropped when body fat equals the pivot. For example, male, 70 kg, rom 40: fm 28, wC ≈
        // 25.45, and part[0] ≈ (0.063 ± x) × 25.45 ≈ 1.60.
        double x1 = getRandomX(1);
        part[0] = (coe1 + x1 * isPlus) * wC;//R1
        x1 = getRandomX(2);
        part[1] = (coe2 + x1 * isPlus) * wC;//R2
        x1 = getRandomX(1);
        part[2] = (coe1 + x1 * isPlus) * wC;//L1
        x1 = getRandomX(2);
        part[3] = (coe2 + x1 * isPlus) * wC;//L2
        // The trunk takes whatever the four limbs did not, so the five parts always sum to wC.
        part[4] = wC - (part[0] + part[1] + part[2] + part[3]);
        // For Igrip2 devices or bfa_type 2801 the randomised split above is discarded and replaced
        // by the device-specific calculation from the stored adc list.
        if (Igrip2Util.isIgrip2(mWeightInfo, SpHelper.getLanguage())) {
            part = Igrip2Util.getPartSkm(mUser, mWeightInfo, DataUtil.adcListStrToList(mWeightInfo.getAdc_list()));

        } else if (mWeightInfo.getBfa_type() == 2801) {
            part = KoreaUtil.getIgirl1V2PartSkm(mUser, mWeightInfo, mElectrodeInfo, DataUtil.adcListStrToList(mWeightInfo.getAdc_list()));
        }
        return part;
    }

    /**
     * Returns the five segment fat values as percentages of total fat mass rather than as masses.
     */
    public static double[] getElPartBfr(WeightInfo mWeightInfo, int sex, User mUser) {
        double fm = mWeightInfo.getWeight_kg() * mWeightInfo.getBfr() / 100;
        double[] part = new double[5];
        // A zero or negative body-fat rate returns all zeros early, before fm would be used as a
        // divisor below.
        if (mWeightInfo.getBfr() <= 0) {
            part[0] = 0;//R1
            part[1] = 0;//R2
            part[2] = 0;//L1
            part[3] = 0;//L2
            part[4] = 0;//trunk
            return part;
        }
        // 按体脂率高低对四肢系数加减一个随机偏移，剩余部分归躯干
        int isPlus = getPlus(mWeightInfo.getBfr(), sex);
        double coe1 = 0.054;
        double coe2 = 0.18;
        if (sex == 0) {
            coe1 = 0.063;
            coe2 = 0.187;
        }
        Timber.e("体重：" + mWeightInfo.getWeight_kg() + " 体脂率 " + mWeightInfo.getBfr());
        // Parts are first computed as fractions of fm, so each limb is (coefficient ± offset) × wC
        // / fm, which is (coefficient ± offset) / 1.1.
        double wC = (fm) / 1.1;
        double x1 = getRandomX(1);
        part[0] = (coe1 + x1 * isPlus) * wC / fm;//R1
        x1 = getRandomX(2);
        part[1] = (coe2 + x1 * isPlus) * wC / fm;//R2
        x1 = getRandomX(1);
        part[2] = (coe1 + x1 * isPlus) * wC / fm;//L1
        x1 = getRandomX(2);
        part[3] = (coe2 + x1 * isPlus) * wC / fm;//L2
        // The trunk takes the remaining share of wC / fm, so the five fractions always total 1 /
        // 1.1 ≈ 0.909, or about 90.91 after scaling by 100, not 100.
        part[4] = (wC - (part[0] * fm + part[1] * fm + part[2] * fm + part[3] * fm)) / fm;
        part[0] = part[0] * 100;
        part[1] = part[1] * 100;
        part[2] = part[2] * 100;
        part[3] = part[3] * 100;
        part[4] = part[4] * 100;
        // As in getElePartMm, Igrip2 devices and bfa_type 2801 replace the random split with their
        // device-specific values.
        if (Igrip2Util.isIgrip2(mWeightInfo, SpHelper.getLanguage())) {
            part = Igrip2Util.getPartBfr(mUser, mWeightInfo, DataUtil.adcListStrToList(mWeightInfo.getAdc_list()));
        } else if (mWeightInfo.getBfa_type() == 2801) {
            part = KoreaUtil.getIgirl1V2PartBfr(mUser, mWeightInfo, DataUtil.adcListStrToList(mWeightInfo.getAdc_list()));
        }

        return part;
    }

    /**
     * @param stype 为 1 时取 1~20，否则取 1~30，结果以万分之一为单位
     */
    public static double getRandomX(int stype) {
        // A fresh Random is created on each call, so successive calls are independent and not
        // reproducible.
        Random rand = new Random();
        int max = 20;
        int min = 1;
        if (stype != 1)
            max = 30;
        // nextInt(max) returns 0 to max-1; adding min shifts this to 1 to max, giving 0.0001 to
        // 0.0020 (stype 1) or 0.0001 to 0.0030.
        int ranNum = rand.nextInt(max);
        // The division is done in float and then widened, so the returned double carries float
        // precision.
        return (ranNum + min) / 10000.0f;

    }


    /**
     * Passes the measured rate through unchanged unless the stored language starts with "ko". In
     * that case it remaps it with sex-specific piecewise linear formulas. A zero or negative input
     * returns 0 in every language.
     */
    public static double getKoEleBfr(int sex, double beBfr) {
        if (beBfr <= 0) {
            return 0;
        }
        double bfr = 0;
        String language = SpHelper.getLanguage();
        // The startsWith test already covers the equals case.
        boolean isKo = language.equals("ko") || language.startsWith("ko");
        if (!isKo) {
            return beBfr;
        } else {
            // Band edges: sex 0 uses below 15, up to 20, up to 25, and above; other sexes use
            // below 25, up to 30, up to 35, and above. For example, sex 0 with 18 gives 1.5114 ×
            // 18 - 4.7032 - 2.5 ≈ 20.00.
            if (sex == 0) {
                if (beBfr < 15) {
                    bfr = (0.6865 * beBfr) + 8.2232 - 3.0;
                } else if (beBfr <= 20.0) {
                    bfr = (1.5114 * beBfr) - 4.7032 - 2.5;
                } else if (beBfr <= 25.0) {
                    bfr = (1.3852 * beBfr) - 5.551 + 0.7;
                } else {
                    bfr = (1.00005 * beBfr) + 4.0111 + 0.7;
                }
            } else {
                if (beBfr < 25) {
                    bfr = (0.2672 * beBfr) + 18.309;
                } else if (beBfr <= 30.0) {
                    bfr = (1.033 * beBfr) + 0.5277 - 1.2;
                } else if (beBfr <= 35.0) {
                    bfr = (0.8617 * beBfr) + 6.1136 - 1.7;
                } else {
                    bfr = (0.7959 * beBfr) + 6.5105 + 0.2;
                }
            }
            return bfr;
        }
    }

    /**
     * @return Mac String
     */
    public static String formatStringToMac(String oldMac) {
        // oldMac must not be null. Any input that already contains a colon is returned as is.
        String mac = oldMac;
        // Inserts a colon before every even index except the first and last characters. For
        // example, "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF", while an odd-length input such as
        // "ABCDE" gives "AB:CDE".
        if (!mac.contains(":")) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length(); i++) {
                if (i == 0 || i == mac.length() - 1) {
                    sb.append(mac.charAt(i));
                } else if (i % 2 == 0) {
                    sb.append(":");
                    sb.append(mac.charAt(i));
                } else {
                    sb.append(mac.charAt(i));
                }
            }
            mac = sb.toString();
        }
        return mac;
    }

    /**
     * Two-element range: bfaType 0 uses 10 to 14 and every other type 9 to 14.
     */
    public static double[] geUviStandard(int bfaType) {
        double[] uviStandard = new double[2];
        if (bfaType == 0) {
            uviStandard[0] = 10;
            uviStandard[1] = 14;
        } else {//不足 0 优秀 1
            uviStandard[0] = 9;
            uviStandard[1] = 14;
        }
        return uviStandard;
    }

    /**
     * isEl is applied after the bfaType choice and overwrites both bounds, so with isEl set
     * bfaType has no effect.
     */
    public static double[] getRosmStandard(int bfaType, int sex, boolean isEl) {
        double[] rosmStandard = new double[2];
        if (bfaType == 0) {//不足 0 优秀 1
            if (sex == 0) {
                rosmStandard[0] = 47;
                rosmStandard[1] = 57;
            } else {
                rosmStandard[0] = 43;
                rosmStandard[1] = 53;
            }
        } else {
            if (sex == 0) {
                rosmStandard[0] = 40;
                rosmStandard[1] = 60;
            } else {
                rosmStandard[0] = 30;
                rosmStandard[1] = 50;
            }
        }
        if (isEl) {
            if (sex == 0) {//不足 0 标准 1
                rosmStandard[0] = 40.3;
                rosmStandard[1] = 43.87;
            } else {
                rosmStandard[0] = 33.5;
                rosmStandard[1] = 37;
            }
        }
        return rosmStandard;
    }

    /**
     * @return 标准范围
     */
    public static double[] getSfrStandard(int bfaType, int sex) {
        // The two bfaType groups differ only for sexes other than 0; sex 0 gets 7 to 15 in both.
        double[] sfrStandard = new double[2];
        if (bfaType == 0) {
            if (sex == 0) {
                sfrStandard[0] = 7;
                sfrStandard[1] = 15;
            } else {
                sfrStandard[0] = 13;
                sfrStandard[1] = 20;
            }
        } else {
            if (sex == 0) {
                sfrStandard[0] = 7;
                sfrStandard[1] = 15;
            } else {
                sfrStandard[0] = 11;
                sfrStandard[1] = 17;
            }
        }
        return sfrStandard;
    }


    /**
     * Two-element range split by bfaType 0 versus any other value and by sex 0 versus any other
     * value.
     */
    public static double[] geVwcStandard(int bfaType, int sex) {
        double[] vwcStandard = new double[2];
        if (bfaType == 0) {//不足 0 优秀 1
            if (sex == 0) {
                vwcStandard[0] = 54;
                vwcStandard[1] = 66;
            } else {
                vwcStandard[0] = 52;
                vwcStandard[1] = 64;
            }
        } else {
            if (sex == 0) {
                vwcStandard[0] = 55;
                vwcStandard[1] = 65;
            } else {
                vwcStandard[0] = 45;
                vwcStandard[1] = 60;
            }
        }
        return vwcStandard;
    }


    /**
     * Piecewise linear estimate by sex and age band, truncated to int. For example, sex 0, age 25,
     * 70 kg gives 70 × 15.3 + 679 = 1750.
     */
    public static int getBmr(double zhong, int datumAge, int sex) {
        if (sex == 0) {
            if (datumAge >= 30) {
                return (int) (zhong * 11.6 + 879);
            } else if (datumAge >= 18) {
                return (int) (zhong * 15.3 + 679);
            } else if (datumAge >= 10) {
                return (int) (zhong * 17.5 + 651);
            } else if (datumAge < 3) {
                return (int) (zhong * 60.9 - 54);
            } else {
                return (int) (zhong * 22.7 + 495);
            }
        } else {
            if (datumAge >= 30) {
                return (int) (zhong * 8.7 + 820);
            } else if (datumAge >= 18) {
                return (int) (zhong * 14.7 + 496);
            } else if (datumAge >= 10) {
                return (int) (zhong * 12.2 + 746);
            } else if (datumAge < 3) {
                return (int) (zhong * 61 - 51);
            } else {
                return (int) (zhong * 22.5 + 499);
            }
        }
    }

    /**
     * Fixed height ratios for eight girths in the same order fillBustByNorValue reads them.
     */
    public static float[] getBodyNormalValue(int sex, int userHeight) {
        float[] ret = new float[8];
        // Only sex 1 takes the first table; any other value, not just 0, takes the second.
        if (sex == 1) {
            ret[0] = userHeight * 0.55f;
            ret[1] = userHeight * 0.21f;
            ret[2] = userHeight * 0.53f;
            ret[3] = userHeight * 0.37f;
            ret[4] = userHeight * 0.54f;
            ret[5] = userHeight * 0.3f;
            ret[6] = userHeight * 0.18f;
            ret[7] = userHeight * 0.18f;
        } else {
            ret[0] = userHeight * 0.59f;
            ret[1] = userHeight * 0.21f;
            ret[2] = userHeight * 0.6f;
            ret[3] = userHeight * 0.44f;
            ret[4] = userHeight * 0.53f;
            ret[5] = userHeight * 0.32f;
            ret[6] = userHeight * 0.20f;
            ret[7] = userHeight * 0.18f;
        }
        return ret;
    }

    /**
     * bfaType 0 gives a one-element lower bound of 4.5% of weight; other types give a two-element
     * range chosen by sex and weight band. For example, sex 0 at 70 kg gives 2.8 to 3.0.
     */
    public static double[] getBonemassDisplay(int bfaType, double weightValue, int sex) {
        double[] bmDisplayValues = null;
        switch (bfaType) {
            case 0:
                // A 70 kg reading here gives a lower bound of 3.15.
                bmDisplayValues = new double[1];
                bmDisplayValues[0] = weightValue * 0.045;
                break;
            default:
                bmDisplayValues = new double[2];
                if (sex == 0) {
                    if (weightValue >= 75) {
                        bmDisplayValues[0] = 3.1;
                        bmDisplayValues[1] = 3.3;
                    } else if (weightValue >= 60) {
                        bmDisplayValues[0] = 2.8;
                        bmDisplayValues[1] = 3.0;
                    } else {
                        bmDisplayValues[0] = 2.4;
                        bmDisplayValues[1] = 2.6;
                    }
                } else {//女
                    if (weightValue >= 60) {
                        bmDisplayValues[0] = 2.4;
                        bmDisplayValues[1] = 2.6;
                    } else if (weightValue >= 45) {
                        bmDisplayValues[0] = 2.1;
                        bmDisplayValues[1] = 2.3;
                    } else {
                        bmDisplayValues[0] = 1.7;
                        bmDisplayValues[1] = 1.9;
                    }
                }
                break;
        }
        return bmDisplayValues;
    }

    /**
     * Returns +1 below the pivot (18 for sex 0, 22 otherwise), -1 above it and 0 exactly at it.
     * The segment split uses this sign to decide whether the random limb offsets are added or
     * subtracted.
     */
    public static int getPlus(double bfr, int sex) {
        int isPlus = 0;
        if (sex == 0) {
            if (bfr < 18) {
                isPlus = 1;
            } else if (bfr > 18) {
                isPlus = -1;
            }
        } else {
            if (bfr < 22) {
                isPlus = 1;
            } else if (bfr > 22) {
                isPlus = -1;
            }
        }
        return isPlus;
    }

    /**
     * bfaType 0 ignores sex and uses 14 to 17.
     */
    public static double[] getPpStandard(int bfaType, int sex) {
        double[] ppStandard = new double[2];
        if (bfaType == 0) {//不足 0 优秀 1
            ppStandard[0] = 14;
            ppStandard[1] = 17;
        } else {
            if (sex == 0) {
                ppStandard[0] = 16;
                ppStandard[1] = 18;
            } else {
                ppStandard[0] = 14;
                ppStandard[1] = 16;
            }
        }
        return ppStandard;
    }

    /**
     * 肌肉率标准范围
     */
    public static double[] getRomStandard(int sex, boolean isEze) {
        // isEze picks the alternative pair of tables. Both results are two-element arrays, with
        // index 0 as the lower and index 1 as the upper bound.
        double[] vwcStandard = new double[2];
        if (isEze) {
            if (sex == 0) {//不足 0 标准 1
                vwcStandard[0] = 67;
                vwcStandard[1] = 73.77;
            } else {
                vwcStandard[0] = 58.9;
                vwcStandard[1] = 65;
            }
        } else {
            if (sex == 0) {//不足 0 标准 1
                vwcStandard[0] = 60;
                vwcStandard[1] = 74;
            } else {
                vwcStandard[0] = 56;
                vwcStandard[1] = 70;
            }
        }
        return vwcStandard;
    }

    /**
     * kgToGetSt1 and kgToGetStLb split the same pound value into truncated stones and the pound
     * remainder, matching lbToSt without formatting.
     */
    public static int kgToGetSt1(double kg) {
        double lb = kg * 2.2046226;
        return (int) (lb / 14);
    }

    public static double kgToGetStLb(double kg) {
        double lb = kg * 2.2046226;
        int stWt = (int) (lb / 14);
        return lb - stWt * 14;
    }

    public static double kgTolb(double kg) {
        return (kg * 2.2046226);
    }

    /**
     * lbToGetSt1 and lbToGetStLb do the same split starting from pounds.
     */
    public static int lbToGetSt1(double lb) {
        return (int) (lb / 14);
    }

    public static double lbToGetStLb(double lb) {
        int stWt = (int) (lb / 14);
        return lb - stWt * 14;
    }

    /**
     * Inverse of the stone split: 11 st and 0 lb gives 154 lb, which is about 69.85 kg, returned
     * as a float.
     */
    public static float stTokg(int st, double lb) {
        double lbValue = st * 14 + lb;
        return (float) (lbValue / 2.2046226);
    }
}
