/*
 * Carries one chart entry: a measurement time as a long, its month and year as strings, an
 * optional WeightInfo, and a list of RsWeightPartInfo values for that entry.
 */
package cn.daldenix.daldenix.runstar.entiy;

import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import java.util.List;

public class RsWeightChartInfo {
    private long measured_time;
    private String month;
    private String year;
    private WeightInfo weightInfo;
    private List<RsWeightPartInfo> listPart;
    /**
     * Leaves every field at its default: time 0, null month and year, and a null record and list.
     */
    public RsWeightChartInfo() {
    }

    public RsWeightChartInfo(long measured_time, String month, String year, WeightInfo weightInfo, List<RsWeightPartInfo> listPart) {
        this.measured_time = measured_time;
        this.month = month;
        this.year = year;
        this.weightInfo = weightInfo;
        this.listPart = listPart;
    }

    /**
     * Leaves weightInfo null, so code reading getWeightInfo on objects built this way must handle
     * null.
     */
    public RsWeightChartInfo(long measured_time, String month, String year, List<RsWeightPartInfo> listPart) {
        this.measured_time = measured_time;
        this.month = month;
        this.year = year;
        this.listPart = listPart;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<RsWeightPartInfo> getListPart() {
        return listPart;
    }

    public void setListPart(List<RsWeightPartInfo> listPart) {
        this.listPart = listPart;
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

    public WeightInfo getWeightInfo() {
        return weightInfo;
    }

    public void setWeightInfo(WeightInfo weightInfo) {
        this.weightInfo = weightInfo;
    }

}
