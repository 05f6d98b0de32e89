/*
 * Wraps one database connection and exposes the device DAO. Each session clones the master's
 * config and gives the copy its own identity scope, so cached entities are not shared between
 * sessions. clear empties only that cache; it leaves the stored rows alone.
 */
package app.device.db;

import co.evterix.ppscale.bean.DeviceModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DeviceDaoSession extends AbstractDaoSession {

    private final DaoConfig deviceModelDaoConfig;

    private final DeviceModelDao deviceModelDao;

    public DeviceDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the master's config and from
        // other sessions built from the same map.
        deviceModelDaoConfig = daoConfigMap.get(DeviceModelDao.class).clone();
        deviceModelDaoConfig.initIdentityScope(type);

        deviceModelDao = new DeviceModelDao(deviceModelDaoConfig, this);

        registerDao(DeviceModel.class, deviceModelDao);
    }
    
    public void clear() {
        // After this, the next load reads entities from the database again instead of returning
        // cached instances.
        deviceModelDaoConfig.clearIdentityScope();
    }

    public DeviceModelDao getDeviceModelDao() {
        return deviceModelDao;
    }

}
