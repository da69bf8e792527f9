/*
 * Maps QuestionInfo objects to rows of the QUESTION_INFO SQLite table for greenDAO's AbstractDao,
 * which calls the overridden methods here as it inserts, updates and loads entities. The ordinal
 * of each entry in Properties fixes everything else: createTable lists the columns in that order,
 * bindValues binds a field at ordinal + 1 because statement parameters count from 1, and
 * readEntity reads it at cursor offset + ordinal. After an insert, updateKeyAfterInsert writes
 * SQLite's new row id into the entity, and getKey and hasKey then report it to the base class.
 * Adding or moving a column means changing all of these together.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_INFO".
 * DATA_ID is UNIQUE ON CONFLICT REPLACE. The server list is stored with saveInTx, whose plain
 * insert then replaces a question already stored under that data_id instead of failing.
 */
public class QuestionInfoDao extends AbstractDao<QuestionInfo, Long> {

    /**
     * Unquoted form of the name that createTable and dropTable write in double quotes; the two
     * spellings must stay equal.
     */
    public static final String TABLENAME = "QUESTION_INFO";

    /**
     * Properties of entity QuestionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes this the only primary-key property. Its column is named _id, the
         * name Android's CursorAdapter looks for. The boxed Long lets null mean the entity has no
         * row yet.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * Ordinal 1 means this value is bound at parameter 2 and read at cursor offset + 1. Every
         * int.class property maps to a NOT NULL column, so it is written and read without a null
         * check.
         */
        public final static Property QuestionId = new Property(1, int.class, "questionId", false, "QUESTION_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ReplayStatus = new Property(3, int.class, "replayStatus", false, "REPLAY_STATUS");
        public final static Property Created_at = new Property(4, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(5, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property ReadStatus = new Property(8, int.class, "readStatus", false, "READ_STATUS");
        public final static Property ViewType = new Property(9, int.class, "viewType", false, "VIEW_TYPE");
        public final static Property Client_id = new Property(10, String.class, "client_id", false, "CLIENT_ID");
        public final static Property Feedback_no = new Property(11, String.class, "feedback_no", false, "FEEDBACK_NO");
        public final static Property Msg_type = new Property(12, int.class, "msg_type", false, "MSG_TYPE");
        /**
         * Data_id is the column declared UNIQUE ON CONFLICT REPLACE, so a query on it finds at
         * most one row for any non-null value.
         */
        public final static Property Data_id = new Property(13, String.class, "data_id", false, "DATA_ID");
        /**
         * Uid and KeyId are the only Long properties. Unlike the int ones, Uid can hold null and
         * is null-checked both when bound and when read.
         */
        public final static Property Uid = new Property(14, Long.class, "uid", false, "UID");
        public final static Property Type = new Property(15, int.class, "type", false, "TYPE");
        public final static Property Picture_url = new Property(16, String.class, "picture_url", false, "PICTURE_URL");
        public final static Property Contact = new Property(17, String.class, "contact", false, "CONTACT");
        public final static Property Is_checked = new Property(18, int.class, "is_checked", false, "IS_CHECKED");
        public final static Property Is_upload = new Property(19, int.class, "is_upload", false, "IS_UPLOAD");
        public final static Property Is_deleted = new Property(20, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Log_url = new Property(21, String.class, "log_url", false, "LOG_URL");
        public final static Property Feedback_time = new Property(22, int.class, "feedback_time", false, "FEEDBACK_TIME");
        public final static Property Is_replied = new Property(23, int.class, "is_replied", false, "IS_REPLIED");
    }


    public QuestionInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the session is handed on to AbstractDao along
     * with the config.
     */
    public QuestionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "QUESTION_INFO" and does
        // nothing if the table is already there. With false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals. AUTOINCREMENT stops SQLite from
        // reusing the _id of a deleted row. ON CONFLICT REPLACE on DATA_ID first deletes any row
        // holding the same DATA_ID. For example, if a row with _id 5 and DATA_ID "a" exists,
        // inserting another "a" with a null key removes row 5 and stores the new row under a
        // larger _id. Rows whose DATA_ID is NULL never conflict with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 1: questionId
                "\"NAME\" TEXT," + // 2: name
                "\"REPLAY_STATUS\" INTEGER NOT NULL ," + // 3: replayStatus
                "\"CREATED_AT\" TEXT," + // 4: created_at
                "\"UPDATED_AT\" TEXT," + // 5: updated_at
                "\"CONTENT\" TEXT," + // 6: content
                "\"TITLE\" TEXT," + // 7: title
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 8: readStatus
                "\"VIEW_TYPE\" INTEGER NOT NULL ," + // 9: viewType
                "\"CLIENT_ID\" TEXT," + // 10: client_id
                "\"FEEDBACK_NO\" TEXT," + // 11: feedback_no
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 12: msg_type
                "\"DATA_ID\" TEXT UNIQUE ON CONFLICT REPLACE ," + // 13: data_id
                "\"UID\" INTEGER," + // 14: uid
                "\"TYPE\" INTEGER NOT NULL ," + // 15: type
                "\"PICTURE_URL\" TEXT," + // 16: picture_url
                "\"CONTACT\" TEXT," + // 17: contact
                "\"IS_CHECKED\" INTEGER NOT NULL ," + // 18: is_checked
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 19: is_upload
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 20: is_deleted
                "\"LOG_URL\" TEXT," + // 21: log_url
                "\"FEEDBACK_TIME\" INTEGER NOT NULL ," + // 22: feedback_time
                "\"IS_REPLIED\" INTEGER NOT NULL );"); // 23: is_replied
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is absent does nothing instead of
        // raising an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Copies each field of entity into stmt, one parameter per column, using index = ordinal + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionInfo entity) {
        // Clearing resets every parameter to NULL. A nullable field skipped below is then stored
        // as NULL instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        // A null key leaves parameter 1 as NULL, so SQLite picks the next AUTOINCREMENT value for
        // _id. A set key is written as given.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // An int field can't be null and its column is NOT NULL, so it is bound directly; bindLong
        // widens the int to a long.
        stmt.bindLong(2, entity.getQuestionId());
 
        // Text fields are bound only when non-null. For example, name has ordinal 2 and goes to
        // parameter 3.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getReplayStatus());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(5, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(6, updated_at);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        stmt.bindLong(9, entity.getReadStatus());
        stmt.bindLong(10, entity.getViewType());
 
        String client_id = entity.getClient_id();
        if (client_id != null) {
            stmt.bindString(11, client_id);
        }
 
        String feedback_no = entity.getFeedback_no();
        if (feedback_no != null) {
            stmt.bindString(12, feedback_no);
        }
        stmt.bindLong(13, entity.getMsg_type());
 
        // Leaving data_id NULL never triggers the replace on DATA_ID, because SQLite treats NULLs
        // as distinct under UNIQUE.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(14, data_id);
        }
 
        Long uid = entity.getUid();
        // Passing a null Long to bindLong would unbox it and throw, so this check is needed and
        // does more than choose NULL.
        if (uid != null) {
            stmt.bindLong(15, uid);
        }
        stmt.bindLong(16, entity.getType());
 
        String picture_url = entity.getPicture_url();
        if (picture_url != null) {
            stmt.bindString(17, picture_url);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(18, contact);
        }
        stmt.bindLong(19, entity.getIs_checked());
        stmt.bindLong(20, entity.getIs_upload());
        stmt.bindLong(21, entity.getIs_deleted());
 
        String log_url = entity.getLog_url();
        if (log_url != null) {
            stmt.bindString(22, log_url);
        }
        stmt.bindLong(23, entity.getFeedback_time());
        // is_replied, ordinal 23, is the last property and takes the highest parameter index, 24.
        stmt.bindLong(24, entity.getIs_replied());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's own SQLiteStatement; a
     * change to either must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionInfo entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getQuestionId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getReplayStatus());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(5, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(6, updated_at);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        stmt.bindLong(9, entity.getReadStatus());
        stmt.bindLong(10, entity.getViewType());
 
        String client_id = entity.getClient_id();
        if (client_id != null) {
            stmt.bindString(11, client_id);
        }
 
        String feedback_no = entity.getFeedback_no();
        if (feedback_no != null) {
            stmt.bindString(12, feedback_no);
        }
        stmt.bindLong(13, entity.getMsg_type());
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(14, data_id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(15, uid);
        }
        stmt.bindLong(16, entity.getType());
 
        String picture_url = entity.getPicture_url();
        if (picture_url != null) {
            stmt.bindString(17, picture_url);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(18, contact);
        }
        stmt.bindLong(19, entity.getIs_checked());
        stmt.bindLong(20, entity.getIs_upload());
        stmt.bindLong(21, entity.getIs_deleted());
 
        String log_url = entity.getLog_url();
        if (log_url != null) {
            stmt.bindString(22, log_url);
        }
        stmt.bindLong(23, entity.getFeedback_time());
        stmt.bindLong(24, entity.getIs_replied());
    }

    /**
     * Reads only the _id column at offset and gives null when it is NULL. The offset lets the
     * entity's columns start partway through a wider cursor row: with offset 3, _id is read from
     * column 3.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuestionInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 24 columns starting at offset, passing them in ordinal
        // order. Text and Long columns go through isNull so that SQL NULL arrives as Java null.
        // The NOT NULL int columns are read directly with getInt.
        QuestionInfo entity = new QuestionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // questionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // replayStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // created_at
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updated_at
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.getInt(offset + 8), // readStatus
            cursor.getInt(offset + 9), // viewType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // client_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // feedback_no
            cursor.getInt(offset + 12), // msg_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // data_id
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // uid
            cursor.getInt(offset + 15), // type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // picture_url
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // contact
            cursor.getInt(offset + 18), // is_checked
            cursor.getInt(offset + 19), // is_upload
            cursor.getInt(offset + 20), // is_deleted
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // log_url
            cursor.getInt(offset + 22), // feedback_time
            cursor.getInt(offset + 23) // is_replied
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the same columns, including its key, with
     * the same null rules as the constructor form. A field added to the entity must be set here as
     * well.
     */
    @Override
    public void readEntity(Cursor cursor, QuestionInfo entity, int offset) {
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestionId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReplayStatus(cursor.getInt(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReadStatus(cursor.getInt(offset + 8));
        entity.setViewType(cursor.getInt(offset + 9));
        entity.setClient_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFeedback_no(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMsg_type(cursor.getInt(offset + 12));
        entity.setData_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUid(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setType(cursor.getInt(offset + 15));
        entity.setPicture_url(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setContact(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIs_checked(cursor.getInt(offset + 18));
        entity.setIs_upload(cursor.getInt(offset + 19));
        entity.setIs_deleted(cursor.getInt(offset + 20));
        entity.setLog_url(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFeedback_time(cursor.getInt(offset + 22));
        entity.setIs_replied(cursor.getInt(offset + 23));
     }
    
    /**
     * Called after an insert. It stores SQLite's row id as keyId, so the caller's object now
     * carries its _id, and returns that id as the entity's key.
     */
    @Override
    protected final Long updateKeyAfterInsert(QuestionInfo entity, long rowId) {
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has no key yet.
     */
    @Override
    public Long getKey(QuestionInfo entity) {
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so entity must not be null. A false result
     * means no row id has been set.
     */
    @Override
    public boolean hasKey(QuestionInfo entity) {
        return entity.getKeyId() != null;
    }

    /**
     * Returning true declares the entity changeable in place, which the key write-back and the
     * three-argument readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
