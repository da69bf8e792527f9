/*
 * Butter Knife binder for the screenshot activity: the constructor finds R.id.rcy_share_or_compare
 * in the source view, by default the window's decor view, and assigns it to rcyShareOrCompare;
 * unbind clears that field and the target reference.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class ShareMeasureDetailScreenShotActivity_ViewBinding implements Unbinder {
  private ShareMeasureDetailScreenShotActivity target;

  public ShareMeasureDetailScreenShotActivity_ViewBinding(
      ShareMeasureDetailScreenShotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareMeasureDetailScreenShotActivity_ViewBinding(
      ShareMeasureDetailScreenShotActivity target, View source) {
    this.target = target;

    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareMeasureDetailScreenShotActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyShareOrCompare = null;
  }
}
