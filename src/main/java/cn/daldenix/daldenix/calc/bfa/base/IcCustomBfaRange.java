/*
 * Holds the reference tables that a body-composition result is judged against: per-gender limit
 * and range arrays, plus arrays shared by both genders such as BMI, age, fat level and body type.
 * Subclasses fill the fields through the init hooks, which initRange calls in a fixed order.
 * initMap runs initRange and then files the arrays into per-gender maps keyed by the ids in
 * supportBfa. initGenderLimit and initGenderRange copy the man or woman array references into an
 * IcGenderRange, so they must run after the fields are filled. Shared helpers derive BMI, weight
 * and fat-level thresholds from the request language, and bone mass and basal metabolism values
 * from weight, age and sex.
 */
package cn.daldenix.daldenix.calc.bfa.base;

import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class IcCustomBfaRange {
    /**
     * Limit arrays have no defaults here and stay null until a subclass assigns them.
     * initGenderLimit passes a null straight through to the gender range.
     */
    protected double[] romKgManLimit = null;//1N,男 肌肉量阀值
    protected double[] romKgWomenLimit = null;//1N,女 肌肉量阀值
    protected double[] rosmKgManLimit = null;//2N,男 内脏脂肪阀值
    protected double[] rosmKgWomenLimit = null;//2N,女 内脏脂肪阀值
    protected double[] bmManLimit = null;//3N,男 骨量阀值
    protected double[] bmWomenLimit = null;//3N,女 骨量阀值
    protected double[] mtManLimit = null;//4N,男 肌肉类型阀值
    protected double[] mtWomenLimit = null;//4N,女 肌肉类型阀值
    protected double[] waterKgManLimit = null;//5N,男 水分阀值
    protected double[] waterKgWomenLimit = null;//5N,女 水分阀值
    protected double[] ppKgManLimit = null;//6N,男 蛋白质阀值
    protected double[] ppKgWomenLimit = null;//6N,女 蛋白质阀值

    /**
     * The arrays filled by the helpers in this class hold ascending thresholds: three for weight
     * and BMI, six for fat level. Subclasses set the lengths of the others.
     */
    protected double[] weightManRange = null;//标准体重范围
    protected double[] bmiRange = null;//BMI范围
    protected double[] bfrManRange = null;//男 体脂率范围
    protected double[] bfrKgManRange = null;//男 体脂范围
    protected double[] romKgManRange = null;//男 肌肉范围
    protected double[] romManRange = null;//男 肌肉率范围
    protected double[] rosmKgManRange = null;//男 内脏脂肪范围
    protected double[] bmManRange = null;//男 骨量范围
    protected double[] mtManRange = null;//男 肌肉类型范围
    protected double[] waterKgManRange = null;//男 水量范围
    protected double[] vwcManRange = null;//男 细胞数范围
    protected double[] ppKgManRange = null;//男 蛋白质范围
    protected double[] ppManRange = null;//男 蛋白质率范围
    protected double[] bmrManRange = null;//男 基础代谢范围
    protected double[] sfManRange = null;//男 皮下脂肪范围
    protected double[] rosmManRange = null;//男 内脏脂肪范围
    protected double[] whrManRange = null;//男 腰臀比范围


    protected double[] weightWomenRange = null;//女 标准体重范围
    protected double[] bfrWomenRange = null;//女 体脂率范围
    protected double[] bfrKgWomenRange = null;//女 体脂范围
    protected double[] romKgWomenRange = null;//女 肌肉范围
    protected double[] romWomenRange = null;//女 肌肉率范围
    protected double[] rosmKgWomenRange = null;//女 内脏脂肪范围
    protected double[] bmWomenRange = null;//女 骨量范围
    protected double[] mtWomenRange = null;//女 肌肉类型范围
    protected double[] waterKgWomenRange = null;//女 水量范围
    protected double[] vwcWomenRange = null;//女 细胞数范围
    protected double[] ppKgWomenRange = null;//女 蛋白质范围
    protected double[] ppWomenRange = null;//女 蛋白质率范围
    protected double[] bmrWomenRange = null;//女 基础代谢范围
    protected double[] sfWomanRange = null;//女 皮下脂肪范围
    protected double[] rosmWomenRange = null;//女 内脏脂肪范围
    protected double[] whrWomenRange = null;//女 腰臀比范围


    /**
     * These four arrays belong to neither gender; initGenderRange copies them to every gender
     * range whichever branch it takes.
     */
    protected double[] ageRange = null;//年龄范围
    protected double[] uviRange = null;//紫外线指数
    protected double[] fatLvRange = null;//体型等级范围
    protected double[] bodyTypeRange = null;//体型类型范围

    /**
     * These two arrays are read only by initGenderRange; initMap does not put them in any map.
     */
    protected double[] ffmKgManRange = null;//男 去脂体重范围
    protected double[] ffmKgWomenRange = null;//女 去脂体重范围


    //  定义7项支持显示的身体指数
    private List<Integer> supportBfa = Arrays.asList(1, 5, 6, 4, 3, 2, 7);
    //  定义指数范围和阈值：key：表示指数id，value：范围数据
    protected HashMap<Integer, double[]> manLimitMap;
    /**
     * The maps are null until initMap runs and are replaced by new instances on each call, so a
     * reference kept from an earlier call still holds the old contents.
     */
    protected HashMap<Integer, double[]> manRangeMap;
    protected HashMap<Integer, double[]> womanLimitMap;
    protected HashMap<Integer, double[]> womanRangeMap;
    private HashMap<Integer, String[]> bodyPartDisplayMap;

    /**
     * initRange must run first so the subclass hooks have filled the arrays before they are filed
     * into the maps. Calling initMap again re-runs every hook with the new params.
     */
    protected void initMap(IcCustomBfaReqParams params) {
        initRange(params);

        manLimitMap = new HashMap<>();
        manRangeMap = new HashMap<>();
        womanLimitMap = new HashMap<>();
        womanRangeMap = new HashMap<>();
        bodyPartDisplayMap = new HashMap<>();
        // Only the kg-based limits and ranges pass through formatDecimal. Ratio, metabolism and
        // shared arrays such as bmiRange and bfrManRange are not passed.
        formatDecimal(romKgManLimit);
        formatDecimal(rosmKgManLimit);
        formatDecimal(bmManLimit);
        formatDecimal(mtManLimit);
        formatDecimal(waterKgManLimit);
        formatDecimal(ppKgManLimit);

        formatDecimal(romKgWomenLimit);
        formatDecimal(rosmKgWomenLimit);
        formatDecimal(bmWomenLimit);
        formatDecimal(mtWomenLimit);
        formatDecimal(waterKgWomenLimit);
        formatDecimal(ppKgWomenLimit);

        formatDecimal(weightManRange);
        formatDecimal(bfrKgManRange);
        formatDecimal(romKgManRange);
        formatDecimal(rosmKgManRange);
        formatDecimal(mtManRange);
        formatDecimal(waterKgManRange);
        formatDecimal(ppKgManRange);
        formatDecimal(bmManRange);

        formatDecimal(weightWomenRange);
        formatDecimal(bfrKgWomenRange);
        formatDecimal(romKgWomenRange);
        formatDecimal(rosmKgWomenRange);
        formatDecimal(mtWomenRange);
        formatDecimal(waterKgWomenRange);
        formatDecimal(ppKgWomenRange);
        formatDecimal(bmWomenRange);

        // The keys are the seven ids in supportBfa. The maps store array references, so changing
        // an element of a field's array shows in the map too, while reassigning the field does
        // not.
        for (Integer index : supportBfa) {
            manLimitMap.put(index, romKgManLimit);
            manLimitMap.put(index, rosmKgManLimit);
            manLimitMap.put(index, bmManLimit);
            manLimitMap.put(index, mtManLimit);
            manLimitMap.put(index, waterKgManLimit);
            manLimitMap.put(index, ppKgManLimit);

            womanLimitMap.put(index, romKgWomenLimit);
            womanLimitMap.put(index, rosmKgWomenLimit);
            womanLimitMap.put(index, bmWomenLimit);
            womanLimitMap.put(index, mtWomenLimit);
            womanLimitMap.put(index, waterKgWomenLimit);
            womanLimitMap.put(index, ppKgWomenLimit);

            manRangeMap.put(index, weightManRange);
            manRangeMap.put(index, bmiRange);
            manRangeMap.put(index, bfrManRange);
            manRangeMap.put(index, bfrKgManRange);
            manRangeMap.put(index, romKgManRange);
            manRangeMap.put(index, rosmKgManRange);
            manRangeMap.put(index, bmManRange);
            manRangeMap.put(index, mtManRange);
            manRangeMap.put(index, waterKgManRange);
            manRangeMap.put(index, ppKgManRange);
            manRangeMap.put(index, bmrManRange);
            manRangeMap.put(index, sfManRange);
            manRangeMap.put(index, uviRange);
            manRangeMap.put(index, rosmManRange);
            manRangeMap.put(index, romManRange);
            manRangeMap.put(index, vwcManRange);
            manRangeMap.put(index, ppManRange);
            manRangeMap.put(index, ageRange);
            manRangeMap.put(index, fatLvRange);
            manRangeMap.put(index, whrManRange);
            manRangeMap.put(index, bodyTypeRange);

            womanRangeMap.put(index, weightWomenRange);
            womanRangeMap.put(index, bmiRange);
            womanRangeMap.put(index, bfrWomenRange);
            womanRangeMap.put(index, bfrKgWomenRange);
            womanRangeMap.put(index, romKgWomenRange);
            womanRangeMap.put(index, rosmKgWomenRange);
            womanRangeMap.put(index, bmWomenRange);
            womanRangeMap.put(index, mtWomenRange);
            womanRangeMap.put(index, waterKgWomenRange);
            womanRangeMap.put(index, ppKgWomenRange);
            womanRangeMap.put(index, bmrWomenRange);
            womanRangeMap.put(index, sfWomanRange);
            womanRangeMap.put(index, uviRange);
            womanRangeMap.put(index, rosmWomenRange);
            womanRangeMap.put(index, romWomenRange);
            womanRangeMap.put(index, vwcWomenRange);
            womanRangeMap.put(index, ppWomenRange);
            womanRangeMap.put(index, ageRange);
            womanRangeMap.put(index, fatLvRange);
            womanRangeMap.put(index, whrWomenRange);
            womanRangeMap.put(index, bodyTypeRange);
        }
    }

    /**
     * The hooks run in this order, so each hook can rely on fields set by the hooks before it. For
     * example, initBmrRange runs after both initWtRange and initAgeRange.
     */
    protected void initRange(IcCustomBfaReqParams reqParams) {
        //体重范围
        initWtRange(reqParams);
        //bmi范围
        initBmiRange(reqParams);
        //体脂率范围
        initBfrRange(reqParams);
        //肌肉范围男和女
        initRomRange(reqParams);
        //内脏脂肪范围
        initRosmRange(reqParams);
        //水量范围
        initWaterRange(reqParams);
        //蛋白质范围
        initPpRange(reqParams);
        //骨量范围
        initBmRange(reqParams);
        //肌肉类型范围
        initMtRange(reqParams);
        //皮下脂肪范围
        initSfRange(reqParams);
        //紫外线范围
        initUviRange(reqParams);
        //年龄范围
        initAgeRange(reqParams);

        //基础代谢范围
        initBmrRange(reqParams);
        //腰臀比
        initWhrRange(reqParams);
        //体型类型
        initBodyTypeRange(reqParams);
        //体型等级
        initFatLvRange(reqParams);
    }

    /**
     * 初始化体重范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initWtRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化BMI范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initBmiRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化体脂率范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initBfrRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化肌肉范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initRomRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化水份范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initWaterRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化蛋白质范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initPpRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化内脏脂肪范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initRosmRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化骨量范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initBmRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化肌肉类型范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initMtRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化皮下脂肪范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initSfRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化紫外线范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initUviRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化年龄范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initAgeRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化基础代谢范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initBmrRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化腰臀比范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initWhrRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化体型类型范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initBodyTypeRange(IcCustomBfaReqParams reqParams);

    /**
     * 初始化体型等级范围
     *
     * @param reqParams 请求参数
     */
    public abstract void initFatLvRange(IcCustomBfaReqParams reqParams);

    /**
     * 替换数据
     *
     * @param reqParams 请求参数
     */
    public abstract void replaceData(IcCustomBfaReqParams reqParams);

    /**
     * Only an IcManRang instance receives the man arrays; any other IcGenderRange gets the woman
     * arrays. A null argument fails the instanceof test and then throws NullPointerException on
     * the first assignment. The arrays are passed by reference, so the gender range shares them
     * with this object.
     */
    public void initGenderLimit(IcGenderRange genderRange) {
        if (genderRange instanceof IcManRang) {
            genderRange.romKgLimit = romKgManLimit;//1N,男 肌肉量阀值
            genderRange.rosmKgLimit = rosmKgManLimit;//2N,男 内脏脂肪阀值
            genderRange.bmLimit = bmManLimit;//3N,男 骨量阀值
            genderRange.mtLimit = mtManLimit;//4N,男 肌肉类型阀值
            genderRange.waterKgLimit = waterKgManLimit;//5N,男 水分阀值
            genderRange.ppKgLimit = ppKgManLimit;//6N,男 蛋白质阀值
        } else {
            genderRange.romKgLimit = romKgWomenLimit;//1N,女 肌肉量阀值
            genderRange.rosmKgLimit = rosmKgWomenLimit;//2N,女 内脏脂肪阀值
            genderRange.bmLimit = bmWomenLimit;//3N,女 骨量阀值
            genderRange.mtLimit = mtWomenLimit;//4N,女 肌肉类型阀值
            genderRange.waterKgLimit = waterKgWomenLimit;//5N,女 水分阀值
            genderRange.ppKgLimit = ppKgWomenLimit;//6N,女 蛋白质阀值
        }
    }

    /**
     * Uses the same man/woman selection as initGenderLimit. bmiRange is the same array in both
     * branches, and the six assignments after the branch apply to either gender.
     */
    public void initGenderRange(IcGenderRange genderRange) {
        if (genderRange instanceof IcManRang) {
            genderRange.weightRange = weightManRange;//标准体重范围
            genderRange.bmiRange = bmiRange;//BMI范围
            genderRange.bfrRange = bfrManRange;//男 体脂率范围
            genderRange.bfrKgRange = bfrKgManRange;//男 体脂范围
            genderRange.romRange = romManRange;//男 肌肉率范围
            genderRange.romKgRange = romKgManRange;//男 肌肉范围
            genderRange.rosmKgRange = rosmKgManRange;//男 内脏脂肪范围
            genderRange.bmRange = bmManRange;//男 骨量范围
            genderRange.mtRange = mtManRange;//男 肌肉类型范围
            genderRange.waterKgRange = waterKgManRange;//男 水量范围
            genderRange.vwcRange = vwcManRange;//男 细胞数范围
            genderRange.ppKgRange = ppKgManRange;//男 蛋白质范围
            genderRange.ppRange = ppManRange;//男 蛋白质率范围
            genderRange.rosmRange = rosmManRange;//男 内脏脂肪范围
            genderRange.sfRange = sfManRange;//男 皮下脂肪范围
            genderRange.bmrRange = bmrManRange;//男 基础代谢范围
            genderRange.whrRange = whrManRange;//男 腰臀比范围
            genderRange.ffmKgRange = ffmKgManRange;//男 去脂体重范围
        } else {
            genderRange.weightRange = weightWomenRange;//标准体重范围
            genderRange.bmiRange = bmiRange;//BMI范围
            genderRange.bfrRange = bfrWomenRange;//女 体脂率范围
            genderRange.bfrKgRange = bfrKgWomenRange;//女 体脂范围
            genderRange.romKgRange = romKgWomenRange;//女 肌肉范围
            genderRange.romRange = romWomenRange;//女 肌肉率范围
            genderRange.rosmKgRange = rosmKgWomenRange;//女 内脏脂肪范围
            genderRange.rosmRange = rosmWomenRange;//女 内脏脂肪范围
            genderRange.bmRange = bmWomenRange;//女 骨量范围
            genderRange.mtRange = mtWomenRange;//女 肌肉类型范围
            genderRange.waterKgRange = waterKgWomenRange;//女 水量范围
            genderRange.vwcRange = vwcWomenRange;//女 细胞数范围
            genderRange.ppKgRange = ppKgWomenRange;//女 蛋白质范围
            genderRange.ppRange = ppWomenRange;//女 蛋白质率范围
            genderRange.sfRange = sfWomanRange;//女 皮下脂肪范围
            genderRange.bmrRange = bmrWomenRange;//女 基础代谢范围
            genderRange.whrRange = whrWomenRange;//女 腰臀比范围
            genderRange.ffmKgRange = ffmKgWomenRange;//女 去脂体重范围
        }
        genderRange.uviRange = uviRange;//紫外线指数
        genderRange.ageRange = ageRange;//年龄范围
        genderRange.fatLvRange = fatLvRange;//体型等级范围
        genderRange.bodyTypeRange = bodyTypeRange;//体型类型范围
        // getHrRange is an instance method that a subclass can override. getHrIndexRange is
        // static, so this call always uses the base version here. Both return a new array on each
        // call, so each gender range gets its own copy.
        genderRange.hrRange = getHrRange();
        genderRange.hrIndexRange = getHrIndexRange();
    }

    /**
     * 范围数据的格式化，当前为空实现
     */
    private void formatDecimal(double[] arrays) {
    }

    /**
     * 通用的BMI范围
     *
     * @param params 请求参数
     */
    protected void commonBmiRange(IcCustomBfaReqParams params) {
        String lang = params.getLang();
        // A new three-element array is created on each call, so a reference taken earlier to
        // bmiRange keeps its old values.
        bmiRange = new double[3];
        // lang must not be null, since contains is called on it. The substring tests run in order
        // and the first match wins: "zh_hans" or "ko_KR" give {18.5, 24, 28}, "ja" gives {18.5,
        // 23, 25}, and anything else, such as "en", gives {18.5, 25, 30}.
        if (lang.contains("zh_han") || lang.contains("ko")) {
            bmiRange[0] = 18.5;
            bmiRange[1] = 24;
            bmiRange[2] = 28;
        } else if (lang.contains("ja") || lang.contains("th") || lang.contains("vi")) {
            //日语，泰语，越南语BMI范围
            bmiRange[0] = 18.5;
            bmiRange[1] = 23;
            bmiRange[2] = 25;
        } else {
            bmiRange[0] = 18.5;
            bmiRange[1] = 25;
            bmiRange[2] = 30;
        }
    }

    /**
     * 通用的fatLv等级范围
     *
     * @param params 请求参数
     */
    protected void commonFatLvRange(IcCustomBfaReqParams params) {
        String lang = params.getLang();
        fatLvRange = new double[6];
        // Only a lang containing "ko" gets the first table; every other value, including Chinese
        // or Japanese tags, gets the second. Both tables list six ascending cut-offs that start at
        // 18.5.
        if (lang.contains("ko")) {
            //韩语体型等级范围
            fatLvRange[0] = 18.5;
            fatLvRange[1] = 22.9;
            fatLvRange[2] = 24.9;
            fatLvRange[3] = 29.9;
            fatLvRange[4] = 34.9;
            fatLvRange[5] = 39.9;
        } else {
            //其他语言的体型等级范围
            fatLvRange[0] = 18.5;
            fatLvRange[1] = 25;
            fatLvRange[2] = 27;
            fatLvRange[3] = 30;
            fatLvRange[4] = 35;
            fatLvRange[5] = 40;
        }
    }

    /**
     * 通用的体重范围
     *
     * @param params 请求参数
     */
    protected void commonWeightRange(IcCustomBfaReqParams params) {
        int height = params.getUser().getHeight();
        // height * height is int arithmetic before the float division. For example, height 170
        // gives 28900 / 10000.0 = 2.89.
        float tem = height * height / 10000.0f;
        String lang = params.getLang();
        // Each bound is a BMI cut-off times tem, using the same cut-offs and language matching as
        // commonBmiRange. For height 170 and "en" this gives about {53.465, 72.25, 86.7}.
        if (lang.contains("zh_han") || lang.contains("ko")) {
            weightManRange = new double[]{18.5 * tem, 24.0 * tem, 28.0 * tem};
        } else if (lang.contains("ja") || lang.contains("th") || lang.contains("vi")) {
            //日语，泰语，越南语体重范围
            weightManRange = new double[]{18.5 * tem, 23.0 * tem, 25.0 * tem};
        } else {
            weightManRange = new double[]{18.5 * tem, 25.0 * tem, 30.0 * tem};
        }
        //男女范围共同使用
        weightWomenRange = weightManRange;
    }

    /**
     * 脉搏取值范围
     */
    protected double[] getHrRange() {
        // A new array is returned on each call, so a caller can change it without affecting other
        // gender ranges.
        return new double[]{40, 60, 100, 160};
    }

    /**
     * 心率范围
     */
    public static double[] getHrIndexRange() {
        return new double[]{2.5, 4.2};
    }

    /**
     * 通用的骨量范围
     */
    protected double[] getCommonBmRange(double weight, int sex) {
        double[] result = new double[2];
        // sex 0 selects the man table and any other value the woman table. Each weight band
        // includes its lower bound: sex 0 and weight 60 give {2.8, 3.0}, and sex 1 and weight 44.9
        // give {1.7, 1.9}.
        if (sex == 0) {
            if (weight >= 75) {
                result[0] = 3.1;
                result[1] = 3.3;
            } else if (weight >= 60) {
                result[0] = 2.8;
                result[1] = 3.0;
            } else {
                result[0] = 2.4;
                result[1] = 2.6;
            }
        } else {
            if (weight >= 60) {
                result[0] = 2.4;
                result[1] = 2.6;
            } else if (weight >= 45) {
                result[0] = 2.1;
                result[1] = 2.3;
            } else {
                result[0] = 1.7;
                result[1] = 1.9;
            }
        }
        return result;
    }

    /**
     * 通用的基础代谢范围
     *
     * @param weight 体重
     * @param age    年龄
     * @param sex    性别:0 男 1女
     * @return 返回基础代谢
     */
    protected int commonBmrRange(double weight, int age, int sex) {
        // Picks a linear formula by sex (0 for man, any other value for woman) and by age band,
        // each band including its lower age. Ages under 3, including negative ones, use the last
        // formula. The int cast truncates toward zero: weight 55.5, age 35 and sex 1 give 55.5 *
        // 8.7 + 820 = 1302.85, returned as 1302.
        double bmrRange = 0;
        if (sex == 0) {
            if (age >= 30) {
                bmrRange = weight * 11.6 + 879;
            } else if (age >= 18) {
                bmrRange = weight * 15.3 + 679;
            } else if (age >= 10) {
                bmrRange = weight * 17.5 + 651;
            } else if (age >= 3) {
                bmrRange = weight * 22.7 + 495;
            } else {
                //其它情况
                bmrRange = weight * 60.9 - 54;
            }
        } else {
            if (age >= 30) {
                bmrRange = weight * 8.7 + 820;
            } else if (age >= 18) {
                bmrRange = weight * 14.7 + 496;
            } else if (age >= 10) {
                bmrRange = weight * 12.2 + 746;
            } else if (age >= 3) {
                bmrRange = weight * 22.5 + 499;
            } else {
                //其它情况
                bmrRange = weight * 61.0 - 51;
            }
        }
        return (int) bmrRange;
    }
}
