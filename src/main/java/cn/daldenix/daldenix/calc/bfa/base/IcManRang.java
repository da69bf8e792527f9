package cn.daldenix.daldenix.calc.bfa.base;

/**
 * 男性的范围，IcCustomBfaRange 据此类型取男性的表
 */
public class IcManRang extends IcCommonGenderRange {
}
