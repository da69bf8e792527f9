/*
 * Binds the two WheelView pickers, the title and the confirm button of AddHeightByInchActivity. It
 * routes clicks from five views to onViewClicked: the confirm button and four icons with ids
 * left_iv_up, left_iv_down, iv_up and iv_down. Each call gets the clicked view, so the activity
 * must tell the five apart itself. unbind clears the four fields and detaches all five listeners.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.contrarywind.view.WheelView;

public class AddHeightByInchActivity_ViewBinding implements Unbinder {
  private AddHeightByInchActivity target;

  /**
   * The field btnSaveHeightInch and this view both refer to the layout id btn_confirm_height; the
   * field name differs from the id.
   */
  private View btnConfirmHeightView;

  /**
   * The four icon views are held only here, not in the activity, because they have a click handler
   * but no field; unbind needs them to remove their listeners.
   */
  private View leftIvUpView;

  private View leftIvDownView;

  private View ivUpView;

  private View ivDownView;

  /**
   * Resolves views under the window's decor view, so the content view must already be set.
   */
  public AddHeightByInchActivity_ViewBinding(AddHeightByInchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHeightByInchActivity_ViewBinding(final AddHeightByInchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong class throws IllegalStateException naming the field from the
    // description string, so a layout that drops a wheel fails here rather than later.
    target.leftWheel = Utils.findRequiredViewAsType(source, R.id.wheel_left, "field 'leftWheel'", WheelView.class);
    target.rightWheel = Utils.findRequiredViewAsType(source, R.id.wheel_right, "field 'rightWheel'", WheelView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_height, "field 'btnSaveHeightInch' and method 'onViewClicked'");
    target.btnSaveHeightInch = Utils.castView(view, R.id.btn_confirm_height, "field 'btnSaveHeightInch'", AppCompatButton.class);
    btnConfirmHeightView = view;
    // Debounced: a second tap that comes before the main thread re-enables clicks is ignored, for
    // this listener and every other debouncing one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A description with only "method 'onViewClicked'" marks a view that is bound for its click
    // alone.
    view = Utils.findRequiredView(source, R.id.left_iv_up, "method 'onViewClicked'");
    leftIvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_iv_down, "method 'onViewClicked'");
    leftIvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up, "method 'onViewClicked'");
    ivUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onViewClicked'");
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHeightByInchActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftWheel = null;
    target.rightWheel = null;
    target.toolbarTitle = null;
    target.btnSaveHeightInch = null;

    // Each listener captures target, so detaching them lets the activity be collected even if a
    // view is still referenced elsewhere.
    btnConfirmHeightView.setOnClickListener(null);
    btnConfirmHeightView = null;
    leftIvUpView.setOnClickListener(null);
    leftIvUpView = null;
    leftIvDownView.setOnClickListener(null);
    leftIvDownView = null;
    ivUpView.setOnClickListener(null);
    ivUpView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
  }
}
