/*
 * Builds a map from body-part type id to its range once, at construction, and answers getRange
 * from it. init reads the record's cm and inch precisions and the account's ruler unit. It asks
 * RulerPartStandardUtil for each type in RulerType.getRangeTypeList and hands the map to
 * setBodyIndexSupportDisplayRange.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;
import cn.daldenix.daldenix.util.ruler.RulerPartStandardUtil;
import cn.daldenix.daldenix.util.ruler.RulerType;

import java.util.HashMap;

/**
 * 围度尺各部位的范围，以部位类型为键，取 RulerPartStandardUtil 的标准（按账户的围度单位和这条记录的精度换算）。
 * 身体部位为标准值上下 5%，腰臀比和评分为固定分界。
 */
public class RulerBfaRange extends IcGenderRange {
    private final IcCustomBfaReqParams reqParams;

    public RulerBfaRange(IcCustomBfaReqParams reqParams) {
        // reqParams must be assigned before init(), because init reads it.
        this.reqParams = reqParams;
        init();
    }

    @Override
    public void init() {
        BustInfo bustInfo = reqParams.getBustInfo();
        int[] precisions = RulerManager.getRulerPrecisions(bustInfo.getPrecision_cm(), bustInfo.getPrecision_in());
        int unit = reqParams.getAccountInfo().getRuler_unit();
        RulerPartStandardUtil standardUtil = RulerPartStandardUtil.getInstance();
        HashMap<Integer, double[]> ranges = new HashMap<>();
        for (RulerPartInfo partInfo : RulerType.getRangeTypeList()) {
            int type = partInfo.getType_id();
            // Every part uses the same unit and precisions. A type id that appears twice in the
            // list keeps only its last range.
            ranges.put(type, standardUtil.getRulerPartRange(type, unit, precisions));
        }
        setBodyIndexSupportDisplayRange(ranges);
    }

    @Override
    public double[] getRange(Integer index) {
        // Returns null for any type id not in the range type list, since HashMap.get finds no
        // entry.
        return bodyIndexSupportDisplayRange.get(index);
    }

    /**
     * 围度没有色条上下限
     */
    @Override
    public double[] getLimit(Integer index) {
        return null;
    }
}
