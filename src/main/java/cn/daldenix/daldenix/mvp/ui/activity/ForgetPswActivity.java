/*
 * Drives the first step of a password reset: the user enters an email, asks for a verification
 * code, then submits that code. Asking for a code checks the email, starts a 60-second countdown
 * on the button and calls the injected LoginPresenter. The presenter answers through onDataSuccess
 * with request type 11, which stores the returned verify token. Submitting re-reads both fields,
 * checks them and asks the presenter to verify the token and code. onResetPswSuccess then opens
 * ForgetPswStep2Activity and passes the token as the "verToken" extra, so a code has to be
 * requested before a submit can carry a token.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.RxUtils;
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
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountFindBackStep1Activity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackListAndHistoryActivity;
import cn.daldenix.daldenix.widget.EmailAutoCompleteTextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * @Description:忘记密码邮箱输入界面
 */
public class ForgetPswActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {
    /**
     * ButterKnife fills these view fields by id through ForgetPswActivity_ViewBinding, and each id
     * must exist in the bound view hierarchy or binding throws.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.edt_verification_code)
    AppCompatEditText mEdtVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    AppCompatButton mTvGetVerificationCode;
    @BindView(R.id.tool_right_tv)
    TextView mToolRightTv;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton mModifyPswSubmit;
    @BindView(R.id.edt_forget_psw_email)
    EmailAutoCompleteTextView mEdtForgetPswEmail;
    @BindView(R.id.input_edt_forget_psw_email)
    TextInputLayout input1;
    @BindView(R.id.tv_cant_get_code)
    AppCompatTextView getVerCode;
    @BindView(R.id.tv_time_limit_tips)
    AppCompatTextView timeLimitTips;
    /**
     * Trimmed email stored by checkParams on submit. The code request reads the field directly
     * instead.
     */
    private String email;
    /**
     * Trimmed code text stored by checkParams. It starts empty and is parsed as an integer only
     * after checkParams has found it non-blank.
     */
    private String verifyCode="";
    /**
     * Token from the send-code response. It is null until onDataSuccess receives request type 11,
     * and it is both passed to verifycode and forwarded to step two.
     */
    private String verify_token;
    /**
     * Subscription of the running countdown, kept so onDestroy can stop it.
     */
    private Disposable mDisposable;
    /**
     * Theme color read in initView and applied in initData to the submit button, the code button
     * and the "can't get code" text.
     */
    private int themeColor;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        themeColor = SpHelper.getThemeColor();
        // The theme is set before the layout id is handed back, since Android applies setTheme
        // only to views inflated after it.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_forget_psw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        Log.i(TAG, "initData");
        mToolRightTv.setVisibility(View.VISIBLE);
        mToolRightTv.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));
        // The feedback link opens QuestionFeedbackActivity when the stored language contains "ko",
        // and FeedbackListAndHistoryActivity otherwise.
        mToolRightTv.setOnClickListener(v -> {
            if(SpHelper.getLanguage().contains("ko")) {
                ActivityUtils.startActivity(QuestionFeedbackActivity.class);
            } else {
                ActivityUtils.startActivity(FeedbackListAndHistoryActivity.class);
            }
        });
        if(SpHelper.getLanguage().contains("ko")){
            mToolbarTitle.setTextSize(16);
        }
        mModifyPswSubmit.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        mTvGetVerificationCode.setBackgroundColor(themeColor);
        mToolbarTitle.setText(ViewUtil.getTransText("title_forget_psw", this, R.string.title_forget_psw));
        if(SpHelper.getLanguage().contains("ko")){
            mToolbarTitle.setTextSize(16);
        }
        // Every hint and label comes from ViewUtil.getTransText, which is given a text key
        // together with the matching string resource.
        mEdtForgetPswEmail.setHint(ViewUtil.getTransText("email", this, R.string.email));
        mEdtVerificationCode.setHint(ViewUtil.getTransText("verification_code", this, R.string.verification_code));
        mModifyPswSubmit.setText(ViewUtil.getTransText("next", this, R.string.next));
        mTvGetVerificationCode.setText(ViewUtil.getTransText("get_verification_code2", this, R.string.get_verification_code2));
        getVerCode.setText(ViewUtil.getTransText("not_receive_code", this, R.string.not_receive_code));
        timeLimitTips.setText(ViewUtil.getTransText("enter_code_fifty_min", this, R.string.enter_code_fifty_min));
        getVerCode.setTextColor(themeColor);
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
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @OnClick({R.id.modify_psw_submit,R.id.tv_cant_get_code,R.id.tv_get_verification_code})
    public void onViewClicked(View view) {
        // Clicks from the three bound views arrive here and are routed by view id.
        switch (view.getId()) {
            //获取验证码
            //第一步----->


            case R.id.tv_get_verification_code:
                //账号
                String account = mEdtForgetPswEmail.getEditableText().toString();
                // Blank or whitespace-only input shows a prompt and returns before any countdown
                // or request.
                if (StringUtils.isTrimEmpty(account)) {
                    ToastUtils.showShort(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
                    return;
                }
                if (!DataUtil.isEmail(account)) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
                    return;
                }
                // The countdown starts before the request is sent and runs its full 60 seconds
                // whatever the request's outcome.
                countDown();
                // mPresenter is set by the injection in setupActivityComponent; if it is null, the
                // countdown still runs but no request is made.
                if (null != mPresenter) {
                    mPresenter.getverifycode(account);
                }


                break;
            //下一步
            case R.id.modify_psw_submit:
                // verifyCode was filled by checkParams just above, and verify_token comes from the
                // earlier send-code response.
                if (checkParams()) {
                    mPresenter.verifycode(verify_token,Integer.parseInt(verifyCode));
                }
                break;
            case R.id.tv_cant_get_code:
                // Users who cannot receive a code are sent to AccountFindBackStep1Activity
                // instead.
                ActivityUtils.startActivity(AccountFindBackStep1Activity.class);
                break;
        }
    }

    /**
     * Checks the submit form in a fixed order: email present, code present, then email format. It
     * shows a toast for the first failure only. It stores the trimmed values in email and
     * verifyCode even when it returns false. Example: email filled and code "  " trims to "", so
     * the code toast appears and the result is false.
     */
    private boolean checkParams() {
        email = mEdtForgetPswEmail.getEditableText().toString().trim();
        verifyCode = mEdtVerificationCode.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
            return false;
        }
        if (StringUtils.isTrimEmpty(verifyCode)) {
            ToastUtils.showShort(ViewUtil.getTransText("verification_code_error", this, R.string.verification_code_error));
            return false;
        }
        if (!DataUtil.isEmail(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
            return false;
        }
        return true;
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse response,int requestType) {
        // 11: verification code request
        if(11 == requestType){
            ToastUtils.showShort(ViewUtil.getTransText("verification_code_sended", this, R.string.verification_code_sended));
            verify_token = response.getVerify_token();
        }
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse response,int type) {
        // Step two opens only after the presenter reports a successful code check, and it receives
        // the same token so it can send it with the new password.
        Intent intent = new Intent(this, ForgetPswStep2Activity.class);
        intent.putExtra("verToken",verify_token);
        startActivity(intent);
    }

    /**
     * Disables and dims the code button, then ticks once a second on the schedulers set by
     * RxUtils.rxSchedulerHelper. interval(0, 1s) emits 0 at once and take(60) stops after 59. On
     * tick 59 the label becomes the verification_code text and the button is re-enabled at full
     * opacity.
     */
    private void countDown() {
        mTvGetVerificationCode.setClickable(false);
        mTvGetVerificationCode.setAlpha(0.5f);
        mDisposable = Flowable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .onBackpressureLatest()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(aLong -> {
                    // Exceptions while updating the views are logged and swallowed, so they do not
                    // turn into a stream error.
                    try {
                        Log.e(TAG, "忘记密码倒计时  "+String.valueOf(aLong));
                        // Example: aLong 0 shows "59(s)", and aLong 59 shows "0(s)" before the
                        // block below overwrites it.
                        int time = 59 - aLong.intValue();
                        mTvGetVerificationCode.setText(time + "(s)");
                        if (aLong.intValue() == 59) {
                            mTvGetVerificationCode.setText(ViewUtil.getTransText("verification_code", this, R.string.verification_code));
                            mTvGetVerificationCode.setClickable(true);
                            mTvGetVerificationCode.setAlpha(1f);
                        }
                    }catch (Exception e) {
                        Log.i(TAG, "忘记密码空指针");
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending ticks from touching the views of a destroyed activity. It is
        // null when no code was ever requested.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
