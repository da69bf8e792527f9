/*
 * Adds nothing to KoSpecialBfaDisplay: texts, colors and the index list all come from its
 * constructor and getters.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

/**
 * Igrip1 v2（bfa_type 2801）的显示，使用韩国合规的等级文字、颜色和指标列表
 */
public class Igrip1v2BfaDisplay extends KoSpecialBfaDisplay {

    public Igrip1v2BfaDisplay(Context context) {
        super(context);
    }
}
