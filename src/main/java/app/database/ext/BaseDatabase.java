package app.database.ext;

/**
 * Base of the app's DBFlow databases. Each names its file twice, in its @Database annotation and
 * through its DatabaseNameProvider, which return the same constant.
 */
public abstract class BaseDatabase {

    public abstract static class DatabaseNameProvider {
        public abstract String getDatabaseName();
    }
}
