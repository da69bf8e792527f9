/*
 * Robolectric tests that drive the app's record screens from start to end against a local server
 * started fresh for each test. Each test creates an account through AppHarness, seeds weight
 * records into the GreenDao database, and for record() also uploads them to the server. It then
 * opens activities, clicks their views, and checks what the database, the server's sync reply, the
 * started intents and the shared files hold. The helpers read the logged-in uid from SpHelper, so
 * they only work after an account exists, and they use the server, so setUp must have run.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.json;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.serverData;
import static cn.daldenix.daldenix.AppHarness.tap;
import static cn.daldenix.daldenix.AppHarness.visibleTexts;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.runstar.RsDataDetailCommonActivity;
import cn.daldenix.daldenix.widget.RulerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import jxl.Sheet;
import jxl.Workbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/** A user's records: enter by hand, detail and share, report, charts, history, compare, export. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    /**
     * sharedStream asserts that every shared URI carries this authority, and read() then maps the
     * URI's path into the app's cache directory.
     */
    private static final String AUTHORITY = "cn.daldenix.daldenix.cameraalbum.fileprovider";

    /**
     * Started in setUp and stopped in tearDown, so each test begins against a server that holds
     * only what that test puts there.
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
     * Loads the account for the uid kept in SpHelper, which exists only once home() or
     * AppHarness.newAccount has run.
     */
    private static AccountInfo account() {
        return GreenDaoManager.loadAccountInfo(SpHelper.getUid());
    }

    /**
     * Filters by the account's active sub-user as well as the uid, so only that user's weights are
     * counted.
     */
    private static List<WeightInfo> stored() {
        return GreenDaoManager.loadAllWeight(SpHelper.getUid(), account().getActive_suid());
    }

    /** The weights the server holds for the account, by data_id, with their deleted flag. */
    private JsonArray serverWeights() {
        // Posts to data/sync with start_time 0 and keeps only the weight_list array of the reply.
        return serverData(server, "data/sync", json("start_time", 0)).getAsJsonArray("weight_list");
    }

    private JsonObject serverWeight(String dataId) {
        // This is a linear search by data_id. It returns null when the server has no such record,
        // so callers that go on to read fields first assert the result is not null or know the
        // record was uploaded.
        for (JsonElement e : serverWeights()) {
            if (dataId.equals(e.getAsJsonObject().get("data_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A measured body-composition record of the active user, kept as the app keeps an uploaded
     * measurement: in the database with synchronize 0, and on the server.
     */
    private WeightInfo record(long measuredSeconds, double kg, double bfr) {
        // The fields are filled on one object that is saved locally and then uploaded, so the
        // database row and the server entry share the same data_id.
        AccountInfo account = account();
        WeightInfo w = new WeightInfo();
        w.setUid(account.getUid());
        w.setSuid(account.getActive_suid());
        // The id is the MD5 of a random UUID, so each call gets a distinct id that serverWeight
        // can look up.
        w.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        w.setDevice_id("C81F66A1B2C3");
        w.setMeasured_time(measuredSeconds);
        TimeFormatUtil.AddAvgKey(w);
        w.setWeight_kg(kg);
        // The pounds value is derived from the kilograms, for example 70.4 kg × 2.2046226 ≈ 155.2
        // lb.
        w.setWeight_lb(kg * 2.2046226);
        w.setWeight_g(kg * 1000);
        w.setKg_scale_division(1);
        w.setLb_scale_division(1);
        // BMI for a fixed height of 1.7 m, for example 70.4 / 2.89 ≈ 24.36.
        w.setBmi(kg / (1.7 * 1.7));
        w.setBfr(bfr);
        // Subcutaneous fat is set to 0.8 of body fat, for example 22.5 gives 18.0.
        w.setSfr(bfr * 0.8);
        w.setUvi(7);
        w.setVwc(55.2);
        w.setRom(44.1);
        w.setRosm(40.3);
        w.setBm(3.1);
        w.setPp(17.4);
        w.setBmr(1620);
        w.setBodyage(31);
        w.setElectrode(4);
        w.setBfa_type(1);
        // A synchronize value of 0 is also what aWeightEnteredByHandIsStoredAndUploaded expects of
        // a record the app saved after uploading it.
        w.setSynchronize(0);
        w.setApp_ver("1.0.4");
        GreenDaoManager.insertWeightData(w);
        // The server receives the Gson tree of the same object, so the server entry carries the
        // local data_id and field values.
        serverData(server, "weight/upload", json("weight", new Gson().toJsonTree(w)));
        return w;
    }

    /** An 8-electrode record with all ten impedances and its segment data. */
    private WeightInfo eightElectrodeRecord(long measuredSeconds, double kg) {
        // The segment data is stored first under its own random id, and the weight record then
        // points to it through imp_data_id.
        ElectrodeInfo ele = new ElectrodeInfo();
        ele.setUid(SpHelper.getUid());
        ele.setSuid(account().getActive_suid());
        ele.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        ele.setLh_bfr(24.1);
        ele.setRh_bfr(23.8);
        ele.setLf_bfr(21.5);
        ele.setRf_bfr(21.9);
        ele.setTorso_bfr(25.2);
        ele.setLh_rom(3.1);
        ele.setRh_rom(3.2);
        ele.setLf_rom(9.4);
        ele.setRf_rom(9.5);
        ele.setTorso_rom(25.3);
        ele.setLeft_arm_kg(1.1);
        ele.setRight_arm_kg(1.2);
        ele.setLeft_leg_kg(3.4);
        ele.setRight_leg_kg(3.5);
        ele.setAll_body_kg(8.7);
        GreenDaoManager.insertElectrodeInfo(ele);
        WeightInfo w = new WeightInfo();
        w.setImp_data_id(ele.getData_id());
        w.setElectrode(8);
        // Ten comma-separated values, which matches the "all ten impedances" of this helper's
        // description.
        w.setAdc_list("380.5,375.2,352.9,290.1,288.7,410.3,401.2,398.8,22.1,21.7");
        AccountInfo account = account();
        w.setUid(account.getUid());
        w.setSuid(account.getActive_suid());
        w.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        w.setDevice_id("C81F66A1B2C4");
        w.setMeasured_time(measuredSeconds);
        TimeFormatUtil.AddAvgKey(w);
        w.setWeight_kg(kg);
        w.setWeight_lb(kg * 2.2046226);
        w.setKg_scale_division(1);
        w.setLb_scale_division(1);
        w.setBmi(kg / (1.7 * 1.7));
        w.setBfr(23.4);
        w.setSfr(19.0);
        w.setUvi(8);
        w.setVwc(54.0);
        w.setRom(43.0);
        w.setRosm(39.0);
        w.setBm(3.0);
        w.setPp(17.0);
        w.setBmr(1580);
        w.setBodyage(33);
        w.setBfa_type(1);
        w.setSynchronize(0);
        // Unlike record(), this helper only writes to the local database and never uploads the
        // record to the server.
        GreenDaoManager.insertWeightData(w);
        return w;
    }

    private static long now() {
        // Seconds since the epoch, the same unit setMeasured_time receives, so now() - 60 means
        // one minute ago.
        return System.currentTimeMillis() / 1000;
    }

    private static Activity home(String email) {
        return open(AppHarness.newAccount(email, "Ann"));
    }

    /**
     * Reads from the application's latest popup window, so it must be called right after the click
     * that showed the popup.
     */
    private static View popupItem(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The share sheet the app opened last: the stream it offers. */
    private static Uri sharedStream(Intent chooser, String type) {
        // The app is expected to wrap an ACTION_SEND of the given MIME type in a chooser. The
        // stream it carries must come from the app's FileProvider authority.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        assertEquals(AUTHORITY, uri.getAuthority());
        return uri;
    }

    /** The bytes of a file the app's FileProvider hands out from its cache root. */
    private static byte[] read(Uri uri) throws Exception {
        // The URI path must start with /cache/. That prefix is stripped and the rest is resolved
        // under getCacheDir(), so /cache/a/b.jpg reads cacheDir/a/b.jpg.
        assertTrue(uri.getPath(), uri.getPath().startsWith("/cache/"));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getPath().substring("/cache/".length()));
        return Files.readAllBytes(file.toPath());
    }

    /** The list's rows bound so far, laid out from top to bottom as the user scrolls. */
    private static View scrollToView(RecyclerView list, int id) {
        // Scrolls one position at a time and idles after each step so the RecyclerView binds the
        // newly shown rows. It returns the first visible view with the id, or null once every
        // position has been tried.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View found = list.findViewById(id);
            if (found != null && found.getVisibility() == View.VISIBLE) {
                return found;
            }
        }
        return null;
    }

    /** Home "⋯" → "Manual recording", confirm the weight on the ruler: stored and uploaded. */
    @Test
    public void aWeightEnteredByHandIsStoredAndUploaded() throws Exception {
        Activity home = home("ann@example.com");
        click(home.findViewById(R.id.iv_measure_more));
        click(popupItem(R.id.menu_manual_recording));
        Intent manual = nextStarted();
        assertEquals(ManualRecordActivity.class.getName(), manual.getComponent().getClassName());
        Activity screen = open(manual);

        RulerView ruler = screen.findViewById(R.id.rulerView);
        // The ruler's starting value is what gets stored when the user confirms without moving it,
        // so it must be positive.
        float shown = ruler.currentScale;
        assertTrue(shown > 0);
        click(screen.findViewById(R.id.btn_confirm_target_weight));
        // The screen must close before the database and the server are checked.
        waitFor(screen::isFinishing);

        List<WeightInfo> records = stored();
        assertEquals(1, records.size());
        // Ruler and stored weights are floats and doubles, so they are compared within 0.01 kg.
        assertEquals(shown, records.get(0).getWeight_kg(), 0.01);
        assertEquals(0, (int) records.get(0).getSynchronize());
        JsonObject onServer = serverWeight(records.get(0).getData_id());
        assertNotNull(onServer);
        assertEquals(shown, onServer.get("weight_kg").getAsDouble(), 0.01);
    }

    /** Home share icon → the record's full detail; the toolbar share offers it as a JPEG. */
    @Test
    public void theDetailOfARecordIsSharedAsAnImage() throws Exception {
        Intent homeIntent = AppHarness.newAccount("ann@example.com", "Ann");
        // The record is seeded after the account exists but before home opens, so home shows it on
        // its first load.
        record(now() - 60, 70.4, 22.5);
        Activity home = open(homeIntent);
        click(home.findViewById(R.id.iv_measure_detail_share));
        Intent detailIntent = nextStarted();
        assertEquals(RsDataDetailCommonActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = open(detailIntent);
        String texts = visibleTexts(detail.findViewById(R.id.rcy_measure_detail)).toString();
        assertTrue(texts, texts.contains("70.4"));
        assertTrue(texts, texts.contains("22.5"));

        click(detail.findViewById(R.id.tool_bar_img));
        // The detail screen starts the share screen for a result, and the test opens that screen
        // itself.
        ShadowActivity.IntentForResult forShare = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(DataDetailCommonShareActivity.class.getName(), forShare.intent.getComponent().getClassName());
        Activity share = open(forShare.intent);
        waitFor(share::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        // Activities opened separately under Robolectric do not pass results to each other, so the
        // share screen's result is handed back to the detail screen by hand. That triggers the
        // chooser checked below.
        shadowOf(detail).receiveResult(forShare.intent, Activity.RESULT_OK, shadowOf(share).getResultIntent());

        Uri image = sharedStream(nextStarted(), "image/jpeg");
        byte[] jpeg = read(image);
        // The length check rules out an empty file, and 0xFF 0xD8 is the JPEG start-of-image
        // marker.
        assertTrue(jpeg.length > 1000);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    /**
     * The detail's "Report print" opens the report; share and save it. (Print is not run:
     * Robolectric has no PdfDocument, whose pages it can't start.)
     */
    @Test
    public void theBodyCompositionReportIsSharedAndSaved() throws Exception {
        home("ann@example.com");
        WeightInfo w = eightElectrodeRecord(now() - 60, 72.3);
        // The detail screen is opened directly with the 8-electrode record as its "value" extra,
        // because that record was never uploaded and home is not used to reach it.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), RsDataDetailCommonActivity.class);
        detailIntent.putExtra("value", w);
        Activity detail = open(detailIntent);
        // The print button sits far down the detail list, so the list is scrolled until that row
        // is bound and visible.
        View print = scrollToView(detail.findViewById(R.id.rcy_measure_detail), R.id.body_report_print);
        assertNotNull(print);
        click(print);
        Intent reportIntent = nextStarted();
        assertEquals(ReportShowActivity.class.getName(), reportIntent.getComponent().getClassName());
        // The storage permission is granted before the report opens, ahead of the save step at the
        // end of this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity report = open(reportIntent);
        assertFalse(report.isFinishing());
        ImageView page = report.findViewById(R.id.pv);
        assertNotNull(page.getDrawable());
        assertTrue(page.getDrawable().getIntrinsicHeight() > 0);

        click(report.findViewById(R.id.tool_bar_img));
        // Each toolbar tap opens a dialog, and the share or save entry is picked from the latest
        // one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_share));
        byte[] jpeg = read(sharedStream(nextStarted(), "image/jpeg"));
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        click(report.findViewById(R.id.tool_bar_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_save));
        // The save is checked through the ContentResolver's insert log: some insert must target
        // external images with MIME type image/png.
        assertTrue(shadowOf(report.getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(s.getUri())
                        && "image/png".equals(s.getContentValues().getAsString(MediaStore.Images.ImageColumns.MIME_TYPE))));
    }

    /** The chart shown on the "Chart" tab now. */
    private static LineChart shownChart(Activity home) {
        // The chart container holds one chart per period, and the first visible child counts as
        // the shown chart. It fails if none is visible.
        ViewGroup charts = home.findViewById(R.id.rl_line_chart);
        for (int i = 0; i < charts.getChildCount(); i++) {
            if (charts.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (LineChart) charts.getChildAt(i);
            }
        }
        throw new AssertionError("no chart shown");
    }

    private static int points(LineChart chart) {
        // No data or no data set counts as 0 points, otherwise the result is the entry count of
        // the first data set.
        return chart.getData() == null || chart.getData().getDataSetCount() == 0
                ? 0 : chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    private static int yearOf(long seconds) {
        Calendar c = Calendar.getInstance();
        // The calendar uses the default time zone, the same as the chart periods are compared in.
        c.setTimeInMillis(seconds * 1000);
        return c.get(Calendar.YEAR);
    }

    /** The "Chart" tab draws the weights: each record, then by week, month and year. */
    @Test
    public void theChartTabShowsTheWeightTrendByPeriod() throws Exception {
        Activity home = home("ann@example.com");
        long now = now();
        // The seeded records are 60 days ago (74.0), two minutes ago (72.0) and one minute ago
        // (71.5).
        record(now - 60 * 24 * 3600, 74.0, 25.0);
        record(now - 120, 72.0, 24.0);
        record(now - 60, 71.5, 23.5);
        click(home.findViewById(R.id.rl_main_chart));

        LineChart recent = shownChart(home);
        // The first tab plots each record, oldest first, so index 2 is the latest weight of 71.5.
        assertEquals(3, points(recent));
        assertEquals(71.5, recent.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.01);
        TextView change = home.findViewById(R.id.tv_compare_value);
        assertEquals(View.VISIBLE, change.getVisibility());
        // The change shown is from 72.0 to 71.5, which is 0.5.
        assertTrue(change.getText().toString(), change.getText().toString().contains("0.5"));

        tap(home.findViewById(R.id.rl_teb_two));
        // By week and by month, the two recent records share one point and the 60-day-old record
        // has its own, giving 2 points.
        assertEquals(2, points(shownChart(home)));
        tap(home.findViewById(R.id.rl_teb_three));
        assertEquals(2, points(shownChart(home)));
        tap(home.findViewById(R.id.rl_teb_four));
        // By year, the result is 1 point if the old record falls in the current year, and 2 if the
        // 60 days reach back into the previous year.
        assertEquals(yearOf(now) == yearOf(now - 60 * 24 * 3600) ? 1 : 2, points(shownChart(home)));
    }

    /** The calendar's day cell with that day number, in the month shown. */
    private static TextView dayCell(View calendar, int day) {
        List<TextView> cells = new ArrayList<>();
        collectCells((ViewGroup) calendar, String.valueOf(day), cells);
        // Exactly one clickable cell must carry that day number, otherwise the test fails.
        assertEquals(1, cells.size());
        return cells.get(0);
    }

    private static void collectCells(ViewGroup group, String text, List<TextView> cells) {
        // Searches depth first through nested groups, keeping only clickable TextViews whose text
        // equals the day number.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                collectCells((ViewGroup) child, text, cells);
            } else if (child instanceof TextView && child.isClickable() && text.contentEquals(((TextView) child).getText())) {
                cells.add((TextView) child);
            }
        }
    }

    private static Activity history(Activity home) {
        // The history button lives on the chart tab, so that tab is opened first.
        click(home.findViewById(R.id.rl_main_chart));
        tap(home.findViewById(R.id.bt_history));
        Intent intent = nextStarted();
        assertEquals(HistoryComparisonActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static RecyclerView rows(Activity history) {
        return history.findViewById(R.id.rcy_comparison);
    }

    /** The history row at that position, scrolled into view. */
    private static View row(Activity history, int position) {
        RecyclerView list = rows(history);
        list.scrollToPosition(position);
        // The wait lets the scroll lay the row out. Before it, findViewHolderForAdapterPosition
        // could return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** History shows the marked days; a day's records are listed, opened and deleted. */
    @Test
    public void theHistoryCalendarListsADaysRecordsAndDeletesOne() throws Exception {
        Activity home = home("ann@example.com");
        long now = now();
        WeightInfo today = record(now - 60, 70.2, 22.0);
        long earlier = now - 3 * 24 * 3600;
        WeightInfo old = record(earlier, 71.6, 23.0);
        Activity history = history(home);

        // At first the list shows one row, today's record, not the one from three days ago.
        assertEquals(1, rows(history).getAdapter().getItemCount());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(earlier * 1000);
        // Three days back can fall in the previous month, for example on the 2nd of a month, so
        // the calendar is paged back one month.
        if (c.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            click(history.findViewById(R.id.calendar_previous));
        }
        View calendar = history.findViewById(R.id.CalendarView);
        TextView oldDay = dayCell(calendar, c.get(Calendar.DAY_OF_MONTH));
        // A day that has records gets a background, so a null background means the day is not
        // marked.
        assertNotNull("a day with records is marked", oldDay.getBackground());
        click(oldDay);
        assertEquals(1, rows(history).getAdapter().getItemCount());
        assertTrue(visibleTexts(rows(history)).toString().contains("71.6"));

        tap(row(history, 0).findViewById(R.id.root));
        Intent detail = nextStarted();
        assertEquals(RsDataDetailCommonActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a row opens the detail with that row's record as the "value" extra.
        assertEquals(old.getData_id(), detail.<WeightInfo>getParcelableExtra("value").getData_id());

        click(row(history, 0).findViewById(R.id.btnDelete));
        waitFor(() -> rows(history).getAdapter().getItemCount() == 0);
        // The delete removes only the old record locally.
        assertEquals(1, stored().size());
        assertEquals(today.getData_id(), stored().get(0).getData_id());
        // On the server the old record is kept with is_deleted set to 1, while today's record
        // stays at 0.
        assertEquals(1, serverWeight(old.getData_id()).get("is_deleted").getAsInt());
        assertEquals(0, serverWeight(today.getData_id()).get("is_deleted").getAsInt());
    }

    /** Two records picked in compare mode open side by side; one alone only gets a hint. */
    @Test
    public void twoRecordsAreComparedSideBySide() throws Exception {
        Activity home = home("ann@example.com");
        long now = now();
        WeightInfo first = record(now - 120, 70.2, 22.0);
        WeightInfo second = record(now - 60, 69.4, 21.1);
        Activity history = history(home);
        assertEquals(2, rows(history).getAdapter().getItemCount());

        // The popup switches the list into compare mode, where a row tap picks a record instead of
        // opening it.
        click(history.findViewById(R.id.choose_iv));
        click(popupItem(R.id.compare));
        click(row(history, 0).findViewById(R.id.root));
        click(history.findViewById(R.id.comparison_data_tips));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertNotNull(hint);
        assertTrue(hint.isShowing());
        // With only one record picked, confirming shows a hint. Every queued intent is drained and
        // none may name a component, so no screen was opened.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        hint.dismiss();

        click(row(history, 1).findViewById(R.id.root));
        click(history.findViewById(R.id.comparison_data_tips));
        Intent compare = nextStarted();
        assertEquals(ShareOrCompareMeasureDataActivity.class.getName(), compare.getComponent().getClassName());
        // The first record picked is passed as "value" and the second as "value2".
        assertEquals(first.getData_id(), compare.<WeightInfo>getParcelableExtra("value").getData_id());
        assertEquals(second.getData_id(), compare.<WeightInfo>getParcelableExtra("value2").getData_id());
        Activity side = open(compare);
        // The changes from the first record to the second: weight 70.2 → 69.4, body fat 22.0 → 21.1.
        List<String> texts = visibleTexts(side.findViewById(R.id.rcy_share_or_compare));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("0.8")));
        assertTrue(texts.toString(), texts.contains("0.9%"));
    }

    /** Export mode, all records, export: an Excel workbook offered through the share sheet. */
    @Test
    public void allRecordsAreExportedToAWorkbookAndShared() throws Exception {
        Activity home = home("ann@example.com");
        long now = now();
        record(now - 40 * 24 * 3600, 73.0, 24.0);
        record(now - 60, 70.2, 22.0);
        Activity history = history(home);

        click(history.findViewById(R.id.choose_iv));
        click(popupItem(R.id.export));
        // In export mode, this control picks all records before the confirm.
        click(history.findViewById(R.id.comparison_data_two));
        click(history.findViewById(R.id.comparison_data_tips));

        // The file is shared with MIME type text/csv, and its name ends in the account user's
        // name.
        Uri file = sharedStream(nextStarted(), "text/csv");
        assertTrue(file.getPath(), file.getPath().endsWith("Daldenix-Ann.csv"));
        // The shared bytes are read back as a JExcel workbook, so the content is a binary workbook
        // despite the .csv name.
        Workbook book = Workbook.getWorkbook(new java.io.ByteArrayInputStream(read(file)));
        Sheet sheet = book.getSheet(0);
        // The sheet has a header row and then one row per record, oldest first, so row 1 is the
        // 40-day-old 73.0 kg and row 2 is 70.2 kg.
        assertEquals(3, sheet.getRows());
        assertEquals(15, sheet.getColumns());
        assertEquals("73.0kg", sheet.getCell(1, 1).getContents());
        assertEquals("70.2kg", sheet.getCell(1, 2).getContents());
        // Column 3 of row 2 holds the newer record's body fat with a percent sign.
        assertEquals("22.0%", sheet.getCell(3, 2).getContents());
        book.close();
    }

    /** The picker of the record to compare with stays open when confirmed with none picked. */
    @Test
    public void confirmingTheComparedPickerWithNothingPickedKeepsItOpen() {
        Activity home = home("ann@example.com");
        record(now() - 60, 70.2, 22.0);
        // The picker is opened directly with HISTORY_COMPARISON_MODE set to 701.
        Activity picker = open(new Intent(home, HistoryComparisonActivity.class).putExtra("HISTORY_COMPARISON_MODE", 701));

        click(picker.findViewById(R.id.bt_confirm));
        // With nothing picked, the confirm must not close the screen.
        assertFalse(picker.isFinishing());
    }
}
