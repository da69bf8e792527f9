// Stand-in for the report drawing module (com.icomon.report), which is not served. It is a
// renderer and is not rebuilt: renderReport draws a plain white A4 page (150 dpi) with the user,
// the test time and the main figures, one per line.
package com.icomon.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DrawReport {
    private static final int WIDTH = 1240;
    private static final int HEIGHT = 1754;
    private static DrawReport instance;

    private ReportInfo info;

    public static synchronized DrawReport getInstance() {
        if (instance == null) {
            instance = new DrawReport();
        }
        return instance;
    }

    public DrawReport init(Context context, HashMap translations, ReportInfo info) {
        this.info = info;
        return this;
    }

    public Bitmap renderReport() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (info == null) {
            return bitmap;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        paint.setColor(info.theme_color == 0 ? Color.BLACK : info.theme_color);
        float y = 120;
        canvas.drawText(info.user_name == null ? "" : info.user_name, 80, y, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(32);
        String format = "%." + Math.max(0, info.weightDecimal) + "f";
        List<String> lines = new ArrayList<>();
        lines.add(info.test_time == null ? "" : info.test_time);
        lines.add(String.format(Locale.US, format + " kg", info.weight_kg));
        lines.add(String.format(Locale.US, "BMI %.1f", info.bmi));
        lines.add(String.format(Locale.US, "%.1f %%", info.bfr));
        for (String line : lines) {
            y += 60;
            canvas.drawText(line, 80, y, paint);
        }
        return bitmap;
    }
}
