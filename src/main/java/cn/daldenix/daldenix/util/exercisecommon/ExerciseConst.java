/*
 * Holds one selectable exercise as a plain serializable value: its numeric type, its display name
 * and its MET intensity, set by the constructor and changed only through the setters.
 */
package cn.daldenix.daldenix.util.exercisecommon;

import java.io.Serializable;

// 运动种类信息
public class ExerciseConst implements Serializable {

    private int nExerciseType; // 运动类型
    private String strExerciseName; // 运动名称
    /**
     * Intensity value that getListExerciseConst fills from the MET_ constant with the same suffix,
     * and the kind of number getExerciseCalories takes as mMET.
     */
    private double MET;

    public ExerciseConst(int nExerciseType, String strExerciseName, double MET) {
        this.nExerciseType = nExerciseType;
        this.strExerciseName = strExerciseName;
        this.MET = MET;
    }

    public int getnExerciseType() {
        return nExerciseType;
    }

    public void setnExerciseType(int nExerciseType) {
        this.nExerciseType = nExerciseType;
    }

    public String getStrExerciseName() {
        return strExerciseName;
    }

    public void setStrExerciseName(String strExerciseName) {
        this.strExerciseName = strExerciseName;
    }

    public double getMET() {
        return MET;
    }

    public void setMET(double MET) {
        this.MET = MET;
    }
}
