/*
 * Shows a user's stored weight records on a month calendar and lists the records of the picked
 * day, with a selection mode either to export records as a shared file or to pick two records for
 * comparison. initData loads the active user's records from the local database once and groups the
 * same objects into shared maps by data id, day text and month text. Calendar callbacks and row
 * taps read those maps to refill the list and the day markers, and they recolour the bottom
 * buttons from the selection counts in selectCompareData and selectMonthMap. Started with mode
 * 701, the screen instead lets one record be picked and posts it back through EventBus on confirm.
 * Deleting a row goes through the presenter, and the local maps and database change in the success
 * callback.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.ExcelUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.adapter.HistoryComparisonAdapter;
import cn.daldenix.daldenix.mvp.ui.callback.IViewClickListener;
import cn.daldenix.daldenix.runstar.RsDataDetailCommonActivity;
import cn.daldenix.daldenix.widget.RecycleViewDivider;
import cn.daldenix.daldenix.widget.decorator.HistroyDataDecorator;
import cn.daldenix.daldenix.widget.decorator.HeightSeleDec;
import cn.daldenix.daldenix.widget.decorator.TodayDataDecorator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DayFormatter;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives calendar day and month events, row clicks from the adapter through IViewClickListener,
 * and popup menu clicks through View.OnClickListener, and routes them all into the shared
 * selection state held in the fields below.
 */
public class HistoryComparisonActivity extends SuperActivity<UserPresenter> implements  UserContract.View , OnDateSelectedListener, OnMonthChangedListener, IViewClickListener, View.OnClickListener {

    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.calendar_date)
    AppCompatTextView tvCalendarDate;
    @BindView(R.id.tv_calendar_date)
    TextView tvCalenderMidDate;
    @BindView(R.id.calendar_previous)
    AppCompatImageView ivCalendarPrevious;
    @BindView(R.id.calendar_next)
    AppCompatImageView ivCalendarNext;
    @BindView(R.id.CalendarView)
    MaterialCalendarView CalendarView;
    @BindView(R.id.choose_iv)
    AppCompatImageView chooseIv;
    @BindView(R.id.choose)
    AppCompatTextView choose;
    @BindView(R.id.rcy_comparison)
    RecyclerView rcyComparison;
    @BindView(R.id.comparison_data_one)
    AppCompatButton comparisonDataOne;
    @BindView(R.id.comparison_data_two)
    AppCompatButton comparisonDataTwo;
    @BindView(R.id.comparison_data_tips)
    AppCompatImageView comparisonDataTips;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.ll_middle)
    LinearLayoutCompat llMiddle;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;
    /**
     * Theme colour read once in initData and reused to tint the arrows, buttons, icons and the
     * calendar selection.
     */
    private int color;
    /**
     * Records grouped by measurement day, keyed by the "dd/MM/yyyy" text from getDayKeyForSave;
     * reads use getDayKey, which builds the same form from a CalendarDay, so day 5 of month 3
     * gives "05/03/" followed by the year.
     */
    private HashMap<String, ArrayList<WeightInfo>> dayWeightMap;
    /**
     * Every record of the active user as loaded in initData; the same objects sit in the day,
     * month and id maps, so a setChoose call on one is seen through all of them.
     */
    private List<WeightInfo> allWeight;
    /**
     * Currently selected records keyed by data id, so selecting a record twice keeps one entry;
     * compare-mode taps stop adding once it holds two.
     */
    private HashMap<String, WeightInfo> selectCompareData;

    /**
     * Created in initData and set to null by clearStatus on destroy, so it must not be used after
     * onDestroy has run.
     */
    private HistoryComparisonAdapter comparisonAdapter;


    private AccountInfo accountInfo;
    /**
     * Day markers: histroyDataDecorator is created by the first markCalendar call and then only
     * gets new dates; selectorDecorator highlights the picked day.
     */
    private TodayDataDecorator mTodayDataDecorator;
    private HistroyDataDecorator histroyDataDecorator;
    private HeightSeleDec selectorDecorator;
    /**
     * Last day handled by onDateSelected, checked so the same selection isn't processed twice.
     */
    private CalendarDay preSelectedDay;
    private long activity_id;
    private HashMap<String, List<WeightInfo>> hashMap;
    private PopupWindow mPopupWindow;
    private AppCompatTextView menuExport;
    private AppCompatTextView menuCompare;
    private View lineCompare;
    private MaterialDialog mDialog;

    /**
     * Day key of the selected calendar day; it starts empty so the contains checks in the click
     * handlers find no match until initData sets it.
     */
    private String currentClickDay = "";
    /**
     * Month key "MM/yyyy" of the month on display, from getMonthKey; it indexes both
     * monthWeightMap and selectMonthMap.
     */
    private String currentClickMonth;
    /**
     * Export-mode selection grouped by month key; its list sizes are compared with monthWeightMap
     * to decide whether a whole month is selected.
     */
    private HashMap<String, ArrayList<WeightInfo>> selectMonthMap;
    /**
     * All records grouped by WeightInfo.getMonth(); lookups with currentClickMonth find a list
     * only where that value has the same "MM/yyyy" text getMonthKey builds.
     */
    private HashMap<String, ArrayList<WeightInfo>> monthWeightMap;
    private User mUser;
    /**
     * Every record keyed by data id; its size is the total that isAllSelect compares against, and
     * it is the source when all data is selected for export.
     */
    private HashMap<String, WeightInfo> dataIdMap;

    /**
     * Row position and record of the last tapped row; the delete success callback removes exactly
     * these, so they must still point at the deleted row when the response arrives.
     */
    private int currentPostion;
    private MaterialDialog dialogDeleteData;
    private WeightInfo currentItem;
    /**
     * True after export is picked from the popup, false for compare; it decides how row taps and
     * the bottom buttons behave.
     */
    private boolean isExportMode;
    /**
     * Mode read from the intent extra, 0 when absent; only the value 701 changes behaviour.
     */
    private int nActivityModel = 0;
    /**
     * Record passed in with mode 701; its day opens first and its data id is preselected by
     * setComparedSelected.
     */
    private WeightInfo weightInfoCompared;



    /**
     * Builds the Dagger user component with a UserModule bound to this view and injects this
     * activity's dependencies.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The theme comes from the stored theme colour and is set here, before the layout id is
        // handed back for inflation.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_history_comparison;
    }

    /**
     * Runs once the layout is bound: sets up the views, loads and groups the records, and opens
     * the calendar on today or on the day of the passed record. If no account or user can be
     * loaded it posts event 63 and returns at once, so the maps, calendar listeners and day list
     * stay unset.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        Log.i(TAG,"initData");
        tvTitle.setText(ViewUtil.getTransText("measure_compared_data", this, R.string.measure_compared_data));
        nActivityModel = getIntent().getIntExtra("HISTORY_COMPARISON_MODE", 0);
        if(nActivityModel == 701){
            // The extras are checked for "value" first, so a missing parcel leaves
            // weightInfoCompared null and the screen opens on today.
            if(getIntent().getExtras().containsKey("value")) {
                weightInfoCompared = getIntent().getParcelableExtra("value");
            }
        }
        color = SpHelper.getThemeColor();


        // The adapter starts empty and fillList fills it later; the listener makes row taps arrive
        // in onViewClickCallBack.
        comparisonAdapter = new HistoryComparisonAdapter(new ArrayList<>());
        comparisonAdapter.setmListener(this);
        rcyComparison.setLayoutManager(new LinearLayoutManager(this));
        rcyComparison.setAdapter(comparisonAdapter);
        // Divider of 10 dp between rows in a light grey.
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), Color.parseColor("#f4f4f4"));
        rcyComparison.addItemDecoration(divider);

        selectMonthMap = new HashMap<>();

        dataIdMap = new HashMap<>();
        selectCompareData = new HashMap<>();
        ivCalendarPrevious.setColorFilter(color);
        ivCalendarNext.setColorFilter(color);
        tvCalendarDate.setTextColor(color);
        choose.setVisibility(View.GONE);
        chooseIv.setVisibility(View.VISIBLE);
        comparisonDataOne.setHint(ViewUtil.getTransText("comparison_data_one", this, R.string.comparison_data_one));
        comparisonDataTwo.setHint(ViewUtil.getTransText("comparison_data_one", this, R.string.comparison_data_one));

        // The bottom bar and its three controls stay hidden until a mode is picked from the popup
        // or mode 701 shows them.
        clBottom.setVisibility(View.GONE);
        comparisonDataOne.setVisibility(View.GONE);
        comparisonDataTwo.setVisibility(View.GONE);
        comparisonDataTips.setVisibility(View.GONE);
        comparisonDataOne.setBackgroundColor(color);
        comparisonDataTwo.setBackgroundColor(color);

        comparisonDataOne.setTextColor(color);
        comparisonDataTwo.setTextColor(color);

        CalendarView.setTileHeightDp(30);

        accountInfo = AccountHelper.loadAccount();
        // The compare buttons get a rounded shape of radius 5 dp in the theme colour; export and
        // compare modes later replace these backgrounds.
        comparisonDataOne.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
        comparisonDataTwo.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
        CalendarView.setSelectionColor(color);
        // With no account the screen can't load records, so event 63 is posted and setup stops
        // here.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(),accountInfo.getActive_suid());
        if(mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // Each record goes into three maps: by data id, by month and by day key. Two records
        // measured on the same day end up in one day list, and the same two objects also sit in
        // their month's list.
        allWeight = GreenDaoManager.loadAllWeight(mUser.getUid(),mUser.getSuid());
        dayWeightMap = new HashMap<>();
        monthWeightMap = new HashMap<>();
        if (allWeight != null && allWeight.size() > 0) {
            for (WeightInfo weightInfo : allWeight) {
                String timeKey = getDayKeyForSave(weightInfo.getMeasured_time());
                // The month value is filled in by TimeFormatUtil.AddAvgKey whenever it is null or
                // empty, before it is used as a month key below.
                if (weightInfo.getMonth() == null || weightInfo.getMonth().isEmpty()) {
                    TimeFormatUtil.AddAvgKey(weightInfo);
                }
                dataIdMap.put(weightInfo.getData_id(),weightInfo);
                ArrayList<WeightInfo> monthList;
                // The inner null check covers a key that is present but mapped to null, which
                // would otherwise make add fail.
                if (monthWeightMap.containsKey(weightInfo.getMonth())) {
                    monthList = monthWeightMap.get(weightInfo.getMonth());
                    if (monthList != null) {
                        monthList.add(weightInfo);
                    }
                }else {
                    monthList = new ArrayList<>();
                    monthList.add(weightInfo);
                    monthWeightMap.put(weightInfo.getMonth(),monthList);
                }
                ArrayList<WeightInfo> dayList;
                if (dayWeightMap.containsKey(timeKey)) {
                    dayList = dayWeightMap.get(timeKey);
                    if (dayList != null) {
                        dayList.add(weightInfo);
                    }
                } else {
                    dayList = new ArrayList<>();
                    dayList.add(weightInfo);
                    dayWeightMap.put(timeKey, dayList);
                }
            }
        }
        ThemeHelper.setRcyShadowColor(rcyComparison, color);
        activity_id = accountInfo.getActive_suid();
        CalendarView.setTopbarVisible(false);
        CalendarView.setOnDateChangedListener(this);
        CalendarView.setOnMonthChangedListener(this);
        CalendarView.setWeekDayTextAppearance(R.style.tv_calendar_week);
        CalendarDay currentDay = CalendarDay.today();
        CalendarDay selectDay = CalendarDay.today();
        if(weightInfoCompared != null){
            Calendar calendar = Calendar.getInstance();
            // Measured time is stored in seconds and multiplied by 1000 for Calendar, which works
            // in milliseconds; the product is computed as a long.
            calendar.setTimeInMillis(weightInfoCompared.getMeasured_time() * 1000);
            // Calendar.MONTH counts from zero, so one is added before building the CalendarDay.
            selectDay = CalendarDay.from(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH));
        }
        hashMap = new HashMap<>(16);
        //将日历最大日期设置为当前月的最后一天
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        // getActualMaximum gives the number of days in the current month, 30 for a 30-day month,
        // so the calendar's last reachable day is the end of the current month.
        int max = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        CalendarView.state().edit()
                .setMaximumDate(CalendarDay.from(currentDay.getYear(), currentDay.getMonth(), max))
                .commit();

        // Month key of the opening day, used right below to pick the markers for that month.
        currentClickMonth = getMonthKey(selectDay);

        String[] weeks = {
                ViewUtil.getTransText("week_mon", this, R.string.week_mon)
                , ViewUtil.getTransText("week_tue", this, R.string.week_tue)
                , ViewUtil.getTransText("week_wed", this, R.string.week_wed)
                , ViewUtil.getTransText("week_thurs", this, R.string.week_thurs)
                , ViewUtil.getTransText("week_fri", this, R.string.week_fri)
                , ViewUtil.getTransText("week_sat", this, R.string.week_sat)
                , ViewUtil.getTransText("week_sun", this, R.string.week_sun)};
        // One label longer than 8 characters switches the whole weekday row to the smaller text
        // style.
        if(isNeedChangeToSmallWeekText(weeks)){
            CalendarView.setWeekDayTextAppearance(R.style.tv_calendar_week_small);
        }
        CalendarView.setWeekDayLabels(weeks);
        // Records of the opening month become the day markers; an empty list yields no markers.
        ArrayList<WeightInfo> modelList = monthWeightMap.get(currentClickMonth);
        if(modelList == null){
            modelList = new ArrayList<>();
        }

        // Must run before the decorators are added below, because markCalendar creates
        // histroyDataDecorator on its first call and the calendar would otherwise get a null
        // decorator.
        markCalendar(modelList);

        // The list starts with the opening day's records, or empty when that day has none.
        currentClickDay = getDayKey(selectDay);
        ArrayList<WeightInfo> weightInfos = dayWeightMap.get(currentClickDay);
        if(weightInfos == null){
            weightInfos = new ArrayList<>();
        }
        fillList(weightInfos);
        selectorDecorator = new HeightSeleDec();
        selectorDecorator.setDate(selectDay);
        CalendarView.addDecorators(histroyDataDecorator, selectorDecorator);
        CalendarView.setSelectedDate(selectDay);
        CalendarView.setCurrentDate(selectDay);
        // Day tiles show just the day number.
        CalendarView.setDayFormatter(new DayFormatter() {
            @Override
            public String format(CalendarDay calendarDay) {
                return String.valueOf(calendarDay.getDay());
            }
        });


        // Mode 701 turns the screen into a single-pick list: the popup icon is hidden, the confirm
        // button and bottom bar are shown, the adapter shows checkboxes, the passed record is
        // preselected and the month arrows are hidden.
        if(nActivityModel == 701){
            chooseIv.setVisibility(View.GONE);
            btConfirm.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
            btConfirm.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
            btConfirm.setVisibility(View.VISIBLE);
            clBottom.setVisibility(View.VISIBLE);
            comparisonAdapter.setChooseMode(true);
            setComparedSelected();
            tvTitle.setVisibility(View.VISIBLE);
            llMiddle.setVisibility(View.VISIBLE);
            tvCalendarDate.setVisibility(View.INVISIBLE);
            ivCalendarNext.setVisibility(View.INVISIBLE);
            ivCalendarPrevious.setVisibility(View.INVISIBLE);
        }

        // The calendar's text views exist only after layout, so the typeface is applied on the
        // first global layout; the listener removes itself so this runs once.
        CalendarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CalendarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ThemeHelper.setAllTextViewTypeface(CalendarView);
            }
        });
    }

    /**
     * Finds the record in allWeight whose data id equals that of weightInfoCompared, marks it
     * chosen and makes it currentItem, so confirm works without a tap. It stops at the first
     * match; a passed record with an empty id matches nothing.
     */
    private void setComparedSelected() {
        if(weightInfoCompared == null){
            return;
        }
        if(allWeight == null ){
            return;
        }
        if(allWeight.size() <= 0){
            return;
        }
        for(WeightInfo wi : allWeight){
            if(TextUtils.isEmpty(weightInfoCompared.getData_id())){
                continue;
            }
            if(weightInfoCompared.getData_id().equals(wi.getData_id())){
                wi.setChoose(true);
                currentItem = wi;
                break;
            }
        }
    }



    /**
     * Returns true as soon as one label is longer than 8 characters; a row where every label has 8
     * characters or fewer returns false.
     */
    private boolean isNeedChangeToSmallWeekText(String[] weeks) {
        for (String s : weeks) {
            if(s.length() > 8){
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a time in seconds into milliseconds and formats it as "dd/MM/yyyy", the same text
     * getDayKey builds from a CalendarDay, so both can be used on dayWeightMap.
     */
    private String getDayKeyForSave(long current_time) {

        long millis = current_time*1000;
        return TimeUtils.millis2String(millis, new SimpleDateFormat("dd/MM/yyyy", Locale.KOREAN));
    }


    /**
     * Handles a day tap: moves the highlight, updates the headers, loads that day's records,
     * restores their ticks from the selection and, in export mode, recolours the buttons.
     * Deselection events are ignored.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

        if (!selected) {
            return;
        }
        if (preSelectedDay != date) {
            preSelectedDay = date;
            // The header shows year, a dash and the month without padding, so month 4 shows as the
            // year followed by "-4".
            StringBuffer buffer = new StringBuffer();
            buffer.append(date.getYear());
            buffer.append("-");
            buffer.append(date.getMonth());
            selectorDecorator.setDate(date);
            CalendarView.invalidateDecorators();
            tvCalendarDate.setText(buffer);
            tvCalenderMidDate.setText(buffer);
            currentClickDay = getDayKey(date);
            ArrayList<WeightInfo> weightInfos = dayWeightMap.get(currentClickDay);
           if(weightInfos == null){
               weightInfos =  new ArrayList<>();
           }

            // Ticks are rebuilt from selectCompareData so a record selected while viewing another
            // day still shows its tick here; with an empty selection the flags are left as they
            // are.
            if(selectCompareData.size() > 0){
                for(WeightInfo weightInfo : weightInfos){
                    if(selectCompareData.containsKey(weightInfo.getData_id())){
                        weightInfo.setChoose(true);
                    }else {
                        weightInfo.setChoose(false);
                    }
                }

            }
            fillList(weightInfos);

            if(isExportMode){
                // The current-month button is filled only when every record of the shown month is
                // selected, the all-data button only when every record is selected.
                if(isAllMonthSelect()){
                    comparisonDataOne.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                    comparisonDataOne.setTextColor(Color.WHITE);
                }else {
                    comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare);
                    comparisonDataOne.setTextColor(Color.GRAY);
                }

                if(isAllSelect()){
                    comparisonDataTwo.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                    comparisonDataTwo.setTextColor(Color.WHITE);
                }else {
                    comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare);
                    comparisonDataTwo.setTextColor(Color.GRAY);
                }

                // The export icon is active as soon as one record is selected.
                if(selectCompareData.values().size() > 0){
                    comparisonDataTips.setImageResource(R.drawable.icon_data_export_select);
                    comparisonDataTips.setColorFilter(color);
                }
                else {
                    comparisonDataTips.setImageResource(R.drawable.icon_data_export);
                    comparisonDataTips.setColorFilter(Color.LTGRAY);
                }
            }




        }

    }

    /**
     * Dims or restores the whole window by setting its alpha: 0.5 while the popup is open, 1 again
     * when it is dismissed.
     */
    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * 显示选择时的下拉内容
     */
    private void showPop(View view) {
        bgAlpha(0.5f);
        // A new menu view is inflated on each call, and the menu fields and their click listeners
        // are taken from it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_data_share_or_export, null);
        menuExport = contentView.findViewById(R.id.export);
        menuCompare = contentView.findViewById(R.id.compare);
        lineCompare = contentView.findViewById(R.id.lineCompare);
        menuCompare.setText(ViewUtil.getTransText("comparison", this, R.string.comparison));
        menuExport.setText(ViewUtil.getTransText("export_key", this, R.string.export_key));
        menuExport.setOnClickListener(this);
        // With a language setting containing "ko" the export item and its divider are hidden,
        // leaving only compare.
        if (SpHelper.getLanguage().contains("ko")) {
            menuExport.setVisibility(View.GONE);
            lineCompare.setVisibility(View.GONE);
        }
        menuCompare.setOnClickListener(this);

        // The PopupWindow is built once and reused on later calls; it takes focus, ignores touches
        // outside it and has a transparent background so only the menu view shows.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            mPopupWindow.setContentView(contentView);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setOnDismissListener(() -> {
                bgAlpha(1f);
            });
        }

        // Shown below the anchor and shifted 50 pixels up.
        mPopupWindow.showAsDropDown(view, 0, -50);

    }

    /**
     * Handles the screen's fixed buttons: back, the two pairs of month arrows, the popup icon and
     * its cancel text, confirm, and the three bottom controls.
     */
    @OnClick({R.id.back, R.id.calendar_previous, R.id.calendar_next, R.id.iv_calendar_mid_pre, R.id.iv_calendar_mid_next, R.id.choose_iv, R.id.choose,R.id.bt_confirm,R.id.comparison_data_one, R.id.comparison_data_two, R.id.comparison_data_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_confirm:
                // Does nothing until currentItem is set, either by setComparedSelected or by a
                // row tap in mode 701.
                if (currentItem == null) {
                    break;
                }
                currentItem.setIsComparedAuto(0);
                EventBus.getDefault().post(new MessageEvent(76,currentItem));
                finish();
                break;
            // The header arrows and the middle arrows both page the calendar, which then calls
            // onMonthChanged.
            case R.id.calendar_previous:
            case R.id.iv_calendar_mid_pre:
                CalendarView.goToPrevious();
                break;
            case R.id.calendar_next:
            case R.id.iv_calendar_mid_next:
                CalendarView.goToNext();
                break;
            // Clearing both selection maps before the popup opens makes each export or compare
            // session start with nothing selected.
            case R.id.choose_iv:
                selectMonthMap.clear();
                selectCompareData.clear();
                showPop(chooseIv);
                break;
            // Cancel leaves selection mode: it hides the bottom controls and clears the tick on
            // every record through the day and month maps, which share the same objects.
            // selectCompareData is left as it is here and is emptied when the popup icon is tapped
            // again.
            case R.id.choose:

                isExportMode = false;
                comparisonAdapter.setChooseMode(false);
                comparisonDataOne.setText("");
                comparisonDataTwo.setText("");
                leftWtDataId = "";
                rightWtDataId = "";
                chooseIv.setVisibility(View.VISIBLE);
                choose.setVisibility(View.GONE);

                comparisonDataOne.setVisibility(View.GONE);
                comparisonDataTwo.setVisibility(View.GONE);
                comparisonDataTips.setVisibility(View.GONE);


                List<WeightInfo> data = comparisonAdapter.getData();
                for (WeightInfo info : data) {
                    info.setChoose(false);
                }

                for (String key : dayWeightMap.keySet()) {
                    ArrayList<WeightInfo> list = dayWeightMap.get(key);
                    if (list == null || list.size() <= 0) {
                        continue;
                    }
                    for (WeightInfo info : list) {
                        info.setChoose(false);
                    }
                }
                for (String key : monthWeightMap.keySet()) {
                    ArrayList<WeightInfo> list = monthWeightMap.get(key);
                    if(list == null || list.size() <= 0){
                        continue;
                    }
                    for (WeightInfo weightInfo : list) {
                        weightInfo.setChoose(false);
                    }
                }
                selectMonthMap.clear();
                comparisonAdapter.setNewData(data);
                leftPostion = -1;
                rightPostion = -1;
                break;
                // In export mode this exports the selection; in compare mode it opens the
                // comparison screen when two records are selected.
                case R.id.comparison_data_tips:
                if(isExportMode){
                    if (selectCompareData.values().size() > 0) {
                        exportData();
                    }

                }else {
                    // Fewer than two selected records only shows a hint dialog.
                    if (selectCompareData.values().size() < 2) {
                        mDialog = new MaterialDialog(this,  MaterialDialog.getDEFAULT_BEHAVIOR());
                        mDialog.title(null, ViewUtil.getTransText("tips", this, R.string.tips));
                        mDialog.message(null, ViewUtil.getTransText("warn_need_more_data_to_compare", this, R.string.warn_need_more_data_to_compare), null);
                        mDialog.positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm), null);
                        mDialog.show();
                    } else {
                        Intent intent = new Intent(this, ShareOrCompareMeasureDataActivity.class);
                        Collection<WeightInfo> values = selectCompareData.values();
                        ArrayList<WeightInfo> list = new ArrayList<>();
                        list.addAll(values);
                        // Sorting by measured time ascending sends the older record as "value" and
                        // the newer one as "value2".
                        Collections.sort(list, (o1, o2) -> (int) (o1.getMeasured_time() - o2.getMeasured_time()));

                        intent.putExtra("value", list.get(0));
                        intent.putExtra("value2", list.get(1));
                        startActivity(intent);
                    }
                }
                break;
                // Selects every record of the shown month for export.
                case R.id.comparison_data_one:
                if(isExportMode){
                    ArrayList<WeightInfo> selectMonthWeightList = selectMonthMap.get(currentClickMonth);
                    ArrayList<WeightInfo> monthWeightList = monthWeightMap.get(currentClickMonth);
                    // A month without records has nothing to select, so the handler returns.
                    if(monthWeightList == null || monthWeightList.size() <= 0){
                        return;
                    }
                    // When the month is already fully selected only the button colours are
                    // refreshed.
                    if(isAllMonthSelect()){
                        comparisonDataOne.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                        comparisonDataOne.setTextColor(Color.WHITE);
                        return;
                    }else {
                        LogUtil.logV("选中钱数量",selectCompareData.values().size() + "  ");
                        ArrayList<WeightInfo> list = new ArrayList<>();
                        // The month list is copied so later removals from selectMonthMap leave
                        // monthWeightMap's list untouched.
                        list.addAll(monthWeightList);
                        selectMonthMap.put(currentClickMonth,list);

                        for(WeightInfo weightInfo : monthWeightList){
                            selectCompareData.put(weightInfo.getData_id(),weightInfo);
                        }
                        LogUtil.logV("选中后",selectCompareData.values().size() + "  ");
                        // A "dd/MM/yyyy" day key contains the "MM/yyyy" month key only when the
                        // selected day lies in the shown month; only then are the listed rows
                        // ticked and redrawn.
                        if(currentClickDay.contains(currentClickMonth)){
                            ArrayList<WeightInfo> weightInfos = dayWeightMap.get(currentClickDay);
                            if(weightInfos != null){
                                for(WeightInfo weightInfo : weightInfos){
                                    weightInfo.setChoose(true);
                                }
                                comparisonAdapter.setNewData(weightInfos);
                            }
                        }

                        // Selecting this month may complete the whole selection, so the all-data
                        // button is checked too.
                        if(isAllSelect()){
                            comparisonDataTwo.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                            comparisonDataTwo.setTextColor(Color.WHITE);
                        }
                        comparisonDataOne.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                        comparisonDataOne.setTextColor(Color.WHITE);
                    }
                }
                break;
            // Selects every record for export.
            case R.id.comparison_data_two:
                if(isExportMode){
                    if(isAllSelect()){
                        return;
                    }else {
                        // The selection is rebuilt from scratch from dataIdMap and from copies of
                        // every month list, so nothing left over from a partial selection remains.
                        selectCompareData.clear();
                        selectMonthMap.clear();

                        for(Map.Entry<String, WeightInfo> weightInfoEntry : dataIdMap.entrySet()){
                            selectCompareData.put(weightInfoEntry.getKey(),weightInfoEntry.getValue());
                        }

                        for(Map.Entry<String, ArrayList<WeightInfo>> listEntry :monthWeightMap.entrySet() ){
                            ArrayList<WeightInfo> list = new ArrayList<>();
                            list.addAll(listEntry.getValue());
                            selectMonthMap.put(listEntry.getKey(),list);
                        }

                        // Rows of the shown day are ticked only when that day lies in the shown
                        // month, as in the current-month case.
                        if(currentClickDay.contains(currentClickMonth)){
                            ArrayList<WeightInfo> weightInfos = dayWeightMap.get(currentClickDay);
                            if(weightInfos != null){
                                for(WeightInfo weightInfo : weightInfos){
                                    weightInfo.setChoose(true);
                                }
                                comparisonAdapter.setNewData(weightInfos);
                            }
                        }
                        comparisonDataOne.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                        comparisonDataOne.setTextColor(Color.WHITE);
                        comparisonDataTwo.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                        comparisonDataTwo.setTextColor(Color.WHITE);
                        comparisonDataTips.setImageResource(R.drawable.icon_data_export_select);
                        comparisonDataTips.setColorFilter(color);
                    }
                }
                break;
        }
    }

    /**
     * Exports the selected records and offers the written file through the share sheet. The
     * records are ordered by measured time, a workbook is written with the app name and the user's
     * nickname as its title and the account's weight unit, then the file at the path held by
     * SpHelper is shared if it exists.
     */
    private void exportData() {
        Collection<WeightInfo> values = selectCompareData.values();
        ArrayList<WeightInfo> list = new ArrayList<>();
        list.addAll(values);
        // List.sort is available from API 24 on; on older versions the records stay in the
        // HashMap's order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.sort((o1, o2) -> (int) (o1.getMeasured_time() - o2.getMeasured_time()));
        }
        try {
            long nowTime = System.currentTimeMillis();
            String exportName = mUser.getNickname();
            // Export failures are logged and end the export, so nothing is shared from the path
            // SpHelper holds.
            ExcelUtil.writeExcel(this, list,
                    getString(R.string.app_name) + "-" + exportName,
                    mUser, accountInfo.getWeight_unit());

        } catch (Exception e) {
            LogUtil.logV("导出错误", e.getMessage());
            LogUtil.logV("导出错误", e.getLocalizedMessage());
            return;
        }

        String csvPath = SpHelper.getCsvPath();
        LogUtil.logV("scv路径", csvPath);
        // An empty path or a missing file ends the export without opening the share sheet.
        if (!csvPath.isEmpty()) {
            File csvFile = new File(csvPath);
            if (csvFile.exists()) {

                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("text/csv");
                Uri photoUri;
                // From API 24 on, a file URI sent to another app throws, so a content URI is made
                // through FileProvider; the authority must match a provider declared with that
                // name.
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(this, this.getPackageName() + ".cameraalbum.fileprovider", new File(csvPath));
                } else {
                    photoUri = Uri.fromFile(csvFile);
                }
                share_intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                startActivity(Intent.createChooser(share_intent, ViewUtil.getTransText("share", this, R.string.share)));
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logV(TAG, "onRestart");
    }

    /**
     * Only request code 996 is handled: when the first requested permission is granted the export
     * runs again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 996) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                exportData();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logV(TAG, "onActivityResult");

    }

    /**
     * Handles a page change: updates the headers and month key, recolours the bottom controls for
     * the current mode, shows the selected day's records only if that day is in the new month, and
     * redraws the day markers.
     */
    @Override
    public void onMonthChanged(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date) {
        ThemeHelper.setAllTextViewTypeface(widget);
        StringBuffer buffer = new StringBuffer();
        buffer.append(date.getYear());
        buffer.append("-");
        buffer.append(date.getMonth());
        tvCalendarDate.setText(buffer);
        tvCalenderMidDate.setText(buffer);
        currentClickMonth = getMonthKey(date);
        LogUtil.logV(TAG, "onMonthChanged" + currentClickMonth);
        ArrayList<WeightInfo> list = monthWeightMap.get(currentClickMonth);
        if(list == null){
            list = new ArrayList<>();
        }
        // Same button rules as in onDateSelected, rechecked because the month-selected state
        // depends on which month is shown.
        if(isExportMode){
            if(isAllMonthSelect()){
                comparisonDataOne.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                comparisonDataOne.setTextColor(Color.WHITE);
            }else {
                comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare);
                comparisonDataOne.setTextColor(Color.GRAY);
            }

            if(isAllSelect()){
                comparisonDataTwo.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                comparisonDataTwo.setTextColor(Color.WHITE);
            }else {
                comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare);
                comparisonDataTwo.setTextColor(Color.GRAY);
            }

            if(selectCompareData.values().size() > 0){
                comparisonDataTips.setImageResource(R.drawable.icon_data_export_select);
                comparisonDataTips.setColorFilter(color);
            }
            else {
                comparisonDataTips.setImageResource(R.drawable.icon_data_export);
                comparisonDataTips.setColorFilter(Color.LTGRAY);
            }
        }else {
            // In compare mode the compare icon is active once two records are selected.
            if (selectCompareData.values().size() > 1) {
                comparisonDataTips.setImageResource(R.drawable.icon_data_compare_select);
                comparisonDataTips.setColorFilter(color);
            }
            else {
                comparisonDataTips.setImageResource(R.drawable.icon_data_compare);
                comparisonDataTips.setColorFilter(Color.LTGRAY);
            }
        }

        String dayStr = getDayKey(date);

        try {
            // Dropping the first three characters removes "dd/" and leaves "MM/yyyy"; for day 1 of
            // month 4 the key "01/04/" plus the year becomes "04/" plus the year.
            dayStr = dayStr.substring(3);
        } catch (Exception ignored) { }
        if(currentClickDay.contains(dayStr)){
            ArrayList<WeightInfo> weightInfos = dayWeightMap.get(currentClickDay);
            if(weightInfos == null){
                weightInfos =  new ArrayList<>();
            }else {
                // In mode 701 the ticks are left alone so the single picked record stays marked.
                if(nActivityModel != 701){
                    for(WeightInfo weightInfo : weightInfos){
                        if(selectCompareData.containsKey(weightInfo.getData_id())){
                            weightInfo.setChoose(true);
                        }else {
                            weightInfo.setChoose(false);
                        }

                    }
                }
            }
            comparisonAdapter.setNewData(weightInfos);
        }else {
            // When the selected day is in another month the list is emptied.
            comparisonAdapter.setNewData(new ArrayList<>());
        }

        markCalendar(list);
        widget.invalidateDecorators();

    }

    /**
     * Turns every record's measured time into a CalendarDay and hands the list to the history
     * decorator; records on the same day add the same day more than once. The decorator is created
     * on the first call and only gets its dates replaced afterwards.
     */
    private void markCalendar(ArrayList<WeightInfo> modelList) {
        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        for (WeightInfo weightInfo : modelList) {
            long millis = weightInfo.getMeasured_time()*1000;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            CalendarDay calendarDay = CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            calendarDays.add(calendarDay);
        }
        if (histroyDataDecorator == null) {
            histroyDataDecorator = new HistroyDataDecorator(this, R.drawable.circle_has_history_data, calendarDays);
        }
        histroyDataDecorator.setDates(calendarDays);
    }

    /**
     * Replaces the adapter's data with the given list; the list object itself is handed over, so
     * its records are the ones the maps share.
     */
    private void fillList(ArrayList<WeightInfo> modelList) {
        comparisonAdapter.setNewData(modelList);
    }

    /**
     * Keeps two comparison slots in step with a tick change. A chosen record fills the left slot
     * when its button text is blank, otherwise the right one; an unchosen record clears the left
     * slot when its position matches, otherwise the right one.
     */
    private void fillCompareDate(boolean isChoose, WeightInfo weightInfo, int position) {

        if(isChoose){
            if (StringUtils.isTrimEmpty(comparisonDataOne.getText().toString())) {
                leftPostion = position;
                leftWeightInfo = weightInfo;
                leftWtDataId = weightInfo.getData_id();
                comparisonDataOne.setText(TimeFormatUtil.getYearMonthDay(weightInfo.getMeasured_time() ));
            } else {
                rightWeightInfo = weightInfo;
                rightPostion = position;
                rightWtDataId = weightInfo.getData_id();
                comparisonDataTwo.setText(TimeFormatUtil.getYearMonthDay(weightInfo.getMeasured_time() ) );

            }
        }else {
            if(leftPostion == position){
                leftPostion = -1;
                leftWtDataId = "";
                leftWeightInfo = null;
                comparisonDataOne.setText("");
            }else {
                rightPostion = -1;
                rightWeightInfo = null;
                rightWtDataId ="";
                comparisonDataTwo.setText("");
            }
        }

    }


    /**
     * Runs after the presenter reports a successful delete and ignores the response and code; it
     * removes currentItem from the list, the id map, its month list and the local database, in
     * that order. Any exception is swallowed, so a failure midway skips the remaining steps.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int code) {
        try {
            comparisonAdapter.remove(currentPostion);
            dataIdMap.remove(currentItem.getData_id());
            ArrayList<WeightInfo> monthList = monthWeightMap.get(currentItem.getMonth());
            if(monthList != null){
                monthList.remove(currentItem);
            }
            GreenDaoManager.delWeightData(currentItem.getId());
        } catch (Exception e) { }

    }

    /**
     * Comparison slot state used by fillCompareDate; a position of -1 marks an empty slot.
     */
    private WeightInfo leftWeightInfo;
    private WeightInfo rightWeightInfo;
    private String leftWtDataId;
    private String rightWtDataId;
    private int leftPostion = -1;
    private int rightPostion = -1;


    /**
     * Handles taps inside a row: the delete button or the row itself. The tapped record becomes
     * currentItem before any branch runs, so the delete callback and confirm act on it.
     */
    @Override
    public void onViewClickCallBack(View view, int position) {

        // In mode 701 the previously picked record is unticked first, so only one record is ticked
        // at a time.
        if(nActivityModel == 701){
            if(currentItem != null){
                currentItem.setChoose(false);
            }
        }
        currentPostion = position;
        currentItem = comparisonAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.btnDelete:
                // A position with no record only redraws the list.
                if(currentItem == null){
                    comparisonAdapter.notifyDataSetChanged();
                    break;
                }
                // Deleting the record stored as the compared record for the active sub-user needs
                // a confirmation dialog; any other record is deleted right away through the
                // presenter.
                WeightInfo compareInfo = SpHelper.getMeasureComparedWeightInfo(String.valueOf(accountInfo.getActive_suid()));
                if(compareInfo != null && !TextUtils.isEmpty(currentItem.getData_id()) && currentItem.getData_id().equals(compareInfo.getData_id())){
                    showDeleteDataDialog();
                }else {
                    mPresenter.delWeightData(accountInfo.getActive_suid(), currentItem.getData_id(),currentItem.getMeasured_time());

                }
                break;
            case R.id.root:
                if(nActivityModel == 701){
                    currentItem.setChoose(true);
                    comparisonAdapter.notifyDataSetChanged();
                }else {
                    // A visible popup icon means no selection mode is active, so a tap opens the
                    // record's detail screen instead of toggling a tick.
                    if(chooseIv.getVisibility() == View.VISIBLE){
                        // The detail screen opens only when ViewUtil.isFastDoubleClick() returns
                        // true for this tap.
                        if (ViewUtil.isFastDoubleClick()) {
                            Intent intent;
                            if (!SpHelper.getLanguage().contains("ko")) {
                                if (currentItem != null && currentItem.getElectrode() == 8) {
                                    List<Double> integers = DataUtil.adcListStrToList(currentItem.getAdc_list());
                                    if (integers.size() == 10) {
                                        intent = new Intent(this, RsDataDetailCommonActivity.class);
                                    } else {
                                        intent = new Intent(this, RsDataDetailCommonActivity.class);
                                    }
                                } else {
                                    intent = new Intent(this, RsDataDetailCommonActivity.class);
                                }
                            } else {
                                intent = new Intent(this, RsDataDetailCommonActivity.class);
                            }
                            // The detail screen receives the record as "value" and the type 60.
                            intent.putExtra("value", currentItem);
                            intent.putExtra("type", 60);
                            ActivityUtils.startActivity(intent);
                        }
                    }else {
                        // In a selection mode the tap toggles the record's tick first, and the
                        // branches below decide whether to keep it.
                        currentItem.setIsChoose(!currentItem.isChoose());
                        if(isExportMode){
                            String month = currentItem.getMonth();
                            currentItem.getYear();
                            // Export mode keeps selectCompareData and selectMonthMap in step, then
                            // recolours both buttons and the export icon from the new counts.
                            if(currentItem.isChoose()){
                                selectCompareData.put(currentItem.getData_id(),currentItem);
                                addEleToMap(selectMonthMap,month,currentItem);
                            }else {
                                selectCompareData.remove(currentItem.getData_id());
                                removeEleFromMap(selectMonthMap,month,currentItem);
                            }


                            boolean allMonthSelect = isAllMonthSelect();
                            if(allMonthSelect){
                                comparisonDataOne.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                                comparisonDataOne.setTextColor(Color.WHITE);
                            }else {
                                comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare);
                                comparisonDataOne.setTextColor(Color.LTGRAY);
                            }

                            if(isAllSelect()){
                                comparisonDataTwo.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));
                                comparisonDataTwo.setTextColor(Color.WHITE);
                            }else {
                                comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare);
                                comparisonDataTwo.setTextColor(Color.LTGRAY);
                            }
                            if (selectCompareData.values().size() > 0) {
                                comparisonDataTips.setImageResource(R.drawable.icon_data_export_select);
                                comparisonDataTips.setColorFilter(color);
                            }
                            else {
                                comparisonDataTips.setImageResource(R.drawable.icon_data_export);
                                comparisonDataTips.setColorFilter(Color.LTGRAY);
                            }
                            comparisonAdapter.notifyItemChanged(position);
                        }else {
                            // A third pick in compare mode is undone at once: with two records
                            // already selected the tick goes back off and the row isn't redrawn,
                            // since its flag is back to its earlier value.
                            if (currentItem.isChoose() && selectCompareData.values().size() >= 2) {
                                currentItem.setIsChoose(false);
                                break;
                            }

                            if(currentItem.isChoose()){
                                selectCompareData.put(currentItem.getData_id(),currentItem);
                            }else {
                                selectCompareData.remove(currentItem.getData_id());
                            }


                            for (String s : selectCompareData.keySet()) {
                                System.out.println("key= " + s + " and value= " + selectCompareData.get(s));
                            }



                            Collection<WeightInfo> values = selectCompareData.values();
                            ArrayList<WeightInfo> list = new ArrayList<>();
                            list.addAll(values);
                            comparisonDataOne.setTextColor(SpHelper.getThemeColor());
                            comparisonDataTwo.setTextColor(SpHelper.getThemeColor());
                            // With two records the buttons show their dates, older first when
                            // sorted; with one only the left button shows a date; with none both
                            // are blank.
                            if (list.size() > 1) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    list.sort((o1, o2) -> (int) (o1.getMeasured_time()
                                            - o2.getMeasured_time()));
                                }
                                comparisonDataOne.setText(TimeFormatUtil.getYearMonthDay(list.get(0).getMeasured_time() ) );
                                comparisonDataTwo.setText(TimeFormatUtil.getYearMonthDay(list.get(1).getMeasured_time() ) );
                            }else if (selectCompareData.size() == 1){
                                comparisonDataOne.setText(TimeFormatUtil.getYearMonthDay(list.get(0).getMeasured_time() ) );
                                comparisonDataTwo.setText("");
                            }else {
                                comparisonDataOne.setText("");
                                comparisonDataTwo.setText("");
                            }

                            // The compare icon is active only with two records selected.
                            if (list.size() > 1) {
                                comparisonDataTips.setImageResource(R.drawable.icon_data_compare_select);
                                comparisonDataTips.setColorFilter(color);
                            }
                            else {
                                comparisonDataTips.setImageResource(R.drawable.icon_data_compare);
                                comparisonDataTips.setColorFilter(Color.LTGRAY);
                            }
                            comparisonAdapter.notifyItemChanged(position);
                        }

                    }
                }

                break;
        }

    }

    /**
     * Resets the selection state and releases the record maps and adapter before the base class
     * tears the screen down.
     */
    @Override
    protected void onDestroy() {
        LogUtil.logV(TAG, "onDestroy");
        clearStatus();
        leftPostion = -1;
        rightPostion = -1;
        leftWtDataId = "";
        rightWtDataId = "";
        hashMap = null;
        super.onDestroy();
    }

    /**
     * Handles the popup menu. Export puts the screen in export mode with current-month and
     * all-data buttons in grey; compare puts it in compare mode with empty date buttons. Both
     * untick the listed rows, show checkboxes and dismiss the popup, which restores the window
     * alpha.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.export){
            isExportMode = true;
            choose.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
            choose.setVisibility(View.VISIBLE);
            chooseIv.setVisibility(View.GONE);
            comparisonDataOne.setVisibility(View.VISIBLE);
            comparisonDataTwo.setVisibility(View.VISIBLE);
            comparisonDataTips.setVisibility(View.VISIBLE);
            clBottom.setVisibility(View.VISIBLE);
            comparisonDataOne.setBackgroundResource(R.drawable.bg_data_compare);
            comparisonDataTwo.setBackgroundResource(R.drawable.bg_data_compare);
            comparisonDataTips.setImageResource(R.drawable.icon_data_export);
            comparisonDataTips.setColorFilter(Color.LTGRAY);
            comparisonDataOne.setTextColor(Color.LTGRAY);
            comparisonDataTwo.setTextColor(Color.LTGRAY);
            comparisonDataOne.setText(ViewUtil.getTransText("current_monthData_key",this,R.string.current_monthData_key));
            comparisonDataTwo.setText(ViewUtil.getTransText("allData_key",this,R.string.allData_key));
            comparisonAdapter.setChooseMode(true);
            List<WeightInfo> data = comparisonAdapter.getData();
            for (WeightInfo info : data) {
                info.setChoose(false);
            }

            mPopupWindow.dismiss();
        }else if(view.getId() == R.id.compare){
            isExportMode = false;
            choose.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
            choose.setVisibility(View.VISIBLE);
            chooseIv.setVisibility(View.GONE);
            comparisonDataOne.setText("");
            comparisonDataTwo.setText("");
            clBottom.setVisibility(View.VISIBLE);
            comparisonDataOne.setVisibility(View.VISIBLE);
            comparisonDataTwo.setVisibility(View.VISIBLE);
            comparisonDataTips.setVisibility(View.VISIBLE);
            comparisonDataOne.setBackgroundDrawable(ThemeHelper.getDrawableByTheme(this,R.drawable.bg_data_compare_select,color));
            comparisonDataTwo.setBackgroundDrawable(ThemeHelper.getDrawableByTheme(this, R.drawable.bg_data_compare_select, color));
            comparisonDataTips.setImageResource(R.drawable.icon_data_compare);
            comparisonDataTips.setColorFilter(Color.LTGRAY);
            List<WeightInfo> data = comparisonAdapter.getData();
            for (WeightInfo info : data) {
                info.setChoose(false);
            }
            comparisonAdapter.setChooseMode(true);
            mPopupWindow.dismiss();
        }
    }

    /**
     * Adds a record to a month's selection list; a missing or empty list is replaced by a new
     * one-element list under that month.
     */
    private void addEleToMap(HashMap<String, ArrayList<WeightInfo>> selectMonthMap, String moth, WeightInfo currentItem) {
        ArrayList<WeightInfo> modelList = selectMonthMap.get(moth);
        if(modelList != null && modelList.size() > 0){
            modelList.add(currentItem);
        }else {
            ArrayList<WeightInfo> list = new ArrayList<>();
            list.add(currentItem);
            selectMonthMap.put(moth,list);
        }
    }


    /**
     * Removes the given record from its month's selection list once an entry with the same data id
     * is found. The loop stops right after the removal, since going on iterating a list changed
     * during the loop throws.
     */
    private void removeEleFromMap(HashMap<String, ArrayList<WeightInfo>> selectMonthMap, String moth, WeightInfo weightInfo) {
        if (selectMonthMap.containsKey(moth)) {
            ArrayList<WeightInfo> weightInfos = selectMonthMap.get(moth);
            if (weightInfos != null) {
                for(WeightInfo weightInfo1 :weightInfos){
                    if(weightInfo.getData_id().equals(weightInfo1.getData_id())){
                        weightInfos.remove(weightInfo);
                        break;
                    }
                }
                LogUtil.logV("删除后",weightInfos.size() + "  ");
            }
        }
    }

    /**
     * True only when the shown month has records, some are selected, and both lists have the same
     * size; 3 selected out of 3 gives true, 2 out of 3 or none gives false.
     */
    private boolean isAllMonthSelect() {
        boolean isAllMonthSelect = false;
        ArrayList<WeightInfo> selectMonthWeightList = selectMonthMap.get(currentClickMonth);
        ArrayList<WeightInfo> monthWeightList = monthWeightMap.get(currentClickMonth);
        if(selectMonthWeightList != null && selectMonthWeightList.size() > 0 && monthWeightList != null && monthWeightList.size() > 0){
            LogUtil.logV("选中数量",selectMonthWeightList.size() + "  ");
            LogUtil.logV("原始数量",monthWeightList.size() + "  ");
            if(selectMonthWeightList.size() == monthWeightList.size()){
                isAllMonthSelect = true;
            }
        }
        return isAllMonthSelect;
    }


    /**
     * True only when the selection is non-empty and holds as many records as dataIdMap; an empty
     * selection or no records at all gives false.
     */
    private boolean isAllSelect() {
        boolean isAllSelect = false;

        if(selectCompareData == null || selectCompareData.size() <= 0){
           return isAllSelect;
        }

        if(dataIdMap == null || dataIdMap.size() <= 0){
           return isAllSelect;
        }

        LogUtil.logV("选中总量",selectCompareData.size() + "  ");
        LogUtil.logV("总量",dataIdMap.size() + "  ");

        if( selectCompareData.values().size() == dataIdMap.values().size()){
            isAllSelect = true;
        }
        return isAllSelect;
    }


    /**
     * Builds "MM/yyyy" with a zero-padded month: month 3 gives "03/" then the year, month 11 gives
     * "11/" then the year.
     */
    private String getMonthKey( CalendarDay calendarDay) {
        int year = calendarDay.getYear();
        int month = calendarDay.getMonth();
        String monthKey = String.valueOf(month).concat("/").concat(String.valueOf(year));
        if (month < 10) {
            monthKey = "0".concat(String.valueOf(month)).concat("/").concat(String.valueOf(year));
        }
        return monthKey;
    }

    /**
     * Builds "dd/MM/yyyy" with day and month zero-padded, the same form getDayKeyForSave makes
     * from a timestamp; day 5 of month 3 gives "05/03/" then the year.
     */
    private String getDayKey(CalendarDay date) {
        String month = String.valueOf(date.getMonth());
        if (date.getMonth() < 10) {
            month = "0" + date.getMonth();
        }
        String day = "";
        if(date.getDay() < 10){
            day = "0"+date.getDay() ;
            day = day + "/" + month + "/" + date.getYear();
        }else {
            day = date.getDay() + "/" + month + "/" + date.getYear();
        }
        return day;
    }



    /**
     * Puts the views back in list mode, unticks every record, empties all record maps and
     * allWeight, and drops the adapter. Any exception is logged so onDestroy still reaches the
     * base class.
     */
    private void clearStatus(){
        try {
            isExportMode = false;
            comparisonAdapter.setChooseMode(false);
            comparisonDataOne.setText("");
            comparisonDataTwo.setText("");
            leftWtDataId = "";
            rightWtDataId = "";
            chooseIv.setVisibility(View.VISIBLE);
            choose.setVisibility(View.GONE);
            clBottom.setVisibility(View.GONE);
            comparisonDataOne.setVisibility(View.GONE);
            comparisonDataTwo.setVisibility(View.GONE);
            comparisonDataTips.setVisibility(View.GONE);
            List<WeightInfo> data = comparisonAdapter.getData();
            for (WeightInfo info : data) {
                info.setChoose(false);
            }

            for (String key : dayWeightMap.keySet()) {
                ArrayList<WeightInfo> list = dayWeightMap.get(key);
                if (list == null || list.size() <= 0) {
                    continue;
                }
                for (WeightInfo info : list) {
                    info.setChoose(false);
                }
            }
            for (String key : monthWeightMap.keySet()) {
                ArrayList<WeightInfo> list = monthWeightMap.get(key);
                if(list == null || list.size() <= 0){
                    continue;
                }
                for (WeightInfo weightInfo : list) {
                    weightInfo.setChoose(false);
                }
            }
            comparisonAdapter.setNewData(data);
            leftPostion = -1;
            rightPostion = -1;
            dayWeightMap.clear();
            monthWeightMap.clear();
            selectMonthMap.clear();
            allWeight.clear();
            comparisonAdapter = null;

        } catch (Exception e) {
            LogUtil.logV(TAG, "onDestroy " + e.toString());
        }
    }
    /**
     * Asks before deleting the compared record, dismissing any earlier copy of the dialog first.
     * Confirm sends the delete only when the presenter, account and currentItem are all present;
     * the success callback then removes it locally.
     */
    private void showDeleteDataDialog() {
        if (dialogDeleteData != null && dialogDeleteData.isShowing()) {
            dialogDeleteData.dismiss();
        }
        dialogDeleteData = new MaterialDialog(this,  MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogDeleteData.title(null, ViewUtil.getTransText("tips", this, R.string.tips));
        dialogDeleteData.message(null, ViewUtil.getTransText("measure_is_delete_compared_data", this, R.string.measure_is_delete_compared_data), null);
        // The button callbacks return null because the dialog's callback type expects a return
        // value.
        dialogDeleteData.negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel), materialDialog -> {
            dialogDeleteData.dismiss();
            return null;
        });
        dialogDeleteData.positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm), materialDialog -> {
            if (mPresenter != null && accountInfo != null && currentItem != null) {
                Log.i(TAG, "showDeleteDataDialog mPresenter.delWeightData");
                mPresenter.delWeightData(accountInfo.getActive_suid(), currentItem.getData_id(), currentItem.getMeasured_time());
            }
            return null;
        });
        dialogDeleteData.show();
    }

    /**
     * Returns this activity; showPop uses it to get a LayoutInflater.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The remaining view callbacks of the contract have empty bodies, so results reaching them
     * change nothing on this screen.
     */
    @Override
    public void getCalDataSuccess(SerCalResp resp) {
    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void uploadPhotoFailure() {
    }
}
