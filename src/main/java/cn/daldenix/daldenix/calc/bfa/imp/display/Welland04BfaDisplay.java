/*
 * Builds the color and status-label arrays for another model's body composition display, served by
 * body part through the base class maps. Construction runs the common data and color setup, then
 * overwrites weight, fat, visceral-fat and several label arrays with this model's sets, then calls
 * initMap. The getters look up bodyIndexSupportColor and bodyIndexSupportDisplay by the request's
 * current body part, and the status position comes from the base class.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

public class Welland04BfaDisplay extends IcCustomBfaDisplay {

    public Welland04BfaDisplay(Context context) {
        init(context);
    }

    /**
     * The Wl04 init calls must follow the common ones so their arrays win, and initMap comes last
     * so it runs after every array is set.
     */
    private void init(Context context){
        initCommonBfaData(context);
        initCommonColor(context);
        initWl04BfaColor(context);
        initWl04BfaData(context);
        initMap();
    }

    @Override
    public int[] getColorArray(IcCustomBfaReqParams icBodyCompDataParam) {
        // Returns the array stored for the current body part, without copying it.
        return bodyIndexSupportColor.get(icBodyCompDataParam.getCurrentBodyPart());
    }

    @Override
    public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams icBodyCompDataParam) {
        return initCommonDisplayBodyIndex(icBodyCompDataParam);
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams icBodyCompDataParam) {
        return bodyIndexSupportDisplay.get(icBodyCompDataParam.getCurrentBodyPart());
    }

    @Override
    public int getCurrentStatusPosition(double currentValue, double[] statusValues) {
        // Only delegates, so the base class rule decides the position.
        return super.getCurrentStatusPosition(currentValue, statusValues);
    }

    private void initWl04BfaColor(Context context){
        int colorBlueLight = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int colorGreen = ContextCompat.getColor(context, R.color.color_detail_green);
        int colorOrange = ContextCompat.getColor(context, R.color.color_detail_orange);
        int colorRed = ContextCompat.getColor(context, R.color.color_detail_red);
        int colorRedDeep = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int colorRedDark = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int colorBlue = ContextCompat.getColor(context, R.color.color_detail_blue);
        int colorGreenDeep = ContextCompat.getColor(context, R.color.color_detail_green_deep);

        // Five weight colors, one per entry of the five-entry weightDisplay, from blue through
        // dark red.
        weightColor = new int[]{colorBlue,colorBlueLight,colorGreen,colorRed,colorRedDark};
        // Four fat colors that pair by index with the four bfrDisplay labels. bfrKgColor then
        // refers to the same array.
        bfrColor = new int[]{colorBlueLight,colorGreen,colorOrange,colorRed};
        bfrKgColor = bfrColor;
        // Three colors to match the three uviDisplay labels, which start at standard with no low
        // band.
        uviColor = new int[]{colorGreen,colorOrange,colorRed};
    }

    private void initWl04BfaData(Context context){
        // Five weight bands, so a status position from 0 to 4 picks both a label here and a color
        // in weightColor.
        weightDisplay = new String[5];
        weightDisplay[0]=ViewUtil.getTransText("insufficient",context,R.string.insufficient);
        weightDisplay[1]=ViewUtil.getTransText("low",context,R.string.low);
        weightDisplay[2]=ViewUtil.getTransText("standard",context,R.string.standard);
        weightDisplay[3]=ViewUtil.getTransText("over_high",context,R.string.over_high);
        weightDisplay[4]=ViewUtil.getTransText("high",context,R.string.high);

        bfrDisplay = new String[4];
        bfrDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        bfrDisplay[1]=ViewUtil.getTransText("standard",context,R.string.standard);
        bfrDisplay[2]=ViewUtil.getTransText("over_high",context,R.string.over_high);
        bfrDisplay[3]=ViewUtil.getTransText("high",context,R.string.high);
        // bfrKgDisplay shares the bfrDisplay array object.
        bfrKgDisplay = bfrDisplay;

        uviDisplay = new String[3];
        uviDisplay[0]=ViewUtil.getTransText("standard",context,R.string.standard);
        uviDisplay[1]=ViewUtil.getTransText("over_high",context,R.string.over_high);
        uviDisplay[2]=ViewUtil.getTransText("high",context,R.string.high);

        bmDisplay = new String[3];
        bmDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        bmDisplay[1]=ViewUtil.getTransText("standard",context,R.string.standard);
        bmDisplay[2]=ViewUtil.getTransText("excellent",context,R.string.excellent);

        // Unlike the Wl03 display, ppContainDisplay is not assigned here, so it keeps whatever the
        // common setup gave it.
        ppDisplay = new String[3];
        ppDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        ppDisplay[1]=ViewUtil.getTransText("standard",context,R.string.standard);
        ppDisplay[2]=ViewUtil.getTransText("over_high",context,R.string.over_high);

        // Only two basal-metabolic labels, low and excellent.
        bmrDisplay = new String[2];
        bmrDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        bmrDisplay[1]=ViewUtil.getTransText("excellent",context,R.string.excellent);

    }

}
