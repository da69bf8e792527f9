/*
 * Mutable event object keyed by an integer event code that carries optional payloads: a long, a
 * string, a WeightInfo, left and right WeightInfo values, two floats and an untyped extra. Each
 * argument constructor sets the code plus one payload and leaves the rest at their defaults (0, 0f
 * or null); the other fields are filled through setters. setExtra returns the same instance, so it
 * can be chained straight after construction.
 */
package cn.daldenix.daldenix.app.base;

import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

public class MessageEvent {
    //事件标识
    private int eventCode;
    //携带的信息
    private long value;
    private String strValue;
    //携带的体重对象
    private WeightInfo weightInfo;

    //额外对象
    private Object extra;

    /**
     * Second pair of WeightInfo payloads, set only through their setters and independent of
     * weightInfo.
     */
    private WeightInfo leftWeight, rightWeight;

    private float gValue2,gValue3;

    public Object getExtra() {
        return extra;
    }

    /**
     * Returns this rather than void so a call such as new MessageEvent(code, 5L).setExtra(obj)
     * builds and fills the event in one expression.
     */
    public MessageEvent setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public float getgValue2() {
        return gValue2;
    }

    public void setgValue2(float gValue2) {
        this.gValue2 = gValue2;
    }

    public float getgValue3() {
        return gValue3;
    }

    public void setgValue3(float gValue3) {
        this.gValue3 = gValue3;
    }

    public WeightInfo getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(WeightInfo leftWeight) {
        this.leftWeight = leftWeight;
    }

    public WeightInfo getRightWeight() {
        return rightWeight;
    }

    public void setRightWeight(WeightInfo rightWeight) {
        this.rightWeight = rightWeight;
    }

    /**
     * Leaves eventCode at 0 and every payload empty until setters are called.
     */
    public MessageEvent() {

    }

    public MessageEvent(int eventCode, long value) {
        this.eventCode = eventCode;
        this.value = value;
    }

    public MessageEvent(int eventCode, WeightInfo value) {
        this.eventCode = eventCode;
        this.weightInfo = value;
    }

        public MessageEvent(int eventCode, String strValue) {
        this.eventCode = eventCode;
        this.strValue = strValue;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    /**
     * No setter exists, so this is non-null only when the (int, WeightInfo) constructor was used
     * with a non-null value.
     */
    public WeightInfo getWeightInfo() {
        return weightInfo;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
