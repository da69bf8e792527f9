/*
 * Recognises the Igrip2 scale and answers each request purely by delegation. Range, limit and
 * display lookups go through Igirl1V2Util, which renumbers metric 25 before reaching the T8 v2
 * tables. Each body-composition value comes from the matching KoreaUtil Igrip1 v2 method. Callers
 * pass the user, the weight record, and either an ElectrodeInfo or the raw adc list.
 */
package cn.daldenix.daldenix.calc;

import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import java.util.List;

/**
 * Igrip2 v1（bfa_type 2802，韩语十阻抗八电极）的判断、范围和身体成分。
 * 本代码中没有这一型号自己的系数：身体成分沿用同为八电极的 Igrip1 v2 算式（KoreaUtil.getIgrip1V2*），
 * 范围、阈值和文字沿用 Igirl1V2Util（即 T8 v2 的表）。
 */
public class Igrip2Util {

    /**
     * Returns false when the record is missing, the language is not exactly ko, or bfa_type is not
     * 2802.
     */
    public static boolean isIgrip2(WeightInfo weightInfo, String lang) {
        if (weightInfo == null) {
            return false;
        }
        if (!"ko".equals(lang)) {
            return false;
        }
        return weightInfo.getBfa_type() == 2802;
    }

    /**
     * Index 25 reaches T8V2Util as 27 by way of Igirl1V2Util; the parameter order follows
     * getT8Limit.
     */
    public static double[] getIgrip2Limit(double weight, int sex, int targetIndex) {
        return Igirl1V2Util.getIgrip1V2Limit(weight, sex, targetIndex);
    }

    /**
     * 指标序号在前
     */
    public static double[] getIgrip2Range(int targetIndex, double weight, int sex, int height) {
        return Igirl1V2Util.getIgrip1V2Range(targetIndex, weight, sex, height);
    }

    public static String[] getIgrip2RangeDisplay(int targetIndex) {
        return Igirl1V2Util.getIgrip1V2RangeDisplay(targetIndex);
    }

    /**
     * 体脂率，需要 info 中的五个阻抗
     */
    public static double getV2Bfr(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2Bfr(user, weightInfo, info);
    }

    /**
     * 骨量，需要 info 中的五个阻抗
     */
    public static double getIgrip2Bm(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2Bm(user, weightInfo, info);
    }

    /**
     * 以下各项只用到记录中的体重和体脂率，info 可以为空
     */
    public static double getV2Bmr(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2Bmr(user, weightInfo, info);
    }

    public static double getV2Whr(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2Whr(user, weightInfo, info);
    }

    public static double getV2Mt(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2Mt(user, weightInfo, info);
    }

    public static double getIgrip2CotainWater(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2CotainWater(user, weightInfo, info);
    }

    public static double getV2Skm(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2Skm(user, weightInfo, info);
    }

    public static double getV2Pp(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2Pp(user, weightInfo, info);
    }

    /**
     * Muscle weight comes from the Igrip1 v2 rom calculation.
     */
    public static double getIgrip2MuscleWtKg(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2Rom(user, weightInfo, info);
    }

    public static double getV2Uvi(User user, WeightInfo weightInfo, ElectrodeInfo info) {
        return KoreaUtil.getIgrip1V2Uvi(user, weightInfo, info);
    }

    /**
     * 五个节段的体脂率，adcList 前五个值依次为 imp..imp5；会把重算的体脂率写回 weightInfo
     */
    public static double[] getPartBfr(User user, WeightInfo weightInfo, List<Double> adcList) {
        // Unlike getPartSkm, this passes the list straight on without building an ElectrodeInfo.
        return KoreaUtil.getIgirl1V2PartBfr(user, weightInfo, adcList);
    }

    /**
     * 五个节段的骨骼肌量，adcList 前五个值依次为 imp..imp5；会把重算的体脂率写回 weightInfo
     */
    public static double[] getPartSkm(User user, WeightInfo weightInfo, List<Double> adcList) {
        // Builds a fresh ElectrodeInfo from the first five list values; a list with fewer than
        // five entries throws IndexOutOfBoundsException here. Both the new info and the original
        // list are passed to KoreaUtil.
        ElectrodeInfo info = new ElectrodeInfo();
        info.setImp(adcList.get(0));
        info.setImp2(adcList.get(1));
        info.setImp3(adcList.get(2));
        info.setImp4(adcList.get(3));
        info.setImp5(adcList.get(4));
        return KoreaUtil.getIgirl1V2PartSkm(user, weightInfo, info, adcList);
    }
}
