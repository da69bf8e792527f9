/*
 * Provides the colors and labels for a display that shows a water-content index, overriding only
 * the fat, visceral-fat and bone-mass arrays. The constructor runs the common setup, applies these
 * overrides, then calls initMap. The getters look up arrays by the request's current body part,
 * and the status position uses the base class rule.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

public class WellandWaterContainBfaDisplay extends IcCustomBfaDisplay {

    public WellandWaterContainBfaDisplay(Context context) {
        init(context);
    }

    /**
     * initMap is called after the Wl00 overrides so it runs once every array has its final value.
     */
    private void init(Context context){
        initCommonBfaData(context);
        initCommonColor(context);
        initWl00BfaColor(context);
        initWl00BfaData(context);
        initMap();
    }

    @Override
    public int[] getColorArray(IcCustomBfaReqParams icBodyCompDataParam) {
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
        return super.getCurrentStatusPosition(currentValue, statusValues);
    }

    private void initWl00BfaColor(Context context){

        int colorBlueLight = ContextCompat.getColor(context, R.color.color_detail_blue_light);
        int colorGreen = ContextCompat.getColor(context, R.color.color_detail_green);
        int colorOrange = ContextCompat.getColor(context, R.color.color_detail_orange);
        int colorRed = ContextCompat.getColor(context, R.color.color_detail_red);
        int colorRedDeep = ContextCompat.getColor(context, R.color.color_detail_red_deep);
        int colorRedDark = ContextCompat.getColor(context, R.color.color_detail_red_dark);
        int colorBlue = ContextCompat.getColor(context, R.color.color_detail_blue);
        int colorGreenDeep = ContextCompat.getColor(context, R.color.color_detail_green_deep);

        // Three fat colors (blue, green, red) that pair by index with the three bfrDisplay labels
        // below. bfrKgColor shares this array.
        bfrColor = new int[]{colorBlue,colorGreen,colorRed};
        bfrKgColor = bfrColor;
        // Three visceral-fat colors, while uviDisplay is not set in this class, so its labels come
        // from the common setup.
        uviColor = new int[]{colorGreen,colorOrange,colorRed};
        // Two bone-mass colors matching the two-entry bmDisplay.
        bmColor = new int[]{colorBlue,colorGreen};
    }

    private void initWl00BfaData(Context context){
        // Low, standard and over-high, in the same order as the blue, green and red of bfrColor.
        bfrDisplay = new String[3];
        bfrDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        bfrDisplay[1]=ViewUtil.getTransText("standard",context,R.string.standard);
        bfrDisplay[2]=ViewUtil.getTransText("over_high",context,R.string.over_high);
        // The kilogram view reuses the same label array object.
        bfrKgDisplay = bfrDisplay;

        // Only two bone-mass bands here, low and standard, with no excellent band.
        bmDisplay = new String[2];
        bmDisplay[0]=ViewUtil.getTransText("low",context,R.string.low);
        bmDisplay[1]=ViewUtil.getTransText("standard",context,R.string.standard);
    }
}
