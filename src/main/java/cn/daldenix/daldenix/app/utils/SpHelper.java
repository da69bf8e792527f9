/*
 * Keeps the app's settings in the key-value store reached through SPUtils.getInstance(), each
 * under a fixed string key. Simple values are written and read directly. Structured values are
 * turned into JSON with Gson or GsonUtil. Many of them are maps keyed by a user id, device name,
 * account or MAC/serial whose values are themselves JSON, so each update reads the whole map,
 * changes one entry and writes the whole string back. A few static maps hold customer device data
 * in memory, and the put methods reset them so that reads go back to the stored JSON. Some setup
 * methods also load users through GreenDaoManager and post EventBus messages after writing.
 */
package cn.daldenix.daldenix.app.utils;

import android.graphics.Color;
import android.text.TextUtils;

import cn.daldenix.daldenix.MainApplication;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.constant.AicareBleConfig;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.advice.DrinkInfo;
import cn.daldenix.daldenix.mvp.model.advice.ExerciseInfo;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ColorSSCustomDisplay;
import cn.daldenix.daldenix.mvp.model.entity.CustomerPics;
import cn.daldenix.daldenix.mvp.model.entity.DeviceBattery;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.UserMeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;
import cn.daldenix.daldenix.util.ruler.RulerPartSetting;
import cn.daldenix.daldenix.util.ruler.RulerType;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static and act on the single default store from SPUtils.getInstance(), so every
 * caller reads and writes the same values.
 */
public class SpHelper {

    /**
     * In-memory copy of the icon map, returned by getCustomerIconMap whenever it is not null;
     * putCustomerIcon sets it back to null.
     */
    private static HashMap<String, String> hashMapCustomerIcon;
    /**
     * Maps the int value of each field declared in AicareBleConfig to that field's name; it is
     * filled once by the static block and only read afterwards.
     */
    private static HashMap<Integer, String> hashMapCustomerType;
    /**
     * Same role as the icon field, for the code map; putCustomerCode resets it to null.
     */
    private static HashMap<String, String> hashMapCustomerCode;
    /**
     * Same role as the icon field, for the color map; putCustomerColor resets it to null.
     */
    private static HashMap<String, String> hashMapCustomerColor;
    /**
     * Parsed image map, kept after the first non-empty read in getCustomerImageMap and reset to
     * null by putCustomerImage.
     */
    private static HashMap<String, CustomerPics> hashMapCustomerImage;

    static {
        // Reflection reads every declared field with getInt(null), which reads the value of a
        // static int field; if access fails, the trace is printed and the map keeps whatever
        // entries were added before the failure.
        try {
            hashMapCustomerType = new HashMap<>();
            Field[] fields = AicareBleConfig.class.getDeclaredFields();
            for (Field field : fields) {
                // When two fields share a value, the one visited later replaces the earlier name;
                // getDeclaredFields returns fields in no specified order, so which name wins is
                // not fixed.
                hashMapCustomerType.put(field.getInt(null), field.getName());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for any value that no AicareBleConfig field holds.
     */
    public static String getCustomerType(int src_type) {
        return hashMapCustomerType.get(src_type);
    }

    /**
     * Stores the map as JSON under "customer_icon_maps"; a null map is ignored and the old stored
     * value stays.
     */
    public static void putCustomerIcon(HashMap<String, String> hashMap) {
        if (hashMap == null)
            return;
        String strCustomerIconMaps = GsonUtil.strMapToJson(hashMap);
        SPUtils.getInstance().put("customer_icon_maps", strCustomerIconMaps);
        // Drops the memory copy so a later read cannot hand back the map from before this write.
        hashMapCustomerIcon = null;
    }

    /**
     * Same pattern as putCustomerIcon, writing under "customer_code_maps".
     */
    public static void putCustomerCode(HashMap<String, String> hashMap) {
        if (hashMap == null)
            return;
        String strCustomerIconMaps = GsonUtil.strMapToJson(hashMap);
        SPUtils.getInstance().put("customer_code_maps", strCustomerIconMaps);
        hashMapCustomerCode = null;
    }

    /**
     * Same pattern as putCustomerIcon, writing under "customer_color_maps".
     */
    public static void putCustomerColor(HashMap<String, String> hashMap) {
        if (hashMap == null)
            return;
        String strCustomerColorMaps = GsonUtil.strMapToJson(hashMap);
        SPUtils.getInstance().put("customer_color_maps", strCustomerColorMaps);
        hashMapCustomerColor = null;
    }

    /**
     * Uses a plain Gson instance because the values are CustomerPics objects rather than strings;
     * clearing the field makes getCustomerImageMap parse the new JSON.
     */
    public static void putCustomerImage(HashMap<String, CustomerPics> hashMap) {
        if (hashMap == null)
            return;
        Gson gson = new Gson();
        String strCustomerImageMaps = gson.toJson(hashMap);
        SPUtils.getInstance().put("customer_image_maps", strCustomerImageMaps);
        hashMapCustomerImage = null;
    }

    /**
     * A saved "BaseUrl" overrides MainApplication.BASE_URL, which is returned only when nothing is
     * stored under that key.
     */
    public static String getDomain() {
        return SpHelper.getString("BaseUrl", MainApplication.BASE_URL);
    }

    /**
     * True when the device name is a key in any of the four customer maps, checked in the order
     * icon, color, code, image and stopping at the first hit. The two log calls each load their
     * map once more before the check.
     */
    public static boolean isContainCustomerBindDevice(String strDeviceName) {
        LogUtil.logV("getCustomerIconMap", SpHelper.getCustomerIconMap().toString());
        LogUtil.logV("getCustomerColorMap", SpHelper.getCustomerColorMap().toString());
        return SpHelper.getCustomerIconMap().containsKey(strDeviceName)
                || SpHelper.getCustomerColorMap().containsKey(strDeviceName)
                || SpHelper.getCustomerCodeMap().containsKey(strDeviceName)
                || SpHelper.getCustomerImageMap().containsKey(strDeviceName);
    }

    /**
     * Delegates to getCommonHasMap with the current field and key, so the same empty and null
     * rules apply.
     */
    public static HashMap<String, String> getCustomerIconMap() {
        return getCommonHasMap(hashMapCustomerIcon, "customer_icon_maps");
    }

    public static HashMap<String, String> getCustomerCodeMap() {
        return getCommonHasMap(hashMapCustomerCode, "customer_code_maps");
    }

    public static HashMap<String, String> getCustomerColorMap() {
        return getCommonHasMap(hashMapCustomerColor, "customer_color_maps");
    }

    public static HashMap<String, CustomerPics> getCustomerImageMap() {
        // A cached map is returned as it is, without reading the store again.
        if (hashMapCustomerImage != null) return hashMapCustomerImage;
        Gson gson = new Gson();
        String strCustomerImageMaps = SPUtils.getInstance().getString("customer_image_maps");
        // When nothing is stored, a new empty map is returned on each call and the cache stays
        // null.
        if (TextUtils.isEmpty(strCustomerImageMaps)) {
            return new HashMap<>();
        }
        // The anonymous TypeToken subclass carries the full generic type, so Gson builds
        // CustomerPics values instead of generic maps.
        HashMap<String, CustomerPics> hashMap = gson.fromJson(strCustomerImageMaps, new TypeToken<HashMap<String, CustomerPics>>() {
        }.getType());
        // The parse result is cached even when Gson yields null, for example for stored JSON
        // "null"; in that case the next call parses again, and callers always get a non-null map.
        hashMapCustomerImage = hashMap;
        return hashMap == null ? new HashMap<String, CustomerPics>() : hashMap;
    }

    /**
     * Returns the given map if it is not null; otherwise parses the JSON stored under the given
     * key into a String-to-String map. It never returns null: an empty stored value or a null
     * parse result both give a new empty map.
     */
    private static HashMap<String, String> getCommonHasMap(HashMap<String, String> hashMapCustomerIcon, String customer_icon_map) {
        if (hashMapCustomerIcon != null)
            return hashMapCustomerIcon;
        Gson gson = new Gson();
        String strCustomerIconMaps = SPUtils.getInstance().getString(customer_icon_map);
        if (TextUtils.isEmpty(strCustomerIconMaps)) {
            return new HashMap<>();
        }
        HashMap<String, String> hashMap = gson.fromJson(strCustomerIconMaps, new TypeToken<HashMap<String, String>>() {
        }.getType());

        return hashMap == null ? new HashMap<String, String>() : hashMap;
    }

    /**
     * Reads the stored resource id, defaulting to R.color.colorPrimary, and maps each of the
     * fourteen theme resource ids to an ARGB int through Color.parseColor. colorPrimary has no
     * case, so it and any unknown id fall through to the final default color.
     */
    public static int getThemeColor() {
        switch (SPUtils.getInstance().getInt("themecolor", R.color.colorPrimary)) {
            case R.color.theme_color2:
                return Color.parseColor("#89ce5c");
            case R.color.theme_color3:
                return Color.parseColor("#0fbfef");
            case R.color.theme_color4:
                return Color.parseColor("#006baf");
            case R.color.theme_color5:
                return Color.parseColor("#d14683");
            case R.color.theme_color6:
                return Color.parseColor("#ee5b45");
            case R.color.theme_color7:
                return Color.parseColor("#9b539c");
            case R.color.theme_color8:
                return Color.parseColor("#00c99d");
            case R.color.theme_color9:
                return Color.parseColor("#ffa827");
            case R.color.theme_color10:
                return Color.parseColor("#8582a4");
            case R.color.theme_color11:
                return Color.parseColor("#f64b73");
            case R.color.theme_color12:
                return Color.parseColor("#f093bc");
            case R.color.theme_color13:
                return Color.parseColor("#2f2f89");
            case R.color.theme_color14:
                return Color.parseColor("#584f60");
            case R.color.theme_color15:
                return Color.parseColor("#5d7dac");
        }
        return Color.parseColor("#00C9B3");
    }

    /**
     * Works the other way, from a hex string to a theme resource id. The switch compares exact
     * strings, so case matters: "#89CE5C" in upper case gives R.color.colorPrimary, as do null,
     * "", any unlisted string and the default color that getThemeColor returns.
     */
    public static int getThemeColorResID(String color) {
        if (TextUtils.isEmpty(color)) {
            return R.color.colorPrimary;
        }
        switch (color) {
            case "#89ce5c":
                return R.color.theme_color2;
            case "#0fbfef":
                return R.color.theme_color3;
            case "#006baf":
                return R.color.theme_color4;
            case "#d14683":
                return R.color.theme_color5;
            case "#ee5b45":
                return R.color.theme_color6;
            case "#9b539c":
                return R.color.theme_color7;
            case "#00c99d":
                return R.color.theme_color8;
            case "#ffa827":
                return R.color.theme_color9;
            case "#8582a4":
                return R.color.theme_color10;
            case "#f64b73":
                return R.color.theme_color11;
            case "#f093bc":
                return R.color.theme_color12;
            case "#2f2f89":
                return R.color.theme_color13;
            case "#584f60":
                return R.color.theme_color14;
            case "#5d7dac":
                return R.color.theme_color15;
            default:
                return R.color.colorPrimary;

        }
    }

    /**
     * Reads the uid as a long and returns 0 when none is stored.
     */
    public static long getUid() {
        long uid = 0;
        try {
            uid = SPUtils.getInstance().getLong("uid", 0);
            LogUtil.logV("getUid", "uid1 =" + uid);
        } catch (ClassCastException e) {
            LogUtil.logV("getUid", "ClassCastException");
            int iUid = SPUtils.getInstance().getInt("uid", 0);
            LogUtil.logV("getUid", "uid2 =" + iUid);
            uid = iUid;
            SPUtils.getInstance().put("uid", uid);
        }
        return uid;
    }

    /**
     * Returns the raw resource id saved by putThemeColor, not a color value; getThemeColor
     * converts it.
     */
    public static int getThemeRezColor() {
        return SPUtils.getInstance().getInt("themecolor", R.color.colorPrimary);
    }

    /**
     * Uses the one-argument getLong, so an absent key yields the library's own default boxed into
     * a Long, not null.
     */
    public static Long getMainId() {
        return SPUtils.getInstance().getLong("main_id");
    }

    /**
     * Expects a color resource id such as R.color.theme_color2, since getThemeColor switches on
     * resource ids.
     */
    public static void putThemeColor(int color) {
        SPUtils.getInstance().put("themecolor", color);
    }

    public static boolean getSamsungHealthSBind() {
        boolean isBind = SPUtils.getInstance().getBoolean("SamsungHealth");
        LogUtil.logV("是否已经绑定三星健康", "" + isBind);
        return isBind;
    }

    public static void putSamsungHealthSBind(boolean b) {
        LogUtil.logV("设置三星", "" + b);
        SPUtils.getInstance().put("SamsungHealth", b);
    }

    /**
     * Returns 1 until putStanType has saved another type.
     */
    public static int calStanType() {
        return SPUtils.getInstance().getInt("CalStandartWtType", 1);
    }

    public static void putStanType(int calType) {
        SPUtils.getInstance().put("CalStandartWtType", calType);
    }

    /**
     * This class stores and returns the value exactly as given and applies no hashing itself.
     */
    public static String getMd5PinNum() {
        return SPUtils.getInstance().getString("PINNUM");
    }

    public static String getToken() {
        return SPUtils.getInstance().getString("token");
    }

    public static void putMd5PinNum(String pinNum) {
        SPUtils.getInstance().put("PINNUM", pinNum);
    }


    /**
     * The value is kept as plain text under "wifi_psw" and read back unchanged by getWifiPsw.
     */
    public static void putWifiPsw(String wifiPsw) {
        SPUtils.getInstance().put("wifi_psw", wifiPsw);
    }


    public static void putWifiSSid(String wifiSSid) {
        SPUtils.getInstance().put("wifi_ssid", wifiSSid);
    }

    public static String getWifiPsw() {
        return SPUtils.getInstance().getString("wifi_psw");
    }

    public static String getWifiSSid() {
        return SPUtils.getInstance().getString("wifi_ssid");
    }

    public static String getMd5Psw() {
        return SPUtils.getInstance().getString("psw");
    }


    /**
     * Saves the given string unchanged under "psw", the key getMd5Psw reads.
     */
    public static void putMd5Psw(String pinNum) {
        SPUtils.getInstance().put("psw", pinNum);
    }


    /**
     * Writes under "hideNoBfrDialog", so true records that the tip is hidden; getShowNoBfrTips
     * returns that same flag, false by default.
     */
    public static void showNoBfrTips(boolean is) {
        SPUtils.getInstance().put("hideNoBfrDialog", is);
    }

    public static boolean getShowNoBfrTips() {
        return SPUtils.getInstance().getBoolean("hideNoBfrDialog", false);
    }

    /**
     * The three language checks are substring tests on the stored code, so a stored "zh_hans_cn"
     * also makes isChinese true. An unset language is "" and makes all three false.
     */
    public static boolean isChinese() {
        return getLanguage().contains("zh_hans");
    }

    public static boolean isEnglish() {
        return getLanguage().contains("en");
    }

    public static boolean isKorean() {
        return getLanguage().contains("ko");
    }

    public static String getLanguage() {
        return SPUtils.getInstance().getString("language", "");
    }


    public static void putEleShow(boolean b) {
        SPUtils.getInstance().put("EleShow", b);
    }

    /**
     * Falls back to DataUtil.getLangListMap() while nothing is saved; otherwise parses the JSON
     * text that putLangMap stored as given.
     */
    public static LinkedHashMap<String, String> getLangMap() {
        String strLanguage = SPUtils.getInstance().getString("LangMap", "");
        if (StringUtils.isEmpty(strLanguage))
            return DataUtil.getLangListMap();
        return GsonUtil.jsonToStrHp(strLanguage);
    }

    public static void putLangMap(String langMap) {
        SPUtils.getInstance().put("LangMap", langMap);
    }

    /**
     * Uses the one-argument getInt, so the library default applies before putTranslationVer is
     * first called.
     */
    public static int getTranslationVer() {
        return SPUtils.getInstance().getInt("Translation");
    }

    public static void putTranslationVer(int ver) {
        SPUtils.getInstance().put("Translation", ver);
    }


    /**
     * Stores under "isHideEleHelp"; getEleViewSign reads it back with false as default.
     */
    public static void putEleViewSign(boolean hide) {
        SPUtils.getInstance().put("isHideEleHelp", hide);
    }

    public static boolean getEleViewSign() {
        return SPUtils.getInstance().getBoolean("isHideEleHelp", false);
    }

    public static void setVideoImgSign(String videoImgSign) {
        SPUtils.getInstance().put("VideoImgSign", videoImgSign);
    }

    /**
     * Writes "EleScaleTipS", the same key that is8eleTipsStatusHide reads.
     */
    public static void hide8EleTips(boolean isHide) {
        SPUtils.getInstance().put("EleScaleTipS", isHide);
    }


    /**
     * Writes "Scale2402TipS", the key that is2401TipsStatusHide reads, so the pair stays
     * consistent even though the method names and the key use different numbers.
     */
    public static void hide2401Tips(boolean isHide) {
        SPUtils.getInstance().put("Scale2402TipS", isHide);
    }

    public static boolean is8eleTipsStatusHide() {
        return SPUtils.getInstance().getBoolean("EleScaleTipS", false);
    }

    public static boolean isHideIGirp2Dialog() {
        return SPUtils.getInstance().getBoolean("IgripV2Dialog", false);
    }

    /**
     * Shares the "IgripV2Dialog" key with isHideIGirp2Dialog, which reads false until this is
     * called with true.
     */
    public static void hideIgrip2Dialog(boolean isHide) {
        SPUtils.getInstance().put("IgripV2Dialog", isHide);
    }

    public static boolean is2401TipsStatusHide() {
        return SPUtils.getInstance().getBoolean("Scale2402TipS", false);
    }

    public static void putPrivacySign(boolean is) {
        SPUtils.getInstance().put("PrivacySign", is);
    }


    public static boolean getPrivacySign() {
        return SPUtils.getInstance().getBoolean("PrivacySign", false);
    }

    public static boolean getIsNeedFirstLoginToChangeTheme() {
        return SPUtils.getInstance().getBoolean("is_need_first_login_to_change_customer_adv", false);
    }

    public static void putIsNeedFirstLoginToChangeTheme(boolean isNeed) {
        SPUtils.getInstance().put("is_need_first_login_to_change_customer_adv", isNeed);
    }

    /**
     * Takes JSON text already built by the caller. getEmailList expects it to be a map from a
     * language code to a list of addresses.
     */
    public static void putEmailList(String value) {
        SPUtils.getInstance().put("EmailList", value);
    }

    public static void putCsvPath(String value) {
        SPUtils.getInstance().put("CsvPath", value);
    }

    public static String getCsvPath() {
        return SPUtils.getInstance().getString("CsvPath", "");
    }

    /**
     * Stored under "MeasureSounds". isPlaySounds defaults to true, so sounds stay on until this is
     * called with false.
     */
    public static void setPlaySounds(boolean flag) {
        SPUtils.getInstance().put("MeasureSounds", flag);
    }

    public static void setSslSign(boolean flag) {
        SPUtils.getInstance().put("SSLError", flag);
    }

    public static boolean getSslSign() {
        return SPUtils.getInstance().getBoolean("SSLError", false);
    }

    public static boolean isPlaySounds() {
        return SPUtils.getInstance().getBoolean("MeasureSounds", true);
    }

    public static String getEmail() {
        return SPUtils.getInstance().getString("email", "");
    }

    public static String getLastCustomerBindDevice() {
        return SPUtils.getInstance().getString("last_bind_customer_device", "");
    }


    public static void putLastCustomerBindDevice(String deviceName) {
        SPUtils.getInstance().put("last_bind_customer_device", deviceName);
    }

    public static String getFitbitToken() {
        return SPUtils.getInstance().getString("fitbitToken", "");
    }

    public static void putFitbitToken(String value) {
        SPUtils.getInstance().put("fitbitToken", value);
    }

    public static void putFitbitReFreshToken(String value) {
        SPUtils.getInstance().put("fitbitRefreshToken", value);
    }

    public static void putFitbitUid(String value) {
        SPUtils.getInstance().put("fitbitUid", value);
    }

    /**
     * Stored as a long and read back by getFitbitExpTime, with 0 when unset; this class applies no
     * unit or range check.
     */
    public static void putFitbitExpTime(long value) {
        SPUtils.getInstance().put("FitbitExpTime", value);
    }


    public static long getFitbitExpTime() {
        return SPUtils.getInstance().getLong("FitbitExpTime", 0);
    }

    /**
     * Uses the one-argument getString, so the library default applies when no refresh token was
     * saved.
     */
    public static String getFitbitReFreshToken() {
        return SPUtils.getInstance().getString("fitbitRefreshToken");
    }

    public static String getFitbitUid() {
        return SPUtils.getInstance().getString("fitbitUid");
    }

    public static void putFitInfo(String value) {
        SPUtils.getInstance().put("fitbitInfo", value);
    }

    public static String getFitInfo() {
        return SPUtils.getInstance().getString("fitbitInfo");
    }

    /**
     * Parses the saved map from language code to address list. With nothing saved, no entry for
     * strLang, or an empty map, it returns DataUtil.defaultEmailList(strLang).
     */
    public static ArrayList<String> getEmailList(String strLang) {
        String strEmailList = SPUtils.getInstance().getString("EmailList", "");
        if (strEmailList.isEmpty())
            return DataUtil.defaultEmailList(strLang);
        HashMap<String, ArrayList<String>> hashMap = new Gson().fromJson(strEmailList, new TypeToken<HashMap<String, ArrayList<String>>>() {
        }.getType());
        ArrayList<String> emailList = hashMap.get(strLang);
        if (emailList == null || hashMap.size() <= 0) {
            return DataUtil.defaultEmailList(strLang);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // Builds the union of every language's addresses, skipping duplicates; the order between
        // languages follows HashMap iteration order.
        for (String key : hashMap.keySet()) {
            ArrayList<String> list = hashMap.get(key);
            if (list != null) {
                for (String str : list) {
                    if (!arrayList.contains(str)) arrayList.add(str);
                }
            }
        }
        // Moves the requested language's own addresses to the front. For example, with
        // {"en":[a,b],"fr":[b,c]} and strLang "fr", the union [a,b,c] becomes [a] after removeAll
        // and [b,c,a] after addAll.
        arrayList.removeAll(emailList);
        arrayList.addAll(0, emailList);
        return arrayList;
    }


    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    public static void putLong(String key, long value) {
        SPUtils.getInstance().put(key, value);
    }

    /**
     * Returns "" for an absent key; the two-argument overload lets callers choose another default.
     */
    public static String getString(String key) {
        return SPUtils.getInstance().getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    public static boolean getBoolean(String key) {
        return SPUtils.getInstance().getBoolean(key, false);
    }

    public static void putInt(String key, int value) {
        SPUtils.getInstance().put(key, value);
    }

    /**
     * The default of -1 lets callers such as getLastSysDataTime detect a missing value; a stored
     * -1 is indistinguishable from none.
     */
    public static int getInt(String key) {
        return SPUtils.getInstance().getInt(key, -1);
    }

    /**
     * Looks up the user's entry in the JSON map under "SETTING_MEASURE_COMPARE_WEIGHT" and returns
     * null when the user has none.
     */
    public static WeightInfo getMeasureComparedWeightInfo(String strUid) {
        HashMap<String, String> map = GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("SETTING_MEASURE_COMPARE_WEIGHT"));
        if (map.containsKey(strUid))
            return GsonUtil.jsonToWeightInfo(map.get(strUid));
        return null;
    }

    /**
     * Reloads the whole map, replaces only this user's entry and rewrites the map, so the other
     * users' entries are kept.
     */
    public static void putMeasureCompareWeightInfo(String strUid, WeightInfo weightInfo) {
        HashMap<String, String> mapWeightInfo = getMeasureCompareMapWeightInfo();
        mapWeightInfo.put(strUid, GsonUtil.beanToJson(weightInfo));
        SpHelper.putString("SETTING_MEASURE_COMPARE_WEIGHT", GsonUtil.strMapToJson(mapWeightInfo));
    }

    public static HashMap<String, String> getMeasureCompareMapWeightInfo() {
        return GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("SETTING_MEASURE_COMPARE_WEIGHT"));
    }

    public static DrinkInfo getAdviceDrinkInfo(String strUid) {
        return SpHelper.getAdviceDrinkInfo(strUid, false);
    }

    /**
     * A missing entry or a null parse gives a new DrinkInfo when canReturnNull is false; when it
     * is true, the caller gets null instead.
     */
    public static DrinkInfo getAdviceDrinkInfo(String strUid, boolean canReturnNull) {
        HashMap<String, String> map = GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("SETTING_ADVICE_DRINK"));
        DrinkInfo drinkInfo = null;
        if (map.containsKey(strUid))
            drinkInfo = GsonUtil.jsonToDrinkInfo(map.get(strUid));
        return drinkInfo == null && !canReturnNull ? new DrinkInfo() : drinkInfo;
    }


    /**
     * Same read-replace-write cycle as putMeasureCompareWeightInfo, on the "SETTING_ADVICE_DRINK"
     * map.
     */
    public static void putAdviceDrinkInfo(String strUid, DrinkInfo drinkInfo) {
        HashMap<String, String> mapWeightInfo = getMapDrinkInfo();
        mapWeightInfo.put(strUid, GsonUtil.beanToJson(drinkInfo));
        SpHelper.putString("SETTING_ADVICE_DRINK", GsonUtil.strMapToJson(mapWeightInfo));
    }

    public static HashMap<String, String> getMapDrinkInfo() {
        return GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("SETTING_ADVICE_DRINK"));
    }

    /**
     * Returns the outer map, from user id to the JSON text of that user's own map; the public
     * overload unpacks one user's map.
     */
    private static HashMap<String, String> getMapRemoveRecommendDiet() {
        return GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("SETTING_ADVICE_EAT_REMOVE_RECOMMEND_DIET"));
    }

    /**
     * Decodes two levels of JSON: the outer map gives the user's JSON text, and that text is
     * parsed again into the inner map. A user with no entry gets a new empty map.
     */
    public static HashMap<String, String> getMapRemoveRecommendDiet(String strUid) {
        HashMap<String, String> hashMapRemoveRecommendDiet = getMapRemoveRecommendDiet();
        HashMap<String, String> returnHashMap = new HashMap<>();
        if (hashMapRemoveRecommendDiet.containsKey(strUid)) {
            returnHashMap = GsonUtil.jsonToStrMap(hashMapRemoveRecommendDiet.get(strUid));
        }
        return returnHashMap;
    }

    /**
     * Serializes the inner map into one JSON string, stores it under the user id in the outer map
     * and writes the outer map back.
     */
    public static void putMapRemoveRecommendDiet(String strUid, HashMap<String, String> hashMapRemoveRecommendDied) {
        HashMap<String, String> hashMapRemoveRecommendDietList = getMapRemoveRecommendDiet();
        hashMapRemoveRecommendDietList.put(strUid, GsonUtil.strMapToJson(hashMapRemoveRecommendDied));
        SpHelper.putString("SETTING_ADVICE_EAT_REMOVE_RECOMMEND_DIET", GsonUtil.strMapToJson(hashMapRemoveRecommendDietList));
    }


    public static HashMap<String, String> getMapExerciseTargetSetting() {
        return GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("SETTING_ADVICE_EXERCISE_TARGET"));
    }

    /**
     * Read-replace-write on "SETTING_ADVICE_EXERCISE_TARGET"; getExerciseInfoTarget returns null
     * for users with no entry.
     */
    public static void putExerciseInfoTarget(String strUid, ExerciseInfo exerciseInfo) {
        HashMap<String, String> mapWeightInfo = getMapExerciseTargetSetting();
        mapWeightInfo.put(strUid, GsonUtil.beanToJson(exerciseInfo));
        SpHelper.putString("SETTING_ADVICE_EXERCISE_TARGET", GsonUtil.strMapToJson(mapWeightInfo));
    }

    public static ExerciseInfo getExerciseInfoTarget(String strUid) {
        HashMap<String, String> map = getMapExerciseTargetSetting();
        if (map.containsKey(strUid))
            return GsonUtil.jsonToExerciseInfo(map.get(strUid));
        return null;
    }

    /**
     * 获取蓝牙连接热点配网,已经配网成功的设备
     */
    public static HashMap<String, String> getBlueWifiDeviceMap(String strAccountID) {
        // An empty account id gives a new empty map without touching the store.
        if (TextUtils.isEmpty(strAccountID)) {
            return new HashMap<String, String>();
        }
        // Each account has its own key, formed from "BLUE_WIFI_DEVICE_CONFIG_MAP_" followed by the
        // account id.
        HashMap<String, String> hashMap = GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("BLUE_WIFI_DEVICE_CONFIG_MAP_" + strAccountID));
        LogUtil.logV("SpHelper", "BlueWifi getBlueWifiDeviceMap hashMap.size:" + hashMap.size());
        return hashMap;
    }

    /**
     * 当蓝牙连接热点配网,设备配网成功时,加入到配网成功的map列表中
     * isRemove: 是否为设备在本地删除,需要同时从配网成功列表中移除
     */
    public static void operateBlueWifiDeviceMap(String strAccountID, String strDeviceID, boolean isRemove) {
        // Both ids are required; if either is empty, nothing is read or written.
        if (TextUtils.isEmpty(strAccountID) || TextUtils.isEmpty(strDeviceID)) {
            return;
        }
        HashMap<String, String> hashMap = getBlueWifiDeviceMap(strAccountID);
        if (isRemove) {
            if (hashMap.containsKey(strDeviceID)) {
                hashMap.remove(strDeviceID);
            }
        } else {
            // The device id is used as both key and value, so the map works as a set and adding
            // the same id twice leaves one entry.
            hashMap.put(strDeviceID, strDeviceID);
        }
        LogUtil.logV("SpHelper", "BlueWifi operateBlueWifiDeviceMap isRemove:" + isRemove + "  strDeviceID:" + strDeviceID);
        // The map is written back even when a removal found nothing to remove.
        SpHelper.putString("BLUE_WIFI_DEVICE_CONFIG_MAP_" + strAccountID, GsonUtil.strMapToJson(hashMap));
    }

    /**
     * 判断是否有配网成功的设备
     */
    public static boolean isPairedBlueWifiDevice(String strAccountID) {
        // False for an empty account id, because getBlueWifiDeviceMap then returns an empty map.
        HashMap<String, String> hashMap = getBlueWifiDeviceMap(strAccountID);
        return hashMap.size() > 0;
    }

    /**
     * 获取彩屏自定义显示设置
     */
    public static HashMap<String, String> getMapColorSSSetting() {
        return GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("SETTING_COLOR_DEVICE"));
    }

    /**
     * 设置彩屏自定义显示
     */
    public static void putColorSSSetting(String strMacOrSn, List<Integer> listShow, List<Integer> listHide) {
        // Settings are keyed by the device's MAC or serial string; an empty key is ignored.
        if (TextUtils.isEmpty(strMacOrSn)) {
            return;
        }
        LogUtil.logV("SpHelper", "putColorSSSetting() strMacOrSn:" + strMacOrSn);
        HashMap<String, String> mapColorSSSetting = getMapColorSSSetting();
        // Replaces any earlier setting for this device with a new ColorSSCustomDisplay built from
        // both lists.
        mapColorSSSetting.put(strMacOrSn, GsonUtil.beanToJson(new ColorSSCustomDisplay(listShow, listHide)));
        SpHelper.putString("SETTING_COLOR_DEVICE", GsonUtil.strMapToJson(mapColorSSSetting));
    }

    /**
     * 移除彩屏自定义显示设置
     */
    public static boolean removeColorSSSetting(String strMacOrSn) {
        LogUtil.logV("SpHelper", "removeColorSSSetting() strMacOrSn:" + strMacOrSn);
        if (TextUtils.isEmpty(strMacOrSn)) {
            return false;
        }
        HashMap<String, String> mapColorSSSetting = getMapColorSSSetting();
        // Returns false without writing when the device has no entry; true means the entry was
        // removed and the map rewritten.
        if (!mapColorSSSetting.containsKey(strMacOrSn)) {
            return false;
        }
        mapColorSSSetting.remove(strMacOrSn);
        SpHelper.putString("SETTING_COLOR_DEVICE", GsonUtil.strMapToJson(mapColorSSSetting));
        return true;
    }

    public static ColorSSCustomDisplay getColorSSSetting(String strMacOrSn) {
        LogUtil.logV("SpHelper", "getColorSSSetting() strMacOrSn:" + strMacOrSn);
        HashMap<String, String> mapColorSSSetting = getMapColorSSSetting();
        // Returns null for an empty key or an unknown device; otherwise the stored JSON is parsed
        // into a ColorSSCustomDisplay.
        return !TextUtils.isEmpty(strMacOrSn) && mapColorSSSetting.containsKey(strMacOrSn) ? GsonUtil.jsonToColorSSCustomDisplay(mapColorSSSetting.get(strMacOrSn)) : null;
    }

    /**
     * 获取离线测量支持的用户列表
     */
    public static List<String> getListUserSupportOfflineMeasure() {
        // The stored value is a JSON list of user ids as decimal strings. It is written by
        // initUserMeasureSetting and the put and remove methods below, and cleared by
        // logoutClearSettings.
        return GsonUtil.jsonToStrList(SPUtils.getInstance().getString("SETTING_USER_SUPPORT_OFFLINE_MEASURE"));
    }

    /**
     * 设置离线测量支持的用户
     */
    public static void putUserSupportOfflineMeasure(Long suid) {
        // Only positive ids are accepted, and they are compared as strings, so 12L is stored as
        // "12". The list is rewritten only when the id is new, so this method adds no duplicates.
        if (suid != null && suid > 0) {
            String strSuid = String.valueOf(suid);
            List<String> listUserSupportOfflineMeasure = getListUserSupportOfflineMeasure();
            if (!listUserSupportOfflineMeasure.contains(strSuid)) {
                listUserSupportOfflineMeasure.add(strSuid);
                SpHelper.putString("SETTING_USER_SUPPORT_OFFLINE_MEASURE", GsonUtil.beanToJson(listUserSupportOfflineMeasure));
            }
        }
    }

    /**
     * 设置离线测量不再支持此用户
     */
    public static void removeUserSupportOfflineMeasure(Long suid) {
        // Rewrites the list only when the id was present; a null or non-positive id does nothing.
        if (suid != null && suid > 0) {
            String strSuid = String.valueOf(suid);
            List<String> listUserSupportOfflineMeasure = getListUserSupportOfflineMeasure();
            if (listUserSupportOfflineMeasure.contains(strSuid)) {
                listUserSupportOfflineMeasure.remove(strSuid);
                SpHelper.putString("SETTING_USER_SUPPORT_OFFLINE_MEASURE", GsonUtil.beanToJson(listUserSupportOfflineMeasure));
            }
        }
    }

    /**
     * 获取用户是否支持离线测量
     */
    public static boolean isUserSupportOfflineMeasure(Long suid) {
        // Null and non-positive ids return false without reading the store.
        if (suid != null && suid > 0) {
            String strSuid = String.valueOf(suid);
            return getListUserSupportOfflineMeasure().contains(strSuid);
        }
        return false;
    }

    /**
     * 只初始化一次:当前用户排在首位,最多保存八个用户
     */
    public static void initUserMeasureSetting(AccountInfo accountInfo, String key, boolean isInitMeasureHealth) {
        // Runs once per key: a non-empty stored value returns at once. logoutClearSettings empties
        // some of these keys, so the method runs again after that.
        if (!TextUtils.isEmpty(getString(key))) {
            return;
        }
        if (accountInfo == null) {
            return;
        }
        // Loads the account's users without the active one, then the active user separately, so
        // the active user can be placed first.
        List<User> users = GreenDaoManager.loadUserListWithoutAcSuid(accountInfo.getUid(), accountInfo.getActive_suid());
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        // Sorts the other users oldest first by created_at, then inserts the active user at index
        // 0.
        Collections.sort(users, (o1, o2) -> o1.getCreated_at().compareTo(o2.getCreated_at()));
        users.add(0, user);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            // i <= 7 keeps indexes 0 to 7, eight ids. For example, the active user plus ten others
            // stores the active user and the seven oldest.
            if (i <= 7) {
                list.add("" + users.get(i).getSuid());
            } else {
                break;
            }
        }
        putString(key, GsonUtil.beanToJson(list));

        // Posts MessageEvent 789 only for the offline-measure key; other keys are written without
        // an event.
        if ("SETTING_USER_SUPPORT_OFFLINE_MEASURE".equals(key)) {
            EventBus.getDefault().post(new MessageEvent(789, -1L));
        }
    }

    /**
     * 初始化一次用户测心率
     */
    public static void initUserHeartSetting(AccountInfo accountInfo, String key) {
        if (!TextUtils.isEmpty(getString(key))) {
            return;
        }
        if (accountInfo == null) {
            return;
        }
        // Unlike initUserMeasureSetting, this takes every user of the account, with no cap and no
        // reordering.
        List<User> users = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        List<String> list = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            list.add("" + users.get(i).getSuid());
        }
        UserMeasureInfo userMeasureInfo = new UserMeasureInfo();
        // All users get heart measurement and the only-weight list starts empty but not null, so
        // the put methods below can add to both lists.
        userMeasureInfo.setMeasureHeart(list);
        userMeasureInfo.setOnlyMeasureWeight(new ArrayList<>());
        putString(key, GsonUtil.beanToJson(userMeasureInfo));

        // The event is posted after each first write; the early returns above skip it.
        EventBus.getDefault().post(new MessageEvent(1005, -1L));
    }


    /**
     * 关联手机中设置了离线测量的用户个数是否有八个或八个以上
     */
    public static boolean isOfflineMeasureSupportUserMoreThanEight() {
        // True at eight or more entries, the same count initUserMeasureSetting stores at most.
        List<String> listsuppport = getListUserSupportOfflineMeasure();
        if (listsuppport == null) return false;
        return listsuppport.size() >= 8;
    }

    /**
     * 获取指定账户中被设置了离线测量的用户
     */
    public static List<User> getSupportOfflineMeasureUser(AccountInfo accountInfo) {
        List<User> listUser = new ArrayList<>();
        if (accountInfo == null) {
            return listUser;
        }
        List<String> listsuppport = getListUserSupportOfflineMeasure();
        List<User> listDB = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        if (listDB == null || listDB.size() <= 0 || listsuppport == null) {
            return listUser;
        }
        // Keeps the database order and returns only the account's users; ids in the list that
        // belong to no user of this account are left out.
        for (User tmp : listDB) {
            if (listsuppport.contains(String.valueOf(tmp.getSuid()))) {
                listUser.add(tmp);
            }
        }
        return listUser;
    }

    public static HashMap<String, String> getMapDeviceBatterySetting() {
        return GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("SETTING_DEVICE_BATTERY"));
    }

    /**
     * Stores the battery as JSON under the caller's key inside the "SETTING_DEVICE_BATTERY" map;
     * getDeviceBattery returns null for unknown keys.
     */
    public static void putDeviceBattery(String key, DeviceBattery deviceBattery) {
        HashMap<String, String> hashMap = getMapDeviceBatterySetting();
        hashMap.put(key, GsonUtil.beanToJson(deviceBattery));
        putString("SETTING_DEVICE_BATTERY", GsonUtil.strMapToJson(hashMap));
    }

    public static DeviceBattery getDeviceBattery(String key) {
        HashMap<String, String> hashMap = getMapDeviceBatterySetting();
        return hashMap.containsKey(key) ? GsonUtil.jsonToDeviceBattery(hashMap.get(key)) : null;
    }

    /**
     * 清除登录用户保存的某些设置
     */
    public static void logoutClearSettings() {
        // Setting a key to "" makes readers treat it as unset: getUserMeasureInfo returns defaults
        // and the initUser methods run again. The ruler, battery, diet and per-account network
        // keys are not touched here.
        putString("SETTING_ADVICE_DRINK", "");
        putString("SETTING_ADVICE_EXERCISE_TARGET", "");
        putString("SETTING_MEASURE_COMPARE_WEIGHT", "");
        putString("SETTING_USER_SUPPORT_OFFLINE_MEASURE", "");
        putString("SETTING_USER_MEASURE_INFO", "");
        putString("SETTING_COLOR_DEVICE", "");
    }

    /**
     * 保存系统数据上次同步的时间戳
     */
    public static void putLastSysDataTime(int sync_time) {
        // Stores the value as an int; getLastSysDataTime treats -1 as meaning no time has been
        // saved.
        SpHelper.putInt("LAST_SYS_DATA_TIME", sync_time);
    }

    public static int getLastSysDataTime() {
        int time = SpHelper.getInt("LAST_SYS_DATA_TIME");
        if (time == -1) {
            // The first read seeds the current time in epoch seconds and saves it, so later reads
            // return that value until putLastSysDataTime replaces it.
            time = (int) (System.currentTimeMillis() / 1000);
            putLastSysDataTime(time);
        }
        return time;
    }

    /**
     * 保存系统数据上次同步的时间区间
     */
    public static void putSysIntervalTime(int intervalTime) {
        // Zero or negative becomes 60; for example, putSysIntervalTime(-5) stores 60.
        SpHelper.putInt("LAST_SYS_INTERVAL_TIME", intervalTime <= 0 ? 60 : intervalTime);
    }


    public static long getSysIntervalTime() {
        int intervalTime = SpHelper.getInt("LAST_SYS_INTERVAL_TIME");
        // An unset key reads as -1 and also gives 60; the stored int is widened to long for the
        // return.
        return intervalTime <= 0 ? 60 : intervalTime;
    }

    /**
     * 获取只测体重的用户列表
     */
    public static List<String> getListUserOnlyWeightMeasure() {
        // Returns the list inside a freshly parsed UserMeasureInfo; changing it does not change
        // the store unless the whole object is written back.
        UserMeasureInfo userMeasureInfo = getUserMeasureInfo();
        if (userMeasureInfo.getOnlyMeasureWeight() == null) {
            return new ArrayList<>();
        }
        return userMeasureInfo.getOnlyMeasureWeight();
    }

    /**
     * 设置只测体重的用户
     */
    public static void putUserOnlyWeightMeasure(Long suid) {
        if (suid != null && suid > 0) {
            String strSuid = String.valueOf(suid);
            UserMeasureInfo userMeasureInfo = getUserMeasureInfo();
            // When the stored info has no only-weight list, nothing is added or written, so the
            // list must already exist, for example as set by initUserHeartSetting.
            if (userMeasureInfo.getOnlyMeasureWeight() != null) {
                if (!userMeasureInfo.getOnlyMeasureWeight().contains(strSuid)) {
                    userMeasureInfo.getOnlyMeasureWeight().add(strSuid);
                    SpHelper.putString("SETTING_USER_MEASURE_INFO", GsonUtil.beanToJson(userMeasureInfo));
                }
            }
        }
    }

    /**
     * 设置不再只测体重此用户
     */
    public static void removeUserOnlyWeightMeasure(Long suid) {
        if (suid != null && suid > 0) {
            String strSuid = String.valueOf(suid);
            UserMeasureInfo userMeasureInfo = getUserMeasureInfo();
            // Rewrites the stored info only when the id was present in an existing list.
            if (userMeasureInfo.getOnlyMeasureWeight() != null) {
                if (userMeasureInfo.getOnlyMeasureWeight().contains(strSuid)) {
                    userMeasureInfo.getOnlyMeasureWeight().remove(strSuid);
                    SpHelper.putString("SETTING_USER_MEASURE_INFO", GsonUtil.beanToJson(userMeasureInfo));
                }
            }
        }
    }

    /**
     * 获取用户是否只测体重
     */
    public static boolean isUserOnlyWeightMeasure(Long suid) {
        // Null and non-positive ids return false; otherwise the string form of the id is looked up
        // in the stored list.
        if (suid != null && suid > 0) {
            String strSuid = String.valueOf(suid);
            return getListUserOnlyWeightMeasure().contains(strSuid);
        }
        return false;
    }

    /**
     * 获取测心率的用户列表
     */
    public static List<String> getListUserHeartMeasure() {
        UserMeasureInfo userMeasureInfo = getUserMeasureInfo();
        if (userMeasureInfo.getMeasureHeart() == null) {
            return new ArrayList<>();
        }
        return userMeasureInfo.getMeasureHeart();
    }

    /**
     * 设置测心率的用户
     */
    public static void putUserHeartMeasure(Long suid) {
        if (suid != null && suid > 0) {
            String strSuid = String.valueOf(suid);
            UserMeasureInfo userMeasureInfo = getUserMeasureInfo();
            // Like putUserOnlyWeightMeasure, this adds only when the heart list already exists and
            // the id is new.
            if (userMeasureInfo.getMeasureHeart() != null) {
                if (!userMeasureInfo.getMeasureHeart().contains(strSuid)) {
                    userMeasureInfo.getMeasureHeart().add(strSuid);
                    SpHelper.putString("SETTING_USER_MEASURE_INFO", GsonUtil.beanToJson(userMeasureInfo));
                }
            }
        }
    }

    /**
     * 设置不再测心率此用户
     */
    public static void removeUserHeartMeasure(Long suid) {
        if (suid != null && suid > 0) {
            String strSuid = String.valueOf(suid);
            UserMeasureInfo userMeasureInfo = getUserMeasureInfo();
            // Rewrites the stored info only after removing an id that was present.
            if (userMeasureInfo.getMeasureHeart() != null) {
                if (userMeasureInfo.getMeasureHeart().contains(strSuid)) {
                    userMeasureInfo.getMeasureHeart().remove(strSuid);
                    SpHelper.putString("SETTING_USER_MEASURE_INFO", GsonUtil.beanToJson(userMeasureInfo));
                }
            }
        }
    }

    /**
     * 获取用户是否设置了测心率
     */
    public static boolean isUserHeartMeasure(Long suid) {
        if (suid != null && suid > 0) {
            String strSuid = String.valueOf(suid);
            return getListUserHeartMeasure().contains(strSuid);
        }
        return false;
    }

    public static UserMeasureInfo getUserMeasureInfo() {
        String strInfo = SPUtils.getInstance().getString("SETTING_USER_MEASURE_INFO");
        // A missing, empty or whitespace-only value gives a new default object.
        if (StringUtils.isTrimEmpty(strInfo)) {
            return new UserMeasureInfo();
        }
        UserMeasureInfo result = null;
        try {
            Gson gson = new Gson();
            // A parse failure is swallowed, and the method returns a new default object instead of
            // throwing.
            result = gson.fromJson(strInfo, UserMeasureInfo.class);
        } catch (Exception e) {
            // 解析失败时返回默认设置
        }
        return result == null ? new UserMeasureInfo() : result;
    }

    /**
     * 获取记录的某个用户的显示的属性
     */
    public static RulerPartSetting getRulerPartSetting(String strUid) {
        RulerPartSetting rulerPartSetting = null;
        HashMap<String, String> mapRulerType = getMapRulerType();
        if (mapRulerType.containsKey(strUid)) {
            rulerPartSetting = GsonUtil.jsonToRulerPartSetting(mapRulerType.get(strUid));
        }
        if (rulerPartSetting == null) rulerPartSetting = new RulerPartSetting();
        // An empty or null list of shown parts is replaced by RulerType.getDefaultTypeList(), so
        // saving an empty list through putRulerPartSet reads back as the defaults.
        if (rulerPartSetting.getList_parts_set() == null || rulerPartSetting.getList_parts_set().size() <= 0) {
            rulerPartSetting.setList_parts_set(RulerType.getDefaultTypeList());
        }
        // The delete list is never null afterwards; it becomes a new empty list when absent.
        if (rulerPartSetting.getList_parts_delete() == null) {
            rulerPartSetting.setList_parts_delete(new ArrayList<>());
        }

        return rulerPartSetting;
    }

    public static void putRulerPartSet(String strUid, List<RulerPartInfo> set) {
        HashMap<String, String> mapRulerType = getMapRulerType();
        // Starts from the filled setting, so defaults substituted for the other list are saved as
        // well. For example, the first putRulerPartSet for a new user also stores an empty delete
        // list.
        RulerPartSetting rulerPartSetting = getRulerPartSetting(strUid);
        rulerPartSetting.setList_parts_set(set);
        mapRulerType.put(strUid, GsonUtil.beanToJson(rulerPartSetting));
        SpHelper.putString("SETTING_RULER_TYPE", GsonUtil.strMapToJson(mapRulerType));
    }

    /**
     * Same cycle as putRulerPartSet, replacing only the delete list; substituted defaults for the
     * shown parts get saved too.
     */
    public static void putRulerPartDelete(String strUid, List<RulerPartInfo> delete) {
        HashMap<String, String> mapRulerType = getMapRulerType();
        RulerPartSetting rulerPartSetting = getRulerPartSetting(strUid);
        rulerPartSetting.setList_parts_delete(delete);
        mapRulerType.put(strUid, GsonUtil.beanToJson(rulerPartSetting));
        SpHelper.putString("SETTING_RULER_TYPE", GsonUtil.strMapToJson(mapRulerType));
    }

    /**
     * Outer map from user id to the JSON text of that user's RulerPartSetting, stored under
     * "SETTING_RULER_TYPE".
     */
    public static HashMap<String, String> getMapRulerType() {
        return GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("SETTING_RULER_TYPE"));
    }


}
