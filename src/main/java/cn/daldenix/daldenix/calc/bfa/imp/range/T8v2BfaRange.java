/*
 * Adapts T8V2Util to the index-based lookups KoSpecialBfaRange calls, keeping the inherited mt
 * index 27.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * T8 v2（bfa_type 2401）的范围，取 T8V2Util 的表
 */
public class T8v2BfaRange extends KoSpecialBfaRange {

    public T8v2BfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    @Override
    protected double[] getModelRange(double weightKg, int sex, int height, int targetIndex) {
        // T8V2Util takes the index last, matching the parent's parameter order, so the arguments
        // pass through unchanged.
        return T8V2Util.getT8Range(weightKg, sex, height, targetIndex);
    }

    @Override
    protected double[] getModelLimit(double weightKg, int sex, int targetIndex) {
        return T8V2Util.getT8Limit(weightKg, sex, targetIndex);
    }
}
