/*
 * Ties the schema together: it creates or drops the tables of all 17 DAOs, registers each DAO
 * class so its configuration gets built, and opens DaoSession objects over one Database. A typical
 * path starts with an OpenHelper subclass opening the database, whose onCreate builds every table
 * at SCHEMA_VERSION. A DaoMaster then wraps that database and hands out sessions that share its
 * DAO configurations. The same DAO list appears in createAllTables, dropAllTables and the
 * constructor, so a new DAO must be added to all three.
 */
package cn.daldenix.daldenix.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 32): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored as the SQLite database version. Opening an older database through an OpenHelper
     * triggers onUpgrade with the old and new numbers.
     */
    public static final int SCHEMA_VERSION = 32;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AccountInfoDao.createTable(db, ifNotExists);
        AvgInfoDao.createTable(db, ifNotExists);
        BalanceDao.createTable(db, ifNotExists);
        BindInfoDao.createTable(db, ifNotExists);
        BustInfoDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        ElectrodeInfoDao.createTable(db, ifNotExists);
        FoodInfoDao.createTable(db, ifNotExists);
        GravityInoDao.createTable(db, ifNotExists);
        HeightInfoDao.createTable(db, ifNotExists);
        ProductInfoDao.createTable(db, ifNotExists);
        TranslationInfoDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserSettingEntityDao.createTable(db, ifNotExists);
        WeightInfoDao.createTable(db, ifNotExists);
        QuestionInfoDao.createTable(db, ifNotExists);
        QuestionMsgDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountInfoDao.dropTable(db, ifExists);
        AvgInfoDao.dropTable(db, ifExists);
        BalanceDao.dropTable(db, ifExists);
        BindInfoDao.dropTable(db, ifExists);
        BustInfoDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        ElectrodeInfoDao.dropTable(db, ifExists);
        FoodInfoDao.dropTable(db, ifExists);
        GravityInoDao.dropTable(db, ifExists);
        HeightInfoDao.dropTable(db, ifExists);
        ProductInfoDao.dropTable(db, ifExists);
        TranslationInfoDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        UserSettingEntityDao.dropTable(db, ifExists);
        WeightInfoDao.dropTable(db, ifExists);
        QuestionInfoDao.dropTable(db, ifExists);
        QuestionMsgDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means plain CREATE TABLE, which suits onCreate because it runs on a database
            // that has no tables yet. An existing table would make it fail.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every upgrade, from any old version, discards all stored rows. Tables are dropped
            // with IF EXISTS so missing ones are skipped, and then onCreate rebuilds them at the
            // new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens a writable database through DevOpenHelper, so a version change on open wipes all data.
     * It then returns a session with the default Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's StandardDatabase so that the Database
        // constructor below can be used.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig from the DAO class and stores it in daoConfigMap,
        // which every session created below receives.
        registerDaoClass(AccountInfoDao.class);
        registerDaoClass(AvgInfoDao.class);
        registerDaoClass(BalanceDao.class);
        registerDaoClass(BindInfoDao.class);
        registerDaoClass(BustInfoDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(ElectrodeInfoDao.class);
        registerDaoClass(FoodInfoDao.class);
        registerDaoClass(GravityInoDao.class);
        registerDaoClass(HeightInfoDao.class);
        registerDaoClass(ProductInfoDao.class);
        registerDaoClass(TranslationInfoDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserSettingEntityDao.class);
        registerDaoClass(WeightInfoDao.class);
        registerDaoClass(QuestionInfoDao.class);
        registerDaoClass(QuestionMsgDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps one entity object per key within the session, so loading the same
        // row repeatedly returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
