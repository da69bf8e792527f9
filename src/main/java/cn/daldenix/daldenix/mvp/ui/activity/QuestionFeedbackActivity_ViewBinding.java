/*
 * Connects the feedback activity's five option fields and its toolbar title to views found by id
 * under a root view, and sends a tap on any option to the same onViewClicked method. The
 * single-argument constructor uses the window's decor view as the root. unbind clears the fields
 * first, then removes and drops each stored listener view, and fails if it is called a second
 * time.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class QuestionFeedbackActivity_ViewBinding implements Unbinder {
  private QuestionFeedbackActivity target;

  /**
   * One reference is kept for each clickable option so that unbind can remove its listener after
   * the activity's fields are set to null.
   */
  private View tvQuestionEmailCodeView;

  private View tvQuestionBluetoothView;

  private View tvQuestionUsageView;

  private View tvUserSuggestionView;

  private View tvQuestionOtherView;

  public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionFeedbackActivity_ViewBinding(final QuestionFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each option is looked up with findRequiredView, which throws with this description if the id
    // is absent. It is then cast to AppCompatTextView, and the same view is stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_question_email_code, "field 'mTvQuestionEmailCode' and method 'onViewClicked'");
    target.mTvQuestionEmailCode = Utils.castView(view, R.id.tv_question_email_code, "field 'mTvQuestionEmailCode'", AppCompatTextView.class);
    tvQuestionEmailCodeView = view;
    // The debouncing listener drops taps that arrive while a previous tap is still being handled,
    // so a fast double tap launches QuestionSubmitActivity only once. Each listener passes the
    // tapped view on, and onViewClicked tells the options apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_bluetooth, "field 'mTvQuestionBluetooth' and method 'onViewClicked'");
    target.mTvQuestionBluetooth = Utils.castView(view, R.id.tv_question_bluetooth, "field 'mTvQuestionBluetooth'", AppCompatTextView.class);
    tvQuestionBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_usage, "field 'mTvQuestionUsage' and method 'onViewClicked'");
    target.mTvQuestionUsage = Utils.castView(view, R.id.tv_question_usage, "field 'mTvQuestionUsage'", AppCompatTextView.class);
    tvQuestionUsageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_suggestion, "field 'mTvUserSuggestion' and method 'onViewClicked'");
    target.mTvUserSuggestion = Utils.castView(view, R.id.tv_user_suggestion, "field 'mTvUserSuggestion'", AppCompatTextView.class);
    tvUserSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_other, "field 'mTvQuestionOther' and method 'onViewClicked'");
    target.mTvQuestionOther = Utils.castView(view, R.id.tv_question_other, "field 'mTvQuestionOther'", AppCompatTextView.class);
    tvQuestionOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound without a listener, so it is the only bound field that has no matching
    // stored view.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionFeedbackActivity target = this.target;
    // The null check guards against a repeated unbind. The target is cleared right after it, so
    // any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestionEmailCode = null;
    target.mTvQuestionBluetooth = null;
    target.mTvQuestionUsage = null;
    target.mTvUserSuggestion = null;
    target.mTvQuestionOther = null;
    target.toolbarTitle = null;

    // Each listener is removed before the reference is dropped, so the views no longer point back
    // into the activity through the anonymous listener classes.
    tvQuestionEmailCodeView.setOnClickListener(null);
    tvQuestionEmailCodeView = null;
    tvQuestionBluetoothView.setOnClickListener(null);
    tvQuestionBluetoothView = null;
    tvQuestionUsageView.setOnClickListener(null);
    tvQuestionUsageView = null;
    tvUserSuggestionView.setOnClickListener(null);
    tvUserSuggestionView = null;
    tvQuestionOtherView.setOnClickListener(null);
    tvQuestionOtherView = null;
  }
}
