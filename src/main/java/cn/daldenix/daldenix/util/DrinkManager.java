/*
 * Keeps a DrinkInfo's water-reminder schedule and daily intake in step with the local clock,
 * through static methods that change the object passed in. initDrinkInfo fills in missing lists,
 * sorts them and rolls the data over to a new day. setRemindList rebuilds list_remind_time from
 * either the custom list or the common start/end/gap window, then calls setNextRemindTime to pick
 * the next slot not yet reminded. isRemind is polled: it fires within 10 seconds of
 * time_drink_next, marks that slot and moves the next time on. List times are seconds since local
 * midnight, time_drink_current is an epoch second, and values of ONE_DAY_SECOND or more mean that
 * clock time tomorrow.
 */
package cn.daldenix.daldenix.util;

import android.content.Context;
import android.text.TextUtils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcRecommend;
import cn.daldenix.daldenix.mvp.model.advice.DrinkInfo;
import cn.daldenix.daldenix.mvp.model.advice.DrinkItemInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DrinkManager {

    private final static String TAG = "DrinkManager";

    //一天秒数
    public final static int ONE_DAY_SECOND = 24 * 60 * 60;

    //默认喝水量
    public final static int DEFAULT_CUP_VOLUME = 50;
    public final static int DEFAULT_GLASS_VOLUME = 150;
    public final static int DEFAULT_BOTTLE_VOLUME = 300;

    //默认目标值
    public final static int DEFAULT_TARGET_VOLUME = 1800;
    public final static int DEFAULT_INPUT_MYSELF_MAX_WATER_VOLUME = 1000;
    public final static int DEFAULT_INPUT_MYSELF_MIN_WATER_VOLUME = 0;


    //是否
    public final static int TRUE = 1;
    /**
     * Together with TRUE, these are the int flag values stored in is_remind, is_reminded and
     * is_first_customer_set; some checks below compare is_remind with the literal 1 instead.
     */
    public final static int FALSE = 0;

    //喝水提醒模式
    public final static String DRINK_REMIND_MODE_CUSTOMER = "drink_remind_mode_customer";//自定义
    /**
     * Compared with mode_remind using equals; any other value, null included, matches neither
     * branch in getDrinkRemindTimeContent or setRemindList.
     */
    public final static String DRINK_REMIND_MODE_COMMON = "drink_remind_mode_common";//普通

    //默认常规提醒参数
    public final static int DRINK_REMIND_COMMON_START = 30600;//8.30
    public final static int DRINK_REMIND_COMMON_END = 72000;//20.00
    /**
     * Common-mode defaults in seconds since midnight. With a 3600 s gap, (72000 - 30600) / 3600 =
     * 11, so setRemindList makes 12 slots from 08:30 to 19:30, and 20:00 itself is never reached.
     */
    public final static int DRINK_REMIND_COMMON_GAP = 60 * 60;//间隔1小时

    /**
     * 初始化drinkInfo
     *
     * @param context 上下文
     * @param drink   drinkInfo
     */
    public static void initDrinkInfo(Context context, DrinkInfo drink) {
        if (context == null || drink == null) {
            return;
        }
        // Missing lists are created so the sorts and size checks below never see null.
        if (drink.getList_remind_time() == null) {
            drink.setList_remind_time(new ArrayList<DrinkItemInfo>());
        }
        if (drink.getList_customer_remind_time() == null) {
            drink.setList_customer_remind_time(new ArrayList<DrinkItemInfo>());
        }
        // Sorting here is what lets setRemindList take custom items in order without sorting them
        // again.
        sortList(drink.getList_customer_remind_time());
        sortList(drink.getList_remind_time());
        //处理时间不同一天的数据
        handleDataToNotSameDay(drink);
        if (TextUtils.isEmpty(drink.getRemind_text())) {
            drink.setRemind_text(ViewUtil.getTransText("advice_drink_remind_default_text", context, R.string.advice_drink_remind_default_text));
        }
        //自定义没有添加过数据 默认添加一条
        if (drink.getList_customer_remind_time().size() <= 0) {
            // The flag is cleared on first use, so one 08:30 item is added only once; an emptied
            // custom list later stays empty.
            if (drink.getIs_first_customer_set() == TRUE) {
                drink.setIs_first_customer_set(FALSE);
                addCustomerDrinkItemInfo(drink, DRINK_REMIND_COMMON_START);//8.30
            }
        }
    }

    /**
     * 处理drink数据不同一天
     */
    public static void handleDataToNotSameDay(DrinkInfo drink) {
        if (drink == null) {
            return;
        }
        // isSameDay compares year and day-of-year in the default time zone, so the reset below
        // runs when the stored epoch second falls on another local date.
        boolean isSameDay = isSameDay(drink.getTime_drink_current());
        if (isSameDay) {
            return;
        }
        LogUtil.logV(TAG, "handleDataToNotSameDay");
        // Stamping now makes later calls on the same day return early, so the reset happens at
        // most once per date.
        drink.setTime_drink_current(getCurrentSecondTime());
        //当前饮水量清空
        drink.setWater_volume_current(0);
        //重置isRemind
        for (DrinkItemInfo item : drink.getList_remind_time()) {
            // In custom mode these items are the same objects as in the custom list, because
            // setRemindList adds them directly, so their flags are reset as well.
            item.setIs_reminded(FALSE);
        }
    }

    /**
     * 获取当前时间秒数
     */
    public static int getCurrentSecondTime() {
        long time = System.currentTimeMillis();
        // Epoch milliseconds are cut to whole seconds held as an int, the unit that
        // time_drink_current and the midnight value below use.
        return (int) (time / 1000);
    }

    /**
     * 当天零点时间 秒
     */
    public static int getTodayZeroSecondTime() {
        // Local midnight in the default time zone; currentTime minus this gives seconds since
        // midnight, the unit of every list time.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (int) (cal.getTimeInMillis() / 1000);
    }

    /**
     * 添加自定义提醒item
     *
     * @param drink       drink
     * @param time        drink_time
     */
    public static void addCustomerDrinkItemInfo(DrinkInfo drink, int time) {
        if (drink == null) {
            return;
        }
        if (drink.getList_customer_remind_time() == null) {
            drink.setList_customer_remind_time(new ArrayList<DrinkItemInfo>());
        }
        // Duplicate times are allowed here; they are filtered later, when building the display
        // text and the remind list.
        drink.getList_customer_remind_time().add(getInitDrinkItemInfo(time));
        sortList(drink.getList_customer_remind_time());
    }

    /**
     * 获取初始化的Item
     */
    public static DrinkItemInfo getInitDrinkItemInfo(int time) {
        DrinkItemInfo item = new DrinkItemInfo();
        // is_reminded is not set here; setRemindList sets it to FALSE for each item it adds.
        item.setIs_remind(TRUE);//默认打开
        item.setTime_drink(time);
        return item;
    }

    /**
     * 排序
     */
    public static void sortList(List<DrinkItemInfo> list) {
        if (list == null) {
            return;
        }
        // Ascending by time_drink. Collections.sort is stable, so items with equal times keep
        // insertion order, which decides which duplicate survives the first-wins filters below.
        Collections.sort(list, (t1, t2) -> Integer.compare(t1.getTime_drink(), t2.getTime_drink()));//排序
    }

    /**
     * 获取时间格式化后的时分
     *
     * @param time 时间（秒）
     */
    public static String getTimeHHmm(int time) {
        // Negative input, such as the -1 "no next reminder" value, shows as "--".
        if (time < 0) {
            return "--";
        }
        if (time >= ONE_DAY_SECOND) {
            // A tomorrow value is shifted back once: 117000 becomes 30600 and shows as "08:30".
            time -= ONE_DAY_SECOND;
        }
        // For example, 30600 gives hour 8 and minute (30600 % 3600) / 60 = 30.
        int hour = time / 3600;
        int mm = (time % 3600) / 60;
        String h = hour < 10 ? "0" + hour : "" + hour;
        String mins = mm < 10 ? "0" + mm : "" + mm;
        return h + ":" + mins;
    }

    /**
     * 获取秒转成分钟的字符串
     *
     * @param time 时间（秒）
     */
    public static String getTimeMm(int time) {
        // Integer division drops the leftover seconds: 3600 gives "60" and 90 gives "1".
        int m = time / 60;
        return m + "";
    }

    /**
     * 添加饮水量
     *
     * @param water volume water
     * @param drink drink info
     */
    public static void addWaterVolume(int water, DrinkInfo drink) {
        if (drink == null) {
            return;
        }
        drink.setWater_volume_current(drink.getWater_volume_current() + water);
        // The time is stamped as now, so a later handleDataToNotSameDay counts this volume as
        // today's.
        drink.setTime_drink_current(getCurrentSecondTime());
    }

    /**
     * 时间是否与当前时间同一天
     */
    public static boolean isSameDay(int timeSecond) {
        Calendar nowCal = Calendar.getInstance();
        Calendar timeCal = Calendar.getInstance();
        // Widening to long before multiplying keeps int seconds times 1000 from overflowing.
        timeCal.setTimeInMillis((long) timeSecond * 1000);
        return nowCal.get(Calendar.YEAR) == timeCal.get(Calendar.YEAR)
                && nowCal.get(Calendar.DAY_OF_YEAR) == timeCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取提醒时间的内容显示
     */
    public static String getDrinkRemindTimeContent(Context context, DrinkInfo drink) {
        String content = "";
        if (context == null) {
            return "";
        }

        // With the defaults this builds "08:30 - 20:00(" + localized text + "60" + minute unit +
        // ")".
        if (DRINK_REMIND_MODE_COMMON.equals(drink.getMode_remind())) {
            content = getTimeHHmm(drink.getRemind_common_start())
                    + " - "
                    + getTimeHHmm(drink.getRemind_common_end())
                    + "("
                    + ViewUtil.getTransText("advice_drink_timing_remind_common_content", context, R.string.advice_drink_timing_remind_common_content)
                    + getTimeMm(drink.getRemind_common_gap())
                    + ViewUtil.getTransText("advice_unit_minute", context, R.string.advice_unit_minute)
                    + ")";


        } else if (DRINK_REMIND_MODE_CUSTOMER.equals(drink.getMode_remind())) {
            StringBuilder builder = new StringBuilder();
            //过滤重复时间的
            HashMap<Integer, Integer> map = new HashMap<>();
            List<DrinkItemInfo> temps = new ArrayList<>();
            for (DrinkItemInfo in : drink.getList_customer_remind_time()) {
                if (in.getIs_remind() == 1) {//是否开启
                    // The map works as a set of times already seen: only the first enabled item
                    // for each time is shown.
                    if (!map.containsKey(in.getTime_drink())) {
                        map.put(in.getTime_drink(), -1);
                        temps.add(in);
                    }
                }
            }

            // With no enabled items, content stays the empty string.
            if (temps.size() > 0) {
                for (int i = 0; i < temps.size(); i++) {
                    String temp = getTimeHHmm(temps.get(i).getTime_drink());
                    builder.append(temp);
                    // The separator goes between times, so no comma is left at the end.
                    if (i != temps.size() - 1) {
                        builder.append(",");
                    }
                }
                content = builder.toString();
            }
            map.clear();
            temps.clear();
        }

        return content;
    }

    /**
     * 获取默认提醒时间的内容显示
     */
    public static String getDrinkRemindTimeContentDefault(Context context) {
        // Same format as common mode, but built from the default constants instead of the stored
        // values.
        String content = getTimeHHmm(DRINK_REMIND_COMMON_START)
                + " - "
                + getTimeHHmm(DRINK_REMIND_COMMON_END)
                + "("
                + ViewUtil.getTransText("advice_drink_timing_remind_common_content", context, R.string.advice_drink_timing_remind_common_content)
                + getTimeMm(DRINK_REMIND_COMMON_GAP)
                + ViewUtil.getTransText("advice_unit_minute", context, R.string.advice_unit_minute)
                + ")";

        return content;
    }

    /**
     * 设置List_remind_time 提醒内容
     */
    public static void setRemindList(DrinkInfo drink) {
        if (drink == null) {
            return;
        }
        if (drink.getList_remind_time() == null) {
            drink.setList_remind_time(new ArrayList<DrinkItemInfo>());
        }
        List<DrinkItemInfo> timesRemind = drink.getList_remind_time();
        // The list is cleared in place before the mode check, so an unknown mode leaves it empty
        // and setNextRemindTime then stores -1.
        timesRemind.clear();

        if (DRINK_REMIND_MODE_CUSTOMER.equals(drink.getMode_remind())) {
            List<DrinkItemInfo> timesCustomer = drink.getList_customer_remind_time();
            if (timesCustomer != null && timesCustomer.size() > 0) {
                //过滤重复时间的
                HashMap<Integer, Integer> map = new HashMap<>();

                for (DrinkItemInfo in : timesCustomer) {
                    // Same first-wins filter as the display text. The custom item objects
                    // themselves are added, not copies, with their reminded flags reset.
                    if (in.getIs_remind() == 1) {//是否开启
                        if (!map.containsKey(in.getTime_drink())) {
                            map.put(in.getTime_drink(), -1);
                            in.setIs_reminded(FALSE);
                            timesRemind.add(in);
                        }
                    }
                }
                map.clear();
            }

        } else if (DRINK_REMIND_MODE_COMMON.equals(drink.getMode_remind())) {
            int start = drink.getRemind_common_start();
            int end = drink.getRemind_common_end();
            int rmGap = drink.getRemind_common_gap();
            //如果start 大于end
            if (start > end) {
                // The window crosses midnight. Example: 22:00 (79200) to 02:00 (7200) becomes an
                // end of 93600, giving 5 items: 22:00, 23:00, 00:00, 01:00 and 02:00. The list is
                // then sorted by clock time, so index 0 is the earliest clock time.
                end += ONE_DAY_SECOND;
            }

            // The loop is inclusive, so one more slot than whole gaps is made; with the defaults
            // that is 11 gaps and 12 slots.
            int tempCount = (end - start) / rmGap;
            for (int i = 0; i <= tempCount; i++) {
                int time_drink = start + i * rmGap;
                // Slots past midnight are wrapped back to that day's clock time, so every stored
                // time stays below ONE_DAY_SECOND.
                if (time_drink >= ONE_DAY_SECOND) {
                    time_drink -= ONE_DAY_SECOND;
                }
                DrinkItemInfo item = getInitDrinkItemInfo(time_drink);
                item.setIs_reminded(FALSE);
                timesRemind.add(item);
            }
            // Sorting by clock time puts wrapped early-morning slots first, which the search and
            // the tomorrow fallback in setNextRemindTime rely on.
            sortList(timesRemind);
        }
        //重新设置周期内第一条的NextRemindTime
        setNextRemindTime(drink);
        //打印时间
        logRemindTimes(drink);
    }

    /**
     * 重新设置周期内第一条的NextRemindTime
     */
    public static void setNextRemindTime(DrinkInfo drink) {
        if (drink == null) {
            return;
        }
        // -1 is the "no reminder" value that isRemind checks; it stays when the list is empty.
        drink.setTime_drink_next(-1);
        List<DrinkItemInfo> timesRemind = drink.getList_remind_time();
        if (timesRemind == null || timesRemind.size() <= 0) {
            return;
        }
        //当前秒数的时间
        int currentTime = getCurrentSecondTime();
        //当天零点时间 秒
        int zeroTime = getTodayZeroSecondTime();

        //当前时间是否在当天提醒的时间段内
        for (DrinkItemInfo item : timesRemind) {
            // Because the list is sorted, this finds the earliest slot still ahead of now and not
            // yet reminded. At 10:15 with slots 08:30, 09:30 and 10:30, it picks 37800 (10:30).
            if (currentTime < (item.getTime_drink() + zeroTime)) {
                if (item.getIs_reminded() == FALSE) {
                    drink.setTime_drink_next(item.getTime_drink());
                    break;
                }
            }
        }
        //还未重置的设置为明天
        if (drink.getTime_drink_next() == -1) {
            // When nothing is left today, the first slot is carried to tomorrow: 08:30 becomes
            // 30600 + 86400 = 117000.
            drink.setTime_drink_next(timesRemind.get(0).getTime_drink() + ONE_DAY_SECOND);
        }

        LogUtil.logV(TAG, "setNextRemindTime Time_drink_next: " + getTimeHHmm(drink.getTime_drink_next()) + "  " + drink.getTime_drink_next());
    }

    /**
     * 打印时间线
     */
    public static void logRemindTimes(DrinkInfo drinkInfo) {
        if (drinkInfo == null) {
            return;
        }
        List<DrinkItemInfo> timesRemind = drinkInfo.getList_remind_time();
        // Shown when there are no remind times.
        String text = "null data";
        if (timesRemind != null && timesRemind.size() > 0) {
            StringBuilder builder = new StringBuilder();
            String textItem;
            for (DrinkItemInfo item : timesRemind) {
                textItem = getTimeHHmm(item.getTime_drink());
                builder.append(textItem);
                builder.append(" -- ");
            }
            text = builder.toString();
        }
        LogUtil.logV(TAG, text);
    }

    /**
     * 根据time_drink取得item
     */
    public static DrinkItemInfo getDrinkItemInfoByTime(DrinkInfo drinkInfo, int timeDrink) {
        if (drinkInfo == null) {
            return null;
        }
        DrinkItemInfo item = null;
        List<DrinkItemInfo> timesRemind = drinkInfo.getList_remind_time();
        if (timesRemind != null && timesRemind.size() > 0) {
            for (DrinkItemInfo tempItem : timesRemind) {
                // Exact-match linear search that returns the first item with this time, or null
                // when none matches.
                if (tempItem.getTime_drink() == timeDrink) {
                    item = tempItem;
                    break;
                }
            }
        }

        return item;
    }

    /**
     * 当前时间是否需要提醒
     */
    public static boolean isRemind(DrinkInfo drinkInfo) {
        if (drinkInfo == null) {
            return false;
        }
        //当前秒数的时间
        int currentTime = getCurrentSecondTime();
        //当天零点时间 秒
        int zeroTime = getTodayZeroSecondTime();
        //当前秒数的当天时间
        int currentTodayTime = currentTime - zeroTime;
        // Either a time today below ONE_DAY_SECOND, a tomorrow value at or above it, or -1.
        int nextRemindTime = drinkInfo.getTime_drink_next();
        //没有当天没有提醒时间
        if (nextRemindTime == -1) {
            return false;
        }
        //新的一天到了明天的提醒时间 按当天时间处理
        if (nextRemindTime >= ONE_DAY_SECOND && !isSameDay(drinkInfo.getTime_drink_current())) {
            // On the first poll of a new day, the day data is reset and a tomorrow value becomes
            // today's: 117000 becomes 30600. The reset updates time_drink_current, so this shift
            // happens only once.
            handleDataToNotSameDay(drinkInfo);
            nextRemindTime -= ONE_DAY_SECOND;
            drinkInfo.setTime_drink_next(nextRemindTime);
        }
        //10秒内
        int difference = nextRemindTime - currentTodayTime;
        LogUtil.logV("DrinkManage", "startDrinkRemindTimer isRemind nCurrentTodayTime:" + (currentTodayTime)
                + " nNextRemindTime:" + nextRemindTime + " Difference:" + difference);
        // Fires when now is within 10 s either side of the slot; for 30600 that covers
        // seconds-since-midnight 30590 through 30610.
        if (Math.abs(difference) <= 10) {
            DrinkItemInfo item = getDrinkItemInfoByTime(drinkInfo, nextRemindTime);
            if (item != null) {
                // Marking the slot as reminded makes setNextRemindTime skip it even if the poll
                // came a few seconds early.
                item.setIs_reminded(TRUE);
            }
            // Day data is rolled over before the next time is computed, so a reminded flag from a
            // previous date does not hide a slot.
            handleDataToNotSameDay(drinkInfo);
            //重新设置NextRemindTime
            setNextRemindTime(drinkInfo);
            return true;
        }

        return false;
    }

    /**
     * 目标值自动计算
     *
     * @param weight_kg weight
     * @return water volume
     */
    public static int getDrinkTargetAutoWaterVolume(float weight_kg) {
        // The weight goes to CalcRecommend in kilograms unchanged.
        return CalcRecommend.getDrinkingCount(weight_kg);
    }

}
