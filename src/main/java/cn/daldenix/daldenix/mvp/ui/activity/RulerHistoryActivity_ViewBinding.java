/*
 * Binds the views of the ruler history screen into a RulerHistoryActivity's fields and sends
 * clicks on the previous and next calendar arrows to onViewClicked. The constructor looks up each
 * view by resource ID under the source view and fails with the given description if the view is
 * missing or has the wrong type. unbind later clears every field and detaches both listeners, and
 * it can run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class RulerHistoryActivity_ViewBinding implements Unbinder {
  private RulerHistoryActivity target;

  /**
   * Kept so that unbind can remove the click listener from the calendar_previous view;
   * view7f0900e5 does the same for calendar_next.
   */
  private View view7f0900e6;

  private View view7f0900e5;

  public RulerHistoryActivity_ViewBinding(RulerHistoryActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RulerHistoryActivity_ViewBinding(final RulerHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if calendar_previous is absent, and the description names both the
    // field and the handler method in that error.
    view = Utils.findRequiredView(source, R.id.calendar_previous, "field 'calendarPrevious' and method 'onViewClicked'");
    target.calendarPrevious = Utils.castView(view, R.id.calendar_previous, "field 'calendarPrevious'", AppCompatImageView.class);
    view7f0900e6 = view;
    // Both arrows share onViewClicked, so that method can tell them apart only by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_next, "field 'calendarNext' and method 'onViewClicked'");
    target.calendarNext = Utils.castView(view, R.id.calendar_next, "field 'calendarNext'", AppCompatImageView.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarDate = Utils.findRequiredViewAsType(source, R.id.calendar_date, "field 'calendarDate'", AppCompatTextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
    target.CalendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView, "field 'CalendarView'", MaterialCalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RulerHistoryActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarPrevious = null;
    target.calendarNext = null;
    target.calendarDate = null;
    target.back = null;
    target.CalendarView = null;
    target.recyclerView = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
  }
}
