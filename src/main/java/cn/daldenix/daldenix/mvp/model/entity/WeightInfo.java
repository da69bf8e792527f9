/*
 * Holds one body-composition measurement record, with its weights, derived body metrics, period
 * averages, identifiers and flags. It can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must visit every field in the same order and with the
 * same primitive type, or every later field is read from the wrong bytes. Nullable boxed fields
 * are framed with a presence byte. clone gives a field-by-field copy. Most accessors are plain,
 * but two getters derive what they return: getWeight_lb fills pounds in from kilograms when unset,
 * and getUvi reports values below 1 as 0.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Cloneable is what lets super.clone() in clone() succeed instead of throwing
 * CloneNotSupportedException; Parcelable ties the class to the CREATOR field and to writeToParcel.
 */
public class WeightInfo implements Parcelable, Cloneable{
    /**
     * Boxed and nullable, unlike most fields here; in the parcel it is written as a presence byte
     * followed by a long only when non-null, and the same framing applies to suid, uid,
     * synchronize and is_deleted.
     */
    private Long id;
    private Long suid;
    private double weight_g;
    private double weight_kg;
    /**
     * Not kept in step with weight_kg by the setters; getWeight_lb derives it from weight_kg only
     * while this field is zero or negative.
     */
    private double weight_lb;
    private double bmi;
    private double bfr;//脂肪率（%）
    private double sfr;
    /**
     * Stored as given, including values below 1; only getUvi clamps them, so the parcel and
     * toString carry the raw value.
     */
    private float uvi;//内脏脂肪等级
    private double rom;//骨骼肌率（%）
    private float bmr;//基础代谢
    private double bm;
    private double vwc;//身体水分
    private float bodyage;
    private double pp;
    private float adc;
    /**
     * Both times are primitive longs, so an unset time is 0 rather than null.
     */
    private long start_time;
    private long measured_time;
    private String device_id;
    private String data_id;
    private Long uid;
    /**
     * Shared by two accessor pairs, isChoose/setChoose and getIsChoose/setIsChoose, which read and
     * write this same field.
     */
    private boolean isChoose;
    /**
     * Boxed Integer so that "no value" (null) can be told apart from 0; the parcel keeps that
     * difference through its presence byte.
     */
    private Integer synchronize;
    private Long is_deleted;
    private double avg_bmr;
    private double avg_vwc;
    private double avg_bmsr;
    private double avg_bmi;
    private double avg_weight;
    private double avg_bfr;
    private String key;
    private long type;
    private double rosm;//肌肉质量
    private String week;
    private String month;
    private String year;
    private int kg_scale_division;
    private int lb_scale_division;
    private String balance_data_id;
    private String imp_data_id;
    private String gravity_data_id;
    private int electrode;
    private int hr;
    private double romkg;
    private double hrIndex;
    private double noBfr;
    private int bfa_type;
    private int data_calc_type;
    private String app_ver;
    private String adc_list;
    private String ext_data;//扩展参数
    private int bodyType;
    private double bodyScore;
    private double targetWeight;
    private double targetBodyfatMass;
    private double targetSMMMass;
    /**
     * Starts at 0 and is the one field the all-arguments constructor does not take, so objects
     * built that way keep 0 until setIsComparedAuto is called.
     */
    private int isComparedAuto = 0;
    private String ext_support;
    private double bfrKg;//脂肪率（kg）
    private double healthWeight;//健康体重（kg）
    private double rosmKg;//骨骼肌肉量（kg）
    private double vwcKg;//身体水分（kg）
    private double ppKg;//蛋白质量（kg）
    private double whr;//腰臀比（值）
    private double mt;//最佳体型（值）
    private double bodyTypeValue;//身体类型（值）
    /**
     * Last field in the parcel layout; isHasReCal and getHasReCal both return it.
     */
    private boolean hasReCal;

    public WeightInfo() {
    }

    /**
     * Rebuilds an instance by reading the exact sequence writeToParcel produced. Any field added,
     * removed or retyped must change both methods at the same position, because Parcel reads are
     * positional and carry no field names.
     */
    protected WeightInfo(Parcel in) {
        // Presence byte: 0 means the writer found id null and wrote nothing more, so no long is
        // read. Any other value means an 8-byte long follows. Skipping this byte would shift every
        // later read by one slot.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            suid = null;
        } else {
            suid = in.readLong();
        }
        weight_g = in.readDouble();
        weight_kg = in.readDouble();
        weight_lb = in.readDouble();
        bmi = in.readDouble();
        bfr = in.readDouble();
        sfr = in.readDouble();
        uvi = in.readFloat();
        rom = in.readDouble();
        bmr = in.readFloat();
        bm = in.readDouble();
        vwc = in.readDouble();
        bodyage = in.readFloat();
        pp = in.readDouble();
        adc = in.readFloat();
        start_time = in.readLong();
        measured_time = in.readLong();
        device_id = in.readString();
        data_id = in.readString();
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte is taken
        // as true.
        isChoose = in.readByte() != 0;
        // Integer field, so after the presence byte an int is read, not a long as for the Long
        // fields around it.
        if (in.readByte() == 0) {
            synchronize = null;
        } else {
            synchronize = in.readInt();
        }
        if (in.readByte() == 0) {
            is_deleted = null;
        } else {
            is_deleted = in.readLong();
        }
        avg_bmr = in.readDouble();
        avg_vwc = in.readDouble();
        avg_bmsr = in.readDouble();
        avg_bmi = in.readDouble();
        avg_weight = in.readDouble();
        avg_bfr = in.readDouble();
        key = in.readString();
        type = in.readLong();
        rosm = in.readDouble();
        week = in.readString();
        month = in.readString();
        year = in.readString();
        kg_scale_division = in.readInt();
        lb_scale_division = in.readInt();
        balance_data_id = in.readString();
        imp_data_id = in.readString();
        gravity_data_id = in.readString();
        electrode = in.readInt();
        hr = in.readInt();
        romkg = in.readDouble();
        hrIndex = in.readDouble();
        noBfr = in.readDouble();
        bfa_type = in.readInt();
        data_calc_type = in.readInt();
        app_ver = in.readString();
        adc_list = in.readString();
        ext_data = in.readString();
        bodyType = in.readInt();
        bodyScore = in.readDouble();
        targetWeight = in.readDouble();
        targetBodyfatMass = in.readDouble();
        targetSMMMass = in.readDouble();
        // Read as a plain int with no presence byte, matching writeToParcel, because the field is
        // a primitive that cannot be null.
        isComparedAuto = in.readInt();
        // From here on the reads follow the order of writeToParcel's later block: ext_support,
        // then the eight doubles from bfrKg to bodyTypeValue, then the hasReCal byte.
        this.ext_support = in.readString();
        this.bfrKg = in.readDouble();
        this.healthWeight = in.readDouble();
        this.rosmKg = in.readDouble();
        this.vwcKg = in.readDouble();
        this.ppKg = in.readDouble();
        this.whr = in.readDouble();
        this.mt = in.readDouble();
        this.bodyTypeValue = in.readDouble();
        this.hasReCal = in.readByte() != 0;//读取是否重算
    }

    /**
     * Sets every field straight from its argument with no checks or derivation, so a weight_lb of
     * 0 passed here is still filled in later by getWeight_lb. isComparedAuto is not a parameter
     * and stays 0.
     */
    public WeightInfo(Long id, Long suid, double weight_g, double weight_kg, double weight_lb, double bmi, double bfr, double sfr, float uvi, double rom, float bmr, double bm, double vwc, float bodyage, double pp, float adc, long start_time, long measured_time, String device_id, String data_id, Long uid, boolean isChoose, Integer synchronize, Long is_deleted, double avg_bmr, double avg_vwc, double avg_bmsr, double avg_bmi, double avg_weight, double avg_bfr, String key, long type, double rosm, String week, String month, String year, int kg_scale_division, int lb_scale_division, String balance_data_id, String imp_data_id, String gravity_data_id, int electrode, int hr, double romkg, double hrIndex, double noBfr, int bfa_type, int data_calc_type, String app_ver, String adc_list, String ext_data, int bodyType, double bodyScore, double targetWeight, double targetBodyfatMass, double targetSMMMass, String ext_support, double bfrKg, double healthWeight, double rosmKg, double vwcKg, double ppKg, double whr, double mt, double bodyTypeValue, boolean hasReCal) {
        this.id = id;
        this.suid = suid;
        this.weight_g = weight_g;
        this.weight_kg = weight_kg;
        this.weight_lb = weight_lb;
        this.bmi = bmi;
        this.bfr = bfr;
        this.sfr = sfr;
        this.uvi = uvi;
        this.rom = rom;
        this.bmr = bmr;
        this.bm = bm;
        this.vwc = vwc;
        this.bodyage = bodyage;
        this.pp = pp;
        this.adc = adc;
        this.start_time = start_time;
        this.measured_time = measured_time;
        this.device_id = device_id;
        this.data_id = data_id;
        this.uid = uid;
        this.isChoose = isChoose;
        this.synchronize = synchronize;
        this.is_deleted = is_deleted;
        this.avg_bmr = avg_bmr;
        this.avg_vwc = avg_vwc;
        this.avg_bmsr = avg_bmsr;
        this.avg_bmi = avg_bmi;
        this.avg_weight = avg_weight;
        this.avg_bfr = avg_bfr;
        this.key = key;
        this.type = type;
        this.rosm = rosm;
        this.week = week;
        this.month = month;
        this.year = year;
        this.kg_scale_division = kg_scale_division;
        this.lb_scale_division = lb_scale_division;
        this.balance_data_id = balance_data_id;
        this.imp_data_id = imp_data_id;
        this.gravity_data_id = gravity_data_id;
        this.electrode = electrode;
        this.hr = hr;
        this.romkg = romkg;
        this.hrIndex = hrIndex;
        this.noBfr = noBfr;
        this.bfa_type = bfa_type;
        this.data_calc_type = data_calc_type;
        this.app_ver = app_ver;
        this.adc_list = adc_list;
        this.ext_data = ext_data;
        this.bodyType = bodyType;
        this.bodyScore = bodyScore;
        this.targetWeight = targetWeight;
        this.targetBodyfatMass = targetBodyfatMass;
        this.targetSMMMass = targetSMMMass;
        this.ext_support = ext_support;
        this.bfrKg = bfrKg;
        this.healthWeight = healthWeight;
        this.rosmKg = rosmKg;
        this.vwcKg = vwcKg;
        this.ppKg = ppKg;
        this.whr = whr;
        this.mt = mt;
        this.bodyTypeValue = bodyTypeValue;
        this.hasReCal = hasReCal;
    }

    /**
     * The Android Parcelable mechanism looks up this public static field by name to recreate
     * objects; createFromParcel hands the parcel to the protected constructor, which must consume
     * it in writeToParcel's order.
     */
    public static final Creator<WeightInfo> CREATOR = new Creator<WeightInfo>() {
        @Override
        public WeightInfo createFromParcel(Parcel in) {
            return new WeightInfo(in);
        }

        @Override
        public WeightInfo[] newArray(int size) {
            return new WeightInfo[size];
        }
    };

    @Override
    public WeightInfo clone() {
        try {
            return (WeightInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getExt_support() {
        return ext_support;
    }

    public void setExt_support(String ext_support) {
        this.ext_support = ext_support;
    }

    public double getBfrKg() {
        return bfrKg;
    }

    public void setBfrKg(double bfrKg) {
        this.bfrKg = bfrKg;
    }

    public double getHealthWeight() {
        return healthWeight;
    }

    public void setHealthWeight(double healthWeight) {
        this.healthWeight = healthWeight;
    }

    public double getRosmKg() {
        return rosmKg;
    }

    public void setRosmKg(double rosmKg) {
        this.rosmKg = rosmKg;
    }

    public double getVwcKg() {
        return vwcKg;
    }

    public void setVwcKg(double vwcKg) {
        this.vwcKg = vwcKg;
    }

    public double getPpKg() {
        return ppKg;
    }

    public void setPpKg(double ppKg) {
        this.ppKg = ppKg;
    }

    public double getWhr() {
        return whr;
    }

    public void setWhr(double whr) {
        this.whr = whr;
    }

    public double getMt() {
        return mt;
    }

    public void setMt(double mt) {
        this.mt = mt;
    }

    public double getBodyTypeValue() {
        return bodyTypeValue;
    }

    public void setBodyTypeValue(double bodyTypeValue) {
        this.bodyTypeValue = bodyTypeValue;
    }

    public boolean isHasReCal() {
        return hasReCal;
    }

    public void setHasReCal(boolean hasReCal) {
        this.hasReCal = hasReCal;
    }

    public int getIsComparedAuto() {
        return isComparedAuto;
    }

    public void setIsComparedAuto(int isComparedAuto) {
        this.isComparedAuto = isComparedAuto;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public double getWeight_g() {
        return weight_g;
    }

    public void setWeight_g(double weight_g) {
        this.weight_g = weight_g;
    }

    public double getWeight_kg() {
        return weight_kg;
    }

    public void setWeight_kg(double weight_kg) {
        this.weight_kg = weight_kg;
    }

    /**
     * Lazily derives pounds: when the stored value is zero or negative it becomes weight_kg times
     * the kilogram-to-pound factor and is kept. For example, weight_kg 70 with weight_lb 0 yields
     * 154.323582, and later calls return that value unchanged even if weight_kg is changed
     * afterwards. To force a new conversion, call setWeight_lb(0) first. If weight_kg is also 0,
     * the result is 0 and the check runs again on each call.
     */
    public double getWeight_lb() {
        if (weight_lb <= 0.0) {
            // Writes the field, not just a local, so this getter changes state; writeToParcel and
            // toString read the field directly and show 0 until this getter has run at least once.
            this.weight_lb = weight_kg * 2.2046226;
        }
        return weight_lb;
    }

    public void setWeight_lb(double weight_lb) {
        this.weight_lb = weight_lb;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBfr() {
        return bfr;
    }

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public double getSfr() {
        return sfr;
    }

    public void setSfr(double sfr) {
        this.sfr = sfr;
    }

    /**
     * Values below 1 are reported as 0 without touching the field: 0.5 gives 0, 1 gives 1, 3.5
     * gives 3.5, and any negative value gives 0.
     */
    public float getUvi() {
        if (uvi < 1) {
            return 0;
        } else {
            return uvi;
        }
    }

    public void setUvi(float uvi) {
        this.uvi = uvi;
    }

    public double getRom() {
        return rom;
    }

    public void setRom(double rom) {
        this.rom = rom;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public double getBm() {
        return bm;
    }

    public void setBm(double bm) {
        this.bm = bm;
    }

    public double getVwc() {
        return vwc;
    }

    public void setVwc(double vwc) {
        this.vwc = vwc;
    }

    public float getBodyage() {
        return bodyage;
    }

    public void setBodyage(float bodyage) {
        this.bodyage = bodyage;
    }

    public double getPp() {
        return pp;
    }

    public void setPp(double pp) {
        this.pp = pp;
    }

    public float getAdc() {
        return adc;
    }

    public void setAdc(float adc) {
        this.adc = adc;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Boolean getter following the "is" convention; getIsChoose below returns the same field.
     */
    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Same effect as setIsChoose: both assign isChoose.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public Integer getSynchronize() {
        return synchronize;
    }

    public void setSynchronize(Integer synchronize) {
        this.synchronize = synchronize;
    }

    public Long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public double getAvg_bmr() {
        return avg_bmr;
    }

    public void setAvg_bmr(double avg_bmr) {
        this.avg_bmr = avg_bmr;
    }

    public double getAvg_vwc() {
        return avg_vwc;
    }

    public void setAvg_vwc(double avg_vwc) {
        this.avg_vwc = avg_vwc;
    }

    public double getAvg_bmsr() {
        return avg_bmsr;
    }

    public void setAvg_bmsr(double avg_bmsr) {
        this.avg_bmsr = avg_bmsr;
    }

    public double getAvg_bmi() {
        return avg_bmi;
    }

    public void setAvg_bmi(double avg_bmi) {
        this.avg_bmi = avg_bmi;
    }

    public double getAvg_weight() {
        return avg_weight;
    }

    public void setAvg_weight(double avg_weight) {
        this.avg_weight = avg_weight;
    }

    public double getAvg_bfr() {
        return avg_bfr;
    }

    public void setAvg_bfr(double avg_bfr) {
        this.avg_bfr = avg_bfr;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public double getRosm() {
        return rosm;
    }

    public void setRosm(double rosm) {
        this.rosm = rosm;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getKg_scale_division() {
        return kg_scale_division;
    }

    public void setKg_scale_division(int kg_scale_division) {
        this.kg_scale_division = kg_scale_division;
    }

    public int getLb_scale_division() {
        return lb_scale_division;
    }

    public void setLb_scale_division(int lb_scale_division) {
        this.lb_scale_division = lb_scale_division;
    }

    public String getBalance_data_id() {
        return balance_data_id;
    }

    public void setBalance_data_id(String balance_data_id) {
        this.balance_data_id = balance_data_id;
    }

    public String getImp_data_id() {
        return imp_data_id;
    }

    public void setImp_data_id(String imp_data_id) {
        this.imp_data_id = imp_data_id;
    }

    public String getGravity_data_id() {
        return gravity_data_id;
    }

    public void setGravity_data_id(String gravity_data_id) {
        this.gravity_data_id = gravity_data_id;
    }

    public int getElectrode() {
        return electrode;
    }

    public void setElectrode(int electrode) {
        this.electrode = electrode;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public double getRomkg() {
        return romkg;
    }

    public void setRomkg(double romkg) {
        this.romkg = romkg;
    }

    public double getHrIndex() {
        return hrIndex;
    }

    public void setHrIndex(double hrIndex) {
        this.hrIndex = hrIndex;
    }

    public double getNoBfr() {
        return noBfr;
    }

    public void setNoBfr(double noBfr) {
        this.noBfr = noBfr;
    }

    public int getBfa_type() {
        return bfa_type;
    }

    public void setBfa_type(int bfa_type) {
        this.bfa_type = bfa_type;
    }

    public int getData_calc_type() {
        return data_calc_type;
    }

    public void setData_calc_type(int data_calc_type) {
        this.data_calc_type = data_calc_type;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getAdc_list() {
        return adc_list;
    }

    public void setAdc_list(String adc_list) {
        this.adc_list = adc_list;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public double getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(double bodyScore) {
        this.bodyScore = bodyScore;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public double getTargetBodyfatMass() {
        return targetBodyfatMass;
    }

    public void setTargetBodyfatMass(double targetBodyfatMass) {
        this.targetBodyfatMass = targetBodyfatMass;
    }

    public double getTargetSMMMass() {
        return targetSMMMass;
    }

    public void setTargetSMMMass(double targetSMMMass) {
        this.targetSMMMass = targetSMMMass;
    }

    /**
     * Second getter for the field behind isChoose(); both always return the same value.
     */
    public boolean getIsChoose() {
        return this.isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * Zero tells the framework that the flattened form holds no file descriptors, which fits,
     * since only primitives and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens every field in a fixed order that the Parcel constructor mirrors exactly. The flags
     * argument is not used, so the output is the same for every flag value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as a single 0 byte with no long after it. A non-null id is written
        // as a 1 byte and then the long, which is the framing the constructor expects.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (suid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(suid);
        }
        dest.writeDouble(weight_g);
        dest.writeDouble(weight_kg);
        // The raw field is written, not getWeight_lb(), so an unset weight_lb crosses as 0 and is
        // derived again on the receiving side when its getter is first called.
        dest.writeDouble(weight_lb);
        dest.writeDouble(bmi);
        dest.writeDouble(bfr);
        dest.writeDouble(sfr);
        // The raw uvi is written without getUvi's clamp, so a sub-1 value survives the round trip
        // and is clamped again only when read through the getter.
        dest.writeFloat(uvi);
        dest.writeDouble(rom);
        dest.writeFloat(bmr);
        dest.writeDouble(bm);
        dest.writeDouble(vwc);
        dest.writeFloat(bodyage);
        dest.writeDouble(pp);
        dest.writeFloat(adc);
        dest.writeLong(start_time);
        dest.writeLong(measured_time);
        dest.writeString(device_id);
        dest.writeString(data_id);
        if (uid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(uid);
        }
        // The boolean is written as a byte, 1 or 0, because the reader decodes it with readByte()
        // != 0.
        dest.writeByte((byte) (isChoose ? 1 : 0));
        // Framed like the Long fields but followed by writeInt, to match the readInt in the
        // constructor.
        if (synchronize == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(synchronize);
        }
        if (is_deleted == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(is_deleted);
        }
        dest.writeDouble(avg_bmr);
        dest.writeDouble(avg_vwc);
        dest.writeDouble(avg_bmsr);
        dest.writeDouble(avg_bmi);
        dest.writeDouble(avg_weight);
        dest.writeDouble(avg_bfr);
        dest.writeString(key);
        dest.writeLong(type);
        dest.writeDouble(rosm);
        dest.writeString(week);
        dest.writeString(month);
        dest.writeString(year);
        dest.writeInt(kg_scale_division);
        dest.writeInt(lb_scale_division);
        dest.writeString(balance_data_id);
        dest.writeString(imp_data_id);
        dest.writeString(gravity_data_id);
        dest.writeInt(electrode);
        dest.writeInt(hr);
        dest.writeDouble(romkg);
        dest.writeDouble(hrIndex);
        dest.writeDouble(noBfr);
        dest.writeInt(bfa_type);
        dest.writeInt(data_calc_type);
        dest.writeString(app_ver);
        dest.writeString(adc_list);
        dest.writeString(ext_data);
        dest.writeInt(bodyType);
        dest.writeDouble(bodyScore);
        dest.writeDouble(targetWeight);
        dest.writeDouble(targetBodyfatMass);
        dest.writeDouble(targetSMMMass);
        // A plain int with no presence byte, matching the constructor's bare readInt.
        dest.writeInt(isComparedAuto);
        // Starts the later block of fields, which must keep the same order in the constructor: the
        // string, then the eight doubles, then the hasReCal byte.
        dest.writeString(this.ext_support);

        dest.writeDouble(this.bfrKg);
        dest.writeDouble(this.healthWeight);
        dest.writeDouble(this.rosmKg);
        dest.writeDouble(this.vwcKg);
        dest.writeDouble(this.ppKg);
        dest.writeDouble(this.whr);
        dest.writeDouble(this.mt);
        dest.writeDouble(this.bodyTypeValue);
        // Final byte of the layout; anything added after it must also be read after the hasReCal
        // byte in the constructor.
        dest.writeByte((byte) (hasReCal ? 1 : 0));
    }

    @Override
    public String toString() {
        return "WeightInfo{" +
                "id=" + id +
                ", suid=" + suid +
                ", weight_g=" + weight_g +
                ", weight_kg=" + weight_kg +
                ", weight_lb=" + weight_lb +
                ", bmi=" + bmi +
                ", bfr=" + bfr +
                ", sfr=" + sfr +
                ", uvi=" + uvi +
                ", rom=" + rom +
                ", bmr=" + bmr +
                ", bm=" + bm +
                ", vwc=" + vwc +
                ", bodyage=" + bodyage +
                ", pp=" + pp +
                ", adc=" + adc +
                ", start_time=" + start_time +
                ", measured_time=" + measured_time +
                ", device_id='" + device_id + '\'' +
                ", data_id='" + data_id + '\'' +
                ", uid=" + uid +
                ", isChoose=" + isChoose +
                ", synchronize=" + synchronize +
                ", is_deleted=" + is_deleted +
                ", avg_bmr=" + avg_bmr +
                ", avg_vwc=" + avg_vwc +
                ", avg_bmsr=" + avg_bmsr +
                ", avg_bmi=" + avg_bmi +
                ", avg_weight=" + avg_weight +
                ", avg_bfr=" + avg_bfr +
                ", key='" + key + '\'' +
                ", type=" + type +
                ", rosm=" + rosm +
                ", week='" + week + '\'' +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", kg_scale_division=" + kg_scale_division +
                ", lb_scale_division=" + lb_scale_division +
                ", balance_data_id='" + balance_data_id + '\'' +
                ", imp_data_id='" + imp_data_id + '\'' +
                ", gravity_data_id='" + gravity_data_id + '\'' +
                ", electrode=" + electrode +
                ", hr=" + hr +
                ", romkg=" + romkg +
                ", hrIndex=" + hrIndex +
                ", noBfr=" + noBfr +
                ", bfa_type=" + bfa_type +
                ", data_calc_type=" + data_calc_type +
                ", app_ver='" + app_ver + '\'' +
                ", adc_list='" + adc_list + '\'' +
                ", ext_data='" + ext_data + '\'' +
                ", bodyType=" + bodyType +
                ", bodyScore=" + bodyScore +
                ", targetWeight=" + targetWeight +
                ", targetBodyfatMass=" + targetBodyfatMass +
                ", targetSMMMass=" + targetSMMMass +
                ", isComparedAuto=" + isComparedAuto +
                ", ext_support='" + ext_support + '\'' +
                ", bfrKg=" + bfrKg +
                ", healthWeight=" + healthWeight +
                ", rosmKg=" + rosmKg +
                ", vwcKg=" + vwcKg +
                ", ppKg=" + ppKg +
                ", whr=" + whr +
                ", mt=" + mt +
                ", bodyTypeValue=" + bodyTypeValue +
                ", hasReCal=" + hasReCal +
                '}';
    }

    /**
     * Same result as isHasReCal(); both read the hasReCal field.
     */
    public boolean getHasReCal() {
        return this.hasReCal;
    }
}
