package app.core.common.util.gson;

import com.google.gson.Gson;

/**
 * The app's one Gson instance.
 */
public class GsonProvider {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
