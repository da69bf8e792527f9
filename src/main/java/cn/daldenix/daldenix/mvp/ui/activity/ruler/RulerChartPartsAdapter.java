/*
 * Adapter for the horizontal strip of body parts, drawing each part as a tinted icon on a circle
 * with a title under it. The fragment reads and sets nSelectPosition, and convert compares each
 * row's layout position with it. A match gets the theme colour; other rows are grey. The theme
 * colour is read when the adapter is created and again on each setThemeColor call.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.util.BitmapUtil;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerChartPartsAdapter extends BaseQuickAdapter<RulerPartInfo, BaseViewHolder> {

    private int nThemeColor = SpHelper.getThemeColor();

    /**
     * Starts at 0, and the fragment uses it to index each chart row's list_custom. A new value
     * shows only after rows are rebound, which is why the click handler calls
     * notifyDataSetChanged.
     */
    private int nSelectPosition = 0;

    /**
     * These shared fields are bound to the current row's views at the start of each convert call,
     * so they point at the right row only during that call.
     */
    @BindView(R.id.iv_ruler_triangle)
    ImageView ivRulerTriangle;
    @BindView(R.id.iv_ruler_pic)
    ImageView ivRulerPic;
    @BindView(R.id.tv_ruler_title)
    TextView tvRulerTitle;

    public RulerChartPartsAdapter(List<RulerPartInfo> data) {
        super(R.layout.item_ruler_chart_parts, data);
    }

    public void setThemeColor() {
        nThemeColor = SpHelper.getThemeColor();
    }

    public int getnSelectPosition() {
        return nSelectPosition;
    }

    public void setnSelectPosition(int nSelectPosition) {
        this.nSelectPosition = nSelectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, RulerPartInfo item) {
        ButterKnife.bind(this, helper.itemView);

        // For the selected row, the title and circle use the theme colour and the icon is white;
        // for the other rows, all three are grey.
        boolean isSelect = nSelectPosition == helper.getLayoutPosition();

        int nTitleColor = isSelect ? nThemeColor : ColorUtils.getColor(R.color.advice_drink_light_gray);
        int nIconColor = isSelect ? Color.WHITE : ColorUtils.getColor(R.color.advice_drink_light_gray);

        int nCircleColor = isSelect ? nThemeColor : ColorUtils.getColor(R.color.rs_color_weight_chart_gray);

        // The triangle is hidden on every row, although it is still tinted with the theme colour.
        ivRulerTriangle.setVisibility(View.GONE);
        ThemeHelper.setImageColore(nThemeColor, ivRulerTriangle);
        ThemeHelper.setImageColore(nIconColor, ivRulerPic);
        ivRulerPic.setBackground(BitmapUtil.getOvalGradientBg(nCircleColor, nCircleColor));
        tvRulerTitle.setTextColor(nTitleColor);
        // The icon comes from RulerManager by the part's type id, and the title comes from the
        // whole part item.
        ivRulerPic.setImageResource(RulerManager.getRulerTypePicID(item.getType_id()));
        tvRulerTitle.setText(RulerManager.getRulerTypeTitle(item));

        ThemeHelper.setAllTextViewTypeface(helper.itemView);
    }

}
