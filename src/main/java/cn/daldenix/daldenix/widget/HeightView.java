/*
 * Keeps a fractional scroll position, counted in lines, and draws each visible line by its
 * distance from it. Drags and the fling scroller move it through moveTo, which clamps it, rounds
 * it to the current line and notifies the listener only when that line changes. A release either
 * starts a fling, snapped to a line in computeScroll when it ends, or snaps at once;
 * setCurrentLineIndex stops any fling and jumps directly.
 */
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
 * Vertical height scale. Line i stands for the value i / 10 (cm, or inches with setInch), larger
 * values upwards; the line in the middle of the view is the current one and is drawn in the
 * highlight colour. Every outSideLine-th line is long and labelled. The user drags or flings the
 * scale unless setDisbandScroll(true); the listener hears every change of the current line, and
 * every setCurrentLineIndex call.
 */
public class HeightView extends View {

    /**
     * Lines run from 0 to lines - 1; the position, the fling range and the drawn range are clamped
     * to that.
     */
    private int lines = 2540;
    private int outSideLine = 10;
    private boolean inch;
    private boolean disbandScroll;
    private int highLightColor = Color.parseColor("#333333");
    private final int lineColor = Color.parseColor("#cccccc");
    private final int textColor = Color.parseColor("#999999");

    /**
     * Always the rounded, clamped position; only moveTo and setCurrentLineIndex change it.
     */
    private int currentLineIndex;
    /** Scroll position in lines; fractional while the scale moves. */
    private float position;
    /**
     * Pixels between neighbouring lines; pixel distances are divided by it to get line units.
     */
    private final float lineGap = SizeUtils.dp2px(8);

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY;
    /**
     * Set during a fling so computeScroll snaps to a line once, when the scroller stops.
     */
    private boolean flinging;

    private OnItemChangedListener onItemChangedListener;

    public HeightView(Context context) {
        this(context, null);
    }

    public HeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setColor(textColor);
        textPaint.setTextSize(SizeUtils.sp2px(12));
    }

    /**
     * Number of lines: 2540 cover 0 to 253.9.
     */
    public void setLines(int lines) {
        this.lines = lines;
        // Shrinking below the current line moves it to the new last line, which also notifies the
        // listener.
        if (currentLineIndex > lines - 1) {
            setCurrentLineIndex(lines - 1);
        }
        invalidate();
    }

    /**
     * Every n-th line is long and labelled.
     */
    public void setOutSideLine(int outSideLine) {
        // Non-positive values are ignored, keeping the modulo in onDraw from dividing by zero.
        if (outSideLine > 0) {
            this.outSideLine = outSideLine;
            invalidate();
        }
    }

    /**
     * Labels read feet and inches (5'7") instead of centimetres.
     */
    public void setInch(boolean inch) {
        this.inch = inch;
        invalidate();
    }

    /**
     * True stops the user from moving the scale (a device sets it).
     */
    public void setDisbandScroll(boolean disbandScroll) {
        this.disbandScroll = disbandScroll;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
        invalidate();
    }

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    /**
     * Moves the scale at once to this line (kept within 0 and lines - 1) and tells the listener.
     */
    public void setCurrentLineIndex(int index) {
        // Stopping the scroller first keeps a running fling from pulling the scale away on the
        // next computeScroll.
        scroller.forceFinished(true);
        flinging = false;
        currentLineIndex = Math.max(0, Math.min(index, lines - 1));
        position = currentLineIndex;
        invalidate();
        // Notifies even when the index is unchanged, unlike moveTo.
        notifyChanged();
    }

    private void notifyChanged() {
        if (onItemChangedListener != null) {
            // The value is the index in tenths: index 1705 reports 170.5.
            onItemChangedListener.onItemChanged(currentLineIndex, currentLineIndex / 10f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disbandScroll) {
            return super.onTouchEvent(event);
        }
        // Obtained on the first event of a gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The scale follows the finger: dragging down brings larger values to the middle.
                moveTo(position + (event.getY() - lastY) / lineGap);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    flinging = true;
                    // The scroller works in pixels from position * lineGap, bounded by 0 and the
                    // last line's offset; a downward flick raises the value, as dragging does.
                    scroller.fling(0, (int) (position * lineGap), 0, (int) velocity,
                            0, 0, 0, (int) ((lines - 1) * lineGap));
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps to the nearest line without animation.
                    moveTo(Math.round(position));
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                moveTo(Math.round(position));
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
            // Each frame converts the scroller's pixel offset back to lines.
            moveTo(scroller.getCurrY() / lineGap);
            postInvalidateOnAnimation();
        } else if (flinging) {
            flinging = false;
            // The scroller's end point need not fall on a line, hence this final snap.
            moveTo(Math.round(position));
        }
    }

    private void moveTo(float newPosition) {
        position = Math.max(0f, Math.min(newPosition, lines - 1));
        int index = Math.round(position);
        if (index != currentLineIndex) {
            currentLineIndex = index;
            notifyChanged();
        }
        invalidate();
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float left = getPaddingLeft();
        float shortLength = SizeUtils.dp2px(14);
        float halfLength = SizeUtils.dp2px(20);
        float longLength = SizeUtils.dp2px(28);

        int first = Math.max(0, (int) Math.floor(position - centerY / lineGap));
        int last = Math.min(lines - 1, (int) Math.ceil(position + centerY / lineGap));
        linePaint.setColor(lineColor);
        for (int i = first; i <= last; i++) {
            // Lines above the current position sit above the centre, so values grow upwards.
            float y = centerY + (position - i) * lineGap;
            float length;
            if (i % outSideLine == 0) {
                length = longLength;
                linePaint.setStrokeWidth(SizeUtils.dp2px(2));
                // The label is i / 10 in whole units; subtracting half of ascent plus descent
                // centres the text on the line.
                canvas.drawText(label(i / 10), left + longLength + SizeUtils.dp2px(6),
                        y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            } else {
                // Multiples of outSideLine / 2 get half length; the divisor 1 only guards
                // outSideLine 1, where every line is long anyway. With outSideLine 3 the divisor
                // is 1, so every unlabelled line is half length.
                length = i % (outSideLine / 2 > 0 ? outSideLine / 2 : 1) == 0 ? halfLength : shortLength;
                linePaint.setStrokeWidth(SizeUtils.dp2px(1));
            }
            canvas.drawLine(left, y, left + length, y, linePaint);
        }
        linePaint.setColor(highLightColor);
        linePaint.setStrokeWidth(SizeUtils.dp2px(3));
        // Drawn last, the fixed centre marker covers the current line and reaches 8 dp past the
        // long lines.
        canvas.drawLine(left, centerY, left + longLength + SizeUtils.dp2px(8), centerY, linePaint);
    }

    private String label(int value) {
        // Example in inch mode: value 67 gives 5'7".
        return inch ? (value / 12) + "'" + (value % 12) + "\"" : String.valueOf(value);
    }

    public interface OnItemChangedListener {
        void onItemChanged(int index, float value);
    }
}
