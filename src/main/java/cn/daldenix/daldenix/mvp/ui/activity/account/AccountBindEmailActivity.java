/*
 * Screen where a user enters an email and a password to bind an email to the account. initData
 * sets the localized texts, and when the screen is started with the isThirdPartLogin extra it also
 * shows a skip action. Three events end the screen the same way: the skip action, back in that
 * mode, and a successful bind. Each sets the HideBindEmailDialog flag, opens MainActivity and
 * finishes. onViewClicked validates the input, hashes the password and calls the presenter's
 * modifyemail. The presenter reports back through onDataSuccess, which depends on the email field
 * saved by that submit. The presenter comes from the Dagger login component built in
 * setupActivityComponent.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.DataUtil;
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
import cn.daldenix.daldenix.mvp.ui.activity.MainActivity;
import cn.daldenix.daldenix.widget.ClearEdittext;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

/**
 * 绑定邮箱
 */
public class AccountBindEmailActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_account_modify_email)
    ClearEdittext etAccountModifyEmail;
    @BindView(R.id.et_account_modify_email_psw)
    ClearEdittext etAccountModifyEmailPsw;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton modifyPswSubmit;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Email from the latest submit. It is written before validation, and onDataSuccess reads it to
     * save under the email key.
     */
    private String email;
    /**
     * True when the screen was opened with the isThirdPartLogin extra. It makes both the skip
     * action and back leave for MainActivity instead of returning to the previous screen.
     */
    private boolean isThirdLogBind;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_acc_bind_email;
    }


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
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");

        StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.gray_f7f7));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7f7));

        isThirdLogBind = getIntent().getBooleanExtra("isThirdPartLogin", false);
        if (isThirdLogBind) {
            toolRightTv.setVisibility(View.VISIBLE);
            // Every visible text goes through ViewUtil.getTransText with a key and a matching
            // string resource id.
            toolRightTv.setText(ViewUtil.getTransText("skip_out",this,R.string.skip_out));
            toolRightTv.setOnClickListener(view -> {
                // Sets HideBindEmailDialog to true before opening MainActivity.
                // onBackPressedSupport and onDataSuccess repeat the same three steps, so a change
                // here must be made in all three places.
                SpHelper.putBoolean("HideBindEmailDialog",true);
                ActivityUtils.startActivity(MainActivity.class);
                finish();
            });
        }
        toolbarTitle.setText(ViewUtil.getTransText("bind_email_key", this, R.string.bind_email_key));
        etAccountModifyEmail.setHint(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
        etAccountModifyEmailPsw.setHint(ViewUtil.getTransText("login_psw", this, R.string.login_psw));

        // SizeUtils converts 25 dp to pixels for the shape, which is built in the theme color
        // saved in SpHelper.
        modifyPswSubmit.setBackground(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
    }

    @Override
    public void onBackPressedSupport() {
        // In third-party mode, back does not pop to the previous screen. It goes to MainActivity
        // exactly like the skip action.
        if (isThirdLogBind) {
            SpHelper.putBoolean("HideBindEmailDialog",true);
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Left empty, because nothing in this activity issues a password reset.
     */
    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int requestType) {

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
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Ignores data and type and treats any call as a successful bind: it shows a toast, saves the
     * email, sets the flag, opens MainActivity and finishes.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {
        ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful", this, R.string.bind_succeseful));
        SPUtils.getInstance().put("email",email);
        SpHelper.putBoolean("HideBindEmailDialog",true);
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    @OnClick(R.id.modify_psw_submit)
    public void onViewClicked() {
        // The email is trimmed and stored in the field first, so onDataSuccess later saves this
        // trimmed value.
        email = etAccountModifyEmail.getEditableText().toString().trim();
        String psw = etAccountModifyEmailPsw.getEditableText().toString().trim();
        // Checks run in a fixed order and stop at the first failure with one toast: empty email,
        // bad email format, empty password, then password length.
        if (StringUtils.isTrimEmpty(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
            return;
        }

        if (!DataUtil.isEmail(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
            return;
        }

        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return;
        }

        // Measures the trimmed password and accepts 6 to 16 characters inclusive. For example,
        // "abc12" (5) is rejected, a 16-character password passes, and a 17-character one fails.
        if (psw.length() < 6 || psw.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error) + "(" + ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting) + ")");
            return;
        }

        // The presenter receives MD5(MD5(password + "hx")), never the typed text. For example,
        // "secret1" is hashed as "secret1hx" and the result is hashed again, so any other client
        // must apply the same suffix and double hash for the values to match.
        psw = MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx"));
        mPresenter.modifyemail(email,psw,true);
    }
}
