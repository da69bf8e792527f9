/*
 * Calculator for Igrip2 v1. Body fat and bone mass use Igrip2Util only when electrode info is
 * present, and otherwise use the scale reading. The other eight values call their Igrip2Util
 * formula without that check. BMI is not overridden. Inherited fat-free mass follows calBfr.
 */
package cn.daldenix.daldenix.calc.bfa.imp.cal;

import cn.daldenix.daldenix.calc.Igrip2Util;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.imp.range.Igrip2v1BfaRange;

/**
 * Igrip2 v1（bfa_type 2802）：Igrip2Util 的算式。体脂率和骨量要用电极数据中的阻抗，没有时取秤的读数。
 * 标准体重沿用 T8 v2 的算式（T8V2Util），本代码中没有这一型号自己的。
 */
public class Igrip2v1BfaCalculate extends BaseBfaCalculate {

    public Igrip2v1BfaCalculate(Igrip2v1BfaRange range, IcCustomBfaDisplay bfaDisplay, IcGenderRange genderRange) {
        super(range, bfaDisplay, genderRange);
    }

    @Override
    public double getStandardWeight(IcCustomBfaReqParams params) {
        // Standard weight uses the shared T8 v2 call, which takes only the user.
        return T8V2Util.getT8StanardWeight(params.getUser());
    }

    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        // Without electrode info, this returns the scale's body-fat reading.
        if (params.getElectrodeInfo() == null) {
            return super.calBfr(params);
        }
        return Igrip2Util.getV2Bfr(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calBm(IcCustomBfaReqParams params) {
        // Without electrode info, this returns the scale's bone-mass reading.
        if (params.getElectrodeInfo() == null) {
            return super.calBm(params);
        }
        return Igrip2Util.getIgrip2Bm(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        // No electrode check here, unlike calBfr and calBm.
        return Igrip2Util.getV2Skm(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        // Muscle (rom) comes from getIgrip2MuscleWtKg, while skeletal muscle (rosm) comes from
        // getV2Skm.
        return Igrip2Util.getIgrip2MuscleWtKg(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        return Igrip2Util.getV2Bmr(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        // The uvi value comes from Igrip2Util.getV2Uvi.
        return Igrip2Util.getV2Uvi(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        return Igrip2Util.getV2Whr(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        // Water from getIgrip2CotainWater, passed straight through.
        return Igrip2Util.getIgrip2CotainWater(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calMt(IcCustomBfaReqParams params) {
        return Igrip2Util.getV2Mt(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        return Igrip2Util.getV2Pp(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }
}
