/*
 * Describes one standard status for display. It holds a color value and a color resource id, a
 * drawable resource id, a status name, a string key and a string resource id. All are plain fields
 * set by callers. Nothing here resolves a resource or checks that color and colorResourceId match.
 */
package cn.daldenix.daldenix.mvp.model.entity;

public class DataStandardInfo {

    /**
     * Kept apart from colorResourceId; this class never derives one from the other.
     */
    private int color;
    private int drawableResourceId;
    private String statusName;
    private String strKey;
    private int strResourceId;
    private int colorResourceId;


    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStrKey() {
        return strKey;
    }

    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }

    public int getStrResourceId() {
        return strResourceId;
    }

    public void setStrResourceId(int strResourceId) {
        this.strResourceId = strResourceId;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public void setColorResourceId(int colorResourceId) {
        this.colorResourceId = colorResourceId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getDrawableResourceId() {
        return drawableResourceId;
    }

    public void setDrawableResourceId(int drawableResourceId) {
        this.drawableResourceId = drawableResourceId;
    }


}
