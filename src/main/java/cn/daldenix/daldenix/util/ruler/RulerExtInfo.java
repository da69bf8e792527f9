/*
 * Holds body measurements beyond the base record (head, right upper arm, right thigh and right
 * calf girths as ints, plus custom parts and a part ordering list) and moves them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, since the parcel carries no field names. RulerPartStandardUtil.getRulerScore reads the
 * right-side girths divided by 100, so they are stored at one hundred times the measured value.
 */
package cn.daldenix.daldenix.util.ruler;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RulerExtInfo implements Parcelable {

    /**
     * 头围
     */
    private int head;
    /**
     * 右大臂围
     */
    private int arm_right;

    /**
     * 右大腿围
     */
    private int thigh_right;

    /**
     * 右小腿围
     */
    private int shank_right;

    /**
     * 自定义部位
     */
    private List<RulerPartInfo> list_custom;

    /**
     * 部位排序
     */
    private List<RulerPartInfo> list_part_sort;

    public List<RulerPartInfo> getList_part_sort() {
        return list_part_sort;
    }

    public void setList_part_sort(List<RulerPartInfo> list_part_sort) {
        this.list_part_sort = list_part_sort;
    }

    public RulerExtInfo() {
    }

    public int getHead() {
        return head;
    }

    public void setHead(int head) {
        this.head = head;
    }

    public int getArm_right() {
        return arm_right;
    }

    public void setArm_right(int arm_right) {
        this.arm_right = arm_right;
    }

    public int getThigh_right() {
        return thigh_right;
    }

    public void setThigh_right(int thigh_right) {
        this.thigh_right = thigh_right;
    }

    public int getShank_right() {
        return shank_right;
    }

    public void setShank_right(int shank_right) {
        this.shank_right = shank_right;
    }

    /**
     * Creates and keeps an empty list on first access, so callers never get null here, unlike
     * getList_part_sort.
     */
    public List<RulerPartInfo> getList_custom() {
        if (list_custom == null)
            list_custom = new ArrayList<>();
        return list_custom;
    }

    public void setList_custom(List<RulerPartInfo> list_custom) {
        this.list_custom = list_custom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.head);
        dest.writeInt(this.arm_right);
        dest.writeInt(this.thigh_right);
        dest.writeInt(this.shank_right);
        // Android writes a null list as a length of -1, which createTypedArrayList reads back as
        // null, so a null list stays null after the round trip.
        dest.writeTypedList(this.list_custom);
        dest.writeTypedList(this.list_part_sort);
    }

    protected RulerExtInfo(Parcel in) {
        this.head = in.readInt();
        this.arm_right = in.readInt();
        this.thigh_right = in.readInt();
        this.shank_right = in.readInt();
        // Reads in the exact write order; each list element is rebuilt through
        // RulerPartInfo.CREATOR.
        this.list_custom = in.createTypedArrayList(RulerPartInfo.CREATOR);
        this.list_part_sort = in.createTypedArrayList(RulerPartInfo.CREATOR);
    }

    public static final Creator<RulerExtInfo> CREATOR = new Creator<RulerExtInfo>() {
        @Override
        public RulerExtInfo createFromParcel(Parcel source) {
            return new RulerExtInfo(source);
        }

        @Override
        public RulerExtInfo[] newArray(int size) {
            return new RulerExtInfo[size];
        }
    };
}
