// Stand-in for DBFlow 4's Set (outside code, not served): the assignments of an UPDATE, each value a
// parameter.
package com.raizlabs.android.dbflow.sql.language;

public class Set<TModel> {
    private final Where<TModel> all;

    Set(Class<TModel> table, SQLOperator[] assignments) {
        all = new Where<>(table, null, (query, args, tableName) -> {
            query.append("UPDATE ").append(tableName).append(" SET ");
            for (int i = 0; i < assignments.length; i++) {
                if (i > 0) query.append(',');
                assignments[i].appendConditionToQuery(query, args);
            }
        });
    }

    public Where<TModel> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) all.and(condition);
        return all;
    }

    public void execute() {
        all.execute();
    }
}
