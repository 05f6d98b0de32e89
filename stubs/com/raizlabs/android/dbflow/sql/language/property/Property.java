// Stand-in for DBFlow 4's Property (outside code, not served): a typed column, as the generated
// Xxx_Table classes hold them, that makes the conditions on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Collection;

public class Property<T> implements IProperty {
    private final Class<?> table;
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this(table, new NameAlias(columnName));
    }

    public Property(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    private Operator<T> op() {
        return Operator.op(nameAlias);
    }

    public Operator<T> is(T value) {
        return op().is(value);
    }

    public Operator<T> eq(T value) {
        return op().eq(value);
    }

    public Operator<T> notEq(T value) {
        return op().notEq(value);
    }

    public Operator<T> greaterThan(T value) {
        return op().greaterThan(value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op().greaterThanOrEq(value);
    }

    public Operator<T> lessThan(T value) {
        return op().lessThan(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op().lessThanOrEq(value);
    }

    public Operator<T> isNotNull() {
        return op().isNotNull();
    }

    public Operator.In<T> in(Collection<T> values) {
        return op().in(values);
    }

    /** This column less another, as one expression. */
    public Property<T> minus(IProperty property) {
        return new Property<>(table, NameAlias.raw(nameAlias.getQuery() + " - " + property.getNameAlias().getQuery()));
    }
}
