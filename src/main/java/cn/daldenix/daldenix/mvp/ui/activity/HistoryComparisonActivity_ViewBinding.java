/*
 * Binds the history comparison activity's layout views to its fields and routes clicks from eleven
 * views to its single onViewClicked handler, then undoes all of it in unbind. The constructor
 * looks up each id under a root view and stores it in the activity. For each clickable view it
 * also keeps the view in a bound-view field and attaches a debouncing listener. unbind may run
 * only once; afterwards the activity's seventeen view fields are null and every listener set here
 * is removed.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HistoryComparisonActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private HistoryComparisonActivity target;

  /**
   * Each clickable view is held in a bound-view field only so unbind can later detach its
   * listener.
   */
  private View backBoundView;

  private View chooseBoundView;

  private View chooseIvBoundView;

  private View calendarNextBoundView;

  private View comparisonDataOneBoundView;

  private View comparisonDataTipsBoundView;

  private View comparisonDataTwoBoundView;

  private View calendarPreviousBoundView;

  private View btConfirmBoundView;

  /**
   * The two middle arrow views get no activity field, so this field and the next are the binding's
   * only handles on them.
   */
  private View midPreBoundView;

  private View midNextBoundView;

  public HistoryComparisonActivity_ViewBinding(HistoryComparisonActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an exception quoting its description string if the id is absent
   * or the view has the wrong type. A layout change that drops or retypes one of these ids
   * therefore fails here, instead of leaving a null field.
   */
  public HistoryComparisonActivity_ViewBinding(final HistoryComparisonActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field, saved to
    // its bound field, and then given a listener.
    View view;
    target.CalendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView, "field 'CalendarView'", MaterialCalendarView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backBoundView = view;
    // The anonymous listener reaches the activity through the final target parameter.
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views share onViewClicked and pass the clicked view, so the handler
        // has to tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'onViewClicked'");
    target.choose = Utils.castView(view, R.id.choose, "field 'choose'", AppCompatTextView.class);
    chooseBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_iv, "field 'chooseIv' and method 'onViewClicked'");
    target.chooseIv = Utils.castView(view, R.id.choose_iv, "field 'chooseIv'", AppCompatImageView.class);
    chooseIvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCalendarDate = Utils.findRequiredViewAsType(source, R.id.calendar_date, "field 'tvCalendarDate'", AppCompatTextView.class);
    target.rcyComparison = Utils.findRequiredViewAsType(source, R.id.rcy_comparison, "field 'rcyComparison'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.calendar_next, "field 'ivCalendarNext' and method 'onViewClicked'");
    target.ivCalendarNext = Utils.castView(view, R.id.calendar_next, "field 'ivCalendarNext'", AppCompatImageView.class);
    calendarNextBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comparison_data_one, "field 'comparisonDataOne' and method 'onViewClicked'");
    target.comparisonDataOne = Utils.castView(view, R.id.comparison_data_one, "field 'comparisonDataOne'", AppCompatButton.class);
    comparisonDataOneBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comparison_data_tips, "field 'comparisonDataTips' and method 'onViewClicked'");
    target.comparisonDataTips = Utils.castView(view, R.id.comparison_data_tips, "field 'comparisonDataTips'", AppCompatImageView.class);
    comparisonDataTipsBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comparison_data_two, "field 'comparisonDataTwo' and method 'onViewClicked'");
    target.comparisonDataTwo = Utils.castView(view, R.id.comparison_data_two, "field 'comparisonDataTwo'", AppCompatButton.class);
    comparisonDataTwoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bar is stored as a plain View without a cast, so any view type under this id is accepted.
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    view = Utils.findRequiredView(source, R.id.calendar_previous, "field 'ivCalendarPrevious' and method 'onViewClicked'");
    target.ivCalendarPrevious = Utils.castView(view, R.id.calendar_previous, "field 'ivCalendarPrevious'", AppCompatImageView.class);
    calendarPreviousBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    btConfirmBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayoutCompat.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvCalenderMidDate = Utils.findRequiredViewAsType(source, R.id.tv_calendar_date, "field 'tvCalenderMidDate'", TextView.class);
    // No activity field is assigned here. The description names only the method, and
    // midPreBoundView holds the view.
    view = Utils.findRequiredView(source, R.id.iv_calendar_mid_pre, "method 'onViewClicked'");
    midPreBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_mid_next, "method 'onViewClicked'");
    midNextBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryComparisonActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step so that the check above catches a repeated call.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Code that reads
    // these fields after unbind gets null.
    target.CalendarView = null;
    target.back = null;
    target.choose = null;
    target.chooseIv = null;
    target.tvCalendarDate = null;
    target.rcyComparison = null;
    target.ivCalendarNext = null;
    target.comparisonDataOne = null;
    target.comparisonDataTips = null;
    target.comparisonDataTwo = null;
    target.bar = null;
    target.ivCalendarPrevious = null;
    target.clBottom = null;
    target.btConfirm = null;
    target.llMiddle = null;
    target.tvTitle = null;
    target.tvCalenderMidDate = null;

    // Removing each listener breaks the path from the view back to the activity captured by the
    // listener. Each bound field is non-null at this point only because the constructor set all
    // eleven.
    backBoundView.setOnClickListener(null);
    backBoundView = null;
    chooseBoundView.setOnClickListener(null);
    chooseBoundView = null;
    chooseIvBoundView.setOnClickListener(null);
    chooseIvBoundView = null;
    calendarNextBoundView.setOnClickListener(null);
    calendarNextBoundView = null;
    comparisonDataOneBoundView.setOnClickListener(null);
    comparisonDataOneBoundView = null;
    comparisonDataTipsBoundView.setOnClickListener(null);
    comparisonDataTipsBoundView = null;
    comparisonDataTwoBoundView.setOnClickListener(null);
    comparisonDataTwoBoundView = null;
    calendarPreviousBoundView.setOnClickListener(null);
    calendarPreviousBoundView = null;
    btConfirmBoundView.setOnClickListener(null);
    btConfirmBoundView = null;
    midPreBoundView.setOnClickListener(null);
    midPreBoundView = null;
    midNextBoundView.setOnClickListener(null);
    midNextBoundView = null;
  }
}
