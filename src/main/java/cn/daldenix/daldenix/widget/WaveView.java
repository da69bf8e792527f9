/*
 * Keeps a list of circle start times. While running, createWave adds the current uptime and
 * reposts itself every speed ms. onDraw turns each time's age into a radius and alpha, drops
 * expired entries and keeps requesting frames while any remain. The setters do not invalidate;
 * they take effect from the next frame or wave.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple animation (shown while scanning for devices): after start(), a new circle starts in the
 * centre every speed ms, grows to the edge of the view and fades out over duration ms. After
 * stop() no new circles start; the ones on screen finish.
 */
public class WaveView extends View {

    private long duration = 2000;
    private int speed = 500;
    private Interpolator interpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.GRAY;
    private boolean running;
    /** Start times of the circles on screen. */
    private final List<Long> waves = new ArrayList<>();

    private final Runnable createWave = new Runnable() {
        @Override
        public void run() {
            if (running) {
                waves.add(SystemClock.uptimeMillis());
                invalidate();
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Milliseconds between two circles.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        // The guard keeps a second start from launching a second chain of reposts, which would
        // double the rate of circles.
        if (!running) {
            running = true;
            createWave.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(createWave);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circles grow to half the shorter side, so they stay inside the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        Iterator<Long> iterator = waves.iterator();
        while (iterator.hasNext()) {
            long elapsed = now - iterator.next();
            // Removing through the iterator is the only way to drop an entry inside this loop
            // without a ConcurrentModificationException.
            if (elapsed >= duration) {
                iterator.remove();
                continue;
            }
            // With the defaults, a circle 500 ms old gets fraction 500/2000 = 0.25 from the linear
            // interpolator: a quarter of maxRadius and 75% of the colour's alpha.
            float fraction = interpolator.getInterpolation((float) elapsed / duration);
            paint.setColor(color);
            // setColor also sets alpha, so the fade has to be applied after it for each circle.
            paint.setAlpha((int) (Color.alpha(color) * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        // After stop, frames end once the last circle expires.
        if (!waves.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
