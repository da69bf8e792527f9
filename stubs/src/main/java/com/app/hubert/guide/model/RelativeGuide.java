package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Stand-in for NewbieGuide's RelativeGuide (library not served): a layout placed beside a
 * highlight, on the side(s) given by the gravity and padding px away, kept inside the overlay.
 * onLayoutInflated runs after the placement, so a subclass can move things itself.
 */
public class RelativeGuide {

    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    protected void onLayoutInflated(View view) {
    }

    /** Inflates the layout into the overlay next to rect; width and height are the overlay's size. */
    public void addGuideView(ViewGroup overlay, RectF rect, int width, int height) {
        View view = LayoutInflater.from(overlay.getContext()).inflate(layout, overlay, false);
        ViewGroup.LayoutParams given = view.getLayoutParams();
        RelativeLayout.LayoutParams params = given instanceof RelativeLayout.LayoutParams
                ? (RelativeLayout.LayoutParams) given
                : new RelativeLayout.LayoutParams(given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        view.measure(spec(params.width, width), spec(params.height, height));
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        float x = rect.left;
        float y = rect.top;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) x = rect.left - w - padding;
        else if (horizontal == Gravity.RIGHT) x = rect.right + padding;
        if (vertical == Gravity.TOP) y = rect.top - h - padding;
        else if (vertical == Gravity.BOTTOM) y = rect.bottom + padding;
        params.leftMargin = (int) Math.max(0, Math.min(width - w, x));
        params.topMargin = (int) Math.max(0, Math.min(height - h, y));
        overlay.addView(view, params);
        onLayoutInflated(view);
    }

    private static int spec(int size, int available) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
        }
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
    }
}
