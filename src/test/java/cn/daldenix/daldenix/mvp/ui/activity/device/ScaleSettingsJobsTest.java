/*
 * Robolectric tests that drive a bound scale's settings screens end to end against a local HTTP
 * server, which is started fresh for each test. scaleDetail is the shared entry point. It creates
 * an account, has the server bind a scale at the fixed address MAC, waits for home's sync to store
 * that scale, then walks Mine → My devices to the scale's detail screen. updateFirmware builds on
 * it: it uploads a file, writes a newer remote version into the stored device record and reports
 * the scale as connected, then presses Update. Results are checked on screen, in SpHelper
 * preferences and in the server's setting list, which serverSetting reads.
 */
package cn.daldenix.daldenix.mvp.ui.activity.device;

import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.json;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.phoneReady;
import static cn.daldenix.daldenix.AppHarness.row;
import static cn.daldenix.daldenix.AppHarness.serverData;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.entity.ColorSSCustomDisplay;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.ui.activity.FirmwareActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MyDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.DeviceColorSSCustomSetAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.DeviceColorSSCustomSetItemDragCallback;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.StandInServer;

/**
 * A bound scale's own settings: firmware update (36), a colour scale's display items (37) and the
 * users it measures while the phone is away (38).
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleSettingsJobsTest {

    /**
     * The Bluetooth address is sent as both mac and mac_ble when binding, and is used again to
     * look the device up and to report its connection, so every helper depends on these uses
     * matching.
     */
    private static final String MAC = "C8:47:8C:00:00:02";

    /**
     * Created in setUp and stopped in tearDown, so each test begins with no server data left from
     * another test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        phoneReady();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A new account with the scale bound on the server; home's sync stores it. Then Mine → My
     * devices → the scale: returns its detail screen.
     */
    private DeviceDetailNewActivity scaleDetail(String email, String model, int type) {
        // newAccount returns the home intent without opening it, so the bind below reaches the
        // server before home's first sync runs.
        Intent homeScreen = AppHarness.newAccount(email, "Sam");
        // model and device_type come from the caller: the firmware tests pass FS2 with type 2, and
        // the colour and offline tests pass FI2107ULB with type 12. firmware_ver 1.0.1 is the
        // version the update is later compared against.
        serverData(server, "device/bind", json("mac", MAC, "name", "Scale", "model", model, "mac_ble", MAC,
                "device_type", type, "communication_type", 1, "firmware_ver", "1.0.1", "hardware_ver", "1.0"));
        Activity home = open(homeScreen);
        long uid = SpHelper.getUid();
        // Blocks until the sync has stored exactly one bound device for this account, which the
        // row-0 taps below rely on.
        waitFor(() -> GreenDaoManager.loadAccountBindDevices(uid).size() == 1);

        click(home.findViewById(R.id.rl_main_mine));
        // Row 0 of the settings list is expected to open My devices; the assertion on the next
        // started intent checks this.
        click(row(home.findViewById(R.id.rcy_setting), 0));
        Intent devices = nextStarted();
        assertEquals(MyDeviceActivity.class.getName(), devices.getComponent().getClassName());
        Activity myDevices = open(devices);
        click(row(myDevices.findViewById(R.id.rcy_my_device), 0));
        Intent detail = nextStarted();
        assertEquals(DeviceDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The screen is built from the captured intent, so callers can open it again later through
        // getIntent().
        return open(detail);
    }

    /**
     * The scale's firmware file on the photo store, the scale connected and bound, and 1.0.2 found
     * on the server: My devices → the scale → firmware → Update. Returns the firmware screen.
     */
    private Activity updateFirmware(byte[] firmware) throws IOException {
        // The firmware is PUT to the server's storage path first, so the later download from
        // last_ota_path finds it; any unsuccessful response fails the test straight away.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/oss/firmware/FS2.bin")
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), firmware)).build();
        try (Response put = new OkHttpClient().newCall(request).execute()) {
            assertTrue(put.isSuccessful());
        }
        DeviceDetailNewActivity detail = scaleDetail("otto@example.com", "FS2", 2);
        // The app's firmware check found 1.0.2 on the server (MainActivity.onReceiveDeviceInfo).
        DeviceInfo stored = GreenDaoManager.loadDeviceByBindInfoDeviceID(SpHelper.getUid(), MAC);
        // Editing the stored DeviceInfo gives the detail screen a pending remote version (1.0.2
        // over 1.0.1) and the URL of the uploaded file.
        stored.setFirmware_ver("1.0.1");
        stored.setLast_remote_firmware("1.0.2");
        stored.setLast_ota_path("http://127.0.0.1:" + server.port() + "/oss/firmware/FS2.bin");
        GreenDaoManager.saveOrUpdateDevice(stored);
        // Reopened because the detail screen already open read the record before the edit above.
        detail = open(detail.getIntent());
        ICDevice scale = new ICDevice();
        scale.setMacAddr(MAC);
        // Reports the scale as connected through the device manager, so the firmware screen is
        // reached with the scale online.
        WLDeviceMgr.shared().onDeviceConnectionChanged(scale, ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected);

        click(detail.findViewById(R.id.rl_device_ota));
        Intent update = nextStarted();
        assertEquals(FirmwareActivity.class.getName(), update.getComponent().getClassName());
        Activity firmwareScreen = open(update);
        // Starts the update and returns at once; each caller waits for the result views it
        // expects.
        click(firmwareScreen.findViewById(R.id.firmware_begin));
        return firmwareScreen;
    }

    @Test
    public void aFirmwareUpdateIsSentToTheScale() throws IOException {
        Activity firmwareScreen = updateFirmware(new byte[]{0x49, 0x43, 0x4f, 0x54, 1, 2, 3, 4});

        View done = firmwareScreen.findViewById(R.id.upgrade_success);
        // The success view appears only after the download and the transfer finish; waitFor polls
        // until it is shown.
        waitFor(done::isShown);
        // The file was fetched and sent to the scale, which took it.
        assertTrue(new java.io.File(firmwareScreen.getCacheDir(), "FS2.bin").isFile());
        assertEquals("1.0.2", ((TextView) firmwareScreen.findViewById(R.id.upgrade_result_ver)).getText().toString());
        assertTrue(firmwareScreen.findViewById(R.id.upgrade_ok).isShown());
        assertTrue(!firmwareScreen.findViewById(R.id.upgrade_fail).isShown());
        assertTrue(!firmwareScreen.findViewById(R.id.firmware_sending_container).isShown());
    }

    @Test
    public void anEmptyFirmwareFileTheScaleRefusesShowsTheFailure() throws IOException {
        // A zero-length upload follows the same path as the test above, but here the failure views
        // are expected instead of the success views.
        Activity firmwareScreen = updateFirmware(new byte[0]);

        View failed = firmwareScreen.findViewById(R.id.upgrade_fail);
        waitFor(failed::isShown);
        assertTrue(firmwareScreen.findViewById(R.id.upgrade_again).isShown());
        assertTrue(!firmwareScreen.findViewById(R.id.upgrade_success).isShown());
        assertTrue(!firmwareScreen.findViewById(R.id.firmware_sending_container).isShown());
    }

    /** The content of the account's setting of that class on the server, or null. */
    private String serverSetting(String cls) {
        // Reads the account's app_set array from the server; each entry carries cls_name and
        // content as strings.
        for (JsonElement e : serverData(server, "setting/list", new JsonObject()).getAsJsonArray("app_set")) {
            JsonObject s = e.getAsJsonObject();
            if (cls.equals(s.get("cls_name").getAsString())) {
                return s.get("content").getAsString();
            }
        }
        // Returns null when no entry of that class exists yet, and callers keep polling while it
        // does.
        return null;
    }

    @Test
    public void aUserSwitchedOnForOfflineMeasuringIsStoredAndSentToTheServer() {
        scaleDetail("uma@example.com", "FI2107ULB", 12);
        // The account's first user is the one the offline screen lists; its suid is what must end
        // up stored and uploaded.
        long suid = GreenDaoManager.loadAccountUserList(SpHelper.getUid()).get(0).getSuid();
        // Resets the stored list to an empty JSON array, so the user starts in the hidden list, as
        // the count of 1 checks.
        SpHelper.putString("SETTING_USER_SUPPORT_OFFLINE_MEASURE", "[]");
        Activity offline = open(new Intent(RuntimeEnvironment.getApplication(), cn.daldenix.daldenix.mvp.ui.activity.OfflineMeasureSettingActivity.class));
        RecyclerView off = offline.findViewById(R.id.rcy_hides);
        assertEquals(1, off.getAdapter().getItemCount());

        // A tap: the switch takes only changes made while it is pressed.
        View onOff = row(off, 0).findViewById(R.id.sb_user_offline_measure);
        onOff.setPressed(true);
        click(onOff);
        onOff.setPressed(false);
        // The tap moves the user from the hidden list to the shown list.
        assertEquals(1, ((RecyclerView) offline.findViewById(R.id.rcy_show)).getAdapter().getItemCount());
        // Leaving the screen is what saves the list; idle lets the work queued on the main looper
        // run before the checks.
        offline.onBackPressed();
        idle();

        // The preference holds user ids as strings, so the expected list is the suid passed
        // through String.valueOf.
        assertEquals(java.util.Collections.singletonList(String.valueOf(suid)), SpHelper.getListUserSupportOfflineMeasure());
        // The upload is asynchronous, so the test polls until the server's content includes the
        // suid.
        waitFor(() -> {
            String content = serverSetting("SETTING_USER_SUPPORT_OFFLINE_MEASURE");
            return content != null && content.contains(String.valueOf(suid));
        });
    }

    @Test
    public void hidingAnItemOnAColourScaleIsStoredAndSentToTheServer() {
        DeviceDetailNewActivity detail = scaleDetail("cleo@example.com", "FI2107ULB", 12);
        // The custom display row must be visible for this colour scale model before it can be
        // tapped.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_device_custom_display).getVisibility());

        click(detail.findViewById(R.id.rl_device_custom_display));
        Intent custom = nextStarted();
        assertEquals(DeviceColorSSCustomSetActivity.class.getName(), custom.getComponent().getClassName());
        Activity items = open(custom);
        RecyclerView shown = items.findViewById(R.id.rcy_show);
        // Tapping row 1's display icon should shrink the shown list by one and leave exactly one
        // hidden item, so the hidden list must start empty.
        int before = shown.getAdapter().getItemCount();
        click(row(shown, 1).findViewById(R.id.iv_display));
        assertEquals(before - 1, shown.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) items.findViewById(R.id.rcy_hides)).getAdapter().getItemCount());
        items.onBackPressed();
        idle();

        DeviceInfo device = GreenDaoManager.loadDeviceByBindInfoDeviceID(SpHelper.getUid(), MAC);
        // Computes the key the same way the checks need it: the serial number when it is present
        // and non-empty, otherwise the mac.
        String key = device.getSn() == null || device.getSn().isEmpty() ? device.getMac() : device.getSn();
        ColorSSCustomDisplay saved = SpHelper.getColorSSSetting(key);
        assertEquals(before - 1, saved.getList_show().size());
        assertEquals(1, saved.getList_hide().size());
        // The server's SETTING_COLOR_DEVICE content must come to include that key once the
        // asynchronous upload lands.
        waitFor(() -> {
            String content = serverSetting("SETTING_COLOR_DEVICE");
            return content != null && content.contains(key);
        });
    }

    @Test
    public void reorderingTheItemsOfAColourScaleIsKept() {
        DeviceDetailNewActivity detail = scaleDetail("cleo@example.com", "FI2107ULB", 12);
        click(detail.findViewById(R.id.rl_device_custom_display));
        Intent custom = nextStarted();
        Activity items = open(custom);
        RecyclerView shown = items.findViewById(R.id.rcy_show);
        DeviceColorSSCustomSetAdapter adapter = (DeviceColorSSCustomSetAdapter) shown.getAdapter();
        // row 1 dragged onto row 2, nothing hidden
        View target = row(shown, 2);
        // Calls the drag callback's onMove directly instead of simulating a touch drag, moving row
        // 1 onto row 2 within the adapter.
        new DeviceColorSSCustomSetItemDragCallback(adapter).onMove(shown, shown.getChildViewHolder(row(shown, 1)),
                shown.getChildViewHolder(target));
        // Copies the order right after the move, so the comparison below uses a snapshot rather
        // than the adapter's live list.
        List<Integer> order = new ArrayList<>(adapter.getData());
        items.onBackPressed();
        idle();

        // Opening the same intent again builds a new screen, which has to load the saved order
        // from storage for the lists to match.
        Activity again = open(custom);
        assertEquals(order, ((DeviceColorSSCustomSetAdapter) ((RecyclerView) again.findViewById(R.id.rcy_show)).getAdapter()).getData());
    }
}
