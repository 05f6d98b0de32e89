// Stand-in for DBFlow 4's DatabaseDefinition (outside code, not served): one SQLite database file,
// whose tables are made on first use from each adapter's creation query.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashSet;
import java.util.Set;

public class DatabaseDefinition {
    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<>();
    private DatabaseWrapper wrapper;

    DatabaseDefinition(Context context, String fileName) {
        helper = new SQLiteOpenHelper(context, fileName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        return wrapper;
    }

    /** Runs a table's creation query the first time the table is used. */
    public synchronized DatabaseWrapper getWritableDatabase(String tableName, String creationQuery) {
        DatabaseWrapper db = getWritableDatabase();
        if (createdTables.add(tableName)) db.execSQL(creationQuery);
        return db;
    }

    synchronized void close() {
        helper.close();
        wrapper = null;
        createdTables.clear();
    }
}
