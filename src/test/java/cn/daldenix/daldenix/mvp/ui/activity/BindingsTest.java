/*
 * Checks screens whose ButterKnife bindings are written by hand, by tapping each bound control and
 * checking the screen or state it leads to. The settings rows are walked in a fixed order, each
 * tap followed by taking its started Intent; other tests cover the sound switch and the
 * language-dependent rows, logout from settings, the Mine fragment hosted in a bare
 * FragmentActivity, and the login screen reached from the app's launch intent. Each test creates
 * its account on a server started fresh before it and stopped after it.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.tap;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountBindEmailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountModifyEmailStep1Activity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackListAndHistoryActivity;
import cn.daldenix.daldenix.mvp.ui.fragment.MineFragment;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/**
 * Screens whose ButterKnife bindings were written by hand: the legacy settings screen and Mine
 * page, and the login screen whose handler names its controls by number.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * A new server per test, so the accounts created with different addresses never meet.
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

    /**
     * Compares only the class name of the started component; extras are checked separately where
     * they matter.
     */
    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static SystemSettingActivity openSettings() {
        return open(new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class));
    }

    @Test
    public void eachSettingsRowOpensItsScreen() throws Exception {
        AppHarness.newAccount("rows@example.com", "Ann");
        SystemSettingActivity settings = openSettings();
        // A LinkedHashMap keeps insertion order, so the rows are tapped in the listed order and
        // each tap is paired with the next started intent.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.setting_unit, UnitSettingActivity.class);
        rows.put(R.id.setting_theme, ThemeActivity.class);
        rows.put(R.id.setting_target_weight, TargetWeightSettingActivity.class);
        rows.put(R.id.setting_my_advice, MyDeviceActivity.class);
        rows.put(R.id.setting_pin, PinActivity.class);
        rows.put(R.id.google_fit, GoogleFitActivity.class);
        rows.put(R.id.samsung_health, SamsungHealthActivity.class);
        rows.put(R.id.fit_bit, FitBitActivity.class);
        rows.put(R.id.language, LanguageSettingActivity.class);
        rows.put(R.id.feedback, FeedbackListAndHistoryActivity.class);
        rows.put(R.id.setting_modify_psw, ModifyPswActivity.class);
        rows.put(R.id.setting_delete_acc, AccountDelActivity.class);
        rows.put(R.id.setting_about_us, AboutUsActivity.class);
        // The e-mail row's target depends on the stored address: an empty or blank one opens the
        // bind screen, any other opens the modify flow.
        rows.put(R.id.setting_modify_email, SpHelper.getEmail().trim().isEmpty()
                ? AccountBindEmailActivity.class : AccountModifyEmailStep1Activity.class);

        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            tap(settings.findViewById(row.getKey()));
            // Each tap must start exactly its screen; an unconsumed extra intent would shift every
            // later check.
            assertOpens(row.getValue(), nextStarted());
        }
    }

    @Test
    public void settingsKeepTheSoundSwitchAndHideHealthRowsInChinese() {
        AppHarness.newAccount("rules@example.com", "Ann");
        // With English, the health rows are shown.
        SPUtils.getInstance().put("language", "en");
        SystemSettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.google_fit).getVisibility());
        CompoundButton sound = settings.findViewById(R.id.sb_measure_sound);
        boolean before = SpHelper.isPlaySounds();
        click(sound);
        // One click flips the stored sound preference whichever way it started.
        assertNotEquals(before, SpHelper.isPlaySounds());

        SPUtils.getInstance().put("language", "zh_hans");
        // The screen is reopened so that it reads the Chinese setting when it is built.
        settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.google_fit).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.samsung_health).getVisibility());
        // The reopened switch shows the flipped value, so the change was stored and not only
        // shown.
        assertEquals(!before, ((CompoundButton) settings.findViewById(R.id.sb_measure_sound)).isChecked());
    }

    @Test
    public void logOutFromSettingsReturnsToTheStart() throws Exception {
        AppHarness.newAccount("out@example.com", "Ann");
        SystemSettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.tv_log_out));
        // The confirmation is the most recent dialog, opened by the logout tap.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.md_button_positive));
        waitFor(settings::isFinishing);

        assertOpens(RSLaunchActivity.class, nextStarted());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        // Logout clears the token to "", sets isLogin false and the uid to 0.
        assertEquals(0L, SpHelper.getUid());
    }

    @Test
    public void legacyMinePageShowsTheUserAndOpensItsScreens() throws Exception {
        AppHarness.newAccount("mine@example.com", "Ann");
        // A plain FragmentActivity hosts the Mine fragment so that it runs without the main
        // screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = MineFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before idle and the
        // lookups.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        idle();

        assertEquals("Ann", ((TextView) host.findViewById(R.id.user_name)).getText().toString());
        tap(host.findViewById(R.id.system_setting));
        assertOpens(SystemSettingActivity.class, nextStarted());
        tap(host.findViewById(R.id.device_manager));
        assertOpens(MyDeviceActivity.class, nextStarted());
        tap(host.findViewById(R.id.add_member));
        Intent add = nextStarted();
        assertOpens(FillUserInfoActivity.class, add);
        // Adding a member opens the profile form with type 51.
        assertEquals(51, add.getIntExtra("type", 0));
    }

    @Test
    public void loginScreenControlsBoundByNumberWork() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = open(launch);
        View toLogin = launcher.findViewById(R.id.tv_login);
        waitFor(() -> toLogin.getVisibility() == View.VISIBLE);
        click(toLogin);
        Intent loginIntent = nextStarted();
        assertOpens(LoginActivity.class, loginIntent);
        LoginActivity login = open(loginIntent);

        View agree = login.findViewById(R.id.iv_ckb);
        // The current state is recorded first, so the check holds whether the box starts ticked or
        // not.
        boolean agreed = agree.isSelected();
        tap(agree);
        assertEquals(!agreed, agree.isSelected());
        tap(login.findViewById(R.id.tv_login_account));
        assertOpens(ForgetPswActivity.class, nextStarted());
        tap(login.findViewById(R.id.tool_right_tv));
        assertOpens(RegisterStepOneActivity.class, nextStarted());
        // By the end of the test, after the register tap, the login screen is finishing.
        assertTrue(login.isFinishing());
    }
}
