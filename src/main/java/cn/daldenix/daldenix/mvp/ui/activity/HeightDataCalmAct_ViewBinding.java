/*
 * Binds HeightDataCalmAct's toolbar parts, a RecyclerView, the ConstraintLayout height_select_root
 * and three clickable views: select-all, delete and cancel. All three share onViewClicked and pass
 * the clicked view, so the activity must branch on it. unbind clears the ten fields, then detaches
 * the three listeners kept here.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class HeightDataCalmAct_ViewBinding implements Unbinder {
  private HeightDataCalmAct target;

  /**
   * The three views mirror heightSelectAll, heightClamDelBtn and heightCancel so their listeners
   * can be removed after the activity's references are cleared.
   */
  private View heightSelectAllView;

  private View heightClamDelBtnView;

  private View heightCancelView;

  /**
   * Needs the content view set beforehand, because lookup starts at the window's decor view.
   */
  public HeightDataCalmAct_ViewBinding(HeightDataCalmAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeightDataCalmAct_ViewBinding(final HeightDataCalmAct target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id heightClamRcy is camel case, unlike the other ids; the lookup uses it as it stands.
    target.heightClamRcy = Utils.findRequiredViewAsType(source, R.id.heightClamRcy, "field 'heightClamRcy'", RecyclerView.class);
    target.heightSelectRoot = Utils.findRequiredViewAsType(source, R.id.height_select_root, "field 'heightSelectRoot'", ConstraintLayout.class);
    // One lookup feeds both the field, after a typed cast, and the listener, so a wrong class
    // fails at castView before any listener is attached.
    view = Utils.findRequiredView(source, R.id.height_select_all, "field 'heightSelectAll' and method 'onViewClicked'");
    target.heightSelectAll = Utils.castView(view, R.id.height_select_all, "field 'heightSelectAll'", AppCompatTextView.class);
    heightSelectAllView = view;
    // Debouncing is shared: tapping delete right after select-all, before the main thread
    // re-enables clicks, drops the second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_clam_del_btn, "field 'heightClamDelBtn' and method 'onViewClicked'");
    target.heightClamDelBtn = Utils.castView(view, R.id.height_clam_del_btn, "field 'heightClamDelBtn'", AppCompatButton.class);
    heightClamDelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_cancel, "field 'heightCancel' and method 'onViewClicked'");
    target.heightCancel = Utils.castView(view, R.id.height_cancel, "field 'heightCancel'", AppCompatTextView.class);
    heightCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeightDataCalmAct target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and listeners second; the views held here make the second step
    // possible.
    target.back = null;
    target.toolBarImg = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolbar = null;
    target.heightClamRcy = null;
    target.heightSelectRoot = null;
    target.heightSelectAll = null;
    target.heightClamDelBtn = null;
    target.heightCancel = null;

    // Each listener captures target; detaching it ends that reference.
    heightSelectAllView.setOnClickListener(null);
    heightSelectAllView = null;
    heightClamDelBtnView.setOnClickListener(null);
    heightClamDelBtnView = null;
    heightCancelView.setOnClickListener(null);
    heightCancelView = null;
  }
}
