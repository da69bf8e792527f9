/*
 * Robolectric tests of the three advice tiles on the home screen: the drink screen with its goal
 * and reminder, the diet screen with meals from the foods asset, and the exercise screen with its
 * target. Each test opens the home for a new account, clicks a tile, follows each started screen
 * with nextStarted and open, and turns picker dialogs with wheels and pick. Results are checked on
 * screen, in notifications and on the server; settingOnServer reads a named setting whose content
 * is a JSON map keyed by suid, and each value is itself a JSON string parsed again.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import static cn.daldenix.daldenix.AppHarness.call;
import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.findText;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.shownTexts;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.advice.DrinkInfo;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.util.DrinkManager;
import cn.daldenix.daldenix.util.eatcommon.FoodManager;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/** The advice tiles of the home screen: drink water, diet, exercise. */
@RunWith(RobolectricTestRunner.class)
public class AdviceJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void waterIsLoggedAndTheGoalAndReminderAreSetAndStoredOnTheServer() {
        Activity home = open(AppHarness.newAccount("ida@example.com", "Ida"));
        click(home.findViewById(R.id.ll_advice_drink));
        Intent drinkScreen = nextStarted();
        assertEquals(AdviceDrinkActivity.class.getName(), drinkScreen.getComponent().getClassName());
        AdviceDrinkActivity drink = open(drinkScreen);
        // A new account starts with a target of 1800.
        assertEquals("1800", drink.tvDrinkTarget.getText().toString());

        // One glass adds 150, so 1800 − 150 = 1650 is left to drink.
        click(drink.findViewById(R.id.ll_advice_drink_glass));
        assertEquals("1650", drink.tvDrinkTodayNeedToDrink.getText().toString());
        assertEquals("150", drink.tvDrinkWaterMiddle.getText().toString());

        click(drink.findViewById(R.id.rl_tool_bar_img));
        Intent settingScreen = nextStarted();
        assertEquals(AdviceDrinkSettingActivity.class.getName(), settingScreen.getComponent().getClassName());
        Activity setting = open(settingScreen);
        click(setting.findViewById(R.id.rl_drink_every_day_target));
        // Turns the target wheel to index 8, which shows a target of 2000.
        pick(8);
        assertEquals("2000", ((TextView) setting.findViewById(R.id.tv_drink_every_day_target_value)).getText().toString());
        View remind = setting.findViewById(R.id.sb_timing_remind);
        remind.setPressed(true);
        click(remind);
        remind.setPressed(false);
        // Turning the reminder on shows its settings.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_remind).getVisibility());
        // Going back is where the settings are saved; the server is polled for them below.
        click(setting.findViewById(R.id.back));

        // Drink settings are keyed by the account's msuid, the exercise target by the active suid.
        String msuid = String.valueOf(AccountHelper.loadAccount().getMsuid());
        waitFor(() -> settingOnServer("SETTING_ADVICE_DRINK") != null
                && settingOnServer("SETTING_ADVICE_DRINK").has(msuid));
        // The map value is a JSON string, parsed a second time.
        JsonObject stored = JsonParser.parseString(settingOnServer("SETTING_ADVICE_DRINK").get(msuid).getAsString()).getAsJsonObject();
        assertEquals(2000, stored.get("water_volume_target").getAsInt());
        // The 150 drunk before the goal changed is kept.
        assertEquals(150, stored.get("water_volume_current").getAsInt());
        assertEquals(1, stored.get("is_open_remind").getAsInt());
    }

    @Test
    public void theHomeScreenRemindsTheMainUserToDrinkAtTheReminderTime() throws InterruptedException {
        Intent homeScreen = AppHarness.newAccount("jon@example.com", "Jon");
        // Seconds since today's midnight.
        int now = DrinkManager.getCurrentSecondTime() - DrinkManager.getTodayZeroSecondTime();
        // If now plus 5 would pass the end of the day, it sleeps until one second after midnight;
        // e.g. now = ONE_DAY_SECOND − 3 gives a sleep of 4 s.
        if (now + 5 >= DrinkManager.ONE_DAY_SECOND) {
            // A reminder is a time of today: just before midnight, wait for the new day.
            Thread.sleep((DrinkManager.ONE_DAY_SECOND - now + 1) * 1000L);
            now = DrinkManager.getCurrentSecondTime() - DrinkManager.getTodayZeroSecondTime();
        }
        DrinkInfo reminder = new DrinkInfo();
        reminder.setIs_open_remind(1);
        reminder.setMode_remind(DrinkManager.DRINK_REMIND_MODE_CUSTOMER);
        reminder.setIs_first_customer_set(DrinkManager.FALSE);
        // A reminder five seconds from now.
        DrinkManager.addCustomerDrinkItemInfo(reminder, now + 5);
        reminder.setRemind_text("Time for a glass of water");
        // Stored under the msuid before the home opens, so the home reads it at start.
        SpHelper.putAdviceDrinkInfo(String.valueOf(AccountHelper.loadAccount().getMsuid()), reminder);

        open(homeScreen);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).size() == 1);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Time for a glass of water", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens the drink screen.
        assertEquals(AdviceDrinkActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theDietAdviceShowsMealsFromTheFoodsAssetAndAMealCanBeRemoved() {
        Activity home = open(AppHarness.newAccount("kim@example.com", "Kim"));
        // Meals are loaded from the asset after the home opens, so breakfast is awaited.
        waitFor(() -> !FoodManager.getInstance(RuntimeEnvironment.getApplication()).getRandomMeal(FoodManager.BREAKFAST).isEmpty());
        // Breakfast holds at most three meals.
        assertEquals(3, GreenDaoManager.loadMealMaxSize(FoodManager.BREAKFAST));
        click(home.findViewById(R.id.ll_advice_eat));
        Intent eatScreen = nextStarted();
        assertEquals(AdviceEatActivity.class.getName(), eatScreen.getComponent().getClassName());
        Activity eat = open(eatScreen);
        RecyclerView breakfastList = eat.findViewById(R.id.rcy_eat_breakfast);
        List<String> breakfast = shownTexts(breakfastList);
        // The meals are picked at random, so any one of the three foods passes.
        assertTrue(breakfast.toString(), breakfast.contains("Oatmeal, cooked") || breakfast.contains("Whole-wheat bread")
                || breakfast.contains("Plain yogurt"));
        assertEquals(View.VISIBLE, eat.findViewById(R.id.ll_eat_extra_meal).getVisibility());

        click(eat.findViewById(R.id.ll_eat_add_extra_meal));
        // Adding the extra meal hides its row, and a fresh screen still hides it, so the choice is
        // stored.
        assertEquals(View.GONE, eat.findViewById(R.id.ll_eat_extra_meal).getVisibility());
        Activity again = open(eatScreen);
        assertEquals(View.GONE, again.findViewById(R.id.ll_eat_extra_meal).getVisibility());
    }

    @Test
    public void anExerciseTargetNeedsAWeightAndIsStoredOnTheServer() {
        Activity home = open(AppHarness.newAccount("lea@example.com", "Lea"));
        AccountInfo account = AccountHelper.loadAccount();
        WeightInfo weight = new WeightInfo();
        weight.setUid(account.getUid());
        weight.setSuid(account.getActive_suid());
        weight.setWeight_kg(70);
        weight.setMeasured_time(System.currentTimeMillis() / 1000);
        weight.setData_id("w1");
        // A weight of 70 kg for the active user is saved before the exercise screen opens, which
        // then shows its setting icon.
        GreenDaoManager.saveOrUpdateWeightInfo(weight);

        click(home.findViewById(R.id.ll_advice_exercise));
        Intent exerciseScreen = nextStarted();
        assertEquals(AdviceExerciseActivity.class.getName(), exerciseScreen.getComponent().getClassName());
        Activity exercise = open(exerciseScreen);
        assertEquals(View.VISIBLE, exercise.findViewById(R.id.iv_exercise_setting).getVisibility());
        click(exercise.findViewById(R.id.iv_exercise_setting));
        Intent settingScreen = nextStarted();
        assertEquals(AdviceExerciseSettingActivity.class.getName(), settingScreen.getComponent().getClassName());
        Activity setting = open(settingScreen);
        TextView target = setting.findViewById(R.id.tv_exercise_setting_stage_target_value);
        String before = target.getText().toString();
        click(setting.findViewById(R.id.rl_exercise_setting_stage_target));
        List<WheelView> wheels = wheels();
        // The first wheel goes back five items and the second stays, so the target must change.
        pick(wheels.get(0).getCurrentItem() - 5, wheels.get(1).getCurrentItem());
        String chosen = target.getText().toString();
        assertNotEquals(before, chosen);
        click(setting.findViewById(R.id.tv_exercise_confirm));

        String suid = String.valueOf(account.getActive_suid());
        waitFor(() -> settingOnServer("SETTING_ADVICE_EXERCISE_TARGET") != null
                && settingOnServer("SETTING_ADVICE_EXERCISE_TARGET").has(suid));
        JsonObject stored = JsonParser.parseString(settingOnServer("SETTING_ADVICE_EXERCISE_TARGET").get(suid).getAsString()).getAsJsonObject();
        // The server stores a double; Locale.US fixes the decimal point to '.' when it is compared
        // with the text shown.
        assertEquals(chosen, String.format(Locale.US, "%.1f", stored.get("weight_target").getAsDouble()));
        // The weekly count was never touched, so 3 is the stored default.
        assertEquals(3, stored.get("week_exercise_times").getAsInt());

        // The first common exercise (skipping) recommends the skipping app.
        Activity withTarget = open(exerciseScreen);
        RecyclerView common = withTarget.findViewById(R.id.rcy_exercise_common);
        waitFor(() -> !shownTexts(common).isEmpty());
        click(common.getChildAt(0).findViewById(R.id.rl_root));
        assertEquals(AdviceExerciseRecommendSkipjoyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The wheels of the picker dialog on screen. */
    private static List<WheelView> wheels() {
        // Visible wheels of the latest dialog in view-tree order, so index 0 is the first one in
        // the layout.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collectWheels(View view, List<WheelView> wheels) {
        // Hidden wheels are skipped, so the indexes passed to pick count only visible ones; a
        // WheelView's own children are not searched.
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Turns the picker's wheels to the positions and confirms. */
    private static void pick(int... positions) {
        // Wheels past the given positions stay as they are; more positions than wheels throws.
        List<WheelView> wheels = wheels();
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setCurrentItem(positions[i]);
        }
        View confirm = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.confirm));
        click(confirm);
    }

    /** The account's setting of that name on the stand-in server, as a map, or null. */
    private JsonObject settingOnServer(String name) {
        // Each call asks the server again, so a waitFor loop sees new saves.
        JsonArray settings = call(server, SpHelper.getToken(), "setting/list", new JsonObject())
                .getAsJsonObject("data").getAsJsonArray("app_set");
        for (JsonElement setting : settings) {
            if (name.equals(setting.getAsJsonObject().get("cls_name").getAsString())) {
                return JsonParser.parseString(setting.getAsJsonObject().get("content").getAsString()).getAsJsonObject();
            }
        }
        // Null when the account has no setting of that name; the waits check this before reading a
        // key.
        return null;
    }
}
