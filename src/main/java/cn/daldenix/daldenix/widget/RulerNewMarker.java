/*
 * Shows a chart marker for the highlighted point. The marker holds the point's y value and the
 * date of the matching measurement, inside a theme-coloured box with an arrow. refreshContent
 * fills the two text views, reading the measurement time from stepListModels at the entry's x
 * index. getOffsetForDrawingAtPoint puts the box below the point when the point is near the top of
 * the chart, otherwise above it. It also shifts the box left near the right edge or centres it on
 * the point. draw uses that same offset to build the outline and arrow path, then paints the
 * inflated layout over it.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatTextView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.util.ruler.RulerChartInfo;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RulerNewMarker extends MarkerView implements IMarker {
    /**
     * Also subtracted when the box goes above the point, which leaves one more pixel between the
     * box and the arrow.
     */
    private static final float STOKE_WIDTH = 1f;
    /**
     * Arrows reach ARROW_SIZE - CIRCLE_OFFSET = 20 px past the box edge while the box sits 30 px
     * from the point, so the tip stops 10 px short of it. The value also sets the centred arrow's
     * half-base to 10 + 5 = 15 px.
     */
    private static final float CIRCLE_OFFSET = 10;

    private int index;

    private int oldIndex = -1;

    // RulerChartInfo or BustInfo items
    private List<?> stepListModels;
    /**
     * When this is 26, the value is shown without a unit suffix.
     */
    private int part;

    private AppCompatTextView tvContent;
    private AppCompatTextView name;
    private int themeColor;
    private int unit;//0=公制，1=英制
    /**
     * Picks the date format in refreshContent: 0 uses getYearMonthDayForSave, 1 the year-month-day
     * key format, and any other value the year key format.
     */
    private int type ;
    /**
     * Read once in the constructor, so a language stored later takes effect only for a new marker.
     */
    private String language;

    /**
     * stepListModels must be ordered like the chart entries, because refreshContent uses each
     * entry's x as an index into it.
     */
    public RulerNewMarker(Context context, List<?> stepListModels, int themeColor, int unit, int type) {
        super(context, R.layout.ruler_marker_view);
        tvContent = findViewById(R.id.tvContent);
        name = findViewById(R.id.tvDate);

        this.stepListModels = stepListModels;
        this.themeColor = themeColor;
        this.unit = unit;
        this.type = type;
        language = SPUtils.getInstance().getString("language");
    }
    /**
     * Must be swapped together with the chart's entries, or the x indices will point at the wrong
     * records.
     */
    public void setRulerData(List<?> stepListModels){
        this.stepListModels = stepListModels;
    }
    public int getType(){
        return type;
    }
    public void setType(int type){
        this.type = type;
    }
    public void setBodyPart(int part){
        this.part = part;
    }

    /**
     * super.refreshContent re-measures and lays out the marker, so getWidth and getHeight in the
     * offset and draw code reflect the new text.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        index = highlight.getDataSetIndex();

        // Unit 0 appends " cm" and any other unit appends "inch" with no space. For example, y
        // 85.5 gives "85.5 cm" or "85.5inch".
        if (unit == 0){
            if (part == 26) {
                tvContent.setText(String.valueOf(e.getY()));
            } else {
                tvContent.setText(e.getY() + " cm");
            }
        } else {
            if (part == 26) {
                tvContent.setText(String.valueOf(e.getY()));
            } else {
                tvContent.setText(e.getY() + "inch");
            }
        }
        tvContent.setTextColor(Color.WHITE);

        // e.getX() is truncated to an int list index, so entries must be plotted at x = 0, 1, 2 …
        // in list order.
        if (type == 0){
            name.setText(getYearMonthDayForSave(getMeasuredTime((int) e.getX())));
        } else if (type == 1){
            name.setText(TimeFormatUtil.getYearMonthDayForKey(getMeasuredTime((int) e.getX())));
        } else {
            name.setText(TimeFormatUtil.getYearForKey(getMeasuredTime((int) e.getX())));
        }

        super.refreshContent(e, highlight);
    }

    /**
     * Any item that is not a BustInfo goes through the RulerChartInfo cast, and an index outside
     * the list throws.
     */
    private long getMeasuredTime(int index) {
        Object item = stepListModels.get(index);
        return item instanceof BustInfo ? ((BustInfo) item).getMeasured_time() : ((RulerChartInfo) item).getMeasured_time();
    }

    /**
     * Converts seconds to millis. The pattern is yyyy-MM-dd in the device locale, or MM.dd,yyyy in
     * English when the stored language contains "en".
     */
    private String getYearMonthDayForSave(long second) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (language.contains("en")) {
            dateFormat = new SimpleDateFormat("MM.dd,yyyy", Locale.ENGLISH);
        }
        return TimeUtils.millis2String(second * 1000, dateFormat);
    }

    /**
     * Example with width 200, height 100 and chart width 1000: at (500, 80) the offset is (-100,
     * 30), centred below the point. At (900, 400) it is (-200, -131 - dp2px(20)), right-aligned
     * above the point.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {

        // getOffset() returns the marker's own MPPointF, which is overwritten here and returned.
        MPPointF offset = getOffset();

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        if (ypos <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
            // this will cause the marker to be below the selected value
        } else {
            offset.y = -(height) - ARROW_SIZE - STOKE_WIDTH;
            // this will cause the marker to be above the selected value
        }

        if (xpos > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            if (xpos > width / 2) {
                offset.x = -(width / 2);
            }
        }

        // Lifts a box that sits above the point a further 20 dp, so its arrow tip ends farther
        // from the point than in the below case.
        if (ypos > height + ARROW_SIZE) {
            offset.y = offset.y - SizeUtils.dp2px(20);
        }

        return offset;
    }



    /**
     * Arrow length in pixels. It is also the margin used to choose between placing the box below
     * or above the point.
     */
    public static final int ARROW_SIZE = 30;

    /**
     * In every horizontal branch the arrow tip sits at width, width / 2 or 0 in box space. That
     * matches offset.x of -width, -width / 2 or 0, so the tip's x lands on x.
     */
    @Override
    public void draw(Canvas canvas, float x, float y) {

        Paint fillPaint = new Paint();
        fillPaint.setStrokeWidth(STOKE_WIDTH);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint.setColor(themeColor);


        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(themeColor);

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        MPPointF offset = getOffsetForDrawingAtPoint(x, y);
        // Saved so that the translate below can be undone before the chart continues drawing.
        int saveId = canvas.save();

        Path path2;
        // The point is near the top, so the box sits below it and the arrow rises from the top
        // edge.
        if (y < height + ARROW_SIZE) {
            path2 = new Path();
            path2.moveTo(0, 0);


            if (x > chart.getWidth() - width) {
                path2.lineTo(width - ARROW_SIZE, 0);
                path2.lineTo(width, -(ARROW_SIZE - CIRCLE_OFFSET));
                path2.lineTo(width, 0);
            }else {
                if (x > width / 2)  {
                    // The base runs from width / 2 - 15 to width / 2 + 15, with the tip 20 px
                    // above the top edge.
                    path2.lineTo((width / 2) - CIRCLE_OFFSET - CIRCLE_OFFSET / 2, 0);
                    path2.lineTo(width / 2, -(ARROW_SIZE - CIRCLE_OFFSET));
                    path2.lineTo((width / 2) + CIRCLE_OFFSET + CIRCLE_OFFSET / 2, 0);

                } else {
                    path2.lineTo(0, -(ARROW_SIZE - CIRCLE_OFFSET));
                    path2.lineTo(0 + ARROW_SIZE, 0);
                }

            }
            path2.lineTo(width + 0, 0);

            path2.lineTo(width + 0, height + 0);
            path2.lineTo(0, height + 0);

            path2.lineTo(0, 0);
            // Moves the path into chart coordinates by the same shift the canvas gets at
            // translate.
            path2.offset(x + offset.x, y + offset.y);
        }
        else {
            // The box sits above the point, so the arrow is inserted in the bottom edge with its
            // tip at height + 20.
            path2 = new Path();
            path2.moveTo(0, 0);
            path2.lineTo(width + 0, 0);

            path2.lineTo(width + 0, height + 0);

            if (x > chart.getWidth() - width) {
                path2.lineTo(width, height + ARROW_SIZE - CIRCLE_OFFSET);
                path2.lineTo(width - ARROW_SIZE, height + 0);
                path2.lineTo(0, height + 0);
            }else {
                if (x > width / 2)  {
                    path2.lineTo((width / 2) + CIRCLE_OFFSET + CIRCLE_OFFSET / 2, height + 0);
                    path2.lineTo(width / 2, height + ARROW_SIZE - CIRCLE_OFFSET);
                    path2.lineTo((width / 2) - CIRCLE_OFFSET - CIRCLE_OFFSET / 2, height + 0);
                    path2.lineTo(0, height + 0);
                } else {
                    path2.lineTo(0 + ARROW_SIZE, height + 0);
                    path2.lineTo(0, height + ARROW_SIZE - CIRCLE_OFFSET);
                    path2.lineTo(0, height + 0);
                }
            }
            path2.lineTo(0, 0);
            path2.offset(x + offset.x, y + offset.y);

        }

        // Filled first, then stroked in the same colour along the edge.
        canvas.drawPath(path2, bgPaint);
        canvas.drawPath(path2, fillPaint);

        canvas.translate(x + offset.x, y + offset.y);

        // View.draw paints the inflated TextViews at the translated origin, on top of the path.
        draw(canvas);

        canvas.restoreToCount(saveId);

    }
}
