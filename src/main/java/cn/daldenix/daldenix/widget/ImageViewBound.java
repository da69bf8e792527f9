/*
 * Draws a count badge over the image. setMessageNum stores the number and invalidates. onDraw
 * paints the image first, then a red circle pinned to the top right corner, with the number
 * centred in white and the circle sized to fit the text.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Icon with a red badge in its top right corner showing how many messages wait. No badge is
 * drawn while the number is 0 or less; above 99 it reads "99+".
 */
public class ImageViewBound extends AppCompatImageView {

    private int messageNum;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageViewBound(Context context) {
        this(context, null);
    }

    public ImageViewBound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewBound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBadgePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(SizeUtils.sp2px(9));
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (messageNum <= 0) {
            return;
        }
        String text = messageNum > 99 ? "99+" : String.valueOf(messageNum);
        // The radius is the larger of 0.8 × text size and half the text width plus 3 dp, so short
        // numbers keep one round size and wide ones grow. For instance, with a 27 px text size, 3
        // dp as 9 px and text 30 px wide, max(21.6, 24) gives 24.
        float radius = Math.max(mTextPaint.getTextSize() * 0.8f,
                mTextPaint.measureText(text) / 2f + SizeUtils.dp2px(3));
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent puts the middle of the
        // glyphs on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
