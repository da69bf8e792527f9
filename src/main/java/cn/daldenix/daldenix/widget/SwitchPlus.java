/*
 * A SwitchButton whose constructors only pass through. setActColor hands the colour and this
 * switch to ThemeHelper.setSwitchButtonsColor.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.daldenix.daldenix.app.utils.ThemeHelper;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Toggle switch whose "on" track follows the theme colour.
 */
public class SwitchPlus extends SwitchButton {

    public SwitchPlus(Context context) {
        super(context);
    }

    public SwitchPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No colour is applied at construction; it changes only when this is called.
     */
    public void setActColor(int color) {
        ThemeHelper.setSwitchButtonsColor(color, this);
    }
}
