// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: a
// balance reading (left and right share of the weight).
package cn.icomon.icdevicemanager.model.data;

public class ICWeightCenterData {
    public boolean isStabilized;
    public double leftPercent;
    public double rightPercent;
    public double left_weight_g;
    public double left_weight_kg;
    public double left_weight_lb;
    public double right_weight_g;
    public double right_weight_kg;
    public double right_weight_lb;
    public int kg_scale_division;
    public int lb_scale_division;

    public double getLeftPercent() {
        return leftPercent;
    }

    public double getRightPercent() {
        return rightPercent;
    }

    public double getLeft_weight_g() {
        return left_weight_g;
    }

    public double getLeft_weight_kg() {
        return left_weight_kg;
    }

    public double getLeft_weight_lb() {
        return left_weight_lb;
    }

    public double getRight_weight_g() {
        return right_weight_g;
    }

    public double getRight_weight_kg() {
        return right_weight_kg;
    }

    public double getRight_weight_lb() {
        return right_weight_lb;
    }

    public int getKg_scale_division() {
        return kg_scale_division;
    }

    public int getLb_scale_division() {
        return lb_scale_division;
    }
}
