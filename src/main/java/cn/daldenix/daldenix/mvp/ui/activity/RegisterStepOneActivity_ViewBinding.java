/*
 * Binds the views of the first registration screen to fields of a RegisterStepOneActivity and
 * wires its click handling, using ButterKnife's Unbinder contract. The constructor looks up each
 * view by resource id under a root view, casts it to the field's type and assigns it to the
 * activity. Four of those views also get a debounced click listener that forwards to the
 * activity's single onViewClicked method. unbind must run at most once, after binding; it clears
 * the activity's fields and detaches the listeners.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.EmailAutoCompleteTextView;

public class RegisterStepOneActivity_ViewBinding implements Unbinder {
  private RegisterStepOneActivity target;

  /**
   * These four views are kept only so that unbind can remove the click listeners set on them.
   */
  private View toolRightView;
  private View registerNextView;
  private View hasAcToLoginView;
  private View ivCkbView;

  public RegisterStepOneActivity_ViewBinding(RegisterStepOneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStepOneActivity_ViewBinding(final RegisterStepOneActivity target, View source) {
    this.target = target;

    // The quoted description is what names the missing or mistyped field in the failure raised by
    // ButterKnife's Utils when the id is absent or the view's class does not match.
    View view = Utils.findRequiredView(source, R.id.tool_right_tv,
        "field 'mToolRightTv' and method 'onViewClicked'");
    target.mToolRightTv = Utils.castView(view, R.id.tool_right_tv, "field 'mToolRightTv'",
        TextView.class);
    this.toolRightView = view;
    // The debouncing listener drops a further click that arrives before the first one has been
    // handled, which guards against double taps starting the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The toolbar action, the next button, the login link and the checkbox image all call this
        // same method with the clicked view, so onViewClicked must tell them apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.mEdtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edt_register_email,
        "field 'mEdtRegisterEmail'", EmailAutoCompleteTextView.class);
    target.mEdtRegisterPsw = Utils.findRequiredViewAsType(source, R.id.edt_register_psw,
        "field 'mEdtRegisterPsw'", AppCompatEditText.class);
    target.mEdtRegisterPswAgain = Utils.findRequiredViewAsType(source, R.id.edt_register_psw_again,
        "field 'mEdtRegisterPswAgain'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next,
        "field 'mBtnRegisterNext' and method 'onViewClicked'");
    target.mBtnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'mBtnRegisterNext'", AppCompatButton.class);
    this.registerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_account, "field 'hasAcToLogin' and method 'onViewClicked'");
    target.hasAcToLogin = Utils.castView(view, R.id.tv_login_account, "field 'hasAcToLogin'", AppCompatTextView.class);
    this.hasAcToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.EmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_by_email, "field 'EmailTitle'", AppCompatTextView.class);
    target.EmailTips = Utils.findRequiredViewAsType(source, R.id.tips_register_by_email, "field 'EmailTips'", AppCompatTextView.class);
    target.pswTv = Utils.findRequiredViewAsType(source, R.id.tv_register_psw, "field 'pswTv'", AppCompatTextView.class);
    target.pswReg = Utils.findRequiredViewAsType(source, R.id.tips_register_psw, "field 'pswReg'", AppCompatTextView.class);
    target.pswAgain = Utils.findRequiredViewAsType(source, R.id.tv_register_psw_again, "field 'pswAgain'", AppCompatTextView.class);
    target.pswAgainReg = Utils.findRequiredViewAsType(source, R.id.tips_register_psw_again, "field 'pswAgainReg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ckb, "field 'ivCkb' and method 'onViewClicked'");
    target.ivCkb = Utils.castView(view, R.id.iv_ckb, "field 'ivCkb'", AppCompatImageView.class);
    this.ivCkbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ckbPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.ckb_privacy_agreement, "field 'ckbPrivacyAgreement'", AppCompatTextView.class);
    // These two are bound as plain View with no cast, so any view class in the layout is accepted
    // for these ids.
    target.emailLine = Utils.findRequiredView(source, R.id.line_register_email, "field 'emailLine'");
    target.colorLine = Utils.findRequiredView(source, R.id.color_line_register_email, "field 'colorLine'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call finds null and throws instead of running again.
    RegisterStepOneActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolRightTv = null;
    target.mEdtRegisterEmail = null;
    target.mEdtRegisterPsw = null;
    target.mEdtRegisterPswAgain = null;
    target.mBtnRegisterNext = null;
    target.toolbarTitle = null;
    target.hasAcToLogin = null;
    target.EmailTitle = null;
    target.EmailTips = null;
    target.pswTv = null;
    target.pswReg = null;
    target.pswAgain = null;
    target.pswAgainReg = null;
    target.ivCkb = null;
    target.ckbPrivacyAgreement = null;
    target.emailLine = null;
    target.colorLine = null;

    // Each anonymous listener holds the activity as the captured target, so removing it stops
    // these views from keeping the activity reachable after unbinding.
    toolRightView.setOnClickListener(null);
    toolRightView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;
    hasAcToLoginView.setOnClickListener(null);
    hasAcToLoginView = null;
    ivCkbView.setOnClickListener(null);
    ivCkbView = null;
  }
}
