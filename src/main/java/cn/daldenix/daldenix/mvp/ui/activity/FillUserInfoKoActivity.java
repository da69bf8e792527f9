/*
 * Collects a sub-user's profile (sex, birthday, height, nickname, target weight, athlete mode and
 * avatar) through pickers and dialogs, then creates or edits that user through UserPresenter. The
 * intent's "type" extra, held in intentType, chooses editing (52, 55) or adding. It also decides
 * which follow-up steps run and which MessageEvent is posted before finishing. After the user call
 * succeeds, a height record is saved and uploaded, and for types 53, 54 and 56 the height response
 * triggers recalculating and uploading the passed-in weight. uploadHeightCompeleted,
 * uploadWeightCompeleted and isNeedAddWeight gate backToPre, so the screen closes only after the
 * needed uploads.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.CalcWeight;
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
import cn.daldenix.daldenix.mvp.ui.adapter.KoAnswerAdapter;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;
import cn.daldenix.daldenix.widget.ClearEdittext;
import cn.daldenix.daldenix.widget.SwitchPlus;
import cn.icomon.icdevicemanager.model.data.ICWeightData;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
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

/**
 * Acts as its own listener for the birthday TimePickerView (onTimeSelect), the photo bottom sheet
 * items (onClick) and DatePickerDialog callbacks (onDateSet). The presenter reports results back
 * through the UserContract.View methods below.
 */
public class FillUserInfoKoActivity extends SuperActivity<UserPresenter> implements UserContract.View, OnTimeSelectListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Theme colour from SpHelper, read in initView and again in initData, and used for picker
     * confirm text, the athlete switch and the confirm button background.
     */
    private int color;
    private AccountInfo accountInfo;
    private ArrayList<String> answer1OptionItem;
    /**
     * Not changed anywhere in the shown code, so it keeps its default 0. Together with
     * answer2Position it forms the noTip string sent by addsub, which is "0,0" when neither is
     * changed.
     */
    private int answer1Position;
    private OptionsPickerView<String> answer1Pv;
    protected ArrayList<String> answer2OptionItem;
    private int answer2Position;
    private OptionsPickerView<String> answer2Pv;
    private KoAnswerAdapter anwer1Adapter;
    private KoAnswerAdapter anwer2Adapter;
    private OptionsPickerView<String> heightPv;
    private List<String> herghtUnitList;
    private OptionsPickerView<String> weightPv;
    private OptionsPickerView<String> mCureWtPk;
    private BottomSheetDialog btsDialog;
    private int sex = 1;  /** 性别 1-girl 0-boy */
    private int height = 165;  /** 身高 cm */
    private float tarGetWeight = 56.1f;  /** 目标体重 kg */
    private String birthday = "1995-01-01";  /** 生日 */
    private int peopleType = 0;  /** 平时生活，非专业使用 */
    /**
     * Math.random() is in [0, 1), so the factor runs from 1.0 to just under 10.0 and the int cast
     * gives a five-digit number from 10000 to 99999; for example, 0.5 gives 55000.
     */
    private String nickname = String.valueOf((int) ((Math.random() * 9.0d + 1.0d) * 10000.0d)); // 随机默认昵称
    /**
     * Set once the target weight picker is confirmed. While it is false, choosing a sex for a new
     * user resets the target weight to that sex's default.
     */
    private boolean hasSelectedTargetWeight = false;
    /**
     * Set once the height picker is confirmed. While it is false, choosing a sex for a new user
     * resets the height to that sex's default.
     */
    private boolean hasSelectedHeight = false;
    /**
     * Index of the current height within cmOptions2Items, found by setHeightPvDefaultDisplay. It
     * is -1 until a match is found, and it keeps the last match when a later search finds none.
     */
    private int selecPostion = -1;
    private int preOption3Index = 0;
    private SimpleDateFormat dateFormat;
    private OptionsPickerView<String> sexPv;
    private TimePickerView mPickerView;
    private ArrayList<String> sexOptionItem;
    @BindView(R.id.edt_data_sex)
    AppCompatTextView edtSex;
    private Balance mBalance;
    private Uri mImageUri;
    /**
     * TAKE_PHOTO and CHOOSE_PHOTO are request codes for startActivityForResult, CROP_PHOTO is used
     * by openZoomAct, and ReqTakePhoto by the camera permission request. The gallery selector uses
     * the literal 188, which onActivityResult handles.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CROP_PHOTO = 2;
    public static final int CHOOSE_PHOTO = 3;
    public static final int ReqTakePhoto = 4;
    /**
     * Crop output file created by openZoomAct; it is deleted when the avatar upload response
     * (requestType 2) arrives.
     */
    private File photoFile;
    private String photo;
    /**
     * Remote path of an avatar upload in progress. It is set before uploadPhoto is called and
     * moved into photo when requestType 2 succeeds. A submit also takes it as photo while it is
     * still set.
     */
    private String uploadPath;
    private User mUser;
    /**
     * Both flags start false. After the height response, backToPre runs only if no weight upload
     * is needed or uploadWeightCompeleted is already set. onUploadWeightSuccess closes only when
     * uploadHeightCompeleted is set, so whichever upload finishes last closes the screen.
     */
    private boolean uploadHeightCompeleted;
    private boolean uploadWeightCompeleted;
    /** 启动来源类型 */
    private int intentType;
    /**
     * Weight record passed as "value2"; it feeds the age-group flag used when a height is picked
     * and is the record saved and uploaded by saveDataWithCreateUser.
     */
    private WeightInfo weightInfo;
    private Dialog dialog;
    /** 是否需要添加身高 */
    private boolean needAddHeight;
    /** 是否需要添加体重 */
    private boolean isNeedAddWeight;
    private String lang;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_user_avatar)
    AppCompatImageView mIvUserAvatar;
    @BindView(R.id.edt_register_email)
    ClearEdittext mEdtRegisterEmail;
    @BindView(R.id.sc_switch_compat)
    SwitchPlus mScSwitchCompat;
    @BindView(R.id.edt_data_birthday)
    AppCompatTextView mEdtDataBirthday;
    @BindView(R.id.edt_data_height)
    AppCompatTextView mEdtDataHeight;
    @BindView(R.id.edt_target_weight)
    AppCompatTextView mEdtTargetWeight;
    @BindView(R.id.btn_privacy_agreement_next)
    AppCompatButton mBtnPrivacyAgreementNext;

    @BindView(R.id.tv_data_sex)
    AppCompatTextView tvDataSex;
    @BindView(R.id.tv_data_birthday)
    AppCompatTextView tvBirthdayTitle;
    @BindView(R.id.tips_keep_secret)
    AppCompatTextView tvSecret;
    @BindView(R.id.tv_data_height)
    AppCompatTextView tvHeightTitle;
    @BindView(R.id.tv_register_by_email)
    AppCompatTextView tvNickTitle;
    @BindView(R.id.tv_target_weight)
    AppCompatTextView tvTargetTitle;
    @BindView(R.id.tv_athlete_mode)
    AppCompatTextView tvAthleteTitle;
    private AppCompatImageView closeHelpDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        color = SpHelper.getThemeColor();
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_fill_user_info_ko;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        this.needAddHeight = false;
        this.lang = SpHelper.getLanguage();
        // Both branches use the yyyy-MM-dd pattern and differ only in locale. birthday is written
        // and parsed with dateFormat, so a stored birthday in another pattern makes the date wheel
        // fall back to today.
        if (this.lang.contains("ar")) {
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREAN);
        } else {
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        // The account supplies the weight and ruler units for the displays below and the uid used
        // for heights, weights and avatar paths.
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            // No account: post event 63 and stop initialising
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // The athlete-mode help dialog opens only when the click leaves the switch on; turning it
        // off shows nothing. peopleType is taken from the switch only at submit.
        mScSwitchCompat.setOnClickListener(view -> {
            if (mScSwitchCompat.isChecked()) {
                showSportManTips();
            }
        });

        tvDataSex.setText(ViewUtil.getTransText("your_sex",this, R.string.your_sex));
        tvBirthdayTitle.setText(ViewUtil.getTransText("your_birthday", this, R.string.your_birthday));
        tvHeightTitle.setText(ViewUtil.getTransText("your_height", this, R.string.your_height));
        tvNickTitle.setText(ViewUtil.getTransText("your_nick", this, R.string.your_nick));
        tvTargetTitle.setText(ViewUtil.getTransText("target_weight", this, R.string.target_weight));
        tvAthleteTitle.setText(ViewUtil.getTransText("athlete_mode", this, R.string.athlete_mode));

        tvSecret.setText(ViewUtil.getTransText("tips_your_birthday", this, R.string.tips_your_birthday));
        mBtnPrivacyAgreementNext.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));

        color = SpHelper.getThemeColor();
        mScSwitchCompat.setActColor(color);
        mBtnPrivacyAgreementNext.setBackgroundDrawable(ThemeHelper.getShape( color, SizeUtils.dp2px(25)));
        StatuBarUtil.setStatuBarColor(this, 0xffffffff);

        /**设置toolbar 自定义的导航栏图标文字*/
        mToolbarTitle.setText("");

        /**接收传递过来的用户、体重和平衡数据 */
        intentType = getIntent().getIntExtra("type", -1);
        // Whether mUser is null decides between add defaults and edit values below. weightInfo and
        // mBalance are only used later, by the height picker's age-group check and by
        // saveDataWithCreateUser.
        mUser = getIntent().getParcelableExtra("value");
        weightInfo = getIntent().getParcelableExtra("value2");
        mBalance = getIntent().getParcelableExtra("value3");
        // With no user this is an add, and the defaults stay: female, 165 cm, 56.1 kg, the default
        // birthday and a random nickname. With a user, every editable field is copied from it, so
        // an unchanged submit sends the same values back.
        if (mUser == null) {
            /*添加用户默认情况下添加身高，用户修改数据不添加身高*/
            this.needAddHeight = true;
            edtSex.setText(ViewUtil.getTransText("female", this, R.string.female));
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
        } else {
            sex = mUser.getSex();
            nickname = mUser.getNickname();
            birthday = mUser.getBirthday();
            height = mUser.getHeight();
            tarGetWeight = mUser.getTarget_weight();
            peopleType = mUser.getPeople_type();
            photo = mUser.getPhoto();
            if (sex == 1) {
                edtSex.setText(ViewUtil.getTransText("female", this, R.string.female));
            } else {
                edtSex.setText(ViewUtil.getTransText("male", this, R.string.male));
            }
            // A People_type of 1 turns the athlete switch on; any other value leaves it off.
            mScSwitchCompat.setChecked(mUser.getPeople_type() == 1);
            ImageLoaderUtil.loadUserAvatar(this, mUser.getPhoto(), mIvUserAvatar, mUser.getSex());
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
        }

        mEdtRegisterEmail.setText(nickname);
        ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());

        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));

        // initSexPv and initHeightPv take their first selection from sex and height, so they must
        // be built after those fields are filled in above.
        initBottomSheetDialog();
        initTimePv();
        initSexPv();
        initHeightPv();
        initWeightPv();
        initCueWtPv();


        // Type 6 hides the toolbar back button, and onBackPressedSupport also ignores the system
        // back key for this type.
        if (intentType == 6) {
            back.setVisibility(View.GONE);
        }
    }

    /**
     * Option 0 is female and option 1 is male, matching sex values 1 and 0. The listener updates
     * sex and the placeholder avatar. For a new user it also resets height and target weight to
     * that sex's defaults unless they were already picked.
     */
    private void initSexPv() {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;//上下文
        pickerOptions.textColorConfirm = color;//确定按钮文字颜色
        pickerOptions.textColorCancel = Color.parseColor("#333333");//取消按钮文字颜色
        pickerOptions.textContentCancel= ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textContentConfirm= ViewUtil.getTransText("confirm", this, R.string.confirm);//确定按钮文字内容
        pickerOptions.textColorCenter = SpHelper.getThemeColor();//滚动条中间选中那条
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;//item间距
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.optionsSelectListener = (options1, options2, options3, option4, v) -> {
            edtSex.setText(sexOptionItem.get(options1));
            if (options1 == 1) {  /** 男 */
                // The placeholder image is swapped only when no photo path is set, so a stored
                // avatar is not replaced by the default.
                if (StringUtils.isEmpty(photo)) {
                    mIvUserAvatar.setImageResource(R.drawable.user_male);
                }
                sex = 0;
                // Only a new user (mUser null) gets these defaults. For example, choosing male
                // before touching height or target weight shows 170cm and 63.6kg; an existing
                // user's values stay as loaded.
                if (mUser == null) {
                    if (!hasSelectedHeight) {
                        height = 170;
                        mEdtDataHeight.setText(height + "cm");
                    }
                    if (!hasSelectedTargetWeight) {
                        tarGetWeight = 63.6f;
                        mEdtTargetWeight.setText(tarGetWeight + "kg");
                    }

                }

            } else { /** 女 */
                if (StringUtils.isEmpty(photo)) {
                    mIvUserAvatar.setImageResource(R.drawable.user_female);
                }
                sex = 1;
                if (mUser == null) {
                    if (!hasSelectedHeight) {
                        height = 165;
                        mEdtDataHeight.setText(height + "cm");
                    }
                    if (!hasSelectedTargetWeight) {
                        tarGetWeight = 56.1f;
                        mEdtTargetWeight.setText(tarGetWeight + "kg");
                    }

                }

            }
            // Re-syncs the wheel with sex, so the next time the picker opens it starts on the
            // confirmed item.
            if (sex == 1) {
                sexPv.setSelectOptions(0);
            } else {
                sexPv.setSelectOptions(1);
            }
        };


        sexOptionItem = new ArrayList<>();
        sexOptionItem.add(ViewUtil.getTransText("female", this, R.string.female));
        sexOptionItem.add(ViewUtil.getTransText("male", this, R.string.male));
        sexPv = new OptionsPickerView<>(pickerOptions);
        sexPv.setPicker(sexOptionItem);
        if (sex == 1) {
            sexPv.setSelectOptions(0);
        } else {
            sexPv.setSelectOptions(1);
        }
    }


    /**
     * Builds the camera, album and cancel sheet. All three items go to this activity's onClick,
     * which dismisses the sheet after handling the click.
     */
    private void initBottomSheetDialog() {
        btsDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_phone, null);
        AppCompatTextView tv_phone_camera = view.findViewById(R.id.take_phone_by_camera);
        AppCompatTextView tv_phone_album = view.findViewById(R.id.take_phone_by_album);
        AppCompatTextView tv_phone_album_cancel = view.findViewById(R.id.take_phone_cancel);

        tv_phone_camera.setText(ViewUtil.getTransText("take_phone_by_camera", this, R.string.take_phone_by_camera));
        tv_phone_album.setText(ViewUtil.getTransText("take_phone_by_album", this, R.string.take_phone_by_album));
        tv_phone_album_cancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));

        tv_phone_camera.setOnClickListener(this);
        tv_phone_album.setOnClickListener(this);
        tv_phone_album_cancel.setOnClickListener(this);
        btsDialog.setContentView(view);
    }

    /**
     * Three-column picker: cmOptions1Items, the heights in cmOptions2Items, and a single "cm"
     * unit. The listener reads only the second column and parses it as whole centimetres.
     */
    private void initHeightPv() {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;//上下文
        pickerOptions.textColorConfirm = color;//确定按钮文字颜色
        pickerOptions.textColorCancel = Color.parseColor("#333333");//取消按钮文字颜色
        pickerOptions.textContentCancel= ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textContentConfirm= ViewUtil.getTransText("confirm", this, R.string.confirm);//确定按钮文字内容
        pickerOptions.textColorCenter = SpHelper.getThemeColor();//滚动条中间选中那条
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;//item间距
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.optionsSelectListener = (options1, options2, options3, option4, v) -> {
            /***先设为公制 accountInfo.getWeight_unit()=0*/
            needAddHeight = true;
            // Picking a height switches the account to metric for both ruler and weight and saves
            // it, so the values shown afterwards on this screen are in cm and kg.
            accountInfo.setRuler_unit(0);
            accountInfo.setWeight_unit(0);
            height = Integer.parseInt(cmOptions2Items.get(options2));
            /**保存account*/
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, 0, false));
            // isOldPerson is true only when the passed weight came from an electrode-8 measurement
            // and the language string contains "ko". The flag is passed on to
            // CalcWeight.getNormWeight.
            boolean isOldPerson = false;
            if (weightInfo != null && weightInfo.getElectrode() == 8 && lang.contains("ko")) {
                isOldPerson = true;
            }
            // A picked height replaces any target weight chosen before. The target is recomputed
            // from sex and height, rounded by DecimalUtil.formatDouble1 and shown again in the
            // account unit, which is now 0.
            tarGetWeight = (float) DecimalUtil.formatDouble1(CalcWeight.getNormWeight(this.sex, this.height, isOldPerson));
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false));
            ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());
            hasSelectedHeight = true;
        };

        heightPv = new OptionsPickerView<>(pickerOptions);
        herghtUnitList = new ArrayList<>();
        herghtUnitList.add("cm");

        heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
        // The selection that follows treats the second column index as height − 30, so the default
        // 165 cm selects position 135. setHeightPvDefaultDisplay later finds the index by matching
        // the text instead.
        preOption3Index = 0;
        //默认选中当前身高
        heightPv.setSelectOptions(0, height - 30, 0);
    }



    /**
     * The listener joins the first two column strings and parses them with Float.parseFloat, so
     * together they must form a number. The third column, reset here to just "kg", is only
     * appended to the displayed text. Unlike the height picker, this one leaves the account units
     * unchanged.
     */
    private void initWeightPv() {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = color;//确定按钮文字颜色
        pickerOptions.textColorCancel = Color.parseColor("#333333");//取消按钮文字颜色
        pickerOptions.textContentCancel=ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textContentConfirm=ViewUtil.getTransText("confirm", this, R.string.confirm);//确定按钮文字内容
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.textColorCenter = SpHelper.getThemeColor();//滚动条中间选中那条
        pickerOptions.lineSpacingMultiplier = 2.8f;//item间距
        pickerOptions.optionsSelectListener = (options1, options2, options3, option4, v) -> {
            LogUtil.logV(TAG, accountInfo.getWeight_unit() + " 账号单位");
            String weightStr = weightOptions1Items.get(options1).concat(weightOptions2Items.get(options2));
            mEdtTargetWeight.setText(weightStr.concat(weightOptions3Items.get(options3)));
            tarGetWeight = Float.parseFloat(weightStr);
            hasSelectedTargetWeight = true;

        };
        weightPv = new OptionsPickerView<>(pickerOptions);
        weightOptions3Items = new ArrayList<>();
        weightOptions3Items.add("kg");

        weightPv.setNPicker(weightOptions1Items,weightOptions2Items,weightOptions3Items);
    }

    private void initCueWtPv() {

    }

    /**
     * Shows year, month and day wheels only, since the type array enables the first three of six
     * fields, with empty labels. endDate is set to now, so no future birthday can be picked.
     * Confirmed picks go to onTimeSelect.
     */
    private void initTimePv() {
        PickerOptions pickerOptions = new PickerOptions(-1);
        pickerOptions.context = this;//上下文
        pickerOptions.textColorConfirm = color;//确定按钮文字颜色
        pickerOptions.textColorCancel = Color.parseColor("#333333");//取消按钮文字颜色
        pickerOptions.textContentConfirm= ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.timeSelectListener = this;//选中事件回调
        pickerOptions.label_year = "";
        pickerOptions.label_month = "";
        pickerOptions.label_day = "";
        boolean[] type = {true, true, true, false, false, false};

        pickerOptions.type = type;

        Calendar endDate = Calendar.getInstance();
        pickerOptions.endDate = endDate;
        mPickerView = new TimePickerView(pickerOptions);
    }

    /**设置日期选中条目*/
    private void setDatePvDefaultDisplay() {
        // A birthday that dateFormat cannot parse falls back to the current date, so the wheel
        // always gets a date.
        Date parseDate = TimeUtils.string2Date(birthday, dateFormat);
        if (parseDate==null) {
            parseDate=new Date();
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(parseDate);
        mPickerView.setDate(instance);
    }

    /**
     * Handles clicks from the confirm button and from each field and its title label. Every picker
     * branch hides the soft keyboard and presets the wheel from the current value before showing
     * it.
     */
    @OnClick({R.id.btn_privacy_agreement_next, R.id.edt_data_birthday, R.id.tv_data_birthday, R.id.edt_data_height,
            R.id.tv_data_height, R.id.edt_data_sex, R.id.tv_data_sex, R.id.edt_target_weight, R.id.tv_target_weight,
            R.id.iv_user_avatar, R.id.tv_register_by_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_privacy_agreement_next: //下一步
                // The nickname is read from the edit text at submit, so any typed change is used.
                // Blank or whitespace-only input stops the submit here with a toast.
                nickname = mEdtRegisterEmail.getEditableText().toString().trim();
                if (StringUtils.isEmpty(nickname)) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_nick_input", this, R.string.warn_nick_input));
                    return;
                }
                peopleType = mScSwitchCompat.isChecked() ? 1 : 0;
                // A pending upload path wins over the stored photo, so an avatar picked in this
                // session is sent even if its upload response has not yet arrived. A null photo is
                // sent as an empty string.
                if (!StringUtils.isTrimEmpty(uploadPath)) {
                    photo = uploadPath;
                }

                if (photo == null) {
                    photo = "";
                }
                String token = SPUtils.getInstance().getString("token");
                // Types 52 and 55 edit mUser: the local record is updated and saved first, then
                // modifysub is sent. Without a user there is nothing to edit, and the screen just
                // closes through backToPre.
                if (intentType == 52 || intentType == 55) { /** 修改已有用户信息 */
                    if (mUser == null) {
                        backToPre();
                        return;
                    }
                    // updateTargetStatus must run before setTarget_weight, because it compares the
                    // new target with the target still stored in mUser.
                    updateTargetStatus();
                    mUser.setNickname(nickname);
                    mUser.setSex(sex);
                    mUser.setBirthday(birthday);
                    mUser.setHeight(height);
                    mUser.setTarget_weight(tarGetWeight);
                    mUser.setPeople_type(peopleType);
                    mUser.setPhoto(photo);
                    GreenDaoManager.saveOrUpdateUser(mUser);
                    mPresenter.modifysub(mUser.getSuid(), nickname, sex, birthday, height, tarGetWeight, peopleType, photo);
                } else {
                    // When the language string does not contain "ko", the add path marks a weight
                    // upload as needed. Every add response case later resets this flag to false.
                    if (!lang.contains("ko")) {
                        isNeedAddWeight = true;
                    }
                    if (StringUtils.isTrimEmpty(edtSex.getText().toString())) {
                        ToastUtils.showShort(ViewUtil.getTransText("key_select_sex", this, R.string.key_select_sex));
                        return;
                    }
                    // The two answer positions are joined with a comma, for example "0,0" when
                    // both stay 0, and sent to addsub as noTip.
                    String noTip = answer1Position + "," + answer2Position;
                    mPresenter.addsub(token, nickname, sex, birthday, height, tarGetWeight, peopleType, photo, true, noTip);
                }
                break;
            case R.id.edt_data_height: //身高
            case R.id.tv_data_height: //身高
                KeyboardUtils.hideSoftInput(this);
                /** 身高默认显示 */
                setHeightPvDefaultDisplay();
                heightPv.show();
                break;
            case R.id.edt_data_birthday: //生日
            case R.id.tv_data_birthday: //生日
                KeyboardUtils.hideSoftInput(this);
                setDatePvDefaultDisplay();
                mPickerView.show();
                break;
            case R.id.edt_data_sex: //性别
            case R.id.tv_data_sex: //性别
                KeyboardUtils.hideSoftInput(this);
                if (sex == 1) {
                    sexPv.setSelectOptions(0);
                } else {
                    sexPv.setSelectOptions(1);
                }
                sexPv.show();
                break;
            case R.id.edt_target_weight: //目标体重
            case R.id.tv_target_weight: //目标体重
                KeyboardUtils.hideSoftInput(this);
                // 设置默认显示
                setWeightPvDefaultDisplay();
                weightPv.show();
                break;

            // Opens the image selector for a single image with a 1:1 circular crop and
            // compression. The picked file comes back through onActivityResult with request code
            // 188.
            case R.id.iv_user_avatar: //头像
                PictureSelector.create(FillUserInfoKoActivity.this)
                        .openGallery(PictureMimeType.ofImage()) //图片|视频|音频；
                        .selectionMode(1)//单选模式；
                        .isSingleDirectReturn(true) //单选有效；是否直接返回单选结果
                        .maxSelectNum(1)    // 多选数量；
                        .previewImage(true) //可预览图像；  mimeType
                        .isCamera(true) //是否显示拍照按钮 ture or false；
                        .setLanguage(3)//国际化
                        .imageFormat(".jpeg")// 拍照保存图片格式后缀
                        .imageEngine(GlideEngine.createGlideEngine())   // 外部传入图片加载引擎，必传项
                        .isZoomAnim(true)   // 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f) //缩放倍数：0.1f-1.0f
                        .enableCrop(true)   // 是否裁剪  ;true or false
                        .compress(true)     // 是否压缩；true or false
                        .withAspectRatio(1,1)   // 裁剪比例，如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(true)  // true  or false;
                        .isGif(false)   // 是否显示Gif  当选择否时，过滤掉gif格式
                        .freeStyleCropEnabled(false)   // 裁剪框是否可拖拽;
                        .circleDimmedLayer(true)    // 是否设置圆形裁剪
                        .showCropFrame(false)        // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)  //矩形裁剪时建议设为true
                        .openClickSound(true)   // 是否开启点击声音，true or false
                        .previewEggs(true)
                        .cropCompressQuality( 90)//裁剪压缩质量  int
                        .minimumCompressSize(100)   // 小于xxkb不压缩
                        .synOrAsy(true) //同步压缩/异步压缩；音频不压缩；
                        .rotateEnabled(true) // 是否可旋转;true or flase
                        .scaleEnabled(true)    // 裁剪是否可放大缩小图片；true or false
                        .isDragFrame(true)     // 是否可拖动裁剪框(固定)
                        .selectionMode(1)    // 单选；
                        .forResult(188); // 结果回调
                break;
            case R.id.tv_register_by_email: // 昵称
                mEdtRegisterEmail.setFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the stored per-user direction flag only when the target moved more than 0.05 kg, the
     * saved map and a positive latest weight exist, and the user already has an entry. The flag is
     * "1" when the target is above the latest weight, otherwise "0". For example, with a latest
     * weight of 60 kg, an entry of "0" and a new target of 65, the flag becomes "1", so the map is
     * saved and sent as the "WLWeightDirectionDic" setting. A new target of 58 keeps "0", and
     * nothing is written.
     */
    private void updateTargetStatus() {
        if (Math.abs(tarGetWeight - mUser.getTarget_weight()) > 0.05) {
            String stringWTStaMap = SpHelper.getString("TargetWeightStatusMap");
            if (!StringUtils.isTrimEmpty(stringWTStaMap)) {
                HashMap<String, String> tgtWeightStatusMap = GsonUtil.jsonToStrMap(stringWTStaMap);
                WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(mUser.getUid(), mUser.getSuid());
                if (weightInfo != null && weightInfo.getWeight_kg()>0 && tgtWeightStatusMap != null) {
                    String stat = tgtWeightStatusMap.get(String.valueOf(mUser.getSuid()));
                    if (stat != null) {
                        String newStat = tarGetWeight > weightInfo.getWeight_kg() ? "1" : "0";
                        if (!stat.equals(newStat)) {
                            tgtWeightStatusMap.put(String.valueOf(mUser.getSuid()), newStat);
                            SpHelper.putString("TargetWeightStatusMap", GsonUtil.beanToJson(tgtWeightStatusMap));
                            mPresenter.setting("WLWeightDirectionDic", tgtWeightStatusMap);
                        }
                    }
                }
            }
        }
    }



    /**
     * True only when the manufacturer string matches the fixed name, ignoring case, and the SDK
     * level is LOLLIPOP or LOLLIPOP_MR1. isBetweenAndroidVersions includes both bounds.
     */
    private boolean isBrokenSamsungDevice() {
        return    (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    private boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * For types 6, 50, 51, 53 and 56, a MessageEvent carrying the intentType is posted only when a
     * user exists and CalcAge.getAge gives at least 10. Type 54 always posts, and other types post
     * nothing. The activity finishes in every case.
     */
    private void backToPre() {
        if (mUser != null && CalcAge.getAge(mUser.getBirthday()) >= 10) {
            if (intentType == 6) {
                EventBus.getDefault().post(new MessageEvent(6, -1L));
            } else if (intentType == 50) {
                EventBus.getDefault().post(new MessageEvent(50, -1L));
            } else if (intentType == 56) {
                EventBus.getDefault().post(new MessageEvent(56, -1L));
            } else if (intentType == 53) {
                EventBus.getDefault().post(new MessageEvent(53, -1L));
            } else if (intentType == 51) {
                EventBus.getDefault().post(new MessageEvent(51, -1L));
            }
        }
        if (intentType == 54) {
            EventBus.getDefault().post(new MessageEvent(54, -1L));
        }
        finish();
    }

    /**
     * month arrives zero-based, so one is added before padding: month 0 becomes "01" and day 5
     * becomes "05". This keeps the yyyy-MM-dd pattern that dateFormat parses.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String months = String.valueOf(month + 1);
        String days = String.valueOf(dayOfMonth);
        months = ((month + 1) < 10) ? ("0" + months) : months;
        days = (dayOfMonth < 10) ? ("0" + days) : days;
        birthday = String.valueOf(year) + "-" + months + "-" + days;
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));

    }

    /**设置目标体重选中条目*/
    private void setWeightPvDefaultDisplay() {
        if (accountInfo == null) {
            accountInfo = AccountHelper.loadAccount();
        }
        // The target is turned into wheel indexes: the integer part selects the first column, and
        // the first digit after the decimal point selects the second. For example, if
        // get2pointWeightValue returns 56.1, the string "56.1" gives options (56, 1, 0). This
        // relies on the first column's index equalling the kilogram value.
        double trueWeight = CalcUtil.get2pointWeightValue(this.tarGetWeight, 0);
        String trueWeightStr = String.valueOf(trueWeight);
        String decPointStr =  trueWeightStr.substring(trueWeightStr.indexOf(".") + 1, trueWeightStr.indexOf(".") + 2);
        weightPv.setSelectOptions((int) trueWeight,Integer.parseInt(decPointStr),0);
    }
    /**设置身高选中条目*/
    private void setHeightPvDefaultDisplay() {
        // Linear search for the text of height in cmOptions2Items. If none matches, selecPostion
        // keeps its previous value, which is -1 the first time.
        for (int i = 0; i < cmOptions2Items.size(); i++) {
            if (String.valueOf(height).equals(cmOptions2Items.get(i))) {
                selecPostion = i;
                break;
            }
        }
        heightPv.setSelectOptions(0, selecPostion, 0);
    }

    /**
     * Stores the picked date using dateFormat. A toast warns when the age is under 120 months,
     * that is younger than 10 years, the same limit backToPre checks before posting most events.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        birthday = TimeUtils.date2String(date, dateFormat);
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
        if (CalcAge.getMonthByBirthday(birthday, System.currentTimeMillis()) < 10 * 12) {
            ToastUtils.showShort(ViewUtil.getTransText("age_NotFatTip_key", this, R.string.age_NotFatTip_key));
        }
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
        return this;
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    /**
     * Dispatches on requestType: 2 ends an avatar upload, 3 is handled as the end of the height
     * upload, and any other value as the result of adding or editing the user. Only that last path
     * reaches the final setUserList call, because the first two return early.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int requestType) {
        // The uploaded path becomes the photo sent on submit, and the crop file, if any, is
        // removed.
        if (requestType==2) {
            photo = uploadPath;
            uploadPath = null;
            if (photoFile != null) {
                photoFile.delete();
            }
            return;
        } else if (requestType == 3) {
            uploadHeightCompeleted = true;
            // After the height step, types 53, 54 and 56 go on to recalculate and upload the
            // passed weight. Types 50, 51, 52 and 55 close when no weight upload is pending. Type
            // 6 first opens email binding when no email is stored; otherwise it opens MainActivity
            // and closes RSLaunchActivity.
            switch (this.intentType) {
                case 53:
                case 54:
                case 56: {
                    isNeedAddWeight = false;
                    saveDataWithCreateUser();
                    break;
                }
                case 50:
                case 51:
                case 52:
                case 55: {
                    if (!isNeedAddWeight || uploadWeightCompeleted) {
                        backToPre();
                    }
                    break;
                }
                case 6: {
                    // 先绑定邮箱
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
                }
                default:
                    break;
            }
            return;
        } else { /** 添加或修改用户成功后，保存用户并上传身高 */
            // Add responses (6, 50, 51, 53, 54, 56) insert the returned user, store its local id,
            // make its suid the active one and push it to the device manager before uploading the
            // height. Type 6 also stores the suid through setMsuid.
            switch (this.intentType) {
                case 50:
                case 51: {
                    this.mUser  = data.getUsers();
                    long uid = GreenDaoManager.insertUser(this.mUser);
                    mUser.setId(uid);
                    accountInfo.setActive_suid(mUser.getSuid());
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                    /** 本地刷新设备的用户信息 */
                    WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                    isNeedAddWeight = false;
                    uploadHeight();
                    break;
                }

                case 6: {
                    this.mUser  = data.getUsers();
                    long uid = GreenDaoManager.insertUser(this.mUser);
                    mUser.setId(uid);
                    accountInfo.setMsuid(mUser.getSuid());

                    accountInfo.setActive_suid(mUser.getSuid());
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                    /** 本地刷新设备的用户信息 */
                    WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                    isNeedAddWeight = false;
                    uploadHeight();
                    break;
                }

                case 53:
                case 54:
                case 56: {
                    isNeedAddWeight = false;
                    this.mUser  = data.getUsers();
                    long uid = GreenDaoManager.insertUser(mUser);
                    mUser.setId(uid);
                    accountInfo.setActive_suid(mUser.getSuid());
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                    /** 本地刷新设备的用户信息 */
                    WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                    uploadHeight();
                    break;
                }

                // An edit with type 55 uploads a height only when needAddHeight was set by picking
                // one; otherwise it may close straight away.
                case 55: {
                    if (needAddHeight) {
                        uploadHeight();
                    } else {
                        if (!isNeedAddWeight || uploadWeightCompeleted) {
                            backToPre();
                        }
                    }
                    break;
                }

                // Type 52 reloads the active user from the database to refresh the device. When no
                // height will be sent it marks the height step as done, so onUploadWeightSuccess
                // can still close the screen.
                case 52: {
                    User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
                    WLDeviceMgr.shared().updateUserInfo(user, accountInfo);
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
                }

                default:
                    break;
            }

        }

        // Refreshes the device manager's user list from the account after an add or edit response.
        WLDeviceMgr.shared().setUserList(accountInfo);
    }

    /**
     * Saves a new height record locally before sending it. The height is stored as centimetres, as
     * 0 inches, and as centimetres × 100 (165 becomes 16500), with the measured time in seconds.
     * The record id is the MD5 of a random UUID, so each call makes a new record. mUser must
     * already be set.
     */
    private void uploadHeight() {
        HeightInfo heightInfo = new HeightInfo();
        heightInfo.setUid(accountInfo.getUid());
        heightInfo.setSuid(this.mUser.getSuid());
        heightInfo.setDevice_id("123");
        heightInfo.setHeight_cm(this.height);
        heightInfo.setHeight_inch(0);
        heightInfo.setHeight(this.height * 100L);
        long createTime = System.currentTimeMillis();
        long createTimeStamp = createTime / 1000;
        heightInfo.setMeasured_time(createTimeStamp);
        String height_data_id = MD5Util.getMD5String(UUID.randomUUID().toString());
        heightInfo.setData_id(height_data_id);
        TimeFormatUtil.AddMonthKeyForHeight(heightInfo);
        /**数据库保存数据*/
        GreenDaoManager.saveOrUpdateHeightData(heightInfo);
        String token = SPUtils.getInstance().getString("token");
        mPresenter.uploadHeightData(token, heightInfo);
    }


    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {
    }

    /**
     * Sets the passed weight's synchronize flag to 0 and saves it; type 56 also returns RESULT_OK
     * to the caller. The screen closes here only if the height step has already finished;
     * otherwise the height response closes it.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo data, int requestType) {
        uploadWeightCompeleted = true;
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
    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {
    }

    /** 拍照或相册选择 */
    @Override
    public void onClick(View v) {
        // The camera branch asks for permission first and continues in onRequestPermissionsResult.
        // The album branch opens the system picker only when some app can handle it. The sheet is
        // dismissed after every click, cancel included.
        switch (v.getId()) {
            case R.id.take_phone_by_camera:
                if (!PermissionUtil.checkCamerPermisson(this)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ReqTakePhoto);
                } else {
                    takePhoto();
                }

                break;
            case R.id.take_phone_by_album:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, CHOOSE_PHOTO);
                }
                break;
            default:
                break;
        }
        btsDialog.dismiss();
    }

    /**
     * The camera is launched only if an app resolves the capture intent; it is asked to write to
     * mImageUri, and the result comes back with TAKE_PHOTO.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(intent, TAKE_PHOTO);// 启动相机程序
        }
    }

    /**
     * Continues to the camera only when the first result for ReqTakePhoto is granted; a denial or
     * an empty result does nothing.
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
            default:
                break;
        }
    }

    /**
     * Only code 188 is handled, and only on RESULT_OK. The first selected item must have an image/
     * MIME type, and its path is taken in the order compressed, cropped, then original. The
     * preview is shown at once, and the upload starts with a fresh path kept in uploadPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias.size() > 0) {
                    LocalMedia media = medias.get(0);
                    if (TextUtils.isEmpty(media.getMimeType()) || !media.getMimeType().startsWith("image/")) {
                        return;
                    }
                    String path = "";
                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                        path = media.getCompressPath();
                    } else if (!TextUtils.isEmpty(media.getCutPath())) {
                        path = media.getCutPath();
                    } else {
                        path = media.getPath();
                    }
                    ImageLoaderUtil.loadUserAvatarFromLocal(this, path, mIvUserAvatar, 0);
                    uploadPath = getOssUploadPath();
                    mPresenter.uploadPhoto(uploadPath, path);
                }
                break;
            default:

                break;
        }

    }

    /**
     * Sends an image to a system crop activity that writes a 100×100 JPEG to image.jpg in the
     * external cache dir, kept in photoFile. From SDK 24 on, read permission on the source URI is
     * granted. One manufacturer gets different aspectX and aspectY extras. A launch exception is
     * caught, and no crop result follows.
     */
    private void openZoomAct(Uri imgUrl) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile = new File(getExternalCacheDir(), "image" + ".jpg")));
        intent.setDataAndType(imgUrl, "image/*");
        intent.putExtra("crop", "true");
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true); //可去黑边
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);// 若为false则表示不返回数据
        try {
            startActivityForResult(intent, CROP_PHOTO);
        } catch (Exception e) {
        }
    }

    /**
     * Builds "app/<year-month>/<millis>/<uid>.jpg"; the millisecond segment makes each call's path
     * different for the same account. accountInfo must be non-null.
     */
    public String getOssUploadPath() {
        long currentTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("app/");
        sb.append(GetDateUtil.getYearMonth(currentTime));
        sb.append("/");
        sb.append(currentTime);
        sb.append("/");
        sb.append(accountInfo.getUid());
        sb.append(".jpg");
        return sb.toString();
    }

    /**
     * Reassigns the passed weight to the new active user and saves a linked balance only when the
     * weight has a balance id and a balance was passed. It loads electrode details for electrode-8
     * measurements, recalculates the weight for mUser with the account's bfa type, saves it and
     * then uploads it, which leads to onUploadWeightSuccess. weightInfo from the intent must be
     * non-null.
     */
    private void saveDataWithCreateUser() {
        //更新体重数据
        weightInfo.setSuid(accountInfo.getActive_suid());
        weightInfo.setUid(accountInfo.getUid());
        ICWeightData weightData = new ICWeightData();
        weightData.impendences = DataUtil.adcListStrToList(weightInfo.getAdc_list());
        /**如果体重数据关联了平衡数据，则同时保存平衡数据*/
        if (!StringUtils.isEmpty(weightInfo.getBalance_data_id()) && mBalance != null) {
            mBalance.setSuid(accountInfo.getActive_suid());
            GreenDaoManager.saveOrUpdateBalance(mBalance);
        }
        /**体重计算*/
        ElectrodeInfo elInfo = null;
        if (weightInfo.getElectrode() == 8 && weightInfo.getImp_data_id() != null) {
            elInfo = GreenDaoManager.loadElectrodeInfo(weightInfo.getImp_data_id());
        }
        DataUtil.reCalcWtAndSave(weightInfo, mUser, accountInfo.getBfa_type(), elInfo);
        GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
        mPresenter.updateWeightData(weightInfo, mBalance, elInfo);
    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onBackPressedSupport() {
        if (intentType != 6) { // type 6 时禁止返回
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the account on every resume so unit or user changes made elsewhere are used.
        // This also replaces the instance that the height picker writes units into.
        accountInfo = AccountHelper.loadAccount();
    }

    /**
     * Creates the help dialog once and reuses it on later calls. It is sized to 80% of screen
     * width and 60% of height, centred, with a theme-tinted close icon, and a touch outside it
     * dismisses it.
     */
    private void showSportManTips() {
        if (dialog == null) {
            dialog = new Dialog(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_sportman_tips, null);
            AppCompatTextView title1 = view.findViewById(R.id.title_1);
            AppCompatTextView title_1_content = view.findViewById(R.id.title_1_content);
            AppCompatTextView title_2 = view.findViewById(R.id.title_2);
            AppCompatTextView title_2_content = view.findViewById(R.id.title_2_content);
            AppCompatTextView sport_title_ko = view.findViewById(R.id.sport_title_ko);
            sport_title_ko.setVisibility(View.VISIBLE);
            sport_title_ko.setText(ViewUtil.getTransText("sport_title_ko", this, R.string.sport_title_ko));
            title1.setText(ViewUtil.getTransText("key_sport_man_question", this, R.string.key_sport_man_question));
            title_1_content.setText(ViewUtil.getTransText("key_sport_man_answer", this, R.string.key_sport_man_answer));
            title_2.setText(ViewUtil.getTransText("key_sport_man_diff_question", this, R.string.key_sport_man_diff_question));
            title_2_content.setText(ViewUtil.getTransText("key_sport_man_diff_answer", this, R.string.key_sport_man_diff_answer));

            closeHelpDialog = view.findViewById(R.id.iv1);
            closeHelpDialog.setImageTintList(ColorStateList.valueOf(SpHelper.getThemeColor()));
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.style_dialog);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            attributes.height = (int) (ScreenUtils.getScreenHeight() * 0.6);
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
            dialog.show();
        } else {
            dialog.show();
        }
    }

}
