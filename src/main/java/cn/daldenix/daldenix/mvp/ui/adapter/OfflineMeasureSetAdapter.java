/*
 * Lists users, each with a switch for offline measurement. The nickname gets a "main user" suffix
 * when the user's suid matches the one passed in. Every switch starts at the same isShow state.
 * Only switch changes the user makes by touch are reported, through OnCheckChangeListener, with
 * the user of that row.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.User;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class OfflineMeasureSetAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

	@BindView(R.id.v_line)
	View vLine;
	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.sb_user_offline_measure)
	SwitchButton sbUserOfflineMeasure;
	/**
	 * May be null; the check listener then ignores touches.
	 */
	private OnCheckChangeListener onCheckChangeListener;
	/**
	 * One initial checked state shared by every row, not tracked per user.
	 */
	private boolean isShow;
	private int nThemeColor = SpHelper.getThemeColor();
	private long lMsuid;

	public OfflineMeasureSetAdapter(boolean isShow,long lMsuid,List<User> data, OnCheckChangeListener onCheckChangeListener) {
		super(R.layout.item_offline_measure, data);
		this.isShow=isShow;
		this.lMsuid=lMsuid;
		this.onCheckChangeListener=onCheckChangeListener;
	}


	@Override
	protected void convert(BaseViewHolder helper, User item) {
		// The annotated fields are shared by all rows, so each call points them at this row's
		// views; they hold the current row only while convert runs.
		ButterKnife.bind(this, helper.itemView);

		StringBuilder sb=new StringBuilder();
		sb.append(item.getNickname());
		// Example: with lMsuid 12, the user whose suid is 12 shows as "Nick(" + the main-user text
		// + ")", and others show the nickname alone.
		if (lMsuid==item.getSuid()){
			sb.append("(");
			sb.append(ViewUtil.getTransText(helper.itemView.getContext(), R.string.main_user));
			sb.append(")");
		}
		tvUserName.setText(sb.toString());

		ThemeHelper.setSwitchButtonsColor(nThemeColor,helper.itemView.getContext(),sbUserOfflineMeasure);
		// The state is set without firing a change event, so resetting a recycled row does not
		// reach the listener.
		sbUserOfflineMeasure.setCheckedImmediatelyNoEvent(isShow);

		sbUserOfflineMeasure.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// Checked changes not caused by a press, such as the reset above, are dropped, so only
			// the user's own taps are reported.
			if (!buttonView.isPressed())
				return;
			if (onCheckChangeListener != null) {
				onCheckChangeListener.onChange(buttonView, item, isChecked);
			}
		});
		// Hides the divider on the last row only. With 3 users, position 2 is GONE and positions 0
		// and 1 are VISIBLE.
		vLine.setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE :
				View.VISIBLE);

	}

	public interface OnCheckChangeListener {
		void onChange(CompoundButton view, User item, boolean isChecked);
	}


}
