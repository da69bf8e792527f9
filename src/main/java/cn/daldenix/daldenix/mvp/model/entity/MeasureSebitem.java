/*
 * Holds the display data for one measurement sub-item. That data is min and max bounds as doubles
 * and as display strings, a suValue, a unit, a tip id, a resource id, position fields, and flags
 * that hide the range, the range value or the status string. It implements MultiItemEntity so it
 * can sit in the same multi-type adapter list as other items. Its item type is a fixed number
 * rather than one of its fields.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MeasureSebitem implements MultiItemEntity {

    private String minDisplay;

    private String maxDisplay;

    private boolean isHideStatusStr;

    /**
     * Explicitly false, the same as the default of isHideRange and isHideStatusStr.
     */
    private boolean isHideRangeValue = false;

    private int bfaType;

    private int explainResourceId;

    private int nGridPosition;

    private boolean isHideRange;

    /**
     * The numeric bounds. minDisplay and maxDisplay carry their text separately and are not
     * derived from these.
     */
    private double min;

    private double max;

    private double suValue;

    /**
     * Stored and exposed, but getItemType does not read it.
     */
    private int subItemType;

    /**
     * postion and nGridPosition are separate ints, and neither is derived from the other here.
     */
    private int postion;

    private String tipId;

    private boolean supportBarColor;

    private String unit;


    public MeasureSebitem() {
    }

    /**
     * Sets only tipId. The bounds and suValue start at 0.0, and the other strings start at null.
     */
    public MeasureSebitem(String tipId) {
        this.tipId = tipId;
    }

    public int getnGridPosition() {
        return nGridPosition;
    }

    public void setnGridPosition(int nGridPosition) {
        this.nGridPosition = nGridPosition;
    }

    public boolean isSupportBarColor() {
        return supportBarColor;
    }

    public void setSupportBarColor(boolean supportBarColor) {
        this.supportBarColor = supportBarColor;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getExplainResourceId() {
        return explainResourceId;
    }

    public void setExplainResourceId(int explainResourceId) {
        this.explainResourceId = explainResourceId;
    }

    public String getMinDisplay() {
        return minDisplay;
    }

    public void setMinDisplay(String minDisplay) {
        this.minDisplay = minDisplay;
    }

    public String getMaxDisplay() {
        return maxDisplay;
    }

    public void setMaxDisplay(String maxDisplay) {
        this.maxDisplay = maxDisplay;
    }

    public boolean isHideStatusStr() {
        return isHideStatusStr;
    }

    public void setHideStatusStr(boolean hideStatusStr) {
        isHideStatusStr = hideStatusStr;
    }

    public int getBfaType() {
        return bfaType;
    }

    public void setBfaType(int bfaType) {
        this.bfaType = bfaType;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public boolean isHideRange() {
        return isHideRange;
    }

    public void setHideRange(boolean hideRange) {
        isHideRange = hideRange;
    }

    public int getSubItemType() {
        return subItemType;
    }

    public void setSubItemType(int subItemType) {
        this.subItemType = subItemType;
    }

    public double getSuValue() {
        return suValue;
    }

    public void setSuValue(double suValue) {
        this.suValue = suValue;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getTipId() {
        return tipId;
    }

    public void setTipId(String tipId) {
        this.tipId = tipId;
    }

    public boolean isHideRangeValue() {
        return isHideRangeValue;
    }

    public void setHideRangeValue(boolean hideRangeValue) {
        isHideRangeValue = hideRangeValue;
    }

    // View type of a measurement sub-item
    @Override
    public int getItemType() {
        // Returns the same constant for every instance, so neither subItemType nor any setter
        // changes which layout an adapter chooses for this item.
        return 101;
    }


}
