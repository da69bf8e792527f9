/*
 * Shows the active user's height records as a line chart, with three tabs: all records, one record
 * per month key, and one record per year key. initData loads the account, then the user and height
 * list, configures the chart once in initChart, and calls fillData to build points, axis bounds,
 * marker and viewport for the current tab. The tab listener and the EventBus handler change tabPos
 * or totalHts and call fillData again. The axis formatters, marker and selection listener read
 * mData by entry index. Values are plotted in cm when the account's ruler unit is 0 and in inches
 * otherwise.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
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
import com.github.mikephil.charting.formatter.ValueFormatter;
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

public class HeightChartActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.height_teb)
    TabLayout heightTeb;

    @BindView(R.id.height_chart_name)
    AppCompatTextView heightChartName;
    @BindView(R.id.height_chart_avt)
    AppCompatImageView heightChartAvt;

    @BindView(R.id.heightLc)
    LineChart mLineChart;

    @BindView(R.id.heightHisBtn)
    AppCompatButton heightHisBtn;

    /**
     * Selected tab: 0 shows all records, 1 the monthly picks, and any other value the yearly
     * picks, following the branches in fillData.
     */
    private int tabPos;
    /**
     * Records currently plotted. Entry x value i always refers to mData index i, which the x-axis
     * formatter and the selection listener depend on.
     */
    private List<HeightInfo> mData;
    private ArrayList<Entry> pointValues;
    /**
     * Every height record for the account uid and the active user's suid, as returned by
     * GreenDaoManager.loadAllHeight.
     */
    private List<HeightInfo> totalHts;
    private AccountInfo account;
    private User user;
    private String lang;
    private int color;

    /**
     * Rebuilt by calcHeight on each monthly or yearly redraw; insertion order of the keys decides
     * the order of points on the chart.
     */
    private LinkedHashMap<String, HeightInfo> monthList;
    private LinkedHashMap<String, HeightInfo> yearList;

    @BindView(R.id.height_standard_tv)
    AppCompatTextView heightStandardTv;
    @BindView(R.id.weight_standard_tv)
    AppCompatTextView weightStandardTv;
    @BindView(R.id.heard_girth_standard_tv)
    AppCompatTextView heardStandardTv;

    /**
     * Builds the Dagger user component with this activity as the view given to UserModule, then
     * injects the presenter into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Returns the layout id for the base class to inflate. On Lollipop and later it also sets the
     * status bar to white.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, R.color.white));
        }
        return R.layout.act_height_chart;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, or keeping a reference to, the
        // finished activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it redraws the chart. Only event code 895 reloads totalHts
     * from the database and calls fillData for the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        Timber.e("XXX");
        if(messageEvent.getEventCode() == 895){
            Timber.e("XXXfillData");
            totalHts = GreenDaoManager.loadAllHeight(account.getUid(),user.getSuid());
            fillData();
        }
    }

    /**
     * The order of steps matters here. The account must load before the user and totalHts, since
     * both lookups use its uid. initChart must run before fillData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        color = SpHelper.getThemeColor();
        heightTeb.setSelectedTabIndicatorColor(color);
        lang = SPUtils.getInstance().getString("language");
        account = AccountHelper.loadAccount();
        user = GreenDaoManager.loadUser(account.getUid(),account.getActive_suid());
        ImageLoaderUtil.loadUserAvatar(this,user.getPhoto(),heightChartAvt,user.getSex());
        totalHts = GreenDaoManager.loadAllHeight(account.getUid(),user.getSuid());
        heightHisBtn.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25f)));
        heightHisBtn.setText(ViewUtil.getTransText("history_record",this,R.string.history_record));
        initChart();
        fillData();
        heightChartName.setText(user.getNickname());
        // The first tab is selected before the listener is attached, so its selection does not
        // call fillData. tabPos's default of 0 already matches that tab.
        heightTeb.addTab(heightTeb.newTab().setText(ViewUtil.getTransText("recently",this,R.string.recently)),true);
        heightTeb.addTab(heightTeb.newTab().setText(ViewUtil.getTransText("month",this,R.string.month)));
        heightTeb.addTab(heightTeb.newTab().setText(ViewUtil.getTransText("year",this,R.string.year)));
        heightTeb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPos = tab.getPosition();
                fillData();
                // After the rebuild, highlights the last entry, index size - 1 in data set 0, so
                // its marker shows.
                if(mData != null && mData.size() > 0 ){//最新的
                    mLineChart.highlightValue(mData.size() - 1 ,0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Groups totalHts by month key and by year key. A record with no year key first gets its keys
     * set by TimeFormatUtil.addHeightAvgKey. put replaces the value but keeps a key's first
     * position, so each key holds the last matching record. For example, A(Jan), B(Feb), C(Jan)
     * give Jan→C then Feb→B. If totalHts is null, both maps stay empty.
     */
    private void calcHeight(){
        monthList = new LinkedHashMap<>(16);
        yearList = new LinkedHashMap<>(16);
        if(totalHts != null ){
            for(HeightInfo h : totalHts){
                if(StringUtils.isEmpty(h.getYearKey())){
                    TimeFormatUtil.addHeightAvgKey(h);
                }
                monthList.put(h.getMonth(),h);
                yearList.put(h.getYearKey(),h);
            }
        }
    }

    /**
     * Rebuilds the chart for tabPos. It picks the records, derives the y-axis range, resets the
     * zoom, builds the entries, installs a new marker and data set, then positions the viewport.
     */
    private void fillData(){
        pointValues = new ArrayList<>();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();

        if(tabPos == 0){
            mData.addAll(totalHts);
        }else if(tabPos == 1){
            calcHeight();
            for (Map.Entry<String, HeightInfo> entry : monthList.entrySet()) {
                mData.add(entry.getValue());
            }
        }else{
            calcHeight();
            for (Map.Entry<String, HeightInfo> entry : yearList.entrySet()) {
                mData.add(entry.getValue());
            }
        }

        // Collects each height in the display unit and sorts the list to find the lowest and
        // highest. In inch mode, a stored inch value of zero or less is replaced by the converted
        // cm value.
        ArrayList<Float> limit = new ArrayList<>();
        for (HeightInfo info : mData) {
            if (account.getRuler_unit() == 0) {
                limit.add(info.getHeight_cm());
            } else {
                if (info.getHeight_inch() <= 0) {
                    limit.add((float) CalcUtil.rulerCmToInch(info.getHeight_cm()));
                } else {
                    limit.add(info.getHeight_inch());
                }
            }
        }
        Collections.sort(limit);

        // With no records both defaults stay 5, so the axis runs from 0 to 10. For example,
        // heights of 100 and 120 cm give an axis of 95 to 125. A lowest value of 3 clamps the
        // minimum to 0 instead of -2.
        float min = 5f,max = 5f;
        if(limit.size() > 1 ){
            min = limit.get(0);
            max = limit.get(limit.size() - 1);
        }else if(limit.size() > 0 ){
            min = limit.get(0);
            max = limit.get(0);
        }

        mLineChart.getAxisLeft().setAxisMaximum(max + 5f);
        mLineChart.getAxisLeft().setAxisMinimum(Math.max(min - 5f,0f));

        if(mData != null ){
            // Resets the zoom, then zooms x by a quarter of the record count, anchored at the
            // origin. For example, 8 records give 2x and 2 records give 0.5x.
            float scaleX = mData.size() / 4.0f;
            mLineChart.fitScreen();
            mLineChart.zoom(scaleX,1,0,0);
        }

        // Uses the same unit rule as the loop above, so every point falls inside the axis range
        // just set.
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (account.getRuler_unit() == 0) {
                    pointValues.add(new Entry(i, mData.get(i).getHeight_cm()));
                } else {
                    if (mData.get(i).getHeight_inch() <= 0) {
                        pointValues.add(new Entry(i, (float) CalcUtil.rulerCmToInch(mData.get(i).getHeight_cm())));
                    } else {
                        pointValues.add(new Entry(i, mData.get(i).getHeight_inch()));
                    }
                }
            }
        }

        // A new marker is built on each redraw, so it receives the freshly filled mData together
        // with the current unit, birthday and sex.
        setMarkView();

        LineDataSet dataSet = new LineDataSet(pointValues, "");
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setHighLightColor(0);//先关闭,设置了markview
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(2f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(ThemeHelper.getGradBg(color));
        dataSet.setHighLightColor(Color.parseColor("#d4d4d4"));
        dataSet.setDrawValues(false);

        List<ILineDataSet> list = new ArrayList<>();
        list.add(dataSet);

        // create a data object with the data sets
        LineData data = new LineData(list);

        // With no points, the chart is cleared rather than given an empty data set, so the
        // translated no-data text shows.
        if(pointValues.size() > 0){
            mLineChart.setData(data);
        }else{
            mLineChart.clear();
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data",this,R.string.no_data));
        }

        // Hides the data set's own legend form and shows one extra circle entry in the theme
        // color, labelled with the translated age-format text.
        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        String ageUnit = ViewUtil.getTransText("ageFormat_key",this,R.string.ageFormat_key);
        legend.setExtra(new LegendEntry[]{new LegendEntry(ageUnit, Legend.LegendForm.CIRCLE, 14f, 9f, null, color)});

        // A single record is highlighted at once so its marker is visible. Any exception thrown
        // while highlighting is ignored.
        if(mData != null && mData.size() == 1){
            try{
                mLineChart.highlightValue(0,0);
            }catch(Exception e){

            }
        }

        // At most five x units are visible. With fewer than five points the view moves to x 5;
        // otherwise it moves to the last index. For example, 12 points move the view to x 11.
        if (pointValues.size() < 5) {
            mLineChart.setVisibleXRangeMaximum(5f);
            mLineChart.moveViewToX(5f);
        } else {
            mLineChart.setVisibleXRangeMaximum(5f);
            mLineChart.moveViewToX(pointValues.size() - 1);
        }
    }

    /**
     * One-time chart setup covering touch behaviour, axis styling, both formatters and the
     * selection listener. The formatters and listener read the activity's fields whenever they
     * run, so later changes to mData or the account unit take effect.
     */
    private void initChart(){
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data",this,R.string.no_data));

        mLineChart.getDescription().setEnabled(false);

        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleX(1);
        mLineChart.setScaleY(1);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.animateXY(1000, 1000);

        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextSize(10f);
        mLineChart.getAxisLeft().setTextSize(10f);

        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.getXAxis().setValueFormatter( new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns an x index into the age from the user's yyyy-MM-dd birthday to that
                // record's measured_time. measured_time is in seconds and is scaled to
                // milliseconds. An index at or beyond mData's size gives an empty label.
                if (mData != null) {
                    int speDay = Math.abs((int) value);
                    if (speDay < mData.size()) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String bt = user.getBirthday();
                        long age = TimeUtils.string2Millis(bt, formatter);
                        return CalcAge.dayCompare(new Date(age), new Date(mData.get(speDay).getMeasured_time() * 1000L),
                                HeightChartActivity.this, false);
                    }
                }
                return "";
            }
        });

        mLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Ruler unit 1 labels the axis in feet and inches. Any other unit truncates the
                // value to a whole number.
                if (account.getRuler_unit() == 1) {
                    return CalcUtil.rulerInchToFtInStr(value);
                }else{
                    return String.valueOf((int) value);
                }
            }
        });
        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);

        // Gesture scaling on x is turned off, so the x zoom comes only from fillData.
        mLineChart.setScaleXEnabled(false);

        mLineChart.getAxisLeft().setEnabled(true);

        // Allows at most five drawn values and five labels per axis. The left axis is forced to
        // exactly five evenly spaced labels.
        mLineChart.setMaxVisibleValueCount(5);
        mLineChart.getXAxis().setLabelCount(5);
        mLineChart.getAxisLeft().setLabelCount(5, true);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Timber.e("e.getX" + e.getX() + " h.getX " + h.getX());
                // Only when the stored language contains "ko": finds the user's age in months at
                // the selected record, looks up growth standards for that age and sex, and shows
                // each standard only when it is positive.
                if (lang.contains("ko")) {
                    int index = Math.abs((int)e.getX());
                    long measured_time = mData.get(index).getMeasured_time() * 1000L;
                    int month = CalcAge.getMonthByBirthday(user.getBirthday(),measured_time);
                    // Index 0 is shown in kg with the weight text, index 1 in cm with the height
                    // text, and index 2 in cm with the headWidth text.
                    double[] standardWH = CalcAge.getGrownStandard(user.getSex(), month);
                    if (standardWH[0] > 0) {
                        String weightStandard = ViewUtil.getTransText("weight_standard_key",HeightChartActivity.this,R.string.weight_standard_key);
                        weightStandardTv.setText(weightStandard + ":" + standardWH[0]+"kg");
                        weightStandardTv.setVisibility(View.VISIBLE);
                    } else {
                        weightStandardTv.setVisibility(View.GONE);
                    }

                    if (standardWH[1] > 0) {
                        String heightStandard = ViewUtil.getTransText("height_standard_key",HeightChartActivity.this,R.string.height_standard_key);
                        heightStandardTv.setText(heightStandard + ":" + standardWH[1]+"cm");
                        heightStandardTv.setVisibility(View.VISIBLE);
                    } else {
                        heightStandardTv.setVisibility(View.GONE);
                    }

                    if (standardWH[2] > 0) {
                        String heardStandard = ViewUtil.getTransText("headWidth_standard_key",HeightChartActivity.this,R.string.headWidth_standard_key);
                        heardStandardTv.setVisibility(View.VISIBLE);
                        heardStandardTv.setText(heardStandard + ":" + standardWH[2]+"cm");
                    } else {
                        heardStandardTv.setVisibility(View.GONE);
                    }
                }
                // Runs on every selection, whatever the language, and centers the view on the
                // chosen point over 500 ms.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500L);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Adds a small extra space after the last x value on the axis.
        mLineChart.getXAxis().setSpaceMax(0.03f);
    }

    private void setMarkView() {
        HeightMarker marker = new HeightMarker(this,mData,account.getRuler_unit(),user.getBirthday(),user.getSex());
        marker.setChartView(mLineChart);
        mLineChart.setMarker(marker);
    }

    /**
     * Back finishes the activity. The only other bound view, the history button, opens
     * HeightHistoryActivity.
     */
    @OnClick({R.id.heightChartBack, R.id.heightHisBtn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.heightChartBack) {
            finish();
        } else {
            ActivityUtils.startActivity(HeightHistoryActivity.class);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.e("onRestart");
    }

    /**
     * Returns this activity, which the UserContract view must supply.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * This screen takes no action on the remaining UserContract callbacks, so their bodies are
     * empty.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int rountNum) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int type) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int currentCount) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

}
