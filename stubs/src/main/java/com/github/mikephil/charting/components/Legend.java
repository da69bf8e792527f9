package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (library not served): the form drawn beside each data set's
 * label and extra entries added after them.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, SQUARE, CIRCLE
    }

    private LegendForm mShape = LegendForm.SQUARE;
    private LegendEntry[] mExtraEntries = new LegendEntry[0];

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setExtra(LegendEntry[] entries) {
        mExtraEntries = entries != null ? entries : new LegendEntry[0];
    }

    public LegendEntry[] getExtraEntries() {
        return mExtraEntries;
    }
}
