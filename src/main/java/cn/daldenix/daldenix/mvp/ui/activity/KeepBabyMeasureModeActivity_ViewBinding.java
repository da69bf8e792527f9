/*
 * Binds KeepBabyMeasureModeActivity's toolbar parts, a weight text and a tips text, a
 * NoScrollRecycleView, the ConstraintLayout cl_again and the button btn_again. Only btn_again is
 * clickable, and its clicks reach onViewClicked with the view. unbind clears the ten fields and
 * that listener.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.NoScrollRecycleView;

public class KeepBabyMeasureModeActivity_ViewBinding implements Unbinder {
  private KeepBabyMeasureModeActivity target;

  /**
   * Held so unbind can detach the button's listener after target.btnAgain is nulled.
   */
  private View btnAgainView;

  /**
   * Lookup starts at the window's decor view, so call this after setContentView.
   */
  public KeepBabyMeasureModeActivity_ViewBinding(KeepBabyMeasureModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeepBabyMeasureModeActivity_ViewBinding(final KeepBabyMeasureModeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", AppCompatTextView.class);
    // The recycler is checked against the NoScrollRecycleView class, not plain RecyclerView, so
    // the layout must use that widget.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", NoScrollRecycleView.class);
    // The field and the handler share one lookup; castView throws if the view is not an
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
    target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", AppCompatButton.class);
    btnAgainView = view;
    // Debounced, so repeated taps on btn_again within one main-thread cycle call onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clAgain and weightTips have no listeners, so clicks on them are not handled here.
    target.clAgain = Utils.findRequiredViewAsType(source, R.id.cl_again, "field 'clAgain'", ConstraintLayout.class);
    target.weightTips = Utils.findRequiredViewAsType(source, R.id.weight_tips, "field 'weightTips'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    KeepBabyMeasureModeActivity target = this.target;
    // Fails on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.tvWeight = null;
    target.rcy = null;
    target.btnAgain = null;
    target.clAgain = null;
    target.weightTips = null;

    // Drops the listener that refers to the activity.
    btnAgainView.setOnClickListener(null);
    btnAgainView = null;
  }
}
