/*
 * Shows a child's height from a Bluetooth height ruler on a scrolling ruler widget and saves it as
 * a height record. On start it registers with the shared WLDeviceMgr for ruler readings,
 * connection changes and Bluetooth state, and adds the user's bound height devices. It then loads
 * the latest stored height, or the profile height, and moves the ruler to it. Live readings update
 * heightCm and heightInch before moving the ruler, and the ruler's change listener redraws the
 * readout from those fields. Confirm saves a HeightInfo locally and uploads it; the upload
 * response may raise the profile height or open the chart. onDestroy undoes each registration.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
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
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMConnectStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDMRulerDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.widget.HeightView;
import cn.icomon.icdevicemanager.ICDeviceManagerSettingManager;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class HeightMeasureActivity extends SuperActivity<UserPresenter> implements UserContract.View, WLDMRulerDataDelegate, WLDMConnectStateDelegate, WLDMBleStateDelegate, ICDeviceManagerSettingManager.ICSettingCallback {
    /**
     * Ruler line index to scroll to once the delayed post runs: the shown value times ten,
     * truncated. For example, 120.5 cm gives 1205 and 45.3 inch gives 453.
     */
    private int firstCurIndex;
    /**
     * heightCm and heightInch hold the height now on screen. They come from the latest stored
     * record, the profile height or a live reading, and the ruler listener, confirm and the upload
     * response all read them.
     */
    private double heightInch;
    private double heightCm;
    private double heightmm;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.baby_name)
    AppCompatTextView babyName;
    @BindView(R.id.baby_height_avt)
    AppCompatImageView babyHeightAvt;
    @BindView(R.id.height_measure_result)
    AppCompatTextView heightMeasureResult;
    @BindView(R.id.height_measure_result_unit)
    AppCompatTextView heightMeasureResultUnit;
    @BindView(R.id.height_measure_result_title)
    AppCompatTextView heightMeasureResultTitle;
    @BindView(R.id.ivHistory)
    AppCompatTextView ivHistory;
    @BindView(R.id.clamHeightBtn)
    AppCompatImageView clamHeightBtn;

    @BindView(R.id.height_ruler)
    HeightView heightRuler;

    @BindView(R.id.heightUnit)
    AppCompatTextView heightUnit;
    @BindView(R.id.heightRsPoint)
    AppCompatImageView heightRsPoint;
    @BindView(R.id.height_compare)
    AppCompatTextView heightCompare;

    @BindView(R.id.confirmBtn)
    AppCompatButton confirmBtn;
    @BindView(R.id.height_measure_mid_result)
    AppCompatTextView heightMeasureMidResult;
    @BindView(R.id.height_measure_top_cl)
    ConstraintLayout heightMeasureTopCl;

    /**
     * Created during construction, so it posts to the main looper; it delays unit pushes by 1000
     * ms and ruler positioning by 500 ms.
     */
    private Handler handler = new Handler();

    private int nThemeColor;

    /**
     * Dagger builds the user component with this activity as the view and injects mPresenter,
     * which initData and the callbacks use.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Returns the layout id for the base activity to inflate; the butterknife fields are bound
     * from this layout.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_height_measure;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Bound height devices for the current uid. They are added in addDevs and the same MACs are
     * removed in onDestroy; ac is the loaded account and is read for units and ids.
     */
    private List<BindInfo> bindInfos;
    private AccountInfo ac;

    /**
     * Wraps each bound MAC in a bare ICDevice and pushes the account's ruler unit to that MAC,
     * then adds the whole list at once. It does nothing when bindInfos is null. ac must already be
     * loaded, because it is read without a null check; initData loads it first.
     */
    private void addDevs() {
        if (bindInfos != null) {
            ArrayList<ICDevice> devices = new ArrayList<>();
            for (BindInfo info : bindInfos) {
                ICDevice device = new ICDevice();
                device.setMacAddr(info.getMac());
                devices.add(device);

                WLDeviceMgr.shared().setHeightUint(info.getMac(), ac.getRuler_unit());
            }

            WLDeviceMgr.shared().addDevices(devices);
        }
    }

    /**
     * Ruler unit copied once from the account: 0 selects cm, any other value selects inch display.
     */
    private int htUnit;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Delegates and EventBus are registered before devices are added, so readings or state
        // changes from the devices reach this activity.
        WLDeviceMgr.shared().addRulerData(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // bindInfos and ac must both be set before addDevs runs, because it reads both.
        bindInfos = GreenDaoManager.loadHeightDevices(SpHelper.getUid());
        ac = AccountHelper.loadAccount();
        addDevs();
        htUnit = ac.getRuler_unit();
        nThemeColor = SpHelper.getThemeColor();
        toolbarTitle.setText(ViewUtil.getTransText("no_connect", this, R.string.no_connect));

        confirmBtn.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, nThemeColor);
        toolbar.setBackgroundColor(nThemeColor);
        heightMeasureTopCl.setBackgroundColor(nThemeColor);
        ThemeHelper.setImageColore(nThemeColor, this, clamHeightBtn);
        toolbarTitle.setTextColor(0xffffffff);
        back.setColorFilter(0xffffffff);
        heightRuler.setHighLightColor(nThemeColor);
        heightRsPoint.setColorFilter(nThemeColor);
        heightMeasureResult.setTextColor(nThemeColor);
        heightRuler.setDisbandScroll(true);
        heightRuler.setInch(htUnit == 1 ? true : false);
        // When the screen is opened with a bound device in the "bind" extra, the title shows
        // connected, and the unit is sent to that MAC after one second.
        BindInfo bindInfo = getIntent().getParcelableExtra("bind");
        if (bindInfo != null) {
            toolbarTitle.setText(ViewUtil.getTransText("connected", this, R.string.connected));

            handler.postDelayed(() -> {
                WLDeviceMgr.shared().setHeightUint(bindInfo.getMac(), ac.getRuler_unit());
            },1000);
        }
        // Profile of the active sub-user. It supplies the name, avatar, fallback height and chart
        // extra, and it is read without a null check.
        mUser = GreenDaoManager.loadUser(ac.getUid(), ac.getActive_suid());
        confirmBtn.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(25)));
        heightInfos = GreenDaoManager.loadLatelyHeightData(ac.getUid(), ac.getActive_suid());
        // lastReqTime starts at 0, so the first call passes. For example, a request at t ms blocks
        // another until more than 3000 ms have passed.
        if (System.currentTimeMillis() - lastReqTime > 3000) {
            lastReqTime = System.currentTimeMillis();
            mPresenter.getUnKnowHeightData();
        }

        ivHistory.setText(ViewUtil.getTransText("history_record", this, R.string.history_record));
        heightCompare.setText(ViewUtil.getTransText("chart", this, R.string.chart));
        heightMeasureResultTitle.setText(ViewUtil.getTransText("report_height_key", this, R.string.report_height_key));
        babyName.setText(mUser.getNickname());
        ImageLoaderUtil.loadUserAvatar(this, mUser.getPhoto(), babyHeightAvt, mUser.getSex());

        // The first record of the loaded list is shown, rounded to one decimal. When the stored
        // inch value is zero or less, it is recomputed from cm.
        if(heightInfos!=null&&heightInfos.size()>0){
            heightCm = DecimalUtil.formatDouble1(heightInfos.get(0).getHeight_cm());
            heightInch = DecimalUtil.formatDouble1(heightInfos.get(0).getHeight_inch());
            heightmm = heightInfos.get(0).getHeight();
            LogUtil.logV(TAG, "最新身高记录 " + heightInfos.get(0).toString());
            if(heightInch<=0)
            {
                heightInch = CalcUtil.rulerCmToInch(heightCm);
            }
        }
        else
        {
            // 根据身高 转换
            double dW = mUser.getHeight();
            // The profile height is taken as centimetres, and inches are derived from it.
            double cmW = dW;
            heightCm = cmW;
            heightInch = DecimalUtil.formatDouble1(CalcUtil.rulerCmToInch(heightCm));
        }
        // The listener does not use the index or value it is given. It redraws from heightCm or
        // heightInch, so those fields must hold the reading before the ruler moves.
        heightRuler.setOnItemChangedListener((index, value) -> {
            if (htUnit == 0) {
                heightMeasureResultUnit.setText("cm");
                heightUnit.setText("cm");
                heightMeasureResult.setText(String.valueOf(heightCm));
                heightMeasureMidResult.setText(String.valueOf(heightCm));
            } else {
                heightMeasureResultUnit.setText("");
                heightUnit.setText("inch");
                Log.v("HeightMeasure inch", CalcUtil.rulerInchToFtInStr(heightInch) + "  " + heightInch);
                heightMeasureResult.setText(CalcUtil.rulerInchToFtInStr(heightInch));
                heightMeasureMidResult.setText(CalcUtil.rulerInchToFtInStr(heightInch));
            }
            Timber.e("setOnItemChangedListener +index " + index + " value " + heightCm);
        });

        // Lines are 0.1 unit apart, since index equals value times ten. So 2540 lines span 0 to
        // 254.0 cm, and 1000 lines span 0 to 100.0 inch.
        if (ac.getRuler_unit() == 0) {// 公制单位cm
            heightRuler.setLines(2540);
            heightRuler.setOutSideLine(10);

            heightMeasureResult.setText(String.valueOf(heightCm));
            heightMeasureMidResult.setText(String.valueOf(heightCm));
            heightMeasureResultUnit.setText("cm");
            heightUnit.setText("cm");

            firstCurIndex = (int) (heightCm * 10);

        } else {// 英寸
            heightRuler.setLines(1000);
            heightRuler.setOutSideLine(10);
            heightMeasureResult.setText(CalcUtil.rulerInchToFtInStr(heightInch));
            heightMeasureMidResult.setText(CalcUtil.rulerInchToFtInStr(heightInch));
            heightMeasureResultUnit.setText("");
            heightUnit.setText("inch");

            firstCurIndex = (int) (heightInch * 10);
        }
        // firstCurIndex is read when the post runs, not when it is scheduled. If onMessageEvent
        // reassigns it within the 500 ms, the ruler goes to the newer index.
        handler.postDelayed(() -> {
           heightRuler.setCurrentLineIndex(firstCurIndex);
        },500);
    }

    private User mUser;
    private List<HeightInfo> heightInfos;
    private boolean isHistory;
    private String deviceId;

    /**
     * Routes the four buttons: history and the rotating button each open a screen, confirm saves
     * the shown height, and chart opens only when records exist.
     */
    @OnClick({R.id.ivHistory, R.id.height_compare, R.id.confirmBtn, R.id.clamHeightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivHistory:
                ActivityUtils.startActivity(HeightHistoryActivity.class);
                break;

            case R.id.clamHeightBtn:
                ActivityUtils.startActivity(HeightDataCalmAct.class);
                break;
            // Builds a record for the active sub-user from the shown height, with sys set to 1 and
            // measured_time in seconds. isHistory is cleared so the upload response takes the
            // profile or chart path. The record is stored locally before the upload starts.
            case R.id.confirmBtn:
                HeightInfo heightInfo = new HeightInfo();
                heightInfo.setUid(ac.getUid());
                heightInfo.setSuid(ac.getActive_suid());
                heightInfo.setSys(1);
                if (deviceId != null) {//蓝牙测量
                    heightInfo.setDevice_id(deviceId);
                } else {
                    heightInfo.setDevice_id(deviceId);
                }

                heightInfo.setHeight_cm((float) heightCm);
                if (heightInch <= 0) {
                    heightInch = CalcUtil.rulerCmToInch(heightCm);
                }
                heightInfo.setHeight_inch((float) heightInch);
                // Height is stored in hundredths of a centimetre, truncated: 120.5 cm becomes
                // 12050.
                heightInfo.setHeight((long) (heightCm * 100));
                heightInfo.setMeasured_time(System.currentTimeMillis() / 1000);
                TimeFormatUtil.AddMonthKeyForHeight(heightInfo);
                // data_id is the MD5 of a random UUID, so each confirm creates a new record and
                // does not update an earlier one.
                heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
                Log.i(TAG, "添加身高");
                isHistory = false;
                GreenDaoManager.saveOrUpdateHeightData(heightInfo);
                mPresenter.uploadHeightData("", heightInfo);
                break;
            case R.id.height_compare:
                // heightInfos is reloaded here, so this check reflects the records stored now.
                heightInfos = GreenDaoManager.loadLatelyHeightData(ac.getUid(), ac.getActive_suid());
                if (heightInfos == null || heightInfos.isEmpty()) {
                    ToastUtils.showShort(ViewUtil.getTransText("no_data", this, R.string.no_data));
                    return;
                }
                Intent intent = new Intent(this, HeightChartActivity.class);
                intent.putExtra("USER", mUser);
                startActivity(intent);
                break;
        }
    }

    /**
     * Time of the last unknown-height request, in ms; see the 3000 ms check in initData.
     */
    private long lastReqTime;
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    /**
     * Handles a live reading. It remembers the bound device id for the next confirm, stores both
     * units, then moves the ruler in the active unit. The ruler's listener then shows the stored
     * fields.
     */
    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
        if (bindInfo != null) {
            deviceId = bindInfo.getDevice_id();
        }
        Timber.e(TAG + "onReceiveRulerData" + device.getMacAddr() + " cm :" + data.distance_cm + " inch :" + data.distance_in + " mm :" + data.distance);
        toolbarTitle.setText(ViewUtil.getTransText("connected", this, R.string.connected));
        heightCm = data.distance_cm;
        heightInch = data.distance_in;
        heightmm = data.distance_cm;
        if (htUnit == 0)// 公制单位cm
        {
            // Example: a reading of 98.76 cm gives index 987 after truncation.
            int index = (int) (heightCm * 10);
            LogUtil.logV(TAG, "index--> " + index);
            heightRuler.setCurrentLineIndex(index);
        } else {
            int index = (int) (heightInch * 10);
            heightRuler.setCurrentLineIndex(index);
        }
    }

    /**
     * Handles a record stored on the ruler. A positive reading is saved and uploaded for suid 0
     * with the device's own time, the rotating button is shown, and isHistory is set so the upload
     * response skips the profile update and chart. Readings of zero or less are ignored.
     */
    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
        LogUtil.logV(TAG,"onReceiveRulerHistoryData: "+data.distance_cm+"  "+data.distance_in);
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
        if (bindInfo != null) {
            deviceId = bindInfo.getDevice_id();
        }
        if(data.getDistance_cm()>0){
            HeightInfo info = new HeightInfo();
            // ac is reloaded if it is still null, because the records below need its uid.
            if(ac==null){
                ac = AccountHelper.loadAccount();
            }
            if (deviceId != null) {//蓝牙测量
                info.setDevice_id(deviceId);
            } else {
                info.setDevice_id("123");
            }
            info.setUid(ac.getUid());
            info.setSuid(0);
            info.setSys(1);
            info.setHeight_cm((float) data.distance_cm);
            info.setHeight_inch((float) data.distance_in);
            info.setHeight((long) data.distance);
            info.setMeasured_time(data.time);
            info.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));

            GreenDaoManager.saveOrUpdateHeightData(info);
            // The view checks guard against this callback arriving when the views or presenter are
            // not set.
            if(clamHeightBtn!=null) {
                clamHeightBtn.setVisibility(View.VISIBLE);
                starAnim();
            }
            isHistory = true;
            if (mPresenter != null) {
                mPresenter.uploadHeightData("", info);
            }
        }
    }

    private ObjectAnimator anim;
    /**
     * Cancels any running rotation before starting a new one, so only one animator drives the
     * button. Each full turn takes 900 ms and repeats until cancelled.
     */
    private void starAnim() {
        if(anim!=null){
            anim.cancel();
        }
        anim = ObjectAnimator.ofFloat(clamHeightBtn, "rotation", 0, 360);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(900);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {

    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {

    }

    /**
     * On connect it shows connected and sends the account's unit to that device after one second;
     * on disconnect it shows not connected. Other states leave the title as it is.
     */
    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {
        // The toolbarTitle check skips updates when the views are not bound.
        if (toolbarTitle != null) {
            if (state == WLConstant.WLConnectState.Connnected) {
                toolbarTitle.setText(ViewUtil.getTransText("connected", this, R.string.connected));
                handler.postDelayed(() -> {
                    WLDeviceMgr.shared().setHeightUint(device.getMac(), ac.getRuler_unit());
                },1000);

            } else if (state == WLConstant.WLConnectState.Disconnected) {
                toolbarTitle.setText(ViewUtil.getTransText("no_connect", this, R.string.no_connect));
            }
        }
    }

    /**
     * When Bluetooth turns on, the bound devices are added again, but the title is left as it is.
     * When it turns off, the title shows not connected.
     */
    @Override
    public void onDMBleState(WLConstant.WLBleState state) {
        if (toolbarTitle != null) {
            if (state == WLConstant.WLBleState.On) {
                addDevs();
            } else if (state == WLConstant.WLBleState.Off) {
                toolbarTitle.setText(ViewUtil.getTransText("no_connect", this, R.string.no_connect));
            }
        }
    }

    /**
     * Type 3 follows a height upload. For a confirmed height, a child under 16 whose new height is
     * above the profile height gets the profile raised and sent with modifysub. Otherwise the
     * chart opens. Types -1 and 4 open the chart directly.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        if (requestType == 3) {
            if(!isHistory) {
                //上传成功后显示图表
                if (CalcAge.getAge(mUser.getBirthday()) < 16 && heightCm > mUser.getHeight()) {
                    mUser.setHeight((int) heightCm);
                    GreenDaoManager.saveOrUpdateUser(mUser);
                    mPresenter.modifysub(mUser.getSuid(), mUser.getNickname(), mUser.getSex(), mUser.getBirthday(), (int) heightCm, mUser.getTarget_weight(), mUser.getPeople_type(), mUser.getPhoto());
                } else {
                    Intent intent = new Intent(this, HeightChartActivity.class);
                    intent.putExtra("USER", mUser);
                    startActivity(intent);
                }
            }
        } else if (requestType == -1) {
            Intent intent = new Intent(this, HeightChartActivity.class);
            intent.putExtra("USER", mUser);
            startActivity(intent);
        }
        else if(requestType == 4){
            Intent intent = new Intent(this,HeightChartActivity.class);
            intent.putExtra("USER",mUser);
            startActivity(intent);
        }
    }

    /**
     * Keeps server records that are not deleted and whose data_id is not already stored. They are
     * marked sys 0 and saved in one batch. The rotating button then spins only if
     * loadHeightDataNotCal still returns records.
     */
    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {
        if (data.getHeight_list() != null && data.getHeight_list().size() > 0) {
            List<HeightInfo> infoList = data.getHeight_list();
            List<HeightInfo> infoList_ = new ArrayList<>();
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).getIs_deleted() == 0) {// 未删除的数据
                    if (GreenDaoManager.loadHByDataId(infoList.get(i).getData_id()) == null) {
                        infoList.get(i).setSys(0);
                        infoList_.add(infoList.get(i));
                    }
                }
            }
            if (infoList_.size() > 0) {
                Timber.e(" --" + infoList_.size());
                GreenDaoManager.saveOrUpdateHeights(infoList_);
            }
        }
        List<HeightInfo> nofDatas = GreenDaoManager.loadHeightDataNotCal(ac.getUid());
        if (nofDatas != null && nofDatas.size() > 0) {
            starAnim();
            clamHeightBtn.setVisibility(View.VISIBLE);
        } else {
            if(anim!=null){
                anim.cancel();
            }
            clamHeightBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Event codes 75 and 895 redo the button check and the height loading from initData. They
     * redraw the readout in the account unit and move the ruler after 500 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventCode() == 75 || messageEvent.getEventCode() == 895) {
            List<HeightInfo> nofDatas = GreenDaoManager.loadHeightDataNotCal(ac.getUid());
            if(nofDatas!=null&&nofDatas.size()>0){
                starAnim();
                clamHeightBtn.setVisibility(View.VISIBLE);
            }
            else
            {
                if(anim!=null){
                    anim.cancel();
                }
                clamHeightBtn.setVisibility(View.INVISIBLE);
            }
            // The reload needs ac for the ids and unit; without it, only the button state is
            // refreshed.
            if (ac != null) {
                List<HeightInfo> heightInfos_ = GreenDaoManager.loadLatelyHeightData(ac.getUid(), ac.getActive_suid());
                if (heightInfos_ != null && heightInfos_.size() > 0) {
                    heightCm = DecimalUtil.formatDouble1(heightInfos_.get(0).getHeight_cm());
                    heightInch = DecimalUtil.formatDouble1(heightInfos_.get(0).getHeight_inch());
                    heightmm = heightInfos_.get(0).getHeight();
                    LogUtil.logV(TAG, "最新身高记录 " + heightInfos_.get(0).toString());
                    if(heightInch<=0)
                    {
                        heightInch = CalcUtil.rulerCmToInch(heightCm);
                    }
                } else {
                    // 根据身高 转换
                    double dW = mUser.getHeight();
                    double cmW = dW;
                    heightCm = cmW;
                    heightInch = DecimalUtil.formatDouble1(CalcUtil.rulerCmToInch(heightCm));
                }
                if (ac.getRuler_unit() == 0) {// 公制单位cm
                    heightMeasureResult.setText(String.valueOf(heightCm));
                    heightMeasureMidResult.setText(String.valueOf(heightCm));
                    heightMeasureResultUnit.setText("cm");
                    heightUnit.setText("cm");
                    firstCurIndex = (int) (heightCm * 10);
                } else {// 英寸
                    heightMeasureResult.setText(CalcUtil.rulerInchToFtInStr(heightInch));
                    heightMeasureMidResult.setText(CalcUtil.rulerInchToFtInStr(heightInch));
                    heightMeasureResultUnit.setText("");
                    heightUnit.setText("inch");
                    firstCurIndex = (int) (heightInch * 10);
                }
                handler.postDelayed(() -> {
                    heightRuler.setCurrentLineIndex(firstCurIndex);
                },500);
            }

        }
    }

    /**
     * Removes the three delegates so the shared manager stops calling this finished activity, and
     * removes the same MACs that addDevs added. The endless animator is cancelled and EventBus is
     * unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WLDeviceMgr.shared().removeRulerData(this);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        if (anim != null) {
            anim.cancel();
        }

        if (bindInfos != null) {
            ArrayList<ICDevice> devices = new ArrayList<>();
            for (BindInfo info : bindInfos) {
                ICDevice device = new ICDevice();
                device.setMacAddr(info.getMac());
                devices.add(device);
            }
            WLDeviceMgr.shared().removeDevices(devices);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Setting callbacks are only logged; no code path acts on the result code.
     */
    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode code) {
        LogUtil.logV(TAG,code.toString());
    }

    /**
     * The remaining view callbacks have empty bodies, so these responses change nothing on this
     * screen.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo wi, int requestType) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void showMessage(String message) {

    }
}
