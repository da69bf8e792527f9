/*
 * Display tables for Igrip1 v1. The constructor fills Korean IgV1.0 texts, lays the IgV1.0 colors
 * over the Korean special colors, builds the maps, then writes extra data and index explanations.
 * The getters look up those tables by the current body part.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

/**
 * Igrip1 v1（韩语八电极通用算法）的显示：韩国 IgV1.0 合规文字，体脂率保留通用的四个等级，
 * 颜色在韩国合规色之上换为 IgV1.0 的体脂色，指标列表多出皮下脂肪。
 */
public class Igrip1v1BfaDisplay extends IcCustomBfaDisplay {

    public Igrip1v1BfaDisplay(Context context) {
        // Order matters: initKoIgv1BfaColor runs after initKoSpecialBfaColor so it replaces those
        // colors. The extra data comes after initMap, as in KoSpecialBfaDisplay.
        initKoIgv1BfaData(context);
        initKoSpecialBfaColor(context);
        initKoIgv1BfaColor(context);
        initMap();
        initKoSpecialBfaExtData(context);
        initKoSpecialBfaIndexExplain();
    }

    @Override
    public int[] getColorArray(IcCustomBfaReqParams params) {
        return bodyIndexSupportColor.get(params.getCurrentBodyPart());
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams params) {
        return bodyIndexSupportDisplay.get(params.getCurrentBodyPart());
    }

    @Override
    public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams params) {
        // The index list is rebuilt from params on each call.
        return initKoIgv1DisplayBodyIndex(params);
    }
}
