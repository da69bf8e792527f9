/*
 * Scans for nearby Bluetooth devices through the shared WLDeviceMgr, lists the ones not already
 * bound to the signed-in account, and binds the one the user confirms. initData fills `mac` with
 * the account's bound MACs from GreenDao, registers for EventBus and Bluetooth state, then starts
 * the wave animation and the scan. Each onScanResult call that passes the filters goes into
 * `mData`, which the adapter displays. Tapping a row opens a confirm dialog that sends a request
 * through the presenter. onOperationSuccess then saves the results, adds the device to
 * WLDeviceMgr, posts EventBus events and moves to another screen or finishes; onDestroy undoes the
 * registrations.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMInitDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.WLScanDelegate;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ap.ApSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.device.DeviceDetailNewActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.AddDeviceListAdapter;
import cn.daldenix.daldenix.widget.RecycleViewDivider;
import cn.daldenix.daldenix.widget.WaveView;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AddDeviceActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View, BaseQuickAdapter.OnItemClickListener, WLScanDelegate, WLDMBleStateDelegate, WLDMInitDelegate {


    /**
     * Both request codes are handled the same way in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 20;
    private static final int REQUEST_LOC_BG  =  22;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.tips_search_device)
    AppCompatTextView tipsSearchDevice;
    @BindView(R.id.tv_search_device_1)
    AppCompatTextView tvSearchDevice1;
    @BindView(R.id.rcy_blind_device)
    RecyclerView rcyBlindDevice;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * MACs to hide from the list: every bound MAC, plus every MAC already listed, so repeated scan
     * results for one device are shown only once.
     */
    private List<String> mac;
    private int themeColor;
    /**
     * Backing list handed to the adapter's constructor; inserts made through the adapter are
     * reflected here, and onScanResult's contains check reads it.
     */
    private ArrayList<DeviceInfo> mData;
    private AddDeviceListAdapter mAdapter;
    /**
     * At most one confirm dialog is kept; it is dismissed before being replaced and again in
     * onDestroy.
     */
    private MaterialDialog addDialog;
    /**
     * Read from the "type" extra, default -1; 62 limits the list to device_type 4 and sends
     * success to RulerConnetActivity.
     */
    private int intentType;
    /**
     * Name of the last confirmed device_type 12 item, reused in the 121 branch of
     * onOperationSuccess as the remark name.
     */
    private String devName;
    /**
     * RSSI of the previously listed result, 0 until the first one; onScanResult uses it to decide
     * whether a new row goes first or last.
     */
    private int lastRssi;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a DeviceModule bound to this view; inject sets mPresenter
        // through AddDeviceActivity_MembersInjector.
        DaggerDeviceComponent.builder().appComponent(appComponent).deviceModule(new DeviceModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The stored theme style is set before the returned layout id is handed back.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_add_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Keeps the display on while the screen waits for scan results.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if ("ko".equals(SpHelper.getLanguage())){
            tvSearchDevice1.setVisibility(View.VISIBLE);
        }
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);

        tipsSearchDevice.setText(ViewUtil.getTransText("tips_search_device",this,R.string.tips_search_device));
        toolbarTitle.setText(ViewUtil.getTransText("title_blind_device",this,R.string.title_blind_device));
        intentType = getIntent().getIntExtra("type", -1);

        mac = new ArrayList<>();
        // A null result is replaced by an empty list so the loop below needs no null check.
        List<BindInfo> bindDevices = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));

        if(bindDevices == null){
            bindDevices = new ArrayList<>();
        }
        themeColor = SpHelper.getThemeColor();
        ThemeHelper.setRcyShadowColor(rcyBlindDevice, themeColor);

        for (BindInfo bindInfo : bindDevices) {
            if (!mac.contains(bindInfo.getMac()))
                mac.add(bindInfo.getMac());
        }
        mData = new ArrayList<>();
        // The state delegate is added before the scan starts so Bluetooth on/off changes during
        // the scan update the tip text.
        WLDeviceMgr.shared().addBleStateDelegate(this);
        scanStartUI();
        WLDeviceMgr.shared().startScan(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Any other event code is ignored.
        if (event.getEventCode() == 64) {
            finish();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.e("onRequestPermissionsResult");
        // A cancelled request gives an empty grantResults, and a denial leaves the scan stopped;
        // only a grant re-initialises the manager and restarts the scan.
        if (requestCode == REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                 WLDeviceMgr.shared().initWithContext(getApplication());
                WLDeviceMgr.shared().startScan(this);
            }
        }
        else if (requestCode == REQUEST_LOC_BG) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WLDeviceMgr.shared().initWithContext(getApplication());
                WLDeviceMgr.shared().startScan(this);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        // The wave stops while hidden; onResume starts it again.
        stopAnim();
    }
    private void stopAnim(){
        if(waveView!=null){
            waveView.stop();
        }
    }
    @Override
    public void onDestroy() {
        // Scanning stops and both delegates are removed before the activity goes away, so
        // WLDeviceMgr holds no callbacks into it; the dialog is dismissed so its window does not
        // outlive the activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        WLDeviceMgr.shared().stopScan();
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeInitDelegate(this);
        if (addDialog != null) {
            addDialog.dismiss();
            addDialog = null;
        }
        super.onDestroy();
        stopAnim();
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
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {
    }



    @Override
    public void killMyself() {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data,int requestType) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {
    }



    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int type) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int type) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> filterList) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }
    /**
     * Configures and starts the wave in the theme colour; called from initData and again when
     * Bluetooth turns back on.
     */
    public void scanStartUI(){
        waveView.setDuration(5000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(SpHelper.getThemeColor());
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.setSpeed(1000);
        waveView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        if(waveView!=null){
            waveView.start();
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken now so the dialog callback acts on the row that was tapped.
        DeviceInfo item = mAdapter.getItem(position);
        if (addDialog != null) {
            addDialog.dismiss();
        }
        addDialog = new MaterialDialog(view.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        addDialog.message(null, ViewUtil.getTransText("dialog_content_blind_device",this,R.string.dialog_content_blind_device), null)
                .negativeButton(null, ViewUtil.getTransText("cancel",this,R.string.cancel), null)
                .positiveButton(null, ViewUtil.getTransText("confirm",this,R.string.confirm), materialDialog -> {
                    if (mPresenter != null){
                        // device_type 12 first asks for device info by MAC, name, model and type,
                        // keeping the name in devName; every other type binds directly with the
                        // saved token and the item's communication type.
                        if(item.getDevice_type()== 12){
                            devName = item.getName();
                            mPresenter.getDeviceInfo(item.getMac(), item.getName(), item.getModel(), item.getDevice_type());
                        }
                        else
                        {
                            mPresenter.binddevice(SPUtils.getInstance().getString("token"), item.getName(), item.getMac(), item.getCommunication_type(), item.getDevice_type());
                        }
                    }
                    return null;
                })
                .create();
        addDialog.show();
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int type) {
        ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful",this,R.string.bind_succeseful));
        // Type 120 checks the local BindInfo for the server device id; a record with is_deleted 0
        // only shows the already-bound toast, otherwise bindv2 is requested with that id.
        if(type== 120){ //绑定v2

            BindInfo info = GreenDaoManager.loadBindInfoByDevId(data.getDevice_info().getId());
            if(info!=null&&info.getIs_deleted()==0){//有已绑定设备
                ToastUtils.showShort(ViewUtil.getTransText("key_dev_already_bind",this,R.string.key_dev_already_bind));
          }else{
                mPresenter.bindv2(data.getDevice_info().getId());
          }
        }else if(type== 121){//绑定fg
            // Type 121 builds a local bind from the response: MAC formatted from mac_ble, remark
            // name from devName, type forced to 12 for the two listed models, then bind, device
            // and product records are saved before the device is added to WLDeviceMgr.
            BindInfo bindInfo = data.getBind_device();
            DeviceInfo deviceInfo = data.getDevice_info();
            ProductInfo productInfo = data.getProduct_info();
            deviceInfo.setDevice_id(deviceInfo.getId());
            if(deviceInfo!=null&&deviceInfo.getMac_ble()!=null&&deviceInfo.getMac_ble().length()>0) {
                bindInfo.setMac(CalcUtil.formatStringToMac(deviceInfo.getMac_ble()));
                if(devName!=null&&devName.length()>0){
                    bindInfo.setRemark_name(devName);
                }
            }
            if (productInfo != null&&("FG300BF".equals(productInfo.getModel())||"FI2107ULB".equals(productInfo.getModel()))) {
                bindInfo.setType(12);
            }
            GreenDaoManager.saveOrUpdateBindDevice(bindInfo);
            GreenDaoManager.saveOrUpdateDevice(deviceInfo);
            GreenDaoManager.saveOrUpdateProductEntity(productInfo);
            if(productInfo!=null&&"FI2107ULB".equals(productInfo.getModel())){
                EventBus.getDefault().post(new MessageEvent(789, -1));
            }
            ICDevice wlDevice = new ICDevice();
            wlDevice.setMacAddr(bindInfo.getMac());
            WLDeviceMgr.shared().addDevice(wlDevice);

            ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful",this,R.string.bind_succeseful));
            if(deviceInfo.getCommunication_type()==0)
                EventBus.getDefault().post(new MessageEvent(67, -1));
            EventBus.getDefault().post(new MessageEvent(891, data.getBind_device().getType()).setExtra(data.getBind_device().getMac()));
            EventBus.getDefault().post(new MessageEvent(88, -1));

            // The new bind record is passed on to ApSettingActivity, and this screen closes.
            Intent intent = new Intent(this, ApSettingActivity.class);
            intent.putExtra("bind", bindInfo);
            startActivity(intent);
            finish();
        }else{
            // Any other response type: a launch with type 62 hands the MAC to RulerConnetActivity;
            // otherwise the device is added to WLDeviceMgr and the screen closes after posting
            // events.
            if(intentType == 62){//绑定测身高尺成功

                Intent intent = new Intent(this, RulerConnetActivity.class);
                intent.putExtra("value", data.getDevices().getMac());
                ActivityUtils.startActivity(intent);
                finish();
            }else if (data!=null) {

                ICDevice wlDevice = new ICDevice();
                wlDevice.setMacAddr(data.getDevices().getMac());
                WLDeviceMgr.shared().addDevice(wlDevice);


                // Only response type 899 in a Korean-language setting posts event 899, and it
                // opens DeviceDetailNewActivity when the bind type is 8 or the name is "T8" or
                // "T8.".
                if(type==899 && SpHelper.getLanguage().contains("ko")){
                    EventBus.getDefault().post(new MessageEvent(899, -1));
                    if(data.getBind_device().getType()==8||"T8.".equals(data.getBind_device().getName())||"T8".equals(data.getBind_device().getName())){
                        Intent intent = new Intent(this, DeviceDetailNewActivity.class);
                        intent.putExtra("bindInfo", data.getBind_device());
                        ActivityUtils.startActivity(intent);
                    }
                }
                EventBus.getDefault().post(new MessageEvent(891, data.getBind_device().getType()).setExtra(data.getBind_device().getMac()));
                EventBus.getDefault().post(new MessageEvent(88, -1));
                finish();
            }
        }

    }

    @Override
    public void onScanResult(DeviceInfo info) {
        Log.i(TAG, info.getMac());
        // Results arriving with no list view, or for a MAC already bound or listed, are dropped.
        if (rcyBlindDevice == null || mac.contains(info.getMac()))
            return;
        if(mData.contains(info))
            return;
        // With intentType 62 every device other than type 4 is skipped; in a Korean-language
        // setting type 12 devices match the empty branch and are not listed.
        if (intentType == 62 && info.getDevice_type() != 4) {//从测量点击不是身高尺，不查找
            return;
        }else if (info.getDevice_type() == 12 &&SpHelper.getLanguage().contains("ko")){
            //秤控不查找fatimeter

        }
        else{
            // The RecyclerView's layout manager, divider and adapter are set up only once, on the
            // first accepted result.
            if (mAdapter == null) {
                mac.add(info.getMac());
                mData.add(0, info);
                rcyBlindDevice.setLayoutManager(new LinearLayoutManager(this));
                RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), Color.parseColor("#f4f4f4"));
                rcyBlindDevice.addItemDecoration(divider);
                mAdapter = new AddDeviceListAdapter(mData);
                mAdapter.setThemeColor(SpHelper.getThemeColor());
                mAdapter.setOnItemClickListener(this);
                rcyBlindDevice.setAdapter(mAdapter);
            } else {
                mac.add(info.getMac());
                // Rows are ordered by comparing only with the previous result: with lastRssi -70,
                // a new -60 goes to the top, while a -80 is appended.
                if (lastRssi < info.getRssi()) {
                    mAdapter.addData(0, info);
                } else {
                    mAdapter.addData(info);
                }
            }
            // Updated only for devices that were actually listed.
            lastRssi = info.getRssi();
        }

    }

    @Override
    public void onDMInit(boolean success) {


    }

    @Override
    public void onDMBleState(WLConstant.WLBleState state) {
        // Only On and Off change the screen: On restores the search tip and restarts the wave, Off
        // shows the Bluetooth warning; the scan itself is not restarted here.
        if(state == WLConstant.WLBleState.On){
            tipsSearchDevice.setText(ViewUtil.getTransText("tips_search_device",this,R.string.tips_search_device));
                scanStartUI();
        }
        else if(state == WLConstant.WLBleState.Off) {
            tipsSearchDevice.setText(ViewUtil.getTransText("warn_bluetooth_close",this,R.string.warn_bluetooth_close));
        }
    }
}
