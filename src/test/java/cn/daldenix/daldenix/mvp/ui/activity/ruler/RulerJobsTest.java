/*
 * Drives the tape-ruler girth features end to end under Robolectric, against a test server started
 * fresh before each test and stopped after it. Shared helpers build the path the tests follow.
 * bindTape goes from home's menu through the connect screen, feeds it a scan result and a
 * connection event, and returns the measuring screen. measure pushes one stable girth reading
 * through WLDeviceMgr, and measureAndSave chains these steps for a new account and waits until the
 * server holds the record. post and serverGirth read the server's state back with the stored
 * token, so each test can check local storage, the screen and the upload together.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import static cn.daldenix.daldenix.AppHarness.call;
import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.json;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.phoneReady;
import static cn.daldenix.daldenix.AppHarness.show;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.ui.activity.MainActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RulerHistoryActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RulerMeasureActivity;
import cn.daldenix.daldenix.widget.RulerView;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.StandInServer;

/** Body girths with the tape ruler: binding, measuring part by part, saving, history, chart, parts. */
@RunWith(RobolectricTestRunner.class)
public class RulerJobsTest {

    /**
     * The same address is used for the scanned tape, for the device on every reading and
     * connection event, and as the first measuring screen's extra, and the bound ruler record is
     * checked against it.
     */
    private static final String TAPE_MAC = "C8:47:8C:00:00:04";

    /**
     * Replaced before every test, so no test sees another's uploads.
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
     * A new device carrying only the tape's address is built for each event.
     */
    private static ICDevice tape() {
        ICDevice device = new ICDevice();
        device.setMacAddr(TAPE_MAC);
        return device;
    }

    /** A steady reading of the tape, in hundredths of a centimetre. */
    private static void measure(int distance) {
        // Every field is derived from the one distance, so the cm and inch values never disagree.
        ICRulerData data = new ICRulerData();
        data.isStabilized = true;
        data.distance = distance;
        // 5600 hundredths gives 56.0 cm; at 254 hundredths of a centimetre per inch it gives 5600
        // / 254 ≈ 22.05 in.
        data.distance_cm = distance / 100.0;
        data.distance_in = distance / 254.0;
        data.precision_cm = 1;
        data.precision_in = 2;
        data.time = System.currentTimeMillis() / 1000;
        data.mode = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeGirth;
        // The reading is handed straight to WLDeviceMgr, and idle() then runs the posted
        // main-thread work so the screen has updated before the caller asserts.
        WLDeviceMgr.shared().onReceiveRulerData(tape(), data);
        idle();
    }

    private JsonObject post(String path, JsonObject body) {
        // Signs the call with the token the app saved at login and keeps only the reply's "data"
        // object.
        return call(server, SpHelper.getToken(), path, body).getAsJsonObject("data");
    }

    /** The account's girth record on the server with this neck value, or null. */
    private JsonObject serverGirth(int neck) {
        // The window ends an hour past now, so a record stamped at the current second still falls
        // inside it.
        JsonObject sync = post("data/sync", json("start_time", 0, "end_time", System.currentTimeMillis() / 1000 + 3600));
        for (JsonElement e : sync.getAsJsonArray("rulers_list")) {
            JsonObject g = e.getAsJsonObject();
            // Records are told apart by neck value, which differs per save in these tests (3800,
            // 3900); the first match wins, and records without a neck field are skipped.
            if (g.has("neck") && g.get("neck").getAsInt() == neck) {
                return g;
            }
        }
        // Callers poll on this null, so a save that has not reached the server yet is retried
        // rather than failed.
        return null;
    }

    /**
     * From home's "more" menu, "Circumference": the tape found by the scan and bound on the server;
     * returns the measuring screen.
     */
    private RulerMeasureNewActivity bindTape(MainActivity home) {
        // Home must finish its first sync before its menu is used.
        AppHarness.waitForHomeSync();
        click(home.findViewById(R.id.iv_measure_more));
        // The menu is a popup rather than a view of the activity, so it is fetched from the
        // application shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.menu_measure_boundaries));
        Intent connect = nextStarted();
        assertEquals(RulerConnectNewActivity.class.getName(), connect.getComponent().getClassName());
        // Home stops its own scan as it stops, which would end the scan this screen starts.
        show(connect);

        // A ruler that connects, not one that only broadcasts, so the connect screen treats it as
        // a tape to bind.
        ICScanDeviceInfo found = new ICScanDeviceInfo();
        found.name = "Tape";
        found.macAddr = TAPE_MAC;
        found.type = ICConstant.ICDeviceType.ICDeviceTypeRuler;
        found.communicationType = ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;
        ICDeviceManager.shared().deliverScanResult(found);
        // Finding the tape makes the connect screen start the measuring screen on its own.
        Intent measure = nextStarted();
        assertEquals(RulerMeasureNewActivity.class.getName(), measure.getComponent().getClassName());
        // The binding is already stored locally, as the first ruler of this user, before the
        // measuring screen opens.
        assertEquals(TAPE_MAC, GreenDaoManager.loadRulers(SpHelper.getUid()).get(0).getMac());
        RulerMeasureNewActivity screen = open(measure);
        // The connected event is sent only after the screen is open, so the screen is there to
        // receive it.
        WLDeviceMgr.shared().onDeviceConnectionChanged(tape(), ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected);
        idle();
        return screen;
    }

    /** Head 56 cm, neck 38 cm, shoulder 110 cm (the first three parts), then "save". */
    private RulerMeasureNewActivity measureAndSave() {
        MainActivity home = open(AppHarness.newAccount("tess@example.com", "Tess"));
        RulerMeasureNewActivity screen = bindTape(home);
        // The three readings fill the parts in list order: head, then neck, then shoulder.
        measure(5600);
        measure(3800);
        measure(11000);
        // The value shows the last reading in centimetres: 11000 / 100 = 110.0.
        assertEquals("110.0", ((TextView) screen.findViewById(R.id.tv_ruler_value)).getText().toString());
        click(screen.findViewById(R.id.tv_confirm));
        // Saving uploads in the background; the wait ends once the server's record carries the
        // 3800 neck.
        waitFor(() -> serverGirth(3800) != null);
        return screen;
    }

    private void openMenuItem(RulerMeasureNewActivity screen, int item) {
        click(screen.findViewById(R.id.rl_tool_bar_img));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(item));
    }

    @Test
    public void girthsAreMeasuredPartByPartAndSaved() {
        phoneReady();
        measureAndSave();

        // Values come back in hundredths of a centimetre, as measured.
        JsonObject saved = serverGirth(3800);
        assertEquals(11000, saved.get("shoudler").getAsInt());
        // The head is checked only inside the ext_data string, not in a field of its own.
        assertTrue(saved.get("ext_data").getAsString().contains("5600"));
        // Saving also opens the detail screen.
        Intent detail = nextStarted();
        assertEquals(RulerDetailActivity.class.getName(), detail.getComponent().getClassName());
        RulerDetailActivity detailScreen = open(detail);
        // Its rows (the header, head, neck, shoulder and the score) are laid out on the screen,
        // the last one once the list scrolls to it.
        RecyclerView rows = detailScreen.findViewById(R.id.rcy);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertNotNull(rows.findViewHolderForAdapterPosition(0));
        // Row 4 is not laid out until the list scrolls to it and idle() runs the layout pass;
        // before that the holder lookup would give null.
        rows.scrollToPosition(4);
        idle();
        assertNotNull(rows.findViewHolderForAdapterPosition(4));
        AccountInfo account = AccountHelper.loadAccount();
        // The record is read for the account's active member, the one the save belongs to.
        BustInfo local = GreenDaoManager.loadCurrentRulerData(account.getUid(), account.getActive_suid());
        assertEquals(3800, local.getNeckgirth());
        // A zero sync flag means the record has been uploaded.
        waitFor(() -> GreenDaoManager.loadCurrentRulerData(account.getUid(), account.getActive_suid()).getSynchronize() == 0);
    }

    @Test
    public void theTapeSwitchingToInchesShowsTheReadingInInches() {
        phoneReady();
        RulerMeasureNewActivity screen = bindTape(open(AppHarness.newAccount("tess@example.com", "Tess")));
        measure(5600);
        // 5600 / 100 = 56.0 while the tape is still in centimetres.
        assertEquals("56.0", ((TextView) screen.findViewById(R.id.tv_ruler_value)).getText().toString());

        WLDeviceMgr.shared().onReceiveRulerUnitChanged(tape(), ICConstant.ICRulerUnit.ICRulerUnitInch);
        idle();
        // The tape's unit change is written to the account, with 1 for inches.
        assertEquals(1, AccountHelper.loadAccount().getRuler_unit());
        // 5600 / 254 ≈ 22.05; the 0.01 tolerance lets the shown text be rounded.
        assertEquals(5600 / 254.0, Double.parseDouble(((TextView) screen.findViewById(R.id.tv_ruler_value)).getText().toString()), 0.01);
    }

    @Test
    public void theFirstMeasuringScreenConvertsTheReadingWhenTheTapeSwitchesUnits() {
        phoneReady();
        open(AppHarness.newAccount("tess@example.com", "Tess"));
        // The older measuring screen is opened directly, with the tape's address as its "value"
        // extra.
        RulerMeasureActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), RulerMeasureActivity.class)
                .putExtra("value", TAPE_MAC));
        ((RulerView) screen.findViewById(R.id.rulerView)).computeScrollTo(100);
        TextView shown = screen.findViewById(R.id.ruler_unit);

        WLDeviceMgr.shared().onReceiveRulerUnitChanged(tape(), ICConstant.ICRulerUnit.ICRulerUnitInch);
        idle();
        // 100 cm is 39.37 inches, shown to one decimal as 39.4.
        assertEquals("39.4inch", shown.getText().toString());
        WLDeviceMgr.shared().onReceiveRulerUnitChanged(tape(), ICConstant.ICRulerUnit.ICRulerUnitCM);
        idle();
        // Back in centimetres the text reads 100.1, matching 39.4 × 2.54 = 100.076 to one decimal
        // rather than the 100 scrolled to.
        assertEquals("100.1cm", shown.getText().toString());
    }

    @Test
    public void aSavedMeasurementShowsInTheChartAndIsDeletedFromTheHistory() {
        phoneReady();
        RulerMeasureNewActivity screen = measureAndSave();
        // Takes the detail screen's intent off the queue, so the next one read is the chart's.
        nextStarted();

        openMenuItem(screen, R.id.ll_ruler_chart);
        Intent chartScreen = nextStarted();
        assertEquals(RulerChartNewActivity.class.getName(), chartScreen.getComponent().getClassName());
        Activity chart = open(chartScreen);
        LineChart line = chart.findViewById(R.id.line_chart);
        // The chart must have data with at least one entry, i.e. the saved girths were plotted.
        assertTrue(line.getData() != null && line.getData().getEntryCount() > 0);

        openMenuItem(screen, R.id.ll_ruler_history);
        Intent historyScreen = nextStarted();
        assertEquals(RulerHistoryActivity.class.getName(), historyScreen.getComponent().getClassName());
        Activity history = open(historyScreen);
        RecyclerView rows = history.findViewById(R.id.rcy);
        assertEquals(1, rows.getAdapter().getItemCount());
        click(rows.getChildAt(0).findViewById(R.id.bt_delete));
        // The server keeps the record and flags it deleted, which is why serverGirth still finds
        // it.
        waitFor(() -> serverGirth(3800).get("is_deleted").getAsInt() == 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        AccountInfo account = AccountHelper.loadAccount();
        // The local copy is removed as well.
        assertTrue(GreenDaoManager.loadBusts(account.getUid(), account.getActive_suid()).isEmpty());
    }

    @Test
    public void twoDeletesTappedBeforeEitherIsAnsweredRemoveBothRows() {
        phoneReady();
        RulerMeasureNewActivity screen = measureAndSave();
        // Each save opens a detail screen, and each of those intents is taken off the queue before
        // the menu is used.
        nextStarted();
        // A second set of girths (57, 39 and 111 cm) with a different neck so serverGirth can tell
        // the two records apart.
        measure(5700);
        measure(3900);
        measure(11100);
        click(screen.findViewById(R.id.tv_confirm));
        waitFor(() -> serverGirth(3900) != null);
        nextStarted();

        openMenuItem(screen, R.id.ll_ruler_history);
        Activity history = open(nextStarted());
        RecyclerView rows = history.findViewById(R.id.rcy);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second row's button is held before anything is removed, and the two performClick
        // calls run back to back with nothing in between, so both deletes go out before either
        // reply is handled.
        View second = AppHarness.row(rows, 1).findViewById(R.id.bt_delete);
        AppHarness.row(rows, 0).findViewById(R.id.bt_delete).performClick();
        second.performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // Both records are flagged on the server, not just the first one answered.
        assertEquals(1, serverGirth(3800).get("is_deleted").getAsInt());
        assertEquals(1, serverGirth(3900).get("is_deleted").getAsInt());
    }

    @Test
    public void aHiddenPartLeavesTheMeasuringListAndTheSettingReachesTheServer() {
        phoneReady();
        MainActivity home = open(AppHarness.newAccount("tess@example.com", "Tess"));
        RulerMeasureNewActivity screen = bindTape(home);
        RecyclerView parts = screen.findViewById(R.id.rcy);
        // The number of parts shown before one is hidden; the later counts are measured from it.
        int before = parts.getAdapter().getItemCount();

        click(screen.findViewById(R.id.rl_ruler_set));
        Intent setScreen = nextStarted();
        assertEquals(RulerCustomSetActivity.class.getName(), setScreen.getComponent().getClassName());
        RulerCustomSetActivity set = open(setScreen);
        RecyclerView shownParts = set.findViewById(R.id.rcy_show);
        RecyclerView hiddenParts = set.findViewById(R.id.rcy_hide);
        // Tapping the first shown part's option moves it to the hidden list: one fewer shown, one
        // hidden.
        click(shownParts.getChildAt(0).findViewById(R.id.iv_ruler_set_option));
        assertEquals(before - 1, shownParts.getAdapter().getItemCount());
        assertEquals(1, hiddenParts.getAdapter().getItemCount());
        // Going back is what brings the measuring screen's list up to date.
        set.onBackPressed();
        idle();

        assertEquals(before - 1, parts.getAdapter().getItemCount());
        // The home screen sends the parts setting (uid to its JSON) to the server.
        String uid = String.valueOf(SpHelper.getUid());
        waitFor(() -> {
            for (JsonElement e : post("setting/list", new JsonObject()).getAsJsonArray("app_set")) {
                JsonObject s = e.getAsJsonObject();
                if ("SETTING_RULER_TYPE".equals(s.get("cls_name").getAsString())) {
                    // The content is a JSON string whose values are JSON strings again, so it is
                    // parsed twice.
                    JsonObject byUid = JsonParser.parseString(s.get("content").getAsString()).getAsJsonObject();
                    return byUid.has(uid) && JsonParser.parseString(byUid.get(uid).getAsString()).getAsJsonObject()
                            .getAsJsonArray("list_parts_set").size() == before - 1;
                }
            }
            // Not found yet: waitFor keeps polling until the upload lands.
            return false;
        });
    }
}
