/*
 * Supplies the color and status-label arrays that a body composition screen uses for one model,
 * looked up by the body part in the request. The constructor runs the base class's common setup,
 * then replaces selected color and label arrays with this model's sets, and calls initMap last.
 * The two lookup methods read bodyIndexSupportColor and bodyIndexSupportDisplay by the request's
 * current body part, and the status position is left to the base class. The Context is used only
 * while constructing and is not stored by this class.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

public class Welland03BfaDisplay extends IcCustomBfaDisplay {

    public Welland03BfaDisplay(Context context) {
        init(context);
    }

    /**
     * Order matters: the model-specific init calls come after initCommonBfaData and
     * initCommonColor, so any values those set for the same fields are replaced. initMap runs only
     * after every array below has been assigned.
     */
    private void init(Context context){
        initCommonBfaData(context);
        initCommonColor(context);
        initWl03BfaColor(context);
        initWl03BfaData(context);
        initMap();
    }

    @Override
    public int[] getColorArray(IcCustomBfaReqParams icBodyCompDataParam) {
        // The result is whatever array the map holds for the current body part, so it is the same
        // array object on each call, not a copy.
        return bodyIndexSupportColor.get(icBodyCompDataParam.getCurrentBodyPart());
    }

    @Override
    public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams icBodyCompDataParam) {
        // Which indexes are shown comes from the shared base helper; this model adds no filtering
        // of its own.
        return initCommonDisplayBodyIndex(icBodyCompDataParam);
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams icBodyCompDataParam) {
        return bodyIndexSupportDisplay.get(icBodyCompDataParam.getCurrentBodyPart());
    }

    @Override
    public int getCurrentStatusPosition(double currentValue, double[] statusValues) {
        // Calls straight through to the base class, so positions are computed exactly as in the
        // base class.
        return super.getCurrentStatusPosition(currentValue, statusValues);
    }

    private void initWl03BfaColor(Context context){
        int colorBlueLight = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int colorGreen = ContextCompat.getColor(context, R.color.color_detail_green);
        int colorOrange = ContextCompat.getColor(context, R.color.color_detail_orange);
        int colorRed = ContextCompat.getColor(context, R.color.color_detail_red);
        int colorRedDeep = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int colorRedDark = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int colorBlue = ContextCompat.getColor(context, R.color.color_detail_blue);
        int colorGreenDeep = ContextCompat.getColor(context, R.color.color_detail_green_deep);

        // Five colors, one per entry of the five-entry bfrDisplay, so label i and color i stay
        // paired by position.
        bfrColor = new int[]{colorBlueLight,colorGreen,colorGreenDeep,colorOrange,colorRed};
        // The kilogram view shares the same array object as the percentage view, so changing an
        // element of one changes the other.
        bfrKgColor = bfrColor;
        // Four colors to match the four uviDisplay labels.
        uviColor = new int[]{colorBlueLight,colorGreen,colorOrange,colorRed};
    }

    private void initWl03BfaData(Context context){
        // Four weight labels, but no weightColor is assigned in this class, so weight colors stay
        // as the common setup left them.
        weightDisplay = new String[4];
        weightDisplay[0]=ViewUtil.getTransText("thin",context,R.string.thin);
        weightDisplay[1]=ViewUtil.getTransText("standard",context,R.string.standard);
        weightDisplay[2]=ViewUtil.getTransText("overweight",context,R.string.overweight);
        weightDisplay[3]=ViewUtil.getTransText("high",context,R.string.high);

        bfrDisplay = new String[5];
        bfrDisplay[0]=ViewUtil.getTransText("thin",context,R.string.thin);
        bfrDisplay[1]=ViewUtil.getTransText("Athletes",context,R.string.Athletes);
        bfrDisplay[2]=ViewUtil.getTransText("Fitness",context,R.string.Fitness);
        bfrDisplay[3]=ViewUtil.getTransText("Acceptable",context,R.string.Acceptable);
        bfrDisplay[4]=ViewUtil.getTransText("obesity",context,R.string.obesity);
        // Same array object as bfrDisplay, so the kilogram view shows the same five labels.
        bfrKgDisplay = bfrDisplay;

        uviDisplay = new String[4];
        uviDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        uviDisplay[1]=ViewUtil.getTransText("standard",context,R.string.standard);
        uviDisplay[2]=ViewUtil.getTransText("over_high",context,R.string.over_high);
        uviDisplay[3]=ViewUtil.getTransText("high",context,R.string.high);

        bmDisplay = new String[3];
        bmDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        bmDisplay[1]=ViewUtil.getTransText("standard",context,R.string.standard);
        bmDisplay[2]=ViewUtil.getTransText("excellent",context,R.string.excellent);

        ppDisplay = new String[3];
        ppDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        ppDisplay[1]=ViewUtil.getTransText("standard",context,R.string.standard);
        ppDisplay[2]=ViewUtil.getTransText("over_high",context,R.string.over_high);
        // ppContainDisplay points at the same three-label array as ppDisplay.
        ppContainDisplay = ppDisplay;

        bmrDisplay = new String[2];
        bmrDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        bmrDisplay[1]=ViewUtil.getTransText("excellent",context,R.string.excellent);
    }

}
