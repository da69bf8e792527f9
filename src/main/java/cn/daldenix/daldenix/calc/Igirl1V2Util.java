/*
 * Recognises the Igrip1 v2 scale and forwards its range, limit and display lookups to T8V2Util
 * after renumbering the metric index.
 */
package cn.daldenix.daldenix.calc;

import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

/**
 * Igrip1 v2（bfa_type 2801，韩语八电极）的判断与范围。
 * 本代码中没有这一型号自己的范围表，范围、阈值和文字沿用同系列 T8 v2 的表（T8V2Util）；
 * 矿物质在这里是 25 号，对应 T8 v2 的 27 号。各项身体成分的算式在 KoreaUtil.getIgrip1V2*。
 */
public class Igirl1V2Util {

    /**
     * All three conditions must hold: a record is present, the language is exactly ko, and
     * bfa_type is 2801; otherwise the result is false.
     */
    public static boolean isIgirp1V2Scale(WeightInfo weightInfo, String lang) {
        if (weightInfo == null) {
            return false;
        }
        if (!"ko".equals(lang)) {
            return false;
        }
        return weightInfo.getBfa_type() == 2801;
    }

    /**
     * 参数顺序与 T8V2Util.getT8Limit 相同
     */
    public static double[] getIgrip1V2Limit(double weight, int sex, int targetIndex) {
        return T8V2Util.getT8Limit(weight, sex, toT8Index(targetIndex));
    }

    /**
     * 指标序号在前，其余与 T8V2Util.getT8Range 相同
     */
    public static double[] getIgrip1V2Range(int targetIndex, double weight, int sex, int height) {
        return T8V2Util.getT8Range(weight, sex, height, toT8Index(targetIndex));
    }

    public static String[] getIgrip1V2RangeDisplay(int targetIndex) {
        // Calls the T8 display lookup with a null Context.
        return T8V2Util.getT8Display(null, toT8Index(targetIndex));
    }

    /**
     * Only metric 25 is renumbered, to 27; every other index reaches T8V2Util as it is.
     */
    private static int toT8Index(int targetIndex) {
        return targetIndex == 25 ? 27 : targetIndex;
    }
}
