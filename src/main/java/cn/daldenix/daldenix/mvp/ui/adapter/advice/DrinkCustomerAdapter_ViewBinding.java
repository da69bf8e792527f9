/*
 * Attaches DrinkCustomerAdapter's time label, switch and delete button by id from the given source
 * view and nulls them in unbind. A missing id or wrong view type makes findRequiredViewAsType
 * throw with the field name in the message. Calling unbind a second time throws
 * IllegalStateException.
 */
package cn.daldenix.daldenix.mvp.ui.adapter.advice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.kyleduo.switchbutton.SwitchButton;

public class DrinkCustomerAdapter_ViewBinding implements Unbinder {
  private DrinkCustomerAdapter target;

  @UiThread
  public DrinkCustomerAdapter_ViewBinding(DrinkCustomerAdapter target, View source) {
    this.target = target;

    target.tvCustomerTime = Utils.findRequiredViewAsType(source, R.id.tv_item_drink_remind_mode_customer_time, "field 'tvCustomerTime'", TextView.class);
    target.sbCustomer = Utils.findRequiredViewAsType(source, R.id.sb_item_drink_remind_mode_customer, "field 'sbCustomer'", SwitchButton.class);
    target.btCustomerDelete = Utils.findRequiredViewAsType(source, R.id.bt_item_drink_remind_mode_customer_delete, "field 'btCustomerDelete'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkCustomerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind reaches the null check above.
    this.target = null;

    target.tvCustomerTime = null;
    target.sbCustomer = null;
    target.btCustomerDelete = null;
  }
}
