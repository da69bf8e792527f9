/*
 * Shows a list of body-part entries, each with an icon, a name and an arrow. Entries whose
 * isPlaceHoder flag is set are highlighted in the theme color, and the others get a light gray
 * tint and dark gray text. convert runs for each bound row and also records the highlighted row's
 * position in checkedPosition, which callers can read or overwrite.
 */
package cn.daldenix.daldenix.mvp.ui.adapter.provider;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.mvp.model.entity.ImagePickInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerPartAdapter extends BaseQuickAdapter<ImagePickInfo, BaseViewHolder> {

    /**
     * Holds the layout position of the most recently bound highlighted row, or the value
     * setCheckedPosition last stored, and starts at 0.
     */
    private int checkedPosition;
    public int themeColor;

    public RulerPartAdapter(List<ImagePickInfo> data, int themeColor) {
        super(R.layout.item_ruler_part, data);
        this.themeColor = themeColor;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePickInfo item) {
        helper.setImageResource(R.id.iv_part, item.getIconRes());
        AppCompatImageView partImg = helper.itemView.findViewById(R.id.iv_part);
        AppCompatImageView rulerArrowImg = helper.itemView.findViewById(R.id.ruler_arrow);
        // The arrow is tinted on every bind but shown only for highlighted rows.
        rulerArrowImg.setColorFilter(themeColor);
        partImg.setImageResource(item.getIconRes());
        helper.setText(R.id.partName, item.getStringRes());
        if (item.isPlaceHoder()) {
            checkedPosition = helper.getLayoutPosition();
            partImg.setImageTintList(ColorStateList.valueOf(themeColor));
            helper.setVisible(R.id.ruler_arrow, true);
            helper.setTextColor(R.id.partName, themeColor);
        } else {
            partImg.setImageTintList(ColorStateList.valueOf(Color.LTGRAY));
            helper.setVisible(R.id.ruler_arrow, false);
            helper.setTextColor(R.id.partName, Color.DKGRAY);
        }
    }
}
