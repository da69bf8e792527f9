/*
 * Creates or edits a sub-user profile (nickname, sex, birthday, height, target weight, athlete
 * flag and per-user offline, heart and weight-only switches) and saves it through UserPresenter,
 * the local GreenDao store and WLDeviceMgr. initData reads the account, the "type" extra that
 * picks the flow and an optional existing User, then builds the pickers. The pickers share the
 * fields height (cm), tarGetWeight (kg) and birthday (yyyy-MM-dd) and convert them to the
 * account's units. Confirm sends addsub or modifysub. The presenter callbacks then store the user
 * and upload a height record, and completion flags decide when backToPre posts its event and
 * finishes.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.GetDateUtil;
import cn.daldenix.daldenix.app.utils.GlideEngine;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.PermissionUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcBmiGrade;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountBindEmailActivity;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;
import cn.daldenix.daldenix.util.JudgeNormalDialogManger;
import cn.daldenix.daldenix.util.colorscale.OfflineMeasureUsersPackManger;
import cn.daldenix.daldenix.widget.ClearEdittextUserInfo;
import cn.icomon.icdevicemanager.model.data.ICWeightData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The listener interfaces serve three callers: OnTimeSelectListener receives the birthday from
 * mPickerView, View.OnClickListener receives the avatar bottom-sheet buttons, and
 * OnDateSetListener receives the system DatePickerDialog used by showDatePickerDialog.
 */
public class FillUserInfoActivity extends SuperActivity<UserPresenter> implements UserContract.View, OnTimeSelectListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Read from the "type" extra, defaulting to -1. Its values (6, 50 to 56, 894) choose the
     * confirm request, which response branch runs, which event backToPre posts and whether back
     * navigation is allowed.
     */
    private int intentType;

    /**
     * Request codes: TAKE_PHOTO and CHOOSE_PHOTO tag the camera and album intents, CROP_PHOTO the
     * crop intent, and ReqTakePhoto the camera permission request. The gallery avatar flow uses
     * the literal 188 instead.
     */
    public final static int TAKE_PHOTO = 1;
    public final static int CROP_PHOTO = 2;
    public final static int CHOOSE_PHOTO = 3;
    public final static int ReqTakePhoto = 4;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_user_height_value)
    TextView tvUserHeightValue;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.edit_user_nickname)
    ClearEdittextUserInfo editUserNickname;
    @BindView(R.id.tv_user_target_weight_value)
    TextView tvUserTargetWeightValue;
    @BindView(R.id.tv_user_birthday_value)
    TextView tvUserBirthdayValue;
    @BindView(R.id.sb_user_offline_measure)
    SwitchButton sbUserOfflineMeasure;
    @BindView(R.id.sb_user_heart_measure)
    SwitchButton sbUserHeartMeasure;
    @BindView(R.id.iv_male)
    AppCompatImageView mIvMale;
    private AppCompatImageView closeHelpDialog;
    /**
     * 0 selects the male styling and 1 the female styling in setSexStatus. The default 1 pairs
     * with the height default 165 and target default 56.1 used again when female is tapped.
     */
    private int sex = 1;
    /**
     * Working values that are always kept in centimetres and kilograms. Display text is produced
     * separately in the account's ruler and weight units, so these fields never hold lb, st or
     * inch.
     */
    private int height = 165;
    private float tarGetWeight = 56.1f;
    /**
     * Kept in yyyy-MM-dd form because dateFormat, CalcAge and onDateSet all read or write that
     * pattern.
     */
    private String birthday = "1995-01-01";
    /**
     * 1 when the athlete switch is on at confirm, otherwise 0. An existing user's value also
     * pre-checks sbAthlete.
     */
    private int peopleType = 0;
    private int LangRes;

    /**
     * Random default nickname for new users. Math.random() lies in [0,1), so (r*9+1)*10000 lies in
     * [10000, 100000) and the cast gives a five-digit number such as 10000 or 99999.
     */
    private String nickname = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));

    @BindView(R.id.iv_female)
    AppCompatImageView mIvFemale;
    @BindView(R.id.tv_male)
    AppCompatTextView mTvMale;
    @BindView(R.id.tv_female)
    AppCompatTextView mTvFemale;

    @BindView(R.id.iv_user_avatar)
    AppCompatImageView mIvUserAvatar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.sb_athlete)
    SwitchButton sbAthlete;
    @BindView(R.id.tv_user_nickname_title)
    TextView tvUserNicknameTitle;
    @BindView(R.id.tv_user_athlete_title)
    TextView tvUserAthleteTitle;
    @BindView(R.id.tv_user_height_title)
    TextView tvUserHeightTitle;
    @BindView(R.id.tv_user_target_weight_title)
    TextView tvUserTargetWeightTitle;
    @BindView(R.id.tv_user_birthday_title)
    TextView tvUserBirthdayTitle;
    @BindView(R.id.iv_user_safe)
    ImageView ivUserSafe;
    @BindView(R.id.tv_user_safe)
    TextView tvUserSafe;
    @BindView(R.id.ll_user_safe)
    LinearLayoutCompat llUserSafe;

    /**
     * Remote avatar path that is sent with addsub or modifysub. The upload response (request type
     * 2) sets it, or confirm takes it from uploadPath when a newer upload path is pending.
     */
    private String photo;

    @BindView(R.id.tv_user_only_weight_measure)
    TextView tvUserOnlyWeightMeasureTitle;
    @BindView(R.id.rl_user_only_weight_measure)
    RelativeLayout rlUserOnlyWeightMeasure;
    @BindView(R.id.tv_user_offline_measure_title)
    TextView tvUserOfflineMeasureTitle;
    @BindView(R.id.tv_user_offline_measure_notice)
    TextView tvUserOfflineMeasureNotice;
    @BindView(R.id.rl_user_heart_measure)
    RelativeLayout rootHeartMeasure;
    @BindView(R.id.tv_user_heart_measure_notice)
    TextView measureHeartNotice;
    @BindView(R.id.line_user_offline_measure)
    View lineUserOfflineMeasure;
    @BindView(R.id.line_user_heart_measure)
    View lineUserHeartMeasure;

    @BindView(R.id.line_user_only_weight_measure)
    View lineUserOnlyWeightMeasure;
    @BindView(R.id.off_line_setting_bar)
    View lineUserOfflineMeasureBar;
    @BindView(R.id.sb_user_only_weight_measure)
    SwitchButton sbUserOnlyWeightMeasure;
    @BindView(R.id.tv_user_heart_measure)
    TextView tvUserHeartMeasure;
    @BindView(R.id.root_user_offline_measure)
    LinearLayoutCompat rootUserOfflineMeasure;
    @BindView(R.id.root_user_heart_measure)
    LinearLayoutCompat rootUserHeartMeasure;
    /**
     * Athlete-mode help dialog, created on first use by showSportManTips and reused after that.
     */
    private Dialog dialog;
    private String lang;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger graph so that mPresenter is injected with this activity as its
        // UserContract.View. Every presenter call below relies on this injection.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    private int nThemeColor;

    @Override
    public int initView(Bundle savedInstanceState) {
        // The theme colour and input theme are applied here, before the layout id is returned, so
        // the inflated views pick up the theme. initData reads nThemeColor again for the switches
        // and buttons.
        nThemeColor = SpHelper.getThemeColor();
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_user_info;
    }

    /**
     * Null when a new sub-user is being created. Many branches (sex reset, offline switch, confirm
     * routing, response handling) test it to tell creation apart from editing.
     */
    private User mUser;
    private WeightInfo weightInfo;
    private Balance mBalance;

    /**
     * Checked in the type 52 and 55 response branches to decide whether a height record is
     * uploaded. It starts true for a new user and becomes true whenever a height is confirmed in
     * the picker.
     */
    private boolean needAddHeight;

    private AccountInfo accountInfo;
    private SimpleDateFormat dateFormat;

    private BottomSheetDialog btsDialog;

    /**
     * mCapturedImageURI receives a MediaStore insert on API 30 and above in takePhoto. mImageUri
     * is the camera output on older versions.
     */
    private Uri mImageUri, mCapturedImageURI;
    private List<String> herghtUnitList;

    private TimePickerView mPickerView;

    private OptionsPickerView<String> weightPv, heightPv;
    private int[] answer;
    private JudgeNormalDialogManger judgeNormalDialogManger;
    private OptionsPickerView<String> mCureWtPk;


    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // The registration check stops EventBus from throwing when the same subscriber registers
        // twice. onDestroy unregisters with the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        needAddHeight = false;
        LangRes = DataUtil.getImageRes();
        lang = SpHelper.getLanguage();
        // When the stored language contains "ar", the yyyy-MM-dd pattern is formatted and parsed
        // with the Korean locale instead of the device default. All other languages use
        // Locale.getDefault().
        if (lang.contains("ar")) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREAN);
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        accountInfo = AccountHelper.loadAccount();
        // Without an account the activity posts event 63 and stops here. None of the listeners,
        // texts or pickers below are set up, and later code assumes accountInfo is non-null.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // Runs after the click has toggled the switch, so the help dialog opens only when athlete
        // mode is being switched on. Switching it off shows nothing.
        sbAthlete.setOnClickListener(v -> {
            if (sbAthlete.isChecked()) {
                showSportManTips();
            }
        });
        mTvMale.setText(ViewUtil.getTransText(this, R.string.male));
        mTvFemale.setText(ViewUtil.getTransText(this, R.string.female));

        tvUserBirthdayTitle.setText(ViewUtil.getTransText(this, R.string.birthday));
        tvUserHeightTitle.setText(ViewUtil.getTransText(this, R.string.user_height));
        tvUserNicknameTitle.setText(ViewUtil.getTransText(this, R.string.nickname));
        tvUserTargetWeightTitle.setText(ViewUtil.getTransText(this, R.string.target_weight));
        tvUserAthleteTitle.setText(ViewUtil.getTransText(this, R.string.athlete_mode));
        tvUserSafe.setText(ViewUtil.getTransText(this, R.string.tips_your_birthday));
        tvConfirm.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        mToolbarTitle.setText(ViewUtil.getTransText(this, R.string.user_info));

        tvUserOnlyWeightMeasureTitle.setText(ViewUtil.getTransText(this, R.string.only_weight_measure));
        tvUserOfflineMeasureTitle.setText(ViewUtil.getTransText(this,R.string.offline_measure));
        tvUserOfflineMeasureNotice.setText(ViewUtil.getTransText(this,R.string.support_offline_device));
        nThemeColor = SpHelper.getThemeColor();

        ThemeHelper.setSwitchButtonsColor(nThemeColor, this, sbAthlete, sbUserOfflineMeasure, sbUserHeartMeasure, sbUserOnlyWeightMeasure);
        ThemeHelper.setImageColore(nThemeColor, this, ivUserSafe);
        ThemeHelper.setTextColo(nThemeColor, this, tvUserSafe);
        llUserSafe.setBackgroundColor(ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor())));
        tvConfirm.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(21)));
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);


        // The "value" extra is the user being edited. "value2" is a measurement that may need to
        // be re-saved for the new user, and "value3" is a Balance record linked to that
        // measurement. Any of them may be absent.
        intentType = getIntent().getIntExtra("type", -1);
        mUser = getIntent().getParcelableExtra("value");
        weightInfo = getIntent().getParcelableExtra("value2");
        mBalance = getIntent().getParcelableExtra("value3");
        // Copies the stored user into the shared working fields so the pickers and texts start
        // from it. The target weight is shown with one decimal in the account's weight unit.
        if (mUser != null) {
            sex = mUser.getSex();
            nickname = mUser.getNickname();
            birthday = mUser.getBirthday();
            height = mUser.getHeight();
            tarGetWeight = mUser.getTarget_weight();
            peopleType = mUser.getPeople_type();
            photo = mUser.getPhoto();
            sbAthlete.setChecked(mUser.getPeople_type() == 1);
            ImageLoaderUtil.loadUserAvatar(this, mUser.getPhoto(), mIvUserAvatar, mUser.getSex());
            answer = T8V2Util.getAnswer(mUser);
            tvUserTargetWeightValue.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
        } else {
            // A new user has no stored height, so the height record must be uploaded even if the
            // picker is never opened.
            needAddHeight = true;
            tvUserTargetWeightValue.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
        }
        editUserNickname.setText(nickname);
        ViewUtil.setHeight(tvUserHeightValue, height, accountInfo.getRuler_unit());
        tvUserBirthdayValue.setText(CalcAge.dateFormatCnToUs(birthday));
        setSexStatus();
        // The pickers are built after the intent extras are read because their column sets depend
        // on intentType and on accountInfo's units.
        initBottomSheetDialog();
        initTimePv();
        initHeightPv();
        initWeightPv();
        initCueWtPv();

        // Type 6 hides the back arrow, and onBackPressedSupport also blocks the back key for that
        // type. Types 52 and 55 seed mCurrWt from the latest stored weight of the user passed in.
        switch (intentType) {
            case 6:
                back.setVisibility(View.GONE);
                break;
            case 52:
            case 55:
                setUserCurrentWtDisplay(accountInfo.getUid(), mUser.getSuid());
                break;
        }
        judgeNormalDialogManger = new JudgeNormalDialogManger(this);
        // isPressed() is true only for a touch, so setChecked calls from refreshOfflineMeasureSet
        // or setSbUserOfflineMeasureLastCheck do not re-run this handler or reopen dialogs.
        sbUserOnlyWeightMeasure.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 纯体重测量
            if (!buttonView.isPressed()) {
                return;
            }
            hideOrShowHeartMeasure();
        });
        sbUserOfflineMeasure.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            // Turning offline measuring on does nothing for a new user. For an existing user it
            // shows the limit dialog only when the stored limit flag is set and this suid is not
            // yet enabled. Both dialog buttons first flip the switch back, and confirm also opens
            // the offline settings.
            if (isChecked){
                if (mUser==null){
                    return;
                }
                if (SpHelper.isOfflineMeasureSupportUserMoreThanEight()&&!SpHelper.isUserSupportOfflineMeasure(mUser.getSuid())){
                    judgeNormalDialogManger.showOfflineMeasureSupportMostEightUser(dialogOfflineMeasureSupportMostEightUser,false,()-> {
                        setSbUserOfflineMeasureLastCheck();
                        goOfflineMeasureSetting();
                     },()->{
                        setSbUserOfflineMeasureLastCheck();
                    });
                }
            }else {
                // Turning it off asks for confirmation through the judge dialog, whose callback
                // flips the switch back to checked.
                judgeNormalDialogManger.showOfflineMeasureJudgeDialog(dialogOfflineMeasureJudge,()-> setSbUserOfflineMeasureLastCheck());
            }

        });
        // The offline, weight-only and heart rows appear only when the account has a colour scale.
        // A new user then starts with heart measurement checked.
        if (OfflineMeasureUsersPackManger.getInstance().hasColorScale(accountInfo)) {
            showColorScaleSetting(true);
            if (mUser == null) {
                sbUserHeartMeasure.setChecked(true);
            }
        }
        // Runs last so the switches reflect the stored per-user preferences, or the eight-user
        // limit for a new user, and the heart rows follow the weight-only switch.
        refreshOfflineMeasureSet();
    }

    /**
     * One flag shows or hides the whole group of colour-scale rows and their divider lines
     * together.
     */
    private void showColorScaleSetting(boolean colorScale) {
        rootUserOfflineMeasure.setVisibility(colorScale?View.VISIBLE:View.GONE);
        lineUserOfflineMeasure.setVisibility(colorScale?View.VISIBLE:View.GONE);
        rlUserOnlyWeightMeasure.setVisibility(colorScale?View.VISIBLE:View.GONE);
        lineUserOnlyWeightMeasure.setVisibility(colorScale?View.VISIBLE:View.GONE);
        rootUserHeartMeasure.setVisibility(colorScale?View.VISIBLE:View.GONE);
        lineUserHeartMeasure.setVisibility(colorScale?View.VISIBLE:View.GONE);
        lineUserOfflineMeasureBar.setVisibility(colorScale?View.VISIBLE:View.GONE);
    }

    /**
     * The heart-measurement row is visible only when the account has a colour scale and
     * weight-only measuring is off. Without a colour scale it is hidden regardless of the switch.
     */
    private void hideOrShowHeartMeasure() {
        if (OfflineMeasureUsersPackManger.getInstance().hasColorScale(accountInfo)) {
            tvUserHeartMeasure.setVisibility(sbUserOnlyWeightMeasure.isChecked() ? View.GONE : View.VISIBLE);
            sbUserHeartMeasure.setVisibility(sbUserOnlyWeightMeasure.isChecked() ? View.GONE : View.VISIBLE);
            lineUserHeartMeasure.setVisibility(sbUserOnlyWeightMeasure.isChecked() ? View.GONE : View.VISIBLE);
            rootHeartMeasure.setVisibility(sbUserOnlyWeightMeasure.isChecked() ? View.GONE : View.VISIBLE);
            measureHeartNotice.setVisibility(sbUserOnlyWeightMeasure.isChecked() ? View.GONE : View.VISIBLE);
        }else {
            tvUserHeartMeasure.setVisibility( View.GONE);
            sbUserHeartMeasure.setVisibility( View.GONE);
            lineUserHeartMeasure.setVisibility( View.GONE);
            rootHeartMeasure.setVisibility( View.GONE);
            measureHeartNotice.setVisibility( View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and dismisses the three MaterialDialogs before
        // super.onDestroy, so no dialog window outlives the activity. Nulling the fields lets the
        // dialog managers create fresh ones.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (dialogOfflineMeasureJudge !=null ){
            dialogOfflineMeasureJudge.dismiss();
        }
        dialogOfflineMeasureJudge =null;
        if (dialogOfflineMeasureSupportMostEightUser !=null ){
            dialogOfflineMeasureSupportMostEightUser.dismiss();
        }
        dialogOfflineMeasureSupportMostEightUser = null;
        if (dialogOnlyWeightMeasure !=null ){
            dialogOnlyWeightMeasure.dismiss();
        }
        dialogOnlyWeightMeasure = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Event code 7856 re-reads the offline-measure preferences, so changes made in another
        // screen appear when this one is shown again.
        if (event.getEventCode() == 7856) {
            refreshOfflineMeasureSet();
        }
    }

    /**
     * Inverts the current state. The dialog callbacks use it to undo the toggle the user just
     * made.
     */
    private void setSbUserOfflineMeasureLastCheck(){
        sbUserOfflineMeasure.setChecked(!sbUserOfflineMeasure.isChecked());
    }

    /**
     * A new user gets offline measuring pre-checked only while fewer than 8 users are enabled:
     * with 7 stored it is checked, with 8 it is not. An existing user reads the offline, heart and
     * weight-only flags stored for their suid.
     */
    private void refreshOfflineMeasureSet() {
        boolean offlineMeasureChecked = false;
        if (mUser == null) {
            offlineMeasureChecked = SpHelper.getListUserSupportOfflineMeasure().size() < 8;
        } else {
            offlineMeasureChecked = SpHelper.isUserSupportOfflineMeasure(mUser.getSuid());
            sbUserHeartMeasure.setChecked(SpHelper.isUserHeartMeasure(mUser.getSuid()));
            sbUserOnlyWeightMeasure.setChecked(SpHelper.isUserOnlyWeightMeasure(mUser.getSuid()));
        }
        sbUserOfflineMeasure.setChecked(offlineMeasureChecked);
        hideOrShowHeartMeasure();
    }


    /**
     * Opens the offline-measure settings screen. Its changes come back through event 7856 and
     * onResume.
     */
    private void goOfflineMeasureSetting() {
        LogUtil.logV(TAG, "goOfflineMeasureSetting()");
        ActivityUtils.startActivity(OfflineMeasureSettingActivity.class);
    }

    /**
     * Current body weight in kg for the current-weight picker. It keeps the default 60 unless a
     * positive stored weight or a picker choice replaces it.
     */
    private float mCurrWt = 60;

    /**
     * Loads the latest stored measurement for this uid and suid. A missing record or a weight of 0
     * or less leaves mCurrWt unchanged.
     */
    private void setUserCurrentWtDisplay(long uid, long suid) {
        // 当前体重
        WeightInfo wt = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, suid);
        if (wt != null) {
            if (wt.getWeight_kg() > 0) {
                mCurrWt = (float) wt.getWeight_kg();
            }
        }
    }
    
    /**
     * Builds the current-weight picker only once, guarded by the null check. Its options mirror
     * the target-weight picker, but the chosen value goes to mCurrWt and marks that a weight
     * record is needed.
     */
    private void initCueWtPv() {
        if (mCureWtPk == null) {
            PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);//条件选择器初始化
            // pickerOptions选择器属性设置
            pickerOptions.context = this;
            pickerOptions.textColorConfirm = nThemeColor;
            pickerOptions.textColorCancel = Color.parseColor("#333333");
            //样式设置
            pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
            pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
            pickerOptions.textSizeSubmitCancel = 15;
            pickerOptions.textSizeTitle = 15;
            pickerOptions.textSizeContent = 18;
            pickerOptions.textColorCenter = SpHelper.getThemeColor();
            pickerOptions.lineSpacingMultiplier = 2.5f;
            //设置三个选择器单位
            if (intentType != 6 && accountInfo.getWeight_unit() == 3) {
                pickerOptions.label1 = "  st";
                pickerOptions.label2 = "  lb";
            }
            // Every branch stores kilograms. For kg, "56" + ".1" parses to 56.1. For lb, "123" +
            // ".5" gives 123.5 / 2.2046226 ≈ 56.02 kg. For stone, the whole stone and the pound
            // string are passed to CalcUtil.stTokg.
            pickerOptions.optionsSelectListener = (options1, options2, options3, option4, v) -> {
                isNeedAddWeight = true;
                switch (accountInfo.getWeight_unit()) {
                    case 0:
                        mCurrWt = Float.parseFloat(weightOptions1Items.get(options1).concat(weightOptions2Items.get(options2)));
                        break;
                    case 2:
                        float value = Float.parseFloat(weightLbOptions1Items.get(options1).concat(weightOptions2Items.get(options2)));
                        mCurrWt = (float) (value / 2.2046226);
                        break;
                    case 3:
                        String st1 = weightSt1Items.get(options1);
                        String st2 = weightSt2Items.get(options2);

                        // A pound string that does not parse leaves 0 pounds, so only the whole
                        // stones count toward the result.
                        double value1 = 0.00;
                        try {
                            value1 = Double.parseDouble(st2);
                        } catch (Exception e) {

                        }
                        mCurrWt = CalcUtil.stTokg(Integer.parseInt(st1), value1);
                        break;
                }
            };
            mCureWtPk = new OptionsPickerView<>(pickerOptions);
            weightOptions3Items = new ArrayList<>();
            // Column sets follow the account unit: kg or lb with a unit label column, or two stone
            // columns without labels. Type 6 starts with kg columns because the account unit is
            // chosen in the height picker.
            if (intentType != 6) {
                switch (accountInfo.getWeight_unit()) {
                    case 0:
                        weightOptions3Items.add("kg");
                        mCureWtPk.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                        break;
                    case 2:
                        weightOptions3Items.add("lb");
                        mCureWtPk.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                        break;

                    case 3:
                        mCureWtPk.setNPicker(weightSt1Items, weightSt2Items, null);
                        break;
                }
            } else {
                weightOptions3Items.add("kg");
                mCureWtPk.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
            }
        }
    }

    /**
     * The bottom sheet offers camera, album and cancel. All three route to onClick, which
     * dismisses the sheet after any of them.
     */
    private void initBottomSheetDialog() {
        btsDialog = new BottomSheetDialog(this);
        View bts = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_phone, null);
        AppCompatTextView mTvByCarmera, mTvByAlum, mTvCancel;
        mTvByCarmera = bts.findViewById(R.id.take_phone_by_camera);
        mTvByAlum = bts.findViewById(R.id.take_phone_by_album);
        mTvCancel = bts.findViewById(R.id.take_phone_cancel);
        mTvByCarmera.setText(ViewUtil.getTransText("take_phone_by_camera", this, R.string.take_phone_by_camera));
        mTvByAlum.setText(ViewUtil.getTransText("take_phone_by_album", this, R.string.take_phone_by_album));
        mTvCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
        mTvByCarmera.setOnClickListener(this);
        mTvByAlum.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        btsDialog.setContentView(bts);
    }

    /**
     * Height picker: two number columns plus a unit column. Centimetres use cmOptions1Items and
     * cmOptions2Items, and feet/inches use the inch lists. In type 6 the unit column also sets the
     * account's ruler and weight units.
     */
    private void initHeightPv() {
        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);//条件选择器初始化
        // pickerOptions选择器属性设置
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = nThemeColor;
        pickerOptions.textColorCancel = Color.parseColor("#333333");
        //样式设置
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textColorCenter = SpHelper.getThemeColor();
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;//条目间距
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;

        // Confirming a height marks it for upload, converts the selection to centimetres and, in
        // type 6, writes the chosen units to the account. The target weight is then replaced by a
        // suggested norm weight.
        pickerOptions.optionsSelectListener = (options1, options2, options3, option4, v) -> {
            needAddHeight = true;
            // Unit index 0 is the first entry of herghtUnitList. Outside type 6 that list holds a
            // single unit, so an inch-only account also lands here and converts through the
            // ruler_unit check below.
            if (options3 == 0) {
                if (intentType == 6) {
                    accountInfo.setRuler_unit(0);
                    accountInfo.setWeight_unit(0);
                    height = Integer.parseInt(cmOptions2Items.get(options2));
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                } else {
                    if (accountInfo.getRuler_unit() == 0) {
                        height = Integer.parseInt(cmOptions2Items.get(options2));
                    } else {
                        // The feet column is offset by one, so index 4 means 5 ft. With options2 =
                        // 7 the height comes from getHeightInchToCm(5, 7).
                        int ft = options1 + 1;
                        height = CalcUtil.getHeightInchToCm(ft, options2);
                    }
                }
                // For intent type 6 both weight pickers are reset to kg columns here, matching the
                // kg unit saved above. The target text is then rewritten below in the account unit.
                if (intentType == 6) {
                    weightOptions3Items = new ArrayList<>();
                    weightOptions3Items.add("kg");
                    weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                    mCureWtPk.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                }
                tvUserTargetWeightValue.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, 0, false));
            } else {
                if (intentType == 6) {
                    accountInfo.setRuler_unit(1);
                    accountInfo.setWeight_unit(2);
                    int ft = options1 + 1;
                    height = CalcUtil.getHeightInchToCm(ft, options2);
                    weightOptions3Items = new ArrayList<>();
                    weightOptions3Items.add("lb");
                    weightPv.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                    mCureWtPk.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                    tvUserTargetWeightValue.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, 2, false));
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                }
            }
            // The new target is the norm weight for the current sex and height, overriding any
            // earlier target choice. The Korean variant is used only when the passed measurement
            // has electrode value 8 and the language contains "ko".
            boolean isKoweight = false;
            if (weightInfo != null) {
                isKoweight = weightInfo.getElectrode() == 8 && lang.contains("ko");
            }
            tarGetWeight = (float) DecimalUtil.formatDouble1(CalcWeight.getNormWeight(sex, height, isKoweight));
            tvUserTargetWeightValue.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
            ViewUtil.setHeight(tvUserHeightValue, height, accountInfo.getRuler_unit());
            hasSelectedHeight = true;
        };
        // Fires while the wheels scroll. When the unit column moves away from preOption3Index, the
        // number columns are swapped to the matching list. In type 6 the current reading is
        // carried over, so the picker shows the same height in the new unit.
        pickerOptions.optionsSelectChangeListener = (options1, options2, options3, option4) -> {
            Timber.e("preOption3Index->   " + preOption3Index + "   options3::  " + options3);
            if (options3 != preOption3Index) {
                if (options3 == 0) {
                    preOption3Index = options3;
                    Timber.e("设置preOption3IndexCm");
                    if (intentType == 6) {
                        heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
                        weightOptions3Items.set(0, "kg");
                        int ft = options1 + 1;
                        int heightH = CalcUtil.getHeightInchToCm(ft, options2);
                        // The centimetre column index is height - 30, so 165 cm selects index 135.
                        // initHeightPv uses the same offset.
                        heightPv.setSelectOptions(0, heightH - 30, options3);
                    } else {
                        if (accountInfo.getWeight_unit() == 0) {
                            weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                            mCureWtPk.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                        } else if (accountInfo.getWeight_unit() == 2) {
                            weightPv.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                            mCureWtPk.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                        } else {
                            weightPv.setNPicker(weightSt1Items, weightSt2Items, null);
                            mCureWtPk.setNPicker(weightSt1Items, weightSt2Items, null);
                        }
                    }
                } else {
                    preOption3Index = options3;
                    if (intentType == 6) {
                        weightOptions3Items.set(0, "lb");
                        // cmToFtInch returns feet and inches. The feet count is decreased by one
                        // to match the one-based feet column used by the select listener.
                        int[] ft = CalcUtil.cmToFtInch(Integer.parseInt(cmOptions2Items.get(options2)));
                        if (ft[0] > 0) {
                            ft[0]--;
                        }
                        Timber.e("6666666666666");
                        heightPv.setNPicker(inchOptions1Items, inchOptions2Items, herghtUnitList);
                        heightPv.setSelectOptions(ft[0], ft[1], options3);
                    }
                }
            }
        };
        heightPv = new OptionsPickerView<>(pickerOptions);
        // In type 6 the unit column offers cm and inch, except for Korean and Japanese, which get
        // cm only. Other flows show just the account's current unit.
        herghtUnitList = new ArrayList<>();
        if (intentType == 6) {
            SPUtils spUtils = SPUtils.getInstance();
            String language = spUtils.getString("language");
            if ("ko".equals(language) || "ja".equals(language)) {
                herghtUnitList.add("cm");
            } else {
                herghtUnitList.add("cm");
                herghtUnitList.add("inch");
            }
            heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
        } else {
            if (accountInfo.getRuler_unit() == 0) {
                herghtUnitList.add("cm");
                heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
            } else {
                herghtUnitList.add("inch");
                heightPv.setNPicker(inchOptions1Items, inchOptions2Items, herghtUnitList);
            }
        }
        // Initial wheel position from the working height. preOption3Index starts at the unit the
        // picker opens in, so the first scroll is compared against the right value.
        if (accountInfo.getRuler_unit() == 0) {
            preOption3Index = 0;
            heightPv.setSelectOptions(0, height - 30, 0);
        } else {
            preOption3Index = 1;
            int[] ft = CalcUtil.cmToFtInch(height);
            heightPv.setSelectOptions(ft[0] + 1, ft[1], 1);
        }
        // Dismissing the picker with or without confirming resets the number columns to the
        // account's saved ruler unit. This undoes any list swap made while the unit column was
        // scrolled without confirming.
        heightPv.setOnDismissListener(o -> {
                    editUserNickname.clearFocus();
                    if (accountInfo.getRuler_unit() == 0) {
                        heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
                    } else {
                        heightPv.setNPicker(inchOptions1Items, inchOptions2Items, herghtUnitList);
                    }
                    if (intentType == 6) {
                        if (accountInfo.getRuler_unit() == 0) {
                            preOption3Index = 0;
                        } else {
                            preOption3Index = 1;
                        }
                    }
                }
        );
    }

    /**
     * Last unit-column index seen by the change listener. A swap happens only when the new index
     * differs from it.
     */
    private int preOption3Index = 0;
    // 默认选中的
    private int selecPostion = -1;

    /**
     * Target-weight picker. It is built like the current-weight picker, but its confirm handler
     * writes tarGetWeight and the target text, and records that the user chose a target.
     */
    private void initWeightPv() {
        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);//条件选择器初始化
        // pickerOptions选择器属性设置
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = nThemeColor;
        pickerOptions.textColorCancel = Color.parseColor("#333333");
        //样式设置
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.textColorCenter = SpHelper.getThemeColor();
        pickerOptions.lineSpacingMultiplier = 2.8f;
        //设置三个选择器单位
        if (intentType != 6 && accountInfo.getWeight_unit() == 3) {
            pickerOptions.label1 = "  st";
            pickerOptions.label2 = "  lb";
        }
        // The label is built from the picker strings themselves, so the text matches the wheels
        // exactly. tarGetWeight still stores kilograms, for example 123.5 lb becomes about 56.02
        // kg.
        pickerOptions.optionsSelectListener = (options1, options2, options3, option4, v) -> {
            LogUtil.logV(TAG, accountInfo.getWeight_unit() + " 账号单位");
            switch (accountInfo.getWeight_unit()) {
                case 0:
                    String value = weightOptions1Items.get(options1).concat(weightOptions2Items.get(options2));
                    tvUserTargetWeightValue.setText(value.concat(weightOptions3Items.get(options3)));
                    tarGetWeight = Float.parseFloat(value);
                    break;
                case 2:
                    String value1 = weightLbOptions1Items.get(options1).concat(weightOptions2Items.get(options2));
                    tvUserTargetWeightValue.setText(value1.concat(weightOptions3Items.get(options3)));
                    tarGetWeight = (float) (Float.parseFloat(value1) / 2.2046226);
                    break;

                case 3:
                    String st1 = weightSt1Items.get(options1);
                    String st2 = weightSt2Items.get(options2);
                    // Stone values are shown as "st1:st2 st:lb", for example "9:3.5 st:lb".
                    tvUserTargetWeightValue.setText(st1.concat(":").concat(st2).concat(" st:lb"));
                    double value3 = 0;
                    try {
                        value3 = Double.parseDouble(st2);
                    } catch (Exception e) {

                    }
                    tarGetWeight = CalcUtil.stTokg(Integer.parseInt(st1), value3);
                    break;

            }
            hasSelectedTargetWeight = true;
        };

        // weightOptions3Items is re-created here and again in initCueWtPv, so afterwards the field
        // refers to the list from whichever method ran last.
        weightPv = new OptionsPickerView<>(pickerOptions);
        weightOptions3Items = new ArrayList<>();
        if (intentType == 6) {
            weightOptions3Items.add("kg");
            weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
        } else {
            switch (accountInfo.getWeight_unit()) {
                case 0:
                    weightOptions3Items.add("kg");
                    weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                    break;
                case 2:
                    weightOptions3Items.add("lb");
                    weightPv.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                    break;

                case 3:
                    weightPv.setNPicker(weightSt1Items, weightSt2Items, null);
                    break;
            }
        }
        weightPv.setOnDismissListener(o -> editUserNickname.clearFocus());
    }

    /**
     * Birthday wheel with year, month and day columns only and no column labels. The end date is
     * now, so future dates cannot be chosen, and a confirmed date goes to onTimeSelect.
     */
    private void initTimePv() {
        //时间选择器
        PickerOptions pickerOptions = new PickerOptions(-1);
        // pickerOptions选择器属性设置
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = nThemeColor;
        pickerOptions.textColorCancel = Color.parseColor("#333333");
        //样式设置
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.timeSelectListener = this;
        pickerOptions.label_year = "";
        pickerOptions.label_month = "";
        pickerOptions.label_day = "";
        pickerOptions.type = new boolean[]{true, true, true, false, false, false};
        pickerOptions.endDate = Calendar.getInstance();
        mPickerView = new TimePickerView(pickerOptions);
        mPickerView.setOnDismissListener(o -> editUserNickname.clearFocus());
    }

    /**
     * Opens the wheel on the stored birthday. If the text does not parse with dateFormat, the
     * wheel opens on the current date.
     */
    private void setDatePvDefaultDisplay() {
        Date date = TimeUtils.string2Date(birthday, dateFormat);
        if (date == null) {
            date = new Date();
        }
        Calendar calander = Calendar.getInstance();
        calander.setTime(date);
        mPickerView.setDate(calander);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.iv_user_avatar, R.id.ll_female, R.id.ll_male, R.id.rl_user_birthday, R.id.rl_user_height, R.id.rl_user_nickname, R.id.rl_user_target_weight, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Form rows: the avatar opens the gallery, the sex rows switch styling and defaults, the
        // picker rows hide the keyboard, preset the wheel and show it, and confirm validates and
        // submits.
        switch (view.getId()) {
            case R.id.iv_user_avatar:
                // Single square image with crop, circular dim layer and compression. The result
                // returns to onActivityResult with request code 188.
                PictureSelector.create(FillUserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(1)
                        .isSingleDirectReturn(true)
                        .previewImage(true)

                        .isCamera(true)
                        .setLanguage(DataUtil.getImageRes())
                        .imageFormat(".jpeg")
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(true)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(true)
                        .previewEggs(true)
                        .cropCompressQuality(90)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .isDragFrame(true)
                        .selectionMode(1)
                        .forResult(188);
                break;
            case R.id.ll_female:
                // Tapping the already-selected sex does nothing. Otherwise an existing user gets
                // their stored height and target back, while a new user gets 165 cm and 56.1 kg
                // unless a value was already picked. The placeholder avatar changes only when no
                // photo is set.
                if (mIvFemale.isSelected()) {
                    return;
                }
                sex = 1;
                setSexStatus();
                if (mUser != null) {
                    height = mUser.getHeight();
                    tarGetWeight = mUser.getTarget_weight();
                } else {
                    if (!hasSelectedHeight) {
                        height = 165;
                    }
                    if (!hasSelectedTargetWeight) {
                        tarGetWeight = 56.1f;
                    }
                }
                if (StringUtils.isEmpty(photo)) {
                    mIvUserAvatar.setImageResource(R.drawable.user_female);
                }
                ViewUtil.setHeight(tvUserHeightValue, height, accountInfo.getRuler_unit());
                tvUserTargetWeightValue.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));

                break;
            case R.id.ll_male:
                // Male works the same way as female, with new-user defaults of 170 cm and 63.6 kg
                // when nothing was picked.
                if (mIvMale.isSelected()) {
                    return;
                }
                sex = 0;
                setSexStatus();

                if (mUser != null) {
                    height = mUser.getHeight();
                    tarGetWeight = mUser.getTarget_weight();
                } else {
                    if (!hasSelectedHeight) {
                        height = 170;
                    }
                    if (!hasSelectedTargetWeight) {
                        tarGetWeight = 63.6f;
                    }
                }
                if (StringUtils.isEmpty(photo)) {
                    mIvUserAvatar.setImageResource(R.drawable.user_male);
                }
                ViewUtil.setHeight(tvUserHeightValue, height, accountInfo.getRuler_unit());
                tvUserTargetWeightValue.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));

                break;
            case R.id.rl_user_nickname:
                editUserNickname.setFocus();
                break;
            case R.id.rl_user_target_weight:
                // The keyboard is hidden first and the wheel is positioned from the working value
                // before show(), so the picker opens on the current target and not on its last
                // scroll.
                KeyboardUtils.hideSoftInput(this);
                setWeightPvDefaultDisplay();
                weightPv.show();
                break;
            case R.id.rl_user_height:
                KeyboardUtils.hideSoftInput(this);
                setHeightPvDefaultDisplay();
                heightPv.show();
                break;
            case R.id.rl_user_birthday:
                KeyboardUtils.hideSoftInput(this);
                setDatePvDefaultDisplay();
                mPickerView.show();
                break;
            case R.id.tv_confirm:
                // The nickname is trimmed, and an empty result shows a toast and stops without
                // sending anything.
                nickname = editUserNickname.getEditableText().toString().trim();
                if (StringUtils.isEmpty(nickname)) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_nick_input", FillUserInfoActivity.this, R.string.warn_nick_input));
                    return;
                }
                peopleType = sbAthlete.isChecked() ? 1 : 0;
                // An avatar upload started in onActivityResult replaces photo here even if its
                // success response has not arrived yet. A null photo is sent as an empty string.
                if (!StringUtils.isTrimEmpty(uploadPath)) {
                    photo = uploadPath;
                }
                if (photo == null) photo = "";
                String token = SPUtils.getInstance().getString("token");
                // Types other than 52 and 55 create a new sub-user through addsub. Types 52 and 55
                // edit the user that was passed in.
                if (intentType != 55 && intentType != 52) {
                    //如果语言是韩语，则不在此处处理体重数据
                    if (!lang.contains("ko")) {
                        // Marking a weight as needed makes the response handlers wait for
                        // uploadWeightCompeleted before leaving. For Korean it stays as it was.
                        isNeedAddWeight = true;
                    }
                    // Units are handed to the presenter before addsub so the request uses the
                    // account's current weight and ruler units.
                    mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), 0,false);
                    mPresenter.addsub(token, nickname, sex, birthday, height, tarGetWeight, peopleType, photo,false,"");
                } else {
                    if (mUser == null) {
                        backToPre();
                    }
                    // Must run before setTarget_weight below, because it compares the new target
                    // with the user's stored one.
                    updateTargetStatus();
                    mUser.setNickname(nickname);
                    mUser.setSex(sex);
                    mUser.setBirthday(birthday);
                    mUser.setHeight(height);
                    mUser.setTarget_weight(tarGetWeight);
                    mUser.setPeople_type(peopleType);
                    mUser.setPhoto(photo);
                    // The edited user is saved locally first and then sent with modifysub. The
                    // response arrives in onUserOperatingResponseSuccess.
                    GreenDaoManager.saveOrUpdateUser(mUser);
                    mPresenter.modifysub(mUser.getSuid(), nickname, sex, birthday, height, tarGetWeight, peopleType, photo);
                }
                break;
        }
    }

    /**
     * When the target changes by more than 0.05 kg, the user's direction flag is recomputed
     * against the latest weight. Example: new target 58, latest 60 gives "0". The map is saved and
     * sent only when an entry exists for this suid and its value changes.
     */
    private void updateTargetStatus() {
        if (Math.abs(tarGetWeight - mUser.getTarget_weight()) > 0.05) {
            String s = SpHelper.getString("TargetWeightStatusMap");
            if (!StringUtils.isTrimEmpty(s)) {
                HashMap<String, String> statusMap = GsonUtil.jsonToStrMap(s);
                WeightInfo latestWeightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(mUser.getUid(), mUser.getSuid());

                if (latestWeightInfo != null && latestWeightInfo.getWeight_kg() > 0 && statusMap != null) {
                    String targetStatus = statusMap.get(String.valueOf(mUser.getSuid()));
                    if (targetStatus != null) {
                        String newStatus;
                        if (tarGetWeight > latestWeightInfo.getWeight_kg()) {
                            newStatus = "1";
                        } else {
                            newStatus = "0";
                        }
                        if (!targetStatus.equals(newStatus)) {
                            statusMap.put(String.valueOf(mUser.getSuid()), newStatus);
                            SpHelper.putString("TargetWeightStatusMap", GsonUtil.beanToJson(statusMap));
                            mPresenter.setting("WLWeightDirectionDic", statusMap);
                        }
                    }
                }
            }
        }
    }

    /**
     * With isNeedAddWeight set, a new synchronize-pending WeightInfo is built from mCurrWt.
     * Otherwise the weight step counts as done, so the leave checks need only the height result.
     */
    private void uploadWeight() {
        Timber.e("上传当前体重 ");
        if (isNeedAddWeight) {
            mCurrentWt = new WeightInfo();
            mCurrentWt.setSuid(mUser.getSuid());
            mCurrentWt.setUid(accountInfo.getUid());
            mCurrentWt.setKg_scale_division(0);
            mCurrentWt.setLb_scale_division(0);
            mCurrentWt.setDevice_id("123");
            // Measured time is in whole seconds (millis / 1000). The data id is the MD5 of a
            // random UUID.
            mCurrentWt.setMeasured_time(System.currentTimeMillis() / 1000);
            TimeFormatUtil.AddAvgKey(mCurrentWt);
            mCurrentWt.setSynchronize(1);
            String mWtId = UUID.randomUUID().toString();
            mCurrentWt.setData_id(MD5Util.getMD5String(mWtId));
            mCurrentWt.setWeight_kg(mCurrWt);
            // For 60 kg this gives 132.277 lb, 60000 g and a BMI from the stored user height.
            mCurrentWt.setWeight_lb(mCurrWt * 2.2046226);
            mCurrentWt.setBmi(CalcBmiGrade.getBmi(mUser.getHeight(), mCurrWt));
            mCurrentWt.setWeight_g(mCurrentWt.getWeight_kg() * 1000);
        } else {
            uploadWeightCompeleted = true;
        }
    }

    /**
     * True only for a case-insensitive manufacturer match on API 21 and 22. showDatePickerDialog
     * uses it to pick a Holo dialog theme.
     */
    private boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                isBetweenAndroidVersions(Build.VERSION_CODES.LOLLIPOP,
                        Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive.
     */
    private boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Posts an event equal to intentType for types 6, 50, 51, 53 and 56, but only when the user is
     * at least 10 years old. Type 54 posts regardless of age. Every path then finishes.
     */
    private void backToPre() {
        if (CalcAge.getAge(mUser.getBirthday()) >= 10) {
            switch (intentType) {
                case 6:
                    EventBus.getDefault().post(new MessageEvent(6, -1L));
                    break;
                case 50:
                    EventBus.getDefault().post(new MessageEvent(50, -1L));
                    break;
                case 56:
                    EventBus.getDefault().post(new MessageEvent(56, -1L));
                    break;
                case 53:
                    EventBus.getDefault().post(new MessageEvent(53, -1L));
                    break;
                case 51:
                    EventBus.getDefault().post(new MessageEvent(51, -1L));
                    break;

            }
        }
        if (intentType == 54) {
            EventBus.getDefault().post(new MessageEvent(54, -1L));
        }
        finish();
    }

    /**
     * System date dialog starting at the stored birthday, with the maximum date set to now. The
     * stored birthday must parse, because getTime() is called on the result directly.
     */
    public void showDatePickerDialog() {
        long date = TimeUtils.string2Date(birthday, dateFormat).getTime();
        Calendar mMinCalendar = Calendar.getInstance();
        mMinCalendar.setTimeInMillis(date);
        Context context;
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        } else {
            context = this;
        }
        DatePickerDialog dialog = new DatePickerDialog(context,
                this, mMinCalendar.get(Calendar.YEAR), mMinCalendar.get(Calendar.MONTH),
                mMinCalendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setMaxDate(Calendar.getInstance().getTime().getTime());
        dialog.show();
    }

    /**
     * month is zero-based, so it is incremented and zero-padded. Year 1995, month 0 and day 5
     * become "1995-01-05", which is then shown through CalcAge.dateFormatCnToUs.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        String m = String.valueOf(month + 1);
        String day = String.valueOf(dayOfMonth);
        if (month + 1 < 10) {
            m = "0".concat(m);
        }
        if (dayOfMonth < 10) {
            day = "0".concat(day);
        }
        birthday = String.valueOf(year).concat("-").
                concat(m).concat("-").
                concat(day);
        tvUserBirthdayValue.setText(CalcAge.dateFormatCnToUs(birthday));
    }

    /**
     * Positions the target wheel from tarGetWeight, reloading the account first if it is null.
     * Stone uses a whole-stone index plus the pound entry whose text matches exactly. Other units
     * use the integer part and the first decimal digit.
     */
    private void setWeightPvDefaultDisplay() {
        if (accountInfo == null) {
            accountInfo = AccountHelper.loadAccount();
        }
        double value = 0;
        String accuraDecimal = "";
        int st1Postion = 0;
        int st2Postion = 0;
        switch (accountInfo.getWeight_unit()) {
            case 3:
                st1Postion = CalcUtil.kgToGetSt1(tarGetWeight);
                double st2Value = DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(tarGetWeight));
                // The pound index stays 0 when no entry's text equals the rounded value.
                for (int i = 0; i < weightSt2Items.size(); i++) {
                    if (String.valueOf(st2Value).equals(weightSt2Items.get(i))) {
                        accuraDecimal = "";
                        st2Postion = i;
                        break;
                    }
                }
                break;
            default:
                value = CalcUtil.get2pointWeightValue(tarGetWeight, accountInfo.getWeight_unit());
                accuraDecimal = String.valueOf(value);
                // Takes the single digit after the point. If get2pointWeightValue returns 56.1,
                // "56.1" gives "1" and the wheel is set to (56, 1, 0).
                accuraDecimal = accuraDecimal.substring(accuraDecimal.indexOf(".") + 1, accuraDecimal.indexOf(".") + 2);
                break;
        }
        // The third index follows the unit here: 0 for kg, 1 for lb, 2 for stone.
        if (intentType == 6) {
            switch (accountInfo.getWeight_unit()) {
                case 0:
                    weightPv.setSelectOptions((int) value, Integer.parseInt(accuraDecimal), 0);
                    break;
                case 2:
                    weightPv.setSelectOptions((int) value, Integer.parseInt(accuraDecimal), 1);
                    break;

                case 3:
                    weightPv.setSelectOptions(st1Postion, st2Postion, 2);
                    break;
                default:
                    weightPv.setSelectOptions((int) value, Integer.parseInt(accuraDecimal), 0);
                    break;
            }
        } else {
            switch (accountInfo.getWeight_unit()) {
                case 3:
                    // The stone position is applied only up to index 30. Larger values leave the
                    // wheel where it was.
                    if (st1Postion <= 30) {
                        weightPv.setSelectOptions(st1Postion, st2Postion);
                    }
                    break;
                default:
                    weightPv.setSelectOptions((int) value, Integer.parseInt(accuraDecimal), 0);
                    break;
            }
        }


    }

    /**
     * Same positioning as setWeightPvDefaultDisplay, but driven by mCurrWt and applied to the
     * current-weight picker, which is then shown.
     */
    private void setCurWtPvShow() {
        if (accountInfo == null) {
            accountInfo = AccountHelper.loadAccount();
        }
        double value = 0;
        String accuraDecimal = "";
        int st1Postion = 0;
        int st2Postion = 0;
        switch (accountInfo.getWeight_unit()) {
            case 3:
                st1Postion = CalcUtil.kgToGetSt1(mCurrWt);
                double st2Value = DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(mCurrWt));
                for (int i = 0; i < weightSt2Items.size(); i++) {
                    if (String.valueOf(st2Value).equals(weightSt2Items.get(i))) {
                        accuraDecimal = "";
                        st2Postion = i;
                        break;
                    }
                }
                break;
            default:
                value = CalcUtil.get2pointWeightValue(mCurrWt, accountInfo.getWeight_unit());
                accuraDecimal = String.valueOf(value);
                accuraDecimal = accuraDecimal.substring(accuraDecimal.indexOf(".") + 1, accuraDecimal.indexOf(".") + 2);
                break;
        }
        if (intentType == 6) {
            switch (accountInfo.getWeight_unit()) {
                case 0:
                    mCureWtPk.setSelectOptions((int) value, Integer.parseInt(accuraDecimal), 0);
                    break;
                case 2:
                    mCureWtPk.setSelectOptions((int) value, Integer.parseInt(accuraDecimal), 1);
                    break;

                case 3:
                    mCureWtPk.setSelectOptions(st1Postion, st2Postion, 2);
                    break;
                default:
                    mCureWtPk.setSelectOptions((int) value, Integer.parseInt(accuraDecimal), 0);
                    break;
            }
        } else {
            switch (accountInfo.getWeight_unit()) {
                case 3:
                    if (st1Postion <= 30) {
                        mCureWtPk.setSelectOptions(st1Postion, st2Postion);
                    }
                    break;
                default:
                    mCureWtPk.setSelectOptions((int) value, Integer.parseInt(accuraDecimal), 0);
                    break;
            }
        }
        mCureWtPk.show();
    }

    /**
     * Dialogs shown through JudgeNormalDialogManger. onDestroy dismisses and clears them.
     */
    private MaterialDialog dialogOnlyWeightMeasure;
    private MaterialDialog dialogOfflineMeasureJudge;
    private MaterialDialog dialogOfflineMeasureSupportMostEightUser;

    /**
     * Centimetres: finds the entry whose text equals the height. If none matches, the index stays
     * at its previous value, or -1 if it was never set. Feet/inches: converts and decreases the
     * feet count to fit the one-based feet column.
     */
    private void setHeightPvDefaultDisplay() {
        if (accountInfo.getRuler_unit() == 0) {
            for (int i = 0; i < cmOptions2Items.size(); i++) {
                if (String.valueOf(height).equals(cmOptions2Items.get(i))) {
                    selecPostion = i;
                    break;
                }
            }
            heightPv.setSelectOptions(0, selecPostion, 0);
        } else {
            int[] ft = CalcUtil.cmToFtInch(height);
            if (ft[0] > 0) {
                ft[0]--;
            }
            heightPv.setSelectOptions(ft[0], ft[1], 1);
        }
    }

    /**
     * Stores the chosen date in yyyy-MM-dd form and shows it in display form. An age under 120
     * months (10 years) shows a warning toast, but the date is still kept.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        birthday = TimeUtils.date2String(date, dateFormat);
        String birth = CalcAge.dateFormatCnToUs(birthday);
        tvUserBirthdayValue.setText(birth);
        int month = CalcAge.getMonthByBirthday(birthday, System.currentTimeMillis());
        if (month < 120) {
            ToastUtils.showShort(ViewUtil.getTransText("age_NotFatTip_key", this, R.string.age_NotFatTip_key));
        }
    }

    /**
     * Camera needs the camera permission: if it is granted the photo is taken at once, otherwise
     * it is requested with ReqTakePhoto and taken from onRequestPermissionsResult. Album opens a
     * PICK intent only when some app can handle it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_phone_by_camera:
                if (PermissionUtil.checkCamerPermisson(this)) {
                    takePhoto();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                    }, ReqTakePhoto);

                }
                break;
            case R.id.take_phone_by_album:
                Intent intent = new Intent("android.intent.action.PICK",
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    getPackageManager().queryIntentActivities(intent, 0);
                    startActivityForResult(intent, CHOOSE_PHOTO);
                }
                break;
        }
        // Cancel and both other buttons all close the sheet.
        btsDialog.dismiss();
    }

    private File photoFile;
    private String uploadPath;

    /**
     * On API 30 and above the camera writes to a new MediaStore image entry titled temp.jpg. Older
     * versions use mImageUri as the output target.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.TITLE, "temp.jpg");
            mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        }

        startActivityForResult(intent, TAKE_PHOTO);

    }

    /**
     * Retries the photo only when the first result is granted. A denial or an empty result does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ReqTakePhoto:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
        }
    }

    /**
     * Cancelled or failed results return early. For gallery code 188 the first picked image is
     * used, provided its MIME type starts with "image/".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    // Path preference: the compressed file, then the cropped file, then the
                    // original path. The chosen file is shown at once from local storage.
                    if (!TextUtils.isEmpty(media.getMimeType()) && media.getMimeType().startsWith("image/")) {
                        String imgPath;
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                            imgPath = media.getCompressPath();
                        } else {
                            if (!TextUtils.isEmpty(media.getCutPath())) {
                                imgPath = media.getCutPath();
                            } else {
                                imgPath = media.getPath();
                            }
                        }
                        ImageLoaderUtil.loadUserAvatarFromLocal(this, imgPath, mIvUserAvatar, 0);
                        // The remote key is stored in uploadPath before the upload starts, so
                        // confirm can send it even before the success response (request type 2).
                        uploadPath = getOssUploadPath();
                        mPresenter.uploadPhoto(uploadPath, imgPath);
                    }
                }
                break;

        }

    }

    /**
     * Reads the file path from the MediaStore DATA column. The cursor is closed in finally whether
     * the lookup returns or throws.
     */
    public String getRealPathFromUri(Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Builds a crop intent for a 100x100 JPEG. On API 24 and above the crop app is granted read
     * access to the source URI. On API 30 and above the output is the source URI itself, otherwise
     * a cache file.
     */
    private void openZoomAct(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (Build.VERSION.SDK_INT > 29) {
            photoFile = new File(getCacheDir() + "/image.jpg");
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "image.jpg");
            if (Build.VERSION.SDK_INT > 29) {
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/pictures");
            } else {
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            }
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            photoFile = new File(getExternalCacheDir(), "image.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            // One manufacturer string gets a 9998:9999 aspect request. All others get 1:1.
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        // A missing crop activity is caught here, so the call does nothing instead of crashing.
        try {
            startActivityForResult(intent, CROP_PHOTO);
        } catch (Exception e) {
        }
    }

    /**
     * A failed upload changes no state, so uploadPath keeps the value set in onActivityResult.
     */
    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void killMyself() {

    }


    /**
     * Set once the user confirms a target weight or a height. While set, switching sex on a new
     * user no longer resets that value to the sex default.
     */
    private boolean hasSelectedTargetWeight = false;

    private boolean hasSelectedHeight = false;

    /**
     * Request types 1, 2 and 3 return early. Any other type is the create or edit response and
     * goes to the intentType switch below. Only that path persists the per-user switches and
     * refreshes the device user list.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int requestType) {
        switch (requestType) {
            case 1:
                return;
            // Marks the height upload done. Type 6 sends a user without a stored email to email
            // binding, otherwise to the main screen. Types 50 to 55 leave only once any required
            // weight upload has finished.
            case 3:
                uploadHeightCompeleted = true;
                switch (intentType) {
                    case 6:
                        // Stores false under the "logined" key before leaving the type 6 flow.
                        SPUtils.getInstance().put("logined", false);
                        if (StringUtils.isEmpty(SpHelper.getEmail())) {
                            Intent intent = new Intent(this, AccountBindEmailActivity.class);
                            intent.putExtra("isThirdPartLogin", true);
                            ActivityUtils.startActivity(intent);
                        } else {
                            ActivityUtils.startActivity(MainActivity.class);
                            ActivityUtils.finishActivity(RSLaunchActivity.class);
                            if (!isNeedAddWeight || uploadWeightCompeleted) {
                                backToPre();
                            }
                        }
                        break;
                    case 894:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case 50:
                    case 51:
                    case 52:
                    case 55:
                        if (isNeedAddWeight) {
                            if (uploadWeightCompeleted) {
                                backToPre();
                            }
                        } else {
                            backToPre();
                        }
                        break;
                    // For these types the measurement passed in is re-saved for the new user. The
                    // weight wait is cleared so saveDataWithCreateUser's upload drives the exit.
                    case 53:
                    case 54:
                    case 56:
                        isNeedAddWeight = false;
                        saveDataWithCreateUser();
                        break;
                }
                return;
            // Photo upload succeeded: the pending path becomes the user's photo, the remote image
            // is shown and uploadPath is cleared. The camera crop file is deleted if one was made.
            case 2:
                photo = uploadPath;
                ImageLoaderUtil.loadUserAvatar(this, photo, mIvUserAvatar, 0);
                uploadPath = null;
                if (photoFile != null) {
                    photoFile.delete();
                }
                return;
        }
        switch (intentType) {
            // Type 6 creates the first sub-user: it is stored with its local id and becomes both
            // the main and the active suid. The device manager is updated, then the height record
            // is uploaded.
            case 6:
                mUser = data.getUsers();
                long id3 = GreenDaoManager.insertUser(mUser);
                mUser.setId(id3);
                accountInfo.setMsuid(mUser.getSuid());
                accountInfo.setActive_suid(mUser.getSuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                WLDeviceMgr.shared().setUserList(accountInfo);
                isNeedAddWeight = false;
                uploadHeight();
                break;
            // Types 50 and 51 add a user and make it active, without a weight record, and then
            // upload the height.
            case 50:
            case 51:
                mUser = data.getUsers();
                long id = GreenDaoManager.insertUser(mUser);
                mUser.setId(id);
                accountInfo.setActive_suid(mUser.getSuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                WLDeviceMgr.shared().setUserList(accountInfo);
                isNeedAddWeight = false;
                uploadHeight();
                break;
            // Type 52 pushes the active user as stored locally to the device manager. It uploads
            // height only if one is needed, otherwise it leaves once any required weight is done.
            case 52:
                User oldUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
                WLDeviceMgr.shared().updateUserInfo(oldUser, accountInfo);
                if (!needAddHeight) {
                    uploadHeightCompeleted = true;
                }
                if (needAddHeight) {
                    uploadHeight();
                } else {
                    if (!isNeedAddWeight || uploadWeightCompeleted) {
                        backToPre();
                    }
                }
                break;
            case 53:
            case 54:
            case 56:
                isNeedAddWeight = false;
                mUser = data.getUsers();
                long id1 = GreenDaoManager.insertUser(mUser);
                mUser.setId(id1);
                accountInfo.setActive_suid(mUser.getSuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                WLDeviceMgr.shared().setUserList(accountInfo);
                uploadHeight();
                break;
            // Type 55 uploads height only when one was picked. Otherwise it leaves once any
            // required weight upload has finished.
            case 55:
                if (needAddHeight) {
                    uploadHeight();
                } else {
                    if (!isNeedAddWeight || uploadWeightCompeleted) {
                        backToPre();
                    }
                }
                break;
            // Type 894 adds and activates the user without the in-branch setUserList call. The
            // call after the switch still runs for it.
            case 894:
                mUser = data.getUsers();
                long id2 = GreenDaoManager.insertUser(mUser);
                mUser.setId(id2);
                accountInfo.setActive_suid(mUser.getSuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                uploadHeight();
                break;

        }
        // The switch states are stored per suid, with event 789 posted after the offline flag and
        // event 1005 after the other two. A new user's preferences are saved only once the server
        // has assigned a suid.
        if (mUser != null) {
            LogUtil.logV(TAG, "onUserOperatingResponseSuccess set user support offline measure");
            if (sbUserOfflineMeasure.isChecked()) {
                SpHelper.putUserSupportOfflineMeasure(mUser.getSuid());
            } else {
                SpHelper.removeUserSupportOfflineMeasure(mUser.getSuid());
            }
            EventBus.getDefault().post(new MessageEvent(789, -1L));
            if (sbUserHeartMeasure.isChecked()) {
                SpHelper.putUserHeartMeasure(mUser.getSuid());
            } else {
                SpHelper.removeUserHeartMeasure(mUser.getSuid());
            }
            if (sbUserOnlyWeightMeasure.isChecked()) {
                SpHelper.putUserOnlyWeightMeasure(mUser.getSuid());
            } else {
                SpHelper.removeUserOnlyWeightMeasure(mUser.getSuid());
            }
            EventBus.getDefault().post(new MessageEvent(1005, -1L));
        }
        WLDeviceMgr.shared().setUserList(accountInfo);
    }

    /**
     * True when a current-weight record must be uploaded before leaving. Confirm and the
     * current-weight picker set it. The create branches and the type 53, 54 and 56 height branch
     * clear it.
     */
    private boolean isNeedAddWeight;

    /**
     * Builds a height record for the current suid from the working centimetre value, saves it
     * locally and uploads it with the stored token. The presenter's success is then handled as
     * request type 3.
     */
    private void uploadHeight() {

        HeightInfo heightinfo = new HeightInfo();
        heightinfo.setUid(accountInfo.getUid());
        heightinfo.setSuid(mUser.getSuid());
        heightinfo.setDevice_id("123");
        heightinfo.setHeight_cm(height);
        heightinfo.setHeight_inch(0.00f);
        // The raw height field is centimetres times 100, so 165 cm is stored as 16500.
        heightinfo.setHeight(height * 100L);
        heightinfo.setMeasured_time(System.currentTimeMillis() / 1000);
        String mHgId = UUID.randomUUID().toString();
        heightinfo.setData_id(MD5Util.getMD5String(mHgId));
        TimeFormatUtil.AddMonthKeyForHeight(heightinfo);
        GreenDaoManager.saveOrUpdateHeightData(heightinfo);
        mPresenter.uploadHeightData(SPUtils.getInstance().getString("token"), heightinfo);
    }

    /**
     * Both flags must be set before the weight-success path calls backToPre. The height path
     * checks the weight flag together with isNeedAddWeight.
     */
    private boolean uploadWeightCompeleted;
    private boolean uploadHeightCompeleted;
    private WeightInfo mCurrentWt;

    /**
     * Marks the weight done, and clears the pending-sync flag on the new record and on any passed
     * measurement before re-saving them. Type 56 also sets RESULT_OK. The screen is left only if
     * the height upload has already finished.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo data, int requestType) {
        uploadWeightCompeleted = true;
        if (mCurrentWt != null) {
            mCurrentWt.setSynchronize(0);
            GreenDaoManager.saveOrUpdateWeightInfo(mCurrentWt);
        }
        if (weightInfo != null) {
            weightInfo.setSynchronize(0);
            GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
        }
        if (intentType == 56) {
            setResult(RESULT_OK);
        }
        if (uploadHeightCompeleted) {
            backToPre();
        }
    }

    /**
     * Presenter loading hooks map onto the base activity's setLoading and setLoadingComplete.
     */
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

    /**
     * Upload key of the form "app/" + year-month text + "/" + current millis + "/" + uid + ".jpg",
     * for example uid 42 gives ".../<millis>/42.jpg". The millisecond part keeps repeated uploads
     * from the same account on different keys.
     */
    public String getOssUploadPath() {
        long millis = System.currentTimeMillis();
        return "app/" +
                GetDateUtil.getYearMonth(millis) +
                "/" +
                millis +
                "/" +
                accountInfo.getUid() + ".jpg";
    }

    /**
     * sex 0 highlights male. Any other value highlights female. The selected flags drive the early
     * return in the sex click handlers.
     */
    private void setSexStatus() {
        int advice_drink_light_gray = ColorUtils.getColor(R.color.advice_drink_light_gray);
        if (sex == 0) {
            mIvMale.setColorFilter(nThemeColor);
            mTvMale.setTextColor(nThemeColor);
            mIvFemale.setColorFilter(advice_drink_light_gray);
            mTvFemale.setTextColor(advice_drink_light_gray);
            mIvMale.setSelected(true);
            mTvMale.setSelected(true);
            mIvFemale.setSelected(false);
            mTvFemale.setSelected(false);
        } else {
            mIvFemale.setColorFilter(nThemeColor);
            mTvFemale.setTextColor(nThemeColor);
            mIvMale.setColorFilter(advice_drink_light_gray);
            mTvMale.setTextColor(advice_drink_light_gray);
            mIvFemale.setSelected(true);
            mTvFemale.setSelected(true);
            mIvMale.setSelected(false);
            mTvMale.setSelected(false);
        }

    }

    /**
     * Requires the weightInfo extra. The measurement and any linked Balance are moved to the newly
     * active suid. Electrode data is loaded when the electrode value is 8. The values are
     * recalculated for mUser and saved as pending sync before the presenter upload.
     */
    private void saveDataWithCreateUser() {
        weightInfo.setSuid(accountInfo.getActive_suid());
        weightInfo.setUid(accountInfo.getUid());
        ICWeightData icWeightData = new ICWeightData();
        icWeightData.impendences = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        if (!StringUtils.isEmpty(weightInfo.getBalance_data_id()) && mBalance != null) {
            mBalance.setSuid(accountInfo.getActive_suid());
            GreenDaoManager.saveOrUpdateBalance(mBalance);
        }
        ElectrodeInfo electrodeInfo = null;
        if (weightInfo.getElectrode() == 8 && weightInfo.getImp_data_id() != null) {
            electrodeInfo = GreenDaoManager.loadElectrodeInfo(weightInfo.getImp_data_id());
        }
        DataUtil.reCalcWtAndSave(weightInfo, mUser, accountInfo.getBfa_type(), electrodeInfo);
        weightInfo.setSynchronize(1);
        GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
        mPresenter.updateWeightData(weightInfo, mBalance, electrodeInfo);

    }

    /**
     * Back is ignored in type 6, so that flow can only end through confirm.
     */
    @Override
    public void onBackPressedSupport() {
        if (intentType == 6) {
            return;
        }
        super.onBackPressedSupport();
    }

    /**
     * Reloads the account on each resume, so units or settings changed on another screen are used
     * by the pickers and formatters afterwards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        accountInfo = AccountHelper.loadAccount();
    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }


    /**
     * Built on first use and reused after that. The Korean title line is shown only when the
     * language contains "ko". The dialog is 70% of the screen width, centred, with a transparent
     * background, and closes on an outside touch.
     */
    private void showSportManTips() {
        if (dialog == null) {
            dialog = new Dialog(this);
            Window w = dialog.getWindow();
            w.setBackgroundDrawableResource(android.R.color.transparent);
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_sportman_tips, null);
            AppCompatTextView tv_title_1 = inflate.findViewById(R.id.title_1);
            AppCompatTextView tv_title_1_content = inflate.findViewById(R.id.title_1_content);
            AppCompatTextView tv_title_2 = inflate.findViewById(R.id.title_2);
            AppCompatTextView tv_title_2_content = inflate.findViewById(R.id.title_2_content);
            AppCompatTextView tv_title_ko = inflate.findViewById(R.id.sport_title_ko);
            String language = SpHelper.getLanguage();
            if (language.contains("ko")) {
                tv_title_ko.setVisibility(View.VISIBLE);
            }
            tv_title_ko.setText(ViewUtil.getTransText("sport_title_ko", this, R.string.sport_title_ko));
            tv_title_1.setText(ViewUtil.getTransText("key_sport_man_question", this, R.string.key_sport_man_question));
            tv_title_1_content.setText(ViewUtil.getTransText("key_sport_man_answer", this, R.string.key_sport_man_answer));
            tv_title_2.setText(ViewUtil.getTransText("key_sport_man_diff_question", this, R.string.key_sport_man_diff_question));
            tv_title_2_content.setText(ViewUtil.getTransText("key_sport_man_diff_answer", this, R.string.key_sport_man_diff_answer));
            closeHelpDialog = inflate.findViewById(R.id.iv1);
            closeHelpDialog.setImageTintList(ColorStateList.valueOf(SpHelper.getThemeColor()));
            dialog.setContentView(inflate);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.style_dialog);
            WindowManager.LayoutParams lp = w.getAttributes();
            // For a 1080-pixel-wide screen the dialog is 756 pixels wide.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.7);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            w.setAttributes(lp);
            dialog.show();
        } else {
            dialog.show();
        }


    }

    /**
     * Gives the presenter this activity as its Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }
}
