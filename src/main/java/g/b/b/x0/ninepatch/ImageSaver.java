package g.b.b.x0.ninepatch;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util2.AppConfig;

/**
 * Turns the images that a web page hands over (a data URL, bare base64, or an http(s) address)
 * into files under the pictures folder. Each call that cannot save returns null.
 */
public class ImageSaver {

    /**
     * Saves "data:image/png;base64,...." and returns the file's path.
     */
    public static String saveDataUrl(String dataUrl) {
        if (dataUrl == null || !dataUrl.startsWith("data:image")) {
            return null;
        }
        int comma = dataUrl.indexOf(',');
        String type = dataUrl.substring("data:image/".length(), Math.max(dataUrl.indexOf(';'), "data:image/".length()));
        return write(decode(dataUrl.substring(comma + 1)), type.isEmpty() ? "png" : type);
    }

    /**
     * Saves base64 image data (or a data URL) and returns the file's path.
     */
    public static String saveBase64Image(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        return base64.startsWith("data:image") ? saveDataUrl(base64) : write(decode(base64), "png");
    }

    /**
     * A local path for the image: a data URL is saved, an http(s) address is downloaded (call it
     * off the main thread), and anything else is taken to be a path already.
     */
    public static String toLocalPath(String image) {
        if (image == null || image.isEmpty()) {
            return null;
        }
        if (image.startsWith("data:image")) {
            return saveDataUrl(image);
        }
        if (image.startsWith("http://") || image.startsWith("https://")) {
            return download(image);
        }
        return image;
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                File file = newFile("jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                return file.getAbsolutePath();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static String write(byte[] bytes, String extension) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        File file = newFile(extension);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static File newFile(String extension) {
        return new File(AppConfig.getPicturesDir(), "img_" + System.nanoTime() + "." + extension);
    }
}
