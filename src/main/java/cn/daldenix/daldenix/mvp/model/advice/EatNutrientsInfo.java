/*
 * Holds one nutrient entry as a name, a numeric amount and the unit that amount is measured in,
 * with a plain getter and setter for each. Value and unit are stored separately and nothing here
 * converts or validates them, so an amount only makes sense read together with its unit string.
 */
package cn.daldenix.daldenix.mvp.model.advice;

public class EatNutrientsInfo {
    private String strNutrientsName;
    private double dNutrientsValue;
    private String strNutrientsUnit;

    public EatNutrientsInfo(String strNutrientsName, double dNutrientsValue, String strNutrientsUnit) {
        this.strNutrientsName = strNutrientsName;
        this.dNutrientsValue = dNutrientsValue;
        this.strNutrientsUnit = strNutrientsUnit;
    }

    public String getStrNutrientsName() {
        return strNutrientsName;
    }

    public void setStrNutrientsName(String strNutrientsName) {
        this.strNutrientsName = strNutrientsName;
    }

    public double getdNutrientsValue() {
        return dNutrientsValue;
    }

    public void setdNutrientsValue(double dNutrientsValue) {
        this.dNutrientsValue = dNutrientsValue;
    }

    public String getStrNutrientsUnit() {
        return strNutrientsUnit;
    }

    public void setStrNutrientsUnit(String strNutrientsUnit) {
        this.strNutrientsUnit = strNutrientsUnit;
    }
}
