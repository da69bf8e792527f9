/*
 * Turns body-composition readings into report bounds and translated rating labels, and rebuilds
 * the extension data stored with some scale readings. Rating methods compare one value against an
 * ascending bound array and pick a string through ViewUtil.getTransText. getPositionInRange gives
 * the same banding as an index into a label list. getStanderRange builds bound arrays from fixed
 * tables, from the user's height, sex and age, or from the min, max and standard values in a
 * record's ext_data JSON. Rebuilding runs from rebuildReportWeightExtData or rebuild2425ExtData to
 * getICWeightDataByRebuild25 and then reCalData, which rewrites ext_data with the recalculate flag
 * set; only rebuildReportWeightExtData saves the record.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;
import android.text.TextUtils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightExtInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.icomon.report.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only static helpers and no fields, so nothing is shared between calls; each call reads its
 * inputs, the translation map or the stored language afresh.
 */
public class ReportRangeUtil {

    //获取体质类型
    public static String getBodyLvType(WeightInfo weightInfo, Context context) {
        //体质类型
        int bodyType = 0;
        // With empty or unparsable ext data the body type stays 0, so a text is still produced for
        // type 0.
        if (!TextUtils.isEmpty(weightInfo.getExt_data())) {
            WeightExtInfo weightExtInfo = GsonUtil.jsonToWeightExtInfo(weightInfo.getExt_data());
            if (weightExtInfo != null) {
                bodyType = weightExtInfo.getBodyType();
            }
        }
        // TextUtil gets the current translation map from GreenDaoManager; line breaks in the
        // looked-up text are removed so the label fits on one line.
        String str =  new TextUtil(context, (HashMap)GreenDaoManager.getCurTrans()).getBodyTypeText(bodyType);
        str = str.replace("\n", "");
        return str;
    }

    /**
     * Needs at least two ascending bounds. The upper bound is exclusive: with {18.5, 24}, 18.5 is
     * standard and 24 is over high.
     */
    public static String getStatusDisplayStr(double[] range, double currentValue,Context c) {
        String str = "";
        if (currentValue < range[0]) {
            str = ViewUtil.getTransText("report_evaluate_low",c,R.string.report_evaluate_low);
        } else if (currentValue < range[1]) {
            str = ViewUtil.getTransText("report_evaluate_standard",c,R.string.report_evaluate_standard);
        } else {
            str = ViewUtil.getTransText("report_evaluate_over_high",c,R.string.report_evaluate_over_high);
        }
        return str;
    }

    /**
     * 评价为优的显示
     */
    public static String getStatusDisplayStr2(double[] range, double currentValue, Context c) {
        String str = "";
        if (currentValue < range[0]) {
            str = ViewUtil.getTransText("report_evaluate_low", c, R.string.report_evaluate_low);
        } else if (currentValue < range[1]) {
            str = ViewUtil.getTransText("report_evaluate_standard", c, R.string.report_evaluate_standard);
        } else {
            str = ViewUtil.getTransText("report_evaluate_excellent", c, R.string.report_evaluate_excellent);
        }
        return str;
    }

    /**
     * Needs three ascending bounds; each lower bound is inclusive. With the non-Chinese BMI bounds
     * {18.5, 25, 27}, 25 gives overweight and 27 gives severely overweight.
     */
    public static String getWeightDisplayStr(double[] range, double currentValue,Context c) {
        String str = "";
        if (currentValue < range[0]) {
            str = ViewUtil.getTransText("report_evaluate_thin",c,R.string.report_evaluate_thin);
        } else if (currentValue >= range[0] && currentValue < range[1]) {
            str = ViewUtil.getTransText("report_evaluate_normal",c,R.string.report_evaluate_normal);
        } else if (currentValue >= range[1] && currentValue < range[2]) {
            str = ViewUtil.getTransText("report_evaluate_overweight",c,R.string.report_evaluate_overweight);
        } else {
            str = ViewUtil.getTransText("report_evaluate_severely_overweight",c,R.string.report_evaluate_severely_overweight);
        }
        return str;
    }

    // 内脏脂肪 评价
    public static String getVFDisplayStr(double[] range, double currentValue,Context c) {
        String str = "";
        if (currentValue <= range[0]) {
            str = ViewUtil.getTransText("report_evaluate_standard",c,R.string.report_evaluate_standard);
        } else {
            str = ViewUtil.getTransText("report_evaluate_over_high",c,R.string.report_evaluate_over_high);
        }
        return str;
    }

    // uvi评价
    public static String getStatusUviDisplayStr(double[] range, double currentValue,Context c) {
        String str = "";
        if (currentValue < range[0]) {
            str = ViewUtil.getTransText("normal",c,R.string.normal);
        } else if (currentValue < range[1]) {
            str = ViewUtil.getTransText("over_high",c,R.string.over_high);
        } else {
            str = ViewUtil.getTransText("high",c,R.string.high);
        }
        return str;
    }

    /**
     * 获取 节段肥胖 节段肥胖阈值范围
     */
    public static double[] getSegmentalFatRange() {
        // A new array on each call, so callers may change it without affecting later calls.
        return new double[]{80, 160};
    }

    /**
     * 获取肌肉平衡阈值范围
     */
    public static double[] getSegmentalMuscleArmRange(User user){

        double[] range;
        // Sex 0 gets {80, 115}; any other sex, or a null user, falls to {80, 120}.
        if (user!=null && user.getSex()==0){
            //男人
            range = new double[]{80, 115};
        }else{
            range = new double[]{80, 120};
        }
        return range;

    }

    /**
     * 获取肌肉平衡阈值范围
     */
    public static double[]  getSegmentalMuscleTrunkLegRange(){
        return new double[]{90, 110};
    }

    /**
     * Labels ordered low, standard, over high, so index 0 to 2 lines up with what
     * getPositionInRange returns for a two-bound range.
     */
    public static List<String> getSegmentRangeStr(Context context){
        List<String> list = new ArrayList<>();
        list.add(ViewUtil.getTransText("report_evaluate_low",context,R.string.report_evaluate_low));
        list.add(ViewUtil.getTransText("report_evaluate_standard",context,R.string.report_evaluate_standard));
        list.add(ViewUtil.getTransText("report_evaluate_over_high",context,R.string.report_evaluate_over_high));
        return list;
    }

    /**
     * The range may hold at most two bounds, since the list has three entries; a null or empty
     * range gives position 0, the low label. Example with {80, 160}: 50 is low, 100 standard, 160
     * over high.
     */
    public static String getSegmentEvaluateStr(Context context,double currentValue, double[] range){
        List<String> list = getSegmentRangeStr(context);
        int position = getPositionInRange(range, currentValue);
        return list.get(position);
    }

    /**
     * Replaces the "xxxx" placeholder with the first and last bounds, cut to whole numbers: {80,
     * 160} becomes "80%-160%". Text without the placeholder, or a range shorter than two, is
     * returned unchanged.
     */
    public static String getSegmentalFatDescription(Context context,double[] range){
        String str = ViewUtil.getTransText("report_detail_segmental_fat_analysis_description", context, R.string.report_detail_segmental_fat_analysis_description);
        if (range!=null && range.length>=2){
            String highVal = (int)range[0] + "%";
            String lowVal = (int)range[range.length-1] + "%";
            if (str.contains("xxxx")){
                str = str.replace("xxxx",highVal + "-" + lowVal);
            }
        }
        return str;
    }

    /**
     * Fills "xxxx" from the arm range and "yyyy" from the trunk and leg range; with {80, 115} and
     * {90, 110} the text reads "80%-115%" and "90%-110%". Both ranges must hold two or more bounds
     * or no placeholder is filled.
     */
    public static String getSegmentalMuscleDescription(Context context, double[]arm, double[]trunk_leg){
        String str = ViewUtil.getTransText("report_detail_muscle_balance_description", context, R.string.report_detail_muscle_balance_description);
        if (arm!=null && arm.length>=2 && trunk_leg!=null && trunk_leg.length>=2){
            String highVal_1 = (int)arm[0] + "%";
            String lowVal_1 = (int)arm[arm.length-1] + "%";
            String highVal_2 = (int)trunk_leg[0] + "%";
            String lowVal_2 = (int)trunk_leg[trunk_leg.length-1] + "%";
            if (str.contains("xxxx")){
                str = str.replace("xxxx",highVal_1 + "-" + lowVal_1);
            }
            if (str.contains("yyyy")){
                str = str.replace("yyyy",highVal_2 + "-" + lowVal_2);
            }
        }
        return str;
    }


    /**
     * 返回range中某个值的所在区间
     *
     * @return 区间范围
     */
    public static int getPositionInRange(final double[] range, double currentValue){

        int pos = 0;
        if (range==null  || range.length<=0){
            return pos;
        }
        if (currentValue < range[0]) {
            return 0;
        } else if (currentValue >= range[range.length-1]) {
            return range.length;
        }

        // The early checks already handle both ends, so this loop only finds the inner band; the
        // guard stops it before reading past the last bound.
        for (int i=0;i<range.length;i++){
            if (i+1>=range.length){
                return pos;
            }

            if (range[i]<=currentValue && currentValue<range[i+1]) {
                pos = i + 1;
                break;
            }
        }
        return pos;
    }

    /**
     * Low, standard and over high, in the same order as the bands of getStatusDisplayStr.
     */
    public static String[] getDisplayStr(Context c) {
        return new String[]{ViewUtil.getTransText("report_evaluate_low",c,R.string.report_evaluate_low),  ViewUtil.getTransText("report_evaluate_standard",c,R.string.report_evaluate_standard), ViewUtil.getTransText("report_evaluate_over_high",c,R.string.report_evaluate_over_high)};
    }

    /**
     * 评价为优的显示
     */
    public static String[] getDisplayStr2(Context c) {
        return new String[]{ViewUtil.getTransText("report_evaluate_low", c, R.string.report_evaluate_low), ViewUtil.getTransText("report_evaluate_standard", c, R.string.report_evaluate_standard), ViewUtil.getTransText("report_evaluate_excellent", c, R.string.report_evaluate_excellent)};
    }

    /**
     * Same order as the bands of getStatusUviDisplayStr.
     */
    public static String[] getUvi(Context c) {
        return new String[]{ViewUtil.getTransText("normal",c,R.string.normal),  ViewUtil.getTransText("over_high",c,R.string.over_high), ViewUtil.getTransText("high",c,R.string.high)};
    }

    /**
     * Only two labels, low and excellent, for a single-bound comparison.
     */
    public static String[] getBmrDisplayStr(Context c) {
        return new String[]{ViewUtil.getTransText("report_evaluate_low",c,R.string.report_evaluate_low),  ViewUtil.getTransText("report_evaluate_excellent",c,R.string.report_evaluate_excellent)};
    }

    /**
     * 获取内脏脂肪返回的是数组，
     * 返回值选择显示两个
     */
    public static String[] getVFDisplayStrList(Context c){
        return new String[]{ViewUtil.getTransText("report_evaluate_standard", c, R.string.report_evaluate_standard),ViewUtil.getTransText("report_evaluate_over_high", c, R.string.report_evaluate_over_high)};
    }

    /**
     * Four labels, ordered like the bands of getWeightDisplayStr.
     */
    public static String[] getWeightDisplayStrList(Context c){
        return new String[]{ViewUtil.getTransText("report_evaluate_thin", c, R.string.report_evaluate_thin),
                ViewUtil.getTransText("report_evaluate_normal", c, R.string.report_evaluate_normal),
                ViewUtil.getTransText("report_evaluate_overweight", c, R.string.report_evaluate_overweight),
                ViewUtil.getTransText("report_evaluate_severely_overweight", c, R.string.report_evaluate_severely_overweight)};
    }

    /**
     * Four labels, ordered like the bands of getPtBmiDisplayStr.
     */
    public static String[] getPtBmiDisplayStrList(Context c){
        return new String[]{ViewUtil.getTransText("key_low_pt", c, R.string.key_low_pt),
                ViewUtil.getTransText("key_standard_pt", c, R.string.key_standard_pt),
                ViewUtil.getTransText("key_overweight_pt", c, R.string.key_overweight_pt),
                ViewUtil.getTransText("key_obesity_pt", c, R.string.key_obesity_pt)};
    }

    /**
     * Needs three ascending bounds, lower bounds inclusive; at or above range[2] gives obesity.
     */
    public static String getPtBmiDisplayStr(double[] range, double currentValue,Context c) {
        String str = "";
        if (currentValue < range[0]) {
            str = ViewUtil.getTransText("key_low_pt",c,R.string.key_low_pt);
        } else if (currentValue >= range[0] && currentValue < range[1]) {
            str = ViewUtil.getTransText("key_standard_pt",c,R.string.key_standard_pt);
        } else if (currentValue >= range[1] && currentValue < range[2]) {
            str = ViewUtil.getTransText("key_overweight_pt",c,R.string.key_overweight_pt);
        } else {
            str = ViewUtil.getTransText("key_obesity_pt",c,R.string.key_obesity_pt);
        }
        return str;
    }

    /**
     * Three labels, ordered like the bands of getPtPPDisplayStr.
     */
    public static String[] getPtPPDisplayStrList(Context c){
        return new String[]{ViewUtil.getTransText("key_insufficient_pt", c, R.string.key_insufficient_pt),
                ViewUtil.getTransText("key_normal_pt", c, R.string.key_normal_pt),
                ViewUtil.getTransText("key_excellent_pt", c, R.string.key_excellent_pt)};
    }

    /**
     * Needs two ascending bounds; at or above range[1] is rated excellent.
     */
    public static String getPtPPDisplayStr(double[] range, double currentValue,Context c) {
        String str = "";
        if (currentValue < range[0]) {
            str = ViewUtil.getTransText("key_insufficient_pt",c,R.string.key_insufficient_pt);
        } else if (currentValue >= range[0] && currentValue < range[1]) {
            str = ViewUtil.getTransText("key_normal_pt",c,R.string.key_normal_pt);
        } else {
            str = ViewUtil.getTransText("key_excellent_pt",c,R.string.key_excellent_pt);
        }
        return str;
    }

    /**
     * Three labels, ordered like the bands of getPtContainWaterDisplayStr.
     */
    public static String[] getPtContainWaterDisplayStrList(Context c){
        return new String[]{ViewUtil.getTransText("key_low_water_pt", c, R.string.key_low_water_pt),
                ViewUtil.getTransText("key_medium_water_pt", c, R.string.key_medium_water_pt),
                ViewUtil.getTransText("key_high_water_pt", c, R.string.key_high_water_pt)};
    }

    /**
     * Needs two ascending bounds; the middle band includes range[0] and excludes range[1].
     */
    public static String getPtContainWaterDisplayStr(double[] range, double currentValue,Context c) {
        String str = "";
        if (currentValue < range[0]) {
            str = ViewUtil.getTransText("key_low_water_pt",c,R.string.key_low_water_pt);
        } else if (currentValue >= range[0] && currentValue < range[1]) {
            str = ViewUtil.getTransText("key_medium_water_pt",c,R.string.key_medium_water_pt);
        } else {
            str = ViewUtil.getTransText("key_high_water_pt",c,R.string.key_high_water_pt);
        }
        return str;
    }

    /**
     * Three labels, ordered like the bands of getPtMCDisplayStr.
     */
    public static String[]  getPtMCDisplayStrList(Context c){
        return new String[]{ViewUtil.getTransText("key_low_sm_pt", c, R.string.key_low_sm_pt),
                ViewUtil.getTransText("key_standard_sm_pt", c, R.string.key_standard_sm_pt),
                ViewUtil.getTransText("key_excellent_sm_pt", c, R.string.key_excellent_sm_pt)};
    }

    /**
     * Needs two ascending bounds; at or above range[1] is rated excellent.
     */
    public static String getPtMCDisplayStr(double[] range, double currentValue,Context c) {
        String str = "";
        if (currentValue < range[0]) {
            str = ViewUtil.getTransText("key_low_sm_pt",c,R.string.key_low_sm_pt);
        } else if (currentValue >= range[0] && currentValue < range[1]) {
            str = ViewUtil.getTransText("key_standard_sm_pt",c,R.string.key_standard_sm_pt);
        } else {
            str = ViewUtil.getTransText("key_excellent_sm_pt",c,R.string.key_excellent_sm_pt);
        }
        return str;
    }

    /**
     * Two labels, excellent first, then over high.
     */
    public static String[]  getAgeDisplayStr(Context c){
        return new String[]{ViewUtil.getTransText("report_evaluate_excellent", c, R.string.report_evaluate_excellent),
                ViewUtil.getTransText("report_evaluate_over_high", c, R.string.report_evaluate_over_high)};
    }

    /**
     * The value code picks the metric; codes not listed fall to default and return {0, 0}.
     * weightInfo and user must be non-null, as both are read before the switch. Most cases give a
     * two-bound array, but case 5 gives one bound and cases 2 and 3 give three, so callers must
     * pass the result to the matching rating method.
     */
    public static double[] getStanderRange(String language,User user, int value, WeightInfo weightInfo) {
        WeightExtInfo weightExtInfo = null ;
        if (!TextUtils.isEmpty(weightInfo.getExt_data())) {
            weightExtInfo = GsonUtil.jsonToWeightExtInfo(weightInfo.getExt_data());
        }
        // A blank WeightExtInfo stands in when ext data is missing or does not parse, so the
        // ext-based cases still run and read its default values.
        if (weightExtInfo==null){
            weightExtInfo = new WeightExtInfo();
        }




        // Cases that only write range[0] and range[1] fill this default two-slot array.
        double[] range = new double[2];
        int height = user.getHeight();
        int sex = user.getSex();
        int age = CalcAge.getAge(user.getBirthday());
        double w = weightInfo.getWeight_kg(); //正常要从weightinfo中去获取体重字段
        weightInfo.getBfr();
        switch (value) {
            // Weight bounds are copied as stored in ext data, without further rounding.
            case 1://体重标准范围
                range = new double[]{weightExtInfo.getWeightMin(), weightExtInfo.getWeightMax()};
                break;
            case 2:
                range = new double[3];
                // A language tag containing "zh" uses an upper normal BMI bound of 24; any other,
                // including null or empty, uses 25.
                if (!TextUtils.isEmpty(language) && language.contains("zh")) {
                    range[0] = DecimalUtil.formatDouble1(18.5);
                    range[1] = DecimalUtil.formatDouble1(24.0);
                    range[2] = DecimalUtil.formatDouble1(27.0);
                } else {
                    range[0] = DecimalUtil.formatDouble1(18.5);
                    range[1] = DecimalUtil.formatDouble1(25.0);
                    range[2] = DecimalUtil.formatDouble1(27.0);
                }
                break;
            case 3:
                range = new double[3];
                // Sex 1 gets {18, 28, 33}, any other value {10, 20, 25}, ready for a three-bound
                // rating.
                if (sex == 1) {
                    range[0] = 18.0;
                    range[1] = 28.0;
                    range[2] = 33.0;
                } else {
                    range[0] = 10.0;
                    range[1] = 20.0;
                    range[2] = 25.0;
                }
                break;
            case 5: //内脏脂肪
                // One bound only; getVFDisplayStr rates 10 itself as standard.
                range = new double[1];
                range[0] = 10;
                break;
            case 6://体水标准范围
                // Water mass bounds become percentages of the standard weight: a min of 30 with a
                // standard weight of 60 gives 50. A standard weight of 0 makes the double division
                // give Infinity or NaN, not an exception.
                range[0] = DecimalUtil.formatDouble1(weightExtInfo.getWaterMassMin());
                range[1] = DecimalUtil.formatDouble1(weightExtInfo.getWaterMassMax());

                range[0] = range[0]/weightExtInfo.getWeightStandard() * 100;
                range[1] = range[1]/weightExtInfo.getWeightStandard() * 100;

                 break;
            case 7://骨骼肌百分比
                // Muscle bounds are 90% and 110% of the standard skeletal muscle mass, as a
                // percentage of the measured weight: a standard of 30 with w = 75 gives 36.0 and
                // 44.0. Only the first two slots are filled; the third keeps 0.0.
                range = new double[3];


                range[0] = DecimalUtil.formatDouble1(weightExtInfo.getSmmStandard() *0.9 /w * 100);
                range[1] = DecimalUtil.formatDouble1(weightExtInfo.getSmmStandard() *1.1 /w *100);


                break;
            case 9://骨量
                range[0] = DecimalUtil.formatDouble1(weightExtInfo.getBoneMin());
                range[1] = DecimalUtil.formatDouble1(weightExtInfo.getBoneMax());
                break;
            case 10://蛋白质范围
                range[0] = DecimalUtil.formatDouble1(weightExtInfo.getProteinMassMin());
                range[1] = DecimalUtil.formatDouble1(weightExtInfo.getProteinMassMax());

                // Protein bounds are turned into percentages of the measured weight, not of the
                // standard weight as in case 6: 10 kg at w = 50 gives 20.
                range[0] = range[0]/w * 100;
                range[1] = range[1]/w * 100;

                break;
            case 11://bmr
                // Both slots get the same value, cut to a whole number by the int cast. For sex 0,
                // age 35 and w = 70: 11.6 * 70 + 879 = 1691. The age bands are checked from oldest
                // down, so the first band reached wins.
                if (sex == 0) {
                    if (age >= 30) {
                        range[1] = range[0] = (int) (11.6 * w + 879);
                    } else if (age >= 18) {
                        range[1] = range[0] = (int) (15.3 * w + 679);
                    } else if (age >= 10) {
                        range[1] = range[0] = (int) (17.5 * w + 651);
                    } else if (age >= 3) {
                        range[1] = range[0] = (int) (22.7 * w + 495);
                    } else {
                        range[1] = range[0] = (int) (60.9 * w - 54);
                    }
                } else {
                    if (age >= 30) {
                        range[1] = range[0] = (int) (8.7 * w + 820);
                    } else if (age >= 18) {
                        range[1] = range[0] = (int) (14.7 * w + 496);
                    } else if (age >= 10) {
                        range[1] = range[0] = (int) (12.2 * w + 746);
                    } else if (age >= 3) {
                        range[1] = range[0] = (int) (22.5 * w + 499);
                    } else {
                        range[1] = range[0] = (int) (61 * w - 51);
                    }
                }
                break;
            case 12://身体年龄
                // Both slots hold the user's age from the birthday, so the range is one point.
                range[0] = CalcAge.getAge(user.getBirthday());
                range[1] = CalcAge.getAge(user.getBirthday());
                break;
            case 13:
                // Fat mass bounds are 80% and 160% of the stored standard: a standard of 15 gives
                // {12, 24}.
                range = new double[]{weightExtInfo.getBfmStandard()*0.8,weightExtInfo.getBfmStandard()*1.6};
                break;
            case 14://水份标准范围

                // Same source as case 6, but left in mass units, not turned into percentages.
                range[0] = DecimalUtil.formatDouble1(weightExtInfo.getWaterMassMin());
                range[1] = DecimalUtil.formatDouble1(weightExtInfo.getWaterMassMax());
                break;
            case 15://体脂百分比
                // Fixed body-fat percentage bounds by sex, not read from ext data.
                if (sex == 0) {
                    range[0] = 8.6;
                    range[1] = 16.7;
                } else {
                    range[0] = 18.5;
                    range[1] = 26.7;
                }
                break;
            case 16://蛋白质标准范围，就是蛋白质范围
                range[0] = DecimalUtil.formatDouble1(weightExtInfo.getProteinMassMin());
                range[1] = DecimalUtil.formatDouble1(weightExtInfo.getProteinMassMax());
                break;
            case 19://肌肉量
                range[0] = DecimalUtil.formatDouble1(weightExtInfo.getMuscleMassMin());
                range[1] = DecimalUtil.formatDouble1(weightExtInfo.getMuscleMassMax());
                break;
            case 20: //肌肉标准范围
                // Bounds grow linearly with height in the units stored for the user; for sex 1 and
                // height 160 this gives about 37.3 and 45.5.
                if (user.getSex() == 1) {
                    range[0] = DecimalUtil.formatDouble1(0.467 * height - 37.426);
                    range[1] = DecimalUtil.formatDouble1(0.568 * height - 45.356);
                } else {
                    range[0] = DecimalUtil.formatDouble1(0.584 * height - 50.594);
                    range[1] = DecimalUtil.formatDouble1(0.714 * height - 61.907);
                }

                break;
            case 28:
                // Fixed bounds chosen by sex and height band, with bands at 150 and 160 for sex 1
                // and at 160 and 170 otherwise.
                if (sex == 1) {
                    if (height < 150) {
                        range[0] = DecimalUtil.formatDouble1(14.64);
                        range[1] = DecimalUtil.formatDouble1(21.96);
                    } else if (height < 160) {
                        range[0] = DecimalUtil.formatDouble1(17.040000000000003);
                        range[1] = DecimalUtil.formatDouble1(25.56);
                    } else {
                        range[0] = DecimalUtil.formatDouble1(20.96);
                        range[1] = DecimalUtil.formatDouble1(31.439999999999998);
                    }
                }else{
                    if (height < 160) {
                        range[0] = DecimalUtil.formatDouble1(19.12);
                        range[1] = DecimalUtil.formatDouble1(28.679999999999996);
                    } else if (height < 170) {
                        range[0] = DecimalUtil.formatDouble1(23.76);
                        range[1] = DecimalUtil.formatDouble1(35.64);
                    } else {
                        range[0] = DecimalUtil.formatDouble1(29.12);
                        range[1] = DecimalUtil.formatDouble1(43.68);
                    }
                }
                break;
            case 32://肌肉标准范围
                // Like case 19, then rescaled to percentages of the standard weight in the same
                // way as case 6.
                range[0] = DecimalUtil.formatDouble1(weightExtInfo.getMuscleMassMin());
                range[1] = DecimalUtil.formatDouble1(weightExtInfo.getMuscleMassMax());
                //处理新范围


                range[0] = range[0]/weightExtInfo.getWeightStandard() * 100;
                range[1] = range[1]/weightExtInfo.getWeightStandard() * 100;

                break;






            default:
                break;


        }


        return range;
    }

    /**
     * 获取体脂度阈值范围
     */
    public static double[] getObesityDegreeRange(){
        // Obesity degree bounds, given in percent.
        return new double[]{90, 110};
    }

    /**
     * True only when the record holds ten or more impedance values and the language does not
     * contain "ko"; a null record gives false. language must be non-null, since contains is called
     * on it once ten values are present.
     */
    public static boolean isReportData(WeightInfo weightInfo,String language) {
        if (weightInfo == null) {
            return false;
        }
        List<Double> impList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (impList.size()>=10) {
            if (language.contains("ko")){
                return false;
            }else{
                return true;
            }

        } else {
            return false;
        }
    }



    /**
     * Stricter than isReportData: exactly ten impedances, all present as judged by
     * DataUtil.hasAllImp, an electrode record, and non-empty ext data. weightInfo must be
     * non-null.
     */
    public static boolean isReportDataUI(WeightInfo weightInfo,ElectrodeInfo electrodeInfo) {
        List<Double> impList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        return impList.size() == 10 && DataUtil.hasAllImp(impList) && electrodeInfo != null && !StringUtils.isEmpty(weightInfo.getExt_data());
    }


    /**
     * 保留一位小数
     */
    public static double formatDouble1(double f) {
        // Rounds half up to one decimal through Math.round: 12.34 gives 12.3 and -1.25 gives -1.2.
        return Math.round(f * 10) / 10.0;
    }


    /**
     * 重建 WLA24/WLA17 设备尚未重算的扩展数据并保存
     */
    public static void rebuildReportWeightExtData(WeightInfo weightInfo, User user) {
        String ext_data = weightInfo.getExt_data();
        WeightExtInfo weightExtInfo = null;
        if (!TextUtils.isEmpty(ext_data)) {
            weightExtInfo = GsonUtil.jsonToWeightExtInfo(ext_data);
        }
        // Leaves the record alone when ext data is missing or unparsable, already marked as
        // recalculated, or from a device type other than WLA24 or WLA17. The recalculate flag set
        // by reCalData makes later calls return here.
        if (weightExtInfo == null || weightExtInfo.isRecalculate() || (weightInfo.getBfa_type() != ICConstant.ICBFAType.ICBFATypeWLA24.getValue() && weightInfo.getBfa_type() != ICConstant.ICBFAType.ICBFATypeWLA17.getValue())) {
            return;
        }
        rebuild2425ExtData(weightInfo, user);
        // Saving happens here, after reCalData has rewritten ext_data; the other rebuild methods
        // leave the record unsaved.
        GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
    }

    /**
     * 新数据蓝牙返回的时候进行处理 实时缓存
     */
    public static void rebuild2425ExtDataInMeasure(WeightInfo weightInfo, ICWeightData icWeightData, User user) {
        // Only WLA24, WLA25 and WLA17 readings are processed during measurement.
        if (weightInfo.getBfa_type() != ICConstant.ICBFAType.ICBFATypeWLA24.getValue() && weightInfo.getBfa_type() != ICConstant.ICBFAType.ICBFATypeWLA25.getValue() && weightInfo.getBfa_type() != ICConstant.ICBFAType.ICBFATypeWLA17.getValue()) {
            return;
        }
        // WLA24 and WLA17 readings are recomputed with the WLA25 algorithm; WLA25 readings use the
        // data the device just returned. The record is changed in memory only.
        ICWeightData icWeightDataNew = (weightInfo.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA24.getValue() || weightInfo.getBfa_type() == ICConstant.ICBFAType.ICBFATypeWLA17.getValue()) ? getICWeightDataByRebuild25(weightInfo, user) : icWeightData;
        reCalData(weightInfo, icWeightDataNew, user);
    }


    /**
     * Unlike the measure path, all three device types, WLA25 included, are recomputed from the
     * stored impedances; the record is not saved here.
     */
    public static void rebuild2425ExtData(WeightInfo weightInfo, User user) {
        if (weightInfo.getBfa_type() != ICConstant.ICBFAType.ICBFATypeWLA24.getValue() && weightInfo.getBfa_type() != ICConstant.ICBFAType.ICBFATypeWLA25.getValue() && weightInfo.getBfa_type() != ICConstant.ICBFAType.ICBFATypeWLA17.getValue()) {
            return;
        }
        ICWeightData icWeightData = getICWeightDataByRebuild25(weightInfo, user);
        reCalData(weightInfo, icWeightData, user);
    }

    /**
     * 根据用户信息按 WLA25 算法重算
     */
    public static ICWeightData getICWeightDataByRebuild25(WeightInfo weightInfo, User user) {
        // Without both inputs or exactly ten impedance values this returns an empty ICWeightData,
        // with no body type set.
        if (weightInfo == null || user == null || DataUtil.adcListStrToList(weightInfo.getAdc_list()).size() != 10) {
            return new ICWeightData();
        }
        ICWeightData icWeightData = new ICWeightData();
        icWeightData.imp = weightInfo.getAdc();
        icWeightData.impendences = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        icWeightData.weight_kg = weightInfo.getWeight_kg();
        // The reading is presented as an eight-electrode WLA25 measurement so the library
        // recomputes it with that algorithm.
        icWeightData.electrode = 8;
        ICUserInfo icUserInfo = new ICUserInfo();
        icWeightData.bfa_type = ICConstant.ICBFAType.ICBFATypeWLA25;
        // The user's target weight, not the measured one, is passed as the profile weight; the
        // measured weight goes in weight_kg above.
        icUserInfo.weight = user.getTarget_weight();
        icUserInfo.height = user.getHeight();
        icUserInfo.age = CalcAge.getAge(user.getBirthday());
        icUserInfo.peopleType = user.getPeople_type() == 1 ? ICConstant.ICPeopleType.ICPeopleTypeSportman : ICConstant.ICPeopleType.ICPeopleTypeNormal;
        // Sex 1 maps to female and any other value to male; people type 1 maps to sportsman, any
        // other to normal.
        icUserInfo.sex = user.getSex() == 1 ? ICConstant.ICSexType.ICSexTypeFemal : ICConstant.ICSexType.ICSexTypeMale;
        ICWeightData icWeightDataNew = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager().reCalcBodyFatWithWeightData(icWeightData, icUserInfo);
        // A null result from the library becomes an empty ICWeightData so the body type can still
        // be set and reCalData reads zeros.
        if (icWeightDataNew == null) {
            icWeightDataNew = new ICWeightData();
        }
        // The body type comes from the record's stored BMI and body-fat rate, not from the
        // recalculated values.
        icWeightDataNew.setBodyType(getBodyType(user.getSex(), weightInfo.getBmi(), weightInfo.getBfr()));
        return icWeightDataNew;
    }

    /**
     * 缓存 数据
     */
    public static void reCalData(WeightInfo weightInfo, ICWeightData icWeightData, User user) {
        // The saved language feeds isReportData, so Korean settings or fewer than ten impedances
        // skip the rewrite and keep the old ext_data.
        String language = SpHelper.getLanguage();
        boolean isReportData = isReportData(weightInfo, language);
        if (isReportData) {
            // A new WeightExtInfo replaces the old ext data entirely; fields not set below keep
            // their defaults and any earlier values are dropped.
            WeightExtInfo weightExtInfo = new WeightExtInfo();
            weightExtInfo.setBodyType(icWeightData.getBodyType());
            weightExtInfo.setBodyScore(formatDouble1(icWeightData.getBodyScore()));
            weightExtInfo.setTargetWeight(formatDouble1(icWeightData.getTargetWeight()));
            weightExtInfo.setWeightStandard(formatDouble1(icWeightData.getWeightStandard()));
            weightExtInfo.setWeightControl(formatDouble1(icWeightData.getWeightControl()));
            weightExtInfo.setBfmControl(formatDouble1(icWeightData.getBfmControl()));
            weightExtInfo.setFfmControl(formatDouble1(icWeightData.getFfmControl()));
            weightExtInfo.setBfmStandard(formatDouble1(icWeightData.getBfmStandard()));
            weightExtInfo.setBmiStandard(formatDouble1(icWeightData.getBmiStandard()));
            weightExtInfo.setSmmStandard(formatDouble1(icWeightData.getSmmStandard()));
            weightExtInfo.setFfmStandard(formatDouble1(icWeightData.getFfmStandard()));
            weightExtInfo.setSmi(formatDouble1(icWeightData.getSmi()));
            // Obesity degree and the BMR values are copied without one-decimal rounding.
            weightExtInfo.setObesityDegree(icWeightData.getObesityDegree());  //保留0位小数
            weightExtInfo.setBfpStandard(formatDouble1(icWeightData.getBfpStandard()));
            weightExtInfo.setBmrStandard(icWeightData.getBmrStandard());// 保留0位小数
            weightExtInfo.setBmiMax(formatDouble1(icWeightData.getBmiMax()));
            weightExtInfo.setBmiMin(formatDouble1(icWeightData.getBmiMin()));
            weightExtInfo.setBfmMax(formatDouble1(icWeightData.getBfmMax()));
            weightExtInfo.setBfmMin(formatDouble1(icWeightData.getBfmMin()));
            weightExtInfo.setBfpMax(formatDouble1(icWeightData.getBfpMax()));
            weightExtInfo.setBfpMin(formatDouble1(icWeightData.getBfpMin()));
            weightExtInfo.setWeightMax(formatDouble1(icWeightData.getWeightMax()));
            weightExtInfo.setWeightMin(formatDouble1(icWeightData.getWeightMin()));

            weightExtInfo.setSmmMax(formatDouble1(icWeightData.getSmmMax()));
            weightExtInfo.setSmmMin(formatDouble1(icWeightData.getSmmMin()));
            weightExtInfo.setBoneMax(formatDouble1(icWeightData.getBoneMax()));
            weightExtInfo.setBoneMin(formatDouble1(icWeightData.getBoneMin()));

            weightExtInfo.setBmrMax(icWeightData.getBmrMax());
            weightExtInfo.setBmrMin(icWeightData.getBmrMin());

            weightExtInfo.setWaterMassMax(formatDouble1(icWeightData.getWaterMassMax()));
            weightExtInfo.setWaterMassMin(formatDouble1(icWeightData.getWaterMassMin()));
            weightExtInfo.setProteinMassMax(formatDouble1(icWeightData.getProteinMassMax()));
            weightExtInfo.setProteinMassMin(formatDouble1(icWeightData.getProteinMassMin()));
            weightExtInfo.setMuscleMassMax(formatDouble1(icWeightData.getMuscleMassMax()));
            weightExtInfo.setMuscleMassMin(formatDouble1(icWeightData.getMuscleMassMin()));


            weightInfo.setBodyType(icWeightData.getBodyType());
            // The flag makes rebuildReportWeightExtData skip this record on later calls.
            weightExtInfo.setRecalculate(true);
            weightInfo.setExt_data(GsonUtils.toJson(weightExtInfo));
        }
    }

    /**
     * gender 0 uses the male body-fat cut points 10, 15 and 20; any other value shifts them up by
     * 8 to 18, 23 and 28. Branches are tried in order and the first match wins: a male with BMI 23
     * and body fat 17 fails type 4 and matches type 5. Input that matches no branch, such as NaN,
     * keeps type 0.
     */
    private static int getBodyType(int gender, double bmi, double bfp) {
        int bodyType = 0;

        if (gender == 0) { // male
            if (bmi < 18.5 && bfp < 10) {
                bodyType = 0;
            } else if (bmi < 18.5 && (bfp >= 10 && bfp < 20)) {
                bodyType = 1;
            } else if ((bmi >= 18.5 && bmi < 22) && bfp < 10) {
                bodyType = 2;
            } else if ((bmi >= 18.5 && bmi < 22) && (bfp >= 10 && bfp < 15)) {
                bodyType = 3;
            } else if ((bmi >= 22 && bmi < 25) && bfp < 15) {
                bodyType = 4;
            } else if ((bmi >= 18.5 && bmi < 25) && (bfp >= 15 && bfp < 20)) {
                bodyType = 5;
            } else if (bmi >= 25 && bfp < 15) {
                bodyType = 6;
            } else if (bmi >= 25 && (bfp >= 15 && bfp < 20)) {
                bodyType = 7;
            } else if (bmi >= 25 && bfp >= 20) {
                bodyType = 8;
            } else if ((bmi >= 22 && bmi < 25) && bfp >= 20) {
                bodyType = 9;
            } else if (bmi < 22 && bfp >= 20) {
                bodyType = 10;
            }
        } else {
            if (bmi < 18.5 && bfp < 18) {
                bodyType = 0;
            } else if (bmi < 18.5 && (bfp >= 18 && bfp < 28)) {
                bodyType = 1;
            } else if ((bmi >= 18.5 && bmi < 22) && bfp < 18) {
                bodyType = 2;
            } else if ((bmi >= 18.5 && bmi < 22) && (bfp >= 18 && bfp < 23)) {
                bodyType = 3;
            } else if ((bmi >= 22 && bmi < 25) && bfp < 23) {
                bodyType = 4;
            } else if ((bmi >= 18.5 && bmi < 25) && (bfp >= 23 && bfp < 28)) {
                bodyType = 5;
            } else if (bmi >= 25 && bfp < 23) {
                bodyType = 6;
            } else if (bmi >= 25 && (bfp >= 23 && bfp < 28)) {
                bodyType = 7;
            } else if (bmi >= 25 && bfp >= 28) {
                bodyType = 8;
            } else if ((bmi >= 22 && bmi < 25) && bfp >= 28) {
                bodyType = 9;
            } else if (bmi < 22 && bfp >= 28) {
                bodyType = 10;
            }
        }

        return bodyType;
    }


}
