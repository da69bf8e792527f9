/*
 * Fills the feedback screen's tab strip, pager and toolbar title fields from the activity's
 * layout, and clears them on unbind. Unbind may run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.NoSrcollViewPage;

import com.google.android.material.tabs.TabLayout;

public class FeedbackListAndHistoryActivity_ViewBinding implements Unbinder {
  private FeedbackListAndHistoryActivity target;

  /**
   * The window's decor view is the root, so the activity's content view must be set before this
   * runs.
   */
  public FeedbackListAndHistoryActivity_ViewBinding(FeedbackListAndHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws here, naming the field, instead of failing
   * later on first use.
   */
  public FeedbackListAndHistoryActivity_ViewBinding(FeedbackListAndHistoryActivity target, View source) {
    this.target = target;

    target.tabFeedback = Utils.findRequiredViewAsType(source, R.id.tab_feedback, "field 'tabFeedback'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container_feedback, "field 'viewPager'", NoSrcollViewPage.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackListAndHistoryActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFeedback = null;
    target.viewPager = null;
    target.toolbarTitle = null;
  }
}
