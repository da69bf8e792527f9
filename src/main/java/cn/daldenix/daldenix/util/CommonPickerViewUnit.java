/*
 * Supplies the styling for option pickers and the string lists shown in their wheels: daily
 * drinking targets, reminder intervals, weekly counts, zero-padded hours and minutes, and
 * two-column weight lists chosen by unit. Each list method builds a new ArrayList per call, so
 * callers may change what they get without affecting later calls.
 */
package cn.daldenix.daldenix.util;

import android.content.Context;
import android.graphics.Color;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CommonPickerViewUnit {

    /*每日喝水目标最大100ml后面单位*/
    public static final int nMaxTargetHundred = 30;
    public static final int nMinTargetHundred = 12;
    /*每周最高次数*/
    public static final int nMaxWeekTimes = 10;
    /*每次提醒间隔分钟*/
    public static final int nGapItemMinute = 15;

    /**
     * These bounds are exclusive: hours run 0 to 23 and minutes 0 to 59.
     */
    public static final int nMaxHour = 24;

    public static final int nMaxMinute = 60;

    /**
     * Picker settings in which confirm text, title and the selected item use nColor and cancel
     * text is dark gray; button labels come from ViewUtil.getTransText, with string resources
     * passed alongside the keys.
     */
    public static PickerOptions getDrinkPickerOptions(Context context, int nColor) {
        // 1: 选项选择器类型
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = context;
        pickerOptions.textColorConfirm = nColor;
        pickerOptions.textColorCancel = Color.parseColor("#333333");
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", context, R.string.cancel);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", context, R.string.confirm);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.textColorTitle = nColor;
        pickerOptions.textColorCenter = nColor;
        pickerOptions.lineSpacingMultiplier = 2.8f;
        return pickerOptions;
    }

    public static ArrayList<String> getDrinkWaterTargetList(Context context) {
        String unit = ViewUtil.getTransText("advice_unit_ml", context, R.string.advice_unit_ml);
        ArrayList<String> drinkWaterTargetList = new ArrayList<>();
        for (int i = nMinTargetHundred; i <= nMaxTargetHundred; i++) {
            // Each entry is the amount followed by the unit text, e.g. 15 gives "1500" plus the
            // unit; the list holds 19 entries.
            String drinkWaterTargetItem = i * 100 + unit;
            drinkWaterTargetList.add(drinkWaterTargetItem);
        }
        return drinkWaterTargetList;
    }

    public static ArrayList<String> getGapTimeMinute() {
        ArrayList<String> gapTimeMinuteList = new ArrayList<String>();
        // The count reuses nMaxWeekTimes, so the list is "15", "30" … "150", ten entries.
        for (int i = 1; i <= nMaxWeekTimes; i++) {
            gapTimeMinuteList.add(String.valueOf(i * nGapItemMinute));
        }
        return gapTimeMinuteList;
    }

    public static ArrayList<String> getWeekTimes() {
        ArrayList<String> weekTimes = new ArrayList<String>();
        for (int i = 1; i <= nMaxWeekTimes; i++) {
            weekTimes.add(String.valueOf(i));
        }
        return weekTimes;
    }

    /**
     * 十以内: 数值左侧用 0 补位 即：05
     */
    public static ArrayList<String> getDayTimeHour() {
        ArrayList<String> dayHour = new ArrayList<String>();
        for (int i = 0; i < nMaxHour; i++) {
            // Values below ten get a leading "0", so 5 becomes "05" while 12 stays "12".
            dayHour.add(i >= 10 ? String.valueOf(i) : "0" + i);
        }
        return dayHour;
    }

    public static ArrayList<String> getDayTimeMinute() {
        ArrayList<String> dayMinute = new ArrayList<String>();
        for (int i = 0; i < nMaxMinute; i++) {
            dayMinute.add(i >= 10 ? String.valueOf(i) : "0" + i);
        }
        return dayMinute;
    }

    /**
     * Unit 0 gives getKg, 2 gives getLb and 3 gives getSTLB; any other value returns a two-slot
     * array whose slots are both null.
     */
    public static ArrayList<String>[] getWeight(int unit) {
        ArrayList<String>[] arrayLists = new ArrayList[2];
        switch (unit) {
            case 3:
                arrayLists = getSTLB();
                break;
            case 2:
                arrayLists = getLb();
                break;
            case 0:
                arrayLists = getKg();
                break;
        }
        return arrayLists;
    }

    /**
     * First column "0" to "30" (31 entries), second column 140 entries from "0.0" to "13.9".
     */
    public static ArrayList<String>[] getSTLB() {
        ArrayList<String>[] stlbs = new ArrayList[2];
        stlbs[0] = new ArrayList<String>();
        stlbs[1] = new ArrayList<String>();

        //0-30
        for (int i = 0; i < 31; i++) {
            stlbs[0].add(String.valueOf(i));
        }
        DecimalFormat df = new DecimalFormat("0.0");
        //0.0-13.9
        double lb = 0.0;
        for (int j = 0; j < 140; j++) {
            stlbs[1].add(df.format(lb));
            // lb grows by the float 0.1f, drifting slightly from exact tenths; after 139 steps the
            // error stays below 1e-6, so formatting to one decimal still yields clean values.
            lb += 0.1f;
        }
        return stlbs;
    }

    /**
     * Whole values 0 to 180 (181 entries) plus a tenths column ".0" to ".9".
     */
    public static ArrayList<String>[] getKg() {
        ArrayList<String>[] kgs = new ArrayList[2];
        kgs[0] = new ArrayList<String>();
        kgs[1] = new ArrayList<String>();

        //0-180
        for (int i = 0; i <= 180; i++) {
            kgs[0].add(String.valueOf(i));
        }
        //.0-.9
        for (int j = 0; j < 10; j++) {
            kgs[1].add("." + j);
        }
        return kgs;
    }

    /**
     * Whole values 0 to 400 (401 entries) plus the same tenths column as getKg.
     */
    public static ArrayList<String>[] getLb() {
        ArrayList<String>[] lbs = new ArrayList[2];
        lbs[0] = new ArrayList<String>();
        lbs[1] = new ArrayList<String>();

        //0-400
        for (int i = 0; i <= 400; i++) {
            lbs[0].add(String.valueOf(i));
        }
        //.0-.9
        for (int j = 0; j < 10; j++) {
            lbs[1].add("." + j);
        }
        return lbs;
    }

}
