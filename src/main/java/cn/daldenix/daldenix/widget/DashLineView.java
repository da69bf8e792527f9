/*
 * Draws one horizontal dashed line across the middle of the view in the theme color. The
 * constructor sets up the paint once, and onDraw rebuilds the path at each draw from the current
 * width and height. changeColor replaces the paint color and asks for a redraw.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.daldenix.daldenix.app.utils.SpHelper;

public class DashLineView extends View {
    /**
     * Read once, when the view is created, so later theme changes reach an existing view only
     * through changeColor.
     */
    private int themeColor = SpHelper.getThemeColor();
    private Paint mPaint;
    private Path mPath;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(themeColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        // 设置虚线的间隔和点的长度
        mPaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));

        mPath = new Path();
    }


    public void changeColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int measuredHeight = getHeight();
        // For a 21 px tall view, lineY is 10 because the division is integer.
        int lineY = measuredHeight / 2;

        // Resetting clears the previous segment, so each draw produces a single line instead of
        // stacking segments.
        mPath.reset();
        mPath.moveTo(0, lineY);// 定点坐标
        mPath.lineTo(getWidth(), lineY);
        canvas.drawPath(mPath, mPaint);
    }
}
