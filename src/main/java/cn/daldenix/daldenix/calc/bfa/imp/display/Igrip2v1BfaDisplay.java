/*
 * Adds nothing to KoSpecialBfaDisplay: texts, colors and the index list all come from its
 * constructor and getters.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

/**
 * Igrip2 v1（bfa_type 2802）的显示，使用韩国合规的等级文字、颜色和指标列表
 */
public class Igrip2v1BfaDisplay extends KoSpecialBfaDisplay {

    public Igrip2v1BfaDisplay(Context context) {
        super(context);
    }
}
