// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: one
// scale reading, with the body-composition figures and standard ranges the app reads.
package cn.icomon.icdevicemanager.model.data;

import java.util.ArrayList;
import java.util.List;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICWeightData implements Cloneable {
    public boolean isStabilized;
    public double weight_g;
    public double weight_kg;
    public double weight_lb;
    public int kg_scale_division;
    public int lb_scale_division;
    /** Seconds since the epoch. */
    public long time;
    public double bmi;
    public double bodyFatPercent;
    public double subcutaneousFatPercent;
    public double visceralFat;
    public double musclePercent;
    public int bmr;
    public double boneMass;
    public double moisturePercent;
    public double physicalAge;
    public double proteinPercent;
    public double smPercent;
    public double temperature;
    public int hr;
    public int electrode;
    public double imp;
    public double imp2;
    public double imp3;
    public double imp4;
    public double imp5;
    public List<Double> impendences = new ArrayList<>();
    public ICConstant.ICBFAType bfa_type;
    public int data_calc_type;
    public ICWeightExtData extData;

    public double bodyScore;
    public int bodyType;
    public double targetWeight;
    public double weightStandard;
    public double weightControl;
    public double weightMax;
    public double weightMin;
    public double bfmStandard;
    public double bfmControl;
    public double bfmMax;
    public double bfmMin;
    public double bfpStandard;
    public double bfpMax;
    public double bfpMin;
    public double ffmStandard;
    public double ffmControl;
    public double bmiStandard;
    public double bmiMax;
    public double bmiMin;
    public int bmrStandard;
    public int bmrMax;
    public int bmrMin;
    public double smmStandard;
    public double smmMax;
    public double smmMin;
    public double smi;
    public int obesityDegree;
    public double boneMax;
    public double boneMin;
    public double waterMassMax;
    public double waterMassMin;
    public double proteinMassMax;
    public double proteinMassMin;
    public double muscleMassMax;
    public double muscleMassMin;

    /** A field-by-field copy; the impedance list is copied too. */
    @Override
    public ICWeightData clone() {
        try {
            ICWeightData copy = (ICWeightData) super.clone();
            copy.impendences = impendences == null ? null : new ArrayList<>(impendences);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public double getWeight_kg() {
        return weight_kg;
    }

    public void setWeight_kg(double weight_kg) {
        this.weight_kg = weight_kg;
    }

    public long getTime() {
        return time;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBodyFatPercent() {
        return bodyFatPercent;
    }

    public void setBodyFatPercent(double bodyFatPercent) {
        this.bodyFatPercent = bodyFatPercent;
    }

    public double getBoneMass() {
        return boneMass;
    }

    public int getHr() {
        return hr;
    }

    public int getElectrode() {
        return electrode;
    }

    public double getImp() {
        return imp;
    }

    public void setImp(double imp) {
        this.imp = imp;
    }

    public double getImp2() {
        return imp2;
    }

    public double getImp3() {
        return imp3;
    }

    public double getImp4() {
        return imp4;
    }

    public double getImp5() {
        return imp5;
    }

    public List<Double> getImpendences() {
        return impendences;
    }

    public void setImpendences(List<Double> impendences) {
        this.impendences = impendences;
    }

    public ICConstant.ICBFAType getBfa_type() {
        return bfa_type;
    }

    public void setBfa_type(ICConstant.ICBFAType bfa_type) {
        this.bfa_type = bfa_type;
    }

    public void setExtData(ICWeightExtData extData) {
        this.extData = extData;
    }

    public double getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(double bodyScore) {
        this.bodyScore = bodyScore;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public double getWeightStandard() {
        return weightStandard;
    }

    public double getWeightControl() {
        return weightControl;
    }

    public double getWeightMax() {
        return weightMax;
    }

    public double getWeightMin() {
        return weightMin;
    }

    public double getBfmStandard() {
        return bfmStandard;
    }

    public double getBfmControl() {
        return bfmControl;
    }

    public double getBfmMax() {
        return bfmMax;
    }

    public double getBfmMin() {
        return bfmMin;
    }

    public double getBfpStandard() {
        return bfpStandard;
    }

    public double getBfpMax() {
        return bfpMax;
    }

    public double getBfpMin() {
        return bfpMin;
    }

    public double getFfmStandard() {
        return ffmStandard;
    }

    public double getFfmControl() {
        return ffmControl;
    }

    public double getBmiStandard() {
        return bmiStandard;
    }

    public double getBmiMax() {
        return bmiMax;
    }

    public double getBmiMin() {
        return bmiMin;
    }

    public int getBmrStandard() {
        return bmrStandard;
    }

    public int getBmrMax() {
        return bmrMax;
    }

    public int getBmrMin() {
        return bmrMin;
    }

    public double getSmmStandard() {
        return smmStandard;
    }

    public double getSmmMax() {
        return smmMax;
    }

    public double getSmmMin() {
        return smmMin;
    }

    public double getSmi() {
        return smi;
    }

    public int getObesityDegree() {
        return obesityDegree;
    }

    public double getBoneMax() {
        return boneMax;
    }

    public double getBoneMin() {
        return boneMin;
    }

    public double getWaterMassMax() {
        return waterMassMax;
    }

    public double getWaterMassMin() {
        return waterMassMin;
    }

    public double getProteinMassMax() {
        return proteinMassMax;
    }

    public double getProteinMassMin() {
        return proteinMassMin;
    }

    public double getMuscleMassMax() {
        return muscleMassMax;
    }

    public double getMuscleMassMin() {
        return muscleMassMin;
    }
}
