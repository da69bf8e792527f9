/*
 * Display for report data. The constructor fills the report texts and colors, then runs initMap.
 * Unlike the Korean displays, it writes no extra data or index explanations after initMap.
 */
package cn.daldenix.daldenix.calc.bfa.imp.display;

import android.content.Context;

import cn.daldenix.daldenix.calc.bfa.base.IcCustomBfaDisplay;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;

import java.util.ArrayList;

/**
 * 报告型数据的显示：报告的评价文字和颜色，指标列表与通用的相同
 */
public class ReportBfaDisplay extends IcCustomBfaDisplay {

    public ReportBfaDisplay(Context context) {
        initReportBfaData(context);
        initReportColor(context);
        initMap();
    }

    @Override
    public int[] getColorArray(IcCustomBfaReqParams params) {
        // Looks up colors by the request's current body part.
        return bodyIndexSupportColor.get(params.getCurrentBodyPart());
    }

    @Override
    public String[] getDisplayArray(IcCustomBfaReqParams params) {
        return bodyIndexSupportDisplay.get(params.getCurrentBodyPart());
    }

    @Override
    public ArrayList<Integer> getSupportBodyIndex(IcCustomBfaReqParams params) {
        // Uses the same common index-list builder as the general display.
        return initCommonDisplayBodyIndex(params);
    }
}
