/*
 * Connects a BindDeviceHelpActivity to its layout. Five views are stored in activity fields, and
 * only the back image routes its clicks to onViewClicked. unbind nulls the fields, removes that
 * listener and can run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class BindDeviceHelpActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw IllegalStateException.
   */
  private BindDeviceHelpActivity target;

  /**
   * Kept so unbind can remove the back listener after target.back is nulled.
   */
  private View backView;

  public BindDeviceHelpActivity_ViewBinding(BindDeviceHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceHelpActivity_ViewBinding(final BindDeviceHelpActivity target, View source) {
    this.target = target;

    View view;
    // Clicks on back are debounced: a click that arrives before the main thread runs the re-enable
    // step posted by an earlier click is dropped.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The notice title and content are display-only; if either is missing from the layout, this
    // throws here.
    target.tvBindNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_bind_notice_title, "field 'tvBindNoticeTitle'", TextView.class);
    target.tvBindNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_bind_notice_content, "field 'tvBindNoticeContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BindDeviceHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvBindNoticeTitle = null;
    target.tvBindNoticeContent = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
