/*
 * Binds MyDeviceActivity's toolbar image, title and device list to its layout, and makes a tap on
 * the toolbar image call the activity's onViewClicked(). The tapped view is also kept in
 * toolBarImgView, because unbind needs it to remove that listener.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  private MyDeviceActivity target;

  private View toolBarImgView;

  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceActivity_ViewBinding(final MyDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, because the same object serves both as the cast field value
    // and as the listener holder.
    view = Utils.findRequiredView(source, R.id.tool_bar_img, "field 'toolBarImg' and method 'onViewClicked'");
    target.toolBarImg = Utils.castView(view, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    toolBarImgView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous tap's posted
    // re-enable runs, so a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcyMyDevice = Utils.findRequiredViewAsType(source, R.id.rcy_my_device, "field 'rcyMyDevice'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarImg = null;
    target.rcyMyDevice = null;
    target.toolbarTitle = null;

    // Removing the listener drops the anonymous class, and with it the view's reference to the
    // activity.
    toolBarImgView.setOnClickListener(null);
    toolBarImgView = null;
  }
}
