// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: the
// user profile a scale measures against.
package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICUserInfo {
    /** Slot on the scale, 1 to 8. */
    public int userIndex = 1;
    public Long userId;
    public String nickName;
    public int age;
    /** cm */
    public int height;
    /** kg */
    public double weight;
    /** kg */
    public double targetWeight;
    /** 0 losing weight, 1 gaining. */
    public int weightDirection;
    public ICConstant.ICSexType sex = ICConstant.ICSexType.ICSexTypeMale;
    public ICConstant.ICPeopleType peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
    public ICConstant.ICBFAType bfaType = ICConstant.ICBFAType.ICBFATypeWLA01;
    public ICConstant.ICWeightUnit weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
    public ICConstant.ICRulerUnit rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
    public ICConstant.ICKitchenScaleUnit kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
    public boolean enableMeasureImpendence = true;
    public boolean enableMeasureHr = true;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setWeightDirection(int weightDirection) {
        this.weightDirection = weightDirection;
    }

    public void setSex(ICConstant.ICSexType sex) {
        this.sex = sex;
    }
}
