package app.core.common.util;

import java.util.UUID;

/**
 * Random ids, as 32 hex digits without dashes.
 */
public class UuidUtils {

    public static String createUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
