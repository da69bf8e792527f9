package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the account screens' layouts and bindings use for {@link ClearEdittextUserInfo}.
 */
public class ClearEdittext extends ClearEdittextUserInfo {

    public ClearEdittext(Context context) {
        super(context);
    }

    public ClearEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
