/*
 * Each setter, each month change and each commit of the state redraws the whole grid through
 * render. render rebuilds every tile from the month shown, the selected date, the maximum date,
 * the formatter and the decorators, so a change to any of them takes effect at once.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.DayFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for material-calendarview 2.x's MaterialCalendarView (library not served; months are
 * 1-based in CalendarDay). It shows one month as a grid of day TextViews under a row of week-day
 * labels, with an optional top bar (title, previous, next). Weeks start on Monday, the order of
 * the labels the app passes. Each day's text comes from the DayFormatter and is decorated by the
 * decorators that accept it (spans and background); the selected day gets a circle in the
 * selection colour unless a decorator gave it a background. Days after the maximum date can't be
 * picked and months after it aren't shown. Tapping a day selects it and tells the date listener;
 * showing another month tells the month listener. Swiping between months is not offered.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int ROWS = 6;

    private final LinearLayout topBar;
    private final TextView title;
    private final LinearLayout weekRow;
    private final List<LinearLayout> dayRows = new ArrayList<>();
    private final TextView[] tiles = new TextView[ROWS * 7];
    private final CalendarDay[] tileDays = new CalendarDay[ROWS * 7];

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private DayFormatter dayFormatter = day -> String.valueOf(day.getDay());
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private CalendarDay currentMonth;
    private CalendarDay selectedDate;
    private CalendarDay maximumDate;
    private int selectionColor = Color.GRAY;
    private int tileHeight;
    private final State state = new State();

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    /**
     * In this stub the XML attributes go only to LinearLayout. The library also reads its own
     * calendar attributes from them, such as selection colour and tile height, so here those can
     * only be set through the setters.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tileHeight = dp(44);

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = barButton("<");
        previous.setOnClickListener(v -> goToPrevious());
        TextView next = barButton(">");
        next.setOnClickListener(v -> goToNext());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        topBar.addView(previous);
        topBar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(next);
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight));

        weekRow = new LinearLayout(context);
        String[] labels = new String[7];
        Calendar c = Calendar.getInstance();
        SimpleDateFormat weekday = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            c.set(Calendar.DAY_OF_WEEK, i == 6 ? Calendar.SUNDAY : Calendar.MONDAY + i);
            labels[i] = weekday.format(c.getTime());
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            weekRow.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        addView(weekRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight));
        setWeekDayLabels(labels);

        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int index = r * 7 + col;
                TextView tile = new TextView(context);
                tile.setGravity(Gravity.CENTER);
                tile.setOnClickListener(v -> onTileClicked(index));
                tiles[index] = tile;
                row.addView(tile, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            dayRows.add(row);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileHeight));
        }

        CalendarDay today = CalendarDay.today();
        currentMonth = CalendarDay.from(today.getYear(), today.getMonth(), 1);
        render();
    }

    private TextView barButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- settings ----

    public void setTileHeightDp(int tileHeightDp) {
        tileHeight = dp(tileHeightDp);
        for (LinearLayout row : dayRows) row.getLayoutParams().height = tileHeight;
        weekRow.getLayoutParams().height = tileHeight;
        topBar.getLayoutParams().height = tileHeight;
        requestLayout();
    }

    public void setTopbarVisible(boolean visible) {
        topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWeekDayLabels(CharSequence[] labels) {
        for (int i = 0; i < 7 && labels != null && i < labels.length; i++) {
            ((TextView) weekRow.getChildAt(i)).setText(labels[i]);
        }
    }

    public void setWeekDayTextAppearance(int resourceId) {
        for (int i = 0; i < weekRow.getChildCount(); i++) {
            ((TextView) weekRow.getChildAt(i)).setTextAppearance(getContext(), resourceId);
        }
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setDayFormatter(DayFormatter formatter) {
        dayFormatter = formatter != null ? formatter : day -> String.valueOf(day.getDay());
        render();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        Collections.addAll(this.decorators, decorators);
        render();
    }

    /** Runs the decorators again, for instance after their dates changed. */
    public void invalidateDecorators() {
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public State state() {
        return state;
    }

    // ---- dates ----

    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        render();
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    /** Shows the month of the given day. */
    public void setCurrentDate(CalendarDay day) {
        if (day != null) showMonth(day.getYear(), day.getMonth());
    }

    public void goToPrevious() {
        showMonth(currentMonth.getYear(), currentMonth.getMonth() - 1);
    }

    public void goToNext() {
        showMonth(currentMonth.getYear(), currentMonth.getMonth() + 1);
    }

    private void showMonth(int year, int month) {
        year += Math.floorDiv(month - 1, 12);
        month = Math.floorMod(month - 1, 12) + 1;
        CalendarDay first = CalendarDay.from(year, month, 1);
        if (maximumDate != null && first.isAfter(maximumDate)) return;
        boolean changed = !first.equals(currentMonth);
        currentMonth = first;
        render();
        if (changed && monthListener != null) monthListener.onMonthChanged(this, currentMonth);
    }

    private void onTileClicked(int index) {
        CalendarDay day = tileDays[index];
        if (day == null || (maximumDate != null && day.isAfter(maximumDate))) return;
        selectedDate = day;
        render();
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }

    // ---- drawing ----

    private void render() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(currentMonth.getYear(), currentMonth.getMonth() - 1, 1);
        int daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday first
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(c.getTime()));
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = tiles[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                tileDays[i] = null;
                tile.setText("");
                tile.setBackground(null);
                tile.setClickable(false);
                continue;
            }
            CalendarDay day = CalendarDay.from(currentMonth.getYear(), currentMonth.getMonth(), dayOfMonth);
            tileDays[i] = day;
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator != null && decorator.shouldDecorate(day)) decorator.decorate(facade);
            }
            boolean selected = day.equals(selectedDate);
            boolean enabled = maximumDate == null || !day.isAfter(maximumDate);
            String text = dayFormatter.format(day);
            SpannableString spannable = new SpannableString(text == null ? "" : text);
            for (Object span : facade.spans) {
                spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tile.setText(spannable);
            tile.setTextColor(selected ? Color.WHITE : enabled ? Color.BLACK : Color.LTGRAY);
            Drawable background = facade.backgroundDrawable;
            if (background != null && background.getConstantState() != null) {
                background = background.getConstantState().newDrawable();
            }
            if (background == null && selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selectionColor);
                background = circle;
            }
            tile.setBackground(background);
            tile.setClickable(enabled);
        }
    }

    /** The calendar's limits; only the maximum date is offered. */
    public class State {

        public StateBuilder edit() {
            return new StateBuilder(maximumDate);
        }
    }

    public class StateBuilder {

        private CalendarDay maxDate;

        StateBuilder(CalendarDay maxDate) {
            this.maxDate = maxDate;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            maxDate = day;
            return this;
        }

        public void commit() {
            maximumDate = maxDate;
            render();
        }
    }
}
