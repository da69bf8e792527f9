/*
 * Holds the display tables for body-composition readings, all keyed by an integer body-index id:
 * status labels, status colors, name and explanation string ids, two icon sets, unit text and unit
 * type, and decimal counts. The ids line up with the name resources set below, for example 1
 * weight, 2 BMI, 3 body-fat rate, 4 heart rate and 25 waist-hip ratio. The init...Data and
 * init...Color methods fill the protected field arrays. initMap then copies the array references
 * current at that moment into the maps, so those methods must run before it. The Korean
 * explanation and ext methods write into the maps directly and must run after initMap, or
 * initMap's own setters overwrite them. getCurrentStatusPosition turns a value and a threshold
 * list into a position, and the init...DisplayBodyIndex builders choose which ids to show, and in
 * what order, from one WeightInfo reading.
 */
package cn.daldenix.daldenix.calc.bfa.base;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightExtInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：定制体脂数据的显示
 */
public abstract class IcCustomBfaDisplay {

    /**
     * Status labels per body index, one entry per status position, empty until an init...Data
     * method fills them. Several of these fields are made to point at the same array as another
     * field, so writing an entry through one changes the label seen through the other.
     */
    protected String[] weightDisplay = new String[0];
    protected String[] bmiDisplay = new String[0];
    protected String[] bfrDisplay = new String[0];
    protected String[] bfrKgDisplay = new String[0];
    protected String[] romDisplay = new String[0];
    protected String[] rosmDisplay = new String[0];
    protected String[] sfDisplay = new String[0];
    protected String[] uviDisplay = new String[0];
    protected String[] vwcDisplay = new String[0];
    protected String[] ppDisplay = new String[0];
    protected String[] romkgDisplay = new String[0];
    protected String[] rosmKgDisplay = new String[0];
    protected String[] waterContainDisplay = new String[0];
    protected String[] ppContainDisplay = new String[0];
    protected String[] ageDisplay = new String[0];
    protected String[] bmrDisplay = new String[0];
    protected String[] hrDisplay = new String[0];
    protected String[] hrIndexDisplay = new String[0];
    protected String[] whrDisplay = new String[0];
    protected String[] bmDisplay = new String[0];
    protected String[] mtDisplay = new String[0];
    protected String[] fatLvDisplay = new String[0];
    protected String[] bodyTypeLvDisplay = new String[0];
    protected String[] ffmKgDisplay = new String[0];
    protected String[] rulerCommonDisplay = new String[0];

    /**
     * Status colors, matched to the label arrays position by position, empty until an init...Color
     * method fills them. initCommonColor fills rulerCommonColor and rulerScoreColor, but initMap
     * places neither in a map.
     */
    protected int[] weightColor = new int[0];
    protected int[] bmiColor = new int[0];
    protected int[] bfrColor = new int[0];
    protected int[] bfrKgColor = new int[0];
    protected int[] romColor = new int[0];
    protected int[] rosmColor = new int[0];
    protected int[] sfColor = new int[0];
    protected int[] uviColor = new int[0];
    protected int[] vwcColor = new int[0];
    protected int[] ppColor = new int[0];
    protected int[] romKgColor = new int[0];
    protected int[] rosmKgColor = new int[0];
    protected int[] waterContainColor = new int[0];
    protected int[] ppContainColor = new int[0];
    protected int[] ageColor = new int[0];
    protected int[] bmrColor = new int[0];
    protected int[] hrColor = new int[0];
    protected int[] hrStatusColor = new int[0];
    protected int[] whrColor = new int[0];
    protected int[] bmColor = new int[0];
    protected int[] mtColor = new int[0];
    protected int[] fatLvColor = new int[0];
    protected int[] bodyTypeLvColor = new int[0];
    protected int[] ffmColor = new int[0];
    protected int[] rulerCommonColor = new int[0];
    protected int[] rulerScoreColor = new int[0];

    /**
     * bodyIndexSupportDisplay and bodyIndexSupportColor hold array references captured when
     * initMap runs. The icon, name and explanation maps hold Android resource ids. bodyIndexUnit
     * holds an integer unit type, bodyIndexUnitDisplay holds unit text, and decimalMap holds digit
     * counts.
     */
    protected HashMap<Integer, String[]> bodyIndexSupportDisplay = new HashMap<>();
    protected HashMap<Integer, int[]> bodyIndexSupportColor = new HashMap<>();
    protected HashMap<Integer, Integer> bodyIndexIconResource = new HashMap<>();
    protected HashMap<Integer, Integer> bodyIndexIconResource2 = new HashMap<>();
    protected HashMap<Integer, Integer> bodyIndexNameStringResource = new HashMap<>();
    protected HashMap<Integer, Integer> bodyIndexExplainResource = new HashMap<>();
    protected HashMap<Integer, Integer> bodyIndexUnit = new HashMap<>();
    protected HashMap<Integer, String> bodyIndexUnitDisplay = new HashMap<>();
    protected HashMap<Integer, Integer> decimalMap = new HashMap<>();

    /**
     * Each getter returns the live map, not a copy, so a caller that edits it changes what this
     * object reports from then on.
     */
    public HashMap<Integer, Integer> getDecimalMap() {
        return decimalMap;
    }

    public HashMap<Integer, String> getBodyIndexUnitDisplay() {
        return bodyIndexUnitDisplay;
    }

    /**
     * Replaces the whole map. Later calls to setCommonWeightKgUnitDisplay or initMap write into
     * whichever map is set when they run.
     */
    public void setBodyIndexUnitDisplay(HashMap<Integer, String> bodyIndexUnitDisplay) {
        this.bodyIndexUnitDisplay = bodyIndexUnitDisplay;
    }

    public HashMap<Integer, Integer> getBodyIndexIconResource2() {
        return bodyIndexIconResource2;
    }

    public HashMap<Integer, Integer> getBodyIndexIconResource() {
        return bodyIndexIconResource;
    }

    public HashMap<Integer, Integer> getBodyIndexNameStringResource() {
        return bodyIndexNameStringResource;
    }

    public HashMap<Integer, Integer> getBodyIndexExplainResource() {
        return bodyIndexExplainResource;
    }

    public HashMap<Integer, String[]> getBodyIndexSupportDisplay() {
        return bodyIndexSupportDisplay;
    }

    public HashMap<Integer, Integer> getBodyIndexUnit() {
        return bodyIndexUnit;
    }

    /**
     * Replaces the whole map. setCommonWeightKgUnitType writes into whichever map is in place at
     * the time of the call.
     */
    public void setBodyIndexUnit(HashMap<Integer, Integer> bodyIndexUnit) {
        this.bodyIndexUnit = bodyIndexUnit;
    }

    /**
     * Replacing this map after initMap discards the references setCommonDisplayRange stored.
     * Replacing it before initMap makes initMap fill the new map.
     */
    public void setBodyIndexSupportDisplay(HashMap<Integer, String[]> bodyIndexSupportDisplay) {
        this.bodyIndexSupportDisplay = bodyIndexSupportDisplay;
    }

    public HashMap<Integer, int[]> getBodyIndexSupportColor() {
        return bodyIndexSupportColor;
    }

    /**
     * Same rule as the display setter: initMap fills whichever color map is set when it runs.
     */
    public void setBodyIndexSupportColor(HashMap<Integer, int[]> bodyIndexSupportColor) {
        this.bodyIndexSupportColor = bodyIndexSupportColor;
    }

    /**
     * Each subclass implements these; they take the same request object that the display-index
     * builders below read.
     */
    public abstract int[] getColorArray(IcCustomBfaReqParams params);

    public abstract String[] getDisplayArray(IcCustomBfaReqParams params);

    /**
     * 获取当前语言支持展示的体脂数据
     */
    public abstract ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams params);

    /**
     * 获取当前状态的位置
     * 注意范围数组的边界条件
     */
    public int getCurrentStatusPosition(double current, double[] ranges) {
        // Finds which band a value falls in, so a list of n thresholds gives positions 0 to n. For
        // example, with ranges {18.5, 24, 28}: 17 gives 0, 20 gives 1, 24 gives 2 and 30 gives 3.
        // A label or color array of length n+1 therefore covers every position.
        if (ranges != null && ranges.length > 0) {
            if (current < ranges[0]) {
                return 0;
            }
            // The last threshold is inclusive on the top band. A value equal to 28 in the example
            // above returns 3, the same as 30.
            if (current >= ranges[ranges.length - 1]) {
                return ranges.length;
            }
            // Each band is [ranges[i], ranges[i+1]) and maps to i+1. The lower bound is inclusive,
            // so 24 lands in band 2, not band 1. The thresholds are expected in ascending order
            // for the bands to make sense.
            for (int i = 0; i < ranges.length; i++) {
                int next = i + 1;
                // This is reached only when the value fits no band and is neither below the first
                // threshold nor at or above the last. NaN is one such value, because every
                // comparison with it is false, and it yields position 0.
                if (next >= ranges.length) {
                    return 0;
                }
                if (ranges[i] <= current && current < ranges[next]) {
                    return next;
                }
            }
        }
        // A null or empty threshold list also yields position 0.
        return 0;
    }

    /**
     * The arrays must already be filled by the init...Data and init...Color methods, because
     * setCommonDisplayRange and setCommonDisplayColor store references, not copies. Mass-type ids
     * start with unit text "kg" and unit type 0. The public unit setters can change these
     * afterwards.
     */
    public void initMap() {
        this.setCommonDisplayRange();
        this.setCommonDisplayColor();
        this.setCommonDisplayNameResource();
        this.setCommonDisplayIconResource();
        this.setCommonDisplayIconResource2();
        this.setCommonWeightKgUnitDisplay("kg");
        this.setCommonWeightKgUnitType(0);
        this.setCommonUnitDisplay();
        this.setCommonDisplayExplainResource();
        this.setCommonDecimal();
    }

    /**
     * Digit counts by id: weight 1, waist-hip ratio 2, body age, BMR and heart rate 0. Other ids
     * have no entry, so a lookup on them returns null.
     */
    private void setCommonDecimal() {
        decimalMap.put(1, 1);
        decimalMap.put(25, 2);
        decimalMap.put(15, 0);
        decimalMap.put(14, 0);
        decimalMap.put(4, 0);
    }

    /**
     * 设置通用数据的部分说明
     */
    private void setCommonDisplayExplainResource() {
        // Some ids share one text: 16 reuses 7's, 17 reuses 8's and 22 reuses 3's. Ids 18 and 19
        // get no explanation here. initKoSpecialBfaIndexExplain later replaces many of these
        // entries.
        bodyIndexExplainResource.put(1, R.string.tips_standard_weight);
        bodyIndexExplainResource.put(2, R.string.tips_standard_BMI);
        bodyIndexExplainResource.put(3, R.string.tips_standard_fat_mass);
        bodyIndexExplainResource.put(9, R.string.tips_standard_rom_rate);
        bodyIndexExplainResource.put(11, R.string.tips_standard_bsr);
        bodyIndexExplainResource.put(20, R.string.subcutaneous_fat_tip);
        bodyIndexExplainResource.put(6, R.string.tips_standard_uvi);
        bodyIndexExplainResource.put(7, R.string.tips_standard_vwc);
        bodyIndexExplainResource.put(8, R.string.tips_standard_pp);
        bodyIndexExplainResource.put(10, R.string.tips_standard_rom_mass);
        bodyIndexExplainResource.put(12, R.string.key_ele_rosm_desc);
        bodyIndexExplainResource.put(16, R.string.tips_standard_vwc);
        bodyIndexExplainResource.put(17, R.string.tips_standard_pp);
        bodyIndexExplainResource.put(15, R.string.tips_standard_body_age);
        bodyIndexExplainResource.put(14, R.string.tips_standard_bmr);
        bodyIndexExplainResource.put(4, R.string.heart_rate_explain);
        bodyIndexExplainResource.put(5, R.string.heart_index_explain);
        bodyIndexExplainResource.put(25, R.string.key_ele_whr_desc);
        bodyIndexExplainResource.put(22, R.string.tips_standard_fat_mass);
        bodyIndexExplainResource.put(13, R.string.tips_standard_bm);
        bodyIndexExplainResource.put(24, R.string.key_ele_mt_desc);
        bodyIndexExplainResource.put(21, R.string.wt_without_bfr_tips);
        bodyIndexExplainResource.put(23, R.string.key_ele_standard_wt_desc);
    }

    /**
     * 设置通用数据的范围
     */
    private void setCommonDisplayRange() {
        // Stores the array each field points to at this moment. If a field is reassigned after
        // this, the map entry still holds the old array. Id 23 has a name, icons and an
        // explanation but no label array here, so a lookup on it returns null. The fat-free-mass
        // labels go under id 21.
        this.bodyIndexSupportDisplay.put(1, weightDisplay);
        this.bodyIndexSupportDisplay.put(2, bmiDisplay);
        this.bodyIndexSupportDisplay.put(3, bfrDisplay);
        this.bodyIndexSupportDisplay.put(22, bfrKgDisplay);
        this.bodyIndexSupportDisplay.put(9, romDisplay);
        this.bodyIndexSupportDisplay.put(11, rosmDisplay);
        this.bodyIndexSupportDisplay.put(20, sfDisplay);
        this.bodyIndexSupportDisplay.put(6, uviDisplay);
        this.bodyIndexSupportDisplay.put(7, vwcDisplay);
        this.bodyIndexSupportDisplay.put(8, ppDisplay);
        this.bodyIndexSupportDisplay.put(10, romkgDisplay);
        this.bodyIndexSupportDisplay.put(12, rosmKgDisplay);
        this.bodyIndexSupportDisplay.put(16, waterContainDisplay);
        this.bodyIndexSupportDisplay.put(17, ppContainDisplay);
        this.bodyIndexSupportDisplay.put(15, ageDisplay);
        this.bodyIndexSupportDisplay.put(14, bmrDisplay);
        this.bodyIndexSupportDisplay.put(4, hrDisplay);
        this.bodyIndexSupportDisplay.put(5, hrIndexDisplay);
        this.bodyIndexSupportDisplay.put(25, whrDisplay);
        this.bodyIndexSupportDisplay.put(13, bmDisplay);
        this.bodyIndexSupportDisplay.put(24, mtDisplay);
        this.bodyIndexSupportDisplay.put(18, fatLvDisplay);
        this.bodyIndexSupportDisplay.put(19, bodyTypeLvDisplay);
        this.bodyIndexSupportDisplay.put(21, ffmKgDisplay);
    }

    /**
     * Covers every id from 1 to 25 exactly once, so each id the display builders add from that
     * range has a name resource.
     */
    private void setCommonDisplayNameResource() {
        bodyIndexNameStringResource.put(1, R.string.weight);
        bodyIndexNameStringResource.put(2, R.string.bmi);
        bodyIndexNameStringResource.put(3, R.string.bfr);
        bodyIndexNameStringResource.put(9, R.string.rom_rate);
        bodyIndexNameStringResource.put(11, R.string.bsr);
        bodyIndexNameStringResource.put(20, R.string.subcutaneous_fat);
        bodyIndexNameStringResource.put(6, R.string.uvi);
        bodyIndexNameStringResource.put(7, R.string.vwc);
        bodyIndexNameStringResource.put(8, R.string.pp_mass);
        bodyIndexNameStringResource.put(10, R.string.rom_mass);
        bodyIndexNameStringResource.put(12, R.string.rosm_kg);
        bodyIndexNameStringResource.put(16, R.string.water_content_key);
        bodyIndexNameStringResource.put(17, R.string.protein_content);
        bodyIndexNameStringResource.put(15, R.string.bodyAge);
        bodyIndexNameStringResource.put(14, R.string.bmr);
        bodyIndexNameStringResource.put(4, R.string.heart_rate);
        bodyIndexNameStringResource.put(5, R.string.heart_index);
        bodyIndexNameStringResource.put(25, R.string.key_ele_whr_name);
        bodyIndexNameStringResource.put(22, R.string.fat_mass_key);
        bodyIndexNameStringResource.put(13, R.string.bm);
        bodyIndexNameStringResource.put(24, R.string.key_ele_mt_name);
        bodyIndexNameStringResource.put(21, R.string.key_fat_free_bfr);
        bodyIndexNameStringResource.put(23, R.string.standard_weight);
        bodyIndexNameStringResource.put(18, R.string.obesity_Grade);
        bodyIndexNameStringResource.put(19, R.string.shape_key);
    }

    /**
     * Covers the same 25 ids. Ids 8 and 24 share the protein drawable.
     */
    private void setCommonDisplayIconResource() {
        bodyIndexIconResource.put(1, R.drawable.icon_kg);
        bodyIndexIconResource.put(2, R.drawable.bmi);
        bodyIndexIconResource.put(3, R.drawable.icon_fatrate);
        // The language is read from SpHelper on each call. Under "ko", ids 9 and 10 share one
        // drawable; other languages give each its own mipmap.
        if ("ko".equals(SpHelper.getLanguage())) {
            bodyIndexIconResource.put(9, R.drawable.icon_mm);
        } else {
            bodyIndexIconResource.put(9, R.mipmap.icon_muscle_rate);
        }
        bodyIndexIconResource.put(11, R.drawable.icon_rskm);
        bodyIndexIconResource.put(20, R.drawable.subcutaneousfat);
        bodyIndexIconResource.put(6, R.drawable.icon_vf);
        bodyIndexIconResource.put(7, R.drawable.icon_bme);
        bodyIndexIconResource.put(8, R.drawable.icon_protein);
        if ("ko".equals(SpHelper.getLanguage())) {
            bodyIndexIconResource.put(10, R.drawable.icon_mm);
        } else {
            bodyIndexIconResource.put(10, R.mipmap.icon_muscle_mass);
        }
        bodyIndexIconResource.put(12, R.drawable.new_rosm);
        bodyIndexIconResource.put(16, R.drawable.watercontent);
        bodyIndexIconResource.put(17, R.drawable.protein_content);
        bodyIndexIconResource.put(15, R.drawable.icon_body_age);
        bodyIndexIconResource.put(14, R.drawable.icon_mbc);
        bodyIndexIconResource.put(4, R.drawable.red_heart);
        bodyIndexIconResource.put(5, R.drawable.icon_hear_status);
        bodyIndexIconResource.put(25, R.drawable.icon_whr);
        bodyIndexIconResource.put(22, R.drawable.fatmass);
        bodyIndexIconResource.put(13, R.drawable.icon_bm);
        bodyIndexIconResource.put(24, R.drawable.icon_protein);
        bodyIndexIconResource.put(21, R.drawable.icon_without_sfr);
        bodyIndexIconResource.put(23, R.drawable.standard_weight);
        bodyIndexIconResource.put(18, R.drawable.obesitygrade);
        bodyIndexIconResource.put(19, R.drawable.shape);
    }

    /**
     * The second icon set has no language switch and covers the same 25 ids. Ids 8 and 24 share
     * one mipmap here too.
     */
    private void setCommonDisplayIconResource2() {
        bodyIndexIconResource2.put(1, R.mipmap.rs_icon_wt_weight);
        bodyIndexIconResource2.put(2, R.mipmap.rs_icon_wt_bmi);
        bodyIndexIconResource2.put(3, R.mipmap.rs_icon_wt_body_fat);
        bodyIndexIconResource2.put(9, R.mipmap.rs_icon_wt_muscle_rate);
        bodyIndexIconResource2.put(11, R.mipmap.rs_icon_wt_skeletal_muscle);
        bodyIndexIconResource2.put(20, R.mipmap.rs_icon_wt_subcutaneous_fat);
        bodyIndexIconResource2.put(6, R.mipmap.rs_icon_wt_visceral_fat);
        bodyIndexIconResource2.put(7, R.mipmap.rs_icon_wt_body_water);
        bodyIndexIconResource2.put(8, R.mipmap.rs_icon_wt_protein);
        bodyIndexIconResource2.put(10, R.mipmap.rs_icon_wt_muscle_mass);
        bodyIndexIconResource2.put(12, R.mipmap.rs_icon_wt_skeletal_muscle_kg);
        bodyIndexIconResource2.put(16, R.mipmap.rs_icon_wt_water_weight);
        bodyIndexIconResource2.put(17, R.mipmap.rs_icon_wt_protein_mass);
        bodyIndexIconResource2.put(15, R.mipmap.rs_icon_wt_body_age);
        bodyIndexIconResource2.put(14, R.mipmap.rs_icon_wt_bmr);
        bodyIndexIconResource2.put(4, R.mipmap.rs_icon_wt_hr);
        bodyIndexIconResource2.put(5, R.mipmap.rs_icon_wt_hr_index);
        bodyIndexIconResource2.put(25, R.mipmap.rs_icon_wt_whr);
        bodyIndexIconResource2.put(22, R.mipmap.rs_icon_wt_fat_mass);
        bodyIndexIconResource2.put(13, R.mipmap.rs_icon_wt_bone_mass);
        bodyIndexIconResource2.put(24, R.mipmap.rs_icon_wt_protein);
        bodyIndexIconResource2.put(21, R.mipmap.rs_icon_wt_fat_free_body_weight);
        bodyIndexIconResource2.put(23, R.mipmap.rs_icon_wt_ideal_body_weight);
        bodyIndexIconResource2.put(18, R.mipmap.rs_icon_wt_obesity_level);
        bodyIndexIconResource2.put(19, R.mipmap.rs_icon_wt_body_type);
    }

    /**
     * Same reference capture as the label map. The color arrays must already be filled, and
     * reassigning a color field later leaves the map holding the earlier array.
     */
    private void setCommonDisplayColor() {
        bodyIndexSupportColor.put(1, weightColor);
        bodyIndexSupportColor.put(2, bmiColor);
        bodyIndexSupportColor.put(3, bfrColor);
        bodyIndexSupportColor.put(22, bfrKgColor);
        bodyIndexSupportColor.put(9, romColor);
        bodyIndexSupportColor.put(11, rosmColor);
        bodyIndexSupportColor.put(20, sfColor);
        bodyIndexSupportColor.put(6, uviColor);
        bodyIndexSupportColor.put(7, vwcColor);
        bodyIndexSupportColor.put(8, ppColor);
        bodyIndexSupportColor.put(10, romKgColor);
        bodyIndexSupportColor.put(12, rosmKgColor);
        bodyIndexSupportColor.put(16, waterContainColor);
        bodyIndexSupportColor.put(17, ppContainColor);
        bodyIndexSupportColor.put(15, ageColor);
        bodyIndexSupportColor.put(14, bmrColor);
        bodyIndexSupportColor.put(4, hrColor);
        bodyIndexSupportColor.put(5, hrStatusColor);
        bodyIndexSupportColor.put(25, whrColor);
        bodyIndexSupportColor.put(13, bmColor);
        bodyIndexSupportColor.put(24, mtColor);
        bodyIndexSupportColor.put(18, fatLvColor);
        bodyIndexSupportColor.put(19, bodyTypeLvColor);
        bodyIndexSupportColor.put(21, ffmColor);
    }

    /**
     * Writes one unit type for the ten mass-type ids (1, 10, 12, 16, 17, 22, 13, 24, 21, 23). Each
     * call overwrites all ten, so they can never differ from one another.
     */
    public void setCommonWeightKgUnitType(int type) {
        bodyIndexUnit.put(1, type);
        bodyIndexUnit.put(10, type);
        bodyIndexUnit.put(12, type);
        bodyIndexUnit.put(16, type);
        bodyIndexUnit.put(17, type);
        bodyIndexUnit.put(22, type);
        bodyIndexUnit.put(13, type);
        bodyIndexUnit.put(24, type);
        bodyIndexUnit.put(21, type);
        bodyIndexUnit.put(23, type);
    }

    /**
     * Unit text for ids that are not masses. 18, 2 and 6 get an empty string. 19 gets "%" only
     * when the language is exactly "ko". Ids 15 and 25 get no entry. This method's keys do not
     * overlap the mass ids, so its order relative to setCommonWeightKgUnitDisplay in initMap does
     * not matter.
     */
    private void setCommonUnitDisplay() {
        bodyIndexUnitDisplay.put(18, "");
        if ("ko".equals(SpHelper.getLanguage())) {
            bodyIndexUnitDisplay.put(19, "%");
        } else {
            bodyIndexUnitDisplay.put(19, "");
        }
        bodyIndexUnitDisplay.put(2, "");
        bodyIndexUnitDisplay.put(6, "");
        bodyIndexUnitDisplay.put(3, "%");
        bodyIndexUnitDisplay.put(9, "%");
        bodyIndexUnitDisplay.put(11, "%");
        bodyIndexUnitDisplay.put(20, "%");
        bodyIndexUnitDisplay.put(7, "%");
        bodyIndexUnitDisplay.put(8, "%");
        bodyIndexUnitDisplay.put(14, "kcal");
        bodyIndexUnitDisplay.put(4, "bpm");
        bodyIndexUnitDisplay.put(5, "L/Min/M²");
    }

    /**
     * Uses the same ten ids as setCommonWeightKgUnitType. Call both together with matching values
     * to keep the unit text and unit type in step.
     */
    public void setCommonWeightKgUnitDisplay(String display) {
        bodyIndexUnitDisplay.put(1, display);
        bodyIndexUnitDisplay.put(10, display);
        bodyIndexUnitDisplay.put(12, display);
        bodyIndexUnitDisplay.put(16, display);
        bodyIndexUnitDisplay.put(17, display);
        bodyIndexUnitDisplay.put(22, display);
        bodyIndexUnitDisplay.put(13, display);
        bodyIndexUnitDisplay.put(24, display);
        bodyIndexUnitDisplay.put(21, display);
        bodyIndexUnitDisplay.put(23, display);
    }

    /**
     * 新的合规项说明
     */
    protected void initKoSpecialBfaIndexExplain() {
        //体重
        bodyIndexExplainResource.put(1, R.string.key_ele_wt_desc);
        //BMI
        bodyIndexExplainResource.put(2, R.string.key_ele_bmi_desc);
        //总体脂率
        bodyIndexExplainResource.put(3, R.string.key_ele_bfr_desc);
        //皮下脂肪率
        bodyIndexExplainResource.put(20, R.string.key_ele_sf_desc);
        //无体脂体重
        bodyIndexExplainResource.put(21, R.string.key_ele_no_bfr_desc);
        //内脏脂肪等级
        bodyIndexExplainResource.put(6, R.string.key_ele_uvi_desc);
        //肌肉量
        bodyIndexExplainResource.put(10, R.string.key_ele_rom_desc);
        //肌肉率(与肌肉量同一说明)
        bodyIndexExplainResource.put(9, R.string.key_ele_rom_desc);
        //骨骼肌量
        bodyIndexExplainResource.put(12, R.string.key_ele_rosm_desc);
        //骨骼肌率
        bodyIndexExplainResource.put(11, R.string.key_ele_rosm_desc);
        //骨量说明
        bodyIndexExplainResource.put(13, R.string.key_ele_bm_desc);
        //基础代谢说明
        bodyIndexExplainResource.put(14, R.string.key_ele_bmr_desc);
        //身体年龄说明
        bodyIndexExplainResource.put(15, R.string.key_ele_age_desc);
        //标准体重说明
        bodyIndexExplainResource.put(23, R.string.key_ele_standard_wt_desc);

        /**
         * 蛋白质相关的统一用同一个说明
         */
        bodyIndexExplainResource.put(8, R.string.key_ele_pp_desc);
        // Every put in this method replaces an entry that setCommonDisplayExplainResource writes
        // during initMap. This method therefore has to run after initMap, or the general texts
        // come back. Ids 18 and 19 still have no explanation afterwards.
        bodyIndexExplainResource.put(17, R.string.key_ele_pp_desc);

        /**
         * 与水相关的统一用水的说明
         */
        bodyIndexExplainResource.put(7, R.string.key_ele_water_desc);
        // Ids 7 and 16 share one text, just as 8 and 17 share the protein text above.
        bodyIndexExplainResource.put(16, R.string.key_ele_water_desc);
        /**
         * 脂肪成分
         */
        bodyIndexExplainResource.put(22, R.string.key_ele_fms_desc);
        /**
         * 腰臀比
         */
        bodyIndexExplainResource.put(25, R.string.key_ele_whr_desc);
        /**
         * 肌肉成分
         */
        bodyIndexExplainResource.put(24, R.string.key_ele_mt_desc);
    }

    /**
     * 初始化韩国合规的体型评级
     */
    protected void initKoSpecialBfaExtData(Context context) {
        // These colors come from the status_* palette, not the color_detail_* palette that
        // initCommonColor uses.
        int red = ContextCompat.getColor(context, R.color.status_red);
        int yellow = ContextCompat.getColor(context, R.color.status_yellow);
        int green = ContextCompat.getColor(context, R.color.status_green);

        /**
         * 体型评级 -- 韩
         */
        bodyTypeLvDisplay = new String[]{"저체중", "정상체중", "과체중", "비만", "고도비만"};
        // Five colors for the five labels, matched by position.
        bodyTypeLvColor = new int[]{red, green, yellow, red, red};
        // Writes to the maps directly, so the change applies even after initMap. It has to run
        // after initMap, because setCommonUnitDisplay writes id 19 as an empty string for
        // languages other than "ko".
        bodyIndexUnitDisplay.put(19, "%");
        bodyIndexSupportColor.put(19, bodyTypeLvColor);
        bodyIndexSupportDisplay.put(19, bodyTypeLvDisplay);
    }

    /**
     * 韩国合规的体脂标准
     */
    protected void initKoSpecialBfaData(Context c) {
        // Starts from the common labels, so any field not replaced below keeps its general text.
        // These are sfDisplay, hrDisplay and hrIndexDisplay. ffmKgDisplay is not touched.
        // bfrDisplay and bfrKgDisplay are then given one shared array by the chained assignment.
        initCommonBfaData(c);
        /**
         * 体重
         */
        weightDisplay = new String[]{"마름", "표준", "과체중", "초과"};
        /**
         * BMI
         */
        bmiDisplay = new String[]{"저체중", "정상체중", "과체중", "비만1", "비만2", "심각한비만3"};
        /**
         * 双BFRkg
         */
        bfrKgDisplay = bfrDisplay = new String[]{"너무 낮은 수준", "운동선수 수준", "건강한 수준", "괜찮은 수준", "높은 수준"};
        /**
         * 内脏脂肪
         */
        uviDisplay = new String[]{"표준", "높음", "초과",};
        /**
         * 双肌肉量(低到高)
         */
        romDisplay = new String[]{"낮음", "표준", "높음"};
        // Muscle rate and muscle mass get separate arrays here, whereas initCommonBfaData makes
        // romkgDisplay share romDisplay's array.
        romkgDisplay = new String[]{"낮음", "표준", "높음"};

        // Skeletal-muscle rate and mass also get separate arrays, so writing to one no longer
        // changes the other.
        rosmDisplay = new String[]{"낮음", "표준", "높음"};
        rosmKgDisplay = new String[]{"낮음", "표준", "높음"};
        /**
         * 骨量
         */
        bmDisplay = new String[]{"낮음", "표준", "높음"};
        /**
         * 肌肉成分
         */
        mtDisplay = new String[]{"낮음", "표준", "높음"};
        /**
         * 双水分
         */
        waterContainDisplay = new String[]{"낮음", "표준", "높음"};
        // Separate arrays again, whereas the common setup makes waterContainDisplay share
        // vwcDisplay's array.
        vwcDisplay = new String[]{"낮음", "표준", "높음"};
        /**
         * 双蛋白质
         */
        ppContainDisplay = new String[]{"낮음", "표준", "높음"};
        // Protein rate and protein content end up on separate arrays as well.
        ppDisplay = new String[]{"낮음", "표준", "높음"};

        /**
         * WHR
         */
        whrDisplay = new String[]{"낮은위험", "중간위험", "높은위험"};
        /**
         * 肥胖等级
         */
        fatLvDisplay = new String[]{"저체중", "정상", "과체중", "경도비만", "중등도비만", "고도비만", "초고도비만"};

        /**
         * 体型
         */
        bodyTypeLvDisplay = new String[]{"저체중", "정상체중", "과체중", "비만", "고도비만"};

        /**
         * 身体年龄
         */
        ageDisplay = new String[0];

        /**
         * 基础代谢
         */
        bmrDisplay = new String[0];
    }

    /**
     * Three ruler labels, matched by position to the three colors in rulerCommonColor. Each
     * getTransText call takes a key plus a fallback string resource.
     */
    protected void initRulerBfaData(Context content) {
        rulerCommonDisplay = new String[3];
        rulerCommonDisplay[0] = ViewUtil.getTransText("low", content, R.string.low);
        rulerCommonDisplay[1] = ViewUtil.getTransText("standard", content, R.string.standard);
        rulerCommonDisplay[2] = ViewUtil.getTransText("over_high", content, R.string.over_high);
    }

    protected void initCommonBfaData(Context c) {
        // Four weight labels, matched to the four weightColor entries in initCommonColor.
        weightDisplay = new String[4];
        weightDisplay[0] = ViewUtil.getTransText("thin", c, R.string.thin);
        weightDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        weightDisplay[2] = ViewUtil.getTransText("overweight", c, R.string.overweight);
        weightDisplay[3] = ViewUtil.getTransText("obesity", c, R.string.obesity);

        // getLanguage() must be non-null, since contains is called on it. isPt is true for any
        // language string containing "pt". isKo is decided by DataUtil.isKoLang.
        boolean isPt = SpHelper.getLanguage().contains("pt");
        boolean isKo = DataUtil.isKoLang(SpHelper.getLanguage());
        bmiDisplay = new String[4];
        bmiDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        bmiDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        bmiDisplay[2] = ViewUtil.getTransText("over_high", c, R.string.over_high);
        bmiDisplay[3] = ViewUtil.getTransText("high", c, R.string.high);
        // The defaults are fetched first and then fully replaced, so a Portuguese language always
        // ends up with the four key_*_pt texts.
        if (isPt) {
            bmiDisplay[0] = ViewUtil.getTransText("key_low_pt", c, R.string.key_low_pt);
            bmiDisplay[1] = ViewUtil.getTransText("key_standard_pt", c, R.string.key_standard_pt);
            bmiDisplay[2] = ViewUtil.getTransText("key_overweight_pt", c, R.string.key_overweight_pt);
            bmiDisplay[3] = ViewUtil.getTransText("key_obesity_pt", c, R.string.key_obesity_pt);
        }

        bfrDisplay = new String[4];
        bfrDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        bfrDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        bfrDisplay[2] = ViewUtil.getTransText("over_high", c, R.string.over_high);
        bfrDisplay[3] = ViewUtil.getTransText("high", c, R.string.high);

        // From here on, bfrKgDisplay is the same array object as bfrDisplay.
        bfrKgDisplay = this.bfrDisplay;
        uviDisplay = new String[3];
        uviDisplay[0] = ViewUtil.getTransText("standard", c, R.string.standard);
        uviDisplay[1] = ViewUtil.getTransText("over_high", c, R.string.over_high);
        uviDisplay[2] = ViewUtil.getTransText("high", c, R.string.high);
        // Portuguese replaces all three visceral-fat labels with the risk wording.
        if (isPt) {
            uviDisplay[0] = ViewUtil.getTransText("key_low_risk_pt", c, R.string.key_low_risk_pt);
            uviDisplay[1] = ViewUtil.getTransText("key_medium_risk_pt", c, R.string.key_medium_risk_pt);
            uviDisplay[2] = ViewUtil.getTransText("key_high_risk_pt", c, R.string.key_high_risk_pt);
        }
        vwcDisplay = new String[3];
        vwcDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        vwcDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        // A Korean language gets over_high as the third water label, and other languages get
        // excellent. A Portuguese language then overwrites all three entries.
        if (isKo) {
            vwcDisplay[2] = ViewUtil.getTransText("over_high", c, R.string.over_high);
        } else {
            vwcDisplay[2] = ViewUtil.getTransText("excellent", c, R.string.excellent);
        }
        if (isPt) {
            vwcDisplay[0] = ViewUtil.getTransText("key_low_water_pt", c, R.string.key_low_water_pt);
            vwcDisplay[1] = ViewUtil.getTransText("key_medium_water_pt", c, R.string.key_medium_water_pt);
            vwcDisplay[2] = ViewUtil.getTransText("key_high_water_pt", c, R.string.key_high_water_pt);
        }
        // waterContainDisplay now shares vwcDisplay's array.
        waterContainDisplay = vwcDisplay;

        rosmDisplay = new String[3];
        rosmDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        rosmDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        if (isKo) {
            rosmDisplay[2] = ViewUtil.getTransText("over_high", c, R.string.over_high);
        } else {
            rosmDisplay[2] = ViewUtil.getTransText("excellent", c, R.string.excellent);
        }
        if (isPt) {
            rosmDisplay[0] = ViewUtil.getTransText("key_low_sm_pt", c, R.string.key_low_sm_pt);
            rosmDisplay[1] = ViewUtil.getTransText("key_standard_sm_pt", c, R.string.key_standard_sm_pt);
            rosmDisplay[2] = ViewUtil.getTransText("key_excellent_sm_pt", c, R.string.key_excellent_sm_pt);
        }
        // rosmKgDisplay now shares rosmDisplay's array, Portuguese texts included.
        rosmKgDisplay = rosmDisplay;

        romDisplay = new String[3];
        romDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        romDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        romDisplay[2] = ViewUtil.getTransText("excellent", c, R.string.excellent);
        // romkgDisplay now shares romDisplay's array. This field has no Korean or Portuguese
        // variant.
        romkgDisplay = this.romDisplay;

        bmDisplay = new String[3];
        bmDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        bmDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        bmDisplay[2] = ViewUtil.getTransText("excellent", c, R.string.excellent);

        ppDisplay = new String[3];
        ppDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        ppDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        ppDisplay[2] = ViewUtil.getTransText("over_high", c, R.string.over_high);
        if (isPt) {
            ppDisplay[0] = ViewUtil.getTransText("key_insufficient_pt", c, R.string.key_insufficient_pt);
            ppDisplay[1] = ViewUtil.getTransText("key_normal_pt", c, R.string.key_normal_pt);
            ppDisplay[2] = ViewUtil.getTransText("key_excellent_pt", c, R.string.key_excellent_pt);
        }
        // ppContainDisplay now shares ppDisplay's array, so the Portuguese overrides above apply
        // to both.
        ppContainDisplay = ppDisplay;

        // A two-label array matches a single threshold. With ranges {t}, a value below t gives
        // position 0 and any value at or above t gives position 1.
        bmrDisplay = new String[2];
        bmrDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        bmrDisplay[1] = ViewUtil.getTransText("excellent", c, R.string.excellent);

        ageDisplay = new String[2];
        ageDisplay[0] = ViewUtil.getTransText("excellent", c, R.string.excellent);
        ageDisplay[1] = ViewUtil.getTransText("over_high", c, R.string.over_high);

        sfDisplay = new String[3];
        sfDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        sfDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        sfDisplay[2] = ViewUtil.getTransText("over_high", c, R.string.over_high);

        // Five heart-rate labels, matched to the five hrColor entries.
        hrDisplay = new String[5];
        hrDisplay[0] = ViewUtil.getTransText("insufficient", c, R.string.insufficient);
        hrDisplay[1] = ViewUtil.getTransText("low", c, R.string.low);
        hrDisplay[2] = ViewUtil.getTransText("standard", c, R.string.standard);
        hrDisplay[3] = ViewUtil.getTransText("over_high", c, R.string.over_high);
        hrDisplay[4] = ViewUtil.getTransText("high", c, R.string.high);

        hrIndexDisplay = new String[3];
        hrIndexDisplay[0] = ViewUtil.getTransText("low", c, R.string.low);
        hrIndexDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        hrIndexDisplay[2] = ViewUtil.getTransText("over_high", c, R.string.over_high);

        /**
         *  肥胖等级
         *  0.体重不足
         *  1.标准
         *  2.超重
         *  3.轻度肥胖
         *  4.I度肥胖
         *  5.II度肥胖
         *  6.III度肥胖
         */
        fatLvDisplay = new String[7];
        // Seven labels, matched to the seven fatLvColor entries.
        fatLvDisplay[0] = ViewUtil.getTransText("thin", c, R.string.thin);
        fatLvDisplay[1] = ViewUtil.getTransText("standard", c, R.string.standard);
        fatLvDisplay[2] = ViewUtil.getTransText("overweight", c, R.string.overweight);
        fatLvDisplay[3] = ViewUtil.getTransText("pre_obesity_key", c, R.string.pre_obesity_key);
        fatLvDisplay[4] = ViewUtil.getTransText("Idb", c, R.string.Idb);
        fatLvDisplay[5] = ViewUtil.getTransText("IIdb", c, R.string.IIdb);
        fatLvDisplay[6] = ViewUtil.getTransText("IIIdb", c, R.string.IIIdb);
    }

    protected void initReportBfaData(Context c) {
        // Starts from the common labels, so fields not replaced below keep them: heart rate, heart
        // index and fat level among others.
        initCommonBfaData(c);
        // weightDisplay, sfDisplay and, at the end of this method, bfrKgDisplay all point to this
        // one three-entry array.
        String[] level1 = new String[]{
                ViewUtil.getTransText("report_evaluate_low", c, R.string.report_evaluate_low),
                ViewUtil.getTransText("report_evaluate_standard", c, R.string.report_evaluate_standard),
                ViewUtil.getTransText("report_evaluate_over_high", c, R.string.report_evaluate_over_high)
        };
        /**
         * 体重
         * 皮下脂肪率
         */
        weightDisplay = level1;
        sfDisplay = level1;

        String[] level2 = new String[]{
                ViewUtil.getTransText("report_evaluate_low", c, R.string.report_evaluate_low),
                ViewUtil.getTransText("report_evaluate_standard", c, R.string.report_evaluate_standard),
                ViewUtil.getTransText("report_evaluate_excellent", c, R.string.report_evaluate_excellent)
        };

        // The texts are the same as level2, but the array is separate, so changes made through
        // level2's fields do not reach it.
        ffmKgDisplay = new String[3];
        ffmKgDisplay[0] = ViewUtil.getTransText("report_evaluate_low", c, R.string.report_evaluate_low);
        ffmKgDisplay[1] = ViewUtil.getTransText("report_evaluate_standard", c, R.string.report_evaluate_standard);
        ffmKgDisplay[2] = ViewUtil.getTransText("report_evaluate_excellent", c, R.string.report_evaluate_excellent);

        /**
         * BMI
         * BFR
         */
        bmiDisplay = new String[4];
        // Four report BMI labels. Two lines below, bfrDisplay is made to point at this same array.
        bmiDisplay[0] = ViewUtil.getTransText("report_evaluate_thin", c, R.string.report_evaluate_thin);
        bmiDisplay[1] = ViewUtil.getTransText("report_evaluate_standard", c, R.string.report_evaluate_standard);
        bmiDisplay[2] = ViewUtil.getTransText("report_evaluate_overweight", c, R.string.report_evaluate_overweight);
        bmiDisplay[3] = ViewUtil.getTransText("report_evaluate_severely_overweight", c, R.string.report_evaluate_severely_overweight);

        /**
         * 身体年龄
         */
        ageDisplay = new String[2];
        ageDisplay[0] = ViewUtil.getTransText("report_evaluate_excellent", c, R.string.report_evaluate_excellent);
        ageDisplay[1] = ViewUtil.getTransText("report_evaluate_over_high", c, R.string.report_evaluate_over_high);

        /**
         * 基础代谢
         */
        bmrDisplay = new String[2];
        bmrDisplay[0] = ViewUtil.getTransText("report_evaluate_low", c, R.string.report_evaluate_low);
        bmrDisplay[1] = ViewUtil.getTransText("report_evaluate_excellent", c, R.string.report_evaluate_excellent);

        ppDisplay = new String[3];
        ppDisplay[0] = ViewUtil.getTransText("report_evaluate_low", c, R.string.report_evaluate_low);
        ppDisplay[1] = ViewUtil.getTransText("report_evaluate_standard", c, R.string.report_evaluate_standard);
        ppDisplay[2] = ViewUtil.getTransText("report_evaluate_over_high", c, R.string.report_evaluate_over_high);
        ppContainDisplay = ppDisplay;

        // level2 is one array that seven fields point to from here on. Writing an entry through
        // any of them changes the label for all seven. The Portuguese branch below gives the two
        // water fields their own array.
        vwcDisplay = level2;
        waterContainDisplay = level2;
        romDisplay = level2;
        romkgDisplay = level2;
        rosmDisplay = level2;
        rosmKgDisplay = level2;
        bmDisplay = level2;

        // bfrDisplay becomes the BMI array itself. The Portuguese writes below go into that shared
        // array, so body-fat rate gets the same Portuguese texts.
        bfrDisplay = this.bmiDisplay;

        boolean isPt = SpHelper.getLanguage().contains("pt");
        if (isPt) {
            bmiDisplay[0] = ViewUtil.getTransText("key_low_pt", c, R.string.key_low_pt);
            bmiDisplay[1] = ViewUtil.getTransText("key_standard_pt", c, R.string.key_standard_pt);
            bmiDisplay[2] = ViewUtil.getTransText("key_overweight_pt", c, R.string.key_overweight_pt);
            bmiDisplay[3] = ViewUtil.getTransText("key_obesity_pt", c, R.string.key_obesity_pt);
        }

        // Two report visceral-fat labels, matched to the two-entry uviColor in initReportColor.
        uviDisplay = new String[2];
        uviDisplay[0] = ViewUtil.getTransText("report_evaluate_standard", c, R.string.report_evaluate_standard);
        uviDisplay[1] = ViewUtil.getTransText("report_evaluate_high", c, R.string.report_evaluate_high);
        if (isPt) {
            uviDisplay[0] = ViewUtil.getTransText("key_medium_risk_pt", c, R.string.key_medium_risk_pt);
            uviDisplay[1] = ViewUtil.getTransText("key_high_risk_pt", c, R.string.key_high_risk_pt);
        }

        /**
         * 以下针对葡萄牙特化
         */
        if (isPt) {
            // Only the two water fields leave level2. The muscle, skeletal-muscle and bone fields
            // stay on it.
            vwcDisplay = new String[3];
            vwcDisplay[0] = ViewUtil.getTransText("key_low_water_pt", c, R.string.key_low_water_pt);
            vwcDisplay[1] = ViewUtil.getTransText("key_medium_water_pt", c, R.string.key_medium_water_pt);
            vwcDisplay[2] = ViewUtil.getTransText("key_high_water_pt", c, R.string.key_high_water_pt);
            waterContainDisplay = vwcDisplay;
        }

        // This undoes the link initCommonBfaData made to the body-fat array. bfrKgDisplay now uses
        // level1's three labels, matched to the three report bfrKgColor entries.
        bfrKgDisplay = level1;
    }

    protected void initCommonColor(Context context) {
        // These colors come from the color_detail_* palette.
        int blueLight = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int green = ContextCompat.getColor(context, R.color.color_detail_green);
        int orange = ContextCompat.getColor(context, R.color.color_detail_orange);
        int red = ContextCompat.getColor(context, R.color.color_detail_red);
        int redDeep = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int redDark = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int blue = ContextCompat.getColor(context, R.color.color_detail_blue);
        int greenDeep = ContextCompat.getColor(context, R.color.color_detail_green_deep);
        // Four weight colors, matched to the four common weight labels.
        weightColor = new int[]{blueLight, green, orange, red};
        bmiColor = new int[]{blueLight, green, orange, red};
        // Body fat starts with deep green rather than light blue, unlike weight and BMI.
        bfrColor = new int[]{greenDeep, green, orange, red};
        romColor = new int[]{blueLight, green, greenDeep};
        romKgColor = new int[]{blueLight, green, greenDeep};
        rosmColor = new int[]{blueLight, green, greenDeep};
        rosmKgColor = new int[]{blueLight, green, greenDeep};
        vwcColor = new int[]{blueLight, green, greenDeep};
        // bfrKgColor shares bfrColor's array, just as the label fields share one array.
        bfrKgColor = this.bfrColor;
        waterContainColor = vwcColor;
        ppColor = new int[]{blueLight, green, red};
        ppContainColor = ppColor;
        // Three visceral-fat colors for the three common labels.
        uviColor = new int[]{green, orange, red};

        // Two-entry arrays for the two-label BMR and body-age sets.
        bmrColor = new int[]{blueLight, greenDeep};
        ageColor = new int[]{greenDeep, orange};

        /**
         * 蓝色-浅蓝-绿色-红色-深红
         */
        hrColor = new int[]{blue, blueLight, green, red, redDeep};
        /**
         * 浅蓝-绿色-红色
         */
        hrStatusColor = new int[]{blueLight, green, red};

        // Seven colors for the seven fat-level labels.
        fatLvColor = new int[]{blueLight, blue, green,
                greenDeep, red, redDeep, redDark};

        /**
         * 浅蓝-绿色-深绿
         */
        bmColor = new int[]{blueLight, green, greenDeep};

        sfColor = new int[]{blueLight, green, red};

        // Three colors for the three ruler labels from initRulerBfaData.
        rulerCommonColor = new int[]{blueLight, green, orange};

        // Five score colors. No label array in this class pairs with them.
        rulerScoreColor = new int[]{red, orange, blueLight, green, greenDeep};
    }

    /**
     * The array lengths follow the report labels: three for weight (level1), two for visceral fat
     * and three for fat mass. Fields not set here keep their earlier values: whrColor, mtColor and
     * bodyTypeLvColor.
     */
    protected void initReportColor(Context context) {
        int blueLight = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int green = ContextCompat.getColor(context, R.color.color_detail_green);
        int orange = ContextCompat.getColor(context, R.color.color_detail_orange);
        int red = ContextCompat.getColor(context, R.color.color_detail_red);
        ContextCompat.getColor(context, R.color.status_yellow);
        int redDeep = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int redDark = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int blue = ContextCompat.getColor(context, R.color.color_detail_blue);
        int greenDeep = ContextCompat.getColor(context, R.color.color_detail_green_deep);
        // Three weight colors, matched to level1.
        weightColor = new int[]{blueLight, green, red};
        bmiColor = new int[]{blueLight, green, orange, red};
        bfrColor = new int[]{greenDeep, green, orange, red};
        // Two colors for the two report visceral-fat labels.
        uviColor = new int[]{green, red};
        romColor = new int[]{blueLight, green, greenDeep};
        rosmColor = new int[]{blueLight, green, greenDeep};
        vwcColor = new int[]{blueLight, green, greenDeep};
        ppColor = new int[]{blueLight, green, red};

        // Three colors for the three ffmKgDisplay labels. Only this report method fills ffmColor.
        ffmColor = new int[]{blueLight, green, greenDeep};
        // The mass colors share the rate colors' arrays.
        romKgColor = romColor;
        rosmKgColor = rosmColor;
        waterContainColor = vwcColor;
        /**
         * 蛋白
         */
        ppContainColor = ppColor;
        /**
         * 脂肪量
         */
        bfrKgColor = new int[]{blueLight, green, red};
        // Two entries each, as in initCommonColor.
        bmrColor = new int[]{blueLight, greenDeep};
        ageColor = new int[]{greenDeep, orange};

        /**
         * 蓝色-浅蓝-绿色-红色-深红
         */
        hrColor = new int[]{blue, blueLight, green, red, redDeep};
        /**
         * 浅蓝-绿色-红色
         */
        hrStatusColor = new int[]{blueLight, green, red};

        fatLvColor = new int[]{blueLight, blue, green,
                greenDeep, red, redDeep, redDark};
        bmColor = new int[]{blueLight, green, greenDeep};

        sfColor = new int[]{blueLight, green, red};
    }

    /**
     * 新的韩国体脂颜色
     */
    protected void initKoSpecialBfaColor(Context context) {
        // Most colors come from the status_* palette. blue, blueLight and redDeep are used only
        // for heart rate and heart index, which keep their common scheme.
        int red = ContextCompat.getColor(context, R.color.status_red);
        int yellow = ContextCompat.getColor(context, R.color.status_yellow);
        int green = ContextCompat.getColor(context, R.color.status_green);
        int blue = ContextCompat.getColor(context, R.color.color_detail_blue);
        ContextCompat.getColor(context, R.color.color_detail_green_deep);
        int blueLight = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int redDeep = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        ContextCompat.getColor(context, R.color.color_detail_red_dark);
        // Four colors, matched to the four Korean weight labels.
        weightColor = new int[]{red, green, yellow, red};

        // Six colors, matched to the six Korean BMI labels.
        bmiColor = new int[]{red, green, yellow, red, red, red};

        // Five colors for the five Korean body-fat labels. This array is separate from bfrKgColor
        // even though its contents are the same.
        bfrColor = new int[]{red, green, green, yellow, red};

        bfrKgColor = new int[]{red, green, green, yellow, red};

        romColor = new int[]{red, green, green};
        rosmColor = new int[]{red, green, green};

        romKgColor = new int[]{red, green, green};
        rosmKgColor = new int[]{red, green, green};

        // Three colors for the three Korean visceral-fat labels.
        uviColor = new int[]{green,yellow,red};
        /**
         * 皮下脂肪
         */
        sfColor = new int[]{green,yellow,red};
        // Water, protein and muscle colors use separate arrays, just as their Korean labels do.
        vwcColor = new int[]{red, green, green};
        waterContainColor = new int[]{red, green, green};

        ppColor = new int[]{red, green, green};
        ppContainColor = new int[]{red, green, green};

        whrColor = new int[]{green,yellow,red};
        bmColor = new int[]{red, green, green};
        mtColor = new int[]{red, green, green};

        // Seven colors, matched to the seven Korean fat-level labels.
        fatLvColor = new int[]{red, green, yellow, yellow, red, red, red};

        bodyTypeLvColor = new int[]{red, green, yellow, red, red};

        // Five heart-rate colors, matched to the five common heart-rate labels that the Korean
        // data leaves in place.
        hrColor = new int[]{blue, blueLight, green, red, redDeep};

        hrStatusColor = new int[]{blueLight, green, red};
    }

    /**
     * 对于韩国IgV1.0的合规颜色
     */
    protected void initKoIgv1BfaColor(Context context){
        // Replaces only the body-fat and subcutaneous-fat colors. Every other color keeps whatever
        // an earlier init...Color call set.
        int red = ContextCompat.getColor(context, R.color.status_red);
        int yellow = ContextCompat.getColor(context, R.color.status_yellow);
        int green = ContextCompat.getColor(context, R.color.status_green);
        // Four colors, matched to the four common body-fat labels, which initKoIgv1BfaData leaves
        // as they are.
        bfrColor = new int[]{red, green, yellow, red};
        bfrKgColor = new int[]{red, green,yellow, red};
        // An empty color array here pairs with the empty sfDisplay set in initKoIgv1BfaData.
        sfColor = new int[0];
    }

    /**
     * 对于韩国IgV1.0的合规描述
     */
    protected void initKoIgv1BfaData(Context c) {
        // Starts from the common labels. Weight, body fat, fat mass, water, skeletal muscle, heart
        // rate and fat level stay general; the fields listed below get Korean texts.
        initCommonBfaData(c);
        bmiDisplay = new String[]{"저체중", "정상체중", "과체중", "비만1", "비만2", "심각한비만3"};
        mtDisplay = new String[]{"낮음", "표준", "높음"};
        whrDisplay = new String[]{"낮은위험", "중간위험", "높은위험"};
        bodyTypeLvDisplay = new String[]{"저체중", "정상체중", "과체중", "비만", "고도비만"};
        uviDisplay = new String[]{"표준", "높음", "초과",};
        romDisplay = new String[]{"낮음", "표준", "높음"};
        romkgDisplay = new String[]{"낮음", "표준", "높음"};
        bmDisplay = new String[]{"낮음", "표준", "높음"};
        mtDisplay = new String[]{"낮음", "표준", "높음"};
        ppContainDisplay = new String[]{"낮음", "표준", "높음"};
        ppDisplay = new String[]{"낮음", "표준", "높음"};
        // An empty label array for subcutaneous fat, paired with the empty sfColor above.
        sfDisplay = new String[0];
    }

    /**
     * 显示的Array
     */
    protected ArrayList<Integer> initCommonDisplayBodyIndex(IcCustomBfaReqParams params) {
        // params.getWeight() must be non-null, because its fields are read straight away.
        WeightInfo weight = params.getWeight();
        ElectrodeInfo electrodeInfo = params.getElectrodeInfo();
        String londType = params.getLang();
        int currentPage = params.getCurrentPage();
        ArrayList<Integer> beanList = new ArrayList<>();
        // Weight (1) and BMI (2) are always in the list, and they come first unless heart-rate ids
        // are inserted ahead of them.
        beanList.add(1);
        beanList.add(2);
        boolean isOnlyWeight = false;
        // A blank ext_data, or JSON that GsonUtil turns into null, leaves isOnlyWeight false.
        if (!StringUtils.isTrimEmpty(weight.getExt_data())) {
            WeightExtInfo weightExtInfo = GsonUtil.jsonToWeightExtInfo(weight.getExt_data());
            if (weightExtInfo != null) {
                isOnlyWeight = weightExtInfo.isOnlyMeasureWeight() == 1;
            }
        }
        if (isOnlyWeight) {
            /**
             * 仅测量体重，直接显示体重，BMI
             */
            return beanList;
        } else {
            // This check exists only in this builder; the Korean builders do not call
            // isHadWeightDevice. If it reports true and bfr is zero or below, the result is just
            // [1, 2].
            if (GreenDaoManager.isHadWeightDevice() && weight.getBfr() <= 0) {
                return beanList;
            }
        }
        // Id 26 is added only when the reading has a balance data id and GreenDaoManager finds a
        // record for it.
        if (weight.getBalance_data_id() != null
                && GreenDaoManager.getBalanceByDataId(weight.getBalance_data_id()) != null) {
            beanList.add(26);
        }
        // Body-fat rate (3) is added even when the composition block below is skipped.
        beanList.add(3);
        // If bfr or adc is zero or below, the result stops at [1, 2, 3], or [1, 2, 26, 3] when a
        // balance record exists.
        if (weight.getBfr() <= 0 || weight.getAdc() <= 0) {
        } else {
            // Muscle rate (9) appears only when the language is not exactly "ko".
            if (!"ko".equals(londType)) {
                beanList.add(9);
            }
            beanList.add(21);
            beanList.add(20);
            beanList.add(6);
            beanList.add(7);
            // Skeletal-muscle rate (11) comes before muscle mass (10) for other languages.
            // Skeletal-muscle mass (12) comes after it for "ko". Both require rosm < rom.
            if (weight.getRosm() < weight.getRom() && !"ko".equals(londType)) {
                beanList.add(11);
            }
            beanList.add(10);
            if (weight.getRosm() < weight.getRom() && "ko".equals(londType)) {
                beanList.add(12);
            }
            beanList.add(13);
            beanList.add(8);
            beanList.add(14);
            beanList.add(15);
            // This runs after body age (15) is added, so on page 1 the ids 4 and 5 go ahead of
            // everything. For example, [1, 2, 3, ...] becomes [4, 5, 1, 2, 3, ...].
            if (weight.getHr() > 0) {
                //首页时加在最前面
                if (params.getCurrentPage() == 1) {
                    beanList.add(0, 4);
                    beanList.add(1, 5);
                } else {
                    beanList.add(4);
                    beanList.add(5);
                }

            }
            // londType must be non-null here, because contains is called on it.
            if (londType.contains("ko") || londType.contains("zh_hans") || DataUtil.is10ImpDev(weight)) {
                beanList.add(22);
                beanList.add(16);
                beanList.add(17);
                beanList.add(23);
                beanList.add(18);
                beanList.add(19);
            }
            // The eight-electrode id is added only when electrode is 8 and electrodeInfo is
            // present. Korean languages always get 27.
            if (weight.getElectrode() == 8 && electrodeInfo != null) {
                if (londType.contains("ko")) {
                    beanList.add(27);
                } else {
                    if (DataUtil.adcListStrToList(weight.getAdc_list()).size() == 10) {
                        // Ten adc values select 28, otherwise 27. Page 1 appends the id at the
                        // end; any other page inserts it at position 0, ahead of the heart-rate
                        // ids and 1.
                        beanList.add(currentPage == 1 ? beanList.size() : 0, 28);
                    } else {
                        beanList.add(currentPage == 1 ? beanList.size() : 0, 27);
                    }

                }
            }
        }
        return beanList;
    }

    /**
     * Korean builder with a fixed order. There is no device check, no balance id 26, and no ids 9,
     * 11, 20, 7 or 8. Skeletal-muscle mass (12) is added without comparing rosm and rom.
     */
    protected ArrayList<Integer> initKoSpecialDisplayBodyIndex(IcCustomBfaReqParams params) {
        WeightInfo weight = params.getWeight();
        ElectrodeInfo electrodeInfo = params.getElectrodeInfo();
        ArrayList<Integer> beanList = new ArrayList<>();
        beanList.add(1);
        beanList.add(2);
        boolean isOnlyWeight = false;
        if (!StringUtils.isTrimEmpty(weight.getExt_data())) {
            WeightExtInfo weightExtInfo = GsonUtil.jsonToWeightExtInfo(weight.getExt_data());
            if (weightExtInfo != null) {
                isOnlyWeight = weightExtInfo.isOnlyMeasureWeight() == 1;
            }
        }
        // As in the general builder, an only-weight reading gives [1, 2] and stops there.
        if (isOnlyWeight) {
            return beanList;
        }
        beanList.add(3);
        // If bfr or adc is zero or below, the result is [1, 2, 3].
        if (weight.getBfr() <= 0 || weight.getAdc() <= 0) {
        } else {
            /**
             * 无体脂体重
             */
            beanList.add(21);
            /**
             * 内脏脂肪
             */
            beanList.add(6);
            /**
             * 肌肉量
             */
            beanList.add(10);
            /**
             * 骨骼肌量
             */
            beanList.add(12);
            /**
             * 骨量
             */
            beanList.add(13);
            /**
             * 肌肉成分
             */
            beanList.add(24);
            /**
             * 基础代谢
             */
            beanList.add(14);
            /**
             * 身体年龄
             */
            beanList.add(15);
            /**
             * 腰臀比
             */
            beanList.add(25);
            /**
             * 脂肪成分
             */
            beanList.add(22);
            /**
             * 水分
             */
            beanList.add(16);
            /**
             * 蛋白质
             */
            beanList.add(17);
            /***
             * 标准体重
             */
            beanList.add(23);

            // On page 1, 4 and 5 go to the front; on other pages they go after standard weight
            // (23) and before 18 and 19.
            if (weight.getHr() > 0) {//首页时加在最前面
                if (params.getCurrentPage() == 1) {
                    beanList.add(0, 4);
                    beanList.add(1, 5);
                } else {
                    beanList.add(4);
                    beanList.add(5);
                }
            }
            /**
             * 肥胖等级
             */
            beanList.add(18);
            /**
             * 体型
             */
            beanList.add(19);
            /**
             * 八电极
             */
            if (weight.getElectrode() == 8 && electrodeInfo != null) {
                // Only 27 is added here; the ten-adc check that picks 28 is not done in this
                // builder.
                beanList.add(27);
            }
        }
        return beanList;
    }

    /**
     * 韩国IgV1.0的显示值
     */
    protected ArrayList<Integer> initKoIgv1DisplayBodyIndex(IcCustomBfaReqParams params) {
        // Same as initKoSpecialDisplayBodyIndex except that subcutaneous fat (20) follows fat-free
        // mass (21). The only-weight and bfr/adc rules are the same.
        WeightInfo weight = params.getWeight();
        ElectrodeInfo electrodeInfo = params.getElectrodeInfo();
        ArrayList<Integer> beanList = new ArrayList<>();
        beanList.add(1);
        beanList.add(2);
        boolean isOnlyWeight = false;
        if (!StringUtils.isTrimEmpty(weight.getExt_data())) {
            WeightExtInfo weightExtInfo = GsonUtil.jsonToWeightExtInfo(weight.getExt_data());
            if (weightExtInfo != null) {
                isOnlyWeight = weightExtInfo.isOnlyMeasureWeight() == 1;
            }
        }
        if (isOnlyWeight) {
            return beanList;
        }
        beanList.add(3);
        // If bfr or adc is zero or below, the result stays at [1, 2, 3].
        if (weight.getBfr() <= 0 || weight.getAdc() <= 0) {
        } else {
            /**
             * 无体脂体重
             */
            beanList.add(21);
            /**
             * 皮下脂肪
             */
            beanList.add(20);
            /**
             * 内脏脂肪
             */
            beanList.add(6);
            /**
             * 肌肉量
             */
            beanList.add(10);
            /**
             * 骨骼肌量
             */
            beanList.add(12);
            /**
             * 骨量
             */
            beanList.add(13);
            /**
             * 肌肉成分
             */
            beanList.add(24);
            /**
             * 基础代谢
             */
            beanList.add(14);
            /**
             * 身体年龄
             */
            beanList.add(15);
            /**
             * 腰臀比
             */
            beanList.add(25);
            /**
             * 脂肪成分
             */
            beanList.add(22);
            /**
             * 水分
             */
            beanList.add(16);
            /**
             * 蛋白质
             */
            beanList.add(17);
            /***
             * 标准体重
             */
            beanList.add(23);

            // Same placement rule for 4 and 5: front on page 1, otherwise after 23.
            if (weight.getHr() > 0) {//首页时加在最前面
                if (params.getCurrentPage() == 1) {
                    beanList.add(0, 4);
                    beanList.add(1, 5);
                } else {
                    beanList.add(4);
                    beanList.add(5);
                }
            }
            /**
             * 肥胖等级
             */
            beanList.add(18);
            /**
             * 体型
             */
            beanList.add(19);
            /**
             * 八电极
             */
            if (weight.getElectrode() == 8 && electrodeInfo != null) {
                // The eight-electrode id is always 27 here, whatever the number of adc values.
                beanList.add(27);
            }
        }
        return beanList;
    }
}
