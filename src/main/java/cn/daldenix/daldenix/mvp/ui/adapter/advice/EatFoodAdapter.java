/*
 * Fills a food row with the food name, the serving weight joined to its unit, the heat value and
 * the heat unit, writing into the views attached for the row being converted.
 */
package cn.daldenix.daldenix.mvp.ui.adapter.advice;

import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.mvp.model.advice.EatFoodInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EatFoodAdapter extends BaseQuickAdapter<EatFoodInfo, BaseViewHolder> {
    @BindView(R.id.tv_eat_food_title)
    TextView tvEatFoodTitle;
    @BindView(R.id.tv_eat_food_per_weight)
    TextView tvEatFoodPerWeight;
    @BindView(R.id.tv_eat_food_heat_unit)
    TextView tvEatFoodHeatUnit;
    @BindView(R.id.tv_eat_food_heat_value)
    TextView tvEatFoodHeatValue;

    public EatFoodAdapter(@Nullable List<EatFoodInfo> data) {
        super(R.layout.item_advice_eat_food, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EatFoodInfo item) {

        ButterKnife.bind(this, helper.itemView);
        tvEatFoodTitle.setText(item.getStrFoodName());
        // Value and unit are joined with no space, for example 100 and g give 100g.
        tvEatFoodPerWeight.setText(item.getnFoodPerWeight() + item.getStrFoodPerWeightUnit());
        // Appending an empty string makes the argument a String, so the CharSequence overload of
        // setText is used instead of the one taking a resource id.
        tvEatFoodHeatValue.setText(item.getnFoodHeatValue() + "");
        tvEatFoodHeatUnit.setText(item.getStrFoodHeatUnit());
    }
}
