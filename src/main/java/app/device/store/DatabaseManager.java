/*
 * Opens the device database once and keeps both the raw connection and a greenDAO session in
 * static fields.
 */
package app.device.store;

import android.database.sqlite.SQLiteDatabase;

import app.device.db.DeviceDaoMaster;
import app.device.db.DeviceDaoSession;

import app.util2.AppContext;

/**
 * Responsible for setting up the database
 */

public class DatabaseManager {
    private static SQLiteDatabase database;
    private static DeviceDaoSession session;

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static DeviceDaoSession getSession() {
        return session;
    }

    /**
     * Must run before getDatabase or getSession is used; until then both return null, and
     * DeviceModelStore's constructor depends on them.
     */
    public static void init() {
        //初始化数据库
        DeviceDaoMaster.UpgradingOpenHelper helper = new DeviceDaoMaster.UpgradingOpenHelper(AppContext.getContext(), "pplibrary.db");
        // The raw SQLiteDatabase is kept so that DeviceModelStore can run plain SQL deletes next
        // to DAO calls.
        database = helper.getWritableDatabase();
        DeviceDaoMaster master = new DeviceDaoMaster(database);
        session = master.newSession();
    }
}
