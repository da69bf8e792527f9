/*
 * Renders one row per RsWeightPartInfo and highlights the row at nSelectPosition. Each convert
 * call rebinds the row's icon and title. It colours them from the theme when the row is selected
 * and grey otherwise, and asks rsWeightManager for the icon and name of the item's type id.
 * setRsWeightManager must be called before rows are drawn. setnSelectPosition does not trigger a
 * redraw by itself.
 */
package cn.daldenix.daldenix.runstar;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.runstar.entiy.RsWeightPartInfo;
import cn.daldenix.daldenix.util.BitmapUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RsWeightChartPartsAdapter extends BaseQuickAdapter<RsWeightPartInfo, BaseViewHolder> {
  /**
   * Rebound on every convert call, so these point at the views of the row being bound and only
   * hold meaning inside convert.
   */
  @BindView(R.id.iv_ruler_pic)
  ImageView ivRulerPic;
  @BindView(R.id.tv_ruler_title)
  TextView tvRulerTitle;

  /**
   * Read once when the adapter is built; setThemeColor re-reads it after the theme changes.
   */
  private int nThemeColor = SpHelper.getThemeColor();

  public void setThemeColor() {
    nThemeColor = SpHelper.getThemeColor();
  }

  private RsWeightManager rsWeightManager;

  /**
   * Layout position of the highlighted row, starting at the first row; a value matching no row
   * highlights nothing.
   */
  private int nSelectPosition = 0;

  public RsWeightChartPartsAdapter(List<RsWeightPartInfo> data) {
    super(R.layout.rs_item_weight_chart_parts, data);
  }

  public void setRsWeightManager(RsWeightManager rsWeightManager) {
    this.rsWeightManager = rsWeightManager;
  }

  public int getnSelectPosition() {
    return nSelectPosition;
  }

  public void setnSelectPosition(int nSelectPosition) {
    this.nSelectPosition = nSelectPosition;
  }

  @Override
  protected void convert(BaseViewHolder helper, RsWeightPartInfo item) {
    ButterKnife.bind(this, helper.itemView);
    // Example: with nSelectPosition 2, the third row gets theme-coloured text and a white icon on
    // a theme-coloured oval, while every other row is grey on grey.
    boolean selected = nSelectPosition == helper.getLayoutPosition();
    int nTextColor = selected ? nThemeColor : ColorUtils.getColor(R.color.advice_drink_light_gray);
    int nBitmapColor = selected ? Color.WHITE : ColorUtils.getColor(R.color.advice_drink_light_gray);
    int nBgColor = selected ? nThemeColor : ColorUtils.getColor(R.color.rs_color_weight_chart_gray);
    ThemeHelper.setImageColore(nBitmapColor, ivRulerPic);
    ivRulerPic.setBackground(BitmapUtil.getOvalGradientBg(nBgColor, nBgColor));
    tvRulerTitle.setTextColor(nTextColor);
    // Needs rsWeightManager set beforehand; otherwise this dereferences null.
    ivRulerPic.setImageResource(rsWeightManager.getShowTypeIconRes(item.getType_id()));
    tvRulerTitle.setText(rsWeightManager.getShowTypeName(item.getType_id()));
    // Runs after the title text is set so the typeface covers every TextView in the row.
    ThemeHelper.setAllTextViewTypeface(helper.itemView);

  }
}
