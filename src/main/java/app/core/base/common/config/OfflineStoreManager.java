package app.core.base.common.config;

import java.io.File;

import app.main.core.data.file.FileManager;
import app.util2.AppContext;
import app.util2.PreferenceStore;

/**
 * Where the app keeps its files on this device: the storage roots, key-value tables (each a
 * settings store of its own) and folders of files kept under a key.
 */
public class OfflineStoreManager {
    private static StorageProvider provider;
    private static final OfflineStoreManager INSTANCE = new OfflineStoreManager();

    public static OfflineStoreManager getInstance() {
        return INSTANCE;
    }

    /** The tables and the folders are kept in one place, this one. */
    public OfflineStoreManager getStorage() {
        return this;
    }

    public OfflineStoreManager getCache() {
        return this;
    }

    /** Where downloaded files are kept: the external root. */
    public StorageProvider.Storage getStore() {
        return getStorageProvider().getExternalStorage();
    }

    public StorageProvider.Storage getCurrentCache() {
        return getStorageProvider().getCacheStorage();
    }

    public PreferenceStore getTable(String name) {
        return PreferenceStore.of("offline_store_" + name);
    }

    public FileManager getFileManager(String name) {
        return new FileManager(new File(getStorageProvider().getInternalStorage().getDirPath(name)));
    }

    public static synchronized StorageProvider getStorageProvider() {
        if (provider == null) {
            provider = new StorageProvider(AppContext.getContext());
        }
        return provider;
    }
}
