package app.net.api.factory;

/**
 * A factory of API services for one outside host; each subclass builds its own client.
 */
public abstract class ApiFactory {
    public abstract <T> T createService(Class<T> clazz);
}
