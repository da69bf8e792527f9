/*
 * Binds rcyShareOrCompare of DataDetailCommonShareActivity from R.id.rcy_share_or_compare and
 * clears it again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when the view is missing, and a second unbind throws
 * IllegalStateException.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class DataDetailCommonShareActivity_ViewBinding implements Unbinder {
  private DataDetailCommonShareActivity target;

  @UiThread
  public DataDetailCommonShareActivity_ViewBinding(DataDetailCommonShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataDetailCommonShareActivity_ViewBinding(DataDetailCommonShareActivity target,
      View source) {
    this.target = target;

    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDetailCommonShareActivity target = this.target;
    // A cleared binding is marked by a null target, so it can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyShareOrCompare = null;
  }
}
