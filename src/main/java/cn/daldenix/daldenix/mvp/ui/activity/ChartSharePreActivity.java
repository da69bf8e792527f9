/*
 * Builds the preview of the chart page that gets shared. It shows a large line chart for the first
 * ChartInfo of type 4 found in ChartShareCache, a headline value with its change since the
 * previous record, and a two-column grid of smaller chart cards. onCreate loads the account, theme
 * colour, language and latest weight record, then calls initData before initChart, so the chart
 * already holds its data when initChart reads the x maximum. initData turns the item's WeightInfo
 * list into chart entries according to the type code and passes the y spread to setRange. The
 * toolbar image saves a capture of the scroll content into the static ChartShareCache.shot and
 * opens ChartShareShotActivity; coming back from ChartShareSortActivity with request code 1
 * rebuilds the grid from ChartShareCache.infos.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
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
import cn.daldenix.daldenix.mvp.model.entity.ChartShareCache;
import cn.daldenix.daldenix.mvp.model.entity.DayInfo;
import cn.daldenix.daldenix.mvp.model.entity.Placeholder;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.ChartShareListAdapter;
import cn.daldenix.daldenix.widget.MyMarkerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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

import me.yokeyword.fragmentation.SupportActivity;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 分享预览页面
 */
public class ChartSharePreActivity extends SupportActivity {
    private ImageView back;
    private TextView toolbar_title;
    private ImageView tool_bar_img;
    private AppCompatTextView history_item_name;
    private AppCompatTextView chart_time;
    private LineChart weight_chart;
    private AppCompatTextView historyItemValue;
    /**
     * Shows the size of the change between the last two records of the chosen item, or "-" when
     * there are fewer than two; the direction is shown separately by ivCompareResult.
     */
    AppCompatTextView historyItemValueCompareLast;
    /**
     * Loaded once in onCreate. Its weight unit, uid and active suid drive the data lookup, the
     * unit branches in initData and both adapters built for the grid.
     */
    private AccountInfo accountInfo;
    private RecyclerView rv_small_chart;
    /**
     * Rebuilt on each initData call. The x value of every entry is its list index, so x runs
     * 0..size-1 and matches the x-axis formatter, which looks up list.get(index) for each label.
     */
    private ArrayList<Entry> pointValues;
    private ChartShareListAdapter mAdapter;
    private AppCompatButton btn_check_history_record;
    /**
     * Copy of the account weight unit used by the formatters and range lookups. Value 3 makes the
     * left axis print "st:lb" labels; every other value prints the truncated number.
     */
    private int weightUnit;
    /**
     * Number of decimals for the type 4 marker and for the zero text when the list is empty. It
     * comes from WeightFormatUtil.getPointByScale applied to the latest record's kg division (unit
     * 0) or lb division (other units). It stays at the int default 0 when no latest record exists.
     */
    private int pointByScale;
    /**
     * Theme colour read from SpHelper once; reused for the line, circles, fill, button background,
     * grid shadow and adapter.
     */
    private int themeColor;
    private NestedScrollView nsv_content;
    /**
     * Read from the intent extra "timePickType" with default 0; it only picks the toolbar suffix.
     * The x-axis labels instead use the item's own getTimePickType().
     */
    private int timePickType;
    /**
     * Value stored under the "language" key in SPUtils. It is passed to every TimeFormatUtil label
     * call, and type 8 in initData checks whether it contains "ko".
     */
    private String language;
    /**
     * Its selected state is true when the last value is greater than or equal to the one before
     * it, and also when there are fewer than two records; it is false only on a drop.
     */
    AppCompatImageView ivCompareResult;
    /**
     * Null when the account has no stored weight record; pointByScale is then left unset.
     */
    private WeightInfo latestWeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_share_pre);
        setStatusBarColor(ChartSharePreActivity.this,  Color.WHITE);
        Intent intent = getIntent();
        accountInfo = AccountHelper.loadAccount();
        themeColor = SpHelper.getThemeColor();
        weightUnit = accountInfo.getWeight_unit();
        language = SPUtils.getInstance().getString("language");
        // Latest record for the account uid and its active suid; only its scale division is used,
        // to derive pointByScale.
        latestWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (latestWeight!=null){
            // Unit 0 takes the kg division and any other unit takes the lb division, so the
            // decimals match the unit shown.
            if (accountInfo.getWeight_unit()==0){
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getKg_scale_division());
            }else {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getLb_scale_division());
            }
        }
        back = findViewById(R.id.back);
        toolbar_title = findViewById(R.id.toolbar_title);
        tool_bar_img = findViewById(R.id.tool_bar_img);
        history_item_name = findViewById(R.id.history_item_name);
        chart_time = findViewById(R.id.chart_time);
        historyItemValue = findViewById(R.id.history_item_value);
        historyItemValueCompareLast = findViewById(R.id.history_item_value_compare_last);
        ivCompareResult = findViewById(R.id.iv_data_compare_result);
        weight_chart = findViewById(R.id.weight_chart);
        rv_small_chart = findViewById(R.id.rv_small_chart);
        // The grid's shadow is tinted to the theme colour before any adapter is bound.
        ThemeHelper.setRcyShadowColor(rv_small_chart,themeColor);
        btn_check_history_record = findViewById(R.id.btn_check_history_record);
        nsv_content = findViewById(R.id.nsv_content);
        btn_check_history_record.setText(ViewUtil.getTransText("chart_custom_management", this, R.string.chart_custom_management));
        btn_check_history_record.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        // Request code 1 is the one onActivityResult checks before rebuilding the grid, so the two
        // must change together.
        btn_check_history_record.setOnClickListener((v->{
            ActivityUtils.startActivityForResult(this, ChartShareSortActivity.class, 1);
        }));

        // Only 0 to 3 set a title suffix ("recently", week, month, year); any other value leaves
        // the title text as the layout defined it.
        timePickType = intent.getIntExtra("timePickType",0);
        String chartStatistics = ViewUtil.getTransText("chart_statistics", this, R.string.chart_statistics);
        switch (timePickType){
            case 0:
                toolbar_title.setText(chartStatistics+" - "+ ViewUtil.getTransText("recently", this, R.string.recently));
                break;
            case 1:
                toolbar_title.setText(chartStatistics+" - "+ ViewUtil.getTransText("week", this, R.string.week));
                break;
            case 2:
                toolbar_title.setText(chartStatistics+" - "+ ViewUtil.getTransText("month", this, R.string.month));
                break;
            case 3:
                toolbar_title.setText(chartStatistics+" - "+ ViewUtil.getTransText("year", this, R.string.year));
                break;
        }
        tool_bar_img.setImageResource(R.drawable.chart_share);
        tool_bar_img.setVisibility(View.VISIBLE);
        // The capture is taken when the user taps, so it reflects the layout and any highlight
        // shown at that moment. It is handed over through the static ChartShareCache.shot rather
        // than the intent, so it must be assigned before the next activity starts.
        tool_bar_img.setOnClickListener((v->{
            ChartShareCache.shot = shotNestedScrollView(nsv_content);
            ActivityUtils.startActivity(ChartShareShotActivity.class);
        }));
        // Searching the union of infos and hides finds the type 4 item whether or not it appears
        // in the grid. The union puts infos first, and the loop stops at the first match, so an
        // infos entry wins over a hides entry.
        List<ChartInfo> union = ListUtils.union(ChartShareCache.infos, ChartShareCache.hides);
        ChartInfo item=null;
        for (ChartInfo chartInfo : union) {
            if (chartInfo.getType()==4){
                item = chartInfo;
                break;
            }
        }
        // The chosen item's name becomes the heading above the large chart.
        history_item_name.setText(item.getName());
        weight_chart.setNoDataText(ViewUtil.getTransText("no_data", ChartSharePreActivity.this, R.string.no_data));
        weight_chart.setNoDataTextColor(Color.parseColor("#BABABA"));
        // initData must run first: it calls setData, and initChart reads getData().getXMax() to
        // set the axis maximum. initChart in turn installs the x formatter that the label lookups
        // below depend on.
        initData(ChartSharePreActivity.this, item);
        initChart(item);
        List<WeightInfo> list = item.getList();
        if (list != null&&!list.isEmpty()) {
            // Asks the x-axis formatter installed by initChart for the labels at x = 0 and x =
            // size-1, i.e. the first and last entries of the list.
            String firstDate = weight_chart.getXAxis().getValueFormatter().getFormattedValue(0);
            String fDate = weight_chart.getXAxis().getValueFormatter().getFormattedValue(list.size() - 1);
            String[] firstDateSplit = StringUtils.split(firstDate, '-');
            String[] fDateSplit = StringUtils.split(fDate, '-');
            // Splits both labels on '-' and shows one label alone when the first part of the first
            // label equals the last part of the last label. Otherwise it joins them into a range.
            // For example, first "03/01" and last "03/07" contain no '-', so each splits into one
            // part, they differ, and the result is "03/01-03/07".
            chart_time.setText((firstDateSplit[0].equals(fDateSplit[fDateSplit.length - 1])) ?
                    (firstDateSplit[0]) : (firstDateSplit[0] + "-" + fDateSplit[fDateSplit.length - 1]));
            // The optional float extra is an x position. It is highlighted in data set 0, which is
            // the only data set initData adds, so the marker opens on that point.
            if (intent.hasExtra("highlight")){
                float highlight = intent.getFloatExtra("highlight", 0);
                weight_chart.highlightValue(highlight,0);
            }
            List<MultiItemEntity> mData = new ArrayList<>();
            DayInfo dayInfo = new DayInfo();
            // Integer division by 86400 turns each timestamp into a day index, and the span counts
            // both ends. For example, a first start_time of 86400 and a last measured_time of
            // 259200 give 3 - 1 + 1 = 3 days.
            long days = list.get(list.size() - 1).getMeasured_time() / 86400 - list.get(0).getStart_time() / 86400 + 1;
            dayInfo.setDays((int) days);
            mData.add(dayInfo);
            // The day-count card is always at index 0, followed by the chart cards in
            // ChartShareCache.infos order; onActivityResult relies on index 0 being kept.
            mData.addAll(ChartShareCache.infos);

            // The grid holds 1 + n items, so a Placeholder is added when n is even to make the
            // total even. For example, n = 4 gives 1 + 4 + 1 = 6 cells, and n = 3 gives 4 cells
            // with no padding.
            if (ChartShareCache.infos.size() % 2 == 0){
                Placeholder placeholder = new Placeholder();
                mData.add(placeholder);
            }
            mAdapter = new ChartShareListAdapter(mData,accountInfo);
            mAdapter.setThemeColor(themeColor);
            // Two columns are what the even-count padding above is sized for.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            rv_small_chart.setLayoutManager(gridLayoutManager);
            mAdapter.bindToRecyclerView(rv_small_chart);
        }
    }
    /**
     * Static, so any Activity can be passed in; onCreate calls it with white.
     * Window.setStatusBarColor is only available from API 21.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(statusColor);
    }
    /**
     * Returns an RGB_565 bitmap as tall as all of the scroll view's children together, so content
     * scrolled out of view is included. As a side effect, each child's background is set to white
     * and stays that way after the call.
     */
    public  Bitmap shotNestedScrollView(NestedScrollView scrollView){
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Adds up child heights instead of using the scroll view's own height, which is only
            // the visible viewport.
            h += scrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel, so areas left transparent would not stay clear in the
            // capture; a solid white background fills them.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Bitmap.createBitmap throws IllegalArgumentException when the width or the summed height
        // is 0, for example if this runs before layout has measured the views.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for request code 1 whatever the result code is, when the grid was set up. The
        // first adapter item (the day-count card) is kept, and the chart cards are rebuilt from
        // the current ChartShareCache.infos. The same odd/even padding rule as in onCreate keeps
        // the two-column grid filled.
        if (requestCode==1 && mAdapter != null){
            // The adapter's own data list is reused and changed in place. Index 0 is the DayInfo
            // card added in onCreate, so its day count survives the rebuild.
            List<MultiItemEntity> data1 = mAdapter.getData();
            MultiItemEntity first = data1.get(0);
            data1.clear();
            data1.add(first);
            data1.addAll(ChartShareCache.infos);
            if (ChartShareCache.infos.size() % 2 == 0){
                Placeholder placeholder = new Placeholder();
                data1.add(placeholder);
            }
            // A new adapter is built and bound, rather than the old one being notified, so it gets
            // the theme colour again before bindToRecyclerView attaches it.
            mAdapter = new ChartShareListAdapter(data1,accountInfo);
            mAdapter.setThemeColor(themeColor);
            mAdapter.bindToRecyclerView(rv_small_chart);
        }
        // super runs after the rebuild and for every request code, so other results still reach
        // the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the chart's look and touch behaviour and installs both axis formatters. The formatters
     * read item.getList() each time a label is drawn, not when they are installed. The x maximum
     * is only set if data already exists, which is why onCreate calls initData before this.
     */
    private void initChart(ChartInfo item) {
        weight_chart.getDescription().setEnabled(false);
        weight_chart.setDrawGridBackground(false);
        weight_chart.setDrawBorders(false);
        weight_chart.setBorderWidth(2);
        weight_chart.setTouchEnabled(true);
        // Dragging and x-scaling are off while touch stays on, so tapping still highlights a point
        // and shows the marker without panning the chart.
        weight_chart.setDragEnabled(false);
        // This is View.setScaleX, the view's drawing transform; a factor of 1 leaves it unscaled
        // and is separate from chart zoom.
        weight_chart.setScaleX(1.0f);
        weight_chart.setDoubleTapToZoomEnabled(true);
        weight_chart.setHighlightPerDragEnabled(true);
        weight_chart.setPinchZoom(true);
        weight_chart.getLegend().setForm(Legend.LegendForm.NONE);
        // Week charts pad both ends of the x axis by 0.2 of an x unit and month charts by 0.05;
        // other types keep the axis default.
        if (item.getTimePickType() == 1) {
            weight_chart.getXAxis().setSpaceMax(0.2f);
            weight_chart.getXAxis().setSpaceMin(0.2f);
        } else if (item.getTimePickType() == 2) {
            weight_chart.getXAxis().setSpaceMax(0.05f);
            weight_chart.getXAxis().setSpaceMin(0.05f);
        }
        weight_chart.getXAxis().setDrawGridLines(false);
        weight_chart.getXAxis().setDrawLabels(true);
        weight_chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Extends the axis 0.3 past the last index so the final point is not drawn on the edge.
        // For example, 4 entries give xMax 3 and an axis maximum of 3.3. Nothing is set when
        // initData added no data.
        if ((weight_chart.getData()) != null) {
            weight_chart.getXAxis().setAxisMaximum(weight_chart.getData().getXMax() + 0.3f);
        }
        weight_chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // Truncates, then takes the absolute value, so small negative positions such as
                // -0.2 map to index 0 instead of failing the lookup.
                int index = Math.abs((int) v);
                String formattedValue = "";
                List<WeightInfo> list = item.getList();
                // A null list or an index at or beyond the list size yields an empty label, which
                // covers axis positions past the last entry.
                if (list == null || index >= list.size()) {
                    return formattedValue;
                }
                long timePickType = item.getTimePickType();
                WeightInfo weightInfo = list.get(index);
                if (timePickType == 1) {
                    // Week labels are long, so with five or more entries only indexes 0, 2 and the
                    // last get text. For example, 6 entries are labelled at 0, 2 and 5; fewer than
                    // five entries are all labelled.
                    if (list.size() >= 5) {
                        if (index == 0 || index == 2 || index == list.size() - 1) {
                            formattedValue = TimeFormatUtil.getStartWeekAndend(weightInfo.getMeasured_time(), language);
                        } else {
                            formattedValue = "";//大于5个描述不能全展示
                        }
                    } else {
                        formattedValue = TimeFormatUtil.getStartWeekAndend(weightInfo.getMeasured_time(), language);
                    }
                } else if (timePickType == 2) {//month
                    String key = weightInfo.getKey();
                    formattedValue = TimeFormatUtil.displayMonthKeyByCountry(language, key);
                } else if (timePickType == 3) {//year
                    formattedValue = TimeFormatUtil.displayYearKeyByCountry(language, weightInfo.getKey());
                } else {
                    // Every other pick type, including 0, labels by month and day of
                    // measured_time.
                    formattedValue = TimeFormatUtil.getTimeMonthDay(weightInfo.getMeasured_time());
                }
                return formattedValue;
            }
        });
        weight_chart.getAxisRight().setEnabled(false);
        weight_chart.getAxisLeft().setDrawGridLines(false);
        weight_chart.getAxisRight().setDrawGridLines(false);
        // Granularity 1 puts x labels only on whole numbers, which are exactly the list indexes
        // the formatter can look up.
        weight_chart.getXAxis().setGranularity(1f);

        weight_chart.setScaleXEnabled(false);
        // Left-axis labels depend on weightUnit, which is read from the account in onCreate before
        // this method runs.
        weight_chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String s;
                // Unit 3 splits a pound value into stones from CalcUtil.lbToGetSt1 and the
                // remaining pounds from CalcUtil.lbToGetStLb (truncated), joined with ':'.
                if (weightUnit == 3) {//st
                    int st = CalcUtil.lbToGetSt1(value);
                    int lb = (int) (CalcUtil.lbToGetStLb(value));
                    s = String.valueOf(st).concat(":").concat(String.valueOf(lb));
                } else {
                    // Every other unit truncates toward zero, so an axis value of 72.8 is labelled
                    // "72".
                    if (weightUnit == 2) {
                        s = String.valueOf(((int)value));
                    } else {
                        s = String.valueOf(((int)value));
                    }
                }
                return s;
            }
        });

    }

    /**
     * Builds a MyMarkerView from the custom_marker_view layout, passing the unit, -1 and point
     * (used as the rounding value). It links the marker to the chart so it can size and place
     * itself, then installs it. Each call replaces the marker set before it.
     */
    private void setMarkView(Context context, int unit, int hUnit, int point) {
        int round = point;
        MyMarkerView myMarkerView = new MyMarkerView(context, R.layout.custom_marker_view, unit, -1, round);
        myMarkerView.setChartView(weight_chart);
        weight_chart.setMarker(myMarkerView);
    }

    /**
     * Fills pointValues and the headline views for item.getType(). Every handled case follows the
     * same steps: install a marker, show the last record as the headline, add one entry per record
     * at its list index, compare the last two records, then set the y range. After the switch, the
     * entries are wrapped in a themed LineDataSet and given to the chart only if there is at least
     * one.
     */
    private void initData(Context context, ChartInfo item) {
        YAxis leftAxis = weight_chart.getAxisLeft();
        leftAxis.setEnabled(true);
        // Forces exactly three left-axis labels, spread evenly between the minimum and maximum
        // that setRange sets.
        leftAxis.setLabelCount(3, true);
        pointValues = new ArrayList<>();
        weight_chart.getAxisLeft().setGranularity(1);
        List<WeightInfo> list = item.getList();
        int listSize = 0;
        if (list != null) {
            listSize = list.size();
        }
        // Decimal count passed to the marker for every type except 4, which uses pointByScale
        // instead.
        int round = 1;
        switch (item.getType()) {
            case 4:
                // Type 4 is the only case whose marker gets both the account unit and the
                // scale-derived decimal count.
                setMarkView(context, accountInfo.getWeight_unit(), -1, pointByScale);
                if (list != null && list.size() > 0) {
                    WeightInfo info = list.get(list.size() - 1);
                    // The headline is always the last record in the list, formatted by
                    // UnitUtil.getDisplayStr with code 1 in the account unit.
                    historyItemValue.setText(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 1, true));
                    for (int i = 0; i < list.size(); i++) {
                        // Unit 0 plots getWeight_kg and any other unit plots getWeight_lb, as
                        // stored; nothing is converted here.
                        if (accountInfo.getWeight_unit() == 0) {
                            Entry entry = new Entry(i, (float) (list.get(i).getWeight_kg()));
                            pointValues.add(entry);
                        } else {
                            Entry entry = new Entry(i, (float) (list.get(i).getWeight_lb()));
                            pointValues.add(entry);
                        }
                    }
                } else {
                    // With no records, the zero headline uses two decimals when pointByScale is 2
                    // and one decimal otherwise, including the unset value 0.
                    if (pointByScale == 2) {
                        historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, accountInfo.getWeight_unit()));
                    } else {
                        historyItemValue.setText(CalcUtil.get1pointWeightStrValue(0, accountInfo.getWeight_unit()));
                    }
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    // The direction comes from the kg fields whatever the display unit, and an
                    // equal value counts as a rise. The text itself comes from
                    // UnitUtil.getCompareResultStr in the account unit.
                    if (lastInfo.getWeight_kg() - last2WeightInfo.getWeight_kg() >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(lastInfo, last2WeightInfo, accountInfo.getWeight_unit(), 1, false));
                } else {
                    // With zero or one record, the arrow shows the rising state and the change
                    // text is "-".
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                // A null list returns here, before any dataset is built, so the chart keeps the
                // no-data text set in onCreate. An empty but non-null list carries on to the code
                // below.
                if (list == null) {
                    return;
                }
                // Judging by the calls below, index 0 holds the minimum and index 1 the maximum;
                // type 4 passes weightUnit so the bounds match the plotted unit.
                double[] dataY = CalcUtil.getMaxAndMinValue(list, item.getType(), weightUnit);
                // One point has no spread, so the range is forced to five below and five above it.
                // For example, Y 62.4 gives a minimum of 57.4 and a maximum of 67.4.
                if (pointValues.size() == 1) {
                    dataY[0] = pointValues.get(0).getY() - 5;
                    dataY[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY[1], dataY[0]);
                break;
            case 5:
                // Types 5, 6, 7, 9, 81 and 84 to 88, and type 8 outside "ko" languages, pass unit
                // -1 and the fixed decimal count 1 to the marker.
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    historyItemValue.setText(String.valueOf(DecimalUtil.formatDouble1(list.get(list.size() - 1).getBmi())));
                    for (int i = 0; i < list.size(); i++) {
                        // Each plotted value is first rounded by CalcUtil.formatDouble1, so points
                        // agree with the one-decimal figures in the text.
                        double y = CalcUtil.formatDouble1(list.get(i).getBmi());
                        Entry entry = new Entry(i, (float) y);
                        pointValues.add(entry);
                    }
                } else {
                    historyItemValue.setText(String.valueOf(DecimalUtil.formatDouble1(0)));
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    // The difference is taken from the rounded values, so two values that round to
                    // the same figure give 0 and count as a rise.
                    double diff = CalcUtil.formatDouble1(lastInfo.getBmi()) - CalcUtil.formatDouble1(last2WeightInfo.getBmi());
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    // Only the size of the change is shown; the sign is carried by
                    // ivCompareResult's selected state.
                    historyItemValueCompareLast.setText(String.valueOf(CalcUtil.formatDouble1(Math.abs(diff))));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                // Non-weight types pass -1 as the unit to the range lookup.
                double[] dataY1 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY1[0] = pointValues.get(0).getY() - 5;
                    dataY1[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY1[1], dataY1[0]);
                break;
            case 6:
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    // Type 6 shows and compares getBfr through CalcUtil.getOnePointPercentValue,
                    // the same way as types 7, 85 and 88 do for their fields.
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getBfr()));
                    for (int i = 0; i < list.size(); i++) {
                        double y = CalcUtil.formatDouble1(list.get(i).getBfr());
                        Entry entry = new Entry(i, (float) y);
                        pointValues.add(entry);
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    double diff = CalcUtil.formatDouble1(lastInfo.getBfr()) - CalcUtil.formatDouble1(last2WeightInfo.getBfr());
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(diff)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY2 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY2[0] = pointValues.get(0).getY() - 5;
                    dataY2[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY2[1], dataY2[0]);
                break;
            case 7:
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getVwc()));
                    for (int i = 0; i < list.size(); i++) {
                        double y = CalcUtil.formatDouble1(list.get(i).getVwc());
                        Entry entry = new Entry(i, (float) y);
                        pointValues.add(entry);
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    double diff = CalcUtil.formatDouble1(lastInfo.getVwc()) - CalcUtil.formatDouble1(last2WeightInfo.getVwc());
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(diff)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY3 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY3[0] = pointValues.get(0).getY() - 5;
                    dataY3[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY3[1], dataY3[0]);
                break;
            case 8:
                // Type 8 splits on the language string: any value containing "ko", such as "ko" or
                // "ko_KR", treats getRosm as a weight with unit 0; all others show it as a
                // percentage.
                if (language.contains("ko")) {
                    setMarkView(context, 0, -1, round);
                    if (list != null && list.size() > 0) {
                        WeightInfo info = list.get(list.size() - 1);
                        // In this branch the headline uses display code 24 with unit 0, and
                        // entries plot raw getRosm values without rounding.
                        historyItemValue.setText(UnitUtil.getDisplayStr(info, 0, 24, false));
                        for (int i = 0; i < list.size(); i++) {
                            Entry entry = new Entry(i, (float) list.get(i).getRosm());
                            pointValues.add(entry);
                        }
                    } else {
                        historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, 0));
                    }
                    if (list != null && list.size() > 1) {
                        WeightInfo lastInfo = list.get(list.size() - 1);
                        WeightInfo last2WeightInfo = list.get(list.size() - 2);
                        // The difference uses raw values; its size is formatted by
                        // DecimalUtil.formatDouble2 and gets a "kg" suffix. For example, a
                        // difference of -0.5 shows as "0.5kg" with the arrow in its not-selected
                        // state.
                        double diff = lastInfo.getRosm() - last2WeightInfo.getRosm();
                        if (diff >= 0) {
                            ivCompareResult.setSelected(true);
                        } else {
                            ivCompareResult.setSelected(false);
                        }
                        double temp = DecimalUtil.formatDouble2(Math.abs(diff));
                        historyItemValueCompareLast.setText(String.valueOf(temp).concat("kg"));
                    } else {
                        ivCompareResult.setSelected(true);
                        historyItemValueCompareLast.setText("-");
                    }
                    if (list == null) {
                        return;
                    }
                    // Unit 0 is passed here, matching the unit the headline uses in this branch.
                    double[] dataY4 = CalcUtil.getMaxAndMinValue(list, item.getType(), 0);
                    if (pointValues.size() == 1) {
                        dataY4[0] = pointValues.get(0).getY() - 5;
                        dataY4[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(dataY4[1], dataY4[0]);
                } else {
                    setMarkView(context, -1, -1, round);
                    if (list != null && list.size() > 0) {
                        historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getRosm()));
                        for (int i = 0; i < list.size(); i++) {
                            // This branch rounds each plotted point with
                            // DecimalUtil.formatDouble1, while the comparison below rounds with
                            // CalcUtil.formatDouble1.
                            double v = DecimalUtil.formatDouble1(list.get(i).getRosm());
                            Entry entry = new Entry(i, (float) v);
                            pointValues.add(entry);
                        }
                    } else {
                        historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                    }
                    if (list != null && list.size() > 1) {
                        WeightInfo lastInfo = list.get(list.size() - 1);
                        WeightInfo last2WeightInfo = list.get(list.size() - 2);
                        double diff = CalcUtil.formatDouble1(lastInfo.getRosm()) - CalcUtil.formatDouble1(last2WeightInfo.getRosm());
                        if (diff >= 0) {
                            ivCompareResult.setSelected(true);
                        } else {
                            ivCompareResult.setSelected(false);
                        }
                        historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(diff)));
                    } else {
                        ivCompareResult.setSelected(true);
                        historyItemValueCompareLast.setText("-");
                    }
                    if (list == null) {
                        return;
                    }
                    double[] dataY5 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                    if (pointValues.size() == 1) {
                        dataY5[0] = pointValues.get(0).getY() - 5;
                        dataY5[1] = pointValues.get(0).getY() + 5;
                    }
                    setRange(dataY5[1], dataY5[0]);
                }
                break;
            case 9:
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    // The headline shows one decimal plus "kcal", but the plotted points below are
                    // truncated to whole numbers.
                    double bmr = DecimalUtil.formatDouble1(list.get(list.size() - 1).getBmr());
                    historyItemValue.setText(bmr + "kcal");

                    for (int i = 0; i < list.size(); i++) {
                        int y = (int) (list.get(i).getBmr());
                        Entry entry = new Entry(i, y);
                        pointValues.add(entry);
                    }
                } else {

                    historyItemValue.setText("0 kcal");
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    // The difference is taken between truncated values and printed as a double.
                    // For example, 1502.9 and 1498.2 give 1502 - 1498 = 4, shown as "4.0".
                    double diff = (int) lastInfo.getBmr() - (int) last2WeightInfo.getBmr();
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    double temp = Math.abs(diff);
                    historyItemValueCompareLast.setText(String.valueOf(temp));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY6 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY6[0] = pointValues.get(0).getY() - 5;
                    dataY6[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY6[1], dataY6[0]);
                break;
            // Type 80 plots getBm as stored for unit 0; for other units each value is multiplied
            // by 2.2046226 into the figure named bmlb.
            case 80:
                setMarkView(context, accountInfo.getWeight_unit(), -1, round);
                if (list != null && list.size() > 0) {
                    WeightInfo info = list.get(list.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 9, true));
                    for (int i = 0; i < list.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            Entry entry = new Entry(i, (float) (list.get(i).getBm()));
                            pointValues.add(entry);
                        } else {
                            double bmkg = list.get(i).getBm();
                            // For example, 3.0 becomes 6.6138678.
                            double bmlb = bmkg * 2.2046226d;
                            Entry entry = new Entry(i, (float) bmlb);
                            pointValues.add(entry);
                        }
                    }
                } else {
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, accountInfo.getWeight_unit()));
                }

                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    // The direction is read from the stored getBm values, so it does not depend on
                    // the conversion above.
                    if (lastInfo.getBm() - last2WeightInfo.getBm() >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    // Display code 9 selects this field for the change text in the account unit.
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(lastInfo, last2WeightInfo, accountInfo.getWeight_unit(), 9, false));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                // weightUnit is passed so the bounds match the converted points for non-zero
                // units.
                double[] dataY7 = CalcUtil.getMaxAndMinValue(list, item.getType(), weightUnit);
                if (pointValues.size() == 1) {
                    dataY7[0] = pointValues.get(0).getY() - 5;
                    dataY7[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY7[1], dataY7[0]);
                break;
            case 81:
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    // Body age is truncated for both the headline and the points, so 35.7 shows as
                    // "35".
                    historyItemValue.setText(((int) list.get(list.size() - 1).getBodyage()) + "");
                    for (int i = 0; i < list.size(); i++) {
                        int y = (int) (list.get(i).getBodyage());
                        Entry entry = new Entry(i, y);
                        pointValues.add(entry);
                    }
                } else {
                    String bodyAge = "0";
                    historyItemValue.setText(bodyAge);
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    // The difference is taken from one-decimal values, then its absolute value is
                    // truncated, so 1.5 is shown as "1".
                    double diff = CalcUtil.formatDouble1(lastInfo.getBodyage()) - CalcUtil.formatDouble1(last2WeightInfo.getBodyage());
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText("" + (int) Math.abs(diff));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY8 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY8[0] = pointValues.get(0).getY() - 5;
                    dataY8[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY8[1], dataY8[0]);
                break;
            // Type 82 adds no entries, so the code after the switch builds no dataset and the
            // chart shows its no-data text.
            case 82:

                break;
            case 83:
                // Type 83 plots getRomkg, as stored for unit 0 or times 2.2046226 for other units,
                // and formats its text with display code 19.
                setMarkView(context, accountInfo.getWeight_unit(), -1, round);
                if (list != null && list.size() > 0) {
                    WeightInfo info = list.get(list.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 19, true));
                    for (int i = 0; i < list.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            Entry entry = new Entry(i, (float) (list.get(i).getRomkg()));
                            pointValues.add(entry);
                        } else {
                            double romkg = list.get(i).getRomkg();
                            double romlb = romkg * 2.2046226d;
                            Entry entry = new Entry(i, (float) romlb);
                            pointValues.add(entry);
                        }
                    }
                } else {
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, accountInfo.getWeight_unit()));
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    if (lastInfo.getRomkg() - last2WeightInfo.getRomkg() >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(lastInfo, last2WeightInfo, accountInfo.getWeight_unit(), 19, false));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY9 = CalcUtil.getMaxAndMinValue(list, item.getType(), weightUnit);
                if (pointValues.size() == 1) {
                    dataY9[0] = pointValues.get(0).getY() - 5;
                    dataY9[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY9[1], dataY9[0]);
                break;
            case 84:
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    String uvi = "";
                    // The prefix is empty, so the headline is just the one-decimal value, for
                    // example "4.2".
                    historyItemValue.setText(uvi + DecimalUtil.formatDouble1(list.get(list.size() - 1).getUvi()));
                    for (int i = 0; i < list.size(); i++) {
                        double v = CalcUtil.formatDouble1(list.get(i).getUvi());
                        Entry entry = new Entry(i, (float) v);
                        pointValues.add(entry);
                    }
                } else {
                    String uvi = "";
                    historyItemValue.setText(uvi + "0");
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    double diff = CalcUtil.formatDouble1(lastInfo.getUvi()) - CalcUtil.formatDouble1(last2WeightInfo.getUvi());
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText("" + DecimalUtil.formatDouble1(Math.abs(diff)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY10 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY10[0] = pointValues.get(0).getY() - 5;
                    dataY10[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY10[1], dataY10[0]);
                break;
            case 85:
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getSfr()));
                    for (int i = 0; i < list.size(); i++) {
                        double v = CalcUtil.formatDouble1(list.get(i).getSfr());
                        Entry entry = new Entry(i, (float) v);
                        pointValues.add(entry);
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    double diff = CalcUtil.formatDouble1(lastInfo.getSfr()) - CalcUtil.formatDouble1(last2WeightInfo.getSfr());
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(diff)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY11 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY11[0] = pointValues.get(0).getY() - 5;
                    dataY11[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY11[1], dataY11[0]);
                break;
            case 86:
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    String hr = "";
                    // The suffix is the translated "bpm" string, joined directly after the raw
                    // getHr value of the last record.
                    hr = ViewUtil.getTransText("bpm", context, R.string.bpm);
                    historyItemValue.setText(list.get(list.size() - 1).getHr() + hr);
                    for (int i = 0; i < list.size(); i++) {
                        double v = CalcUtil.formatDouble1(list.get(i).getHr());
                        Entry entry = new Entry(i, (float) v);
                        pointValues.add(entry);
                    }
                } else {
                    String hr = "";
                    hr = ViewUtil.getTransText("bpm", context, R.string.bpm);
                    historyItemValue.setText("0" + hr);
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    double diff = CalcUtil.formatDouble1(lastInfo.getHr()) - CalcUtil.formatDouble1(last2WeightInfo.getHr());
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText("" + DecimalUtil.formatDouble1(Math.abs(diff)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY12 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY12[0] = pointValues.get(0).getY() - 5;
                    dataY12[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY12[1], dataY12[0]);
                break;
            case 87:
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    // Type 87 shows getHrIndex with one decimal through DecimalUtil and plots the
                    // CalcUtil-rounded values.
                    historyItemValue.setText("" + DecimalUtil.formatDouble1(list.get(list.size() - 1).getHrIndex()));
                    for (int i = 0; i < list.size(); i++) {
                        double v = CalcUtil.formatDouble1(list.get(i).getHrIndex());
                        Entry entry = new Entry(i, (float) v);
                        pointValues.add(entry);
                    }
                } else {
                    historyItemValue.setText("0");
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    double diff = CalcUtil.formatDouble1(lastInfo.getHrIndex()) - CalcUtil.formatDouble1(last2WeightInfo.getHrIndex());
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText("" + DecimalUtil.formatDouble1(Math.abs(diff)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY13 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY13[0] = pointValues.get(0).getY() - 5;
                    dataY13[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY13[1], dataY13[0]);
                break;
            case 88:
                setMarkView(context, -1, -1, round);
                if (list != null && list.size() > 0) {
                    // Type 88 shows, plots and compares getPp the same way the percentage types
                    // above handle their fields.
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(list.get(list.size() - 1).getPp()));
                    for (int i = 0; i < list.size(); i++) {
                        double v = CalcUtil.formatDouble1(list.get(i).getPp());
                        Entry entry = new Entry(i, (float) v);
                        pointValues.add(entry);
                    }
                } else {
                    historyItemValue.setText(CalcUtil.getOnePointPercentValue(0));
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    double diff = CalcUtil.formatDouble1(lastInfo.getPp()) - CalcUtil.formatDouble1(last2WeightInfo.getPp());
                    if (diff >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(CalcUtil.getOnePointPercentValue(Math.abs(diff)));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY14 = CalcUtil.getMaxAndMinValue(list, item.getType(), -1);
                if (pointValues.size() == 1) {
                    dataY14[0] = pointValues.get(0).getY() - 5;
                    dataY14[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY14[1], dataY14[0]);
                break;
            case 89:
                // Type 89 plots getNoBfr, as stored for unit 0 or times 2.2046226 for other units,
                // and formats its text with display code 20.
                setMarkView(context, accountInfo.getWeight_unit(), -1, round);
                if (list != null && list.size() > 0) {
                    WeightInfo info = list.get(list.size() - 1);
                    historyItemValue.setText(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 20, true));
                    for (int i = 0; i < list.size(); i++) {
                        if (accountInfo.getWeight_unit() == 0) {
                            Entry entry = new Entry(i, (float) (list.get(i).getNoBfr()));
                            pointValues.add(entry);
                        } else {
                            double nobfrkg = list.get(i).getNoBfr();
                            double nobfrlb = nobfrkg * 2.2046226d;
                            Entry entry = new Entry(i, (float) nobfrlb);
                            pointValues.add(entry);
                        }
                    }
                } else {
                    historyItemValue.setText(CalcUtil.get2pointWeightStrValue(0, accountInfo.getWeight_unit()));
                }
                if (list != null && list.size() > 1) {
                    WeightInfo lastInfo = list.get(list.size() - 1);
                    WeightInfo last2WeightInfo = list.get(list.size() - 2);
                    if (lastInfo.getNoBfr() - last2WeightInfo.getNoBfr() >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(lastInfo, last2WeightInfo, accountInfo.getWeight_unit(), 20, false));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }
                if (list == null) {
                    return;
                }
                double[] dataY15 = CalcUtil.getMaxAndMinValue(list, item.getType(), weightUnit);
                if (pointValues.size() == 1) {
                    dataY15[0] = pointValues.get(0).getY() - 5;
                    dataY15[1] = pointValues.get(0).getY() + 5;
                }
                setRange(dataY15[1], dataY15[0]);
                break;
        }
        // The label is empty, and onCreate's chart setup hides the legend form, so the dataset
        // shows no legend entry.
        LineDataSet set1 = new LineDataSet(pointValues, "");
        set1.setColor(themeColor);
        set1.setCircleColor(themeColor);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircles(true);
        // The area under the line is filled; on older SDKs the branch below picks a flat colour
        // instead.
        set1.setDrawFilled(true);

        // Highlight lines are dashed with 5-unit dashes and 5-unit gaps, starting at phase 0.
        set1.enableDashedHighlightLine(5f, 5f, 0f);
        set1.setHighLightColor(ContextCompat.getColor(context, R.color.gray_line));
        // MPAndroidChart draws fill drawables only on API 18 and above, so older devices get a
        // flat theme-colour fill.
        if (Utils.getSDKInt() >= 18) {

            set1.setFillDrawable(ThemeHelper.getGradBg(themeColor));
        } else {
            set1.setFillColor(themeColor);
        }
        // Point values are not drawn on the line; the marker shows the value for a highlighted
        // point.
        set1.setDrawValues(false);
        List<ILineDataSet> list1 = new ArrayList<>();
        // The dataset is only added when it has points, so LineData is empty otherwise.
        if (pointValues.size() > 0) {
            list1.add(set1);
        }
        LineData data = new LineData(list1);
        // setData is only called with at least one point; otherwise the chart is left without data
        // and shows the translated no-data text.
        if (pointValues.size() > 0) {
            weight_chart.setData(data);
        } else {
            weight_chart.setNoDataText(ViewUtil.getTransText("no_data", context, R.string.no_data));
        }
        // Limits the view to 5 x units after the data is set. With more records the chart shows a
        // window of them; with dragging off, that window is what moveViewToX places.
        weight_chart.setVisibleXRangeMaximum(5);
        // Moves the view to the last index so the newest records are in view; with no entries the
        // target is -1.
        weight_chart.moveViewToX(pointValues.size() - 1);
    }

    /**
     * 设置Y轴数值 范围
     */
    private void setRange(double max, double min) {
        // Pads the y axis by an amount chosen from the spread max - min and clamps the bottom at
        // 0, so the axis minimum this sets is never negative. A max below min gives a negative
        // spread and falls into the first bracket. For example, max 70.5 and min 68 give a spread
        // of 2.5, which lands in the 5 bracket: bottom 64 and top 74.5.
        float top;
        float bottom;
        float yMax = (float) max;
        float yMin = (float) min;
        // Brackets, as padding below / above: spread ≤2 → 2/2, ≤5 → 4/4, ≤10 → 10/10, ≤20 → 10/10,
        // ≤30 → 20/20, ≤40 → 50/30, ≤50 → 80/40, otherwise 100/50.
        if (yMax - yMin <= 2) {
            // When the padded bottom would be 0 or lower, 0 is used. For example, min 1.5 gives
            // -0.5, so the axis starts at 0; min 3 gives a bottom of 1.
            if (yMin - 2 <= 0) {
                weight_chart.getAxisLeft().setAxisMinimum(0);
            } else {
                bottom = yMin - 2;
                weight_chart.getAxisLeft().setAxisMinimum(bottom);
            }
            top = yMax + 2;
            weight_chart.getAxisLeft().setAxisMaximum(top);
        } else if (yMax - yMin <= 5) {
            if (yMin - 4 <= 0) {
                weight_chart.getAxisLeft().setAxisMinimum(0);
            } else {
                bottom = yMin - 4;
                weight_chart.getAxisLeft().setAxisMinimum(bottom);
            }
            top = yMax + 4;
            weight_chart.getAxisLeft().setAxisMaximum(top);
        } else if (yMax - yMin <= 10) {
            // A single point widened by 5 each side has a spread of about 10, so it normally lands
            // here. For example, 57.4..67.4 becomes 47.4..77.4.
            if (yMin - 10 <= 0) {
                weight_chart.getAxisLeft().setAxisMinimum(0);
            } else {
                bottom = yMin - 10;
                weight_chart.getAxisLeft().setAxisMinimum(bottom);
            }
            top = yMax + 10;
            weight_chart.getAxisLeft().setAxisMaximum(top);

        } else if (yMax - yMin <= 20) {
            if (yMin - 10 <= 0) {
                weight_chart.getAxisLeft().setAxisMinimum(0);
            } else {
                bottom = yMin - 10;
                weight_chart.getAxisLeft().setAxisMinimum(bottom);
            }
            top = yMax + 10;
            weight_chart.getAxisLeft().setAxisMaximum(top);

        } else if (yMax - yMin <= 30) {
            if (yMin - 20 <= 0) {
                weight_chart.getAxisLeft().setAxisMinimum(0);
            } else {
                bottom = yMin - 20;
                weight_chart.getAxisLeft().setAxisMinimum(bottom);
            }
            top = yMax + 20;
            weight_chart.getAxisLeft().setAxisMaximum(top);

        } else if (yMax - yMin <= 40) {
            // From this bracket on, the padding below is larger than the padding above. For
            // example, min 60 and max 95 (spread 35) give bottom 10 and top 125.
            if (yMin - 50 <= 0) {
                weight_chart.getAxisLeft().setAxisMinimum(0);
            } else {
                bottom = yMin - 50;
                weight_chart.getAxisLeft().setAxisMinimum(bottom);
            }
            top = yMax + 30;
            weight_chart.getAxisLeft().setAxisMaximum(top);

        } else if (yMax - yMin <= 50) {
            // For example, min 100 and max 145 (spread 45) give bottom 20 and top 185.
            if (yMin - 80 <= 0) {
                weight_chart.getAxisLeft().setAxisMinimum(0);
            } else {
                bottom = yMin - 80;
                weight_chart.getAxisLeft().setAxisMinimum(bottom);
            }
            top = yMax + 40;
            weight_chart.getAxisLeft().setAxisMaximum(top);
        } else {
            // Any spread over 50 ends here. For example, min 40 and max 120 (spread 80) clamp to
            // bottom 0, with top 170.
            if (yMin - 100 <= 0) {
                weight_chart.getAxisLeft().setAxisMinimum(0);
            } else {
                bottom = yMin - 100;
                weight_chart.getAxisLeft().setAxisMinimum(bottom);
            }
            top = yMax + 50;
            weight_chart.getAxisLeft().setAxisMaximum(top);
        }
    }

}
