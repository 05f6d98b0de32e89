// Stand-in for DBFlow 4's OperatorGroup (outside code, not served): conditions joined by AND and OR,
// in parentheses.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator... conditions) {
        OperatorGroup group = new OperatorGroup();
        for (SQLOperator condition : conditions) group.and(condition);
        return group;
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        separators.add(" AND ");
        return this;
    }

    public OperatorGroup or(SQLOperator condition) {
        conditions.add(condition);
        separators.add(" OR ");
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) query.append(separators.get(i));
            conditions.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}
