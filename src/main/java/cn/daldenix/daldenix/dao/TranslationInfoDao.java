/*
 * Maps TranslationInfo objects to rows of the TRANSLATION_INFO table through greenDAO's
 * AbstractDao, keyed by a nullable Long stored in _id. On a write, the base class calls bindValues
 * to fill statement parameters 1 to 4 in column order. On a read, it calls readKey or readEntity
 * with the cursor offset where the four columns start. After an insert, updateKeyAfterInsert puts
 * the new row id into the entity, so getKey and hasKey see it from then on. The Properties
 * ordinals, the createTable column order, the bind indexes and the cursor offsets must all stay in
 * the same order.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.TranslationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRANSLATION_INFO".
 */
public class TranslationInfoDao extends AbstractDao<TranslationInfo, Long> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL below.
     */
    public static final String TABLENAME = "TRANSLATION_INFO";

    /**
     * Properties of entity TranslationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position. Ordinal n is read at cursor offset + n and bound
         * at parameter n + 1, so Id at 0 is bound at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Language = new Property(1, String.class, "language", false, "LANGUAGE");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    }


    public TranslationInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TranslationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads "CREATE TABLE IF NOT EXISTS ...", so a call on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite pick the id when parameter 1 is left
        // unbound. The three TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LANGUAGE\" TEXT," + // 1: language
                "\"KEY\" TEXT," + // 2: key
                "\"VALUE\" TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslationInfo entity) {
        // The statement is reused from one entity to the next. Without clearing, a null field
        // would leave the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns a fresh row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslationInfo entity) {
        // Same mapping as the DatabaseStatement overload, for Android's own SQLiteStatement. A
        // change to one overload must be made in the other as well.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than the 0 that getLong would return for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TranslationInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order id, language, key, value. Each
        // NULL column becomes a null field.
        TranslationInfo entity = new TranslationInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // language
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TranslationInfo entity, int offset) {
        // Refills an existing entity in place, using the same column-to-field mapping as the
        // constructor variant above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLanguage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TranslationInfo entity, long rowId) {
        // Writes the SQLite row id into the entity. For example, after an insert that gets row 7,
        // a later update or delete of the same object targets row 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TranslationInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TranslationInfo entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
