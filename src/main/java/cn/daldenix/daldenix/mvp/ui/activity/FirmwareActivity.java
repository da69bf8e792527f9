/*
 * Runs a firmware upgrade screen for one bound device, whose MAC comes from the "bindInfo" intent
 * extra. Tapping upgrade checks the network first. If the account has a color scale, it shows a
 * dialog that posts an EventBus event. Otherwise it checks Bluetooth and the device connection,
 * downloads the file at ota_path with OkHttp into the cache directory, and passes its path to the
 * device manager's upgradeDevice. onReceiveUpgradePercent resizes the progress bar and switches
 * the layout to success or failure, and a 60-second main-thread watchdog (runnableFail) stops the
 * upgrade and shows failure when progress stalls. A Timer animates two four-dot indicators every
 * 200 ms until onDestroy cancels it, the watchdog and the data delegate.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.constant.DeviceType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMConnectStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.util.BitmapUtil;
import cn.daldenix.daldenix.util.colorscale.OfflineMeasureUsersPackManger;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Of the delegate methods implemented here, only onReceiveUpgradePercent has a body; every other
 * callback is empty.
 */
public class FirmwareActivity extends SupportActivity
        implements  WLDMDataDelegate, WLDMConnectStateDelegate, WLDMBleStateDelegate {
    private ImageView back;
    private TextView toolbar_title;
    private ImageView tool_bar_img;
    AppCompatImageView device_img;
    AppCompatImageView firmware_arrow;
    AppCompatTextView firmware_from;
    private AppCompatImageView firmware_phone;
    private AppCompatImageView firmware_cloud;
    private AppCompatImageView firmware_down;

    private AppCompatImageView firmware_phone2;
    private AppCompatImageView firmware_device;
    private AppCompatImageView firmware_send;

    AppCompatTextView firmware_to;
    private View vFourPoint;
    private View vFourPoint2;
    private TextView firmware_begin, upgrade_again, upgrade_ok;
    private AppCompatTextView firmware_tip1, upgrade_success, upgrade_result_ver, upgrade_fail;
    AppCompatTextView firmware_tip2, firmware_tip3, downloading_or_upgrading;

    ConstraintLayout firmware_sending_container, firmware_downloading_container;
    RelativeLayout firmware_gif, firmware_gif2, rlProgress;
    AppCompatImageView upgrade_result_icon;

    private ImageView ivProgress;
    /**
     * Read from the intent in onCreate; its MAC is the only field set on each ICDevice this screen
     * builds to address the device.
     */
    BindInfo bindInfo;
    /**
     * Firmware download URL from the intent; the text after its last '/' becomes the cached file's
     * name.
     */
    String ota_path;

    /**
     * Bound to the main looper, so runnableFail touches views on the UI thread even when posted
     * from an OkHttp callback thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Upgrade watchdog: armed 60 s after upgradeDevice is called and re-armed on each Upgrading
     * progress callback, so it fires only after a 60 s gap with no progress, or at once on a
     * download exception.
     */
    Runnable runnableFail = new Runnable() {
        @Override
        public void run() {
            ICDevice device = new ICDevice();
            device.setMacAddr(bindInfo.getMac());
            // Stops the transfer on the device before the failure layout appears, so the scale is
            // not left mid-upgrade.
            WLDeviceMgr.shared().getIcDeviceManager().stopUpgradeDevice(device);
            // Reports the device as disconnected to the manager, so its other listeners see the
            // device as gone after a stalled upgrade.
            WLDeviceMgr.shared().onDeviceConnectionChanged(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected);
            ViewUtil.setVis(View.INVISIBLE, firmware_downloading_container, firmware_sending_container, firmware_arrow, firmware_from, firmware_to,
                    firmware_tip2, downloading_or_upgrading, rlProgress);
            // Failure layout: grey device image, failure icon, reason text and the retry button.
            ViewUtil.setVis(View.VISIBLE, device_img, upgrade_result_icon, upgrade_fail, firmware_tip3, upgrade_again);

            ThemeHelper.setImageColore(0, FirmwareActivity.this, upgrade_result_icon);
            int nGrayColor = ColorUtils.getColor(R.color.advice_drink_light_gray);
            ThemeHelper.setImageColore(nGrayColor, FirmwareActivity.this, device_img);
            upgrade_result_icon.setImageResource(R.drawable.upgrade_failure_icon);
            MobclickAgent.onEvent(FirmwareActivity.this, "ota_fail");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so the inflated layout picks up the chosen input
        // style.
        super.onCreate(savedInstanceState);
        int mInputColor = SpHelper.getThemeRezColor();
        setTheme(ThemeHelper.getInputStyle(mInputColor));
        setContentView(R.layout.activity_firmware);
        // Read early because the progress bar, dot backgrounds and tints below all use it.
        nThemeColor = SpHelper.getThemeColor();

        back = findViewById(R.id.back);
        toolbar_title = findViewById(R.id.toolbar_title);
        tool_bar_img = findViewById(R.id.tool_bar_img);
        device_img = findViewById(R.id.device_img);
        firmware_arrow = findViewById(R.id.firmware_arrow);
        firmware_from = findViewById(R.id.firmware_from);
        firmware_to = findViewById(R.id.firmware_to);
        firmware_begin = findViewById(R.id.firmware_begin);
        firmware_tip1 = findViewById(R.id.firmware_tip1);

        firmware_downloading_container = findViewById(R.id.firmware_downloading_container);
        firmware_cloud = findViewById(R.id.firmware_cloud);
        firmware_phone = findViewById(R.id.firmware_phone);
        firmware_gif = findViewById(R.id.firmware_gif);
        firmware_down = findViewById(R.id.firmware_down);

        firmware_sending_container = findViewById(R.id.firmware_sending_container);
        firmware_phone2 = findViewById(R.id.firmware_phone2);
        firmware_device = findViewById(R.id.firmware_device);
        firmware_gif2 = findViewById(R.id.firmware_gif2);
        firmware_send = findViewById(R.id.firmware_send);

        firmware_tip2 = findViewById(R.id.firmware_tip2);
        downloading_or_upgrading = findViewById(R.id.downloading_or_upgrading);

        upgrade_result_icon = findViewById(R.id.upgrade_result_icon);
        upgrade_result_ver = findViewById(R.id.upgrade_result_ver);
        upgrade_success = findViewById(R.id.upgrade_success);
        upgrade_ok = findViewById(R.id.upgrade_ok);
        upgrade_fail = findViewById(R.id.upgrade_fail);
        firmware_tip3 = findViewById(R.id.firmware_tip3);
        upgrade_again = findViewById(R.id.upgrade_again);

        rlProgress = findViewById(R.id.rl_progress);
        ivProgress = findViewById(R.id.iv_progress);

        // getThemeLightColor yields a color resource, which ColorUtils.getColor then resolves to a
        // color value for the bar outline.
        int nThemeLigthColor = ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor());
        nThemeLigthColor = ColorUtils.getColor(nThemeLigthColor);
        int nBgGray = ColorUtils.getColor(R.color.measure_gray);
        rlProgress.setBackground(ThemeHelper.getShapeRoundLine(nBgGray, nThemeLigthColor, SizeUtils.dp2px(4), SizeUtils.dp2px(1)));
        ivProgress.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(4)));

        // Inflated without a parent because each copy is added to its own gif container just
        // below.
        vFourPoint = LayoutInflater.from(this).inflate(R.layout.layout_four_point, null);
        vFourPoint2 = LayoutInflater.from(this).inflate(R.layout.layout_four_point, null);

        firmware_gif.addView(vFourPoint);
        firmware_gif2.addView(vFourPoint2);
        // Started after both dot views exist, because initFourPoint and changeFourPoint look up
        // the dots inside them; the animation then runs for the life of the screen.
        startTimer();

        // Versions and URL come only from the intent; nothing on this screen fetches them.
        bindInfo = getIntent().getParcelableExtra("bindInfo");
        old_firmware_ver = getIntent().getStringExtra("old_firmware_ver");
        new_firmware_ver = getIntent().getStringExtra("new_firmware_ver");
        ota_path = getIntent().getStringExtra("ota_path");

        toolbar_title.setText(ViewUtil.getTransText("key_firmware_upgrade", this, R.string.key_firmware_upgrade));
        firmware_tip1.setText(ViewUtil.getTransText("key_tips1", this, R.string.key_tips1));
        firmware_tip2.setText(ViewUtil.getTransText("key_tips2", this, R.string.key_tips2));
        firmware_tip3.setText(ViewUtil.getTransText("key_failure_reason", this, R.string.key_failure_reason));
        upgrade_success.setText(ViewUtil.getTransText("key_upgrade_successed", this, R.string.key_upgrade_successed));
        upgrade_ok.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        upgrade_again.setText(ViewUtil.getTransText("again", this, R.string.again));
        upgrade_fail.setText(ViewUtil.getTransText("key_upgrade_failed", this, R.string.key_upgrade_failed));
        firmware_begin.setText(ViewUtil.getTransText("key_upgrade", this, R.string.key_upgrade));

        // Registration lets upgrade progress from the device manager reach
        // onReceiveUpgradePercent.
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addDataDelegate(this);


        // Both the large device image and the small one in the sending animation use the same
        // per-type logo.
        setDeviceLogoFromType(device_img);
        setDeviceLogoFromType(firmware_device);
        firmware_from.setText(old_firmware_ver);
        firmware_to.setText(new_firmware_ver);
        upgrade_result_ver.setText(new_firmware_ver);

        // Initial state: device image, old-to-new version arrow, the upgrade button and the first
        // tip.
        ViewUtil.setVis(View.VISIBLE, device_img, firmware_arrow, firmware_from, firmware_to, firmware_begin, firmware_tip1);

        ThemeHelper.setTextColo(nThemeColor, this, downloading_or_upgrading, upgrade_success);

        ThemeHelper.setImageColore(nThemeColor, this,
                firmware_arrow, firmware_cloud, firmware_phone, firmware_down, firmware_phone2, firmware_device, firmware_send,
                upgrade_result_icon);

        upgrade_again.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(21)));
        upgrade_ok.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(21)));
        firmware_begin.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(21)));

        StatuBarUtil.setStatuBarColor(this, Color.WHITE);

        firmware_begin.setOnClickListener(v -> {
            // Network is checked before either path; without it nothing else runs.
            if (!isNetworkConnected(FirmwareActivity.this)) {
                ToastUtils.showShort(ViewUtil.getTransText("network_anomaly", this, R.string.network_anomaly));
                return;
            }

            //账号下有彩屏秤时，弹窗提示使用WiFi OTA
            if(OfflineMeasureUsersPackManger.getInstance().hasColorScale(AccountHelper.loadAccount())){
                showWifiOtaConfirmDialog();
            }else {
                // If Bluetooth is off, the system enable request is launched with code 998 and
                // this tap ends; the upgrade starts only on a later tap.
                if (!WLDeviceMgr.isBluetoothAvailable()) {
                    // 请求用户打开蓝牙
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 998);
                    return;
                }

                //判断设备是否已连接
                ICDevice icDevice = new ICDevice();
                icDevice.setMacAddr(bindInfo.getMac());

                // A new ICDevice with just the MAC is what the manager uses to look up the
                // connection.
                if (WLDeviceMgr.shared().isConnected(icDevice) == false) {
                    ToastUtils.showShort(ViewUtil.getTransText("key_device_not_connected", this, R.string.key_device_not_connected));
                    return;
                }

                //开始使用蓝牙OTA升级
                ViewUtil.setVis(View.INVISIBLE, device_img, firmware_begin, firmware_tip1);
                ViewUtil.setVis(View.VISIBLE, firmware_downloading_container, firmware_tip2, downloading_or_upgrading, rlProgress);

                downloading_or_upgrading.setText(ViewUtil.getTransText("key_downloading", this, R.string.key_downloading));

                // Empties the bar before the download starts.
                setProgressViews(0);

                MobclickAgent.onEvent(this, "ota_event");

                // Each of connect, read and write may take up to one minute before onFailure is
                // called.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(1, TimeUnit.MINUTES)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES).build();
                Request request = new Request.Builder().url(ota_path).build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp delivers callbacks on a background thread, so all view changes
                        // are posted to the UI thread.
                        FirmwareActivity.this.runOnUiThread(() -> {
                            ViewUtil.setVis(View.INVISIBLE, firmware_downloading_container, firmware_arrow, firmware_from, firmware_to,
                                    firmware_tip2, downloading_or_upgrading, rlProgress);
                            ViewUtil.setVis(View.VISIBLE, device_img, upgrade_result_icon, upgrade_fail, firmware_tip3, upgrade_again);

                            ThemeHelper.setImageColore(0, FirmwareActivity.this, upgrade_result_icon);
                            int nGrayColor = ColorUtils.getColor(R.color.advice_drink_light_gray);
                            ThemeHelper.setImageColore(nGrayColor, FirmwareActivity.this, device_img);

                            upgrade_result_icon.setImageResource(R.drawable.upgrade_failure_icon);
                            MobclickAgent.onEvent(FirmwareActivity.this, "ota_fail");
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.isSuccessful()) {  //下载成功，隐藏下载的界面，显示升级界面
                                // Example: ".../fw/v2.bin" is saved as cacheDir/v2.bin; a URL
                                // without '/' gives lastIndexOf -1, so the whole string is used as
                                // the name. A later download with the same name overwrites the
                                // file.
                                File outFile = new File(getCacheDir(), ota_path.substring(ota_path.lastIndexOf("/") + 1));
                                // Writes the whole body on the callback thread before the UI
                                // switch, so upgradeDevice only ever receives a complete file.
                                FileUtils.copyInputStreamToFile(response.body().byteStream(), outFile);//存入缓存目录
                                FirmwareActivity.this.runOnUiThread(() -> {
                                    ViewUtil.setVis(View.INVISIBLE, firmware_downloading_container);
                                    ViewUtil.setVis(View.VISIBLE, firmware_sending_container);
                                    downloading_or_upgrading.setText(ViewUtil.getTransText("key_upgrading", FirmwareActivity.this, R.string.key_upgrading));
                                    ICDevice device = new ICDevice();
                                    device.setMacAddr(bindInfo.getMac());
                                    // Starts the device-side upgrade from the cached file;
                                    // progress then arrives through onReceiveUpgradePercent.
                                    WLDeviceMgr.shared().getIcDeviceManager().upgradeDevice(device, outFile.getAbsolutePath());
                                    //开始计时
                                    handler.postDelayed(runnableFail, (long) 60 * 1000);
                                });
                            } else {
                                // Non-2xx responses are closed and sent through onFailure, so they
                                // show the same failure layout as a network error.
                                response.close();
                                onFailure(call, new IOException(response.toString()));
                            }
                        } catch (Exception e) {
                            handler.removeCallbacks(runnableFail);
                            //切换到主线程
                            handler.post(runnableFail);
                        }
                    }
                });

            }
        });


        // Closes the screen after a successful upgrade.
        upgrade_ok.setOnClickListener(v -> {
            finish();
        });
        // Restores the initial layout so the upgrade button can be tapped again.
        upgrade_again.setOnClickListener(v -> {
            ViewUtil.setVis(View.INVISIBLE, upgrade_result_icon, upgrade_fail, firmware_tip3, upgrade_again);
            ViewUtil.setVis(View.VISIBLE, firmware_arrow, firmware_from, firmware_to, firmware_begin, firmware_tip1);
            ThemeHelper.setImageColore(nThemeColor, FirmwareActivity.this, device_img);
        });
    }


    /**
     * 显示WiFi OTA确认弹窗
     */
    private void showWifiOtaConfirmDialog() {
        // The positive button posts MessageEvent 893 with -1L; this screen does nothing else with
        // the choice. Returning null satisfies the Kotlin callback type.
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                .cornerRadius(6F,R.dimen.px_12)
                .message(R.string.ota_connect_tips1, ViewUtil.getTransText("ota_connect_tips1", this, R.string.ota_connect_tips1), null)
                .positiveButton(R.string.confirm, ViewUtil.getTransText("confirm", this, R.string.confirm), dialog1 -> {
                    EventBus.getDefault().post(new MessageEvent(893, -1L));
                    return null;
                });
        dialog.show();
    }

    /**
     * 处理返回键和系统手势返回
     */
    @Override
    public void onBackPressedSupport() {
        // A visible status line means a download or device upgrade is under way, so leaving needs
        // confirmation.
        if (downloading_or_upgrading.getVisibility() == View.VISIBLE) {
            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.message(null, ViewUtil.getTransText("key_tips_upgrading", this, R.string.key_tips_upgrading), null);
            dialog.negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), null);
            dialog.positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm), dialog1 -> {
                // The watchdog is cancelled before stopping the upgrade, so it cannot fire after
                // the user has chosen to leave.
                handler.removeCallbacks(runnableFail);
                ICDevice device = new ICDevice();
                device.setMacAddr(bindInfo.getMac());
                LogUtil.logV("onBackPressedSupport", "停止升级 " + bindInfo.getMac());
                WLDeviceMgr.shared().getIcDeviceManager().stopUpgradeDevice(device);
                // Calls the superclass back handling from inside the dialog callback, so the
                // screen only closes after confirmation.
                super.onBackPressedSupport();
                return null;
            });
            dialog.show();
        } else {
            // With no upgrade running, back works normally.
            super.onBackPressedSupport();
        }
    }


    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * the active network's availability.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * Picks the logo from bindInfo: type 4 is the ruler, type 7 is chosen by name, and other types
     * go through DataUtil.getDevType. It does nothing when bindInfo is null.
     */
    private void setDeviceLogoFromType(ImageView ivDevice) {
        if (bindInfo == null) return;

        if (bindInfo.getType() == 4) {
            setDeviceLogo(ivDevice, bindInfo.getName(), R.drawable.icon_ruler, SpHelper.getThemeColor());
        } else if (bindInfo.getType() == 7) {
            String name = bindInfo.getName();
            // Only the exact name "Kyranno" gets the dinosaur icon; every other type-7 name gets
            // the astronaut.
            if (name.equals("Kyranno"))
                setDeviceLogo(ivDevice, bindInfo.getName(), R.drawable.icon_small_dinosaur, SpHelper.getThemeColor());
            else
                setDeviceLogo(ivDevice, bindInfo.getName(), R.drawable.icon_small_astronaut, SpHelper.getThemeColor());
        } else {
            DeviceType mDeviceType = DataUtil.getDevType(bindInfo);
            if (mDeviceType.equals(DeviceType.Device_Ruler)) {
                setDeviceLogo(ivDevice, bindInfo.getName(), R.drawable.icon_ruler, SpHelper.getThemeColor());
            } else if (mDeviceType.equals(DeviceType.Device_1905)) {
                setDeviceLogo(ivDevice, bindInfo.getName(), R.drawable.icon_1905, SpHelper.getThemeColor());
            } else if (mDeviceType.equals(DeviceType.Device_1901)) {
                setDeviceLogo(ivDevice, bindInfo.getName(), R.drawable.icon_1901, SpHelper.getThemeColor());
            } else if (mDeviceType.equals(DeviceType.Device_1913)) {
                setDeviceLogo(ivDevice, bindInfo.getName(), R.drawable.icon_1913, SpHelper.getThemeColor());
            } else if (mDeviceType.equals(DeviceType.Device_Ble_Wifi)) {
                setDeviceLogo(ivDevice, bindInfo.getName(), R.drawable.icon_blue_wifi, SpHelper.getThemeColor());
            } else {
                // Device types not matched above fall back to the generic device icon.
                setDeviceLogo(ivDevice, bindInfo.getName(), R.drawable.icon_my_device_activity, SpHelper.getThemeColor());
            }
        }
    }

    /**
     * A custom icon URL mapped to the device name wins. With no name, no entry or an empty URL,
     * the local drawable is shown tinted with the given color.
     */
    private void setDeviceLogo(ImageView ivDevice, String strDeviceName, int nDefaultDrawableResID, int nLightColor) {
        String strURL = null;
        if (!TextUtils.isEmpty(strDeviceName) && SpHelper.getCustomerIconMap().containsKey(strDeviceName))
            strURL = SpHelper.getCustomerIconMap().get(strDeviceName);

        if (TextUtils.isEmpty(strURL)) {
            ivDevice.setImageResource(nDefaultDrawableResID);
            ivDevice.setColorFilter(nLightColor);
        } else
            ImageLoaderUtil.loadNetUrlImgWithTheme(this, strURL, ivDevice, nLightColor);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the watchdog and the dot timer here stops either from touching views after
        // the activity is gone.
        WLDeviceMgr.shared().removeDataDelegate(this);
        handler.removeCallbacks(runnableFail);
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onReceiveUpgradePercent(ICDevice icDevice, ICConstant.ICUpgradeStatus icUpgradeStatus, int percent) {
        // Every progress callback cancels the watchdog first. Only the Upgrading case re-arms it,
        // so final, failed and unlisted statuses leave it cancelled.
        handler.removeCallbacks(runnableFail);
        // The bar is updated before the status is handled, so even a failure callback first
        // applies its percent.
        setProgressViews(percent);
        switch (icUpgradeStatus) {
            case ICUpgradeStatusFail:
            case ICUpgradeStatusFailFileInvalid:
            case ICUpgradeStatusFailNotSupport:
                ViewUtil.setVis(View.INVISIBLE, firmware_sending_container, firmware_arrow, firmware_from, firmware_to,
                        firmware_tip2, downloading_or_upgrading, rlProgress);
                // Same failure layout as runnableFail and the download failure, but
                // stopUpgradeDevice is not called, because the device reported the failure itself.
                ViewUtil.setVis(View.VISIBLE, device_img, upgrade_result_icon, upgrade_fail, firmware_tip3, upgrade_again);

                int nGrayColor = ColorUtils.getColor(R.color.advice_drink_light_gray);
                ThemeHelper.setImageColore(nGrayColor, FirmwareActivity.this, device_img);
                ThemeHelper.setImageColore(0, FirmwareActivity.this, upgrade_result_icon);

                upgrade_result_icon.setImageResource(R.drawable.upgrade_failure_icon);
                MobclickAgent.onEvent(FirmwareActivity.this, "ota_fail");
                break;
            case ICUpgradeStatusUpgrading:
                // Re-armed for another 60 s after each progress step; a device that stops
                // reporting is treated as failed.
                handler.postDelayed(runnableFail, (long) 60 * 1000);
                break;
            case ICUpgradeStatusSuccess:
                ViewUtil.setVis(View.INVISIBLE, firmware_sending_container, firmware_arrow, firmware_from, firmware_to,
                        firmware_tip2, downloading_or_upgrading, rlProgress);
                // Success layout: themed device image, check icon, new version, success text and
                // the OK button.
                ViewUtil.setVis(View.VISIBLE, device_img, upgrade_result_icon, upgrade_result_ver, upgrade_success, upgrade_ok);

                ThemeHelper.setImageColore(nThemeColor, FirmwareActivity.this, device_img);

                upgrade_result_icon.setImageResource(R.drawable.ckb_pressed_bg);
                ThemeHelper.setImageColore(nThemeColor, FirmwareActivity.this, upgrade_result_icon);
                MobclickAgent.onEvent(FirmwareActivity.this, "ota_success");
                break;
            // Other statuses only update the bar, and the watchdog stays cancelled.
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * Percents from 1 to 4 are raised to 5 so the bar stays visible, while 0 and 5 or more pass
     * through. Example: 3 gives 5, and 0.05 × 600 px = 30 px; 50 gives 300 px. Before layout the
     * measured width is 0, so the bar gets width 0.
     */
    private void setProgressViews(int nProgress) {
        int nAjustProgress = nProgress <= 0 || nProgress >= 5 ? nProgress : 5;//低于5%，按5%处理
        double xishu = nAjustProgress / 100d;
        int newViewWidth = (int) (xishu * rlProgress.getMeasuredWidth());
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) ivProgress.getLayoutParams();
        params.width = newViewWidth;
        ivProgress.setLayoutParams(params);

    }

    /**
     * Tick counter advanced on the Timer thread; changeFourPoint derives each dot's alpha from it.
     */
    private int count;
    private int nThemeColor;
    /**
     * Built lazily by getAlpha and reused on every tick.
     */
    private List<Float> listAlpha;
    private String old_firmware_ver;
    private String new_firmware_ver;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Cancels and clears both the timer and its task; it also works when nothing is scheduled, as
     * on the first startTimer call.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
    }

    /**
     * Resets the counter and drops any earlier timer before scheduling, so two timers never
     * advance the dots at once.
     */
    private void startTimer() {
        count = 0;
        cancelTimer();

        initFourPoint(vFourPoint);
        initFourPoint(vFourPoint2);
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The counter is copied into nCount, so the UI runnable uses this tick's value
                // even if the next tick runs first.
                count = count + 1;
                final int nCount = count;
                runOnUiThread(() -> {
                    changeFourPoint(vFourPoint, nCount);
                    changeFourPoint(vFourPoint2, nCount);
                });
            }
        };
        // No initial delay, then one tick every 200 ms; a full four-step cycle takes 800 ms.
        timer.schedule(timerTask, 0, 200);

    }

    private void initFourPoint(View viewFourPoint) {
        if (viewFourPoint != null) {
            ImageView iv1 = viewFourPoint.findViewById(R.id.iv1);
            ImageView iv2 = viewFourPoint.findViewById(R.id.iv2);
            ImageView iv3 = viewFourPoint.findViewById(R.id.iv3);
            ImageView iv4 = viewFourPoint.findViewById(R.id.iv4);

            // One drawable in the theme color is shared by all four dots of the view.
            GradientDrawable ovalGradientBg = BitmapUtil.getOvalGradientBg(nThemeColor, nThemeColor);
            iv1.setBackground(ovalGradientBg);
            iv2.setBackground(ovalGradientBg);
            iv3.setBackground(ovalGradientBg);
            iv4.setBackground(ovalGradientBg);
        }
    }

    /**
     * Each dot reads the alpha list at an offset of the tick. Tick 1: iv1 index 0 (1.0), iv2 index
     * 3 (0.3), iv3 index 2 (0.5), iv4 index 1 (0.7). Tick 2: the 1.0 moves to iv2, so the
     * brightest dot steps along the row each tick.
     */
    private void changeFourPoint(View viewFourPoint, int count) {
        if (viewFourPoint != null) {
            ImageView iv1 = viewFourPoint.findViewById(R.id.iv1);
            ImageView iv2 = viewFourPoint.findViewById(R.id.iv2);
            ImageView iv3 = viewFourPoint.findViewById(R.id.iv3);
            ImageView iv4 = viewFourPoint.findViewById(R.id.iv4);

            iv1.setAlpha(getAlpha().get((count + 3) % 4));
            iv2.setAlpha(getAlpha().get((count + 2) % 4));
            iv3.setAlpha(getAlpha().get((count + 1) % 4));
            iv4.setAlpha(getAlpha().get((count) % 4));
        }
    }

    /**
     * Alphas in order from brightest to faintest; the indices in changeFourPoint assume exactly
     * four entries.
     */
    private List<Float> getAlpha() {
        if (listAlpha == null) {
            listAlpha = new ArrayList<>();
            listAlpha.add(1.0f);
            listAlpha.add(0.7f);
            listAlpha.add(0.5f);
            listAlpha.add(0.3f);
        }
        return listAlpha;
    }

    /**
     * Required by the data delegate interface; device info is not used during an upgrade.
     */
    @Override
    public void onReceiveDeviceInfo(ICDevice icDevice, ICDeviceInfo icDeviceInfo) {

    }

    @Override
    public void onReceiveMeasureStepData(ICDevice icDevice, ICConstant.ICMeasureStep icMeasureStep, Object o) {

    }

    @Override
    public void onReceiveWeightCenterData(ICDevice icDevice, ICWeightCenterData icWeightCenterData) {

    }

    @Override
    public void onReceiveUnit(ICDevice icDevice, ICConstant.ICWeightUnit icWeightUnit) {

    }

    @Override
    public void onReceiveBattery(ICDevice icDevice, int i) {

    }

    @Override
    public void onReceiveWeightData(WLDMDevice dmDevice, WLWeightData weight) {
    }

    /**
     * Connection changes are not handled here; only the watchdog and upgrade status decide
     * failure.
     */
    @Override
    public void onDMConnectState(WLDMDevice dmDevice, WLConstant.WLConnectState state) {

    }

    @Override
    public void onDMBleState(WLConstant.WLBleState state) {

    }

}
