/*
 * Binds ManualRecordActivity's back icon, TabLayout and ViewPager, and sends back clicks to a
 * no-argument onViewClicked, so the handler gets no view. unbind clears the three fields and the
 * back listener.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.google.android.material.tabs.TabLayout;

public class ManualRecordActivity_ViewBinding implements Unbinder {
  private ManualRecordActivity target;

  /**
   * Held so the back listener can be removed after target.back is nulled.
   */
  private View backView;

  /**
   * Must run after setContentView, because lookups start at the decor view.
   */
  public ManualRecordActivity_ViewBinding(ManualRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManualRecordActivity_ViewBinding(final ManualRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced: a second tap before the main thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManualRecordActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tab = null;
    target.vp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
