/*
 * Defines the integer ids for measurement part types and builds lists of RulerPartInfo objects
 * that carry only those ids. Ids 1–12 are body parts, while 100, 200 and 300 stand for a custom
 * part, the waist-to-hip ratio and the score. Each list method creates new objects on every call,
 * with names null and values 0.
 */
package cn.daldenix.daldenix.util.ruler;

import java.util.ArrayList;
import java.util.List;

/**
 * 部位类型
 */
public class RulerType {
    /**
     * 头围
     */
    public final static int Head = 1;
    /**
     * 颈围
     */
    public final static int Neck = 2;
    /**
     * 肩宽
     */
    public final static int Shoulder = 3;
    /**
     * 胸围
     */
    public final static int Chest = 4;
    /**
     * 左大臂围
     */
    public final static int ArmLeft = 5;
    /**
     * 右大臂围
     */
    public final static int ArmRight = 6;
    /**
     * 腰围
     */
    public final static int Waits = 7;
    /**
     * 臀围
     */
    public final static int Butt = 8;
    /**
     * 左大腿围
     */
    public final static int ThighLeft = 9;
    /**
     * 右大腿围
     */
    public final static int ThighRight = 10;
    /**
     * 左小腿围
     */
    public final static int ShankLeft = 11;
    /**
     * 右小腿围
     */
    public final static int ShankRight = 12;
    /**
     * 自定义部位
     */
    public final static int CustomPart = 100;
    /**
     * 腰臀比
     */
    public final static int WaitsButtRatio = 200;
    /**
     * 评分
     */
    public final static int Score = 300;

    public static List<RulerPartInfo> getAllTypeList() {
        // All fifteen ids, in declaration order.
        int[] array = {Head, Neck, Shoulder, Chest, ArmLeft, ArmRight, Waits, Butt, ThighLeft, ThighRight, ShankLeft, ShankRight, CustomPart, WaitsButtRatio, Score};
        List<RulerPartInfo> list = new ArrayList<>();
        for (int rulerType : array) {
            list.add(new RulerPartInfo(rulerType));
        }
        return list;
    }

    public static List<RulerPartInfo> getDefaultTypeList() {
        // Only the twelve body parts, leaving out 100, 200 and 300.
        int[] array = {Head, Neck, Shoulder, Chest, ArmLeft, ArmRight, Waits, Butt, ThighLeft, ThighRight, ShankLeft, ShankRight};
        List<RulerPartInfo> list = new ArrayList<>();
        for (int rulerType : array) {
            list.add(new RulerPartInfo(rulerType));
        }
        return list;
    }

    public static List<RulerPartInfo> getRangeTypeList() {
        // The ten body parts here are exactly those that
        // RulerPartStandardUtil.getPartStandardValue has percentages for, so Head and Neck are
        // left out; the ratio and score are included because getRulerPartRange gives them fixed
        // bands.
        int[] array = {Shoulder, Chest, ArmLeft, ArmRight, Waits, Butt, ThighLeft, ThighRight, ShankLeft, ShankRight, WaitsButtRatio, Score};
        List<RulerPartInfo> list = new ArrayList<>();
        for (int rulerType : array) {
            list.add(new RulerPartInfo(rulerType));
        }
        return list;
    }

    public static boolean isRangeType(int nType) {
        // Builds the twelve-item range list anew and scans it in order; any id not in it, such as
        // Head or CustomPart, returns false.
        for (RulerPartInfo item : getRangeTypeList()) {
            if (item.getType_id() == nType) {
                return true;
            }
        }
        return false;
    }
}
