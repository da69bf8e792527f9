/*
 * Binds ShareOrCompareMeasureDataActivity's toolbar, back image, toolbar image, the
 * share_content_view layout, the share-or-compare list and the title by id, and nulls all six on
 * unbind. None of them gets a listener here.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class ShareOrCompareMeasureDataActivity_ViewBinding implements Unbinder {
  private ShareOrCompareMeasureDataActivity target;

  public ShareOrCompareMeasureDataActivity_ViewBinding(ShareOrCompareMeasureDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareOrCompareMeasureDataActivity_ViewBinding(ShareOrCompareMeasureDataActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    // share_content_view is bound as a ConstraintLayout under the field name shareView, so the
    // layout id and the field name differ.
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_content_view, "field 'shareView'", ConstraintLayout.class);
    // No layout manager or adapter is set here; the list shows nothing until the activity
    // configures it.
    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareOrCompareMeasureDataActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.toolBarImg = null;
    target.shareView = null;
    target.rcyShareOrCompare = null;
    target.toolbarTitle = null;
  }
}
