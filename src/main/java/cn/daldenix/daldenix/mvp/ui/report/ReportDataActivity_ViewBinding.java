/*
 * Looks up the views of a report screen in a root view, stores them in fields of a
 * ReportDataActivity and sends clicks on the print and share buttons to the activity's
 * onViewClicked. The constructor does every lookup and attaches the listeners in one pass; unbind
 * clears the same fields and listeners and may run only once per binding. The print and share
 * views are also kept here, because unbind still needs them after the activity's fields have been
 * set to null.
 */
package cn.daldenix.daldenix.mvp.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class ReportDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReportDataActivity target;

  private View bodyReportPrintView;

  private View bodyReportShareView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public ReportDataActivity_ViewBinding(ReportDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportDataActivity_ViewBinding(final ReportDataActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rcyMeasureDetail = Utils.findRequiredViewAsType(source, R.id.history_detail, "field 'rcyMeasureDetail'", RecyclerView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    // A required lookup throws when the id is absent from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.body_report_print, "field 'bodyReportPrint' and method 'onViewClicked'");
    target.bodyReportPrint = Utils.castView(view, R.id.body_report_print, "field 'bodyReportPrint'", AppCompatButton.class);
    bodyReportPrintView = view;
    // Both buttons call the same onViewClicked with the clicked view, so the activity tells them
    // apart by its id; the debouncing listener drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.body_report_share, "field 'bodyReportShare' and method 'onViewClicked'");
    target.bodyReportShare = Utils.castView(view, R.id.body_report_share, "field 'bodyReportShare'", AppCompatButton.class);
    bodyReportShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootBodyreportBtn = Utils.findRequiredViewAsType(source, R.id.root_bodyreport_btn, "field 'rootBodyreportBtn'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ReportDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.rcyMeasureDetail = null;
    target.toolBarImg = null;
    target.bodyReportPrint = null;
    target.bodyReportShare = null;
    target.rootBodyreportBtn = null;

    // Each anonymous listener holds the activity through the captured target, so detaching them
    // keeps the views from holding on to it.
    bodyReportPrintView.setOnClickListener(null);
    bodyReportPrintView = null;
    bodyReportShareView.setOnClickListener(null);
    bodyReportShareView = null;
  }
}
