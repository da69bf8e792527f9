/*
 * Maps ElectrodeInfo objects to rows of the ELECTRODE_INFO SQLite table and back for greenDAO's
 * AbstractDao, keyed by a Long id. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's 31 fields into statement parameters, and the readEntity pair and
 * readKey read them back from a cursor by column position. Three position schemes must stay in
 * step: Properties ordinal n, statement parameter n + 1, and cursor column offset + n. After an
 * insert, updateKeyAfterInsert writes the generated row id into the entity.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ELECTRODE_INFO".
 */
public class ElectrodeInfoDao extends AbstractDao<ElectrodeInfo, Long> {

    /**
     * Same table name that createTable and dropTable embed, quoted, in their SQL.
     */
    public static final String TABLENAME = "ELECTRODE_INFO";

    /**
     * Properties of entity ElectrodeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal: it is the cursor column offset read
         * in readEntity and, plus one, the parameter index set in bindValues. The boolean marks
         * the primary key, and the last string is the column name. Only this property is the key,
         * mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, Long.class, "suid", false, "SUID");
        /**
         * Properties typed double.class map to REAL NOT NULL columns; they are always bound and
         * read without a null check. Properties typed Long.class or String.class mark the nullable
         * columns.
         */
        public final static Property Imp = new Property(3, double.class, "imp", false, "IMP");
        public final static Property Imp2 = new Property(4, double.class, "imp2", false, "IMP2");
        public final static Property Imp3 = new Property(5, double.class, "imp3", false, "IMP3");
        public final static Property Imp4 = new Property(6, double.class, "imp4", false, "IMP4");
        public final static Property Imp5 = new Property(7, double.class, "imp5", false, "IMP5");
        public final static Property Imp_property = new Property(8, double.class, "imp_property", false, "IMP_PROPERTY");
        public final static Property Lh_bfr = new Property(9, double.class, "lh_bfr", false, "LH_BFR");
        public final static Property Rh_bfr = new Property(10, double.class, "rh_bfr", false, "RH_BFR");
        public final static Property Lf_bfr = new Property(11, double.class, "lf_bfr", false, "LF_BFR");
        public final static Property Rf_bfr = new Property(12, double.class, "rf_bfr", false, "RF_BFR");
        public final static Property Torso_bfr = new Property(13, double.class, "torso_bfr", false, "TORSO_BFR");
        public final static Property Lh_rom = new Property(14, double.class, "lh_rom", false, "LH_ROM");
        public final static Property Rh_rom = new Property(15, double.class, "rh_rom", false, "RH_ROM");
        public final static Property Lf_rom = new Property(16, double.class, "lf_rom", false, "LF_ROM");
        public final static Property Rf_rom = new Property(17, double.class, "rf_rom", false, "RF_ROM");
        public final static Property Torso_rom = new Property(18, double.class, "torso_rom", false, "TORSO_ROM");
        /**
         * DATA_ID is a nullable TEXT column with a UNIQUE constraint, so no two rows can share the
         * same non-null value, while SQLite allows any number of rows whose DATA_ID is NULL.
         */
        public final static Property Data_id = new Property(19, String.class, "data_id", false, "DATA_ID");
        /**
         * A null is_deleted is stored as SQL NULL and read back as null rather than 0.
         */
        public final static Property Is_deleted = new Property(20, Long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Left_arm_kg = new Property(21, double.class, "left_arm_kg", false, "LEFT_ARM_KG");
        public final static Property Right_arm_kg = new Property(22, double.class, "right_arm_kg", false, "RIGHT_ARM_KG");
        public final static Property Left_leg_kg = new Property(23, double.class, "left_leg_kg", false, "LEFT_LEG_KG");
        public final static Property Right_leg_kg = new Property(24, double.class, "right_leg_kg", false, "RIGHT_LEG_KG");
        public final static Property All_body_kg = new Property(25, double.class, "all_body_kg", false, "ALL_BODY_KG");
        public final static Property Left_arm_muscle_kg = new Property(26, double.class, "left_arm_muscle_kg", false, "LEFT_ARM_MUSCLE_KG");
        public final static Property Right_arm_muscle_kg = new Property(27, double.class, "right_arm_muscle_kg", false, "RIGHT_ARM_MUSCLE_KG");
        public final static Property Left_leg_muscle_kg = new Property(28, double.class, "left_leg_muscle_kg", false, "LEFT_LEG_MUSCLE_KG");
        public final static Property Right_leg_muscle_kg = new Property(29, double.class, "right_leg_muscle_kg", false, "RIGHT_LEG_MUSCLE_KG");
        public final static Property All_body_muscle_kg = new Property(30, double.class, "all_body_muscle_kg", false, "ALL_BODY_MUSCLE_KG");
    }


    /**
     * Creates the DAO without a session; the second constructor also hands the DaoSession to the
     * base class.
     */
    public ElectrodeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ElectrodeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ELECTRODE_INFO"
        // (...), which does nothing when the table exists; with false, the plain CREATE TABLE
        // fails on an existing table. The trailing space keeps the keywords apart from the quoted
        // name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, as the trailing comments number them. Because _id
        // is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite chooses the id whenever the bound value is
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ELECTRODE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"SUID\" INTEGER," + // 2: suid
                "\"IMP\" REAL NOT NULL ," + // 3: imp
                "\"IMP2\" REAL NOT NULL ," + // 4: imp2
                "\"IMP3\" REAL NOT NULL ," + // 5: imp3
                "\"IMP4\" REAL NOT NULL ," + // 6: imp4
                "\"IMP5\" REAL NOT NULL ," + // 7: imp5
                "\"IMP_PROPERTY\" REAL NOT NULL ," + // 8: imp_property
                "\"LH_BFR\" REAL NOT NULL ," + // 9: lh_bfr
                "\"RH_BFR\" REAL NOT NULL ," + // 10: rh_bfr
                "\"LF_BFR\" REAL NOT NULL ," + // 11: lf_bfr
                "\"RF_BFR\" REAL NOT NULL ," + // 12: rf_bfr
                "\"TORSO_BFR\" REAL NOT NULL ," + // 13: torso_bfr
                "\"LH_ROM\" REAL NOT NULL ," + // 14: lh_rom
                "\"RH_ROM\" REAL NOT NULL ," + // 15: rh_rom
                "\"LF_ROM\" REAL NOT NULL ," + // 16: lf_rom
                "\"RF_ROM\" REAL NOT NULL ," + // 17: rf_rom
                "\"TORSO_ROM\" REAL NOT NULL ," + // 18: torso_rom
                "\"DATA_ID\" TEXT UNIQUE ," + // 19: data_id
                "\"IS_DELETED\" INTEGER," + // 20: is_deleted
                "\"LEFT_ARM_KG\" REAL NOT NULL ," + // 21: left_arm_kg
                "\"RIGHT_ARM_KG\" REAL NOT NULL ," + // 22: right_arm_kg
                "\"LEFT_LEG_KG\" REAL NOT NULL ," + // 23: left_leg_kg
                "\"RIGHT_LEG_KG\" REAL NOT NULL ," + // 24: right_leg_kg
                "\"ALL_BODY_KG\" REAL NOT NULL ," + // 25: all_body_kg
                "\"LEFT_ARM_MUSCLE_KG\" REAL NOT NULL ," + // 26: left_arm_muscle_kg
                "\"RIGHT_ARM_MUSCLE_KG\" REAL NOT NULL ," + // 27: right_arm_muscle_kg
                "\"LEFT_LEG_MUSCLE_KG\" REAL NOT NULL ," + // 28: left_leg_muscle_kg
                "\"RIGHT_LEG_MUSCLE_KG\" REAL NOT NULL ," + // 29: right_leg_muscle_kg
                "\"ALL_BODY_MUSCLE_KG\" REAL NOT NULL );"); // 30: all_body_muscle_kg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true yields DROP TABLE IF EXISTS "ELECTRODE_INFO", a no-op when the
        // table is absent; with false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELECTRODE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 31 from the entity, with parameter n + 1 holding the property of
     * ordinal n; for example, Data_id (ordinal 19) goes to parameter 20. The SQLiteStatement
     * overload below repeats this for the raw Android type, and the two must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ElectrodeInfo entity) {
        // Clearing first resets every parameter to NULL, so a nullable field skipped below is
        // written as NULL instead of keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns a new row id, which
        // updateKeyAfterInsert then stores in the entity.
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
        // Double fields are bound unconditionally because their getters return primitives and
        // their columns are NOT NULL.
        stmt.bindDouble(4, entity.getImp());
        stmt.bindDouble(5, entity.getImp2());
        stmt.bindDouble(6, entity.getImp3());
        stmt.bindDouble(7, entity.getImp4());
        stmt.bindDouble(8, entity.getImp5());
        stmt.bindDouble(9, entity.getImp_property());
        stmt.bindDouble(10, entity.getLh_bfr());
        stmt.bindDouble(11, entity.getRh_bfr());
        stmt.bindDouble(12, entity.getLf_bfr());
        stmt.bindDouble(13, entity.getRf_bfr());
        stmt.bindDouble(14, entity.getTorso_bfr());
        stmt.bindDouble(15, entity.getLh_rom());
        stmt.bindDouble(16, entity.getRh_rom());
        stmt.bindDouble(17, entity.getLf_rom());
        stmt.bindDouble(18, entity.getRf_rom());
        stmt.bindDouble(19, entity.getTorso_rom());
 
        // data_id and is_deleted follow the same skip-when-null rule as uid and suid and rely on
        // clearBindings to become NULL.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(20, data_id);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(21, is_deleted);
        }
        // Parameters 22 to 31 carry ordinals 21 to 30. Adding a column means extending both
        // bindValues overloads, both readEntity methods, Properties and the CREATE statement with
        // the next ordinal.
        stmt.bindDouble(22, entity.getLeft_arm_kg());
        stmt.bindDouble(23, entity.getRight_arm_kg());
        stmt.bindDouble(24, entity.getLeft_leg_kg());
        stmt.bindDouble(25, entity.getRight_leg_kg());
        stmt.bindDouble(26, entity.getAll_body_kg());
        stmt.bindDouble(27, entity.getLeft_arm_muscle_kg());
        stmt.bindDouble(28, entity.getRight_arm_muscle_kg());
        stmt.bindDouble(29, entity.getLeft_leg_muscle_kg());
        stmt.bindDouble(30, entity.getRight_leg_muscle_kg());
        stmt.bindDouble(31, entity.getAll_body_muscle_kg());
    }

    /**
     * Binds exactly the same parameters as the DatabaseStatement overload above, written against
     * android.database.sqlite.SQLiteStatement directly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ElectrodeInfo entity) {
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
        stmt.bindDouble(4, entity.getImp());
        stmt.bindDouble(5, entity.getImp2());
        stmt.bindDouble(6, entity.getImp3());
        stmt.bindDouble(7, entity.getImp4());
        stmt.bindDouble(8, entity.getImp5());
        stmt.bindDouble(9, entity.getImp_property());
        stmt.bindDouble(10, entity.getLh_bfr());
        stmt.bindDouble(11, entity.getRh_bfr());
        stmt.bindDouble(12, entity.getLf_bfr());
        stmt.bindDouble(13, entity.getRf_bfr());
        stmt.bindDouble(14, entity.getTorso_bfr());
        stmt.bindDouble(15, entity.getLh_rom());
        stmt.bindDouble(16, entity.getRh_rom());
        stmt.bindDouble(17, entity.getLf_rom());
        stmt.bindDouble(18, entity.getRf_rom());
        stmt.bindDouble(19, entity.getTorso_rom());
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(20, data_id);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(21, is_deleted);
        }
        stmt.bindDouble(22, entity.getLeft_arm_kg());
        stmt.bindDouble(23, entity.getRight_arm_kg());
        stmt.bindDouble(24, entity.getLeft_leg_kg());
        stmt.bindDouble(25, entity.getRight_leg_kg());
        stmt.bindDouble(26, entity.getAll_body_kg());
        stmt.bindDouble(27, entity.getLeft_arm_muscle_kg());
        stmt.bindDouble(28, entity.getRight_arm_muscle_kg());
        stmt.bindDouble(29, entity.getLeft_leg_muscle_kg());
        stmt.bindDouble(30, entity.getRight_leg_muscle_kg());
        stmt.bindDouble(31, entity.getAll_body_muscle_kg());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0, and a NULL id is returned as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ElectrodeInfo readEntity(Cursor cursor, int offset) {
        // offset is the column where this entity's 31 columns start in the cursor. For offset 5,
        // id is read from column 5 and all_body_muscle_kg from column 35. Nullable columns are
        // checked with isNull so SQL NULL becomes Java null, while NOT NULL REAL columns go
        // straight through getDouble. The argument order must match the ElectrodeInfo
        // constructor's parameter order.
        ElectrodeInfo entity = new ElectrodeInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // suid
            cursor.getDouble(offset + 3), // imp
            cursor.getDouble(offset + 4), // imp2
            cursor.getDouble(offset + 5), // imp3
            cursor.getDouble(offset + 6), // imp4
            cursor.getDouble(offset + 7), // imp5
            cursor.getDouble(offset + 8), // imp_property
            cursor.getDouble(offset + 9), // lh_bfr
            cursor.getDouble(offset + 10), // rh_bfr
            cursor.getDouble(offset + 11), // lf_bfr
            cursor.getDouble(offset + 12), // rf_bfr
            cursor.getDouble(offset + 13), // torso_bfr
            cursor.getDouble(offset + 14), // lh_rom
            cursor.getDouble(offset + 15), // rh_rom
            cursor.getDouble(offset + 16), // lf_rom
            cursor.getDouble(offset + 17), // rf_rom
            cursor.getDouble(offset + 18), // torso_rom
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // data_id
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // is_deleted
            cursor.getDouble(offset + 21), // left_arm_kg
            cursor.getDouble(offset + 22), // right_arm_kg
            cursor.getDouble(offset + 23), // left_leg_kg
            cursor.getDouble(offset + 24), // right_leg_kg
            cursor.getDouble(offset + 25), // all_body_kg
            cursor.getDouble(offset + 26), // left_arm_muscle_kg
            cursor.getDouble(offset + 27), // right_arm_muscle_kg
            cursor.getDouble(offset + 28), // left_leg_muscle_kg
            cursor.getDouble(offset + 29), // right_leg_muscle_kg
            cursor.getDouble(offset + 30) // all_body_muscle_kg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElectrodeInfo entity, int offset) {
        // Overwrites every field of an existing object using the same offset-based reads as the
        // method above, including setting id, uid, suid, data_id or is_deleted to null when the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setImp(cursor.getDouble(offset + 3));
        entity.setImp2(cursor.getDouble(offset + 4));
        entity.setImp3(cursor.getDouble(offset + 5));
        entity.setImp4(cursor.getDouble(offset + 6));
        entity.setImp5(cursor.getDouble(offset + 7));
        entity.setImp_property(cursor.getDouble(offset + 8));
        entity.setLh_bfr(cursor.getDouble(offset + 9));
        entity.setRh_bfr(cursor.getDouble(offset + 10));
        entity.setLf_bfr(cursor.getDouble(offset + 11));
        entity.setRf_bfr(cursor.getDouble(offset + 12));
        entity.setTorso_bfr(cursor.getDouble(offset + 13));
        entity.setLh_rom(cursor.getDouble(offset + 14));
        entity.setRh_rom(cursor.getDouble(offset + 15));
        entity.setLf_rom(cursor.getDouble(offset + 16));
        entity.setRf_rom(cursor.getDouble(offset + 17));
        entity.setTorso_rom(cursor.getDouble(offset + 18));
        entity.setData_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIs_deleted(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setLeft_arm_kg(cursor.getDouble(offset + 21));
        entity.setRight_arm_kg(cursor.getDouble(offset + 22));
        entity.setLeft_leg_kg(cursor.getDouble(offset + 23));
        entity.setRight_leg_kg(cursor.getDouble(offset + 24));
        entity.setAll_body_kg(cursor.getDouble(offset + 25));
        entity.setLeft_arm_muscle_kg(cursor.getDouble(offset + 26));
        entity.setRight_arm_muscle_kg(cursor.getDouble(offset + 27));
        entity.setLeft_leg_muscle_kg(cursor.getDouble(offset + 28));
        entity.setRight_leg_muscle_kg(cursor.getDouble(offset + 29));
        entity.setAll_body_muscle_kg(cursor.getDouble(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ElectrodeInfo entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity and returns it as the key. For
        // example, an insert that gets row id 42 leaves getId() returning 42 and hasKey true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ElectrodeInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ElectrodeInfo entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument. It is true
        // only once an id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks ElectrodeInfo as mutable, in line with the setter-based readEntity
        // overload above.
        return true;
    }
    
}
