/*
 * Holds one row of a two-sided comparison. It has left and right display strings, a numeric result
 * with its display text, a resource id for the part name and a weight flag. Unlike
 * CompareHeaderInfo, its adapter view type comes from viewType, which callers set; it is 0 if
 * never set.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CompareInfo implements MultiItemEntity {

    private String leftDisplay;
    private String rightDisplay;
    private double compareResult;
    private String compareDisplayResult;
    /**
     * An Android resource id that the view resolves, not text; 0 means unset.
     */
    private int partNameResourceId;
    private boolean hasWeightDev;

    private int viewType;

    public String getRightDisplay() {
        return rightDisplay;
    }

    public void setRightDisplay(String rightDisplay) {
        this.rightDisplay = rightDisplay;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isHasWeightDev() {
        return hasWeightDev;
    }

    public void setHasWeightDev(boolean hasWeightDev) {
        this.hasWeightDev = hasWeightDev;
    }

    public String getCompareDisplayResult() {
        return compareDisplayResult;
    }

    public void setCompareDisplayResult(String compareDisplayResult) {
        this.compareDisplayResult = compareDisplayResult;
    }

    public int getPartNameResourceId() {
        return partNameResourceId;
    }

    public void setPartNameResourceId(int partNameResourceId) {
        this.partNameResourceId = partNameResourceId;
    }

    public String getLeftDisplay() {
        return leftDisplay;
    }

    public void setLeftDisplay(String leftDisplay) {
        this.leftDisplay = leftDisplay;
    }

    public double getCompareResult() {
        return compareResult;
    }

    public void setCompareResult(double compareResult) {
        this.compareResult = compareResult;
    }

    /**
     * getItemType and getViewType read the same field, so changing viewType moves the row to a
     * different view type on the adapter's next bind.
     */
    @Override
    public int getItemType() {
        return viewType;
    }
}
