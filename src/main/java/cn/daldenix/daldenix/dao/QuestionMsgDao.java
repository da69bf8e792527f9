/*
 * Maps QuestionMsg objects to rows of the QUESTION_MSG SQLite table for greenDAO's AbstractDao.
 * Each property's ordinal in Properties sets three positions: its column in createTable, its
 * statement parameter (ordinal + 1) in both bindValues overloads, and its cursor position (offset
 * + ordinal) in both readEntity methods. All four must change together. The row id SQLite assigns
 * on insert is written into the entity's id by updateKeyAfterInsert, and getKey and hasKey read it
 * back for the base class.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_MSG".
 * DATA_ID is UNIQUE, so a message stored again replaces its copy.
 */
public class QuestionMsgDao extends AbstractDao<QuestionMsg, Long> {

    /**
     * Unquoted form of the name that createTable and dropTable write in double quotes; keep them
     * equal.
     */
    public static final String TABLENAME = "QUESTION_MSG";

    /**
     * Properties of entity QuestionMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. It maps to the _id column and is a boxed Long,
         * so a message not yet inserted can have a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data_id = new Property(1, String.class, "data_id", false, "DATA_ID");
        /**
         * Nullable text with no constraint, bound at parameter 3 and read at offset + 2.
         */
        public final static Property Feedback_data_id = new Property(2, String.class, "feedback_data_id", false, "FEEDBACK_DATA_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Picture_url = new Property(4, String.class, "picture_url", false, "PICTURE_URL");
        public final static Property Log_url = new Property(5, String.class, "log_url", false, "LOG_URL");
        public final static Property Contact = new Property(6, String.class, "contact", false, "CONTACT");
        /**
         * The four int properties from here to the end map to NOT NULL columns and are never
         * null-checked.
         */
        public final static Property Feedback_time = new Property(7, int.class, "feedback_time", false, "FEEDBACK_TIME");
        public final static Property Msg_type = new Property(8, int.class, "msg_type", false, "MSG_TYPE");
        public final static Property Platform_type = new Property(9, int.class, "platform_type", false, "PLATFORM_TYPE");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
    }


    public QuestionMsgDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "QUESTION_MSG" and is a
        // no-op on an existing table. With false, SQLite raises an error if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals. AUTOINCREMENT keeps SQLite from
        // reusing the _id of a deleted row. Rows whose DATA_ID is NULL never conflict under the
        // UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_ID\" TEXT UNIQUE ," + // 1: data_id
                "\"FEEDBACK_DATA_ID\" TEXT," + // 2: feedback_data_id
                "\"CONTENT\" TEXT," + // 3: content
                "\"PICTURE_URL\" TEXT," + // 4: picture_url
                "\"LOG_URL\" TEXT," + // 5: log_url
                "\"CONTACT\" TEXT," + // 6: contact
                "\"FEEDBACK_TIME\" INTEGER NOT NULL ," + // 7: feedback_time
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 8: msg_type
                "\"PLATFORM_TYPE\" INTEGER NOT NULL ," + // 9: platform_type
                "\"TYPE\" INTEGER NOT NULL );"); // 10: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping an absent table does nothing instead of
        // raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_MSG\"";
        db.execSQL(sql);
    }

    /**
     * Copies each field of entity into stmt at parameter ordinal + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionMsg entity) {
        // Resets all parameters to NULL first, so a null field skipped below is stored as NULL
        // rather than a value left from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Text fields are bound only when non-null. For example, data_id has ordinal 1 and goes to
        // parameter 2.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(2, data_id);
        }
 
        String feedback_data_id = entity.getFeedback_data_id();
        if (feedback_data_id != null) {
            stmt.bindString(3, feedback_data_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String picture_url = entity.getPicture_url();
        if (picture_url != null) {
            stmt.bindString(5, picture_url);
        }
 
        String log_url = entity.getLog_url();
        if (log_url != null) {
            stmt.bindString(6, log_url);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(7, contact);
        }
        // These ints can't be null and fill parameters 8 to 11, the last four columns.
        stmt.bindLong(8, entity.getFeedback_time());
        stmt.bindLong(9, entity.getMsg_type());
        stmt.bindLong(10, entity.getPlatform_type());
        stmt.bindLong(11, entity.getType());
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep it in step with the DatabaseStatement
     * overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionMsg entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(2, data_id);
        }
 
        String feedback_data_id = entity.getFeedback_data_id();
        if (feedback_data_id != null) {
            stmt.bindString(3, feedback_data_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String picture_url = entity.getPicture_url();
        if (picture_url != null) {
            stmt.bindString(5, picture_url);
        }
 
        String log_url = entity.getLog_url();
        if (log_url != null) {
            stmt.bindString(6, log_url);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(7, contact);
        }
        stmt.bindLong(8, entity.getFeedback_time());
        stmt.bindLong(9, entity.getMsg_type());
        stmt.bindLong(10, entity.getPlatform_type());
        stmt.bindLong(11, entity.getType());
    }

    /**
     * Reads the _id column at offset, or null if it is NULL. The offset lets this table's columns
     * start partway through a joined cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new message from the 11 columns starting at offset, in ordinal order. Nullable
     * columns go through isNull so SQL NULL arrives as Java null.
     */
    @Override
    public QuestionMsg readEntity(Cursor cursor, int offset) {
        QuestionMsg entity = new QuestionMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // feedback_data_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picture_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // log_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contact
            cursor.getInt(offset + 7), // feedback_time
            cursor.getInt(offset + 8), // msg_type
            cursor.getInt(offset + 9), // platform_type
            cursor.getInt(offset + 10) // type
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing message, key included, with the same column positions
     * and null rules as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, QuestionMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFeedback_data_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicture_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLog_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContact(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFeedback_time(cursor.getInt(offset + 7));
        entity.setMsg_type(cursor.getInt(offset + 8));
        entity.setPlatform_type(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
     }
    
    /**
     * Stores SQLite's new row id in the entity after an insert and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(QuestionMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(QuestionMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads entity without a null check, so entity must not be null. A false result means it has
     * no id yet.
     */
    @Override
    public boolean hasKey(QuestionMsg entity) {
        return entity.getId() != null;
    }

    /**
     * True marks the entity as changeable in place, which updateKeyAfterInsert and the in-place
     * readEntity depend on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
