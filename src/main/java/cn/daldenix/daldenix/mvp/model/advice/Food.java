package cn.daldenix.daldenix.mvp.model.advice;

/**
 * One food of the foods.json suggestion table: its name, weight in g and calories in kcal.
 */
public class Food {

    private String name;
    private double weight;
    private double calories;

    public String getName() {
        return name;
    }

    public double getWeight() {
        return weight;
    }

    public double getCalories() {
        return calories;
    }
}
