/*
 * Every draw and every touch first runs prepare(). It recomputes the axis ranges from the data,
 * clamps the window through lowX(), computes the labels, sizes the content area from the label
 * widths and legend height, and maps the window into both transformers. Between calls, the only
 * view state kept is mZoomX, mLowX (NaN means the window starts at the axis minimum) and the drag
 * fields.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (library not served). It keeps the data, the x axis and
 * both y axes with their limits and formatters, and shows a window of the x range: the window is
 * narrowed by zoom and by the visible-range maximum and moved by moveViewToX, centring and
 * dragging. It draws grid, axis lines and labels, the renderer's lines/circles/values, the
 * highlight with the marker and a one-row legend. A tap highlights the nearest entry (a second
 * tap on it clears the highlight) and tells the listener. Pinch and double-tap zoom are not
 * offered, and animations are not run.
 */
public class LineChart extends Chart implements LineDataProvider {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private Transformer mLeftAxisTransformer;
    private Transformer mRightAxisTransformer;
    private DataRenderer mRenderer;

    private boolean mDragEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mBorderWidth = Utils.convertDpToPixel(1f);
    private int mMaxVisibleCount = 100;

    /** Zoom factor on x (1 = whole range), the visible-range cap and the window's left x. */
    private float mZoomX = 1f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mLowX = Float.NaN;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final float mMinOffset = Utils.convertDpToPixel(15f);

    private float mTouchDownX;
    private float mLastTouchX;
    private boolean mDragging;
    private int mTouchSlop;

    public LineChart(Context context) {
        super(context);
        setup();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // ---- components, data and renderer ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    // ---- settings ----

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = Utils.convertDpToPixel(width);
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** Pinch and double-tap zoom are not offered by this stand-in; these flags have no effect. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    // ---- visible window ----

    private void calcMinMax() {
        boolean hasEntries = mData != null && mData.getEntryCount() > 0;
        mXAxis.calculate(hasEntries ? mData.getXMin() : 0f, hasEntries ? mData.getXMax() : 0f);
        // Both y axes get the min and max of all data sets together. MPAndroidChart instead scales
        // each axis from the data sets that depend on it.
        float yMin = hasEntries ? mData.getYMin() : 0f;
        float yMax = hasEntries ? mData.getYMax() : 0f;
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    private float effectiveZoom() {
        float minZoom = Math.max(1f, mXAxis.mAxisRange / mVisibleXRangeMaximum);
        return Math.max(mZoomX, minZoom);
    }

    private float visibleRange() {
        return mXAxis.mAxisRange / effectiveZoom();
    }

    private float lowX() {
        float min = mXAxis.mAxisMinimum;
        float max = mXAxis.mAxisMaximum - visibleRange();
        float low = Float.isNaN(mLowX) ? min : mLowX;
        return Math.max(min, Math.min(max, low));
    }

    public float getLowestVisibleX() {
        calcMinMax();
        return lowX();
    }

    public float getHighestVisibleX() {
        calcMinMax();
        return Math.min(mXAxis.mAxisMaximum, lowX() + visibleRange());
    }

    /** Sets how much of the x range at most is visible at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange > 0 ? maxXRange : Float.MAX_VALUE;
        invalidate();
    }

    /** Moves the left side of the visible window to xValue (kept inside the range). */
    public void moveViewToX(float xValue) {
        calcMinMax();
        mLowX = xValue;
        mLowX = lowX();
        invalidate();
    }

    /** Moves the window so xValue is in its middle. The move is not animated. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        calcMinMax();
        // Only x is moved: yValue and axis are ignored. MPAndroidChart also centres the view
        // vertically on yValue for the given axis.
        mLowX = xValue - visibleRange() / 2f;
        mLowX = lowX();
        invalidate();
    }

    /** Zooms x by scaleX around pixel x; y is not zoomed. A factor below the minimum is raised to it. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float width = mViewPortHandler.contentWidth();
        float fraction = width > 0 ? (x - mViewPortHandler.contentLeft()) / width : 0f;
        zoomAt(scaleX, Math.max(0f, Math.min(1f, fraction)));
    }

    public void zoomToCenter(float scaleX, float scaleY) {
        zoomAt(scaleX, 0.5f);
    }

    private void zoomAt(float scaleX, float fraction) {
        calcMinMax();
        float anchor = lowX() + fraction * visibleRange();
        mZoomX = Math.max(1f, effectiveZoom() * scaleX);
        mLowX = anchor - fraction * visibleRange();
        mLowX = lowX();
        invalidate();
    }

    /** Resets zoom and position: the whole range (up to the visible-range maximum) from its start. */
    public void fitScreen() {
        mZoomX = 1f;
        mLowX = Float.NaN;
        invalidate();
    }

    /** Offsets are always worked out from the labels and the legend, so there is nothing to reset. */
    public void resetViewPortOffsets() {
        invalidate();
    }

    // ---- layout and drawing ----

    private List<LegendEntry> legendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        if (!mLegend.isEnabled()) return entries;
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    entries.add(new LegendEntry(set.getLabel(), mLegend.getForm(), 8f, 3f, null, set.getColor()));
                }
            }
        }
        for (LegendEntry e : mLegend.getExtraEntries()) {
            if (e != null && e.label != null && !e.label.isEmpty()) entries.add(e);
        }
        return entries;
    }

    private float textHeight(AxisBase axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxLabelWidth(YAxis axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
        float max = 0f;
        for (float v : axis.mEntries) {
            String label = axis.getValueFormatter().getAxisLabel(v, axis);
            if (label != null) max = Math.max(max, mAxisLabelPaint.measureText(label));
        }
        return max;
    }

    private boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void prepare() {
        calcMinMax();
        float low = lowX();
        float range = visibleRange();
        mXAxis.computeLabels(low, low + range);
        mAxisLeft.computeLabels(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeLabels(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

        float left = mMinOffset;
        float right = mMinOffset;
        float top = mMinOffset;
        float bottom = mMinOffset;
        if (drawsLabels(mAxisLeft)) left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset();
        if (drawsLabels(mAxisRight)) right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset();
        if (drawsLabels(mXAxis)) {
            float h = textHeight(mXAxis) + mXAxis.getYOffset();
            // Any position other than BOTTOM is laid out and drawn as top, outside the content.
            // MPAndroidChart also has both-sided and inside positions.
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += h;
            else top += h;
        }
        if (!legendEntries().isEmpty()) {
            bottom += legendHeight() + mLegend.getYOffset();
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mLeftAxisTransformer.prepareMatrixValuePx(low, range, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(low, range, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    private float legendHeight() {
        mAxisLabelPaint.setTextSize(mLegend.getTextSize());
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float h = fm.descent - fm.ascent;
        for (LegendEntry e : legendEntries()) h = Math.max(h, Utils.convertDpToPixel(e.formSize));
        return h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        prepare();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) canvas.drawRect(content, mGridBackgroundPaint);
        if (mDrawBorders) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawRect(content, mBorderPaint);
        }
        drawGridAndAxisLines(canvas);

        int save = canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(save);
        mRenderer.drawExtras(canvas);
        if (mData.getEntryCount() < mMaxVisibleCount * effectiveZoom()) mRenderer.drawValues(canvas);

        drawAxisLabels(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    private float[] xPixels() {
        float[] pts = new float[mXAxis.mEntries.length * 2];
        for (int i = 0; i < mXAxis.mEntries.length; i++) pts[i * 2] = mXAxis.mEntries[i];
        mLeftAxisTransformer.pointValuesToPixel(pts);
        return pts;
    }

    private float[] yPixels(YAxis axis) {
        float[] pts = new float[axis.mEntries.length * 2];
        for (int i = 0; i < axis.mEntries.length; i++) pts[i * 2 + 1] = axis.mEntries[i];
        getTransformer(axis.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    private void drawGridAndAxisLines(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        Path path = new Path();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            float[] pts = xPixels();
            for (int i = 0; i < pts.length; i += 2) {
                path.moveTo(pts[i], r.top);
                path.lineTo(pts[i], r.bottom);
            }
            mGridPaint.setColor(mXAxis.getGridColor());
            mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            c.drawPath(path, mGridPaint);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                path.reset();
                float[] pts = yPixels(axis);
                for (int i = 0; i < pts.length; i += 2) {
                    path.moveTo(r.left, pts[i + 1]);
                    path.lineTo(r.right, pts[i + 1]);
                }
                mGridPaint.setColor(axis.getGridColor());
                mGridPaint.setPathEffect(axis.getGridDashPathEffect());
                c.drawPath(path, mGridPaint);
            }
        }
        mGridPaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? r.bottom : r.top;
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            c.drawLine(r.left, y, r.right, y, mGridPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisLeft.getAxisLineColor());
            c.drawLine(r.left, r.top, r.left, r.bottom, mGridPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mAxisRight.getAxisLineColor());
            c.drawLine(r.right, r.top, r.right, r.bottom, mGridPaint);
        }
    }

    private void drawAxisLabels(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        if (drawsLabels(mXAxis)) {
            float height = textHeight(mXAxis);
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? r.bottom + mXAxis.getYOffset() + height - mAxisLabelPaint.getFontMetrics().descent
                    : r.top - mXAxis.getYOffset() - mAxisLabelPaint.getFontMetrics().descent;
            float[] pts = xPixels();
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                String label = mXAxis.getValueFormatter().getAxisLabel(mXAxis.mEntries[i], mXAxis);
                if (label == null) continue;
                float x = pts[i * 2];
                // Every label is clamped inside the view's edges. MPAndroidChart shifts only the
                // first and last labels.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mAxisLabelPaint.measureText(label) / 2f;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                c.drawText(label, x, baseline, mAxisLabelPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!drawsLabels(axis)) continue;
            mAxisLabelPaint.setTextSize(axis.getTextSize());
            mAxisLabelPaint.setTypeface(axis.getTypeface());
            mAxisLabelPaint.setColor(axis.getTextColor());
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? r.left - axis.getXOffset() : r.right + axis.getXOffset();
            Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
            float centre = -(fm.ascent + fm.descent) / 2f;
            float[] pts = yPixels(axis);
            for (int i = 0; i < axis.mEntries.length; i++) {
                String label = axis.getValueFormatter().getAxisLabel(axis.mEntries[i], axis);
                if (label != null) c.drawText(label, x, pts[i * 2 + 1] + centre, mAxisLabelPaint);
            }
        }
    }

    private void drawLegend(Canvas c) {
        List<LegendEntry> entries = legendEntries();
        if (entries.isEmpty()) return;
        mAxisLabelPaint.setTextSize(mLegend.getTextSize());
        mAxisLabelPaint.setTypeface(mLegend.getTypeface());
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        // The legend is always one row along the bottom, starting at the content's left edge.
        // MPAndroidChart places it by the legend's alignment and orientation settings.
        float centreY = getHeight() - mLegend.getYOffset() - legendHeight() / 2f;
        float x = mViewPortHandler.contentLeft();
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (LegendEntry e : entries) {
            if (e.form != Legend.LegendForm.NONE) {
                float size = Utils.convertDpToPixel(e.formSize);
                formPaint.setColor(e.formColor);
                if (e.form == Legend.LegendForm.CIRCLE) {
                    c.drawCircle(x + size / 2f, centreY, size / 2f, formPaint);
                } else {
                    c.drawRect(x, centreY - size / 2f, x + size, centreY + size / 2f, formPaint);
                }
                x += size + Utils.convertDpToPixel(3f);
            }
            mAxisLabelPaint.setColor(mLegend.getTextColor());
            c.drawText(e.label, x, centreY - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
            x += mAxisLabelPaint.measureText(e.label) + Utils.convertDpToPixel(8f);
        }
    }

    private void drawMarkers(Canvas c) {
        if (mMarker == null || !valuesToHighlight()) return;
        float low = lowX();
        float high = low + visibleRange();
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || e.getX() < low || e.getX() > high) continue;
            float[] pt = {e.getX(), e.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mMarker.refreshContent(e, h);
            mMarker.draw(c, pt[0], pt[1]);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        prepare();
        float x = event.getX();
        boolean canPan = mDragEnabled && visibleRange() < mXAxis.mAxisRange;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = x;
                mLastTouchX = x;
                mDragging = false;
                ViewParent parent = getParent();
                if (canPan && parent != null) parent.requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(x - mTouchDownX) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    if (canPan) {
                        // Panning follows the finger only and stops when it lifts. MPAndroidChart,
                        // by default, keeps the chart moving with a decelerating fling.
                        float width = mViewPortHandler.contentWidth();
                        if (width > 0) {
                            mLowX = lowX() - (x - mLastTouchX) * visibleRange() / width;
                            mLowX = lowX();
                            invalidate();
                        }
                    } else if (mDragEnabled && mHighlightPerDragEnabled) {
                        highlightTouch(x, event.getY(), false);
                    }
                }
                mLastTouchX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    highlightTouch(x, event.getY(), true);
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Highlights the entry nearest to the touch point; on a tap, the same entry again clears it. */
    private void highlightTouch(float x, float y, boolean toggle) {
        // There is no distance limit: any entry found by x can win, however far it is from the
        // touch. MPAndroidChart ignores entries farther than its maximum highlight distance.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            Transformer trans = getTransformer(set.getAxisDependency());
            MPPointF value = trans.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue(value.x);
            if (e == null) continue;
            float[] pt = {e.getX(), e.getY()};
            trans.pointValuesToPixel(pt);
            float distance = (float) Math.hypot(pt[0] - x, pt[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        if (best == null) return;
        if (valuesToHighlight() && mIndicesToHighlight[0].getDataSetIndex() == best.getDataSetIndex()
                && mIndicesToHighlight[0].getX() == best.getX()) {
            if (toggle) highlightValue(null, true);
            return;
        }
        highlightValue(best, true);
    }
}
