/*
 * Shows one weight measurement as an expandable list of body-composition cards and lets the user
 * share a screenshot of it. initData loads the account and the active user, takes the measurement
 * from the intent or the latest stored record, and reads the scale flags. It then calls
 * generateData, which calls buildData to fill the shared data list. buildData builds one
 * MeasureInfo card per metric, each with a MeasureSebitem child holding the raw value, range
 * limits and tip text; language, age, electrode data and scale flags decide which cards are added
 * and whether Korean-specific values, ranges and colors replace the defaults. The list is then
 * handed to MeasureDetailAdapterV2 with the user, measurement, electrode and balance data. The
 * share icon opens a screenshot activity, and the image Uri it returns is passed to a system share
 * chooser.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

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
import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.calc.T8V2Util;
import cn.daldenix.daldenix.calc.T9CalcUtil;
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
import cn.daldenix.daldenix.mvp.ui.adapter.MeasureDetailAdapterV2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class MeasureDetailActivityV2 extends SuperActivity implements View.OnClickListener {

    /**
     * Loaded in initData; buildData reads the weight unit from it for every mass display, and its
     * bfa type feeds the body-shape grade.
     */
    private AccountInfo accountInfo;
    private MeasureDetailAdapterV2 measureDetailAdapter;
    /**
     * Adapter rows in display order, built by generateData and buildData; initData may insert a
     * balance row at index 0 before the adapter gets the list.
     */
    private ArrayList<MultiItemEntity> data;
    /**
     * Language code read once in initData; buildData uses it both with equals("ko") and with
     * contains("ko") to pick Korean cards and values.
     */
    private String language;
    private User mUser;
    private long uid;
    private long activitySuid;
    /**
     * Decimal places for the standard-weight card; 2 is only the starting value, and initData
     * replaces it with UnitUtil.getPoint for the measurement and unit.
     */
    private int point = 2;
    /**
     * Set from the account in initData together with uid and activitySuid.
     */
    private int unit;


    @BindView(R.id.rcy_measure_detail)
    RecyclerView rcyMeasureDetail;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;

    /**
     * True when T9CalcUtil recognises the measurement; it drops the subcutaneous-fat card and
     * turns on the bone-mass range in buildData.
     */
    private boolean isT9Scale;
    private boolean isIgrip2;
    private boolean isT8;
    private WeightInfo weightInfo;
    /**
     * Set by generateData only when the measurement has an impedance data id and a positive
     * body-fat rate; stays null otherwise, which keeps the view-type 104 header out of the list.
     */
    private ElectrodeInfo electrodeInfo;
    private List<WeightInfo> weightInfos;
    private WeightInfo secondWt;
    /**
     * Copied from the measurement; initData compares it with 10, 2801 and 2802 to decide on the
     * 8-electrode tips dialog.
     */
    private int dataBfaType;
    private int themeColor;
    /**
     * Built from the user by T8V2Util.getAnswer and passed as the last argument to every KoreaUtil
     * value calculation in buildData.
     */
    private int[] answer;
    /**
     * True only when adc > 0, the user is at least 10 and bfr > 0; buildData stops after the first
     * three cards when it is false, and onClick turns it into the screenshot model.
     */
    private boolean hasAdc;
    /**
     * Starts as KoScaleType.UNKNOW and is passed to the KoreaUtil range and color-status calls in
     * buildData.
     */
    private KoScaleType koScaleType = KoScaleType.UNKNOW;

    /**
     * Applies the theme for the saved theme color and returns the layout id; the theme has to be
     * set before the layout's views are inflated, or they would not pick it up.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_measure_detail;
    }

    /**
     * Setup runs in this order: account and user checks, measurement lookup, scale flags, toolbar
     * styling, generateData, optional ext-data rebuild, balance row, adapter, then the Korean tips
     * dialog. Later steps read fields that earlier steps set.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        // Stored once so generateData and buildData use the same language for every card.
        language = SpHelper.getLanguage();
        toolbarTitle.setText(ViewUtil.getTransText("title_measure_detail", this, R.string.title_measure_detail));

        accountInfo = AccountHelper.loadAccount();
        // Without a stored account, the method posts MessageEvent(63, -1L) and returns before any
        // list or adapter is set up.
        if (accountInfo != null) {
            uid = accountInfo.getUid();
            unit = accountInfo.getWeight_unit();
            activitySuid = accountInfo.getActive_suid();
        } else {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // The profile is keyed by account uid and the active sub-user id; a missing profile ends
        // setup the same way a missing account does.
        mUser = GreenDaoManager.loadUser(uid, activitySuid);
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // The caller passes the measurement as the parcelable "value" extra and the screen type
        // under "type", with -1 when absent.
        weightInfo = getIntent().getParcelableExtra("value");
        intentType = getIntent().getIntExtra("type", -1);
        // With no measurement in the intent, the screen falls back to the current user's most
        // recent stored record.
        if (weightInfo == null) {
            weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, activitySuid);
        }

        // Scale detection depends on both the measurement and the language, so the same record can
        // be treated differently under another language.
        isT9Scale = T9CalcUtil.isT9Scale(weightInfo, language);
        isIgrip2 = Igrip2Util.isIgrip2(weightInfo, language);
        isT8 = T8V2Util.isT8Scale(weightInfo, language);
        answer = T8V2Util.getAnswer(mUser);
        dataBfaType = weightInfo.getBfa_type();
        // Must run after the unit is read from the account, since the decimal count depends on the
        // unit.
        point = UnitUtil.getPoint(weightInfo, unit);
        themeColor = SpHelper.getThemeColor();
        mToolbar.setBackgroundColor(themeColor);

        EdgeEffect edgeEffect = new EdgeEffect(this);
        edgeEffect.setColor(Color.RED);
        // Tints the list's overscroll shadow with the theme color so it matches the toolbar.
        ThemeHelper.setRcyShadowColor(rcyMeasureDetail, themeColor);

        // The share icon and back arrow are tinted white to stand out on the theme-colored
        // toolbar; clicks on the share icon go to onClick.
        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        toolBarImg.setOnClickListener(this);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));

        weightInfos = GreenDaoManager.loadCompareWeightData(uid, activitySuid, 2);
        // Must run before the steps below, because it creates data and sets electrodeInfo and
        // hasAdc, which they read.
        generateData();

        // Outside Korean, when the adc list parses to exactly 10 values, all impedances are
        // present, electrode data exists and ext_data is not empty, ReportRangeUtil rebuilds the
        // measurement's ext data for the user.
        if (!"ko".equals(language)) {
            List<Double> doubleList = DataUtil.adcListStrToList(weightInfo.getAdc_list());
            if (doubleList.size() == 10 && DataUtil.hasAllImp(doubleList)) {
                if (electrodeInfo != null && !StringUtils.isEmpty(weightInfo.getExt_data())) {
                    ReportRangeUtil.rebuildReportWeightExtData(weightInfo, mUser);
                }
            }
        }

        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));
        Balance balance =null;
        // A linked balance record adds a view-type 106 row at index 0, so it is the first row, and
        // the record is given to the adapter; otherwise balance stays null.
        if (null != weightInfo && null != weightInfo.getBalance_data_id()) {
            balance = GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id());
            if (null != balance) {
                MeasureInfo measureInfo = new MeasureInfo();
                measureInfo.setViewType(106);
                data.add(0, measureInfo);
            }
        }
        // The adapter is built only after the balance row is inserted, so it sees the final list.
        measureDetailAdapter = new MeasureDetailAdapterV2(data, mUser, weightInfo, accountInfo, secondWt, electrodeInfo, balance);
        measureDetailAdapter.setBfaType(weightInfo.getBfa_type());
        rcyMeasureDetail.setAdapter(measureDetailAdapter);

        // Korean users get a tips dialog for 8-electrode measurements of bfa type 10, 2801 or 2802
        // until they dismiss it for good.
        if (SpHelper.getLanguage().contains("ko")) {
            if (weightInfo.getElectrode() == 8 && !SpHelper.is8eleTipsStatusHide() && (dataBfaType == Integer.parseInt("10") || dataBfaType == Integer.parseInt("2801") || dataBfaType == Integer.parseInt("2802"))) {
                new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                        .title(null, ViewUtil.getTransText("key_ele_tips_title", this, R.string.key_ele_tips_title))
                        .message(null, ViewUtil.getTransText("key_ele_tips_content", this, R.string.key_ele_tips_content), null)
                        .negativeButton(null, ViewUtil.getTransText("key_ele_tips_no_show", this, R.string.key_ele_tips_no_show), new Function1<MaterialDialog, Unit>() {
                            // The negative button stores the hide flag, so the dialog is not shown
                            // again; the positive button has a fixed label and no callback, so it
                            // only closes the dialog.
                            @Override
                            public Unit invoke(MaterialDialog materialDialog) {
                                SpHelper.hide8EleTips(true);
                                return null;
                            }
                        })
                        .positiveButton(null, "닫기", null)
                        .show();
            }
            if (weightInfo.getElectrode() == 8) {
                SpHelper.isHideIGirp2Dialog();
            }
        }
    }

    /**
     * Builds the full row list: an optional electrode header, the metric cards from buildData,
     * then a trailing view-type 103 row. The rule for that last row matches the body-fat card's
     * rule in buildData.
     */
    private void generateData() {
        // An empty WeightInfo stands in when there is no measurement, so the getters below return
        // values and do not fail.
        if (weightInfo == null) weightInfo = new WeightInfo();
        // Electrode details are looked up only for measurements that have an impedance data id and
        // a positive body-fat rate.
        if (!StringUtils.isEmpty(weightInfo.getImp_data_id()) && weightInfo.getBfr() > 0) {
            electrodeInfo = GreenDaoManager.loadElectrodeInfo(weightInfo.getImp_data_id());
        }
        // A new list on each call, so rows are never duplicated from an earlier build.
        data = new ArrayList<>();
        // Any one failing condition clears hasAdc; for example adc 520 and bfr 22.4 for a
        // 9-year-old still gives false because of the age.
        if (weightInfo.getAdc() <= 0
                || CalcAge.getAge(mUser.getBirthday()) < 10
                || weightInfo.getBfr() <= 0) {
            hasAdc = false;
        } else {
            hasAdc = true;
        }
        // The view-type 104 header row comes first, and only when both electrode data and hasAdc
        // are present.
        if (electrodeInfo != null && hasAdc) {
            MeasureInfo adcTextItem = new MeasureInfo();
            adcTextItem.setViewType(104);
            data.add(adcTextItem);
        }
        buildData(hasAdc);

        MeasureInfo empty = new MeasureInfo();
        empty.setViewType(103);
        // With a weight device registered, the trailing row is added only for a positive body-fat
        // rate; with no device it is always added.
        if (GreenDaoManager.isHadWeightDevice()) {
            if (weightInfo.getBfr() > 0) {
                data.add(empty);
            }
        } else {
            data.add(empty);
        }
    }

    /**
     * Weight, BMI and body fat are built for every measurement; the other cards need hasAdc and an
     * age of at least 10. Most of the later cards are built first and added at the end in a fixed
     * order, with language, scale flags and KoreaUtil.goNewCal / addBean choosing which ones
     * appear. The card holds the display text, icon and expandable flag; its sub-item holds the
     * number, sub type, tip, min/max and hideRange that the adapter reads.
     */
    private void buildData(boolean hasAdc) {
        MeasureInfo main1 = new MeasureInfo();
        main1.setViewType(100);
        MeasureSebitem measureSebitem1 = new MeasureSebitem();
        main1.setName(ViewUtil.getTransText("weight", this, R.string.weight));
        main1.setIconId(R.drawable.icon_kg);
        main1.setValue(WeightFormatUtil.getDisplayStrWithBean(weightInfo, accountInfo.getWeight_unit(), 1, false));
        // The sub-item keeps the raw kilogram weight, while the card text is formatted in the
        // account's unit.
        measureSebitem1.setSuValue(weightInfo.getWeight_kg());
        measureSebitem1.setSubItemType(1);
        measureSebitem1.setTipId(ViewUtil.getTransText("tips_standard_weight", this, R.string.tips_standard_weight));
        main1.addSubItem(measureSebitem1);
        data.add(main1);

        MeasureInfo main2 = new MeasureInfo();
        main2.setViewType(100);
        MeasureSebitem measureSebitem2 = new MeasureSebitem();
        main2.setName(ViewUtil.getTransText("bmi", this, R.string.bmi));
        main2.setIconId(R.drawable.bmi);
        // BMI is rounded to one decimal and forced to 0 under age 6. Any value of 0 or less shows
        // "- -" on an expandable card; for example age 5 with BMI 17.8 shows "- -".
        double bmi = DecimalUtil.formatDouble1(weightInfo.getBmi());
        if (CalcAge.getAge(mUser.getBirthday()) < 6) {
            bmi = 0;
        }
        if (bmi <= 0) {
            main2.setExpandable(true);
            main2.setValue("- -");
        } else {
            main2.setValue(String.valueOf(bmi));
        }

        // Unlike the body-fat card, the BMI sub-item gets the possibly zeroed value, not the raw
        // measurement.
        measureSebitem2.setSuValue(bmi);
        measureSebitem2.setSubItemType(2);
        measureSebitem2.setTipId(ViewUtil.getTransText("tips_standard_BMI", this, R.string.tips_standard_BMI));
        main2.addSubItem(measureSebitem2);
        data.add(main2);

        MeasureInfo main3 = new MeasureInfo();
        main3.setViewType(100);
        MeasureSebitem measureSebitem3 = new MeasureSebitem();
        main3.setName(ViewUtil.getTransText("bfr", this, R.string.bfr));
        main3.setIconId(R.drawable.icon_fatrate);
        // Body fat is zeroed under age 10, and a value of 0 or less shows "- -" on an expandable
        // card; the sub-item below still gets the raw weightInfo.getBfr().
        double bfr = weightInfo.getBfr();
        if (CalcAge.getAge(mUser.getBirthday()) < 10) {
            bfr = 0;
        }
        main3.setValue(CalcUtil.getOnePointPercentValue(bfr));
        if (bfr <= 0) {
            main3.setExpandable(true);
        }
        if (bfr <= 0) {
            main3.setValue("- -");
        }

        measureSebitem3.setSuValue(weightInfo.getBfr());
        measureSebitem3.setSubItemType(3);
        measureSebitem3.setTipId(ViewUtil.getTransText("tips_standard_fat_mass", this, R.string.tips_standard_fat_mass));
        main3.addSubItem(measureSebitem3);
        // With a weight device registered, the body-fat card needs a positive (age-adjusted) rate;
        // with no device it is always added.
        if (GreenDaoManager.isHadWeightDevice()) {
            if (bfr > 0) {
                data.add(main3);
            }
        } else {
            data.add(main3);
        }

        // Everything after this point needs impedance-based data, so measurements without hasAdc
        // end with the three cards above.
        if (!hasAdc) {
            return;
        }
        if (CalcAge.getAge(mUser.getBirthday()) < 10) return;
        // The muscle-rate percentage card appears only when the language is not exactly "ko"; it
        // is added at once, ahead of the fat-free card.
        if (!"ko".equals(language)) {
            MeasureInfo main4 = new MeasureInfo();
            main4.setViewType(100);
            MeasureSebitem measureSebitem4 = new MeasureSebitem();
            main4.setName(ViewUtil.getTransText("rom_rate", this, R.string.rom_rate));
            main4.setIconId(R.mipmap.icon_muscle_rate);
            main4.setValue(CalcUtil.getOnePointPercentValue(weightInfo.getRom()));

            measureSebitem4.setSuValue(weightInfo.getRom());
            if (weightInfo.getRom() <= 0) {
                main4.setExpandable(true);
            }
            measureSebitem4.setSubItemType(32);
            measureSebitem4.setTipId(ViewUtil.getTransText("tips_standard_rom_rate", this, R.string.tips_standard_rom_rate));
            main4.addSubItem(measureSebitem4);
            data.add(main4);
        }

        // These two cards are built for every language, but values and ranges are filled only for
        // Korean, and they reach the list only when KoreaUtil.addBean is true.
        MeasureInfo mt = new MeasureInfo();
        MeasureInfo whr = new MeasureInfo();
        MeasureSebitem mtSub = new MeasureSebitem();
        MeasureSebitem whrSub = new MeasureSebitem();
        mt.setViewType(100);
        whr.setViewType(100);
        mt.setName(ViewUtil.getTransText("key_ele_mt_name", this, R.string.key_ele_mt_name));
        whr.setName(ViewUtil.getTransText("key_ele_whr_name", this, R.string.key_ele_whr_name));
        whrSub.setTipId(ViewUtil.getTransText("key_ele_whr_desc", this, R.string.key_ele_whr_desc));
        mtSub.setTipId(ViewUtil.getTransText("key_ele_mt_desc", this, R.string.key_ele_mt_desc));
        mtSub.setSubItemType(25);
        mt.setIconId(R.drawable.icon_protein);
        mtSub.setSubItemType(25);
        whr.setIconId(R.drawable.icon_whr);
        whrSub.setSubItemType(26);

        if (language.contains("ko")) {
            double minerals = KoreaUtil.getMinerals(mUser, weightInfo, electrodeInfo, answer);
            mt.setValue(CalcUtil.get2pointWeightStrValue(minerals, accountInfo.getWeight_unit()));
            mtSub.setSuValue(minerals);
            mt.addSubItem(mtSub);
            // KoreaUtil returns the range as a two-element array: index 0 is the minimum and index
            // 1 the maximum, both set on the sub-item.
            double[] mtMinMax = KoreaUtil.getMtMinMax(weightInfo.getWeight_kg(), mUser.getSex(), koScaleType);
            mtSub.setMin(mtMinMax[0]);
            mtSub.setMax(mtMinMax[1]);
            mt.setExpandable(false);

            double whrValue = KoreaUtil.getWhr(mUser,weightInfo,electrodeInfo,answer);
            // The waist-hip value is rounded to two decimals before it is shown and stored on the
            // sub-item.
            whrValue = DecimalUtil.formatDouble2(whrValue);
            whr.setValue(String.valueOf(whrValue));
            whrSub.setSuValue(whrValue);
            whr.addSubItem(whrSub);
        }

        // The fat-free weight card is always added; whether its range shows is decided near the
        // end of this method from ext_data and goNewCal.
        MeasureInfo main5 = new MeasureInfo();
        main5.setViewType(100);
        main5.setName(ViewUtil.getTransText("key_fat_free_bfr", this, R.string.key_fat_free_bfr));
        main5.setIconId(R.drawable.icon_without_sfr);
        main5.setValue(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 20, false));
        MeasureSebitem measureSebitem5 = new MeasureSebitem();
        measureSebitem5.setSubItemType(20);
        measureSebitem5.setTipId(ViewUtil.getTransText("wt_without_bfr_tips", this, R.string.wt_without_bfr_tips));
        main5.addSubItem(measureSebitem5);
        data.add(main5);

        MeasureInfo main6 = new MeasureInfo();
        main6.setViewType(100);
        MeasureSebitem measureSebitem6 = new MeasureSebitem();
        main6.setName(ViewUtil.getTransText("subcutaneous_fat", this, R.string.subcutaneous_fat));
        main6.setIconId(R.drawable.subcutaneousfat);
        main6.setValue(CalcUtil.getOnePointPercentValue(weightInfo.getSfr()));

        measureSebitem6.setSuValue(weightInfo.getSfr());
        measureSebitem6.setSubItemType(15);
        measureSebitem6.setTipId(ViewUtil.getTransText("subcutaneous_fat_tip", this, R.string.subcutaneous_fat_tip));
        main6.addSubItem(measureSebitem6);

        // T9 scales leave out the subcutaneous-fat card.
        if (!isT9Scale) {
            data.add(main6);
        }

        MeasureInfo main7 = new MeasureInfo();
        main7.setViewType(100);
        MeasureSebitem measureSebitem7 = new MeasureSebitem();
        main7.setName(ViewUtil.getTransText("heart_rate", this, R.string.heart_rate));
        main7.setIconId(R.drawable.red_heart);
        main7.setExpandable(false);
        // The rate is a double, so the text reads like 72.0 followed by the translated bpm unit.
        double heartRate = weightInfo.getHr();
        main7.setValue(heartRate + ViewUtil.getTransText("bpm", this, R.string.bpm));

        measureSebitem7.setSuValue(heartRate);
        measureSebitem7.setSubItemType(4);
        measureSebitem7.setTipId(ViewUtil.getTransText("heart_rate_explain", this, R.string.heart_rate_explain));
        main7.addSubItem(measureSebitem7);
        // Both heart cards are added only when the measurement has a positive heart rate.
        if (weightInfo.getHr() > 0) {
            data.add(main7);
        }

        MeasureInfo main8 = new MeasureInfo();
        main8.setViewType(100);
        MeasureSebitem measureSebitem8 = new MeasureSebitem();
        main8.setName(ViewUtil.getTransText("heart_index", this, R.string.heart_index));
        main8.setIconId(R.drawable.icon_hear_status);
        main8.setExpandable(false);
        // The heart index is computed from heart rate, the user's height and weight in kg, and
        // shown with an L/Min/M² suffix.
        double heartHealth = NewHealthRange.getHeartHealthValue(heartRate, mUser.getHeight(), weightInfo.getWeight_kg());
        main8.setValue(heartHealth + "L/Min/M²");

        measureSebitem8.setSuValue(heartHealth);
        measureSebitem8.setSubItemType(21);
        measureSebitem8.setTipId(ViewUtil.getTransText("heart_index_explain", this, R.string.heart_index_explain));
        main8.addSubItem(measureSebitem8);
        if (weightInfo.getHr() > 0) {
            data.add(main8);
        }

        MeasureInfo main9 = new MeasureInfo();
        main9.setViewType(100);
        MeasureSebitem measureSebitem9 = new MeasureSebitem();
        main9.setName(ViewUtil.getTransText("uvi", this, R.string.uvi));
        main9.setIconId(R.drawable.icon_vf);
        // Visceral fat is rounded to one decimal; a value of 0 or less still shows its number but
        // makes the card expandable.
        double uvi = DecimalUtil.formatDouble1(weightInfo.getUvi());
        if (uvi <= 0) {
            main9.setExpandable(true);
        }
        main9.setValue(String.valueOf(uvi));

        measureSebitem9.setSuValue(uvi);
        measureSebitem9.setSubItemType(5);
        measureSebitem9.setTipId(ViewUtil.getTransText("tips_standard_uvi", this, R.string.tips_standard_uvi));
        main9.addSubItem(measureSebitem9);

        MeasureInfo main10 = new MeasureInfo();
        main10.setViewType(100);
        MeasureSebitem measureSebitem10 = new MeasureSebitem();
        main10.setName(ViewUtil.getTransText("vwc", this, R.string.vwc));
        main10.setIconId(R.drawable.icon_bme);
        // The water-rate card is added later only when KoreaUtil.goNewCal is false.
        main10.setValue(CalcUtil.getOnePointPercentValue(weightInfo.getVwc()));
        if (weightInfo.getVwc() <= 0) {
            main10.setExpandable(true);
        }

        measureSebitem10.setSuValue(weightInfo.getVwc());
        measureSebitem10.setSubItemType(6);
        measureSebitem10.setTipId(ViewUtil.getTransText("tips_standard_vwc", this, R.string.tips_standard_vwc));
        main10.addSubItem(measureSebitem10);

        MeasureInfo main11 = new MeasureInfo();
        main11.setViewType(100);
        MeasureSebitem measureSebitem11 = new MeasureSebitem();
        main11.setName(ViewUtil.getTransText("bsr", this, R.string.bsr));
        main11.setIconId(R.drawable.icon_rskm);
        // The skeletal-muscle-rate card is added later only when rosm is below rom and the
        // language does not contain "ko".
        main11.setValue(CalcUtil.getOnePointPercentValue(weightInfo.getRosm()));

        measureSebitem11.setSuValue(weightInfo.getRosm());
        if (weightInfo.getRosm() <= 0) {
            main11.setExpandable(true);
        }
        measureSebitem11.setSubItemType(7);
        measureSebitem11.setTipId(ViewUtil.getTransText("tips_standard_bsr", this, R.string.tips_standard_bsr));
        main11.addSubItem(measureSebitem11);

        MeasureInfo mainRom = new MeasureInfo();
        mainRom.setViewType(100);
        MeasureSebitem romSub = new MeasureSebitem();
        mainRom.setName(ViewUtil.getTransText("rom_mass", this, R.string.rom_mass));
        mainRom.setIconId("ko".equals(language) ? R.drawable.icon_mm : R.mipmap.icon_muscle_mass);
        mainRom.setValue(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 19, false));

        // Default muscle mass in kg is weight × rom / 100; for example 70 kg at 40% gives 28 kg.
        romSub.setSuValue(weightInfo.getWeight_kg() * weightInfo.getRom() / 100);
        if (weightInfo.getRom() <= 0) {
            mainRom.setExpandable(true);
        }

        //韩系
        if (language.equals("ko")) {
            // For the exact "ko" language, KoreaUtil's value replaces the default text and number,
            // and the sub-item gets a Korean min/max range.
            double romKgValue = KoreaUtil.getKoRomKg(mUser, weightInfo, electrodeInfo, answer);
            mainRom.setValue(CalcUtil.get2pointWeightStrValue(romKgValue, accountInfo.getWeight_unit()));
            romSub.setSuValue(romKgValue);
            // 韩系range
            double[] romMinMax = KoreaUtil.getRomKgMinMax(weightInfo.getWeight_kg(), mUser.getSex(), koScaleType);
            romSub.setMin(romMinMax[0]);
            romSub.setMax(romMinMax[1]);
        }

        romSub.setSubItemType(19);
        if (SpHelper.getLanguage().equals("ko")) {
            romSub.setTipId(ViewUtil.getTransText("old_key_ele_rom_desc", this, R.string.old_key_ele_rom_desc));
        } else {
            romSub.setTipId(ViewUtil.getTransText("tips_standard_rom_mass", this, R.string.tips_standard_rom_mass));
        }

        mainRom.addSubItem(romSub);


        // This card has a fixed name and is added only when the language contains "ko".
        MeasureInfo mainSubtext = new MeasureInfo();
        mainSubtext.setViewType(100);
        mainSubtext.setName("골격근량 (클릭필수)");
        MeasureSebitem romSubText = new MeasureSebitem();
        romSubText.setSubItemType(23);
        romSubText.setTipId(ViewUtil.getTransText("old_key_ele_rosm_desc", this, R.string.old_key_ele_rosm_desc));

        // Default value is rom × weight / 100 × 0.577; for example rom 40 and 70 kg gives 28 ×
        // 0.577 = 16.156, shown through DecimalUtil.formatDouble1 with a "kg" suffix.
        double bsrValue = (weightInfo.getRom() * weightInfo.getWeight_kg() /100) *0.577D;
        mainSubtext.setIconId(R.drawable.new_rosm);
        mainSubtext.setValue(String.valueOf(DecimalUtil.formatDouble1(bsrValue)).concat("kg"));
        romSubText.setSuValue(bsrValue);
        //含义字段放这里隐藏范围（非韩系）
        romSubText.setHideRange(true);
        mainSubtext.setExpandable(false);

        // With goNewCal, the 8-electrode value from KoreaUtil replaces the default, and a Korean
        // range is set and shown.
        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
            bsrValue = KoreaUtil.get8eleBsrContain(mUser, weightInfo, electrodeInfo, answer);
            mainSubtext.setValue(String.valueOf(DecimalUtil.formatDouble1(bsrValue)).concat("kg"));
            romSubText.setSuValue(bsrValue);
            double[] rosmMinMax = KoreaUtil.getRosmMinMax(weightInfo.getWeight_kg(), mUser.getSex(), koScaleType);
            romSubText.setMin(rosmMinMax[0]);
            romSubText.setMax(rosmMinMax[1]);
            //含义字段放这里显示范围（韩系）
            romSubText.setHideRange(false);
        }
        mainSubtext.addSubItem(romSubText);

        MeasureInfo main12 = new MeasureInfo();
        main12.setViewType(100);
        MeasureSebitem measureSebitem12 = new MeasureSebitem();
        main12.setName(ViewUtil.getTransText("bm", this, R.string.bm));
        main12.setIconId(R.drawable.icon_bm);
        // Bone mass gets a range only on T9 scales, from the block at the end of this method.
        main12.setValue(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 9, false));

        measureSebitem12.setSuValue(weightInfo.getBm());
        if (weightInfo.getBm() <= 0) {
            main12.setExpandable(true);
        }
        measureSebitem12.setSubItemType(9);
        measureSebitem12.setTipId(ViewUtil.getTransText("tips_standard_bm", this, R.string.tips_standard_bm));
        main12.addSubItem(measureSebitem12);

        MeasureInfo main13 = new MeasureInfo();
        main13.setViewType(100);
        MeasureSebitem measureSebitem13 = new MeasureSebitem();
        main13.setName(ViewUtil.getTransText("pp_mass", this, R.string.pp_mass));
        main13.setIconId(R.drawable.icon_protein);
        // Protein percentage is shown in place of the mt card when KoreaUtil.addBean is false.
        main13.setValue(CalcUtil.getOnePointPercentValue(weightInfo.getPp()));

        measureSebitem13.setSuValue(weightInfo.getPp());
        if (weightInfo.getPp() <= 0) {
            main13.setExpandable(true);
        }
        measureSebitem13.setSubItemType(10);
        measureSebitem13.setTipId(ViewUtil.getTransText("tips_standard_pp", this, R.string.tips_standard_pp));
        main13.addSubItem(measureSebitem13);

        MeasureInfo main14 = new MeasureInfo();
        main14.setViewType(100);
        MeasureSebitem measureSebitem14 = new MeasureSebitem();
        main14.setName(ViewUtil.getTransText("bmr", this, R.string.bmr));
        main14.setIconId(R.drawable.icon_mbc);
        // BMR is cut to an int for the card text, so 1534.8 shows as "1534kcal", while the
        // sub-item keeps the unrounded value.
        int bmr = (int) weightInfo.getBmr();
        if (bmr <= 0) {
            main14.setExpandable(true);
        }
        main14.setValue(String.valueOf(bmr).concat("kcal"));

        measureSebitem14.setSuValue(weightInfo.getBmr());
        measureSebitem14.setSubItemType(11);
        measureSebitem14.setTipId(ViewUtil.getTransText("tips_standard_bmr", this, R.string.tips_standard_bmr));
        main14.addSubItem(measureSebitem14);

        MeasureInfo main15 = new MeasureInfo();
        main15.setViewType(100);
        MeasureSebitem measureSebitem15 = new MeasureSebitem();
        main15.setName(ViewUtil.getTransText("bodyAge", this, R.string.bodyAge));
        main15.setIconId(R.drawable.icon_body_age);
        // The shown body age comes from CalcAge.getDisplayAge, using the user's birthday and the
        // measured body age.
        int bodyAge = CalcAge.getDisplayAge(mUser.getBirthday(), weightInfo.getBodyage());
        main15.setValue(String.valueOf(bodyAge));
        measureSebitem15.setSuValue(bodyAge);
        measureSebitem15.setSubItemType(12);
        measureSebitem15.setTipId(ViewUtil.getTransText("tips_standard_body_age", this, R.string.tips_standard_body_age));
        main15.addSubItem(measureSebitem15);

        MeasureInfo mainfatMass = new MeasureInfo();
        mainfatMass.setViewType(100);
        MeasureSebitem fatSubt = new MeasureSebitem();
        mainfatMass.setName(ViewUtil.getTransText("fat_mass_key", this, R.string.fat_mass_key));
        mainfatMass.setIconId(R.drawable.fatmass);
        mainfatMass.setValue(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 13, false));
        // Fat mass in kg is weight × bfr / 100; for example 70 kg at 25% gives 17.5 kg.
        fatSubt.setSuValue(weightInfo.getWeight_kg() * weightInfo.getBfr() / 100);
        fatSubt.setSubItemType(13);
        fatSubt.setTipId(ViewUtil.getTransText("tips_standard_fat_mass", this, R.string.tips_standard_fat_mass));
        mainfatMass.addSubItem(fatSubt);

        MeasureInfo mainWater = new MeasureInfo();
        mainWater.setViewType(100);
        MeasureSebitem waterSub = new MeasureSebitem();
        mainWater.setName(ViewUtil.getTransText("water_content_key", this, R.string.water_content_key));
        mainWater.setIconId(R.drawable.watercontent);
        mainWater.setValue(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 14, false));
        // Default water mass is weight × vwc / 100; with goNewCal, KoreaUtil's value and a Korean
        // range replace it.
        waterSub.setSuValue(weightInfo.getWeight_kg() * weightInfo.getVwc() / 100);
        waterSub.setSubItemType(14);
        waterSub.setTipId(ViewUtil.getTransText("tips_standard_vwc", this, R.string.tips_standard_vwc));

        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
            double koWaterKg = KoreaUtil.getKoWaterContain(mUser, weightInfo, electrodeInfo, answer);
            mainWater.setValue(CalcUtil.get2pointWeightStrValue(koWaterKg, accountInfo.getWeight_unit()));
            waterSub.setSuValue(koWaterKg);
            //水的仅有韩系有range
            double[] wtMinMax = KoreaUtil.getWtMinMax(weightInfo.getWeight_kg(), mUser.getSex(), koScaleType);
            waterSub.setMin(wtMinMax[0]);
            waterSub.setMax(wtMinMax[1]);
        }

        mainWater.addSubItem(waterSub);

        MeasureInfo mainProtein = new MeasureInfo();
        mainProtein.setViewType(100);
        MeasureSebitem proteinSub = new MeasureSebitem();
        mainProtein.setName(ViewUtil.getTransText("protein_content", this, R.string.protein_content));
        mainProtein.setIconId(R.drawable.protein_content);
        mainProtein.setValue(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 16, false));
        // Default protein mass is weight × pp / 100; with goNewCal, KoreaUtil's value, shown with
        // one decimal, and a Korean range replace it.
        proteinSub.setSuValue(weightInfo.getWeight_kg() * weightInfo.getPp() / 100);
        proteinSub.setSubItemType(16);
        proteinSub.setTipId(ViewUtil.getTransText("tips_standard_pp", this, R.string.tips_standard_pp));

        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
            double ppKg = KoreaUtil.getKoPpContain(mUser, weightInfo, electrodeInfo, answer);
            proteinSub.setSuValue(ppKg);
            mainProtein.setValue(CalcUtil.get1pointWeightStrValue(ppKg, accountInfo.getWeight_unit()));
            double[] ppMinMax = KoreaUtil.getPpMinMax(weightInfo.getWeight_kg(), mUser.getSex(), koScaleType);
            proteinSub.setMin(ppMinMax[0]);
            proteinSub.setMax(ppMinMax[1]);
        }

        mainProtein.addSubItem(proteinSub);

        MeasureInfo mainStdWt = new MeasureInfo();
        mainStdWt.setViewType(100);
        MeasureSebitem stdWtSub = new MeasureSebitem();
        mainStdWt.setName(ViewUtil.getTransText("standard_weight", this, R.string.standard_weight));
        mainStdWt.setExpandable(true);
        mainStdWt.setIconId(R.drawable.standard_weight);
        // The standard weight depends on sex, height and the addBean flag, and is formatted in the
        // account unit with the decimal count from point.
        mainStdWt.setValue(CalcUtil.getWeightValueDisplay(CalcWeight.getNormWeight(mUser.getSex(), mUser.getHeight(), KoreaUtil.addBean(language, weightInfo)), accountInfo.getWeight_unit(), point, 0.0));
        stdWtSub.setSubItemType(22);
        mainStdWt.addSubItem(stdWtSub);

        MeasureInfo mainObesityGrade = new MeasureInfo();
        mainObesityGrade.setViewType(100);
        MeasureSebitem gradeSub = new MeasureSebitem();
        mainObesityGrade.setName(ViewUtil.getTransText("obesity_Grade", this, R.string.obesity_Grade));
        mainObesityGrade.setExpandable(true);
        mainObesityGrade.setIconId(R.drawable.obesitygrade);
        // The obesity grade uses the raw measured BMI, not the age-zeroed value shown on the BMI
        // card.
        String fatGradeString = CalcBmiGrade.getFatGradeString(weightInfo.getBmi(), this);
        mainObesityGrade.setValue(fatGradeString);
        gradeSub.setSubItemType(17);
        mainObesityGrade.addSubItem(gradeSub);

        MeasureInfo mainShape = new MeasureInfo();
        mainShape.setViewType(100);
        MeasureSebitem shapeSub = new MeasureSebitem();
        mainShape.setName(ViewUtil.getTransText("shape_key", this, R.string.shape_key));
        // The default body-shape label combines a fat grade (account bfa type, sex, age, bfr) with
        // a muscle grade (sex, rom).
        int cbBfaType = CalcBfrGrade.getBfrGrade(accountInfo.getBfa_type(), mUser.getSex(), CalcAge.getAge(mUser.getBirthday()), weightInfo.getBfr(), KoScaleType.UNKNOW);
        int romType = CalcBfrGrade.getRomGrade(mUser.getSex(), weightInfo.getRom());
        String unKnow = CalcBfrGrade.getBodyTypeString(cbBfaType, romType, this);

        // This number is stored on the shape sub-item and drives the Korean body-level color
        // below.
        double bodyTypeStandard = CalcWeight.getBodyTypeStandard(weightInfo, mUser.getHeight(), mUser.getSex(), language);
        mainShape.setIconId(R.drawable.shape);

        if (language.contains("ko")) {
            double[] bodTypeStdValue = NewHealthRange.getBodTypeStdValue();
            String[] bodyTypeDisp = NewHealthRange.getBodyTypeDisp();
            if (bodyTypeStandard < bodTypeStdValue[0]) {
                mainShape.setValue(bodyTypeDisp[0]);
            } else if (bodyTypeStandard <= bodTypeStdValue[1]) {
                mainShape.setValue(bodyTypeDisp[1]);
            } else if (bodyTypeStandard <= bodTypeStdValue[2]) {
                mainShape.setValue(bodyTypeDisp[2]);
            } else if (bodyTypeStandard <= bodTypeStdValue[3]) {
                mainShape.setValue(bodyTypeDisp[3]);
            } else {
                mainShape.setValue(bodyTypeDisp[4]);
            }
            mainShape.setValue(DecimalUtil.formatDouble1(bodyTypeStandard) + "%");
        } else {
            mainShape.setValue(unKnow);
        }

        mainShape.setValue(ReportRangeUtil.getBodyLvType(weightInfo, this));


        // The shape card can be expanded except under a language containing "ko".
        mainShape.setExpandable(true);
        if (language.contains("ko")) mainShape.setExpandable(false);

        // When KoreaUtil.addBean is true, the standard-weight card cannot be expanded and its
        // range is hidden.
        if (KoreaUtil.addBean(language, weightInfo)) {
            mainStdWt.setExpandable(false);
            stdWtSub.setHideRange(true);
        }

        shapeSub.setSubItemType(18);
        Log.i("bodyTypeStandard ", " " + bodyTypeStandard);
        shapeSub.setSuValue(bodyTypeStandard);
        mainShape.addSubItem(shapeSub);

        // From here the prepared cards go into the list in display order: visceral fat, water
        // rate, skeletal muscle rate, muscle mass, the Korean skeletal card, bone mass, mt or
        // protein rate, BMR, body age, waist-hip, then the six extra cards.
        data.add(main9);
        if (!KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
            data.add(main10);
        }
        if (weightInfo.getRosm() < weightInfo.getRom()) {
            if (!language.contains("ko")) {
                data.add(main11);
            }
        }

        data.add(mainRom);
        if (language.contains("ko")) {
            data.add(mainSubtext);
        }
        data.add(main12);
        // mt and whr appear only together with addBean; otherwise the protein-percentage card
        // takes mt's place and there is no waist-hip card.
        if (KoreaUtil.addBean(language, weightInfo)) {
            data.add(mt);
        } else {
            data.add(main13);
        }
        data.add(main14);
        data.add(main15);
        if (KoreaUtil.addBean(language, weightInfo)) {
            data.add(whr);
        }

        // Fat mass, water, protein mass, standard weight, obesity grade and shape are shown for
        // languages containing "ko" or "zh_hans", or for 10-impedance devices.
        if (language.contains("ko") || language.contains("zh_hans") || DataUtil.is10ImpDev(weightInfo)) {
            data.add(mainfatMass);
            data.add(mainWater);
            data.add(mainProtein);
            data.add(mainStdWt);
            data.add(mainObesityGrade);
            data.add(mainShape);
        }

        // The fat-free range is hidden when the measurement has no ext_data; the goNewCal block
        // below hides it in every case.
        measureSebitem5.setHideRange(TextUtils.isEmpty(weightInfo.getExt_data()));
        // With goNewCal, the sub-items switch to the key_ele tip texts, several ranges are hidden,
        // the fat-mass card is renamed, and KoreaUtil sets a status color on each card from its
        // sub-item value or the raw measurement.
        if (KoreaUtil.goNewCal(language, weightInfo, electrodeInfo)) {
            measureSebitem1.setTipId(ViewUtil.getTransText("key_ele_wt_desc", this, R.string.key_ele_wt_desc));
            measureSebitem2.setTipId(ViewUtil.getTransText("key_ele_bmi_desc", this, R.string.key_ele_bmi_desc));
            measureSebitem3.setTipId(ViewUtil.getTransText("key_ele_bfr_desc", this, R.string.key_ele_bfr_desc));
            measureSebitem5.setTipId(ViewUtil.getTransText("key_ele_no_bfr_desc", this, R.string.key_ele_no_bfr_desc));
            measureSebitem6.setTipId(ViewUtil.getTransText("key_ele_sf_desc", this, R.string.key_ele_sf_desc));
            measureSebitem6.setHideRange(true);
            measureSebitem9.setTipId(ViewUtil.getTransText("key_ele_uvi_desc", this, R.string.key_ele_uvi_desc));
            romSub.setTipId(ViewUtil.getTransText("key_ele_rom_desc", this, R.string.key_ele_rom_desc));
            romSubText.setTipId(ViewUtil.getTransText("key_ele_rosm_desc", this, R.string.key_ele_rosm_desc));
            measureSebitem12.setTipId(ViewUtil.getTransText("key_ele_bm_desc", this, R.string.key_ele_bm_desc));
            measureSebitem12.setHideRange(true);
            measureSebitem14.setTipId(ViewUtil.getTransText("key_ele_bmr_desc", this, R.string.key_ele_bmr_desc));
            measureSebitem14.setHideRange(true);
            measureSebitem15.setHideRange(true);
            measureSebitem5.setHideRange(true);
            mainfatMass.setName(ViewUtil.getTransText("key_ele_bfr_kg_name", this, R.string.key_ele_bfr_kg_name));
            fatSubt.setTipId(ViewUtil.getTransText("key_ele_fms_desc", this, R.string.key_ele_fms_desc));
            waterSub.setTipId(ViewUtil.getTransText("key_ele_water_desc", this, R.string.key_ele_water_desc));
            proteinSub.setTipId(ViewUtil.getTransText("key_ele_pp_desc", this, R.string.key_ele_pp_desc));
            measureSebitem15.setTipId(ViewUtil.getTransText("key_ele_age_desc", this, R.string.key_ele_age_desc));
            stdWtSub.setTipId(ViewUtil.getTransText("key_ele_standard_wt_desc", this, R.string.key_ele_standard_wt_desc));
            stdWtSub.setHideRange(true);

            KoreaUtil.setWtColorStatus(mUser, weightInfo.getWeight_kg(), this, main1, koScaleType);
            KoreaUtil.setBmiColorStatus(weightInfo.getBmi(), this, main2, koScaleType);
            KoreaUtil.setBfrColorStatus(mUser, weightInfo.getBfr(), this, main3, koScaleType);
            KoreaUtil.setUviColorStatus(measureSebitem9.getSuValue(), this, main9, koScaleType);
            KoreaUtil.setRomColorStatus(mUser, romSub.getSuValue(), this, mainRom, weightInfo.getWeight_kg(), koScaleType);
            KoreaUtil.setRosmColorStatus(mUser, romSubText.getSuValue(), this, mainSubtext, weightInfo.getWeight_kg(), koScaleType);
            KoreaUtil.setMtColorStatus(mUser, mtSub.getSuValue(), this, mt, weightInfo.getWeight_kg(), koScaleType);
            KoreaUtil.setFatMassColorStatus(mUser, fatSubt.getSuValue(), this, mainfatMass, weightInfo.getWeight_kg(), koScaleType);
            KoreaUtil.setWaterKgColorStatus(mUser, waterSub.getSuValue(), this, mainWater, weightInfo.getWeight_kg(), koScaleType);
            KoreaUtil.setPpKgColorStatus(mUser, proteinSub.getSuValue(), this, mainProtein, weightInfo.getWeight_kg(), koScaleType);
            KoreaUtil.setWhrColorStatus(mUser, whrSub.getSuValue(), this, whr, weightInfo.getWeight_kg(), koScaleType);
            KoreaUtil.setFatLvColorStatus(mUser, measureSebitem2.getSuValue(), this, mainObesityGrade, weightInfo.getWeight_kg(), koScaleType);
            KoreaUtil.setBodyLvColorStatus(shapeSub.getSuValue(), this, mainShape, koScaleType);
            if (isT9Scale) {
                KoreaUtil.setBmColorStatus(mUser, weightInfo.getBm(), this, main12, weightInfo.getWeight_kg(), koScaleType);
            }
        }

        // On T9 scales, bone mass gets a two-decimal Korean min/max range that is shown, whatever
        // the language.
        if (isT9Scale) {
            double[] bmMinMax = KoreaUtil.getBmMinMax(weightInfo.getWeight_kg(), mUser.getSex(), koScaleType);
            bmMinMax[0] = DecimalUtil.formatDouble2(bmMinMax[0]);
            bmMinMax[1] = DecimalUtil.formatDouble2(bmMinMax[1]);

            measureSebitem12.setMin(bmMinMax[0]);
            measureSebitem12.setMax(bmMinMax[1]);
            measureSebitem12.setHideRange(false);
        }
    }

    /**
     * Left empty: this screen takes nothing from the AppComponent.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * Only the share icon is handled. The screenshot screen gets the measurement, the user and
     * model 2 when hasAdc is set, otherwise 0, and is started with request code 55, which
     * onActivityResult checks.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tool_bar_img) {
            Intent intent = new Intent(this, ShareMeasureDetailScreenShotActivity.class);
            intent.putExtra("value", weightInfo);
            intent.putExtra("value2", mUser);
            int model = hasAdc ? 2 : 0;
            intent.putExtra("model", model);
            startActivityForResult(intent, 55);
        }
    }

    /**
     * Only a RESULT_OK for request 55 is acted on: the image Uri returned under "value" is sent as
     * a JPEG through the system share chooser with a translated title; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 55:
                    Uri uri = data.getParcelableExtra("value");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, ViewUtil.getTransText("share", this, R.string.share)));

                    break;
            }
        }
    }

}
