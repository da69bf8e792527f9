/*
 * Binds rcyQuestionHistory of a FeedbackHistoryFragment to the view with id rcy_question_history
 * inside the given root, failing at once if that view is absent or of another type. unbind nulls
 * the field and throws if called a second time.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class FeedbackHistoryFragment_ViewBinding implements Unbinder {
  private FeedbackHistoryFragment target;

  public FeedbackHistoryFragment_ViewBinding(FeedbackHistoryFragment target, View source) {
    this.target = target;

    target.rcyQuestionHistory = Utils.findRequiredViewAsType(source, R.id.rcy_question_history, "field 'rcyQuestionHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyQuestionHistory = null;
  }
}
