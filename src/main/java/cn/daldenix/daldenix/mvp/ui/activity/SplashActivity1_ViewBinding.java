/*
 * Binds SplashActivity1's single image view, ivPic, from the layout and clears it on unbind.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class SplashActivity1_ViewBinding implements Unbinder {
  private SplashActivity1 target;

  public SplashActivity1_ViewBinding(SplashActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity1_ViewBinding(SplashActivity1 target, View source) {
    this.target = target;

    // The view must be an AppCompatImageView or a subclass of it, or the cast throws
    // IllegalStateException.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity1 target = this.target;
    // A repeated unbind throws before ivPic is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
