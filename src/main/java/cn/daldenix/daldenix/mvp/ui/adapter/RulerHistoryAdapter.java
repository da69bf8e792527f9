/*
 * Shows the history of body-measurement records, one card per BustInfo. The card holds eight girth
 * values in the chosen unit and a body image picked by sex. It also shows the waist-to-hip ratio,
 * with a colored status label when the language is Korean, and the measurement time. Delete taps,
 * and taps on the explanation line shown only on the first row in Korean, go to the host through
 * child-click callbacks.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.DataStandardInfo;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerHistoryAdapter extends BaseQuickAdapter<BustInfo, BaseViewHolder> {

	@BindView(R.id.ruler_unit)
	AppCompatTextView tvUnit;
	@BindView(R.id.time)
	AppCompatTextView time;
	@BindView(R.id.body)
	AppCompatImageView body;
	@BindView(R.id.whr)
	AppCompatTextView whr;
	@BindView(R.id.tv_neck)
	AppCompatTextView tvNeck;
	@BindView(R.id.tv_shoulder)
	AppCompatTextView tvShoulder;
	@BindView(R.id.tv_chest)
	AppCompatTextView tvChest;
	@BindView(R.id.tv_arm)
	AppCompatTextView tvArm;
	@BindView(R.id.tv_waist)
	AppCompatTextView tvWaist;
	@BindView(R.id.tv_hip)
	AppCompatTextView tvHip;
	@BindView(R.id.tv_thigh)
	AppCompatTextView tvThigh;
	@BindView(R.id.tv_leg)
	AppCompatTextView tvLeg;
	@BindView(R.id.btnDelete)
	AppCompatButton btnDelete;
	@BindView(R.id.whr_exposition)
	AppCompatTextView whrExposition;
	/**
	 * 0 shows values and the unit label in cm; any other value uses inches and the inch-scaled
	 * ratio path.
	 */
	private int unit;
	/**
	 * 0 selects the male body image; any other value selects the female one. It is also passed to
	 * the ratio status lookup.
	 */
	private int sex;
	/**
	 * Used only for the Korean ratio status lookup.
	 */
	private int age;
	/**
	 * Read once from the theme setting when the adapter is built, so a later theme change needs a
	 * new adapter.
	 */
	private int color;

	public RulerHistoryAdapter(List<BustInfo> data, int unit,int sex, int age) {
		super(R.layout.item_ruler_history, data);
		this.unit = unit;
		this.sex=sex;
		this.age = age;
		color = SpHelper.getThemeColor();
	}

	@Override
	protected void convert(BaseViewHolder helper, BustInfo info) {

		// Points the shared view fields at this row; they are valid only during this call.
		ButterKnife.bind(this, helper.itemView);
		helper.addOnClickListener(R.id.btnDelete);
		ThemeHelper.setTextColo(color, helper.itemView.getContext(), tvUnit, tvNeck, tvShoulder,
				tvArm, tvChest, tvWaist, tvHip, tvThigh, tvLeg);
		//设置周长值
		tvNeck.setText(CalcUtil.getRulerDisplayStrWithoutUnit(info.getNeckgirth(), unit,info.getPrecision_cm(),info.getPrecision_in()));
		// Each girth uses the record's own cm and inch precision, so the number of decimals can
		// differ between records.
		tvShoulder.setText(CalcUtil.getRulerDisplayStrWithoutUnit(info.getShoudler(), unit,info.getPrecision_cm(),info.getPrecision_in()));
		tvArm.setText(CalcUtil.getRulerDisplayStrWithoutUnit(info.getUpperarmgirth(), unit,info.getPrecision_cm(),info.getPrecision_in()));
		tvChest.setText(CalcUtil.getRulerDisplayStrWithoutUnit(info.getBust(), unit,info.getPrecision_cm(),info.getPrecision_in()));
		tvWaist.setText(CalcUtil.getRulerDisplayStrWithoutUnit(info.getWaistline(), unit,info.getPrecision_cm(),info.getPrecision_in()));
		tvHip.setText(CalcUtil.getRulerDisplayStrWithoutUnit(info.getHipline(), unit,info.getPrecision_cm(),info.getPrecision_in()));
		tvThigh.setText(CalcUtil.getRulerDisplayStrWithoutUnit(info.getThighgirth(), unit,info.getPrecision_cm(),info.getPrecision_in()));
		tvLeg.setText(CalcUtil.getRulerDisplayStrWithoutUnit(info.getCalfgirth(), unit,info.getPrecision_cm(),info.getPrecision_in()));

		if (sex==0) {
			body.setImageResource(R.drawable.body_male);
		}else {
			body.setImageResource(R.drawable.body_female);
		}


		btnDelete.setText(ViewUtil.getTransText("delete",helper.itemView.getContext(), R.string.delete));

		//WHR
		if (info.getHipline() > 0 && info.getWaistline() > 0) {
			// The ratio is only computed when both hip and waist are positive, so the division
			// never divides by zero.
			double data=0.;
			if (unit == 0) {
				// The raw values are divided by 100 and formatted before dividing. Example: waist
				// 7500 and hip 9800 give 75.0 / 98.0, about 0.765, before the final formatDouble2.
				data = DecimalUtil.formatDouble2(DecimalUtil.formatDouble1(info.getWaistline() / 100.) / DecimalUtil.formatDouble1(info.getHipline() / 100.));

			}else {

				// The ratio has no unit, so scaling both sides by the cm-to-inch factor changes
				// the result only through the intermediate formatting.
				data = DecimalUtil.formatDouble2(DecimalUtil.formatDouble2(info.getWaistline() / 100. * 0.3937008) /DecimalUtil.formatDouble2( info.getHipline() / 100. *0.3937008));
			}

			// Language is checked by substring, so any stored language code that contains "ko"
			// takes this path.
			if (SpHelper.getLanguage().contains("ko")) {
				DataStandardInfo data2 = DataUtil.getWhrDisplay(age, sex, data, helper.itemView.getContext());

				String textView = ViewUtil.getTransText("whr_key",helper.itemView.getContext(), R.string.whr_key).concat(": ").concat(String.valueOf(data));

				// The status name is appended with no separator after the number.
				String totalString=textView+data2.getStatusName();

				// The span starts right after the number. Example: if the prefix is "WHR: 0.77" (9
				// chars), only characters 9 to the end, the status name, take the status color.
				int spanValue=textView.length();
				SpannableString spStr= new SpannableString(totalString);
				spStr.setSpan(new ForegroundColorSpan(data2.getColor()), spanValue,totalString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				whr.setText(spStr);
			}else {
				String textView = ViewUtil.getTransText("whr_key", helper.itemView.getContext(), R.string.whr_key).concat(": ").concat(String.valueOf(data));

				whr.setText(textView);
			}

		}else {

			// A missing hip or waist value shows a dash instead of a ratio.
			String textView = ViewUtil.getTransText("whr_key",helper.itemView.getContext(), R.string.whr_key).concat(": ").concat("- -");

			whr.setText(textView);
		}

		//解释
		if (SpHelper.getLanguage().contains("ko")) {
			// Only the first row shows the explanation line, and only that row registers it for
			// clicks.
			if (helper.getLayoutPosition()==0){
				whrExposition.setVisibility(View.VISIBLE);
				whrExposition.setText(ViewUtil.getTransText("key_whr_exposition_title",helper.itemView.getContext(), R.string.key_whr_exposition_title));
				helper.addOnClickListener(R.id.whr_exposition);
			}else {
				whrExposition.setVisibility(View.GONE);
			}
		}else {
			whrExposition.setVisibility(View.GONE);
		}


		if (unit==0){
			tvUnit.setText(ViewUtil.getTransText("cm", helper.itemView.getContext(),R.string.cm));
		}else {
			tvUnit.setText(ViewUtil.getTransText("inch",helper.itemView.getContext(), R.string.inch));
		}

		// The measured time is stored in seconds and multiplied to milliseconds; the L suffix
		// makes the product long.
		time.setText(TimeUtils.millis2String(info.getMeasured_time()*1000L));
	}

}
