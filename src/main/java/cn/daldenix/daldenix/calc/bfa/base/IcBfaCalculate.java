/*
 * Base for body-composition calculators. Subclasses implement the per-metric calculations. This
 * class keeps the range table, display and gender range passed to the constructor, and supplies
 * shared helpers. getBfrInRange moves a body fat rate outside 3 to 60 back just inside the bound.
 * The offset comes from the digits of the weight, so the same weight always gives the same result.
 * calLimitInfo scales a two-value limit table by a weight and rounds it, and handleResult clamps a
 * value to the same scaled bounds.
 */
package cn.daldenix.daldenix.calc.bfa.base;

import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaRangeInfo;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

/**
 * 功能：身体成分计算基类
 *
 */

public abstract class IcBfaCalculate {
    protected IcCustomBfaReqParams params;
    protected IcCustomBfaRange range;
    protected IcCustomBfaDisplay display;

    /**
     * 男女性别范围数据不同，故采用此属性
     */
    protected IcGenderRange genderRange;

    /**
     * Keeps references to the given range, display and gender objects rather than copies, so later
     * changes to those objects are seen here.
     */
    public IcBfaCalculate(IcCustomBfaRange range, IcCustomBfaDisplay bfaDisplay, IcGenderRange genderRange) {
        this.range = range;
        this.display = bfaDisplay;
        this.genderRange = genderRange;
    }

    /**
     * 体脂率范围，通过随机数,确保体脂粉保留一位小数时，在3到60范围内
     *
     * @param bfr    体脂率
     * @param weight 体重
     * @return 体脂率
     */
    public double getBfrInRange(double bfr, double weight) {
        // The offset is 1 to 3 tenths, so a low rate becomes 3.1 to 3.3 and a high one 59.7 to
        // 59.9. For example, weight 65.5 has digit sum 16 and 16 % 3 + 1 = 2, so a rate of 1.8
        // becomes about 3.2. Rates from 3 to 60 inclusive pass through unchanged.
        int rand = getRand((float) weight, 3);
        if (bfr < 3) {
            bfr = 3 + rand / 10.0f;
        } else if (bfr > 60) {
            bfr = 60 - rand / 10.0f;
        }
        return bfr;
    }

    /**
     * 核心随机数的算法
     *
     * @param number 体重
     * @param mod    跟设置的数取模
     * @return 1到mod之间的随机数
     */
    private int getRand(float number, int mod) {
        //扩大100倍后的整数部分
        int radomNumber = getInt(number);
        int tmp = 0;
        // Sums the decimal digits of the scaled weight. A zero or negative value skips the loop,
        // so tmp stays 0 and the result is 1.
        while (radomNumber > 0) {
            tmp += radomNumber % 10;
            radomNumber = radomNumber / 10;
        }
        // tmp is never negative here, so the result always lies in 1..mod.
        return tmp % mod + 1;
    }

    /**
     * 扩大100倍后取整，小数部分不小于0.999时进一
     */
    private int getInt(float value) {
        // Scales to hundredths in float and truncates toward zero. A product that lands just under
        // a whole number, such as 6549.9995, still counts as 6550.
        value = (float) (value * Math.pow(10, 2));
        int tmp = (int) value;
        if (value - tmp >= 0.999f) {
            return tmp + 1;
        }
        return tmp;
    }


    /**
     * 获取身体指数的范围
     */
    public abstract double[] getRange(IcCustomBfaReqParams params);

    /**
     * 获取身体指数的阈值
     */
    public abstract double[] getLimit(IcCustomBfaReqParams params);

    /**
     * 标准体重
     */
    public abstract double getStandardWeight(IcCustomBfaReqParams params);

    /**
     * 蛋白质
     */
    public abstract double calPpContain(IcCustomBfaReqParams params);

    /**
     * 体脂率
     */
    public abstract double calBfr(IcCustomBfaReqParams params);

    /**
     * 不带算法的体脂率值
     */
    public abstract double calWithoutBfr(IcCustomBfaReqParams params);

    /**
     * 内脏脂肪
     */
    public abstract double calRosmContain(IcCustomBfaReqParams params);

    /**
     * 肌肉
     */
    public abstract double calRomContain(IcCustomBfaReqParams params);

    /**
     * 骨量
     */
    public abstract double calBm(IcCustomBfaReqParams params);

    /**
     * 基础代谢
     */
    public abstract double calBmr(IcCustomBfaReqParams params);

    /**
     * 皮下脂肪
     */
    public abstract double calUvi(IcCustomBfaReqParams params);

    /**
     * 身体质量指数
     */
    public abstract double calBmi(IcCustomBfaReqParams params);

    /**
     * 腰臀比
     */
    public abstract double calWhr(IcCustomBfaReqParams params);

    /**
     * 水份
     */
    public abstract double calWaterContain(IcCustomBfaReqParams params);

    /**
     * 肌肉类型
     */
    public abstract double calMt(IcCustomBfaReqParams params);

    /**
     * 颜色
     */
    public abstract int getCurrentColor(IcCustomBfaReqParams params);

    /**
     * 体脂等级
     */
    public abstract String getCurrentStatus(IcCustomBfaReqParams params);

    /**
     * 显示列表
     */
    public abstract String[] getDisplayArray(IcCustomBfaReqParams params);

    /**
     * 获取表中偏差值范围
     *
     * @param limit           表中原生范围
     * @param finalWeight     范围的乘数
     * @param formatPrecision 格式化精度：四舍五入保留的小数位数
     * @return 范围信息
     */
    protected IcCustomBfaRangeInfo calLimitInfo(double[] limit, double finalWeight, int formatPrecision) {
        IcCustomBfaRangeInfo info = new IcCustomBfaRangeInfo();
        double[] limitResult = new double[2];
        double[] limitFormatResult = new double[2];
        // Only indexes 0 and 1 of limit are read, so it needs at least two elements. For example,
        // {0.41, 0.49} with 63.3 gives about {25.953, 31.017}, which rounds at precision 1 to
        // {26.0, 31.0}. The raw table, the scaled bounds and the rounded bounds are all stored in
        // the result.
        limitResult[0] = limit[0] * finalWeight;
        limitResult[1] = limit[1] * finalWeight;


        limitFormatResult[0] = format(limitResult[0], formatPrecision);
        limitFormatResult[1] = format(limitResult[1], formatPrecision);
        info.setLimitAlgPrams(limit);
        info.setLimitFormatResult(limitFormatResult);
        info.setLimitResult(limitResult);
        return info;
    }

    private double format(double value, int formatPrecision) {
        double num = Math.pow(10, formatPrecision);
        // Math.round rounds halves toward positive infinity, so 2.25 at precision 1 becomes 2.3
        // and -2.25 becomes -2.2.
        return Math.round(value * num) / num;
    }

    /**
     * 处理最终结果，控制在指定范围内
     *
     * @param limitAlgPrams 范围的算法表
     * @param result        需要被范围的值
     * @param finalWeight   最终的体重
     * @return 限制在范围内的结果
     */
    protected double handleResult(double[] limitAlgPrams, double result, double finalWeight) {
        double limitLow = limitAlgPrams[0] * finalWeight;
        double limitHigh = finalWeight * limitAlgPrams[1];
        // The high bound is checked first, so if the scaled low bound exceeds the high one, the
        // low bound wins. For example, table {0.3, 0.5} with weight 60 gives bounds 18 and 30, so
        // 35 becomes 30 and 12 becomes 18.
        if (result > limitHigh) {
            result = limitHigh;
        }
        if (result < limitLow) {
            result = limitLow;
        }
        return result;
    }


}
