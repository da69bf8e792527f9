/*
 * Turns one stored body-composition measurement into rows for a list adapter. A measurement type
 * code is chosen from the weight record, the language and the account, and setBfaImp builds a
 * matching display, range and calculator trio plus a per-sex range table. calResult then routes by
 * request type to a full report, a ruler report or a single value, colour, label, range or limit,
 * and calCompareResult builds a list of differences between two measurements. Before a report is
 * built, setCurrentValue fills the request's value map from the WeightInfo, recomputing derived
 * fields once per record. Every setBfaImp call replaces the shared strategy fields, so it has to
 * run before calResult for the same request.
 */
package cn.daldenix.daldenix.calc.bfa;

import android.content.Context;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcBfrGrade;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.Igirl1V2Util;
import cn.daldenix.daldenix.calc.Igrip2Util;
import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.T9CalcUtil;
import cn.daldenix.daldenix.calc.TxCalcUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.bfa.base.IcBfaCalculate;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaRange;
import cn.daldenix.daldenix.calc.bfa.base.IcGenderRange;
import cn.daldenix.daldenix.calc.bfa.base.IcManRang;
import cn.daldenix.daldenix.calc.bfa.base.IcWomanRang;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.calc.bfa.imp.cal.Igrip1v1BfaCalculate;
import cn.daldenix.daldenix.calc.bfa.imp.cal.Igrip1v2BfaCalculate;
import cn.daldenix.daldenix.calc.bfa.imp.cal.Igrip2v1BfaCalculate;
import cn.daldenix.daldenix.calc.bfa.imp.cal.T8v2BfaCalculate;
import cn.daldenix.daldenix.calc.bfa.imp.cal.T9BfaCalculate;
import cn.daldenix.daldenix.calc.bfa.imp.cal.TxBfaCalculate;
import cn.daldenix.daldenix.calc.bfa.imp.cal.WellandBfaCalculate;
import cn.daldenix.daldenix.calc.bfa.imp.display.Igrip1v1BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.Igrip1v2BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.Igrip2v1BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.ReportBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.RulerBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.T8v2BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.T9BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.TxBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.Welland03BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.Welland04BfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.WellandBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.display.WellandWaterContainBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.imp.range.Igrip1v1BfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.Igrip1v2BfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.Igrip2v1BfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.ReportBfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.RulerBfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.T8v2BfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.T9BfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.TxBfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.Welland03BfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.Welland04BfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.WellandBfaRange;
import cn.daldenix.daldenix.calc.bfa.imp.range.WellandWaterContainBfaRange;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.CompareHeaderInfo;
import cn.daldenix.daldenix.mvp.model.entity.CompareInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureSebitem;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;
import cn.daldenix.daldenix.util.ruler.RulerType;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the strategy objects chosen by setBfaImp and the last built results. All methods read
 * these shared fields, so interleaving calls for different measurements would mix one
 * measurement's strategies with another's values.
 */
public class IcCustomBfaHelper {
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile IcCustomBfaHelper bfaHelper;
    /**
     * Log tag taken from the runtime class name and used by the per-index logging in getAllResult.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Private, so instances are created only through getInstance.
     */
    private IcCustomBfaHelper(IcCustomBfaReqParams reqParams) {
        this.reqParams = reqParams;
    }

    /**
     * Only the first call's reqParams reach the constructor. Later calls return the existing
     * instance and ignore their argument, so new params have to go through setReqParams or
     * setBfaImp.
     */
    public static IcCustomBfaHelper getInstance(IcCustomBfaReqParams reqParams) {
        if (bfaHelper == null) {
            synchronized (IcCustomBfaHelper.class){
                if (bfaHelper == null) {
                    bfaHelper = new IcCustomBfaHelper(reqParams);
                }
            }
        }
        return bfaHelper;
    }

    /**
     * Display strategy. It supplies the supported indexes, names, icons, units, decimals, colour
     * arrays and status labels, and setBfaImp replaces it on each call.
     */
    private IcCustomBfaDisplay display;
    /**
     * Range strategy built from the request. It is kept so getCommonCurrentBodyType can tell
     * report data apart, and setBfaImp casts it to its concrete class before handing it to the
     * calculator.
     */
    private IcCustomBfaRange rangeImp;
    /**
     * Clone of the last full or ruler result, built by getAllResult or getRulerResult.
     */
    private IcCustomBfaResult result;
    /**
     * Last list built by calCompareResult(left, right), read back through the no-argument
     * calCompareResult.
     */
    private IcCustomBfaResult compareResult;

    public IcCustomBfaDisplay getDisplay() {
        return display;
    }

    public IcCustomBfaResult getResult() {
        return result;
    }

    /**
     * Only returns the stored comparison. The two-argument overload does the computing.
     */
    public IcCustomBfaResult calCompareResult() {
        return compareResult;
    }

    public IcCustomBfaReqParams getReqParams() {
        return reqParams;
    }

    /**
     * Replaces the stored params without rebuilding the strategies; setBfaImp does both.
     */
    public void setReqParams(IcCustomBfaReqParams reqParams) {
        this.reqParams = reqParams;
    }

    /**
     * Params of the latest setBfaImp or comparison. The index 19 case, the Korean body type value
     * and the index 23 check read this field instead of the params passed to them.
     */
    private IcCustomBfaReqParams reqParams;
    /**
     * Calculator strategy. Custom type 12 keeps whatever calculator the previous setBfaImp left
     * here.
     */
    private IcBfaCalculate calculateImp;
    /**
     * Per-sex ranges and limits keyed by body index: sex 0 gets IcManRang, and any other value
     * gets IcWomanRang.
     */
    private IcGenderRange genderRange;


    /**
     * Chooses the strategies for this measurement, then sets the weight decimal and unit label on
     * the chosen display. It must run before calResult, whose branches read display, genderRange
     * and calculateImp.
     */
    public void setBfaImp(Context context,IcCustomBfaReqParams reqParams) {
        this.reqParams = reqParams;
        // Type codes as assigned by getCustomBfaType: 1 T9, 2 Igrip2, 3 Igrip1 v2, 4 eight
        // electrodes under ko, 5 T8, 6 Tx, 7 to 10 from the account bfa_type, 11 report data, 12
        // ruler.
        int customBfaType = getCustomBfaType(reqParams);
        if (reqParams.getUser().getSex() == 0) {
            genderRange = new IcManRang();
        } else {
            genderRange = new IcWomanRang();
        }
        // Each case pairs a display with a range of the same family. The calculator receives the
        // range cast to its concrete class, so display, range and calculator must stay in step or
        // the cast throws ClassCastException at runtime.
        switch (customBfaType) {
            case 1: {
                display = new T9BfaDisplay(context);
                rangeImp = new T9BfaRange(reqParams);
                calculateImp = new T9BfaCalculate((T9BfaRange) rangeImp, display, genderRange);
                break;
            }
            case 2: {
                display = new Igrip2v1BfaDisplay(context);
                rangeImp = new Igrip2v1BfaRange(reqParams);
                calculateImp = new Igrip2v1BfaCalculate((Igrip2v1BfaRange) rangeImp, display, genderRange);
                break;
            }
            case 3: {
                display = new Igrip1v2BfaDisplay(context);
                rangeImp = new Igrip1v2BfaRange(reqParams);
                calculateImp = new Igrip1v2BfaCalculate((Igrip1v2BfaRange) rangeImp, display, genderRange);
                break;
            }
            case 4: {
                display = new Igrip1v1BfaDisplay(context);
                rangeImp = new Igrip1v1BfaRange(reqParams);
                calculateImp = new Igrip1v1BfaCalculate((Igrip1v1BfaRange) rangeImp, display, genderRange);
                break;
            }
            case 5: {
                display = new T8v2BfaDisplay(context);
                rangeImp = new T8v2BfaRange(reqParams);
                calculateImp = new T8v2BfaCalculate((T8v2BfaRange) rangeImp, display, genderRange);
                break;
            }
            case 6: {
                display = new TxBfaDisplay(context);
                rangeImp = new TxBfaRange(reqParams);
                calculateImp = new TxBfaCalculate((TxBfaRange) rangeImp, display, genderRange);
                break;
            }
            // Types 7 to 11 all use WellandBfaCalculate and differ only in the display and range
            // handed to it.
            case 7: {
                display = new WellandBfaDisplay(context);
                rangeImp = new WellandBfaRange(reqParams);
                calculateImp = new WellandBfaCalculate((WellandBfaRange) rangeImp, display, genderRange);
                break;
            }
            case 8: {
                display = new WellandWaterContainBfaDisplay(context);
                rangeImp = new WellandWaterContainBfaRange(reqParams);
                calculateImp = new WellandBfaCalculate((WellandWaterContainBfaRange) rangeImp, display, genderRange);
                break;
            }
            case 9: {
                display = new Welland03BfaDisplay(context);
                rangeImp = new Welland03BfaRange(reqParams);
                calculateImp = new WellandBfaCalculate((Welland03BfaRange) rangeImp, display, genderRange);
                break;
            }
            case 10: {
                display = new Welland04BfaDisplay(context);
                rangeImp = new Welland04BfaRange(reqParams);
                calculateImp = new WellandBfaCalculate((Welland04BfaRange) rangeImp, display, genderRange);
                break;
            }
            case 11: {
                WeightInfo weightInfo = reqParams.getWeight();
                //兼容旧数据，没有包含报告数据时重新组装并保存
                ReportRangeUtil.rebuildReportWeightExtData(weightInfo, reqParams.getUser());
                // If rebuilding still left no ext data, the record is recomputed from the rebuilt
                // weight data and persisted through GreenDaoManager before the report strategies
                // are built.
                if (StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
                    ReportRangeUtil.reCalData(weightInfo,
                            ReportRangeUtil.getICWeightDataByRebuild25(weightInfo, reqParams.getUser()), reqParams.getUser());
                    GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
                }

                display = new ReportBfaDisplay(context);
                rangeImp = new ReportBfaRange(reqParams);
                calculateImp = new WellandBfaCalculate((ReportBfaRange) rangeImp, display, genderRange);
                break;
            }
            case 12:{
                // The ruler type only replaces the display. rangeImp and calculateImp keep the
                // previous call's objects, and getRulerResult builds its own RulerBfaRange.
                display = new RulerBfaDisplay(context,reqParams.accountInfo);
                break;
            }
            // Any other code leaves display, rangeImp and calculateImp as the previous call set
            // them.
            default: {
                break;
            }
        }

        // Runs for every type, so display must be non-null here, either from this call or from an
        // earlier one.
        initWeightUnit(reqParams);
    }

    /**
     * Writes the weight decimal count (index 1) from UnitUtil.getPoint into the display's decimal
     * map and sets the weight unit label. Unit 2 gives lb, 3 gives st:lb, and any other value
     * keeps the display's own default.
     */
    private void initWeightUnit(IcCustomBfaReqParams reqParams) {
        WeightInfo weightInfo = reqParams.getWeight();
        int weight_unit = reqParams.getAccountInfo().getWeight_unit();
        // The map is changed in place, so later readers of display.getDecimalMap() see the weight
        // decimal set here.
        HashMap<Integer, Integer> integerIntegerHashMap = display.getDecimalMap();
        int point = UnitUtil.getPoint(weightInfo, weight_unit);
        integerIntegerHashMap.put(1, point);
        if (weight_unit == 2) {
            display.setCommonWeightKgUnitDisplay("lb");
            display.setCommonWeightKgUnitType(2);
        } else if (weight_unit == 3) {
            display.setCommonWeightKgUnitDisplay("st:lb");
            display.setCommonWeightKgUnitType(3);
        }
    }

    /**
     * The request type picks the output. Type 1 builds the full report and type 9 the ruler
     * report; types 2 to 7 put one entry keyed by currentBodyPart into a fresh result; 8 and other
     * values return an empty result. Only types 1 and 9 update the stored result field.
     */
    public IcCustomBfaResult calResult(IcCustomBfaReqParams reqParams) {
        IcCustomBfaResult result = new IcCustomBfaResult();
        switch (reqParams.getReqType()) {
            case 1: {
                return getAllResult(reqParams);
            }
            case 2: {
                // Types 2 and 3 read the part's value from curValueMap, as setCurrentValue leaves
                // it, and place it against the gender range's boundaries.
                int singleCurrentColor = getSingleCurrentColor(reqParams);
                result.getCurrentDisplayColor().put(reqParams.getCurrentBodyPart(), singleCurrentColor);
                break;
            }
            case 3: {
                String singleCurrentDisplay = getSingleCurrentDisplay(reqParams);
                result.getCurrentDisplayResult().put(reqParams.getCurrentBodyPart(), singleCurrentDisplay);
                break;
            }
            case 4: {
                // Range boundaries come from genderRange, not from rangeImp.
                double[] doubles = genderRange.getRange(reqParams.currentBodyPart);
                result.getBodyIndexSupportRange().put(reqParams.getCurrentBodyPart(), doubles);
                break;
            }
            case 5: {
                double[] limit = genderRange.getLimit(reqParams.currentBodyPart);
                result.getBodyIndexSupportLimitRange().put(reqParams.getCurrentBodyPart(), limit);
                break;
            }
            case 6: {
                int[] colorArray = display.getColorArray(reqParams);
                result.getBodyIndexSupportColor().put(reqParams.getCurrentBodyPart(), colorArray);
                break;
            }
            case 7: {
                // Fills the fresh result's own map in place; setCalResult stores that same map
                // back.
                HashMap<Integer, Double> calResult = result.getCalResult();
                getSingleCalResult(reqParams, calResult);
                result.setCalResult(calResult);
                break;
            }
            case 9:{
                return getRulerResult(reqParams);
            }
            default: {
                break;
            }
        }
        return result;
    }

    /**
     * Runs the calculator for each requested index. Indexes without a case, and index 19 when the
     * language is not exactly "ko", are stored as 0, so every requested index gets an entry.
     */
    private void getSingleCalResult(IcCustomBfaReqParams reqParams, HashMap<Integer, Double> calResult) {
        String lang = reqParams.getLang();
        for (Integer partIndex : reqParams.needCalResultIndexPart) {
            double val = 0;
            switch (partIndex) {
                case 3: {
                    val = calculateImp.calBfr(reqParams);
                    break;
                }
                case 6: {
                    val = calculateImp.calUvi(reqParams);
                    break;
                }
                case 10: {
                    val = calculateImp.calRomContain(reqParams);
                    break;
                }
                case 12: {
                    val = calculateImp.calRosmContain(reqParams);
                    break;
                }
                case 13: {
                    val = calculateImp.calBm(reqParams);
                    break;
                }
                case 14: {
                    val = calculateImp.calBmr(reqParams);
                    break;
                }
                case 16: {
                    val = calculateImp.calWaterContain(reqParams);
                    break;
                }
                case 17: {
                    val = calculateImp.calPpContain(reqParams);
                    break;
                }
                case 19: {
                    // Exact match on "ko". The value is computed from the helper's stored params,
                    // not from the argument.
                    if (lang.equals("ko")) {
                        val = getKoBodyTypeValue(this.reqParams);
                    }
                    break;
                }
                case 21: {
                    val = calculateImp.calWithoutBfr(reqParams);
                    break;
                }
                case 24: {
                    val = calculateImp.calMt(reqParams);
                    break;
                }
                case 25: {
                    val = calculateImp.calWhr(reqParams);
                    break;
                }

                default: {
                    break;
                }
            }
            // A duplicate index in the request overwrites its earlier entry with the same
            // computation.
            calResult.put(partIndex, val);
        }
    }

    /**
     * Places the part's value in a status slot via the display and returns the colour for that
     * slot. This assumes the display has a colour array for the part with at least position + 1
     * entries.
     */
    private int getSingleCurrentColor(IcCustomBfaReqParams reqParams) {
        int position;// 取色值的索引
        Integer currentBodyPart = reqParams.getCurrentBodyPart();
        HashMap<Integer, Double> curValueMap = reqParams.getCurValueMap();
        Double doubles = curValueMap.get(currentBodyPart);
        double[] bodyIndexRange = genderRange.getRange(currentBodyPart);
        position = display.getCurrentStatusPosition(doubles, bodyIndexRange);
        HashMap<Integer, int[]> bodyIndexSupportColor = display.getBodyIndexSupportColor();
        int[] ints = bodyIndexSupportColor.get(currentBodyPart);
        return ints[position];
    }

    /**
     * Same slot lookup as getSingleCurrentColor, but returns the status label for the slot. It
     * assumes the label array covers that position.
     */
    private String getSingleCurrentDisplay(IcCustomBfaReqParams reqParams) {
        String currentDisplay; // 取显示的索引
        int position;// 取色值的索引
        Integer currentBodyPart = reqParams.getCurrentBodyPart();
        HashMap<Integer, Double> curValueMap = reqParams.getCurValueMap();
        Double doubles = curValueMap.get(currentBodyPart);
        double[] bodyIndexRange = genderRange.getRange(currentBodyPart);
        position = display.getCurrentStatusPosition(doubles, bodyIndexRange);
        HashMap<Integer, String[]> bodyIndexSupportDisplay = display.getBodyIndexSupportDisplay();
        String[] strings = bodyIndexSupportDisplay.get(currentBodyPart);
        currentDisplay = strings[position];
        return currentDisplay;
    }

    /**
     * Builds a difference list between two measurements. reqParams1 is the left side and
     * reqParams2 the right, and each difference is right minus left. Both sides go through
     * setBfaImp and setCurrentValue in turn, so the strategies left in place afterwards belong to
     * the right side.
     */
    public IcCustomBfaResult calCompareResult(IcCustomBfaReqParams reqParams1, IcCustomBfaReqParams reqParams2) {
        String lang = reqParams1.getLang();
        WeightInfo weightInfo1 = reqParams1.getWeight();
        WeightInfo weightInfo2 = reqParams2.getWeight();
        int customBfaType1 = getCustomBfaType(reqParams1);
        int customBfaType2 = getCustomBfaType(reqParams2);
        // 首先初始化 左边的值:
        setBfaImp(reqParams1.context, reqParams1);
        // Order matters: setCurrentValue uses the calculator just installed, so each side is
        // valued with its own strategies before the next setBfaImp replaces them.
        setCurrentValue(reqParams1);
        // 然后初始化右边的值
        setBfaImp(reqParams1.context, reqParams2);
        // Both setBfaImp calls use the left side's Context.
        setCurrentValue(reqParams2);
        ArrayList<MultiItemEntity> adapterList = new ArrayList<>();
        boolean is10ImpDev1 = DataUtil.is10ImpDev(reqParams1.weight);
        boolean is10ImpDev2 = DataUtil.is10ImpDev(reqParams2.weight);
        // Weight, BMI and body-fat rate always appear. Every other index needs a positive body-fat
        // rate on both sides.
        ArrayList<Integer> partIndex = new ArrayList<>();
        partIndex.add(1);
        partIndex.add(2);
        partIndex.add(3);
        if (reqParams1.weight.getBfr() > 0 && reqParams2.weight.getBfr() > 0) {
            // Index 9 is dropped only for exactly "ko". The checks further down use contains, so a
            // tag such as "ko_KR" passes those checks but not this one.
            if (!lang.equals("ko")) {
                partIndex.add(9);
            }
            partIndex.add(21);
            // Indexes 4 and 5 need a positive heart rate on both measurements.
            if (reqParams1.weight.getHr() > 0 && reqParams2.weight.getHr() > 0) {
                partIndex.add(4);
                partIndex.add(5);
            }
            // When both records map to one of the specialised types (1, 2, 3, 5, 6), a fixed list
            // is used. Otherwise the list depends on language, electrode count and how rosm
            // compares with rom.
            if (isKoSpecialBfa(customBfaType1) && isKoSpecialBfa(customBfaType2)) {
                partIndex.add(6);
                partIndex.add(10);
                partIndex.add(12);
                partIndex.add(13);
                partIndex.add(24);
                partIndex.add(25);
                partIndex.add(22);
                partIndex.add(16);
                partIndex.add(17);
                partIndex.add(19);
            } else {
                partIndex.add(20);
                // Index 7 comes next; it is left out only when the language contains "ko" and both
                // measurements have 8 electrodes.
                partIndex.add(6);
                // 韩语八电极数据需要屏蔽百分比数据
                if (!lang.contains("ko") || reqParams1.getWeight().getElectrode() != 8 || reqParams2.getWeight().getElectrode() != 8) {
                    partIndex.add(7);
                }
                partIndex.add(10);
                // Index 11 is shown only when rosm is below rom on both sides.
                if (reqParams1.weight.getRosm() < reqParams1.weight.getRom() && reqParams2.weight.getRosm() < reqParams2.weight.getRom()) {
                    partIndex.add(11);
                }
                partIndex.add(13);//bm
                partIndex.add(8);//pp
                partIndex.add(14);// bmr
                partIndex.add(15);// 身体年龄
                // Indexes 22, 16 and 17 appear for languages containing ko or zh_hans, or when
                // DataUtil.is10ImpDev is true for both records.
                if (lang.contains("ko") || lang.contains("zh_hans") || (is10ImpDev1 && is10ImpDev2)) {
                    partIndex.add(22);//脂肪量
                    partIndex.add(16);//总含水量
                    partIndex.add(17);//蛋白质
                }
            }
        }
        // Names, units and decimals come from the display installed for the right side.
        HashMap<Integer, Integer> bodyIndexNameStringResource = display.getBodyIndexNameStringResource();
        HashMap<Integer, Integer> intDecimalMap = display.getDecimalMap();
        CompareHeaderInfo headerInfo = new CompareHeaderInfo();
        for (Integer bodyIndex : partIndex) {
            HashMap<Integer, Double> curValueMap1 = reqParams1.getCurValueMap();
            HashMap<Integer, Double> curValueMap2 = reqParams2.getCurValueMap();
            Double aDouble1 = curValueMap1.get(bodyIndex);
            Double aDouble2 = curValueMap2.get(bodyIndex);
            // A missing value counts as 0 on either side, so a side without a value shows the
            // other side's full value as the difference.
            double valAlyLeft = aDouble1 != null ? aDouble1 : 0;
            double valAlyRight = aDouble2 != null ? aDouble2 : 0;
            CompareInfo compareInfo = new CompareInfo();
            // The header times are written again on every pass with the same two values.
            headerInfo.setLeftMeasureTime(reqParams1.weight.getMeasured_time());
            headerInfo.setRightMeasureTime(reqParams2.weight.getMeasured_time());
            compareInfo.setViewType(110);
            Integer partNameResource = bodyIndexNameStringResource.get(bodyIndex);
            // Signed right minus left. For example, left 72.5 and right 70.0 give -2.5; the
            // display strings built below show only the absolute value 2.5.
            double compareResult = valAlyRight - valAlyLeft;
            compareInfo.setCompareResult(compareResult);
            if (partNameResource != null) {
                compareInfo.setPartNameResourceId(partNameResource);
            }
            Integer unitType = display.getBodyIndexUnit().get(bodyIndex);
            unitType = unitType == null ? -1 : unitType;
            String unitDisplay = display.getBodyIndexUnitDisplay().get(bodyIndex);
            unitDisplay = unitDisplay == null ? "" : unitDisplay;
            Integer decimal1 = intDecimalMap.get(bodyIndex);
            int decimal = decimal1 != null ? decimal1 : 1;
            if (bodyIndex == 1) {
                compareInfo.setCompareResult(compareResult);
                // For lb, the rows show each record's stored weight_lb rather than a conversion,
                // while compareResult keeps the kg difference.
                if (unitType == 2) {
                    setKgLbCompareResult(weightInfo1.getWeight_lb(), weightInfo2.getWeight_lb(), decimal, unitDisplay, compareInfo);
                } else if (unitType == 3) {
                    compareInfo.setLeftDisplay(CalcUtil.kgToSt(valAlyLeft, decimal));
                    compareInfo.setRightDisplay(CalcUtil.kgToSt(valAlyRight, decimal));
                    compareInfo.setCompareDisplayResult(CalcUtil.kgToSt(Math.abs(compareResult), decimal));
                } else {
                    setKgLbCompareResult(valAlyLeft, valAlyRight, decimal, unitDisplay, compareInfo);
                }
                // The weight difference is copied to the header only after the display strings are
                // set.
                headerInfo.setWtCompareResult(compareInfo.getCompareResult());
                headerInfo.setWtCompareDisplayResult(compareInfo.getCompareDisplayResult());
            } else {
                String resultUnitDisplay = formatCompareResultDisplay(unitType, unitDisplay, decimal, valAlyLeft, valAlyRight, compareInfo);
                compareInfo.setCompareDisplayResult(resultUnitDisplay);
            }
            // The body-fat row also feeds the header, with both raw rates and the signed and
            // displayed differences.
            if (bodyIndex == 3) {
                headerInfo.setBfrCompareDisplayResult(compareInfo.getCompareDisplayResult());
                headerInfo.setBfrCompareResult(compareInfo.getCompareResult());
                headerInfo.setLeftBfr(valAlyLeft);
                headerInfo.setRightBfr(valAlyRight);
            }
            adapterList.add(compareInfo);
        }
        // The header is inserted at position 0 after all rows are added, so the rows follow it in
        // partIndex order.
        adapterList.add(0, headerInfo); // 首位添加标题显示测量时间

        IcCustomBfaResult compareResult = new IcCustomBfaResult();
        compareResult.setCompareAdapterList(adapterList);
        // Stores the result and restores the left params as the helper's current params, while the
        // strategies stay those of the right side.
        this.compareResult = compareResult;
        this.reqParams = reqParams1;
        return compareResult;

    }

    /**
     * 设置左右两边体重的显示与差值
     */
    private void setKgLbCompareResult(double kg, double lb, int decimal, String unitDisplay, CompareInfo compareInfo) {
        // The first argument is the left value and the second the right, whatever the unit. The
        // difference comes from the rounded strings, so it matches what the two rows show: "70.0"
        // and "70.2" give 0.2. The difference string has no unit appended, and parseDouble throws
        // if getDislapyVaule returns text that isn't a plain number.
        String kgDisplay = UnitUtil.getDislapyVaule(kg, decimal);
        String lbDisplay = UnitUtil.getDislapyVaule(lb, decimal);
        compareInfo.setLeftDisplay(kgDisplay + unitDisplay);
        compareInfo.setRightDisplay(lbDisplay + unitDisplay);
        double kgDouble = Double.parseDouble(kgDisplay);
        double lbDouble = Double.parseDouble(lbDisplay);
        double detaDouble = Math.abs(lbDouble - kgDouble);
        String detaString = UnitUtil.getDislapyVaule(detaDouble, decimal);
        compareInfo.setCompareDisplayResult(detaString);
    }

    /**
     * 只有韩语下的特殊协议支持 ic 算法那套颜色区域显示
     */
    private boolean supportDisplayColor(IcCustomBfaReqParams reqParams) {
        // True only when the language is exactly "ko" and the current calculator is one of the six
        // listed classes. WellandBfaCalculate, which serves types 7 to 11, always gives false.
        String lang = reqParams.getLang();
        if (!lang.equals("ko")) {
            return false;
        }
        if (calculateImp instanceof TxBfaCalculate) {
            return true;
        }
        if (calculateImp instanceof T9BfaCalculate) {
            return true;
        }
        if (calculateImp instanceof T8v2BfaCalculate) {
            return true;
        }
        if (calculateImp instanceof Igrip2v1BfaCalculate) {
            return true;
        }
        if (calculateImp instanceof Igrip1v2BfaCalculate) {
            return true;
        }
        if (calculateImp instanceof Igrip1v1BfaCalculate) {
            return true;
        }
        return false;
    }

    /**
     * 获取围度尺数据的显示结果
     */
    private IcCustomBfaResult getRulerResult(IcCustomBfaReqParams reqParams) {
        // Builds one MeasureInfo row per ruler part, with its own decimal map and the ranges of a
        // fresh RulerBfaRange. Colours and labels come from the display set by setBfaImp, which
        // for type 12 is RulerBfaDisplay.
        IcCustomBfaResult result = new IcCustomBfaResult();
        ArrayList<MultiItemEntity> adapterList = new ArrayList<>();
        BustInfo bustInfo = reqParams.getBustInfo();
        // 保留小数的位数
        HashMap<Integer, Integer> intDecimalMap = new HashMap<>();
        // 支持色条显示的范围
        HashMap<Integer, double[]> bodyIndexSupportDisplayRange = new RulerBfaRange(reqParams).getBodyIndexSupportDisplayRange();
        // 支持色条显示的颜色
        HashMap<Integer, Integer> curColorStatus = new HashMap<>();
        // 支持色条显示的状态
        HashMap<Integer, String> curDisplayStatus = new HashMap<>();
        // Two precisions derived from the record's cm and in precision: element 0 is used for
        // ruler unit 0, element 1 for any other unit.
        int[] rulerPrecisions = RulerManager.getRulerPrecisions(bustInfo.getPrecision_cm(), bustInfo.getPrecision_in());
        for (RulerPartInfo rulerPartInfo : reqParams.listRulerPart) {
            double v;
            // Type 300 is shown with no decimals and type 200 with two, and both use value / 100
            // as the numeric value. For example, a stored 2350 becomes 23.5.
            if (rulerPartInfo.getType_id() == 300){
                intDecimalMap.put(rulerPartInfo.getType_id(), 0);
                v = rulerPartInfo.getValue() / 100.0;
            }else if (rulerPartInfo.getType_id() == 200) {
                intDecimalMap.put(rulerPartInfo.getType_id(), 2);
                v = rulerPartInfo.getValue() / 100.0;
            }else {
                // 按尺子单位取精度
                intDecimalMap.put(rulerPartInfo.getType_id(), reqParams.getAccountInfo().getRuler_unit() == 0?rulerPrecisions[0]:rulerPrecisions[1]);
                // Other types convert the stored value with the account's ruler unit and the
                // precisions.
                v = RulerManager.getShowValue(rulerPartInfo.getValue(),reqParams.getAccountInfo().getRuler_unit(), rulerPrecisions);
            }
            MeasureInfo info = new MeasureInfo();
            info.setViewType(100);
            info.setName(RulerManager.getRulerTypeTitle(rulerPartInfo));

            // The display string is formatted from the raw stored value and type, not from v.
            String showValue = RulerManager.getShowValueByType(reqParams.isShowRulerUnit,
                    rulerPartInfo.getValue(), rulerPartInfo.getType_id(),reqParams.getAccountInfo().getRuler_unit(), rulerPrecisions);
            info.setValue(showValue);
            info.setOrgValue(v);
            info.setIconId(RulerManager.getRulerTypePicDetailID(rulerPartInfo.getType_id()));
            info.setIconTopId(RulerManager.getRulerTypePicDetailTopID(rulerPartInfo.getType_id()));
            info.setBodyIndex(rulerPartInfo.getType_id());
            boolean expandable = RulerType.isRangeType(rulerPartInfo.getType_id());
            // A type 300 value of 0 or less is never expanded, even when its type has ranges.
            if (rulerPartInfo.getType_id() == 300 && v <= 0){
                expandable = false;
            }
            info.setExpandable(expandable);
            if (expandable){
                double[] doubles = bodyIndexSupportDisplayRange.get(rulerPartInfo.getType_id());
                int position = display.getCurrentStatusPosition(v, doubles);
                int[] colorArrays = display.getBodyIndexSupportColor().get(rulerPartInfo.getType_id());
                // The position is checked against each array, so a missing or short array just
                // leaves that row without a colour or status.
                if (colorArrays != null && position < colorArrays.length) {
                    curColorStatus.put(rulerPartInfo.getType_id(), colorArrays[position]);
                }

                String[] bodyIndexSupportDisplays = display.getBodyIndexSupportDisplay().get(rulerPartInfo.getType_id());
                if (bodyIndexSupportDisplays != null && position < bodyIndexSupportDisplays.length) {
                    curDisplayStatus.put(rulerPartInfo.getType_id(), bodyIndexSupportDisplays[position]);
                    info.setStatus(bodyIndexSupportDisplays[position]);
                }
                MeasureSebitem sebitem = new MeasureSebitem();
                sebitem.setSubItemType(rulerPartInfo.getType_id());
                sebitem.setSupportBarColor(true);
                sebitem.setSuValue(v);
                // Type 300 hides its range numbers and uses fixed bar bounds 1 to 100, labelled 0
                // and 100.
                sebitem.setHideRangeValue(rulerPartInfo.getType_id() == 300);
                if (rulerPartInfo.getType_id() == 300){
                    sebitem.setMin(1);
                    sebitem.setMax(100);
                    sebitem.setMinDisplay("0");
                    sebitem.setMaxDisplay("100");
                }

                info.addSubItem(sebitem);
            }

            adapterList.add(info);
        }

        result.setAdapterList(adapterList);
        result.setDecimalMap(intDecimalMap);
        result.setBodyIndexSupportDisplay(display.getBodyIndexSupportDisplay());
        result.setBodyIndexSupportColor(display.getBodyIndexSupportColor());
        result.setBodyIndexSupportRange(bodyIndexSupportDisplayRange);
        result.setCurrentDisplayResult(curDisplayStatus);
        result.setCurrentDisplayColor(curColorStatus);
        // The field keeps a clone, while the caller gets the original object.
        this.result = result.clone();
        return result;
    }

    /**
     * 获取所有支持指标的显示结果
     */
    private IcCustomBfaResult getAllResult(IcCustomBfaReqParams reqParams) {
        // Builds the full report. Values come from setCurrentValue, and there is one row per index
        // the display supports, plus placeholder views for indexes 26 to 28. The shared colour,
        // label and range tables are attached at the end.
        String lang = reqParams.getLang();
        boolean supportDisplayColor = supportDisplayColor(reqParams);
        IcCustomBfaResult result = new IcCustomBfaResult();
        ArrayList<Integer> supportBodyIndex = display.getSupportBodyIndex(reqParams);
        HashMap<Integer, Integer> curColorStatus = new HashMap<>();

        HashMap<Integer, String> curDisplayStatus = new HashMap<>();
        ArrayList<MultiItemEntity> adapterList = new ArrayList<>();
        // 设置当前的算法数据,没有计算过的值会先计算
        setCurrentValue(reqParams);
        // setCurrentValue, called just above, has filled curValueMap, recomputing derived fields
        // the first time this record is seen; the loop below depends on that map.
        HashMap<Integer, Integer> bodyIndexNameStringResource = display.getBodyIndexNameStringResource();
        HashMap<Integer, Integer> bodyIndexIconResource = display.getBodyIndexIconResource2();
        HashMap<Integer, Integer> bodyIndexExplainResource = display.getBodyIndexExplainResource();
        HashMap<Integer, Integer> bodyIndexUnit = display.getBodyIndexUnit();
        result.setUnitDisplay(display.getBodyIndexUnitDisplay());
        result.setUnitType(display.getBodyIndexUnit());
        result.setDecimalMap(display.getDecimalMap());
        for (Integer partIndex : supportBodyIndex) {
            Integer unitTypeNullAble = display.getBodyIndexUnit().get(partIndex);
            Integer unitType = unitTypeNullAble == null ? -1 : unitTypeNullAble;
            String unitDisplayNullAble = display.getBodyIndexUnitDisplay().get(partIndex);
            String unitDisplay = unitDisplayNullAble == null ? "" : unitDisplayNullAble;
            Integer partDecimalNullAble = display.getDecimalMap().get(partIndex);
            Integer partDecimal = partDecimalNullAble == null ? 1 : partDecimalNullAble;
            // Index 26 is the balance placeholder. Its view is attached only on page 2, but the
            // balance record is always loaded by balance_data_id.
            if (partIndex == 26) {//平衡占位
                MeasureInfo info = new MeasureInfo();
                info.setViewType(106);
                if (reqParams.currentPage == 2) {
                    result.setBalanceView(info);
                }
                result.setBalance(GreenDaoManager.getBalanceByDataId(reqParams.weight.getBalance_data_id()));
            } else if (partIndex == 27) {//电极
                MeasureInfo info = new MeasureInfo();
                info.setViewType(104);
                result.setElectrodeView(info);
            } else if (partIndex == 28) {//电极
                MeasureInfo info = new MeasureInfo();
                info.setViewType(127);
                result.setElectrodeView(info);
            } else {
                // For ordinary indexes, the gender range gives the status boundaries and the value
                // map gives the number. A null value still yields a row, shown as "- -".
                double[] rangeValue = genderRange.getRange(partIndex);
                Double itemValue = reqParams.getCurValueMap().get(partIndex);

                LogUtil.logV(TAG, "partIndex " + partIndex);
                double val = 0;
                MeasureInfo info = new MeasureInfo();
                if (itemValue != null) {
                    if (partIndex == 1) {
                        // Weight rows also keep the stored pound value, so lb display can use it
                        // directly instead of converting.
                        info.setOrgValueLb(reqParams.getWeight().getWeight_lb());
                    }
                    val = (double) itemValue;
                    int position = display.getCurrentStatusPosition(val, rangeValue);
                    LogUtil.logV(TAG, "position " + position);
                    int[] colorArrays = display.getBodyIndexSupportColor().get(partIndex);
                    String[] bodyIndexSupportDisplays = display.getBodyIndexSupportDisplay().get(partIndex);
                    // The colour is set only when there are more colours than boundaries, for
                    // example two boundaries and three colours, one per slot. An array of equal or
                    // smaller size leaves the colour at its default of 0.
                    if (colorArrays != null && rangeValue != null && rangeValue.length < colorArrays.length) {
                        LogUtil.logV(TAG, "range size " + rangeValue.length);
                        LogUtil.logV(TAG, "colorArrays size : " + colorArrays.length);
                        curColorStatus.put(partIndex, colorArrays[position]);
                        info.setColor(colorArrays[position]);
                    }
                    if (bodyIndexSupportDisplays != null && bodyIndexSupportDisplays.length > 0) {
                        if (bodyIndexSupportDisplays.length > position) {
                            curDisplayStatus.put(partIndex, bodyIndexSupportDisplays[position]);
                            // The label is still recorded in curDisplayStatus, but a row with a
                            // value of 0 or less shows no status text.
                            if (val <= 0) {
                                info.setStatus("");
                            }else {
                                info.setStatus(bodyIndexSupportDisplays[position]);
                            }
                        }

                    }
                }
                info.setViewType(100);
                info.setOrgValue(itemValue == null ? 0 : itemValue);
                // Rows without a positive value cannot be expanded.
                if (info.getOrgValue() <= 0) {
                    info.setExpandable(false);
                }
                if (rangeValue == null || rangeValue.length <= 0) {
                    info.setHideTopRoot(true);
                }
                // The bar colour is switched off only for exactly "ko"; colour-zone display
                // follows supportDisplayColor instead.
                info.setSupportBarColor(!lang.equals("ko"));
                info.setSupportColorDisplay(supportDisplayColor);
                Integer explainId = bodyIndexExplainResource.get(partIndex);
                Integer integer = bodyIndexUnit.get(partIndex);
                info.setDisplayUnitType(integer == null ? 0 : integer);
                // The text is built from the saved orgValue and pound value, and a value of zero
                // or less gives "- -".
                String value = formatDisplay(partIndex, unitType, unitDisplay, partDecimal, info.getOrgValue(), info.getOrgValueLb());
                info.setValue(value);
                Integer nameResId = bodyIndexNameStringResource.get(partIndex);
                info.setNameId(nameResId == null ? R.string.key_string_empty : nameResId);
                Integer iconId = bodyIndexIconResource.get(partIndex);
                info.setIconId(iconId == null ? R.drawable.icon_kg : iconId);
                info.setBodyIndex(partIndex);
                MeasureSebitem measureSebitem = new MeasureSebitem();
                measureSebitem.setSubItemType(partIndex);
                measureSebitem.setSupportBarColor(info.isSupportBarColor());
                measureSebitem.setSuValue(info.getOrgValue());
                // 身体类型单独显示
                if (partIndex == 18) {
                    // Index 18 shows the status label instead of a number and never expands. Under
                    // "ko" with a colour set, the text is blanked so only the colour shows.
                    info.setExpandable(false);
                    info.setValue(curDisplayStatus.get(partIndex));
                    int color = info.getColor();
                    if (lang.equals("ko") && color != 0) {
                        info.setValue("");
                    }
                }
                if (partIndex == 23) {
                    // Index 23 expands only for types 1, 2, 3, 5 and 6, judged from the helper's
                    // stored params.
                    int customBfaType = getCustomBfaType(IcCustomBfaHelper.this.reqParams);
                    if (customBfaType == 1 || customBfaType == 2 || customBfaType == 3 || customBfaType == 5 || customBfaType == 6) {
                        info.setExpandable(true);
                    } else {
                        info.setExpandable(false);
                    }
                }
                // Without a gender range, the sub item hides its range bar.
                if (genderRange.getRange(partIndex) == null || genderRange.getRange(partIndex).length <= 0) {
                    measureSebitem.setHideRange(true);
                }

                // Index 19 shows the numeric value under "ko" and otherwise the body type text
                // from getCommonCurrentBodyType.
                if (partIndex == 19) {
                    if (lang.equals("ko")) {
                        info.setValue(formatDisplay(partIndex, unitType, unitDisplay, partDecimal, info.getOrgValue(), info.getOrgValueLb()));
                    } else {
                        info.setValue(getCommonCurrentBodyType(reqParams));
                    }
                }

                // Bar limits are set only when colour display is on. limit[0] is the minimum and
                // limit[1] the maximum, so a non-empty limit array needs at least two entries.
                if (supportDisplayColor) {
                    double[] limit = genderRange.getLimit(partIndex);
                    if (limit != null && limit.length > 0) {
                        measureSebitem.setMin(limit[0]);
                        measureSebitem.setMax(limit[1]);
                        measureSebitem.setMinDisplay(UnitUtil.getICAlgCommonPoint(limit[0]));
                        measureSebitem.setMaxDisplay(UnitUtil.getICAlgCommonPoint(limit[1]));
                    }
                }

                measureSebitem.setExplainResourceId(explainId == null ? R.string.key_string_empty : explainId);
                info.addSubItem(measureSebitem);

                adapterList.add(info);
            }
            // Runs for every supported index, placeholders included, after the row was formatted
            // with the decimal read at the top of the pass.
            putIntDecimal(result.getDecimalMap(), partIndex, reqParams.getWeight(), reqParams.getAccountInfo());
        }

        result.setCurrentDisplayColor(curColorStatus);
        result.setCurrentDisplayResult(curDisplayStatus);
        result.setBodyIndexSupportColor(display.getBodyIndexSupportColor());
        result.setBodyIndexSupportLimitRange(genderRange.getBodyIndexSupportDisplayLimit());
        result.setBodyIndexSupportRange(genderRange.getBodyIndexSupportDisplayRange());
        result.setBodyIndexSupportDisplay(display.getBodyIndexSupportDisplay());
        result.setAdapterSupportDisplay(display.getSupportBodyIndex(reqParams));
        result.setAdapterList(adapterList);
        // The field keeps a clone, while the caller gets the original object.
        this.result = result.clone();
        return result;
    }


    /**
     * Sets decimals per index: 0 for indexes 4, 14 and 15, 2 for 25, and 1 for every other index.
     * For index 1 the map is left as it was.
     */
    private void putIntDecimal(HashMap<Integer, Integer> intDecimalMap, int partIndex, WeightInfo weightInfo, AccountInfo ac) {
        if (partIndex == 15 || partIndex == 14 || partIndex == 4) {
            intDecimalMap.put(partIndex, 0);
        } else if (partIndex == 1) {
            UnitUtil.getPoint(weightInfo, ac.getWeight_unit());
        } else if (partIndex == 25){
            intDecimalMap.put(partIndex, 2);
        } else {
            intDecimalMap.put(partIndex, 1);
        }
    }

    /**
     * 获取公共的身体类型
     */
    private String getCommonCurrentBodyType(IcCustomBfaReqParams reqParams) {
        // For report ranges, the text comes from ReportRangeUtil. Otherwise it comes from the
        // body-fat grade, built from the account bfa type, sex, age and body-fat rate, combined
        // with the rom grade. Both grades are computed before the branch.
        User user = reqParams.getUser();
        WeightInfo weightInfo = reqParams.getWeight();
        int bfrGrade = CalcBfrGrade.getBfrGrade(reqParams.accountInfo.getBfa_type(), user.getSex(), CalcAge.getAge(user.getBirthday()),
                weightInfo.getBfr(), KoScaleType.UNKNOW);
        int romGrade = CalcBfrGrade.getRomGrade(user.getSex(), weightInfo.getRom());
        if (rangeImp instanceof ReportBfaRange){
            String bodyLvType = ReportRangeUtil.getBodyLvType(weightInfo,reqParams.context);
            return bodyLvType;
        }else {
            String bodyTypeString = CalcBfrGrade.getBodyTypeString(bfrGrade, romGrade, reqParams.context);
            return bodyTypeString;
        }
    }


    private String formatCompareResultDisplay(int unitType, String unitDisplay, int decimal, double kg, double lb, CompareInfo compareInfo) {
        // kg and lb are simply the left and right values in the same unit. With 0 decimals, both
        // go through ICAlgCommon_fixToInt and integer division by ten, and the absolute difference
        // of those integers is returned with the unit.
        if (decimal == 0) {
            int kgTen = UnitUtil.ICAlgCommon_fixToInt((float) kg);
            kgTen = kgTen / 10;
            int lbTen = UnitUtil.ICAlgCommon_fixToInt((float) lb);
            lbTen = lbTen / 10;
            compareInfo.setLeftDisplay(kgTen + unitDisplay);
            compareInfo.setRightDisplay(lbTen + unitDisplay);
            int detaTen = Math.abs(kgTen - lbTen);
            return detaTen + unitDisplay;
        } else {
            // kg.1decimal  lb.1decimal
            String kgDisplay = UnitUtil.format1DecimalDisplay(kg, "", -1);
            String lbDisplay = UnitUtil.format1DecimalDisplay(lb, "", -1);
            // 返回需要显示的数据
            String kgDisplayFormat = UnitUtil.format1DecimalDisplay(kg, unitDisplay, unitType);
            String lbDisplayFormat = UnitUtil.format1DecimalDisplay(lb, unitDisplay, unitType);
            // The unit-less strings are parsed for the difference so it matches the rounded
            // values. The unit-bearing strings are what the rows show.
            double kgDouble = Double.parseDouble(kgDisplay);
            double lbDouble = Double.parseDouble(lbDisplay);
            double detaDouble = Math.abs(kgDouble - lbDouble);
            compareInfo.setLeftDisplay(kgDisplayFormat);
            compareInfo.setRightDisplay(lbDisplayFormat);
            return UnitUtil.format1DecimalDisplay(detaDouble, unitDisplay, unitType);
        }
    }

    /**
     * Returns "- -" for a value of 0 or less before any unit handling, and always uses two
     * decimals for index 25.
     */
    private String formatDisplay(int partIndex, int unitType, String unitDisplay, int decimal, double orgValueKg, double orgValueLb) {
        String displayAndUnit = "";
        if (orgValueKg <= 0) {
            return "- -";
        }
        if (partIndex == 25) {
            return UnitUtil.getDislapyVaule(orgValueKg, 2) + unitDisplay;
        }
        // Unit type 0 is metric, 2 is lb and 3 is st:lb. Type 1 and default share the integer path
        // when decimal is 0, and the callers' -1 fallback for a missing unit lands in default.
        switch (unitType) {
            case 0: {
                //公制单位
                if (partIndex == 1) {
                    // kg.decimal
                    displayAndUnit = UnitUtil.getDislapyVaule(orgValueKg, decimal) + unitDisplay;
                } else {
                    displayAndUnit = UnitUtil.format1DecimalDisplay(orgValueKg, unitDisplay, unitType);
                }
                break;
            }
            case 1: {
                if (decimal == 0) {
                    // kg
                    int i = UnitUtil.ICAlgCommon_fixToInt((float) orgValueKg);
                    displayAndUnit = (i / 10) + unitDisplay;
                } else {
                    displayAndUnit = UnitUtil.format1DecimalDisplay(orgValueKg, unitDisplay, -1);
                }
                break;
            }
            case 2: {
                //英制单位
                if (partIndex == 1) {
                    // lb 的需要和 getWeight_lb 的并存
                    double lb;
                    // A stored pound weight takes priority over conversion. For example, 70 kg
                    // with no pound value gives 70 × 2.2046226 ≈ 154.32 lb.
                    if (orgValueLb > 0) {
                        lb = orgValueLb;
                    } else {
                        lb = orgValueKg * 2.2046226;
                    }
                    displayAndUnit = UnitUtil.getDislapyVaule(lb, decimal) + unitDisplay;
                } else {
                    //lb
                    displayAndUnit = UnitUtil.format1DecimalDisplay(orgValueKg, unitDisplay, unitType);
                }
                break;
            }
            case 3:
                //st:lb 单位
                if (partIndex == 1) {
                    double lb;
                    if (orgValueLb > 0) {
                        lb = orgValueLb;
                    } else {
                        lb = orgValueKg * 2.2046226;
                    }
                    // The st:lb string is returned without unitDisplay appended.
                    displayAndUnit = CalcUtil.lbToSt(lb,decimal);
                } else {
                    //lb
                    displayAndUnit = UnitUtil.format1DecimalDisplay(orgValueKg, unitDisplay, unitType);
                }
                break;
            default:
                if (decimal == 0) {
                    // kg
                    int i = UnitUtil.ICAlgCommon_fixToInt((float) orgValueKg);
                    displayAndUnit = (i / 10) + unitDisplay;
                } else {
                    displayAndUnit = UnitUtil.format1DecimalDisplay(orgValueKg, unitDisplay, -1);
                }
        }
        return displayAndUnit;
    }

    /**
     * Numeric counterpart of formatDisplay: the value is formatted as text by the same rules and
     * parsed back to a float. Units 0, 2 and 3 share one path with no pound conversion.
     */
    public static float formatValue(int partIndex, int unitType, int decimal, double orgValueKg) {
        float displayAndUnit = 0f;
        String str ;
        switch (unitType) {
            case 0:
            case 2:
            case 3:
                //公制、英制、st:lb 单位
                if (partIndex == 1) {
                    // kg.decimal
                    str = UnitUtil.getDislapyVaule(orgValueKg, decimal);
                } else {
                    str =  UnitUtil.getICAlgCommonPoint(orgValueKg);
                }
                break;
            default:
                if (decimal == 0) {
                    // kg
                    int i = UnitUtil.ICAlgCommon_fixToInt((float) orgValueKg);
                    str = String.valueOf((i / 10));
                } else {
                    str = UnitUtil.getICAlgCommonPoint(orgValueKg);
                }
        }

        // A NumberFormatException leaves the result at 0.
        try {
            displayAndUnit = Float.valueOf(str);
        }catch (NumberFormatException e){
        }
        return displayAndUnit;
    }


    /**
     * Like formatDisplay, but with no "- -" for non-positive values, no two-decimal rule for index
     * 25 and no separate case 1. For st:lb it uses CalcUtil.lbToSt2 and appends the unit.
     */
    public static String formatDisplay2(int bodyIndex, int unitType, String unitDisplay, int intDecimal, double value, double valueLb) {
        String displayAndUnit = "";
        switch (unitType) {
            case 0: {
                //公制单位
                if (bodyIndex == 1) {
                    // kg.decimal
                    displayAndUnit = UnitUtil.getDislapyVaule(value, intDecimal) + unitDisplay;
                } else {
                    displayAndUnit = UnitUtil.format1DecimalDisplay(value, unitDisplay, unitType);
                }
                break;
            }
            case 2: {
                //英制单位
                if (bodyIndex == 1) {
                    // lb 的需要和 getWeight_lb 的并存
                    double lb;
                    if (valueLb > 0) {
                        lb = valueLb;
                    } else {
                        lb = value * 2.2046226;
                    }
                    displayAndUnit = UnitUtil.getDislapyVaule(lb, intDecimal) + unitDisplay;
                } else {
                    //lb
                    displayAndUnit = UnitUtil.format1DecimalDisplay(value, unitDisplay, unitType);
                }
                break;
            }
            case 3:
                //st:lb 单位
                if (bodyIndex == 1) {
                    double lb;
                    if (valueLb > 0) {
                        lb = valueLb;
                    } else {
                        lb = value * 2.2046226;
                    }
                    displayAndUnit = CalcUtil.lbToSt2(lb,intDecimal) + unitDisplay;
                } else {
                    //lb
                    displayAndUnit = UnitUtil.format1DecimalDisplay(value, unitDisplay, unitType);
                }
                break;
            default:
                if (intDecimal == 0) {
                    // kg
                    int i = UnitUtil.ICAlgCommon_fixToInt((float) value);
                    displayAndUnit = (i / 10) + unitDisplay;
                } else {
                    displayAndUnit = UnitUtil.format1DecimalDisplay(value, unitDisplay, -1);
                }
        }
        return displayAndUnit;
    }

    /**
     * 将 reqParams.weight 的算法数据赋值给算法系统，并自动计算一些返回结果
     */
    private void setCurrentValue(IcCustomBfaReqParams reqParams) {
        // Recomputes derived fields first, once per record, then copies each stored measure into
        // curValueMap under its body index, overwriting any older entries.
        WeightInfo weightInfo = reqParams.getWeight();
        reCalWtAndSaveToDb(reqParams);

        HashMap<Integer, Double> curValueMap = reqParams.getCurValueMap();
        curValueMap.put(1, (weightInfo.getWeight_kg()));
        curValueMap.put(2, (weightInfo.getBmi()));
        curValueMap.put(3, (weightInfo.getBfr()));
        curValueMap.put(9,(weightInfo.getRom()));
        curValueMap.put(11,(weightInfo.getRosm()));
        curValueMap.put(20,(weightInfo.getSfr()));
        // Integer and float fields are widened to double for the map.
        curValueMap.put(6, (double) weightInfo.getUvi());
        curValueMap.put(7, (weightInfo.getVwc()));
        curValueMap.put(8, (weightInfo.getPp()));
        curValueMap.put(10, (weightInfo.getRomkg()));
        curValueMap.put(12, (weightInfo.getRosmKg()));
        curValueMap.put(16, (weightInfo.getVwcKg()));
        curValueMap.put(17, (weightInfo.getPpKg()));
        curValueMap.put(15, (double) weightInfo.getBodyage());
        curValueMap.put(14, (double) weightInfo.getBmr());
        curValueMap.put(4, (double) weightInfo.getHr());
        curValueMap.put(5, (weightInfo.getHrIndex()));
        curValueMap.put(25, (weightInfo.getWhr()));
        curValueMap.put(22, (weightInfo.getBfrKg()));
        curValueMap.put(13, (weightInfo.getBm()));
        curValueMap.put(24, weightInfo.getMt());
        curValueMap.put(21, (weightInfo.getNoBfr()));
        curValueMap.put(23, (weightInfo.getHealthWeight()));
        // Index 18 takes the BMI value, so its status follows whatever range is stored for index
        // 18.
        curValueMap.put(18, (weightInfo.getBmi()));
        curValueMap.put(19, (weightInfo.getBodyTypeValue()));
    }

    /**
     * 未计算过时重新计算各项算法数据
     */
    private void reCalWtAndSaveToDb(IcCustomBfaReqParams reqParams) {
        // Returns early for records already marked hasReCal, so the work runs at most once per
        // WeightInfo object while the flag stays set.
        WeightInfo weightInfo = reqParams.getWeight();
        String lang = reqParams.getLang();
        boolean hasReCal = weightInfo.isHasReCal();
        int customBfaType = getCustomBfaType(reqParams);
        if (hasReCal) {
            return;
        }
        // Types 1 to 6 recompute masses with the calculator and derive percentages as mass /
        // weight × 100; water of 38.5 kg at 70 kg gives 55.0. A zero weight makes the percentages
        // non-finite under double division.
        if (customBfaType == 6 || customBfaType == 1 || customBfaType == 2 || customBfaType == 3 || customBfaType == 5 || customBfaType == 4) {
            weightInfo.setBmr((float) calculateImp.calBmr(reqParams));
            weightInfo.setBm((calculateImp.calBm(reqParams)));
            weightInfo.setPpKg(calculateImp.calPpContain(reqParams));
            weightInfo.setVwcKg(calculateImp.calWaterContain(reqParams));
            weightInfo.setMt(calculateImp.calMt(reqParams));
            weightInfo.setWhr((calculateImp.calWhr(reqParams)));
            weightInfo.setRosmKg(calculateImp.calRosmContain(reqParams));
            weightInfo.setRomkg(calculateImp.calRomContain(reqParams));
            weightInfo.setUvi((float) calculateImp.calUvi(reqParams));
            weightInfo.setVwc(weightInfo.getVwcKg() / weightInfo.getWeight_kg() * 100);
            weightInfo.setPp(weightInfo.getPpKg() / weightInfo.getWeight_kg() * 100);
            weightInfo.setRosm(weightInfo.getRosmKg() / weightInfo.getWeight_kg() * 100);
            weightInfo.setRom(weightInfo.getRomkg() / weightInfo.getWeight_kg() * 100);
            weightInfo.setHealthWeight(calculateImp.getStandardWeight(reqParams));
        } else {
            weightInfo.setHealthWeight(getCommonHealthWeight(reqParams));
            weightInfo.setPpKg(weightInfo.getPp() * weightInfo.getWeight_kg() / 100);
            weightInfo.setVwcKg(weightInfo.getVwc() * weightInfo.getWeight_kg() / 100);
            weightInfo.setRomkg(weightInfo.getRom() * weightInfo.getWeight_kg() / 100);
            if (lang.equals("ko")) {
                // Under "ko", rosm mass is taken as 0.577 of rom mass rather than from the rosm
                // percentage.
                weightInfo.setRosmKg(weightInfo.getRomkg() * 0.577);
            } else {
                weightInfo.setRosmKg(weightInfo.getRosm() * weightInfo.getWeight_kg() / 100);
            }
        }

        // The body type value is stored only for exactly "ko", and it is computed from the
        // helper's stored params.
        if (lang.equals("ko")) {
            // 身体类型，只支持韩语
            weightInfo.setBodyTypeValue(getKoBodyTypeValue(this.reqParams));
        }

        // 非脂肪体重= 体重kg - 体重kg*体脂率%；
        weightInfo.setNoBfr(weightInfo.getWeight_kg() - weightInfo.getBfr() * weightInfo.getWeight_kg() / 100);
        // 体脂肪含量  体重*体脂率/100

        weightInfo.setBfrKg(weightInfo.getBfr() * weightInfo.getWeight_kg() / 100);

        // Just above, fat mass and lean mass are derived from weight and rate: 70 kg at 20 % gives
        // 14 kg of fat and 56 kg lean. The heart index is stored only when a heart rate is
        // present.
        if (weightInfo.getHr() > 0){
            weightInfo.setHrIndex(getHrIndex(reqParams));
        }

        // The flag is set last, so an exception earlier in the method leaves the record to be
        // recomputed on the next call.
        weightInfo.setHasReCal(true);
    }

    /**
     * 获取身体类型数值，只支持韩语：特殊协议男 22、女 20.6，其他协议男 22、女 21
     */
    private double getKoBodyTypeValue(IcCustomBfaReqParams reqParams) {
        // The ratio of weight to a standard weight of height² × standard, times 100. For 70 kg,
        // 175 cm and sex 0, the standard weight is 1.75 × 1.75 × 22 = 67.375, giving about 103.9.
        // A height of 0 makes the result non-finite.
        int customBfaType = getCustomBfaType(reqParams);
        WeightInfo weightInfo = reqParams.getWeight();
        int sex = reqParams.getUser().getSex();
        int height = reqParams.getUser().getHeight();
        double standard = 22;
        if (customBfaType == 1 || customBfaType == 2 || customBfaType == 3 || customBfaType == 5 || customBfaType == 6) {
            if (sex == 0) {
                standard = 22;
            } else {
                standard = 20.6;
            }
        } else {
            if (sex == 0) {
                standard = 22;
            } else {
                standard = 21;
            }
        }
        // height / 100.0 makes the whole expression, evaluated left to right, use double
        // arithmetic.
        double result = weightInfo.getWeight_kg() * 100 / (height / 100.0 * height / 100 * standard);
        return result;
    }

    /**
     * 公共的健康体重，不包含新特殊协议
     */
    private double getCommonHealthWeight(IcCustomBfaReqParams reqParams) {
        // height * height / 10000f is the height in metres squared. 175 cm gives 3.0625 × 22 =
        // 67.375 for sex 0 before DecimalUtil.formatDouble2; any other sex uses 20.6.
        User user = reqParams.getUser();
        int sex = user.getSex();
        int height = user.getHeight();
        if (sex == 0) {
            return DecimalUtil.formatDouble2(((height * height / 10000f) * 22f));
        } else {
            return DecimalUtil.formatDouble2(((height * height / 10000f) * 20.6f));
        }
    }

    /**
     * 心脏健康指数
     */
    private double getHrIndex(IcCustomBfaReqParams reqParams) {
        // For 175 cm and 70 kg: v = 1.0675 + 0.896 − 0.1529 = 1.8106, and 70 / v ≈ 38.66. A heart
        // rate of 72 gives ≈ 2783.6, and dividing by 1000 gives ≈ 2.78 before
        // CalcUtil.formatDouble1.
        WeightInfo weightInfo = reqParams.getWeight();
        double kg = weightInfo.getWeight_kg();
        User user = reqParams.getUser();
        int height = user.getHeight();
        double v = 0.0061 * height + 0.0128 * kg - 0.1529;
        double value = 70 / v;
        double hr_pump = weightInfo.getHr() * value;
        return CalcUtil.formatDouble1(hr_pump / 1000);
    }

    /**
     * 获取新协议的bfaType
     */
    private int getCustomBfaType(IcCustomBfaReqParams reqParams) {
        // A request type of 12 takes priority over every other check. Next, four weight bfa_type
        // codes map directly under exactly "ko". Then the scale checks run in a fixed order,
        // followed by 8 electrodes under "ko" and report data. Last comes the account bfa_type: 0
        // → 8, 2 → 9, 3 → 10, anything else → 7.
        if (reqParams.getCustomBfaType() == 12){
            return reqParams.getCustomBfaType();
        }
        WeightInfo weight = reqParams.getWeight();
        String lang = reqParams.getLang();
        if (weight.getBfa_type() == 2401 && lang.equals("ko")) {
            return 5;
        }
        if (weight.getBfa_type() == 2801 && lang.equals("ko")) {
            return 3;
        }
        if (weight.getBfa_type() == 2802 && lang.equals("ko")) {
            return 2;
        }
        if (weight.getBfa_type() == 2610 && lang.equals("ko")) {
            return 6;
        }
        AccountInfo accountInfo = reqParams.getAccountInfo();
        boolean isT9Scale = T9CalcUtil.isT9Scale(weight, lang);
        boolean isIgrip2Scale = Igrip2Util.isIgrip2(weight, lang);
        boolean isT8Scale = T8V2Util.isT8Scale(weight, lang);
        boolean isIgrip1V2Scale = Igirl1V2Util.isIgirp1V2Scale(weight, lang);
        boolean isTx = TxCalcUtil.isTXScale(weight, lang);
        // Tx is checked before T9, so a record that both utilities accept becomes type 6.
        if (isTx) return 6;
        if (isT9Scale) {
            return 1;
        } else if (isIgrip2Scale) {
            return 2;
        } else if (isT8Scale) {
            return 5;
        } else if (isIgrip1V2Scale) {
            return 3;
        } else if (lang.equals("ko") && weight.getElectrode() == 8 ) {
            return 4;
        }else if (ReportRangeUtil.isReportData(weight,lang)){
            return 11;
        }else if (accountInfo.getBfa_type() == 0) {
            return 8;
        } else if (accountInfo.getBfa_type() == 2) {
            return 9;
        } else if (accountInfo.getBfa_type() == 3) {
            return 10;
        } else {
            return 7;
        }
    }

    /**
     * The same set of types (1, 2, 3, 5, 6) is used for the body type standard and the index 23
     * expand check; type 4 is not in it.
     */
    private boolean isKoSpecialBfa(int customBfaType) {
        return customBfaType == 1 || customBfaType == 2
                || customBfaType == 3 || customBfaType == 5 || customBfaType == 6;

    }
}
