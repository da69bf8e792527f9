/*
 * Runs the first registration screen: the user enters an email, enters a password twice and ticks
 * an agreement box, and the next button validates these locally before passing the email and a
 * hashed password to the injected LoginPresenter. Success comes back through onDataSuccess, which
 * opens a profile screen chosen by language and closes this one. Visible texts come from
 * ViewUtil.getTransText and are applied again when an EventBus event with code 896 arrives, while
 * code 991 shows a dialog about an already registered email. The activity registers with EventBus
 * in initData and unregisters in onDestroy, and the theme color read in initView is shared by the
 * button, links, checkbox tint and focus line.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.IntentUtils;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.contract.LoginContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerLoginComponent;
import cn.daldenix.daldenix.mvp.di.module.LoginModule;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackListAndHistoryActivity;
import cn.daldenix.daldenix.widget.EmailAutoCompleteTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterStepOneActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView mToolRightTv;
    @BindView(R.id.tv_register_by_email)
    AppCompatTextView EmailTitle;
    @BindView(R.id.tips_register_by_email)
    AppCompatTextView EmailTips;
    @BindView(R.id.line_register_email)
    View emailLine;
    @BindView(R.id.edt_register_email)
    EmailAutoCompleteTextView mEdtRegisterEmail;
    @BindView(R.id.color_line_register_email)
    View colorLine;
    @BindView(R.id.tv_register_psw)
    AppCompatTextView pswTv;
    @BindView(R.id.tips_register_psw)
    AppCompatTextView pswReg;
    @BindView(R.id.edt_register_psw)
    AppCompatEditText mEdtRegisterPsw;
    @BindView(R.id.tv_register_psw_again)
    AppCompatTextView pswAgain;
    @BindView(R.id.tips_register_psw_again)
    AppCompatTextView pswAgainReg;
    @BindView(R.id.edt_register_psw_again)
    AppCompatEditText mEdtRegisterPswAgain;
    @BindView(R.id.tv_login_account)
    AppCompatTextView hasAcToLogin;
    @BindView(R.id.btn_register_next)
    AppCompatButton mBtnRegisterNext;
    @BindView(R.id.iv_ckb)
    AppCompatImageView ivCkb;
    @BindView(R.id.ckb_privacy_agreement)
    AppCompatTextView ckbPrivacyAgreement;
    /**
     * Filled by checkParams from the trimmed inputs; register reads email and psw from here, so
     * they hold checked values only right after checkParams returns true.
     */
    private String email, psw, pswConfirm;
    /**
     * Theme color from SpHelper, read in initView and used for the button shape, link text,
     * checkbox tint and the focused email underline.
     */
    private int color;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view given to LoginModule and
        // injects mPresenter; the presenter is unset until this runs.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        color = SpHelper.getThemeColor();
        // setTheme has to run before the layout returned below is inflated, otherwise the input
        // style does not reach its views.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_register_step_one;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, -1);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.i(TAG, "initData");

        // Rounded background in the theme color; dp2px(25) converts the radius from dp to pixels
        // for the screen density.
        mBtnRegisterNext.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
        toolbarTitle.setText("");
        mToolRightTv.setVisibility(View.VISIBLE);
        mToolRightTv.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));

        EmailTitle.setText(ViewUtil.getTransText("register_by_email", this, R.string.register_by_email));
        EmailTips.setText(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
        pswTv.setText(ViewUtil.getTransText("psw_setting", this, R.string.psw_setting));
        pswReg.setText(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
        pswAgain.setText(ViewUtil.getTransText("psw_confirm", this, R.string.psw_confirm));
        pswAgainReg.setText(ViewUtil.getTransText("tips_psw_confirm", this, R.string.tips_psw_confirm));
        hasAcToLogin.setText(ViewUtil.getTransText("login_account", this, R.string.login_account));
        mBtnRegisterNext.setText(ViewUtil.getTransText("next", this, R.string.next));

        mEdtRegisterPsw.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
        mEdtRegisterPswAgain.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));

        color = SpHelper.getThemeColor();

        ViewUtil.setEditTextInhibitInputSpace(mEdtRegisterPsw);
        ViewUtil.setEditTextInhibitInputSpace(mEdtRegisterPswAgain);

        hasAcToLogin.setTextColor(color);
        ivCkb.setColorFilter(color);
        // The agreement spans read the color field when they are drawn, so it is set before this
        // call.
        setAgreeTextView();
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans
        // built in setAgreeTextView.
        ckbPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        colorLine.setBackgroundColor(color);
        // While the email field has focus the theme-colored line replaces the plain one; losing
        // focus swaps them back.
        mEdtRegisterEmail.setOnFocusChangeListener((view, hasFocus) -> {
            if (colorLine != null) {
                if (hasFocus) {
                    colorLine.setVisibility(View.VISIBLE);
                    emailLine.setVisibility(View.INVISIBLE);
                } else {
                    colorLine.setVisibility(View.INVISIBLE);
                    emailLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.btn_register_next, R.id.tv_login_account, R.id.tool_right_tv, R.id.iv_ckb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_next:
                if (checkParams()) {
                    // checkParams fills email and psw, so it must run first; the password gets
                    // "hx" appended and is MD5-hashed twice, so for "abc123" the presenter
                    // receives MD5(MD5("abc123hx")) and never the plain text.
                    mPresenter.register(email, MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")));
                }
                break;
            case R.id.tv_login_account:
                ActivityUtils.startActivity(this, LoginActivity.class);
                break;
            case R.id.tool_right_tv:
                // A language code containing "ko" leads to a different feedback screen than every
                // other language.
                if (SpHelper.getLanguage().contains("ko")) {
                    ActivityUtils.startActivity(this, QuestionFeedbackActivity.class);
                } else {
                    ActivityUtils.startActivity(this, FeedbackListAndHistoryActivity.class);
                }
                break;
            case R.id.iv_ckb:
                // The selected state of this image is the only record of agreement; checkParams
                // reads it, and the leading span of the agreement text toggles it too.
                ivCkb.setSelected(!ivCkb.isSelected());
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own toast: empty
     * email, bad email format, empty password, empty confirmation, length, mismatch, then an
     * unticked agreement box. Returns true only when every check passes.
     */
    private boolean checkParams() {
        // Inputs are trimmed, so leading or trailing spaces never count toward the length limits
        // below.
        email = mEdtRegisterEmail.getEditableText().toString().trim();
        psw = mEdtRegisterPsw.getEditableText().toString().trim();
        pswConfirm = mEdtRegisterPswAgain.getEditableText().toString().trim();


        if (StringUtils.isTrimEmpty(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
            return false;
        }
        if (!DataUtil.isEmail(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
            return false;
        }
        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return false;
        }
        if (StringUtils.isTrimEmpty(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input_again", this, R.string.warn_psw_input_again));
            return false;
        }
        // Both passwords must be 6 to 16 characters after trimming; "abc12" (5 characters) or any
        // 17-character value fails here, before equality is checked.
        if (6 > psw.length() || psw.length() > 16 || 6 > pswConfirm.length() || pswConfirm.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error) + "("
                    + ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting) + ")");
            return false;
        }
        if (!psw.equals(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
            return false;
        }
        // The agreement prompt uses a string resource directly for Chinese and a translated text
        // for other languages.
        if (!ivCkb.isSelected()) {
            if (SpHelper.isChinese()) {
                ToastUtils.showShort(R.string.tips_privacy_agreement3);
            } else {
                ToastUtils.showShort(ViewUtil.getTransText("tips_privacy_agreement2", this, R.string.tips_privacy_agreement2));
            }
            return false;
        }
        return true;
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
    public void killMyself() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }


    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {
        ToastUtils.showShort(ViewUtil.getTransText("register_success", this, R.string.register_success));
        Intent intent;
        // 韩语个人信息界面
        if (SpHelper.getLanguage().contains("ko")) {
            intent = new Intent(this, FillUserInfoKoActivity.class);
        }
        else {
            intent = new Intent(this, FillUserInfoActivity.class);
        }
        // type = 6 是从注册页面跳转页面
        intent.putExtra("type", 6);
        ActivityUtils.startActivity(intent);
        // Finishing removes this screen, so Back from the profile screen does not return to
        // registration.
        finish();
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int requestType) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity and lets
        // it be released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventCode()) {
            // Applies again every translated text and hint set in initData, except the empty
            // toolbar title, and rebuilds the agreement text, so the texts change on screen
            // without recreating the activity.
            case 896:
                mToolRightTv.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));
                EmailTitle.setText(ViewUtil.getTransText("register_by_email", this, R.string.register_by_email));
                EmailTips.setText(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
                pswTv.setText(ViewUtil.getTransText("psw_setting", this, R.string.psw_setting));
                pswReg.setText(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
                pswAgain.setText(ViewUtil.getTransText("psw_confirm", this, R.string.psw_confirm));
                pswAgainReg.setText(ViewUtil.getTransText("tips_psw_confirm", this, R.string.tips_psw_confirm));
                hasAcToLogin.setText(ViewUtil.getTransText("login_account", this, R.string.login_account));
                mBtnRegisterNext.setText(ViewUtil.getTransText("next", this, R.string.next));

                mEdtRegisterPsw.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
                mEdtRegisterPswAgain.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));

                setAgreeTextView();
                break;
            // Shows a message dialog; neither button has a click handler attached.
            case 991:
                new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                        .message(null, ViewUtil.getTransText("email_registered", this, R.string.email_registered), null)
                        .negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), null)
                        .positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm), null)
                        .show();
                break;
        }
    }

    private void showSelect() {

    }

    /**
     * Builds the tappable agreement line. For Chinese it joins four strings, start, agree, and,
     * privacy: tapping start toggles the checkbox, agree opens the agreement, privacy opens the
     * privacy page, and the joining text has no action. With lengths 5, 4, 1 and 4 the spans cover
     * 0-5, 5-9 and 10-14. Other languages join two translated strings: start toggles the checkbox
     * and the rest opens the privacy page.
     */
    private void setAgreeTextView() {
        if (SpHelper.isChinese()) {
            String start = getString(R.string.tips_privacy_agreement4);
            String agree = getString(R.string.privacy_agreement_2);
            String and = getString(R.string.privacy_agreement_and);
            String privacy = getString(R.string.privacy_agreement_3);
            final String text = start + agree + and + privacy;
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtils.toAgreeChinese(RegisterStepOneActivity.this);
                }
            }, start.length(), start.length() + agree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Draws the agreement range in the theme color with underline turned off.
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start.length(), start.length() + agree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtils.toPrivacyChinese(RegisterStepOneActivity.this);
                }
            }, start.length() + agree.length() + and.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start.length() + agree.length() + and.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ivCkb.setSelected(!ivCkb.isSelected());
                }
            }, 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The checkbox-toggle prefix keeps the normal text color and only loses its underline.
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ckbPrivacyAgreement.setText(spannable);
        } else {
            String start = ViewUtil.getTransText("tips_privacy_agreement_new_key", this, R.string.tips_privacy_agreement_new_key);
            String privacy = ViewUtil.getTransText("privacy_agreement", this, R.string.privacy_agreement);
            final String text = start + privacy;
            Spannable spannable = new SpannableString(text);
            // agreeEnd is where the prefix ends and the privacy link begins; privacyEnd is the end
            // of the whole text.
            int agreeEnd = start.length();
            int privacyEnd = text.length();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ivCkb.setSelected(!ivCkb.isSelected());
                }
            }, 0, agreeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, agreeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtils.toPrivacy(RegisterStepOneActivity.this);
                }
            }, agreeEnd, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, agreeEnd, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ckbPrivacyAgreement.setText(spannable);
        }
    }
}
