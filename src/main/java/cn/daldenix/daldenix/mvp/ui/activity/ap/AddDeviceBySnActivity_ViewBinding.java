/*
 * Binds the serial-entry screen's layout into AddDeviceBySnActivity's fields and sends clicks on
 * the confirm button and the back arrow to its onViewClicked. The constructor finds each view by
 * id in a root view and throws if one is missing or has the wrong type. It keeps the two clickable
 * views so that unbind can remove their listeners. unbind may run once; a second call throws.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class AddDeviceBySnActivity_ViewBinding implements Unbinder {
  private AddDeviceBySnActivity target;

  private View apStatusResultBtnView;

  private View backView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public AddDeviceBySnActivity_ViewBinding(AddDeviceBySnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceBySnActivity_ViewBinding(final AddDeviceBySnActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.snInputIv = Utils.findRequiredViewAsType(source, R.id.sn_input_iv, "field 'snInputIv'", AppCompatImageView.class);
    target.snLogo = Utils.findRequiredViewAsType(source, R.id.device_sn_logo, "field 'snLogo'", AppCompatImageView.class);
    target.snInputEt = Utils.findRequiredViewAsType(source, R.id.sn_input_et, "field 'snInputEt'", AppCompatEditText.class);
    // Found untyped first so the same view can be cast into the field, kept for unbind and given a
    // debounced listener; a rapid second tap before the main thread re-enables clicks is dropped,
    // so one tap sends one getDeviceInfo request.
    view = Utils.findRequiredView(source, R.id.apStatusResultBtn, "field 'apStatusResultBtn' and method 'onViewClicked'");
    target.apStatusResultBtn = Utils.castView(view, R.id.apStatusResultBtn, "field 'apStatusResultBtn'", AppCompatButton.class);
    apStatusResultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.tipsTitle = Utils.findRequiredViewAsType(source, R.id.tips_title, "field 'tipsTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes any later call hit the IllegalStateException instead of clearing
    // again.
    AddDeviceBySnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.snInputIv = null;
    target.snLogo = null;
    target.snInputEt = null;
    target.apStatusResultBtn = null;
    target.toolbar = null;
    target.back = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.tipsTitle = null;

    // Removing the listeners drops the anonymous listener objects that capture the activity.
    apStatusResultBtnView.setOnClickListener(null);
    apStatusResultBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
