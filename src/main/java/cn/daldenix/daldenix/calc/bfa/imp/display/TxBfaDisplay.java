/*
 * Adds nothing to KoSpecialBfaDisplay: its constructor sets up all tables.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

/**
 * TX（bfa_type 2610）的显示，使用韩国合规的等级文字、颜色和指标列表
 */
public class TxBfaDisplay extends KoSpecialBfaDisplay {

    public TxBfaDisplay(Context context) {
        super(context);
    }
}
