/*
 * Fills the per-sex standard ranges for one Igrip1 v1 measurement from two sources. The tables
 * come from NewHealthRange, always queried with KoScaleType.UNKNOW. The colour-bar limits come
 * from KoreaUtil, queried with KoScaleType.Igrip1_v1. Most init methods write the man field from
 * sex 0 and the women field from sex 1, then derive the companion kg or percent range from the
 * weight in kg. Weight, age and height come from the base helpers on the same request.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * Igrip1 v1（韩语八电极通用算法）的范围：NewHealthRange 的八电极标准表和 KoreaUtil 的通用色条上下限
 */
public class Igrip1v1BfaRange extends BaseBfaRange {

    public Igrip1v1BfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams reqParams) {
        // Delegates to the base class's common weight range; no model table or limit is used for
        // weight here.
        commonWeightRange(reqParams);
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams reqParams) {
        // BMI gets one range for both sexes, looked up by the request's language code rather than
        // by sex or age.
        bmiRange = NewHealthRange.getBmiStandardValue(reqParams.getLang(), true, KoScaleType.UNKNOW);
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        int age = getAge(reqParams);
        // The body-fat percent ranges depend only on sex and age, with device type 1. The kg
        // ranges below read these fields, so the conversions must run after both lookups.
        bfrManRange = NewHealthRange.getBfrStandardValue(1, 0, age, KoScaleType.UNKNOW);
        bfrWomenRange = NewHealthRange.getBfrStandardValue(1, 1, age, KoScaleType.UNKNOW);
        bfrKgManRange = percentToKg(bfrManRange, w);
        bfrKgWomenRange = percentToKg(bfrWomenRange, w);
    }

    @Override
    public void initRomRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        int height = getHeight(reqParams);
        // The rom table is stored as the kg range and converted to percent. That is the opposite
        // direction to the rosm, water and pp methods, where percent is the source.
        romKgManRange = NewHealthRange.getRomStandardValue(1, 0, height, w, true, KoScaleType.UNKNOW);
        romKgWomenRange = NewHealthRange.getRomStandardValue(1, 1, height, w, true, KoScaleType.UNKNOW);
        romManRange = kgToPercent(romKgManRange, w);
        romWomenRange = kgToPercent(romKgWomenRange, w);
        // The limits depend only on weight and sex and come from KoreaUtil under Igrip1_v1, not
        // from the NewHealthRange table above.
        romKgManLimit = KoreaUtil.getRomKgMinMax(w, 0, KoScaleType.Igrip1_v1);
        romKgWomenLimit = KoreaUtil.getRomKgMinMax(w, 1, KoScaleType.Igrip1_v1);
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // Here the percent range is the source, and the kg range is derived from it with the same
        // weight w.
        rosmManRange = NewHealthRange.getRosmStandardValue(1, 0, true, w, KoScaleType.UNKNOW);
        rosmWomenRange = NewHealthRange.getRosmStandardValue(1, 1, true, w, KoScaleType.UNKNOW);
        rosmKgManRange = percentToKg(rosmManRange, w);
        rosmKgWomenRange = percentToKg(rosmWomenRange, w);
        rosmKgManLimit = KoreaUtil.getRosmMinMax(w, 0, KoScaleType.Igrip1_v1);
        rosmKgWomenLimit = KoreaUtil.getRosmMinMax(w, 1, KoScaleType.Igrip1_v1);
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // Water follows the rosm pattern: percent from NewHealthRange, kg by conversion with w,
        // limits from KoreaUtil.
        vwcManRange = NewHealthRange.getWaterStandardValue(w, 1, 0, true, KoScaleType.UNKNOW);
        vwcWomenRange = NewHealthRange.getWaterStandardValue(w, 1, 1, true, KoScaleType.UNKNOW);
        waterKgManRange = percentToKg(vwcManRange, w);
        waterKgWomenRange = percentToKg(vwcWomenRange, w);
        waterKgManLimit = KoreaUtil.getWtMinMax(w, 0, KoScaleType.Igrip1_v1);
        waterKgWomenLimit = KoreaUtil.getWtMinMax(w, 1, KoScaleType.Igrip1_v1);
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // pp uses the same three steps as water, with the true flag and device type 1.
        ppManRange = NewHealthRange.getPpStandardValue(w, 1, 0, true, KoScaleType.UNKNOW);
        ppWomenRange = NewHealthRange.getPpStandardValue(w, 1, 1, true, KoScaleType.UNKNOW);
        ppKgManRange = percentToKg(ppManRange, w);
        ppKgWomenRange = percentToKg(ppWomenRange, w);
        ppKgManLimit = KoreaUtil.getPpMinMax(w, 0, KoScaleType.Igrip1_v1);
        ppKgWomenLimit = KoreaUtil.getPpMinMax(w, 1, KoScaleType.Igrip1_v1);
    }

    /**
     * KoreaUtil 对这一型号没有骨量的色条上下限，只给范围
     */
    @Override
    public void initBmRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // getBmRang takes no scale type argument, unlike getMtRang below, so the bm range is the
        // same for any model passing this weight and sex.
        bmManRange = KoreaUtil.getBmRang(w, 0);
        bmWomenRange = KoreaUtil.getBmRang(w, 1);
    }

    @Override
    public void initMtRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // The mt range and its limits both come from KoreaUtil for Igrip1_v1. No conversion is
        // done because no percent counterpart is kept.
        mtManRange = KoreaUtil.getMtRang(w, 0, KoScaleType.Igrip1_v1);
        mtWomenRange = KoreaUtil.getMtRang(w, 1, KoScaleType.Igrip1_v1);
        mtManLimit = KoreaUtil.getMtMinMax(w, 0, KoScaleType.Igrip1_v1);
        mtWomenLimit = KoreaUtil.getMtMinMax(w, 1, KoScaleType.Igrip1_v1);
    }
}
