package cn.daldenix.daldenix.mvp.model.response;

/**
 * Payload of verifycode and resetPsw: the verify token the e-mail code was checked against.
 */
public class VerifyCodeResponse {
    private String verify_token;

    public String getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }
}
