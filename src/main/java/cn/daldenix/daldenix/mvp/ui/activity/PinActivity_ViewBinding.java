/*
 * Binds PinActivity's toolbar, title, the two AppCompatTextViews pin_tips and pin_turn, and the
 * SwitchPlus switch by id, and nulls them on unbind. No listener is attached here.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.SwitchPlus;

public class PinActivity_ViewBinding implements Unbinder {
  private PinActivity target;

  public PinActivity_ViewBinding(PinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinActivity_ViewBinding(PinActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its quoted description, if the
    // id is missing or the view is not of the given class; a plain Switch under switch_btn, for
    // example, fails the SwitchPlus cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.pin_tips = Utils.findRequiredViewAsType(source, R.id.pin_tips, "field 'pin_tips'", AppCompatTextView.class);
    target.pin_turn = Utils.findRequiredViewAsType(source, R.id.pin_turn, "field 'pin_turn'", AppCompatTextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchPlus.class);
  }

  @Override
  public void unbind() {
    PinActivity target = this.target;
    // Once unbound, the activity's five fields are null, so code that touches them after this
    // needs its own null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.pin_tips = null;
    target.pin_turn = null;
    target.switchBtn = null;
  }
}
