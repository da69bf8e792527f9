/*
 * Fills the view fields of a RulerAddAdapter from a root view and clears them again. The
 * constructor looks up each of the ten views by id and casts it to the field's type, and unbind
 * sets all of them back to null. ButterKnife.bind(this, itemView) in the adapter's convert creates
 * one of these on each row bind.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.RulerView;

public class RulerAddAdapter_ViewBinding implements Unbinder {
  private RulerAddAdapter target;

  public RulerAddAdapter_ViewBinding(RulerAddAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view has another
    // type; the quoted text names the field in that error.
    target.ivRulerPic = Utils.findRequiredViewAsType(source, R.id.iv_ruler_pic, "field 'ivRulerPic'", ImageView.class);
    target.ivRulerPicTop = Utils.findRequiredViewAsType(source, R.id.iv_ruler_pic_top, "field 'ivRulerPicTop'", ImageView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.tvRulerTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_ruler_type_title, "field 'tvRulerTypeTitle'", TextView.class);
    target.tvRulerValue = Utils.findRequiredViewAsType(source, R.id.tv_ruler_value, "field 'tvRulerValue'", TextView.class);
    target.ivRulerTriangle = Utils.findRequiredViewAsType(source, R.id.iv_ruler_triangle, "field 'ivRulerTriangle'", ImageView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.ivRulerReset = Utils.findRequiredViewAsType(source, R.id.iv_ruler_reset, "field 'ivRulerReset'", ImageView.class);
    target.rlRulerAll = Utils.findRequiredViewAsType(source, R.id.rl_ruler_all, "field 'rlRulerAll'", RelativeLayout.class);
    target.ivRulerShadow = Utils.findRequiredViewAsType(source, R.id.iv_ruler_shadow, "field 'ivRulerShadow'", ImageView.class);
  }

  @Override
  public void unbind() {
    RulerAddAdapter target = this.target;
    // A second unbind on the same binding throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRulerPic = null;
    target.ivRulerPicTop = null;
    target.rlPic = null;
    target.tvRulerTypeTitle = null;
    target.tvRulerValue = null;
    target.ivRulerTriangle = null;
    target.rulerView = null;
    target.ivRulerReset = null;
    target.rlRulerAll = null;
    target.ivRulerShadow = null;
  }
}
