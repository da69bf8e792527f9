/*
 * Parcelable record of one left/right weight split: two percentages, each side's weight held
 * separately in kg, lb and g, two integer precision settings, and boxed ids. No conversion happens
 * here, so the unit variants and the percentages agree only if the caller sets them consistently.
 * The Parcel constructor and writeToParcel must stay in step field for field, and each boxed Long
 * is preceded by a presence byte so null survives the round trip.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Balance implements Parcelable {
  private Long id; //id
  private String data_id; //数据id
  /**
   * Stored as given; nothing checks that left and right add up to a whole or lie in any range.
   */
  private double left_percent;
  private double right_percent;
  /**
   * Each unit is a separate field; setting the kg value leaves the lb and g values unchanged.
   */
  private double left_weight_kg; //左脚体重
  private double right_weight_kg; //右脚体重
  private double left_weight_lb; //左脚体重磅
  private double right_weight_lb; //右脚体重磅
  private double left_weight_g; //左脚体重g
  private double right_weight_g; //右脚体重g
  /**
   * Boxed, unlike the two int precision fields, so each can be null; that is why each one has a
   * presence byte in the Parcel format.
   */
  private Long uid;
  private Long suid;
  private Long is_deleted;
  /**
   * Plain ints written with writeInt and no marker, so they are always present and default to 0.
   */
  private int kg_scale_division; //kg精度
  private int lb_scale_division; //lb精度

  /**
   * Assignment only; the six weight values are consecutive doubles, so a swapped argument still
   * compiles.
   */
  public Balance(Long id, String data_id, double left_percent, double right_percent, double left_weight_kg, double right_weight_kg, double left_weight_lb, double right_weight_lb, double left_weight_g, double right_weight_g, Long uid, Long suid, Long is_deleted, int kg_scale_division, int lb_scale_division) {
    this.id = id;
    this.data_id = data_id;
    this.left_percent = left_percent;
    this.right_percent = right_percent;
    this.left_weight_kg = left_weight_kg;
    this.right_weight_kg = right_weight_kg;
    this.left_weight_lb = left_weight_lb;
    this.right_weight_lb = right_weight_lb;
    this.left_weight_g = left_weight_g;
    this.right_weight_g = right_weight_g;
    this.uid = uid;
    this.suid = suid;
    this.is_deleted = is_deleted;
    this.kg_scale_division = kg_scale_division;
    this.lb_scale_division = lb_scale_division;
  }

  /**
   * Leaves boxed fields and data_id null and every primitive 0, for callers that fill the object
   * through setters.
   */
  public Balance() {
  }

  /**
   * Mirrors writeToParcel step by step; each of the four boxed fields begins with a byte where 0
   * means null and any other value means a long follows.
   */
  protected Balance(Parcel in) {
    if (in.readByte() == 0) {
      id = null;
    } else {
      id = in.readLong();
    }
    data_id = in.readString();
    left_percent = in.readDouble();
    right_percent = in.readDouble();
    left_weight_kg = in.readDouble();
    right_weight_kg = in.readDouble();
    left_weight_lb = in.readDouble();
    right_weight_lb = in.readDouble();
    left_weight_g = in.readDouble();
    right_weight_g = in.readDouble();
    // Example: uid 5 with suid null arrives as byte 1, long 5, then byte 0 with no long, so the
    // next read is the is_deleted marker.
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
    kg_scale_division = in.readInt();
    lb_scale_division = in.readInt();
  }

  /**
   * Must write the same sequence the Parcel constructor reads; flags is not used.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (id == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(id);
    }
    dest.writeString(data_id);
    dest.writeDouble(left_percent);
    dest.writeDouble(right_percent);
    dest.writeDouble(left_weight_kg);
    dest.writeDouble(right_weight_kg);
    dest.writeDouble(left_weight_lb);
    dest.writeDouble(right_weight_lb);
    dest.writeDouble(left_weight_g);
    dest.writeDouble(right_weight_g);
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
    dest.writeInt(kg_scale_division);
    dest.writeInt(lb_scale_division);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android finds this field by name to rebuild instances; newArray returns an array whose slots
   * are all null.
   */
  public static final Creator<Balance> CREATOR = new Creator<Balance>() {
    @Override
    public Balance createFromParcel(Parcel in) {
      return new Balance(in);
    }

    @Override
    public Balance[] newArray(int size) {
      return new Balance[size];
    }
  };

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getData_id() {
    return data_id;
  }

  public void setData_id(String data_id) {
    this.data_id = data_id;
  }

  public double getLeft_percent() {
    return left_percent;
  }

  public void setLeft_percent(double left_percent) {
    this.left_percent = left_percent;
  }

  public double getRight_percent() {
    return right_percent;
  }

  public void setRight_percent(double right_percent) {
    this.right_percent = right_percent;
  }

  public double getLeft_weight_kg() {
    return left_weight_kg;
  }

  public void setLeft_weight_kg(double left_weight_kg) {
    this.left_weight_kg = left_weight_kg;
  }

  public double getRight_weight_kg() {
    return right_weight_kg;
  }

  public void setRight_weight_kg(double right_weight_kg) {
    this.right_weight_kg = right_weight_kg;
  }

  public double getLeft_weight_lb() {
    return left_weight_lb;
  }

  public void setLeft_weight_lb(double left_weight_lb) {
    this.left_weight_lb = left_weight_lb;
  }

  public double getRight_weight_lb() {
    return right_weight_lb;
  }

  public void setRight_weight_lb(double right_weight_lb) {
    this.right_weight_lb = right_weight_lb;
  }

  public double getLeft_weight_g() {
    return left_weight_g;
  }

  public void setLeft_weight_g(double left_weight_g) {
    this.left_weight_g = left_weight_g;
  }

  public double getRight_weight_g() {
    return right_weight_g;
  }

  public void setRight_weight_g(double right_weight_g) {
    this.right_weight_g = right_weight_g;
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

  public int getKg_scale_division() {
    return kg_scale_division;
  }

  public void setKg_scale_division(int kg_scale_division) {
    this.kg_scale_division = kg_scale_division;
  }

  public int getLb_scale_division() {
    return lb_scale_division;
  }

  public void setLb_scale_division(int lb_scale_division) {
    this.lb_scale_division = lb_scale_division;
  }

  /**
   * Lists every field in declaration order; null boxed values print as "null".
   */
  @Override
  public String toString() {
    return "Balance{" +
            "id=" + id +
            ", data_id='" + data_id + '\'' +
            ", left_percent=" + left_percent +
            ", right_percent=" + right_percent +
            ", left_weight_kg=" + left_weight_kg +
            ", right_weight_kg=" + right_weight_kg +
            ", left_weight_lb=" + left_weight_lb +
            ", right_weight_lb=" + right_weight_lb +
            ", left_weight_g=" + left_weight_g +
            ", right_weight_g=" + right_weight_g +
            ", uid=" + uid +
            ", suid=" + suid +
            ", is_deleted=" + is_deleted +
            ", kg_scale_division=" + kg_scale_division +
            ", lb_scale_division=" + lb_scale_division +
            '}';
  }
}
