/*
 * Looks up the image, tip text, progress bar and toolbar title of RulerConnetActivity's layout,
 * assigns them to its fields, and clears them again in unbind. Each lookup is required, so a
 * missing id or a view of the wrong type fails in the constructor. No click listeners are bound.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class RulerConnetActivity_ViewBinding implements Unbinder {
    private RulerConnetActivity target;

    public RulerConnetActivity_ViewBinding(RulerConnetActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public RulerConnetActivity_ViewBinding(RulerConnetActivity target, View source) {
        this.target = target;

        target.scalesImg = Utils.findRequiredViewAsType(source, R.id.scales_img, "field 'scalesImg'", AppCompatImageView.class);
        target.connectionTip = Utils.findRequiredViewAsType(source, R.id.connection_tip, "field 'connectionTip'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RulerConnetActivity target = this.target;
        // Bindings can be cleared only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scalesImg = null;
        target.connectionTip = null;
        target.progressBar = null;
        target.toolbarTitle = null;
    }
}
