/*
 * Maps body-composition measurements to threshold arrays and status labels for display, with no
 * shared state between calls. The methods come in three matching kinds: a display method builds
 * the ordered label array for a metric, a standard-value method builds the ascending thresholds,
 * and a status method compares one measured value against those thresholds and returns the
 * matching label. Each method first branches on KoScaleType, either handing off to a per-scale
 * utility (T9CalcUtil, TxCalcUtil, Igrip2Util, T8V2Util, Igirl1V2Util) or returning fixed Korean
 * labels. Otherwise it branches on an integer unit/range type (0, 2, 3 or other), and sometimes on
 * the language from SpHelper.getLanguage(). Callers must pass a status method the array from the
 * matching standard method, built with the same scale type and unit type, because label counts and
 * array lengths only line up within one such pairing.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;

/**
 * Holds only static methods, so nothing is shared between calls. Every call that takes a
 * KoScaleType invokes equals on it (or compares it directly), so a null scale type fails at the
 * first check.
 */
public class NewHealthRange {

    /**
     * With is8Ele set, returns six fixed Korean labels no matter the language. Otherwise returns
     * four translated labels, and a language string containing "pt" anywhere switches each entry
     * to its Portuguese-specific resource key.
     */
    public static String[] getBmiDisplayStr(int deviceUnitType, Context context, boolean is8Ele) {
        if (is8Ele) {
            // Six labels pair with the five thresholds that getBmiStandardValue returns for
            // is8Ele, giving the six outcomes of getBmiStatusRsId.
            return new String[]{"저체중", "정상체중", "과체중", "비만1", "비만2", "심각한비만3"};
        }
        String[] display = new String[4];
        // Index order must follow getBmiStatusRsId's non-8Ele branch: below standard[0] gives
        // entry 0, below standard[1] gives entry 1, below standard[2] gives entry 2, anything
        // higher gives entry 3. The language is read again for each entry.
        display[0] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_low_pt", context, R.string.key_low_pt) :
                ViewUtil.getTransText("low", context, R.string.low);//低
        display[1] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_standard_pt", context, R.string.key_standard_pt) :
                ViewUtil.getTransText("standard", context, R.string.standard);//标准
        display[2] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_overweight_pt", context, R.string.key_overweight_pt) :
                ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        display[3] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_obesity_pt", context, R.string.key_obesity_pt) :
                ViewUtil.getTransText("high", context, R.string.high);//高
        return display;
    }

    /**
     * For UNKNOW scales the label count follows the unit type: type 3 gives five labels for the
     * four thresholds of getWtStandardValue type 3, type 2 gives four labels for three thresholds,
     * and any other type gives four. Every other scale type gets the four Korean labels that
     * getWtStatusRsId returns for T9, Igrip2_v1, T8_v2 and Igrip1_v2.
     */
    public static String[] getWtDisplayStr(int deviceUnitType, Context context, KoScaleType koScaleType) {
        String[] display;
        if (koScaleType.equals(KoScaleType.UNKNOW)) {
            if (deviceUnitType == 3) {
                display = new String[5];
                display[0] = ViewUtil.getTransText("insufficient", context, R.string.insufficient);//体重不足
                display[1] = ViewUtil.getTransText("low", context, R.string.low);//低
                display[2] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
                display[3] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
                display[4] = ViewUtil.getTransText("high", context, R.string.high);//高
            } else if (deviceUnitType == 2) {
                display = new String[4];
                display[0] = ViewUtil.getTransText("insufficient", context, R.string.insufficient);//体重不足
                display[1] = ViewUtil.getTransText("normal", context, R.string.normal);//正常
                display[2] = ViewUtil.getTransText("overweight", context, R.string.overweight);//偏胖
                display[3] = ViewUtil.getTransText("obesity", context, R.string.obesity);//肥胖
            } else {
                display = new String[4];
                display[0] = ViewUtil.getTransText("thin", context, R.string.thin);//偏瘦
                display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
                display[2] = ViewUtil.getTransText("overweight", context, R.string.overweight);//偏胖
                display[3] = ViewUtil.getTransText("obesity", context, R.string.obesity);//肥胖
            }
        } else {
            display = new String[4];
            // These strings must stay identical to the literals in getWtStatusRsId, because a
            // status is matched to its position in this array by text.
            display[0] = "마름";
            display[1] = "표준";
            display[2] = "과체중";
            display[3] = "초과";
        }
        return display;
    }

    /**
     * The five named scale types hand off to their utilities with selector 3. That is the same
     * selector getBfrStandardValue passes to the range methods of Igrip2Util, Igirl1V2Util and
     * TxCalcUtil, so labels and thresholds come from one source for those scales.
     */
    public static String[] getBfrDisplayStr(int deviceUnitType, Context context, KoScaleType koScaleType) {
        String[] display;
        if (koScaleType.equals(KoScaleType.T9)) {
            return T9CalcUtil.getT9Display(context, 3);
        } else if (koScaleType.equals(KoScaleType.TX)) {
            return TxCalcUtil.getTXDisplay(context, 3);
        } else if (koScaleType.equals(KoScaleType.Igrip2_v1)) {
            return Igrip2Util.getIgrip2RangeDisplay(3);
        } else if (koScaleType.equals(KoScaleType.T8_v2)) {
            return T8V2Util.getT8Display(context, 3);
        } else if (koScaleType.equals(KoScaleType.Igrip1_v2)) {
            return Igirl1V2Util.getIgrip1V2RangeDisplay(3);
        }
        // Label counts are one more than the thresholds getBfrStatusRsId reads for the same type:
        // type 3 has four labels for three thresholds, type 2 has five for four, and type 0 has
        // three for two.
        if (deviceUnitType == 3) {
            display = new String[4];
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
            display[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            display[3] = ViewUtil.getTransText("high", context, R.string.high);//高
        } else if (deviceUnitType == 2) {
            display = new String[5];
            display[0] = ViewUtil.getTransText("thin", context, R.string.thin);//偏瘦
            display[1] = ViewUtil.getTransText("Athletes", context, R.string.Athletes);//运动员
            display[2] = ViewUtil.getTransText("Fitness", context, R.string.Fitness);//健身员
            display[3] = ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);//可接受
            display[4] = ViewUtil.getTransText("obesity", context, R.string.obesity);//肥胖
        } else if (deviceUnitType == 0) {
            display = new String[3];
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
            display[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else {
            display = new String[4];
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
            display[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            display[3] = ViewUtil.getTransText("high", context, R.string.high);//高
        }
        return display;
    }

    /**
     * Pairs with getUviStandardValue and getUviStatusRsId. Type 3 uses {9, 14} with three labels,
     * type 2 uses {6, 11, 15} with four labels, and other types use two thresholds with three
     * labels. For example, type 3 with a value of 12 falls at or above 9 and below 14, so it gets
     * entry 1.
     */
    public static String[] getUviDisplayStr(int unitType, Context context) {
        String[] display;
        if (unitType == 3) {
            display = new String[3];
            display[0] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_low_risk_pt", context, R.string.key_low_risk_pt) :
                    ViewUtil.getTransText("standard", context, R.string.standard);//标准
            display[1] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_medium_risk_pt", context, R.string.key_medium_risk_pt) :
                    ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            display[2] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_high_risk_pt", context, R.string.key_high_risk_pt) :
                    ViewUtil.getTransText("high", context, R.string.high);//高
        } else if (unitType == 2) {
            display = new String[4];
            display[0] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_low_risk_pt", context, R.string.key_low_risk_pt) :
                    ViewUtil.getTransText("standard", context, R.string.standard);//标准
            // This entry has no Portuguese variant, so under a "pt" language it is the only one of
            // the four read from the general key.
            display[1] = ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);//可接受的
            display[2] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_medium_risk_pt", context, R.string.key_medium_risk_pt) :
                    ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            display[3] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_high_risk_pt", context, R.string.key_high_risk_pt) :
                    ViewUtil.getTransText("high", context, R.string.high);//高
        } else {
            display = new String[3];
            display[0] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_low_risk_pt", context, R.string.key_low_risk_pt) :
                    ViewUtil.getTransText("normal", context, R.string.normal);//正常
            display[1] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_medium_risk_pt", context, R.string.key_medium_risk_pt) :
                    ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            display[2] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_high_risk_pt", context, R.string.key_high_risk_pt) :
                    ViewUtil.getTransText("high", context, R.string.high);//高
        }
        return display;
    }

    /**
     * UNKNOW scales get three translated labels, which become Portuguese-specific under a "pt"
     * language. Any other scale gets three fixed Korean labels. Both orders match the
     * low/middle/high split of getVwcStatusRsId.
     */
    public static String[] getWaterDisplayStr(Context context, boolean isEl, KoScaleType koScaleType) {
        String[] display = new String[3];
        if (koScaleType.equals(KoScaleType.UNKNOW)) {
            display[0] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_low_water_pt", context, R.string.key_low_water_pt) :
                    ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_medium_water_pt", context, R.string.key_medium_water_pt) :
                    ViewUtil.getTransText("standard", context, R.string.standard);//标准
            display[2] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_high_water_pt", context, R.string.key_high_water_pt) :
                    ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else {
            display[0] = "낮음";
            display[1] = "표준";
            display[2] = "높음";
        }
        return display;
    }

    /**
     * Splits on two thresholds: below standard[0] is low, below standard[1] is standard, and
     * anything at or above standard[1] is high. With is8Ele set, Korean literals are returned in
     * every language. For example, a male is8Ele case uses the thresholds {53.2, 57.3} from
     * getWaterStandardValue, so a value of 55 returns the middle label. standard needs at least
     * two elements.
     */
    public static String getVwcStatusRsId(double[] standard, double value, Context context, boolean is8Ele) {
        if (value < standard[0]) {
            return is8Ele ? "낮음" : ViewUtil.getTransText("low", context, R.string.low);//低
        } else if (value >= standard[0] && value < standard[1]) {
            return is8Ele ? "표준" : ViewUtil.getTransText("standard", context, R.string.standard);//标准
        } else {
            return is8Ele ? "높음" : ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        }
    }

    /**
     * Three labels for the two thresholds returned by getSfrStandardValue.
     */
    public static String[] getSfrDisplayStr(Context context) {
        String[] display = new String[3];
        display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
        display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
        display[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        return display;
    }

    /**
     * Two labels pair with the single threshold from getBmrStandardValue. Types 3 and 2 build the
     * same pair, and every other type names the upper outcome excellent, as getBmrStatusRsId does.
     */
    public static String[] getBmrDisplayStr(int deviceUnitType, Context context) {
        String[] display;
        if (deviceUnitType == 3) {
            display = new String[2];
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else if (deviceUnitType == 2) {
            display = new String[2];
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else {
            display = new String[2];
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("excellent", context, R.string.excellent);//优秀
        }
        return display;
    }

    /**
     * Two fixed translated labels, with the favourable one first.
     */
    public static String[] getAgeDisplayStr(Context context) {
        String[] display = new String[2];
        display[0] = ViewUtil.getTransText("excellent", context, R.string.excellent);//优秀
        display[1] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        return display;
    }

    /**
     * UNKNOW scales get translated labels, with Portuguese-specific keys under "pt". Other scales
     * get the Korean low/standard/high triple that getRosmStatusRsId also returns for them.
     */
    public static String[] getRosmDisplayStr(Context context, boolean is8Ele, KoScaleType koScaleType) {
        String[] display = new String[3];
        if (koScaleType.equals(KoScaleType.UNKNOW)) {
            display[0] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_low_sm_pt", context, R.string.key_low_sm_pt) :
                    ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_standard_sm_pt", context, R.string.key_standard_sm_pt) :
                    ViewUtil.getTransText("standard", context, R.string.standard);//标准
            display[2] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_excellent_sm_pt", context, R.string.key_excellent_sm_pt) :
                    ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else {
            display[0] = "낮음";
            display[1] = "표준";
            display[2] = "높음";
        }
        return display;
    }

    /**
     * Any scale type other than UNKNOW returns the Korean triple at once. For UNKNOW, types 3 and
     * 2 give three labels, type 0 gives two (because getBmStatusRsId reads only one threshold
     * there), and any other type gives insufficient, standard and excellent.
     */
    public static String[] getBmDisplayStr(int deviceUnitType, Context context, KoScaleType koScaleType) {
        String[] display;
        if (!koScaleType.equals(KoScaleType.UNKNOW)) {
            return new String[]{"낮음", "표준", "높음"};
        }
        if (deviceUnitType == 3) {
            display = new String[3];
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
            display[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else if (deviceUnitType == 2) {
            display = new String[3];
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
            display[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else if (deviceUnitType == 0) {
            display = new String[2];
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
        } else {
            display = new String[3];
            display[0] = ViewUtil.getTransText("insufficient", context, R.string.insufficient);//不足
            display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
            display[2] = ViewUtil.getTransText("excellent", context, R.string.excellent);//优秀
        }
        return display;
    }

    /**
     * Translated labels are used only when the scale is UNKNOW and is8Ele is false. If either
     * condition fails, the Korean triple is returned.
     */
    public static String[] getRomDisplayStr(Context context, boolean is8Ele, KoScaleType koScaleType) {
        String[] display = new String[3];
        if(koScaleType.equals(KoScaleType.UNKNOW) && !is8Ele) {
            display[0] = ViewUtil.getTransText("low", context, R.string.low);//低
            display[1] = ViewUtil.getTransText("normal", context, R.string.normal);//正常
            display[2] = ViewUtil.getTransText("excellent", context, R.string.excellent);//优秀
        } else {
            display[0] = "낮음";
            display[1] = "표준";
            display[2] = "높음";
        }
        return display;
    }

    /**
     * The thresholds are half-open, so a value exactly at standard[0] counts as standard and a
     * value exactly at standard[1] counts as the upper label. Any scale type other than UNKNOW
     * gets Korean text.
     */
    public static String getRosmStatusRsId(double[] standard, double value, Context context, KoScaleType koScaleType) {
        if (value < standard[0]) {
            return koScaleType.equals(KoScaleType.UNKNOW) ? ViewUtil.getTransText("low", context, R.string.low) : "낮음";//低
        } else if (value >= standard[0] && value < standard[1]) {
            return koScaleType.equals(KoScaleType.UNKNOW) ? ViewUtil.getTransText("standard", context, R.string.standard) : "표준";//标准
        } else {
            return koScaleType.equals(KoScaleType.UNKNOW) ? ViewUtil.getTransText("over_high", context, R.string.over_high) : "높음";//偏高
        }
    }

    /**
     * Muscle status with the two-threshold split of getRosmStatusRsId; the labels are those of
     * getRomDisplayStr for the same flag and scale type.
     */
    public static String getRomStatusRsId(double[] standard, double value, Context context, KoScaleType koScaleType, boolean isKoEleScale) {
        // The label array is rebuilt on every call, so translated labels are looked up again each
        // time. Because the second test has no lower bound, a NaN value fails both comparisons and
        // gets display[2]. With standard {40, 50}, a value of 50 also returns display[2].
        String[] display = getRomDisplayStr(context, isKoEleScale, koScaleType);
        if (value < standard[0]) {
            return display[0];
        } else if (value < standard[1]) {
            return display[1];
        }
        return display[2];
    }

    /**
     * The same two-threshold split over the caller's own three labels.
     */
    public static String getBmKoUnKnowStatusRsId(double bm, double[] standard, String[] display) {
        // standard needs at least two elements and display at least three; neither length is
        // checked. With standard {2.3, 2.7}, a bm of 2.5 returns display[1] and 2.7 returns
        // display[2].
        if (bm < standard[0]) {
            return display[0];
        } else if (bm < standard[1]) {
            return display[1];
        }
        return display[2];
    }

    /**
     * The scale-type branches return the utility ranges for selector 2. Igrip2Util and
     * Igirl1V2Util take the selector as their first argument, while T9CalcUtil, T8V2Util and
     * TxCalcUtil take it last, so argument order differs per utility. For UNKNOW scales, the
     * three-element array holds the cut points between four labels.
     */
    public static double[] getBmiStandardValue(String languge, boolean is8Ele, KoScaleType koScaleType) {
        double[] standard = new double[3];
        if (koScaleType.equals(KoScaleType.Igrip2_v1)) {
            return Igrip2Util.getIgrip2Range(2, 0, 0, 0);
        }else if(koScaleType.equals(KoScaleType.T9)){
            return T9CalcUtil.getT9Range(0,0,0,2);
        }else if(koScaleType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Range(0,0,0,2);
        }else if(koScaleType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Range(2,0,0,0);
        }else if(koScaleType.equals(KoScaleType.TX)){
            return TxCalcUtil.getTXRange(0,0,0,2);
        } else if (is8Ele || languge.contains("zh_han") || languge.contains("ko")) {
            standard[0] = 18.5;
            standard[1] = 24;
            standard[2] = 28;
            // With is8Ele set, in any language, the five thresholds here pair with the six fixed
            // labels returned by getBmiDisplayStr.
            if (is8Ele) {
                // The three values set just above are dropped on this path. For example, a BMI of
                // 27 is at or above 25 and below 30, so getBmiStatusRsId returns its fourth label.
                return new double[]{18.5, 23, 25, 30, 40};
            }
        } else if (languge.contains("ja") || languge.contains("th") || languge.contains("vi")) {
            standard[0] = 18.5;
            standard[1] = 23;
            standard[2] = 25;
        } else {
            standard[0] = 18.5;
            standard[1] = 25;
            standard[2] = 30;
        }
        return standard;
    }

    /**
     * A new array is built per call, so a caller may change it without affecting later calls. Type
     * 2 has three cut points to match its four labels, while every other type has two. Any type
     * other than 2 or 0 gets {9, 14}.
     */
    public static double[] getUviStandardValue(int type) {
        if (type == 3) {
            return new double[]{9, 14};
        } else if (type == 2) {
            return new double[]{6, 11, 15};
        } else if (type == 0) {
            return new double[]{10, 14};
        }
        return new double[]{9, 14};
    }

    /**
     * Scale types come first, so is8Ele and type only matter for UNKNOW and the other types
     * without a dedicated utility. The scale utilities get selector 14. Only elements 0 and 1 of
     * the T9 and TX results are reformatted, so those arrays must have at least two entries. The
     * weight is passed only to the scale utilities; the fixed tables below depend on sex alone.
     */
    public static double[] getWaterStandardValue(double weight, int type, int sex, boolean is8Ele, KoScaleType koScaleType) {
        if (koScaleType.equals(KoScaleType.Igrip2_v1)) {
            return Igrip2Util.getIgrip2Range(14, weight, sex, 0);
        }else if(koScaleType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Range(14, weight, sex, 0);
        }else if(koScaleType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Range(weight, sex, 0, 14);
        }else if(koScaleType.equals(KoScaleType.T9)){
            double[] data = T9CalcUtil.getT9Range(weight, sex, 0, 14);
            data[0] = DecimalUtil.formatDouble2(data[0]);
            data[1] = DecimalUtil.formatDouble2(data[1]);
            return data;
        }else if(koScaleType.equals(KoScaleType.TX)){
            double[] data = TxCalcUtil.getTXRange(weight, sex, 0, 14);
            data[0] = DecimalUtil.formatDouble2(data[0]);
            data[1] = DecimalUtil.formatDouble2(data[1]);
            return data;
        } else if (is8Ele) {
            double[] data = new double[2];
            // sex 0 selects the first pair, and any other value, not only 1, selects the second.
            if (sex == 0) {
                data[0] = 53.2;
                data[1] = 57.3;
            } else {
                data[0] = 45;
                data[1] = 50.8;
            }
            return data;
        } else if (type == 3) {
            double[] data = new double[2];
            if (sex == 0) {
                data[0] = 55.0;
                data[1] = 65.0;
            } else {
                data[0] = 45.0;
                data[1] = 60.0;
            }
            return data;
        } else if (type == 2) {
            double[] data = new double[2];
            if (sex == 0) {
                data[0] = 50.0;
                data[1] = 65.0;
            } else {
                data[0] = 45.0;
                data[1] = 60.0;
            }
            return data;
        }
        return CalcUtil.geVwcStandard(type, sex);
    }

    /**
     * Types 3 and 2 share one fixed pair per sex. All other types go to CalcUtil.getSfrStandard.
     */
    public static double[] getSfrStandardValue(int type, int sex) {
        if (type == 3 || type == 2) {
            double[] data = new double[2];
            if (sex == 0) {
                data[0] = 8.6;
                data[1] = 16.7;
            } else {
                data[0] = 18.5;
                data[1] = 26.7;
            }
            return data;
        }
        return CalcUtil.getSfrStandard(type, sex);
    }

    /**
     * Uses selector 16 with the scale utilities. The is8ele pairs are checked before the unit
     * type, and types 3 and 2 share the table of 16–18 for sex 0 and 14–16 otherwise.
     */
    public static double[] getPpStandardValue(double weight, int type, int sex, boolean is8ele, KoScaleType koScaleType) {
        if (koScaleType.equals(KoScaleType.Igrip2_v1)) {
            return Igrip2Util.getIgrip2Range(16, weight, sex, 0);
        }else if(koScaleType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Range(16, weight, sex, 0);
        }else if(koScaleType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Range(weight, sex, 0, 16);
        }else if(koScaleType.equals(KoScaleType.T9)){
            double[] data = T9CalcUtil.getT9Range(weight, sex, 0, 16);
            data[0] = DecimalUtil.formatDouble2(data[0]);
            data[1] = DecimalUtil.formatDouble2(data[1]);
            return data;
        }else if(koScaleType.equals(KoScaleType.TX)){
            double[] data = TxCalcUtil.getTXRange(weight, sex, 0, 16);
            data[0] = DecimalUtil.formatDouble2(data[0]);
            data[1] = DecimalUtil.formatDouble2(data[1]);
            return data;
        } else if (is8ele) {
            if (sex == 0) {
                return new double[]{14.22, 15.63};
            } else {
                return new double[]{13.7, 14.3};
            }
        } else if (type == 3 || type == 2) {
            double[] data = new double[2];
            if (sex == 0) {
                data[0] = 16;
                data[1] = 18;
            } else {
                data[0] = 14;
                data[1] = 16;
            }
            return data;
        }
        return CalcUtil.getPpStandard(type, sex);
    }

    /**
     * Returns a single-element array that getBmrStatusRsId reads as standard[0]. The age bands and
     * factors in the type 2 branch agree with getUnitBmr at every age, so types 2 and 3 give the
     * same value. For example, height 170, weight 70, sex 0, age 35: 0.0061*170 + 0.0128*70 -
     * 0.1529 = 1.7801, times 24 times 37.9 is 1580.73, minus 80 is 1500.73, which the int cast
     * truncates to 1500.
     */
    public static double[] getBmrStandardValue(int type, int sex, double weight, int age, int height) {
        if (type == 3) {
            double bmr = getStandBmr(height, weight, sex, age);
            return new double[]{(int) bmr};
        } else if (type == 2) {
            double bmr;
            if (sex == 0) {
                if (age > 50) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 35.6;
                } else if (age > 40) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 36.8;
                } else if (age > 30) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 37.9;
                } else if (age > 19) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 37.7;
                } else if (age > 17) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 39.7;
                } else if (age >= 16) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 46.2;
                } else {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 46.7;
                }
            } else {
                if (age > 50) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 33.1;
                } else if (age > 40) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 34;
                } else if (age > 19) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 35;
                } else if (age > 17) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 36.8;
                } else if (age >= 16) {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 43.4;
                } else {
                    bmr = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * 41.2;
                }
            }
            // 80 is subtracted before the cast, just as getStandBmr subtracts it inside, so the
            // truncation acts on the same number in both branches.
            return new double[]{(int) (bmr - 80)};
        }
        return new double[]{CalcUtil.getBmr(weight, age, sex)};
    }

    /**
     * 标准基础代谢
     */
    public static double getStandBmr(int height, double weight, int sex, int age) {
        // The result keeps its fraction here. Only getBmrStandardValue truncates it, so a caller
        // using this directly may see, for example, 1500.73 rather than 1500.
        double unit = getUnitBmr(sex, age);
        double bar = (0.0061 * height + 0.0128 * weight - 0.1529) * 24 * unit - 80;
        return bar;
    }

    /**
     * Uses selector 23 with every scale utility. For UNKNOW, types 3 and 2 share a fixed pair per
     * sex, and any other type is left to CalcUtil.getRosmStandard, which also receives is8Ele.
     */
    public static double[] getRosmStandardValue(int deviceRangeType, int sex, boolean is8Ele, double weight, KoScaleType koScaleType) {
        if (koScaleType.equals(KoScaleType.T9)){
            return T9CalcUtil.getT9Range(weight, sex, 0, 23);
        } else if (koScaleType.equals(KoScaleType.TX)) {
            return TxCalcUtil.getTXRange(weight, sex, 0, 23);
        } else if (koScaleType.equals(KoScaleType.Igrip2_v1)) {
            return Igrip2Util.getIgrip2Range(23, weight, sex, 0);
        } else if (koScaleType.equals(KoScaleType.Igrip1_v2)) {
            return Igirl1V2Util.getIgrip1V2Range(23, weight, sex, 0);
        } else if (koScaleType.equals(KoScaleType.T8_v2)) {
            return T8V2Util.getT8Range(weight, sex, 0, 23);
        } else {
            if (deviceRangeType == 3 || deviceRangeType == 2) {
                double[] data = new double[2];
                if (sex == 0) {
                    data[0] = 49;
                    data[1] = 59;
                } else {
                    data[0] = 40;
                    data[1] = 50;
                }
                return data;
            }
            return CalcUtil.getRosmStandard(deviceRangeType, sex, is8Ele);
        }
    }

    /**
     * Uses selector 19. Only Igirl1V2Util receives the real height; the other utilities get 0 in
     * that place. Of the utility results, only T9's are reformatted.
     */
    public static double[] getRomStandardValue(int deviceRangeType, int sex, int height, double wt, boolean isEle, KoScaleType koScaleType) {
        if (koScaleType.equals(KoScaleType.Igrip2_v1)) {
            return Igrip2Util.getIgrip2Range(19, wt, sex, 0);
        }else if(koScaleType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Range(wt, sex, 0, 19);
        }else if(koScaleType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Range(19, wt, sex, height);
        }else if(koScaleType.equals(KoScaleType.T9)){
            double[] data = T9CalcUtil.getT9Range(wt, sex, 0, 19);
            data[0] = DecimalUtil.formatDouble2(data[0]);
            data[1] = DecimalUtil.formatDouble2(data[1]);
            return data;
        }else if(koScaleType.equals(KoScaleType.TX)){
            return TxCalcUtil.getTXRange(wt, sex, 0, 19);
        } else if (isEle) {
            // The thresholds are proportional to weight. For sex 0 and wt 70, they are 70*0.67 =
            // 46.9 and 70*0.7377 = 51.639 before formatting.
            double[] standardRom = new double[2];
            if (sex == 0) {
                standardRom[0] = wt * 0.67;
                standardRom[1] = wt * 0.7377;
            } else {
                standardRom[0] = wt * 0.589;
                standardRom[1] = wt * 0.65;
            }
            standardRom[0] = DecimalUtil.formatDouble2(standardRom[0]);
            standardRom[1] = DecimalUtil.formatDouble2(standardRom[1]);
            return standardRom;
        } else {
            if (deviceRangeType == 3 || deviceRangeType == 2) {
                double[] data = new double[2];
                if (sex == 0) {
                    // The sex 0 bands are below 160, 160 to 170 inclusive, and above 170. A height
                    // of exactly 170 therefore gets 44–52.4, and 171 gets 49.4–59.4.
                    if (height < 160) {
                        data[0] = 38.5;
                        data[1] = 46.5;
                    } else if (height <= 170) {
                        data[0] = 44;
                        data[1] = 52.4;
                    } else {
                        data[0] = 49.4;
                        data[1] = 59.4;
                    }
                } else {
                    if (height > 160) {
                        data[0] = 36.5;
                        data[1] = 42.5;
                    } else {
                        data[0] = 32.9;
                        data[1] = 37.5;
                    }
                    // This runs after the height bands, so for type 2 a height below 150 replaces
                    // the 32.9–37.5 pair just set. A type 2 height of 145 ends with 29.1–34.7,
                    // while type 3 at the same height keeps 32.9–37.5.
                    if (deviceRangeType == 2 && height < 150) {
                        data[0] = 29.1;
                        data[1] = 34.7;
                    }
                }
                return data;
            }
            double[] romStandard = CalcUtil.getRomStandard(sex, isEle);
            // The two values from CalcUtil.getRomStandard are treated as percentages of wt. For
            // example, a value of 70 with wt 60 becomes 42. The array returned by that call is
            // overwritten in place.
            romStandard[0] = wt * romStandard[0] / 100;
            romStandard[1] = wt * romStandard[1] / 100;
            return romStandard;
        }
    }

    /**
     * Uses selector 9. Type 2 scales with weight: for sex 0 and 70 kg the thresholds are 2.1 and
     * 3.5. Type 3 uses weight bands instead, and other types go to CalcUtil.getBonemassDisplay.
     */
    public static double[] getBmStandardValue(int deviceUnitType, int sex, double wtKg, KoScaleType koScaleType) {
        if (koScaleType.equals(KoScaleType.T9)) {
            double[] data = T9CalcUtil.getT9Range(wtKg, sex, 0, 9);
            data[0] = DecimalUtil.formatDouble2(data[0]);
            data[1] = DecimalUtil.formatDouble2(data[1]);
            return data;
        } else if (koScaleType.equals(KoScaleType.TX)) {
            double[] data = TxCalcUtil.getTXRange(wtKg, sex, 0, 9);
            data[0] = DecimalUtil.formatDouble2(data[0]);
            data[1] = DecimalUtil.formatDouble2(data[1]);
            return data;
        } else if (koScaleType.equals(KoScaleType.Igrip2_v1)) {
            return Igrip2Util.getIgrip2Range(9, wtKg, sex, 0);
        } else if (koScaleType.equals(KoScaleType.Igrip1_v2)) {
            return Igirl1V2Util.getIgrip1V2Range(9, wtKg, sex, 0);
        } else if (koScaleType.equals(KoScaleType.T8_v2)) {
            return T8V2Util.getT8Range(wtKg, sex, 0, 9);
        } else if (deviceUnitType == 2) {
            double[] data = new double[2];
            if (sex == 0) {
                data[0] = wtKg * 0.03;
                data[1] = wtKg * 0.05;
            } else {
                data[0] = wtKg * 0.025;
                data[1] = wtKg * 0.04;
            }
            return data;
        } else if (deviceUnitType == 3) {
            double[] data = new double[2];
            if (sex == 0) {
                // The middle band is open at both ends, so exactly 75 kg for sex 0 falls into the
                // last band (3.0–3.4). Likewise, exactly 60 kg for any other sex value gets
                // 2.3–2.7.
                if (wtKg <= 60) {
                    data[0] = 2.3;
                    data[1] = 2.7;
                } else if (wtKg > 60 && wtKg < 75) {
                    data[0] = 2.7;
                    data[1] = 3.1;
                } else {
                    data[0] = 3.0;
                    data[1] = 3.4;
                }
            } else {
                if (wtKg <= 45) {
                    data[0] = 1.6;
                    data[1] = 2.0;
                } else if (wtKg > 45 && wtKg < 60) {
                    data[0] = 2.0;
                    data[1] = 2.4;
                } else {
                    data[0] = 2.3;
                    data[1] = 2.7;
                }
            }
            return data;
        }
        return CalcUtil.getBonemassDisplay(deviceUnitType, wtKg, sex);
    }

    public static double[] getBfrStandardValue(int deviceUnitType, int sex, int age, KoScaleType koScaleType) {
        // T9 and T8_v2 return four fixed cut points per sex. These feed the five-label
        // classification in getBfrStatusRsId, which uses T9's labels for both scales.
        if (koScaleType.equals(KoScaleType.T9)) {
            double[] data = new double[4];
            if (sex == 0) {
                data[0] = 6;
                data[1] = 14;
                data[2] = 18;
                data[3] = 25;
            } else {
                data[0] = 14;
                data[1] = 21;
                data[2] = 25;
                data[3] = 32;
            }
            return data;
        }else if (koScaleType.equals(KoScaleType.T8_v2)) {
            double[] data = new double[4];
            if (sex == 0) {
                data[0] = 6;
                data[1] = 14;
                data[2] = 18;
                data[3] = 25;
            } else {
                data[0] = 14;
                data[1] = 21;
                data[2] = 25;
                data[3] = 32;
            }
            return data;
        } else if (koScaleType.equals(KoScaleType.Igrip2_v1)) {
            return Igrip2Util.getIgrip2Range(3, 0, sex, 0);
        } else if (koScaleType.equals(KoScaleType.Igrip1_v2)) {
            return Igirl1V2Util.getIgrip1V2Range(3, 0, sex, 0);
        } else if (koScaleType.equals(KoScaleType.TX)) {
            return TxCalcUtil.getTXRange(0, sex, 0, 3);
        }
        // Type 3 gives three cut points and type 2 gives four, one fewer than the labels in
        // getBfrDisplayStr for the same type. Only the CalcUtil fallback uses age and scale type.
        if (deviceUnitType == 3) {
            double[] data = new double[3];
            if (sex == 0) {
                data[0] = 11;
                data[1] = 21;
                data[2] = 26;
            } else {
                data[0] = 21;
                data[1] = 31;
                data[2] = 36;
            }
            return data;
        } else if (deviceUnitType == 2) {
            double[] data = new double[4];
            if (sex == 0) {
                data[0] = 6;
                data[1] = 13;
                data[2] = 17;
                data[3] = 25;
            } else {
                data[0] = 14;
                data[1] = 21;
                data[2] = 25;
                data[3] = 32;
            }
            return data;
        }
        double[] baseFatRateStandard = CalcUtil.geBfrStandard(deviceUnitType, sex, age, koScaleType);
        return baseFatRateStandard;
    }

    /**
     * Uses selector 1 with the scale utilities, all of which receive the height. Type 3 gives four
     * cut points for five labels, and type 2 gives three for four.
     */
    public static double[] getWtStandardValue(int deviceUnitType, int sex, int height, double kg, KoScaleType koScaleType) {
        if (koScaleType.equals(KoScaleType.Igrip2_v1)) {
            return Igrip2Util.getIgrip2Range(1, kg, sex, height);
        }else if(koScaleType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Range(kg,sex,height,1);
        }else if(koScaleType.equals(KoScaleType.T9)){
            return T9CalcUtil.getT9Range(kg,sex,height,1);
        }else if(koScaleType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Range(1,kg,sex,height);
        }else if(koScaleType.equals(KoScaleType.TX)){
            return TxCalcUtil.getTXRange(kg, sex, height, 1);
        } else if (deviceUnitType == 3) {
            // For any sex other than 0, the base is 0.45*(1.37*height - 110); for sex 0 it is
            // (height - 80)*0.7. For a height of 160 and sex 1, the base is 49.14, giving 39.31,
            // 44.23, 54.05 and 58.97 at 0.8, 0.9, 1.1 and 1.2 times the base. For a height of 175
            // and sex 0, the base is 66.5, giving 53.2, 59.85, 73.15 and 79.8.
            double w = 1.37 * height - 110;
            w = 0.45 * w;
            if (sex == 0) {
                w = (height - 80) * 0.7;
            }
            return new double[]{DecimalUtil.formatDouble2(0.8 * w), DecimalUtil.formatDouble2(0.9 * w), DecimalUtil.formatDouble2(1.1 * w), DecimalUtil.formatDouble2(1.2 * w)};
        } else if (deviceUnitType == 2) {
            // Dividing by 100d keeps the fraction. With int division, 170/100 would be 1 and every
            // threshold would lose its dependence on height.
            double h2 = (height / 100d) * (height / 100d);
            double min = 18.5 * h2;
            float round = Math.round(min);
            Math.round(24 * h2);
            float round1 = Math.round(28 * h2);
            Math.round(round1 + round1 * 0.1d);
            Math.round(round - round * 0.1d);
            // The thresholds are the weights at BMI 18.5, 25 and 30 for this height. At 170 cm, h2
            // is 2.89, giving 53.47, 72.25 and 86.7.
            return new double[]{DecimalUtil.formatDouble2(min), DecimalUtil.formatDouble2(25 * h2), DecimalUtil.formatDouble2(30 * h2)};
        }
        return WeightFormatUtil.getHealthWeight(height);
    }

    /**
     * The output has the same length as data, and an empty input gives an empty array.
     * String.valueOf always writes a double with a decimal point, so {18.5, 24} with percent set
     * becomes "18.5%" and "24.0%".
     */
    public static String[] getStandardStrValue(double[] data, boolean percent) {
        String[] sData = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            sData[i] = String.valueOf(data[i]);
            if (percent) {
                sData[i] = sData[i] + "%";
            }
        }
        return sData;
    }

    public static String[] getStandardStrValue(double[] data) {
        return getStandardStrValue(data, false);
    }

    public static String getBm(double bm, int sex, double weight) {

        double[] standard = new double[4];
        if (sex != 0) {
            standard[2] = 0.04 * weight;
            standard[3] = 0.08 * weight;
        }

        if (sex == 0) {
            if (bm < 16) {
                return "";
            } else if (bm < 18) {

            } else if (bm > 16) {

            }
        } else {
            if (bm < 14) {

            } else if (bm < 16) {

            } else {

            }
        }
        return "";
    }

    /**
     * 获取体重对应的状态
     */
    public static String getWtStatusRsId(int deviceUnitType, double[] standard, double wt, Context context, KoScaleType koScaleType) {
        // Only these four scale types get Korean labels and a three-threshold split. TX is not
        // among them, so TX ranges are classified below by deviceUnitType with translated labels.
        if (koScaleType.equals(KoScaleType.T9) || koScaleType.equals(KoScaleType.Igrip2_v1) || koScaleType.equals(KoScaleType.T8_v2) || koScaleType.equals(KoScaleType.Igrip1_v2)) {
            if (wt < standard[0]) {
                return "마름";
            } else if (wt >= standard[0] && wt < standard[1]) {
                return "표준";
            } else if (wt >= standard[1] && wt < standard[2]) {
                return "과체중";
            } else {
                return "초과";
            }
        } else {
            // Reads four thresholds. Using the height-160, sex-1 values from getWtStandardValue, a
            // weight of 50 is at or above 44.23 and below 54.05, so it is standard.
            if (deviceUnitType == 3) {
                if (wt < standard[0]) {
                    return ViewUtil.getTransText("insufficient", context, R.string.insufficient);//体重不足
                } else if (wt >= standard[0] && wt < standard[1]) {
                    return ViewUtil.getTransText("low", context, R.string.low);//低
                } else if (wt >= standard[1] && wt < standard[2]) {
                    return ViewUtil.getTransText("standard", context, R.string.standard);//标准
                } else if (wt >= standard[2] && wt < standard[3]) {
                    return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
                } else {
                    return ViewUtil.getTransText("high", context, R.string.high);//高
                }
            } else if (deviceUnitType == 2) {
                // Reads three thresholds. With the 170 cm values {53.47, 72.25, 86.7}, a weight of
                // 75 is overweight, and 86.7 or more is obesity.
                if (wt < standard[0]) {
                    return ViewUtil.getTransText("insufficient", context, R.string.insufficient);//体重不足
                } else if (wt >= standard[0] && wt < standard[1]) {
                    return ViewUtil.getTransText("normal", context, R.string.normal);//正常
                } else if (wt >= standard[1] && wt < standard[2]) {
                    return ViewUtil.getTransText("overweight", context, R.string.overweight);//偏胖
                } else {
                    return ViewUtil.getTransText("obesity", context, R.string.obesity);//肥胖
                }
            } else {
                // Every remaining type, including TX, uses the same three-threshold split as type
                // 2, with thin as the lowest label instead of insufficient.
                if (wt < standard[0]) {
                    return ViewUtil.getTransText("thin", context, R.string.thin);//偏瘦
                } else if (wt >= standard[0] && wt < standard[1]) {
                    return ViewUtil.getTransText("standard", context, R.string.standard);//标准
                } else if (wt >= standard[1] && wt < standard[2]) {
                    return ViewUtil.getTransText("overweight", context, R.string.overweight);//偏胖
                } else {
                    return ViewUtil.getTransText("obesity", context, R.string.obesity);//肥胖
                }
            }
        }
    }


    /**
     * 获取bmi对应的状态
     */
    public static String getBmiStatusRsId(int deviceUnitType, double[] standard, double bmi, Context context, boolean is8Ele, KoScaleType koScaleType) {
        // Every type in this branch reads standard[0] through standard[4], so the array passed in
        // needs at least five thresholds, as getBmiStandardValue returns for is8Ele and these types.
        if (is8Ele || koScaleType.equals(KoScaleType.Igrip2_v1) || koScaleType.equals(KoScaleType.T8_v2)|| koScaleType.equals(KoScaleType.T9) || koScaleType.equals(KoScaleType.Igrip1_v2)) {
            // For example, with {18.5, 23, 25, 30, 40}, a BMI of 24 is below 25 but not below 23,
            // so the third label is returned.
            if (bmi < standard[0]) {
                return "저체중";
            } else if (bmi < standard[1]) {
                return "정상체중";
            } else if (bmi < standard[2]) {
                return "과체중";
            } else if (bmi < standard[3]) {
                return "비만1";
            } else if (bmi < standard[4]) {
                return "비만2";
            } else {
                return "심각한비만3";
            }
        } else {
            // Reads three thresholds, so a four-element array from the scale utilities would have
            // its last entry ignored here. For example, with the default {18.5, 25, 30}, a BMI of
            // 26 is over_high.
            if (bmi < standard[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);//低
            } else if (bmi < standard[1]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);//标准
            } else if (bmi < standard[2]) {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            } else {
                return ViewUtil.getTransText("high", context, R.string.high);//高
            }
        }
    }

    /**
     * 获取骨量对应的状态
     */
    public static String getBmStatusRsId(int deviceUnitType, double[] standard, double bm, Context context, KoScaleType koScaleType) {
        // Every scale type other than UNKNOW uses T9's selector-9 labels, so that array must have
        // at least three entries. The direct != comparison is enough because KoScaleType constants
        // are enum-like identities.
        if (koScaleType != KoScaleType.UNKNOW) {
            String[] display;
            display = T9CalcUtil.getT9Display(context, 9);
            if (bm < standard[0]) {
                return display[0];
            } else if (bm >= standard[0] && bm < standard[1]) {
                return display[1];
            } else {
                return display[2];
            }
        } else {
            // Types 3 and 2 share one split. For type 3, sex 0 at 70 kg gives {2.7, 3.1}, so a bm
            // of 2.9 is standard.
            if (deviceUnitType == 3) {
                if (bm < standard[0]) {
                    return ViewUtil.getTransText("low", context, R.string.low);//低
                } else if (bm >= standard[0] && bm < standard[1]) {
                    return ViewUtil.getTransText("standard", context, R.string.standard);//标准
                } else {
                    return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
                }
            } else if (deviceUnitType == 2) {
                if (bm < standard[0]) {
                    return ViewUtil.getTransText("low", context, R.string.low);//低
                } else if (bm >= standard[0] && bm < standard[1]) {
                    return ViewUtil.getTransText("standard", context, R.string.standard);//标准
                } else {
                    return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
                }
            } else {
                if (deviceUnitType >= 1) {
                    // Only here is the lower bound inclusive. A bm exactly at standard[0] is
                    // insufficient, whereas the other branches would call it standard.
                    if (bm <= standard[0]) {
                        return ViewUtil.getTransText("insufficient", context, R.string.insufficient);//不足
                    } else if (bm > standard[0] && bm < standard[1]) {
                        return ViewUtil.getTransText("standard", context, R.string.standard);//标准
                    } else {
                        return ViewUtil.getTransText("excellent", context, R.string.excellent);//优秀
                    }
                } else {
                    // Type 0 and negative types read only standard[0] and give two outcomes,
                    // matching the two labels getBmDisplayStr builds for type 0.
                    if (bm < standard[0]) {
                        return ViewUtil.getTransText("low", context, R.string.low);//低
                    } else {
                        return ViewUtil.getTransText("standard", context, R.string.standard);//标准
                    }
                }
            }
        }
    }

    /**
     * 获取体脂率对应的状态
     */
    public static String getBfrStatusRsId(int deviceUnitType, double[] standard, double fatRate, Context context, KoScaleType koScaleType) {
        // All four scale types use T9's selector-3 labels, whichever scale they came from, and
        // need four thresholds and five labels. For example, T9 with sex 0 uses {6, 14, 18, 25},
        // so a fat rate of 16 returns display[2].
        if (koScaleType.equals(KoScaleType.T9) || koScaleType.equals(KoScaleType.Igrip2_v1) || koScaleType.equals(KoScaleType.T8_v2) || koScaleType.equals(KoScaleType.Igrip1_v2)) {
            String[] display;
            display = T9CalcUtil.getT9Display(context, 3);

            if (fatRate < standard[0]) {
                return display[0];
            } else if (fatRate < standard[1]) {
                return display[1];
            } else if (fatRate < standard[2]) {
                return display[2];
            } else if (fatRate < standard[3]) {
                return display[3];
            } else {
                return display[4];
            }
        } else {
            // With the type 3 values for sex 0, {11, 21, 26}, a fat rate of 23 is over_high and 26
            // or above is high.
            if (deviceUnitType == 3) {
                if (fatRate < standard[0]) {
                    return ViewUtil.getTransText("low", context, R.string.low);//低
                } else if (fatRate >= standard[0] && fatRate < standard[1]) {
                    return ViewUtil.getTransText("standard", context, R.string.standard);//标准
                } else if (fatRate >= standard[1] && fatRate < standard[2]) {
                    return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
                } else {
                    return ViewUtil.getTransText("high", context, R.string.high);//高
                }
            } else if (deviceUnitType == 2) {

                // Four cut points give five labels. With the sex 0 values {6, 13, 17, 25}, a fat
                // rate of 20 is acceptable, and exactly 25 is obesity.
                if (fatRate < standard[0]) {
                    return ViewUtil.getTransText("thin", context, R.string.thin);//偏瘦
                } else if (fatRate >= standard[0] && fatRate < standard[1]) {
                    return ViewUtil.getTransText("Athletes", context, R.string.Athletes);//运动员
                } else if (fatRate >= standard[1] && fatRate < standard[2]) {
                    return ViewUtil.getTransText("Fitness", context, R.string.Fitness);//健身员
                } else if (fatRate >= standard[2] && fatRate < standard[3]) {
                    return ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);//可接受
                } else {
                    return ViewUtil.getTransText("obesity", context, R.string.obesity);//肥胖
                }
            } else if (deviceUnitType == 0) {
                // Only standard[0] and standard[1] are read, so type 0 needs two cut points and
                // gives three outcomes.
                if (fatRate < standard[0]) {
                    return ViewUtil.getTransText("low", context, R.string.low);//低
                } else if (fatRate >= standard[0] && fatRate < standard[1]) {
                    return ViewUtil.getTransText("standard", context, R.string.standard);//标准
                } else {
                    return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
                }
            } else {
                // Other types, including TX, read three thresholds from whatever
                // getBfrStandardValue returned for them.
                if (fatRate < standard[0]) {
                    return ViewUtil.getTransText("low", context, R.string.low);//低
                } else if (fatRate >= standard[0] && fatRate < standard[1]) {
                    return ViewUtil.getTransText("standard", context, R.string.standard);//标准
                } else if (fatRate >= standard[1] && fatRate < standard[2]) {
                    return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
                } else {
                    return ViewUtil.getTransText("high", context, R.string.high);//高
                }
            }
        }
    }

    /**
     * 内脏脂肪等级对应的状态
     */
    public static String getUviStatusRsId(int deviceUnitType, double[] standard, double vwc, Context context, KoScaleType koScaleType) {
        // Unlike most status methods here, scales other than UNKNOW still get translated labels.
        // They use the same normal/over_high/high split as the final fallback below.
        if(!koScaleType.equals(KoScaleType.UNKNOW)){
            if(vwc < standard[0]){
                return ViewUtil.getTransText("normal", context, R.string.normal);//正常
            }else if(vwc >= standard[0 ] && vwc < standard[1]){
                return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            }else{
                return ViewUtil.getTransText("high", context, R.string.high);//高
            }
        }
        // With {9, 14}, a vwc of 12 is over_high and 14 is high.
        if (deviceUnitType == 3) {
            if (vwc < standard[0]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);//标准
            } else if (vwc >= standard[0] && vwc < standard[1]) {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            } else {
                return ViewUtil.getTransText("high", context, R.string.high);//高
            }
        } else if (deviceUnitType == 2) {
            // With {6, 11, 15}, a vwc of 12 is at or above 11 and below 15, so it is over_high. A
            // vwc of 8 is acceptable.
            if (vwc < standard[0]) {
                return ViewUtil.getTransText("standard", context, R.string.standard);//标准
            } else if (vwc >= standard[0] && vwc < standard[1]) {
                return ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);//可接受
            } else if (vwc >= standard[1] && vwc < standard[2]) {
                return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            } else {
                return ViewUtil.getTransText("high", context, R.string.high);//高
            }
        }
        // Reached for every type except 3 and 2. Type 0 gets {10, 14} from getUviStandardValue, so
        // 10 is over_high there, while 9.9 is normal.
        if (vwc < standard[0]) {
            return ViewUtil.getTransText("normal", context, R.string.normal);//正常
        } else if (vwc >= standard[0] && vwc < standard[1]) {
            return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else {
            return ViewUtil.getTransText("high", context, R.string.high);//高
        }

    }

    /**
     * The order of each array matches the split in getPpStatusRsId. Types 2 and 3 end with
     * acceptable and have no Portuguese variant for it. Other UNKNOW types can switch every label
     * to its Portuguese key.
     */
    public static String[] getPPDisplayStr(int deviceUnitType, Context context, boolean isEle, KoScaleType koScaleType) {
        String[] display;
        if (koScaleType.equals(KoScaleType.UNKNOW)) {
            if (deviceUnitType == 2 || deviceUnitType == 3) {
                display = new String[3];
                display[0] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_insufficient_pt", context, R.string.key_insufficient_pt) :
                        ViewUtil.getTransText("low", context, R.string.low);//低
                display[1] = SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_normal_pt", context, R.string.key_normal_pt) :
                        ViewUtil.getTransText("normal", context, R.string.normal);//正常
                display[2] = ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);//可接受
            } else {
                display = new String[3];
                // isEle is tested before the language, so with isEle set the Korean literals win
                // even under "pt".
                display[0] = isEle ? "낮음" : SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_insufficient_pt", context, R.string.key_insufficient_pt) :
                        ViewUtil.getTransText("low", context, R.string.low);//低
                display[1] = isEle ? "표준" : SpHelper.getLanguage().contains("pt") ? ViewUtil.getTransText("key_normal_pt", context, R.string.key_normal_pt) :
                        ViewUtil.getTransText("standard", context, R.string.standard);//标准
                display[2] = isEle ? "높음" : SpHelper.getLanguage().contains("pt") ?
                        ViewUtil.getTransText("key_excellent_pt", context, R.string.key_excellent_pt) :
                        ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
            }
        } else {
            display = new String[3];
            display[0] = "낮음";
            display[1] = "표준";
            display[2] = "높음";
        }
        return display;
    }

    /**
     * Seven translated labels in ascending order.
     */
    public static String[] getBodyTypeDisplayStr(int deviceUnitType, Context context, boolean isEle) {
        String[] display = new String[7];
        display[0] = ViewUtil.getTransText("thin", context, R.string.thin);//偏瘦
        display[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
        display[2] = ViewUtil.getTransText("overweight", context, R.string.overweight);//偏胖
        display[3] = ViewUtil.getTransText("pre_obesity_key", context, R.string.pre_obesity_key);//肥胖前期
        display[4] = ViewUtil.getTransText("Idb", context, R.string.Idb);//Idb
        display[5] = ViewUtil.getTransText("IIdb", context, R.string.IIdb);//IIdb
        display[6] = ViewUtil.getTransText("IIIdb", context, R.string.IIIdb);//IIIdb
        return display;
    }

    /**
     * The thresholds are half-open. With the type 3, sex 0 values {16, 18}, a pp of 17 is normal
     * and exactly 18 is acceptable. Scales other than UNKNOW return Korean literals.
     */
    public static String getPpStatusRsId(int deviceUnitType, double[] standard, double pp, Context context, boolean isEle, KoScaleType koScaleType) {
        if (!koScaleType.equals(KoScaleType.UNKNOW)) {
            if (pp < standard[0]) {
                return "낮음";
            } else if (standard[0] <= pp && pp < standard[1]) {
                return "표준";
            } else {
                return "높음";
            }
        } else {
            if (deviceUnitType == 2 || deviceUnitType == 3) {
                if (pp < standard[0]) {
                    return ViewUtil.getTransText("low", context, R.string.low);//低
                } else if (standard[0] <= pp && pp < standard[1]) {
                    return ViewUtil.getTransText("normal", context, R.string.normal);//正常
                } else {
                    return ViewUtil.getTransText("Acceptable", context, R.string.Acceptable);//可接受
                }
            } else {
                if (pp < standard[0]) {
                    return isEle ? "낮음" : ViewUtil.getTransText("low", context, R.string.low);//低
                } else if (standard[0] <= pp && pp < standard[1]) {
                    return isEle ? "표준" : ViewUtil.getTransText("standard", context, R.string.standard);//标准
                } else {
                    return isEle ? "높음" : ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
                }
            }
        }
    }

    /**
     * Only standard[0] is read, and a value equal to it gets the upper label. With the threshold
     * 1500 from the getBmrStandardValue example, 1480 is low and 1500 is over_high.
     */
    public static String getBmrStatusRsId(int deviceUnitType, double[] standard, double bmr, Context context) {
        if (deviceUnitType == 3) {
            if (bmr < standard[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);//低
            }
            return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else if (deviceUnitType == 2) {
            if (bmr < standard[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);//低
            }
            return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else {
            if (bmr < standard[0]) {
                return ViewUtil.getTransText("low", context, R.string.low);//低
            }
            return ViewUtil.getTransText("excellent", context, R.string.excellent);//优秀
        }
    }

    /**
     * 按单位把StandardValue分段转换成显示文本
     */
    public static String[] calUnit(double[] data, int rangeType) {
        String[] sData = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            if (rangeType == 2) {
                sData[i] = CalcUtil.kgToSt(data[i]);
            } else if (rangeType == 3) {
                sData[i] = CalcUtil.kgToSt(data[i]);
            } else {
                sData[i] = String.valueOf(data[i]);
            }
        }
        return sData;
    }

    /**
     * Five labels for the four pulse thresholds that getHeartStatus reads from
     * getHearStandardValue.
     */
    public static String[] getHearDisplayStr(int deviceUnitType, Context context) {
        String[] display = new String[5];
        display[0] = ViewUtil.getTransText("insufficient", context, R.string.insufficient);//脉搏不足
        display[1] = ViewUtil.getTransText("low", context, R.string.low);//低
        display[2] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
        display[3] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        display[4] = ViewUtil.getTransText("high", context, R.string.high);//高
        return display;
    }

    /**
     * 体型状态
     */
    public static String[] getBodyTypeDisp() {
        // Fixed Korean labels with no lookup or context.
        String[] pulseDisp = new String[]{"저체중", "정상체중", "과체중", "비만", "고도비만"};
        return pulseDisp;
    }

    /**
     * 脉搏状态
     */
    public static String[] getHearStatusDisplayStr(Context context) {
        // Three translated labels for pulse status.
        String[] pulseDisp = new String[3];
        pulseDisp[0] = ViewUtil.getTransText("low", context, R.string.low);//低
        pulseDisp[1] = ViewUtil.getTransText("standard", context, R.string.standard);//标准
        pulseDisp[2] = ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        return pulseDisp;
    }

    /**
     * 脉搏范围值
     */
    public static double[] getHearStandardValue(int deviceUnitType) {
        // A new array is built per call, with the same four values for every deviceUnitType.
        double[] standardValues = new double[]{40, 60, 100, 160};
        return standardValues;
    }

    /**
     * 体型范围值
     */
    public static double[] getBodTypeStdValue() {
        // Four fixed cut points in ascending order.
        double[] standardValues = new double[]{90, 110, 120, 140};
        return standardValues;
    }

    /**
     * 脉搏状态
     */
    public static String getHeartStatus(int pulse, Context context) {
        // Bounds are inclusive from above. A pulse of 60 is low, 100 is standard, 160 is over_high
        // and 161 is high. A typical 72 lands in standard.
        double[] stdValues = getHearStandardValue(0);
        if (pulse <= stdValues[0]) {
            return ViewUtil.getTransText("insufficient", context, R.string.insufficient);//脉搏不足
        } else if (pulse <= stdValues[1]) {
            return ViewUtil.getTransText("low", context, R.string.low);//低
        } else if (pulse <= stdValues[2]) {
            return ViewUtil.getTransText("standard", context, R.string.standard);//标准
        } else if (pulse <= stdValues[3]) {
            return ViewUtil.getTransText("over_high", context, R.string.over_high);//偏高
        } else {
            return ViewUtil.getTransText("high", context, R.string.high);//高
        }
    }

    public static double[] getHearStatusValue() {
        // Two fixed values in ascending order.
        double[] standardValues = new double[]{2.5, 4.2};
        return standardValues;
    }

    /**
     * 由脉搏、身高、体重计算心脏负荷
     */
    public static double getHeartHealthValue(double pluse, int height, double weight) {
        // sm uses the same height and weight expression as the BMR formulas. For pulse 70, height
        // 170 and weight 70, sm is 1.7801 and the value before formatting is 70*(70/1.7801)/1000 ≈
        // 2.75. The arithmetic is in double, so an sm of 0 gives Infinity rather than an
        // exception.
        double sm = 0.0061 * height + 0.0128 * weight - 0.1529;
        double heart = pluse * (70 / sm);
        heart = heart / 1000d;
        return CalcUtil.formatDouble1(heart);
    }

    public static double getHealthWtStatus(float bmi, int height, double weight) {
        // Gives the weight at this BMI for a height in centimetres. height*height is an int and is
        // multiplied by a float bmi in float precision before the double division. For example,
        // BMI 22 at 170 cm gives 28900*22/10000 = 63.58.
        return height * height * bmi / 10000.0;
    }

    public static double getUnitBmr(int sex, int age) {
        double unit = 0;
        // sex 0 uses the factors 46.7, 46.2, 39.7, 37.7, 37.9 and 36.8 up to ages 15, 17, 19, 30,
        // 40 and 50, and 35.6 above 50. The test for over 50 comes before the else, so ages 41–50
        // get 36.8.
        if (sex == 0) {
            if (age <= 15) {
                unit = 46.7;
            } else if (age <= 17) {
                unit = 46.2;
            } else if (age <= 19) {
                unit = 39.7;
            } else if (age <= 30) {
                unit = 37.7;
            } else if (age <= 40) {
                unit = 37.9;
            } else if (age > 50) {
                unit = 35.6;
            } else {
                unit = 36.8;
            }
        } else {
            // Any sex other than 0 uses 41.2, 43.4, 36.8, 35, 35 and 34.0 up to ages 15, 17, 19,
            // 30, 40 and 50, and 33.1 beyond that. Negative ages fall into the first band for both
            // sexes.
            if (age <= 15) {
                unit = 41.2;
            } else if (age <= 17) {
                unit = 43.4;
            } else if (age <= 19) {
                unit = 36.8;
            } else if (age <= 30) {
                unit = 35;
            } else if (age <= 40) {
                unit = 35;
            } else if (age <= 50) {
                unit = 34.0;
            } else {
                unit = 33.1;
            }
        }
        return unit;
    }
}
