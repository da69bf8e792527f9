/*
 * Marks every calendar day in a set of dates. `shouldDecorate` checks membership in a `HashSet`
 * copied from the given collection, and `decorate` colors the text and a
 * `ThemeHelper.getShapeStype3` background with the theme color. That color is read from `SpHelper`
 * once, in the constructor.
 */
package cn.daldenix.daldenix.widget.decorator;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class HistroyDataDecorator implements DayViewDecorator {

    private Context context;
    private int color;
    private int backgroundId;

    private HashSet<CalendarDay> dates;

    public HistroyDataDecorator(Context context, int backgroundId, Collection<CalendarDay> dates){
        this.context = context;
        this.backgroundId = backgroundId;
        // Copying into a `HashSet` gives constant-time lookups and collapses duplicate days. A
        // null collection makes the `HashSet` constructor throw.
        this.dates = new HashSet<>(dates);
        // Read once, so a theme color changed later is not picked up by this instance.
        this.color = SpHelper.getThemeColor();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    /**
     * Returns the internal set itself, so a caller who adds or removes days here changes which
     * days are decorated.
     */
    public HashSet<CalendarDay> getDates() {
        return dates;
    }

    public void setDates(Collection<CalendarDay> dates) {
        this.dates = new HashSet<>(dates);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(ThemeHelper.getShapeStype3(Color.TRANSPARENT, SizeUtils.dp2px(0.2f),color,SizeUtils.dp2px(5)));
        view.addSpan(new ForegroundColorSpan(color));
    }
}
