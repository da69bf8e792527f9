/*
 * Shows line charts of one account's body measurements over four periods (recent, week, month,
 * year) for a chosen body part. Each time the fragment becomes visible, refreshViews loads the
 * account and its weight records and splits them into four period lists. The part list is taken
 * from the recent list, and one hidden LineChart is built for each period and part pair. After
 * that, buildChartData picks the points to plot, fillChartData shows the matching chart with those
 * points, and refreshChartHead writes the part name and comparison value. Tab clicks and part
 * clicks run only that last trio. listShow, listPointsValue and the adapter's selected position
 * are shared state, read again by the axis formatters and markers whenever a chart redraws.
 */
package cn.daldenix.daldenix.runstar;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.HistoryComparisonActivity;
import cn.daldenix.daldenix.runstar.entiy.RsWeightChartInfo;
import cn.daldenix.daldenix.runstar.entiy.RsWeightPartInfo;
import cn.daldenix.daldenix.util.TypefaceManager;
import cn.daldenix.daldenix.widget.WeightNewMarker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle hooks initData, onSupportVisible and onDestroyView drive the init-step methods; the
 * fields below hold the data built for whichever tab and part is currently selected.
 */
public class RsWeightChartFragment extends SurperFragment implements BaseActivityInitStepImpl {

    //顶部状态栏
    @BindView(R.id.v_top_status_bar)
    View vTopStatusBar;
    @BindView(R.id.iv_compare)
    ImageView ivCompare;
    @BindView(R.id.tv_compare_value)
    TextView tvCompareValue;
    @BindView(R.id.tv_part_name)
    TextView tvPartName;
    @BindView(R.id.v_teb_one)
    View vTebOne;
    @BindView(R.id.tv_teb_one)
    TextView tvTebOne;
    @BindView(R.id.v_teb_two)
    View vTebTwo;
    @BindView(R.id.tv_teb_two)
    TextView tvTebTwo;
    @BindView(R.id.v_teb_three)
    View vTebThree;
    @BindView(R.id.tv_teb_three)
    TextView tvTebThree;
    @BindView(R.id.v_teb_four)
    View vTebFour;
    @BindView(R.id.tv_teb_four)
    TextView tvTebFour;
    @BindView(R.id.rl_line_chart)
    RelativeLayout rlLineChart;
    //部位列表
    @BindView(R.id.rcy_parts)
    RecyclerView rcyParts;
    //历史对比
    @BindView(R.id.bt_history)
    AppCompatButton btHistory;
    /**
     * Read by initChartView and fillChartData, so initTheme must run before charts are created;
     * refreshViews calls it ahead of initAllChartView.
     */
    private int themeColor;   //主题色
    /**
     * The chart currently on screen; fillChartData hides the old one and reassigns this field, and
     * setRange and the delayed scroll act on whatever this field holds when they run.
     */
    LineChart lineChart; //线图

    private AccountInfo accountInfo;
    private RsWeightChartPartsAdapter adapterPart;
    private WeightNewMarker weightNewMarker;

    private RsWeightManager rsWeightManager;

    /**
     * Kept as one instance and refilled in place by initChartLists, so the adapter, the formatters
     * and the markers all read the current parts.
     */
    private List<RsWeightPartInfo> listWeightPart = new ArrayList<>(); //显示的数据部位列表(从最近数据中查询的)

    /**
     * The four period lists are rebuilt from all records on each refreshViews; buildChartData
     * copies one of them according to nTebPosition.
     */
    private List<RsWeightChartInfo> listRecent = new ArrayList<>(); //最近总数据
    private List<RsWeightChartInfo> listWeek = new ArrayList<>(); //最近一周总数据列表
    private List<RsWeightChartInfo> listMonth = new ArrayList<>(); //最近一月总数据列表
    private List<RsWeightChartInfo> listYear = new ArrayList<>(); //最近一年总数据

    /**
     * Index i here is the record for the point with x = i in listPointsValue; the x-axis formatter
     * and the marker look records up by that index.
     */
    private List<RsWeightChartInfo> listShow = new ArrayList<>(); //最终显示的数据列表

    /**
     * After buildChartData the x values run 0..n-1 in time order, matching listShow.
     */
    private ArrayList<Entry> listPointsValue = new ArrayList<>(); //数据节点的值集合(显示在图表上的值)
    /**
     * Key is tab index, underscore, part index; for example "2_1" is the month chart of the second
     * part, so there are 4 times the part count charts.
     */
    private HashMap<String, LineChart> hashMapLineChart = new HashMap<>(); //每个类型及部位对应的图表view的map <nTeb_nPart,LineChart>

    /**
     * Not reset in refreshViews, so the chosen tab survives a reload when the fragment becomes
     * visible again.
     */
    private int nTebPosition = 0; //0-最近 1-周 2-月 3-年
    /**
     * Taken from the account and passed to RsWeightManager when it is created.
     */
    private int nWeightUnit = 0;

    /**
     * Arguments bundle is empty; the fragment reads all its data from the account and database
     * instead.
     */
    public static RsWeightChartFragment newInstance() {
        Bundle args = new Bundle();
        RsWeightChartFragment fragment = new RsWeightChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rs_fragment_weight_chart, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sizes the top spacer view to the status bar height before theme and texts are applied.
        StatuBarUtil.setTopStatusBarHeight(getContext(), vTopStatusBar);
        initTheme();
        setTranslateTextViews();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtil.logV(TAG, "onSupportVisible()");
        // Reloads everything on each show, so new measurements or a changed unit appear without
        // recreating the view.
        refreshViews();
    }

    @Override
    public void initTheme() {
        this.themeColor = SpHelper.getThemeColor();
        btHistory.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(20)));
    }

    @Override
    public void setTranslateTextViews() {
        btHistory.setText(ViewUtil.getTransText(R.string.history_record));
        tvTebOne.setText(ViewUtil.getTransText(R.string.recently));
        tvTebTwo.setText(ViewUtil.getTransText(R.string.week));
        tvTebThree.setText(ViewUtil.getTransText(R.string.month));
        tvTebFour.setText(ViewUtil.getTransText(R.string.year));
    }

    @Override
    public void refreshViews() {
        //账号信息
        accountInfo = AccountHelper.loadAccount();
        // Without an account nothing is rebuilt and the views keep their previous contents.
        if (accountInfo == null) {
            return;
        }
        nWeightUnit = accountInfo.getWeight_unit();
        //体重数据处理管理类
        rsWeightManager = new RsWeightManager(getActivity(), nWeightUnit);
        initTheme();
        setTranslateTextViews();
        //选中Teb初始化
        refreshTebViews(nTebPosition);
        //关键数据初始化
        initChartLists();
        //初始化部位列表样式及值
        refreshPartsAdapter();
        //初始化4个类型*部位的图表View
        initAllChartView();
        //构造选中项数据
        buildChartData();
        //填充数据
        fillChartData();
        //头部显示
        refreshChartHead();
    }

    @OnClick({R.id.bt_history, R.id.rl_teb_one, R.id.rl_teb_two, R.id.rl_teb_three, R.id.rl_teb_four})
    public void onViewClicked(View view) {
        // Handling goes on only when ViewUtil.isFastDoubleClick() returns true; otherwise the
        // click is dropped.
        if (!ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_teb_one:
                selectTebForClick(0);
                break;
            case R.id.rl_teb_two:
                selectTebForClick(1);
                break;
            case R.id.rl_teb_three:
                selectTebForClick(2);
                break;
            case R.id.rl_teb_four:
                selectTebForClick(3);
                break;
            case R.id.bt_history:
                //进入历史记录
                ActivityUtils.startActivity(HistoryComparisonActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked first so that unregister is only called for a subscriber EventBus actually
        // holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 点击最近、周、月、年
     *
     * @param nTeb
     */
    private void selectTebForClick(int nTeb) {
        // Re-selecting the current tab does nothing. Charts for all tabs already exist, so a
        // switch only rebuilds data and swaps the visible chart.
        if (nTeb == nTebPosition) {
            return;
        }
        nTebPosition = nTeb;
        //选中Teb初始化
        refreshTebViews(nTeb);
        //构造数据
        buildChartData();
        //填充数据
        fillChartData();
        //头部显示
        refreshChartHead();
    }

    private void refreshTebViews(int nTeb) {
        //选中为灰不选中为rs_color_chart_gray_simple
        tvTebOne.setTextColor(ColorUtils.getColor(nTeb == 0 ? R.color.advice_drink_gray : R.color.rs_color_chart_gray_simple));
        tvTebTwo.setTextColor(ColorUtils.getColor(nTeb == 1 ? R.color.advice_drink_gray : R.color.rs_color_chart_gray_simple));
        tvTebThree.setTextColor(ColorUtils.getColor(nTeb == 2 ? R.color.advice_drink_gray : R.color.rs_color_chart_gray_simple));
        tvTebFour.setTextColor(ColorUtils.getColor(nTeb == 3 ? R.color.advice_drink_gray : R.color.rs_color_chart_gray_simple));
        //选中为可见不选中为不可见
        vTebOne.setVisibility(nTeb == 0 ? View.VISIBLE : View.INVISIBLE);
        vTebTwo.setVisibility(nTeb == 1 ? View.VISIBLE : View.INVISIBLE);
        vTebThree.setVisibility(nTeb == 2 ? View.VISIBLE : View.INVISIBLE);
        vTebFour.setVisibility(nTeb == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 刷新顶部显示值
     */
    private void refreshChartHead() {
        // Before the first refreshViews, adapterPart and rsWeightManager are null, so the header
        // is left as it is.
        if (null == adapterPart || null == rsWeightManager || null == listWeightPart) {
            return;
        }
        //设置部位名字
        tvPartName.setText(rsWeightManager.getPartNameShow(adapterPart.getnSelectPosition(), listWeightPart));
        // With no plotted points, the comparison text and arrow are hidden rather than computed.
        boolean isShowCompare = (null != listPointsValue && listPointsValue.size() > 0); //是否显示对比值
        //对比值控件显示处理
        tvCompareValue.setVisibility(isShowCompare ? View.VISIBLE : View.INVISIBLE);
        ivCompare.setVisibility(isShowCompare ? View.VISIBLE : View.INVISIBLE);
        if (isShowCompare) {
            String[] comparedInfo = null;
            //计算对比值
            comparedInfo = rsWeightManager.getComparedValue(rsWeightManager.getPartID(
                    adapterPart.getnSelectPosition(), listWeightPart), listPointsValue);
            tvCompareValue.setText(comparedInfo[0]);
            ivCompare.setImageResource("UP".equals(comparedInfo[1]) ? R.mipmap.rs_icon_chart_triangle_up : R.mipmap.rs_icon_chart_triangle_down);
        }
    }

    /**
     * 刷新部位列表
     */
    private void refreshPartsAdapter() {
        // A new adapter is built on first use, or when the RecyclerView has lost its adapter;
        // otherwise the existing one is updated in place.
        if (null == adapterPart || rcyParts.getAdapter() == null) {
            //新建列表
            adapterPart = new RsWeightChartPartsAdapter(listWeightPart);
            adapterPart.setRsWeightManager(rsWeightManager);
            rcyParts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rcyParts.setAdapter(adapterPart);
            adapterPart.setOnItemClickListener(((adapter, view, position) -> {
                // Tapping the selected part is ignored; a new part keeps the current tab and swaps
                // to chart key "tab_part" through the three calls below.
                if (adapterPart.getnSelectPosition() == position) {
                    return;
                }
                adapterPart.setnSelectPosition(position);
                adapterPart.notifyDataSetChanged();
                ///刷新图表
                buildChartData();
                //填充数据
                fillChartData();
                //头部显示
                refreshChartHead();
            }));
        } else {
            // Reapplies theme color and the new manager, then hands the refilled part list to the
            // adapter.
            adapterPart.setThemeColor();
            adapterPart.setRsWeightManager(rsWeightManager);
            adapterPart.setNewData(listWeightPart);
        }
    }

    /**
     * 初始化显示数据
     */
    private void initChartLists() {
        if (null == accountInfo) {
            return;
        }
        //查数据
        List<WeightInfo> listAllWeight = GreenDaoManager.loadAllWeight(accountInfo.getUid(), accountInfo.getActive_suid()); //所有数据
        if (null == listAllWeight || null == listWeightPart) {
            return;
        }
        listRecent.clear();
        listWeek.clear();
        listMonth.clear();
        listYear.clear();
        // Each period list is built from the same full record set and default type list, so the
        // four tabs always reflect one query.
        listRecent.addAll(rsWeightManager.getRecentList(listAllWeight, RsWeightManager.getDefaultTypeList()));
        listWeek.addAll(rsWeightManager.getWeekList(listAllWeight, RsWeightManager.getDefaultTypeList()));
        listMonth.addAll(rsWeightManager.getMonthList(listAllWeight, RsWeightManager.getDefaultTypeList()));
        listYear.addAll(rsWeightManager.getYearList(listAllWeight, RsWeightManager.getDefaultTypeList()));
        listWeightPart.clear();
        // Parts shown come only from the recent list, so the same part indices are used for every
        // tab.
        listWeightPart.addAll(rsWeightManager.getShowPartList(listRecent));
        // Clamps the selection when the part list shrinks, for example selection 3 with only 2
        // parts resets to 0. This runs before initAllChartView so the lookup in initChartView
        // stays in range.
        if (null != adapterPart && adapterPart.getnSelectPosition() > listWeightPart.size() - 1) {
            adapterPart.setnSelectPosition(0);
            rcyParts.scrollToPosition(0);
        }
    }

    //初始化4个类型*部位的图表View
    private void initAllChartView() {
        //移除所有图表
        rlLineChart.removeAllViews();
        //清空哈希表
        hashMapLineChart.clear();
        //循环初始化所有图表
        for (int nTeb = 0; nTeb < 4; nTeb++) {
            // With 3 parts this creates 12 charts, keys "0_0" through "3_2"; with no parts it
            // creates none.
            for (int nPart = 0; nPart < listWeightPart.size(); nPart++) {
                LineChart lineChart = new LineChart(getContext());
                lineChart.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // All start hidden; fillChartData makes exactly the selected one visible.
                lineChart.setVisibility(View.GONE);
                //初始化图表设置
                initChartView(lineChart);
                //加入哈希表 nTeb_nPart对应
                hashMapLineChart.put(nTeb + "_" + nPart, lineChart);
                //加入布局
                rlLineChart.addView(lineChart);
            }
        }
    }

    /**
     * 设置并初始化图表控件(初始化时加载)
     *
     * @param lineChart1 每个图表的View
     */
    private void initChartView(LineChart lineChart1) {
        lineChart1.setNoDataTextColor(themeColor);
        lineChart1.getDescription().setEnabled(false);
        lineChart1.setDrawGridBackground(false);
        lineChart1.setDrawBorders(false);// 设置是否禁用绘制图表边框的线
        lineChart1.setBorderWidth(2.0f);
        // enable touch gestures
        lineChart1.setTouchEnabled(true); // 设置是否可以触摸
        // enable scaling and dragging
        lineChart1.setDragEnabled(true);// 是否可以拖拽
        lineChart1.setScaleEnabled(false);// 是否可以缩放
        lineChart1.setDoubleTapToZoomEnabled(false);

        lineChart1.setHighlightPerDragEnabled(true);
        lineChart1.setScaleX(1f);
        lineChart1.setScaleY(1f);
        // A freshly constructed chart has no data yet, so this branch does not apply at creation
        // time.
        if (lineChart1.getData() != null) {
            lineChart1.getXAxis().setAxisMaximum(lineChart1.getData().getXMax() + 0.3f);
        }

        lineChart1.setPinchZoom(true);

        // Animates once on creation; later fillChartData calls reuse the chart without this setup.
        lineChart1.animateXY(1000, 1000);

        // Extra x-axis padding for week and month charts depends on the tab selected when the
        // chart is built; recent and year get none.
        if (nTebPosition == 1) {
            lineChart1.getXAxis().setSpaceMax(0.2f);
            lineChart1.getXAxis().setSpaceMin(0.2f);
        } else if (nTebPosition == 2) {
            lineChart1.getXAxis().setSpaceMax(0.05f);
            lineChart1.getXAxis().setSpaceMin(0.05f);
        }

        //隐藏workMatchLegend线图示
        Legend workMatchLegend = lineChart1.getLegend();
        workMatchLegend.setForm(Legend.LegendForm.NONE);//把线图示隐藏

        //x轴样式和显示
        lineChart1.getXAxis().setDrawGridLines(true);
        //隐藏左轴网格线
        lineChart1.getAxisLeft().setDrawGridLines(false);
        //隐藏右侧线
        lineChart1.getAxisRight().setDrawGridLines(false);
        //底部x轴的主网格线颜色
        lineChart1.getXAxis().setGridColor(ColorUtils.getColor(R.color.rs_color_weight_chart_gray_simple));

        //x轴虚线
        lineChart1.getXAxis().enableGridDashedLine(20, 20, 0);
        lineChart1.getXAxis().setDrawLabels(true);

        //画布上，x轴显示下边
        lineChart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart1.getXAxis().setTextSize(10f);
        //横坐标文字颜色
        lineChart1.getXAxis().setTextColor(ColorUtils.getColor(R.color.rs_color_weight_chart_gray_simple));
        // Labels are computed at draw time from listShow and the current tab, so they follow
        // whatever buildChartData last produced.
        lineChart1.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is truncated to an index, for example 2.0 gives listShow.get(2);
                // negative values map to their absolute value.
                int nPoint = Math.abs((int) value);
                //超出显示数量即不显示
                if (!(nPoint < listShow.size())) {
                    // Axis positions past the last plotted record get an empty label instead of
                    // throwing.
                    return "";
                }
                //根据不同的TEB项、显示不同的数据Text
                RsWeightChartInfo weightChartInfo = listShow.get(nPoint);
                switch (nTebPosition) {
                    case 0: //最近
                        return TimeFormatUtil.getTimeMonthDay(weightChartInfo.getMeasured_time());
                    case 1: //周
                        return TimeFormatUtil.getStartWeekAndend(weightChartInfo.getMeasured_time(), SpHelper.getLanguage());
                    case 2: //月 month
                        return TimeFormatUtil.displayMonthKeyByCountry(SpHelper.getLanguage(),
                                weightChartInfo.getMonth());
                    case 3: //年
                        return TimeFormatUtil.displayYearKeyByCountry(SpHelper.getLanguage(),
                                weightChartInfo.getYear());
                }
                // Reached only when nTebPosition is outside 0..3; falls back to the recent-style
                // month-day label.
                return TimeFormatUtil.getTimeMonthDay(weightChartInfo.getMeasured_time());
            }
        });
        lineChart1.getAxisLeft().setEnabled(true);
        lineChart1.getAxisLeft().setAxisLineColor(ColorUtils.getColor(R.color.rs_color_weight_chart_gray_simple));
        lineChart1.getAxisLeft().setTypeface(TypefaceManager.getInstance().getTypefaceRsLight());
        lineChart1.getAxisLeft().setDrawAxisLine(false);

        //左y轴文字颜色
        lineChart1.getAxisLeft().setTextColor(ColorUtils.getColor(R.color.rs_color_weight_chart_gray_simple));
        lineChart1.getAxisLeft().setTextSize(10f);

        //避免首尾标签被裁剪
        lineChart1.getXAxis().setAvoidFirstLastClipping(true);

        //隐藏右轴
        lineChart1.getAxisRight().setEnabled(false);

        //设置x间隔为1
        lineChart1.getXAxis().setGranularity(1f);
        lineChart1.getAxisLeft().setXOffset(15f);
        //根据选中部位的类型格式化y轴的值
        lineChart1.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (rsWeightManager == null || listWeightPart == null || adapterPart == null) {
                    return "";
                }
                return rsWeightManager.getShowValue(listWeightPart.get(adapterPart.getnSelectPosition()).getType_id(), value);
            }
        });

        //设置点击显示的标记
        weightNewMarker = new WeightNewMarker(getActivity(), listShow, themeColor, listWeightPart.get(adapterPart.getnSelectPosition()).getType_id(), 0, rsWeightManager);
        weightNewMarker.setChartView(lineChart1);
        lineChart1.setMarker(weightNewMarker);
        lineChart1.setTag(weightNewMarker);
    }

    //构造当前显示数据（每个图表一个）
    private void buildChartData() {
        //清空数据容器
        listPointsValue.clear();
        // Cleared in place rather than replaced, because the formatters and markers keep
        // references to these same lists.
        listShow.clear();
        List<RsWeightChartInfo> listData = new ArrayList<>(); //中间数据
        //根据选中的Teb取对应的数据
        switch (nTebPosition) {
            case 0:
                listData.addAll(listRecent);
                break;
            case 1:
                listData.addAll(listWeek);
                break;
            case 2:
                listData.addAll(listMonth);
                break;
            case 3:
                listData.addAll(listYear);
                break;
        }
        //从后往前取出有数据的指标值（最近项最多7条）
        int nCount = 0;
        // Walks from the last element back so the cap below keeps the latest entries.
        for (int i = listData.size() - 1; i >= 0; i--) {
            int nIndex = 0;
            if (null != adapterPart) {
                // Position of the selected part's type in the default type list, used to index
                // each record's part list; 0 when the adapter does not exist yet.
                nIndex = RsWeightManager.getDefaultTypePosition(listWeightPart.get(adapterPart.getnSelectPosition()).getType_id());
            }
            RsWeightChartInfo weightChartInfo = listData.get(i);
            List<RsWeightPartInfo> listWeightPartTemp = weightChartInfo.getListPart();
            // Records that do not have a value at that position are skipped.
            if (null == listWeightPartTemp || nIndex >= listWeightPartTemp.size()) {
                continue;
            }
            double fValue = listWeightPartTemp.get(nIndex).getValue();
            //数据从最新的一条开始 如果当前项测量数据存在，则加入
            if (fValue > 0) {
                listShow.add(weightChartInfo); //tooltip显示部分
                listPointsValue.add(new Entry(i, (float) fValue)); //图表显示数据部分
                // Only the recent tab is capped, at 7 points; week, month and year keep every
                // positive value.
                if (nTebPosition == 0) { //如果是最近图表，最多显示7条数据
                    nCount++;
                    if (nCount >= 7) {
                        break;
                    }
                }
            }
        }
        // Restores time order. For example, if source indices 9, 8 and 6 were collected, listShow
        // becomes the records at 6, 8, 9.
        Collections.reverse(listShow);
        Collections.reverse(listPointsValue);
        //从0开始计数，否则可能无法填充值
        for (int i = 0; i < listPointsValue.size(); i++) {
            listPointsValue.get(i).setX(i);
        }
    }

    //填充图表并选中显示
    private void fillChartData() {
        //隐藏上一个图表
        if (null != lineChart) {
            // The previous chart is hidden first so only one chart in the layout is visible.
            lineChart.setVisibility(View.GONE);
        }
        //根据list中当前选中条目，显示第几个View并填充数据
        lineChart = hashMapLineChart.get(nTebPosition + "_" + adapterPart.getnSelectPosition());
        if (null == lineChart) {
            return;
        }
        //转换之后回到原始大小
        lineChart.zoomToCenter(0f, 0f);
        //计算y轴范围
        double maxAndMinValue[];
        // One point cannot give a spread, so a range of ±5 is used; a value of 60 gives 55 and 65,
        // which setRange then widens to 45..75.
        if (listPointsValue.size() == 1) {
            float value = listPointsValue.get(0).getY();
            maxAndMinValue = new double[]{value - 5f, value + 5};
        } else {
            maxAndMinValue = CalcUtil.getRulerMaxAndMinValue(listPointsValue);
        }
        // Index 1 is passed as the maximum and index 0 as the minimum, matching the single-point
        // array above.
        setRange(maxAndMinValue[1], maxAndMinValue[0]);
        //set data
        LineDataSet set1 = new LineDataSet(listPointsValue, "");
        set1.setColor(ThemeHelper.getColorWithAlpha(0.5f, themeColor)); //设置线的颜色
        set1.setValueTextSize(10); //设置点文字大小
        set1.setValueTypeface(TypefaceManager.getInstance().getTypefaceRsBold());
        set1.setValueTextColor(themeColor);
        set1.setCircleColor(themeColor);
        set1.setLineWidth(2f);//设置线的粗细
        set1.setCircleRadius(4f);//设置圈的大小
        set1.setCircleHoleRadius(2f);//设置原点中心黑色点的大小粗细
        // 设置是否画圈
        set1.setDrawCircles(true);
        set1.setDrawFilled(true);//设置允许填充
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setFillDrawable(ThemeHelper.getChartGradBg(themeColor));
        set1.setFillColor(themeColor);
        set1.setDrawValues(true);
        // On API 18 and up the gradient drawable is used for the fill; below that a solid theme
        // color is used.
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            set1.setFillDrawable(ThemeHelper.getChartGradBg(themeColor));
        } else {
            set1.setFillColor(themeColor);
        }
        //根据选中部位的类型格式化点上的值
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (rsWeightManager == null || listWeightPart == null || adapterPart == null) {
                    return "";
                }
                return rsWeightManager.getShowValue(listWeightPart.get(adapterPart.getnSelectPosition()).getType_id(), value);
            }
        });
        List<ILineDataSet> dataSets = new ArrayList<>(); //集合
        // An empty data set is left out; with no points the chart is cleared and shows the no-data
        // text instead.
        if (listPointsValue.size() > 0) {
            dataSets.add(set1);
        }
        LineData data = new LineData(dataSets);
        lineChart.resetViewPortOffsets();
        if (listPointsValue.size() > 0) {
            //设置数据源
            lineChart.setData(data);
            //刷新
            lineChart.invalidate();
        } else {
            //没数据只显示背景网格
            lineChart.clear();
            lineChart.setNoDataText(ViewUtil.getTransText("no_data", getActivity(), R.string.no_data));
        }
        //每屏显示的数据数量，周为3
        int nVisibleCount = 6;
        if (nTebPosition == 1) {
            nVisibleCount = 3;
        }
        //滑动条设置
        if (null != listPointsValue) {
            // For example 15 points with 6 visible gives a 2.5x horizontal zoom; 6 or fewer points
            // keep scale 1 so nothing scrolls.
            float fSlide = (float) listPointsValue.size() / nVisibleCount;
            // Zoom is relative to the current scale, so the chart is first shrunk back before the
            // new factor is applied.
            lineChart.zoom(0f, 0f, 0f, 0f); //直接缩小
            lineChart.zoom((listPointsValue.size() <= nVisibleCount) ? 1f : fSlide, 1f, 0f, 0f);
            lineChart.setVisibility(View.VISIBLE);
            //100ms后滚到最后一条数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delayed so the scroll happens after the zoom and data change take effect; it
                    // reads the lineChart field at run time.
                    lineChart.moveViewToX(listPointsValue.size() - 1);
                }
            }, 100);
        }
        //更新标记数据
        weightNewMarker = (WeightNewMarker) lineChart.getTag();
        weightNewMarker.setWeightData(listShow);
        weightNewMarker.setType(nTebPosition);
        weightNewMarker.setBodyPart(rsWeightManager.getPartID(adapterPart.getnSelectPosition(), listWeightPart));
    }

    /**
     * Pads the left axis around the data by a step chosen from the spread: up to 2 pads 2, up to 5
     * pads 4, up to 20 pads 10, up to 30 pads 20, up to 40 pads 50, up to 50 pads 80, above that
     * 100. The minimum never goes below 0.
     */
    private void setRange(double maxValue, double minValue) {
        float distance = (float) maxValue - (float) minValue;//最大值-最小值

        // For example min 50 and max 53.5 give a spread of 3.5, which pads by 4 to give 46..57.5.
        // Min 1.5 and max 3 pad by 2, so the minimum of -0.5 is clamped to 0 and the maximum is 5.
        if (distance <= 2f) {
            //如果距离<=2
            if (((float) minValue - 2f) <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                lineChart.getAxisLeft().setAxisMinimum((float) minValue - 2f);
            }
            lineChart.getAxisLeft().setAxisMaximum((float) maxValue + 2f); //左侧最大值
        } else if (distance <= 5f) {
            if (((float) minValue - 4f) <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                lineChart.getAxisLeft().setAxisMinimum((float) minValue - 4f);
            }
            lineChart.getAxisLeft().setAxisMaximum((float) maxValue + 4f);
        } else if (distance <= 10f) {
            if (((float) minValue - 10f) <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                lineChart.getAxisLeft().setAxisMinimum((float) minValue - 10f);
            }
            lineChart.getAxisLeft().setAxisMaximum((float) maxValue + 10f);
        } else if (distance <= 20f) {
            if (((float) minValue - 10f) <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                lineChart.getAxisLeft().setAxisMinimum((float) minValue - 10f);
            }
            lineChart.getAxisLeft().setAxisMaximum((float) maxValue + 10f);
        } else if (distance <= 30f) {
            if (((float) minValue - 20f) <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                lineChart.getAxisLeft().setAxisMinimum((float) minValue - 20f);
            }
            lineChart.getAxisLeft().setAxisMaximum((float) maxValue + 20f);
        } else if (distance <= 40f) {
            if (((float) minValue - 50f) <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                lineChart.getAxisLeft().setAxisMinimum((float) minValue - 50f);
            }
            lineChart.getAxisLeft().setAxisMaximum((float) maxValue + 50f);
        } else if (distance <= 50f) {
            if (((float) minValue - 80f) <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                lineChart.getAxisLeft().setAxisMinimum((float) minValue - 80f);
            }
            lineChart.getAxisLeft().setAxisMaximum((float) maxValue + 80f);
        } else {
            if (((float) minValue - 100f) <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0f);
            } else {
                lineChart.getAxisLeft().setAxisMinimum((float) minValue - 100f);
            }
            lineChart.getAxisLeft().setAxisMaximum((float) maxValue + 100f);
        }
    }

    /**
     * Required by the base fragment; this screen takes no external data and loads from the account
     * instead.
     */
    @Override
    public void setData(Object data) {
    }

    /**
     * No dependency injection is used here, so the component is ignored.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    /**
     * Receives events on the main thread but does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
    }
}
