/*
 * Converts between stored DeviceModel rows and BleDeviceModel objects. Reads and saves go through
 * the greenDAO DAO, while delete runs raw SQL on the same connection. Both handles are taken from
 * DatabaseManager when the single instance is first built.
 */
package app.device.store;

import android.database.sqlite.SQLiteDatabase;

import app.device.db.DeviceModelDao;

import co.evterix.ppscale.bean.DeviceModel;

import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the Bluetooth devices stored in the database.
 *
 * DeviceModel是数据库的模型，BleDeviceModel是程序运行时用的实体模型，两者之间需要手动转换
 */

public class DeviceModelStore {
    private static volatile DeviceModelStore instance;
    private DeviceModelDao dao;
    private SQLiteDatabase database;

    public DeviceModelStore() {
        //初始化GreenDao数据库工具
        dao = DatabaseManager.getSession().getDeviceModelDao();
        database = DatabaseManager.getDatabase();
    }

    public static DeviceModelStore getInstance() {
        if (instance == null) {
            synchronized (DeviceModelStore.class) {
                if (instance == null) {
                    instance = new DeviceModelStore();
                }
            }
        }
        return instance;
    }

    /**
     * 从数据库中删除蓝牙设备
     * @param model 蓝牙设备实体模型
     */

    public void delete(BleDeviceModel model) {
        try {
            // Deletes every row whose MAC column equals the model's MAC; any exception is printed
            // and swallowed, so callers cannot tell a failed delete from success.
            database.delete("DEVICE_MODEL", DeviceModelDao.Properties.DeviceMac.columnName +
                "=?", new String[]{model.getDeviceMac()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load所有的设备
     * @return 返回蓝牙设备实体模型的列表
     */
    public List<BleDeviceModel> loadAll() {
        List<BleDeviceModel> bleDeviceModels = new ArrayList<>();
        List<DeviceModel> deviceModels = new ArrayList<>();
        // With no DAO the method returns an empty list rather than null.
        if (dao != null) {
            deviceModels = dao.loadAll();
        }
        for (DeviceModel model : deviceModels) {
            // Only MAC and name are copied into the runtime model.
            bleDeviceModels.add(new BleDeviceModel(model.getDeviceMac(), model.getDeviceName()));
        }
        return bleDeviceModels
                ;
    }

    /**
     * 存储蓝牙设备
     * @param model 蓝牙设备实体模型
     */

    public void save(BleDeviceModel model) {
        DeviceModel deviceModel = new DeviceModel(model.getDeviceMac(), model.getDeviceName());
        if (dao != null) {
            // insertOrReplace overwrites any existing row with the same primary key instead of
            // failing on a duplicate.
            dao.insertOrReplace(deviceModel);
        }
    }
}
