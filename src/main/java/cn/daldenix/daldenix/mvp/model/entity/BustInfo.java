/*
 * Carries one body measurement record and moves it through Parcel and the greenDAO database. The
 * record has girth values in int fields plus ids, times, unit, precision and a sync flag. Extra
 * part lengths exist in two forms: a RulerExtInfo object and its JSON copy in ext_data.
 * resetRulerExtFromExtData fills the object from the JSON, or builds it from three girth fields
 * and writes the JSON back through setRulerExtToExtData. The plain setters do not keep the two
 * forms in step, so callers must convert explicitly. ExtDataConverter maps RulerExtInfo to and
 * from a JSON string for greenDAO.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.util.ruler.RulerExtInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BustInfo implements Parcelable {
    /**
     * The three boxed ids (girthId, suid, uid) can each be null. Parceling keeps null apart from 0
     * with a presence byte per field.
     */
    private Long girthId;
    // 服务器用户id
    private Long suid;
    // 本地User的uid
    private Long uid;
    //插入数据库的时间
    private long createTime;
    //上传服务器的时间
    private long uploadTime;
    // 肩部长度
    private int shoudler;
    // 上臂围
    private int upperarmgirth;
    // 胸围
    private int bust;
    // 腰围
    private int waistline;
    // 臀围
    private int hipline;
    // 大腿围
    private int thighgirth;
    // 小腿围
    private int calfgirth;
    // 颈围
    private int neckgirth;
    private String fromDevice;
    private String appVersion;
    /**
     * 服务器返回的data id
     */
    private String data_id;
    private String device_id;
    private long measured_time;
    private int unit;
    /**
     * A long here, unlike the int fields around it. It is parceled with writeLong/readLong, and
     * the two must match.
     */
    private long is_deleted;
    private int measure_mode;

    private int precision_cm;
    private int precision_in;

    /**
     * 扩展字段，添加各个部位长度
     */
    private RulerExtInfo rulerExtInfo;

    /**
     * 扩展字段
     */
    private String ext_data;

    /**
     * 服务器的key
     */
    private String key;

    /**
     * Day, month and year are plain strings, stored and parceled as given with no parsing.
     */
    private String day;
    private String month;
    private String year;
    // 当前item数据是否同步到服务器
    private Integer synchronize;


    /**
     * Assigns every argument without validation. Note that key and rulerExtInfo come last, after
     * synchronize, which differs from the field order. rulerExtInfo and ext_data are both taken as
     * given, so they can disagree until one of the sync methods runs.
     */
    public BustInfo(Long girthId, Long suid, Long uid, long createTime,
                    long uploadTime, int shoudler, int upperarmgirth, int bust,
                    int waistline, int hipline, int thighgirth, int calfgirth,
                    int neckgirth, String fromDevice, String appVersion, String data_id,
                    String device_id, long measured_time, int unit, long is_deleted,
                    int measure_mode, int precision_cm, int precision_in,
                    String ext_data, String day, String month, String year,
                    Integer synchronize, String key, RulerExtInfo rulerExtInfo) {
        this.girthId = girthId;
        this.suid = suid;
        this.uid = uid;
        this.createTime = createTime;
        this.uploadTime = uploadTime;
        this.shoudler = shoudler;
        this.upperarmgirth = upperarmgirth;
        this.bust = bust;
        this.waistline = waistline;
        this.hipline = hipline;
        this.thighgirth = thighgirth;
        this.calfgirth = calfgirth;
        this.neckgirth = neckgirth;
        this.fromDevice = fromDevice;
        this.appVersion = appVersion;
        this.data_id = data_id;
        this.device_id = device_id;
        this.measured_time = measured_time;
        this.unit = unit;
        this.is_deleted = is_deleted;
        this.measure_mode = measure_mode;
        this.precision_cm = precision_cm;
        this.precision_in = precision_in;
        this.ext_data = ext_data;
        this.day = day;
        this.month = month;
        this.year = year;
        this.synchronize = synchronize;
        this.key = key;
        this.rulerExtInfo = rulerExtInfo;
    }

    public BustInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes. That order is: three nullable Longs behind
     * presence bytes, then numbers and strings, then a nullable synchronize, then key, then
     * rulerExtInfo as a nested Parcelable. A new field must be added at the same position in both
     * methods.
     */
    protected BustInfo(Parcel in) {
        if (in.readByte() == 0) {
            girthId = null;
        } else {
            girthId = in.readLong();
        }
        if (in.readByte() == 0) {
            suid = null;
        } else {
            suid = in.readLong();
        }
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        createTime = in.readLong();
        uploadTime = in.readLong();
        shoudler = in.readInt();
        upperarmgirth = in.readInt();
        bust = in.readInt();
        waistline = in.readInt();
        hipline = in.readInt();
        thighgirth = in.readInt();
        calfgirth = in.readInt();
        neckgirth = in.readInt();
        fromDevice = in.readString();
        appVersion = in.readString();
        data_id = in.readString();
        device_id = in.readString();
        measured_time = in.readLong();
        unit = in.readInt();
        is_deleted = in.readLong();
        measure_mode = in.readInt();
        precision_cm = in.readInt();
        precision_in = in.readInt();
        ext_data = in.readString();
        day = in.readString();
        month = in.readString();
        year = in.readString();
        if (in.readByte() == 0) {
            synchronize = null;
        } else {
            synchronize = in.readInt();
        }
        key = in.readString();
        // RulerExtInfo's class loader lets the nested CREATOR be found. A rulerExtInfo written as
        // null reads back as null.
        rulerExtInfo = in.readParcelable(RulerExtInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable boxed field gets a 0 byte for null, or a 1 byte followed by its value.
        // Unboxing a null directly into writeLong would throw.
        if (girthId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(girthId);
        }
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
        dest.writeLong(createTime);
        dest.writeLong(uploadTime);
        dest.writeInt(shoudler);
        dest.writeInt(upperarmgirth);
        dest.writeInt(bust);
        dest.writeInt(waistline);
        dest.writeInt(hipline);
        dest.writeInt(thighgirth);
        dest.writeInt(calfgirth);
        dest.writeInt(neckgirth);
        dest.writeString(fromDevice);
        dest.writeString(appVersion);
        dest.writeString(data_id);
        dest.writeString(device_id);
        dest.writeLong(measured_time);
        dest.writeInt(unit);
        dest.writeLong(is_deleted);
        dest.writeInt(measure_mode);
        dest.writeInt(precision_cm);
        dest.writeInt(precision_in);
        dest.writeString(ext_data);
        dest.writeString(day);
        dest.writeString(month);
        dest.writeString(year);
        // synchronize uses the same presence byte, so a null flag survives the round trip as null
        // rather than 0.
        if (synchronize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(synchronize);
        }
        dest.writeString(key);
        // Written last and read last. flags are passed on to the nested object's writeToParcel.
        dest.writeParcelable(rulerExtInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BustInfo> CREATOR = new Creator<BustInfo>() {
        @Override
        public BustInfo createFromParcel(Parcel in) {
            return new BustInfo(in);
        }

        @Override
        public BustInfo[] newArray(int size) {
            return new BustInfo[size];
        }
    };

    /**
     * rulerExtInfo为空时，从ext_data解析；ext_data也为空时，用上臂围、大腿围、小腿围生成并写回ext_data
     */
    public void resetRulerExtFromExtData() {
        // An existing object wins, and ext_data is not consulted even if it has changed since.
        if (rulerExtInfo != null) {
            return;
        }
        // A non-empty JSON string is parsed through GsonUtil, and ext_data itself is left
        // unchanged.
        if (!TextUtils.isEmpty(ext_data)) {
            rulerExtInfo = GsonUtil.jsonToRulerExtInfo(ext_data);
        } else {
            // With no JSON, the right-side arm, thigh and shank lengths are seeded from
            // upperarmgirth, thighgirth and calfgirth; the other RulerExtInfo fields keep their
            // defaults. Example: upperarmgirth 30, thighgirth 55 and calfgirth 36 give arm_right
            // 30, thigh_right 55 and shank_right 36.
            rulerExtInfo = new RulerExtInfo();
            rulerExtInfo.setArm_right(upperarmgirth);
            rulerExtInfo.setThigh_right(thighgirth);
            rulerExtInfo.setShank_right(calfgirth);
            // Writes the new object back as JSON so the two forms agree, and a later reload from
            // ext_data takes the parse branch.
            setRulerExtToExtData();
        }
    }

    public RulerExtInfo getRulerExtInfo() {
        return rulerExtInfo;
    }

    /**
     * Does not touch ext_data. Call setRulerExtToExtData afterwards if the JSON must follow.
     */
    public void setRulerExtInfo(RulerExtInfo rulerExtInfo) {
        this.rulerExtInfo = rulerExtInfo;
    }

    /**
     * Serializes the current rulerExtInfo into ext_data. A null object gives "" rather than null,
     * which the TextUtils.isEmpty check in resetRulerExtFromExtData treats as absent.
     */
    public void setRulerExtToExtData() {
        if (rulerExtInfo == null) {
            ext_data = "";
        } else {
            ext_data = GsonUtil.beanToJson(rulerExtInfo);
        }
    }


    /**
     * Replaces only the JSON and leaves rulerExtInfo as is. resetRulerExtFromExtData will not
     * reparse while rulerExtInfo is non-null.
     */
    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }


    public Long getGirthId() {
        return girthId;
    }

    public void setGirthId(Long girthId) {
        this.girthId = girthId;
    }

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

    public int getNeckgirth() {
        return neckgirth;
    }

    public void setNeckgirth(int neckgirth) {
        this.neckgirth = neckgirth;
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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Integer getSynchronize() {
        return synchronize;
    }

    public void setSynchronize(Integer synchronize) {
        this.synchronize = synchronize;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * greenDAO converter between a RulerExtInfo property and its JSON string column. Null maps to
     * null in both directions, unlike setRulerExtToExtData, which writes "". Each call builds a
     * fresh Gson.
     */
    public static class ExtDataConverter implements PropertyConverter<RulerExtInfo, String> {
        @Override
        public RulerExtInfo convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                // The TypeToken gives Gson the target type. Gson throws on malformed JSON rather
                // than returning null.
                return new Gson().fromJson(databaseValue, new TypeToken<RulerExtInfo>() {
                }.getType());
            }
        }

        @Override
        public String convertToDatabaseValue(RulerExtInfo entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                return new Gson().toJson(entityProperty);
            }
        }
    }
}
