package cn.daldenix.daldenix.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Number fields of the drink settings, which take volumes from 0 to 1000 ml.
 */
public class CommonUtil {

    private static final int RANGE_MIN = 0;
    private static final int RANGE_MAX = 1000;

    private CommonUtil() {
    }

    /**
     * The whole number in the field, or 0 when it is empty or not a number.
     */
    public static int getNumberByEditText(EditText editText) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Keeps what is typed within the range: a larger number is replaced by the maximum.
     */
    public static void setTextChangeListenerForRange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                int value;
                try {
                    value = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    value = RANGE_MAX;
                }
                int clamped = Math.max(RANGE_MIN, Math.min(RANGE_MAX, value));
                if (clamped != value || !text.equals(String.valueOf(value))) {
                    editText.setText(String.valueOf(clamped));
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }
}
