/*
 * Highlights one chosen calendar day. `shouldDecorate` matches only the day equal to the date
 * given to `setDate`, and `decorate` sets a `ThemeHelper.getShape` background built from the
 * stored color and 8dp, with white text. Until a non-null date is set, no day is decorated.
 */
package cn.daldenix.daldenix.widget.decorator;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import cn.daldenix.daldenix.app.utils.ThemeHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class HeightSeleDec implements DayViewDecorator {

    private CalendarDay date;
    private int color;

    /**
     * Leaves color at 0, which as an ARGB int is fully transparent.
     */
    public HeightSeleDec() {
    }

    public HeightSeleDec(int color) {
        this.color = color;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        //和当前的day相同时，才进行设置背景
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(ThemeHelper.getShape(color,SizeUtils.dp2px(8)));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }

    // 设置要突出显示的日期
    public void setDate(CalendarDay date) {
        this.date = date;
    }
}
