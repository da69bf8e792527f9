package cn.daldenix.daldenix.widget;

/**
 * One coloured segment of a {@link CustomSeekBar}.
 */
public class ProgressItem {
    /**
     * Colour resource id (R.color.*) of the segment.
     */
    public int color;
    /**
     * Share of the bar's width, in percent (the segments of one bar add up to 100).
     */
    public float progressItemPercentage;
}
