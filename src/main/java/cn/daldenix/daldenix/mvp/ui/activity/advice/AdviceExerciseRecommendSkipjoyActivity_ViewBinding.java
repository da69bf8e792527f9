/*
 * Connects an AdviceExerciseRecommendSkipjoyActivity to the views of its layout. The constructor
 * looks up five views by ID, stores them in the activity's fields and hooks two of them to the
 * activity's onViewClicked. unbind undoes both steps, so it must run after the constructor and at
 * most once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

/**
 * Binds the toolbar, the recommendation text and the download button; Back and the button go to
 * onViewClicked.
 */
public class AdviceExerciseRecommendSkipjoyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null after unbind; unbind checks this null to refuse a second call.
   */
  private AdviceExerciseRecommendSkipjoyActivity target;

  /**
   * These two keep the clickable views so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewBack;

  private View viewBtnSkipjoyDownload;

  public AdviceExerciseRecommendSkipjoyActivity_ViewBinding(AdviceExerciseRecommendSkipjoyActivity target) {
    // Uses the window's decor view as the root, so every ID is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AdviceExerciseRecommendSkipjoyActivity_ViewBinding(final AdviceExerciseRecommendSkipjoyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the ID is missing from the layout or
    // the view has another type; the quoted text only names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvSkipjoyRecommend = Utils.findRequiredViewAsType(source, R.id.tv_skipjoy_recommend, "field 'tvSkipjoyRecommend'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_skipjoy_download, "field 'btnSkipjoyDownload' and method 'onViewClicked'");
    target.btnSkipjoyDownload = Utils.castView(view, R.id.btn_skipjoy_download, "field 'btnSkipjoyDownload'", AppCompatButton.class);
    viewBtnSkipjoyDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdviceExerciseRecommendSkipjoyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.toolbarTitle = null;
    target.tvSkipjoyRecommend = null;
    target.btnSkipjoyDownload = null;

    // Each anonymous listener holds the final target, so removing the listeners lets the views
    // drop the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnSkipjoyDownload.setOnClickListener(null);
    viewBtnSkipjoyDownload = null;
  }
}
