/*
 * Connects the help activity's layout views to its fields and routes clicks on the close icon,
 * link text and open button to its onViewClicked. The one-argument constructor searches the
 * activity window's decor view; the two-argument one does the lookups and listener setup. unbind
 * nulls the fields, detaches the three listeners and throws if called a second time.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class GpsHelpActivity_ViewBinding implements Unbinder {
  private GpsHelpActivity target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener after the activity's
   * fields are nulled.
   */
  private View closeView;

  private View gpsHelpGoogleUrlView;

  private View gpsHelpOpenBtnView;

  @UiThread
  public GpsHelpActivity_ViewBinding(GpsHelpActivity target) {
    // Searches from the decor view, so the activity's content must already be set, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpsHelpActivity_ViewBinding(final GpsHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the close icon's id is missing; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.gpsHelpClose, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.gpsHelpClose, "field 'close'", AppCompatImageView.class);
    closeView = view;
    // All three listeners forward to the same onViewClicked; debouncing ignores repeat clicks
    // until the listener re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gpsHelpGoogleUrl, "field 'gpsHelpGoogleUrl' and method 'onViewClicked'");
    target.gpsHelpGoogleUrl = Utils.castView(view, R.id.gpsHelpGoogleUrl, "field 'gpsHelpGoogleUrl'", AppCompatTextView.class);
    gpsHelpGoogleUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text blocks are only bound, with no listener.
    target.gpsHelpText1 = Utils.findRequiredViewAsType(source, R.id.gpsHelpText1, "field 'gpsHelpText1'", AppCompatTextView.class);
    target.gpsHelpText2 = Utils.findRequiredViewAsType(source, R.id.gpsHelpText2, "field 'gpsHelpText2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.gpsHelpOpenBtn, "field 'gpsHelpOpenBtn' and method 'onViewClicked'");
    target.gpsHelpOpenBtn = Utils.castView(view, R.id.gpsHelpOpenBtn, "field 'gpsHelpOpenBtn'", AppCompatButton.class);
    gpsHelpOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GpsHelpActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.gpsHelpGoogleUrl = null;
    target.gpsHelpText1 = null;
    target.gpsHelpText2 = null;
    target.gpsHelpOpenBtn = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // click callbacks.
    closeView.setOnClickListener(null);
    closeView = null;
    gpsHelpGoogleUrlView.setOnClickListener(null);
    gpsHelpGoogleUrlView = null;
    gpsHelpOpenBtnView.setOnClickListener(null);
    gpsHelpOpenBtnView = null;
  }
}
