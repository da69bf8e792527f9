/*
 * Selects table type 2, which also switches WellandBfaRange.initWtRange to the height-based weight
 * lookup.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * 账户体脂算法 2的范围，取 NewHealthRange 中类型 2 的标准表
 */
public class Welland03BfaRange extends WellandBfaRange {

    public Welland03BfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    @Override
    protected int getRangeType() {
        return 2;
    }
}
