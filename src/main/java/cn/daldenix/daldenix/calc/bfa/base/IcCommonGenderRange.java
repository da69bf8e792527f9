/*
 * Maps numeric metric ids to the range and limit arrays held in IcGenderRange fields. init then
 * stores those arrays into two id-keyed maps used for display. init must run after the fields are
 * filled, because it takes the array references current at that moment; a field reassigned later
 * is not picked up. Ids 1 to 25 are scanned for ranges, but only six ids are scanned for limits.
 */
package cn.daldenix.daldenix.calc.bfa.base;

import java.util.HashMap;

/**
 * 按指标 id 取本性别的范围和阈值，男女两个类共用。范围字段由 IcCustomBfaRange.initGenderRange 和
 * initGenderLimit 赋值，之后调用 init 生成按指标 id 存放的显示范围和显示阈值。
 */
abstract class IcCommonGenderRange extends IcGenderRange {
    /**
     * 有阈值的指标 id：肌肉量、骨骼肌量、骨量、水分、蛋白质、矿物质
     */
    private static final int[] LIMIT_INDEX = {10, 12, 13, 16, 17, 24};

    @Override
    public void init() {
        HashMap<Integer, double[]> displayRange = new HashMap<>();
        // 指标 id 为 1 到 25
        for (int index = 1; index <= 25; index++) {
            // getRange returns null for ids with no mapping and for fields still null; those ids
            // are left out of the map rather than stored as null.
            double[] range = getRange(index);
            if (range != null) {
                displayRange.put(index, range);
            }
        }
        setBodyIndexSupportDisplayRange(displayRange);
        HashMap<Integer, double[]> displayLimit = new HashMap<>();
        // Limits are checked only for LIMIT_INDEX. These six ids must match the cases in getLimit,
        // or a limit would never reach the display map.
        for (int index : LIMIT_INDEX) {
            double[] limit = getLimit(index);
            if (limit != null) {
                displayLimit.put(index, limit);
            }
        }
        setBodyIndexSupportDisplayLimit(displayLimit);
    }

    /**
     * 指标 id 与显示类 IcCustomBfaDisplay 中的相同；标准体重（23）用体重范围。没有范围时为 null。
     */
    @Override
    public double[] getRange(Integer index) {
        // A null id returns null here instead of failing with an unboxing NullPointerException in
        // the switch.
        if (index == null) {
            return null;
        }
        switch (index) {
            case 1:
            // Ids 1 and 23 return the same array object, so both map entries point to weightRange.
            case 23:
                return weightRange;
            case 2:
                return bmiRange;
            case 3:
                return bfrRange;
            case 4:
                return hrRange;
            case 5:
                return hrIndexRange;
            case 6:
                return uviRange;
            case 7:
                return vwcRange;
            case 8:
                return ppRange;
            case 9:
                return romRange;
            case 10:
                return romKgRange;
            case 11:
                return rosmRange;
            case 12:
                return rosmKgRange;
            case 13:
                return bmRange;
            case 14:
                return bmrRange;
            case 15:
                return ageRange;
            case 16:
                return waterKgRange;
            case 17:
                return ppKgRange;
            case 18:
                return fatLvRange;
            case 19:
                return bodyTypeRange;
            case 20:
                return sfRange;
            case 21:
                return ffmKgRange;
            case 22:
                return bfrKgRange;
            case 24:
                return mtRange;
            case 25:
                return whrRange;
            default:
                // Unknown ids, including 0 and ids above 25, give null.
                return null;
        }
    }

    /**
     * 色条的上下限（kg），只有肌肉量、骨骼肌量、骨量、水分、蛋白质和矿物质有，其他为 null
     */
    @Override
    public double[] getLimit(Integer index) {
        if (index == null) {
            return null;
        }
        switch (index) {
            case 10:
                return romKgLimit;
            case 12:
                return rosmKgLimit;
            case 13:
                return bmLimit;
            case 16:
                return waterKgLimit;
            case 17:
                return ppKgLimit;
            case 24:
                return mtLimit;
            default:
                return null;
        }
    }
}
