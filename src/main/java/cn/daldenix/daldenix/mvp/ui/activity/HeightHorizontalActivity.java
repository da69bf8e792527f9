/*
 * Shows the active user's height history as a scrollable line chart, grouped per month or per year
 * by a two-tab bar. initData loads the account and user, writes the title, configures the chart
 * once through initChart, adds the tabs and does the first fill. Each tab change clears the chart
 * and calls fillData again, which reloads the records from GreenDaoManager, keeps one record per
 * month or year, converts heights to the account's unit, sets the y range, and rebuilds the line
 * and its HeightMarker. fillData, the x-axis formatter and the marker all read mData. Leaving
 * through the contraction button or back posts event 92 first.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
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
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.widget.HeightMarker;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public class HeightHorizontalActivity extends SuperActivity implements CustomAdapt {

    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.teb)
    TabLayout teb;
    @BindView(R.id.item_name)
    AppCompatTextView itemName;
    @BindView(R.id.scroll_tips)
    AppCompatTextView sCrollTips;

    /**
     * Chart points for the current fill. x is the position in mData rather than a time, so a
     * point's index links it back to its record.
     */
    private ArrayList<Entry> pointValues;
    /**
     * Records after grouping. The x-axis formatter looks up labels by index here, so this list
     * must stay aligned with pointValues.
     */
    private List<HeightInfo> mData;
    private AccountInfo accountInfo;
    private User mUser;
    private int themeColor;
    /**
     * 0 selects monthly grouping and any other value selects yearly, matching the order in which
     * the tabs are added.
     */
    private int tabPos;

    @Override
    public int initView(Bundle savedInstanceState) {
        setAutoSizeConfig(true);
        return R.layout.act_height_horizontail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        Log.i(TAG, "initData");
        accountInfo = AccountHelper.loadAccount();
        // If the account is missing, or below the user is missing, event 63 is posted and the
        // method returns before initChart. The formatters that read accountInfo and mUser are
        // therefore never installed.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());

        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        themeColor = SpHelper.getThemeColor();
        String unit;

        // Ruler unit 0 means centimetres; this class treats every other value as inches.
        unit = accountInfo.getRuler_unit() == 0 ? "(cm) " : "(inch) ";
        StringBuilder itemTitle = new StringBuilder();
        itemTitle.append(ViewUtil.getTransText("your_height",
                this, R.string.your_height)).append(unit).append(ViewUtil.getTransText("ageFormat_key",
                this, R.string.ageFormat_key));
        itemName.setText(itemTitle.toString());
        sCrollTips.setText(ViewUtil.getTransText("tips_scroll_chart",
                this, R.string.tips_scroll_chart));
        mData = new ArrayList<>();
        initChart();
        teb.setSelectedTabIndicatorColor(themeColor);
        // The month tab is added as selected before the listener is attached, so no callback fires
        // for it and fillData is called explicitly below.
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", this, R.string.month)), true);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", this, R.string.year)), false);
        tabPos = 0;
        fillData();
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing drops the old line, so a grouping with no records shows the no-data
                // text instead of the previous chart.
                mLineChart.clear();
                tabPos = tab.getPosition();
                fillData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public float getSizeInDp() {
        // AutoSize lays this screen out as if its width were 640 dp, because isBaseOnWidth returns
        // true.
        return 640;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @OnClick({R.id.contraction})
    public void onViewClicked(View view) {
        // Back press posts the same event, so a listener is told in both cases before the activity
        // finishes.
        EventBus.getDefault().post(new MessageEvent(92, -1L));
        finish();
    }


    @Override
    public void onBackPressedSupport() {
        EventBus.getDefault().post(new MessageEvent(92, -1L));
        super.onBackPressedSupport();
    }

    private void initChart() {

        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);

        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleX(1f);
        mLineChart.setScaleY(1f);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        // Plays a one-second reveal on both axes when the chart first draws.
        mLineChart.animateXY(1000, 1000);

        //x轴设置
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextSize(11f);
        mLineChart.getXAxis().setGranularity(1f);

        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Axis values are point indices. Truncating and taking the absolute value turns
                // 2.7 into index 2, and that record's measured time and the user's birthday give
                // an age label. An index past the end gives an empty label.
                int _pos = Math.abs((int) value);
                if (mData != null && _pos < mData.size()) {
                    return CalcAge.getYearByBirthday(HeightHorizontalActivity.this,
                            mUser.getBirthday(), mData.get(_pos).getMeasured_time());
                } else {
                    return "";
                }
            }
        });
        //y轴设置
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // fillData replaces this left-axis formatter on every fill, so this version
                // applies only before the first fill.
                if (accountInfo.getRuler_unit() == 0) {
                    return String.valueOf((int) value);

                }
                return String.valueOf((int) (DecimalUtil.formatDouble1(value)));
            }
        });
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);

        // Horizontal zoom is off and fillData shows at most four x units, so a longer history is
        // explored by dragging, which the scroll tip text invites.
        mLineChart.setScaleXEnabled(false);
        mLineChart.getAxisLeft().setEnabled(true);

        mLineChart.setMaxVisibleValueCount(5);
        mLineChart.getXAxis().setLabelCount(5);
        // With force set to true, exactly three labels are spread evenly between the minimum and
        // maximum that fillData sets.
        mLineChart.getAxisLeft().setLabelCount(3, true);
        mLineChart.getAxisLeft().setTextSize(11f);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Centres the chart on the tapped point over 500 ms using left-axis coordinates.
                // The highlight line is transparent, so the marker is the visible feedback.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(),
                        YAxis.AxisDependency.LEFT, 500);

            }

            @Override
            public void onNothingSelected() {

            }
        });
        //描述文字
        StringBuilder _sb = new StringBuilder();
        String unit;
        if (accountInfo.getRuler_unit() == 0) {
            unit = "cm";
            _sb.append("");
            _sb.append("(");
            _sb.append(unit);
            _sb.append(")");
            _sb.append(ViewUtil.getTransText("year_month",
                    HeightHorizontalActivity.this, R.string.year_month));
        } else {
            unit = "inch";
            _sb.append("");
            _sb.append("(");
            _sb.append(unit);
            _sb.append(")");
            _sb.append(ViewUtil.getTransText("year_month",
                    HeightHorizontalActivity.this, R.string.year_month));
        }

    }

    private void calcHeightByMonth() {

        // For each month key, put keeps the key at its first position but replaces the value, so
        // the last record of that month in load order survives. Keys k1, k1, k2 for records A, B,
        // C give [B, C].
        LinkedHashMap<String, HeightInfo> mData_Real = new LinkedHashMap<>(mData.size());
        for (int i = 0; i < mData.size(); i++) {
            mData_Real.put(mData.get(i).getMonth(), mData.get(i));
        }
        mData.clear();
        mData.addAll(mData_Real.values());
    }

    private void calcHeightByYear() {
        // Same reduction keyed by year key: one record per year, the last in load order, placed
        // where that year first appeared.
        LinkedHashMap<String, HeightInfo> mData_Real = new LinkedHashMap<>(mData.size());
        for (int i = 0; i < mData.size(); i++) {
            mData_Real.put(mData.get(i).getYearKey(), mData.get(i));
        }
        mData.clear();
        mData.addAll(mData_Real.values());
    }

    private void fillData() {
        pointValues = new ArrayList<>();
        if (mData != null) {
            // The previous list is cleared and replaced by a fresh load, so grouping always starts
            // from every stored record rather than from a list that was already reduced.
            mData.clear();
        }
        mData = GreenDaoManager.loadHeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (tabPos == 0) {
            calcHeightByMonth();
        } else {
            calcHeightByYear();
        }
        // Heights in the display unit are collected and sorted only to find the lowest and highest
        // values for the y-axis range.
        ArrayList<Float> _sort = new ArrayList<>();
        for (HeightInfo info : mData) {
            float val_cm = info.getHeight_cm();
            float val_inch = info.getHeight_inch();
            if (accountInfo.getRuler_unit() == 0) {
                _sort.add(val_cm);
            } else {
                // A record with no positive inch value gets one computed from its cm height and
                // stored back on the HeightInfo, so the points and the marker use it too.
                if (val_inch <= 0) {
                    info.setHeight_inch((float) CalcUtil.rulerCmToInch(val_cm));
                }
                _sort.add(info.getHeight_inch());
            }
        }
        Collections.sort(_sort);
        // The range pads the extremes by 5 units. Heights of 100, 112 and 120 cm give an axis from
        // 95 to 125; a single height of 100 gives 95 to 105; no records leave both at 5, so the
        // axis runs from 0 to 10.
        float heightBottom = 5;
        float heightTop = 5;
        if (_sort.size() > 1) {
            heightBottom = _sort.get(0);
            heightTop = _sort.get(_sort.size() - 1);
        } else if (_sort.size() > 0) {
            heightBottom = _sort.get(0);
            heightTop = _sort.get(0);
        }
        mLineChart.getAxisLeft().setAxisMaximum(heightTop + 5f);
        mLineChart.getAxisLeft().setAxisMinimum(heightBottom - 5f);
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (accountInfo.getRuler_unit() == 0) {
                    // Centimetres are labelled with one decimal, and inches as a feet-and-inches
                    // string from CalcUtil.
                    return String.valueOf(DecimalUtil.formatDouble1(value));
                }
                return CalcUtil.rulerInchToFtInStr(value);
            }
        });

        for (int i = 0; i < mData.size(); i++) {
            float val_cm = mData.get(i).getHeight_cm();
            float val_inch = mData.get(i).getHeight_inch();
            if (accountInfo.getRuler_unit() == 0) {
                // x is the index i, which the x-axis formatter and the marker map back to
                // mData.get(i).
                pointValues.add(new Entry(i, (val_cm)));
            } else {

                // Repeats the cm-to-inch fill-in. Records handled by the sorting loop already have
                // a positive inch value at this point.
                if (val_inch <= 0) {
                    mData.get(i).setHeight_inch((float) CalcUtil.rulerCmToInch(val_cm));
                }
                pointValues.add(new Entry(i, (mData.get(i).getHeight_inch())));
            }
        }

        // The marker is rebuilt on every fill because mData now refers to the newly loaded list.
        setMarkView(this, 0);

        LineDataSet _lineDataSet = new LineDataSet(pointValues, "");
        _lineDataSet.setColor(themeColor);
        _lineDataSet.setCircleColor(themeColor);
        _lineDataSet.setLineWidth(1f);
        _lineDataSet.setCircleRadius(2f);
        _lineDataSet.setDrawCircles(true);
        _lineDataSet.setHighLightColor(Color.TRANSPARENT);
        _lineDataSet.setDrawFilled(true);
        // The gradient fill drawable is used only on API 18 and later; older devices get a flat
        // fill colour.
        if (Utils.getSDKInt() >= 18) {
            _lineDataSet.setFillDrawable(ThemeHelper.getGradBg(themeColor));
        } else {
            _lineDataSet.setFillColor(Color.parseColor("#e5f3f2"));
        }
        _lineDataSet.setDrawValues(false);
        List<ILineDataSet> _d = new ArrayList<>();
        _d.add(_lineDataSet);
        LineData _ld = new LineData(_d);
        // With no points, setData is skipped, so after the tab listener's clear the chart shows
        // the no-data text.
        if (pointValues.size() > 0) {
            mLineChart.setData(_ld);
        } else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
        }
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        // Limits the viewport to four x units, which is five consecutive points such as indices 0
        // to 4.
        mLineChart.setVisibleXRangeMaximum(4f);
        mLineChart.invalidate();
    }

    //设置Marker
    private void setMarkView(Context context, int day) {
        // The marker is handed the current mData list along with the ruler unit and the user's
        // birthday and sex.
        HeightMarker _mv = new HeightMarker(this, mData, accountInfo.getRuler_unit(),
                mUser.getBirthday(), mUser.getSex());
        _mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(_mv);
    }


    /**
     * Walks every declared field of the system InputMethodManager by reflection and nulls each one
     * holding a View that belongs to the given context. After that, the manager no longer
     * references that context's views. A failure on one field is printed and the loop moves on. A
     * null context or a missing service returns at once.
     */
    public void fixInputMethod(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (imm == null) {
            return;
        }

        // Clear every view held by the input method manager that belongs to this context
        for (Field f : imm.getClass().getDeclaredFields()) {
            try {
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Uses identity comparison, so only views created with this exact context are
                    // dropped and views of other windows stay.
                    if (v_get.getContext() == context) {
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        MoveViewJob.getInstance(null, 0, 0, null, null);
    }

    @Override
    protected void onDestroy() {
        MoveViewJob.getInstance(null, 0, 0, null, null);
        mLineChart = null;
        // This activity is passed in, so only views created in it are cleared from the input
        // method manager.
        fixInputMethod(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
