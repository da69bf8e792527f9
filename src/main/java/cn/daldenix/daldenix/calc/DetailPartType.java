package cn.daldenix.daldenix.calc;

/**
 * 详情条目的部位类型，只作为 DetaiViewTypeInfo 的字段类型使用，当前没有取值。
 */
public enum DetailPartType {
}
