/*
 * Shared base for the per-model calculators. The constructor loads the range table's gender limits
 * and ranges into genderRange, then calls genderRange.init(). getRange, getLimit, getCurrentColor
 * and getCurrentStatus then read bounds from genderRange, keyed by the request's current body
 * part. Color and status text both find the value's band with display.getCurrentStatusPosition
 * against the same range, then index into arrays for that part. Each cal* method defaults to the
 * scale's reading in WeightInfo, and subclasses override the values their model computes.
 */
package cn.daldenix.daldenix.calc.bfa.imp.cal;

import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.bfa.base.IcBfaCalculate;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaRange;
import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

/**
 * 各型号计算类共用的部分。构造时把范围表按性别交给 genderRange 并生成按指标 id 存放的范围；
 * 各项身体成分默认直接取秤的读数（百分比项乘体重换算为 kg），由各型号按自己的算式覆盖。
 */
abstract class BaseBfaCalculate extends IcBfaCalculate {

    /**
     * genderRange.init() runs last, after range has written its gender limits and ranges into
     * genderRange.
     */
    BaseBfaCalculate(IcCustomBfaRange range, IcCustomBfaDisplay display, IcGenderRange genderRange) {
        super(range, display, genderRange);
        range.initGenderLimit(genderRange);
        range.initGenderRange(genderRange);
        genderRange.init();
    }

    @Override
    public double[] getRange(IcCustomBfaReqParams params) {
        return genderRange.getRange(params.getCurrentBodyPart());
    }

    @Override
    public double[] getLimit(IcCustomBfaReqParams params) {
        return genderRange.getLimit(params.getCurrentBodyPart());
    }

    /**
     * 当前指标的值所在等级的颜色，没有值或没有对应颜色时为 0
     */
    @Override
    public int getCurrentColor(IcCustomBfaReqParams params) {
        Integer part = params.getCurrentBodyPart();
        Double value = params.getCurValueMap().get(part);
        int[] colors = display.getBodyIndexSupportColor().get(part);
        if (value == null || colors == null) {
            return 0;
        }
        // position is the band index of the value within the part's range. If position reaches
        // past the color array (for example position 3 with 3 colors), the result falls back to 0
        // instead of indexing out of bounds.
        int position = display.getCurrentStatusPosition(value, genderRange.getRange(part));
        return position < colors.length ? colors[position] : 0;
    }

    /**
     * 当前指标的值所在等级的文字，没有值或没有对应文字时为空串
     */
    @Override
    public String getCurrentStatus(IcCustomBfaReqParams params) {
        Integer part = params.getCurrentBodyPart();
        Double value = params.getCurValueMap().get(part);
        String[] displays = display.getBodyIndexSupportDisplay().get(part);
        if (value == null || displays == null) {
            return "";
        }
        // Uses the same band position as getCurrentColor, so the text and the color for a value
        // always come from the same band. A position past the text array gives an empty string.
        int position = display.getCurrentStatusPosition(value, genderRange.getRange(part));
        return position < displays.length ? displays[position] : "";
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams params) {
        return display.getDisplayArray(params);
    }

    @Override
    public double calBfr(IcCustomBfaReqParams params) {
        // Default is the scale's own body-fat reading, passed through unchanged.
        return params.getWeight().getBfr();
    }

    /**
     * 去脂体重 = 体重 - 体重 × 体脂率 / 100
     */
    @Override
    public double calWithoutBfr(IcCustomBfaReqParams params) {
        WeightInfo weight = params.getWeight();
        // Calls calBfr(params) rather than reading the field, so a subclass that overrides calBfr
        // also changes fat-free mass.
        return KoreaUtil.get8eleFfm(weight.getWeight_kg(), calBfr(params));
    }

    @Override
    public double calRosmContain(IcCustomBfaReqParams params) {
        WeightInfo weight = params.getWeight();
        // rosm is read as a percent of body weight: 40 at 70 kg gives 28 kg.
        return weight.getRosm() * weight.getWeight_kg() / 100;
    }

    @Override
    public double calRomContain(IcCustomBfaReqParams params) {
        WeightInfo weight = params.getWeight();
        // Same percent-to-kg conversion as calRosmContain: 50 at 70 kg gives 35 kg.
        return weight.getRom() * weight.getWeight_kg() / 100;
    }

    @Override
    public double calBm(IcCustomBfaReqParams params) {
        return params.getWeight().getBm();
    }

    @Override
    public double calBmr(IcCustomBfaReqParams params) {
        return params.getWeight().getBmr();
    }

    @Override
    public double calUvi(IcCustomBfaReqParams params) {
        return params.getWeight().getUvi();
    }

    @Override
    public double calBmi(IcCustomBfaReqParams params) {
        return params.getWeight().getBmi();
    }

    @Override
    public double calWhr(IcCustomBfaReqParams params) {
        return params.getWeight().getWhr();
    }

    @Override
    public double calWaterContain(IcCustomBfaReqParams params) {
        WeightInfo weight = params.getWeight();
        // vwc is a percent of body weight: 55 at 80 kg gives 44 kg of water.
        return weight.getVwc() * weight.getWeight_kg() / 100;
    }

    @Override
    public double calMt(IcCustomBfaReqParams params) {
        return params.getWeight().getMt();
    }

    @Override
    public double calPpContain(IcCustomBfaReqParams params) {
        WeightInfo weight = params.getWeight();
        // pp is a percent of body weight: 16 at 70 kg gives 11.2 kg.
        return weight.getPp() * weight.getWeight_kg() / 100;
    }
}
