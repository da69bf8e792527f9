/*
 * Shows a line chart of one chosen body-ruler measurement across three tabs: recent, month and
 * year. The fragment loads the account and the saved part list, then calls refreshViews each time
 * it becomes visible. refreshViews reloads the measurement records into one cached list per tab.
 * buildChartData then turns the active tab's list and the part selected in the horizontal adapter
 * into chart entries, and fillChartData draws them. Tab clicks, part clicks and the
 * settings-change event each re-run only the steps they affect. listShow stays index-aligned with
 * listPointsValue so the marker can label each point.
 */
package cn.daldenix.daldenix.runstar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerChartPartsAdapter;
import cn.daldenix.daldenix.util.TypefaceManager;
import cn.daldenix.daldenix.util.ruler.RulerChartInfo;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;
import cn.daldenix.daldenix.widget.RulerNewMarker;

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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RsRulerChartNewFragment extends SurperFragment implements BaseActivityInitStepImpl {

    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.rcy_parts)
    RecyclerView rcyParts;
    @BindView(R.id.bt_history)
    AppCompatButton btHistory;
    @BindView(R.id.tv_teb_one)
    TextView tvTebOne;
    @BindView(R.id.v_teb_one)
    View vTebOne;
    @BindView(R.id.tv_teb_two)
    TextView tvTebTwo;
    @BindView(R.id.v_teb_two)
    View vTebTwo;
    @BindView(R.id.tv_teb_three)
    TextView tvTebThree;
    @BindView(R.id.v_teb_three)
    View vTebThree;

    /**
     * Reloaded in initData and refreshViews; without it, every loader returns early and the chart
     * is left unchanged.
     */
    private AccountInfo accountInfo;
    private int themeColor;
    /**
     * Unit code passed to RulerManager.getShowValue and to the marker when converting stored
     * values for display.
     */
    private int nRulerUnit = 0;
    private RulerChartPartsAdapter adapterRulerParts;
    /**
     * The configured parts, in the order the parts adapter shows them. The adapter's selected
     * position indexes both this list and each record's custom part list.
     */
    private List<RulerPartInfo> listRulerPartSetting = new ArrayList<>();
    /**
     * Per-tab caches filled by initChartLists, so a tab switch only rebuilds points and does not
     * query the database.
     */
    private List<RulerChartInfo> listRecent = new ArrayList<>();
    private List<RulerChartInfo> listMonth = new ArrayList<>();
    private List<RulerChartInfo> listYear = new ArrayList<>();
    /**
     * The records that produced a point, in the same order as listPointsValue; the marker reads it
     * to describe the touched point.
     */
    private List<RulerChartInfo> listShow = new ArrayList<>();
    private ArrayList<Entry> listPointsValue = new ArrayList<>();
    private RulerNewMarker rulerNewMarker;
    /**
     * Active tab: 0 is recent, 1 is month, 2 is year. It survives refreshViews, so the same tab is
     * redrawn when the fragment becomes visible again.
     */
    private int nTebPosition = 0;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rs_fragment_ruler_chart, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so the check matters when
        // initData runs again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        accountInfo = AccountHelper.loadAccount();
        // With no account, no theme, text or part list is set up; refreshViews also stops early in
        // that case.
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
        // Every time the fragment becomes visible it reloads the account, the records and the
        // chart, so edits made elsewhere show up.
        refreshViews();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initTheme() {
        themeColor = SpHelper.getThemeColor();
        btHistory.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(20)));
    }

    @Override
    public void setTranslateTextViews() {
        btHistory.setText(ViewUtil.getTransText(R.string.history_record));
        tvTebOne.setText(ViewUtil.getTransText(R.string.recently));
        tvTebTwo.setText(ViewUtil.getTransText(R.string.month));
        tvTebThree.setText(ViewUtil.getTransText(R.string.year));
    }

    private void setRulerSettingList() {
        if (accountInfo == null) {
            return;
        }
        listRulerPartSetting.clear();
        // The part list is stored per user id, so each account keeps its own part selection and
        // order.
        listRulerPartSetting.addAll(SpHelper.getRulerPartSetting(String.valueOf(accountInfo.getUid())).getList_parts_set());
    }

    @Override
    public void refreshViews() {
        // The account is re-read here, not taken from initData, so a changed unit or active
        // sub-user takes effect.
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            return;
        }
        nRulerUnit = accountInfo.getRuler_unit();

        initTheme();
        setTranslateTextViews();

        // The order matters. The adapter must exist before buildChartData reads its selected
        // position, initChartView must create the marker before fillChartData hands it data, and
        // the lists must be loaded before points are built.
        refreshPartsAdapter();
        refreshTebViews(nTebPosition);
        initChartView();
        initChartLists();
        buildChartData();
        fillChartData();
    }

    @OnClick({R.id.rl_teb_one, R.id.rl_teb_two, R.id.rl_teb_three, R.id.bt_history})
    public void onViewClicked(View view) {
        // The switch runs only when ViewUtil.isFastDoubleClick returns true; in any other case the
        // click is ignored.
        if (ViewUtil.isFastDoubleClick()) {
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
                case R.id.bt_history:
                    ActivityUtils.startActivity(RulerHistoryActivity.class);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventCode()) {
            // ruler part setting changed
            case 779:
                LogUtil.logV(TAG, "XXX AppConstant.EventRefreshRulerTypeSetting");
                setRulerSettingList();
                adapterRulerParts = null;
                refreshPartsAdapter();
                rcyParts.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The new view gets a new RecyclerView, so the old adapter must not be reused with it;
        // refreshPartsAdapter creates a fresh one when it sees null.
        adapterRulerParts = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void selectTebForClick(int nTeb) {
        // Clicking the tab that is already active does nothing, which avoids a needless rebuild
        // and redraw.
        if (nTeb == nTebPosition) {
            return;
        }
        nTebPosition = nTeb;
        refreshTebViews(nTeb);
        buildChartData();
        fillChartData();
    }

    private void refreshTebViews(int nTeb) {
        // The active tab gets the darker text color and a visible underline. The others use
        // INVISIBLE rather than GONE, so the tab row keeps its layout width.
        tvTebOne.setTextColor(ColorUtils.getColor(nTeb == 0 ? R.color.advice_drink_gray : R.color.rs_color_chart_gray_simple));
        tvTebTwo.setTextColor(ColorUtils.getColor(nTeb == 1 ? R.color.advice_drink_gray : R.color.rs_color_chart_gray_simple));
        tvTebThree.setTextColor(ColorUtils.getColor(nTeb == 2 ? R.color.advice_drink_gray : R.color.rs_color_chart_gray_simple));

        vTebOne.setVisibility(nTeb == 0 ? View.VISIBLE : View.INVISIBLE);
        vTebTwo.setVisibility(nTeb == 1 ? View.VISIBLE : View.INVISIBLE);
        vTebThree.setVisibility(nTeb == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void initChartLists() {
        if (accountInfo == null) {
            return;
        }
        List<BustInfo> listBust = GreenDaoManager.loadBusts(accountInfo.getUid(), accountInfo.getActive_suid());
        // A null from the database or a null part list leaves the previous caches as they were
        // instead of clearing them.
        if (listBust == null || listRulerPartSetting == null) {
            return;
        }
        listRecent.clear();
        listMonth.clear();
        listYear.clear();
        // RulerManager groups the same records three ways, once per tab, using the part list to
        // pick which custom values each entry carries.
        listRecent.addAll(RulerManager.getRecentList(listBust, listRulerPartSetting));
        listMonth.addAll(RulerManager.getMonthList(listBust, listRulerPartSetting));
        listYear.addAll(RulerManager.getYearList(listBust, listRulerPartSetting));
    }

    private void refreshPartsAdapter() {
        if (adapterRulerParts == null) {
            // The click listener is attached only when the adapter is created. Re-selecting the
            // current part is ignored; a new part repaints the adapter and rebuilds the chart for
            // the same tab.
            adapterRulerParts = new RulerChartPartsAdapter(listRulerPartSetting);
            rcyParts.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rcyParts.setAdapter(adapterRulerParts);
            adapterRulerParts.setOnItemClickListener((adapter, view, position) -> {
                if (adapterRulerParts.getnSelectPosition() == position) {
                    return;
                }
                adapterRulerParts.setnSelectPosition(position);
                adapterRulerParts.notifyDataSetChanged();
                buildChartData();
                fillChartData();
            });
        } else {
            // An existing adapter is kept, along with its selected position; only its theme color
            // and data are refreshed.
            adapterRulerParts.setThemeColor();
            adapterRulerParts.setNewData(listRulerPartSetting);
        }
    }

    private void buildChartData() {
        listPointsValue.clear();
        listShow.clear();
        int i, j;
        List<RulerChartInfo> listTemp = new ArrayList<>();
        switch (nTebPosition) {
            case 0:
                listTemp.addAll(listRecent);
                break;
            case 1:
                listTemp.addAll(listMonth);
                break;
            case 2:
                listTemp.addAll(listYear);
                break;
        }
        int nValue, nNum = 0;
        float fValue;
        RulerChartInfo item;
        List<RulerPartInfo> list;
        // Walks from the end of the list backward, so on the recent tab the seven accepted points
        // are the last seven qualifying records in list order.
        for (i = (listTemp.size() - 1); i >= 0; i--) {
            j = 0;
            if (adapterRulerParts != null) {
                // With no adapter yet, the first part is used.
                j = adapterRulerParts.getnSelectPosition();
            }
            item = listTemp.get(i);
            list = item.getList_custom();
            // Records that lack a value for the selected part are skipped instead of failing on
            // the index.
            if (list == null || j >= list.size()) {
                continue;
            }
            nValue = list.get(j).getValue();
            // Raw values of 10 or less are treated as no reading and left off the chart.
            if (nValue <= 10) {
                continue;
            }
            fValue = (float) RulerManager.getShowValue(nValue, nRulerUnit, item.getnPrecisions());
            listPointsValue.add(new Entry(i, fValue));
            listShow.add(item);
            // the recent tab shows at most 7 points
            if (nTebPosition == 0) {
                if (++nNum >= 7) {
                    break;
                }
            }
        }
        // The backward walk stored points in reverse, so both lists are reversed together to
        // restore list order and keep their indices matched.
        Collections.reverse(listShow);
        Collections.reverse(listPointsValue);
        // X is renumbered from 0 so that skipped records leave no gaps. For example, if indices 4,
        // 3 and 1 are accepted, they are stored with x values 4, 3, 1, reversed to 1, 3, 4, and
        // then set to 0, 1, 2.
        for (i = 0; i < listPointsValue.size(); i++) {
            listPointsValue.get(i).setX(i);
        }
    }

    private void fillChartData() {
        lineChart.zoomToCenter(0, 0);
        double[] dDataRangeBody;
        // A single point has equal minimum and maximum, so a ±5 span is made up. Index 0 holds the
        // lower bound and index 1 the upper, and setRange takes the upper bound first. For a value
        // of 50 this gives 45 to 55; the span of 10 then pads the axis to 35 to 65.
        if (listPointsValue.size() == 1) {
            dDataRangeBody = new double[2];
            dDataRangeBody[0] = listPointsValue.get(0).getY() - 5;
            dDataRangeBody[1] = listPointsValue.get(0).getY() + 5;
        } else {
            dDataRangeBody = CalcUtil.getRulerMaxAndMinValue(listPointsValue);
        }
        setRange(dDataRangeBody[1], dDataRangeBody[0]);
        LineDataSet lineDataSet = new LineDataSet(listPointsValue, "");
        lineDataSet.setColor(ThemeHelper.getColorWithAlpha(0.5f, themeColor));
        Typeface typefaceOswaldBold = TypefaceManager.getInstance().getTypefaceRsBold();
        lineDataSet.setValueTypeface(typefaceOswaldBold);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(themeColor);
        lineDataSet.setCircleColor(themeColor);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setCircleHoleRadius(2f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        lineDataSet.setFillDrawable(ThemeHelper.getChartGradBg(themeColor));
        lineDataSet.setFillColor(themeColor);
        lineDataSet.setDrawValues(true);
        // From API 18 the area under the line uses the themed gradient drawable; on older versions
        // it uses a plain theme color.
        if (Utils.getSDKInt() >= 18) {
            lineDataSet.setFillDrawable(ThemeHelper.getChartGradBg(themeColor));
        } else {
            lineDataSet.setFillColor(themeColor);
        }
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Point labels use Float.toString, so a value of 72.5 is shown as "72.5".
                return String.valueOf(value);
            }
        });

        List<ILineDataSet> dataSets;
        dataSets = new ArrayList<>();
        // An empty list adds no data set; the chart is then cleared and shows the translated
        // no-data text.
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

        // The marker was created with the recent list and type 0, so it is pointed at the plotted
        // records and the active tab here.
        if (rulerNewMarker != null) {
            rulerNewMarker.setRulerData(listShow);
            rulerNewMarker.setType(nTebPosition);
        }
    }

    /**
     * Sets the left axis bounds. dStart is the data maximum and dEnd the minimum. The padding
     * grows with the span of the data, and the lower bound is never below 0. For example, a
     * maximum of 80 and a minimum of 60 give a span of 20, a padding of 10 and an axis of 50 to
     * 90. A maximum of 3 and a minimum of 2 give a span of 1, so the axis runs from 0 (since 2 − 2
     * is not above 0) to 5.
     */
    private void setRange(double dStart, double dEnd) {
        float ymax = (float) dStart;
        float ymin = (float) dEnd;
        float dValueRange = (ymax - ymin);
        if (dValueRange <= 2) {
            float dMinus = ymin - 2;
            if (dMinus <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(dMinus);
            }
            lineChart.getAxisLeft().setAxisMaximum(ymax + 2);
        } else if (dValueRange <= 5) {
            float dMinus = ymin - 4;
            if (dMinus <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(dMinus);
            }
            lineChart.getAxisLeft().setAxisMaximum(ymax + 4);
        } else if (dValueRange <= 10) {
            float dMinus = ymin - 10;
            if (dMinus <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(dMinus);
            }
            lineChart.getAxisLeft().setAxisMaximum(ymax + 10);
        } else if (dValueRange <= 20) {
            float dMinus = ymin - 10;
            if (dMinus <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(dMinus);
            }
            lineChart.getAxisLeft().setAxisMaximum(ymax + 10);
        } else if (dValueRange <= 30) {
            float dMinus = ymin - 20;
            if (dMinus <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(dMinus);
            }
            lineChart.getAxisLeft().setAxisMaximum(ymax + 20);
        } else if (dValueRange <= 40) {
            float dMinus = ymin - 50;
            if (dMinus <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(dMinus);
            }
            lineChart.getAxisLeft().setAxisMaximum(ymax + 50);
        } else if (dValueRange <= 50) {
            float dMinus = ymin - 80;
            if (dMinus <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(dMinus);
            }
            lineChart.getAxisLeft().setAxisMaximum(ymax + 80);
        } else {
            float dMinus = ymin - 100;
            if (dMinus <= 0) {
                lineChart.getAxisLeft().setAxisMinimum(0);
            } else {
                lineChart.getAxisLeft().setAxisMinimum(dMinus);
            }
            lineChart.getAxisLeft().setAxisMaximum(ymax + 100);
        }
    }

    /**
     * Runs on every refreshViews, so styling follows the current theme color, and a new marker
     * replaces the old one each time.
     */
    private void initChartView() {
        lineChart.setNoDataTextColor(themeColor);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setBorderWidth(2);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleX(1f);
        lineChart.setScaleY(1f);
        lineChart.setDoubleTapToZoomEnabled(true);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.animateXY(1000, 1000);
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);

        XAxis xAxis = lineChart.getXAxis();
        lineChart.getXAxis().setDrawGridLines(true);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getXAxis().setGridColor(Color.LTGRAY);
        // Vertical grid lines are dashed (20 on, 20 off); the color set just below replaces the
        // light gray set above.
        lineChart.getXAxis().enableGridDashedLine(20f, 20f, 0f);
        lineChart.getXAxis().setGridColor(ColorUtils.getColor(R.color.rs_color_weight_chart_gray_simple));
        // x axis need values
        lineChart.getXAxis().setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10);
        xAxis.setTextColor(ColorUtils.getColor(R.color.rs_color_weight_chart_gray_simple));

        // hide x axis values
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        lineChart.getAxisLeft().setEnabled(true);
        Typeface typefaceOpenSansLight = TypefaceManager.getInstance().getTypefaceRsLight();
        lineChart.getAxisLeft().setTypeface(typefaceOpenSansLight);
        lineChart.getAxisLeft().setAxisLineColor(ColorUtils.getColor(R.color.rs_color_weight_chart_gray_simple));
        lineChart.getAxisLeft().setTextColor(ColorUtils.getColor(R.color.rs_color_weight_chart_gray_simple));
        lineChart.getAxisLeft().setTextSize(10);
        lineChart.getAxisLeft().setDrawAxisLine(false);

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setGranularity(1f);
        // Horizontal scaling is turned off, so pinch zoom can only change the vertical scale.
        lineChart.setScaleXEnabled(false);

        lineChart.getAxisLeft().setXOffset(15);

        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Left axis labels are passed through DecimalUtil.formatDouble2 before being
                // turned into text.
                return String.valueOf(DecimalUtil.formatDouble2(value));
            }
        });

        rulerNewMarker = new RulerNewMarker(getActivity(), listRecent, themeColor, nRulerUnit, 0);
        rulerNewMarker.setChartView(lineChart);
        lineChart.setMarker(rulerNewMarker);
    }
}
