/*
 * Body-composition formulas for one scale type; isT8Scale is true only for language "ko" with
 * bfa_type 2401. getV2Bfr estimates body-fat rate from weight, height and adc. Fat weight and
 * every value built on fat-free mass read the bfr already stored in the WeightInfo rather than
 * calling getV2Bfr, so that field must hold the wanted rate first. Derived values chain without
 * caching, and each call recomputes its inputs: water and protein come from fat-free mass, mineral
 * from those, muscle from mineral, skeletal muscle from muscle, WHR from skeletal muscle, and UVI
 * from both. getT8Limit, getT8Range and getT8Display give bounds and labels per target index.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

public class T8V2Util {
    /**
     * lang must be non-null, but a null weightInfo returns false before lang is read.
     */
    public static boolean isT8Scale(WeightInfo weightInfo, String lang) {
        if (weightInfo == null)
            return false;

        if(!lang.equals("ko"))
            return false;

        return weightInfo.getBfa_type() == 2401;
    }

    /**
     * A linear fit whose coefficients are chosen by sex and people_type; the result is scaled by
     * 100 to a percentage, then passed with weight to KoreaUtil.getBfrInRange. Sex 0, type 0, 70
     * kg, 170 cm and adc 500 give 0.2044, so 20.44 goes into that call.
     */
    public static double getV2Bfr(User user,WeightInfo weightInfo){
        double adc=weightInfo.getAdc();
        double height= user.getHeight();
        double weightKg=weightInfo.getWeight_kg();
        double p1=0;
        double p2=0;
        double p3=0;
        double p4=0;
        if(user.getSex()==0){
            if(user.getPeople_type()==0){
                p1=0.004338;
                p2=-0.004646;
                p3=-0.00011;
                p4=0.745533;
            }else{
                p1=0.000116;
                p2=-0.001617;
                p3=-0.000181;
                p4=0.493772;
            }
        }else{
            if(user.getPeople_type()==0){
                p1=0.005709;
                p2=-0.005662;
                p3=0.000375;
                p4=0.68291;
            }else{
                p1=0.001832;
                p2=-0.00375;
                p3=0.000436;
                p4=0.484477;
            }
        }

        double bfa = p1 * weightKg + p2 * height + p3 * adc + p4;
        double bfr=bfa*100;
        LogUtil.logV("T8新算法计算后", "体脂率 ："+bfr);
        double cal_bfr= KoreaUtil.getBfrInRange(bfr,weightKg);
        LogUtil.logV("T8新算法计算后 getBfrInRange", "体脂率 ："+cal_bfr);
        return cal_bfr;
    }

    /**
     * 70 kg at 20% gives 56, the base of the chained values below.
     */
    public static double getT8FFMM(WeightInfo weightInfo){
        double weightKg=weightInfo.getWeight_kg();
        double bfr=weightInfo.getBfr();
        double ffmm=weightKg-weightKg*bfr/100;
        LogUtil.logV("T8新算法计算后", "去脂体重 ："+ffmm);
        return ffmm;
    }
   /**
    * Calls getT8SkMucleWt twice, once directly and once inside getT8Whr. In the 70 kg, 170 cm, sex
    * 0, 20% case, skeletal muscle ≈31.60 and WHR ≈0.839 give about 5.21.
    */
   public static double getT8V2Uvi(User user,WeightInfo weightInfo){
       double weightKg=weightInfo.getWeight_kg();
       double skMuscle=getT8SkMucleWt(user,weightInfo);
       double whr=getT8Whr(user,weightInfo);
       double uvi=0.452039 * weightKg - 0.774808 * skMuscle + 5.423244 * whr - 6.496948;
       LogUtil.logV("T8新算法计算后", "uvi ："+uvi);
       return uvi;
   }


    /**
     * Fat-free mass minus mineral, which works out to water plus protein: the 56 kg case gives
     * 41.063 + 11.116 = 52.179.
     */
    public static double getT8MuscleKg(User user,WeightInfo weightInfo){
        double mmkg=getT8FFMM(weightInfo)-getT8V2Mt(user,weightInfo);
        LogUtil.logV("T8新算法计算后", "肌肉量 ："+mmkg);
        return mmkg;
    }

    /**
     * The fat-free mass left after water and protein: 56 − 41.063 − 11.116 ≈ 3.821.
     */
    public static double getT8V2Mt(User user,WeightInfo weightInfo){
        user.getSex();
        user.getHeight();
        weightInfo.getWeight_kg();
        double ffmm=getT8FFMM(weightInfo);
        double sw=getT8WaterContain(user,weightInfo);
        double pc=getPpContain(user,weightInfo);
        double mt=ffmm-sw-pc;
        LogUtil.logV("T8新算法计算后", "矿物质 ："+mt);
        return mt;
    }

    /**
     * Linear in height, sex and muscle mass, with sex entering as its numeric code. 170 cm, sex 0
     * and 52.179 kg of muscle give about 31.60.
     */
    public static double getT8SkMucleWt(User user,WeightInfo weightInfo){

        double sex=user.getSex();
        double height=user.getHeight();
        double weightKg=weightInfo.getWeight_kg();
        double mmkg=getT8MuscleKg(user,weightInfo);
        double skMucleWt=height*(-0.015717)+sex*(-0.163382)+mmkg*(0.660723)-0.201168;
        LogUtil.logV("T8新算法计算后", "骨骼肌 ："+skMucleWt);
        return skMucleWt;
    }
    /**
     * A regression on the sex code, height, weight and adc. It reads no fat rate, so unlike the
     * chained values it does not depend on the stored bfr.
     */
    public static double getT8Bm(User user,WeightInfo weightInfo){
        double sex=user.getSex();
        double height=user.getHeight();
        double weightKg=weightInfo.getWeight_kg();
        double adc=weightInfo.getAdc();
        double bm=-1.27479+sex*(-0.151127)+height*(0.01578)
                +weightKg*(0.011714)+adc*0.000434;
        LogUtil.logV("T8新算法计算后", "骨量 ："+bm);
        return bm;
    }


    /**
     * 370 plus 21.6 per kg of fat-free mass: 56 kg gives 1579.6.
     */
    public static double getT8Bmr(User user,WeightInfo weightInfo){
        double ffmm=getT8FFMM(weightInfo);
        double bmr =370+ffmm*21.6;

        return bmr;
    }
    public static double getT8FatWeight(User user,WeightInfo weightInfo){
          double weightKG=weightInfo.getWeight_kg();
          double bfr=weightInfo.getBfr();
          double fatWeight=weightKG*bfr/100;
          return  fatWeight;
    }
    /**
     * 56 kg of fat-free mass gives 41.063.
     */
    public static double getT8WaterContain(User user,WeightInfo weightInfo){
        double ffmm=getT8FFMM(weightInfo);
        double waterContain=0.036342+0.732621*ffmm;
        LogUtil.logV("T8新算法计算后", "水含量 ："+waterContain);
        return waterContain;
    }
    /**
     * 56 kg of fat-free mass gives 11.116.
     */
    public static double getPpContain(User user,WeightInfo weightInfo){
        double ffmm=getT8FFMM(weightInfo);
        double pc=0.203185*ffmm-0.26218;
        LogUtil.logV("T8新算法计算后", "蛋白量 ："+pc);
        return pc;
    }

    /**
     * Recomputes fat-free mass and the whole skeletal-muscle chain; the 70 kg, 170 cm, sex 0, 20%
     * case gives about 0.839.
     */
    public static double getT8Whr(User user,WeightInfo weightInfo){
          double sex=user.getSex();
          double height=user.getHeight();
          double weightKG=weightInfo.getWeight_kg();
          double ffmm=getT8FFMM(weightInfo);
          double skMucleWt=getT8SkMucleWt(user,weightInfo);
          double whr=0.007588*weightKG + 0.04475*skMucleWt - 0.03668*ffmm - 0.0299*sex
                  + 0.002569*height + 0.510985;

        LogUtil.logV("T8新算法计算后", "WHR ："+whr);
          return whr;
    }
    /**
     * 0.9 times the centimetres above 152, plus 50 for sex 0 or 45.5 otherwise; 170 cm gives 66.2
     * or 61.7.
     */
    public static double getT8StanardWeight(User user){
        double standardWeight=0.9*(user.getHeight()-152.0)
                +(user.getSex()==0?50:45.5);
         return standardWeight;
    }

    /**
     * Bounds are fixed fractions of weight per target index and sex; for example, index 9, sex 0
     * and 70 kg give 1.4 and 3.29. Unlisted indexes return {0, 0}, and the final loop passes every
     * bound through formatDouble2 again.
     */
    public static double[] getT8Limit(double weight,int sex,int targetindex){
        double[] value={0,0};
        switch(targetindex){
            case 9:
                if(sex==0){
                    value[0]=DecimalUtil.formatDouble2(0.02*weight);
                    value[1]=DecimalUtil.formatDouble2(0.047*weight);
                }else{
                    value[0]=DecimalUtil.formatDouble2(0.024*weight);
                    value[1]=DecimalUtil.formatDouble2(0.048*weight);
                }
                break;
            case 14:
                if(sex==0){
                    value[0]=DecimalUtil.formatDouble2(0.3*weight);
                    value[1]=DecimalUtil.formatDouble2(0.72*weight);
                }else{
                    value[0]=DecimalUtil.formatDouble2(0.35*weight);
                    value[1]=DecimalUtil.formatDouble2(0.68*weight);
                }
                break;
            case 16:
                if(sex==0){
                    value[0]=DecimalUtil.formatDouble2(0.08*weight);
                    value[1]=DecimalUtil.formatDouble2(0.2*weight);
                }else{
                    value[0]=DecimalUtil.formatDouble2(0.09*weight);
                    value[1]=DecimalUtil.formatDouble2(0.18*weight);
                }
                break;
            case 19:

                if(sex==0){
                    value[0]=DecimalUtil.formatDouble2(0.39*weight);
                    value[1]=DecimalUtil.formatDouble2(0.92*weight);
                }else{
                    value[0]=DecimalUtil.formatDouble2(0.45*weight);
                    value[1]=DecimalUtil.formatDouble2(0.87*weight);
                }
                break;
            case 23:


                if(sex==0){
                    value[0]=DecimalUtil.formatDouble2(0.24*weight);
                    value[1]=DecimalUtil.formatDouble2(0.56*weight);
                }else{
                    value[0]=DecimalUtil.formatDouble2(0.26*weight);
                    value[1]=DecimalUtil.formatDouble2(0.51*weight);
                }
                break;
            case 27:
                if(sex==0){
                    value[0]=DecimalUtil.formatDouble2(0.028*weight);
                    value[1]=DecimalUtil.formatDouble2(0.067*weight);
                }else{
                    value[0]=DecimalUtil.formatDouble2(0.033*weight);
                    value[1]=DecimalUtil.formatDouble2(0.064*weight);
                }
                break;
        }
        for(int i=0;i<value.length;i++){
            value[i]=DecimalUtil.formatDouble2(value[i]);
        }
        return value;
    }
    /**
     * Index 3 gets five labels and the six weight-based indexes get three; any other index returns
     * null.
     */
    public static String[] getT8Display(Context context,int targetIndex){
        String[] display=null;
        switch(targetIndex){
            case 3:
                display= new String[]{"너무 낮은 수준", "운동선수 수준", "건강한 수준", "괜찮은 수준", "높은 수준"};
                break;
            case 9:
            case 14:
            case 16:
            case 19:
            case 23:
            case 27:
                display= new String[]{"낮음", "표준", "높음" };
                break;
        }
        return display;
    }

    /**
     * Only index 1 goes through formatDouble2, and unlisted indexes return null. Index 1 scales
     * 18.5, 24 and 28 by height in metres squared (170 cm: 53.465, 69.36, 80.92). Index 3's four
     * cut points make five bands, matching the five labels getT8Display gives it; the two-point
     * indexes make three bands.
     */
    public static double[] getT8Range(double weight,int sex,int height,int targetIndex){
        double[] value=null;
        switch(targetIndex){
            case 1:
                double kgH=height*height/10000.0;
                value= new double[]{DecimalUtil.formatDouble2(kgH * 18.5f),
                        DecimalUtil.formatDouble2(kgH * 24f),
                        DecimalUtil.formatDouble2(kgH * 28f) };
                break;
            case 2:
                value= new double[]{ 18.5, 23, 25, 30, 40};
                break;
            case 3:
                if(sex==0){
                    value=new double[]{6,14,18,25};
                }else{
                    value=new double[]{14,21,25,32};
                }
                break;
            case 9:
                if(sex==0){
                    value=new double[]{0.03341*weight,0.037*weight};
                }else{
                    value=new double[]{0.03514*weight,0.038*weight};
                }
                break;
            case 14:
                if(sex==0){
                    value=new double[]{57.62,63.4};
                }else{
                    value=new double[]{52.9,56.6};
                }
                break;
            case 16:
                if(sex==0){
                    value=new double[]{15.565,17.17};
                }else{
                    value=new double[]{14.175,15.15};
                }
                break;
            case 19:
                if(sex==0){
                    value=new double[]{0.73*weight,0.806*weight};
                }else{
                    value=new double[]{0.67*weight,0.712*weight};
                }
                break;
            case 23:
                if(sex==0){
                    value=new double[]{44.4,48.75};
                }else{
                    value=new double[]{38.85,41.43};
                }
                break;
            case 27:
                if(sex==0){
                    value=new double[]{0.05327*weight,0.05897*weight};
                }else{
                    value=new double[]{0.05057*weight,0.0542*weight};
                }
                break;

        }
        return value;
    }

    public static int[] getAnswer(User user){

        int[] value={0,0};
        return value;

    }
}
