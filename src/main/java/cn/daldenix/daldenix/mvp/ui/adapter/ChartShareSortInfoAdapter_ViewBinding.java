/*
 * Butter Knife binding for ChartShareSortInfoAdapter: it looks up the four row views in a given
 * item view and assigns them to the adapter's fields, and unbind clears them again.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class ChartShareSortInfoAdapter_ViewBinding implements Unbinder {
  private ChartShareSortInfoAdapter target;

  @UiThread
  public ChartShareSortInfoAdapter_ViewBinding(ChartShareSortInfoAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong view type, and the
    // quoted field name appears in that error.
    target.iv_sort_left = Utils.findRequiredViewAsType(source, R.id.iv_sort_left, "field 'iv_sort_left'", ImageView.class);
    target.tv_sort_name = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tv_sort_name'", TextView.class);
    target.tv_sort_display = Utils.findRequiredViewAsType(source, R.id.tv_sort_display, "field 'tv_sort_display'", TextView.class);
    target.iv_sort_right = Utils.findRequiredViewAsType(source, R.id.iv_sort_right, "field 'iv_sort_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartShareSortInfoAdapter target = this.target;
    // A second unbind fails loudly instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sort_left = null;
    target.tv_sort_name = null;
    target.tv_sort_display = null;
    target.iv_sort_right = null;
  }
}
