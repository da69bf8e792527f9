/*
 * Binds a theme row's image and root layout under a view the caller passes in, and clears both on
 * unbind.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class ThemeAdapter_ViewBinding implements Unbinder {
  private ThemeAdapter target;

  /**
   * Both lookups are required; a missing id or a wrong class throws, naming the field.
   */
  public ThemeAdapter_ViewBinding(ThemeAdapter target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ThemeAdapter target = this.target;
    // Unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.root = null;
  }
}
