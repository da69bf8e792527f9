/*
 * Fills the adapter's five view fields from a row view by id, and each lookup requires the view to
 * be present. unbind nulls the fields and clears target, so a second unbind throws
 * IllegalStateException.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RulerCustomSetAdapter_ViewBinding implements Unbinder {
  private RulerCustomSetAdapter target;

  public RulerCustomSetAdapter_ViewBinding(RulerCustomSetAdapter target, View source) {
    this.target = target;

    target.ivRulerSetMore = Utils.findRequiredViewAsType(source, R.id.iv_ruler_set_more, "field 'ivRulerSetMore'", ImageView.class);
    target.tvRulerSetTitle = Utils.findRequiredViewAsType(source, R.id.tv_ruler_set_title, "field 'tvRulerSetTitle'", TextView.class);
    target.ivRulerSetOption = Utils.findRequiredViewAsType(source, R.id.iv_ruler_set_option, "field 'ivRulerSetOption'", ImageView.class);
    target.rlRulerSet = Utils.findRequiredViewAsType(source, R.id.rl_ruler_set, "field 'rlRulerSet'", RelativeLayout.class);
    // vLine is looked up as a plain View, so no type is checked for it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    RulerCustomSetAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRulerSetMore = null;
    target.tvRulerSetTitle = null;
    target.ivRulerSetOption = null;
    target.rlRulerSet = null;
    target.vLine = null;
  }
}
