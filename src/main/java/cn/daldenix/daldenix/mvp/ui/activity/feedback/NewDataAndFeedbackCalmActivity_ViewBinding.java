/*
 * Binds the data-and-feedback screen's tab strip, pager and two back controls, and sends taps on
 * either back control to the activity's single onViewClicked. The tapped views are also kept in
 * this object, so unbind can detach their listeners in the same call that nulls the activity's
 * fields.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.NoSrcollViewPage;

import com.google.android.material.tabs.TabLayout;

public class NewDataAndFeedbackCalmActivity_ViewBinding implements Unbinder {
  private NewDataAndFeedbackCalmActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View backView;

  private View backTvView;

  public NewDataAndFeedbackCalmActivity_ViewBinding(NewDataAndFeedbackCalmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewDataAndFeedbackCalmActivity_ViewBinding(final NewDataAndFeedbackCalmActivity target, View source) {
    this.target = target;

    View view;
    target.tabDataClam = Utils.findRequiredViewAsType(source, R.id.tab_feedback_clam, "field 'tabDataClam'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.container_data_clam, "field 'mViewPage'", NoSrcollViewPage.class);
    // The id is looked up as a plain View first, so one reference is cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backView = view;
    // Debouncing drops repeat taps that arrive before the main thread runs the listener's reset,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = Utils.castView(view, R.id.back_tv, "field 'backTv'", AppCompatTextView.class);
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewDataAndFeedbackCalmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabDataClam = null;
    target.mViewPage = null;
    target.back = null;
    target.backTv = null;

    // Removing the listeners drops the anonymous classes, which hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
