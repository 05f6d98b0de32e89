// Stand-in for DBFlow 4's Where (outside code, not served): a query with its conditions, grouping and
// order, run on the model's table with every value as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> implements ModelQueriable<TModel> {
    /** The statement before its WHERE: SELECT ... FROM, DELETE FROM or UPDATE ... SET. */
    interface Head {
        void append(StringBuilder query, List<Object> args, String tableName);
    }

    private final Class<TModel> table;
    /** Null for a DELETE or an UPDATE. */
    private final Select select;
    private final Head head;
    private final OperatorGroup conditions = new OperatorGroup();
    private final List<String> groupBy = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();

    Where(Class<TModel> table, Select select, Head head) {
        this.table = table;
        this.select = select;
        this.head = head;
    }

    public Where<TModel> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<TModel> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<TModel> groupBy(IProperty... properties) {
        for (IProperty property : properties) groupBy.add(property.getNameAlias().getQuery());
        return this;
    }

    public Where<TModel> orderBy(NameAlias nameAlias, boolean ascending) {
        orderBy.add(nameAlias.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return orderBy(property.getNameAlias(), ascending);
    }

    private ModelAdapter<TModel> adapter() {
        return FlowManager.getModelAdapter(table);
    }

    private String sql(List<Object> args, String tableName, String limit) {
        StringBuilder query = new StringBuilder();
        head.append(query, args, tableName);
        // The conditions come out inside one pair of parentheses, which DBFlow 4 leaves off its
        // WHERE clause.
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (!groupBy.isEmpty()) query.append(" GROUP BY ").append(String.join(",", groupBy));
        if (!orderBy.isEmpty()) query.append(" ORDER BY ").append(String.join(",", orderBy));
        return query.append(limit).toString();
    }

    private List<TModel> load(String limit) {
        ModelAdapter<TModel> adapter = adapter();
        List<Object> args = new ArrayList<>();
        String sql = sql(args, adapter.getTableName(), limit);
        List<TModel> models = new ArrayList<>();
        // The values run as bound arguments of rawQuery, while DBFlow 4 builds the whole statement
        // with its values written in and runs it with no arguments.
        try (FlowCursor cursor = adapter.getDatabaseWrapper().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    @Override
    public List<TModel> queryList() {
        return load("");
    }

    @Override
    public TModel querySingle() {
        List<TModel> models = load(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /** A cursor over the rows of a SELECT; a DELETE or UPDATE runs and gives null. */
    public FlowCursor query() {
        if (select == null) {
            execute();
            return null;
        }
        ModelAdapter<TModel> adapter = adapter();
        List<Object> args = new ArrayList<>();
        String sql = sql(args, adapter.getTableName(), "");
        return adapter.getDatabaseWrapper().rawQuery(sql, args);
    }

    public void execute() {
        if (select != null) {
            FlowCursor cursor = query();
            cursor.close();
            return;
        }
        ModelAdapter<TModel> adapter = adapter();
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = adapter.getDatabaseWrapper().compileStatement(sql(args, adapter.getTableName(), ""));
        try {
            for (int i = 0; i < args.size(); i++) statement.bindValue(i + 1, args.get(i));
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** The number a SELECT COUNT gives, or the number of rows another SELECT gives. */
    public long count() {
        return count(adapter().getDatabaseWrapper());
    }

    private long count(DatabaseWrapper database) {
        List<Object> args = new ArrayList<>();
        String sql = sql(args, adapter().getTableName(), "");
        if (select == null || !select.isCount()) sql = "SELECT COUNT(*) FROM (" + sql + ")";
        try (FlowCursor cursor = database.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }
}
