/*
 * Adds nothing to KoSpecialBfaDisplay: its constructor sets up all tables.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

/**
 * T8 v2（bfa_type 2401）的显示，使用韩国合规的等级文字、颜色和指标列表
 */
public class T8v2BfaDisplay extends KoSpecialBfaDisplay {

    public T8v2BfaDisplay(Context context) {
        super(context);
    }
}
