/*
 * Describes one top-level row for a list built with the BaseRecyclerViewAdapterHelper expandable
 * multi-type adapter. It extends AbstractExpandableItem so it can hold MeasureSebitem children,
 * and reports its row kind through getItemType and its depth through getLevel. The rest is mutable
 * display state set by callers: name, value and status strings, resource ids, colors, raw values
 * and flags. It also keeps its own single MeasureSebitem and a WeightInfo reference, apart from
 * the child list kept by the base class.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import cn.daldenix.daldenix.app.utils.LogUtil;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MeasureInfo extends AbstractExpandableItem<MeasureSebitem> implements MultiItemEntity
{

    private String status;

    private int nameId;
    
    private String value;
    
    private int iconId;
    
    private String name;


    private int viewType;

    /**
     * A single sub-item held by this row. This class does not add it to the child list of
     * AbstractExpandableItem.
     */
    private MeasureSebitem measureInfo;

    private WeightInfo weightInfo;

    /**
     * Starts true, so a new row counts as expandable until setExpandable(false) is called. This
     * flag is separate from the expanded state kept by AbstractExpandableItem.
     */
    private boolean expandable = true;

    private int bfaType;

    private boolean isHideTopRoot;

    private int color;

    private double orgValue;

    private double orgValueLb;

    private boolean supportColorDisplay;

    private int displayUnitType;

    private int bodyIndex;

    private boolean supportBarColor;

    /**
     * Starts at -1 rather than the 0 default of the other ids, so a check for -1 tells an unset
     * top icon apart from any set value.
     */
    private int iconTopId = -1;


    public int getIconTopId() {
        return iconTopId;
    }

    public void setIconTopId(int iconTopId) {
        this.iconTopId = iconTopId;
    }

    public double getOrgValueLb() {
        return orgValueLb;
    }

    public void setOrgValueLb(double orgValueLb) {
        this.orgValueLb = orgValueLb;
    }

    public boolean isSupportBarColor() {
        return supportBarColor;
    }

    public void setSupportBarColor(boolean supportBarColor) {
        this.supportBarColor = supportBarColor;
    }

    public int getDisplayUnitType() {
        return displayUnitType;
    }

    public void setDisplayUnitType(int displayUnitType) {
        this.displayUnitType = displayUnitType;
    }

    public int getBodyIndex() {
        return bodyIndex;
    }

    public double getOrgValue() {
        return orgValue;
    }

    public void setOrgValue(double orgValue) {
        this.orgValue = orgValue;
    }

    public void setBodyIndex(int bodyIndex) {
        this.bodyIndex = bodyIndex;
    }

    public boolean isSupportColorDisplay() {
        return supportColorDisplay;
    }

    public void setSupportColorDisplay(boolean supportColorDisplay) {
        this.supportColorDisplay = supportColorDisplay;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getBfaType() {
        return bfaType;
    }

    public void setBfaType(int bfaType) {
        this.bfaType = bfaType;
    }

    public boolean isHideTopRoot() {
        return isHideTopRoot;
    }

    public void setHideTopRoot(boolean hideTopRoot) {
        isHideTopRoot = hideTopRoot;
    }

    public int getColor() {
        return color;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getViewType() {
            return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public WeightInfo getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(WeightInfo weightInfo) {
        this.weightInfo = weightInfo;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public MeasureInfo()
    {
        
    }

    public MeasureInfo(String name)
    {
        this.name = name;
    }

    public MeasureInfo(String name , int iconId)
    {
        this.name = name;
        this.iconId = iconId;
    }
    
        /**
         * Sets only name and measureInfo. The value, icon and flags stay at their defaults, with
         * expandable true and iconTopId -1.
         */
        public MeasureInfo(String name, MeasureSebitem measureInfo) {
            this.name = name;
        this.measureInfo = measureInfo;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Passes each value, null included, to LogUtil.logV before storing it.
        LogUtil.logV("setValue--->",value);
        this.value = value;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MeasureSebitem getMeasureInfo() {
        return measureInfo;
    }

    public void setMeasureInfo(MeasureSebitem measureInfo) {
        this.measureInfo = measureInfo;
    }

    /**
     * The adapter picks the row layout from this, so it returns whatever setViewType stored, or 0
     * if it was never set.
     */
    @Override
    public int getItemType() {
        return getViewType();
    }

    /**
     * Fixed at 0, so every MeasureInfo is a top-level item in the adapter's expandable hierarchy,
     * whatever its children.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
