/*
 * Binds the rows of a shareable chart summary list: a header row with a day count, chart rows that
 * each draw one small line chart of a measurement series, and placeholder rows. The constructor
 * maps item types to layouts and caches the account's weight unit, theme colour, language and the
 * decimal precision of the latest stored weight. For each chart row, convert binds the row's views
 * into this adapter's own fields, then initData builds the points, the headline and compare texts
 * and the y range, then initChart styles the chart and installs formatters that label only the
 * lowest and/or highest point. The view fields are overwritten on every bind, so each method works
 * on whichever row is being bound at that moment.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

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
import cn.daldenix.daldenix.mvp.model.entity.DayInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.SmallLineChartRenderer;
import cn.daldenix.daldenix.widget.MyMarkerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * The item type picks both the layout and the behaviour. Type 0 is the day-count header. Odd types
 * 1, 3, 5 and 7 show a trend block. Even types 2, 4 and 6 show min/max texts. Bit 2 of the type
 * asks for a label on the lowest point and bit 4 for one on the highest. Type -1 is a placeholder
 * that only gets the divider handling.
 */
public class ChartShareListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These view fields are filled by ButterKnife.bind in convert from the row currently being
     * bound, so they are only meaningful during a convert call and the methods it invokes.
     */
    @BindView(R.id.chart_share_head_right)
    AppCompatTextView chart_share_head_right;
    @BindView(R.id.chart_share_head)
    AppCompatTextView chart_share_head;
    @BindView(R.id.chart_share_max)
    AppCompatTextView chart_share_max;
    @BindView(R.id.chart_share_max_tip)
    AppCompatTextView chart_share_max_tip;
    @BindView(R.id.chart_share_min)
    AppCompatTextView chart_share_min;
    @BindView(R.id.chart_share_min_tip)
    AppCompatTextView chart_share_min_tip;
    @BindView(R.id.chart_trend)
    LinearLayout chart_trend;
    @BindView(R.id.divider_line)
    View divider_line;

    /**
     * Chart of the row being bound. initData installs its data and y range, initChart styles it,
     * and convert reads its line data back to find the extremes.
     */
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.history_item_name)
    AppCompatTextView historyItemName;
    @BindView(R.id.history_item_time)
    AppCompatTextView historyItemTime;
    @BindView(R.id.history_item_value)
    AppCompatTextView historyItemValue;
    @BindView(R.id.iv_data_compare_result)
    AppCompatImageView ivCompareResult;
    @BindView(R.id.history_item_value_compare_last)
    AppCompatTextView historyItemValueCompareLast;
    /**
     * Rebuilt on every initData call with one Entry per list element: x is the list index and y is
     * the series value in display units. Its size decides whether data is installed and where the
     * view scrolls.
     */
    private ArrayList<Entry> pointValues;
    private AccountInfo accountInfo;
    /**
     * Copied from the account once at construction. Unit 0 plots kilogram fields, and unit 3 is
     * split into stone:pound by the formatters.
     */
    private int weightUnit;
    /**
     * Read once from the shared preference key "language". It is passed to the date formatters and
     * checked for "ko" by series 8.
     */
    private String language;
    /**
     * Initialised from SpHelper at construction and applied to the dot, texts, tints, line,
     * circles and fill of each row as it is bound.
     */
    private int themeColor;
    /**
     * Latest stored weight of the account's active sub-user, loaded once. When it is null,
     * pointByScale keeps its default of 0.
     */
    private WeightInfo latestWeight;
    /**
     * Decimal count derived from the latest weight's scale division in the account unit. Only
     * series 4 uses it, for its marker and for choosing the two-decimal empty placeholder when it
     * equals 2.
     */
    private int pointByScale;

    public int getThemeColor() {
        return themeColor;
    }

    /**
     * Takes effect only for rows bound after the call; rows already on screen keep their colours
     * until they are rebound.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Registers the layouts: header for 0, the list layout for odd types 1 to 7, one chart layout
     * for 2 and 4, another for 6, and a placeholder for -1. It then caches settings, so later
     * changes to the account unit or the language setting are not seen by this adapter.
     */
    public ChartShareListAdapter(List<MultiItemEntity> data, AccountInfo accountInfo) {
        super(data);
        addItemType(0, R.layout.item_chart_share_head);
        addItemType(1, R.layout.item_chart_share_list);
        addItemType(3, R.layout.item_chart_share_list);
        addItemType(5, R.layout.item_chart_share_list);
        addItemType(7, R.layout.item_chart_share_list);

        addItemType(2, R.layout.item_chart_share_1);
        addItemType(4, R.layout.item_chart_share_1);
        addItemType(6, R.layout.item_chart_share_2);

        addItemType(-1, R.layout.item_chart_share_placeholder);
        this.accountInfo = accountInfo;
        themeColor = SpHelper.getThemeColor();
        weightUnit = accountInfo.getWeight_unit();
        language = SPUtils.getInstance().getString("language");
        // Looks up the latest weight using the account uid and its active sub-user id; the result
        // decides pointByScale below.
        latestWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (latestWeight != null) {
            // Unit 0 takes the kilogram scale division and any other unit takes the pound one.
            // This matches which weight field series 4 plots, so marker decimals follow the
            // plotted unit.
            if (accountInfo.getWeight_unit() == 0) {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getKg_scale_division());
            } else {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getLb_scale_division());
            }
        }
    }

    /**
     * getCompoundDrawablesRelative returns start, top, end and bottom, and empty slots are null
     * and skipped. SRC_IN keeps each drawable's shape and alpha but replaces its colour with the
     * given one, which is how the dot takes the theme colour.
     */
    private void setDrawableColor(AppCompatTextView header, int color) {
        for (Drawable d : header.getCompoundDrawablesRelative()) {
            if (d != null) {
                d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Turns a lowest or highest value into the header text for even item types. convert passes NaN
     * when there are no points, which yields an empty string instead of "NaN".
     */
    private String formatMinMax(ChartInfo chartInfo, float value) {
        if (Float.isNaN(value)) return "";
        int type = chartInfo.getType();
        // Series 4, 80, 83 and 89 in unit 3 are split by CalcUtil into whole stone and remaining
        // pounds, joined with a colon. The pounds part uses one decimal via
        // UnitUtil.formatStrByPoint.
        if ((type == 4 || type == 80 || type == 83 || type == 89) && weightUnit == 3) {
            int stInt = CalcUtil.lbToGetSt1(value);
            double stDouble = CalcUtil.lbToGetStLb(value);
            return String.valueOf(stInt).concat(":").concat(UnitUtil.formatStrByPoint(stDouble, 1, true));
        }
        return String.format(type == 81 ? "%.0f" : "%.1f", value);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Must run first on every bind: it points the shared view fields at this row's views, and
        // every later step, including initData and initChart, writes through them.
        ButterKnife.bind(this, helper.itemView);
        // Even binding positions show the divider and odd ones hide it, so positions 0, 2 and 4
        // show it. A row without a binding position reports -1, which is odd here, so its divider
        // is hidden. This runs for every type, placeholders included.
        divider_line.setVisibility(helper.getBindingAdapterPosition()%2==0?View.VISIBLE:View.GONE);
        // Type -1 has no case, so placeholder rows get only the divider setting above.
        switch (item.getItemType()) {
            case 0:
                // The dot is attached before tinting so setDrawableColor finds a non-null start
                // drawable to colour.
                historyItemName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dot, 0, 0, 0);
                setDrawableColor(historyItemName,themeColor);
                historyItemName.setText(ViewUtil.getTransText("chart_duration", helper.itemView.getContext(), R.string.chart_duration));
                // Type 0 items must be DayInfo instances; any other class here throws
                // ClassCastException.
                DayInfo dayInfo = (DayInfo) item;
                chart_share_head.setTextColor(themeColor);
                // The day count is shown as a plain integer string, with the translated "day" word
                // in the neighbouring text.
                chart_share_head.setText(String.valueOf(dayInfo.getDays()));
                chart_share_head_right.setText(ViewUtil.getTransText("day", helper.itemView.getContext(), R.string.day));
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 2:
            case 4:
            case 6:
                historyItemName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dot, 0, 0, 0);
                setDrawableColor(historyItemName,themeColor);
                // Every chart item type must be backed by a ChartInfo; the series type inside it
                // (getType) is separate from the layout type and decides what initData plots.
                ChartInfo chartInfo = (ChartInfo) item;
                // This text appears whenever initData ends without installing data, for example
                // for an empty or null list.
                mLineChart.setNoDataText(ViewUtil.getTransText("no_data", helper.itemView.getContext(), R.string.no_data));
                mLineChart.setNoDataTextColor(Color.parseColor("#BABABA"));
                // Order matters. initData installs the LineData that initChart then styles and
                // labels, and the min/max scan further down reads that same data, so swapping
                // these calls would style or scan the previous row's data.
                initData(helper.itemView.getContext(), chartInfo, helper.getLayoutPosition());
                initChart(chartInfo);
                historyItemName.setText(chartInfo.getName());
                // odd item types show the trend block, even ones show min/max values
                if ((item.getItemType() & 1) != 0) {
                    // Trend rows only recolour here; the compare text, the arrow visibility and
                    // its selected state were already set by initData.
                    historyItemValueCompareLast.setTextColor(themeColor);
                    ivCompareResult.setImageTintList(ColorStateList.valueOf(themeColor));
                    chart_trend.setBackgroundTintList(ColorStateList.valueOf(ThemeHelper.getChartShareTrendBgColor(themeColor)));
                } else {
                    List<WeightInfo> list = chartInfo.getList();
                    // NaN marks "no value", so formatMinMax prints an empty string when the list
                    // is null or empty.
                    float min=Float.NaN,max=Float.NaN;
                    // The scan reads plotted entries, not raw list fields, so it sees the
                    // unit-converted and rounded y values. It indexes entries by list position and
                    // relies on initData having added one entry per element. For example, entries
                    // 70.4, 69.8 and 71.2 give min 69.8 and max 71.2.
                    if (list != null && !list.isEmpty() && list.get(0) != null) {
                        ILineDataSet iLineDataSet = mLineChart.getLineData().getDataSetByIndex(0);
                        min = iLineDataSet.getEntryForIndex(0).getY();
                        max = iLineDataSet.getEntryForIndex(0).getY();
                        for (int i = 1; i < list.size(); i++) {
                            float y = iLineDataSet.getEntryForIndex(i).getY();
                            if (y < min) {
                                min = y;
                            }
                            if (y > max) {
                                max = y;
                            }
                        }
                    }
                    // Type 6 shows both extremes, each in its own value and tip pair. Types 2 and
                    // 4 reuse the single header pair for one extreme.
                    if (item.getItemType() == 6) {
                        chart_share_max.setTextColor(themeColor);
                        chart_share_max_tip.setTextColor(themeColor);
                        chart_share_max_tip.setBackgroundTintList(ColorStateList.valueOf(ThemeHelper.getChartShareTrendBgColor(themeColor)));
                        chart_share_max_tip.setText(ViewUtil.getTransText("chart_highest", helper.itemView.getContext(), R.string.chart_highest));
                        chart_share_min.setTextColor(themeColor);
                        chart_share_min_tip.setTextColor(themeColor);
                        chart_share_min_tip.setBackgroundTintList(ColorStateList.valueOf(ThemeHelper.getChartShareTrendBgColor(themeColor)));
                        chart_share_min_tip.setText(ViewUtil.getTransText("chart_lowest", helper.itemView.getContext(), R.string.chart_lowest));
                        // Type 81 values are shown as whole numbers, weights in st as stone:pound,
                        // and all others with one decimal. String.format uses the default locale,
                        // so the decimal separator follows the device.
                        chart_share_max.setText(formatMinMax(chartInfo, max));
                        chart_share_min.setText(formatMinMax(chartInfo, min));
                    } else {
                        // The header pair is recoloured and its tip background tinted with the
                        // lighter trend shade from ThemeHelper before the text is chosen by type.
                        chart_share_head.setTextColor(themeColor);
                        chart_share_head_right.setTextColor(themeColor);
                        chart_share_head_right.setBackgroundTintList(ColorStateList.valueOf(ThemeHelper.getChartShareTrendBgColor(themeColor)));
                        switch (item.getItemType()){
                            case 2:
                                // Type 2 shows the lowest value; together with its bit 2, the
                                // chart also labels that lowest point.
                                chart_share_head_right.setText(ViewUtil.getTransText("chart_lowest", helper.itemView.getContext(), R.string.chart_lowest));
                                chart_share_head.setText(formatMinMax(chartInfo, min));
                                break;
                            case 4:
                                // Type 4 shows the highest value, matching the bit-4 label on the
                                // highest point.
                                chart_share_head_right.setText(ViewUtil.getTransText("chart_highest", helper.itemView.getContext(), R.string.chart_highest));
                                chart_share_head.setText(formatMinMax(chartInfo, max));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
        }
    }


    /**
     * Styles the row's chart after initData has installed its data. It swaps in
     * SmallLineChartRenderer, hides axes and gestures, adds x and y label formatters, and gives
     * the data set a value formatter that labels only the extreme points. The formatters keep a
     * reference to the passed item and read its list and type whenever the chart redraws.
     */
    private void initChart(ChartInfo item) {
        try {
            // The replacement renderer is built from the current renderer's private chart,
            // animator and viewport fields, read by reflection with forced access, so it draws
            // against the same chart state. If access fails, the stack trace is printed and the
            // existing renderer stays. A new renderer is created on every bind.
            DataRenderer dataRenderer = mLineChart.getRenderer();
            LineDataProvider lineDataProvider = (LineDataProvider) FieldUtils.readField(dataRenderer, "mChart", true);
            ChartAnimator mAnimator = (ChartAnimator) FieldUtils.readField(dataRenderer, "mAnimator", true);
            ViewPortHandler mViewPortHandler = (ViewPortHandler) FieldUtils.readField(dataRenderer, "mViewPortHandler", true);
            SmallLineChartRenderer mFacesLineChartRenderer = new SmallLineChartRenderer(lineDataProvider, mAnimator, mViewPortHandler);
            mLineChart.setRenderer(mFacesLineChartRenderer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Left axis, x axis, description, grid background and borders are all turned off, so only
        // the line, fill, circles and value labels are drawn.
        mLineChart.getAxisLeft().setEnabled(false);
        mLineChart.getXAxis().setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(2);
        // Touch is disabled, so the chart does not respond to gestures even though zoom and
        // highlight flags are set afterwards.
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleX(1f);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        // Time-pick type 1 pads the x axis by 0.2 of a unit on each side and type 2 by 0.05; other
        // values leave the library default spacing.
        if ((item.getTimePickType() == 1)) {
            mLineChart.getXAxis().setSpaceMax(0.2f);
            mLineChart.getXAxis().setSpaceMin(0.2f);
        } else if ((item.getTimePickType() == 2)) {
            mLineChart.getXAxis().setSpaceMax(0.05f);
            mLineChart.getXAxis().setSpaceMin(0.05f);
        }
        mLineChart.getXAxis().setDrawGridLines(false);
        //是否绘制X坐标上的文字
        mLineChart.getXAxis().setDrawLabels(true);
        //设置X轴文字显示位置，默认在上面
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Extends the x maximum 0.3 past the last point; for example, 6 points end at x 5, so the
        // axis ends at 5.3. After a clear() the data is null and this step is skipped.
        if (mLineChart.getData() != null) {
            mLineChart.getXAxis().setAxisMaximum(mLineChart.getData().getXMax() + 0.3f);
        }
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // x values map back to list indices by truncation and absolute value, so 2.0
                // becomes 2. A null list or an index at or past the list end gives an empty label.
                // Granularity 1 set below keeps labels on whole indices.
                int index = Math.abs((int) value);
                if (item.getList() == null) return "";
                if (index >= item.getList().size()) return "";
                long timePickType = item.getTimePickType();
                WeightInfo weightInfo = item.getList().get(index);
                // Time-pick type 1 labels by the week range of the measured time, 2 by the month
                // key, and 3 by the year key, each formatted for the cached language. Any other
                // value shows month and day of the measured time.
                if (timePickType == 1) {
                    return TimeFormatUtil.getStartWeekAndend(weightInfo.getMeasured_time(), language);
                } else if (timePickType == 2) {
                    String monthKey = weightInfo.getKey();
                    return TimeFormatUtil.displayMonthKeyByCountry(language, monthKey);
                } else if (timePickType == 3) {
                    return TimeFormatUtil.displayYearKeyByCountry(language, weightInfo.getKey());
                } else {
                    return TimeFormatUtil.getTimeMonthDay(weightInfo.getMeasured_time());
                }
            }
        });
        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.setScaleXEnabled(false);

        // y labels are always whole numbers. Most series truncate the value. The four weight-like
        // series in unit 3 show whole stone and truncated remaining pounds, so if CalcUtil returns
        // 11 and 4.7 the label reads "11:4".
        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int type = item.getType();
                if (type == 4 || type == 80 || type == 83 || type == 89) {
                    if (weightUnit == 3) { //st
                        int stInt = CalcUtil.lbToGetSt1(value);
                        int stDouble = (int) CalcUtil.lbToGetStLb(value);
                        return String.valueOf(stInt).concat(":").concat(String.valueOf(stDouble));
                    } else if (weightUnit == 2) {
                        return String.valueOf((int) value);
                    }
                    return String.valueOf((int) value);
                } else {
                    return String.valueOf((int) value);
                }
            }
        });

        // Labelling needs at least one point. A null or empty list, or a null first element, skips
        // the value formatter entirely; otherwise the data installed by initData is assumed
        // present.
        List<WeightInfo> list = item.getList();
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            LineData data = mLineChart.getLineData();
            // Value labels take the theme colour at 11 sp, set below, so the min/max labels match
            // the line.
            data.setValueTextColor(themeColor);
            ILineDataSet set = data.getDataSetByIndex(0);
            float lowest = set.getEntryForIndex(0).getY();
            Entry minEntry = set.getEntryForIndex(0);
            float highest = set.getEntryForIndex(0).getY();
            Entry maxEntry = set.getEntryForIndex(0);
            // Strict comparisons keep the first entry among equal extremes. With y values 70, 68,
            // 68 and 72, the lowest label goes on x 1 and the highest on x 3.
            for (int i = 1; i < list.size(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float y = entry.getY();
                if (y < lowest) {
                    lowest = y;
                    minEntry = entry;
                }
                if (y > highest) {
                    highest = y;
                    maxEntry = entry;
                }
            }
            set.setValueTextSize(11);

            // Copied into final locals so the anonymous formatter can capture them. The formatter
            // then keeps its own references for every later redraw.
            int finalItemType = item.getItemType();
            Entry finalMinEntry = minEntry;
            Entry finalMaxEntry = maxEntry;

            set.setValueFormatter(new ValueFormatter() {
                private Entry minEntry= finalMinEntry;
                private Entry maxEntry= finalMaxEntry;

                @Override
                public String getPointLabel(Entry entry) {
                    int type = item.getType();

                    String originLabel;
                    // Weight-like series show stone:pound with one decimal in unit 3 and one
                    // decimal otherwise. Series 81 shows whole numbers, and all other series use
                    // one decimal; String.format follows the device locale.
                    if (type == 4 || type == 83 || type == 89 || type == 80) {
                        if (weightUnit == 3) { //st
                            int stInt = CalcUtil.lbToGetSt1(entry.getY());
                            double stDouble = CalcUtil.lbToGetStLb(entry.getY());
                            originLabel = String.valueOf(stInt).concat(":").concat(UnitUtil.formatStrByPoint(stDouble, 1, true));
                        } else {
                            originLabel = String.format("%.1f", entry.getY());
                        }
                    } else if (type == 81) {
                        originLabel = String.format("%.0f", entry.getY());
                    } else {
                        originLabel = String.format("%.1f", entry.getY());
                    }
                    // only the lowest and/or highest point gets a label, depending on the item type bits
                    if ((finalItemType & 2) != 0 && entry == minEntry) {
                        // Bits decide the labels. Type 3 (binary 011) labels only the lowest
                        // point, 5 (101) only the highest, 6 and 7 both, and 1 none. When a single
                        // point is both extremes, the lowest branch is tried first.
                        return originLabel;
                    } else if ((finalItemType & 4) != 0 && entry == maxEntry) {
                        return originLabel;
                    }
                    return "";
                }

            });
        }
    }

    /**
     * Installs a fresh MyMarkerView on every bind, passing the unit and decimal count from the
     * caller and -1 as the fourth argument. The type argument is not passed on.
     */
    private void setMarkView(Context context, int unit, int type, int point) {
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, unit, -1, point);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
    }

    /**
     * Rebuilds this row's points from the list, x = list index, with the last list element treated
     * as the latest value and the first as the oldest. It also fills the headline value, the
     * compare text and the arrow state, sets the left-axis range, and finally installs the data.
     * On a null or empty list the chart's earlier data is cleared first, and on a null list each
     * case returns before the range and data are set. An item type not matched below adds no points.
     */
    private void initData(Context context, ChartInfo item, int postion) {
        // The left axis gets exactly three forced labels and integer granularity; its minimum and
        // maximum come later from setRange.
        YAxis left = mLineChart.getAxisLeft();
        left.setEnabled(true);
        left.setLabelCount(3, true);
        // A new list each call keeps entries from the previously bound row out of this chart.
        pointValues = new ArrayList<Entry>();
        mLineChart.getAxisLeft().setGranularity(1f);
        List<WeightInfo> list = item.getList();
        if (list == null || list.isEmpty()) {
            // Removes the previous row's data so a recycled chart does not show stale points;
            // non-empty lists get fresh data at the end.
            mLineChart.clear();
        }

        // Count of list elements, 0 for a null list.
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        // Switches on the series type, not the layout type. Each case sets the marker, shows the
        // last element as the headline, adds one entry per element, compares the last element with
        // the first, and asks CalcUtil for a y range that is widened around a lone point.
        switch (item.getType()) {
            case 4:
                // Series 4 alone passes pointByScale to the marker, so its decimals follow the
                // scale of the latest stored weight.
                setMarkView(context, accountInfo.getWeight_unit(), -1, pointByScale);
                if (list != null && list.size() > 0) {
                    WeightInfo weightInfo = list.get(list.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 1, true));
                    for (int i = 0; i < list.size(); i++) {
                        // Unit 0 plots the kilogram field. Every other unit, including 3, plots
                        // the pound field, which the formatters then split into stone:pound for
                        // unit 3.
                        if (accountInfo.getWeight_unit() == 0) {
                            pointValues.add(new Entry(i, (float) list.get(i).getWeight_kg()));
                        } else {
                            pointValues.add(new Entry(i, (float) list.get(i).getWeight_lb()));
                        }
                    }
                } else {
                    // Without points, the headline shows zero with two decimals when pointByScale
                    // is 2 and with one decimal otherwise.
                    if (pointByScale == 2) {
                        historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0.00, accountInfo.getWeight_unit()));
                    } else {
                        historyItemValue.setText(CalcUtil.get1pointWeightStrValue(0.0, accountInfo.getWeight_unit()));
                    }
                }

                if (list != null && list.size() >= 1) {
                    WeightInfo latest = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    // The arrow's sign and visibility come from the kilogram difference whatever
                    // the unit, while the text comes from UnitUtil in the account unit. Oldest
                    // 70.0 and latest 69.2 give -0.8, so the arrow is shown unselected; a zero
                    // difference hides the arrow but leaves it selected.
                    double weight = latest.getWeight_kg() - oldest.getWeight_kg();
                    if (weight >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(weight != 0 ? View.VISIBLE : View.GONE);

                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(latest, oldest, accountInfo.getWeight_unit(), 1, false));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                // A null list stops here, leaving the cleared chart and no range. An empty list
                // continues to the range step with no points.
                if (list == null) return;
                // Index 0 of the result is treated as the low bound and index 1 as the high bound,
                // as the overrides below and the setRange argument order show.
                double[] bw = CalcUtil.getMaxAndMinValue(list, item.getType(), weightUnit);
                //如果只有一个点的时候，设置Y轴参照上下5的范围
                if (pointValues.size() == 1) {
                    // A lone point at 60 gives 55 to 65, a spread of 10, which setRange widens to
                    // 45 to 75.
                    bw[0] = pointValues.get(0).getY() - 5;
                    bw[1] = pointValues.get(0).getY() + 5;
                }
                setRange(bw[1], bw[0]);
                break;
            case 5:
                // Series without a weight unit pass -1 as the marker unit and one decimal.
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    historyItemValue.setText(String.valueOf(DecimalUtil.formatDouble1(list.get(list.size() - 1).getBmi())));
                    for (int i = 0; i < list.size(); i++) {
                        // Points are rounded to one decimal by CalcUtil, so plotted values,
                        // min/max labels and value labels all use the rounded numbers.
                        double value = CalcUtil.formatDouble1(list.get(i).getBmi());
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    historyItemValue.setText(String.valueOf(DecimalUtil.formatDouble1(0)));
                }

                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    // The difference is taken between the one-decimal values so the change matches
                    // the shown values. The text shows the absolute value and the arrow carries
                    // the sign.
                    double compareValue = CalcUtil.formatDouble1(latestInfo.getBmi()) - CalcUtil.formatDouble1(oldest.getBmi());
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);
                    historyItemValueCompareLast.setText(String.valueOf(CalcUtil.formatDouble1(Math.abs(compareValue))));

                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] bmi = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                //如果只有一个点的时候，设置Y轴参照上下5的范围
                if (pointValues.size() == 1) {
                    bmi[0] = pointValues.get(0).getY() - 5;
                    bmi[1] = pointValues.get(0).getY() + 5;
                }
                setRange(bmi[1], bmi[0]);
                break;
            case 6:
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // Same flow as the previous series, but the headline and compare texts go
                    // through getOnePointPercentValue and the points are one-decimal values.
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getBfr()));
                    for (int i = 0; i < list.size(); i++) {
                        double value = CalcUtil.formatDouble1(list.get(i).getBfr());
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                }
                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    // The sign selects the arrow state: zero or a rise selects it, a drop does
                    // not. The absolute one-decimal difference is shown as percent text.
                    double compareValue = CalcUtil.formatDouble1(latestInfo.getBfr()) - CalcUtil.formatDouble1(oldest.getBfr());
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);

                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(compareValue)));

                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] bfr = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    bfr[0] = pointValues.get(0).getY() - 5;
                    bfr[1] = pointValues.get(0).getY() + 5;
                }
                setRange(bfr[1], bfr[0]);
                break;
            case 7:
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // Same percent flow as the series above, reading a different field of each
                    // element.
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getVwc()));
                    for (int i = 0; i < list.size(); i++) {
                        double value = CalcUtil.formatDouble1(list.get(i).getVwc());
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                }
                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    // A zero difference hides the arrow, and any non-zero difference shows it with
                    // its selected state from the sign.
                    double compareValue = CalcUtil.formatDouble1(latestInfo.getVwc()) - CalcUtil.formatDouble1(oldest.getVwc());
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(compareValue)));

                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] vwc = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    vwc[0] = pointValues.get(0).getY() - 5;
                    vwc[1] = pointValues.get(0).getY() + 5;
                }
                setRange(vwc[1], vwc[0]);
                break;
            case 8:
                if (language.contains("ko")) { //韩文的rom,kg差值统一
                    // In the "ko" branch the field is treated as kilograms: unit 0 is used for the
                    // marker, the headline and the range. The compare text is the absolute
                    // difference rounded to two decimals plus "kg", so a drop of 1.5 shows "1.5kg"
                    // with an unselected arrow.
                    setMarkView(context, 0, -1, 1);
                    if (list != null && list.size() > 0) {
                        WeightInfo weightInfo = list.get(list.size() - 1);
                        historyItemValue.setText(UnitUtil.getDisplayStr(weightInfo, 0, 24, false));
                        for (int i = 0; i < list.size(); i++) {
                            pointValues.add(new Entry(i, (float) list.get(i).getRosm()));
                        }
                    } else {
                        historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0.00, 0));
                    }

                    if (list != null && list.size() >= 1) {
                        WeightInfo latest = list.get(list.size() - 1);
                        WeightInfo oldest = list.get(0);
                        double weight = latest.getRosm() - oldest.getRosm();
                        if (weight >= 0) {
                            ivCompareResult.setSelected(true);
                        } else {
                            ivCompareResult.setSelected(false);
                        }
                        double compareValue = DecimalUtil.formatDouble2(Math.abs(weight));
                        ivCompareResult.setVisibility(weight != 0 ? View.VISIBLE : View.GONE);
                        historyItemValueCompareLast.setText(String.valueOf(compareValue).concat("kg"));
                    } else {
                        ivCompareResult.setVisibility(View.GONE);
                        historyItemValueCompareLast.setText("-");
                    }
                    if (list == null) return;
                    // The range is requested in unit 0 here, whatever the account unit, to match
                    // the kilogram points above.
                    double[] rom = CalcUtil.getMaxAndMinValue(list, item.getType(), 0);
                    if (pointValues.size() == 1) {
                        rom[0] = pointValues.get(0).getY() - 5;
                        rom[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(rom[1], rom[0]);
                } else {
                    // Other languages show the same field as a percent series, with one-decimal
                    // points and percent texts.
                    setMarkView(context, -1, -1, 1);
                    if (list != null && list.size() > 0) {
                        historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getRosm()));
                        for (int i = 0; i < list.size(); i++) {
                            pointValues.add(new Entry(i, (float) DecimalUtil.formatDouble1(list.get(i).getRosm())));
                        }
                    } else {
                        historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                    }
                    if (list != null && list.size() >= 1) {
                        WeightInfo latestInfo = list.get(list.size() - 1);
                        WeightInfo oldest = list.get(0);
                        double compareValue = CalcUtil.formatDouble1(latestInfo.getRosm()) - CalcUtil.formatDouble1(oldest.getRosm());
                        if (compareValue >= 0) {
                            ivCompareResult.setSelected(true);
                        } else {
                            ivCompareResult.setSelected(false);
                        }
                        ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);
                        historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(compareValue)));

                    } else {
                        ivCompareResult.setVisibility(View.GONE);
                        historyItemValueCompareLast.setText("-");
                    }
                    if (list == null) return;
                    double[] romPercent = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                    if (pointValues.size() == 1) {
                        romPercent[0] = pointValues.get(0).getY() - 5;
                        romPercent[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(romPercent[1], romPercent[0]);
                }
                break;
            case 80:
                // The marker gets the account unit but one decimal, unlike series 4, which uses
                // pointByScale.
                setMarkView(context, accountInfo.getWeight_unit(), -1, 1);
                if (list != null && list.size() > 0) {
                    WeightInfo weightInfo = list.get(list.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 9, true));

                    for (int i = 0; i < list.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            // Unit 0 plots the kilogram field as is. Any other unit multiplies by
                            // 2.2046226, the kilogram-to-pound factor, so 50 kg plots as about
                            // 110.23.
                            pointValues.add(new Entry(i, (float) list.get(i).getBm()));
                        } else {
                            double v = list.get(i).getBm() * 2.2046226;
                            pointValues.add(new Entry(i, (float) v));
                        }
                    }
                } else {
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, accountInfo.getWeight_unit()));
                }

                if (list != null && list.size() >= 1) {
                    WeightInfo latest = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    // The arrow follows the difference of the raw kilogram field, while the
                    // compare text comes from UnitUtil in the account unit.
                    double weight = latest.getBm() - oldest.getBm();
                    if (weight >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(weight != 0 ? View.VISIBLE : View.GONE);
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(latest, oldest, accountInfo.getWeight_unit(), 9, false));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                // The range is requested with the cached weight unit so it matches the converted
                // points.
                double[] bm = CalcUtil.getMaxAndMinValue(list, item.getType(), weightUnit);
                //如果只有一个点的时候，设置Y轴参照上下5的范围
                if (pointValues.size() == 1) {
                    bm[0] = pointValues.get(0).getY() - 5;
                    bm[1] = pointValues.get(0).getY() + 5;
                }
                setRange(bm[1], bm[0]);
                break;
            case 9:
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // The headline is the last value rounded to one decimal with "kcal" attached
                    // directly, while the empty case shows "0 kcal".
                    double value = DecimalUtil.formatDouble1(list.get(list.size() - 1).getBmr());
                    historyItemValue.setText(value + "kcal");
                    for (int i = 0; i < list.size(); i++) {
                        // Points are truncated to whole numbers, so 1502.9 plots as 1502.
                        int value1 = (int) list.get(i).getBmr();
                        pointValues.add(new Entry(i, value1));
                    }
                } else {
                    historyItemValue.setText("0 kcal");
                }
                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    // Both values are truncated before subtracting. 1502.9 and 1490.1 give 12,
                    // which String.valueOf of a double shows as "12.0".
                    double compareValue = (int) latestInfo.getBmr() - (int) oldest.getBmr();
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    double v = Math.abs(compareValue);
                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);
                    historyItemValueCompareLast.setText(String.valueOf(v));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] bmr = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    bmr[0] = pointValues.get(0).getY() - 5;
                    bmr[1] = pointValues.get(0).getY() + 5;
                }
                setRange(bmr[1], bmr[0]);
                break;
            case 81:
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // Both the headline and the points use the truncated whole value, matching the
                    // "%.0f" labels used for this series.
                    historyItemValue.setText(String.valueOf((int) list.get(list.size() - 1).getBodyage()));
                    for (int i = 0; i < list.size(); i++) {
                        double value = (int) (list.get(i).getBodyage());
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    historyItemValue.setText("0");
                }

                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    // Truncated values are compared, and the absolute difference is shown as an
                    // integer, so 35.8 against 33.2 shows "2".
                    double compareValue = (int) latestInfo.getBodyage() - (int) oldest.getBodyage();
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }

                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);

                    historyItemValueCompareLast.setText(String.valueOf((int) Math.abs(compareValue)));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] bodyage = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                //如果只有一个点的时候，设置Y轴参照上下5的范围
                if (pointValues.size() == 1) {
                    bodyage[0] = pointValues.get(0).getY() - 5;
                    bodyage[1] = pointValues.get(0).getY() + 5;
                }
                setRange(bodyage[1], bodyage[0]);
                break;
            case 83:
                // Same flow as series 80 for a different field: kilograms as is for unit 0 and
                // pound-converted otherwise, with UnitUtil doing the headline and compare text.
                setMarkView(context, accountInfo.getWeight_unit(), -1, 1);
                if (list != null && list.size() > 0) {
                    WeightInfo weightInfo = list.get(list.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 19, true));
                    for (int i = 0; i < list.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            pointValues.add(new Entry(i, (float) list.get(i).getRomkg()));
                        } else {
                            double v = list.get(i).getRomkg() * 2.2046226;
                            pointValues.add(new Entry(i, (float) v));
                        }
                    }
                } else {
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, accountInfo.getWeight_unit()));
                }

                if (list != null && list.size() >= 1) {
                    WeightInfo latest = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    // The arrow follows the raw kilogram difference; a zero difference hides it.
                    double weight = latest.getRomkg() - oldest.getRomkg();
                    if (weight >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(weight != 0 ? View.VISIBLE : View.GONE);
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(latest, oldest, accountInfo.getWeight_unit(), 19, false));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] romkg = CalcUtil.getMaxAndMinValue(list, item.getType(), weightUnit);
                //如果只有一个点的时候，设置Y轴参照上下5的范围
                if (pointValues.size() == 1) {
                    romkg[0] = pointValues.get(0).getY() - 5;
                    romkg[1] = pointValues.get(0).getY() + 5;
                }
                setRange(romkg[1], romkg[0]);
                break;
            case 84:
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // One-decimal headline, one-decimal points and a one-decimal absolute
                    // difference, all as plain numbers with no unit text.
                    historyItemValue.setText("" + DecimalUtil.formatDouble1(list.get(list.size() - 1).getUvi()));
                    for (int i = 0; i < list.size(); i++) {
                        double value = CalcUtil.formatDouble1(list.get(i).getUvi());
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    historyItemValue.setText("0");
                }
                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    double compareValue = CalcUtil.formatDouble1(latestInfo.getUvi()) - CalcUtil.formatDouble1(oldest.getUvi());
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);

                    historyItemValueCompareLast.setText("" + DecimalUtil.formatDouble1(Math.abs(compareValue)));

                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] uv = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                //如果只有一个点的时候，设置Y轴参照上下5的范围
                if (pointValues.size() == 1) {
                    uv[0] = pointValues.get(0).getY() - 5;
                    uv[1] = pointValues.get(0).getY() + 5;
                }
                setRange(uv[1], uv[0]);
                break;
            case 85:
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // Percent series: headline and compare texts go through
                    // getOnePointPercentValue, and points are one-decimal values.
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getSfr()));
                    for (int i = 0; i < list.size(); i++) {
                        double value = CalcUtil.formatDouble1(list.get(i).getSfr());
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                }
                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    double compareValue = CalcUtil.formatDouble1(latestInfo.getSfr()) - CalcUtil.formatDouble1(oldest.getSfr());
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);

                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(compareValue)));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] sfr = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    sfr[0] = pointValues.get(0).getY() - 5;
                    sfr[1] = pointValues.get(0).getY() + 5;
                }
                setRange(sfr[1], sfr[0]);
                break;
            case 86:
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // The headline appends the translated "bpm" text directly to the raw last
                    // value, while points and the compare text use one-decimal values.
                    String bpm = ViewUtil.getTransText("bpm", context, R.string.bpm);
                    historyItemValue.setText(list.get(list.size() - 1).getHr() + bpm);
                    for (int i = 0; i < list.size(); i++) {
                        double value = CalcUtil.formatDouble1(list.get(i).getHr());
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    String bpm = ViewUtil.getTransText("bpm", context, R.string.bpm);
                    historyItemValue.setText("0" + bpm);
                }
                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    double compareValue = CalcUtil.formatDouble1(latestInfo.getHr()) - CalcUtil.formatDouble1(oldest.getHr());
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);

                    historyItemValueCompareLast.setText("" + DecimalUtil.formatDouble1(Math.abs(compareValue)));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] hr = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    hr[0] = pointValues.get(0).getY() - 5;
                    hr[1] = pointValues.get(0).getY() + 5;
                }
                setRange(hr[1], hr[0]);
                break;
            case 87:
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // Plain one-decimal series like the one above, with no unit text on the
                    // headline or the compare text.
                    historyItemValue.setText("" + DecimalUtil.formatDouble1(list.get(list.size() - 1).getHrIndex()));
                    for (int i = 0; i < list.size(); i++) {
                        double value = CalcUtil.formatDouble1(list.get(i).getHrIndex());
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    historyItemValue.setText("0");
                }
                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    double compareValue = CalcUtil.formatDouble1(latestInfo.getHrIndex()) - CalcUtil.formatDouble1(oldest.getHrIndex());
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);

                    historyItemValueCompareLast.setText("" + DecimalUtil.formatDouble1(Math.abs(compareValue)));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] hrIndex = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    hrIndex[0] = pointValues.get(0).getY() - 5;
                    hrIndex[1] = pointValues.get(0).getY() + 5;
                }
                setRange(hrIndex[1], hrIndex[0]);
                break;
            case 88:
                setMarkView(context, -1, -1, 1);
                if (list != null && list.size() > 0) {
                    // Percent series with the same flow and one-decimal points.
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getPp()));
                    for (int i = 0; i < list.size(); i++) {
                        double value = CalcUtil.formatDouble1(list.get(i).getPp());
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                }
                if (list != null && list.size() >= 1) {
                    WeightInfo latestInfo = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    double compareValue = CalcUtil.formatDouble1(latestInfo.getPp()) - CalcUtil.formatDouble1(oldest.getPp());
                    if (compareValue >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(compareValue != 0 ? View.VISIBLE : View.GONE);

                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(compareValue)));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                double[] bodyScore = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    bodyScore[0] = pointValues.get(0).getY() - 5;
                    bodyScore[1] = pointValues.get(0).getY() + 5;
                }
                setRange(bodyScore[1], bodyScore[0]);
                break;
            case 89:
                // Same flow as series 80 and 83 for another kilogram field, pound-converted for
                // any unit other than 0.
                setMarkView(context, accountInfo.getWeight_unit(), -1, 1);
                if (list != null && list.size() > 0) {
                    WeightInfo weightInfo = list.get(list.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 20, true));
                    for (int i = 0; i < list.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            pointValues.add(new Entry(i, (float) list.get(i).getNoBfr()));
                        } else {
                            double v = list.get(i).getNoBfr() * 2.2046226;
                            pointValues.add(new Entry(i, (float) v));
                        }
                    }
                } else {
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, accountInfo.getWeight_unit()));
                }

                if (list != null && list.size() >= 1) {
                    WeightInfo latest = list.get(list.size() - 1);
                    WeightInfo oldest = list.get(0);
                    double weight = latest.getNoBfr() - oldest.getNoBfr();
                    if (weight >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    ivCompareResult.setVisibility(weight != 0 ? View.VISIBLE : View.GONE);
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(latest, oldest, accountInfo.getWeight_unit(), 20, false));
                } else {
                    ivCompareResult.setVisibility(View.GONE);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) return;
                // The range uses the cached weight unit, matching the converted points plotted
                // above.
                double[] noBfr = CalcUtil.getMaxAndMinValue(list, item.getType(), weightUnit);
                //如果只有一个点的时候，设置Y轴参照上下5的范围
                if (pointValues.size() == 1) {
                    noBfr[0] = pointValues.get(0).getY() - 5;
                    noBfr[1] = pointValues.get(0).getY() + 5;
                }
                setRange(noBfr[1], noBfr[0]);
                break;
        }
        // The single series takes the theme colour with thin lines, small solid circles and a
        // fill. It is built even when empty, but attached only when at least one point exists.
        LineDataSet set1 = new LineDataSet(pointValues, "");
        set1.setColor(themeColor);
        set1.setCircleColor(themeColor);
        set1.setLineWidth(1f);
        set1.setCircleRadius(2f);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setDrawFilled(true);
        // Highlights draw as a dashed line of 5-pixel dashes and gaps in the grey line colour.
        set1.enableDashedHighlightLine(5, 5, 0);
        set1.setHighLightColor(ContextCompat.getColor(context, R.color.gray_line));
        // API level 18 and newer get the gradient drawable from ThemeHelper as the fill; older
        // levels get a flat theme-coloured fill.
        if (Utils.getSDKInt() >= 18) {
            set1.setFillDrawable(ThemeHelper.getGradBg(themeColor));
        } else {
            set1.setFillColor(themeColor);
        }
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        if (pointValues.size() > 0) {
            lineDataSets.add(set1);
        }
        LineData data1 = new LineData(lineDataSets);
        // Without points, nothing new is installed and the no-data text is set again; the
        // empty-list check earlier has already cleared old data.
        if (pointValues.size() > 0) {
            mLineChart.setData(data1);
        } else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", context, R.string.no_data));
        }
        // At most 5 x units are visible at once, and the view is moved to the last point's x, so
        // series longer than 5 points open on their newest values.
        mLineChart.setVisibleXRangeMaximum(5f);
        mLineChart.moveViewToX(pointValues.size() - 1);//跳转到指定位置
    }

    /**
     * Pads the y range by an amount chosen from the spread high - low, and clamps the minimum to 0
     * whenever the padded minimum would be 0 or below. For example, high 72.5 and low 70.1 spread
     * 2.4, which falls in the band up to 5, giving 66.1 to 76.5; a low of 1.5 in that band would
     * give a minimum of 0.
     */
    private void setRange(double high, double low) {
        // Narrowed to float because the axis setters take floats.
        float aFloat = (float) high;
        float aFloat1 = (float) low;


        // Bands are tested in ascending order, so each spread uses the first band it fits; a
        // spread of exactly 2 still takes the ±2 padding.
        if ((aFloat - aFloat1) <= 2) {
            if ((aFloat1 - 2 <= 0)) {

                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(aFloat1 - 2);
            }
            mLineChart.getAxisLeft().setAxisMaximum(aFloat + 2);
        } else if ((aFloat - aFloat1) <= 5) {
            if ((aFloat1 - 4 <= 0)) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(aFloat1 - 4);
            }
            mLineChart.getAxisLeft().setAxisMaximum(aFloat + 4);
        } else if ((aFloat - aFloat1) <= 10) {
            if ((aFloat1 - 10 <= 0)) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(aFloat1 - 10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(aFloat + 10);
        } else if ((aFloat - aFloat1) <= 20) {
            if ((aFloat1 - 10 <= 0)) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(aFloat1 - 10);
            }
            mLineChart.getAxisLeft().setAxisMaximum(aFloat + 10);
        } else if ((aFloat - aFloat1) <= 30) {
            if ((aFloat1 - 20 <= 0)) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(aFloat1 - 20);
            }

            mLineChart.getAxisLeft().setAxisMaximum(aFloat + 20);
        } else if ((aFloat - aFloat1) <= 40) {
            if ((aFloat1 - 50 <= 0)) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(aFloat1 - 50);
            }
            mLineChart.getAxisLeft().setAxisMaximum(aFloat + 30);
        } else if ((aFloat - aFloat1) <= 50) {
            if ((aFloat1 - 80 <= 0)) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(aFloat1 - 80);
            }
            mLineChart.getAxisLeft().setAxisMaximum(aFloat + 40);
        } else {
            if ((aFloat1 - 100 <= 0)) {
                mLineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                mLineChart.getAxisLeft().setAxisMinimum(aFloat1 - 100);
            }
            mLineChart.getAxisLeft().setAxisMaximum(aFloat + 50);
        }
    }

}
