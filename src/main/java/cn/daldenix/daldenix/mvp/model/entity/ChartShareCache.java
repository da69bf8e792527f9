package cn.daldenix.daldenix.mvp.model.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the chart-share state between its screens: the charts shown (infos) and hidden (hides),
 * in display order, and the screenshot taken for sharing.
 */
public class ChartShareCache {

    public static List<ChartInfo> infos = new ArrayList<>();
    public static List<ChartInfo> hides = new ArrayList<>();
    public static Bitmap shot;
}
