/*
 * Wires the four view fields of RsMineAdapter to views found by id in a source view; the required
 * lookups fail if any id is absent. unbind clears those fields and the stored target, and may be
 * called only once.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.kyleduo.switchbutton.SwitchButton;

public class RsMineAdapter_ViewBinding implements Unbinder {
    private RsMineAdapter target;

    public RsMineAdapter_ViewBinding(RsMineAdapter target, View source) {
        this.target = target;

        target.tvRsItemName = Utils.findRequiredViewAsType(source, R.id.tv_rs_item_name, "field 'tvRsItemName'", TextView.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.tvRsItemGo = Utils.findRequiredViewAsType(source, R.id.tv_rs_item_go, "field 'tvRsItemGo'", ImageView.class);
        target.sbMeasureSound = Utils.findRequiredViewAsType(source, R.id.sb_measure_sound, "field 'sbMeasureSound'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        RsMineAdapter target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so that any repeat call hits the check above.
        this.target = null;

        target.tvRsItemName = null;
        target.vLine = null;
        target.tvRsItemGo = null;
        target.sbMeasureSound = null;
    }
}
