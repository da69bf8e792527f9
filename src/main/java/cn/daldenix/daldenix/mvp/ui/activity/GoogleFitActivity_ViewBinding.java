/*
 * Fills the activity's view fields by looking up ids under a root view and routes clicks on tv3 to
 * onViewClicked through ButterKnife's debouncing listener. Each lookup is required, so a missing
 * id or wrong view type fails while binding. unbind clears every field and the click listener and
 * may run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.SwitchPlus;

public class GoogleFitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private GoogleFitActivity target;

  /**
   * Kept so that unbind can remove the click listener after the field on the activity has been
   * cleared.
   */
  private View tv3View;

  public GoogleFitActivity_ViewBinding(GoogleFitActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  public GoogleFitActivity_ViewBinding(final GoogleFitActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchPlus.class);
    // The view is found once and then cast, so the same instance serves both the field and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", AppCompatTextView.class);
    tv3View = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", AppCompatTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", AppCompatTextView.class);
    target.nameGoogleFit = Utils.findRequiredViewAsType(source, R.id.tv_name_google_fit, "field 'nameGoogleFit'", AppCompatTextView.class);
    target.rlGoogleCheck = Utils.findRequiredViewAsType(source, R.id.rl_google_check, "field 'rlGoogleCheck'", RelativeLayout.class);
    target.rlGoogleLogin = Utils.findRequiredViewAsType(source, R.id.rl_google_login, "field 'rlGoogleLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GoogleFitActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.switchBtn = null;
    target.tv3 = null;
    target.tv = null;
    target.tv2 = null;
    target.nameGoogleFit = null;
    target.rlGoogleCheck = null;
    target.rlGoogleLogin = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
