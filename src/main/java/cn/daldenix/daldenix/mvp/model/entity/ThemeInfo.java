/*
 * Mutable holder pairing an int color with the boolean isVis; until the setters run they read 0
 * and false.
 */
package cn.daldenix.daldenix.mvp.model.entity;

/**
 * <p>描述：主题数据</p>
 */
public class ThemeInfo {
    private int     color;
    private boolean isVis;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isVis() {
        return isVis;
    }

    public void setVis(boolean vis) {
        isVis = vis;
    }
}
