/*
 * Binds the title text of a TestNewUiAc and attaches a click handler to the setting_bfa_change
 * view that forwards to the activity's onViewClicked. The clicked view gets no field in the
 * activity; only this binding keeps it, so that unbind can detach its listener.
 */
package cn.daldenix.daldenix.test;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class TestNewUiAc_ViewBinding implements Unbinder {
  private TestNewUiAc target;

  private View settingBfaChangeView;

  public TestNewUiAc_ViewBinding(TestNewUiAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestNewUiAc_ViewBinding(final TestNewUiAc target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The message names only the method, since this view is looked up solely to receive clicks.
    view = Utils.findRequiredView(source, R.id.setting_bfa_change, "method 'onViewClicked'");
    settingBfaChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestNewUiAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    settingBfaChangeView.setOnClickListener(null);
    settingBfaChangeView = null;
  }
}
