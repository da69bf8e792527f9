/*
 * Drives weighing on the home screen and the scale jobs around it under Robolectric, against a
 * test server that is started fresh for each test. Readings are built by reading or stored and
 * pushed through ICDeviceManager's delivery calls, with the main looper advanced by fixed
 * durations to get past the app's timed waits. Results are checked in the local GreenDao tables,
 * on the server through serverData, and in the views. bmi recomputes the expected figure from the
 * member's height, and stepOffForThreeSeconds waits on the wall clock, because the gap between
 * weighings is measured by real time and not by the looper.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.json;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.phoneReady;
import static cn.daldenix.daldenix.AppHarness.serverData;
import static cn.daldenix.daldenix.AppHarness.visibleTexts;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.widget.dialog.ICDialogManger;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import androidx.recyclerview.widget.RecyclerView;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.ui.activity.KeepBabyMeasureModeActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.NewDataAndFeedbackCalmActivity;
import cn.daldenix.daldenix.widget.ImageViewBound;
import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/** Measuring on the home screen and the device jobs around it. */
@RunWith(RobolectricTestRunner.class)
public class MeasureJobsTest {

    /**
     * Replaced before every test, so no test sees another's uploads.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        // The dialog manager is a static INSTANCE that lives across tests in the same JVM, so its
        // queued dialogs are cleared first.
        ICDialogManger.INSTANCE.clearDialogTask();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The weights the server holds for the signed-in account. */
    JsonArray serverWeights() {
        // The window ends an hour past now, so a weighing stamped at the current second is inside
        // it.
        return serverData(server, "data/sync", json("start_time", 0, "end_time", System.currentTimeMillis() / 1000 + 3600))
                .getAsJsonArray("weight_list");
    }

    static ICDevice scale(String mac) {
        ICDevice device = new ICDevice();
        device.setMacAddr(mac);
        return device;
    }

    /** What the scale measures: the weight and, once it is stable, the impedance. */
    static ICWeightData reading(double kg, boolean stable) {
        ICWeightData data = new ICWeightData();
        data.isStabilized = stable;
        data.weight_kg = kg;
        // Pounds are rounded to one decimal: 68.4 × 2.20462 = 150.796, times 10 rounds to 1508,
        // giving 150.8.
        data.weight_lb = Math.round(kg * 2.20462 * 10) / 10.0;
        data.weight_g = kg * 1000;
        data.kg_scale_division = 1;
        data.lb_scale_division = 1;
        data.time = System.currentTimeMillis() / 1000;
        // Only the stable reading carries an impedance (480); the live one has 0.
        data.imp = stable ? 480 : 0;
        return data;
    }

    /** Steps on the scale: a live reading, then a stable one; the app waits 3 s for balance data. */
    static void weigh(ICDevice scale, double kg) {
        // The live reading is 0.4 kg under the final one, e.g. 68.0 before 68.4.
        ICDeviceManager.shared().deliverReading(scale, reading(kg - 0.4, false));
        idle();
        ICDeviceManager.shared().deliverReading(scale, reading(kg, true));
        // Four seconds of looper time gets past the three-second wait with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Weight over the square of the user's height, to one decimal. */
    static double bmi(double kg, User user) {
        // Height is held in centimetres, so it is turned into metres first. For example, 68.4 kg
        // at 170 cm gives 68.4 / 2.89 = 23.67, shown as 23.7.
        double m = user.getHeight() / 100.0;
        return Math.round(kg / (m * m) * 10) / 10.0;
    }

    /** The home screen takes a new weighing 3 s (wall clock) after the last stable one. */
    static void stepOffForThreeSeconds() {
        // Aims 100 ms past the three seconds. idleFor moves only the looper's clock, not
        // System.currentTimeMillis, so this waits in real time.
        long end = System.currentTimeMillis() + 3100;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static List<WeightInfo> weightsOf(long suid) {
        // Member id 0 holds weighings that belong to no member.
        return GreenDaoManager.loadWeightData(SpHelper.getUid(), suid, 10);
    }

    @Test
    public void aStableReadingIsSavedUploadedAndShownOnHome() {
        phoneReady();
        Activity home = open(AppHarness.newAccount("mia@example.com", "Mia"));
        // The new account's first user is the one the home screen weighs for.
        User mia = GreenDaoManager.loadAccountUserList(SpHelper.getUid()).get(0);

        weigh(scale("C81F66A1B2C3"), 68.4);

        List<WeightInfo> saved = weightsOf(mia.getSuid());
        assertEquals(1, saved.size());
        WeightInfo w = saved.get(0);
        assertEquals(68.4, w.getWeight_kg(), 1e-6);
        assertEquals(bmi(68.4, mia), w.getBmi(), 1e-6);
        // Body fat depends on the impedance formula, so only a plausible range is checked.
        assertTrue(w.getBfr() > 5 && w.getBfr() < 50);
        // A zero sync flag means the upload finished; the server is read only after that.
        waitFor(() -> weightsOf(mia.getSuid()).get(0).getSynchronize() == 0);
        JsonObject uploaded = serverWeights().get(0).getAsJsonObject();
        assertEquals(w.getBmi(), uploaded.get("bmi").getAsDouble(), 1e-6);
        assertEquals(w.getBfr(), uploaded.get("bfr").getAsDouble(), 1e-6);
        TextView weight = home.findViewById(R.id.tv_clock_measuring_weight);
        // The weight is shown with two decimals.
        assertEquals("68.40", weight.getText().toString());
        List<String> texts = visibleTexts(home.findViewById(R.id.rcy_measure_detail));
        assertTrue(texts.toString(), texts.contains(String.valueOf(w.getBmi())));
        assertTrue(texts.toString(), texts.contains(w.getBfr() + "%"));
    }

    @Test
    public void anEightElectrodeWeighingShowsAndKeepsTheSegments() {
        phoneReady();
        Activity home = open(AppHarness.newAccount("ada@example.com", "Ada"));
        User ada = GreenDaoManager.loadAccountUserList(SpHelper.getUid()).get(0);
        ICDevice scale = scale("C81F66A1B2C4");
        ICWeightData weight = reading(70.1, false);
        weight.electrode = 8;
        // The live reading is already marked as eight-electrode and is sent at the weight step.
        ICDeviceManager.shared().deliverReading(scale, ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData, weight);
        idle();
        // Trunk, right arm, left arm, left leg, right leg at 20 kHz, then at 100 kHz.
        ICWeightData over = reading(70.5, true);
        over.electrode = 8;
        // The single impedance is zeroed; the ten segment values below carry the impedance
        // instead.
        over.imp = 0;
        over.impendences = List.of(24.0, 310.0, 330.0, 262.0, 255.0, 21.0, 280.0, 298.0, 236.0, 230.0);
        ICDeviceManager.shared().deliverReading(scale, ICConstant.ICMeasureStep.ICMeasureStepMeasureOver, over);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        WeightInfo w = weightsOf(ada.getSuid()).get(0);
        assertEquals(bmi(70.5, ada), w.getBmi(), 1e-6);
        assertTrue(w.getBfr() > 5);
        // The segment results are stored in a separate record linked by the weighing's
        // impedance-data id.
        ElectrodeInfo parts = GreenDaoManager.loadElectrodeInfo(w.getImp_data_id());
        assertTrue(parts.getLh_bfr() > 0 && parts.getLeft_arm_kg() > 0 && parts.getTorso_rom() > 0 && parts.getAll_body_muscle_kg() > 0);
        // The body-map labels show the stored segment figures with a percent sign.
        assertEquals(parts.getLh_bfr() + "%", ((TextView) home.findViewById(R.id.leftHand)).getText().toString());
        assertEquals(parts.getRf_rom() + "%", ((TextView) home.findViewById(R.id.rightLegMuscle)).getText().toString());
        waitFor(() -> weightsOf(ada.getSuid()).get(0).getSynchronize() == 0);
    }

    @Test
    public void aReadingFarFromTheLastIsAskedAboutAndNotMineLeavesItUnclaimed() {
        phoneReady();
        Activity home = open(AppHarness.newAccount("noah@example.com", "Noah"));
        User noah = GreenDaoManager.loadAccountUserList(SpHelper.getUid()).get(0);
        ICDevice scale = scale("C81F66A1B2C3");
        weigh(scale, 68.4);
        // The first weighing is on the server before the second one starts.
        waitFor(() -> weightsOf(noah.getSuid()).get(0).getSynchronize() == 0);
        // Without this real-time gap the next reading would not count as a new weighing.
        stepOffForThreeSeconds();

        // 94.0 is 25.6 kg above the 68.4 just saved.
        weigh(scale, 94.0);

        Dialog claim = ShadowDialog.getLatestDialog();
        assertTrue(claim != null && claim.isShowing());
        // Answering "no" files the weighing under member id 0 instead of the member.
        click(claim.findViewById(R.id.btn_claim_data_no));
        assertEquals(1, weightsOf(noah.getSuid()).size());
        assertEquals(1, weightsOf(0).size());
        assertEquals(94.0, weightsOf(0).get(0).getWeight_kg(), 1e-6);
        waitFor(() -> weightsOf(0).get(0).getSynchronize() == 0);
        // The server lists it among the weighings that have no owner.
        JsonArray unclaimed = serverData(server, "weight/unclaimed", new JsonObject()).getAsJsonArray("weight_list");
        assertEquals(1, unclaimed.size());
        assertEquals(94.0, unclaimed.get(0).getAsJsonObject().get("weight_kg").getAsDouble(), 1e-6);
    }

    @Test
    public void theFirstScaleFoundIsBoundOnTheServerAndStored() {
        phoneReady();
        android.content.Intent homeScreen = AppHarness.newAccount("ola@example.com", "Ola");
        open(homeScreen);
        AppHarness.waitForHomeSync();

        ICScanDeviceInfo found = new ICScanDeviceInfo();
        found.name = "FatScale";
        found.macAddr = "C8:1F:66:A1:B2:C3";
        // A signal strength is given along with the type, since the scan result is the only input
        // to the bind.
        found.rssi = -60;
        found.type = ICConstant.ICDeviceType.ICDeviceTypeFatScale;
        found.communicationType = ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;
        ICDeviceManager.shared().deliverScanResult(found);

        // Binding runs in the background, so the wait lasts until the local device table holds one
        // entry.
        waitFor(() -> GreenDaoManager.loadDevices(SpHelper.getUid()).size() == 1);
        BindInfo bind = GreenDaoManager.loadDevices(SpHelper.getUid()).get(0);
        assertEquals("C8:1F:66:A1:B2:C3", bind.getMac());
        // The server is read only after the app clears its auto-bind flag.
        waitFor(() -> !SpHelper.getBoolean("IS_AUTO_BIND_DEVICE_ING"));
        JsonObject list = serverData(server, "device/list", new JsonObject());
        // The server answers with one device object, not a list.
        assertEquals("C8:1F:66:A1:B2:C3", list.getAsJsonObject("devices").get("mac").getAsString());
        // The bound scale is also handed to the SDK's device list.
        assertTrue(ICDeviceManager.shared().getAddedDevices().stream().anyMatch(d -> "C8:1F:66:A1:B2:C3".equals(d.getMacAddr())));
    }

    private static ICWeightHistoryData stored(double kg, int minutesAgo) {
        ICWeightHistoryData data = new ICWeightHistoryData();
        data.weight_kg = kg;
        data.weight_g = kg * 1000;
        data.weight_lb = Math.round(kg * 2.20462 * 10) / 10.0;
        data.kg_scale_division = 1;
        // Seconds since the epoch, minus the age: 90 minutes ago is 5400 s earlier.
        data.time = (int) (System.currentTimeMillis() / 1000) - minutesAgo * 60;
        data.imp = 500;
        return data;
    }

    @Test
    public void recordsStoredOnTheScaleAreSavedAndUploadedSixSecondsAfterTheLast() {
        phoneReady();
        open(AppHarness.newAccount("ivy@example.com", "Ivy"));
        User ivy = GreenDaoManager.loadAccountUserList(SpHelper.getUid()).get(0);
        ICDevice scale = scale("C81F66A1B2C3");

        ICDeviceManager.shared().deliverReading(scale, stored(61.2, 90));
        // Four seconds after the first record, then five after the second: nine seconds in all,
        // but still no upload, so the wait is not counted from the first record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ICDeviceManager.shared().deliverReading(scale, stored(61.0, 30));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        List<WeightInfo> saved = weightsOf(ivy.getSuid());
        assertEquals(2, saved.size());
        assertEquals(0, serverWeights().size());
        // A sync flag of 1 marks both as saved and awaiting upload.
        assertTrue(saved.stream().allMatch(w -> w.getSynchronize() == 1));
        // Their figures are worked out for Ivy from the weight and the impedance.
        assertTrue(saved.stream().allMatch(w -> w.getBmi() == bmi(w.getWeight_kg(), ivy) && w.getBfr() > 5));

        // One more second makes six after the last record, and that is when the upload starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> weightsOf(ivy.getSuid()).stream().allMatch(w -> w.getSynchronize() == 0));
        assertEquals(2, serverWeights().size());
    }

    /** A reading that reached the server with no owner, as a Wi-Fi scale's would: weight and impedance. */
    private String unclaimedOnServer(double kg) {
        JsonArray list = new JsonArray();
        // Member id 0 means no owner. The time is ten minutes in the past, and the reading carries
        // an impedance (adc) but no figures.
        list.add(json("suid", 0, "weight_kg", kg, "weight_lb", Math.round(kg * 2.20462 * 10) / 10.0, "adc", 470,
                "measured_time", System.currentTimeMillis() / 1000 - 600, "device_id", "wifi-scale"));
        // The returned id is used later to show that the claimed record is the same one, not a
        // copy.
        return serverData(server, "weight/upload", json("weight_list", list)).get("data_id").getAsString();
    }

    /** Opens home, waits for the bell to count the unclaimed weights and opens the claim list. */
    private Activity claimList(android.content.Intent homeScreen) {
        Activity home = open(homeScreen);
        ImageViewBound bell = home.findViewById(R.id.aberrantData);
        // Home fetches the unowned weighings by itself; the bell's count rises once they arrive.
        waitFor(() -> bell.getMessageNum() > 0);
        click(bell);
        android.content.Intent list = AppHarness.nextStarted();
        assertEquals(NewDataAndFeedbackCalmActivity.class.getName(), list.getComponent().getClassName());
        Activity claim = open(list);
        RecyclerView rows = claim.findViewById(R.id.rcy_data_claim);
        // Waits for the adapter, its one item and a laid-out row, since the row's buttons are
        // clicked next.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        return claim;
    }

    @Test
    public void anUnclaimedWeightIsAssignedToTheChosenMember() {
        // The account is created before the upload, so the weighing is already on the server when
        // home first opens.
        android.content.Intent homeScreen = AppHarness.newAccount("eve@example.com", "Eve");
        String dataId = unclaimedOnServer(77.5);
        Activity claim = claimList(homeScreen);
        RecyclerView rows = claim.findViewById(R.id.rcy_data_claim);

        // The row's button opens a dialog listing the account's members.
        click(rows.getChildAt(0).findViewById(R.id.btn_data_aberrant));
        Dialog members = ShadowDialog.getLatestDialog();
        RecyclerView users = members.findViewById(R.id.rcy_user_list);
        // The member list is laid out only after idle().
        idle();
        click(users.getChildAt(0));

        User eve = GreenDaoManager.loadAccountUserList(SpHelper.getUid()).get(0);
        waitFor(() -> weightsOf(eve.getSuid()).size() == 1 && weightsOf(eve.getSuid()).get(0).getSynchronize() == 0);
        WeightInfo claimed = weightsOf(eve.getSuid()).get(0);
        assertEquals(77.5, claimed.getWeight_kg(), 1e-6);
        // The figures are worked out for Eve.
        assertEquals(bmi(77.5, eve), claimed.getBmi(), 1e-6);
        assertTrue(claimed.getBfr() > 5);
        // Claiming empties the server's unowned list.
        assertEquals(0, serverData(server, "weight/unclaimed", new JsonObject()).getAsJsonArray("weight_list").size());
        JsonObject onServer = serverWeights().get(0).getAsJsonObject();
        // The same data id: the server record was given an owner, not copied.
        assertEquals(dataId, onServer.get("data_id").getAsString());
        assertEquals((long) eve.getSuid(), onServer.get("suid").getAsLong());
        assertEquals(claimed.getBfr(), onServer.get("bfr").getAsDouble(), 1e-6);
    }

    @Test
    public void chosenUnclaimedWeightsAreDeleted() {
        android.content.Intent homeScreen = AppHarness.newAccount("eve@example.com", "Eve");
        unclaimedOnServer(77.5);
        Activity claim = claimList(homeScreen);

        // The three taps are made in this order; after them the screen must finish.
        click(claim.findViewById(R.id.data_claim_btn));
        click(claim.findViewById(R.id.back_tv));
        click(claim.findViewById(R.id.data_claim_btn));

        waitFor(claim::isFinishing);
        // Nothing unowned is left, neither locally nor on the server.
        assertEquals(0, GreenDaoManager.loadWeightDataNotCalm(SpHelper.getUid()).size());
        assertEquals(0, serverData(server, "weight/unclaimed", new JsonObject()).getAsJsonArray("weight_list").size());
    }

    @Test
    public void holdingTheBabyTheDifferenceIsSavedAsTheBabysWeight() {
        phoneReady();
        Activity home = open(AppHarness.newAccount("liv@example.com", "Liv"));
        User liv = GreenDaoManager.loadAccountUserList(SpHelper.getUid()).get(0);
        // Baby mode is reached from home's "more" popup menu.
        click(home.findViewById(R.id.iv_measure_more));
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.menu_keep_baby_model));
        android.content.Intent babyMode = AppHarness.nextStarted();
        assertEquals(KeepBabyMeasureModeActivity.class.getName(), babyMode.getComponent().getClassName());
        Activity baby = open(babyMode);
        ICDevice scale = scale("C81F66A1B2C3");

        // The first stable weighing is the adult alone.
        ICDeviceManager.shared().deliverReading(scale, reading(60.0, true));
        idle();
        // A real three-second gap, so the next reading counts as a new weighing.
        stepOffForThreeSeconds();
        // Holding the baby: 64.5 − 60.0 = 4.5 kg is saved.
        ICDeviceManager.shared().deliverReading(scale, reading(64.5, true));
        idle();

        List<WeightInfo> saved = weightsOf(liv.getSuid());
        assertEquals(1, saved.size());
        assertEquals(4.5, saved.get(0).getWeight_kg(), 1e-6);
        String shown = ((TextView) baby.findViewById(R.id.tv_weight)).getText().toString();
        assertTrue(shown, shown.contains("4.5"));
        // The weighing is done: the scale weighing on saves nothing more.
        stepOffForThreeSeconds();
        ICDeviceManager.shared().deliverReading(scale, reading(65.0, true));
        idle();
        // Still the single baby record.
        assertEquals(1, weightsOf(liv.getSuid()).size());
        waitFor(() -> weightsOf(liv.getSuid()).get(0).getSynchronize() == 0);
    }
}
