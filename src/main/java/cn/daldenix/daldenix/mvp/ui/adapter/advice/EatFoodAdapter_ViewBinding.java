/*
 * Looks up the four EatFoodAdapter text views by id in the source view and stores them on the
 * adapter, then nulls them in unbind. findRequiredViewAsType throws if a view is absent or of the
 * wrong type, naming the field. unbind throws IllegalStateException when the bindings were already
 * cleared.
 */
package cn.daldenix.daldenix.mvp.ui.adapter.advice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class EatFoodAdapter_ViewBinding implements Unbinder {
  private EatFoodAdapter target;

  @UiThread
  public EatFoodAdapter_ViewBinding(EatFoodAdapter target, View source) {
    this.target = target;

    target.tvEatFoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_eat_food_title, "field 'tvEatFoodTitle'", TextView.class);
    target.tvEatFoodPerWeight = Utils.findRequiredViewAsType(source, R.id.tv_eat_food_per_weight, "field 'tvEatFoodPerWeight'", TextView.class);
    target.tvEatFoodHeatUnit = Utils.findRequiredViewAsType(source, R.id.tv_eat_food_heat_unit, "field 'tvEatFoodHeatUnit'", TextView.class);
    target.tvEatFoodHeatValue = Utils.findRequiredViewAsType(source, R.id.tv_eat_food_heat_value, "field 'tvEatFoodHeatValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EatFoodAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a repeated call fail at the null check.
    this.target = null;

    target.tvEatFoodTitle = null;
    target.tvEatFoodPerWeight = null;
    target.tvEatFoodHeatUnit = null;
    target.tvEatFoodHeatValue = null;
  }
}
