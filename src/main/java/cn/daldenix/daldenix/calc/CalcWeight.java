/*
 * Turns weight, height and measured percentages into masses, reference weights and weight-status
 * thresholds. getHealthWeight picks BMI cut-offs by the stored app language. getHealthStrRescourId
 * compares a weight against those cut-offs to choose a translated status label. All methods are
 * static and stateless.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

public class CalcWeight
{
    /**
     * With isele, the result is 0.9 times the centimetres above 152, plus 50 for sex 0 or 45.5
     * otherwise (170 cm, sex 0: 66.2). Without isele, it is height in metres squared times 22 or
     * 20.6.
     */
    public static double getNormWeight(int sex,int cmHeight,boolean isele)
    {
        if(isele)
        {
            if(sex == 0)
            {
                return DecimalUtil.formatDouble2(0.9 *(cmHeight - 152) + 50);
            }
            else
                return DecimalUtil.formatDouble2(0.9 *(cmHeight - 152) + 45.5);
        }
        else
        {
            if(sex == 0)
            {
                return DecimalUtil.formatDouble2(cmHeight*cmHeight/10000f*22);
            }
            else
                return DecimalUtil.formatDouble2(cmHeight*cmHeight/10000f*20.6f);
        }
    }
    /**
     * Weight less its fat share: 70 kg at 20% gives 56. getProtein, getFatMass and getMuscleMass
     * each take the plain percentage of weight.
     */
    public static double getFatFreeMass(float nowWeight,float bfr)
    {
        return DecimalUtil.formatDouble2(nowWeight - (nowWeight*bfr/100f));
    }
    public static double getProtein(float nowWeight,float pp)
    {
        return DecimalUtil.formatDouble2(nowWeight*pp/100f);
    }
    public static double getFatMass(float nowWeight,float bfr)
    {
        return DecimalUtil.formatDouble2(nowWeight*bfr/100f);
    }

    public static double getMuscleMass(float nowWeight,float rom)
    {
        return DecimalUtil.formatDouble2(nowWeight*rom/100f);
    }
    /**
     * The cut-offs default to 18.5/25/30. They become 18.5/24/28 when the language contains
     * "zh_han" or "ko", and 18.5/23/25 for "ja", "th" or "vi"; matching is by substring. Each
     * returned weight is a cut-off times height in metres squared.
     */
    public static  double[] getHealthWeight(int cmHeight)
    {
        double healthWeight[] = new double[3];


        double fSubNormal= 18.5;
        double fSubFat = 25;
        double fFat = 30;

        String language = SpHelper.getLanguage();

        if (language.contains("zh_han") || language.contains("ko"))
        {
            fSubNormal= 18.5;
            fSubFat = 24;
            fFat = 28;
        }
        else if(language.contains("ja") || language.contains("th") || language.contains("vi"))
        {
            fSubNormal= 18.5;
            fSubFat = 23;
            fFat = 25;
        }

        double heightSquare = cmHeight * cmHeight / 10000f;
        healthWeight[0] = DecimalUtil.formatDouble2(fSubNormal * heightSquare);
        healthWeight[1] = DecimalUtil.formatDouble2(fSubFat * heightSquare);
        healthWeight[2] = DecimalUtil.formatDouble2(fFat * heightSquare);
        return healthWeight;
    }

    /**
     * The comparisons are strict, so a weight exactly on a threshold takes the lower label. At 170
     * cm with the default cut-offs, 80 kg is above 72.25 and at or below 86.7, giving the
     * overweight label.
     */
    public static  String getHealthStrRescourId(Context context,int cmHeight,double weightKg)
    {
        double[] weights = getHealthWeight(cmHeight);
        if(weightKg > weights[2])
        {
            return ViewUtil.getTransText("obesity",context,R.string.obesity);
        }
        else if(weightKg > weights[1])
        {
            return ViewUtil.getTransText("overweight",context, R.string.overweight);
        }
        else if(weightKg > weights[0])
        {
            return ViewUtil.getTransText("standard",context,R.string.standard);
        }
       return ViewUtil.getTransText("thin", context, R.string.thin);
    }

    /**
     * Returns weight as a percentage of a BMI-based reference: 70 kg, 170 cm, sex 0 gives 7000 /
     * 63.58 ≈ 110.1. When KoreaUtil reports UNKNOW, the value is recomputed and the factor for a
     * non-zero sex changes from 20.6 to 21.0.
     */
    public static double getBodyTypeStandard(WeightInfo wt,float height,int sex,String language)
    {
        boolean isUnknownType =  KoreaUtil.getKoScaleType(wt,language).equals(KoScaleType.UNKNOW)?true:false;
        double value = (wt.getWeight_kg() *100.0 / (height/100.0 * height/100.0 * (sex==0?22.0:20.6)));
        if(isUnknownType)
        {
             value = (wt.getWeight_kg() *100.0 / (height/100.0 * height/100.0 * (sex==0?22.0:21.0)));
        }
        return value;
    }

    /**
     * Near-zero rates return 0; otherwise the result is 0.67 × (100 − bfr), so 20 gives 53.6.
     */
    public static double getBmp(double bfr)
    {
        if(bfr < 0.0001f)
            return 0;
        return 0.67*(100 - bfr);
    }

    public static double getMm(double nowWeight,double rom)
    {
        return nowWeight *rom/100.0;
    }

    /**
     * Height in metres squared times 18.5; getOverWeight uses 28 and getNormalWeight uses 24.
     */
    static public double getThinWeight(int cmHeight)
    {
        return cmHeight*cmHeight/10000.0f*18.5;
    }

    static public double getOverWeight(int cmHeight)
    {
        return cmHeight*cmHeight/10000.0f*28.0;
    }

    static public double getNormalWeight(int cmHeight)
    {
        return cmHeight*cmHeight/10000.0f*24.0;
    }

    /**
     * A positive rosm is returned unchanged. Otherwise the result is the same 0.67 × (100 −
     * ppAccepted) as getBmp, with 0 for a near-zero rate.
     */
    static public double getRosm(double ppAccepted,double rosm)
    {
        if(rosm > 0)
            return rosm;
        if(ppAccepted < 0.0001f)
            return 0;
        return 0.67*(100 - ppAccepted);
    }
}
