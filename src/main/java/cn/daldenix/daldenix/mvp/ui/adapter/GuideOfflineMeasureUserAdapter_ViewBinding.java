/*
 * Looks up the avatar image and name text of an offline-measure user adapter under a view the
 * caller passes in, and nulls them on unbind.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class GuideOfflineMeasureUserAdapter_ViewBinding implements Unbinder {
  private GuideOfflineMeasureUserAdapter target;

  /**
   * Each required lookup throws, naming the field, if its id is missing or the view has another
   * class.
   */
  public GuideOfflineMeasureUserAdapter_ViewBinding(GuideOfflineMeasureUserAdapter target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideOfflineMeasureUserAdapter target = this.target;
    // Bindings that are already cleared cannot be cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
  }
}
