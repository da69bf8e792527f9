/*
 * Shows the settings screen, translates its labels, hides rows based on the stored language and
 * account data, and sends each row tap to another screen or web page. setupActivityComponent has
 * Dagger inject a LoginPresenter. The presenter reports a finished logout through onDataSuccess,
 * which clears stored session data and local device records and then reopens the launch screen.
 * initView picks the theme and layout, and initData registers on EventBus, wires the sound switch
 * and fills the labels. onRestart repeats the theme and label work so changes made in child
 * screens appear on return. The logout dialog is built on first use, kept in mDialog for reuse,
 * and released in onDestroy.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.IntentUtils;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.LoginContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerLoginComponent;
import cn.daldenix.daldenix.mvp.di.module.LoginModule;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountBindEmailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountModifyEmailStep1Activity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackListAndHistoryActivity;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;
import cn.daldenix.daldenix.util.colorscale.OfflineMeasureUsersPackManger;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.di.component.AppComponent;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统设置
 *
 */
public class SystemSettingActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.setting_unit)
    AppCompatTextView settingUnit;
    @BindView(R.id.setting_target_weight)
    AppCompatTextView settingTargetWeight;
    @BindView(R.id.setting_my_advice)
    AppCompatTextView settingMyAdvice;
    @BindView(R.id.setting_pin)
    AppCompatTextView settingPin;
    @BindView(R.id.google_fit)
    AppCompatTextView googleFit;
    @BindView(R.id.fit_bit)
    AppCompatTextView fitBit;
    @BindView(R.id.language)
    AppCompatTextView language;
    @BindView(R.id.feedback)
    AppCompatTextView feedback;
    @BindView(R.id.setting_faq)
    AppCompatTextView settingFaq;
    @BindView(R.id.setting_modify_psw)
    AppCompatTextView settingModifyPsw;
    @BindView(R.id.setting_privacy)
    AppCompatTextView settingPrivacy;
    @BindView(R.id.setting_about_us)
    AppCompatTextView settingAboutUs;
    @BindView(R.id.tv_log_out)
    TextView tvLogout;
    @BindView(R.id.setting_delete_acc)
    AppCompatTextView settingDeleteAcc;
    @BindView(R.id.setting_theme)
    AppCompatTextView settingTheme;
    @BindView(R.id.setting_modify_email)
    AppCompatTextView settingModifyEmail;
    @BindView(R.id.unit_line)
    View unitLine;
    @BindView(R.id.lineBfa)
    View lineBfa;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.sounds_off)
    AppCompatTextView measureSounds;
    @BindView(R.id.sb_measure_sound)
    SwitchButton sbMeasureSound;
    @BindView(R.id.samsung_health)
    AppCompatTextView samsungHealthTv;
    @BindView(R.id.setting_agree)
    AppCompatTextView settingAgree;
    @BindView(R.id.v_google)
    View vGoogleLine;
    @BindView(R.id.v_samsung)
    View vSamsung;
    @BindView(R.id.setting_bfa_change)
    AppCompatTextView BfaChange;
    @BindView(R.id.v_agree)
    View vAgree;
    @BindView(R.id.tv_offline_measure_setting)
    AppCompatTextView tvOfflineMeasureSetting;
    @BindView(R.id.v_offline_measure_setting)
    View vOfflineMeasureSetting;
    /**
     * Logout confirmation dialog: created on the first logout tap, reused on later taps, and set
     * back to null in onDestroy.
     */
    private MaterialDialog mDialog;

    /**
     * Builds the Dagger component with a LoginModule bound to this view, so the injected presenter
     * sends its results to this activity's LoginContract.View callbacks.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The theme is set before the returned layout is inflated, because setTheme only affects
        // views inflated after the call.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_system_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText("system_setting", this, R.string.system_setting));

        initTheme();
        //手机测量提示音
        sbMeasureSound.setChecked(SpHelper.isPlaySounds());
        // The listener is attached only after setChecked restores the stored value, so that
        // restore does not fire a write back to SpHelper; after this, each user toggle is saved at
        // once.
        sbMeasureSound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SpHelper.setPlaySounds(isChecked);
        });

        setTextViewsLanguage();
    }

    /**
     * Reads the stored theme color, tints the sound switch with it, and gives the logout button a
     * shape in that color sized from 21 dp converted to pixels for the current screen density.
     */
    private void initTheme() {
        int color = SpHelper.getThemeColor();
        ThemeHelper.setSwitchButtonsColor(color, this, sbMeasureSound);
        tvLogout.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(21)));
    }


    /**
     * Every visibility rule here sets both the shown and the hidden state. This method runs again
     * from onRestart after the language or account may have changed, so a row hidden earlier must
     * be able to reappear.
     */
    private void setTextViewsLanguage() {
        String lang = SPUtils.getInstance().getString("language");
        // Constant-first equals handles an unset (null) language, which falls to the else branch
        // and shows the unit row; only "ko" and "ja" hide it.
        if ("ko".equals(lang) ||
                "ja".equals(lang)) {
            settingUnit.setVisibility(View.GONE);
            unitLine.setVisibility(View.GONE);
        } else {
            settingUnit.setVisibility(View.VISIBLE);
            unitLine.setVisibility(View.VISIBLE);
        }
        // Under "zh_hans" the Google Fit and Samsung Health rows are hidden together with their
        // dividers.
        if ("zh_hans".equals(lang)) {
            samsungHealthTv.setVisibility(View.GONE);
            googleFit.setVisibility(View.GONE);
            vGoogleLine.setVisibility(View.GONE);
            vSamsung.setVisibility(View.GONE);
        } else {
            samsungHealthTv.setVisibility(View.VISIBLE);
            googleFit.setVisibility(View.VISIBLE);
            vGoogleLine.setVisibility(View.VISIBLE);
            vSamsung.setVisibility(View.VISIBLE);
        }
        // The offline measure row is shown only while the account has color-scale data, and is
        // hidden again otherwise.
        if (OfflineMeasureUsersPackManger.getInstance().hasColorScale(AccountHelper.loadAccount())) {
            vOfflineMeasureSetting.setVisibility(View.VISIBLE);
            tvOfflineMeasureSetting.setVisibility(View.VISIBLE);
        } else {
            vOfflineMeasureSetting.setVisibility(View.GONE);
            tvOfflineMeasureSetting.setVisibility(View.GONE);
        }
        settingTheme.setText(ViewUtil.getTransText("main_color", this, R.string.main_color));
        settingFaq.setText(ViewUtil.getTransText("FAQ", this, R.string.FAQ));
        settingTargetWeight.setText(ViewUtil.getTransText("setting_target_weight", this, R.string.setting_target_weight));
        settingUnit.setText(ViewUtil.getTransText("setting_unit", this, R.string.setting_unit));
        settingMyAdvice.setText(ViewUtil.getTransText("title_my_device", this, R.string.title_my_device));
        settingPin.setText(ViewUtil.getTransText("pin", this, R.string.pin));
        googleFit.setText(ViewUtil.getTransText("google_fit", this, R.string.google_fit));
        fitBit.setText(ViewUtil.getTransText("fit_bit", this, R.string.fit_bit));
        language.setText(ViewUtil.getTransText("language", this, R.string.language));
        feedback.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));
        settingModifyPsw.setText(ViewUtil.getTransText("change_password", this, R.string.change_password));
        settingPrivacy.setText(ViewUtil.getTransText("privacy_agreement", this, R.string.privacy_agreement));
        settingDeleteAcc.setText(ViewUtil.getTransText("delete_account", this, R.string.delete_account));
        settingAboutUs.setText(ViewUtil.getTransText("setting_about_us", this, R.string.setting_about_us));
        tvOfflineMeasureSetting.setText(ViewUtil.getTransText(this, R.string.offline_measure_setting));
        tvLogout.setText(ViewUtil.getTransText("log_out", this, R.string.log_out));
        measureSounds.setText(ViewUtil.getTransText("key_measure_sounds", this, R.string.key_measure_sounds));
        samsungHealthTv.setText(ViewUtil.getTransText("samsung_health", this, R.string.samsung_health));
        // A null, empty or whitespace-only stored email gives the bind label; any other value
        // gives the modify label. onViewClicked makes the same check to choose the bind or modify
        // screen, so the two checks must stay in step.
        if (StringUtils.isTrimEmpty(SpHelper.getEmail())) {
            settingModifyEmail.setText(ViewUtil.getTransText("bind_email_key", this, R.string.bind_email_key));
        } else {
            settingModifyEmail.setText(ViewUtil.getTransText("modify_email_key", this, R.string.modify_email_key));
        }


        // For Chinese, the privacy label set a few lines above is overwritten with a different
        // resource, and the separate agreement row and its divider are shown.
        if (SpHelper.isChinese()) {
            settingPrivacy.setText(getString(R.string.privacy_agreement_3));
            settingAgree.setText(getString(R.string.privacy_agreement_2));
            settingAgree.setVisibility(View.VISIBLE);
            vAgree.setVisibility(View.VISIBLE);
        } else {
            settingAgree.setVisibility(View.GONE);
            vAgree.setVisibility(View.GONE);

        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logV("onRestart", "onRestart");
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        initTheme();
        setTextViewsLanguage();
    }

    @OnClick({
            R.id.setting_unit,
            R.id.setting_theme,
            R.id.setting_target_weight,
            R.id.setting_modify_email,
            R.id.setting_modify_psw,
            R.id.setting_my_advice, R.id.setting_pin,
            R.id.google_fit, R.id.fit_bit,
            R.id.setting_agree,
            R.id.feedback, R.id.setting_privacy,
            R.id.language,
            R.id.setting_faq,
            R.id.setting_about_us,
            R.id.tv_log_out,
            R.id.setting_delete_acc,
            R.id.samsung_health,
            R.id.tv_offline_measure_setting,
            R.id.setting_bfa_change
    })
    public void onViewClicked(View view) {
        // A tap is handled only when ViewUtil.isFastDoubleClick() returns true; otherwise it is
        // dropped before the switch.
        if (!ViewUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_offline_measure_setting:
                ActivityUtils.startActivity(OfflineMeasureSettingActivity.class);
                break;
            case R.id.setting_unit://单位设置
                ActivityUtils.startActivity(UnitSettingActivity.class);
                break;
            case R.id.setting_target_weight://目标体重
                ActivityUtils.startActivity(TargetWeightSettingActivity.class);
                break;
            case R.id.setting_my_advice://我的设备
                ActivityUtils.startActivity(MyDeviceActivity.class);
                break;
            case R.id.setting_pin:
                ActivityUtils.startActivity(PinActivity.class);
                break;
            case R.id.setting_theme://皮肤
                ActivityUtils.startActivity(ThemeActivity.class);
                break;
            case R.id.google_fit://GoogleFit
                ActivityUtils.startActivity(GoogleFitActivity.class);
                break;

            case R.id.samsung_health://samsung_health
                ActivityUtils.startActivity(SamsungHealthActivity.class);
                break;

            case R.id.fit_bit: //FitBit
                ActivityUtils.startActivity(FitBitActivity.class);
                break;
            case R.id.language: //语言
                ActivityUtils.startActivity(LanguageSettingActivity.class);
                break;
            case R.id.feedback: //意见反馈
                // Uses a substring test, so any stored language containing "ko" opens the question
                // form; all others open the feedback list with history.
                if (SpHelper.getLanguage().contains("ko")) ActivityUtils.startActivity(QuestionFeedbackActivity.class);
                else ActivityUtils.startActivity(FeedbackListAndHistoryActivity.class);
                break;
            case R.id.setting_faq://FAQ
                IntentUtils.toFaq(this);
                break;
            case R.id.setting_modify_psw://修改密码
                ActivityUtils.startActivity(ModifyPswActivity.class);
                break;
            case R.id.setting_privacy://隐私协议
                if (SpHelper.isChinese())
                    IntentUtils.toPrivacyChinese(this);
                else
                    IntentUtils.toPrivacy(this);
                break;
            case R.id.setting_agree:
                IntentUtils.toAgreeChinese(this);
                break;
            case R.id.setting_about_us:
                ActivityUtils.startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_log_out:
                // The dialog and its button callbacks are built only once; later taps call show()
                // on the same instance.
                if (mDialog == null) {
                    mDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());

                    mDialog.title(null, ViewUtil.getTransText("warn_logout", this, R.string.warn_logout))
                            .negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), materialDialog -> {
                                mDialog.dismiss();
                                return null;
                            })
                            .positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm), materialDialog -> {
                                if (null != mPresenter) {
                                    Log.i(TAG, "logout");
                                    mPresenter.logout(SPUtils.getInstance().getString("token"));
                                }
                                return null;
                            });
                    mDialog.show();
                } else {
                    mDialog.show();
                }
                break;
            case R.id.setting_delete_acc://删除账户
                ActivityUtils.startActivity(AccountDelActivity.class);
                break;
            case R.id.setting_modify_email://修改邮箱
                // Same blank-email test as the label in setTextViewsLanguage: no email opens the
                // bind flow, otherwise the first step of changing the email.
                if (StringUtils.isTrimEmpty(SpHelper.getEmail())) ActivityUtils.startActivity(AccountBindEmailActivity.class);
                else ActivityUtils.startActivity(AccountModifyEmailStep1Activity.class);
                break;
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int requestType) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {
        Log.i(TAG, "logout success");
        SpHelper.putLastCustomerBindDevice("");
        SpHelper.putFitbitToken("");
        SpHelper.putFitbitReFreshToken("");
        SpHelper.putFitInfo("");
        SpHelper.putFitbitUid("");
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("refresh_token", "");
        SPUtils.getInstance().put("isLogin", false);
        SPUtils.getInstance().put("sortUserMap", "");
        SpHelper.showNoBfrTips(false);
        SpHelper.putString("TargetWeightStatusMap", "");
        SpHelper.putString("DevBfaMap", "");
        SpHelper.putBoolean("HideBindEmailDialog", false);
        SpHelper.putString("SETTING_RULER_TYPE", "");
        SpHelper.logoutClearSettings();

        // Removes the local binding records and every stored device, so the next account to sign
        // in starts with no devices.
        GreenDaoManager.delBindAll();
        GreenDaoManager.delAllDevices();//设备也置空
        // Closes the main screen, opens the launch screen, then closes this one, leaving the
        // launch screen as the only one of the three still open.
        ActivityUtils.finishActivity(MainActivity.class);
        ActivityUtils.startActivity(RSLaunchActivity.class);
        finish();
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }


    /**
     * Delivered on the main thread. Event codes 88 and 891 both close this screen, and any other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        switch (message.getEventCode()) {
            case 88:
            case 891:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the dialog reference and unregisters from EventBus before the base teardown, so no
        // event reaches a destroyed activity.
        mDialog = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
