/*
 * Drives a screen where a Bluetooth tape ruler measures eight body girths in a fixed order: neck,
 * shoulder, upper arm, bust, waist, hip, thigh and calf. initData registers the activity with
 * WLDeviceMgr as ruler-data and connection-state delegate, loads the last stored girths into
 * mBustInfo and sends a cm or inch unit to the ruler. onDestroy unregisters it and restores the
 * account's unit. Each reading moves the on-screen ruler, and each stabilized reading is stored in
 * the part at index nowPostion, which then advances; the part buttons let the user jump to any
 * index. The save button writes mBustInfo to the local database and uploads it through the
 * presenter, and the presenter's success callback with request type -1 closes the screen.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMConnectStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDMRulerDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasueBoundariesInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.widget.DashLineView;
import cn.daldenix.daldenix.widget.RulerView;
import cn.icomon.icdevicemanager.ICDeviceManagerSettingManager;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for UserPresenter, as the ruler-data and connection-state delegate of
 * WLDeviceMgr, and as the callback for ruler setting commands, whose results it only logs.
 */
public class RulerMeasureActivity extends SuperActivity<UserPresenter> implements UserContract.View,
        WLDMRulerDataDelegate, WLDMConnectStateDelegate, ICDeviceManagerSettingManager.ICSettingCallback {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.body)
    AppCompatImageView body;
    @BindView(R.id.ruler_unit)
    AppCompatTextView ruler_unit;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.rule_curse)
    AppCompatImageView ruleCurse;
    @BindView(R.id.btn_arm)
    AppCompatButton btnArm;
    @BindView(R.id.btn_hip)
    AppCompatButton btnHip;
    @BindView(R.id.btn_chest)
    AppCompatButton btnChest;
    @BindView(R.id.btn_leg)
    AppCompatButton btnLeg;
    @BindView(R.id.btn_neck)
    AppCompatButton btnNeck;
    @BindView(R.id.btn_shank)
    AppCompatButton btnShank;
    @BindView(R.id.btn_shoulder)
    AppCompatButton btnShoulder;
    @BindView(R.id.btn_waist)
    AppCompatButton btnWaist;
    @BindView(R.id.tv_chest)
    AppCompatTextView tvChest;
    @BindView(R.id.tv_arm)
    AppCompatTextView tvArm;
    @BindView(R.id.tv_hip)
    AppCompatTextView tvHip;
    @BindView(R.id.tv_leg)
    AppCompatTextView tvLeg;
    @BindView(R.id.tv_neck)
    AppCompatTextView tvNeck;
    @BindView(R.id.tv_shoulder)
    AppCompatTextView tvShoulder;
    @BindView(R.id.tv_thigh)
    AppCompatTextView tvThigh;
    @BindView(R.id.tv_waist)
    AppCompatTextView tvWaist;
    @BindView(R.id.waist_line)
    DashLineView waistLine;
    @BindView(R.id.arm_line)
    DashLineView armLine;
    @BindView(R.id.neck_line)
    DashLineView neckLine;
    @BindView(R.id.hip_line)
    DashLineView hipLine;
    @BindView(R.id.chest_line)
    DashLineView chestLine;
    @BindView(R.id.shoulder_line)
    DashLineView shoulderLine;
    @BindView(R.id.thigh_line)
    DashLineView thighLine;
    @BindView(R.id.leg_line)
    DashLineView legLine;
    @BindView(R.id.confirm_measure_boundaries)
    AppCompatButton confirmMeasureBoundaries;
    /**
     * Short part labels in measuring order (neck, shoulder, upper arm, bust, waist, hip, thigh,
     * shank); the size of this list sets how many mData entries initData builds.
     */
    private List<String> itemNameId;
    /**
     * One MeasueBoundariesInfo per short label, carrying the name and the two icon ids of the same
     * index; only the first entry is marked chosen.
     */
    private ArrayList<MeasueBoundariesInfo> mData;
    /**
     * Index of the part that the next stabilized reading is stored into, from 0 for neck to 7 for
     * calf. After the calf reading it reaches 8, which stops further storing.
     */
    private int nowPostion;
    /**
     * When true, onReceiveRulerData drops every reading. It is set once a stabilized reading
     * arrives with nowPostion past 7, and it is cleared in onStop and onDestroy.
     */
    private boolean stopMove;
    /**
     * Device object that carries only the MAC from the intent; it is the target of the unit
     * commands sent in initData and onDestroy.
     */
    private ICDevice icDevice;
    /**
     * MAC of the ruler this screen listens to, taken from the intent extra "value"; readings and
     * unit changes are compared against it so that other devices are ignored.
     */
    private String mac = "";
    /**
     * Accumulates the eight girth values plus the mode and precision of the latest stabilized
     * reading; this is the record that is saved and uploaded.
     */
    private BustInfo mBustInfo;
    private User user;
    private AccountInfo accountInfo;
    /**
     * Setting manager taken from the device manager, used to send unit and body-part commands;
     * onReceiveRulerData fetches it again if it is null.
     */
    private ICDeviceManagerSettingManager settingManager;
    /**
     * Help dialog, created on the first tap of the help text and reused after that.
     */
    private MaterialDialog helpDialog;
    /**
     * Page titles, together with the preparation and method tips below, for the help pages; each
     * list is indexed by page position in body-part order.
     */
    private List<String> titleIds;
    private List<String> prepairIds;
    private List<String> methodIds;
    private ViewPager vp;
    /**
     * One indicator dot per help page, recolored by the page listener to show which page is
     * selected.
     */
    private ImageView[] pointImgViews;
    private LinearLayout mViewPoints;
    private ArrayList<View> vList;
    private int themeColor;
    /**
     * Help dialog content, inflated once in initData; it holds the ViewPager and the dot
     * container.
     */
    private View view;
    /**
     * Explanation drawables in body-part order; index i serves help page i and mData entry i.
     */
    private int[] iconIds = {R.drawable.neck_measure_explanation, R.drawable.shoulder_measure_explanation,
            R.drawable.arm_measure_explanation, R.drawable.chest_measure_explanation,
            R.drawable.waist_measure_explanation, R.drawable.hip_measure_explanation,
            R.drawable.thigh_measure_explanation, R.drawable.leg_measure_explanation};

    /**
     * Selector drawables in the same order, stored as the small icon of each mData entry.
     */
    private int[] selectedIconIds = {R.drawable.selector_neck_measure, R.drawable.selector_shoudler_measure,
            R.drawable.selector_arm_measure, R.drawable.selector_chest_measure, R.drawable.selector_waist_measure,
            R.drawable.selector_hip_measure, R.drawable.selector_thigh_measure, R.drawable.selector_leg_measure};

    /**
     * Reference girths from CalcUtil for the user's sex and height; they are set only when loading
     * the user succeeds.
     */
    private float[] normalGirth;

    /**
     * The eight value labels. setLastTimeValue matches them by view id, so their order in this
     * list does not matter.
     */
    private List<AppCompatTextView> tvList;
    private String language;
    /**
     * Unit suffix shown after values, either "cm" or "inch". It is chosen in initData and switched
     * by onReceiveRulerUnitChanged.
     */
    private String unitStr;


    /**
     * Button, label and line of the part currently styled as being measured; setPreViewStatus
     * restyles them before pointing them at the next part.
     */
    private AppCompatButton preButon;
    private DashLineView preLine;
    private AppCompatTextView preTv;


    /**
     * Layout that the base activity inflates for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_measure_boundaries;
    }

    /**
     * Builds the Dagger user component with this activity as the view, which injects the
     * mPresenter used for the upload and unit calls.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Clearing stopMove lets readings be processed again if the screen is shown once more after
     * the calf reading stopped them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopMove = false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The theme color is read once and reused for the ruler, the active part and the help dot
        // tint.
        themeColor = SpHelper.getThemeColor();
        ruler_unit.setTextColor(themeColor);
        ruleCurse.setColorFilter(themeColor);
        rulerView.setLargeScaleColor(themeColor);

        tvList = new ArrayList<>();
        tvList.add(tvNeck);
        tvList.add(tvShoulder);
        tvList.add(tvChest);
        tvList.add(tvArm);
        tvList.add(tvWaist);
        tvList.add(tvHip);
        tvList.add(tvThigh);
        tvList.add(tvLeg);

        // The four string lists are filled before the help pager is built, because its adapter
        // reads them by page position. All four must hold eight entries in the same order as
        // iconIds.
        itemNameId = new ArrayList<>();
        titleIds = new ArrayList<>();
        prepairIds = new ArrayList<>();
        methodIds = new ArrayList<>();
        itemNameId.add(ViewUtil.getTransText("neck_short",this,R.string.neck_short));
        itemNameId.add(ViewUtil.getTransText("shoulder_short",this,R.string.shoulder_short));
        itemNameId.add(ViewUtil.getTransText("upper_arm_short",this,R.string.upper_arm_short));
        itemNameId.add(ViewUtil.getTransText("bust_short",this,R.string.bust_short));
        itemNameId.add(ViewUtil.getTransText("waist_short",this,R.string.waist_short));
        itemNameId.add(ViewUtil.getTransText("hipline_short",this,R.string.hipline_short));
        itemNameId.add(ViewUtil.getTransText("thigh_short",this,R.string.thigh_short));
        itemNameId.add(ViewUtil.getTransText("shank_short",this,R.string.shank_short));

        titleIds.add(ViewUtil.getTransText("neck",this,R.string.neck));
        titleIds.add(ViewUtil.getTransText("shoulder",this,R.string.shoulder));
        titleIds.add(ViewUtil.getTransText("upper_arm",this,R.string.upper_arm));
        titleIds.add(ViewUtil.getTransText("bust",this,R.string.bust));
        titleIds.add(ViewUtil.getTransText("waistline",this,R.string.waistline));
        titleIds.add(ViewUtil.getTransText("hipline",this,R.string.hipline));
        titleIds.add(ViewUtil.getTransText("thigh",this,R.string.thigh));
        titleIds.add(ViewUtil.getTransText("shank",this,R.string.shank));

        prepairIds.add(ViewUtil.getTransText("neck_measure_preparation_tips",this,R.string.neck_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("shoulder_measure_preparation_tips",this,R.string.shoulder_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("arm_measure_preparation_tips",this,R.string.arm_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("chest_measure_preparation_tips",this,R.string.chest_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("waist_measure_preparation_tips",this,R.string.waist_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("hip_measure_preparation_tips",this,R.string.hip_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("thigh_measure_preparation_tips",this,R.string.thigh_measure_preparation_tips));
        prepairIds.add(ViewUtil.getTransText("leg_measure_preparation_tips",this,R.string.leg_measure_preparation_tips));

        methodIds.add(ViewUtil.getTransText("neck_measure_method_tips",this,R.string.neck_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("shoulder_measure_method_tips",this,R.string.shoulder_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("arm_measure_method_tips",this,R.string.arm_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("chest_measure_method_tips",this,R.string.chest_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("waist_measure_method_tips",this,R.string.waist_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("hip_measure_method_tips",this,R.string.hip_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("thigh_measure_method_tips",this,R.string.thigh_measure_method_tips));
        methodIds.add(ViewUtil.getTransText("leg_measure_method_tips",this,R.string.leg_measure_method_tips));


        ThemeHelper.setTextColo(SpHelper.getThemeColor(),this, tvNeck, tvShoulder, tvChest, tvArm, tvWaist, tvHip, tvThigh, tvLeg);
        confirmMeasureBoundaries.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        confirmMeasureBoundaries.setText(ViewUtil.getTransText("save",this,R.string.save));

        btnNeck.setText(ViewUtil.getTransText("neck_short",this,R.string.neck_short));
        btnShoulder.setText(ViewUtil.getTransText("shoulder_short",this,R.string.shoulder_short));
        btnArm.setText(ViewUtil.getTransText("upper_arm_short",this,R.string.upper_arm_short));
        btnChest.setText(ViewUtil.getTransText("bust_short",this,R.string.bust_short));
        btnWaist.setText(ViewUtil.getTransText("waist_short",this,R.string.waist_short));
        btnHip.setText(ViewUtil.getTransText("hipline_short",this,R.string.hipline_short));
        btnShank.setText(ViewUtil.getTransText("thigh_short",this,R.string.thigh_short));
        btnLeg.setText(ViewUtil.getTransText("shank_short",this,R.string.shank_short));

        // The listener consumes every touch, so the ruler cannot be dragged; it moves only through
        // computeScrollTo calls driven by device data.
        rulerView.setOnTouchListener((view,event)->true);

        // Neck starts as the active part, and the previous-part fields point to it so that the
        // first transition restyles the neck.
        setBtnStatus(1, btnNeck, tvNeck, neckLine);
        preButon = btnNeck;
        preTv = tvNeck;
        preLine = neckLine;
        mac = getIntent().getStringExtra("value");
        Log.i(TAG, "initData MAC:" + mac);
        // A fresh ICDevice that holds just the MAC is enough to address setting commands to the
        // ruler.
        icDevice = new ICDevice();
        icDevice.setMacAddr(mac);
        mBustInfo = new BustInfo();
        // This registration is paired with the removal in onDestroy; without it, neither ruler
        // readings nor unit changes reach this screen.
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addRulerData(this);

        // The help content is inflated now, before any dialog exists, so the pager and dots are
        // ready when help is first tapped. setViewPager must run before addPoints, which sizes the
        // dots from vList.
        view = LayoutInflater.from(this).inflate(R.layout.dialog_fargment_measure_tips, null);
        vp = view.findViewById(R.id.navigation_vp);
         toolbarTitle.setText(ViewUtil.getTransText("measure_boundaries",this,R.string.measure_boundaries));
        mViewPoints = view.findViewById(R.id.viewPoints);
        setViewPager();
        addPoints();
        setAdapterForViewPager();


        // Without an account, the event is posted and setup stops here, so the body image, unit,
        // help button and mData are not set up.
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            //---------未知异常-----------
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        // Copying the last stored girths means a save includes the earlier values of parts not
        // measured this time. If nothing is stored, all eight keep their defaults.
        BustInfo mList = GreenDaoManager.loadCurrentRulerData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (mList != null) {
            mBustInfo.setShoudler(mList.getShoudler());
            mBustInfo.setNeckgirth(mList.getNeckgirth());
            mBustInfo.setCalfgirth(mList.getCalfgirth());
            mBustInfo.setThighgirth(mList.getThighgirth());
            mBustInfo.setWaistline(mList.getWaistline());
            mBustInfo.setHipline(mList.getHipline());
            mBustInfo.setBust(mList.getBust());
            mBustInfo.setUpperarmgirth(mList.getUpperarmgirth());
        }
        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user == null) {
            //---------未知异常-----------
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        // Sex 0 shows the male outline; any other value shows the female one.
        if (user.getSex() == 0) {
            body.setImageResource(R.drawable.body_male);
        } else {
            body.setImageResource(R.drawable.body_female);
        }
        normalGirth = CalcUtil.getBodyNormalValue(user.getSex(), user.getHeight());

        //获取系统设置
        ICConstant.ICRulerUnit ruler_unit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        // The setting manager is fetched before the unit decision below, because the unit is sent
        // through it.
        settingManager = WLDeviceMgr.shared().getIcDeviceManager().getSettingManager();

     language=SpHelper.getLanguage();
        // Korean and Japanese always use cm. Otherwise the account's ruler unit picks cm for 0 and
        // inch for any other value. The local ruler_unit here shadows the label field of the same
        // name.
        if (accountInfo.getRuler_unit() == 0||language.equals("ko")||language.equals("ja")) {
            unitStr = "cm";
        } else {
            unitStr = "inch";
            ruler_unit = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }
        // Sends the chosen unit to the ruler with this activity as the callback, and onCallBack
        // only logs the result code.
        settingManager.setRulerUnit(icDevice, ruler_unit, this);

        StatuBarUtil.setStatuBarColor(this, -1);
        //帮助
        toolRightTv.setText(ViewUtil.getTransText("help",this,R.string.help));
        // On the first tap the dialog is created and shown, then its window is resized to 90% of
        // the screen width and 65% of the height, for example 972 by 1521 px on a 1080 by 2340
        // screen. Later taps show the same dialog again at that size.
        toolRightTv.setOnClickListener(v -> {
            if (helpDialog == null) {
                helpDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                helpDialog.setContentView(view);
                helpDialog.show();
                int screenHeight = ScreenUtils.getScreenHeight();
                int screenWidth = ScreenUtils.getScreenWidth();
                WindowManager.LayoutParams layoutParams = helpDialog.getWindow().getAttributes();
                layoutParams.width = (int) (screenWidth * 0.9);
                layoutParams.height = (int) (screenHeight * 0.65);
                helpDialog.getWindow().setAttributes(layoutParams);
            } else {
                helpDialog.show();
            }

        });
        toolRightTv.setVisibility(View.VISIBLE);

        // Builds one entry per short label, marks index 0 as chosen and resets nowPostion to 0.
        mData = new ArrayList<>();
        for (int i = 0; i < itemNameId.size(); i++) {
            MeasueBoundariesInfo info = new MeasueBoundariesInfo();
            if (i == 0) {
                info.setChoose(true);
                nowPostion = 0;
            }
            info.setName(itemNameId.get(i));
            info.setBackgroupId(selectedIconIds[i]);
            info.setBigBackgroupId(iconIds[i]);
            mData.add(info);
        }

    }


    /**
     * Adds only a page-change listener; the adapter itself is set in setViewPager.
     */
    private void setAdapterForViewPager() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every dot is first reset to the gray shape. The selected page's dot is then
                // tinted with the theme color and the rest with the gray point color; for example,
                // selecting page 3 tints dot 3 and grays dots 0 to 2 and 4 to 7.
                for (int i = 0; i < pointImgViews.length; i++) {
                    pointImgViews[i].setImageDrawable(getResources().getDrawable(R.drawable.shape_gray_point));
                    if (position == i) {
                        pointImgViews[i].setColorFilter(themeColor);
                    } else {
                        pointImgViews[i].setColorFilter(getResources().getColor(R.color.gray_point));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds eight fixed page views up front and an adapter that adds and removes those same
     * views, so a page's view is reused each time it comes back.
     */
    private void setViewPager() {
        LayoutInflater inflater = getLayoutInflater();
        vList = new ArrayList<>();

        // The eight pages line up with the eight entries of titleIds, prepairIds, methodIds and
        // iconIds; a shorter list would throw IndexOutOfBoundsException in instantiateItem.
        for (int i = 0; i < 8; i++) {
            View mView = inflater.inflate(R.layout.vp_item_measure_boundaries_help, null);
            vList.add(mView);
        }
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return vList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(vList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each time a page is instantiated, its texts and icon are filled again from the
                // lists at the same position before the view is added to the container.
                View vp_view = vList.get(position);
                AppCompatTextView title = vp_view.findViewById(R.id.vp_title);
                AppCompatImageView img = vp_view.findViewById(R.id.vp_icon);
                AppCompatTextView tips = vp_view.findViewById(R.id.vp_prepare_tips);
                AppCompatTextView measure_method = vp_view.findViewById(R.id.vp_measure_method_tips);
                AppCompatTextView pre_result = vp_view.findViewById(R.id.pre_result);
                AppCompatTextView pre_method = vp_view.findViewById(R.id.pre_method);
                AppCompatTextView pre_work = vp_view.findViewById(R.id.pre_work);

                ThemeHelper.setTextColo(SpHelper.getThemeColor(),RulerMeasureActivity.this,pre_result,pre_method,pre_work);
                img.setColorFilter(themeColor);
                title.setText(titleIds.get(position));
                img.setImageResource(iconIds[position]);
                tips.setText(prepairIds.get(position));
                measure_method.setText(methodIds.get(position));
                container.addView(vList.get(position));
                // The three section headings use the neck help strings on every page.
                pre_work.setText(ViewUtil.getTransText("neck_measure_help_tip1",RulerMeasureActivity.this,R.string.neck_measure_help_tip1));
                pre_method.setText(ViewUtil.getTransText("neck_measure_help_tip3",RulerMeasureActivity.this,R.string.neck_measure_help_tip3));
                pre_result.setText(ViewUtil.getTransText("neck_measure_help_tip5",RulerMeasureActivity.this,R.string.neck_measure_help_tip5));

                return vList.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This comparison holds because instantiateItem returns the page view itself as
                // the key object.
                return view == object;
            }
        };
        vp.setAdapter(adapter);
    }

    /**
     * @return void
     * @description 添加ImageView到容器
     */
    private void addPoints() {
        // One dot per page. The first starts with the green shape and the rest with the gray
        // shape, until the first page change recolors them through the listener.
        pointImgViews = new ImageView[vList.size()];
        for (int j = 0; j < vList.size(); j++) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setPadding(10, 0, 10, 0);
            pointImgViews[j] = img;
            if (j == 0) {
                pointImgViews[j].setImageDrawable(getResources().getDrawable(R.drawable.shape_green_point));
            } else {
                pointImgViews[j].setImageDrawable(getResources().getDrawable(R.drawable.shape_gray_point));
            }
            mViewPoints.addView(pointImgViews[j]);
        }
    }

    private void saveRulerData() {
        // If all eight girths are zero or less, there is nothing to keep and the screen just
        // closes. Otherwise the record gets a timestamp in seconds, a device id, unit 0, the
        // account uid and active sub-user id, a new data id and sync flag 1. It is then inserted
        // locally and uploaded, and onUserOperatingResponseSuccess closes the screen for request
        // type -1.
        if (mBustInfo.getWaistline() <= 0 && mBustInfo.getHipline() <= 0 && mBustInfo.getCalfgirth() <= 0 && mBustInfo.getThighgirth() <=
                0
                && mBustInfo.getShoudler() <= 0 && mBustInfo.getUpperarmgirth() <= 0 && mBustInfo.getBust() <= 0 && mBustInfo
                .getNeckgirth() <= 0) {
            finish();
        } else {
            // The device id comes from the first bound device stored for this uid and MAC. When
            // the lookup returns null, the record's creation time as text is used instead.
            List<BindInfo> list = GreenDaoManager.loadDeviceByMac(accountInfo.getUid(), mac);
            mBustInfo.setMeasured_time(System.currentTimeMillis() / 1000);
            if (list != null) {
                mBustInfo.setDevice_id(list.get(0).getDevice_id());
            } else {
                mBustInfo.setDevice_id(String.valueOf(mBustInfo.getCreateTime()));
            }
            mBustInfo.setUnit(0);
            mBustInfo.setUid(accountInfo.getUid());
            mBustInfo.setSuid(accountInfo.getActive_suid());
            // An MD5 of a random UUID gives each save a new data id.
            mBustInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            mBustInfo.setSynchronize(1);
            // The local insert happens before the upload call, so it does not depend on the
            // upload's outcome.
            GreenDaoManager.insertRulerData(mBustInfo);
            mPresenter.uploadRulersData(mBustInfo);
        }
    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {

    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {

    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
        // Handles the ruler switching units by itself. Updates are skipped for other devices, once
        // nowPostion reaches 7, and for Korean or Japanese, which stay in cm. When the new unit
        // differs from the account's, the code converts the ruler's current scale, saves the new
        // unit to the account, moves the ruler, redraws all eight labels through
        // setLastTimeValue(null) and sends the unit through the presenter's setUnit.
        Log.e(TAG, "收到围度单位-->" + device.getMacAddr() + " ->" + unit);
        if (!mac.equals(device.getMacAddr())) return;
        if (nowPostion >= 7) return;

        if(SpHelper.getLanguage().equals("ko")||SpHelper.getLanguage().equals("ja")){
            return;
        }

        if (unit == ICConstant.ICRulerUnit.ICRulerUnitCM && accountInfo.getRuler_unit() != 0) {
            unitStr = "cm";
            accountInfo.setRuler_unit(0);
            // Inch to cm: a scale of 10.0 becomes 25.4, and the label shows "25.4cm".
            double v = 2.54 * rulerView.currentScale;
            double valueCm = DecimalUtil.formatDouble1(v);
            ruler_unit.setText(String.valueOf(valueCm)
                    .concat(unitStr));
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            rulerView.computeScrollTo((float) valueCm);
            setLastTimeValue(null);
            mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), 0, false);

        } else if (unit == ICConstant.ICRulerUnit.ICRulerUnitInch && accountInfo.getRuler_unit() != 1) {
            accountInfo.setRuler_unit(1);
            unitStr = "inch";
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            // Cm to inch: a scale of 25.4 gives 25.4 × 0.3937008 = 10.0000003, which
            // DecimalUtil.formatDouble1 rounds for both the label and the ruler.
            double v = 0.3937008 * rulerView.currentScale;
            double valueInCh = DecimalUtil.formatDouble1(v);
            rulerView.computeScrollTo((float) valueInCh);
            ruler_unit.setText(String.valueOf(valueInCh).concat(unitStr));
            setLastTimeValue(null);
            mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), 0, false);
        }

    }

    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        // Every reading updates the active label, the unit label and the ruler. Only a stabilized
        // reading is stored into mBustInfo, advances nowPostion and tells the ruler which part was
        // just measured.
        double distanceValue;
        if (stopMove) return;
        // contains is a substring test, so any device whose MAC appears within mac passes this
        // check.
        if (!mac.contains(device.getMacAddr())) {
            return;
        }
        // Inch display applies when the account unit is not 0 and the language is neither Korean
        // nor Japanese, the same rule initData uses to pick the unit.
        if (accountInfo.getRuler_unit() != 0&&!language.equals("ko")&&!language.equals("ja")) {
            // Inch values are rounded half-up to the device's inch precision, or to one decimal
            // when it reports 0 or less; for example, distance_in 12.25 with precision 1 shows
            // 12.3.
            int precision = data.precision_in > 0 ? data.precision_in : 1;
            BigDecimal bigDecimal = new BigDecimal(data.distance_in);//保留几个小数
            double valueInCh = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
            preTv.setText(String.valueOf(valueInCh));
            ruler_unit.setText(String.valueOf(valueInCh).concat(" ").concat(unitStr));
            distanceValue = valueInCh;
        } else {
            // Cm values are always rounded half-up to one decimal; for example, 30.75 shows 30.8.
            BigDecimal bigDecimal = new BigDecimal(data.distance_cm);//保留几个小数
            distanceValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            ruler_unit.setText(String.valueOf(distanceValue).concat(" ").concat(unitStr));
            preTv.setText(String.valueOf(distanceValue));
        }
        // The ruler scrolls to the rounded value in whichever unit was shown.
        rulerView.computeScrollTo((float) distanceValue);
        if (data.isStabilized) {

            // Mode and both precisions come from the latest stabilized reading, so a save keeps
            // those of the last one.
            mBustInfo.setMeasure_mode(data.mode.getValue());
            mBustInfo.setPrecision_cm(data.precision_cm);
            mBustInfo.setPrecision_in(data.precision_in);
            // A position past 7 means all eight parts are filled, and stopMove then makes the
            // screen ignore later readings.
            if (nowPostion > 7) {
                stopMove = true;
                return;
            }
            //                nowPostion 0颈部 1肩宽 2臂围 3胸围 4腰围 5臀围 6大腿围 7小腿围
            data.partsType = ICConstant.ICRulerBodyPartsType.valueOf(nowPostion);
            // Each case stores the raw data.distance, not the rounded display value, in its part,
            // marks that part completed and makes the next part active. Because the button just
            // marked completed is the previous one, setPreViewStatus keeps it in the completed
            // style. Case 7 has no next part, so the calf stays as the styled part.
            switch (nowPostion) {

                // For neck, setPreViewStatus runs before the shoulder is made active, while later
                // cases activate the next part first. Both orders end with the previous part
                // completed and the next one active.
                case 0:
                    mBustInfo.setNeckgirth(data.distance);
                    setBtnStatus(2, btnNeck, tvNeck, neckLine);
                    setPreViewStatus(-1, btnShoulder, tvShoulder, shoulderLine);
                    setBtnStatus(1, btnShoulder, tvShoulder, shoulderLine);
                    //---------肩宽----------

                    break;
                case 1:
                    mBustInfo.setShoudler(data.distance);
                    setBtnStatus(2, btnShoulder, tvShoulder, shoulderLine);
                    setBtnStatus(1, btnArm, tvArm, armLine);
                    setPreViewStatus(-1, btnArm, tvArm, armLine);
                    break;
                case 2:
                    mBustInfo.setUpperarmgirth(data.distance);
                    setBtnStatus(2, btnArm, tvArm, armLine);
                    setBtnStatus(1, btnChest, tvChest, chestLine);
                    setPreViewStatus(-1, btnChest, tvChest, chestLine);
                    break;
                case 3:
                    mBustInfo.setBust(data.distance);
                    setBtnStatus(2, btnChest, tvChest, chestLine);
                    setBtnStatus(1, btnWaist, tvWaist, waistLine);
                    setPreViewStatus(-1, btnWaist, tvWaist, waistLine);
                    break;
                case 4:
                    mBustInfo.setWaistline(data.distance);
                    setBtnStatus(2, btnWaist, tvWaist, waistLine);
                    setBtnStatus(1, btnHip, tvHip, hipLine);
                    setPreViewStatus(-1, btnHip, tvHip, hipLine);
                    //------------臀围-----------
                    break;
                case 5:
                    mBustInfo.setHipline(data.distance);
                    setBtnStatus(2, btnHip, tvHip, hipLine);
                    // Index 6 uses btnShank with the thigh label and line, as the btn_shank click
                    // case does.
                    setBtnStatus(1, btnShank, tvThigh, thighLine);
                    setPreViewStatus(-1, btnShank, tvThigh, thighLine);
                    break;
                case 6:
                    mBustInfo.setThighgirth(data.distance);
                    setBtnStatus(2, btnShank, tvThigh, thighLine);
                    setBtnStatus(1, btnLeg, tvLeg, legLine);
                    setPreViewStatus(-1, btnLeg, tvLeg, legLine);
                    break;
                case 7:
                    mBustInfo.setCalfgirth(data.distance);
                    setBtnStatus(2, btnLeg, tvLeg, legLine);
                    setPreViewStatus(-1, btnLeg, tvLeg, legLine);
                break;
            }
            // Advancing after the calf leaves nowPostion at 8, so the next stabilized reading sets
            // stopMove.
            nowPostion++;

            // The manager is null here when initData stopped before fetching it.
            if (settingManager == null) {
                settingManager = WLDeviceMgr.shared().getIcDeviceManager().getSettingManager();
            }
            if (data.partsType == null) {
                data.partsType = ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeShoulder;
            }
            // Sends the part type of the position just stored, with this activity as the setting
            // callback.
            settingManager.setRulerBodyPartsType(device, data.partsType, this);
        }
    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {

    }

    @Override
    protected void onDestroy() {
        // Removes the ruler from the device manager by MAC, unregisters both delegates and sends
        // the account's unit back to the ruler with no callback: inch only for 1, cm otherwise.
        // This replaces the cm that initData forces for Korean and Japanese. The remaining
        // references are then cleared.
        ArrayList<ICDevice> mDeviceList = new ArrayList<>();
        ICDevice device = new ICDevice();
        // When mac is null the list stays empty, so removeDevices receives no device.
        if (mac != null) {
            device.setMacAddr(mac);
            mDeviceList.add(device);
        }
        WLDeviceMgr.shared().removeDevices(mDeviceList);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeRulerData(this);
        if (settingManager != null) {
            ICConstant.ICRulerUnit unit = ICConstant.ICRulerUnit.ICRulerUnitCM;
            if (accountInfo.getRuler_unit() == 1) {
                unit = ICConstant.ICRulerUnit.ICRulerUnitInch;
            }
            settingManager.setRulerUnit(icDevice, unit, null);
            settingManager = null;
        }
        stopMove = false;
        mBustInfo = null;
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode callBackCode) {
        // Result codes of the unit and body-part commands are only logged.
        LogUtils.e(callBackCode.toString());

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
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        // Only request type -1 is handled: a save toast is shown and the screen closes. Other
        // types are ignored.
        if (requestType == -1) {
            ToastUtils.showShort(ViewUtil.getTransText("save_success",this,R.string.save_success));
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        return RulerMeasureActivity.this;
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response,int requestType) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }


    private void setLastTimeValue(AppCompatTextView tv) {
        // Rewrites each value label from mBustInfo, skipping the view passed in, which keeps its
        // current text; passing null refreshes all eight. Stored values are divided by 100.0 and
        // shown in cm through formatDouble1 when the account unit is 0, for example a neck value
        // of 3850 shows 38.5. Otherwise they are converted with rulerCmToInch. The unit check uses
        // only the account setting, not the language.
        for (AppCompatTextView appCompatTextView : tvList) {
            if (tv != null && appCompatTextView == tv) {
                continue;
            }
            // Labels are matched by view id, so a label whose id is not among the eight cases is
            // left unchanged.
            switch (appCompatTextView.getId()) {
                case R.id.tv_neck:
                    if (accountInfo.getRuler_unit() == 0) {
                        appCompatTextView.setText(String.valueOf(CalcUtil.formatDouble1(mBustInfo.getNeckgirth() / 100.0)));
                    } else {
                        appCompatTextView.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getNeckgirth() / 100.0)));
                    }

                    break;
                case R.id.tv_shoulder:
                    if (accountInfo.getRuler_unit() == 0) {
                        appCompatTextView.setText(String.valueOf(CalcUtil.formatDouble1(mBustInfo.getShoudler() / 100.0)));
                    } else {
                        appCompatTextView.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getShoudler() / 100.0)));
                    }
                    break;
                case R.id.tv_arm:
                    if (accountInfo.getRuler_unit() == 0) {
                        appCompatTextView.setText(String.valueOf(CalcUtil.formatDouble1(mBustInfo.getUpperarmgirth() / 100.0)));
                    } else {
                        appCompatTextView.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getUpperarmgirth() / 100.0)));
                    }
                    break;
                case R.id.tv_hip:
                    if (accountInfo.getRuler_unit() == 0) {
                        appCompatTextView.setText(String.valueOf(CalcUtil.formatDouble1(mBustInfo.getHipline() / 100.0)));
                    } else {
                        appCompatTextView.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getHipline() / 100.0)));
                    }
                    break;
                case R.id.tv_chest:
                    if (accountInfo.getRuler_unit() == 0) {
                        appCompatTextView.setText(String.valueOf(CalcUtil.formatDouble1(mBustInfo.getBust() / 100.0)));
                    } else {
                        appCompatTextView.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getBust() / 100.0)));
                    }
                    break;
                case R.id.tv_waist:
                    if (accountInfo.getRuler_unit() == 0) {
                        appCompatTextView.setText(String.valueOf(CalcUtil.formatDouble1(mBustInfo.getWaistline() / 100.0)));
                    } else {
                        appCompatTextView.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getWaistline() / 100.0)));
                    }
                    break;
                case R.id.tv_thigh:
                    if (accountInfo.getRuler_unit() == 0) {
                        appCompatTextView.setText(String.valueOf(CalcUtil.formatDouble1(mBustInfo.getThighgirth() / 100.0)));
                    } else {
                        appCompatTextView.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getThighgirth() / 100.0)));
                    }
                    break;
                case R.id.tv_leg:
                    if (accountInfo.getRuler_unit() == 0) {
                        appCompatTextView.setText(String.valueOf(CalcUtil.formatDouble1(mBustInfo.getCalfgirth() / 100.0)));
                    } else {
                        appCompatTextView.setText(String.valueOf(CalcUtil.rulerCmToInch(mBustInfo.getCalfgirth() / 100.0)));
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.btn_neck, R.id.btn_shoulder, R.id.btn_arm, R.id.btn_chest, R.id.btn_waist, R.id.btn_hip, R.id.btn_shank, R.id
            .btn_leg, R.id.confirm_measure_boundaries})
    public void onViewClicked(View view) {
        // Save runs saveRulerData, and each part button moves measuring to that part's index, so
        // the next stabilized reading is stored there. Tapping the part that is already active
        // does nothing. Otherwise the other labels are refreshed from mBustInfo, the previous part
        // is restyled (completed parts keep their gray style, others are hidden) and the tapped
        // part becomes active.
        switch (view.getId()) {
            case R.id.confirm_measure_boundaries:
                saveRulerData();
                break;
            case R.id.btn_neck:
                if(nowPostion ==0 ) return;
                nowPostion=0;
                setLastTimeValue(tvNeck);
                setPreViewStatus(0, btnNeck, tvNeck, neckLine);
                setBtnStatus(1, btnNeck, tvNeck, neckLine);
                break;
            case R.id.btn_shoulder:
                if(nowPostion ==1 ) return;
                nowPostion=1;
                setLastTimeValue(tvShoulder);
                setPreViewStatus(0, btnShoulder, tvShoulder, shoulderLine);
                setBtnStatus(1, btnShoulder, tvShoulder, shoulderLine);
                break;
            case R.id.btn_arm:
                if(nowPostion ==2 ) return;
                nowPostion=2;
                setLastTimeValue(tvArm);
                setPreViewStatus(0, btnArm, tvArm, armLine);
                setBtnStatus(1, btnArm, tvArm, armLine);
                break;
            case R.id.btn_chest:
                if(nowPostion ==3) return;
                nowPostion=3;
                setLastTimeValue(tvChest);
                setPreViewStatus(0, btnChest, tvChest, chestLine);
                setBtnStatus(1, btnChest, tvChest, chestLine);
                break;
            case R.id.btn_waist:
                if(nowPostion ==4  ) return;
                nowPostion=4;
                setLastTimeValue(tvWaist);
                setPreViewStatus(0, btnWaist, tvWaist, waistLine);
                setBtnStatus(1, btnWaist, tvWaist, waistLine);
                break;
            case R.id.btn_hip:
                if(nowPostion ==5 ) return;
                nowPostion=5;
                setLastTimeValue(tvHip);
                setPreViewStatus(0, btnHip, tvHip, hipLine);
                setBtnStatus(1, btnHip, tvHip, hipLine);
                break;
            // btn_shank selects index 6, the thigh, with the thigh label and line.
            case R.id.btn_shank:
                if(nowPostion ==6 ) return;
                nowPostion=6;
                setLastTimeValue(tvThigh);
                setPreViewStatus(0, btnShank, tvThigh, thighLine);
                setBtnStatus(1, btnShank, tvThigh, thighLine);
                break;
            case R.id.btn_leg:
                if(nowPostion ==7 ) return;
                nowPostion=7;
                setLastTimeValue(tvLeg);
                setPreViewStatus(0, btnLeg, tvLeg, legLine);
                setBtnStatus(1, btnLeg, tvLeg, legLine);
                break;
        }
    }

    /**
     * @param preIsSelect 前一个按钮未测量完成时使用的状态
     * @return void
     * @description 设置前一次tv文字 line 状态
     */
    private void setPreViewStatus(int preIsSelect, AppCompatButton curButton, AppCompatTextView curTv, DashLineView
            curLine) {
        // The previous part keeps the completed style if its button is selected; only setBtnStatus
        // type 2 sets that flag in this class, and nothing here clears it. Otherwise the part gets
        // preIsSelect, where 0 hides it and -1 matches no case in setBtnStatus, so it is left as
        // it is.
        if(preButon.isSelected()){
            setBtnStatus(2, preButon, preTv, preLine);
        }else{
            setBtnStatus(preIsSelect, preButon, preTv, preLine);
        }


        // These fields are updated last so that the next call restyles the part being made active
        // now.
        preButon = curButton;
        preTv = curTv;
        preLine = curLine;

    }

    /**
     * @param type 0 不显示 1 正在测量 2 测量完成
     * @return void
     * @description 设置Button TextView 和 line 状态
     */
    private void setBtnStatus(int type, AppCompatButton button, AppCompatTextView tv, DashLineView line) {
        // Type 0 hides the label and line and shows a white button with gray text. Type 1 shows
        // them in the theme color with a theme-filled button. Type 2 shows them in gray, fills the
        // button gray and marks it selected. Any other type changes nothing.
        switch (type) {
            case 0:
                tv.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
                button.setTextColor(Color.GRAY);
                button.setBackgroundDrawable(ThemeHelper.getShapeStype3(Color.WHITE, SizeUtils.dp2px(1), themeColor, SizeUtils.dp2px(5)));
                break;
            case 1:
                tv.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                button.setTextColor(Color.WHITE);
                line.changeColor(themeColor);
                tv.setTextColor(themeColor);
                button.setBackgroundDrawable(ThemeHelper.getShapeStype3(themeColor, SizeUtils.dp2px(1), themeColor, SizeUtils.dp2px(5)));
                break;
            case 2:
                tv.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                line.changeColor(Color.GRAY);
                // The selected flag is the only record of completion that setPreViewStatus checks.
                button.setSelected(true);
                button.setTextColor(Color.WHITE);
                tv.setTextColor(Color.GRAY);
                button.setBackgroundDrawable(ThemeHelper.getShapeStype3(Color.GRAY, SizeUtils.dp2px(1), Color.GRAY, SizeUtils
                        .dp2px(5)));

                break;
        }
    }

}
