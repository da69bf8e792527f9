/*
 * Holds one limit calculation: the table parameters, the converted result and the formatted
 * result. Each array is stored and returned by reference, without copying.
 */
package cn.daldenix.daldenix.calc.bfa.entity;

/**
 * 范围信息：表中的系数、按体重换算后的范围和格式化后的范围
 */
public class IcCustomBfaRangeInfo {
    private double[] limitAlgPrams;
    private double[] limitFormatResult;
    private double[] limitResult;

    public double[] getLimitAlgPrams() {
        return limitAlgPrams;
    }

    public void setLimitAlgPrams(double[] limitAlgPrams) {
        this.limitAlgPrams = limitAlgPrams;
    }

    public double[] getLimitFormatResult() {
        return limitFormatResult;
    }

    public void setLimitFormatResult(double[] limitFormatResult) {
        this.limitFormatResult = limitFormatResult;
    }

    public double[] getLimitResult() {
        return limitResult;
    }

    public void setLimitResult(double[] limitResult) {
        this.limitResult = limitResult;
    }
}
