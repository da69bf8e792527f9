/*
 * Recognises the TX scale by bfa_type, and delegates every range, limit, display and
 * body-composition call unchanged to T8V2Util with the same target index. The composition methods
 * take an adc list but compute only from the user and the weight record.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import java.util.List;

/**
 * TX（bfa_type 2610，韩语四电极）的判断、范围和身体成分。
 * 本代码中没有 TX 自己的系数和范围表：各项算式、范围、阈值和文字都沿用同为四电极的 T8 v2（T8V2Util），
 * 算式用的是记录里秤测得的阻抗（adc），adcList 按调用方的参数保留。
 */
public class TxCalcUtil {

    /**
     * Returns false for a missing record, any language other than exactly ko, or a bfa_type other
     * than 2610.
     */
    public static boolean isTXScale(WeightInfo weightInfo, String lang) {
        if (weightInfo == null) {
            return false;
        }
        if (!"ko".equals(lang)) {
            return false;
        }
        return weightInfo.getBfa_type() == 2610;
    }

    public static double[] getTXLimit(double weight, int sex, int targetIndex) {
        return T8V2Util.getT8Limit(weight, sex, targetIndex);
    }

    /**
     * Parameters are in T8V2Util order, with the target index last; unlike the Igrip helpers, no
     * index is renumbered.
     */
    public static double[] getTXRange(double weight, int sex, int height, int targetIndex) {
        return T8V2Util.getT8Range(weight, sex, height, targetIndex);
    }

    public static String[] getTXDisplay(Context context, int targetIndex) {
        return T8V2Util.getT8Display(context, targetIndex);
    }

    /**
     * adcList is not read here or in the methods below.
     */
    public static double getTXBfr(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getV2Bfr(user, weightInfo);
    }

    public static double getTXBm(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8Bm(user, weightInfo);
    }

    public static double getTXBmr(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8Bmr(user, weightInfo);
    }

    public static double getTXWHR(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8Whr(user, weightInfo);
    }

    public static double getTXMt(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8V2Mt(user, weightInfo);
    }

    public static double getTXWaterKg(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8WaterContain(user, weightInfo);
    }

    public static double getTXSkm(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8SkMucleWt(user, weightInfo);
    }

    public static double getTXPpKg(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getPpContain(user, weightInfo);
    }

    public static double getTXRomKg(User user, WeightInfo weightInfo, List<Double> adcList) {
        // Returns muscle weight from T8V2Util.getT8MuscleKg.
        return T8V2Util.getT8MuscleKg(user, weightInfo);
    }

    public static double getTXVf(User user, WeightInfo weightInfo, List<Double> adcList) {
        // Returns the T8 v2 uvi value.
        return T8V2Util.getT8V2Uvi(user, weightInfo);
    }
}
