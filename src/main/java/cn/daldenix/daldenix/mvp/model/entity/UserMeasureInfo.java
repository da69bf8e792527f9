/*
 * Holds two string lists and passes them between Android components as a Parcelable, writing and
 * reading them in the same order. The getters never return null: on first use they replace a null
 * list with an empty ArrayList and keep it.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserMeasureInfo implements Parcelable {

    private List<String> onlyMeasureWeight;
    private List<String> measureHeart;

    public UserMeasureInfo() {
    }
    protected UserMeasureInfo(Parcel in) {
        // createStringArrayList gives back null for a list that was written as null; the getters
        // then replace it with an empty list.
        onlyMeasureWeight = in.createStringArrayList();
        measureHeart = in.createStringArrayList();
    }

    public static final Creator<UserMeasureInfo> CREATOR = new Creator<UserMeasureInfo>() {
        @Override
        public UserMeasureInfo createFromParcel(Parcel in) {
            return new UserMeasureInfo(in);
        }

        @Override
        public UserMeasureInfo[] newArray(int size) {
            return new UserMeasureInfo[size];
        }
    };

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<String> getOnlyMeasureWeight() {
        if (onlyMeasureWeight == null) {
            onlyMeasureWeight = new ArrayList<>();
        }
        return onlyMeasureWeight;
    }

    public void setOnlyMeasureWeight(List<String> onlyMeasureWeight) {
        this.onlyMeasureWeight = onlyMeasureWeight;
    }

    public List<String> getMeasureHeart() {
        if (measureHeart == null) {
            measureHeart = new ArrayList<>();
        }
        return measureHeart;
    }

    public void setMeasureHeart(List<String> measureHeart) {
        this.measureHeart = measureHeart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList records a null list as null, so a stored null round-trips as null until
        // a getter is called.
        dest.writeStringList(onlyMeasureWeight);
        dest.writeStringList(measureHeart);
    }

}
