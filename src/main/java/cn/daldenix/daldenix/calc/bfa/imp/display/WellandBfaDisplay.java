/*
 * Gives the default body composition display, which keeps the base class's common colors and
 * labels and adds extra setup when the stored language is Korean. The constructor builds the
 * common data and colors, calls initMap, and only then runs the Korean extras, so those extras act
 * on an already built map. Lookups read the base maps by the request's current body part.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

public class WellandBfaDisplay extends IcCustomBfaDisplay {

    public WellandBfaDisplay(Context context) {
        init(context);
    }

    /**
     * No model-specific arrays are set here, so every color and label comes from the common setup.
     */
    private void init(Context context){
        initCommonBfaData(context);
        initCommonColor(context);
        initMap();

        // The constant is on the left so a null stored language makes the test false instead of
        // throwing. The language is read once, here, so a later language change does not affect an
        // existing instance.
        if("ko".equals(SpHelper.getLanguage())){
            initKoSpecialBfaExtData(context);
            initKoSpecialBfaIndexExplain();
        }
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
        // Returns the label array mapped to the current body part, as stored.
        return bodyIndexSupportDisplay.get(icBodyCompDataParam.getCurrentBodyPart());
    }

    @Override
    public int getCurrentStatusPosition(double currentValue, double[] statusValues) {
        return super.getCurrentStatusPosition(currentValue, statusValues);
    }

}
