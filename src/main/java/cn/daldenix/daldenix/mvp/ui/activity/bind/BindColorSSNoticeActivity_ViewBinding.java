/*
 * Connects a BindColorSSNoticeActivity to its layout. Seven views go into activity fields, and
 * only the confirm text view gets a click listener, which calls onViewClicked. unbind reverses
 * this once and throws on a second call.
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

public class BindColorSSNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. tvConfirmView keeps the confirm view so its listener can still be removed
   * after the activity field is nulled.
   */
  private BindColorSSNoticeActivity target;

  private View tvConfirmView;

  public BindColorSSNoticeActivity_ViewBinding(BindColorSSNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindColorSSNoticeActivity_ViewBinding(final BindColorSSNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The view with ID back is stored as ivBack but gets no listener here, so taps on it do not
    // reach onViewClicked.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'ivDeviceLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // If tv_confirm is missing or is not a TextView, this throws IllegalStateException naming both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindColorSSNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.ivDeviceLogo = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvConfirm = null;

    // Removing the listener drops its hold on the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
