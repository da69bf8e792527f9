/*
 * Bundles a user's daily water goal, cup sizes, reminder mode with its common window, and two
 * lists of reminder times. Nothing ties the fields together: every accessor reads or writes one
 * field with no checks. Fields the constructor does not set keep Java defaults, so the other ints
 * are 0, while remind_text and both lists are null. Callers must handle null lists until a setter
 * has run.
 */
package cn.daldenix.daldenix.mvp.model.advice;

import cn.daldenix.daldenix.util.DrinkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drink-water settings and today's state of one user, kept in SP as JSON. Volumes are in ml,
 * times in seconds of the day, and the is_* flags are 1 or 0.
 */
public class DrinkInfo {

    /**
     * Starts at DrinkManager.DEFAULT_TARGET_VOLUME. Its setter accepts any int, including 0 or a
     * negative value.
     */
    private int water_volume_target;
    /**
     * Left at 0 by the constructor. Nothing in this class changes water_volume_target when this
     * flag is set.
     */
    private int is_water_volume_target_auto;
    /**
     * Starts at 0, and nothing in this class resets it, so any daily reset happens in the caller.
     */
    private int water_volume_current;
    /**
     * The three container sizes start at DrinkManager's defaults and are set independently, so no
     * ordering between them is enforced.
     */
    private int volume_cup;
    private int volume_glass;
    private int volume_bottle;
    private int is_open_remind;
    /**
     * Starts as DrinkManager.DRINK_REMIND_MODE_COMMON. The setter stores any string, null
     * included, without checking it against DrinkManager's modes.
     */
    private String mode_remind;
    /**
     * Start, end and gap of the common reminder window come from DrinkManager constants. None of
     * the three setters checks that start comes before end or that gap is above 0.
     */
    private int remind_common_start;
    private int remind_common_end;
    private int remind_common_gap;
    /**
     * Null until set, because the constructor gives it no default.
     */
    private String remind_text;
    /**
     * Set to DrinkManager.TRUE on construction. Only setIs_first_customer_set changes it
     * afterwards.
     */
    private int is_first_customer_set;
    /**
     * Both drink times stay 0 until a caller sets them.
     */
    private int time_drink_current;
    private int time_drink_next;
    /**
     * Both reminder lists are null on a new info.
     */
    private List<DrinkItemInfo> list_remind_time;
    private List<DrinkItemInfo> list_customer_remind_time;

    /**
     * A user's first info: DrinkManager's default target, volumes and common reminder window,
     * with the one-off default custom time still to be added.
     */
    public DrinkInfo() {
        water_volume_target = DrinkManager.DEFAULT_TARGET_VOLUME;
        volume_cup = DrinkManager.DEFAULT_CUP_VOLUME;
        volume_glass = DrinkManager.DEFAULT_GLASS_VOLUME;
        volume_bottle = DrinkManager.DEFAULT_BOTTLE_VOLUME;
        mode_remind = DrinkManager.DRINK_REMIND_MODE_COMMON;
        remind_common_start = DrinkManager.DRINK_REMIND_COMMON_START;
        remind_common_end = DrinkManager.DRINK_REMIND_COMMON_END;
        remind_common_gap = DrinkManager.DRINK_REMIND_COMMON_GAP;
        is_first_customer_set = DrinkManager.TRUE;
    }

    public int getWater_volume_target() {
        return water_volume_target;
    }

    public void setWater_volume_target(int water_volume_target) {
        this.water_volume_target = water_volume_target;
    }

    public int getIs_water_volume_target_auto() {
        return is_water_volume_target_auto;
    }

    public void setIs_water_volume_target_auto(int is_water_volume_target_auto) {
        this.is_water_volume_target_auto = is_water_volume_target_auto;
    }

    public int getWater_volume_current() {
        return water_volume_current;
    }

    public void setWater_volume_current(int water_volume_current) {
        this.water_volume_current = water_volume_current;
    }

    public int getVolume_cup() {
        return volume_cup;
    }

    public void setVolume_cup(int volume_cup) {
        this.volume_cup = volume_cup;
    }

    public int getVolume_glass() {
        return volume_glass;
    }

    public void setVolume_glass(int volume_glass) {
        this.volume_glass = volume_glass;
    }

    public int getVolume_bottle() {
        return volume_bottle;
    }

    public void setVolume_bottle(int volume_bottle) {
        this.volume_bottle = volume_bottle;
    }

    public int getIs_open_remind() {
        return is_open_remind;
    }

    public void setIs_open_remind(int is_open_remind) {
        this.is_open_remind = is_open_remind;
    }

    public String getMode_remind() {
        return mode_remind;
    }

    public void setMode_remind(String mode_remind) {
        this.mode_remind = mode_remind;
    }

    public int getRemind_common_start() {
        return remind_common_start;
    }

    public void setRemind_common_start(int remind_common_start) {
        this.remind_common_start = remind_common_start;
    }

    public int getRemind_common_end() {
        return remind_common_end;
    }

    public void setRemind_common_end(int remind_common_end) {
        this.remind_common_end = remind_common_end;
    }

    public int getRemind_common_gap() {
        return remind_common_gap;
    }

    public void setRemind_common_gap(int remind_common_gap) {
        this.remind_common_gap = remind_common_gap;
    }

    public String getRemind_text() {
        return remind_text;
    }

    public void setRemind_text(String remind_text) {
        this.remind_text = remind_text;
    }

    public int getIs_first_customer_set() {
        return is_first_customer_set;
    }

    public void setIs_first_customer_set(int is_first_customer_set) {
        this.is_first_customer_set = is_first_customer_set;
    }

    public int getTime_drink_current() {
        return time_drink_current;
    }

    public void setTime_drink_current(int time_drink_current) {
        this.time_drink_current = time_drink_current;
    }

    public int getTime_drink_next() {
        return time_drink_next;
    }

    public void setTime_drink_next(int time_drink_next) {
        this.time_drink_next = time_drink_next;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this info.
     */
    public List<DrinkItemInfo> getList_remind_time() {
        return list_remind_time;
    }

    /**
     * Takes an ArrayList although the field and getter use List, so a caller holding another List
     * type must copy it into an ArrayList first. The reference is stored as given.
     */
    public void setList_remind_time(ArrayList<DrinkItemInfo> list_remind_time) {
        this.list_remind_time = list_remind_time;
    }

    public List<DrinkItemInfo> getList_customer_remind_time() {
        return list_customer_remind_time;
    }

    /**
     * Like setList_remind_time, this keeps the caller's ArrayList itself, so later changes to that
     * list show up here.
     */
    public void setList_customer_remind_time(ArrayList<DrinkItemInfo> list_customer_remind_time) {
        this.list_customer_remind_time = list_customer_remind_time;
    }
}
