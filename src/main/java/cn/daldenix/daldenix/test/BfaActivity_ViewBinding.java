/*
 * Binds the title text view and a radio group of a BfaActivity, both as required views, and clears
 * them again on unbind.
 */
package cn.daldenix.daldenix.test;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class BfaActivity_ViewBinding implements Unbinder {
  private BfaActivity target;

  public BfaActivity_ViewBinding(BfaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BfaActivity_ViewBinding(BfaActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    BfaActivity target = this.target;
    // unbind may run once; a repeat call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.group = null;
  }
}
