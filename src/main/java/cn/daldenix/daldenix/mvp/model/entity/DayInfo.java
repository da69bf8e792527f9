package cn.daldenix.daldenix.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Head row of the chart-share list: the number of days the charts cover.
 */
public class DayInfo implements MultiItemEntity {

    private int days;

    public DayInfo() {
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * ChartShareListAdapter lays out type 0 as the head row.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
