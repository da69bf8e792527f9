/*
 * Binds the six views of one aberrant-data row into an AberrantAdapter's fields by id. Each
 * ButterKnife.bind call in convert creates one of these and overwrites the fields set for the
 * previous row. Every lookup is required, so a layout lacking an id, or holding a view of another
 * type, throws.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class AberrantAdapter_ViewBinding implements Unbinder {
  private AberrantAdapter target;

  public AberrantAdapter_ViewBinding(AberrantAdapter target, View source) {
    this.target = target;

    target.aberrantDataTime = Utils.findRequiredViewAsType(source, R.id.aberrant_data_time, "field 'aberrantDataTime'", AppCompatTextView.class);
    target.aberrantWeight = Utils.findRequiredViewAsType(source, R.id.aberrant_weight, "field 'aberrantWeight'", AppCompatTextView.class);
    target.btnDataAberrant = Utils.findRequiredViewAsType(source, R.id.btn_data_aberrant, "field 'btnDataAberrant'", AppCompatTextView.class);
    target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", AppCompatImageView.class);
    target.ring = Utils.findRequiredViewAsType(source, R.id.abb_ring, "field 'ring'", AppCompatImageView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.aberrant_weight_title, "field 'weightTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AberrantAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aberrantDataTime = null;
    target.aberrantWeight = null;
    target.btnDataAberrant = null;
    target.ckb = null;
    target.ring = null;
    target.weightTv = null;
  }
}
