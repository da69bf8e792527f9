/*
 * Carries one food row that cannot change once built: the constructor is the only writer, and only
 * getters follow. The numbers and their unit strings are kept side by side and never converted or
 * checked against each other.
 */
package cn.daldenix.daldenix.mvp.model.advice;

/**
 * One food row of the diet advice: name, calories and portion weight, each with its unit.
 */
public class EatFoodInfo {

    private String strFoodName;
    /**
     * Calories and portion weight are ints, so any fractional value is cut off before it reaches
     * this row.
     */
    private int nFoodHeatValue;
    private String strFoodHeatUnit;
    private int nFoodPerWeight;
    private String strFoodPerWeightUnit;

    public EatFoodInfo(String strFoodName, int nFoodHeatValue, String strFoodHeatUnit, int nFoodPerWeight, String strFoodPerWeightUnit) {
        this.strFoodName = strFoodName;
        this.nFoodHeatValue = nFoodHeatValue;
        this.strFoodHeatUnit = strFoodHeatUnit;
        this.nFoodPerWeight = nFoodPerWeight;
        this.strFoodPerWeightUnit = strFoodPerWeightUnit;
    }

    public String getStrFoodName() {
        return strFoodName;
    }

    public int getnFoodHeatValue() {
        return nFoodHeatValue;
    }

    public String getStrFoodHeatUnit() {
        return strFoodHeatUnit;
    }

    public int getnFoodPerWeight() {
        return nFoodPerWeight;
    }

    public String getStrFoodPerWeightUnit() {
        return strFoodPerWeightUnit;
    }
}
