/*
 * Tests linking the account to Fitbit, Google Fit and Samsung Health, and the developer screen
 * that sets the body-fat algorithm, under Robolectric against a local server started for each
 * test, with SpHelper's Fitbit API base pointed at that server. Each test creates an account,
 * opens the link's screen and plays the outside step by calling the screen's callback or
 * delivering an activity result, then checks the switch, the latest toast, SpHelper or SPUtils
 * values, the local database and the server account. The weighing tests bind first, then call
 * phoneReady, open home, deliver a scale reading through ICDeviceManager and poll until the record
 * reaches both the server and the linked service.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.latestToast;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.serverAccount;
import static cn.daldenix.daldenix.AppHarness.tap;
import static cn.daldenix.daldenix.AppHarness.tapInMine;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ICGoogleFitUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.api.Api;
import cn.daldenix.daldenix.mvp.model.entity.UserAccess;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.test.BfaActivity;
import cn.daldenix.daldenix.test.TestNewUiAc;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import standin.server.StandInServer;

/**
 * Fitbit, Google Fit and Samsung Health sync, and the developer's body-fat algorithm switch. The
 * browser and token steps of Fitbit's sign-in and Google's permission screen are outside the app:
 * the tests hand the app what those steps hand it.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthSyncJobsTest {

    /**
     * Every test uses this address: serverAccount and fitbitLogs look the account up by it, so it
     * must match the account newAccount creates.
     */
    private static final String EMAIL = "fit@example.com";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started again for each test; the Fitbit base below is built from this instance's port,
        // so it has to come after startServer.
        server = AppHarness.startServer();
        // Fitbit's own endpoints (token status, revoke) are asked of the stand-in too.
        SpHelper.putString("FitbitApi", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ------------------------------------------------------------------ helpers

    /** The "enable" of the account's FitbitSetting on the server, or -1 if it has none. */
    private int serverFitbitEnable() throws Exception {
        // Walks users_setting on the server account; content is itself a JSON string, so it is
        // parsed a second time to read enable, e.g. content {"enable":1} gives 1.
        for (JsonElement e : serverAccount(server, EMAIL).getAsJsonArray("users_setting")) {
            JsonObject s = e.getAsJsonObject();
            if ("FitbitSetting".equals(s.get("cls_name").getAsString())) {
                return JsonParser.parseString(s.get("content").getAsString()).getAsJsonObject().get("enable").getAsInt();
            }
        }
        // -1 means no FitbitSetting entry exists at all, which is different from one kept with
        // enable 0.
        return -1;
    }

    /** What the token exchange hands the Fitbit screen after the user allowed access. */
    private static UserAccess fitbitAccess() {
        // The fields the app keeps from the exchange; the access token is later compared with
        // SpHelper.getFitbitToken().
        UserAccess access = new UserAccess();
        access.setUserId("FB1234");
        access.setAccessToken("fitbit-access-1");
        access.setRefreshToken("fitbit-refresh-1");
        // Expiry is eight hours ahead (8 * 3600_000 ms), so the token is still valid while the
        // test runs.
        access.setExpirationDate(System.currentTimeMillis() + 8 * 3600_000L);
        access.setScope("weight");
        access.setStatus("valid_token");
        return access;
    }

    private static boolean fitbitBound() {
        // Read from the local account record for the signed-in uid, not from the server.
        return GreenDaoManager.loadAccountInfo(SpHelper.getUid()).isFitbitBound();
    }

    // ------------------------------------------------------------------ Fitbit

    @Test
    public void fitbitBindsFromTheMineTabAndUnbinds() throws Exception {
        Activity home = open(AppHarness.newAccount(EMAIL, "Ann"));
        tapInMine(home, R.id.rcy_setting, R.string.fit_bit);
        FitBitActivity fitbit = open(nextStarted());
        CompoundButton toggle = fitbit.findViewById(R.id.switch_btn);
        assertFalse(toggle.isChecked());

        // The user allowed access in the browser and the code was exchanged for tokens.
        fitbit.onResult(null, null, fitbitAccess());
        // The bind completes asynchronously, so the local flag is polled before the toast, switch,
        // stored token and server setting are checked.
        waitFor(HealthSyncJobsTest::fitbitBound);

        assertEquals(fitbit.getString(R.string.bind_succeseful), latestToast());
        assertTrue(toggle.isChecked());
        assertEquals("fitbit-access-1", SpHelper.getFitbitToken());
        assertEquals(1, serverFitbitEnable());

        // Clicking the checked switch unbinds; the wait needs both the unbind toast and an emptied
        // token before the rest is checked.
        click(toggle);
        String unbound = fitbit.getString(R.string.fit_bit_unbind_success);
        waitFor(() -> unbound.equals(latestToast()) && SpHelper.getFitbitToken().isEmpty());

        assertFalse(toggle.isChecked());
        assertFalse(fitbitBound());
        assertEquals(0, serverFitbitEnable());
        // After unbinding, the refresh token reads back as an empty string.
        assertEquals("", SpHelper.getFitbitReFreshToken());
    }

    @Test
    public void aRefusedFitbitBindLeavesTheSwitchOff() throws Exception {
        Activity home = open(AppHarness.newAccount(EMAIL, "Ann"));
        tapInMine(home, R.id.rcy_setting, R.string.fit_bit);
        FitBitActivity fitbit = open(nextStarted());
        CompoundButton toggle = fitbit.findViewById(R.id.switch_btn);
        // The switch is turned on first, so the test shows that the failed bind turns it back off.
        toggle.setChecked(true);

        // An exchange that gave no access token: the server refuses to keep it.
        UserAccess access = fitbitAccess();
        // Only the access token differs from a successful exchange.
        access.setAccessToken(null);
        fitbit.onResult(null, null, access);
        String failed = fitbit.getString(R.string.bind_failed);
        waitFor(() -> failed.equals(latestToast()));

        assertFalse(toggle.isChecked());
        assertFalse(fitbitBound());
        // -1 shows the refused bind wrote no FitbitSetting to the server, not even one with enable
        // 0.
        assertEquals(-1, serverFitbitEnable());
    }

    @Test
    public void fitbitFaqOpensInTheWebView() throws Exception {
        open(AppHarness.newAccount(EMAIL, "Ann"));
        // Home is opened first so the account is signed in; the Fitbit screen itself is started by
        // an explicit Intent rather than from the Mine tab.
        FitBitActivity fitbit = open(new Intent(RuntimeEnvironment.getApplication(), FitBitActivity.class));

        click(fitbit.findViewById(R.id.tv3));
        Intent faq = nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), faq.getComponent().getClassName());
        BaseWebViewActivity<?> page = open(faq);

        // The URL last loaded into the web view must be the Fitbit FAQ address from Api.
        assertEquals(Api.APP_FAQ_FIT, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aMainUserWeightGoesToFitbit() throws Exception {
        Intent homeIntent = AppHarness.newAccount(EMAIL, "Ann");
        // Fitbit is bound before home ever opens; homeIntent is kept and opened later, after
        // phoneReady.
        FitBitActivity fitbit = open(new Intent(RuntimeEnvironment.getApplication(), FitBitActivity.class));
        fitbit.onResult(null, null, fitbitAccess());
        waitFor(HealthSyncJobsTest::fitbitBound);

        AppHarness.phoneReady();
        open(homeIntent);
        stepOnTheScale();
        // At least two logs are awaited, one with weight and one with fat; the loop keeps the last
        // log of each kind.
        waitFor(() -> server.fitbitLogs(EMAIL).size() >= 2);

        JsonObject weight = null;
        JsonObject fat = null;
        for (JsonObject log : server.fitbitLogs(EMAIL)) {
            if (log.has("weight")) {
                weight = log;
            } else if (log.has("fat")) {
                fat = log;
            }
        }
        // 70.25 is the kilogram weight stepOnTheScale delivers, so the weight log must carry it to
        // within 0.001, while fat only has to be positive.
        assertEquals(70.25, weight.get("weight").getAsDouble(), 0.001);
        assertTrue(fat.get("fat").getAsDouble() > 0);
    }

    // ------------------------------------------------------------------ Google Fit

    /** The permission screen the Google Fit screen opened for its result. */
    private static Intent googleAsked(GoogleFitActivity fit) {
        // Takes queued start-for-result records one by one, dropping those with other request
        // codes, and returns the first Intent with the Google Fit permission code; the dropped
        // records are gone, and the method fails if none matched.
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(fit).getNextStartedActivityForResult()) != null) {
            if (started.requestCode == GoogleFitActivity.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
                return started.intent;
            }
        }
        throw new AssertionError("Google's permission screen was not opened");
    }

    @Test
    public void googleFitSwitchAsksGoogleAndShowsItsRefusal() throws Exception {
        Activity home = open(AppHarness.newAccount(EMAIL, "Ann"));
        tapInMine(home, R.id.rcy_setting, R.string.google_fit);
        GoogleFitActivity fit = open(nextStarted());
        CompoundButton toggle = fit.findViewById(R.id.switch_btn);
        assertFalse(toggle.isChecked());

        // In these Google Fit tests the switch is set pressed before each click, as a touch would
        // leave it.
        toggle.setPressed(true);
        click(toggle);
        Intent ask = googleAsked(fit);
        // Google's screen comes back without permission.
        shadowOf(fit).receiveResult(ask, Activity.RESULT_CANCELED, null);
        // idle() runs the main looper so the handling of the result, toast included, finishes
        // before the checks.
        idle();

        assertEquals(fit.getString(R.string.bind_failed), latestToast());
        assertFalse(toggle.isChecked());
        // The bind type is only checked not to be 1, the value a granted request stores in the
        // next test; the Google login row stays visible after the refusal.
        assertNotEquals(1, SPUtils.getInstance().getInt("GoogleBindType"));
        assertEquals(View.VISIBLE, fit.findViewById(R.id.rl_google_login).getVisibility());
    }

    @Test
    public void googleFitSwitchedOffIsStoredAndKeptOff() throws Exception {
        open(AppHarness.newAccount(EMAIL, "Ann"));
        GoogleFitActivity fit = open(new Intent(RuntimeEnvironment.getApplication(), GoogleFitActivity.class));
        CompoundButton toggle = fit.findViewById(R.id.switch_btn);
        toggle.setPressed(true);
        click(toggle);
        // Google granted the permissions.
        shadowOf(fit).receiveResult(googleAsked(fit), Activity.RESULT_OK, null);
        idle();
        assertTrue(toggle.isChecked());
        // GoogleBindType becomes 1 after the grant and 2 once the switch is turned off.
        assertEquals(1, SPUtils.getInstance().getInt("GoogleBindType"));
        assertEquals(fit.getString(R.string.bind_succeseful), latestToast());

        toggle.setPressed(true);
        click(toggle);

        assertEquals(2, SPUtils.getInstance().getInt("GoogleBindType"));
        // A new screen opened after switching off starts with the switch unchecked, so the off
        // state holds when the screen is opened again.
        GoogleFitActivity again = open(new Intent(RuntimeEnvironment.getApplication(), GoogleFitActivity.class));
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_btn)).isChecked());
    }

    /** Steps on the scale: 70.25 kg with an impedance, until the app keeps the result. */
    private static void stepOnTheScale() {
        ICDevice scale = new ICDevice();
        scale.setMacAddr("C8:1F:66:A1:B2:C3");
        // A stabilized reading with impedance 520 and time in seconds; the weighing tests below
        // expect a positive body fat from it.
        ICWeightData data = new ICWeightData();
        data.isStabilized = true;
        data.weight_kg = 70.25;
        data.weight_lb = 154.9;
        data.kg_scale_division = 1;
        data.time = System.currentTimeMillis() / 1000;
        data.imp = 520;
        // Delivered through ICDeviceManager for a device with this MAC; the main looper is then
        // moved on four seconds of virtual time, one more than the three-second wait.
        ICDeviceManager.shared().deliverReading(scale, data);
        // The app waits three seconds for balance data before it keeps the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Steps on the scale; returns the record the app stored for the weighing once the server has it. */
    private static WeightInfo weighAndWaitForTheRecord() {
        stepOnTheScale();
        long uid = SpHelper.getUid();
        // Polls until the uid has at least one stored record and the record at index 0 has
        // synchronize 0, which is then returned as this weighing.
        waitFor(() -> !GreenDaoManager.loadWeightDataByUid(uid).isEmpty()
                && GreenDaoManager.loadWeightDataByUid(uid).get(0).getSynchronize() == 0);
        return GreenDaoManager.loadWeightDataByUid(uid).get(0);
    }

    /** The values of the field that Google Fit holds in points of the type at the time. */
    private static List<Float> googleFitValues(DataType type, Field field, long millis) {
        // Reads every data set of the type through the Fitness history client for the last
        // signed-in account and keeps the field's value from points whose start time equals millis
        // exactly; the list is empty when none match, so callers poll on emptiness.
        List<Float> values = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (DataSet set : Fitness.getHistoryClient(app, GoogleSignIn.getLastSignedInAccount(app)).readData(type).getResult()) {
            for (DataPoint point : set.getDataPoints()) {
                if (point.getStartTime(TimeUnit.MILLISECONDS) == millis) {
                    values.add(point.getValue(field).asFloat());
                }
            }
        }
        return values;
    }

    /**
     * What Google's permission screen leaves when the user allows the app's request: a signed-in
     * account granted the scopes asked for, in play-services-auth's own sign-in store (only its
     * internal API writes it). Returns that store.
     */
    private static zbn googleAllows(Activity fit) throws ReflectiveOperationException {
        // mFitnessOptions is private in ICGoogleFitUtil, so it is read by reflection from the
        // singleton; the account built from it yields the scopes the app requests, and those
        // scopes go on the account written below.
        java.lang.reflect.Field asked = ICGoogleFitUtil.class.getDeclaredField("mFitnessOptions");
        asked.setAccessible(true);
        Set<Scope> scopes = GoogleSignIn.getAccountForExtension(fit,
                (FitnessOptions) asked.get(ICGoogleFitUtil.getInstance())).getRequestedScopes();
        zbn signIns = zbn.zbc(fit);
        signIns.zbe(GoogleSignInOptions.DEFAULT_SIGN_IN,
                GoogleSignInAccount.zaa("1001", null, EMAIL, "Ann", null, null, null, 0L, "1001", scopes));
        return signIns;
    }

    @Test
    public void aMainUserWeighingGoesToGoogleFit() throws Exception {
        Intent homeIntent = AppHarness.newAccount(EMAIL, "Ann");
        GoogleFitActivity fit = open(new Intent(RuntimeEnvironment.getApplication(), GoogleFitActivity.class));
        CompoundButton toggle = fit.findViewById(R.id.switch_btn);
        toggle.setPressed(true);
        click(toggle);
        Intent ask = googleAsked(fit);
        // googleAllows runs before the result is delivered, so the store already holds the account
        // when the screen handles RESULT_OK; the finally block undoes it even if an assertion
        // fails.
        zbn signIns = googleAllows(fit);
        try {
            shadowOf(fit).receiveResult(ask, Activity.RESULT_OK, null);
            idle();
            assertTrue(toggle.isChecked());

            AppHarness.phoneReady();
            open(homeIntent);
            WeightInfo saved = weighAndWaitForTheRecord();
            // Measured time is in seconds while Google Fit points are matched in milliseconds,
            // e.g. 1000 s becomes 1000000 ms.
            long millis = saved.getMeasured_time() * 1000L;
            // The body-fat point is polled; once it is there, weight and body fat must each be
            // exactly one point equal to the record's values as floats.
            waitFor(() -> !googleFitValues(DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, millis).isEmpty());

            assertTrue(saved.getBfr() > 0);
            assertEquals(Collections.singletonList((float) saved.getWeight_kg()),
                    googleFitValues(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, millis));
            assertEquals(Collections.singletonList((float) saved.getBfr()),
                    googleFitValues(DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, millis));
        } finally {
            // Signed out again: the sign-in store outlives the test.
            signIns.zbd();
        }
    }

    // ------------------------------------------------------------------ Samsung Health

    @Test
    public void samsungHealthFromSettingsConnectsAndAWeighingReachesIt() throws Exception {
        Intent homeIntent = AppHarness.newAccount(EMAIL, "Ann");
        SystemSettingActivity settings = open(new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class));
        tap(settings.findViewById(R.id.samsung_health));
        Intent next = nextStarted();
        assertEquals(SamsungHealthActivity.class.getName(), next.getComponent().getClassName());
        SamsungHealthActivity samsung = open(next);
        CompoundButton toggle = samsung.findViewById(R.id.switch_btn);
        assertFalse(toggle.isChecked());

        click(toggle);
        // The bind flag in SpHelper is polled because connecting finishes asynchronously, and the
        // switch is checked only after it is set.
        waitFor(SpHelper::getSamsungHealthSBind);
        assertTrue(toggle.isChecked());

        // Home connects again as it opens, then the weighing is written there.
        AppHarness.phoneReady();
        open(homeIntent);
        WeightInfo saved = weighAndWaitForTheRecord();
        // Records of the weight type are read back through a HealthDataResolver built with null
        // arguments and kept only when start_time matches the weighing in milliseconds.
        HealthDataResolver store = new HealthDataResolver(null, null);
        List<HealthData> records = new ArrayList<>();
        waitFor(() -> {
            // Cleared on each poll so only the latest read remains; exactly one matching record is
            // then required.
            records.clear();
            for (HealthData record : store.read("com.samsung.health.weight")) {
                if (record.getLong("start_time") == saved.getMeasured_time() * 1000L) {
                    records.add(record);
                }
            }
            return !records.isEmpty();
        });

        assertEquals(1, records.size());
        assertEquals((float) saved.getWeight_kg(), records.get(0).getFloat("weight"), 0f);
        // The app writes body fat rounded to one decimal.
        assertTrue(saved.getBfr() > 0);
        // Body fat may differ by up to 0.05, half the one-decimal rounding step, e.g. 21.37
        // written as 21.4 differs by 0.03.
        assertEquals(saved.getBfr(), records.get(0).getFloat("body_fat"), 0.05);
    }

    // ------------------------------------------------------------------ body-fat algorithm

    @Test
    public void theDeveloperPicksTheBodyFatAlgorithm() throws Exception {
        // The home Intent newAccount returns is never opened; the developer screen is started
        // directly for the account it sets up.
        AppHarness.newAccount(EMAIL, "Ann");
        TestNewUiAc tools = open(new Intent(RuntimeEnvironment.getApplication(), TestNewUiAc.class));
        click(tools.findViewById(R.id.setting_bfa_change));
        Intent next = nextStarted();
        assertEquals(BfaActivity.class.getName(), next.getComponent().getClassName());
        BfaActivity bfa = open(next);

        // Choosing rbt5 stores algorithm type 4; the screen then finishes itself, and the value
        // must reach SpHelper, the local account record and the server account.
        click(bfa.findViewById(R.id.rbt5));
        waitFor(bfa::isFinishing);

        assertEquals(4, SpHelper.calStanType());
        assertEquals(4, GreenDaoManager.loadAccountInfo(SpHelper.getUid()).getBfa_type());
        assertEquals(4, serverAccount(server, EMAIL).getAsJsonObject("account").get("bfa_type").getAsInt());
    }
}
