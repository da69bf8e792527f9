/*
 * Looks up the ruler measuring screen's views by resource id and stores them in the activity's
 * fields. It also routes five clickable views to the activity's single onViewClicked handler
 * through debouncing listeners. Every lookup is required, so the layout must already be in place,
 * and a missing or wrongly typed view throws. The clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind nulls every field and may be called
 * only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.RulerView;

public class RulerMeasureNewActivity_ViewBinding implements Unbinder {
  private RulerMeasureNewActivity target;

  /**
   * These hold the clickable views apart from the target's fields. This lets unbind remove their
   * listeners, including the reset icon, which has no field on the activity.
   */
  private View tvRulerConnectStatueView;

  private View tvConfirmView;

  private View rlRulerSetView;

  private View rlToolBarImgView;

  private View ivRulerResetView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * binding is created.
   */
  public RulerMeasureNewActivity_ViewBinding(RulerMeasureNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; target receives the views and handles their clicks.
   */
  public RulerMeasureNewActivity_ViewBinding(final RulerMeasureNewActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRulerUnit = Utils.findRequiredViewAsType(source, R.id.tv_ruler_unit, "field 'tvRulerUnit'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed the view. The view is found once and then cast, so the same instance is
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_ruler_connect_statue, "field 'tvRulerConnectStatue' and method 'onViewClicked'");
    target.tvRulerConnectStatue = Utils.castView(view, R.id.tv_ruler_connect_statue, "field 'tvRulerConnectStatue'", TextView.class);
    tvRulerConnectStatueView = view;
    // The debouncing listener ignores clicks on any debounced view until its re-enable post has
    // run, so a fast double tap reaches onViewClicked once. The handler tells the sources apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRulerValue = Utils.findRequiredViewAsType(source, R.id.tv_ruler_value, "field 'tvRulerValue'", TextView.class);
    target.ivRulerTriangle = Utils.findRequiredViewAsType(source, R.id.iv_ruler_triangle, "field 'ivRulerTriangle'", ImageView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.llRuler = Utils.findRequiredViewAsType(source, R.id.ll_ruler, "field 'llRuler'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tvRulerSet = Utils.findRequiredViewAsType(source, R.id.tv_ruler_set, "field 'tvRulerSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ruler_set, "field 'rlRulerSet' and method 'onViewClicked'");
    target.rlRulerSet = Utils.castView(view, R.id.rl_ruler_set, "field 'rlRulerSet'", LinearLayoutCompat.class);
    rlRulerSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tool_bar_img, "field 'rlToolBarImg' and method 'onViewClicked'");
    target.rlToolBarImg = Utils.castView(view, R.id.rl_tool_bar_img, "field 'rlToolBarImg'", RelativeLayout.class);
    rlToolBarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svRuler = Utils.findRequiredViewAsType(source, R.id.sv_ruler, "field 'svRuler'", NestedScrollView.class);
    target.llRulerInside = Utils.findRequiredViewAsType(source, R.id.ll_ruler_inside, "field 'llRulerInside'", LinearLayoutCompat.class);
    // The reset icon is bound only for its click and has no target field, so ivRulerResetView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_ruler_reset, "method 'onViewClicked'");
    ivRulerResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RulerMeasureNewActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    target.back = null;
    target.toolbarTitle = null;
    target.tvRulerUnit = null;
    target.tvRulerConnectStatue = null;
    target.tvRulerValue = null;
    target.ivRulerTriangle = null;
    target.rulerView = null;
    target.llRuler = null;
    target.tvConfirm = null;
    target.rlBottom = null;
    target.rcy = null;
    target.tvRulerSet = null;
    target.rlRulerSet = null;
    target.rlToolBarImg = null;
    target.svRuler = null;
    target.llRulerInside = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding no longer calls into the activity.
    tvRulerConnectStatueView.setOnClickListener(null);
    tvRulerConnectStatueView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlRulerSetView.setOnClickListener(null);
    rlRulerSetView = null;
    rlToolBarImgView.setOnClickListener(null);
    rlToolBarImgView = null;
    ivRulerResetView.setOnClickListener(null);
    ivRulerResetView = null;
  }
}
