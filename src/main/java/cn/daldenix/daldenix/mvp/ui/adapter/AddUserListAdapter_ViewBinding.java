/*
 * Assigns the avatar and name views of one user row into an AddUserListAdapter by id, failing if
 * either is missing or of another type. unbind nulls both fields and throws if the binding was
 * already cleared.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class AddUserListAdapter_ViewBinding implements Unbinder {
  private AddUserListAdapter target;

  public AddUserListAdapter_ViewBinding(AddUserListAdapter target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AddUserListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
  }
}
