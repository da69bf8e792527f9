/*
 * Robolectric tests of the settings screens, each run against a fresh local server. Each test
 * creates an account through AppHarness and opens the main screen or a settings screen. It then
 * taps, clicks or drags views and checks the result in the GreenDao database, in the SpHelper and
 * SPUtils preferences, in the server's account JSON and in the views. The drag() helper feeds the
 * ruler a slow touch sequence so the target-weight value moves by an exact amount.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.row;
import static cn.daldenix.daldenix.AppHarness.serverAccount;
import static cn.daldenix.daldenix.AppHarness.tap;
import static cn.daldenix.daldenix.AppHarness.tapInMine;
import static cn.daldenix.daldenix.AppHarness.text;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.LanguageInfo;
import cn.daldenix.daldenix.mvp.model.entity.TranslationInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.ui.adapter.LanguageListAdapter;
import cn.daldenix.daldenix.widget.RulerView;

import com.blankj.utilcode.util.SPUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** The settings: target weight, units, language, theme colour and the measuring sound. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * The address every test signs up with and the one serverAccount looks the account up by.
     */
    private static final String EMAIL = "ann@example.com";

    /**
     * Started in setUp and stopped in tearDown, so accounts never carry over between tests.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Drags the ruler sideways by the given pixels, slowly enough that it does not fling. */
    private static void drag(View ruler, float dx) {
        // The touch goes down at x = 200 at mid-height, moves by dx one second later, and lifts
        // after two seconds at the same spot. The long gaps keep the speed low, and the final idle
        // lets the ruler settle.
        long t = SystemClock.uptimeMillis();
        float x = 200;
        float y = ruler.getHeight() / 2f;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    @Test
    public void settingTheTargetWeightSavesItAndShowsItAtHome() throws Exception {
        // Home is built through an ActivityController so that it can be paused and stopped while
        // the target screen is open, then restarted to show the saved value.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                AppHarness.newAccount(EMAIL, "Ann")).setup();
        idle();
        MainActivity main = home.get();

        tap(main.findViewById(R.id.main_target_weight));
        Intent intent = nextStarted();
        assertEquals(TargetWeightSettingActivity.class.getName(), intent.getComponent().getClassName());
        home.pause().stop();
        Activity screen = open(intent);
        RulerView ruler = screen.findViewById(R.id.rulerView);
        float before = ruler.currentScale;
        // Negative dx drags left. On a density of 1 this is −40 × 8 = −320 px.
        drag(ruler, -40 * (ruler.getContext().getResources().getDisplayMetrics().density * 8)); // 40 marks of 0.1
        float chosen = ruler.currentScale;
        // Forty marks of 0.1 kg raise the value by 4.0 kg.
        assertEquals(before + 4.0f, chosen, 0.01f);
        assertEquals(String.format(Locale.US, "%.1fkg", chosen), text(screen, R.id.target_result));
        click(screen.findViewById(R.id.btn_confirm_target_weight));
        waitFor(screen::isFinishing);

        long suid = AccountHelper.loadAccount().getActive_suid();
        assertEquals(chosen, GreenDaoManager.loadUser(SpHelper.getUid(), suid).getTarget_weight(), 0.01f);
        // The target must reach both the local user row and the server, as the first user of the
        // account.
        assertEquals(chosen, serverAccount(server, EMAIL).getAsJsonArray("users").get(0).getAsJsonObject()
                .get("target_weight").getAsFloat(), 0.01f);
        // Restarting and resuming home makes it show the new target, which its label must end
        // with.
        home.restart().resume();
        idle();
        assertTrue(text(main, R.id.main_target_weight).endsWith(String.format(Locale.US, "%.1fkg", chosen)));
    }

    @Test
    public void confirmingAnUntouchedTargetInPoundsKeepsIt() {
        open(AppHarness.newAccount(EMAIL, "Ann"));
        AccountInfo account = AccountHelper.loadAccount();
        // A weight unit of 2 is the pound setting, as the units test below shows by tapping the
        // pound row and waiting for 2.
        account.setWeight_unit(2);
        GreenDaoManager.saveOrUpdateAccount(account);
        User user = GreenDaoManager.loadUser(account.getUid(), account.getActive_suid());
        user.setTarget_weight(70f);
        GreenDaoManager.saveOrUpdateUser(user);

        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), TargetWeightSettingActivity.class));
        click(screen.findViewById(R.id.btn_confirm_target_weight));
        waitFor(screen::isFinishing);

        // The test checks that confirming without touching the ruler keeps 70 kg, within 0.05 kg
        // rather than the 0.01 used elsewhere.
        assertEquals(70f, GreenDaoManager.loadUser(account.getUid(), account.getActive_suid()).getTarget_weight(), 0.05f);
    }

    @Test
    public void choosingUnitsStoresAndSendsThem() {
        MainActivity main = open(AppHarness.newAccount(EMAIL, "Ann"));
        tapInMine(main, R.id.rcy_setting, R.string.setting_unit);
        Intent intent = nextStarted();
        assertEquals(UnitSettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity units = open(intent);
        // A new account starts with kilograms ticked.
        assertEquals(View.VISIBLE, units.findViewById(R.id.iv_unit_kg).getVisibility());

        click(units.findViewById(R.id.rl_unit_lb));
        // The user's second tap comes after the first choice has reached the server.
        waitFor(() -> serverAccount(server, EMAIL).getAsJsonObject("account").get("weight_unit").getAsInt() == 2);
        // A ruler unit of 1 is the setting the inch row stores, and it is also written as
        // height_unit in SPUtils.
        click(units.findViewById(R.id.rl_unit_inch));

        assertEquals(View.VISIBLE, units.findViewById(R.id.iv_unit_lb).getVisibility());
        assertEquals(View.GONE, units.findViewById(R.id.iv_unit_kg).getVisibility());
        assertEquals(View.VISIBLE, units.findViewById(R.id.iv_unit_inch).getVisibility());
        assertEquals(2, AccountHelper.loadAccount().getWeight_unit());
        assertEquals(1, AccountHelper.loadAccount().getRuler_unit());
        assertEquals(1, SPUtils.getInstance().getInt("height_unit"));
        // The ruler unit reaches the server after the click, so the test waits for it. The weight
        // unit set earlier must still be 2.
        waitFor(() -> serverAccount(server, EMAIL).getAsJsonObject("account").get("ruler_unit").getAsInt() == 1);
        assertEquals(2, serverAccount(server, EMAIL).getAsJsonObject("account").get("weight_unit").getAsInt());
    }

    @Test
    public void choosingALanguageRelabelsTheApp() {
        MainActivity main = open(AppHarness.newAccount(EMAIL, "Ann"));
        // The translation table as the server delivers it.
        TranslationInfo sprache = new TranslationInfo();
        // A German translation is saved for the key "language" before the screen opens, so the
        // relabelled title can come from it.
        sprache.setLanguage("de");
        sprache.setKey("language");
        sprache.setValue("Sprache");
        GreenDaoManager.saveTranslation(Collections.singletonList(sprache));

        tapInMine(main, R.id.rcy_setting, R.string.language);
        Intent intent = nextStarted();
        assertEquals(LanguageSettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = open(intent);
        RecyclerView list = screen.findViewById(R.id.rcy_language_setting);
        View german = row(list, "Deutsch");
        click(german);

        assertEquals("de", SpHelper.getLanguage());
        // The choice is stored in SpHelper and also changes the default locale.
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("Sprache", text(screen, R.id.toolbar_title));
        // Deutsch is now the one ticked.
        for (LanguageInfo language : ((LanguageListAdapter) list.getAdapter()).getData()) {
            // After the choice, only the entry with code "de" is marked as chosen.
            assertEquals(language.getName(), "de".equals(language.getCode()), language.isChoose());
        }
    }

    @Test
    public void choosingAThemeColourTintsTheScreens() throws Exception {
        open(AppHarness.newAccount(EMAIL, "Ann"));
        SystemSettingActivity settings = open(new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class));
        tap(settings.findViewById(R.id.setting_theme)); // the settings rows drop a tap that follows another within 500 ms
        Intent intent = nextStarted();
        assertEquals(ThemeActivity.class.getName(), intent.getComponent().getClassName());
        Activity theme = open(intent);
        RecyclerView colours = theme.findViewById(R.id.rcy_color);
        // The test waits until a third swatch is laid out so that getChildAt(2) exists.
        waitFor(() -> colours.getChildCount() > 2);
        click(colours.getChildAt(2));

        // The third swatch stores theme_color3 both as a resource id and as its resolved colour.
        assertEquals(R.color.theme_color3, SpHelper.getThemeRezColor());
        int colour = ContextCompat.getColor(theme, R.color.theme_color3);
        assertEquals(colour, SpHelper.getThemeColor());
        // The colour applied is the one the picked swatch showed; a screen opened now is drawn in it.
        Activity units = open(new Intent(theme, UnitSettingActivity.class));
        assertEquals(colour, ((TextView) units.findViewById(R.id.unit_kg)).getCurrentTextColor());
    }

    @Test
    public void theMeasuringSoundSwitchIsStored() {
        MainActivity main = open(AppHarness.newAccount(EMAIL, "Ann"));
        click(main.findViewById(R.id.rl_main_mine));
        RecyclerView settings = main.findViewById(R.id.rcy_setting);
        String text = main.getString(R.string.key_measure_sounds);
        // The settings rows fill in after the Mine tab opens, so the test waits until the sound
        // row is present.
        waitFor(() -> row(settings, text) != null);
        SwitchButton sound = row(settings, text).findViewById(R.id.sb_measure_sound);
        assertEquals(View.VISIBLE, sound.getVisibility());
        // For a new account, the sound switch starts on.
        assertTrue(sound.isChecked());

        click(sound);
        // Each click flips the stored setting, and the test waits for the preference to change
        // before checking the switch.
        waitFor(() -> !SpHelper.isPlaySounds());
        assertFalse(sound.isChecked());
        click(sound);
        waitFor(SpHelper::isPlaySounds);
    }
}
