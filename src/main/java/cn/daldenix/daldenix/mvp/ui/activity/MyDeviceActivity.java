/*
 * Lists the user's bound devices in a RecyclerView and keeps that list in step with other parts of
 * the app. The list is loaded in initData and loaded again in onStart and on certain EventBus
 * codes. A tap on a row opens the device detail screen, and the toolbar image opens the add-device
 * flow. The activity subscribes to EventBus and WLAppOperatingMgr in initData and unsubscribes
 * from both in onDestroy. The presenter callbacks onDelDevSuccess and onOperationSuccess change
 * single rows, and onOperationSuccess also updates the local database and the device manager.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ap.SelectTypeToAddActivity;
import cn.daldenix.daldenix.mvp.ui.activity.device.DeviceDetailNewActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.MyDeviceListAdapter;
import cn.daldenix.daldenix.mvp.ui.callback.IDeviceOperatingCallback;
import cn.daldenix.daldenix.mvp.ui.callback.WLAppOperatingMgr;
import cn.daldenix.daldenix.widget.RecycleViewDivider;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDeviceActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View, IDeviceOperatingCallback, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.rcy_my_device)
    RecyclerView rcyMyDevice;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The adapter is built around mData, so both point at the same list until setNewData replaces
     * it.
     */
    private MyDeviceListAdapter myDeviceListAdapter;
    private BindInfo mDeviceInfo;
    /**
     * Row index that case 14 refreshes and case 15 removes in onOperationSuccess.
     */
    private int currentPostion;  //当前点击列表的item
    /**
     * Holds the bound devices, cleared and refilled from getBindedList in onStart.
     */
    private List<BindInfo> mData; //绑定设备的信息
    private MaterialDialog dialogChangeTheme;
    private int themeColor;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDeviceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_my_device;
    }

    /**
     * Runs on the main thread, so it can change the adapter directly. The three checks are
     * separate, so one code can match more than one. For codes 64 and 897, the adapter's own list
     * is cleared in place, refilled, and passed back through setNewData to redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventCode() == 64 || messageEvent.getEventCode() == 897) {
            if (myDeviceListAdapter != null) {
                List<BindInfo> mDatas = myDeviceListAdapter.getData();
                mDatas.clear();
                List<BindInfo> deviceList = getBindedList();
                mDatas.addAll(deviceList);
                myDeviceListAdapter.setNewData(mDatas);
            }
        }
        // Codes 88 and 891 close this screen.
        if (messageEvent.getEventCode() == 88
                || messageEvent.getEventCode() == 891) {
            finish();
        }
        if (messageEvent.getEventCode() == 87) {
            if (dialogChangeTheme != null && dialogChangeTheme.isShowing()) {
                dialogChangeTheme.dismiss();
            }
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The check stops a second registration, which EventBus rejects by throwing an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        themeColor = SpHelper.getThemeColor();
        ThemeHelper.setRcyShadowColor(rcyMyDevice, themeColor);
        Log.i(TAG, "initData");
        // Registers for device callbacks; onDestroy removes this delegate again, so it must stay
        // paired with that call.
        WLAppOperatingMgr.shared().addIDeviceDelegate(this);
        toolbarTitle.setText(ViewUtil.getTransText("title_my_device", this, R.string.title_my_device));
        toolBarImg.setVisibility(View.VISIBLE);
        mData = new ArrayList<>();
        mData.addAll(getBindedList());
        rcyMyDevice.setLayoutManager(new LinearLayoutManager(this));
        // A vertical divider 10dp high in the colour #f4f4f4 is drawn between rows.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), Color.parseColor("#f4f4f4"));
        rcyMyDevice.addItemDecoration(recycleViewDivider);
        myDeviceListAdapter = new MyDeviceListAdapter(mData);
        myDeviceListAdapter.setThemeColor(SpHelper.getThemeColor());
        rcyMyDevice.setAdapter(myDeviceListAdapter);
        myDeviceListAdapter.setOnItemClickListener(this);
        

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void onBindDevSuccess(BindInfo bindInfo) {

    }

    @Override
    public void onDelDevSuccess(BindInfo bindInfo) {
        // Rows are matched by key id with Objects.equals, which is null-safe. Only the first
        // matching row is removed, and if no key id matches the list stays the same.
        List<BindInfo> list = myDeviceListAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(list.get(i).getKeyId(), bindInfo.getKeyId())) {
                myDeviceListAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onRemarkDevSuccess(BindInfo bindInfo) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The position is resolved through the adapter, and the BindInfo goes to the detail
            // screen under the extra key "bindInfo".
            BindInfo deviceInfo = myDeviceListAdapter.getItem(position);
            Intent intent = new Intent(this, DeviceDetailNewActivity.class);
            intent.putExtra("bindInfo", deviceInfo);
            ActivityUtils.startActivity(intent);

        } catch (Exception e) {

        }


    }

    @OnClick(R.id.tool_bar_img)
    public void onViewClicked() {
        ActivityUtils.startActivity(SelectTypeToAddActivity.class);
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int type) {
        // Only types 14 and 15 do anything. Both depend on currentPostion and mDeviceInfo from
        // earlier.
        switch (type) {
            case 14:
                // Type 14 shows a toast, redraws one row and saves mDeviceInfo when it is set.
                ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
                myDeviceListAdapter.notifyItemChanged(currentPostion);
                if (mDeviceInfo != null) {
                    GreenDaoManager.saveOrUpdateBindDevice(mDeviceInfo);
                }
                break;
            case 15:
                if (mDeviceInfo == null) {
                    break;
                }
                // The device leaves WLDeviceMgr only when its MAC is known, since the removal
                // request carries nothing but that address.
                ICDevice icDevice = new ICDevice();
                if (mDeviceInfo.getMac() != null) {
                    icDevice.setMacAddr(mDeviceInfo.getMac());
                    WLDeviceMgr.shared().removeDevice(icDevice);
                }
                // The row removal and the database delete share one try, so if removing the row
                // throws, the delete does not run.
                try {
                    myDeviceListAdapter.remove(currentPostion);
                    GreenDaoManager.delBindDevice(mDeviceInfo.getKeyId());

                } catch (Exception e) {

                }
                break;
        }
    }


    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> listWeightInfo) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {
        // Loading display is passed on to the base activity's setLoading and setLoadingComplete.
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        // Reloads the bound devices each time the screen becomes visible, before super.onStart
        // runs. The adapter is told about the cleared list before the refill, and nothing happens
        // while mData is still null. A null result from getBindedList leaves the list empty.
        if (mData != null) {
            mData.clear();
            if (myDeviceListAdapter != null) {
                myDeviceListAdapter.notifyDataSetChanged();
            }
            List<BindInfo> bindInfos = getBindedList();
            if (bindInfos != null) {
                mData.addAll(bindInfos);
            }
            if (myDeviceListAdapter != null) {
                if (mData != null) {
                    myDeviceListAdapter.setNewData(mData);
                }
            }
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registrations in initData, so events and device callbacks
        // stop reaching a destroyed activity. A dialog still showing is dismissed so its window
        // does not outlive the activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        WLAppOperatingMgr.shared().removeIDeviceDelegate(this);
        if (dialogChangeTheme != null && dialogChangeTheme.isShowing()) {
            dialogChangeTheme.dismiss();
        }
        dialogChangeTheme = null;
        super.onDestroy();
    }

    /**
     * 根据账号最近绑定的设备名称更新最近使用的自定义绑定设备
     */
    private void initBindNewDevice() {
        BindInfo bindInfo = GreenDaoManager.loadAccountLastBindDevices(SpHelper.getUid());
        if (bindInfo == null || TextUtils.isEmpty(bindInfo.getName())) {
            return;
        } else {
            if (SpHelper.isContainCustomerBindDevice(bindInfo.getName())) {
                SpHelper.putLastCustomerBindDevice(bindInfo.getName());
            } else {
                SpHelper.putLastCustomerBindDevice("");
            }
        }
    }


}
