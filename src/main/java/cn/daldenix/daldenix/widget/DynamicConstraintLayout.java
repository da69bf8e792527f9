/*
 * Lays out a row of range labels inside a constraint layout by horizontal bias instead of by
 * weights. addRangeTv removes the existing children, then adds one small gray TextView per value.
 * Each label is pinned to both sides of this layout and offset by a bias that spaces the labels
 * evenly. The label text is chosen from bodyPart and weightPoint through the shared unit
 * formatting helpers.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.calc.UnitUtil;

import com.blankj.utilcode.util.ColorUtils;

public class DynamicConstraintLayout extends ConstraintLayout {
    public DynamicConstraintLayout(Context context) {
        super(context);
    }

    public DynamicConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces every child, so calling it again rebuilds the labels and does not append to them.
     * An empty array leaves the layout empty.
     */
    public void addRangeTv(double[] position, int weightPoint, int mKgSelectedPosition, int bodyPart) {
        this.removeAllViews();
        for (int i = 0; i < position.length; i++) {
            TextView textView = new TextView(getContext());
            // A generated id gives each label its own id, which constraint layout uses to tell its
            // children apart.
            textView.setId(View.generateViewId());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(10);
            textView.setTextColor(ColorUtils.getColor(R.color.color_advice_dark_gray));
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Constraining both sides to this layout lets horizontalBias pick the position between
            // the left and right edges.
            params.startToStart = getId();
            params.endToEnd = getId();
            // Splits the width into n + 1 equal gaps. For three values the biases are 0.25, 0.5
            // and 0.75, so no label sits on an edge.
            params.horizontalBias = (float) ((1.0 / (position.length + 1)) * (i + 1));
            LogUtil.logV("horizontalBias ", "第几个:" + i + " ----- " + params.horizontalBias);
            textView.setLayoutParams(params);
            String display;
            // bodyPart 1 passes all formatting to getRangDisplay. For other parts, weightPoint
            // selects the format: 2 uses two decimals, 0 uses the fixed-to-int value divided by
            // 10, and any other value uses one decimal with an empty suffix.
            if (bodyPart == 1) {
                display = UnitUtil.getRangDisplay(position[i], weightPoint, mKgSelectedPosition);
            } else {
                if (weightPoint == 2) {
                    display = UnitUtil.getDislapyVaule(position[i], 2).concat("");
                } else if (weightPoint == 0) {
                    display = String.valueOf(UnitUtil.ICAlgCommon_fixToInt((float) position[i]) / 10);
                } else {
                    display = UnitUtil.format1DecimalDisplay(position[i], "", mKgSelectedPosition);
                }
            }
            textView.setText(display);
            addView(textView, params);
        }
    }
}
