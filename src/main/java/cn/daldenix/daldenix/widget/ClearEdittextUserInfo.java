/*
 * Clears text from a text field by tapping its right-hand icon, and swaps that icon with focus.
 * The constructors call init, which prepares two 16 dp icons and registers the field as its own
 * focus and text listener. Focus changes and text edits both end in setDrawableVisible, which
 * shows the clear icon while focused and the go icon otherwise. onTouchEvent reads the shared
 * hasFocus flag, so a tap on the icon empties the text only while the field has focus.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import cn.daldenix.daldenix.R;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Holds both right-hand icons and the last focus state so that the touch and text callbacks can
 * pick an icon without querying the view.
 */
public class ClearEdittextUserInfo extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable drawableClear, drawableGo;
    /**
     * 控件是否有焦点
     */
    private boolean hasFocus;

    public ClearEdittextUserInfo(Context context) {
        this(context, null);
    }

    public ClearEdittextUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEdittextUserInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Focuses and centers the field, moves the cursor after the last character, and asks for the
     * soft keyboard.
     */
    public void setFocus() {
        requestFocus();
        setGravity(Gravity.CENTER);
        // Posting defers the keyboard request to a later pass of the message queue, after the
        // focus request has been handled.
        post(() -> {
            InputMethodManager inputManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(ClearEdittextUserInfo.this, 0);
        });
        setSelection (getText().length());
    }

    /**
     * Must run before any focus or text event, because setDrawableVisible and onTouchEvent use
     * both icons it loads.
     */
    private void init() {
        // 获取 EditText 的 Drawable 右侧,绑定到 EditText 右侧
        drawableClear = getCompoundDrawables()[2];
        if (drawableClear == null) {
            drawableClear = getResources().getDrawable(R.mipmap.icon_user_close);
        }
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws a drawable at the bounds already set on it.
        drawableClear.setBounds(0, 0, SizeUtils.dp2px(16), SizeUtils.dp2px(16));

        drawableGo = getCompoundDrawables()[2];
        if (drawableGo == null) {
            drawableGo = getResources().getDrawable(R.mipmap.icon_user_go);
        }
        drawableGo.setBounds(0, 0, SizeUtils.dp2px(16), SizeUtils.dp2px(16));

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // Starts in the unfocused state, so the go icon shows until the field gains focus.
        setDrawableVisible (false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // Index 2 is the right-hand compound drawable; with no icon on that side no hit area
            // is tested.
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from the icon's left edge to the start of the right padding.
                // Example: width 300, total right padding 60 and padding 20 give 240 <
                // x < 280.
                boolean isCancleTouched = event.getX() > (getWidth() - getTotalPaddingRight()) && event.getX() < ((getWidth() - getPaddingRight()));
                if (isCancleTouched) {
                    if (hasFocus) {
                        this.setText("");
                    }
                }
            }
        }
        // The event is always passed to the superclass, so normal cursor placement and focus
        // handling still happen after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setDrawableVisible(true);
        } else {
            setDrawableVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Reapplies the icon for the current focus state on every edit, so typing while focused
        // keeps the clear icon.
        setDrawableVisible(hasFocus);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Keeps the left, top and bottom drawables and replaces only the right one; true shows the
     * clear icon, false the go icon.
     */
    protected void setDrawableVisible(boolean visible) {
        Drawable right = visible ? drawableClear : drawableGo;
        setCompoundDrawables(this.getCompoundDrawables()[0],
                this.getCompoundDrawables()[1], right,
                this.getCompoundDrawables()[3]);
    }
}
