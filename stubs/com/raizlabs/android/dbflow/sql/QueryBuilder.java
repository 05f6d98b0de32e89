// Stand-in for DBFlow 4's QueryBuilder (outside code, not served): only the quoting of names.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        if (name.startsWith("`") && name.endsWith("`")) return name;
        return "`" + name + "`";
    }
}
