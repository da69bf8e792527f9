/*
 * Builds rows of equally weighted children from arrays: text labels, numeric labels or colored
 * bars. Each of the three builders starts by removing all children, so one call fully describes
 * the row's content. Every child gets weight 1, so the children share the available space equally.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.util.BitmapUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

public class DynamicLinearLayout extends LinearLayout {

    public DynamicLinearLayout(Context context) {
        super(context);
    }

    public DynamicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    /**
     * Makes one label per string. Rows of more than four labels use 8 sp text instead of 10 sp to
     * fit the narrower cells.
     */
    public void addDisplayTextView(String[] display) {
        this.removeAllViews();
        for (int i = 0; i < display.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            if (display.length > 4) {
                textView.setTextSize(8);
            }else {
                textView.setTextSize(10);
            }
            textView.setTextColor(ColorUtils.getColor(R.color.color_advice_dark_gray));
            // A zero size plus weight 1 makes the cell's size come from the weight, so every cell
            // gets an equal share.
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            textView.setLayoutParams(params);
            // Long labels wrap to at most two lines, and the end of any remaining text is replaced
            // by an ellipsis.
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(display[i]);
            addView(textView, params);
        }
    }

    /**
     * Shows each value with Java's default double-to-string conversion, so 18.5 shows as "18.5"
     * and 20 as "20.0".
     */
    public void addRangeTv(double[] position) {
        this.removeAllViews();
        for (int i = 0; i < position.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(10);
            textView.setTextColor(Color.parseColor("#333333"));
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            textView.setLayoutParams(params);
            textView.setText(position[i] + "");
            addView(textView, params);
        }
    }

    /**
     * With isCorrnet true, each entry of position is used as a color for a 4 dp bar. With false,
     * only the array length matters and every bar is a 5 dp gray segment.
     */
    public void addBar(int[] position, boolean isCorrnet) {
        this.removeAllViews();
        for (int i = 0; i < position.length; i++) {
            View view = new View(getContext());
            LayoutParams layoutParams;
            if (isCorrnet) {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(4));
                // Only the first and last bars receive rounded backgrounds, with the boolean
                // choosing the side, so the row looks like one bar with rounded ends. A
                // single-entry array takes the first-bar branch.
                if (i == 0) {
                    view.setBackground(BitmapUtil.getRoundCornerBg(position[i], true, 4));
                } else if (i == position.length - 1) {
                    view.setBackground(BitmapUtil.getRoundCornerBg(position[i], false, 4));
                } else {
                    view.setBackgroundColor(position[i]);
                }
            } else {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(5));
                // Gray segments after the first get a 5 dp start margin, which separates them with
                // visible gaps.
                if (i > 0) {
                    layoutParams.setMarginStart(SizeUtils.dp2px(5));
                }
                view.setBackgroundColor(Color.parseColor("#d4d4d4"));
            }
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            addView(view, layoutParams);

        }
    }

}
