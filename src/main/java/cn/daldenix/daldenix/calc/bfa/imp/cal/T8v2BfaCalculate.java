/*
 * Calculator for T8 v2. Standard weight, body fat and eight more values come from T8V2Util. Each
 * formula takes only the user and the weight record, so neither electrode info nor getImp()
 * affects the results. BMI stays the base's scale reading.
 */
package cn.daldenix.daldenix.calc.bfa.imp.cal;

import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.imp.range.T8v2BfaRange;

/**
 * T8 v2（bfa_type 2401）：T8V2Util 的算式
 */
public class T8v2BfaCalculate extends BaseBfaCalculate {

    public T8v2BfaCalculate(T8v2BfaRange range, IcCustomBfaDisplay bfaDisplay, IcGenderRange genderRange) {
        super(range, bfaDisplay, genderRange);
    }

    @Override
    public double getStandardWeight(IcCustomBfaReqParams params) {
        return T8V2Util.getT8StanardWeight(params.getUser());
    }

    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        // Body fat from the user and the record alone. calWithoutBfr below uses this value.
        return T8V2Util.getV2Bfr(params.getUser(), params.getWeight());
    }

    @Override
    public double calWithoutBfr(IcCustomBfaReqParams params) {
        // The same computation as the base method: KoreaUtil.get8eleFfm at the record's weight
        // with this class's calBfr.
        return KoreaUtil.get8eleFfm(params.getWeight().getWeight_kg(), calBfr(params));
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        // Skeletal muscle (rosm) from getT8SkMucleWt.
        return T8V2Util.getT8SkMucleWt(params.getUser(), params.getWeight());
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        // Muscle (rom) from getT8MuscleKg.
        return T8V2Util.getT8MuscleKg(params.getUser(), params.getWeight());
    }

    @Override
    public double calBm(IcCustomBfaReqParams params) {
        return T8V2Util.getT8Bm(params.getUser(), params.getWeight());
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        return T8V2Util.getT8Bmr(params.getUser(), params.getWeight());
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        // The uvi value from getT8V2Uvi.
        return T8V2Util.getT8V2Uvi(params.getUser(), params.getWeight());
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        return T8V2Util.getT8Whr(params.getUser(), params.getWeight());
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        return T8V2Util.getT8WaterContain(params.getUser(), params.getWeight());
    }

    @Override
    public double calMt(IcCustomBfaReqParams params) {
        // Minerals (mt) from getT8V2Mt.
        return T8V2Util.getT8V2Mt(params.getUser(), params.getWeight());
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        return T8V2Util.getPpContain(params.getUser(), params.getWeight());
    }
}
