/*
 * Finds the fragment's views in a root view and stores them in the fragment's fields. It also
 * wires three of those views to the fragment's single onViewClicked handler through debouncing
 * click listeners. The constructor does every lookup at once. unbind reverses this by nulling each
 * field and detaching the three listeners, and it can run only once per binding.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RsMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it doubles as the flag that rejects a second unbind.
   */
  private RsMineFragment target;

  /**
   * The clickable views are kept here as well as in the target's fields because unbind nulls the
   * target's fields first and still needs these references to detach the listeners.
   */
  private View ivRsMineUserAddView;
  private View tvLogoutView;
  private View llRsUserMoreView;

  public RsMineFragment_ViewBinding(final RsMineFragment target, View source) {
    this.target = target;

    target.tvRsMineUser = Utils.findRequiredViewAsType(source, R.id.tv_rs_mine_user, "field 'tvRsMineUser'", TextView.class);
    // A required lookup fails, quoting this description, if the id is absent from the layout; the
    // view is then cast separately so the same reference can also receive a listener.
    View view = Utils.findRequiredView(source, R.id.iv_rs_mine_user_add, "field 'ivRsMineUserAdd' and method 'onViewClicked'");
    target.ivRsMineUserAdd = Utils.castView(view, R.id.iv_rs_mine_user_add, "field 'ivRsMineUserAdd'", ImageView.class);
    this.ivRsMineUserAddView = view;
    // The debouncing listener filters rapid repeat clicks before passing the click on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views route to the same handler, so the fragment must tell them
        // apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.rcyUser = Utils.findRequiredViewAsType(source, R.id.rcy_user, "field 'rcyUser'", RecyclerView.class);
    target.tvRsMineUserMore = Utils.findRequiredViewAsType(source, R.id.tv_rs_mine_user_more, "field 'tvRsMineUserMore'", TextView.class);
    target.ivRsMineUserMore = Utils.findRequiredViewAsType(source, R.id.iv_rs_mine_user_more, "field 'ivRsMineUserMore'", ImageView.class);
    target.tvRsMineAccount = Utils.findRequiredViewAsType(source, R.id.tv_rs_mine_account, "field 'tvRsMineAccount'", TextView.class);
    target.rcyAccount = Utils.findRequiredViewAsType(source, R.id.rcy_account, "field 'rcyAccount'", RecyclerView.class);
    target.tvRsMineSetting = Utils.findRequiredViewAsType(source, R.id.tv_rs_mine_setting, "field 'tvRsMineSetting'", TextView.class);
    target.rcySetting = Utils.findRequiredViewAsType(source, R.id.rcy_setting, "field 'rcySetting'", RecyclerView.class);
    // The local variable is reused for each view that needs both a field and a listener.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    this.tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRsMineAppName = Utils.findRequiredViewAsType(source, R.id.tv_rs_mine_app_name, "field 'tvRsMineAppName'", TextView.class);
    // Bound as a plain View, so no cast is applied.
    target.vTopStatusBar = Utils.findRequiredView(source, R.id.v_top_status_bar, "field 'vTopStatusBar'");
    view = Utils.findRequiredView(source, R.id.ll_rs_user_more, "field 'llRsUserMore' and method 'onViewClicked'");
    target.llRsUserMore = Utils.castView(view, R.id.ll_rs_user_more, "field 'llRsUserMore'", LinearLayoutCompat.class);
    this.llRsUserMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RsMineFragment target = this.target;
    // Calling unbind twice throws here instead of failing later on null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a failure partway through leaves this binding
    // marked as unbound.
    this.target = null;

    target.tvRsMineUser = null;
    target.ivRsMineUserAdd = null;
    target.rcyUser = null;
    target.tvRsMineUserMore = null;
    target.ivRsMineUserMore = null;
    target.tvRsMineAccount = null;
    target.rcyAccount = null;
    target.tvRsMineSetting = null;
    target.rcySetting = null;
    target.tvLogout = null;
    target.tvRsMineAppName = null;
    target.vTopStatusBar = null;
    target.llRsUserMore = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the fragment,
    // which would otherwise stay alive through the views.
    ivRsMineUserAddView.setOnClickListener(null);
    ivRsMineUserAddView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llRsUserMoreView.setOnClickListener(null);
    llRsUserMoreView = null;
  }
}
