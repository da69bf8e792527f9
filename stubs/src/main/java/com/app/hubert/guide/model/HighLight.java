package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * Stand-in for NewbieGuide's HighLight (library not served): an area to leave undimmed, given as a
 * rectangle in the overlay's coordinates or as a view, with its shape, corner radius and options.
 */
public class HighLight {

    public enum Shape {
        CIRCLE, ROUND_RECTANGLE
    }

    private final RectF rectF;
    private final View view;
    private final Shape shape;
    private final int round;
    private final HighlightOptions options;

    HighLight(RectF rectF, View view, Shape shape, int round, HighlightOptions options) {
        this.rectF = rectF;
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.options = options;
    }

    /** The area in the coordinates of the given overlay view. */
    public RectF getRectF(View overlay) {
        if (view == null) {
            return rectF;
        }
        int[] viewLocation = new int[2];
        int[] overlayLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        overlay.getLocationOnScreen(overlayLocation);
        float left = viewLocation[0] - overlayLocation[0];
        float top = viewLocation[1] - overlayLocation[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public HighlightOptions getOptions() {
        return options;
    }
}
