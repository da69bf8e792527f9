/*
 * Connects the activity's layout to its fields and click handlers, and undoes that connection
 * later. The constructor finds each required view by id under the source view (the window's decor
 * view by default) and casts it into the matching field. On the five clickable views it installs a
 * DebouncingOnClickListener that forwards to onViewClicked(View), or to the no-argument
 * onViewClicked() for the feedback icon. Those clickable views are also kept in their own fields
 * so unbind can detach their listeners; unbind may run once, after which target is null.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class LauncherScrollActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private LauncherScrollActivity target;

  /**
   * Each of these view fields holds one clickable view, so unbind can remove its listener after
   * the target's fields are cleared.
   */
  private View viewBtnRegister;

  private View viewBtnLoginIn;

  private View viewBtnTakeExperience;

  private View viewTvLanguage;

  private View viewFeedbackNotice;

  @UiThread
  public LauncherScrollActivity_ViewBinding(LauncherScrollActivity target) {
    // Searches the whole window, so the layout must already be set on the activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherScrollActivity_ViewBinding(
      final LauncherScrollActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an exception naming the field, so a required
    // field is never left null.
    target.mNavigationVp = Utils.findRequiredViewAsType(source, R.id.navigation_vp, "field 'mNavigationVp'", ViewPager.class);
    target.mViewPoints = Utils.findRequiredViewAsType(source, R.id.viewPoints, "field 'mViewPoints'", LinearLayout.class);
    // Register, login, trial and language views all forward to onViewClicked(View), which switches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", AppCompatButton.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_in, "field 'mBtnLoginIn' and method 'onViewClicked'");
    target.mBtnLoginIn = Utils.castView(view, R.id.btn_login_in, "field 'mBtnLoginIn'", AppCompatTextView.class);
    viewBtnLoginIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_experience, "field 'mBtnTakeExperience' and method 'onViewClicked'");
    target.mBtnTakeExperience = Utils.castView(view, R.id.btn_take_experience, "field 'mBtnTakeExperience'", AppCompatTextView.class);
    viewBtnTakeExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spIv = Utils.findRequiredViewAsType(source, R.id.spIv, "field 'spIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage' and method 'onViewClicked'");
    target.tvLanguage = Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    viewTvLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the feedback icon forwards to the no-argument onViewClicked().
    view = Utils.findRequiredView(source, R.id.feedback_notice_iv, "field 'noticeIv' and method 'onViewClicked'");
    target.noticeIv = Utils.castView(view, R.id.feedback_notice_iv, "field 'noticeIv'", AppCompatImageView.class);
    viewFeedbackNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherScrollActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationVp = null;
    target.mViewPoints = null;
    target.mBtnRegister = null;
    target.mBtnLoginIn = null;
    target.mBtnTakeExperience = null;
    target.spIv = null;
    target.tvLanguage = null;
    target.noticeIv = null;

    // Clearing each listener drops its reference to the activity along with the view reference.
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnLoginIn.setOnClickListener(null);
    viewBtnLoginIn = null;
    viewBtnTakeExperience.setOnClickListener(null);
    viewBtnTakeExperience = null;
    viewTvLanguage.setOnClickListener(null);
    viewTvLanguage = null;
    viewFeedbackNotice.setOnClickListener(null);
    viewFeedbackNotice = null;
  }
}
