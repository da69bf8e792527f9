/*
 * Lists weight records for comparison, each row showing the measurement time, weight, BMI and bfr,
 * with a swipe-to-delete menu and, in choose mode, a selection marker. convert rebinds the
 * annotated view fields to the current row, applies translated titles and the theme colour, and
 * fills values from one WeightInfo, hiding the bfr pair under two conditions. Row taps and delete
 * taps both go to mListener with the tapped view; the marker only mirrors each item's choose flag,
 * and getChooseItem collects the flagged items. setChooseMode redraws every row.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightExtInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.callback.IViewClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryComparisonAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {
    private List<Integer> choosePos;

    @BindView(R.id.comparison_data_weight_title)
    AppCompatTextView wtTitle;

    public List<Integer> getChoosePos() {
        return choosePos;
    }

    public void setChoosePos(List<Integer> choosePos) {
        this.choosePos = choosePos;
    }

    /**
     * Returns flagged items in data order and replaces choosePos with their indices, so
     * getChoosePos is current only after this call; flags true, false, true give choosePos [0, 2].
     */
    public List<WeightInfo> getChooseItem() {
        List<WeightInfo> allData = getData();
        List<WeightInfo> chooseData = new ArrayList<>();
        choosePos = new ArrayList<>();
        for (int i = 0; i < allData.size(); i++) {
            if (allData.get(i).isChoose()) {
                choosePos.add(i);
                chooseData.add(allData.get(i));
            }
        }
        return chooseData;
    }

    public IViewClickListener getmListener() {
        return mListener;
    }

    public void setmListener(IViewClickListener mListener) {
        this.mListener = mListener;
    }

    private IViewClickListener mListener;

    public void setChooseMode(boolean chooseMode) {
        isChooseMode = chooseMode;
        notifyDataSetChanged();
    }

    private boolean isChooseMode;
    /**
     * Read once at construction; its weight unit sets how every row's weight is displayed.
     */
    private AccountInfo accountInfo =
            GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));
    /**
     * The theme colour and isHadWeightDevice are also read once, so later changes show only in a
     * new adapter.
     */
    private int color = SpHelper.getThemeColor();

    public HistoryComparisonAdapter(List<WeightInfo> data) {
        super(R.layout.item_history_comparisonlist, data);
    }
    private  boolean isHadWeightDevice = GreenDaoManager.isHadWeightDevice();

    @BindView(R.id.swipe)
    SwipeMenuLayout swipe;
    @BindView(R.id.comparison_data_time)
    AppCompatTextView comparisonDataTime;
    @BindView(R.id.comparison_data_weight_value)
    AppCompatTextView comparisonDataWeightValue;
    @BindView(R.id.comparison_data_bmi_value)
    AppCompatTextView comparisonDataBmiValue;
    @BindView(R.id.comparison_data_ft_title)
    AppCompatTextView bfrTitle;
    @BindView(R.id.comparison_data_ft_value)
    AppCompatTextView comparisonDataFtValue;
    @BindView(R.id.iv_ball)
    AppCompatImageView iv_ball;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.comparison_data_bmi_title)
    AppCompatTextView bmiTitle;

    @Override
    protected void convert(BaseViewHolder helper, WeightInfo item) {
        ButterKnife.bind(this, helper.itemView);

        // Titles and the delete label are fetched by key on every bind, with the string resource
        // passed alongside.
        wtTitle.setText(ViewUtil.getTransText("weight", helper.itemView.getContext(),R.string.weight));
        bmiTitle.setText(ViewUtil.getTransText("bmi", helper.itemView.getContext(),R.string.bmi));
        bfrTitle.setText(ViewUtil.getTransText("bfr", helper.itemView.getContext(),R.string.bfr));
        btnDelete.setText(ViewUtil.getTransText("delete", helper.itemView.getContext(),R.string.delete));
        comparisonDataWeightValue.setTextColor(color);
        comparisonDataBmiValue.setTextColor(color);
        comparisonDataFtValue.setTextColor(color);
        iv_ball.setColorFilter(color);
        // The marker is made INVISIBLE rather than GONE, so the row keeps its layout space;
        // leaving choose mode clears the choose flag of each item as it is bound.
        if (isChooseMode) {
            swipe.setSwipeEnable(false);
            iv_ball.setVisibility(View.VISIBLE);
        } else {
            swipe.setSwipeEnable(true);
            item.setIsChoose(false);
            iv_ball.setVisibility(View.INVISIBLE);
        }
        // The delete button and the whole row report to the same listener, which has to tell them
        // apart by the view it receives.
        btnDelete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onViewClickCallBack(v, helper.getLayoutPosition());
            }
        });

        root.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onViewClickCallBack(v, helper.getLayoutPosition());
            }
        });

        iv_ball.setSelected(item.isChoose());
        comparisonDataTime.setText(TimeFormatUtil.getTimeHourMin(item.getMeasured_time()));
        comparisonDataWeightValue.setText(UnitUtil.getDisplayStr(item,
                accountInfo.getWeight_unit(), 1, true));
        // Visibility is reset on each bind because a recycled row may still hide these from its
        // previous item.
        comparisonDataFtValue.setVisibility(View.VISIBLE);
        bfrTitle.setVisibility(View.VISIBLE);
        boolean isOnlyMeasureWeight = false;
        // A blank ext_data skips parsing; otherwise an isOnlyMeasureWeight value of 1 marks a
        // weight-only record, and a null parse result leaves the flag false.
        if (!StringUtils.isTrimEmpty(item.getExt_data())) {
            WeightExtInfo info = GsonUtil.jsonToWeightExtInfo(item.getExt_data());
            if (info != null) {
                isOnlyMeasureWeight  = (info.isOnlyMeasureWeight() == 1);
            }
        }
        // Without a positive bfr the value reads "- -", and it and its title are hidden when
        // isHadWeightDevice is true; a weight-only record hides both regardless. E.g. bfr 0 with
        // no device shows "- -", bfr 0 with a device hides both.
        if (item.getBfr() > 0) {
            comparisonDataFtValue.setText(CalcUtil.getOnePointPercentValue(item.getBfr()));
        } else {
            comparisonDataFtValue.setText("- -");
            if(isHadWeightDevice) {
                comparisonDataFtValue.setVisibility(View.INVISIBLE);
                bfrTitle.setVisibility(View.INVISIBLE);
            }
        }
        if(isOnlyMeasureWeight)
        {
            comparisonDataFtValue.setVisibility(View.INVISIBLE);
            bfrTitle.setVisibility(View.INVISIBLE);
        }
        // A BMI of 0 or less also shows "- -".
        if (item.getBmi() > 0) {
            comparisonDataBmiValue.setText(String.valueOf(DecimalUtil.formatDouble1(item.getBmi())));
        } else {
            comparisonDataBmiValue.setText("- -");
        }
        // Applied last so the typeface covers every text view in the row after its text is set.
        ThemeHelper.setAllTextViewTypeface(helper.itemView);
    }
}
