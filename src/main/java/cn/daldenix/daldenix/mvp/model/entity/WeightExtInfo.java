/*
 * A mutable value holder for weight-measurement results: paired max and min bounds for several
 * body metrics, standard values, control amounts, a body type, score, target weight, obesity
 * degree, and two flags. It has no logic of its own. Each getter returns its field unchanged, and
 * each setter stores its argument without checking or rounding it. Most numeric fields are also
 * public, so code can read or write them directly and bypass the accessors. Nothing ties the
 * fields together, so callers may set them in any order.
 */
package cn.daldenix.daldenix.mvp.model.entity;

public class WeightExtInfo {
    /**
     * The explicit false matches the Java default, so a new instance reads false until
     * setRecalculate(true) is called.
     */
    private boolean recalculate = false;
    /**
     * This is stored as an int, not a boolean. It starts at 0, and the class gives no meaning to
     * any particular value.
     */
    private int onlyMeasureWeight;

    /**
     * Despite the is-prefix, this returns the raw int. Callers must do their own comparison, for
     * example against 0.
     */
    public int isOnlyMeasureWeight() {
        return onlyMeasureWeight;
    }

    public void setOnlyMeasureWeight(int onlyMeasureWeight) {
        this.onlyMeasureWeight = onlyMeasureWeight;
    }

    public boolean isRecalculate() {
        return recalculate;
    }

    public void setRecalculate(boolean recalculate) {
        this.recalculate = recalculate;
    }

    /**
     * Bounds come in max/min pairs. Nothing enforces min <= max, so setting waterMassMin to 60.0
     * and waterMassMax to 50.0 is stored as given. An unset bound reads 0.0, the same as a genuine
     * zero.
     */
    public double waterMassMax;
    public double waterMassMin;
    public double proteinMassMax;
    public double proteinMassMin;
    public double muscleMassMax;
    public double muscleMassMin;

    public double getBfpStandard() {
        return bfpStandard;
    }

    public void setBfpStandard(double bfpStandard) {
        this.bfpStandard = bfpStandard;
    }

    /**
     * The BMR fields are ints while almost every other metric is a double. A caller holding 1543.7
     * must convert it before calling the setter, and a plain (int) cast truncates it to 1543.
     */
    public int getBmrStandard() {
        return bmrStandard;
    }

    public void setBmrStandard(int bmrStandard) {
        this.bmrStandard = bmrStandard;
    }

    public double bfmStandard;
    public double bmiStandard;
    public double smmStandard;
    public double ffmStandard;
    /**
     * Unlike most metrics here, smi has no max/min pair, only this single value.
     */
    public double smi;

    public double getBmiMax() {
        return bmiMax;
    }

    public void setBmiMax(double bmiMax) {
        this.bmiMax = bmiMax;
    }

    public double getBmiMin() {
        return bmiMin;
    }

    public void setBmiMin(double bmiMin) {
        this.bmiMin = bmiMin;
    }

    public double getBfmMax() {
        return bfmMax;
    }

    public void setBfmMax(double bfmMax) {
        this.bfmMax = bfmMax;
    }

    public double getBfmMin() {
        return bfmMin;
    }

    public void setBfmMin(double bfmMin) {
        this.bfmMin = bfmMin;
    }

    public double getBfpMax() {
        return bfpMax;
    }

    public void setBfpMax(double bfpMax) {
        this.bfpMax = bfpMax;
    }

    public double getBfpMin() {
        return bfpMin;
    }

    public void setBfpMin(double bfpMin) {
        this.bfpMin = bfpMin;
    }

    /**
     * The getters and setters above reference these fields before they are declared. Java allows
     * this, so field order has no effect on behaviour.
     */
    public double bmiMax;
    public double bmiMin;
    public double bfmMax;
    public double bfmMin;
    public double bfpMax;
    public double bfpMin;
    public double weightMax;
    public double weightMin;
    public double smmMax;
    public double smmMin;
    public double boneMax;
    public double boneMin;
    /**
     * These are int bounds, matching bmrStandard. Any fractional bound is lost when a caller
     * converts it to call setBmrMax or setBmrMin.
     */
    public int bmrMax;
    public int bmrMin;
    /**
     * These three, along with recalculate, onlyMeasureWeight and obesityDegree, are private. They
     * can only be reached through their accessors, unlike the public fields.
     */
    private int bodyType;
    /**
     * bodyScore defaults to 0.0, and the setter accepts any double, including negative values or
     * NaN.
     */
    private double bodyScore;
    private double targetWeight;
    public double bfpStandard;
    public int bmrStandard;

    public double getWeightMax() {
        return weightMax;
    }

    public void setWeightMax(double weightMax) {
        this.weightMax = weightMax;
    }

    public double getWeightMin() {
        return weightMin;
    }

    public void setWeightMin(double weightMin) {
        this.weightMin = weightMin;
    }

    public double getSmmMax() {
        return smmMax;
    }

    public void setSmmMax(double smmMax) {
        this.smmMax = smmMax;
    }

    public double getSmmMin() {
        return smmMin;
    }

    public void setSmmMin(double smmMin) {
        this.smmMin = smmMin;
    }

    public double getBoneMax() {
        return boneMax;
    }

    public void setBoneMax(double boneMax) {
        this.boneMax = boneMax;
    }

    public double getBoneMin() {
        return boneMin;
    }

    public void setBoneMin(double boneMin) {
        this.boneMin = boneMin;
    }

    public int getBmrMax() {
        return bmrMax;
    }

    public void setBmrMax(int bmrMax) {
        this.bmrMax = bmrMax;
    }

    public int getBmrMin() {
        return bmrMin;
    }

    public void setBmrMin(int bmrMin) {
        this.bmrMin = bmrMin;
    }

    public double getWaterMassMax() {
        return waterMassMax;
    }

    public void setWaterMassMax(double waterMassMax) {
        this.waterMassMax = waterMassMax;
    }

    public double getWaterMassMin() {
        return waterMassMin;
    }

    public void setWaterMassMin(double waterMassMin) {
        this.waterMassMin = waterMassMin;
    }

    public double getProteinMassMax() {
        return proteinMassMax;
    }

    public void setProteinMassMax(double proteinMassMax) {
        this.proteinMassMax = proteinMassMax;
    }

    public double getProteinMassMin() {
        return proteinMassMin;
    }

    public void setProteinMassMin(double proteinMassMin) {
        this.proteinMassMin = proteinMassMin;
    }

    public double getMuscleMassMax() {
        return muscleMassMax;
    }

    public void setMuscleMassMax(double muscleMassMax) {
        this.muscleMassMax = muscleMassMax;
    }

    public double getMuscleMassMin() {
        return muscleMassMin;
    }

    public void setMuscleMassMin(double muscleMassMin) {
        this.muscleMassMin = muscleMassMin;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public double getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(double bodyScore) {
        this.bodyScore = bodyScore;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public double getWeightStandard() {
        return weightStandard;
    }

    public void setWeightStandard(double weightStandard) {
        this.weightStandard = weightStandard;
    }

    public double getBfmStandard() {
        return bfmStandard;
    }

    public void setBfmStandard(double bfmStandard) {
        this.bfmStandard = bfmStandard;
    }

    public double getBmiStandard() {
        return bmiStandard;
    }

    public void setBmiStandard(double bmiStandard) {
        this.bmiStandard = bmiStandard;
    }

    public double getSmmStandard() {
        return smmStandard;
    }

    public void setSmmStandard(double smmStandard) {
        this.smmStandard = smmStandard;
    }

    public double getFfmStandard() {
        return ffmStandard;
    }

    public void setFfmStandard(double ffmStandard) {
        this.ffmStandard = ffmStandard;
    }

    public double getSmi() {
        return smi;
    }

    public void setSmi(double smi) {
        this.smi = smi;
    }

    /**
     * weightStandard is public like the other standard fields. Assigning to it directly changes
     * what getWeightStandard returns.
     */
    public double weightStandard;

    public int getObesityDegree() {
        return obesityDegree;
    }

    public void setObesityDegree(int obesityDegree) {
        this.obesityDegree = obesityDegree;
    }



    /**
     * obesityDegree is a private int that defaults to 0. Nothing limits it to a range, so any int
     * passed to setObesityDegree is kept.
     */
    private int obesityDegree;


    /**
     * The control fields are public doubles that start at 0.0. Their setters accept any sign, so a
     * negative amount such as -3.5 is stored unchanged.
     */
    public double weightControl;
    public double bfmControl;
    public double ffmControl;

    public double getWeightControl() {
        return weightControl;
    }

    public void setWeightControl(double weightControl) {
        this.weightControl = weightControl;
    }

    public double getBfmControl() {
        return bfmControl;
    }

    public void setBfmControl(double bfmControl) {
        this.bfmControl = bfmControl;
    }

    public double getFfmControl() {
        return ffmControl;
    }

    /**
     * As with every setter here, the value is stored exactly as given, with no rounding or
     * validation.
     */
    public void setFfmControl(double ffmControl) {
        this.ffmControl = ffmControl;
    }
}
