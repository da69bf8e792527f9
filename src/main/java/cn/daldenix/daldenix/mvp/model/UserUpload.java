/*
 * Holds one user's profile and body values for upload. The constructor sets all nine fields and no
 * method reads or changes them afterwards, and Serializable allows the object to go through Java
 * serialization.
 */
package cn.daldenix.daldenix.mvp.model;

import java.io.Serializable;

public class UserUpload implements Serializable {
    private int userNo;
    private int height;
    private double weight;
    private int sex;
    private long userId;
    private int age;
    private int athlete;
    private int fun_open_imp;
    private int fun_open_hr;


    /**
     * Several adjacent parameters are plain ints, so a swapped argument compiles silently. Keep
     * callers in this exact order.
     */
    public UserUpload(int userNo, int height, double weight, int sex, long userId, int age, int athlete, int fun_open_imp, int fun_open_hr) {
        this.userNo = userNo;
        this.height = height;
        this.weight = weight;
        this.sex = sex;
        this.userId = userId;
        this.age = age;
        this.athlete = athlete;
        this.fun_open_imp = fun_open_imp;
        this.fun_open_hr = fun_open_hr;
    }
}
