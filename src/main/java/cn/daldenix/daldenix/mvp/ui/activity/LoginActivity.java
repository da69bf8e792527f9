/*
 * Runs the email and password sign-in screen: it checks the input, turns a typed password into a
 * double MD5 digest or reuses a stored digest, and passes the result to the injected
 * LoginPresenter, whose LoginContract.View callbacks then move the user on. Third-party sign-in
 * goes through a ThirdLogin instance whose listener maps platform codes to login types and ends
 * the loading state. Two flags, hasEdit and isLastAccount, are set by text watchers and decide
 * which password form the login click sends. The agreement toggle (the selected state of ivCkb)
 * must be on before the email login or a third-party button starts. EventBus events clear the
 * password, refresh translated texts or show error dialogs.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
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
import cn.daldenix.daldenix.app.utils.LogUtil;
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
import cn.daldenix.daldenix.runstar.RSLaunchActivity;
import cn.daldenix.daldenix.widget.EmailAutoCompleteTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.icomon.thirdlogin.thirdlogin.ThirdLogin;
import com.icomon.thirdlogin.thirdlogin.ThirdLoginListener;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * mPresenter is injected by setupActivityComponent and is checked for null before the email login.
 */
public class LoginActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.color_line_login_email)
    View colorLine;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.edt_register_email)
    EmailAutoCompleteTextView mEdtRegisterEmail;
    @BindView(R.id.tool_right_tv)
    TextView mToolRightTv;
    @BindView(R.id.tips_register_by_email)
    AppCompatTextView registrTitle;
    @BindView(R.id.tips_register_psw)
    AppCompatTextView psdRsgText;
    @BindView(R.id.tv_register_psw)
    AppCompatTextView psdTitle;
    @BindView(R.id.edt_register_psw)
    AppCompatEditText mEdtRegisterPsw;
    @BindView(R.id.btn_register_next)
    AppCompatButton mBtnRegisterNext;
    @BindView(R.id.tips_login_third_party)
    AppCompatTextView tvLogin3Part;
    @BindView(R.id.ckb_remember_psw)
    AppCompatCheckBox cbkRemember;
    @BindView(R.id.login_facebook)
    AppCompatImageView loginFacebook;
    @BindView(R.id.tv_login_account)
    AppCompatTextView tvForget;
    @BindView(R.id.line_login_email)
    View emailLine;
    @BindView(R.id.login_wechat)
    AppCompatImageView loginWechat;
    @BindView(R.id.login_qq)
    AppCompatImageView loginQq;
    @BindView(R.id.login_weibo)
    AppCompatImageView loginWeibo;
    @BindView(R.id.iv_ckb)
    AppCompatImageView ivCkb;
    @BindView(R.id.ckb_privacy_agreement)
    TextView ckbPrivacyAgreement;
    @BindView(R.id.tv_register_by_email)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tv_ckb)
    TextView tvCkb;

    /**
     * Callbacks from thirdLoginListener post their UI work through this Handler, so loading
     * changes run on the looper of the thread that built the activity.
     */
    private Handler handler = new Handler();
    /**
     * email holds the address saved under the "email" key and is what the email watcher compares
     * against; account and psw are refreshed by checkParams on each login click; md5Psw is the
     * stored digest read once in initData.
     */
    private String email, psw, account, md5Psw;
    private ThirdLogin thirdLogin;
    /**
     * hasEdit turns true after any change to the password field; isLastAccount is true only while
     * the saved address and remembered digest are restored. The login click hashes the typed
     * password only when hasEdit is true and isLastAccount is false.
     */
    private boolean hasEdit, isLastAccount;
    /**
     * Theme color cached in initView and reused for the button shape, focus line, icon tint and
     * agreement link text.
     */
    private int color;

    private ThirdLoginListener thirdLoginListener = new ThirdLoginListener() {

        @Override
        public void onComplete(int nPlatformType,
                               String strOpenID,
                               String strAccessToken,
                               String strExpiresIn) {

            // Loading ends before the code mapping runs; the presenter call below is made directly
            // in this callback, not through the handler.
            handler.post(() -> setLoadingComplete());


            // Platform codes map to the type passed to the presenter, e.g. 741 gives 100. Any
            // other code yields 0 and skips the presenter call, and an empty open id or token also
            // skips it.
            int type;
            switch (nPlatformType) {
                case 234: // WeChat
                    type = 104;
                    break;
                case 134: // Weibo
                    type = 106;
                    break;
                case 741: // Facebook
                    type = 100;
                    break;
                case 963: // QQ
                    type = 105;
                    break;
                default:
                    type = 0;
                    break;
            }
            if (type > 0) {
                if (!TextUtils.isEmpty(strOpenID) && !TextUtils.isEmpty(strAccessToken)) {
                    mPresenter.thirdLogin(strOpenID, strAccessToken, type);
                }
            }


        }

        @Override
        public void onNoExitApp(int nPlatformType) {
            // Only the three codes listed get a not-installed toast; for any other code, 741
            // included, loading just ends.
            handler.post(() -> {
                setLoadingComplete();
                switch (nPlatformType) {
                    case 134:
                        ToastUtils.showShort("微博没有安装");
                        break;
                    case 234:
                        ToastUtils.showShort("微信没有安装");
                        break;
                    case 963:
                        ToastUtils.showShort("QQ没有安装");
                        break;
                }
            });
        }


        @Override
        public void onUserCancel(int nPlatformType) {
            // A cancelled third-party flow only ends loading and leaves the form as it was.
            handler.post(() -> {
                setLoadingComplete();
            });
        }

        @Override
        public void onError(int nPlatformType, String strError) {
            // The error text is only logged; loading ends and nothing is shown to the user.
            LogUtil.logV(TAG, "thirdLoginListener onError():" + strError);
            handler.post(() -> setLoadingComplete());
        }

    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the login component from the app component and a LoginModule bound to this
        // view, then injects mPresenter, which the presenter calls elsewhere depend on.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The theme color is read and setTheme applies the input style for the stored theme; the
        // returned value is the layout to inflate.
        color = SpHelper.getThemeColor();
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_login;
    }

    private void test() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // ThirdLogin is created with the listener above, so each third-party result comes back
        // through thirdLoginListener.
        thirdLogin = new ThirdLogin(this, thirdLoginListener);
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        // The guard keeps a repeated initData from registering twice; onDestroy removes the
        // registration with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The login button background is a shape in the theme color, built with 25 dp converted to
        // pixels.
        mBtnRegisterNext.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));

        ViewUtil.setEditTextInhibitInputSpace(mEdtRegisterPsw);

        // The saved address prefills the email field and stays in email for the watcher below.
        email = SPUtils.getInstance().getString("email");
        if (!StringUtils.isTrimEmpty(email)) {
            mEdtRegisterEmail.setText(email);
        }

        colorLine.setBackgroundColor(color);
        toolbarTitle.setText("");
        mToolRightTv.setText(ViewUtil.getTransText("register", this, R.string.register));
        mToolRightTv.setTextColor(color);
        mToolRightTv.setVisibility(View.VISIBLE);
        // Only the tint is set here; the icon's selected state is what checkParams and the
        // third-party buttons test.
        ivCkb.setColorFilter(color);

        //中国差异化处理
        if (SpHelper.getLanguage().contains("zh_hans")) {
            // A language setting containing zh_hans shows loginWechat, loginWeibo and loginQq and
            // hides loginFacebook; any other language shows only loginFacebook.
            loginWechat.setVisibility(View.VISIBLE);
            loginWeibo.setVisibility(View.VISIBLE);
            loginQq.setVisibility(View.VISIBLE);
            loginFacebook.setVisibility(View.GONE);
        } else {
            loginWechat.setVisibility(View.GONE);
            loginQq.setVisibility(View.GONE);
            loginWeibo.setVisibility(View.GONE);
            loginFacebook.setVisibility(View.VISIBLE);
        }


        // Each label comes from ViewUtil.getTransText with a key and a fallback resource; case 896
        // of onMessageEvent repeats this block to refresh them.
        registrTitle.setText(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
        psdTitle.setText(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
        psdRsgText.setText(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
        mEdtRegisterPsw.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
        tvForget.setText(ViewUtil.getTransText("forget_psw", this, R.string.forget_psw));
        mBtnRegisterNext.setText(ViewUtil.getTransText("login", this, R.string.login));
        tvLogin3Part.setText(ViewUtil.getTransText("login_third_party", this, R.string.login_third_party));
        tvCkb.setText(ViewUtil.getTransText("key_remember_password", this, R.string.key_remember_password));

        // The agreement line is built from spans, and LinkMovementMethod on the next line is what
        // lets its ClickableSpans take taps.
        setAgreeTextView();
        ckbPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());


        // The colored line shows while the email field has focus, the plain line otherwise.
        mEdtRegisterEmail.setOnFocusChangeListener((v, hasFocus) -> {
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

        //自动填充用户名密码
        md5Psw = SpHelper.getMd5Psw();
        // With a stored digest, remember is checked and the password field gets a fixed
        // nine-character text that passes the 6 to 16 length check. The password watcher is
        // attached further down, so this setText leaves hasEdit false and the login click sends
        // the stored digest.
        if (!StringUtils.isEmpty(md5Psw)) {
            cbkRemember.setChecked(true);
            mEdtRegisterPsw.setText("idoujjsow");
        }

        mEdtRegisterEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only with a stored digest: leaving the saved address clears the password and the
                // remember box, and typing the exact saved address back (after trim) restores
                // them.
                if (!StringUtils.isEmpty(md5Psw)) {
                    if (!email.equals(s.toString().trim())) {
                        cbkRemember.setChecked(false);
                        mEdtRegisterPsw.setText("");
                        isLastAccount = false;
                    } else if (email.equals(s.toString().trim())) {
                        // The setText below fires the password watcher, which sets hasEdit true
                        // and isLastAccount false; the two assignments after it must stay after it
                        // to undo that, so the stored digest is sent again.
                        cbkRemember.setChecked(true);
                        mEdtRegisterPsw.setText("idoujjsow");
                        hasEdit = false;
                        isLastAccount = true;
                    }
                }
            }
        });

        mEdtRegisterPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, setText calls from code included, marks the password as edited and
                // not the last account's; the email watcher resets the flags after its own
                // setText.
                hasEdit = true;
                isLastAccount = false;
                Timber.e("afterTextChanged");
            }
        });

        mTvTitle.setText(getString(R.string.app_name) + " " + ViewUtil.getTransText("login", this, R.string.login));
    }

    @Override
    public void showLoading() {
        // The LoginContract.View loading hooks map onto SuperActivity's setLoading and
        // setLoadingComplete.
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    /**
     * The listed views all route their clicks here, and the switch dispatches by view id.
     */
    @OnClick({2131296476, 2131297330, 2131297331, 2131297334, 2131297332, 2131297335, 2131297333, 2131298323,
            2131298058, 2131297044, 2131297254})
    public void onViewClicked(View view) {

        // A click goes on only when ViewUtil.isFastDoubleClick() returns true; otherwise it is
        // dropped before any routing.
        if (!ViewUtil.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tool_right_tv:

                // Opening registration finishes this screen, taking it off the back stack.
                ActivityUtils.startActivity(RegisterStepOneActivity.class);
                finish();
                break;
            case R.id.btn_register_next:
                // checkParams also refreshes account and psw, so it must run before either login
                // call below.
                if (checkParams()) {
                    if (mPresenter == null) return;
                    // Example: a user types abc123 with nothing remembered, so hasEdit is true and
                    // isLastAccount false, and the digest sent is the MD5 of the MD5 string of
                    // abc123hx. If the saved address and digest were restored and the password
                    // left untouched, the stored digest is sent unchanged. The remember box state
                    // goes with either call.
                    if (hasEdit && !isLastAccount) {
                        // newly typed password is hashed locally
                        mPresenter.login(account, MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")), cbkRemember.isChecked());
                    } else {
                        // remembered password hash
                        String pswMd5 = SpHelper.getMd5Psw();
                        mPresenter.login(account, pswMd5, cbkRemember.isChecked());
                    }
                }
                break;
            case R.id.tv_login_account:
                ActivityUtils.startActivity(this, ForgetPswActivity.class);
                break;
            case R.id.login_wechat:

                // Each third-party button first requires the agreement toggle, then shows loading
                // and starts the flow with its platform code; every thirdLoginListener callback
                // ends that loading.
                if (!ivCkb.isSelected()) {
                    showAgreementToast();
                    return;
                }
                setLoading();
                thirdLogin.login(234);
                break;
            case R.id.login_qq:

                if (!ivCkb.isSelected()) {
                    showAgreementToast();
                    return;
                }
                setLoading();
                thirdLogin.login(963);
                break;
            case R.id.login_weibo:

                if (!ivCkb.isSelected()) {
                    showAgreementToast();
                    return;
                }
                setLoading();
                thirdLogin.login(134);
                break;
            case R.id.login_facebook:

                if (!ivCkb.isSelected()) {
                    showAgreementToast();
                    return;
                }
                setLoading();
                thirdLogin.login(741);
                break;
            case R.id.ll_ckb_remember_psw:

                // The remember row flips the checkbox, and the icon flips its own selected state,
                // which serves as the agreement flag.
                cbkRemember.setChecked(!cbkRemember.isChecked());

                break;
            case R.id.iv_ckb:

                ivCkb.setSelected(!ivCkb.isSelected());

                break;
            default:
                break;
        }
    }

    /**
     * Builds the agreement sentence as one Spannable from consecutive strings, so each span range
     * is a running sum of the part lengths; it runs from initData and again on the 896 event.
     */
    private void setAgreeTextView() {

        //中文
        if (SpHelper.isChinese()) {
            String text0 = getString(R.string.tips_privacy_agreement4);
            String text1 = getString(R.string.privacy_agreement_2);
            String text2 = getString(R.string.privacy_agreement_and);
            String text3 = getString(R.string.privacy_agreement_3);

            // Example: part lengths 5, 4, 1 and 4 give spans over 0 to 5 (toggle agreement), 5 to
            // 9 (service terms) and 10 to 14 (privacy); the text2 part gets no span.
            String all = text0 + text1 + text2 + text3;

            Spannable spannable = new SpannableString(all);

            //服务协议
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    IntentUtils.toAgreeChinese(LoginActivity.this);
                }
            }, text0.length(), text0.length() + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // These UnderlineSpan subclasses set the paint color to the theme color and clear the
            // underline flag when drawn.
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, text0.length(), text0.length() + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //隐私协议
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    IntentUtils.toPrivacyChinese(LoginActivity.this);
                }
            }, text0.length() + text1.length() + text2.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, text0.length() + text1.length() + text2.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            //同意
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The leading prompt toggles ivCkb just like tapping the icon, so tapping the
                    // text counts as agreeing.
                    ivCkb.setSelected(!ivCkb.isSelected());
                }
            }, 0, text0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, text0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ckbPrivacyAgreement.setText(spannable);


            //其他
        } else {
            // Outside Chinese, the sentence has two parts: 0 to end toggles agreement and end to
            // last opens the privacy page in the theme color. E.g. lengths 20 and 14 give end 20
            // and last 34.
            String keyAgree = ViewUtil.getTransText("tips_privacy_agreement_new_key", this, R.string.tips_privacy_agreement_new_key);
            String agree = ViewUtil.getTransText("privacy_agreement", this, R.string.privacy_agreement);
            String text = keyAgree + agree;
            Spannable spannable = new SpannableString(text);
            int end = keyAgree.length();
            int last = text.length();

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ivCkb.setSelected(!ivCkb.isSelected());
                }
            }, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    IntentUtils.toPrivacy(LoginActivity.this);

                }
            }, end, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, end, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ckbPrivacyAgreement.setText(spannable);

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 56 with RESULT_OK carries an id and a token in the extras, which go to the
        // presenter with type 101.
        if (requestCode == 56 && resultCode == RESULT_OK) {
            String instagramId = data.getStringExtra("instagramId");
            String accessToken = data.getStringExtra("access_token");
            mPresenter.thirdLogin(instagramId, accessToken, 101);
        }
    }

    /**
     * Reads and trims both fields into account and psw, then checks in order a non-empty email,
     * its format, a non-empty password, a length of 6 to 16 inclusive and the agreement toggle.
     * The first failure shows its toast and returns false; e.g. a five-character password fails at
     * the length step, with the password rule added in parentheses.
     */
    private boolean checkParams() {
        //获取邮箱，密码
        account = mEdtRegisterEmail.getEditableText().toString().trim();
        psw = mEdtRegisterPsw.getEditableText().toString().trim();

        if (StringUtils.isTrimEmpty(account)) {
            ToastUtils.showShort(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
            return false;
        }
        if (!DataUtil.isEmail(account)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
            return false;
        }

        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return false;
        }
        if (psw.length() < 6 || psw.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error)
                    + "("
                    + ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting)
                    + ")");
            return false;
        }

        if (!ivCkb.isSelected()) {
            showAgreementToast();
            return false;
        }

        return true;
    }

    private void showAgreementToast() {
        // The Chinese branch uses the string resource directly; other languages go through the
        // translation lookup.
        if (SpHelper.isChinese()) {
            ToastUtils.showShort(R.string.tips_privacy_agreement3);
        } else {
            ToastUtils.showShort(ViewUtil.getTransText("tips_privacy_agreement2", this, R.string.tips_privacy_agreement2));
        }
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int requestType) {

    }


    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {
        // Type 16 ends the flow on the main screen and asks ActivityUtils to finish
        // RSLaunchActivity; other types branch on whether the response carries users.
        if (type == 16) {
            ToastUtils.showShort(ViewUtil.getTransText("login_success", this, R.string.login_success));
            ActivityUtils.startActivity(MainActivity.class);
            ActivityUtils.finishActivity(RSLaunchActivity.class);
            finish();

        } else {
            if (data.getUsers() != null && data.getUsers().size() > 0) {
                // A non-empty user list starts a sync of the last 1440 days: 60*60*24*1440 is
                // 124,416,000 seconds, which fits in int arithmetic before being subtracted from
                // the current epoch second. Loading ends before the sync call.
                long present = System.currentTimeMillis() / 1000;
                long past = present - 60 * 60 * 24 * 1440;
                setLoadingComplete();
                mPresenter.syncFromServer(present, past);
            } else {
                // With no users, the profile screen opens with extra type 6; a language containing
                // "ko" picks FillUserInfoKoActivity.
                ToastUtils.showShort(ViewUtil.getTransText("login_success", this, R.string.login_success));
                Intent intent;
                if (SpHelper.getLanguage().contains("ko")) {
                    intent = new Intent(this, FillUserInfoKoActivity.class);
                } else {
                    intent = new Intent(this, FillUserInfoActivity.class);
                }
                intent.putExtra("type", 6);
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Loading is ended first, then the activity tears down and the EventBus registration made
        // in initData is removed if still present.
        setLoadingComplete();
        super.onDestroy();
        LogUtil.logV(TAG, "onDestroy  ");
        this.mEdtRegisterEmail = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Delivery is on the main thread, so the view updates below run there. 896 reapplies every
        // translated label and rebuilds the agreement text; 992 and 994 show a dialog whose
        // buttons have no callbacks.
        switch (messageEvent.getEventCode()) {
            case 990:
                cbkRemember.setChecked(false);
                // Clearing the password fires the password watcher, so hasEdit becomes true and
                // the next login hashes whatever is typed.
                mEdtRegisterPsw.setText("");
                break;
            case 896:
                mToolRightTv.setText(ViewUtil.getTransText("register", this, R.string.register));
                registrTitle.setText(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
                psdTitle.setText(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
                psdRsgText.setText(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
                mEdtRegisterPsw.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
                tvForget.setText(ViewUtil.getTransText("forget_psw", this, R.string.forget_psw));
                mBtnRegisterNext.setText(ViewUtil.getTransText("login", this, R.string.login));
                tvLogin3Part.setText(ViewUtil.getTransText("login_third_party", this, R.string.login_third_party));
                tvCkb.setText(ViewUtil.getTransText("key_remember_password", this, R.string.key_remember_password));
                setAgreeTextView();
                break;
            case 992:
                new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                        .message(null, ViewUtil.getTransText("wrong_password", this, R.string.wrong_password), null)
                        .negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), null)
                        .positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm), null)
                        .show();
                break;
            case 994:
                new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                        .message(null, ViewUtil.getTransText("acount_not_exist", this, R.string.acount_not_exist), null)
                        .negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), null)
                        .positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm), null)
                        .show();
                break;
        }
    }
}
