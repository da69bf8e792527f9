/*
 * Derives body-composition values and their status labels for readings taken while the app
 * language contains "ko". Calculation methods such as getKoBfr, getKoBm and getVf branch on the
 * electrode count and the stored bfa type. For 8-electrode readings, 2802 goes to Igrip2Util, 2801
 * goes to the Igrip1V2 formulas at the end of this class, and other types use inline regressions
 * over the ElectrodeInfo impedances; 4-electrode readings use T8V2Util, TxCalcUtil or T9CalcUtil.
 * Range methods return threshold arrays per KoScaleType, and the set…ColorStatus methods compare a
 * result against them to write a colour and a status string into a MeasureInfo. changeBfrOrNot
 * settles the bfa type from a device-to-type JSON map and the bound device, then runs
 * IcCustomBfaHelper and copies its results into the WeightInfo. The Igrip1V2 helpers read the bfr
 * already stored on the WeightInfo, so it must be set before they run.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.calc.bfa.IcCustomBfaHelper;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.icomon.icdevicemanager.model.data.ICWeightData;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Every member is static and no state is kept between calls; anything that persists goes through
 * SpHelper or GreenDaoManager.
 */
public class KoreaUtil {


    /**
     * Decides whether a Korean-language reading takes the new calculation path. Any 8-electrode
     * reading qualifies at once, without touching the database. Otherwise the ElectrodeInfo saved
     * under the reading's imp_data_id is loaded and goNewCal decides.
     */
    public static boolean addBean(String mLange, WeightInfo weight) {
        // contains rather than equals, so any language tag that includes "ko" passes this gate.
        if (!mLange.contains("ko")){
            return false;
        }

        if (weight.getElectrode() == 8){
            return true;
        }

        ElectrodeInfo info = GreenDaoManager.loadElectrodeInfo(weight.getImp_data_id());
        if (goNewCal(mLange,weight,info)){
            return true;
        }

        return false;
    }

    /**
     * Uses the same language gate as addBean. An 8-electrode reading qualifies only if its
     * impedance record exists. Other readings qualify with bfa type 2401, and failing that only if
     * adc_list parses to exactly two values that DataUtil.hasAllImp accepts. A one- or three-value
     * list always fails.
     */
    public static boolean goNewCal(String mLange, WeightInfo weight, ElectrodeInfo info) {
        if (!mLange.contains("ko")){
            return false;
        }

        if (weight.getElectrode() == 8){
            return info != null;
        }

        if (weight.getBfa_type() == 2401){
            return true;
        }

        List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
        return adcList.size() == 2 && DataUtil.hasAllImp(adcList);
    }

    /**
     * 版本号去掉小数点后取前两位，不小于15时返回true
     */
    public static boolean translateAppVer(String app_ver) {

        if (StringUtils.isTrimEmpty(app_ver)){
            return false;
        }

        // A leading "0" is rejected before any parsing, so "0" or "0.9" return false without
        // reaching the digit check.
        if (app_ver.startsWith("0")){
            return false;
        }

        int ver_status = 0;
        try {
            // Dots are removed before two characters are taken. "1.5.2" becomes "152", then "15",
            // which parses to 15 and returns true; "1.4.9" gives 14 and false. A single digit such
            // as "2" makes substring throw, and a non-digit start makes parseInt throw; the catch
            // leaves ver_status at 0, so both return false.
            app_ver = app_ver.replace(".","").substring(0,2);
            ver_status = Integer.parseInt(app_ver);
        } catch (Exception e) {
           LogUtil.logV("版本号判断出错",e.toString());
        }

        if (ver_status >= 15){
            return true;
        }

        return false;
    }


    /**
     * Body fat rate for a Korean reading; the stored bfr is kept whenever no branch replaces it.
     * Integer.parseInt on a literal just yields that int, so the tests compare against 2802, 2801,
     * 2401 and 2610. An empty app_ver or "0" returns the stored value; getKoBm, getBmr and getVf
     * share this guard. For 4 electrodes, 2401, 2610 and then the T9 check are tried in that order
     * and the first match wins.
     */
    public static double getKoBfr(User user, WeightInfo weight, ElectrodeInfo info,int[] curValueMap) {

        if (StringUtils.isEmpty(weight.getApp_ver()) || weight.getApp_ver().equals("0")) {//算法兼容以前，若果不新算法，体脂数据就不计算了
            return weight.getBfr();
        }

        double v2Bfr = weight.getBfr();
        if (weight.getElectrode() == 8){
            if (weight.getBfa_type()==Integer.parseInt("2802")){
                v2Bfr = Igrip2Util.getV2Bfr(user,weight, info);
            }else if (weight.getBfa_type()==Integer.parseInt("2801")){
                v2Bfr = getIgrip1V2Bfr(user,weight, info);
            }else {

                // Only this generic 8-electrode branch reads info directly, so a null
                // ElectrodeInfo throws here rather than falling back.
                int sex = user.getSex();
                double h = user.getHeight();
                double w = weight.getWeight_kg();
                double bmi = weight.getBmi();
                double rz = user.getSex()==0?22:20.6;
                double im2 = info.getImp2();
                double im3 = info.getImp3();
                double im4 = info.getImp4();
                double im5 = info.getImp5();
                // The regression uses the opposite coding of user sex: stored 0 becomes 1 with rz
                // 22, and anything else becomes 0 with rz 20.6. This block fixes rz whatever the
                // ternary above chose. The same mapping recurs in getBmr, getWhr, getMinerals,
                // getKoWaterContain, get8eleBsrContain and getVf.
                if (sex == 0) {
                    sex = 1;
                    rz = 22;
                } else {
                    sex = 0;
                    rz = 20.6;
                }
                // A linear model over four impedances, BMI, height and weight, plus a term that
                // divides weight by height squared and then by rz. With h 170, w 70 and rz 22,
                // that term is 476183 × 70 / 28900 / 22 ≈ 52.4, so it carries much of the sum.
                v2Bfr = 0.061892 * im3 + 0.003382 * im2 + 0.012421 * im5 + 0.018837 * im4 + 0.083946 * bmi - 0.078091 * h - 0.103328 * w + 476183 * w / (h * h) * 1 / rz - 1.473897 * sex - 34.155804;
                Log.v("八电极客户算法体脂结果:", " bfr  " + v2Bfr);
            }

        }else {
            // Reached only when the electrode count is not 8. The T9 test reads the language from
            // SpHelper rather than from a parameter.
            if (weight.getBfa_type()==Integer.parseInt("2401")){
                v2Bfr = T8V2Util.getV2Bfr(user, weight);
            }else if (weight.getBfa_type()==Integer.parseInt("2610")){
                List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
                v2Bfr = TxCalcUtil.getTXBfr(user, weight, adcList);
            }else if (T9CalcUtil.isT9Scale(weight,SpHelper.getLanguage())){
                List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
                v2Bfr = T9CalcUtil.getT9Bfr(user,weight,adcList);
            }
        }
        return v2Bfr;
    }

    /**
     * Bone mass, with the same pre-algorithm guard and dispatch as getKoBfr. An 8-electrode
     * reading whose bfa type is neither 2802 nor 2801 keeps the stored bm, because this method has
     * no inline formula for it.
     */
    public static double getKoBm(User user, WeightInfo weight, ElectrodeInfo info, int[] curValueMap) {

        if (StringUtils.isEmpty(weight.getApp_ver()) || weight.getApp_ver().equals("0")) {
            return weight.getBm();
        }

        double v2Bm = weight.getBm();

        if (weight.getElectrode() == 8){
            if (weight.getBfa_type()==Integer.parseInt("2802")){
                v2Bm = Igrip2Util.getIgrip2Bm(user,weight,info);
            }else if (weight.getBfa_type()==Integer.parseInt("2801")){
                v2Bm = getIgrip1V2Bm(user,weight,info);
            }

        }else {
            if (weight.getBfa_type()==Integer.parseInt("2401")){
                v2Bm = T8V2Util.getT8Bm(user,weight);
            }else if (weight.getBfa_type()==Integer.parseInt("2610")){
                List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
                v2Bm = TxCalcUtil.getTXBm(user,weight,adcList);
            }else if (T9CalcUtil.isT9Scale(weight,SpHelper.getLanguage())){
                List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
                v2Bm = T9CalcUtil.getT9Bm(user,weight,adcList);
            }
        }
        return v2Bm;
    }

    /**
     * Basal metabolic rate, with the same guard and dispatch as getKoBfr and its own inline
     * 8-electrode regression over impedances, height, weight and the rz term. The value is
     * returned as float.
     */
    public static float getBmr(User user, WeightInfo weight, ElectrodeInfo info, int[] curValueMap) {
        if (StringUtils.isEmpty(weight.getApp_ver()) || weight.getApp_ver().equals("0")) {//算法兼容以前，若果不新算法，体脂数据就不计算了
            return weight.getBmr();
        }
        double v2Bmr = weight.getBmr();
        if ( weight.getElectrode() == 8) {
            if (weight.getBfa_type()==Integer.parseInt("2802")){
                v2Bmr = Igrip2Util.getV2Bmr(user,weight, info);
            }else if (weight.getBfa_type()==Integer.parseInt("2801")){
                v2Bmr = getIgrip1V2Bmr(user,weight, info);
            }else {
                int sex = user.getSex();
                double h = user.getHeight();
                double w = weight.getWeight_kg();
                double rz = user.getSex()==0?22:20.6;
                double im2 = info.getImp2();
                double im3 = info.getImp3();
                double im4 = info.getImp4();
                double im5 = info.getImp5();
                if (sex == 0) {
                    sex = 1;
                    rz = 22;
                } else {
                    sex = 0;
                    rz = 20.6;
                }
                // The whole expression is cast to float before it is stored in the double v2Bmr,
                // so the inline result already carries float precision.
                v2Bmr = (float) (-0.879024 * im3 - 0.142563 * im2 + 0.268871 * im5 - 0.650085 * im4 + 16.864276 * sex - 1.311262 * h + 19.442656 * w - 8808652 * w / (h * h) * 1 / rz + 1707.95816);
                Log.v("八电极getBmr结果:", " bmr  " + v2Bmr);
            }

        }else {
            if (weight.getBfa_type()==Integer.parseInt("2401")){
                v2Bmr = T8V2Util.getT8Bmr(user,weight);
            }else if (weight.getBfa_type()==Integer.parseInt("2610")){
                List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
                v2Bmr = TxCalcUtil.getTXBmr(user,weight,adcList);
            }else if (T9CalcUtil.isT9Scale(weight,SpHelper.getLanguage())){
                List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
                v2Bmr = T9CalcUtil.getT9Bmr(user,weight,adcList);
            }
        }
        // Any result at or below 1, including negative regression output, is raised to 1. The
        // early pre-algorithm return above bypasses this clamp, so a stored bmr is returned
        // unchecked.
        if (v2Bmr <= 1) {
            v2Bmr = 1;
        }
        return (float) v2Bmr;
    }

    /**
     * Waist-to-hip ratio. Unlike getKoBfr, there is no app_ver guard and no stored fallback: the
     * result starts at 0.0 and stays there when no branch applies. The 4-electrode order also
     * differs: the TX check comes first, then a valid two-value impedance list (T9 formulas), then
     * bfa type 2401.
     */
    public static double getWhr(User user, WeightInfo weight, ElectrodeInfo info,int[] curValueMap) {
        double v2Bfr = 0.0;
        if (weight.getElectrode() == 8) {
            if (weight.getBfa_type()==Integer.parseInt("2802")){
                v2Bfr = Igrip2Util.getV2Whr(user,weight, info);
            }else if (weight.getBfa_type()==Integer.parseInt("2801")){
                v2Bfr = getIgrip1V2Whr(user,weight, info);
            }else {
                int sex = user.getSex();
                double h = user.getHeight();
                double w = weight.getWeight_kg();
                double rz = user.getSex()==0?22.0:20.6;
                if (sex == 0) {
                    sex = 1;
                    rz = 22;
                } else {
                    sex = 0;
                    rz = 20.6;
                }
                double im2 = info.getImp2();
                double im3 = info.getImp3();
                double im4 = info.getImp4();
                double im5 = info.getImp5();
                v2Bfr = -0.000157 * im3 - 0.000205 * im2 + 0.000653 * im5 + 0.000833 * im4 + 0.005735 * sex - 0.000777 * h + 0.002964 * w + 1817 * w / (h * h) * 1 / rz + 0.346616;
            }


        } else {
            // Parsed once before branching because both the TX and T9 routes take the list.
            List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
            if (TxCalcUtil.isTXScale(weight,SpHelper.getLanguage())){
                v2Bfr = TxCalcUtil.getTXWHR(user,weight,adcList);
            }else {
                if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
                    v2Bfr = T9CalcUtil.getT9WHR(user,weight,adcList);
                }else if (weight.getBfa_type()==2401){
                    v2Bfr = T8V2Util.getT8Whr(user,weight);
                }
            }
        }
        return v2Bfr;
    }

    /**
     * Mineral mass, with the same dispatch as getWhr and the same 0 default when nothing matches.
     * getKoPpContain and getKoRomKg call it for their generic 8-electrode formulas, so a change
     * here also moves those two results.
     */
    public static double getMinerals(User user, WeightInfo weight, ElectrodeInfo info,int[] curValueMap) {
        double minerlas = 0;
        if (weight.getElectrode() == 8){
            if (weight.getBfa_type()==Integer.parseInt("2802")){
                minerlas = Igrip2Util.getV2Mt(user,weight,info);
            }else if (weight.getBfa_type()==Integer.parseInt("2801")){
                minerlas = getIgrip1V2Mt(user,weight,info);
            }else {
                int sex = user.getSex();
                double h = user.getHeight();
                double w = weight.getWeight_kg();
                double bmi = weight.getBmi();
                double rz = user.getSex()==0?22.0:20.6;
                if (sex == 0) {
                    sex = 1;
                    rz = 22;
                } else {
                    sex = 0;
                    rz = 20.6;
                }
                double im2 = info.getImp2();
                double im3 = info.getImp3();
                double im4 = info.getImp4();
                double im5 = info.getImp5();
                minerlas = 2.987424 - 0.001703*im3 + 0.000475*im2 + 0.000044*im5 - 0.001319*im4 - 0.014783*bmi - 0.002663*h + 0.066980*w - 0.029044*sex-23838*w/(h*h)*1/rz;
            }

        } else {
            List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
            if (TxCalcUtil.isTXScale(weight,SpHelper.getLanguage())){
                minerlas = TxCalcUtil.getTXMt(user,weight,adcList);
            }else {
                if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
                    minerlas = T9CalcUtil.getT9Mt(user, weight, adcList);
                }else if (weight.getBfa_type() == 2401){
                    minerlas = T8V2Util.getT8V2Mt(user,weight);
                }
            }
        }
        return minerlas;
    }

    /**
     * Body water in kg. An 8-electrode reading with another bfa type uses the inline regression.
     * getKoPpContain calls this method and subtracts its result, so the two must stay consistent.
     */
    public static double getKoWaterContain(User user, WeightInfo weight, ElectrodeInfo info,int[] curValueMap) {
        double nweightcontent = 0.0;
        if (weight.getElectrode() == 8) {
            if (weight.getBfa_type()==Integer.parseInt("2802")){
                nweightcontent = Igrip2Util.getIgrip2CotainWater(user,weight,info);
            }else if (weight.getBfa_type()==Integer.parseInt("2801")){
                nweightcontent = getIgrip1V2CotainWater(user,weight,info);
            }else {
                int sex = user.getSex();
                double h = user.getHeight();
                double w = weight.getWeight_kg();
                double bmi = weight.getBmi();
                double rz = user.getSex()==0?22.0:20.6;
                if (sex == 0) {
                    sex = 1;
                    rz = 22;
                } else {
                    sex = 0;
                    rz = 20.6;
                }

                double im2 = info.getImp2();
                double im3 = info.getImp3();
                double im4 = info.getImp4();
                double im5 = info.getImp5();
                nweightcontent = 44.725803 - 0.030576*im3 - 0.005338*im2 + 0.009334*im5 - 0.022594*im4 + 0.096648*bmi - 0.034771*h + 0.640594*w + 0.536007*sex-312069*w/(h*h)*1/rz;
            }


        } else {
            // The 4-electrode fallback turns the stored water percentage into kg; 70 kg at vwc 55
            // gives 70 × 55 / 100 = 38.5. It is computed up front but used only when the TX,
            // two-impedance and 2401 routes all fail.
            double bmr = weight.getWeight_kg() * weight.getVwc() / 100;
            List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
            if (TxCalcUtil.isTXScale(weight,SpHelper.getLanguage())){
                nweightcontent = TxCalcUtil.getTXWaterKg(user, weight, adcList);
            }else {
                if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
                    nweightcontent = T9CalcUtil.getT9WaterKg(user, weight, adcList);
                }else if (weight.getBfa_type() == 2401){
                    nweightcontent = T8V2Util.getT8WaterContain(user,weight);
                }else {
                    nweightcontent = bmr;
                }
            }
        }
        return nweightcontent;
    }

    /**
     * Skeletal muscle in kg. Whichever route produces it, the value passes through
     * DecimalUtil.formatDouble2 before return.
     */
    public static double get8eleBsrContain(User user, WeightInfo weight, ElectrodeInfo info,int[] curValueMap) {
        //骨骼肌肉含量

        double skmKg = 0.0;
        if (weight.getElectrode() == 8) {
            if (weight.getBfa_type()==Integer.parseInt("2802")){
                skmKg = Igrip2Util.getV2Skm(user,weight,info);
            }else if (weight.getBfa_type()==Integer.parseInt("2801")){
                skmKg = getIgrip1V2Skm(user,weight,info);
            }else {
                int sex = user.getSex();
                double h = user.getHeight();
                double w = weight.getWeight_kg();
                double bmi = weight.getBmi();
                double rz = user.getSex()==0?22.0:20.6;
                if (sex == 0) {
                    sex = 1;
                    rz = 22;
                } else {
                    sex = 0;
                    rz = 20.6;
                }

                double im2 = info.getImp2();
                double im3 = info.getImp3();
                double im4 = info.getImp4();
                double im5 = info.getImp5();
                skmKg = 36.018273 - 0.026332*im3 - 0.004926*im2 + 0.008932*im5 - 0.017258*im4 + 0.110522*bmi - 0.041060*h + 0.533450*w + 0.618873*sex - 264224*w/(h*h)*1/rz;
            }

        } else {
            // The fallback takes rom percent of weight and then 0.577 of that; rom 45 on 70 kg
            // gives 31.5 × 0.577 ≈ 18.18. It is used only if no TX, two-impedance or 2401 route
            // applies.
            double bmr = weight.getRom() * weight.getWeight_kg() / 100 * 0.577;
            List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
            if (TxCalcUtil.isTXScale(weight,SpHelper.getLanguage())){
                skmKg = TxCalcUtil.getTXSkm(user, weight, adcList);
            }else {

                if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
                    skmKg = T9CalcUtil.getT9Skm(user, weight, adcList);
                }else if (weight.getBfa_type() == 2401){
                    skmKg = T8V2Util.getT8SkMucleWt(user,weight);
                }else {
                    skmKg = bmr;
                }
            }
        }
        skmKg = DecimalUtil.formatDouble2(skmKg);
        return skmKg;
    }

    /**
     * Protein in kg. For 2802 and 2801 it delegates; any other 8-electrode type derives protein by
     * subtraction from the stored weight and bfr.
     */
    public static double getKoPpContain(User user, WeightInfo weight, ElectrodeInfo info,int[] curValueMap) {
        double whr = 0.0;
        if (weight.getElectrode() == 8) {
            if (weight.getBfa_type()==Integer.parseInt("2802")){
                whr = Igrip2Util.getV2Pp(user,weight,info);
            }else if (weight.getBfa_type()==Integer.parseInt("2801")){
                whr = getIgrip1V2Pp(user,weight,info);
            }else {
                // Fat-free mass from the stored bfr: 70 kg at 20% gives 56. getMinerals and
                // getKoWaterContain see the same bfa type, so they take their own generic
                // 8-electrode formulas and protein is 56 minus both. The stored bfr must already
                // be final before this runs.
                double ffm = weight.getWeight_kg() - weight.getWeight_kg()*weight.getBfr()/100;
                double nbone = getMinerals(user, weight, info,curValueMap);
                double nweightcontent = getKoWaterContain(user, weight, info,curValueMap);
                whr = ffm - nbone - nweightcontent;
            }

        } else {
            // Fallback: the stored protein percentage applied to weight, e.g. 70 kg at pp 16 gives
            // 11.2. It is used only when the TX, two-impedance and 2401 routes all fail.
            double bmr = weight.getWeight_kg() * weight.getPp() / 100;
            List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
            if (TxCalcUtil.isTXScale(weight,SpHelper.getLanguage())){
                whr = TxCalcUtil.getTXPpKg(user, weight, adcList);
            }else {

                if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
                    whr = T9CalcUtil.getT9PpKg(user, weight, adcList);
                }else if (weight.getBfa_type() == 2401){
                    whr = T8V2Util.getPpContain(user,weight);
                }else {
                    whr = bmr;
                }
            }
        }
        return whr;
    }

    /**
     * Muscle mass in kg. The 8-electrode routes need a non-null ElectrodeInfo. An 8-electrode
     * reading without one drops into the 4-electrode branch and ends with a TX, two-impedance,
     * 2401 or stored-percentage value.
     */
    public static double getKoRomKg(User user, WeightInfo weight, ElectrodeInfo info,int[] curValueMap) {
        double ffm = 0.0;
        if (weight.getElectrode() == 8 && info != null) {
            if (weight.getBfa_type()==Integer.parseInt("2802")){
               ffm = Igrip2Util.getIgrip2MuscleWtKg(user,weight,info);
            }else if (weight.getBfa_type()==Integer.parseInt("2801")){
                ffm = getIgrip1V2Rom(user,weight,info);
            }else {
                // The generic 8-electrode value is fat-free mass minus minerals; with ffm 56 and 3
                // kg of minerals this gives 53.
                ffm = weight.getWeight_kg() - weight.getWeight_kg()*weight.getBfr()/100;
                double nbone = getMinerals(user, weight, info,curValueMap);
                double romkg = ffm - nbone;
                ffm = romkg;
            }
        } else {
            List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
            double rom = weight.getWeight_kg() * weight.getRom() / 100;
            if (TxCalcUtil.isTXScale(weight,SpHelper.getLanguage())){
                ffm = TxCalcUtil.getTXRomKg(user,weight,adcList);
            }else {
                if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
                    ffm = T9CalcUtil.getT9RomKg(user, weight, adcList);
                }else if ( weight.getBfa_type() == 2401){
                    ffm = T8V2Util.getT8MuscleKg(user,weight);
                }else {
                    ffm = rom;
                }
            }
        }
        // Every route, including the stored-percentage fallback, is formatted here before return.
        ffm = DecimalUtil.formatDouble2(ffm);
        return ffm;
    }




    /**
     * 韩语下的八电极秤
     */
    public static boolean isEleScale(int eleCode, String mLange) {
        // A null language falls back to the one stored in SpHelper, so callers may pass null to
        // use the app setting.
        if (mLange == null) {
            mLange = SpHelper.getLanguage();
        }
        if (eleCode == 8 && mLange.contains("ko")) {
            return true;
        }
        return false;
    }

    /**
     * UVI 内脏脂肪计算
     */
    public static float getVf(User user, WeightInfo weight, ElectrodeInfo info,int[] curValueMap) {


        // Visceral fat starts from the stored uvi and is returned as is for readings without the
        // new app version. 8-electrode readings use 2802, 2801 or the inline regression.
        // 4-electrode readings try TX, a valid two-value impedance list and 2401 in that order,
        // otherwise keeping uvi.
        double vf = weight.getUvi();
        if (StringUtils.isEmpty(weight.getApp_ver()) || weight.getApp_ver().equals("0")) {//算法兼容以前，若果不新算法，体脂数据就不计算了
            return (float) vf;
        }

        if (weight.getElectrode() == 8) {
            if (weight.getBfa_type() == Integer.parseInt("2802")) {
                vf = Igrip2Util.getV2Uvi(user,weight,info);
            } else if (weight.getBfa_type() == Integer.parseInt("2801")) {
                vf = getIgrip1V2Uvi(user,weight,info);
            } else {
                int sex = user.getSex();
                double h = user.getHeight();
                double w = weight.getWeight_kg();
                double rz = user.getSex() == 0 ? 22.0 : 20.6;
                double im2 = info.getImp2();
                double im3 = info.getImp3();
                double im4 = info.getImp4();
                double im5 = info.getImp5();
                if (sex == 0) {
                    sex = 1;
                    rz = 22;
                } else {
                    sex = 0;
                    rz = 20.6;
                }
                vf = 0.020419 * im3 + 0.001253 * im2 + 0.003860 * im5 + 0.020190 * im4 - 0.145074 * sex + 0.130475 * h - 0.095561 * w + 306124 * w / (h * h) * 1 / rz - 54.270638;
            }
        } else {
            List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
            vf = weight.getUvi();
            if (TxCalcUtil.isTXScale(weight,SpHelper.getLanguage())){
                vf = TxCalcUtil.getTXVf(user, weight, adcList);
            } else {
                if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)) {
                    vf = T9CalcUtil.getT9Vf(user, weight, adcList);
                }else if (weight.getBfa_type() == 2401){
                    vf = T8V2Util.getT8V2Uvi(user,weight);
                }
            }
        }
        // Dispatch results at or below 1 are raised to 1, but the early return above passes a
        // stored value through unclamped.
        if (vf <= 1) {
            vf = 1;
        }
        return (float) vf;
    }

    /**
     * Returns a [low, high] mineral pair. T9, TX and T8_v2 delegate with code 27 and are formatted
     * here. The Igrip types pass 25 first, in their own argument order, and their arrays are
     * returned as delivered.
     */
    public static double[] getMtRang(double height, int sex, KoScaleType mType) {
        double[] rangs = new double[2];
        if (mType.equals(KoScaleType.T9)) {
            rangs = T9CalcUtil.getT9Range(height,sex,0,27);
            rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
            rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
            return rangs;
        }else if (mType.equals(KoScaleType.TX)){
            rangs = TxCalcUtil.getTXRange(height,sex,0, 27);
            rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
            rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
            return rangs;
        }else if (mType.equals(KoScaleType.Igrip2_v1)){

            rangs = Igrip2Util.getIgrip2Range(25,height,sex,0);
            return rangs;
        }else if (mType.equals(KoScaleType.Igrip1_v2)){

            rangs = Igirl1V2Util.getIgrip1V2Range(25,height,sex,0);
            return rangs;
        }else if (mType.equals(KoScaleType.T8_v2)){
            rangs = T8V2Util.getT8Range(height,sex,0,27);
            rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
            rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
            return rangs;
        }

        // Fallback for other types scales the first argument. For 170 with sex 0 the pair is
        // 0.0493 × 170 = 8.381 and 0.0531 × 170 = 9.027.
        if (sex == 0) {
            rangs[0] = 0.04930 * height;
            rangs[1] = height * 0.05310;
        } else {
            rangs[0] = 0.04450 * height;
            rangs[1] = height * 0.05008;
        }
        rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
        rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
        return rangs;
    }

    /**
     * Bone-mass [low, high] as fixed fractions of the first argument; setBmColorStatus passes the
     * weight. For 70 with sex 0 this gives 2.415 and 2.59 before formatting.
     */
    public static double[] getBmRang(double height, int sex) {
        double[] rangs = new double[2];
        if (sex == 0) {
            rangs[0] = 0.0345 * height;
            rangs[1] = height * 0.0370;
        } else {
            rangs[0] = 0.0318 * height;
            rangs[1] = height * 0.0371;
        }
        rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
        rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
        return rangs;
    }

    /**
     * The result does not depend on the arguments. Each call builds a new array of the same six
     * ascending thresholds, which setFatLvColorStatus reads as the edges of seven bands.
     */
    public static double[] getFatLvRange(KoScaleType koScaleType, int sex) {
        double[] fatRangs = {18.5, 23, 25, 30, 35, 40};

        return fatRangs;

    }

    /**
     * Protein limits: known types delegate with code 16, and other types scale the first argument.
     * For 170 with sex 0 that gives 17.085 to 30.6 before formatting.
     */
    public static double[] getPpMinMax(double height, int sex, KoScaleType koScaleType) {
        double[] rangs = new double[2];

        if (koScaleType.equals(KoScaleType.T9)) {
            return T9CalcUtil.getT9Limit(height, sex, 16);
        }else if ((koScaleType.equals(KoScaleType.TX))){
            return TxCalcUtil.getTXLimit(height, sex, 16);
        }else if ((koScaleType.equals(KoScaleType.Igrip2_v1))){
            return Igrip2Util.getIgrip2Limit(height, sex, 16);
        }else if ((koScaleType.equals(KoScaleType.Igrip1_v2))){
            return Igirl1V2Util.getIgrip1V2Limit(height, sex, 16);
        }else if ((koScaleType.equals(KoScaleType.T8_v2))){
            return T8V2Util.getT8Limit(height, sex, 16);
        }

        if (sex == 0) {
            rangs[0] = 0.10050 * height;
            rangs[1] = height * 0.18000;
        } else {
            rangs[0] = 0.08000 * height;
            rangs[1] = height * 0.175;
        }
        rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
        rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
        return rangs;
    }

    /**
     * Limits passed with code 14 for the known types. The fallback scales the first argument; for
     * 170 with sex 0 that is 73.1 to 124.1.
     */
    public static double[] getWtMinMax(double height, int sex, KoScaleType koScaleType) {
        double[] rangs = new double[2];

        if (koScaleType.equals(KoScaleType.T9)) {
            return T9CalcUtil.getT9Limit(height,sex,14);
        }else if (koScaleType.equals(KoScaleType.TX)){
            return TxCalcUtil.getTXLimit(height,sex,14);
        }else if (koScaleType.equals(KoScaleType.Igrip2_v1)){
            return Igrip2Util.getIgrip2Limit(height,sex,14);
        }else if (koScaleType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Limit(height,sex,14);
        }else if (koScaleType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Limit(height,sex,14);
        }
        if (sex == 0) {
            rangs[0] = 0.43000 * height;
            rangs[1] = height * 0.7300;
        } else {
            rangs[0] = 0.35000 * height;
            rangs[1] = height * 0.6100;
        }
        rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
        rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
        return rangs;
    }

    /**
     * T9, TX and T8_v2 pass code 27 while both Igrip types pass 25. The fallback for 170 with sex
     * 0 gives 7.48 to 11.9.
     */
    public static double[] getMtMinMax(double height, int sex, KoScaleType koScaleType) {

        double[] rangs = new double[2];
        if (koScaleType.equals(KoScaleType.T9)) {
            return T9CalcUtil.getT9Limit(height, sex, 27);
        }else if (koScaleType.equals(KoScaleType.TX)){
            return TxCalcUtil.getTXLimit(height, sex, 27);
        }else if (koScaleType.equals(KoScaleType.Igrip2_v1)){
            return Igrip2Util.getIgrip2Limit(height, sex, 25);
        }else if (koScaleType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Limit(height, sex, 25);
        }else if (koScaleType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Limit(height, sex, 27);
        }

        if (sex == 0) {
            rangs[0] = 0.04400 * height;
            rangs[1] = height * 0.07000;
        } else {
            rangs[0] = 0.03700 * height;
            rangs[1] = height * 0.057;
        }
        rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
        rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
        return rangs;
    }

    /**
     * 肌肉量范围值
     */
    public static double[] getRomKgMinMax(double height, int sex, KoScaleType koScaleType) {
        // All known types use code 19. In the fallback only the upper bound depends on sex: 170
        // gives 68 to 156.4 for sex 0 and 68 to 147.9 otherwise.
        double[] rangs = new double[2];
        if (koScaleType.equals(KoScaleType.T9)) {
            return T9CalcUtil.getT9Limit(height, sex, 19);
        }else if (koScaleType.equals(KoScaleType.TX)){
            return TxCalcUtil.getTXLimit(height, sex, 19);
        }else if (koScaleType.equals(KoScaleType.Igrip2_v1)){
            return Igrip2Util.getIgrip2Limit(height, sex, 19);
        }else if (koScaleType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Limit(height, sex, 19);
        }else if (koScaleType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Limit(height, sex, 19);
        }

        if (sex == 0) {
            rangs[0] = 0.4 * height;
            rangs[1] = height * 0.9200;
        } else {
            rangs[0] = 0.4 * height;
            rangs[1] = height * 0.870;
        }
        
        rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
        rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
        return rangs;
    }

    /**
     * Rosm 骨骼肌
     */
    public static double[] getRosmMinMax(double height, int sex, KoScaleType koScaleType) {
        // All known types use code 23. The fallback for 170 with sex 0 gives 59.5 to 90.61.
        double[] rangs = new double[2];

        if (koScaleType.equals(KoScaleType.T9)) {
            return T9CalcUtil.getT9Limit(height, sex, 23);
        }else if (koScaleType.equals(KoScaleType.TX)){
            return TxCalcUtil.getTXLimit(height, sex, 23);
        }else if (koScaleType.equals(KoScaleType.Igrip2_v1)){
            return Igrip2Util.getIgrip2Limit(height, sex, 23);
        }else if (koScaleType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Limit(height, sex, 23);
        }else if (koScaleType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Limit(height, sex, 23);
        }

        if (sex == 0) {
            rangs[0] = 0.3500 * height;
            rangs[1] = height * 0.53300;
        } else {
            rangs[0] = 0.2700 * height;
            rangs[1] = height * 0.45;
        }
        rangs[0] = DecimalUtil.formatDouble2(rangs[0]);
        rangs[1] = DecimalUtil.formatDouble2(rangs[1]);
        return rangs;
    }

    /**
     * bmi 根据方案不同去获取，新方案是去重新new一个
     */
    public static void setBmiColorStatus(double bmi, Context mContext, MeasureInfo measuredInfo, KoScaleType mType) {

        // Any known scale type replaces the NewHealthRange values with the fixed 18.5, 23, 25, 30
        // and 40. Bands are walked with strict less-than, so a BMI equal to a threshold falls into
        // the higher band; BMI 24 lands in the third band (yellow). Five thresholds make six
        // bands, so status_bmi needs at least six strings.
        double[] standarBmis = NewHealthRange.getBmiStandardValue("ko", true,mType);
        String[] status_bmi = NewHealthRange.getBmiDisplayStr(1, mContext, true);

        if (!mType.equals(KoScaleType.UNKNOW)){
            standarBmis = new double[]{18.5,23.0,25.0,30.0,40.0};
        }

        if (bmi < standarBmis[0]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(status_bmi[0]);
        } else if (bmi < standarBmis[1]) {
            measuredInfo.setStatus(status_bmi[1]);
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
        } else if (bmi < standarBmis[2]) {
            measuredInfo.setStatus(status_bmi[2]);
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
        } else if (bmi < standarBmis[3]) {
            measuredInfo.setStatus(status_bmi[3]);
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
        } else if (bmi < standarBmis[4]) {
            measuredInfo.setStatus(status_bmi[4]);
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
        } else {
            measuredInfo.setStatus(status_bmi[5]);
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
        }
    }

    /**
     * 体型
     */
    public static void setBodyLvColorStatus(double score, Context mContext, MeasureInfo measuredInfo, KoScaleType mType) {
        // Four thresholds split the score into five bands. Only the second is green and the third
        // yellow; both ends are red.
        String[] bodyState = NewHealthRange.getBodyTypeDisp();
        double[] standarBodys = NewHealthRange.getBodTypeStdValue();

        if (score < standarBodys[0]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(bodyState[0]);
        } else if (score < standarBodys[1]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(bodyState[1]);
        } else if (score < standarBodys[2]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
            measuredInfo.setStatus(bodyState[2]);
        } else if (score < standarBodys[3]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(bodyState[3]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(bodyState[4]);
        }
    }

    /**
     * A new array is built on each call, so a caller that edits it affects no one else.
     */
    public static String[] getBmKoUnKnowStatusString(){
        return new String[]{"낮음","표준","높음"};
    }

    /**
     * Three bands for minerals: below the low bound is red with the first label, otherwise green
     * with the second or third. getMtRang builds the range from the weight argument. T9 and T8_v2
     * then fetch it again straight from their utilities, without getMtRang's formatting.
     */
    public static void setMtColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, double weight, KoScaleType mType) {
        String[] state = {"낮음", "표준", "높음"};
        double[] rangs = getMtRang(weight, user.getSex(),mType);
        if (mType.equals(KoScaleType.T9)) {
            rangs = T9CalcUtil.getT9Range(weight, user.getSex(), 0, 27);
        }

        if (mType.equals(KoScaleType.T8_v2)) {
            rangs = T8V2Util.getT8Range(weight, user.getSex(), 0, 27);
        }

        if (result < rangs[0]) {

            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(state[0]);
        } else if (result < rangs[1]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state[1]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state[2]);
        }
    }

    /**
     * 内脏脂肪
     */
    public static void setUviColorStatus(double result, Context mContext, MeasureInfo measuredInfo, KoScaleType mType) {
        // Lower is better here: below the first threshold is green, below the second yellow,
        // otherwise red.
        String[] status_uvi = NewHealthRange.getUviDisplayStr(1, mContext);
        double[] standardValues = NewHealthRange.getUviStandardValue(1);

        if (result < standardValues[0]) {

            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(status_uvi[0]);
        } else if (result < standardValues[1]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
            measuredInfo.setStatus(status_uvi[1]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(status_uvi[2]);
        }
    }

    /**
     * 肌肉量方案KG
     */
    public static void setRomColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, double weight, KoScaleType mType) {
        // Starts from NewHealthRange's muscle range, then swaps in the utility range with code 19
        // for T9 and T8_v2. The bounds are compared to the result directly, whereas
        // setRosmColorStatus scales its bounds by weight.
        String[] state_ROM = NewHealthRange.getRomDisplayStr(mContext, true, mType);
        double[] rangs = NewHealthRange.getRomStandardValue(1, user.getSex(), user.getHeight(), weight, true, mType);

        if (mType.equals(KoScaleType.T9)) {
            rangs = T9CalcUtil.getT9Range(weight, user.getSex(), 0, 19);
        }
        if (mType.equals(KoScaleType.T8_v2)) {
            rangs = T8V2Util.getT8Range(weight, user.getSex(), 0, 19);
        }

        if (result < rangs[0]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(state_ROM[0]);
        } else if (result < rangs[1]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state_ROM[1]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state_ROM[2]);
        }
    }

    /**
     * 骨骼肌方案KG
     */
    public static void setRosmColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, double weight, KoScaleType mType) {
        // The range is read as percentages of the weight argument. With bounds 30 and 40 and
        // weight 70, the kg cut-offs are 21 and 28, so a result of 25 gets the second label.
        String[] state_ROM = NewHealthRange.getRosmDisplayStr(mContext, true, mType);

        double[] rangs = NewHealthRange.getRosmStandardValue(1, user.getSex(), true, weight, mType);
        if (mType.equals(KoScaleType.T9)) {
            rangs = T9CalcUtil.getT9Range(weight, user.getSex(), 0, 23);
        }
        if (mType.equals(KoScaleType.T8_v2)) {
            rangs = T8V2Util.getT8Range(weight, user.getSex(), 0, 23);
        }

        if (result < rangs[0] * weight / 100) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(state_ROM[0]);
        } else if (result < rangs[1] * weight / 100) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state_ROM[1]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state_ROM[2]);
        }
    }

    /**
     * 体脂率
     */
    public static void setBfrColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, KoScaleType mType) {
        // Known scale types use four thresholds and five states; UNKNOW uses three thresholds and
        // four states. NewHealthRange therefore has to return arrays long enough for the branch
        // taken.
        double[] rangs = NewHealthRange.getBfrStandardValue(1, user.getSex(), CalcAge.getAge(user.getBirthday()), mType);
        String[] states = NewHealthRange.getBfrDisplayStr(1, mContext, mType);

        if (!mType.equals(KoScaleType.UNKNOW)) {
            if (result < rangs[0]) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
                measuredInfo.setStatus(states[0]);
            } else if (result < rangs[1]) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
                measuredInfo.setStatus(states[1]);
            } else if (result < rangs[2]) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
                measuredInfo.setStatus(states[2]);
            } else if (result < rangs[3]) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
                measuredInfo.setStatus(states[3]);
            } else {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
                measuredInfo.setStatus(states[4]);
            }
        }else {
            if (result < rangs[0]) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
                measuredInfo.setStatus(states[0]);
            } else if (result < rangs[1]) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
                measuredInfo.setStatus(states[1]);
            } else if (result < rangs[2]) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
                measuredInfo.setStatus(states[2]);
            } else {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
                measuredInfo.setStatus(states[3]);
            }
        }

        // Runs after the banding and overrides it, so a zero or negative result always ends with
        // colour 0 and an empty status.
        if (result <= 0){
            measuredInfo.setColor(0);
            measuredInfo.setStatus("");
        }
    }

    /**
     * 体脂肪量
     */
    public static void setFatMassColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, double weight, KoScaleType mType) {
        // Same banding as setBfrColorStatus, but on fat mass. Each percentage threshold becomes kg
        // through weight / 100, so a 20 threshold on 70 kg compares the result against 14. There
        // is no final reset for results at or below 0.
        String[] states = NewHealthRange.getBfrDisplayStr(1, mContext, mType);
        double[] rangs = NewHealthRange.getBfrStandardValue(1, user.getSex(), CalcAge.getAge(user.getBirthday()), mType);

        if (!mType.equals(KoScaleType.UNKNOW)) {
            if (result < rangs[0] * weight / 100) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.red));
                measuredInfo.setStatus(states[0]);
            } else if (result < rangs[1] * weight / 100) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
                measuredInfo.setStatus(states[1]);
            } else if (result < rangs[2] * weight / 100) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
                measuredInfo.setStatus(states[2]);
            } else if (result < rangs[3] * weight / 100) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
                measuredInfo.setStatus(states[3]);
            } else {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
                measuredInfo.setStatus(states[4]);
            }
        }else {
            if (result < rangs[0] * weight / 100) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
                measuredInfo.setStatus(states[0]);
            } else if (result < rangs[1] * weight / 100) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
                measuredInfo.setStatus(states[1]);
            } else if (result < rangs[2] * weight / 100) {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
                measuredInfo.setStatus(states[2]);
            } else {
                measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
                measuredInfo.setStatus(states[3]);
            }
        }
    }

    /**
     * 水分方案kg
     */
    public static void setWaterKgColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, double weight, KoScaleType mType) {
        // Water bounds are percentages of weight, swapped for the utility range with code 14 on T9
        // and T8_v2. Bounds 50 and 65 on 70 kg give cut-offs of 35 and 45.5.
        String[] state_water = NewHealthRange.getWaterDisplayStr(mContext, true, mType);

        double[] rangs = NewHealthRange.getWaterStandardValue(weight, 1, user.getSex(), true, mType);
        if (mType.equals(KoScaleType.T9)) {
            rangs = T9CalcUtil.getT9Range(weight,user.getSex(),0,14);
        }
        if (mType.equals(KoScaleType.T8_v2)) {
            rangs = T8V2Util.getT8Range(weight,user.getSex(),0,14);
        }

        if (result < rangs[0] * weight / 100) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(state_water[0]);
        } else if (result < rangs[1] * weight / 100) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state_water[1]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state_water[2]);
        }
    }

    /**
     * 蛋白质kg显示
     */
    public static void setPpKgColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, double weight, KoScaleType mType) {
        // Protein uses the same percent-of-weight scaling. T9 and T8_v2 take their range with code
        // 16; everything else keeps NewHealthRange's values.
        String[] state_pp = NewHealthRange.getPPDisplayStr(1, mContext, true, mType);

        double[] rangs = NewHealthRange.getPpStandardValue(weight, 1, user.getSex(), true, mType);
        if (mType.equals(KoScaleType.T9)) {
            rangs = T9CalcUtil.getT9Range(weight,user.getSex(),0,16);
        }
        if (mType.equals(KoScaleType.T8_v2)) {
            rangs = T8V2Util.getT8Range(weight,user.getSex(),0,16);
        }

        if (result < rangs[0] * weight / 100) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(state_pp[0]);
        } else if (result < rangs[1] * weight / 100) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state_pp[1]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state_pp[2]);
        }
    }

    /**
     * 腰臀比
     */
    public static void setWhrColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, double weight, KoScaleType mType) {

        // The ratio is rounded with DecimalUtil.formatDouble2 before comparison, so the bands see
        // the shown value. For sex 0 the cut-offs are 0.90 and 1.0, so 0.95 falls in the middle,
        // yellow band.
        String[] states_Status = new String[] { "낮은위험", "중간위험", "높은위험" };
        result = DecimalUtil.formatDouble2(result);
        double[] rangs = getWHRRang(user.getSex());

        if (result < rangs[0]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(states_Status[0]);
        } else if (result < rangs[1]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
            measuredInfo.setStatus(states_Status[1]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(states_Status[2]);
        }
    }

    /**
     * 获得体型
     */
    public static void setFatLvColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, double weight, KoScaleType mType) {

        // Six thresholds make seven bands, so getBodyTypeDisplayStr must supply at least seven
        // strings or the top band indexes past the end. With the fixed thresholds, 24 lands at
        // index 2 (yellow) and 41 at index 6.
        double[] rangs = getFatLvRange(mType, user.getSex());
        String[] fatRang = NewHealthRange.getBodyTypeDisplayStr(1, mContext, true);

        if (result < rangs[0]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(fatRang[0]);
        } else if (result < rangs[1]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(fatRang[1]);
        } else if (result < rangs[2]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
            measuredInfo.setStatus(fatRang[2]);
        } else if (result < rangs[3]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
            measuredInfo.setStatus(fatRang[3]);
        } else if (result < rangs[4]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(fatRang[4]);
        } else if (result < rangs[5]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(fatRang[5]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(fatRang[6]);
        }
    }

    /**
     * 肌肉量
     */
    private static int getRomStatusColor(double[] rangs, double result, Context mContext) {
        // Only the middle band is green; results below or above the range are both red.
        if (result < rangs[0]) {
            return ContextCompat.getColor(mContext, R.color.status_red);
        } else if (result < rangs[1]) {
            return ContextCompat.getColor(mContext, R.color.status_green);
        } else {
            return ContextCompat.getColor(mContext, R.color.status_red);
        }
    }

    private static int getSfStatusColor(double[] rangs, double result, Context mContext) {
        // The middle band is yellow and both outer bands red; it only returns a colour and sets
        // nothing.
        if (result < rangs[0]) {
            return ContextCompat.getColor(mContext, R.color.status_red);
        } else if (result < rangs[1]) {
            return ContextCompat.getColor(mContext, R.color.status_yellow);
        } else {
            return ContextCompat.getColor(mContext, R.color.status_red);
        }
    }

    /**
     * Bone-mass limits with code 9 for every known type; UNKNOW gets a new {0, 0} pair.
     */
    public static double[] getBmMinMax(double height, int sex, KoScaleType mType) {

        if (mType.equals(KoScaleType.T9)) {
            return T9CalcUtil.getT9Limit(height, sex, 9);
        }else if (mType.equals(KoScaleType.TX)){
            return TxCalcUtil.getTXLimit(height, sex, 9);
        }else if (mType.equals(KoScaleType.Igrip2_v1)){
            return Igrip2Util.getIgrip2Limit(height, sex, 9);
        }else if (mType.equals(KoScaleType.Igrip1_v2)){
            return Igirl1V2Util.getIgrip1V2Limit(height, sex,9);
        }else if (mType.equals(KoScaleType.T8_v2)){
            return T8V2Util.getT8Limit(height, sex,9);
        }

        return new double[2];
    }

    /**
     * Like isEleScale, but reads the electrode count from a WeightInfo and has no fallback for a
     * null language.
     */
    public static boolean isKoEleSclae(WeightInfo weight, String mLange) {
        if (!mLange.contains("ko")) {
            return false;
        }
        if (weight.getElectrode() == 8) {
            return true;
        }
        return false;
    }

    /**
     * All four detectors run before any result is used. When more than one matches, T9 wins over
     * Igrip2, Igrip2 over T8, and T8 over Igrip1V2; none matching gives UNKNOW.
     */
    public static KoScaleType getKoScaleType(WeightInfo weight, String mLange) {
        boolean isT9 = T9CalcUtil.isT9Scale(weight, mLange);
        boolean isIgrip2 = Igrip2Util.isIgrip2(weight, mLange);
        boolean isT8 = T8V2Util.isT8Scale(weight, mLange);
        boolean isIgrip1V2 = Igirl1V2Util.isIgirp1V2Scale(weight, mLange);
        if (isT9) {
            return KoScaleType.T9;
        }
        if (isIgrip2) {
            return KoScaleType.Igrip2_v1;
        }
        if (isT8) {
            return KoScaleType.T8_v2;
        }
        if (isIgrip1V2) {
            return KoScaleType.Igrip1_v2;
        }
        return KoScaleType.UNKNOW;
    }


    /**
     * Every scale type ends with the same three labels. The fallback range is getBmRang on weight;
     * T9 and T8_v2 use their utility range with code 9, while the Igrip types pass 9 as the first
     * argument.
     */
    public static void setBmColorStatus(User user, double bm, Context mContext, MeasureInfo measuredInfo, double weight, KoScaleType mType) {
        String[] state = {"낮음", "표준", "높음"};

        if (!mType.equals(KoScaleType.UNKNOW)) {
            state[0] = "낮음";
            state[1] = "표준";
            state[2] = "높음";
        }

        double[] rangs = getBmRang(weight, user.getSex());
        if (mType.equals(KoScaleType.T9)) {
            rangs = T9CalcUtil.getT9Range(weight, user.getSex(), 0, 9);
        }else if (mType.equals(KoScaleType.T8_v2)){
            rangs = T8V2Util.getT8Range(weight, user.getSex(), 0, 9);
        }else if (mType.equals(KoScaleType.Igrip2_v1)){
            rangs = Igrip2Util.getIgrip2Range(9, weight, user.getSex(), 0);
        }else if (mType.equals(KoScaleType.Igrip1_v2)){
            rangs = Igirl1V2Util.getIgrip1V2Range(9, weight, user.getSex(), 0);
        }

        // Only values below the low bound are red; the standard and high bands are both green.
        if (bm < rangs[0]) {

            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(state[0]);
        } else if (bm < rangs[1]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state[1]);
        } else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state[2]);
        }
    }

    /**
     * Fixed cut-offs per sex: sex 0 gets 0.90 and 1.0, others 0.8 and 0.85, both read as the upper
     * edges of the first two bands.
     */
    public static double[] getWHRRang(int sex) {
        double[] rangs = new double[2];
        if (sex == 0) {
            rangs[0] = 0.90;
            rangs[1] = 1;
        } else {
            rangs[0] = 0.8;
            rangs[1] = 0.85;
        }
        return rangs;
    }

    public static double getLowBfrRandomParams() {
        // nextDouble lies in [0, 1), so the result lies in [3.0, 3.3). A new Random is created on
        // every call.
        return new Random().nextDouble() * 0.2999999999999998 + 3.0;
    }

    /**
     * 体脂率超出3~60时，按体重得到的偏移量拉回范围内
     */
    public static double getBfrInRange(double bfr,double w) {
        // The offset is one to three tenths and depends only on the weight digits, so the same
        // weight always clamps to the same value. For 65.3 kg the digits of 6530 sum to 14, and 14
        // % 3 + 1 = 3. A bfr of 1.5 then becomes about 3.3 and 72 about 59.7 (float arithmetic).
        // Values from 3 to 60 pass through unchanged.
        int randInt = ICAlgSigmonDualFour_getRand((float) w, 3);
        if (bfr < 3){
            bfr = (3 + randInt/10.0f);
        }else if (bfr > 60){
            bfr = (60 - randInt/10.0f);
        }
        return bfr;
    }

    /**
     * Sums the decimal digits of weight × 100, takes that sum modulo aim and adds 1, giving 1 to
     * aim. A weight of zero or below skips the loop and returns 1.
     */
    private static int ICAlgSigmonDualFour_getRand(float weight, int aim) {
        int value = ICAlgSigmonDualFour_getInt(weight);
        int count = 0;
        while (value > 0){
            count += value%10;
            value /= 10;
        }
        count = count % aim;
        return count + 1;
    }

    /**
     * Truncates weight × 100, but rounds up when the fraction is at least 0.999, so a float
     * product like 6529.9995 counts as 6530 rather than 6529.
     */
    private static int ICAlgSigmonDualFour_getInt(float weight) {
        float f = (float) ((double) weight * Math.pow(10.0d, 2.0d));
        int i = (int) f;
        if (f - ((float) i) >= 0.999f){
            i += 1;
        }
        return i;
    }

    /**
     * Sex 0 and others have separate regressions over all five impedances, height and weight, each
     * giving a fraction. The ×100 turns it into a percentage, and getBfrInRange then keeps it
     * within 3 to 60. The WeightInfo is not written; getIgirl1V2PartBfr and getIgirl1V2PartSkm
     * store the result themselves.
     */
    public static double getIgrip1V2Bfr(User user, WeightInfo scaleData, ElectrodeInfo info) {
        double V2Bfr;
        double height = user.getHeight();
        double weight = scaleData.getWeight_kg();
        double im = info.getImp();
        double im2 = info.getImp2();
        double im3 = info.getImp3();
        double im4 = info.getImp4();
        double im5 = info.getImp5();
         if (user.getSex() == 0){
             V2Bfr = 0.006561 * weight - 0.000298 * im2 - 0.000127 * im3 - 0.001857 * im4 + 0.000950 * im5 + 0.001369 * im - 0.007365 * height +0.570272;
         }else {
             V2Bfr = 0.009448 * weight + 0.000014 * im3 - 0.000014 * im2 - 0.000943 * im4 + 0.000510 * im5 + 0.000778 * im - 0.008346 * height + 0.664709;
         }

        V2Bfr = V2Bfr * 100.0d;
        double bfrInRange = getBfrInRange(V2Bfr, weight);
        LogUtil.logV("getIgrip1V2Bfr 体脂率:", V2Bfr + " ");
        LogUtil.logV("getIgrip1V2Bfr getBfrInRange 体脂率:", bfrInRange + " ");
        return bfrInRange;
    }
    /**
     * Built on getIgrip1V2Skm and getIgrip1V2Whr. Both work from the bfr stored on scaleData, so
     * visceral fat follows the saved bfr rather than a fresh getIgrip1V2Bfr.
     */
    public static double getIgrip1V2Uvi(User user, WeightInfo scaleData, ElectrodeInfo info) {

        double uviResult;
        double weight = scaleData.getWeight_kg();

        double skm_kg = getIgrip1V2Skm(user, scaleData, info);
        double bmr = getIgrip1V2Whr(user, scaleData, info);

        uviResult = 0.452039 * weight - 0.774808 * skm_kg + 5.423244 * bmr -6.496948;

        return uviResult;
    }
    /**
     * Fat-free mass: 70 kg at 20% gives 70 − 14 = 56. Every Igrip1V2 helper below goes through
     * this, so all depend on the stored bfr.
     */
    public static double get8eleFfm(double weight,double bfr){
        double ffm = weight - weight * bfr / 100;
        return ffm;
    }

    public static double getIgrip1V2Skm(User user, WeightInfo scaleData, ElectrodeInfo info) {
        double skmKg = 0;
        double height = user.getHeight();
        int sex = user.getSex();
        // Raw user sex enters without the remapping used by the generic 8-electrode formulas.
        skmKg = -0.015717 * height - 0.163382 * sex  + 0.660723 * getIgrip1V2Rom(user, scaleData, info) - 0.201168;

        return skmKg;
    }

    /**
     * Since getIgrip1V2Mt is ffm minus water minus protein, this muscle value works out to water
     * plus protein. For ffm 56 that is about 41.063 + 11.116 = 52.179.
     */
    public static double getIgrip1V2Rom(User user, WeightInfo scaleData, ElectrodeInfo info) {

        double w = scaleData.getWeight_kg();
        double ffm = get8eleFfm(w,scaleData.getBfr());
        double MT = getIgrip1V2Mt(user, scaleData, info);
        double romkg = ffm - MT;

        return romkg;
    }

    public static double getIgrip1V2Bm(User user, WeightInfo scaleData, ElectrodeInfo info) {

        double bm = 0.0;
        double height = user.getHeight();
        double weight = scaleData.getWeight_kg();
        double sex =  user.getSex();

        double im1 = info.getImp();

        double im2 = info.getImp2();
        double im3 = info.getImp3();
        double im4 = info.getImp4();
        double im5 = info.getImp5();

        // Unlike the other Igrip1V2 helpers, this reads all five impedances instead of ffm, with
        // sex as a double. The whole sum is divided by 1000.
        bm = (26.212577 * sex +20.394436 * height +6.097545* weight + im2*0.752383 -im3*.445842 + im4*1.341500 -im5*0.584270 - im1*1.954048-631.822522)/1000.0;
        return bm;
    }

    /**
     * Minerals by subtraction. With ffm 56, water is 0.036342 + 0.732621 × 56 ≈ 41.063 and protein
     * is 0.203185 × 56 − 0.262180 ≈ 11.116, leaving about 3.821.
     */
    public static double getIgrip1V2Mt(User user, WeightInfo scaleData, ElectrodeInfo info) {

        double Mt = 0.0;
        double w = scaleData.getWeight_kg();

        double ffm = get8eleFfm(w,scaleData.getBfr());
        double nweightcontent = getIgrip1V2CotainWater(user, scaleData, info);
        double nbone = getIgrip1V2Pp(user, scaleData, info);
        Mt =ffm-nweightcontent-nbone;
        return Mt;
    }

    public static double getIgrip1V2Whr(User user, WeightInfo scaleData, ElectrodeInfo info) {
        double whr;
        double height = user.getHeight();
        double weight = scaleData.getWeight_kg();
        double ffm = get8eleFfm(weight,scaleData.getBfr());
        int sex = user.getSex();
        // Mixes weight, skeletal muscle from getIgrip1V2Skm, ffm, raw sex and height, so it also
        // follows the stored bfr.
        whr = 0.007588 * weight + 0.044750 * getIgrip1V2Skm(user, scaleData, info) - 0.036680 * ffm - 0.029900 * sex + 0.002569 * height + 0.510985;
        return whr;
    }

    public static double getIgrip1V2Bmr(User user, WeightInfo scaleData, ElectrodeInfo info) {

        double bmr = 0.0;

        double weight = scaleData.getWeight_kg();

        double ffm = get8eleFfm(weight,scaleData.getBfr());
        // Linear in ffm alone: ffm 56 gives 370 + 21.6 × 56 = 1579.6.
        bmr = 370+21.6*ffm;
        return bmr;

    }

    public static double getIgrip1V2Pp(User user, WeightInfo scaleData, ElectrodeInfo info) {

        double nbone = 0.0;

        double weight = scaleData.getWeight_kg();

        double ffm = get8eleFfm(weight,scaleData.getBfr());

        // Protein from ffm alone; ffm 56 gives about 11.116, and ffm below about 1.29 gives a
        // negative value.
        nbone = 0.203185*ffm-0.262180;
        return nbone;
    }

    public static double getIgrip1StandardWt(User user, WeightInfo scaleData, ElectrodeInfo info) {

        double stdw = 0.0;

        double height = user.getHeight();
        double weight = scaleData.getWeight_kg();
        double im3 = info.getImp3();
        double im2 = info.getImp2();
        double im5 = info.getImp5();
        double im4 = info.getImp4();

        // Sex 0 and others use different coefficients; the first impedance is not part of either
        // formula.
        if (user.getSex() == 0) {
            stdw = 0.006064 * weight + 0.000384 * im2 - 0.000644 * im3 + 0.000584 * im4 + 0.001274 * im5 - 0.004640 * height + 0.852270;
        } else {
            stdw = 0.005454 * weight + 0.000224 * im2 - 0.000674 * im3 + 0.000184 * im4 + 0.001240 * im5 - 0.002044 * height + 0.629810;
        }

        return stdw;
    }

    public static double getIgrip1V2CotainWater(User user, WeightInfo scaleData, ElectrodeInfo info) {
        double ffm = get8eleFfm(scaleData.getWeight_kg(), scaleData.getBfr());
        // Water from ffm alone: ffm 56 gives about 41.063.
        double nweightcontent = 0.036342 + 0.732621 * ffm;
        return nweightcontent;
    }

    public static double[] getIgirl1V2PartBfr(User user, WeightInfo weight, List<Double> adc) {

        double[] parts;

        double h = user.getHeight();

        double w = weight.getWeight_kg();

        // The first five adc values become imp to imp5 in order, so adc needs at least five
        // entries. The computed bfr is written into weight, and the later steps of this method
        // read it back.
        ElectrodeInfo info = new ElectrodeInfo();
        info.setImp(adc.get(0));
        info.setImp2(adc.get(1));
        info.setImp3(adc.get(2));
        info.setImp4(adc.get(3));
        info.setImp5(adc.get(4));
        weight.setBfr(getIgrip1V2Bfr(user,weight,info));

        // bfrKg and ffm both derive from the bfr just stored; 20% of 70 kg gives 14 kg of fat and
        // 56 kg fat-free.
        double bfrKg = weight.getBfr() / 100 * w;

        double ffm = get8eleFfm(weight.getWeight_kg(),weight.getBfr());

        int sex =  user.getSex();
        parts = new double[10];
        double im = adc.get(0);
        double im2 = adc.get(1);
        double im3 = adc.get(2);
        double im4 = adc.get(3);
        double im5 = adc.get(4);

        // A muscle estimate from ffm. trunk_Bfr × romResult below equals w − bfrKg, the fat-free
        // mass, as long as romResult is not zero.
        double romResult = 0.935806 * ffm - 0.225838;

        // Each segment fat mass is a regression fraction over sex, height, weight and the five
        // impedances, times total fat mass.
        double len_R_Bfr = (0.004912 * sex -0.000020* h-0.000042* w+0.000034* im2-0.000002* im3+0.000108* im4-0.000017* im5-0.000073* im+0.074093) *bfrKg;
        double len_L_Bfr = (0.003779 * sex -0.000084* h+0.000039* w+0.000027* im2-0.000032* im3+0.000028* im4+0.000026* im5-0.000030* im+0.071435) *bfrKg;
        double body_Bfr = (-0.057009 * sex -0.002117* h+0.001441* w-0.000210* im2-0.000074* im3-0.000952* im4+0.001137* im5+0.000115* im+0.773493) *bfrKg;
        double len_R_P_L_Bfr = (0.023429 * sex +0.001174* h-0.000728* w+0.000063* im2+0.000022* im3+0.000309* im4-0.000502* im5+0.000025* im+0.030966) *bfrKg;
        double len_L_P_L_Bfr = (0.024888 * sex +0.001048* h-0.000709* w+0.000086* im2+0.000087* im3+0.000506* im4-0.000645* im5-0.000037* im+0.050013) *bfrKg;
        double trunk_Bfr = (w -bfrKg) / romResult;

        // Segment fat share is segment fat over segment fat plus a lean part, where the lean part
        // is another regression fraction times fat-free mass. With 5 kg of segment fat and a lean
        // part of 0.06 × 56 = 3.36, the share is 5 / 8.36 ≈ 0.598.
        double ichBfr  = len_R_Bfr/(len_R_Bfr+(-0.003770 * sex +0.000109* h-0.000112* w-0.000009* im2+0.000025* im3+0.000214* im4-0.000018* im5-0.000118* im+0.061733)*trunk_Bfr*romResult);
        double jchBfr = len_L_Bfr/(len_L_Bfr+(-0.002463 * sex +0.000042* h-0.000083* w+0.000095* im2-0.000115* im3+0.000173* im4-0.000016* im5-0.000085* im+0.073857)*trunk_Bfr*romResult);
        double trunk_P_L_Bfr = body_Bfr/(body_Bfr+(-0.002026 * sex -0.000523* h-0.000078* w+0.000107* im2-0.000209* im3-0.000218* im4+0.000252* im5+0.000140* im+0.563068)*trunk_Bfr*romResult);
        double ich_P_L_Bfr = len_R_P_L_Bfr/(len_R_P_L_Bfr+(0.002695 * sex +0.000179* h+0.000151* w-0.000123* im2+0.000177* im3-0.000286* im4+0.000086* im5+0.000032* im+0.149791)*trunk_Bfr*romResult);
        double jch_P_L_Bfr = len_L_P_L_Bfr/(len_L_P_L_Bfr+(0.005565 * sex +0.000193* h+0.000123* w-0.000070* im2+0.000122* im3+0.000116* im4-0.000304* im5+0.000031* im+0.151551)*trunk_Bfr*romResult);


        // Shares are scaled to percent and formatted with CalcUtil.formatDouble1. Only slots 0 to
        // 4 are written, so slots 5 to 9 keep the default 0.0. Slot order: ichBfr, ich_P_L_Bfr,
        // jchBfr, jch_P_L_Bfr, trunk_P_L_Bfr.
        parts[0]= CalcUtil.formatDouble1(ichBfr*100);
        parts[1]= CalcUtil.formatDouble1(ich_P_L_Bfr*100);
        parts[2]= CalcUtil.formatDouble1(jchBfr*100);
        parts[3]= CalcUtil.formatDouble1(jch_P_L_Bfr*100);
        parts[4]= CalcUtil.formatDouble1(trunk_P_L_Bfr*100);

        LogUtil.logV("IGirp1_v2", "lhBfr " + ichBfr + " result " + parts[0]);
        LogUtil.logV("IGirp1_v2", "rhBfr " + jchBfr + " result " + parts[1]);
        LogUtil.logV("IGirp1_v2", "trunkBfr " + trunk_P_L_Bfr + " result " + parts[2]);
        LogUtil.logV("IGirp1_v2", "lfBfr " + ich_P_L_Bfr + " result " + parts[3]);
        LogUtil.logV("IGirp1_v2", "rfBfr " + jch_P_L_Bfr + " result " + parts[4]);

        return parts;
    }

    public static double[] getIgirl1V2PartSkm(User user, WeightInfo weight, ElectrodeInfo info, List<Double> adc) {
        double[] parts;

        double h = user.getHeight();

        double w = weight.getWeight_kg();

        // bfr is recomputed from info and stored on weight first, because getIgrip1V2Rom below
        // reads the stored value.
        double bfr = getIgrip1V2Bfr(user,weight,info);
        weight.setBfr(bfr);
        double ffm = get8eleFfm(weight.getWeight_kg(),bfr);

        int sex =  user.getSex();
        parts = new double[5];
        double im = adc.get(0);
        double im2 = adc.get(1);
        double im3 = adc.get(2);
        double im4 = adc.get(3);
        double im5 = adc.get(4);

        double romResult = getIgrip1V2Rom(user,weight,info);
        LogUtil.logV("IGirp1_v2","ZB " + romResult);
        LogUtil.logV("IGirp1_v2","R " + ffm);
        LogUtil.logV("IGirp1_v2","H " + w);
        // Same formula as getIgrip1V2Skm, reusing the muscle value just computed instead of
        // recomputing it.
        double skmResult = -0.015717 * h - 0.163382 * sex  + 0.660723 * romResult - 0.201168;

        double romResult1  = (0.935806 * ffm - 0.225838);
        // romResult1 multiplies and then divides, so each segment is its regression fraction times
        // skmResult; a fraction of 0.06 with skmResult 30 gives 1.8 kg.
        double ich_Skm_Kg =  (-0.003770 * sex +0.000109* h-0.000112* w-0.000009* im2+0.000025* im3+0.000214* im4-0.000018* im5-0.000118* im+0.061733)*romResult1*skmResult/romResult1;
        double jch_Skm_Kg = (-0.002463 * sex +0.000042* h-0.000083* w+0.000095* im2-0.000115* im3+0.000173* im4-0.000016* im5-0.000085* im+0.073857)*romResult1*skmResult/romResult1;
        double trunk_Skm_Kg = (-0.002026 * sex -0.000523* h-0.000078* w+0.000107* im2-0.000209* im3-0.000218* im4+0.000252* im5+0.000140* im+0.563068)*romResult1*skmResult/romResult1;
        double len_R_SKm_Kg = (0.002695 * sex +0.000179* h+0.000151* w-0.000123* im2+0.000177* im3-0.000286* im4+0.000086* im5+0.000032* im+0.149791)*romResult1*skmResult/romResult1;
        double len_L_Skm_Kg = (0.005565 * sex +0.000193* h+0.000123* w-0.000070* im2+0.000122* im3+0.000116* im4-0.000304* im5+0.000031* im+0.151551)*romResult1*skmResult/romResult1;

        // Slot order: ich, len_R, jch, len_L, trunk, each formatted with CalcUtil.formatDouble2.
        parts[0]= CalcUtil.formatDouble2(ich_Skm_Kg);
        parts[1]= CalcUtil.formatDouble2(len_R_SKm_Kg);
        parts[2]= CalcUtil.formatDouble2(jch_Skm_Kg);
        parts[3]= CalcUtil.formatDouble2(len_L_Skm_Kg);
        parts[4]= CalcUtil.formatDouble2(trunk_Skm_Kg);

        LogUtil.logV("IGirp1_v2", "lhSkmKg " + ich_Skm_Kg + " result " + parts[0]);
        LogUtil.logV("IGirp1_v2", "rhSkmKg " + jch_Skm_Kg + " result " + parts[1]);
        LogUtil.logV("IGirp1_v2", "trunkSkmKg " + trunk_Skm_Kg + " result " + parts[2]);
        LogUtil.logV("IGirp1_v2", "lfSkmKg " + len_R_SKm_Kg + " result " + parts[3]);
        LogUtil.logV("IGirp1_v2", "rfSkmKg " + len_L_Skm_Kg + " result " + parts[4]);

        return parts;
    }

    public static void setWtColorStatus(User user, double result, Context mContext, MeasureInfo measuredInfo, KoScaleType mType) {
        // The result is also passed to getWtStandardValue, so the bands may depend on the value
        // being classified. Three thresholds give four bands, and the final reset for results at
        // or below 0 matches setBfrColorStatus.
        double[] rangs = NewHealthRange.getWtStandardValue(1, user.getSex(), user.getHeight(), result, mType);

        String[] state = NewHealthRange.getWtDisplayStr(1, mContext, mType);

        if (result < rangs[0]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(state[0]);
        }else if (result < rangs[1]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_green));
            measuredInfo.setStatus(state[1]);
        }else if (result < rangs[2]) {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_yellow));
            measuredInfo.setStatus(state[2]);
        }else {
            measuredInfo.setColor(ContextCompat.getColor(mContext, R.color.status_red));
            measuredInfo.setStatus(state[3]);
        }

        if (result <= 0){
            measuredInfo.setColor(0);
            measuredInfo.setStatus("");
        }
    }

    /**
     * Decides which bfa type a Korean reading uses. For the supported types, or for any
     * 8-electrode reading, all indices are then recomputed through IcCustomBfaHelper and written
     * into weight. JsonMap maps device id to a bfa type string, and the map is rewritten into
     * SpHelper under "DevBfaMap" when the device's impedance count contradicts it.
     */
    public static void changeBfrOrNot(WeightInfo weight,String JsonMap,User user,ElectrodeInfo info,Context context){

        if (!SpHelper.getLanguage().contains("ko")){
            return;
        }

        // A non-positive adc means there is no usable impedance, so the reading is left exactly as
        // it was.
        if (weight.getAdc() <= 0){
            //非法的数据
            return;
        }


        // The binding may be null; each later use checks for that before reading it.
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByDevId(weight.getDevice_id());
            /**
             * v2算法选择
             */
            HashMap<String, String> strToMap = GsonUtil.jsonToStrMap(JsonMap);
            // When the map has no entry for the device, v2Type is null and control goes to the
            // else branch, which derives a type from the binding.
            String v2Type = strToMap.get(weight.getDevice_id());
            LogUtil.logV("韩语新算法计算","JsonMap " + JsonMap);
            LogUtil.logV("韩语新算法计算","wt " + weight.toString());
            if (v2Type != null){

                // A non-integer map value is ignored and the previous bfa type is kept; the string
                // checks below still run.
                try {
                    weight.setBfa_type(Integer.parseInt(v2Type));
                }catch (Exception e){

                }

                // A mapped 2802 on a 5-impedance device is downgraded to 2801. A type-16 binding
                // is set to 8 and the map entry rewritten. This branch persists only the map,
                // while the else branch saves the binding through GreenDaoManager.
                if (DataUtil.is5ImpDev(weight) && v2Type.equalsIgnoreCase("2802")){

                    if (bindInfo != null && bindInfo.getType() == 16){
                        bindInfo.setType(8);
                        strToMap.put(weight.getDevice_id(), "2801");
                        SpHelper.putString("DevBfaMap",GsonUtil.beanToJson(strToMap));
                    }

                    weight.setBfa_type(2801);
                }

                // A 10-impedance device always ends as 2802 whatever the map said; the binding
                // becomes 16 and the map entry 2802 when they differ.
                if (DataUtil.is10ImpDev(weight)){
                    if (bindInfo!=null&&bindInfo.getType()!=16){
                        bindInfo.setType(16);
                        strToMap.put(weight.getDevice_id(), "2802");
                        SpHelper.putString("DevBfaMap",GsonUtil.beanToJson(strToMap));
                    }

                    weight.setBfa_type(2802);
                }

            }else {//如果没长存v2的算法  先赋值一个
                // Without a map entry the binding decides. Type 8 with 10 impedances becomes 2802
                // and binding 16, and other type-8 readings become 10. Type 16 with 5 impedances
                // drops to binding 8 and type 10, otherwise 2802. With no binding the bfa type
                // stays as it was.
                if (bindInfo != null){
                    if (bindInfo.getType()== 8){
                        if(DataUtil.is10ImpDev(weight)){
                            weight.setBfa_type(Integer.parseInt("2802"));
                            bindInfo.setType(16);
                            GreenDaoManager.saveOrUpdateBindDevice(bindInfo);
                        }else {
                            weight.setBfa_type(Integer.parseInt("10"));
                        }
                    }else if (bindInfo.getType() == 16){
                        if(DataUtil.is5ImpDev(weight)){
                            bindInfo.setType(8);
                            GreenDaoManager.saveOrUpdateBindDevice(bindInfo);
                            weight.setBfa_type(Integer.parseInt("10"));
                        }else {
                            weight.setBfa_type(Integer.parseInt("2802"));
                        }
                    }
                }
            }


            // 4-electrode overrides. A device named "T8" or "T8." gets 2401 only when the map says
            // so, and 2400 otherwise. Two valid impedances on a device named "TX" then force 2610,
            // which replaces any T8 choice.
            if (bindInfo != null && weight.getElectrode() == 4) {
                if ("T8.".equals(bindInfo.getName()) || "T8".equals(bindInfo.getName())) {
                    if (v2Type != null && v2Type.equals("2401")) {
                        weight.setBfa_type(Integer.parseInt("2401"));
                    } else {
                        weight.setBfa_type(Integer.parseInt("2400"));
                    }
                }

                List<Double> adcList = DataUtil.adcListStrToList(weight.getAdc_list());
                if (adcList.size() == 2 && DataUtil.hasAllImp(adcList)&& bindInfo.getName().equals("TX")) {
                    weight.setBfa_type(Integer.parseInt("2610"));
                }
            }

            // Result indices requested from the helper; each key read from curValueMap below
            // appears in this list.
            List<Integer> curIndexValueList = Arrays.asList(3, 6, 16, 17, 25, 24, 10, 21, 12, 13, 14, 23);

            // isSpecialKoBfa is true for 2401, 2801, 2802, 2610 or a T9 scale. A 4-electrode
            // reading left at 2400 or 10 therefore skips recalculation unless the T9 check
            // matches.
            if (isSpecialKoBfa(weight,"ko") || weight.getElectrode() == 8) {
                IcCustomBfaReqParams icCustomBfaReqParams = new IcCustomBfaReqParams.Builder()
                        .setWeight(weight)
                        .setUser(user)
                        .setLang(SpHelper.getLanguage())
                        .setElectrodeInfo(info)
                        .setAccountInfo(AccountHelper.loadAccount())
                        .setReqType(7)
                        .setCurValueMap(new HashMap<>())
                        .setNeedReCal(weight.isHasReCal())
                        .setContext(context)
                        .setCurrentPage(5)
                        .setNeedCalResultIndexPart(curIndexValueList)
                        .setImp(DataUtil.adcListStrToList(weight.getAdc_list()))
                        .build();

                // setBfaImp is called with the same params before calResult, and the results are
                // read only after both.
                IcCustomBfaHelper helper = IcCustomBfaHelper.getInstance(icCustomBfaReqParams);
                helper.setBfaImp(context, icCustomBfaReqParams);
                HashMap<Integer, Double> curValueMap = helper.calResult(icCustomBfaReqParams)
                        .getCalResult();

                // uvi and bmr unbox into double locals, so the result must contain keys 6 and 14
                // or a NullPointerException is thrown.
                double uvi = curValueMap.get(6);
                double bmr = curValueMap.get(14);

                // Keys map to fields as: 3 bfr, 6 uvi, 13 bm, 14 bmr, 10 romkg, 12 rosmKg, 16
                // vwcKg, 17 ppKg, 25 whr, 24 mt, 21 noBfr, 23 healthWeight.
                weight.setBfr(curValueMap.get(3));
                weight.setUvi((float) uvi);
                weight.setBm(curValueMap.get(13));
                weight.setBmr((float) bmr);
                weight.setRomkg(curValueMap.get(10));
                weight.setRosmKg(curValueMap.get(12));
                weight.setVwcKg(curValueMap.get(16));
                weight.setPpKg(curValueMap.get(17));
                weight.setWhr(curValueMap.get(25));
                weight.setMt(curValueMap.get(24));
                weight.setNoBfr(curValueMap.get(21));
                weight.setHealthWeight(curValueMap.get(23));

                // Percentages are rebuilt from the new kg values, so these lines must follow the
                // setters above; 38.5 kg of water on 70 kg gives 55. bfrKg goes the other way: 20%
                // of 70 kg is 14.
                weight.setVwc(weight.getVwcKg() / weight.getWeight_kg() * 100);
                weight.setPp(weight.getPpKg() / weight.getWeight_kg() * 100);
                weight.setRom(weight.getRomkg() / weight.getWeight_kg() * 100);
                weight.setRosm(weight.getRosmKg() / weight.getWeight_kg() * 100);
                weight.setBfrKg(weight.getBfr() * weight.getWeight_kg() / 100);
            }

    }

    public static boolean isSpecialKoBfa(WeightInfo weight,String currentLange){
        // isSpecial is true only when the type matches none of the listed cases. The method
        // returns its negation, true for 2401, 2801, 2802, 2610 or a T9 scale.
        boolean isSpecial = weight.getBfa_type() != 2401
                &&weight.getBfa_type()!=2801
                &&weight.getBfa_type()!=2802
                &&weight.getBfa_type()!=2610
                &&!T9CalcUtil.isT9Scale(weight,currentLange);
        return !isSpecial;
    }

    /**
     * 韩语八电极秤的阻抗异常时，清空阻抗与体脂数据
     */
    public static void checkImps(ICWeightData weightData, String mLange) {
        // Only Korean 8-electrode readings with exactly ten impedances are checked, comparing
        // entries 0 and 5; a null list or any other size passes untouched.
        if (mLange.contains("ko") && weightData.getElectrode() == 8) {
            List<Double> imps = weightData.getImpendences();
            if (imps != null && imps.size() == 10) {
                double tr20 = imps.get(0);
                double tr100 = imps.get(5);
                LogUtil.logV("TR20", "TR20: " + tr20 + " TR100: " + tr100);
                // A reading is rejected when either value exceeds 60, or when entry 5 lies outside
                // 0.599 to 1.1999 times entry 0. With entry 0 at 40, entry 5 must be between 23.96
                // and 47.996, so 30 passes and 50 fails.
                if (tr20 > 60 || tr100 > 60 || tr100 > 1.1999 * tr20 || tr100 < 0.599 * tr20) {
                    weightData.setImp(0.0);
                    weightData.setBodyFatPercent(0.0);
                    weightData.setBodyScore(99.6);
                    // The rejected list is saved under "imps" before the reading's list is
                    // replaced with an empty one. Impedance and body fat become 0.0, body score
                    // becomes 99.6, and extData becomes null.
                    SpHelper.putString("imps", DataUtil.listToString(imps));
                    weightData.setImpendences(new ArrayList<>());
                    weightData.setExtData(null);
                }
            }
        }
    }

}
