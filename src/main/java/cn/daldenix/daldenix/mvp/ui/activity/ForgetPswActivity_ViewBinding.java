/*
 * Binds ForgetPswActivity's annotated fields to views found under a source view. Clicks on the
 * code button, the submit button and the "can't get code" text all go to onViewClicked. unbind
 * reverses this: it nulls the fields, removes the listeners and works only once per binding.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.EmailAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View getVerificationCodeView;

  private View modifyPswSubmitView;

  private View cantGetCodeView;

  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // With no source given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEdtForgetPswEmail = Utils.findRequiredViewAsType(source, R.id.edt_forget_psw_email, "field 'mEdtForgetPswEmail'", EmailAutoCompleteTextView.class);
    target.mEdtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'mEdtVerificationCode'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'onViewClicked'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", AppCompatButton.class);
    getVerificationCodeView = view;
    // DebouncingOnClickListener drops a second click that follows too quickly, so one double tap
    // sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'mToolRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'mModifyPswSubmit' and method 'onViewClicked'");
    target.mModifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'mModifyPswSubmit'", AppCompatButton.class);
    modifyPswSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.input1 = Utils.findRequiredViewAsType(source, R.id.input_edt_forget_psw_email, "field 'input1'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cant_get_code, "field 'getVerCode' and method 'onViewClicked'");
    target.getVerCode = Utils.castView(view, R.id.tv_cant_get_code, "field 'getVerCode'", AppCompatTextView.class);
    cantGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeLimitTips = Utils.findRequiredViewAsType(source, R.id.tv_time_limit_tips, "field 'timeLimitTips'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mEdtForgetPswEmail = null;
    target.mEdtVerificationCode = null;
    target.mTvGetVerificationCode = null;
    target.mToolRightTv = null;
    target.mModifyPswSubmit = null;
    target.input1 = null;
    target.getVerCode = null;
    target.timeLimitTips = null;

    // The listeners are removed so these views no longer hold a reference to the activity.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    modifyPswSubmitView.setOnClickListener(null);
    modifyPswSubmitView = null;
    cantGetCodeView.setOnClickListener(null);
    cantGetCodeView = null;
  }
}
