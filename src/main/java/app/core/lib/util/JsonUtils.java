package app.core.lib.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads JSON text into beans with Gson.
 */
public class JsonUtils {

    /** A JSON array read as a list of the given type. */
    public static <T> List<T> parseList(String json, Class<T> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
