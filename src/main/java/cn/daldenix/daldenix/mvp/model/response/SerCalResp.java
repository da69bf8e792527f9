/*
 * Carries one set of body-composition results: overall measurements plus two parallel groups of
 * per-limb values and an obesity level. It implements Android's Parcelable so it can be handed
 * between components. writeToParcel writes the 21 fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. Getters and setters
 * only read and assign fields.
 */
package cn.daldenix.daldenix.mvp.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SerCalResp implements Parcelable {
    private double  bfp;//脂肪率
    private double  sfp;//皮下脂肪率
    private double  vfp;//内脏脂肪率
    private double  mp;//肌肉率
    /**
     * bmr is the only float field, so it goes through writeFloat and readFloat. Changing its type
     * means changing both calls, or every later value would be read from the wrong position.
     */
    private float bmr;//基础代谢率
    private double  bmi;//bmi
    private double  bm;//骨重量
    /**
     * age is the only int, and it sits between two doubles in the parcel sequence, so its read
     * must stay readInt at that position.
     */
    private int age;//身体年龄
    private double  protein;//蛋白质
    private double  smp;//骨骼肌
    /**
     * The five plain limb values and the five muscle values form two parallel groups, each in the
     * order left arm, right arm, left leg, right leg, all body. Both groups are written and read
     * in that same limb order.
     */
    private double  left_arm;
    private double  right_arm;
    private double  left_leg;
    private double  right_leg;
    private double  all_body;
    private double  left_arm_muscle;
    private double  right_arm_muscle;
    private double  left_leg_muscle;
    private double  right_leg_muscle;
    private double  all_body_muscle;
    private double  mop; //肥胖程度

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so each read must match the type of the write at the same position. For example, reading bmi
     * where bmr was written would mix float and double data and shift every later field. Being
     * protected, it is reachable from this package and subclasses, while other code gets instances
     * through CREATOR.
     */
    protected SerCalResp(Parcel in) {
        bfp = in.readDouble();
        sfp = in.readDouble();
        vfp = in.readDouble();
        mp = in.readDouble();
        bmr = in.readFloat();
        bmi = in.readDouble();
        bm = in.readDouble();
        age = in.readInt();
        protein = in.readDouble();
        smp = in.readDouble();
        left_arm = in.readDouble();
        right_arm = in.readDouble();
        left_leg = in.readDouble();
        right_leg = in.readDouble();
        all_body = in.readDouble();
        left_arm_muscle = in.readDouble();
        right_arm_muscle = in.readDouble();
        left_leg_muscle = in.readDouble();
        right_leg_muscle = in.readDouble();
        all_body_muscle = in.readDouble();
        mop = in.readDouble();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel delegates to the
     * reading constructor, and newArray returns an array of the requested size whose slots are all
     * null.
     */
    public static final Creator<SerCalResp> CREATOR = new Creator<SerCalResp>() {
        @Override
        public SerCalResp createFromParcel(Parcel in) {
            return new SerCalResp(in);
        }

        @Override
        public SerCalResp[] newArray(int size) {
            return new SerCalResp[size];
        }
    };

    public double getBfp() {
        return bfp;
    }

    public void setBfp(double bfp) {
        this.bfp = bfp;
    }

    public double getSfp() {
        return sfp;
    }

    public void setSfp(double sfp) {
        this.sfp = sfp;
    }

    public double getVfp() {
        return vfp;
    }

    public void setVfp(double vfp) {
        this.vfp = vfp;
    }

    public double getMp() {
        return mp;
    }

    public void setMp(double mp) {
        this.mp = mp;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBm() {
        return bm;
    }

    public void setBm(double bm) {
        this.bm = bm;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getSmp() {
        return smp;
    }

    public void setSmp(double smp) {
        this.smp = smp;
    }

    public double getLeft_arm() {
        return left_arm;
    }

    public void setLeft_arm(double left_arm) {
        this.left_arm = left_arm;
    }

    public double getRight_arm() {
        return right_arm;
    }

    public void setRight_arm(double right_arm) {
        this.right_arm = right_arm;
    }

    public double getLeft_leg() {
        return left_leg;
    }

    public void setLeft_leg(double left_leg) {
        this.left_leg = left_leg;
    }

    public double getRight_leg() {
        return right_leg;
    }

    public void setRight_leg(double right_leg) {
        this.right_leg = right_leg;
    }

    public double getAll_body() {
        return all_body;
    }

    public void setAll_body(double all_body) {
        this.all_body = all_body;
    }

    public double getLeft_arm_muscle() {
        return left_arm_muscle;
    }

    public void setLeft_arm_muscle(double left_arm_muscle) {
        this.left_arm_muscle = left_arm_muscle;
    }

    public double getRight_arm_muscle() {
        return right_arm_muscle;
    }

    public void setRight_arm_muscle(double right_arm_muscle) {
        this.right_arm_muscle = right_arm_muscle;
    }

    public double getLeft_leg_muscle() {
        return left_leg_muscle;
    }

    public void setLeft_leg_muscle(double left_leg_muscle) {
        this.left_leg_muscle = left_leg_muscle;
    }

    public double getRight_leg_muscle() {
        return right_leg_muscle;
    }

    public void setRight_leg_muscle(double right_leg_muscle) {
        this.right_leg_muscle = right_leg_muscle;
    }

    public double getAll_body_muscle() {
        return all_body_muscle;
    }

    public void setAll_body_muscle(double all_body_muscle) {
        this.all_body_muscle = all_body_muscle;
    }

    public double getMop() {
        return mop;
    }

    public void setMop(double mop) {
        this.mop = mop;
    }

    /**
     * Writes 19 doubles, one float (bmr) and one int (age) in declaration order, and the flags
     * argument is not consulted. Adding a field needs a matching write here and a read at the same
     * position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(bfp);
        dest.writeDouble(sfp);
        dest.writeDouble(vfp);
        dest.writeDouble(mp);
        dest.writeFloat(bmr);
        dest.writeDouble(bmi);
        dest.writeDouble(bm);
        dest.writeInt(age);
        dest.writeDouble(protein);
        dest.writeDouble(smp);
        dest.writeDouble(left_arm);
        dest.writeDouble(right_arm);
        dest.writeDouble(left_leg);
        dest.writeDouble(right_leg);
        dest.writeDouble(all_body);
        dest.writeDouble(left_arm_muscle);
        dest.writeDouble(right_arm_muscle);
        dest.writeDouble(left_leg_muscle);
        dest.writeDouble(right_leg_muscle);
        dest.writeDouble(all_body_muscle);
        dest.writeDouble(mop);
    }

    /**
     * Returns 0 because the parcel holds only numbers and no file descriptors, so no special
     * content flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
