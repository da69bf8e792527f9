/*
 * Shows a chart marker with the selected entry's height or weight, centered above the point. The
 * constructor stores the height unit, weight unit and decimal count, and tints the root layout
 * with the theme color. refreshContent switches to height mode when the height unit is zero or
 * more, and otherwise formats weight, using the high value for candle entries. getMkDisplay adds
 * the weight unit suffix, and getOffset places the marker above the point.
 */
package cn.daldenix.daldenix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 描述：线条图的marker
 **/

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {
    private TextView tvContent;
    /**
     * A value of -1 for heightUint selects weight mode, and -1 for wUinit selects the generic
     * one-decimal weight format.
     */
    private int weightPont = -1;
    private int heightUint = -1;
    private int wUinit = -1;
    private RelativeLayout mk_root;

    public MyMarkerView(Context context, int layoutResource, int wUnit, int hunit, int weigtPont) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        mk_root = findViewById(R.id.mk_root);

        this.heightUint = hunit;
        this.wUinit = wUnit;
        this.weightPont = weigtPont;
        mk_root.setBackgroundTintList(ColorStateList.valueOf(SpHelper.getThemeColor()));
    }

    //自定界面刷新
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (heightUint >= 0) {
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
                // Heights are truncated, not rounded, so 170.9 shows as 170.
                int j = (int) e.getY();

                // Candle entries in centimetres show a bare number, while line entries get a "cm"
                // suffix.
                if (heightUint == 0) {
                    tvContent.setText(String.valueOf(j));
                } else {
                    tvContent.setText(CalcUtil.getInchStr(j, false));
                }
            } else {
                int j = (int) e.getY();
                if (heightUint == 0)
                    tvContent.setText(String.valueOf(j).concat("cm"));
                else
                    tvContent.setText(CalcUtil.getInchStr(j, false));
            }

        } else {
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
                // Commas are replaced by dots so that locales with a decimal comma still show a
                // point, for example "65,5kg" as "65.5kg".
                if (wUinit != -1)
                    tvContent.setText(getMkDisplay(ce.getHigh()).replace(",", "."));
                else
                    tvContent.setText(WeightFormatUtil.formatStrByPoint(ce.getHigh(), 1, true).replace(",", "."));
            } else {
                if (wUinit != -1)
                    tvContent.setText(getMkDisplay(e.getY()).replace(",", "."));
                else
                    tvContent.setText(WeightFormatUtil.formatStrByPoint(e.getY(), 1, true).replace(",", "."));
            }
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally and lifts it 10 px above the point. A 100 by 40 marker
        // gives an offset of (-50, -50).
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }

    /**
     * Unit 3 gives stones and pounds, shown as stones, a colon, then pounds followed by "st:lb".
     * Unit 2 adds "lb", and every other unit adds "kg". weightPont sets the number of decimals.
     */
    private String getMkDisplay(double weight) {
        if (wUinit == 3) {
            int st = CalcUtil.lbToGetSt1(weight);
            double lb = CalcUtil.lbToGetStLb(weight);

            return String.valueOf(st).concat(":").concat(UnitUtil.formatStrByPoint(lb, weightPont, true).concat("st:lb"));
        } else {
            if (wUinit == 2) {
                return UnitUtil.formatStrByPoint(weight, weightPont, true).concat("lb");
            } else {
                return UnitUtil.formatStrByPoint(weight, weightPont, true).concat("kg");
            }
        }

    }
}
