/*
 * Computes reference values for the current user's body measurements: a standard girth per part
 * from height and sex, ±5% display ranges, the waist-to-hip ratio with its target band, and a
 * 0–100 score. getInstance is the entry point, since it refreshes the shared user from the stored
 * account on each call, and every other method reads that user. Measurements arrive as ints at one
 * hundred times the real value and are divided by 100 before they are compared with the standards,
 * which are plain fractions of height.
 */
package cn.daldenix.daldenix.util.ruler;

import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;

import java.math.BigDecimal;

/**
 * 周边测量工具类
 */
public class RulerPartStandardUtil {
    private User user;
    public static RulerPartStandardUtil INSTANCE;

    /**
     * Creates the single instance on first use and reloads the user on every call. When no account
     * is loaded, the user from an earlier call stays in place, or null on the first call.
     */
    public static RulerPartStandardUtil getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new RulerPartStandardUtil();
        }
        AccountInfo accountInfo = AccountHelper.loadAccount();
        if (null != accountInfo) {
            INSTANCE.user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        }
        return INSTANCE;
    }

    /**
     * 获取部位上下限
     */
    public double[] getRulerPartRange(int nRulerType, int nUnit, int[] nPrecisions) {
        // The ratio and score types return before the null-user check, so both give a band even
        // without a user.
        if (nRulerType == RulerType.WaitsButtRatio) {
            return getRulerWaitHipRange();
        }
        if (nRulerType == RulerType.Score) {
            double[] standardScore = {60, 70, 80, 90};
            return standardScore;
        }
        if (null == user)
            return new double[]{0, 0};

        // Example: Chest with sex other than 1 and height 160 gives a standard of 0.60×160 = 96
        // and bounds of about 91.2 and 100.8. Those become about 9120 and 10080 once scaled to the
        // stored ×100 form (the int cast truncates) for RulerManager.getShowValue. Types without a
        // percentage, such as Head or Neck, give 0, so both bounds start at 0.
        double standardValue = getPartStandardValue(nRulerType);//标准值
        double[] minAndMax = {standardValue * 0.95, standardValue * 1.05};
        minAndMax[0] = RulerManager.getShowValue((int) (minAndMax[0] * 100), nUnit, nPrecisions);
        minAndMax[1] = RulerManager.getShowValue((int) (minAndMax[1] * 100), nUnit, nPrecisions);
        return minAndMax;
    }

    /**
     * 获取腰臀比上下限
     */
    public double[] getRulerWaitHipRange() {
        double[] standardWaitRate;
        // Sex 1 gets 0.75–0.85; any other value, including 0 when there is no user, gets
        // 0.80–0.90.
        int sex = null != user ? user.getSex() : 0;
        if (sex == 1) {
            standardWaitRate = new double[]{0.75, 0.85};
        } else {
            standardWaitRate = new double[]{0.80, 0.90};
        }
        return standardWaitRate;
    }

    /**
     * 获取腰臀比值
     */
    public double getWaitHipRate(BustInfo bustInfo) {
        double nRealValue = 0;
        if (null != bustInfo && bustInfo.getWaistline() > 0 && bustInfo.getHipline() > 0) {
            // The ×100 scale cancels in the division, and the ratio is rounded half up to two
            // decimals, so 7000/9500 = 0.7368 gives 0.74. A missing or zero side leaves 0.
            nRealValue = BigDecimal.valueOf((double) bustInfo.getWaistline() / bustInfo.getHipline()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return nRealValue;
    }

    /**
     * 获取部位标准值（身高乘以部位比例）
     */
    private double getPartStandardValue(int nRulerType) {
        double percentage = 0;
        // Left and right arm, thigh and calf share one percentage; types not listed keep 0.
        if (null != user) {
            switch (nRulerType) {
                case RulerType.Shoulder:
                    if (user.getSex() == 1) {
                        percentage = 0.55;
                    } else {
                        percentage = 0.59;
                    }
                    break;
                case RulerType.Chest:
                    if (user.getSex() == 1) {
                        percentage = 0.53;
                    } else {
                        percentage = 0.60;
                    }
                    break;
                case RulerType.ArmLeft:
                case RulerType.ArmRight:
                    percentage = 0.21;
                    break;
                case RulerType.Waits:
                    if (user.getSex() == 1) {
                        percentage = 0.37;
                    } else {
                        percentage = 0.44;
                    }
                    break;
                case RulerType.Butt:
                    if (user.getSex() == 1) {
                        percentage = 0.54;
                    } else {
                        percentage = 0.53;
                    }
                    break;
                case RulerType.ThighLeft:
                case RulerType.ThighRight:
                    if (user.getSex() == 1) {
                        percentage = 0.3;
                    } else {
                        percentage = 0.32;
                    }
                    break;
                case RulerType.ShankLeft:
                case RulerType.ShankRight:
                    if (user.getSex() == 1) {
                        percentage = 0.18;
                    } else {
                        percentage = 0.2;
                    }
                    break;
            }
        }
        double standardValue = 0;
        // Short-circuit evaluation keeps getHeight from running when the user is null, since
        // percentage is then 0; a height of 0 also gives 0.
        if (percentage > 0 && user.getHeight() > 0) {
            standardValue = percentage * user.getHeight();
        }
        LogUtil.logV("RulerPartStandard", RulerManager.getRulerTypeTitle(new RulerPartInfo(nRulerType)) + ": " + standardValue);
        return standardValue;
    }

    /**
     * 获取标准分数
     *
     * @return {分数, 是否有部位数据(0/1)}
     */
    public int[] getRulerScore(BustInfo bustInfo) {
        if (null == bustInfo) return new int[]{0, 0};
        // Arm, thigh and calf take both sides through getPartLRValue, and a missing RulerExtInfo
        // counts the right side as 0.
        double showHead = getPartValue(bustInfo.getShoudler());//肩宽
        double showNeck = getPartLRValue(getPartValue(bustInfo.getUpperarmgirth()), getPartValue(null == bustInfo.getRulerExtInfo() ? 0 : bustInfo.getRulerExtInfo().getArm_right()));//大臂围
        double showChest = getPartValue(bustInfo.getBust());//胸围
        double showButt = getPartValue(bustInfo.getWaistline());//腰围
        double showWaist = getPartValue(bustInfo.getHipline());//臀围
        double showThigh = getPartLRValue(getPartValue(bustInfo.getThighgirth()), getPartValue(null == bustInfo.getRulerExtInfo() ? 0 : bustInfo.getRulerExtInfo().getThigh_right()));//大腿围
        double showShank = getPartLRValue(getPartValue(bustInfo.getCalfgirth()), getPartValue(null == bustInfo.getRulerExtInfo() ? 0 : bustInfo.getRulerExtInfo().getShank_right()));//小腿围

        int realScore = 0;
        boolean isHaveValue = true;
        if (showHead <= 0 || showNeck <= 0 || showChest <= 0 || showButt <= 0 || showWaist <= 0 || showThigh <= 0 || showShank <= 0) {
            isHaveValue = false;
        }
        if (isHaveValue) {
            double standardShoulder = getPartStandardValue(RulerType.Shoulder);
            double standardArm = getPartStandardValue(RulerType.ArmLeft);
            double standardBust = getPartStandardValue(RulerType.Chest);
            double standardButt = getPartStandardValue(RulerType.Waits);
            double standardWaist = getPartStandardValue(RulerType.Butt);
            double standardThigh = getPartStandardValue(RulerType.ThighLeft);
            double standardShank = getPartStandardValue(RulerType.ShankLeft);
            // Each measure is compared with the standard of its own part: shoulder with Shoulder,
            // waistline with Waits, hipline with Butt. The summed absolute differences are
            // truncated and taken from 100, e.g. chest 2.5 off and waist 3.6 off with the rest
            // exact gives 6.1 → 6 → 94. With no user every standard is 0, so the sum is the total
            // of the measures and the score clamps to 0 once that exceeds 100.
            realScore = (int) (Math.abs(showHead - standardShoulder)
                    + Math.abs(showNeck - standardArm)
                    + Math.abs(showChest - standardBust)
                    + Math.abs(showButt - standardButt)
                    + Math.abs(showWaist - standardWaist)
                    + Math.abs(showThigh - standardThigh)
                    + Math.abs(showShank - standardShank));
            realScore = 100 - realScore;
        }
        if (realScore < 0) realScore = 0;
        if (realScore > 100) realScore = 100;
        // The second element is 0 only when all seven measures are missing, so partial data
        // returns a score of 0 with flag 1.
        return new int[]{realScore, showHead <= 0 && showNeck <= 0 && showChest <= 0 && showButt <= 0 && showWaist <= 0 && showThigh <= 0 && showShank <= 0 ? 0 : 1};
    }

    private double getPartLRValue(double showLeft, double showRight) {
        double showValue;
        // Example: left 30 and right 32 give 31; left 30 with right 0 gives 30; both missing give
        // 0.
        if (showLeft > 0 && showRight <= 0) {
            showValue = showLeft;
        } else if (showRight > 0 && showLeft <= 0) {
            showValue = showRight;
        } else if (showLeft > 0 && showRight > 0) {
            showValue = (showLeft + showRight) / 2;
        } else {
            showValue = 0;
        }
        return showValue;
    }

    /**
     * 数据真实值转换
     */
    private double getPartValue(int realValue) {
        // Turns a stored value back to its real scale, e.g. 8550 → 85.5.
        return realValue / 100.0;
    }
}
