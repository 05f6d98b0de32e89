// Stand-in for DBFlow 4's FlowManager (outside code, not served). No annotation processor runs here:
// a model's adapter is its generated-style Xxx_Table class where that class is a ModelAdapter, else a
// ReflectionModelAdapter read from the model's @Column and @PrimaryKey fields. The models name no
// database of their own, so every table lives in one SQLite database.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.ReflectionModelAdapter;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    static final String DATABASE_FILE = "AppDatabase.db";

    private static DatabaseDefinition database;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    /** Called once from the application's start; a later call opens the database for the new context. */
    public static synchronized void init(Context context) {
        if (database != null) database.close();
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        database = new DatabaseDefinition(app, DATABASE_FILE);
        adapters.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        if (database == null) throw new IllegalStateException("FlowManager.init(context) has not been called");
        ModelAdapter<TModel> adapter = (ModelAdapter<TModel>) adapters.get(modelClass);
        if (adapter == null) {
            adapter = generatedAdapter(modelClass);
            if (adapter == null) adapter = new ReflectionModelAdapter<>(database, modelClass);
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private static <TModel> ModelAdapter<TModel> generatedAdapter(Class<TModel> modelClass) {
        try {
            Class<?> table = Class.forName(modelClass.getName() + "_Table", true, modelClass.getClassLoader());
            if (!ModelAdapter.class.isAssignableFrom(table)) return null;
            return (ModelAdapter<TModel>) table.getConstructor(DatabaseDefinition.class).newInstance(database);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + modelClass.getName() + "_Table", e);
        }
    }
}
