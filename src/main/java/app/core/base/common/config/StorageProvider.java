package app.core.base.common.config;

import android.content.Context;

import java.io.File;

/**
 * The app's two storage roots: internal (files dir) and external (the app's external files dir,
 * or the internal one when there is none), and the cache folder.
 */
public class StorageProvider {
    private final Storage internal;
    private final Storage external;
    private final Storage cache;

    public StorageProvider(Context context) {
        internal = new Storage(context.getFilesDir());
        File ext = context.getExternalFilesDir(null);
        external = new Storage(ext != null ? ext : context.getFilesDir());
        cache = new Storage(context.getCacheDir());
    }

    public Storage getInternalStorage() {
        return internal;
    }

    public Storage getExternalStorage() {
        return external;
    }

    public Storage getCacheStorage() {
        return cache;
    }

    public static class Storage {
        private final File root;

        Storage(File root) {
            this.root = root;
        }

        /**
         * The folder of that name under the root, made if missing.
         */
        public String getDirPath(String name) {
            File dir = new File(root, name);
            dir.mkdirs();
            return dir.getAbsolutePath();
        }

        /** The file of that name under the root. */
        public File getFile(String name) {
            root.mkdirs();
            return new File(root, name);
        }
    }
}
