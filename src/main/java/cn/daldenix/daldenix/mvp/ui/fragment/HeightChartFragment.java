/*
 * Shows a user's height records as three line charts: every record, one point per month key, and
 * one point per year key. A tab bar picks which chart is visible. Each time the fragment becomes
 * visible it reloads the account, the active user and that user's heights from the local database,
 * sets up all three charts with initChart and fills them with fillData. An EventBus message with
 * code 895 refills them. The three list fields are shared with the axis formatters and selection
 * listeners, which find their list through the chart's tag (0, 1 or 2). The tags must therefore be
 * set, and the lists filled, before labels are drawn.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.HeightHistoryActivity;
import cn.daldenix.daldenix.widget.HeightMarker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 身高图表。
 */
public class HeightChartFragment extends SurperFragment<UserPresenter>
        implements UserContract.View {

    /**
     * Copies of the records drawn on each chart, in x order. Index i is the record drawn at x = i,
     * which the label formatter, the selection listener and the marker rely on.
     */
    private List<HeightInfo> listRecentHeight = new ArrayList<>();
    private List<HeightInfo> listMonthHeight = new ArrayList<>();
    private List<HeightInfo> listYearHeight = new ArrayList<>();

    /**
     * Entries of the chart most recently filled; fillData creates a new list on every call.
     */
    private ArrayList<Entry> pointValues;
    /**
     * Selected tab position, 0 to 2; setChartViewsVisi shows only the chart whose tag equals it.
     */
    private int tabPos;
    private User user;
    private AccountInfo ac;
    private String lang;
    private int color;
    /**
     * All height records of the active user as read from the database. It is null when no user is
     * loaded, and fillData turns null into an empty list.
     */
    private List<HeightInfo> totalHts;


    @BindView(R.id.height_teb)
    TabLayout heightTeb;
    @BindView(R.id.chart_view_recent)
    LineChart chartViewRecent;
    @BindView(R.id.chart_view_month)
    LineChart chartViewMonth;
    @BindView(R.id.chart_view_year)
    LineChart chartViewYear;
    @BindView(R.id.height_chart_avt)
    AppCompatImageView heightChartAvt;
    @BindView(R.id.height_chart_name)
    AppCompatTextView heightChartName;
    @BindView(R.id.heightHisBtn)
    AppCompatButton heightHisBtn;
    @BindView(R.id.weight_standard_tv)
    AppCompatTextView weightStandardTv;
    @BindView(R.id.height_standard_tv)
    AppCompatTextView heightStandardTv;
    @BindView(R.id.heard_girth_standard_tv)
    AppCompatTextView heardStandardTv;

    /**
     * Built by calcHeight. Keys keep the order in which totalHts first reaches them, and a later
     * record with the same key replaces the value in place, so each point is the last record seen
     * for that month or year.
     */
    private LinkedHashMap<String,HeightInfo> monthList,yearList;


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the user component with this fragment as the contract view, which injects the
        // UserPresenter.
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_height_chart, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering only when not yet registered avoids the exception EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        color = SpHelper.getThemeColor();
        lang = SPUtils.getInstance().getString("language");
        ac = AccountHelper.loadAccount();
        // An account must be loaded here; its active sub-user id selects whose data and avatar are
        // shown.
        user = GreenDaoManager.loadUser(ac.getUid(),ac.getActive_suid());
        heightTeb.setSelectedTabIndicatorColor(color);

        if (user!=null) {
            //历史数据
            totalHts = GreenDaoManager.loadAllHeight(ac.getUid(), user.getSuid());
            ImageLoaderUtil.loadUserAvatar(getActivity(),user.getPhoto(),heightChartAvt,user.getSex());
        }

        heightHisBtn.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(20)));
        heightHisBtn.setText(ViewUtil.getTransText("history_record", getActivity(),R.string.history_record ));

        if (user!=null) {
            heightChartName.setText(user.getNickname());
        }

        // The tags identify each chart to the shared formatter and listener code: 0 recent, 1
        // month, 2 year. They match the tab positions and the tabPos argument of fillData.
        chartViewRecent.setTag(0);
        chartViewMonth.setTag(1);
        chartViewYear.setTag(2);
        //最近
        heightTeb.addTab(heightTeb.newTab().setText(ViewUtil.getTransText("recently", getActivity(), R.string.recently)), true);
        //月
        heightTeb.addTab(heightTeb.newTab().setText(ViewUtil.getTransText("month", getActivity(), R.string.month)));
        //年
        heightTeb.addTab(heightTeb.newTab().setText(ViewUtil.getTransText("year", getActivity(), R.string.year)));

        // The listener is attached after the first tab is selected, so that first selection raises
        // no callback; onSupportVisible reads the tab position directly instead.
        heightTeb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPos = tab.getPosition();
                setChartViewsVisi();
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
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initData so no events arrive after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it changes chart views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Timber.e("XXX");
        // Only code 895 acts. It rereads the current user's heights and refills all three charts,
        // keeping the formatters and listeners set by initChart.
        if (event.getEventCode() == 895) {
            Timber.e("XXXfillData");
            totalHts = user != null ? GreenDaoManager.loadAllHeight(ac.getUid(), user.getSuid()) : null;
            fillData(chartViewRecent, 0);
            fillData(chartViewMonth, 1);
            fillData(chartViewYear, 2);
        }
    }

    /**
     * Rebuilds both grouping maps from totalHts. A record with an empty year key is first passed
     * to TimeFormatUtil.addHeightAvgKey. For records r1 and r2 in one month and r3 in the next, in
     * that order, monthList ends as {first month: r2, next month: r3}.
     */
    private void calcHeight(){
        monthList = new LinkedHashMap<>(16);
        yearList = new LinkedHashMap<>(16) ;
        if (totalHts!=null){
            for (HeightInfo heightInfo:totalHts){
                if (StringUtils.isEmpty(heightInfo.getYearKey())) {
                    TimeFormatUtil.addHeightAvgKey(heightInfo);
                }
                monthList.put(heightInfo.getMonth(),heightInfo);
                yearList.put(heightInfo.getYearKey(),heightInfo);
            }
        }
    }

    /**
     * Fills one chart for the given tab index. It picks the records (all, per month or per year),
     * copies them into the matching shared list and converts them to the display unit. It then
     * sets the y range and zoom and replaces the chart data. initChart must already have set up
     * this chart.
     */
    private void fillData(LineChart mLineChart, int tabPos) {
        pointValues = new ArrayList<>();
        List<HeightInfo> list = new ArrayList<>();
        list.clear();
        // Turning null into an empty list lets a missing user produce a no-data chart instead of
        // failing in the loops below.
        if (totalHts==null){
            totalHts=new ArrayList<>();
        }
        // The shared list is updated here because the formatter and listener read it later, when
        // they draw or react.
        if (tabPos == 0) {
            list.addAll(totalHts);
            listRecentHeight.clear();
            listRecentHeight.addAll(totalHts);
        } else if (tabPos == 1) {
            // 按月
            calcHeight();
            for (Map.Entry<String,HeightInfo> m : monthList.entrySet()) {
               list.add(m.getValue());
            }

            listMonthHeight.clear();
            listMonthHeight.addAll(list);
        } else {
            //按年
            calcHeight();
            for (Map.Entry<String,HeightInfo> m : yearList.entrySet()) {
                list.add(m.getValue());
            }

            listYearHeight.clear();
            listYearHeight.addAll(list);
        }

        ArrayList<Float> allHeight = new ArrayList<>();
        for (HeightInfo height : list) {
            // Ruler unit 0 draws centimetres. Any other value draws inches, converted from cm when
            // the stored inch value is zero or negative.
            if (ac.getRuler_unit() == 0) {
                allHeight.add(height.getHeight_cm());
            } else {
                if (height.getHeight_inch() <= 0) {
                    allHeight.add((float) CalcUtil.rulerCmToInch(height.getHeight_cm()));
                } else {
                    allHeight.add(height.getHeight_inch());
                }
            }
        }
        // The y axis spans 5 units beyond the extremes. Values 98.5, 100 and 103 give 93.5 to 108.
        // With no values the defaults give 0 to 10, because the minimum is clamped at 0.
        float mDecimalMax = 5, mDecimalMin = 5;
        Collections.sort(allHeight);
        if (allHeight.size() > 1) {
            mDecimalMax = allHeight.get(allHeight.size() - 1);
            mDecimalMin = allHeight.get(0);
        } else if (allHeight.size() > 0) {
            mDecimalMax = allHeight.get(0);
            mDecimalMin = allHeight.get(0);
        }
        mLineChart.getAxisLeft().setAxisMaximum(mDecimalMax + 5);
        mLineChart.getAxisLeft().setAxisMinimum(Math.max(mDecimalMin - 5, 0.0f));

        // The first zoom, with factor 0, is clamped by the chart to its minimum scale. The second
        // then sets a scale of a quarter of the point count, so about four points fill the width:
        // 12 records give 3.
        float scaleX = list.size() / 4f;
        mLineChart.zoom(0, 0, 0, 0);
        mLineChart.zoom(scaleX, 1f, 0, 0);

        // Entry x is the list index, which is what lets formatters map x back to list.get(x).
        for (int i = 0; i < list.size(); i++) {
            if (ac.getRuler_unit() == 0) {
                pointValues.add(new Entry(i, list.get(i).getHeight_cm()));
            } else {
                if (list.get(i).getHeight_inch() <= 0) {
                    pointValues.add(new Entry(i, (float) CalcUtil.rulerCmToInch(list.get(i).getHeight_cm())));
                } else {
                    pointValues.add(new Entry(i, list.get(i).getHeight_inch()));
                }
            }
        }
        // The marker gets the same list, so its lookups by entry x match the chart.
        setMarkView(mLineChart, list);
        LineDataSet line1 = new LineDataSet(pointValues, "");
        line1.setColor(color);
        line1.setCircleColor(color);
        line1.setHighLightColor(Color.TRANSPARENT);
        line1.setLineWidth(1f);
        line1.setCircleRadius(2f);
        line1.setDrawCircles(true);
        line1.setDrawFilled(true);
        line1.setFillDrawable(ThemeHelper.getGradBg(color));
        line1.setHighLightColor(Color.parseColor("#d4d4d4"));
        line1.setDrawValues(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(line1);
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        //先清空数据，然后再添加
        mLineChart.clear();
        if (pointValues.size() > 0) {
            mLineChart.setData(data);
        } else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", getActivity(), R.string.no_data));
        }
        //刷新LineChart，让其管理数据
        mLineChart.invalidate();

        // Hides the data set's own legend form and shows a single extra entry instead: the
        // translated age label with a circle in the theme colour.
        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        String ageFormatKey =  ViewUtil.getTransText("ageFormat_key",getActivity(),R.string.ageFormat_key );
        LegendEntry legendEntry = new LegendEntry(ageFormatKey, Legend.LegendForm.CIRCLE, 14f, 9f, null, color);
        LegendEntry[] legendEntries = {legendEntry};
        legend.setExtra(legendEntries);


        // A single point is highlighted at once; any exception from highlighting it is ignored.
        if (list.size() == 1) {
            try {
                mLineChart.highlightValue(0, 0);
            } catch (Exception e) {

            }
        }

        /**
         * 设置每次都显示最近的月份
         */
        if (pointValues.size() > 0) {
            // Waits for the next layout so the chart has its size. It then limits the view to five
            // x units and scrolls to the newest point, and the listener removes itself so this
            // runs once.
            final int lastX = pointValues.size() - 1;
            mLineChart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mLineChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mLineChart.setVisibleXRangeMaximum(5);
                    mLineChart.moveViewToX(lastX);
                }
            });
        }

        // Highlights the newest record, for example x = 6 when seven records are drawn, so its
        // marker shows.
        if (list.size() > 0) {
            mLineChart.highlightValue(list.size() - 1, 0);
        }
    }

    /**
     * Sets the chart's look, touch behaviour, axis formatters and selection listener.
     * onSupportVisible calls it on every visibility change, before fillData.
     */
    private void initChart(LineChart mLineChart) {
        //没数据的提示文字
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", getActivity(), R.string.no_data));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1f);
        // 是否可以拖动
        // 可缩放
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleX(1f);
        mLineChart.setScaleY(1f);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        // 设置动画效果
        mLineChart.animateXY(1000, 1000);

        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);//绘制标签
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextSize(10f);
        mLineChart.getAxisLeft().setTextSize(10f);
        mLineChart.getXAxis().setGranularity(1f);

        mLineChart.getXAxis().setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is a list index, and the chart's tag chooses which shared list it
                // indexes. The label is the age at measurement: the birthday, parsed as
                // yyyy-MM-dd, and measured_time in seconds times 1000 are passed to
                // CalcAge.dayCompare. An index past the end of the list gets an empty label.
                int i = Math.abs((int) value);
                int tag = ((int) mLineChart.getTag());
                List<HeightInfo> list;
                if (tag == 0) {
                    list = listRecentHeight;
                } else if (tag == 1) {
                    list = listMonthHeight;
                } else {
                    list = listYearHeight;
                }
                if ((list != null) && (i < list.size())) {
                    String birthday = user.getBirthday();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    long milliseconds = TimeUtils.string2Millis(birthday, simpleDateFormat);
                    Date startDate = new Date(milliseconds);
                    Date endDate = new Date((list.get(i).getMeasured_time()) * 1000L);
                    String time = CalcAge.dayCompare(startDate, endDate, getActivity(), false);
                    return time;
                } else {
                    return "";
                }
            }
        });

        mLineChart.getAxisLeft().setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Ruler unit 1 labels the value as a feet-and-inches string. Any other unit shows
                // it truncated to an integer, so 103.7 becomes 103.
                if (ac.getRuler_unit() == 1) {
                    String heightInch = CalcUtil.rulerInchToFtInStr(value);
                    return heightInch;
                } else {
                    return "" + (int) value;
                }
            }
        });

        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getAxisLeft().setDrawGridLines(false);

        mLineChart.getAxisRight().setDrawGridLines(false);

        // Turns off horizontal scaling by touch; the zoom calls in fillData still set the x scale.
        mLineChart.setScaleXEnabled(false);
        mLineChart.getAxisLeft().setEnabled(true);

        mLineChart.setMaxVisibleValueCount(5);

        mLineChart.getXAxis().setLabelCount(5);
        // Five left-axis labels, forced to cover the range that fillData sets.
        mLineChart.getAxisLeft().setLabelCount(5, true);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Timber.e("e.getX" + e.getX() + " h.getX " + h.getX());
                // Growth standards are shown only when the saved language string contains "ko".
                // The age in months at the selected record, together with the user's sex, goes to
                // CalcAge.getGrownStandard. Its entries 0, 1 and 2 fill the weight, height and
                // head texts, and each text is hidden when its entry is not positive.
                if (lang.contains("ko")) {
                    int tag =  (int) mLineChart.getTag();
                    List<HeightInfo> list;
                    if (tag == 0) {
                        list = listRecentHeight;
                    } else if (tag == 1) {
                        list = listMonthHeight;
                    } else {
                        list = listYearHeight;
                    }
                    // Entry x is the index into the list for this chart, as set in fillData.
                    int index = Math.abs((int) e.getX());
                    long time = list.get(index).getMeasured_time();
                    int ageInt = CalcAge.getMonthByBirthday(user.getBirthday(), time * 1000L);
                    double[] stand = CalcAge.getGrownStandard(user.getSex(), ageInt);
                    if (stand[0]>0){
                        String weight_standard_key = ViewUtil.getTransText("weight_standard_key",getActivity(),R.string.weight_standard_key );
                        weightStandardTv.setText(weight_standard_key+":"+stand[0]+"kg");
                        weightStandardTv.setVisibility(View.VISIBLE);
                    }else {
                        weightStandardTv.setVisibility(View.GONE);
                    }
                    if (stand[1]>0){
                        String height_standard_key = ViewUtil.getTransText("height_standard_key",getActivity(),R.string.height_standard_key );
                        heightStandardTv.setText(height_standard_key+":"+stand[1]+"cm");
                        heightStandardTv.setVisibility(View.VISIBLE);
                    }else {
                        heightStandardTv.setVisibility(View.GONE);
                    }
                    if (stand[2]>0){
                        String headWidthKey = ViewUtil.getTransText("headWidth_standard_key",getActivity(),R.string.headWidth_standard_key );
                        heardStandardTv.setVisibility(View.VISIBLE);
                        heardStandardTv.setText(headWidthKey+":"+stand[2]+"cm");
                    }else {
                        heardStandardTv.setVisibility(View.GONE);
                    }
                }
                //框中但不放大,可滚动
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        mLineChart.getXAxis().setSpaceMax(0.03f);
    }


    /**
     * 设置标记视图
     *
     * @param list
     */
    private void setMarkView(LineChart mLineChart, List<HeightInfo> list) {
        // A marker is set only when a user is loaded, because it needs the user's birthday and
        // sex.
        if (user != null) {
            HeightMarker markerView = new HeightMarker(getActivity(),
                    list, ac.getRuler_unit(), user.getBirthday(), user.getSex());
            markerView.setChartView(mLineChart);
            mLineChart.setMarker(markerView);
        }
    }


    @OnClick({R.id.heightHisBtn, R.id.heightChartBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back id is bound, but nothing is done for it here.
            case R.id.heightChartBack:
                break;
            case R.id.heightHisBtn://历史记录
                // Opens the height history screen.
                ActivityUtils.startActivity(HeightHistoryActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Reloads the account, the user and all three charts each time the fragment becomes visible.
     * tabPos is read from the tab bar, because the tab listener only reports later changes.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        color = SpHelper.getThemeColor();
        lang = SPUtils.getInstance().getString("language");
        ac = AccountHelper.loadAccount();
        user = GreenDaoManager.loadUser(ac.getUid(),ac.getActive_suid());
        if (user!=null) {
            totalHts = GreenDaoManager.loadAllHeight(ac.getUid(), user.getSuid());
            heightTeb.setSelectedTabIndicatorColor(color);
            ImageLoaderUtil.loadUserAvatar(getActivity(), user.getPhoto(), heightChartAvt, user.getSex());
        } else {
            // With no user, totalHts is cleared so the charts show no data instead of an earlier
            // user's records.
            totalHts = null;
        }
        heightHisBtn.setBackgroundDrawable(ThemeHelper.getShape(color,
                SizeUtils.dp2px(25)));
        heightHisBtn.setText(ViewUtil.getTransText("history_record", getActivity(),R.string.history_record ));
        tabPos = heightTeb.getSelectedTabPosition();

        // Each chart is set up before it is filled, so its formatters and listener exist when its
        // data is drawn.
        initChart(chartViewRecent);
        fillData(chartViewRecent, 0);
        initChart(chartViewMonth);
        fillData(chartViewMonth, 1);
        initChart(chartViewYear);
        fillData(chartViewYear, 2);
        setChartViewsVisi();
        if (user!=null) {
            heightChartName.setText(user.getNickname());
        }
    }

    /**
     * Shows the chart whose tag equals tabPos and removes the other two from layout.
     */
    private void setChartViewsVisi() {
        chartViewRecent.setVisibility(tabPos == 0 ? View.VISIBLE : View.GONE);
        chartViewMonth.setVisibility(tabPos == 1 ? View.VISIBLE : View.GONE);
        chartViewYear.setVisibility(tabPos == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * The contract callbacks from here on have empty bodies, so this view does nothing when any of
     * them is called.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse registerOrLoginResponse, int requestType) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse register, int requestType) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo simpleResponse, int requestType) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void getCalDataSuccess(SerCalResp cal) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }
}
