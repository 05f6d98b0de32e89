// Stand-in for DBFlow 4's ModelAdapter (outside code, not served): the table of one model. Subclasses
// give the SQL and the bindings, as DBFlow's generated Xxx_Table classes do; this class runs them.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<TModel> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract IProperty[] getAllColumnProperties();

    public abstract Class<TModel> getModelClass();

    public abstract Property getProperty(String columnName);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract TModel newInstance();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getTableName();

    public abstract String getUpdateStatementQuery();

    /** Writes the number SQLite gave a new row back to the model; only autoincrement keys take it. */
    public void updateAutoIncrement(TModel model, Number id) {
    }

    /** The database, with this table made on first use. */
    public DatabaseWrapper getDatabaseWrapper() {
        return databaseDefinition.getWritableDatabase(getTableName(), getCreationQuery());
    }

    public boolean exists(TModel model) {
        return exists(model, getDatabaseWrapper());
    }

    public long insert(TModel model) {
        DatabaseStatement statement = getDatabaseWrapper().compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) updateAutoIncrement(model, id);
            return id;
        } finally {
            statement.close();
        }
    }

    public void insertAll(Collection<TModel> models) {
        DatabaseWrapper db = getDatabaseWrapper();
        db.beginTransaction();
        try {
            for (TModel model : models) insert(model);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public boolean update(TModel model) {
        DatabaseStatement statement = getDatabaseWrapper().compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(TModel model) {
        DatabaseStatement statement = getDatabaseWrapper().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /**
     * Unlike DBFlow, whose save falls back to an insert when the update changes no row, this stub
     * then returns false; it also notifies no model-change listeners.
     */
    public boolean save(TModel model) {
        return exists(model) ? update(model) : insert(model) > -1;
    }
}
