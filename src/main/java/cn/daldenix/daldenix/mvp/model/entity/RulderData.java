/*
 * Holds one body-measurement record and lets Android pass it between components as a Parcelable.
 * The eight measurement values from shoudler to neck, plus the unit, mode and precision fields,
 * are plain ints, the times and is_deleted are longs, and the ids and source fields are strings.
 * writeToParcel and the Parcel constructor handle the fields in one shared sequence, with suid and
 * uid each preceded by its own presence byte because they may be null. The only declared
 * constructor takes a Parcel, so code outside this package and its subclasses gets instances
 * through CREATOR.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>描述：围度测量数据</p>
 */
public class RulderData implements Parcelable {
    /**
     * suid and uid are boxed so either can be null; each gets its own marker byte in the parcel.
     */
    private Long suid;
    private Long uid;
    private long createTime;//	创建时间
    private long uploadTime;//	上传时间
    private int shoudler;//	肩宽
    private int upperarmgirth;//	上臂围
    private int bust;//	胸围
    private int waistline;//	腰围
    private int hipline;//	臀围
    private int thighgirth;//	大腿围
    private int calfgirth;//	小腿围
    private int neck;//	颈围
    private String fromDevice;//	数据来源
    private String appVersion;//	数据保存时的APP版本号
    private String data_id;
    private String device_id;
    private long measured_time; // 测量的时间
    private int unit;
    /**
     * This is a long rather than an int, so it is written with writeLong and read with readLong;
     * changing its type means changing both calls.
     */
    private long is_deleted;
    private int measure_mode;
    private int precision_cm;
    private int precision_in;
    private String ext_data;

    /**
     * Reads fields back in exactly the sequence writeToParcel wrote them; the Parcel has no names,
     * so any mismatch shifts every later value.
     */
    protected RulderData(Parcel in) {
        // The first marker byte belongs to suid: 0 means null and no long follows.
        if (in.readByte() == 0) {
            suid = null;
        } else {
            suid = in.readLong();
        }
        // The second marker byte belongs to uid. For example, suid null and uid 7 are written as
        // byte 0, byte 1, long 7, and read back as null and 7.
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        // From here on the values are fixed-width with no markers, so a primitive that was never
        // set travels as 0.
        createTime = in.readLong();
        uploadTime = in.readLong();
        shoudler = in.readInt();
        upperarmgirth = in.readInt();
        bust = in.readInt();
        waistline = in.readInt();
        hipline = in.readInt();
        thighgirth = in.readInt();
        calfgirth = in.readInt();
        neck = in.readInt();
        // readString returns null where writeString was given null.
        fromDevice = in.readString();
        appVersion = in.readString();
        data_id = in.readString();
        device_id = in.readString();
        // measured_time sits between the strings and unit in the sequence, so it must be read as a
        // long at this exact point.
        measured_time = in.readLong();
        unit = in.readInt();
        is_deleted = in.readLong();
        measure_mode = in.readInt();
        precision_cm = in.readInt();
        precision_in = in.readInt();
        ext_data = in.readString();
    }

    /**
     * May return null, including after unparcelling a record whose suid was null.
     */
    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getShoudler() {
        return shoudler;
    }

    public void setShoudler(int shoudler) {
        this.shoudler = shoudler;
    }

    public int getUpperarmgirth() {
        return upperarmgirth;
    }

    public void setUpperarmgirth(int upperarmgirth) {
        this.upperarmgirth = upperarmgirth;
    }

    public int getBust() {
        return bust;
    }

    public void setBust(int bust) {
        this.bust = bust;
    }

    public int getWaistline() {
        return waistline;
    }

    public void setWaistline(int waistline) {
        this.waistline = waistline;
    }

    public int getHipline() {
        return hipline;
    }

    public void setHipline(int hipline) {
        this.hipline = hipline;
    }

    public int getThighgirth() {
        return thighgirth;
    }

    public void setThighgirth(int thighgirth) {
        this.thighgirth = thighgirth;
    }

    public int getCalfgirth() {
        return calfgirth;
    }

    public void setCalfgirth(int calfgirth) {
        this.calfgirth = calfgirth;
    }

    public int getNeck() {
        return neck;
    }

    public void setNeck(int neck) {
        this.neck = neck;
    }

    public String getFromDevice() {
        return fromDevice;
    }

    public void setFromDevice(String fromDevice) {
        this.fromDevice = fromDevice;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getMeasure_mode() {
        return measure_mode;
    }

    public void setMeasure_mode(int measure_mode) {
        this.measure_mode = measure_mode;
    }

    public int getPrecision_cm() {
        return precision_cm;
    }

    public void setPrecision_cm(int precision_cm) {
        this.precision_cm = precision_cm;
    }

    public int getPrecision_in() {
        return precision_in;
    }

    public void setPrecision_in(int precision_in) {
        this.precision_in = precision_in;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null checks are needed because writeLong takes a primitive; passing a null Long
        // would throw a NullPointerException while unboxing.
        if (suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(suid);
        }
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        // The two times come first, then the eight measurement ints from shoudler to neck, in the
        // order the constructor reads them.
        dest.writeLong(createTime);
        dest.writeLong(uploadTime);
        dest.writeInt(shoudler);
        dest.writeInt(upperarmgirth);
        dest.writeInt(bust);
        dest.writeInt(waistline);
        dest.writeInt(hipline);
        dest.writeInt(thighgirth);
        dest.writeInt(calfgirth);
        dest.writeInt(neck);
        dest.writeString(fromDevice);
        dest.writeString(appVersion);
        dest.writeString(data_id);
        dest.writeString(device_id);
        // Written after the four strings; this position must match the readLong in the
        // constructor.
        dest.writeLong(measured_time);
        dest.writeInt(unit);
        dest.writeLong(is_deleted);
        dest.writeInt(measure_mode);
        dest.writeInt(precision_cm);
        dest.writeInt(precision_in);
        dest.writeString(ext_data);
    }

    /**
     * Android looks up this field by the name CREATOR when rebuilding a RulderData, and it is the
     * route to the protected constructor from outside the package.
     */
    public static final Creator<RulderData> CREATOR = new Creator<RulderData>() {
        @Override
        public RulderData createFromParcel(Parcel in) {
            return new RulderData(in);
        }

        @Override
        public RulderData[] newArray(int size) {
            return new RulderData[size];
        }
    };
}
