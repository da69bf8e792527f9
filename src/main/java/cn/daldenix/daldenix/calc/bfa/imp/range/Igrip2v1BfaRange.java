/*
 * Supplies the Igrip2 v1 table lookups called by KoSpecialBfaRange's init methods; this class
 * holds no state of its own.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.Igrip2Util;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * Igrip2 v1（bfa_type 2802）的范围，取 Igrip2Util 的表，矿物质序号为 25
 */
public class Igrip2v1BfaRange extends KoSpecialBfaRange {

    public Igrip2v1BfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    @Override
    protected double[] getModelRange(double weightKg, int sex, int height, int targetIndex) {
        // Igrip2Util expects the index before weight, sex and height, so the parameters are
        // reordered.
        return Igrip2Util.getIgrip2Range(targetIndex, weightKg, sex, height);
    }

    @Override
    protected double[] getModelLimit(double weightKg, int sex, int targetIndex) {
        return Igrip2Util.getIgrip2Limit(weightKg, sex, targetIndex);
    }

    @Override
    protected int getMtIndex() {
        // Replaces the default 27, so mt range and limit queries both use index 25.
        return 25;
    }
}
