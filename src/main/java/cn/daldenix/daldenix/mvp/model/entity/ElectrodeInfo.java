/*
 * Holds one electrode measurement record: impedance values, bfr and rom values per body segment,
 * segment masses and muscle masses, plus nullable ids and a deletion marker. It is a mutable bean
 * that Android can pass as a Parcel. writeToParcel and the Parcel constructor write and read the
 * same fields in the same order, and the Creator uses that constructor to rebuild instances.
 * Measurement fields are primitive doubles, so a value never set reads as 0.0. The four Long
 * fields can be null and each carries a presence byte on the Parcel.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description:电极测量数据实体
 */
public class ElectrodeInfo implements Parcelable {
    /**
     * Nullable. id, uid, suid and is_deleted are the only fields that need a presence byte on a
     * Parcel, because a null Long cannot go through writeLong.
     */
    private Long id;
    private Long uid;
    /**
     * suid is handled apart from uid everywhere: it has its own setter, its own presence byte and
     * its own slot right after uid in the stream.
     */
    private Long suid;
    private double imp ;//阻抗
    private double imp2 ;
    private double imp3 ;
    private double imp4 ;
    private double imp5 ;
    /**
     * Written right after imp5 and before the bfr block; like every field, its slot in the stream
     * is fixed.
     */
    private double imp_property ;
    private double lh_bfr ;//左臂
    /**
     * The bfr values keep the order lh, rh, lf, rf, torso in both Parcel methods and the full
     * constructor. Keep that order when segments are added.
     */
    private double rh_bfr;
    private double lf_bfr;
    private double rf_bfr;
    private double torso_bfr;
    private double lh_rom ;//左臂
    /**
     * The rom values use the same lh, rh, lf, rf, torso order as the bfr block, everywhere it
     * appears.
     */
    private double rh_rom ;
    private double lf_rom ;
    private double rf_rom ;
    private double torso_rom;
    /**
     * data_id is the only String field. readString and writeString carry null by themselves, so it
     * needs no flag byte.
     */
    private String data_id;
    /**
     * A Long, not a boolean, so it can hold null as well as numbers. Its presence byte sits
     * between data_id and left_arm_kg in the stream.
     */
    private Long is_deleted;
    /**
     * Segment masses. Under the no-arg constructor they stay 0.0 until set, which cannot be told
     * apart from a measured 0.0.
     */
    private double left_arm_kg;
    private double right_arm_kg;
    private double left_leg_kg;
    private double right_leg_kg;
    private double all_body_kg;
    /**
     * This field is public while the others are private, so code can change it directly as well as
     * through setLeft_arm_muscle_kg.
     */
    public double left_arm_muscle_kg;
    private double right_arm_muscle_kg;
    private double left_leg_muscle_kg;
    private double right_leg_muscle_kg;
    private double all_body_muscle_kg;

    /**
     * Protected; CREATOR calls it to read fields in the exact order writeToParcel used. A Parcel
     * stores no names, so a read out of step shifts every later field.
     */
    protected ElectrodeInfo(Parcel in) {
        // Flag byte 0 means null and no long follows; otherwise a long follows. Example: id 15
        // arrives as byte 1 then 15L, and a null id arrives as byte 0 only.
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
        // Sixteen doubles from imp to torso_rom come next, in field declaration order.
        imp = in.readDouble();
        imp2 = in.readDouble();
        imp3 = in.readDouble();
        imp4 = in.readDouble();
        imp5 = in.readDouble();
        imp_property = in.readDouble();
        lh_bfr = in.readDouble();
        rh_bfr = in.readDouble();
        lf_bfr = in.readDouble();
        rf_bfr = in.readDouble();
        torso_bfr = in.readDouble();
        lh_rom = in.readDouble();
        rh_rom = in.readDouble();
        lf_rom = in.readDouble();
        rf_rom = in.readDouble();
        torso_rom = in.readDouble();
        data_id = in.readString();
        // is_deleted uses the same flag scheme and is read after data_id, just as it was written.
        if (in.readByte() == 0) {
            is_deleted = null;
        } else {
            is_deleted = in.readLong();
        }
        left_arm_kg = in.readDouble();
        right_arm_kg = in.readDouble();
        left_leg_kg = in.readDouble();
        right_leg_kg = in.readDouble();
        all_body_kg = in.readDouble();
        left_arm_muscle_kg = in.readDouble();
        right_arm_muscle_kg = in.readDouble();
        left_leg_muscle_kg = in.readDouble();
        right_leg_muscle_kg = in.readDouble();
        // Last value in the stream. A new field must go at the matching position in writeToParcel
        // as well, or later reads go wrong.
        all_body_muscle_kg = in.readDouble();
    }

    /**
     * Android finds this field by the name CREATOR to unparcel ElectrodeInfo, so it must stay
     * public, static and final.
     */
    public static final Creator<ElectrodeInfo> CREATOR = new Creator<ElectrodeInfo>() {
        @Override
        public ElectrodeInfo createFromParcel(Parcel in) {
            return new ElectrodeInfo(in);
        }

        @Override
        public ElectrodeInfo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill when it unparcels a typed array.
            return new ElectrodeInfo[size];
        }
    };

    /**
     * Takes all 31 fields by position in declaration order. 26 of them are doubles, in runs of 16
     * and 10, so a swapped argument still compiles and stores the value in the wrong field.
     */
    public ElectrodeInfo(Long id, Long uid, Long suid, double imp, double imp2, double imp3, double imp4, double imp5, double imp_property, double lh_bfr, double rh_bfr, double lf_bfr, double rf_bfr, double torso_bfr, double lh_rom, double rh_rom, double lf_rom, double rf_rom, double torso_rom, String data_id, Long is_deleted, double left_arm_kg, double right_arm_kg, double left_leg_kg, double right_leg_kg, double all_body_kg, double left_arm_muscle_kg, double right_arm_muscle_kg, double left_leg_muscle_kg, double right_leg_muscle_kg, double all_body_muscle_kg) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.imp = imp;
        this.imp2 = imp2;
        this.imp3 = imp3;
        this.imp4 = imp4;
        this.imp5 = imp5;
        this.imp_property = imp_property;
        this.lh_bfr = lh_bfr;
        this.rh_bfr = rh_bfr;
        this.lf_bfr = lf_bfr;
        this.rf_bfr = rf_bfr;
        this.torso_bfr = torso_bfr;
        this.lh_rom = lh_rom;
        this.rh_rom = rh_rom;
        this.lf_rom = lf_rom;
        this.rf_rom = rf_rom;
        this.torso_rom = torso_rom;
        this.data_id = data_id;
        this.is_deleted = is_deleted;
        this.left_arm_kg = left_arm_kg;
        this.right_arm_kg = right_arm_kg;
        this.left_leg_kg = left_leg_kg;
        this.right_leg_kg = right_leg_kg;
        this.all_body_kg = all_body_kg;
        this.left_arm_muscle_kg = left_arm_muscle_kg;
        this.right_arm_muscle_kg = right_arm_muscle_kg;
        this.left_leg_muscle_kg = left_leg_muscle_kg;
        this.right_leg_muscle_kg = right_leg_muscle_kg;
        this.all_body_muscle_kg = all_body_muscle_kg;
    }

    /**
     * Leaves the Long and String fields null and every double 0.0.
     */
    public ElectrodeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive, and unboxing a null Long throws NullPointerException, so a
        // flag byte goes first. A null id writes byte 0 alone, and 15L writes byte 1 then 15.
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
        dest.writeDouble(imp);
        dest.writeDouble(imp2);
        dest.writeDouble(imp3);
        dest.writeDouble(imp4);
        dest.writeDouble(imp5);
        dest.writeDouble(imp_property);
        dest.writeDouble(lh_bfr);
        dest.writeDouble(rh_bfr);
        dest.writeDouble(lf_bfr);
        dest.writeDouble(rf_bfr);
        dest.writeDouble(torso_bfr);
        dest.writeDouble(lh_rom);
        dest.writeDouble(rh_rom);
        dest.writeDouble(lf_rom);
        dest.writeDouble(rf_rom);
        dest.writeDouble(torso_rom);
        dest.writeString(data_id);
        // Same flag scheme for is_deleted, written between data_id and the mass block to match the
        // reader.
        if (is_deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(is_deleted);
        }
        dest.writeDouble(left_arm_kg);
        dest.writeDouble(right_arm_kg);
        dest.writeDouble(left_leg_kg);
        dest.writeDouble(right_leg_kg);
        dest.writeDouble(all_body_kg);
        dest.writeDouble(left_arm_muscle_kg);
        dest.writeDouble(right_arm_muscle_kg);
        dest.writeDouble(left_leg_muscle_kg);
        dest.writeDouble(right_leg_muscle_kg);
        dest.writeDouble(all_body_muscle_kg);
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

    public double getImp() {
        return imp;
    }

    public void setImp(double imp) {
        this.imp = imp;
    }

    public double getImp2() {
        return imp2;
    }

    public void setImp2(double imp2) {
        this.imp2 = imp2;
    }

    public double getImp3() {
        return imp3;
    }

    public void setImp3(double imp3) {
        this.imp3 = imp3;
    }

    public double getImp4() {
        return imp4;
    }

    public void setImp4(double imp4) {
        this.imp4 = imp4;
    }

    public double getImp5() {
        return imp5;
    }

    public void setImp5(double imp5) {
        this.imp5 = imp5;
    }

    public double getImp_property() {
        return imp_property;
    }

    public void setImp_property(double imp_property) {
        this.imp_property = imp_property;
    }

    public double getLh_bfr() {
        return lh_bfr;
    }

    public void setLh_bfr(double lh_bfr) {
        this.lh_bfr = lh_bfr;
    }

    public double getRh_bfr() {
        return rh_bfr;
    }

    public void setRh_bfr(double rh_bfr) {
        this.rh_bfr = rh_bfr;
    }

    public double getLf_bfr() {
        return lf_bfr;
    }

    public void setLf_bfr(double lf_bfr) {
        this.lf_bfr = lf_bfr;
    }

    public double getRf_bfr() {
        return rf_bfr;
    }

    public void setRf_bfr(double rf_bfr) {
        this.rf_bfr = rf_bfr;
    }

    public double getTorso_bfr() {
        return torso_bfr;
    }

    public void setTorso_bfr(double torso_bfr) {
        this.torso_bfr = torso_bfr;
    }

    public double getLh_rom() {
        return lh_rom;
    }

    public void setLh_rom(double lh_rom) {
        this.lh_rom = lh_rom;
    }

    public double getRh_rom() {
        return rh_rom;
    }

    public void setRh_rom(double rh_rom) {
        this.rh_rom = rh_rom;
    }

    public double getLf_rom() {
        return lf_rom;
    }

    public void setLf_rom(double lf_rom) {
        this.lf_rom = lf_rom;
    }

    public double getRf_rom() {
        return rf_rom;
    }

    public void setRf_rom(double rf_rom) {
        this.rf_rom = rf_rom;
    }

    public double getTorso_rom() {
        return torso_rom;
    }

    public void setTorso_rom(double torso_rom) {
        this.torso_rom = torso_rom;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public Long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public double getLeft_arm_kg() {
        return left_arm_kg;
    }

    public void setLeft_arm_kg(double left_arm_kg) {
        this.left_arm_kg = left_arm_kg;
    }

    public double getRight_arm_kg() {
        return right_arm_kg;
    }

    public void setRight_arm_kg(double right_arm_kg) {
        this.right_arm_kg = right_arm_kg;
    }

    public double getLeft_leg_kg() {
        return left_leg_kg;
    }

    public void setLeft_leg_kg(double left_leg_kg) {
        this.left_leg_kg = left_leg_kg;
    }

    public double getRight_leg_kg() {
        return right_leg_kg;
    }

    public void setRight_leg_kg(double right_leg_kg) {
        this.right_leg_kg = right_leg_kg;
    }

    public double getAll_body_kg() {
        return all_body_kg;
    }

    public void setAll_body_kg(double all_body_kg) {
        this.all_body_kg = all_body_kg;
    }

    public double getLeft_arm_muscle_kg() {
        return left_arm_muscle_kg;
    }

    public void setLeft_arm_muscle_kg(double left_arm_muscle_kg) {
        this.left_arm_muscle_kg = left_arm_muscle_kg;
    }

    public double getRight_arm_muscle_kg() {
        return right_arm_muscle_kg;
    }

    public void setRight_arm_muscle_kg(double right_arm_muscle_kg) {
        this.right_arm_muscle_kg = right_arm_muscle_kg;
    }

    public double getLeft_leg_muscle_kg() {
        return left_leg_muscle_kg;
    }

    public void setLeft_leg_muscle_kg(double left_leg_muscle_kg) {
        this.left_leg_muscle_kg = left_leg_muscle_kg;
    }

    public double getRight_leg_muscle_kg() {
        return right_leg_muscle_kg;
    }

    public void setRight_leg_muscle_kg(double right_leg_muscle_kg) {
        this.right_leg_muscle_kg = right_leg_muscle_kg;
    }

    public double getAll_body_muscle_kg() {
        return all_body_muscle_kg;
    }

    public void setAll_body_muscle_kg(double all_body_muscle_kg) {
        this.all_body_muscle_kg = all_body_muscle_kg;
    }

    @Override
    public String toString() {
        return "ElectrodeInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", suid=" + suid +
                ", imp=" + imp +
                ", imp2=" + imp2 +
                ", imp3=" + imp3 +
                ", imp4=" + imp4 +
                ", imp5=" + imp5 +
                ", imp_property=" + imp_property +
                ", lh_bfr=" + lh_bfr +
                ", rh_bfr=" + rh_bfr +
                ", lf_bfr=" + lf_bfr +
                ", rf_bfr=" + rf_bfr +
                ", torso_bfr=" + torso_bfr +
                ", lh_rom=" + lh_rom +
                ", rh_rom=" + rh_rom +
                ", lf_rom=" + lf_rom +
                ", rf_rom=" + rf_rom +
                ", torso_rom=" + torso_rom +
                ", data_id='" + data_id + '\'' +
                ", is_deleted=" + is_deleted +
                ", left_arm_kg=" + left_arm_kg +
                ", right_arm_kg=" + right_arm_kg +
                ", left_leg_kg=" + left_leg_kg +
                ", right_leg_kg=" + right_leg_kg +
                ", all_body_kg=" + all_body_kg +
                ", left_arm_muscle_kg=" + left_arm_muscle_kg +
                ", right_arm_muscle_kg=" + right_arm_muscle_kg +
                ", left_leg_muscle_kg=" + left_leg_muscle_kg +
                ", right_leg_muscle_kg=" + right_leg_muscle_kg +
                ", all_body_muscle_kg=" + all_body_muscle_kg +
                '}';
    }
}
