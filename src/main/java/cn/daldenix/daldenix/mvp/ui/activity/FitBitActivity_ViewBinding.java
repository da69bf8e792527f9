/*
 * Binds FitBitActivity's SwitchPlus switch, its title and four text views, and makes tv3 the only
 * clickable one, forwarding its clicks with the view to onViewClicked. unbind clears the six
 * fields and removes that listener.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.SwitchPlus;

public class FitBitActivity_ViewBinding implements Unbinder {
  private FitBitActivity target;

  /**
   * Kept here because unbind nulls the activity's tv3 field before the listener is detached.
   */
  private View tv3View;

  /**
   * Relies on the content view being set, since it starts from the window's decor view.
   */
  public FitBitActivity_ViewBinding(FitBitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitBitActivity_ViewBinding(final FitBitActivity target, View source) {
    this.target = target;

    View view;
    // SwitchPlus is checked by class; a layout using another switch type makes the lookup throw.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchPlus.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", AppCompatTextView.class);
    tv3View = view;
    // Debounced, so a rapid second tap on tv3 is dropped until the main thread runs the posted
    // re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fitbitName = Utils.findRequiredViewAsType(source, R.id.tv_name_fitbit, "field 'fitbitName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FitBitActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBtn = null;
    target.toolbarTitle = null;
    target.tv = null;
    target.tv2 = null;
    target.tv3 = null;
    target.fitbitName = null;

    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
