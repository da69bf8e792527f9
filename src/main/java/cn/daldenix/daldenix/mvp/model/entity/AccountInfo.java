/*
 * Keeps the logged-in account's identity, its member ids and its display-unit choices as plain
 * fields with getters and setters, plus a clone for working copies and a toString that lists every
 * field. The two constructors either leave every field at its Java default (null, 0 or false) or
 * set all nine at once. Unit codes are stored exactly as given; no method checks them against the
 * values listed in the field comments.
 */
package cn.daldenix.daldenix.mvp.model.entity;

/**
 * The logged-in account. uid is both the server account id and the local row key, so saving an
 * account again replaces its row. msuid is the main member, active_suid the member shown now.
 */
public class AccountInfo implements Cloneable {

    private Long uid;
    private String email;
    /**
     * Primitive, so an account that never had a member chosen reads 0, whereas the boxed msuid
     * reads null.
     */
    private long active_suid;
    private Long msuid;
    /**
     * 0 kg, 2 lb, other st:lb.
     */
    private int weight_unit;
    /**
     * 0 cm, other inch.
     */
    private int ruler_unit;
    private int kitchen_unit;
    private int bfa_type;
    private boolean fitbitBound;

    public AccountInfo() {
    }

    /**
     * Arguments follow field declaration order; mixing up the adjacent int unit codes compiles
     * silently, so check the order when adding a field.
     */
    public AccountInfo(Long uid, String email, long active_suid, Long msuid, int weight_unit, int ruler_unit,
                       int kitchen_unit, int bfa_type, boolean fitbitBound) {
        this.uid = uid;
        this.email = email;
        this.active_suid = active_suid;
        this.msuid = msuid;
        this.weight_unit = weight_unit;
        this.ruler_unit = ruler_unit;
        this.kitchen_unit = kitchen_unit;
        this.bfa_type = bfa_type;
        this.fitbitBound = fitbitBound;
    }

    /**
     * A shallow copy; every field is a value, so the copy is independent.
     */
    @Override
    public AccountInfo clone() {
        // Object.clone copies each field as-is and throws CloneNotSupportedException only for a
        // class without Cloneable, so removing the implements clause would make this print a stack
        // trace and return null.
        try {
            return (AccountInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getActive_suid() {
        return active_suid;
    }

    public void setActive_suid(long active_suid) {
        this.active_suid = active_suid;
    }

    public Long getMsuid() {
        return msuid;
    }

    public void setMsuid(Long msuid) {
        this.msuid = msuid;
    }

    public int getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(int weight_unit) {
        this.weight_unit = weight_unit;
    }

    public int getRuler_unit() {
        return ruler_unit;
    }

    public void setRuler_unit(int ruler_unit) {
        this.ruler_unit = ruler_unit;
    }

    public int getKitchen_unit() {
        return kitchen_unit;
    }

    public void setKitchen_unit(int kitchen_unit) {
        this.kitchen_unit = kitchen_unit;
    }

    public int getBfa_type() {
        return bfa_type;
    }

    public void setBfa_type(int bfa_type) {
        this.bfa_type = bfa_type;
    }

    public boolean isFitbitBound() {
        return fitbitBound;
    }

    public void setFitbitBound(boolean fitbitBound) {
        this.fitbitBound = fitbitBound;
    }

    @Override
    public String toString() {
        // Prints the boxed uid and msuid as "null" when unset, and the primitive active_suid as 0.
        return "AccountInfo{" +
                "uid=" + uid +
                ", email='" + email + '\'' +
                ", active_suid=" + active_suid +
                ", msuid=" + msuid +
                ", weight_unit=" + weight_unit +
                ", ruler_unit=" + ruler_unit +
                ", kitchen_unit=" + kitchen_unit +
                ", bfa_type=" + bfa_type +
                ", fitbitBound=" + fitbitBound +
                '}';
    }
}
