/*
 * Static helpers that turn JSON text into the app's model objects, lists and maps with Gson, and
 * turn objects and maps back into JSON. Each call builds its own Gson instance, so no state is
 * shared between methods. The single-object parsers return null on empty input or on a parse
 * exception. The list, map and WeightExtInfo readers fall back to an empty container or a fresh
 * object instead. jsonToList, jsonToMap and jsonToStrHp have no catch, so a parse exception from
 * them reaches the caller.
 */
package cn.daldenix.daldenix.app.utils;

import android.text.TextUtils;

import cn.daldenix.daldenix.app.base.BaseResponse;
import cn.daldenix.daldenix.mvp.model.advice.DrinkInfo;
import cn.daldenix.daldenix.mvp.model.advice.ExerciseInfo;
import cn.daldenix.daldenix.mvp.model.advice.FoodResult;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.ColorSSCustomDisplay;
import cn.daldenix.daldenix.mvp.model.entity.DeviceBattery;
import cn.daldenix.daldenix.mvp.model.entity.UserAccess;
import cn.daldenix.daldenix.mvp.model.entity.WeightExtInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.util.ruler.RulerExtInfo;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;
import cn.daldenix.daldenix.util.ruler.RulerPartSetting;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class GsonUtil {
    public static FoodResult jsonToFoodResult(String strJson) {
        // TextUtils.isEmpty treats null and "" alike, so both return null before any Gson is
        // built.
        if (TextUtils.isEmpty(strJson)) return null;
        Gson gson = new Gson();
        FoodResult foodResult = null;
        // If fromJson throws, foodResult keeps its null start value, so the caller sees the same
        // null for unreadable JSON as for empty input.
        try {
            foodResult = gson.fromJson(strJson, FoodResult.class);
        } catch (Exception ignored) {

        }
        return foodResult;
    }

    //json转FitBean
    public static UserAccess jsonToFitBean(String jsonSrt) {
        // Only a zero-length string short-circuits here; any other text, including whitespace, is
        // handed to Gson and a failure is swallowed below.
        if (jsonSrt.length() <= 0) return null;
        Gson gson = new Gson();
        UserAccess decodeUserBean = null;
        try {
            decodeUserBean = gson.fromJson(jsonSrt, UserAccess.class);
        } catch (Exception ignored) {

        }
        return decodeUserBean;
    }

    //url配置json转换
    public static BaseResponse<LinkedTreeMap<String, String>> jsonToUrlChange(String jsonSrt) {
        if (jsonSrt.length() <= 0) return null;
        Gson gson = new Gson();
        BaseResponse<LinkedTreeMap<String, String>> decodeUserBean = null;
        try {
            // The raw class literal carries no type argument, so the LinkedTreeMap<String, String>
            // in the declared type is an unchecked assignment that Gson does not enforce while
            // parsing.
            decodeUserBean = gson.fromJson(jsonSrt, BaseResponse.class);
        } catch (Exception ignored) {

        }
        return decodeUserBean;
    }

    public static Balance jsonToBean(String jsonSrt) {
        if (jsonSrt.length() <= 0) return null;
        Gson gson = new Gson();
        Balance decodeUserBean = null;
        try {
            decodeUserBean = gson.fromJson(jsonSrt, Balance.class);
        } catch (Exception ignored) {

        }
        return decodeUserBean;
    }

    public static WeightInfo jsonToWeightInfo(String strJson) {
        if (TextUtils.isEmpty(strJson)) return null;
        Gson gson = new Gson();
        WeightInfo weightInfo = null;
        try {
            weightInfo = gson.fromJson(strJson, WeightInfo.class);
        } catch (Exception ignored) {

        }
        return weightInfo;
    }

    public static DrinkInfo jsonToDrinkInfo(String strJson) {
        if (TextUtils.isEmpty(strJson)) return null;
        Gson gson = new Gson();
        DrinkInfo drinkInfo = null;
        try {
            drinkInfo = gson.fromJson(strJson, DrinkInfo.class);
        } catch (Exception ignored) {

        }
        return drinkInfo;
    }

    public static RulerExtInfo jsonToRulerExtInfo(String strJson) {
        if (TextUtils.isEmpty(strJson)) return null;
        Gson gson = new Gson();
        RulerExtInfo rulerExtInfo = null;
        try {
            rulerExtInfo = gson.fromJson(strJson, RulerExtInfo.class);
        } catch (Exception ignored) {

        }
        return rulerExtInfo;
    }

    public static List<RulerPartInfo> jsonToListRulerCustomInfo(String strJson) {
        // Empty input and a parse failure both give an empty list, because the list created below
        // is kept when fromJson throws before the assignment.
        if (TextUtils.isEmpty(strJson)) return new ArrayList<>();
        Gson gson = new Gson();
        List<RulerPartInfo> rulerPartInfoList = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
            // RulerPartInfo objects rather than generic maps.
            rulerPartInfoList = gson.fromJson(strJson, new TypeToken<List<RulerPartInfo>>() {
            }.getType());
        } catch (Exception ignored) {

        }
        return rulerPartInfoList;
    }


    public static RulerPartSetting jsonToRulerPartSetting(String strJson) {
        if (TextUtils.isEmpty(strJson)) return null;
        Gson gson = new Gson();
        RulerPartSetting rulerPartSetting = null;
        try {
            // A TypeToken over a non-generic class resolves to the same type as
            // RulerPartSetting.class.
            rulerPartSetting = gson.fromJson(strJson, new TypeToken<RulerPartSetting>() {
            }.getType());
        } catch (Exception ignored) {

        }
        return rulerPartSetting;
    }

    public static ExerciseInfo jsonToExerciseInfo(String strJson) {
        if (TextUtils.isEmpty(strJson)) return null;
        Gson gson = new Gson();
        ExerciseInfo exerciseInfo = null;
        try {
            exerciseInfo = gson.fromJson(strJson, ExerciseInfo.class);
        } catch (Exception ignored) {

        }
        return exerciseInfo;
    }

    public static DeviceBattery jsonToDeviceBattery(String strJson) {
        if (TextUtils.isEmpty(strJson)) return null;
        Gson gson = new Gson();
        DeviceBattery deviceBattery = null;
        try {
            deviceBattery = gson.fromJson(strJson, DeviceBattery.class);
        } catch (Exception ignored) {

        }
        return deviceBattery;
    }

    public static ColorSSCustomDisplay jsonToColorSSCustomDisplay(String strJson) {
        if (TextUtils.isEmpty(strJson)) return null;
        Gson gson = new Gson();
        ColorSSCustomDisplay customDisplay = null;
        try {
            customDisplay = gson.fromJson(strJson, ColorSSCustomDisplay.class);
        } catch (Exception ignored) {

        }
        return customDisplay;
    }

    /**
     * 将对象 -> json字符串
     */
    public static <T> String beanToJson(T info) {
        // A null argument is written as the JSON literal "null".
        Gson mGson = new Gson();
        return mGson.toJson(info);
    }

    public static ArrayList<Double> jsonToList(String json) {
        Gson gson = new Gson();
        // Gson reads every JSON number here as Double, e.g. "[1,2.5]" gives [1.0, 2.5].
        return gson.fromJson(json, new TypeToken<ArrayList<Double>>() {
        }.getType());
    }

    public static String mapToJson(HashMap<Long, Integer> info) {
        Gson mGson = new Gson();
        // JSON object keys are strings, so Long keys are written quoted, e.g. {1700L=3} becomes
        // {"1700":3}; jsonToMap reads that form back.
        return mGson.toJson(info);
    }

    public static HashMap<Long, Integer> jsonToMap(String json) {
        // StringUtils.isTrimEmpty also counts null and whitespace-only text as empty, so these
        // give an empty map.
        if (StringUtils.isTrimEmpty(json)) return new HashMap<>();
        Gson gson = new Gson();
        // Gson converts each quoted key back to Long, e.g. {"1700":3} gives key 1700L with value
        // 3.
        return gson.fromJson(json, new TypeToken<HashMap<Long, Integer>>() {
        }.getType());
    }

    public static String strMapToJson(HashMap<String, String> info) {
        Gson mGson = new Gson();
        return mGson.toJson(info);
    }

    public static LinkedHashMap<String, String> jsonToStrHp(String json) {
        if (StringUtils.isTrimEmpty(json)) return new LinkedHashMap<>();
        Gson gson = new Gson();
        // The LinkedHashMap keeps entries in the order the keys appear in the JSON text.
        return gson.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
    }

    public static HashMap<String, String> jsonToStrMap(String json) {
        if (StringUtils.isTrimEmpty(json)) return new HashMap<>();
        try {
            Gson gson = new Gson();
            // Unreadable text is caught below and gives an empty map instead of an exception.
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    public static List<String> jsonToStrList(String json) {
        if (StringUtils.isTrimEmpty(json)) return new ArrayList<>();
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static WeightExtInfo jsonToWeightExtInfo(String json) {
        // Empty or unreadable text gives a new default WeightExtInfo rather than null.
        if (StringUtils.isTrimEmpty(json)) return new WeightExtInfo();
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<WeightExtInfo>() {
            }.getType());
        } catch (Exception e) {
            return new WeightExtInfo();
        }
    }
}
