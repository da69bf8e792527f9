// Stand-in for the report drawing module (com.icomon.report), which is not served: the figures a
// body-composition report is drawn from. Package-private fields are read by DrawReport.
package com.icomon.report;

/**
 * Holds body-composition figures that are filled in one at a time through setters, with
 * weightDecimal starting at 1. getFat_mass is the only getter, and DrawReport reads the
 * package-private fields directly.
 */
public class ReportInfo {
    double bfr;
    double bfr_standard;
    double bm_mass;
    double bmi;
    double bmi_standard;
    float bmr;
    float body_age;
    int body_score;
    int body_type;
    double body_water_mass;
    double fat_free_body_weight;
    double fat_mass;
    double fat_mass_control;
    double fat_mass_standard;
    double[] impedance;
    double left_arm_fat_rate;
    double left_arm_fat_weight;
    double left_arm_muscle_rate;
    double left_arm_muscle_weight;
    double left_leg_fat_rate;
    double left_leg_fat_weight;
    double left_leg_muscle_rate;
    double left_leg_muscle_weight;
    double muscle_mass;
    double muscle_mass_control;
    int obesity;
    double pp_mass;
    double[] range_bfr;
    double[] range_bm_mass;
    double[] range_bmi;
    double[] range_body_water_mass;
    double[] range_fat_mass;
    double[] range_muscle_mass;
    double[] range_obesity;
    double[] range_pp_mass;
    double[] range_segmental_fat;
    double[] range_segmental_muscle_arm;
    double[] range_segmental_muscle_trunk_leg;
    double[] range_skeletal_muscle_mass;
    double[] range_weight_kg;
    double right_arm_fat_rate;
    double right_arm_fat_weight;
    double right_arm_muscle_rate;
    double right_arm_muscle_weight;
    double right_leg_fat_rate;
    double right_leg_fat_weight;
    double right_leg_muscle_rate;
    double right_leg_muscle_weight;
    double skeletal_muscle_mass;
    double skeletal_muscle_standard;
    double smi;
    double subcutaneous_fat;
    String test_time;
    int theme_color;
    double trunk_fat_rate;
    double trunk_fat_weight;
    double trunk_muscle_rate;
    double trunk_muscle_weight;
    int unit_height;
    int unit_weight;
    int user_age;
    int user_gander;
    int user_height_cm;
    String user_name;
    int visceral_fat_grade;
    int weightDecimal = 1;
    double weight_control;
    double weight_kg;
    double weight_lb;
    double weight_standard;
    double weight_target;

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public void setBfr_standard(double bfr_standard) {
        this.bfr_standard = bfr_standard;
    }

    public void setBm_mass(double bm_mass) {
        this.bm_mass = bm_mass;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBmi_standard(double bmi_standard) {
        this.bmi_standard = bmi_standard;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public void setBody_age(float body_age) {
        this.body_age = body_age;
    }

    public void setBody_score(int body_score) {
        this.body_score = body_score;
    }

    public void setBody_type(int body_type) {
        this.body_type = body_type;
    }

    public void setBody_water_mass(double body_water_mass) {
        this.body_water_mass = body_water_mass;
    }

    public void setFat_free_body_weight(double fat_free_body_weight) {
        this.fat_free_body_weight = fat_free_body_weight;
    }

    public void setFat_mass(double fat_mass) {
        this.fat_mass = fat_mass;
    }

    public double getFat_mass() {
        return fat_mass;
    }

    public void setFat_mass_control(double fat_mass_control) {
        this.fat_mass_control = fat_mass_control;
    }

    public void setFat_mass_standard(double fat_mass_standard) {
        this.fat_mass_standard = fat_mass_standard;
    }

    public void setImpedance(double[] impedance) {
        this.impedance = impedance;
    }

    public void setLeft_arm_fat_rate(double left_arm_fat_rate) {
        this.left_arm_fat_rate = left_arm_fat_rate;
    }

    public void setLeft_arm_fat_weight(double left_arm_fat_weight) {
        this.left_arm_fat_weight = left_arm_fat_weight;
    }

    public void setLeft_arm_muscle_rate(double left_arm_muscle_rate) {
        this.left_arm_muscle_rate = left_arm_muscle_rate;
    }

    public void setLeft_arm_muscle_weight(double left_arm_muscle_weight) {
        this.left_arm_muscle_weight = left_arm_muscle_weight;
    }

    public void setLeft_leg_fat_rate(double left_leg_fat_rate) {
        this.left_leg_fat_rate = left_leg_fat_rate;
    }

    public void setLeft_leg_fat_weight(double left_leg_fat_weight) {
        this.left_leg_fat_weight = left_leg_fat_weight;
    }

    public void setLeft_leg_muscle_rate(double left_leg_muscle_rate) {
        this.left_leg_muscle_rate = left_leg_muscle_rate;
    }

    public void setLeft_leg_muscle_weight(double left_leg_muscle_weight) {
        this.left_leg_muscle_weight = left_leg_muscle_weight;
    }

    public void setMuscle_mass(double muscle_mass) {
        this.muscle_mass = muscle_mass;
    }

    public void setMuscle_mass_control(double muscle_mass_control) {
        this.muscle_mass_control = muscle_mass_control;
    }

    public void setObesity(int obesity) {
        this.obesity = obesity;
    }

    public void setPp_mass(double pp_mass) {
        this.pp_mass = pp_mass;
    }

    public void setRange_bfr(double[] range_bfr) {
        this.range_bfr = range_bfr;
    }

    public void setRange_bm_mass(double[] range_bm_mass) {
        this.range_bm_mass = range_bm_mass;
    }

    public void setRange_bmi(double[] range_bmi) {
        this.range_bmi = range_bmi;
    }

    public void setRange_body_water_mass(double[] range_body_water_mass) {
        this.range_body_water_mass = range_body_water_mass;
    }

    public void setRange_fat_mass(double[] range_fat_mass) {
        this.range_fat_mass = range_fat_mass;
    }

    public void setRange_muscle_mass(double[] range_muscle_mass) {
        this.range_muscle_mass = range_muscle_mass;
    }

    public void setRange_obesity(double[] range_obesity) {
        this.range_obesity = range_obesity;
    }

    public void setRange_pp_mass(double[] range_pp_mass) {
        this.range_pp_mass = range_pp_mass;
    }

    public void setRange_segmental_fat(double[] range_segmental_fat) {
        this.range_segmental_fat = range_segmental_fat;
    }

    public void setRange_segmental_muscle_arm(double[] range_segmental_muscle_arm) {
        this.range_segmental_muscle_arm = range_segmental_muscle_arm;
    }

    public void setRange_segmental_muscle_trunk_leg(double[] range_segmental_muscle_trunk_leg) {
        this.range_segmental_muscle_trunk_leg = range_segmental_muscle_trunk_leg;
    }

    public void setRange_skeletal_muscle_mass(double[] range_skeletal_muscle_mass) {
        this.range_skeletal_muscle_mass = range_skeletal_muscle_mass;
    }

    public void setRange_weight_kg(double[] range_weight_kg) {
        this.range_weight_kg = range_weight_kg;
    }

    public void setRight_arm_fat_rate(double right_arm_fat_rate) {
        this.right_arm_fat_rate = right_arm_fat_rate;
    }

    public void setRight_arm_fat_weight(double right_arm_fat_weight) {
        this.right_arm_fat_weight = right_arm_fat_weight;
    }

    public void setRight_arm_muscle_rate(double right_arm_muscle_rate) {
        this.right_arm_muscle_rate = right_arm_muscle_rate;
    }

    public void setRight_arm_muscle_weight(double right_arm_muscle_weight) {
        this.right_arm_muscle_weight = right_arm_muscle_weight;
    }

    public void setRight_leg_fat_rate(double right_leg_fat_rate) {
        this.right_leg_fat_rate = right_leg_fat_rate;
    }

    public void setRight_leg_fat_weight(double right_leg_fat_weight) {
        this.right_leg_fat_weight = right_leg_fat_weight;
    }

    public void setRight_leg_muscle_rate(double right_leg_muscle_rate) {
        this.right_leg_muscle_rate = right_leg_muscle_rate;
    }

    public void setRight_leg_muscle_weight(double right_leg_muscle_weight) {
        this.right_leg_muscle_weight = right_leg_muscle_weight;
    }

    public void setSkeletal_muscle_mass(double skeletal_muscle_mass) {
        this.skeletal_muscle_mass = skeletal_muscle_mass;
    }

    public void setSkeletal_muscle_standard(double skeletal_muscle_standard) {
        this.skeletal_muscle_standard = skeletal_muscle_standard;
    }

    public void setSmi(double smi) {
        this.smi = smi;
    }

    public void setSubcutaneous_fat(double subcutaneous_fat) {
        this.subcutaneous_fat = subcutaneous_fat;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }

    public void setTheme_color(int theme_color) {
        this.theme_color = theme_color;
    }

    public void setTrunk_fat_rate(double trunk_fat_rate) {
        this.trunk_fat_rate = trunk_fat_rate;
    }

    public void setTrunk_fat_weight(double trunk_fat_weight) {
        this.trunk_fat_weight = trunk_fat_weight;
    }

    public void setTrunk_muscle_rate(double trunk_muscle_rate) {
        this.trunk_muscle_rate = trunk_muscle_rate;
    }

    public void setTrunk_muscle_weight(double trunk_muscle_weight) {
        this.trunk_muscle_weight = trunk_muscle_weight;
    }

    public void setUnit_height(int unit_height) {
        this.unit_height = unit_height;
    }

    public void setUnit_weight(int unit_weight) {
        this.unit_weight = unit_weight;
    }

    public void setUser_age(int user_age) {
        this.user_age = user_age;
    }

    public void setUser_gander(int user_gander) {
        this.user_gander = user_gander;
    }

    public void setUser_height_cm(int user_height_cm) {
        this.user_height_cm = user_height_cm;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVisceral_fat_grade(int visceral_fat_grade) {
        this.visceral_fat_grade = visceral_fat_grade;
    }

    public void setWeightDecimal(int weightDecimal) {
        this.weightDecimal = weightDecimal;
    }

    public void setWeight_control(double weight_control) {
        this.weight_control = weight_control;
    }

    public void setWeight_kg(double weight_kg) {
        this.weight_kg = weight_kg;
    }

    public void setWeight_lb(double weight_lb) {
        this.weight_lb = weight_lb;
    }

    public void setWeight_standard(double weight_standard) {
        this.weight_standard = weight_standard;
    }

    public void setWeight_target(double weight_target) {
        this.weight_target = weight_target;
    }
}
