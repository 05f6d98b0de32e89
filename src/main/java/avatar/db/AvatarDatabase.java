/*
 * Declares the DBFlow database named by NAME, and a name provider that returns that same constant
 * for it.
 */
package avatar.db;

import com.raizlabs.android.dbflow.annotation.Database;

import app.database.ext.BaseDatabase;

@Database(name = AvatarDatabase.NAME, version = 52380)
public class AvatarDatabase extends BaseDatabase {
    public static final String NAME = "AvatarDatabase";

    /**
     * Hands BaseDatabase the same NAME used in the annotation, so both resolve one database.
     */
    public static class AvatarDatabaseConfig extends BaseDatabase.DatabaseNameProvider {
        @Override
        public String getDatabaseName() {
            return NAME;
        }
    }
}
