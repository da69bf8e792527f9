/*
 * Binds PinNum1Activity's toolbar, the tip and warning texts, the SecurityView input and the
 * forget text, and routes taps on forget to the activity's onViewClicked(). The forget view is
 * also held in forgetView, the one reference unbind needs to detach that listener. Unbind clears
 * the activity's six fields first and the listener after them.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.SecurityView;

public class PinNum1Activity_ViewBinding implements Unbinder {
  private PinNum1Activity target;

  private View forgetView;

  public PinNum1Activity_ViewBinding(PinNum1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinNum1Activity_ViewBinding(final PinNum1Activity target, View source) {
    this.target = target;

    // A shared holder for the one view that needs both a field and a click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.input_tips = Utils.findRequiredViewAsType(source, R.id.input_tips, "field 'input_tips'", AppCompatTextView.class);
    target.secureView = Utils.findRequiredViewAsType(source, R.id.secureView, "field 'secureView'", SecurityView.class);
    target.warn_tips = Utils.findRequiredViewAsType(source, R.id.warn_tips, "field 'warn_tips'", AppCompatTextView.class);
    // The description names both the field and the method, so a missing forget id reports both in
    // the exception.
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", AppCompatTextView.class);
    forgetView = view;
    // Taps that come closer together than the debounce allows reach onViewClicked() only once, and
    // the view argument is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PinNum1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.input_tips = null;
    target.secureView = null;
    target.warn_tips = null;
    target.forget = null;

    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
