/*
 * Stores plain Java objects in SQLite by reflection. Each helper wraps one database file, and open
 * keeps one helper per file name, so every getInstance form that yields the same name shares it.
 * Columns are an object's non-static, non-transient fields of number, boolean or String type,
 * inherited ones included, and a field named "id" is the autoincrement key. Before any read or
 * write, checkTableExist runs CREATE TABLE IF NOT EXISTS once per class per helper. Where clauses
 * are SQL text from the caller, appended as they are.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util2.AppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.annotation.sqlite.Transient;
import net.tsz.afinal.db.table.TableInfo;

/**
 * One SQLite database file of the app, holding model objects: one table a class (named as afinal
 * names it), one column a field, and an "id" field as the row's key. Tables are made on first use.
 */
public class DbHelper {
    /**
     * Keyed by the full file name: getInstance("x") and open("x.db") return the same helper.
     */
    private static final Map<String, DbHelper> instances = new HashMap<>();

    public final FinalDb finalDb;
    /**
     * Classes whose CREATE has already run on this file, so the statement runs once per class.
     */
    private final Set<Class<?>> checkedTables = new HashSet<>();

    /** The open database, as afinal's FinalDb holds it. */
    public static class FinalDb {
        public final SQLiteDatabase db;
        private final DbHelper owner;

        FinalDb(SQLiteDatabase db, DbHelper owner) {
            this.db = db;
            this.owner = owner;
        }

        public void exeSql(String sql) {
            db.execSQL(sql);
        }

        /** One column of the rows that match, read as the given type (Integer, Long, String ...). */
        public <T> List<T> findOneColumnByWhere(Class<?> clazz, String column, Class<T> type, String where) {
            owner.checkTableExist(clazz);
            List<T> result = new ArrayList<>();
            try (Cursor c = db.rawQuery("SELECT " + column + " FROM " + table(clazz)
                    + (where == null ? "" : " WHERE " + where), null)) {
                while (c.moveToNext()) {
                    // Integer and Long are read as numbers and any other type as text, so a type
                    // other than those three makes type.cast throw ClassCastException.
                    Object value = type == Integer.class ? Integer.valueOf(c.getInt(0))
                            : type == Long.class ? Long.valueOf(c.getLong(0)) : c.getString(0);
                    result.add(type.cast(value));
                }
            }
            return result;
        }
    }

    private DbHelper(String name) {
        // Mode 0 is Context.MODE_PRIVATE, and the file is created when it is missing.
        finalDb = new FinalDb(AppContext.getContext().openOrCreateDatabase(name, 0, null), this);
    }

    /**
     * Synchronized, so two threads asking for the same name get one helper and one open database.
     */
    public static synchronized DbHelper open(String name) {
        DbHelper helper = instances.get(name);
        if (helper == null) {
            helper = new DbHelper(name);
            instances.put(name, helper);
        }
        return helper;
    }

    public static DbHelper getInstance(String name) {
        return open(name + ".db");
    }

    /** The database that keeps one kind of model, named after it (AdvertManager's adverts). */
    public static DbHelper forTable(String name) {
        return getInstance(name);
    }

    /**
     * The file is named after the class's simple name: a class Advert gives "Advert.db".
     */
    public static DbHelper createForTable(Class<?> clazz) {
        return forTable(clazz.getSimpleName());
    }

    public static DbHelper getInstance(Class<?> clazz) {
        return createForTable(clazz);
    }

    public static DbHelper getInstance() {
        return getDefault();
    }

    /** The database of what the user keeps on this device (joined classes and the like). */
    public static DbHelper getPersonal() {
        return open("personal.db");
    }

    public static DbHelper getDefault() {
        return open("priradex.db");
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Walks up to Object, so the fields of superclasses become columns too, after the class's
        // own.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of any type that sqlType does not know are neither stored nor read.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Transient.class)
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        // null marks a type with no column, such as a date, an enum or a list.
        return t == String.class ? "TEXT" : null;
    }

    private static String table(Class<?> clazz) {
        return TableInfo.get(clazz).getTableName();
    }

    public synchronized void checkTableExist(Class<?> clazz) {
        if (checkedTables.contains(clazz)) {
            return;
        }
        // Example: fields int id and String name give "CREATE TABLE IF NOT EXISTS t (id INTEGER
        // PRIMARY KEY AUTOINCREMENT, name TEXT)". An existing table is left as it is, so a field
        // added later gets no column.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz)).append(" (");
        boolean first = true;
        for (Field f : columns(clazz)) {
            sql.append(first ? "" : ", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            if (f.getName().equals("id")) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            first = false;
        }
        finalDb.db.execSQL(sql.append(')').toString());
        // The class is marked only after the statement has run, so a failed create is tried again
        // on the next use.
        checkedTables.add(clazz);
    }

    public void save(Object model) {
        insert(model);
    }

    public void insert(Object model) {
        // CONFLICT_NONE: unlike saveOrUpdate, a row that already has the same id is not replaced.
        write(model, SQLiteDatabase.CONFLICT_NONE);
    }

    /** Writes the model, replacing the row that has its id. */
    public void saveOrUpdate(Object model) {
        write(model, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void write(Object model, int conflict) {
        checkTableExist(model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                // An id that is null, 0 or less is left out so SQLite assigns the next one; a
                // positive id is written as given.
                if (f.getName().equals("id") && (v == null || ((Number) v).longValue() <= 0)) {
                    continue;
                }
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else {
                    // Other values go in as text; the column's INTEGER or REAL type makes SQLite
                    // store numbers such as "3.5" as numbers again.
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        long id = finalDb.db.insertWithOnConflict(table(model.getClass()), null, values, conflict);
        // The row id that SQLite returns is written back into the model's id field.
        setId(model, id);
    }

    private static void setId(Object model, long id) {
        for (Field f : columns(model.getClass())) {
            if (f.getName().equals("id")) {
                try {
                    if (f.getType() == long.class || f.getType() == Long.class) {
                        f.set(model, id);
                    } else {
                        f.set(model, (int) id);
                    }
                } catch (IllegalAccessException ignore) {
                }
            }
        }
    }

    public <T> void saveAll(List<T> models) {
        // One transaction: the rows are committed together, and an exception from any insert
        // leaves endTransaction to roll back the whole list.
        finalDb.db.beginTransaction();
        try {
            for (T model : models) {
                insert(model);
            }
            finalDb.db.setTransactionSuccessful();
        } finally {
            finalDb.db.endTransaction();
        }
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        checkTableExist(clazz);
        // The where is appended as raw SQL, and null deletes every row; delete, deleteWhere and
        // deleteAll all come here.
        finalDb.db.execSQL("DELETE FROM " + table(clazz) + (where == null ? "" : " WHERE " + where));
    }

    public void delete(Class<?> clazz, String where) {
        deleteByWhere(clazz, where);
    }

    public void deleteWhere(Class<?> clazz, String where) {
        deleteByWhere(clazz, where);
    }

    public void deleteAll(Class<?> clazz) {
        deleteByWhere(clazz, null);
    }

    /** Sets one column to the value, bound as a parameter, in the rows that the where picks. */
    public void update(Class<?> clazz, String column, String value, String where) {
        checkTableExist(clazz);
        ContentValues values = new ContentValues();
        values.put(column, value);
        // The where carries no bound arguments, so its values must be written into its text; null
        // updates every row.
        finalDb.db.update(table(clazz), values, where, null);
    }

    /** Runs the SQL with "@table" standing for the class's table. */
    public void updateColumn(Class<?> clazz, String column, String value, String where) {
        // Same as update: the value is bound to the column in the rows the where picks, and no SQL
        // text is run.
        update(clazz, column, value, where);
    }

    public void execSql(Class<?> clazz, String sql) {
        checkTableExist(clazz);
        // Every "@table" in the text is replaced, after the table has been made sure to exist.
        finalDb.db.execSQL(sql.replace("@table", table(clazz)));
    }

    public void execute(Class<?> clazz, String sql) {
        execSql(clazz, sql);
    }

    public int count(Class<?> clazz) {
        return countWhere(clazz, null);
    }

    public int count(Class<?> clazz, String where) {
        return countWhere(clazz, where);
    }

    public int countWhere(Class<?> clazz, String where) {
        checkTableExist(clazz);
        try (Cursor c = finalDb.db.rawQuery("SELECT COUNT(*) FROM " + table(clazz)
                + (where == null ? "" : " WHERE " + where), null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * findAllByWhere, query, queryList and queryAll, like the other finders below, all go through
     * read without bound arguments.
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return read(clazz, where, null);
    }

    public <T> List<T> query(Class<T> clazz, String where) {
        return read(clazz, where, null);
    }

    public <T> List<T> queryList(Class<T> clazz, String where) {
        return read(clazz, where, null);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        return read(clazz, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return queryAll(clazz);
    }

    public <T> T queryFirst(Class<T> clazz, String where) {
        // All matching rows are built and the first in SQLite's order is kept, as there is no
        // ORDER BY or LIMIT; the result is null when none match.
        List<T> list = read(clazz, where, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findFirst(Class<T> clazz, String where) {
        return queryFirst(clazz, where);
    }

    public <T> T findFirstByWhere(Class<T> clazz, String where) {
        return queryFirst(clazz, where);
    }

    public int countByWhere(Class<?> clazz, String where) {
        return countWhere(clazz, where);
    }

    public <T> T findByWhere(Class<T> clazz, String where) {
        return queryFirst(clazz, where);
    }

    /** whereAndArgs: the where text with "?" marks, then the values bound to them. */
    public <T> T findByWhere(Class<T> clazz, String[] whereAndArgs) {
        // Example: {"name = ? AND age = ?", "a", "3"} gives the where text and the args {"a",
        // "3"}; an empty array throws NegativeArraySizeException.
        String[] args = new String[whereAndArgs.length - 1];
        System.arraycopy(whereAndArgs, 1, args, 0, args.length);
        List<T> list = read(clazz, whereAndArgs[0], args);
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> read(Class<T> clazz, String where, String[] args) {
        checkTableExist(clazz);
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(clazz);
        try (Cursor c = finalDb.db.rawQuery("SELECT * FROM " + table(clazz)
                + (where == null ? "" : " WHERE " + where), args)) {
            while (c.moveToNext()) {
                // Each row needs an accessible no-argument constructor; a reflection failure is
                // rethrown as IllegalStateException.
                T model = clazz.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    // A field with no column in the table, or with a NULL value, keeps the value
                    // the constructor gave it.
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(model, value(c, i, f.getType()));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static Object value(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        // Booleans come back true for any nonzero integer, the reverse of write's 1 and 0.
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        // Only String fields reach this line, since columns() drops every other type.
        return c.getString(i);
    }
}
