/*
 * Converts stored weight measurement records into display data: grouped detail lists, per-index
 * values, chart series averaged by week, month or year, and formatted difference text. A
 * WellandBfaDisplay instance built in the constructor supplies the name, unit, decimal and icon
 * lookups for each body index; the chosen weight unit adjusts that display and also picks kg or lb
 * values. Chart building runs from a WeightInfo list through getWeightChartInfoFromWeightInfo and
 * getPartsListByWeight, which fill one RsWeightPartInfo per requested index. Timed lists are then
 * sorted by measured time. getShowPartList and the averaging step read part values by position, so
 * part lists must keep the order of the type list that produced them.
 */
package cn.daldenix.daldenix.runstar;

import android.content.Context;
import android.text.TextUtils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.bfa.IcCustomBfaHelper;
import cn.daldenix.daldenix.calc.bfa.imp.display.WellandBfaDisplay;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.runstar.entiy.RsMultiMeasureInfo;
import cn.daldenix.daldenix.runstar.entiy.RsWeightChartInfo;
import cn.daldenix.daldenix.runstar.entiy.RsWeightPartInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RsWeightManager {
    private static final String TAG = "RsWeightManager";

    /**
     * Created once in the constructor and adjusted by initWeightUnit; every formatting and lookup
     * method reads its maps.
     */
    private WellandBfaDisplay wellandBfaDisplay;
    private Context context;
    /**
     * Selects the weight source in getWeightPartValue: 0 reads kilograms and any other value reads
     * pounds. initWeightUnit maps 2 to "lb" and 3 to "st:lb" on the display.
     */
    private int nWeightUnit = 0;
    /**
     * Stays null when no account is stored; getHrIndex then returns 0 for every record.
     */
    private User userCurrent;

    /**
     * Only tell getHashMapWeekOrMonthOrYear which grouping key to read; the values just need to be
     * distinct.
     */
    private static final int TIME_MODE_WEEK = 121;
    private static final int TIME_MODE_MONTH = 122;
    private static final int TIME_MODE_YEAR = 123;

    /**
     * The unit must be stored before initWeightUnit runs, because that method branches on it.
     */
    public RsWeightManager(Context context, int nWeightUnit) {
        this.context = context;
        this.wellandBfaDisplay = new WellandBfaDisplay(this.context);
        this.nWeightUnit = nWeightUnit;
        initWeightUnit();
        // The user is looked up by the account's uid and active sub-user id, and its height is
        // used later by getHrIndex.
        AccountInfo accountInfo = AccountHelper.loadAccount();
        if (accountInfo != null) {
            this.userCurrent = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        }

    }

    /**
     * 将类型为100的测量项每3个组合成一项，合成新的数据List
     */
    public static List<MultiItemEntity> getDataDetailList(List<MultiItemEntity> listData) {
        // Keeps only type-100 entries, in input order, so they can be packed in threes.
        List<MultiItemEntity> listDetailOld = new ArrayList<>();
        for (MultiItemEntity multiItemEntity : listData) {
            if (multiItemEntity.getItemType() == 100) {
                listDetailOld.add(multiItemEntity);
            }
        }
        boolean added = false;
        List<MultiItemEntity> listDetailOldNew = new ArrayList<>();
        // Each full triple becomes one RsMultiMeasureInfo whose sub-items come from its first
        // entry; for example, 7 entries give two full groups here, taken from positions 0-2 and
        // 3-5.
        for (int i = 0; i < listDetailOld.size() / 3; i++) {
            RsMultiMeasureInfo rsMultiMeasureInfo = new RsMultiMeasureInfo();
            rsMultiMeasureInfo.setMeasureInfoOne(listDetailOld.get(i * 3 + 0));
            rsMultiMeasureInfo.setMeasureInfoTwo(listDetailOld.get(i * 3 + 1));
            rsMultiMeasureInfo.setMeasureInfoThree(listDetailOld.get(i * 3 + 2));
            // The cast assumes type-100 entries are MeasureInfo objects.
            rsMultiMeasureInfo.setSubItems(((MeasureInfo) rsMultiMeasureInfo.getMeasureInfoOne()).getSubItems());
            listDetailOldNew.add(rsMultiMeasureInfo);
        }
        // A remainder of 1 or 2 entries adds one more group holding only those entries; with 7
        // entries the remainder is 1, so this group holds only entry 6.
        if (listDetailOld.size() - listDetailOld.size() / 3 * 3 > 0) {
            RsMultiMeasureInfo rsMultiMeasureInfo = new RsMultiMeasureInfo();
            if (listDetailOld.size() / 3 * 3 < listDetailOld.size()) {
                rsMultiMeasureInfo.setMeasureInfoOne(listDetailOld.get(listDetailOld.size() / 3 * 3));
            }
            // Set only when the remainder is 2, so with 8 entries the last group holds entries 6
            // and 7 and its third slot stays empty.
            if (listDetailOld.size() / 3 * 3 + 1 < listDetailOld.size()) {
                rsMultiMeasureInfo.setMeasureInfoTwo(listDetailOld.get(listDetailOld.size() / 3 * 3 + 1));
            }
            rsMultiMeasureInfo.setSubItems(((MeasureInfo) rsMultiMeasureInfo.getMeasureInfoOne()).getSubItems());
            listDetailOldNew.add(rsMultiMeasureInfo);
        }


        // Rebuilds the list in its original order, putting all the grouped entries where the first
        // type-100 entry stood and dropping the other type-100 entries.
        List<MultiItemEntity> listDetailShow = new ArrayList<>();

        for (MultiItemEntity multiItemEntity : listData) {
            if (multiItemEntity.getItemType() != 100) {
                listDetailShow.add(multiItemEntity);
            } else {
                // The flag makes sure the grouped block is inserted once, however many type-100
                // entries follow.
                if (!added) {
                    added = true;
                    listDetailShow.addAll(listDetailOldNew);
                }
            }
        }

        return listDetailShow;
    }

    /**
     * Sets 1 decimal place for index 1. Units 2 and 3 also change the display's common weight
     * unit; any other value leaves the display's defaults.
     */
    private void initWeightUnit() {
        wellandBfaDisplay.getDecimalMap().put(1, 1);
        if (nWeightUnit == 2) {
            wellandBfaDisplay.setCommonWeightKgUnitDisplay("lb");
            wellandBfaDisplay.setCommonWeightKgUnitType(2);
        } else if (nWeightUnit == 3) {
            wellandBfaDisplay.setCommonWeightKgUnitDisplay("st:lb");
            wellandBfaDisplay.setCommonWeightKgUnitType(3);
        }

    }

    //通过 BodyIndex Type获取listPartType Position 。
    public static int getDefaultTypePosition(int index) {
        // Returns the first position whose type id matches. An id that is absent gives 0, the same
        // position as type 1; for example, 21 gives 6 and 9 gives 0.
        List<RsWeightPartInfo> defaultTypeList = getDefaultTypeList();
        int nTargetPosition = 0;
        for (int i = 0; i < defaultTypeList.size(); i++) {
            if (defaultTypeList.get(i).getType_id() == index) {
                nTargetPosition = i;
                break;
            }
        }
        return nTargetPosition;
    }

    /**
     * 获取默认的显示Part List(15个)
     */
    public static List<RsWeightPartInfo> getDefaultTypeList() {
        // A new list is built on each call, so callers may change it freely. Its order is the
        // position order used by getShowPartList and getDefaultTypePosition.
        List<RsWeightPartInfo> listPartType = new ArrayList<>();
        listPartType.add(new RsWeightPartInfo(1));
        listPartType.add(new RsWeightPartInfo(2));
        listPartType.add(new RsWeightPartInfo(3));
        listPartType.add(new RsWeightPartInfo(7));
        listPartType.add(new RsWeightPartInfo(11));
        listPartType.add(new RsWeightPartInfo(14));
        listPartType.add(new RsWeightPartInfo(21));
        listPartType.add(new RsWeightPartInfo(20));
        listPartType.add(new RsWeightPartInfo(4));
        listPartType.add(new RsWeightPartInfo(5));
        listPartType.add(new RsWeightPartInfo(6));
        listPartType.add(new RsWeightPartInfo(10));
        listPartType.add(new RsWeightPartInfo(13));
        listPartType.add(new RsWeightPartInfo(8));
        listPartType.add(new RsWeightPartInfo(15));
        return listPartType;
    }

    /**
     * The position must be inside the list, or get throws IndexOutOfBoundsException.
     */
    public int getPartID(int nPosition, List<RsWeightPartInfo> listPartType) {
        return listPartType.get(nPosition).getType_id();
    }


    /**
     * 通过ArrayList<Entry> listPointsValue <Entry>获取差值
     * 返回需要显示的文本数组。
     *
     * @param nPart            指标类型
     * @param listPointsValue  图表点列表
     * @return 差值文本和 "UP"/"DOWN"
     */
    public String[] getComparedValue(int nPart, ArrayList<Entry> listPointsValue) {
        // With fewer than two points there is nothing to compare, so it returns a dash and "UP".
        if (listPointsValue.size() <= 1) {
            return new String[]{"-", "UP"};
        } else {
            float nowPartValue = listPointsValue.get(listPointsValue.size() - 1).getY();
            float lastTimePartValue = listPointsValue.get(listPointsValue.size() - 2).getY();
            // A missing unit falls back to -1 and a missing decimal count falls back to 1, the
            // same defaults used by getShowValue.
            Integer nUnit = wellandBfaDisplay.getBodyIndexUnit().get(nPart);
            if (nUnit == null) {
                nUnit = -1;
            }
            Integer formatNum = wellandBfaDisplay.getDecimalMap().get(nPart);
            if (formatNum == null) {
                formatNum = 1;
            }

            //统一格式化为当前单位的数值。防止出现单位变换导致的结果差别
            nowPartValue = IcCustomBfaHelper.formatValue(nPart, nUnit, formatNum, nowPartValue);
            lastTimePartValue = IcCustomBfaHelper.formatValue(nPart, nUnit, formatNum, lastTimePartValue);
            // For example, 70.4 now and 71.0 before give -0.6, which yields "DOWN" and a displayed
            // magnitude of 0.6 with its unit; a difference of exactly 0 stays "UP".
            double nResult = nowPartValue - lastTimePartValue;
            String strUpOrDown = "UP";
            if (nResult < 0.0) {
                strUpOrDown = "DOWN";
            }
            //格式化为显示的double值
            return new String[]{getShowValue(nPart, Math.abs(nResult), true), strUpOrDown};
        }
    }

    /**
     * 返回部分名称加单位的部分名称String
     */
    public String getPartNameShow(int nPosition, List<RsWeightPartInfo> listPartType) {
        // Both the name resource and the unit text are looked up by the index's type id at this
        // position; the name map must hold that id or intValue throws.
        String strPartName = ViewUtil.getTransText(wellandBfaDisplay.getBodyIndexNameStringResource().get(getPartID(nPosition, listPartType)).intValue());
        String unit = wellandBfaDisplay.getBodyIndexUnitDisplay().get(getPartID(nPosition, listPartType));
        StringBuilder builder1 = new StringBuilder();
        builder1.append(strPartName);
        // The unit is added in parentheses only when it is not empty, so a unit display of "lb"
        // gives "name(lb)" and an index with no unit gives the bare name.
        if (!TextUtils.isEmpty(unit)) {
            builder1.append("(");
            builder1.append(unit);
            builder1.append(")");
        }
        strPartName = builder1.toString();
        return strPartName;
    }

    public WellandBfaDisplay getWellandBfaDisplay() {
        return wellandBfaDisplay;
    }

    /**
     * Returns an empty string when the display is null; otherwise the name map must contain the
     * id.
     */
    public String getShowTypeName(int nBodyPart) {
        if (wellandBfaDisplay == null) {
            return "";
        }
        return ViewUtil.getTransText(wellandBfaDisplay.getBodyIndexNameStringResource().get(nBodyPart).intValue());
    }

    /**
     * Falls back to the weight icon only when the display is null; an id missing from the icon map
     * fails on unboxing.
     */
    public int getShowTypeIconRes(int nBodyPart) {
        if (wellandBfaDisplay == null) {
            return R.mipmap.rs_icon_wt_weight;
        }
        return wellandBfaDisplay.getBodyIndexIconResource2().get(nBodyPart);
    }

    public String getShowValue(int nBodyPart, double value) {
        return getShowValue(nBodyPart, value, false);
    }

    /**
     * Missing map entries default to unit -1, an empty unit text and 1 decimal place.
     */
    public String getShowValue(int nBodyPart, double value, boolean isNeedUnit) {
        Integer nUnit = wellandBfaDisplay.getBodyIndexUnit().get(nBodyPart);
        String strUnitDisplay = wellandBfaDisplay.getBodyIndexUnitDisplay().get(nBodyPart);
        Integer formatNum = wellandBfaDisplay.getDecimalMap().get(nBodyPart);
        if (nUnit == null) {
            nUnit = -1;
        }
        if (strUnitDisplay == null) {
            strUnitDisplay = "";
        }
        if (formatNum == null) {
            formatNum = 1;
        }
        // When isNeedUnit is false, the unit text is blanked even if the display defines one.
        if (!isNeedUnit) {
            strUnitDisplay = "";
        }
        // The same value is passed in both value positions of formatDisplay2.
        return IcCustomBfaHelper.formatDisplay2(nBodyPart, nUnit, strUnitDisplay, formatNum, value, value);
    }

    /**
     * Gives 0 when the record has no positive hr or no current user is loaded.
     */
    private double getHrIndex(WeightInfo weightInfo) {
        double ans = 0.0D;
        if (weightInfo.getHr() > 0 && userCurrent != null) {
            double weight = weightInfo.getWeight_kg();
            int height = userCurrent.getHeight();
            // For example, 60 kg and height 170 give 0.768 + 1.037 - 0.1529 = 1.6521, so value1 is
            // about 42.37; an hr of 70 then gives about 2966, which becomes about 2.97 after
            // dividing by 1000, before formatDouble1.
            double value1 = 70.0D / (0.0128D * weight + 0.0061D * height - 0.1529D);
            double d = weightInfo.getHr() * value1;
            d = d / 1000.0D;
            ans = CalcUtil.formatDouble1(d);
        }
        return ans;
    }

    /**
     * Writes derived fields into the passed record before reading it: the hr index always,
     * fat-free weight only when bfr is positive, and romkg only when rom is positive. Other cases
     * read those fields, so this order matters.
     */
    public double getWeightPartValue(WeightInfo MeasureInfo, RsWeightPartInfo partInfo) {
        double nValue = 0.0f;
        if (MeasureInfo == null || partInfo == null) {
            return nValue;
        }
        MeasureInfo.setHrIndex(getHrIndex(MeasureInfo));
        //计算去脂体重
        if (MeasureInfo.getBfr() > 0) {
            // Fat-free weight equals weight minus the fat share; for example, 80 kg at 25% gives
            // 80 - 20 = 60.
            double noBfr = MeasureInfo.getWeight_kg() - MeasureInfo.getBfr() * MeasureInfo.getWeight_kg() / 100.0;
            MeasureInfo.setNoBfr(noBfr);
        }

        if (MeasureInfo.getRom() > 0) {
            MeasureInfo.setRomkg(MeasureInfo.getRom() * MeasureInfo.getWeight_kg() / 100.0);
        }
        switch (partInfo.getType_id()) {
            case 1:
                // Only unit 0 reads kilograms; units 2 and 3 both read the pound value.
                if (nWeightUnit == 0) {
                    nValue = MeasureInfo.getWeight_kg();
                } else {
                    nValue = MeasureInfo.getWeight_lb();
                }
                break;
            case 2:
                nValue = MeasureInfo.getBmi();
                break;
            case 3:
                nValue = MeasureInfo.getBfr();
                break;
            // Type ids 2 and 18 both return the BMI.
            case 18:
                nValue = MeasureInfo.getBmi();
                break;
            case 20:
                nValue = MeasureInfo.getSfr();
                break;
            case 23:
                nValue = MeasureInfo.getHealthWeight();
                break;
            case 21:
                nValue = MeasureInfo.getNoBfr();
                break;
            case 22:
                nValue = MeasureInfo.getBfrKg();
                break;
            case 7:
                nValue = MeasureInfo.getVwc();
                break;
            case 16:
                nValue = MeasureInfo.getVwcKg();
                break;
            case 19:
                nValue = MeasureInfo.getBodyTypeValue();
                break;
            case 24:
                nValue = MeasureInfo.getMt();
                break;
            case 9:
                nValue = MeasureInfo.getRom();
                break;
            case 10:
                nValue = MeasureInfo.getRomkg();
                break;
            case 11:
                nValue = MeasureInfo.getRosm();
                break;
            case 12:
                nValue = MeasureInfo.getRosmKg();
                break;
            case 8:
                nValue = MeasureInfo.getPp();
                break;
            case 17:
                nValue = MeasureInfo.getPpKg();
                break;
            case 25:
                nValue = MeasureInfo.getWhr();
                break;
            case 13:
                nValue = MeasureInfo.getBm();
                break;
            case 4:
                nValue = MeasureInfo.getHr();
                if (nValue > 0)
                    LogUtil.logV(TAG, "HR : " + nValue);
                break;
            case 5:
                nValue = MeasureInfo.getHrIndex();
                LogUtil.logV(TAG, "HR_INDEX : " + nValue);
                break;
            case 14:
                nValue = MeasureInfo.getBmr();
                break;
            case 15:
                nValue = MeasureInfo.getBodyage();
                break;
            case 6:
                nValue = MeasureInfo.getUvi();
                break;
            // Any type id without a case yields 0, which the later steps treat as having no data.
            default:
                break;
        }
        return nValue;
    }

    /**
     * 通过MeasureInfo 生成这些typePartTypeList 的值
     *
     * @param MeasureInfo  测量数据
     * @param listPartType 需要填充的type列表，一般是KEY列表，填充后这里就是值列表
     * @return 带值的指标列表
     */
    public List<RsWeightPartInfo> getPartsListByWeight(WeightInfo MeasureInfo, List<RsWeightPartInfo> listPartType) {

        // A null record or null type list gives an empty list instead of throwing.
        List<RsWeightPartInfo> listPart = new ArrayList<>();
        if (MeasureInfo == null || listPartType == null) {
            return listPart;
        }
        for (RsWeightPartInfo partInfo :
                listPartType) {
            // Each output entry keeps the input's id and name, so output positions match input
            // positions.
            RsWeightPartInfo partValue = new RsWeightPartInfo(partInfo.getType_id(), partInfo.getType_name(), getWeightPartValue(MeasureInfo, partInfo));
            listPart.add(partValue);
        }
        return listPart;
    }

    /**
     * 获取需要显示的指标列表
     *
     * @param listRecent 近期数据
     * @return 默认包含体重和BMI，其余为有数据的指标
     */
    public List<RsWeightPartInfo> getShowPartList(List<RsWeightChartInfo> listRecent) {


        List<RsWeightPartInfo> listShowPart = new ArrayList<>();

        //键是指标类型，值是所有数据在这个指标上大于0的值列表
        HashMap<Integer, List<RsWeightPartInfo>> mapAllData = new HashMap<>();

        // Position i of each chart's part list is matched with position i of the default list, so
        // charts must be built from getDefaultTypeList order.
        List<RsWeightPartInfo> listDefaultPart = getDefaultTypeList();
        for (RsWeightChartInfo chartInfo :
                listRecent) {

            for (int i = 0; i < listDefaultPart.size(); i++) {
                // Charts with a missing or shorter part list are skipped for the positions they
                // lack.
                if (chartInfo.getListPart() == null || chartInfo.getListPart().size() <= i) {
                    continue;
                }
                int nTypeId = listDefaultPart.get(i).getType_id();
                if (mapAllData.get(nTypeId) == null) {
                    mapAllData.put(nTypeId, new ArrayList<RsWeightPartInfo>());
                }

                // Only positive values count as data; zeros are never added to the map.
                if (chartInfo.getListPart().get(i).getValue() > 0) {

                    mapAllData.get(nTypeId).add(chartInfo.getListPart().get(i));
                }

            }

        }
        //默认添加体重，bmi
        listShowPart.add(new RsWeightPartInfo(1));
        // Weight and BMI always lead the result, whether or not they have data.
        listShowPart.add(new RsWeightPartInfo(2));

        // The remaining indexes follow in default-list order and are kept only when at least one
        // chart has a positive value for them.
        for (RsWeightPartInfo partInfo : getDefaultTypeList()) {
            if (partInfo.getType_id() == 1 || partInfo.getType_id() == 2) {
                continue;
            } else {
                List<RsWeightPartInfo> listPartData = mapAllData.get(partInfo.getType_id());
                if (listPartData == null || listPartData.size() <= 0) {
                    continue;
                }
                listShowPart.add(partInfo);
            }
        }

        mapAllData.clear();
        return listShowPart;
    }


    /*========近期 周 月 年===========*/


    public List<RsWeightChartInfo> getRecentList(List<WeightInfo> listAllWeight, List<RsWeightPartInfo> listPartType) {
        // Builds one chart entry per record, without grouping.
        if (listAllWeight == null || listPartType == null) {
            return new ArrayList<RsWeightChartInfo>();
        }
        List<RsWeightChartInfo> listAll = new ArrayList<>();
        for (WeightInfo weightInfo :
                listAllWeight) {
            listAll.add(getWeightChartInfoFromWeightInfo(weightInfo, listPartType));
        }
        // Sorting puts the entries in ascending measured-time order, whatever order the input had.
        sortListWeightChartInfoByTime(listAll);
        return listAll;
    }

    /**
     * getYearList, getMonthList and getWeekList differ only in the grouping key; each returns one
     * averaged entry per group, sorted by time.
     */
    public List<RsWeightChartInfo> getYearList(List<WeightInfo> listAllWeight, List<RsWeightPartInfo> listPartType) {
        if (listAllWeight == null || listPartType == null) {
            return new ArrayList<RsWeightChartInfo>();
        }
        HashMap<String, List<RsWeightChartInfo>> chartInfoHashMap = getHashMapWeekOrMonthOrYear(TIME_MODE_YEAR, listAllWeight, listPartType);
        return getListAverage(chartInfoHashMap, listPartType);

    }

    public List<RsWeightChartInfo> getMonthList(List<WeightInfo> listAllWeight, List<RsWeightPartInfo> listPartType) {
        if (listAllWeight == null || listPartType == null) {
            return new ArrayList<RsWeightChartInfo>();
        }

        HashMap<String, List<RsWeightChartInfo>> chartInfoHashMap = getHashMapWeekOrMonthOrYear(TIME_MODE_MONTH, listAllWeight, listPartType);
        return getListAverage(chartInfoHashMap, listPartType);

    }

    public List<RsWeightChartInfo> getWeekList(List<WeightInfo> listAllWeight, List<RsWeightPartInfo> listPartType) {
        if (listAllWeight == null || listPartType == null) {
            return new ArrayList<RsWeightChartInfo>();
        }
        HashMap<String, List<RsWeightChartInfo>> chartInfoHashMap = getHashMapWeekOrMonthOrYear(TIME_MODE_WEEK, listAllWeight, listPartType);

        return getListAverage(chartInfoHashMap, listPartType);

    }


    /**
     * Records with an empty year get their year, month and week keys filled first, which changes
     * the records passed in.
     */
    private HashMap<String, List<RsWeightChartInfo>> getHashMapWeekOrMonthOrYear(int nTimeMode, List<WeightInfo> listAllWeight, List<RsWeightPartInfo> listPartType) {
        HashMap<String, List<RsWeightChartInfo>> chartInfoHashMapByMonth = new HashMap<>();
        for (WeightInfo weightInfo : listAllWeight) {
            //年月周键为空时先生成
            if (TextUtils.isEmpty(weightInfo.getYear())) {
                TimeFormatUtil.AddAvgKey(weightInfo);
            }

            RsWeightChartInfo rsWeightChartInfo = getWeightChartInfoFromWeightInfo(weightInfo, listPartType);
            String key = "";
            // An unknown mode leaves the key as "", which puts every record into one group.
            switch (nTimeMode) {
                case TIME_MODE_WEEK:
                    key = weightInfo.getWeek();
                    break;
                case TIME_MODE_MONTH:
                    key = weightInfo.getMonth();
                    break;
                case TIME_MODE_YEAR:
                    key = weightInfo.getYear();
                    break;
            }
            // Within a group, entries keep the order of listAllWeight.
            List<RsWeightChartInfo> listMonth = chartInfoHashMapByMonth.get(key);
            if (listMonth == null) {
                listMonth = new ArrayList<>();
                listMonth.add(rsWeightChartInfo);
                chartInfoHashMapByMonth.put(key, listMonth);
            } else {
                listMonth.add(rsWeightChartInfo);
            }

        }
        return chartInfoHashMapByMonth;
    }

    /**
     * 计算HashMap每个键值中的平均值，并组装成List
     *
     * @param hashMap      按时间键分组的数据
     * @param listPartType 指标列表
     * @return 每组的平均值列表
     */
    private static List<RsWeightChartInfo> getListAverage(HashMap<String, List<RsWeightChartInfo>> hashMap, List<RsWeightPartInfo> listPartType) {
        // The HashMap has no fixed order, so the result is sorted at the end.
        List<RsWeightChartInfo> list = new ArrayList<>();
        for (Map.Entry<String, List<RsWeightChartInfo>> entry : hashMap.entrySet()) {
            List<RsWeightChartInfo> listRsWeightChartInfo = entry.getValue();
            //get listPart average
            List<RsWeightPartInfo> listPartSum = new ArrayList<>();
            for (RsWeightPartInfo part :
                    listPartType) {
                RsWeightPartInfo newPart = new RsWeightPartInfo(part.getType_id(), part.getType_name(), 0);
                listPartSum.add(newPart);
            }
            //记录每个部位的计数值，因为有些值是0的，所以不能直接求平均值。
            int nCountArray[] = new int[listPartType.size()];

            for (RsWeightChartInfo info :
                    listRsWeightChartInfo) {
                for (int i = 0; i < listPartType.size(); i++) {

                    // Parts are read by position, so each chart's part list must follow
                    // listPartType order.
                    if (info.getListPart() == null || i >= info.getListPart().size()) {
                        continue;
                    }
                    RsWeightPartInfo part = info.getListPart().get(i);
                    if (i == 2) {
                        LogUtil.logV("getListAverage", String.valueOf(part.getValue()));
                    }
                    // Only positive values add to the sum and count; for example, 70, 0 and 72
                    // give a count of 2, a sum of 142 and an average of 71.
                    if (part.getValue() > 0.00f) {
                        nCountArray[i]++;
                        listPartSum.get(i).setValue(part.getValue() + listPartSum.get(i).getValue());
                    }


                }


            }
            for (int i = 0; i < listPartSum.size(); i++) {
                RsWeightPartInfo partInfo = listPartSum.get(i);

                // An index with no positive value in the group stays 0, and the count check keeps
                // the division from using zero.
                if (partInfo.getValue() > 0.00f && nCountArray[i] > 0) {
                    partInfo.setValue(partInfo.getValue() / (nCountArray[i]));
                }
            }

            //生成list <RsWeightChartInfo>
            RsWeightChartInfo chartInfo = listRsWeightChartInfo.get(0);

            chartInfo = new RsWeightChartInfo(chartInfo.getMeasured_time(), chartInfo.getMonth(), chartInfo.getYear(), listPartSum);
            list.add(chartInfo);
        }
        // Orders the averaged entries by the time of each group's first record.
        sortListWeightChartInfoByTime(list);
        return list;
    }


    /**
     * A null record gives an empty chart entry and does not throw.
     */
    private RsWeightChartInfo getWeightChartInfoFromWeightInfo(WeightInfo weightInfo, List<RsWeightPartInfo> listPartType) {
        if (weightInfo == null) {
            return new RsWeightChartInfo();
        }

        RsWeightChartInfo chartInfo = new RsWeightChartInfo(weightInfo.getMeasured_time(), weightInfo.getMonth(), weightInfo.getYear(), weightInfo, getPartsListByWeight(weightInfo, listPartType));
        return chartInfo;


    }

    /**
     * 按测量时间升序排序
     *
     * @param listRsWeightChartInfo 待排序列表
     */
    private static void sortListWeightChartInfoByTime(List<RsWeightChartInfo> listRsWeightChartInfo) {
        if (listRsWeightChartInfo != null && listRsWeightChartInfo.size() > 0) {
            // Orders entries by ascending measured time, using the difference of the two times
            // cast to int.
            Collections.sort(listRsWeightChartInfo, (o1, o2) -> {
                return (int) (o1.getMeasured_time() - o2.getMeasured_time());
            });

        }

    }


}
