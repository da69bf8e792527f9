/*
 * Runs the app's main screen: it hosts three tab fragments, keeps the device manager fed with the
 * user's bound scales, and reacts to device, permission, server and EventBus events. initData
 * registers this activity as init, BLE-state, history and data delegate, and either re-adds bound
 * devices or starts a scan whose first usable result is auto-bound through the presenter. History
 * records from a scale are checked against the local users, stored as pending, and uploaded in one
 * batch six seconds after the last one arrives. The measure fragment in mFragments[0] is the
 * shared target for permission states, ring animation and refreshes. mHandler, mDisposable and the
 * two Timers hold delayed work, and onDestroy cancels it all.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.MainApplication;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DialogManage;
import cn.daldenix.daldenix.app.utils.GpsUtils;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.ICSamsungUtil;
import cn.daldenix.daldenix.app.utils.IntentUtils;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.PermissionUtil;
import cn.daldenix.daldenix.app.utils.RxUtils;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.VibrateUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.common.WLLocale;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDMHistoryDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMInitDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.WLScanDelegate;
import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.advice.DrinkInfo;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartShareCache;
import cn.daldenix.daldenix.mvp.model.entity.DeviceBattery;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.socket.JWebSocketClient;
import cn.daldenix.daldenix.mvp.socket.JWebSocketClientService;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountBindEmailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerMeasureNewActivity;
import cn.daldenix.daldenix.mvp.ui.fragment.GpsHelpActivity;
import cn.daldenix.daldenix.mvp.ui.fragment.MeasureNewFragment;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;
import cn.daldenix.daldenix.runstar.RsMineFragment;
import cn.daldenix.daldenix.runstar.RsWeightChartFragment;
import cn.daldenix.daldenix.util.DrinkManager;
import cn.daldenix.daldenix.util.NotificationPermissionUnit;
import cn.daldenix.daldenix.util.NotificationUnit;
import cn.daldenix.daldenix.util.colorscale.OfflineMeasureUsersPackManger;
import cn.daldenix.daldenix.util.eatcommon.FoodManager;
import cn.daldenix.daldenix.util.guide.GuideDialogManager;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 主页
 */
public class MainActivity extends SuperActivity<DevicePresenter>
        implements WLDMInitDelegate, WLDMBleStateDelegate, WLScanDelegate, DeviceContract.View, WLDMHistoryDelegate, WLDMDataDelegate {
    /**
     * Indexes into mFragments; selectPage uses the same values 0, 1 and 2 as tab positions, so
     * slot 0 must stay the MeasureNewFragment that many methods cast to.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    /**
     * Set when the user has been sent to turn GPS on; onRestart checks it once, reports GPS as on
     * if it now is, and clears it.
     */
    private boolean isOpenGpsing;
    /**
     * Set to true each time the chart or mine tab is shown; this class never sets it back to
     * false.
     */
    public boolean isChangeFragment;
    @BindView(R.id.home_content_fl)
    FrameLayout mHomeContentFl;
    @BindView(R.id.rl_main_home)
    RelativeLayout rlMainHome;
    @BindView(R.id.iv_main_home)
    AppCompatImageView ivMainHome;
    @BindView(R.id.tv_main_home)
    TextView tvMainHome;
    @BindView(R.id.rl_main_chart)
    RelativeLayout rlMainChart;
    @BindView(R.id.iv_main_chart)
    AppCompatImageView ivMainChart;
    @BindView(R.id.tv_main_chart)
    TextView tvMainChart;
    @BindView(R.id.rl_main_mine)
    RelativeLayout rlMainMine;
    @BindView(R.id.iv_main_mine)
    AppCompatImageView ivMainMine;
    @BindView(R.id.tv_main_mine)
    TextView tvMainMine;
    private MediaPlayer mediaPlayer;
    /**
     * The websocket fields stay null until onServiceConnected runs, and that only happens after
     * initSocket has bound the service.
     */
    private JWebSocketClient client;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClientService jWebSClientService;
    /**
     * A non-null receiver means initSocket has run; onDestroy uses it as the sign that both the
     * receiver and the service binding must be released.
     */
    private ChatMessageReceiver chatMessageReceiver;
    /**
     * Limits launches of GpsHelpActivity to one: each launch raises it to 1, and only
     * grantLocationPermission and onDestroy set it back to 0.
     */
    public int toGpsCount = 0;
    private SupportFragment[] mFragments = new SupportFragment[3];
    /**
     * True only for scans started by onDMBleState or onRestart; onStop stops the scan and clears
     * it. The scan that addOrScanDev starts does not set it.
     */
    private boolean isScan = false;
    private User user;
    private List<BustInfo> bustInfos;
    private List<BindInfo> deviceInfos;
    /**
     * Carries the posted crash-log check and the delayed history upload; toNewClaimStep clears all
     * its callbacks, and onDestroy empties it and sets it to null.
     */
    private Handler mHandler = new Handler();
    /**
     * Filled only by onDMBleState; onDestroy removes exactly these devices from the manager.
     * addOrScanDev and onRestart build their own local lists with the same name.
     */
    private List<ICDevice> addList;
    private Window window;
    /**
     * needReqBluetooth, onCreate and needReqGps are one-shot flags that initData sets to true; the
     * Bluetooth prompt, requestPermission and the GPS help are each allowed once until the next
     * initData.
     */
    private boolean needReqBluetooth;
    private boolean onCreate;
    private boolean needReqGps;
    private int OpenGpsHelperTime = 7;
    private boolean hasAberrantData;
    private AlertDialog noticeDialog;
    MaterialDialog mtd;
    private MaterialDialog emailBindDialog;
    private Dialog dialogHelpTips;
    private MaterialDialog dialogNotificationPermission;
    private GuideDialogManager guideDialogManager;
    private boolean isShowThemeColorDialog = false;
    private MaterialDialog dialogChangeTheme;
    private DrinkInfo drinkInfoMainUser;
    private DialogManage dialogManage;
    private MaterialDialog dialogBeginnerGuide;
    private MaterialDialog dialogOfflineMeasureGuide;
    /**
     * Colour of the selected tab; it is read again in onRestart and changeTheme so that the bottom
     * bar follows theme changes.
     */
    private int themeColor;
    /**
     * Saved in onSaveInstanceState and read back in initData, so a recreated activity reopens the
     * same tab.
     */
    private int nCurrentPage = 0;
    private AccountInfo accountInfo;

    @Override
    public void onReceiveDeviceInfo(ICDevice icDevice, ICDeviceInfo info) {
        LogUtil.logV(TAG, "onReceiveDeviceInfo()");
        EventBus.getDefault().post(new MessageEvent(8888, icDevice.getMacAddr()));
        DeviceInfo deviceInfo = GreenDaoManager.loadDeviceByBindInfoDeviceID(SpHelper.getUid(), icDevice.getMacAddr());
        if (deviceInfo == null || mPresenter == null || TextUtils.isEmpty(deviceInfo.getModel()) || TextUtils.isEmpty(deviceInfo.getFirmware_ver()) || TextUtils.isEmpty(deviceInfo.getHardware_ver())) {
            return;
        }

        mPresenter.getOtaUrl(deviceInfo.getName(), icDevice.getMacAddr(), deviceInfo.getModel(), deviceInfo.getFirmware_ver(), deviceInfo.getHardware_ver(), response -> {
            if (response == null) {
                return;
            }

            LogUtil.logV(TAG, "onReceiveDeviceInfo()  getOtaUrl remove_firmware ver:" + response.getFirmware_ver() + " remove_hardware ver:" + response.getHardware_ver());
            deviceInfo.setLast_remote_firmware(response.getFirmware_ver());
            deviceInfo.setLast_remote_hardware(response.getHardware_ver());
            deviceInfo.setLast_ota_path(response.getOta_path());
            GreenDaoManager.saveOrUpdateDevice(deviceInfo);
            EventBus.getDefault().post(new MessageEvent(8888, icDevice.getMacAddr()));
        });
    }

    @Override
    public void onReceiveBattery(ICDevice icDevice, int i) {
        LogUtil.logV(TAG, "onReceiveBattery() mac:" + icDevice.getMacAddr() + " i:" + i);
        if (icDevice != null && !TextUtils.isEmpty(icDevice.getMacAddr())) {
            DeviceBattery deviceBattery = new DeviceBattery(icDevice.getMacAddr(), (int) (System.currentTimeMillis() / 1000), i);
            SpHelper.putDeviceBattery(icDevice.getMacAddr(), deviceBattery);
            EventBus.getDefault().post(new MessageEvent(702, -1));
        }
    }

    /*************************socket***********************************/
    private void initSocket() {
        LogUtil.logV(TAG, "socket 初始化");
        startJWebSClientService();
        bindService();
        doRegisterReceiver();
    }

    /**
     * onServiceConnected caches the binder, the service and its client for later use, such as
     * closing the connection on logout. onServiceDisconnected only logs, so the cached references
     * stay as they were.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.e("MainActivity", "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) iBinder;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };

    /**
     * 开启通信服务
     */
    private void startJWebSClientService() {
        Intent intent = new Intent(this, JWebSocketClientService.class);
        startService(intent);
    }

    /**
     * 绑定通信服务
     */
    private void bindService() {
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        try {
            // If binding throws, the exception is ignored and jWebSClientService stays null, which
            // the receiver's logout branch checks for.
            bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }

    }

    /**
     * 注册广播
     */
    private void doRegisterReceiver() {
        // A second init (event 67) replaces the receiver, so the earlier one is unregistered.
        if (chatMessageReceiver != null) {
            unregisterReceiver(chatMessageReceiver);
        }
        chatMessageReceiver = new ChatMessageReceiver();
        // Only broadcasts with this action reach ChatMessageReceiver.
        IntentFilter filter = new IntentFilter("cn.daldenix.daldenix.content");
        // From API 33 a receiver registered at runtime must say whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(chatMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chatMessageReceiver, filter);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The theme is applied before the returned layout is inflated, since setTheme only affects
        // views inflated after it.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears any leftover auto-bind state and posts event 1002, so that no screen keeps
        // showing a bind in progress.
        setAutoBindDeviceStatus(false);
        // Setting GUIDE_MEASURE to true here means the gate at the top of showDialogsFirst passes
        // when it runs below.
        SpHelper.putBoolean("GUIDE_MEASURE", true);
        needReqBluetooth = true;
        onCreate = true;
        needReqGps = true;
        themeColor = SpHelper.getThemeColor();

        dialogManage = new DialogManage();

        // The screen stays on for as long as this activity lives; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The websocket service is needed only when a Wi-Fi device is bound.
        if (DataUtil.hasWifiDev()) {
            initSocket();
        }

        accountInfo = AccountHelper.loadAccount();
        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        LogUtil.logV("initData", "initData addOrScanDev");
        // Devices are handed to the manager before the delegates below are registered.
        addOrScanDev();
        mPresenter.getsetting();
        Log.i(TAG, "initData");
        WLDeviceMgr.shared().addInitDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addHistoryDelegate(this);
        // After the activity is recreated, the fragment manager already holds the fragments, so
        // they are looked up again rather than loading a second set on top.
        SupportFragment firstFragment = findFragment(MeasureNewFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = MeasureNewFragment.newInstance();
            mFragments[SECOND] = RsWeightChartFragment.newInstance();
            mFragments[THIRD] = RsMineFragment.newInstance();

            // Adds all three fragments into the content frame and shows the one at index FIRST.
            loadMultipleRootFragment(R.id.home_content_fl, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(RsWeightChartFragment.class);
            mFragments[THIRD] = findFragment(RsMineFragment.class);
        }
        // The log goes up through the home fragment, so the check waits until the fragments above
        // are created.
        mHandler.post(this::checkCrashLog);

        window = getWindow();

        if (savedInstanceState != null) {
            nCurrentPage = savedInstanceState.getInt("CURRENT_PAGE", 0);
        }

        selectPage(nCurrentPage);
        ThemeHelper.setAllTextViewTypeface(this);
        setBottomBarTextViewsLanguage();
        //三星同步模块
        if (SpHelper.getSamsungHealthSBind()) {
            ICSamsungUtil.getInstance(this).connect(this);
        }
        // When no device-to-algorithm map is stored yet, it is built from the bind list, saved and
        // sent to the server under KODeviceAlgorithmDic. An empty map saves nothing, so the step
        // runs again on the next launch.
        String devMapJson = SpHelper.getString("DevBfaMap");
        LogUtil.logV(TAG, "devMapJson " + devMapJson);
        if (StringUtils.isTrimEmpty(devMapJson)) {
            HashMap<String, String> map = GreenDaoManager.getBindListBfaMap();
            if (!map.isEmpty()) {
                devMapJson = GsonUtil.beanToJson(map);
                SpHelper.putString("DevBfaMap", devMapJson);
                mPresenter.setting("KODeviceAlgorithmDic", devMapJson);
            }
        }
        // In the Chinese locale, afterAgree waits for the privacy dialog; in every other locale it
        // runs at once.
        if (SpHelper.isChinese()) {
            showPrivacyDialog();
        } else {
            afterAgree();
        }
        WLDeviceMgr.shared().addDataDelegate(this);
        FoodManager.getInstance(this).init();

        showDialogsFirst();
        //重置测量值参数
        GreenDaoManager.resetRulerExtData();
        MobclickAgent.onEvent(this, "start main " );

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the tab before super.onSaveInstanceState, and initData reads it from the restored
        // bundle.
        outState.putInt("CURRENT_PAGE", nCurrentPage);
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.rl_main_home, R.id.rl_main_chart, R.id.rl_main_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_home:
                selectPage(0);
                break;
            case R.id.rl_main_chart:
                selectPage(1);
                break;
            case R.id.rl_main_mine:
                selectPage(2);
                break;
            default:
                break;
        }
    }

    /**
     * 首次打开app判断有没有未上传的日志
     */
    private void checkCrashLog() {
        // Runs only when the hasCrash preference is set; the upload itself is done by the measure
        // fragment.
        if (SpHelper.getBoolean("hasCrash")) {
            MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[FIRST];
            if (measureNewFragment != null) {
                measureNewFragment.uploadCrashLog();
            }
        }
    }

    /**
     * Shows the first-run prompts, and does nothing unless GUIDE_MEASURE is set. The help tips
     * appear once per install, because "logined" is written right after. The email-binding dialog
     * is offered only when no email is stored, and either button sets HideBindEmailDialog, so it
     * is offered at most once. It is handed to dialogManage rather than shown directly. The
     * notification prompt is shown only in the Chinese locale and only while notifications are
     * off.
     */
    private void showDialogsFirst() {
        if (!SpHelper.getBoolean("GUIDE_MEASURE")) {
            return;
        }
        OfflineMeasureUsersPackManger.getInstance().hasColorScale(AccountHelper.loadAccount());
        //首次显示 提示弹窗
        if (!SPUtils.getInstance().getBoolean("logined")) {
            showHelpTips();
            SPUtils.getInstance().put("logined", true);
        }
        //显示绑定邮箱
        if (StringUtils.isTrimEmpty(SpHelper.getEmail()) && !SpHelper.getBoolean("HideBindEmailDialog")) {
            emailBindDialog = new MaterialDialog(MainActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
            emailBindDialog
                    .message(null, ViewUtil.getTransText("email_not_key_tip", MainActivity.this, R.string.email_not_key_tip), null)
                    .negativeButton(null, ViewUtil.getTransText("cancel", MainActivity.this, R.string.cancel), materialDialog -> {
                        SpHelper.putBoolean("HideBindEmailDialog", true);
                        materialDialog.dismiss();
                        return null;
                    })
                    .positiveButton(null, ViewUtil.getTransText("confirm", MainActivity.this, R.string.confirm), materialDialog -> {
                        SpHelper.putBoolean("HideBindEmailDialog", true);
                        //跳出
                        ActivityUtils.startActivity(AccountBindEmailActivity.class);
                        return null;
                    }).create();
            dialogManage.addDialog(emailBindDialog, 1, -1, null);
        }
        //显示通知栏提示
        if (SpHelper.isChinese() && !NotificationPermissionUnit.checkNotificationSetting(this)) {
            showNotificationPermissionDialog();
        }
    }

    /**
     * Starts the third-party modules held by the application and loads the configs. Feedback is
     * fetched unless the stored language code contains "ko"; an empty code also fetches.
     */
    private void afterAgree() {
        ((MainApplication) getApplication()).initThirdUnit();
        String languageCode = SPUtils.getInstance().getString("language");
        mPresenter.getConfigs(this);
        if (!languageCode.contains("ko")) {
            mPresenter.getFeedbackDatas();
        }
    }

    /**
     * Without a stored privacy agreement it shows a dialog that cannot be cancelled. Agree saves
     * the consent and runs afterAgree; refuse saves false and closes the activity, so afterAgree
     * never runs. With consent already stored, afterAgree runs at once.
     */
    private void showPrivacyDialog() {
        if (!SpHelper.getPrivacySign()) {
            View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_privacy, null);
            AppCompatTextView tvAgree = contentView.findViewById(R.id.tv_agree);
            AppCompatTextView tvPrivacy = contentView.findViewById(R.id.tv_privacy);
            AppCompatTextView tvAgreeBtn = contentView.findViewById(R.id.agree);
            AppCompatTextView tvRefused = contentView.findViewById(R.id.refused);
            ThemeHelper.setTextColo(SpHelper.getThemeColor(), MainActivity.this,
                    tvAgree, tvPrivacy, tvAgreeBtn, tvRefused);

            tvAgree.setOnClickListener(view -> IntentUtils.toAgreeChinese(MainActivity.this));
            tvPrivacy.setOnClickListener(view -> IntentUtils.toPrivacyChinese(MainActivity.this));
            tvAgreeBtn.setOnClickListener(view -> {
                SpHelper.putPrivacySign(true);
                afterAgree();
                mtd.dismiss();
            });
            tvRefused.setOnClickListener(view -> {
                SpHelper.putPrivacySign(false);
                mtd.dismiss();
                finish();
            });
            mtd = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            mtd.setTitle(R.string.privacy_title);
            mtd.cancelable(false);
            mtd.setContentView(contentView);
            mtd.show();

        } else {
            afterAgree();
        }
    }

    /**
     * 显示通知权限提示弹窗
     */
    private void showNotificationPermissionDialog() {
        // Choosing cancel sets SP_DO_NOT_SHOW_NOTICE_DIALOG, which keeps this prompt from
        // appearing in any later session.
        boolean isNotShow = SPUtils.getInstance().getBoolean("SP_DO_NOT_SHOW_NOTICE_DIALOG");
        if (isNotShow) {
            return;
        }
        // A prompt that is still showing is dismissed first, so that two copies never stack.
        if (dialogNotificationPermission != null && dialogNotificationPermission.isShowing()) {
            dialogNotificationPermission.dismiss();
        }

        dialogNotificationPermission = new MaterialDialog(MainActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogNotificationPermission.title(R.string.tips, ViewUtil.getTransText("tips", MainActivity.this, R.string.tips));
        dialogNotificationPermission.message(R.string.warn_no_drink_notification_permission, ViewUtil.getTransText("warn_no_drink_notification_permission", MainActivity.this, R.string.warn_no_drink_notification_permission), null).negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), materialDialog -> {
            dialogNotificationPermission.dismiss();
            SPUtils.getInstance().put("SP_DO_NOT_SHOW_NOTICE_DIALOG", true);
            return null;
        }).positiveButton(null, ViewUtil.getTransText("advice_go_open", this, R.string.advice_go_open), materialDialog -> {
            NotificationPermissionUnit.startNotificationSetting(MainActivity.this);
            return null;
        }).show();
    }

    /**
     * Each label is looked up by a translation key, with the string resource as fallback;
     * onRestart calls this again so that a language change takes effect.
     */
    private void setBottomBarTextViewsLanguage() {
        tvMainHome.setText(ViewUtil.getTransText("measure",this, R.string.measure));
        tvMainChart.setText(ViewUtil.getTransText("chart",this, R.string.chart));
        tvMainMine.setText(ViewUtil.getTransText("mine",this, R.string.mine));
    }

    /**
     * The single pending GPS-help timer. A new schedule, a switch to tab 1 or 2, Bluetooth turning
     * off, event 69 and onDestroy all dispose it.
     */
    private Disposable mDisposable;

    /**
     * After `second` seconds it checks the state again. If GPS is on and location is granted, it
     * tells the fragment that GPS is fine. If GPS is on but location is not granted, it opens
     * GpsHelpActivity with isGps false. If GPS is off, it opens the help with isGps equal to
     * isActivityResult. Example: with toGpsCount at 0, the first launch raises it to 1, and later
     * calls open nothing until it is reset.
     */
    public void toGpsHelpActivity(boolean isActivityResult, int second) {
        LogUtil.logV("mainactivity", "toGpsHelpActivity");
        // Disposing the previous timer first means that only the most recent request can fire.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = Flowable.timer(second, TimeUnit.SECONDS).onBackpressureLatest().compose(RxUtils.rxSchedulerHelper()).subscribe(aLong -> {
                    if (GpsUtils.isOPen(MainActivity.this)) {
                        if (PermissionUtil.checkLocationPermisson(MainActivity.this)) {
                            ((MeasureNewFragment) mFragments[0]).permissionChange(true, PermissionUtil.Gps);
                        } else {
                            if (toGpsCount < 1) {
                                toGpsCount++;
                                Intent gpsHelp = new Intent(MainActivity.this, GpsHelpActivity.class);
                                gpsHelp.putExtra("isGps", false);
                                ActivityUtils.startActivity(gpsHelp);
                            }
                        }
                    } else {
                        if (toGpsCount < 1) {
                            toGpsCount++;
                            Intent gpsHelp = new Intent(MainActivity.this, GpsHelpActivity.class);
                            gpsHelp.putExtra("isGps", isActivityResult);
                            ActivityUtils.startActivity(gpsHelp);
                        }
                    }
                }
        );

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.logV("Result", "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 999 || requestCode == 997) {
            MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[0];
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With location granted the device manager can start; devices are re-added only if
                // it reports itself initialised.
                WLDeviceMgr.shared().initWithContext(this.getApplication());
                if (WLDeviceMgr.shared().isInit()) {
                    addOrScanDev();
                }
                //获取权限成功，通知界面拉起位置开关失败错误还原
                if (measureNewFragment != null) {
                    measureNewFragment.permissionChange(true, PermissionUtil.Location);
                }
                // With Bluetooth on, GPS is checked only when GpsUtils says this device needs it,
                // and the help screen follows after 6 seconds if GPS is off.
                if (isBleEnabled()) {
                    if (measureNewFragment != null) {
                        measureNewFragment.permissionChange(true, PermissionUtil.BlueTooth);
                    }
                    if (GpsUtils.needOpenGps()) {
                        if (GpsUtils.isOPen(MainActivity.this)) {
                            if (measureNewFragment != null) {
                                measureNewFragment.permissionChange(true, PermissionUtil.Gps);
                            }
                        } else {
                            toGpsHelpActivity(true, 6);
                            if (measureNewFragment != null) {
                                measureNewFragment.permissionChange(false, PermissionUtil.Gps);
                            }
                        }
                    }
                } else {
                    if (measureNewFragment != null) {
                        measureNewFragment.permissionChange(false, PermissionUtil.BlueTooth);
                    }
                    // The system Bluetooth prompt is shown at most once per initData; its answer
                    // comes back to onActivityResult as request 998.
                    if (needReqBluetooth) {
                        needReqBluetooth = false;
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 998);
                    }
                }

            } else {

                //通知界面请求位置权限失败 拉起error tips 提示
                if (measureNewFragment != null) {
                    measureNewFragment.permissionChange(false, PermissionUtil.Location);
                }

                // Request 997 was started by the user from the fragment, so the help opens at
                // once; request 999 waits 6 seconds.
                if (toGpsCount < 1) {
                    if (requestCode == 997) {
                        toGpsHelpActivity(false, 0);
                    } else {
                        toGpsHelpActivity(false, 6);
                    }
                }
            }
        }
    }

    /**
     * 韩文特殊处理逻辑
     */
    private void showHelpTips() {
        if ("ko".equals(SpHelper.getLanguage())) {
            // An older help dialog is dismissed before it is replaced, so only one exists at a
            // time.
            if (dialogHelpTips != null) {
                dialogHelpTips.dismiss();
            }

            dialogHelpTips = new Dialog(MainActivity.this);
            // This local window is the dialog's window and hides the activity's window field.
            Window window = dialogHelpTips.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_help_tips, null);
            AppCompatTextView tvHelpTip1 = contentView.findViewById(R.id.help_tip1);
            AppCompatTextView tvHelpTip2 = contentView.findViewById(R.id.help_tip2);
            AppCompatTextView tvHelpTip3 = contentView.findViewById(R.id.help_tip3);
            AppCompatButton button = contentView.findViewById(R.id.btn_start);

            tvHelpTip1.setText(ViewUtil.getTransText("first_help_tip1", this, R.string.first_help_tip1));
            tvHelpTip2.setText(ViewUtil.getTransText("first_help_tip2", this, R.string.first_help_tip2));
            tvHelpTip3.setText(ViewUtil.getTransText("first_help_tip3", this, R.string.first_help_tip3));
            button.setText(ViewUtil.getTransText("start_measure", this, R.string.start_measure));

            button.setOnClickListener(v -> dialogHelpTips.dismiss());
            dialogHelpTips.setContentView(contentView);
            dialogHelpTips.setCanceledOnTouchOutside(true);
            dialogHelpTips.getWindow().setWindowAnimations(R.style.style_dialog);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialogManage.addDialog(dialogHelpTips, 3, -1, null);
        } else {
            getGuideDialogManager().showBeginnerGuideDialog(dialogBeginnerGuide);
        }
    }

    private GuideDialogManager getGuideDialogManager() {
        // Created on first use and reused after that.
        if (guideDialogManager == null) {
            guideDialogManager = new GuideDialogManager(MainActivity.this);
        }
        return guideDialogManager;
    }

    /**
     * Sends the platform Log calls to Xlog, using the device SDK's log directory, with a cache
     * folder inside it and the file prefix android_daldenix. Console output is off, and the path
     * is saved under mars_log_Path for later readers. It runs on each successful onDMInit.
     */
    private void initXlog() {
        String logDir = WLDeviceMgr.shared().getIcDeviceManager().getLogPath();
        LogUtil.logV("sdk日记路径  ", logDir);
        Xlog.appenderOpen(0, 0, logDir + "/AndroidMap", logDir, "android_daldenix", "");
        Xlog.setConsoleLogOpen(false);
        SPUtils.getInstance().put("mars_log_Path", logDir);
        Log.setLogImp(new Xlog());
        Timber.e("onDMInit: " + logDir);
    }

    /**
     * Public entry point for the first permission check; the onCreate flag lets it run once per
     * initData.
     */
    public void requestPermission() {

        if(!onCreate ){
            return;
        }
        onCreate = false;
        // With location granted it starts the manager and then asks for Bluetooth. If Bluetooth is
        // already on, it checks GPS, which is needed from Android 10 on.
        if (PermissionUtil.checkLocationPermisson(this)) {
            WLDeviceMgr.shared().initWithContext(getApplicationContext());
            // Reading this flag also sets it to true, so the system prompts below are skipped once
            // the flag has been stored. needReqBluetooth and needReqGps are still cleared even
            // when the prompt is skipped.
            boolean isFirstLoginGetPermission = isFirstLoginGetPermission();
            if (!isBleEnabled()) {
                if (needReqBluetooth) {
                    needReqBluetooth = false;
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    if (!isFirstLoginGetPermission) {
                        startActivityForResult(intent, 998);
                    }
                }
            } else {
                MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[0];
                //android  10才需要GPS
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !GpsUtils.isOPen(MainActivity.this)) {
                    if (measureNewFragment != null) {
                        measureNewFragment.permissionChange(false, PermissionUtil.Gps);
                    }
                    if (needReqGps) {
                        isOpenGpsing = true;
                        if (!isFirstLoginGetPermission) {
                            toGpsHelpActivity(true, 6);
                        }
                        needReqGps = false;
                    }
                }
            }

        } else {
            // Without location the fragment shows the location error, and the system permission
            // dialog, request 999, appears only under the same first-login rule.
            MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[0];
            if (measureNewFragment != null) {
                measureNewFragment.permissionChange(false, PermissionUtil.Location);
            }

            boolean isFirstLoginGetPermission = isFirstLoginGetPermission();
            if (!isFirstLoginGetPermission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 999);
            }
        }

    }

    /**
     * 返回之前保存的标记，并把标记置为 true
     */
    private boolean isFirstLoginGetPermission() {
        boolean isFirstLoginGetPermission = SpHelper.getBoolean("SP_FIRST_LOGIN_GET_PERMISSION");
        SpHelper.putBoolean("SP_FIRST_LOGIN_GET_PERMISSION", true);
        return isFirstLoginGetPermission;
    }


    /**
     * 获取权限
     */
    public void grantLocationPermission(boolean isLocationFail) {
        toGpsCount = 0;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 997);
    }

    /**
     * 打开蓝牙
     */
    public void openBlueTooth() {
        // The result arrives in onActivityResult under request 998, the same code as the automatic
        // prompt.
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 998);
    }

    /**
     * 页面启动判断
     * 数据库查询，绑定设备
     */
    private void addOrScanDev() {
        List<BindInfo> deviceInfos = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));
        if (deviceInfos == null || deviceInfos.size() == 0) {
            WLDeviceMgr.shared().startScan(this);
        } else {
            ArrayList<ICDevice> addList = new ArrayList<>();
            for (BindInfo info :
                    deviceInfos) {
                ICDevice dev = new ICDevice();
                if (info.getMac() != null) {
                    if (info.getType() != 7) {
                        DeviceInfo deviceInfo = GreenDaoManager.loadDeviceByDeviceId(info.getDevice_id());
                        if (deviceInfo != null && deviceInfo.getSn() != null && mPresenter != null) {
                            mPresenter.getDeviceInfo(deviceInfo.getSn());
                        }

                        dev.setMacAddr(info.getMac());
                        addList.add(dev);
                    }

                }
            }
            AccountInfo accountInfo = AccountHelper.loadAccount();
            if (accountInfo != null) {
                User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
                if (user == null) {
                    user = GreenDaoManager.loadUser(SpHelper.getUid(), accountInfo.getActive_suid());
                }
                if (user != null) {
                    Log.i(TAG, accountInfo.toString());
                    WLDeviceMgr.shared().updateUserInfo(user, accountInfo);
                    WLDeviceMgr.shared().addDevices(addList);
                }
            }
        }
    }

    @Override
    public void onDMInit(boolean success) {
        LogUtil.logV(TAG, "onDMInit " + success);
        if (success) {
            initXlog();
            addOrScanDev();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998) {
            MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[0];
            if (resultCode == Activity.RESULT_OK) {
                if (measureNewFragment != null) {
                    measureNewFragment.permissionChange(true, PermissionUtil.BlueTooth);
                }
                if (GpsUtils.needOpenGps() && !GpsUtils.isOPen(MainActivity.this)) {
                    if (measureNewFragment != null) {
                        measureNewFragment.permissionChange(false, PermissionUtil.Gps);
                    }
                    if (needReqGps) {
                        isOpenGpsing = true;
                        toGpsHelpActivity(true, 6);
                        needReqGps = false;
                    }
                }
            } else {
                //蓝牙授权失败，拉起错误提示
                if (measureNewFragment != null) {
                    measureNewFragment.permissionChange(false, PermissionUtil.BlueTooth);
                }
            }
        }
    }

    @Override
    public void onDMBleState(WLConstant.WLBleState state) {
        if (state == WLConstant.WLBleState.On) {
            List<BindInfo> deviceInfos = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));
            if (deviceInfos == null || deviceInfos.size() == 0) {
                if (!isScan) {
                    isScan = true;
                    WLDeviceMgr.shared().startScan(this);
                }
            } else {
                addList = new ArrayList<>();
                for (BindInfo info :
                        deviceInfos) {
                    ICDevice dev = new ICDevice();
                    if (info.getMac() != null) {
                        if (info.getType() != 7) {
                            dev.setMacAddr(info.getMac());
                            addList.add(dev);
                        }
                    }
                    if (info.getMac() == null) {
                        DeviceInfo deviceInfo = GreenDaoManager.loadDeviceByDeviceId(info.getDevice_id());
                        if (deviceInfo != null && deviceInfo.getSn() != null && deviceInfo.getSn().length() == 12) {
                            dev.setMacAddr(deviceInfo.getMac_ble());
                            addList.add(dev);
                        }
                    }
                }
                WLDeviceMgr.shared().addDevices(addList);
            }
        } else if (state == WLConstant.WLBleState.Off) {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        }
    }

    /**
     * Stores the auto-bind flag and posts event 1002 so that screens can show or hide the bind
     * state.
     */
    private void setAutoBindDeviceStatus(boolean status) {
        SpHelper.putBoolean("IS_AUTO_BIND_DEVICE_ING", status);
        EventBus.getDefault().post(new MessageEvent(1002, -1));
    }

    /**
     * MAC of the last device sent for auto-binding. It is never reset here, so repeated scan
     * results for the same device within this activity do not cause a second bind.
     */
    private String mac = "";


    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        if (deviceInfo.getDevice_type() != 10) {
            if (deviceInfo.getDevice_type() != 4) {
                if (deviceInfo.getDevice_type() != 12) {
                    if (mPresenter != null && deviceInfo.getMac() != null) {
                        if (mac.equals(deviceInfo.getMac())) {
                            return;
                        }
                        mac = deviceInfo.getMac();
                        WLDeviceMgr.shared().stopScan();
                        setAutoBindDeviceStatus(true);
                        LogUtil.logV(TAG, "---------------------------------onScanResult");
                        mPresenter.binddevice(SPUtils.getInstance().getString("token"), deviceInfo.getName(), deviceInfo.getMac(), deviceInfo.getCommunication_type(), deviceInfo.getDevice_type());
                    }
                }
            }
        }

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse response, int requestType) {
        setAutoBindDeviceStatus(false);
        if (response != null) {
            if (response.getDevices() != null) {
                EventBus.getDefault().post(new MessageEvent(64, -1));
                DeviceInfo deviceInfo = response.getDevices();
                ICDevice dev = new ICDevice();
                dev.setMacAddr(deviceInfo.getMac());
                WLDeviceMgr.shared().addDevice(dev);

                if (requestType == 899) {
                    String devMapJson = SpHelper.getString("DevBfaMap");
                    mPresenter.setting("KODeviceAlgorithmDic", devMapJson);
                    SpHelper.getLanguage().contains("ko");
                }
                initBindNewDevice();
                showChangeThemeDialog();
            }
        }
    }


    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> list) {
        if (list != null) {
            for (WeightInfo info :
                    list) {
                info.setSynchronize(0);
                Log.e(TAG, "主页历史数据上传到服务器成功刷新数据库" + info.toString());
                GreenDaoManager.UpdateWeightInfo(info);
            }
        }
    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {
        if (requestType == 2) {
            if (bustInfos != null) {
                for (BustInfo info :
                        bustInfos) {
                    info.setSynchronize(0);
                    GreenDaoManager.insertRulerData(info);
                }
            }
        }

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> response) {
        if (response != null) {
            for (int i = 0; i < response.size(); i++) {
                if (response.get(i).getIs_checked() == 1) {
                    MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[0];
                    if (measureNewFragment != null) {
                        LogUtil.logV(TAG, "显示铃铛");
                        measureNewFragment.startOrStopRingAmin(true);

                    }
                    break;
                }
            }

        }
    }

    /**
     * The remaining DeviceContract.View callbacks below are implemented empty; this activity takes
     * no action on them.
     */
    @Override
    public void hideLoading() {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }


    @Override
    public void userOperatingSuccess(UserOperatingResponse response, int requestType) {
        if (requestType == 113) {
            if (response != null) {
                startDrinkRemindTimer();
            }
            EventBus.getDefault().post(new MessageEvent(779, -1));
            //15 s接口请求
            EventBus.getDefault().post(new MessageEvent(669, -1));
            start15SysDataTimer();
        }
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int requestType) {
        if (accountInfo != null) {
            List<WeightInfo> weightNotCalmInfos = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());
            if (weightNotCalmInfos != null && weightNotCalmInfos.size() > 0) {

                MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[0];
                if (measureNewFragment != null) {
                    measureNewFragment.startOrStopRingAmin(true);
                }
            }
        }
    }

    /**
     * After 100 ms it posts event 90 and then sets the default locale to the WLLocale for "ar". It
     * uses a new Handler, so the callback clearing in onDestroy does not cancel it.
     */
    private void resetLanguageAR() {
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new MessageEvent(90, -1));
            Locale.setDefault((WLLocale.getLocal("ar")));
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        switch (msg.getEventCode()) {
            // Without a refresh token the session cannot be renewed, so local login state is
            // cleared and the launch screen replaces this one; otherwise the presenter refreshes
            // the token.
            case 61: {
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("refresh_token"))) {
                    LogUtil.logV(TAG, "REFRESH_TOKEN ==null");
                    SPUtils.getInstance().put("uid", 0L);
                    SpHelper.putString("TargetWeightStatusMap", "");
                    SpHelper.logoutClearSettings();
                    ActivityUtils.startActivity(RSLaunchActivity.class);
                    finish();
                } else {
                    LogUtil.logV(TAG, "去刷新token");
                    mPresenter.refreshtoken(SPUtils.getInstance().getString("token"), SPUtils.getInstance().getString("refresh_token"));
                }
                break;
            }


            // Handled the same way as a successful bind: mark a customer device if there is one,
            // then offer its theme.
            case 88: {
                initBindNewDevice();
                showChangeThemeDialog();
                break;
            }


            // Same logout path as case 61 with no refresh token, but it also clears the last
            // customer bind device.
            case 63: {
                LogUtil.logV(TAG, "REFRESH_TOKEN_FAIL ==null");
                SPUtils.getInstance().put("uid", 0L);
                SpHelper.putLastCustomerBindDevice("");
                SpHelper.putString("TargetWeightStatusMap", "");
                SpHelper.logoutClearSettings();
                ActivityUtils.startActivity(RSLaunchActivity.class);
                finish();
                break;
            }

            // Reached again when a Wi-Fi device appears later; doRegisterReceiver removes the
            // older receiver before the new one is registered.
            case 67: {
                if (DataUtil.hasWifiDev()) {
                    initSocket();
                }
                break;
            }

            case 50:
            case 53:
            case 54:
            case 56: {
                showHelpTips();
                break;
            }
            case 51: {
                selectPage(0);
                showHelpTips();
                break;
            }
            case 1003: {
                selectPage(0);
                break;
            }
            // Only the "ar" language needs its locale reset after these events.
            case 91:
            case 92: {
                if ("ar".equals(SpHelper.getLanguage())) {
                    resetLanguageAR();
                }
                break;
            }
            // Switches to the measure tab first. Value 7 opens the height measurement, and value 4
            // opens the ruler screen with the extra passed as a string; a value of 4 with a null
            // extra opens nothing.
            case 891: {
                selectPage(0);
                if (msg.getValue() == 7) {
                    ActivityUtils.startActivity(this, HeightMeasureActivity.class);
                } else if (msg.getValue() == 4) {
                    if (msg.getExtra() != null) {
                        Intent intent = new Intent();
                        intent.setClass(this, RulerMeasureNewActivity.class);
                        intent.putExtra("value", msg.getExtra().toString());
                        startActivity(intent);
                    }
                }
                break;
            }
            case 69: {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                break;
            }

            case 79: {
                startDrinkRemindTimer();
                break;
            }
            case 899: {
                String devMapJson = SpHelper.getString("DevBfaMap");
                mPresenter.setting("KODeviceAlgorithmDic", devMapJson);
                break;
            }
            case 1007:
                OfflineMeasureUsersPackManger.getInstance().init(MainActivity.this).savePack(true);
                break;
            // Saves the weight through ICSamsungUtil for the user found by msuid, not the active
            // sub-user; with no account or no user, nothing is saved.
            case 70: {
                WeightInfo weight = msg.getLeftWeight();
                AccountInfo accountInfo = AccountHelper.loadAccount();
                if (accountInfo != null) {
                    User tempUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getMsuid());
                    if (tempUser != null) {
                        ICSamsungUtil.getInstance(MainActivity.this).saveData(weight, tempUser, accountInfo);
                    }
                }
                break;
            }
            case 4561: {
                showDialogsFirst();
                break;
            }
            // Example: with three visible items and two hidden, the visible ones get order 0, 1
            // and 2 and the hidden ones get 0 − 2 = −2 and 1 − 2 = −1. If a JSONException occurs,
            // the trace is printed and nothing is sent.
            case 10000: {
                //上传图表项的显示顺序，隐藏项的顺序为负数
                try {
                    JSONArray items = new JSONArray();
                    for (int i = 0; i < ChartShareCache.infos.size(); i++) {
                        ChartInfo chartInfo = ChartShareCache.infos.get(i);
                        JSONObject item = new JSONObject();
                        item.put("name", SpHelper.getCustomerType(chartInfo.getType()));
                        item.put("order", i);
                        item.put("flag", chartInfo.getItemType());
                        items.put(item);
                    }
                    for (int i = 0; i < ChartShareCache.hides.size(); i++) {
                        ChartInfo chartInfo = ChartShareCache.hides.get(i);
                        JSONObject item = new JSONObject();
                        item.put("name", SpHelper.getCustomerType(chartInfo.getType()));
                        item.put("order", i - ChartShareCache.hides.size());
                        item.put("flag", chartInfo.getItemType());
                        items.put(item);
                    }
                    mPresenter.setting("chart_statistics", items.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onStop() {
        Log.i(TAG, "onStop");
        if (isScan) {
            WLDeviceMgr.shared().stopScan();
            isScan = false;
        }

        super.onStop();
    }

    @Override
    protected void onRestart() {
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        super.onRestart();
        LogUtil.logV(TAG, "onRestart");
        //三星同步模块
        if (SpHelper.getSamsungHealthSBind()) {
            ICSamsungUtil.getInstance(this).connect(this);
        }
        themeColor = SpHelper.getThemeColor();
        // Checked once after a visit to the GPS settings; the flag is cleared whether GPS turned
        // on or not.
        if (isOpenGpsing) {
            if (GpsUtils.isOPen(this)) {
                MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[0];
                if (measureNewFragment != null) {
                    measureNewFragment.permissionChange(true, PermissionUtil.Gps);
                }
            }
            isOpenGpsing = false;
        }

        setBottomBarTextViewsLanguage();
        long uid = SpHelper.getUid();
        AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(uid);
        // With no stored account it returns here, skipping the uploads, the device refresh and the
        // typeface update below.
        if (accountInfo == null) {
            LogUtil.logV(TAG, "onRestart accountInfo==null");
            return;
        }
        List<WeightInfo> weightInfos = GreenDaoManager.loadWeightDataNotSyn(uid, accountInfo.getActive_suid());
        // Kept in a field because refreshTokenSuccess marks this same list as synced.
        bustInfos = GreenDaoManager.loadRulerDataNotSyn(uid, accountInfo.getActive_suid());

        if (weightInfos != null && weightInfos.size() > 0) {
            mPresenter.uploadweightList(SPUtils.getInstance().getString("token"), weightInfos);
        }
        if (bustInfos != null && bustInfos.size() > 0) {
            mPresenter.uploadRulersData(bustInfos);
        }
        // Unless a scan is already running, it scans again when nothing is bound, or else re-adds
        // the bound devices that have a MAC and whose type is not 7.
        if (!isScan) {
            deviceInfos = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));
            if (deviceInfos == null || deviceInfos.size() == 0) {
                WLDeviceMgr.shared().startScan(this);
                isScan = true;
            } else {
                ArrayList<ICDevice> addList = new ArrayList<>();
                for (BindInfo info :
                        deviceInfos) {
                    ICDevice dev = new ICDevice();
                    if (info.getMac() != null) {
                        if (info.getType() != 7) {
                            dev.setMacAddr(info.getMac());
                            addList.add(dev);
                        }
                    }
                }
                WLDeviceMgr.shared().addDevices(addList);
            }

        }

        ThemeHelper.setAllTextViewTypeface(this);
    }

    /**
     * Time of the last back press, in milliseconds.
     */
    private long mExitTime = 0;

    @Override
    public void onBackPressedSupport() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_click_again_log_out", MainActivity.this, R.string.warn_click_again_log_out));
        } else {
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        mExitTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseMediaPlayer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // mHandler is set to null after its callbacks are cleared; later calls to toNewClaimStep
        // depend on it not being null.
        mHandler = null;
        needReqBluetooth = false;
        onCreate = false;
        needReqGps = false;
        hasAberrantData = false;
        toGpsCount = 0;
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeInitDelegate(this);
        WLDeviceMgr.shared().removeHistoryDelegate();
        WLDeviceMgr.shared().removeDataDelegate(this);
        // initSocket registered the receiver and bound the service together.
        if (chatMessageReceiver != null) {
            unregisterReceiver(chatMessageReceiver);
            unbindService(serviceConnection);
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only the devices added by onDMBleState are removed here.
        if (addList != null) {
            WLDeviceMgr.shared().removeDevices(addList);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (dialogHelpTips != null) {
            dialogHelpTips.dismiss();
            dialogHelpTips = null;
        }

        if (dialogBeginnerGuide != null) {
            dialogBeginnerGuide.dismiss();
        }
        dialogBeginnerGuide = null;

        if (dialogOfflineMeasureGuide != null) {
            dialogOfflineMeasureGuide.dismiss();
        }
        dialogOfflineMeasureGuide = null;

        if (dialogChangeTheme != null && dialogChangeTheme.isShowing()) {
            dialogChangeTheme.dismiss();
        }
        dialogChangeTheme = null;
        cancelDrinkRemindTimer();
        cancelSysDataTimer();
    }

    /**
     * Each Timer runs its TimerTask on its own background thread. A cancelled Timer cannot be
     * scheduled again, so the start methods always create new ones.
     */
    private Timer timer15SysData;
    private TimerTask timerTask15SysData;

    private Timer timerDrinkRemind;
    private TimerTask timerTaskDrinkRemind;

    /**
     * Cancels both the task and its timer but keeps the references; startDrinkRemindTimer replaces
     * them.
     */
    private void cancelDrinkRemindTimer() {
        if (timerTaskDrinkRemind != null) {
            timerTaskDrinkRemind.cancel();
        }
        if (timerDrinkRemind != null) {
            timerDrinkRemind.cancel();
        }
    }

    /**
     * 获取当前用户提醒饮水数据
     */
    private void initDrinkInfoMainUser() {
        AccountInfo accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            drinkInfoMainUser = null;
            return;
        }
        drinkInfoMainUser = SpHelper.getAdviceDrinkInfo(String.valueOf(accountInfo.getMsuid()), true);

        DrinkManager.initDrinkInfo(this, drinkInfoMainUser);
        DrinkManager.setRemindList(drinkInfoMainUser);
    }

    /**
     * Cancels first so that only one reminder timer exists. A timer is created only when reminders
     * are on and the next drink time lies between 0 and 24 × 3600 = 86,400 seconds inclusive; for
     * example, 90,000 creates none. The task runs at once and then every 10 seconds.
     */
    private void startDrinkRemindTimer() {
        cancelDrinkRemindTimer();
        initDrinkInfoMainUser();
        if (drinkInfoMainUser != null) {
            if (drinkInfoMainUser.getIs_open_remind() != 0) {
                if (drinkInfoMainUser.getTime_drink_next() >= 0 && drinkInfoMainUser.getTime_drink_next() <= 24 * 3600) {
                    timerTaskDrinkRemind = new TimerTask() {
                        @Override
                        public void run() {
                            // The task reads the field on each tick, so a later null from
                            // initDrinkInfoMainUser cancels the timer from inside the task.
                            if (drinkInfoMainUser == null) {
                                LogUtil.logV(TAG, "startDrinkRemindTimer() drinkInfoMainUser=null ");
                                cancelDrinkRemindTimer();
                                return;
                            }
                            LogUtil.logV(TAG, "startDrinkRemindTimer() drink remind next time: " + DrinkManager.getTimeHHmm(drinkInfoMainUser.getTime_drink_next()));
                            // When DrinkManager says it is time, event 78 carries the next drink
                            // time and a notification is sent.
                            if (DrinkManager.isRemind(drinkInfoMainUser)) {
                                EventBus.getDefault().post(new MessageEvent(78, drinkInfoMainUser.getTime_drink_next()));
                                LogUtil.logV(TAG, "startDrinkRemindTimer()  DRINK_REMIND");
                                NotificationUnit.sendSimpleNotification(MainActivity.this, drinkInfoMainUser);
                            }
                        }
                    };
                    timerDrinkRemind = new Timer();
                    timerDrinkRemind.schedule(timerTaskDrinkRemind, 0, 10000);
                }
            }
        }
    }


    /**
     * cancel15秒接口请求定时器
     */
    private void cancelSysDataTimer() {
        if (timer15SysData != null) {
            timer15SysData.cancel();
        }
        timer15SysData = null;
        if (timerTask15SysData != null) {
            timerTask15SysData.cancel();
        }
        timerTask15SysData = null;
    }

    /**
     * The period is the stored interval in seconds times 1000; for example, 15 gives 15,000 ms.
     * The first request runs at once. An interval of 0 or less would make Timer.schedule throw
     * IllegalArgumentException.
     */
    private void start15SysDataTimer() {
        cancelSysDataTimer();
        long ssysIntervalTime = SpHelper.getSysIntervalTime();
        LogUtil.logV(TAG, "ssysIntervalTime  " + ssysIntervalTime);
        timerTask15SysData = new TimerTask() {
            @Override
            public void run() {
                if (mPresenter == null) {
                    return;
                }
                LogUtil.logV(TAG, "start15SysDataTimer() mPresenter.sysDataEvery15Second()");
                // Uses the accountInfo field as it is at each tick, which onRecHistoryData may
                // have reloaded.
                mPresenter.sysDataEvery15Second(accountInfo);

            }
        };
        timer15SysData = new Timer();
        timer15SysData.schedule(timerTask15SysData, 0, 1000 * ssysIntervalTime );
    }

    @Override
    public void onRecHistoryData(ICDevice icDevice, ICWeightHistoryData icWeightHistoryData) {
        Log.e(TAG, "主页历史收到记录" + icWeightHistoryData.weight_kg + " 阻抗： " + icWeightHistoryData.imp);

        LogUtil.logV(TAG, "主页历史记录" +
                icWeightHistoryData.weight_kg + " 阻抗:" +
                icWeightHistoryData.imp + " 数据类型 " + icWeightHistoryData.bfa_type);
        BindInfo local = GreenDaoManager.loadBindInfoByMac(icDevice.macAddr);
        if (local != null) {
            int currentPlusOneHour = TimeFormatUtil.getBindDeviceTime(local.getCreated_at());
            LogUtil.logV("MainActivity", "onRecHistoryData bindTime:" + currentPlusOneHour + "  data time:" + icWeightHistoryData.getTime());
            if (currentPlusOneHour - (60 * 60) > icWeightHistoryData.getTime()) {
                LogUtil.logV("MainActivity", "onRecHistoryData 绑定设备的时间减一小时，大于数据时间");
                return;
            }
        }
        accountInfo = AccountHelper.loadAccount();
        if (SPUtils.getInstance().getLong("uid") > 0) {
            WeightInfo weightInfo = new WeightInfo();
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(icDevice.getMacAddr());
            if (bindInfo != null) {
                weightInfo.setDevice_id(bindInfo.getDevice_id());
            } else {
                weightInfo.setDevice_id("123");
            }
            DataUtil.initWeight(weightInfo, icWeightHistoryData);

            if (icWeightHistoryData.getImpendences() != null && icWeightHistoryData.getImpendences().size() > 0) {
                weightInfo.setAdc_list(DataUtil.listToString(icWeightHistoryData.getImpendences()));
            }
            weightInfo.setUid(accountInfo.getUid());
            if (icWeightHistoryData.getCenterData() != null && (icWeightHistoryData.getCenterData().getLeftPercent() > 0 || icWeightHistoryData.getCenterData().getRightPercent() > 0)) {
                Log.e(TAG, "主页有平衡历史 左边 " + icWeightHistoryData.getCenterData().getLeftPercent() + " 右边 " + icWeightHistoryData.getCenterData().getRightPercent());
                Balance balance = new Balance();
                DataUtil.initBalance(balance, icWeightHistoryData.getCenterData());
                GreenDaoManager.saveOrUpdateBalance(balance);
                weightInfo.setBalance_data_id(balance.getData_id());
            }

            // user is reloaded so that toNewClaimStep and the later fragment refresh work with the
            // current active sub-user.
            user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
            toNewClaimStep(weightInfo);

        }


    }

    /**
     * 历史数据插入 保证各种新的情况下数据准确性
     */
    private void toNewClaimStep(WeightInfo weightResultForSave) {
        List<User> userList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        if (userList.size() == 1) {//本地只有一个用户数据,只是不同阻抗之间的计算

            WeightInfo lastWeightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(user.getUid(),
                    user.getSuid());
            boolean currentUserData = DataUtil.isCurrentUserData(lastWeightInfo, weightResultForSave, user);

            if (currentUserData) {
                DataUtil.reCalcWtAndSave(weightResultForSave, user, accountInfo.getBfa_type(), null);
                CalcAge.checkCnHistroyAge(user, weightResultForSave);
            }
        } else {//当前本地多个用户数据
            int mathCount = DataUtil.getDataMathCount(this, weightResultForSave, userList, user, accountInfo.getBfa_type(), true);
            if (mathCount > 1) {
                weightResultForSave.setSuid(0L);
            }
        }

        saveDataToRemoteAndLocal(weightResultForSave);

        // Clearing all callbacks before posting turns a burst of records into one upload. Example:
        // records at 0, 2 and 4 s lead to a single upload at 10 s. This also drops a crash-log
        // check that has not yet run.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(insertWeightToDb, 6000);

    }

    /**
     * 保存数据到本地
     */
    private void saveDataToRemoteAndLocal(WeightInfo weightResultForSave) {
        weightResultForSave.setApp_ver("1.0.4");
        TimeFormatUtil.AddAvgKey(weightResultForSave);

        weightResultForSave.setSynchronize(1);

        Log.e(TAG, "主页历史数据库插入记录" + weightResultForSave.toString());
        GreenDaoManager.insertWeightData(weightResultForSave);
    }


    /**
     * Does nothing unless sounds are enabled in settings. Any earlier player is released before a
     * new one starts, and the new one releases itself when it finishes. Playback errors are
     * ignored, and the 1000 ms vibration still happens.
     */
    private void makeSounds() {
        if (!SpHelper.isPlaySounds()) {
            return;
        }
        try {
            releaseMediaPlayer();
            mediaPlayer = MediaPlayer.create(this, R.raw.beep);
            mediaPlayer.setOnCompletionListener(mp -> releaseMediaPlayer());
            mediaPlayer.start();
        } catch (Exception e) {
        }
        VibrateUtil.vibrate(this, 1000);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The delayed step that toNewClaimStep posts on mHandler.
     */
    private Runnable insertWeightToDb = () -> uploadHistoryData();

    /**
     * Beeps, uploads every pending history record for the account, and refreshes the measure tab.
     * The views are redrawn only while the tab is not measuring, but the aberrant-data check runs
     * either way. Event 105 is posted only while hasAberrantData is set.
     */
    private void uploadHistoryData() {
        if (mPresenter == null) {
            return;
        }
        makeSounds();
        List<WeightInfo> weightInfos = GreenDaoManager.loadHistoryWeightDataNotSyn(accountInfo.getUid());
        if (weightInfos != null && weightInfos.size() > 0) {
            for (WeightInfo info :
                    weightInfos) {
                Log.e(TAG, "主页历史数据上传到服务器" + info.toString());
            }
            mPresenter.uploadweightList(SPUtils.getInstance().getString("token"), weightInfos);
        }
        MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[0];
        if (measureNewFragment != null) {
            Log.e("uploadHistoryData ", "更新页面" );
            if (user != null) {
                if (!measureNewFragment.isMeasureing()) {
                    measureNewFragment.gatherData();
                    measureNewFragment.drawEleView();
                    measureNewFragment.fillView(user, true);
                    measureNewFragment.reDrawView(user);
                    measureNewFragment.fillChartData();
                }
                measureNewFragment.getAberrantData();
            }
        }
        if (hasAberrantData) {
            EventBus.getDefault().post(new MessageEvent(105, -1));
        }
    }

    /**
     * When the account's most recently bound device has a name in the customer-device list, that
     * name is remembered and the theme dialog is armed.
     */
    private void initBindNewDevice() {
        BindInfo lastBindInfo = GreenDaoManager.loadAccountLastBindDevices(SpHelper.getUid());
        if (lastBindInfo != null) {
            if (!TextUtils.isEmpty(lastBindInfo.getName())) {
                if (SpHelper.isContainCustomerBindDevice(lastBindInfo.getName())) {
                    SpHelper.putLastCustomerBindDevice(lastBindInfo.getName());
                    isShowThemeColorDialog = true;
                }
            }
        }
    }

    /**
     * The flag is cleared before anything else, so a missing device name or colour also ends the
     * offer. The dialog is created once and reused, but its confirm button is set again each time
     * so that it applies the current colour.
     */
    private void showChangeThemeDialog() {
        if (isShowThemeColorDialog) {
            isShowThemeColorDialog = false;
            String bindDeviceName = SpHelper.getLastCustomerBindDevice();
            if (TextUtils.isEmpty(bindDeviceName)) {
                return;
            }
            String strColor = "";
            if (SpHelper.getCustomerColorMap().containsKey(bindDeviceName)) {
                strColor = SpHelper.getCustomerColorMap().get(bindDeviceName);
            }
            if (TextUtils.isEmpty(strColor)) {
                return;
            }

            String finalStrColor = strColor;
            if (dialogChangeTheme == null) {
                dialogChangeTheme = new MaterialDialog(MainActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialogChangeTheme.setCancelable(false);
                dialogChangeTheme.title(null, ViewUtil.getTransText("tips", MainActivity.this, R.string.tips));
                dialogChangeTheme.message(null, ViewUtil.getTransText("bind_success_to_change_theme", MainActivity.this, R.string.bind_success_to_change_theme), null);
            }

            dialogChangeTheme.positiveButton(null, ViewUtil.getTransText("confirm", MainActivity.this, R.string.confirm), materialDialog -> {
                changeTheme(finalStrColor);
                return null;
            });
            dialogChangeTheme.show();
        }
    }

    /**
     * 主题切换
     */
    private void changeTheme(String finalStrColor) {
        SpHelper.putThemeColor(SpHelper.getThemeColorResID(finalStrColor));
        themeColor = SpHelper.getThemeColor();
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        EventBus.getDefault().post(new MessageEvent(89, -1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setEnableGesture(false);
    }

    /**
     * Records the page, recolours the bar and shows the matching fragment. Leaving for the chart
     * or mine tab drops the pending GPS-help timer, so the help screen cannot open over those
     * tabs. A page outside 0 to 2 only greys all tabs.
     */
    private void selectPage(int page) {
        nCurrentPage = page;
        selectBottomViewsStatus(page);
        switch (page) {
            case 0:
                showHideFragment(mFragments[FIRST]);
                break;
            case 1:
                isChangeFragment = true;

                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                showHideFragment(mFragments[SECOND]);
                break;
            case 2:
                isChangeFragment = true;

                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                showHideFragment(mFragments[THIRD]);
                break;
        }
    }

    /**
     * Colours the text and icon of the selected tab with themeColor and all others with the gray
     * resource.
     */
    private void selectBottomViewsStatus(int page) {
        int colorChoose = this.themeColor;
        int colorNotChoose = ColorUtils.getColor(R.color.rs_color_main_gray);
        tvMainHome.setTextColor(page == 0 ? colorChoose : colorNotChoose);
        ThemeHelper.setImageColore(page == 0 ? colorChoose : colorNotChoose, ivMainHome);

        tvMainChart.setTextColor(page == 1 ? colorChoose : colorNotChoose);
        ThemeHelper.setImageColore(page == 1 ? colorChoose : colorNotChoose, ivMainChart);

        tvMainMine.setTextColor(page == 2 ? colorChoose : colorNotChoose);
        ThemeHelper.setImageColore(page == 2 ? colorChoose : colorNotChoose, ivMainMine);
    }

    /**
     * Broadcasts without a "message" extra are ignored. Any message containing the character "1"
     * restarts the sync timer and re-checks aberrant data; this test comes first, so a message
     * containing both "1" and "logout" never closes the connection.
     */
    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            if (message == null) {
                return;
            }
            LogUtil.logV("广播 ", message);
            if (message.contains("1")) {
                start15SysDataTimer();
                MeasureNewFragment measureNewFragment = (MeasureNewFragment) mFragments[0];
                if (measureNewFragment != null) {
                    measureNewFragment.getAberrantData();
                }
            } else if (message.contains("logout")) {
                // jWebSClientService is set only after onServiceConnected. Until the service has
                // bound there is no connection to close.
                if (jWebSClientService != null) {
                    jWebSClientService.closeConnect();
                }
            }
        }
    }

    /**
     * These data callbacks are implemented empty; this activity handles only device info, battery
     * and history records from the manager.
     */
    @Override
    public void onReceiveMeasureStepData(ICDevice icDevice, ICConstant.ICMeasureStep icMeasureStep, Object o) {

    }

    @Override
    public void onReceiveUnit(ICDevice icDevice, ICConstant.ICWeightUnit icWeightUnit) {

    }

    @Override
    public void onReceiveUpgradePercent(ICDevice icDevice, ICConstant.ICUpgradeStatus icUpgradeStatus, int i) {

    }

    @Override
    public void onReceiveWeightCenterData(ICDevice icDevice, ICWeightCenterData icWeightCenterData) {

    }

    @Override
    public void onReceiveWeightData(WLDMDevice wlDevice, WLWeightData wlWeightData) {

    }

}
