/*
 * Runs the screen that searches for a height ruler and hands off to HeightMeasureActivity once one
 * is ready. initData themes the views, registers this activity with the shared WLDeviceMgr for
 * BLE, connect and ruler callbacks, and starts a scan, a bouncing hand animation and a 30-second
 * timer that switches to the failure layout. A scan result of device type 7 does three things: it
 * restarts the timer, asks the presenter to bind the device, and stops scanning. A successful bind
 * reply adds the device to the manager. A connection or a live reading then opens the measure
 * screen if a local bind record of type 7 exists. History records are saved locally and uploaded
 * as one batch after a 3-second quiet gap.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMConnectStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDMRulerDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.WLScanDelegate;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Serves as the view for DevicePresenter and as a scan, BLE-state, connect-state and ruler-data
 * listener of WLDeviceMgr. releaseWLDeviceMgr must undo each of these registrations before the
 * instance goes away.
 */
public class HeightRulerConnectActivity2 extends SuperActivity<DevicePresenter> implements DeviceContract.View, WLDMBleStateDelegate, WLDMConnectStateDelegate, WLScanDelegate, WLDMRulerDataDelegate {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.height_ruler_logo)
    AppCompatImageView heightRulerLogo;
    @BindView(R.id.hand)
    AppCompatImageView hand;
    @BindView(R.id.height_ruler_connect_tips)
    AppCompatTextView heightRulerConnectTips;
    @BindView(R.id.connectRoot)
    ConstraintLayout connectRoot;
    @BindView(R.id.ivConnectFail)
    AppCompatImageView ivConnectFail;
    @BindView(R.id.add_height_btn)
    AppCompatButton addHeightBtn;
    @BindView(R.id.reconnectBtn)
    AppCompatButton reconnectBtn;
    @BindView(R.id.connectFailedRoot)
    ConstraintLayout connectFailedRoot;
    @BindView(R.id.connect_fail_tv)
    AppCompatTextView connectFailTv;
    /**
     * Read once in initData from SpHelper. It colours the status bar, toolbar, failure icon and
     * text, hand image, and both button backgrounds.
     */
    private int themeColor;
    /**
     * Built lazily by startAnimation and then reused, so pressing Reconnect does not create a
     * second animation.
     */
    private TranslateAnimation amin;
    /**
     * Holds the Disposable of the current 30-second timer so that closeTimer can cancel it.
     */
    private Disposable mDisposable;
    /**
     * Created with the activity on the main thread. It runs the delayed history upload, so
     * insertHistoryData runs there too.
     */
    private Handler mHandler = new Handler();
    /**
     * Loaded from AccountHelper on the first history record that has a positive distance. Its uid
     * is stamped on every HeightInfo saved afterwards.
     */
    private AccountInfo ac;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_height_ruler_connect2;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a DeviceModule bound to this view and injects
        // mPresenter. onScanResult and insertHistoryData depend on that presenter.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this,themeColor);
        toolbar.setBackgroundColor(themeColor);
        ivConnectFail.setColorFilter(themeColor);
        connectFailTv.setTextColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setColorFilter(Color.WHITE);
        addHeightBtn.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        reconnectBtn.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        ThemeHelper.setImageColore(themeColor,this,hand);
        // The three delegates added here are removed again by releaseWLDeviceMgr. The scan
        // listener is passed to startScan directly, and stopScan ends it.
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addRulerData(this);
        WLDeviceMgr.shared().startScan(this);
        startAnimation();
        startTime();
        heightRulerConnectTips.setText(ViewUtil.getTransText("height_ruler_bind_tips2", this, R.string.height_ruler_bind_tips2));
        reconnectBtn.setText(ViewUtil.getTransText("reconnect", this, R.string.reconnect));
        addHeightBtn.setText(ViewUtil.getTransText("manual_recording", this, R.string.manual_recording));
        toolbarTitle.setText(ViewUtil.getTransText("title_blind_device", this, R.string.title_blind_device));
        connectFailTv.setText(ViewUtil.getTransText("connect_fail", this, R.string.connect_fail));
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Resets the layout to the connecting state, hiding the failure view, and sets the hand
     * moving.
     */
    private void startAnimation() {
        connectFailedRoot.setVisibility(View.GONE);
        connectRoot.setVisibility(View.VISIBLE);
        if (amin == null) {
            // Moves horizontally from an x offset of 50 to -100 pixels with y fixed, over 3000 ms,
            // restarting forever. The bounce interpolator makes the hand settle at -100 with small
            // rebounds on each pass.
            amin = new TranslateAnimation(50, -100, 0, 0);
            amin.setRepeatCount(Animation.INFINITE);
            amin.setRepeatMode(Animation.RESTART);
            amin.setDuration(3000);
            BounceInterpolator bounceInterpolator = new BounceInterpolator();
            amin.setInterpolator(bounceInterpolator);
        }
        // An infinite animation keeps running once it has started. Later calls from the Reconnect
        // button therefore only swap the visible layouts.
        if (!amin.hasStarted()) {
            hand.startAnimation(amin);
        }
    }

    // Shows the connect-failed view once 30 seconds pass without a connection
    private void startTime() {
        // Each call disposes the previous timer, starts a new one and stores its Disposable in
        // mDisposable.
        closeTimer();
        // The timer counts on the io scheduler and delivers on the main thread, so onComplete may
        // touch views.
        Observable.timer(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Timber.e("onSubscribe");
                        // Stores the handle before the timer can fire, which lets closeTimer
                        // cancel a pending timeout.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Timber.e("onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                    }

                    // The timer emits a single 0 and then completes. Only completion acts, by
                    // showing the failure layout and hiding the connecting one.
                    @Override
                    public void onComplete() {
                        Timber.e("onComplete");
                        // connectFailedRoot becomes null when the view binding's unbind runs, so a
                        // late completion then skips the view updates.
                        if (connectFailedRoot != null) {
                            connectFailedRoot.setVisibility(View.VISIBLE);
                            connectRoot.setVisibility(View.GONE);
                            closeTimer();
                        }
                    }
                });
    }

    /**
     * mDisposable is never reset to null. Disposing an already finished or disposed timer has no
     * effect, so repeated calls are harmless.
     */
    private void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDMBleState(WLConstant.WLBleState bleState) {

    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState connectState) {
        // Any other connect state is ignored. Even on Connnected, the handoff happens only when a
        // type-7 bind record exists for the device's MAC.
        if (connectState == WLConstant.WLConnectState.Connnected) {
            goHeightMeasureActivity(device.getMac());
        }
    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {

    }

    @Override
    public void onOperationSuccess(@org.jetbrains.annotations.Nullable DeviceOperatingResponse data, int requestType) {
        // requestType is not checked, so any operation response whose bind_device has a non-empty
        // MAC registers an ICDevice with that MAC in WLDeviceMgr.
        if (data != null && data.getBind_device() != null && !TextUtils.isEmpty(data.getBind_device().getMac())) {
            ICDevice mDeviceInfo = new ICDevice();
            mDeviceInfo.setMacAddr(data.getBind_device().getMac());
            WLDeviceMgr.shared().addDevice(mDeviceInfo);
        }
    }

    @Override
    public void onUploadWeightSuccess(@org.jetbrains.annotations.Nullable WeightInfo response, int requestType, @org.jetbrains.annotations.Nullable List<WeightInfo> listWeightInfo) {

    }

    @Override
    public void onDataSuccess(@org.jetbrains.annotations.Nullable RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void refreshTokenSuccess(@org.jetbrains.annotations.Nullable RefrshTokenResp response, int requestType) {

    }

    @Override
    public void getCalDataSuccess(@org.jetbrains.annotations.Nullable SerCalResp data) {

    }

    @Override
    public void getFeedbackSuccess(@org.jetbrains.annotations.Nullable List<QuestionInfo> data) {

    }

    @Override
    public void onScanResult(DeviceInfo mDeviceInfo) {
        // Only device type 7 is handled, the same type goHeightMeasureActivity requires of the
        // bind record. Other types are ignored and scanning continues.
        if (mDeviceInfo.getDevice_type() == 7) {
            // Restarting the timer gives the bind request and the following connection a fresh 30
            // seconds before the failure layout appears.
            startTime();
            // The bind request uses the token saved under the "token" key in SPUtils, together
            // with the scanned name, MAC, communication type and device type.
            mPresenter.binddevice(SPUtils.getInstance().getString("token"), mDeviceInfo.getName(), mDeviceInfo.getMac(), mDeviceInfo.getCommunication_type(),mDeviceInfo.getDevice_type());
            WLDeviceMgr.shared().stopScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delegates even if goHeightMeasureActivity has already done so, and cancels
        // any pending timeout.
        releaseWLDeviceMgr();
        closeTimer();
    }

    @Override
    public void onReceiveRulerData(ICDevice icDevice, ICRulerData icRulerData) {
        // A live reading triggers the same handoff as a connect event, keyed by the reading
        // device's MAC.
        goHeightMeasureActivity(icDevice.macAddr);
    }

    private void goHeightMeasureActivity(String strMac) {
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(strMac);
        // Without a bind record of type 7 nothing happens and this screen stays open. This covers
        // the case where the bind reply has not been stored yet.
        if (bindInfo != null && bindInfo.getType() == 7) {
            // Delegates are removed before the next screen starts, so callbacks stop reaching this
            // finishing instance.
            releaseWLDeviceMgr();
            Intent intent = new Intent(this, HeightMeasureActivity.class);
            // The bind record travels to HeightMeasureActivity as the "bind" extra.
            intent.putExtra("bind", bindInfo);
            startActivity(intent);
            finish();
        }
    }
    private void releaseWLDeviceMgr(){
        WLDeviceMgr.shared().stopScan();
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeRulerData(this);
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice icDevice, ICConstant.ICRulerMeasureMode icRulerMeasureMode) {

    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice icDevice, ICConstant.ICRulerUnit icRulerUnit) {

    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice icDevice, ICRulerData icRulerData) {
        LogUtil.logV(TAG, "onReceiveRulerHistoryData");
        // Each record cancels the pending upload and posts it again, so the upload runs 3 seconds
        // after the last record. For example, records arriving at 0 s, 1 s and 2 s lead to one
        // upload at 5 s that holds all three.
        if (insertHistoryData != null)
            mHandler.removeCallbacks(insertHistoryData);
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(icDevice.getMacAddr());
        // The device id falls back to "123" when no bind record exists or its device id is null.
        String device_id = "123";
        if (bindInfo != null) {
            device_id = bindInfo.getDevice_id();
        }
        // A record with distance_cm of 0 or less is skipped, but the upload is still re-posted
        // below.
        if (icRulerData.getDistance_cm() > 0) {
            HeightInfo heightInfo = new HeightInfo();
            if (ac==null){
                ac=AccountHelper.loadAccount();
            }
            if (device_id != null) {
                heightInfo.setDevice_id(device_id);
            } else {
                heightInfo.setDevice_id("123");
            }
            heightInfo.setUid(ac.getUid());
            // Each record is tagged with suid 0 and sys 1. It carries the reading in centimetres,
            // in inches, and as the raw distance, plus the device's timestamp.
            heightInfo.setSuid(0L);
            heightInfo.setSys(1);
            heightInfo.setHeight_cm((float) icRulerData.distance_cm);
            heightInfo.setHeight_inch((float) icRulerData.distance_in);
            heightInfo.setHeight(icRulerData.distance);
            heightInfo.setMeasured_time(icRulerData.time);
            // An MD5 of a random UUID gives each record its own data_id.
            heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            // Records are saved locally before any upload. list keeps every record for the life of
            // the activity, so each upload sends the whole list.
            list.add(heightInfo);
            GreenDaoManager.saveOrUpdateHeightData(heightInfo);
        }
        // Upload collected history once no new record has arrived for 3 seconds
        mHandler.postDelayed(insertHistoryData, 3000);
    }

    private List<HeightInfo> list = new ArrayList<>();

    /**
     * Runs on mHandler. It does nothing when no record has been collected or the presenter is
     * absent.
     */
    private Runnable insertHistoryData = () -> {
        if (mPresenter != null && list.size() > 0) {
            mPresenter.uploadHeightDataList(list);
        }
    };

    @OnClick({R.id.add_height_btn, R.id.reconnectBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_height_btn:
                // Opens manual recording with index 2 and closes this screen. The delegates stay
                // registered until onDestroy releases them.
                Intent intent = new Intent(this, ManualRecordActivity.class);
                intent.putExtra("index", 2);
                ActivityUtils.startActivity(intent);
                finish();
                break;
            case R.id.reconnectBtn:
                // Restores the connecting layout, restarts scanning and starts a new 30-second
                // timer.
                startAnimation();
                WLDeviceMgr.shared().startScan(this);
                startTime();
                break;
        }
    }
}
