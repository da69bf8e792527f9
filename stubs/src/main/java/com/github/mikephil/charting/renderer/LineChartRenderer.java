/*
 * Draws line-chart data sets: getPixels maps each entry to pixels through its axis transformer and
 * scales y by the animator's phase, and the data, value, circle and highlight passes each repeat
 * that mapping for every set. Unlike MPAndroidChart, this stub ignores each set's visibility and
 * drawing mode, so it always joins the points with straight segments.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's LineChartRenderer (library not served): draws each data set as
 * straight segments, with an optional fill below (colour or drawable), circles, value labels from
 * the set's formatter (getPointLabel) and highlight lines. The field name mChart is read by name
 * (reflection) by the app.
 */
public class LineChartRenderer extends DataRenderer {

    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    /** The pixel positions of a set's entries, as x/y pairs. */
    protected float[] getPixels(ILineDataSet dataSet) {
        int count = dataSet.getEntryCount();
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        float[] pts = getPixels(dataSet);
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            line.lineTo(pts[i], pts[i + 1]);
        }
        if (dataSet.isDrawFilledEnabled() && pts.length >= 4) {
            Path fill = new Path(line);
            // The fill closes down to the content bottom, whereas MPAndroidChart takes that line
            // from the set's fill formatter.
            float bottom = mViewPortHandler.contentBottom();
            fill.lineTo(pts[pts.length - 2], bottom);
            fill.lineTo(pts[0], bottom);
            fill.close();
            Drawable drawable = dataSet.getFillDrawable();
            if (drawable != null) {
                int save = c.save();
                c.clipPath(fill);
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
                c.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(dataSet.getFillColor());
                // Alpha is fixed at 85 here, whereas MPAndroidChart reads the set's fill alpha,
                // which defaults to 85.
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setTypeface(set.getValueTypeface());
            float offset = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
            float[] pts = getPixels(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = pts[i * 2];
                if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) continue;
                String label = set.getValueFormatter().getPointLabel(set.getEntryForIndex(i));
                if (label != null && !label.isEmpty()) {
                    drawValue(c, label, x, pts[i * 2 + 1] - offset, set.getValueTextColor());
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            float[] pts = getPixels(set);
            mRenderPaint.setColor(set.getCircleColor());
            boolean hole = set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius();
            for (int i = 0; i < pts.length; i += 2) {
                if (pts[i] < mViewPortHandler.contentLeft() - 1f || pts[i] > mViewPortHandler.contentRight() + 1f) continue;
                c.drawCircle(pts[i], pts[i + 1], set.getCircleRadius(), mRenderPaint);
                if (hole) {
                    c.drawCircle(pts[i], pts[i + 1], set.getCircleHoleRadius(), mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) return;
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            Entry e = lineData.getEntryForHighlight(high);
            if (set == null || e == null) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            trans.pointValuesToPixel(pt);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
            // This stub always draws both the vertical and the horizontal line, whereas
            // MPAndroidChart draws each one only if the set enables that indicator.
            Path path = new Path();
            path.moveTo(pt[0], mViewPortHandler.contentTop());
            path.lineTo(pt[0], mViewPortHandler.contentBottom());
            path.moveTo(mViewPortHandler.contentLeft(), pt[1]);
            path.lineTo(mViewPortHandler.contentRight(), pt[1]);
            c.drawPath(path, mHighlightPaint);
        }
    }
}
