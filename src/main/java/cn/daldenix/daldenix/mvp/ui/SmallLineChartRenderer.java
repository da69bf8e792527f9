/*
 * Replaces the library's value drawing with its own pass over each line data set; other drawing is
 * inherited from LineChartRenderer. For each set that draws values and has entries, it loads the
 * set's text size and typeface into the value paint. For each entry it asks the set's value
 * formatter for a point label, maps the point to pixels and draws the label centred on a clamped
 * x.
 */
package cn.daldenix.daldenix.mvp.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer for the small share-list charts, which have little room around the line: a point
 * label goes above its point, or below it when it would leave the top of the chart, and is moved
 * in from the left and right edges so it is never cut.
 */
public class SmallLineChartRenderer extends LineChartRenderer {

    public SmallLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        // With no data there is nothing to draw, so it returns before touching the paint.
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setTypeface(set.getValueTypeface());
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            // Space between a point and its label: the circle radius when circles are drawn, plus
            // 4dp. With radius 3px at density 2 this is 3 + 8 = 11px.
            float gap = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
            Transformer transformer = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                String label = set.getValueFormatter().getPointLabel(entry);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                // Only y is scaled by the animation phase, so labels rise with the line during a y
                // animation.
                float[] point = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
                transformer.pointValuesToPixel(point);
                // Skips points more than a pixel left or right of the content area; the 1px slack
                // keeps labels on points that sit exactly on an edge.
                if (point[0] < mViewPortHandler.contentLeft() - 1f || point[0] > mViewPortHandler.contentRight() + 1f) {
                    continue;
                }
                float halfWidth = mValuePaint.measureText(label) / 2f;
                // Keeps the whole label width inside the content area. With contentLeft 10, a half
                // width of 20 and a point at x 15, x becomes 30.
                float x = Math.max(mViewPortHandler.contentLeft() + halfWidth,
                        Math.min(point[0], mViewPortHandler.contentRight() - halfWidth));
                // y is the text baseline and ascent is negative, so y + ascent is the top of the
                // text. With the point at 12, gap 11 and ascent -20, the top would be -19, above
                // contentTop, so the baseline moves below the point to 12 + 11 + 20 = 43.
                float y = point[1] - gap;
                if (y + fm.ascent < mViewPortHandler.contentTop()) {
                    y = point[1] + gap - fm.ascent;
                }
                drawValue(c, label, x, y, set.getValueTextColor());
            }
        }
    }
}
