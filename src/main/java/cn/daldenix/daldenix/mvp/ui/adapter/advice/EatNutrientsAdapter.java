/*
 * Fills a nutrient row with its name and its value followed by its unit, through the title and
 * value views attached for the row being converted.
 */
package cn.daldenix.daldenix.mvp.ui.adapter.advice;

import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.mvp.model.advice.EatNutrientsInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EatNutrientsAdapter extends BaseQuickAdapter<EatNutrientsInfo, BaseViewHolder> {
    @BindView(R.id.tv_eat_nutrients_title)
    TextView tvEatNutrientsTitle;
    @BindView(R.id.tv_eat_nutrients_value)
    TextView tvEatNutrientsValue;

    public EatNutrientsAdapter(@Nullable List<EatNutrientsInfo> data) {
        super(R.layout.item_advice_eat_nutrients, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EatNutrientsInfo item) {

        ButterKnife.bind(this, helper.itemView);
        tvEatNutrientsTitle.setText(item.getStrNutrientsName());
        // Value and unit are concatenated with no separator, so the unit directly follows the
        // value's string form.
        tvEatNutrientsValue.setText(item.getdNutrientsValue() + item.getStrNutrientsUnit());
    }
}
