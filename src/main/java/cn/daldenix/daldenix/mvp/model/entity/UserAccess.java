/*
 * Holds the Fitbit token set and its claims as fields filled through setters, with toJson turning
 * the whole object into a JSON string through GsonUtil. Only userId, the two tokens and
 * expirationDate can be read back through getters.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import cn.daldenix.daldenix.app.utils.GsonUtil;

/**
 * Fitbit authorisation of the account: the OAuth tokens and the claims read from the access token.
 * expirationDate is in milliseconds.
 */
public class UserAccess {

    private String userId;
    private String subject;
    private String subjectType;
    private String accessToken;
    private String refreshToken;
    /**
     * Milliseconds in a long, so adding a lifetime given in seconds needs a multiply by 1000: 3600
     * s becomes 3600000.
     */
    private long expirationDate;
    private String scope;
    private String status;

    public UserAccess() {
    }

    /**
     * The only method here that carries subject, subjectType, scope and status out of the object,
     * since they have setters but no getters.
     */
    public String toJson() {
        return GsonUtil.beanToJson(this);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
