/*
 * Binds the login and register text views of an RSLaunchActivity and sends clicks on either to its
 * single onViewClicked handler, which receives the clicked view. The constructor does the lookups
 * and attaches the listeners; unbind clears both fields, detaches both listeners and throws if
 * called again.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RSLaunchActivity_ViewBinding implements Unbinder {
  private RSLaunchActivity target;

  private View tvLoginView;

  private View tvRegisterView;

  public RSLaunchActivity_ViewBinding(RSLaunchActivity target) {
    // The decor view is the lookup root, so this constructor needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public RSLaunchActivity_ViewBinding(final RSLaunchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RSLaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvRegister = null;

    // Detaching the listeners drops the references they hold to the activity through the captured
    // target.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
