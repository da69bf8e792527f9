/*
 * Asks getDivider for each item's sides, reserves each drawn side's width in pixels as that item's
 * offset, and paints the side lines as filled rectangles in those margins, inset by their start
 * and end paddings; an item without an adapter position or with a null divider gets no room and no
 * lines.
 */
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Y_DividerItemDecoration (library not served): a RecyclerView item decoration that
 * asks the subclass for each item's Y_Divider, leaves room for its side lines and draws them.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    private int width(Y_Divider.SideLine line) {
        return line != null && line.isHave ? px(line.widthDp) : 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Y_Divider divider = position == RecyclerView.NO_POSITION ? null : getDivider(position);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(divider.left), width(divider.top), width(divider.right), width(divider.bottom));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Y_Divider divider = position == RecyclerView.NO_POSITION ? null : getDivider(position);
            if (divider == null) continue;
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (width(divider.left) > 0) {
                draw(c, divider.left, left - width(divider.left), top + px(divider.left.startPaddingDp),
                        left, bottom - px(divider.left.endPaddingDp));
            }
            if (width(divider.right) > 0) {
                draw(c, divider.right, right, top + px(divider.right.startPaddingDp),
                        right + width(divider.right), bottom - px(divider.right.endPaddingDp));
            }
            if (width(divider.top) > 0) {
                draw(c, divider.top, left + px(divider.top.startPaddingDp), top - width(divider.top),
                        right - px(divider.top.endPaddingDp), top);
            }
            if (width(divider.bottom) > 0) {
                draw(c, divider.bottom, left + px(divider.bottom.startPaddingDp), bottom,
                        right - px(divider.bottom.endPaddingDp), bottom + width(divider.bottom));
            }
        }
    }

    private void draw(Canvas c, Y_Divider.SideLine line, int left, int top, int right, int bottom) {
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}
