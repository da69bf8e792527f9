/*
 * Binds a screen's toolbar parts, two password edit texts with their TextInputLayout wrappers and
 * the submit button, and sends submit clicks to onViewClicked. Here onViewClicked takes no
 * argument, so the clicked view is not passed on, and submit is the only view this binding wires
 * to it. unbind clears all ten fields and the submit listener.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.google.android.material.textfield.TextInputLayout;

public class ForgetPswStep2Activity_ViewBinding implements Unbinder {
  private ForgetPswStep2Activity target;

  /**
   * Held so unbind can remove the submit listener after the activity's field has been nulled.
   */
  private View modifyPswSubmitView;

  /**
   * Uses the decor view, so the content view must already be set.
   */
  public ForgetPswStep2Activity_ViewBinding(ForgetPswStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswStep2Activity_ViewBinding(final ForgetPswStep2Activity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Each lookup searches source on its own, so the edit texts and their TextInputLayout wrappers
    // can be bound in any order.
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edtPsw'", AppCompatEditText.class);
    target.edtPswConfirm = Utils.findRequiredViewAsType(source, R.id.edt_psw_confirm, "field 'edtPswConfirm'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'modifyPswSubmit' and method 'onViewClicked'");
    target.modifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'modifyPswSubmit'", AppCompatButton.class);
    modifyPswSubmitView = view;
    // Debounced across all such listeners, so a double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // A missing or mistyped id throws IllegalStateException naming the field given in the string.
    target.inputPsw = Utils.findRequiredViewAsType(source, R.id.input_psw, "field 'inputPsw'", TextInputLayout.class);
    target.inputPswConfirm = Utils.findRequiredViewAsType(source, R.id.input_psw_confirm, "field 'inputPswConfirm'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPswStep2Activity target = this.target;
    // A repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolBarImg = null;
    target.toolRightTv = null;
    target.back = null;
    target.toolbarTitle = null;
    target.edtPsw = null;
    target.edtPswConfirm = null;
    target.modifyPswSubmit = null;
    target.inputPsw = null;
    target.inputPswConfirm = null;

    // Removes the listener, which holds a reference to the activity.
    modifyPswSubmitView.setOnClickListener(null);
    modifyPswSubmitView = null;
  }
}
