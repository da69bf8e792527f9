/*
 * Shows custom drink-reminder times with an on/off switch, a swipe-out delete button and, in edit
 * mode, a check mark per row. Edit mode hides the switch, shows the check icon and disables
 * swiping. Flipping the switch writes is_remind back into the item, recolors the time and calls
 * the OnDataChangeListener. The open state of each swipe menu and the check state come from flags
 * on the items, so the host changes those flags and rebinds to update the rows.
 */
package cn.daldenix.daldenix.mvp.ui.adapter.advice;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.advice.DrinkItemInfo;
import cn.daldenix.daldenix.util.DrinkManager;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class DrinkCustomerAdapter extends BaseQuickAdapter<DrinkItemInfo, BaseViewHolder> {
    @BindView(R.id.tv_item_drink_remind_mode_customer_time)
    TextView tvCustomerTime;
    @BindView(R.id.sb_item_drink_remind_mode_customer)
    SwitchButton sbCustomer;
    @BindView(R.id.bt_item_drink_remind_mode_customer_delete)
    AppCompatButton btCustomerDelete;
    /**
     * Theme color used for active times, the switch and checked icons.
     */
    private int nThemeColor;
    private boolean isEditMode = false;
    private OnDataChangeListener onDataChangeListener;

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;

        // Entering edit mode unchecks every item; no rows are refreshed here, so the caller must
        // notify the adapter for the change to appear.
        if (editMode && getData() != null) {
            for (DrinkItemInfo d : getData()) {
                d.setIs_edit_mode_check(false);
            }
        }
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public DrinkCustomerAdapter(@Nullable List<DrinkItemInfo> data, int nThemeColor, OnDataChangeListener onDataChangeListener) {
        super(R.layout.item_advice_drink_remind_mode_customer, data);

        this.nThemeColor = nThemeColor;
        this.onDataChangeListener = onDataChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkItemInfo item) {

        ButterKnife.bind(this, helper.itemView);
        // The delete button, row root and time label all go to the adapter's child-click callback.
        helper.addOnClickListener(R.id.bt_item_drink_remind_mode_customer_delete);
        helper.addOnClickListener(R.id.rl_root);
        helper.addOnClickListener(R.id.tv_item_drink_remind_mode_customer_time);

        sbCustomer.setVisibility(isEditMode ? View.GONE : View.VISIBLE);

        ImageView ivEdit = helper.itemView.findViewById(R.id.iv_item_drink_remind_mode_customer_check);
        ivEdit.setVisibility(isEditMode ? View.VISIBLE : View.GONE);


        tvCustomerTime.setText(DrinkManager.getTimeHHmm(item.getTime_drink()));
        // Active reminders (is_remind 1) show the time in the theme color, all others in light
        // gray.
        tvCustomerTime.setTextColor(item.getIs_remind() == 1 ? nThemeColor : ColorUtils.getColor(R.color.advice_drink_light_gray));
        ThemeHelper.setSwitchButtonsColor(nThemeColor, helper.itemView.getContext(), sbCustomer);
        // Set while the previous listener may still be attached; the isPressed check inside the
        // listener ignores such programmatic changes.
        sbCustomer.setChecked(item.getIs_remind() == 1);
        sbCustomer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // react only to user toggles, not to setChecked during binding
            if (!buttonView.isPressed()) {
                return;
            }

            item.setIs_remind(isChecked ? 1 : 0);
            // Looked up from the captured row view rather than the shared field, because by the
            // time the user toggles, the field may point to another row.
            TextView tvCustomerTime = helper.itemView.findViewById(R.id.tv_item_drink_remind_mode_customer_time);
            tvCustomerTime.setTextColor(item.getIs_remind() == 1 ? nThemeColor : ColorUtils.getColor(R.color.advice_drink_light_gray));

            if (onDataChangeListener != null) {
                onDataChangeListener.onChange();
            }

        });


        ivEdit.setImageResource((item.isIs_edit_mode_check()) ? R.mipmap.icon_drink_check : R.mipmap.icon_drink_un_check);

        // Unchecked items get a transparent filter, so the unchecked icon keeps its own colors.
        ivEdit.setColorFilter((item.isIs_edit_mode_check()) ? nThemeColor : Color.TRANSPARENT);

        btCustomerDelete.setText(ViewUtil.getTransText("delete", helper.itemView.getContext(), R.string.delete));
        SwipeMenuLayout swipeMenuLayout = helper.itemView.findViewById(R.id.sml_root);

        if (item.isIs_open_delete()) {
            // Expansion is deferred to the menu's next layout pass; the listener removes itself
            // first so it runs only once per bind.
            swipeMenuLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    swipeMenuLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    swipeMenuLayout.smoothExpand();
                }
            });

        } else {
            // Rows without the open flag are closed, so a recycled view does not keep a previous
            // row's open menu.
            swipeMenuLayout.smoothClose();
        }

        swipeMenuLayout.setSwipeEnable(!isEditMode);

    }


    /**
     * Called after the user flips a reminder switch, with the item already updated.
     */
    public interface OnDataChangeListener {
        void onChange();
    }
}
