/*
 * Maps DeviceInfo objects to and from rows of the DEVICE_INFO SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long stored in the "_id" column. The Properties list, the
 * CREATE TABLE text, the bindValues parameter indexes and the readEntity cursor offsets all follow
 * one column order. A column added, removed or moved must therefore change in all four places
 * together. Writes go through bindValues, reads come back through readKey and readEntity, and
 * after an insert the base class passes the new row id to updateKeyAfterInsert so the entity gets
 * its key. createTable and dropTable are static and need no DAO instance, so schema setup can run
 * before any session exists.
 */
package cn.daldenix.daldenix.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * Must match the quoted table name inside the SQL strings of createTable and dropTable, which
     * spell it out instead of using this constant.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. Its type is Long rather than long so that null
         * can mean "not stored yet", which is how hasKey and the insert path tell new entities
         * from existing ones.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * Each ordinal equals the cursor offset used in readEntity and is one less than the
         * statement index used in bindValues. For example, Id has ordinal 1, is read at offset + 1
         * and is bound at index 2.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Uid = new Property(3, Long.class, "uid", false, "UID");
        public final static Property Mac = new Property(4, String.class, "mac", false, "MAC");
        /**
         * The int-typed properties (Rssi, Device_type, Communication_type, Burn_flag, Source,
         * Ext_data_ver, Battery) map to NOT NULL columns. They are always bound, so a stored row
         * never holds NULL there.
         */
        public final static Property Rssi = new Property(5, int.class, "rssi", false, "RSSI");
        public final static Property Device_type = new Property(6, int.class, "device_type", false, "DEVICE_TYPE");
        public final static Property Communication_type = new Property(7, int.class, "communication_type", false, "COMMUNICATION_TYPE");
        public final static Property Created_at = new Property(8, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(9, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Device_id = new Property(10, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Remark_name = new Property(11, String.class, "remark_name", false, "REMARK_NAME");
        public final static Property Product_id = new Property(12, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Mac_wifi = new Property(13, String.class, "mac_wifi", false, "MAC_WIFI");
        public final static Property Mac_ble = new Property(14, String.class, "mac_ble", false, "MAC_BLE");
        public final static Property Sn = new Property(15, String.class, "sn", false, "SN");
        public final static Property Firmware_ver = new Property(16, String.class, "firmware_ver", false, "FIRMWARE_VER");
        public final static Property Hardware_ver = new Property(17, String.class, "hardware_ver", false, "HARDWARE_VER");
        public final static Property Burn_flag = new Property(18, int.class, "burn_flag", false, "BURN_FLAG");
        public final static Property Source = new Property(19, int.class, "source", false, "SOURCE");
        public final static Property Ext_data_ver = new Property(20, int.class, "ext_data_ver", false, "EXT_DATA_VER");
        public final static Property Ext_data = new Property(21, String.class, "ext_data", false, "EXT_DATA");
        public final static Property Model = new Property(22, String.class, "model", false, "MODEL");
        public final static Property Last_remote_firmware = new Property(23, String.class, "last_remote_firmware", false, "LAST_REMOTE_FIRMWARE");
        public final static Property Last_remote_hardware = new Property(24, String.class, "last_remote_hardware", false, "LAST_REMOTE_HARDWARE");
        public final static Property Last_ota_path = new Property(25, String.class, "last_ota_path", false, "LAST_OTA_PATH");
        /**
         * Battery is the last of 27 columns, with ordinals 0 through 26. A new property would take
         * ordinal 27 and bind index 28.
         */
        public final static Property Battery = new Property(26, int.class, "battery", false, "BATTERY");
    }


    /**
     * Builds the DAO without a session. The column and key handling below are the same for both
     * constructors.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed through to AbstractDao as it stands. Nothing in this class reads it
     * directly.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the statement against a database that already has the
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the key an alias of SQLite's rowid, so a row inserted
        // with a NULL key is given the next free id. MAC and DEVICE_ID are UNIQUE, so a second row
        // with the same non-null value fails with a constraint error. SQLite lets any number of
        // rows keep NULL in those columns.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: keyId
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"UID\" INTEGER," + // 3: uid
                "\"MAC\" TEXT UNIQUE ," + // 4: mac
                "\"RSSI\" INTEGER NOT NULL ," + // 5: rssi
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 6: device_type
                "\"COMMUNICATION_TYPE\" INTEGER NOT NULL ," + // 7: communication_type
                "\"CREATED_AT\" TEXT," + // 8: created_at
                "\"UPDATED_AT\" TEXT," + // 9: updated_at
                "\"DEVICE_ID\" TEXT UNIQUE ," + // 10: device_id
                "\"REMARK_NAME\" TEXT," + // 11: remark_name
                "\"PRODUCT_ID\" TEXT," + // 12: product_id
                "\"MAC_WIFI\" TEXT," + // 13: mac_wifi
                "\"MAC_BLE\" TEXT," + // 14: mac_ble
                "\"SN\" TEXT," + // 15: sn
                "\"FIRMWARE_VER\" TEXT," + // 16: firmware_ver
                "\"HARDWARE_VER\" TEXT," + // 17: hardware_ver
                "\"BURN_FLAG\" INTEGER NOT NULL ," + // 18: burn_flag
                "\"SOURCE\" INTEGER NOT NULL ," + // 19: source
                "\"EXT_DATA_VER\" INTEGER NOT NULL ," + // 20: ext_data_ver
                "\"EXT_DATA\" TEXT," + // 21: ext_data
                "\"MODEL\" TEXT," + // 22: model
                "\"LAST_REMOTE_FIRMWARE\" TEXT," + // 23: last_remote_firmware
                "\"LAST_REMOTE_HARDWARE\" TEXT," + // 24: last_remote_hardware
                "\"LAST_OTA_PATH\" TEXT," + // 25: last_ota_path
                "\"BATTERY\" INTEGER NOT NULL );"); // 26: battery
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent throws. With true, the call is a
        // no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // The statement is reused for many entities, and null fields below are simply skipped.
        // Clearing first resets every parameter to NULL, so a null field does not inherit the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null key is left unbound and so stays NULL. On insert this lets SQLite pick the rowid,
        // which updateKeyAfterInsert then copies back.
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
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(4, uid);
        }
 
        // A null mac stays NULL, which keeps the UNIQUE constraint on MAC from firing for devices
        // without one.
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }
        // Primitive ints are bound unconditionally to match their NOT NULL columns. Indexes are
        // ordinal + 1 because SQLite parameters are 1-based, so rssi with ordinal 5 goes to index
        // 6.
        stmt.bindLong(6, entity.getRssi());
        stmt.bindLong(7, entity.getDevice_type());
        stmt.bindLong(8, entity.getCommunication_type());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(9, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(10, updated_at);
        }
 
        // device_id feeds the second UNIQUE column, so two entities with the same non-null
        // device_id cannot both be stored.
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(11, device_id);
        }
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(12, remark_name);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(13, product_id);
        }
 
        String mac_wifi = entity.getMac_wifi();
        if (mac_wifi != null) {
            stmt.bindString(14, mac_wifi);
        }
 
        String mac_ble = entity.getMac_ble();
        if (mac_ble != null) {
            stmt.bindString(15, mac_ble);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(16, sn);
        }
 
        String firmware_ver = entity.getFirmware_ver();
        if (firmware_ver != null) {
            stmt.bindString(17, firmware_ver);
        }
 
        String hardware_ver = entity.getHardware_ver();
        if (hardware_ver != null) {
            stmt.bindString(18, hardware_ver);
        }
        // Same pattern as rssi: ordinals 18, 19 and 20 become indexes 19, 20 and 21, and they are
        // always bound.
        stmt.bindLong(19, entity.getBurn_flag());
        stmt.bindLong(20, entity.getSource());
        stmt.bindLong(21, entity.getExt_data_ver());
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(22, ext_data);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(23, model);
        }
 
        String last_remote_firmware = entity.getLast_remote_firmware();
        if (last_remote_firmware != null) {
            stmt.bindString(24, last_remote_firmware);
        }
 
        String last_remote_hardware = entity.getLast_remote_hardware();
        if (last_remote_hardware != null) {
            stmt.bindString(25, last_remote_hardware);
        }
 
        String last_ota_path = entity.getLast_ota_path();
        if (last_ota_path != null) {
            stmt.bindString(26, last_ota_path);
        }
        // Battery takes the final index, 27, which must equal the number of columns in the table.
        stmt.bindLong(27, entity.getBattery());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Same binding sequence as the DatabaseStatement overload, but written against Android's
        // SQLiteStatement. The two methods must stay identical in index and null handling, or rows
        // would differ depending on which statement type the base class uses.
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
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(4, uid);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }
        // Unconditional int binds at indexes 6 to 8, as in the other overload.
        stmt.bindLong(6, entity.getRssi());
        stmt.bindLong(7, entity.getDevice_type());
        stmt.bindLong(8, entity.getCommunication_type());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(9, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(10, updated_at);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(11, device_id);
        }
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(12, remark_name);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(13, product_id);
        }
 
        String mac_wifi = entity.getMac_wifi();
        if (mac_wifi != null) {
            stmt.bindString(14, mac_wifi);
        }
 
        String mac_ble = entity.getMac_ble();
        if (mac_ble != null) {
            stmt.bindString(15, mac_ble);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(16, sn);
        }
 
        String firmware_ver = entity.getFirmware_ver();
        if (firmware_ver != null) {
            stmt.bindString(17, firmware_ver);
        }
 
        String hardware_ver = entity.getHardware_ver();
        if (hardware_ver != null) {
            stmt.bindString(18, hardware_ver);
        }
        // Indexes 19 to 21, always bound, matching the other overload.
        stmt.bindLong(19, entity.getBurn_flag());
        stmt.bindLong(20, entity.getSource());
        stmt.bindLong(21, entity.getExt_data_ver());
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(22, ext_data);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(23, model);
        }
 
        String last_remote_firmware = entity.getLast_remote_firmware();
        if (last_remote_firmware != null) {
            stmt.bindString(24, last_remote_firmware);
        }
 
        String last_remote_hardware = entity.getLast_remote_hardware();
        if (last_remote_hardware != null) {
            stmt.bindString(25, last_remote_hardware);
        }
 
        String last_ota_path = entity.getLast_ota_path();
        if (last_ota_path != null) {
            stmt.bindString(26, last_ota_path);
        }
        // Last parameter, index 27, as in the other overload.
        stmt.bindLong(27, entity.getBattery());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this table's columns start partway through a wider
        // row, for example after another table's columns in a join. A NULL key comes back as null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity by passing every column to the constructor in column order.
        // Nullable columns are checked with isNull so absent Long and String values stay null. The
        // int columns are read directly, since the schema keeps them NOT NULL.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mac
            cursor.getInt(offset + 5), // rssi
            cursor.getInt(offset + 6), // device_type
            cursor.getInt(offset + 7), // communication_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // created_at
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // updated_at
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // device_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // product_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mac_wifi
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mac_ble
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sn
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // firmware_ver
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // hardware_ver
            cursor.getInt(offset + 18), // burn_flag
            cursor.getInt(offset + 19), // source
            cursor.getInt(offset + 20), // ext_data_ver
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ext_data
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // model
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // last_remote_firmware
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // last_remote_hardware
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // last_ota_path
            cursor.getInt(offset + 26) // battery
        );
        // The new instance is handed back to the caller without touching any cache here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructor-based
        // readEntity. A change to one of these methods needs the same change in the other.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // rssi, device_type and communication_type are read at offsets 5 to 7 without a null
        // check, as in the constructor version.
        entity.setRssi(cursor.getInt(offset + 5));
        entity.setDevice_type(cursor.getInt(offset + 6));
        entity.setCommunication_type(cursor.getInt(offset + 7));
        entity.setCreated_at(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdated_at(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDevice_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProduct_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMac_wifi(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMac_ble(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSn(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFirmware_ver(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHardware_ver(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Offsets 18 to 20 are the second group of NOT NULL int columns.
        entity.setBurn_flag(cursor.getInt(offset + 18));
        entity.setSource(cursor.getInt(offset + 19));
        entity.setExt_data_ver(cursor.getInt(offset + 20));
        entity.setExt_data(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setModel(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLast_remote_firmware(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLast_remote_hardware(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLast_ota_path(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Offset 26 is the last column, so offset + 26 must stay inside the cursor's column count.
        entity.setBattery(cursor.getInt(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Writes the row id SQLite assigned into the entity so it now counts as stored. For
        // example, inserting an entity with keyId null that receives row id 5 leaves keyId at 5
        // and returns 5.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // True once keyId is set, either by the caller or by updateKeyAfterInsert after an insert.
        // False means the entity has not been given a row yet.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true; DeviceInfo has a setter for every column, which the three-argument
        // readEntity and updateKeyAfterInsert use to change an entity in place.
        return true;
    }
    
}
