/*
 * Binds the profile fragment's header, user list, three icon buttons and three menu texts. Taps on
 * the header and the three icons go to one onViewClicked on the fragment, and the tapped view is
 * what that handler gets to tell them apart. The four tapped views are kept here, so unbind can
 * detach their listeners after nulling the fragment's fields; unbind may run once.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field per clickable view; these are the only views this binding holds besides the target.
   */
  private View topRootView;

  private View deviceManagerView;

  private View addMemberView;

  private View systemSettingView;

  /**
   * The source is the fragment's inflated root, passed in by the caller, so this runs after the
   * view is created. Every id must be found, or the constructor throws naming the field.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so one reference serves both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.top_root, "field 'topRoot' and method 'onViewClicked'");
    target.topRoot = Utils.castView(view, R.id.top_root, "field 'topRoot'", ConstraintLayout.class);
    topRootView = view;
    // Debounced: a tap that arrives before the main thread's reset is dropped, so a fast double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Avatar, name, email and arrow are display-only here; the header layout above takes the taps.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", AppCompatTextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", AppCompatImageView.class);
    target.rcyUserList = Utils.findRequiredViewAsType(source, R.id.rcy_user_list, "field 'rcyUserList'", RecyclerView.class);
    // The device, add-member and setting icons repeat the header's pattern, each with its own
    // remembered view.
    view = Utils.findRequiredView(source, R.id.device_manager, "field 'deviceManager' and method 'onViewClicked'");
    target.deviceManager = Utils.castView(view, R.id.device_manager, "field 'deviceManager'", AppCompatImageView.class);
    deviceManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_member, "field 'addMember' and method 'onViewClicked'");
    target.addMember = Utils.castView(view, R.id.add_member, "field 'addMember'", AppCompatImageView.class);
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_setting, "field 'systemSetting' and method 'onViewClicked'");
    target.systemSetting = Utils.castView(view, R.id.system_setting, "field 'systemSetting'", AppCompatImageView.class);
    systemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu labels get no listeners; only the icon views are clickable.
    target.menu_setting = Utils.findRequiredViewAsType(source, R.id.menu_setting, "field 'menu_setting'", AppCompatTextView.class);
    target.menu_add_user = Utils.findRequiredViewAsType(source, R.id.menu_add_user, "field 'menu_add_user'", AppCompatTextView.class);
    target.menu_device = Utils.findRequiredViewAsType(source, R.id.menu_device, "field 'menu_device'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any further unbind throw.
    this.target = null;

    target.topRoot = null;
    target.userAvatar = null;
    target.userName = null;
    target.userEmail = null;
    target.arrow = null;
    target.rcyUserList = null;
    target.deviceManager = null;
    target.addMember = null;
    target.systemSetting = null;
    target.menu_setting = null;
    target.menu_add_user = null;
    target.menu_device = null;

    // The listeners capture the fragment, so they are cleared to let the views stop referencing
    // it.
    topRootView.setOnClickListener(null);
    topRootView = null;
    deviceManagerView.setOnClickListener(null);
    deviceManagerView = null;
    addMemberView.setOnClickListener(null);
    addMemberView = null;
    systemSettingView.setOnClickListener(null);
    systemSettingView = null;
  }
}
