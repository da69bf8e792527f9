/*
 * Drives the app's screens under Robolectric against a local server started for each test, and
 * checks that adding a scale, its name, battery and body-fat formula, and the home permission tip
 * reach the screens, the local database, SpHelper preferences and the server. Each test creates an
 * account through AppHarness, goes from the home screen through the Mine tab to the device list,
 * and from there to the add flow or a scale's detail screen, following every started Intent with
 * nextStarted() and open(). Steps share state only through the server, GreenDaoManager and
 * SpHelper, so their order matters: binding a scale on the server before home opens is what lets
 * home's sync store it locally.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.call;
import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.findText;
import static cn.daldenix.daldenix.AppHarness.json;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.phoneReady;
import static cn.daldenix.daldenix.AppHarness.row;
import static cn.daldenix.daldenix.AppHarness.setGps;
import static cn.daldenix.daldenix.AppHarness.visibleTexts;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.ui.activity.ap.SelectTypeToAddActivity;
import cn.daldenix.daldenix.mvp.ui.activity.bind.BindDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.device.DeviceDetailNewActivity;
import cn.daldenix.daldenix.mvp.ui.fragment.GpsHelpActivity;
import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/** The user's scales: adding one, the device list and card, and the help to get Bluetooth going (jobs 33, 34, 52). */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * One fixed address serves every test, both as the scanned or bound MAC and as the key for
     * per-device values such as the stored battery level.
     */
    private static final String MAC = "C8:47:8C:00:00:01";

    /**
     * Created in setUp and stopped in tearDown, so each test talks to its own instance;
     * serverBinding and homeWithBoundScale reach it through call(...).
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

    /** Home → Mine tab → "My device": returns the device list screen. */
    private static MyDeviceActivity openMyDevices(Activity home) {
        // The Mine tab must be selected first because the settings list rcy_setting belongs to it;
        // row 0 is expected to start MyDeviceActivity, and the class-name check fails here at once
        // if it starts anything else.
        click(home.findViewById(R.id.rl_main_mine));
        click(row(home.findViewById(R.id.rcy_setting), 0));
        Intent myDevices = nextStarted();
        assertEquals(MyDeviceActivity.class.getName(), myDevices.getComponent().getClassName());
        return open(myDevices);
    }

    /** A scale bound to the account on the server, which the home screen's sync stores. */
    private Activity homeWithBoundScale(Intent home, JsonObject device) {
        // Binds straight on the server with the current token, before any screen exists; a code
        // other than 0 means the server refused, and the test stops here.
        JsonObject bound = call(server, SpHelper.getToken(), "device/bind", device);
        assertEquals(0, bound.get("code").getAsInt());
        // Opening home runs its sync; the uid is read once outside the lambda, and the poll ends
        // when the local database holds exactly one binding for that account.
        Activity main = open(home);
        long uid = SpHelper.getUid();
        waitFor(() -> GreenDaoManager.loadAccountBindDevices(uid).size() == 1);
        return main;
    }

    /**
     * Clicks the first row of the device list, which each caller has filled with one scale, and
     * opens the detail screen that click starts, failing if another screen was started.
     */
    private static DeviceDetailNewActivity openDetail(MyDeviceActivity myDevices) {
        RecyclerView rows = myDevices.findViewById(R.id.rcy_my_device);
        click(row(rows, 0));
        Intent detail = nextStarted();
        assertEquals(DeviceDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        return open(detail);
    }

    /** The bound scales the server lists for the account ("{}" when none). */
    private JsonObject serverBinding() {
        // The tests read bind_device, device_info and remark_name from this object; with nothing
        // bound it is empty, which is why the removal test checks size() == 0.
        return call(server, SpHelper.getToken(), "device/list", new JsonObject()).getAsJsonObject("data");
    }

    @Test
    public void aUserAddsTheScaleTheScanFinds() throws Exception {
        // Only the tests that scan call phoneReady(), and they call it before any screen opens;
        // the tests that bind on the server skip it.
        phoneReady();
        Activity home = open(AppHarness.newAccount("ada@example.com", "Ada"));
        MyDeviceActivity myDevices = openMyDevices(home);
        // A new account starts with an empty device list, so the count of 1 later on can only come
        // from this flow.
        assertEquals(0, ((RecyclerView) myDevices.findViewById(R.id.rcy_my_device)).getAdapter().getItemCount());

        click(myDevices.findViewById(R.id.tool_bar_img));
        Intent select = nextStarted();
        assertEquals(SelectTypeToAddActivity.class.getName(), select.getComponent().getClassName());
        Activity selectScreen = open(select);
        click(selectScreen.findViewById(R.id.ll_blue_dev));
        Intent bind = nextStarted();
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());
        Activity bindScreen = open(bind);

        // A scan result built by hand and pushed to the bind screen through deliverScanResult; the
        // name, MAC and type set here are what the assertions below check.
        ICScanDeviceInfo found = new ICScanDeviceInfo();
        found.name = "FS1";
        found.macAddr = MAC;
        found.rssi = -50;
        found.type = ICConstant.ICDeviceType.ICDeviceTypeFatScale;
        found.communicationType = ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;
        ICDeviceManager.shared().deliverScanResult(found);
        RecyclerView scanned = bindScreen.findViewById(R.id.rcy_bind_device);
        // Delivery can land after this line, so the row count is polled rather than read once.
        waitFor(() -> scanned.getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(row(scanned, 0)).contains("FS1"));

        // Picking the row opens a confirmation dialog; only its positive button performs the bind,
        // after which the bind screen finishes itself.
        click(row(scanned, 0));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE));
        waitFor(bindScreen::isFinishing);

        // The bind has to reach three places: the local database with the stored type, the
        // server's device list, and the devices added to ICDeviceManager.
        List<BindInfo> bound = GreenDaoManager.loadAccountBindDevices(SpHelper.getUid());
        assertEquals(1, bound.size());
        assertEquals(MAC, bound.get(0).getMac());
        // Type 2 is stored for this fat scale without a subtype; in the next test the dual subtype
        // alone changes the stored value to 12.
        assertEquals(2, bound.get(0).getType());
        JsonObject onServer = serverBinding().getAsJsonObject("bind_device");
        assertEquals(MAC, onServer.get("mac").getAsString());
        assertTrue(ICDeviceManager.shared().getAddedDevices().stream().anyMatch(d -> MAC.equals(d.getMacAddr())));
    }

    @Test
    public void aDualModeScaleIsKeptOnTheServerWithTheTypeThePhoneStores() throws Exception {
        phoneReady();
        MyDeviceActivity myDevices = openMyDevices(open(AppHarness.newAccount("fay@example.com", "Fay")));
        click(myDevices.findViewById(R.id.tool_bar_img));
        click(open(nextStarted()).findViewById(R.id.ll_blue_dev));
        Activity bindScreen = open(nextStarted());
        ICScanDeviceInfo found = new ICScanDeviceInfo();
        found.name = "Dual";
        found.macAddr = MAC;
        found.type = ICConstant.ICDeviceType.ICDeviceTypeFatScale;
        // Apart from the name and the missing rssi, this subtype is the only difference from the
        // first test's scan result.
        found.subType = ICConstant.ICDeviceSubType.ICDeviceSubTypeScaleDual;
        found.communicationType = ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;
        ICDeviceManager.shared().deliverScanResult(found);
        RecyclerView scanned = bindScreen.findViewById(R.id.rcy_bind_device);
        waitFor(() -> scanned.getAdapter().getItemCount() == 1);
        click(row(scanned, 0));
        // Nothing waits for the bind screen to finish here; the database poll below serves as the
        // wait.
        click(DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE));

        long uid = SpHelper.getUid();
        waitFor(() -> GreenDaoManager.loadAccountBindDevices(uid).size() == 1);
        assertEquals(12, GreenDaoManager.loadAccountBindDevices(uid).get(0).getType());
        // The server must keep the same type the phone stored, read from device_info rather than
        // from bind_device as in the first test.
        assertEquals(12, serverBinding().getAsJsonObject("device_info").get("device_type").getAsInt());
    }

    @Test
    public void aUserRenamesAndThenRemovesAScale() throws Exception {
        Intent homeIntent = AppHarness.newAccount("bea@example.com", "Bea");
        // The same type 2 the scan flow stored for a plain fat scale, bound straight on the server
        // instead.
        Activity home = homeWithBoundScale(homeIntent, json("mac", MAC, "name", "FS1", "device_type", 2,
                "communication_type", 1));
        MyDeviceActivity myDevices = openMyDevices(home);
        RecyclerView rows = myDevices.findViewById(R.id.rcy_my_device);
        assertEquals(1, rows.getAdapter().getItemCount());
        List<String> listed = visibleTexts(row(rows, 0));
        // listed.toString() is the failure message, so a failure prints every text in the row; the
        // MAC appears with a "MAC:" prefix.
        assertTrue(listed.toString(), listed.contains("FS1") && listed.contains("MAC:" + MAC));

        DeviceDetailNewActivity detail = openDetail(myDevices);
        assertEquals("FS1", ((TextView) detail.findViewById(R.id.tv_device_name_value)).getText().toString());
        assertEquals(MAC, ((TextView) detail.findViewById(R.id.tv_device_mac_value)).getText().toString());

        // The rename dialog's positive button updates the label right away, which is checked at
        // once; the server and database updates are polled after it.
        click(detail.findViewById(R.id.rl_device_name));
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(rename).setText("Bathroom");
        click(DialogActionExtKt.getActionButton(rename, WhichButton.POSITIVE));
        assertEquals("Bathroom", ((TextView) detail.findViewById(R.id.tv_device_name_value)).getText().toString());
        waitFor(() -> "Bathroom".equals(serverBinding().get("remark_name").getAsString()));
        // The binding is looked up again by its device_id to check that the remark name is kept on
        // the local record as well.
        String deviceId = GreenDaoManager.loadAccountBindDevices(SpHelper.getUid()).get(0).getDevice_id();
        assertEquals("Bathroom", GreenDaoManager.loadBindInfoByDevId(deviceId).getRemark_name());

        // The detail screen's toolbar icon removes the scale: the screen finishes, the account's
        // local bindings become empty and the server lists nothing.
        click(detail.findViewById(R.id.rl_tool_bar_img));
        waitFor(detail::isFinishing);
        assertTrue(GreenDaoManager.loadAccountBindDevices(SpHelper.getUid()).isEmpty());
        assertEquals(0, serverBinding().size());
    }

    @Test
    public void aColourScaleShowsTheBatteryItLastReported() throws Exception {
        Intent homeIntent = AppHarness.newAccount("cat@example.com", "Cat");
        // Type 12 with a model string is the colour scale case, for which the detail screen shows
        // a battery row.
        Activity home = homeWithBoundScale(homeIntent, json("mac", MAC, "name", "Colour", "model", "FI2107ULB",
                "device_type", 12, "communication_type", 1));
        // The battery report goes through WLDeviceMgr for a device carrying the bound MAC;
        // SpHelper keeps it per MAC, and the poll makes sure it is kept before the detail screen
        // opens.
        ICDevice scale = new ICDevice();
        scale.setMacAddr(MAC);
        WLDeviceMgr.shared().onReceiveBattery(scale, 37);
        AppHarness.waitFor(() -> SpHelper.getDeviceBattery(MAC) != null);

        DeviceDetailNewActivity detail = openDetail(openMyDevices(home));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_device_battery).getVisibility());
        assertEquals("37%", ((TextView) detail.findViewById(R.id.tv_device_battery_value)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_device_battery_value).getVisibility());
    }

    @Test
    public void aKoreanT8ScaleKeepsTheBodyFatFormulaTheUserPicks() throws Exception {
        Intent homeIntent = AppHarness.newAccount("dan@example.com", "Dan");
        Activity home = homeWithBoundScale(homeIntent, json("mac", MAC, "name", "T8", "device_type", 2,
                "communication_type", 1));
        // Korean is set after home has opened but before the detail screen, which then shows the
        // body-fat formula row.
        SpHelper.putString("language", "ko");
        DeviceDetailNewActivity detail = openDetail(openMyDevices(home));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_device_bfa).getVisibility());

        click(detail.findViewById(R.id.rl_device_bfa));
        // The picker's views are searched from its dialog's decor view, the wheel by type and the
        // button by its text, since no ids are used for them here.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView wheel = find(picker, WheelView.class);
        // Index 1 picks the second entry of the wheel, and the expected preference below holds the
        // value stored for that choice.
        wheel.setCurrentItem(1);
        TextView confirm = findText(picker, RuntimeEnvironment.getApplication().getString(R.string.confirm));
        click(confirm);

        String deviceId = GreenDaoManager.loadAccountBindDevices(SpHelper.getUid()).get(0).getDevice_id();
        // DevBfaMap is a JSON object keyed by device_id, such as {"<id>":"2401"}; setting/list
        // returns it inside a JSON string, so the server check looks for the same text with each
        // quote escaped as \".
        String expected = "{\"" + deviceId + "\":\"2401\"}";
        assertEquals(expected, SpHelper.getString("DevBfaMap"));
        waitFor(() -> call(server, SpHelper.getToken(), "setting/list", new JsonObject()).toString()
                .contains(expected.replace("\"", "\\\"")));
    }

    @Test
    public void theHomeTipLeadsThroughLocationBluetoothAndGps() {
        // GPS is off before the account opens, so once location and Bluetooth are handled the tip
        // still has a GPS step to show.
        setGps(false);
        Activity home = open(AppHarness.newAccount("eve@example.com", "Eve"));
        TextView tip = home.findViewById(R.id.permissionTips);
        // The tip appears asynchronously; its first text, the location prompt, is kept to compare
        // with the texts that follow.
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        String locationTip = tip.getText().toString();

        click(tip);
        // Clicking the tip asks for location with request code 997; Robolectric shows no system
        // dialog, so the grant and the callback are supplied by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(997, asked.requestCode);
        // The permission is granted in the shadow application before the callback, so any check
        // the activity makes during the callback finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(997, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // Once location is granted, home goes straight on to ask for Bluetooth with request code
        // 998, and the tip changes to a new text.
        ShadowActivity.IntentForResult enable = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertEquals(998, enable.requestCode);
        String bluetoothTip = tip.getText().toString();
        assertTrue(bluetoothTip.length() > 0 && !bluetoothTip.equals(locationTip));

        // The adapter is switched on before the result arrives, so home finds Bluetooth on and
        // moves the tip on to GPS.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(home).receiveResult(enable.intent, Activity.RESULT_OK, null);
        String gpsTip = tip.getText().toString();
        assertTrue(gpsTip.length() > 0 && !gpsTip.equals(bluetoothTip));

        // With GPS still off, the tip now opens the help screen with isGps set to true.
        click(tip);
        Intent help = nextStarted();
        assertEquals(GpsHelpActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getBooleanExtra("isGps", false));
        Activity helpScreen = open(help);
        // Registers an activity for the location settings action so the help button's Intent
        // resolves in the test; the last check reads the action of the Intent it started.
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "com.android.settings.LocationSettings";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), settingsApp);
        click(helpScreen.findViewById(R.id.gpsHelpOpenBtn));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
    }

    /**
     * Depth-first search that tests root itself first and then its children in index order,
     * returning the first view of the given type or null when there is none; it is used to reach
     * the WheelView inside the picker dialog.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T hit = find(((ViewGroup) root).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
