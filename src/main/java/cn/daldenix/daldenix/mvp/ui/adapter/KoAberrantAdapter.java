/*
 * Lists WeightInfo records as rows showing the measured time and the formatted weight, each with
 * either a claim button or a selection checkbox. setVisType switches all rows between the two
 * modes and redraws the list. In checkbox mode the choose flag on each WeightInfo holds the
 * selection, and the adapter keeps a hasChecked summary of whether any record is chosen. A
 * checkbox change updates that summary and then notifies the IViewClickListener, while
 * claim-button clicks go through the base adapter's child click handling.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.callback.IViewClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KoAberrantAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {
    @BindView(R.id.aberrant_data_time)
    AppCompatTextView aberrantDataTime;
    @BindView(R.id.aberrant_weight)
    AppCompatTextView aberrantWeight;
    @BindView(R.id.btn_data_aberrant)
    AppCompatTextView btnDataAberrant;
    @BindView(R.id.ckb)
    AppCompatCheckBox ckb;
    @BindView(R.id.abb_ring)
    AppCompatImageView ring;
    /**
     * A value of 1 shows checkboxes; any other value, including the default 0, shows the claim
     * button.
     */
    private int type;
    /**
     * True when at least one record's choose flag was set at the last checkbox change, unless
     * setHasChecked has overwritten it since.
     */
    private boolean hasChecked;
    private IViewClickListener mlistener;
    private int weightUint;
    private int themeColor;

    public KoAberrantAdapter(List<WeightInfo> weightInfos, int weightUint, IViewClickListener mlistener) {
        super(R.layout.item_ko_aberrant_data, weightInfos);
        this.weightUint = weightUint;
        this.mlistener = mlistener;
        themeColor = SpHelper.getThemeColor();
    }

    public void setVisType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Sets or clears the flag on every record and redraws; hasChecked is changed only by the
     * checkbox listener and setHasChecked, not here.
     */
    public void setAllcheck(boolean isCheck) {
        for (WeightInfo infoKo : getData()) {
            infoKo.setChoose(isCheck);
        }
        notifyDataSetChanged();
    }

    public boolean isHasChecked() {
        return hasChecked;
    }

    public void setHasChecked(boolean hasChecked) {
        this.hasChecked = hasChecked;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightInfo item) {
        // The @BindView fields belong to the adapter, not the row, so they are rebound on each
        // call and point only at the row being drawn.
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.btn_data_aberrant);
        ring.setImageTintList(ColorStateList.valueOf(themeColor));
        ckb.setBackgroundTintList(ColorStateList.valueOf(themeColor));
        if (type == 1) {
            ckb.setVisibility(View.VISIBLE);
            btnDataAberrant.setVisibility(View.GONE);
        } else {
            ckb.setVisibility(View.GONE);
            btnDataAberrant.setVisibility(View.VISIBLE);
        }
        // drop the listener of a recycled row so restoring the state doesn't touch its previous item
        ckb.setOnCheckedChangeListener(null);
        if (item.isChoose()) {
            LogUtil.logV("convert", "sChoose(");
            ckb.setChecked(true);
        } else {
            LogUtil.logV("convert", "false");
            ckb.setChecked(false);
        }
        btnDataAberrant.setText(ViewUtil.getTransText("claim_key",helper.itemView.getContext(),R.string.claim_key));
        btnDataAberrant.setTextColor(themeColor);
        // Recomputes hasChecked from the whole list rather than from this box alone, stopping at
        // the first chosen record; unchecking one of two chosen records leaves it true.
        ckb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setChoose(isChecked);
            hasChecked = false;
            List<WeightInfo> list = getData();
            for (WeightInfo dataTypeKo : list) {
                if (dataTypeKo.isChoose()) {
                    hasChecked = true;
                    break;
                }
            }
            if (mlistener != null) {
                // The callback gets no view and position -1, so it carries no row details and the
                // listener has to read the selection state back from the adapter.
                mlistener.onViewClickCallBack(null, -1);
            }
        });
        aberrantDataTime.setText(TimeFormatUtil.getTime(item.getMeasured_time()));
        aberrantWeight.setText(WeightFormatUtil.getDisplayStrWithBean(item, weightUint, 1, false));
    }
}
