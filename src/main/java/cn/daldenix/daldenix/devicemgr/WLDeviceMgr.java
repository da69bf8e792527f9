/*
 * Wraps the SDK's ICDeviceManager in one app-wide singleton that both configures the SDK and
 * passes SDK callbacks on to app listeners. Callers get the instance from shared() and call
 * initWithContext once, which registers it as the SDK delegate and starts SDK init. They then push
 * user profiles with updateUserInfo or setUserList and register bound devices by MAC. Incoming
 * callbacks put MACs in colon form and track connected MACs in a shared set. They drop
 * out-of-range history times, duplicate history records and high impedance, then fan out to the
 * registered data, ruler, BLE-state, connect-state, init, history and Wi-Fi listeners. Scanning
 * turns each found device into a DeviceInfo with app-side numeric type codes for a single scan
 * listener.
 */
package cn.daldenix.daldenix.devicemgr;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.util.colorscale.OfflineMeasureUsersPackManger;
import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.ICDeviceManagerDelegate;
import cn.icomon.icdevicemanager.ICDeviceManagerSettingManager;
import cn.icomon.icdevicemanager.model.data.ICCoordData;
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICSkipData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Serves as both the SDK manager delegate and the settings callback passed to setRulerUnit and
 * setScaleUnit, so the results of those unit changes arrive in onCallBack.
 */
public class WLDeviceMgr implements ICDeviceManagerDelegate, ICDeviceManagerSettingManager.ICSettingCallback {
    private static final String TAG = WLDeviceMgr.class.getSimpleName();
    /**
     * Monitor object for shared() and initSdk; only its identity matters, not its value.
     */
    private static final Integer lock = 1;

    public static ArrayList<WLDMDevice> addDevices = new ArrayList<>();
    private ICDeviceManager icDeviceManager = null;
    private Context context = null;
    private boolean isInit = false;
    private boolean appInBackGround = false;

    /**
     * MACs in colon form that count as connected. A MAC is added on a Connected state, a weight
     * reading or a measure step, and removed on any other connection state. The whole set is
     * replaced by an empty one when Bluetooth powers off. isConnected, isMacConnected and
     * getConnectedList read it.
     */
    private Set<String> connectedDevices = new HashSet<>();
    private WLDMConfigWifiStateDelegate wifiDelegate = null;
    /**
     * Starts at 0, so the first unit change always passes the one-second check in
     * onReceiveWeightUnitChanged.
     */
    private long lastUnitChangedTime; //上次切换单位的时间戳.
    /**
     * Plain ArrayList that callbacks iterate directly. A data listener must not add or remove data
     * delegates from inside a data callback, or the running loop throws
     * ConcurrentModificationException.
     */
    private final ArrayList<WLDMDataDelegate> dataDelegates = new ArrayList<>();
    // Copy-on-write: a screen may remove itself while it is being told (a ruler screen leaves on
    // the connect or the first reading).
    private final List<WLDMRulerDataDelegate> rulerData = new CopyOnWriteArrayList<>();
    private final ArrayList<WLDMInitDelegate> initDelegates = new ArrayList<>();
    private final ArrayList<WLDMBleStateDelegate> bleStateDelegates = new ArrayList<>();
    /**
     * Copy-on-write so a listener can unregister while onDeviceConnectionChanged is iterating; the
     * running loop keeps its snapshot.
     */
    private final List<WLDMConnectStateDelegate> connectStateDelegates = new CopyOnWriteArrayList<>();
    /**
     * Single scan listener; startScan replaces it and stopScan clears it.
     */
    private WLScanDelegate scanDelegate = null;
    /**
     * Single history listener; addHistoryDelegate replaces any earlier one rather than adding to a
     * list.
     */
    private WLDMHistoryDelegate histroyDelegate = null;
    /**
     * Starts as PoweredOff, so isEnableBle returns false until the SDK reports a state through
     * onBleState.
     */
    private ICConstant.ICBleState bleState = ICConstant.ICBleState.ICBleStatePoweredOff;//一直监听蓝牙状态
    private boolean is8EleViewDismiss;// 8电极 连接弹出窗是否结束
    private boolean hasSysUserList;

    /**
     * Period-keyed weight-list caches held for other screens; this class only stores and returns
     * them.
     */
    private HashMap<String, List<WeightInfo>> weekWeightListJson;
    private HashMap<String, List<WeightInfo>> monthWeightListJson;
    private HashMap<String, List<WeightInfo>> yearWeightListJson;
    /**
     * 身高记录
     */
    private ArrayList<String> timeList;
    /**
     * Maps an advertised device name to the display name used in scan results. It is loaded from
     * the "configMap" preference on the first startScan while still null, or replaced through
     * setConfigMap.
     */
    private HashMap<String, String> configMap;


    private static WLDeviceMgr instance = null;

    /**
     * Creates the instance lazily under the lock. Construction does no SDK work, so
     * initWithContext is still needed before any callbacks arrive.
     */
    public static WLDeviceMgr shared() {
        synchronized (WLDeviceMgr.lock) {
            if (WLDeviceMgr.instance == null) {
                WLDeviceMgr.instance = new WLDeviceMgr();
            }
        }
        return instance;
    }

    /**
     * 蓝牙是否可用
     *
     * @return
     */
    public static boolean isBluetoothAvailable() {
        // A device with no Bluetooth adapter gets null here and reports false. Otherwise both
        // isEnabled and STATE_ON are required; startScan and stopScan use this as their gate.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() && adapter.getState() == BluetoothAdapter.STATE_ON;
    }


    public HashMap<String, List<WeightInfo>> getWeekWeightListJson() {
        return weekWeightListJson;
    }

    public void setWeekWeightListJson(HashMap<String, List<WeightInfo>> weekWeightListJson) {
        this.weekWeightListJson = weekWeightListJson;
    }

    public HashMap<String, List<WeightInfo>> getMonthWeightListJson() {
        return monthWeightListJson;
    }

    public void setMonthWeightListJson(HashMap<String, List<WeightInfo>> monthWeightListJson) {
        this.monthWeightListJson = monthWeightListJson;
    }

    public HashMap<String, List<WeightInfo>> getYearWeightListJson() {
        return yearWeightListJson;
    }

    public void setYearWeightListJson(HashMap<String, List<WeightInfo>> yearWeightListJson) {
        this.yearWeightListJson = yearWeightListJson;
    }

    public boolean isAppInBackGround() {
        return appInBackGround;
    }

    public void setAppInBackGround(boolean appInBackGround) {
        this.appInBackGround = appInBackGround;
    }

    public boolean isInit() {
        return this.isInit;
    }

    public HashMap<String, String> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(HashMap<String, String> configMap) {
        this.configMap = configMap;
    }

    public boolean isIs8EleViewDismiss() {
        return this.is8EleViewDismiss;
    }

    public void setIs8EleViewDismiss(boolean is8EleViewDismiss) {
        this.is8EleViewDismiss = is8EleViewDismiss;
    }

    public ICDeviceManager getIcDeviceManager() {
        // Falls back to the SDK's shared manager when the field is null, for example before
        // initWithContext or after destroy. This fallback does not register this object as the
        // delegate.
        if (this.icDeviceManager == null) {
            this.icDeviceManager = ICDeviceManager.shared();
        }
        return this.icDeviceManager;
    }

    public void setIcDeviceManager(ICDeviceManager icDeviceManager) {
        this.icDeviceManager = icDeviceManager;
    }

    /**
     * Must run before the SDK can report anything, because initSdk hands the context to the SDK
     * config and sets this object as its delegate. isInit only turns true when onInitFinish
     * reports success, so calling this again before then re-runs SDK init.
     */
    public void initWithContext(Context context) {
        this.context = context;
        this.icDeviceManager = ICDeviceManager.shared();
        initSdk();
    }

    /**
     * Reflects the last state passed to onBleState, not a live adapter query; isBluetoothAvailable
     * queries the adapter directly.
     */
    public boolean isEnableBle() {
        return this.bleState == ICConstant.ICBleState.ICBleStatePoweredOn;
    }

    /**
     * 手机设备是否支持BLE
     *
     * @param context
     * @return
     */
    public boolean isSupportBLE(Context context) {
        return ICDeviceManager.shared().isSupportBLE(context);
    }

    /**
     * 初始化
     */
    private void initSdk() {
        LogUtil.logV(TAG, "initSdk()");
        // The isInit check and the delegate and init calls run under the class lock. isInit is set
        // later, asynchronously, by onInitFinish, so this guard only skips setup once a successful
        // init has been reported.
        synchronized (WLDeviceMgr.lock) {
            if (!this.isInit) {
                LogUtil.logV(TAG, "initSdk() start init");
                ICDeviceManagerConfig config = new ICDeviceManagerConfig();
                config.context = this.context;
                this.icDeviceManager.setDelegate(this);
                this.icDeviceManager.initMgrWithConfig(config);
            }
        }
    }

    /**
     * 更新登录用户信息并同步到sdk
     *
     * @param user
     * @param account
     */
    public void updateUserInfo(User user, AccountInfo account) {
        // Sends one ICUserInfo in slot 1 as the SDK's current user; both user and account must be
        // non-null. The weight comes from the latest stored record of the account's active
        // sub-user, looked up by account ids rather than by user.
        LogUtil.logV(TAG, "updateUserInfo():" + user.toString());
        ICUserInfo info = new ICUserInfo();
        // Stays 0.0 when there is no stored record or the stored weight is not positive.
        double weight = 0.0;
        WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(account.getUid(), account.getActive_suid());
        if (weightInfo != null) {
            if (weightInfo.getWeight_kg() > 0) {
                weight = weightInfo.getWeight_kg();
            }
        }
        info.setWeightDirection(0);
        // TargetWeightStatusMap is a JSON object from sub-user id to "0" or "1". A blank
        // preference, a missing entry or any other value leaves weightDirection at 0. Example:
        // {"42":"1"} with suid 42 gives direction 1.
        String mString = SpHelper.getString("TargetWeightStatusMap");
        HashMap<String, String> configMap = null;
        if (!StringUtils.isTrimEmpty(mString)) configMap = GsonUtil.jsonToStrMap(mString);
        if (configMap != null) {
            String device = configMap.get(String.valueOf(user.getSuid()));
            if (!StringUtils.isTrimEmpty(device)) {
                if (device.equals("1") || device.equals("0")) {
                    info.setWeightDirection(Integer.parseInt(device));
                }
            }
        }
        // Always slot 1 here; setUserList numbers users from 1 to 8 instead.
        info.userIndex = 1;
        info.setUserId(user.getSuid());
        // sex 0 maps to male and any other value to female; people_type 0 maps to normal and any
        // other value to sportsman.
        if (user.getSex() == 0) {
            info.sex = ICConstant.ICSexType.ICSexTypeMale;
        } else {
            info.sex = ICConstant.ICSexType.ICSexTypeFemal;
        }
        if (user.getPeople_type() == 0) {
            info.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        } else {
            info.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        // Here the body-fat algorithm type comes from a stored preference; getSdkUer takes it from
        // the account instead.
        info.bfaType = ICConstant.ICBFAType.valueOf(SpHelper.calStanType());

        info.height = user.getHeight();
        info.weight = weight;
        info.targetWeight = user.getTarget_weight();
        info.age = CalcAge.getAge(user.getBirthday());
        info.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        // ruler_unit 1 selects feet and inches and every other value keeps centimetres; getSdkUer
        // maps the same value 1 to ICRulerUnitInch.
        if (account.getRuler_unit() == 1) {
            info.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitFtInch;
        }

        info.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;

        // Kg is the default, so weight_unit 0 or any value outside 1 to 3 sends kilograms.
        info.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
        switch (account.getWeight_unit()) {
            case 1:
                info.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitJin;
                break;
            case 2:
                info.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                break;
            case 3:
                info.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                break;
        }

        // The impedance and heart-rate flags are set only when the account has a colour scale;
        // otherwise they keep the ICUserInfo defaults. Weight-only users get both flags off. All
        // other users get impedance on and heart rate from their own preference.
        boolean hasColor = OfflineMeasureUsersPackManger.getInstance().hasColorScale(account);
        if (hasColor) {
            if (SpHelper.isUserOnlyWeightMeasure(user.getSuid())) {
                info.enableMeasureImpendence = false;
                info.enableMeasureHr = false;
            } else {
                info.enableMeasureImpendence = true;
                if (SpHelper.isUserHeartMeasure(user.getSuid())) {
                    info.enableMeasureHr = true;
                } else {
                    info.enableMeasureHr = false;
                }
            }
        }

        LogUtil.logV(TAG, "updateUserInfo():" + info.toString() + " weightDirection:" + info.weightDirection + " index:" + info.userIndex + " targetWeight:" + info.targetWeight);
        ICDeviceManager.shared().updateUserInfo(info);
        // Cleared only after the SDK has been given the user, so a failure earlier in this method
        // leaves the flag as it was.
        SPUtils.getInstance().put("is_need_sync", false);
    }

    /**
     * 单个添加
     *
     * @param dev
     */
    public void addDevice(ICDevice dev) {
        // Wraps the single device in a list so it goes through the same MAC normalisation as
        // addDevices.
        LogUtil.logV(TAG, "addDevice():" + dev.getMacAddr());
        ArrayList<ICDevice> devices = new ArrayList<>();
        devices.add(dev);
        this.addDevices(devices);
    }

    public void addDevices(List<ICDevice> devices) {
        // Rewrites each device's macAddr in place into colon form before the SDK sees it, so the
        // caller's ICDevice objects change too. The per-device result code is only logged. A null
        // or empty list does nothing.
        LogUtil.logV(TAG, "addDevices() list size: " + (devices == null ? "null" : (devices.size() + "")));
        if (devices == null || devices.size() == 0) {
            return;
        }
        for (ICDevice device : devices) {
            device.macAddr = CalcUtil.formatStringToMac(device.macAddr);
        }
        this.getIcDeviceManager().addDevices(devices, (device, code) -> {
            if (device != null) {
                LogUtil.logV(TAG, "addDevices() ICAddDeviceCallBack mac:" + device.getMacAddr() + " Callback code:" + code);
            }
        });
    }

    /**
     * 删除设备
     *
     * @param dev
     */
    public void removeDevice(ICDevice dev) {
        // Ignores a null device or an empty MAC instead of passing it on to removeDevices.
        LogUtil.logV(TAG, "removeDevice() mac: " + (dev == null ? "null" : dev.getMacAddr()));
        if (dev != null && !TextUtils.isEmpty(dev.getMacAddr())) {
            ArrayList<ICDevice> devices = new ArrayList<ICDevice>();
            devices.add(dev);
            this.removeDevices(devices);
        }
    }

    /**
     * 删除设备
     *
     * @param devices
     */
    public void removeDevices(List<ICDevice> devices) {
        // Uses the same in-place MAC normalisation as addDevices, so removal matches the form used
        // when the device was added. Result codes are only logged.
        LogUtil.logV(TAG, "removeDevices() list size: " + (devices == null ? "null" : (devices.size() + "")));
        if (devices == null || devices.size() == 0) {
            return;
        }
        for (ICDevice device : devices
        ) {
            device.macAddr = CalcUtil.formatStringToMac(device.macAddr);
        }
        getIcDeviceManager().removeDevices(devices, (device, code) -> {
            if (device != null && device.getMacAddr() != null) {
                LogUtil.logV(TAG, "removeDevices() ICRemoveDeviceCallBack mac:" + device.getMacAddr() + " Callback code:" + code);
            }
        });
    }


    /**
     * 添加数据回调
     *
     * @param delegate
     */
    public void addDataDelegate(WLDMDataDelegate delegate) {
        // Duplicates are found by equals, so registering the same listener twice still gives one
        // notification per event. The other add methods below use the same rule.
        boolean isExist = false;
        for (WLDMDataDelegate item : this.dataDelegates
        ) {
            if (item.equals(delegate)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            this.dataDelegates.add(delegate);
        }
    }

    /**
     * 身高尺数据回调
     *
     * @param delegate
     */
    public void addRulerData(WLDMRulerDataDelegate delegate) {
        boolean isExist = false;
        for (WLDMRulerDataDelegate item : this.rulerData
        ) {
            if (item.equals(delegate)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            this.rulerData.add(delegate);
        }
    }

    /**
     * @param delegate 删除身高尺数据回调
     */
    public void removeRulerData(WLDMRulerDataDelegate delegate) {
        // Can be called from inside a ruler callback, because the copy-on-write list leaves the
        // running loop on its own snapshot.
        boolean isFind = false;
        for (WLDMRulerDataDelegate oldlistener : this.rulerData
        ) {
            if (oldlistener.equals(delegate)) {
                isFind = true;
                break;
            }
        }
        if (isFind) {
            this.rulerData.remove(delegate);
        }
    }

    /**
     * 删除数据回调
     *
     * @param delegate
     */
    public void removeDataDelegate(WLDMDataDelegate delegate) {
        // Must not be called from inside a data callback such as onReceiveWeightData, because
        // dataDelegates is a plain list that is being iterated at that moment.
        boolean isFind = false;
        for (WLDMDataDelegate oldlistener : this.dataDelegates
        ) {
            if (oldlistener.equals(delegate)) {
                isFind = true;
                break;
            }
        }
        if (isFind) {
            this.dataDelegates.remove(delegate);
        }
    }

    /**
     * 蓝牙状态回调
     *
     * @param delegate
     */
    public void addBleStateDelegate(WLDMBleStateDelegate delegate) {
        boolean isExist = false;
        for (WLDMBleStateDelegate item : bleStateDelegates
        ) {
            if (item.equals(delegate)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            this.bleStateDelegates.add(delegate);
        }
    }

    /**
     * 用户存储的历史数据回调
     *
     * @param delegate
     */
    public void addHistoryDelegate(WLDMHistoryDelegate delegate) {
        // Replaces any earlier history listener; only one receives onRecHistoryData.
        this.histroyDelegate = delegate;
    }


    /**
     * 清除用户存储的历史数据回调
     */
    public void removeHistoryDelegate() {
        // Records received after this are not forwarded, and their times are not remembered, so
        // they can still be delivered once a listener returns.
        this.histroyDelegate = null;
    }

    /**
     * 删除蓝牙状态回调
     *
     * @param delegate
     */
    public void removeBleStateDelegate(WLDMBleStateDelegate delegate) {
        boolean isFind = false;
        for (WLDMBleStateDelegate oldlistener : this.bleStateDelegates
        ) {
            if (oldlistener.equals(delegate)) {
                isFind = true;
                break;
            }
        }
        if (isFind) {
            this.bleStateDelegates.remove(delegate);
        }
    }

    /**
     * 设备连接状态回调
     *
     * @param delegate
     */
    public void addConnectStateDelegate(WLDMConnectStateDelegate delegate) {
        boolean isExist = false;
        for (WLDMConnectStateDelegate item : this.connectStateDelegates
        ) {
            if (item.equals(delegate)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            this.connectStateDelegates.add(delegate);
        }
    }

    /**
     * 删除设备连接状态回调
     *
     * @param delegate
     */
    public void removeConnectStateDelegate(WLDMConnectStateDelegate delegate) {
        boolean isFind = false;
        for (WLDMConnectStateDelegate oldlistener : this.connectStateDelegates
        ) {
            if (oldlistener.equals(delegate)) {
                isFind = true;
                break;
            }
        }
        if (isFind) {
            this.connectStateDelegates.remove(delegate);
        }
    }

    public void addInitDelegate(WLDMInitDelegate delegate) {
        boolean isExist = false;
        for (WLDMInitDelegate item : this.initDelegates
        ) {
            if (item.equals(delegate)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            this.initDelegates.add(delegate);
        }
    }

    public void removeInitDelegate(WLDMInitDelegate delegate) {
        boolean isFind = false;
        for (WLDMInitDelegate oldlistener : this.initDelegates
        ) {
            if (oldlistener.equals(delegate)) {
                isFind = true;
                break;
            }
        }
        if (isFind) {
            this.initDelegates.remove(delegate);
        }
    }

    /**
     * sdk start init.
     *
     * @param isSuccess
     */
    @Override
    public void onInitFinish(boolean isSuccess) {
        // Stores the result that initSdk checks. A failure leaves isInit false, so the next
        // initWithContext tries again. Every registered init listener is told the result.
        this.isInit = isSuccess;
        String version = shared().getIcDeviceManager().version();
        LogUtil.logV(TAG, "onInitFinish() sdk version:" + version + " isInit:" + isSuccess);
        for (WLDMInitDelegate d : this.initDelegates
        ) {
            d.onDMInit(isSuccess);
        }
    }

    /**
     * sdk 蓝牙状态监听
     *
     * @param bleState
     */
    @Override
    public void onBleState(ICConstant.ICBleState bleState) {
        // PoweredOn maps to On, PoweredOff maps to Off, and every other SDK state falls through to
        // UnAuth. On power-off the connected set is emptied, so isConnected reports false for
        // every device afterwards.
        LogUtil.logV(TAG, "onBleState() bleState:" + bleState.toString());
        this.bleState = bleState;
        WLConstant.WLBleState state = WLConstant.WLBleState.UnAuth;
        switch (bleState) {
            case ICBleStatePoweredOn:
                state = WLConstant.WLBleState.On;
                break;
            case ICBleStatePoweredOff:
                state = WLConstant.WLBleState.Off;
                this.connectedDevices = new HashSet<>();
                break;
        }
        for (WLDMBleStateDelegate listener : bleStateDelegates
        ) {
            listener.onDMBleState(state);
        }
    }

    /**
     * sdk 连接状态变化监听
     *
     * @param device
     * @param connectState
     */
    @Override
    public void onDeviceConnectionChanged(ICDevice device, ICConstant.ICDeviceConnectState connectState) {
        // device must be non-null. A MAC without colons is normalised in place first, so the set
        // and the WLDMDevice handed to listeners use the same colon form as addDevices.
        LogUtil.logV(TAG, "onDeviceConnectionChanged() mac:" + device.getMacAddr() + " state:" + connectState);
        WLConstant.WLConnectState state = WLConstant.WLConnectState.Disconnected;
        if (!device.macAddr.contains(":")) {
            device.macAddr = CalcUtil.formatStringToMac(device.macAddr);
        }
        // Only the Connected state counts as connected; every other state, including intermediate
        // ones, removes the MAC from the set.
        if (connectState == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            state = WLConstant.WLConnectState.Connnected;
            this.connectedDevices.add(device.macAddr);
        } else {
            this.connectedDevices.remove(device.macAddr);
        }
        // Listeners receive a fresh WLDMDevice that carries only the MAC.
        WLDMDevice dmDevice = new WLDMDevice();
        dmDevice.setMac(device.getMacAddr());
        for (WLDMConnectStateDelegate cd : connectStateDelegates
        ) {
            cd.onDMConnectState(dmDevice, state);
        }
    }

    /**
     * 阻抗异常导致数据异常修复
     *
     * @param wd
     */
    private void checkImp(ICWeightData wd) {
        boolean stabilized = wd.isStabilized;
        if ((wd.isStabilized && wd.imp >= 2000)) {
            wd.bmr = 0;
            wd.bodyFatPercent = 0;
            wd.boneMass = 0;
            wd.imp = 0;
            wd.hr = 0;
            wd.moisturePercent = 0;
            wd.musclePercent = 0;
            wd.physicalAge = 0;
            wd.proteinPercent = 0;
            wd.subcutaneousFatPercent = 0;
            wd.visceralFat = 0;
            wd.smPercent = 0;
        }
    }

    /**
     * Coordinate and debug data are received and ignored.
     */
    @Override
    public void onReceiveCoordData(ICDevice icDevice, ICCoordData icCoordData) {

    }

    @Override
    public void onReceiveDebugData(ICDevice icDevice, int i, Object o) {

    }

    /**
     * sdk 获取设备电量监听
     *
     * @param device
     * @param i
     */
    @Override
    public void onReceiveBattery(ICDevice device, int i) {
        // A null device or an empty MAC is ignored; otherwise the level goes unchanged to every
        // data listener.
        if (device != null && !TextUtils.isEmpty(device.getMacAddr())) {
            LogUtil.logV(TAG, "onReceiveBattery() mac:" + device.getMacAddr() + " i:" + i);
            for (WLDMDataDelegate l : dataDelegates
            ) {
                l.onReceiveBattery(device, i);
            }
        }
    }

    /**
     * sdk 获取体脂秤数据监听
     *
     * @param device
     * @param data
     */
    @Override
    public void onReceiveWeightData(ICDevice device, ICWeightData data) {
        // device must be non-null. The MAC is normalised as in onDeviceConnectionChanged, and any
        // reading marks the device connected even if no connection callback came first.
        if (!device.macAddr.contains(":")) {
            device.macAddr = CalcUtil.formatStringToMac(device.macAddr);
        }
        this.connectedDevices.add(device.macAddr);
        LogUtil.logV(TAG, "onReceiveWeightData() mac:" + device.getMacAddr() + " bfa:" + data.bfa_type + " weight_kg:" + data.weight_kg + " imp:" + data.imp + " BFR:" + data.bodyFatPercent + "  isStabilized:" + data.isStabilized);
        // Runs before the copy, so the WLWeightData given to listeners already carries any zeroed
        // fields.
        checkImp(data);
        // Listeners get an app-side WLWeightData copy and a WLDMDevice that holds only the MAC.
        WLDMDevice d = new WLDMDevice();
        d.setMac(device.getMacAddr());
        WLWeightData wd = new WLWeightData();
        wd.bmi = data.bmi;
        wd.data_calc_type = data.data_calc_type;
        wd.bmr = data.bmr;
        wd.bodyFatPercent = data.bodyFatPercent;
        wd.boneMass = data.boneMass;
        wd.imp = data.imp;
        wd.hr = data.hr;
        wd.moisturePercent = data.moisturePercent;
        wd.musclePercent = data.musclePercent;
        wd.physicalAge = data.physicalAge;
        wd.proteinPercent = data.proteinPercent;
        wd.subcutaneousFatPercent = data.subcutaneousFatPercent;
        wd.visceralFat = data.visceralFat;
        wd.weight_kg = data.weight_kg;
        wd.weight_lb = data.weight_lb;
        wd.weight_g = data.weight_g;
        wd.smPercent = data.smPercent;
        wd.kg_scale_division = data.kg_scale_division;
        wd.lb_scale_division = data.lb_scale_division;
        wd.temperature = data.temperature;
        wd.time = data.time;
        wd.isStabilized = data.isStabilized;
        wd.bfa_type = data.bfa_type;
        for (WLDMDataDelegate l : dataDelegates
        ) {
            l.onReceiveWeightData(d, wd);
        }
    }

    /**
     * 过滤重复的时间戳，防止相同的数据返回到APP层，重复存储数据。
     */
    private final HashSet<Integer> times = new HashSet<>();

    /**
     * Sdk 获取秤内存数据监听
     *
     * @param device
     * @param data
     */
    @Override
    public void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData data) {
        LogUtil.logV(TAG, "onReceiveWeightHistoryData() mac:" + device.macAddr + " weight_kg:" + data.weight_kg + " time:" + data.time + " imp:" + data.imp);
        // Times are compared in seconds. A record is dropped if it is more than 3600 seconds ahead
        // of now or earlier than 1483200000. Example: at now=1700000000, time 1700003600 is kept
        // and 1700003601 is dropped.
        long curTime = System.currentTimeMillis() / 1000;
        if ((data.getTime() > curTime + 3600) || data.getTime() < 1483200000) {
            LogUtil.logV(TAG, "onReceiveWeightHistoryData() time out of range   time:" + data.time);
            return;
        }
        // Unlike checkImp, only the impedance is cleared here; the body-composition fields of a
        // history record are kept.
        if (data.imp >= 2000) {
            data.imp = 0;
        }
        // A record is forwarded only when a listener is set, weight_kg is above 0.01 and its time
        // is new. The time is remembered only when forwarded, so a record that arrives while no
        // listener is set can still be delivered later.
        if (this.histroyDelegate != null && data.weight_kg > 0.01 && !times.contains(data.time)) {
            times.add(data.time);
            this.histroyDelegate.onRecHistoryData(device, data);
        }
    }

    /**
     * sdk 固件升级监听.
     *
     * @param device
     * @param status
     * @param percent
     */
    @Override
    public void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent) {
        // Upgrade status and percentage go unchanged to every data listener.
        LogUtil.logV(TAG, "onReceiveUpgradePercent() mac:" + device.getMacAddr() + " icUpgradeStatus:" + status.name() + " percent:" + percent);
        for (WLDMDataDelegate l : dataDelegates
        ) {
            l.onReceiveUpgradePercent(device, status, percent);
        }
    }

    /**
     * sdk 获取设备版本号监听
     *
     * @param device
     * @param deviceInfo
     */
    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo) {
        // Stores the firmware version, hardware version and model on the locally bound DeviceInfo,
        // then notifies data listeners. It returns without notifying anyone when either version is
        // empty, the firmware string starts with a zero byte, the MAC is not bound for the current
        // uid, or no model is known.
        LogUtil.logV(TAG, "onReceiveDeviceInfo()");
        if (device == null || deviceInfo == null) {
            return;
        }
        LogUtil.logV(TAG, "onReceiveDeviceInfo() mac:" + device.getMacAddr() + " FirmwareVer:" + deviceInfo.getFirmwareVer() + " HardwareVer:" + deviceInfo.getHardwareVer());

        if (TextUtils.isEmpty(device.getMacAddr()) || TextUtils.isEmpty(deviceInfo.getFirmwareVer()) || TextUtils.isEmpty(deviceInfo.getHardwareVer())) {
            return;
        }
        // A firmware string whose first byte is 0 is treated as not set.
        byte[] fwData = deviceInfo.getFirmwareVer().getBytes();
        if (fwData != null && fwData.length > 0) {
            if (fwData[0] == 0) return;
        }


        DeviceInfo d = GreenDaoManager.loadDeviceByBindInfoDeviceID(SpHelper.getUid(), device.getMacAddr());
        if (d == null) {
            return;
        }

        // An empty SDK model falls back to the model of the stored product named by the device's
        // product_id.
        String model = deviceInfo.getModel();
        if (TextUtils.isEmpty(model)) {
            if (!TextUtils.isEmpty(d.getProduct_id())) {
                ProductInfo p = GreenDaoManager.loadProductByDeviceId(d.getProduct_id());
                if (p != null) {
                    model = p.getModel();
                }
            }
        }
        if (TextUtils.isEmpty(model)) {
            return;
        }
        d.setFirmware_ver(deviceInfo.getFirmwareVer());
        d.setHardware_ver(deviceInfo.getHardwareVer());
        d.setModel(model);
        // Saved before notifying, so a listener that reads the database sees the new versions.
        GreenDaoManager.saveOrUpdateDevice(d);
        for (WLDMDataDelegate l : dataDelegates
        ) {
            l.onReceiveDeviceInfo(device, deviceInfo);
        }

    }

    /**
     * sdk wifi 配置回调监听.
     *
     * @param device
     * @param configWifiState
     */
    @Override
    public void onReceiveConfigWifiResult(ICDevice device, ICConstant.ICConfigWifiState configWifiState) {
        // Forwarded only when a Wi-Fi listener is set and device is non-null; otherwise the result
        // is dropped without a log.
        if (this.wifiDelegate != null && device != null) {
            LogUtil.logV(TAG, "onReceiveConfigWifiResult() mac:" + device.getMacAddr() + " icConfigWifiState:" + configWifiState.toString());
            this.wifiDelegate.onReceiveDMConfigWifiResult(device, configWifiState);
        }
    }

    /**
     * sdk 获取当前身高尺数据.
     *
     * @param device
     * @param data
     */
    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        // Live ruler readings are not filtered for time or duplicates; every ruler listener gets
        // them, and a listener may unregister during its own callback.
        if (device == null || data == null) {
            return;
        }
        LogUtil.logV(TAG, "onReceiveRulerData() mac:" + device.getMacAddr() + " distance_cm:" + data.distance_cm + " time:" + data.getTime());
        for (WLDMRulerDataDelegate l : rulerData
        ) {
            l.onReceiveRulerData(device, data);
        }
    }

    /**
     * sdk 获取身高尺历史数据.
     *
     * @param device
     * @param data
     */
    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
        if (device == null || data == null) {
            return;
        }
        LogUtil.logV(TAG, "onReceiveRulerHistoryData() mac:" + device.getMacAddr() + " distance_cm:" + data.distance_cm + " time:" + data.getTime());
        // Uses the same time window as weight history: at most 3600 seconds ahead of now and not
        // before 1483200000.
        long curTime = System.currentTimeMillis() / 1000;
        if ((data.getTime() > curTime + 3600) || data.getTime() < 1483200000) {
            LogUtil.logV(TAG, "onReceiveRulerHistoryData() time out of range   time:" + data.getTime());
            return;
        }
        if (timeList == null) {
            timeList = new ArrayList<>();
        }
        // Unlike weight history, the time is remembered before any listener is called and even
        // when none is registered, so such a record is not delivered later.
        if (timeList.contains(String.valueOf(data.time))) {
            return;
        }
        timeList.add(String.valueOf(data.time));
        for (WLDMRulerDataDelegate l : rulerData
        ) {
            l.onReceiveRulerHistoryData(device, data);
        }
    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData centerData) {
        // Left/right balance readings go to data listeners with no filtering apart from the null
        // check.
        if (device == null || centerData == null) {
            return;
        }

        LogUtil.logV(TAG, "onReceiveWeightCenterData() mac:" + device.getMacAddr() + " left_weight_kg:" + centerData.getLeft_weight_kg() + " leftPercent:" + centerData.getLeftPercent() + " right_weight_kg:" + centerData.getRight_weight_kg() + " rightPercent:" + centerData.getRightPercent());
        for (WLDMDataDelegate l : dataDelegates
        ) {
            l.onReceiveWeightCenterData(device, centerData);
        }
    }

    /**
     * sdk 获取秤上 一切换重量单位监听.
     *
     * @param device
     * @param unit
     */
    @Override
    public void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit unit) {
        // A change made on the scale is forwarded only for bound devices whose communication type
        // is not 1; startScan stores 1 for connect-mode devices. Type 1 devices and unbound MACs
        // return here. If the database lookup throws, the check is skipped and processing
        // continues.
        if (device == null || unit == null) {
            return;
        }
        LogUtil.logV(TAG, "onReceiveWeightUnitChanged() mac:" + device.getMacAddr() + " unit:" + unit.name());
        try {
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
            if (bindInfo != null) {
                if (bindInfo.getCommunicationType() == 1) {
                    LogUtil.logV(TAG, "onReceiveWeightUnitChanged()   连接秤不需要切换单位");
                    return;
                }
            } else {
                LogUtil.logV(TAG, "onReceiveWeightUnitChanged()  没有绑定过设备");
                return;
            }
        } catch (Exception e) {

        }
        //两次切换单位之间的时间差不能小于1秒
        if (System.currentTimeMillis() - lastUnitChangedTime < 1000) {
            LogUtil.logV(TAG, "onReceiveWeightUnitChanged() Time out of range time:" + lastUnitChangedTime);
            return;
        }
        // Updated before the language check, so an accepted change still restarts the one-second
        // window even when no listener is told.
        lastUnitChangedTime = System.currentTimeMillis();

        for (WLDMDataDelegate l : dataDelegates) {
            //设置新的单位.
            String language = SPUtils.getInstance().getString("language");
            if (!"ko".equals(language) && !"ja".equals(language))
                l.onReceiveUnit(device, unit);
        }
    }

    /***
     * sdk 获取当前身高尺单位(英制，公制)设置.
     * @param device
     * @param unit
     */
    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
        // Uses the same language filter as weight units but has no one-second check and no binding
        // check.
        if (device == null || unit == null) {
            return;
        }
        LogUtil.logV(TAG, "onReceiveRulerUnitChanged() mac:" + device.getMacAddr() + " unit:" + unit.name());

        for (WLDMRulerDataDelegate l : rulerData) {
            String language = SPUtils.getInstance().getString("language");
            if (!"ko".equals(language) && !"ja".equals(language))
                l.onReceiveRulerUnitChanged(device, unit);
        }
    }

    /***
     * 修改厨房秤单位成功
     * @param device
     * @param unit
     */
    @Override
    public void onReceiveKitchenScaleUnitChanged(ICDevice device, ICConstant.ICKitchenScaleUnit unit) {

    }

    /***
     * 厨房秤数据
     * @param device
     * @param data
     */
    @Override
    public void onReceiveKitchenScaleData(ICDevice device, ICKitchenScaleData data) {

    }

    /***
     * 跳绳历史数据
     * @param device
     * @param data
     */
    @Override
    public void onReceiveHistorySkipData(ICDevice device, ICSkipData data) {

    }

    /***
     * 跳绳实时运动数据
     * @param device
     * @param data
     */
    @Override
    public void onReceiveSkipData(ICDevice device, ICSkipData data) {

    }

    /***
     * 跳绳电量
     * @param device
     * @param battery
     */
    @Override
    public void onReceiveSkipBattery(ICDevice device, int battery) {

    }

    /***
     * sdk 获取当前身高尺测量模式设置.
     * @param device
     * @param measureMode
     */
    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode measureMode) {
        // Measure-mode changes go to every ruler listener without any language filter.
        if (device == null || measureMode == null) {
            return;
        }
        LogUtil.logV(TAG, "onReceiveRulerMeasureModeChanged() mac:" + device.getMacAddr() + " ICRulerMeasureMode:" + measureMode.name());

        for (WLDMRulerDataDelegate l : rulerData) {
            l.onReceiveRulerMeasureModeChanged(device, measureMode);
        }
    }

    /***
     * sdk 测量某一步骤的时候 的数据
     * @param device
     * @param stepData
     * @param data
     */
    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep stepData, Object data) {
        // Normalises the MAC and marks the device connected, as onReceiveWeightData does, for
        // every step.
        if (device == null || stepData == null || data == null) {
            return;
        }
        if (!device.macAddr.contains(":")) {
            device.macAddr = CalcUtil.formatStringToMac(device.macAddr);
        }
        LogUtil.logV(TAG, "onReceiveMeasureStepData()  mac:" + device.getMacAddr() + " ICMeasureStep" + stepData.name());
        // The detailed log line is written only when the payload is an ICWeightData; other
        // payloads still reach the listeners.
        if (data instanceof ICWeightData) {
            ICWeightData weightData = (ICWeightData) data;
            LogUtil.logV(TAG, "onReceiveMeasureStepData() mac:" + device.getMacAddr() +
                    " time:" + weightData.getTime() +
                    " weight_kg:" + weightData.getWeight_kg() +
                    " Bfa:" + weightData.getBfa_type() +
                    " Electrode:" + weightData.getElectrode() +
                    " BMI:" + weightData.getBmi() +
                    " BFR:" + weightData.getBodyFatPercent() +
                    " imp:" + weightData.getImp() +
                    " imp list:" + DataUtil.listToString(weightData.impendences) +
                    " 是否稳定:" + weightData.isStabilized
            );
        }
        this.connectedDevices.add(device.macAddr);
        // Only the MeasureOver step runs checkImp, and it casts the payload without checking its
        // type, so that step's data must be an ICWeightData. Earlier steps reach listeners with
        // their impedance unchanged.
        if (stepData.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            checkImp((ICWeightData) data);
        }
        // Listeners receive the SDK step and the raw payload object, not an app-side copy.
        for (WLDMDataDelegate l : this.dataDelegates
        ) {
            l.onReceiveMeasureStepData(device, stepData, data);
        }
    }


    /**
     * 开启搜索
     *
     * @param delegate
     */
    public void startScan(WLScanDelegate delegate) {
        //这个地方初始化配置文件
        if (configMap == null) {
            // Loaded only while the field is null, so a preference saved later is not picked up
            // unless setConfigMap replaces the map.
            configMap = GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("configMap"));
        }
        // Returns before storing the listener, so an unavailable adapter leaves any earlier scan
        // listener in place.
        if (!isBluetoothAvailable()) {
            Timber.e(TAG + "isBluetoothAvailable: false");
            return;
        }
        this.scanDelegate = delegate;
        LogUtil.logV(TAG, "startScan() start");
        this.getIcDeviceManager().scanDevice((scanDeviceInfo) -> {
            if (scanDeviceInfo == null) {
                return;
            }
            LogUtil.logV(TAG, "startScan() ICScanDeviceDelegate mac:" + scanDeviceInfo.getMacAddr() + " type:" + scanDeviceInfo.getType() + " sub type:" + scanDeviceInfo.getSubType() + " name:" + scanDeviceInfo.getName() + " rssi:" + scanDeviceInfo.getRssi());

            // Skip-rope and kitchen-scale devices are dropped before any conversion and never
            // reach the scan listener.
            if (scanDeviceInfo.getType() == ICConstant.ICDeviceType.ICDeviceTypeSkip) return;
            if (scanDeviceInfo.getType() == ICConstant.ICDeviceType.ICDeviceTypeKitchenScale)
                return;
            DeviceInfo device = new DeviceInfo();
            // An empty advertised name gets a fixed default name; a configMap entry for the
            // advertised name overrides either one.
            if (StringUtils.isEmpty(scanDeviceInfo.getName())) {
                device.setName("icomon");
            } else {
                device.setName(scanDeviceInfo.getName());
            }
            if (configMap != null && configMap.containsKey(scanDeviceInfo.getName())) {
                device.setName(configMap.get(scanDeviceInfo.getName()));
            }
            device.setMac(scanDeviceInfo.getMacAddr());
            device.setRssi(scanDeviceInfo.getRssi());
            // Connect mode and any unrecognised mode store 1, and broadcast stores 0.
            // onReceiveWeightUnitChanged later reads this value from the binding.
            switch (scanDeviceInfo.getCommunicationType()) {
                case ICDeviceCommunicationTypeConnect:
                    device.setCommunication_type(1);
                    break;
                case ICDeviceCommunicationTypeBroadcast:
                    device.setCommunication_type(0);
                    break;
                default:
                    device.setCommunication_type(1);
                    break;
            }

            // The type code is set in three passes: the type switch sets a base code, a sub type
            // can then overwrite it, and two fixed names finally overwrite both. Example: a fat
            // scale with sub type EightElectrode gets 2 here and then 8. Types not listed keep the
            // DeviceInfo default.
            switch (scanDeviceInfo.getType()) {
                case ICDeviceTypeUnKnown:
                    device.setDevice_type(9);
                    break;
                //0 体重秤
                case ICDeviceTypeWeightScale:
                    device.setDevice_type(0);
                    break;
                // 脂肪秤
                case ICDeviceTypeFatScale:
                    // Two fat-scale sub types get code 12 and a fixed model string; other fat
                    // scales get 2.
                    if (scanDeviceInfo.getSubType() == ICConstant.ICDeviceSubType.ICDeviceSubTypeScaleDual) {
                        device.setDevice_type(12);
                        device.setModel("FG300BF");
                    } else if (scanDeviceInfo.getSubType() == ICConstant.ICDeviceSubType.ICDeviceSubTypeColor) {
                        device.setDevice_type(12);
                        device.setModel("FI2107ULB");
                    } else {
                        device.setDevice_type(2);
                    }
                    break;
                //含有温度脂肪秤
                case ICDeviceTypeFatScaleWithTemperature:
                    device.setDevice_type(3);
                    break;
                //厨房秤
                case ICDeviceTypeKitchenScale:
                    device.setDevice_type(6);
                    break;
                //身高尺
                case ICDeviceTypeRuler:
                    device.setDevice_type(4);
                    break;
                //平衡秤
                case ICDeviceTypeBalance:
                    device.setDevice_type(5);
                    break;
                //跳绳
                case ICDeviceTypeSkip:
                    device.setDevice_type(10);
                    break;
                default:
                    break;

            }

            // The null check is needed because a switch on a null enum throws
            // NullPointerException.
            if (scanDeviceInfo.getSubType() != null) {
                switch (scanDeviceInfo.getSubType()) {
                    case ICDeviceSubTypeEightElectrode:
                        device.setDevice_type(8);
                        break;
                    case ICDeviceSubTypeEightElectrode2:
                        device.setDevice_type(16);
                        break;
                    case ICDeviceSubTypeHeight:
                        device.setDevice_type(7);
                        break;
                    case ICDeviceSubTypeScaleDual:
                        device.setDevice_type(12);
                        break;
                }
            }

            //按名称识别 igrip 设备类型.
            if ("igrip".equalsIgnoreCase(scanDeviceInfo.getName())) {
                device.setDevice_type(8);
            }
            if ("igrip2".equalsIgnoreCase(scanDeviceInfo.getName())) {
                device.setDevice_type(16);
            }
            LogUtil.logV(TAG, "startScan() ICScanDeviceDelegate device info mac:" + scanDeviceInfo.getMacAddr() + " config name:" + device.getName() + " Communication_type:" + device.getCommunication_type() + " Device type:" + device.getDevice_type());
            // The listener is read when each result arrives, so results that arrive after stopScan
            // clears it are dropped.
            if (this.scanDelegate != null) {
                this.scanDelegate.onScanResult(device);
            }
        });
    }

    /**
     * 关闭搜索
     */
    public void stopScan() {
        // Does nothing without a scan listener. When Bluetooth is unavailable it returns without
        // stopping the SDK scan and keeps the listener, so a later stopScan can try again.
        if (this.scanDelegate == null) {
            return;
        }
        if (WLDeviceMgr.isBluetoothAvailable()) {
            LogUtil.logV(TAG, "stopScan()");
            this.getIcDeviceManager().stopScan();
            this.scanDelegate = null;
        }
    }

    public void setColorScaleUIItem(DeviceInfo deviceInfo, List<Integer> listShowDataParams) {
        // A null device, an empty MAC or an empty list is ignored. Otherwise the codes go to the
        // scale by MAC through a bare ICDevice, and the result code is only logged.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getMac())
                || listShowDataParams == null || listShowDataParams.size() <= 0) {
            return;
        }
        LogUtil.logV(TAG, "setColorScaleUIItem() deviceInfo mac:" + deviceInfo.getMac() + " listShowDataParams size:" + listShowDataParams.size());
        ICDevice icDevice = new ICDevice();
        icDevice.setMacAddr(deviceInfo.getMac());
        shared().getIcDeviceManager().getSettingManager().setScaleUIItems(icDevice, listShowDataParams, icSettingCallBackCode -> {
            LogUtil.logV(TAG, "setColorScaleUIItem() icSettingCallBackCode:" + icSettingCallBackCode);
        });
    }

    /***
     * 设置身高尺测量单位.
     * @param mac
     * @param htunit
     */
    public void setHeightUint(String mac, int htunit) {
        LogUtil.logV(TAG, "setHeightUint() mac:" + mac + " unit:" + htunit);
        ICDevice device = new ICDevice();
        device.setMacAddr(mac);
        // 0 selects centimetres and every other value selects feet and inches; the result arrives
        // in onCallBack.
        if (htunit == 0) {
            shared().getIcDeviceManager().getSettingManager().setRulerUnit(device, ICConstant.ICRulerUnit.ICRulerUnitCM, this);
        } else {
            shared().getIcDeviceManager().getSettingManager().setRulerUnit(device, ICConstant.ICRulerUnit.ICRulerUnitFtInch, this);
        }
    }

    /**
     * 设置体脂秤测量单位：
     *
     * @param mac
     * @param weightUint
     */
    public void setWeightUint(String mac, int weightUint) {
        LogUtil.logV(TAG, "setWeightUint()  mac:" + mac + " unit:" + weightUint);
        ICDevice device = new ICDevice();
        device.setMacAddr(mac);
        // Only 0 to 3 (kg, jin, lb, st) send a command; any other value sends nothing and produces
        // no callback.
        switch (weightUint) {
            case 0: {
                LogUtil.logV(TAG, "setWeightUint() 设置单位kg");
                shared().getIcDeviceManager().getSettingManager().setScaleUnit(device, ICConstant.ICWeightUnit.ICWeightUnitKg, this);
            }
            break;
            case 1: {
                LogUtil.logV(TAG, "setWeightUint() 设置单位jin");
                shared().getIcDeviceManager().getSettingManager().setScaleUnit(device, ICConstant.ICWeightUnit.ICWeightUnitJin, this);
            }
            break;
            case 2: {
                LogUtil.logV(TAG, "setWeightUint() 设置单位lb");
                shared().getIcDeviceManager().getSettingManager().setScaleUnit(device, ICConstant.ICWeightUnit.ICWeightUnitLb, this);
            }
            break;
            case 3: {
                LogUtil.logV(TAG, "setWeightUint() 设置单位st");
                shared().getIcDeviceManager().getSettingManager().setScaleUnit(device, ICConstant.ICWeightUnit.ICWeightUnitSt, this);
            }
            break;
        }
    }


    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode icSetting) {
        // Shared by the ruler and scale unit commands and only logs, so callers cannot see whether
        // a unit change succeeded.
        LogUtil.logV(TAG, "setWeightOrHeightUnit() icSettingCallBackCode:" + icSetting);
    }


    public void setUserList(AccountInfo account) {
        // Sends at most eight users as the SDK user list. The active sub-user comes first, or an
        // empty User if it is not stored, followed by the account's other sub-users in ascending
        // created_at order. Example: active plus 10 others puts active at index 1 and the seven
        // earliest-created others at 2 to 8.
        if (account == null) {
            return;
        }
        LogUtil.logV(TAG, "setUserList() account:" + account.toString());
        // The same target-direction map as in updateUserInfo, parsed once and shared by every user
        // built below.
        String mString = SpHelper.getString("TargetWeightStatusMap");
        HashMap<String, String> configMap = null;
        if (!StringUtils.isTrimEmpty(mString)) configMap = GsonUtil.jsonToStrMap(mString);
        ICDeviceManager icDeviceManager = WLDeviceMgr.shared().getIcDeviceManager();
        List<ICUserInfo> icUserInfoList = new ArrayList<>();
        User user = GreenDaoManager.loadUser(account.getUid(), account.getActive_suid());
        if (user == null) {
            LogUtil.logV(TAG, "user == null");
            user = new User();
        }
        boolean hasColorScale = OfflineMeasureUsersPackManger.getInstance().hasColorScale(account);

        // Every loaded user needs a non-null created_at, because the comparator calls compareTo on
        // it.
        List<User> copyList = GreenDaoManager.loadUserListWithoutAcSuid(account.getUid(), account.getActive_suid());
        //创建时间排序.
        Collections.sort(copyList, new Comparator<User>() {
            @Override
            public int compare(User firstVal, User secondVal) {
                return firstVal.getCreated_at().compareTo(secondVal.getCreated_at());
            }
        });
        // 默认自己第一个用户
        copyList.add(0, user);
        for (int i = 0; i < copyList.size(); i++) {
            // The break at i > 7 keeps indices 0 to 7, which is eight users.
            if (i > 7) {
                break;
            }
            // Each user's own latest stored weight is looked up by that user's ids, unlike
            // updateUserInfo, which uses the account's active ids.
            WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(copyList.get(i).getUid(), copyList.get(i).getSuid());
            icUserInfoList.add(getSdkUer(i, copyList.get(i), account, configMap, weightInfo, hasColorScale));
        }

        icDeviceManager.setUserList(icUserInfoList);
    }

    /**
     * @param i
     * @param user
     * @param account
     * @param configMap
     * @param weightInfo
     * @param hasColorScale true 家庭版  设置单个用户的icUserInfo.
     * @return
     */

    private ICUserInfo getSdkUer(int i, User user, AccountInfo account, HashMap<String, String> configMap, WeightInfo weightInfo, boolean hasColorScale) {
        // Builds the ICUserInfo for slot i+1. Compared with updateUserInfo, bfaType comes from the
        // account, ruler_unit 1 maps to ICRulerUnitInch, only people_type 1 means sportsman, and
        // impedance is only ever switched off explicitly for weight-only users, otherwise keeping
        // its default.
        ICUserInfo userInfo = new ICUserInfo();
        userInfo.setWeightDirection(0);

        // Same rule as updateUserInfo: only "0" or "1" stored for the sub-user's id changes the
        // default direction 0.
        if (configMap != null) {
            String device = configMap.get(String.valueOf(user.getSuid()));
            if (!StringUtils.isTrimEmpty(device)) {
                if (device.equals("1") || device.equals("0")) {
                    userInfo.setWeightDirection(Integer.parseInt(device));
                }
            }
        }
        if (hasColorScale) {
            if (SpHelper.isUserOnlyWeightMeasure(user.getSuid())) {
                userInfo.enableMeasureImpendence = false;
                userInfo.enableMeasureHr = false;
            } else {
                if (SpHelper.isUserHeartMeasure(user.getSuid())) {
                    userInfo.enableMeasureHr = true;
                } else {
                    userInfo.enableMeasureHr = false;
                }
            }
        }
        userInfo.userId = user.getSuid();
        userInfo.nickName = user.getNickname();
        userInfo.userIndex = i + 1;
        // Defaults to female, and only sex 0 switches to male.
        userInfo.sex = ICConstant.ICSexType.ICSexTypeFemal;
        if (user.getSex() == 0) {
            userInfo.sex = ICConstant.ICSexType.ICSexTypeMale;
        }

        userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        if (user.getPeople_type() == 1) {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        // 先初始化为0，有最近体重时再覆盖.
        userInfo.weight = 0;
        userInfo.targetWeight = user.getTarget_weight();

        // Uses the account's stored type, unlike updateUserInfo, which reads a preference.
        userInfo.bfaType = ICConstant.ICBFAType.valueOf(account.getBfa_type());
        userInfo.height = user.getHeight();
        // The 0 set above stays when there is no record or the stored weight is not positive.
        if (weightInfo != null) {
            if (weightInfo.getWeight_kg() > 0) {
                userInfo.weight = weightInfo.getWeight_kg();
            }
        }

        userInfo.age = CalcAge.getAge(user.getBirthday());
        userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        if (account.getRuler_unit() == 1) {
            userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }

        userInfo.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;

        // Only 0 to 3 set a unit. Other values leave weightUnit at its ICUserInfo default.
        switch (account.getWeight_unit()) {
            case 0:
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
                break;
            case 1:
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitJin;
                break;
            case 2:
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                break;
            case 3:
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                break;
        }
        LogUtil.logV(TAG, "getSdkUer() user :" + userInfo.toString() + " index " + userInfo.userIndex + " target " + userInfo.targetWeight);
        return userInfo;
    }

    public boolean isConnected(ICDevice dv) {
        // dv must be non-null, and the MAC must be in the colon form the callbacks store, or the
        // lookup misses.
        return this.connectedDevices.contains(dv.macAddr);
    }

    public boolean isMacConnected(String mac) {
        // The string is compared as given, so a MAC without colons never matches the stored colon
        // form.
        return this.connectedDevices.contains(mac);
    }

    /**
     * 获取ICDevice 实例
     *
     * @param strMac
     * @return
     */
    public static ICDevice getICDevice(String strMac) {
        // Builds a bare ICDevice with only the MAC set; the MAC is not normalised here.
        ICDevice icDevice = new ICDevice();
        icDevice.setMacAddr(strMac);
        return icDevice;
    }

    /**
     * 配置wifi 信息
     *
     * @param device   设备
     * @param ssid     账号
     * @param password 密码
     */
    public void configWifi(ICDevice device, String ssid, String password) {
        // The callback code is only logged; a null device only suppresses that log line.
        ICDeviceManager.shared().getSettingManager().configWifi(device, ssid, password, (icSettingCallBackCode) -> {
            if (device == null) {
                return;
            }
            LogUtil.logV(TAG, "configWifi() ICSettingCallback mac:" + device.getMacAddr() + " ssid:" + ssid + " icSettingCallBackCode:" + icSettingCallBackCode);
        });
    }

    public WLDMConfigWifiStateDelegate getWifiDelegate() {
        return wifiDelegate;
    }

    public void setWifiDelegate(WLDMConfigWifiStateDelegate wifiDelegate) {
        this.wifiDelegate = wifiDelegate;
    }

    public List<String> getConnectedList() {
        // Returns a copy, so callers can change the list without touching the connected set.
        List<String> list = new ArrayList<>();
        for (String item : this.connectedDevices
        ) {
            list.add(item);
        }
        return list;
    }


    /**
     * 销毁方法.
     */
    private void destroy() {
        // Shuts down the SDK and clears isInit, so a later initWithContext runs SDK setup again;
        // getIcDeviceManager would otherwise fetch the shared manager without registering the
        // delegate.
        if (this.icDeviceManager != null) {
            this.icDeviceManager.deInit();
        }
        this.icDeviceManager = null;
        this.isInit = false;
    }
}
