/*
 * Collects what a register or login reply carries: two int timing values, the account with its
 * users and their settings, devices, bindings and products, several measurement lists, four token
 * strings and a name map. The class is a plain holder with a getter and a setter for every field.
 * No method reads any field other than its own, so fields can be set in any order; unset ones stay
 * null, or 0 for the two ints.
 */
package cn.daldenix.daldenix.mvp.model.response;

import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.GravityIno;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.RulderData;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.UserSettingEntity;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import java.util.HashMap;
import java.util.List;

public class RegisterOrLoginResponse {

    /**
     * Both times are plain ints with no unit attached here. A reply that leaves them unset gives
     * 0, so callers must decide whether 0 means not provided or a real zero.
     */
    private int sync_time;
    private int interval_time;


    /**
     * Every list field holds the caller's List object directly: setters store the reference and
     * getters return it, so modifying a returned list changes the list held by this response. A
     * list that was never set is null, not empty, so iterate only after a null check.
     */
    private List<UserSettingEntity> users_setting;
    private AccountInfo account;
    private List<User> users;
    private List<DeviceInfo> devices;//设备列表
    private List<BindInfo> bind_device;
    private List<ProductInfo> products;
    private List<RulderData> rulers_list;
    private List<WeightInfo> weight_list;
    private List<GravityIno> gravity_list;
    private List<HeightInfo> height_list;
    private List<Balance> balance_list;
    /**
     * The field name and the element type differ here, since impedance_list holds ElectrodeInfo.
     * Look up this list by the impedance name, not by the class name.
     */
    private List<ElectrodeInfo> impedance_list;
    /**
     * The four token strings sit side by side, each with its own accessor pair, and none is
     * derived from another. Updating token therefore leaves refresh_token, reset_token and
     * verify_token as they were.
     */
    private String token;
    private String refresh_token;
    private String reset_token;
    private String verify_token;
    /**
     * name_maps is stored by reference like the lists, and a key that is not present yields null
     * from get.
     */
    private HashMap<String, String> name_maps;

    public int getSync_time() {
        return sync_time;
    }

    public void setSync_time(int sync_time) {
        this.sync_time = sync_time;
    }

    public int getInterval_time() {
        return interval_time;
    }

    public void setInterval_time(int interval_time) {
        this.interval_time = interval_time;
    }

    public HashMap<String, String> getName_maps() {
        return name_maps;
    }

    public String getReset_token() {
        return reset_token;
    }

    public void setReset_token(String reset_token) {
        this.reset_token = reset_token;
    }

    public void setName_maps(HashMap<String, String> name_maps) {
        this.name_maps = name_maps;
    }

    public List<RulderData> getRulers_list() {
        return rulers_list;
    }

    public void setRulers_list(List<RulderData> rulers_list) {
        this.rulers_list = rulers_list;
    }

    public List<HeightInfo> getHeight_list() {
        return height_list;
    }

    public void setHeight_list(List<HeightInfo> height_list) {
        this.height_list = height_list;
    }

    public List<UserSettingEntity> getUsers_setting() {
        return users_setting;
    }

    public void setUsers_setting(List<UserSettingEntity> users_setting) {
        this.users_setting = users_setting;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }

    public List<WeightInfo> getWeight_list() {
        return weight_list;
    }

    public void setWeight_list(List<WeightInfo> weight_list) {
        this.weight_list = weight_list;
    }

    public List<BindInfo> getBind_device() {
        return bind_device;
    }

    public void setBind_device(List<BindInfo> bind_device) {
        this.bind_device = bind_device;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public AccountInfo getAccount() {
        return account;
    }

    public void setAccount(AccountInfo account) {
        this.account = account;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public String getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }

    public List<Balance> getBalance_list() {
        return balance_list;
    }

    public void setBalance_list(List<Balance> balance_list) {
        this.balance_list = balance_list;
    }

    public List<GravityIno> getGravity_list() {
        return gravity_list;
    }

    public void setGravity_list(List<GravityIno> gravity_list) {
        this.gravity_list = gravity_list;
    }

    public List<ElectrodeInfo> getImpedance_list() {
        return impedance_list;
    }

    public void setImpedance_list(List<ElectrodeInfo> impedance_list) {
        this.impedance_list = impedance_list;
    }
}
