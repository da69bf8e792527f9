/*
 * Looks up each of the activity's eight annotated view fields in a root view by id and assigns it
 * to the field. A missing view or a view of the wrong type fails with the field's name in the
 * message. unbind nulls the same eight fields and can run only once per binding.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class OfflineMeasureSettingActivity_ViewBinding implements Unbinder {
  private OfflineMeasureSettingActivity target;

  public OfflineMeasureSettingActivity_ViewBinding(OfflineMeasureSettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineMeasureSettingActivity_ViewBinding(OfflineMeasureSettingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast, and the quoted
    // field name identifies which binding failed.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvOfflineMeasureNotice = Utils.findRequiredViewAsType(source, R.id.tv_offline_measure_notice, "field 'tvOfflineMeasureNotice'", TextView.class);
    target.tvOfflineMeasureSupportNotice = Utils.findRequiredViewAsType(source, R.id.tv_offline_measure_support_notice, "field 'tvOfflineMeasureSupportNotice'", TextView.class);
    target.llOfflineMeasureSupport = Utils.findRequiredViewAsType(source, R.id.ll_offline_measure_support, "field 'llOfflineMeasureSupport'", LinearLayoutCompat.class);
    target.rcyShow = Utils.findRequiredViewAsType(source, R.id.rcy_show, "field 'rcyShow'", RecyclerView.class);
    target.tvOfflineMeasureNoSupportNotice = Utils.findRequiredViewAsType(source, R.id.tv_offline_measure_no_support_notice, "field 'tvOfflineMeasureNoSupportNotice'", TextView.class);
    target.llOfflineMeasureNoSupport = Utils.findRequiredViewAsType(source, R.id.ll_offline_measure_no_support, "field 'llOfflineMeasureNoSupport'", LinearLayoutCompat.class);
    target.rcyHide = Utils.findRequiredViewAsType(source, R.id.rcy_hides, "field 'rcyHide'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfflineMeasureSettingActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvOfflineMeasureNotice = null;
    target.tvOfflineMeasureSupportNotice = null;
    target.llOfflineMeasureSupport = null;
    target.rcyShow = null;
    target.tvOfflineMeasureNoSupportNotice = null;
    target.llOfflineMeasureNoSupport = null;
    target.rcyHide = null;
  }
}
