/*
 * Supplies the Igrip1 v2 table lookups that the KoSpecialBfaRange template methods call, so all
 * range and limit filling happens in the parent.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.Igirl1V2Util;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * Igrip1 v2（bfa_type 2801）的范围，取 Igirl1V2Util 的表，矿物质序号为 25
 */
public class Igrip1v2BfaRange extends KoSpecialBfaRange {

    public Igrip1v2BfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    @Override
    protected double[] getModelRange(double weightKg, int sex, int height, int targetIndex) {
        // Igirl1V2Util takes the index first, so the arguments are reordered here.
        return Igirl1V2Util.getIgrip1V2Range(targetIndex, weightKg, sex, height);
    }

    @Override
    protected double[] getModelLimit(double weightKg, int sex, int targetIndex) {
        return Igirl1V2Util.getIgrip1V2Limit(weightKg, sex, targetIndex);
    }

    @Override
    protected int getMtIndex() {
        // Overrides the parent default of 27, so all four mt lookups use index 25 in this table.
        return 25;
    }
}
