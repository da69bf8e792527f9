/*
 * Renders one row per RsMineItemUserInfo: the avatar, the user's name, the latest weight in the
 * account's unit, and the weight's date. The main user's name gets a translated tag in front.
 * convert reads the main-user id, the weight unit and the no-more flag, so setAccountInfo and
 * setNoMore should be called before rows are bound. ButterKnife rebinds the view fields onto each
 * row's views in convert. The first row is drawn in the theme color and in bold. Clicks on the
 * delete button and the row root are reported through the adapter's child-click listener.
 */
package cn.daldenix.daldenix.runstar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.runstar.entiy.RsMineItemUserInfo;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RsMineUserAdapter extends BaseQuickAdapter<RsMineItemUserInfo, BaseViewHolder>{
  /**
   * These fields are shared by all rows; each convert call re-points them at the row being bound.
   */
  @BindView(R.id.iv_rs_avatar)
  AppCompatImageView ivRsAvatar;
  @BindView(R.id.tv_rs_weight)
  TextView tvRsWeight;
  @BindView(R.id.tv_rs_weight_time)
  TextView tvRsWeightTime;
  @BindView(R.id.ll_rs_right)
  LinearLayoutCompat llRsRight;
  @BindView(R.id.tv_rs_user_name)
  TextView tvRsUserName;
  @BindView(R.id.v_line)
  View vLine;

  @BindView(R.id.bt_delete)
  AppCompatButton btDelete;
  /**
   * When true, the last row hides its divider line.
   */
  private boolean isNoMore = false;
  /**
   * The theme color is read once when the adapter is constructed; a later change takes effect only
   * in a new adapter.
   */
  private int nThemeColor = SpHelper.getThemeColor();
  /**
   * Both values stay 0 until setAccountInfo is called.
   */
  private long lMainUserID;//主用户ID
  private int nWeightUnit;

  public RsMineUserAdapter(List<RsMineItemUserInfo> data) {
    super(R.layout.rs_item_mine_user, data);
  }

  public void setNoMore(boolean noMore) {
    isNoMore = noMore;
  }

  public void setAccountInfo(AccountInfo accountInfo){
    if(accountInfo == null){
      // A null account keeps the previously set main-user id and weight unit.
      return;
    }
    lMainUserID = accountInfo.getMsuid();
    nWeightUnit = accountInfo.getWeight_unit();
  }
  @Override
  protected void convert(final BaseViewHolder helper, final RsMineItemUserInfo item) {
    // This must come first, because every field write below targets this row's views only after
    // the binding.
    ButterKnife.bind(this, helper.itemView);
    // For example, with 3 rows and isNoMore set, the row at position 2 hides its line.
    if (isNoMore && helper.getLayoutPosition() == getData().size() - 1) {
      vLine.setVisibility(View.INVISIBLE);
    } else {
      vLine.setVisibility(View.VISIBLE);
    }
    // Clicks on these child ids go to the adapter's item-child-click listener, which the owner
    // must set.
    helper.addOnClickListener(R.id.bt_delete);
    helper.addOnClickListener(R.id.ll_root);
    btDelete.setText(ViewUtil.getTransText(R.string.delete));
    // Position 0 holds the active user when the data comes from RsMineManager.getUserList, because
    // that method moves the active user to the front.
    boolean isFirst = helper.getLayoutPosition() == 0;
    int tc = ColorUtils.getColor(R.color.advice_drink_gray);
    ThemeHelper.setTextColo(isFirst ? nThemeColor : tc,tvRsUserName,tvRsWeight,tvRsWeightTime);
    ThemeHelper.setTextBold(isFirst,tvRsUserName);
    ThemeHelper.setAllTextViewTypeface(helper.itemView);
    if(item.getUser() != null){
      User user = item.getUser();
      ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), user.getPhoto(), ivRsAvatar, user.getSex());
      StringBuilder stringBuilder = new StringBuilder();
      // getSuid is a Long, so it is null-checked and then compared by value against the boxed
      // main-user id.
      if(user.getSuid() != null && user.getSuid().equals(lMainUserID)){
        stringBuilder.append("(").append(ViewUtil.getTransText(R.string.main_user)).append(")");
      }
      stringBuilder.append(user.getNickname());
      tvRsUserName.setText(stringBuilder.toString());
    }

    WeightInfo weightInfo = item.getWeightInfo();
    // The negated comparison also sends zero, negative and NaN weights to the dash placeholder.
    if(weightInfo == null || !(weightInfo.getWeight_kg() > 0.0)){
      tvRsWeight.setText("- -");
      tvRsWeightTime.setText("- -");
    }else {
      tvRsWeight.setText(
        UnitUtil.getDisplayStr(weightInfo, nWeightUnit, 1, true));
      tvRsWeightTime.setText(
        TimeFormatUtil.getYearMonthDay(weightInfo.getMeasured_time()).replace("-", "/"));
    }

  }
}
