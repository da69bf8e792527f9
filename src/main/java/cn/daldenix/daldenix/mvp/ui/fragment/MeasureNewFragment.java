/*
 * Runs the home measuring screen. It takes scale events from WLDeviceMgr through the data,
 * connection and Bluetooth-state delegates and shows live and stabilized weight, left/right
 * balance, eight-electrode segment values and heart rate. It turns each finished measurement into
 * a WeightInfo, saves it with GreenDaoManager and uploads it through the injected UserPresenter,
 * whose callbacks come back here. The callbacks share progress through the integer-keyed flags in
 * mMarkMap, the pending weightResultForSave, mBalance, electrodeInfo and two delayed Handler
 * runnables. initData registers the delegates and builds the UI, onSupportVisible reloads the
 * account, onSupportInvisible clears the flags, and onDestroyView unregisters everything.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.constant.DeviceConstant;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.GpsUtils;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.ICFitbitUtil;
import cn.daldenix.daldenix.app.utils.ICSamsungUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.IntentUtils;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.PermissionUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.VibrateUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.IcDataHelper;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.calc.TaskUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.calc.bfa.IcCustomBfaHelper;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.common.health.HealthKitManager;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMConnectStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.api.Api;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.ColorSSCustomDisplay;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightExtInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.AberrantDataActivity;
import cn.daldenix.daldenix.mvp.ui.activity.AddHeightByCmActivity;
import cn.daldenix.daldenix.mvp.ui.activity.AddHeightByInchActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FillInfoForTestActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoKoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HeightHorizontalActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HeightMeasureActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HeightRulerSelectTypeActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HistoryComparisonActivity;
import cn.daldenix.daldenix.mvp.ui.activity.KeepBabyMeasureModeActivity;
import cn.daldenix.daldenix.mvp.ui.activity.LoginActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MainActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ManualRecordActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MyDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ReportShowActivity;
import cn.daldenix.daldenix.mvp.ui.activity.TargetWeightSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceDrinkActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceEatActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceExerciseActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.NewDataAndFeedbackCalmActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.AddUserListAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.SaveWeightUserAdapter;
import cn.daldenix.daldenix.runstar.RsDataDetailCommonActivity;
import cn.daldenix.daldenix.runstar.RsDataDetailCommonAdapter;
import cn.daldenix.daldenix.runstar.RsWeightManager;
import cn.daldenix.daldenix.util.BitmapUtil;
import cn.daldenix.daldenix.util.TypefaceManager;
import cn.daldenix.daldenix.util.colorscale.OfflineMeasureUsersPackManger;
import cn.daldenix.daldenix.util.device.ColorSSSettingManager;
import cn.daldenix.daldenix.util.eatcommon.FoodManager;
import cn.daldenix.daldenix.util.guide.GuideDialogManager;
import cn.daldenix.daldenix.util.guide.GuideManager;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.widget.ImageViewBound;
import cn.daldenix.daldenix.widget.RcyLine;
import cn.daldenix.daldenix.widget.dialog.ICDialogCallBack;
import cn.daldenix.daldenix.widget.dialog.ICDialogHelper;
import cn.daldenix.daldenix.widget.dialog.ICDialogManger;
import cn.icomon.icdevicemanager.ICDeviceManagerSettingManager;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.zhouwei.library.CustomPopWindow;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.utils.Utils;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.tools.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述  新版首页
 */
public class MeasureNewFragment extends SurperFragment<UserPresenter>
        implements UserContract.View, View.OnClickListener, Api,
        WLDMDataDelegate, WLDMConnectStateDelegate, WLDMBleStateDelegate,
        ICDeviceManagerSettingManager.ICSettingCallback, BaseQuickAdapter.OnItemClickListener {

    /**
     * Reads flag 5, which show8EleView sets when the eight-electrode measuring overlay starts. The
     * insertWtData runnable, the measure-over step and onSupportInvisible clear it, so the result
     * is true only while that overlay's measurement is still in progress.
     */
    public boolean isMeasureing() {
        return getMark(5);
    }

    @BindView(R.id.view1)
    ConstraintLayout topClockRoot;
    @BindView(R.id.view2)
    ConstraintLayout centerTargetRoot;
    @BindView(R.id.view3)
    ConstraintLayout centerCompareRoot;
    @BindView(R.id.center_view)
    View center_view;
    @BindView(R.id.rl_top_user)
    RelativeLayout toolBarRoot;
    @BindView(R.id.root_balance)
    ConstraintLayout rootBalance;
    @BindView(R.id.view4)
    ConstraintLayout babyViewRoot;
    @BindView(R.id.tv_measure_detail_more)
    TextView tvMeasureDetailMore;
    @BindView(R.id.tv_measure_health_tools)
    TextView tvMeasureHealthTools;
    @BindView(R.id.tv_advice_drink)
    TextView tvAdviceDrink;
    @BindView(R.id.tv_advice_exercise)
    TextView tvAdviceExercise;
    @BindView(R.id.tv_advice_eat)
    TextView tvAdviceEat;
    @BindView(R.id.iv_advice_drink)
    ImageView ivAdviceDrink;
    @BindView(R.id.iv_advice_eat)
    ImageView ivAdviceEat;
    @BindView(R.id.iv_advice_exercise)
    ImageView ivAdviceExercise;
    @BindView(R.id.ll_advice_root)
    public LinearLayoutCompat llAdviceRoot;
    @BindView(R.id.tv_measure_detail)
    AppCompatTextView tvMeasureDetail;
    @BindView(R.id.tv_compared_bfr_name)
    AppCompatTextView tvComparedBfrName;
    @BindView(R.id.tv_compared_bmi_name)
    AppCompatTextView tvComparedBmiName;
    @BindView(R.id.tv_compared_weight_name)
    AppCompatTextView tvComparedWeightName;
    @BindView(R.id.tv_compare_move)
    AppCompatTextView tvCompareMove;
    @BindView(R.id.rcy_measure_detail)
    RecyclerView rcyMeasureDetail;
    @BindView(R.id.iv_measure_detail_share)
    public ImageView ivMeasureDetailShare;
    @BindView(R.id.tv_compared_bfr_value)
    public AppCompatTextView tvComparedBfrValue;
    @BindView(R.id.tv_compared_bmi_value)
    public AppCompatTextView tvComparedBmiValue;
    @BindView(R.id.tv_compared_weight_value)
    public AppCompatTextView tvComparedWeightValue;
    @BindView(R.id.v_measure_compared_bfr)
    public View vMeasureComparedBfr;
    @BindView(R.id.ll_measure_compared_bfr)
    public LinearLayoutCompat llMeasureComparedBfr;
    @BindView(R.id.v_compared_top)
    View vComparedTop;
    @BindView(R.id.v_top_status_bar)
    View vTopStatusBar;
    @BindView(R.id.iv_compared_weight)
    public AppCompatImageView ivComparedWeight;
    @BindView(R.id.iv_compared_bmi)
    public AppCompatImageView ivComparedBmi;
    @BindView(R.id.iv_compared_bfr)
    public AppCompatImageView ivComparedBfr;
    @BindView(R.id.tv_compared_time)
    public AppCompatTextView tvComparedTime;
    @BindView(R.id.nsv_main)
    public NestedScrollView nsvMain;
    @BindView(R.id.rl_measure_main)
    public RelativeLayout rlMeasureMain;
    @BindView(R.id.iv_measure_more)
    AppCompatImageView ivMeasureMore;
    @BindView(R.id.permissionTips)
    AppCompatTextView tvPermissionTips;
    @BindView(R.id.ll_measure_detail)
    LinearLayout llMeasureDetail;
    @BindView(R.id.iv_measure_detail)
    ImageView ivMeasureDetail;
    @BindView(R.id.ll_measure_detail_more_inside)
    public LinearLayoutCompat llMeasureDetailMoreInside;
    @BindView(R.id.ll_measure_detail_more)
    public LinearLayoutCompat llMeasureDetailMore;
    @BindView(R.id.v_measure_detail_more)
    public View vMeasureDetailMore;
    @BindView(R.id.iv_measure_detail_more)
    ImageView ivMeasureDetailMore;
    @BindView(R.id.iv_compared_go)
    ImageView ivComparedGo;
    @BindView(R.id.ll_compared_main)
    public LinearLayoutCompat llComparedMain;
    /**
     * Set once in initData from getActivity(). It is used as the Context for the looping
     * measure-music player and passed to RulerManager from the popup menu, so it must be assigned
     * before either runs.
     */
    private MainActivity mainActivity;
    /**
     * ButterKnife routes taps on the listed view ids here, and the switch dispatches on the id.
     * The popup-menu entries are built by hand in initRightPop and go to onClick(View) instead.
     */
    @OnClick({R.id.main_avatar, R.id.iv_measure_more, R.id.view4, R.id.ll_compared, R.id.permissionTips,
            R.id.main_target_weight, R.id.baby_chart_add_height, R.id.aberrantData, R.id.report_8,
            R.id.ll_measure_detail_more, R.id.ll_advice_eat, R.id.ll_advice_drink, R.id.ll_advice_exercise,
            R.id.iv_measure_detail_share})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.aberrantData:
                // The bell badge count is written by startOrStopRingAmin. A tap while the count is
                // zero does nothing, so the screen opens only when there is unclaimed weight data
                // or unread feedback.
                if (aberrantData.getMessageNum() > 0){
                    // With a language setting containing "ko" the bell opens the unclaimed-data
                    // list. Any other language opens the combined data-and-feedback screen, which
                    // matches startOrStopRingAmin adding feedback items to the count only for
                    // non-"ko" languages.
                    if (SpHelper.getLanguage().contains("ko")){
                        ActivityUtils.startActivity(AberrantDataActivity.class);
                    }else {
                        ActivityUtils.startActivity(NewDataAndFeedbackCalmActivity.class);
                    }

                }
                break;
            case R.id.ll_compared:
                goToShare();
                break;
            case R.id.av_measuring:
                if (avMeasuring.isAnimating()) {
                    avMeasuring.pauseAnimation();
                    avMeasuring.setFrame(0);
                } else {
                    avMeasuring.playAnimation();
                }
                break;
            case R.id.report_8:
                // Reloads the latest record from the database rather than trusting the cached
                // field, then looks up its segment data by imp_data_id. set8EleVis shows report_8
                // only when such a record has eight electrodes and ten ADC values, so latelyWeight
                // is expected to be present when this button can be tapped.
                latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
                ElectrodeInfo eleInfo = GreenDaoManager.loadElectrodeInfo(latelyWeight.getImp_data_id());
                Intent reportIntent = new Intent(getActivity(), ReportShowActivity.class);
                reportIntent.putExtra("weight", latelyWeight);
                reportIntent.putExtra("ele", eleInfo);
                reportIntent.putExtra("user", mUser);
                startActivity(reportIntent);
                break;
            case R.id.ll_measure_detail_more:
                // Calling refreshBottom with isChangeShow true flips isShowMeasureDetailAll and
                // rebuilds the adapter from the cached list without recalculating. The icon and
                // label are read after that call, so they already show the new state. Reordering
                // these lines would show the opposite label.
                refreshBottom(latelyWeight, mUser,true);
                ivMeasureDetailMore.setImageResource(isShowMeasureDetailAll ? R.mipmap.icon_measure_detail_close : R.mipmap.icon_measure_detail_more);
                tvMeasureDetailMore.setText(isShowMeasureDetailAll ? ViewUtil.getTransText("close_up", getContext(), R.string.close_up) : ViewUtil.getTransText("more", getContext(), R.string.more));
                break;
            case R.id.ll_advice_drink:
                ActivityUtils.startActivity(AdviceDrinkActivity.class);
                break;
            case R.id.ll_advice_exercise:
                ActivityUtils.startActivity(AdviceExerciseActivity.class);
                break;
            case R.id.ll_advice_eat:
                // The eat-advice screen opens only after FoodManager reports a successful init.
                // Until then the tap is ignored without any message.
                if (FoodManager.getInstance(getContext()).isInitSuccess()) {
                    ActivityUtils.startActivity(AdviceEatActivity.class);
                }
                break;
            case R.id.av_heart:
                if (avHeart.isAnimating()) {
                    avHeart.pauseAnimation();
                    avHeart.setFrame(0);
                } else {
                    avHeart.playAnimation();
                }
                break;
            case R.id.iv_measure_detail_share:
                goToShare();
                break;
            case R.id.iv_measure_more:
                // mPopupWindow exists only after initRightPop has run in initData. The window is
                // dimmed to 60% alpha before the menu drops down, and the popup's dismiss listener
                // sets alpha back to 1, so each show must end in a dismiss to undo the dimming.
                if (mPopupWindow != null) {
                    setActAlpha(0.6f);
                    mPopupWindow.showAsDropDown(ivMeasureMore, 0, 0);
                }
                break;
            case R.id.baby_chart_add_height:
                // Ruler unit 0 means centimetres here, as in the chart formatters. Any other value
                // opens the inch entry screen.
                int unit = accountInfo.getRuler_unit();
                if (unit == 0) {
                    ActivityUtils.startActivity(AddHeightByCmActivity.class);
                } else {
                    ActivityUtils.startActivity(AddHeightByInchActivity.class);
                }
                break;
            case R.id.view4:
                // The tap on the baby height card opens the landscape chart only when the active
                // sub-user has at least one stored height record. With none it does nothing.
                List<HeightInfo> heightInfos = GreenDaoManager.loadHeightData(accountInfo.getUid(), accountInfo.getActive_suid());
                if (heightInfos != null && heightInfos.size() > 0) {
                    ActivityUtils.startActivity(HeightHorizontalActivity.class);
                }
                break;
            case R.id.main_avatar:
                showPopListView();
                break;
            case R.id.main_target_weight:
                ActivityUtils.startActivity(TargetWeightSettingActivity.class);
                break;
            case R.id.permissionTips:
                // The tip is acted on only while it shows text, which permissionChange writes.
                // Each tap fixes the first missing condition in the order location permission,
                // then Bluetooth, then GPS. GPS is asked for only when GpsUtils says the platform
                // needs it and it is off, so one tap never asks for two things.
                MainActivity ma = (MainActivity) getActivity();
                if (!tvPermissionTips.getText().toString().trim().isEmpty() && ma != null) {
                    if (PermissionUtil.checkLocationPermisson(getContext())) {
                        if (isBleEnabled()) {
                            if (GpsUtils.needOpenGps() && !GpsUtils.isOPen(getContext())) {
                                Intent intent = new Intent(getActivity(), GpsHelpActivity.class);
                                intent.putExtra("isGps", true);
                                ActivityUtils.startActivity(intent);
                            }
                        } else {
                            ma.openBlueTooth();
                        }
                    } else {
                        ma.grantLocationPermission(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Always attaches an empty argument Bundle. No arguments are read back in the code shown.
     */
    public static MeasureNewFragment newInstance() {
        Bundle args = new Bundle();
        MeasureNewFragment fragment = new MeasureNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null-safe read of a mark. A missing map, a missing key or a stored null all read as false,
     * so a key that was never written behaves like a cleared one.
     */
    private boolean getMark(int key) {
        if (mMarkMap != null) {
            Boolean mark = mMarkMap.get(key);
            if (mark != null) {
                return mark;
            }
        }
        return false;
    }

    /**
     * Builds the Dagger user component with this fragment as the UserContract.View and injects it,
     * which is what sets mPresenter. Presenter results then come back through the view callbacks
     * below, such as onUploadWeightSuccess and getUnknowDataList.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Inflates without attaching to the container, because the fragment machinery adds the
     * returned view itself.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_measure_new, container, false);
    }


    /**
     * Hiding the page clears flags 1 to 6. With flag 2 false, weight and step callbacks return
     * early unless the app is in the background with the device still connected. With flag 6
     * false, the account's weight unit is sent to the scale again on the next reading.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Log.i(TAG, "我的页面隐藏");
        mMarkMap.put(3, false);
        mMarkMap.put(4, false);
        mMarkMap.put(2, false);
        mMarkMap.put(5, false);
        mMarkMap.put(6, false);
        mMarkMap.put(1, false);

        // Any running eight-electrode progress timer is cancelled and its views and music
        // released, so no half-finished measuring UI is left when the page comes back.
        stopRotate();
        closeEleAnim();
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
            doNotMove.setVisibility(View.GONE);
            measureProgressBar.setVisibility(View.GONE);
            releaseMeasureMediaPlayer();
        }

    }

    /**
     * Tags crash reports with the account uid and sub-user id joined by "---", and with the
     * account email. Nothing is set until both the user and the account are loaded.
     */
    private void intiBuglyUserData() {
        if (mUser != null && accountInfo != null) {
            CrashReport.setUserId(String.valueOf(accountInfo.getUid()).concat("---").concat(String.valueOf(mUser.getSuid())));
            CrashReport.setBuglyDbName("账号信息：" + accountInfo.getEmail());
        }
    }

    private void heartMeasuring() {
        LogUtil.logV(TAG, "heartMeasuring()");
        playAnimationHeart();
    }

    /**
     * Runs each time the page becomes visible and can be re-entered through event 89. It rewrites
     * every translated label because the language may have changed elsewhere, sets flag 2 again so
     * scale data is accepted, then reloads the account through gatherData before refreshing views,
     * device user info and the bell.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtil.logV(TAG, "onSupportVisible");
        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenWidth());
        ((MainActivity) getActivity()).setAutoSizeConfig(false);
        resetLocale();
        themeColor = SpHelper.getThemeColor();
        language = SpHelper.getLanguage();
        // Redraws the connection label from stored flag 9 without changing it, so the label
        // survives language changes.
        setConnectStatusView(getMark(9));
        tvComparedWeightName.setText(ViewUtil.getTransText("weight", getContext(), R.string.weight));
        tvComparedBmiName.setText(ViewUtil.getTransText("bmi", getContext(), R.string.bmi));
        tvComparedBfrName.setText(ViewUtil.getTransText("bfr", getContext(), R.string.bfr));
        tvCompareMove.setText(ViewUtil.getTransText(R.string.more));
        tvMeasureDetail.setText(ViewUtil.getTransText("title_measure_detail", getContext(), R.string.title_measure_detail));
        tvAdviceEat.setText(ViewUtil.getTransText("measure_advice_eat", getContext(), R.string.measure_advice_eat));
        tvAdviceExercise.setText(ViewUtil.getTransText("measure_advice_exercise", getContext(), R.string.measure_advice_exercise));
        tvAdviceDrink.setText(ViewUtil.getTransText("measure_advice_drink", getContext(), R.string.measure_advice_drink));
        tvMeasureHealthTools.setText(ViewUtil.getTransText("measure_health_tools", getContext(), R.string.measure_health_tools));
        tvSegmentalFatRate.setText(ViewUtil.getTransText(getContext(), R.string.report_segmental_fat_rate));
        tvSegmentalMuscleRate.setText(ViewUtil.getTransText(getContext(), R.string.report_segmental_muscle_rate));
        // The popup menu views exist only after initRightPop, so their labels are refreshed only
        // once the popup has been built.
        if (menu_manual_recording != null) {
            menu_manual_recording.setText(ViewUtil.getTransText("manual_recording", getContext(), R.string.manual_recording));
            menu_faq.setText(ViewUtil.getTransText("FAQ", getContext(), R.string.FAQ));
            menu_share.setText(ViewUtil.getTransText("share", getContext(), R.string.share));
            menu_keep_baby_model.setText(ViewUtil.getTransText("title_keep_baby_mode", getContext(), R.string.title_keep_baby_mode));
            menu_measure_boundaries.setText(ViewUtil.getTransText("circumference", getContext(), R.string.circumference));
            menu_measure_height.setText(ViewUtil.getTransText("report_height_key", getContext(), R.string.report_height_key));
            menu_my_device.setText(ViewUtil.getTransText("title_my_device", getContext(), R.string.title_my_device));

        }

        // Setting flag 2 here is what re-enables onReceiveWeightData, onReceiveUnit and
        // onReceiveMeasureStepData after onSupportInvisible cleared it.
        mMarkMap.put(2, true);
        initTheme();
        Log.i(TAG, "onSupportVisible");
        gatherData();
        // gatherData leaves switchUserList untouched when it returns early, so a null list means
        // the account was never loaded. Event 63 is posted and the refresh stops.
        if (switchUserList == null) {
            Log.i(TAG, "switchUserList ==null");
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        if (mUser == null) {
            return;
        }
        // Moves the active sub-user to index 0 so both user adapters list it first. This matters
        // because item clicks at position 0 are treated as "keep the current user".
        if (switchUserList.size() > 1) {
            turnToFirst(mUser.getSuid());
        }
        birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
        saveWeightUserAdapter.setNewData(switchUserList);
        saveWeightUserAdapter.setAccountInfo(accountInfo);
        stopAnimationHeart();
        fillUserInfo(mUser);
        drawEleView();
        heightUnit.setText(ViewUtil.getTransText("your_height", getContext(), R.string.your_height)
                .concat("(").concat(unitStr[1]).concat(")"));
        ageUnit.setText(ViewUtil.getTransText("ageFormat_key", getContext(), R.string.ageFormat_key));
        fillView(mUser, true);
        reDrawView(mUser);
        fillChartData();
        WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        intiBuglyUserData();
        if (saveWeightUserAdapter != null) {
            saveWeightUserAdapter.setColor(SpHelper.getThemeColor());
        }
        WLDeviceMgr.shared().setUserList(accountInfo);
        refreshPermissionViews();

        // The bell shows when there is unread feedback or unclaimed weight data.
        // startOrStopRingAmin(true) recounts both sources itself, so these checks only decide
        // between showing and hiding it.
        notCheckQuestionList = GreenDaoManager.loadNotCheckFeedbackData(true);
        if (notCheckQuestionList.size() > 0) {
            LogUtil.logV(TAG, "notCheckQuestionList >0");
            startOrStopRingAmin(true);
        } else {
            List<WeightInfo> weightInfos = GreenDaoManager.loadWeightDataNotCalm(SpHelper.getUid());
            if (weightInfos != null && weightInfos.size() > 0) {
                LogUtil.logV(TAG, "weightInfos >0");
                startOrStopRingAmin(true);
            } else {
                LogUtil.logV(TAG, "   notCheckQuestionList  weightInfos =00");
                startOrStopRingAmin(false);
            }
        }
        //设置本地已绑定设备的mac地址
        List<BindInfo> bindInfos = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));
        // Hands WLDeviceMgr the MAC address of every locally bound device that has one, except
        // bind type 7. Each is wrapped in a bare ICDevice that carries only the address.
        ArrayList<ICDevice> localList = new ArrayList<>();
        for (BindInfo bind : bindInfos) {
            if (bind.getMac() != null && bind.getType() != 7) {
                ICDevice device = new ICDevice();
                device.setMacAddr(bind.getMac());
                localList.add(device);
            }
        }
        WLDeviceMgr.shared().addDevices(localList);
        // For a bound Fitbit account, the token status is queried only once the stored expiry time
        // has passed and a token is still stored. The presenter's request domain is pointed at the
        // configured API base plus "1.1" first.
        if (accountInfo.isFitbitBound()) {
            long fitbitExpTime = SpHelper.getFitbitExpTime();
            LogUtil.logV(TAG, "   fitbit token有效期 " + fitbitExpTime);
            if (fitbitExpTime <= System.currentTimeMillis() && !StringUtils.isTrimEmpty(SpHelper.getFitbitToken())) {
                RetrofitUrlManager.getInstance().putDomain("fitTokenStatus", SpHelper.getString("FitbitApi", "https://api.fitbit.com/") + "1.1");
                mPresenter.getFitTokenStatus();
            }
        }
        // Flag 14 stores whether the active sub-user has single heart-rate measuring turned on.
        // The ICMeasureStepHrStart handler reads it when a colour scale is present.
        if (mUser != null) {
            boolean isUserHeartMeasure = SpHelper.isUserHeartMeasure(mUser.getSuid());
            if (isUserHeartMeasure) {
                mMarkMap.put(14, true);
            } else {
                mMarkMap.put(14, false);
            }
        }
        // Flag 13 records whether the account has a colour scale. The heart-rate start step uses
        // it to decide whether flag 14 must also be set before the heart animation plays.
        boolean hasCs = OfflineMeasureUsersPackManger.getInstance().hasColorScale(accountInfo);
        mMarkMap.put(13, hasCs);
        // Shows the first measuring guide until the GUIDE_MEASURE preference is set. The same
        // preference gates requestPermission.
        if (!SpHelper.getBoolean("GUIDE_MEASURE")) {
            GuideManager.guideMeasureOne(this);
        }
        closeEleAnim();
    }

    /**
     * The checks run in order: location permission, Bluetooth, then GPS only on API 29 and above.
     * Each permissionChange(true) clears the tip and each false call writes one, so the last call
     * leaves the tip naming the first missing condition. For example, with location granted and
     * Bluetooth off, the tip reads the Bluetooth warning.
     */
    private void refreshPermissionViews() {
        MainActivity ma = (MainActivity) getActivity();
        if (PermissionUtil.checkLocationPermisson(getContext())) {
            WLDeviceMgr.shared().initWithContext(ma.getApplicationContext());
            permissionChange(true, PermissionUtil.Location);
            if (isBleEnabled()) {
                permissionChange(true, PermissionUtil.BlueTooth);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (GpsUtils.isOPen(getContext())) {
                        permissionChange(true, PermissionUtil.Gps);
                    } else {
                        permissionChange(false, PermissionUtil.Gps);
                    }
                }
            } else {
                permissionChange(false, PermissionUtil.BlueTooth);
            }
        } else {
            permissionChange(false, PermissionUtil.Location);

        }
    }


    /**
     * With false the bell is hidden. With true it counts unclaimed weights for the account and
     * adds unread feedback only when the language does not contain "ko". For example, two
     * unclaimed weights and one unread question give a badge of 3 in English and 2 in "ko". A
     * total of zero hides the bell.
     */
    public void startOrStopRingAmin(boolean freshNumber) {
        LogUtil.logV(TAG, "startOrStopRingAmin" + freshNumber);
        LogUtil.logV(TAG, "显示铃铛");
        if (!freshNumber) {
            LogUtil.logV(TAG, "隐藏铃铛");
            aberrantData.setVisibility(View.GONE);
        } else {
            List<WeightInfo> weightInfo = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());
            List<QuestionInfo> questionNeedCalm = GreenDaoManager.loadNotCheckFeedbackData(true);
            int size = 0;
            if (weightInfo != null) {
                size += weightInfo.size();
            }
            // Relies on the language field, which initData and onSupportVisible fill from SpHelper
            // before any call reaches this point.
            if (!language.contains("ko")) {
                size += questionNeedCalm.size();
            }
            LogUtil.logV(TAG, " size " + size);
            if (size > 0) {
                aberrantData.setMessageNum(size);
                aberrantData.setVisibility(View.VISIBLE);
            } else {
                aberrantData.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets flag 10 before asking the presenter for claimable data, so getUnknowDataList vibrates
     * once if anything is found. The direct presenter call in initData skips this flag, so the
     * first load never vibrates.
     */
    public void getAberrantData(){
        if (mPresenter!=null){
            LogUtil.logV(TAG,"获取认领数据");
            mMarkMap.put(10,true);
            mPresenter.getAberrantData();
        }

    }

    /**
     * Both translations use the view's own height as the unit. mShowAction slides a view down from
     * one full height above into place, mCloseAction slides it up by one full height, and each
     * lasts 500 ms.
     */
    private void initAni() {
        mCloseAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        mCloseAction.setDuration(500);
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);
        // When the close slide ends, every segment label, the heart views and the report button
        // are hidden, so nothing stays visible behind a view that has moved out.
        mCloseAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewUtil.setVis(false, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody,
                        centerBodyMuscle, leftLeg, leftLegMuscle,
                        rightLeg, rightLegMuscle, heart, heartIndex, report_8);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The setup order matters. EventBus and the mark map come first because gatherParams writes
     * flag 2. Delegates are registered before any device callback can arrive. If no active user
     * can be loaded, the login screen opens and the rest of the setup is skipped, leaving the
     * adapter, popup and chart uninitialised.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The map survives if the view is recreated, because it is built only when absent.
        // onDestroy clears it.
        if (mMarkMap == null) {
            mMarkMap = DataUtil.initHomeMarkMap();
        }
        // Flag 11 is true while no compare-weight setting is stored, and fillCompareView then
        // returns immediately. Event 669 clears the flag once a setting exists.
        mMarkMap.put(11, TextUtils.isEmpty(SpHelper.getString("SETTING_MEASURE_COMPARE_WEIGHT")));
        mainActivity = (MainActivity) getActivity();
        // The looping measure music is created up front. The ADC-start step releases and recreates
        // it before playing, and it is released when the page hides or a measurement ends.
        measureMusicPlayer = MediaPlayer.create(mainActivity, R.raw.measure_music);
        measureMusicPlayer.setLooping(true);
        LogUtil.logV(TAG, "initData");
        language = SpHelper.getLanguage();
        themeColor = SpHelper.getThemeColor();
        doNotMove.setText(ViewUtil.getTransText("key_not_move", getContext(), R.string.key_not_move));
        initTheme();
        initCallBack();
        initAni();
        gatherParams();
        gatherData();
        // Without an active user nothing else can be shown, so the login screen opens and setup
        // stops here.
        if (mUser == null) {
            LogUtil.logV(TAG, "----to  LoginActivity");
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        fillUserInfo(mUser);
        birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
        // An account with several sub-users has the active one moved to the front. A null list
        // becomes an empty list so the adapter below always gets a list object.
        if (switchUserList == null) {
            switchUserList = new ArrayList<>();
        } else if (switchUserList.size() > 1) {
            turnToFirst(mUser.getSuid());
        }
        // Sorts and saves the user numbering only when no "sortUserMap" entry has been stored yet.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("sortUserMap"))){
            AccountHelper.sortAndSaveUserNo(switchUserList);
        }
        saveWeightUserAdapter = new SaveWeightUserAdapter(switchUserList);
        saveWeightUserAdapter.setOnItemClickListener(this);
        heightUnit.setText(ViewUtil.getTransText("your_height", getContext(), R.string.your_height)
                .concat("(").concat(unitStr[1]).concat(")"));
        initRightPop();
        initChart();
        fillView(mUser, true);
        reDrawView(mUser);
        fillChartData();
        // The page starts as disconnected. onDMConnectState or the first data callback sets flag 9
        // to true.
        setConnectStatus(false);
        mPresenter.getAberrantData();
        // Flag 8 is set by event 90 and suppresses the permission request once. It is reset here
        // so later inits ask again.
        boolean pageIsNeedRefresh = getMark(8);
        if (!pageIsNeedRefresh) {
            requestPermission();
        } else {
            mMarkMap.put(8, false);
        }
        // Unlike onSupportVisible, this check runs for a bound Fitbit account with a stored token
        // even before the expiry time, so the token is checked at every start.
        if (accountInfo.isFitbitBound() && !StringUtils.isTrimEmpty(SpHelper.getFitbitToken())) {
            RetrofitUrlManager.getInstance().putDomain("fitTokenStatus", SpHelper.getString("FitbitApi", "https://api.fitbit.com/") + "1.1");
            mPresenter.getFitTokenStatus();
        }
        // The direction map is built only when no TargetWeightStatusMap has been stored, so the
        // stored one is not overwritten on later starts.
        setTargetStatusSetting(StringUtils.isTrimEmpty(SpHelper.getString("TargetWeightStatusMap")));
        boolean hasCs = OfflineMeasureUsersPackManger.getInstance().hasColorScale(accountInfo);
        mMarkMap.put(13, hasCs);
        // mutate() gives this background its own drawable state, so setting alpha 0 here and in
        // the scroll listener does not affect other views that share the same drawable.
        toolBarRoot.getBackground().mutate().setAlpha(0);
        nsvMain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar fades in over four times 52 dp of scrolling, and the ratio is
                // clamped to between 0 and 1. For example, at 3x density 52 dp is 156 px, so
                // maxShow is 624 px, and a scrollY of 312 gives ratio 0.5 and alpha 127.
                int maxShow = SizeUtils.dp2px(52) * 4;
                LogUtil.logV(TAG, "setOnScrollChangeListener" + " Y:" + scrollY);
                float ratio = (float) scrollY / (float) maxShow;
                if (ratio > 1) {
                    ratio = 1;
                } else if (ratio < 0) {
                    ratio = 0;
                }
                toolBarRoot.getBackground().mutate().setAlpha((int) (255 * ratio));
            }
        });
        StatuBarUtil.setTopStatusBarHeight(getContext(), vTopStatusBar);
    }


    /**
     * Flag 9 is the single record of connection state. Event 1006 and onSupportVisible read it
     * back, so state changes should go through here rather than straight to setConnectStatusView.
     */
    private void setConnectStatus(boolean isConnected) {
        mMarkMap.put(9, isConnected);
        setConnectStatusView(isConnected);
    }

    /**
     * A connection clears the permission tip, since a connected device shows that the
     * prerequisites are met. Only the label changes, not flag 9.
     */
    private void setConnectStatusView(boolean isConnected) {
        if (isConnected) {
            setPermissionTipTextView("");
        }
        marqueeTv.setText(ViewUtil.getTransText(isConnected ? "connected" : "no_connect", getContext(), isConnected ? R.string.connected : R.string.no_connect));
    }


    /**
     * For each sub-user the direction is "1" when the target weight is above a positive latest
     * weight in kg, and "0" otherwise, including when there is no record. For example, target 70
     * with latest 65 gives "1", and target 60 with latest 65 gives "0". The map is saved as JSON
     * and sent to the server setting.
     */
    private void setTargetStatusSetting(boolean isNeedInit) {
        if (isNeedInit) {
            HashMap<String, String> map = new HashMap<>();
            if (switchUserList != null) {
                for (User user : switchUserList) {
                    WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(user.getUid(), user.getSuid());
                    if (weightInfo == null || weightInfo.getWeight_kg() <= 0) {
                        map.put(String.valueOf(user.getSuid()), "0");
                    } else {
                        if (user.getTarget_weight() > weightInfo.getWeight_kg()) {
                            map.put(String.valueOf(user.getSuid()), "1");
                        } else {
                            map.put(String.valueOf(user.getSuid()), "0");
                        }
                    }
                }
            }
            SpHelper.putString("TargetWeightStatusMap", GsonUtil.beanToJson(map));
            mPresenter.setting("WLWeightDirectionDic", map);
        }
    }


    /**
     * The left balance bar takes the theme colour and is then multiplied with gray so it looks
     * darker than the right bar, which keeps the plain theme colour on its text.
     */
    private void initTheme() {
        ThemeHelper.setBgColor(themeColor, leftWeightPercent);
        Drawable drawable = leftWeightPercent.getBackground();
        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        leftWeightPercent.setBackgroundDrawable(drawable);
        ThemeHelper.setTextColo(themeColor, getContext(), rightWeightPercent,
                tvMeasureDetail, tvAdviceEat, tvAdviceExercise, tvAdviceDrink, tvMeasureDetailMore, tvMeasureHealthTools);
        ivAdviceEat.setBackground(BitmapUtil.getOvalGradientBg(getContext()));
        ivAdviceExercise.setBackground(BitmapUtil.getOvalGradientBg(getContext()));
        ivAdviceDrink.setBackground(BitmapUtil.getOvalGradientBg(getContext()));
        ThemeHelper.setAllTextViewTypeface(getView());
        TypefaceManager.getInstance().setTextViewsFontLight(tvEleMeasuringWeight, tvEleMeasuringWeightUnit, tvClockMeasuringWeight, tvClockMeasuringWeightUnit, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody,
                centerBodyMuscle, heart, heartIndex, leftLeg, leftLegMuscle,
                rightLeg, rightLegMuscle);

    }

    /**
     * Resets showWeight each call, then loads in order the account, the active sub-user, the unit
     * strings, the user list and the latest weight. If the account or user is missing it posts
     * event 63 and returns, leaving the later fields with their previous values.
     */
    public void gatherData() {
        // showWeight only holds live readings for display and is refilled from each packet, so
        // starting from a fresh object drops any stale fields.
        showWeight = new WeightInfo();
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            LogUtil.logV(TAG, "accountInfo ==null");
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (mUser == null) {
            LogUtil.logV(TAG, "mUser ==null");
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        SpHelper.putStanType(accountInfo.getBfa_type());
        unitStr = AccountHelper.getUnitStr(accountInfo);
        switchUserList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
    }

    /**
     * The athlete badge shows only for people_type 1.
     */
    private void fillUserInfo(User user) {
        setTargetView(user.getTarget_weight());
        ImageLoaderUtil.loadUserAvatar(getActivity(), user.getPhoto(), mainAvatar, user.getSex());
        mainUserName.setText(user.getNickname());
        ivAthlete.setVisibility(user.getPeople_type() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The two wrap-content LayoutParams are created once and reused by fillBalanceView, which only
     * changes their widths. screenWidth is the full width that the left and right bars split.
     */
    private void gatherParams() {
        mMarkMap.put(2, true);
        leftParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        rightParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    private void initCallBack() {
        WLDeviceMgr.shared().addDataDelegate(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
    }


    /**
     * A null record shows zero in the account unit with two decimals and no unit suffix. Otherwise
     * UnitUtil formats the record. The unit label is always set from unit, even when the value is
     * zero.
     */
    private void setWeightValueResultViews(WeightInfo weightInfo, int unit, int saveUnit, boolean isShowUnit) {
        String weightStr;
        if (weightInfo == null) {
            weightStr = WeightFormatUtil.getDisplayStrWithValueNoUtil(0D, 2, accountInfo.getWeight_unit(), false);
        } else {
            weightStr = UnitUtil.getDisplayWeight(weightInfo, unit, saveUnit, isShowUnit);
        }
        tvClockMeasuringWeight.setText(weightStr);
        tvClockMeasuringWeightUnit.setText(UnitUtil.getDisPlayWeightUnit(unit));
    }

    /**
     * A positive latest weight shows its value, loads its balance record if it has one, and
     * decides on the segment overlay. The overlay is hidden for users under 10 by nulling the
     * electrode info. With no weight the overlay is hidden, zero is shown, and the balance bar is
     * hidden because balanceByDataId stays null.
     */
    public void fillView(User mUser, boolean needAnim) {
        ElectrodeInfo eleInfo = DataUtil.getEleInfo(latelyWeight, accountInfo);
        Balance balanceByDataId = null;
        if (latelyWeight != null && latelyWeight.getWeight_kg() > 0) {
            LogUtil.logV("fillView", latelyWeight.getWeight_lb() + " ");
            setWeightValueResultViews(latelyWeight, accountInfo.getWeight_unit(), 1, true);
            balanceByDataId = null;
            if (latelyWeight.getBalance_data_id() != null) {
                balanceByDataId = GreenDaoManager.getBalanceByDataId(latelyWeight.getBalance_data_id());
            }
            // Segment values are not shown for users younger than 10, even when the record has
            // electrode data.
            if (CalcAge.getAge(mUser.getBirthday()) < 10) {
                eleInfo = null;
            }
            set8EleVis(eleInfo != null, eleInfo);
        } else {
            set8EleVis(false, null);
            setWeightValueResultViews(null, accountInfo.getWeight_unit(), 1, false);
        }
        fillBalanceView(balanceByDataId);
        fillCompareView();
        fillBottomView(latelyWeight, mUser);
        ViewUtil.fillUserNameAndAvatar(mainUserName, mainAvatar, mUser, getContext());
        setTargetView(mUser.getTarget_weight());
    }

    /*显示身高图表*/
    public void fillChartData() {
        // The chart is shown only for users under 16 who have height records, after merging
        // records to one per month. The sorted copy gives the axis range, from the smallest height
        // minus 5 to the largest plus 5. For example, heights 80.2, 85.0 and 92.4 give an axis
        // from 75.2 to 97.4.
        final ArrayList<Float> HeightData = new ArrayList<>();
        heightData = GreenDaoManager.loadHeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        int age = CalcAge.getAge(mUser.getBirthday());
        if (heightData != null && heightData.size() > 0 && age < 16) {
            Utils.init(getContext());
            calcHeightByMonth();
            for (HeightInfo item : heightData) {
                HeightData.add(item.getHeight_cm());
            }
            Collections.sort(HeightData);
            mLineChart.clear();
            mLineChart.setVisibility(View.VISIBLE);
            babyViewRoot.setVisibility(View.VISIBLE);
            YAxis leftAxis = mLineChart.getAxisLeft();
            leftAxis.setEnabled(true);
            leftAxis.setLabelCount(3, true);
            float start = 5.0f;
            float end = start;
            pointValues = new ArrayList<>();
            mLineChart.getAxisLeft().setGranularity(1f);
            if (HeightData.size() > 1) {
                start = HeightData.get(0);
                end = HeightData.get(HeightData.size() - 1);
            } else if (HeightData.size() > 0) {
                start = HeightData.get(0);
                end = HeightData.get(0);
            }
            mLineChart.getAxisLeft().setAxisMaximum(end + 5f);
            mLineChart.getAxisLeft().setAxisMinimum(start - 5f);
            // Replaces the whole-number axis formatter set in initChart with one decimal in cm, or
            // a feet-and-inches string when the ruler unit is not 0.
            mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int unit = accountInfo.getRuler_unit();
                    if (unit == 0) {
                        return String.valueOf(DecimalUtil.formatDouble1(value));
                    } else {
                        return CalcUtil.rulerInchToFtInStr(DecimalUtil.formatDouble1(CalcUtil.rulerCmToInch(value)));
                    }
                }
            });
            // Only the last seven monthly points are plotted. Their x values stay equal to their
            // index in heightData, which the x-axis formatter from initChart uses to look up
            // measure times. For example, with 10 months the points are x = 3 to 9.
            int start2 = 0;
            if (heightData.size() > 7) {
                start2 = heightData.size() - 7;
            }
            for (int i = start2; i < heightData.size(); i++) {
                pointValues.add(new Entry(i, heightData.get(i).getHeight_cm()));
            }
            LineDataSet lineDataSet;
            lineDataSet = new LineDataSet(pointValues, "");
            lineDataSet.setColor(themeColor);
            lineDataSet.setCircleColor(themeColor);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawFilled(true);
            // API 18 and above get the themed gradient drawable as the area fill, and older
            // versions get a flat colour.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ThemeHelper.getGradBg(themeColor);
                lineDataSet.setFillDrawable(drawable);
            } else {
                lineDataSet.setFillColor(Color.parseColor("#e5f3f2"));
            }
            List<ILineDataSet> dataSets = new ArrayList<>();
            if (pointValues.size() > 0) {
                dataSets.add(lineDataSet);
            }
            lineDataSet.setDrawValues(true);
            lineDataSet.setValueTextSize(SizeUtils.dp2px(3));
            lineDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int unit = accountInfo.getRuler_unit();
                    if (unit == 0) {
                        return String.valueOf(DecimalUtil.formatDouble1(value));
                    } else {
                        return CalcUtil.rulerInchToFtInStr(DecimalUtil.formatDouble1(CalcUtil.rulerCmToInch(value)));
                    }
                }
            });
            final LineData lineData = new LineData(dataSets);
            if (pointValues.size() > 0) {
                mLineChart.setData(lineData);
            } else {
                mLineChart.setNoDataText(ViewUtil.getTransText("no_data", getContext(), R.string.no_data));
            }
            // At most five x units are visible at once, so with seven points the chart scrolls
            // horizontally.
            mLineChart.setVisibleXRangeMaximum(5);
        } else {
            babyViewRoot.setVisibility(View.GONE);
        }

    }

    // 同一个月只保留最后一条身高数据
    private void calcHeightByMonth() {
        // A LinkedHashMap keyed by month keeps a month where it was first seen, while each later
        // put replaces its value. The list therefore keeps one record per month in first-seen
        // order, holding the last record for that month. For example, [Jan a, Jan b, Feb c]
        // becomes [Jan b, Feb c].
        LinkedHashMap<Object, HeightInfo> map = new LinkedHashMap<>(heightData.size());
        for (int i = 0; i < heightData.size(); i++) {
            map.put(heightData.get(i).getMonth(), heightData.get(i));
        }
        heightData.clear();
        heightData.addAll(map.values());
    }

    private void initChart() {
        ViewUtil.initChart(mLineChart);
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is an index into heightData. Values outside the list give an empty
                // label, and the label itself is the user's age at that record's measure time.
                int index = Math.abs((int) value);
                if (heightData != null && index < heightData.size()) {
                    return CalcAge.getYearByBirthday(getContext(), mUser.getBirthday(), heightData.get(index).getMeasured_time());
                }
                return "";
            }
        });
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Whole numbers in cm for ruler unit 0, otherwise whole inches. fillChartData
                // replaces this formatter once data is drawn.
                if (accountInfo.getRuler_unit() == 0) {
                    return String.valueOf((int) value);
                }
                return String.valueOf((int) CalcUtil.rulerCmToInch(value));
            }
        });
    }

    private void initRightPop() {
        // Builds the popup menu once. The height-measure entry and its divider start hidden, and
        // every entry sends its taps to onClick(View).
        viewPopMainMenu = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_menu, null);
        menu_manual_recording = viewPopMainMenu.findViewById(R.id.menu_manual_recording);
        menu_faq = viewPopMainMenu.findViewById(R.id.menu_faq);
        menu_share = viewPopMainMenu.findViewById(R.id.menu_share);
        menu_keep_baby_model = viewPopMainMenu.findViewById(R.id.menu_keep_baby_model);
        menu_my_device = viewPopMainMenu.findViewById(R.id.menu_my_device);
        menu_measure_boundaries = viewPopMainMenu.findViewById(R.id.menu_measure_boundaries);
        menu_measure_height = viewPopMainMenu.findViewById(R.id.menu_measure_height);
        heightLine = viewPopMainMenu.findViewById(R.id.height_line);
        menu_manual_recording.setText(ViewUtil.getTransText("manual_recording", getContext(), R.string.manual_recording));
        menu_faq.setText(ViewUtil.getTransText("FAQ", getContext(), R.string.FAQ));
        menu_share.setText(ViewUtil.getTransText("share", getContext(), R.string.share));
        menu_keep_baby_model.setText(ViewUtil.getTransText("title_keep_baby_mode", getContext(), R.string.title_keep_baby_mode));
        menu_measure_boundaries.setText(ViewUtil.getTransText("circumference", getContext(), R.string.circumference));
        menu_measure_height.setText(ViewUtil.getTransText("report_height_key", getContext(), R.string.report_height_key));
        menu_my_device.setText(ViewUtil.getTransText("title_my_device", getContext(), R.string.title_my_device));
        menu_measure_height.setVisibility(View.GONE);
        heightLine.setVisibility(View.GONE);
        menu_manual_recording.setOnClickListener(this);
        menu_faq.setOnClickListener(this);
        menu_share.setOnClickListener(this);
        menu_keep_baby_model.setOnClickListener(this);
        menu_measure_boundaries.setOnClickListener(this);
        menu_measure_height.setOnClickListener(this);
        menu_my_device.setOnClickListener(this);
        mPopupWindow = new PopupWindow();
        mPopupWindow.setContentView(viewPopMainMenu);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable and outside-touchable together let a tap outside, or Back, dismiss the menu.
        // The dismiss listener then restores full window alpha.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> setActAlpha(1f));
    }

    private int screenWidth;
    private LinearLayoutCompat.LayoutParams leftParams;
    private LinearLayoutCompat.LayoutParams rightParams;
    private AccountInfo accountInfo;
    private int themeColor;
    @BindView(R.id.tv_clock_measuring_weight)
    AppCompatTextView tvClockMeasuringWeight;
    @BindView(R.id.centerBody)
    AppCompatTextView centerBody;
    @BindView(R.id.centerBodyMuscle)
    AppCompatTextView centerBodyMuscle;
    @BindView(R.id.leftLeg)
    AppCompatTextView leftLeg;
    @BindView(R.id.leftLegMuscle)
    AppCompatTextView leftLegMuscle;
    @BindView(R.id.rightLeg)
    AppCompatTextView rightLeg;
    @BindView(R.id.rightLegMuscle)
    AppCompatTextView rightLegMuscle;
    @BindView(R.id.tv_clock_measuring_weight_unit)
    AppCompatTextView tvClockMeasuringWeightUnit;
    @BindView(R.id.tv_ele_measuring_weight_unit)
    AppCompatTextView tvEleMeasuringWeightUnit;
    @BindView(R.id.heart)
    AppCompatTextView heart;
    @BindView(R.id.heartIndex)
    AppCompatTextView heartIndex;
    @BindView(R.id.baby_chart_tv)
    AppCompatTextView heightUnit;
    @BindView(R.id.height_age_unit)
    AppCompatTextView ageUnit;
    @BindView(R.id.ele_measuring_bg)
    AppCompatImageView ele_measuring_bg;
    @BindView(R.id.ele_measuring_line)
    AppCompatImageView ele_measuring_line;
    @BindView(R.id.adc_root)
    ConstraintLayout adcRoot;
    @BindView(R.id.marqueeTv)
    AppCompatTextView marqueeTv;
    @BindView(R.id.rl_clock_measuring_weight)
    RelativeLayout rlClockMeasuringWeight;
    @BindView(R.id.rl_ele_weight)
    RelativeLayout rlEleWeight;
    @BindView(R.id.rl_normal_weight_bg)
    RelativeLayout rlNormalWeightBg;
    @BindView(R.id.left_weight)
    AppCompatTextView leftWeight;
    @BindView(R.id.left_weight_percent)
    AppCompatTextView leftWeightPercent;
    @BindView(R.id.right_weight)
    AppCompatTextView rightWeight;
    @BindView(R.id.right_weight_percent)
    AppCompatTextView rightWeightPercent;
    @BindView(R.id.main_avatar)
    AppCompatImageView mainAvatar;
    @BindView(R.id.main_user_name)
    AppCompatTextView mainUserName;
    @BindView(R.id.main_target_weight)
    AppCompatTextView mainTargetWeight;
    @BindView(R.id.baby_chart_iv)
    AppCompatImageView heightIv;

    @BindView(R.id.baby_chart_add_height)
    AppCompatImageView addHeightIv;

    @BindView(R.id.leftHand)
    AppCompatTextView leftHand;
    @BindView(R.id.leftHandMuscle)
    AppCompatTextView leftHandMuscle;
    @BindView(R.id.rightHand)
    AppCompatTextView rightHand;
    @BindView(R.id.rightHandMuscle)
    AppCompatTextView rightHandMuscle;
    @BindView(R.id.rightHandAdc)
    AppCompatTextView rightHandAdc;
    @BindView(R.id.rightLegAdc)
    AppCompatTextView rightLegAdc;
    @BindView(R.id.LeftHandAdc)
    AppCompatTextView LeftHandAdc;
    @BindView(R.id.LeftHandAdc__100)
    AppCompatTextView LeftHandAdc_100;
    @BindView(R.id.LeftLegAdc)
    AppCompatTextView LeftLegAdc;
    @BindView(R.id.LeftLegAdc__100)
    AppCompatTextView LeftLegAdc_100;
    @BindView(R.id.bodyAdc)
    AppCompatTextView bodyAdc;
    @BindView(R.id.bodyAdc_100)
    AppCompatTextView bodyAdc_100;
    @BindView(R.id.iv_athlete)
    AppCompatImageView ivAthlete;
    @BindView(R.id.rightHandAdc__100)
    AppCompatTextView rightHandAdc_100;
    @BindView(R.id.rightLegAdc_100)
    AppCompatTextView rightLegAdc_100;

    @BindView(R.id.baby_height_chart)
    LineChart mLineChart;
    @BindView(R.id.report_8)
    ImageViewBound report_8;

    @BindView(R.id.aberrantData)
    ImageViewBound aberrantData;
    private MediaPlayer measureMusicPlayer;
    private PopupWindow mPopupWindow;
    private MediaPlayer mediaPlayer;
    /**
     * The TimerTask that fills the ADC progress bar. It is non-null only while that progress runs,
     * and every path that ends a measurement cancels it and sets it to null.
     */
    private TimerTask currentTask;
    /**
     * One Timer serves the whole fragment, and onDestroy cancels it. A cancelled java.util.Timer
     * throws IllegalStateException if asked to schedule again.
     */
    private Timer timer = new Timer();
    private ObjectAnimator valueAnimator;
    private AnimationDrawable frameAnimation;
    @BindView(R.id.body_loading)
    AppCompatImageView bodyLoading;
    private List<User> switchUserList; // 后台保存的当前账号 所有user
    private User mUser; // 表示谁在使用
    private AppCompatTextView menu_manual_recording, menu_faq, menu_share, menu_keep_baby_model, menu_measure_boundaries, menu_measure_height, menu_my_device;
    private View heightLine;
    private String[] unitStr;
    private WeightInfo latelyWeight; //最近一次体重数据
    private List<HeightInfo> heightData;
    /**
     * Keys as used here: 1 claim dialog open, 2 page accepting data, 3 balance data in progress, 4
     * stable weight waiting for balance, 5 eight-electrode measuring, 6 unit sent to scale, 7
     * refresh after the animation, 8 skip one permission request, 9 connected, 10 vibrate on
     * claimable data, 11 compare view off, 13 colour scale present, 14 sub-user heart measuring.
     */
    private HashMap<Integer, Boolean> mMarkMap; //用作变量记录,所有的都用它记录
    private WeightInfo weightResultForSave; //当前人的测量结果
    private WeightInfo showWeight; //临时数据
    /**
     * mBalance holds the stabilized balance that gets saved and linked to the pending weight. It
     * is reset at each new weight step and after a save from onItemClick, while mTempUiBalance is
     * reused only to draw live balance packets.
     */
    private Balance mBalance;
    private Balance mTempUiBalance;
    /**
     * Time of the last measure-over step. Step callbacks within 3000 ms after it are dropped, so
     * trailing packets do not start a new measurement.
     */
    private long lastTime;
    /**
     * Time of the last stabilized reading in onReceiveWeightData. Readings within 3000 ms after it
     * are ignored.
     */
    private long lastMeasureTime;
    private ElectrodeInfo electrodeInfo;
    private ArrayList<Entry> pointValues; // 身高点图使用的数据
    private TranslateAnimation mShowAction;
    private TranslateAnimation mCloseAction;
    /**
     * The user's age in months. A positive weight for a user under 18 months, or up to 18 in the
     * step callback, opens baby mode instead of recording.
     */
    private long birthdayByMonth;
    private SaveWeightUserAdapter saveWeightUserAdapter; //切换用户使用
    private GuideDialogManager guideDialogManager;
    @BindView(R.id.iv_anim_body)
    AppCompatImageView iv_anim_body;
    @BindView(R.id.iv_anim_lh)
    AppCompatImageView iv_anim_lh;
    @BindView(R.id.iv_anim_rh)
    AppCompatImageView iv_anim_rh;
    @BindView(R.id.iv_anim_lf)
    AppCompatImageView iv_anim_lf;
    @BindView(R.id.iv_anim_rf)
    AppCompatImageView iv_anim_rf;
    @BindView(R.id.iv_anim_heart)
    AppCompatImageView iv_anim_heart;
    @BindView(R.id.root_part_anim)
    ConstraintLayout animPartRoot;
    @BindView(R.id.rightIv1)
    AppCompatImageView rightIv1;
    @BindView(R.id.rightIv2)
    AppCompatImageView rightIv2;
    @BindView(R.id.leftIv1)
    AppCompatImageView leftIv1;
    @BindView(R.id.leftIv2)
    AppCompatImageView leftIv2;
    @BindView(R.id.white_ball)
    AppCompatImageView whiteBall;
    @BindView(R.id.tv_do_not_move)
    AppCompatTextView doNotMove;
    @BindView(R.id.pb_measure)
    ProgressBar measureProgressBar;
    @BindView(R.id.tv_ele_measure_time)
    AppCompatTextView tvEleMeasureTime;
    @BindView(R.id.tips_measuring)
    AppCompatTextView tvClockTipsMeasuring;
    @BindView(R.id.av_measuring)
    LottieAnimationView avMeasuring;
    @BindView(R.id.av_heart)
    LottieAnimationView avHeart;
    @BindView(R.id.heartMeasuringBg)
    AppCompatImageView heartMeasuringBg;
    @BindView(R.id.root_8_ele)
    ConstraintLayout root8Ele;
    private String language;
    @BindView(R.id.tv_segmental_fat)
    TextView tvSegmentalFatRate;
    @BindView(R.id.tv_segmental_muscle)
    TextView tvSegmentalMuscleRate;
    @BindView(R.id.ll_segmental)
    LinearLayoutCompat llSegmental;
    @BindView(R.id.tv_ele_measuring_weight)
    AppCompatTextView tvEleMeasuringWeight;
    private RsDataDetailCommonAdapter mAdapter;
    private MaterialDialog dialogNoEle8;
    private MaterialDialog dialogNoEle4;
    private ArrayList<QuestionInfo> notCheckQuestionList;
    private MaterialDialog shareDialog;


    /**
     * Toggled only by refreshBottom when called with isChangeShow true. It decides the more/close
     * icon and label of the detail list.
     */
    private boolean isShowMeasureDetailAll = false;
    /**
     * The last body-composition result from IcCustomBfaHelper. Expanding or collapsing the list
     * reuses it without recalculating.
     */
    private IcCustomBfaResult result = null;
    private CustomPopWindow mListPopWindow;
    private AddUserListAdapter addUserListAdapter;
    private View viewPopMainMenu;

    /**
     * Changes the alpha of the whole activity window, which dims everything behind a popup. It
     * does nothing if the fragment is detached.
     */
    private void setActAlpha(float alpha) {
        MainActivity ma = (MainActivity) getActivity();
        if (ma != null) {
            Window window = ma.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    private void showPopListView() {
        View userListView = LayoutInflater.from(getContext()).inflate(R.layout.pop_user_list, null);
        // -2 is WRAP_CONTENT. With more than six users the list height is capped at half the
        // screen, for example 1200 px on a 2400 px screen, so the list scrolls.
        int cc = -2;
        if (switchUserList.size() > 6) {
            cc = (int) (ScreenUtils.getScreenHeight() * 0.5);
        }
        handleListView(userListView);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(userListView)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, cc)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(mainAvatar, -20, 0);
    }

    private void handleListView(View userListView) {
        RecyclerView userRcyList = userListView.findViewById(R.id.userRcyList);
        userRcyList.addItemDecoration(new RcyLine(getContext(), 0, SizeUtils.dp2px(0.5f), R.color.gray_f7f7));
        // A new adapter is built each time the popup opens, from the current switchUserList and
        // the account's main sub-user id, with the tourist and add-user footers appended.
        addUserListAdapter = new AddUserListAdapter(switchUserList, accountInfo.getMsuid());
        addUserListAdapter.setThemeColor(themeColor);
        View footerTourist = LayoutInflater.from(getActivity()).inflate(R.layout.footer_tourist,null);
        View footerAddUser = LayoutInflater.from(getActivity()).inflate(R.layout.footer_add_user,null);
        AppCompatTextView userName = footerTourist.findViewById(R.id.user_name);
        userName.setText(ViewUtil.getTransText("tourist", getContext(), R.string.tourist));
        AppCompatTextView userBtn = footerAddUser.findViewById(R.id.btn_add_user);
        userBtn.setText(ViewUtil.getTransText("add_user", getContext(), R.string.add_user));

        addUserListAdapter.addFooterView(footerTourist);
        addUserListAdapter.addFooterView(footerAddUser);
        footerTourist.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FillInfoForTestActivity.class);
            intent.putExtra("type", 2);
            ActivityUtils.startActivity(intent);
            mListPopWindow.dissmiss();
        });
        footerAddUser.setOnClickListener(v -> {
            // Adding a user is refused with a toast once the account has 24 or more users. "ko"
            // languages open a different profile form, and both forms get type 50.
            if (switchUserList != null && switchUserList.size() >= 24) {
                ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", getContext(), R.string.warn_24_users_tips));
                return;
            }
            Intent intent;
            if (SpHelper.getLanguage().contains("ko")) {
                intent = new Intent(getActivity(), FillUserInfoKoActivity.class);
            } else {
                intent = new Intent(getActivity(), FillUserInfoActivity.class);
            }
            intent.putExtra("type", 50);
            startActivity(intent);
            mListPopWindow.dissmiss();
        });
        addUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
            mListPopWindow.dissmiss();
            // Position 0 is always the active user because turnToFirst keeps it first, so tapping
            // it only closes the popup.
            if (position == 0) {
                return;
            }
            // Switching user stops any eight-electrode progress and animations first. The new
            // user's active suid is then saved, the lists reordered, the screen redrawn from that
            // user's latest record, and the device manager and server told which user is active.
            if (currentTask != null) {
                currentTask.cancel();
                currentTask = null;
                doNotMove.setVisibility(View.GONE);
                measureProgressBar.setVisibility(View.GONE);
                releaseMeasureMediaPlayer();
            }
            stopRotate();
            ele_measuring_line.setVisibility(View.GONE);
            ele_measuring_bg.setVisibility(View.GONE);
            SPUtils.getInstance().put("bugly_user", false);
            mUser = addUserListAdapter.getItem(position);
            accountInfo.setActive_suid(mUser.getSuid());
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            turnToFirst(mUser.getSuid());
            addUserListAdapter.setNewData(switchUserList);
            saveWeightUserAdapter.setNewData(switchUserList);
            fillUserInfo(mUser);
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(
                    accountInfo.getUid(), accountInfo.getActive_suid());
            birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
            fillView(mUser, false);
            drawEleView();
            reDrawView(mUser);
            fillChartData();
            WLDeviceMgr.shared().setUserList(accountInfo);
            WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
            mPresenter.activeuser(mUser.getSuid());
            LogUtil.logV(TAG, "点击 " + position);
        });
        userRcyList.setAdapter(addUserListAdapter);
    }


    @Override
    public void onClick(View v) {
        // Handles the popup menu entries, and the popup is dismissed after any of them, even an
        // unknown id.
        switch (v.getId()) {
            case R.id.menu_manual_recording:
                ActivityUtils.startActivity(ManualRecordActivity.class);
                break;
            case R.id.menu_faq:
                IntentUtils.toFaq(getContext());
                break;
            case R.id.menu_share:
                goToShare();
                break;
            case R.id.menu_keep_baby_model:
                ActivityUtils.startActivity(KeepBabyMeasureModeActivity.class);
                break;
            case R.id.menu_measure_boundaries:
                RulerManager.startRulerActivities(mainActivity);
                break;
            case R.id.menu_measure_height:
                // With a bound height device the measuring screen opens directly, otherwise the
                // ruler-type chooser opens.
                List<BindInfo> list = GreenDaoManager.loadHeightDevices(SpHelper.getUid());
                if (list != null && list.size() > 0) {
                    ActivityUtils.startActivity(getActivity(), HeightMeasureActivity.class);
                } else {
                    ActivityUtils.startActivity(getActivity(), HeightRulerSelectTypeActivity.class);
                }

                break;
            case R.id.menu_my_device:
                ActivityUtils.startActivity(MyDeviceActivity.class);

                break;
            default:
                break;
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void goToShare() {
        // Only a record with a positive weight can be shared, and the detail screen receives the
        // cached latest record.
        if (latelyWeight == null || latelyWeight.getWeight_kg() <= 0) {
            return;
        }
        Intent intent = new Intent(getContext(), RsDataDetailCommonActivity.class);
        intent.putExtra("value", latelyWeight);
        startActivity(intent);

    }

    // 把选中的用户移到列表第一位
    private void turnToFirst(long suid) {
        // Linear search by suid, then remove and insert at index 0, and the header avatar and name
        // follow the moved user. The suid passed in is expected to be in the list.
        int index = -1;
        User tempUser;
        for (int i = 0; i < switchUserList.size(); i++) {
            if (switchUserList.get(i).getSuid() == suid) {
                index = i;
                break;
            }
        }
        tempUser = switchUserList.remove(index);
        switchUserList.add(0, tempUser);
        ImageLoaderUtil.loadUserAvatar(getActivity(), tempUser.getPhoto(), mainAvatar, tempUser.getSex());
        mainUserName.setText(tempUser.getNickname());
    }


    @Override
    public void onDestroy() {
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        mLineChart = null;
        mMarkMap.clear();
        releaseMediaPlayer();
        timer.cancel();
        releaseMeasureMediaPlayer();
        ICDialogManger.INSTANCE.clearDialogTask();
        super.onDestroy();
    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState connectState) {
        LogUtil.logV("连接状态----  ", connectState.toString() + device.getMac());
        if (connectState == WLConstant.WLConnectState.Connnected) {
            setConnectStatus(true);
            updateWeightUnit(device);
            updateColorScaleUIItemByConnectedDevice();
        } else {
            if (isSupportVisible()) {
                closeEleAnim();
                fillView(mUser, true);
            }
            setConnectStatus(false);
            stopRotate();
        }
    }

    /**
     * Reloads the account from storage before sending the unit, so the scale gets the persisted
     * unit even if the in-memory account is older.
     */
    private void updateWeightUnit(WLDMDevice device) {
        if (device == null) {
            return;
        }
        LogUtil.logV(TAG, "updateWeightUnit mac:" + device.getMac());
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            return;
        }
        WLDeviceMgr.shared().setWeightUint(device.getMac(), accountInfo.getWeight_unit());
    }

    /**
     * Pushes display settings to every connected scale; updateColorScaleUIItem skips any that is
     * not a colour scale.
     */
    private void updateColorScaleUIItemByConnectedDevice() {
        LogUtil.logV(TAG, "updateColorScaleUIItemByConnectedDevice()");
        List<String> connectedList = WLDeviceMgr.shared().getConnectedList();
        for (String mac : connectedList) {
            updateColorScaleUIItem(mac);
        }
    }

    /**
     * Applies only to colour scales that have an SN or MAC identifier. Default settings are set up
     * first so a stored display setting can be found, and nothing is sent when that setting or its
     * list_show is missing.
     */
    private void updateColorScaleUIItem(String mac) {
        DeviceInfo deviceInfo = GreenDaoManager.loadDeviceByBindInfoDeviceID(SpHelper.getUid(), mac);
        if (!DeviceConstant.isColorScale(deviceInfo)) {
            return;
        }
        LogUtil.logV(TAG,"updateColorScaleUIItem() is color scale mac:"+mac);
        String currentUsedSignMac = DeviceConstant.getSnOrMac(deviceInfo);
        if (TextUtils.isEmpty(currentUsedSignMac)) {
            return;
        }
        ColorSSSettingManager.getInstance().init(getActivity()).initDefault(deviceInfo);
        ColorSSCustomDisplay colorSSCustomDisplay = SpHelper.getColorSSSetting(currentUsedSignMac);
        if (colorSSCustomDisplay == null || colorSSCustomDisplay.getList_show() == null) {
            return;
        }
        WLDeviceMgr.shared().setColorScaleUIItem(deviceInfo,colorSSCustomDisplay.getList_show());
    }

    /**
     * Shows the segment overlay only when DataUtil derives electrode data from the latest record
     * for this account, and hides it otherwise.
     */
    public void drawEleView() {
        ElectrodeInfo eleInfo = DataUtil.getEleInfo(latelyWeight, accountInfo);
        set8EleVis(eleInfo != null, eleInfo);

    }

    @Override
    public void onReceiveWeightData(WLDMDevice device, final WLWeightData data) {
        Log.e("BUGS_BUNNY", "onReceiveWeightData: " + data);
        boolean inBg = WLDeviceMgr.shared().isAppInBackGround();
        boolean fromBg = inBg && WLDeviceMgr.shared().isMacConnected(device.getMac());
        if (!getMark(2) && !fromBg) {
            LogUtil.logV(TAG, "onReceiveUnit  return");
            return;
        }
        if (getMark(1) || getMark(3) || System.currentTimeMillis() - lastMeasureTime < 3000) {
            LogUtil.logV(TAG, "onReceiveWeightData return");
            return;
        }
        LogUtil.logV(TAG, "普通数据");
        set8EleVis(false, null);
        setConnectStatus(true);
        tvClockTipsMeasuring.setVisibility(View.VISIBLE);
        tvClockTipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized",
                getContext(), R.string.tips_wait_data_stabilized));
        // Young children are sent to baby mode as soon as any positive weight arrives, and nothing
        // is recorded here.
        if (birthdayByMonth < 18 && data.weight_kg > 0) {
            ActivityUtils.startActivity(KeepBabyMeasureModeActivity.class);
            return;
        }
        // Flag 6 makes the account unit go to the scale once per visible session, and
        // onSupportInvisible resets it.
        boolean isUnitSet = getMark(6);
        if (!isUnitSet && accountInfo != null) {
            LogUtil.logV(TAG, "onReceiveWeightData" + accountInfo.getWeight_unit());
            WLDeviceMgr.shared().setWeightUint(device.getMac(), accountInfo.getWeight_unit());
            mMarkMap.put(6, true);
        }
        startRotate();
        DataUtil.initDataFromICWeightData(new IcDataHelper.Builder().setWeightInfo(showWeight).setIcWeightData(data).build());
        setWeightValueResultViews(showWeight, accountInfo.getWeight_unit(), 1, true);
        // Anything above 0.001 kg counts as a real stable weight. The pending record is built with
        // user, account and bind info, flag 4 marks it as waiting for balance data, and
        // insertWtData is queued for 3 s later. onReceiveWeightCenterData replaces that runnable
        // if balance data arrives first.
        if (data.isStabilized && data.weight_kg > 0.001) {
            if (data.physicalAge > 0) {
                CalcAge.checkCnAge(mUser, data);
            }
            changeAcBfa(accountInfo.getBfa_type(), data.bfa_type);
            Log.i(TAG, "体重kg:" + data.weight_kg + " lb " + data.weight_lb + "adc  " + data.imp);
            LogUtil.logV(TAG, "体重kg:" + data.weight_kg + " lb " + data.weight_lb + "adc  " + data.imp + " BMI" + data.bmi + " bfr" + data.bodyFatPercent + " 算法版本 " + data.bfa_type + " 分度值 " + data.kg_scale_division);
            mMarkMap.put(4, true);
            lastMeasureTime = System.currentTimeMillis();
            BindInfo bind = GreenDaoManager.loadBindInfoByMac(device.getMac());
            weightResultForSave = new WeightInfo();
            DataUtil.initDataFromICWeightData(new IcDataHelper.Builder().setWeightInfo(weightResultForSave).setIcWeightData(data).setUser(mUser).setSetSuid(true).setAccountInfo(accountInfo).setBindInfo(bind).build());
            setWeightValueResultViews(weightResultForSave, accountInfo.getWeight_unit(), 1, true);
            fillBottomView(weightResultForSave, mUser);
            mHandler.postDelayed(insertWtData, 3000);
        }
    }

    /**
     * Handler() binds to the looper of the thread that builds the fragment. Both runnables below
     * are posted to it and removed in onDestroyView.
     */
    private Handler mHandler = new Handler();

    // 体重稳定后3秒内未收到平衡数据时执行
    private Runnable insertWtData = new Runnable() {
        // Runs when no balance data replaced it within 3 s. It clears flags 5 and 4, cancels any
        // pending balance runnable, plays the enlarge animation with a beep, and shows the stable
        // tip. It then goes either to the no-body-fat dialog or straight to claiming, and both
        // dialogs call toNewClaimStep when dismissed.
        @Override
        public void run() {
            mMarkMap.put(5, false);
            mMarkMap.put(4, false);
            TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
            TimeFormatUtil.AddAvgKey(weightResultForSave);
            makeTvBigger(true);
            tvClockTipsMeasuring.setVisibility(View.VISIBLE);
            tvClockTipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", getContext(), R.string.measure_stable_tip));
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
            if (weightResultForSave != null) {
                if (DataUtil.showNoBfrDialog(weightResultForSave, mUser, false)) {
                    showNoBfrTips(getContext(), false);
                } else {
                    toNewClaimStep();
                }
            }
        }
    };

    // 平衡数据接收完毕后执行
    private Runnable showCompareDialogCenterWeighHasStabilized = new Runnable() {
        // Runs 5 s after the last balance packet. It cancels the 3 s runnable, clears flags 3 and
        // 4, and stops the spinner. It then takes the same route as insertWtData: the no-body-fat
        // dialog or toNewClaimStep.
        @Override
        public void run() {
            if (insertWtData != null) {
                mHandler.removeCallbacks(insertWtData);
            }
            mMarkMap.put(3, false);
            mMarkMap.put(4, false);
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
            stopRotate();
            if (!weightResultForSave.getSuid().equals(mUser.getSuid())) {
                mMarkMap.put(7, false);
            }
            makeTvBigger(true);
            if (weightResultForSave != null) {
                if (DataUtil.showNoBfrDialog(weightResultForSave, mUser, false)) {
                    showNoBfrTips(getContext(), false);
                } else {
                    toNewClaimStep();
                }
            }
        }
    };


    /**
     * Makes the account's algorithm type follow the one the scale reports. If they differ, the new
     * value is written to preferences, the local account, the device manager and the server. If
     * they match nothing happens.
     */
    private void changeAcBfa(int accountBfa, ICConstant.ICBFAType type) {
        Log.i("changeAcBfa", "SDK上来算法" + type.name() + "本地算法  " + accountBfa);
        int value = type.getValue();
        if (accountBfa != value) {
            accountInfo.setBfa_type(value);
            SpHelper.putStanType(value);
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
            mPresenter.updateBfaType(value);
        }
    }

    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
        if (!getMark(2)) {
            LogUtil.logV(TAG, "onReceiveUnit  return");
            return;
        }
        if (unit == ICConstant.ICWeightUnit.ICWeightUnitSt)
            accountInfo.setWeight_unit(3);
        else if (unit == ICConstant.ICWeightUnit.ICWeightUnitLb) {
            accountInfo.setWeight_unit(2);
        } else {
            accountInfo.setWeight_unit(0);
        }
        GreenDaoManager.saveOrUpdateAccount(accountInfo);
        Balance balanceByDataId = null;
        if (latelyWeight != null && latelyWeight.getBalance_data_id() != null) {
            balanceByDataId = GreenDaoManager.getBalanceByDataId(latelyWeight.getBalance_data_id());
        }
        unitStr = AccountHelper.getUnitStr(accountInfo);
        setTargetView(mUser.getTarget_weight());
        fillBalanceView(balanceByDataId);
        fillBottomView(latelyWeight, mUser);
        fillCompareView();
        LogUtil.logV(TAG, "onReceiveUnit" + accountInfo.getWeight_unit());
        LogUtil.logV(TAG, "onReceiveUnitSDK切换单位  " + accountInfo.getWeight_unit());
        WLDeviceMgr.shared().setWeightUint(device.getMacAddr(), accountInfo.getWeight_unit());
        if (latelyWeight != null) {
            setWeightValueResultViews(latelyWeight, accountInfo.getWeight_unit(), 1, true);
        }
        WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(),
                accountInfo.getKitchen_unit(), true);
    }


    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {
        Log.e("BUGS_BUNNY", "onReceiveWeightCenterData: " + data);
        LogUtil.logV(TAG, "收到平衡数据" + data.isStabilized);
        if (!getMark(4) || getMark(1)) {
            LogUtil.logV(TAG, "收到平衡数据return");
            return;
        }
        mMarkMap.put(1, false);
        mMarkMap.put(3, true);
        TaskUtil.removeTask(mHandler, insertWtData);
        TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
        mHandler.postDelayed(showCompareDialogCenterWeighHasStabilized, 5000);
        if (mTempUiBalance == null) {
            mTempUiBalance = new Balance();
        }
        DataUtil.initBalance(mTempUiBalance, data);
        fillBalanceView(mTempUiBalance);
        // A stable packet creates a new Balance with its own data id, links that id into the
        // pending weight and saves it. The finish runnable is then queued again for 5 s.
        if (data.isStabilized) {
            mMarkMap.put(4, true);
            Log.e(TAG, "平衡稳定 左边百分比 ：" + data.getLeftPercent());
            Log.e(TAG, "平衡稳定 右边百分比 ：" + data.getRightPercent());
            Log.e(TAG, "平衡稳定 getKg_scale_division ：" + data.getKg_scale_division());
            Log.e(TAG, "平衡稳定 getLb_scale_division ：" + data.getLb_scale_division());
            mBalance = new Balance();
            DataUtil.initBalanceFromSdk(new IcDataHelper.Builder().setBalance(mBalance).setCenterData(data).setAccountInfo(accountInfo).build());
            weightResultForSave.setBalance_data_id(mBalance.getData_id());
            TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
            GreenDaoManager.saveOrUpdateBalance(mBalance);
            mHandler.postDelayed(showCompareDialogCenterWeighHasStabilized, 5000);
        }
    }


    /**
     * Writes each limb's and the torso's fat rate and muscle rate with one decimal and a percent
     * sign. For languages containing "zh" the four side images use the *_china drawables. A null
     * input leaves the views unchanged.
     */
    private void setSegmentalTvs(ElectrodeInfo electrodeInfo) {
        if (electrodeInfo == null) {
            return;
        }
        rightHand.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRh_bfr())).concat("%"));
        rightLeg.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRf_bfr())).concat("%"));
        leftHand.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLh_bfr())).concat("%"));
        leftLeg.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLf_bfr())).concat("%"));
        centerBody.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getTorso_bfr())).concat("%"));
        rightHandMuscle.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRh_rom())).concat("%"));
        rightLegMuscle.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getRf_rom())).concat("%"));
        leftHandMuscle.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLh_rom())).concat("%"));
        leftLegMuscle.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getLf_rom())).concat("%"));
        centerBodyMuscle.setText(String.valueOf(DecimalUtil.formatDouble1(electrodeInfo.getTorso_rom())).concat("%"));
        if (!TextUtils.isEmpty(language) && language.contains("zh")) {
            rightIv1.setImageResource(R.drawable.ele_left_china);
            rightIv2.setImageResource(R.drawable.ele_left_china);
            leftIv1.setImageResource(R.drawable.ele_right_china);
            leftIv2.setImageResource(R.drawable.ele_right_china);
        }
    }

    /**
     * True shows the segment overlay from latelyWeight, which must then be non-null. The heart
     * views show only when the record's heart rate is positive, and the body image is picked by
     * sex and heart rate, with the male image if picking throws. The overlay slides in only when
     * it was not already visible.
     */
    private void set8EleVis(boolean vis, ElectrodeInfo ele) {
        animPartRoot.setVisibility(View.GONE);
        if (vis) {
            stopRotate();
            ViewUtil.setVis(true, bodyLoading);
            ViewUtil.setVis(true, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody, centerBodyMuscle,
                    leftLeg, leftLegMuscle, rightLeg, rightLegMuscle, heart, heartIndex);
            topClockRoot.setVisibility(View.GONE);
            rlNormalWeightBg.setVisibility(View.GONE);
            setTvEleMeasuringWeight(latelyWeight.getWeight_kg(), latelyWeight.getKg_scale_division(),
                    latelyWeight.getWeight_lb());
            setSegmentalTvs(ele);
            ViewUtil.setVis(latelyWeight.getHr() > 0, heartIndex, heart);
            heartIndex.setText(latelyWeight.getHr() > 0
                    ? latelyWeight.getHr() + ViewUtil.getTransText("bpm", getContext(), R.string.bpm) : "- -");
            try {
                if (mUser.getSex() == 0) {
                    if (latelyWeight.getHr() > 0) {
                        bodyLoading.setImageResource(R.drawable.ele_rs_man);
                    } else {
                        bodyLoading.setImageResource(R.drawable.ele_rs_man_no_heart);
                    }
                } else {
                    if (latelyWeight.getHr() > 0) {
                        bodyLoading.setImageResource(R.drawable.ele_rs_woman);
                    } else {
                        bodyLoading.setImageResource(R.drawable.ele_rs_woman_no_heart);
                    }
                }
            } catch (Exception e) {
                bodyLoading.setImageResource(R.drawable.ele_rs_man);
            }
            llSegmental.setVisibility(View.VISIBLE);
            if (root8Ele.getVisibility() == View.VISIBLE) {
                // report_8 needs an eight-electrode record with exactly ten ADC values and a
                // language without "ko". When the overlay is already visible only this button is
                // updated, and the slide-in is skipped.
                report_8.setVisibility(latelyWeight.getElectrode() == 8
                        && DataUtil.adcListStrToList(latelyWeight.getAdc_list()).size() == 10
                        && !SpHelper.getLanguage().contains("ko") ? View.VISIBLE : View.GONE);
                return;
            }
            root8Ele.startAnimation(mShowAction);
            root8Ele.setVisibility(View.VISIBLE);
        } else {
            // The hide path uses the same report_8 rule and also needs electrode info. If the
            // overlay is already gone it returns, otherwise it brings back the clock weight
            // layout.
            report_8.setVisibility(latelyWeight != null && latelyWeight.getElectrode() == 8 && ele != null
                    && DataUtil.adcListStrToList(latelyWeight.getAdc_list()).size() == 10
                    && !SpHelper.getLanguage().contains("ko") ? View.VISIBLE : View.GONE);
            if (root8Ele.getVisibility() == View.GONE) {
                return;
            }
            root8Ele.setVisibility(View.GONE);
            topClockRoot.setVisibility(View.VISIBLE);
            rlNormalWeightBg.setVisibility(View.VISIBLE);
            animPartRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiveMeasureStepData(final ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        Log.e("BUGS_BUNNY", "onReceiveMeasureStepData: " + step.toString());
        LogUtil.logV(TAG, "步骤" + step.name());
        boolean inBg = WLDeviceMgr.shared().isAppInBackGround();
        boolean fromBg = inBg && WLDeviceMgr.shared().isConnected(device);
        if (!getMark(2) && !fromBg) {
            LogUtil.logV(TAG, "return");
            return;
        }
        if (System.currentTimeMillis() - lastTime <= 3000) {
            return;
        }
        if (getMark(1)) {
            return;
        }
        setConnectStatus(true);
        // A new weight step drops any balance and electrode data left from before and clears the
        // balance bar, time and algorithm text. Eight-electrode scales get the overlay and the
        // others the clock view with spinner. Here 18 months or less goes to baby mode.
        if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
            mBalance = null;
            electrodeInfo = null;
            ICWeightData icWeightData = (ICWeightData) data;
            LogUtil.logV(TAG, "ICMeasureStepMeasureWeightData--->" + icWeightData.weight_lb + " 克 " + icWeightData.weight_g + "  electrode:" + icWeightData.electrode);
            rootBalance.setVisibility(View.GONE);
            setCurrentWeightTime("");
            tvKoWtBfa.setText("");
            if (icWeightData.electrode == 8) {
                setTvEleMeasuringWeight(icWeightData.weight_kg, icWeightData.kg_scale_division, icWeightData.weight_lb);
                show8EleView();
            } else {
                tvClockTipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", getContext(), R.string.tips_wait_data_stabilized));
                tvClockTipsMeasuring.setVisibility(View.VISIBLE);
                root8Ele.setVisibility(View.GONE);
                topClockRoot.setVisibility(View.VISIBLE);
                rlNormalWeightBg.setVisibility(View.VISIBLE);
                startRotate();
            }
            mBalance = null;
            boolean isUnitSet = getMark(6);
            long m = CalcAge.getMonthByBirthday(mUser.getBirthday());
            if (m <= 18 && icWeightData.weight_kg > 0) {
                ActivityUtils.startActivity(KeepBabyMeasureModeActivity.class);
                return;
            }
            if (!isUnitSet && accountInfo != null) {
                LogUtil.logV(TAG, "onReceiveMeasureStepData" + accountInfo.getWeight_unit());
                WLDeviceMgr.shared().setWeightUint(device.getMacAddr(), accountInfo.getWeight_unit());
                mMarkMap.put(6, true);
            }
            setWtBmiBfrView(icWeightData);
        } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureCenterData)) {
            // Balance packets set flag 3 and are drawn live. Only a stabilized packet creates and
            // saves mBalance, which initWeightData later links to the record.
            LogUtil.logV(TAG, "--ICMeasureStepMeasureCenterData");
            ICWeightCenterData centerData = (ICWeightCenterData) data;
            mMarkMap.put(3, true);
            if (mTempUiBalance == null) {
                mTempUiBalance = new Balance();
            }
            DataUtil.initBalance(mTempUiBalance, centerData);
            LogUtil.logV(TAG, "--是否有平衡数据 " + (mTempUiBalance == null));
            fillBalanceView(mTempUiBalance);
            if (centerData.isStabilized) {
                mBalance = new Balance();
                DataUtil.initBalanceFromSdk(new IcDataHelper.Builder().setBalance(mBalance).setCenterData(centerData).build());
                GreenDaoManager.saveOrUpdateBalance(mBalance);
            }
        } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepAdcStart)) {
            ICWeightData icWeightData = (ICWeightData) data;
            // The ADC progress bar runs only for eight-electrode scales with the overlay visible
            // and a language without "ko". Any earlier task is cancelled first so two tasks cannot
            // both add to the bar.
            if (icWeightData.electrode == 8 && !SpHelper.getLanguage().contains("ko")
                    && root8Ele.getVisibility() == View.VISIBLE) {
                if (currentTask != null) {
                    currentTask.cancel();
                }
                doNotMove.setVisibility(View.VISIBLE);
                measureProgressBar.setVisibility(View.VISIBLE);
                measureProgressBar.setProgress(0);
                show8EleView();
                // Adds 1 every 200 ms after a 200 ms delay and cancels itself at 90, so the bar
                // reaches 90 after about 18 s unless the measure-over step cancels it first.
                timer.schedule(currentTask = new TimerTask() {
                    @Override
                    public void run() {
                        int newPr = measureProgressBar.getProgress() + 1;
                        measureProgressBar.setProgress(newPr);
                        if (newPr == 90) {
                            cancel();
                        }
                    }
                }, 200, 200);
                // When sounds are on, the previous player is released and a new looping one
                // created, because a stopped and released MediaPlayer cannot be started again.
                if (SpHelper.isPlaySounds()) {
                    releaseMeasureMediaPlayer();
                    measureMusicPlayer = MediaPlayer.create(mainActivity, R.raw.measure_music);
                    measureMusicPlayer.setLooping(true);
                    measureMusicPlayer.start();
                }
            }
        } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepHrStart)) {
            ICWeightData icWeightData = (ICWeightData) data;
            // With a colour scale (flag 13) the heart animation plays only if this sub-user has
            // heart measuring on (flag 14). Without a colour scale it always plays.
            Boolean fiveHeart = mMarkMap.get(13);
            if (fiveHeart != null && fiveHeart) {
                Boolean singleHeart = mMarkMap.get(14);
                if (singleHeart != null && singleHeart) {
                    heartMeasuring();
                }
            } else {
                heartMeasuring();
            }
        } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepHrResult)) {
            final ICWeightData icWeightData = (ICWeightData) data;
            LogUtil.logV(TAG, "心率数据ICMeasureStepMeasureOver  kg " + icWeightData.weight_kg + "  lb " +
                    icWeightData.weight_lb + " g  " + icWeightData.weight_g + icWeightData.weight_g + " bfr" +
                    icWeightData.bodyFatPercent + " 阻抗" + icWeightData.imp + " 算法 " + icWeightData.bfa_type +
                    "  bmi: " + icWeightData.bmi + " vwc" + icWeightData.moisturePercent + " bm " + icWeightData.getBoneMass() + " 电极 " + icWeightData.electrode + "  age " + icWeightData.physicalAge);
            LogUtil.logV(TAG, "ICMeasureStepHrResult  " + icWeightData.isStabilized);
            // A positive heart rate is shown in bpm and copied into the pending record if one
            // exists. A zero leaves both unchanged.
            if (icWeightData.getHr() > 0) {
                String unit = ViewUtil.getTransText("bpm", getContext(), R.string.bpm);
                heartIndex.setText(String.valueOf(icWeightData.getHr()).concat(unit));
                if (weightResultForSave != null) {
                    weightResultForSave.setHr(icWeightData.getHr());
                }
            }
        } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            // Measure-over ends the eight-electrode phase, stamps lastTime for the 3 s filter,
            // builds the pending record, draws balance, weight and detail views, and beeps. It
            // stops any ADC progress, then hands off to the eight- or four-electrode finish.
            mMarkMap.put(5, false);
            lastTime = System.currentTimeMillis();
            final ICWeightData icWeightData = (ICWeightData) data;
            CalcAge.checkCnAge(mUser, icWeightData);
            LogUtil.logV(TAG, "数据ICMeasureStepMeasureOver  kg " + icWeightData.weight_kg + "  lb " +
                    icWeightData.weight_lb + " g  " + icWeightData.weight_g + icWeightData.weight_g + " bfr" +
                    icWeightData.bodyFatPercent + " 阻抗" + icWeightData.imp + " 算法 " + icWeightData.bfa_type +
                    "  bmi: " + icWeightData.bmi + " vwc" + icWeightData.moisturePercent + " bm " + icWeightData.getBoneMass() + " 电极 " + icWeightData.electrode + "  age " + icWeightData.physicalAge + " hr " + icWeightData.hr);
            latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
            KoreaUtil.checkImps(icWeightData, language);
            initWeightData(device.getMacAddr(), icWeightData, mUser);
            fillBalanceView(mBalance);
            setWeightValueResultViews(weightResultForSave, accountInfo.getWeight_unit(), 1, true);
            fillBottomView(weightResultForSave, mUser);
            makeSounds();
            if (currentTask != null) {
                currentTask.cancel();
                currentTask = null;
                doNotMove.setVisibility(View.GONE);
                measureProgressBar.setVisibility(View.GONE);
                releaseMeasureMediaPlayer();
            }
            if (icWeightData.electrode == 8) {
                onStableEightElectrodeMeasurement(icWeightData);
            } else {
                onStableFourElectrodeMeasurement(icWeightData);
            }
        }
    }

    /**
     * The same text goes to the clock tip and the electrode measure-time label, so both layouts
     * stay in step.
     */
    private void setCurrentWeightTime(String str) {
        tvClockTipsMeasuring.setText(str);
        tvEleMeasureTime.setText(str);
    }

    /**
     * Stops all measuring animations. If the SDK reported segment impedance, it shows the body and
     * segment values built by initElectrodeInfo. Otherwise it hides the overlay and puts "--" in
     * every segment label.
     */
    private void onStableEightElectrodeMeasurement(ICWeightData icWeightData) {
        setTvEleMeasuringWeight(icWeightData.weight_kg, icWeightData.kg_scale_division, icWeightData.weight_lb);
        ele_measuring_bg.setVisibility(View.GONE);
        ele_measuring_line.setVisibility(View.GONE);
        animPartRoot.setVisibility(View.GONE);
        ViewUtil.stopAnim(iv_anim_lh, iv_anim_rh, iv_anim_body, iv_anim_lf, iv_anim_rf, iv_anim_heart);
        if (DataUtil.hasSdkEleImp(icWeightData)) { //需要判断一下阻抗值大于0 才显示数据
            bodyLoading.setVisibility(View.VISIBLE);
            startTvEleMeasuringAnimation();
            try {
                if (mUser.getSex() == 0) {
                    // The heart variant of the body image follows latelyWeight's heart rate, which
                    // is the previously stored record reloaded at measure-over.
                    if (latelyWeight.getHr() > 0) {
                        bodyLoading.setImageResource(R.drawable.ele_rs_man);
                    } else {
                        bodyLoading.setImageResource(R.drawable.ele_rs_man_no_heart);
                    }
                } else {
                    if (latelyWeight.getHr() > 0) {
                        ViewUtil.setVis(true,heart,heartIndex);
                        bodyLoading.setImageResource(R.drawable.ele_rs_woman);
                    } else {
                        ViewUtil.setVis(false,heart,heartIndex);
                        bodyLoading.setImageResource(R.drawable.ele_rs_woman_no_heart);
                    }
                }
            } catch (Exception e) {
                bodyLoading.setImageResource(R.drawable.ele_rs_man);
            }
            ViewUtil.setVis(false, rightIv1, rightIv2, leftIv1, leftIv2);
            ViewUtil.setVis(true, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody,
                    centerBodyMuscle, leftLeg, leftLegMuscle, rightLeg, rightLegMuscle);
            heartIndex.setText("- -");
            initElectrodeInfo(icWeightData);
            setSegmentalTvs(electrodeInfo);
        } else {
            set8EleVis(false, null);
            rightHand.setText("--");
            rightLeg.setText("--");
            leftHand.setText("--");
            leftLeg.setText("--");
            centerBody.setText("--");
            heart.setText("--");
            heartIndex.setText("- -");
            rightHandMuscle.setText("--");
            rightLegMuscle.setText("--");
            leftHandMuscle.setText("--");
            leftLegMuscle.setText("--");
            centerBodyMuscle.setText("--");
            LogUtil.logV(TAG, "结束测量电阻..八电极数据为空>");

        }
        fillBottomView(weightResultForSave, mUser);
        // With zero impedance, a tip dialog appears unless the user chose not to see it again
        // (EleViewSign). The dialog's dismissal continues to toNewClaimStep, so both branches
        // reach the claim step.
        if (icWeightData.getImp() <= 0.0 && !SpHelper.getEleViewSign()) {
            LogUtil.logV(TAG, "---- showEleDvMeasureTips");
            showEleDvMeasureTips(getContext(), icWeightData);
        } else {
            LogUtil.logV(TAG, "----  toNewClaimStep");
            toNewClaimStep();
        }

    }

    /**
     * Finishes a non-eight-electrode measurement: syncs the algorithm type and draws the compare,
     * detail and balance views. Flag 7 is set when the record belongs to another sub-user, so the
     * enlarge animation's end redraws from that user's stored data. The record then goes to the
     * no-body-fat dialog or straight to claiming.
     */
    private void onStableFourElectrodeMeasurement(ICWeightData icWeightData) {
        set8EleVis(false, null);
        changeAcBfa(accountInfo.getBfa_type(), icWeightData.bfa_type);
        stopRotate();
        stopAnimationHeart();
        fillCompareView();
        fillBottomView(weightResultForSave, mUser);
        LogUtil.logV(TAG, " --------赋值体重4" + weightResultForSave.toString());
        Balance balanceByDataId = null;
        if (weightResultForSave != null && weightResultForSave.getBalance_data_id() != null) {
            balanceByDataId = GreenDaoManager.getBalanceByDataId(weightResultForSave.getBalance_data_id());
        }
        fillBalanceView(balanceByDataId);
        if (weightResultForSave != null) {
            if (!weightResultForSave.getSuid().equals(mUser.getSuid())) {
                mMarkMap.put(7, true);
            }
            makeTvBigger(true);
            boolean showNoBfrDialog = DataUtil.showNoBfrDialog(weightResultForSave, mUser, false);
            if (showNoBfrDialog) {
                showNoBfrTips(getContext(), false);
            } else {
                toNewClaimStep();
            }

        }

    }

    /**
     * The number of decimals comes from the kg scale division via WeightFormatUtil, and the unit
     * label follows the account unit. Nothing happens before the account is loaded.
     */
    private void setTvEleMeasuringWeight(double kg, int kgDiv, double lb) {
        if (accountInfo == null) {
            return;
        }
        String weightStr = CalcUtil.getWeightValueDisplayWithoutUnit(kg, accountInfo.getWeight_unit(), WeightFormatUtil.getPointByScale(kgDiv), lb);
        tvEleMeasuringWeight.setText(weightStr);
        tvEleMeasuringWeightUnit.setText(WeightFormatUtil.getUnitStr(accountInfo.getWeight_unit()));
    }

    /**
     * Plays the enlarge animation on the electrode weight block after a stable eight-electrode
     * result.
     */
    private void startTvEleMeasuringAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_tv_ele_measuring);
        rlEleWeight.startAnimation(anim);
    }

    /**
     * With more than five impedance entries it returns false. With a null or shorter list it
     * returns true when any of imp through imp5 is zero or less, for example a four-entry list
     * where imp3 is 0.
     */
    private boolean isOldEleDev(final ICWeightData icWeightData) {
        List<Double> impendences = icWeightData.impendences;
        if (impendences == null || icWeightData.impendences.size() <= 5) {
            return icWeightData.imp <= 0 || icWeightData.imp2 <= 0
                    || icWeightData.imp3 <= 0 || icWeightData.imp4 <= 0 || icWeightData.imp5 <= 0;

        }

        return false;
    }

    private void initElectrodeInfo(final ICWeightData icWeightData) {
        // An ElectrodeInfo is created only when the impedance list is non-empty and DataUtil
        // accepts every value. It gets a random MD5 data id that is also written to the pending
        // weight's imp_data_id, and for "ko" languages the limb values are recalculated against
        // the weight. Whatever electrodeInfo holds is then inserted.
        if (icWeightData.impendences.size() > 0 && DataUtil.hasAllImp(icWeightData.impendences)) {
            electrodeInfo = new ElectrodeInfo();
            electrodeInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            weightResultForSave.setImp_data_id(electrodeInfo.getData_id());
            electrodeInfo.setUid(accountInfo.getUid());
            electrodeInfo.setSuid(mUser.getSuid());
            DataUtil.initEleFromSdk(electrodeInfo, icWeightData);
            LogUtil.logV(TAG, "韩语八电极四肢重算前 " + electrodeInfo.toString());
            if (SpHelper.getLanguage().contains("ko")) {
                DataUtil.initKoEleInfo(weightResultForSave, electrodeInfo, mUser);
            }
            LogUtil.logV(TAG, "韩语八电极四肢重算后" + electrodeInfo.toString());
        }
        if (electrodeInfo != null) {
            GreenDaoManager.insertElectrodeInfo(electrodeInfo);
        }

    }

    /**
     * Any of these bound views can be null when called around view teardown, so the method returns
     * rather than touch them.
     */
    private void closeEleAnim() {
        if (ele_measuring_bg == null || ele_measuring_line == null || animPartRoot == null) {
            return;
        }
        ele_measuring_bg.setVisibility(View.GONE);
        ele_measuring_line.setVisibility(View.GONE);
        animPartRoot.setVisibility(View.GONE);
        ViewUtil.stopAnim(iv_anim_lh, iv_anim_rh, iv_anim_body, iv_anim_lf, iv_anim_rf, iv_anim_heart);
        LogUtil.logV(TAG, "closeEleAnim()");
    }

    /**
     * Hides result views, then returns early if the measuring background, overlay and part
     * animation are all visible, so repeated packets do not restart the animation. Otherwise it
     * sets flag 5, slides the overlay in, and starts the sex-specific line GIF and the part
     * rotation.
     */
    private void show8EleView() {
        bodyLoading.setVisibility(View.INVISIBLE);
        llSegmental.setVisibility(View.INVISIBLE);
        ViewUtil.setVis(false, rightIv1, rightIv2, leftIv1, leftIv2);
        ViewUtil.setVis(false, leftHand, leftHandMuscle, rightHand, rightHandMuscle, centerBody,
                centerBodyMuscle, leftLeg, leftLegMuscle,
                rightLeg, rightLegMuscle, heart, heartIndex, report_8);
        if (ele_measuring_bg.getVisibility() == View.VISIBLE && root8Ele.getVisibility() == View.VISIBLE
                && animPartRoot.getVisibility() == View.VISIBLE) {
            LogUtil.logV(TAG, "show8EleView() return");
            return;
        }
        mMarkMap.put(5, true);
        root8Ele.setVisibility(View.VISIBLE);
        ele_measuring_bg.setVisibility(View.VISIBLE);
        ele_measuring_line.setVisibility(View.VISIBLE);
        topClockRoot.setVisibility(View.GONE);
        rlNormalWeightBg.setVisibility(View.GONE);
        ViewUtil.setVis(true, tvEleMeasuringWeight, tvEleMeasuringWeightUnit);
        root8Ele.startAnimation(mShowAction);
        if (mUser.getSex() == 0) {
            ele_measuring_bg.setImageResource(R.drawable.ele_measuring_man);
        } else {
            ele_measuring_bg.setImageResource(R.drawable.ele_meauring_woman);
        }
        animPartRoot.setVisibility(View.VISIBLE);
        int id = mUser.getSex() == 0 ? R.drawable.ele_measuring_man_line : R.drawable.ele_measuring_woman_line;
        ImageLoaderUtil.loadGif(requireContext(), id, ele_measuring_line);
        ViewUtil.rotation360(iv_anim_lh, iv_anim_rh, iv_anim_body, iv_anim_lf, iv_anim_rf, iv_anim_heart);
    }


    private void initWeightData(String mac, ICWeightData icWeightData, User user) {
        // Builds the record from the SDK data with user, account, balance and bind info.
        // Eight-electrode data with impedance gets the electrode body-fat formula and rebuilt
        // extra data. Without impedance the ADC list is emptied and values zeroed, and other
        // scales keep the SDK body fat unless it or the ADC value is not positive.
        weightResultForSave = new WeightInfo();
        BindInfo bind = GreenDaoManager.loadBindInfoByMac(mac);
        DataUtil.initDataFromICWeightData(new IcDataHelper.Builder().
                setWeightInfo(weightResultForSave)
                .setIcWeightData(icWeightData).setUser(user).setSetSuid(true)
                .setBalance(mBalance).setAccountInfo(accountInfo)
                .setBindInfo(bind).build());
        //Ko算法处理
        if (icWeightData.electrode == 8) {
            if (DataUtil.hasSdkEleImp(icWeightData)) {
                weightResultForSave.setBfr(CalcUtil.getKoEleBfr(user.getSex(), icWeightData.bodyFatPercent));
                ReportRangeUtil.rebuild2425ExtDataInMeasure(weightResultForSave, icWeightData, user);
            } else {
                weightResultForSave.setAdc_list(DataUtil.listToString(new ArrayList<Double>()));
                DataUtil.setZero(weightResultForSave, icWeightData);
            }
        } else {
            weightResultForSave.setBfr(icWeightData.bodyFatPercent);
            if (weightResultForSave.getBfr() <= 0L || weightResultForSave.getAdc() <= 0) {
                DataUtil.setZero(weightResultForSave, icWeightData);
            }
        }
        CalcUtil.setParamsByBirthday(user.getBirthday(), weightResultForSave);
        // Emptying the SDK impedance list when body fat is not positive makes initElectrodeInfo
        // find an empty list, so no segment record is created for such a measurement.
        if (weightResultForSave.getBfr() <= 0) {
            icWeightData.setImpendences(new ArrayList<Double>());
        }
        // Each record gets a fresh random MD5 data id, and the balance id is copied in when a
        // stabilized balance exists.
        weightResultForSave.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        if (mBalance != null) {
            weightResultForSave.setBalance_data_id(mBalance.getData_id());
        }
        weightResultForSave.setApp_ver("1.0.4");
        LogUtil.logV(TAG, "测到的体重数据" + weightResultForSave.toString());
    }


    /**
     * Refills the display-only showWeight from each live packet and shows it in the account unit.
     * The pending record is not touched.
     */
    private void setWtBmiBfrView(ICWeightData data) {
        if (showWeight == null) {
            showWeight = new WeightInfo();
        }
        DataUtil.initDataFromICWeightData(new IcDataHelper.Builder().setWeightInfo(showWeight).setIcWeightData(data).build());
        LogUtil.logV("setWtBmiBfrView", showWeight.getWeight_lb() + " ");
        setWeightValueResultViews(showWeight, accountInfo.getWeight_unit(), 1, true);
    }


    /**
     * The enlarge animation starts at once and the spinner stops at once. When the animation ends,
     * flag 7 decides whether refreshUi reloads the screen from stored data.
     */
    private void makeTvBigger(boolean makeSounds) {
        if (makeSounds) {
            makeSounds();
        }
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_textview);
        rlClockMeasuringWeight.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getMark(7)) {
                    refreshUi();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        stopRotate();
    }

    /**
     * Only when sounds are enabled: a fresh beep player releases itself on completion, errors
     * while creating or starting it are ignored, and a 1000 ms vibration follows either way.
     */
    private void makeSounds() {
        if (SpHelper.isPlaySounds()) {
            try {
                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.beep);
                mediaPlayer.setOnCompletionListener(mp -> releaseMediaPlayer());
                mediaPlayer.start();
            } catch (Exception ignored) {
            }
            VibrateUtil.vibrate(getActivity(), 1000L);
        }
    }

    /**
     * Releases and nulls the beep player so each beep uses a new instance.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops a playing measure player before releasing it. The field is not nulled, so a later call
     * can reach isPlaying() on a released player. That throws IllegalStateException, which is
     * caught here.
     */
    private void releaseMeasureMediaPlayer() {
        if (measureMusicPlayer != null) {
            try {
                if (measureMusicPlayer.isPlaying()) {
                    measureMusicPlayer.stop();
                }
                measureMusicPlayer.release();
            } catch (IllegalStateException e) {
            }

        }
    }

    private void startRotate() {
        LogUtil.logV(TAG, "startRotate()");
        playAnimationMeasuring();
    }

    private void stopRotate() {
        LogUtil.logV(TAG, "stopRotate()");
        stopAnimationMeasuring();
    }


    @Override
    public void onDMBleState(WLConstant.WLBleState wlBleState) {
        if (wlBleState == WLConstant.WLBleState.Off) {
            stopRotate();
            permissionChange(false, PermissionUtil.BlueTooth);
            refreshPermissionViews();
        } else if (wlBleState == WLConstant.WLBleState.On) {
            permissionChange(true, PermissionUtil.BlueTooth);
            refreshPermissionViews();
        }
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse responseData, int requestType) {
        if (requestType == 43) {
            if (responseData.isActive()) {
                SpHelper.putFitbitExpTime(responseData.getExp());
            }
        } else if (requestType == 44) {
            LogUtil.logV(TAG, "refreshFitBitToken");
            ICFitbitUtil.getInstance().refreshFitBitToken(requireContext(), (response, ex, access) -> {
                if (mPresenter != null && access != null) {
                    mPresenter.bindFitbit(access);
                }
            });
        } else if (requestType == 4) {
            if (mPresenter != null && responseData.getPath() != null) {
                mPresenter.feedbackKo(SpHelper.getUid(), 1, "崩溃信息", "", responseData.getPath(), "");
            }
        }
    }

    @Override
    public void uploadPhotoFailure() {

    }


    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int requestType) {
        LogUtil.logV(TAG, "onUploadWeightSuccess");
        stopRotate();
        weightResultForSave.setSynchronize(0);
        GreenDaoManager.UpdateWeightInfo(weightResultForSave);
        sysDataToThirdPart();
        List<WeightInfo> weightData;
        try {
            weightData = GreenDaoManager.loadWeightData(accountInfo.getUid(), accountInfo.getActive_suid(), 2);
            // Loads at most two records, so a size of one means this is the sub-user's first
            // record. Its direction is "1" when the target is above the new weight, otherwise "0".
            // The map is rewritten only if one was stored before.
            if (weightData != null && weightData.size() == 1) {
                LogUtil.logV(TAG, "只有一条数据更新信息");
                String targetWeightMap = SpHelper.getString("TargetWeightStatusMap");
                if (!StringUtils.isTrimEmpty(targetWeightMap)) {
                    HashMap<String, String> infoMap = GsonUtil.jsonToStrMap(targetWeightMap);
                    if (mUser.getTarget_weight() > weightResultForSave.getWeight_kg()) {
                        infoMap.put(String.valueOf(mUser.getSuid()), "1");
                    } else {
                        infoMap.put(String.valueOf(mUser.getSuid()), "0");
                    }
                    SpHelper.putString("TargetWeightStatusMap", GsonUtil.beanToJson(infoMap));
                    mPresenter.setting("WLWeightDirectionDic", infoMap);
                }
            }
        } catch (Exception ignored) {
            LogUtil.logV(TAG, "setting 异常 " + ignored.getLocalizedMessage());
        }
        WLDeviceMgr.shared().setUserList(accountInfo);
        WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        LogUtil.logV(TAG, "onUploadWeightSuccess" + weightResultForSave.toString());
    }


    /**
     * Only a record with a positive suid that belongs to the main sub-user goes to Google Fit.
     * With a stored Fitbit token it also goes to Fitbit, where body fat is sent only when
     * positive, and to Samsung Health when that is bound.
     */
    private void sysDataToThirdPart() {
        LogUtil.logV(TAG, "sysDataToThirdParct  " + weightResultForSave.toString());
        LogUtil.logV(TAG, "onUploadWeightSuccess" + weightResultForSave.toString());
        if (weightResultForSave.getSuid() == null || weightResultForSave.getSuid() <= 0) {
            return;
        }
        if (accountInfo == null) {
            accountInfo = AccountHelper.loadAccount();
        }
        if (weightResultForSave.getSuid().equals(accountInfo.getMsuid())) {
            LogUtil.logV(TAG, "写入 google 与fitbit");
            HealthKitManager.shared().insertDataByGoogleFit(getActivity(),
                    weightResultForSave.getMeasured_time(), weightResultForSave);
            long measureTime = weightResultForSave.getMeasured_time();
            String yearMonthDay = TimeFormatUtil.getYearMonthDayForSave(measureTime);
            String time = TimeFormatUtil.getTimeHourMinSecond(measureTime);
            if (accountInfo.isFitbitBound() && !StringUtils.isTrimEmpty(SpHelper.getFitbitToken())) {
                Log.i(TAG, "写入fitb");
                mPresenter.logWeight(DecimalUtil.formatDouble2(weightResultForSave.getWeight_kg()), DecimalUtil.formatDouble2(weightResultForSave.getBfr()),
                        yearMonthDay, time, SPUtils.getInstance().getString("token"));
                if (weightResultForSave.getBfr() > 0) {
                    mPresenter.logFitbitFat(DecimalUtil.formatDouble1(weightResultForSave.getBfr()), yearMonthDay, time);
                }
            }
            if (SpHelper.getSamsungHealthSBind()) {
                ICSamsungUtil.getInstance((MainActivity) getActivity()).
                        saveData(weightResultForSave, mUser, accountInfo);
            }


        }
    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse da, int requestType) {
    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {
        boolean isNeedShowStar;
        List<WeightInfo> weightList = data.getWeight_list();

        if (weightList != null && weightList.size() > 0) {
            for (int i = 0; i < weightList.size(); i++) {
                if (weightList.get(i).getIs_deleted() == 0 && weightList.get(i).getWeight_kg() > 0) {
                    LogUtil.logV(TAG, "认领回来未删除:" + weightList.get(i).toString() + " index " + i);
                    if (weightList.get(i).getData_id() != null && GreenDaoManager.loadWeightByDataId(weightList.get(i).getData_id()) == null) {
                        GreenDaoManager.insertWeightData(weightList.get(i));
                    }
                }
            }
        }

        notCheckQuestionList = GreenDaoManager.loadNotCheckFeedbackData(true);
        List<WeightInfo> weightInfos = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());
        isNeedShowStar = notCheckQuestionList != null && notCheckQuestionList.size() > 0 || (weightInfos != null && weightInfos.size() > 0);
        LogUtil.logV(TAG, "getUnknowDataList" + isNeedShowStar);
        startOrStopRingAmin(isNeedShowStar);
        // Flag 10 is cleared after vibrating, so only the fetch that set it vibrates.
        if (isNeedShowStar && getMark(10)) {
            try {
                VibrateUtil.vibrate(getActivity(), 1000L);
                mMarkMap.put(10,false);
            } catch (Exception ignored) {
            }
        }
    }


    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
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
    public void setData(Object data) {
    }

    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode icSettingCallBackCode) {
    }

    @Override
    public void onReceiveBattery(ICDevice icDevice, int battery) {
    }

    @Override
    public void onReceiveDeviceInfo(ICDevice icDevice, ICDeviceInfo icDeviceInfo) {
    }

    @Override
    public void onReceiveUpgradePercent(ICDevice icDevice, ICConstant.ICUpgradeStatus icUpgradeStatus, int percent) {
    }

    @Override
    public void onDestroyView() {
        TaskUtil.removeTask(mHandler, insertWtData);
        TaskUtil.removeTask(mHandler, showCompareDialogCenterWeighHasStabilized);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeDataDelegate(this);
        if (dialogNoEle4 != null) {
            dialogNoEle4.dismiss();
        }
        dialogNoEle4 = null;
        if (dialogNoEle8 != null) {
            dialogNoEle8.dismiss();
        }
        dialogNoEle8 = null;
        shareDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void reDrawView(User user) {
    }

    /**
     * Recalculates the pending record's body values for the sub-user just picked, using the
     * account algorithm type and current electrode info, then adds the average key.
     */
    private void reCalBody() {
        DataUtil.reCalcWtAndSave(weightResultForSave, mUser, accountInfo.getBfa_type(), electrodeInfo);
        TimeFormatUtil.AddAvgKey(weightResultForSave);
    }


    @BindView(R.id.tv_home_device_bfa)
    AppCompatTextView tvKoWtBfa;

    /**
     * The target is shown with one decimal in the account unit. The algorithm name under it comes
     * from latelyWeight.
     */
    private void setTargetView(float targetWeight) {
        String targetStr = WeightFormatUtil.getDisplayStrWithValue(targetWeight, 1, accountInfo.getWeight_unit(), false);
        String targetLang = ViewUtil.getTransText("target", getContext(), R.string.target);
        mainTargetWeight.setText(targetLang.concat(": ").concat(targetStr));
        tvKoWtBfa.setText(DataUtil.getBfaNameByValue(latelyWeight, requireContext()));
    }

    /**
     * Without a balance the bar is hidden. Otherwise the left width is screenWidth times the left
     * percent, truncated, and the right gets the rest, so the two always fill the screen. For
     * example, 48.6% of 1080 px gives 524 and 556. Side weights are formatted through temporary
     * WeightInfo objects that carry the scale divisions.
     */
    private void fillBalanceView(Balance balance) {
        if (balance == null) {
            LogUtil.logV(TAG, "没有平衡数据");
            rootBalance.setVisibility(View.GONE);
        } else {
            leftParams.width = (int) (screenWidth * balance.getLeft_percent() / 100.0);
            rightParams.width = screenWidth - leftParams.width;
            leftWeightPercent.setLayoutParams(leftParams);
            rightWeightPercent.setLayoutParams(rightParams);
            leftWeightPercent.setText(String.valueOf(DecimalUtil.formatDouble1(balance.getLeft_percent())).concat("%"));
            rightWeightPercent.setText(String.valueOf(DecimalUtil.formatDouble1(balance.getRight_percent())).concat("%"));
            WeightInfo left = new WeightInfo();
            left.setWeight_kg(balance.getLeft_weight_kg());
            left.setWeight_lb(balance.getLeft_weight_lb());
            left.setLb_scale_division(balance.getLb_scale_division());
            left.setKg_scale_division(balance.getKg_scale_division());
            WeightInfo right = new WeightInfo();
            right.setWeight_kg(balance.getRight_weight_kg());
            right.setWeight_lb(balance.getRight_weight_lb());
            right.setLb_scale_division(balance.getLb_scale_division());
            right.setKg_scale_division(balance.getKg_scale_division());
            leftWeight.setText("L: ".concat(UnitUtil.getDisplayStr(left, accountInfo.getWeight_unit(), 1, false)));
            rightWeight.setText("R: ".concat(UnitUtil.getDisplayStr(right, accountInfo.getWeight_unit(), 1, false)));
        }
    }


    private MaterialDialog dialogComparedSelect;

    /**
     * Needs at least one compare record. "Auto" posts the cached comparison with its auto flag set
     * as event 76, which handleMessageEvent saves and redraws. "Manual" opens history comparison
     * in mode 701 with the default compared record. An open dialog is dismissed before a new one
     * is shown at 80% of screen width.
     */
    private void showComparedSelectDialog() {
        List<WeightInfo> listCompare = GreenDaoManager.loadCompareWeightData(accountInfo.getUid(), accountInfo.getActive_suid(), 2);
        if (listCompare == null || listCompare.size() <= 0 ) {
            return;
        }
        Context context = getContext();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_compared_select, null);
        TextView tvTitle = view.findViewById(R.id.tv_compared_select_title);
        TextView tvAuto = view.findViewById(R.id.tv_compared_select_auto);
        TextView tvManual = view.findViewById(R.id.tv_compared_select_manually);
        tvTitle.setText(ViewUtil.getTransText("measure_compared_select", context, R.string.measure_compared_select));
        tvAuto.setText(ViewUtil.getTransText("measure_compared_select_auto", context, R.string.measure_compared_select_auto));
        tvManual.setText(ViewUtil.getTransText("measure_compared_select_manually", context, R.string.measure_compared_select_manually));
        tvAuto.setOnClickListener(v -> {
            WeightInfo weightInfo = getComparedWeightInfoInCache();
            if (weightInfo != null) {
                weightInfo.setIsComparedAuto(1);
                EventBus.getDefault().post(new MessageEvent(76, weightInfo));
            }
            if (dialogComparedSelect != null && dialogComparedSelect.isShowing()) {
                dialogComparedSelect.dismiss();
            }
        });
        tvManual.setOnClickListener(v -> {
            WeightInfo weightInfo = getComparedWeight(listCompare);
            Intent intent = new Intent(getActivity(), HistoryComparisonActivity.class);
            intent.putExtra("HISTORY_COMPARISON_MODE", 701);
            if (weightInfo != null) {
                intent.putExtra("value", weightInfo);
            }
            ActivityUtils.startActivity(intent);
            if (dialogComparedSelect != null && dialogComparedSelect.isShowing()) {
                dialogComparedSelect.dismiss();
            }
        });
        if (dialogComparedSelect != null && dialogComparedSelect.isShowing()) {
            dialogComparedSelect.dismiss();
        }
        dialogComparedSelect = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogComparedSelect.setContentView(view);
        dialogComparedSelect.show();
        int screenWidth = ScreenUtils.getScreenWidth();
        // The window size is set after show(), once the dialog window exists.
        WindowManager.LayoutParams params = dialogComparedSelect.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);
        dialogComparedSelect.getWindow().setAttributes(params);
    }

    /**
     * A cached comparison is returned only if its record still exists in the database. A deleted
     * record gives null, and a missing cache entry also gives null.
     */
    private WeightInfo getComparedWeightInfoInCache() {
        WeightInfo weightInfo = SpHelper.getMeasureComparedWeightInfo(String.valueOf(accountInfo.getActive_suid()));
        if (weightInfo == null || GreenDaoManager.loadWeightByDataId(weightInfo.getData_id()) != null) {
            return weightInfo;
        }
        return null;
    }

    /**
     * With two or more records the second is chosen, and with exactly one the first. An empty or
     * null list gives null. fillCompareView treats index 0 as the newest record.
     */
    private WeightInfo getComparedWeight(List<WeightInfo> listCompare) {
        WeightInfo weightCompared = null;
        if (listCompare != null && listCompare.size() > 0) {
            LogUtil.logV(TAG, "fillCompareView is auto compared");
            if (listCompare.size() >= 2) {
                weightCompared = listCompare.get(1);
            }
            if (listCompare.size() == 1) {
                weightCompared = listCompare.get(0);
            }
        }
        return weightCompared;
    }

    /**
     * Skipped while flag 11 is set. The time label shows the newest record's time, and differences
     * are computed only when there are at least two records. The newest record is cloned so
     * zeroing body fat below age 10 and BMI below age 6 does not change stored data.
     */
    private void fillCompareView() {
        if (accountInfo == null || getMark(11)) {
            return;
        }
        List<WeightInfo> listCompare = GreenDaoManager.loadCompareWeightData(accountInfo.getUid(), accountInfo.getActive_suid(), 2);

        if (listCompare != null && listCompare.size() > 0) {
            String formatTime = TimeFormatUtil.getYearMonthDayHourMinute(listCompare.get(0).getMeasured_time());
            setCurrentWeightTime(formatTime);
        } else {
            setCurrentWeightTime("");
        }
        WeightInfo weightCompared = getComparedWeight(listCompare);
        if (listCompare != null && listCompare.size() > 1 && weightCompared != null) {
            WeightInfo newestWeight = listCompare.get(0).clone();
            // The weight difference is newest minus compared, in kg. For example, 70.4 kg against
            // 71.0 kg gives -0.6, which decides the arrow icon, while the label comes from
            // UnitUtil in the account unit.
            double compareWt = newestWeight.getWeight_kg() - weightCompared.getWeight_kg(); //这个是公斤比较计算变化值
            String compareStr = UnitUtil.getCompareResultStr(newestWeight, weightCompared, accountInfo.getWeight_unit(), 1, false);
            tvComparedWeightValue.setText(compareStr);
            ViewUtil.setCompareIvStatus(compareWt, ivComparedWeight);
            //拼接上时间
            String txComparedTime = TimeFormatUtil.getYearMonthDayHourMinute(weightCompared.getMeasured_time());
            tvComparedTime.setText(ViewUtil.getTransText("comparison", getContext(), R.string.comparison)
                    .concat(" ").concat(txComparedTime));
            //如果小于六岁，BMI 显示- -
            int age = CalcAge.getAge(mUser.getBirthday());
            if (age < 10) {
                newestWeight.setBfr(0);
            }
            if (age < 6) {
                newestWeight.setBmi(0);
            }
            double compareBmi = newestWeight.getBmi() - weightCompared.getBmi();
            // BMI and body-fat differences are shown as absolute values with one decimal. They
            // show "- -" when either side is zero or less, for example 22.3% against 23.1% shows
            // 0.8.
            if (newestWeight.getBmi() <= 0 || weightCompared.getBmi() <= 0) {
                tvComparedBmiValue.setText("- -");
            } else {
                tvComparedBmiValue.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(compareBmi))));
                ViewUtil.setCompareIvStatus(compareBmi, ivComparedBmi);
            }
            double compareBfr = newestWeight.getBfr() - weightCompared.getBfr();
            if (newestWeight.getBfr() <= 0 || weightCompared.getBfr() <= 0) {
                tvComparedBfrValue.setText("- -");
            } else {
                tvComparedBfrValue.setText(CalcUtil.getOnePointPercentValue(Math.abs(compareBfr)));
                ViewUtil.setCompareIvStatus(compareBfr, ivComparedBfr);
            }
        } else {
            tvComparedWeightValue.setText("- -");
            tvComparedBmiValue.setText("- -");
            tvComparedBfrValue.setText("- -");
            tvComparedTime.setText("- -");
        }
    }

    /**
     * Stores the chosen comparison under the active sub-user's id, then uploads the whole compare
     * map as a server setting.
     */
    private void setComparedWeightInfoToSetting(WeightInfo weightInfo) {
        if (accountInfo == null || weightInfo == null) {
            return;
        }
        SpHelper.putMeasureCompareWeightInfo(String.valueOf(accountInfo.getActive_suid()), weightInfo);
        mPresenter.setting("SETTING_MEASURE_COMPARE_WEIGHT", SpHelper.getMeasureCompareMapWeightInfo());
    }

    /**
     * Rebuilds the detail list, hides the advice block, and shows the body-fat compare row unless
     * this is weight-only data. A record with no body fat counts as weight-only when a weight-only
     * device is bound or the user is set to weight-only. A flag in the record's extra data, when
     * present, overrides the user setting.
     */
    private void fillBottomView(WeightInfo weightInfo, User user) {
        refreshBottom(weightInfo, user,false);
        llAdviceRoot.setVisibility(View.GONE);
        if (weightInfo != null && weightInfo.getWeight_kg() > 0) {
            LogUtil.logV("fillBottomView", weightInfo.getWeight_lb() + "  lb");
            birthdayByMonth = CalcAge.getMonthByBirthday(mUser.getBirthday());
            boolean isOnlyWeightUser = false;
            boolean isOnlyWeightDevice = false;
            if (weightInfo.getWeight_kg() > 0 && weightInfo.getBfr() <= 0) {
                isOnlyWeightDevice = GreenDaoManager.isHadWeightDevice();
                isOnlyWeightUser = SpHelper.isUserOnlyWeightMeasure(user.getSuid());
            }
            if (!StringUtils.isTrimEmpty(weightInfo.getExt_data())) {
                WeightExtInfo extInfo = GsonUtil.jsonToWeightExtInfo(weightInfo.getExt_data());
                if (extInfo != null) {
                    isOnlyWeightUser = extInfo.isOnlyMeasureWeight() == 1;
                }
            }
            if (!isOnlyWeightDevice && !isOnlyWeightUser) {
                llMeasureComparedBfr.setVisibility(View.VISIBLE);
                vMeasureComparedBfr.setVisibility(View.VISIBLE);

            } else {
                llMeasureComparedBfr.setVisibility(View.GONE);
                vMeasureComparedBfr.setVisibility(View.GONE);
            }
        } else {
            LogUtil.logV("fillBottomView", "return");
        }

    }


    /**
     * With isChangeShow false the detail list is recalculated through IcCustomBfaHelper for the
     * cloned record. With true only the expand flag flips and the cached list and result are
     * reused. Either way a new adapter is set, and the electrode info comes from latelyWeight
     * rather than from weightInfo.
     */
    private void refreshBottom(WeightInfo weightInfo, User user,boolean isChangeShow) {
        LogUtil.logV(TAG, "accountInfo " + accountInfo.toString());
        if (weightInfo == null) {
            return;
        }
        WeightInfo wClone = weightInfo.clone();
        ivMeasureDetailShare.setVisibility(wClone.getWeight_kg() > 0 ? View.VISIBLE : View.GONE);
        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        ElectrodeInfo electrodeInfo = DataUtil.getEleInfo(latelyWeight, accountInfo);
        if (!isChangeShow){
            listMeasureDetail.clear();
            IcCustomBfaReqParams params = new IcCustomBfaReqParams.Builder()
                    .setWeight(wClone).setUser(mUser).setLang(language)
                    .setElectrodeInfo(electrodeInfo)
                    .setAccountInfo(accountInfo).setReqType(1)
                    .setCurValueMap(new HashMap<>()).setNeedReCal(wClone.isHasReCal())
                    .setContext(requireContext()).setCurrentPage(1)
                    .setImp(DataUtil.adcListStrToList(wClone.getAdc_list())).build();
            IcCustomBfaHelper helper = IcCustomBfaHelper.getInstance(params);
            helper.setBfaImp(requireContext(), params);
            result = helper.calResult(params);
            listMeasureDetail.addAll(result.getAdapterList());
            if (result.getElectrodeView() != null) {
                listMeasureDetail.add(result.getElectrodeView());
            }
        }else{
            isShowMeasureDetailAll = !isShowMeasureDetailAll;
        }

        mAdapter = new RsDataDetailCommonAdapter
                (RsWeightManager.getDataDetailList(listMeasureDetail),
                        mUser, wClone, accountInfo, electrodeInfo, requireContext(), result);
        mAdapter.setdLeftRightGap(SizeUtils.dp2px(16));
        mAdapter.setFromMain(true);
        rcyMeasureDetail.setAdapter(mAdapter);
    }

    private ArrayList<MultiItemEntity> listMeasureDetail = new ArrayList<>();
    /**
     * Both variants continue to toNewClaimStep when dismissed, so the measurement is always saved
     * or offered for claiming. For "ko" the dialog is queued and its checkbox is saved on the
     * positive button; otherwise the guide dialog saves a ticked checkbox.
     */
    private void showNoBfrTips(Context context, boolean needSave) {
        LogUtil.logV(TAG, "no bfr dialog");
        if ("ko".equals(language)) {
            ICDialogManger.INSTANCE.pushToQueue(new ICDialogHelper().setContext(getContext()).setShowStyle(3)
                    .setThemeColor(themeColor).setAnimStyle(R.style.style_dialog)
                    .setListener(new ICDialogCallBack() {
                        @Override
                        public void onDismiss() {
                            toNewClaimStep();
                        }

                        @Override
                        public void onPositiveClick(boolean check) {
                            SpHelper.showNoBfrTips(check);
                        }

                        @Override
                        public void onNegativeClick(boolean check) {

                        }

                        @Override
                        public void onClickItem(int position) {
                        }
                    }));

        } else {
            getGuideDialogManager().showEleNoDialog(dialogNoEle4, true, check -> {
                LogUtil.logV(TAG, "GuideDialogManager showEleNoDialog 4 dismiss");
                if (check) {
                    SpHelper.showNoBfrTips(true);
                }
                toNewClaimStep();
            });
        }
    }


    /**
     * Created lazily and then kept for the fragment's lifetime.
     */
    private GuideDialogManager getGuideDialogManager() {
        if (guideDialogManager == null) {
            guideDialogManager = new GuideDialogManager(getActivity());
        }
        return guideDialogManager;
    }

    /**
     * Like showNoBfrTips, dismissal always leads to toNewClaimStep. The "ko" dialog saves the
     * checkbox state either way on the positive button, while the other dialog saves it only when
     * ticked.
     */
    public void showEleDvMeasureTips(Context context,ICWeightData icWeightData) {
        if ("ko".equals(language)) {
            ICDialogManger.INSTANCE.pushToQueue(new ICDialogHelper().setContext(getContext()).setShowStyle(2)
                    .setThemeColor(themeColor)
                    .negativeBg(ThemeHelper.getShape(themeColor,SizeUtils.dp2px(25)))
                    .positiveBg(ThemeHelper.getShape(themeColor,SizeUtils.dp2px(25)))
                    .setListener(new ICDialogCallBack() {
                        @Override
                        public void onDismiss() {
                            toNewClaimStep();
                        }

                        @Override
                        public void onPositiveClick(boolean check) {
                            if(check){
                               SpHelper.putEleViewSign(true);
                            }else{
                                SpHelper.putEleViewSign(false);
                            }
                        }

                        @Override
                        public void onNegativeClick(boolean check) {

                        }

                        @Override
                        public void onClickItem(int position) {

                        }
                    }));
        } else {
            getGuideDialogManager().showEleNoDialog(dialogNoEle8, false, check -> {
                LogUtil.logV(TAG, "GuideDialogManager showEleNoDialog 8 dismiss");
                if (check) {
                    SpHelper.putEleViewSign(true);
                }
                toNewClaimStep();
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position != 0) {
            mUser = saveWeightUserAdapter.getItem(position);
            accountInfo.setActive_suid(mUser.getSuid());
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            weightResultForSave.setSuid(mUser.getSuid());
            reCalBody();
            turnToFirst(mUser.getSuid());
            WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        } else {
            weightResultForSave.setSuid(mUser.getSuid());
        }
        long save = GreenDaoManager.insertWeightData(weightResultForSave);
        String balanceId = weightResultForSave.getBalance_data_id();
        if (save >= 0) {
            weightResultForSave.setId(save);
        }
        if (!StringUtils.isEmpty(balanceId) && mBalance != null && balanceId.equals(mBalance.getData_id())) {
            mBalance.setSuid(mUser.getSuid());
            GreenDaoManager.saveOrUpdateBalance(mBalance);
        }
        latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        drawEleView();
        fillView(mUser, false);
        mPresenter.uploadweightdata(weightResultForSave, mBalance, electrodeInfo);
        mBalance = null;
    }

    // 权限操作
    private void requestPermission() {
        // Does nothing until the measuring guide is done and the account is loaded. It also skips
        // when the only bound devices are paired Bluetooth-WiFi ones, since none of the other
        // bound types remain to scan for.
        if (!SpHelper.getBoolean("GUIDE_MEASURE")) {
            return;
        }
        MainActivity main = (MainActivity) getActivity();
        if (main == null || accountInfo == null) {
            return;
        }
        if (SpHelper.isPairedBlueWifiDevice(String.valueOf(accountInfo.getUid())) &&
                GreenDaoManager.getBindListExceptWifiBlueDeviceSize(accountInfo.getUid()) <= 0) {
            return;
        }
        main.requestPermission();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(MessageEvent msgEvent) {
        int eventCode = msgEvent.getEventCode();
        switch (eventCode) {
            case 66:
                mMarkMap.put(2, true);
                latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
                fillView(mUser, false);
                break;
            case 105:
                startOrStopRingAmin(true);
                break;
            case 126:
                LogUtil.logV(TAG,"----隐藏铃铛");
                startOrStopRingAmin(false);
                break;
            case 669:
                mMarkMap.put(11, false);
                boolean isAutoComparedGuide = SpHelper.getBoolean("GUIDE_MEASURE");
                if (isAutoComparedGuide) {
                    fillCompareView();
                }
                break;
            case 771:
                mPresenter.setting("SETTING_ADVICE_EXERCISE_TARGET", SpHelper.getMapExerciseTargetSetting());
                break;
            case 775:
                mPresenter.setting("SETTING_RULER_TYPE", SpHelper.getMapRulerType());
                break;
            case 890:
                LogUtil.logV(TAG, "EventHandleUserSupportOfflineMeasurePackSuccess");
                mPresenter.uploadOfflineMeasureUsersPack(3);
                break;
            case 1008:
                LogUtil.logV(TAG, "EventHandleUserSupportOfflineMeasureEmptyPackSuccess");
                mPresenter.uploadOfflineMeasureUsersEmptyPack();
                break;
            case 4561:
                requestPermission();
                break;
            case 76:
                setComparedWeightInfoToSetting(msgEvent.getWeightInfo());
                fillCompareView();
                break;
            case 77:
                mPresenter.setting("SETTING_ADVICE_DRINK", SpHelper.getMapDrinkInfo());
                break;
            case 788:
                LogUtil.logV(TAG, "EventUploadColorDeviceSetting");
                mPresenter.setting("SETTING_COLOR_DEVICE", SpHelper.getMapColorSSSetting());
                updateColorScaleUIItemByConnectedDevice();
                break;
            case 789:
                accountInfo = AccountHelper.loadAccount();
                WLDeviceMgr.shared().setUserList(accountInfo);
                mPresenter.setting("SETTING_USER_SUPPORT_OFFLINE_MEASURE", SpHelper.getListUserSupportOfflineMeasure());
                OfflineMeasureUsersPackManger.getInstance().init(getActivity()).savePack(false);
                break;
            case 892:
                boolean hasColorScale = OfflineMeasureUsersPackManger.getInstance().init(getActivity()).hasColorScale(accountInfo);
                if (hasColorScale) {
                    mPresenter.uploadOfflineMeasureUsersPack(1);
                }
                break;
            case 893:
                LogUtil.logV(TAG, "EventColorScaleNewFirmwareOta");
                mPresenter.uploadOfflineMeasureUsersPack(2);
                break;
            case 1005:
                WLDeviceMgr.shared().setUserList(accountInfo);
                mPresenter.setting("SETTING_USER_MEASURE_INFO", GsonUtil.beanToJson(SpHelper.getUserMeasureInfo()));
                break;
            case 1006:
                List<BindInfo> bindInfos = GreenDaoManager.loadAccountBindDevices(SpHelper.getUid());
                if (bindInfos == null || bindInfos.isEmpty()) {
                    // If every device was unbound while flag 9 says connected, the page is
                    // switched to disconnected.
                    Boolean connected = mMarkMap.get(9);
                    if (connected != null && connected) {
                        setConnectStatus(false);
                    }
                }
                break;
            case 88:
                nsvMain.scrollTo(0, 0);
                break;
            case 89:
                onSupportVisible();
                break;
            case 90:
                mMarkMap.put(8, true);
                break;
            default:
                break;
        }
    }

    /**
     * A granted condition only clears the tip and leaves the connection state alone. A missing one
     * writes the matching warning and marks the page disconnected.
     */
    public void permissionChange(boolean isGranted, int type) {
        LogUtil.logV("permissionChange", isGranted + "" + type);
        if (isGranted) {
            setPermissionTipTextView("");
            return;
        }
        String tips = "";
        if (type == PermissionUtil.BlueTooth) {
            tips = ViewUtil.getTransText("warn_bluetooth_not_open", getContext(), R.string.warn_bluetooth_not_open);
        } else if (type == PermissionUtil.Gps) {
            tips = ViewUtil.getTransText("warn_gps_not_open", getContext(), R.string.warn_gps_not_open);
        } else if (type == PermissionUtil.Location) {
            tips = ViewUtil.getTransText("warn_location_perimission_tips", getContext(), R.string.warn_location_perimission_tips);
        }
        setConnectStatus(false);
        setPermissionTipTextView(tips);
    }

    private void setPermissionTipTextView(String strTip) {
        tvPermissionTips.setVisibility(TextUtils.isEmpty(strTip) ? View.GONE : View.VISIBLE);
        tvPermissionTips.setText(strTip);
    }

    /**
     * Reloads the latest record with the current user's uid and suid, redraws, and clears flag 7
     * so the next animation does not refresh again.
     */
    private void refreshUi() {
        latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(mUser.getUid(), mUser.getSuid());
        drawEleView();
        fillView(mUser, true);
        mMarkMap.put(7, false);
    }

    /**
     * When DataUtil matches the new record to the current user, the body-fat value may be adjusted
     * per device algorithm and the record saved. Otherwise the claim dialog asks who it belongs
     * to.
     */
    private void toNewClaimStep() {
        LogUtil.logV(TAG, "toNewClaimStep");
        boolean currentData = DataUtil.isCurrentUserData(latelyWeight, weightResultForSave, mUser);
        LogUtil.logV(TAG, "toNewClaimStep 是否当前用户 " + currentData);
        if (currentData) {
            KoreaUtil.changeBfrOrNot(weightResultForSave, SpHelper.getString("DevBfaMap"), mUser, electrodeInfo, requireContext());
            LogUtil.logV(TAG, " --------赋值体重5" + weightResultForSave.toString());
            saveDataToRemoteAndLocal();
        } else {
            showClaimDataDialog(getContext());
        }
    }

    /**
     * The balance is saved first so its id exists. The record is then marked as waiting for sync
     * with synchronize 1, inserted, and uploaded. onUploadWeightSuccess sets it back to 0.
     */
    private void saveDataToRemoteAndLocal() {
        LogUtil.logV(TAG, "toNewClaimStep saveDataToRemoteAndLocal " + weightResultForSave.getSuid());
        if (mBalance != null) {
            long balanceId = GreenDaoManager.saveOrUpdateBalance(mBalance);
            if (balanceId >= 0) {
                mBalance.setId(balanceId);
            }
        }
        weightResultForSave.setSynchronize(1);
        GreenDaoManager.insertWeightData(weightResultForSave);
        latelyWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        fillView(mUser, false);
        mPresenter.uploadweightdata(weightResultForSave, mBalance, electrodeInfo);
    }

    private void showClaimDataDialog(Context context) {
        // Flag 1 blocks all incoming weight and step data until the dialog is dismissed. "Yes"
        // assigns the record to the current user. "No" stores it with suid 0 as unclaimed and
        // adjusts body fat only when exactly one user matches, then shows the bell.
        mMarkMap.put(1, true);
        LogUtil.logV(TAG, "showClaimDataDialog");
        ICDialogManger.INSTANCE.pushToQueue(new ICDialogHelper().setContext(getContext()).setShowStyle(1)
                .setThemeColor(themeColor)
                .negativeBg(ThemeHelper.getShape(themeColor,SizeUtils.dp2px(25)))
                .positiveBg(ThemeHelper.getShape(themeColor,SizeUtils.dp2px(25)))
                .setListener(new ICDialogCallBack() {
                    @Override
                    public void onDismiss() {
                        mMarkMap.put(1, false);
                    }

                    @Override
                    public void onPositiveClick(boolean check) {
                        weightResultForSave.setSuid(mUser.getSuid());
                        KoreaUtil.changeBfrOrNot(weightResultForSave, SpHelper.getString("DevBfaMap"), mUser, electrodeInfo, requireContext());
                        saveDataToRemoteAndLocal();
                    }

                    @Override
                    public void onNegativeClick(boolean check) {
                        weightResultForSave.setSuid(0L);
                        int myNum = DataUtil.getDataMathCount(context, weightResultForSave, switchUserList, mUser, accountInfo.getBfa_type(), false);
                        LogUtil.logV(TAG, "dataMathCount");
                        if (myNum == 1) {
                            KoreaUtil.changeBfrOrNot(weightResultForSave, SpHelper.getString("DevBfaMap"), mUser, electrodeInfo, requireContext());
                        }

                        saveDataToRemoteAndLocal();
                        startOrStopRingAmin(true);
                    }

                    @Override
                    public void onClickItem(int position) {

                    }
                }));

    }

    /**
     * 开始动画
     */
    private void playAnimationMeasuring() {
        // Starts the measuring Lottie animation only if it is not already playing, so repeated
        // packets do not restart it.
        if (avMeasuring.isAnimating()) {
            return; //正在播放就不继续播放了
        }
        avMeasuring.playAnimation();
    }

    /**
     * 停止动画
     */
    private void stopAnimationMeasuring() {
        avMeasuring.pauseAnimation();
        avMeasuring.setFrame(0); //设置停止为第一帧
    }


    private void playAnimationHeart() {
        if (avHeart.isAnimating()) {
            return; //正在播放就不继续播放了
        }
        // The weight text is made invisible rather than gone, so the layout keeps its size while
        // the heart animation plays in its place.
        ViewUtil.setVis(View.INVISIBLE,tvClockMeasuringWeight,tvClockMeasuringWeightUnit);
        avHeart.setVisibility(View.VISIBLE);
        avHeart.playAnimation();
    }

    private void stopAnimationHeart() {
        // Shows the weight text again and hides the heart animation, reset to its first frame.
        ViewUtil.setVis(true,tvClockMeasuringWeight,tvClockMeasuringWeightUnit);
        avHeart.setVisibility(View.GONE);
        avHeart.pauseAnimation();
        avHeart.setFrame(0); //设置停止为第一帧
    }


    // 压缩日志文件并上传
    public void uploadCrashLog() {
        // Deletes any earlier zip in the cache folder, recreates it, and zips the log path stored
        // in preferences. The upload happens only if zipping succeeded and the file exists, and
        // zipping errors are ignored.
        if (mPresenter != null) {
            String filePath = SPUtils.getInstance().getString("mars_log_Path");
            String zipFile = new File(requireContext().getCacheDir(), "xLog" + ".zip").getPath();
            FileUtils.delete(zipFile);
            FileUtils.createOrExistsFile(zipFile);
            boolean zipped = false;
            if (FileUtils.isFileExists(zipFile)) {
                try {
                    zipped = ZipUtils.zipFile(filePath, zipFile);
                } catch (Exception ignored) {
                }
            }
            if (zipped && FileUtils.isFileExists(zipFile)) {
                mPresenter.uploadLogKo(FileUtils.getFileByPath(zipFile));
            }
        }
    }

}
