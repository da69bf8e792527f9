/*
 * Holds one device binding record as plain fields with getters and setters, and lets it travel
 * between Android components through Parcel. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, with a presence byte ahead of the nullable keyId. getName is
 * the one accessor with logic. When name is empty, it looks up the device through GreenDaoManager
 * by device_id and keeps the name it finds in the field.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldenix.daldenix.dao.GreenDaoManager;

public class BindInfo implements Parcelable {

    /**
     * Boxed so it can be null. The parcel format writes a 0 byte for null, or a 1 byte followed by
     * the long.
     */
    private Long keyId;

    private String device_id;
    private long uid;

    private String remark_name;

    /**
     * 服务器id
     */
    private long id;
    private String created_at;
    private String updated_at;

    /**
     * 设备名称
     */
    private String name;
    private int is_deleted;
    private int type;

    private int communicationType;

    private String mac;

    /**
     * Full-field constructor that assigns each argument directly with no checks, so null strings
     * stay null.
     */
    public BindInfo(Long keyId, String device_id, long uid, String remark_name,
                    long id, String created_at, String updated_at, String name,
                    int is_deleted, int type, int communicationType, String mac) {
        this.keyId = keyId;
        this.device_id = device_id;
        this.uid = uid;
        this.remark_name = remark_name;
        this.id = id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.name = name;
        this.is_deleted = is_deleted;
        this.type = type;
        this.communicationType = communicationType;
        this.mac = mac;
    }

    public BindInfo() {
    }


    /**
     * Rebuilds an instance from a Parcel. The read order must mirror writeToParcel exactly,
     * because Parcel values carry no field names and one mismatch shifts every later field.
     */
    protected BindInfo(Parcel in) {
        // A 0 byte means keyId was null when written; any other byte means a long follows.
        if (in.readByte() == 0) {
            keyId = null;
        } else {
            keyId = in.readLong();
        }
        device_id = in.readString();
        uid = in.readLong();
        remark_name = in.readString();
        id = in.readLong();
        created_at = in.readString();
        updated_at = in.readString();
        name = in.readString();
        is_deleted = in.readInt();
        type = in.readInt();
        communicationType = in.readInt();
        mac = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte goes first so the reader knows whether a long follows. Passing a null
        // keyId straight to writeLong would throw on unboxing.
        if (keyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyId);
        }
        dest.writeString(device_id);
        dest.writeLong(uid);
        dest.writeString(remark_name);
        dest.writeLong(id);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(name);
        dest.writeInt(is_deleted);
        dest.writeInt(type);
        dest.writeInt(communicationType);
        dest.writeString(mac);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this. Android calls it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<BindInfo> CREATOR = new Creator<BindInfo>() {
        @Override
        public BindInfo createFromParcel(Parcel in) {
            return new BindInfo(in);
        }

        @Override
        public BindInfo[] newArray(int size) {
            return new BindInfo[size];
        }
    };

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * Returns name when it is non-empty. Otherwise, with a non-null device_id, it loads the stored
     * device and returns that device's name, saving it in the field so later calls skip the query.
     * It returns "" when no device is found or the stored name is null. Example: name "" and
     * device_id "A1", with a stored device named "Scale", returns "Scale" and sets name to
     * "Scale". A stored name of "" is saved too, but it is still empty, so the next call queries
     * again.
     */
    public String getName() {
        // name为空时，使用deviceId在数据库里查询设备名称，查到则缓存并返回
        if (name != null && !name.isEmpty()) {
            return name;
        }
        // deviceId为空时直接返回空，不查数据库
        if (device_id == null) {
            return "";
        }
        DeviceInfo deviceByDeviceId = GreenDaoManager.loadDeviceByDeviceId(device_id);
        if (deviceByDeviceId == null) {
            return "";
        }
        String name = deviceByDeviceId.getName();
        if (name == null) {
            return "";
        }
        // Once saved, toString and later getName calls see the looked-up name without another
        // query.
        this.name = name;
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        // Reads the name field directly rather than calling getName, so it prints the raw value,
        // null or empty included, and never touches the database.
        return "BindInfo{" +
                "keyId=" + keyId +
                ", device_id='" + device_id + '\'' +
                ", uid=" + uid +
                ", remark_name='" + remark_name + '\'' +
                ", id=" + id +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", name='" + name + '\'' +
                ", is_deleted=" + is_deleted +
                ", type=" + type +
                ", communicationType=" + communicationType +
                ", mac='" + mac + '\'' +
                '}';
    }
}
