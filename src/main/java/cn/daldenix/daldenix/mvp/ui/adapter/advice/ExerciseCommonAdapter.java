/*
 * Shows exercise rows with a title, a value and its unit, an optional recommendation tag, and an
 * optional blurred cover over the value. Both theme colors are read from SpHelper when the adapter
 * is created, so a later theme change needs a new adapter to show. Row taps go to the child-click
 * callback through rl_root.
 */
package cn.daldenix.daldenix.mvp.ui.adapter.advice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.advice.ExerciseCommonInfo;
import cn.daldenix.daldenix.util.BitmapUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExerciseCommonAdapter extends BaseQuickAdapter<ExerciseCommonInfo, BaseViewHolder> {
    @BindView(R.id.tv_exercise_common_title)
    TextView tvExerciseCommonTitle;
    @BindView(R.id.tv_exercise_common_value)
    TextView tvExerciseCommonValue;
    @BindView(R.id.tv_exercise_common_unit)
    TextView tvExerciseCommonUnit;
    @BindView(R.id.rl_exercise_common_value)
    RelativeLayout rlExerciseCommonValue;
    @BindView(R.id.iv_exercise_common_value_blur)
    ImageView ivExerciseCommonValueBlur;
    @BindView(R.id.tv_exercise_common_recommend)
    TextView tvExerciseCommonRecommend;
    /**
     * Theme color for the tag text, fixed at construction.
     */
    public int nThemeColor = SpHelper.getThemeColor();
    /**
     * Light variant of the stored theme resource color, used as the tag background.
     */
    public int nThemeColorLight = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor()));
    public ExerciseCommonAdapter(@Nullable List<ExerciseCommonInfo> data) {
        super(R.layout.item_advice_exercise_common, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseCommonInfo item) {

        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.rl_root);
        tvExerciseCommonTitle.setText(item.getStrExerciseTitle());
        tvExerciseCommonValue.setText(item.getStrExerciseValue());
        tvExerciseCommonUnit.setText(item.getStrExerciseUnit());
        // type 11 shows the download recommendation tag
        tvExerciseCommonRecommend.setVisibility(item.getnExerciseType()==11?View.VISIBLE:View.GONE);
        // Only type 11 rows get text, background and color on the tag; other rows just hide it.
        if(item.getnExerciseType()==11){
            tvExerciseCommonRecommend.setText(ViewUtil.getTransText("advice_exercise_recommend_download_skipjoy",helper.itemView.getContext(),R.string.advice_exercise_recommend_download_skipjoy));
            // Background shape filled with the light theme color, sized by 6dp converted to
            // pixels.
            tvExerciseCommonRecommend.setBackground(ThemeHelper.getShape(nThemeColorLight, SizeUtils.dp2px(6)));
            tvExerciseCommonRecommend.setTextColor(nThemeColor);
        }

        // For blurred items BitmapUtil blurs the value area into the blur image; others hide the
        // blur image so a recycled row shows the plain value.
        if (item.isBlur()) {
            BitmapUtil.setViewsBlurWithGlobalLoad(helper.itemView.getContext(), rlExerciseCommonValue, ivExerciseCommonValueBlur);
        } else {
            ivExerciseCommonValueBlur.setVisibility(View.GONE);
        }
    }
}
