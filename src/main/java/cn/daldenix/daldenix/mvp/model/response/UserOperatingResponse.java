/*
 * Gathers the fields a user-related reply may fill: boxed Long ids, a single User, access and
 * refresh tokens, and account details such as email, source, unit choices and last login device.
 * It also holds timestamps, a path, data and feedback identifiers, an active flag with scope,
 * client id and expiry, and a list of app settings. Each getter and setter only reads or assigns
 * one field. toString joins most fields into a single line of text.
 */
package cn.daldenix.daldenix.mvp.model.response;

import cn.daldenix.daldenix.mvp.model.entity.AppSetting;
import cn.daldenix.daldenix.mvp.model.entity.User;

import java.util.List;

public class UserOperatingResponse {


    /**
     * The four ids are boxed Long, so an unset id is null rather than 0. Unboxing a null result,
     * as in long id = getUid(), throws NullPointerException.
     */
    private Long active_suid;
    private Long uid;
    private Long msuid;
    private Long suid;
    private User users;
    private String token;


    private String refresh_token;

    private String email;

    private String source;

    /**
     * The three unit settings are plain ints with no value mapping defined here, so an unset one
     * reads as 0.
     */
    private int weight_unit;
    private int ruler_unit;
    private int kitchen_unit;

    private String last_login_device;

    private String created_at;

    private String updated_at;

    private String path;

    private String data_id;

    private String feedback_no;

    /**
     * active is a primitive boolean, so an unset value reads as false and looks the same as an
     * explicit false.
     */
    private boolean active;

    private String scope;

    private String client_id;

    /**
     * app_set is stored by reference, so changes made through the returned list are visible in
     * this object, and it is null until set.
     */
    private List<AppSetting> app_set;

    /**
     * exp is declared below its accessors but behaves like any other field. As a primitive long,
     * an unset exp reads as 0.
     */
    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    private long exp;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public List<AppSetting> getApp_set() {
        return app_set;
    }

    public void setApp_set(List<AppSetting> app_set) {
        this.app_set = app_set;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getFeedback_no() {
        return feedback_no;
    }

    public void setFeedback_no(String feedback_no) {
        this.feedback_no = feedback_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(int weight_unit) {
        this.weight_unit = weight_unit;
    }

    public int getRuler_unit() {
        return ruler_unit;
    }

    public void setRuler_unit(int ruler_unit) {
        this.ruler_unit = ruler_unit;
    }

    public int getKitchen_unit() {
        return kitchen_unit;
    }

    public void setKitchen_unit(int kitchen_unit) {
        this.kitchen_unit = kitchen_unit;
    }

    public String getLast_login_device() {
        return last_login_device;
    }

    public void setLast_login_device(String last_login_device) {
        this.last_login_device = last_login_device;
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

    public Long getActive_suid() {
        return active_suid;
    }

    public void setActive_suid(Long active_suid) {
        this.active_suid = active_suid;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getMsuid() {
        return msuid;
    }

    public void setMsuid(Long msuid) {
        this.msuid = msuid;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public User getUsers() {
        return users;
    }

    public void setUsers(User users) {
        this.users = users;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Builds the text by string concatenation, so null fields print as null, and users and app_set
     * appear through their own toString. Most String fields are wrapped in single quotes, but
     * source is not. For example, with only uid set to 7, the text begins
     * UserOperatingResponse{active_suid=null, uid=7, msuid=null.
     */
    @Override
    public String toString() {
        return "UserOperatingResponse{" +
                "active_suid=" + active_suid +
                ", uid=" + uid +
                ", msuid=" + msuid +
                ", suid=" + suid +
                ", users=" + users +
                ", token='" + token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", email='" + email + '\'' +
                ", source=" + source +
                ", weight_unit=" + weight_unit +
                ", ruler_unit=" + ruler_unit +
                ", kitchen_unit=" + kitchen_unit +
                ", last_login_device='" + last_login_device + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", path='" + path + '\'' +
                ", data_id='" + data_id + '\'' +
                ", feedback_no='" + feedback_no + '\'' +
                ", active=" + active +
                ", scope='" + scope + '\'' +
                ", client_id='" + client_id + '\'' +
                ", app_set=" + app_set +
                '}';
    }
}
