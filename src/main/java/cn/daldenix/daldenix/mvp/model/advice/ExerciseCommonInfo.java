package cn.daldenix.daldenix.mvp.model.advice;

/**
 * One row of the exercise advice: a title with its value and unit. blur hides the value until the
 * data it needs exists. nExerciseType is -1 for the recommendation rows.
 */
public class ExerciseCommonInfo {

    private int nExerciseType;
    private String strExerciseTitle;
    private String strExerciseValue;
    private String strExerciseUnit;
    private boolean blur;

    public ExerciseCommonInfo(int nExerciseType, String strExerciseTitle, String strExerciseValue, String strExerciseUnit) {
        this(nExerciseType, strExerciseTitle, strExerciseValue, strExerciseUnit, false);
    }

    public ExerciseCommonInfo(int nExerciseType, String strExerciseTitle, String strExerciseValue, String strExerciseUnit, boolean blur) {
        this.nExerciseType = nExerciseType;
        this.strExerciseTitle = strExerciseTitle;
        this.strExerciseValue = strExerciseValue;
        this.strExerciseUnit = strExerciseUnit;
        this.blur = blur;
    }

    public int getnExerciseType() {
        return nExerciseType;
    }

    public String getStrExerciseTitle() {
        return strExerciseTitle;
    }

    public String getStrExerciseValue() {
        return strExerciseValue;
    }

    public String getStrExerciseUnit() {
        return strExerciseUnit;
    }

    public boolean isBlur() {
        return blur;
    }
}
