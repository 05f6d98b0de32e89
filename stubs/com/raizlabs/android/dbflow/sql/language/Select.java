// Stand-in for DBFlow 4's Select (outside code, not served): the columns of a SELECT.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {
    private final IProperty[] properties;
    private boolean count;
    private boolean distinct;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    Select count() {
        count = true;
        return this;
    }

    boolean isCount() {
        return count;
    }

    public Select distinct() {
        distinct = true;
        return this;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(table, this, (query, args, tableName) -> query.append(columns()).append(" FROM ").append(tableName));
    }

    /** With distinct, a count counts distinct values of its columns. */
    private String columns() {
        StringBuilder names = new StringBuilder();
        for (IProperty property : properties) {
            if (names.length() > 0) names.append(',');
            names.append(property.getNameAlias().getQuery());
        }
        String list = names.length() == 0 ? "*" : names.toString();
        if (count) return "SELECT COUNT(" + (distinct && names.length() > 0 ? "DISTINCT " : "") + list + ")";
        return "SELECT " + (distinct ? "DISTINCT " : "") + list;
    }
}
