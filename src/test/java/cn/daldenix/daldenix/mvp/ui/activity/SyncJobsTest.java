/*
 * Robolectric tests that check the home screen keeps local storage and the session in step with
 * the server. Each test starts a fresh server in setUp, creates a signed-in account through
 * AppHarness.newAccount, changes state on the server or on the phone, opens MainActivity, then
 * polls with waitFor until the database, the preferences or the server show the expected result.
 * The helpers serverTakes and serverWeights query the server directly with a given token, so
 * results are checked on both sides. The push tests create JWebSocketClientService through
 * Robolectric and register its binder by hand before the home starts, because Robolectric does not
 * bind real services.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.call;
import static cn.daldenix.daldenix.AppHarness.json;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.socket.JWebSocketClientService;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import standin.server.StandInServer;

/** The home screen keeps the session and the data in step with the server (jobs 53 and the push channel). */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /**
     * A new server for each test; keeping it in a field lets tearDown stop it even after a failed
     * assertion.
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
     * A token counts as accepted when a harmless read returns code 0; any other code, such as the
     * one for an expired token, gives false.
     */
    private boolean serverTakes(String token) {
        return call(server, token, "setting/list", new JsonObject()).get("code").getAsInt() == 0;
    }

    /** The account's weights the server holds, by value in kg. */
    private JsonArray serverWeights(String token) {
        // start_time 0 asks for data from the earliest time, so the array holds every weight the
        // account has on the server.
        return call(server, token, "data/sync", json("start_time", 0))
                .getAsJsonObject("data").getAsJsonArray("weight_list");
    }

    @Test
    public void theHomeLoadsTheAccountSettingsAndAScaleBoundOnAnotherPhone() throws Exception {
        Intent home = AppHarness.newAccount("sam@example.com", "Sam");
        String token = SpHelper.getToken();
        // The setting and the binding are made on the server before the home opens, so only the
        // home's first sync can bring them to the phone.
        call(server, token, "setting/save", json("cls_name", "KODeviceAlgorithmDic", "content", "{\"D7\":\"2401\"}"));
        call(server, token, "device/bind", json("mac", "C8:47:8C:11:22:33", "name", "FS1",
                "device_type", 2, "communication_type", 1));

        open(home);
        long uid = SpHelper.getUid();
        // The device list is filled after open returns, so the test polls; the asserts below
        // expect the settings to have arrived by the same point.
        waitFor(() -> GreenDaoManager.loadAccountBindDevices(uid).size() == 1);

        assertEquals("C8:47:8C:11:22:33", GreenDaoManager.loadAccountBindDevices(uid).get(0).getMac());
        assertEquals("{\"D7\":\"2401\"}", SpHelper.getString("DevBfaMap"));
        // The stored sync interval is 60, the minute-long timer that the push test below relies
        // on.
        assertEquals(60, SpHelper.getSysIntervalTime());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheNewOneKept() throws Exception {
        Intent home = AppHarness.newAccount("tom@example.com", "Tom");
        // The refresh token from sign-in is kept so the test can later check that it was replaced
        // as well.
        String refresh = SPUtils.getInstance().getString("refresh_token");
        // Only the access token is spoiled, so the home's first requests fail while the refresh
        // token still works.
        SPUtils.getInstance().put("token", "expired0token");

        MainActivity main = open(home);
        // Each request the old token failed asks for a refresh: the stored pair settles on one the
        // server takes.
        waitFor(() -> !"expired0token".equals(SpHelper.getToken())
                && !refresh.equals(SPUtils.getInstance().getString("refresh_token"))
                && serverTakes(SpHelper.getToken()));
        // The uid survives and the home stays open, which tells this case apart from the refused
        // refresh below.
        assertTrue(SpHelper.getUid() > 0);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aRefusedRefreshEndsTheSessionOnThePhone() throws Exception {
        Intent home = AppHarness.newAccount("una@example.com", "Una");
        // Both tokens are spoiled here, so the refresh request itself is refused.
        SPUtils.getInstance().put("token", "expired0token");
        SPUtils.getInstance().put("refresh_token", "expired0refresh");

        MainActivity main = open(home);
        // The first activity the app starts after the refusal must be the launch screen.
        Intent launch = nextStarted();

        assertEquals(RSLaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(0, SpHelper.getUid());
        assertTrue(main.isFinishing());
    }

    @Test
    public void weightsNotYetSentAreUploadedWhenTheHomeComesBack() throws Exception {
        Intent home = AppHarness.newAccount("val@example.com", "Val");
        // The controller is kept so the same activity can later go through a stop and a restart;
        // setup runs it through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        AccountInfo account = AccountHelper.loadAccount();
        WeightInfo weight = new WeightInfo();
        weight.setUid(account.getUid());
        weight.setSuid(account.getActive_suid());
        weight.setData_id("offline-1");
        weight.setWeight_kg(65.2);
        // Ten minutes ago, in seconds since the epoch.
        weight.setMeasured_time(System.currentTimeMillis() / 1000 - 600);
        weight.setSynchronize(1);
        // The row goes in after the first start, so only the return to the home can upload it.
        GreenDaoManager.insertWeightData(weight);

        // This sequence sends the activity through onRestart, the path under test.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> GreenDaoManager.loadWeightDataNotSyn(account.getUid(), account.getActive_suid()).isEmpty());

        JsonArray onServer = serverWeights(SpHelper.getToken());
        // Exactly one weight on the server shows the row went up once and was not duplicated.
        assertEquals(1, onServer.size());
        assertEquals(65.2, onServer.get(0).getAsJsonObject().get("weight_kg").getAsDouble(), 0.001);
    }

    @Test
    public void aPushFromTheServerMakesTheHomeFetchAWeightSavedElsewhere() throws Exception {
        Intent home = AppHarness.newAccount("wyn@example.com", "Wyn");
        String token = SpHelper.getToken();
        long uid = SpHelper.getUid();
        long suid = AccountHelper.loadAccount().getActive_suid();
        // A Wi-Fi scale on the account: the first start stores it, the next start opens the push channel.
        call(server, token, "device/bind", json("mac", "C8:47:8C:44:55:66", "name", "WiFi scale", "model", "WF1",
                "device_type", 2, "communication_type", 0));
        // The first start only has to store the bound device; it is destroyed before the push
        // channel is set up.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, home).setup();
        waitFor(() -> GreenDaoManager.loadAccountBindDevices(uid).size() == 1);
        first.pause().stop().destroy();
        // The last sync time is kept so a later wait can tell that a newer sync has finished.
        int firstSync = SpHelper.getLastSysDataTime();
        // Waiting just over a second lets the next sync store a value strictly greater than
        // firstSync at whole-second precision.
        Thread.sleep(1100);
        // Services started by the first start are cleared, so getNextStartedService below returns
        // the one from the second start.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        // The service is created here and its binder is registered for its intent, so a
        // bindService from the home reaches this instance.
        ServiceController<JWebSocketClientService> service = Robolectric.buildService(JWebSocketClientService.class).create();
        Intent serviceIntent = new Intent(RuntimeEnvironment.getApplication(), JWebSocketClientService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class),
                service.get().onBind(serviceIntent));
        open(home);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(JWebSocketClientService.class.getName(), started.getComponent().getClassName());
        // The start intent is handed to the service by hand, with flags 0 and start id 1.
        service.withIntent(started).startCommand(0, 1);
        // The socket client must exist and be connected before the other phone uploads, or the
        // push could be missed.
        waitFor(() -> service.get().client != null && service.get().client.isOpen());
        // This start's own sync is over, and the next one by the timer is a minute away.
        waitFor(() -> SpHelper.getLastSysDataTime() > firstSync);

        // Another phone of the same account saves a weight.
        JsonObject login = call(server, null, "account/login", json("email", "wyn@example.com",
                "password", SpHelper.getMd5Psw())).getAsJsonObject("data");
        // The current time and a data_id unknown to the phone make this the latest weight of the
        // member.
        JsonObject w = json("suid", suid, "weight_kg", 80.4, "measured_time", System.currentTimeMillis() / 1000,
                "data_id", "other-phone-1");
        // The upload uses the second session's token; the home can learn of it only through the
        // push, since the timer sync is a minute away.
        call(server, login.get("token").getAsString(), "weight/upload", json("weight", w));

        waitFor(() -> GreenDaoManager.loadCurrentUserLatelyWeightData(uid, suid).getWeight_kg() > 80);
        assertEquals(80.4, GreenDaoManager.loadCurrentUserLatelyWeightData(uid, suid).getWeight_kg(), 0.001);
        // Destroying the service closes its client before the server stops in tearDown.
        service.destroy();
    }

    @Test
    public void aClosedHomeLetsGoOfThePushChannelAndTheScales() {
        Intent home = AppHarness.newAccount("wyn@example.com", "Wyn");
        String mac = "C8:47:8C:44:55:66";
        call(server, SpHelper.getToken(), "device/bind", json("mac", mac, "name", "WiFi scale", "model", "WF1",
                "device_type", 2, "communication_type", 0));
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, home).setup();
        waitFor(() -> GreenDaoManager.loadAccountBindDevices(SpHelper.getUid()).size() == 1);
        first.pause().stop().destroy();

        // The push service has not bound yet when the sign-out message comes.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Binding to the push service now fails, so the second home never gets a connection, the
        // state the comment above describes.
        app.declareComponentUnbindable(new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class));
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, home).setup();
        Intent logout = new Intent(JWebSocketClientService.ACTION_MESSAGE).putExtra("message", "logout");
        // The second home has registered exactly one receiver for the sign-out message.
        assertEquals(1, app.getReceiversForIntent(logout).size());
        RuntimeEnvironment.getApplication().sendBroadcast(logout);
        // Running the main looper delivers the broadcast before the home is closed.
        shadowOf(Looper.getMainLooper()).idle();

        second.pause().stop().destroy();
        // After destroy the receiver is gone and one service connection has been unbound, even
        // though the bind never succeeded.
        assertTrue(app.getReceiversForIntent(logout).isEmpty());
        assertEquals(1, app.getUnboundServiceConnections().size());
        ICDevice scale = new ICDevice();
        scale.setMacAddr(mac);
        // A battery report for the bound scale after the home closed must not be stored, so the
        // lookup stays null.
        WLDeviceMgr.shared().onReceiveBattery(scale, 80);
        assertNull(SpHelper.getDeviceBattery(mac));
    }
}
