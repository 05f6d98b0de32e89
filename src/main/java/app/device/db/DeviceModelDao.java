/*
 * A greenDAO data access object that stores DeviceModel rows in the DEVICE_MODEL table, keyed by
 * the DEVICE_MAC text column, with DEVICE_NAME beside it. bindValues writes an entity into
 * statement slots 1 and 2. readKey and readEntity read the same two columns back from a cursor at
 * offset and offset + 1. Because the key is the MAC string itself, the SQLite row id is never used
 * as the key. createTable and dropTable build and remove the schema that these column positions
 * rely on.
 */
package app.device.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import co.evterix.ppscale.bean.DeviceModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_MODEL", keyed by the scale's MAC address.
 */
public class DeviceModelDao extends AbstractDao<DeviceModel, String> {

    public static final String TABLENAME = "DEVICE_MODEL";

    /**
     * Ordinals 0 and 1 must match the column order in createTable and the cursor offsets used
     * below; the true flag marks DeviceMac as the primary key.
     */
    public static class Properties {
        public final static Property DeviceMac = new Property(0, String.class, "deviceMac", true, "DEVICE_MAC");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
    }

    public DeviceModelDao(DaoConfig config, DeviceDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_MODEL\" (\"DEVICE_MAC\" TEXT PRIMARY KEY NOT NULL ,\"DEVICE_NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceModel entity) {
        // The statement is reused for each entity, so the bindings are cleared first; otherwise a
        // null field would keep the previous entity's value. A cleared slot binds as SQL NULL, and
        // the NOT NULL primary key rejects that for a null MAC.
        stmt.clearBindings();
        if (entity.getDeviceMac() != null) {
            stmt.bindString(1, entity.getDeviceMac());
        }
        if (entity.getDeviceName() != null) {
            stmt.bindString(2, entity.getDeviceName());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceModel entity) {
        // This is the same binding for a raw SQLiteStatement, and it must stay in step with the
        // DatabaseStatement variant above.
        stmt.clearBindings();
        if (entity.getDeviceMac() != null) {
            stmt.bindString(1, entity.getDeviceMac());
        }
        if (entity.getDeviceName() != null) {
            stmt.bindString(2, entity.getDeviceName());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A SQL NULL in the key column becomes a Java null.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DeviceModel readEntity(Cursor cursor, int offset) {
        // The offset lets an entity be read from a wider row. For example, offset 3 reads the MAC
        // from column 3 and the name from column 4.
        return new DeviceModel(cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, DeviceModel entity, int offset) {
        // This fills an existing entity in place rather than allocating a new one.
        entity.setDeviceMac(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(DeviceModel entity, long rowId) {
        // rowId is ignored because the key is the MAC the entity already carries.
        return entity.getDeviceMac();
    }

    @Override
    public String getKey(DeviceModel entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getDeviceMac() : null;
    }

    @Override
    public boolean hasKey(DeviceModel entity) {
        return entity.getDeviceMac() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
