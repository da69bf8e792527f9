/*
 * Binds the ruler detail screen's toolbar image, title and list, and sends a tap on the toolbar
 * image to the activity's onViewClicked. Unbind clears the fields and that listener.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RulerDetailActivity_ViewBinding implements Unbinder {
  private RulerDetailActivity target;

  /**
   * Held so unbind can remove the listener after the activity's field is nulled.
   */
  private View toolBarImgView;

  public RulerDetailActivity_ViewBinding(RulerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RulerDetailActivity_ViewBinding(final RulerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Here the image view itself is the click target.
    view = Utils.findRequiredView(source, R.id.tool_bar_img, "field 'toolBarImg' and method 'onViewClicked'");
    target.toolBarImg = Utils.castView(view, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    toolBarImgView = view;
    // Debounced: repeat taps that arrive before the main thread's reset are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RulerDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarImg = null;
    target.toolbarTitle = null;
    target.rcy = null;

    toolBarImgView.setOnClickListener(null);
    toolBarImgView = null;
  }
}
