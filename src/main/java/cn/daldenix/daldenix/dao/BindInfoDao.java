/*
 * Maps BindInfo entities to the BIND_INFO table with greenDAO, converting each field to and from
 * its column by one position that Properties, createTable, both bindValues overloads and the
 * readEntity methods share. The table key is keyId, stored in _id. The separate id field is an
 * ordinary NOT NULL column named ID and plays no part in getKey, hasKey or updateKeyAfterInsert.
 * Text fields may be null, while the long and int fields are always bound and are read without a
 * null check.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.BindInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BIND_INFO".
 * DEVICE_ID is UNIQUE: a device has one binding row, which loadBindInfoByDevId's unique()
 * relies on. Binding it again through insertOrReplace replaces that row.
 */
public class BindInfoDao extends AbstractDao<BindInfo, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "BIND_INFO";

    /**
     * Properties of entity BindInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * KeyId, ordinal 0, is the primary key; Id at ordinal 4 only names the ID column, so a
         * query on Properties.Id does not look rows up by key.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property Device_id = new Property(1, String.class, "device_id", false, "DEVICE_ID");
        /**
         * Uid, Id, Is_deleted, Type and CommunicationType are primitives, so the upgrade helper
         * adds any of them that an old table lacks as INTEGER NOT NULL DEFAULT 0, and existing
         * rows read 0.
         */
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property Remark_name = new Property(3, String.class, "remark_name", false, "REMARK_NAME");
        public final static Property Id = new Property(4, long.class, "id", false, "ID");
        public final static Property Created_at = new Property(5, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Is_deleted = new Property(8, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property CommunicationType = new Property(10, int.class, "communicationType", false, "COMMUNICATION_TYPE");
        public final static Property Mac = new Property(11, String.class, "mac", false, "MAC");
    }


    public BindInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BindInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_ID is the only UNIQUE column besides _id, and SQLite allows several NULLs in a
        // UNIQUE column, so rows without a device id never clash with each other. The upgrade
        // helper's pattern relies on the "DEVICE_ID" TEXT UNIQUE spacing to give an added column
        // its unique index.
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"DEVICE_ID\" TEXT UNIQUE ," + // 1: device_id
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"REMARK_NAME\" TEXT," + // 3: remark_name
                "\"ID\" INTEGER NOT NULL ," + // 4: id
                "\"CREATED_AT\" TEXT," + // 5: created_at
                "\"UPDATED_AT\" TEXT," + // 6: updated_at
                "\"NAME\" TEXT," + // 7: name
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 8: is_deleted
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"COMMUNICATION_TYPE\" INTEGER NOT NULL ," + // 10: communicationType
                "\"MAC\" TEXT);"); // 11: mac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindInfo entity) {
        // Clearing first makes a skipped null string, or a null keyId, go in as NULL instead of as
        // a value left by the previous entity on this statement.
        stmt.clearBindings();
 
        // A null keyId leaves position 1 NULL, so SQLite picks the next _id, and
        // updateKeyAfterInsert then copies it back.
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(2, device_id);
        }
        // uid at position 3 and id at 5 are primitive longs, bound on every call to satisfy their
        // NOT NULL columns; each position is the ordinal plus one.
        stmt.bindLong(3, entity.getUid());
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(4, remark_name);
        }
        stmt.bindLong(5, entity.getId());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        // The three ints are widened by bindLong here and read back with getInt from offset + 8, 9
        // and 10.
        stmt.bindLong(9, entity.getIs_deleted());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getCommunicationType());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(12, mac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BindInfo entity) {
        // Same field order as the DatabaseStatement overload. Keep the two identical, since
        // greenDAO may bind through either.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(2, device_id);
        }
        stmt.bindLong(3, entity.getUid());
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(4, remark_name);
        }
        stmt.bindLong(5, entity.getId());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getIs_deleted());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getCommunicationType());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(12, mac);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; offset is nonzero only when
        // the cursor carries other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BindInfo readEntity(Cursor cursor, int offset) {
        // Argument order must follow the BindInfo constructor and the ordinals. The Long key and
        // the strings go through isNull, while the long and int columns are read directly because
        // the schema makes them NOT NULL.
        BindInfo entity = new BindInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // device_id
            cursor.getLong(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark_name
            cursor.getLong(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // created_at
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updated_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.getInt(offset + 8), // is_deleted
            cursor.getInt(offset + 9), // type
            cursor.getInt(offset + 10), // communicationType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // mac
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BindInfo entity, int offset) {
        // Overwrites every field of an existing BindInfo, keyId included, so the object ends up
        // the same as one freshly built by the other readEntity.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevice_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setRemark_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.getLong(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_deleted(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setCommunicationType(cursor.getInt(offset + 10));
        entity.setMac(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BindInfo entity, long rowId) {
        // Writes the new row id into keyId, not into id, so the value bound to the ID column stays
        // as it was.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BindInfo entity) {
        // Returns keyId, or null for a null entity or one that has not been inserted yet.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BindInfo entity) {
        // A set keyId makes save update that row; a null keyId makes it insert.
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO set keyId on the entity objects it inserts, batch inserts included.
        return true;
    }
    
}
