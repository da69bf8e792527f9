/*
 * Base display for the Korean-compliant models. The constructor fills the Korean text and color
 * tables, builds the maps, then writes extra data and index explanations. Each getter looks up the
 * array for the request's current body part.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

/**
 * 韩国合规的显示（T9、Igrip2 v1、Igrip1 v2、T8 v2、TX 共用）：韩语的等级文字和状态色，
 * 指标列表为韩国合规列表。身体年龄和基础代谢不显示等级。
 */
abstract class KoSpecialBfaDisplay extends IcCustomBfaDisplay {

    KoSpecialBfaDisplay(Context context) {
        initKoSpecialBfaData(context);
        initKoSpecialBfaColor(context);
        initMap();
        // 体型评级和说明要在 initMap 之后写入，才不会被通用的覆盖
        initKoSpecialBfaExtData(context);
        initKoSpecialBfaIndexExplain();
    }

    @Override
    public int[] getColorArray(IcCustomBfaReqParams params) {
        // Returns the color array stored for the current part.
        return bodyIndexSupportColor.get(params.getCurrentBodyPart());
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams params) {
        return bodyIndexSupportDisplay.get(params.getCurrentBodyPart());
    }

    @Override
    public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams params) {
        // The index list is built from params on each call, not cached.
        return initKoSpecialDisplayBodyIndex(params);
    }
}
