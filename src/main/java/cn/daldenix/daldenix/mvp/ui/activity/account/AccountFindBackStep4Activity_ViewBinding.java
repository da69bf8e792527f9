/*
 * Connects the activity's annotated fields to views found under a root view, wires the submit
 * button to onViewClicked, and undoes both in unbind. The one-argument constructor uses the
 * window's decor view as root, so the content view must already be set. Every lookup is required:
 * a missing id or a wrong view type throws, naming the field in the message.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.ClearEdittext;

public class AccountFindBackStep4Activity_ViewBinding implements Unbinder {
  private AccountFindBackStep4Activity target;

  /**
   * Held separately because unbind still needs to remove the click listener after the target's
   * fields have been nulled.
   */
  private View modifyPswSubmitView;

  public AccountFindBackStep4Activity_ViewBinding(AccountFindBackStep4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountFindBackStep4Activity_ViewBinding(final AccountFindBackStep4Activity target,
      View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFindAccountEmail = Utils.findRequiredViewAsType(source, R.id.et_find_account_email, "field 'etFindAccountEmail'", ClearEdittext.class);
    target.etFindAccountLine = Utils.findRequiredView(source, R.id.et_find_account_line, "field 'etFindAccountLine'");
    target.etFindAccountNick = Utils.findRequiredViewAsType(source, R.id.et_find_account_nick, "field 'etFindAccountNick'", ClearEdittext.class);
    target.llFindAccountPsw = Utils.findRequiredViewAsType(source, R.id.ll_find_account_psw, "field 'llFindAccountPsw'", LinearLayoutCompat.class);
    View view;
    // One lookup serves both the field and the click handler, so the error description names both.
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'modifyPswSubmit' and method 'onViewClicked'");
    target.modifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'modifyPswSubmit'", AppCompatButton.class);
    modifyPswSubmitView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // limits duplicate reset requests from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pswRegex = Utils.findRequiredViewAsType(source, R.id.tv_find_account_psw_regex, "field 'pswRegex'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AccountFindBackStep4Activity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.etFindAccountEmail = null;
    target.etFindAccountLine = null;
    target.etFindAccountNick = null;
    target.llFindAccountPsw = null;
    target.modifyPswSubmit = null;
    target.pswRegex = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    modifyPswSubmitView.setOnClickListener(null);
    modifyPswSubmitView = null;
  }
}
