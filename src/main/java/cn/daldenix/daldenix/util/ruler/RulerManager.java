/*
 * Converts, names, stores and charts girth measurements from a measuring ruler. A reading picked
 * on the ruler becomes a stored value through getSaveValueByRuler, goes into RulerOptionInfo rows,
 * and getSaveBustInfo turns those rows into a BustInfo record. Reading goes the other way through
 * getPartValue, which the detail, measuring and chart methods all use to pull one part's value
 * from either the record's own fields or its RulerExtInfo. Display goes through getShowValue with
 * per-record precisions, and the device helpers find the bound rulers of the uid stored in
 * SpHelper through GreenDaoManager.
 */
package cn.daldenix.daldenix.util.ruler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerConnectNewActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerMeasureNewActivity;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 围度尺：部位、数值与单位换算、保存与图表列表
 * <p>
 * Values are kept in hundredths of a centimetre (65.5 cm is 6550), the waist-hip ratio and the
 * score in hundredths too. Ruler unit 0 shows centimetres, any other inches; the precisions are
 * the decimals to show, {cm, inch}. The left arm, thigh and shank sit in the record's own fields,
 * head, right side and custom parts in its RulerExtInfo.
 */
public class RulerManager {

    /**
     * Used whenever precisions are missing, too short, or both stored values are zero or negative.
     */
    private static final int[] DEFAULT_PRECISIONS = {1, 2};
    private static final double CM_PER_INCH = 2.54;
    /**
     * Upper bound on how many deleted custom parts getCustomPartDeleteListIn100 returns.
     */
    private static final int MAX_DELETED_CUSTOM_PARTS = 100;

    private RulerManager() {
    }

    /*********************************************** 单位与数值 ***********************************************/

    public static int[] getRulerPrecisions(int precisionCm, int precisionIn) {
        // A record with 0 and 0 gets {1, 2}; one with 1 and 0 keeps {1, 0}, so inches then show no
        // decimals. Negatives are raised to 0.
        if (precisionCm <= 0 && precisionIn <= 0) {
            // A clone, so a caller changing the returned array cannot change the shared default.
            return DEFAULT_PRECISIONS.clone();
        }
        return new int[]{Math.max(0, precisionCm), Math.max(0, precisionIn)};
    }

    private static int getDecimals(int rulerUnit, int[] precisions) {
        // A null or one-element array falls back to the default decimals rather than failing on
        // the index.
        int[] p = precisions == null || precisions.length < 2 ? DEFAULT_PRECISIONS : precisions;
        return rulerUnit == 0 ? p[0] : p[1];
    }

    /**
     * Example: 6550 in inches is 65.5 / 2.54 = 25.787..., rounded half-up to 2 decimals gives
     * 25.79; in centimetres with 1 decimal it stays 65.5.
     */
    public static double getShowValue(int value, int rulerUnit, int[] precisions) {
        double cm = value / 100.0;
        double show = rulerUnit == 0 ? cm : cm / CM_PER_INCH;
        return BigDecimal.valueOf(show).setScale(getDecimals(rulerUnit, precisions), BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getShowValueStr(int value, int rulerUnit, int[] precisions) {
        // The format uses the same decimals as the rounding, so trailing zeros show (65 cm prints
        // "65.0"), and Locale.US keeps a dot as the decimal separator.
        return String.format(Locale.US, "%." + getDecimals(rulerUnit, precisions) + "f",
                getShowValue(value, rulerUnit, precisions));
    }

    /**
     * The ratio (200) shows two decimals and the score (300) none; parts are shown in the ruler
     * unit, with the unit when showUnit is set.
     */
    public static String getShowValueByType(boolean showUnit, int value, int typeId, int rulerUnit, int[] precisions) {
        // A stored score of 8550 is 85.5 and Math.round makes it 86; precisions and unit play no
        // part here.
        if (typeId == RulerType.Score) {
            return String.valueOf(Math.round(value / 100.0));
        }
        // A stored ratio of 85 prints "0.85".
        if (typeId == RulerType.WaitsButtRatio) {
            return String.format(Locale.US, "%.2f", value / 100.0);
        }
        String str = getShowValueStr(value, rulerUnit, precisions);
        // The unit follows the number with no space, for example "65.5cm".
        return showUnit ? str + getRulerUnit(rulerUnit) : str;
    }

    /**
     * A value picked on the ruler (in the ruler unit) as it is stored.
     */
    public static int getSaveValueByRuler(String strValue, int rulerUnit) {
        double value;
        try {
            // Any text Double.parseDouble rejects, such as "" after trimming, returns 0, which the
            // measuring rows treat as no value.
            value = Double.parseDouble(strValue.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        double cm = rulerUnit == 0 ? value : value * CM_PER_INCH;
        // Example: "25.79" in inches is 25.79 * 2.54 = 65.5066 cm, times 100 and rounded gives
        // 6551.
        return (int) Math.round(cm * 100);
    }

    private static String getRulerUnit(int rulerUnit) {
        // Any unit other than 0 is treated as inches.
        return rulerUnit == 0 ? "cm" : "inch";
    }

    public static String getShowRulerUnitWithParentheses(int rulerUnit) {
        return "(" + getRulerUnit(rulerUnit) + ")";
    }

    /*********************************************** 部位名称与图片 ***********************************************/

    public static String getRulerTypeTitle(RulerPartInfo partInfo) {
        // Fixed parts get translated titles, with "(L)" or "(R)" added for the paired sides;
        // custom parts and unknown ids fall back to their stored name, or "" when it is null.
        switch (partInfo.getType_id()) {
            case RulerType.Head:
                return ViewUtil.getTransText(R.string.ruler_head);
            case RulerType.Neck:
                return ViewUtil.getTransText(R.string.neck_short);
            case RulerType.Shoulder:
                return ViewUtil.getTransText(R.string.shoulder_short);
            case RulerType.Chest:
                return ViewUtil.getTransText(R.string.bust_short);
            case RulerType.ArmLeft:
                return ViewUtil.getTransText(R.string.upper_arm_short) + "(L)";
            case RulerType.ArmRight:
                return ViewUtil.getTransText(R.string.upper_arm_short) + "(R)";
            case RulerType.Waits:
                return ViewUtil.getTransText(R.string.waist_short);
            case RulerType.Butt:
                return ViewUtil.getTransText(R.string.hipline_short);
            case RulerType.ThighLeft:
                return ViewUtil.getTransText(R.string.thigh_short) + "(L)";
            case RulerType.ThighRight:
                return ViewUtil.getTransText(R.string.thigh_short) + "(R)";
            case RulerType.ShankLeft:
                return ViewUtil.getTransText(R.string.shank_short) + "(L)";
            case RulerType.ShankRight:
                return ViewUtil.getTransText(R.string.shank_short) + "(R)";
            case RulerType.WaitsButtRatio:
                return ViewUtil.getTransText(R.string.whr_key);
            case RulerType.Score:
                return ViewUtil.getTransText(R.string.shape_key);
            default:
                return partInfo.getType_name() == null ? "" : partInfo.getType_name();
        }
    }

    public static int getRulerTypePicID(int typeId) {
        // Left and right share one picture, the ratio and score share one drawable, and custom or
        // unknown ids get the custom-add icon.
        switch (typeId) {
            case RulerType.Head:
                return R.mipmap.icon_ruler_head;
            case RulerType.Neck:
                return R.mipmap.icon_ruler_neck;
            case RulerType.Shoulder:
                return R.mipmap.icon_ruler_shoulder;
            case RulerType.Chest:
                return R.mipmap.icon_ruler_chest;
            case RulerType.ArmLeft:
            case RulerType.ArmRight:
                return R.mipmap.icon_ruler_arm;
            case RulerType.Waits:
                return R.mipmap.icon_ruler_waist;
            case RulerType.Butt:
                return R.mipmap.icon_ruler_butt;
            case RulerType.ThighLeft:
            case RulerType.ThighRight:
                return R.mipmap.icon_ruler_thigh;
            case RulerType.ShankLeft:
            case RulerType.ShankRight:
                return R.mipmap.icon_ruler_shank;
            case RulerType.WaitsButtRatio:
            case RulerType.Score:
                return R.drawable.ruler_whr;
            default:
                return R.mipmap.icon_ruler_custom_add;
        }
    }

    /**
     * The outline drawn over the part picture (the picture itself is getRulerTypePicID).
     */
    public static int getRulerTypePicTopID(int typeId) {
        switch (typeId) {
            case RulerType.Head:
                return R.mipmap.icon_ruler_head_top;
            case RulerType.Neck:
                return R.mipmap.icon_ruler_neck_top;
            case RulerType.Shoulder:
                return R.mipmap.icon_ruler_shoulder_top;
            case RulerType.Chest:
                return R.mipmap.icon_ruler_chest_top;
            case RulerType.ArmLeft:
            case RulerType.ArmRight:
                return R.mipmap.icon_ruler_arm_top;
            case RulerType.Waits:
                return R.mipmap.icon_ruler_waist_top;
            case RulerType.Butt:
                return R.mipmap.icon_ruler_butt_top;
            case RulerType.ThighLeft:
            case RulerType.ThighRight:
                return R.mipmap.icon_ruler_thigh_top;
            case RulerType.ShankLeft:
            case RulerType.ShankRight:
                return R.mipmap.icon_ruler_shank_top;
            default:
                // Parts without their own outline, such as the ratio, score and custom parts, get
                // the base picture for this layer as well.
                return getRulerTypePicID(typeId);
        }
    }

    public static int getRulerTypePicMiddleID(int typeId) {
        // The middle and detail variants below return the same resources as the base pair, so all
        // three sizes share pictures.
        return getRulerTypePicID(typeId);
    }

    public static int getRulerTypePicMiddleTopID(int typeId) {
        return getRulerTypePicTopID(typeId);
    }

    public static int getRulerTypePicDetailID(int typeId) {
        return getRulerTypePicID(typeId);
    }

    public static int getRulerTypePicDetailTopID(int typeId) {
        return getRulerTypePicTopID(typeId);
    }

    /**
     * The part the ruler is told it measures; the ruler knows no head and no custom part (null).
     */
    public static ICConstant.ICRulerBodyPartsType getSdkBodyPartsType(int typeId) {
        // Left and right parts map to one SDK type, so the SDK type alone does not tell which side
        // is measured; head, ratio, score and custom parts return null, which callers must handle.
        switch (typeId) {
            case RulerType.Neck:
                return ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeNeck;
            case RulerType.Shoulder:
                return ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeShoulder;
            case RulerType.ArmLeft:
            case RulerType.ArmRight:
                return ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeArm;
            case RulerType.Chest:
                return ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeChest;
            case RulerType.Waits:
                return ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeWaist;
            case RulerType.Butt:
                return ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeHip;
            case RulerType.ThighLeft:
            case RulerType.ThighRight:
                return ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeThigh;
            case RulerType.ShankLeft:
            case RulerType.ShankRight:
                return ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeCalf;
            default:
                return null;
        }
    }

    /*********************************************** 记录的部位值 ***********************************************/

    private static RulerExtInfo getExt(BustInfo bustInfo) {
        // Calls resetRulerExtFromExtData before every read, so each head, right-side or custom
        // lookup repeats it.
        bustInfo.resetRulerExtFromExtData();
        return bustInfo.getRulerExtInfo();
    }

    /**
     * The value of one part in a record, 0 when it was not measured.
     */
    private static int getPartValue(BustInfo bustInfo, RulerPartInfo partInfo) {
        // Left parts and the middle parts sit in the record's columns, while head and right parts
        // come from the ext.
        switch (partInfo.getType_id()) {
            case RulerType.Head:
                return getExt(bustInfo).getHead();
            case RulerType.Neck:
                return bustInfo.getNeckgirth();
            case RulerType.Shoulder:
                return bustInfo.getShoudler();
            case RulerType.Chest:
                return bustInfo.getBust();
            case RulerType.ArmLeft:
                return bustInfo.getUpperarmgirth();
            case RulerType.ArmRight:
                return getExt(bustInfo).getArm_right();
            case RulerType.Waits:
                return bustInfo.getWaistline();
            case RulerType.Butt:
                return bustInfo.getHipline();
            case RulerType.ThighLeft:
                return bustInfo.getThighgirth();
            case RulerType.ThighRight:
                return getExt(bustInfo).getThigh_right();
            case RulerType.ShankLeft:
                return bustInfo.getCalfgirth();
            case RulerType.ShankRight:
                return getExt(bustInfo).getShank_right();
            case RulerType.WaitsButtRatio:
                // The ratio is computed from the record and stored in hundredths: 0.853 becomes
                // 85.
                return (int) Math.round(RulerPartStandardUtil.getInstance().getWaitHipRate(bustInfo) * 100);
            case RulerType.Score:
                // Index 0 of the score pair is the score; it is scaled by 100 to match the other
                // stored values.
                return RulerPartStandardUtil.getInstance().getRulerScore(bustInfo)[0] * 100;
            case RulerType.CustomPart:
                // Custom parts match on type_custom_id, so a part whose id is null never matches
                // and reads as 0.
                for (RulerPartInfo custom : getExt(bustInfo).getList_custom()) {
                    if (custom.getType_custom_id() != null && custom.getType_custom_id().equals(partInfo.getType_custom_id())) {
                        return custom.getValue();
                    }
                }
                return 0;
            default:
                return 0;
        }
    }

    /**
     * The ratio and score are derived when read, so they fall to the default and are never
     * written.
     */
    private static void setPartValue(BustInfo bustInfo, RulerExtInfo ext, RulerPartInfo partInfo, int value) {
        switch (partInfo.getType_id()) {
            case RulerType.Head:
                ext.setHead(value);
                break;
            case RulerType.Neck:
                bustInfo.setNeckgirth(value);
                break;
            case RulerType.Shoulder:
                bustInfo.setShoudler(value);
                break;
            case RulerType.Chest:
                bustInfo.setBust(value);
                break;
            case RulerType.ArmLeft:
                bustInfo.setUpperarmgirth(value);
                break;
            case RulerType.ArmRight:
                ext.setArm_right(value);
                break;
            case RulerType.Waits:
                bustInfo.setWaistline(value);
                break;
            case RulerType.Butt:
                bustInfo.setHipline(value);
                break;
            case RulerType.ThighLeft:
                bustInfo.setThighgirth(value);
                break;
            case RulerType.ThighRight:
                ext.setThigh_right(value);
                break;
            case RulerType.ShankLeft:
                bustInfo.setCalfgirth(value);
                break;
            case RulerType.ShankRight:
                ext.setShank_right(value);
                break;
            case RulerType.CustomPart:
                // A custom part is appended to the ext's list, so ext must be the one that gets
                // stored with the record, and two rows with one custom id would add two entries.
                ext.getList_custom().add(new RulerPartInfo(RulerType.CustomPart, partInfo.getType_custom_id(),
                        partInfo.getType_name(), value));
                break;
            default:
                break;
        }
    }

    /**
     * The parts a record holds, in the order they were measured in, each with its value; then the
     * waist-hip ratio and the score when the record allows them.
     */
    public static List<RulerPartInfo> getRulerDetailList(BustInfo bustInfo) {
        List<RulerPartInfo> list = new ArrayList<>();
        // A null record gives an empty list rather than null.
        if (bustInfo == null) {
            return list;
        }
        RulerExtInfo ext = getExt(bustInfo);
        List<RulerPartInfo> order = new ArrayList<>();
        // A saved measuring order wins; without one, the standard parts come first, then the
        // record's custom parts.
        if (ext.getList_part_sort() != null && !ext.getList_part_sort().isEmpty()) {
            order.addAll(ext.getList_part_sort());
        } else {
            order.addAll(RulerType.getDefaultTypeList());
            order.addAll(ext.getList_custom());
        }
        for (RulerPartInfo part : order) {
            int value = getPartValue(bustInfo, part);
            // Parts with no positive value are left out, and copies are added so callers never
            // hold the ext's own objects.
            if (value > 0) {
                list.add(new RulerPartInfo(part.getType_id(), part.getType_custom_id(), part.getType_name(), value));
            }
        }
        int ratio = getPartValue(bustInfo, new RulerPartInfo(RulerType.WaitsButtRatio));
        if (ratio > 0) {
            list.add(new RulerPartInfo(RulerType.WaitsButtRatio, ratio));
        }
        int[] score = RulerPartStandardUtil.getInstance().getRulerScore(bustInfo);
        // Index 1 of the score pair is a flag; the score row appears only when it is 1.
        if (score[1] == 1) {
            list.add(new RulerPartInfo(RulerType.Score, score[0] * 100));
        }
        return list;
    }

    /*********************************************** 测量列表 ***********************************************/

    /**
     * A measuring row for the part; the last record's value of it is the starting value.
     */
    public static RulerOptionInfo getNewRulerOptionInfo(BustInfo lastBustInfo, RulerPartInfo partInfo) {
        // Without a previous record the row starts at 0.
        int oldValue = lastBustInfo == null ? 0 : getPartValue(lastBustInfo, partInfo);
        return new RulerOptionInfo(partInfo, oldValue);
    }

    /**
     * Position of the row being measured (show type 2), or -1.
     */
    public static int findCurrentPosition(List<RulerOptionInfo> list) {
        // Returns the first row with show type 2 when several have it.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getnShowType() == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The next row still to be measured after the current one, going round to the top; null when
     * every other row has its value.
     */
    public static RulerOptionInfo findNextCheckItem(List<RulerOptionInfo> list) {
        // An empty list skips the loop and returns null, so the modulo never divides by zero.
        int size = list.size();
        int current = findCurrentPosition(list);
        for (int step = 1; step <= size; step++) {
            // Example with 5 rows and current 3: indices 4, 0, 1, 2, 3 are checked. With no
            // current row (-1), adding size keeps the index non-negative and the scan starts at
            // row 0.
            RulerOptionInfo item = list.get((current + step + size) % size);
            // Only rows of show type 0 with no new value qualify, so the current row, checked
            // last, is never returned.
            if (item.getnShowType() == 0 && item.getnNewValue() <= 0) {
                return item;
            }
        }
        return null;
    }

    /**
     * True when any row has a positive new value, whatever its show type.
     */
    public static boolean isCanSave(List<RulerOptionInfo> list) {
        for (RulerOptionInfo item : list) {
            if (item.getnNewValue() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Manual entry: only rows the user set on the ruler (show type 2) count.
     */
    public static boolean isCanSaveNeedJudgeShowType(List<RulerOptionInfo> list) {
        for (RulerOptionInfo item : list) {
            if (item.getnShowType() == 2 && item.getnNewValue() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The record to store for the active user from the rows' new values, or null when no row has
     * one. mac is the ruler it came from ("" for manual entry).
     */
    public static BustInfo getSaveBustInfo(AccountInfo accountInfo, String mac, int[] precisions, int measureMode,
                                           List<RulerOptionInfo> list) {
        // Either no account or no measured row means nothing is stored.
        if (accountInfo == null || !isCanSave(list)) {
            return null;
        }
        BustInfo bustInfo = new BustInfo();
        RulerExtInfo ext = new RulerExtInfo();
        List<RulerPartInfo> sort = new ArrayList<>();
        for (RulerOptionInfo item : list) {
            RulerPartInfo part = item.getRulerCustomInfo();
            // Every row goes into the sort order with value 0, measured or not, so a later
            // getRulerDetailList keeps this row order.
            sort.add(new RulerPartInfo(part.getType_id(), part.getType_custom_id(), part.getType_name(), 0));
            if (item.getnNewValue() > 0) {
                setPartValue(bustInfo, ext, part, item.getnNewValue());
            }
        }
        ext.setList_part_sort(sort);
        bustInfo.setRulerExtInfo(ext);
        // Runs after the loop has filled ext with head, right-side and custom values and the sort
        // order.
        bustInfo.setRulerExtToExtData();

        // createTime is in milliseconds while measured_time is in seconds.
        long now = System.currentTimeMillis();
        int[] p = precisions == null || precisions.length < 2 ? DEFAULT_PRECISIONS : precisions;
        bustInfo.setUid(accountInfo.getUid());
        bustInfo.setSuid(accountInfo.getActive_suid());
        // A fresh id per record: the MD5 of a random UUID.
        bustInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        // Empty for manual entry, and empty too when the mac matches no bound ruler.
        bustInfo.setDevice_id(getDeviceId(accountInfo.getUid(), mac));
        bustInfo.setFromDevice(mac == null ? "" : mac);
        bustInfo.setAppVersion(AppUtils.getAppVersionName());
        bustInfo.setCreateTime(now);
        bustInfo.setMeasured_time(now / 1000);
        // Stored values are always centimetre hundredths, whatever unit the user sees.
        bustInfo.setUnit(0);
        bustInfo.setMeasure_mode(measureMode);
        bustInfo.setPrecision_cm(p[0]);
        bustInfo.setPrecision_in(p[1]);
        bustInfo.setIs_deleted(0);
        bustInfo.setSynchronize(1);
        TimeFormatUtil.addRulerAvgKey(bustInfo);
        return bustInfo;
    }

    private static String getDeviceId(long uid, String mac) {
        // Matching is by MAC without regard to case; no mac, no rulers or no match all give "".
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        List<BindInfo> rulers = GreenDaoManager.loadRulers(uid);
        if (rulers != null) {
            for (BindInfo bindInfo : rulers) {
                if (mac.equalsIgnoreCase(bindInfo.getMac())) {
                    return bindInfo.getDevice_id();
                }
            }
        }
        return "";
    }

    public static boolean isContainDevice(String mac, List<BindInfo> list) {
        // Same case-insensitive MAC match as getDeviceId; an empty mac or null list is false.
        if (TextUtils.isEmpty(mac) || list == null) {
            return false;
        }
        for (BindInfo bindInfo : list) {
            if (mac.equalsIgnoreCase(bindInfo.getMac())) {
                return true;
            }
        }
        return false;
    }

    /*********************************************** 部位设置 ***********************************************/

    /**
     * The standard parts that are not shown.
     */
    public static List<RulerPartInfo> getSetHideList(List<RulerPartInfo> listShow) {
        List<RulerPartInfo> hide = new ArrayList<>();
        // Compares by type id only, so custom parts never enter the hidden list; the standard
        // order is kept.
        for (RulerPartInfo part : RulerType.getDefaultTypeList()) {
            boolean shown = false;
            for (RulerPartInfo show : listShow) {
                if (show.getType_id() == part.getType_id()) {
                    shown = true;
                    break;
                }
            }
            if (!shown) {
                hide.add(part);
            }
        }
        return hide;
    }

    public static boolean isMatchShowPart(String name, List<RulerPartInfo> listShow) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (RulerPartInfo part : listShow) {
            // Compares with the translated title, so a name equal to a standard part's title in
            // the current language, such as one ending in "(L)", counts as taken.
            if (name.equalsIgnoreCase(getRulerTypeTitle(part))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A custom part of that name. A deleted one of the same name comes back (with its id, so its
     * old values show again) and leaves the deleted list.
     */
    public static RulerPartInfo getCreateCustomPart(String name, List<RulerPartInfo> listDelete) {
        for (RulerPartInfo deleted : listDelete) {
            // The name must match exactly, case included.
            if (name.equals(deleted.getType_name())) {
                // This changes the caller's list; returning at once keeps the loop from going on
                // over the list it just changed.
                listDelete.remove(deleted);
                return new RulerPartInfo(RulerType.CustomPart, deleted.getType_custom_id(), name, 0);
            }
        }
        // A new part gets a random MD5 id and starts with value 0.
        return new RulerPartInfo(RulerType.CustomPart, MD5Util.getMD5String(UUID.randomUUID().toString()), name, 0);
    }

    /**
     * The 100 most recently deleted custom parts.
     */
    public static List<RulerPartInfo> getCustomPartDeleteListIn100(List<RulerPartInfo> listDelete) {
        // Works on a copy, so the caller's list keeps its order and size.
        List<RulerPartInfo> list = new ArrayList<>(listDelete);
        // Newest first by update_time, so the first 100 are the most recent.
        Collections.sort(list, (o1, o2) -> Integer.compare(o2.getUpdate_time(), o1.getUpdate_time()));
        if (list.size() > MAX_DELETED_CUSTOM_PARTS) {
            return new ArrayList<>(list.subList(0, MAX_DELETED_CUSTOM_PARTS));
        }
        return list;
    }

    /*********************************************** 图表与历史 ***********************************************/

    private static List<RulerPartInfo> getPartValues(BustInfo bustInfo, List<RulerPartInfo> parts) {
        List<RulerPartInfo> list = new ArrayList<>();
        for (RulerPartInfo part : parts) {
            // Unmeasured parts stay in with value 0, unlike getRulerDetailList, so each point
            // lines up with the parts list.
            list.add(new RulerPartInfo(part.getType_id(), part.getType_custom_id(), part.getType_name(),
                    getPartValue(bustInfo, part)));
        }
        return list;
    }

    private static List<BustInfo> sortByTime(List<BustInfo> busts) {
        List<BustInfo> list = new ArrayList<>(busts);
        // Oldest first; the sort is stable, so records with the same time keep their given order.
        Collections.sort(list, (o1, o2) -> Long.compare(o1.getMeasured_time(), o2.getMeasured_time()));
        return list;
    }

    private static String getMonthKey(long measuredTime) {
        Calendar c = Calendar.getInstance();
        // measured_time is in seconds, so it is multiplied by 1000; Calendar uses the device's
        // time zone.
        c.setTimeInMillis(measuredTime * 1000);
        // A two-digit month, a slash and the year; the year keeps the same month of different
        // years in separate groups.
        return String.format(Locale.US, "%02d/%d", c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    private static String getYearKey(long measuredTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(measuredTime * 1000);
        return String.valueOf(c.get(Calendar.YEAR));
    }

    /**
     * One point per record, oldest first; each holds the values of the given parts in their order.
     */
    public static List<RulerChartInfo> getRecentList(List<BustInfo> busts, List<RulerPartInfo> parts) {
        List<RulerChartInfo> list = new ArrayList<>();
        // Points are built from a sorted copy, so the caller's list is not reordered.
        for (BustInfo bustInfo : sortByTime(busts)) {
            list.add(new RulerChartInfo(bustInfo.getMeasured_time(), getMonthKey(bustInfo.getMeasured_time()),
                    getYearKey(bustInfo.getMeasured_time()),
                    getRulerPrecisions(bustInfo.getPrecision_cm(), bustInfo.getPrecision_in()),
                    getPartValues(bustInfo, parts), bustInfo));
        }
        return list;
    }

    public static List<RulerChartInfo> getMonthList(List<BustInfo> busts, List<RulerPartInfo> parts) {
        return getPeriodList(busts, parts, true);
    }

    public static List<RulerChartInfo> getYearList(List<BustInfo> busts, List<RulerPartInfo> parts) {
        return getPeriodList(busts, parts, false);
    }

    /**
     * One point per month (or year), oldest first: each part is the mean of the records that
     * measured it in that period.
     */
    private static List<RulerChartInfo> getPeriodList(List<BustInfo> busts, List<RulerPartInfo> parts, boolean byMonth) {
        // LinkedHashMap keeps the order in which keys first appear, which follows the sorted
        // times, so periods come out oldest first.
        Map<String, List<BustInfo>> groups = new LinkedHashMap<>();
        for (BustInfo bustInfo : sortByTime(busts)) {
            String key = byMonth ? getMonthKey(bustInfo.getMeasured_time()) : getYearKey(bustInfo.getMeasured_time());
            List<BustInfo> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(bustInfo);
        }
        List<RulerChartInfo> list = new ArrayList<>();
        for (List<BustInfo> group : groups.values()) {
            // The latest record of the period gives the point's time, labels and precisions.
            BustInfo last = group.get(group.size() - 1);
            List<RulerPartInfo> values = new ArrayList<>();
            for (RulerPartInfo part : parts) {
                // A long sum keeps many large values from overflowing int.
                long sum = 0;
                int count = 0;
                for (BustInfo bustInfo : group) {
                    int value = getPartValue(bustInfo, part);
                    // Records without the part do not count: 6500, 0 and 6600 give 13100 / 2 =
                    // 6550.
                    if (value > 0) {
                        sum += value;
                        count++;
                    }
                }
                values.add(new RulerPartInfo(part.getType_id(), part.getType_custom_id(), part.getType_name(),
                        count == 0 ? 0 : (int) Math.round((double) sum / count)));
            }
            // This point refers to no single record, so no BustInfo is passed.
            list.add(new RulerChartInfo(last.getMeasured_time(), getMonthKey(last.getMeasured_time()),
                    getYearKey(last.getMeasured_time()),
                    getRulerPrecisions(last.getPrecision_cm(), last.getPrecision_in()), values));
        }
        return list;
    }

    /**
     * One row per record in the given order, with the parts it measured.
     */
    public static List<RulerChartInfo> getRulerHistoryList(List<BustInfo> busts) {
        List<RulerChartInfo> list = new ArrayList<>();
        // Null gives an empty list; records keep the order given and are not sorted.
        if (busts == null) {
            return list;
        }
        for (BustInfo bustInfo : busts) {
            List<RulerPartInfo> parts = new ArrayList<>();
            for (RulerPartInfo part : getRulerDetailList(bustInfo)) {
                // The ratio and score rows are dropped, leaving only measured parts.
                if (part.getType_id() != RulerType.WaitsButtRatio && part.getType_id() != RulerType.Score) {
                    parts.add(part);
                }
            }
            list.add(new RulerChartInfo(bustInfo.getMeasured_time(), getMonthKey(bustInfo.getMeasured_time()),
                    getYearKey(bustInfo.getMeasured_time()),
                    getRulerPrecisions(bustInfo.getPrecision_cm(), bustInfo.getPrecision_in()), parts, bustInfo));
        }
        return list;
    }

    /*********************************************** 设备与页面 ***********************************************/

    /**
     * Takes the bound rulers of the account away from the device manager, so that the scan for a
     * new ruler is not answered by one that is already bound.
     */
    public static void removeRulerOtherDevices() {
        // Uses the uid stored in SpHelper, so it acts on the current account only.
        List<BindInfo> rulers = GreenDaoManager.loadRulers(SpHelper.getUid());
        if (rulers == null) {
            return;
        }
        List<ICDevice> devices = new ArrayList<>();
        for (BindInfo bindInfo : rulers) {
            // Rulers without a MAC are skipped, since a device is only given its MAC here.
            if (!TextUtils.isEmpty(bindInfo.getMac())) {
                ICDevice device = new ICDevice();
                device.setMacAddr(bindInfo.getMac());
                devices.add(device);
            }
        }
        // The device manager is called only when at least one ruler has a MAC.
        if (!devices.isEmpty()) {
            WLDeviceMgr.shared().removeDevices(devices);
        }
    }

    /**
     * With a bound ruler the measuring screen opens, otherwise the screen that finds and binds
     * one.
     */
    public static void startRulerActivities(Activity activity) {
        List<BindInfo> rulers = GreenDaoManager.loadRulers(SpHelper.getUid());
        // A null or empty ruler list opens the connect screen.
        Class<?> target = rulers != null && !rulers.isEmpty() ? RulerMeasureNewActivity.class : RulerConnectNewActivity.class;
        activity.startActivity(new Intent(activity, target));
    }
}
