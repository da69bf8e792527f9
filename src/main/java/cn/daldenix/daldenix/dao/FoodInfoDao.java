/*
 * Maps FoodInfo objects to rows of the FOOD_INFO SQLite table and back for greenDAO, keyed by a
 * Long id. Property ordinal n is statement parameter n + 1 and cursor column offset + n. The
 * bindValues pair writes the seven fields, the readEntity pair and readKey read them back, and
 * updateKeyAfterInsert stores the id SQLite generates on insert.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.FoodInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FOOD_INFO".
 */
public class FoodInfoDao extends AbstractDao<FoodInfo, Long> {

    public static final String TABLENAME = "FOOD_INFO";

    /**
     * Properties of entity FoodInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * FOOD_ID is a nullable TEXT column declared UNIQUE, so at most one row holds any given
         * non-null value, while rows with NULL are not limited.
         */
        public final static Property Food_id = new Property(1, String.class, "food_id", false, "FOOD_ID");
        public final static Property Meal_name = new Property(2, String.class, "meal_name", false, "MEAL_NAME");
        /**
         * meal_code is a primitive int stored as INTEGER NOT NULL, so it is always bound and can
         * never be null.
         */
        public final static Property Meal_code = new Property(3, int.class, "meal_code", false, "MEAL_CODE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Calories = new Property(5, double.class, "calories", false, "CALORIES");
        public final static Property Weight = new Property(6, double.class, "weight", false, "WEIGHT");
    }


    public FoodInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FoodInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists adds IF NOT EXISTS so repeated creation is a no-op. Columns are listed in
        // ordinal order 0 to 6, matching parameters 1 to 7 and cursor offsets offset + 0 to offset
        // + 6.
        db.execSQL("CREATE TABLE " + constraint + "\"FOOD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FOOD_ID\" TEXT UNIQUE ," + // 1: food_id
                "\"MEAL_NAME\" TEXT," + // 2: meal_name
                "\"MEAL_CODE\" INTEGER NOT NULL ," + // 3: meal_code
                "\"NAME\" TEXT," + // 4: name
                "\"CALORIES\" REAL NOT NULL ," + // 5: calories
                "\"WEIGHT\" REAL NOT NULL );"); // 6: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS "FOOD_INFO", and a missing
        // table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FoodInfo entity) {
        // Resetting all parameters to NULL first means a skipped null id, food_id, meal_name or
        // name is stored as NULL rather than a value left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String food_id = entity.getFood_id();
        if (food_id != null) {
            stmt.bindString(2, food_id);
        }
 
        String meal_name = entity.getMeal_name();
        if (meal_name != null) {
            stmt.bindString(3, meal_name);
        }
        // The int meal code widens to long for bindLong and is read back with getInt.
        stmt.bindLong(4, entity.getMeal_code());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindDouble(6, entity.getCalories());
        stmt.bindDouble(7, entity.getWeight());
    }

    /**
     * Binds the same parameters as the overload above, for the raw SQLiteStatement type; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FoodInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String food_id = entity.getFood_id();
        if (food_id != null) {
            stmt.bindString(2, food_id);
        }
 
        String meal_name = entity.getMeal_name();
        if (meal_name != null) {
            stmt.bindString(3, meal_name);
        }
        stmt.bindLong(4, entity.getMeal_code());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindDouble(6, entity.getCalories());
        stmt.bindDouble(7, entity.getWeight());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FoodInfo readEntity(Cursor cursor, int offset) {
        // Reads seven columns starting at offset; for example, offset 0 puts id at column 0 and
        // weight at column 6. Key and TEXT columns are null-checked, while the NOT NULL meal code,
        // calories and weight are read directly.
        FoodInfo entity = new FoodInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // food_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // meal_name
            cursor.getInt(offset + 3), // meal_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getDouble(offset + 5), // calories
            cursor.getDouble(offset + 6) // weight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FoodInfo entity, int offset) {
        // Overwrites every field of the given object from the same columns, setting nullable
        // fields to null when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFood_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeal_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeal_code(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCalories(cursor.getDouble(offset + 5));
        entity.setWeight(cursor.getDouble(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FoodInfo entity, long rowId) {
        // Stores the generated row id in the entity and returns it, so hasKey is true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FoodInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FoodInfo entity) {
        // Dereferences entity, so unlike getKey it does not accept a null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
