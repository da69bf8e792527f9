/*
 * Maps ProductInfo objects to and from rows of the PRODUCT_INFO SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The bindValues methods copy entity
 * fields into insert or update statement parameters. readKey and the readEntity methods pull them
 * back out of a Cursor. All of these depend on one fixed column order: a Properties ordinal n is
 * column n in CREATE TABLE, cursor offset n, and statement parameter n+1. updateKeyAfterInsert
 * closes the loop by copying the SQLite row id into keyId.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_INFO".
*/
public class ProductInfoDao extends AbstractDao<ProductInfo, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out literally rather than using
     * this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "PRODUCT_INFO";

    /**
     * Properties of entity ProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks this as the primary key, stored in column "_id". Ordinal 0 is
         * why readKey reads cursor offset 0 and bindValues uses parameter 1.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * This string id is separate from the numeric keyId. Its column is declared UNIQUE, so
         * storing a second row with the same non-null id makes SQLite reject the statement. Rows
         * whose id is null do not collide under SQLite's UNIQUE rules.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Model = new Property(3, String.class, "model", false, "MODEL");
        public final static Property Sale_model = new Property(4, String.class, "sale_model", false, "SALE_MODEL");
        public final static Property Sale_name = new Property(5, String.class, "sale_name", false, "SALE_NAME");
        /**
         * Properties 6 through 14 are primitive int fields backed by INTEGER NOT NULL columns.
         * They have no null state, so they are bound and read without null checks.
         */
        public final static Property Device_type = new Property(6, int.class, "device_type", false, "DEVICE_TYPE");
        public final static Property Communication_type = new Property(7, int.class, "communication_type", false, "COMMUNICATION_TYPE");
        public final static Property Communication_sub_type = new Property(8, int.class, "communication_sub_type", false, "COMMUNICATION_SUB_TYPE");
        public final static Property Algorithm_type = new Property(9, int.class, "algorithm_type", false, "ALGORITHM_TYPE");
        public final static Property Electrode = new Property(10, int.class, "electrode", false, "ELECTRODE");
        public final static Property Measurement_mode = new Property(11, int.class, "measurement_mode", false, "MEASUREMENT_MODE");
        public final static Property Kg_division = new Property(12, int.class, "kg_division", false, "KG_DIVISION");
        public final static Property Lb_division = new Property(13, int.class, "lb_division", false, "LB_DIVISION");
        public final static Property Is_deleted = new Property(14, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Units = new Property(15, String.class, "units", false, "UNITS");
        public final static Property Imgs = new Property(16, String.class, "imgs", false, "IMGS");
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
        public final static Property Domain = new Property(18, String.class, "domain", false, "DOMAIN");
        public final static Property Created_at = new Property(19, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(20, String.class, "updated_at", false, "UPDATED_AT");
    }

    /**
     * Builds the DAO from its table configuration alone, without a session.
     */
    public ProductInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the session to AbstractDao.
     */
    public ProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column sequence below is the positional layout that bindValues and readEntity
        // assume. Inserting or reordering a column here means shifting every index in those
        // methods to match. AUTOINCREMENT on _id keeps SQLite from reusing the row ids of deleted
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"MODEL\" TEXT," + // 3: model
                "\"SALE_MODEL\" TEXT," + // 4: sale_model
                "\"SALE_NAME\" TEXT," + // 5: sale_name
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 6: device_type
                "\"COMMUNICATION_TYPE\" INTEGER NOT NULL ," + // 7: communication_type
                "\"COMMUNICATION_SUB_TYPE\" INTEGER NOT NULL ," + // 8: communication_sub_type
                "\"ALGORITHM_TYPE\" INTEGER NOT NULL ," + // 9: algorithm_type
                "\"ELECTRODE\" INTEGER NOT NULL ," + // 10: electrode
                "\"MEASUREMENT_MODE\" INTEGER NOT NULL ," + // 11: measurement_mode
                "\"KG_DIVISION\" INTEGER NOT NULL ," + // 12: kg_division
                "\"LB_DIVISION\" INTEGER NOT NULL ," + // 13: lb_division
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 14: is_deleted
                "\"UNITS\" TEXT," + // 15: units
                "\"IMGS\" TEXT," + // 16: imgs
                "\"REMARK\" TEXT," + // 17: remark
                "\"DOMAIN\" TEXT," + // 18: domain
                "\"CREATED_AT\" TEXT," + // 19: created_at
                "\"UPDATED_AT\" TEXT);"); // 20: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false produces DROP TABLE "PRODUCT_INFO", which fails if the table
        // is missing. ifExists true tolerates that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductInfo entity) {
        // The statement is reused across entities, and null fields below are simply left unbound.
        // Clearing first makes those parameters NULL instead of keeping the previous entity's
        // values.
        stmt.clearBindings();
 
        // When keyId is null, parameter 1 stays NULL, and SQLite assigns a fresh row id to the
        // INTEGER PRIMARY KEY column on insert.
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String sale_model = entity.getSale_model();
        if (sale_model != null) {
            stmt.bindString(5, sale_model);
        }
 
        String sale_name = entity.getSale_name();
        if (sale_name != null) {
            stmt.bindString(6, sale_name);
        }
        // Primitive fields are always bound, each int widened to long. A device_type of 0, for
        // example, is stored as 0, never as NULL.
        stmt.bindLong(7, entity.getDevice_type());
        stmt.bindLong(8, entity.getCommunication_type());
        stmt.bindLong(9, entity.getCommunication_sub_type());
        stmt.bindLong(10, entity.getAlgorithm_type());
        stmt.bindLong(11, entity.getElectrode());
        stmt.bindLong(12, entity.getMeasurement_mode());
        stmt.bindLong(13, entity.getKg_division());
        stmt.bindLong(14, entity.getLb_division());
        stmt.bindLong(15, entity.getIs_deleted());
 
        // Parameter indices resume at 16 here because ordinals 6 to 14 took parameters 7 to 15
        // above. Each index remains ordinal plus one.
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(16, units);
        }
 
        String imgs = entity.getImgs();
        if (imgs != null) {
            stmt.bindString(17, imgs);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(19, domain);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(20, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            // updated_at is ordinal 20, so it binds to parameter 21, the last one. The statement
            // is expected to carry exactly 21 parameters in table column order.
            stmt.bindString(21, updated_at);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductInfo entity) {
        // Does exactly what the DatabaseStatement overload does, for the Android SQLiteStatement
        // type. Any change to binding order or null handling must be repeated in both methods.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String sale_model = entity.getSale_model();
        if (sale_model != null) {
            stmt.bindString(5, sale_model);
        }
 
        String sale_name = entity.getSale_name();
        if (sale_name != null) {
            stmt.bindString(6, sale_name);
        }
        stmt.bindLong(7, entity.getDevice_type());
        stmt.bindLong(8, entity.getCommunication_type());
        stmt.bindLong(9, entity.getCommunication_sub_type());
        stmt.bindLong(10, entity.getAlgorithm_type());
        stmt.bindLong(11, entity.getElectrode());
        stmt.bindLong(12, entity.getMeasurement_mode());
        stmt.bindLong(13, entity.getKg_division());
        stmt.bindLong(14, entity.getLb_division());
        stmt.bindLong(15, entity.getIs_deleted());
 
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(16, units);
        }
 
        String imgs = entity.getImgs();
        if (imgs != null) {
            stmt.bindString(17, imgs);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(19, domain);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(20, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(21, updated_at);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the keyId column at the given offset. A NULL there is returned as null rather
        // than 0, so a missing key stays distinguishable from row id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductInfo readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its ordinal, so the row may begin partway through a
        // wider cursor. With offset 3, for example, keyId comes from column 3 and updated_at from
        // column 23. Nullable columns are checked with isNull first, while the INTEGER NOT NULL
        // columns are read directly with getInt.
        ProductInfo entity = new ProductInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sale_model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sale_name
            cursor.getInt(offset + 6), // device_type
            cursor.getInt(offset + 7), // communication_type
            cursor.getInt(offset + 8), // communication_sub_type
            cursor.getInt(offset + 9), // algorithm_type
            cursor.getInt(offset + 10), // electrode
            cursor.getInt(offset + 11), // measurement_mode
            cursor.getInt(offset + 12), // kg_division
            cursor.getInt(offset + 13), // lb_division
            cursor.getInt(offset + 14), // is_deleted
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // units
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imgs
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remark
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // domain
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // created_at
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // updated_at
        );
        // This is a new instance built from the row, not one cached by this method.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductInfo entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, the key included, with
        // the row's values. It uses the same offset scheme as the constructing readEntity.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSale_model(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSale_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // These nine columns are declared NOT NULL, so they are read without an isNull check,
        // matching the primitive setters.
        entity.setDevice_type(cursor.getInt(offset + 6));
        entity.setCommunication_type(cursor.getInt(offset + 7));
        entity.setCommunication_sub_type(cursor.getInt(offset + 8));
        entity.setAlgorithm_type(cursor.getInt(offset + 9));
        entity.setElectrode(cursor.getInt(offset + 10));
        entity.setMeasurement_mode(cursor.getInt(offset + 11));
        entity.setKg_division(cursor.getInt(offset + 12));
        entity.setLb_division(cursor.getInt(offset + 13));
        entity.setIs_deleted(cursor.getInt(offset + 14));
        entity.setUnits(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImgs(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDomain(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreated_at(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUpdated_at(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProductInfo entity, long rowId) {
        // After an insert, the row id SQLite produced becomes the entity's keyId. Later updates
        // and deletes then address the same row. The value is also returned as the key AbstractDao
        // records for the entity.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProductInfo entity) {
        // True once keyId is set, for instance after updateKeyAfterInsert has run or after the
        // entity was read from a row.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity has a key it can update in place, so
        // updates are permitted for ProductInfo.
        return true;
    }
    
}
