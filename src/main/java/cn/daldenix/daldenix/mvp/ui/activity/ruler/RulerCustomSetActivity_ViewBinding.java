/*
 * Binds the ruler customisation screen: the shown and hidden lists, the top and bottom bars, the
 * toolbar pieces and a confirm button. Taps on the toolbar image's wrapper layout and on confirm
 * both go to the activity's one onViewClicked, which receives the tapped view. Only those two
 * views are remembered here, so unbind can detach their listeners.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RulerCustomSetActivity_ViewBinding implements Unbinder {
  private RulerCustomSetActivity target;

  /**
   * The clickable wrapper, kept apart from the target's field so unbind can still reach it.
   */
  private View rlToolBarImgView;

  private View tvConfirmView;

  /**
   * The decor view is the root, so setContentView must have run first.
   */
  public RulerCustomSetActivity_ViewBinding(RulerCustomSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RulerCustomSetActivity_ViewBinding(final RulerCustomSetActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar image gets no listener of its own; its parent layout, bound below, takes the
    // tap.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rcyShow = Utils.findRequiredViewAsType(source, R.id.rcy_show, "field 'rcyShow'", RecyclerView.class);
    target.rcyHide = Utils.findRequiredViewAsType(source, R.id.rcy_hide, "field 'rcyHide'", RecyclerView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    // Looked up as a plain View so the same object is cast into the field and then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_tool_bar_img, "field 'rlToolBarImg' and method 'onViewClicked'");
    target.rlToolBarImg = Utils.castView(view, R.id.rl_tool_bar_img, "field 'rlToolBarImg'", RelativeLayout.class);
    rlToolBarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // Takes the same debounced route as the toolbar wrapper, so both taps end in one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RulerCustomSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rcyShow = null;
    target.rcyHide = null;
    target.toolBarImg = null;
    target.rlToolBarImg = null;
    target.rlTopBar = null;
    target.tvConfirm = null;
    target.rlBottom = null;
    target.toolbarTitle = null;

    // Detaching the listeners lets the views drop their hold on the activity.
    rlToolBarImgView.setOnClickListener(null);
    rlToolBarImgView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
