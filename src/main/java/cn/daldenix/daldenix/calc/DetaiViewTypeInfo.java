/*
 * Mutable holder for a detail view's label strings, text views, bar views and part type; it stores
 * the references it is given. The fields form a top pair (standardValue with views) and a bottom
 * pair (statusDisplayArray with valueViews). Each of these four fields has two setters, and
 * whichever setter runs last wins; for example, setTopStandardView and
 * setStatusValuesViews(ArrayList) both write views.
 */
package cn.daldenix.daldenix.calc;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

public class DetaiViewTypeInfo
{
    private String[] standardValue;
    private String[] statusDisplayArray;
    private ArrayList<AppCompatTextView> valueViews;
    private ArrayList<AppCompatTextView> views;
    private ArrayList<View> bars;
    private DetailPartType partType;


    public String[] getStatusDisplayArray()
    {
        return statusDisplayArray;
    }

    public void setStatusDisplay(String[] statusDisplayArray)
    {
        this.statusDisplayArray = statusDisplayArray;
    }

    public String[] getStandardValue()
    {
        return standardValue;
    }

    public void setStatusValuesViews(String[] standardValue)
    {
        this.standardValue = standardValue;
    }

    /**
     * Returns the bottom list valueViews, which is set by setStatusDislayView or
     * setBottomStandardView.
     */
    public ArrayList<AppCompatTextView> getStatusDispalyView()
    {
        return valueViews;
    }

    public void setStatusDislayView(ArrayList<AppCompatTextView> valueViews)
    {
        this.valueViews = valueViews;
    }

    /**
     * Returns the top list views, which is set by setStatusValuesViews(ArrayList) or
     * setTopStandardView.
     */
    public ArrayList<AppCompatTextView> getStandardView()
    {
        return views;
    }

    public void setStatusValuesViews(ArrayList<AppCompatTextView> views)
    {
        this.views = views;
    }

    public void setTopStandardView(ArrayList<AppCompatTextView> views)
    {
        this.views = views;
    }

    public void setTopStandardValueDisp(String[] topDisp)
    {
        standardValue = topDisp;
    }

    public void setBottomStandardDisp(String[] bottomDisp)
    {
        statusDisplayArray = bottomDisp;
    }

    public void setBottomStandardView(ArrayList<AppCompatTextView> views)
    {
        valueViews = views;
    }

    public ArrayList<View> getBars()
    {
        return bars;
    }

    public void setBars(ArrayList<View> bars)
    {
        this.bars = bars;
    }

    public DetailPartType getPartType()
    {
        return partType;
    }

    public void setPartType(DetailPartType partType)
    {
        this.partType = partType;
    }
}
