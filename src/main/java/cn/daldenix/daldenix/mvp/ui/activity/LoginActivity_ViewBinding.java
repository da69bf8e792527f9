/*
 * Binds LoginActivity's view fields to the views in its inflated hierarchy and sends clicks from
 * eleven views, among them each third-party login icon, to the activity's single
 * onViewClicked(View) handler, which tells them apart by the view it receives. The constructor
 * does all lookups and listener setup at once; unbind later nulls the activity's fields and
 * detaches those listeners. Each clickable view is also kept in a field of this binding, because
 * some of them, such as the Instagram and Twitter icons, have no field on the activity, and unbind
 * needs a reference to every one of them.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.EmailAutoCompleteTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each View field below holds one view that got a click listener, so unbind can remove that
   * listener even when the activity keeps no field for the view.
   */
  private View toolRightView;

  private View registerNextView;

  private View forgetView;

  private View wechatView;

  private View qqView;

  private View weiboView;

  private View facebookView;

  private View ckbView;

  private View instagramView;

  private View twitterView;

  private View rememberPswView;

  /**
   * Starts the search from the activity's decor view, so the whole window is searched and the
   * activity's layout must already be in place when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string only
    // feeds that error message, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.tool_right_tv, "field 'mToolRightTv' and method 'onViewClicked'");
    // castView checks the found view against the expected class and fails with a similar message
    // when the layout holds a different type under this id.
    target.mToolRightTv = Utils.castView(view, R.id.tool_right_tv, "field 'mToolRightTv'", TextView.class);
    toolRightView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a quick double
    // tap reaches onViewClicked once; every handler here passes the clicked view so the activity
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need a
    // field but no listener.
    target.mEdtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edt_register_email, "field 'mEdtRegisterEmail'", EmailAutoCompleteTextView.class);
    target.mEdtRegisterPsw = Utils.findRequiredViewAsType(source, R.id.edt_register_psw, "field 'mEdtRegisterPsw'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'mBtnRegisterNext' and method 'onViewClicked'");
    target.mBtnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'mBtnRegisterNext'", AppCompatButton.class);
    registerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_by_email, "field 'mTvTitle'", AppCompatTextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.cbkRemember = Utils.findRequiredViewAsType(source, R.id.ckb_remember_psw, "field 'cbkRemember'", AppCompatCheckBox.class);
    target.tvCkb = Utils.findRequiredViewAsType(source, R.id.tv_ckb, "field 'tvCkb'", TextView.class);
    target.registrTitle = Utils.findRequiredViewAsType(source, R.id.tips_register_by_email, "field 'registrTitle'", AppCompatTextView.class);
    target.psdTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_psw, "field 'psdTitle'", AppCompatTextView.class);
    target.psdRsgText = Utils.findRequiredViewAsType(source, R.id.tips_register_psw, "field 'psdRsgText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_account, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_login_account, "field 'tvForget'", AppCompatTextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLogin3Part = Utils.findRequiredViewAsType(source, R.id.tips_login_third_party, "field 'tvLogin3Part'", AppCompatTextView.class);
    // These two dividers are stored as plain View, so no cast is done and any view type with these
    // ids is accepted.
    target.emailLine = Utils.findRequiredView(source, R.id.line_login_email, "field 'emailLine'");
    target.colorLine = Utils.findRequiredView(source, R.id.color_line_login_email, "field 'colorLine'");
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onViewClicked'");
    target.loginWechat = Utils.castView(view, R.id.login_wechat, "field 'loginWechat'", AppCompatImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", AppCompatImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "field 'loginWeibo' and method 'onViewClicked'");
    target.loginWeibo = Utils.castView(view, R.id.login_weibo, "field 'loginWeibo'", AppCompatImageView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook, "field 'loginFacebook' and method 'onViewClicked'");
    target.loginFacebook = Utils.castView(view, R.id.login_facebook, "field 'loginFacebook'", AppCompatImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ckb, "field 'ivCkb' and method 'onViewClicked'");
    target.ivCkb = Utils.castView(view, R.id.iv_ckb, "field 'ivCkb'", AppCompatImageView.class);
    ckbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckbPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.ckb_privacy_agreement, "field 'ckbPrivacyAgreement'", TextView.class);
    // Instagram, Twitter and the remember-password row only get a listener and no activity field,
    // so the binding's own fields are the only references this class keeps to them.
    view = Utils.findRequiredView(source, R.id.login_instagram, "method 'onViewClicked'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_twitter, "method 'onViewClicked'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ckb_remember_psw, "method 'onViewClicked'");
    rememberPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once; a second call throws. It clears the activity's fields first, then
   * detaches every listener this binding set and drops its own view references.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target at once means any later call fails at the check above, even if the rest of
    // this cleanup were to throw partway.
    this.target = null;

    target.mToolRightTv = null;
    target.mEdtRegisterEmail = null;
    target.mEdtRegisterPsw = null;
    target.mBtnRegisterNext = null;
    target.mTvTitle = null;
    target.toolbarTitle = null;
    target.cbkRemember = null;
    target.tvCkb = null;
    target.registrTitle = null;
    target.psdTitle = null;
    target.psdRsgText = null;
    target.tvForget = null;
    target.tvLogin3Part = null;
    target.emailLine = null;
    target.colorLine = null;
    target.loginWechat = null;
    target.loginQq = null;
    target.loginWeibo = null;
    target.loginFacebook = null;
    target.ivCkb = null;
    target.ckbPrivacyAgreement = null;

    // Removing the listener releases the anonymous listener object, which holds the activity
    // through the captured target parameter.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    ckbView.setOnClickListener(null);
    ckbView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    rememberPswView.setOnClickListener(null);
    rememberPswView = null;
  }
}
