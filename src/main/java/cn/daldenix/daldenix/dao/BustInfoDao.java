/*
 * Maps BustInfo records, each a row of integer measurements (bust, waistline, hipline and similar)
 * plus timestamps, unit, precision and sync fields, to and from the BUST_INFO SQLite table through
 * greenDAO's AbstractDao. Writes go through bindValues, which fills an insert or update statement
 * column by column. Reads go through readEntity, which builds or refreshes an entity from a cursor
 * row, and after an insert the new row id is copied back into girthId. Column order is shared by
 * Properties, createTable, both bindValues overloads and both readEntity overloads, so adding or
 * moving a column means changing all of them together. The RulerExtInfo field is stored as text
 * through a converter held by the instance, and a lazily built, cached query lists the records for
 * one suid.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.util.ruler.RulerExtInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "BUST_INFO".
*/
public class BustInfoDao extends AbstractDao<BustInfo, Long> {

    /**
     * createTable and dropTable spell the table name out in their SQL rather than reading this
     * constant, so a rename has to change those strings as well.
     */
    public static final String TABLENAME = "BUST_INFO";

    /**
     * Properties of entity BustInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals run from 0 to 29 and equal the cursor column index relative to offset,
         * while statement bind indexes are one higher. For example, Data_id has ordinal 15, binds
         * at 16 and is read at offset + 15. The true flag marks the primary key, whose column is
         * named _id.
         */
        public final static Property GirthId = new Property(0, Long.class, "girthId", true, "_id");
        public final static Property Suid = new Property(1, Long.class, "suid", false, "SUID");
        public final static Property Uid = new Property(2, Long.class, "uid", false, "UID");
        /**
         * Properties with primitive types (long, int) correspond to the NOT NULL columns in
         * createTable. The boxed Long and Integer properties and the String ones may hold NULL.
         */
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UploadTime = new Property(4, long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property Shoudler = new Property(5, int.class, "shoudler", false, "SHOUDLER");
        public final static Property Upperarmgirth = new Property(6, int.class, "upperarmgirth", false, "UPPERARMGIRTH");
        public final static Property Bust = new Property(7, int.class, "bust", false, "BUST");
        public final static Property Waistline = new Property(8, int.class, "waistline", false, "WAISTLINE");
        public final static Property Hipline = new Property(9, int.class, "hipline", false, "HIPLINE");
        public final static Property Thighgirth = new Property(10, int.class, "thighgirth", false, "THIGHGIRTH");
        public final static Property Calfgirth = new Property(11, int.class, "calfgirth", false, "CALFGIRTH");
        public final static Property Neckgirth = new Property(12, int.class, "neckgirth", false, "NECKGIRTH");
        public final static Property FromDevice = new Property(13, String.class, "fromDevice", false, "FROM_DEVICE");
        public final static Property AppVersion = new Property(14, String.class, "appVersion", false, "APP_VERSION");
        public final static Property Data_id = new Property(15, String.class, "data_id", false, "DATA_ID");
        public final static Property Device_id = new Property(16, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Measured_time = new Property(17, long.class, "measured_time", false, "MEASURED_TIME");
        public final static Property Unit = new Property(18, int.class, "unit", false, "UNIT");
        public final static Property Is_deleted = new Property(19, long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Measure_mode = new Property(20, int.class, "measure_mode", false, "MEASURE_MODE");
        public final static Property Precision_cm = new Property(21, int.class, "precision_cm", false, "PRECISION_CM");
        public final static Property Precision_in = new Property(22, int.class, "precision_in", false, "PRECISION_IN");
        public final static Property Ext_data = new Property(23, String.class, "ext_data", false, "EXT_DATA");
        public final static Property Day = new Property(24, String.class, "day", false, "DAY");
        public final static Property Month = new Property(25, String.class, "month", false, "MONTH");
        public final static Property Year = new Property(26, String.class, "year", false, "YEAR");
        /**
         * Unlike the other numeric fields after the ids, Synchronize is a boxed Integer, so its
         * column can be NULL and is read back as null.
         */
        public final static Property Synchronize = new Property(27, Integer.class, "synchronize", false, "SYNCHRONIZE");
        public final static Property Key = new Property(28, String.class, "key", false, "KEY");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field itself is a RulerExtInfo object.
         */
        public final static Property RulerExtInfo = new Property(29, String.class, "rulerExtInfo", false, "RULER_EXT_INFO");
    }

    /**
     * Built on the first call of _queryUser_BustInfos and reused after that. Creating it is
     * guarded by synchronizing on this DAO.
     */
    private Query<BustInfo> user_BustInfosQuery;
    /**
     * Turns a RulerExtInfo into the text stored in RULER_EXT_INFO and back. Both bindValues
     * overloads and both readEntity overloads share this one instance.
     */
    private final BustInfo.ExtDataConverter rulerExtInfoConverter = new BustInfo.ExtDataConverter();

    public BustInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form links this DAO to the DaoSession that constructs it, and AbstractDao keeps
     * that session.
     */
    public BustInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing on an existing table. When it is false, the statement fails if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so SQLite assigns ids that keep rising and are not reused after
        // deletion. DATA_ID is UNIQUE, so two rows cannot share a non-null data_id, although
        // several rows may hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"BUST_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: girthId
                "\"SUID\" INTEGER," + // 1: suid
                "\"UID\" INTEGER," + // 2: uid
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"UPLOAD_TIME\" INTEGER NOT NULL ," + // 4: uploadTime
                "\"SHOUDLER\" INTEGER NOT NULL ," + // 5: shoudler
                "\"UPPERARMGIRTH\" INTEGER NOT NULL ," + // 6: upperarmgirth
                "\"BUST\" INTEGER NOT NULL ," + // 7: bust
                "\"WAISTLINE\" INTEGER NOT NULL ," + // 8: waistline
                "\"HIPLINE\" INTEGER NOT NULL ," + // 9: hipline
                "\"THIGHGIRTH\" INTEGER NOT NULL ," + // 10: thighgirth
                "\"CALFGIRTH\" INTEGER NOT NULL ," + // 11: calfgirth
                "\"NECKGIRTH\" INTEGER NOT NULL ," + // 12: neckgirth
                "\"FROM_DEVICE\" TEXT," + // 13: fromDevice
                "\"APP_VERSION\" TEXT," + // 14: appVersion
                "\"DATA_ID\" TEXT UNIQUE ," + // 15: data_id
                "\"DEVICE_ID\" TEXT," + // 16: device_id
                "\"MEASURED_TIME\" INTEGER NOT NULL ," + // 17: measured_time
                "\"UNIT\" INTEGER NOT NULL ," + // 18: unit
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 19: is_deleted
                "\"MEASURE_MODE\" INTEGER NOT NULL ," + // 20: measure_mode
                "\"PRECISION_CM\" INTEGER NOT NULL ," + // 21: precision_cm
                "\"PRECISION_IN\" INTEGER NOT NULL ," + // 22: precision_in
                "\"EXT_DATA\" TEXT," + // 23: ext_data
                "\"DAY\" TEXT," + // 24: day
                "\"MONTH\" TEXT," + // 25: month
                "\"YEAR\" TEXT," + // 26: year
                "\"SYNCHRONIZE\" INTEGER," + // 27: synchronize
                "\"KEY\" TEXT," + // 28: key
                "\"RULER_EXT_INFO\" TEXT);"); // 29: rulerExtInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUST_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity to the 30 statement parameters in column order, using index = property
     * ordinal + 1. Nullable fields are bound only when they are non-null. Because clearBindings
     * runs first, an unset field stays NULL rather than keeping a value from the previous entity
     * in a reused statement. A null girthId leaves _id NULL, so SQLite assigns a new row id on
     * insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BustInfo entity) {
        stmt.clearBindings();
 
        Long girthId = entity.getGirthId();
        if (girthId != null) {
            stmt.bindLong(1, girthId);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns. Index 4
        // here is CREATE_TIME, whose ordinal is 3.
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUploadTime());
        stmt.bindLong(6, entity.getShoudler());
        stmt.bindLong(7, entity.getUpperarmgirth());
        stmt.bindLong(8, entity.getBust());
        stmt.bindLong(9, entity.getWaistline());
        stmt.bindLong(10, entity.getHipline());
        stmt.bindLong(11, entity.getThighgirth());
        stmt.bindLong(12, entity.getCalfgirth());
        stmt.bindLong(13, entity.getNeckgirth());
 
        String fromDevice = entity.getFromDevice();
        if (fromDevice != null) {
            stmt.bindString(14, fromDevice);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(15, appVersion);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(16, data_id);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(17, device_id);
        }
        stmt.bindLong(18, entity.getMeasured_time());
        stmt.bindLong(19, entity.getUnit());
        stmt.bindLong(20, entity.getIs_deleted());
        stmt.bindLong(21, entity.getMeasure_mode());
        stmt.bindLong(22, entity.getPrecision_cm());
        stmt.bindLong(23, entity.getPrecision_in());
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(24, ext_data);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(25, day);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(26, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(27, year);
        }
 
        Integer synchronize = entity.getSynchronize();
        if (synchronize != null) {
            stmt.bindLong(28, synchronize);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(29, key);
        }
 
        // The converter's text is what gets stored. A null RulerExtInfo leaves RULER_EXT_INFO
        // NULL, and the converter is not called.
        RulerExtInfo rulerExtInfo = entity.getRulerExtInfo();
        if (rulerExtInfo != null) {
            stmt.bindString(30, rulerExtInfoConverter.convertToDatabaseValue(rulerExtInfo));
        }
    }

    /**
     * Does the same binding as the Database overload, but for a raw Android SQLiteStatement. The
     * two must keep identical index order, or the two write paths would put values into different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BustInfo entity) {
        stmt.clearBindings();
 
        Long girthId = entity.getGirthId();
        if (girthId != null) {
            stmt.bindLong(1, girthId);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUploadTime());
        stmt.bindLong(6, entity.getShoudler());
        stmt.bindLong(7, entity.getUpperarmgirth());
        stmt.bindLong(8, entity.getBust());
        stmt.bindLong(9, entity.getWaistline());
        stmt.bindLong(10, entity.getHipline());
        stmt.bindLong(11, entity.getThighgirth());
        stmt.bindLong(12, entity.getCalfgirth());
        stmt.bindLong(13, entity.getNeckgirth());
 
        String fromDevice = entity.getFromDevice();
        if (fromDevice != null) {
            stmt.bindString(14, fromDevice);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(15, appVersion);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(16, data_id);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(17, device_id);
        }
        stmt.bindLong(18, entity.getMeasured_time());
        stmt.bindLong(19, entity.getUnit());
        stmt.bindLong(20, entity.getIs_deleted());
        stmt.bindLong(21, entity.getMeasure_mode());
        stmt.bindLong(22, entity.getPrecision_cm());
        stmt.bindLong(23, entity.getPrecision_in());
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(24, ext_data);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(25, day);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(26, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(27, year);
        }
 
        Integer synchronize = entity.getSynchronize();
        if (synchronize != null) {
            stmt.bindLong(28, synchronize);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(29, key);
        }
 
        RulerExtInfo rulerExtInfo = entity.getRulerExtInfo();
        if (rulerExtInfo != null) {
            stmt.bindString(30, rulerExtInfoConverter.convertToDatabaseValue(rulerExtInfo));
        }
    }

    /**
     * The key is the column at offset + 0. A NULL _id is returned as null instead of being read as
     * a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BustInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 30-argument constructor, whose parameter order must
        // match the column order. Nullable columns are checked with isNull first, so NULL becomes
        // null. Primitive columns are read directly because the schema declares them NOT NULL. The
        // offset lets this entity's columns start partway through a wider row. RULER_EXT_INFO
        // passes through the converter only when it is not NULL.
        BustInfo entity = new BustInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // girthId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // suid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uid
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4), // uploadTime
            cursor.getInt(offset + 5), // shoudler
            cursor.getInt(offset + 6), // upperarmgirth
            cursor.getInt(offset + 7), // bust
            cursor.getInt(offset + 8), // waistline
            cursor.getInt(offset + 9), // hipline
            cursor.getInt(offset + 10), // thighgirth
            cursor.getInt(offset + 11), // calfgirth
            cursor.getInt(offset + 12), // neckgirth
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fromDevice
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // appVersion
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // data_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // device_id
            cursor.getLong(offset + 17), // measured_time
            cursor.getInt(offset + 18), // unit
            cursor.getLong(offset + 19), // is_deleted
            cursor.getInt(offset + 20), // measure_mode
            cursor.getInt(offset + 21), // precision_cm
            cursor.getInt(offset + 22), // precision_in
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ext_data
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // day
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // month
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // year
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // synchronize
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // key
            cursor.isNull(offset + 29) ? null : rulerExtInfoConverter.convertToEntityProperty(cursor.getString(offset + 29)) // rulerExtInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BustInfo entity, int offset) {
        // Refreshes an existing entity in place, using the same offsets and null handling as the
        // constructing overload. Every field is overwritten, including the key girthId.
        entity.setGirthId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSuid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUploadTime(cursor.getLong(offset + 4));
        entity.setShoudler(cursor.getInt(offset + 5));
        entity.setUpperarmgirth(cursor.getInt(offset + 6));
        entity.setBust(cursor.getInt(offset + 7));
        entity.setWaistline(cursor.getInt(offset + 8));
        entity.setHipline(cursor.getInt(offset + 9));
        entity.setThighgirth(cursor.getInt(offset + 10));
        entity.setCalfgirth(cursor.getInt(offset + 11));
        entity.setNeckgirth(cursor.getInt(offset + 12));
        entity.setFromDevice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAppVersion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setData_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDevice_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMeasured_time(cursor.getLong(offset + 17));
        entity.setUnit(cursor.getInt(offset + 18));
        entity.setIs_deleted(cursor.getLong(offset + 19));
        entity.setMeasure_mode(cursor.getInt(offset + 20));
        entity.setPrecision_cm(cursor.getInt(offset + 21));
        entity.setPrecision_in(cursor.getInt(offset + 22));
        entity.setExt_data(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDay(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMonth(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setYear(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSynchronize(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setKey(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRulerExtInfo(cursor.isNull(offset + 29) ? null : rulerExtInfoConverter.convertToEntityProperty(cursor.getString(offset + 29)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BustInfo entity, long rowId) {
        // Runs after an insert with SQLite's new row id. Writing that id into girthId lets later
        // updates and deletes find the row, and the returned value is used as the entity's key.
        entity.setGirthId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BustInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getGirthId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BustInfo entity) {
        // Returns true once girthId is set, either by the caller or by updateKeyAfterInsert. An
        // entity without it has no stored row to address.
        return entity.getGirthId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated after they
        // are inserted.
        return true;
    }
    
    /** Internal query for the bust records belonging to the given suid. */
    public List<BustInfo> _queryUser_BustInfos(Long suid) {
        // Synchronizing on the DAO makes the lazy build run only once, even when several threads
        // call at the same time.
        synchronized (this) {
            if (user_BustInfosQuery == null) {
                QueryBuilder<BustInfo> queryBuilder = queryBuilder();
                // The null is a placeholder. The condition becomes bound parameter 0, which is
                // filled on each call below, so one built query serves every suid.
                queryBuilder.where(Properties.Suid.eq(null));
                user_BustInfosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb another thread running the same query.
        Query<BustInfo> query = user_BustInfosQuery.forCurrentThread();
        query.setParameter(0, suid);
        // Returns every row whose SUID matches, or an empty list when none do.
        return query.list();
    }

}
