/*
 * Lets the user choose which integer item ids go in a shown list and which go in a hidden list,
 * and in what order they appear. initData reads the device from the intent and the local database,
 * loads the saved pair of lists keyed by the device's serial or MAC, then builds one adapter for
 * each RecyclerView. Tapping an item's display icon moves its id between the two lists, and both
 * adapters are then refreshed. An ItemTouchHelper is attached to the shown list. Leaving the
 * screen saves both lists and posts an event.
 */
package cn.daldenix.daldenix.mvp.ui.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.ColorSSCustomDisplay;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.DeviceColorSSCustomSetAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.DeviceColorSSCustomSetItemDragCallback;
import cn.daldenix.daldenix.util.BitmapUtil;
import cn.daldenix.daldenix.util.device.ColorSSSettingManager;
import cn.daldenix.daldenix.widget.RecycleViewDivider;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceColorSSCustomSetActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View, BaseActivityInitStepImpl {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.iv_device_logo)
    ImageView ivDeviceLogo;

    @BindView(R.id.tv_device_custom_notice)
    TextView tvDeviceCustomNotice;

    @BindView(R.id.rcy_show)
    RecyclerView rcyShow;

    @BindView(R.id.rcy_hides)
    RecyclerView rcyHide;

    /**
     * Set up in initData. It supplies the default id order and is passed to both adapters.
     */
    private ColorSSSettingManager colorSSSettingManager;

    private BindInfo bindInfo;
    private DeviceInfo deviceInfo;
    private ProductInfo productInfo;

    /**
     * Ids in display order. Together with listHide, this is the pair that onBackPressedSupport
     * saves.
     */
    private List<Integer> listShow;
    private List<Integer> listHide;

    private DeviceColorSSCustomSetAdapter adapterShow;
    private DeviceColorSSCustomSetAdapter adapterHide;

    /**
     * Read in initTheme and later used to tint the device logo in refreshViews.
     */
    private int nThemeColor;

    /**
     * 注入dagger2
     * @param appComponent
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the module's view, then injects the
        // presenter field.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    /**
     * 初始化View
     * @param savedInstanceState
     * @return
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        // Picks the theme from the saved theme colour. The returned id is this screen's layout.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_device_color_ss_custom_setting;
    }

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        bindInfo = getIntent().getParcelableExtra("bindInfo");
        // Without a device id nothing can be looked up, so the screen closes at once.
        if (bindInfo == null || TextUtils.isEmpty(bindInfo.getDevice_id())) {
            onBackPressed();
            return;
        }
        // May be null. getSnOrMac handles a missing record by returning an empty key.
        deviceInfo = GreenDaoManager.loadDeviceByDeviceId(bindInfo.getDevice_id());
        if (deviceInfo !=null && !TextUtils.isEmpty(deviceInfo.getProduct_id())) {
            productInfo = GreenDaoManager.loadProductByDeviceId(deviceInfo.getProduct_id());
        }
        // Must run before initShowHideList, which needs the default order, and before
        // refreshViews, which hands this manager to the adapters. initTheme also comes before
        // refreshViews, so nThemeColor is set when the logo is drawn.
        colorSSSettingManager = ColorSSSettingManager.getInstance().init(this);
        initShowHideList();
        initTheme();
        setTranslateTextViews();
        refreshViews();
    }

    /**
     * 初始化需要显示的列表
     */
    private void initShowHideList(){
        // The stored pair is kept only when something is shown and both lists hold at most 7 ids
        // together; an empty hidden list keeps a reordering. Otherwise the default order is shown
        // with nothing hidden. For example, 6 shown plus 2 hidden makes 8, which is over the limit,
        // so the default is used.
        ColorSSCustomDisplay customDisplay = SpHelper.getColorSSSetting(getSnOrMac());
        // With no saved record both lists stay null, and the check below turns that into the
        // default order.
        if (customDisplay != null) {
            listShow = customDisplay.getList_show();
            listHide = customDisplay.getList_hide();
        }
        if (listShow == null ||
                listShow.isEmpty() ||
                listHide == null ||
                listShow.size() + listHide.size() > 7)
        {
            listShow = colorSSSettingManager.getDefaultSequence();
            listHide = new ArrayList<>();
        }
    }

    /**
     * 设置皮肤
     */
    @Override
    public void initTheme() {
        nThemeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        ThemeHelper.setRcyShadowColor(nThemeColor, rcyShow, rcyHide);
    }
    /**
     * 翻译页面文字
     */
    @Override
    public void setTranslateTextViews() {
        toolbarTitle.setText(ViewUtil.getTransText(this, R.string.color_screen_custom_show));
        tvDeviceCustomNotice.setText(ViewUtil.getTransText(this, R.string.color_screen_seen_data));
    }

    @Override
    public void refreshViews() {
        // The first call builds both adapters. Later calls pass the current lists to the existing
        // adapters.
        BitmapUtil.setDeviceLogoIv(this, ivDeviceLogo, bindInfo, deviceInfo, nThemeColor);
        refreshShowAdapter();
        refreshHideAdapter();
    }

    private void refreshShowAdapter(){
        // The first call creates the adapter, the layout manager, the touch helper and the click
        // listener. Later calls only hand the adapter the current list.
        if (adapterShow == null) {
            adapterShow = new DeviceColorSSCustomSetAdapter(colorSSSettingManager, true, listShow);
            new RecycleViewDivider(
                    this, LinearLayoutManager.VERTICAL,  SizeUtils.dp2px(1),
                    getResources().getColor(R.color.measure_compared_line_gray));
            rcyShow.setLayoutManager(new LinearLayoutManager(this));
            rcyShow.setAdapter(adapterShow);
            // Only the shown list gets a touch helper; the hidden list has none.
            ItemTouchHelper.Callback callback = new DeviceColorSSCustomSetItemDragCallback(adapterShow);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(rcyShow);//绑定拖拽时事件监听器
            adapterShow.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_display:
                        if (position == 0) {//第一项不能隐藏
                            return;
                        }
                        // The tapped id goes to the front of the hidden list. For example, shown
                        // [a, b, c] with a tap at position 1 becomes shown [a, c] and hidden [b,
                        // ...].
                        Integer index = listShow.get(position);
                        listHide.add(0, index);
                        listShow.remove(position);
                        // Both adapters are refreshed because both lists changed.
                        refreshHideAdapter();
                        refreshShowAdapter();
                        break;
                }
            });
        } else {
            adapterShow.setNewData(listShow);
        }
    }

    private void refreshHideAdapter(){
        // Same create-once pattern as refreshShowAdapter, but without a touch helper and with a
        // listener that moves ids back.
        if (adapterHide == null) {
            adapterHide = new DeviceColorSSCustomSetAdapter(colorSSSettingManager, false, listHide);
            new RecycleViewDivider(
                    this, LinearLayoutManager.VERTICAL,  SizeUtils.dp2px(1),
                    getResources().getColor(R.color.measure_compared_line_gray));
            rcyHide.setLayoutManager(new LinearLayoutManager(this));
            rcyHide.setAdapter(adapterHide);
            adapterHide.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_display:
                            // A restored id is appended to the end of the shown list, not put back
                            // at its old place. For example, hidden [b] with shown [a, c] becomes
                            // shown [a, c, b] and hidden [].
                            Integer index = listHide.get(position);
                            listShow.add(index);
                            listHide.remove(position);
                            refreshHideAdapter();
                            refreshShowAdapter();
                            break;
                    }
                }
            });
        } else {
            adapterHide.setNewData(listHide);
        }
    }

    /**
     * 获取SN或Mac
     * @return
     */
    public String getSnOrMac(){
        // The serial number is preferred as the storage key, and the MAC is used when the serial
        // is empty. No device record gives an empty string.
        String sn = "";
        if (deviceInfo != null) {
            if (!TextUtils.isEmpty(deviceInfo.getSn())) {
                sn = deviceInfo.getSn();
            } else {
                sn = deviceInfo.getMac();
            }
        }
        return sn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressedSupport() {
        // Saves the lists as they stand now, so every hide or restore made on this screen is kept
        // without a separate save step.
        SpHelper.putColorSSSetting(getSnOrMac(), listShow, listHide);
        // Posts event code 788 with -1L for subscribers elsewhere.
        EventBus.getDefault().post(new MessageEvent(788, -1L));
        super.onBackPressedSupport();
    }

    /**
     * This and the remaining contract callbacks are empty. The activity itself makes no presenter
     * calls and works only with local storage.
     */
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
    public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int type) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> listWeightInfo) {

    }

}
