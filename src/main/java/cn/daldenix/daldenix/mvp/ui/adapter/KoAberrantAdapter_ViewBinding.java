/*
 * Attaches the five views of a KoAberrantAdapter row (two text views, the claim button, the
 * checkbox and the ring icon) to the adapter's fields by id, and unbind nulls those fields again.
 * Every lookup is required, so a row layout without one of these ids, or with a view of another
 * type, makes the constructor throw, naming the field.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class KoAberrantAdapter_ViewBinding implements Unbinder {
    private KoAberrantAdapter target;

    public KoAberrantAdapter_ViewBinding(KoAberrantAdapter target, View source) {
        this.target = target;

        target.aberrantDataTime = Utils.findRequiredViewAsType(source, R.id.aberrant_data_time, "field 'aberrantDataTime'", AppCompatTextView.class);
        target.aberrantWeight = Utils.findRequiredViewAsType(source, R.id.aberrant_weight, "field 'aberrantWeight'", AppCompatTextView.class);
        target.btnDataAberrant = Utils.findRequiredViewAsType(source, R.id.btn_data_aberrant, "field 'btnDataAberrant'", AppCompatTextView.class);
        target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", AppCompatCheckBox.class);
        target.ring = Utils.findRequiredViewAsType(source, R.id.abb_ring, "field 'ring'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        KoAberrantAdapter target = this.target;
        // Target is cleared before the fields, so a second unbind finds it null and throws rather
        // than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aberrantDataTime = null;
        target.aberrantWeight = null;
        target.btnDataAberrant = null;
        target.ckb = null;
        target.ring = null;
    }
}
