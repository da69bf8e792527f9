/*
 * Holds one height record, and carries it across Android Parcels. The record has the height as a
 * long and as cm and inch floats, plus identifiers, a measurement time, key and date strings, and
 * an int sys. Only id is boxed and guarded by a presence byte; every other field is a primitive or
 * a String and is written directly. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, ending with isChoose as a single byte. isChoose is a selection flag
 * that the all-field constructor does not set, yet it survives parceling and appears in toString.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HeightInfo implements Parcelable {

    private Long id;
    private long uid;
    private long suid;
    private long height;
    private float height_cm;
    private float height_inch;
    private String device_id;
    private String data_id;
    private long measured_time;
    private String key;
    private String yearKey;
    private long is_deleted;
    private String created_at;
    private String updated_at;
    private String month;
    private int sys;

    /**
     * Not part of the all-field constructor, so it starts false there and with the no-argument
     * constructor. Only setChoose or a Parcel round trip changes it.
     */
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    /**
     * Leaves every field at its default: id null, numbers zero, strings null, isChoose false.
     */
    public HeightInfo() {
    }

    /**
     * Mirror of writeToParcel: reads the id presence byte first and a long only if that byte is
     * non-zero, then each remaining field in the same sequence. A mismatch in order would shift
     * every later value.
     */
    protected HeightInfo(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        uid = in.readLong();
        suid = in.readLong();
        height = in.readLong();
        height_cm = in.readFloat();
        height_inch = in.readFloat();
        device_id = in.readString();
        data_id = in.readString();
        measured_time = in.readLong();
        key = in.readString();
        yearKey = in.readString();
        is_deleted = in.readLong();
        created_at = in.readString();
        updated_at = in.readString();
        month = in.readString();
        sys = in.readInt();
        // Any non-zero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        isChoose = in.readByte() != 0;
    }

    /**
     * Used by the platform to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<HeightInfo> CREATOR = new Creator<HeightInfo>() {
        @Override
        public HeightInfo createFromParcel(Parcel in) {
            return new HeightInfo(in);
        }

        @Override
        public HeightInfo[] newArray(int size) {
            return new HeightInfo[size];
        }
    };

    /**
     * Sets every persisted field but not isChoose, which keeps its false default.
     */
    public HeightInfo(Long id, long uid, long suid, long height, float height_cm, float height_inch, String device_id, String data_id, long measured_time, String key, String yearKey, long is_deleted, String created_at, String updated_at, String month, int sys) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.height = height;
        this.height_cm = height_cm;
        this.height_inch = height_inch;
        this.device_id = device_id;
        this.data_id = data_id;
        this.measured_time = measured_time;
        this.key = key;
        this.yearKey = yearKey;
        this.is_deleted = is_deleted;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.month = month;
        this.sys = sys;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getSuid() {
        return suid;
    }

    public void setSuid(long suid) {
        this.suid = suid;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public float getHeight_cm() {
        return height_cm;
    }

    public void setHeight_cm(float height_cm) {
        this.height_cm = height_cm;
    }

    public float getHeight_inch() {
        return height_inch;
    }

    public void setHeight_inch(float height_inch) {
        this.height_inch = height_inch;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getYearKey() {
        return yearKey;
    }

    public void setYearKey(String yearKey) {
        this.yearKey = yearKey;
    }

    public long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: id null writes byte 0 and no long, so the reader sees 0 and moves straight to
        // uid. id 42 writes byte 1 then 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // uid and the rest are primitives, so they are always written, zero included, and need no
        // flag.
        dest.writeLong(uid);
        dest.writeLong(suid);
        dest.writeLong(height);
        dest.writeFloat(height_cm);
        dest.writeFloat(height_inch);
        dest.writeString(device_id);
        dest.writeString(data_id);
        dest.writeLong(measured_time);
        dest.writeString(key);
        dest.writeString(yearKey);
        dest.writeLong(is_deleted);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(month);
        // sys and isChoose come last. A field added to the class must be appended here and read at
        // the same point in the Parcel constructor.
        dest.writeInt(sys);
        dest.writeByte((byte) (isChoose ? 1 : 0));
    }

    /**
     * Lists every field, isChoose included. String fields are quoted, so a null device_id shows as
     * device_id='null'.
     */
    @Override
    public String toString() {
        return "HeightInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", suid=" + suid +
                ", height=" + height +
                ", height_cm=" + height_cm +
                ", height_inch=" + height_inch +
                ", device_id='" + device_id + '\'' +
                ", data_id='" + data_id + '\'' +
                ", measured_time=" + measured_time +
                ", key='" + key + '\'' +
                ", yearKey='" + yearKey + '\'' +
                ", is_deleted=" + is_deleted +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", month='" + month + '\'' +
                ", sys=" + sys +
                ", isChoose=" + isChoose +
                '}';
    }
}
