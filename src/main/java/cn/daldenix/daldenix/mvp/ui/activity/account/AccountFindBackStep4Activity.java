/*
 * Final screen of a four-step account recovery flow. It takes a new password twice, checks it
 * locally, and sends it to the presenter's resetaccount call together with the reset token from
 * the launching intent. initData reads the token and sets the translated hints, the title and the
 * theme. A submit click runs checkParams, which also stores the trimmed password, and then hashes
 * it for the request. When the presenter reports success through onDataSuccess, the saved hash is
 * cleared, an EventBus message is posted, and the earlier recovery screens and this one are
 * finished.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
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
import cn.daldenix.daldenix.mvp.ui.activity.ForgetPswActivity;
import cn.daldenix.daldenix.widget.ClearEdittext;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

public class AccountFindBackStep4Activity extends SuperActivity<LoginPresenter>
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
  @BindView(R.id.et_find_account_email)
  ClearEdittext etFindAccountEmail;
  @BindView(R.id.et_find_account_line)
  View etFindAccountLine;
  @BindView(R.id.et_find_account_nick)
  ClearEdittext etFindAccountNick;
  @BindView(R.id.ll_find_account_psw)
  LinearLayoutCompat llFindAccountPsw;
  @BindView(R.id.modify_psw_submit)
  AppCompatButton modifyPswSubmit;
  @BindView(R.id.tv_find_account_psw_regex)
  AppCompatTextView pswRegex;
  /**
   * password is written only by checkParams and read straight after in onViewClicked; resetToken
   * is read once in initData and stays null if the launching intent lacked the extra.
   */
  private String password, resetToken;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // Injects mPresenter with this activity as the contract view; this must happen before any
    // submit click, which dereferences mPresenter.
    DaggerLoginComponent.builder()
      .appComponent(appComponent)
      .loginModule(new LoginModule(this))
      .build()
      .inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    // The theme is set before the layout id is returned, so it is already in place when the base
    // class inflates the layout.
    setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
    return R.layout.activity_acc_find_back_step4;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Log.i(TAG, "initData");
    StatuBarUtil.setStatuBarColor(this, ContextCompat.getColor(this, R.color.gray_f7f7));
    String findAccountKey = ViewUtil.getTransText("key_find_back_account", this, R.string.key_find_back_account);

    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7f7));
    // The translated recovery title gets a second line marking this as step 4 of 4.
    toolbarTitle.setText(findAccountKey + "\n(4/4)");
    // getStringExtra returns null when the extra is missing, and that null would be sent as the
    // token on submit.
    resetToken = getIntent().getStringExtra("resetToken");
    etFindAccountEmail.setHint(ViewUtil.getTransText("new_password", this, R.string.new_password));
    etFindAccountNick.setHint(ViewUtil.getTransText("psw_confirm", this, R.string.psw_confirm));
    // The submit button gets a shape filled with the saved theme colour, with a 25 dp corner
    // radius converted to pixels.
    modifyPswSubmit.setBackground(
      ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
    pswRegex.setText(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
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
    // Overwrites the saved hashed password with an empty string, because it was derived from the
    // password that has just been replaced.
    SpHelper.putMd5Psw("");
    // Broadcasts code 990 with value -1 to EventBus subscribers before the recovery screens close.
    EventBus.getDefault().post(new MessageEvent(990, -1L));
    ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
    // Finishes the earlier recovery steps and the forgot-password screen by class, then this one,
    // so Back does not lead into the completed flow.
    ActivityUtils.finishActivity(AccountFindBackStep1Activity.class);
    ActivityUtils.finishActivity(AccountFindBackStep2Activity.class);
    ActivityUtils.finishActivity(AccountFindBackStep3Activity.class);
    ActivityUtils.finishActivity(ForgetPswActivity.class);
    finish();
  }

  @Override
  public void onResetPswSuccess(@NonNull VerifyCodeResponse data, int requestType) {

  }

  @OnClick(R.id.modify_psw_submit)
  public void onViewClicked() {
    if (checkParams()) {
      // Request type 4 carries the reset token, and the password is sent only as MD5 of the hex
      // MD5 of the trimmed input plus a fixed suffix. This is the same derivation the email-change
      // screen uses.
      mPresenter.resetaccount(4, "", null, 0, resetToken,
        MD5Util.getMD5String(MD5Util.getMD5String(password + "hx")));

    }
  }

  /**
   * Checks run in a fixed order: empty password, empty confirmation, length of 6 to 16 on both,
   * then equality. The first failure shows its toast and returns false. For example, "abc12" twice
   * fails on length, while "abcdef" with "abcdeg" passes length and fails the match.
   */
  private boolean checkParams() {
    // The trim happens before the length check, so " abcdef " counts as six characters. Storing
    // the result in the field is a side effect that onViewClicked relies on.
    password = etFindAccountEmail.getEditableText().toString().trim();
    String password2 = etFindAccountNick.getEditableText().toString().trim();
    if (StringUtils.isTrimEmpty(password)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
      return false;
    } else if (StringUtils.isTrimEmpty(password2)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input_again", this, R.string.warn_psw_input_again));
      return false;
    } else if (password.length() < 6 || password.length() > 16
      || password2.length() < 6 || password2.length() > 16) {
      ToastUtils.showShort(ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error) + "(" +
        ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting) + ")");
      return false;
    } else if (!password.equals(password2)) {
      ToastUtils.showShort(ViewUtil.getTransText("warn_twice_psw_not_match", this, R.string.warn_twice_psw_not_match));
      return false;
    } else {
      return true;
    }
  }

}
