package standin.server;

import com.google.gson.JsonObject;

/**
 * Part of the STAND-IN app server (see StandInServer): the server-side body-composition estimate
 * answered to "weight/calc" in the shape of the app's SerCalResp. Whole-body fat-free mass follows
 * Kyle et al. 2001 (without the reactance term), skeletal muscle Janssen et al. 2000, basal
 * metabolism Katch-McArdle and the obesity degree the usual (weight - standard) / standard with
 * standard = 22 x height(m)^2. Bone mass is taken as 5 % of fat-free mass and protein as the dry
 * lean rest; segment values split the totals by the limb impedances imp2..imp5 (right arm, left
 * arm, right leg, left leg) when they are given.
 */
final class BodyComposition {

    private BodyComposition() {
    }

    static JsonObject estimate(double weight, double heightCm, int age, boolean male, double[] imp) {
        double h2z = heightCm * heightCm / imp[0];
        double ffm = 0.518 * h2z + 0.231 * weight + (male ? 4.229 : 0) - 4.104;
        ffm = Math.max(0.3 * weight, Math.min(0.97 * weight, ffm));
        double fat = weight - ffm;
        double smm = Math.max(0, 0.401 * h2z + (male ? 3.825 : 0) - 0.071 * age + 5.102);
        double bone = 0.05 * ffm;
        double water = 0.73 * ffm;
        double bfp = fat / weight * 100;
        double hm = heightCm / 100;
        double standard = 22 * hm * hm;
        double ideal = male ? 15 : 25;

        JsonObject o = new JsonObject();
        o.addProperty("bfp", r1(bfp));
        o.addProperty("sfp", r1(bfp * 0.85));
        o.addProperty("vfp", r1(Math.max(1, (bfp - ideal) / 2 + age / 10.0)));
        o.addProperty("mp", r1((ffm - bone) / weight * 100));
        o.addProperty("bmr", (float) Math.round(370 + 21.6 * ffm));
        o.addProperty("bmi", r1(weight / (hm * hm)));
        o.addProperty("bm", r1(bone));
        o.addProperty("age", (int) Math.round(Math.max(18, age + (bfp - ideal) / 2)));
        o.addProperty("protein", r1((ffm - water - bone) / weight * 100));
        o.addProperty("smp", r1(smm / weight * 100));
        o.addProperty("mop", r1((weight - standard) / standard * 100));
        o.addProperty("all_body", r1(fat));
        o.addProperty("all_body_muscle", r1(smm));
        String[] parts = {"right_arm", "left_arm", "right_leg", "left_leg"};
        double[] share = {0.05, 0.05, 0.17, 0.17};
        for (int i = 0; i < 4; i++) {
            int pair = i < 2 ? 1 : 3;
            double za = imp[pair];
            double zb = imp[pair + 1];
            double split = za > 0 && zb > 0 ? 2 * (1 / imp[i + 1]) / (1 / za + 1 / zb) : 1;
            o.addProperty(parts[i], r1(fat * share[i] * split));
            o.addProperty(parts[i] + "_muscle", r1(smm * share[i] * 1.5 * split));
        }
        return o;
    }

    private static double r1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
