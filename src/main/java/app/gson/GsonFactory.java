/*
 * Builds a Gson that routes int, long, float, double, boolean and String values through the shared
 * TypeAdapters. Each adapter is registered for both the primitive and the boxed type, so fields
 * declared either way get the same conversion.
 */
package app.gson;

import co.evterix.app.model.helper.gson.TypeAdapters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {

    /**
     * A new Gson is built on every call; String has no primitive form, so it is registered only
     * once.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(int.class, TypeAdapters.integerAdapter)
                .registerTypeAdapter(double.class, TypeAdapters.doubleAdapter)
                .registerTypeAdapter(float.class, TypeAdapters.floatAdapter)
                .registerTypeAdapter(long.class, TypeAdapters.longAdapter)
                .registerTypeAdapter(boolean.class, TypeAdapters.booleanAdapter)
                .registerTypeAdapter(Integer.class, TypeAdapters.integerAdapter)
                .registerTypeAdapter(Double.class, TypeAdapters.doubleAdapter)
                .registerTypeAdapter(Float.class, TypeAdapters.floatAdapter)
                .registerTypeAdapter(Long.class, TypeAdapters.longAdapter)
                .registerTypeAdapter(String.class, TypeAdapters.stringAdapter)
                .registerTypeAdapter(Boolean.class, TypeAdapters.booleanAdapter)
                .create();
    }
}
