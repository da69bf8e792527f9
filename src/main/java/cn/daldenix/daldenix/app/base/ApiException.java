/*
 * Checked exception holding a message and an integer code parsed from its string form; a
 * non-numeric code makes the constructor throw NumberFormatException.
 */
package cn.daldenix.daldenix.app.base;

public class ApiException extends Exception {
    public String msg;
    public Integer code;

    public ApiException(String message, String code) {
        super(message);
        this.msg = message;
        this.code = Integer.parseInt(code);
    }
}
