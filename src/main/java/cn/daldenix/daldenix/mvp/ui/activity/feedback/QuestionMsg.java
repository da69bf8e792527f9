package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 描述：反馈消息
 * One message of a feedback thread. feedback_data_id is the data_id of its QuestionInfo, data_id
 * the message's own server id. picture_url holds a JSON array of image urls.
 */
public class QuestionMsg implements MultiItemEntity {

    private Long id;
    private String data_id;
    private String feedback_data_id;
    private String content;
    private String picture_url;
    private String log_url;
    private String contact;
    /**
     * Seconds since the epoch, as in QuestionInfo.
     */
    private int feedback_time;
    /**
     * 2 marks the consent to a log upload request.
     */
    private int msg_type;
    /**
     * 1 for a message sent from the app; replies carry another value.
     */
    private int platform_type;
    private int type;

    public QuestionMsg() {
    }

    public QuestionMsg(Long id, String data_id, String feedback_data_id, String content, String picture_url,
                       String log_url, String contact, int feedback_time, int msg_type, int platform_type, int type) {
        this.id = id;
        this.data_id = data_id;
        this.feedback_data_id = feedback_data_id;
        this.content = content;
        this.picture_url = picture_url;
        this.log_url = log_url;
        this.contact = contact;
        this.feedback_time = feedback_time;
        this.msg_type = msg_type;
        this.platform_type = platform_type;
        this.type = type;
    }

    /**
     * FeedbackDetailAdapter shows type 2 as the user's own message and type 3 as a reply.
     */
    @Override
    public int getItemType() {
        return platform_type == 1 ? 2 : 3;
    }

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

    public String getFeedback_data_id() {
        return feedback_data_id;
    }

    public void setFeedback_data_id(String feedback_data_id) {
        this.feedback_data_id = feedback_data_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getLog_url() {
        return log_url;
    }

    public void setLog_url(String log_url) {
        this.log_url = log_url;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getFeedback_time() {
        return feedback_time;
    }

    public void setFeedback_time(int feedback_time) {
        this.feedback_time = feedback_time;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(int platform_type) {
        this.platform_type = platform_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
