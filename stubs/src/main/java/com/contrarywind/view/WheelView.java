/*
 * Keeps the centred index in currentItem and a drag's pixel shift in scrollOffset; onDraw lays
 * rows out from both, and lifting or cancelling turns the shift into whole steps for selectBy,
 * which clamps, clears the shift and tells the listener only when the index changed.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for Android-PickerView's WheelView (library not served): a plain vertical list of the
 * adapter's items with the current one in the middle between two divider lines (its label after
 * it). Dragging moves the list and it settles on the nearest item; tapping a row above or below
 * moves to it. The listener hears of each change made by the user, not of setCurrentItem.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private String label;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private final int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    private float scrollOffset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, getResources().getDisplayMetrics()));
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        scrollOffset = 0f;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = clamp(currentItem);
        scrollOffset = 0f;
        invalidate();
    }

    public int getCurrentItem() {
        return clamp(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        if (size > 0f) {
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics()));
            requestLayout();
            invalidate();
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0f) {
            this.lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, lineSpacingMultiplier));
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = count();
        if (count == 0) return Math.max(0, index);
        return Math.max(0, Math.min(count - 1, index));
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int count = count();
        int rows = getHeight() / (int) Math.max(1f, itemHeight) / 2 + 2;
        float centerTextWidth = 0f;
        for (int r = -rows; r <= rows; r++) {
            int index = currentItem + r;
            if (index < 0 || index >= count) continue;
            float y = centerY + r * itemHeight + scrollOffset;
            boolean centre = Math.abs(y - centerY) < itemHeight / 2f;
            String text = textAt(index);
            if (centre && label != null && !label.isEmpty()) text = text + label;
            textPaint.setColor(centre ? textColorCenter : textColorOut);
            canvas.drawText(text, centerX, y + baselineShift, textPaint);
            if (r == 0) centerTextWidth = textPaint.measureText(text);
        }
        dividerPaint.setColor(dividerColor);
        float left = 0f;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && centerTextWidth > 0f) {
            float pad = textPaint.getTextSize() / 2f;
            left = Math.max(0f, centerX - centerTextWidth / 2f - pad);
            right = Math.min(getWidth(), centerX + centerTextWidth / 2f + pad);
        }
        canvas.drawLine(left, centerY - itemHeight / 2f, right, centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2f, right, centerY + itemHeight / 2f, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) dragging = true;
                if (dragging) {
                    scrollOffset += y - lastY;
                    float itemHeight = itemHeight();
                    // keep the list from running past its ends
                    float maxDown = currentItem * itemHeight;
                    float maxUp = (count() - 1 - currentItem) * itemHeight;
                    scrollOffset = Math.max(-maxUp, Math.min(maxDown, scrollOffset));
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                // The wheel snaps at once to the nearest row where the finger lifts: fling speed
                // is ignored and nothing animates, whereas the library keeps spinning with inertia
                // after a fast swipe and scrolls smoothly into place.
                if (dragging) {
                    steps = Math.round(-scrollOffset / itemHeight());
                } else {
                    steps = Math.round((y - getHeight() / 2f) / itemHeight());
                    performClick();
                }
                selectBy(steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                selectBy(Math.round(-scrollOffset / itemHeight()));
                return true;
            default:
                return true;
        }
    }

    private void selectBy(int steps) {
        int old = currentItem;
        currentItem = clamp(currentItem + steps);
        scrollOffset = 0f;
        dragging = false;
        invalidate();
        if (currentItem != old && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }
}
