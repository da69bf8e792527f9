/*
 * Holds the header of a comparison between two measurements. It has leftBfr and rightBfr, their
 * numeric and display differences, a weight difference with its display text, the two measure
 * times and a weightDev flag. It is a plain holder: callers compute every value and set it, and
 * nothing here derives one field from another. getItemType always returns 109, so a multi-item
 * adapter gives every header the same view type. CompareInfo rows choose theirs through their own
 * viewType field.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CompareHeaderInfo implements MultiItemEntity {

    private double leftBfr;
    private double rightBfr;
    /**
     * Each numeric result and its display string are set separately, so nothing here keeps them
     * consistent.
     */
    private double bfrCompareResult;
    private String bfrCompareDisplayResult;
    private double wtCompareResult;
    private String wtCompareDisplayResult;
    private boolean weightDev;
    /**
     * The two measure times are stored as longs, 0 until set; they are not compared or checked
     * here.
     */
    private long leftMeasureTime;
    private long rightMeasureTime;

    public long getLeftMeasureTime() {
        return leftMeasureTime;
    }

    public void setLeftMeasureTime(long leftMeasureTime) {
        this.leftMeasureTime = leftMeasureTime;
    }

    public long getRightMeasureTime() {
        return rightMeasureTime;
    }

    public void setRightMeasureTime(long rightMeasureTime) {
        this.rightMeasureTime = rightMeasureTime;
    }

    public boolean isWeightDev() {
        return weightDev;
    }

    public void setWeightDev(boolean weightDev) {
        this.weightDev = weightDev;
    }

    public double getWtCompareResult() {
        return wtCompareResult;
    }

    public void setWtCompareResult(double wtCompareResult) {
        this.wtCompareResult = wtCompareResult;
    }

    public double getBfrCompareResult() {
        return bfrCompareResult;
    }

    public void setBfrCompareResult(double bfrCompareResult) {
        this.bfrCompareResult = bfrCompareResult;
    }

    public String getWtCompareDisplayResult() {
        return wtCompareDisplayResult;
    }

    public void setWtCompareDisplayResult(String wtCompareDisplayResult) {
        this.wtCompareDisplayResult = wtCompareDisplayResult;
    }

    public String getBfrCompareDisplayResult() {
        return bfrCompareDisplayResult;
    }

    public void setBfrCompareDisplayResult(String bfrCompareDisplayResult) {
        this.bfrCompareDisplayResult = bfrCompareDisplayResult;
    }

    public double getLeftBfr() {
        return leftBfr;
    }

    public void setLeftBfr(double leftBfr) {
        this.leftBfr = leftBfr;
    }

    public double getRightBfr() {
        return rightBfr;
    }

    public void setRightBfr(double rightBfr) {
        this.rightBfr = rightBfr;
    }

    /**
     * Fixed constant, identical for every instance.
     */
    @Override
    public int getItemType() {
        return 109;
    }
}
