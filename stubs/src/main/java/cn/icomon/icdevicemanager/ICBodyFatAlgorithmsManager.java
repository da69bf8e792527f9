// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: the
// SDK's own body-composition algorithms are not rebuilt; published bio-impedance estimates take
// their place. This is the one copy of them: the manager fills in a reading with it, and the
// stand-in server's "weight/calc" (standin.server.BodyComposition) answers with it.
package cn.icomon.icdevicemanager;

import java.util.List;

import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightExtData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICBodyFatAlgorithmsManager {

    /** Shares of the body's fat and muscle held by an arm, a leg and the trunk. */
    private static final double ARM = 0.05;
    private static final double LEG = 0.17;
    private static final double TRUNK = 0.56;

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

    /**
     * A copy of the reading with its figures worked out for the user (height, age, sex); without a
     * user the copy keeps the reading's figures.
     * <p>
     * An eight-electrode reading names its impedances in {@code impendences}: the first five
     * (trunk, right arm, left arm, left leg, right leg, as the app's report orders them) become
     * imp..imp5, and the whole-body impedance is the trunk's plus the mean of the arms' and of the
     * legs'. Otherwise it is imp (or the list's first value). Without an impedance only BMI is
     * given and every other figure is 0.
     * <p>
     * Fat-free mass (FFM) follows the standing foot-to-foot equation of Nutrition Journal 2015
     * (PMC4489024): 13.055 + 0.204 W + 0.394 H²/Z - 0.136 age + 8.125 (men), kept within 30 % and
     * 97 % of the weight. Skeletal muscle: Janssen et al. 2000; basal metabolism: Katch-McArdle;
     * water 73 % and bone 5 % of FFM, protein the dry rest of it, muscle FFM less bone.
     * Subcutaneous fat is taken as 85 % of body fat, and visceral fat and body age from how far
     * body fat is from 15 % (men) or 25 % (women). Segments (eight electrodes): each arm holds 5 %,
     * each leg 17 % and the trunk 56 % of the fat and the muscle, shared within a pair of limbs by
     * their impedances (lower impedance, more muscle); their rates are per cent of the same share
     * of a standard body (BMI 22 with the body fat above).
     */
    public ICWeightData reCalcBodyFatWithWeightData(ICWeightData data, ICUserInfo userInfo) {
        if (data == null) {
            return null;
        }
        ICWeightData d = data.clone();
        if (userInfo == null) {
            return d;
        }
        List<Double> imps = d.impendences;
        if (imps != null && imps.size() >= 5) {
            d.imp = imps.get(0);
            d.imp2 = imps.get(1);
            d.imp3 = imps.get(2);
            d.imp4 = imps.get(3);
            d.imp5 = imps.get(4);
        } else if (d.imp <= 0 && imps != null && !imps.isEmpty()) {
            d.imp = imps.get(0);
        }
        boolean segments = d.imp2 > 0 && d.imp3 > 0 && d.imp4 > 0 && d.imp5 > 0;
        double z = segments ? d.imp + (d.imp2 + d.imp3) / 2 + (d.imp4 + d.imp5) / 2 : d.imp;
        double w = d.weight_kg;
        int age = userInfo.age;
        boolean male = userInfo.sex != ICConstant.ICSexType.ICSexTypeFemal;
        d.bmi = getBMI(w, userInfo.height, d.bfa_type, userInfo.peopleType);
        d.extData = null;
        if (z <= 0 || w <= 0 || userInfo.height <= 0) {
            d.bodyFatPercent = d.subcutaneousFatPercent = d.visceralFat = d.musclePercent = 0;
            d.boneMass = d.moisturePercent = d.physicalAge = d.proteinPercent = d.smPercent = 0;
            d.bmr = 0;
            return d;
        }
        double h2z = userInfo.height * userInfo.height / z;
        double ffm = 13.055 + 0.204 * w + 0.394 * h2z - 0.136 * age + (male ? 8.125 : 0);
        ffm = Math.max(0.3 * w, Math.min(0.97 * w, ffm));
        double fat = w - ffm;
        double bone = 0.05 * ffm;
        double water = 0.73 * ffm;
        double muscle = ffm - bone;
        double smm = Math.max(0, 0.401 * h2z + (male ? 3.825 : 0) - 0.071 * age + 5.102);
        double bfp = fat / w * 100;
        double ideal = male ? 15 : 25;
        d.bodyFatPercent = r1(bfp);
        d.subcutaneousFatPercent = r1(bfp * 0.85);
        d.visceralFat = r1(Math.max(1, (bfp - ideal) / 2 + age / 10.0));
        d.musclePercent = r1(muscle / w * 100);
        d.bmr = (int) Math.round(370 + 21.6 * ffm);
        d.boneMass = r1(bone);
        d.moisturePercent = r1(water / w * 100);
        d.physicalAge = Math.round(Math.max(18, age + (bfp - ideal) / 2));
        d.proteinPercent = r1((ffm - water - bone) / w * 100);
        d.smPercent = r1(smm / w * 100);
        if (segments) {
            double hm = userInfo.height / 100.0;
            double standard = 22 * hm * hm;
            double fatRate = fat / (standard * ideal / 100) * 100;
            double muscleRate = muscle / (standard * (100 - ideal) / 100 * 0.95) * 100;
            double ra = pair(d.imp2, d.imp3);
            double la = pair(d.imp3, d.imp2);
            double ll = pair(d.imp4, d.imp5);
            double rl = pair(d.imp5, d.imp4);
            ICWeightExtData e = new ICWeightExtData();
            e.right_arm = r1(fatRate * (2 - ra));
            e.left_arm = r1(fatRate * (2 - la));
            e.left_leg = r1(fatRate * (2 - ll));
            e.right_leg = r1(fatRate * (2 - rl));
            e.all_body = r1(fatRate);
            e.right_arm_kg = r1(fat * ARM * (2 - ra));
            e.left_arm_kg = r1(fat * ARM * (2 - la));
            e.left_leg_kg = r1(fat * LEG * (2 - ll));
            e.right_leg_kg = r1(fat * LEG * (2 - rl));
            e.all_body_kg = r1(fat * TRUNK);
            e.right_arm_muscle = r1(muscleRate * ra);
            e.left_arm_muscle = r1(muscleRate * la);
            e.left_leg_muscle = r1(muscleRate * ll);
            e.right_leg_muscle = r1(muscleRate * rl);
            e.all_body_muscle = r1(muscleRate);
            e.right_arm_muscle_kg = r1(muscle * ARM * ra);
            e.left_arm_muscle_kg = r1(muscle * ARM * la);
            e.left_leg_muscle_kg = r1(muscle * LEG * ll);
            e.right_leg_muscle_kg = r1(muscle * LEG * rl);
            e.all_body_muscle_kg = r1(muscle * TRUNK);
            d.extData = e;
        }
        return d;
    }

    /** A limb's part of its pair's muscle, 1 when both impedances match: 2 x other / (own + other). */
    private static double pair(double own, double other) {
        return 2 * other / (own + other);
    }

    private static double r1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
