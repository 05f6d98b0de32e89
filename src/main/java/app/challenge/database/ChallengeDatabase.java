/*
 * Registers the DBFlow database that holds the challenge tables and exposes its name through a
 * provider class.
 */
package app.challenge.database;

import com.raizlabs.android.dbflow.annotation.Database;

import app.database.ext.BaseDatabase;

@Database(name = ChallengeDatabase.DB_NAME, version = 52380)
public class ChallengeDatabase extends BaseDatabase {
    public static final String DB_NAME = "ChallengeDatabase";

    public static class ChallengeDbNameHolder extends DatabaseNameProvider {
        @Override
        public String getDatabaseName() {
            return DB_NAME;
        }
    }
}
