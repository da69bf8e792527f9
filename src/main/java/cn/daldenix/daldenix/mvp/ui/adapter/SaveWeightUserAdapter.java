/*
 * Lists users with avatar, nickname, and latest weight and date, read from the local database for
 * the current account. The first row is drawn in the theme color and marked selected, and the rest
 * in black and gray. The account is loaded once, by the uid saved in preferences, when the adapter
 * is built. It can be replaced through the setter before rows are bound.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SaveWeightUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

	/**
	 * Loaded when the adapter is built, from the uid saved in preferences. convert dereferences it
	 * for every row, so it must be non-null before binding.
	 */
	private AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));
	/**
	 * Highlight color for the first row, taken from the theme setting; the setter changes it for
	 * rows bound afterwards.
	 */
	private int color =SpHelper.getThemeColor();

	@BindView(R.id.my_device_logo)
	AppCompatImageView myDeviceLogo;
	@BindView(R.id.name)
	AppCompatTextView name;
	@BindView(R.id.time)
	AppCompatTextView time;
	@BindView(R.id.weight)
	AppCompatTextView weight;


	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	/**
	 * Affects only rows bound later; call notifyDataSetChanged to redraw existing rows.
	 */
	public void setAccountInfo(AccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}

	public SaveWeightUserAdapter(List<User> data) {
		super(R.layout.item_share_list, data);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	protected void convert(BaseViewHolder helper, User item) {
		ButterKnife.bind(this, helper.itemView);


		ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(),item.getPhoto(),myDeviceLogo,item.getSex());
		name.setText(item.getNickname());
		// One database query per row bind, keyed by the account uid and the row user's suid.
		WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(),
				item.getSuid());

		// A missing record, or a weight of zero or less, shows dashes for both weight and date.
		if (weightInfo != null && weightInfo.getWeight_kg()>0) {
			weight.setText(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 1, true));
			String s = TimeFormatUtil.getYearMonthDay(weightInfo.getMeasured_time());
			time.setText(s);

		} else {
			time.setText("-");
			weight.setText("-");
		}
		//选中 置顶
		if (helper.getLayoutPosition()==0){
			// Position 0 is the highlighted row; the list's first item is treated as the selected
			// user.
			name.setTextColor(color);
			time.setTextColor(color);
			weight.setTextColor(color);
			name.setSelected(true);
			weight.setSelected(true);
		}else {
			// Both branches set every color and selected flag, so a recycled row does not keep the
			// first row's highlight.
			name.setTextColor(Color.BLACK);
			time.setTextColor(Color.GRAY);
			weight.setTextColor(Color.BLACK);
			name.setSelected(false);
			weight.setSelected(false);
		}

	}
}
