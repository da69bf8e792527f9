/*
 * Gathers the calculation input field by field through setters only; the class has no getters, and
 * any field not set stays 0.
 */
package cn.daldenix.daldenix.mvp.model.entity;

/**
 * Input of the server-side body-composition calculation: the five impedances and the person.
 */
public class SerElcData {

    /**
     * Five separate impedance fields rather than an array, each filled by its own setter, so
     * callers must set all five.
     */
    private double imp1;
    private double imp2;
    private double imp3;
    private double imp4;
    private double imp5;
    private int age;
    private int height;
    private int sex;
    /**
     * A double, while height is an int.
     */
    private double weight;

    public SerElcData() {
    }

    public void setImp1(double imp1) {
        this.imp1 = imp1;
    }

    public void setImp2(double imp2) {
        this.imp2 = imp2;
    }

    public void setImp3(double imp3) {
        this.imp3 = imp3;
    }

    public void setImp4(double imp4) {
        this.imp4 = imp4;
    }

    public void setImp5(double imp5) {
        this.imp5 = imp5;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
