package cn.daldenix.daldenix.calc.bfa.base;

/**
 * 女性的范围
 */
public class IcWomanRang extends IcCommonGenderRange {
}
