/*
 * Pairs one measured part with the integer values that an editing option tracks for it: an
 * original value, a temporary value and a newest value, plus a display type. The part is reached
 * through getRulerCustomInfo and setRulerCustomInfo. Nothing in the class links the three values,
 * so callers decide when each one changes.
 */
package cn.daldenix.daldenix.util.ruler;

public class RulerOptionInfo {
    /**
     * 显示类型
     */
    private int nShowType=0;

    /**
     * 显示部位 真实值
     */
    private RulerPartInfo rulerPartInfo;
    /**
     * 原始值
     */
    private int nOldValue=0;
    /**
     * 临时值
     */
    private int nTempValue=0;
    /**
     * 最新值
     */
    private int nNewValue=0;

    /**
     * Leaves nOldValue, nTempValue, nNewValue and nShowType at 0.
     */
    public RulerOptionInfo(RulerPartInfo rulerPartInfo) {
        this.rulerPartInfo=rulerPartInfo;
    }

    public RulerOptionInfo(RulerPartInfo rulerPartInfo,int nOldValue) {
        this.rulerPartInfo=rulerPartInfo;
        this.nOldValue=nOldValue;
    }

    public int getnShowType() {
        return nShowType;
    }

    public void setnShowType(int nShowType) {
        this.nShowType = nShowType;
    }

    public RulerPartInfo getRulerCustomInfo() {
        return rulerPartInfo;
    }

    public void setRulerCustomInfo(RulerPartInfo rulerPartInfo) {
        this.rulerPartInfo = rulerPartInfo;
    }

    public int getnOldValue() {
        return nOldValue;
    }

    public void setnOldValue(int nOldValue) {
        this.nOldValue = nOldValue;
    }

    public int getnNewValue() {
        return nNewValue;
    }

    public void setnNewValue(int nNewValue) {
        this.nNewValue = nNewValue;
    }
    public int getnTempValue() {
        return nTempValue;
    }

    public void setnTempValue(int nTempValue) {
        this.nTempValue = nTempValue;
    }
}
