package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.call;
import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.json;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.phoneReady;
import static cn.daldenix.daldenix.AppHarness.text;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/** Children's heights: the growth card, manual entry, the height ruler, claiming and history. */
@RunWith(RobolectricTestRunner.class)
public class HeightJobsTest {

    /**
     * The same MAC goes into the faked scan result and into every ruler() device, so the binding
     * the scan creates and the readings sent later refer to one ruler.
     */
    private static final String RULER_MAC = "C8:47:8C:00:00:07";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server instance, and tearDown stops it.
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ICDevice ruler() {
        // A new device object each call, carrying only the MAC that the binding assertion later
        // compares.
        ICDevice device = new ICDevice();
        device.setMacAddr(RULER_MAC);
        return device;
    }

    /**
     * Builds a stabilized reading in the units the app reads. The time is in seconds, because
     * callers pass currentTimeMillis() / 1000; for 112.5 cm the inch field is about 44.29.
     */
    private static ICRulerData reading(double cm, long time) {
        ICRulerData data = new ICRulerData();
        data.isStabilized = true;
        data.distance_cm = cm;
        data.distance_in = cm / 2.54;
        // The whole distance is in hundredths of a centimetre, rounded before the cast: 104.3
        // gives 10430 even if the product comes out as 10429.99…
        data.distance = (int) Math.round(cm * 100);
        data.time = time;
        data.mode = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeGirth;
        return data;
    }

    /**
     * From home's "more" menu to a bound height ruler: the "Height" item, the dinosaur ruler, the
     * ruler found by the scan and bound on the server, then connected. Returns the measuring
     * screen.
     */
    private HeightMeasureActivity bindHeightRuler(MainActivity home) {
        // Waits for home's sync before opening the menu; the astronaut test calls the two-argument
        // form directly and skips this wait.
        AppHarness.waitForHomeSync();
        return bindHeightRuler(home, false);
    }

    /**
     * As above, with the dinosaur ruler (opened on the connection) or the astronaut ruler (opened
     * on its first reading).
     */
    private HeightMeasureActivity bindHeightRuler(MainActivity home, boolean astronaut) {
        click(home.findViewById(R.id.iv_measure_more));
        // The menu is read as the latest popup window the application shadow recorded; the
        // assertion checks that the click really showed one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        click(menu.getContentView().findViewById(R.id.menu_measure_height));
        Intent select = nextStarted();
        assertEquals(HeightRulerSelectTypeActivity.class.getName(), select.getComponent().getClassName());
        Activity types = open(select);
        // The chosen type decides which connect screen has to start next.
        click(types.findViewById(astronaut ? R.id.astronaut : R.id.dinosaur));
        Intent connect = nextStarted();
        assertEquals((astronaut ? HeightRulerConnectActivity2.class : HeightRulerConnectActivity.class).getName(),
                connect.getComponent().getClassName());
        open(connect);

        ICScanDeviceInfo found = new ICScanDeviceInfo();
        found.name = "Height";
        found.macAddr = RULER_MAC;
        found.type = ICConstant.ICDeviceType.ICDeviceTypeRuler;
        found.subType = ICConstant.ICDeviceSubType.ICDeviceSubTypeHeight;
        found.communicationType = ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;
        // Fakes the SDK finding the ruler; type, subtype and communication type mark it as a
        // height ruler that connects. The wait then polls until the binding is saved locally under
        // the current account's uid.
        ICDeviceManager.shared().deliverScanResult(found);
        waitFor(() -> !GreenDaoManager.loadHeightDevices(AccountHelper.loadAccount().getUid()).isEmpty());
        BindInfo bound = GreenDaoManager.loadHeightDevices(AccountHelper.loadAccount().getUid()).get(0);
        assertEquals(RULER_MAC, bound.getMac());
        // The binding stored for this height ruler carries type 7.
        assertEquals(7, bound.getType());

        // Each ruler kind opens the measuring screen on a different trigger: a first reading of
        // 100 cm for the astronaut, a connected state change for the dinosaur.
        if (astronaut) {
            WLDeviceMgr.shared().onReceiveRulerData(ruler(), reading(100.0, System.currentTimeMillis() / 1000));
        } else {
            WLDeviceMgr.shared().onDeviceConnectionChanged(ruler(), ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected);
        }
        Intent measure = nextStarted();
        assertEquals(HeightMeasureActivity.class.getName(), measure.getComponent().getClassName());
        return open(measure);
    }

    /** A new account whose only member is a child of the given height; returns the home intent. */
    private Intent childAccount(int heightCm) {
        // newAccount returns the intent that opens home; the active member is then changed in the
        // database before anything opens it.
        Intent home = AppHarness.newAccount("kid@example.com", "Kid");
        User kid = activeUser();
        kid.setBirthday("2018-03-01");
        kid.setHeight(heightCm);
        // Saved before the caller opens home, so home reads this birthday and height when it
        // starts.
        GreenDaoManager.saveOrUpdateUser(kid);
        return home;
    }

    /**
     * Reloads from the database on every call, so checks made after an action, such as getHeight()
     * after confirming, see the stored value and not a stale object.
     */
    private static User activeUser() {
        AccountInfo account = AccountHelper.loadAccount();
        return GreenDaoManager.loadUser(account.getUid(), account.getActive_suid());
    }

    /** The account's heights as the server keeps them (its sync answer). */
    private JsonArray serverHeights() {
        return sync().getAsJsonArray("height_list");
    }

    private JsonObject sync() {
        // The window runs from time 0 to an hour past now, so it covers every record these tests
        // create, including history readings from two hours back.
        return call(server, SpHelper.getToken(), "data/sync", json("start_time", 0,
                "end_time", System.currentTimeMillis() / 1000 + 3600)).getAsJsonObject("data");
    }

    /**
     * A row matches on member id, on height within 0.01 cm because height_cm is a float, and on
     * is_deleted being 0. A flagged row therefore counts as gone, whether the server drops it or
     * only marks it. suid 0 is used for ruler history that no member has claimed yet.
     */
    private boolean serverHasHeight(long suid, float cm) {
        for (JsonElement e : serverHeights()) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("suid").getAsLong() == suid && Math.abs(h.get("height_cm").getAsFloat() - cm) < 0.01f
                    && h.get("is_deleted").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aChildsGrowthCardShowsTheChartAndTakesAHeightByHand() {
        MainActivity home = open(childAccount(110));
        User kid = activeUser();
        // The new child account starts with height data, which the growth card and chart need.
        assertFalse(GreenDaoManager.loadHeightData(kid.getUid(), kid.getSuid()).isEmpty());

        // view4 is the growth card; it is visible because the active member is the child.
        View card = home.findViewById(R.id.view4);
        assertEquals(View.VISIBLE, card.getVisibility());
        click(card);
        Intent chartScreen = nextStarted();
        assertEquals(HeightHorizontalActivity.class.getName(), chartScreen.getComponent().getClassName());
        HeightHorizontalActivity chart = open(chartScreen);
        LineChart line = chart.findViewById(R.id.line_chart);
        // The chart screen has to plot at least one entry.
        assertTrue(line.getData() != null && line.getData().getEntryCount() > 0);

        // Home is still open from above, so its add-height button is clicked directly.
        click(home.findViewById(R.id.baby_chart_add_height));
        Intent addScreen = nextStarted();
        assertEquals(AddHeightByCmActivity.class.getName(), addScreen.getComponent().getClassName());
        AddHeightByCmActivity add = open(addScreen);
        // The wheel starts at the child's 110 cm; two steps down the list give 116 cm.
        click(add.findViewById(R.id.iv_down));
        click(add.findViewById(R.id.iv_down));
        // Confirming has to reach the server, update the profile height and close the entry
        // screen; the three waits below check each of these in turn.
        click(add.findViewById(R.id.btn_confirm_height));

        waitFor(() -> serverHasHeight(kid.getSuid(), 116f));
        assertEquals(116, activeUser().getHeight());
        waitFor(add::isFinishing);
    }

    @Test
    public void theGrowthCardShowsWhenTheChildIsChosenAfterAnAdult() {
        // The child is created first and the adult is then made active before home opens, so home
        // starts with the card hidden.
        Intent homeIntent = childAccount(110);
        User kid = activeUser();
        User mum = new User(null, kid.getUid(), kid.getSuid() + 1, "Mum", 1, "1990-05-01", 165, 60, 0, null,
                "2020-01-01 00:00:00", 0);
        // The adult uses the child's suid plus one, so the two members are distinct under the same
        // uid.
        GreenDaoManager.saveOrUpdateUser(mum);
        AccountInfo account = AccountHelper.loadAccount();
        account.setActive_suid(mum.getSuid());
        GreenDaoManager.saveOrUpdateAccount(account);
        MainActivity home = open(homeIntent);
        View card = home.findViewById(R.id.view4);
        assertEquals(View.GONE, card.getVisibility());

        // The active member is listed first: the child is the second row.
        click(home.findViewById(R.id.main_avatar));
        RecyclerView members = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.userRcyList);
        // The member list fills in asynchronously, so the test waits until both rows are attached.
        waitFor(() -> members.getChildCount() >= 2);
        click(members.getChildAt(1));
        // Picking the child changes the stored active member, and the same card view becomes
        // visible without home being reopened.
        assertEquals(kid.getSuid().longValue(), AccountHelper.loadAccount().getActive_suid());
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    public void inKoreanTheChartShowsTheWhoStandardsForTheChildsAge() {
        AppHarness.newAccount("kid@example.com", "Kid");
        User kid = activeUser();
        kid.setSex(1);
        // A birthday 400 days back makes the child about 13 months old, the age the expected
        // standards are for.
        kid.setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 400L * 86400000)));
        GreenDaoManager.saveOrUpdateUser(kid);
        // The language preference is set before the chart opens, because the Korean chart is the
        // one under test.
        SpHelper.putString("language", "ko");

        HeightChartActivity chart = open(new Intent(RuntimeEnvironment.getApplication(), HeightChartActivity.class));
        LineChart line = chart.findViewById(R.id.heightLc);
        // The standard values are read after the last entry is highlighted.
        line.highlightValue(line.getData().getEntryCount() - 1, 0);
        // A girl of 13 months: the WHO medians 9.2 kg, 75.2 cm and 45.2 cm.
        assertEquals(chart.getString(R.string.weight_standard_key) + ":9.2kg", text(chart, R.id.weight_standard_tv));
        assertEquals(chart.getString(R.string.height_standard_key) + ":75.2cm", text(chart, R.id.height_standard_tv));
        assertEquals(chart.getString(R.string.headWidth_standard_key) + ":45.2cm", text(chart, R.id.heard_girth_standard_tv));
    }

    @Test
    public void inKoreanTheChartEmptiesWhenItsHeightsAreDeleted() {
        AppHarness.newAccount("kid@example.com", "Kid");
        User kid = activeUser();
        SpHelper.putString("language", "ko");
        HeightChartActivity chart = open(new Intent(RuntimeEnvironment.getApplication(), HeightChartActivity.class));
        LineChart line = chart.findViewById(R.id.heightLc);
        // The new account's default heights give the chart something to plot before the deletions.
        assertTrue(line.getData().getEntryCount() > 0);

        HeightHistoryActivity history = open(new Intent(RuntimeEnvironment.getApplication(), HeightHistoryActivity.class));
        RecyclerView rows = history.findViewById(R.id.height_record_rcy);
        // Deletes from the top one row at a time. It records the count each round and waits for it
        // to drop; idle() then lets the list lay out the new first row before getChildAt(0) is
        // used again.
        while (rows.getAdapter().getItemCount() > 0) {
            int before = rows.getAdapter().getItemCount();
            click(rows.getChildAt(0).findViewById(R.id.btnDelete));
            waitFor(() -> rows.getAdapter().getItemCount() < before);
            idle();
        }
        assertTrue(GreenDaoManager.loadHeightData(kid.getUid(), kid.getSuid()).isEmpty());
        // No point is left to select.
        line.highlightValue(0, 0);
        // The chart was opened before the deletions, so this checks that it drops its data once no
        // height is left.
        assertNull(line.getData());
    }

    @Test
    public void aChildMeasuredInInchesEntersFeetAndInches() {
        Intent homeIntent = childAccount(122);
        AccountInfo account = AccountHelper.loadAccount();
        // Ruler unit 1 makes home open the feet-and-inches entry screen, as the next assertion
        // checks.
        account.setRuler_unit(1);
        GreenDaoManager.saveOrUpdateAccount(account);
        MainActivity home = open(homeIntent);

        click(home.findViewById(R.id.baby_chart_add_height));
        Intent addScreen = nextStarted();
        assertEquals(AddHeightByInchActivity.class.getName(), addScreen.getComponent().getClassName());
        AddHeightByInchActivity add = open(addScreen);
        // 122 cm shows as 4 ft 0 in; three inches more is 4 ft 3 in, kept as 130 cm.
        click(add.findViewById(R.id.iv_down));
        click(add.findViewById(R.id.btn_confirm_height));
        // The wait uses the account's active member, which is the child set up by childAccount.
        waitFor(() -> serverHasHeight(account.getActive_suid(), 130f));
        assertEquals(130, activeUser().getHeight());
    }

    @Test
    public void theAstronautRulerOpensTheMeasuringScreenOnItsFirstReading() {
        // Every ruler test prepares the phone like this before it binds a ruler.
        phoneReady();
        MainActivity home = open(childAccount(110));
        HeightMeasureActivity measure = bindHeightRuler(home, true);
        assertEquals(RULER_MAC, GreenDaoManager.loadHeightDevices(AccountHelper.loadAccount().getUid()).get(0).getMac());
        // The reading that arrives after the screen has opened is the one shown, to one decimal
        // place.
        WLDeviceMgr.shared().onReceiveRulerData(ruler(), reading(104.3, System.currentTimeMillis() / 1000));
        idle();
        assertEquals("104.3", ((TextView) measure.findViewById(R.id.height_measure_result)).getText().toString());
    }

    @Test
    public void aHeightRulerIsBoundAndItsReadingSaved() {
        phoneReady();
        MainActivity home = open(childAccount(110));
        User kid = activeUser();
        HeightMeasureActivity measure = bindHeightRuler(home);

        // A stabilized 112.5 cm reading is shown on the measuring screen; confirm then saves it.
        WLDeviceMgr.shared().onReceiveRulerData(ruler(), reading(112.5, System.currentTimeMillis() / 1000));
        idle();
        assertEquals("112.5", ((TextView) measure.findViewById(R.id.height_measure_result)).getText().toString());
        click(measure.findViewById(R.id.confirmBtn));

        waitFor(() -> serverHasHeight(kid.getSuid(), 112.5f));
        // The height keeps the ruler that measured it.
        String rulerId = GreenDaoManager.loadHeightDevices(kid.getUid()).get(0).getDevice_id();
        // The check searches the serialized sync answer for the device_id of the locally bound
        // ruler.
        assertTrue(serverHeights().toString().contains("\"device_id\":\"" + rulerId + "\""));
        // A child who grew gets the new height in the profile, then the chart opens.
        Intent chart = nextStarted();
        assertEquals(HeightChartActivity.class.getName(), chart.getComponent().getClassName());
        // The 112.5 cm reading becomes the profile's whole-centimetre height, 112.
        assertEquals(112, activeUser().getHeight());
        open(chart);
    }

    @Test
    public void rulerHistoryIsClaimedForAMemberOrDeleted() {
        phoneReady();
        MainActivity home = open(childAccount(110));
        User kid = activeUser();
        HeightMeasureActivity measure = bindHeightRuler(home);

        long now = System.currentTimeMillis() / 1000;
        // Two history readings from two hours and one hour ago. No member has claimed them yet, so
        // the server stores them under suid 0.
        WLDeviceMgr.shared().onReceiveRulerHistoryData(ruler(), reading(101.0, now - 7200));
        WLDeviceMgr.shared().onReceiveRulerHistoryData(ruler(), reading(102.0, now - 3600));
        waitFor(() -> serverHasHeight(0, 101.0f) && serverHasHeight(0, 102.0f));
        // The claim button shows once unclaimed readings exist.
        View claimButton = measure.findViewById(R.id.clamHeightBtn);
        assertEquals(View.VISIBLE, claimButton.getVisibility());

        click(claimButton);
        Intent claimScreen = nextStarted();
        assertEquals(HeightDataCalmAct.class.getName(), claimScreen.getComponent().getClassName());
        HeightDataCalmAct claim = open(claimScreen);
        RecyclerView rows = claim.findViewById(R.id.heightClamRcy);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Newest first: the 102 cm row goes to the child.
        click(rows.getChildAt(0).findViewById(R.id.heightClamBtn));
        // Claiming a row opens a dialog of members; the child is the account's only member, so it
        // is the first row.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView members = sheet.findViewById(R.id.rcy_user_list);
        click(members.getChildAt(0));
        waitFor(() -> serverHasHeight(kid.getSuid(), 102.0f));
        // Claiming moves the reading instead of copying it: no suid 0 row of 102 cm is left.
        assertFalse(serverHasHeight(0, 102.0f));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // The 101 cm row is deleted.
        idle();
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.heightCkb)).setChecked(true);
        click(claim.findViewById(R.id.height_clam_del_btn));
        waitFor(() -> !serverHasHeight(0, 101.0f));
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // No unclaimed height is left in the local database for the account.
        assertTrue(GreenDaoManager.loadHeightDataNotCal(kid.getUid()).isEmpty());
    }

    @Test
    public void aHeightIsDeletedFromTheHistory() {
        phoneReady();
        MainActivity home = open(childAccount(110));
        User kid = activeUser();
        HeightMeasureActivity measure = bindHeightRuler(home);
        WLDeviceMgr.shared().onReceiveRulerData(ruler(), reading(113.0, System.currentTimeMillis() / 1000));
        click(measure.findViewById(R.id.confirmBtn));
        waitFor(() -> serverHasHeight(kid.getSuid(), 113.0f));

        // Confirming may have started other screens first, such as the chart, so the loop skips
        // started intents until it reaches the history screen.
        click(measure.findViewById(R.id.ivHistory));
        Intent historyScreen = nextStarted();
        while (!HeightHistoryActivity.class.getName().equals(historyScreen.getComponent().getClassName())) {
            historyScreen = nextStarted();
        }
        HeightHistoryActivity history = open(historyScreen);
        RecyclerView rows = history.findViewById(R.id.height_record_rcy);
        int before = rows.getAdapter().getItemCount();
        View row = null;
        // Scans the attached rows for one whose visible text contains "113"; if several match, the
        // last one wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHarness.visibleTexts(rows.getChildAt(i)).toString().contains("113")) {
                row = rows.getChildAt(i);
            }
        }
        assertNotNull(row);
        click(row.findViewById(R.id.btnDelete));
        waitFor(() -> !serverHasHeight(kid.getSuid(), 113.0f));
        waitFor(() -> rows.getAdapter().getItemCount() == before - 1);
        // The local rows for the child must no longer hold any height within 0.01 cm of 113.
        for (HeightInfo h : GreenDaoManager.loadHeightData(kid.getUid(), kid.getSuid())) {
            assertTrue(Math.abs(h.getHeight_cm() - 113.0f) > 0.01f);
        }
    }
}
