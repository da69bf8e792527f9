/*
 * Drives one Wi-Fi setup attempt for a scale and switches between three panels. initData reads the
 * "bind", "ssid" and "psw" extras, sets texts and colours, then calls startConfig. startConfig
 * registers this activity as the Wi-Fi delegate of the shared WLDeviceMgr and asks it to configure
 * the scale. The answer arrives in onReceiveDMConfigWifiResult, is filtered by MAC and shown by
 * showResult on the UI thread; on success showResult also records the device locally and sends the
 * network name through the injected DevicePresenter. onDestroy unregisters the delegate.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.devicemgr.WLDMConfigWifiStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;

import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends the Wi-Fi name and password from ApSettingActivity to the scale in "bind" and shows the
 * outcome: connecting, failed (with the usual causes and a retry), or joined (with a way on to
 * measuring). A scale that joined is remembered as a configured Wi-Fi scale of the account, and
 * the server's device record gets the network name.
 */
public class DeviceApStatusActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View,
        WLDMConfigWifiStateDelegate {

    /**
     * The three ConstraintLayout panels (connecting, failed, success) are shown one at a time.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.apStatusIv)
    AppCompatImageView apStatusIv;
    @BindView(R.id.wifi_connecting_root)
    ConstraintLayout connectingRoot;
    @BindView(R.id.tv_ifi_connecting)
    AppCompatTextView tvWifiConnecting;
    @BindView(R.id.wifi_connect_failed_root)
    ConstraintLayout connectFailedRoot;
    @BindView(R.id.ap_setting_failed_title)
    AppCompatTextView connectFailedTitle;
    @BindView(R.id.ap_setting_failed_reason_1)
    AppCompatTextView connectFailedReason1;
    @BindView(R.id.ap_setting_failed_reason_2)
    AppCompatTextView connectFailedReason2;
    @BindView(R.id.ap_setting_failed_reason_3)
    AppCompatTextView connectFailedReason3;
    @BindView(R.id.ap_setting_failed_reason_4)
    AppCompatTextView connectFailedReason4;
    @BindView(R.id.wifiReconnect)
    AppCompatButton wifiReconnect;
    @BindView(R.id.apStatusResultExit)
    AppCompatButton apStatusResultExit;
    @BindView(R.id.wifi_connect_success)
    ConstraintLayout connectSuccessRoot;
    @BindView(R.id.go_to_measure)
    AppCompatButton goToMeasure;

    /**
     * Taken from the intent in initData and reused unchanged on each retry; bindInfo supplies both
     * the MAC sent to the scale and the device id sent to the server.
     */
    private BindInfo bindInfo;
    private String ssid;
    private String psw;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this view in DeviceModule and injects this activity,
        // which supplies the mPresenter that showResult calls after a successful setup.
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_device_ap_status;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        bindInfo = getIntent().getParcelableExtra("bind");
        ssid = getIntent().getStringExtra("ssid");
        psw = getIntent().getStringExtra("psw");
        int themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, themeColor);
        toolbar.setBackgroundColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText(this, R.string.ap_setting));
        tvWifiConnecting.setText(ViewUtil.getTransText(this, R.string.ap_status_connecting));
        connectFailedTitle.setText(ViewUtil.getTransText(this, R.string.ap_status_failed));
        connectFailedReason1.setText(ViewUtil.getTransText(this, R.string.ap_status_failed_reason_1));
        connectFailedReason2.setText(ViewUtil.getTransText(this, R.string.ap_status_failed_reason_2));
        connectFailedReason3.setText(ViewUtil.getTransText(this, R.string.ap_status_failed_reason_3));
        connectFailedReason4.setText(ViewUtil.getTransText(this, R.string.ap_status_failed_reason_4));
        wifiReconnect.setText(ViewUtil.getTransText(this, R.string.reconnect));
        apStatusResultExit.setText(ViewUtil.getTransText(this, R.string.ap_status_exit));
        goToMeasure.setText(ViewUtil.getTransText(this, R.string.key_go_measure));
        wifiReconnect.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        goToMeasure.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        // Runs last, so all panel texts are set before the connecting panel shows and the request
        // goes out; bindInfo must be non-null here because startConfig reads its MAC.
        startConfig();
    }

    /**
     * Shows "connecting" and sends the network to the scale; the answer comes back through
     * onReceiveDMConfigWifiResult.
     */
    private void startConfig() {
        // Resets to the connecting panel, which matters on a retry after the failed panel was
        // shown.
        connectingRoot.setVisibility(View.VISIBLE);
        connectFailedRoot.setVisibility(View.GONE);
        connectSuccessRoot.setVisibility(View.GONE);
        apStatusIv.setImageResource(R.drawable.icon_blue_wifi);
        // The delegate is set before the request so that the result reaches this activity.
        WLDeviceMgr.shared().setWifiDelegate(this);
        // Only the MAC is filled in; it is the value onReceiveDMConfigWifiResult compares the
        // answer against.
        ICDevice device = new ICDevice();
        device.setMacAddr(bindInfo.getMac());
        WLDeviceMgr.shared().configWifi(device, ssid, psw);
    }

    /**
     * The MAC test ignores case, so an answer for "AA:BB" is accepted when bindInfo holds "aa:bb";
     * an answer with a null MAC is dropped.
     */
    @Override
    public void onReceiveDMConfigWifiResult(ICDevice device, ICConstant.ICConfigWifiState state) {
        // Only the answer of the scale being set up counts.
        if (device.getMacAddr() == null || !device.getMacAddr().equalsIgnoreCase(bindInfo.getMac())) {
            return;
        }
        // Views are touched, so the result is posted to the UI thread; any state other than
        // ICConfigWifiStateSuccess is shown as a failure.
        runOnUiThread(() -> showResult(state == ICConstant.ICConfigWifiState.ICConfigWifiStateSuccess));
    }

    private void showResult(boolean success) {
        // connectingRoot is null once the view bindings have been cleared, so a result posted
        // after that is ignored instead of throwing.
        if (connectingRoot == null) {
            return;
        }
        connectingRoot.setVisibility(View.GONE);
        connectSuccessRoot.setVisibility(success ? View.VISIBLE : View.GONE);
        connectFailedRoot.setVisibility(success ? View.GONE : View.VISIBLE);
        // Success keeps the Wi-Fi icon and failure swaps in the failure icon; startConfig puts the
        // Wi-Fi icon back on a retry.
        apStatusIv.setImageResource(success ? R.drawable.icon_blue_wifi : R.drawable.upgrade_failure_icon);
        if (success) {
            // Both steps run on every success, so a repeated success repeats them. The user id is
            // passed as a string, and only the network name goes to the server, not the password.
            SpHelper.operateBlueWifiDeviceMap(String.valueOf(SpHelper.getUid()), bindInfo.getDevice_id(), false);
            mPresenter.configWifi(bindInfo.getDevice_id(), ssid);
        }
    }

    @OnClick({R.id.wifiReconnect, R.id.apStatusResultExit, R.id.go_to_measure, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wifiReconnect:
                startConfig();
                break;
            case R.id.go_to_measure:
                // Event code 891 carries the scale type, with its MAC as the extra, to whatever
                // subscribes on the default EventBus; both this screen and ApSettingActivity then
                // close.
                EventBus.getDefault().post(new MessageEvent(891, bindInfo.getType()).setExtra(bindInfo.getMac()));
                ActivityUtils.finishActivity(ApSettingActivity.class);
                finish();
                break;
            case R.id.apStatusResultExit:
                // Leaves the whole setup flow by closing ApSettingActivity as well, without
                // posting any event.
                ActivityUtils.finishActivity(ApSettingActivity.class);
                finish();
                break;
            case R.id.back:
                // Back returns to ApSettingActivity to change the name or password.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the delegate only if it is still this activity, so a screen that registered later
        // keeps its callbacks and the shared manager holds no reference to this finished activity.
        if (WLDeviceMgr.shared().getWifiDelegate() == this) {
            WLDeviceMgr.shared().setWifiDelegate(null);
        }
        super.onDestroy();
    }

    /**
     * None of the DeviceContract.View callbacks below does anything, so no presenter answer,
     * including the one to configWifi, changes this screen.
     */
    @Override
    public void onOperationSuccess(DeviceOperatingResponse resp, int operation) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse resp, int operation) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp calResp) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int isConn, List<WeightInfo> list) {

    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse response, int operation) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int operation) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> questionInfos) {

    }

    /**
     * Loading, message, launch and close requests from the presenter are ignored as well.
     */
    @Override
    public void showLoading() {

    }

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
}
