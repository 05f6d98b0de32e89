/*
 * Declares the DBFlow database named by DB_NAME; the nested name provider returns that same
 * constant, so both sources of the name agree.
 */
package crew.db;

import app.database.ext.BaseDatabase;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = CrewDatabase.DB_NAME, version = 52380)
public class CrewDatabase extends BaseDatabase {
    public final static String DB_NAME = "CrewDatabase";

    public static class CrewDatabaseNameConfig extends BaseDatabase.DatabaseNameProvider {
        @Override
        public String getDatabaseName() {
            return DB_NAME;
        }
    }
}
