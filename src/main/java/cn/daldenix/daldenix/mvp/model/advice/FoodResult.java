/*
 * Holds food suggestions for five meal slots: breakfast, lunch, dinner and two snacks. Each slot
 * is an outer list whose entries are themselves lists of Food. Fields stay null until set. Getters
 * return the stored list itself, not a copy, so changes made through a returned list show up here.
 */
package cn.daldenix.daldenix.mvp.model.advice;

import java.util.List;

public class FoodResult {
    private List<List<Food>> breakfast;

    public List<List<Food>> getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(List<List<Food>> breakfast) {
        this.breakfast = breakfast;
    }

    public List<List<Food>> getLunch() {
        return lunch;
    }

    public void setLunch(List<List<Food>> lunch) {
        this.lunch = lunch;
    }

    public List<List<Food>> getDinner() {
        return dinner;
    }

    public void setDinner(List<List<Food>> dinner) {
        this.dinner = dinner;
    }

    public List<List<Food>> getBreakfast_snack() {
        return breakfast_snack;
    }

    public void setBreakfast_snack(List<List<Food>> breakfast_snack) {
        this.breakfast_snack = breakfast_snack;
    }

    public List<List<Food>> getLunch_snack() {
        return lunch_snack;
    }

    public void setLunch_snack(List<List<Food>> lunch_snack) {
        this.lunch_snack = lunch_snack;
    }

    private List<List<Food>> lunch;
    private List<List<Food>> dinner;
    private List<List<Food>> breakfast_snack;
    private List<List<Food>> lunch_snack;

}
