/*
 * Formats an epoch-millisecond time as six digits, year then month, using a new formatter with the
 * default locale for each call.
 */
package cn.daldenix.daldenix.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetDateUtil {
    /**
     * 获取yyyyMM格式的年月
     */
    public static  String getYearMonth(long ms){
        Date date = new Date(ms);
        SimpleDateFormat datePattern = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        String dateStr = datePattern.format(date);
        return dateStr;
    }
}
