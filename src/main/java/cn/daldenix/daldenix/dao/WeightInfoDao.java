/*
 * Maps WeightInfo objects to rows of the WEIGHT_INFO SQLite table on top of greenDAO's
 * AbstractDao. The Properties ordinals, the column order in createTable, the parameter positions
 * in both bindValues overloads and the cursor offsets in both readEntity overloads all describe
 * the same 66 columns in the same order, so each column sits at ordinal n, bind position n + 1 and
 * cursor column offset + n. Writes go from an entity through bindValues into a prepared statement.
 * Reads go from a cursor through readEntity into an entity, and after an insert
 * updateKeyAfterInsert copies the new row id back into the entity. The only mutable state is a
 * query built on first use and cached for looking up rows by SUID.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "WEIGHT_INFO".
*/
public class WeightInfoDao extends AbstractDao<WeightInfo, Long> {

    /**
     * createTable and dropTable spell the table name as literals rather than using this constant,
     * so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "WEIGHT_INFO";

    /**
     * Properties of entity WeightInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name.
         * Id is the only property with the primary-key flag set, and its column is "_id", which
         * readKey and getKey treat as the entity key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Suid is a boxed Long, so its column accepts NULL; _queryUser_WeightInfos filters on this
         * column to collect the rows that belong to one owner.
         */
        public final static Property Suid = new Property(1, Long.class, "suid", false, "SUID");
        /**
         * Across every property here a primitive Java type (double, float, long, int, boolean)
         * maps to a NOT NULL column, and a boxed type or String maps to a column that accepts
         * NULL; bindValues and readEntity follow the same split.
         */
        public final static Property Weight_g = new Property(2, double.class, "weight_g", false, "WEIGHT_G");
        public final static Property Weight_kg = new Property(3, double.class, "weight_kg", false, "WEIGHT_KG");
        public final static Property Weight_lb = new Property(4, double.class, "weight_lb", false, "WEIGHT_LB");
        public final static Property Bmi = new Property(5, double.class, "bmi", false, "BMI");
        public final static Property Bfr = new Property(6, double.class, "bfr", false, "BFR");
        public final static Property Sfr = new Property(7, double.class, "sfr", false, "SFR");
        /**
         * Uvi, Bmr, Bodyage and Adc are float properties stored in REAL columns: bindValues widens
         * them to double and readEntity reads them back with getFloat, so a value written from the
         * entity comes back unchanged.
         */
        public final static Property Uvi = new Property(8, float.class, "uvi", false, "UVI");
        public final static Property Rom = new Property(9, double.class, "rom", false, "ROM");
        public final static Property Bmr = new Property(10, float.class, "bmr", false, "BMR");
        public final static Property Bm = new Property(11, double.class, "bm", false, "BM");
        public final static Property Vwc = new Property(12, double.class, "vwc", false, "VWC");
        public final static Property Bodyage = new Property(13, float.class, "bodyage", false, "BODYAGE");
        public final static Property Pp = new Property(14, double.class, "pp", false, "PP");
        public final static Property Adc = new Property(15, float.class, "adc", false, "ADC");
        /**
         * Start_time and Measured_time are primitive longs in INTEGER NOT NULL columns, bound and
         * read without conversion.
         */
        public final static Property Start_time = new Property(16, long.class, "start_time", false, "START_TIME");
        public final static Property Measured_time = new Property(17, long.class, "measured_time", false, "MEASURED_TIME");
        public final static Property Device_id = new Property(18, String.class, "device_id", false, "DEVICE_ID");
        /**
         * Data_id is the only column with a UNIQUE constraint; SQLite lets many rows hold NULL
         * here, but two rows with the same non-null value conflict.
         */
        public final static Property Data_id = new Property(19, String.class, "data_id", false, "DATA_ID");
        public final static Property Uid = new Property(20, Long.class, "uid", false, "UID");
        /**
         * IsChoose is stored as the integer 1 or 0 because SQLite has no boolean column type.
         */
        public final static Property IsChoose = new Property(21, boolean.class, "isChoose", false, "IS_CHOOSE");
        /**
         * Synchronize is a boxed Integer, so unlike the int properties below it can be NULL in the
         * table and null in the entity.
         */
        public final static Property Synchronize = new Property(22, Integer.class, "synchronize", false, "SYNCHRONIZE");
        public final static Property Is_deleted = new Property(23, Long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Avg_bmr = new Property(24, double.class, "avg_bmr", false, "AVG_BMR");
        public final static Property Avg_vwc = new Property(25, double.class, "avg_vwc", false, "AVG_VWC");
        public final static Property Avg_bmsr = new Property(26, double.class, "avg_bmsr", false, "AVG_BMSR");
        public final static Property Avg_bmi = new Property(27, double.class, "avg_bmi", false, "AVG_BMI");
        public final static Property Avg_weight = new Property(28, double.class, "avg_weight", false, "AVG_WEIGHT");
        public final static Property Avg_bfr = new Property(29, double.class, "avg_bfr", false, "AVG_BFR");
        public final static Property Key = new Property(30, String.class, "key", false, "KEY");
        /**
         * Type is a primitive long, bound with bindLong and read with getLong, and is never NULL
         * in stored rows.
         */
        public final static Property Type = new Property(31, long.class, "type", false, "TYPE");
        public final static Property Rosm = new Property(32, double.class, "rosm", false, "ROSM");
        public final static Property Week = new Property(33, String.class, "week", false, "WEEK");
        public final static Property Month = new Property(34, String.class, "month", false, "MONTH");
        public final static Property Year = new Property(35, String.class, "year", false, "YEAR");
        /**
         * The int properties from here on are widened to long when bound and read back with
         * getInt.
         */
        public final static Property Kg_scale_division = new Property(36, int.class, "kg_scale_division", false, "KG_SCALE_DIVISION");
        public final static Property Lb_scale_division = new Property(37, int.class, "lb_scale_division", false, "LB_SCALE_DIVISION");
        public final static Property Balance_data_id = new Property(38, String.class, "balance_data_id", false, "BALANCE_DATA_ID");
        public final static Property Imp_data_id = new Property(39, String.class, "imp_data_id", false, "IMP_DATA_ID");
        public final static Property Gravity_data_id = new Property(40, String.class, "gravity_data_id", false, "GRAVITY_DATA_ID");
        public final static Property Electrode = new Property(41, int.class, "electrode", false, "ELECTRODE");
        public final static Property Hr = new Property(42, int.class, "hr", false, "HR");
        public final static Property Romkg = new Property(43, double.class, "romkg", false, "ROMKG");
        public final static Property HrIndex = new Property(44, double.class, "hrIndex", false, "HR_INDEX");
        public final static Property NoBfr = new Property(45, double.class, "noBfr", false, "NO_BFR");
        public final static Property Bfa_type = new Property(46, int.class, "bfa_type", false, "BFA_TYPE");
        public final static Property Data_calc_type = new Property(47, int.class, "data_calc_type", false, "DATA_CALC_TYPE");
        public final static Property App_ver = new Property(48, String.class, "app_ver", false, "APP_VER");
        public final static Property Adc_list = new Property(49, String.class, "adc_list", false, "ADC_LIST");
        public final static Property Ext_data = new Property(50, String.class, "ext_data", false, "EXT_DATA");
        public final static Property BodyType = new Property(51, int.class, "bodyType", false, "BODY_TYPE");
        public final static Property BodyScore = new Property(52, double.class, "bodyScore", false, "BODY_SCORE");
        public final static Property TargetWeight = new Property(53, double.class, "targetWeight", false, "TARGET_WEIGHT");
        public final static Property TargetBodyfatMass = new Property(54, double.class, "targetBodyfatMass", false, "TARGET_BODYFAT_MASS");
        public final static Property TargetSMMMass = new Property(55, double.class, "targetSMMMass", false, "TARGET_SMMMASS");
        public final static Property Ext_support = new Property(56, String.class, "ext_support", false, "EXT_SUPPORT");
        public final static Property BfrKg = new Property(57, double.class, "bfrKg", false, "BFR_KG");
        public final static Property HealthWeight = new Property(58, double.class, "healthWeight", false, "HEALTH_WEIGHT");
        public final static Property RosmKg = new Property(59, double.class, "rosmKg", false, "ROSM_KG");
        public final static Property VwcKg = new Property(60, double.class, "vwcKg", false, "VWC_KG");
        public final static Property PpKg = new Property(61, double.class, "ppKg", false, "PP_KG");
        public final static Property Whr = new Property(62, double.class, "whr", false, "WHR");
        public final static Property Mt = new Property(63, double.class, "mt", false, "MT");
        public final static Property BodyTypeValue = new Property(64, double.class, "bodyTypeValue", false, "BODY_TYPE_VALUE");
        /**
         * HasReCal holds the highest ordinal, 65. A new property needs ordinal 66 and matching
         * edits in createTable, both bindValues overloads (position 67), both readEntity overloads
         * and the WeightInfo constructor's argument order; createTable with IF NOT EXISTS does not
         * add a column to a table that already exists.
         */
        public final static Property HasReCal = new Property(65, boolean.class, "hasReCal", false, "HAS_RE_CAL");
    }

    /**
     * Starts out null and is built once by the first call to _queryUser_WeightInfos; it is read
     * and assigned inside synchronized (this) so concurrent first calls do not build it twice.
     */
    private Query<WeightInfo> user_WeightInfosQuery;

    /**
     * Both constructors only pass their arguments to AbstractDao; the second also hands over the
     * DaoSession the DAO belongs to.
     */
    public WeightInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WeightInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "WEIGHT_INFO" (...)
        // and does nothing when the table is already there; with false it fails if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order, as the trailing comments show. "_id" INTEGER PRIMARY
        // KEY makes the id an alias of SQLite's rowid, so inserting with a NULL id lets SQLite
        // pick the key, and AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUID\" INTEGER," + // 1: suid
                "\"WEIGHT_G\" REAL NOT NULL ," + // 2: weight_g
                "\"WEIGHT_KG\" REAL NOT NULL ," + // 3: weight_kg
                "\"WEIGHT_LB\" REAL NOT NULL ," + // 4: weight_lb
                "\"BMI\" REAL NOT NULL ," + // 5: bmi
                "\"BFR\" REAL NOT NULL ," + // 6: bfr
                "\"SFR\" REAL NOT NULL ," + // 7: sfr
                "\"UVI\" REAL NOT NULL ," + // 8: uvi
                "\"ROM\" REAL NOT NULL ," + // 9: rom
                "\"BMR\" REAL NOT NULL ," + // 10: bmr
                "\"BM\" REAL NOT NULL ," + // 11: bm
                "\"VWC\" REAL NOT NULL ," + // 12: vwc
                "\"BODYAGE\" REAL NOT NULL ," + // 13: bodyage
                "\"PP\" REAL NOT NULL ," + // 14: pp
                "\"ADC\" REAL NOT NULL ," + // 15: adc
                "\"START_TIME\" INTEGER NOT NULL ," + // 16: start_time
                "\"MEASURED_TIME\" INTEGER NOT NULL ," + // 17: measured_time
                "\"DEVICE_ID\" TEXT," + // 18: device_id
                "\"DATA_ID\" TEXT UNIQUE ," + // 19: data_id
                "\"UID\" INTEGER," + // 20: uid
                "\"IS_CHOOSE\" INTEGER NOT NULL ," + // 21: isChoose
                "\"SYNCHRONIZE\" INTEGER," + // 22: synchronize
                "\"IS_DELETED\" INTEGER," + // 23: is_deleted
                "\"AVG_BMR\" REAL NOT NULL ," + // 24: avg_bmr
                "\"AVG_VWC\" REAL NOT NULL ," + // 25: avg_vwc
                "\"AVG_BMSR\" REAL NOT NULL ," + // 26: avg_bmsr
                "\"AVG_BMI\" REAL NOT NULL ," + // 27: avg_bmi
                "\"AVG_WEIGHT\" REAL NOT NULL ," + // 28: avg_weight
                "\"AVG_BFR\" REAL NOT NULL ," + // 29: avg_bfr
                "\"KEY\" TEXT," + // 30: key
                "\"TYPE\" INTEGER NOT NULL ," + // 31: type
                "\"ROSM\" REAL NOT NULL ," + // 32: rosm
                "\"WEEK\" TEXT," + // 33: week
                "\"MONTH\" TEXT," + // 34: month
                "\"YEAR\" TEXT," + // 35: year
                "\"KG_SCALE_DIVISION\" INTEGER NOT NULL ," + // 36: kg_scale_division
                "\"LB_SCALE_DIVISION\" INTEGER NOT NULL ," + // 37: lb_scale_division
                "\"BALANCE_DATA_ID\" TEXT," + // 38: balance_data_id
                "\"IMP_DATA_ID\" TEXT," + // 39: imp_data_id
                "\"GRAVITY_DATA_ID\" TEXT," + // 40: gravity_data_id
                "\"ELECTRODE\" INTEGER NOT NULL ," + // 41: electrode
                "\"HR\" INTEGER NOT NULL ," + // 42: hr
                "\"ROMKG\" REAL NOT NULL ," + // 43: romkg
                "\"HR_INDEX\" REAL NOT NULL ," + // 44: hrIndex
                "\"NO_BFR\" REAL NOT NULL ," + // 45: noBfr
                "\"BFA_TYPE\" INTEGER NOT NULL ," + // 46: bfa_type
                "\"DATA_CALC_TYPE\" INTEGER NOT NULL ," + // 47: data_calc_type
                "\"APP_VER\" TEXT," + // 48: app_ver
                "\"ADC_LIST\" TEXT," + // 49: adc_list
                "\"EXT_DATA\" TEXT," + // 50: ext_data
                "\"BODY_TYPE\" INTEGER NOT NULL ," + // 51: bodyType
                "\"BODY_SCORE\" REAL NOT NULL ," + // 52: bodyScore
                "\"TARGET_WEIGHT\" REAL NOT NULL ," + // 53: targetWeight
                "\"TARGET_BODYFAT_MASS\" REAL NOT NULL ," + // 54: targetBodyfatMass
                "\"TARGET_SMMMASS\" REAL NOT NULL ," + // 55: targetSMMMass
                "\"EXT_SUPPORT\" TEXT," + // 56: ext_support
                "\"BFR_KG\" REAL NOT NULL ," + // 57: bfrKg
                "\"HEALTH_WEIGHT\" REAL NOT NULL ," + // 58: healthWeight
                "\"ROSM_KG\" REAL NOT NULL ," + // 59: rosmKg
                "\"VWC_KG\" REAL NOT NULL ," + // 60: vwcKg
                "\"PP_KG\" REAL NOT NULL ," + // 61: ppKg
                "\"WHR\" REAL NOT NULL ," + // 62: whr
                "\"MT\" REAL NOT NULL ," + // 63: mt
                "\"BODY_TYPE_VALUE\" REAL NOT NULL ," + // 64: bodyTypeValue
                "\"HAS_RE_CAL\" INTEGER NOT NULL );"); // 65: hasReCal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "WEIGHT_INFO", which succeeds even
        // when the table is absent; either way every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 66 parameters of an insert or update statement from the entity. SQLite parameters
     * count from 1, so each value goes to its property ordinal plus one, e.g. Data_id (ordinal 19)
     * goes to position 20.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightInfo entity) {
        // Statements are reused across entities, and nullable values that are null are skipped
        // rather than bound, so clearing first is what leaves those parameters NULL; without it a
        // previous entity's value would be written again.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL, which on insert lets SQLite assign a fresh rowid that
        // updateKeyAfterInsert then stores back in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null suid stores NULL, so the row does not match any SUID value passed to
        // _queryUser_WeightInfos.
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
        // Primitive values are bound unconditionally because their columns are NOT NULL; weight_g
        // has ordinal 2 and so goes to position 3.
        stmt.bindDouble(3, entity.getWeight_g());
        stmt.bindDouble(4, entity.getWeight_kg());
        stmt.bindDouble(5, entity.getWeight_lb());
        stmt.bindDouble(6, entity.getBmi());
        stmt.bindDouble(7, entity.getBfr());
        stmt.bindDouble(8, entity.getSfr());
        // getUvi returns a float, widened to double for bindDouble; the same applies to bmr,
        // bodyage and adc below.
        stmt.bindDouble(9, entity.getUvi());
        stmt.bindDouble(10, entity.getRom());
        stmt.bindDouble(11, entity.getBmr());
        stmt.bindDouble(12, entity.getBm());
        stmt.bindDouble(13, entity.getVwc());
        stmt.bindDouble(14, entity.getBodyage());
        stmt.bindDouble(15, entity.getPp());
        stmt.bindDouble(16, entity.getAdc());
        // Positions 17 and 18 hold the long values of start_time and measured_time as they are.
        stmt.bindLong(17, entity.getStart_time());
        stmt.bindLong(18, entity.getMeasured_time());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(19, device_id);
        }
 
        String data_id = entity.getData_id();
        // A null data_id stays NULL and never conflicts with the UNIQUE constraint, while a
        // data_id already held by another row makes the statement fail.
        if (data_id != null) {
            stmt.bindString(20, data_id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(21, uid);
        }
        // true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(22, entity.getIsChoose() ? 1L: 0L);
 
        Integer synchronize = entity.getSynchronize();
        if (synchronize != null) {
            // The Integer is unboxed and widened to long, since SQLite statements bind integers
            // only as 64-bit values.
            stmt.bindLong(23, synchronize);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(24, is_deleted);
        }
        stmt.bindDouble(25, entity.getAvg_bmr());
        stmt.bindDouble(26, entity.getAvg_vwc());
        stmt.bindDouble(27, entity.getAvg_bmsr());
        stmt.bindDouble(28, entity.getAvg_bmi());
        stmt.bindDouble(29, entity.getAvg_weight());
        stmt.bindDouble(30, entity.getAvg_bfr());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(31, key);
        }
        // Position 32 is the type column, the last NOT NULL INTEGER before the run of nullable
        // text columns week, month and year.
        stmt.bindLong(32, entity.getType());
        stmt.bindDouble(33, entity.getRosm());
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(34, week);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(35, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(36, year);
        }
        // The int scale-division values are widened to long for bindLong.
        stmt.bindLong(37, entity.getKg_scale_division());
        stmt.bindLong(38, entity.getLb_scale_division());
 
        String balance_data_id = entity.getBalance_data_id();
        if (balance_data_id != null) {
            stmt.bindString(39, balance_data_id);
        }
 
        String imp_data_id = entity.getImp_data_id();
        if (imp_data_id != null) {
            stmt.bindString(40, imp_data_id);
        }
 
        String gravity_data_id = entity.getGravity_data_id();
        if (gravity_data_id != null) {
            stmt.bindString(41, gravity_data_id);
        }
        // electrode and hr are ints bound as longs at positions 42 and 43, matching ordinals 41
        // and 42.
        stmt.bindLong(42, entity.getElectrode());
        stmt.bindLong(43, entity.getHr());
        stmt.bindDouble(44, entity.getRomkg());
        stmt.bindDouble(45, entity.getHrIndex());
        stmt.bindDouble(46, entity.getNoBfr());
        stmt.bindLong(47, entity.getBfa_type());
        stmt.bindLong(48, entity.getData_calc_type());
 
        String app_ver = entity.getApp_ver();
        if (app_ver != null) {
            stmt.bindString(49, app_ver);
        }
 
        String adc_list = entity.getAdc_list();
        if (adc_list != null) {
            stmt.bindString(50, adc_list);
        }
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(51, ext_data);
        }
        // bodyType (ordinal 51) is bound at 52, followed by four double values at 53 to 56.
        stmt.bindLong(52, entity.getBodyType());
        stmt.bindDouble(53, entity.getBodyScore());
        stmt.bindDouble(54, entity.getTargetWeight());
        stmt.bindDouble(55, entity.getTargetBodyfatMass());
        stmt.bindDouble(56, entity.getTargetSMMMass());
 
        String ext_support = entity.getExt_support();
        if (ext_support != null) {
            stmt.bindString(57, ext_support);
        }
        stmt.bindDouble(58, entity.getBfrKg());
        stmt.bindDouble(59, entity.getHealthWeight());
        stmt.bindDouble(60, entity.getRosmKg());
        stmt.bindDouble(61, entity.getVwcKg());
        stmt.bindDouble(62, entity.getPpKg());
        stmt.bindDouble(63, entity.getWhr());
        stmt.bindDouble(64, entity.getMt());
        stmt.bindDouble(65, entity.getBodyTypeValue());
        // Position 66 is the last parameter and matches HasReCal's ordinal 65; the boolean is
        // again stored as 1 or 0.
        stmt.bindLong(66, entity.getHasReCal() ? 1L: 0L);
    }

    /**
     * Same layout as the DatabaseStatement overload but on the platform SQLiteStatement; the two
     * must stay identical position for position, or rows written through one path would read back
     * scrambled.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
        stmt.bindDouble(3, entity.getWeight_g());
        stmt.bindDouble(4, entity.getWeight_kg());
        stmt.bindDouble(5, entity.getWeight_lb());
        stmt.bindDouble(6, entity.getBmi());
        stmt.bindDouble(7, entity.getBfr());
        stmt.bindDouble(8, entity.getSfr());
        stmt.bindDouble(9, entity.getUvi());
        stmt.bindDouble(10, entity.getRom());
        stmt.bindDouble(11, entity.getBmr());
        stmt.bindDouble(12, entity.getBm());
        stmt.bindDouble(13, entity.getVwc());
        stmt.bindDouble(14, entity.getBodyage());
        stmt.bindDouble(15, entity.getPp());
        stmt.bindDouble(16, entity.getAdc());
        stmt.bindLong(17, entity.getStart_time());
        stmt.bindLong(18, entity.getMeasured_time());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(19, device_id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(20, data_id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(21, uid);
        }
        // Same 1/0 encoding for isChoose as in the other overload, so rows written by either path
        // read back alike.
        stmt.bindLong(22, entity.getIsChoose() ? 1L: 0L);
 
        Integer synchronize = entity.getSynchronize();
        if (synchronize != null) {
            stmt.bindLong(23, synchronize);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(24, is_deleted);
        }
        stmt.bindDouble(25, entity.getAvg_bmr());
        stmt.bindDouble(26, entity.getAvg_vwc());
        stmt.bindDouble(27, entity.getAvg_bmsr());
        stmt.bindDouble(28, entity.getAvg_bmi());
        stmt.bindDouble(29, entity.getAvg_weight());
        stmt.bindDouble(30, entity.getAvg_bfr());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(31, key);
        }
        stmt.bindLong(32, entity.getType());
        stmt.bindDouble(33, entity.getRosm());
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(34, week);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(35, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(36, year);
        }
        stmt.bindLong(37, entity.getKg_scale_division());
        stmt.bindLong(38, entity.getLb_scale_division());
 
        String balance_data_id = entity.getBalance_data_id();
        if (balance_data_id != null) {
            stmt.bindString(39, balance_data_id);
        }
 
        String imp_data_id = entity.getImp_data_id();
        if (imp_data_id != null) {
            stmt.bindString(40, imp_data_id);
        }
 
        String gravity_data_id = entity.getGravity_data_id();
        if (gravity_data_id != null) {
            stmt.bindString(41, gravity_data_id);
        }
        stmt.bindLong(42, entity.getElectrode());
        stmt.bindLong(43, entity.getHr());
        stmt.bindDouble(44, entity.getRomkg());
        stmt.bindDouble(45, entity.getHrIndex());
        stmt.bindDouble(46, entity.getNoBfr());
        stmt.bindLong(47, entity.getBfa_type());
        stmt.bindLong(48, entity.getData_calc_type());
 
        String app_ver = entity.getApp_ver();
        if (app_ver != null) {
            stmt.bindString(49, app_ver);
        }
 
        String adc_list = entity.getAdc_list();
        if (adc_list != null) {
            stmt.bindString(50, adc_list);
        }
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(51, ext_data);
        }
        stmt.bindLong(52, entity.getBodyType());
        stmt.bindDouble(53, entity.getBodyScore());
        stmt.bindDouble(54, entity.getTargetWeight());
        stmt.bindDouble(55, entity.getTargetBodyfatMass());
        stmt.bindDouble(56, entity.getTargetSMMMass());
 
        String ext_support = entity.getExt_support();
        if (ext_support != null) {
            stmt.bindString(57, ext_support);
        }
        stmt.bindDouble(58, entity.getBfrKg());
        stmt.bindDouble(59, entity.getHealthWeight());
        stmt.bindDouble(60, entity.getRosmKg());
        stmt.bindDouble(61, entity.getVwcKg());
        stmt.bindDouble(62, entity.getPpKg());
        stmt.bindDouble(63, entity.getWhr());
        stmt.bindDouble(64, entity.getMt());
        stmt.bindDouble(65, entity.getBodyTypeValue());
        // Final position 66 again; any column added must be appended in both overloads at the same
        // position.
        stmt.bindLong(66, entity.getHasReCal() ? 1L: 0L);
    }

    /**
     * The key is the first of this entity's columns, at offset + 0. offset is where the WeightInfo
     * columns begin in the cursor row, 0 when the cursor holds only this table's columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id yields null rather than a number, so a row without a key is not confused with
        // key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeightInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity with constructor arguments in ordinal order, each read from column
        // offset + ordinal; with offset 10, for example, data_id would come from column 29.
        // Nullable columns are checked with isNull first so NULL becomes null instead of whatever
        // the cursor returns for a NULL cell, while NOT NULL columns are read directly.
        WeightInfo entity = new WeightInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // suid
            cursor.getDouble(offset + 2), // weight_g
            cursor.getDouble(offset + 3), // weight_kg
            cursor.getDouble(offset + 4), // weight_lb
            cursor.getDouble(offset + 5), // bmi
            cursor.getDouble(offset + 6), // bfr
            cursor.getDouble(offset + 7), // sfr
            cursor.getFloat(offset + 8), // uvi
            cursor.getDouble(offset + 9), // rom
            cursor.getFloat(offset + 10), // bmr
            cursor.getDouble(offset + 11), // bm
            cursor.getDouble(offset + 12), // vwc
            cursor.getFloat(offset + 13), // bodyage
            cursor.getDouble(offset + 14), // pp
            cursor.getFloat(offset + 15), // adc
            cursor.getLong(offset + 16), // start_time
            cursor.getLong(offset + 17), // measured_time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // device_id
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // data_id
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // uid
            cursor.getShort(offset + 21) != 0, // isChoose
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // synchronize
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // is_deleted
            cursor.getDouble(offset + 24), // avg_bmr
            cursor.getDouble(offset + 25), // avg_vwc
            cursor.getDouble(offset + 26), // avg_bmsr
            cursor.getDouble(offset + 27), // avg_bmi
            cursor.getDouble(offset + 28), // avg_weight
            cursor.getDouble(offset + 29), // avg_bfr
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // key
            cursor.getLong(offset + 31), // type
            cursor.getDouble(offset + 32), // rosm
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // week
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // month
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // year
            cursor.getInt(offset + 36), // kg_scale_division
            cursor.getInt(offset + 37), // lb_scale_division
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // balance_data_id
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // imp_data_id
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // gravity_data_id
            cursor.getInt(offset + 41), // electrode
            cursor.getInt(offset + 42), // hr
            cursor.getDouble(offset + 43), // romkg
            cursor.getDouble(offset + 44), // hrIndex
            cursor.getDouble(offset + 45), // noBfr
            cursor.getInt(offset + 46), // bfa_type
            cursor.getInt(offset + 47), // data_calc_type
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // app_ver
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // adc_list
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // ext_data
            cursor.getInt(offset + 51), // bodyType
            cursor.getDouble(offset + 52), // bodyScore
            cursor.getDouble(offset + 53), // targetWeight
            cursor.getDouble(offset + 54), // targetBodyfatMass
            cursor.getDouble(offset + 55), // targetSMMMass
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // ext_support
            cursor.getDouble(offset + 57), // bfrKg
            cursor.getDouble(offset + 58), // healthWeight
            cursor.getDouble(offset + 59), // rosmKg
            cursor.getDouble(offset + 60), // vwcKg
            cursor.getDouble(offset + 61), // ppKg
            cursor.getDouble(offset + 62), // whr
            cursor.getDouble(offset + 63), // mt
            cursor.getDouble(offset + 64), // bodyTypeValue
            cursor.getShort(offset + 65) != 0 // hasReCal
        );
        // The returned entity is new and not yet attached to any cache; AbstractDao's loading code
        // decides what to do with it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeightInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, using exactly the same column
        // mapping as the constructor-based overload, so AbstractDao can reload an entity that is
        // already held elsewhere without creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSuid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWeight_g(cursor.getDouble(offset + 2));
        entity.setWeight_kg(cursor.getDouble(offset + 3));
        entity.setWeight_lb(cursor.getDouble(offset + 4));
        entity.setBmi(cursor.getDouble(offset + 5));
        entity.setBfr(cursor.getDouble(offset + 6));
        entity.setSfr(cursor.getDouble(offset + 7));
        entity.setUvi(cursor.getFloat(offset + 8));
        entity.setRom(cursor.getDouble(offset + 9));
        entity.setBmr(cursor.getFloat(offset + 10));
        entity.setBm(cursor.getDouble(offset + 11));
        entity.setVwc(cursor.getDouble(offset + 12));
        entity.setBodyage(cursor.getFloat(offset + 13));
        entity.setPp(cursor.getDouble(offset + 14));
        entity.setAdc(cursor.getFloat(offset + 15));
        entity.setStart_time(cursor.getLong(offset + 16));
        entity.setMeasured_time(cursor.getLong(offset + 17));
        entity.setDevice_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setData_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUid(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        // isChoose becomes true for any nonzero stored value, e.g. 1 gives true and 0 gives false.
        entity.setIsChoose(cursor.getShort(offset + 21) != 0);
        entity.setSynchronize(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setIs_deleted(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setAvg_bmr(cursor.getDouble(offset + 24));
        entity.setAvg_vwc(cursor.getDouble(offset + 25));
        entity.setAvg_bmsr(cursor.getDouble(offset + 26));
        entity.setAvg_bmi(cursor.getDouble(offset + 27));
        entity.setAvg_weight(cursor.getDouble(offset + 28));
        entity.setAvg_bfr(cursor.getDouble(offset + 29));
        entity.setKey(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setType(cursor.getLong(offset + 31));
        entity.setRosm(cursor.getDouble(offset + 32));
        entity.setWeek(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setMonth(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setYear(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setKg_scale_division(cursor.getInt(offset + 36));
        entity.setLb_scale_division(cursor.getInt(offset + 37));
        entity.setBalance_data_id(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setImp_data_id(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setGravity_data_id(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setElectrode(cursor.getInt(offset + 41));
        entity.setHr(cursor.getInt(offset + 42));
        entity.setRomkg(cursor.getDouble(offset + 43));
        entity.setHrIndex(cursor.getDouble(offset + 44));
        entity.setNoBfr(cursor.getDouble(offset + 45));
        entity.setBfa_type(cursor.getInt(offset + 46));
        entity.setData_calc_type(cursor.getInt(offset + 47));
        entity.setApp_ver(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setAdc_list(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setExt_data(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setBodyType(cursor.getInt(offset + 51));
        entity.setBodyScore(cursor.getDouble(offset + 52));
        entity.setTargetWeight(cursor.getDouble(offset + 53));
        entity.setTargetBodyfatMass(cursor.getDouble(offset + 54));
        entity.setTargetSMMMass(cursor.getDouble(offset + 55));
        entity.setExt_support(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setBfrKg(cursor.getDouble(offset + 57));
        entity.setHealthWeight(cursor.getDouble(offset + 58));
        entity.setRosmKg(cursor.getDouble(offset + 59));
        entity.setVwcKg(cursor.getDouble(offset + 60));
        entity.setPpKg(cursor.getDouble(offset + 61));
        entity.setWhr(cursor.getDouble(offset + 62));
        entity.setMt(cursor.getDouble(offset + 63));
        entity.setBodyTypeValue(cursor.getDouble(offset + 64));
        // hasReCal is read last, from offset + 65, matching its bind position 66; the same
        // nonzero-is-true rule applies.
        entity.setHasReCal(cursor.getShort(offset + 65) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WeightInfo entity, long rowId) {
        // After an insert SQLite reports the new rowid, and this stores it as the entity's id;
        // e.g. an entity inserted with a null id that lands in row 17 reports getId() == 17
        // afterwards, so later updates and deletes find its row by key.
        entity.setId(rowId);
        // The same value is returned so AbstractDao can use it as the key for the entity it just
        // inserted.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeightInfo entity) {
        // Accepts a null entity and answers null for it, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WeightInfo entity) {
        // Dereferences entity directly, so callers must pass a non-null entity; an entity that has
        // not been inserted yet and whose id is still null reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, declaring WeightInfo rows as updatable through AbstractDao.
        return true;
    }
    
    /** Internal query to resolve the "weightInfos" to-many relationship of User. */
    public List<WeightInfo> _queryUser_WeightInfos(Long suid) {
        // Builds the query on the first call only; the lock covers just this check and build, and
        // the lookup below runs outside it.
        synchronized (this) {
            if (user_WeightInfosQuery == null) {
                QueryBuilder<WeightInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the WHERE clause on SUID; the real value
                // is supplied for each call before the query runs.
                queryBuilder.where(Properties.Suid.eq(null));
                user_WeightInfosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance bound to the calling thread, so setting its
        // parameter here does not change the parameter seen by another thread running the same
        // cached query.
        Query<WeightInfo> query = user_WeightInfosQuery.forCurrentThread();
        // Fills parameter 0 with the requested suid; passing 42, for example, selects the rows
        // whose SUID column is 42.
        query.setParameter(0, suid);
        // Runs the query and loads every matching row into a list, each built through readEntity.
        return query.list();
    }

}
