/*
 * Attaches five views of a ManualRecordListAdapter row to the adapter's fields by id: the part and
 * result text views, the RelativeLayout, the RulerView and the ConstraintLayout root. Unbind nulls
 * the same fields. Every lookup is required, so a row layout without one of these ids, or with a
 * view of another type, makes the constructor throw, naming the field.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.RulerView;

public class ManualRecordListAdapter_ViewBinding implements Unbinder {
    private ManualRecordListAdapter target;

    public ManualRecordListAdapter_ViewBinding(ManualRecordListAdapter target, View source) {
        this.target = target;

        target.rulerDataPart = Utils.findRequiredViewAsType(source, R.id.ruler_data_part, "field 'rulerDataPart'", AppCompatTextView.class);
        target.rulerDataResult = Utils.findRequiredViewAsType(source, R.id.ruler_data_result, "field 'rulerDataResult'", AppCompatTextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ManualRecordListAdapter target = this.target;
        // Target is cleared first, so unbind works once; a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rulerDataPart = null;
        target.rulerDataResult = null;
        target.ll = null;
        target.rulerView = null;
        target.root = null;
    }
}
