package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's CandleEntry (library not served): an entry with a high and a low
 * value; its y is the middle of the two. The app only tests for it and reads the high.
 */
public class CandleEntry extends Entry {

    private final float mShadowHigh;

    public CandleEntry(float x, float shadowH, float shadowL) {
        super(x, (shadowH + shadowL) / 2f);
        mShadowHigh = shadowH;
    }

    public float getHigh() {
        return mShadowHigh;
    }
}
