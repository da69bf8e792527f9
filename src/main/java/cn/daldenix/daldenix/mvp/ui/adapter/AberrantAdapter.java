/*
 * Fills each row of a list of WeightInfo measurements with its time, its weight in the chosen
 * unit, translated labels and the theme colour. It switches all rows between a normal look and a
 * checkbox selection look. On every convert the row's views are bound into the adapter's own
 * fields, so those fields refer to the row currently being filled and are only meaningful inside
 * convert. setMode redraws every row after changing the mode.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.callback.IViewClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AberrantAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {

    @BindView(R.id.aberrant_data_time)
    AppCompatTextView aberrantDataTime;
    @BindView(R.id.aberrant_weight)
    AppCompatTextView aberrantWeight;
    @BindView(R.id.btn_data_aberrant)
    AppCompatTextView btnDataAberrant;
    @BindView(R.id.ckb)
    AppCompatImageView ckb;
    @BindView(R.id.abb_ring)
    AppCompatImageView ring;
    /**
     * 0 shows the claim button and hides the checkbox; 1 and any other value show the checkbox and
     * hide the button, and the ring stays visible in all cases.
     */
    private int mode = 0;
    @BindView(R.id.aberrant_weight_title)
    AppCompatTextView weightTv;
    private int weightUint;
    private int themeColor;
    /**
     * The theme colour is read once here, so a later theme change reaches this adapter only when a
     * new one is built.
     */
    public AberrantAdapter(List<WeightInfo> data,int weightUnit, IViewClickListener mlistener) {
        super(R.layout.item_aberrant_data, data);
        this.weightUint=weightUnit;
        themeColor= SpHelper.getThemeColor();
    }


    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightInfo item) {
        ButterKnife.bind(this, helper.itemView);
        // Registers the claim button so its clicks reach the adapter's child click listener
        // together with the row position.
        helper.addOnClickListener(R.id.btn_data_aberrant);
        ring.setImageTintList(ColorStateList.valueOf(themeColor));
        ckb.setColorFilter(themeColor);
        weightTv.setText(ViewUtil.getTransText("weight",helper.itemView.getContext(),R.string.weight));
        btnDataAberrant.setTextColor(themeColor);
        if (mode == 0) {
            ckb.setVisibility(View.GONE);
            ring.setVisibility(View.VISIBLE);
            btnDataAberrant.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            ckb.setVisibility(View.VISIBLE);
            ring.setVisibility(View.VISIBLE);

            btnDataAberrant.setVisibility(View.GONE);
        } else {
            ckb.setVisibility(View.VISIBLE);
            ring.setVisibility(View.VISIBLE);

            btnDataAberrant.setVisibility(View.GONE);
        }
        // The checked state comes from item.isChoose(), so the selection lives in the data and
        // survives row recycling.
        ckb.setSelected(item.isChoose());
        btnDataAberrant.setText(ViewUtil.getTransText("claim_key",helper.itemView.getContext(),R.string.claim_key));
        aberrantDataTime.setText(TimeFormatUtil.getTime(item.getMeasured_time()));
        aberrantWeight.setText(WeightFormatUtil.getDisplayStrWithBean(item,weightUint,1,false));
        // Runs last so the typeface covers every text view set above.
        ThemeHelper.setAllTextViewTypeface(helper.itemView);
    }
}
