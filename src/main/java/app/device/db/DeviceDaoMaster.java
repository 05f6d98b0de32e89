/*
 * Sets up the greenDAO layer for the device database. The master registers the one DAO class and
 * builds its shared config map. The open helpers create the table on first open and drop and
 * recreate it when the stored schema is older than SCHEMA_VERSION. newSession passes that map to a
 * DeviceDaoSession. openSession chains the steps in the order they need: helper, writable
 * database, master, then session.
 */
package app.device.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DeviceDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; raising it makes UpgradingOpenHelper wipe
     * every table on the next open, so stored device rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceModelDao.dropTable(db, ifExists);
    }

    public static DeviceDaoSession openSession(Context context, String dbName) {
        UpgradingOpenHelper upgradingOpenHelper = new UpgradingOpenHelper(context, dbName);
        Database writableDb = upgradingOpenHelper.getWritableDb();
        DeviceDaoMaster daoMaster = new DeviceDaoMaster(writableDb);
        return daoMaster.newSession();
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class UpgradingOpenHelper extends BaseOpenHelper {
        public UpgradingOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // ifExists true lets the drop succeed even when the table was never created; onCreate
            // then rebuilds it empty, so no rows carry over.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DeviceDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DeviceDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig entry in daoConfigMap that every session later clones;
        // a DAO not registered here has no config to clone.
        registerDaoClass(DeviceModelDao.class);
    }

    @Override
    public DeviceDaoSession newSession() {
        // The default Session scope caches loaded entities by key for the life of the returned
        // session.
        return new DeviceDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DeviceDaoSession newSession(IdentityScopeType type) {
        return new DeviceDaoSession(db, type, daoConfigMap);
    }

    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
