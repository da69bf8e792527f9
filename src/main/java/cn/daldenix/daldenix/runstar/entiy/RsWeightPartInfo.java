/*
 * Holds one typed value: an int type id, an optional name and a double. It implements Android's
 * Parcelable so it can go into Intents and Bundles, and CREATOR rebuilds instances from the same
 * three fields that writeToParcel writes.
 */
package cn.daldenix.daldenix.runstar.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class RsWeightPartInfo implements Parcelable {
    private int type_id;
    private String type_name;
    private double value;
    /**
     * The shorter constructors leave type_name null and value at 0.0.
     */
    public RsWeightPartInfo(int type_id) {
        this.type_id = type_id;
    }
    public RsWeightPartInfo(int type_id, String type_name) {
        this.type_id = type_id;
        this.type_name = type_name;
    }
    public RsWeightPartInfo(int type_id, String type_name, double value) {
        this.type_id = type_id;
        this.type_name = type_name;
        this.value = value;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
    /**
     * Reads an int, a String and a double in exactly the order writeToParcel writes them. Changing
     * one side alone would misread every later field.
     */
    protected RsWeightPartInfo(Parcel in) {
        type_id = in.readInt();
        type_name = in.readString();
        value = in.readDouble();
    }
    public static final Creator<RsWeightPartInfo> CREATOR = new Creator<RsWeightPartInfo>() {
        @Override
        public RsWeightPartInfo createFromParcel(Parcel in) {
            return new RsWeightPartInfo(in);
        }
        @Override
        public RsWeightPartInfo[] newArray(int size) {
            return new RsWeightPartInfo[size];
        }
    };
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type_id);
        dest.writeString(type_name);
        dest.writeDouble(value);
    }
}
