/*
 * Connects TX to KoSpecialBfaRange by forwarding both lookups to TxCalcUtil; the mt index stays at
 * 27.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.TxCalcUtil;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * TX（bfa_type 2610）的范围，取 TxCalcUtil 的表
 */
public class TxBfaRange extends KoSpecialBfaRange {

    public TxBfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    @Override
    protected double[] getModelRange(double weightKg, int sex, int height, int targetIndex) {
        // Weight, sex, height and index are passed in the same order they arrive.
        return TxCalcUtil.getTXRange(weightKg, sex, height, targetIndex);
    }

    @Override
    protected double[] getModelLimit(double weightKg, int sex, int targetIndex) {
        return TxCalcUtil.getTXLimit(weightKg, sex, targetIndex);
    }
}
