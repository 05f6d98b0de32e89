// Stand-in for DBFlow 4's NameAlias (outside code, not served): a quoted column name, or an
// expression over columns.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {
    private final String query;

    public NameAlias(String name) {
        this.query = QueryBuilder.quoteIfNeeded(name);
    }

    private NameAlias(StringBuilder expression) {
        this.query = expression.toString();
    }

    /** An expression written as given, such as `a` - `b`. */
    public static NameAlias raw(String expression) {
        return new NameAlias(new StringBuilder(expression));
    }

    public String getQuery() {
        return query;
    }

    @Override
    public String toString() {
        return query;
    }
}
