/*
 * Routes KoSpecialBfaRange's range and limit lookups to T9CalcUtil and keeps the default mt index
 * 27.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.T9CalcUtil;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * T9 的范围，取 T9CalcUtil 的表
 */
public class T9BfaRange extends KoSpecialBfaRange {

    public T9BfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    @Override
    protected double[] getModelRange(double weightKg, int sex, int height, int targetIndex) {
        // The argument order matches the parent signature, with the index last.
        return T9CalcUtil.getT9Range(weightKg, sex, height, targetIndex);
    }

    @Override
    protected double[] getModelLimit(double weightKg, int sex, int targetIndex) {
        return T9CalcUtil.getT9Limit(weightKg, sex, targetIndex);
    }
}
