/*
 * Holds the fields of a device-related reply as plain properties. These include tokens and a user
 * id, per-customer lookup maps, device, product, binding and translation objects, and a flat
 * device record with id, owner, remark name and timestamps. Each accessor only reads or assigns
 * its own field, so there is no shared state beyond the instance and no required call order. Unset
 * object fields stay null and unset ints stay 0.
 */
package cn.daldenix.daldenix.mvp.model.response;

import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.CustomerPics;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields keep snake_case names and the accessors mirror them. A reflection-based serializer would
 * therefore match these exact names, so renaming a field or accessor changes which key it reads or
 * writes.
 */
public class DeviceOperatingResponse {

    private String access_token;
    private String jd_url;
    private String user_id;
    /**
     * The maps are stored by reference. A setter keeps the caller's HashMap and the getter hands
     * back that same object, so edits made on either side show up in both. A lookup with a key
     * that is not present returns null.
     */
    private HashMap<String, String> customer_icon_maps;//客户图标
    private HashMap<String, String> customer_color_maps;//客户颜色
    private HashMap<String, String> customer_code_maps;//客户显示设备名称
    /**
     * Each key maps to a list of strings, so one key can carry several entries or none. A key that
     * is not present yields null from get, not an empty list.
     */
    private HashMap<String, ArrayList<String>> email_list;
    private HashMap<String, CustomerPics> customer_image_maps;
    private HashMap<String, String> name_maps;
    /**
     * device_info and devices share the DeviceInfo type but are separate fields with separate
     * accessors, so setting one leaves the other untouched.
     */
    private DeviceInfo device_info;
    private ProductInfo product_info;
    private TranslationFileResp lang;
    private DeviceInfo devices;
    private BindInfo bind_device;
    /**
     * id and uid are primitives, so a record that never had them set reports 0, and these getters
     * cannot tell 0 apart from absent.
     */
    private int id;
    private String device_id;
    private int uid;
    private String remark_name;
    /**
     * Timestamps are kept as raw strings with no parsing or format check here, so any date
     * handling is up to the caller.
     */
    private String created_at;
    private String updated_at;

    public String getJd_url() {
        return jd_url;
    }

    public void setJd_url(String jd_url) {
        this.jd_url = jd_url;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public HashMap<String, String> getCustomer_icon_maps() {
        return customer_icon_maps;
    }

    public void setCustomer_icon_maps(HashMap<String, String> customer_icon_maps) {
        this.customer_icon_maps = customer_icon_maps;
    }

    public HashMap<String, String> getCustomer_code_maps() {
        return customer_code_maps;
    }

    public void setCustomer_code_maps(HashMap<String, String> customer_code_maps) {
        this.customer_code_maps = customer_code_maps;
    }

    public HashMap<String, String> getCustomer_color_maps() {
        return customer_color_maps;
    }

    public void setCustomer_color_maps(HashMap<String, String> customer_color_maps) {
        this.customer_color_maps = customer_color_maps;
    }

    public HashMap<String, CustomerPics> getCustomer_image_maps() {
        return customer_image_maps;
    }

    /**
     * The parameter name differs from the field, but the value lands in customer_image_maps, the
     * same field getCustomer_image_maps returns.
     */
    public void setCustomer_image_maps(HashMap<String, CustomerPics> customer_pics_maps) {
        this.customer_image_maps = customer_pics_maps;
    }

    public HashMap<String, ArrayList<String>> getEmail_list() {
        return email_list;
    }

    public void setEmail_list(HashMap<String, ArrayList<String>> email_list) {
        this.email_list = email_list;
    }

    public DeviceInfo getDevice_info() {
        return device_info;
    }

    public void setDevice_info(DeviceInfo device_info) {
        this.device_info = device_info;
    }

    public ProductInfo getProduct_info() {
        return product_info;
    }

    public void setProduct_info(ProductInfo product_info) {
        this.product_info = product_info;
    }

    public HashMap<String, String> getName_maps() {
        return name_maps;
    }

    public void setName_maps(HashMap<String, String> name_maps) {
        this.name_maps = name_maps;
    }

    public TranslationFileResp getLang() {
        return lang;
    }

    public void setLang(TranslationFileResp lang) {
        this.lang = lang;
    }

    public DeviceInfo getDevices() {
        return devices;
    }

    public void setDevices(DeviceInfo devices) {
        this.devices = devices;
    }

    public BindInfo getBind_device() {
        return bind_device;
    }

    public void setBind_device(BindInfo bind_device) {
        this.bind_device = bind_device;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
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
}
