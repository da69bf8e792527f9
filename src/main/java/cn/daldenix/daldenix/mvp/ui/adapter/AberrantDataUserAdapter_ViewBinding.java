/*
 * Fills an adapter's avatar and name fields from a view the caller passes in, and clears them on
 * unbind.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.CircleImageView;

public class AberrantDataUserAdapter_ViewBinding implements Unbinder {
  private AberrantDataUserAdapter target;

  /**
   * The caller supplies the source view. Both ids must be present under it, or construction throws
   * naming the field.
   */
  public AberrantDataUserAdapter_ViewBinding(AberrantDataUserAdapter target, View source) {
    this.target = target;

    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AberrantDataUserAdapter target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.name = null;
  }
}
