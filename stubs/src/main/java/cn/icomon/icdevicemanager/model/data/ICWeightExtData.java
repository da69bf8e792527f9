// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: the
// per-segment figures of an eight-electrode reading, as rates (%) and as masses (_kg).
package cn.icomon.icdevicemanager.model.data;

public class ICWeightExtData {
    public double left_arm;
    public double right_arm;
    public double left_leg;
    public double right_leg;
    public double all_body;
    public double left_arm_muscle;
    public double right_arm_muscle;
    public double left_leg_muscle;
    public double right_leg_muscle;
    public double all_body_muscle;
    public double left_arm_kg;
    public double right_arm_kg;
    public double left_leg_kg;
    public double right_leg_kg;
    public double all_body_kg;
    public double left_arm_muscle_kg;
    public double right_arm_muscle_kg;
    public double left_leg_muscle_kg;
    public double right_leg_muscle_kg;
    public double all_body_muscle_kg;
}
