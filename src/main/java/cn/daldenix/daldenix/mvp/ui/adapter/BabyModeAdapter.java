/*
 * Shows each BabyModeInfo as a row with a tip text and an icon, and marks the selected row. Each
 * call to convert first points the adapter's shared view fields at the row being bound, then sets
 * text, icon and selection styling. These fields belong to the adapter and not to a holder, so
 * they only refer to the current row while convert runs.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.mvp.model.entity.BabyModeInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BabyModeAdapter extends BaseQuickAdapter<BabyModeInfo, BaseViewHolder> {
    @BindView(R.id.iv_baby_mode)
    AppCompatImageView ivBabyMode;
    @BindView(R.id.tv_baby_mode)
    AppCompatTextView tvBabyMode;
    @BindView(R.id.root)
    LinearLayoutCompat root;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.bt_line)
    View btLine;
    private final int themeColor;

    public BabyModeAdapter(List<BabyModeInfo> dataList) {
        super(R.layout.item_baby_mode, dataList);
        // The theme color is read once here, so later changes to the stored theme do not reach an
        // existing adapter.
        themeColor = SpHelper.getThemeColor();
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyModeInfo item) {
        // This must come before any field is touched; otherwise the fields still refer to the
        // previously bound row, or are null on the first bind.
        ButterKnife.bind(this, helper.itemView);
        tvBabyMode.setText(item.getTips());
        ivBabyMode.setImageResource(item.getDrawableId());
        ivBabyMode.setSelected(item.isSelected());
        // The selected state is written to the image first and then read back, so the image view
        // decides which styling branch runs.
        if (ivBabyMode.isSelected()) {
            ivBabyMode.setColorFilter(themeColor);
            topLine.setVisibility(View.VISIBLE);
            btLine.setVisibility(View.VISIBLE);
        } else {
            ivBabyMode.setColorFilter(Color.parseColor("#9d9d9d"));
            topLine.setVisibility(View.GONE);
            btLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports Integer.MAX_VALUE rows however many items dataList holds.
        return Integer.MAX_VALUE;
    }
}
