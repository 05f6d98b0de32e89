package app.core.common;

import app.api.misc.ApiFactory;

/**
 * Hands out the API services (Retrofit interfaces) to the repositories.
 */
public class ServiceProvider {
    private static final ServiceProvider INSTANCE = new ServiceProvider();

    public static ServiceProvider getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return ApiFactory.create(service);
    }
}
