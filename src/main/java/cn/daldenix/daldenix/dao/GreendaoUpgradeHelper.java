package cn.daldenix.daldenix.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.HashSet;
import java.util.Set;

/**
 * Open helper that keeps the stored rows on a schema upgrade, unlike DaoMaster.DevOpenHelper. It
 * creates the tables that are missing and adds the columns a table lacks. A new column is filled
 * with NULL, or with 0 when its property is a primitive.
 */
public class GreendaoUpgradeHelper extends DaoMaster.OpenHelper {

    public GreendaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " keeping data");
        DaoMaster.createAllTables(db, true);
        // The current schema, built in memory, shows which columns are UNIQUE.
        SQLiteDatabase schema = SQLiteDatabase.create(null);
        DaoMaster.createAllTables(new StandardDatabase(schema), false);
        // A session lists every registered DAO with its table name and properties.
        DaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            addMissingColumns(db, schema, dao.getTablename(), dao.getProperties());
        }
        schema.close();
    }

    /**
     * SQLite cannot add a UNIQUE or PRIMARY KEY column to a table, so an added column that the
     * schema declares UNIQUE gets a unique index instead.
     */
    private static void addMissingColumns(Database db, SQLiteDatabase schema, String table, Property[] properties) {
        String create = DatabaseUtils.stringForQuery(schema,
                "SELECT sql FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (Property property : properties) {
            if (property.primaryKey || columns.contains(property.columnName)) {
                continue;
            }
            db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + property.columnName + "\" " + columnType(property.type));
            if (create.matches("(?s).*\"" + property.columnName + "\" \\w+ UNIQUE.*")) {
                db.execSQL("CREATE UNIQUE INDEX \"" + table + "_" + property.columnName + "\" ON \"" + table
                        + "\" (\"" + property.columnName + "\")");
            }
        }
    }

    private static String columnType(Class<?> type) {
        String sqlType;
        if (type == String.class) {
            sqlType = "TEXT";
        } else if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            sqlType = "REAL";
        } else {
            sqlType = "INTEGER";
        }
        return type.isPrimitive() ? sqlType + " NOT NULL DEFAULT 0" : sqlType;
    }
}
