package app.link;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;

import app.util2.AppConfig;
import app.util2.AppContext;
import co.evterix.app.api.PriradexHost;

/**
 * Moves a file unpacked from a downloaded archive to where it is used.
 */
public class FileMover {

    /**
     * Renames from to to, copying and deleting when a rename is not possible (another volume).
     */
    public static void move(String from, String to) throws IOException {
        File source = new File(from);
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        if (source.renameTo(target)) return;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
        source.delete();
    }

    /** The folder that files made on the phone (a post's video GIF) go to: the app's cache. */
    public static String defaultDir() {
        return AppConfig.cacheDir();
    }

    /** Whether files can be written to dir (made when it is missing). */
    public static boolean isAvailable(String dir) {
        File folder = new File(dir);
        return (folder.isDirectory() || folder.mkdirs()) && folder.canWrite();
    }

    /**
     * Where the FFmpeg libraries that a video post needs are downloaded from: the misc host's
     * "ffmpeg/libs.zip" (no file names the archive's path).
     */
    public static String getLibUrl() {
        String host = PriradexHost.Host.misc.getHost();
        return (host.endsWith("/") ? host : host + "/") + "ffmpeg/libs.zip";
    }

    /** The FFmpeg library once unpacked, in the app's private "libs" folder. */
    public static String getLibPath() {
        return new File(AppContext.getContext().getDir("libs", Context.MODE_PRIVATE), "librxffmpeg-core.so").getPath();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
