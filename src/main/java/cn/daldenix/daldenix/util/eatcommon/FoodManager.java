/*
 * Loads a bundled set of meal combinations into the local database and hands out one randomly
 * chosen combination for a given meal. init first reads how many combinations each meal has
 * stored. If any meal has none, or the saved data version differs from FOODS_DATA_VERSION, it
 * empties the foods folder and asks CopyAssets to copy the assets folder into it. On copy success
 * a background task unzips the archive, parses the JSON, saves one row per food and records the
 * version. It then reloads the counts and raises the ready flag. getRandomMeal depends on those
 * counts, so it returns empty lists until they are loaded.
 */
package cn.daldenix.daldenix.util.eatcommon;

import android.content.Context;
import android.os.AsyncTask;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.advice.EatFoodInfo;
import cn.daldenix.daldenix.mvp.model.advice.Food;
import cn.daldenix.daldenix.mvp.model.advice.FoodResult;
import cn.daldenix.daldenix.mvp.model.entity.FoodInfo;
import cn.daldenix.daldenix.util.CopyAssets;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * 管理食物
 */
public class FoodManager {

    /**
     * File and folder names; the JSON and zip names are resolved inside FOODS_FOLDER_PATH under
     * the app's files directory, except in getFromAssets.
     */
    public static final String FOODS_JSON_PATH = "foods.json";
    public static final String FOODS_ZIP_PATH = "foods.zip";
    public static final String FOODS_FOLDER_PATH = "foods";

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    public static FoodManager INSTANCE;
    private Context context;
    //用于标记数据库是否已经 初始化成功
    private volatile boolean isInitSuccess = false;
    //定义一个在sp 里面的常量 标记版本
    private static final int FOODS_DATA_VERSION = 2;


    /**
     * These strings are stored as meal_name on each FoodInfo row and used as query keys;
     * EXTRA_MEAL rows come from both snack lists.
     */
    public static final String BREAKFAST = "BREAKFAST";
    public static final String LUNCH = "LUNCH";
    public static final String DINNER = "DINNER";
    public static final String EXTRA_MEAL = "EXTRA_MEAL";
    //保存本地数据库食物每餐的最大数量（比如这 一餐有8组合,BREAKFAST-INSTANCE 有8组合）
    private int nBreakfastMaxMealSize = 0;
    private int nLunchMaxMealSize = 0;
    private int nDinnerMaxMealSize = 0;
    private int nExtraMealMaxMealSize = 0;

    /**
     * Each call overwrites the stored Context, so later file and resource work uses whichever
     * Context was passed last.
     */
    public static FoodManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new FoodManager();
        }
        INSTANCE.context = context;
        return INSTANCE;
    }

    /**
     * Counts must be loaded before isEmptyDBData reads them; on the reload path isInitSuccess
     * stays false until HandleDataTask finishes, and stays false if context is null because
     * handleFiles returns early.
     */
    public void init() {
        initMealsMaxSize();
        //如果 有 一个是空 或者 版本改变，都要重新再读取

        if (isEmptyDBData() || FOODS_DATA_VERSION != SpHelper.getInt("FOODS_DATA_VERSION")) {
            LogUtil.logV("FoodManager", "init handleFiles");
            handleFiles();
        } else {
            LogUtil.logV("FoodManager", "init do nothing");
            isInitSuccess = true;
        }
    }

    public boolean isInitSuccess() {

        return isInitSuccess;
    }

    private void initMealsMaxSize() {
        //为了 每餐随机 取出 一组合，事先把 每餐之前的数量准备好
        nBreakfastMaxMealSize = GreenDaoManager.loadMealMaxSize(BREAKFAST);
        nLunchMaxMealSize = GreenDaoManager.loadMealMaxSize(LUNCH);
        nDinnerMaxMealSize = GreenDaoManager.loadMealMaxSize(DINNER);
        nExtraMealMaxMealSize = GreenDaoManager.loadMealMaxSize(EXTRA_MEAL);
        LogUtil.logV("FoodManager", "initMealsMaxSize nBreakfastMaxMealSize:" + nBreakfastMaxMealSize + "  nLunchMaxMealSize:" + nLunchMaxMealSize + "  nDinnerMaxMealSize" + nDinnerMaxMealSize + "  nExtraMealMaxMealSize" + nExtraMealMaxMealSize);
    }

    /**
     * A single meal with zero combinations is enough to trigger a full reimport of all meals.
     */
    private boolean isEmptyDBData() {

        return nBreakfastMaxMealSize <= 0 || nLunchMaxMealSize <= 0 || nDinnerMaxMealSize <= 0 || nExtraMealMaxMealSize <= 0;
    }

    /**
     * Holds the latest import task so a new copy success can cancel one that has not finished.
     */
    private HandleDataTask handleDataTask;

    /**
     * Steps run in a fixed order: the JSON only exists after unzipping, the version is written
     * after saving, and counts are reloaded before the flag is set so getRandomMeal sees the new
     * data.
     */
    private class HandleDataTask extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... args) {

            unzipFile();
            setFoodsDataToDb();
            SpHelper.putInt("FOODS_DATA_VERSION", FOODS_DATA_VERSION);
            //处理完 文件后，再读写 每餐的最大 最大数量
            initMealsMaxSize();
            isInitSuccess = true;
            LogUtil.logV("FoodManager", "init handle file finish");
            return null;
        }


    }

    private void handleFiles() {
        if (context == null) {
            return;
        }

        // Target folder under the app's internal files directory; all later paths are built from
        // it.
        File file = new File(context.getFilesDir() + File.separator + FOODS_FOLDER_PATH);

        if (!file.exists()) {
            file.mkdirs();
        } else {
            // Existing contents are removed so a previous foods.json or foods.zip cannot survive
            // into the new import.
            FileUtils.deleteAllInDir(file);
        }
        // The callback is registered before copyAssetsToSD is called so the success notification
        // reaches it.
        CopyAssets.getInstance(context).setFileOperateCallback(new CopyAssets.FileOperateCallback() {
            @Override
            public void onSuccess() {
                LogUtil.logV("FoodManager", "copy asset success");
                if (handleDataTask != null && handleDataTask.getStatus() != AsyncTask.Status.FINISHED) {
                    handleDataTask.cancel(true);
                }
                handleDataTask = new HandleDataTask();
                handleDataTask.execute();
            }

            @Override
            public void onFailed(String error) {

            }
        });
        CopyAssets.getInstance(context).copyAssetsToSD(FOODS_FOLDER_PATH, file.getAbsolutePath());
    }

    /**
     * Deleting the old foods.json first means a failed unzip leaves no JSON, so getJsonFromFile
     * returns null and setFoodsDataToDb saves nothing.
     */
    private void unzipFile() {

        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir() + File.separator + FOODS_FOLDER_PATH + File.separator + FOODS_JSON_PATH);

        if (file.exists()) {
            FileUtils.delete(file);
        }

        String zip = context.getFilesDir() + File.separator + FOODS_FOLDER_PATH + File.separator + FOODS_ZIP_PATH;
        String unzip = context.getFilesDir() + File.separator + FOODS_FOLDER_PATH;

        try {

            // Extracts foods.zip into the foods folder itself; an IOException is only printed and
            // the import continues.
            List<File> listFile = ZipUtils.unzipFile(zip, unzip);
            LogUtil.logV("FoodManager", "listFile size:" + listFile.size());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when there is no context or no readable JSON file; parsing is left to GsonUtil.
     */
    public FoodResult getFoodResult() {
        if (context == null) {
            return null;
        }
        String strFoods = getJsonFromFile();

        FoodResult foodResult = GsonUtil.jsonToFoodResult(strFoods);
        return foodResult;
    }

    /**
     * Lines are joined with no separator, so line breaks in the file are dropped; returns null if
     * the file is missing or reading throws.
     */
    private String getJsonFromFile() {
        if (context == null) {
            return null;
        }
        String data;
        try {
            File file = new File(context.getFilesDir() + File.separator + FOODS_FOLDER_PATH + File.separator + FOODS_JSON_PATH);
            if (!file.exists()) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(file.getAbsoluteFile());
                 InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                 BufferedReader reader = new BufferedReader(inputStreamReader)) {
                String line;
                data = "";
                while ((line = reader.readLine()) != null) {
                    data += line;
                }
            }
        } catch (Exception e) {
            data = null;
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 读取assets下的json文件，返回 String
     *
     * @param context
     */
    public String getFromAssets(Context context) {
        String data;
        try {
            // Reads foods.json from the root of assets through the Context passed in, not the
            // stored one, and not from the files directory.
            try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(FOODS_JSON_PATH));
                 BufferedReader bufReader = new BufferedReader(inputReader)) {
                String line = "";
                data = "";
                while ((line = bufReader.readLine()) != null) {
                    data += line;
                }
            }
        } catch (Exception e) {
            data = null;
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 把json文件中的数据都写入 到数据库保存
     */
    private void setFoodsDataToDb() {
        FoodResult foodResult = getFoodResult();
        if (foodResult == null) {
            LogUtil.logV("FoodManager", "setFoodsDataToDb is null");
            return;
        }
        List<FoodInfo> listFoodInfo = new ArrayList<>();

        addFoodsInfoList(listFoodInfo, BREAKFAST, foodResult.getBreakfast());
        addFoodsInfoList(listFoodInfo, LUNCH, foodResult.getLunch());
        addFoodsInfoList(listFoodInfo, DINNER, foodResult.getDinner());

        // Breakfast and lunch snacks are merged into one EXTRA_MEAL list, breakfast snacks first;
        // with 3 breakfast and 2 lunch snack combinations, the codes run 1–3 for breakfast snacks
        // and 4–5 for lunch snacks.
        List<List<Food>> listBreakfastMeal = new ArrayList<>();
        if (foodResult.getBreakfast_snack() != null && foodResult.getBreakfast_snack().size() > 0) {
            listBreakfastMeal.addAll(foodResult.getBreakfast_snack());
        }

        if (foodResult.getLunch_snack() != null && foodResult.getLunch_snack().size() > 0) {
            listBreakfastMeal.addAll(foodResult.getLunch_snack());
        }
        addFoodsInfoList(listFoodInfo, EXTRA_MEAL, listBreakfastMeal);
        LogUtil.logV("FoodManager", "setFoodsDataToDb listFoodInfo size:" + listFoodInfo.size());
        GreenDaoManager.saveFoods(listFoodInfo);
    }

    /**
     * Each inner list is one combination, and index i becomes meal_code i+1, so codes start at 1;
     * for example, every food in the second combination gets code 2.
     */
    private void addFoodsInfoList(List<FoodInfo> listFoodInfo, String strMealName, List<List<Food>> listFood) {
        if (listFoodInfo == null || listFood == null || listFood.size() <= 0) {
            return;
        }
        for (int i = 0; i < listFood.size(); i++) {
            List<Food> listMeal = listFood.get(i);
            for (Food food : listMeal) {
                listFoodInfo.add(transFoodData(strMealName, i + 1, food));
            }
        }
    }

    /**
     * food_id is the MD5 of a random UUID, so IDs differ on every import and are not tied to the
     * food's content.
     */
    private FoodInfo transFoodData(String meal_name, int meal_code, Food food) {
        FoodInfo foodInfo = new FoodInfo();
        foodInfo.setFood_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        foodInfo.setMeal_code(meal_code);
        foodInfo.setMeal_name(meal_name);
        foodInfo.setWeight(food.getWeight());
        foodInfo.setCalories(food.getCalories());
        foodInfo.setName(food.getName());
        return foodInfo;
    }

    private int getRandomInRange(int nMax) {
        /** 取整 随机 数 */
        Random rand = new Random();
        // nextInt(nMax) yields 0..nMax-1, and adding 1 gives 1..nMax to match the 1-based meal
        // codes; for nMax 8 the result is 1–8, and nMax must be positive or nextInt throws.
        int nRandom = rand.nextInt(nMax + 1 - 1) + 1;
        LogUtil.logV("FoodManager", "getRandomInRange nMax:" + nMax + "  nRandom:" + nRandom);
        return nRandom;
    }

    /**
     * 随机取其中一组合的 食物
     */
    public List<EatFoodInfo> getRandomMeal(String strMealName) {

        // An unrecognised meal name leaves the size at 0, which returns an empty list.
        int nMaxMealSize = 0;
        if (BREAKFAST.equals(strMealName)) {
            nMaxMealSize = nBreakfastMaxMealSize;
        } else if (LUNCH.equals(strMealName)) {
            nMaxMealSize = nLunchMaxMealSize;
        } else if (DINNER.equals(strMealName)) {
            nMaxMealSize = nDinnerMaxMealSize;
        } else if (EXTRA_MEAL.equals(strMealName)) {
            nMaxMealSize = nExtraMealMaxMealSize;
        }
        List<EatFoodInfo> listFoodInfo = new ArrayList<>();
        if (nMaxMealSize == 0 || context == null) {
            return listFoodInfo;
        }

        int nRandomMeal = getRandomInRange(nMaxMealSize);

        GreenDaoManager.getInstance();
        // Loads every food row whose meal name and meal code match, i.e. one whole combination.
        List<FoodInfo> listCurrentFoodInfo = GreenDaoManager.loadMeal(nRandomMeal, strMealName);
        EatFoodInfo eatFoodInfo;
        String strUnitCal = ViewUtil.getTransText("advice_unit_kcal", context, R.string.advice_unit_kcal);
        String strUnitWeight = ViewUtil.getTransText("advice_unit_g", context, R.string.advice_unit_g);
        if (listCurrentFoodInfo != null) {
            for (FoodInfo foodInfo : listCurrentFoodInfo) {
                // Calories and weight are cast to int, dropping any fraction, and are paired with
                // localized kcal and gram labels.
                eatFoodInfo = new EatFoodInfo(foodInfo.getName(), (int) foodInfo.getCalories(), strUnitCal, (int) foodInfo.getWeight(), strUnitWeight);
                listFoodInfo.add(eatFoodInfo);
            }
        }


        return listFoodInfo;
    }
}
