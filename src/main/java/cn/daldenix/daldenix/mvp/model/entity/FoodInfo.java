/*
 * Holds one suggested food as plain fields, set either all at once through the full constructor or
 * one by one through setters. The no-arg form leaves the strings and id null and the numbers 0, so
 * a default FoodInfo has meal_code 0, which lies outside the 1-based groups until it is set.
 */
package cn.daldenix.daldenix.mvp.model.entity;

/**
 * One suggested food of a meal, stored by FoodInfoDao. meal_name is the meal slot and meal_code
 * the 1-based group within it.
 */
public class FoodInfo {

    /**
     * Boxed, so unlike the primitive fields it can be null.
     */
    private Long id;
    private String food_id;
    private String meal_name;
    private int meal_code;
    private String name;
    private double calories;
    private double weight;

    public FoodInfo() {
    }

    /**
     * Arguments follow field declaration order; calories and weight are both doubles, so swapping
     * them compiles without error.
     */
    public FoodInfo(Long id, String food_id, String meal_name, int meal_code, String name, double calories, double weight) {
        this.id = id;
        this.food_id = food_id;
        this.meal_name = meal_name;
        this.meal_code = meal_code;
        this.name = name;
        this.calories = calories;
        this.weight = weight;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFood_id() {
        return food_id;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public String getMeal_name() {
        return meal_name;
    }

    public void setMeal_name(String meal_name) {
        this.meal_name = meal_name;
    }

    public int getMeal_code() {
        return meal_code;
    }

    public void setMeal_code(int meal_code) {
        this.meal_code = meal_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
