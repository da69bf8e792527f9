package standin.server;

import com.google.gson.JsonObject;

import cn.icomon.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightExtData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Part of the STAND-IN app server (see StandInServer): the server-side body-composition estimate
 * answered to "weight/calc" in the shape of the app's SerCalResp. The figures are the scale SDK
 * stand-in's (ICBodyFatAlgorithmsManager, the one copy of the formulas) for the impedances imp1..imp5
 * (trunk, right arm, left arm, left leg, right leg when all five are given); the obesity degree is
 * the usual (weight - standard) / standard with standard = 22 x height(m)^2.
 */
final class BodyComposition {

    private BodyComposition() {
    }

    static JsonObject estimate(double weight, double heightCm, int age, boolean male, double[] imp) {
        ICWeightData in = new ICWeightData();
        in.weight_kg = weight;
        in.imp = imp[0];
        in.imp2 = imp[1];
        in.imp3 = imp[2];
        in.imp4 = imp[3];
        in.imp5 = imp[4];
        ICUserInfo user = new ICUserInfo();
        user.height = (int) Math.round(heightCm);
        user.age = age;
        user.sex = male ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
        ICWeightData d = new ICBodyFatAlgorithmsManager().reCalcBodyFatWithWeightData(in, user);
        ICWeightExtData e = d.extData != null ? d.extData : new ICWeightExtData();
        double hm = heightCm / 100;
        double standard = 22 * hm * hm;

        JsonObject o = new JsonObject();
        o.addProperty("bfp", d.bodyFatPercent);
        o.addProperty("sfp", d.subcutaneousFatPercent);
        o.addProperty("vfp", d.visceralFat);
        o.addProperty("mp", d.musclePercent);
        o.addProperty("bmr", (float) d.bmr);
        o.addProperty("bmi", d.bmi);
        o.addProperty("bm", d.boneMass);
        o.addProperty("age", (int) d.physicalAge);
        o.addProperty("protein", d.proteinPercent);
        o.addProperty("smp", d.smPercent);
        o.addProperty("mop", Math.round((weight - standard) / standard * 1000) / 10.0);
        o.addProperty("all_body", e.all_body);
        o.addProperty("all_body_muscle", e.all_body_muscle);
        o.addProperty("right_arm", e.right_arm);
        o.addProperty("right_arm_muscle", e.right_arm_muscle);
        o.addProperty("left_arm", e.left_arm);
        o.addProperty("left_arm_muscle", e.left_arm_muscle);
        o.addProperty("right_leg", e.right_leg);
        o.addProperty("right_leg_muscle", e.right_leg_muscle);
        o.addProperty("left_leg", e.left_leg);
        o.addProperty("left_leg_muscle", e.left_leg_muscle);
        return o;
    }
}
