// Stand-in for afinal's TableInfo (outside code, not served): what is known of a model class's table,
// read once per class and kept until the map is cleared.
package net.tsz.afinal.db.table;

import net.tsz.afinal.utils.ClassUtils;

import java.util.HashMap;

public class TableInfo {
    private static final HashMap<String, TableInfo> tableInfoMap = new HashMap<>();

    private final String tableName;

    private TableInfo(String tableName) {
        this.tableName = tableName;
    }

    public static synchronized TableInfo get(Class<?> clazz) {
        TableInfo info = tableInfoMap.get(clazz.getName());
        if (info == null) {
            info = new TableInfo(ClassUtils.getTableName(clazz));
            tableInfoMap.put(clazz.getName(), info);
        }
        return info;
    }

    public static HashMap<String, TableInfo> getTableInfoMap() {
        return tableInfoMap;
    }

    public String getTableName() {
        return tableName;
    }
}
