package co.evterix.app.helper;

import android.content.Context;

import java.io.File;

/**
 * The app's file places: getExternalFileManager().getFileManager(name) is the folder "name" in the
 * app's external files directory (the internal one when there is no external storage).
 */
public class CacheManagerImpl {
    private static CacheManagerImpl instance;
    private final Context context;

    private CacheManagerImpl(Context context) {
        this.context = context;
    }

    public static synchronized CacheManagerImpl getInstance() {
        if (instance == null) {
            instance = new CacheManagerImpl(AppModule.getApplication());
        }
        return instance;
    }

    public CacheManagerImpl getExternalFileManager() {
        return this;
    }

    public FileManager getFileManager(String name) {
        File root = context.getExternalFilesDir(null);
        return new FileManager(new File(root != null ? root : context.getFilesDir(), name));
    }

    public static class FileManager {
        private final File dir;

        FileManager(File dir) {
            this.dir = dir;
        }

        /** The file's path in this folder; the folder is made when missing. */
        public String getFileAbsolutePath(String fileName) {
            dir.mkdirs();
            return new File(dir, fileName).getAbsolutePath();
        }
    }
}
