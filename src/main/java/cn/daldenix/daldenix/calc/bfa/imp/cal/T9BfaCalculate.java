/*
 * Calculator for T9. Nine values come from T9CalcUtil, each called with the user, the weight
 * record and params.getImp(). Standard weight uses the shared T8 v2 call. BMI stays the base's
 * scale reading. Inherited fat-free mass uses this class's calBfr.
 */
package cn.daldenix.daldenix.calc.bfa.imp.cal;

import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.T9CalcUtil;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.imp.range.T9BfaRange;

/**
 * T9：T9CalcUtil 的算式。
 * 标准体重沿用 T8 v2 的算式（T8V2Util），本代码中没有 T9 自己的。
 */
public class T9BfaCalculate extends BaseBfaCalculate {

    public T9BfaCalculate(T9BfaRange range, IcCustomBfaDisplay bfaDisplay, IcGenderRange genderRange) {
        super(range, bfaDisplay, genderRange);
    }

    @Override
    public double getStandardWeight(IcCustomBfaReqParams params) {
        return T8V2Util.getT8StanardWeight(params.getUser());
    }

    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        // Body fat from getT9Bfr. The inherited calWithoutBfr reads this result.
        return T9CalcUtil.getT9Bfr(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        // Skeletal muscle (rosm) from getT9Skm.
        return T9CalcUtil.getT9Skm(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        // Muscle in kg (rom) from getT9RomKg.
        return T9CalcUtil.getT9RomKg(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calBm(IcCustomBfaReqParams params) {
        return T9CalcUtil.getT9Bm(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        return T9CalcUtil.getT9Bmr(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        // The uvi value from getT9Vf.
        return T9CalcUtil.getT9Vf(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        return T9CalcUtil.getT9WHR(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        // Water in kg from getT9WaterKg.
        return T9CalcUtil.getT9WaterKg(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calMt(IcCustomBfaReqParams params) {
        return T9CalcUtil.getT9Mt(params.getUser(), params.getWeight(), params.getImp());
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        // Protein in kg (pp) from getT9PpKg.
        return T9CalcUtil.getT9PpKg(params.getUser(), params.getWeight(), params.getImp());
    }
}
