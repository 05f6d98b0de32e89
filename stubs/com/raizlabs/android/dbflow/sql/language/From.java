// Stand-in for DBFlow 4's From (outside code, not served): a query on one model's table, before or
// without its WHERE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

public class From<TModel> implements ModelQueriable<TModel> {
    private final Class<TModel> table;
    private final Select select;
    private final Where.Head head;

    From(Class<TModel> table, Select select, Where.Head head) {
        this.table = table;
        this.select = select;
        this.head = head;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        Where<TModel> where = new Where<>(table, select, head);
        for (SQLOperator condition : conditions) where.and(condition);
        return where;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    @Override
    public List<TModel> queryList() {
        return where().queryList();
    }

    @Override
    public TModel querySingle() {
        return where().querySingle();
    }

    public FlowCursor query() {
        return where().query();
    }

    public void execute() {
        where().execute();
    }

    public long count() {
        return where().count();
    }
}
