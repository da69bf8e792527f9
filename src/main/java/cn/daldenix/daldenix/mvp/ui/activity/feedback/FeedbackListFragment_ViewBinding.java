/*
 * Binds rcyQuestionList of a FeedbackListFragment to the rcy_question_list view in the given root,
 * throwing if it is missing or not a RecyclerView. unbind clears the field and the target, and a
 * second unbind throws IllegalStateException.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class FeedbackListFragment_ViewBinding implements Unbinder {
  private FeedbackListFragment target;

  public FeedbackListFragment_ViewBinding(FeedbackListFragment target, View source) {
    this.target = target;

    target.rcyQuestionList = Utils.findRequiredViewAsType(source, R.id.rcy_question_list, "field 'rcyQuestionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyQuestionList = null;
  }
}
