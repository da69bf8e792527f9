/*
 * Converts epoch timestamps given in seconds into display strings and grouping keys, choosing
 * patterns from the "language" value read through SPUtils. Most formatters multiply by 1000 and
 * hand a new SimpleDateFormat to TimeUtils.millis2String. They use a year-first pattern for ko,
 * zh_hans and ja, English month names for values containing "en", and day-first for everything
 * else. The Add*Key methods write MM/yyyy month keys, year keys and, for weights, year/week keys
 * into the entities. displayMonthKeyByCountry, displayYearKeyByCountry and displayWeekKey later
 * turn such keys into per-language labels. No state is kept, and language-dependent methods read
 * the setting at each call.
 */
package cn.daldenix.daldenix.app.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every method is static and the class has no fields. Timestamp arguments of type long are seconds
 * since the epoch, which is why each formatter taking one multiplies by 1000 before TimeUtils sees
 * it.
 */
public class TimeFormatUtil {

    public static int getBindDeviceTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // The string is parsed as UTC rather than device time, and the milliseconds are truncated
        // to whole seconds, so a string one minute past the epoch gives 60. Empty input or any
        // parse exception yields 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        try {
            return (int) (sdf.parse(time).getTime() / 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getTime(long time) {
        String languages = SPUtils.getInstance().getString("language");
        // There are three branches. ko, zh_hans and ja must match exactly and give the clock time
        // before a year-first date. Any value merely containing "en" gives an English month
        // abbreviation, and everything else is day-first. So "en_US" takes the English branch,
        // while "ko_KR" falls through to day-first.
        return TimeUtils.millis2String(time * 1000,
                languages.equals("ko") || "zh_hans".equals(languages) || languages.equals("ja") ?
                        new SimpleDateFormat("HH:mm yyyy/MM/dd", Locale.getDefault()) :
                        (languages.contains("en") ?
                                new SimpleDateFormat("HH:mm MMM d, yyyy", Locale.ENGLISH) :
                                new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())));
    }

    public static String getTime2(long time) {
        String languages = SPUtils.getInstance().getString("language");
        // Uses the same language split as getTime, but puts the date before the clock time.
        return TimeUtils.millis2String(time * 1000,
                languages.equals("ko") || "zh_hans".equals(languages) || languages.equals("ja") ?
                        new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()) :
                        (languages.contains("en") ?
                                new SimpleDateFormat("MMM d, yyyy HH:mm", Locale.ENGLISH) :
                                new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())));
    }

    public static String getExportTime(long time) {
        String languages = SPUtils.getInstance().getString("language");
        // Only the ko, zh_hans and ja branch differs from getTime, using dash-separated year-first
        // order. The English and day-first outputs are identical to getTime.
        return TimeUtils.millis2String(time * 1000,
                languages.equals("ko") || "zh_hans".equals(languages) || languages.equals("ja") ?
                        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) :
                        (languages.contains("en") ?
                                new SimpleDateFormat("HH:mm MMM d, yyyy", Locale.ENGLISH) :
                                new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())));
    }

    public static String getYearMonth(long time) {
        String languages = SPUtils.getInstance().getString("language");
        // ja is not in the first branch here, so Japanese, English and all other values share
        // "MMM.yyyy" with the default locale's short month name.
        return TimeUtils.millis2String(time * 1000,
                languages.equals("ko") || "zh_hans".equals(languages) ?
                        new SimpleDateFormat("yyyy-MM", Locale.getDefault()) :
                        new SimpleDateFormat("MMM.yyyy", Locale.getDefault()));
    }

    public static String getTimeMonthDay(long time) {
        String languages = SPUtils.getInstance().getString("language");
        // Shows month and day only. English gives MMM.d with no zero padding, and non-Asian,
        // non-English values give dd/MM.
        return TimeUtils.millis2String(time * 1000,
                languages.equals("ko") || "zh_hans".equals(languages) || languages.equals("ja") ?
                        new SimpleDateFormat("MM/dd", Locale.getDefault()) :
                        (languages.contains("en") ?
                                new SimpleDateFormat("MMM.d", Locale.ENGLISH) :
                                new SimpleDateFormat("dd/MM", Locale.getDefault())));
    }

    public static String getYearMonthDay(long time) {
        String languages = SPUtils.getInstance().getString("language");
        return TimeUtils.millis2String(time * 1000,
                languages.equals("ko") || "zh_hans".equals(languages) || languages.equals("ja") ?
                        new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()) :
                        (languages.contains("en") ?
                                new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH) :
                                new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())));
    }

    public static String getYearMonthDayHHmm(long time) {
        String languages = SPUtils.getInstance().getString("language");
        // Same three-way split as getYearMonthDay, with seconds added after the hour and minute.
        return TimeUtils.millis2String(time * 1000,
                languages.equals("ko") || "zh_hans".equals(languages) || languages.equals("ja") ?
                        new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()) :
                        (languages.contains("en") ?
                                new SimpleDateFormat("MMM d, yyyy HH:mm:ss", Locale.ENGLISH) :
                                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())));
    }

    public static String getYearMonthDayForSave(long time) {
        // The pattern is independent of language, so the value is identical for every language
        // setting.
        return TimeUtils.millis2String(
                time * 1000, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    public static String getYearMonthDayForKey(long time) {
        String SysLanguage = SPUtils.getInstance().getString("language");
        // Only month and year appear: English gives MMM.yyyy, and any other value, including ko
        // and ja, gives yyyy-MM.
        return TimeUtils.millis2String(time * 1000, SysLanguage.contains("en") ?
                new SimpleDateFormat("MMM.yyyy", Locale.ENGLISH) :
                new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
    }

    public static String getYearForKey(long time) {
        return TimeUtils.millis2String(time * 1000, new SimpleDateFormat("yyyy", Locale.getDefault()));
    }

    public static String getYearMonthDayHourMinute(long time) {
        String languages = SPUtils.getInstance().getString("language");
        // Produces the same output as getTime for every language value.
        return TimeUtils.millis2String(time * 1000,
                languages.equals("ko") || "zh_hans".equals(languages) || languages.equals("ja") ?
                        new SimpleDateFormat("HH:mm yyyy/MM/dd", Locale.getDefault()) :
                        (languages.contains("en") ?
                                new SimpleDateFormat("HH:mm MMM d, yyyy", Locale.ENGLISH) :
                                new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())));
    }


    public static String getYearMonthDayHourMinute2(long time) {
        // Ignores the stored language and always applies the English pattern.
        return TimeUtils.millis2String(time * 1000, new SimpleDateFormat("HH:mm MMM d, yyyy", Locale.ENGLISH));
    }

    public static String getTimeHourMin(long time) {
        // Formatted in the device's default time zone, whereas getBindDeviceTime parses in UTC.
        return TimeUtils.millis2String(time * 1000, new SimpleDateFormat("HH:mm", Locale.getDefault()));
    }

    public static String getTimeHourMinSecond(long time) {
        return TimeUtils.millis2String(time * 1000, new SimpleDateFormat("HH:mm:ss", Locale.getDefault()));
    }

    /**
     * 得到本月的天数
     */
    public static int getLastDayOfMonth(int year, int month) {
        // month is 1-based and is converted to Calendar's 0-based field below. Day 1 is set first
        // so that a current day such as 31 cannot push a shorter target month into the next one
        // before getActualMaximum runs. For example, month 2 of a leap year returns 29.
        Calendar mycal = Calendar.getInstance();
        mycal.set(Calendar.DAY_OF_MONTH, 1);
        mycal.set(Calendar.YEAR, year);
        mycal.set(Calendar.MONTH, month - 1);
        return mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    /**
     * 计算俩个时间的间隔
     */
    public static String getResultDays(long time1, long time2, Context mContext) {
        // Inputs are seconds, and only the absolute difference is used, so argument order does not
        // matter. Units assume 365-day years and 30-day months, and integer division truncates. So
        // 90000 s gives 1 plus the day label, 7200 s gives "2 h", and anything under 60 s gives "0
        // min".
        long result = Math.abs(time1 - time2);
        if (result >= 365 * 24 * 60 * 60L)
            return result / (365 * 24 * 60 * 60L) + " " + ViewUtil.getTransText("year", mContext, R.string.year);
        if (result >= 30 * 24 * 60 * 60L) {
            return (result / (30 * 24 * 60 * 60L)) + " " + ViewUtil.getTransText("month", mContext, R.string.month);

        }
        if (result >= 24 * 60 * 60)
            return result / (24 * 60 * 60L) + " " + ViewUtil.getTransText("day", mContext, R.string.day);
        if (result >= 60 * 60L)
            return result / (60 * 60L) + " h";
        return result / 60 + " min";
    }

    public static void AddAvgKey(WeightInfo w) {
        // Fields are read from a default Calendar, so the keys follow the device's time zone and
        // week rules.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(w.getMeasured_time() * 1000);
        int week = c.get(Calendar.WEEK_OF_YEAR);
        int mothes = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        int monthOfYear = mothes;
        int weekOfYear = week;
        // A November or December date that Calendar counts as week 1 gets 52 added. A
        // late-December record therefore becomes week 53 of its own year instead of sharing a key
        // with the next January's week 1.
        if (monthOfYear >= 11 && weekOfYear <= 1) {
            weekOfYear += 52;
        }
        w.setWeek(String.valueOf(year).concat("/").concat(String.valueOf(weekOfYear)));
        // The month is zero-padded to two digits, so month 3 yields "03/" followed by the year.
        // displayMonthKeyByCountry expects this MM/yyyy shape.
        if (monthOfYear < 10)
            w.setMonth(("0" + String.valueOf(monthOfYear)).concat("/").concat(String.valueOf(year)));
        else
            w.setMonth(String.valueOf(monthOfYear).concat("/").concat(String.valueOf(year)));

        w.setYear(String.valueOf(year));
    }

    public static void addRulerAvgKey(BustInfo w) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(w.getMeasured_time() * 1000);
        c.get(Calendar.WEEK_OF_YEAR);
        int mothes = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        int monthOfYear = mothes;
        // Only month and year keys are set for this entity, in the same MM/yyyy and yyyy shapes as
        // AddAvgKey.
        if (monthOfYear < 10)
            w.setMonth(("0" + String.valueOf(monthOfYear)).concat("/").concat(String.valueOf(year)));
        else
            w.setMonth(String.valueOf(monthOfYear).concat("/").concat(String.valueOf(year)));

        w.setYear(String.valueOf(year));
    }

    public static void AddMonthKeyForHeight(HeightInfo w) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(w.getMeasured_time() * 1000);
        int mothes = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        // Here the year goes to setYearKey rather than setYear, and the month key uses the shared
        // MM/yyyy form.
        w.setYearKey(String.valueOf(year));
        if (mothes < 10)
            w.setMonth(("0" + String.valueOf(mothes)).concat("/").concat(String.valueOf(year)));
        else
            w.setMonth(String.valueOf(mothes).concat("/").concat(String.valueOf(year)));
    }

    public static String displayMonthKeyByCountry(String languages, String time) {
        LogUtil.logV("--", languages + time);
        // Here ko is matched with contains, unlike the equals checks in the formatters. This
        // branch splits MM/yyyy and swaps the parts to yyyy/MM. Input without a slash throws on
        // times[1], and the key is then returned unchanged.
        if (languages.contains("ko") || "zh_hans".equals(languages) || languages.equals("ja")) {
            String[] times = time.split("/");
            try {
                return times[1].concat("/").concat(times[0]);
            } catch (Exception e) {
                return time;
            }
        } else {
            if (languages.contains("en")) {
                long date;
                try {
                    // English values re-parse MM/yyyy and print MMM.yyyy. If parsing throws, the
                    // date becomes 0 and the month of millisecond 0 is printed.
                    date = TimeUtils.string2Millis(time, new SimpleDateFormat("MM/yyyy"));

                } catch (Exception ex) {
                    date = 0L;
                }
                return TimeUtils.millis2String(date, new SimpleDateFormat("MMM.yyyy", Locale.ENGLISH));

            } else if (languages.contains("ar")) {
                long date;
                try {
                    // Arabic values keep the MM/yyyy shape but are reformatted through the default
                    // locale. Languages that match none of the branches get the key back
                    // unchanged.
                    date = TimeUtils.string2Millis(time, new SimpleDateFormat("MM/yyyy"));
                } catch (Exception ex) {
                    date = 0L;
                }
                return TimeUtils.millis2String(date, new SimpleDateFormat("MM/yyyy", Locale.getDefault()));
            }
        }
        return time;
    }

    public static String displayYearKeyByCountry(String languages, String time) {
        LogUtil.logV("--", languages + time);
        // Empty or null keys are returned as they are. Only values containing "ar" are re-parsed
        // as yyyy and reprinted with the default locale, and all others return unchanged.
        if (TextUtils.isEmpty(time))
            return time;

        if (languages.contains("ar")) {
            long date;
            try {
                date = TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy"));
            } catch (Exception ex) {
                date = 0L;
            }
            return TimeUtils.millis2String(date, new SimpleDateFormat("yyyy", Locale.getDefault()));
        }
        return time;
    }


    public static String displayWeekKey(String starttime, String endtime, String country) {
        // starttime and endtime are dd/MM strings like those built by getStartDayOfWeekNo and
        // getEndDayOfWeekNo. For ko, zh_hans and ja each is swapped to MM/dd, and the two are
        // joined with a dash.
        if ("ko".equals(country) || "zh_hans".equals(country) || country.equals("ja")) {
            String[] times = starttime.split("/");
            String[] times1 = endtime.split("/");
            return times[1].concat("/").concat(times[0]).concat("-").concat(times1[1]).concat("/").concat(times1[0]);
        } else {
            // Values that are neither Asian nor English keep dd/MM-dd/MM exactly as given.
            if (!country.contains("en")) {
                return starttime.concat("-").concat(endtime);
            }
            long date = 0L, date1 = 0L;
            try {
                // If either parse throws, that value stays 0 and prints as the month and day of
                // millisecond 0.
                date = TimeUtils.string2Millis(starttime, new SimpleDateFormat("dd/MM"));
                date1 = TimeUtils.string2Millis(endtime, new SimpleDateFormat("dd/MM"));
            } catch (Exception ex) {
            }
            String startday = TimeUtils.millis2String(date, new SimpleDateFormat("MMM.d", Locale.ENGLISH));
            String endday = TimeUtils.millis2String(date1, new SimpleDateFormat("MMM.d", Locale.ENGLISH));
            String startdayBefore = TimeUtils.millis2String(date, new SimpleDateFormat("MMM", Locale.ENGLISH));
            String endendBefore = TimeUtils.millis2String(date1, new SimpleDateFormat("MMM", Locale.ENGLISH));
            String startdayAffter = TimeUtils.millis2String(date, new SimpleDateFormat("d", Locale.ENGLISH));
            String endendAffter = TimeUtils.millis2String(date1, new SimpleDateFormat("d", Locale.ENGLISH));
            // When both ends share a month, its name appears once, as MMM.d-d; otherwise each end
            // keeps its own, as MMM.d-MMM.d.
            if (startdayBefore.equals(endendBefore)) {
                return startdayBefore.concat(".").concat(startdayAffter).concat("-").concat(endendAffter);
            }
            return startday.concat("-").concat(endday);
        }
    }

    public static String getStartDayOfWeekNo(int year, int weekNo) {
        Calendar cal = getCalendarFormYear(year);
        // getCalendarFormYear has already fixed the day of week to Sunday, so setting the week
        // number lands on that week's Sunday. The result is dd/MM with both parts zero-padded by
        // addZeroBlowTen.
        cal.set(Calendar.WEEK_OF_YEAR, weekNo);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH) + 1;
        String sb = TimeFormatUtil.addZeroBlowTen(day);
        String concat = TimeFormatUtil.addZeroBlowTen(month);
        return sb.concat("/").concat(concat);
    }

    public static String getStartWeekAndend(long time, String languages) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time * 1000);
        // 2 is Calendar.MONDAY, so the calendar moves to the Monday of the input's week under the
        // default locale's week rules. It then steps back one day to the Sunday that starts the
        // range.
        cal.set(Calendar.DAY_OF_WEEK, 2);
        cal.setTimeInMillis(cal.getTimeInMillis() - 24 * 60 * 60 * 1000);
        String startday = String.valueOf(cal.getTime());
        long time1 = cal.getTimeInMillis();
        // Six days after that Sunday is Saturday, which is the end of the range.
        cal.add(Calendar.DAY_OF_WEEK, 6);
        LogUtil.logV("->", startday + cal.getTime());
        long time2 = cal.getTimeInMillis();
        cal.setTimeInMillis(time2 - 24 * 60 * 60 * 1000);
        // When the months differ, the English range uses MMM.dd with padded days. When they match,
        // it uses an unpadded d, so a week within one month reads MMM.d-d.
        String startdays = TimeUtils.millis2String(time1, new SimpleDateFormat("MMM.dd", Locale.ENGLISH));
        String endendday = TimeUtils.millis2String(time2, new SimpleDateFormat("MMM.dd", Locale.ENGLISH));
        String startdayBefore = TimeUtils.millis2String(time1, new SimpleDateFormat("MMM", Locale.ENGLISH));
        String endendBefore = TimeUtils.millis2String(time2, new SimpleDateFormat("MMM", Locale.ENGLISH));
        String startdayAffter = TimeUtils.millis2String(time1, new SimpleDateFormat("d", Locale.ENGLISH));
        String endendAffter = TimeUtils.millis2String(time2, new SimpleDateFormat("d", Locale.ENGLISH));
        // ko, zh_hans and ja give MM/dd-MM/dd, and other non-English values give dd/MM-dd/MM. Both
        // patterns pass no locale, so they use the default one.
        if (languages.equals("ko") || "zh_hans".equals(languages) || languages.equals("ja")) {
            String startdays1 = TimeUtils.millis2String(time1, new SimpleDateFormat("MM/dd"));
            String endendday1 = TimeUtils.millis2String(time2, new SimpleDateFormat("MM/dd"));
            return startdays1.concat("-").concat(endendday1);
        } else {
            if (languages.contains("en")) {
                if (startdayBefore.equals(endendBefore)) {
                    return startdayBefore.concat(".").concat(startdayAffter).concat("-").concat(endendAffter);
                }
                return startdays.concat("-").concat(endendday);
            }
            String startdays1 = TimeUtils.millis2String(time1, new SimpleDateFormat("dd/MM"));
            String endendday1 = TimeUtils.millis2String(time2, new SimpleDateFormat("dd/MM"));
            return startdays1.concat("-").concat(endendday1);
        }

    }

    public static String getEndDayOfWeekNo(int year, int weekNo) {
        Calendar cal = getCalendarFormYear(year);
        cal.set(Calendar.WEEK_OF_YEAR, weekNo);
        // Adding six days moves from the week's Sunday to its Saturday. Paired with
        // getStartDayOfWeekNo, this gives an inclusive Sunday-to-Saturday range for the same year
        // and week number.
        cal.add(Calendar.DAY_OF_WEEK, 6);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH) + 1;
        String sb = addZeroBlowTen(day);
        String concat = addZeroBlowTen(month);
        return sb.concat("/").concat(concat);
    }

    public static Calendar getCalendarFormYear(int year) {
        // The Korean locale puts Sunday first in the week whatever the device locale is, so
        // WEEK_OF_YEAR numbering does not depend on user settings. Month and day still come from
        // the current date until callers set WEEK_OF_YEAR.
        Calendar cal = Calendar.getInstance(Locale.KOREA);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.set(Calendar.YEAR, year);
        return cal;
    }


    public static void addHeightAvgKey(HeightInfo w) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(w.getMeasured_time() * 1000);
        c.get(Calendar.WEEK_OF_YEAR);
        int mothes = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        int monthOfYear = mothes;
        if (monthOfYear < 10)
            w.setMonth(("0" + String.valueOf(monthOfYear)).concat("/").concat(String.valueOf(year)));
        else
            w.setMonth(String.valueOf(monthOfYear).concat("/").concat(String.valueOf(year)));

        // Uses the same MM/yyyy month key as the other entities, with the year stored through
        // setYearKey.
        w.setYearKey(String.valueOf(year));
    }


    public static String addZeroBlowTen(int data) {
        // Pads single digits, so 7 becomes 07 while 12 stays 12. The week-range labels use it for
        // both day and month.
        if (data < 10)
            return "0".concat(String.valueOf(data));
        return String.valueOf(data);
    }

    public static int getCurrentTime() {
        // Returns the current time in whole epoch seconds, the unit the formatters here take, cast
        // to int like the result of getBindDeviceTime.
        return (int) (System.currentTimeMillis() / 1000);
    }
}
