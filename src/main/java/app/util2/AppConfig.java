/*
 * Resolves one storage root and named folders beneath it, and provides file size, delete, copy and
 * asset-reading helpers. Each named folder getter goes through getDirPath, which builds the path
 * from getStorageDir and calls mkdirs on every call, so the folder exists before its path is
 * returned. The helpers report I/O failure through their return value (false, 0 or "") instead of
 * throwing. copyDir recurses into copyFile, and getFileSize and deleteDir walk listFiles the same
 * way.
 */
package app.util2;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's folders (under the app's external files folder, or its files folder when there is no
 * external storage) and small file helpers. Each folder path ends with "/" and is made on first use.
 */
public class AppConfig {

    public static String getStorageDir() {
        Context context = AppContext.getContext();
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files folder is the fallback.
        File root = context.getExternalFilesDir(null);
        return (root != null ? root : context.getFilesDir()).getAbsolutePath() + "/";
    }

    public static String getDirPath(String name) {
        File dir = new File(getStorageDir(), name);
        // The mkdirs result is ignored, so the path is returned even if the folder could not be
        // made.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getCacheDir() {
        return getDirPath("cache");
    }

    public static String cacheDir() {
        return getCacheDir();
    }

    public static String getCacheDirPath() {
        return getCacheDir();
    }

    public static String getImageCacheDir() {
        return getDirPath("cache/image");
    }

    public static String getImageDir() {
        return getDirPath("image");
    }

    public static String getImageDirPath() {
        return getImageDir();
    }

    public static String getPicturesDir() {
        return getDirPath("pictures");
    }

    public static String getPhotoDir() {
        return getDirPath("photo");
    }

    public static String getDraftDir() {
        return getDirPath("draft");
    }

    public static String getDownloadDir() {
        return getDirPath("download");
    }

    public static String getTempDir() {
        return getDirPath("temp");
    }

    public static String getTempDirPath() {
        return getTempDir();
    }

    public static String getScreenRecordDir() {
        return getDirPath("screen_record");
    }

    public static String getUserFolder() {
        return getDirPath("user");
    }

    public static String getImagePrefix() {
        // This is a file-name prefix inside the image folder, not a folder, as in ".../image/img_"
        // followed by a name.
        return getImageDir() + "img_";
    }

    /**
     * The last part of a URL or path: "https://h/a/lib.zip" gives "lib.zip".
     */
    public static String getFileName(String url) {
        // When there is no "/", lastIndexOf gives -1, so the whole string is returned.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * A file name without its extension: "a/lib.zip" gives "lib".
     */
    public static String getBaseName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name starting with a dot, such as ".nomedia", whole instead of emptying
        // it, and "a/lib.tar.gz" gives "lib.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The size of a file, or of all files under a folder.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteDir(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // Children are removed first because File.delete fails on a non-empty folder. The result
        // only tells whether the top entry itself was removed.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean copyFile(File from, File to) {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Any IOException, including a missing source file, gives false.
            return false;
        }
    }

    /**
     * Copies everything under the folder from into the folder to.
     */
    public static boolean copyDir(String from, String to) {
        File source = new File(from);
        File[] children = source.listFiles();
        // listFiles is null for a missing path or a plain file, so this returns false before the
        // target is created.
        if (children == null) {
            return false;
        }
        new File(to).mkdirs();
        boolean ok = true;
        for (File child : children) {
            File target = new File(to, child.getName());
            // &= always evaluates its right side, so the remaining entries are still copied after
            // one fails. The result is true only when every copy succeeded.
            ok &= child.isDirectory() ? copyDir(child.getPath(), target.getPath()) : copyFile(child, target);
        }
        return ok;
    }

    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded once, after the whole read, so a UTF-8 character split across
            // two 8192-byte buffers stays intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
