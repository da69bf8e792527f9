/*
 * Binds RulerPartInfo rows for both lists of the ruler part screen, and the isHide flag set at
 * construction picks which icons appear. For each row, convert binds the row's views into the
 * adapter's own fields and registers the option icon for the child clicks that the activity
 * handles. itemMove reorders the data while a row is dragged.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerCustomSetAdapter extends BaseQuickAdapter<RulerPartInfo, BaseViewHolder> {

    @BindView(R.id.iv_ruler_set_more)
    ImageView ivRulerSetMore;
    @BindView(R.id.tv_ruler_set_title)
    TextView tvRulerSetTitle;
    @BindView(R.id.iv_ruler_set_option)
    ImageView ivRulerSetOption;
    @BindView(R.id.rl_ruler_set)
    RelativeLayout rlRulerSet;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * True for the hidden list: the more icon is made invisible and every option icon shows the
     * add image.
     */
    private boolean isHide = false;

    public RulerCustomSetAdapter(boolean isHide, List<RulerPartInfo> list) {
        super(R.layout.item_ruler_custom_set, list);
        this.isHide = isHide;
    }

    @Override
    protected void convert(BaseViewHolder helper, RulerPartInfo item) {
        // The fields are rebound to the current row's views on every convert, so they point only
        // at the row being bound at that moment.
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.iv_ruler_set_option);

        tvRulerSetTitle.setText(RulerManager.getRulerTypeTitle(item));
        ivRulerSetMore.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
        // In the shown list, type_id 100 gets the delete image and any other type_id gets the
        // remove image, matching the activity's two handling paths.
        int optionRes = isHide ? R.mipmap.icon_ruler_custom_add :
                item.getType_id() == 100 ? R.mipmap.icon_ruler_delete : R.mipmap.icon_ruler_remove;
        ivRulerSetOption.setImageResource(optionRes);
        ThemeHelper.setAllTextViewTypeface(helper.itemView);
    }


    /**
     * Removes the item at fromIndex and reinserts it at toIndex, so [A,B,C] moved from 0 to 2
     * becomes [B,C,A]. It then notifies the move so the row animates, and logs each type_id and
     * title joined by " | ".
     */
    void itemMove(int fromIndex, int toIndex) {
        RulerPartInfo item_fromIndex = getData().get(fromIndex);
        getData().remove(fromIndex);
        getData().add(toIndex, item_fromIndex);
        notifyItemMoved(fromIndex, toIndex);
        StringBuilder sb = new StringBuilder();
        for (RulerPartInfo rulerPartInfo : getData()) {
            sb.append(rulerPartInfo.getType_id() + " " + RulerManager.getRulerTypeTitle(rulerPartInfo));
            sb.append(" | ");
        }
        LogUtil.logV(TAG, sb.toString());
    }
}
