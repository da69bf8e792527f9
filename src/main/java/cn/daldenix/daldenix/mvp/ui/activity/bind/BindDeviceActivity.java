/*
 * Scans for nearby Bluetooth devices through the shared WLDeviceMgr and lists those whose MAC is
 * not already bound to the current account. Tapping a listed device opens a confirm dialog, and
 * confirming binds it through the injected DevicePresenter. initData loads the bound MACs,
 * registers the init and Bluetooth-state delegates, then either waits for an auto-bind event or
 * initializes the SDK and starts a 30-second scan. Scan results feed listDevice, which
 * refreshViews and refreshAdapter redraw together with nSearchStatus. Presenter results arrive in
 * onOperationSuccess, which stores the bind locally, posts EventBus events and leaves the screen;
 * onDestroy undoes the registrations.
 */
package cn.daldenix.daldenix.mvp.ui.activity.bind;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.constant.DeviceConstant;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMInitDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.WLScanDelegate;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ap.ApSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.device.DeviceDetailNewActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackListAndHistoryActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerMeasureNewActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.BindDeviceAdapter;
import cn.daldenix.daldenix.util.device.ColorSSSettingManager;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description： 设备绑定
 */
public class BindDeviceActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

    private static final int SEARCH_END = 102;  //搜索结束
    private static final int SEARCH_ING = 101;  //搜索中
    /**
     * startCountDownTimer uses this as the timer's total length, and when the timer finishes the
     * scan is stopped and the status becomes SEARCH_END.
     */
    private static final int SEARCH_TIME_LONG = 30 * 1000;  //搜索时长  ms

    /**
     * The popup is rebuilt on each tap of the toolbar icon and is kept here so that the previous
     * one, or the current one after an item tap, can be dismissed.
     */
    private CustomPopWindow popWindowMore;  //更多
    /**
     * Set in initTheme and read by showAutoBindDialog; initData calls initTheme first, so the
     * color is set before the dialog tints its spinner.
     */
    private int nThemeColor;

    /**
     * A clone of the tapped list item, so the object held here is separate from the entry in
     * listDevice. It is read by the confirm dialog, by event 1004, and by onOperationSuccess to
     * fill fields the server response lacks.
     */
    private DeviceInfo deviceInfoBind;
    /**
     * The same list object is handed to the adapter, and the scan delegate keeps it sorted by
     * descending rssi.
     */
    private ArrayList<DeviceInfo> listDevice = new ArrayList<>();
    private BindDeviceAdapter adapterDevice;
    /**
     * Starts as SEARCH_ING so the first refreshViews call shows the searching state even before
     * the scan begins.
     */
    private int nSearchStatus = SEARCH_ING;
    /**
     * Holds both the MACs bound in the local database and every MAC already listed in this
     * session. A bound MAC never enters listDevice, so refreshScanDevice finds no entry for it and
     * the result is dropped.
     */
    private List<String> listMac = new ArrayList<>();   //已经绑定的设备 必须检测MAC 避免重复
    private MaterialDialog dialogAutoBindNotice;
    private MaterialDialog dialogBindDevice;

    private CountDownTimer countDownTimer;
    private ObjectAnimator objectAnimatorSearch;
    /**
     * Visibility is refreshed from the scan callback only on the first result that passes the
     * filters. Later state changes come from startScan, the timer and the Bluetooth-state
     * delegate.
     */
    private boolean isFirstFoundDevice = true;

    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.iv_bind_search)
    ImageView ivBindSearch;
    @BindView(R.id.tv_bind_searching)
    TextView tvBindSearching;
    @BindView(R.id.tv_bind_connect_notice)
    TextView tvBindConnectNotice;
    @BindView(R.id.rcy_bind_device)
    RecyclerView rcyBindDevice;
    @BindView(R.id.tv_bind_notice_title)
    TextView tvBindNoticeTitle;
    @BindView(R.id.tv_bind_notice_content)
    TextView tvBindNoticeContent;
    @BindView(R.id.iv_bind_search_again)
    ImageView ivBindSearchAgain;
    @BindView(R.id.tv_bind_search_again)
    TextView tvBindSearchAgain;
    @BindView(R.id.ll_bind_search_again)
    LinearLayoutCompat llBindSearchAgain;

    /**
     * Builds the Dagger component that injects mPresenter; DeviceModule receives this activity as
     * the contract view, so presenter results come back to the callbacks below.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Applies the theme style chosen from the stored theme color, then returns the layout id
        // for this screen.
        this.setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_bind_device;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Defaults to -1 when the extra is absent. The value 62 limits the scan to device_type 4
        // and sends the bind result to RulerMeasureNewActivity.
        intentType = getIntent().getIntExtra("type", -1);

        // Loaded before any scan starts, so bound devices are filtered out from the very first
        // scan result.
        initBindList();

        // Registered before initSDKAndStartScan because, when the SDK is not yet initialized, the
        // scan is started only by wldmInitDelegate once initialization succeeds.
        initSDKDelegates();

        initTheme();

        setTranslateTextViews();

        // While an auto-bind is in progress, scanning is deferred. The dialog stays open until
        // event 1002 dismisses it and starts the scan; cancelling it finishes the screen.
        if (SpHelper.getBoolean("IS_AUTO_BIND_DEVICE_ING")) //正在自动绑定
            showAutoBindDialog();
        else
            initSDKAndStartScan();

        // Draws the initial searching state and creates the adapter bound to listDevice.
        refreshViews();

        refreshAdapter();
    }

    @OnClick({R.id.back, R.id.ll_bind_search_again, R.id.tool_bar_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tool_bar_img:
                showMorePopupWindow();
                break;
            case R.id.ll_bind_search_again:
                // When Bluetooth is off, the system enable prompt is shown with request code 998,
                // and onActivityResult restarts the scan only if the user accepts.
                if (isBleEnabled()) {
                    initSDKAndStartScan();
                } else {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 998);
                }
                break;
        }
    }

    private void initTheme() {
        toolBarImg.setImageResource(R.mipmap.icon_bind_more);
        toolBarImg.setVisibility(View.VISIBLE);

        nThemeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, nThemeColor);
        toolbar.setBackgroundColor(nThemeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        ThemeHelper.setImageColore(Color.WHITE, this, ivBack);

        //主题色
        ThemeHelper.setImageColore(nThemeColor, this, ivBindSearch, ivBindSearchAgain);
        ThemeHelper.setTextColo(nThemeColor, this, tvBindSearchAgain, tvBindSearching);
        llBindSearchAgain.setBackground(ThemeHelper.getShapeRoundLine(nThemeColor, 0, SizeUtils.dp2px(20), SizeUtils.dp2px(1)));
    }

    private void setTranslateTextViews() {
        // Each label is fetched by a translation key together with its string resource.
        toolbarTitle.setText(ViewUtil.getTransText("title_blind_device", this, R.string.title_blind_device));
        tvBindSearching.setText(ViewUtil.getTransText("bind_search_smart_device", this, R.string.bind_search_smart_device));
        tvBindSearchAgain.setText(ViewUtil.getTransText("bind_search_again", this, R.string.bind_search_again));
        tvBindConnectNotice.setText(ViewUtil.getTransText("bind_device_bind_tips2", this, R.string.bind_device_bind_tips2));
        tvBindNoticeTitle.setText(ViewUtil.getTransText("bind_device_bind_tips", this, R.string.bind_device_bind_tips));
        tvBindNoticeContent.setText(ViewUtil.getTransText("bind_device_bind_tips3", this, R.string.bind_device_bind_tips3));
        // Makes the long notice text scrollable inside its TextView.
        tvBindNoticeContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Reads the local bind records for the uid stored in SPUtils. A null result leaves listMac
     * empty, and a MAC that appears twice is added once.
     */
    private void initBindList() {
        List<BindInfo> list = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
        if (null != list) {
            for (BindInfo info : list) {
                if (!listMac.contains(info.getMac()))
                    listMac.add(info.getMac());
            }
        }
    }

    /**
     * Derives every visibility from two flags. Searching with no device shows the searching text,
     * notice title and notice content. Finished with devices shows the connect notice and
     * search-again button. Finished with none shows the "no device found" text, the notice content
     * and the search-again button.
     */
    private void refreshViews(){
        boolean isSearching = SEARCH_ING == nSearchStatus;
        boolean hasDevice = listDevice.size() > 0;

        tvBindSearching.setVisibility(isSearching || !hasDevice ? View.VISIBLE : View.GONE);
        tvBindConnectNotice.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
        tvBindNoticeTitle.setVisibility(isSearching && !hasDevice ? View.VISIBLE : View.GONE);
        tvBindNoticeContent.setVisibility(hasDevice ? View.GONE : View.VISIBLE);
        llBindSearchAgain.setVisibility(isSearching ? View.GONE : View.VISIBLE);
        tvBindSearching.setText(isSearching || hasDevice ?
                ViewUtil.getTransText("bind_search_smart_device", this, R.string.bind_search_smart_device) :
                ViewUtil.getTransText("bind_no_device_found", this, R.string.bind_no_device_found));

        // The rotation animator is created lazily. Because setImageViewAutoRotation starts it at
        // once, a first call with devices but no search creates it running, and the branch below
        // ends it in the same call.
        if (isSearching || hasDevice) {
                ivBindSearch.setImageResource(R.mipmap.icon_bind_device_search);
                if (null == objectAnimatorSearch) objectAnimatorSearch = setImageViewAutoRotation(ivBindSearch, 1500);
                if (isSearching && !objectAnimatorSearch.isRunning()) {
                    objectAnimatorSearch.start();
                } else if (!isSearching && objectAnimatorSearch.isRunning()) {
                    objectAnimatorSearch.end();
                }
        } else {
            // end() jumps to the animator's end value of a full turn, so the icon stops upright
            // before it is swapped for the nothing-found image.
            if (null != objectAnimatorSearch) objectAnimatorSearch.end();
            ivBindSearch.setImageResource(R.mipmap.icon_bind_device_search_nothing);
        }
    }

    /**
     * The first call sets up the layout manager, adapter and click handler; later calls pass the
     * same list back and redraw the whole list.
     */
    private void refreshAdapter(){
        if (null == adapterDevice) {
            rcyBindDevice.setLayoutManager(new LinearLayoutManager(this));
            adapterDevice = new BindDeviceAdapter(listDevice);
            adapterDevice.setThemeColor(SpHelper.getThemeColor());
            adapterDevice.setOnItemClickListener((adapter, view, position) -> {
                // The click stores a copy of the item so the confirm handler works on the values
                // the user saw when tapping.
                deviceInfoBind = adapterDevice.getItem(position).clone();
                showBindDeviceDialog();
            });
            rcyBindDevice.setAdapter(adapterDevice);
        } else {
            adapterDevice.setNewData(listDevice);
            adapterDevice.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread. Event 1002 closes the auto-bind dialog and starts scanning;
     * event 1004 re-requests info for the chosen device and is ignored when none was chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventCode() == 1002) {
            if (dialogAutoBindNotice != null)
                dialogAutoBindNotice.dismiss();
            initSDKAndStartScan();
        } else if (messageEvent.getEventCode() == 1004) {
            if (null == deviceInfoBind) return;
            mPresenter.getDeviceInfo(deviceInfoBind.getMac(),deviceInfoBind.getName(),deviceInfoBind.getModel(),deviceInfoBind.getDevice_type());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 998 matches the Bluetooth enable prompt. A refusal leaves the scan stopped
        // and the search-again button visible.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            initSDKAndStartScan();
        }
    }

    /**
     * Inflates fresh content on every call and shows a 125 dp wide popup anchored under the
     * toolbar icon. Each item opens its screen and then closes the popup.
     */
    public void showMorePopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_bind_help, null);
        TextView tvBindHelp = contentView.findViewById(R.id.tv_bind_help);
        TextView tvBindFeekback = contentView.findViewById(R.id.tv_bind_feekback);

        tvBindHelp.setText(ViewUtil.getTransText("FAQ", this, R.string.FAQ));
        tvBindFeekback.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));

        tvBindHelp.setOnClickListener(v -> {
            ActivityUtils.startActivity(BindDeviceHelpActivity.class);
            if (popWindowMore != null)
                popWindowMore.dissmiss();
        });
        tvBindFeekback.setOnClickListener(v -> {
            ActivityUtils.startActivity(FeedbackListAndHistoryActivity.class);
            if (popWindowMore != null)
                popWindowMore.dissmiss();
        });

        // The previous popup is dismissed before the field is overwritten, so at most one is left
        // showing.
        if (popWindowMore != null)
            popWindowMore.dissmiss();

        popWindowMore = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView).size(SizeUtils.dp2px(125), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(toolBarImg, 0, 0);
    }

    /**
     * Does nothing until a device has been chosen and replaces any open confirm dialog. On
     * confirm, device_type 12 with model FI2107ULB opens BindColorSSNoticeActivity; any other type
     * 12 requests device info; all other types bind directly with the stored token.
     */
    public void showBindDeviceDialog() {
        if (null == deviceInfoBind) return;
        if (null != dialogBindDevice) dialogBindDevice.dismiss();
        dialogBindDevice = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogBindDevice.message(null, ViewUtil.getTransText("dialog_content_blind_device", this, R.string.dialog_content_blind_device), null)
                .negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), null)
                .positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm),dialog -> {
                    if (null != mPresenter) {
                        if (deviceInfoBind.getDevice_type() == 12) {
                            if("FI2107ULB".equals(deviceInfoBind.getModel())) {
                                ActivityUtils.startActivity(BindColorSSNoticeActivity.class);
                            } else {
                                mPresenter.getDeviceInfo(deviceInfoBind.getMac(),deviceInfoBind.getName(),deviceInfoBind.getModel(),deviceInfoBind.getDevice_type());
                            }
                        }else
                            mPresenter.binddevice(SPUtils.getInstance().getString("token"),
                                    deviceInfoBind.getName(), deviceInfoBind.getMac(),
                                    deviceInfoBind.getCommunication_type(), deviceInfoBind.getDevice_type());
                    }
                    // Returns null as the listener's Unit result.
                    return null;
                })
                .create();
        dialogBindDevice.show();
    }

    /**
     * Shows a fixed 220 by 116 dp dialog with a rotating spinner that cannot be dismissed by
     * touching outside. Cancelling it, for example with the back key, finishes this screen.
     */
    public void showAutoBindDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_auto_notice, null);
        if (null != dialogAutoBindNotice && dialogAutoBindNotice.isShowing())
            dialogAutoBindNotice.dismiss();

        TextView tvAuto = view.findViewById(R.id.tv_bind_auto);
        ImageView ivAutoLoading = view.findViewById(R.id.iv_bind_auto_loading);
        ThemeHelper.setImageColore(nThemeColor, this, ivAutoLoading);

        tvAuto.setText(ViewUtil.getTransText("bind_auto_bind_device", this, R.string.bind_auto_bind_device));

        setImageViewAutoRotation(ivAutoLoading,1500);

        dialogAutoBindNotice = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogAutoBindNotice.setContentView(view);
        dialogAutoBindNotice.setOnCancelListener(dialog -> {
            finish();
        });
        dialogAutoBindNotice.cancelOnTouchOutside(false);
        dialogAutoBindNotice.show();
        WindowManager.LayoutParams window = dialogAutoBindNotice.getWindow().getAttributes();
        window.width = SizeUtils.dp2px(220);
        window.height = SizeUtils.dp2px(116);
        dialogAutoBindNotice.getWindow().setAttributes(window);
    }

    /**
     * Returns an already started, endlessly repeating animator, or null when the view is null. The
     * linear interpolator keeps the speed constant across repeats: with 1500 ms, one full turn
     * every 1.5 s.
     */
    private ObjectAnimator setImageViewAutoRotation(ImageView iv, int nDuration) {
        if (null == iv) return null;
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360f);
        animator.setDuration(nDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    /**
     * 搜索计时，超时后停止扫描
     */
    private void startCountDownTimer() {
        // Cancelling first means a restarted scan never leaves an older timer that could end the
        // new scan early.
        if (null != countDownTimer) countDownTimer.cancel();
        // Ticks every 10 s over 30 s, so onTick only logs at roughly 30, 20 and 10 s remaining;
        // all real work happens in onFinish.
        countDownTimer = new CountDownTimer(SEARCH_TIME_LONG, 10 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.logV(TAG, "startCountDownTimer onTick:" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                LogUtil.logV(TAG, "startCountDownTimer onFinish");
                WLDeviceMgr.shared().stopScan();
                nSearchStatus = SEARCH_END;
                refreshViews();
            }
        }.start();
    }

    //-- scan
    WLScanDelegate wlScanDelegate = new WLScanDelegate() {
        @Override
        public void onScanResult(DeviceInfo scanResult) {
            Log.i(TAG, "scanResult:" + scanResult.getMac());

            // Results that arrive while the list view reference is null are dropped before they
            // touch the list.
            if (null == rcyBindDevice) return;

            // When the screen was opened with type 62, only device_type 4 results are listed.
            if (intentType == 62 && scanResult.getDevice_type() != 4) {
                return;
            }

            // 韩语环境不显示该类型设备
            if (scanResult.getDevice_type() == 12 && SpHelper.getLanguage().contains("ko")) {
                return;
            }

            //已经绑定过的设备不再显示
            if (!listMac.contains(scanResult.getMac())) {
                listMac.add(scanResult.getMac());
                listDevice.add(scanResult);
            } else {
                // A MAC already seen goes to refreshScanDevice. The list is re-sorted and redrawn
                // only when that method replaces an entry.
                if (!refreshScanDevice(scanResult))
                    return;
            }

            // Comparing t2 to t1 sorts descending, so a device at -40 is listed before one at -70.
            Collections.sort(listDevice, (t1, t2) -> Integer.compare(t2.getRssi(), t1.getRssi()));

            refreshAdapter();

            if (isFirstFoundDevice) {
                refreshViews();
                isFirstFoundDevice = false;
            }
        }
    };

    /**
     * Returns true only when the MAC is already in listDevice and the new rssi differs from the
     * stored one by more than 20. For a stored value of -60, a reading of -85 (difference 25)
     * replaces the entry, while -75 (difference 15) is ignored. Null results, empty MACs and MACs
     * that are not listed return false.
     */
    private boolean refreshScanDevice(DeviceInfo scanResult) {
        if (scanResult == null) return false;
        String mac = scanResult.getMac();
        if (TextUtils.isEmpty(mac)) return false;
        int index = -1;
        for (int i = 0; i < listDevice.size(); i++) {
            if (mac.equals(listDevice.get(i).getMac())) {
                index = i;
                break;
            }
        }
        if(index == -1) return false;

        if(Math.abs(scanResult.getRssi() - listDevice.get(index).getRssi()) > 20) {
            listDevice.set(index, scanResult);
            return true;
        } else {
             return false;
        }
    }

    /**
     * On success the scan starts. A failed initialization does nothing, so the views keep their
     * current state.
     */
    WLDMInitDelegate wldmInitDelegate = isSuccess -> {
        if (isSuccess) {
            this.startScan();
        }
    };

    /**
     * Bluetooth turning on starts the scan again, turning off stops it and shows the finished
     * state, and any other state is ignored.
     */
    WLDMBleStateDelegate wldmBleStateDelegate = bleState -> {
        if (bleState == WLConstant.WLBleState.On) {
            initSDKAndStartScan();
        } else if (bleState == WLConstant.WLBleState.Off) {
            WLDeviceMgr.shared().stopScan();
            nSearchStatus = SEARCH_END;
            refreshViews();
        }
    };

    private void initSDKDelegates() {
        WLDeviceMgr.shared().addInitDelegate(wldmInitDelegate);
        WLDeviceMgr.shared().addBleStateDelegate(wldmBleStateDelegate);
    }

    /**
     * If the SDK is already initialized, scanning starts at once. Otherwise initWithContext is
     * called and the scan starts later from wldmInitDelegate.
     */
    private void initSDKAndStartScan() {
        if (WLDeviceMgr.shared().isInit()) {
            LogUtil.logV(TAG, "initSDKAndStartScan is true");
            startScan();
        } else {
            LogUtil.logV(TAG, "initSDKAndStartScan is false");
            WLDeviceMgr.shared().initWithContext(this);
        }
    }

    /**
     * The timer is restarted and the status set before refreshViews, so the searching views and
     * animation show before scan results arrive.
     */
    private void startScan() {
        LogUtil.logV(TAG, "startScan");
        startCountDownTimer();
        nSearchStatus = SEARCH_ING;
        refreshViews();
        WLDeviceMgr.shared().startScan(wlScanDelegate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
    }

    /**
     * Forwards to the base class loading indicator while the presenter works.
     */
    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
    }

    /**
     * The contract callbacks from here down to onOperationSuccess are left empty on this screen.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {

    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> weightInfos) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }

    /**
     * Branches on requestType. 120 checks the local database and continues with bindv2; 121 saves
     * the merged bind and opens ApSettingActivity; any other value completes a direct bind.
     */
    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int requestType) {
        // Types 120 and 121 skip this toast: 120 has not bound anything yet, and 121 shows its own
        // toast after saving.
        if (requestType != 120 && requestType != 121)
            ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful", this, R.string.bind_succeseful));
        if (requestType == 120) {
            //先判断本地是否存在
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByDevId(data.getDevice_info().getId());
            if(null!=bindInfo && bindInfo.getIs_deleted()==0){
                ToastUtils.showShort(ViewUtil.getTransText("key_dev_already_bind", this, R.string.key_dev_already_bind));
                return;
            }
            String name="";
            if(deviceInfoBind!=null){
                name = deviceInfoBind.getName();
            }
            mPresenter.bindv2(data.getDevice_info().getId(),name);
        }else if(requestType==121){
            // Merges the server's bind, device and product records with values from the chosen
            // scan result before saving them.
            BindInfo bindInfo = data.getBind_device();
            DeviceInfo deviceInfo = data.getDevice_info();
            ProductInfo productInfo = data.getProduct_info();
            deviceInfo.setDevice_id(deviceInfo.getId());
            // A non-empty mac_ble from the server is formatted into the bind record's MAC.
            if (deviceInfo.getMac_ble() != null && deviceInfo.getMac_ble().length() > 0) {
                bindInfo.setMac(CalcUtil.formatStringToMac(deviceInfo.getMac_ble()));
            }
            // A non-empty scanned model overrides the model returned by the server.
            if(deviceInfoBind!=null && !TextUtils.isEmpty(deviceInfoBind.getModel())){
                deviceInfo.setModel(deviceInfoBind.getModel());
            }
            //某些设备可能没有mac字段
            if(TextUtils.isEmpty(deviceInfo.getMac())){
                if(deviceInfoBind!=null && !TextUtils.isEmpty(deviceInfoBind.getMac())){
                    deviceInfo.setMac(deviceInfoBind.getMac());
                }
            }
            // For these two product models the bind record is given communication type 1 and type
            // 12, whatever the server sent.
            if (productInfo != null && ("FG300BF".equals(productInfo.getModel()) || "FI2107ULB".equals(productInfo.getModel()))) {
                bindInfo.setCommunicationType(1);
                bindInfo.setType(12);
            }

            // A device_type of zero or less from the server is replaced with the scanned value,
            // while communication_type is always taken from the scan.
            if (deviceInfo.getDevice_type() <= 0) {
                deviceInfo.setDevice_type(deviceInfoBind.getDevice_type());
            }

            deviceInfo.setCommunication_type(deviceInfoBind.getCommunication_type());

            // Bind, device and product records are saved in that order.
            GreenDaoManager.saveOrUpdateBindDevice(bindInfo);
            GreenDaoManager.saveOrUpdateDevice(deviceInfo);
            GreenDaoManager.saveOrUpdateProductEntity(productInfo);

            if(DeviceConstant.isColorScale(deviceInfo)){

                // Color scales get their default settings written for the newly saved device.
                ColorSSSettingManager.getInstance().init(this).initDefault(deviceInfo);
            }

            // The new device is registered with the manager by the bind record's MAC.
            ICDevice icDevice = new ICDevice();
            icDevice.setMacAddr(bindInfo.getMac());
            WLDeviceMgr.shared().addDevice(icDevice);

            ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful", this, R.string.bind_succeseful));

            // Event 67 is posted only for communication type 0 and event 789 only for color
            // scales; events 891 (bind type plus MAC) and 88 are always posted.
            if (deviceInfo.getCommunication_type() == 0) {
                EventBus.getDefault().post(new MessageEvent(67, -1L));
            }

            if (DeviceConstant.isColorScale(deviceInfo)) {
                EventBus.getDefault().post(new MessageEvent(789, -1L));
            }

            EventBus.getDefault().post(new MessageEvent(891, bindInfo.getType()).setExtra(bindInfo.getMac()));
            EventBus.getDefault().post(new MessageEvent(88, -1L));

            // Closes the notice screen that the confirm dialog opens for model FI2107ULB, if it is
            // still open.
            ActivityUtils.finishActivity(BindColorSSNoticeActivity.class);

            // The saved bind record is passed to ApSettingActivity, and this screen then closes.
            Intent intent = new Intent(this, ApSettingActivity.class);
            intent.putExtra("bind", bindInfo);
            startActivity(intent);
            finish();
        }else {
            // With type 62 the bound device's MAC is handed to RulerMeasureNewActivity as "value"
            // instead of being registered with the manager.
            if (intentType == 62){
                Intent intent = new Intent(this, RulerMeasureNewActivity.class);
                intent.putExtra("value",data.getDevices().getMac());
                ActivityUtils.startActivity(intent);
                finish();
            }else {
                // Registers the bound device's MAC with the device manager.
                if (data != null) {
                    ICDevice icDevice = new ICDevice();
                    icDevice.setMacAddr(data.getDevices().getMac());
                    WLDeviceMgr.shared().addDevice(icDevice);
                }

                //韩语环境下跳转到设备详情
                if (requestType == 899 && SpHelper.getLanguage().contains("ko")){
                    EventBus.getDefault().post(new MessageEvent(899, -1L));

                    // Only a bind record of type 8, or named "T8." or "T8", opens the device
                    // detail screen.
                    if (data.getBind_device().getType()==8 || "T8.".equals(data.getBind_device().getName()) || "T8".equals(data.getBind_device().getName())) {
                        Intent intent = new Intent(this, DeviceDetailNewActivity.class);
                        intent.putExtra("bindInfo", data.getBind_device());
                        ActivityUtils.startActivity(intent);
                    }
                }

                // Event 891 carries the bind type with the MAC as its extra, and event 88 follows
                // it before the screen closes.
                if (data != null && data.getBind_device() != null) {
                    EventBus.getDefault().post(new MessageEvent(891, data.getBind_device().getType()).setExtra(data.getBind_device().getMac()));
                }

                EventBus.getDefault().post(new MessageEvent(88, -1L));

                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the scan and removing both delegates stops the shared manager from calling into
        // this destroyed screen. Cancelling the timer keeps onFinish from calling refreshViews
        // afterwards.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        WLDeviceMgr.shared().stopScan();
        WLDeviceMgr.shared().removeInitDelegate(wldmInitDelegate);
        WLDeviceMgr.shared().removeBleStateDelegate(wldmBleStateDelegate);

        if (null != countDownTimer) countDownTimer.cancel();
        countDownTimer = null;

        if (null != objectAnimatorSearch) objectAnimatorSearch.end();
        objectAnimatorSearch = null;

        if (null != dialogBindDevice) {
            dialogBindDevice.dismiss();
            dialogBindDevice = null;
        }
    }
}
