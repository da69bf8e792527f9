/*
 * Fills the toolbar, title, toolbar image, back button and list fields of a
 * RsDataDetailCommonActivity from a root view, with no click handlers; unbind sets those fields
 * back to null. Every lookup is required, so a layout lacking any of the ids makes the constructor
 * throw.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RsDataDetailCommonActivity_ViewBinding implements Unbinder {
  private RsDataDetailCommonActivity target;

  public RsDataDetailCommonActivity_ViewBinding(RsDataDetailCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RsDataDetailCommonActivity_ViewBinding(RsDataDetailCommonActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The list field is read from rcy_measure_detail here, while the report screen binds its field
    // of the same name to history_detail.
    target.rcyMeasureDetail = Utils.findRequiredViewAsType(source, R.id.rcy_measure_detail, "field 'rcyMeasureDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RsDataDetailCommonActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.toolBarImg = null;
    target.back = null;
    target.rcyMeasureDetail = null;
  }
}
