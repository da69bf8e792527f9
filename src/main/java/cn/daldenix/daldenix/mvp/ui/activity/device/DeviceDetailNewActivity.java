/*
 * Shows and edits the details of one bound device. It takes a BindInfo from the intent, loads the
 * matching DeviceInfo and ProductInfo from GreenDaoManager and the cached battery from SpHelper,
 * and lets refreshViews decide which rows are visible and what they show. User actions either
 * write local state first and then call the presenter (rename, algorithm choice, delete) or open
 * other screens (OTA, AP setting, custom display). The presenter reports back through
 * onOperationSuccess with request type 14 or 15, and EventBus events 8888 and 702 reload cached
 * data and re-render. A type 7 device is added to WLDeviceMgr in initData and removed again in
 * onDestroy, unless the user left through the go-measure button.
 */
package cn.daldenix.daldenix.mvp.ui.activity.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.constant.DeviceConstant;
import cn.daldenix.daldenix.app.constant.DeviceType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceBattery;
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
import cn.daldenix.daldenix.mvp.ui.activity.FirmwareActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ap.ApSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerMeasureNewActivity;
import cn.daldenix.daldenix.util.BitmapUtil;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.icomon.icdevicemanager.model.device.ICDevice;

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
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备详情
 */
public class DeviceDetailNewActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.ll_device_model)
    LinearLayoutCompat llDeviceModel;

    @BindView(R.id.tv_device_model_title)
    TextView tvDeviceModelTitle;

    /**
     * Holds the product model and is only visible when a ProductInfo was found for this device.
     */
    @BindView(R.id.tv_device_model_value)
    TextView tvDeviceModelValue;

    // 产品 LOGO
    @BindView(R.id.iv_device_logo)
    ImageView ivDeviceLogo;

    // 设备名称展示与编辑
    @BindView(R.id.tv_device_name_title)
    TextView tvDeviceNameTitle;

    // 设备名称展示与编辑
    @BindView(R.id.tv_device_name_value)
    TextView tvDeviceNameValue;

    // MAC 或 SN
    @BindView(R.id.tv_device_mac_title)
    TextView tvDeviceMacTitle;

    /**
     * Shows the SN when product info exists and the bound MAC otherwise; the title row above
     * switches its label to match.
     */
    @BindView(R.id.tv_device_mac_value)
    TextView tvDeviceMacValue;

    // AP设置
    @BindView(R.id.tv_ap_setting)
    TextView tvApSetting;

    /**
     * Button that finishes this screen and, in most cases, posts an event asking another screen to
     * start measuring with this device.
     */
    @BindView(R.id.tv_go_measuring)
    TextView tvGoMeasuring;

    // 算法区分
    @BindView(R.id.rl_device_bfa)
    RelativeLayout rlDeviceBfa;
    @BindView(R.id.v_device_bfa_line)
    View vDeviceBfaLine;
    @BindView(R.id.tv_device_bfa_title)
    TextView tvDeviceBfaTitle;
    @BindView(R.id.tv_device_bfa_value)
    TextView tvDeviceBfaValue;

    // 电量
    @BindView(R.id.rl_device_battery)
    RelativeLayout rlDeviceBattery;
    @BindView(R.id.v_device_battery_line)
    View vDeviceBatteryLine;
    @BindView(R.id.tv_device_battery_title)
    TextView tvDeviceBatteryTitle;
    @BindView(R.id.tv_device_battery_value)
    TextView tvDeviceBatteryValue;
    @BindView(R.id.tv_device_battery_description)
    TextView tvDeviceBatteryDescription;
    @BindView(R.id.iv_device_battery_value)
    ImageView ivDeviceBatteryValue;

    // 自定义显示项
    @BindView(R.id.rl_device_custom_display)
    RelativeLayout rlDeviceCustomDisplay;
    @BindView(R.id.v_device_custom_display_line)
    View vDeviceCustomDisplayLine;
    @BindView(R.id.tv_device_custom_display_title)
    TextView tvDeviceCustomDisplayTitle;

    // 固件OTA
    @BindView(R.id.rl_device_ota)
    RelativeLayout rlDeviceOta;
    @BindView(R.id.v_device_ota_line)
    View vDeviceOtaLine;
    @BindView(R.id.tv_device_ota_title)
    TextView tvDeviceOtaTitle;
    @BindView(R.id.tv_device_ota_value)
    TextView tvDeviceOtaValue;
    /**
     * Dot shown only when isHadRemoveOtaVer reports a remote firmware that differs from the
     * installed one.
     */
    @BindView(R.id.v_ota_point)
    View vOtaPoint;

    // 选择算法对话框
    private OptionsPickerView<String> pvBfaSelect;

    // 韩文算法区分存储器
    private HashMap<String, String> hashMapBfa;

    // 记录主题
    private int nThemeColor;

    // 传递的需要详细展示的设备
    private BindInfo bindInfo;

    // 临时修改后、设备名称保存变量
    private String strCacheDeviceName;

    // 要展示的设备详情
    private DeviceInfo deviceInfo;

    // 设备型号信息
    private ProductInfo productInfo;

    // 设备电量信息
    private DeviceBattery deviceBattery;

    // 彩屏设备才展示电量和自定义显示项
    private boolean isColorScreenScale = false;

    /**
     * Kept in a field so that opening the rename dialog again first dismisses any copy still
     * showing.
     */
    private MaterialDialog dialogEditDeviceName;

    /**
     * Builds the Dagger component with a DeviceModule bound to this view, which supplies
     * mPresenter; every presenter call below depends on this injection.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDeviceComponent
            .builder()
            .appComponent(appComponent)
            .deviceModule(new DeviceModule(this))
            .build()
            .inject(this);
    }

    /**
     * The input theme derived from the saved theme colour is applied before the returned layout id
     * is inflated, so the inflated views pick up that theme.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_device_detail_new;
    }

    /**
     * Single click dispatcher for every clickable row and button bound through ButterKnife.
     */
    @OnClick({R.id.tv_ap_setting, R.id.rl_device_bfa, R.id.tv_go_measuring, R.id.back, R.id.rl_device_name,
            R.id.rl_device_ota, R.id.rl_tool_bar_img, R.id.rl_device_custom_display})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_device_name:
                // 编辑设备名称
                showEditDeviceNameDialog();
                break;
            case R.id.rl_tool_bar_img:
                // Deleting only sends the unbind request here; all local cleanup waits for
                // onOperationSuccess with request type 15, so a failed request leaves the device
                // in place.
                if (bindInfo.getType() == 0 || bindInfo.getType() == 1) {
                    SpHelper.showNoBfrTips(false);
                }
                // 删除当前设备
                mPresenter.delbind(SpHelper.getToken(), bindInfo.getDevice_id());
                break;
            case R.id.rl_device_bfa:
                // 显示选择算法区分的 dialog
                showPvBfaSelect();
                break;
            case R.id.rl_device_custom_display:
                // 跳转彩屏自定义显示控制页面
                Intent intentCustom = new Intent(this, DeviceColorSSCustomSetActivity.class);
                intentCustom.putExtra("bindInfo", this.bindInfo);
                ActivityUtils.startActivity(intentCustom);
                break;
            case R.id.rl_device_ota:
                // 当前蓝牙未连接时提示：key_device_not_connected
                if (productInfo == null) {
                    if (!WLDeviceMgr.isBluetoothAvailable()) {
                        // Asks the system to turn Bluetooth on and stops, so the user has to tap
                        // the OTA row again once Bluetooth is available.
                        startActivityForResult(
                            new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            998
                        );
                        return;
                    }
                    // A throwaway ICDevice carrying only the bound MAC is enough for WLDeviceMgr
                    // to look up whether that device is connected.
                    ICDevice otaDevice = new ICDevice();
                    otaDevice.setMacAddr(bindInfo.getMac());
                    if (!WLDeviceMgr.shared().isConnected(otaDevice)) {
                        ToastUtils.showShort(ViewUtil.getTransText("key_device_not_connected",
                                this, R.string.key_device_not_connected));
                        return;
                    }
                }
                // FirmwareActivity receives the installed version, the remote version and the
                // download path from deviceInfo; when no newer remote version is recorded, a
                // latest-version toast is shown instead.
                if (isHadRemoveOtaVer()) {
                    Intent intent = new Intent(this, FirmwareActivity.class);
                    intent.putExtra("bindInfo", this.bindInfo);
                    intent.putExtra("old_firmware_ver", deviceInfo.getFirmware_ver());
                    intent.putExtra("new_firmware_ver", deviceInfo.getLast_remote_firmware());
                    intent.putExtra("ota_path", deviceInfo.getLast_ota_path());
                    ActivityUtils.startActivity(intent);
                } else {
                    ToastUtils.showShort(
                        ViewUtil.getTransText("key_latest_version", this, R.string.key_latest_version)
                    );
                }
                break;
            case R.id.tv_ap_setting:
                // 跳转至 AP 设置页
                Intent intent = new Intent(this, ApSettingActivity.class);
                // This screen finishes right after starting AP setting, so pressing back from that
                // page does not return here.
                intent.putExtra("bind", bindInfo);
                ActivityUtils.startActivity(intent);
                finish();
                break;
            case R.id.tv_go_measuring:
                // The measuring event is skipped only for a type 4 device opened from the ruler
                // measuring page; for example, type 4 arriving from elsewhere, or any other type,
                // still posts event 891 with the type and MAC.
                if (!this.isFromRulerMeasure ||
                    bindInfo.getType() != 4) {
                    EventBus.getDefault()
                        .post(
                            new MessageEvent(891, bindInfo.getType())
                                .setExtra(
                                    bindInfo.getMac()
                                )
                        );
                }

                // Clearing this flag keeps onDestroy from removing a type 7 device from
                // WLDeviceMgr, so the device stays registered for the measuring flow that follows.
                removeHeightRulerOnDestroy = false;
                finish();
                break;
        }
    }

    /**
     * Runs the screen setup in order: register for events, read the intent, load stored device
     * data, then apply theme, texts and views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The isRegistered check prevents a double registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read before the bindInfo check so the flag is set even if the screen closes immediately.
        isFromRulerMeasure = getIntent().getBooleanExtra("IS_FROM_RULER_MEASURE", false);
        bindInfo = getIntent().getParcelableExtra("bindInfo");
        // Without a bind record or device id there is nothing to show, so the screen backs out;
        // the later null guards in refreshViews and onDestroy cover this case.
        if (bindInfo == null || TextUtils.isEmpty(bindInfo.getDevice_id())) {
            onBackPressed();
            return;
        }

        // May return null for a device never stored locally; refreshViews then returns early and
        // the layout keeps its default state.
        deviceInfo = GreenDaoManager.loadDeviceByDeviceId(bindInfo.getDevice_id());

        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getProduct_id())) {
            productInfo = GreenDaoManager.loadProductByDeviceId(deviceInfo.getProduct_id());
        }

        // A colour screen scale is recognised purely by its product model string, so a device
        // without ProductInfo is never treated as one.
        isColorScreenScale = (productInfo != null && "FI2107ULB".equals(productInfo.getModel()));

        deviceBattery = SpHelper.getDeviceBattery(bindInfo.getMac());

        // initTheme must run before refreshViews because the logo drawing reads nThemeColor, which
        // is only set there.
        initTheme();
        setTranslateTextViews();
        refreshViews();
        // 身高尺需要先添加到设备管理中
        if (bindInfo.getType() == 7) {
            ICDevice device = new ICDevice();
            device.setMacAddr(bindInfo.getMac());
            WLDeviceMgr.shared().addDevice(device);
        }
    }

    /**
     * Caches the theme colour in nThemeColor and uses it to colour the AP setting and go-measure
     * buttons with rounded corners of 8dp and 21dp.
     */
    private void initTheme() {
        nThemeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        // 设置标题栏右侧功能图片
        toolBarImg.setImageResource(R.mipmap.icon_device_detail_delete);
        ThemeHelper.setImageColore(R.color.black, this, toolBarImg);
        toolBarImg.setVisibility(View.VISIBLE);
        tvApSetting.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(8)));
        tvGoMeasuring.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(21)));
    }

    /**
     * 设置需要翻译的 TextViews 对象
     */
    private void setTranslateTextViews() {
        // Every title goes through ViewUtil.getTransText, so labels follow its translated text
        // rather than only the static string resources.
        toolbarTitle.setText(ViewUtil.getTransText(this, R.string.device_info));
        tvDeviceModelTitle.setText(ViewUtil.getTransText(this, R.string.devie_model_key));
        tvApSetting.setText(ViewUtil.getTransText(this, R.string.ap_setting));
        tvDeviceNameTitle.setText(ViewUtil.getTransText(this, R.string.hint_edit_device_name));
        tvDeviceBfaTitle.setText(ViewUtil.getTransText(this, R.string.key_algorithm));
        tvDeviceBatteryTitle.setText(ViewUtil.getTransText(this, R.string.color_screen_electricity));
        tvDeviceCustomDisplayTitle.setText(ViewUtil.getTransText(this, R.string.color_screen_custom_show));
        tvDeviceOtaTitle.setText(ViewUtil.getTransText(this, R.string.key_firmware_version));
        tvGoMeasuring.setText(ViewUtil.getTransText(this, R.string.key_go_measure));
    }

    /**
     * Delivered on the main thread, so the view updates below need no extra thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getEventCode()) {
            case 8888:
                // 判断当前是否需要更新本页
                if (bindInfo == null) return;
                // Event 8888 carries a MAC in its string value; only an event for this screen's
                // own MAC reloads deviceInfo, while productInfo and battery are left as they are.
                String eventMac = event.getStrValue();
                if (TextUtils.isEmpty(eventMac)) return;
                if (eventMac.equals(bindInfo.getMac())) {
                    // OTA 信息更新的设备与当前设备相同
                    LogUtil.logV(TAG, "XXX EventRefreshDeviceDetailActivityByUpdateOtaInfo event mac:" + eventMac);
                    deviceInfo = GreenDaoManager.loadDeviceByDeviceId(bindInfo.getDevice_id());
                    refreshViews();
                }
                break;
            case 702:
                // 电量信息更新
                deviceBattery = SpHelper.getDeviceBattery(bindInfo.getMac());
                refreshViews();
                break;
            default:
                break;
        }
    }

    /**
     * Derives the visibility and text of every row from bindInfo, deviceInfo, productInfo,
     * deviceBattery and isColorScreenScale; it can be called repeatedly after any of them change.
     */
    private void refreshViews() {
        if (bindInfo == null || deviceInfo == null) return;
        boolean isShowRighPart = false;
        // 判断模块是否需要展示
        if (productInfo != null) isShowRighPart = true;
        llDeviceModel.setVisibility(isShowRighPart ? View.VISIBLE : View.GONE);
        tvDeviceModelValue.setText(isShowRighPart ? productInfo.getModel() : "");
        tvApSetting.setVisibility(isShowRighPart ? View.VISIBLE : View.GONE);
        // 处理 LOGO
        BitmapUtil.setDeviceLogoIv(this, ivDeviceLogo, bindInfo, deviceInfo, nThemeColor);
        // 处理设备名称
        tvDeviceNameValue.setText(bindInfo.getRemark_name());

        // 处理 Mac
        tvDeviceMacTitle.setText(isShowRighPart ? "SN" : "MAC");
        tvDeviceMacValue.setText(isShowRighPart ? deviceInfo.getSn() : bindInfo.getMac());
        // 处理 算法
        String strBfa = getKoBfaValue();
        rlDeviceBfa.setVisibility(TextUtils.isEmpty(strBfa) ? View.GONE : View.VISIBLE);
        vDeviceBfaLine.setVisibility(TextUtils.isEmpty(strBfa) ? View.GONE : View.VISIBLE);
        tvDeviceBfaValue.setText(strBfa);
        // 处理电量信息
        rlDeviceBattery.setVisibility(isColorScreenScale ? View.VISIBLE : View.GONE);
        vDeviceBatteryLine.setVisibility(isColorScreenScale ? View.VISIBLE : View.GONE);
        // For a colour screen scale with, for example, nBattery 37, the text reads "37%" and the
        // icon is icon_battery_31_40; with no cached battery the text is "--" and both the icon
        // and the update-time line are hidden.
        if (isColorScreenScale) {
            ivDeviceBatteryValue.setVisibility(deviceBattery == null ? View.GONE : View.VISIBLE);
            ivDeviceBatteryValue.setImageResource(
                getBatteryImageRes(deviceBattery == null ? 0 : deviceBattery.getnBattery())
            );

            tvDeviceBatteryDescription.setVisibility(deviceBattery == null ? View.GONE : View.VISIBLE);

            String batteryValue = "--";
            if (deviceBattery != null) {
                batteryValue = deviceBattery.getnBattery() + "%";
            }
            tvDeviceBatteryValue.setText(batteryValue);
            // 电量更新时间
            int updateTime = deviceBattery == null ? 0 : deviceBattery.getnUpdateTime();
            tvDeviceBatteryDescription.setText(
                ViewUtil.getTransText(
                    this,
                    R.string.color_screen_electricity_update_time
                ) + TimeFormatUtil.getTime2(updateTime)
            );
        }
        // 处理自定义显示项
        rlDeviceCustomDisplay.setVisibility(isColorScreenScale ? View.VISIBLE : View.GONE);
        vDeviceCustomDisplayLine.setVisibility(isColorScreenScale ? View.VISIBLE : View.GONE);
        // 处理 OTA
        boolean isShowOta = isNeedShowOta();
        rlDeviceOta.setVisibility(isShowOta ? View.VISIBLE : View.GONE);
        vDeviceOtaLine.setVisibility(isShowOta ? View.VISIBLE : View.GONE);
        tvDeviceOtaValue.setText(deviceInfo.getFirmware_ver());
        vOtaPoint.setVisibility(isHadRemoveOtaVer() ? View.VISIBLE : View.GONE);
    }

    /**
     * Normalises the remote version by lower-casing it and removing every "v", then compares it
     * with the installed version ignoring case; for example, remote "V1.2.3" against installed
     * "1.2.3" gives false, and any non-empty remote version against a null installed version gives
     * true.
     */
    private boolean isHadRemoveOtaVer() {
        if (deviceInfo == null) return false;
        String remoteOtaVer = deviceInfo.getLast_remote_firmware();
        if (TextUtils.isEmpty(remoteOtaVer)) return false;
        remoteOtaVer = remoteOtaVer.toLowerCase(Locale.ROOT);
        if (remoteOtaVer.contains("v")) {
            remoteOtaVer = remoteOtaVer.replace("v", "");
        }
        boolean isHadOTA = !TextUtils.isEmpty(remoteOtaVer)
            && !remoteOtaVer.equalsIgnoreCase(deviceInfo.getFirmware_ver());
        return isHadOTA;
    }

    /**
     * Requires an exact language of "ko" to hide OTA, while getKoBfaValue only checks that the
     * language contains "ko"; each check is separate from the other.
     */
    private boolean isNeedShowOta() {
        // 韩文屏蔽
        if ("ko".equals(SpHelper.getLanguage())) return false;
        // Every identifying field must be non-empty, so a device missing, for example, its
        // hardware version never shows the OTA row.
        return bindInfo != null
            && deviceInfo != null
            && !TextUtils.isEmpty(bindInfo.getMac())
            && !TextUtils.isEmpty(deviceInfo.getModel())
            && !TextUtils.isEmpty(deviceInfo.getFirmware_ver())
            && !TextUtils.isEmpty(deviceInfo.getHardware_ver())
            // 确保是可升级固件的设备
            && showOta();
    }

    /**
     * A colour scale wins over the type rule, so a colour scale bound as type 12 still shows
     * firmware.
     */
    private boolean showOta() {
        // 彩屏设备一定展示固件
        if (DeviceConstant.isColorScale(deviceInfo)) {
            return true;
        }
        // 类型 12 的设备不展示固件
        if (bindInfo.getType() == 12) {
            return false;
        }
        return true;
    }

    /**
     * Returns a display name only when the language contains "ko" and the device is type 8 or
     * named "T8." or "T8"; otherwise it returns null, which hides the algorithm row.
     */
    private String getKoBfaValue() {
        if (((SpHelper.getLanguage()).contains("ko"))) {
            if (bindInfo.getType() == 8 || "T8.".equals(bindInfo.getName()) || "T8".equals(bindInfo.getName())) {
                return DataUtil.getBfaDisplayName(getBfaMap(), bindInfo, this);
            }
        }
        return null;
    }

    /**
     * Parses the stored JSON map once and then reuses the same instance, so the picker's edits to
     * it are what later get serialised and saved.
     */
    private HashMap<String, String> getBfaMap() {
        if (hashMapBfa == null) {
            hashMapBfa = GsonUtil.jsonToStrMap(SpHelper.getString("DevBfaMap"));
        }
        return hashMapBfa;
    }

    /**
     * Opens a text input dialog for the device name and applies the change locally and on the
     * server when confirmed.
     */
    private void showEditDeviceNameDialog() {
        if (this.dialogEditDeviceName != null && this.dialogEditDeviceName.isShowing()) {
            this.dialogEditDeviceName.dismiss();
        }
        // Cleared on every open so that a value typed in an earlier dialog cannot be saved by
        // confirming a new one.
        strCacheDeviceName = "";
        // 提示文本
        String hint = ViewUtil.getTransText("hint_edit_device_name", this, R.string.hint_edit_device_name);
        // The input callback stores only the trimmed text; length checks happen in the positive
        // button listener.
        dialogEditDeviceName = DialogInputExtKt.input(
            new MaterialDialog(
                this,
                MaterialDialog.getDEFAULT_BEHAVIOR()),
            hint,   // 提示文本
            null,
            null,
            null,
            1,
            20,
            true,
            false,
            (materialDialog, charSequence) -> {
                strCacheDeviceName = charSequence.toString().trim();
                return null;
            });

        dialogEditDeviceName
            .title(
                null,
                ViewUtil.getTransText(
                    "edit_device_name",
                    this,
                    R.string.edit_device_name
                )
            )
            .positiveButton(
                null,
                ViewUtil.getTransText("confirm", this, R.string.confirm),
                materialDialog -> {
                    // A trimmed name of 2 to 20 characters is accepted; for example, "  A " trims
                    // to "A" with length 1 and only triggers the alert_tips5 toast.
                    if (!StringUtils.isTrimEmpty(strCacheDeviceName) &&
                        strCacheDeviceName.length() >= 2 &&
                        strCacheDeviceName.length() <= 20) {
                        // 更新 UI
                        bindInfo.setRemark_name(strCacheDeviceName);
                        // 更新数据库中的数据
                        GreenDaoManager.updateDevName(bindInfo.getDevice_id(), strCacheDeviceName);
                        // The bind record and local database are updated and the view refreshed
                        // before the server call, so the new name shows immediately; the success
                        // toast comes from onOperationSuccess with request type 14.
                        refreshViews();
                        // 更新服务器
                        mPresenter.modifyname(
                            SpHelper.getToken(),
                            strCacheDeviceName,
                            bindInfo.getDevice_id()
                        );
                    } else {
                        ToastUtils.showShort(
                            ViewUtil.getTransText(
                                "alert_tips5",
                                this,
                                R.string.alert_tips5
                            )
                        );
                    }
                    return null;
                })
            .negativeButton(
                null,
                ViewUtil.getTransText("cancel", this, R.string.cancel),
                null)
            .create();
        dialogEditDeviceName.show();
    }

    // 是否从尺子测量页进入本页
    private boolean isFromRulerMeasure = false;

    /**
     * Unregisters from EventBus and, for a type 7 device, removes it from WLDeviceMgr unless the
     * go-measure button cleared removeHeightRulerOnDestroy.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bindInfo != null && bindInfo.getType() == 7 && removeHeightRulerOnDestroy) {
            // 在页面销毁时移除测量设备
            ICDevice device = new ICDevice();
            device.setMacAddr(bindInfo.getMac());
            WLDeviceMgr.shared().removeDevice(device);
        }
        super.onDestroy();
    }

    /**
     * Defaults to true so that leaving by back, delete or AP setting removes the type 7 device;
     * only the go-measure button sets it to false.
     */
    private boolean removeHeightRulerOnDestroy = true;

    /**
     * These view callbacks have no body, so the presenter's loading, message and other result
     * notifications cause no change on this screen.
     */
    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }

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
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {

    }

    /**
     * Request type 14 confirms a rename with a toast; request type 15 confirms an unbind and
     * performs all local cleanup for the device.
     */
    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int requestType) {
        switch (requestType) {
            case 14:
                // 修改设备名称
                ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
                break;
            case 15:
                // 删除设备
                ICDevice device = new ICDevice();
                device.setMacAddr(bindInfo.getMac());
                // This local variable hides the deviceInfo field and is reloaded from the
                // database, while getSnOrMac still reads the field.
                DeviceInfo deviceInfo = GreenDaoManager.loadDeviceByDeviceId(bindInfo.getDevice_id());

                // For a colour scale, the deleted MAC is remembered under "ColorScaleDelMac"
                // before event 1007 is posted.
                if ((DeviceConstant.isColorScale(deviceInfo))) {
                    // 彩屏体脂秤，记录被删除的 MAC
                    SpHelper.putString("ColorScaleDelMac", bindInfo.getMac());
                    EventBus.getDefault().post(new MessageEvent(1007, -1L));
                }

                // SN 长度为 12 的设备，移除蓝牙 WiFi 设备记录
                if (deviceInfo != null && deviceInfo.getSn() != null && deviceInfo.getSn().length() == 12) {
                    operateBlueWifiDeviceMap(true);
                }

                // The device manager entry is removed by the bound MAC; when that is empty and the
                // SN has 12 characters, the BLE MAC from deviceInfo is used instead.
                if (!StringUtils.isEmpty(bindInfo.getMac())) {
                    WLDeviceMgr.shared().removeDevice(device);
                } else if (deviceInfo != null && deviceInfo.getSn() != null && deviceInfo.getSn().length() == 12) {
                    // 没有 MAC 时，按蓝牙 MAC 移除
                    device.setMacAddr(deviceInfo.getMac_ble());
                    WLDeviceMgr.shared().removeDevice(device);
                }

                // For a video device type, the user setting returned by DataUtil.getSettingInfo is
                // deleted as well, if one exists.
                if (DataUtil.getDevType(bindInfo).equals(DeviceType.Device_Video)) {
                    // 视频设备
                    UserSettingEntity userSettingEntity = DataUtil.getSettingInfo();
                    if (userSettingEntity != null)
                        GreenDaoManager.delSetting(userSettingEntity.getKeyId());
                }
                // The bind record itself is deleted by its key id after the device-specific
                // cleanup above.
                GreenDaoManager.delBindDevice(bindInfo.getKeyId());
                // When the deleted device's name matches the last customer bound device, that
                // record is cleared and event 87 is posted.
                if (!TextUtils.isEmpty(bindInfo.getName()) && bindInfo.getName().equals(SpHelper.getLastCustomerBindDevice())) {
                    // 清除最后绑定的设备记录
                    SpHelper.putLastCustomerBindDevice("");
                    EventBus.getDefault().post(new MessageEvent(87, -1L));
                }
                // 移除彩屏设备对应的设置
                if (SpHelper.removeColorSSSetting(getSnOrMac())) {
                    EventBus.getDefault().post(new MessageEvent(788, -1L));
                }
                // Any exception thrown while showing the toast is caught and ignored, so the
                // events and finish below still run.
                try {
                    ToastUtils.showShort(ViewUtil.getTransText("delete_succeseful", this, R.string.delete_succeseful));
                } catch (Exception e) {
                }
                // Event 1006 is posted before finishing this screen.
                EventBus.getDefault().post(new MessageEvent(1006, -1L));
                finish();
                // 从尺子测量页进入时，删除后重新进入测量流程
                if (this.isFromRulerMeasure && bindInfo != null && bindInfo.getType() == 4) {
                    ActivityUtils.finishActivity(RulerMeasureNewActivity.class);
                    RulerManager.startRulerActivities(this);
                }
            default:
                break;
        }
    }

    /**
     * Prefers the SN and falls back to the MAC; for example, an empty SN with MAC "AA" returns
     * "AA", and a missing deviceInfo returns an empty string.
     */
    public String getSnOrMac() {
        if (deviceInfo != null) {
            return !TextUtils.isEmpty(deviceInfo.getSn()) ? deviceInfo.getSn() : deviceInfo.getMac();
        }
        return "";
    }

    /**
     * Builds and shows a two-option picker that saves the chosen algorithm code for this device id
     * in the shared "DevBfaMap".
     */
    private void showPvBfaSelect() {
        if (pvBfaSelect != null && pvBfaSelect.isShowing()) {
            pvBfaSelect.dismiss();
        }
        ArrayList<String> listTemperatureUnit = new ArrayList<>();
        com.bigkoo.pickerview.configure.PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;
        // 确认按钮使用主题色
        pickerOptions.textColorConfirm = SpHelper.getThemeColor();
        pickerOptions.textColorCancel = Color.parseColor("#333333");
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textColorCenter = SpHelper.getThemeColor();
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = (float) 2.5;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        // Devices named "T8." or "T8" store "2400" for the first option and "2401" for the second;
        // every other device stores "10" or "2801".
        pickerOptions.optionsSelectListener = (options1, option2, options3, option4, v) -> {
            // T8 选择算法
            if ("T8.".equals(bindInfo.getName()) || "T8".equals(bindInfo.getName())) {
                if (options1 == 0) {
                    getBfaMap().put(bindInfo.getDevice_id(), "2400");
                } else {
                    getBfaMap().put(bindInfo.getDevice_id(), "2401");
                }
            } else {
                if (options1 == 0) {
                    getBfaMap().put(bindInfo.getDevice_id(), "10");
                } else {
                    getBfaMap().put(bindInfo.getDevice_id(), "2801");
                }
            }

            // The whole map is saved to SpHelper, event 897 is posted, the view is refreshed and
            // the same JSON is sent to the presenter under "KODeviceAlgorithmDic".
            String bfaJson = GsonUtil.beanToJson(getBfaMap());

            // 保存用户选择的算法区分
            SpHelper.putString("DevBfaMap",
                bfaJson);

            EventBus.getDefault().post(new MessageEvent(897, -1L));
            refreshViews();

            mPresenter.setting("KODeviceAlgorithmDic", bfaJson);
        };

        pvBfaSelect = new OptionsPickerView<>(pickerOptions);
        // Option labels depend on the device type (8 or 16), while the stored codes above depend
        // on the device name, so the two are chosen by different rules.
        if (bindInfo.getType() == 8 || bindInfo.getType() == 16) {
            String[] algorithms = new String[]{"igrip1_v1_key", "igrip1_v2_key"};
            String unit1 = ViewUtil.getTransText(algorithms[0], this, R.string.igrip1_v1_key);
            String unit2 = ViewUtil.getTransText(algorithms[1], this, R.string.igrip1_v2_key);
            listTemperatureUnit.add(unit1);
            listTemperatureUnit.add(unit2);
        } else {
            String[] algorithms = new String[]{"t8_v1_key", "t8_v2_key"};
            String unit1 = ViewUtil.getTransText(algorithms[0], this, R.string.t8_v1_key);
            String unit2 = ViewUtil.getTransText(algorithms[1], this, R.string.t8_v2_key);
            listTemperatureUnit.add(unit1);
            listTemperatureUnit.add(unit2);
        }

        pvBfaSelect.setPicker(listTemperatureUnit);
        // 未设置时默认选中第一项
        String bfaValue = getBfaMap().get(bindInfo.getDevice_id());

        if ((bfaValue == null) || bfaValue.equals("10") || bfaValue.equals("2400")) {
            pvBfaSelect.setSelectOptions(0);
        } else {
            pvBfaSelect.setSelectOptions(1);
        }

        pvBfaSelect.show();
    }

    /**
     * 操作蓝牙 WiFi 设备记录
     */
    private void operateBlueWifiDeviceMap(boolean isNeedRemoveMap) {
        AccountInfo account = AccountHelper.loadAccount();
        if (account != null && account.getUid() != null) {
            SpHelper.operateBlueWifiDeviceMap(
                String.valueOf(account.getUid()),
                bindInfo.getDevice_id(),
                isNeedRemoveMap
            );
        }
    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {

    }

    /**
     * Binds the annotated view fields and the click handler to this activity after the superclass
     * creation completes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data, int requestType, List<WeightInfo> uploadA05Datas) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    /**
     * Maps a battery percentage to an icon in steps of ten: 0 has its own icon, 1-5 and 6-10 are
     * split, and 11-100 use one icon per ten; for example, 37 gives icon_battery_31_40. Values
     * below 0 or above 100 fall through to icon_battery_0.
     */
    private int getBatteryImageRes(int batteryVal) {
        // 按电量区间选择图片
        int imageRes = R.mipmap.icon_battery_0;
        switch (batteryVal) {
            case 0:
                imageRes = R.mipmap.icon_battery_0;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                imageRes = R.mipmap.icon_battery_0_5;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                imageRes = R.mipmap.icon_battery_6_10;
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                imageRes = R.mipmap.icon_battery_11_20;
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                imageRes = R.mipmap.icon_battery_21_30;
                break;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
                imageRes = R.mipmap.icon_battery_31_40;
                break;
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
                imageRes = R.mipmap.icon_battery_41_50;
                break;
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
                imageRes = R.mipmap.icon_battery_51_60;
                break;
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
                imageRes = R.mipmap.icon_battery_61_70;
                break;
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
                imageRes = R.mipmap.icon_battery_71_80;
                break;
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
                imageRes = R.mipmap.icon_battery_81_90;
                break;
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
                imageRes = R.mipmap.icon_battery_91_100;
                break;
            default:
                break;
        }
        return imageRes;
    }
}
