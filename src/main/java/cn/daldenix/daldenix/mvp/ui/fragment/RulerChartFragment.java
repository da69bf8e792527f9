/*
 * Shows a line chart of one body measurement over time, switching between recent records,
 * per-month averages and per-year averages by tab, and between body parts with a horizontal picker
 * list. gatherData loads the records and groups them by month and year key, gatherAvgData turns
 * each group into one averaged record, and sortListByKey orders the lists by measured time.
 * buildData turns the chosen part's values into chart entries in the shared pointValues list, and
 * fillChart then sets the left axis range and hands the entries to the chart. The state shared
 * across calls is curPart, tabPosition, the three chart lists and the marker. initData and
 * onSupportVisible both run the full load, average, sort, init and draw sequence in that order.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SurperFragment;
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
import cn.daldenix.daldenix.mvp.ui.activity.RulerHistoryActivity;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RulerChartFragment extends SurperFragment {
    @BindView(R.id.chart)
    LineChart mLineChart;
    @BindView(R.id.teb)
    TabLayout teb;
    @BindView(R.id.rcy_parts)
    RecyclerView rcyParts;
    /**
     * Tab index last reported by the tab listener (0 recent, 1 month, 2 year). The part click
     * handler reads it to pick which list to chart, while onSupportVisible reads the TabLayout
     * directly.
     */
    private int tabPosition = 0;
    private RulerPartAdapter rulerPartAdapter;

    private HashMap<String, List<BustInfo>> dayList;
    /**
     * Records grouped by each record's month and year strings. gatherData recreates these maps on
     * every call, so stale groups never survive a reload.
     */
    private HashMap<String, List<BustInfo>> monthList;
    private HashMap<String, List<BustInfo>> yearList;
    /**
     * Records for the recent tab, loaded with the extra argument 7 and sorted by measured time.
     */
    private List<BustInfo> dayData;
    /**
     * One averaged BustInfo per month or year group. gatherAvgData only appends to these lists, so
     * they must be recreated before each regather or the averages would repeat.
     */
    private List<BustInfo> monthAvgList;
    private List<BustInfo> yearAvgList;
    /**
     * Selected part code: 51 to 58 pick single measurements and 26 the waist-to-hip ratio. It
     * stays 0 until gatherData sets it to 51.
     */
    private int curPart;
    /**
     * Entries for the current chart, created on the first buildData call and cleared and refilled
     * on later ones. fillChart reads it.
     */
    private ArrayList<Entry> pointValues;
    private int themeColor;
    private AccountInfo ac;
    /**
     * All records loaded for the account's uid and active suid. They are grouped into the month
     * and year maps and are passed to the marker when it is built.
     */
    private List<BustInfo> busts;
    @BindView(R.id.chart_date)
    AppCompatTextView chartDate;
    @BindView(R.id.ruler_history)
    AppCompatButton history;
    /**
     * Chart marker, rebuilt by every initChart call. The tab handler tells it which list and type
     * are showing, and the part click handler tells it which part.
     */
    private RulerNewMarker mv;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ruler_chart, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(getActivity(), Color.WHITE);
        themeColor = SpHelper.getThemeColor();
        ac = AccountHelper.loadAccount();
        history.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        history.setText(ViewUtil.getTransText("history_record", getActivity(), R.string.history_record));
        teb.setSelectedTabIndicatorColor(themeColor);
        // Tab 0 is added as selected before the listener below is attached, so no onTabSelected
        // call fires for it. The first chart is drawn explicitly at the end of initData.
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("recently", getActivity(), R.string.recently)), true);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", getActivity(), R.string.month)));
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", getActivity(), R.string.year)));
        // These lists must exist before gatherAvgData runs, because it appends to them.
        monthAvgList = new ArrayList<>();
        yearAvgList = new ArrayList<>();
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored so the part click handler, which has no tab argument, charts the same
                // list.
                tabPosition = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0:
                        // Each case charts one list and hands the marker that same list, whose
                        // indexes became the entry x values in buildData.
                        buildData(curPart, dayData);
                        mv.setRulerData(dayData);
                        mv.setType(0);
                        break;
                    case 1:
                        buildData(curPart, monthAvgList);
                        mv.setRulerData(monthAvgList);
                        mv.setType(1);
                        break;
                    case 2:
                        buildData(curPart, yearAvgList);
                        mv.setRulerData(yearAvgList);
                        mv.setType(2);
                        break;
                }
                // Runs after buildData, since fillChart reads the pointValues it just refilled.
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
        ArrayList<ImagePickInfo> mList = DataUtil.buildRulerPart(getActivity());
        rulerPartAdapter = new RulerPartAdapter(mList, themeColor);
        RcyLine mDivider = new RcyLine(getActivity(), 1,
                SizeUtils.dp2px(10), 1);
        rcyParts.addItemDecoration(mDivider);
        rcyParts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcyParts.setAdapter(rulerPartAdapter);
        rulerPartAdapter.setOnItemClickListener((adapter, view, position) -> {
            int checkedPosition = rulerPartAdapter.getCheckedPosition();
            // Tapping the part that is already selected changes nothing, so the handler returns
            // before touching the highlight.
            if (checkedPosition == position) {
                return;
            }
            // Clears the highlight flag on the previously checked item and redraws only that row.
            ImagePickInfo item = rulerPartAdapter.getItem(checkedPosition);
            if (item != null) {
                item.setPlaceHoder(false);
                rulerPartAdapter.notifyItemChanged(checkedPosition);
            }
            ImagePickInfo item1 = rulerPartAdapter.getItem(position);
            if (item1 != null) {
                // curPart is updated before the rebuild because the value formatters read it when
                // the chart draws, for example to leave the ratio unconverted.
                curPart = item1.getPart();
                item1.setPlaceHoder(true);
                rulerPartAdapter.notifyItemChanged(position);
                // Picks the list that matches the tab last reported by the tab listener.
                if (tabPosition == 0) {
                    buildData(item1.getPart(), dayData);
                } else if (tabPosition == 1) {
                    buildData(item1.getPart(), monthAvgList);
                } else {
                    buildData(item1.getPart(), yearAvgList);
                }
                fillChart();
                // The tab handler never sets the body part because switching tabs leaves it
                // unchanged; only this handler and onSupportVisible do.
                mv.setBodyPart(curPart);
            }
        });
        // Order matters: gatherData creates the maps and loads busts, the averaging reads those
        // maps, and initChart passes busts and the account unit to the new marker.
        gatherData();
        gatherAvgData(monthList, 1);
        gatherAvgData(yearList, 2);
        // HashMap iteration order is unspecified, so the averaged lists are sorted by measured
        // time to run left to right in time.
        sortListByKey(monthAvgList);
        sortListByKey(yearAvgList);
        initChart();
        // buildData must come before fillChart, because pointValues is created lazily in buildData
        // and fillChart dereferences it.
        buildData(curPart, dayData);
        fillChart();
        if (busts.size() > 1) {
            TimeFormatUtil.getYearMonthDay(busts.get(0).getMeasured_time());
            TimeFormatUtil.getYearMonthDay(busts.get(busts.size() - 1).getMeasured_time());
        } else if (busts.size() <= 0) {
            chartDate.setText("");
        }
        chartDate.setText("");
    }

    private void gatherAvgData(HashMap<String, List<BustInfo>> mList, int type) {
        // Each map entry becomes one averaged record: each measurement is summed over the group
        // and divided by the count of its values above 10.
        Iterator<Map.Entry<String, List<BustInfo>>> ite = mList.entrySet().iterator();
        while (ite.hasNext()) {
            Map.Entry<String, List<BustInfo>> item = ite.next();
            String key = item.getKey();
            List<BustInfo> value = item.getValue();
            // Each counter starts at the group size and sumCount lowers it for every missing
            // value, so missing values are left out of the divisor.
            int neckgirthSize = value.size(), ShoudlerSize = value.size(), upperarmgirthSize = value.size()
                    , bustSize = value.size(), waistlineSize = value.size(), hiplineSize = value.size(),
                    thighgirthSize = value.size(), calfgirthSize = value.size();
            int neckgirthSum = 0, ShoudlerSum = 0, upperarmgirthSum = 0, bustSum = 0, waistlineSum = 0
                    , hiplineSum = 0, thighgirthSum = 0, calfgirthSum = 0;
            for (BustInfo info : value) {
                neckgirthSum += info.getNeckgirth();
                ShoudlerSum += info.getShoudler();
                upperarmgirthSum += info.getUpperarmgirth();
                bustSum += info.getBust();
                waistlineSum += info.getWaistline();
                hiplineSum += info.getHipline();
                thighgirthSum += info.getThighgirth();
                calfgirthSum += info.getCalfgirth();
                neckgirthSize = sumCount(info.getNeckgirth(), neckgirthSize);
                ShoudlerSize = sumCount(info.getShoudler(), ShoudlerSize);
                upperarmgirthSize = sumCount(info.getUpperarmgirth(), upperarmgirthSize);
                bustSize = sumCount(info.getBust(), bustSize);
                waistlineSize = sumCount(info.getWaistline(), waistlineSize);
                hiplineSize = sumCount(info.getHipline(), hiplineSize);
                thighgirthSize = sumCount(info.getThighgirth(), thighgirthSize);
                calfgirthSize = sumCount(info.getCalfgirth(), calfgirthSize);
            }
            // A group always holds at least one record, because it is created with its first item.
            // The time of that first record stands for the whole group when sorting.
            long mTime = value.get(0).getMeasured_time();
            BustInfo mComInfo = new BustInfo();
            mComInfo.setKey(key);
            mComInfo.setMeasured_time(mTime);
            // Integer division truncates. For example, bust values 8000, 8201 and 0 give a sum of
            // 16201 and a count of 2, so the average is 8100.
            mComInfo.setNeckgirth(neckgirthSum / neckgirthSize);
            mComInfo.setShoudler(ShoudlerSum / ShoudlerSize);
            mComInfo.setUpperarmgirth(upperarmgirthSum / upperarmgirthSize);
            mComInfo.setBust(bustSum / bustSize);
            mComInfo.setWaistline(waistlineSum / waistlineSize);
            mComInfo.setHipline(hiplineSum / hiplineSize);
            mComInfo.setThighgirth(thighgirthSum / thighgirthSize);
            mComInfo.setCalfgirth(calfgirthSum / calfgirthSize);
            // Type 1 appends to the month list, and any other value appends to the year list.
            if (type == 1) {
                monthAvgList.add(mComInfo);
            } else {
                yearAvgList.add(mComInfo);
            }
        }
    }

    private void gatherData() {
        dayList = new HashMap<>(16);
        monthList = new HashMap<>(16);
        yearList = new HashMap<>(16);
        // If busts is null, the grouping loop is skipped and both maps stay empty.
        busts = GreenDaoManager.loadBusts(ac.getUid(), ac.getActive_suid());
        dayData = GreenDaoManager.loadBusts(ac.getUid(), ac.getActive_suid(), 7);
        sortListByKey(dayData);
        if (busts != null) {
            for (BustInfo item : busts) {
                // Records with no year key get their month and year keys filled in by
                // addRulerAvgKey before they are used as map keys below.
                if (StringUtils.isEmpty(item.getYear())) {
                    TimeFormatUtil.addRulerAvgKey(item);
                }
                // Builds the groups: the first record with a key creates its list, and later
                // records with the same key are appended in load order.
                List<BustInfo> ruMonthList = monthList.get(item.getMonth());
                List<BustInfo> ruYearList = yearList.get(item.getYear());
                if (ruMonthList == null) {
                    ruMonthList = new ArrayList<>();
                    ruMonthList.add(item);
                    monthList.put(item.getMonth(), ruMonthList);
                } else {
                    ruMonthList.add(item);
                }
                if (ruYearList == null) {
                    ruYearList = new ArrayList<>();
                    ruYearList.add(item);
                    yearList.put(item.getYear(), ruYearList);
                } else {
                    ruYearList.add(item);
                }
            }
        }
        // The part is set to 51 only while none is chosen, which is the neck girth case in buildData.
        if (curPart == 0) {
            curPart = 51;
        }
    }

    /**
     * Sorts the list in place by measured time, oldest first, not by the key field. Null or empty
     * lists are left alone.
     */
    private void sortListByKey(List<BustInfo> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        Collections.sort(list, new Comparator<BustInfo>() {
                    @Override
                    public int compare(BustInfo o1, BustInfo o2) {
                        return Long.compare(o1.getMeasured_time(), o2.getMeasured_time());
                    }
                }
        );
    }

    /**
     * Rebuilds pointValues from one measurement of each record. Part codes with no case produce no
     * points.
     */
    private void buildData(int part, List<BustInfo> rulers) {
        if (pointValues == null) {
            pointValues = new ArrayList<>();
        } else {
            pointValues.clear();
        }
        if (rulers != null && rulers.size() > 0) {
            // The x value is the list index, not the time, so a skipped record leaves a gap in x,
            // and the marker looks records up by that index.
            for (int i = 0; i < rulers.size(); i++) {
                switch (part) {
                    case 51:
                        // Values below 10 count as missing. A stored 3650 becomes 36.5 before
                        // formatDouble1 is applied.
                        if (rulers.get(i).getNeckgirth() >= 10) {
                            pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(rulers.get(i).getNeckgirth() / 100d)));
                        }
                        break;
                    case 52:
                        if (rulers.get(i).getShoudler() >= 10) {
                            pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(rulers.get(i).getShoudler() / 100d)));
                        }
                        break;
                    case 53:
                        if (rulers.get(i).getUpperarmgirth() >= 10) {
                            pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(rulers.get(i).getUpperarmgirth() / 100d)));
                        }
                        break;
                    case 54:
                        if (rulers.get(i).getBust() >= 10) {
                            pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(rulers.get(i).getBust() / 100d)));
                        }
                        break;
                    case 55:
                        if (rulers.get(i).getWaistline() >= 10) {
                            pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(rulers.get(i).getWaistline() / 100d)));
                        }
                        break;
                    case 56:
                        if (rulers.get(i).getHipline() >= 10) {
                            pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(rulers.get(i).getHipline() / 100d)));
                        }
                        break;
                    case 57:
                        if (rulers.get(i).getThighgirth() >= 10) {
                            pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(rulers.get(i).getThighgirth() / 100d)));
                        }
                        break;
                    case 58:
                        if (rulers.get(i).getCalfgirth() >= 10) {
                            pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(rulers.get(i).getCalfgirth() / 100d)));
                        }
                        break;
                    case 26://腰围臀围比
                        // The ratio needs waist strictly above 10 and hip at least 10. For
                        // example, 7000 and 9500 give 70 / 95, about 0.737, before rounding.
                        if (rulers.get(i).getWaistline() > 10 && rulers.get(i).getHipline() >= 10) {
                            double whr = DecimalUtil.formatDouble1(rulers.get(i).getWaistline() / 100d / (rulers.get(i).getHipline() / 100d));
                            pointValues.add(new Entry(i, (float) whr));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Pads the left axis by an amount that grows with the spread of the values and clamps the
     * minimum at 0. Padding is 2, 4, 10, 10, 20, 50, 80 or 100 as the spread passes 2, 5, 10, 20,
     * 30, 40 and 50.
     */
    private void setRange(double max, double min) {
        float dis = (float) (max - min);
        // Example: min 60 and max 63 give a spread of 3, which takes the 4 branch, so the axis
        // runs from 56 to 67. A ratio between 0.7 and 0.8 gives 0 to 2.8.
        if (dis <= 2) {
            if (min - 2 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float) (min - 2));
            }
            mLineChart.getAxisLeft().setAxisMaximum((float) max + 2);

        } else if (dis <= 5) {
            if (min - 4 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float) (min - 4));
            }
            mLineChart.getAxisLeft().setAxisMaximum((float) max + 4);
        } else if (dis <= 10) {
            if (min - 10 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float) (min - 10));
            }
            mLineChart.getAxisLeft().setAxisMaximum((float) max + 10);
        } else if (dis <= 20) {
            if (min - 10 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float) (min - 10));
            }
            mLineChart.getAxisLeft().setAxisMaximum((float) max + 10);
        } else if (dis <= 30) {
            if (min - 20 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float) (min - 20));
            }
            mLineChart.getAxisLeft().setAxisMaximum((float) max + 20);
        } else if (dis <= 40) {
            if (min - 50 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float) (min - 50));
            }
            mLineChart.getAxisLeft().setAxisMaximum((float) max + 50);
        } else if (dis <= 50) {
            if (min - 80 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float) (min - 80));
            }
            mLineChart.getAxisLeft().setAxisMaximum((float) max + 80);
        } else {
            if (min - 100 <= 0) {
                mLineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum((float) (min - 100));
            }
            mLineChart.getAxisLeft().setAxisMaximum((float) max + 100);
        }


    }

    private void fillChart() {
        mLineChart.zoomToCenter(0f, 0f);
        double[] maxAndMinValue = null;
        // A single point has no spread, so the range is forced to 5 below and 5 above it, stored
        // as min at index 0 and max at index 1.
        if (pointValues.size() == 1) {
            maxAndMinValue = new double[]{pointValues.get(0).getY() - 5, pointValues.get(0).getY() + 5};
        } else {
            maxAndMinValue = CalcUtil.getRulerMaxAndMinValue(pointValues);
        }
        // Both the single-point array and the helper result are read as index 1 for max and index
        // 0 for min.
        setRange(maxAndMinValue[1], maxAndMinValue[0]);

        LineDataSet lineDataSet = new LineDataSet(pointValues, "");
        lineDataSet.setColor(themeColor);
        lineDataSet.setCircleColor(themeColor);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setHighLightColor(0x0);
        lineDataSet.setFillDrawable(ThemeHelper.getGradBg(themeColor));
        lineDataSet.setFillColor(themeColor);
        lineDataSet.setDrawValues(true);
        lineDataSet.setValueTextSize(SizeUtils.dp2px(3));
        List<ILineDataSet> dataSets = new ArrayList<>();
        // An empty entry list adds no data set, and the chart is cleared so that its no-data text
        // shows instead.
        if (pointValues.size() > 0) {
            dataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(dataSets);
        mLineChart.resetViewPortOffsets();
        if (pointValues.size() > 0) {
            mLineChart.setData(lineData);
            mLineChart.invalidate();
        } else {
            mLineChart.clear();
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", getActivity(), R.string.no_data));
        }
        // The formatter is set on the same data set object already handed to the chart, so it
        // applies when the chart next draws. With ruler unit 0 or the unitless waist-to-hip ratio
        // the value shows as is, otherwise it is converted to inches.
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // ac is read each time a value is drawn, so it reflects the account most recently
                // loaded by initData or onSupportVisible.
                if (ac.getRuler_unit() == 0 || curPart == 26) {
                    return String.valueOf(value);
                } else {
                    return String.valueOf(CalcUtil.rulerCmToInch(value));
                }

            }
        });
    }

    /**
     * Sets up the chart style, the axis formatters and a new marker. It is called again from
     * onSupportVisible so the marker gets the reloaded records and the current ruler unit.
     */
    private void initChart() {
        mLineChart.setNoDataTextColor(themeColor);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(2f);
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
        mLineChart.getXAxis().setGridColor(0xFFCCCCCC);
        mLineChart.getXAxis().enableGridDashedLine(20f, 20f, 0f);


        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // X axis labels are always blank, so only dashed grid lines mark each record position.
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Math.abs((int) value);
                return "";
            }
        });

        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.getAxisLeft().setAxisLineColor(0xFF000000);
        mLineChart.getAxisRight().setEnabled(false);

        // A granularity of 1 keeps one grid step per list index, and horizontal scaling is turned
        // off.
        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.setScaleXEnabled(false);
        // In unit 0 and for the waist-to-hip ratio the axis labels are truncated to whole numbers,
        // while the point labels keep their decimals.
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // In inch mode, axis values go through rulerCmToInch without truncation.
                if (ac.getRuler_unit() == 0 || curPart == 26) {
                    return String.valueOf((int) value);
                } else {
                    return String.valueOf(CalcUtil.rulerCmToInch(value));
                }

            }
        });
        // The marker starts with the full record list and type 0. The tab handler and
        // onSupportVisible later switch it to the charted list.
        mv = new RulerNewMarker(getActivity(), busts, themeColor, ac.getRuler_unit(), 0);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @OnClick({2131297027, 2131297828})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ruler_history:
                // The history screen opens only when isFastDoubleClick returns true.
                if (ViewUtil.isFastDoubleClick()) {
                    ActivityUtils.startActivity(RulerHistoryActivity.class);
                }
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplies the current theme color to the button, the tab indicator, the list shadow and
        // the adapter rows, then reloads the account and all records.
        themeColor = SpHelper.getThemeColor();
        history.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        teb.setSelectedTabIndicatorColor(themeColor);
        ThemeHelper.setRcyShadowColor(rcyParts, themeColor);
        rulerPartAdapter.themeColor = themeColor;
        rulerPartAdapter.notifyDataSetChanged();
        ac = AccountHelper.loadAccount();
        // Recreated because gatherAvgData appends, and reusing the old lists would duplicate every
        // average.
        monthAvgList = new ArrayList<>();
        yearAvgList = new ArrayList<>();
        gatherData();
        gatherAvgData(monthList, 1);
        gatherAvgData(yearList, 2);
        sortListByKey(monthAvgList);
        sortListByKey(yearAvgList);
        // This builds a new marker, so the body part and the list must be set on it again below.
        initChart();
        // curPart keeps the user's choice, because gatherData only resets it while it is 0.
        mv.setBodyPart(curPart);
        // Uses the TabLayout's own selection rather than tabPosition to pick the list, repeating
        // the tab handler's cases.
        switch (teb.getSelectedTabPosition()) {
            case 0:
                buildData(curPart, dayData);
                mv.setRulerData(dayData);
                mv.setType(0);
                break;
            case 1:
                buildData(curPart, monthAvgList);
                mv.setRulerData(monthAvgList);
                mv.setType(1);
                break;
            case 2:
                buildData(curPart, yearAvgList);
                mv.setRulerData(yearAvgList);
                mv.setType(2);
                break;
        }
        fillChart();
    }

    // Values at or below 10 are treated as missing and are not counted in the average
    private int sumCount(double info, int size) {
        // Example: a group of 3 with one value of 0 gives 2. The floor of 1 keeps the later
        // division from dividing by zero even when every value is missing.
        if (info <= 10) {
            size--;
            if (size <= 0) {
                size = 1;
            }
        }
        return size;
    }
}
