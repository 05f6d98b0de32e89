package app.shared.core.util;

import java.io.File;

import org.json.JSONObject;

import app.core.base.running.util.FileUtils;
import app.util2.AppContext;

/**
 * JSON objects kept as files, by name, in the app's files directory.
 */
public class JsonFileStore {
    private static File file(String filename) {
        return new File(AppContext.getContext().getFilesDir(), filename);
    }

    /**
     * The object in the file, or null when there is none or it isn't JSON.
     */
    public static JSONObject read(String filename) {
        File file = file(filename);
        if (!file.exists()) {
            return null;
        }
        try {
            return new JSONObject(FileUtils.readText(file));
        } catch (Exception e) {
            return null;
        }
    }

    public static void write(JSONObject object, String filename) {
        FileUtils.writeText(file(filename).getAbsolutePath(), object.toString());
    }

    public static void delete(String filename) {
        file(filename).delete();
    }
}
