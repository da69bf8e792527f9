/*
 * Binds RulerChartInfo entries to item_ruler_history_new rows, each showing the measured time, the
 * unit label and up to three part values with their titles. The theme colour is read once and the
 * unit is fixed when the adapter is built. On each bind convert attaches the adapter's own
 * @BindView fields to that row and fills them. It also registers bt_delete and ll_ruler_history as
 * child-click targets for the host's listener.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.util.TypefaceManager;
import cn.daldenix.daldenix.util.ruler.RulerChartInfo;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerHistoryNewAdapter   extends BaseQuickAdapter<RulerChartInfo, BaseViewHolder> {


  /**
   * These fields point at the views of whichever row convert is binding, since ButterKnife rebinds
   * them onto each row's item view.
   */
  @BindView(R.id.tv_ruler_measure_time)
  TextView tvRulerMeasureTime;
  @BindView(R.id.tv_ruler_unit)
  TextView tvRulerUnit;
  @BindView(R.id.tv_ruler_one_value)
  TextView tvRulerOneValue;
  @BindView(R.id.tv_ruler_one_title)
  TextView tvRulerOneTitle;
  @BindView(R.id.ll_value_one)
  LinearLayoutCompat llValueOne;
  @BindView(R.id.tv_ruler_two_value)
  TextView tvRulerTwoValue;
  @BindView(R.id.tv_ruler_two_title)
  TextView tvRulerTwoTitle;
  @BindView(R.id.ll_value_two)
  LinearLayoutCompat llValueTwo;
  @BindView(R.id.tv_ruler_three_value)
  TextView tvRulerThreeValue;
  @BindView(R.id.tv_ruler_three_title)
  TextView tvRulerThreeTitle;
  @BindView(R.id.ll_value_three)
  LinearLayoutCompat llValueThree;
  @BindView(R.id.bt_delete)
  AppCompatButton btDelete;

  private int themeColor;
  /**
   * Unit code used both for the parenthesised unit label and for formatting every value in a row.
   */
  private int nRulerUnit;


  public RulerHistoryNewAdapter(List<RulerChartInfo> data, int nRulerUnit) {
    super(R.layout.item_ruler_history_new, data);

    themeColor = SpHelper.getThemeColor();
    this.nRulerUnit = nRulerUnit;
  }

  @Override
  protected void convert(BaseViewHolder helper, RulerChartInfo item) {
    ButterKnife.bind(this, helper.itemView);
    // Both the delete button and the whole row report clicks through the adapter's child-click
    // listener, told apart by view id.
    helper.addOnClickListener(R.id.bt_delete);
    helper.addOnClickListener(R.id.ll_ruler_history);
    btDelete.setText(ViewUtil.getTransText(R.string.delete));

    tvRulerMeasureTime.setText(TimeFormatUtil.getTimeHourMin(item.getMeasured_time()));
    tvRulerUnit.setText(RulerManager.getShowRulerUnitWithParentheses(nRulerUnit));
    ThemeHelper.setTextColo(themeColor, tvRulerOneValue, tvRulerTwoValue, tvRulerThreeValue);
    TypefaceManager.getInstance().setTextViewsFontLight(tvRulerOneValue, tvRulerTwoValue, tvRulerThreeValue);

    // All three value blocks are hidden first because row views are recycled; only positions that
    // exist in list_custom are shown again. For a list of two parts, blocks one and two become
    // visible and block three stays hidden. A null or empty list leaves all three hidden.
    llValueOne.setVisibility(View.GONE);
    llValueTwo.setVisibility(View.GONE);
    llValueThree.setVisibility(View.GONE);

    if (item.getList_custom() != null) {
      if (item.getList_custom().size() > 0) {
        RulerPartInfo selectRulerPartInfo = item.getList_custom().get(0);
        llValueOne.setVisibility(View.VISIBLE);
        tvRulerOneTitle.setText(RulerManager.getRulerTypeTitle(selectRulerPartInfo));
        // The value is formatted with the adapter's unit and the item's own precisions, so rows
        // can differ in decimal places.
        tvRulerOneValue.setText(RulerManager.getShowValueStr(selectRulerPartInfo.getValue(), nRulerUnit, item.getnPrecisions()));
      }
      if (item.getList_custom().size() > 1) {
        RulerPartInfo selectRulerPartInfo = item.getList_custom().get(1);
        llValueTwo.setVisibility(View.VISIBLE);
        tvRulerTwoTitle.setText(RulerManager.getRulerTypeTitle(selectRulerPartInfo));
        tvRulerTwoValue.setText(RulerManager.getShowValueStr(selectRulerPartInfo.getValue(), nRulerUnit, item.getnPrecisions()));
      }
      if (item.getList_custom().size() > 2) {
        RulerPartInfo selectRulerPartInfo = item.getList_custom().get(2);
        llValueThree.setVisibility(View.VISIBLE);
        tvRulerThreeTitle.setText(RulerManager.getRulerTypeTitle(selectRulerPartInfo));
        tvRulerThreeValue.setText(RulerManager.getShowValueStr(selectRulerPartInfo.getValue(), nRulerUnit, item.getnPrecisions()));
      }
    }


    // Applied last so the typeface reaches every TextView in the row after the texts and fonts
    // above have been set.
    ThemeHelper.setAllTextViewTypeface(helper.itemView);
  }
}
