/*
 * Computes daily recommendations from body data: water from weight, protein and healthy-weight
 * ranges from a height-based reference weight, heart-rate bounds from age, and calorie burn from a
 * weight gap. The day is split into seven slots. getTimeIndex maps an "HH:mm" string to a slot,
 * getTimeRange labels that slot, and getDrinkingTimes splits a cup total into seven counts. All
 * methods are static and hold no state.
 */
package cn.daldenix.daldenix.calc;

import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


public class CalcRecommend {
    /**
     * Kilograms times 33, plus 0.5, then rounded: 60 kg gives 1980.5, which rounds to 1981.
     */
    public static int getDrinkingCount(float kgWeight){
        return Math.round(kgWeight*33+0.5f);
    }

    public static String getCurrentTime(){
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return formatter.format(new Date());
    }

    /**
     * Plain string comparison orders times only because the input is exactly five zero-padded
     * characters. A boundary belongs to the earlier slot, so "08:30" is 0 and "12:00" is 2;
     * strings sorting after "23:59" fall through to 0.
     */
    public static int getTimeIndex(String time){
        if(time.length()<5 || time.length()>5)
            throw new RuntimeException("time format error, eg :'HH:mm'");

        if(time.compareTo("08:30")<=0)
            return 0;

        if(time.compareTo("11:00")<=0)
            return 1;

        if(time.compareTo("12:50")<=0)
            return 2;

        if(time.compareTo("15:00")<=0)
            return 3;

        if(time.compareTo("17:30")<=0)
            return 4;

        if(time.compareTo("21:00")<=0)
            return 5;

        if(time.compareTo("23:59")<=0)
            return 6;
        return 0;
    }

    /**
     * Above target, the reference weight is scaled by 0.8 to 1.16, otherwise by 1.16 to 1.8. Sex 0
     * at 170 cm gives 63.58, so the range above target is about 50.86 to 73.75 before
     * formatDouble1.
     */
    public static double[] getProteinRange(int sex,double kgWeight,float targetKgWeight,int cmHeight) {
        double range[] = new double[]{0, 0};

        double stdweight = getNormWeight(sex, cmHeight);

        if (kgWeight > targetKgWeight) {
            range[0] = DecimalUtil.formatDouble1(stdweight * 0.8f);
            range[1] = DecimalUtil.formatDouble1(stdweight * 1.16f);
        } else {
            range[0] = DecimalUtil.formatDouble1(stdweight * 1.16f);
            range[1] = DecimalUtil.formatDouble1(stdweight * 1.8f);
        }

        return range;
    }

    /**
     * Height in metres squared times 22 for sex 0, else 20.6: 170 cm gives 2.89 × 22 = 63.58.
     */
    public static double getNormWeight(int sex,int cmHeight) {
        if (sex == 0) {
            return DecimalUtil.formatDouble2(cmHeight * cmHeight / 10000f * 22);
        } else {
            return DecimalUtil.formatDouble2(cmHeight * cmHeight / 10000f * 20.6f);
        }
    }

    public static double[] getHealthWeight(int cmHeight) {
        double healthWeight[] = new double[2];
        double heightSquare = cmHeight * cmHeight / 10000f;
        healthWeight[0] = DecimalUtil.formatDouble2(18.5 * heightSquare);
        healthWeight[1] = DecimalUtil.formatDouble2(24.0 * heightSquare);
        return healthWeight;
    }

    /**
     * The gap's sign is dropped, so gaining and losing give the same result; a 2 kg gap over 10
     * sessions gives 3850 × 2 / 10 = 770.
     */
    public static int getExerciseFatBurn(double dWeightDifferenceTarget,int nTotalTimes)
    {
        double dWeightDiffer = Math.abs(dWeightDifferenceTarget);
        LogUtil.logV("CalRecommend","getExerciseFatBurn dWeightDifferenceTarget:" + dWeightDiffer + "  nTotalTimes:" + nTotalTimes);
        return (int)(350 * 11 * dWeightDiffer / nTotalTimes);
    }
    /**
     * The seven shares total 1.0004 and each rounds half up on its own, so the counts need not sum
     * to nallCups. With 8 cups, every slot gets 1, giving 7 in all.
     */
    public static int[] getDrinkingTimes(int nallCups)
    {
        int sumTime[] = new int[7];

        sumTime[0] =(int) (0.1502f*nallCups+0.5f);
        sumTime[1] =(int) (0.136f*nallCups+0.5f);
        sumTime[2] =(int) (0.1455f*nallCups+0.5f);
        sumTime[3] =(int) (0.136f*nallCups+0.5f);
        sumTime[4] =(int) (0.1475f*nallCups+0.5f);
        sumTime[5] =(int) (0.1461f*nallCups+0.5f);
        sumTime[6] =(int) (0.1391f*nallCups+0.5f);
        return sumTime;
    }
    /**
     * 80% of 220 minus age, truncated: age 30 gives 152, and getMinHeartRate's 60% gives 114.
     */
    public static int getMaxHeartRate(int age)
    {
        return (int)(0.8f*(220-age));
    }

    public static int getMinHeartRate(int age)
    {
        return (int)(0.6f*(220-age));
    }
    /**
     * The labels match the boundaries in getTimeIndex; an index outside 0–6 keeps the slot-0
     * label.
     */
    public static String getTimeRange(int timeIndex,String[] timeArray)
    {
        String retTime = "06:30-08:30";
        switch(timeIndex)
        {
            case 0:
                break;
            case 1:
                retTime = "08:30-11:00";
                break;
            case 2:
                retTime = "11:00-12:50";
                break;
            case 3:
                retTime = "12:50-15:00";
                break;
            case 4:
                retTime = "15:00-17:30";
                break;
            case 5:
                retTime = "17:30-21:00";
                break;
            case 6:
                retTime = "21:00-00:00";
                break;
        }
        return retTime;
    }
}
