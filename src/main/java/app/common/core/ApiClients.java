package app.common.core;

import app.api.misc.ApiFactory;
import app.net.http.HttpConfig;

/**
 * The app's API clients, dropped when the server changes so that the next request is built for the
 * new one.
 */
public class ApiClients {

    /** Forgets the Retrofit services built for the old hosts. */
    public static void resetServices() {
        ApiFactory.clearCache();
    }

    /** Closes the HTTP client's open connections to the old server. */
    public static void resetClient() {
        HttpConfig.getInstance().getClient().connectionPool().evictAll();
    }
}
