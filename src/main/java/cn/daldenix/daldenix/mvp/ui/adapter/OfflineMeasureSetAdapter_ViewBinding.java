/*
 * Binds a divider line, a user name and an offline-measure switch under a view the caller passes
 * in, and nulls the three fields on unbind.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.kyleduo.switchbutton.SwitchButton;

public class OfflineMeasureSetAdapter_ViewBinding implements Unbinder {
  private OfflineMeasureSetAdapter target;

  public OfflineMeasureSetAdapter_ViewBinding(OfflineMeasureSetAdapter target, View source) {
    this.target = target;

    // The divider is typed as a plain View, so any view class with this id passes the check.
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", View.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.sbUserOfflineMeasure = Utils.findRequiredViewAsType(source, R.id.sb_user_offline_measure, "field 'sbUserOfflineMeasure'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    OfflineMeasureSetAdapter target = this.target;
    // Throws on a second unbind, so each bind needs its own binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.tvUserName = null;
    target.sbUserOfflineMeasure = null;
  }
}
