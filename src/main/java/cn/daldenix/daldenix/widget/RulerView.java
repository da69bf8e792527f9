package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Horizontal scale from 0 to the max scale in steps of 0.1, dragged or flung sideways under a
 * fixed pointer in the middle. Every whole value has a long, numbered mark, every half a middle
 * one. Once setUnit has given a unit, the value under the pointer is written above the scale.
 * The listener gets the value as text with one decimal ("65.5"): onScrollResult each time it
 * changes while the user moves the scale, onEndResult when the scale has come to rest on a mark.
 * Values set by the code (setFirstScale, computeScrollTo) are not reported.
 */
public class RulerView extends View {

    /**
     * The value under the pointer. After a drag it is a multiple of 0.1; a value set by the code
     * is kept as given (within 0 and the max scale).
     */
    public float currentScale;

    private int maxScale = 250;
    private String unit;
    private int smallScaleColor = Color.parseColor("#cccccc");
    private int midScaleColor = Color.parseColor("#aaaaaa");
    private int largeScaleColor = Color.parseColor("#888888");
    private int resultNumColor = Color.parseColor("#333333");

    /** Pixels between two 0.1 marks. */
    private final float scaleGap = SizeUtils.dp2px(8);
    /** Scroll position in pixels: 0 is the value 0 under the pointer. */
    private float offset;

    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastX;
    private boolean flinging;
    private String lastScrollResult;

    private OnChooseResulterListener onChooseResulterListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scalePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Puts the scale at this value (the start value of the screen).
     */
    public void setFirstScale(float firstScale) {
        computeScrollTo(firstScale);
    }

    /**
     * Moves the scale at once to this value, stopping any fling.
     */
    public void computeScrollTo(float scale) {
        scroller.forceFinished(true);
        flinging = false;
        currentScale = Math.max(0f, Math.min(scale, maxScale));
        offset = currentScale * 10 * scaleGap;
        lastScrollResult = format(currentScale);
        invalidate();
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
        if (currentScale > maxScale) {
            computeScrollTo(maxScale);
        }
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setLargeScaleColor(int color) {
        this.largeScaleColor = color;
        invalidate();
    }

    public void setMidScaleColor(int color) {
        this.midScaleColor = color;
        invalidate();
    }

    public void setResultNumColor(int color) {
        this.resultNumColor = color;
        invalidate();
    }

    public void setOnChooseResulterListener(OnChooseResulterListener onChooseResulterListener) {
        this.onChooseResulterListener = onChooseResulterListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(offset + lastX - event.getX());
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getXVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    flinging = true;
                    scroller.fling((int) offset, 0, (int) -velocity, 0, 0, (int) maxOffset(), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        } else if (flinging) {
            flinging = false;
            settle();
        }
    }

    private float maxOffset() {
        return maxScale * 10 * scaleGap;
    }

    /**
     * Scrolls to a pixel position; the value becomes the nearest mark.
     */
    private void moveTo(float newOffset) {
        offset = Math.max(0f, Math.min(newOffset, maxOffset()));
        currentScale = Math.round(offset / scaleGap) / 10f;
        String result = format(currentScale);
        if (!result.equals(lastScrollResult)) {
            lastScrollResult = result;
            if (onChooseResulterListener != null) {
                onChooseResulterListener.onScrollResult(result);
            }
        }
        invalidate();
    }

    /**
     * Lines the nearest mark up with the pointer and reports the final value.
     */
    private void settle() {
        moveTo(Math.round(offset / scaleGap) * scaleGap);
        if (onChooseResulterListener != null) {
            onChooseResulterListener.onEndResult(format(currentScale));
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private static String format(float scale) {
        return String.valueOf(Math.round(scale * 10) / 10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float top = getPaddingTop();
        if (unit != null) {
            top += drawResult(canvas, centerX, top);
        }
        float smallLength = SizeUtils.dp2px(10);
        float midLength = SizeUtils.dp2px(15);
        float largeLength = SizeUtils.dp2px(20);

        int first = Math.max(0, (int) Math.floor((offset - centerX) / scaleGap));
        int last = Math.min(maxScale * 10, (int) Math.ceil((offset + centerX) / scaleGap));
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.setColor(largeScaleColor);
        for (int i = first; i <= last; i++) {
            float x = centerX + i * scaleGap - offset;
            float length;
            if (i % 10 == 0) {
                length = largeLength;
                scalePaint.setColor(largeScaleColor);
                scalePaint.setStrokeWidth(SizeUtils.dp2px(2));
                canvas.drawText(String.valueOf(i / 10), x, top + largeLength + SizeUtils.dp2px(4) - textPaint.ascent(), textPaint);
            } else if (i % 5 == 0) {
                length = midLength;
                scalePaint.setColor(midScaleColor);
                scalePaint.setStrokeWidth(SizeUtils.dp2px(1.5f));
            } else {
                length = smallLength;
                scalePaint.setColor(smallScaleColor);
                scalePaint.setStrokeWidth(SizeUtils.dp2px(1));
            }
            canvas.drawLine(x, top, x, top + length, scalePaint);
        }
        // pointer
        scalePaint.setColor(resultNumColor);
        scalePaint.setStrokeWidth(SizeUtils.dp2px(3));
        canvas.drawLine(centerX, top, centerX, top + largeLength + SizeUtils.dp2px(4), scalePaint);
    }

    /**
     * Writes the value and unit centred above the scale and returns the height used.
     */
    private float drawResult(Canvas canvas, float centerX, float top) {
        String result = format(currentScale);
        textPaint.setColor(resultNumColor);
        textPaint.setTextSize(SizeUtils.sp2px(22));
        float resultWidth = textPaint.measureText(result);
        float height = textPaint.descent() - textPaint.ascent();
        float baseline = top - textPaint.ascent();
        textPaint.setTextSize(SizeUtils.sp2px(12));
        float unitWidth = textPaint.measureText(unit);
        float start = centerX - (resultWidth + unitWidth) / 2f;
        canvas.drawText(unit, start + resultWidth + unitWidth / 2f, baseline, textPaint);
        textPaint.setTextSize(SizeUtils.sp2px(22));
        canvas.drawText(result, start + resultWidth / 2f, baseline, textPaint);
        return height + SizeUtils.dp2px(4);
    }

    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }
}
