/*
 * Looks up the chart screen's toolbar image, title and content frame under the activity's decor
 * view, and clears those fields on unbind. No clicks are wired here.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RulerChartNewActivity_ViewBinding implements Unbinder {
  private RulerChartNewActivity target;

  public RulerChartNewActivity_ViewBinding(RulerChartNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class fails here with an exception naming the field, not later on
   * first use.
   */
  public RulerChartNewActivity_ViewBinding(RulerChartNewActivity target, View source) {
    this.target = target;

    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RulerChartNewActivity target = this.target;
    // Throws if the bindings were already cleared, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarImg = null;
    target.toolbarTitle = null;
    target.flContainer = null;
  }
}
