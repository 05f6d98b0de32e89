/*
 * Declares the DBFlow database named BadgeDatabase, and Definition supplies that same name to
 * BaseDatabase.
 */
package app.badge.db;

import app.database.ext.BaseDatabase;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = BadgeDatabase.NAME, version = 52380)
public class BadgeDatabase extends BaseDatabase {
    public static final String NAME = "BadgeDatabase";

    public static class Definition extends BaseDatabase.DatabaseNameProvider {
        @Override
        public String getDatabaseName() {
            return NAME;
        }
    }
}
