/*
 * Describes one family member and can travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the twelve fields in the same order. The boxed id
 * and suid are each preceded by a presence byte so that null survives the trip. CREATOR is the
 * hook the platform uses to rebuild instances from a Parcel. Any field that is added has to be
 * written and read at the same position in both methods, or every later field is read from the
 * wrong bytes.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A family member (sub-user) of an account. id is the local row key; uid is the account and suid
 * the member id the server gives. suid is boxed so that an unset member reads as null.
 */
public class User implements Parcelable {

    private Long id;
    /**
     * Primitive here, while AccountInfo keeps its uid boxed, so this never reads null and defaults
     * to 0.
     */
    private long uid;
    private Long suid;
    private String nickname;
    /**
     * 0 male, 1 female.
     */
    private int sex;
    /**
     * "yyyy-MM-dd".
     */
    private String birthday;
    /**
     * In cm.
     */
    private int height;
    /**
     * A float, so it is parcelled with writeFloat and readFloat, not as a double.
     */
    private float target_weight;
    private int people_type;
    private String photo;
    private String created_at;
    /**
     * An int, not a boolean, and parcelled as an int.
     */
    private int is_deleted;

    public User() {
    }

    public User(Long id, long uid, Long suid, String nickname, int sex, String birthday, int height,
                float target_weight, int people_type, String photo, String created_at, int is_deleted) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.target_weight = target_weight;
        this.people_type = people_type;
        this.photo = photo;
        this.created_at = created_at;
        this.is_deleted = is_deleted;
    }

    /**
     * Reads in the order writeToParcel writes. The boxed id and suid carry a presence byte.
     */
    protected User(Parcel in) {
        // A 0 byte means null and anything else means a long follows; skipping this check would
        // misread every field after it.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Must come directly after the id block, matching writeToParcel, since Parcel reads are
        // purely positional.
        uid = in.readLong();
        if (in.readByte() == 0) {
            suid = null;
        } else {
            suid = in.readLong();
        }
        // readString returns null where writeString wrote null, so a missing nickname, birthday,
        // photo or created_at survives the round trip.
        nickname = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        height = in.readInt();
        target_weight = in.readFloat();
        people_type = in.readInt();
        photo = in.readString();
        created_at = in.readString();
        is_deleted = in.readInt();
    }

    /**
     * Parcelable requires this public static field named CREATOR; createFromParcel delegates to
     * the Parcel constructor, and newArray gives a typed array of nulls of the requested size.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: id null, uid 7, suid 42 is written as byte 0, long 7, byte 1, long 42, then the
        // remaining fields in declaration order.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeLong(uid);
        if (suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(suid);
        }
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeInt(height);
        dest.writeFloat(target_weight);
        dest.writeInt(people_type);
        dest.writeString(photo);
        dest.writeString(created_at);
        dest.writeInt(is_deleted);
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

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(float target_weight) {
        this.target_weight = target_weight;
    }

    public int getPeople_type() {
        return people_type;
    }

    public void setPeople_type(int people_type) {
        this.people_type = people_type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", uid=" + uid +
                ", suid=" + suid +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", height=" + height +
                ", target_weight=" + target_weight +
                ", people_type=" + people_type +
                ", photo='" + photo + '\'' +
                ", created_at='" + created_at + '\'' +
                ", is_deleted=" + is_deleted +
                '}';
    }
}
