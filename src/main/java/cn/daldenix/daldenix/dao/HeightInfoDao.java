/*
 * Persists HeightInfo measurements in the HEIGHT_INFO table with greenDAO: createTable and
 * dropTable manage the table, bindValues copies an entity into a statement, and readKey and
 * readEntity rebuild entities from cursor columns. Properties, the CREATE TABLE text, the bind
 * positions and the cursor offsets all use one column order, so a new field must be added at the
 * same place in each. The numeric fields other than the key are primitives, always bound and
 * stored NOT NULL, while the strings may be null. Heights in centimetres and inches are Java
 * floats held in REAL columns.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEIGHT_INFO".
 * DATA_ID is UNIQUE, so a height synced again replaces its stored copy.
 */
public class HeightInfoDao extends AbstractDao<HeightInfo, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "HEIGHT_INFO";

    /**
     * Properties of entity HeightInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is boxed. The upgrade helper adds a missing primitive property with NOT NULL
         * DEFAULT 0: Sys as INTEGER NOT NULL DEFAULT 0, Height_cm as REAL NOT NULL DEFAULT 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, long.class, "suid", false, "SUID");
        public final static Property Height = new Property(3, long.class, "height", false, "HEIGHT");
        /**
         * Height_cm and Height_inch are floats; bindDouble widens them exactly and getFloat
         * narrows them back, so a value such as 172.5f reloads as 172.5f.
         */
        public final static Property Height_cm = new Property(4, float.class, "height_cm", false, "HEIGHT_CM");
        public final static Property Height_inch = new Property(5, float.class, "height_inch", false, "HEIGHT_INCH");
        public final static Property Device_id = new Property(6, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Data_id = new Property(7, String.class, "data_id", false, "DATA_ID");
        public final static Property Measured_time = new Property(8, long.class, "measured_time", false, "MEASURED_TIME");
        public final static Property Key = new Property(9, String.class, "key", false, "KEY");
        public final static Property YearKey = new Property(10, String.class, "yearKey", false, "YEAR_KEY");
        /**
         * Is_deleted here is a primitive long in a NOT NULL column, whereas BALANCE keeps a field
         * of the same name as a nullable Long.
         */
        public final static Property Is_deleted = new Property(11, long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Created_at = new Property(12, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(13, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Month = new Property(14, String.class, "month", false, "MONTH");
        public final static Property Sys = new Property(15, int.class, "sys", false, "SYS");
    }


    public HeightInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HeightInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing HEIGHT_INFO table and its rows are left as they are;
        // with false the statement fails when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A NULL data_id does not count as a duplicate in SQLite, so rows without one can coexist,
        // while a plain insert of a data_id that is already stored fails on the UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"HEIGHT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"SUID\" INTEGER NOT NULL ," + // 2: suid
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"HEIGHT_CM\" REAL NOT NULL ," + // 4: height_cm
                "\"HEIGHT_INCH\" REAL NOT NULL ," + // 5: height_inch
                "\"DEVICE_ID\" TEXT," + // 6: device_id
                "\"DATA_ID\" TEXT UNIQUE ," + // 7: data_id
                "\"MEASURED_TIME\" INTEGER NOT NULL ," + // 8: measured_time
                "\"KEY\" TEXT," + // 9: key
                "\"YEAR_KEY\" TEXT," + // 10: yearKey
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 11: is_deleted
                "\"CREATED_AT\" TEXT," + // 12: created_at
                "\"UPDATED_AT\" TEXT," + // 13: updated_at
                "\"MONTH\" TEXT," + // 14: month
                "\"SYS\" INTEGER NOT NULL );"); // 15: sys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEIGHT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeightInfo entity) {
        // Clearing first makes every string skipped below go in as NULL rather than as a value
        // left by the entity bound before on this statement.
        stmt.clearBindings();
 
        // A null id leaves the key unbound, so SQLite assigns the next row id, which
        // updateKeyAfterInsert then copies to the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitives are bound on every call at ordinal plus one: uid at 2, height at 4,
        // measured_time at 9, is_deleted at 12 and sys at 16.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getSuid());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindDouble(5, entity.getHeight_cm());
        stmt.bindDouble(6, entity.getHeight_inch());
 
        // Each optional string, such as device_id, data_id, key, yearKey, created_at, updated_at
        // or month, is bound only when set and otherwise stays NULL.
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(8, data_id);
        }
        stmt.bindLong(9, entity.getMeasured_time());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(10, key);
        }
 
        String yearKey = entity.getYearKey();
        if (yearKey != null) {
            stmt.bindString(11, yearKey);
        }
        stmt.bindLong(12, entity.getIs_deleted());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(13, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(14, updated_at);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(15, month);
        }
        stmt.bindLong(16, entity.getSys());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeightInfo entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement;
        // greenDAO may use either, so both must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getSuid());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindDouble(5, entity.getHeight_cm());
        stmt.bindDouble(6, entity.getHeight_inch());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(8, data_id);
        }
        stmt.bindLong(9, entity.getMeasured_time());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(10, key);
        }
 
        String yearKey = entity.getYearKey();
        if (yearKey != null) {
            stmt.bindString(11, yearKey);
        }
        stmt.bindLong(12, entity.getIs_deleted());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(13, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(14, updated_at);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(15, month);
        }
        stmt.bindLong(16, entity.getSys());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's block; offset is added when the cursor
        // holds other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeightInfo readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order. The id and the strings go through isNull, while
        // the NOT NULL numeric columns are read directly, the two heights with getFloat to match
        // their field type.
        HeightInfo entity = new HeightInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.getLong(offset + 2), // suid
            cursor.getLong(offset + 3), // height
            cursor.getFloat(offset + 4), // height_cm
            cursor.getFloat(offset + 5), // height_inch
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // device_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // data_id
            cursor.getLong(offset + 8), // measured_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // key
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // yearKey
            cursor.getLong(offset + 11), // is_deleted
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // created_at
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updated_at
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // month
            cursor.getInt(offset + 15) // sys
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeightInfo entity, int offset) {
        // Refills an existing HeightInfo in place from the same sixteen columns, matching the
        // constructor path field for field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setSuid(cursor.getLong(offset + 2));
        entity.setHeight(cursor.getLong(offset + 3));
        entity.setHeight_cm(cursor.getFloat(offset + 4));
        entity.setHeight_inch(cursor.getFloat(offset + 5));
        entity.setDevice_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMeasured_time(cursor.getLong(offset + 8));
        entity.setKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setYearKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_deleted(cursor.getLong(offset + 11));
        entity.setCreated_at(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdated_at(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMonth(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSys(cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeightInfo entity, long rowId) {
        // Puts the assigned row id on the entity, so a later save updates this row instead of
        // inserting a new one.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeightInfo entity) {
        // Returns null for a null entity or one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeightInfo entity) {
        // greenDAO's save updates when the id is set and inserts when it is null; the entity must
        // not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class write generated ids back into inserted HeightInfo objects, batch
        // inserts included.
        return true;
    }
    
}
