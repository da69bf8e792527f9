/*
 * Serves as a top-level row in an expandable multi-type list from the chad adapter library, with
 * MeasureSebitem values as its expandable children. It holds one MeasureSebitem and three other
 * list entities, none of which this class reads itself.
 */
package cn.daldenix.daldenix.runstar.entiy;

import cn.daldenix.daldenix.mvp.model.entity.MeasureSebitem;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RsMultiMeasureInfo extends AbstractExpandableItem<MeasureSebitem> implements MultiItemEntity {

    private MultiItemEntity measureInfoOne;
    private MultiItemEntity measureInfoTwo;
    private MultiItemEntity measureInfoThree;

    private MeasureSebitem measureInfo;

    public MultiItemEntity getMeasureInfoOne() {
        return measureInfoOne;
    }

    public void setMeasureInfoOne(MultiItemEntity measureInfoOne) {
        this.measureInfoOne = measureInfoOne;
    }

    public MultiItemEntity getMeasureInfoTwo() {
        return measureInfoTwo;
    }

    public void setMeasureInfoTwo(MultiItemEntity measureInfoTwo) {
        this.measureInfoTwo = measureInfoTwo;
    }

    public MultiItemEntity getMeasureInfoThree() {
        return measureInfoThree;
    }

    public void setMeasureInfoThree(MultiItemEntity measureInfoThree) {
        this.measureInfoThree = measureInfoThree;
    }

    public MeasureSebitem getMeasureInfo() {
        return measureInfo;
    }

    public void setMeasureInfo(MeasureSebitem measureInfo) {
        this.measureInfo = measureInfo;
    }

    /**
     * The fixed type 100 is what the multi-type adapter sees for every instance, so all of these
     * rows share one view type.
     */
    @Override
    public int getItemType() {
        return 100;
    }

    /**
     * Level 0 marks each instance as a root row of the expandable list, with MeasureSebitem
     * children one level below.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
