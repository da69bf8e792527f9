/*
 * Holds one feedback record together with its list display state. Server fields include content,
 * category type, picture_url, is_replied, is_checked and feedback_time, plus a reply_list of
 * QuestionMsg; viewType, isSelect and drawable ids carry display state. getItemType returns
 * viewType, so multi-type adapters choose a row layout from it. The Parcel constructor and CREATOR
 * rebuild an instance from questionId and name.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 描述：反馈信息
 */

public class QuestionInfo implements Parcelable, MultiItemEntity {
    /**
     * Boxed Long, so it stays null until set; it is separate from questionId.
     */
    private Long keyId;
    private int readStatus;
    private int questionId;
    private String name;
    /**
     * Filled from the replay argument of the full constructor; QuestionHistoryAdapter reads
     * is_replied instead.
     */
    private int replayStatus;
    private String title;
    private String content;
    private String created_at;
    private String updated_at;
    private String client_id;
    private String feedback_no;
    private int msg_type;
    private String data_id;
    private Long uid;
    /**
     * Question category; QuestionHistoryAdapter maps 0 to 4 to labels (0 other, 1 email code, 2
     * bluetooth, 3 usage, 4 suggestion).
     */
    private int type;
    private String picture_url;
    private String contact;
    /**
     * In QuestionHistoryAdapter, 1 shows the history dot, and 0 together with is_replied 1 turns
     * the row gray.
     */
    private int is_checked;
    private int is_upload;
    private int is_deleted;
    private int platform_type;
    private int drawableResourceId;
    /**
     * Returned by getItemType; the full constructor fills it from its type argument, not from
     * questype.
     */
    private int viewType;
    /**
     * 1 makes QuestionHistoryAdapter show the replied label; any other value shows unanswered.
     */
    private int is_replied;
    /**
     * Plain int passed to TimeFormatUtil for display.
     */
    private int feedback_time;
    private String log_url;
    /**
     * Replies, set only through setReply_list; no constructor fills it.
     */
    private List<QuestionMsg> reply_list;
    /**
     * Selection flag, false by default, changed only by setSelect.
     */
    private boolean isSelect;
    private int drawableEnd;

    public int getDrawableEnd() {
        return drawableEnd;
    }

    public void setDrawableEnd(int drawableEnd) {
        this.drawableEnd = drawableEnd;
    }

    public int getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(int platform_type) {
        this.platform_type = platform_type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getIs_replied() {
        return is_replied;
    }

    public void setIs_replied(int is_replied) {
        this.is_replied = is_replied;
    }

    public QuestionInfo() {
    }

    /**
     * Reads questionId, then name, in that order; every other field keeps its default.
     */
    protected QuestionInfo(Parcel in) {
        this.questionId = in.readInt();
        this.name = in.readString();
    }

    public int getDrawableResourceId() {
        return drawableResourceId;
    }

    public void setDrawableResourceId(int drawableResourceId) {
        this.drawableResourceId = drawableResourceId;
    }

    public int getReplayStatus() {
        return replayStatus;
    }

    public void setReplayStatus(int replayStatus) {
        this.replayStatus = replayStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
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

    public int getFeedback_time() {
        return feedback_time;
    }

    public void setFeedback_time(int feedback_time) {
        this.feedback_time = feedback_time;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets only questionId and name; the other ints stay 0 and the object fields stay null.
     */
    public QuestionInfo(int questionId, String name) {
        this.questionId = questionId;
        this.name = name;
    }

    /**
     * Argument names do not match the fields: id fills questionId, replay fills replayStatus, type
     * fills viewType and questype fills the category field type. drawableResourceId, drawableEnd,
     * platform_type, reply_list and isSelect keep their defaults.
     */
    public QuestionInfo(Long keyId, int id, String name, int replay, String created_at, String updated_at, String content, String title,
                        int readStatus, int type, String client_id, String feedback_no, int msg_type, String data_id, Long uid,
                        int questype, String picture_url, String contact, int is_checked, int is_upload, int is_deleted, String log_url, int feedback_time, int is_replied) {
        this.keyId = keyId;
        this.questionId = id;
        this.name = name;
        this.replayStatus = replay;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.content = content;
        this.title = title;
        this.readStatus = readStatus;
        this.viewType = type;
        this.client_id = client_id;
        this.feedback_no = feedback_no;
        this.msg_type = msg_type;
        this.data_id = data_id;
        this.uid = uid;
        this.type = questype;
        this.picture_url = picture_url;
        this.contact = contact;
        this.is_checked = is_checked;
        this.is_upload = is_upload;
        this.is_deleted = is_deleted;
        this.log_url = log_url;
        this.feedback_time = feedback_time;
        this.is_replied = is_replied;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getFeedback_no() {
        return feedback_no;
    }

    public void setFeedback_no(String feedback_no) {
        this.feedback_no = feedback_no;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public int getIs_upload() {
        return is_upload;
    }

    public void setIs_upload(int is_upload) {
        this.is_upload = is_upload;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public List<QuestionMsg> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<QuestionMsg> reply_list) {
        this.reply_list = reply_list;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * MultiItemEntity hook that multi-type adapters call to choose a layout per row; it returns
     * viewType.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getLog_url() {
        return log_url;
    }

    public void setLog_url(String log_url) {
        this.log_url = log_url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Parcelable requires this factory: createFromParcel goes through the Parcel constructor, and
     * newArray returns an array of null slots of the requested size.
     */
    public static final Parcelable.Creator<QuestionInfo> CREATOR = new Parcelable.Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel source) {
            return new QuestionInfo(source);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };
}
