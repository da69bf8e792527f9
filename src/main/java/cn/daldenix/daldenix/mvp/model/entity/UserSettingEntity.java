/*
 * Holds one user-setting record (a nullable keyId, a uid, an is_deleted int and six strings) and
 * lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in one shared order: keyId first behind a presence byte, then uid
 * and is_deleted, then the strings. The full constructor and the setters fill the same fields, and
 * toString renders them all as text.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>描述：用户设置信息</p>
 */
public class UserSettingEntity implements Parcelable {
    /**
     * Boxed so it can be null, whereas uid is a primitive long that is never null and defaults to
     * 0.
     */
    private Long keyId;
                 private long   uid;
                                     private int    is_deleted;
                                                          private String cls_name;
                  private String content;
                     private String created_at;
                              private String updated_at;
                                             private String  source;
                                                           private String setting_id;

    /**
     * Reads in the same order writeToParcel writes; a Parcel has no field names, so a skipped or
     * swapped read misplaces every later value.
     */
    protected UserSettingEntity(Parcel in) {
        // Byte 0 means keyId was null and no long follows; otherwise the next long holds it. For
        // example, keyId 5 goes out as byte 1, then long 5.
        if (in.readByte() == 0) {
            keyId = null;
        } else {
            keyId = in.readLong();
        }
        uid = in.readLong();
        is_deleted = in.readInt();
        // readString returns null where writeString wrote null, so null strings survive the round
        // trip.
        cls_name = in.readString();
        content = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        source = in.readString();
        setting_id = in.readString();
    }

    /**
     * Arguments follow the field order; the six trailing strings are interchangeable to the
     * compiler, so mixing up two of them still builds.
     */
    public UserSettingEntity(Long keyId, long uid, int is_deleted, String cls_name, String content, String created_at, String updated_at, String source, String setting_id) {
        this.keyId = keyId;
        this.uid = uid;
        this.is_deleted = is_deleted;
        this.cls_name = cls_name;
        this.content = content;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.source = source;
        this.setting_id = setting_id;
    }

    /**
     * Leaves keyId and the strings null and uid and is_deleted 0.
     */
    public UserSettingEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong needs a primitive, so a null keyId would throw on unboxing; the flag byte
        // covers that case and tells the reader whether a long follows.
        if (keyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyId);
        }
        dest.writeLong(uid);
        dest.writeInt(is_deleted);
        dest.writeString(cls_name);
        dest.writeString(content);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(source);
        dest.writeString(setting_id);
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding a UserSettingEntity from a
     * Parcel.
     */
    public static final Creator<UserSettingEntity> CREATOR = new Creator<UserSettingEntity>() {
        @Override
        public UserSettingEntity createFromParcel(Parcel in) {
            return new UserSettingEntity(in);
        }

        @Override
        public UserSettingEntity[] newArray(int size) {
            return new UserSettingEntity[size];
        }
    };

    /**
     * Quotes the strings but not keyId, uid or is_deleted, so a null string shows as 'null' inside
     * quotes.
     */
    @Override
    public String toString() {
        return "UserSettingEntity{" +
                "keyId=" + keyId +
                ", uid=" + uid +
                ", is_deleted=" + is_deleted +
                ", cls_name='" + cls_name + '\'' +
                ", content='" + content + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", source='" + source + '\'' +
                ", setting_id='" + setting_id + '\'' +
                '}';
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCls_name() {
        return cls_name;
    }

    public void setCls_name(String cls_name) {
        this.cls_name = cls_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSetting_id() {
        return setting_id;
    }

    public void setSetting_id(String setting_id) {
        this.setting_id = setting_id;
    }
}
