/*
 * Assigns nine view fields of BodyDetailReportActivity by id from a root view and nulls them again
 * in unbind: the toolbar parts, a horizontal and a vertical scroll view, and a LinearLayout
 * ll_end. No click handlers are attached here, so taps on back or the toolbar icons are not
 * handled by this binding. Each lookup and type check fails fast with IllegalStateException.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class BodyDetailReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BodyDetailReportActivity target;

  /**
   * Depends on the content view being in place, since lookup starts at the window's decor view.
   */
  public BodyDetailReportActivity_ViewBinding(BodyDetailReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BodyDetailReportActivity_ViewBinding(BodyDetailReportActivity target, View source) {
    this.target = target;

    // Each string only names the field in the exception raised if the id is missing from source or
    // the view is not of the given class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    // The field keeps its mixed-case name ivMiNI while the id is iv_mini.
    target.ivMiNI = Utils.findRequiredViewAsType(source, R.id.iv_mini, "field 'ivMiNI'", AppCompatImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.hsvSec = Utils.findRequiredViewAsType(source, R.id.hsv_sec, "field 'hsvSec'", HorizontalScrollView.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BodyDetailReportActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; no listeners were set, so nothing else needs detaching.
    target.back = null;
    target.toolBarImg = null;
    target.ivMiNI = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolbar = null;
    target.hsvSec = null;
    target.svMain = null;
    target.llEnd = null;
  }
}
