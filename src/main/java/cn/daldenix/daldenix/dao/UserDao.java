/*
 * Maps User objects to the twelve columns of the USER table through greenDAO, keyed by a nullable
 * Long stored in _id. Five fields are bound only when non-null: suid, nickname, birthday, photo
 * and created_at. The primitive fields (uid, sex, height, target_weight, people_type and
 * is_deleted) are always bound and sit in NOT NULL columns. Writes go through bindValues, reads
 * through readKey and readEntity at a cursor offset, and updateKeyAfterInsert copies the new row
 * id back after an insert. Properties, createTable, the bind indexes and the cursor offsets share
 * one column order.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 * Rows are found by uid and suid. Nothing makes that pair unique; GreenDaoManager.loadUser
 * removes duplicates when it reads them.
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Must match the quoted name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the cursor offset n and the bind index n + 1. Id is ordinal 0, read at
         * offset + 0 and bound at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uid is declared with primitive long.class, not Long.class. The field can never hold
         * null, so it is always bound, matching the NOT NULL UID column.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        /**
         * Suid is a boxed Long, so a missing suid is stored as NULL and read back as null.
         */
        public final static Property Suid = new Property(2, Long.class, "suid", false, "SUID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(6, int.class, "height", false, "HEIGHT");
        /**
         * The float target weight lives in a REAL column. It is widened to double on bind and read
         * back with getFloat, so a value such as 62.5f comes back unchanged.
         */
        public final static Property Target_weight = new Property(7, float.class, "target_weight", false, "TARGET_WEIGHT");
        public final static Property People_type = new Property(8, int.class, "people_type", false, "PEOPLE_TYPE");
        public final static Property Photo = new Property(9, String.class, "photo", false, "PHOTO");
        public final static Property Created_at = new Property(10, String.class, "created_at", false, "CREATED_AT");
        public final static Property Is_deleted = new Property(11, int.class, "is_deleted", false, "IS_DELETED");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has USER does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every NOT NULL column here matches a primitive field of User. A new column needs the
        // same position in Properties, in both bindValues and in both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"SUID\" INTEGER," + // 2: suid
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"BIRTHDAY\" TEXT," + // 5: birthday
                "\"HEIGHT\" INTEGER NOT NULL ," + // 6: height
                "\"TARGET_WEIGHT\" REAL NOT NULL ," + // 7: target_weight
                "\"PEOPLE_TYPE\" INTEGER NOT NULL ," + // 8: people_type
                "\"PHOTO\" TEXT," + // 9: photo
                "\"CREATED_AT\" TEXT," + // 10: created_at
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 11: is_deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing is needed because the statement is reused. Otherwise a null nickname, for
        // example, would keep the previous user's value in slot 4.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check is needed because getUid returns a primitive.
        stmt.bindLong(2, entity.getUid());
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        stmt.bindLong(5, entity.getSex());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        stmt.bindLong(7, entity.getHeight());
        // bindDouble is used because the column is REAL. The float is widened without loss.
        stmt.bindDouble(8, entity.getTarget_weight());
        stmt.bindLong(9, entity.getPeople_type());
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(10, photo);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
        // Slot 12 is the last parameter and matches the twelfth column, is_deleted.
        stmt.bindLong(12, entity.getIs_deleted());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same binding as the DatabaseStatement overload. Both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        stmt.bindLong(5, entity.getSex());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        stmt.bindLong(7, entity.getHeight());
        stmt.bindDouble(8, entity.getTarget_weight());
        stmt.bindLong(9, entity.getPeople_type());
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(10, photo);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
        stmt.bindLong(12, entity.getIs_deleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null, not the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the twelve columns in order. Primitive columns are read
        // directly with no NULL check, which relies on their NOT NULL constraint.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // suid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.getInt(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // birthday
            cursor.getInt(offset + 6), // height
            cursor.getFloat(offset + 7), // target_weight
            cursor.getInt(offset + 8), // people_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // photo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // created_at
            cursor.getInt(offset + 11) // is_deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User in place, with the same mapping as the constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setSuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeight(cursor.getInt(offset + 6));
        // getFloat narrows the stored REAL back to the float field.
        entity.setTarget_weight(cursor.getFloat(offset + 7));
        entity.setPeople_type(cursor.getInt(offset + 8));
        entity.setPhoto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_deleted(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores the new row id, for example 12, so later updates and deletes of this object
        // address row 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
