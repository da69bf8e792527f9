/*
 * Maps Balance entities to rows of the BALANCE table through greenDAO: createTable and dropTable
 * manage the table, the two bindValues overloads copy an entity's fields into a statement, and
 * readKey and the readEntity methods turn cursor rows back into objects. Every step relies on one
 * column order, the Properties ordinal, which equals the bind position minus one and the cursor
 * column minus the offset. The _id key is nullable on the entity; when it is null, SQLite assigns
 * the row id on insert and updateKeyAfterInsert stores it on the entity.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.Balance;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BALANCE".
 * DATA_ID is UNIQUE, so insertOrReplace of a record the server sends again replaces the stored
 * copy instead of adding a second row.
 */
public class BalanceDao extends AbstractDao<Balance, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "BALANCE";

    /**
     * Properties of entity Balance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is a column position and must match the CREATE TABLE order, the bind index
         * minus one and the cursor column minus offset. The upgrade helper adds any of these
         * columns an old table lacks, typed from the Java class: a double such as Left_percent
         * becomes REAL NOT NULL DEFAULT 0, so old rows read 0, while Uid, a Long, becomes a
         * nullable INTEGER.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data_id = new Property(1, String.class, "data_id", false, "DATA_ID");
        public final static Property Left_percent = new Property(2, double.class, "left_percent", false, "LEFT_PERCENT");
        public final static Property Right_percent = new Property(3, double.class, "right_percent", false, "RIGHT_PERCENT");
        public final static Property Left_weight_kg = new Property(4, double.class, "left_weight_kg", false, "LEFT_WEIGHT_KG");
        public final static Property Right_weight_kg = new Property(5, double.class, "right_weight_kg", false, "RIGHT_WEIGHT_KG");
        public final static Property Left_weight_lb = new Property(6, double.class, "left_weight_lb", false, "LEFT_WEIGHT_LB");
        public final static Property Right_weight_lb = new Property(7, double.class, "right_weight_lb", false, "RIGHT_WEIGHT_LB");
        public final static Property Left_weight_g = new Property(8, double.class, "left_weight_g", false, "LEFT_WEIGHT_G");
        public final static Property Right_weight_g = new Property(9, double.class, "right_weight_g", false, "RIGHT_WEIGHT_G");
        /**
         * Uid, Suid and Is_deleted are boxed Longs, so their columns allow NULL and bindValues
         * skips them when they are null; the primitive doubles and ints are bound on every call.
         */
        public final static Property Uid = new Property(10, Long.class, "uid", false, "UID");
        public final static Property Suid = new Property(11, Long.class, "suid", false, "SUID");
        public final static Property Is_deleted = new Property(12, Long.class, "is_deleted", false, "IS_DELETED");
        /**
         * The int scale divisions are widened to long by bindLong and read back with getInt, so a
         * value such as 5 stores and reloads as 5.
         */
        public final static Property Kg_scale_division = new Property(13, int.class, "kg_scale_division", false, "KG_SCALE_DIVISION");
        public final static Property Lb_scale_division = new Property(14, int.class, "lb_scale_division", false, "LB_SCALE_DIVISION");
    }


    public BalanceDao(DaoConfig config) {
        super(config);
    }
    
    public BalanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when BALANCE already exists and its
        // rows are kept; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The spacing here matters beyond SQLite: the upgrade helper matches the stored CREATE
        // text against a quoted column name, one type word and then UNIQUE. "DATA_ID" TEXT UNIQUE
        // matches, so an added DATA_ID column gets a unique index; a form such as TEXT NOT NULL
        // UNIQUE would not match.
        db.execSQL("CREATE TABLE " + constraint + "\"BALANCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_ID\" TEXT UNIQUE ," + // 1: data_id
                "\"LEFT_PERCENT\" REAL NOT NULL ," + // 2: left_percent
                "\"RIGHT_PERCENT\" REAL NOT NULL ," + // 3: right_percent
                "\"LEFT_WEIGHT_KG\" REAL NOT NULL ," + // 4: left_weight_kg
                "\"RIGHT_WEIGHT_KG\" REAL NOT NULL ," + // 5: right_weight_kg
                "\"LEFT_WEIGHT_LB\" REAL NOT NULL ," + // 6: left_weight_lb
                "\"RIGHT_WEIGHT_LB\" REAL NOT NULL ," + // 7: right_weight_lb
                "\"LEFT_WEIGHT_G\" REAL NOT NULL ," + // 8: left_weight_g
                "\"RIGHT_WEIGHT_G\" REAL NOT NULL ," + // 9: right_weight_g
                "\"UID\" INTEGER," + // 10: uid
                "\"SUID\" INTEGER," + // 11: suid
                "\"IS_DELETED\" INTEGER," + // 12: is_deleted
                "\"KG_SCALE_DIVISION\" INTEGER NOT NULL ," + // 13: kg_scale_division
                "\"LB_SCALE_DIVISION\" INTEGER NOT NULL );"); // 14: lb_scale_division
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent; dropping removes every stored
        // balance row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BALANCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Balance entity) {
        // Earlier bindings are cleared first, so a field skipped below because it is null goes in
        // as NULL rather than as a value left on this statement by the entity bound before.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // receives a new row id on insert; a set id writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(2, data_id);
        }
        // Positions run at ordinal plus one: left_percent, ordinal 2, binds at 3, and
        // lb_scale_division, ordinal 14, binds at 15. The doubles are always bound, which their
        // NOT NULL columns require.
        stmt.bindDouble(3, entity.getLeft_percent());
        stmt.bindDouble(4, entity.getRight_percent());
        stmt.bindDouble(5, entity.getLeft_weight_kg());
        stmt.bindDouble(6, entity.getRight_weight_kg());
        stmt.bindDouble(7, entity.getLeft_weight_lb());
        stmt.bindDouble(8, entity.getRight_weight_lb());
        stmt.bindDouble(9, entity.getLeft_weight_g());
        stmt.bindDouble(10, entity.getRight_weight_g());
 
        // A null uid, suid or is_deleted stays NULL in the row, and readEntity turns it back into
        // null.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(11, uid);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(12, suid);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(13, is_deleted);
        }
        stmt.bindLong(14, entity.getKg_scale_division());
        stmt.bindLong(15, entity.getLb_scale_division());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Balance entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement.
        // greenDAO may bind through either, so both must list the same fields at the same
        // positions, or rows written through one path would differ.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(2, data_id);
        }
        stmt.bindDouble(3, entity.getLeft_percent());
        stmt.bindDouble(4, entity.getRight_percent());
        stmt.bindDouble(5, entity.getLeft_weight_kg());
        stmt.bindDouble(6, entity.getRight_weight_kg());
        stmt.bindDouble(7, entity.getLeft_weight_lb());
        stmt.bindDouble(8, entity.getRight_weight_lb());
        stmt.bindDouble(9, entity.getLeft_weight_g());
        stmt.bindDouble(10, entity.getRight_weight_g());
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(11, uid);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(12, suid);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(13, is_deleted);
        }
        stmt.bindLong(14, entity.getKg_scale_division());
        stmt.bindLong(15, entity.getLb_scale_division());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset shifts every read when the cursor
        // starts with other columns, so offset 3 reads _id from column 3 and data_id from column
        // 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Balance readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order: id, data_id, the eight doubles, uid, suid,
        // is_deleted, then the two ints. Only the nullable columns are tested with isNull; the NOT
        // NULL columns are read directly.
        Balance entity = new Balance( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data_id
            cursor.getDouble(offset + 2), // left_percent
            cursor.getDouble(offset + 3), // right_percent
            cursor.getDouble(offset + 4), // left_weight_kg
            cursor.getDouble(offset + 5), // right_weight_kg
            cursor.getDouble(offset + 6), // left_weight_lb
            cursor.getDouble(offset + 7), // right_weight_lb
            cursor.getDouble(offset + 8), // left_weight_g
            cursor.getDouble(offset + 9), // right_weight_g
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // uid
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // suid
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // is_deleted
            cursor.getInt(offset + 13), // kg_scale_division
            cursor.getInt(offset + 14) // lb_scale_division
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Balance entity, int offset) {
        // Refills an existing Balance in place from the same columns; each setter mirrors one
        // argument of the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLeft_percent(cursor.getDouble(offset + 2));
        entity.setRight_percent(cursor.getDouble(offset + 3));
        entity.setLeft_weight_kg(cursor.getDouble(offset + 4));
        entity.setRight_weight_kg(cursor.getDouble(offset + 5));
        entity.setLeft_weight_lb(cursor.getDouble(offset + 6));
        entity.setRight_weight_lb(cursor.getDouble(offset + 7));
        entity.setLeft_weight_g(cursor.getDouble(offset + 8));
        entity.setRight_weight_g(cursor.getDouble(offset + 9));
        entity.setUid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSuid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIs_deleted(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setKg_scale_division(cursor.getInt(offset + 13));
        entity.setLb_scale_division(cursor.getInt(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Balance entity, long rowId) {
        // Stores the row id SQLite assigned as the entity's id, so a later save of the same object
        // updates that row instead of inserting a new one.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Balance entity) {
        // Accepts a null entity and returns null; an entity that has not been inserted yet also
        // yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Balance entity) {
        // greenDAO's save uses this to choose between update, when the key is set, and insert,
        // when it is null. Unlike getKey, it expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write generated row ids back into the Balance objects
        // it inserts, batch inserts included.
        return true;
    }
    
}
