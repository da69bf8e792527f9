/*
 * Searches for a height ruler over Bluetooth, binds it to the account through the presenter, and
 * moves on to the measuring screen once the ruler connects or sends a reading. initData registers
 * this activity with the shared WLDeviceMgr for BLE, connection and ruler-data callbacks. It then
 * starts a scan, the hand animation and a 30 second timeout; when the timeout runs out, a failure
 * view with retry and manual-entry buttons replaces the connecting view. A scan hit of device type
 * 7 is bound through the presenter, and a successful bind response passes the ruler's MAC to the
 * device manager. History records from the ruler are saved locally and collected in a list, which
 * a delayed runnable uploads in one batch.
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

public class HeightRulerConnectActivity extends SuperActivity<DevicePresenter>
        implements DeviceContract.View,
        WLDMBleStateDelegate,
        WLDMConnectStateDelegate,
        WLScanDelegate,
        WLDMRulerDataDelegate {
    /**
     * Read from preferences in initData and applied to the status bar, the toolbar, both buttons
     * and the failure view.
     */
    private int                 themeColor;
    @BindView(R.id.back)
    ImageView                   back;
    @BindView(R.id.toolbar_title)
    TextView                    toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView                    toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView                   toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar                     toolbar;
    @BindView(R.id.hand)
    AppCompatImageView          hand;
    @BindView(R.id.height_ruler_logo)
    AppCompatImageView          heightRulerLogo;
    @BindView(R.id.height_ruler_connect_tips)
    AppCompatTextView           heightRulerConnectTips;
    @BindView(R.id.reconnectBtn)
    AppCompatButton             reconnectBtn;
    @BindView(R.id.add_height_btn)
    AppCompatButton             addHeightBtn;
    @BindView(R.id.connectRoot)
    ConstraintLayout            connectRoot;
    @BindView(R.id.ivConnectFail)
    AppCompatImageView          ivConnectFail;
    @BindView(R.id.connect_fail_tv)
    AppCompatTextView           connectFailTv;
    @BindView(R.id.connectFailedRoot)
    ConstraintLayout            connectFailedRoot;
    /**
     * Created once by startAnimation and reused afterwards, so retries never build a second
     * animation.
     */
    private TranslateAnimation  amin;
    /**
     * Handle of the pending timeout. closeTimer disposes it so that an older timer cannot show the
     * failure view.
     */
    private Disposable          mDisposable;
    /**
     * Loaded from AccountHelper on the first stored history record and reused for all later
     * records.
     */
    private AccountInfo         ac;
    /**
     * Created with the activity, so posted runnables run on the main thread; only the batch upload
     * is posted here.
     */
    private Handler             mHandler       = new Handler();
    /**
     * History records collected for upload. Every stored record is added here and the whole list
     * is handed to the presenter.
     */
    private List<HeightInfo>    list           = new ArrayList<>();
    /**
     * Runs the upload only when a presenter exists and the list holds at least one record.
     */
    private Runnable            insertHistoryData = () -> {
        // feed to network
        if (mPresenter != null) {
            if (list.size() > 0) {
                mPresenter.uploadHeightDataList(list);
            }
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the device component with this activity as the view and injects mPresenter, which
        // onScanResult and the upload runnable later use.
        DaggerDeviceComponent.builder().appComponent(appComponent)
                .deviceModule(new DeviceModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_height_ruler_connect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The theme colour is read first so that every view below is tinted with the same value.
        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, themeColor);
        toolbar.setBackgroundColor(themeColor);
        ivConnectFail.setColorFilter(themeColor);
        connectFailTv.setTextColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setColorFilter(Color.WHITE);
        addHeightBtn.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        reconnectBtn.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        ThemeHelper.setImageColore(themeColor, this, hand);

        // The delegates are registered before the scan starts, so no connection or ruler-data
        // callback caused by the scan is missed.
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addRulerData(this);
        WLDeviceMgr.shared().startScan(this);

        // The connecting view and the timeout start together; if nothing connects, the timer later
        // replaces this view with the failure view.
        startAnimation();
        startTime();
        // 动态语言转换
        heightRulerConnectTips.setText(ViewUtil.getTransText("height_ruler_bind_tips", this, R.string.height_ruler_bind_tips));
        reconnectBtn.setText(ViewUtil.getTransText("reconnect", this, R.string.reconnect));
        addHeightBtn.setText(ViewUtil.getTransText("manual_recording", this, R.string.manual_recording));
        toolbarTitle.setText(ViewUtil.getTransText("title_blind_device", this, R.string.title_blind_device));
        connectFailTv.setText(ViewUtil.getTransText("connect_fail", this, R.string.connect_fail));
    }

    /**
     * Resets the screen to its connecting state. The animation slides the hand vertically from
     * -100 px to +50 px over 3 s with a bounce and restarts without end.
     */
    private void startAnimation() {
        connectFailedRoot.setVisibility(View.GONE);
        connectRoot.setVisibility(View.VISIBLE);
        if (amin == null) {
            amin = new TranslateAnimation(0f, 0f, -100f, 50f);
            amin.setRepeatCount(Animation.INFINITE);
            amin.setRepeatMode(Animation.RESTART);
            amin.setDuration(3000);
            amin.setInterpolator(new BounceInterpolator());
        }
        // hasStarted stays true after the first start, so later calls only switch visibility and
        // leave the running animation as it is.
        if (!amin.hasStarted())
            hand.startAnimation(amin);
    }

    private void startTime() {
        // One-shot 30 s timeout. On completion it swaps the connecting view for the failure view.
        // Each call first cancels any earlier timer, so only the most recent timer stays pending.
        closeTimer();
        // timer emits a single value and then completes. Delivery is moved to the main thread so
        // that onComplete can change view visibility.
        Observable.timer(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    Timber.e("onSubscribe");
                        // The disposable is stored as soon as the subscription is made, so
                        // closeTimer can cancel the timer before it fires.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                    Timber.e("onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                    Timber.e("onError");
                    }

                    @Override
                    public void onComplete() {
                    Timber.e("onComplete");
                        if (connectFailedRoot != null) {
                            connectFailedRoot.setVisibility(View.VISIBLE);
                            connectRoot.setVisibility(View.GONE);
                            closeTimer();
                        }
                    }
                });
    }

    /**
     * mDisposable is not cleared afterwards, so calling this again disposes an already finished or
     * disposed timer, which has no effect.
     */
    private void closeTimer() {
        if (mDisposable != null)
            mDisposable.dispose();
    }

    /**
     * Retry restores the full connecting state: animation, a new scan and a fresh 30 s timeout.
     * Manual entry opens ManualRecordActivity with index 2 and finishes this screen, and onDestroy
     * then removes its device callbacks.
     */
    @OnClick({R.id.reconnectBtn, R.id.add_height_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reconnectBtn:
                startAnimation();
                WLDeviceMgr.shared().startScan(this);
                startTime();
                break;
            case R.id.add_height_btn:
                Intent intent1 = new Intent(HeightRulerConnectActivity.this, ManualRecordActivity.class);
                intent1.putExtra("index", 2);
                ActivityUtils.startActivity(intent1);
                finish();
                break;
        }
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int requestType) {
        // Acts only on a response that carries a bound device with a non-empty MAC. The MAC is the
        // only field set on the new ICDevice passed to addDevice.
        if (data != null && data.getBind_device() != null) {
            if (!TextUtils.isEmpty(data.getBind_device().getMac())) {
                ICDevice icDevice = new ICDevice();
                icDevice.setMacAddr(data.getBind_device().getMac());
                WLDeviceMgr.shared().addDevice(icDevice);
            }
        }
    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse userOperatingResponse, int requestType) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int requestType) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> list) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> listWeightInfo) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {
    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
    }

    @Override
    public void onDMBleState(WLConstant.WLBleState state) {

    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {
        // Only the connected state leads anywhere. Every other state leaves the screen unchanged,
        // with the timeout still running.
        if (state == WLConstant.WLConnectState.Connnected) {
            goHeightMeasureActivity(device.getMac());
        }
    }

    @Override
    public void onScanResult(DeviceInfo device) {
        // device type 7 is the height ruler
        if (device.getDevice_type() == 7) {
            // Restarting the timeout gives the bind and the connection a full 30 s counted from
            // the moment the ruler was found.
            startTime();
            mPresenter.binddevice(SPUtils.getInstance().getString("token"), device.getName(), device.getMac(),
                    device.getCommunication_type(), device.getDevice_type());
            // The scan stops at the first type 7 result, so only that ruler is bound; other device
            // types are ignored and the scan keeps going.
            WLDeviceMgr.shared().stopScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the device callbacks and cancels the timeout, so neither can reach this activity
        // after it is destroyed.
        releaseWLDeviceMgr();
        closeTimer();
    }

    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        // Any live reading also opens the measuring screen, but only if this ruler's MAC is
        // already stored locally as a type 7 binding.
        goHeightMeasureActivity(device.macAddr);
    }

    private void goHeightMeasureActivity(String strMac) {
        // Navigates only when the local database has a binding for this MAC with type 7; otherwise
        // nothing happens and the scan and timeout continue. The callbacks are removed first, so
        // later connection or data events cannot start the measuring screen a second time.
        BindInfo info = GreenDaoManager.loadBindInfoByMac(strMac);
        if (info != null && info.getType() == 7) {
            releaseWLDeviceMgr();
            Intent intent = new Intent(HeightRulerConnectActivity.this, HeightMeasureActivity.class);
            intent.putExtra("bind", info);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Stops the scan and removes the three delegates added in initData. It runs both before
     * navigating and again in onDestroy.
     */
    private void releaseWLDeviceMgr() {
        WLDeviceMgr.shared().stopScan();
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeRulerData(this);
    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
        LogUtil.logV(TAG, "onReceiveRulerHistoryData");
        if (insertHistoryData != null) {
            // Each history record cancels the pending upload, and the upload is posted again at
            // the end, so it runs 3 s after the last record. Example: records at 0 s, 1 s and 2 s
            // lead to one upload at 5 s carrying all three.
            mHandler.removeCallbacks(insertHistoryData);
        }
        BindInfo info = GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
        // When no binding is stored for this MAC, or the binding has no device id, the record gets
        // device id "123".
        String device_id = info != null ? info.getDevice_id() : "123";
        // A reading of zero or fewer centimetres is neither stored nor listed, but the upload is
        // still posted again below.
        if (data.getDistance_cm() > 0) {
            HeightInfo heightInfo = new HeightInfo();
            if (ac == null) {
                ac = AccountHelper.loadAccount();
            }
            if (device_id != null) {
                heightInfo.setDevice_id(device_id);
            } else {
                heightInfo.setDevice_id("123");
            }
            heightInfo.setUid(ac.getUid());
            heightInfo.setSuid(0L);
            heightInfo.setSys(1);
            heightInfo.setHeight_cm((float) data.distance_cm);
            heightInfo.setHeight_inch((float) data.distance_in);
            heightInfo.setHeight(data.distance);
            heightInfo.setMeasured_time(data.time);
            // Each record gets a new id, the MD5 of a random UUID, so two otherwise identical
            // readings still get distinct ids.
            heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            list.add(heightInfo);
            // The record is saved locally at once, before the batched upload runs.
            GreenDaoManager.saveOrUpdateHeightData(heightInfo);
        }
        // upload the collected history in one batch once no more records arrive
        mHandler.postDelayed(insertHistoryData, 3000);
    }
}
