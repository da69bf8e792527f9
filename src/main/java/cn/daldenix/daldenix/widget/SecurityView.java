/*
 * Collects a four-digit verification code typed into an EditText whose cursor is hidden. Each
 * keystroke's text is moved into a StringBuffer and the field is emptied, so the buffer holds the
 * code. The cell matching each entered position is tinted with the theme colour. A key listener
 * handles Delete by trimming the buffer and greying the freed cell. InputCompleteListener is told
 * when the fourth digit arrives and on each deletion.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;

/**
 * 用户输入验证码
 */
public class SecurityView extends ConstraintLayout {
    private EditText editText;
    /**
     * The EditText is emptied after each keystroke, so this buffer, not the field, holds the code.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private InputCompleteListener inputCompleteListener;
    /**
     * Cells cv1 to cv4; index i is tinted when the character at position i is entered.
     */
    private View[] views;
    private String inputContent;
    /**
     * Equals the buffer length whenever the buffer is non-empty, so delete(count - 1, count)
     * removes the last character. It starts at 4.
     */
    private int count = 4;
    private ColorStateList colorStateList;
    private ColorStateList grayStateList;

    public SecurityView(@NonNull Context context) {
        this(context, null);
    }

    public SecurityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_security_code, this);
        editText = findViewById(R.id.et);
        views = new View[4];
        views[0] = findViewById(R.id.cv1);
        views[1] = findViewById(R.id.cv2);
        views[2] = findViewById(R.id.cv3);
        views[3] = findViewById(R.id.cv4);
        editText.setCursorVisible(false);

        setListener();
        // The theme colour is read once, at construction.
        colorStateList = ColorStateList.valueOf(SpHelper.getThemeColor());
        grayStateList = ColorStateList.valueOf(Color.parseColor("#d4d4d4"));
    }

    public EditText getEditText() {
        return editText;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    private void setListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText("") below re-enters this callback with empty text, and this check keeps
                // that pass from appending anything.
                if (!editable.toString().equals("")) {
                    // Once four characters are held, further input is discarded.
                    if (stringBuffer.length() > 3) {
                        editText.setText("");
                        return;
                    }

                    stringBuffer.append(editable);
                    editText.setText("");
                    count = stringBuffer.length();

                    inputContent = stringBuffer.toString();
                    // Fires only when the length is exactly 4, before the cells are tinted.
                    if (stringBuffer.length() == 4 && inputCompleteListener != null) {
                        inputCompleteListener.inputComplete();
                    }

                    for (int i = 0; i < stringBuffer.length(); i++) {
                        views[i].setBackgroundTintList(colorStateList);
                    }
                }
            }
        });

        // The EditText never keeps text, so its own backspace has nothing to remove. Returning
        // true consumes the Delete key-down.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (onKeyDelete()) {
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Example: with buffer "123" and count 3, Delete removes "3", count becomes 2 and cell 2 turns
     * grey. When count is 0 the buffer is empty, so count is set back to 4 and nothing is removed.
     */
    public boolean onKeyDelete() {
        if (count == 0) {
            count = 4;
            return true;
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.delete(count - 1, count);
            count--;
            inputContent = stringBuffer.toString();
            views[stringBuffer.length()].setBackgroundTintList(grayStateList);
            if (inputCompleteListener != null) {
                inputCompleteListener.deleteContent(true);
            }
        }
        return false;
    }

    /**
     * Empties the buffer and greys all four cells without calling the listener.
     */
    public void clearEditText() {
        stringBuffer.delete(0, stringBuffer.length());
        inputContent = stringBuffer.toString();
        for (int i = 0; i < views.length; i++) {
            views[i].setBackgroundTintList(grayStateList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return inputContent;
    }
}
