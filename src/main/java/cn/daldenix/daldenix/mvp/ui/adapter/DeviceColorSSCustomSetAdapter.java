/*
 * Lists the data items of a device display setting as integer ids, with their names supplied by
 * ColorSSSettingManager. The isShow flag picks either the shown-list look, with drag handles and
 * display icons, or the hidden-list look. Display-icon clicks are reported through the base
 * adapter's child click listener, and DeviceColorSSCustomSetItemDragCallback reorders the list
 * through itemMove.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.util.device.ColorSSSettingManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class DeviceColorSSCustomSetAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.tv_data_name)
    TextView tvDataName;
    @BindView(R.id.iv_display)
    ImageView ivDisplay;

    /**
     * Set once in the constructor; it decides whether this adapter shows the visible list or the
     * hidden one.
     */
    private boolean isShow;
    private ColorSSSettingManager colorSSSettingManager;

    public DeviceColorSSCustomSetAdapter(ColorSSSettingManager colorSSSettingManager,boolean isShow, @Nullable List<Integer> data) {
        super(R.layout.item_color_ss_custom_set, data);
        this.isShow = isShow;
        this.colorSSSettingManager=colorSSSettingManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The bound fields are shared by every row and rebound here before each use.
        ButterKnife.bind(this, helper.itemView);
        // The drag handle appears only in the shown list, and never on the first row, which the
        // drag callback also keeps fixed.
        ivOperate.setVisibility(isShow && helper.getLayoutPosition() != 0 ? View.VISIBLE : View.GONE);
        if (isShow) {
            // The item with id 1 gets the gray display icon in the shown list.
            ivDisplay.setImageResource(item==1 ? R.mipmap.icon_custom_display_show_gray : R.mipmap.icon_custom_display_show);
        } else {
            ivDisplay.setImageResource(R.mipmap.icon_custom_display_hide);
        }
        tvDataName.setText(colorSSSettingManager.getItemText(item));
        // Clicks on the display icon go to whatever child click listener the owner sets on this
        // adapter.
        helper.addOnClickListener(R.id.iv_display);
    }

    void itemMove(int fromPosition, int toPosition) {
        // Swaps the two positions directly, with no header offset, because the data list and the
        // adapter positions match one to one.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
