/*
 * Rounds doubles to one or two decimals, and rounds a maximum up to a whole number, or to a
 * multiple of ten above 10.
 */
package cn.daldenix.daldenix.app.utils;

public class DecimalUtil {

    /**
     * 小数：四舍五入到小数点后2位
     */
    public static double formatDouble2(double a) {
        // Scales by 100, rounds to a long, then divides by a double, e.g. 3.14159 → 314 → 3.14.
        double result = Math.round(a * 100) / (double) 100;
        return result;
    }

    /**
     * 小数：四舍五入到小数点后1位
     */
    public static double formatDouble1(double a) {
        double result = Math.round(a * 10) / (double) 10;
        return result;
    }

    /**
     * 向上取整；大于10时取不小于输入参数的10的倍数
     */
    public static float dvide10(double maxValue) {
        // Values up to 10 return the ceiling, e.g. 7.3 → 8; larger values step up by one until
        // divisible by 10, e.g. 23.2 → 24 → 30, at most nine steps.
        int result = (int) Math.ceil(maxValue);
        if (maxValue <= 10) {
            return result;
        } else {
            boolean flag = true;
            while (flag) {
                if (result % 10 == 0) {
                    flag = false;
                } else {
                    result += 1;
                }
            }
        }

        return result;
    }

}
