// Stand-in for the scale/ruler device SDK (cn.icomon.icdevicemanager), which is not served. It has
// no radio: it keeps the delegate, the user list and the added devices, answers the add, remove
// and setting callbacks, and scans without finding anything unless a scan result is handed to it
// (deliverScanResult). A device's readings are handed to it the same way (deliverReading): it
// fills in the body-composition figures for the current user and passes them to the delegate.
// Callbacks arrive on the main thread, after the call that caused them returns.
package cn.icomon.icdevicemanager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig;

public class ICDeviceManager {

    public interface ICScanDeviceDelegate {
        void onScanResult(ICScanDeviceInfo deviceInfo);
    }

    public interface ICAddDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICAddDeviceCallBackCode code);
    }

    public interface ICRemoveDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICRemoveDeviceCallBackCode code);
    }

    private static final String VERSION = "stand-in";
    private static ICDeviceManager instance;

    private final ICDeviceManagerSettingManager settingManager = new ICDeviceManagerSettingManager(this);
    private final ICBodyFatAlgorithmsManager algorithmsManager = new ICBodyFatAlgorithmsManager();
    /** Added devices by MAC, in the order they were added. */
    private final Map<String, ICDevice> devices = new LinkedHashMap<>();
    private ICDeviceManagerDelegate delegate;
    private ICDeviceManagerConfig config;
    private boolean init;
    private ICUserInfo userInfo;
    private List<ICUserInfo> userList = new ArrayList<>();
    private ICScanDeviceDelegate scanDelegate;

    public static synchronized ICDeviceManager shared() {
        if (instance == null) {
            instance = new ICDeviceManager();
        }
        return instance;
    }

    public String version() {
        return VERSION;
    }

    public void setDelegate(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Succeeds when the config carries a context. The delegate then hears the outcome and, on
     * success, whether the phone's Bluetooth is on.
     */
    public void initMgrWithConfig(ICDeviceManagerConfig config) {
        this.config = config;
        this.init = config != null && config.context != null;
        final boolean success = this.init;
        post(() -> {
            if (delegate == null) {
                return;
            }
            delegate.onInitFinish(success);
            if (success) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                boolean on = adapter != null && adapter.isEnabled();
                delegate.onBleState(on ? ICConstant.ICBleState.ICBleStatePoweredOn : ICConstant.ICBleState.ICBleStatePoweredOff);
            }
        });
    }

    public void deInit() {
        this.init = false;
        this.scanDelegate = null;
        this.devices.clear();
    }

    public boolean isSupportBLE(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public void updateUserInfo(ICUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ICUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserList(List<ICUserInfo> userList) {
        this.userList = userList == null ? new ArrayList<>() : new ArrayList<>(userList);
    }

    public List<ICUserInfo> getUserList() {
        return new ArrayList<>(userList);
    }

    public void addDevices(List<ICDevice> list, ICAddDeviceCallBack callBack) {
        if (list == null) {
            return;
        }
        for (ICDevice device : list) {
            if (device == null || device.getMacAddr() == null) {
                continue;
            }
            ICConstant.ICAddDeviceCallBackCode code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndExist;
            if (!devices.containsKey(device.getMacAddr())) {
                devices.put(device.getMacAddr(), device);
                code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess;
            }
            if (callBack != null) {
                final ICConstant.ICAddDeviceCallBackCode result = code;
                post(() -> callBack.onCallBack(device, result));
            }
        }
    }

    public void removeDevices(List<ICDevice> list, ICRemoveDeviceCallBack callBack) {
        if (list == null) {
            return;
        }
        for (ICDevice device : list) {
            if (device == null || device.getMacAddr() == null) {
                continue;
            }
            ICConstant.ICRemoveDeviceCallBackCode code = devices.remove(device.getMacAddr()) != null
                    ? ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeSuccess
                    : ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndNotExist;
            if (callBack != null) {
                post(() -> callBack.onCallBack(device, code));
            }
        }
    }

    public List<ICDevice> getAddedDevices() {
        return new ArrayList<>(devices.values());
    }

    public void scanDevice(ICScanDeviceDelegate delegate) {
        this.scanDelegate = delegate;
    }

    public void stopScan() {
        this.scanDelegate = null;
    }

    /** Hands a found device to the scan under way, as a radio would; ignored when none is. */
    public void deliverScanResult(ICScanDeviceInfo info) {
        final ICScanDeviceDelegate current = scanDelegate;
        if (current != null && info != null) {
            post(() -> current.onScanResult(info));
        }
    }

    /**
     * Hands a scale's live reading to the SDK, as its radio would: the delegate hears it with the
     * figures worked out (ICBodyFatAlgorithmsManager) from its weight and impedance(s) for the
     * user set with updateUserInfo, measured with that user's algorithm unless the reading names
     * one. Ignored when no delegate is set.
     */
    public void deliverReading(ICDevice device, ICWeightData data) {
        final ICWeightData reading = withFigures(data);
        post(() -> {
            if (delegate != null) {
                delegate.onReceiveWeightData(device, reading);
            }
        });
    }

    /**
     * A reading kept in the scale's memory is handed on with its weight, time and impedances (the
     * app works its figures out itself), measured with the user's algorithm unless it names one.
     */
    public void deliverReading(ICDevice device, ICWeightHistoryData data) {
        if (data != null && data.bfa_type == null && userInfo != null) {
            data.bfa_type = userInfo.bfaType;
        }
        post(() -> {
            if (delegate != null) {
                delegate.onReceiveWeightHistoryData(device, data);
            }
        });
    }

    /** A step of a measurement: a reading it carries gets its figures as a live reading does. */
    public void deliverReading(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        final Object reading = data instanceof ICWeightData ? withFigures((ICWeightData) data) : data;
        post(() -> {
            if (delegate != null) {
                delegate.onReceiveMeasureStepData(device, step, reading);
            }
        });
    }

    private ICWeightData withFigures(ICWeightData data) {
        ICWeightData reading = algorithmsManager.reCalcBodyFatWithWeightData(data, userInfo);
        if (reading != null && reading.bfa_type == null && userInfo != null) {
            reading.bfa_type = userInfo.bfaType;
        }
        return reading;
    }

    /** MACs of the devices a firmware upgrade is being sent to. */
    private final java.util.Set<String> upgrading = new java.util.HashSet<>();

    /**
     * The device takes any readable firmware file: the delegate hears the upgrade under way with
     * the percent of the file sent after each of up to ten parts, one a main-thread turn, then its
     * success. An unreadable or empty file fails as invalid.
     */
    public void upgradeDevice(ICDevice device, String filePath) {
        long size = filePath == null || !new File(filePath).canRead() ? 0 : new File(filePath).length();
        if (size == 0) {
            post(() -> {
                if (delegate != null) {
                    delegate.onReceiveUpgradePercent(device, ICConstant.ICUpgradeStatus.ICUpgradeStatusFailFileInvalid, 0);
                }
            });
            return;
        }
        upgrading.add(device.getMacAddr());
        sendPart(device, size, 0);
    }

    private void sendPart(ICDevice device, long size, long sent) {
        post(() -> {
            if (!upgrading.contains(device.getMacAddr())) {
                return;
            }
            long now = Math.min(size, sent + (size + 9) / 10);
            if (delegate != null) {
                delegate.onReceiveUpgradePercent(device, ICConstant.ICUpgradeStatus.ICUpgradeStatusUpgrading, (int) (now * 100 / size));
            }
            if (now < size) {
                sendPart(device, size, now);
                return;
            }
            upgrading.remove(device.getMacAddr());
            if (delegate != null) {
                delegate.onReceiveUpgradePercent(device, ICConstant.ICUpgradeStatus.ICUpgradeStatusSuccess, 100);
            }
        });
    }

    /** Stops the upgrade under way on the device: no further part is sent, the delegate hears no more. */
    public void stopUpgradeDevice(ICDevice device) {
        upgrading.remove(device.getMacAddr());
    }

    /** The folder for log files, under the app's files folder; empty before init. */
    public String getLogPath() {
        if (config == null || config.context == null) {
            return "";
        }
        File dir = new File(config.context.getFilesDir(), "icdevicemanager/log");
        dir.mkdirs();
        return dir.getPath();
    }

    public ICDeviceManagerSettingManager getSettingManager() {
        return settingManager;
    }

    public ICBodyFatAlgorithmsManager getBodyFatAlgorithmsManager() {
        return algorithmsManager;
    }

    boolean isInit() {
        return init;
    }

    boolean isAdded(String mac) {
        return mac != null && devices.containsKey(mac);
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
