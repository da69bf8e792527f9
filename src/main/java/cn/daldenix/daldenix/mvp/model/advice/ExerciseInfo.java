/*
 * Holds an exercise plan's starting weight record, target weight, start and end times and weekly
 * session count, with getters and setters plus a derived starting weight. The no-argument
 * constructor leaves the record null and the numbers zero, which the derived getter tolerates.
 */
package cn.daldenix.daldenix.mvp.model.advice;

import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

public class ExerciseInfo {
    private WeightInfo weight_info_initial;
    private double weight_target;
    private int start_time;
    private int end_time;
    private int week_exercise_times;

    public ExerciseInfo(){}

    public ExerciseInfo(WeightInfo weight_info_initial, double weight_target, int start_time, int end_time, int week_exercise_times) {
        this.weight_info_initial = weight_info_initial;
        this.weight_target = weight_target;
        this.start_time = start_time;
        this.end_time = end_time;
        this.week_exercise_times = week_exercise_times;
    }

    public WeightInfo getWeight_info_initial() {
        return weight_info_initial;
    }

    public void setWeight_info_initial(WeightInfo weight_info_initial) {
        this.weight_info_initial = weight_info_initial;
    }

    public double getWeight_target() {
        return weight_target;
    }

    public void setWeight_target(double weight_target) {
        this.weight_target = weight_target;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getWeek_exercise_times() {
        return week_exercise_times;
    }

    public void setWeek_exercise_times(int week_exercise_times) {
        this.week_exercise_times = week_exercise_times;
    }

    /**
     * Reads kilograms from the initial WeightInfo. When none is set, as after the no-argument
     * constructor, it returns 0.0 instead of throwing. A caller therefore cannot tell a missing
     * record from a zero weight.
     */
    public double getWeight_Initial(){
        if (weight_info_initial!=null){
            return weight_info_initial.getWeight_kg();
        }
        return 0.0;
    }
}
