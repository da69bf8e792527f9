/*
 * Shows one profile's height measurements month by month on a calendar, lists the records of a
 * chosen day, and lets the user delete a record or pick two records to compare. initData loads the
 * account and active profile, marks the current month's measured days through markCalendar, fills
 * the list for today through fillList and builds the month picker. Calendar taps, month swipes and
 * picker choices then feed back into markCalendar and fillList. Day lists are cached in hashMap,
 * and the comparison picks live in the left/right id, position and HeightInfo fields that
 * fillCompareDate sets and the toolbar cancel button clears.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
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
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.adapter.HeightHistoryAdapter;
import cn.daldenix.daldenix.mvp.ui.callback.CheckCallBackListener;
import cn.daldenix.daldenix.mvp.ui.callback.IViewClickListener;
import cn.daldenix.daldenix.widget.RcyLine;
import cn.daldenix.daldenix.widget.decorator.HeightSeleDec;
import cn.daldenix.daldenix.widget.decorator.HistroyDataDecorator;
import cn.daldenix.daldenix.widget.decorator.TodayDataDecorator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HeightHistoryActivity extends SuperActivity<UserPresenter>
        implements UserContract.View, OnDateSelectedListener, OnMonthChangedListener, IViewClickListener, OnTimeSelectListener, CheckCallBackListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.height_calendar)
    MaterialCalendarView heightCalendar;
    @BindView(R.id.height_record_rcy)
    RecyclerView heightRecordRcy;
    @BindView(R.id.record_line)
    View recordLine;
    @BindView(R.id.compare_root)
    ConstraintLayout compareRoot;
    @BindView(R.id.comparison_data_one)
    AppCompatTextView comparisonDataOne;
    @BindView(R.id.comparison_data_two)
    AppCompatTextView comparisonDataTwo;
    @BindView(R.id.comparison_data_tips)
    AppCompatTextView comparisonDataTips;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Marks the days of the shown month that have records; it is created lazily in markCalendar,
     * so markCalendar must run before initData adds it to the calendar.
     */
    private HistroyDataDecorator histroyDataDecorator;
    private TimePickerView mPickerView;
    private MaterialDialog mDialog;
    private HeightHistoryAdapter comparisonAdapter;
    private List<MeasureInfo> data;
    private AccountInfo accountInfo;
    private HeightSeleDec selectorDecorator;
    private CalendarDay preSelectedDay;
    /**
     * Cache of day lists keyed by year + "-" + month + "-" + day, with 1-based months and no zero
     * padding; the same HeightInfo objects are handed to the adapter, so choose flags set on them
     * show in the list.
     */
    private HashMap<String, List<HeightInfo>> hashMap;
    /**
     * Active sub-user id from the account, used as the profile key for every database query on
     * this screen.
     */
    private long activity_id;
    private TodayDataDecorator mTodayDataDecorator;
    private User mUser;
    /**
     * Data ids of the two records picked for comparison, with the empty string meaning no pick;
     * markCalendar and fillList use them to restore choose flags whenever a list is reloaded.
     */
    private String leftWtDataId = "", rightWtDataId = "";
    private int currentPostion;
    /**
     * Record whose row button was last tapped; the delete success callback relies on it still
     * pointing at the deleted record.
     */
    private HeightInfo currentItem;
    /**
     * Localized labels for the toolbar right button; the button text being equal to comparison is
     * how the code tells that compare mode is off.
     */
    private String cancel, comparison;
    private  HeightInfo leftHeightInfo,rightHeightInfo;
    /**
     * Adapter positions of the picked records, -1 when nothing is picked; they only refer to rows
     * of the day list in which they were picked.
     */
    private int leftPostion = -1, rightPostion = -1;
    /**
     * Theme color used for the compare texts, the picker confirm button and the selection
     * decorator.
     */
    private int color;

    /**
     * Builds the Dagger component with a UserModule bound to this view and injects the presenter
     * through it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The theme has to be set before the layout returned here is inflated.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_height_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        StatuBarUtil.setStatuBarColor(HeightHistoryActivity.this, Color.WHITE);
        color = SpHelper.getThemeColor();
        comparison = ViewUtil.getTransText("comparison", HeightHistoryActivity.this, R.string.comparison);
        cancel = ViewUtil.getTransText("cancel", HeightHistoryActivity.this, R.string.cancel);
        comparisonDataTwo.setHint(ViewUtil.getTransText("comparison_data_one", HeightHistoryActivity.this, R.string.comparison_data_one));
        comparisonDataOne.setHint(ViewUtil.getTransText("comparison_data_one", HeightHistoryActivity.this, R.string.comparison_data_one));
        Log.i(TAG, "initData");
        heightCalendar.setTileHeightDp(30);
        toolRightTv.setVisibility(View.VISIBLE);
        toolRightTv.setText(comparison);
        accountInfo = AccountHelper.loadAccount();
        comparisonDataOne.setTextColor(color);

        comparisonDataTwo.setTextColor(color);
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        activity_id = accountInfo.getActive_suid();
        //添加日期选中监听器
        heightCalendar.setOnDateChangedListener(this);
        //添加月份变化监听器
        heightCalendar.setOnMonthChangedListener(this);

        heightCalendar.setTopbarVisible(false);
        CalendarDay calendarDay = CalendarDay.today();
        toolbarTitle.setText(TimeFormatUtil.getYearMonth(System.currentTimeMillis() / 1000));
        // Created before the fillList call below, which reads and writes it.
        hashMap = new HashMap(16);
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        // Last day of the current month, e.g. 30 in a 30-day month, so the calendar cannot scroll
        // past this month but still shows its remaining days.
        int lastDay = ca.getActualMaximum(Calendar.DATE);
        heightCalendar.state().edit().setMaximumDate(CalendarDay.from(calendarDay.getYear(), calendarDay.getMonth(), lastDay)).commit();
        // Must run before the decorators are added below, because it creates histroyDataDecorator.
        markCalendar(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
        fillList(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
        initTimePv();
        selectorDecorator = new HeightSeleDec(color);
        selectorDecorator.setDate(calendarDay);
        // Labels start on Monday and are localized through ViewUtil.
        String[] days = {ViewUtil.getTransText("week_mon", HeightHistoryActivity.this, R.string.week_mon),
                ViewUtil.getTransText("week_tue", HeightHistoryActivity.this, R.string.week_tue),
                ViewUtil.getTransText("week_wed", HeightHistoryActivity.this, R.string.week_wed),
                ViewUtil.getTransText("week_thurs", HeightHistoryActivity.this, R.string.week_thurs),
                ViewUtil.getTransText("week_fri", HeightHistoryActivity.this, R.string.week_fri),
                ViewUtil.getTransText("week_sat", HeightHistoryActivity.this, R.string.week_sat),
                ViewUtil.getTransText("week_sun", HeightHistoryActivity.this, R.string.week_sun)};

        // Falls back to a smaller label style when any label is longer than 8 characters.
        if (isNeedChangeToSmallWeekText(days)) {
            heightCalendar.setWeekDayTextAppearance(R.style.tv_calendar_week_small);
        }
        heightCalendar.setWeekDayLabels(days);
        heightCalendar.addDecorators(histroyDataDecorator, selectorDecorator);
        heightCalendar.setSelectedDate(CalendarDay.today());
        heightCalendar.setDayFormatter(day -> String.valueOf(day.getDay()));
        toolbarTitle.setOnClickListener(v -> {
            mPickerView.show();
        });
    }

    /**
     * Returns true at the first label longer than 8 characters; an empty array gives false.
     */
    private boolean isNeedChangeToSmallWeekText(String[] content) {
        for (String c : content) {
            if (c.length() > 8) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds the month picker that reports to onTimeSelect. The later size assignments override
     * the earlier ones, so sizes end as 15 for buttons and title and 18 for content.
     */
    private void initTimePv() {
        PickerOptions pickerOptions = new PickerOptions(-1);
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = color;
        pickerOptions.textColorCancel = getResources().getColor(R.color.black_333333);
        pickerOptions.textContentConfirm = getResources().getString(R.string.confirm);
        pickerOptions.textContentCancel = getResources().getString(R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 13;
        pickerOptions.textSizeTitle = 13;
        pickerOptions.textSizeContent = 13;
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.timeSelectListener = this;
        pickerOptions.label_year = "";
        pickerOptions.label_month = "";
        pickerOptions.label_day = "";
        // Only the first two columns, year and month, are shown, so a pick yields a month rather
        // than a day.
        pickerOptions.type = new boolean[]{true, true, false, false, false, false};
        // Ends at the current time, so future months cannot be picked.
        pickerOptions.endDate = Calendar.getInstance();
        mPickerView = new TimePickerView(pickerOptions);
    }


    /**
     * Ignores deselection and a repeat of the same day object, then moves the selection marker to
     * the new day and loads its records.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (!selected) {
            return;
        }
        if (preSelectedDay == date) {
            return;
        }
        preSelectedDay = date;
        StringBuffer buffer = new StringBuffer();
        buffer.append(date.getYear()).append("-").append(date.getMonth());
        selectorDecorator.setDate(date);
        heightCalendar.invalidateDecorators();
        fillList(date.getYear(), date.getMonth(), date.getDay());
        // With compare mode off the positions are reset, so picks from an earlier day are not
        // reused; in compare mode they are kept because the ids still mark the picks.
        if (toolRightTv.getText().toString().equals(comparison)) {
            leftPostion = -1;
            rightPostion = -1;
        }
    }

    /**
     * Back finishes the screen, the toolbar right button toggles compare mode, and the tips button
     * opens the comparison of the two picks.
     */
    @OnClick({R.id.tool_right_tv, R.id.comparison_data_tips, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tool_right_tv:
                // Entering compare mode puts the list in choose mode, relabels the button to
                // cancel and shows the compare panel.
                if (toolRightTv.getText().toString().equals(comparison)) {
                    if (comparisonAdapter != null) {
                        comparisonAdapter.setChooseMode(true);
                    }
                    toolRightTv.setText(cancel);
                    toolRightTv.setTextColor(color);
                    compareRoot.setVisibility(View.VISIBLE);
                } else {
                    if (comparisonAdapter != null) {
                        comparisonAdapter.setChooseMode(false);
                    }
                    toolRightTv.setText(comparison);
                    comparisonDataOne.setText("");
                    comparisonDataTwo.setText("");
                    leftWtDataId = "";
                    rightWtDataId = "";
                    comparisonAdapter.setLeftWtDataId("");
                    comparisonAdapter.setRightWtDataId(rightWtDataId);
                    comparisonAdapter.setSelectLs(new ArrayList<>());
                    toolRightTv.setTextColor(getResources().getColor(R.color.black));
                    compareRoot.setVisibility(View.GONE);
                    if (leftPostion != -1) {
                        HeightInfo item = comparisonAdapter.getItem(leftPostion);
                        if (item != null) {
                            item.setChoose(false);
                            comparisonAdapter.notifyItemChanged(leftPostion);
                        }
                    }
                    if (rightPostion != -1) {
                        HeightInfo item = comparisonAdapter.getItem(rightPostion);
                        if (item != null) {
                            item.setChoose(false);
                            comparisonAdapter.notifyItemChanged(rightPostion);
                        }
                    }
                    leftPostion = -1;
                    rightPostion = -1;
                }
                break;
            case R.id.comparison_data_tips:
                // Both picks are needed; otherwise a warning dialog is shown whose confirm button
                // only dismisses it.
                if (leftPostion == -1 || rightPostion == -1) {
                    MaterialDialog dialog = new MaterialDialog(HeightHistoryActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog
                            .message(null, ViewUtil.getTransText("warn_need_more_data_to_compare", HeightHistoryActivity.this, R.string.warn_need_more_data_to_compare), null)
                            .positiveButton(null, ViewUtil.getTransText("confirm", HeightHistoryActivity.this, R.string.confirm), materialDialog -> {
                                materialDialog.dismiss();
                                return null;
                            }).show();
                    return;
                }
                Intent intent = new Intent(HeightHistoryActivity.this, HeightShareAct.class);
                intent.putExtra("USER", mUser);
                // The earlier measurement always goes in "value" and the later one in "value2",
                // whichever side it was picked on; equal times put the right pick in "value".
                if (leftHeightInfo.getMeasured_time() < rightHeightInfo.getMeasured_time()) {
                    intent.putExtra("value", leftHeightInfo);
                    intent.putExtra("value2", rightHeightInfo);
                } else {
                    intent.putExtra("value2", leftHeightInfo);
                    intent.putExtra("value", rightHeightInfo);
                }
                HeightHistoryActivity.this.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 日历的月份变化监听器
     *
     * @param widget
     * @param date
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Re-marks the record days of the new month and rebuilds the title from the new date.
        Timber.e("onMonthChanged   " + date.getYear() + date.getMonth());
        StringBuffer buffer = new StringBuffer();
        buffer.append(date.getYear()).append("-").append(date.getMonth());
        markCalendar(date.getYear(), date.getMonth(), date.getDay());
        widget.invalidateDecorators();
        // Parses the date with the pattern into millis; TimeFormatUtil is given seconds here, as
        // in initData.
        long millis = TimeUtils.string2Millis(date.getYear() + "-" + date.getMonth() + "-" + date.getDay(), new SimpleDateFormat("yyyy-MM-dd"));
        String yearMonth = TimeFormatUtil.getYearMonth(millis / 1000);
        toolbarTitle.setText(yearMonth);
        //切换月份就清空列表
        if (comparisonAdapter != null) {
            // The list still holds a day from the previous month, so it is emptied until a day is
            // tapped.
            comparisonAdapter.setNewData(new ArrayList<>());
        }
    }


    /**
     * Loads the month's records for the active profile and turns each measured time into a
     * calendar day for the history decorator.
     */
    private void markCalendar(int year, int month, int day) {
        long active_suid = activity_id;
        //有打秤数据的日期
        ArrayList<CalendarDay> days = new ArrayList<>();
        List<HeightInfo> heightInfo = GreenDaoManager.loadHeightMonthData(accountInfo.getUid(), active_suid, year, month);
        for (HeightInfo info : heightInfo) {
            // Measured times are in seconds; the 1000L literal makes the product a long before it
            // goes to Calendar.
            long time = info.getMeasured_time() * 1000L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            //对比中已选的记录保持选中状态
            if (info.getData_id().equals(leftWtDataId) || info.getData_id().equals(rightWtDataId)) {
                info.setChoose(true);
            }

            // Calendar months are 0-based while CalendarDay here takes 1-based months, hence the
            // +1.
            CalendarDay calendarDay = CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
            days.add(calendarDay);

        }
        // The decorator is built once; later calls only replace its dates.
        if (histroyDataDecorator == null) {
            histroyDataDecorator = new HistroyDataDecorator(this, R.drawable.circle_has_history_data, days);
        }
        histroyDataDecorator.setDates(days);
    }


    /**
     * Takes the day's list from the cache or, on a miss, from the database with all flags cleared,
     * then re-syncs every choose flag from the picked ids so picks survive switching days. The
     * first call creates the adapter, layout manager and divider; later calls only pass the ids
     * and the new list.
     */
    private void fillList(int year, int month, int day) {
        List<HeightInfo> list;
        String time = String.valueOf(year).concat("-").concat(String.valueOf(month).concat("-").concat(String.valueOf(day)));
        if (hashMap.containsKey(time)) {
            list = hashMap.get(time);
        } else {
            list = GreenDaoManager.loadDayHeightData(accountInfo.getUid(), activity_id, year, month, day);
            for (HeightInfo info : list) {
                info.setChoose(false);
            }
            hashMap.put(time, list);
        }
        for (HeightInfo info : list) {
            if (info.getData_id().equals(leftWtDataId) || info.getData_id().equals(rightWtDataId)) {
                info.setChoose(true);
            } else {
                info.setChoose(false);
            }
        }
        if (comparisonAdapter == null) {
            comparisonAdapter = new HeightHistoryAdapter(list);
            comparisonAdapter.setLeftWtDataId(leftWtDataId);
            comparisonAdapter.setRightWtDataId(rightWtDataId);
            comparisonAdapter.setmListener(this);
            heightRecordRcy.setLayoutManager(new LinearLayoutManager(this));
            heightRecordRcy.setAdapter(comparisonAdapter);
            RcyLine rcyLine = new RcyLine(this, 0);
            heightRecordRcy.addItemDecoration(rcyLine);
        }
        comparisonAdapter.setLeftWtDataId(leftWtDataId);
        comparisonAdapter.setRightWtDataId(rightWtDataId);
        comparisonAdapter.setNewData(list);
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse responses, int requestType) {
        try {
            Timber.e("删除数据成功 ");
            // currentItem was stored when the delete button was tapped; the row is looked up again
            // because another day may be shown by now. Any exception here is only logged.
            int index = comparisonAdapter.getData().indexOf(currentItem);
            if (index >= 0) {
                comparisonAdapter.remove(index);
            }
            // Cached lists share objects with the adapter, so the record is removed from every
            // cached day; otherwise revisiting its day would show it again.
            for (List<HeightInfo> cached : hashMap.values()) {
                cached.remove(currentItem);
            }
            GreenDaoManager.delHeightByDataId(currentItem);
            // Tells EventBus subscribers with event code 895 that height data changed.
            EventBus.getDefault().post(new MessageEvent(895, -1L));
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int requestType) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {
        // Delegates to the base class loading indicator.
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }


    @Override
    public void showMessage(String message) {
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Stores the position and item before acting, because the delete success callback later looks
     * up currentItem. Only the delete button is handled; it sends a one-element id list with the
     * record's own suid.
     */
    @Override
    public void onViewClickCallBack(View view, int position) {
        currentPostion = position;
        currentItem = comparisonAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.btnDelete:
                ArrayList<String> datas = new ArrayList<>();
                datas.add(currentItem.getData_id());
                mPresenter.delHeightDatas(datas, currentItem.getSuid());
                break;
        }

    }

    @Override
    public void onCheckCallBack(boolean isChoose, int postion, HeightInfo ht) {
        Timber.e("hactonCheckCallBack  ");
        //填充对比数据
        fillCompareDate(isChoose, postion, ht);
    }

    /**
     * A checked record fills the first empty slot, left before right, and is not put again into a
     * slot that already holds its id. For example, checking A fills left, checking B fills right,
     * and checking C with both full changes nothing. Unchecking clears whichever slot holds that
     * id. Emptiness is judged by the slot's shown text, not by the id.
     */
    private void fillCompareDate(boolean isChoose, int postion, HeightInfo heightInfo) {
        //先添加的最先填充
        if (isChoose) {
            if (StringUtils.isTrimEmpty(comparisonDataOne.getText().toString()) && !heightInfo.getData_id().equals(leftWtDataId)) {
                leftPostion = postion;
                leftHeightInfo = heightInfo;
                leftWtDataId = heightInfo.getData_id();
                comparisonDataOne.setText(TimeFormatUtil.getYearMonthDay(heightInfo.getMeasured_time()));
            } else if (StringUtils.isTrimEmpty(comparisonDataTwo.getText().toString()) && !heightInfo.getData_id().equals(rightWtDataId)) {
                rightHeightInfo = heightInfo;
                rightPostion = postion;
                rightWtDataId = heightInfo.getData_id();
                comparisonDataTwo.setText(TimeFormatUtil.getYearMonthDay(heightInfo.getMeasured_time()));
            }
        } else {  //取消
            if (leftWtDataId.equals(heightInfo.getData_id())) {
                leftPostion = -1;
                leftWtDataId = "";
                leftHeightInfo=null;
                comparisonDataOne.setText("");
            } else if (rightWtDataId.equals(heightInfo.getData_id())) {
                rightPostion = -1;
                rightHeightInfo=null;
                rightWtDataId = "";
                comparisonDataTwo.setText("");
            }
        }
    }

    /**
     * Resets the comparison state and drops the day cache before the base teardown.
     */
    @Override
    protected void onDestroy() {
        leftPostion = -1;
        rightPostion = -1;
        leftWtDataId = "";
        rightWtDataId = "";
        hashMap = null;
        super.onDestroy();

    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Timber.e("onTimeSelect");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        Timber.e("onTimeSelect  选择年份那一天?" + day);
        CalendarDay currentDate = CalendarDay.from(year, month + 1, day);
        heightCalendar.setCurrentDate(currentDate);
        // Calendar months are 0-based, the list uses 1-based months
        fillList(year, month + 1, 1);

    }
}
