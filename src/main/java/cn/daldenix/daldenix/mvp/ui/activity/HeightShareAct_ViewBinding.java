/*
 * Looks up each view of the share screen by id and assigns it to the matching HeightShareAct
 * field, the fields that initData and the share steps later use. No listeners are attached here,
 * because the activity sets its own click handling. unbind nulls those fields and drops the
 * target, and a second call throws IllegalStateException.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class HeightShareAct_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private HeightShareAct target;

    public HeightShareAct_ViewBinding(HeightShareAct target) {
        // Searches from the window's decor view, so any view in the activity window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public HeightShareAct_ViewBinding(HeightShareAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of the wrong class, and the
        // quoted text names the field in that error.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
        target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.heightShareLl = Utils.findRequiredViewAsType(source, R.id.height_share_ll, "field 'heightShareLl'", LinearLayoutCompat.class);
        target.heightAddRs = Utils.findRequiredViewAsType(source, R.id.height_add_rs, "field 'heightAddRs'", AppCompatTextView.class);
        target.heightShareFace = Utils.findRequiredViewAsType(source, R.id.height_share_face, "field 'heightShareFace'", AppCompatImageView.class);
        target.heightShareLeftTime = Utils.findRequiredViewAsType(source, R.id.height_share_left_time, "field 'heightShareLeftTime'", AppCompatTextView.class);
        target.heightShareLeftValue = Utils.findRequiredViewAsType(source, R.id.height_share_left_value, "field 'heightShareLeftValue'", AppCompatTextView.class);
        target.heightShareRightTime = Utils.findRequiredViewAsType(source, R.id.height_share_right_time, "field 'heightShareRightTime'", AppCompatTextView.class);
        target.heightShareRightValue = Utils.findRequiredViewAsType(source, R.id.height_share_right_value, "field 'heightShareRightValue'", AppCompatTextView.class);
        target.heightShareAvt = Utils.findRequiredViewAsType(source, R.id.height_share_avt, "field 'heightShareAvt'", AppCompatImageView.class);
        target.heightShareNike = Utils.findRequiredViewAsType(source, R.id.height_share_nike, "field 'heightShareNike'", AppCompatTextView.class);
        // The field is named root while the id is height_share_root; this is the view the activity
        // snapshots when sharing.
        target.root = Utils.findRequiredViewAsType(source, R.id.height_share_root, "field 'root'", ConstraintLayout.class);
        target.shareText1 = Utils.findRequiredViewAsType(source, R.id.share_text1, "field 'shareText1'", AppCompatTextView.class);
        target.shareText2 = Utils.findRequiredViewAsType(source, R.id.share_text2, "field 'shareText2'", AppCompatTextView.class);
        target.shareText3 = Utils.findRequiredViewAsType(source, R.id.share_text3, "field 'shareText3'", AppCompatTextView.class);
        // The share footer, visible only while the snapshot is taken.
        target.singleBtShareRoot = Utils.findRequiredViewAsType(source, R.id.single_bt_share_root, "field 'singleBtShareRoot'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        HeightShareAct target = this.target;
        // Prevents a second unbind from running on an already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields after unbind leaves no view references held by the activity.
        target.back = null;
        target.toolbarTitle = null;
        target.toolRightTv = null;
        target.toolBarImg = null;
        target.toolbar = null;
        target.heightShareLl = null;
        target.heightAddRs = null;
        target.heightShareFace = null;
        target.heightShareLeftTime = null;
        target.heightShareLeftValue = null;
        target.heightShareRightTime = null;
        target.heightShareRightValue = null;
        target.heightShareAvt = null;
        target.heightShareNike = null;
        target.root = null;
        target.shareText1 = null;
        target.shareText2 = null;
        target.shareText3 = null;
        target.singleBtShareRoot = null;
    }
}
