// Stand-in for DBFlow 4's Delete (outside code, not served): DELETE FROM a model's table.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {
    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(table, null, (query, args, tableName) -> query.append("DELETE FROM ").append(tableName));
    }
}
