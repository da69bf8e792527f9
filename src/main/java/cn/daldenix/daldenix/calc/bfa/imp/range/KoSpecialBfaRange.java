/*
 * Implements every body-composition init method once, for models whose utility classes expose a
 * range table and a limit table addressed by an index. Subclasses supply only getModelRange,
 * getModelLimit and, optionally, getMtIndex. Each init method calls them with sex 0 for the man
 * fields and sex 1 for the women fields, using weight in kg and height from the base helpers.
 * Where a table gives percent, the kg range is derived with percentToKg, and where it gives kg,
 * the percent range is derived with kgToPercent, with the same weight within each method.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * 韩语特殊协议型号（T9、Igrip2 v1、Igrip1 v2、T8 v2、TX）的范围：各型号工具类的范围表，
 * 序号 1 体重、2 BMI、3 体脂率、9 骨量(kg)、14 水分(%)、16 蛋白质(%)、19 肌肉量(kg)、23 骨骼肌(%)、
 * 矿物质(kg) 为 27 或 25。kg 与百分比两种指标互相换算。
 */
abstract class KoSpecialBfaRange extends BaseBfaRange {

    KoSpecialBfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    /**
     * Returns the cut-offs for one table index. Implementations are called with 1, 2, 3, 9, 14,
     * 16, 19, 23 and the mt index.
     */
    protected abstract double[] getModelRange(double weightKg, int sex, int height, int targetIndex);

    /**
     * Called only for 9, 14, 16, 19, 23 and the mt index, never for weight, BMI or body fat.
     */
    protected abstract double[] getModelLimit(double weightKg, int sex, int targetIndex);

    /**
     * 矿物质的序号
     */
    protected int getMtIndex() {
        // T8 v2, T9 and TX inherit this value; both Igrip subclasses return 25.
        return 27;
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams reqParams) {
        // Weight gets a range per sex, but no limit fields are filled for it.
        weightManRange = getModelRange(getWeightKg(reqParams), 0, getHeight(reqParams), 1);
        weightWomenRange = getModelRange(getWeightKg(reqParams), 1, getHeight(reqParams), 1);
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams reqParams) {
        // BMI has one range, queried with sex 0 for everybody.
        bmiRange = getModelRange(getWeightKg(reqParams), 0, getHeight(reqParams), 2);
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        bfrManRange = getModelRange(w, 0, getHeight(reqParams), 3);
        bfrWomenRange = getModelRange(w, 1, getHeight(reqParams), 3);
        // The conversions read the fields set just above, so they must follow the two lookups.
        bfrKgManRange = percentToKg(bfrManRange, w);
        bfrKgWomenRange = percentToKg(bfrWomenRange, w);
    }

    @Override
    public void initRomRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // Index 19 is in kg, so the percent ranges are derived from it; the limits use the same
        // index.
        romKgManRange = getModelRange(w, 0, getHeight(reqParams), 19);
        romKgWomenRange = getModelRange(w, 1, getHeight(reqParams), 19);
        romManRange = kgToPercent(romKgManRange, w);
        romWomenRange = kgToPercent(romKgWomenRange, w);
        romKgManLimit = getModelLimit(w, 0, 19);
        romKgWomenLimit = getModelLimit(w, 1, 19);
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        rosmManRange = getModelRange(w, 0, getHeight(reqParams), 23);
        rosmWomenRange = getModelRange(w, 1, getHeight(reqParams), 23);
        // Index 23 is a percentage; the kg ranges are derived from it with weight w.
        rosmKgManRange = percentToKg(rosmManRange, w);
        rosmKgWomenRange = percentToKg(rosmWomenRange, w);
        rosmKgManLimit = getModelLimit(w, 0, 23);
        rosmKgWomenLimit = getModelLimit(w, 1, 23);
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        vwcManRange = getModelRange(w, 0, getHeight(reqParams), 14);
        vwcWomenRange = getModelRange(w, 1, getHeight(reqParams), 14);
        // Index 14 gives water in percent, and the kg ranges are converted from it.
        waterKgManRange = percentToKg(vwcManRange, w);
        waterKgWomenRange = percentToKg(vwcWomenRange, w);
        waterKgManLimit = getModelLimit(w, 0, 14);
        waterKgWomenLimit = getModelLimit(w, 1, 14);
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        ppManRange = getModelRange(w, 0, getHeight(reqParams), 16);
        ppWomenRange = getModelRange(w, 1, getHeight(reqParams), 16);
        ppKgManRange = percentToKg(ppManRange, w);
        ppKgWomenRange = percentToKg(ppWomenRange, w);
        ppKgManLimit = getModelLimit(w, 0, 16);
        ppKgWomenLimit = getModelLimit(w, 1, 16);
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // Index 9 is already kg and has no percent counterpart, so only the range and limit are
        // stored.
        bmManRange = getModelRange(w, 0, getHeight(reqParams), 9);
        bmWomenRange = getModelRange(w, 1, getHeight(reqParams), 9);
        bmManLimit = getModelLimit(w, 0, 9);
        bmWomenLimit = getModelLimit(w, 1, 9);
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // getMtIndex is read on every call, so a subclass override moves the range and limit
        // lookups together. For example, Igrip2v1BfaRange makes all four use 25.
        mtManRange = getModelRange(w, 0, getHeight(reqParams), getMtIndex());
        mtWomenRange = getModelRange(w, 1, getHeight(reqParams), getMtIndex());
        mtManLimit = getModelLimit(w, 0, getMtIndex());
        mtWomenLimit = getModelLimit(w, 1, getMtIndex());
    }
}
