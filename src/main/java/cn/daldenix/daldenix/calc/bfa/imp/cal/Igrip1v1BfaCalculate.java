/*
 * Calculator for Igrip1 v1. When the request carries electrode info, body fat, BMR, waist-hip
 * ratio, minerals, water, skeletal muscle, protein, muscle and uvi come from KoreaUtil formulas.
 * Each formula takes the user, the weight record and the electrode info, with null as a fourth
 * argument. Without electrode info, every one of these falls back to the base class's scale
 * reading. Bone mass and BMI are not overridden. Inherited fat-free mass follows the overridden
 * calBfr.
 */
package cn.daldenix.daldenix.calc.bfa.imp.cal;

import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.imp.range.Igrip1v1BfaRange;
import cn.daldenix.daldenix.mvp.model.entity.User;

/**
 * Igrip1 v1（韩语八电极通用算法）：KoreaUtil 中八电极的通用算式（体脂率、基础代谢、腰臀比、矿物质、
 * 水分、骨骼肌、蛋白质、肌肉量、内脏脂肪），骨量取秤的读数。这些算式要用五个阻抗，没有电极数据时各项取秤的读数。
 */
public class Igrip1v1BfaCalculate extends BaseBfaCalculate {

    public Igrip1v1BfaCalculate(Igrip1v1BfaRange range, IcCustomBfaDisplay bfaDisplay, IcGenderRange genderRange) {
        super(range, bfaDisplay, genderRange);
    }

    /**
     * Only a null check: whether electrode info is present decides the path of every override
     * below.
     */
    private static boolean hasEle(IcCustomBfaReqParams params) {
        return params.getElectrodeInfo() != null;
    }

    @Override
    public double getStandardWeight(IcCustomBfaReqParams params) {
        User user = params.getUser();
        // Passes true as the third argument, where WellandBfaCalculate passes false to the same
        // call.
        return CalcWeight.getNormWeight(user.getSex(), user.getHeight(), true);
    }

    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        if (!hasEle(params)) {
            return super.calBfr(params);
        }
        // Body fat from KoreaUtil.getKoBfr. The trailing null is passed the same way to every
        // KoreaUtil call in this class.
        return KoreaUtil.getKoBfr(params.getUser(), params.getWeight(), params.getElectrodeInfo(), null);
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        if (!hasEle(params)) {
            return super.calBmr(params);
        }
        return KoreaUtil.getBmr(params.getUser(), params.getWeight(), params.getElectrodeInfo(), null);
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        if (!hasEle(params)) {
            return super.calWhr(params);
        }
        return KoreaUtil.getWhr(params.getUser(), params.getWeight(), params.getElectrodeInfo(), null);
    }

    @Override
    public double calMt(IcCustomBfaReqParams params) {
        if (!hasEle(params)) {
            return super.calMt(params);
        }
        // calMt returns KoreaUtil.getMinerals, so here the mt value is the minerals result.
        return KoreaUtil.getMinerals(params.getUser(), params.getWeight(), params.getElectrodeInfo(), null);
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        if (!hasEle(params)) {
            return super.calWaterContain(params);
        }
        return KoreaUtil.getKoWaterContain(params.getUser(), params.getWeight(), params.getElectrodeInfo(), null);
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        if (!hasEle(params)) {
            return super.calRosmContain(params);
        }
        // Skeletal muscle from KoreaUtil.get8eleBsrContain. The fallback is the base's rosm
        // percent times weight.
        return KoreaUtil.get8eleBsrContain(params.getUser(), params.getWeight(), params.getElectrodeInfo(), null);
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        if (!hasEle(params)) {
            return super.calPpContain(params);
        }
        return KoreaUtil.getKoPpContain(params.getUser(), params.getWeight(), params.getElectrodeInfo(), null);
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        if (!hasEle(params)) {
            return super.calRomContain(params);
        }
        // Muscle in kg from KoreaUtil.getKoRomKg. The fallback is rom percent times weight.
        return KoreaUtil.getKoRomKg(params.getUser(), params.getWeight(), params.getElectrodeInfo(), null);
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        if (!hasEle(params)) {
            return super.calUvi(params);
        }
        // The uvi value comes from KoreaUtil.getVf when electrode info is present.
        return KoreaUtil.getVf(params.getUser(), params.getWeight(), params.getElectrodeInfo(), null);
    }
}
