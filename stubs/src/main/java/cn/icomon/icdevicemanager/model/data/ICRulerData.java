// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served: one
// height- or girth-ruler reading.
package cn.icomon.icdevicemanager.model.data;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICRulerData {
    public boolean isStabilized;
    /** Raw distance as the ruler sends it. */
    public int distance;
    public double distance_cm;
    public double distance_in;
    public int precision_cm;
    public int precision_in;
    /** Seconds since the epoch. */
    public long time;
    public ICConstant.ICRulerMeasureMode mode;
    public ICConstant.ICRulerBodyPartsType partsType;

    public int getDistance() {
        return distance;
    }

    public double getDistance_cm() {
        return distance_cm;
    }

    public int getPrecision_cm() {
        return precision_cm;
    }

    public int getPrecision_in() {
        return precision_in;
    }

    public long getTime() {
        return time;
    }
}
