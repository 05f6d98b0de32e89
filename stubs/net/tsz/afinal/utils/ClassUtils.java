// Stand-in for afinal's ClassUtils (outside code, not served): the table name of a model class.
package net.tsz.afinal.utils;

import net.tsz.afinal.annotation.sqlite.Table;

public class ClassUtils {
    /** The @Table name, or the class's full name with dots as underscores when it has none. */
    public static String getTableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        return table != null ? table.name() : clazz.getName().replace('.', '_');
    }
}
