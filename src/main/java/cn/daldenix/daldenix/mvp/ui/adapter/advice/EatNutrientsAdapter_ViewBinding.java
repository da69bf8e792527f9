/*
 * Finds EatNutrientsAdapter's title and value text views in the source view and assigns them to
 * its fields, clearing them in unbind. A missing or mistyped view makes findRequiredViewAsType
 * throw; a second unbind throws IllegalStateException.
 */
package cn.daldenix.daldenix.mvp.ui.adapter.advice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class EatNutrientsAdapter_ViewBinding implements Unbinder {
  private EatNutrientsAdapter target;

  @UiThread
  public EatNutrientsAdapter_ViewBinding(EatNutrientsAdapter target, View source) {
    this.target = target;

    target.tvEatNutrientsTitle = Utils.findRequiredViewAsType(source, R.id.tv_eat_nutrients_title, "field 'tvEatNutrientsTitle'", TextView.class);
    target.tvEatNutrientsValue = Utils.findRequiredViewAsType(source, R.id.tv_eat_nutrients_value, "field 'tvEatNutrientsValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EatNutrientsAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEatNutrientsTitle = null;
    target.tvEatNutrientsValue = null;
  }
}
