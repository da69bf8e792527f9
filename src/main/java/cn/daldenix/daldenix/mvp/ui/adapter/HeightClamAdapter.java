/*
 * Lists height records as rows with a checkbox, the height, the measurement date and a claim
 * button, and tracks which rows are ticked. convert points the annotated view fields at the row
 * being drawn and fills them from one HeightInfo. A checkbox toggle sets that item's choose flag,
 * rebuilds itemStatus from every item and notifies mListener. setAllCheck sets every flag at once
 * and redraws. Claim-button taps reach the base adapter's child-click listener, not mListener.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.ui.callback.IViewClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HeightClamAdapter extends BaseQuickAdapter<HeightInfo, BaseViewHolder> {
    @BindView(R.id.heightCkb)
    AppCompatCheckBox heightCkb;

    @BindView(R.id.heightClamBtn)
    AppCompatTextView heightClamBtn;
    @BindView(R.id.heightClamValue)
    AppCompatTextView heightClamValue;
    @BindView(R.id.heightClamDate)
    AppCompatTextView heightClamDate;
    private IViewClickListener mListener;
    /**
     * One Boolean per data item, in data order, copied from the choose flags; it stays empty until
     * the first checkbox toggle, and setAllCheck does not refresh it.
     */
    private ArrayList<Boolean> itemStatus;
    public ArrayList<Boolean> isHasChecked() {
        return itemStatus;
    }
    private int unit;
    /**
     * Read once at construction, so a later theme colour change shows only in a new adapter.
     */
    private int nThemeColor;
    public HeightClamAdapter(List<HeightInfo> data, IViewClickListener listener, int unit) {
        super(R.layout.item_height_clam, data);
        this.mListener = listener;
        itemStatus = new ArrayList<>();
        this.unit = unit;
        nThemeColor = SpHelper.getThemeColor();
    }

    public void setAllCheck(boolean check) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChoose(check);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HeightInfo item) {
        // Rebinding on every call makes the view fields refer to this row's views; once another
        // row is bound they point there, so per-row state must come from the captured item.
        ButterKnife.bind(this, helper.itemView);
        // A unit of 0 shows the centimetre height; any other value shows the stored inch height
        // through CalcUtil.rulerInchToFtInStr.
        if(unit == 0)
        {
            heightClamValue.setText(DecimalUtil.formatDouble1(item.getHeight_cm())+"cm");
        }else {
            heightClamValue.setText(CalcUtil.rulerInchToFtInStr(item.getHeight_inch()));
        }
        heightClamBtn.setTextColor(nThemeColor);
        heightClamBtn.setText(ViewUtil.getTransText("claim_key",helper.itemView.getContext(),R.string.claim_key));
        heightClamDate.setText(TimeFormatUtil.getYearMonthDay(item.getMeasured_time()).replace("-", "/"));
        helper.addOnClickListener(R.id.heightClamBtn);
        // Clearing the listener first keeps setChecked from firing the listener left by the item
        // this recycled view last showed, which would change that other item's flag.
        heightCkb.setOnCheckedChangeListener(null);
        if (item.isChoose()) {
            heightCkb.setChecked(true);
        } else {
            heightCkb.setChecked(false);
        }
        heightCkb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                item.setChoose(true);
            } else {
                item.setChoose(false);
            }
            // Rebuilt from scratch on each toggle, e.g. choose flags true, false, true give [true,
            // false, true].
            itemStatus.clear();
            for (HeightInfo heightInfo : getData()) {
                itemStatus.add(heightInfo.isChoose());
            }
            if (mListener != null) {
                // A null view and position -1 carry no row information; the callback learns only
                // that the selection changed.
                mListener.onViewClickCallBack(null, -1);
            }
        });
    }



}
