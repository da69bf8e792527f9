/*
 * Attaches UserListAdapter's view fields by looking each id up in the given source view and
 * casting it to the expected type, and clears them again in unbind. findRequiredViewAsType throws
 * if an id is absent, naming the field in the message. unbind may run once; a second call throws
 * IllegalStateException.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class UserListAdapter_ViewBinding implements Unbinder {
  private UserListAdapter target;

  @UiThread
  public UserListAdapter_ViewBinding(UserListAdapter target, View source) {
    this.target = target;

    target.userListAvatar = Utils.findRequiredViewAsType(source, R.id.user_list_avatar, "field 'userListAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    // The user_email view is stored in measureTime, which the adapter fills with the measurement
    // day.
    target.measureTime = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'measureTime'", AppCompatTextView.class);
    target.userRecordWeight = Utils.findRequiredViewAsType(source, R.id.user_record_weight, "field 'userRecordWeight'", AppCompatTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields so a repeated unbind fails at the check above.
    this.target = null;

    target.userListAvatar = null;
    target.userName = null;
    target.measureTime = null;
    target.userRecordWeight = null;
    target.btnDelete = null;
  }
}
