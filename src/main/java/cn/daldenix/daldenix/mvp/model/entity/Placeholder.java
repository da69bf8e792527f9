package cn.daldenix.daldenix.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Empty cell that fills a row of the chart-share list.
 */
public class Placeholder implements MultiItemEntity {

    /**
     * ChartShareListAdapter lays out type -1 as the placeholder.
     */
    @Override
    public int getItemType() {
        return -1;
    }
}
