package app.util2.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * Reads JSON with Gson: an array into a list of the given class, anything else into the class; and
 * writes a value as JSON.
 */
public class GsonParser {

    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> T fromJson(String json, Class<?> clazz) {
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonArray()) {
            return (T) gson.fromJson(element, TypeToken.getParameterized(java.util.List.class, clazz).getType());
        }
        return (T) gson.fromJson(element, clazz);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
