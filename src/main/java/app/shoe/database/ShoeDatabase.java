/*
 * Declares the DBFlow database for the shoe module under the name ShoeDatabase, with a provider
 * subclass that returns the same constant to BaseDatabase code that asks for the name.
 */
package app.shoe.database;

import app.database.ext.BaseDatabase;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(version = 52380, name = ShoeDatabase.databaseName)
public class ShoeDatabase extends BaseDatabase {
	public static final String databaseName = "ShoeDatabase";

	public static class ShoeDatabaseName extends BaseDatabase.DatabaseNameProvider {
		@Override
		public String getDatabaseName() {
			return databaseName;
		}
	}

}
