/*
 * Shows a line chart of one body part's stored values for a recent, monthly or yearly view, with a
 * horizontal strip of parts to pick from. Each time the fragment becomes visible, refreshViews
 * reloads the account, refreshes the parts strip, reinstalls the tab listener, sets up the chart
 * and its marker, rebuilds the three tab lists from stored records and redraws. A tab or part
 * click reruns buildChartData, which turns the selected list and part into entries, and then
 * fillChartData, which sets the y range, the data set and the marker data. An EventBus message
 * reloads the part settings and rebuilds the strip.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.ui.activity.RulerHistoryActivity;
import cn.daldenix.daldenix.util.ruler.RulerChartInfo;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;
import cn.daldenix.daldenix.widget.RulerNewMarker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The refresh path, the tab and part click handlers and the event handler all share the fields
 * below. The chart lists are cleared and refilled in place rather than replaced, so any holder of
 * one of them keeps the same list instance.
 */
public class RulerChartNewFragment extends SurperFragment implements BaseActivityInitStepImpl {

    /**
     * Reloaded from AccountHelper on every refresh; when it is null, initData, refreshViews and
     * initChartLists stop early.
     */
    private AccountInfo accountInfo;
    private RulerChartPartsAdapter adapterRulerParts;
    /**
     * Unit code copied from the account; it is passed to RulerManager.getShowValue for conversion
     * and to the marker when it is built.
     */
    private int nRulerUnit = 0;
    private int themeColor;
    /**
     * Per-user part settings, keyed by uid in SpHelper. This same list instance is handed to the
     * adapter and to setNewData, and it is also passed to RulerManager when the tab lists are
     * built.
     */
    private List<RulerPartInfo> listRulerPartSetting = new ArrayList<>();

    /**
     * Rows for tabs 0 (recent), 1 (month) and 2 (year), filled by initChartLists and read by
     * buildChartData and the marker.
     */
    private List<RulerChartInfo> listRecent = new ArrayList<>();
    private List<RulerChartInfo> listMonth = new ArrayList<>();
    private List<RulerChartInfo> listYear = new ArrayList<>();

    /**
     * Built anew in each initChartView call and set on the chart; fillChartData calls it without a
     * null check, so initChartView must run first.
     */
    private RulerNewMarker rulerNewMarker;
    /**
     * Entries for the series being drawn; each x is the row's index in the tab list, so skipped
     * rows leave gaps in x.
     */
    private ArrayList<Entry> listPointsValue = new ArrayList<>();
    /**
     * Tab index saved by the tab listener; setTranslateTextViews uses it to select the same tab
     * again after the tabs are rebuilt.
     */
    private int nTebPosition = 0;

    @BindView(R.id.teb_layout)
    TabLayout tebLayout;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.rcy_parts)
    RecyclerView rcyParts;
    @BindView(R.id.bt_history)
    AppCompatButton btHistory;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ruler_chart_new, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The isRegistered check is needed because EventBus rejects a second registration of the
        // same subscriber. Registration happens before the account check, so onDestroyView always
        // has something to undo.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            return;
        }
        nRulerUnit = accountInfo.getRuler_unit();
        setRulerSettingList();
        initTheme();
        setTranslateTextViews();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtil.logV(TAG, "onSupportVisible()");
        refreshViews();
    }

    @Override
    public void initTheme() {
        themeColor = SpHelper.getThemeColor();
        btHistory.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(20)));
        tebLayout.setSelectedTabIndicatorColor(themeColor);
    }

    @Override
    public void setTranslateTextViews() {
        btHistory.setText(ViewUtil.getTransText(R.string.history_record));
        // All tabs are removed and added again so the titles follow the current translation. The
        // second addTab argument selects only the tab that matches nTebPosition.
        tebLayout.removeAllTabs();
        tebLayout.addTab(tebLayout.newTab().setText(ViewUtil.getTransText(R.string.recently)), nTebPosition == 0);
        tebLayout.addTab(tebLayout.newTab().setText(ViewUtil.getTransText(R.string.month)), nTebPosition == 1);
        tebLayout.addTab(tebLayout.newTab().setText(ViewUtil.getTransText(R.string.year)), nTebPosition == 2);
    }

    /**
     * Refills the shared settings list in place instead of assigning a new list, so the adapter's
     * reference stays the same list.
     */
    private void setRulerSettingList() {
        if (accountInfo == null) {
            return;
        }
        listRulerPartSetting.clear();
        listRulerPartSetting.addAll(SpHelper.getRulerPartSetting(String.valueOf(accountInfo.getUid())).getList_parts_set());
    }

    @Override
    public void refreshViews() {
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            return;
        }
        nRulerUnit = accountInfo.getRuler_unit();
        initTheme();
        setTranslateTextViews();

        refreshPartsAdapter();

        // Cleared first because this runs on every visibility change; without it, listeners would
        // pile up and one tab click would redraw once per refresh.
        tebLayout.clearOnTabSelectedListeners();
        tebLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                nTebPosition = tab.getPosition();
                buildChartData();
                fillChartData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initChartView();
        initChartLists();

        buildChartData();
        fillChartData();
    }

    @OnClick({R.id.bt_history})
    public void onViewClicked(View view) {
        // History opens only when ViewUtil.isFastDoubleClick returns true; the binding also routes
        // the click through a debouncing listener.
        if (ViewUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.bt_history:
                    ActivityUtils.startActivity(RulerHistoryActivity.class);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only code 779 is handled. The settings are reloaded and the adapter is dropped, so
        // refreshPartsAdapter builds a new one with its selection back at 0. The strip then
        // scrolls back to its first item.
        if (messageEvent.getEventCode() == 779) {
            LogUtil.logV(TAG, "XXX AppConstant.EventRefreshRulerTypeSetting");
            setRulerSettingList();
            adapterRulerParts = null;
            refreshPartsAdapter();
            rcyParts.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if registered, which pairs with the guarded registration in initData.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Loads records for the account's uid and active suid, then builds the three tab lists with
     * the current part settings. If the load returns null, the previous lists are left unchanged.
     */
    private void initChartLists() {
        if (accountInfo == null) {
            return;
        }
        List<BustInfo> listData = GreenDaoManager.loadBusts(accountInfo.getUid(), accountInfo.getActive_suid());
        if (listData == null) {
            return;
        }
        if (listRulerPartSetting == null) {
            return;
        }
        listRecent.clear();
        listMonth.clear();
        listYear.clear();

        listRecent.addAll(RulerManager.getRecentList(listData, listRulerPartSetting));
        listMonth.addAll(RulerManager.getMonthList(listData, listRulerPartSetting));
        listYear.addAll(RulerManager.getYearList(listData, listRulerPartSetting));
    }

    /**
     * The first call creates the adapter, a horizontal layout and the click handler. Later calls
     * only refresh the theme colour and the data and keep the selected position. A click stores
     * the position, rebinds every row so the highlight moves, and rebuilds the chart for that
     * part.
     */
    private void refreshPartsAdapter() {
        if (adapterRulerParts == null) {
            adapterRulerParts = new RulerChartPartsAdapter(listRulerPartSetting);
            rcyParts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rcyParts.setAdapter(adapterRulerParts);
            adapterRulerParts.setOnItemClickListener(((adapter, view, position) -> {
                adapterRulerParts.setnSelectPosition(position);
                adapterRulerParts.notifyDataSetChanged();
                buildChartData();
                fillChartData();
            }));
        } else {
            adapterRulerParts.setThemeColor();
            adapterRulerParts.setNewData(listRulerPartSetting);
        }
    }

    /**
     * Each row's list_custom is indexed by the adapter's selected position, which is 0 before the
     * adapter exists. Rows with no list, with no item at that index, or with a raw value of 10 or
     * less are skipped. For example, if rows 0 and 2 are kept and row 1 is skipped, the entries
     * get x = 0 and x = 2.
     */
    private void buildChartData() {
        listPointsValue.clear();
        List<RulerChartInfo> listShowData = new ArrayList<>();

        // When no tab is selected, TabLayout returns -1, which matches no case and leaves the list
        // empty, so the chart shows no data.
        switch (tebLayout.getSelectedTabPosition()) {
            case 0:
                listShowData.addAll(listRecent);
                break;
            case 1:
                listShowData.addAll(listMonth);
                break;
            case 2:
                listShowData.addAll(listYear);
                break;
        }

        int count = 0;

        for (int i = 0; i < listShowData.size(); i++) {
            int nShowIndex = 0;
            if (adapterRulerParts != null) {
                nShowIndex = adapterRulerParts.getnSelectPosition();
            }
            RulerChartInfo rInfo = listShowData.get(i);
            List<RulerPartInfo> listCustom = rInfo.getList_custom();
            if (listCustom == null) {
                continue;
            }

            if (nShowIndex >= listCustom.size()) {
                continue;
            }
            int nVal = listCustom.get(nShowIndex).getValue();
            if (nVal <= 10) {
                continue;
            }

            // The stored integer is converted for display using the account unit and the row's own
            // precision.
            float fChgValue = (float) RulerManager.getShowValue(nVal, nRulerUnit, rInfo.getnPrecisions());
            Entry val = new Entry(i, fChgValue);
            listPointsValue.add(val);

            // the "recent" tab shows at most 7 points
            if (tebLayout.getSelectedTabPosition() == 0) {
                // count rises only for kept points, so the recent tab shows the first seven valid
                // rows, not the first seven rows.
                if (++count >= 7) {
                    break;
                }
            }
        }
    }

    private void fillChartData() {
        // Resets any zoom and then sets the y range. It then either draws the entries or clears
        // the chart and shows the no-data text. Last, the marker gets the tab list the entries
        // came from, with the tab index as its type.
        lineChart.zoomToCenter(0, 0);
        double[] maxAndMin;
        // The array holds the minimum at index 0 and the maximum at index 1, as this branch shows.
        // A single point gets a band of 5 on each side: 60 gives 55 to 65. Empty and larger lists
        // go to CalcUtil.
        if (listPointsValue.size() == 1) {
            float f = listPointsValue.get(0).getY();
            maxAndMin = new double[]{f - 5, f + 5};
        } else {
            maxAndMin = CalcUtil.getRulerMaxAndMinValue(listPointsValue);
        }
        setRange(maxAndMin[1], maxAndMin[0]);

        LineDataSet lineDataSet = new LineDataSet(listPointsValue, "");
        lineDataSet.setColor(themeColor);
        lineDataSet.setCircleColor(themeColor);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        lineDataSet.setFillDrawable(ThemeHelper.getGradBg(themeColor));
        lineDataSet.setFillColor(themeColor);
        lineDataSet.setDrawValues(true);
        // Value labels print the float with String.valueOf, so 60.5 appears as 60.5 and 60 appears
        // as 60.0.
        lineDataSet.setValueTextSize(SizeUtils.dp2px(3));
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(value);
            }
        });

        List<ILineDataSet> dataSets = new ArrayList<>();
        // The data set is added only when there are points; otherwise the chart is cleared so the
        // no-data text appears instead of an empty plot.
        if (listPointsValue.size() > 0) {
            dataSets.add(lineDataSet);
        }

        LineData lineData = new LineData(dataSets);
        lineChart.resetViewPortOffsets();
        if (listPointsValue.size() > 0) {
            lineChart.setData(lineData);
            lineChart.invalidate();
        } else {
            lineChart.clear();
            lineChart.setNoDataText(ViewUtil.getTransText("no_data", getActivity(), R.string.no_data));
        }

        switch (tebLayout.getSelectedTabPosition()) {
            case 0:
                rulerNewMarker.setRulerData(listRecent);
                rulerNewMarker.setType(0);
                break;
            case 1:
                rulerNewMarker.setRulerData(listMonth);
                rulerNewMarker.setType(1);
                break;
            case 2:
                rulerNewMarker.setRulerData(listYear);
                rulerNewMarker.setType(2);
                break;
        }
    }

    /**
     * Pads the y axis by a margin chosen from the spread, max minus min. A spread of up to 2 pads
     * 2, up to 5 pads 4, up to 10 or 20 pads 10, up to 30 pads 20, up to 40 pads 50, up to 50 pads
     * 80, and anything wider pads 100. For example, min 55 and max 65 give a spread of 10 and an
     * axis from 45 to 75.
     */
    private void setRange(double Max, double Min) {
        float nRulerMax = (float) Max;
        float nRulerMin = (float) Min;
        float nRange = nRulerMax - nRulerMin;
        if (nRange <= 2) {
            float ftmpVal = nRulerMin - 2;
            // The minimum is clamped to 0 when padding would reach zero or below. For example, min
            // 1 and max 2 give 1 - 2 = -1, so the axis starts at 0 and ends at 4.
            if (ftmpVal <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(ftmpVal);
            }
            lineChart.getAxisLeft().setAxisMaximum(nRulerMax + 2);
        } else if (nRange <= 5) {
            float ftmpVal = nRulerMin - 4;
            if (ftmpVal <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(ftmpVal);
            }
            lineChart.getAxisLeft().setAxisMaximum(nRulerMax + 4);
        } else if (nRange <= 10) {
            float ftmpVal = nRulerMin - 10;
            if (ftmpVal <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(ftmpVal);
            }
            lineChart.getAxisLeft().setAxisMaximum(nRulerMax + 10);
        } else if (nRange <= 20) {
            float ftmpVal = nRulerMin - 10;
            if (ftmpVal <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(ftmpVal);
            }
            lineChart.getAxisLeft().setAxisMaximum(nRulerMax + 10);
        } else if (nRange <= 30) {
            float ftmpVal = nRulerMin - 20;
            if (ftmpVal <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(ftmpVal);
            }
            lineChart.getAxisLeft().setAxisMaximum(nRulerMax + 20);
        } else if (nRange <= 40) {
            float ftmpVal = nRulerMin - 50;
            if (ftmpVal <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(ftmpVal);
            }
            lineChart.getAxisLeft().setAxisMaximum(nRulerMax + 50);
        } else if (nRange <= 50) {
            float ftmpVal = nRulerMin - 80;
            if (ftmpVal <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(ftmpVal);
            }
            lineChart.getAxisLeft().setAxisMaximum(nRulerMax + 80);
        } else {
            float ftmpVal = nRulerMin - 100;
            if (ftmpVal <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(ftmpVal);
            }
            lineChart.getAxisLeft().setAxisMaximum(nRulerMax + 100);
        }
    }

    /**
     * Sets styling and touch behaviour, then builds a new marker from the current theme colour and
     * unit, starting on listRecent and type 0; fillChartData later switches the marker's list and
     * type.
     */
    private void initChartView() {
        lineChart.setNoDataTextColor(themeColor);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(2f);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleX(1.0f);
        lineChart.setScaleY(1.0f);
        lineChart.setDoubleTapToZoomEnabled(true);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.animateXY(1000, 1000);

        lineChart.getLegend().setForm(Legend.LegendForm.NONE);

        lineChart.getXAxis().setDrawGridLines(true);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);

        lineChart.getXAxis().setGridColor(Color.LTGRAY);
        lineChart.getXAxis().enableGridDashedLine(20, 20, 0);

        lineChart.getXAxis().setDrawLabels(true);

        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        // Every x label is formatted as an empty string, so the dashed x grid lines show with no
        // text under them.
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                value = Math.abs((int) value);
                return "";
            }
        });

        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisLeft().setAxisLineColor(Color.BLACK);
        lineChart.getAxisRight().setEnabled(false);

        lineChart.getXAxis().setGranularity(1f);
        // Horizontal scaling is turned off, so zoom gestures can scale only the y axis.
        lineChart.setScaleXEnabled(false);

        // Left axis labels are passed through DecimalUtil.formatDouble2.
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(DecimalUtil.formatDouble2(value));
            }
        });

        rulerNewMarker = new RulerNewMarker(getActivity(), listRecent, themeColor, nRulerUnit, 0);
        rulerNewMarker.setChartView(lineChart);
        lineChart.setMarker(rulerNewMarker);
    }


}
