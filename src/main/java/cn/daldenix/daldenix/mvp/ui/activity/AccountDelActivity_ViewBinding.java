/*
 * Looks up each of AccountDelActivity's views by id in a root view and stores it in the matching
 * field of the activity, throwing if any view is missing or of the wrong type. Back and the delete
 * button both call onViewClicked with the clicked view, so the handler receives which one was
 * tapped. The constructor does the binding, and unbind undoes it once by nulling the activity's
 * fields and detaching the two listeners held here.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

/**
 * Binds the toolbar, the warning text, the password field and the delete button; Back and the
 * button go to onViewClicked.
 */
public class AccountDelActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AccountDelActivity target;

  /**
   * Kept apart from target.back so its listener can still be removed after unbind has nulled the
   * activity's field.
   */
  private View viewBack;

  private View viewBtnAccountDel;

  /**
   * Uses the window's decor view as the root, so it must run after the activity has set its
   * content view, or the first lookup fails.
   */
  public AccountDelActivity_ViewBinding(AccountDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings only name the field or method in the exception thrown when an id is
   * absent from source or the view has another type.
   */
  public AccountDelActivity_ViewBinding(final AccountDelActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, across every such listener, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvAccountDelTips = Utils.findRequiredViewAsType(source, R.id.tv_account_del_tips, "field 'tvAccountDelTips'", AppCompatTextView.class);
    target.edtAccountDelPsw = Utils.findRequiredViewAsType(source, R.id.edt_account_del_psw, "field 'edtAccountDelPsw'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_account_del, "field 'btnAccountDel' and method 'onViewClicked'");
    target.btnAccountDel = Utils.castView(view, R.id.btn_account_del, "field 'btnAccountDel'", AppCompatButton.class);
    viewBtnAccountDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDelActivity target = this.target;
    // Clearing this.target before anything else makes a repeat call stop here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.toolbarTitle = null;
    target.tvAccountDelTips = null;
    target.edtAccountDelPsw = null;
    target.btnAccountDel = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the activity
    // reachable through those views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnAccountDel.setOnClickListener(null);
    viewBtnAccountDel = null;
  }
}
