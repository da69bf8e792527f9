/*
 * Loads the active account's measurement records from the database, groups them under month and
 * year keys, and averages each group per body part. It plots one body part at a time on an
 * MPAndroidChart line chart. A tab bar chooses recent records, monthly averages or yearly
 * averages, and a horizontal part list chooses which girth, or the waist-to-hip ratio, is drawn.
 * Both listeners fill the shared pointValues list through buildData, then call fillChart to size
 * the y-axis and redraw. The marker is kept on the same list, tab type and body part. gatherData
 * must run before the averaging, sorting and chart steps, and onRestart repeats that whole
 * sequence to reload the records when the screen returns.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.ImagePickInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.provider.RulerPartAdapter;
import cn.daldenix.daldenix.widget.RcyLine;
import cn.daldenix.daldenix.widget.RulerNewMarker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every redraw reads curPart and the list that matches tabPosition, so both fields must be set
 * before buildData is called.
 */
public class RulerChartActivity extends SuperActivity {

    // body part ids
    private static final int WAIST_HIP = 26;
    /**
     * NECK is the part that gatherData restores on each load.
     */
    private static final int NECK = 51;
    private static final int SHOULDER = 52;
    private static final int UPPERARM = 53;
    private static final int BUST = 54;
    private static final int WAIST = 55;
    private static final int HIP = 56;
    private static final int THIGH = 57;
    private static final int CALF = 58;

    @BindView(R.id.rcy_parts)
    RecyclerView rcyParts;
    @BindView(R.id.chart)
    LineChart mLineChart;
    @BindView(R.id.chart_date)
    AppCompatTextView chartDate;
    @BindView(R.id.teb)
    TabLayout teb;
    @BindView(R.id.ruler_history)
    AppCompatButton history;
    private AccountInfo ac;
    /**
     * Holds the entries for the part being drawn, with x as the record's index in its source list.
     * buildData clears and refills this one instance, and fillChart wraps it in a new data set.
     */
    private ArrayList<Entry> pointValues;
    /**
     * Holds every record of the account's active sub-user, and is used only to build monthList and
     * yearList.
     */
    private List<BustInfo> busts;
    private RulerPartAdapter rulerPartAdapter;
    /**
     * 0 day
     * 1 month
     * 2 year
     */
    private int tabPosition;
    /**
     * Groups records by BustInfo.getMonth(). gatherData replaces this map on each call.
     */
    private HashMap<String, List<BustInfo>> monthList;
    /**
     * Groups records by BustInfo.getYear(). gatherData replaces this map on each call.
     */
    private HashMap<String, List<BustInfo>> yearList;
    private int themeColor;
    private RulerNewMarker mv;
    /**
     * Holds the records plotted on tab 0, sorted oldest first.
     */
    private List<BustInfo> dayData;
    /**
     * Holds one averaged record per month key, sorted by time. It must be cleared before
     * gatherAvgData refills it, or the averages pile up.
     */
    private List<BustInfo> monthAvgList;
    private List<BustInfo> yearAvgList;
    private HashMap<String, List<BustInfo>> dayList;
    /**
     * Holds the body part id being plotted, matched against the constants above.
     */
    private int curPart;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_ruler_chart;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        themeColor = SpHelper.getThemeColor();
        ac = AccountHelper.loadAccount();
        history.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        history.setText(ViewUtil.getTransText("history_record", this, R.string.history_record));
        teb.setSelectedTabIndicatorColor(themeColor);
        // The first tab is added already selected before the listener exists, so no callback fires
        // then; initData draws the first chart itself.
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("recently", this, R.string.recently)), true);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", this, R.string.month)));
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", this, R.string.year)));
        monthAvgList = new ArrayList<>();
        yearAvgList = new ArrayList<>();
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is stored first, so that a later part click rebuilds from the same list.
                tabPosition = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0:
                        // day,no average data
                        buildData(curPart, dayData);
                        // The marker gets the same list the points were built from, plus the tab
                        // type, so its popup lines up with the plotted indices.
                        mv.setRulerData(dayData);
                        mv.setType(0);
                        break;
                    case 1:
                        // build month data
                        buildData(curPart, monthAvgList);
                        mv.setRulerData(monthAvgList);
                        mv.setType(1);
                        break;
                    case 2:
                        // build year data
                        buildData(curPart, yearAvgList);
                        mv.setRulerData(yearAvgList);
                        mv.setType(2);
                        break;
                }
                fillChart();
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ThemeHelper.setRcyShadowColor(rcyParts, themeColor);
        ArrayList<ImagePickInfo> rulerParts = DataUtil.buildRulerPart(this);
        rulerPartAdapter = new RulerPartAdapter(rulerParts, themeColor);
        RcyLine line = new RcyLine(this, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(10), 1);
        rcyParts.addItemDecoration(line);
        rcyParts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcyParts.setAdapter(rulerPartAdapter);
        rulerPartAdapter.setOnItemClickListener((adapter, view, position) -> {
            int oldP = rulerPartAdapter.getCheckedPosition();
            // Clicking the part that is already checked does nothing.
            if (oldP == position) return;
            // Unchecks the old item before checking the new one, so at most one part shows as
            // checked.
            ImagePickInfo oldP_ = rulerPartAdapter.getItem(oldP);
            if (oldP_ != null) {
                oldP_.setPlaceHoder(false);
                rulerPartAdapter.notifyItemChanged(oldP);
            }
            ImagePickInfo info = rulerPartAdapter.getItem(position);
            if (info != null) {
                // curPart must change before the rebuild, because the value formatters read it
                // when they draw.
                curPart = info.getPart();
                info.setPlaceHoder(true);
                rulerPartAdapter.notifyItemChanged(position);
                // Rebuilds from the list of the current tab: 0 is recent, 1 is monthly, and
                // anything else is yearly.
                if (tabPosition == 0) {
                    buildData(info.getPart(), dayData);
                } else if (tabPosition == 1) {
                    buildData(info.getPart(), monthAvgList);
                } else {
                    buildData(info.getPart(), yearAvgList);
                }
                fillChart();
                mv.setBodyPart(curPart);


            }
        });
        // gatherData fills the month and year maps, which the two averaging calls read. Sorting
        // must follow averaging because HashMap iteration order is arbitrary.
        gatherData();
        gatherAvgData(monthList, 1);
        gatherAvgData(yearList, 2);
        sortListByKey(monthAvgList);
        sortListByKey(yearAvgList);
        // initChart creates the marker and needs dayData, so it runs after gatherData.
        initChart();
        buildData(curPart, dayData);
        fillChart();
        if (busts.size() > 1) {
            String e = TimeFormatUtil.getYearMonthDay(busts.get(0).getMeasured_time());
            String end = TimeFormatUtil.getYearMonthDay(busts.get(busts.size() - 1).getMeasured_time());
        } else if (busts.size() <= 0) {
            chartDate.setText("");
        }
        String chartDa = "";
        chartDate.setText(chartDa);

    }

    /**
     * Builds one average record per key and appends it to monthAvgList when type is 1, otherwise
     * to yearAvgList. For each part, the sum covers every record, but the divisor leaves out
     * records at or below 10. Example: neck values 3500, 0 and 3700 give a sum of 7200 over a
     * count of 2, so the average is 3600.
     */
    private void gatherAvgData(HashMap<String, List<BustInfo>> data, int type) {
        for (Map.Entry<String, List<BustInfo>> enty : data.entrySet()) {
            String key = enty.getKey();
            List<BustInfo> vals = enty.getValue();
            // Each count starts at the group size, and sumCount lowers it once for every low
            // value.
            int neckCount = vals.size();
            int shoulderCount = vals.size();
            int upperarmgirthCount = vals.size();
            int bustCount = vals.size();
            int waistlineCount = vals.size();
            int hiplineCount = vals.size();
            int thighgirthCount = vals.size();
            int calfgirthCount = vals.size();
            int _neck = 0, _shoulder = 0, _upper = 0, _bust = 0, _waist = 0, _hip = 0, _thigh = 0,
                    _calf = 0;


            for (BustInfo info : vals) {
                _neck += info.getNeckgirth();
                _shoulder += info.getShoudler();
                _upper += info.getUpperarmgirth();
                _bust += info.getBust();
                _waist += info.getWaistline();
                _hip += info.getHipline();
                _thigh += info.getThighgirth();
                _calf += info.getCalfgirth();

                neckCount = sumCount(info.getNeckgirth(), neckCount);
                shoulderCount = sumCount(info.getShoudler(), shoulderCount);
                upperarmgirthCount = sumCount(info.getUpperarmgirth(), upperarmgirthCount);
                bustCount = sumCount(info.getBust(), bustCount);
                waistlineCount = sumCount(info.getWaistline(), waistlineCount);
                hiplineCount = sumCount(info.getHipline(), hiplineCount);
                thighgirthCount = sumCount(info.getThighgirth(), thighgirthCount);
                calfgirthCount = sumCount(info.getCalfgirth(), calfgirthCount);

            }


            // The time comes from the group's first record, in the order that record had in busts.
            // It is what the lists are later sorted by.
            long time = vals.get(0).getMeasured_time();
            BustInfo avg = new BustInfo();
            avg.setKey(key);
            avg.setMeasured_time(time);
            // This is integer division, so any remainder is dropped; 7201 / 2 stores 3600.
            avg.setNeckgirth(_neck / neckCount);
            avg.setShoudler(_shoulder / shoulderCount);
            avg.setUpperarmgirth(_upper / upperarmgirthCount);
            avg.setBust(_bust / bustCount);
            avg.setWaistline(_waist / waistlineCount);
            avg.setHipline(_hip / hiplineCount);
            avg.setThighgirth(_thigh / thighgirthCount);
            avg.setCalfgirth(_calf / calfgirthCount);
            if (type == 1) {
                monthAvgList.add(avg);
            } else {
                yearAvgList.add(avg);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        gatherData();
        // If another tab was selected, this fires onTabSelected, which redraws with the fresh
        // dayData.
        teb.getTabAt(0).select();
        // The average lists are cleared so that the gatherAvgData calls below don't append a
        // second copy of each month and year.
        monthAvgList.clear();
        yearAvgList.clear();
        // Moves the highlight back to the first item, since gatherData has just reset curPart to
        // NECK.
        if (rulerPartAdapter.getCheckedPosition() != 0) {
            ImagePickInfo item = rulerPartAdapter.getItem(rulerPartAdapter.getCheckedPosition());
            if (item != null) {
                item.setPlaceHoder(false);
                rulerPartAdapter.notifyItemChanged(rulerPartAdapter.getCheckedPosition());
            }
            ImagePickInfo item2 = rulerPartAdapter.getItem(0);
            if (item2 != null) {
                item2.setPlaceHoder(true);
                rulerPartAdapter.notifyItemChanged(0);
            }

        }
        gatherAvgData(monthList, 1);
        gatherAvgData(yearList, 2);
        // A new marker is built on every restart, so it holds the freshly loaded dayData.
        initChart();
        sortListByKey(monthAvgList);
        sortListByKey(yearAvgList);
        buildData(curPart, dayData);
        fillChart();
        String chartDa = "";
        chartDate.setText(chartDa);

    }

    /**
     * Rebuilds every map and list from the database for the active sub-user, then resets the
     * plotted part.
     */
    private void gatherData() {
        dayList = new HashMap<>(16);
        monthList = new HashMap<>(16);
        yearList = new HashMap<>(16);
        busts = GreenDaoManager.loadBusts(ac.getUid(), ac.getActive_suid());
        // A second query, with 7 as its last argument, supplies the recent-tab records.
        dayData = GreenDaoManager.loadBusts(ac.getUid(), ac.getActive_suid(), 7);
        sortListByKey(dayData);
        if (busts != null) {
            for (BustInfo info : busts) {
                // Records with an empty year go through TimeFormatUtil.addRulerAvgKey before their
                // month and year keys are read for grouping.
                if (StringUtils.isEmpty(info.getYear())) {
                    TimeFormatUtil.addRulerAvgKey(info);
                }
                // Each record goes into exactly one month group and one year group; a missing key
                // starts a new single-item list.
                List<BustInfo> monthData = monthList.get(info.getMonth());
                List<BustInfo> yearData = yearList.get(info.getYear());
                if (monthData == null) {
                    List<BustInfo> data = new ArrayList<>();
                    data.add(info);
                    monthList.put(info.getMonth(), data);
                } else {
                    monthData.add(info);
                }

                if (yearData == null) {
                    List<BustInfo> data = new ArrayList<>();
                    data.add(info);
                    yearList.put(info.getYear(), data);
                } else {
                    yearData.add(info);
                }
            }
        }

        curPart = NECK;
    }


    /**
     * Sorts the list by measured time, oldest first.
     */
    private void sortListByKey(List<BustInfo> list) {
        // A null or empty list is left alone.
        if (list != null && list.size() > 0) {
            Collections.sort(list, (o1, o2) -> Long.compare(o1.getMeasured_time(), o2.getMeasured_time()));
        }

    }

    /**
     * Each stored value is divided by 100 and passed through CalcUtil.formatDouble1; for example,
     * a neckgirth of 3650 becomes 36.5 before formatting. Values below 10 are skipped, and since x
     * stays at the index j, a skipped record leaves a gap on the x-axis. An unknown part id yields
     * no points.
     */
    private void buildData(int part, List<BustInfo> values) {
        if (pointValues == null) {
            pointValues = new ArrayList<>();
        } else {
            pointValues.clear();
        }
        if (values != null && values.size() > 0) {
            for (int j = 0; j < values.size(); j++) {
                switch (part) {
                    case NECK:
                        if (values.get(j).getNeckgirth() >= 10) {
                            pointValues.add(new Entry(j, (float) CalcUtil.formatDouble1(values.get(j).getNeckgirth() / 100.0)));
                        }
                        break;
                    case SHOULDER:
                        if (values.get(j).getShoudler() >= 10) {
                            pointValues.add(new Entry(j, (float) CalcUtil.formatDouble1(values.get(j).getShoudler() / 100.0)));
                        }
                        break;

                    case UPPERARM:
                        if (values.get(j).getUpperarmgirth() >= 10) {
                            pointValues.add(new Entry(j, (float) CalcUtil.formatDouble1(values.get(j).getUpperarmgirth() / 100.0)));
                        }
                        break;
                    case BUST:
                        if (values.get(j).getBust() >= 10) {
                            pointValues.add(new Entry(j, (float) CalcUtil.formatDouble1(values.get(j).getBust() / 100.0)));
                        }
                        break;
                    case WAIST:
                        if (values.get(j).getWaistline() >= 10) {
                            pointValues.add(new Entry(j, (float) CalcUtil.formatDouble1(values.get(j).getWaistline() / 100.0)));
                        }
                        break;
                    case HIP:
                        if (values.get(j).getHipline() >= 10) {
                            pointValues.add(new Entry(j, (float) CalcUtil.formatDouble1(values.get(j).getHipline() / 100.0)));
                        }
                        break;
                    case THIGH:
                        if (values.get(j).getThighgirth() >= 10) {
                            pointValues.add(new Entry(j, (float) CalcUtil.formatDouble1(values.get(j).getThighgirth() / 100.0)));
                        }
                        break;
                    case CALF:
                        if (values.get(j).getCalfgirth() >= 10) {
                            pointValues.add(new Entry(j, (float) CalcUtil.formatDouble1(values.get(j).getCalfgirth() / 100.0)));
                        }
                        break;
                    // The ratio needs a waist strictly above 10 and a hip of at least 10. Waist
                    // 7000 and hip 9500 give 70.0 / 95.0, about 0.737, before
                    // DecimalUtil.formatDouble1.
                    case WAIST_HIP:
                        if (values.get(j).getWaistline() > 10 && values.get(j).getHipline() >= 10) {
                            double data = DecimalUtil.formatDouble1(values.get(j).getWaistline() / 100.0 / (values.get(j).getHipline() / 100.0));
                            pointValues.add(new Entry(j, (float) data));
                        }

                        break;
                }
            }

        }
    }

    /**
     * Sets the left axis range from y1 as the top value and y2 as the bottom value. Padding widens
     * with their gap: 2 up to a gap of 2, 4 up to 5, 10 up to 20, 20 up to 30, 50 up to 40, 80 up
     * to 50, and 100 beyond. Example: 80 and 77 have a gap of 3, which gives an axis of 73 to 84.
     */
    private void setRange(double y1, double y2) {
        float dy1 = (float) y1;
        float dy2 = (float) y2;
        float cha = dy1 - dy2;
        if (cha <= 2) {
            float y2_4 = dy2 - 2;
            // A padded minimum at or below zero is clamped to 0, so the axis never starts below
            // zero.
            if (y2_4 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(y2_4);
            }
            mLineChart.getAxisLeft().setAxisMaximum(dy1 + 2);
        } else if (cha <= 5) {
            float y2_4 = dy2 - 4;
            if (y2_4 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(y2_4);
            }
            mLineChart.getAxisLeft().setAxisMaximum(dy1 + 4);
        } else if (cha <= 10) {
            float y2_10 = dy2 - 10;
            if (y2_10 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(y2_10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(dy1 + 10);
        } else if (cha <= 20) {
            float y2_10 = dy2 - 10;
            if (y2_10 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(y2_10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(dy1 + 10);
        } else if (cha <= 30) {
            float y2_4 = dy2 - 20;
            if (y2_4 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(y2_4);
            }
            mLineChart.getAxisLeft().setAxisMaximum(dy1 + 20);
        } else if (cha <= 40) {
            float y2_10 = dy2 - 50;
            if (y2_10 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(y2_10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(dy1 + 50);
        } else if (cha <= 50) {
            float y2_10 = dy2 - 80;
            if (y2_10 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(y2_10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(dy1 + 80);
        } else {
            float y2_10 = dy2 - 100;
            if (y2_10 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(y2_10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(dy1 + 100);

        }
    }


    /**
     * Reads pointValues, which buildData must have filled just before. It sets the axis range,
     * then either shows the points as one themed, filled line or clears the chart to its no-data
     * text.
     */
    private void fillChart() {

        mLineChart.zoomToCenter(0f, 0f);
        double[] rulerMaxAndMinValue;
        if (pointValues.size() == 1) {
            // A single point has no spread, so it is given a band of ±5. For y = 36, that gives 31
            // and 41, a gap of 10, padding of 10, and an axis of 21 to 51.
            rulerMaxAndMinValue = new double[]{pointValues.get(0).getY() - 5, pointValues.get(0).getY() + 5};
        } else {
            rulerMaxAndMinValue = CalcUtil.getRulerMaxAndMinValue(pointValues);
        }
        // Index 1 is passed as the top and index 0 as the bottom, which matches the {low, high}
        // order built for a single point.
        setRange(rulerMaxAndMinValue[1], rulerMaxAndMinValue[0]);
        LineDataSet set1;
        // create a dataset and give it a type
        set1 = new LineDataSet(pointValues, "");
        set1.setColor(themeColor);
        set1.setCircleColor(themeColor);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircles(true);
        set1.setDrawFilled(true);
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setFillDrawable(ThemeHelper.getGradBg(themeColor));
        set1.setFillColor(themeColor);
        set1.setDrawValues(true);
        set1.setValueTextSize(SizeUtils.dp2px(3));
        List<ILineDataSet> dataSets = new ArrayList<>();
        // The data set is added only when it has points, so an empty list leaves no empty line in
        // the data.
        if (pointValues.size() > 0) {
            dataSets.add(set1);
        }
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        // set data
        mLineChart.resetViewPortOffsets();
        if (pointValues.size() > 0) {
            mLineChart.setData(data);
            mLineChart.invalidate();
        } else {
            mLineChart.clear();

            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", RulerChartActivity.this, R.string.no_data));
        }
        // The unit is read each time a value is formatted. Unit 0 and the unitless waist-to-hip
        // ratio show the plotted value as it is, and any other unit goes through rulerCmToInch.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (ac.getRuler_unit() == 0 || curPart == WAIST_HIP) return String.valueOf(value);
                return String.valueOf(CalcUtil.rulerCmToInch(value));
            }
        });

    }


    /**
     * Sets touch, zoom, axis and grid styling, and attaches a new marker. It must run after
     * gatherData, because the marker is given dayData and type 0 to match the recent tab.
     */
    private void initChart() {
        mLineChart.setNoDataTextColor(themeColor);
        mLineChart.getDescription().setEnabled(false);

        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(2);

        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleX(1f);
        mLineChart.setScaleY(1f);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.animateXY(1000, 1000);
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        mLineChart.getXAxis().setDrawGridLines(true);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.getXAxis().setGridColor(Color.LTGRAY);
        mLineChart.getXAxis().enableGridDashedLine(20, 20, 0);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int t = Math.abs((int) value);
                return "";
            }
        });
        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.getAxisLeft().setAxisLineColor(Color.BLACK);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getXAxis().setGranularity(1);
        // Horizontal scaling is turned off, while dragging and pinch zoom stay on.
        mLineChart.setScaleXEnabled(false);
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Unit 0 and the unitless waist-to-hip ratio cut axis labels down to whole numbers,
                // and any other unit goes through rulerCmToInch.
                if (ac.getRuler_unit() == 0 || curPart == WAIST_HIP) return String.valueOf((int) value);
                else {
                    return String.valueOf(CalcUtil.rulerCmToInch(value));
                }
            }
        });
        mv = new RulerNewMarker(this, dayData, themeColor, ac.getRuler_unit(), 0);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick({R.id.iv_back, R.id.ruler_history})
    public void onViewClicked(View view) {
        // The click is handled only when ViewUtil.isFastDoubleClick returns true.
        if (ViewUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

                case R.id.ruler_history:

                    ActivityUtils.startActivity(RulerHistoryActivity.class);
                    break;
            }
        }

    }


    /**
     * Returns the count less one when data is at or below 10. The result is clamped to at least 1,
     * so the averages never divide by zero. Example: a count of 1 with data 0 falls to 0 and is
     * returned as 1.
     */
    private int sumCount(double data, int count) {
        if (data <= 10) {
            count--;
        }
        return count <= 0 ? 1 : count;
    }
}
