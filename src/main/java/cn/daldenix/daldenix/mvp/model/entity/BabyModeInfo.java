package cn.daldenix.daldenix.mvp.model.entity;

/**
 * One step of the baby-measure guide: a picture, its tip and whether it is the current step.
 */
public class BabyModeInfo {

    private int drawableId;
    private String tips;
    private boolean selected;

    public BabyModeInfo() {
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
