/*
 * Sets DataDetailCommonActivity's recycler view, toolbar, title, back icon and toolbar image from
 * a root view, adds no click listeners, and clears the fields in unbind. The toolbar lands in the
 * field mToolbar, not toolbar.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class DataDetailCommonActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind, which lets a repeat call be detected.
   */
  private DataDetailCommonActivity target;

  /**
   * Must follow setContentView, since it searches the window's decor view.
   */
  public DataDetailCommonActivity_ViewBinding(DataDetailCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataDetailCommonActivity_ViewBinding(DataDetailCommonActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is another
    // class.
    target.rcyMeasureDetail = Utils.findRequiredViewAsType(source, R.id.rcy_measure_detail, "field 'rcyMeasureDetail'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    DataDetailCommonActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyMeasureDetail = null;
    target.toolbarTitle = null;
    target.mToolbar = null;
    target.back = null;
    target.toolBarImg = null;
  }
}
