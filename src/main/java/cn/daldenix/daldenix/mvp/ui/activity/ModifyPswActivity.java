/*
 * Runs the change-password screen: it reads the old, new and confirmation passwords, checks them,
 * and sends both passwords hashed to LoginPresenter.resetPsw. Dagger supplies the presenter
 * through setupActivityComponent, and initData themes the submit button and sets translated
 * labels. A tap on the submit button runs checkParams, which stores the trimmed passwords in
 * fields that onViewClicked then hashes. When the reset succeeds, the stored MD5 password is
 * overwritten, a success toast shows, and the screen closes.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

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

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

public class ModifyPswActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.edt_old_psw)
    AppCompatEditText edtOldPsw;
    @BindView(R.id.edt_psw)
    AppCompatEditText edtPsw;
    @BindView(R.id.edt_psw_confirm)
    AppCompatEditText edtPswConfirm;
    @BindView(R.id.input_psw)
    TextInputLayout inputPsw;
    @BindView(R.id.input_psw_confirm)
    TextInputLayout inputPswConfirm;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton modifyPswSubmit;
    /**
     * Filled by checkParams and read straight after by onViewClicked. They hold the trimmed text
     * from the last check, even when that check failed.
     */
    private String psw;
    private String oldPsw;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the login component with this activity passed into LoginModule as its view, then
        // injects it. This is how mPresenter gets the value that onViewClicked tests for null.
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The theme comes from the stored theme colour and is set before the layout id is handed
        // back for inflation.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_modity_psw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        Log.i(TAG, "initData");
        int themeColor = SpHelper.getThemeColor();
        Drawable shape = ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25));
        // The submit button gets a shape in the saved theme colour with a 25dp radius, converted
        // to pixels for the current screen density.
        modifyPswSubmit.setBackgroundDrawable(shape);

        toolbarTitle.setText(ViewUtil.getTransText("change_password", this, R.string.change_password));
        // Blocking spaces here works with the trim in checkParams, so spaces cannot end up inside
        // or around a password.
        ViewUtil.setEditTextInhibitInputSpace(edtPsw);
        ViewUtil.setEditTextInhibitInputSpace(edtPswConfirm);
        ViewUtil.setEditTextInhibitInputSpace(edtOldPsw);
        edtOldPsw.setHint(ViewUtil.getTransText("old_password", this, R.string.old_password));
        edtPsw.setHint(ViewUtil.getTransText("new_password", this, R.string.new_password));
        edtPswConfirm.setHint(ViewUtil.getTransText("psw_confirm", this, R.string.psw_confirm));
        modifyPswSubmit.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int requestType) {
        // The saved MD5 password is replaced with an empty string after the server accepts the
        // change, so the old hash is no longer kept locally.
        SpHelper.putMd5Psw("");
        ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
        finish();
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @OnClick(R.id.modify_psw_submit)
    public void onViewClicked() {
        // checkParams runs first because && evaluates left to right, so its toasts show even when
        // mPresenter is null. Each password gets "hx" appended and is hashed twice, for example
        // "abc123" becomes MD5(MD5("abc123hx")). The new hash goes in the second argument and the
        // old hash in the fourth.
        if (checkParams() && mPresenter != null) {
            mPresenter.resetPsw("",
                    MD5Util.getMD5String(MD5Util.getMD5String(
                            psw + "hx")), 1
                    , MD5Util.getMD5String(MD5Util.getMD5String(
                            oldPsw + "hx"))
            );
        }
    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast. For example, an old
     * password "12345" has length 5, so it fails the 6–16 rule and the new password is never
     * checked. All three texts are trimmed, so "  abc123 " is counted as length 6.
     */
    private boolean checkParams() {
        psw = edtPsw.getEditableText().toString().trim();
        oldPsw = edtOldPsw.getEditableText().toString().trim();
        String pswConfirm = edtPswConfirm.getEditableText().toString().trim();

        if (StringUtils.isTrimEmpty(oldPsw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return false;
        }
        if (oldPsw.length() < 6 || oldPsw.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error));
            return false;
        }
        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return false;
        }
        if (psw.length() < 6 || psw.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error));
            return false;
        }
        if (StringUtils.isTrimEmpty(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input_again", this, R.string.warn_psw_input_again));
            return false;
        }
        // The confirmation gets no length check of its own, because it must equal psw, which has
        // already passed the 6–16 rule.
        if (!psw.equals(pswConfirm)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
            return false;
        }
        return true;
    }

}
