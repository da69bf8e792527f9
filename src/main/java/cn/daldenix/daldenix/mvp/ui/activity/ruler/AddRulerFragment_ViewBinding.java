/*
 * Binds a fragment's list, bottom bar and confirm button, and sends a confirm tap to the
 * fragment's onViewClicked. The only constructor takes the fragment's inflated root, so it runs
 * after that view exists. Unbind clears the fields and the confirm listener.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class AddRulerFragment_ViewBinding implements Unbinder {
  private AddRulerFragment target;

  /**
   * Held so unbind can detach the confirm listener even after the fragment's field is nulled.
   */
  private View tvConfirmView;

  public AddRulerFragment_ViewBinding(final AddRulerFragment target, View source) {
    this.target = target;

    View view;
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRulerFragment target = this.target;
    // Unbind is one-shot; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.rlBottom = null;
    target.tvConfirm = null;

    // The listener captures the fragment, so leaving it set would keep the fragment reachable from
    // the view.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
