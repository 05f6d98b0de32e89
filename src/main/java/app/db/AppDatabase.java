/*
 * Declares the DBFlow database under the name held in NAME, plus a nested provider whose
 * getDatabaseName returns that same constant.
 */
package app.db;

import app.database.ext.BaseDatabase;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(
        name = AppDatabase.NAME,
        version = 52380
)
public class AppDatabase extends BaseDatabase {
    public static final String NAME = "AppDatabase";

    public static class AppDatabaseName extends DatabaseNameProvider {
        @Override
        public String getDatabaseName() {
            return AppDatabase.NAME;
        }
    }
}
