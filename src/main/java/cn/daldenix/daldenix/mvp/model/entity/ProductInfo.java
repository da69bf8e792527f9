/*
 * Holds one product record as plain mutable fields and lets Android pass it between components as
 * a Parcelable. writeToParcel flattens the fields in one fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two methods
 * must change together. keyId is the only nullable number and travels behind a one-byte presence
 * flag, while the strings rely on writeString and readString, which carry null. The full
 * constructor and the setters fill the same fields directly, and toString renders every field as
 * text.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>描述：商品信息</p>
 */
public class ProductInfo implements Parcelable {
    /**
     * Boxed Long so it can hold null; the parcel code encodes that case with a marker byte instead
     * of a value.
     */
    private Long    keyId;
    private String  id;
    private String  name;
    private String  model;
    private String  sale_model;
    private String  sale_name;
    private int     device_type;
    private int     communication_type;//	通信类型
    private int    communication_sub_type;//	子通信类型
    private int    algorithm_type;//	算法类型
    private int    electrode;//	电极
    private int    measurement_mode;//	测量模式
    private int     kg_division;
    private int    lb_division;
    private int     is_deleted;
    private String units;//	设置支持的单位
    private String imgs;
    private String remark;
    private String domain;
    private String created_at;
    private String updated_at;

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. A Parcel stores no field
     * names, so each read here must sit at the same position as its write; one missing or swapped
     * read shifts every later value onto the wrong field.
     */
    protected ProductInfo(Parcel in) {
        // Byte 0 means keyId was null and no long follows; any other byte is followed by the
        // value. For example, keyId 42 is written as byte 1 then long 42 and read back as 42,
        // while a null keyId costs only the byte 0.
        if (in.readByte() == 0) {
            keyId = null;
        } else {
            keyId = in.readLong();
        }
        id = in.readString();
        name = in.readString();
        model = in.readString();
        sale_model = in.readString();
        sale_name = in.readString();
        // The ints are fixed-width and carry no flag, so an int never set on the writing side
        // arrives as 0.
        device_type = in.readInt();
        communication_type = in.readInt();
        communication_sub_type = in.readInt();
        algorithm_type = in.readInt();
        electrode = in.readInt();
        measurement_mode = in.readInt();
        kg_division = in.readInt();
        lb_division = in.readInt();
        is_deleted = in.readInt();
        // readString yields null wherever writeString was given null, so null strings survive the
        // round trip.
        units = in.readString();
        imgs = in.readString();
        remark = in.readString();
        domain = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
    }

    /**
     * Assigns every field from its argument, with parameters in field order. Nine adjacent ints,
     * from device_type to is_deleted, sit in the middle, so passing two of them in the wrong order
     * still compiles and stores each value in the other field.
     */
    public ProductInfo(Long keyId, String id, String name, String model, String sale_model, String sale_name, int device_type, int communication_type,int  communication_sub_type, int algorithm_type, int electrode, int measurement_mode, int kg_division, int lb_division, int is_deleted, String units, String imgs, String remark, String domain, String created_at, String updated_at) {
        this.keyId = keyId;
        this.id = id;
        this.name = name;
        this.model = model;
        this.sale_model = sale_model;
        this.sale_name = sale_name;
        this.device_type = device_type;
        this.communication_type = communication_type;
        this.communication_sub_type = communication_sub_type;
        this.algorithm_type = algorithm_type;
        this.electrode = electrode;
        this.measurement_mode = measurement_mode;
        this.kg_division = kg_division;
        this.lb_division = lb_division;
        this.is_deleted = is_deleted;
        this.units = units;
        this.imgs = imgs;
        this.remark = remark;
        this.domain = domain;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /**
     * Leaves keyId and every string null and every int 0 until the setters run.
     */
    public ProductInfo() {
    }

    /**
     * Quotes string values with single quotes but not keyId or the ints, so a null string prints
     * as 'null' inside quotes and a null keyId as bare null.
     */
    @Override
    public String toString() {
        return "ProductInfo{" +
                "keyId=" + keyId +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", sale_model='" + sale_model + '\'' +
                ", sale_name='" + sale_name + '\'' +
                ", device_type=" + device_type +
                ", communication_type=" + communication_type +
                ", communication_sub_type=" + communication_sub_type +
                ", algorithm_type=" + algorithm_type +
                ", electrode=" + electrode +
                ", measurement_mode=" + measurement_mode +
                ", kg_division=" + kg_division +
                ", lb_division=" + lb_division +
                ", is_deleted=" + is_deleted +
                ", units='" + units + '\'' +
                ", imgs='" + imgs + '\'' +
                ", remark='" + remark + '\'' +
                ", domain='" + domain + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }

    /**
     * Returns null when no key has been set, including after unparcelling a record whose keyId was
     * null.
     */
    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSale_model() {
        return sale_model;
    }

    public void setSale_model(String sale_model) {
        this.sale_model = sale_model;
    }

    public String getSale_name() {
        return sale_name;
    }

    public void setSale_name(String sale_name) {
        this.sale_name = sale_name;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getCommunication_type() {
        return communication_type;
    }

    public void setCommunication_type(int communication_type) {
        this.communication_type = communication_type;
    }

    public int getCommunication_sub_type() {
        return communication_sub_type;
    }

    public void setCommunication_sub_type(int communication_sub_type) {
        this.communication_sub_type = communication_sub_type;
    }

    public int getAlgorithm_type() {
        return algorithm_type;
    }

    public void setAlgorithm_type(int algorithm_type) {
        this.algorithm_type = algorithm_type;
    }

    public int getElectrode() {
        return electrode;
    }

    public void setElectrode(int electrode) {
        this.electrode = electrode;
    }

    public int getMeasurement_mode() {
        return measurement_mode;
    }

    public void setMeasurement_mode(int measurement_mode) {
        this.measurement_mode = measurement_mode;
    }

    public int getKg_division() {
        return kg_division;
    }

    public void setKg_division(int kg_division) {
        this.kg_division = kg_division;
    }

    public int getLb_division() {
        return lb_division;
    }

    public void setLb_division(int lb_division) {
        this.lb_division = lb_division;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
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
     * Returns 0 because only numbers and strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive long, so writing a null keyId directly would throw a
        // NullPointerException on unboxing; the flag byte avoids that and tells the reader whether
        // a long follows.
        if (keyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyId);
        }
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(sale_model);
        dest.writeString(sale_name);
        // These nine ints must stay in the same order as the readInt calls in the Parcel
        // constructor.
        dest.writeInt(device_type);
        dest.writeInt(communication_type);
        dest.writeInt(communication_sub_type);
        dest.writeInt(algorithm_type);
        dest.writeInt(electrode);
        dest.writeInt(measurement_mode);
        dest.writeInt(kg_division);
        dest.writeInt(lb_division);
        dest.writeInt(is_deleted);
        // The strings come last, again in the exact order the constructor reads them.
        dest.writeString(units);
        dest.writeString(imgs);
        dest.writeString(remark);
        dest.writeString(domain);
        dest.writeString(created_at);
        dest.writeString(updated_at);
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a ProductInfo, so it must
     * stay public, static and named exactly this way.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
}
