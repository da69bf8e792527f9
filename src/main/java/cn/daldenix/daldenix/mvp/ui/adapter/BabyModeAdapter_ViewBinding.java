/*
 * Looks up the five views of a baby-mode row by id and writes them into BabyModeAdapter's
 * package-visible fields. Each ButterKnife.bind call in convert creates one of these. unbind
 * clears the fields again.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class BabyModeAdapter_ViewBinding implements Unbinder {
  private BabyModeAdapter target;

  @UiThread
  public BabyModeAdapter_ViewBinding(BabyModeAdapter target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent from the row layout or the view has the wrong
    // type, so the layout must contain all five ids.
    target.ivBabyMode = Utils.findRequiredViewAsType(source, R.id.iv_baby_mode, "field 'ivBabyMode'", AppCompatImageView.class);
    target.tvBabyMode = Utils.findRequiredViewAsType(source, R.id.tv_baby_mode, "field 'tvBabyMode'", AppCompatTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayoutCompat.class);
    // Both lines are stored as plain Views, so no type check applies to them.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.btLine = Utils.findRequiredView(source, R.id.bt_line, "field 'btLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyModeAdapter target = this.target;
    // unbind may only run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBabyMode = null;
    target.tvBabyMode = null;
    target.root = null;
    target.topLine = null;
    target.btLine = null;
  }
}
