/*
 * Maps UserSettingEntity objects to the nine columns of the USER_SETTING_ENTITY table through
 * greenDAO. The key is keyId, a nullable Long stored in the _id column. uid and is_deleted are
 * primitive fields in NOT NULL columns and are always bound. The six text columns are bound only
 * when their field is non-null. Writes use bindValues, reads use readKey or readEntity at a cursor
 * offset, and updateKeyAfterInsert puts the new row id into keyId. All of these depend on the
 * single column order in Properties and createTable.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.UserSettingEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_SETTING_ENTITY".
 */
public class UserSettingEntityDao extends AbstractDao<UserSettingEntity, Long> {

    /**
     * Must match the quoted name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "USER_SETTING_ENTITY";

    /**
     * Properties of entity UserSettingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key field is keyId, but its column is still _id. getKey, hasKey and
         * updateKeyAfterInsert all go through getKeyId and setKeyId.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * Uid is declared with primitive long.class, so it is always bound and matches the NOT
         * NULL UID column.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        /**
         * is_deleted sits at position 2, so it is bound at index 3 and read at offset + 2, ahead
         * of the text columns. This order differs from the USER table, where is_deleted comes
         * last.
         */
        public final static Property Is_deleted = new Property(2, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cls_name = new Property(3, String.class, "cls_name", false, "CLS_NAME");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Created_at = new Property(5, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        /**
         * Setting_id is the last column, position 8, bound at index 9. It is a text value,
         * separate from the numeric keyId.
         */
        public final static Property Setting_id = new Property(8, String.class, "setting_id", false, "SETTING_ID");
    }


    public UserSettingEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserSettingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite pick keyId when slot 1 is unbound. Only
        // UID and IS_DELETED reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SETTING_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 2: is_deleted
                "\"CLS_NAME\" TEXT," + // 3: cls_name
                "\"CONTENT\" TEXT," + // 4: content
                "\"CREATED_AT\" TEXT," + // 5: created_at
                "\"UPDATED_AT\" TEXT," + // 6: updated_at
                "\"SOURCE\" TEXT," + // 7: source
                "\"SETTING_ID\" TEXT);"); // 8: setting_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SETTING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserSettingEntity entity) {
        // The statement is reused across entities. Clearing keeps a null content from inheriting
        // the previous entity's value in slot 5.
        stmt.clearBindings();
 
        // A null keyId leaves slot 1 unbound, so SQLite assigns the row id on insert.
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // uid and is_deleted are primitives and are bound unconditionally, in slots 2 and 3.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getIs_deleted());
 
        // Each text field from here on goes in slot = ordinal + 1, from cls_name at 4 to
        // setting_id at 9.
        String cls_name = entity.getCls_name();
        if (cls_name != null) {
            stmt.bindString(4, cls_name);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String setting_id = entity.getSetting_id();
        if (setting_id != null) {
            stmt.bindString(9, setting_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserSettingEntity entity) {
        // Same mapping as the DatabaseStatement overload. Both overloads must change together.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getIs_deleted());
 
        String cls_name = entity.getCls_name();
        if (cls_name != null) {
            stmt.bindString(4, cls_name);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String setting_id = entity.getSetting_id();
        if (setting_id != null) {
            stmt.bindString(9, setting_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserSettingEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the nine columns in order. uid and is_deleted are read with no NULL
        // check, which relies on their NOT NULL constraint.
        UserSettingEntity entity = new UserSettingEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getLong(offset + 1), // uid
            cursor.getInt(offset + 2), // is_deleted
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cls_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // created_at
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updated_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // source
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // setting_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserSettingEntity entity, int offset) {
        // Refills an existing entity in place, with the same mapping as the constructor variant.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setIs_deleted(cursor.getInt(offset + 2));
        entity.setCls_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSetting_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserSettingEntity entity, long rowId) {
        // Puts the new row id into keyId. For example, after an insert that gets row 3, later
        // updates of this object target row 3.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserSettingEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserSettingEntity entity) {
        // True once keyId is present, whether the caller set it or updateKeyAfterInsert did.
        return entity.getKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
