/*
 * Per-gender holder of limit and range arrays. IcCustomBfaRange fills it through initGenderLimit
 * and initGenderRange, which write these protected fields directly from the same package. Whether
 * the instance is an IcManRang decides if it gets the man or woman arrays. The arrays are shared
 * references, so an element changed here also changes in the range object. Subclasses implement
 * init and the index lookups getRange and getLimit. The two display maps are kept through plain
 * getters and setters.
 */
package cn.daldenix.daldenix.calc.bfa.base;

import java.util.HashMap;

public abstract class IcGenderRange {
    public abstract void init();

    /**
     * Every array field starts null. Between them, initGenderLimit and initGenderRange assign
     * every array field declared here, though a field can still receive null if the range object
     * never filled its source.
     */
    protected double[] romKgLimit = null;//1N,肌肉量阀值
    protected double[] rosmKgLimit = null;//2N,内脏脂肪阀值
    protected double[] bmLimit = null;//3N,骨量阀值
    protected double[] mtLimit = null;//4N,肌肉类型阀值
    protected double[] waterKgLimit = null;//5N,水分阀值
    protected double[] ppKgLimit = null;//6N,蛋白质阀值

    protected double[] weightRange = null;//标准体重范围
    protected double[] bmiRange = null;//BMI范围
    protected double[] bfrRange = null;//体脂率范围
    protected double[] romKgRange = null;//肌肉范围
    protected double[] rosmKgRange = null;//内脏脂肪范围
    protected double[] bmRange = null;//骨量范围
    protected double[] mtRange = null;//肌肉类型范围
    protected double[] waterKgRange = null;//水量范围

    protected double[] ppKgRange = null;//蛋白质范围

    protected double[] bfrKgRange = null;//体脂范围

    protected double[] romRange = null;//肌肉率范围
    protected double[] rosmRange = null;//内脏脂肪范围
    protected double[] vwcRange = null;//细胞数范围

    protected double[] ppRange = null;//蛋白质率范围
    protected double[] uviRange = null;//紫外线指数
    protected double[] sfRange = null;//皮下脂肪范围
    protected double[] hrRange = null;//脉搏范围
    protected double[] hrIndexRange = null;//心率范围

    protected double[] whrRange = null;//腰臀比范围
    protected double[] ageRange = null;//年龄范围
    protected double[] bmrRange = null;//基础代谢范围

    protected double[] fatLvRange = null;//体型等级范围
    protected double[] bodyTypeRange = null;//体型类型范围

    protected double[] ffmKgRange = null;//去脂体重范围


    /**
     * 存储显示值的范围
     */
    protected HashMap<Integer, double[]> bodyIndexSupportDisplayRange;

    /**
     * Returns the stored map itself, not a copy, so changes made by the caller affect this object.
     */
    public HashMap<Integer, double[]> getBodyIndexSupportDisplayRange() {
        return bodyIndexSupportDisplayRange;
    }

    public void setBodyIndexSupportDisplayRange(HashMap<Integer, double[]> bodyIndexSupportDisplayRange) {
        // Stores the given map by reference; a null argument is kept and returned as is by the
        // getter.
        this.bodyIndexSupportDisplayRange = bodyIndexSupportDisplayRange;
    }

    /**
     * 存储显示值的阈值范围
     */
    protected HashMap<Integer, double[]> bodyIndexSupportDisplayLimit;

    public HashMap<Integer, double[]> getBodyIndexSupportDisplayLimit() {
        return bodyIndexSupportDisplayLimit;
    }

    /**
     * Stores the given map by reference, like the range setter above; the getter returns that same
     * map.
     */
    public void setBodyIndexSupportDisplayLimit(HashMap<Integer, double[]> bodyIndexSupportDisplayLimit) {
        this.bodyIndexSupportDisplayLimit = bodyIndexSupportDisplayLimit;
    }

    public abstract double[] getRange(Integer index);

    public abstract double[] getLimit(Integer index);
}
