// Stand-in for afinal's SqlBuilder (outside code, not served): SQL text for a model class's table.
package net.tsz.afinal.db.sqlite;

import net.tsz.afinal.db.table.TableInfo;

public class SqlBuilder {
    /** SELECT * from the class's table, with the given WHERE text when there is one. */
    public static String getSelectSQLByWhere(Class<?> clazz, String strWhere) {
        String sql = "SELECT * FROM " + TableInfo.get(clazz).getTableName();
        return strWhere == null || strWhere.trim().isEmpty() ? sql : sql + " WHERE " + strWhere;
    }
}
