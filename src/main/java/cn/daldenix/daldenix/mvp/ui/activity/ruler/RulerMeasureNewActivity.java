/*
 * Runs one girth-measuring session with a Bluetooth tape ruler and fills a two-column grid of
 * body-part items from its readings. Setup registers device-manager listeners, loads the bound
 * rulers, starts or initializes the SDK, then builds the item list from the saved part order and
 * the latest stored record. Each ruler reading updates the large value and the ruler scale. A
 * stable, non-zero reading commits to the current item and moves the selection to the next item.
 * EventBus codes 779 and 778 rebuild the list. Saving stores the record locally, uploads it, and
 * on success opens its detail screen.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMConnectStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDMInitDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMRulerDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ManualRecordActivity;
import cn.daldenix.daldenix.mvp.ui.activity.QuestionFeedbackActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RulerHistoryActivity;
import cn.daldenix.daldenix.mvp.ui.activity.device.DeviceDetailNewActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackListAndHistoryActivity;
import cn.daldenix.daldenix.util.TypefaceManager;
import cn.daldenix.daldenix.util.guide.GuideDialogManager;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerOptionInfo;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;
import cn.daldenix.daldenix.widget.RulerView;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in the fields below, and device callbacks mutate it. Every callback first
 * checks that the reporting MAC equals strMac, so once a ruler is chosen, only that ruler can
 * change the values shown.
 */
public class RulerMeasureNewActivity extends SuperActivity<UserPresenter> implements UserContract.View, BaseActivityInitStepImpl {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_tool_bar_img)
    RelativeLayout rlToolBarImg;
    @BindView(R.id.tv_ruler_connect_statue)
    TextView tvRulerConnectStatue;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_ruler_value)
    TextView tvRulerValue;
    @BindView(R.id.tv_ruler_unit)
    TextView tvRulerUnit;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.ll_ruler_inside)
    LinearLayoutCompat llRulerInside;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.tv_ruler_set)
    TextView tvRulerSet;
    @BindView(R.id.rl_ruler_set)
    LinearLayoutCompat rlRulerSet;
    @BindView(R.id.ll_ruler)
    LinearLayoutCompat llRuler;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_ruler_triangle)
    ImageView ivRulerTriangle;
    @BindView(R.id.sv_ruler)
    NestedScrollView svRuler;

    private int themeColor;
    /**
     * Row height in pixels of one grid item. It converts 72dp, so the number depends on screen
     * density, for example 216 px at density 3. moveToCurrentPosition uses it both as the scroll
     * step and as the minimum distance worth scrolling.
     */
    private int nItemHeight = SizeUtils.dp2px(72);
    private AccountInfo accountInfo;
    private List<RulerOptionInfo> listRulerOption = new ArrayList<>();
    private RulerMeasureAdapter adapter;
    private RulerOptionInfo rulerOptionInfoCurrent;
    /**
     * Measure mode stored into the saved record. It starts as girth and is replaced by the ruler's
     * own mode on each stable reading.
     */
    private int nMeasureMode = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeGirth.getValue();
    /**
     * Precisions for cm and inch, passed to every RulerManager value conversion. They are replaced
     * from the last stored record in initList and from each incoming reading.
     */
    private int[] nPrecisions = new int[]{1, 2};
    /**
     * Display unit: 0 for centimetres and 1 for inches, as the unit-change handler sets them. It
     * mirrors accountInfo.getRuler_unit().
     */
    private int nRulerUnit = 0;
    /**
     * Latest stored record for the active user, reloaded by initList. Its data_id decides whether
     * an event 778 applies to this screen.
     */
    private BustInfo bustInfoLast;
    /**
     * Record built on the last save. It is kept after upload so the success callback can open its
     * detail page.
     */
    private BustInfo bustInfoSave;
    /**
     * MAC of the ruler this screen is bound to. It comes from the "value" extra, or is filled by
     * handleConnectedDevice from the first bound ruler that reports. While it is empty, all bound
     * rulers are candidates.
     */
    private String strMac;
    /**
     * Cleared while a grid item is dragged, so readings that arrive during the drag do not
     * overwrite values while positions shift.
     */
    private boolean isReceiveRulerData = true;
    /**
     * Bound rulers of the user. The list stays empty when a MAC was passed in, so only that device
     * is ever added to the SDK.
     */
    private List<BindInfo> listBindRuler = new ArrayList<>();
    /**
     * Last raw distance from the ruler. A newly selected item is seeded with it, so switching
     * items keeps the current reading visible.
     */
    private int nTempReceiveValue = 0;
    private MaterialDialog dialogGuide;
    private GuideDialogManager guideDialogManager;
    private CustomPopWindow popWindowMore;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger user component and injects this view's UserPresenter into mPresenter,
        // which the save and unit-sync paths call.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Keeps the screen awake during measuring, paints the status bar white and applies the
        // input theme before the layout id is returned.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_ruler_measure_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The register check avoids a duplicate-registration error if initialization runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        strMac = getIntent().getStringExtra("value");
        accountInfo = AccountHelper.loadAccount();
        // Every later step reads the account, for the unit, user ids and part setting, so without
        // one the screen closes at once.
        if (accountInfo == null) {
            finish();
            return;
        }
        nRulerUnit = accountInfo.getRuler_unit();
        // Delegates are added before connecting, so the init-success callback that re-enters
        // initSDKAndConnect is already listening. The bound-ruler list must be loaded before
        // connecting because it feeds addDevices.
        initSDKDelegates();
        initRulerDeviceList();
        initSDKAndConnect();

        initList();

        initTheme();
        setTranslateTextViews();
        refreshViews();
        // Touches on the ruler scale are consumed, so the user cannot scroll it. Only device
        // readings move it, starting from zero.
        rulerView.setFirstScale(0f);
        rulerView.setOnTouchListener((v, event) -> true);
        setRulerViewsValue(0);

        // The beginner guide opens automatically only until its dialog callback stores the flag.
        if (!SpHelper.getBoolean("SP_GUIDE_RULER_MEASURE")) {
            showGuideDialog();
        }
    }

    @Override
    public void initTheme() {
        themeColor = SpHelper.getThemeColor();
        TypefaceManager.getInstance().setTextViewsFontLight(tvRulerValue);
        ThemeHelper.setTextColo(themeColor, tvRulerValue);
        ThemeHelper.setImageColore(themeColor, ivRulerTriangle);
        rlRulerSet.setBackground(ThemeHelper.getShapeCornerAll(themeColor, SizeUtils.dp2px(22)));//围度设置
    }

    @Override
    public void setTranslateTextViews() {
        toolbarTitle.setText(ViewUtil.getTransText(R.string.circumference));
        tvConfirm.setText(ViewUtil.getTransText(R.string.save));
        tvRulerSet.setText(ViewUtil.getTransText(R.string.ruler_custom_card));
    }

    /**
     * The connection label is rechecked rather than set to connected. The save button takes the
     * theme colour only when RulerManager.isCanSave accepts the items, and gray otherwise.
     */
    @Override
    public void refreshViews() {
        setConnectStatusView(false);
        tvRulerUnit.setText(RulerManager.getShowRulerUnitWithParentheses(nRulerUnit));
        tvConfirm.setBackground(ThemeHelper.getShapeCornerAll(RulerManager.isCanSave(listRulerOption) ? themeColor : ColorUtils.getColor(R.color.color_ruler_simple_gray), SizeUtils.dp2px(21)));
        refreshAdapter();
    }

    @OnClick({R.id.tv_ruler_connect_statue, R.id.tv_confirm, R.id.iv_ruler_reset, R.id.rl_ruler_set, R.id.rl_tool_bar_img})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_ruler_connect_statue:
                // checkConnectPermission returning 200 is the state in which the code treats
                // connecting as possible. Any other state asks for permissions and then retries
                // the connection.
                int connectState = checkConnectPermission();
                if (connectState == 200) {
                    return;
                }
                requestConnectPermissions(TAG, () -> initSDKAndConnect());
                break;
            case R.id.tv_confirm:
                // The record is stored in the local database before the upload.
                // onUserOperatingResponseSuccess then reacts to the upload result.
                if (!RulerManager.isCanSave(listRulerOption)) {
                    return;
                }
                bustInfoSave = RulerManager.getSaveBustInfo(accountInfo, strMac, nPrecisions, nMeasureMode, listRulerOption);
                if (bustInfoSave == null) {
                    return;
                }
                GreenDaoManager.insertRulerData(bustInfoSave);
                mPresenter.uploadRulersData(bustInfoSave);
                break;
            case R.id.iv_ruler_reset:
                // Stores the current, possibly dragged, part order first, so the 779 event that
                // this activity itself receives rebuilds the list in that order and clears unsaved
                // readings.
                saveRulerTypeSetting();
                EventBus.getDefault().post(new MessageEvent(779, -1L));
                break;
            case R.id.rl_ruler_set:
                // Saves the current order before opening the custom part editor, which works on
                // the saved setting.
                saveRulerTypeSetting();
                ActivityUtils.startActivity(RulerCustomSetActivity.class);
                break;
            case R.id.rl_tool_bar_img:
                showMorePopupWindow();
                break;
        }
    }

    /**
     * Runs on the main thread because both codes rebuild views. Code 779 always rebuilds the list.
     * Code 778 rebuilds only when its string matches the data_id of the record this screen loaded,
     * and an empty string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int eventCode = messageEvent.getEventCode();
        switch (eventCode) {
            case 779:
                initList();
                refreshViews();
                moveToCurrentPosition();
                break;
            case 778:
                String strValue = messageEvent.getStrValue();
                if (TextUtils.isEmpty(strValue)) {
                    return;
                }
                if (bustInfoLast == null || !strValue.equals(bustInfoLast.getData_id())) {
                    return;
                }
                initList();
                refreshViews();
                moveToCurrentPosition();
                break;
        }
    }

    /********************************************************D-01 SDK相关 *****************************************************************/
    /**
     * 添加BleState、DMConnectState、RulerData、Init 监听
     */
    private void initSDKDelegates() {
        WLDeviceMgr.shared().addBleStateDelegate(wldmBleStateDelegate);
        WLDeviceMgr.shared().addConnectStateDelegate(wldmConnectStateDelegate);
        WLDeviceMgr.shared().addRulerData(wldmRulerDataDelegate);
        WLDeviceMgr.shared().addInitDelegate(wldmInitDelegate);
    }

    /**
     * Binds to the first bound ruler that reports when no MAC was given, then drops the other
     * bound rulers from the SDK. Once strMac is set, later calls return at once.
     */
    private void handleConnectedDevice(String mac) {
        if (!TextUtils.isEmpty(strMac)) {
            return;
        }
        if (!RulerManager.isContainDevice(mac, listBindRuler)) {
            return;
        }
        strMac = mac;
        removeSDKOtherDevices(mac);
    }

    /**
     * Bluetooth turning off clears the live values. Any BLE change re-evaluates the status label,
     * which can show a Bluetooth or location warning.
     */
    WLDMBleStateDelegate wldmBleStateDelegate = state -> {
        if (state == WLConstant.WLBleState.Off) {
            clearRulerAndItemValue();
        }
        setConnectStatusView(false);
    };

    WLDMConnectStateDelegate wldmConnectStateDelegate = new WLDMConnectStateDelegate() {
        @Override
        public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {
            // On connect, the device may become the bound ruler and receives the unit. Disconnect
            // of any device clears the live value, while the label is refreshed only for the bound
            // MAC.
            if (state == WLConstant.WLConnectState.Connnected) {
                handleConnectedDevice(device.getMac());
                setSDKDeviceUnit();
            }
            if (state == WLConstant.WLConnectState.Disconnected) {
                clearRulerAndItemValue();
            }
            if (TextUtils.isEmpty(strMac)) {
                return;
            }
            if (!strMac.equals(device.getMac())) {
                return;
            }
            setConnectStatusView(false);
        }
    };

    WLDMRulerDataDelegate wldmRulerDataDelegate = new WLDMRulerDataDelegate() {
        @Override
        public void onReceiveRulerUnitChanged(ICDevice icDevice, ICConstant.ICRulerUnit unit) {
            // Syncs the app unit to the unit the ruler reports. For Korean and Japanese the app
            // unit is not changed. Example: the ruler reports inch while the account holds 0, so
            // the account becomes 1, is saved, pushed to the server with setUnit, and the current
            // value is redrawn in inches.
            handleConnectedDevice(icDevice.getMacAddr());
            if (TextUtils.isEmpty(strMac)) {
                return;
            }
            if (!strMac.equals(icDevice.getMacAddr())) {
                return;
            }
            setConnectStatusView(true);

            String strLang = SpHelper.getLanguage();
            if (strLang.equals("ko") || strLang.equals("ja")) {
                return;
            }
            if (accountInfo == null) {
                return;
            }
            if (unit == ICConstant.ICRulerUnit.ICRulerUnitCM && accountInfo.getRuler_unit() != 0) {
                accountInfo.setRuler_unit(0);
                nRulerUnit = accountInfo.getRuler_unit();
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                // The current item's raw value is reconverted, so the large number changes unit
                // without waiting for a new reading.
                if (rulerOptionInfoCurrent != null) {
                    setRulerViewsValue(RulerManager.getShowValue(rulerOptionInfoCurrent.getnTempValue(), nRulerUnit, nPrecisions));
                }
                mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), 0, false);
                refreshViews();
            } else if (unit == ICConstant.ICRulerUnit.ICRulerUnitInch && accountInfo.getRuler_unit() != 1) {
                accountInfo.setRuler_unit(1);
                nRulerUnit = accountInfo.getRuler_unit();
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                if (rulerOptionInfoCurrent != null) {
                    setRulerViewsValue(RulerManager.getShowValue(rulerOptionInfoCurrent.getnTempValue(), nRulerUnit, nPrecisions));
                }
                mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), 0, false);
                refreshViews();
            }
        }

        @Override
        public void onReceiveRulerHistoryData(ICDevice icDevice, ICRulerData icRulerData) {

        }

        @Override
        public void onReceiveRulerData(ICDevice icDevice, ICRulerData icRulerData) {
            handleConnectedDevice(icDevice.getMacAddr());
            if (TextUtils.isEmpty(strMac)) {
                return;
            }
            if (!strMac.equals(icDevice.getMacAddr())) {
                return;
            }
            setConnectStatusView(true);

            if (!isReceiveRulerData) {
                return;
            }

            nPrecisions = RulerManager.getRulerPrecisions(icRulerData.getPrecision_cm(), icRulerData.getPrecision_in());
            nTempReceiveValue = icRulerData.getDistance();
            setRulerViewsValue(RulerManager.getShowValue(icRulerData.getDistance(), nRulerUnit, nPrecisions));
            if (rulerOptionInfoCurrent == null) {
                return;
            }
            rulerOptionInfoCurrent.setnTempValue(icRulerData.getDistance());

            // Stable, non-zero readings commit. The next item is looked up before the current one
            // is marked, the current keeps the value with show type 1, and the selection then
            // moves and scrolls. Unstable readings only change the temporary value.
            if (icRulerData.isStabilized && icRulerData.getDistance() > 0) {
                nMeasureMode = icRulerData.mode.getValue();
                RulerOptionInfo nextInfo = RulerManager.findNextCheckItem(listRulerOption);
                rulerOptionInfoCurrent.setnNewValue(rulerOptionInfoCurrent.getnTempValue());
                rulerOptionInfoCurrent.setnShowType(1);

                setCurrentRulerOptionInfo(nextInfo);
                moveToCurrentPosition();
            }
            refreshViews();
        }

        @Override
        public void onReceiveRulerMeasureModeChanged(ICDevice icDevice, ICConstant.ICRulerMeasureMode icRulerMeasureMode) {

        }
    };

    /**
     * When the SDK finishes initializing, the connect path runs again and now reaches the branch
     * that adds devices.
     */
    WLDMInitDelegate wldmInitDelegate = isSuccess -> {
        if (isSuccess) {
            initSDKAndConnect();
        }
    };

    /**
     * 初始化列表
     */
    private void initRulerDeviceList() {
        listBindRuler.clear();
        // With a MAC from the intent, the list is left empty on purpose so that only that device
        // is connected and later removed.
        if (!TextUtils.isEmpty(strMac)) {
            return;
        }
        List<BindInfo> list = GreenDaoManager.loadRulers(SpHelper.getUid());
        if (list == null) {
            return;
        }
        listBindRuler.addAll(list);
    }

    /**
     * 初始化SDK 添加并连接设备
     */
    private void initSDKAndConnect() {
        // Nothing happens without permission. If the SDK is not initialized yet, it is only
        // initialized here, and wldmInitDelegate triggers the actual add. Bound entries with an
        // empty MAC are skipped.
        int connectState = checkConnectPermission();
        if (connectState != 200) {
            return;
        }
        if (WLDeviceMgr.shared().isInit()) {
            if (TextUtils.isEmpty(strMac)) {
                List<ICDevice> list = new ArrayList<>();
                for (BindInfo info : listBindRuler) {
                    if (TextUtils.isEmpty(info.getMac())) {
                        continue;
                    }
                    list.add(WLDeviceMgr.getICDevice(info.getMac()));
                }
                WLDeviceMgr.shared().addDevices(list);
            } else {
                WLDeviceMgr.shared().addDevice(WLDeviceMgr.getICDevice(strMac));
            }
        } else {
            LogUtil.logV(TAG, "initSDKAndConnect is false");
            WLDeviceMgr.shared().initWithContext(this);
        }
    }

    /**
     * 移除SDK其他设备
     */
    private void removeSDKOtherDevices(String strMac) {
        // Builds SDK devices for every bound ruler except the given MAC. An empty MAC excludes
        // none, so all bound rulers are removed, and an empty result makes no SDK call.
        List<ICDevice> list = new ArrayList<>();
        for (BindInfo info : listBindRuler) {
            if (TextUtils.isEmpty(info.getMac())) {
                continue;
            }
            if (!TextUtils.isEmpty(strMac) && strMac.equals(info.getMac())) {
                continue;
            }
            ICDevice device = new ICDevice();
            device.setMacAddr(info.getMac());
            list.add(device);
        }
        if (list.size() > 0) {
            LogUtil.logV(TAG, "removeSDKOtherDevices size:" + list.size());
            WLDeviceMgr.shared().removeDevices(list);
        }
    }

    /**
     * 设置SDK设备的单位
     */
    private void setSDKDeviceUnit() {
        // The ruler is told to use inches (1) only when the account unit is not 0 and the language
        // is neither Korean nor Japanese. Otherwise it uses centimetres (0).
        String strLang = SpHelper.getLanguage();
        int nSDKUnit = 0;
        if (accountInfo.getRuler_unit() != 0 && !"ko".equals(strLang) && !"ja".equals(strLang)) {
            nSDKUnit = 1;
        }
        if (nSDKUnit == 1) {
            WLDeviceMgr.shared().setHeightUint(strMac, 1);
        } else {
            WLDeviceMgr.shared().setHeightUint(strMac, 0);
        }
    }

    /**
     * 设置选中的Option
     */
    private void setCurrentRulerOptionInfo(RulerOptionInfo info) {
        // Show type 2 marks the selected item. A null info, for example when no next item is
        // found, leaves nothing selected, so later readings only update the large value.
        rulerOptionInfoCurrent = info;
        if (info == null) {
            return;
        }
        rulerOptionInfoCurrent.setnTempValue(nTempReceiveValue);
        rulerOptionInfoCurrent.setnShowType(2);
        // Tells the ruler which body part is measured. This is skipped when the type has no SDK
        // equivalent or no ruler is bound yet.
        setSDKDeviceBodyPartsType(rulerOptionInfoCurrent.getRulerCustomInfo().getType_id());//部位
    }

    /**
     * 设置设备当前测量的部位
     */
    private void setSDKDeviceBodyPartsType(int nRulerType) {
        ICConstant.ICRulerBodyPartsType sdkBodyPartsType = RulerManager.getSdkBodyPartsType(nRulerType);
        if (sdkBodyPartsType == null) {
            return;
        }
        if (TextUtils.isEmpty(strMac)) {
            return;
        }
        LogUtil.logV(TAG, "setSDKDeviceBodyPartsType :" + sdkBodyPartsType.getValue());
        ICDevice device = new ICDevice();
        device.setMacAddr(strMac);
        WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setRulerBodyPartsType(device, sdkBodyPartsType, null);
    }

    /*********************************************************************************************D-02 List操作*****************************************************************************************/
    /**
     * 初始化List
     */
    private void initList() {
        // Rebuilds the items from the saved part order, each filled from the latest stored record
        // when there is one. The saved setting must yield at least one part, because the first
        // item becomes the current one.
        if (accountInfo == null) {
            return;
        }
        listRulerOption.clear();//清空原来的LIST
        bustInfoLast = GreenDaoManager.loadCurrentRulerData(accountInfo.getUid(), accountInfo.getActive_suid());//查看是否存在
        if (bustInfoLast != null) {
            nPrecisions = RulerManager.getRulerPrecisions(bustInfoLast.getPrecision_cm(), bustInfoLast.getPrecision_in());
        }
        for (RulerPartInfo partInfo : SpHelper.getRulerPartSetting(String.valueOf(accountInfo.getUid())).getList_parts_set()) {
            RulerOptionInfo newOptionInfo = RulerManager.getNewRulerOptionInfo(bustInfoLast, partInfo);
            listRulerOption.add(newOptionInfo);
        }
        setCurrentRulerOptionInfo(listRulerOption.get(0));
    }

    /**
     * The first call creates the adapter, the two-column grid, drag support and click handling.
     * Later calls only push the new unit, precisions and list.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new RulerMeasureAdapter(listRulerOption);
            adapter.setRulerUnitAndPrecisions(nPrecisions, nRulerUnit);
            rcy.setLayoutManager(new GridLayoutManager(this, 2));
            rcy.setAdapter(adapter);

            //拖拽项目
            RulerMeasureItemDragCallback itemDragCallback = new RulerMeasureItemDragCallback(adapter, new RulerMeasureItemDragCallback.OnDragListener() {
                @Override
                public void onDrag(boolean isDrag) {
                    isReceiveRulerData = !isDrag;
                }
            });
            ItemTouchHelper touchHelper = new ItemTouchHelper(itemDragCallback);
            touchHelper.attachToRecyclerView(rcy);
            //setOnItemChildClickListener
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                RulerOptionInfo infoNew = listRulerOption.get(position);
                if (rulerOptionInfoCurrent == infoNew) {
                    LogUtil.logV(TAG, "refreshAdapter  setOnItemChildClickListener 点击了自己");
                    return;
                }
                if (rulerOptionInfoCurrent != null) {
                    rulerOptionInfoCurrent.setnShowType(rulerOptionInfoCurrent.getnNewValue() > 0 ? 1 : 0);
                    rulerOptionInfoCurrent.setnTempValue(rulerOptionInfoCurrent.getnNewValue());
                }
                setCurrentRulerOptionInfo(infoNew);
                refreshViews();//会刷新自己
            });
        } else {
            adapter.setRulerUnitAndPrecisions(nPrecisions, nRulerUnit);
            adapter.setNewData(listRulerOption);
        }
    }

    /*******************************************************************************D-03 其他功能*****************************************************************************************************/
    /**
     * 显示指南
     */
    private void showGuideDialog() {
        // The dialog callback stores the flag that stops the automatic guide in initData.
        getGuideDialogManager().showRulerGuideDialog(dialogGuide, check -> SpHelper.putBoolean("SP_GUIDE_RULER_MEASURE", true));
    }

    private GuideDialogManager getGuideDialogManager() {
        if (guideDialogManager == null) {
            guideDialogManager = new GuideDialogManager(getActivity());
        }
        return guideDialogManager;
    }

    /**
     * The popup has six entries, built from two parallel arrays of view and string ids in the same
     * order. Each text is capped at half the screen width, and any open popup is dismissed before
     * a new one is shown.
     */
    public void showMorePopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_ruler_more, null);

        final int[] ids = {R.id.tv_ruler_guide_new, R.id.tv_ruler_manual_recording, R.id.tv_ruler_chart, R.id.tv_ruler_history, R.id.tv_ruler_my_device, R.id.tv_ruler_feedback};
        final int[] stringIds = {R.string.guide_beginner_title, R.string.manual_recording, R.string.chart, R.string.history_record, R.string.device_info, R.string.feedback};
        TextView[] textViewList = new TextView[ids.length];
        int maxWidth = ScreenUtils.getScreenWidth() / 2;
        for (int i = 0; i < ids.length; i++) {
            TextView textView = contentView.findViewById(ids[i]);
            textView.setText(ViewUtil.getTransText(stringIds[i]));
            textView.setMaxWidth(maxWidth);
            textViewList[i] = textView;
        }

        contentView.findViewById(R.id.ll_ruler_guide_new).setOnClickListener(v -> {
            if (popWindowMore != null) {
                popWindowMore.dissmiss();
            }
            showGuideDialog();
        });
        contentView.findViewById(R.id.ll_ruler_manual_recording).setOnClickListener(v -> {
            if (popWindowMore != null) {
                popWindowMore.dissmiss();
            }
            saveRulerTypeSetting();//返回保存
            Intent intent = new Intent(this, ManualRecordActivity.class);
            intent.putExtra("index", 1);
            ActivityUtils.startActivity(intent);
        });
        contentView.findViewById(R.id.ll_ruler_chart).setOnClickListener(v -> {
            if (popWindowMore != null) {
                popWindowMore.dissmiss();
            }
            ActivityUtils.startActivity(RulerChartNewActivity.class);
        });
        contentView.findViewById(R.id.ll_ruler_history).setOnClickListener(v -> {
            if (popWindowMore != null) {
                popWindowMore.dissmiss();
            }
            ActivityUtils.startActivity(RulerHistoryActivity.class);
        });
        contentView.findViewById(R.id.ll_ruler_my_device).setOnClickListener(v -> {
            if (popWindowMore != null) {
                popWindowMore.dissmiss();
            }
            // Uses the bound MAC, or else the first bound ruler. Nothing opens if neither exists
            // or the database has no bind record for it.
            String strDeviceMac = "";
            if (!TextUtils.isEmpty(strMac)) {
                strDeviceMac = strMac;
            } else if (listBindRuler.size() > 0) {
                strDeviceMac = listBindRuler.get(0).getMac();
            }
            if (TextUtils.isEmpty(strDeviceMac)) {
                return;
            }
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(strDeviceMac);
            if (bindInfo == null) {
                return;
            }
            Intent intent = new Intent(this, DeviceDetailNewActivity.class);
            intent.putExtra("bindInfo", bindInfo);
            intent.putExtra("IS_FROM_RULER_MEASURE", true);
            ActivityUtils.startActivity(intent);
        });
        contentView.findViewById(R.id.ll_ruler_feedback).setOnClickListener(v -> {
            if (popWindowMore != null) {
                popWindowMore.dissmiss();
            }
            // A language code containing "ko" opens the question form; all others open the
            // feedback list.
            if (SpHelper.getLanguage().contains("ko")) {
                ActivityUtils.startActivity(QuestionFeedbackActivity.class);
            } else {
                ActivityUtils.startActivity(FeedbackListAndHistoryActivity.class);
            }
        });

        if (popWindowMore != null) {
            popWindowMore.dissmiss();
        }
        popWindowMore = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(rlToolBarImg, 0, 0);
    }

    /**
     * 保存自定义设置
     */
    private void saveRulerTypeSetting() {
        // Persists only the order and identity of the current items, with the last field set to 0.
        // Measured values are not kept in the setting.
        List<RulerPartInfo> listRulerset = new ArrayList<>();
        for (RulerOptionInfo info : listRulerOption) {
            RulerPartInfo customInfo = info.getRulerCustomInfo();
            listRulerset.add(new RulerPartInfo(customInfo.getType_id(), customInfo.getType_custom_id(), customInfo.getType_name(), 0));
        }
        if (accountInfo != null) {
            SpHelper.putRulerPartSet(String.valueOf(accountInfo.getUid()), listRulerset);
        }
    }

    /**
     * 设置中间的值
     */
    private void setRulerViewsValue(double doubleValue) {
        // Guards against calls when the views are not bound, since device callbacks call this
        // method. The text and the scale show the same value.
        if (tvRulerValue == null || rulerView == null) {
            return;
        }
        tvRulerValue.setText(String.valueOf(doubleValue));
        rulerView.computeScrollTo((float) doubleValue);
    }

    /**
     * 设置连接状态切换
     */
    private void setConnectStatusView(boolean isStatuOK) {
        // true shows connected without checks. false re-derives the label: state 200 shows
        // connected only if the bound ruler is connected, states -2, -3 and -4 show the
        // location-permission, Bluetooth-off and GPS-off warnings, and any other state shows not
        // connected.
        if (tvRulerConnectStatue == null) {
            return;
        }
        int stringId = R.string.no_connect;
        if (isStatuOK) {
            stringId = R.string.connected;
            tvRulerConnectStatue.setText(ViewUtil.getTransText(stringId));
            return;
        }

        int statue = checkConnectPermission();
        switch (statue) {
            case 200:
                if (!TextUtils.isEmpty(strMac) && WLDeviceMgr.shared().isConnected(WLDeviceMgr.getICDevice(strMac))) {
                    stringId = R.string.connected;
                }
                break;
            case -2:
                stringId = R.string.warn_location_perimission_tips;//设置里打开位置权限开关
                break;
            case -3:
                stringId = R.string.warn_bluetooth_not_open;//请打开蓝牙打开。
                break;
            case -4:
                stringId = R.string.warn_gps_not_open;//请打开位置功能打开。
                break;
        }
        tvRulerConnectStatue.setText(ViewUtil.getTransText(stringId));
    }

    /**
     * 移动到当前位置
     */
    private void moveToCurrentPosition() {
        // Scrolls only when the grid is taller than the visible area. The row is position/2
        // because of two columns, and the row is centred in the viewport.
        int nContainerHeight = llRulerInside.getHeight();
        int nScrollHeight = svRuler.getHeight();
        if (nScrollHeight >= nContainerHeight) {
            return;
        }
        int nPosition = RulerManager.findCurrentPosition(listRulerOption);
        if (nPosition < 0) {
            return;
        }
        // Example: itemHeight 216, viewport 1000, position 5 gives row 2, so 432 - (1000-216)/2 =
        // 432 - 392 = 40. A result below zero is clamped to 0.
        int nMoveTo = nPosition / 2 * nItemHeight - (nScrollHeight - nItemHeight) / 2;
        if (nMoveTo < 0) {
            nMoveTo = 0;
        }
        // Moves smaller than one row are skipped, which avoids jitter on every reading.
        if (Math.abs(nMoveTo - svRuler.getScrollY()) < nItemHeight) {
            return;
        }
        svRuler.scrollTo(0, nMoveTo);
    }

    /**
     * Clears the live reading and the current item's temporary value, but leaves committed item
     * values untouched.
     */
    private void clearRulerAndItemValue() {
        setRulerViewsValue(0);
        nTempReceiveValue = 0;
        if (rulerOptionInfoCurrent != null) {
            rulerOptionInfoCurrent.setnTempValue(0);
            refreshViews();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshes the status label each time the window regains focus, so permission or
        // Bluetooth changes made elsewhere show up.
        if (hasFocus) {
            LogUtil.logV(TAG, "onWindowFocusChanged()" + true);
            setConnectStatusView(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate and turns off the base class's
        // gesture handling.
        ButterKnife.bind(this);
        super.setEnableGesture(false);
    }

    @Override
    protected void onDestroy() {
        // Teardown removes the bound ruler, any other bound rulers still in the SDK and all four
        // listeners, so no callback reaches this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (dialogGuide != null) {
            dialogGuide.dismiss();
        }
        if (!TextUtils.isEmpty(strMac)) {
            WLDeviceMgr.shared().removeDevice(WLDeviceMgr.getICDevice(strMac));
        }
        removeSDKOtherDevices(strMac);
        WLDeviceMgr.shared().removeBleStateDelegate(wldmBleStateDelegate);
        WLDeviceMgr.shared().removeConnectStateDelegate(wldmConnectStateDelegate);
        WLDeviceMgr.shared().removeRulerData(wldmRulerDataDelegate);
        WLDeviceMgr.shared().removeInitDelegate(wldmInitDelegate);
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // Saves the part order and posts codes 779 and 775 on the way out. The unregister
        // beforehand means this activity does not receive its own 779 again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        saveRulerTypeSetting();
        EventBus.getDefault().post(new MessageEvent(779, -1L));
        EventBus.getDefault().post(new MessageEvent(775, -1L));
        super.onBackPressedSupport();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    /*****************************************************************************D-05 UserContract接口实现*********************************************************************************************/
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {//上传测量数据到服务器
        // requestType -1 is the result that confirms a save: it toasts, opens the detail screen
        // for the saved record, and posts 779 to rebuild the list from the new latest record.
        if (requestType == -1) {
            ToastUtils.showShort(ViewUtil.getTransText("save_success", this, R.string.save_success));
            if (bustInfoSave != null) {
                Intent intent = new Intent(this, RulerDetailActivity.class);
                intent.putExtra("value", bustInfoSave);
                ActivityUtils.startActivity(intent);
            }
            EventBus.getDefault().post(new MessageEvent(779, -1L));
        }
    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
