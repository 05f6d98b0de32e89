// Stand-in for DBFlow 4's Update (outside code, not served): UPDATE a model's table.
package com.raizlabs.android.dbflow.sql.language;

public class Update<TModel> {
    private final Class<TModel> table;

    public Update(Class<TModel> table) {
        this.table = table;
    }

    public Set<TModel> set(SQLOperator... assignments) {
        return new Set<>(table, assignments);
    }
}
