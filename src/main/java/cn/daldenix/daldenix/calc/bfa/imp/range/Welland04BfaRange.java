/*
 * Selects table type 3, which also sends initWtRange to getWtStandardValue instead of the common
 * weight range.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * 账户体脂算法 3的范围，取 NewHealthRange 中类型 3 的标准表
 */
public class Welland04BfaRange extends WellandBfaRange {

    public Welland04BfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    @Override
    protected int getRangeType() {
        return 3;
    }
}
