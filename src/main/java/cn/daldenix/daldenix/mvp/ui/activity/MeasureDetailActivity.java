/*
 * Shows the details of one body-composition measurement as a scrollable list of metric rows, with
 * a toolbar button that shares a screenshot of it. initData loads the account, the active sub-user
 * and the measurement: first the intent extra, then the latest stored record, then an empty
 * WeightInfo. From these it derives the Korean scale type, the T8V2 answers and the decimal
 * places, and these must be set before generateData runs. generateData and buildData fill the data
 * list with MeasureInfo rows, each holding one MeasureSebitem, and that list goes to
 * MeasureDetailAdapter. Korean-language users get extra KoreaUtil values, ranges, color states and
 * tip dialogs. Sharing is two steps: a screenshot activity returns an image URI, which is then
 * passed to the system share chooser.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcBfrGrade;
import cn.daldenix.daldenix.calc.CalcBmiGrade;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.calc.Igrip2Util;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureSebitem;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.MeasureDetailAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for clicks only on the toolbar share icon. All list content comes from the data field,
 * which is built once during initData.
 */
public class MeasureDetailActivity extends SuperActivity implements View.OnClickListener {

  /**
   * Rows handed to the adapter. generateData replaces the list, and initData may then insert a
   * view type 106 row at index 0.
   */
  private ArrayList<MultiItemEntity> data;
  private User mUser;
  /**
   * Decimal places used for the standard-weight value. The default of 2 is replaced by
   * UnitUtil.getPoint once the measurement is known.
   */
  private int point = 2;
  private MeasureDetailAdapter measureDetailAdapter;
  private long uid;
  /**
   * Weight unit read from the account. buildData reads accountInfo.getWeight_unit() directly
   * instead of this copy.
   */
  private int unit;
  private int themeColor;
  /**
   * Answers computed by T8V2Util for the current user. Every KoreaUtil mineral, muscle, water,
   * protein and waist-hip calculation receives them.
   */
  private int[] answer;
  /**
   * Stays UNKNOW unless KoreaUtil recognises the measurement. The subcutaneous-fat row is shown
   * only while it is UNKNOW.
   */
  private KoScaleType koScaleType = KoScaleType.UNKNOW;
  /**
   * Set by generateData. It is true only when adc > 0, the user is at least 10 and bfr > 0, and it
   * gates the extended rows, the view type 104 row and the share "model" extra.
   */
  private boolean hasAdc;
  private long activitySuid;
  private WeightInfo secondWt;
  /**
   * The measurement being displayed. generateData may change its electrode count from 8 to 4, and
   * the adapter and the share screen receive that same object.
   */
  private WeightInfo weightInfoDetail;
  /**
   * Loaded only when the measurement has a non-empty impedance data id and a positive bfr. A null
   * value changes how electrode-8 data is treated.
   */
  private ElectrodeInfo electrodeInfo;
  private List<WeightInfo> weightInfos;
  /**
   * Cached once in initData. Some checks compare it to "ko" with equals and others with contains,
   * so a value like "ko_KR" passes only the contains checks.
   */
  private String language;
  private AccountInfo accountInfo;
  /**
   * Body-fat algorithm type of the measurement, used to decide whether the 8-electrode tip dialog
   * applies.
   */
  private int dataBfaType;

  ///////////////////////////////////////////////////////////////////////////
  // view
  ///////////////////////////////////////////////////////////////////////////
  @BindView(R.id.back) ImageView back;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.tool_bar_img) ImageView toolBarImg;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.rcy_measure_detail) RecyclerView rcyMeasureDetail;


  /**
   * Applies the theme chosen from the saved theme color, then returns the layout resource for this
   * screen.
   */
  @Override public int initView(final Bundle savedInstanceState) {
    setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
    return R.layout.act_measure_detail;
  }

  /**
   * No injection component is set up for this screen.
   */
  @Override public void setupActivityComponent(@NonNull final AppComponent appComponent) {
  }

  /**
   * Prepares the whole screen. Any early return leaves the list without an adapter.
   */
  @Override public void initData(@Nullable final Bundle savedInstanceState) {
    Log.i(TAG, "initData");
    StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
    language = SpHelper.getLanguage();
    toolbarTitle.setText(
        ViewUtil.getTransText("title_measure_detail", this, R.string.title_measure_detail));

    accountInfo = AccountHelper.loadAccount();
    // Without an account there is nothing to show, so event 63 is posted with -1 and setup stops.
    if (accountInfo == null) {
      EventBus.getDefault().post(new MessageEvent(63, -1L));
      return;
    }

    uid = accountInfo.getUid();
    unit = accountInfo.getWeight_unit();
    activitySuid = accountInfo.getActive_suid();
    // The user is looked up by account id together with the active sub-user id, so the details
    // belong to whichever profile is selected.
    mUser = GreenDaoManager.loadUser(uid, activitySuid);
    if (mUser == null) {
      EventBus.getDefault().post(new MessageEvent(63, -1L));
      return;
    }

    weightInfoDetail = getIntent().getParcelableExtra("value");
    intentType = getIntent().getIntExtra("type", -1);
    // Fallback chain: the parcelable extra, then the newest stored measurement for this profile,
    // then an empty WeightInfo, so weightInfoDetail is never null after this block.
    if (weightInfoDetail == null) {
      weightInfoDetail =
          GreenDaoManager.loadCurrentUserLatelyWeightData(uid, activitySuid);  // 拿最新的数据
      if (weightInfoDetail == null) {
        weightInfoDetail = new WeightInfo();
      }
    }
    // These derived values must exist before generateData, because buildData reads koScaleType,
    // answer, dataBfaType's source and point.
    koScaleType = KoreaUtil.getKoScaleType(weightInfoDetail, language);
    answer = T8V2Util.getAnswer(mUser);
    dataBfaType = weightInfoDetail.getBfa_type();
    point = UnitUtil.getPoint(weightInfoDetail, unit);

    // 颜色设置
    themeColor = SpHelper.getThemeColor();

    // The toolbar, back icon and share icon are tinted to the stored theme color and white, and
    // the share icon is made visible and wired to onClick.
    mToolbar.setBackgroundColor(themeColor);
    EdgeEffect edgeEffect = new EdgeEffect(this);
    edgeEffect.setColor(Color.RED);
    ThemeHelper.setRcyShadowColor(rcyMeasureDetail, themeColor);
    toolBarImg.setImageResource(R.drawable.share_white);
    toolBarImg.setVisibility(View.VISIBLE);
    toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
    toolBarImg.setOnClickListener(this);
    toolbarTitle.setTextColor(Color.WHITE);
    back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));

    // 获取对比数据
    weightInfos = GreenDaoManager.loadCompareWeightData(uid, activitySuid, 2);

    // generateData must run before the adapter is created, because it sets data, electrodeInfo and
    // hasAdc, and these are passed in next.
    generateData();
    rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));
    Balance balanceInfo = null;
    // When the measurement links to a balance record that exists, a view type 106 row goes to
    // index 0. It is added after generateData, so it comes before every other row, including a 104
    // row at index 0.
    if (weightInfoDetail != null && weightInfoDetail.getBalance_data_id() != null) {
      balanceInfo = GreenDaoManager.getBalanceByDataId(weightInfoDetail.getBalance_data_id());
      if (balanceInfo != null) {
        MeasureInfo firstLevel = new MeasureInfo();
        firstLevel.setViewType(106);
        data.add(0, firstLevel);
      }
    }
    // The adapter gets the rows plus the raw objects it needs to render them. balanceInfo stays
    // null when no balance record was found.
    measureDetailAdapter =
        new MeasureDetailAdapter(data, mUser, weightInfoDetail, accountInfo, secondWt,
            electrodeInfo, balanceInfo);
    measureDetailAdapter.setBfaType(weightInfoDetail.getBfa_type());
    rcyMeasureDetail.setAdapter(measureDetailAdapter);

    // The tip dialogs below appear only for Korean-language users, each with a "don't show again"
    // button that stores a hide flag.
    if (SpHelper.getLanguage().contains("ko")) {
      // 提示花哨提示框
      if (koScaleType.equals(KoScaleType.T8_v2)) {
        // The negative button sets the 2401 hide flag, so once chosen this T8_v2 dialog never
        // shows again.
        if (!SpHelper.is2401TipsStatusHide()) {
          new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
              .title(null,
                  ViewUtil.getTransText("key_ele_tips_title", this, R.string.key_ele_tips_title))
              .message(null,
                  ViewUtil.getTransText("key_t8v2_tips_content", this,
                      R.string.key_t8v2_tips_content), null)
              .negativeButton(null,
                  ViewUtil.getTransText("key_ele_tips_no_show", this, R.string.key_ele_tips_no_show),
                  materialDialog -> {
                    SpHelper.hide2401Tips(true);
                    return null;
                  })
              .positiveButton(null, "닫기", null)
              .show();
        }
      }

      // generateData has already changed electrode 8 to 4 when no electrode info was found, so
      // this dialog appears only for measurements whose electrode record was loaded.
      if (weightInfoDetail.getElectrode() == 8 && !SpHelper.is8eleTipsStatusHide()) {
        // Only bfa types 10 and 2801 trigger the 8-electrode tip. The values are parsed from
        // strings, so they compare as the ints 10 and 2801.
        if (dataBfaType == Integer.parseInt("10") || dataBfaType == Integer.parseInt("2801")) {
          // 提示框提示
          new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
              .title(null,
                  ViewUtil.getTransText("key_ele_tips_title", this, R.string.key_ele_tips_title))
              .message(null,
                  ViewUtil.getTransText("key_ele_tips_content", this,
                      R.string.key_ele_tips_content), null)
              .negativeButton(null,
                  ViewUtil.getTransText("key_ele_tips_no_show", this, R.string.key_ele_tips_no_show),
                  materialDialog -> {
                    SpHelper.hide8EleTips(true);
                    return null;
                  })
              .positiveButton(null, "닫기", null)
              .show();
        }
      }

      if (weightInfoDetail.getElectrode() == 8) {
        SpHelper.isHideIGirp2Dialog();
      }
    }
  }

  private void test(WeightInfo weightInfoDetail) {
  }

  /**
   * 从第一行数据到最后一行
   */
  private void generateData() {
    // Guards direct calls. Through initData the measurement is already non-null here.
    if (weightInfoDetail == null) {
      weightInfoDetail = new WeightInfo();
    }
    // Electrode info is fetched only when there is an impedance id and a positive body-fat rate.
    // Otherwise it stays as it was, which is null on first use.
    if (!StringUtils.isEmpty(weightInfoDetail.getImp_data_id()) && weightInfoDetail.getBfr() > 0) {
      electrodeInfo = GreenDaoManager.loadElectrodeInfo(weightInfoDetail.getImp_data_id());
    }
    // A fresh list each call, so rows from an earlier build never carry over.
    data = new ArrayList<>();

    // Example: adc 500 with bfr 18 but an age of 9 gives false, because any one failing condition
    // disables the extended rows.
    if (weightInfoDetail.getAdc() <= 0 || CalcAge.getAge(mUser.getBirthday()) < 10
        || weightInfoDetail.getBfr() <= 0) {
      hasAdc = false;
    } else {
      hasAdc = true;
    }
    // Without an electrode record, 8-electrode data is treated as 4-electrode from here on. This
    // changes the shared measurement object itself.
    if (electrodeInfo == null && weightInfoDetail.getElectrode() == 8) {
      weightInfoDetail.setElectrode(4);
    }

    // The first rows (weight, BMI, body fat) are always built. The rest depend on hasAdc.
    buildData(hasAdc);
    // in 放在第一位（韩国就放最后一位）

    if (electrodeInfo != null && hasAdc) {
      MeasureInfo firstLevel = new MeasureInfo();
      firstLevel.setViewType(104);
      data.add(SpHelper.getLanguage().contains("ko") ? data.size() : 0, firstLevel);
    }

    // 分享
    MeasureInfo firstLevel = new MeasureInfo();
    firstLevel.setViewType(103);
    if (GreenDaoManager.isHadWeightDevice() && weightInfoDetail.getBfr() <= 0) {
    } else {
      data.add(firstLevel);
    }
  }

  /**
   * Every row is a view type 100 MeasureInfo with one MeasureSebitem child, whose subItemType tags
   * the metric and whose suValue holds the number behind the displayed text. Rows are built first
   * and appended in a fixed order near the end, so the build order differs from the display order.
   */
  private void buildData(boolean isFat) {
    MeasureInfo firstLevel = new MeasureInfo();
    MeasureSebitem secondLevel = new MeasureSebitem();
    firstLevel.setViewType(100);

    // weight
    firstLevel.setName(ViewUtil.getTransText("weight", this, R.string.weight));
    firstLevel.setIconId(R.drawable.icon_kg);
    // Uses the account unit directly, so a kg reading is shown converted to the user's chosen
    // unit.
    firstLevel.setValue(WeightFormatUtil.getDisplayStrWithBean(weightInfoDetail,
        accountInfo.getWeight_unit(), 1, false));
    secondLevel.setSuValue(weightInfoDetail.getWeight_kg());
    secondLevel.setSubItemType(1);
    secondLevel.setTipId(
        ViewUtil.getTransText("tips_standard_weight", this, R.string.tips_standard_weight));
    firstLevel.addSubItem(secondLevel);
    data.add(firstLevel);

    // bmi
    MeasureInfo firstLevel1 = new MeasureInfo();
    firstLevel1.setViewType(100);
    MeasureSebitem secondLevel1 = new MeasureSebitem();
    firstLevel1.setName(ViewUtil.getTransText("bmi", this, R.string.bmi));
    firstLevel1.setIconId(R.drawable.bmi);
    double bmi = DecimalUtil.formatDouble1(weightInfoDetail.getBmi());
    // Children under 6 get BMI 0. For example, at age 5 a BMI of 17.2 becomes 0, the value reads
    // "- -" and the row is marked expandable.
    if (CalcAge.getAge(mUser.getBirthday()) < 6) {  // 6岁之前都不显示
      bmi = 0D;
    }
    if (bmi <= 0) {
      firstLevel1.setExpandable(true);
      firstLevel1.setValue("- -");
    } else {
      firstLevel1.setValue(String.valueOf(bmi));
    }
    secondLevel1.setSuValue(bmi);
    secondLevel1.setSubItemType(2);
    secondLevel1.setTipId(ViewUtil.getTransText("tips_standard_BMI", this, R.string.tips_standard_BMI));
    firstLevel1.addSubItem(secondLevel1);
    data.add(firstLevel1);

    // bfr
    MeasureInfo firstLevel2 = new MeasureInfo();
    firstLevel2.setViewType(100);
    MeasureSebitem secondLevel2 = new MeasureSebitem();
    firstLevel2.setName(ViewUtil.getTransText("bfr", this, R.string.bfr));
    firstLevel2.setIconId(R.drawable.icon_fatrate);
    // 判断是否能展示
    double bfr = weightInfoDetail.getBfr();
    if (CalcAge.getAge(mUser.getBirthday()) < 10) {
      bfr = 0D;
    }
    firstLevel2.setValue(CalcUtil.getOnePointPercentValue(bfr));
    if (bfr <= 0) {
      firstLevel2.setExpandable(true);
    }
    // Replaces the percentage formatted above, so a zero or negative rate always reads "- -".
    if (bfr <= 0) {
      firstLevel2.setValue("- -");
    }
    secondLevel2.setSuValue(weightInfoDetail.getBfr());
    secondLevel2.setSubItemType(3);
    secondLevel2.setTipId(
        ViewUtil.getTransText("tips_standard_fat_mass", this, R.string.tips_standard_fat_mass));
    firstLevel2.addSubItem(secondLevel2);
    // With a weight-only device registered, a missing body-fat value drops the row instead of
    // showing "- -".
    if (GreenDaoManager.isHadWeightDevice() && bfr <= 0) {
    } else {
      data.add(firstLevel2);
    }
    // Everything below needs hasAdc, which is the value generateData passes in, and an age of at
    // least 10.
    if (!isFat) return;
    if (CalcAge.getAge(mUser.getBirthday()) < 10) return;

    // Uses equals rather than contains, so only the exact language "ko" hides the muscle-rate row.
    if (!"ko".equals(language)) {
      MeasureInfo romRateFirstLevel = new MeasureInfo();
      romRateFirstLevel.setViewType(100);
      MeasureSebitem romRateSecondLevel = new MeasureSebitem();
      romRateFirstLevel.setName(ViewUtil.getTransText("rom_rate", this, R.string.rom_rate));
      romRateFirstLevel.setIconId(R.mipmap.icon_muscle_rate);
      romRateFirstLevel.setValue(CalcUtil.getOnePointPercentValue(weightInfoDetail.getRom()));
      romRateSecondLevel.setSuValue(weightInfoDetail.getRom());
      if (weightInfoDetail.getRom() <= 0) {
        romRateFirstLevel.setExpandable(true);
      }
      romRateSecondLevel.setSubItemType(32);
      romRateSecondLevel.setTipId(
          ViewUtil.getTransText("tips_standard_rom_rate", this, R.string.tips_standard_rom_rate));
      romRateFirstLevel.addSubItem(romRateSecondLevel);
      data.add(romRateFirstLevel);
    }

    // The mineral and waist-hip rows get their values only when the language contains "ko". They
    // are appended later, and only when KoreaUtil.addBean is true.
    MeasureInfo mtFirstLevel = new MeasureInfo();
    MeasureInfo eightFirstLevel = new MeasureInfo();
    MeasureSebitem ureDiaDesc_hide = new MeasureSebitem();
    MeasureSebitem ureDiiDesc = new MeasureSebitem();
    mtFirstLevel.setViewType(100);
    eightFirstLevel.setViewType(100);
    mtFirstLevel.setName(
        ViewUtil.getTransText("key_ele_mt_name", this, R.string.key_ele_mt_name));
    eightFirstLevel.setName(
        ViewUtil.getTransText("key_ele_whr_name", this, R.string.key_ele_whr_name));
    // 单位腰臀比含量
    ureDiaDesc_hide.setTipId(
        ViewUtil.getTransText("key_ele_whr_desc", this, R.string.key_ele_whr_desc));
    ureDiiDesc.setTipId(
        ViewUtil.getTransText("key_ele_mt_desc", this, R.string.key_ele_mt_desc));
    ureDiiDesc.setSubItemType(25);
    mtFirstLevel.setIconId(R.drawable.icon_protein);
    ureDiiDesc.setSubItemType(25);
    eightFirstLevel.setIconId(R.drawable.icon_whr);
    ureDiaDesc_hide.setSubItemType(26);
    if (language.contains("ko")) {
      double eleMt = KoreaUtil.getMinerals(mUser, weightInfoDetail, electrodeInfo, answer);
      mtFirstLevel.setValue(
          CalcUtil.get2pointWeightStrValue(eleMt, accountInfo.getWeight_unit()));
      ureDiiDesc.setSuValue(eleMt);
      mtFirstLevel.addSubItem(ureDiiDesc);

      // Index 0 of the returned pair is the lower bound and index 1 is the upper bound. The same
      // convention holds for every min-max array in this method.
      double[] romKgMinMaxData =
          KoreaUtil.getMtMinMax(weightInfoDetail.getWeight_kg(), mUser.getSex(), koScaleType);
      ureDiiDesc.setMin(romKgMinMaxData[0]);
      ureDiiDesc.setMax(romKgMinMaxData[1]);
      mtFirstLevel.setExpandable(false);
      double whr_result =
          KoreaUtil.getWhr(mUser, weightInfoDetail, electrodeInfo, answer);
      // The waist-hip result is rounded to two decimals before display, so the text and the
      // suValue agree.
      whr_result = DecimalUtil.formatDouble2(whr_result);
      eightFirstLevel.setValue(String.valueOf(whr_result));
      ureDiaDesc_hide.setSuValue(whr_result);
      eightFirstLevel.addSubItem(ureDiaDesc_hide);
    }


    // 去脂体重
    MeasureInfo firstLevel5 = new MeasureInfo();
    firstLevel5.setViewType(100);
    firstLevel5.setName(ViewUtil.getTransText("key_fat_free_bfr", this, R.string.key_fat_free_bfr));
    firstLevel5.setIconId(R.drawable.icon_without_sfr);
    firstLevel5.setValue(
        UnitUtil.getDisplayStr(weightInfoDetail, accountInfo.getWeight_unit(), 20, false));
    MeasureSebitem secondLevel5 = new MeasureSebitem();
    secondLevel5.setSubItemType(20);
    secondLevel5.setTipId(
        ViewUtil.getTransText("wt_without_bfr_tips", this, R.string.wt_without_bfr_tips));
    firstLevel5.addSubItem(secondLevel5);
    data.add(firstLevel5);

    // 皮下脂肪

    MeasureInfo firstLevel6 = new MeasureInfo();
    firstLevel6.setViewType(100);
    MeasureSebitem secondLevel6 = new MeasureSebitem();
    firstLevel6.setName(
        ViewUtil.getTransText("subcutaneous_fat", this, R.string.subcutaneous_fat));
    firstLevel6.setIconId(R.drawable.subcutaneousfat);
    firstLevel6.setValue(CalcUtil.getOnePointPercentValue(weightInfoDetail.getSfr()));
    secondLevel6.setSuValue(weightInfoDetail.getSfr());
    secondLevel6.setSubItemType(15);
    secondLevel6.setTipId(
        ViewUtil.getTransText("subcutaneous_fat_tip", this, R.string.subcutaneous_fat_tip));
    firstLevel6.addSubItem(secondLevel6);
    // The row is built in every case but is listed only when no Korean scale type was detected.
    if (koScaleType.equals(KoScaleType.UNKNOW)) {
      data.add(firstLevel6);
    }

    // 心率

    MeasureInfo firstLevel7 = new MeasureInfo();
    firstLevel7.setViewType(100);
    MeasureSebitem secondLevel7 = new MeasureSebitem();
    firstLevel7.setName(ViewUtil.getTransText("heart_rate", this, R.string.heart_rate));
    firstLevel7.setIconId(R.drawable.red_heart);
    firstLevel7.setExpandable(false);
    // The double is concatenated as-is, so 72 beats per minute shows as "72.0" followed by the
    // translated bpm text.
    double heart = weightInfoDetail.getHr();
    firstLevel7.setValue(heart + ViewUtil.getTransText("bpm", this, R.string.bpm));
    secondLevel7.setSuValue(heart);
    secondLevel7.setSubItemType(4);
    secondLevel7.setTipId(
        ViewUtil.getTransText("heart_rate_explain", this, R.string.heart_rate_explain));
    firstLevel7.addSubItem(secondLevel7);

    // Both heart rows are built unconditionally, but they are listed only when a heart rate above
    // zero was measured.
    if (weightInfoDetail.getHr() > 0) {
      data.add(firstLevel7);
    }
    MeasureInfo firstLevel8 = new MeasureInfo();
    firstLevel8.setViewType(100);
    MeasureSebitem secondLevel8 = new MeasureSebitem();
    firstLevel8.setName(ViewUtil.getTransText("heart_index", this, R.string.heart_index));
    firstLevel8.setIconId(R.drawable.icon_hear_status);
    firstLevel8.setExpandable(false);
    // The cardiac index comes from heart rate, user height and measured weight, with a fixed unit
    // suffix.
    double heartValue =
        NewHealthRange.getHeartHealthValue(heart, mUser.getHeight(), weightInfoDetail.getWeight_kg());
    firstLevel8.setValue(heartValue + "L/Min/M²");
    secondLevel8.setSuValue(heartValue);
    secondLevel8.setSubItemType(21);
    secondLevel8.setTipId(
        ViewUtil.getTransText("heart_index_explain", this, R.string.heart_index_explain));
    firstLevel8.addSubItem(secondLevel8);

    if (weightInfoDetail.getHr() > 0) {
      data.add(firstLevel8);
    }
    // uvi
    MeasureInfo firstLevel9 = new MeasureInfo();
    firstLevel9.setViewType(100);
    MeasureSebitem secondLevel9 = new MeasureSebitem();
    firstLevel9.setName(ViewUtil.getTransText("uvi", this, R.string.uvi));
    firstLevel9.setIconId(R.drawable.icon_vf);
    double uvi = DecimalUtil.formatDouble1(weightInfoDetail.getUvi());
    if (uvi <= 0) {
      firstLevel9.setExpandable(true);
    }
    firstLevel9.setValue(String.valueOf(uvi));
    secondLevel9.setSuValue(uvi);
    secondLevel9.setSubItemType(5);
    secondLevel9.setTipId(ViewUtil.getTransText("tips_standard_uvi", this, R.string.tips_standard_uvi));
    firstLevel9.addSubItem(secondLevel9);

    // vwc
    MeasureInfo firstLevel10 = new MeasureInfo();
    firstLevel10.setViewType(100);
    MeasureSebitem secondLevel10 = new MeasureSebitem();
    firstLevel10.setName(ViewUtil.getTransText("vwc", this, R.string.vwc));
    firstLevel10.setIconId(R.drawable.icon_bme);
    firstLevel10.setValue(CalcUtil.getOnePointPercentValue(weightInfoDetail.getVwc()));
    if (weightInfoDetail.getVwc() <= 0) {
      firstLevel10.setExpandable(true);
    }
    secondLevel10.setSuValue(weightInfoDetail.getVwc());
    secondLevel10.setSubItemType(6);
    secondLevel10.setTipId(
        ViewUtil.getTransText("tips_standard_vwc", this, R.string.tips_standard_vwc));
    firstLevel10.addSubItem(secondLevel10);

    // bsr
    MeasureInfo firstLevel11 = new MeasureInfo();
    firstLevel11.setViewType(100);
    MeasureSebitem secondLevel11 = new MeasureSebitem();
    firstLevel11.setName(ViewUtil.getTransText("bsr", this, R.string.bsr));
    firstLevel11.setIconId(R.drawable.icon_rskm);
    firstLevel11.setValue(CalcUtil.getOnePointPercentValue(weightInfoDetail.getRosm()));
    secondLevel11.setSuValue(weightInfoDetail.getRosm());
    if (weightInfoDetail.getRosm() <= 0) {
      firstLevel11.setExpandable(true);
    }
    secondLevel11.setSubItemType(7);
    secondLevel11.setTipId(ViewUtil.getTransText("tips_standard_bsr", this, R.string.tips_standard_bsr));
    firstLevel11.addSubItem(secondLevel11);

    // rom_mass
    MeasureInfo firstLevel12 = new MeasureInfo();
    firstLevel12.setViewType(100);
    MeasureSebitem secondLevel12 = new MeasureSebitem();
    firstLevel12.setName(ViewUtil.getTransText("rom_mass", this, R.string.rom_mass));
    firstLevel12.setIconId("ko".equals(language) ? R.drawable.icon_mm : R.mipmap.icon_muscle_mass);
    firstLevel12.setValue(UnitUtil.getDisplayStr(weightInfoDetail, accountInfo.getWeight_unit(),
        19, false));

    // Muscle mass in kg is weight times rate over 100, so 70 kg at 40% gives 28 kg.
    secondLevel12.setSuValue(weightInfoDetail.getWeight_kg() * weightInfoDetail.getRom() / 100);
    if (weightInfoDetail.getRom() <= 0) {
      firstLevel12.setExpandable(true);
    }

    // Uses exact equals, so only the plain "ko" language replaces the mass with the KoreaUtil
    // value and adds a normal range.
    if (language.equals("ko")) {
      double be = KoreaUtil.getKoRomKg(mUser, weightInfoDetail, electrodeInfo, answer);
      firstLevel12.setValue(CalcUtil.get2pointWeightStrValue(be, accountInfo.getWeight_unit()));
      secondLevel12.setSuValue(be);
      double[] romKgMinMaxData =
          KoreaUtil.getRomKgMinMax(weightInfoDetail.getWeight_kg(), mUser.getSex(), koScaleType);
      secondLevel12.setMin(romKgMinMaxData[0]);
      secondLevel12.setMax(romKgMinMaxData[1]);
    }
    secondLevel12.setSubItemType(19);
    if (SpHelper.getLanguage().equals("ko")) {
      secondLevel12.setTipId(
          ViewUtil.getTransText("old_key_ele_rom_desc", this, R.string.old_key_ele_rom_desc));
    } else {
      secondLevel12.setTipId(
          ViewUtil.getTransText("tips_standard_rom_mass", this, R.string.tips_standard_rom_mass));
    }
    firstLevel12.addSubItem(secondLevel12);


    //rosm 骨骼肌含量
    MeasureInfo firstLevel13 = new MeasureInfo();
    firstLevel13.setViewType(100);
    firstLevel13.setName(ViewUtil.getTransText("rosm_kg", this, R.string.rosm_kg));
    MeasureSebitem secondLevel13 = new MeasureSebitem();
    secondLevel13.setSubItemType(23);
    secondLevel13.setTipId(
        ViewUtil.getTransText("old_key_ele_rosm_desc", this, R.string.old_key_ele_rosm_desc));
    // Example: rom 40 and weight 70 give 70 × 40 / 100 = 28, and 28 × 0.577 = 16.156, which is
    // shown to one decimal with a fixed "kg" suffix.
    double rosmKg =
        weightInfoDetail.getRom() * weightInfoDetail.getWeight_kg() / 100 * 0.577;
    firstLevel13.setIconId(R.drawable.new_rosm);
    firstLevel13.setValue(String.valueOf(DecimalUtil.formatDouble1(rosmKg)).concat("kg"));
    secondLevel13.setSuValue(rosmKg);
    secondLevel13.setHideRange(true);
    firstLevel13.setExpandable(false);
    // With the new calculation, the 8-electrode value replaces the estimate and its range is
    // shown. Otherwise the range stays hidden.
    if (KoreaUtil.goNewCal(language, weightInfoDetail, electrodeInfo)) {
      double bsrContain =
          KoreaUtil.get8eleBsrContain(mUser, weightInfoDetail, electrodeInfo, answer);
      firstLevel13.setValue(String.valueOf(DecimalUtil.formatDouble1(bsrContain)).concat("kg"));
      secondLevel13.setSuValue(bsrContain);
      double[] rosmMinMaxData =
          KoreaUtil.getRosmMinMax(weightInfoDetail.getWeight_kg(), mUser.getSex(), koScaleType);
      secondLevel13.setMin(rosmMinMaxData[0]);
      secondLevel13.setMax(rosmMinMaxData[1]);
      secondLevel13.setHideRange(false);
    }
    firstLevel13.addSubItem(secondLevel13);

    // bm
    MeasureInfo firstLevel14 = new MeasureInfo();
    firstLevel14.setViewType(100);
    MeasureSebitem secondLevel14 = new MeasureSebitem();
    firstLevel14.setName(ViewUtil.getTransText("bm", this, R.string.bm));
    firstLevel14.setIconId(R.drawable.icon_bm);
    // These four Korean scale types format the raw bone mass to two places through
    // WeightFormatUtil. All others use UnitUtil display key 9.
    if (koScaleType.equals(KoScaleType.T9)
        || koScaleType.equals(KoScaleType.T8_v2)
        || koScaleType.equals(KoScaleType.Igrip1_v2)
        || koScaleType.equals(KoScaleType.Igrip2_v1)) {
      firstLevel14.setValue(WeightFormatUtil.getDisplayStrWithValue(weightInfoDetail.getBm(), 2,
          accountInfo.getWeight_unit(), false));
    } else {
      firstLevel14.setValue(UnitUtil.getDisplayStr(weightInfoDetail, accountInfo.getWeight_unit(),
          9, false));
    }
    secondLevel14.setSuValue(weightInfoDetail.getBm());
    if (weightInfoDetail.getBm() <= 0) {
      firstLevel14.setExpandable(true);
    }
    secondLevel14.setSubItemType(9);
    secondLevel14.setTipId(ViewUtil.getTransText("tips_standard_bm", this, R.string.tips_standard_bm));
    firstLevel14.addSubItem(secondLevel14);

    // Igrip2 measurements get weight- and sex-based bone-mass limits. The goNewCal block below can
    // later replace them.
    if (Igrip2Util.isIgrip2(weightInfoDetail,
        language)) {
      double[] which = Igrip2Util.getIgrip2Limit(weightInfoDetail.getWeight_kg(),
          mUser.getSex(), 9);
      secondLevel14.setMin(which[0]);
      secondLevel14.setMax(which[1]);
      secondLevel14.setHideRange(false);
    }

    // pp
    MeasureInfo firstLevel15 = new MeasureInfo();
    firstLevel15.setViewType(100);
    MeasureSebitem secondLevel15 = new MeasureSebitem();
    firstLevel15.setName(ViewUtil.getTransText("pp_mass", this, R.string.pp_mass));
    firstLevel15.setIconId(R.drawable.icon_protein);
    firstLevel15.setValue(CalcUtil.getOnePointPercentValue(weightInfoDetail.getPp()));
    secondLevel15.setSuValue(weightInfoDetail.getPp());
    if (weightInfoDetail.getPp() <= 0) {
      firstLevel15.setExpandable(true);
    }
    secondLevel15.setSubItemType(10);
    secondLevel15.setTipId(ViewUtil.getTransText("tips_standard_pp", this, R.string.tips_standard_pp));
    firstLevel15.addSubItem(secondLevel15);

    // bmr
    MeasureInfo firstLevel16 = new MeasureInfo();
    firstLevel16.setViewType(100);
    MeasureSebitem secondLevel16 = new MeasureSebitem();
    firstLevel16.setName(ViewUtil.getTransText("bmr", this, R.string.bmr));
    firstLevel16.setIconId(R.drawable.icon_mbc);
    // BMR is truncated for display, so 1523.8 shows as "1523kcal", while the suValue keeps 1523.8.
    int dds = (int) weightInfoDetail.getBmr();
    if (dds <= 0) {
      firstLevel16.setExpandable(true);
    }
    firstLevel16.setValue(String.valueOf(dds).concat("kcal"));
    secondLevel16.setSuValue(weightInfoDetail.getBmr());
    secondLevel16.setSubItemType(11);
    secondLevel16.setTipId(ViewUtil.getTransText("tips_standard_bmr", this, R.string.tips_standard_bmr));
    firstLevel16.addSubItem(secondLevel16);
    //bodyAge
    MeasureInfo firstLevel17 = new MeasureInfo();
    firstLevel17.setViewType(100);
    MeasureSebitem secondLevel17 = new MeasureSebitem();
    firstLevel17.setName(ViewUtil.getTransText("bodyAge", this, R.string.bodyAge));
    firstLevel17.setIconId(R.drawable.icon_body_age);
    // The displayed body age comes from CalcAge, which combines the birthday with the measured
    // body age.
    int bodyage = CalcAge.getDisplayAge(mUser.getBirthday(), weightInfoDetail.getBodyage());
    firstLevel17.setValue(String.valueOf(bodyage));
    secondLevel17.setSuValue(bodyage);
    secondLevel17.setSubItemType(12);
    secondLevel17.setTipId(
        ViewUtil.getTransText("tips_standard_body_age", this, R.string.tips_standard_body_age));
    firstLevel17.addSubItem(secondLevel17);

    // 脂肪量
    MeasureInfo firstLevel18 = new MeasureInfo();
    firstLevel18.setViewType(100);
    MeasureSebitem secondLevel18 = new MeasureSebitem();
    firstLevel18.setName(ViewUtil.getTransText("fat_mass_key", this, R.string.fat_mass_key));
    firstLevel18.setIconId(R.drawable.fatmass);
    firstLevel18.setValue(UnitUtil.getDisplayStr(weightInfoDetail, accountInfo.getWeight_unit(),
        13, false));
    // Fat mass in kg is weight times rate over 100, so 70 kg at 20% gives 14 kg. Water and protein
    // below follow the same formula.
    secondLevel18.setSuValue(weightInfoDetail.getWeight_kg() * weightInfoDetail.getBfr() / 100);
    secondLevel18.setSubItemType(13);
    secondLevel18.setTipId(
        ViewUtil.getTransText("tips_standard_fat_mass", this, R.string.tips_standard_fat_mass));
    firstLevel18.addSubItem(secondLevel18);

    // 水分量
    MeasureInfo firstLevel19 = new MeasureInfo();
    firstLevel19.setViewType(100);
    MeasureSebitem secondLevel19 = new MeasureSebitem();
    firstLevel19.setName(
        ViewUtil.getTransText("water_content_key", this, R.string.water_content_key));
    firstLevel19.setIconId(R.drawable.watercontent);
    firstLevel19.setValue(UnitUtil.getDisplayStr(weightInfoDetail, accountInfo.getWeight_unit(),
        14, false));
    secondLevel19.setSuValue(weightInfoDetail.getWeight_kg() * weightInfoDetail.getVwc() / 100);
    secondLevel19.setSubItemType(14);
    secondLevel19.setTipId(
        ViewUtil.getTransText("tips_standard_vwc", this, R.string.tips_standard_vwc));
    if (KoreaUtil.goNewCal(language, weightInfoDetail, electrodeInfo)) {
      double waterContain =
          KoreaUtil.getKoWaterContain(mUser, weightInfoDetail, electrodeInfo, answer);
      firstLevel19.setValue(
          CalcUtil.get2pointWeightStrValue(waterContain, accountInfo.getWeight_unit()));
      secondLevel19.setSuValue(waterContain);
      double[] wtMinMaxData =
          KoreaUtil.getWtMinMax(weightInfoDetail.getWeight_kg(), mUser.getSex(), koScaleType);
      secondLevel19.setMin(wtMinMaxData[0]);
      secondLevel19.setMax(wtMinMaxData[1]);
    }
    firstLevel19.addSubItem(secondLevel19);

    // 蛋白质含量
    MeasureInfo firstLevel20 = new MeasureInfo();
    firstLevel20.setViewType(100);
    MeasureSebitem secondLevel20 = new MeasureSebitem();
    firstLevel20.setName(ViewUtil.getTransText("protein_content", this, R.string.protein_content));
    firstLevel20.setIconId(R.drawable.protein_content);
    firstLevel20.setValue(UnitUtil.getDisplayStr(weightInfoDetail, accountInfo.getWeight_unit(),
        16, true));
    secondLevel20.setSuValue(weightInfoDetail.getWeight_kg() * weightInfoDetail.getPp() / 100);
    secondLevel20.setSubItemType(16);
    secondLevel20.setTipId(ViewUtil.getTransText("tips_standard_pp", this, R.string.tips_standard_pp));
    if (KoreaUtil.goNewCal(language, weightInfoDetail, electrodeInfo)) {
      double ppContain = KoreaUtil.getKoPpContain(mUser, weightInfoDetail, electrodeInfo, answer);
      secondLevel20.setSuValue(ppContain);
      firstLevel20.setValue(
          CalcUtil.get1pointWeightStrValue(ppContain, accountInfo.getWeight_unit()));
      double[] ppMinMaxData =
          KoreaUtil.getPpMinMax(weightInfoDetail.getWeight_kg(), mUser.getSex(), koScaleType);
      secondLevel20.setMin(ppMinMaxData[0]);
      secondLevel20.setMax(ppMinMaxData[1]);
    }
    firstLevel20.addSubItem(secondLevel20);

    // 标准体重
    MeasureInfo firstLevel21 = new MeasureInfo();
    firstLevel21.setViewType(100);
    MeasureSebitem secondLevel21 = new MeasureSebitem();
    firstLevel21.setName(ViewUtil.getTransText("standard_weight", this, R.string.standard_weight));
    firstLevel21.setExpandable(true);
    firstLevel21.setIconId(R.drawable.standard_weight);
    // The ideal weight depends on sex, height and the addBean flag, and is formatted in the
    // account unit with the point decimals set in initData.
    firstLevel21.setValue(CalcUtil.getWeightValueDisplay(
        CalcWeight.getNormWeight(mUser.getSex(), mUser.getHeight(),
            KoreaUtil.addBean(language, weightInfoDetail)),
        accountInfo.getWeight_unit(), point, 0.0));
    secondLevel21.setSubItemType(22);
    firstLevel21.addSubItem(secondLevel21);

    // 肥胖等级
    MeasureInfo firstLevel22 = new MeasureInfo();
    firstLevel22.setViewType(100);
    MeasureSebitem secondLevel22 = new MeasureSebitem();
    firstLevel22.setName(ViewUtil.getTransText("obesity_Grade", this, R.string.obesity_Grade));
    firstLevel22.setExpandable(true);
    firstLevel22.setIconId(R.drawable.obesitygrade);
    firstLevel22.setValue(CalcBmiGrade.getFatGradeString(weightInfoDetail.getBmi(), this));
    secondLevel22.setSubItemType(17);
    firstLevel22.addSubItem(secondLevel22);

    // 体型
    MeasureInfo firstLevel23 = new MeasureInfo();
    firstLevel23.setViewType(100);
    MeasureSebitem secondLevel23 = new MeasureSebitem();
    firstLevel23.setName(ViewUtil.getTransText("shape_key", this, R.string.shape_key));
    // The body-type label combines a fat-rate grade, computed with the account's bfa type and an
    // UNKNOW scale, with a muscle-rate grade.
    String bodyTypeString = CalcBfrGrade.getBodyTypeString(
        CalcBfrGrade.getBfrGrade(accountInfo.getBfa_type(), mUser.getSex(),
            CalcAge.getAge(mUser.getBirthday()), weightInfoDetail.getBfr(), KoScaleType.UNKNOW),
        CalcBfrGrade.getRomGrade(mUser.getSex(), weightInfoDetail.getRom()), this);
    double bodyTypeStandard = CalcWeight.getBodyTypeStandard(weightInfoDetail, mUser.getHeight(),
        mUser.getSex(), language);
    firstLevel23.setIconId(R.drawable.shape);
    if (language.contains("ko")) {
      double[] bodTypeStdValue = NewHealthRange.getBodTypeStdValue();
      String[] bodyTypeDisp = NewHealthRange.getBodyTypeDisp();
      if (bodyTypeStandard < bodTypeStdValue[0]) {
        firstLevel23.setValue(bodyTypeDisp[0]);
      } else if (bodyTypeStandard <= bodTypeStdValue[1]) {
        firstLevel23.setValue(bodyTypeDisp[1]);
      } else if (bodyTypeStandard <= bodTypeStdValue[2]) {
        firstLevel23.setValue(bodyTypeDisp[2]);
      } else if (bodyTypeStandard <= bodTypeStdValue[3]) {
        firstLevel23.setValue(bodyTypeDisp[3]);
      } else {
        firstLevel23.setValue(bodyTypeDisp[4]);
      }
      // Korean users see the body-type standard as a one-decimal percentage, so 23.4 shows as
      // "23.4%".
      firstLevel23.setValue(DecimalUtil.formatDouble1(bodyTypeStandard) + "%");
    } else {
      firstLevel23.setValue(bodyTypeString);
    }
    firstLevel23.setExpandable(true);
    if (language.contains("ko")) {
      firstLevel23.setExpandable(false);
    }
    // For addBean measurements, the standard-weight row is no longer expandable and its range is
    // hidden.
    if (KoreaUtil.addBean(language, weightInfoDetail)) {
      firstLevel21.setExpandable(false);
      secondLevel21.setHideRange(true);
    }
    secondLevel23.setSubItemType(18);
    Log.i("bodyTypeStandard ", " " + bodyTypeStandard);
    secondLevel23.setSuValue(bodyTypeStandard);
    firstLevel23.addSubItem(secondLevel23);

    // From here on, the list order is fixed: uvi, water rate, skeletal-muscle rate, muscle mass,
    // skeletal muscle, bone, protein or minerals, BMR, body age, then waist-hip.
    data.add(firstLevel9);
    if (!KoreaUtil.goNewCal(language, weightInfoDetail, electrodeInfo)) {
      data.add(firstLevel10);
    }
    if (weightInfoDetail.getRosm() < weightInfoDetail.getRom() && !language.contains("ko")) {
      data.add(firstLevel11);
    }
    data.add(firstLevel12);
    if (language.contains("ko")) data.add(firstLevel13);
    data.add(firstLevel14);
    // addBean swaps the protein-rate row for the mineral row, and adds the waist-hip row after
    // body age.
    if (KoreaUtil.addBean(language, weightInfoDetail)) {
      data.add(mtFirstLevel);
    } else {
      data.add(firstLevel15);
    }
    data.add(firstLevel16);
    data.add(firstLevel17);
    if (KoreaUtil.addBean(language, weightInfoDetail)) {
      data.add(eightFirstLevel);
    }

    // The six mass and grade rows appear only for Korean or Simplified Chinese users, or for
    // measurements from a 10-impedance device.
    if (language.contains("ko") || language.contains("zh_hans") || DataUtil.is10ImpDev(
        weightInfoDetail)) {
      data.add(firstLevel18);
      data.add(firstLevel19);
      data.add(firstLevel20);
      data.add(firstLevel21);
      data.add(firstLevel22);
      data.add(firstLevel23);
    }

    secondLevel5.setHideRange(true);
    // Must run after all values are computed, because the color-status calls read the suValues,
    // which may already hold KoreaUtil replacements.
    if (KoreaUtil.goNewCal(language, weightInfoDetail, electrodeInfo)) {
      // 处理各个项的显示文案
      secondLevel.setTipId(
          ViewUtil.getTransText("key_ele_wt_desc", this, R.string.key_ele_wt_desc));
      secondLevel1.setTipId(
          ViewUtil.getTransText("key_ele_bmi_desc", this, R.string.key_ele_bmi_desc));
      secondLevel2.setTipId(
          ViewUtil.getTransText("key_ele_bfr_desc", this, R.string.key_ele_bfr_desc));
      secondLevel5.setTipId(
          ViewUtil.getTransText("key_ele_no_bfr_desc", this, R.string.key_ele_no_bfr_desc));
      secondLevel6.setTipId(
          ViewUtil.getTransText("key_ele_sf_desc", this, R.string.key_ele_sf_desc));
      // 皮下脂肪 隐藏分界线
      secondLevel6.setHideRange(true);

      secondLevel9.setTipId(
          ViewUtil.getTransText("key_ele_uvi_desc", this, R.string.key_ele_uvi_desc));
      firstLevel12.setExpandable(false);

      secondLevel12.setTipId(
          ViewUtil.getTransText("key_ele_rom_desc", this, R.string.key_ele_rom_desc));
      secondLevel13.setTipId(
          ViewUtil.getTransText("key_ele_rosm_desc", this, R.string.key_ele_rosm_desc));
      secondLevel14.setTipId(
          ViewUtil.getTransText("key_ele_bm_desc", this, R.string.key_ele_bm_desc));
      secondLevel14.setHideRange(true);
      if (Igrip2Util.isIgrip2(weightInfoDetail,
          language)) {
        secondLevel14.setHideRange(false);
      }
      secondLevel16.setTipId(
          ViewUtil.getTransText("key_ele_bmr_desc", this, R.string.key_ele_bmr_desc));
      secondLevel16.setHideRange(true);
      secondLevel17.setHideRange(true);
      secondLevel5.setHideRange(true);
      firstLevel18.setName(
          ViewUtil.getTransText("key_ele_bfr_kg_name", this, R.string.key_ele_bfr_kg_name));
      secondLevel18.setTipId(
          ViewUtil.getTransText("key_ele_fms_desc", this, R.string.key_ele_fms_desc));
      secondLevel19.setTipId(
          ViewUtil.getTransText("key_ele_water_desc", this, R.string.key_ele_water_desc));
      secondLevel20.setTipId(
          ViewUtil.getTransText("key_ele_pp_desc", this, R.string.key_ele_pp_desc));
      secondLevel17.setTipId(
          ViewUtil.getTransText("key_ele_age_desc", this, R.string.key_ele_age_desc));
      secondLevel21.setTipId(
          ViewUtil.getTransText("key_ele_standard_wt_desc", this, R.string.key_ele_standard_wt_desc));
      secondLevel21.setHideRange(true);
      KoreaUtil.setWtColorStatus(mUser, weightInfoDetail.getWeight_kg(), this, firstLevel,
          koScaleType);
      KoreaUtil.setBmiColorStatus(weightInfoDetail.getBmi(), this, firstLevel1, koScaleType);
      KoreaUtil.setBfrColorStatus(mUser, weightInfoDetail.getBfr(), this, firstLevel2,
          koScaleType);

      KoreaUtil.setUviColorStatus(secondLevel9.getSuValue(), this, firstLevel9, koScaleType);

      KoreaUtil.setRomColorStatus(mUser, secondLevel12.getSuValue(), this, firstLevel12,
          weightInfoDetail.getWeight_kg(), koScaleType);
      KoreaUtil.setRosmColorStatus(mUser, secondLevel13.getSuValue(), this, firstLevel13,
          weightInfoDetail.getWeight_kg(), koScaleType);
      KoreaUtil.setMtColorStatus(mUser, ureDiiDesc.getSuValue(), this, mtFirstLevel,
          weightInfoDetail.getWeight_kg(), koScaleType);
      KoreaUtil.setFatMassColorStatus(mUser, secondLevel18.getSuValue(), this, firstLevel18,
          weightInfoDetail.getWeight_kg(), koScaleType);
      KoreaUtil.setWaterKgColorStatus(mUser, secondLevel19.getSuValue(), this, firstLevel19,
          weightInfoDetail.getWeight_kg(), koScaleType);
      KoreaUtil.setPpKgColorStatus(mUser, secondLevel20.getSuValue(), this, firstLevel20,
          weightInfoDetail.getWeight_kg(), koScaleType);

      KoreaUtil.setWhrColorStatus(mUser, ureDiaDesc_hide.getSuValue(), this, eightFirstLevel,
          weightInfoDetail.getWeight_kg(), koScaleType);
      // The fat-level color is driven by the BMI stored in the BMI row's child, not by body fat.
      KoreaUtil.setFatLvColorStatus(mUser, secondLevel1.getSuValue(), this,
          firstLevel22,
          weightInfoDetail.getWeight_kg(), koScaleType);

      KoreaUtil.setBodyLvColorStatus(secondLevel23.getSuValue(), this, firstLevel23,
          koScaleType);

      // Bone mass is passed as a two-decimal string for the color check.
      KoreaUtil.setBmColorStatus(mUser, WeightFormatUtil.formatStrByDouble(
          weightInfoDetail.getBm(), 2), this, firstLevel14,
          weightInfoDetail.getWeight_kg(), koScaleType);
      // These rounded limits overwrite any Igrip2 limits set earlier, and the range is shown
      // whatever the scale type.
      double[] bmMinMax =
          KoreaUtil.getBmMinMax(weightInfoDetail.getWeight_kg(), mUser.getSex(), koScaleType);
      bmMinMax[0] = DecimalUtil.formatDouble2(bmMinMax[0]);
      bmMinMax[1] = DecimalUtil.formatDouble2(bmMinMax[1]);
      secondLevel14.setMin(bmMinMax[0]);
      secondLevel14.setMax(bmMinMax[1]);
      secondLevel14.setHideRange(false);
    }
  }

  /**
   * Only the share icon is handled here. Any other view id does nothing.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tool_bar_img:
        // 跳转到分享截图界面
        Intent intent1 = new Intent(this, ShareMeasureDetailScreenShotActivity.class);
        intent1.putExtra("value", weightInfoDetail);
        intent1.putExtra("value2", mUser);
        // Model 1 is sent under the same condition that adds the 104 row, so the screenshot screen
        // can match the list layout.
        intent1.putExtra("model", electrodeInfo != null && hasAdc ? 1 : 0);
        // Request code 55 is the code onActivityResult checks for before sharing.
        startActivityForResult(intent1, 55);
        break;
      default:
        break;
    }
  }

  /**
   * When the screenshot activity succeeds, the image URI it returns under "value" is sent to the
   * system chooser as a JPEG.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == 55) {
      Uri targetFileURI = data.getParcelableExtra("value");
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/jpeg");
      shareIntent.putExtra(Intent.EXTRA_STREAM, targetFileURI);
      startActivity(Intent.createChooser(shareIntent,
          ViewUtil.getTransText("share", this, R.string.share)));
    }
  }
}
