/*
 * Shows a waiting screen while the app connects to the ruler whose MAC arrives in the "value"
 * extra, then opens RulerMeasureActivity for it. initData registers this activity with the shared
 * WLDeviceMgr as both connect-state and ruler-data delegate, adds a single device built from the
 * MAC and starts the connecting animation. onDestroy removes both registrations. Either a
 * Connected state or a first measurement from that MAC leads to the measure screen. The isGoing
 * flag makes sure only the first of these starts it and finishes this activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMConnectStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDMRulerDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

public class RulerConnetActivity extends SuperActivity implements WLDMConnectStateDelegate, WLDMRulerDataDelegate {
    /**
     * Compared against the device address in both callbacks, so events from other devices are
     * ignored.
     */
    private String mac = "";
    /**
     * Set once navigation to the measure screen has started, so that a later connect or data
     * callback does not open it a second time.
     */
    private boolean isGoing;
    @BindView(R.id.scales_img)
    AppCompatImageView scalesImg;
    @BindView(R.id.connection_tip)
    AppCompatTextView connectionTip;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Built once in startConnect and cancelled in onPause.
     */
    private TranslateAnimation translateAnimation;

    private AnimationDrawable ani;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ruler_connent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText("measure_boundaries", this, R.string.measure_boundaries));

        Intent intent = getIntent();
        // The MAC of the ruler to connect to, passed on unchanged to RulerMeasureActivity.
        mac = intent.getStringExtra("value");

        // This registration and the one below are undone in onDestroy, so the manager stops
        // calling back into a destroyed activity.
        WLDeviceMgr.shared().addConnectStateDelegate(this);

        // The device handed to the manager carries only the MAC address.
        List<ICDevice> deviceList = new ArrayList<>();
        ICDevice device = new ICDevice();
        device.setMacAddr(mac);
        deviceList.add(device);

        WLDeviceMgr.shared().addRulerData(this);
        WLDeviceMgr.shared().addDevices(deviceList);

        startConnect();

        // The background must be an animation-list drawable, because getBackground is cast to
        // AnimationDrawable next.
        scalesImg.setBackgroundResource(R.drawable.anim_ruler_connect);
        scalesImg.setColorFilter(Color.RED);// 设置颜色
        ani = (AnimationDrawable) scalesImg.getBackground();
        ani.start();
    }



    private void startConnect() {
        progressBar.setVisibility(View.VISIBLE);
        // The tip is the connect message and the content hint, joined by a line break.
        String tip = ViewUtil.getTransText("connect_tip", this, R.string.connect_tip).concat("\n");
        String contentTip = ViewUtil.getTransText("connectTip_content_key", this, R.string.connectTip_content_key);
        connectionTip.setText(tip.concat(contentTip));
        if (translateAnimation == null) {
            // The animation slides 80dp to the left over 2 seconds, decelerating and repeating
            // without end.
            translateAnimation = new TranslateAnimation(0, -SizeUtils.dp2px(80), 0, 0);
            translateAnimation.setDuration(2000);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setInterpolator(new DecelerateInterpolator());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (translateAnimation != null)
            translateAnimation.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Reset before the delegates are removed.
        isGoing = false;
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeRulerData(this);
        super.onDestroy();
    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {
        if (device.getMac().equals(mac)) {
            // Only the Connected state acts here, and only if neither callback has already started
            // navigation.
            if (state.equals(WLConstant.WLConnectState.Connnected) && !isGoing) {
                Intent intent = new Intent();
                intent.setClass(this, RulerMeasureActivity.class);
                intent.putExtra("value", mac);
                startActivity(intent);
                isGoing = true;
                finish();
            }
        }
    }

    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData rulerData) {
        // Receiving data also proves the ruler is connected, so it leads to the same measure
        // screen as a Connected state.
        if (device.getMacAddr().equals(mac)) {
            // The flag is set before startActivity, so a connect callback arriving afterwards does
            // nothing.
            if (isGoing) return;
            isGoing = true;
            Intent intent = new Intent();
            intent.setClass(this, RulerMeasureActivity.class);
            intent.putExtra("value", mac);
            startActivity(intent);
            finish();
        }
    }


    /**
     * History data, unit changes and measure-mode changes need no handling on the connecting
     * screen.
     */
    @Override
    public void onReceiveRulerHistoryData(ICDevice icDevice, ICRulerData icRulerData) {

    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice icDevice, ICConstant.ICRulerUnit icRulerUnit) {

    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice icDevice, ICConstant.ICRulerMeasureMode icRulerMeasureMode) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
