// Stand-in for DBFlow 4's Operator (outside code, not served): one comparison of a column with a
// value, which goes to SQLite as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Operator<T> implements SQLOperator {
    private final NameAlias nameAlias;
    private String operation = "=";
    private Object value;
    private boolean hasValue = true;

    Operator(NameAlias nameAlias) {
        this.nameAlias = nameAlias;
    }

    public static <T> Operator<T> op(NameAlias nameAlias) {
        return new Operator<>(nameAlias);
    }

    private Operator<T> compare(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.hasValue = true;
        return this;
    }

    public Operator<T> is(T value) {
        return compare("=", value);
    }

    public Operator<T> eq(T value) {
        return compare("=", value);
    }

    public Operator<T> notEq(T value) {
        return compare("!=", value);
    }

    public Operator<T> greaterThan(T value) {
        return compare(">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return compare(">=", value);
    }

    public Operator<T> lessThan(T value) {
        return compare("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return compare("<=", value);
    }

    public Operator<T> isNotNull() {
        operation = " IS NOT NULL";
        hasValue = false;
        return this;
    }

    public In<T> in(Collection<T> values) {
        return new In<>(nameAlias, new ArrayList<Object>(values));
    }

    /** A collection among the values stands for its elements. */
    @SafeVarargs
    public final In<T> in(T firstValue, T... values) {
        List<Object> all = new ArrayList<>();
        for (Object value : Arrays.asList(firstValue, values)) {
            if (value instanceof Collection) all.addAll((Collection<?>) value);
            else if (value instanceof Object[]) all.addAll(Arrays.asList((Object[]) value));
            else all.add(value);
        }
        return new In<>(nameAlias, all);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(nameAlias.getQuery());
        if (!hasValue) {
            query.append(operation);
        } else if (value == null && (operation.equals("=") || operation.equals("!="))) {
            query.append(operation.equals("=") ? " IS NULL" : " IS NOT NULL");
        } else {
            // Each value goes to SQLite as a bound ? parameter, while DBFlow 4 writes it into the
            // SQL text as an escaped literal.
            query.append(operation).append('?');
            args.add(value);
        }
    }

    /** The column among a list of values. */
    public static class In<T> implements SQLOperator {
        private final NameAlias nameAlias;
        private final List<Object> values;

        In(NameAlias nameAlias, List<Object> values) {
            this.nameAlias = nameAlias;
            this.values = values;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append(nameAlias.getQuery()).append(" IN (");
            for (int i = 0; i < values.size(); i++) query.append(i == 0 ? "?" : ",?");
            query.append(')');
            args.addAll(values);
        }
    }
}
