/*
 * Stores GravityIno entities in the GRAVITY_INO table through greenDAO: bindValues writes fields
 * into statements by position, and readEntity rebuilds objects from cursor columns in the same
 * positions. Every column besides the key is a nullable Long or String, so each field is bound
 * only when set and read back through isNull, and a missing value stays null across a save and a
 * load. Unlike BALANCE and HEIGHT_INFO, DATA_ID here carries no UNIQUE constraint, so saving two
 * entities with the same data_id keeps two rows.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.GravityIno;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GRAVITY_INO".
 */
public class GravityInoDao extends AbstractDao<GravityIno, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GRAVITY_INO";

    /**
     * Properties of entity GravityIno.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All seven properties are object types, so the upgrade helper adds a missing one as a
         * plain nullable column, INTEGER for the Longs and TEXT for the Strings, and existing rows
         * read null there.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, Long.class, "suid", false, "SUID");
        public final static Property Is_deleted = new Property(3, Long.class, "is_deleted", false, "IS_DELETED");
        /**
         * The gravity values are kept as strings in TEXT columns and are stored and returned as
         * given, with no numeric conversion in this class.
         */
        public final static Property Gravity_x = new Property(4, String.class, "gravity_x", false, "GRAVITY_X");
        public final static Property Gravity_y = new Property(5, String.class, "gravity_y", false, "GRAVITY_Y");
        public final static Property Data_id = new Property(6, String.class, "data_id", false, "DATA_ID");
    }


    public GravityInoDao(DaoConfig config) {
        super(config);
    }
    
    public GravityInoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id is UNIQUE or NOT NULL, so the _id key is the only constraint an
        // insertOrReplace can conflict on.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAVITY_INO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"SUID\" INTEGER," + // 2: suid
                "\"IS_DELETED\" INTEGER," + // 3: is_deleted
                "\"GRAVITY_X\" TEXT," + // 4: gravity_x
                "\"GRAVITY_Y\" TEXT," + // 5: gravity_y
                "\"DATA_ID\" TEXT);"); // 6: data_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAVITY_INO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GravityIno entity) {
        // Any field may be skipped below, so clearing first is what turns a null field into NULL;
        // without it the statement would keep the values of the entity bound before.
        stmt.clearBindings();
 
        // A null id leaves the key unbound, so SQLite assigns the next row id, which
        // updateKeyAfterInsert then puts on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(4, is_deleted);
        }
 
        String gravity_x = entity.getGravity_x();
        if (gravity_x != null) {
            stmt.bindString(5, gravity_x);
        }
 
        String gravity_y = entity.getGravity_y();
        if (gravity_y != null) {
            stmt.bindString(6, gravity_y);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(7, data_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GravityIno entity) {
        // Mirror of the DatabaseStatement overload; both must bind the same seven fields at
        // positions 1 to 7.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(4, is_deleted);
        }
 
        String gravity_x = entity.getGravity_x();
        if (gravity_x != null) {
            stmt.bindString(5, gravity_x);
        }
 
        String gravity_y = entity.getGravity_y();
        if (gravity_y != null) {
            stmt.bindString(6, gravity_y);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(7, data_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, shifted by offset when the cursor
        // starts with other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GravityIno readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull because each field is a reference type that may hold
        // null; the arguments follow the GravityIno constructor order.
        GravityIno entity = new GravityIno( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // suid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // is_deleted
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gravity_x
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gravity_y
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // data_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GravityIno entity, int offset) {
        // Refills an existing object in place with the same seven columns, in the same order as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIs_deleted(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGravity_x(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGravity_y(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setData_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GravityIno entity, long rowId) {
        // Copies the assigned row id into id, so a later save targets this row rather than
        // inserting a new one.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GravityIno entity) {
        // Returns null for a null entity or for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GravityIno entity) {
        // greenDAO's save updates when this is true and inserts when it is false; the entity must
        // not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class write generated ids back into inserted GravityIno objects, batch
        // inserts included.
        return true;
    }
    
}
