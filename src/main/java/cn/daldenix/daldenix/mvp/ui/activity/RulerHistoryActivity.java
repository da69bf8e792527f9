/*
 * Shows a calendar of the active user's saved ruler (BustInfo) records: days with records get a
 * marker, and picking a day lists that day's records. Each row can be opened in
 * RulerDetailActivity or deleted through the presenter. initData loads the account and user, sets
 * up the calendar and list, and then marks and fills the current day. Day lists are cached by a
 * year-month-day key, while markCalendar reloads a month's markers from the database. Deletes wait
 * in removeRows until onUserOperatingResponseSuccess matches a reply to one, clears the cache,
 * drops the row and refreshes the markers.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerDetailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerHistoryNewAdapter;
import cn.daldenix.daldenix.util.ruler.RulerChartInfo;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.widget.RecycleViewDivider;
import cn.daldenix.daldenix.widget.decorator.HistroyDataDecorator;
import cn.daldenix.daldenix.widget.decorator.HeightSeleDec;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RulerHistoryActivity extends SuperActivity<UserPresenter> implements UserContract.View, OnDateSelectedListener, OnMonthChangedListener {
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.CalendarView)
    MaterialCalendarView CalendarView;
    @BindView(R.id.calendar_previous)
    AppCompatImageView calendarPrevious;
    @BindView(R.id.calendar_date)
    AppCompatTextView calendarDate;
    @BindView(R.id.calendar_next)
    AppCompatImageView calendarNext;
    @BindView(R.id.rcy)
    RecyclerView recyclerView;

    private RulerHistoryNewAdapter rulerAdapter;
    /**
     * Cache of day lists keyed "year-month-day" with no zero padding, so month 3, day 7 ends in
     * "-3-7"; it is cleared after each answered delete.
     */
    private HashMap<String, List<BustInfo>> hashMap;

    private HistroyDataDecorator histroyDataDecorator;
    /**
     * Highlights the selected day; its date is updated in onDateSelected.
     */
    private HeightSeleDec selectorDecorator;
    /**
     * Compared by reference in onDateSelected to skip reselecting the same CalendarDay object.
     */
    private CalendarDay preSelectedDay;
    private Dialog dialog;
    private AccountInfo accountInfo;
    private int sex;
    private int age; //年龄

    private int color;
    /**
     * Rows whose delete request has been sent but not yet answered; several may be waiting at
     * once.
     */
    private final List<RulerChartInfo> removeRows = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_ruler_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");

        CalendarView.setTileHeightDp(30);
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        //主题色
        color = SpHelper.getThemeColor();
        calendarPrevious.setColorFilter(color);
        calendarNext.setColorFilter(color);
        calendarDate.setTextColor(color);
        // The library's top bar is hidden; the previous and next icons and the calendarDate label
        // stand in for it.
        CalendarView.setTopbarVisible(false);

        hashMap = new HashMap<>(16);
        accountInfo = AccountHelper.loadAccount();
        // Without an account, or below without a user, an event with code 63 and -1L is posted and
        // the rest of setup is skipped.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        sex = user.getSex();
        age = CalcAge.getAge(user.getBirthday());


        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), Color.parseColor("#f4f4f4"));
        recyclerView.addItemDecoration(divider);
        ThemeHelper.setRcyShadowColor(recyclerView, color);//设置颜色
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CalendarView.setSelectionColor(color);
        CalendarView.setOnDateChangedListener(this);
        CalendarView.setOnMonthChangedListener(this);

        CalendarDay calendarDay = CalendarDay.today();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The number of days in the current month, for example 30 or 31, makes the last day of
        // this month the latest date the calendar allows.
        int curTotalDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        CalendarView.state()
                .edit()
                .setMaximumDate(CalendarDay.from(calendarDay.getYear(), calendarDay.getMonth(), curTotalDay))
                .commit();
        // This must run before addDecorators below, because it is where histroyDataDecorator is
        // first created.
        markCalendar(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
        fillList(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());

        selectorDecorator = new HeightSeleDec();
        selectorDecorator.setDate(calendarDay);
        CalendarView.addDecorators(histroyDataDecorator, selectorDecorator);
        CalendarView.setSelectedDate(CalendarDay.today());

        String[] weeks = new String[]{
                ViewUtil.getTransText("week_mon", this, R.string.week_mon),//星期一
                ViewUtil.getTransText("week_tue", this, R.string.week_tue),
                ViewUtil.getTransText("week_wed", this, R.string.week_wed),
                ViewUtil.getTransText("week_thurs", this, R.string.week_thurs),
                ViewUtil.getTransText("week_fri", this, R.string.week_fri),
                ViewUtil.getTransText("week_sat", this, R.string.week_sat),
                ViewUtil.getTransText("week_sun", this, R.string.week_sun)};
        // Any label longer than 8 characters switches all week labels to the smaller text style.
        if (isNeedChangeToSmallWeekText(weeks)) {
            CalendarView.setWeekDayTextAppearance(R.style.tv_calendar_week_small);
        }
        CalendarView.setWeekDayLabels(weeks);
        // Each day tile shows only its day number.
        CalendarView.setDayFormatter(calendarDayFormatter -> String.valueOf(calendarDayFormatter.getDay()));
    }

    /**
     * Returns true at the first label longer than 8 characters; result itself stays false.
     */
    private boolean isNeedChangeToSmallWeekText(String[] weeks) {
        boolean result = false;
        for (String week : weeks) {
            if (week.length() > 8) {
                return true;
            }
        }
        return result;
    }

    private void fillList(int year, int month, int day) {
        String key = String.valueOf(year).concat("-").concat(String.valueOf(month)).concat("-").concat(String.valueOf(day));
        List<BustInfo> busts;
        // A cached day is reused without a database query until the cache is cleared.
        if (hashMap.containsKey(key)) {
            busts = hashMap.get(key);
        } else {
            busts = GreenDaoManager.loadDayBustData(accountInfo.getUid(), accountInfo.getActive_suid(), year, month, day);
            hashMap.put(key, busts);
        }
        List<RulerChartInfo> list = RulerManager.getRulerHistoryList(busts);

        // The adapter and its click listener are created only on the first call; later calls just
        // replace the data below.
        if (rulerAdapter == null) {
            rulerAdapter = new RulerHistoryNewAdapter(list, accountInfo.getRuler_unit());
            rulerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.bt_delete) {
                    // Remembered for onUserOperatingResponseSuccess, which removes this row once
                    // its delete is answered. Other deletes may be waiting too.
                    BustInfo bustInfo = rulerAdapter.getItem(position).getBustInfo();
                    if (bustInfo != null) {
                        removeRows.add(rulerAdapter.getItem(position));
                        // A null girth id is sent as 0 together with the record's data id; the row
                        // stays in the list until the reply arrives.
                        mPresenter.delRulerData(bustInfo.getGirthId() == null ? 0 : bustInfo.getGirthId(), bustInfo.getData_id());
                    }
                } else if (view.getId() == R.id.ll_ruler_history) {
                    BustInfo bustInfo = rulerAdapter.getItem(position).getBustInfo();
                    if (bustInfo != null) {
                        // A row tap passes the whole BustInfo to the detail screen in the "value"
                        // extra.
                        Intent intent = new Intent(this, RulerDetailActivity.class);
                        intent.putExtra("value", bustInfo);
                        ActivityUtils.startActivity(intent);
                    }
                }
            });
            recyclerView.setAdapter(rulerAdapter);
        }
        rulerAdapter.setNewData(list);
    }

    private void markCalendar(int year, int month, int day) {
        List<CalendarDay> days = new ArrayList<>();
        List<BustInfo> bustInfos = GreenDaoManager.loadMonthBustData(accountInfo.getUid(), accountInfo.getActive_suid(), year, month);
        for (BustInfo bustInfo : bustInfos) {
            long timestamp = bustInfo.getMeasured_time();
            Calendar calendar = Calendar.getInstance();
            // measured_time is in seconds, so it is multiplied by 1000; Calendar.MONTH is 0-based,
            // so 1 is added, turning 2 into 3.
            calendar.setTimeInMillis(timestamp * 1000);
            days.add(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        }
        // The decorator is created on the first call and only updated afterwards, so the instance
        // already added to the calendar stays current.
        if (histroyDataDecorator == null) {
            histroyDataDecorator = new HistroyDataDecorator(this, R.drawable.circle_has_history_data, days);
        }
        histroyDataDecorator.setDates(days);
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse o, int type) {
        // Any reply type other than 1 closes the screen; type 1 is handled as a delete result.
        if (type != 1) {
            this.finish();
        } else {
            // The reply does not name its record: it answers the waiting delete whose record the
            // presenter has just removed from the database.
            RulerChartInfo chartInfo = null;
            // The first waiting row whose record no longer loads from the database is taken as the
            // one this reply answers.
            for (RulerChartInfo row : removeRows) {
                if (GreenDaoManager.loadBustByDataId(row.getBustInfo().getData_id()) == null) {
                    chartInfo = row;
                    break;
                }
            }
            // If no row matched, chartInfo is null: remove does nothing, indexOf gives -1, no
            // event is posted and no row is removed.
            removeRows.remove(chartInfo);
            int removePos = rulerAdapter.getData().indexOf(chartInfo);
            if (chartInfo != null)
                EventBus.getDefault().post(new MessageEvent(778, chartInfo.getBustInfo().getData_id()));
            // The whole cache is dropped, because a cached day list may still hold the deleted
            // record.
            hashMap.clear();
            if (removePos >= 0) {
                rulerAdapter.remove(removePos);
            }
            // The markers are reloaded for the month currently shown.
            markCalendar(CalendarView.getCurrentDate().getYear(), CalendarView.getCurrentDate().getMonth(), CalendarView.getCurrentDate().getDay());
            CalendarView.invalidateDecorators();
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        if (selected && preSelectedDay != date) {
            preSelectedDay = date;
            // The header shows only year and month, for example "2020-3" with no padding.
            StringBuffer cleanShow = new StringBuffer().append(date.getYear()).append("-").append(date.getMonth());
            selectorDecorator.setDate(date);
            CalendarView.invalidateDecorators();
            calendarDate.setText(cleanShow);
            // This loads the list for the picked day, from the cache or the database.
            fillList(date.getYear(), date.getMonth(), date.getDay());
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        StringBuffer cleanShow = new StringBuffer().append(date.getYear()).append("-").append(date.getMonth());
        calendarDate.setText(cleanShow);

        // Only the month markers are reloaded; the day list keeps showing the last selected day.
        markCalendar(date.getYear(), date.getMonth(), date.getDay());

        widget.invalidateDecorators();
    }

    @OnClick({R.id.calendar_previous, R.id.calendar_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_previous:
                // Paging moves the shown month, which in turn raises onMonthChanged and refreshes
                // the header and markers.
                CalendarView.goToPrevious();
                break;
            case R.id.calendar_next:
                CalendarView.goToNext();
                break;

        }
    }

    /**
     * The dialog is built on the first call and reused after that; its width is 70% of the screen,
     * for example 756px on a 1080px screen.
     */
    private void showTipsDialog() {
        if (dialog == null) {
            dialog = new Dialog(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.ruler_whr_tips, null);
            AppCompatImageView exposition = view.findViewById(R.id.whr_exposition_icon);
            AppCompatTextView tvTips = view.findViewById(R.id.whr_exposition_content);
            exposition.setColorFilter(color);
            tvTips.setText(ViewUtil.getTransText("key_whr_exposition_content", this, R.string.key_whr_exposition_content));
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.style_dialog); //添加动画
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            // The cast truncates the fraction, so 0.7 of 1081px gives 756.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.7); // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse or) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo uploadResponse, int type) {

    }

    @Override
    public void uploadPhotoFailure() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public Activity getActivity() {
        // The presenter uses this activity as its context; the other View callbacks above do
        // nothing here.
        return this;
    }


}
