/*
 * Marks an int as one of these flag keys, and lint's IntDef check rejects other values where the
 * annotation applies. The keys run from 1 to 11, then 13 and 14. 12 is not a member, so lint flags
 * it.
 */
package cn.daldenix.daldenix.app.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({IcHomeMarkKey.iswCompareDialogsShowing, IcHomeMarkKey.isShow, IcHomeMarkKey.isBalanceDevice, IcHomeMarkKey.isStabilized,
        IcHomeMarkKey.isMeasuring, IcHomeMarkKey.isSettingUnit, IcHomeMarkKey.isSaveWtToOtherUser,
        IcHomeMarkKey.isChangeLanguage, IcHomeMarkKey.isConnect, IcHomeMarkKey.isNewData, IcHomeMarkKey.isNeedWaitGetSettingForCompared, IcHomeMarkKey.hasColorScale,
        IcHomeMarkKey.isMeasureHr})
@Retention(RetentionPolicy.SOURCE)
public @interface IcHomeMarkKey {


    int iswCompareDialogsShowing = 1; //用户做了称上卡、下卡但没做对比 true说明弹出卡对比框了
    int isShow = 2; //加卡框是否在显示
    int isBalanceDevice = 3;
    int isStabilized = 4;
    int isMeasuring = 5;
    int isSettingUnit = 6;
    int isSaveWtToOtherUser = 7;
    int isChangeLanguage = 8;
    int isConnect = 9;
    int isNewData = 10;
    int isNeedWaitGetSettingForCompared = 11;
    int hasColorScale = 13;
    int isMeasureHr = 14;//是否正在测量hr
}
