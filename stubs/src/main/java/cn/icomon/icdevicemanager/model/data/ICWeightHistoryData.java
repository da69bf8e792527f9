// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: a
// reading kept in the scale's memory and handed over later.
package cn.icomon.icdevicemanager.model.data;

import java.util.ArrayList;
import java.util.List;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICWeightHistoryData {
    public double weight_g;
    public double weight_kg;
    public double weight_lb;
    public int kg_scale_division;
    public int lb_scale_division;
    /** Seconds since the epoch. */
    public int time;
    public int hr;
    public int electrode;
    public double imp;
    public List<Double> impendences = new ArrayList<>();
    public ICConstant.ICBFAType bfa_type;
    public ICWeightCenterData centerData;

    public int getTime() {
        return time;
    }

    public ICConstant.ICBFAType getBfa_type() {
        return bfa_type;
    }

    public List<Double> getImpendences() {
        return impendences;
    }

    public ICWeightCenterData getCenterData() {
        return centerData;
    }
}
