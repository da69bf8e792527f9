package cn.daldenix.daldenix.mvp.model.response;

/**
 * Payload of refreshtoken: the new token pair that replaces the stored "token" and
 * "refresh_token".
 */
public class RefrshTokenResp {
    private String token;
    private String refresh_token;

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
}
