/*
 * Adds nothing to KoSpecialBfaDisplay: its constructor sets up all tables.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

/**
 * T9的显示，使用韩国合规的等级文字、颜色和指标列表
 */
public class T9BfaDisplay extends KoSpecialBfaDisplay {

    public T9BfaDisplay(Context context) {
        super(context);
    }
}
