/*
 * Holds one girth entry for a list row: the name and value are read back through getters, the icon
 * ids and choose flag are set by the list code. bigBackgroupId and choose have setters but no
 * getters here.
 */
package cn.daldenix.daldenix.mvp.model.entity;

/**
 * One body part of a girth record: its name, icons and value in hundredths of a cm.
 */
public class MeasueBoundariesInfo {

    private String name;
    /**
     * Hundredths of a cm in a float, so 8550f means 85.50 cm.
     */
    private float result;
    private int backgroupId;
    private int bigBackgroupId;
    private boolean choose;

    public MeasueBoundariesInfo() {
    }

    /**
     * Leaves bigBackgroupId at 0, so the large icon must be set afterwards with setBigBackgroupId.
     */
    public MeasueBoundariesInfo(String name, float result, int backgroupId, boolean choose) {
        this.name = name;
        this.result = result;
        this.backgroupId = backgroupId;
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getResult() {
        return result;
    }

    public void setResult(float result) {
        this.result = result;
    }

    public int getBackgroupId() {
        return backgroupId;
    }

    public void setBackgroupId(int backgroupId) {
        this.backgroupId = backgroupId;
    }

    public void setBigBackgroupId(int bigBackgroupId) {
        this.bigBackgroupId = bigBackgroupId;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
