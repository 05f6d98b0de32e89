package app.common.core.utils;

import com.google.gson.Gson;

/**
 * Writes users (or their uids) as JSON text, as the user list screen reads its "users" extra.
 */
public class UserJsonUtils {

    public static String toJson(Object users) {
        return new Gson().toJson(users);
    }
}
