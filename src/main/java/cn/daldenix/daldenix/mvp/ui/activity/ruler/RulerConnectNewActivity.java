/*
 * Drives the screen that finds a ruler over Bluetooth and binds it, switching between a connecting
 * panel and a failure panel. initData registers the device manager's init and Bluetooth-state
 * callbacks, styles and fills the views, starts the hand animation, then calls
 * initSDKAndStartScan. That method either scans at once or initialises the manager and lets the
 * init callback start the scan. The first scan result of device type 4 stops the scan and goes to
 * the presenter for binding, and onOperationSuccess then opens the measuring screen with that MAC.
 * A shared Handler holds one sixty-second timeout; the timeout, Bluetooth turning off or an empty
 * bind reply each lead to handlerFail, and onDestroy cancels the timeout, stops scanning and
 * unregisters both callbacks.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMInitDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.WLScanDelegate;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ManualRecordActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.util.ruler.RulerManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 尺子连接新界面
 */
public class RulerConnectNewActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View, BaseActivityInitStepImpl {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.tv_ruler_connect)
    TextView tvRulerConnect;
    @BindView(R.id.iv_ruler_connect)
    AppCompatImageView ivRulerConnect;
    @BindView(R.id.loading_bar)
    AVLoadingIndicatorView loadingBar;
    @BindView(R.id.cl_connecting)
    ConstraintLayout clConnecting;
    @BindView(R.id.tv_ruler_connect_fail)
    TextView tvRulerConnectFail;
    @BindView(R.id.iv_ruler_connect_fail)
    AppCompatImageView ivRulerConnectFail;
    @BindView(R.id.tv_ruler_connect_re_pair)
    TextView tvRulerConnectRePair;
    @BindView(R.id.tv_ruler_manual)
    TextView tvRulerManual;
    @BindView(R.id.cl_connect_fail)
    ConstraintLayout clConnectFail;
    //当前主题色
    private int themeColor;
    //默认是正在连接
    private boolean isConnecting = true;
    /**
     * Frame animation currently on ivRulerConnect, kept so initHandMove can stop a running one
     * before it swaps in a new drawable.
     */
    private AnimationDrawable animationDrawable;
    //扫描到并正在绑定的尺子
    private DeviceInfo deviceInfoBind;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDeviceComponent //如找不到该类,请重新编译一下项目
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_ruler_connect;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Delegates are registered first so that, if initSDKAndStartScan has to initialise the
        // manager, the init callback is already listening and can start the scan.
        initSDKDelegates();

        initTheme();
        setTranslateTextViews();
        refreshViews();

        initHandMove();

        initSDKAndStartScan();
    }

    @Override
    public void initTheme() {
        // The stored theme color is applied to the loading indicator, the failure image, and the
        // outline and text of both buttons.
        themeColor = SpHelper.getThemeColor();
        toolBarImg.setVisibility(View.GONE);
        loadingBar.setIndicatorColor(themeColor);

        ThemeHelper.setImageColore(themeColor, ivRulerConnectFail);

        tvRulerConnectRePair.setBackground(ThemeHelper.getShapeRoundLine(themeColor, Color.WHITE, SizeUtils.dp2px(21), SizeUtils.dp2px(1)));
        tvRulerManual.setBackground(ThemeHelper.getShapeRoundLine(themeColor, Color.WHITE, SizeUtils.dp2px(21), SizeUtils.dp2px(1)));
        ThemeHelper.setTextColo(themeColor, tvRulerConnectRePair, tvRulerManual);
    }

    @Override
    public void setTranslateTextViews() {
        toolbarTitle.setText(ViewUtil.getTransText(R.string.ruler_connect_guide));
        tvRulerConnect.setText(ViewUtil.getTransText(R.string.ruler_connect_notice));
        tvRulerConnectFail.setText(ViewUtil.getTransText(R.string.ruler_connect_fail));
        tvRulerConnectRePair.setText(ViewUtil.getTransText(R.string.ruler_connect_re_try));
        tvRulerManual.setText(ViewUtil.getTransText(R.string.manual_recording));

    }

    @Override
    public void refreshViews() {
        // Skips the switch while either panel is still unbound; otherwise exactly one panel is
        // visible, the connecting one while isConnecting is true.
        if (clConnecting != null && clConnectFail != null) {
            clConnecting.setVisibility(isConnecting ? View.VISIBLE : View.GONE);
            clConnectFail.setVisibility(isConnecting ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_ruler_connect_re_pair, R.id.tv_ruler_manual})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ruler_connect_re_pair:
                // Retry first goes through requestConnectPermissions, and its callback restarts
                // the whole connect cycle, including a fresh one-minute timeout.
                requestConnectPermissions(TAG, () -> initSDKAndStartScan());
                break;
            case R.id.tv_ruler_manual:
                Intent intent2 = new Intent(this, ManualRecordActivity.class);
                // Opens manual recording with index 1 and finishes this screen, so going back does
                // not return here.
                intent2.putExtra("index", 1);
                ActivityUtils.startActivity(intent2);
                finish();
                break;
        }
    }

    private void initHandMove() {
        // Stops a running animation first because the image's drawable is replaced next; the cast
        // below relies on anim_ruler_connect inflating to an AnimationDrawable.
        if (animationDrawable != null && animationDrawable.isRunning())
            animationDrawable.stop();
        ivRulerConnect.setImageResource(R.drawable.anim_ruler_connect);
        animationDrawable = (AnimationDrawable) ivRulerConnect.getDrawable();
        animationDrawable.start();
    }

    /**
     * Built while the activity is constructed, so its delayed runnables run on that thread's
     * looper; it only ever carries the connect timeout.
     */
    private Handler handler = new Handler();

    WLScanDelegate wlScanDelegate = new WLScanDelegate() {
        @Override
        public void onScanResult(DeviceInfo scanResult) {

            Log.i(TAG, "scanResult:" + scanResult.getMac());
            // 只处理尺子设备
            if (scanResult.getDevice_type() != 4) {
                // Other device types are ignored and the scan keeps running.
                return;
            }
            // 扫描到尺子后停止扫描并绑定
            WLDeviceMgr.shared().stopScan();
            // Remembered so the bind reply in onOperationSuccess knows which MAC to pass to the
            // measuring screen.
            deviceInfoBind = scanResult;
            // Because the scan was stopped above, one scan sends one bind request; a retry starts
            // a new scan and can send another.
            mPresenter.binddevice(SPUtils.getInstance().getString("token"), scanResult.getName(), scanResult.getMac(), scanResult.getCommunication_type(), scanResult.getDevice_type());

        }
    };
    /**
     * Runs when the manager finishes initialising; on success initSDKAndStartScan runs again, now
     * sees isInit true and scans. On failure nothing happens here and the pending timeout later
     * shows the failure panel.
     */
    WLDMInitDelegate wldmInitDelegate = isSuccess -> {
        if (isSuccess) {
            initSDKAndStartScan();
        }
    };

    /**
     * Bluetooth turning off ends the attempt at once rather than waiting out the timeout.
     */
    WLDMBleStateDelegate wldmBleStateDelegate = bleState -> {
        if (bleState == WLConstant.WLBleState.Off)
            handlerFail();
    };

    private void initSDKDelegates() {
        //初始化成功的监听
        WLDeviceMgr.shared().addInitDelegate(wldmInitDelegate);
        //设备蓝牙的状态的监听
        WLDeviceMgr.shared().addBleStateDelegate(wldmBleStateDelegate);
    }

    private void initSDKAndStartScan() {
        // Resets to the connecting panel and restarts the timeout before anything else, so the
        // first attempt and every retry each get a full minute.
        isConnecting = true;
        refreshViews();
        startOneMinuteFail();

        if (WLDeviceMgr.shared().isInit()) {
            LogUtil.logV(TAG, "initSDKAndStartScan is true");
            RulerManager.removeRulerOtherDevices();
            startScan();
        } else {
            LogUtil.logV(TAG, "initSDKAndStartScan is false");
            // Scanning is deferred: wldmInitDelegate calls back into this method once
            // initialisation succeeds.
            WLDeviceMgr.shared().initWithContext(this);
        }
    }

    private void startScan() {
        LogUtil.logV(TAG, "startScan");

        WLDeviceMgr.shared().startScan(wlScanDelegate);
    }

    private boolean isHandlerFinish = false;

    /**
     * 连接成功后成功跳转的页面
     */
    private void handlerFinish(String strMac) {
        // A blank MAC is ignored, and isHandlerFinish lets only the first call open the measuring
        // screen, so repeated bind replies cannot launch it twice.
        if (TextUtils.isEmpty(strMac)) return;
        if (isHandlerFinish) return;
        isHandlerFinish = true;

        // The MAC is passed under the key "value"; finishing this screen leads to onDestroy, which
        // stops the scan and clears the timeout.
        Intent intent = new Intent(this, RulerMeasureNewActivity.class);
        intent.putExtra("value", strMac);
        ActivityUtils.startActivity(intent);
        finish();
    }

    /**
     * 连接失败的页面提示
     */
    private void handlerFail() {
        // Reached from the timeout, from Bluetooth turning off or from an empty bind reply; it
        // cancels any pending timeout, stops scanning and shows the failure panel with its retry
        // and manual-recording buttons.
        handler.removeCallbacksAndMessages(null);
        WLDeviceMgr.shared().stopScan();

        isConnecting = false;
        refreshViews();
    }

    /**
     * 1分钟后自动提示连接失败
     */
    private void startOneMinuteFail() {
        // Clearing all callbacks first keeps at most one timeout pending; each call moves the
        // failure to 60 × 1000 = 60,000 ms from now.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            handlerFail();
        }, 60 * 1000);
    }


    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int requestType) {
        // A null reply counts as a failed bind.
        if (data == null) {
            handlerFail();
        } else {
            // With no remembered scan result, navigation is skipped, but the event below is still
            // posted.
            if (deviceInfoBind != null) {
                handlerFinish(deviceInfoBind.getMac());
            }
            // Posted to EventBus subscribers after every non-null reply.
            EventBus.getDefault().post(new MessageEvent(88, -1L));
        }
    }


    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> listWeightInfo) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timeout here stops handlerFail from running after destruction;
        // unregistering both callbacks stops the shared manager from calling into this activity.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        WLDeviceMgr.shared().stopScan();
        WLDeviceMgr.shared().removeInitDelegate(wldmInitDelegate);
        WLDeviceMgr.shared().removeBleStateDelegate(wldmBleStateDelegate);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity's views after the
        // base onCreate has run.
        ButterKnife.bind(this);
        setEnableGesture(false);
    }
}
