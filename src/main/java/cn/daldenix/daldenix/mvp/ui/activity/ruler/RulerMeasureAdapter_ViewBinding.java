/*
 * Wires RulerMeasureAdapter's five view fields to the views of a given tile and clears them again.
 * The constructor assigns each required, typed lookup from the source view. unbind nulls the
 * fields and the target.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RulerMeasureAdapter_ViewBinding implements Unbinder {
  private RulerMeasureAdapter target;

  /**
   * Each lookup fails with the quoted field name if the id is missing from the tile or has another
   * view type.
   */
  public RulerMeasureAdapter_ViewBinding(RulerMeasureAdapter target, View source) {
    this.target = target;

    target.rlRuler = Utils.findRequiredViewAsType(source, R.id.rl_ruler, "field 'rlRuler'", RelativeLayout.class);
    target.ivRulerPic = Utils.findRequiredViewAsType(source, R.id.iv_ruler_pic, "field 'ivRulerPic'", ImageView.class);
    target.tvRulerTitle = Utils.findRequiredViewAsType(source, R.id.tv_ruler_title, "field 'tvRulerTitle'", TextView.class);
    target.tvRulerValue = Utils.findRequiredViewAsType(source, R.id.tv_ruler_value, "field 'tvRulerValue'", TextView.class);
    target.ivRulerCheck = Utils.findRequiredViewAsType(source, R.id.iv_ruler_check, "field 'ivRulerCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    RulerMeasureAdapter target = this.target;
    // The target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRuler = null;
    target.ivRulerPic = null;
    target.tvRulerTitle = null;
    target.tvRulerValue = null;
    target.ivRulerCheck = null;
  }
}
