package cn.daldenix.daldenix.mvp.ui.activity;

import static cn.daldenix.daldenix.AppHarness.call;
import static cn.daldenix.daldenix.AppHarness.idle;
import static cn.daldenix.daldenix.AppHarness.json;
import static cn.daldenix.daldenix.AppHarness.tap;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.api.Api;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.ap.ApSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ap.DeviceApStatusActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.PdfDocumentAdapter;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;

import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * The screens added for the settings, Wi-Fi and print jobs, each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {

    private StandInServer server;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; port() reports which one it took.
        server = StandInServer.start(0);
        baseUrl = "http://127.0.0.1:" + server.port() + "/";
        // The address is also stored as the BaseUrl preference, so code that reads it finds this
        // server.
        SpHelper.putString("BaseUrl", baseUrl);
        // The app's component was built at start; the global domain points its calls here too.
        RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a row of the settings screen and opens the screen it starts. */
    private <T extends Activity> T openFromSettings(int rowId, Class<T> screen) {
        // A fresh settings screen on each call; setup() takes it through create, start and resume.
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        idle();
        tap(settings.findViewById(rowId)); // the settings rows drop a tap that follows another within 500 ms
        // The started intent is taken from this screen's shadow and must name the expected screen.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The started intent itself is passed on, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void faqOpensInTheWebView() throws Exception {
        BaseWebViewActivity<?> page = openFromSettings(R.id.setting_faq, BaseWebViewActivity.class);

        WebView webView = page.findViewById(R.id.web_view);
        // The WebView's shadow has to report the FAQ address as the last URL loaded, and the
        // toolbar has to show the FAQ title.
        assertEquals(Api.APP_FAQ_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(page.getString(R.string.FAQ), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aboutShowsTheApp() throws Exception {
        AboutUsActivity about = openFromSettings(R.id.setting_about_us, AboutUsActivity.class);

        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_about_app_name)).getText().toString());
        // The version line is the about_version string, a space and "1.0.4".
        assertEquals(about.getString(R.string.about_version) + " 1.0.4", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }

    @Test
    public void deletingTheAccountRemovesItAndLogsOut() throws Exception {
        // The account is registered with this double MD5 of the password plus "hx", while the
        // deletion screen below is given only the plain "secret1".
        String password = MD5Util.getMD5String(MD5Util.getMD5String("secret1" + "hx"));
        JsonObject credentials = json("email", "del@test.example", "password", password);
        JsonObject data = call(server, null, "account/register", credentials).getAsJsonObject("data");
        // Token and uid are stored in SPUtils as the logged-in session the deletion screen works
        // on.
        SPUtils.getInstance().put("token", data.get("token").getAsString());
        long uid = data.getAsJsonObject("account").get("uid").getAsLong();
        SPUtils.getInstance().put("uid", uid);
        // What the phone keeps of the account: its row, a user and the user's weight, height and girth.
        AccountInfo account = new AccountInfo();
        account.setUid(uid);
        GreenDaoManager.saveOrUpdateAccount(account);
        User user = new User();
        user.setUid(uid);
        user.setSuid(uid + 1);
        GreenDaoManager.saveOrUpdateUser(user);
        WeightInfo weight = new WeightInfo();
        weight.setUid(uid);
        weight.setWeight_kg(60);
        GreenDaoManager.saveOrUpdateWeightInfo(weight);
        HeightInfo height = new HeightInfo();
        height.setUid(uid);
        height.setHeight_cm(120);
        GreenDaoManager.saveOrUpdateHeightData(height);
        BustInfo girth = new BustInfo();
        girth.setUid(uid);
        GreenDaoManager.insertRulerData(girth);

        AccountDelActivity screen = openFromSettings(R.id.setting_delete_acc, AccountDelActivity.class);
        ((EditText) screen.findViewById(R.id.edt_account_del_psw)).setText("secret1");
        screen.findViewById(R.id.btn_account_del).performClick();
        // Polls up to 500 times at 10 ms each, about five seconds in all, running the main looper
        // between checks.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            idle();
            Thread.sleep(10);
        }

        assertTrue(screen.isFinishing());
        assertEquals(RSLaunchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After deletion the token is empty, the uid is back to 0 and every local row for the uid
        // is gone; logging in with the same credentials then returns code 11003.
        assertEquals("", SpHelper.getToken());
        assertEquals(0L, SPUtils.getInstance().getLong("uid"));
        assertNull(GreenDaoManager.loadAccountInfo(uid));
        assertTrue(GreenDaoManager.loadAccountUserList(uid).isEmpty());
        assertTrue(GreenDaoManager.loadWeightDataByUid(uid).isEmpty());
        assertTrue(GreenDaoManager.loadHeightDataByUid(uid).isEmpty());
        assertTrue(GreenDaoManager.loadAccountBusts(uid).isEmpty());
        assertEquals(11003, call(server, null, "account/login", credentials).get("code").getAsInt());
    }

    @Test
    public void wifiSetupSendsTheNetworkAndShowsTheResult() {
        String password = MD5Util.getMD5String(MD5Util.getMD5String("secret1" + "hx"));
        String token = call(server, null, "account/register", json("email", "wifi@test.example", "password", password))
                .getAsJsonObject("data").get("token").getAsString();
        SPUtils.getInstance().put("token", token);
        // The device is bound on the server first, so the record that later gets the network name
        // exists there.
        JsonObject bound = call(server, token, "device/bind", json("mac", "AA:BB:CC:DD:EE:01", "device_type", 2));
        BindInfo bind = new BindInfo();
        bind.setMac("AA:BB:CC:DD:EE:01");
        bind.setDevice_id(bound.getAsJsonObject("data").get("device_id").getAsString());
        bind.setType(1);
        // The uid is set to 42 because the paired-device flag checked at the end is looked up by
        // this uid as a string.
        SPUtils.getInstance().put("uid", 42L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApSettingActivity.class).putExtra("bind", bind);
        ApSettingActivity setting = Robolectric.buildActivity(ApSettingActivity.class, intent).setup().get();
        ((EditText) setting.findViewById(R.id.edt_ap_setting_ssid)).setText("HomeNet");
        ((EditText) setting.findViewById(R.id.edt_ap_setting_psw)).setText("pw123456");
        setting.findViewById(R.id.btn_ap_setting_next).performClick();
        // idle() runs the work started by the next button before the started screen is checked.
        idle();

        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(DeviceApStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet", SpHelper.getWifiSSid());
        DeviceApStatusActivity status = Robolectric.buildActivity(DeviceApStatusActivity.class, next).setup().get();
        // The status screen registers itself as WLDeviceMgr's Wi-Fi delegate, which is how the
        // faked result below reaches it.
        assertSame(status, WLDeviceMgr.shared().getWifiDelegate());
        assertEquals(View.VISIBLE, status.findViewById(R.id.wifi_connecting_root).getVisibility());

        // The scale answers that it joined the network.
        ICDevice device = new ICDevice();
        device.setMacAddr("AA:BB:CC:DD:EE:01");
        // A success result for the same MAC as the bind record.
        WLDeviceMgr.shared().onReceiveConfigWifiResult(device, ICConstant.ICConfigWifiState.ICConfigWifiStateSuccess);
        idle();

        assertEquals(View.VISIBLE, status.findViewById(R.id.wifi_connect_success).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.wifi_connecting_root).getVisibility());
        assertTrue(SpHelper.isPairedBlueWifiDevice("42"));
        // The server's device record gets the network's name.
        waitFor(() -> call(server, token, "device/list", new JsonObject()).getAsJsonObject("data")
                .getAsJsonObject("device_info").toString().contains("\"wifi_ssid\":\"HomeNet\""));
    }

    @Test
    public void printAdapterHandsOverThePdf() throws Exception {
        File pdf = File.createTempFile("report", ".pdf");
        // The temp file holds these exact bytes, so the output can be compared byte for byte.
        byte[] bytes = "%PDF-1.4 report page".getBytes("UTF-8");
        Files.write(pdf.toPath(), bytes);
        File out = File.createTempFile("printed", ".pdf");
        // The anonymous callback can only assign to an effectively final local, so the reported
        // pages go into this one-slot holder.
        final PageRange[][] written = new PageRange[1][];

        PdfDocumentAdapter adapter = new PdfDocumentAdapter(RuntimeEnvironment.getApplication(), pdf.getPath());
        // The print system owns the descriptor and closes it; the adapter leaves it open.
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE);
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = pages;
                    }
                });

        // The callback has to report all pages, and the output file has to match the source PDF
        // byte for byte.
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written[0]);
        assertArrayEquals(bytes, Files.readAllBytes(out.toPath()));
    }
}
