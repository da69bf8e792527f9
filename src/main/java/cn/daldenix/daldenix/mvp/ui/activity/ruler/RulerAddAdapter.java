/*
 * Binds each RulerOptionInfo row of the manual entry list to a draggable ruler, a body part title
 * and images, shown below one header row. A sideways drag marks the row as chosen (show type 2)
 * and switches it to the highlighted theme style, and each ruler result is converted to a stored
 * value on the item and reported through OnRulerSelectedListener. The reset icon puts the row back
 * to show type 0 with value 0. Unit and precisions come from the fragment, and the RecyclerView is
 * kept so its touch interception can be blocked during drags.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.util.TypefaceManager;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerOptionInfo;
import cn.daldenix.daldenix.widget.RulerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 围度 - 手工添加列表适配器
 */
public class RulerAddAdapter extends BaseQuickAdapter<RulerOptionInfo, BaseViewHolder> {

    /**
     * These fields are rebound on every convert call, so they point at the views of the row bound
     * most recently; per-row work below looks its views up from the helper instead.
     */
    @BindView(R.id.iv_ruler_pic)
    ImageView ivRulerPic;
    @BindView(R.id.iv_ruler_pic_top)
    ImageView ivRulerPicTop;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.tv_ruler_type_title)
    TextView tvRulerTypeTitle;
    @BindView(R.id.tv_ruler_value)
    TextView tvRulerValue;
    @BindView(R.id.iv_ruler_triangle)
    ImageView ivRulerTriangle;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.iv_ruler_reset)
    ImageView ivRulerReset;
    @BindView(R.id.rl_ruler_all)
    RelativeLayout rlRulerAll;
    @BindView(R.id.iv_ruler_shadow)
    ImageView ivRulerShadow;
    /**
     * Replaced by the fragment's own array in setRulerUnitAndPrecisions, before the adapter is
     * attached.
     */
    private int[] nPrecisions = new int[]{1, 2}; // 原始精度 （cm，in）
    private int nRulerUnit = 0; // 当前尺子单位
    /**
     * Read once when the adapter is built, so a later theme change does not reach an existing
     * adapter.
     */
    private int nThemeColor = SpHelper.getThemeColor(); // 当前主题色
    private int nThemeColorLight = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor())); // 当前主题浅色

    private RecyclerView rcy;
    private OnRulerSelectedListener onRulerSelectedListener;

    /**
     * Touch coordinates shared by all rows; only the x distance from ACTION_DOWN is used.
     */
    float mPosX, mPosY, mCurPosX, mCurPosY;

    public RulerAddAdapter(List<RulerOptionInfo> data) {
        super(R.layout.item_rulser_add, data);
    }

    public void setRulerUnitAndPrecisions(int[] nPrecisions, int nRulerUnit) {
        this.nPrecisions = nPrecisions;
        this.nRulerUnit = nRulerUnit;
    }

    public void setRcy(RecyclerView rcy) {
        this.rcy = rcy;
    }

    public void setOnRulerSelectedListener(OnRulerSelectedListener onRulerSelectedListener) {
        this.onRulerSelectedListener = onRulerSelectedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RulerOptionInfo item) {
        ButterKnife.bind(this, helper.itemView);
        // Fresh lookups from this row's itemView, so the listeners set below attach to this row's
        // views.
        rulerView = helper.itemView.findViewById(R.id.rulerView);
        ivRulerReset = helper.itemView.findViewById(R.id.iv_ruler_reset);

        // Layout position 0 is the header, so layout position 3 maps to data index 2; the index
        // goes into tags because listeners read it later from the view.
        int position = helper.getLayoutPosition() - 1; // 由于添加了头布局，滑动后用这个返回正确的数据对应身体部位
        rulerView.setTag(position);
        ivRulerReset.setTag(position);
        rlRulerAll.setTag(position);

        int typeId = item.getRulerCustomInfo().getType_id();
        // 当前的选择条目类型标题
        tvRulerTypeTitle.setText(RulerManager.getRulerTypeTitle(item.getRulerCustomInfo()));
        // 最上层的圆形图
        ivRulerPicTop.setImageResource(RulerManager.getRulerTypePicMiddleTopID(item.getRulerCustomInfo().getType_id()));
        // 下面的暗色图片
        ivRulerPic.setImageResource(RulerManager.getRulerTypePicMiddleID(typeId));

        // 刷新view显示状态
        refreshViewsStatus(helper, item);

        // 选中当前拖动时，触摸放开取消依靠监听
        rulerView.setOnTouchListener((v, event) -> {
            if (rcy != null) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) { // 移动事件发生后执行代码的区域
                    mCurPosX = event.getX();
                    mCurPosY = event.getY();
                    // A move of more than 20 px sideways from the press point counts as a drag and
                    // selects the row that the view's tag points to.
                    if (Math.abs(mCurPosX - mPosX) > 20) {
                        int nowPos = (int) v.getTag();
                        setViewsSelect(helper, getData().get(nowPos));
                    }
                    // Keeps the RecyclerView from taking the gesture for scrolling while the ruler
                    // moves; released again on ACTION_UP.
                    rcy.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下事件发生后执行代码的区域
                    mPosX = event.getX();
                    mPosY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    rcy.requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the event to RulerView's own handling, so the ruler still
            // scrolls.
            return false;
        });

        // 尺子选择结果监听
        rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            // End and scroll results are handled alike, so the item's value and text follow the
            // ruler while it moves.
            @Override
            public void onEndResult(String s) {
                handleRulerResult(item, helper, s); // 解析当前选中的
            }

            @Override
            public void onScrollResult(String s) {
                handleRulerResult(item, helper, s); // 解析当前选中的
            }
        });

        ivRulerReset.setOnClickListener(v -> {
            int nowPos = (int) v.getTag();
            RulerOptionInfo rulerOption = getData().get(nowPos);

            // Only a row not already at type 0 is reset; nowPos + 1 turns the data index back into
            // the adapter position behind the header.
            if (rulerOption.getnShowType() != 0) {
                rulerOption.setnNewValue(0);
                rulerOption.setnShowType(0);
                notifyItemChanged(nowPos + 1); // 刷新被点击的Item
            }
        });

        ThemeHelper.setAllTextViewTypeface(helper.itemView);
    }

    // 当前条目选中样式
    private void setViewsSelect(BaseViewHolder helper, RulerOptionInfo item) {
        // Rows already highlighted are left alone, so repeated move events do not restyle the row
        // each time.
        if (item.getnShowType() != 2) {
            item.setnShowType(2);
            refreshViewsStatus(helper, item);
        }
    }

    // 刷新view显示状态
    private void refreshViewsStatus(BaseViewHolder helper, RulerOptionInfo item) {
        RulerView rulerView = helper.itemView.findViewById(R.id.rulerView);
        ImageView ivRulerReset = helper.itemView.findViewById(R.id.iv_ruler_reset);
        TextView tvRulerValue = helper.itemView.findViewById(R.id.tv_ruler_value);
        ImageView ivRulerShadow = helper.itemView.findViewById(R.id.iv_ruler_shadow);
        RelativeLayout rlRulerAll = helper.itemView.findViewById(R.id.rl_ruler_all);
        ImageView ivRulerTriangle = helper.itemView.findViewById(R.id.iv_ruler_triangle);
        ImageView ivRulerPicTop = helper.itemView.findViewById(R.id.iv_ruler_pic_top);

        // 判断指定项是否为高亮(默认为否)
        boolean isStyleClick = item.getnShowType() == 2;
        // Highlighted rows use the theme colour on the light theme background; other rows use gray
        // on white.
        int nColor = isStyleClick ? nThemeColor : ColorUtils.getColor(R.color.advice_drink_light_gray);
        int nColorBg = isStyleClick ? nThemeColorLight : Color.WHITE;
        if (isStyleClick) {
            TypefaceManager.getInstance().setTextViewsFontBold(tvRulerValue);
        } else {
            TypefaceManager.getInstance().setTextViewsFontLight(tvRulerValue);
        }
        ThemeHelper.setImageColore(nColorBg, ivRulerShadow);
        rlRulerAll.setBackgroundColor(nColorBg);
        ThemeHelper.setImageColore(nColor, ivRulerTriangle);
        tvRulerValue.setTextColor(nColor); // 设置选中数值的颜色
        rulerView.setLargeScaleColor(nColor); // 最下方刻度的颜色与选中的值一样
        ivRulerPicTop.setVisibility(isStyleClick ? View.VISIBLE : View.GONE);
        ivRulerReset.setVisibility(isStyleClick ? View.VISIBLE : View.GONE);
        ThemeHelper.setImageColore(nThemeColor, ivRulerPicTop);
        ivRulerPicTop.setImageResource(RulerManager.getRulerTypePicMiddleTopID(item.getRulerCustomInfo().getType_id())); // 最上层的圆形图

        // Highlighted rows show the value picked on this screen, others the previous value;
        // RulerManager converts it for the unit and precisions, and the ruler starts at that mark.
        double fValue = RulerManager.getShowValue(isStyleClick ? item.getnNewValue() : item.getnOldValue(), nRulerUnit, nPrecisions);
        rulerView.setFirstScale((float) fValue); // 设置从某一点开始
    }

    // 解析当前选中的
    private void handleRulerResult(RulerOptionInfo item, BaseViewHolder helper, String strValue) {
        if (item == null || helper == null) {
            return;
        }
        // An empty string is ignored, so the item keeps its last value.
        if (TextUtils.isEmpty(strValue)) { // 空值不处理
            return;
        }

        // The string is turned back into a stored value for nRulerUnit, while the string itself is
        // shown unchanged.
        item.setnNewValue(RulerManager.getSaveValueByRuler(strValue, nRulerUnit)); // 设置

        TextView tvRulerValue = helper.itemView.findViewById(R.id.tv_ruler_value);
        tvRulerValue.setText(strValue); // 显示选择值

        // The listener is optional; the fragment uses it to recolour its confirm button.
        if (onRulerSelectedListener != null) {
            onRulerSelectedListener.onSelected();
        }
    }

    /**
     * Called after each accepted ruler value with no arguments; the receiver reads the data
     * itself.
     */
    public interface OnRulerSelectedListener {
        void onSelected();
    }
}
