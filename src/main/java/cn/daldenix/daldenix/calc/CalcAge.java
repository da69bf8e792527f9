/*
 * Date arithmetic on birthdays kept as yyyy-MM-dd strings. parseBirthday turns a string into a
 * Calendar, or null when it cannot. Each public method treats that null as 0, as empty text, or by
 * leaving the input unchanged. Whole years and whole months follow the same day-of-month rule, and
 * monthsBetween is shared by the month count and the age text. The growth table is read from a raw
 * resource on first use, under a lock, through MainApplication's context.
 */
package cn.daldenix.daldenix.calc;

import android.content.Context;

import cn.daldenix.daldenix.MainApplication;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.icomon.icdevicemanager.model.data.ICWeightData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 年龄与日期的计算。生日统一按 yyyy-MM-dd 保存。
 */
public class CalcAge {
    private static final String BIRTHDAY_PATTERN = "yyyy-MM-dd";
    /**
     * [性别][月龄] -> {体重kg, 身高cm, 头围cm}，见 getGrownStandard。
     */
    private static double[][][] grownStandards;

    /**
     * 到今天为止的周岁，生日当天才加一岁。生日为空或格式不对时为 0。
     */
    public static int getAge(String birthday) {
        return getAgeAt(birthday, System.currentTimeMillis());
    }

    private static int getAgeAt(String birthday, long timeMillis) {
        Calendar birth = parseBirthday(birthday);
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(timeMillis);
        // Example: born 2000-06-15, this gives 23 on 2024-06-14 and 24 on 2024-06-15.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 到今天为止的整月数
     */
    public static long getMonthByBirthday(String birthday) {
        return getMonthByBirthday(birthday, System.currentTimeMillis());
    }

    /**
     * 到 timeMillis 时的整月数，日子未到不算一个月。例：2020-01-15 到 2021-03-14 为 13 个月。
     * 生日为空或格式不对时为 0。
     */
    public static int getMonthByBirthday(String birthday, long timeMillis) {
        Calendar birth = parseBirthday(birthday);
        if (birth == null) {
            return 0;
        }
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        return monthsBetween(birth, time);
    }

    private static int monthsBetween(Calendar from, Calendar to) {
        // Example: from 2020-01-31 to 2020-02-29 this gives 1, then 29 < 31 makes it 0, so a
        // month-end birthday completes a month late. When to is before from the result is
        // negative; dayCompare clamps it, getMonthByBirthday does not.
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        if (to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    /**
     * 测量时的年龄文字，measuredTime 以秒计，例如 "2 年 3 月" 形式的翻译文字
     */
    public static String getYearByBirthday(Context context, String birthday, long measuredTime) {
        Calendar birth = parseBirthday(birthday);
        if (birth == null) {
            return "";
        }
        // measuredTime is in seconds, so it is turned into milliseconds. A birthday after the
        // measurement shows "0 month" because of the clamp in dayCompare.
        return dayCompare(birth.getTime(), new Date(measuredTime * 1000L), context, false);
    }

    /**
     * 两个日期之间相差的年、月（showDay 时再加天）的文字，数值与单位之间空一格，为 0 的年份不显示。
     * 例：相差 1 年 2 个月显示 "1 年 2 月"，相差 5 个月显示 "5 月"。
     */
    public static String dayCompare(Date fromDate, Date toDate, Context context, boolean showDay) {
        Calendar from = Calendar.getInstance();
        from.setTime(fromDate);
        Calendar to = Calendar.getInstance();
        to.setTime(toDate);
        int months = Math.max(monthsBetween(from, to), 0);
        int years = months / 12;
        months = months % 12;
        StringBuilder sb = new StringBuilder();
        if (years > 0) {
            sb.append(years).append(" ").append(ViewUtil.getTransText("year", context, R.string.year)).append(" ");
        }
        sb.append(months).append(" ").append(ViewUtil.getTransText("month", context, R.string.month));
        if (showDay) {
            // A clone is needed because add changes the Calendar in place, and from must stay
            // unchanged.
            Calendar monthStart = (Calendar) from.clone();
            monthStart.add(Calendar.MONTH, years * 12 + months);
            // Days are counted from the from-date moved on by the whole months. Example:
            // 2020-01-15 to 2021-03-20 is 14 months, so the text is 1 year 2 month, counted from
            // 2021-03-15, plus 5 day.
            long days = Math.max((to.getTimeInMillis() - monthStart.getTimeInMillis()) / (24 * 60 * 60 * 1000L), 0);
            sb.append(" ").append(days).append(" ").append(ViewUtil.getTransText("day", context, R.string.day));
        }
        return sb.toString();
    }

    /**
     * yyyy-MM-dd 转为 MM/dd/yyyy 显示，保存的值仍为 yyyy-MM-dd；无法解析时原样返回
     */
    public static String dateFormatCnToUs(String birthday) {
        Calendar birth = parseBirthday(birthday);
        if (birth == null) {
            return birthday;
        }
        return new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(birth.getTime());
    }

    /**
     * 儿童生长标准 {体重kg, 身高cm, 头围cm}：WHO Child Growth Standards (2006) 按性别（0 男，1 女）、
     * 0–60 个月的中位数，来自 res/raw/who_growth_standards.csv（24 个月起为站立身高）。
     * 超出 0–60 个月时返回 0，调用方据此隐藏三项标准值。
     */
    public static double[] getGrownStandard(int sex, int month) {
        // Out of range, a fresh zero array is returned. In range, a clone is returned so that
        // callers cannot change the cached table.
        if (month < 0 || month > 60) {
            return new double[3];
        }
        // Any sex value other than 1 is read as row 0.
        return grownStandards()[sex == 1 ? 1 : 0][month].clone();
    }

    /**
     * 第一次用到时读入整张表，每行 sex,month,weight_kg,height_cm,head_cm，首行为表头。
     */
    private static synchronized double[][][] grownStandards() {
        // The table is stored only after the whole file parses, so a failed read leaves it null
        // and the next call tries again.
        if (grownStandards == null) {
            double[][][] table = new double[2][61][3];
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(MainApplication.getContext()
                    .getResources().openRawResource(R.raw.who_growth_standards), StandardCharsets.UTF_8))) {
                reader.readLine();
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    String[] f = line.split(",");
                    for (int i = 0; i < 3; i++) {
                        // Columns 0 and 1 index the table and columns 2–4 fill it. A month missing
                        // from the file stays 0.
                        table[Integer.parseInt(f[0])][Integer.parseInt(f[1])][i] = Double.parseDouble(f[2 + i]);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            grownStandards = table;
        }
        return grownStandards;
    }

    /**
     * 显示用的身体年龄：秤给出的身体年龄取整；没有身体年龄（不大于 0）时显示实际年龄
     */
    public static int getDisplayAge(String birthday, float bodyAge) {
        if (bodyAge > 0) {
            // The cast truncates, so 35.8 shows as 35.
            return (int) bodyAge;
        }
        return getAge(birthday);
    }

    /**
     * 秤给出的身体年龄按显示规则取整后写回，未测出身体年龄时不变
     */
    public static void checkCnAge(User user, ICWeightData data) {
        if (data != null && data.physicalAge > 0) {
            // Only positive values get here, so the birthday is not used and the value is simply
            // truncated, e.g. 27.6 becomes 27.
            data.physicalAge = getDisplayAge(user.getBirthday(), (float) data.physicalAge);
        }
    }

    /**
     * 历史记录的身体年龄按显示规则取整后写回，未测出身体年龄时不变
     */
    public static void checkCnHistroyAge(User user, WeightInfo weightInfo) {
        if (weightInfo != null && weightInfo.getBodyage() > 0) {
            weightInfo.setBodyage(getDisplayAge(user.getBirthday(), weightInfo.getBodyage()));
        }
    }

    private static Calendar parseBirthday(String birthday) {
        if (birthday == null || birthday.trim().isEmpty()) {
            return null;
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Turning leniency off makes a date such as 2021-02-30 fail instead of rolling over into
        // March.
        SimpleDateFormat format = new SimpleDateFormat(BIRTHDAY_PATTERN, Locale.ENGLISH);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(birthday.trim()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
