/*
 * Maps AvgInfo objects to and from the AVG_INFO SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long stored in "_id". createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's 33 fields into statement parameters 1 to 33, and the two
 * readEntity methods read them back from cursor columns offset+0 to offset+32. Every mapping here
 * is positional, so the Properties ordinals, the CREATE TABLE column order, the bind indexes and
 * the cursor offsets must all stay in the same order. After an insert, updateKeyAfterInsert writes
 * the row id SQLite assigned back into the entity.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.AvgInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AVG_INFO".
 */
public class AvgInfoDao extends AbstractDao<AvgInfo, Long> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements below, since those spell
     * it out again rather than using this constant.
     */
    public static final String TABLENAME = "AVG_INFO";

    /**
     * Properties of entity AvgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column's zero-based position, which readEntity
         * uses as the cursor offset and bindValues uses plus one as the parameter index. The true
         * flag marks this as the primary key, and its column is "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property XAxisName = new Property(1, String.class, "xAxisName", false, "X_AXIS_NAME");
        /**
         * Fields declared with primitive types such as long.class map to NOT NULL columns, because
         * the entity can never hold null for them.
         */
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property Suid = new Property(3, long.class, "suid", false, "SUID");
        public final static Property Sfr = new Property(4, double.class, "sfr", false, "SFR");
        /**
         * Declared as float but stored in a REAL column and read back with getFloat, so the value
         * keeps only float precision even though SQLite stores a double.
         */
        public final static Property Uvi = new Property(5, float.class, "uvi", false, "UVI");
        public final static Property Rom = new Property(6, double.class, "rom", false, "ROM");
        public final static Property Bm = new Property(7, double.class, "bm", false, "BM");
        public final static Property Bodyage = new Property(8, float.class, "bodyage", false, "BODYAGE");
        public final static Property Pp = new Property(9, double.class, "pp", false, "PP");
        public final static Property Adc = new Property(10, float.class, "adc", false, "ADC");
        public final static Property Sum_bmr = new Property(11, double.class, "sum_bmr", false, "SUM_BMR");
        public final static Property Sum_vwc = new Property(12, double.class, "sum_vwc", false, "SUM_VWC");
        public final static Property Sum_rosm = new Property(13, double.class, "sum_rosm", false, "SUM_ROSM");
        public final static Property Sum_bmi = new Property(14, double.class, "sum_bmi", false, "SUM_BMI");
        public final static Property Sum_weight = new Property(15, double.class, "sum_weight", false, "SUM_WEIGHT");
        public final static Property Sum_bfr = new Property(16, double.class, "sum_bfr", false, "SUM_BFR");
        public final static Property Avg_bmr = new Property(17, double.class, "avg_bmr", false, "AVG_BMR");
        public final static Property Avg_vwc = new Property(18, double.class, "avg_vwc", false, "AVG_VWC");
        public final static Property Avg_rosm = new Property(19, double.class, "avg_rosm", false, "AVG_ROSM");
        public final static Property Avg_bmi = new Property(20, double.class, "avg_bmi", false, "AVG_BMI");
        public final static Property Avg_weight = new Property(21, double.class, "avg_weight", false, "AVG_WEIGHT");
        public final static Property Avg_bfr = new Property(22, double.class, "avg_bfr", false, "AVG_BFR");
        /**
         * Maps to a TEXT UNIQUE column, so inserting a second row with the same non-null key is
         * rejected by SQLite. Rows whose key is null do not clash with each other.
         */
        public final static Property Key = new Property(23, String.class, "key", false, "KEY");
        public final static Property Type = new Property(24, long.class, "type", false, "TYPE");
        public final static Property Count_bmr = new Property(25, long.class, "count_bmr", false, "COUNT_BMR");
        public final static Property Count_vwc = new Property(26, long.class, "count_vwc", false, "COUNT_VWC");
        public final static Property Count_rosm = new Property(27, long.class, "count_rosm", false, "COUNT_ROSM");
        public final static Property Count_bmi = new Property(28, long.class, "count_bmi", false, "COUNT_BMI");
        public final static Property Count_weight = new Property(29, long.class, "count_weight", false, "COUNT_WEIGHT");
        public final static Property Count_bfr = new Property(30, long.class, "count_bfr", false, "COUNT_BFR");
        public final static Property Meaure_time = new Property(31, long.class, "meaure_time", false, "MEAURE_TIME");
        /**
         * Last column, with ordinal 32, bind index 33 and cursor offset offset+32. A new property
         * would need ordinal 33 and matching changes in every method below.
         */
        public final static Property Data_id = new Property(32, String.class, "data_id", false, "DATA_ID");
    }


    /**
     * Builds the DAO without a session, for callers that use only the table operations.
     */
    public AvgInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session to AbstractDao along with the table configuration.
     */
    public AvgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing if the table already exists, so it
        // can run on every database open without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so inserting NULL for "_id" makes
        // SQLite assign the next row id. Only "_id", X_AXIS_NAME, KEY and DATA_ID may be NULL,
        // matching the entity's reference-typed fields.
        db.execSQL("CREATE TABLE " + constraint + "\"AVG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"X_AXIS_NAME\" TEXT," + // 1: xAxisName
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"SUID\" INTEGER NOT NULL ," + // 3: suid
                "\"SFR\" REAL NOT NULL ," + // 4: sfr
                "\"UVI\" REAL NOT NULL ," + // 5: uvi
                "\"ROM\" REAL NOT NULL ," + // 6: rom
                "\"BM\" REAL NOT NULL ," + // 7: bm
                "\"BODYAGE\" REAL NOT NULL ," + // 8: bodyage
                "\"PP\" REAL NOT NULL ," + // 9: pp
                "\"ADC\" REAL NOT NULL ," + // 10: adc
                "\"SUM_BMR\" REAL NOT NULL ," + // 11: sum_bmr
                "\"SUM_VWC\" REAL NOT NULL ," + // 12: sum_vwc
                "\"SUM_ROSM\" REAL NOT NULL ," + // 13: sum_rosm
                "\"SUM_BMI\" REAL NOT NULL ," + // 14: sum_bmi
                "\"SUM_WEIGHT\" REAL NOT NULL ," + // 15: sum_weight
                "\"SUM_BFR\" REAL NOT NULL ," + // 16: sum_bfr
                "\"AVG_BMR\" REAL NOT NULL ," + // 17: avg_bmr
                "\"AVG_VWC\" REAL NOT NULL ," + // 18: avg_vwc
                "\"AVG_ROSM\" REAL NOT NULL ," + // 19: avg_rosm
                "\"AVG_BMI\" REAL NOT NULL ," + // 20: avg_bmi
                "\"AVG_WEIGHT\" REAL NOT NULL ," + // 21: avg_weight
                "\"AVG_BFR\" REAL NOT NULL ," + // 22: avg_bfr
                "\"KEY\" TEXT UNIQUE ," + // 23: key
                "\"TYPE\" INTEGER NOT NULL ," + // 24: type
                "\"COUNT_BMR\" INTEGER NOT NULL ," + // 25: count_bmr
                "\"COUNT_VWC\" INTEGER NOT NULL ," + // 26: count_vwc
                "\"COUNT_ROSM\" INTEGER NOT NULL ," + // 27: count_rosm
                "\"COUNT_BMI\" INTEGER NOT NULL ," + // 28: count_bmi
                "\"COUNT_WEIGHT\" INTEGER NOT NULL ," + // 29: count_weight
                "\"COUNT_BFR\" INTEGER NOT NULL ," + // 30: count_bfr
                "\"MEAURE_TIME\" INTEGER NOT NULL ," + // 31: meaure_time
                "\"DATA_ID\" TEXT);"); // 32: data_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail. Passing
        // true turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AVG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AvgInfo entity) {
        // Statements are reused across entities, so bindings are cleared first. Without this, a
        // null field skipped below would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite generates the key. A
        // non-null id inserts or updates that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String xAxisName = entity.getXAxisName();
        if (xAxisName != null) {
            stmt.bindString(2, xAxisName);
        }
        // Primitive getters cannot return null, so these fields are bound unconditionally,
        // matching their NOT NULL columns.
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getSuid());
        // Float-typed getters such as getUvi, getBodyage and getAdc are widened to double by
        // bindDouble. This is lossless on the way in.
        stmt.bindDouble(5, entity.getSfr());
        stmt.bindDouble(6, entity.getUvi());
        stmt.bindDouble(7, entity.getRom());
        stmt.bindDouble(8, entity.getBm());
        stmt.bindDouble(9, entity.getBodyage());
        stmt.bindDouble(10, entity.getPp());
        stmt.bindDouble(11, entity.getAdc());
        stmt.bindDouble(12, entity.getSum_bmr());
        stmt.bindDouble(13, entity.getSum_vwc());
        stmt.bindDouble(14, entity.getSum_rosm());
        stmt.bindDouble(15, entity.getSum_bmi());
        stmt.bindDouble(16, entity.getSum_weight());
        stmt.bindDouble(17, entity.getSum_bfr());
        stmt.bindDouble(18, entity.getAvg_bmr());
        stmt.bindDouble(19, entity.getAvg_vwc());
        stmt.bindDouble(20, entity.getAvg_rosm());
        stmt.bindDouble(21, entity.getAvg_bmi());
        stmt.bindDouble(22, entity.getAvg_weight());
        stmt.bindDouble(23, entity.getAvg_bfr());
 
        // Key is skipped when null, so the row stores NULL, which the UNIQUE constraint allows
        // more than once.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(24, key);
        }
        stmt.bindLong(25, entity.getType());
        stmt.bindLong(26, entity.getCount_bmr());
        stmt.bindLong(27, entity.getCount_vwc());
        stmt.bindLong(28, entity.getCount_rosm());
        stmt.bindLong(29, entity.getCount_bmi());
        stmt.bindLong(30, entity.getCount_weight());
        stmt.bindLong(31, entity.getCount_bfr());
        // Parameter 32 is the last non-null column. Bind indexes are always the Property ordinal
        // plus one.
        stmt.bindLong(32, entity.getMeaure_time());
 
        // data_id goes to parameter 33, the final column, and stays NULL when absent.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(33, data_id);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. Both
     * overloads must be changed together, or the two statement paths would write rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AvgInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String xAxisName = entity.getXAxisName();
        if (xAxisName != null) {
            stmt.bindString(2, xAxisName);
        }
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getSuid());
        stmt.bindDouble(5, entity.getSfr());
        stmt.bindDouble(6, entity.getUvi());
        stmt.bindDouble(7, entity.getRom());
        stmt.bindDouble(8, entity.getBm());
        stmt.bindDouble(9, entity.getBodyage());
        stmt.bindDouble(10, entity.getPp());
        stmt.bindDouble(11, entity.getAdc());
        stmt.bindDouble(12, entity.getSum_bmr());
        stmt.bindDouble(13, entity.getSum_vwc());
        stmt.bindDouble(14, entity.getSum_rosm());
        stmt.bindDouble(15, entity.getSum_bmi());
        stmt.bindDouble(16, entity.getSum_weight());
        stmt.bindDouble(17, entity.getSum_bfr());
        stmt.bindDouble(18, entity.getAvg_bmr());
        stmt.bindDouble(19, entity.getAvg_vwc());
        stmt.bindDouble(20, entity.getAvg_rosm());
        stmt.bindDouble(21, entity.getAvg_bmi());
        stmt.bindDouble(22, entity.getAvg_weight());
        stmt.bindDouble(23, entity.getAvg_bfr());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(24, key);
        }
        stmt.bindLong(25, entity.getType());
        stmt.bindLong(26, entity.getCount_bmr());
        stmt.bindLong(27, entity.getCount_vwc());
        stmt.bindLong(28, entity.getCount_rosm());
        stmt.bindLong(29, entity.getCount_bmi());
        stmt.bindLong(30, entity.getCount_weight());
        stmt.bindLong(31, entity.getCount_bfr());
        stmt.bindLong(32, entity.getMeaure_time());
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(33, data_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key column at offset, returning null for a NULL "_id" instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AvgInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally to AvgInfo's constructor, so their order must match
        // that constructor's parameter list. Only the four nullable columns are checked with
        // isNull before reading.
        AvgInfo entity = new AvgInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // xAxisName
            cursor.getLong(offset + 2), // uid
            cursor.getLong(offset + 3), // suid
            cursor.getDouble(offset + 4), // sfr
            cursor.getFloat(offset + 5), // uvi
            cursor.getDouble(offset + 6), // rom
            cursor.getDouble(offset + 7), // bm
            cursor.getFloat(offset + 8), // bodyage
            cursor.getDouble(offset + 9), // pp
            cursor.getFloat(offset + 10), // adc
            cursor.getDouble(offset + 11), // sum_bmr
            cursor.getDouble(offset + 12), // sum_vwc
            cursor.getDouble(offset + 13), // sum_rosm
            cursor.getDouble(offset + 14), // sum_bmi
            cursor.getDouble(offset + 15), // sum_weight
            cursor.getDouble(offset + 16), // sum_bfr
            cursor.getDouble(offset + 17), // avg_bmr
            cursor.getDouble(offset + 18), // avg_vwc
            cursor.getDouble(offset + 19), // avg_rosm
            cursor.getDouble(offset + 20), // avg_bmi
            cursor.getDouble(offset + 21), // avg_weight
            cursor.getDouble(offset + 22), // avg_bfr
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // key
            cursor.getLong(offset + 24), // type
            cursor.getLong(offset + 25), // count_bmr
            cursor.getLong(offset + 26), // count_vwc
            cursor.getLong(offset + 27), // count_rosm
            cursor.getLong(offset + 28), // count_bmi
            cursor.getLong(offset + 29), // count_weight
            cursor.getLong(offset + 30), // count_bfr
            cursor.getLong(offset + 31), // meaure_time
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // data_id
        );
        // A fresh instance is returned each call. The overload below instead fills an existing
        // object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AvgInfo entity, int offset) {
        // Overwrites every field of the given entity in place, using the same offsets as the
        // constructing overload. The offset lets the row's columns start partway into a wider
        // cursor, as when columns are joined.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setXAxisName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setSuid(cursor.getLong(offset + 3));
        entity.setSfr(cursor.getDouble(offset + 4));
        entity.setUvi(cursor.getFloat(offset + 5));
        entity.setRom(cursor.getDouble(offset + 6));
        entity.setBm(cursor.getDouble(offset + 7));
        entity.setBodyage(cursor.getFloat(offset + 8));
        entity.setPp(cursor.getDouble(offset + 9));
        entity.setAdc(cursor.getFloat(offset + 10));
        entity.setSum_bmr(cursor.getDouble(offset + 11));
        entity.setSum_vwc(cursor.getDouble(offset + 12));
        entity.setSum_rosm(cursor.getDouble(offset + 13));
        entity.setSum_bmi(cursor.getDouble(offset + 14));
        entity.setSum_weight(cursor.getDouble(offset + 15));
        entity.setSum_bfr(cursor.getDouble(offset + 16));
        entity.setAvg_bmr(cursor.getDouble(offset + 17));
        entity.setAvg_vwc(cursor.getDouble(offset + 18));
        entity.setAvg_rosm(cursor.getDouble(offset + 19));
        entity.setAvg_bmi(cursor.getDouble(offset + 20));
        entity.setAvg_weight(cursor.getDouble(offset + 21));
        entity.setAvg_bfr(cursor.getDouble(offset + 22));
        entity.setKey(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setType(cursor.getLong(offset + 24));
        entity.setCount_bmr(cursor.getLong(offset + 25));
        entity.setCount_vwc(cursor.getLong(offset + 26));
        entity.setCount_rosm(cursor.getLong(offset + 27));
        entity.setCount_bmi(cursor.getLong(offset + 28));
        entity.setCount_weight(cursor.getLong(offset + 29));
        entity.setCount_bfr(cursor.getLong(offset + 30));
        entity.setMeaure_time(cursor.getLong(offset + 31));
        entity.setData_id(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AvgInfo entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity and returns it as the key. For example,
        // inserting an entity whose id is null into a table whose last rowid is 4 typically yields
        // rowId 5, and getId() then returns 5, so later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AvgInfo entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AvgInfo entity) {
        // Unlike getKey, this does not check entity for null, so it throws a NullPointerException
        // on null. It reports false for an entity whose id has not been set yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to issue UPDATE statements for existing AVG_INFO rows,
        // not only inserts and deletes.
        return true;
    }
    
}
