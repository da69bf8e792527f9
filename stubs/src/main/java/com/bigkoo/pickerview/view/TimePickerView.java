/*
 * Keeps one Calendar, selected, which each wheel change updates; refresh clamps it to
 * startDate..endDate and rebuilds all six adapters from it, so the day wheel's length follows the
 * picked month and year.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (library not served): wheels for the year,
 * month, day, hours, minutes and seconds columns switched on in PickerOptions.type, over the range
 * startDate..endDate (1900..2100 when not given). A pick outside the range is moved back inside
 * it. Confirm gives timeSelectListener the picked date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        startDate = copy(pickerOptions.startDate, 1900, 0, 1, 0, 0, 0);
        endDate = copy(pickerOptions.endDate, 2100, 11, 31, 23, 59, 59);
        String[] labels = {pickerOptions.label_year, pickerOptions.label_month, pickerOptions.label_day, null, null, null};
        boolean[] type = pickerOptions.type != null ? pickerOptions.type : new boolean[6];
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            wheels[i] = addWheel();
            wheels[i].setLabel(labels[i]);
            wheels[i].setVisibility(i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> onWheelChanged(column, index));
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private static Calendar copy(Calendar given, int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        if (given != null) {
            c.setTimeInMillis(given.getTimeInMillis());
        } else {
            c.set(year, month, day, hour, minute, second);
        }
        return c;
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        refresh();
    }

    /** The first value of a column: the start year for years, 1 for days, 0 otherwise. */
    private int base(int column) {
        return column == 0 ? startDate.get(Calendar.YEAR) : column == 2 ? 1 : 0;
    }

    private int size(int column) {
        switch (column) {
            case 0:
                return endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR) + 1;
            case 1:
                return 12;
            case 2:
                return selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 24;
            default:
                return 60;
        }
    }

    private void onWheelChanged(int column, int index) {
        int value = base(column) + index;
        if (column == 1) {
            // keep the day inside the new month
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.MONTH, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (column == 0) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.YEAR, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(FIELDS[column], value);
        }
        refresh();
    }

    private void refresh() {
        // Only the year wheel is bounded by the range in this stub: the other wheels always list
        // their full span, and an out-of-range pick jumps to startDate or endDate, whereas the
        // library narrows the month and lower wheels in the first and last year.
        if (selected.before(startDate)) selected.setTimeInMillis(startDate.getTimeInMillis());
        if (selected.after(endDate)) selected.setTimeInMillis(endDate.getTimeInMillis());
        for (int i = 0; i < wheels.length; i++) {
            final int first = base(i);
            final int count = size(i);
            final int shown = i == 1 ? 1 : 0; // months are shown 1 to 12
            wheels[i].setAdapter(new WheelAdapter<Integer>() {
                @Override
                public int getItemsCount() {
                    return count;
                }

                @Override
                public Integer getItem(int index) {
                    return first + index + shown;
                }

                @Override
                public int indexOf(Integer o) {
                    return o - first - shown;
                }
            });
            wheels[i].setCurrentItem(selected.get(FIELDS[i]) - first);
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), v);
        }
    }
}
