/*
 * Shows a chart marker for one height measurement, with the value and the measurement date in a
 * box whose arrow points at the selected point. refreshContent fills the two text views from the
 * entry and from the HeightInfo list set through the constructor or setRulerData.
 * getOffsetForDrawingAtPoint decides whether the box sits above or below the point and how far it
 * shifts left. draw repeats those same horizontal and vertical cases to place the arrow, fills and
 * strokes the outline, then draws the inflated layout on top.
 */
package cn.daldenix.daldenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatTextView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;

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

public class HeightMarker extends MarkerView implements IMarker {
    private AppCompatTextView tvContent;//内容
    private AppCompatTextView name;//内容
    private AppCompatTextView tvBaseHeight;
    private String language;
    private List<HeightInfo> stepListModels;
    private int unit;
    private int sex;
    private String birthday;
    private int themeColor;
    private int index;
    private String standard;
    /**
     * Arrow height in pixels. It is also the vertical gap between the point and the box when the
     * box is placed below the point.
     */
    public static final int ARROW_SIZE = 30;

    public HeightMarker(Context context, List<HeightInfo> stepListModels, int unit, String birth, int sex) {
        super(context, R.layout.ruler_marker_view);
        this.stepListModels = stepListModels;
        this.unit = unit;
        tvContent = (AppCompatTextView) findViewById(R.id.tvContent);
        this.sex = sex;
        this.birthday = birth;
        name = (AppCompatTextView) findViewById(R.id.tvDate);
        themeColor = SpHelper.getThemeColor();
        language = SPUtils.getInstance().getString("language");
    }

    /**
     * Replaces the list used for date lookups. Entries must still use their list position as x,
     * because refreshContent indexes the list by x.
     */
    public void setRulerData(List<HeightInfo> heightInfoList) {
        this.stepListModels = heightInfoList;
    }

    private int oldIndex=-1;
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        index = highlight.getDataSetIndex();//可以根据highlight判断当前是多条中的第几条数据
        // Unit 0 shows centimetres with one decimal, for example 170.46 as "170.5 cm". Any other
        // unit shows a feet and inches string.
        if (unit == 0) {
            tvContent.setText(String.valueOf(DecimalUtil.formatDouble1(e.getY())).concat(" cm"));
        } else {
            tvContent.setText(CalcUtil.rulerInchToFtInStr(e.getY()));
        }
        tvContent.setTextColor(Color.WHITE);
        if (stepListModels.size() > 0) {
            // The x value is truncated to an int and used as the list index, so entry x values
            // must match list positions. An empty list leaves the date unchanged.
            long measured_time = stepListModels.get((int) e.getX()).getMeasured_time();
            name.setText(getYearMonthDayForSave(measured_time));
        }
        super.refreshContent(e, highlight);
    }


    /**
     * measured_time is in seconds, so it is multiplied by 1000 to get milliseconds. English
     * locales get a pattern like "Mar.05,2023", and all others get year-month-day.
     */
    private String getYearMonthDayForSave(long times) {
        return TimeUtils.millis2String(times * 1000, language.contains("en")  ? (new SimpleDateFormat("MMM.dd,yyyy", Locale.ENGLISH)) : (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
    }

    /**
     * The offset is relative to the touched point. This method and draw must agree, because draw
     * positions its arrow from this result.
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float chartWidth = chart.getWidth();
        float width = getWidth();
        float height = getHeight();
        // A point within the box height plus the arrow from the top has no room above it, so the
        // box goes below the point. Example: height 60 and posY 50 give 50 <= 90, so offset.y is
        // 30.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        // Near the right edge the whole box shifts left to end at the point. Otherwise it centers
        // on the point once posX passes half the box width, and stays starting at the point when
        // closer to the left edge.
        if (posX > chartWidth - width) {
            offset.x = -width;
        } else {
            offset.x= 0;

            if (posX > width / 2) {
                offset.x = -width / 2;
            }

        }

        offset.y -= SizeUtils.dp2px(0f);

        return offset;
    }

    static final private float STOKE_WIDTH = 1.0f;
    static final private float CIRCLE_OFFSET = 10.0f;

    /**
     * 绘制区域,这里其实就是往canvas上绘制而已。我们往上设置自定义绘制的多边形
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        // The fill and the stroke use the same theme color and path; the stroke adds a 1 px edge
        // with round joins.
        Paint stokePaint = new Paint();
        stokePaint.setStrokeWidth(STOKE_WIDTH);
        stokePaint.setStyle(Paint.Style.STROKE);
        stokePaint.setStrokeJoin(Paint.Join.ROUND);
        stokePaint.setColor(themeColor);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(themeColor);
        Chart chart = getChartView();
        float chartWidth = chart.getWidth();
        float width = getWidth();
        float height = getHeight();
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        Path circle = null;
        // Saving here lets restoreToCount undo the translate below, so later chart drawing is not
        // shifted.
        int saveId = canvas.save();
        //绘制区域的圆角和范围
        if (posY < height + ARROW_SIZE) {
            //位置在y+高度以内的状况
            circle = new Path();
            // Box below the point: the outline starts at the top-left corner, and the arrow rises
            // from the top edge. Its tip lies 20 px above the box, 10 px short of the point,
            // because CIRCLE_OFFSET shortens the 30 px arrow.
            circle.moveTo(0, 0);
            //位置不够，放左边
            if (posX > chartWidth - width) {
                // The arrow sits at the right corner, under the point, because the box was shifted
                // a full width left.
                circle.lineTo(width - ARROW_SIZE, 0);
                circle.lineTo(width, -ARROW_SIZE+CIRCLE_OFFSET);
                circle.lineTo(width, 0);
            }else if (posX > width / 2) {
                circle.lineTo(width / 2 - ARROW_SIZE / 2, 0);
                circle.lineTo(width / 2, -ARROW_SIZE+CIRCLE_OFFSET);
                circle.lineTo(width / 2 + ARROW_SIZE / 2, 0);
            } else {
                circle.lineTo(0, -ARROW_SIZE+CIRCLE_OFFSET);
                circle.lineTo(ARROW_SIZE, 0);
            }

            circle.lineTo(width + 0, 0);
            circle.lineTo(width + 0, height + 0);
            circle.lineTo(0, height + 0);
            circle.lineTo(0, 0);
            // The path is built at the origin and then moved to where getOffsetForDrawingAtPoint
            // placed the box.
            circle.offset(posX+offset.x, posY+offset.y);

        }else {
            //显示的时候y轴在下边
            circle = new Path();
            // Box above the point: the arrow hangs from the bottom edge, and the same three
            // horizontal cases place its tip.
            circle.moveTo(0, 0);
            circle.lineTo(width + 0, 0);
            circle.lineTo(width + 0, height + 0);
            //位置不够，放左边
            if (posX > chartWidth - width) {
                circle.lineTo(width, height+ARROW_SIZE-CIRCLE_OFFSET);
                circle.lineTo(width - ARROW_SIZE, height + 0);
                circle.lineTo(0, height + 0);
            }else if (posX > width / 2) {
                circle.lineTo(width / 2 + ARROW_SIZE / 2, height + 0);
                circle.lineTo(width / 2, height+ARROW_SIZE-CIRCLE_OFFSET);
                circle.lineTo(width / 2 - ARROW_SIZE / 2, height + 0);
                circle.lineTo(0, height + 0);
            } else {
                circle.lineTo(ARROW_SIZE, height + 0);
                circle.lineTo(0, height+ARROW_SIZE-CIRCLE_OFFSET);
                circle.lineTo(0, height + 0);
            }


            circle.lineTo(0, 0);
            circle.offset(posX+offset.x, posY+offset.y);

        }
        canvas.drawPath(circle, paint);
        canvas.drawPath(circle, stokePaint);
        // After the outline, the marker's own layout (the value and date text) is drawn in the
        // box's coordinates.
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
