/*
 * Display for the girth ruler, keyed by ruler part type. For each ranged type, the constructor
 * stores the score color set for Score, or the common color and text arrays for any other type.
 * getSupportBodyIndex returns those same type ids in the order of RulerType.getRangeTypeList, so
 * the list matches the keys the constructor filled.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;
import cn.daldenix.daldenix.util.ruler.RulerType;

import java.util.ArrayList;

/**
 * 围度尺的显示，以部位类型为键：有范围的部位用 偏低/标准/偏高 三个等级和颜色，评分只有五段颜色。
 * 不调用 initMap，因为体脂指标的 id 与部位类型重叠。数值的单位由 RulerManager 格式化时按账户单位给出。
 */
public class RulerBfaDisplay extends IcCustomBfaDisplay {

    public RulerBfaDisplay(Context context, AccountInfo accountInfo) {
        // The loop below reads rulerScoreColor, rulerCommonColor and rulerCommonDisplay, and it
        // runs after these two calls.
        initCommonColor(context);
        initRulerBfaData(context);
        for (RulerPartInfo partInfo : RulerType.getRangeTypeList()) {
            int type = partInfo.getType_id();
            // Score gets a color array only and no text array. Every other ranged type shares the
            // same color array and the same text array.
            if (type == RulerType.Score) {
                bodyIndexSupportColor.put(type, rulerScoreColor);
            } else {
                bodyIndexSupportColor.put(type, rulerCommonColor);
                bodyIndexSupportDisplay.put(type, rulerCommonDisplay);
            }
        }
    }

    @Override
    public int[] getColorArray(IcCustomBfaReqParams params) {
        return bodyIndexSupportColor.get(params.getCurrentBodyPart());
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams params) {
        return bodyIndexSupportDisplay.get(params.getCurrentBodyPart());
    }

    /**
     * 有范围的部位类型
     */
    @Override
    public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams params) {
        // A new list on each call, in the order of RulerType.getRangeTypeList.
        ArrayList<Integer> types = new ArrayList<>();
        for (RulerPartInfo partInfo : RulerType.getRangeTypeList()) {
            types.add(partInfo.getType_id());
        }
        return types;
    }
}
