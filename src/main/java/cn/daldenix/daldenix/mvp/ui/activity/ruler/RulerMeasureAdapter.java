/*
 * Binds RulerOptionInfo entries to item_ruler_measure tiles and keeps their order in step with
 * drag moves. convert styles each tile by its show type (0 gray without check, 1 light theme
 * background with a tinted check, 2 theme background with white bold text) and then sets the icon,
 * title and value. Unit and precisions default to unit 0 and {1, 2} until
 * setRulerUnitAndPrecisions replaces them. itemMove is called from
 * RulerMeasureItemDragCallback.onMove to reorder the data list.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.util.TypefaceManager;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerOptionInfo;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerMeasureAdapter extends BaseQuickAdapter<RulerOptionInfo, BaseViewHolder> {

  @BindView(R.id.rl_ruler)
  RelativeLayout rlRuler;
  @BindView(R.id.iv_ruler_pic)
  ImageView ivRulerPic;
  @BindView(R.id.tv_ruler_title)
  TextView tvRulerTitle;
  @BindView(R.id.tv_ruler_value)
  TextView tvRulerValue;
  @BindView(R.id.iv_ruler_check)
  ImageView ivRulerCheck;

  /**
   * Theme colour and its light variant are read once in the constructor; a theme change is not
   * picked up by an existing adapter.
   */
  private int nThemeColor;
  private int nThemeColorLight;
  private int[] nPrecisions = new int[]{1, 2};
  private int nRulerUnit = 0;

  public RulerMeasureAdapter(List<RulerOptionInfo> data) {
    super(R.layout.item_ruler_measure, data);
    nThemeColor = SpHelper.getThemeColor();
    nThemeColorLight = ColorUtils.getColor(ThemeHelper.getThemeLightColor(SpHelper.getThemeRezColor()));
  }

  /**
   * Only stores the new settings and does not notify, so rows already on screen keep their old
   * formatting until they are bound again.
   */
  public void setRulerUnitAndPrecisions(int[] nPrecisions, int nRulerUnit) {
    this.nPrecisions = nPrecisions;
    this.nRulerUnit = nRulerUnit;
  }

  @Override
  protected void convert(BaseViewHolder helper, RulerOptionInfo item) {
    // Rebinds the adapter's @BindView fields onto this row, so the fields below refer to the row
    // being bound.
    ButterKnife.bind(this, helper.itemView);
    helper.addOnClickListener(R.id.rl_ruler);

    // A show type other than 0, 1 or 2 matches no case, so such a row keeps whatever colours and
    // visibility its recycled views last had.
    switch (item.getnShowType()) {
      case 0://新增，未选中
        TypefaceManager.getInstance().setTextViewsFontLight(tvRulerValue);
        ivRulerCheck.setVisibility(View.GONE);
        ThemeHelper.setImageColore(ColorUtils.getColor(R.color.advice_drink_light_gray), ivRulerPic);

        ThemeHelper.setTextColo(ColorUtils.getColor(R.color.advice_drink_gray), tvRulerTitle, tvRulerValue);
        ThemeHelper.setTextBold(false, tvRulerTitle);
        rlRuler.setBackground(ThemeHelper.getShapeCornerAll(ColorUtils.getColor(R.color.color_ruler_gray), SizeUtils.dp2px(4f)));
        break;
      case 1://选中
        TypefaceManager.getInstance().setTextViewsFontLight(tvRulerValue);
        ivRulerCheck.setVisibility(View.VISIBLE);
        ThemeHelper.setImageColore(nThemeColor, ivRulerCheck);
        ThemeHelper.setImageColore(ColorUtils.getColor(R.color.advice_drink_light_gray), ivRulerPic);
        ThemeHelper.setTextColo(ColorUtils.getColor(R.color.advice_drink_gray), tvRulerTitle, tvRulerValue);
        ThemeHelper.setTextBold(false, tvRulerTitle);
        rlRuler.setBackground(ThemeHelper.getShapeCornerAll(nThemeColorLight, SizeUtils.dp2px(4f)));
        break;
      case 2://拖拽
        TypefaceManager.getInstance().setTextViewsFontBold(tvRulerValue);
        ivRulerCheck.setVisibility(View.GONE);
        ThemeHelper.setImageColore(Color.WHITE, ivRulerPic);
        ThemeHelper.setTextColo(Color.WHITE, tvRulerTitle, tvRulerValue);
        ThemeHelper.setTextBold(true, tvRulerTitle);
        rlRuler.setBackground(ThemeHelper.getShapeCornerAll(nThemeColor, SizeUtils.dp2px(4f)));
        break;
    }

    ivRulerPic.setImageResource(RulerManager.getRulerTypePicID(item.getRulerCustomInfo().getType_id()));
    tvRulerTitle.setText(RulerManager.getRulerTypeTitle(item.getRulerCustomInfo()));
    int value = 0;
    // Type 2 always shows the temporary value. Other types show it only when it is above zero and
    // otherwise fall back to the stored value. Type 1 with temp 0 and old 655 shows 655, while
    // type 2 with temp 0 shows 0.
    if (item.getnShowType() != 2 && item.getnTempValue() <= 0)//取数据值
      value = item.getnOldValue();
    else//取临时值
      value = item.getnTempValue();
    tvRulerValue.setText(RulerManager.getShowValueStr(value, nRulerUnit, nPrecisions));

    ThemeHelper.setAllTextViewTypeface(helper.itemView);
  }

  //拖拽时触发，更新Adapter中的排序数据
  void itemMove(int fromPosition, int toPosition) {
    // Removing at fromPosition and inserting at toPosition keeps the list in on-screen order: [A,
    // B, C] moved from 0 to 2 becomes [B, C] and then [B, C, A].
    RulerOptionInfo rulerOptionInfo = getData().get(fromPosition);
    getData().remove(fromPosition);
    getData().add(toPosition, rulerOptionInfo);
    notifyItemMoved(fromPosition, toPosition);
  }
}
