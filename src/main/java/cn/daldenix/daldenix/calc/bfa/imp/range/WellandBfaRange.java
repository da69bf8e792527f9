/*
 * Fills ranges from the NewHealthRange tables, with the table type taken from getRangeType in
 * every lookup, so a subclass that overrides that one method changes all tables at once. Most
 * methods query sex 0 for the man field and sex 1 for the women field, then derive kg or percent
 * companions from the weight in kg. No colour-bar limit fields are set in this class, and
 * KoScaleType.UNKNOW is passed wherever a scale type is taken.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * 秤自带算法（Welland）的范围：NewHealthRange 的标准表，按账户的体脂算法类型取表。
 * 本类为类型 1，其余类型由子类给出（0 含水量、2、3）。
 */
public class WellandBfaRange extends BaseBfaRange {

    public WellandBfaRange(IcCustomBfaReqParams reqParams) {
        super(reqParams);
    }

    /**
     * NewHealthRange 中的 deviceUnitType
     */
    protected int getRangeType() {
        // Subclasses return 0, 2 or 3. The value is read again on each call, not cached.
        return 1;
    }

    @Override
    public void initWtRange(IcCustomBfaReqParams reqParams) {
        int type = getRangeType();
        // Only types 2 and 3 use a height-based weight table; types 0 and 1 use the base common
        // range. For example, Welland03BfaRange (type 2) takes the first branch and
        // WellandWaterContainBfaRange (type 0) takes the second.
        if (type == 2 || type == 3) {
            int height = getHeight(reqParams);
            double w = getWeightKg(reqParams);
            weightManRange = NewHealthRange.getWtStandardValue(type, 0, height, w, KoScaleType.UNKNOW);
            weightWomenRange = NewHealthRange.getWtStandardValue(type, 1, height, w, KoScaleType.UNKNOW);
        } else {
            commonWeightRange(reqParams);
        }
    }

    @Override
    public void initBmiRange(IcCustomBfaReqParams reqParams) {
        // BMI uses the base helper for every type, not the language lookup that Igrip1v1BfaRange
        // uses.
        commonBmiRange(reqParams);
    }

    @Override
    public void initBfrRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        int age = getAge(reqParams);
        // Body-fat percent depends on type, sex and age; the kg ranges are derived afterwards with
        // weight w.
        bfrManRange = NewHealthRange.getBfrStandardValue(getRangeType(), 0, age, KoScaleType.UNKNOW);
        bfrWomenRange = NewHealthRange.getBfrStandardValue(getRangeType(), 1, age, KoScaleType.UNKNOW);
        bfrKgManRange = percentToKg(bfrManRange, w);
        bfrKgWomenRange = percentToKg(bfrWomenRange, w);
    }

    /**
     * NewHealthRange 的肌肉标准为 kg
     */
    @Override
    public void initRomRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        int height = getHeight(reqParams);
        // Passes false where Igrip1v1BfaRange passes true for the same lookup. The kg result is
        // then converted to percent.
        romKgManRange = NewHealthRange.getRomStandardValue(getRangeType(), 0, height, w, false, KoScaleType.UNKNOW);
        romKgWomenRange = NewHealthRange.getRomStandardValue(getRangeType(), 1, height, w, false, KoScaleType.UNKNOW);
        romManRange = kgToPercent(romKgManRange, w);
        romWomenRange = kgToPercent(romKgWomenRange, w);
    }

    @Override
    public void initRosmRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // Percent is the source here and is converted to kg with the same weight.
        rosmManRange = NewHealthRange.getRosmStandardValue(getRangeType(), 0, false, w, KoScaleType.UNKNOW);
        rosmWomenRange = NewHealthRange.getRosmStandardValue(getRangeType(), 1, false, w, KoScaleType.UNKNOW);
        rosmKgManRange = percentToKg(rosmManRange, w);
        rosmKgWomenRange = percentToKg(rosmWomenRange, w);
    }

    @Override
    public void initWaterRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // Water also starts from percent with the false flag, and its kg range is derived from it.
        vwcManRange = NewHealthRange.getWaterStandardValue(w, getRangeType(), 0, false, KoScaleType.UNKNOW);
        vwcWomenRange = NewHealthRange.getWaterStandardValue(w, getRangeType(), 1, false, KoScaleType.UNKNOW);
        waterKgManRange = percentToKg(vwcManRange, w);
        waterKgWomenRange = percentToKg(vwcWomenRange, w);
    }

    @Override
    public void initPpRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        ppManRange = NewHealthRange.getPpStandardValue(w, getRangeType(), 0, false, KoScaleType.UNKNOW);
        ppWomenRange = NewHealthRange.getPpStandardValue(w, getRangeType(), 1, false, KoScaleType.UNKNOW);
        ppKgManRange = percentToKg(ppManRange, w);
        ppKgWomenRange = percentToKg(ppWomenRange, w);
    }

    @Override
    public void initBmRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        // The bone result is stored as is, with no percent or kg conversion.
        bmManRange = NewHealthRange.getBmStandardValue(getRangeType(), 0, w, KoScaleType.UNKNOW);
        bmWomenRange = NewHealthRange.getBmStandardValue(getRangeType(), 1, w, KoScaleType.UNKNOW);
    }

    /**
     * 这一系列不显示矿物质
     */
    @Override
    public void initMtRange(IcCustomBfaReqParams reqParams) {
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams reqParams) {
        // The sf ranges depend only on type and sex, not on any body value.
        sfManRange = NewHealthRange.getSfrStandardValue(getRangeType(), 0);
        sfWomanRange = NewHealthRange.getSfrStandardValue(getRangeType(), 1);
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams reqParams) {
        // uvi has one range for both sexes.
        uviRange = NewHealthRange.getUviStandardValue(getRangeType());
    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams reqParams) {
        double w = getWeightKg(reqParams);
        int age = getAge(reqParams);
        int height = getHeight(reqParams);
        // BMR needs weight, age and height together. All three are read once and shared by both
        // lookups.
        bmrManRange = NewHealthRange.getBmrStandardValue(getRangeType(), 0, w, age, height);
        bmrWomenRange = NewHealthRange.getBmrStandardValue(getRangeType(), 1, w, age, height);
    }
}
