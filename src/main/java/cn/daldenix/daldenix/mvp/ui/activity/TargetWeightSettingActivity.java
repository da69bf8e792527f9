/*
 * Lets the active user choose a target weight and saves it through the presenter. initData loads
 * the account and user and stops early if either is missing. Unit 3 gets a stone wheel and a pound
 * wheel; every other unit gets a ruler. A four-colour bar places the latest weighing against three
 * standard weights. Confirming turns the chosen value into targetWeight, may update the stored
 * direction map, then calls modifysub. The success callback writes targetWeight to the user, saves
 * it locally and closes. targetWeight, rulerWeight and the wheel lists are shared between setup,
 * the listeners and updateUserTarget.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.widget.CustomSeekBar;
import cn.daldenix.daldenix.widget.ProgressItem;
import cn.daldenix.daldenix.widget.RulerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置目标体重
 */

public class TargetWeightSettingActivity extends SuperActivity<UserPresenter> implements
		UserContract.View {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.last_weight)
	AppCompatTextView lastWeight;
	@BindView(R.id.target_result)
	AppCompatTextView targetResult;
	@BindView(R.id.weight_left)
	AppCompatTextView weightLeft;
	@BindView(R.id.ll_weight_status_thin)
	AppCompatTextView thin;
	@BindView(R.id.ll_weight_status_standard)
	AppCompatTextView llWeightStatusStandard;
	@BindView(R.id.ll_weight_status_overweight)
	AppCompatTextView llWeightStatusOverweight;
	@BindView(R.id.ll_weight_status_obesity)
	AppCompatTextView llWeightStatusObesity;
	@BindView(R.id.weight_mid)
	AppCompatTextView weightMid;
	@BindView(R.id.weight_right)
	AppCompatTextView weightRight;
	@BindView(R.id.bar_standard)
	CustomSeekBar barStandard;
	@BindView(R.id.btn_confirm_target_weight)
	AppCompatButton btnConfirmTargetWeight;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.ll_weight_status)
	LinearLayout llWeightStatus;
	@BindView(R.id.rulerView)
	RulerView rulerView;

	/**
	 * The four spans add up to totalSpan, so each colour segment is 250 / 1000 * 100 = 25 percent
	 * of the bar. This matches the 25-point thresholds in the thumb listener and in
	 * viewScrollToWith4Part.
	 */
	private float totalSpan = 1000;
	private float redSpan = 250;
	private float blueSpan = 250;
	private float greenSpan = 250;
	private float yellowSpan = 250;
	private float darkGreySpan;

	private Window window;
	private User user;
	private int color;
	/**
	 * Loaded in kg from the user. For unit 3 it is replaced in updateUserTarget by the wheel
	 * values converted with stTokg.
	 */
	private float targetWeight;
	/**
	 * Ruler reading in the display unit. updateUserTarget reads it only for unit 2.
	 */
	private float rulerWeight;
	/**
	 * Unit code from the account. 3 selects the wheels, 2 gives the ruler a maximum of 400 and a
	 * pound conversion on save, and any other code gives a maximum of 180.
	 */
	private int weightUint;
	private double normWeight;
	private AccountInfo accountInfo;

	private ArrayList<ProgressItem> progressItemList;
	private ProgressItem mProgressItem;
	/**
	 * Starting bar position handed to initSeekBar. viewScrollToWith4Part overwrites it when a
	 * latest weighing exists.
	 */
	private int progress = 25;
	/**
	 * Precision argument passed to getWeightValueDisplay. It stays 2 unless a latest weighing
	 * supplies one through UnitUtil.getPoint.
	 */
	private int pointScale = 2;
	private double dProgress;

	@Override
	public void setupActivityComponent(AppComponent appComponent) {
		// The built component injects this activity, and its members injector sets mPresenter.
		// updateUserTarget and the callbacks need that presenter.
		DaggerUserComponent //如找不到该类,请编译一下项目
				.builder()
				.appComponent(appComponent)
				.userModule(new UserModule(this))
				.build()
				.inject(this);
	}

	@Override
	public int initView(final Bundle savedInstanceState) {
		return R.layout.act_target_weight_setting;
	}

	@Override
	public void initData(final Bundle savedInstanceState) {
		Log.i(TAG, "initData");
		toolbarTitle.setText(ViewUtil.getTransText("setting_target_weight", this, R.string.setting_target_weight));
		btnConfirmTargetWeight.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
		thin.setText(ViewUtil.getTransText("thin", this, R.string.thin));
		llWeightStatusStandard.setText(ViewUtil.getTransText("standard", this, R.string.standard));
		llWeightStatusOverweight.setText(ViewUtil.getTransText("overweight", this, R.string.overweight));
		llWeightStatusObesity.setText(ViewUtil.getTransText("obesity", this, R.string.obesity));
		// The bar is disabled so it only shows a position and cannot be dragged.
		barStandard.setEnabled(false);
		barStandard.setFocusable(false);
		barStandard.setSelected(false);

		window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// setStatusBarColor exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(Color.WHITE);
		}

		accountInfo = AccountHelper.loadAccount();
		// Without an account or a user, a MessageEvent with code 63 is posted and setup stops.
		// Fields such as color and the wheel lists then stay unset.
		if (accountInfo == null) {
			EventBus.getDefault().post(new MessageEvent(63, -1L));
			return;
		}
		user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
		if (user == null) {
			EventBus.getDefault().post(new MessageEvent(63, -1L));
			return;
		}

		color = SpHelper.getThemeColor();
		btnConfirmTargetWeight.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
		targetResult.setTextColor(color);
		rulerView.setLargeScaleColor(color);
		// Must be created before initRightWheel, which formats every wheel entry with it.
		onePointFormat = new DecimalFormat("0.0");

		barStandard.setEnabled(false);
		barStandard.setFocusable(false);
		barStandard.setSelected(false);

		weightUint = accountInfo.getWeight_unit();
		targetWeight = user.getTarget_weight();
		WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
		String language = SpHelper.getLanguage();
		// True only when the latest weighing reports electrode 8 and the language string contains
		// "ko". The value is passed on to getNormWeight.
		boolean onlyUseleg = weightInfo != null && weightInfo.getElectrode() == 8 && language.contains("ko");
		normWeight = CalcWeight.getNormWeight(user.getSex(), user.getHeight(), onlyUseleg);

		if (weightUint == 3) {
			targetResult.setText(CalcUtil.kgToStOnePoint(targetWeight));
			initLeftWheel();
			initRightWheel();
			rulerView.setVisibility(View.GONE);
		} else {
			if (weightUint == 2) {
				rulerView.setMaxScale(400);
			} else {
				rulerView.setMaxScale(180);
			}
			targetResult.setText(CalcUtil.get1pointWeightStrValue(targetWeight, weightUint));
			// The ruler starts at the target converted to the display unit. rulerWeight is seeded
			// here so that confirming without scrolling still converts the original value for unit
			// 2.
			double get1pointWeightValue = CalcUtil.get1pointWeightValue(targetWeight, accountInfo.getWeight_unit());
			rulerWeight = (float) get1pointWeightValue;
			rulerView.setFirstScale((float) get1pointWeightValue);
			rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
				@Override
				public void onEndResult(String result) {
					// From here on targetWeight holds the ruler value in the display unit, not kg;
					// updateUserTarget converts rulerWeight back only for unit 2.
					rulerWeight = Float.parseFloat(result);
					targetWeight = rulerWeight;
				}

				@Override
				public void onScrollResult(String result) {
					// Only unit 0 is labelled kg; every other ruler unit, including 2, is labelled
					// lb.
					String weightUint1 = weightUint == 0 ? "kg" : "lb";
					targetResult.setText(result + weightUint1);
				}
			});
		}

		// With a positive latest weight, the label shows that weighing. Otherwise it shows the
		// standard weight computed from sex and height.
		if (weightInfo != null && weightInfo.getWeight_kg() > 0) {
			pointScale = UnitUtil.getPoint(weightInfo, weightUint);
			String displayStr = UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 1, true);
			lastWeight.setText(ViewUtil.getTransText("last_weight", this, R.string.last_weight).concat(" ").concat(displayStr));
		} else {
			String weightValueDisplay = CalcUtil.getWeightValueDisplay(normWeight, weightUint, pointScale, 0);
			lastWeight.setText(ViewUtil.getTransText("standard_weight", this, R.string.standard_weight).concat(" ").concat(weightValueDisplay));
		}

		// The bar must get its segments before viewScrollToWith4Part or setProgress moves the
		// thumb.
		initSeekBar();

		// The three values are kg boundaries. The code places them at bar positions 25, 50 and 75
		// and also shows them under the bar in the account's unit.
		double[] wtStandardValue = NewHealthRange.getWtStandardValue(SpHelper.calStanType(), user.getSex(), user.getHeight(), 0, KoScaleType.UNKNOW);
		weightLeft.setText(CalcUtil.getWeightValueDisplay(wtStandardValue[0], accountInfo.getWeight_unit(), pointScale, 0));
		weightMid.setText(CalcUtil.getWeightValueDisplay(wtStandardValue[1], accountInfo.getWeight_unit(), pointScale, 0));
		weightRight.setText(CalcUtil.getWeightValueDisplay(wtStandardValue[2], accountInfo.getWeight_unit(), pointScale, 0));

		if (weightInfo != null && weightInfo.getWeight_kg() > 0) {
			// The current weight is taken in kg with two decimals, the same unit as the
			// boundaries. With no weighing, the thumb sits at 50, the middle of the bar.
			double icurrent = CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg(), 0);
			viewScrollToWith4Part(icurrent, wtStandardValue[0], wtStandardValue[1], wtStandardValue[2]);
		} else {
			barStandard.setProgress(50);
		}
	}

	private DecimalFormat onePointFormat;
	private ArrayList<String> rightData;

	private void initRightWheel() {
		// Fills 140 pound entries from 0.0 to 13.9 in steps of 0.1. It preselects the one whose
		// one-decimal text equals the pound remainder of targetWeight; with no match the index
		// stays 0. Comparing formatted text lets small drift in the running sum j still match.
		double kgToGetStLb = CalcUtil.kgToGetStLb(targetWeight);
		rightData = new ArrayList<>();
		int index = 0;
		double j = 0.0;
		for (int i = 0; i < 140; i++) {
			if (onePointFormat.format(j).equals(onePointFormat.format(kgToGetStLb))) {
				index = i;
			}
			String val = onePointFormat.format(j);
			// 逗号小数点统一替换为点号
			val = val.replaceAll(",", ".");
			rightData.add(val);
			j = j + 0.1f;
		}
		wheelRight.setTextSize(14);
		wheelRight.setDividerType(WheelView.DividerType.WRAP);
		wheelRight.setLabel("lb");
		wheelRight.setTextColorCenter(color);
		wheelRight.setDividerColor(Color.WHITE);
		wheelRight.setLineSpacingMultiplier(2f);
		wheelRight.setAdapter(new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return rightData.size();
			}

			@Override
			public Object getItem(int index) {
				return rightData.get(index);
			}

			@Override
			public int indexOf(Object o) {
				return 0;
			}
		});
		// Rebuilds the result text from this item and the other wheel's current item.
		// initLeftWheel runs first, so leftData already exists.
		wheelRight.setOnItemSelectedListener(index1 -> {
			String item = rightData.get(index1);
			int currentItem1 = wheelLeft.getCurrentItem();
			targetResult.setText(leftData.get(currentItem1).concat(":").concat(item).concat("st:lb"));
		});
		wheelRight.setCurrentItem(index);
	}

	private ArrayList<String> leftData ;
	@BindView(R.id.wheel_left)
	WheelView wheelLeft;
	@BindView(R.id.wheel_right)
	WheelView wheelRight;
	private void initLeftWheel() {
		// Stone entries run from 0 to 30. The initial item comes from kgToGetSt1 of the loaded
		// target.
		leftData = new ArrayList<>();
		for (int i = 0; i < 31; i++) {
			leftData.add(String.valueOf(i));
		}
		wheelLeft.setTextSize(14);
		wheelLeft.setDividerType(WheelView.DividerType.WRAP);
		wheelLeft.setLabel("st");
		wheelLeft.setTextColorCenter(color);
		wheelLeft.setDividerColor(Color.WHITE);
		wheelLeft.setLineSpacingMultiplier(2f);
		wheelLeft.setAdapter(new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return leftData.size();
			}

			@Override
			public Object getItem(int index) {
				return leftData.get(index);
			}

			@Override
			public int indexOf(Object o) {
				return 0;
			}
		});
		wheelLeft.setOnItemSelectedListener(index -> {
			String item = leftData.get(index);
			int currentItem1 = wheelRight.getCurrentItem();
			targetResult.setText(item.concat(":").concat(rightData.get(currentItem1)).concat("st:lb"));
		});
		int i = CalcUtil.kgToGetSt1(targetWeight);
		wheelLeft.setCurrentItem(i);
	}

	private void initSeekBar() {
		// Segments are added in order blue, green, yellow, orange, each 25 percent, so a thumb
		// position maps to one colour per quarter.
		progressItemList = new ArrayList<>();

		// blue span
		mProgressItem = new ProgressItem();
		mProgressItem.progressItemPercentage = blueSpan / totalSpan * 100;
		mProgressItem.color = R.color.seek_bar_color_blue;
		progressItemList.add(mProgressItem);

		// green span
		mProgressItem = new ProgressItem();
		mProgressItem.progressItemPercentage = greenSpan / totalSpan * 100;
		mProgressItem.color = R.color.seek_bar_color_green;
		progressItemList.add(mProgressItem);

		// yellow span
		mProgressItem = new ProgressItem();
		mProgressItem.progressItemPercentage = yellowSpan / totalSpan * 100;
		mProgressItem.color = R.color.seek_bar_color_yellow;
		progressItemList.add(mProgressItem);

		// orange span
		mProgressItem = new ProgressItem();
		mProgressItem.progressItemPercentage = redSpan / totalSpan * 100;
		mProgressItem.color = R.color.seek_bar_color_orange;
		progressItemList.add(mProgressItem);

		barStandard.initData(progressItemList);
		barStandard.setProgress(progress);
		barStandard.invalidate();
		barStandard.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Thumb colour follows the quarter the progress falls in, e.g. 62 is in 50 to 74
				// and gets the yellow thumb.
				if (progress >= 0 && progress < 25) {
					seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_blue_bg));
				}
				if (progress >= 25 && progress < 50) {
					seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_green_bg));
				}
				if (progress >= 50 && progress < 75) {
					seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_yellow_bg));
				}
				if (progress >= 75 && progress <= 100) {
					seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_orange_bg));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
	}

	@OnClick({ R.id.back, R.id.btn_confirm_target_weight })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_confirm_target_weight:
			updateUserTarget();
			break;
		}
	}

	private void updateUserTarget() {
		if (user == null) {
			return;
		}
		// Unit 2 turns the ruler pounds back to kg, e.g. 154.3 / 2.2046226 ≈ 69.99. Unit 3 parses
		// both wheels and converts stone and pounds with stTokg. Other units keep targetWeight as
		// set by the ruler or as loaded.
		if (weightUint == 2) {
			targetWeight = (float) (this.rulerWeight / 2.2046226);
		} else if (weightUint == 3) {
			int currentItem1 = wheelLeft.getCurrentItem();
			String s = leftData.get(currentItem1);
			int currentItem2 = wheelRight.getCurrentItem();
			String s1 = rightData.get(currentItem2);
			targetWeight = CalcUtil.stTokg(Integer.parseInt(s), Double.parseDouble(s1));
		}
		// The direction map is checked only when the target moved by more than 0.05, e.g. a stored
		// 70.0 and a new 70.04 skip it.
		if (Math.abs(targetWeight - user.getTarget_weight()) > 0.05) {
			//上传服务器
			String targetWeightStatusMap = SpHelper.getString("TargetWeightStatusMap");
			if (!StringUtils.isTrimEmpty(targetWeightStatusMap)) {
				HashMap<String, String> stringStringHashMap = GsonUtil.jsonToStrMap(targetWeightStatusMap);
				WeightInfo currentUserLatelyWeightData = GreenDaoManager.loadCurrentUserLatelyWeightData(user.getUid(), user.getSuid());
				if (currentUserLatelyWeightData != null && currentUserLatelyWeightData.getWeight_kg() > 0 && stringStringHashMap != null) {
					// The map is keyed by the sub-user id as text. The value is "1" when the
					// target is above the latest weight in kg and "0" otherwise. It is saved
					// locally and sent through setting only when an entry already exists and
					// differs.
					String s = stringStringHashMap.get(String.valueOf(user.getSuid()));
					if (s != null) {
						String currentTargetWeightStatus = targetWeight > currentUserLatelyWeightData.getWeight_kg() ? "1" : "0";
						if (!s.equals(currentTargetWeightStatus)) {
							stringStringHashMap.put(String.valueOf(user.getSuid()), currentTargetWeightStatus);
							SpHelper.putString("TargetWeightStatusMap", GsonUtil.beanToJson(stringStringHashMap));
							mPresenter.setting("WLWeightDirectionDic", stringStringHashMap);
						}
					}
				}
			}
		}


		// Always sent, even when the target did not change. Every other user field is passed
		// through unchanged.
		mPresenter.modifysub(user.getSuid(), user.getNickname(), user.getSex(), user.getBirthday(), user.getHeight(), targetWeight, user.getPeople_type(), user.getPhoto());
	}

	@Override
	public void onUserOperatingResponseSuccess(UserOperatingResponse s, int requestType) {
		ToastUtils.showShort(ViewUtil.getTransText("save_success", this, R.string.save_success));
		// The local user gets the new target only after the server reports success. A failure
		// leaves the stored record unchanged.
		user.setTarget_weight(targetWeight);
		GreenDaoManager.saveOrUpdateUser(user);
		finish();
	}

	@Override
	public void showLoading() {
		setLoading();
	}

	@Override
	public void hideLoading() {
		setLoadingComplete();
	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void launchActivity(Intent intent) {

	}

	@Override
	public void killMyself() {

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void uploadPhotoFailure() {

	}

	@Override
	public void getCalDataSuccess(SerCalResp da) {

	}

	@Override
	public void getUnknowDataList(RegisterOrLoginResponse registerOrLoginResponse) {
	}

	@Override
	public void onUploadWeightSuccess(WeightInfo response, int requestType) {
	}

	@Override
	public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {
	}


	/**
	 * @param meCurValue  当前值
	 * @param start       最小值对应的初始值
	 * @param normal      min-max之间的中间值
	 * @param normalRight 最大值
	 */
	private void viewScrollToWith4Part(double meCurValue, double start, double normal, double normalRight) {
		// Maps the value piecewise onto 0 to 100. Example: start 50, normal 60, normalRight 70. A
		// value of 65 gives 50 + (5 / 10) * 25 = 62.5. A value of 40 gives 40 * 25 / 50 = 20.
		// Above normalRight, the last segment reuses the width normal to normalRight, so 80 or
		// more gives 100.
		if (meCurValue >= normalRight) {
			if (meCurValue - normalRight >= normalRight - normal) {
				dProgress = 100;
			} else {
				dProgress = 75 + (meCurValue - normalRight) / (normalRight - normal) * 100 * 0.25;
			}
		} else if (meCurValue >= normal) {
			dProgress =
					50 + ((meCurValue - normal) / (normalRight - normal)) * 100 * 0.25;
		} else if (meCurValue >= start) {
			//如果在标准值以下，progress<50,需要求在最小值和标准值之间的比例
			dProgress =
					25 + ((meCurValue - start) / (normal - start)) * 100 * 0.25;
		}
		// 0-min
		else {
			double gezi = meCurValue * 25 / start;
			dProgress = gezi;
		}

		// The cast truncates, e.g. 62.5 becomes 62. The result is then clamped to 0 to 100 before
		// the bar is moved.
		progress = (int) dProgress;

		if (progress < 0) {
			progress = 0;
		}

		if (progress > 100) {
			progress = 100;
		}

		barStandard.setProgress(progress);
	}
}
