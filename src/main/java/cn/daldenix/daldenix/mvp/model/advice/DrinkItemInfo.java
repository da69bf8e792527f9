/*
 * Holds one reminder entry through plain accessors. The four-argument constructor never sets
 * is_reminded, so a new entry starts with it at 0. is_open_delete has a getter but no setter, so
 * after construction it keeps whatever value the constructor gave it.
 */
package cn.daldenix.daldenix.mvp.model.advice;

/**
 * One drink reminder time. time_drink is in seconds of the day (28800 = 08:00); is_remind and
 * is_reminded are 1 or 0. The two booleans are list state of the settings screen.
 */
public class DrinkItemInfo {

    private int time_drink;
    private int is_remind;
    private int is_reminded;
    private boolean is_edit_mode_check;
    private boolean is_open_delete;

    /**
     * Leaves every field at its Java default, that is time_drink 0 (midnight), both flags 0 and
     * both booleans false, for code that fills the entry through setters.
     */
    public DrinkItemInfo() {
    }

    public DrinkItemInfo(int time_drink, int is_remind, boolean is_edit_mode_check, boolean is_open_delete) {
        this.time_drink = time_drink;
        this.is_remind = is_remind;
        this.is_edit_mode_check = is_edit_mode_check;
        this.is_open_delete = is_open_delete;
    }

    public int getTime_drink() {
        return time_drink;
    }

    public void setTime_drink(int time_drink) {
        this.time_drink = time_drink;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public int getIs_reminded() {
        return is_reminded;
    }

    public void setIs_reminded(int is_reminded) {
        this.is_reminded = is_reminded;
    }

    public boolean isIs_edit_mode_check() {
        return is_edit_mode_check;
    }

    public void setIs_edit_mode_check(boolean is_edit_mode_check) {
        this.is_edit_mode_check = is_edit_mode_check;
    }

    /**
     * Read-only: only the four-argument constructor writes this field.
     */
    public boolean isIs_open_delete() {
        return is_open_delete;
    }
}
