/*
 * Looks up the two views of one parts row under source and assigns them to the adapter's fields.
 * Each new binding overwrites the fields left by the previous row. unbind clears them once, and a
 * second call throws IllegalStateException.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RsWeightChartPartsAdapter_ViewBinding implements Unbinder {
  private RsWeightChartPartsAdapter target;

  public RsWeightChartPartsAdapter_ViewBinding(RsWeightChartPartsAdapter target, View source) {
    this.target = target;

    target.ivRulerPic = Utils.findRequiredViewAsType(source, R.id.iv_ruler_pic, "field 'ivRulerPic'", ImageView.class);
    target.tvRulerTitle = Utils.findRequiredViewAsType(source, R.id.tv_ruler_title, "field 'tvRulerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RsWeightChartPartsAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRulerPic = null;
    target.tvRulerTitle = null;
  }
}
