/*
 * Carries the data for one body-measurement chart image: the measuring time, month and year
 * strings, the display precisions, the list of measured parts and an optional BustInfo. The
 * constructors and setters store the given references as they are, so the caller's list and array
 * stay shared with this object and later changes to them show here.
 */
package cn.daldenix.daldenix.util.ruler;

import cn.daldenix.daldenix.mvp.model.entity.BustInfo;

import java.util.List;

/**
 * 周边部位测量图片制作相关信息类
 */
public class RulerChartInfo {
    /**
     * 测量时间
     */
    private long measured_time;
    /**
     * 月
     */
    private String month;
    /**
     * 年
     */
    private String year;
    /**
     * 精度
     */
    private int[] nPrecisions = {1, 2};
    /**
     * 部位数据
     */
    private List<RulerPartInfo> list_custom;


    /**
     * 围度数据
     */
    private BustInfo bustInfo;

    /**
     * Leaves the list, strings and bustInfo null and measured_time 0; only nPrecisions starts
     * filled, at {1, 2}.
     */
    public RulerChartInfo() {
    }

    /**
     * Only a non-null nPrecisions replaces the default {1, 2}; passing null keeps the default, and
     * bustInfo stays null with this constructor.
     */
    public RulerChartInfo(long measured_time, String month, String year, int[] nPrecisions, List<RulerPartInfo> list_custom) {
        this.measured_time = measured_time;
        this.month = month;
        this.year = year;
        this.list_custom = list_custom;
        if (nPrecisions != null) {
            this.nPrecisions = nPrecisions;
        }
    }

    /**
     * Same as the five-argument constructor, with bustInfo also set; a null bustInfo is stored as
     * given.
     */
    public RulerChartInfo(long measured_time, String month, String year, int[] nPrecisions, List<RulerPartInfo> list_custom, BustInfo bustInfo) {
        this.measured_time = measured_time;
        this.month = month;
        this.year = year;
        this.list_custom = list_custom;
        if (nPrecisions != null) {
            this.nPrecisions = nPrecisions;
        }
        this.bustInfo = bustInfo;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<RulerPartInfo> getList_custom() {
        return list_custom;
    }

    public void setList_custom(List<RulerPartInfo> list_custom) {
        this.list_custom = list_custom;
    }

    public int[] getnPrecisions() {
        return nPrecisions;
    }

    public void setnPrecisions(int[] nPrecisions) {
        // Unlike the constructors, this setter stores null as given, so getnPrecisions may then
        // return null.
        this.nPrecisions = nPrecisions;
    }

    public BustInfo getBustInfo() {
        return bustInfo;
    }

    public void setBustInfo(BustInfo bustInfo) {
        this.bustInfo = bustInfo;
    }
}
