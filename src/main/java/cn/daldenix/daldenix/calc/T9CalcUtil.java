/*
 * Recognises a T9 record by its impedance list, and otherwise delegates every range, limit,
 * display and body-composition call unchanged to T8V2Util. targetIndex is passed through without
 * renumbering. The composition methods accept an adc list but compute only from the user and the
 * weight record.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import java.util.List;

/**
 * T9（韩语四电极、两个阻抗）的判断、范围和身体成分。
 * 本代码中没有 T9 自己的系数和范围表：各项算式、范围、阈值和文字都沿用同为四电极的 T8 v2（T8V2Util），
 * 算式用的是记录里秤测得的阻抗（adc），adcList 按调用方的参数保留。
 */
public class T9CalcUtil {

    /**
     * 韩语下记录带有两个都大于 0 的阻抗
     */
    public static boolean isT9Scale(WeightInfo weightInfo, String lang) {
        if (weightInfo == null) {
            return false;
        }
        if (!"ko".equals(lang)) {
            return false;
        }
        // Parses the stored adc_list string into numbers; detection relies on this list rather
        // than on bfa_type.
        List<Double> adcList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        // The list must have exactly two entries; a list with one value, or with three or more,
        // fails the size check.
        return adcList.size() == 2 && DataUtil.hasAllImp(adcList);
    }

    public static double[] getT9Limit(double weight, int sex, int targetIndex) {
        // Parameters go to T8V2Util in the same order: weight, sex, then target index.
        return T8V2Util.getT8Limit(weight, sex, targetIndex);
    }

    public static double[] getT9Range(double weight, int sex, int height, int targetIndex) {
        return T8V2Util.getT8Range(weight, sex, height, targetIndex);
    }

    public static String[] getT9Display(Context context, int targetIndex) {
        return T8V2Util.getT8Display(context, targetIndex);
    }

    /**
     * adcList is not read here or in the methods below; each result depends only on user and
     * weightInfo.
     */
    public static double getT9Bfr(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getV2Bfr(user, weightInfo);
    }

    public static double getT9Bm(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8Bm(user, weightInfo);
    }

    public static double getT9Bmr(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8Bmr(user, weightInfo);
    }

    public static double getT9WHR(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8Whr(user, weightInfo);
    }

    public static double getT9Mt(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8V2Mt(user, weightInfo);
    }

    public static double getT9WaterKg(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8WaterContain(user, weightInfo);
    }

    public static double getT9Skm(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getT8SkMucleWt(user, weightInfo);
    }

    public static double getT9PpKg(User user, WeightInfo weightInfo, List<Double> adcList) {
        return T8V2Util.getPpContain(user, weightInfo);
    }

    public static double getT9RomKg(User user, WeightInfo weightInfo, List<Double> adcList) {
        // Muscle weight comes from T8V2Util.getT8MuscleKg.
        return T8V2Util.getT8MuscleKg(user, weightInfo);
    }

    public static double getT9Vf(User user, WeightInfo weightInfo, List<Double> adcList) {
        // Returns the T8 v2 uvi value.
        return T8V2Util.getT8V2Uvi(user, weightInfo);
    }
}
