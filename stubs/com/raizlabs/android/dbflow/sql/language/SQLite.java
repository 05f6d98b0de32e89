// Stand-in for DBFlow 4's SQLite (outside code, not served): where the query builders start.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /** SELECT COUNT(*), or COUNT of the given columns. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(properties).count();
    }

    public static Delete delete() {
        return new Delete();
    }
}
