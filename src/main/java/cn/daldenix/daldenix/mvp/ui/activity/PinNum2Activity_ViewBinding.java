/*
 * Binds PinNum2Activity's toolbar, title, input_tips and SecurityView by id and clears them on
 * unbind. No listeners are attached, so unbind has only fields to null.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.SecurityView;

public class PinNum2Activity_ViewBinding implements Unbinder {
  private PinNum2Activity target;

  public PinNum2Activity_ViewBinding(PinNum2Activity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole window,
    // toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public PinNum2Activity_ViewBinding(PinNum2Activity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.input_tips = Utils.findRequiredViewAsType(source, R.id.input_tips, "field 'input_tips'", AppCompatTextView.class);
    // The view must be a SecurityView or a subclass of it; any other view under that id fails the
    // cast here rather than at first use.
    target.secureView = Utils.findRequiredViewAsType(source, R.id.secureView, "field 'secureView'", SecurityView.class);
  }

  @Override
  public void unbind() {
    PinNum2Activity target = this.target;
    // A repeated unbind throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.input_tips = null;
    target.secureView = null;
  }
}
