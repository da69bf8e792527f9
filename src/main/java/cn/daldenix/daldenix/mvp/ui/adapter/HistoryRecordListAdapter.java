/*
 * Builds one card per ChartInfo in a history list: a header with the series name, its latest value
 * and its change since the previous record, above an MPAndroidChart line chart of the whole
 * series. For each row, convert first binds the adapter's own view fields to that row with
 * ButterKnife. initData then picks a branch by ChartInfo type to fill the texts, collect points
 * and size the left axis through setRange. Last, initChart styles the chart and installs
 * formatters that turn axis values into date and number labels. The bound view fields and
 * pointValues live on the adapter rather than on a holder, so every helper acts on whichever row
 * convert bound last and must be called inside convert after the bind. Theme color, weight unit,
 * language and decimal count are read once when the adapter is built and shared by all rows.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.widget.MyMarkerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row inflates R.layout.item_history_record_list. ChartInfo.getType selects the initData
 * branch and the left-axis label style, and ChartInfo.getTimePickType selects the x-axis labels
 * and edge spacing.
 */
public class HistoryRecordListAdapter extends BaseQuickAdapter<ChartInfo, BaseViewHolder> {
    /**
     * Overwritten with the row's layout position on each convert; only the position-0 check in
     * convert reads it.
     */
    private int currentPos = -1;//记录当前positon位置

    @BindView(R.id.history_item_name)
    AppCompatTextView historyItemName;

    @BindView(R.id.history_item_time)
    AppCompatTextView historyItemTime;

    @BindView(R.id.history_item_value)
    AppCompatTextView historyItemValue;

    @BindView(R.id.history_item_value_compare_last)
    AppCompatTextView historyItemValueCompareLast;

    @BindView(R.id.iv_data_compare_result)
    AppCompatImageView ivCompareResult;

    @BindView(R.id.line_chart)
    LineChart mLineChart;

    /**
     * A new list is made at the start of each initData. Each entry's x is the record's index in
     * the row's list and its y is the value plotted for the row's type.
     */
    private ArrayList<Entry> pointValues; //定义一个动态数组，用于放置所有点的坐标数据

    //记录第一个的LineChat
    private LineChart weightChart;

    private int themeColor;//主题色
    /**
     * Copy of the account's weight unit taken in the constructor. The left-axis formatter and the
     * getMaxAndMinValue calls for types 4, 80 and 89 read this copy, while point and text code
     * calls accountInfo.getWeight_unit() each time.
     */
    private int weightUnit;
    /**
     * Case 8 switches its whole display on whether this string contains "ko", and the x-axis
     * formatter passes it to the TimeFormatUtil week, month and year formatters.
     */
    private String language;//当前语言
    /**
     * Latest stored record for the account's active user, loaded once; here it only decides
     * pointByScale and may be null.
     */
    private WeightInfo latestWeight;
    /**
     * Stays 0 when no latest record exists. Case 4 passes it to the marker and uses the
     * two-decimal zero text only when it equals 2.
     */
    private int pointByScale;//小数点位数
    /**
     * Supplies uid and active suid for the lookup in the constructor and the weight unit read by
     * the weight-style initData branches.
     */
    private AccountInfo accountInfo;

    /**
     * Everything read here is fixed for the adapter's life: rows that rebind later reuse the same
     * unit copy, language and pointByScale, and the theme color changes only through
     * setThemeColor.
     */
    public HistoryRecordListAdapter(List<ChartInfo> data, AccountInfo accountInfo) {
        super(R.layout.item_history_record_list, data);
        this.accountInfo = accountInfo;
        themeColor = SpHelper.getThemeColor();

        weightUnit = accountInfo.getWeight_unit();
        language = SPUtils.getInstance().getString("language");

        // Runs during construction on the calling thread; its only use is choosing the scale
        // division below.
        latestWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (latestWeight != null) {
            // Unit 0 takes the kg scale division and any other unit the lb one, so units 2 and 3
            // both use the lb division.
            if (accountInfo.getWeight_unit() == 0) {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getKg_scale_division());
            } else {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getLb_scale_division());
            }
        }
    }

    public int getThemeColor() {
        return themeColor;
    }

    /**
     * Affects only rows bound after the call, because convert and initData read the field at bind
     * time; cards already drawn keep their old color until they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Returns the chart of the row at layout position 0 as captured in convert; null until that
     * row has been bound once.
     */
    public LineChart getWeightChart() {
        return weightChart;
    }

    /**
     * Called for each row as it is bound. ButterKnife.bind must come first since every later line
     * writes through the shared view fields. initData must run before initChart, because initChart
     * reads the chart's data to set the x-axis maximum.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChartInfo item) {
        ButterKnife.bind(this, helper.itemView);
        // Registers the R.id.liberty child with the adapter's item-child click mechanism, so a tap
        // on it reaches any OnItemChildClickListener set on this adapter together with the row's
        // position.
        helper.addOnClickListener(R.id.liberty);
        // The change text always uses the theme color, whether the value rose or fell; only the
        // arrow image reflects the direction.
        historyItemValueCompareLast.setTextColor(themeColor);
        historyItemName.setText(item.getName());
        // Shown when the chart ends up with no data set, which happens whenever initData collects
        // no points for the row.
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", helper.itemView.getContext(), R.string.no_data));
        // The chart of position 0 is kept in weightChart and its holder marked non-recyclable. As
        // a result the saved reference stays tied to that row's views and is not handed to another
        // row on scrolling.
        currentPos = helper.getLayoutPosition();
        if (currentPos == 0) {
            weightChart = helper.itemView.findViewById(R.id.line_chart);
            helper.setIsRecyclable(false);
        }
        // After this call the chart holds this row's data set, or none when no points were
        // collected, and the header texts show this row's values.
        initData(helper.itemView.getContext(), item, helper.getLayoutPosition());
        initChart(item);
    }


    /**
     * Applies display settings and two label formatters to the currently bound chart. Both
     * formatters capture item, so labels are computed from this row's list when the chart draws,
     * not at bind time.
     */
    private void initChart(ChartInfo item) {
        // no description text
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(2f);
        // enable scaling and dragging
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        // This is the View-level scale from android.view.View, kept at 1 so the chart view itself
        // is drawn unscaled; chart zoom is governed by the settings around it.
        mLineChart.setScaleX(1f);

        mLineChart.setDoubleTapToZoomEnabled(true);

        mLineChart.setHighlightPerDragEnabled(true);

        mLineChart.setPinchZoom(true);

        // The 1000 ms animation on both axes is restarted on every bind, so a card scrolled back
        // into view animates again.
        mLineChart.animateXY(1000, 1000);

        Legend legend = mLineChart.getLegend();
        // modify the legend ...
        legend.setForm(Legend.LegendForm.NONE);
        // Extra room before the first and after the last x value, as a fraction of the axis range:
        // 0.2 for timePickType 1 and 0.05 for 2. Other types set nothing here and keep whatever
        // spacing the chart view already had.
        if (item.getTimePickType() == 1) {
            mLineChart.getXAxis().setSpaceMax(0.2f);
            mLineChart.getXAxis().setSpaceMin(0.2f);
        } else if (item.getTimePickType() == 2) {
            mLineChart.getXAxis().setSpaceMax(0.05f);
            mLineChart.getXAxis().setSpaceMin(0.05f);
        }
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Non-null only because initData has already set data. With data, the x axis ends 0.3 past
        // the last index, e.g. 6 points give xMax 5 and an axis maximum of 5.3, leaving room after
        // the last point.
        if (mLineChart.getData() != null) {
            mLineChart.getXAxis().setAxisMaximum(mLineChart.getData().getXMax() + 0.3f);
        }

        // Maps an x value back to a record of item's list. The value is truncated and made
        // non-negative, e.g. 2.7 gives index 2 and -0.3 gives 0. An index at or past the list's
        // end, or a null list, yields an empty label.
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int index = Math.abs((int) value);

                if (item.getList() != null && index < item.getList().size()) {

                    // timePickType 1 labels a point by the week around its measured time, 2 and 3
                    // by the record's key through the month and year formatters, and any other
                    // value by month and day of the measured time.
                    long timePickType = item.getTimePickType();
                    WeightInfo weightInfo = item.getList().get(index);
                    if (timePickType == 1) {
                        return TimeFormatUtil.getStartWeekAndend(weightInfo.getMeasured_time(), language);
                    } else if (timePickType == 2) {
                        String key = weightInfo.getKey();
                        return TimeFormatUtil.displayMonthKeyByCountry(language, key);
                    } else if (timePickType == 3) {
                        return TimeFormatUtil.displayYearKeyByCountry(language, weightInfo.getKey());
                    } else {
                        return TimeFormatUtil.getTimeMonthDay(weightInfo.getMeasured_time());
                    }
                } else {
                    return "";
                }
            }
        });
        // Only the left axis is drawn. Granularity 1 on the x axis keeps label steps at whole
        // indexes, so no label falls between two records.
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.getXAxis().setGranularity(1f);
        // X scaling is turned off after the zoom settings above, so pinch and double-tap zoom only
        // change the y direction.
        mLineChart.setScaleXEnabled(false);
        // value formatting
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // weight-like types are shown as st:lb when the unit is st
                int type = item.getType();
                // Only types 4, 80, 83 and 89 depend on the weight unit. With weightUnit 3 a value
                // is split by CalcUtil into a whole part and a remainder and joined with a colon.
                // Every other case truncates toward zero, e.g. 72.9 gives "72".
                if (type == 4 || type == 80 || type == 83 || type == 89) {
                    if (weightUnit == 3) {
                        int weight_st = CalcUtil.lbToGetSt1((double) value);
                        int weight_stlb = (int) CalcUtil.lbToGetStLb((double) value);
                        return String.valueOf(weight_st).concat(":").concat(String.valueOf(weight_stlb));
                    } else if (weightUnit == 2) {
                        return String.valueOf((int) value);
                    } else {
                        return String.valueOf((int) value);
                    }
                } else {
                    return String.valueOf((int) value);
                }
            }
        });
    }


    /**
     * 设置点击数值时显示的提示框。
     *
     * @param context
     * @param wUnit
     * @param hUnit
     * @param point
     */
    private void setMarkView(Context context, int wUnit, int hUnit, int point) {
        // custom markerview
        MyMarkerView markerView = new MyMarkerView(context, R.layout.custom_marker_view, wUnit, -1, point);
        // A new marker is built on every bind and replaces the chart's previous one, so its unit
        // and decimal count follow the type of the row being shown.
        markerView.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(markerView); // Set the marker to the chart
    }


    /**
     * Resets the bound chart, then one switch branch per type writes the headline, the comparison
     * arrow and text, the points and the left-axis range; the shared tail turns pointValues into a
     * styled data set. Each branch follows the same steps: marker, latest value from the list's
     * last element, points whose x is the list index, comparison of the last two elements, then
     * bounds.
     */
    private void initData(Context context, ChartInfo item, int position) {
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        // Forces exactly three left-axis labels spread evenly over the range setRange chooses,
        // e.g. an axis from 55 to 85 is labelled 55, 70 and 85.
        leftAxis.setLabelCount(3, true);

        // A new list per call means points from the previously bound row never carry over, and
        // clear() drops the chart's old data before this row's data is added.
        pointValues = new ArrayList<>();
        mLineChart.clear();

        mLineChart.getAxisLeft().setGranularity(1f);

        List<WeightInfo> weightInfos = item.getList();
        // size is 0 for a null list, so branches that test size treat null like empty without
        // their own null check.
        int size = weightInfos != null ? weightInfos.size() : 0;
        int type = item.getType();
        // A type with no case adds no points, so the tail leaves the chart without data and shows
        // the no-data text; the header views are not written for such a type.
        switch (type) {
            case 4:
                // Marker gets the account unit and pointByScale decimals. Points take getWeight_kg
                // when the unit is 0 and getWeight_lb otherwise, so units 2 and 3 both plot pound
                // values that the axis formatter then renders.
                setMarkView(context, accountInfo.getWeight_unit(), -1, pointByScale);

                if (weightInfos != null && weightInfos.size() > 0) {
                    // The list's last element is treated as the latest record; the headline and
                    // the comparison below both read from the end of the list.
                    WeightInfo weight = weightInfos.get(weightInfos.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(weight, accountInfo.getWeight_unit(), 1, true));
                    for (int i = 0; i < weightInfos.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            pointValues.add(new Entry(i, (float) weightInfos.get(i).getWeight_kg()));
                        } else {
                            pointValues.add(new Entry(i, (float) weightInfos.get(i).getWeight_lb()));
                        }
                    }
                } else {
                    // With no records the headline shows zero, with two decimals only when
                    // pointByScale is 2; e.g. pointByScale 0 from a missing latest record picks
                    // the one-decimal text.
                    if (pointByScale == 2) {
                        historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0.0, accountInfo.getWeight_unit()));
                    } else {
                        historyItemValue.setText(CalcUtil.get1pointWeightStrValue(0.0, accountInfo.getWeight_unit()));
                    }
                }
                if (weightInfos != null && weightInfos.size() > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);


                    // The arrow compares kg values in every unit, while the text below comes from
                    // UnitUtil in the account unit. A difference of exactly 0 counts as a rise and
                    // sets the arrow selected.
                    if ((weight1.getWeight_kg() - weight2.getWeight_kg()) >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }

                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(weight1, weight2, accountInfo.getWeight_unit(), 1, false));
                } else {
                    // With fewer than two records there is nothing to compare, so the arrow is set
                    // selected and the text is a dash.
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                // A null list returns here, before the bounds and the shared tail, so no data set
                // is built and the chart stays as cleared at the start of this method.
                if (weightInfos == null) return;

                // Index 0 of the result is used as the lower bound and index 1 as the upper bound,
                // matching the order passed to setRange.
                double[] minMinWeightValues = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), weightUnit);
                // For one point at 70 the bounds become 65 and 75, so setRange sees a spread of 10
                // and sets the axis to 55 through 85.
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    minMinWeightValues[0] = pointValues.get(0).getY() - 5;
                    minMinWeightValues[1] = pointValues.get(0).getY() + 5;
                }
                setRange(minMinWeightValues[1], minMinWeightValues[0]);

                break;
            case 5:
                // Marker gets no unit and one decimal. The headline formats the raw latest value
                // with DecimalUtil, while each point is rounded through CalcUtil.formatDouble1
                // first.
                setMarkView(context, -1, -1, 1);

                if (weightInfos != null && weightInfos.size() > 0) {
                    historyItemValue.setText(String.valueOf(DecimalUtil.formatDouble1(weightInfos.get(weightInfos.size() - 1).getBmi())));
                    for (int i = 0; i < weightInfos.size(); i++) {
                        double bmi1 = CalcUtil.formatDouble1(weightInfos.get(i).getBmi());
                        pointValues.add(new Entry(i, (float) bmi1));
                    }
                } else {
                    historyItemValue.setText(String.valueOf(DecimalUtil.formatDouble1(0.0)));
                }

                if (weightInfos != null && weightInfos.size() > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                    // Both values are rounded to one decimal before subtracting, so the arrow and
                    // text follow the displayed values. The text shows only the absolute
                    // difference; the sign decides the arrow.
                    double bmi = CalcUtil.formatDouble1(weight1.getBmi()) - CalcUtil.formatDouble1(weight2.getBmi());
                    if (bmi >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(String.valueOf(CalcUtil.formatDouble1(Math.abs(bmi))));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                // Non-weight types pass -1 as the unit to getMaxAndMinValue.
                double[] boundsBmi = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    boundsBmi[0] = pointValues.get(0).getY() - 5;
                    boundsBmi[1] = pointValues.get(0).getY() + 5;
                }
                setRange(boundsBmi[1], boundsBmi[0]);
                break;
            case 6:
                setMarkView(context, -1, -1, 1);
                // Percent-style types share this shape: this case with getBfr, then getVwc,
                // getSfr, getPp and getRosm when the language lacks "ko". Points are rounded to
                // one decimal, and the headline and absolute change go through
                // CalcUtil.getOnePointPercentValue.
                if (size > 0) {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(weightInfos.get(weightInfos.size() - 1).getBfr()));
                    for (int i = 0; i < weightInfos.size(); i++) {
                        double bfr1 = CalcUtil.formatDouble1(weightInfos.get(i).getBfr());
                        pointValues.add(new Entry(i, (float) bfr1));
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0.0));
                }

                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                    double result = CalcUtil.formatDouble1(weight1.getBfr()) - CalcUtil.formatDouble1(weight2.getBfr());
                    if (result >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(result)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] boundsBodyfat = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    boundsBodyfat[0] = pointValues.get(0).getY() - 5;
                    boundsBodyfat[1] = pointValues.get(0).getY() + 5;
                }
                setRange(boundsBodyfat[1], boundsBodyfat[0]);
                break;
            case 7:
                setMarkView(context, -1, -1, 1);

                // Same flow as the getBfr case, reading getVwc.
                if (size > 0) {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(weightInfos.get(weightInfos.size() - 1).getVwc()));
                    for (int i = 0; i < weightInfos.size(); i++) {
                        double vwc1 = CalcUtil.formatDouble1(weightInfos.get(i).getVwc());
                        pointValues.add(new Entry(i, (float) vwc1));
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0.0));
                }
                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                    double result = CalcUtil.formatDouble1(weight1.getVwc()) - CalcUtil.formatDouble1(weight2.getVwc());
                    if (result >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(result)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] boundsBodyfatWater = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    boundsBodyfatWater[0] = pointValues.get(0).getY() - 5;
                    boundsBodyfatWater[1] = pointValues.get(0).getY() + 5;
                }
                setRange(boundsBodyfatWater[1], boundsBodyfatWater[0]);
                break;
            case 8:
                // Language alone decides how this type is shown. When it contains "ko" the value
                // is treated as a kg mass whatever the account unit: unit 0 marker, UnitUtil text
                // with 24, a two-decimal change with a "kg" suffix, and bounds with unit 0.
                // Otherwise it is shown as a one-decimal percent like the getBfr case.
                if (language.contains("ko")) {
                    setMarkView(context, 0, -1, 1);
                    if (weightInfos != null && weightInfos.size() > 0) {
                        WeightInfo weight = weightInfos.get(weightInfos.size() - 1);
                        historyItemValue.setText(UnitUtil.getDisplayStr(weight, 0, 24, false));//kg
                        for (int i = 0; i < weightInfos.size(); i++) {
                            // Points in this branch are the raw getRosm values without rounding,
                            // unlike the percent branch below, which rounds each one.
                            pointValues.add(new Entry(i, (float) weightInfos.get(i).getRosm()));
                        }
                    } else {
                        historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0.0, 0));
                    }
                    if (weightInfos != null && weightInfos.size() > 1) {
                        WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                        WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                        double result = weight1.getRosm() - weight2.getRosm();
                        if (result >= 0) {
                            ivCompareResult.setSelected(true);
                        } else {
                            ivCompareResult.setSelected(false);
                        }
                        // The absolute change is rounded by formatDouble2 and printed with a plain
                        // "kg" suffix, e.g. a rounded result of 1.16 becomes "1.16kg".
                        double floatResult = DecimalUtil.formatDouble2(Math.abs(result));
                        historyItemValueCompareLast.setText(String.valueOf(floatResult).concat("kg"));
                    } else {
                        ivCompareResult.setSelected(true);
                        historyItemValueCompareLast.setText("-");
                    }
                    if (weightInfos == null) return;

                    double[] maxAndValues = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), 0);
                    if (pointValues.size() == 1) {
                        //防止数据只有一个的时候，点居中不显示
                        maxAndValues[0] = pointValues.get(0).getY() - 5;
                        maxAndValues[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(maxAndValues[1], maxAndValues[0]);
                } else {
                    setMarkView(context, -1, -1, 1);

                    if (size > 0) {
                        historyItemValue.setText(CalcUtil.getOnePointPercentValue(weightInfos.get(weightInfos.size() - 1).getRosm()));
                        for (int i = 0; i < size; i++) {
                            pointValues.add(new Entry(i, (float) DecimalUtil.formatDouble1(weightInfos.get(i).getRosm())));
                        }
                    } else {
                        historyItemValue.setText(CalcUtil.getOnePointPercentValue(0.0));
                    }
                    if (size > 1) {
                        WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                        WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                        double result = CalcUtil.formatDouble1(weight1.getRosm()) - CalcUtil.formatDouble1(weight2.getRosm());
                        if (result >= 0) {
                            ivCompareResult.setSelected(true);
                        } else {
                            ivCompareResult.setSelected(false);
                        }
                        historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(result)));
                    } else {
                        ivCompareResult.setSelected(true);
                        historyItemValueCompareLast.setText("-");
                    }

                    if (weightInfos == null) return;

                    double[] maxAndValues = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                    if (pointValues.size() == 1) {
                        //防止数据只有一个的时候，点居中不显示
                        maxAndValues[0] = pointValues.get(0).getY() - 5;
                        maxAndValues[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(maxAndValues[1], maxAndValues[0]);
                }
                break;
            case 83:
                // Marker uses the account unit with one decimal. Values come from getRomkg; for
                // any unit but 0 each is multiplied by 2.2046226 pounds per kilogram before
                // plotting, e.g. 30 becomes about 66.14.
                setMarkView(context, accountInfo.getWeight_unit(), -1, 1);
                if (size > 0) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(weight1, accountInfo.getWeight_unit(), 19, true));
                    for (int i = 0; i < weightInfos.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            pointValues.add(new Entry(i, (float) weightInfos.get(i).getRomkg()));
                        } else {
                            double romlb = weightInfos.get(i).getRomkg() * 2.2046226;
                            pointValues.add(new Entry(i, (float) romlb));
                        }
                    }
                } else {
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0.0, accountInfo.getWeight_unit()));
                }

                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                    // The arrow uses the unconverted getRomkg difference. Conversion multiplies by
                    // a positive factor, so the direction is the same in either unit.
                    if ((weight1.getRomkg() - weight2.getRomkg()) >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(weight1, weight2, accountInfo.getWeight_unit(), 19, false));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                // Bounds take the weightUnit copy made in the constructor together with the row's
                // records and type.
                double[] maxAndMinValues = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), weightUnit);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    maxAndMinValues[0] = pointValues.get(0).getY() - 5;
                    maxAndMinValues[1] = pointValues.get(0).getY() + 5;
                }
                setRange(maxAndMinValues[1], maxAndMinValues[0]);

                break;
            case 9:
                setMarkView(context, -1, -1, 1);

                // The headline keeps one decimal plus "kcal", but points and the change use values
                // truncated to int.
                if (size > 0) {
                    double bmr = weightInfos.get(weightInfos.size() - 1).getBmr();
                    bmr = DecimalUtil.formatDouble1(bmr);
                    historyItemValue.setText(bmr + "kcal");
                    for (int i = 0; i < weightInfos.size(); i++) {
                        int bmr1 = (int) (weightInfos.get(i).getBmr());
                        pointValues.add(new Entry(i, (float) bmr1));
                    }
                } else {
                    historyItemValue.setText("0 kcal");
                }

                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                    // Each value is truncated before subtracting, e.g. 1520.7 and 1500.2 give 1520
                    // - 1500 = 20. Held in a double, the text becomes "20.0".
                    double result = (int) (weight1.getBmr()) - (int) (weight2.getBmr());
                    if (result >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    result = Math.abs(result);
                    historyItemValueCompareLast.setText(String.valueOf(result));//无单位
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] boundsBmr = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    boundsBmr[0] = pointValues.get(0).getY() - 5;
                    boundsBmr[1] = pointValues.get(0).getY() + 5;
                }
                setRange(boundsBmr[1], boundsBmr[0]);
                break;
            case 81:
                setMarkView(context, -1, -1, 1);

                // Body age is truncated to int for both the headline and the points, e.g. 30.6
                // shows as "30".
                if (size > 0) {
                    int bodyage = (int) weightInfos.get(weightInfos.size() - 1).getBodyage();
                    historyItemValue.setText(bodyage + "");
                    for (int i = 0; i < weightInfos.size(); i++) {
                        int bodyage1 = (int) weightInfos.get(i).getBodyage();
                        pointValues.add(new Entry(i, (float) bodyage1));
                    }
                } else {
                    historyItemValue.setText("0");
                }

                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                    // The change subtracts one-decimal values and then truncates the absolute
                    // result, e.g. 31.0 minus 28.0 gives "3". A change under 1 shows "0" while the
                    // arrow still follows its sign.
                    double bodyage = CalcUtil.formatDouble1(weight1.getBodyage()) - CalcUtil.formatDouble1(weight2.getBodyage());
                    if (bodyage >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(String.valueOf((int) (Math.abs(bodyage))));//无单位
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] boundsBodyAge = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    boundsBodyAge[0] = pointValues.get(0).getY() - 5;
                    boundsBodyAge[1] = pointValues.get(0).getY() + 5;
                }
                setRange(boundsBodyAge[1], boundsBodyAge[0]);
                break;
            case 80:
                // Same weight-style flow as the getRomkg case, reading getBm: kg when the unit is
                // 0, otherwise times 2.2046226, and UnitUtil code 9 for the headline and change
                // text.
                setMarkView(context, accountInfo.getWeight_unit(), -1, 1);

                if (weightInfos != null && weightInfos.size() > 0) {//bm
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(weight1, accountInfo.getWeight_unit(), 9, true));
                    for (int i = 0; i < weightInfos.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            pointValues.add(new Entry(i, (float) weightInfos.get(i).getBm()));
                        } else {
                            double bmlb = weightInfos.get(i).getBm() * 2.2046226;
                            pointValues.add(new Entry(i, (float) bmlb));
                        }
                    }
                } else {
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0.0, accountInfo.getWeight_unit()));
                }
                if (weightInfos != null && weightInfos.size() > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);

                    if ((weight1.getBm() - weight2.getBm()) >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(weight1, weight2, accountInfo.getWeight_unit(), 9, false));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] maxAndMinValuesBm = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), weightUnit);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    maxAndMinValuesBm[0] = pointValues.get(0).getY() - 5;
                    maxAndMinValuesBm[1] = pointValues.get(0).getY() + 5;
                }
                setRange(maxAndMinValuesBm[1], maxAndMinValuesBm[0]);
                break;
            case 89:
                // Same weight-style flow again, reading getNoBfr, with UnitUtil code 20 for the
                // headline and change text.
                setMarkView(context, accountInfo.getWeight_unit(), -1, 1);

                if (weightInfos != null && weightInfos.size() > 0) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(weight1, accountInfo.getWeight_unit(), 20, true));
                    for (int i = 0; i < weightInfos.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            pointValues.add(new Entry(i, (float) weightInfos.get(i).getNoBfr()));
                        } else {
                            double bfrlb = weightInfos.get(i).getNoBfr() * 2.2046226;
                            pointValues.add(new Entry(i, (float) bfrlb));
                        }
                    }
                } else {
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0.0, accountInfo.getWeight_unit()));
                }

                if (weightInfos != null && weightInfos.size() > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                    if ((weight1.getNoBfr() - weight2.getNoBfr()) >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(weight1, weight2, accountInfo.getWeight_unit(), 20, false));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] maxAndMinValuesBfr = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), weightUnit);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    maxAndMinValuesBfr[0] = pointValues.get(0).getY() - 5;
                    maxAndMinValuesBfr[1] = pointValues.get(0).getY() + 5;
                }
                setRange(maxAndMinValuesBfr[1], maxAndMinValuesBfr[0]);
                break;
            case 84:
                // getUvi is shown with one decimal and no unit. The empty-list headline is a plain
                // "0" rather than a formatted value.
                setMarkView(context, -1, -1, 1);
                if (size > 0) {
                    double uvi = weightInfos.get(weightInfos.size() - 1).getUvi();
                    uvi = DecimalUtil.formatDouble1(uvi);
                    historyItemValue.setText("" + uvi);
                    for (int i = 0; i < weightInfos.size(); i++) {
                        double uvi1 = CalcUtil.formatDouble1(weightInfos.get(i).getUvi());
                        pointValues.add(new Entry(i, (float) uvi1));
                    }
                } else {
                    historyItemValue.setText("0");
                }

                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);

                    double uvi = CalcUtil.formatDouble1(weight1.getUvi()) - CalcUtil.formatDouble1(weight2.getUvi());
                    if (uvi >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText("" + DecimalUtil.formatDouble1(Math.abs(uvi)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] maxAndMinValuesUvi = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    maxAndMinValuesUvi[0] = pointValues.get(0).getY() - 5;
                    maxAndMinValuesUvi[1] = pointValues.get(0).getY() + 5;
                }
                setRange(maxAndMinValuesUvi[1], maxAndMinValuesUvi[0]);
                break;
            case 85:
                // Percent flow as in the getBfr case, reading getSfr.
                setMarkView(context, -1, -1, 1);
                if (size > 0) {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(weightInfos.get(weightInfos.size() - 1).getSfr()));
                    for (int i = 0; i < weightInfos.size(); i++) {
                        double sfr = CalcUtil.formatDouble1(weightInfos.get(i).getSfr());
                        pointValues.add(new Entry(i, (float) sfr));
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0.0));
                }
                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                    double result = CalcUtil.formatDouble1(weight1.getSfr()) - CalcUtil.formatDouble1(weight2.getSfr());
                    if (result >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(result)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] maxAndMinValuesSfr = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    maxAndMinValuesSfr[0] = pointValues.get(0).getY() - 5;
                    maxAndMinValuesSfr[1] = pointValues.get(0).getY() + 5;
                }
                setRange(maxAndMinValuesSfr[1], maxAndMinValuesSfr[0]);
                break;
            case 86:
                setMarkView(context, -1, -1, 1);
                if (size > 0) {
                    // The translated bpm text is appended straight to the raw getHr value, with no
                    // space and without the one-decimal rounding used for the points.
                    String bpm = ViewUtil.getTransText("bpm", context, R.string.bpm);
                    historyItemValue.setText(weightInfos.get(weightInfos.size() - 1).getHr() + bpm);
                    for (int i = 0; i < weightInfos.size(); i++) {
                        double hr = CalcUtil.formatDouble1(weightInfos.get(i).getHr());
                        pointValues.add(new Entry(i, (float) hr));
                    }
                } else {
                    String bpm = ViewUtil.getTransText("bpm", context, R.string.bpm);
                    historyItemValue.setText("0" + bpm);
                }
                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);

                    double hr = CalcUtil.formatDouble1(weight1.getHr()) - CalcUtil.formatDouble1(weight2.getHr());
                    if (hr >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText("" + DecimalUtil.formatDouble1(Math.abs(hr)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] maxAndMinValuesPulse = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    maxAndMinValuesPulse[0] = pointValues.get(0).getY() - 5;
                    maxAndMinValuesPulse[1] = pointValues.get(0).getY() + 5;
                }
                setRange(maxAndMinValuesPulse[1], maxAndMinValuesPulse[0]);
                break;
            case 87:
                // getHrIndex with one decimal and no unit; the change shows the absolute
                // difference of the rounded values.
                setMarkView(context, -1, -1, 1);
                if (size > 0) {
                    double hrIndex = weightInfos.get(weightInfos.size() - 1).getHrIndex();
                    hrIndex = DecimalUtil.formatDouble1(hrIndex);
                    historyItemValue.setText("" + hrIndex);
                    for (int i = 0; i < weightInfos.size(); i++) {
                        double hrIndex1 = CalcUtil.formatDouble1(weightInfos.get(i).getHrIndex());
                        pointValues.add(new Entry(i, (float) hrIndex1));
                    }
                } else {
                    historyItemValue.setText("0");
                }
                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);

                    double hartIndex = CalcUtil.formatDouble1(weight1.getHrIndex()) - CalcUtil.formatDouble1(weight2.getHrIndex());
                    if (hartIndex >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText("" + DecimalUtil.formatDouble1(Math.abs(hartIndex)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] maxAndMinValuesIndex = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    maxAndMinValuesIndex[0] = pointValues.get(0).getY() - 5;
                    maxAndMinValuesIndex[1] = pointValues.get(0).getY() + 5;
                }
                setRange(maxAndMinValuesIndex[1], maxAndMinValuesIndex[0]);
                break;
            case 88:
                // Percent flow as in the getBfr case, reading getPp.
                setMarkView(context, -1, -1, 1);
                if (size > 0) {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(weightInfos.get(weightInfos.size() - 1).getPp()));
                    for (int i = 0; i < weightInfos.size(); i++) {
                        double pp = CalcUtil.formatDouble1(weightInfos.get(i).getPp());
                        pointValues.add(new Entry(i, (float) pp));
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0.0));
                }
                if (size > 1) {
                    WeightInfo weight1 = weightInfos.get(weightInfos.size() - 1);
                    WeightInfo weight2 = weightInfos.get(weightInfos.size() - 2);
                    double result = CalcUtil.formatDouble1(weight1.getPp()) - CalcUtil.formatDouble1(weight2.getPp());
                    if (result >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(result)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (weightInfos == null) return;

                double[] maxAndMinValuesPp = CalcUtil.getMaxAndMinValue(weightInfos, item.getType(), -1);
                if (pointValues.size() == 1) {
                    //防止数据只有一个的时候，点居中不显示
                    maxAndMinValuesPp[0] = pointValues.get(0).getY() - 5;
                    maxAndMinValuesPp[1] = pointValues.get(0).getY() + 5;
                }
                setRange(maxAndMinValuesPp[1], maxAndMinValuesPp[0]);
                break;
        }


        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(pointValues, "");
        // Line, circles and fill all take the theme color as read at bind time. Values are not
        // printed on the points; the marker shows them when a point is touched.
        set1.setColor(themeColor);
        set1.setCircleColor(themeColor);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircles(true);
        set1.setDrawFilled(true);
        // The touch highlight is drawn as a dashed line with equal dash and gap lengths, in the
        // gray_line color.
        set1.enableDashedHighlightLine(5f, 5f, 0f);
        set1.setHighLightColor(ContextCompat.getColor(context, R.color.gray_line));
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            set1.setFillDrawable(ThemeHelper.getGradBg(themeColor));
        } else {
            set1.setFillColor(themeColor);
        }
        set1.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        // The set is attached only when it has points. An empty row gets no data set, so the chart
        // draws the no-data text instead of empty axes.
        if (pointValues.size() > 0) {
            dataSets.add(set1);
        }
        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        if (pointValues.size() > 0) {
            mLineChart.setData(data);
        } else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", context, R.string.no_data));
        }
        // Called after setData, since the visible range is worked out from the data just set on
        // the chart.
        mLineChart.setVisibleXRangeMaximum(5);    //点大于5时才左右拖动

        // Moves the view's left edge toward the last index. The chart keeps the viewport inside
        // the axis range, so when there are more points than fit, the view ends on the newest
        // records.
        mLineChart.moveViewToX(pointValues.size() - 1);


    }

    /**
     * Pads the left axis around the lower and upper bounds by a margin chosen from the spread up -
     * down, and never starts the axis below 0. The spread limits with their pads below/above are:
     * 2: 2/2, 5: 4/4, 10: 10/10, 20: 10/10, 30: 20/20, 40: 50/30, 50: 80/40, beyond 50: 100/50.
     * E.g. min 60.5 and max 64 have spread 3.5 and give an axis of 56.5 to 68.
     */
    private void setRange(double maxWeightValue, double minWeightValue) {
        float up = (float) maxWeightValue;
        float down = (float) minWeightValue;
        // Limits are inclusive: a spread of exactly 2 takes this step, and a spread of exactly 5
        // takes the 4-unit pad rather than the 10-unit one.
        if ((up - down) <= 2) {
            float downResult = down - 2;
            // Clamping example: max 1.2 and min 0.8 have spread 0.4, so downResult is -1.2, and
            // the axis runs from 0 to 3.2.
            if (downResult <= 0)
                mLineChart.getAxisLeft().setAxisMinimum(0);
            else
                mLineChart.getAxisLeft().setAxisMinimum(downResult);
            mLineChart.getAxisLeft().setAxisMaximum(up + 2);
        } else if ((up - down) <= 5) {
            float downResult = down - 4;
            if (downResult <= 0)
                mLineChart.getAxisLeft().setAxisMinimum(0);
            else
                mLineChart.getAxisLeft().setAxisMinimum(downResult);
            mLineChart.getAxisLeft().setAxisMaximum(up + 4);
        } else if ((up - down) <= 10) {
            float downResult = down - 10;
            if (downResult <= 0)
                mLineChart.getAxisLeft().setAxisMinimum(0);
            else
                mLineChart.getAxisLeft().setAxisMinimum(downResult);
            mLineChart.getAxisLeft().setAxisMaximum(up + 10);
        } else if ((up - down) <= 20) {
            float downResult = down - 10;
            if (downResult <= 0)
                mLineChart.getAxisLeft().setAxisMinimum(0);
            else
                mLineChart.getAxisLeft().setAxisMinimum(downResult);
            mLineChart.getAxisLeft().setAxisMaximum(up + 10);
        } else if ((up - down) <= 30) {
            float downResult = down - 20;
            if (downResult <= 0)
                mLineChart.getAxisLeft().setAxisMinimum(0);
            else
                mLineChart.getAxisLeft().setAxisMinimum(downResult);
            mLineChart.getAxisLeft().setAxisMaximum(up + 20);
        } else if ((up - down) <= 40) {
            // From here the pads differ, with more room added below than above; e.g. min 100 and
            // max 135 (spread 35) give an axis from 50 to 165.
            float downResult = down - 50;
            if (downResult <= 0)
                mLineChart.getAxisLeft().setAxisMinimum(0);
            else
                mLineChart.getAxisLeft().setAxisMinimum(downResult);
            mLineChart.getAxisLeft().setAxisMaximum(up + 30);
        } else if ((up - down) <= 50) {
            float downResult = down - 80;
            if (downResult <= 0)
                mLineChart.getAxisLeft().setAxisMinimum(0);
            else
                mLineChart.getAxisLeft().setAxisMinimum(downResult);
            mLineChart.getAxisLeft().setAxisMaximum(up + 40);
        } else {
            // Any spread over 50, e.g. 40 to 140, gives a lower bound of -60, which is clamped to
            // 0, and an upper bound of 190.
            float downResult = down - 100;
            if (downResult <= 0)
                mLineChart.getAxisLeft().setAxisMinimum(0);
            else
                mLineChart.getAxisLeft().setAxisMinimum(downResult);
            mLineChart.getAxisLeft().setAxisMaximum(up + 50);
        }
    }
}
