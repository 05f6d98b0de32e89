// Part of the DBFlow 4 stand-in (outside code, not served): the ModelAdapter of a model that has no
// generated Xxx_Table adapter, read by reflection from its @PrimaryKey and @Column fields in place of
// DBFlow's annotation processor. The table is named after the class and each column after its field.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectionModelAdapter<TModel> extends ModelAdapter<TModel> {
    private final Class<TModel> modelClass;
    private final String tableName;
    private final List<Field> columns = new ArrayList<>();
    private final List<Field> keys = new ArrayList<>();
    /** The autoincrement key, which inserts leave to SQLite; null when the keys are given. */
    private Field autoKey;
    /** The columns that inserts and updates write: all but the autoincrement key. */
    private final List<Field> written = new ArrayList<>();

    public ReflectionModelAdapter(DatabaseDefinition databaseDefinition, Class<TModel> modelClass) {
        super(databaseDefinition);
        this.modelClass = modelClass;
        this.tableName = "`" + modelClass.getSimpleName() + "`";
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != BaseModel.class && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                PrimaryKey key = f.getAnnotation(PrimaryKey.class);
                // Only the annotations' presence counts here. Unlike DBFlow, no @Column or
                // @PrimaryKey attribute other than autoincrement is read, so column names always
                // follow field names.
                if (key == null && f.getAnnotation(Column.class) == null) continue;
                sqlType(f.getType());
                f.setAccessible(true);
                columns.add(f);
                if (key != null) keys.add(f);
                if (key != null && key.autoincrement()) autoKey = f;
                else written.add(f);
            }
        }
        if (keys.isEmpty()) throw new IllegalArgumentException(modelClass.getName() + " has no @PrimaryKey field");
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == String.class) return "TEXT";
        if (type == byte[].class) return "BLOB";
        // DBFlow maps other field types, such as java.util.Date, through its type converters. Here
        // any other type makes the constructor throw while the adapter is built.
        throw new IllegalArgumentException("no column type for " + type.getName());
    }

    private static String quote(Field f) {
        return "`" + f.getName() + "`";
    }

    private static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object model, Object value) {
        try {
            f.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(List<Field> fields, String suffix, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Field f : fields) {
            if (sb.length() > 0) sb.append(separator);
            sb.append(quote(f)).append(suffix);
        }
        return sb.toString();
    }

    @Override
    public IProperty[] getAllColumnProperties() {
        IProperty[] properties = new IProperty[columns.size()];
        for (int i = 0; i < properties.length; i++) properties[i] = new Property<>(modelClass, columns.get(i).getName());
        return properties;
    }

    @Override
    public Class<TModel> getModelClass() {
        return modelClass;
    }

    @Override
    public Property getProperty(String columnName) {
        for (Field f : columns) {
            if (quote(f).equals(columnName) || f.getName().equals(columnName)) return new Property<>(modelClass, f.getName());
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, TModel model) {
        for (int i = 0; i < keys.size(); i++) statement.bindValue(i + 1, get(keys.get(i), model));
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, TModel model, int start) {
        for (int i = 0; i < written.size(); i++) statement.bindValue(i + 1 + start, get(written.get(i), model));
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
        for (int i = 0; i < keys.size(); i++) statement.bindValue(written.size() + i + 1, get(keys.get(i), model));
    }

    @Override
    public void bindToInsertValues(ContentValues values, TModel model) {
        for (Field f : written) {
            Object value = get(f, model);
            if (value == null) values.putNull(quote(f));
            else if (value instanceof Boolean) values.put(quote(f), (Boolean) value ? 1 : 0);
            else if (value instanceof byte[]) values.put(quote(f), (byte[]) value);
            else if (value instanceof Float || value instanceof Double) values.put(quote(f), ((Number) value).doubleValue());
            else if (value instanceof Number) values.put(quote(f), ((Number) value).longValue());
            else values.put(quote(f), value.toString());
        }
    }

    @Override
    public boolean exists(TModel model, DatabaseWrapper wrapper) {
        // a row not yet inserted has no number from SQLite
        if (autoKey != null && ((Number) get(autoKey, model)).longValue() <= 0) return false;
        return SQLite.selectCountOf().from(modelClass).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(TModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        for (Field f : keys) clause.and(Operator.op(new NameAlias(f.getName())).is(get(f, model)));
        return clause;
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, TModel model) {
        for (Field f : columns) {
            int index = cursor.getColumnIndex(f.getName());
            boolean missing = index == -1 || cursor.isNull(index);
            Class<?> type = f.getType();
            Object value;
            if (type == int.class || type == Integer.class) value = missing ? 0 : cursor.getInt(index);
            else if (type == long.class || type == Long.class) value = missing ? 0L : cursor.getLong(index);
            else if (type == short.class || type == Short.class) value = missing ? (short) 0 : cursor.getShort(index);
            else if (type == byte.class || type == Byte.class) value = missing ? (byte) 0 : (byte) cursor.getInt(index);
            else if (type == boolean.class || type == Boolean.class) value = !missing && cursor.getInt(index) == 1;
            else if (type == float.class || type == Float.class) value = missing ? 0f : cursor.getFloat(index);
            else if (type == double.class || type == Double.class) value = missing ? 0d : cursor.getDouble(index);
            else if (type == byte[].class) value = missing ? null : cursor.getBlob(index);
            else value = missing ? null : cursor.getString(index);
            if (value == null && type.isPrimitive()) continue;
            set(f, model, value);
        }
    }

    @Override
    public TModel newInstance() {
        try {
            Constructor<TModel> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a constructor without arguments", e);
        }
    }

    @Override
    public void updateAutoIncrement(TModel model, Number id) {
        if (autoKey == null) return;
        Class<?> type = autoKey.getType();
        set(autoKey, model, type == long.class || type == Long.class ? (Object) id.longValue() : (Object) id.intValue());
    }

    @Override
    public String getCompiledStatementQuery() {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < written.size(); i++) marks.append(i == 0 ? "?" : ",?");
        return "INSERT INTO " + tableName + "(" + join(written, "", ",") + ") VALUES (" + marks + ")";
    }

    @Override
    public String getCreationQuery() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(");
        for (Field f : columns) {
            if (f != columns.get(0)) sb.append(", ");
            sb.append(quote(f)).append(' ').append(sqlType(f.getType()));
            if (f == autoKey) sb.append(" PRIMARY KEY AUTOINCREMENT");
        }
        if (autoKey == null) sb.append(", PRIMARY KEY(").append(join(keys, "", ",")).append(")");
        return sb.append(")").toString();
    }

    @Override
    public String getDeleteStatementQuery() {
        return "DELETE FROM " + tableName + " WHERE " + join(keys, "=?", " AND ");
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public String getUpdateStatementQuery() {
        return "UPDATE " + tableName + " SET " + join(written, "=?", ",") + " WHERE " + join(keys, "=?", " AND ");
    }
}
