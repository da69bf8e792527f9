/*
 * Calculator for Igrip1 v2. Body fat and bone mass use KoreaUtil.getIgrip1V2* only when electrode
 * info is present, and otherwise fall back to the scale reading. The other eight values call their
 * getIgrip1V2* formula without that check. BMI is not overridden. Inherited fat-free mass follows
 * calBfr, so it changes with the same electrode test.
 */
package cn.daldenix.daldenix.calc.bfa.imp.cal;

import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.imp.range.Igrip1v2BfaRange;

/**
 * Igrip1 v2（bfa_type 2801）：KoreaUtil.getIgrip1V2* 的算式。体脂率和骨量要用电极数据中的阻抗，
 * 没有时取秤的读数。标准体重沿用 T8 v2 的算式（T8V2Util）。
 */
public class Igrip1v2BfaCalculate extends BaseBfaCalculate {

    public Igrip1v2BfaCalculate(Igrip1v2BfaRange range, IcCustomBfaDisplay bfaDisplay, IcGenderRange genderRange) {
        super(range, bfaDisplay, genderRange);
    }

    @Override
    public double getStandardWeight(IcCustomBfaReqParams params) {
        // The same standard-weight call is used by T8v2, T9, TX and Igrip2 v1.
        return T8V2Util.getT8StanardWeight(params.getUser());
    }

    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        // Without electrode info, this returns the scale's body-fat reading.
        if (params.getElectrodeInfo() == null) {
            return super.calBfr(params);
        }
        return KoreaUtil.getIgrip1V2Bfr(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calBm(IcCustomBfaReqParams params) {
        // Without electrode info, this returns the scale's bone-mass reading.
        if (params.getElectrodeInfo() == null) {
            return super.calBm(params);
        }
        return KoreaUtil.getIgrip1V2Bm(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        // Unlike calBfr and calBm, this has no electrode check. The request's electrode info is
        // passed as it stands.
        return KoreaUtil.getIgrip1V2Skm(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        return KoreaUtil.getIgrip1V2Rom(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        return KoreaUtil.getIgrip1V2Bmr(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        // The uvi value comes from getIgrip1V2Uvi, with no fallback to the scale reading.
        return KoreaUtil.getIgrip1V2Uvi(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        return KoreaUtil.getIgrip1V2Whr(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        // Water in the unit returned by getIgrip1V2CotainWater, passed straight through.
        return KoreaUtil.getIgrip1V2CotainWater(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calMt(IcCustomBfaReqParams params) {
        return KoreaUtil.getIgrip1V2Mt(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        return KoreaUtil.getIgrip1V2Pp(params.getUser(), params.getWeight(), params.getElectrodeInfo());
    }
}
