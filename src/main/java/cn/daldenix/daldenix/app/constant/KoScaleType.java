/*
 * Enumerates scale variants. UNKNOW is declared last, so it has the highest ordinal.
 */
package cn.daldenix.daldenix.app.constant;

public enum KoScaleType {
    T9, Igrip2_v1, Igrip1_v2, Igrip1_v1, T8_v2, TX, UNKNOW
}
