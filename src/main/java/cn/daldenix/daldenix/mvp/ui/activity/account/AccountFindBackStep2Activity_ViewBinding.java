/*
 * Looks up the views of AccountFindBackStep2Activity's layout, stores them in the activity's
 * fields, and connects five of them to the activity's single onViewClicked(View) handler: the two
 * gender images, the birthday and height texts and the submit button. The one-argument constructor
 * searches the window's decor view, so it only works once the content view has been set. unbind
 * reverses all of this: it clears the activity's fields, removes the five click listeners and
 * drops the activity reference, so a second call fails.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class AccountFindBackStep2Activity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Nulling it there is what lets a second unbind be detected.
   */
  private AccountFindBackStep2Activity target;

  /**
   * The five views that received click listeners. They are kept so unbind can detach the
   * listeners, which capture the activity.
   */
  private View maleClickView;
  private View femaleClickView;
  private View birthdayClickView;
  private View heightClickView;
  private View submitClickView;

  @UiThread
  public AccountFindBackStep2Activity_ViewBinding(AccountFindBackStep2Activity target) {
    // Delegates with the decor view as the search root, so an id anywhere in the window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountFindBackStep2Activity_ViewBinding(final AccountFindBackStep2Activity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent from the layout or the view is not of
    // the given class. The quoted text only feeds that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // For clickable views the lookup and the cast are separate steps, so the same View object can
    // be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rbt_find_account_male, "field 'rbtFindAccountMale' and method 'onViewClicked'");
    target.rbtFindAccountMale = Utils.castView(view, R.id.rbt_find_account_male, "field 'rbtFindAccountMale'", AppCompatImageView.class);
    maleClickView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before its re-enable post has
    // run, so a quick double tap calls onViewClicked once. The tapped view is passed on, so the
    // shared handler receives it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_find_account_female, "field 'rbtFindAccountFemale' and method 'onViewClicked'");
    target.rbtFindAccountFemale = Utils.castView(view, R.id.rbt_find_account_female, "field 'rbtFindAccountFemale'", AppCompatImageView.class);
    femaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_account_birthday, "field 'tvFindAccountBirthday' and method 'onViewClicked'");
    target.tvFindAccountBirthday = Utils.castView(view, R.id.tv_find_account_birthday, "field 'tvFindAccountBirthday'", AppCompatTextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.etFindAccountLine = Utils.findRequiredView(source, R.id.et_find_account_line, "field 'etFindAccountLine'");
    // The field tvFindAccountHeight is filled from id et_find_account_height. Renaming either side
    // must keep this pairing.
    view = Utils.findRequiredView(source, R.id.et_find_account_height, "field 'tvFindAccountHeight' and method 'onViewClicked'");
    target.tvFindAccountHeight = Utils.castView(view, R.id.et_find_account_height, "field 'tvFindAccountHeight'", AppCompatTextView.class);
    heightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFindAccountBirthday = Utils.findRequiredViewAsType(source, R.id.ll_find_account_birthday, "field 'llFindAccountBirthday'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'modifyPswSubmit' and method 'onViewClicked'");
    target.modifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'modifyPswSubmit'", AppCompatButton.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFindBackStep2Activity target = this.target;
    // The first unbind nulled target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding no longer refers to the activity.
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.rbtFindAccountMale = null;
    target.rbtFindAccountFemale = null;
    target.tvFindAccountBirthday = null;
    target.etFindAccountLine = null;
    target.tvFindAccountHeight = null;
    target.llFindAccountBirthday = null;
    target.modifyPswSubmit = null;

    // Listeners are removed as well as the fields, so these views stop holding anonymous listeners
    // that capture the activity.
    maleClickView.setOnClickListener(null);
    maleClickView = null;
    femaleClickView.setOnClickListener(null);
    femaleClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    heightClickView.setOnClickListener(null);
    heightClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
