package co.evterix.app.domain;

import app.db.DbHelper;

/**
 * A row kept in the app's database (afinal-style: the table comes from the class's @Table, the
 * columns from its fields).
 */
public class DBInfo {

    public static DbHelper getDb() {
        return DbHelper.getDefault();
    }

    public void save() {
        getDb().save(this);
    }
}
