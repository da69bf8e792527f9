/*
 * Binds MainActivity's bottom navigation views, an icon, a label and a container for each of the
 * home, chart and mine tabs, plus the FrameLayout that holds the page content. Only the three
 * containers get click listeners, all routed to onViewClicked(View), which receives the tapped
 * container. unbind nulls the ten activity fields and then removes those three listeners.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * The clickable containers, kept here so unbind can detach their listeners.
   */
  private View homeView;

  private View chartView;

  private View mineView;

  /**
   * Looks views up from the decor view, so the activity's layout must already be set when this
   * runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mHomeContentFl = Utils.findRequiredViewAsType(source, R.id.home_content_fl, "field 'mHomeContentFl'", FrameLayout.class);
    target.ivMainHome = Utils.findRequiredViewAsType(source, R.id.iv_main_home, "field 'ivMainHome'", AppCompatImageView.class);
    target.tvMainHome = Utils.findRequiredViewAsType(source, R.id.tv_main_home, "field 'tvMainHome'", TextView.class);
    // The container is both stored on the activity and given a listener; a missing id or a view
    // that is not a RelativeLayout throws here during binding.
    view = Utils.findRequiredView(source, R.id.rl_main_home, "field 'rlMainHome' and method 'onViewClicked'");
    target.rlMainHome = Utils.castView(view, R.id.rl_main_home, "field 'rlMainHome'", RelativeLayout.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMainChart = Utils.findRequiredViewAsType(source, R.id.iv_main_chart, "field 'ivMainChart'", AppCompatImageView.class);
    target.tvMainChart = Utils.findRequiredViewAsType(source, R.id.tv_main_chart, "field 'tvMainChart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_chart, "field 'rlMainChart' and method 'onViewClicked'");
    target.rlMainChart = Utils.castView(view, R.id.rl_main_chart, "field 'rlMainChart'", RelativeLayout.class);
    chartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMainMine = Utils.findRequiredViewAsType(source, R.id.iv_main_mine, "field 'ivMainMine'", AppCompatImageView.class);
    target.tvMainMine = Utils.findRequiredViewAsType(source, R.id.tv_main_mine, "field 'tvMainMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_mine, "field 'rlMainMine' and method 'onViewClicked'");
    target.rlMainMine = Utils.castView(view, R.id.rl_main_mine, "field 'rlMainMine'", RelativeLayout.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException when called twice; otherwise clears the activity fields, then the
   * listeners.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeContentFl = null;
    target.ivMainHome = null;
    target.tvMainHome = null;
    target.rlMainHome = null;
    target.ivMainChart = null;
    target.tvMainChart = null;
    target.rlMainChart = null;
    target.ivMainMine = null;
    target.tvMainMine = null;
    target.rlMainMine = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    homeView.setOnClickListener(null);
    homeView = null;
    chartView.setOnClickListener(null);
    chartView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
