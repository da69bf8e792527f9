/*
 * Shared base for the range tables. Both the constructor and replaceData run initMap with a
 * request. The static helpers read the record's weight, the user's height and the user's age, and
 * convert whole range arrays between percent and kg against body weight. In the gender calls
 * below, 0 always fills the men's field and 1 fills the women's.
 */
package cn.daldenix.daldenix.calc.bfa.imp.range;

import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaRange;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * 各型号范围表共用的部分。范围以显示值为单位（kg、%、kcal 等），按记录的体重、用户的身高和年龄算出；
 * 阈值是色条的上下限（kg）。构造时即按请求参数生成全部范围。
 */
abstract class BaseBfaRange extends IcCustomBfaRange {

    BaseBfaRange(IcCustomBfaReqParams reqParams) {
        // Every range is built once here from the given request. replaceData repeats this step for
        // a new request.
        initMap(reqParams);
    }

    protected static double getWeightKg(IcCustomBfaReqParams reqParams) {
        return reqParams.getWeight().getWeight_kg();
    }

    protected static int getHeight(IcCustomBfaReqParams reqParams) {
        return reqParams.getUser().getHeight();
    }

    protected static int getAge(IcCustomBfaReqParams reqParams) {
        // Age is computed from the birthday through CalcAge on each call, so it is not cached.
        return CalcAge.getAge(reqParams.getUser().getBirthday());
    }

    /**
     * 百分比范围换算为 kg：20% 在 70 kg 时为 14 kg
     */
    protected static double[] percentToKg(double[] percent, double weightKg) {
        // A null range stays null. Each bound is scaled on its own and keeps its place in the
        // array.
        if (percent == null) {
            return null;
        }
        double[] kg = new double[percent.length];
        for (int i = 0; i < percent.length; i++) {
            kg[i] = percent[i] * weightKg / 100;
        }
        return kg;
    }

    /**
     * kg 范围换算为百分比：14 kg 在 70 kg 时为 20%
     */
    protected static double[] kgToPercent(double[] kg, double weightKg) {
        // A weight of zero or below also returns null, so no division by zero can happen.
        if (kg == null || weightKg <= 0) {
            return null;
        }
        double[] percent = new double[kg.length];
        for (int i = 0; i < kg.length; i++) {
            percent[i] = kg[i] / weightKg * 100;
        }
        return percent;
    }

    /**
     * 身体年龄只有一个分界：实际年龄
     */
    @Override
    public void initAgeRange(IcCustomBfaReqParams reqParams) {
        // A one-element array: a 35-year-old user gets {35}.
        ageRange = new double[]{getAge(reqParams)};
    }

    @Override
    public void initUviRange(IcCustomBfaReqParams reqParams) {
        // The same uvi range for every user, with no gender split.
        uviRange = NewHealthRange.getUviStandardValue(1);
    }

    @Override
    public void initSfRange(IcCustomBfaReqParams reqParams) {
        // The first argument is 1 for both genders. The second argument picks men (0) or women
        // (1).
        sfManRange = NewHealthRange.getSfrStandardValue(1, 0);
        sfWomanRange = NewHealthRange.getSfrStandardValue(1, 1);
    }

    @Override
    public void initBmrRange(IcCustomBfaReqParams reqParams) {
        double weightKg = getWeightKg(reqParams);
        int age = getAge(reqParams);
        // Each gender gets a one-element array from commonBmrRange, at the record's weight and the
        // user's age.
        bmrManRange = new double[]{commonBmrRange(weightKg, age, 0)};
        bmrWomenRange = new double[]{commonBmrRange(weightKg, age, 1)};
    }

    @Override
    public void initWhrRange(IcCustomBfaReqParams reqParams) {
        // WHR ranges come from KoreaUtil by gender index only, and ignore reqParams.
        whrManRange = KoreaUtil.getWHRRang(0);
        whrWomenRange = KoreaUtil.getWHRRang(1);
    }

    /**
     * 体型数值（体重占标准体重的百分比）的分界
     */
    @Override
    public void initBodyTypeRange(IcCustomBfaReqParams reqParams) {
        bodyTypeRange = NewHealthRange.getBodTypeStdValue();
    }

    @Override
    public void initFatLvRange(IcCustomBfaReqParams reqParams) {
        // Delegates to commonFatLvRange from IcCustomBfaRange.
        commonFatLvRange(reqParams);
    }

    @Override
    public void replaceData(IcCustomBfaReqParams reqParams) {
        // Rebuilds every range from the new request, by the same path the constructor takes.
        initMap(reqParams);
    }
}
