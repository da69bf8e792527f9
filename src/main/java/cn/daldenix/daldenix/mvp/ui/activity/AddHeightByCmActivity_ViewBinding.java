/*
 * Connects AddHeightByCmActivity's views to its fields and its click handler. The constructor
 * looks up the wheel, the toolbar title and the confirm button by id, and fails if any is missing
 * or has the wrong type. It gives the confirm button and both arrow images debouncing listeners
 * that all call onViewClicked. It keeps the three clickable views so that unbind can remove their
 * listeners and clear the activity's fields.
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

public class AddHeightByCmActivity_ViewBinding implements Unbinder {
  private AddHeightByCmActivity target;

  private View btnConfirmHeightView;

  private View ivUpView;

  private View ivDownView;

  public AddHeightByCmActivity_ViewBinding(AddHeightByCmActivity target) {
    // With no explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddHeightByCmActivity_ViewBinding(final AddHeightByCmActivity target, View source) {
    this.target = target;

    View view;
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_right, "field 'wheelView'", WheelView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The confirm button is looked up once and serves as both the btnSaveHeightCm field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_confirm_height, "field 'btnSaveHeightCm' and method 'onViewClicked'");
    target.btnSaveHeightCm = Utils.castView(view, R.id.btn_confirm_height, "field 'btnSaveHeightCm'", AppCompatButton.class);
    btnConfirmHeightView = view;
    // The debouncing listener drops rapid repeat clicks, so one fast double tap does not confirm
    // twice.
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
    AddHeightByCmActivity target = this.target;
    // A binding can be cleared only once: a second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
    target.toolbarTitle = null;
    target.btnSaveHeightCm = null;

    // Removing the listeners drops the views' references back to the activity.
    btnConfirmHeightView.setOnClickListener(null);
    btnConfirmHeightView = null;
    ivUpView.setOnClickListener(null);
    ivUpView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
  }
}
