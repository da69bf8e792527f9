/*
 * Finds seven views of one user-list row and stores them in the adapter's fields; unbind nulls
 * them again. Each construction overwrites the same adapter fields, so only the most recently
 * bound row is held at any time.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RsMineUserAdapter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private RsMineUserAdapter target;

  public RsMineUserAdapter_ViewBinding(RsMineUserAdapter target, View source) {
    this.target = target;

    // Each required lookup fails, quoting its description, when the row layout lacks the id.
    target.ivRsAvatar = Utils.findRequiredViewAsType(source, R.id.iv_rs_avatar, "field 'ivRsAvatar'", AppCompatImageView.class);
    target.tvRsWeight = Utils.findRequiredViewAsType(source, R.id.tv_rs_weight, "field 'tvRsWeight'", TextView.class);
    target.tvRsWeightTime = Utils.findRequiredViewAsType(source, R.id.tv_rs_weight_time, "field 'tvRsWeightTime'", TextView.class);
    target.llRsRight = Utils.findRequiredViewAsType(source, R.id.ll_rs_right, "field 'llRsRight'", LinearLayoutCompat.class);
    target.tvRsUserName = Utils.findRequiredViewAsType(source, R.id.tv_rs_user_name, "field 'tvRsUserName'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    RsMineUserAdapter target = this.target;
    // A second unbind on the same binding throws rather than nulling fields that another row's
    // binding may have just set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRsAvatar = null;
    target.tvRsWeight = null;
    target.tvRsWeightTime = null;
    target.llRsRight = null;
    target.tvRsUserName = null;
    target.vLine = null;
    target.btDelete = null;
  }
}
