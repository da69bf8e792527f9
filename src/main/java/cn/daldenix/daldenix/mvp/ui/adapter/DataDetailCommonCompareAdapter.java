/*
 * Renders a shared comparison of two body measurements as a multi-type list: a user header, a
 * summary of the time and weight and body-fat changes, one row per compared value, and a branded
 * footer. Each item's type picks its layout in the constructor, and convert fills that layout from
 * the item. The theme color, context and user are captured once at construction, and the context
 * and user come from the left-side request parameters.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.mvp.model.entity.CompareHeaderInfo;
import cn.daldenix.daldenix.mvp.model.entity.CompareInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DataDetailCommonCompareAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    private User mUser;
    private int themeColor;

    public DataDetailCommonCompareAdapter(List<MultiItemEntity> data, IcCustomBfaResult bodyResult,
                                          IcCustomBfaReqParams leftParam, IcCustomBfaReqParams rightParam) {
        super(data);
        // Type 107 is the user header, 108 the footer, 109 the comparison summary, and 110 a
        // per-value row; each item's type must be one of these for convert to fill it.
        addItemType(107, R.layout.share_head_view);
        addItemType(108, R.layout.share_footer_view);
        addItemType(109, R.layout.header_share_data);
        addItemType(110, R.layout.item_share_data_list);
        // The context and user are taken from leftParam only, so leftParam must carry both.
        context = leftParam.context;
        mUser = leftParam.getUser();
        themeColor= SpHelper.getThemeColor();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 107:
                ((LinearLayoutCompat) helper.itemView.findViewById(R.id.single_share_top_root)).setBackgroundColor(themeColor);
                AppCompatImageView ivAvatar = helper.itemView.findViewById(R.id.iv_avatar);
                helper.setText(R.id.user_name, mUser.getNickname());
                ImageLoaderUtil.loadUserAvatar(context, mUser.getPhoto(), ivAvatar, mUser.getSex());
                break;

            case 108:
                ((LinearLayoutCompat) helper.itemView.findViewById(R.id.single_bt_share_root)).setBackgroundColor(themeColor);
                helper.setText(R.id.share_text1, ViewUtil.getTransText("share_text1", context,R.string.share_text1));
                helper.setText(R.id.share_text2, ViewUtil.getTransText("share_text2", context,R.string.share_text2));
                helper.setText(R.id.share_text3, ViewUtil.getTransText("share_text3", context,R.string.share_text3));
                break;

            case 109:
                CompareHeaderInfo headerInfo = (CompareHeaderInfo) item;
                // Text for the time between the two measurements, shown in the slot whose title is
                // set to "time" below.
                String diff= TimeFormatUtil.getResultDays(headerInfo.getLeftMeasureTime(), headerInfo.getRightMeasureTime(),context);

                helper.setTextColor(R.id.comparison_data_weight_value, themeColor)
                        .setTextColor(R.id.comparison_data_bmi_value, themeColor)
                        .setTextColor(R.id.comparison_data_ft_value, themeColor)
                        .setText(R.id.comparison_data_weight_title, ViewUtil.getTransText("time", context,R.string.time))
                        .setText(R.id.comparison_data_weight_value, diff)
                        .setText(R.id.comparison_data_bmi_value, headerInfo.getWtCompareDisplayResult())
                        .setText(R.id.weightTv, ViewUtil.getTransText("weight", context,R.string.weight))
                        .setText(R.id.compare_left_time, TimeFormatUtil.getYearMonthDayHourMinute(headerInfo.getLeftMeasureTime()).replaceAll("-", "/"))
                        .setText(R.id.compare_right_time, TimeFormatUtil.getYearMonthDayHourMinute(headerInfo.getRightMeasureTime()).replaceAll("-", "/"));

                AppCompatImageView compareArrow = helper.getView(R.id.compare_arrow);
                compareArrow.setColorFilter(themeColor);

                AppCompatImageView weightCompareStatus = helper.getView(R.id.weight_compare_status);
                AppCompatImageView bfrCompareStatus = helper.getView(R.id.iv_bfr_compare_status);
                AppCompatTextView tvBfrCompareStatus = helper.getView(R.id.tv_bfr_compare_status);
                AppCompatTextView tvFtPercentage = helper.getView(R.id.comparison_data_ft_value);

                ViewUtil.setViewSatusByCompareResut(headerInfo.getWtCompareResult(), weightCompareStatus);
                ViewUtil.setViewSatusByCompareResut(headerInfo.getBfrCompareResult(), bfrCompareStatus);

                // A body-fat change is shown only when both measurements have a positive body-fat
                // value; otherwise the status is neutral and the texts are "- -".
                if (headerInfo.getLeftBfr() > 0 && headerInfo.getRightBfr() > 0) {
                    // A zero change counts as an increase and gets the "add_fat" text.
                    if (headerInfo.getBfrCompareResult() >= 0)
                        tvBfrCompareStatus.setText(ViewUtil.getTransText("add_fat", context,R.string.add_fat));
                    else tvBfrCompareStatus.setText(ViewUtil.getTransText("bfr_down", context,R.string.bfr_down));

                    tvFtPercentage.setText(headerInfo.getBfrCompareDisplayResult());
                } else {
                    // Passing 0.0 gives the neutral status icon.
                    ViewUtil.setViewSatusByCompareResut(0.0, bfrCompareStatus);
                    tvBfrCompareStatus.setText("- -");
                    tvFtPercentage.setText("- -");
                }

                // For a weight-only device the body-fat percentage and its title are hidden,
                // keeping their layout space with INVISIBLE.
                if (headerInfo.isWeightDev()) {
                    tvFtPercentage.setVisibility(View.INVISIBLE);
                    helper.setVisible(R.id.comparison_data_ft_title, false);
                }
                break;

            case 110:
                CompareInfo info = (CompareInfo) item;
                // The resource entry name of the part's string id serves as the translation key,
                // with the string id itself as the fallback.
                helper.setText(R.id.share_compare_name, ViewUtil.getTransText(context.getResources().getResourceEntryName(info.getPartNameResourceId()),context,
                        info.getPartNameResourceId()))
                        .setText(R.id.share_compare_left_value, info.getLeftDisplay())
                        .setText(R.id.share_compare_right_value, info.getRightDisplay())
                        .setText(R.id.share_compare_result, info.getCompareDisplayResult())
                        .setTextColor(R.id.share_compare_result, themeColor);

                AppCompatImageView ivCompareStatus = helper.getView(R.id.share_compare_result_status);
                ViewUtil.setViewSatusByCompareResut(info.getCompareResult(), ivCompareStatus);
                break;
        }
    }
}
