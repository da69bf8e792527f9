package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;

/**
 * SeekBar whose track is drawn as coloured segments (blue, green, yellow, orange for the weight
 * ranges), one per {@link ProgressItem}, left to right. The thumb is drawn on top.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private ArrayList<ProgressItem> mProgressItemsList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The segments replace the normal track, so the progress drawable is made transparent.
     */
    public void initData(ArrayList<ProgressItem> progressItemsList) {
        this.mProgressItemsList = progressItemsList;
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (mProgressItemsList != null && !mProgressItemsList.isEmpty()) {
            int barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float barHeight = SizeUtils.dp2px(6);
            float top = (getHeight() - barHeight) / 2f;
            float left = getPaddingLeft();
            for (ProgressItem item : mProgressItemsList) {
                float right = left + barWidth * item.progressItemPercentage / 100f;
                mPaint.setColor(ContextCompat.getColor(getContext(), item.color));
                canvas.drawRect(left, top, right, top + barHeight, mPaint);
                left = right;
            }
        }
        super.onDraw(canvas);
    }
}
