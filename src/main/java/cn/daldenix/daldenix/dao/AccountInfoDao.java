/*
 * Maps AccountInfo objects to rows of ACCOUNT_INFO for greenDAO. Properties fixes each field's
 * ordinal and column, and createTable declares the columns in that same order. bindValues writes
 * an entity into a statement, and readEntity and readKey read it back from a cursor. A property's
 * ordinal, its cursor offset and its bind slot minus one must all agree, so a new column has to go
 * into the same position in every one of these places. Boxed types map to nullable columns, and
 * primitives map to NOT NULL columns.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_INFO".
 * The key is the account uid itself, so storing an account again replaces its row and a uid
 * has at most one row, as loadAccountInfo's unique() needs.
 */
public class AccountInfoDao extends AbstractDao<AccountInfo, Long> {

    public static final String TABLENAME = "ACCOUNT_INFO";

    /**
     * Properties of entity AccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to the _id column; the boxed Long
         * lets an unsaved account have no uid.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        /**
         * Primitive properties such as active_suid match NOT NULL columns, while the boxed msuid
         * may be null.
         */
        public final static Property Active_suid = new Property(2, long.class, "active_suid", false, "ACTIVE_SUID");
        public final static Property Msuid = new Property(3, Long.class, "msuid", false, "MSUID");
        public final static Property Weight_unit = new Property(4, int.class, "weight_unit", false, "WEIGHT_UNIT");
        public final static Property Ruler_unit = new Property(5, int.class, "ruler_unit", false, "RULER_UNIT");
        public final static Property Kitchen_unit = new Property(6, int.class, "kitchen_unit", false, "KITCHEN_UNIT");
        public final static Property Bfa_type = new Property(7, int.class, "bfa_type", false, "BFA_TYPE");
        /**
         * Stored as an INTEGER of 0 or 1, since SQLite has no boolean column type.
         */
        public final static Property FitbitBound = new Property(8, boolean.class, "fitbitBound", false, "FITBIT_BOUND");
    }


    public AccountInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with no uid
        // is assigned one. That value comes back through updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"EMAIL\" TEXT," + // 1: email
                "\"ACTIVE_SUID\" INTEGER NOT NULL ," + // 2: active_suid
                "\"MSUID\" INTEGER," + // 3: msuid
                "\"WEIGHT_UNIT\" INTEGER NOT NULL ," + // 4: weight_unit
                "\"RULER_UNIT\" INTEGER NOT NULL ," + // 5: ruler_unit
                "\"KITCHEN_UNIT\" INTEGER NOT NULL ," + // 6: kitchen_unit
                "\"BFA_TYPE\" INTEGER NOT NULL ," + // 7: bfa_type
                "\"FITBIT_BOUND\" INTEGER NOT NULL );"); // 8: fitbitBound
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountInfo entity) {
        // Statements can be reused, so bindings are cleared first. Otherwise a previous entity's
        // value would stay in a slot skipped below for a null field; a slot left unbound is
        // written as NULL.
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        // A null uid leaves slot 1 unbound, so SQLite assigns the rowid on insert.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }
        // Bind slots are 1-based: property ordinal n goes to slot n + 1, so active_suid (ordinal
        // 2) is slot 3.
        stmt.bindLong(3, entity.getActive_suid());
 
        Long msuid = entity.getMsuid();
        if (msuid != null) {
            stmt.bindLong(4, msuid);
        }
        stmt.bindLong(5, entity.getWeight_unit());
        stmt.bindLong(6, entity.getRuler_unit());
        stmt.bindLong(7, entity.getKitchen_unit());
        stmt.bindLong(8, entity.getBfa_type());
        // The boolean is written as 1 or 0 to match the INTEGER column.
        stmt.bindLong(9, entity.isFitbitBound() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountInfo entity) {
        // Same bindings as the DatabaseStatement version, for a raw SQLiteStatement; the two must
        // be changed together.
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }
        stmt.bindLong(3, entity.getActive_suid());
 
        Long msuid = entity.getMsuid();
        if (msuid != null) {
            stmt.bindLong(4, msuid);
        }
        stmt.bindLong(5, entity.getWeight_unit());
        stmt.bindLong(6, entity.getRuler_unit());
        stmt.bindLong(7, entity.getKitchen_unit());
        stmt.bindLong(8, entity.getBfa_type());
        stmt.bindLong(9, entity.isFitbitBound() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row segment starting at offset, and a NULL there
        // gives a null uid.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AccountInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. The nullable columns are checked with isNull so they
        // come back as null rather than a number, and fitbitBound is true for any non-zero stored
        // value.
        AccountInfo entity = new AccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
            cursor.getLong(offset + 2), // active_suid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // msuid
            cursor.getInt(offset + 4), // weight_unit
            cursor.getInt(offset + 5), // ruler_unit
            cursor.getInt(offset + 6), // kitchen_unit
            cursor.getInt(offset + 7), // bfa_type
            cursor.getShort(offset + 8) != 0 // fitbitBound
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AccountInfo entity, int offset) {
        // Refills an existing instance in place, with the same column mapping as the constructor
        // call above.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActive_suid(cursor.getLong(offset + 2));
        entity.setMsuid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWeight_unit(cursor.getInt(offset + 4));
        entity.setRuler_unit(cursor.getInt(offset + 5));
        entity.setKitchen_unit(cursor.getInt(offset + 6));
        entity.setBfa_type(cursor.getInt(offset + 7));
        entity.setFitbitBound(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AccountInfo entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, which for this table is the uid
        // itself.
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AccountInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountInfo entity) {
        // Unlike getKey, this expects a non-null entity; a null uid means no key has been set.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks AccountInfo as updateable for greenDAO, which lets updateKeyAfterInsert store the
        // new uid in the inserted object.
        return true;
    }
    
}
