/*
 * Calculator for TX. Nine values come from TxCalcUtil, each called with the user, the weight
 * record and params.getImp(). Standard weight uses the shared T8 v2 call. BMI stays the base's
 * scale reading. Inherited fat-free mass uses this class's calBfr.
 */
package cn.daldenix.daldenix.calc.bfa.imp.cal;

import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.TxCalcUtil;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.imp.range.TxBfaRange;

/**
 * TX（bfa_type 2610）：TxCalcUtil 的算式。标准体重沿用 T8 v2 的算式（T8V2Util），本代码中没有 TX 自己的。
 */
public class TxBfaCalculate extends BaseBfaCalculate {

    public TxBfaCalculate(TxBfaRange range, IcCustomBfaDisplay bfaDisplay, IcGenderRange genderRange) {
        super(range, bfaDisplay, genderRange);
    }

    @Override
    public double getStandardWeight(IcCustomBfaReqParams params) {
        return T8V2Util.getT8StanardWeight(params.getUser());
    }

    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        // Body fat from getTXBfr. The inherited calWithoutBfr reads this result.
        return TxCalcUtil.getTXBfr(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        // Skeletal muscle (rosm) from getTXSkm.
        return TxCalcUtil.getTXSkm(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        // Muscle in kg (rom) from getTXRomKg.
        return TxCalcUtil.getTXRomKg(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calBm(IcCustomBfaReqParams params) {
        return TxCalcUtil.getTXBm(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        return TxCalcUtil.getTXBmr(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        // The uvi value from getTXVf.
        return TxCalcUtil.getTXVf(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        return TxCalcUtil.getTXWHR(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        // Water in kg from getTXWaterKg.
        return TxCalcUtil.getTXWaterKg(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calMt(IcCustomBfaReqParams params) {
        return TxCalcUtil.getTXMt(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        // Protein in kg (pp) from getTXPpKg.
        return TxCalcUtil.getTXPpKg(params.getUser(), params.getWeight(), params.getImp());
    }
}
