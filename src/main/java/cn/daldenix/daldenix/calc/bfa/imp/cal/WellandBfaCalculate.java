/*
 * Every body-composition value here is the base class's scale reading, and only standard weight is
 * defined in this class.
 */
package cn.daldenix.daldenix.calc.bfa.imp.cal;

import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaRange;
import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.mvp.model.entity.User;

/**
 * 秤自带算法：各项取秤的读数。四种 Welland 范围和报告范围共用本类。
 */
public class WellandBfaCalculate extends BaseBfaCalculate {

    public WellandBfaCalculate(IcCustomBfaRange range, IcCustomBfaDisplay bfaDisplay, IcGenderRange genderRange) {
        super(range, bfaDisplay, genderRange);
    }

    /**
     * 身高² × 22（男）或 20.6（女）
     */
    @Override
    public double getStandardWeight(IcCustomBfaReqParams params) {
        User user = params.getUser();
        // Third argument false, where Igrip1 v1 passes true. By the formula above, 1.70 m for a
        // man gives 1.70² × 22 = 63.58.
        return CalcWeight.getNormWeight(user.getSex(), user.getHeight(), false);
    }
}
