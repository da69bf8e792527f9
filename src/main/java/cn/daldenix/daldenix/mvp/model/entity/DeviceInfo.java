/*
 * Holds one device's record (ids, MAC addresses, versions, extension data, signal and battery
 * values) as a mutable bean that Android can pass between components as a Parcel. writeToParcel
 * and the Parcel constructor are a matched pair: they write and read the same fields in the same
 * order, and the byte stream only makes sense while both agree. The Creator rebuilds instances
 * from that stream through the Parcel constructor. clone gives a shallow field-by-field copy, and
 * toString prints every field for logging.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description:设备信息实体
 */
public class DeviceInfo implements Parcelable, Cloneable {
    /**
     * Nullable. On a Parcel it travels as a presence byte and then, only when present, a long, so
     * null survives a round trip instead of turning into 0.
     */
    private Long keyId;
    private String id;
    private String name;
    /**
     * Nullable like keyId and encoded the same way, with its own presence byte in the slot right
     * after name.
     */
    private Long uid;
    private String mac; // 蓝牙设备mac
    private int rssi; // 信号值
    /**
     * device_type and communication_type are plain ints that stay 0 under the no-arg constructor;
     * this class defines no codes for them.
     */
    private int device_type;
    private int communication_type;
    private String created_at;
    private String updated_at;
    private String device_id;
    private String remark_name;
    private String product_id;
    private String mac_wifi;			//wifi mac
    private String mac_ble;
    private String sn;
    private String firmware_ver;
    private String hardware_ver;
    private int burn_flag; // 刻录标志位
    private int source;
    private int ext_data_ver; // 扩展数据版本
    private String ext_data; // 扩展数据
    private String model;
    private String last_remote_firmware;
    private String last_remote_hardware;
    private String last_ota_path;
    private int battery; // 电量

    /**
     * Leaves every reference field null and every int 0; callers fill it in through the setters.
     */
    public DeviceInfo() {
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them. A
     * Parcel stores no field names, so one read out of step shifts every later value into the
     * wrong field.
     */
    protected DeviceInfo(Parcel in) {
        // Presence byte: 0 means keyId was null and no long follows, and any other value means a
        // long follows. Example: keyId 42 is read back as byte 1, then 42L.
        if (in.readByte() == 0) {
            keyId = null;
        } else {
            keyId = in.readLong();
        }
        id = in.readString();
        name = in.readString();
        // Same presence-byte scheme as keyId, read at the position where writeToParcel wrote uid.
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        // readString gives back null when null was written, so string fields need no presence
        // byte.
        mac = in.readString();
        rssi = in.readInt();
        device_type = in.readInt();
        communication_type = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        device_id = in.readString();
        remark_name = in.readString();
        product_id = in.readString();
        mac_wifi = in.readString();
        mac_ble = in.readString();
        sn = in.readString();
        firmware_ver = in.readString();
        hardware_ver = in.readString();
        burn_flag = in.readInt();
        source = in.readInt();
        ext_data_ver = in.readInt();
        ext_data = in.readString();
        model = in.readString();
        last_remote_firmware = in.readString();
        last_remote_hardware = in.readString();
        last_ota_path = in.readString();
        // battery is the last value in the stream. A new field must be added here and in
        // writeToParcel at the same position with the same type.
        battery = in.readInt();

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing a null Long for writeLong would throw NullPointerException, so a flag byte goes
        // first. Example: null writes only byte 0, while 7L writes byte 1 and then 7.
        if (keyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyId);
        }
        dest.writeString(id);
        dest.writeString(name);
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        // Strings go straight through writeString, which encodes null on its own.
        dest.writeString(mac);
        dest.writeInt(rssi);
        dest.writeInt(device_type);
        dest.writeInt(communication_type);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(device_id);
        dest.writeString(remark_name);
        dest.writeString(product_id);
        dest.writeString(mac_wifi);
        dest.writeString(mac_ble);
        dest.writeString(sn);
        dest.writeString(firmware_ver);
        dest.writeString(hardware_ver);
        dest.writeInt(burn_flag);
        dest.writeInt(source);
        dest.writeInt(ext_data_ver);
        dest.writeString(ext_data);
        dest.writeString(model);
        dest.writeString(last_remote_firmware);
        dest.writeString(last_remote_hardware);
        dest.writeString(last_ota_path);
        dest.writeInt(battery);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild DeviceInfo objects from a Parcel, so
     * it must stay public, static, final and keep that name.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill when it unparcels a typed array.
            return new DeviceInfo[size];
        }
    };

    /**
     * Arguments map one to one onto fields in declaration order. Many neighbouring parameters
     * share a type (String or int), so swapping two still compiles and silently stores values in
     * the wrong fields.
     */
    public DeviceInfo(Long keyId, String id, String name, Long uid, String mac, int rssi, int device_type, int communication_type, String created_at, String updated_at, String device_id, String remark_name, String product_id, String mac_wifi, String mac_ble, String sn, String firmware_ver, String hardware_ver, int burn_flag, int source, int ext_data_ver, String ext_data, String model, String last_remote_firmware, String last_remote_hardware, String last_ota_path, int battery) {
        this.keyId = keyId;
        this.id = id;
        this.name = name;
        this.uid = uid;
        this.mac = mac;
        this.rssi = rssi;
        this.device_type = device_type;
        this.communication_type = communication_type;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.device_id = device_id;
        this.remark_name = remark_name;
        this.product_id = product_id;
        this.mac_wifi = mac_wifi;
        this.mac_ble = mac_ble;
        this.sn = sn;
        this.firmware_ver = firmware_ver;
        this.hardware_ver = hardware_ver;
        this.burn_flag = burn_flag;
        this.source = source;
        this.ext_data_ver = ext_data_ver;
        this.ext_data = ext_data;
        this.model = model;
        this.last_remote_firmware = last_remote_firmware;
        this.last_remote_hardware = last_remote_hardware;
        this.last_ota_path = last_ota_path;
        this.battery = battery;
    }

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

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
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

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getMac_wifi() {
        return mac_wifi;
    }

    public void setMac_wifi(String mac_wifi) {
        this.mac_wifi = mac_wifi;
    }

    public String getMac_ble() {
        return mac_ble;
    }

    public void setMac_ble(String mac_ble) {
        this.mac_ble = mac_ble;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFirmware_ver() {
        return firmware_ver;
    }

    public void setFirmware_ver(String firmware_ver) {
        this.firmware_ver = firmware_ver;
    }

    public String getHardware_ver() {
        return hardware_ver;
    }

    public void setHardware_ver(String hardware_ver) {
        this.hardware_ver = hardware_ver;
    }

    public int getBurn_flag() {
        return burn_flag;
    }

    public void setBurn_flag(int burn_flag) {
        this.burn_flag = burn_flag;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getExt_data_ver() {
        return ext_data_ver;
    }

    public void setExt_data_ver(int ext_data_ver) {
        this.ext_data_ver = ext_data_ver;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLast_remote_firmware() {
        return last_remote_firmware;
    }

    public void setLast_remote_firmware(String last_remote_firmware) {
        this.last_remote_firmware = last_remote_firmware;
    }

    public String getLast_remote_hardware() {
        return last_remote_hardware;
    }

    public void setLast_remote_hardware(String last_remote_hardware) {
        this.last_remote_hardware = last_remote_hardware;
    }

    public String getLast_ota_path() {
        return last_ota_path;
    }

    public void setLast_ota_path(String last_ota_path) {
        this.last_ota_path = last_ota_path;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public DeviceInfo clone()  {
        try {
        DeviceInfo info=(DeviceInfo)super.clone();
        return info;
        }catch(CloneNotSupportedException e){//这个异常是不可能发生的
            return this;
        }

    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. A null string prints as
        // 'null', while a null keyId or uid prints as a bare null.
        return "DeviceInfo{" +
                "keyId=" + keyId +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", uid=" + uid +
                ", mac='" + mac + '\'' +
                ", rssi=" + rssi +
                ", device_type=" + device_type +
                ", communication_type=" + communication_type +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", device_id='" + device_id + '\'' +
                ", remark_name='" + remark_name + '\'' +
                ", product_id='" + product_id + '\'' +
                ", mac_wifi='" + mac_wifi + '\'' +
                ", mac_ble='" + mac_ble + '\'' +
                ", sn='" + sn + '\'' +
                ", firmware_ver='" + firmware_ver + '\'' +
                ", hardware_ver='" + hardware_ver + '\'' +
                ", burn_flag=" + burn_flag +
                ", source=" + source +
                ", ext_data_ver=" + ext_data_ver +
                ", ext_data='" + ext_data + '\'' +
                ", model='" + model + '\'' +
                ", last_remote_firmware='" + last_remote_firmware + '\'' +
                ", last_remote_hardware='" + last_remote_hardware + '\'' +
                ", last_ota_path='" + last_ota_path + '\'' +
                ", battery=" + battery +
                '}';
    }
}
