/*
 * Finds AccountFindBackStep3Activity's thirteen bound views in its window or in a given root,
 * stores them in the activity's fields, and connects the submit button to the no-argument
 * onViewClicked. Every lookup is required, so the layout must contain both the ruler and the two
 * wheels, whatever the account's unit. unbind clears those fields, detaches the submit listener
 * and drops the activity reference, so calling it twice throws.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.FindPswRulerView;

import com.contrarywind.view.WheelView;

public class AccountFindBackStep3Activity_ViewBinding implements Unbinder {
  private AccountFindBackStep3Activity target;

  /**
   * The only view given a listener. It is kept so unbind can remove that listener.
   */
  private View submitClickView;

  @UiThread
  public AccountFindBackStep3Activity_ViewBinding(AccountFindBackStep3Activity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountFindBackStep3Activity_ViewBinding(final AccountFindBackStep3Activity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class. The quoted text only labels that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleRbtFindAccountWeight = Utils.findRequiredViewAsType(source, R.id.title_rbt_find_account_weight, "field 'titleRbtFindAccountWeight'", AppCompatTextView.class);
    target.rulerRbtFindAccountWeight = Utils.findRequiredViewAsType(source, R.id.ruler_rbt_find_account_weight, "field 'rulerRbtFindAccountWeight'", FindPswRulerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'modifyPswSubmit' and method 'onViewClicked'");
    target.modifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'modifyPswSubmit'", AppCompatButton.class);
    submitClickView = view;
    // The debouncing listener ignores a tap that comes before its re-enable post has run, so a
    // quick double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the activity's handler takes no parameters.
        target.onViewClicked();
      }
    });
    target.tvFindAccountNoWeightTips = Utils.findRequiredViewAsType(source, R.id.tv_find_account_no_weight_tips, "field 'tvFindAccountNoWeightTips'", AppCompatTextView.class);
    target.rootStLb = Utils.findRequiredViewAsType(source, R.id.root_st_lb, "field 'rootStLb'", ConstraintLayout.class);
    // The wheels are looked up whatever the weight unit, so a layout without them fails here with
    // an exception.
    target.wheelLeft = Utils.findRequiredViewAsType(source, R.id.wheel_left, "field 'wheelLeft'", WheelView.class);
    target.wheelRight = Utils.findRequiredViewAsType(source, R.id.wheel_right, "field 'wheelRight'", WheelView.class);
    target.tvStLb = Utils.findRequiredViewAsType(source, R.id.tv_stlb, "field 'tvStLb'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFindBackStep3Activity target = this.target;
    // The first unbind nulled target, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.titleRbtFindAccountWeight = null;
    target.rulerRbtFindAccountWeight = null;
    target.modifyPswSubmit = null;
    target.tvFindAccountNoWeightTips = null;
    target.rootStLb = null;
    target.wheelLeft = null;
    target.wheelRight = null;
    target.tvStLb = null;

    // Detaching the listener stops the button from holding the anonymous listener that captures
    // the activity.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
