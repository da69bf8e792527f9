/*
 * Selects table type 0, so every NewHealthRange lookup in WellandBfaRange uses type 0 and weight
 * falls back to the common range.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * 含水量型（账户体脂算法 0）的范围，取 NewHealthRange 中类型 0 的标准表
 */
public class WellandWaterContainBfaRange extends WellandBfaRange {

    public WellandWaterContainBfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    @Override
    protected int getRangeType() {
        return 0;
    }
}
