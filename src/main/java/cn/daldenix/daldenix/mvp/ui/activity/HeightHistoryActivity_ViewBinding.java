/*
 * Binds the views of HeightHistoryActivity's layout into the activity's fields and sends clicks on
 * three of them to its onViewClicked, as a ButterKnife Unbinder. The constructor looks up each id
 * under the source view, casts it to the field's type, and keeps the clickable views in its own
 * fields. unbind later nulls the activity's fields and detaches those listeners. Construction must
 * come before any use of the bound fields, and unbind may run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HeightHistoryActivity_ViewBinding implements Unbinder {
  private HeightHistoryActivity target;

  /**
   * Held only so unbind can detach the click listener; toolRightTvView and comparisonDataTipsView
   * serve the same purpose.
   */
  private View backView;

  private View toolRightTvView;

  private View comparisonDataTipsView;

  public HeightHistoryActivity_ViewBinding(HeightHistoryActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HeightHistoryActivity_ViewBinding(final HeightHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing, so a layout
    // without back fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so rapid taps reach onViewClicked once. All three clickable views share that
    // handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_right_tv, "field 'toolRightTv' and method 'onViewClicked'");
    target.toolRightTv = Utils.castView(view, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    toolRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // recordLine is bound as a plain View with no cast, so any view type with this id is accepted.
    target.recordLine = Utils.findRequiredView(source, R.id.record_line, "field 'recordLine'");
    target.heightCalendar = Utils.findRequiredViewAsType(source, R.id.height_calendar, "field 'heightCalendar'", MaterialCalendarView.class);
    target.heightRecordRcy = Utils.findRequiredViewAsType(source, R.id.height_record_rcy, "field 'heightRecordRcy'", RecyclerView.class);
    target.comparisonDataOne = Utils.findRequiredViewAsType(source, R.id.comparison_data_one, "field 'comparisonDataOne'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.comparison_data_tips, "field 'comparisonDataTips' and method 'onViewClicked'");
    target.comparisonDataTips = Utils.castView(view, R.id.comparison_data_tips, "field 'comparisonDataTips'", AppCompatTextView.class);
    comparisonDataTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comparisonDataTwo = Utils.findRequiredViewAsType(source, R.id.comparison_data_two, "field 'comparisonDataTwo'", AppCompatTextView.class);
    target.compareRoot = Utils.findRequiredViewAsType(source, R.id.compare_root, "field 'compareRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HeightHistoryActivity target = this.target;
    // A second unbind fails here because target was already cleared, which also keeps the listener
    // removal below from running on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.recordLine = null;
    target.heightCalendar = null;
    target.heightRecordRcy = null;
    target.comparisonDataOne = null;
    target.comparisonDataTips = null;
    target.comparisonDataTwo = null;
    target.compareRoot = null;

    // Listeners are detached only after the activity's fields are cleared; this object keeps the
    // clickable views until each is set to null here.
    backView.setOnClickListener(null);
    backView = null;
    toolRightTvView.setOnClickListener(null);
    toolRightTvView = null;
    comparisonDataTipsView.setOnClickListener(null);
    comparisonDataTipsView = null;
  }
}
