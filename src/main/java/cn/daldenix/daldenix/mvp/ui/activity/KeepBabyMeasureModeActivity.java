/*
 * Guides a two-stage weighing in which an adult stands on the scale alone, then again holding a
 * baby, and takes the difference as the baby's weight. Readings arrive through two callbacks,
 * onReceiveWeightData and onReceiveMeasureStepData. Both drive the shared step counter: 0 waits
 * for the adult, 1 waits for a heavier reading, and 3 holds the result until initWeightData resets
 * it. The result is built in weightResultForSave. It is either stored and uploaded through the
 * presenter at once, or held until a user is picked from a popup list when it is more than 2 kg
 * from that user's latest record. setTargetPosition keeps a three-card step list highlighted and
 * scrolled in line with the counter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.VibrateUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDMDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BabyModeInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.adapter.BabyModeAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.SaveWeightUserAdapter;
import cn.daldenix.daldenix.widget.NoScrollRecycleView;
import cn.daldenix.daldenix.widget.RecycleViewDivider;
import cn.icomon.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as the presenter's view and as a device data delegate. It registers with WLDeviceMgr and
 * EventBus in initData and removes both in onDestroy, so callbacks stop once the screen is gone.
 */
public class KeepBabyMeasureModeActivity extends SuperActivity<UserPresenter> implements UserContract.View, WLDMDataDelegate {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    /**
     * Shows the live reading while weighing, and the comparison string from UnitUtil once a result
     * is reached; it is tinted with the theme color in initData.
     */
    @BindView(R.id.tv_weight)
    AppCompatTextView tvWeight;
    private AccountInfo accountInfo;
    private User user;
    private LinearSmoothScroller mScroller;

    /**
     * Holds the three step cards; it is moved only by code, through mScroller in
     * setTargetPosition.
     */
    @BindView(R.id.rcy)
    NoScrollRecycleView rcy;

    @BindView(R.id.btn_again)
    AppCompatButton btnAgain;
    /**
     * Hidden when "again" is pressed, and shown again when the user popup opens or an upload
     * succeeds.
     */
    @BindView(R.id.cl_again)
    ConstraintLayout clAgain;

    private List<BabyModeInfo> list;
    private BabyModeAdapter modeAdapter;
    /**
     * Step counter shared by both reading callbacks: 0 waits for the adult, 1 waits for adult plus
     * baby, 3 means the result is done; no code sets 2.
     */
    int step = 0;
    /**
     * isShow is true from initData until onDestroy, and onReceiveWeightData drops every reading
     * while it is false.
     */
    private boolean isShow, setUnit, isSettingUnit;

    private boolean isNeedShowComparView;
    /**
     * Raw readings for the onReceiveWeightData path; second_data is only taken once a reading
     * heavier than first_data arrives.
     */
    WLWeightData first_data, second_data;
    /**
     * firstWt and sencondWt hold the kilogram values used by the onReceiveMeasureStepData path,
     * which keeps scalars instead of reading objects.
     */
    private double babyWeight, babyWeightLb, firstWt, sencondWt, fristKg, secondKg, fristLb, secondLb;
    /**
     * wt mirrors the latest live reading, wt1 the adult-only reading and wt2 the adult-with-baby
     * reading; all three are created once and filled in place each round.
     */
    private WeightInfo wt, wt1, wt2;
    /**
     * Created with no Looper argument while the activity is built, so posted runnables run on the
     * main thread and may touch views.
     */
    private Handler mHandler = new Handler();
    private String compareResultStr;
    private CustomPopWindow mListPopWindow;
    private SaveWeightUserAdapter saveWeightUserAdapter;
    private List<User> shareUserList;
    /**
     * The record for the current round, replaced each time a result is reached; the popup click
     * listener and onUploadWeightSuccess both act on whatever it holds at that moment.
     */
    private WeightInfo weightResultForSave;
    private MediaPlayer mediaPlayer;
    /**
     * MAC of the scale that produced the result; the popup click listener reads it to look up the
     * bound device id.
     */
    private String mac = "";
    /**
     * Set to 0 on a direct save, or to the list index of the user picked in the popup.
     */
    private int currentPos = -1;
    /**
     * Time of the last stable reading accepted by onReceiveWeightData, used for its 3 s window.
     */
    private long lastMeasureTime;
    private int themeColor;
    /**
     * Value from UnitUtil.getPoint that WeightFormatUtil uses when formatting; it stays 2 until a
     * stored record or a live reading replaces it.
     */
    private int point = 2;
    /**
     * Kept as one field so onDestroy can cancel exactly this pending popup with removeCallbacks.
     */
    private Runnable showCompareDialog = () -> showShareDialog();


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view of UserModule and injects it;
        // this is what sets mPresenter, which uploads and unit changes rely on.
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Applies the stored theme style, then returns the layout id for the base class to use.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_keep_baby_mode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Code 54 closes this screen; every other code is ignored. ThreadMode.MAIN delivers it on
        // the main thread.
        if (message.getEventCode() == 54) {
            finish();
        }
    }

    @OnClick(R.id.btn_again)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_again:
                // Hides the button and restarts at step 0. initWeightData reloads the account and
                // active user and rebuilds the user list and its adapter.
                clAgain.setVisibility(View.GONE);
                initWeightData();
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The three reading holders must exist before the delegate below is added, because
        // callbacks write into them.
        wt = new WeightInfo();
        wt1 = new WeightInfo();
        wt2 = new WeightInfo();
        themeColor = SpHelper.getThemeColor();
        tvWeight.setTextColor(themeColor);
        // From here on, scale callbacks reach this activity; the matching removeDataDelegate is in
        // onDestroy.
        WLDeviceMgr.shared().addDataDelegate(this);
        btnAgain.setText(ViewUtil.getTransText("again", this, R.string.again));
        btnAgain.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        toolbarTitle.setText(ViewUtil.getTransText("title_keep_baby_mode", this, R.string.title_keep_baby_mode));
        isShow = true;
        StatuBarUtil.setStatuBarColor(this, 0xffffffff);
        Log.i(TAG, "initData");
        list = new ArrayList<>();
        // Builds the three step cards, with only the first selected. The second card shows the
        // tips3 text and the third the tips2 text, so list order, not the key suffix, sets the
        // step order.
        BabyModeInfo babyModeInfo = new BabyModeInfo();
        babyModeInfo.setSelected(true);
        babyModeInfo.setDrawableId(R.drawable.selector_baby_measure_step1);
        babyModeInfo.setTips(ViewUtil.getTransText("body_measure_mode_tips1", this, R.string.body_measure_mode_tips1));

        BabyModeInfo babyModeInfo2 = new BabyModeInfo();
        babyModeInfo2.setDrawableId(R.drawable.selector_baby_measure_step2);
        babyModeInfo2.setTips(ViewUtil.getTransText("body_measure_mode_tips3", this, R.string.body_measure_mode_tips3));

        BabyModeInfo babyModeInfo3 = new BabyModeInfo();
        babyModeInfo3.setDrawableId(R.drawable.selector_baby_measure_step3);
        babyModeInfo3.setTips(ViewUtil.getTransText("body_measure_mode_tips2", this, R.string.body_measure_mode_tips2));

        list.add(babyModeInfo);
        list.add(babyModeInfo2);
        list.add(babyModeInfo3);
        modeAdapter = new BabyModeAdapter(list);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(15), Color.WHITE);
        rcy.addItemDecoration(divider);
        rcy.setAdapter(modeAdapter);
        // A single scroller is reused for every step change. 3f / density is milliseconds per
        // pixel, so at density 2.0 a 400 px move takes about 600 ms, and SNAP_TO_START lines the
        // target card up with the top.
        mScroller = new LinearSmoothScroller(this) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 3f / displayMetrics.density;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // Runs last because it ends in setTargetPosition, which needs modeAdapter and mScroller
        // set up above.
        initWeightData();
    }

    /**
     * Starts a fresh round. It loads the account and active user, hands them to the device
     * manager, shows zero, rebuilds the user list for the popup, and sets step 0.
     */
    private void initWeightData() {
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            // Without an account it posts event 63 and returns before step or the list are
            // touched.
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        // The active user's latest stored record sets point; with none, point keeps its previous
        // value.
        WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (null != weightInfo) {
            point = UnitUtil.getPoint(weightInfo, accountInfo.getWeight_unit());
        }
        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (null == user) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // The device manager gets the current user and account before any reading of this round is
        // taken.
        WLDeviceMgr.shared().updateUserInfo(user, accountInfo);
        // Clears the display to a zero formatted with the current point and unit.
        updateWeight(0);
        shareUserList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        // With more than one user, the active user is moved to the head so the popup list starts
        // with them.
        if (shareUserList.size() > 1) {
            turnToFirst(user.getSuid());
        }
        weightTips.setText(ViewUtil.getTransText("adult_weight", this, R.string.adult_weight));
        saveWeightUserAdapter = new SaveWeightUserAdapter(shareUserList);
        // Picking a user saves the held record under that user. It also reassigns the user field,
        // so later rounds keep using that user until initWeightData reloads the active one.
        saveWeightUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            user = saveWeightUserAdapter.getItem(position);
            currentPos = position;
            ICBodyFatAlgorithmsManager bodyFatAlgorithmsManager = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
            int height = user.getHeight();
            // Account bfa_type 0 selects WLA01, anything else WLA02; people_type 0 selects
            // sportman, anything else normal.
            ICConstant.ICBFAType bfAType = accountInfo.getBfa_type() == 0 ? ICConstant.ICBFAType.ICBFATypeWLA01 : ICConstant.ICBFAType.ICBFATypeWLA02;
            ICConstant.ICPeopleType peopleType = user.getPeople_type() == 0 ? ICConstant.ICPeopleType.ICPeopleTypeSportman : ICConstant.ICPeopleType.ICPeopleTypeNormal;
            // BMI is recomputed from the picked user's height, because the record was first built
            // for the active user.
            weightResultForSave.setBmi(bodyFatAlgorithmsManager.getBMI(weightResultForSave.getWeight_kg(), height, bfAType, peopleType));
            weightResultForSave.setSuid(user.getSuid());
            CalcUtil.setParamsByBirthday(user.getBirthday(), weightResultForSave);
            // Uses the MAC stored when the result was reached; with no bound entry, the device id
            // set earlier is kept.
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(mac);
            if (bindInfo != null) {
                weightResultForSave.setDevice_id(bindInfo.getDevice_id());
            }
            // The success toast is shown whatever id comes back; the row id is copied into the
            // record only when it is 0 or more.
            long id = GreenDaoManager.insertWeightData(weightResultForSave);
            ToastUtils.showShort(ViewUtil.getTransText("save_success", this, R.string.save_success));
            if (id >= 0) {
                weightResultForSave.setId(id);
            }
            mListPopWindow.dissmiss();
            // The popup closes before the upload starts; onUploadWeightSuccess later clears the
            // sync flag on this same record.
            mPresenter.uploadweightdata(weightResultForSave, null, null);
        });
        // Step list and counter are reset last, after the lists the listener uses are ready.
        setTargetPosition(0);
        step = 0;
    }

    /**
     * Linear search for the matching suid, then remove and reinsert at index 0, keeping the others
     * in order; for example [A, B, C] with B active becomes [B, A, C].
     */
    private void turnToFirst(long shareSuid) {
        int position = -1;
        for (int i = 0; i < shareUserList.size(); i++) {
            if (shareUserList.get(i).getSuid() == shareSuid) {
                position = i;
                break;
            }
        }
        User remove = shareUserList.remove(position);
        shareUserList.add(0, remove);
    }

    @Override
    public void onReceiveWeightData(WLDMDevice wlDevice, WLWeightData wlWeightData) {
        // A finished round (step 3) and a destroyed screen both drop readings.
        if (step == 3 || !isShow) return;
        // Zero or negative weights, as from an empty scale, are ignored.
        if (wlWeightData.weight_kg <= 0) return;
        wt.setWeight_g(wlWeightData.weight_g);
        wt.setWeight_kg(wlWeightData.weight_kg);
        wt.setWeight_lb(wlWeightData.weight_lb);
        wt.setKg_scale_division(wlWeightData.kg_scale_division);
        wt.setLb_scale_division(wlWeightData.lb_scale_division);
        if (accountInfo == null) accountInfo = AccountHelper.loadAccount();
        // Every positive reading updates the display, stable or not, before the stability and time
        // checks. accountInfo is reloaded here if it was never set.
        tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
        if (!wlWeightData.isStabilized) {
            return;
        }
        // Accepts at most one stable reading per 3 s: after one at 10 000 ms, a stable one at 12
        // 500 ms is skipped and one at 13 100 ms goes through. The time is stored before the step
        // checks, so a stable reading that step 1 rejects still starts a new window.
        if (System.currentTimeMillis() - lastMeasureTime < 3000) {
            return;
        }
        lastMeasureTime = System.currentTimeMillis();
        if (step == 0) {
            Log.i(TAG, "" + wlWeightData.isStabilized + " step=0 " + wlWeightData.weight_kg);
            weightTips.setText(ViewUtil.getTransText("adult_weight", this, R.string.adult_weight));
            tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
            // Step 0 keeps the adult reading, copies it into wt1, moves to step 1 and highlights
            // the second card. The prompt then switches to the adult-with-baby text.
            first_data = wlWeightData;
            step = 1;
            setTargetPosition(1);
            wt1.setWeight_g(wlWeightData.weight_g);
            wt1.setWeight_kg(wlWeightData.weight_kg);
            wt1.setWeight_lb(wlWeightData.weight_lb);
            wt1.setKg_scale_division(wlWeightData.kg_scale_division);
            wt1.setLb_scale_division(wlWeightData.lb_scale_division);
            weightTips.setText(ViewUtil.getTransText("adult_baby_weight", this, R.string.adult_baby_weight));
        } else if (step == 1) {
            Log.i(TAG, "" + wlWeightData.isStabilized + " step=1 " + wlWeightData.weight_kg);
            tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
            // Only a strictly heavier reading counts. With the adult at 68.10 kg, a reading of
            // 68.10 leaves step 1 waiting, while 72.40 gives a baby weight of 4.30 kg.
            if (wlWeightData.weight_kg <= first_data.weight_kg) {
                return;
            }
            wt2.setWeight_g(wlWeightData.weight_g);
            wt2.setWeight_kg(wlWeightData.weight_kg);
            wt2.setWeight_lb(wlWeightData.weight_lb);
            wt2.setKg_scale_division(wlWeightData.kg_scale_division);
            wt2.setLb_scale_division(wlWeightData.lb_scale_division);
            second_data = wlWeightData;
            // Both the kilogram and pound differences come from the device's own values in the two
            // readings.
            babyWeight = second_data.weight_kg - first_data.weight_kg;
            babyWeightLb = second_data.weight_lb - first_data.weight_lb;
            if (babyWeight > 0) {
                Timber.e("babyWeight >0 ");
                weightTips.setText(ViewUtil.getTransText("baby_weight", this, R.string.baby_weight));
                setTargetPosition(2);
                // Step 3 ends the round; the guard at the top drops further readings until "again"
                // is pressed.
                step = 3;
                makeSounds();
                // point is taken from the live reading so the popup formats the result the same
                // way.
                point = UnitUtil.getPoint(wt, accountInfo.getWeight_unit());
                // The display switches from the live number to the comparison string built from
                // wt1 and wt2.
                compareResultStr = UnitUtil.getCompareResultStr(wt1, wt2, accountInfo.getWeight_unit(), 1, false);
                tvWeight.setText(compareResultStr);
                weightResultForSave = new WeightInfo();
                BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(wlDevice.getMac());
                if (bindInfo != null) {
                    weightResultForSave.setDevice_id(bindInfo.getDevice_id());
                }
                // Grams are kilograms times 1000, so 4.30 kg is stored as 4300.0.
                weightResultForSave.setWeight_g(babyWeight * 1000.0);
                weightResultForSave.setElectrode(4);
                weightResultForSave.setWeight_kg(babyWeight);
                weightResultForSave.setWeight_lb(babyWeightLb);
                weightResultForSave.setKg_scale_division(wlWeightData.kg_scale_division);
                weightResultForSave.setLb_scale_division(wlWeightData.lb_scale_division);
                CalcUtil.setParamsByBirthday(user.getBirthday(), weightResultForSave);
                weightResultForSave.setMeasured_time(wlWeightData.time);
                // uid comes from the stored preference while suid comes from the current user
                // object.
                weightResultForSave.setUid(SPUtils.getInstance().getLong("uid"));
                weightResultForSave.setSuid(user.getSuid());
                weightResultForSave.setSynchronize(1);
                weightResultForSave.setApp_ver("1.0.4");
                TimeFormatUtil.AddAvgKey(weightResultForSave);
                // data_id is the MD5 of a random UUID, so each result gets a new id string.
                weightResultForSave.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_textview);
                tvWeight.startAnimation(animation);

                Timber.e("mac地址  " + wlDevice.getMac());
                mac = wlDevice.getMac();
                boolean isNeedCompare;    // 与上次体重相差超过2kg时，需要对话框来确定是否为同一人
                WeightInfo lateblyRecord = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), user.getSuid());
                // Both a missing earlier record and an earlier weight of 0 or less skip the check.
                // With a last record of 6.5 kg, a new 4.3 kg differs by 2.2 and opens the popup;
                // with 5.0 kg it differs by 0.7 and is saved at once.
                if (lateblyRecord != null && lateblyRecord.getWeight_kg() > 0 && (Math.abs(weightResultForSave.getWeight_kg() - lateblyRecord.getWeight_kg()) > 2.0)) {
                    isNeedCompare = true;
                } else {
                    isNeedCompare = false;
                }
                if (isNeedCompare) {
                    // On this path the record is not stored or uploaded yet, and the user list
                    // pops up 3 s later. Picking a user in that list inserts the record and
                    // uploads it under the chosen suid.
                    mHandler.postDelayed(showCompareDialog, 3000);
                } else {
                    // Direct path: store, copy back the row id when it is 0 or more, then upload.
                    long id = GreenDaoManager.insertWeightData(weightResultForSave);
                    if (id >= 0) {
                        weightResultForSave.setId(id);
                    }
                    currentPos = 0;
                    mPresenter.uploadweightdata(weightResultForSave, null, null);
                }
            } else {
                step = 0;
                setTargetPosition(0);
            }
        }
    }

    /**
     * Plays a beep and vibrates for one second, but only when the sound setting is on.
     */
    private void makeSounds() {
        if (SpHelper.isPlaySounds()) {
            try {
                // Any earlier player is released first, so at most one exists at a time.
                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.beep);
                // The player frees itself when playback ends, so no release is needed elsewhere.
                mediaPlayer.setOnCompletionListener(mp -> {
                    releaseMediaPlayer();
                });
                mediaPlayer.start();
            } catch (Exception e) {

            }
            // Vibration runs even if creating or starting the player threw, since the catch
            // swallows the error.
            VibrateUtil.vibrate(getActivity(), 1000);        //震动1秒
        }
    }

    /**
     * 释放MediaPlayer资源
     */
    private void releaseMediaPlayer() {
        // The field is set to null after release, so later calls skip an already released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();//清除与此相关联的播放状态
            mediaPlayer = null;
        }
    }

    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
        // Maps scale units to account codes: jin to 1, lb to 2, st to 3, anything else to 0. The
        // code is saved locally, then sent with the unchanged ruler and kitchen units.
        if (unit == ICConstant.ICWeightUnit.ICWeightUnitJin) {
            accountInfo.setWeight_unit(1);
        } else if (unit == ICConstant.ICWeightUnit.ICWeightUnitSt) {
            accountInfo.setWeight_unit(3);
        } else if (unit == ICConstant.ICWeightUnit.ICWeightUnitLb) {
            accountInfo.setWeight_unit(2);
        } else {
            accountInfo.setWeight_unit(0);
        }

        GreenDaoManager.saveOrUpdateAccount(accountInfo);
        mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), accountInfo.getKitchen_unit(), true);
    }

    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep measureStep, Object data) {
        // Live data only refreshes the display and is not gated on step, so it also writes over
        // the result text shown at step 3.
        if (measureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
            ICWeightData wData = (ICWeightData) data;
            Timber.e("KeepBabyMeasureModeActivity ICMeasureStepMeasureWeightData--->" + wData.weight_lb + " 克 " + wData.weight_g);
            wt.setWeight_g(wData.weight_g);
            wt.setWeight_kg(wData.weight_kg);
            wt.setWeight_lb(wData.weight_lb);
            wt.setKg_scale_division(wData.kg_scale_division);
            wt.setLb_scale_division(wData.lb_scale_division);
            tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
        } else if (measureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            ICWeightData wData = (ICWeightData) data;
            Timber.e("KeepBabyMeasureModeActivity ICMeasureStepMeasureOver--->" + wData.weight_lb + " 克 " + wData.weight_g);
            // The MAC is taken from every final reading, stable or not.
            mac = device.getMacAddr();
            // Only stable final readings advance the steps; this path has no 3 s window.
            if (wData.isStabilized) {
                Timber.e("稳定");
                if (step == 0) {
                    weightTips.setText(ViewUtil.getTransText("adult_weight", this, R.string.adult_weight));
                    tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
                    step = 1;
                    setTargetPosition(1);
                    firstWt = wData.weight_kg;
                    wt1.setWeight_g(wData.weight_g);
                    wt1.setWeight_kg(wData.weight_kg);
                    wt1.setWeight_lb(wData.weight_lb);
                    wt1.setKg_scale_division(wData.kg_scale_division);
                    wt1.setLb_scale_division(wData.lb_scale_division);
                    weightTips.setText(ViewUtil.getTransText("adult_baby_weight", this, R.string.adult_baby_weight));
                } else if (step == 1) {
                    tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
                    // Same strictly-heavier rule as the other path, compared against the stored
                    // scalar.
                    if (wData.weight_kg <= firstWt) {
                        return;
                    }
                    wt2.setWeight_g(wData.weight_g);
                    wt2.setWeight_kg(wData.weight_kg);
                    wt2.setWeight_lb(wData.weight_lb);
                    wt2.setKg_scale_division(wData.kg_scale_division);
                    wt2.setLb_scale_division(wData.lb_scale_division);
                    sencondWt = wData.weight_kg;
                    babyWeight = sencondWt - firstWt;
                    if (babyWeight > 0) {
                        weightTips.setText(ViewUtil.getTransText("baby_weight", this, R.string.baby_weight));
                        setTargetPosition(2);
                        step = 3;
                        makeSounds();
                        point = UnitUtil.getPoint(wt, accountInfo.getWeight_unit());
                        compareResultStr = UnitUtil.getCompareResultStr(wt1, wt2, accountInfo.getWeight_unit(), 1, false);
                        tvWeight.setText(compareResultStr);
                        weightResultForSave = new WeightInfo();
                        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.macAddr);
                        if (bindInfo != null) {
                            weightResultForSave.setDevice_id(bindInfo.getDevice_id());
                        }
                        weightResultForSave.setWeight_g(babyWeight * 1000.0);
                        weightResultForSave.setElectrode(4);
                        weightResultForSave.setWeight_kg(babyWeight);
                        // Pounds are derived from kilograms here, for example 4.3 × 2.2046226 ≈
                        // 9.48 lb, unlike the other path, which subtracts device pound values.
                        weightResultForSave.setWeight_lb(babyWeight * 2.2046226d);
                        weightResultForSave.setKg_scale_division(wData.kg_scale_division);
                        weightResultForSave.setLb_scale_division(wData.lb_scale_division);
                        CalcUtil.setParamsByBirthday(user.getBirthday(), weightResultForSave);
                        weightResultForSave.setMeasured_time(wData.time);
                        weightResultForSave.setUid(SPUtils.getInstance().getLong("uid"));
                        weightResultForSave.setSuid(user.getSuid());
                        weightResultForSave.setSynchronize(1);
                        weightResultForSave.setApp_ver("1.0.4");
                        TimeFormatUtil.AddAvgKey(weightResultForSave);
                        weightResultForSave.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_textview);
                        tvWeight.startAnimation(animation);

                        boolean isNeedCompare;    // 与上次体重相差超过2kg时，需要对话框来确定是否为同一人
                        WeightInfo lateblyRecord = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), user.getSuid());
                        // Same 2 kg rule as the other path, measured against the current user's
                        // latest stored record.
                        if (lateblyRecord != null && lateblyRecord.getWeight_kg() > 0 && (Math.abs(weightResultForSave.getWeight_kg() - lateblyRecord.getWeight_kg()) > 2.0)) {
                            isNeedCompare = true;
                        } else {
                            isNeedCompare = false;
                        }
                        if (isNeedCompare) {
                            // On this path, too, the record stays unsaved unless a user is picked
                            // in the popup.
                            mHandler.postDelayed(showCompareDialog, 3000);
                        } else {
                            long id = GreenDaoManager.insertWeightData(weightResultForSave);
                            if (id >= 0) {
                                weightResultForSave.setId(id);
                            }
                            currentPos = 0;
                            mPresenter.uploadweightdata(weightResultForSave, null, null);
                        }
                    } else {
                        step = 0;
                        setTargetPosition(0);
                    }
                }
            }
        }
    }

    /**
     * Formats a raw value with the current point and account unit; initWeightData calls it with 0
     * to clear the display.
     */
    private void updateWeight(double value) {
        tvWeight.setText(WeightFormatUtil.getDisplayStrWithValue(value, point, accountInfo.getWeight_unit(), false));
    }

    /**
     * Shows the prompt for the current step: adult alone, adult with baby, then baby weight.
     */
    @BindView(R.id.weight_tips)
    AppCompatTextView weightTips;


    /**
     * Fills the popup with the user list, the formatted result, and the discard and create-user
     * buttons.
     */
    private void handleListView(View contentView) {
        RecyclerView mListView = contentView.findViewById(R.id.rcy_baby_list);
        mListView.setAdapter(saveWeightUserAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
        // More than six users caps the list at half the screen height (a 2340 px screen gives 1170
        // px); otherwise the list wraps its rows.
        if (shareUserList.size() > 6) {
            layoutParams.height = (int) (ScreenUtils.getScreenHeight() * 0.5);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mListView.setLayoutParams(layoutParams);
        AppCompatTextView baby_weight_confirm_cancel = contentView.findViewById(R.id.baby_weight_confirm_cancel);
        AppCompatTextView title = contentView.findViewById(R.id.baby_weight_confirm_title);
        AppCompatTextView content = contentView.findViewById(R.id.baby_weight_confirm_result);
        content.setTextColor(themeColor);
        baby_weight_confirm_cancel.setText(ViewUtil.getTransText("discarded", this, R.string.discarded));
        AppCompatTextView createUserBtn = contentView.findViewById(R.id.baby_weight_confirm_new_user);
        createUserBtn.setText(ViewUtil.getTransText("create_user", this, R.string.create_user));

        String useFormatData;
        String tips1 = ViewUtil.getTransText("weight_abnormal", this, R.string.weight_abnormal);
        String tips2 = ViewUtil.getTransText("share_dialog_content_tips", this, R.string.share_dialog_content_tips);
        // The message is the baby weight formatted with the current point and unit, then a line
        // break and the abnormal-weight text.
        useFormatData = WeightFormatUtil.getDisplayStrWithValue(babyWeight, point, accountInfo.getWeight_unit(), false);
        String showTips = useFormatData + "\n" + tips1;
        content.setText(showTips);
        title.setText(tips2);

        //设置背景
        baby_weight_confirm_cancel.setBackgroundDrawable(ThemeHelper.getFullShape(SizeUtils.dp2px(0.5f), 0xffcccccc, SizeUtils.dp2px(25), Color.WHITE));
        createUserBtn.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));

        // Discard only closes the popup; the record is never stored or uploaded.
        baby_weight_confirm_cancel.setOnClickListener(v -> {
            mListPopWindow.dissmiss();
        });
        createUserBtn.setOnClickListener(v -> {
            mListPopWindow.dissmiss();
            // At 24 or more users a warning is shown instead of opening the create form.
            if (shareUserList != null && shareUserList.size() >= 24) {
                ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", this, R.string.warn_24_users_tips));
            } else {
                Intent intent;

                // Any language setting containing "ko" opens the Korean form.
                if (SpHelper.getLanguage().contains("ko")) {
                    intent = new Intent(this, FillUserInfoKoActivity.class);
                } else {
                    intent = new Intent(this, FillUserInfoActivity.class);
                }
                //创建用户
                intent.putExtra("type", 54);
                // The unsaved record goes to the create form as "value2", with type 54.
                intent.putExtra("value2", weightResultForSave);
                startActivity(intent);
            }
        });
    }

    /**
     * 弹出用户列表，确认这条体重数据属于哪位用户
     */
    private void showShareDialog() {
        // The content is inflated and filled before the popup is built; its width is 90% of the
        // screen, so 1080 px gives 972 px.
        View contentView = LayoutInflater.from(this).inflate(R.layout.baby_name_list, null);
        int width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        handleListView(contentView);
        // The popup takes focus, ignores outside touches, dims the background, and is centered on
        // tvWeight's window.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .create().showAtLocation(tvWeight, Gravity.CENTER, 0, 0);
        // "Again" becomes visible at the same time, so a new round can start whether or not a user
        // is picked.
        clAgain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {

    }

    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo info) {
    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void onReceiveBattery(ICDevice device, int value) {

    }

    @Override
    public void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent) {

    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int requestType) {

    }

    /**
     * Acts on the held record rather than the data argument: it sets synchronize to 0, updates
     * that row, and offers "again".
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo data, int requestType) {
        weightResultForSave.setSynchronize(0);
        GreenDaoManager.UpdateWeightInfo(weightResultForSave);
        clAgain.setVisibility(View.VISIBLE);


    }

    @Override
    public void uploadPhotoFailure() {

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
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public Activity getActivity() {
        // makeSounds uses this for the MediaPlayer and vibration context.
        return this;
    }

    @Override
    protected void onDestroy() {
        // isShow goes false first so late readings are dropped, and the pending popup is cancelled
        // so it cannot open over a finished screen.
        isShow = false;
        mHandler.removeCallbacks(showCompareDialog);

        // Removing the delegate stops the device manager from calling into this activity after it
        // is destroyed.
        WLDeviceMgr.shared().removeDataDelegate(this);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Selects the target card, scrolls to it, clears the other two flags, then redraws. Any
     * position other than 0 or 1 is treated as 2, and the list must hold exactly three cards.
     */
    private void setTargetPosition(int position) {
        modeAdapter.getItem(position).setSelected(true);
        mScroller.setTargetPosition(position);
        rcy.getLayoutManager().startSmoothScroll(mScroller);
        if (position == 0) {
            modeAdapter.getItem(1).setSelected(false);
            modeAdapter.getItem(2).setSelected(false);
        } else if (position == 1) {
            modeAdapter.getItem(0).setSelected(false);
            modeAdapter.getItem(2).setSelected(false);
        } else {
            modeAdapter.getItem(0).setSelected(false);
            modeAdapter.getItem(1).setSelected(false);
        }
        // The full redraw lets every card's selector drawable reflect its new flag.
        modeAdapter.notifyDataSetChanged();
    }

}
