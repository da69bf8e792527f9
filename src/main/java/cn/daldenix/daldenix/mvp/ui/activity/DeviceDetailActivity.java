/*
 * Shows and manages one bound device, taken from the "bindInfo" intent extra. initData reads the
 * local database records to fill in the name, the MAC or SN, the model and the icon, shows an
 * algorithm picker for Korean-language users of certain devices, and asks the presenter for OTA
 * data. onReceiveDeviceInfo repeats that firmware lookup with the versions the connected device
 * reports. Clicks can delete the binding, rename the device, open AP setup, start a measurement or
 * open the firmware upgrade, and the presenter's delete and rename results arrive in
 * onOperationSuccess. old_firmware_ver, new_firmware_ver and ota_path are written by both version
 * lookups and read by the firmware click, and the WLDeviceMgr delegate registration made in
 * initData is undone in onDestroy.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.daldenix.daldenix.app.constant.DeviceType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDMDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.UserSettingEntity;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ap.ApSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view callbacks, most of which are empty here, and WLDMDataDelegate,
 * so it gets device-manager events only while it is registered between initData and onDestroy.
 */
public class DeviceDetailActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View, WLDMDataDelegate {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.device_img)
    AppCompatImageView deviceImg;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.device_edit)
    AppCompatImageView deviceEdit;
    @BindView(R.id.device_name)
    AppCompatTextView deviceName;
    @BindView(R.id.device_mac)
    AppCompatTextView deviceMac;
    @BindView(R.id.ap_setting)
    AppCompatButton apSetting;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.device_mode)
    AppCompatTextView deviceModel;
    @BindView(R.id.go_measure)
    AppCompatButton goMeasure;
    @BindView(R.id.device_guide)
    AppCompatTextView deviceGuide;
    @BindView(R.id.num_or_mac_tv)
    AppCompatTextView numOrMac;
    @BindView(R.id.firmware_ver_tv)
    AppCompatTextView firmware_ver_tv;
    @BindView(R.id.firmware_ver_value)
    AppCompatTextView firmware_ver_value;
    @BindView(R.id.firmware_red_point)
    AppCompatImageView firmware_red_point;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.device_detail_bfa_root)
    ConstraintLayout deviceDetailBfaRoot;
    @BindView(R.id.device_detail_bfa_name)
    AppCompatTextView deviceDetailBfaName;
    @BindView(R.id.device_detail_bfa_name_value)
    AppCompatTextView deviceDetailBfaNameValue;
    @BindView(R.id.device_bfa_edit)
    AppCompatImageView deviceBfaEdit;

    /**
     * Built on the first rename click and reused after that, so its input callback and buttons are
     * created only once per activity.
     */
    private MaterialDialog mDialog;
    /**
     * Holds the two picker labels that initBfaSelector fills in. The picked index, 0 or 1, chooses
     * the first or second stored value in the selection listener.
     */
    private ArrayList<String> bfaData;
    /**
     * Set by the dialog's input callback to the trimmed text, and read when confirm is pressed.
     */
    private String inputDevName;
    /**
     * Comes from the launching intent. Almost every method here dereferences it, so the activity
     * needs the "bindInfo" extra.
     */
    private BindInfo bindInfo;
    private OptionsPickerView<String> changeBfaPv;
    /**
     * The firmware version as read from the database or the device, before the NUL check. The
     * firmware click compares it with new_firmware_ver.
     */
    private String old_firmware_ver;
    /**
     * Starts as the cached last remote firmware from the database, and the presenter's OTA
     * response replaces it.
     */
    private String new_firmware_ver;
    /**
     * Sent to FirmwareActivity together with both versions.
     */
    private String ota_path;
    /**
     * Maps each device id to a stored algorithm value, parsed from the "DevBfaMap" preference. It
     * is loaded only in the Korean-language branch of initData.
     */
    private HashMap<String, String> bfaMap;

    /**
     * The measure click clears this, so onDestroy leaves the type 7 device registered in
     * WLDeviceMgr after this screen closes.
     */
    private boolean removeHeightRulerOnDestroy = true;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection supplies mPresenter, and DeviceModule gets this activity as its view.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build().inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // setTheme only affects views inflated after the call, so it runs before the layout id is
        // returned.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_device_detail;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        bindInfo = getIntent().getParcelableExtra("bindInfo");
        int themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText("device_info", this, R.string.device_info));
        apSetting.setText(ViewUtil.getTransText("ap_setting", this, R.string.ap_setting));
        deviceModel.setText(ViewUtil.getTransText("devie_model_key", this, R.string.devie_model_key));
        apSetting.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(5)));
        name.setText(ViewUtil.getTransText("hint_edit_device_name", this, R.string.hint_edit_device_name));
        firmware_ver_tv.setText(ViewUtil.getTransText("key_firmware_version", this, R.string.key_firmware_version));
        goMeasure.setText(ViewUtil.getTransText("key_go_measure", this, R.string.key_go_measure));
        goMeasure.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        toolBarImg.setImageResource(R.drawable.delete);
        toolBarImg.setVisibility(View.VISIBLE);
        // With no local device record, or one without a product id, the screen falls back to the
        // binding's own name and MAC, hides AP setting, and picks the icon by bind type alone.
        DeviceInfo deviceInfo = GreenDaoManager.loadDeviceByDeviceId(bindInfo.getDevice_id());
        if (deviceInfo == null || StringUtils.isEmpty(deviceInfo.getProduct_id())) {
            deviceName.setText(bindInfo.getRemark_name());
            deviceMac.setText(bindInfo.getMac());
            apSetting.setVisibility(View.GONE);
            if (bindInfo.getType() == 4) {
                setDeviceLogo(bindInfo.getName(), R.drawable.icon_ruler, themeColor);
            } else if (bindInfo.getType() == 7) {
                // Only the exact name "Kyranno" gets the dinosaur drawable. Any other name, null
                // included, gets the astronaut, because equals on the literal returns false for
                // null.
                int nResourceId = "Kyranno".equals(bindInfo.getName()) ? R.drawable.icon_small_dinosaur : R.drawable.icon_small_astronaut;
                setDeviceLogo(bindInfo.getName(), nResourceId, themeColor);
            } else {
                setDeviceLogo(bindInfo.getName(), R.drawable.icon_my_device_activity, themeColor);
            }
        } else {
            // When a product record exists, its model goes on a new line under the translated
            // label already in the view, e.g. "label\nmodel".
            ProductInfo productInfo = GreenDaoManager.loadProductByDeviceId(deviceInfo.getProduct_id());
            if (productInfo != null) {
                deviceModel.setVisibility(View.VISIBLE);
                String strModel = deviceModel.getText().toString() + "\n"
                        + productInfo.getModel();
                deviceModel.setText(strModel);
            }
            // In this branch the identifier row shows the SN instead of the MAC.
            numOrMac.setText("SN");
            deviceMac.setText(deviceInfo.getSn());
            deviceName.setText(bindInfo.getRemark_name());

            // The icon follows the device type derived from the binding, and types not listed use
            // the generic device icon. setDeviceLogo can still replace any of these with a
            // customer icon URL.
            DeviceType deviceType = DataUtil.getDevType(bindInfo);
            if (deviceType.equals(DeviceType.Device_Ruler)) {
                setDeviceLogo(bindInfo.getName(), R.drawable.icon_ruler, themeColor);
            } else if (deviceType.equals(DeviceType.Device_1905)) {
                setDeviceLogo(bindInfo.getName(), R.drawable.icon_1905, themeColor);
            } else if (deviceType.equals(DeviceType.Device_1901)) {
                setDeviceLogo(bindInfo.getName(), R.drawable.icon_1901, themeColor);
            } else if (deviceType.equals(DeviceType.Device_1913)) {
                setDeviceLogo(bindInfo.getName(), R.drawable.icon_1913, themeColor);
            } else if (deviceType.equals(DeviceType.Device_Ble_Wifi)) {
                setDeviceLogo(bindInfo.getName(), R.drawable.icon_blue_wifi, themeColor);
            } else {
                setDeviceLogo(bindInfo.getName(), R.drawable.icon_my_device_activity, themeColor);
            }
        }


        // The algorithm row shows only when the language string contains "ko" and the binding is
        // type 8 or is named "T8." or "T8". In every other case the row is hidden.
        String lang = SpHelper.getLanguage();
        if (lang.contains("ko")) {
            bfaMap = GsonUtil.jsonToStrMap(SpHelper.getString("DevBfaMap"));
            if (bindInfo.getType() == 8 || "T8.".equals(bindInfo.getName()) || "T8".equals(bindInfo.getName())) {
                deviceDetailBfaNameValue.setText(DataUtil.getBfaDisplayName(bfaMap, bindInfo, this));
                deviceDetailBfaName.setText(ViewUtil.getTransText("key_algorithm", DeviceDetailActivity.this, R.string.key_algorithm));
                initBfaSelector();
                deviceDetailBfaRoot.setVisibility(View.VISIBLE);
            } else {
                deviceDetailBfaRoot.setVisibility(View.GONE);
            }
        } else {
            deviceDetailBfaRoot.setVisibility(View.GONE);
        }
        // The firmware check runs only for non-Korean languages with a local device record. A
        // missing MAC falls back to the binding's MAC, and a missing model falls back to the
        // product record.
        if (deviceInfo != null && !lang.contains("ko")) {
            String mac = deviceInfo.getMac();
            if (mac == null) {
                mac = bindInfo.getMac();
            }
            String model = deviceInfo.getModel();
            if (model == null && !StringUtils.isEmpty(deviceInfo.getProduct_id())) {
                ProductInfo product = GreenDaoManager.loadProductByDeviceId(deviceInfo.getProduct_id());
                if (product != null) {
                    model = product.getModel();
                }
            }
            String cur_firmware_version = deviceInfo.getFirmware_ver();
            old_firmware_ver = deviceInfo.getFirmware_ver();
            String hardware_version = deviceInfo.getHardware_ver();
            // All four values must be non-null and the type must not be 12. If not, this block is
            // skipped and no OTA request is sent.
            if (mac != null && model != null && cur_firmware_version != null && hardware_version != null && (bindInfo.getType() != 12)) {
                new_firmware_ver = deviceInfo.getLast_remote_firmware();
                // The red dot is set from cached data before the network answers. For example,
                // current "1.1" against cached "1.2" shows it, while a null cached version hides
                // it.
                firmware_red_point.setVisibility(new_firmware_ver != null && !cur_firmware_version.equals(new_firmware_ver) ? View.VISIBLE : View.GONE);
                ota_path = deviceInfo.getLast_ota_path();
                // a firmware version starting with a NUL byte counts as empty
                byte[] by = cur_firmware_version.getBytes();
                // The NUL check clears only the local copy, so old_firmware_ver keeps the raw
                // string.
                if (by != null && by.length > 0) {
                    if (by[0] == 0) {
                        cur_firmware_version = "";
                    }
                }
                // Only a non-empty version makes the firmware row visible, and nothing here hides
                // it again.
                if (!cur_firmware_version.isEmpty()) {
                    findViewById(R.id.firmware_item).setVisibility(View.VISIBLE);
                }
                firmware_ver_value.setText(cur_firmware_version);
                // The lambda needs an effectively final copy of the version, which may have been
                // cleared.
                String finalCur_firmware_version = cur_firmware_version;
                // The callback overwrites new_firmware_ver and ota_path. The dot then compares
                // against the local copy, so a null version in the response shows the dot, because
                // equals(null) is false.
                mPresenter.getOtaUrl(deviceInfo.getName(), mac, model, cur_firmware_version, hardware_version, response -> {
                    new_firmware_ver = response.getFirmware_ver();
                    firmware_red_point.setVisibility(finalCur_firmware_version.equals(new_firmware_ver) ? View.GONE : View.VISIBLE);
                    ota_path = response.getOta_path();
                });
            }
        }
        // Registration is paired with removeDataDelegate in onDestroy. For type 7, a device
        // carrying only the MAC is also added to the manager while this screen is open.
        WLDeviceMgr.shared().addDataDelegate(this);
        if (bindInfo.getType() == 7) {
            ICDevice icDevice = new ICDevice();
            icDevice.setMacAddr(bindInfo.getMac());
            WLDeviceMgr.shared().addDevice(icDevice);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the type 7 device added in initData, unless the measure click cleared the flag,
        // in which case the device stays registered.
        if ((bindInfo.getType() == 7) && removeHeightRulerOnDestroy) {
            ICDevice icDevice = new ICDevice();
            icDevice.setMacAddr(bindInfo.getMac());
            WLDeviceMgr.shared().removeDevice(icDevice);
        }
        WLDeviceMgr.shared().removeDataDelegate(this);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.device_edit, R.id.ap_setting, R.id.go_measure,R.id.firmware_item,R.id.tool_bar_img,R.id.device_bfa_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Types 0 and 1 also set the no-BFR tip preference to false before the unbind request.
            // The local cleanup runs later, in onOperationSuccess with type 15.
            case R.id.tool_bar_img:
                if (bindInfo.getType() == 0 || bindInfo.getType() == 1) {
                    SpHelper.showNoBfrTips(false);
                }
                mPresenter.delbind(SpHelper.getToken(), bindInfo.getDevice_id());
                break;
            case R.id.back:
                finish();
                break;
            case R.id.device_bfa_edit:
                // changeBfaPv is built only by initBfaSelector, which initData calls just in the
                // Korean-language branch for matching devices.
                changeBfaPv.show();
                break;
            case R.id.device_edit:
                // On later clicks the same dialog is shown again, and inputDevName keeps its last
                // value.
                if (mDialog == null) {
                    String transText = ViewUtil.getTransText("hint_edit_device_name", this, R.string.hint_edit_device_name);
                    MaterialDialog imputDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                    // The callback stores the trimmed text in inputDevName, and the confirm
                    // handler checks it.
                    imputDialog = DialogInputExtKt.input(imputDialog, transText, null, null, null, 1, 20, true, false, (materialDialog, charSequence) -> {
                        inputDevName = charSequence.toString().trim();
                        return null;
                    });

                    mDialog = imputDialog.title(null, ViewUtil.getTransText("edit_device_name", this, R.string.edit_device_name))
                            .positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm), materialDialog -> {
                                // A name is accepted only if it has 2 to 20 characters after
                                // trimming. For example, "A " trims to "A", so the tip toast shows
                                // and nothing is saved. isTrimEmpty also covers null.
                                if (StringUtils.isTrimEmpty(inputDevName) || inputDevName.length() < 2 || inputDevName.length() > 20) {
                                    ToastUtils.showShort(ViewUtil.getTransText("alert_tips5", this, R.string.alert_tips5));
                                } else {
                                    // The binding, the local database and the screen are updated
                                    // before the server request, without waiting for its result.
                                    bindInfo.setRemark_name(inputDevName);
                                    GreenDaoManager.updateDevName(bindInfo.getDevice_id(), inputDevName);
                                    deviceName.setText(bindInfo.getRemark_name());
                                    mPresenter.modifyname(SpHelper.getToken(), inputDevName, bindInfo.getDevice_id());
                                }
                                return null;
                            })
                            .negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), null);
                }
                mDialog.show();
                break;
            case R.id.ap_setting:
                // Passes the binding under the key "bind" and closes this screen.
                Intent intentToNetSetting = new Intent(this, ApSettingActivity.class);
                intentToNetSetting.putExtra("bind", bindInfo);
                ActivityUtils.startActivity(intentToNetSetting);
                finish();
                break;
            case R.id.go_measure:
                // The event carries the bind type and the MAC as its extra. The flag is cleared
                // before finish, so onDestroy does not remove the type 7 device.
                requestConnectPermissions(TAG,() -> {
                    EventBus.getDefault().post(new MessageEvent(891, bindInfo.getType()).setExtra(bindInfo.getMac()));
                    removeHeightRulerOnDestroy = false;
                    DeviceDetailActivity.this.finish();
                });

                break;
            case R.id.firmware_item: {
                // If Bluetooth is off, the system is asked to enable it with request code 998, and
                // the click stops here.
                if (!WLDeviceMgr.isBluetoothAvailable()) {
                    //打开蓝牙
                    //noinspection deprecation
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 998);
                    return;
                }

                // A temporary ICDevice with only the MAC is enough for the connection check.
                ICDevice tmpDevice = new ICDevice();
                tmpDevice.setMacAddr(bindInfo.getMac());

                if (!WLDeviceMgr.shared().isConnected(tmpDevice)) {
                    ToastUtils.showShort(ViewUtil.getTransText("key_device_not_connected",this,R.string.key_device_not_connected));
                    return;
                }
                // No upgrade starts until both versions are known. Equal strings, e.g. "1.0.3" and
                // "1.0.3", only show the latest-version toast.
                if ((old_firmware_ver == null) || (new_firmware_ver == null)) {
                    return;
                }
                if (old_firmware_ver.equals(new_firmware_ver)) {
                    ToastUtils.showShort(ViewUtil.getTransText("key_latest_version",this,R.string.key_latest_version));
                    return;
                }
                // The upgrade screen gets the binding, both versions and the OTA path read from
                // the fields at click time.
                Intent firmwareUpgradeIntent = new Intent(DeviceDetailActivity.this, FirmwareActivity.class);
                firmwareUpgradeIntent.putExtra("bindInfo", bindInfo);
                firmwareUpgradeIntent.putExtra("old_firmware_ver", old_firmware_ver);
                firmwareUpgradeIntent.putExtra("new_firmware_ver", new_firmware_ver);
                firmwareUpgradeIntent.putExtra("ota_path", ota_path);
                ActivityUtils.startActivity(firmwareUpgradeIntent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // Maps the presenter's loading signal to the base activity's loading view.
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int type) {
        // Type 14 only shows a success toast. Type 15 removes the binding locally and closes the
        // screen.
        if(type == 14){
            ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
        }else if(type == 15){
            ICDevice device = new ICDevice();
            device.setMacAddr(bindInfo.getMac());
            DeviceInfo deviceInfo = GreenDaoManager.loadDeviceByDeviceId(bindInfo.getDevice_id());
            // A device record whose SN is exactly 12 characters is also removed from the
            // per-account map through operateBlueWifiDeviceMap.
            if(deviceInfo != null && deviceInfo.getSn() != null && (deviceInfo.getSn().length() == 12)){
                operateBlueWifiDeviceMap(true);
            }
            // A binding with a MAC is removed from WLDeviceMgr by that MAC. Otherwise a record
            // with a 12-character SN is removed by its BLE MAC. If neither applies, nothing is
            // removed.
            if (!StringUtils.isEmpty(bindInfo.getMac())) {//如果是蓝牙设备
                WLDeviceMgr.shared().removeDevice(device);
            }else if(deviceInfo != null && deviceInfo.getSn() != null && (deviceInfo.getSn().length() == 12)){
                device.setMacAddr(deviceInfo.getMac_ble());
                WLDeviceMgr.shared().removeDevice(device);
            }
            DeviceType deviceType = DataUtil.getDevType(bindInfo);
            // For the video device type, the stored user setting entity is deleted too.
            if(deviceType.equals(DeviceType.Device_Video)){
                UserSettingEntity entity = DataUtil.getSettingInfo();
                if (entity != null) {
                    GreenDaoManager.delSetting(entity.getKeyId());
                }
            }
            // The binding row is deleted by its key id, and no further network call is made.
            GreenDaoManager.delBindDevice(bindInfo.getKeyId());
            // If the deleted binding's name matches the last customer bind device, that preference
            // is cleared and event 87 is posted.
            if (!TextUtils.isEmpty(bindInfo.getName()) && bindInfo.getName().equals(SpHelper.getLastCustomerBindDevice())) {
                SpHelper.putLastCustomerBindDevice("");
                EventBus.getDefault().post(new MessageEvent(87, -1L));
            }
            ToastUtils.showShort(ViewUtil.getTransText("delete_succeseful", this, R.string.delete_succeseful));
            finish();
        }

    }

    /**
     * Does nothing unless an account with a uid is loaded. The uid is passed as a string along
     * with this device id and the remove flag.
     */
    private void operateBlueWifiDeviceMap(boolean isRemove){
        AccountInfo accountInfo = AccountHelper.loadAccount();
        if(accountInfo != null && accountInfo.getUid() != null){
            SpHelper.operateBlueWifiDeviceMap(String.valueOf(accountInfo.getUid()),bindInfo.getDevice_id(),isRemove);
        }
    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp data, int requestType) {
    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {
    }

    @Override
    public void getCalDataSuccess(SerCalResp calResp) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> datas) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> uploadWeightInfoList) {

    }

    @Override
    public void onReceiveBattery(ICDevice device, int batteryLevel) {

    }

    /**
     * Repeats initData's OTA lookup with the versions the device reports. It is skipped for
     * Korean-language settings, as initData is.
     */
    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo) {
        String lang = SpHelper.getLanguage();
        if (lang.contains("ko")) {
            return;
        }
        // Info from a device whose MAC matches neither the binding's MAC nor the record's BLE MAC
        // is dropped, compared without case. A null MAC passes the check.
        DeviceInfo deviceDBInfo = GreenDaoManager.loadDeviceByDeviceId(bindInfo.getDevice_id());
        String mac = device.getMacAddr();
        // Info reported by any other connected device is ignored.
        if (mac != null && !mac.equalsIgnoreCase(bindInfo.getMac())
                && (deviceDBInfo == null || !mac.equalsIgnoreCase(deviceDBInfo.getMac_ble()))) {
            return;
        }
        // A null MAC from the device is treated as this binding's MAC.
        if (mac == null) {
            mac = bindInfo.getMac();
        }
        // A model the device does not report falls back to the product record linked from the
        // database entry.
        String model = deviceInfo.getModel();
        if (model == null && deviceDBInfo != null && !StringUtils.isEmpty(deviceDBInfo.getProduct_id())) {
            ProductInfo product = GreenDaoManager.loadProductByDeviceId(deviceDBInfo.getProduct_id());
            if (product != null) {
                model = product.getModel();
            }
        }
        String cur_firmware_version = deviceInfo.getFirmwareVer();
        // old_firmware_ver is overwritten before the checks below, so it changes even when the
        // method returns early.
        old_firmware_ver = deviceInfo.getFirmwareVer();
        String hardware_version = deviceInfo.getHardwareVer();
        // Unlike initData, a missing database record also stops here, because the record's name is
        // sent with the OTA request.
        if (deviceDBInfo == null || mac == null || model == null || cur_firmware_version == null || hardware_version == null || (bindInfo.getType() == 12)) {
            return;
        }

        // a firmware version starting with a NUL byte counts as empty
        byte[] by = cur_firmware_version.getBytes();
        if (by != null && by.length > 0) {
            if (by[0] == 0) {
                cur_firmware_version = "";
            }
        }
        if (!cur_firmware_version.isEmpty()) {
            findViewById(R.id.firmware_item).setVisibility(View.VISIBLE);
        }
        String finalCur_firmware_version = cur_firmware_version;
        firmware_ver_value.setText(cur_firmware_version);
        // Here the red dot depends only on the response, not on the cached remote firmware. A null
        // response version shows it.
        mPresenter.getOtaUrl(deviceDBInfo.getName(), mac, model, cur_firmware_version, hardware_version, response -> {
            new_firmware_ver = response.getFirmware_ver();
            firmware_red_point.setVisibility(finalCur_firmware_version.equals(new_firmware_ver) ? View.GONE : View.VISIBLE);
            ota_path = response.getOta_path();
        });
    }

    @Override
    public void onReceiveWeightData(WLDMDevice device, WLWeightData weightData) {
    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData centerData) {
    }

    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object stepData) {
    }

    @Override
    public void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent) {
    }

    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
    }

    /**
     * A customer icon URL keyed by device name replaces the default drawable. Either way the theme
     * color is applied, as a tint on the drawable or passed to the image loader.
     */
    private void setDeviceLogo(String strDeviceName, int nDefaultDrawableResID, int themeColor) {
        String strIconUrl = null;
        if (!TextUtils.isEmpty(strDeviceName)) {
            if (SpHelper.getCustomerIconMap().containsKey(strDeviceName)) {
                strIconUrl = SpHelper.getCustomerIconMap().get(strDeviceName);
            }
        }
        // An empty URL stored in the map counts as no URL, so the default drawable is used.
        if (TextUtils.isEmpty(strIconUrl)) {
            deviceImg.setImageResource(nDefaultDrawableResID);
            deviceImg.setColorFilter(themeColor);
        } else {
            ImageLoaderUtil.loadNetUrlImgWithTheme(DeviceDetailActivity.this, strIconUrl, deviceImg, themeColor);
        }
    }

    /**
     * Confirm calls openWifi and dismisses the dialog, and cancel only dismisses it.
     */
    private void showNoWifiConn() {
        new MaterialDialog(DeviceDetailActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR())
                .message(null, ViewUtil.getTransText("wi_fi_not_connected", this, R.string.wi_fi_not_connected), null)
                .positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm), materialDialog -> {
                    openWifi();
                    materialDialog.dismiss();
                    return null;
                }).negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), materialDialog -> {
            materialDialog.dismiss();
            return null;
        }).show();
    }

    /**
     * What happens depends on the current Wi-Fi state. States other than disabled or enabled, such
     * as enabling, disabling or unknown, do nothing.
     */
    private void openWifi() {
        WifiManager wifimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifimanager.getWifiState();
        LogUtil.logV("ee", "wifiState " + wifiState);
        if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
            // From Android 10 apps cannot toggle Wi-Fi themselves, so the system Wi-Fi panel opens
            // instead. Older versions turn Wi-Fi on directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final Intent panelIntent = new Intent(android.provider.Settings.Panel.ACTION_WIFI);
                startActivityForResult(panelIntent, 0);
            } else {
                wifimanager.setWifiEnabled(true);
            }
        } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            // When Wi-Fi is already on, the network picker opens so the user can join a network.
            final Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
            startActivity(intent);
        }
    }

    /**
     * Builds the two-entry algorithm picker. bfaMap must already be loaded, because both the
     * listener and the initial selection read it.
     */
    private void initBfaSelector() {
        bfaData = new ArrayList<>();
        PickerOptions options = new PickerOptions(1);
        options.context = this;
        options.textColorConfirm = SpHelper.getThemeColor();
        options.textColorCancel = Color.parseColor("#333333");
        options.textContentCancel = ViewUtil.getTransText("cancel", DeviceDetailActivity.this, R.string.cancel);
        options.textContentConfirm = ViewUtil.getTransText("confirm", DeviceDetailActivity.this, R.string.confirm);
        options.textColorCenter = SpHelper.getThemeColor();
        options.textSizeSubmitCancel = 15;
        options.lineSpacingMultiplier = 2.5f;
        options.textSizeTitle = 15;
        options.textSizeContent = 18;
        // The selection writes a value for this device id into bfaMap. Names "T8." and "T8" get
        // "2400" for index 0 and "2401" otherwise, and all other bindings get "10" or "2801". Any
        // index other than 0 takes the second value.
        options.optionsSelectListener = (option1, option2, option3, option4, v) -> {
            String txt = null;
            if ("T8.".equals(bindInfo.getName()) || "T8".equals(bindInfo.getName())) {
                if (option1 == 0) {
                    bfaMap.put(bindInfo.getDevice_id(), "2400");
                    txt = ViewUtil.getTransText("title_t8_v1_key", this, R.string.title_t8_v1_key);
                } else {
                    bfaMap.put(bindInfo.getDevice_id(), "2401");
                    txt = ViewUtil.getTransText("title_t8_v2_key", this, R.string.title_t8_v2_key);
                }
            } else {
                if (option1 == 0) {
                    bfaMap.put(bindInfo.getDevice_id(), "10");
                    txt = ViewUtil.getTransText("title_igrip1_v1_key", this, R.string.title_igrip1_v1_key);
                } else {
                    bfaMap.put(bindInfo.getDevice_id(), "2801");
                    txt = ViewUtil.getTransText("title_igrip1_v2_key", this, R.string.title_igrip1_v2_key);
                }
            }
            // The whole map is saved to preferences as JSON and event 897 is posted. The same JSON
            // is then sent to the presenter under "KODeviceAlgorithmDic".
            deviceDetailBfaNameValue.setText(txt);
            String strSettingValue = GsonUtil.beanToJson(bfaMap);
            SpHelper.putString("DevBfaMap", strSettingValue);
            EventBus.getDefault().post(new MessageEvent(897, -1L));
            mPresenter.setting("KODeviceAlgorithmDic", strSettingValue);
        };
        changeBfaPv = new OptionsPickerView<>(options);
        // The labels are chosen by type, with types 8 and 16 getting the igrip titles. The stored
        // value above is chosen by name.
        if (bindInfo.getType() == 8 || bindInfo.getType() == 16) {
            String strV1Title = ViewUtil.getTransText("igrip1_v1_key", this, R.string.igrip1_v1_key);
            String strV2Title = ViewUtil.getTransText("igrip1_v2_key", this, R.string.igrip1_v2_key);
            bfaData.add(strV1Title);
            bfaData.add(strV2Title);
        } else {
            String strV1Title = ViewUtil.getTransText("t8_v1_key", this, R.string.t8_v1_key);
            String strV2Title = ViewUtil.getTransText("t8_v2_key", this, R.string.t8_v2_key);
            bfaData.add(strV1Title);
            bfaData.add(strV2Title);
        }

        changeBfaPv.setPicker(bfaData);
        // The initial selection is index 0 when nothing is stored or the value is "10" or "2400".
        // Any other stored value, such as "2801", selects index 1.
        String selected = bfaMap.get(bindInfo.getDevice_id());
        if (selected == null || selected.equals("10") || selected.equals("2400")) {
            changeBfaPv.setSelectOptions(0);
        } else {
            changeBfaPv.setSelectOptions(1);
        }
    }
}
