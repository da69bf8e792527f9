/*
 * Binds ReportShowActivity's back image, title, toolbar image and toolbar by id, and nulls all
 * four on unbind. The back image is only looked up; no click listener is attached to it here.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class ReportShowActivity_ViewBinding implements Unbinder {
  private ReportShowActivity target;

  /**
   * setContentView must already have run, since the lookups search the decor view.
   */
  public ReportShowActivity_ViewBinding(ReportShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportShowActivity_ViewBinding(ReportShowActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ReportShowActivity target = this.target;
    // Repeated calls throw, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolBarImg = null;
    target.toolbar = null;
  }
}
