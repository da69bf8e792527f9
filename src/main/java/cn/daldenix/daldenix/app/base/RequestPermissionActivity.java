/*
 * Base activity that walks the user through the prerequisites for connecting to a device, in a
 * fixed order: fine-location permission, then Bluetooth switched on, then GPS where GpsUtils
 * reports it is needed. requestConnectPermissions stores a caller name and listener and starts
 * requestConnectPermissionsInside, which finds the first missing prerequisite, asks for it, and
 * runs again when the answer arrives through the RxPermissions callback, onActivityResult
 * (Bluetooth) or onRestart (return from the GPS help screen). Once everything passes, the
 * listener's onGranter fires; a refusal or completion clears the stored name and listener. The
 * Bluetooth and GPS callbacks act only while the stored name equals this instance's simple class
 * name.
 */
package cn.daldenix.daldenix.app.base;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import cn.daldenix.daldenix.app.utils.GpsUtils;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.ui.fragment.GpsHelpActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 动态请求权限，检查和打开蓝牙
 */
public class RequestPermissionActivity extends SupportActivity {

    /**
     * Result codes of checkConnectPermission; only YOU_CAN_CONNECT means every prerequisite holds,
     * the negative values name the first one missing.
     */
    public static final int YOU_CAN_CONNECT = 200;
    public static final int NO_LOCATION_PERMISSION = -2;
    public static final int NO_BLUETOOTH_OPEN = -3;
    public static final int NO_GPS_OPEN = -4;

    protected RxPermissions rxPermissions;
    /**
     * Request code that onActivityResult matches to recognise the answer to the enable-Bluetooth
     * system dialog.
     */
    private final static int REQ_CODE_BLUETOOTH = 666;
    private OnRequestConnectPermissionListener onRequestConnectPermissionListener;

    //是否是打开蓝牙或GPS请求
    private boolean isRequestBlueTooth = false;
    private boolean isRequestOpenGPS = false;
    /**
     * Simple class name of the activity that started the current request; isRequestActivity
     * compares it with getClass().getSimpleName(), so a subclass must pass its own simple name or
     * the resume callbacks are ignored.
     */
    private String strRequestActivityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per instance in onCreate, so requestConnectPermissions must not be called
        // before onCreate has run.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
    }

    /**
     * 对外提供的检查权限接口
     */
    public void requestConnectPermissions(String strRequestActivityName, OnRequestConnectPermissionListener onRequestConnectPermissionListener) {
        // Name and listener must be stored before the chain starts, because the resume callbacks
        // and the final onGranter read them.
        this.strRequestActivityName = strRequestActivityName;
        this.onRequestConnectPermissionListener = onRequestConnectPermissionListener;
        requestConnectPermissionsInside();
    }

    /**
     * 递归检测连接设备所需权限
     */
    private void requestConnectPermissionsInside() {
        // Each pass handles one missing prerequisite and re-enters after it is granted, so with
        // all three missing the method runs four times: location, Bluetooth, GPS, then the success
        // branch.
        int resultCode = checkConnectPermission();
        if (resultCode == NO_LOCATION_PERMISSION) {
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            // Device manager is initialised as soon as location is granted, before
                            // the Bluetooth and GPS checks continue.
                            WLDeviceMgr.shared().initWithContext(this);
                            requestConnectPermissionsInside();
                        } else {
                            clearRequest();
                        }
                    });
        } else if (resultCode == NO_BLUETOOTH_OPEN) {
            // Result returns through onActivityResult with REQ_CODE_BLUETOOTH.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQ_CODE_BLUETOOTH);
            isRequestBlueTooth = true;
        } else if (resultCode == NO_GPS_OPEN) {
            // GPS is handled by a separate help screen rather than a result request; returning
            // from it triggers onRestart, which re-checks GPS.
            Intent intent = new Intent(this, GpsHelpActivity.class);
            intent.putExtra("isGps", true);
            ActivityUtils.startActivity(intent);
            isRequestOpenGPS = true;
        }
        else {
            // All checks passed: notify once, then clear so a later callback cannot fire the
            // listener again.
            if (onRequestConnectPermissionListener != null) {
                onRequestConnectPermissionListener.onGranter();
            }
            clearRequest();
        }
    }

    public int checkConnectPermission() {
        // Order matters: a missing location permission is reported even when Bluetooth and GPS are
        // also off, so the user is prompted one step at a time.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return NO_LOCATION_PERMISSION;
        } else if (!isBleEnabled()) {
            return NO_BLUETOOTH_OPEN;
        } else if (!checkOpenGps()) {
            return NO_GPS_OPEN;
        } else {
            return YOU_CAN_CONNECT;
        }
    }

    private boolean checkOpenGps() {
        // Passes when GpsUtils says GPS is not needed at all, or when it is needed and already on.
        return !GpsUtils.needOpenGps() || GpsUtils.isOPen(this);
    }


    protected boolean isBleEnabled() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // A device with no Bluetooth adapter counts as disabled, so checkConnectPermission returns
        // NO_BLUETOOTH_OPEN.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // Ignore restarts unless this instance owns an active request.
        if (!isRequestActivity()) {
            return;
        }

        // After the GPS screen closes, continue the chain if GPS is now satisfied, otherwise
        // abandon the request; the flag is cleared either way.
        if (isRequestOpenGPS) {
            if (checkOpenGps()) {
                requestConnectPermissionsInside();
            } else {
                clearRequest();
            }
            isRequestOpenGPS = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (!isRequestActivity()) {
            return;
        }

        // Chain continues only for the Bluetooth request code with RESULT_OK while a Bluetooth
        // request is pending; any other result, including a user refusal, clears the request.
        if (requestCode == REQ_CODE_BLUETOOTH && resultCode == RESULT_OK && isRequestBlueTooth) {
            requestConnectPermissionsInside();
        } else {
            clearRequest();
        }

        isRequestBlueTooth = false;
    }


    /**
     * Drops the listener and caller name so isRequestActivity turns false and no further callback
     * resumes the chain.
     */
    private void clearRequest() {
        onRequestConnectPermissionListener = null;
        strRequestActivityName = null;
    }

    private boolean isRequestActivity() {
        // False when no request is active (null or empty name) or when the stored name belongs to
        // another activity class.
        return !TextUtils.isEmpty(strRequestActivityName) && strRequestActivityName.equals(getClass().getSimpleName());
    }


    public interface OnRequestConnectPermissionListener {
        void onGranter();
    }

}
