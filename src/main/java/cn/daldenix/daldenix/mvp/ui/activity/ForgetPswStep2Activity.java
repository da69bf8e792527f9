/*
 * Second step of the password reset. It takes the verify token passed as the "verToken" extra,
 * collects a new password twice, checks it and sends a hashed form to the injected LoginPresenter
 * together with the token. On success, onResetPswSuccess shows a toast, closes the first-step
 * ForgetPswActivity and finishes itself, so back navigation skips both screens.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

/**
 * @Description:修改密码第二步
 */
public class ForgetPswStep2Activity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.edt_psw)
    AppCompatEditText edtPsw;

    @BindView(R.id.edt_psw_confirm)
    AppCompatEditText edtPswConfirm;

    @BindView(R.id.modify_psw_submit)
    AppCompatButton modifyPswSubmit;

    @BindView(R.id.input_psw)
    TextInputLayout inputPsw;

    @BindView(R.id.input_psw_confirm)
    TextInputLayout inputPswConfirm;
    /**
     * Read in initView from saved theme settings and used for the submit button's background
     * shape.
     */
    private int themeColor;
    /**
     * Trimmed entries written by checkParams. Only psw is hashed and sent on submit.
     */
    private String psw;
    private String pswConfirm;
    /**
     * Starts empty, but initData replaces it with the intent extra, which is null when the extra
     * is absent.
     */
    private String verifyToken="";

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
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_forget_psw_step2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        Log.i(TAG, "initData");
        // ForgetPswActivity.onResetPswSuccess puts the token under this same "verToken" key.
        verifyToken = getIntent().getStringExtra("verToken");
        toolbarTitle.setText(ViewUtil.getTransText("title_forget_psw", this, R.string.title_forget_psw));
        if(SpHelper.getLanguage().contains("ko")){
            toolbarTitle.setTextSize(16);
        }
        modifyPswSubmit.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        edtPsw.setHint(ViewUtil.getTransText("new_password", this, R.string.new_password));
        edtPswConfirm.setHint(ViewUtil.getTransText("psw_confirm", this, R.string.psw_confirm));
        modifyPswSubmit.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
        // Both password fields get the same ViewUtil input handling.
        ViewUtil.setEditTextInhibitInputSpace(edtPsw);
        ViewUtil.setEditTextInhibitInputSpace(edtPswConfirm);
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

    /**
     * Not used here, because the reset result arrives through onResetPswSuccess.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse response,int requestType) {

    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse response,int type) {
        ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
        // ActivityUtils.finishActivity closes the first step, which is still in the back stack,
        // before this screen finishes.
        ActivityUtils.finishActivity(ForgetPswActivity.class);
        finish();

    }

    @OnClick(R.id.modify_psw_submit)
    public void onViewClicked() {
        if (checkParams()) {
            // The request goes out only if the input passes and a presenter was injected.
            // Otherwise the click does nothing beyond any toast.
            if (null != mPresenter) {
                // The password gets a fixed suffix and is MD5-hashed twice, and only that digest
                // is sent along with the token.
                mPresenter.resetPsw(verifyToken,MD5Util.getMD5String(MD5Util.getMD5String(psw+"hx")), 0, "");

            }
        }
    }

    /**
     * Checks run in order, with one toast for the first failure: password present, length,
     * confirmation present, then both equal. Values are trimmed first, so leading and trailing
     * spaces never count.
     */
    private boolean checkParams() {
        psw = edtPsw.getEditableText().toString().trim();
        pswConfirm =  edtPswConfirm.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return false;
        }
        // Bounds are inclusive: 6 to 16 characters pass. A 5- or 17-character entry gets the
        // format message with the setting tip in parentheses.
        if(psw.length()<6||psw.length()>16) {
            ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error)+"("+ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting)+")");
            return false;
        }
        if (StringUtils.isTrimEmpty(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input_again", this, R.string.warn_psw_input_again));
            return false;
        }
        // Equality is checked on the trimmed text, so "secret1 " and "secret1" match.
        if (!psw.equals(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
            return false;
        }
        return true;
    }
}
