// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: the
// SDK's body-composition algorithms are not rebuilt. BMI is computed from weight and height; the
// re-calculation hands back a copy of the reading with that BMI and every other figure unchanged.
package cn.icomon.icdevicemanager;

import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICBodyFatAlgorithmsManager {

    /**
     * Weight in kg over the square of the height in metres, rounded to one decimal. A height that
     * is not positive gives 0.
     */
    public double getBMI(double weightKg, int heightCm, ICConstant.ICBFAType bfaType, ICConstant.ICPeopleType peopleType) {
        if (heightCm <= 0) {
            return 0;
        }
        double heightM = heightCm / 100.0;
        return Math.round(weightKg / (heightM * heightM) * 10) / 10.0;
    }

    public ICWeightData reCalcBodyFatWithWeightData(ICWeightData data, ICUserInfo userInfo) {
        if (data == null) {
            return null;
        }
        ICWeightData result = data.clone();
        if (userInfo != null) {
            result.bmi = getBMI(data.weight_kg, userInfo.height, data.bfa_type, userInfo.peopleType);
        }
        return result;
    }
}
