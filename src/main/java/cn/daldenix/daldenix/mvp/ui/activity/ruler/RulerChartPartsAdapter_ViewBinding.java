/*
 * Finds the triangle, picture and title views in a row by id and stores them in the adapter's
 * fields. unbind sets the fields back to null and throws if it is called a second time.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RulerChartPartsAdapter_ViewBinding implements Unbinder {
    private RulerChartPartsAdapter target;

    public RulerChartPartsAdapter_ViewBinding(RulerChartPartsAdapter target, View source) {
        this.target = target;

        target.ivRulerTriangle = Utils.findRequiredViewAsType(source, R.id.iv_ruler_triangle, "field 'ivRulerTriangle'", ImageView.class);
        target.ivRulerPic = Utils.findRequiredViewAsType(source, R.id.iv_ruler_pic, "field 'ivRulerPic'", ImageView.class);
        target.tvRulerTitle = Utils.findRequiredViewAsType(source, R.id.tv_ruler_title, "field 'tvRulerTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RulerChartPartsAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a repeated unbind sees null at the check
        // above and throws.
        this.target = null;

        target.ivRulerTriangle = null;
        target.ivRulerPic = null;
        target.tvRulerTitle = null;
    }
}
