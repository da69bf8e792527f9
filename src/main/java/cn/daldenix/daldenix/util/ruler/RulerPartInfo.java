/*
 * Describes one body part entry (type id, name, custom id, measured value and a sort field) that
 * can be copied with clone or passed through an Android Parcel. RulerType supplies the ids listed
 * on type_id and builds lists of these objects with only the id set. Values are stored at one
 * hundred times the shown figure, and RulerPartStandardUtil divides by 100 to read them, so 85.5
 * is kept as 8550.
 */
package cn.daldenix.daldenix.util.ruler;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自定义部位实体类
 */
public class RulerPartInfo implements Parcelable, Cloneable {

    @Override
    public RulerPartInfo clone() {
        RulerPartInfo obj = null;
        try {
            // Object.clone copies every field; all are ints or immutable Strings, so changing the
            // copy leaves the source unchanged.
            obj = (RulerPartInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // The fallback is a blank instance with type_id 0, null strings and value 0.
            obj = new RulerPartInfo();
        }
        return obj;
    }

    /**
     * 部位类型
     * 1：头围
     * 2：颈围
     * 3：肩宽
     * 4:胸围
     * 5：左大臂围
     * 6：右大臂围
     * 7：腰围
     * 8：臀围
     * 9：左大腿围
     * 10：右大腿围
     * 11：左小腿围
     * 12：右小腿围
     * 100：自定义部位
     * 200:腰臀比
     * 300:评分
     */
    private int type_id;
    /**
     * 部位名称
     */
    private String type_name;
    /**
     * 自定义部位ID
     */
    private String type_custom_id;
    /**
     * 部位数值,需要传放大100倍的
     */
    private int value;

    /**
     * 拖拽排序使用
     */
    private int update_time;

    public RulerPartInfo() {
    }

    public RulerPartInfo(int type_id) {
        this.type_id = type_id;
    }

    public RulerPartInfo(int type_id, int value) {
        this.type_id = type_id;
        this.value = value;
    }

    /**
     * Arguments go id, custom id, name, value, matching the parcel order rather than the field
     * order; swapping the two strings still compiles but mixes them up.
     */
    public RulerPartInfo(int type_id, String type_custom_id, String type_name, int value) {
        this.type_id = type_id;
        this.type_custom_id = type_custom_id;
        this.type_name = type_name;
        this.value = value;
    }

    /**
     * update_time comes third here, between the custom id and the name.
     */
    public RulerPartInfo(int type_id, String type_custom_id, int update_time, String type_name, int value) {
        this.type_id = type_id;
        this.type_custom_id = type_custom_id;
        this.type_name = type_name;
        this.value = value;
        this.update_time = update_time;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_custom_id() {
        return type_custom_id;
    }

    public void setType_custom_id(String type_custom_id) {
        this.type_custom_id = type_custom_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these five values in this same order, so adding a field
        // means changing both places together.
        dest.writeInt(this.type_id);
        dest.writeString(this.type_custom_id);
        dest.writeString(this.type_name);
        dest.writeInt(this.value);
        dest.writeInt(this.update_time);
    }

    protected RulerPartInfo(Parcel in) {
        this.type_id = in.readInt();
        this.type_custom_id = in.readString();
        this.type_name = in.readString();
        this.value = in.readInt();
        this.update_time = in.readInt();
    }

    public static final Creator<RulerPartInfo> CREATOR = new Creator<RulerPartInfo>() {
        @Override
        public RulerPartInfo createFromParcel(Parcel source) {
            return new RulerPartInfo(source);
        }

        @Override
        public RulerPartInfo[] newArray(int size) {
            return new RulerPartInfo[size];
        }
    };
}
