/*
 * Plain mutable holder for an icon resource id, a url and an upload url, a placeholder flag, a
 * part number and a string resource. It is not Parcelable and has only the default constructor.
 * Every field starts at 0, null or false until a setter is called.
 */
package cn.daldenix.daldenix.mvp.model.entity;

public class ImagePickInfo {

    private int iconRes;

    private String url;

    private boolean isPlaceHoder;

    private String uploadUrl;

    private int part;

    private String stringRes;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPlaceHoder() {
        return isPlaceHoder;
    }

    public void setPlaceHoder(boolean placeHoder) {
        isPlaceHoder = placeHoder;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public String getStringRes() {
        return stringRes;
    }

    public void setStringRes(String stringRes) {
        this.stringRes = stringRes;
    }
}
