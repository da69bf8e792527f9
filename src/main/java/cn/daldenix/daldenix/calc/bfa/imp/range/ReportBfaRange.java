/*
 * Takes almost every range from ReportRangeUtil.getStanderRange by a numeric type code and derives
 * only the rom percent and rosm kg ranges locally. The chained assignments store one array in both
 * the man and women field, so the two fields are the same object, and writing into one changes the
 * other.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.Arrays;

/**
 * 报告型数据的范围，取 ReportRangeUtil.getStanderRange（记录附带的报告数据和用户本人的性别、身高、年龄）。
 * 这些范围已按用户本人算出，男女两套表填入相同的值。
 */
public class ReportBfaRange extends BaseBfaRange {

    public ReportBfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    /**
     * Passes getWeight() straight through, unlike the conversions below, which use getWeightKg.
     */
    private static double[] getRange(IcCustomBfaReqParams reqParams, int type) {
        return ReportRangeUtil.getStanderRange(reqParams.getLang(), reqParams.getUser(), type, reqParams.getWeight());
    }

    /**
     * 只取前 count 个分界：基础代谢和身体年龄的表两项相同，骨骼肌率的表只填了前两项
     */
    private static double[] getRange(IcCustomBfaReqParams reqParams, int type, int count) {
        // Arrays.copyOf truncates or pads with zeros. A table {a, b, c} gives {a, b} for count 2
        // and {a, b, c, 0.0} for count 4. A null table throws NullPointerException.
        return Arrays.copyOf(getRange(reqParams, type), count);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams reqParams) {
        // Type 1 is weight.
        weightManRange = weightWomenRange = getRange(reqParams, 1);
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams reqParams) {
        bmiRange = getRange(reqParams, 2);
    }

    /**
     * 体脂率、脂肪量和去脂体重
     */
    @Override
    public void initBfrRange(IcCustomBfaReqParams reqParams) {
        // Types 3, 13 and 20 give the percent, kg and fat-free-mass ranges; none of them is
        // converted.
        bfrManRange = bfrWomenRange = getRange(reqParams, 3);
        bfrKgManRange = bfrKgWomenRange = getRange(reqParams, 13);
        ffmKgManRange = ffmKgWomenRange = getRange(reqParams, 20);
    }

    @Override
    public void initRomRange(IcCustomBfaReqParams reqParams) {
        // Type 19 is kg. The percent range is computed once from it with getWeightKg and shared by
        // both sexes.
        romKgManRange = romKgWomenRange = getRange(reqParams, 19);
        romManRange = romWomenRange = kgToPercent(romKgManRange, getWeightKg(reqParams));
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams reqParams) {
        // Only the first two cut-offs of type 7 are kept, and the kg range is then derived from
        // that truncated percent range.
        rosmManRange = rosmWomenRange = getRange(reqParams, 7, 2);
        rosmKgManRange = rosmKgWomenRange = percentToKg(rosmManRange, getWeightKg(reqParams));
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams reqParams) {
        // Water has separate report tables for percent (6) and kg (14), so no conversion is
        // needed.
        vwcManRange = vwcWomenRange = getRange(reqParams, 6);
        waterKgManRange = waterKgWomenRange = getRange(reqParams, 14);
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams reqParams) {
        ppManRange = ppWomenRange = getRange(reqParams, 10);
        // pp likewise takes percent from type 10 and kg from type 16.
        ppKgManRange = ppKgWomenRange = getRange(reqParams, 16);
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams reqParams) {
        bmManRange = bmWomenRange = getRange(reqParams, 9);
    }

    /**
     * 报告数据没有矿物质
     */
    @Override
    public void initMtRange(IcCustomBfaReqParams reqParams) {
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams reqParams) {
        // Type 15 gives the sf range shared by both sexes.
        sfManRange = sfWomanRange = getRange(reqParams, 15);
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams reqParams) {
        // Type 5 is the single uvi range.
        uviRange = getRange(reqParams, 5);
    }

    @Override
    public void initAgeRange(IcCustomBfaReqParams reqParams) {
        // Keeps only the first value of type 12, as a one-element array.
        ageRange = getRange(reqParams, 12, 1);
    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams reqParams) {
        // Type 11 is cut to one element in the same way.
        bmrManRange = bmrWomenRange = getRange(reqParams, 11, 1);
    }
}
