/*
 * Shows nothing when the label's preference flag is set and alwaysShow is off, or when there are
 * no pages or no content view; otherwise show() adds a full-size GuideLayout, draws page 0, then
 * sets the flag. Each tap calls showPage(pageIndex + 1); an index past the last page goes to
 * remove(), which clears overlay so later calls do nothing.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Stand-in for NewbieGuide's Controller (library not served): lays a dimmed overlay over the
 * activity's content with holes at the page's highlights and their guide layouts beside them. A
 * tap moves to the next page; after the last one the overlay is removed. A label shown once is
 * recorded and, unless alwaysShow is set, not shown again.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private ViewGroup content;
    private GuideLayout overlay;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && builder.label != null && prefs.getBoolean(builder.label, false)) {
            return;
        }
        if (builder.guidePages.isEmpty()) {
            return;
        }
        content = builder.activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        overlay = new GuideLayout(builder.activity);
        overlay.setOnClickListener(v -> showPage(pageIndex + 1));
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
        if (builder.label != null) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage(int index) {
        if (index >= builder.guidePages.size()) {
            remove();
            return;
        }
        pageIndex = index;
        overlay.removeAllViews();
        GuidePage page = builder.guidePages.get(index);
        int width = content.getWidth();
        int height = content.getHeight();
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(overlay);
            if (highLight.getOptions() != null && highLight.getOptions().relativeGuide != null) {
                highLight.getOptions().relativeGuide.addGuideView(overlay, rect, width, height);
            }
        }
        overlay.page = page;
        overlay.invalidate();
    }

    /** Removes the guide and tells the listener. */
    public void remove() {
        if (overlay == null) {
            return;
        }
        content.removeView(overlay);
        overlay = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** The overlay: a dim background with the highlights cut out. */
    static class GuideLayout extends RelativeLayout {

        private static final int BACKGROUND = 0xB2000000;
        GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(BACKGROUND);
            if (page == null) return;
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                    float radius = Math.max(rect.width(), rect.height()) / 2f;
                    canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
                } else {
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clearPaint);
                }
            }
        }
    }
}
