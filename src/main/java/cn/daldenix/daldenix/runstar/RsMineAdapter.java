/*
 * Binds the rows of a settings-style list to a layout with a name, an arrow, a switch and a
 * divider. Item id 8 swaps the arrow for a switch tied to the play-sounds preference, and the last
 * row hides its divider.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.runstar.entiy.RsMineItemInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class RsMineAdapter extends BaseQuickAdapter<RsMineItemInfo, BaseViewHolder> {

    @BindView(R.id.tv_rs_item_name)
    TextView tvRsItemName;
    @BindView(R.id.tv_rs_item_go)
    ImageView tvRsItemGo;
    @BindView(R.id.sb_measure_sound)
    SwitchButton sbMeasureSound;
    @BindView(R.id.v_line)
    View vLine;

    /**
     * Read once when the adapter is created, so a theme change later won't recolour switches until
     * a new adapter is made.
     */
    private int nThemeColor = SpHelper.getThemeColor();

    public RsMineAdapter(List<RsMineItemInfo> data) {
        super(R.layout.rs_item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RsMineItemInfo item) {
        // Rebinds the adapter's shared view fields to this row's views on every call. The fields
        // are valid only for the row being bound at that moment.
        ButterKnife.bind(this, helper.itemView);
        tvRsItemName.setText(item.getnItemName());
        ThemeHelper.setTextViewsTypeface(tvRsItemName);

        // For example, with 5 items the row at position 4 hides its divider and positions 0 to 3
        // show it.
        vLine.setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        boolean isSoundSetting = item.getnItemID() == 8;
        tvRsItemGo.setVisibility(isSoundSetting ? View.GONE : View.VISIBLE);
        sbMeasureSound.setVisibility(isSoundSetting ? View.VISIBLE : View.GONE);
        // Other rows stop here, leaving their hidden switch unconfigured.
        if (!isSoundSetting)
            return;

        ThemeHelper.setSwitchButtonsColor(nThemeColor, sbMeasureSound);

        // Sets the saved state without firing events, so a listener left from a recycled row is
        // not triggered and does not write the preference back.
        sbMeasureSound.setCheckedImmediatelyNoEvent(SpHelper.isPlaySounds());
        // Each toggle writes the new value to the play-sounds preference at once.
        sbMeasureSound.setOnCheckedChangeListener((buttonView, isChecked) -> SpHelper.setPlaySounds(isChecked));
    }


}
