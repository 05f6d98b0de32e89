package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests (lower-case hex) of texts and files, and names made from them.
 */
public class FileUtils {
    private static MessageDigest md5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String md5(String text) {
        return hex(md5Digest().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** A password as the servers take it: its MD5. */
    public static String encode(String password) {
        return md5(password);
    }

    /** The file's MD5, or null when it can't be read. */
    public static String getMd5(File file) {
        MessageDigest digest = md5Digest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return hex(digest.digest());
    }

    public static String getFileMd5(File file) {
        return getMd5(file);
    }

    public static boolean checkMd5(File file, String md5) {
        return md5.equalsIgnoreCase(String.valueOf(getMd5(file)));
    }

    public static boolean verifyMd5(File file, String md5) {
        return checkMd5(file, md5);
    }

    /** A file name for a url: the MD5 of the url. */
    public static String hashName(String url) {
        return md5(url);
    }

    /** A cache name for a file: the MD5 of its path. */
    public static String getMd5Name(File file) {
        return md5(file.getAbsolutePath());
    }

    /** A request's signature: the MD5 of its path and values, in order. */
    public String sign(String path, String... values) {
        StringBuilder text = new StringBuilder(path);
        for (String value : values) {
            text.append(value);
        }
        return md5(text.toString());
    }

    /** The last segment of a path or url. */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
