/*
 * Shows one body-measurement metric, chosen by the ChartInfo passed in the intent, as a landscape
 * line chart with four tabs: the raw recent records, or per-group averages by week, month or year.
 * initData loads the account, the intent extras and the latest scale record, configures the chart
 * once and then calls switchTab for the saved tab. switchTab rebuilds mData; for the average tabs,
 * refreshAvgData passes grouped records from WLDeviceMgr to buildData, which writes one averaged
 * WeightInfo per group into avgList. fillData then turns mData into chart entries and sets the Y
 * range through setRange. mData and mCharInfo's time pick type are shared with the axis
 * formatters, which read them whenever the chart draws.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.common.WLLocale;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.widget.MyMarkerView;

import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 横屏展示历史页面
 */
public class HistoryHorizontalActivity extends SuperActivity<UserPresenter> implements UserContract.View, CustomAdapt {
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.item_name)
    AppCompatTextView itemName;
    @BindView(R.id.scroll_tips)
    AppCompatTextView scroll_tips;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.line)
    View line;
    /**
     * Intent payload. Its type picks the plotted metric (4 weight, 5 BMI, 6 bfr and so on,
     * matching the cases in buildData and fillData). switchTab writes the selected tab back into
     * its timePickType, so the X axis formatter follows the current tab.
     */
    private ChartInfo mCharInfo;
    /**
     * Points in plot order: entry index i becomes x value i, and the X axis formatter reads
     * mData.get(i) to build that label. switchTab clears and refills the same list on every tab
     * change.
     */
    private List<WeightInfo> mData;
    /**
     * One averaged record per group key, filled by buildData and cleared at the start of each
     * refreshAvgData call before being copied into mData.
     */
    private List<WeightInfo> avgList;

    /**
     * Chart entries rebuilt by each fillData call. Their count drives the empty-chart branch and
     * the final scroll position.
     */
    private ArrayList<Entry> pointValues;
    @BindView(R.id.teb)
    TabLayout teb;
    /**
     * Theme color from SpHelper, used for the tab indicator, the line, the point circles and the
     * gradient fill.
     */
    private int color;
    private AccountInfo account;
    /**
     * Latest stored weight record of the active sub-user, or null. It supplies the scale divisions
     * used for the weight marker's decimals and copied into averaged weight records in addAvgList.
     */
    private WeightInfo wlWeightInfo;
    /**
     * Saved language code. Exactly "ar" resets the default Locale, and any value containing "ko"
     * changes how rosm is computed and limits which metrics buildData sums.
     */
    private String language;
    private User mUser;
    /**
     * Decimal places for the weight marker, derived from the scale division for the account's
     * unit. It stays 0 when there is no latest record.
     */
    private int point;

    /**
     * Builds the Dagger user component with a UserModule bound to this view and injects the
     * presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder().appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Turns on the AutoSize adaptation (width-based, 640 dp, per isBaseOnWidth and getSizeInDp)
     * and returns the landscape history layout.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        setAutoSizeConfig(true);
        return R.layout.act_history_horizontail;
    }

    /**
     * With no stored account, only the status bar is set and event 63 is posted. Otherwise extras
     * and preferences are loaded, the chart is configured before any data is filled, the four tabs
     * are added and switchTab draws the saved tab.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        color = SpHelper.getThemeColor();
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        account = AccountHelper.loadAccount();
        if (account == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
        } else {
            language = SPUtils.getInstance().getString("language");
            // Runs before any label text is built, so later code that formats with the default
            // Locale sees the Arabic one.
            resetLanguageAR();
            // Both extras are read without null checks. mCharInfo is used right below, and mUser
            // is used by buildData and getKoRosm.
            mCharInfo = getIntent().getParcelableExtra("value");
            mUser = getIntent().getParcelableExtra("USER");
            wlWeightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(account.getUid(), account.getActive_suid());
            if (wlWeightInfo != null) {
                // Weight unit 0 uses the kilogram scale division. Every other unit uses the pound
                // division.
                if (account.getWeight_unit() == 0)
                    point = WeightFormatUtil.getPointByScale(wlWeightInfo.getKg_scale_division());
                else point = WeightFormatUtil.getPointByScale(wlWeightInfo.getLb_scale_division());
            }
            itemName.setText(mCharInfo.getName());
            scroll_tips.setText(ViewUtil.getTransText("tips_scroll_chart", this, R.string.tips_scroll_chart));
            avgList = new ArrayList<>();
            initChart();
            teb.setSelectedTabIndicatorColor(color);
            // The second argument selects the tab whose position equals the saved time pick type.
            // Positions 0 to 3 match the switchTab cases.
            teb.addTab(teb.newTab().setText(ViewUtil.getTransText("recently", this, R.string.recently)), mCharInfo.getTimePickType() == 0);
            teb.addTab(teb.newTab().setText(ViewUtil.getTransText("week", this, R.string.week)), mCharInfo.getTimePickType() == 1);
            teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", this, R.string.month)), mCharInfo.getTimePickType() == 2);
            teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", this, R.string.year)), mCharInfo.getTimePickType() == 3);
            switchTab(mCharInfo.getTimePickType());
            // The listener is registered after the tabs are added, so the selections made by
            // addTab do not reach switchTab. The explicit switchTab call above draws the first
            // chart, and reselecting a tab redraws nothing.
            teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    switchTab(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * 阿拉伯语下重置默认Locale
     */
    private void resetLanguageAR() {
        // Only the exact code "ar" changes the default Locale. Every other language leaves it
        // untouched.
        if (!"ar".equals(language)) return;
        Locale.setDefault(WLLocale.getLocal("ar"));
    }

    /**
     * Resets mData, records the position as the time pick type and fills the chart. Position 0
     * plots a copy of ChartInfo's own list, and positions 1 to 3 plot group averages. Any other
     * position leaves mData empty and does not call fillData.
     */
    private void switchTab(int position) {
        if (mData != null && mData.size() > 0) mData.clear();
        if (mData == null) mData = new ArrayList<>();
        switch (position) {
            case 0:
                mCharInfo.setTimePickType(0);
                mData.addAll(mCharInfo.getList());
                sortListByKey(mData);
                fillData(0);
                break;
            case 1:
                mCharInfo.setTimePickType(1);
                refreshAvgData(1);
                break;
            case 2:
                mCharInfo.setTimePickType(2);
                refreshAvgData(2);
                break;
            case 3:
                mCharInfo.setTimePickType(3);
                refreshAvgData(3);
                break;
        }
    }

    /**
     * Chooses the week map for type 1, the month map for type 2 and the year map for any other
     * type. The sorted averages are appended to mData, which switchTab has already emptied, and
     * then drawn.
     */
    private void refreshAvgData(int type) {

        if (avgList != null && avgList.size() > 0) {
            avgList.clear();
        }
        if (type == 1) {
            buildData(WLDeviceMgr.shared().getWeekWeightListJson());
        } else if (type == 2) {
            buildData(WLDeviceMgr.shared().getMonthWeightListJson());
        } else {
            buildData(WLDeviceMgr.shared().getYearWeightListJson());
        }
        // HashMap iteration order is undefined, so the averages are sorted by their group
        // timestamp to plot left to right in time order.
        sortListByKey(avgList);
        mData.addAll(avgList);
        fillData(type);
    }


    /**
     * Sorts ascending by measured_time, in place. A null or empty list is left as is.
     */
    private void sortListByKey(List<WeightInfo> avgList) {
        if (avgList != null && avgList.size() > 0) {
            Collections.sort(avgList, (o1, o2) -> (int) (o1.getMeasured_time() - o2.getMeasured_time()));
        }
    }

    /**
     * For each group key, sums every metric over the group's records and counts the records with a
     * positive value. It then passes only the pair for mCharInfo's type to addAvgList. For
     * example, bfr readings 20, 0 and 22 give bfrSum 42 and bfrCount 3 - 1 = 2, so the average is
     * 21.
     */
    private void buildData(HashMap<String, List<WeightInfo>> map) {

        Iterator<Map.Entry<String, List<WeightInfo>>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, List<WeightInfo>> entry = entries.next();
            String key = entry.getKey();
            List<WeightInfo> list = entry.getValue();
            double kgSum = 0;
            double bmiSum = 0;
            double bfrSum = 0;
            double vwcSum = 0;
            double rosmSum = 0;
            double bmrSum = 0;
            double ppSum = 0;
            double fatWeightSum = 0;
            double sfrSum = 0;
            double bodyageSum = 0;
            double romkgSum = 0;
            double bmSum = 0;
            double hrSum = 0;
            double heartHealthSum = 0;
            double uviSum = 0;

            // Each count starts at the group size, and sumCount subtracts one for every record
            // whose value is not positive, so zero readings do not pull the average down.
            int kgCount = list.size();
            int bmiCount = list.size();
            int bfrCount = list.size();
            int vwcCount = list.size();
            int rosmCount = list.size();
            int bmrCount = list.size();
            int ppCount = list.size();
            int fatWeightCount = list.size();
            int sfrCount = list.size();
            int bodyageCount = list.size();
            int romkgCount = list.size();
            int bmCount = list.size();
            int hrCount = list.size();
            int heartHealthCount = list.size();
            int uviCount = list.size();

            for (WeightInfo w : list) {
                kgSum += w.getWeight_kg();
                bmiSum += w.getBmi();
                bfrSum += w.getBfr();
                vwcSum += w.getVwc();
                // Under "ko", rosm is taken from getKoRosm, and rosmCount below checks the same
                // value.
                double rosm = language.contains("ko") ? getKoRosm(w) : w.getRosm();
                rosmSum += rosm;
                bmrSum += w.getBmr();

                bmiCount = sumCount(bmiSum, w.getBmi(), bmiCount);
                bfrCount = sumCount(bfrSum, w.getBfr(), bfrCount);
                vwcCount = sumCount(vwcSum, w.getVwc(), vwcCount);
                rosmCount = sumCount(rosmSum, rosm, rosmCount);
                bmrCount = sumCount(bmrSum, w.getBmr(), bmrCount);

                // Under a "ko" language, only weight, BMI, bfr, vwc, rosm and BMR are summed. The
                // other sums stay 0, so addAvgList, which needs sum > 0, adds nothing for those
                // metrics.
                if (!language.contains("ko")) {
                    // Weight minus its fat share. For example, 70 kg at bfr 20 gives 70 - 14 = 56.
                    // Records without bfr give 0 and are left out of the count.
                    double fatWeight = w.getBfr() > 0 ? (w.getWeight_kg() - (w.getWeight_kg() * w.getBfr()) / 100) : 0;
                    fatWeightSum += fatWeight;
                    bodyageSum += w.getBodyage();
                    bmSum += w.getBm();
                    hrSum += w.getHr();
                    // Computed only for a positive heart rate, from that rate, the user's height
                    // and the record's weight. This requires mUser to be present.
                    double heartHealthValue = w.getHr() > 0 ? NewHealthRange.getHeartHealthValue(w.getHr(), mUser.getHeight(), w.getWeight_kg()) : 0;//心血管健康值
                    heartHealthSum += heartHealthValue;
                    ppSum += w.getPp();
                    sfrSum += w.getSfr();
                    uviSum += w.getUvi();
                    // Weight times rom percent. For example, 70 kg at rom 40 gives 28.
                    double romKg = w.getWeight_kg() * w.getRom() / 100;
                    romkgSum += romKg;
                    ppCount = sumCount(ppSum, w.getPp(), ppCount);
                    bmCount = sumCount(bmSum, w.getBm(), bmCount);
                    hrCount = sumCount(hrSum, w.getHr(), hrCount);
                    heartHealthCount = sumCount(heartHealthSum, heartHealthValue, heartHealthCount);
                    sfrCount = sumCount(sfrSum, w.getSfr(), sfrCount);
                    uviCount = sumCount(uviSum, w.getUvi(), uviCount);
                    romkgCount = sumCount(romkgSum, romKg, romkgCount);
                    fatWeightCount = sumCount(fatWeightSum, fatWeight, fatWeightCount);
                    bodyageCount = sumCount(bodyageSum, w.getBodyage(), bodyageCount);
                }
            }
            // The group takes the first record's time. That time orders the averages and feeds the
            // week label, and it requires a non-empty group list.
            long measured_time = list.get(0).getMeasured_time();
            // Maps the chart type to addAvgList's field code. A chart type that is not listed adds
            // nothing for the group.
            switch (mCharInfo.getType()) {
                case 4:
                    addAvgList(kgCount, kgSum, avgList, key, measured_time, 1);
                    break;
                case 5:
                    addAvgList(bmiCount, bmiSum, avgList, key, measured_time, 2);
                    break;
                case 6:
                    addAvgList(bfrCount, bfrSum, avgList, key, measured_time, 3);
                    break;
                case 7:
                    addAvgList(vwcCount, vwcSum, avgList, key, measured_time, 6);
                    break;
                case 8:
                    addAvgList(rosmCount, rosmSum, avgList, key, measured_time, 7);
                    break;
                case 9:
                    addAvgList(bmrCount, bmrSum, avgList, key, measured_time, 11);
                    break;
                case 80:
                    addAvgList(bmCount, bmSum, avgList, key, measured_time, 9);
                    break;
                case 81:
                    addAvgList(bodyageCount, bodyageSum, avgList, key, measured_time, 12);
                    break;
                case 86:
                    addAvgList(hrCount, hrSum, avgList, key, measured_time, 4);
                    break;
                case 87:
                    addAvgList(heartHealthCount, heartHealthSum, avgList, key, measured_time, 21);
                    break;
                case 88:
                    addAvgList(ppCount, ppSum, avgList, key, measured_time, 10);
                    break;
                case 89:
                    addAvgList(fatWeightCount, fatWeightSum, avgList, key, measured_time, 20);
                    break;
                case 85:
                    addAvgList(sfrCount, sfrSum, avgList, key, measured_time, 15);
                    break;
                case 84:
                    addAvgList(uviCount, uviSum, avgList, key, measured_time, 5);
                    break;
                case 83:
                    addAvgList(romkgCount, romkgSum, avgList, key, measured_time, 8);
                    break;
            }
        }
    }

    /**
     * @param type          1 weight, 2 bmi, 6 vwc, 11 bmr,3 bfr,7 rosm ,12,9,4,5
     */
    public void addAvgList(int count, double sum, List<WeightInfo> avgList, String key, long measured_time, int type) {
        if (count > 0 && sum > 0) {
            WeightInfo w = new WeightInfo();
            w.setKey(key);
            w.setMeasured_time(measured_time);
            switch (type) {
                case 1:
                    // The pound value is derived with the factor 2.2046226, so 70 kg becomes about
                    // 154.32 lb. Scale divisions are copied from wlWeightInfo, which must be
                    // non-null for this case.
                    w.setWeight_kg(sum / count);
                    w.setWeight_lb(w.getWeight_kg() * 2.2046226);
                    w.setKg_scale_division(wlWeightInfo.getKg_scale_division());
                    w.setLb_scale_division(wlWeightInfo.getLb_scale_division());
                    break;
                case 2:
                    w.setBmi(sum / count);
                    break;
                case 3:
                    w.setBfr(sum / count);
                    break;
                case 4:
                    // The heart rate mean is truncated to int, so 71.6 becomes 71.
                    w.setHr((int) (sum / count));
                    break;
                case 5:
                    w.setUvi((float) (sum / count));
                    break;
                case 6:
                    w.setVwc(sum / count);
                    break;
                case 7:
                    w.setRosm(sum / count);
                    break;
                case 8:
                    w.setRomkg(sum / count);
                    break;
                case 9:
                    w.setBm((float) (sum / count));
                    break;
                case 10:
                    w.setPp((float) (sum / count));
                    break;
                case 11:
                    w.setBmr((float) (sum / count));
                    break;
                case 12:
                    w.setBodyage((float) (sum / count));
                    break;
                case 15:
                    w.setSfr((float) (sum / count));
                    break;
                case 20:
                    w.setNoBfr(sum / count);
                    break;
                case 21:
                    w.setHrIndex(sum / count);
                    break;

            }
            avgList.add(w);
        }
    }

    @Override
    protected void onResume() {
        // Forces landscape before super.onResume, and only when another orientation is requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        EventBus.getDefault().post(new MessageEvent(91, -1L));
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        EventBus.getDefault().post(new MessageEvent(91, -1L));
        super.onBackPressedSupport();
    }

    //init chart
    private void initChart() {
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));   // 没有数据时显示的文字
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);        // 表格的的背景颜色------网格
        mLineChart.setDrawBorders(false);               // 表格的边框

        mLineChart.setBorderWidth(1);

        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);                // 移动了启用/禁用
        mLineChart.setScaleX(1f);
        mLineChart.setScaleY(1f);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);                 // 若设置为true，则可以同时在X与Y轴缩放。否则X与Y轴自己独立缩放。默认值是false。
        // 设置显示动画
        mLineChart.animateXY(1000, 1000);
        // 取消X轴网格线
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextSize(11);
        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is the entry index, truncated and made positive. An index past the
                // end of mData gets an empty label.
                int index = Math.abs((int) value);
                if (mData != null && index < mData.size()) {
                    String showY = "";
                    // Tab 1 labels the week span around the measured time, tab 2 the month key,
                    // tab 3 the year key, and tab 0 the month and day of the measurement.
                    long timePickType = mCharInfo.getTimePickType();
                    WeightInfo w = mData.get(index);
                    if (timePickType == 1) {
                        showY = TimeFormatUtil.getStartWeekAndend(w.getMeasured_time(), language);
                    } else if (timePickType == 2) {
                        String key = w.getKey();
                        showY = TimeFormatUtil.displayMonthKeyByCountry(language, key);
                    } else if (timePickType == 3) {
                        showY = TimeFormatUtil.displayYearKeyByCountry(language, w.getKey());
                    } else {
                        showY = TimeFormatUtil.getTimeMonthDay(w.getMeasured_time());
                    }
                    return showY;
                }
                return "";
            }
        });

        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);

        // Horizontal scaling is off, so the user moves along X by dragging within the five-unit
        // window set in fillData.
        mLineChart.setScaleXEnabled(false);
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String showY;
                // A weight chart in unit 3 shows the axis value as stones:pounds, using CalcUtil's
                // conversions from the pound value. Every other chart truncates the value to an
                // integer.
                if (mCharInfo.getType() == 4 && account.getWeight_unit() == 3) {
                    int st1 = CalcUtil.lbToGetSt1(value);
                    int stlb = (int) CalcUtil.lbToGetStLb(value);
                    showY = String.valueOf(st1).concat(":").concat(String.valueOf(stlb));
                } else {
                    showY = String.valueOf((int) value);
                }
                return showY;
            }
        });

        mLineChart.getAxisLeft().setEnabled(true);

        mLineChart.setMaxVisibleValueCount(5);

        mLineChart.getXAxis().setLabelCount(5);

        // Forces three evenly spaced labels between the axis minimum and maximum set by setRange.
        mLineChart.getAxisLeft().setLabelCount(3, true);
        mLineChart.getAxisLeft().setTextSize(11);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Tapping a point pans the chart over 500 ms so that the point sits in the center.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(),
                        YAxis.AxisDependency.LEFT, 500L);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Resets zoom, sets the X padding for the current tab, builds one entry per mData record for
     * the metric of mCharInfo's type and sets the Y range. The entries are then wrapped in a
     * single styled data set, and the view is scrolled to the newest point.
     */
    private void fillData(int type) {

        mLineChart.fitScreen();
        // The week tab gets 0.1 x units of padding on each side. Other tabs plot edge to edge.
        if (mCharInfo.getTimePickType() == 1) {
            mLineChart.getXAxis().setSpaceMax(0.1f);
            mLineChart.getXAxis().setSpaceMin(0.1f);
        } else {
            mLineChart.getXAxis().setSpaceMax(0f);
            mLineChart.getXAxis().setSpaceMin(0f);
        }
        pointValues = new ArrayList<>();
        switch (mCharInfo.getType()) {
            case 4:
                // The weight marker uses the account's unit and the decimal count from the scale
                // division.
                setMarkView(this, account.getWeight_unit(), account.getWeight_unit(), point);
                for (int i = 0; i < mData.size(); i++) {
                    if (account.getWeight_unit() == 0) {
                        pointValues.add(new Entry(i, (float) mData.get(i).getWeight_kg()));
                    } else {
                        pointValues.add(new Entry(i, (float) mData.get(i).getWeight_lb()));
                    }
                }
                // setRange takes the maximum first, so element 1 is passed as the maximum and
                // element 0 as the minimum.
                double[] doubles = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), account.getWeight_unit());
                setRange(doubles[1], doubles[0]);
                break;
            case 5:
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getBmi())));
                }
                double[] doubles1 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles1[1], doubles1[0]);
                break;
            case 6:
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getBfr())));
                }
                double[] doubles2 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles2[1], doubles2[0]);
                break;
            case 7:
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getVwc())));
                }
                double[] doubles3 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles3[1], doubles3[0]);
                break;
            case 8:
                // Under a "ko" language, the rosm marker is given weight unit 0 instead of -1.
                if (language.contains("ko")) {
                    setMarkView(this, 0, -1, 1);
                } else
                    setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) mData.get(i).getRosm()));
                }
                double[] doubles4 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles4[1], doubles4[0]);
                break;
            case 9:
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getBmr())));
                }
                double[] doubles5 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles5[1], doubles5[0]);
                break;
            case 80: //bm
                setMarkView(this, account.getWeight_unit(), -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    double bm = CalcUtil.formatDouble1(mData.get(i).getBm());
                    if (account.getWeight_unit() == 0) {
                        pointValues.add(new Entry(i, (float) bm));
                    } else {
                        // Non-kilogram units convert the rounded value with 2.2046226. For
                        // example, 3.0 becomes about 6.61.
                        pointValues.add(new Entry(i, (float) (bm * 2.2046226)));
                    }
                }
                double[] doubles6 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), account.getWeight_unit());
                setRange(doubles6[1], doubles6[0]);
                break;
            case 81: //bodyage
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    double bodyage = CalcUtil.formatDouble1(mData.get(i).getBodyage());
                    pointValues.add(new Entry(i, (float) bodyage));
                }
                double[] doubles7 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles7[1], doubles7[0]);
                break;
            case 83: //romkg
                setMarkView(this, account.getWeight_unit(), -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    double romkg = CalcUtil.formatDouble1(mData.get(i).getRomkg());
                    if (account.getWeight_unit() == 0) {
                        pointValues.add(new Entry(i, (float) romkg));
                    } else {
                        pointValues.add(new Entry(i, (float) (romkg * 2.2046226)));
                    }
                }
                double[] doubles8 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), account.getWeight_unit());
                setRange(doubles8[1], doubles8[0]);
                break;
            case 84: //uvi
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    double uvi = CalcUtil.formatDouble1(mData.get(i).getUvi());
                    pointValues.add(new Entry(i, (float) uvi));
                }
                double[] doubles9 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles9[1], doubles9[0]);
                break;
            case 85: //sfr
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    double sfr = CalcUtil.formatDouble1(mData.get(i).getSfr());
                    pointValues.add(new Entry(i, (float) sfr));
                }
                double[] doubles10 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles10[1], doubles10[0]);
                break;
            case 86: //hr
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    double hr = CalcUtil.formatDouble1(mData.get(i).getHr());
                    pointValues.add(new Entry(i, (float) hr));
                }
                double[] doubles11 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles11[1], doubles11[0]);
                break;
            case 87: //hrIndex
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    double hrIndex = CalcUtil.formatDouble1(mData.get(i).getHrIndex());
                    pointValues.add(new Entry(i, (float) hrIndex));
                }
                double[] doubles12 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles12[1], doubles12[0]);
                break;
            case 88: //pp
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    double pp = CalcUtil.formatDouble1(mData.get(i).getPp());
                    pointValues.add(new Entry(i, (float) pp));
                }
                double[] doubles13 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), -1);
                setRange(doubles13[1], doubles13[0]);
                break;
            case 89: //noBfr
                setMarkView(this, account.getWeight_unit(), -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    double noBfr = CalcUtil.formatDouble1(mData.get(i).getNoBfr());
                    if (account.getWeight_unit() == 0) {
                        pointValues.add(new Entry(i, (float) noBfr));
                    } else {
                        pointValues.add(new Entry(i, (float) (noBfr * 2.2046226)));
                    }
                }
                double[] doubles14 = CalcUtil.getMaxAndMinValue(mData, mCharInfo.getType(), account.getWeight_unit());
                setRange(doubles14[1], doubles14[0]);
                break;
        }
        // A single data set with no label. The legend form is set to NONE below.
        LineDataSet dataSet = new LineDataSet(pointValues, null);
        dataSet.setColor(color);

        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(2f);

        dataSet.setDrawCircles(true);
        dataSet.setDrawFilled(true);

        dataSet.setFillColor(Color.parseColor("#e5f3f2"));
        dataSet.setHighLightColor(Color.TRANSPARENT);
        //不画值
        dataSet.setDrawValues(false);
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(dataSet);

        LineData data = new LineData(sets);

        // Chart data is replaced when there is at least one point, and cleared otherwise.
        if (pointValues.size() > 0) mLineChart.setData(data);
        else {
            mLineChart.clear();
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
        }
        // The fill drawable is set on the data set after it has been handed to the chart, which
        // still holds the same object. Below API 18, the flat fill color is used.
        if (Utils.getSDKInt() >= 18) {
            // 填充背景只支持18以上
            Drawable drawable = ThemeHelper.getGradBg(color);
            dataSet.setFillDrawable(drawable);
        } else {
            dataSet.setFillColor(Color.parseColor("#e5f3f2"));
        }
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        // Both branches show at most five x units and scroll to the last index, so the newest
        // point is in view. With no points, the target index is -1.
        if (pointValues.size() < 5) {
            mLineChart.setVisibleXRangeMaximum(5);
            mLineChart.moveViewToX(pointValues.size() - 1);
        } else {
            mLineChart.setVisibleXRangeMaximum(5);
            mLineChart.moveViewToX(pointValues.size() - 1);
        }
    }

    /**
     * Creates a new MyMarkerView from the custom_marker_view layout with the given weight unit and
     * decimal format, binds it to the chart for bounds and installs it as the chart's marker.
     */
    private void setMarkView(Context context, int weightUnit, int unit, int format) {
        MyMarkerView markerView = new MyMarkerView(context, R.layout.custom_marker_view, weightUnit, -1, format);
        markerView.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(markerView); // Set the marker to the chart
    }

    /**
     * Uses reflection over the input method manager's declared fields and sets to null any field
     * that holds a View whose context is destContext. A failure on one field is printed and the
     * loop goes on to the next field.
     */
    public void fixInputMethod(Context destContext) {

        if (destContext == null) {
            return;
        }

        InputMethodManager inputMethodManager = null;

        try {
            // If the service lookup throws or yields null, the method ends without changing
            // anything.
            inputMethodManager = (InputMethodManager) destContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (inputMethodManager == null) {
            return;
        }

        // 清除输入法管理器中仍指向本页面的View引用
        for (Field field : inputMethodManager.getClass().getDeclaredFields()) {

            try {

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object fieldValue = field.get(inputMethodManager);

                if ((fieldValue == null)
                        || !(fieldValue instanceof View)) {
                    continue;
                }

                Context srcContext = ((View) fieldValue).getContext();

                if (srcContext == destContext) {
                    field.set(inputMethodManager, null);
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Calls MoveViewJob.getInstance with null chart and view arguments, so the pooled job it
        // hands out no longer refers to this chart.
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
    }

    @Override
    protected void onDestroy() {
        // Clears the pooled move job and drops the chart reference, then removes input method
        // references to this page before super.onDestroy.
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        mLineChart = null;
        fixInputMethod(this);
        super.onDestroy();
    }

    /**
     * Pads the Y axis by an amount picked from the spread max - min: up to 2 gives 2, up to 5
     * gives 4, up to 20 gives 10, up to 30 gives 20, up to 40 gives 50, up to 50 gives 80, and
     * more gives 100. The minimum never goes below 0. For example, max 72 and min 68 (spread 4)
     * give an axis from 64 to 76.
     */
    private void setRange(double max1, double min1) {
        float max = (float) max1;
        float min = (float) min1;
        float value = max - min;
        if (value <= 2) {
            if (min - 2 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 2);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 2);
        } else if (value <= 5) {
            if (min - 4 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 4);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 4);
        } else if (value <= 10) {
            if (min - 10 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 10);
        } else if (value <= 20) {
            if (min - 10 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 10);
        } else if (value <= 30) {
            if (min - 20 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 20);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 20);
        } else if (value <= 40) {
            if (min - 50 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 50);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 50);
        } else if (value <= 50) {
            if (min - 80 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 80);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 80);
        } else {
            if (min - 100 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(min - 100);
            }
            mLineChart.getAxisLeft().setAxisMaximum(max + 100);
        }
    }

    /**
     * The contract callbacks from here down have empty bodies on this page, which only reads
     * stored data.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int registerOrLogin) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp date) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int delete_weight) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int request_code) {

    }

    /**
     * KoreaUtil turns the record's app version into a flag. An 8-electrode record with that flag
     * and a stored ElectrodeInfo uses KoreaUtil's 8-electrode result. Every other record gives rom
     * * weight / 100 * 0.577, so rom 40 at 70 kg gives about 16.16.
     */
    private double getKoRosm(WeightInfo w) {
        boolean is302 = KoreaUtil.translateAppVer(w.getApp_ver());
        WeightInfo wl = DataUtil.cloneWt(w);
        if (wl.getElectrode() == 8 && is302) {
            ElectrodeInfo electrodeInfo = GreenDaoManager.loadElectrodeInfo(wl.getImp_data_id());
            if (electrodeInfo != null) {
                int[] ints = new int[2];
                return KoreaUtil.get8eleBsrContain(mUser, w, electrodeInfo, ints);
            }
        }
        return wl.getRom() * wl.getWeight_kg() / 100 * 0.577;
    }

    /**
     * Returns the count unchanged when the reading is positive, and one less for a zero or
     * negative reading.
     */
    private int sumCount(double sum, double measureData, int count) {
        if (measureData > 0) {
            return count;
        }
        return count - 1;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 640;
    }
}
