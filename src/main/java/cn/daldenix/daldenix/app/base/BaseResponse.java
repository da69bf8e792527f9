package cn.daldenix.daldenix.app.base;

/**
 * Envelope of every app-server answer: {"code": 0, "msg": "...", "data": {...}}. Code 0 is
 * success; any other code is a server error that RxUtils.errorDispatch turns into ApiException.
 * The code is read as a String because ApiException takes it that way.
 */
public class BaseResponse<T> {
    public static final String SUCCESS = "0";

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }
}
