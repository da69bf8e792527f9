/*
 * Binds AccountModifyEmailStep2Activity's toolbar widgets, an email ClearEdittext and a submit
 * button, and forwards submit taps to the activity's no-argument onViewClicked. It matches the
 * step-one binding, except that it binds the email input rather than the password input. unbind
 * clears every field, then the stored submit view's listener, and refuses a second call.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.ClearEdittext;

public class AccountModifyEmailStep2Activity_ViewBinding implements Unbinder {
  private AccountModifyEmailStep2Activity target;

  /**
   * Stored so the submit listener can be removed in unbind.
   */
  private View modifyPswSubmitView;

  /**
   * The decor view must already hold the layout, or binding throws.
   */
  public AccountModifyEmailStep2Activity_ViewBinding(AccountModifyEmailStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountModifyEmailStep2Activity_ViewBinding(final AccountModifyEmailStep2Activity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccountModifyEmail = Utils.findRequiredViewAsType(source, R.id.et_account_modify_email, "field 'etAccountModifyEmail'", ClearEdittext.class);
    // Fetched once as a View, cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'modifyPswSubmit' and method 'onViewClicked'");
    target.modifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'modifyPswSubmit'", AppCompatButton.class);
    modifyPswSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccountModifyEmailStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.etAccountModifyEmail = null;
    target.modifyPswSubmit = null;

    // The listener is removed after the activity fields are nulled, which works because this
    // stored reference does not depend on target.
    modifyPswSubmitView.setOnClickListener(null);
    modifyPswSubmitView = null;
  }
}
