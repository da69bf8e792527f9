/*
 * Binds AccountFindBackStep1Activity's toolbar widgets and an EmailAutoCompleteTextView with its
 * underline view and enclosing ConstraintLayout. It also binds a ClearEdittext and a submit
 * button, then sends submit taps to the activity's no-argument onViewClicked. Every widget is
 * required: a missing id or a wrong class raises IllegalStateException during binding. unbind
 * nulls each bound field and removes the single listener; calling it twice throws.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.ClearEdittext;
import cn.daldenix.daldenix.widget.EmailAutoCompleteTextView;

public class AccountFindBackStep1Activity_ViewBinding implements Unbinder {
  private AccountFindBackStep1Activity target;

  /**
   * Kept so unbind can detach the submit listener without going through the activity field.
   */
  private View modifyPswSubmitView;

  /**
   * The content view must be set beforehand, because lookups start from the decor view.
   */
  public AccountFindBackStep1Activity_ViewBinding(AccountFindBackStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountFindBackStep1Activity_ViewBinding(final AccountFindBackStep1Activity target, View source) {
    this.target = target;

    View view;
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.etFindAccountEmail = Utils.findRequiredViewAsType(source, R.id.et_find_account_email, "field 'etFindAccountEmail'", EmailAutoCompleteTextView.class);
    // Bound as a plain View, so any widget class at that id passes the type check.
    target.etFindAccountLine = Utils.findRequiredViewAsType(source, R.id.et_find_account_line, "field 'etFindAccountLine'", View.class);
    target.rootFindAccountEmail = Utils.findRequiredViewAsType(source, R.id.root_find_account_email, "field 'rootFindAccountEmail'", ConstraintLayout.class);
    target.etFindAccountNick = Utils.findRequiredViewAsType(source, R.id.et_find_account_nick, "field 'etFindAccountNick'", ClearEdittext.class);
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'modifyPswSubmit' and method 'onViewClicked'");
    target.modifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'modifyPswSubmit'", AppCompatButton.class);
    modifyPswSubmitView = view;
    // Debounced, so a quick double tap on submit is delivered once; the back icon gets no listener
    // in this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFindBackStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.back = null;
    target.etFindAccountEmail = null;
    target.etFindAccountLine = null;
    target.rootFindAccountEmail = null;
    target.etFindAccountNick = null;
    target.modifyPswSubmit = null;

    // Removing the listener breaks the reference chain from the view to the activity.
    modifyPswSubmitView.setOnClickListener(null);
    modifyPswSubmitView = null;
  }
}
