/*
 * Binds SamsungHealthActivity's title, the nameSamsung text, the SwitchPlus switch and the tv text
 * by id, and nulls them on unbind. There is no toolbar field here, only its title.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.SwitchPlus;

public class SamsungHealthActivity_ViewBinding implements Unbinder {
  private SamsungHealthActivity target;

  public SamsungHealthActivity_ViewBinding(SamsungHealthActivity target) {
    // Looks views up from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SamsungHealthActivity_ViewBinding(SamsungHealthActivity target, View source) {
    this.target = target;

    // Every id must exist in the layout; the first missing one throws, and the fields after it
    // stay unassigned.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.nameSamsung = Utils.findRequiredViewAsType(source, R.id.tv_name_samsung, "field 'nameSamsung'", AppCompatTextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchPlus.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SamsungHealthActivity target = this.target;
    // A second unbind throws here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.nameSamsung = null;
    target.switchBtn = null;
    target.tv = null;
  }
}
