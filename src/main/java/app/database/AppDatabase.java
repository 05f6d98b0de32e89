/*
 * Declares the DBFlow database with its name and version, and a nested provider subclass that
 * returns that same name.
 */
package app.database;

import app.database.ext.BaseDatabase;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDatabase.DATABASE_NAME, version = 52380)
public class AppDatabase extends BaseDatabase {
    public static final String DATABASE_NAME = "MiddlewareDatabase";

    public static class DatabaseNameProvider extends BaseDatabase.DatabaseNameProvider {
        @Override
        public String getDatabaseName() {
            return DATABASE_NAME;
        }
    }
}
