/*
 * Runs the third step of account recovery, where the user enters their last measured weight and
 * the presenter sends it for checking. initData reads the email and user extras and looks up the
 * stored AccountInfo by email to pick a weight unit. It then shows either a ruler in kg or lb, or
 * two wheels for stones and pounds. The ruler's settled value is stored in weight, while the
 * wheels record their indices in stLbLeftPos and stLbRightPos. The submit tap converts the
 * applicable input to kilograms, rounds it and calls resetaccount; on success onDataSuccess opens
 * step 4 with the returned reset token.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.LoginContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerLoginComponent;
import cn.daldenix.daldenix.mvp.di.module.LoginModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;
import cn.daldenix.daldenix.widget.FindPswRulerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 找回账号第三步
 */
public class AccountFindBackStep3Activity extends SuperActivity<LoginPresenter> implements LoginContract.View  {

  /**
   * Created only in the stones-and-pounds branch. initRightWheel formats with it, so it must be
   * set before that call.
   */
  private DecimalFormat onePointFormat;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.tool_right_tv)
  TextView toolRightTv;
  @BindView(R.id.tool_bar_img)
  ImageView toolBarImg;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.title_rbt_find_account_weight)
  AppCompatTextView titleRbtFindAccountWeight;
  @BindView(R.id.ruler_rbt_find_account_weight)
  FindPswRulerView rulerRbtFindAccountWeight;
  @BindView(R.id.modify_psw_submit)
   AppCompatButton modifyPswSubmit;
  @BindView(R.id.tv_find_account_no_weight_tips)
  AppCompatTextView tvFindAccountNoWeightTips;

  @BindView(R.id.root_st_lb)
  ConstraintLayout rootStLb;
  @BindView(R.id.wheel_left)
  WheelView wheelLeft;
  @BindView(R.id.wheel_right)
  WheelView wheelRight;
  @BindView(R.id.tv_stlb)
  AppCompatTextView tvStLb;
  /**
   * Holds the weight in the ruler's unit: kilograms for unit 0 and pounds for unit 2. In
   * stones-and-pounds mode it keeps the 65 kg default and only seeds the wheels.
   */
  private double weight;
  private String email;
  private User user;
  /**
   * Weight unit from the stored account. 0 shows the kg ruler, 2 shows the lb ruler, and any other
   * value shows the stone/pound wheels. It stays 0 when no account is found.
   */
  private int wtUnit;
  private ArrayList<String> leftData;
  private ArrayList<String> rightData;
  /**
   * Wheel indices read at submit time. The right index counts tenths of a pound.
   */
  private int stLbLeftPos;
  private int stLbRightPos;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // Builds the login component around this view and injects it, which fills mPresenter before
    // onViewClicked uses it.
    DaggerLoginComponent//如找不到该类,请编译一下项目

        .builder()
        .appComponent(appComponent)
        .loginModule(new LoginModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    // Layout returned to the base class. Every id bound by the view binding must exist in it.
    return R.layout.activity_acc_find_back_step3;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    Log.i(TAG , "initData");
    StatuBarUtil.setStatuBarColor(this , ContextCompat.getColor(this , R.color.gray_f7f7));
    toolbar.setBackgroundColor(ContextCompat.getColor(this , R.color.gray_f7f7));

    // Labels come from ViewUtil.getTransText, which is given both a lookup key and a string
    // resource.
    String strFindAcc = ViewUtil.getTransText("key_find_back_account" , this, R.string.key_find_back_account);
    String lastWtKey = ViewUtil.getTransText("key_last_measure_weight", this, R.string.key_last_measure_weight);
    String errorRange = ViewUtil.getTransText("key_weight_error_range", this, R.string.key_weight_error_range);
    String noWt = ViewUtil.getTransText("key_no_measure_weight", this, R.string.key_no_measure_weight);

    modifyPswSubmit.setBackground(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25f)));
    rulerRbtFindAccountWeight.setMidScaleColor(SpHelper.getThemeColor());
    rulerRbtFindAccountWeight.setResultNumColor(SpHelper.getThemeColor());
    // Produces two lines: the last-weight label, then the error-range label followed by ±0.5 in
    // brackets.
    titleRbtFindAccountWeight.setText(lastWtKey + "\n(" + errorRange + "\u00b10.5)");
    tvFindAccountNoWeightTips.setText(noWt);
    // (3/4) marks this as the third of four recovery screens.
    toolbarTitle.setText(strFindAcc + "\n(3/4)");

    email = getIntent().getStringExtra("email");
    user = getIntent().getParcelableExtra("user");
    AccountInfo accountInfo = GreenDaoManager.loadAccountInfoByEmail(email);
    // Starting point before the unit is applied. Every branch below begins from 65 kg.
    weight = 65.;
    // With no stored account, wtUnit keeps its default of 0, so the kg ruler is shown.
    if (accountInfo != null) {
      wtUnit = accountInfo.getWeight_unit();
    }

    if (wtUnit == 0) {
      rulerRbtFindAccountWeight.setMaxScale(200);
      rulerRbtFindAccountWeight.setFirstScale(65f);
      rulerRbtFindAccountWeight.setUnit("kg");
    } else if (wtUnit == 2) {
      rulerRbtFindAccountWeight.setMaxScale(400);
      // This is 65 kg in pounds: 65 × 2.2046226 = 143.300469. onViewClicked divides by the same
      // factor, so an untouched ruler submits 65.0.
      weight = 143.300469;
      rulerRbtFindAccountWeight.setUnit("lb");
      rulerRbtFindAccountWeight.setFirstScale(143.30048f);
    }else {
      rootStLb.setVisibility(View.VISIBLE);
      rulerRbtFindAccountWeight.setVisibility(View.GONE);
      tvStLb.setText(CalcUtil.kgToSt(weight));
      tvStLb.setTextColor(SpHelper.getThemeColor());
      // Must exist before initRightWheel, which formats every entry with it.
      onePointFormat = new DecimalFormat("0.0");
      initLeftWheel();
      initRightWheel();
    }

    // Only the settled value is kept and scroll updates are ignored, so weight changes only when
    // the ruler stops.
    rulerRbtFindAccountWeight.setOnChooseResulterListener(new FindPswRulerView.OnChooseResulterListener() {
      @Override
      public void onEndResult(String result) {
        // The ruler reports a string, which is parsed and passed through DecimalUtil.formatDouble2
        // before it replaces weight.
        weight = DecimalUtil.formatDouble2(Double.parseDouble(result));
      }

      @Override
      public void onScrollResult(String result) { }
    });
  }

  /**
   * Fills the stones wheel with 0 to 30. Entry i is the string of i, so a wheel index equals a
   * stone count.
   */
  private void initLeftWheel() {
    leftData = new ArrayList<>();
    for (int i = 0; i < 31; i++){
      leftData.add(String.valueOf(i));
    }
    wheelLeft.setTextSize(14);
    wheelLeft.setDividerType(WheelView.DividerType.WRAP);
    wheelLeft.setLabel("st");
    wheelLeft.setTextColorCenter(SpHelper.getThemeColor());
    // -1 is the ARGB int for opaque white.
    wheelLeft.setDividerColor(-1);
    wheelLeft.setLineSpacingMultiplier(2.0f);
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

    // Rebuilds the label from both wheels; for example, left 10 and right "5.2" give
    // "10:5.2st:lb". rightData is read here, and initData fills it by calling initRightWheel
    // straight after this method.
    wheelLeft.setOnItemSelectedListener(index -> {
      String stLeft = leftData.get(index);
      stLbLeftPos = index;
      int rightIndex = wheelRight.getCurrentItem();
      tvStLb.setText(stLeft.concat(":").concat(rightData.get(rightIndex)).concat("st:lb"));
    });

    // Preselects the stone count that CalcUtil.kgToGetSt1 derives from the current weight.
    stLbLeftPos = CalcUtil.kgToGetSt1(weight);
    wheelLeft.setCurrentItem(stLbLeftPos);
  }

  /**
   * Builds 140 pound entries from 0.0 to 13.9 in tenths, so entry i stands for i/10 lb. It then
   * preselects the entry matching the pound remainder of the current weight.
   */
  private void initRightWheel() {
    double kgtolb = CalcUtil.kgToGetStLb(weight);//获取lb
    double value = 0;
    rightData = new ArrayList<>();
    int posKgtolb = 0;
    for(int i = 0; i < 140; i++){
      // Both values pass through the same format before comparing. If no entry matches, posKgtolb
      // stays 0 and the first entry is selected.
      if (onePointFormat.format(value).equals(onePointFormat.format(kgtolb))){
        posKgtolb = i;
      }
      String rightlb = onePointFormat.format(value);
      // Under a locale with a comma decimal separator the format gives "5,2", so entries are
      // stored with a dot instead.
      rightlb = rightlb.replaceAll("," , ".");
      rightData.add(rightlb);
      // 0.1f is a float, so value drifts slightly from exact tenths. Over these 140 steps the
      // one-decimal format rounds that drift away.
      value += 0.1f;
    }
    wheelRight.setTextSize(14);
    wheelRight.setDividerType(WheelView.DividerType.WRAP);
    wheelRight.setLabel("lb");
    wheelRight.setTextColorCenter(SpHelper.getThemeColor());
    wheelRight.setDividerColor(-1);
    wheelRight.setLineSpacingMultiplier(2.0f);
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

    // Same label rebuild as the left wheel, here triggered by a change of the pound entry.
    wheelRight.setOnItemSelectedListener(index -> {
      String stRight = rightData.get(index);
      int stLeft = wheelLeft.getCurrentItem();
      stLbRightPos = index;
      tvStLb.setText(leftData.get(stLeft).concat(":").concat(stRight).concat("st:lb"));
    });

    stLbRightPos = posKgtolb;
    wheelRight.setCurrentItem(posKgtolb);
  }

  /**
   * 跳转
   */
  @Override
  public void launchActivity(Intent intent) {
    // Launches through ArmsUtils, unlike onDataSuccess, which calls ActivityUtils directly.
    ArmsUtils.startActivity(intent);
  }

  /**
   * Called when the weight is accepted. The reset token from the response is handed to step 4, and
   * this method does not finish the current screen.
   */
  @Override
  public void onDataSuccess(RegisterOrLoginResponse data, int requestCode) {
    //体重验证成功，进入下一步
    Intent intent = new Intent(this, AccountFindBackStep4Activity.class);
    intent.putExtra("resetToken", data.getReset_token());
    ActivityUtils.startActivity(intent);
  }



  /**
   * Required by LoginContract.View. This screen does nothing here.
   */
  @Override
  public void onResetPswSuccess(VerifyCodeResponse data, int requestCode) {
  }


  @Override
  public void showLoading() {
    // Loading state is delegated to SuperActivity's helpers.
    setLoading();
  }

  @Override
  public void hideLoading() {
    setLoadingComplete();
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.showShort(message);
  }


  @Override
  public void killMyself() {
    finish();
  }


  @OnClick(R.id.modify_psw_submit)
  public void onViewClicked() {
    // Each tap converts from the ruler's last settled value or the wheel positions. It never
    // converts from an earlier converted result.
    double sendWeight = weight;
    // Converts pounds back to kilograms with the factor used to seed the ruler; for example,
    // 143.300469 / 2.2046226 = 65.0.
    if (wtUnit == 2) {
      sendWeight = weight / 2.2046226;
    } else if (wtUnit == 3) {
      double stlbrightpos = stLbRightPos / 10d;
      sendWeight = CalcUtil.stTokg(stLbLeftPos , stlbrightpos);
    }
    LogUtil.logV(TAG , wtUnit + " wtUnit ");
    sendWeight = DecimalUtil.formatDouble1(sendWeight);
    // The first argument 3 matches this screen's place in the four-step flow. The weight sent is
    // in kilograms, rounded by formatDouble1.
    mPresenter.resetaccount(3, email, user, sendWeight, "", "");
  }

}
