package cn.daldenix.daldenix.mvp.model.response;

/**
 * Payload of setting: the stored setting row (class name and its JSON content).
 */
public class SettingResp {
    private String data_id;
    private String cls_name;
    private String content;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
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
}
