/*
 * Lists body-part measurements, each row showing the part name with its icon, the value in
 * centimetres or inches, and a ruler the user can scroll to change it. Values are stored on each
 * MeasueBoundariesInfo in hundredths of a centimetre. Convert divides them for display and
 * positions the ruler there, and the ruler's listener converts the reading back and writes it into
 * the same item. ruleUnit is fixed at construction: 0 means centimetres and any other value
 * inches. The theme colour tints the icons, the result text and the ruler marks.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.mvp.model.entity.MeasueBoundariesInfo;
import cn.daldenix.daldenix.widget.RulerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class ManualRecordListAdapter extends BaseQuickAdapter<MeasueBoundariesInfo, BaseViewHolder> {
    @BindView(R.id.ruler_data_part)
    AppCompatTextView rulerDataPart;
    @BindView(R.id.ruler_data_result)
    AppCompatTextView rulerDataResult;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.root)
    ConstraintLayout root;
    private int ruleUnit;
    private int themeColor;

    public ManualRecordListAdapter(List<MeasueBoundariesInfo> data, int ruleUnit) {
        super(R.layout.item_manual__list, data);
        this.ruleUnit = ruleUnit;
        themeColor = SpHelper.getThemeColor();
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasueBoundariesInfo item) {
        ButterKnife.bind(this, helper.itemView);
        // Clicks on the measure icon reach the base adapter's child click listener, not this
        // class.
        helper.addOnClickListener(R.id.measure_icon);
        helper.setText(R.id.ruler_data_part, item.getName());
        // These locals, looked up in this row, shadow the bound fields, so the listener below
        // keeps this row's views even after the fields are rebound to another row.
        AppCompatTextView rulerDataPart = helper.itemView.findViewById(R.id.ruler_data_part);
        AppCompatTextView rulerDataResult = helper.itemView.findViewById(R.id.ruler_data_result);
        RulerView rulerView = helper.itemView.findViewById(R.id.rulerView);
        Drawable drawableUp = helper.itemView.getContext().getDrawable(item.getBackgroupId());
        drawableUp.setTint(themeColor);
        rulerDataPart.setCompoundDrawablesWithIntrinsicBounds(null, drawableUp, null, null);
        rulerDataResult.setTextColor(themeColor);
        rulerView.setLargeScaleColor(themeColor);
        Drawable drawableDown = helper.itemView.getContext().getDrawable(R.drawable.rule_curse);
        drawableDown.setTint(themeColor);
        rulerDataResult.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableDown);
        double result;
        if (ruleUnit == 0) {
            // For example, a stored 1750 gives 17.5 cm, rounded half up to one decimal.
            result = new BigDecimal(item.getResult() / 100.0F).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            rulerDataResult.setText(String.valueOf(result).concat(" ").concat("cm"));
        } else {
            // The same 1750 gives 17.5 × 0.3937008 = 6.889..., rounded half up to two decimals as
            // 6.89 inch.
            result = new BigDecimal((item.getResult() / 100.0F) * 0.3937008).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            rulerDataResult.setText(String.valueOf(result).concat(" ").concat("inch"));
        }
        rulerView.computeScrollTo((float) result);
        rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                float weight = Float.parseFloat(result);
                if (ruleUnit == 0) {
                    // Centimetres times 100; a reading of 17.5 is stored as 1750.
                    item.setResult(weight * 100);
                } else {
                    // Inches times 254 gives hundredths of a centimetre, so 6.89 is stored as
                    // about 1750.06; a round trip through inches need not return the exact value
                    // that was stored.
                    item.setResult((float) (weight * 25.4 * 10));
                }
            }

            @Override
            public void onScrollResult(String value) {
                if (ManualRecordListAdapter.this.getRecyclerView() != null) {
                    // Updates the result text of the row this listener was bound with, and only
                    // while the adapter is attached.
                    AppCompatTextView ruler = rulerDataResult;
                    if (ruleUnit == 0) {
                        ruler.setText(value.concat(" cm"));
                    } else {
                        ruler.setText(value.concat(" inch"));
                    }
                }
            }
        });
    }
}
