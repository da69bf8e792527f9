/*
 * Bundles a list of WeightInfo with a type, a name and a time-pick setting into one chart entry.
 * The entry can be parceled, shallow-copied, and shown by a multi-item adapter that reads
 * getItemType to pick its view type. writeToParcel and the Parcel constructor handle list, type,
 * name and timePickType in the same order. itemType is not among them, so an instance rebuilt from
 * a parcel has itemType 0 until setItemType is called.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChartInfo implements Parcelable, Cloneable, MultiItemEntity {

    private List<WeightInfo> list;
    private int type;
    private String name;
    private int itemType;
    private int timePickType;


    /**
     * Shallow copy through Object.clone, so the copy shares the same list instance and changes to
     * it show in both. The class implements Cloneable, so the catch is not reached and a non-null
     * copy comes back.
     */
    @Override
    public ChartInfo clone() {
        ChartInfo weightChartItem = null;
        try {
            weightChartItem = (ChartInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return weightChartItem;
    }

    public ChartInfo() {
    }

    protected ChartInfo(Parcel in) {
        // createTypedArrayList pairs with writeTypedList and rebuilds each WeightInfo through its
        // CREATOR. A list written as null reads back as null.
        list = in.createTypedArrayList(WeightInfo.CREATOR);
        type = in.readInt();
        name = in.readString();
        timePickType = in.readInt();
    }

    public List<WeightInfo> getList() {
        return list;
    }

    public void setList(List<WeightInfo> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimePickType() {
        return timePickType;
    }

    public void setTimePickType(int timePickType) {
        this.timePickType = timePickType;
    }

    public static final Creator<ChartInfo> CREATOR = new Creator<ChartInfo>() {
        @Override
        public ChartInfo createFromParcel(Parcel in) {
            return new ChartInfo(in);
        }

        @Override
        public ChartInfo[] newArray(int size) {
            return new ChartInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(timePickType);
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns whatever setItemType last stored, or 0 if it was never set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
