/*
 * Holds one record made of four nullable Long identifiers, two string coordinates and a data_id,
 * and carries it across Android Parcels. writeToParcel and the Parcel constructor must use the
 * same order. For each Long they write a presence byte, then the value only when the byte says it
 * is present, and then the three strings. CREATOR is what the platform uses to rebuild instances
 * and arrays on the receiving side.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GravityIno implements Parcelable {

    /**
     * The four Long fields are boxed so they can be null, and the Parcel format keeps that null
     * apart from zero.
     */
    private Long id;
    private Long uid;
    private Long suid;
    private Long is_deleted;
    private String gravity_x;
    private String gravity_y;

    private String data_id;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. A presence byte of 0 means null
     * and no long follows; any other value means a long follows.
     */
    protected GravityIno(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        if (in.readByte() == 0) {
            suid = null;
        } else {
            suid = in.readLong();
        }
        if (in.readByte() == 0) {
            is_deleted = null;
        } else {
            is_deleted = in.readLong();
        }
        // Strings follow the four flagged Longs. Parcel.readString gives back null where null was
        // written, so these need no flag.
        gravity_x = in.readString();
        gravity_y = in.readString();
        data_id = in.readString();
    }



    public static final Creator<GravityIno> CREATOR = new Creator<GravityIno>() {
        @Override
        public GravityIno createFromParcel(Parcel in) {
            return new GravityIno(in);
        }

        @Override
        public GravityIno[] newArray(int size) {
            return new GravityIno[size];
        }
    };

    public GravityIno(Long id, Long uid, Long suid, Long is_deleted, String gravity_x, String gravity_y, String data_id) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.is_deleted = is_deleted;
        this.gravity_x = gravity_x;
        this.gravity_y = gravity_y;
        this.data_id = data_id;
    }

    public GravityIno() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public Long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getGravity_x() {
        return gravity_x;
    }

    public void setGravity_x(String gravity_x) {
        this.gravity_x = gravity_x;
    }

    public String getGravity_y() {
        return gravity_y;
    }

    public void setGravity_y(String gravity_y) {
        this.gravity_y = gravity_y;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: id null and uid 7 write byte 0, then byte 1 and long 7, and reading mirrors
        // this. Adding or reordering a field here needs the same change in the Parcel constructor.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        if (suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(suid);
        }
        if (is_deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(is_deleted);
        }
        dest.writeString(gravity_x);
        dest.writeString(gravity_y);
        dest.writeString(data_id);
    }
}
