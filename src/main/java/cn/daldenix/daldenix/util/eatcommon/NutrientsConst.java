/*
 * A plain holder pairing a nutrient type code from NutrientsConstUnit with its display name and
 * amount; getListNutrientsConst builds one per nutrient.
 */
package cn.daldenix.daldenix.util.eatcommon;

public class NutrientsConst {

    /**
     * Holds one of NutrientsConstUnit's codes 1–6 when built by getListNutrientsConst.
     */
    private int nNutrientsType;
    private String strNutrientsName;
    private double value;

    public NutrientsConst(int nNutrientsType, String strNutrientsName, double value) {
        this.nNutrientsType = nNutrientsType;
        this.strNutrientsName = strNutrientsName;
        this.value = value;
    }

    public int getnNutrientsType() {
        return nNutrientsType;
    }

    public void setnNutrientsType(int nNutrientsType) {
        this.nNutrientsType = nNutrientsType;
    }

    public String getStrNutrientsName() {
        return strNutrientsName;
    }

    public void setStrNutrientsName(String strNutrientsName) {
        this.strNutrientsName = strNutrientsName;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
