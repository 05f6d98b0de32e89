/*
 * Declares the DBFlow database under DATABASE_NAME; the nested provider overrides getDatabaseName
 * to return that same constant, so both uses share one name.
 */
package app.solnolio.db;

import com.raizlabs.android.dbflow.annotation.Database;

import app.database.ext.BaseDatabase;

@Database(name = SolnoLioDatabase.DATABASE_NAME, version = 52380)
public class SolnoLioDatabase extends BaseDatabase {

    public static final String DATABASE_NAME = "SolnoLioDatabase";

    public static class DatabaseNameProvider extends BaseDatabase.DatabaseNameProvider {
        @Override
        public String getDatabaseName() {
            return DATABASE_NAME;
        }
    }

}
