package lib.core.app.data.user;

import app.util2.AppContext;
import app.util2.SystemUtils;

/**
 * The device identity sent with the user's advert requests. Loading it early, off the main thread,
 * reads or creates the device id before the first request needs it.
 */
public class UserAdDeviceStorage {
    private static final UserAdDeviceStorage USER = new UserAdDeviceStorage();
    private final DeviceStore deviceStore = new DeviceStore();

    public static UserAdDeviceStorage getUser() {
        return USER;
    }

    public DeviceStore getDeviceStore() {
        return deviceStore;
    }

    public static class DeviceStore {
        public void load() {
            SystemUtils.getOrCreateDeviceId(AppContext.getContext());
        }
    }
}
