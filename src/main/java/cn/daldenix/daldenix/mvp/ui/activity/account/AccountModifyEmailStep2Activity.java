/*
 * Second step of changing the account email. It reads the hashed password that step 1 passed as
 * the "password" extra, checks the entered email, and sends both to modifyemail. The email is kept
 * in a field at click time. When the presenter reports success through onDataSuccess, that email
 * is saved in the default SPUtils store under "email" and the screen closes.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.DataUtil;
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
import cn.daldenix.daldenix.widget.ClearEdittext;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

public class AccountModifyEmailStep2Activity extends SuperActivity<LoginPresenter>
  implements LoginContract.View {

  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.tool_right_tv)
  TextView toolRightTv;
  @BindView(R.id.tool_bar_img)
  ImageView toolBarImg;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.et_account_modify_email)
  ClearEdittext etAccountModifyEmail;
  @BindView(R.id.modify_psw_submit)
  AppCompatButton modifyPswSubmit;
  /**
   * null if the activity was started without the "password" extra; it is passed on unchanged and
   * never rehashed here.
   */
  private String psw;
  /**
   * Written on every click, even when validation then fails, so onDataSuccess saves the email from
   * the latest click.
   */
  private String email;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerLoginComponent.builder()
      .appComponent(appComponent)
      .loginModule(new LoginModule(this))
      .build()
      .inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    // No theme is applied before this layout is returned, as in step 1.
    return R.layout.activity_acc_modify_email;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Log.i(TAG, "initData");
    psw = getIntent().getStringExtra("password");

    StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.gray_f7f7));
    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7f7));
    toolbarTitle.setText(ViewUtil.getTransText("modify_email_key", this, R.string.modify_email_key));
    etAccountModifyEmail.setHint(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
    modifyPswSubmit.setBackground(
      ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
    modifyPswSubmit.setText(ViewUtil.getTransText("confirm",this,R.string.confirm));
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

  @Override
  public void onDataSuccess(@NonNull RegisterOrLoginResponse data, int requestType) {
    ToastUtils.showShort(ViewUtil.getTransText("modify_success",this,R.string.modify_success));
    // The local copy changes only after the presenter reports success, using the email captured at
    // click time.
    SPUtils.getInstance().put("email",email);
    finish();
  }

  @Override
  public void onResetPswSuccess(@NonNull VerifyCodeResponse data, int requestType) {

  }


  @OnClick(R.id.modify_psw_submit)
  public void onViewClicked() {
    // The trim comes before both checks, so surrounding spaces are accepted. The empty check runs
    // first, then the DataUtil.isEmail format check, each with its own toast.
    email = etAccountModifyEmail.getEditableText().toString().trim();
    if (StringUtils.isTrimEmpty(email)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
    } else if (!DataUtil.isEmail(email)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_email_format",this,R.string.warn_email_format));
    } else {
      // The hash from step 1 is reused as is, so the password is not asked for again.
      mPresenter.modifyemail(email, psw,false);
    }
  }

}
