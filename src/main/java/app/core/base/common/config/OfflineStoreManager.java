package app.core.base.common.config;

import app.util2.AppContext;

/**
 * Where the app keeps its files on this device.
 */
public class OfflineStoreManager {
    private static StorageProvider provider;

    public static synchronized StorageProvider getStorageProvider() {
        if (provider == null) {
            provider = new StorageProvider(AppContext.getContext());
        }
        return provider;
    }
}
