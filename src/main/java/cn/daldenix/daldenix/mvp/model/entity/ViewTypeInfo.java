package cn.daldenix.daldenix.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a share list: the layout type it takes and the measurement it shows.
 */
public class ViewTypeInfo implements MultiItemEntity {

    private int viewType;
    private WeightInfo weightInfo;

    public ViewTypeInfo() {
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

    @Override
    public int getItemType() {
        return viewType;
    }
}
